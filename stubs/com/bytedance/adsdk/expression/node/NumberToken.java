// Stand-in for the ad SDK's expression engine (not served): a number literal.
package com.bytedance.adsdk.expression.node;

import com.bytedance.adsdk.expression.parser.ast.Expression;
import com.bytedance.adsdk.expression.parser.type.ValueType;
import com.bytedance.adsdk.expression.parser.type.ValueTypes;

import java.util.Map;

import org.json.JSONObject;

public class NumberToken implements Expression {
    private final Number value;

    public NumberToken(String text) {
        if (text.contains(".")) {
            value = Double.valueOf(text);
        } else {
            long number = Long.parseLong(text);
            value = number == (int) number ? (Number) (int) number : number;
        }
    }

    @Override
    public Object evaluate(Map<String, JSONObject> context) {
        return value;
    }

    @Override
    public String toExpressionString() {
        return value.toString();
    }

    @Override
    public ValueType getResultType() {
        return ValueTypes.CONSTANT;
    }
}
