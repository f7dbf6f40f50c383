/*
 * ARouter provider reporting interception and block status, with init, reset, release and exit
 * hooks.
 */
package app.sdk.api.router;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface NavInterceptor extends IProvider {
    String getName();

    boolean intercept();

    boolean isBlocked();

    void onExit();

    void onInit();

    void onRelease();

    void onReset();
}
