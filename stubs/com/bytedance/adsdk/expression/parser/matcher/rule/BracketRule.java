// Stand-in for the ad SDK's expression engine (not served): opening and closing brackets.
package com.bytedance.adsdk.expression.parser.matcher.rule;

import com.bytedance.adsdk.expr.core.operator.Operators;
import com.bytedance.adsdk.expression.node.OperatorToken;
import com.bytedance.adsdk.expression.parser.ast.Expression;
import com.bytedance.adsdk.expression.parser.matcher.RuleChain;
import com.bytedance.adsdk.s.s.parser.rule.TokenRule;

import java.util.Deque;

public class BracketRule extends TokenRule {
    @Override
    public int parse(String input, int fromIndex, Deque<Expression> tokens, RuleChain ruleChain) {
        char ch = charAt(fromIndex, input);
        if (ch != '(' && ch != ')') {
            return ruleChain.match(input, fromIndex, tokens);
        }
        tokens.push(new OperatorToken(ch == '(' ? Operators.LEFT_BRACKET : Operators.RIGHT_BRACKET));
        return fromIndex + 1;
    }
}
