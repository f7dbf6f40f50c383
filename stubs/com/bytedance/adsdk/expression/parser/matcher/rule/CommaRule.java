// Stand-in for the ad SDK's expression engine (not served): the comma between a function's arguments.
package com.bytedance.adsdk.expression.parser.matcher.rule;

import com.bytedance.adsdk.expr.core.operator.Operators;
import com.bytedance.adsdk.expression.node.OperatorToken;
import com.bytedance.adsdk.expression.parser.ast.Expression;
import com.bytedance.adsdk.expression.parser.matcher.RuleChain;
import com.bytedance.adsdk.s.s.parser.rule.TokenRule;

import java.util.Deque;

public class CommaRule extends TokenRule {
    @Override
    public int parse(String input, int fromIndex, Deque<Expression> tokens, RuleChain ruleChain) {
        if (charAt(fromIndex, input) != ',') {
            return ruleChain.match(input, fromIndex, tokens);
        }
        tokens.push(new OperatorToken(Operators.COMMA));
        return fromIndex + 1;
    }
}
