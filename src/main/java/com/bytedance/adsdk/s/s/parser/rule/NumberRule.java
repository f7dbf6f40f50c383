/*
 * Tokenizer rule that recognizes a numeric literal at the current position, optionally signed and
 * with at most one decimal point. When no number starts there, it hands the same arguments to the
 * next rule through RuleChain. Otherwise it pushes a NumberToken holding the exact source text and
 * returns the index just past it, where the caller resumes.
 */
package com.bytedance.adsdk.s.s.parser.rule;

import com.bytedance.adsdk.expression.parser.ast.Expression;
import com.bytedance.adsdk.expression.node.NumberToken;
import com.bytedance.adsdk.expr.core.operator.Operators;
import com.bytedance.adsdk.expression.parser.matcher.RuleChain;
import com.bytedance.adsdk.expr.core.util.CharUtil;
import com.ixtafen.strings.codec.StringDecoder;

import java.util.Deque;

import app.util.strings.codec.impl.TextDecoder;

public class NumberRule extends TokenRule {

    /**
     * A leading '-' is a sign only when the deque is empty or its top token's result type is an
     * operator. After an operand it is left for subtraction. A sign not followed by a digit
     * throws.
     */
    private boolean startsNumber(String input, int fromIndex, Deque<Expression> tokens) {
        char ch = charAt(fromIndex, input);
        if ('-' == ch) {// 负号(前面不是符号,就肯定不是数字)
            Expression previous = tokens.peek();
            if (previous != null && !Operators.isOperator(previous.getResultType())) {
                return false;
            }
            if (!CharUtil.isDigit(charAt(fromIndex + 1, input))) {// 符号后不是数字类
                throw new IllegalArgumentException(new StringBuilder(StringDecoder.decode(new byte[]{}, 175)).append(input.substring(0, fromIndex)).toString());
            }
            return true;
        } else {
            return CharUtil.isDigit(charAt(fromIndex, input));
        }
    }

    @Override
    public int parse(String input, int fromIndex, Deque<Expression> tokens, RuleChain ruleChain) {
        if (!startsNumber(input, fromIndex, tokens)) {
            return ruleChain.match(input, fromIndex, tokens);
        }
        int i = fromIndex;
        boolean hasPointOperator = false;
        if (charAt(fromIndex, input) == '-') {
            i++;
        }
        // Consumes digits and the first '.'. For "-3.5+1" from 0 it stops at '+', pushes "-3.5"
        // and returns 4. A second point, as in "1.2.3", throws, and a trailing point as in "3."
        // stays in the text.
        while (true) {
            char ch = charAt(i, input);
            boolean isNumber = CharUtil.isDigit(ch);
            if (isNumber || (!hasPointOperator && ch == '.')) {
                i++;
                if (ch == '.') {
                    hasPointOperator = true;
                }
            } else if (ch == '.') {
                throw new IllegalArgumentException(new StringBuilder(TextDecoder.decode(new byte[]{}, 154)).append(input.substring(fromIndex, i)).toString());
            } else {
                break;
            }
        }
        String substr = input.substring(fromIndex, i);
        tokens.push(new NumberToken(substr));
        return i;
    }
}
