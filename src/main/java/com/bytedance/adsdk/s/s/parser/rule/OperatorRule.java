/*
 * Tokenizer rule that turns operator characters into OperatorTokens. It tries a two-character
 * symbol before a one-character one, so the longer symbol wins. Text not starting with an operator
 * character goes to the next rule in RuleChain.
 */
package com.bytedance.adsdk.s.s.parser.rule;

import com.bytedance.adsdk.expression.parser.ast.Expression;
import com.bytedance.adsdk.expression.node.OperatorToken;
import com.bytedance.adsdk.expr.core.operator.Operators;
import com.bytedance.adsdk.expression.parser.matcher.RuleChain;
import com.bytedance.adsdk.expr.core.util.CharUtil;
import com.ixtafen.strings.codec.StringDecoder;

import java.util.Deque;

public class OperatorRule extends TokenRule {

    @Override
    public int parse(String input, int fromIndex, Deque<Expression> tokens, RuleChain ruleChain) {
        char preCh = charAt(fromIndex, input);
        if (!CharUtil.isOperatorChar(preCh)) {
            return ruleChain.match(input, fromIndex, tokens);
        }
        // The current character and its neighbour are looked up together first. On a hit both are
        // consumed; otherwise only the first character is tried, and one is consumed.
        char[] chOp = new char[2];
        chOp[0] = preCh;
        chOp[1] = charAt(fromIndex + 1, input);
        String mayBeOperator = new String(chOp);
        if (Operators.fromSymbol(mayBeOperator) != null) {
            Operators operator = Operators.fromSymbol(mayBeOperator);
            tokens.push(new OperatorToken(operator));
            return fromIndex + 2;
        } else {
            mayBeOperator = String.valueOf(chOp[0]);// 取单字符
            if (Operators.fromSymbol(mayBeOperator) != null) {
                Operators operator = Operators.fromSymbol(mayBeOperator);
                tokens.push(new OperatorToken(operator));
                return fromIndex + 1;
            } else {
                // Reached when the first character passes isOperatorChar but is no symbol, either
                // alone or paired. The message carries that character and the input before it.
                String prefix = StringDecoder.decode(new byte[]{}, 103);
                String suffix = StringDecoder.decode(new byte[]{}, 231);
                throw new IllegalArgumentException(new StringBuilder(prefix).append(mayBeOperator).append(suffix).append(input.substring(0, fromIndex)).toString());
            }
        }
    }
}
