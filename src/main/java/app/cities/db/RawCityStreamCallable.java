/*
 * A Callable that opens a raw resource of the application as an InputStream; whoever calls it must
 * close the stream.
 */
package app.cities.db;

import com.lql.wlqx.R;

import java.io.InputStream;
import java.util.concurrent.Callable;

import app.databinding.state.AdError2Kt;

/** @noinspection ALL*/
public final class RawCityStreamCallable implements Callable<InputStream> {

    public static final RawCityStreamCallable INSTANCE = new RawCityStreamCallable();

    @Override
    public final InputStream call(){
        return AdError2Kt.requireApplication().getResources().openRawResource(R.raw.nqb);
    }
}
