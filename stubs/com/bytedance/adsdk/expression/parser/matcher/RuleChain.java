// Stand-in for the ad SDK's expression engine (not served): one link of the tokenizer's rule chain; returns the position after what it read, or pos when nothing matched.
package com.bytedance.adsdk.expression.parser.matcher;

import com.bytedance.adsdk.expression.parser.ast.Expression;

import java.util.Deque;

public interface RuleChain {
    int match(String source, int pos, Deque<Expression> stack);
}
