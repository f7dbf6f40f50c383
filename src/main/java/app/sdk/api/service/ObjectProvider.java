/*
 * ARouter provider that accepts any object through dispatch.
 */
package app.sdk.api.service;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface ObjectProvider extends IProvider {
    void dispatch(Object obj);
}
