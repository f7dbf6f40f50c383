// Stand-in for the ad SDK's expression engine (not served): skips blanks between tokens.
package com.bytedance.adsdk.expression.parser.matcher.rule;

import com.bytedance.adsdk.expression.parser.ast.Expression;
import com.bytedance.adsdk.expression.parser.matcher.RuleChain;
import com.bytedance.adsdk.s.s.parser.rule.TokenRule;

import java.util.Deque;

public class WhitespaceRule extends TokenRule {
    @Override
    public int parse(String input, int fromIndex, Deque<Expression> tokens, RuleChain ruleChain) {
        int i = fromIndex;
        while (Character.isWhitespace(charAt(i, input))) {
            i++;
        }
        return i > fromIndex ? i : ruleChain.match(input, fromIndex, tokens);
    }
}
