// Stand-in for the ad SDK's expression engine (not served): a word that LiteralValueNode takes as a constant; other words go on to the next rule.
package com.bytedance.adsdk.expression.parser.matcher.rule;

import com.bytedance.adsdk.expression.node.LiteralValueNode;
import com.bytedance.adsdk.expression.parser.ast.Expression;
import com.bytedance.adsdk.expression.parser.matcher.RuleChain;
import com.bytedance.adsdk.s.s.parser.rule.TokenRule;

import java.util.Deque;

public class FunctionRule extends TokenRule {
    @Override
    public int parse(String input, int fromIndex, Deque<Expression> tokens, RuleChain ruleChain) {
        int end = identifierEnd(input, fromIndex);
        if (end > fromIndex && charAt(end, input) != '.' && charAt(end, input) != '[') {
            try {
                tokens.push(new LiteralValueNode(input.substring(fromIndex, end)));
                return end;
            } catch (IllegalArgumentException notConstant) {
                // not a constant word
            }
        }
        return ruleChain.match(input, fromIndex, tokens);
    }
}
