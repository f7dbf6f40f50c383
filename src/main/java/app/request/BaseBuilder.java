/*
 * Holds a request's argument bundle and extras map, and exposes this instance cast to T as self.
 */
package app.request;

import android.os.Bundle;

import androidx.collection.ArrayMap;

import java.util.Map;

@SuppressWarnings("unchecked")
public class BaseBuilder<T> {

    public Bundle arguments = new Bundle();

    public Map<String, Object> extras = new ArrayMap<>();

    public final T self;

    public BaseBuilder() {
        self = (T) this;
    }
}
