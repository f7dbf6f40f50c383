/*
 * Holds one of three keyword constants: Boolean true, Boolean false or null. The constructor
 * chooses it by comparing its argument, ignoring case, with three fixed words. evaluate returns
 * that value without reading the context.
 */
package com.bytedance.adsdk.expression.node;

import com.bytedance.adsdk.expression.parser.ast.Expression;
import com.bytedance.adsdk.expression.parser.type.ValueType;
import com.bytedance.adsdk.expression.parser.type.ValueTypes;
import com.text.codec.runtime.CharDecoder;

import java.util.Map;

import strings.codec.builder.core.BuilderDecoder;
import strings.codec.plain.core.impl.StringDecoder;

import org.json.JSONObject;

public class LiteralValueNode implements Expression {
    private final Object value;

    public LiteralValueNode(String value) {
        // Any other text throws IllegalArgumentException, so callers may pass only the three
        // keywords. A null argument throws NullPointerException from equalsIgnoreCase.
        if (value.equalsIgnoreCase(CharDecoder.decode(new byte[]{}, 64))) {
            this.value = true;
        } else if (value.equalsIgnoreCase(StringDecoder
                        .decode(new byte[]{}, 237))) {
            this.value = false;
        } else if (value.equalsIgnoreCase(CharDecoder
                .decode(new byte[]{}, 75))) {
            this.value = null;
        } else {
            throw new IllegalArgumentException();
        }
    }

    @Override
    public String toExpressionString() {
        if (value != null) {
            return value.toString();
        }
        // value.toString cannot be called for the null constant, so fixed text from StringDecoder
        // stands in for it. True and false print as Boolean.toString gives them.
        return StringDecoder.decode(new byte[]{}, 172);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder(CharDecoder.decode(new byte[]{}, 58)).append(value);
        return BuilderDecoder.appendAndClose(new byte[]{}, 100, builder);
    }

    @Override
    public Object evaluate(Map<String, JSONObject> context) {
        return value;
    }

    @Override
    public ValueType getResultType() {
        return ValueTypes.CONSTANT;
    }
}
