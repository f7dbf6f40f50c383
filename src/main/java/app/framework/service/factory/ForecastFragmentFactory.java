package app.framework.service.factory;

import android.content.Context;

import app.framework.service.core.ServiceModule;
import app.module.forecast.ForecastFragment;

public class ForecastFragmentFactory implements ServiceModule {

    public ForecastFragmentFactory() {}

    @Override
    public Object create(Context context) {
        return new ForecastFragment();
    }
}
