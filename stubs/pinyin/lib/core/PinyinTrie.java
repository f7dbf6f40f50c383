// Stand-in for the pinyin library's table node, over the served pinyin4j package's node.
package pinyin.lib.core;

import net.sourceforge.pinyin4j.multipinyin.Trie;

public class PinyinTrie {
    private final Trie node;

    PinyinTrie(Trie node) {
        this.node = node;
    }

    public String getPinyin() {
        return node.getPinyin();
    }

    public PinyinTrie getNextTrie() {
        Trie next = node.getNextTire();
        return next == null ? null : new PinyinTrie(next);
    }

    public PinyinTrie get(String hex) {
        Trie child = node.get(hex);
        return child == null ? null : new PinyinTrie(child);
    }
}
