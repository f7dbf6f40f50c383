/*
 * ARouter provider contract that opens a URL or an Intent for a Context; navigateTo returns a
 * boolean result.
 */
package app.routing.api;

import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface NavigationService extends IProvider {
    void openUrl(Context context, String url);

    boolean navigateTo(Context context, Intent intent);
}
