// Stand-in for the ad SDK's expression engine (not served): the operators, their binding strength and what they compute (through the engine's own arithmetic helpers in s.s.cy.vf).
package com.bytedance.adsdk.expr.core.operator;

import com.bytedance.adsdk.expression.parser.type.ValueType;
import com.bytedance.adsdk.expression.parser.type.ValueTypes;
import com.bytedance.adsdk.s.s.cy.vf.qv;
import com.bytedance.adsdk.s.s.cy.vf.s;
import com.bytedance.adsdk.s.s.cy.vf.uv;
import com.bytedance.adsdk.s.s.cy.vf.vf;

public enum Operators {
    OR("||", 1), AND("&&", 2), EQ("==", 3), NE("!=", 3),
    LT("<", 4), GT(">", 4), LE("<=", 4), GE(">=", 4),
    ADD("+", 5), SUB("-", 5), MUL("*", 6), DIV("/", 6), MOD("%", 6),
    QUESTION("?", 0), COLON(":", 0), LEFT_BRACKET("(", -1), RIGHT_BRACKET(")", -1), COMMA(",", -1);

    public final String symbol;
    public final int priority;

    Operators(String symbol, int priority) {
        this.symbol = symbol;
        this.priority = priority;
    }

    public static Operators fromSymbol(String symbol) {
        for (Operators op : values()) {
            if (op.symbol.equals(symbol)) {
                return op;
            }
        }
        return null;
    }

    // A '-' after an operator, a bracket or a comma (or at the start) begins a negative number.
    public static boolean isOperator(ValueType type) {
        return type == ValueTypes.OPERATOR;
    }

    public boolean isBinary() {
        return priority > 0;
    }

    public Object apply(Object left, Object right) {
        switch (this) {
            case OR: return truth(left) || truth(right);
            case AND: return truth(left) && truth(right);
            case EQ: return equal(left, right);
            case NE: return !equal(left, right);
            case LT: return qv.vf(left, number(right));
            case GT: return qv.vf(right, number(left));
            case LE: return !(Boolean) qv.vf(right, number(left));
            case GE: return !(Boolean) qv.vf(left, number(right));
            case ADD:
                if (left instanceof String || right instanceof String) {
                    return String.valueOf(left) + right;
                }
                return integral(left, right) ? (Object) (number(left).longValue() + number(right).longValue())
                        : number(left).doubleValue() + number(right).doubleValue();
            case SUB:
                return integral(left, right) ? (Object) (number(left).longValue() - number(right).longValue())
                        : number(left).doubleValue() - number(right).doubleValue();
            case MUL: return uv.vf(number(left), number(right));
            case DIV: return vf.vf(number(left), number(right));
            case MOD:
                return integral(left, right) ? (Object) (number(left).longValue() % number(right).longValue())
                        : number(left).doubleValue() % number(right).doubleValue();
            default: throw new UnsupportedOperationException(symbol);
        }
    }

    private static boolean truth(Object value) {
        return value instanceof Boolean ? (Boolean) value : value != null;
    }

    private static boolean integral(Object left, Object right) {
        Number a = number(left);
        Number b = number(right);
        return !(a instanceof Double || a instanceof Float || b instanceof Double || b instanceof Float);
    }

    private static boolean equal(Object left, Object right) {
        if (left instanceof Number && right instanceof Number) {
            return s.vf((Number) left, (Number) right);
        }
        return left == null ? right == null : left.equals(right) || left.toString().equals(String.valueOf(right));
    }

    private static Number number(Object value) {
        if (value instanceof Number) {
            return (Number) value;
        }
        if (value instanceof Boolean) {
            return (Boolean) value ? 1 : 0;
        }
        return value == null ? 0 : Double.parseDouble(value.toString());
    }
}
