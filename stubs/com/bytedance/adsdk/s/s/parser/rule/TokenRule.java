// Stand-in for the ad SDK's expression engine (not served): a tokenizer rule; reads a token at fromIndex or hands on to the rest of the chain.
package com.bytedance.adsdk.s.s.parser.rule;

import com.bytedance.adsdk.expression.parser.ast.Expression;
import com.bytedance.adsdk.expression.parser.matcher.RuleChain;

import java.util.Deque;

public abstract class TokenRule {

    public abstract int parse(String input, int fromIndex, Deque<Expression> tokens, RuleChain ruleChain);

    protected char charAt(int index, String input) {
        return index >= 0 && index < input.length() ? input.charAt(index) : 0;
    }

    protected int identifierEnd(String input, int fromIndex) {
        int i = fromIndex;
        while (Character.isLetterOrDigit(charAt(i, input)) || charAt(i, input) == '_' || charAt(i, input) == '$') {
            i++;
        }
        return i;
    }
}
