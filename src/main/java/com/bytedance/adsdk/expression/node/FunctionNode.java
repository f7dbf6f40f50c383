/*
 * Represents a named function call in the expression tree. evaluate first evaluates each argument
 * subtree against the context. It then looks the name up in FunctionFactory and passes the
 * argument values, plus one JSON object taken from the context under a fixed key, to the matched
 * JsonFunction. The argument subtrees come from setArgs and must be set before evaluate runs.
 */
package com.bytedance.adsdk.expression.node;

import com.bytedance.adsdk.expression.FunctionFactory;
import com.bytedance.adsdk.expression.JsonFunction;
import com.bytedance.adsdk.expression.parser.ast.Expression;
import com.bytedance.adsdk.expression.function.FunctionCall;
import com.bytedance.adsdk.expression.parser.type.ValueTypes;
import com.bytedance.adsdk.expression.parser.type.ValueType;
import com.text.codec.runtime.CharDecoder;

import java.util.Map;

import strings.codec.builder.core.BuilderDecoder;
import strings.codec.plain.core.impl.StringDecoder;

import org.json.JSONObject;

public class FunctionNode implements Expression {
    private String funcName;
    private FunctionCall functionCall;
    private Expression[] args;

    public FunctionNode(String funcName) {
        this.funcName = funcName;
    }

    @Override
    public String toExpressionString() {
        StringBuilder builder = new StringBuilder();
        builder.append(funcName).append(StringDecoder.decode(new byte[]{}, 78));

        if (args != null && args.length > 0) {
            for (int i = 0; i < args.length; i++) {
                // A separator follows every argument, including the last one, before
                // BuilderDecoder closes the text.
                builder.append(args[i].toExpressionString()).append(CharDecoder.decode(new byte[]{18}, 95));
            }
        }

        return BuilderDecoder.appendAndBuild(new byte[]{-7}, 138, builder);
    }

    public void setArgs(Expression[] args) {
        this.args = args;
    }

    @Override
    public Object evaluate(Map<String, JSONObject> context) {
        // Each evaluation replaces the stored FunctionCall with a fresh one that records this name
        // and the new argument values.
        functionCall = new FunctionCall();
        functionCall.setName(funcName);
        Object[] argsValues = new Object[args.length];
        for (int i = 0; i < args.length; i++) {
            // A null argument subtree leaves null in the same slot, so value positions stay
            // aligned with args.
            if (args[i] != null) {
                argsValues[i] = args[i].evaluate(context);
            }
        }
        functionCall.setArgs(argsValues);
        JsonFunction function = FunctionFactory.getFunction(funcName);
        // An unknown function name gives null rather than an exception, but only after all
        // arguments have been evaluated.
        if (function == null) {
            return null;
        }
        return function.evaluate(context.get(StringDecoder.decode(new byte[]{}, 231)), argsValues);
    }

    @Override
    public ValueType getResultType() {
        return ValueTypes.FUNCTION;
    }
}
