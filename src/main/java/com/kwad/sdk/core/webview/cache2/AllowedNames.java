/*
 * Holds a fixed list of names, filled once when the class loads, and answers whether a given name
 * is in that list. Nothing adds or removes entries afterwards, so isAllowed gives the same answer
 * for a name for the life of the process.
 */
package com.kwad.sdk.core.webview.cache2;

import com.OO.OoOO.o.OO;

import java.util.ArrayList;
import java.util.List;

import oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO;

public final class AllowedNames {
    /**
     * Filled only by the static block below. It is a plain ArrayList, so each lookup scans every
     * entry, and an entry added twice changes no answer.
     */
    private static final List<String> allowedNames = new ArrayList<>();

    static {
        allowedNames.add(OO.oo0oOoOO(new byte[]{}, 153));
        allowedNames.add(OO.oo0oOoOO(new byte[]{}, 1));
        allowedNames.add(oo0oOoOO.oo0oOoOO(new byte[]{}, 131));
        allowedNames.add(oo0oOoOO.oo0oOoOO(new byte[]{}, 197));
        allowedNames.add(oo0oOoOO.oo0oOoOO(new byte[]{}, 37));
        allowedNames.add(oo0oOoOO.oo0oOoOO(new byte[]{}, 210));
        allowedNames.add(OO.oo0oOoOO(new byte[]{}, 18));
        allowedNames.add(oo0oOoOO.oo0oOoOO(new byte[]{}, 162));
        allowedNames.add(OO.oo0oOoOO(new byte[]{}, 75));
        allowedNames.add(OO.oo0oOoOO(new byte[]{}, 153));
        allowedNames.add(oo0oOoOO.oo0oOoOO(new byte[]{}, 83));
        allowedNames.add(OO.oo0oOoOO(new byte[]{}, 140));
        allowedNames.add(oo0oOoOO.oo0oOoOO(new byte[]{}, 234));
        allowedNames.add(OO.oo0oOoOO(new byte[]{}, 26));
        allowedNames.add(oo0oOoOO.oo0oOoOO(new byte[]{}, 158));
    }

    /**
     * Matches by String equality through List.contains. A null name matches only if the list holds
     * a null entry.
     */
    public static boolean isAllowed(String name) {
        return allowedNames.contains(name);
    }
}
