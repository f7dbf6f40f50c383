/*
 * Holds a constant string literal. evaluate returns the stored value whatever the context holds.
 * toExpressionString places the value between fixed prefix and suffix text from the decoders, and
 * toString reuses that result.
 */
package com.bytedance.adsdk.expression.node;

import com.bytedance.adsdk.expression.parser.ast.Expression;
import com.bytedance.adsdk.expression.parser.type.ValueType;
import com.bytedance.adsdk.expression.parser.type.ValueTypes;

import java.util.Map;

import strings.codec.builder.core.BuilderDecoder;
import strings.codec.plain.core.impl.StringDecoder;

import org.json.JSONObject;

public class LiteralStringNode implements Expression {
    private final String value;

    public LiteralStringNode(String value) {
        this.value = value;
    }

    @Override
    public String toExpressionString() {
        StringBuilder builder = new StringBuilder(StringDecoder.decode(new byte[]{}, 85));
        builder.append(value);
        return BuilderDecoder.appendAndBuild(new byte[]{41}, 151, builder);
    }

    @Override
    public String toString() {
        return toExpressionString();
    }

    @Override
    public Object evaluate(Map<String, JSONObject> context) {
        // The context map is never read, so a null map is fine here.
        return value;
    }

    @Override
    public ValueType getResultType() {
        return ValueTypes.STRING;
    }
}
