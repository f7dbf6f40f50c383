/*
 * Compiles an expression string once into an Expression tree, which can then be evaluated against
 * JSON data many times. A static chain of nine token rules, tried in a fixed order, consumes the
 * source piece by piece and leaves parsed pieces on a shared deque. parse turns that deque into a
 * list for ExpressionBuilder. Any exception raised during construction surfaces as an
 * ExpressionException carrying the source text.
 */
package com.bytedance.adsdk.expression.parser;

import com.textcodec.runtime.support.StringDecoder;
import com.bytedance.adsdk.s.exception.ExpressionException;
import com.bytedance.adsdk.expression.parser.ast.Expression;
import com.bytedance.adsdk.expression.parser.builder.ExpressionBuilder;
import com.bytedance.adsdk.expression.parser.matcher.RuleChain;
import com.bytedance.adsdk.expression.parser.matcher.rule.BracketRule;
import com.bytedance.adsdk.expression.parser.matcher.rule.CommaRule;
import com.bytedance.adsdk.expression.parser.matcher.rule.FunctionNameRule;
import com.bytedance.adsdk.expression.parser.matcher.rule.FunctionRule;
import com.bytedance.adsdk.s.s.parser.rule.NumberRule;
import com.bytedance.adsdk.s.s.parser.rule.OperatorRule;
import com.bytedance.adsdk.s.s.parser.rule.QuotedStringRule;
import com.bytedance.adsdk.expression.parser.matcher.rule.SymbolRule;
import com.bytedance.adsdk.s.s.parser.rule.TokenRule;
import com.bytedance.adsdk.expression.parser.matcher.rule.WhitespaceRule;

import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

import org.json.JSONObject;

public class ExpressionParser {
    private Expression compiledRule;
    private String source;
    /**
     * Filled by the token rules while parsing, then set to null once the tree is built, so an
     * instance cannot parse a second time.
     */
    private Deque<Expression> pendingRules = new LinkedList<Expression>();
    private static final RuleChain rootRule;
    /**
     * Always the shared static chain, since compile is the only caller of the private constructor.
     */
    private final RuleChain matcher;

    static {
        TokenRule[] rules = new TokenRule[9];
        rules[0] = new WhitespaceRule();
        rules[1] = new FunctionNameRule();
        rules[2] = new CommaRule();
        rules[3] = new QuotedStringRule();
        rules[4] = new BracketRule();
        rules[5] = new FunctionRule();
        rules[6] = new NumberRule();
        rules[7] = new SymbolRule();
        rules[8] = new OperatorRule();
        // end of the chain: nothing matched, the position stays where it was
        RuleChain chain = new RuleChain() {
            @Override
            public int match(String source, int pos, Deque<Expression> stack) {
                return pos;
            }
        };
        // link the rules from last to first, each one handing over to the next
        for (int i = 8; i >= 0; i--) {
            final TokenRule rule = rules[i];
            final RuleChain next = chain;
            chain = new RuleChain() {
                @Override
                public int match(String source, int pos, Deque<Expression> stack) {
                    return rule.parse(source, pos, stack, next);
                }
            };
        }
        // Calling rootRule tries WhitespaceRule first. Each rule either consumes input or hands
        // the same position to the next rule, down to OperatorRule and then the terminal link,
        // which returns pos unchanged.
        rootRule = chain;
    }

    private ExpressionParser(String expression, RuleChain ruleChain) {
        this.matcher = ruleChain;
        this.source = expression;
        try {
            parse();
        } catch (Exception e) {
            throw new ExpressionException(expression, e);
        }
    }

    /**
     * 解析表达式生成内部表达式对象。
     * 一次解析, 多次调用。
     */
    public static ExpressionParser compile(String expression) {
        return new ExpressionParser(expression, rootRule);
    }

    private void parse() {
        int current;
        int pos = 0;
        int length = source.length();
        while (pos < length) {
            current = pos;
            int newPos = matcher.match(source, pos, pendingRules);
            // An unchanged position means no rule matched, and without this throw the loop would
            // never end. The message carries the part of the source consumed so far.
            if (newPos == current) {
                throw new IllegalArgumentException(StringDecoder.decode(new byte[]{},3) + source.substring(0, pos));
            } else {
                pos = newPos;
            }
        }

        ArrayList<Expression> leaf = new ArrayList<>();
        Expression rule;
        // pollFirst drains the deque from the head while add(0) prepends, so the list is the
        // reverse of head-to-tail order: a deque c, b, a yields the list a, b, c.
        while ((rule = pendingRules.pollFirst()) != null) {
            leaf.add(0, rule);
        }

        compiledRule = ExpressionBuilder.build(leaf, source, pos);
        pendingRules = null;
    }

    public <T> T evaluate(JSONObject root) {
        Map<String, JSONObject> map = new HashMap<>();
        // The single object is placed in a map under one decoded key, which is the form the
        // compiled tree is evaluated with.
        map.put(StringDecoder.decode(new byte[]{},37), root);
        return evaluate(map);
    }

    public <T> T evaluate(Map<String, JSONObject> root) {
        // The cast is unchecked, so a wrong T fails only where the caller uses the result.
        return (T) compiledRule.evaluate(root);
    }

}
