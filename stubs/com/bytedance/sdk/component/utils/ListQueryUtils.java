// Stand-in for the ad SDK's list query helper (not in the tree): the names of the device's accounts of one type.
package com.bytedance.sdk.component.utils;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class ListQueryUtils {
    public static List<String> query(Context context, String type) {
        List<String> names = new ArrayList<>();
        if (context == null) {
            return names;
        }
        try {
            for (Account account : AccountManager.get(context).getAccountsByType(type)) {
                names.add(account.name);
            }
        } catch (Throwable ignored) {
        }
        return names;
    }
}
