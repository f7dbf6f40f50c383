/*
 * Service module that ignores its Context and returns a new RedeemFragment per create call.
 */
package app.framework.service.factory;

import android.content.Context;

import app.framework.service.core.ServiceModule;
import app.redeem.ui.RedeemFragment;

public class RedeemFragmentFactory implements ServiceModule {

    public RedeemFragmentFactory() {}

    @Override
    public Object create(Context context) {
        return new RedeemFragment();
    }
}
