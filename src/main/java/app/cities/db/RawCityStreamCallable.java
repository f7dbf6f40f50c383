package app.cities.db;

import com.lql.wlqx.R;

import java.util.concurrent.Callable;

import app.databinding.state.AdError2Kt;

/** @noinspection ALL*/
public final class RawCityStreamCallable implements Callable {

    public static final RawCityStreamCallable INSTANCE = new RawCityStreamCallable();

    @Override
    public final Object call(){
        return AdError2Kt.requireApplication().getResources().openRawResource(R.raw.nqb);
    }
}
