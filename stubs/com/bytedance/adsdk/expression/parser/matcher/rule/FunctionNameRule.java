// Stand-in for the ad SDK's expression engine (not served): a name followed by '(' starts a function call.
package com.bytedance.adsdk.expression.parser.matcher.rule;

import com.bytedance.adsdk.expression.node.FunctionNode;
import com.bytedance.adsdk.expression.parser.ast.Expression;
import com.bytedance.adsdk.expression.parser.matcher.RuleChain;
import com.bytedance.adsdk.s.s.parser.rule.TokenRule;

import java.util.Deque;

public class FunctionNameRule extends TokenRule {
    @Override
    public int parse(String input, int fromIndex, Deque<Expression> tokens, RuleChain ruleChain) {
        int end = identifierEnd(input, fromIndex);
        if (end == fromIndex || Character.isDigit(charAt(fromIndex, input)) || charAt(end, input) != '(') {
            return ruleChain.match(input, fromIndex, tokens);
        }
        tokens.push(new FunctionNode(input.substring(fromIndex, end)));
        return end;
    }
}
