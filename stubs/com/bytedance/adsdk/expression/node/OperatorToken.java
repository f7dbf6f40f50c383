// Stand-in for the ad SDK's expression engine (not served): an operator, bracket or comma as read; once ExpressionBuilder gives a binary operator its operands it computes them.
package com.bytedance.adsdk.expression.node;

import com.bytedance.adsdk.expr.core.operator.Operators;
import com.bytedance.adsdk.expression.parser.ast.Expression;
import com.bytedance.adsdk.expression.parser.type.ValueType;
import com.bytedance.adsdk.expression.parser.type.ValueTypes;

import java.util.Map;

import org.json.JSONObject;

public class OperatorToken implements Expression {
    public final Operators operator;
    private Expression left;
    private Expression right;

    public OperatorToken(Operators operator) {
        this.operator = operator;
    }

    public void setOperands(Expression left, Expression right) {
        this.left = left;
        this.right = right;
    }

    @Override
    public Object evaluate(Map<String, JSONObject> context) {
        return operator.apply(left.evaluate(context), right.evaluate(context));
    }

    @Override
    public String toExpressionString() {
        return left == null ? operator.symbol
                : "(" + left.toExpressionString() + operator.symbol + right.toExpressionString() + ")";
    }

    @Override
    public ValueType getResultType() {
        return ValueTypes.OPERATOR;
    }
}
