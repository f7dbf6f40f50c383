/*
 * Tokenizer rule for single-quoted string literals; anything else goes to the next rule in
 * RuleChain.
 */
package com.bytedance.adsdk.s.s.parser.rule;

import com.bytedance.adsdk.expression.parser.ast.Expression;
import com.bytedance.adsdk.expression.node.LiteralStringNode;
import com.bytedance.adsdk.expression.parser.matcher.RuleChain;
import com.bytedance.adsdk.s.exception.ExpressionMessageException;

import java.util.Deque;

import app.util.strings.codec.impl.TextDecoder;

public class QuotedStringRule extends TokenRule {
    @Override
    public int parse(String input, int fromIndex, Deque<Expression> tokens, RuleChain ruleChain) {
        if ('\'' != charAt(fromIndex, input)) {
            return ruleChain.match(input, fromIndex, tokens);
        }

        // Scans to the next quote with no escape handling, so a literal can't contain a quote.
        // "'ab'+x" from 0 pushes "ab" and returns 4, and "''" pushes an empty string.
        int len = input.length();
        int i = fromIndex + 1;
        while (i < len && charAt(i, input) != '\'') {
            i++;
        }
        // An unclosed literal throws with the input from the opening quote onward.
        if (charAt(i, input) != '\'') {
            throw new ExpressionMessageException(TextDecoder.decode(new byte[]{}, 59), input.substring(fromIndex));
        }
        String literal = input.substring(fromIndex + 1, i);
        tokens.push(new LiteralStringNode(literal));
        return i + 1;
    }
}
