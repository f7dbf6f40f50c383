/*
 * Evaluates a three-part conditional expression. The condition subtree is evaluated against the
 * context map, and its result picks which of the two branch subtrees is evaluated and returned.
 * The three subtrees are set through the ConditionalBuilder setters. All three must be set before
 * evaluate or toExpressionString is called, since neither method checks them for null.
 */
package com.bytedance.adsdk.expression.node;

import com.bytedance.adsdk.expression.parser.ast.ConditionalBuilder;
import com.bytedance.adsdk.expression.parser.ast.Expression;
import com.bytedance.adsdk.expression.parser.type.ValueType;
import com.bytedance.adsdk.expression.parser.type.ValueTypes;
import com.text.codec.runtime.CharDecoder;

import java.util.Map;

import org.json.JSONObject;

public class ConditionalNode implements ConditionalBuilder {
    private Expression condition;
    private Expression thenBranch;
    private Expression elseBranch;

    @Override
    public void setElseBranch(Expression elseBranch) {
        this.elseBranch = elseBranch;
    }

    @Override
    public void setThenBranch(Expression thenBranch) {
        this.thenBranch = thenBranch;
    }

    @Override
    public String toString() {
        return toExpressionString();
    }

    @Override
    public Object evaluate(Map<String, JSONObject> context) {
        Object cEvaluate = condition.evaluate(context);
        // A null condition result short-circuits to null without evaluating either branch. Any
        // other result is cast to boolean, so it must be a Boolean.
        if (cEvaluate == null) return null;
        boolean conditionToValue = (boolean) cEvaluate;
        if (conditionToValue) {
            return thenBranch.evaluate(context);
        } else {
            return elseBranch.evaluate(context);
        }
    }

    @Override
    public String toExpressionString() {
        // Rebuilds the source text in order: condition, a fixed separator, then-branch, a second
        // fixed separator, else-branch. Each subtree renders itself through its own
        // toExpressionString.
        return condition.toExpressionString() + CharDecoder.decode(new byte[]{63}, 56)
                + thenBranch.toExpressionString() + CharDecoder.decode(new byte[]{72}, 169)
                + elseBranch.toExpressionString();
    }

    @Override
    public ValueType getResultType() {
        return ValueTypes.CONDITIONAL;
    }

    @Override
    public void setCondition(Expression condition) {
        this.condition = condition;
    }

}
