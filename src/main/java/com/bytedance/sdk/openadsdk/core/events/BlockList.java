/*
 * Holds the keys AdEvent.isBlocked checks an event's block key or category against.
 */
package com.bytedance.sdk.openadsdk.core.events;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class BlockList {

    /**
     * 用于匹配事件分类的集合。
     */
    public static final Set<String> keys = new HashSet<>(Arrays.asList(
    ));
}
