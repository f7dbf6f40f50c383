// Stand-in for the ad SDK's expression engine (not served): a data path such as a.b[0].c, read by JsonPathNode.
package com.bytedance.adsdk.expression.parser.matcher.rule;

import com.bytedance.adsdk.expression.node.JsonPathNode;
import com.bytedance.adsdk.expression.parser.ast.Expression;
import com.bytedance.adsdk.expression.parser.matcher.RuleChain;
import com.bytedance.adsdk.s.s.parser.rule.TokenRule;

import java.util.Deque;

public class SymbolRule extends TokenRule {
    @Override
    public int parse(String input, int fromIndex, Deque<Expression> tokens, RuleChain ruleChain) {
        int end = fromIndex;
        while (true) {
            int next = identifierEnd(input, end);
            char ch = charAt(next, input);
            if (ch == '.' || ch == '[' || ch == ']') {
                end = next + 1;
            } else {
                end = next;
                break;
            }
        }
        if (end == fromIndex) {
            return ruleChain.match(input, fromIndex, tokens);
        }
        tokens.push(new JsonPathNode(input.substring(fromIndex, end)));
        return end;
    }
}
