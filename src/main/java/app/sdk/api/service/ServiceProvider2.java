/*
 * ARouter provider exposing one serve action that takes no arguments.
 */
package app.sdk.api.service;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface ServiceProvider2 extends IProvider {
    void serve();
}
