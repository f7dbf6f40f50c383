/*
 * Turns a list of strings into one string: duplicates are removed, the entries are sorted in
 * natural order, blocked entries are dropped, and at most the first 100 are joined with a
 * separator.
 */
package com.bytedance.sdk.component.panglearmor.apk;

import android.text.TextUtils;

import com.protect.strings.codec.StringDecoder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TreeSet;

public class StringListUtils {

    // Removes every entry that starts or ends with one of the blocked values.
    private static List<String> filterBlocked(List<String> list) {
        if (list == null || list.isEmpty()) {
            return list;
        }

        String[] blocked = {};

        Iterator<String> iterator = list.iterator();
        while (iterator.hasNext()) {
            String item = iterator.next();
            for (String filter : blocked) {
                // Empty filters are skipped, because every string starts with "" and would
                // otherwise be removed.
                if (!TextUtils.isEmpty(filter)
                        && (item.startsWith(filter) || item.endsWith(filter))) {
                    // Removing through the iterator avoids ConcurrentModificationException.
                    iterator.remove();
                    break;
                }
            }
        }
        return list;
    }

    public static String joinSortedUnique(List<String> list) {
        if (list == null || list.isEmpty()) {
            return "";
        }
        // The TreeSet drops duplicates and sorts the entries; a null element makes it throw
        // NullPointerException.
        TreeSet<String> tree = new TreeSet<>(list);
        // The copy is made into an ArrayList because its iterator supports removal.
        List<String> filtered = filterBlocked(new ArrayList<String>(tree));
        // For example, 250 entries left after filtering are cut to the first 100 in sorted order.
        int limit = Math.min(filtered.size(), 100);
        List<String> subList = filtered.subList(0, limit);
        return String.join(StringDecoder.decode(new byte[]{108}, 34), subList);
    }
}
