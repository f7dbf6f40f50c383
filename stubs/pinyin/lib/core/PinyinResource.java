// Stand-in for the pinyin library's resource: the unicode-to-pinyin table, read from the served pinyin4j package's own table.
package pinyin.lib.core;

import java.io.IOException;
import java.io.InputStream;

import net.sourceforge.pinyin4j.multipinyin.Trie;

public class PinyinResource {
    private final PinyinTrie unicodeToPinyinTable;

    private PinyinResource() {
        Trie table = new Trie();
        try (InputStream single = PinyinResource.class.getResourceAsStream("/pinyindb/unicode_to_hanyu_pinyin.txt");
             InputStream multi = PinyinResource.class.getResourceAsStream("/pinyindb/multi_pinyin.txt")) {
            table.load(single);
            table.loadMultiPinyin(multi);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        unicodeToPinyinTable = new PinyinTrie(table);
    }

    /** The table by upper-case hex code of each character: a node holds the pinyin and the next level for longer words. */
    public PinyinTrie getUnicodeToPinyinTable() {
        return unicodeToPinyinTable;
    }

    public static class Holder {
        public static final PinyinResource instance = new PinyinResource();
    }
}
