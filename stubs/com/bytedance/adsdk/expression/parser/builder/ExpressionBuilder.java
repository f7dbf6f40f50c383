// Stand-in for the ad SDK's expression engine (not served): builds the tree from the tokens, by binding strength, with brackets, function calls and a ? b : c.
package com.bytedance.adsdk.expression.parser.builder;

import com.bytedance.adsdk.expr.core.operator.Operators;
import com.bytedance.adsdk.expression.node.ConditionalNode;
import com.bytedance.adsdk.expression.node.FunctionNode;
import com.bytedance.adsdk.expression.node.OperatorToken;
import com.bytedance.adsdk.expression.parser.ast.Expression;

import java.util.ArrayList;
import java.util.List;

public class ExpressionBuilder {
    private final List<Expression> tokens;
    private final String source;
    private int index;

    private ExpressionBuilder(List<Expression> tokens, String source) {
        this.tokens = tokens;
        this.source = source;
    }

    public static Expression build(List<Expression> tokens, String source, int pos) {
        ExpressionBuilder builder = new ExpressionBuilder(tokens, source);
        Expression root = builder.conditional();
        if (builder.index != tokens.size()) {
            throw builder.error();
        }
        return root;
    }

    private Expression conditional() {
        Expression condition = binary(1);
        if (!next(Operators.QUESTION)) {
            return condition;
        }
        ConditionalNode node = new ConditionalNode();
        node.setCondition(condition);
        node.setThenBranch(conditional());
        expect(Operators.COLON);
        node.setElseBranch(conditional());
        return node;
    }

    private Expression binary(int minPriority) {
        Expression left = primary();
        while (index < tokens.size() && tokens.get(index) instanceof OperatorToken) {
            OperatorToken op = (OperatorToken) tokens.get(index);
            if (!op.operator.isBinary() || op.operator.priority < minPriority) {
                break;
            }
            index++;
            op.setOperands(left, binary(op.operator.priority + 1));
            left = op;
        }
        return left;
    }

    private Expression primary() {
        if (index >= tokens.size()) {
            throw error();
        }
        Expression token = tokens.get(index++);
        if (token instanceof OperatorToken) {
            if (((OperatorToken) token).operator != Operators.LEFT_BRACKET) {
                throw error();
            }
            Expression inner = conditional();
            expect(Operators.RIGHT_BRACKET);
            return inner;
        }
        if (token instanceof FunctionNode) {
            expect(Operators.LEFT_BRACKET);
            List<Expression> args = new ArrayList<>();
            if (!next(Operators.RIGHT_BRACKET)) {
                do {
                    args.add(conditional());
                } while (next(Operators.COMMA));
                expect(Operators.RIGHT_BRACKET);
            }
            ((FunctionNode) token).setArgs(args.toArray(new Expression[0]));
        }
        return token;
    }

    private boolean next(Operators operator) {
        if (index < tokens.size() && tokens.get(index) instanceof OperatorToken
                && ((OperatorToken) tokens.get(index)).operator == operator) {
            index++;
            return true;
        }
        return false;
    }

    private void expect(Operators operator) {
        if (!next(operator)) {
            throw error();
        }
    }

    private IllegalArgumentException error() {
        return new IllegalArgumentException(source + " @" + index);
    }
}
