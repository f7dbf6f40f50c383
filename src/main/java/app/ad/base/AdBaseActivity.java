/*
 * Base activity that calls four abstract hooks in a fixed order from onCreate. It also keeps a
 * cache from view id to view, which is created on first use.
 */
package app.ad.base;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.qq.e.base.IBase;

import java.util.HashMap;

public abstract class AdBaseActivity extends AppCompatActivity implements IBase {

    private HashMap viewCache;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are set up first and data is loaded last, so reading arguments, attaching
        // listeners and loading data can all use views that already exist.
        setupViews();
        readArguments(savedInstanceState);
        setupListeners();
        loadData();
    }

    public abstract void setupViews();

    public abstract void loadData();

    public abstract void setupListeners();

    /**
     * Looks up a view by id, caching the result for later calls.
     */
    public View findViewCached(int i) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(i);
        if (view == null) {
            view = findViewById(i);
            viewCache.put(i, view);
        }

        return view;
    }

    /**
     * Cached entries stay until this runs, so findViewCached keeps returning views it found before
     * the content view changed.
     */
    public void clearViewCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    public abstract void readArguments(Bundle bundle);
}
