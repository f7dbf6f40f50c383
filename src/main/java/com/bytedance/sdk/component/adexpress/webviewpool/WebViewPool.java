/*
 * Keeps two reusable lists of web views, primary and secondary, shared through a lazily created
 * singleton. Their capacities default to 10 and are overwritten from AdExpressConfig when the
 * instance is built. Recycling clears a view's JavaScript callback and appends it, or destroys it
 * when the list is full; obtaining removes the oldest entry. The class also tracks JavaScript
 * bridge objects per view in weak-keyed maps, so an entry can drop once its key is
 * garbage-collected. Bridges are reused by swapping their callback or dispatcher instead of
 * creating new ones.
 */
package com.bytedance.sdk.component.adexpress.webviewpool;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

import com.bytedance.component.sdk.annotation.UiThread;
import com.bytedance.sdk.component.adexpress.core.config.AdExpressConfig;
import com.bytedance.sdk.component.adexpress.core.config.AdExpressManager;
import com.bytedance.sdk.component.cache3.DefaultDispatcher;
import com.bytedance.sdk.component.utils.HandlerHolder;
import com.bytedance.sdk.component.webview.WebViewHolder;
import com.bytedance.sdk.component.widget.SSWebView;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import obfuscation.text.runtime.decode.impl.StringDecoder;

public class WebViewPool {

    private static final byte[] LOCK = new byte[0];
    private static volatile WebViewPool instance;
    /**
     * Static, so the capacities read from config in the constructor apply to the single instance.
     */
    private static int primaryPoolSize = 10;
    private static int secondaryPoolSize = 10;
    private final AtomicBoolean ready = new AtomicBoolean(false);
    private final List<SSWebView> primaryPool = new ArrayList();
    private final List<SSWebView> secondaryPool = new ArrayList();
    private final WeakHashMap<WebViewHolder, JsInterface> jsInterfaces = new WeakHashMap();
    private final WeakHashMap<WebViewHolder, JsInterfaceHolder> jsInterfaceHolders = new WeakHashMap();

    private WebViewPool() {
        AdExpressConfig config = AdExpressManager.getInstance().getConfig();
        if (config != null) {
            primaryPoolSize = config.getPrimaryPoolSize();
            secondaryPoolSize = config.getSecondaryPoolSize();
        }
    }

    /**
     * Double-checked locking; the volatile field ensures other threads see a fully built instance.
     */
    public static WebViewPool getInstance() {
        if (instance == null) {
            synchronized (WebViewPool.class) {
                if (instance == null) {
                    instance = new WebViewPool();
                }
            }
        }
        return instance;
    }

    public int getTotalPoolSize() {
        return getPrimaryPoolSize() + getSecondaryPoolSize();
    }

    public int getPrimaryPoolSize() {
        return this.primaryPool.size();
    }

    public int getSecondaryPoolSize() {
        return this.secondaryPool.size();
    }

    @UiThread
    public void recycleView(SSWebView view) {
        if (view == null) {
            return;
        }
        view.I_();
        clearJsInterfaceListener(view);
        addToPrimaryPool(view);
    }

    @UiThread
    public void recycleToSecondary(SSWebView view) {
        if (view == null) {
            return;
        }
        view.I_();
        clearJsInterfaceListener(view);
        addToSecondaryPool(view);
    }

    /**
     * When the list is at capacity, the view is destroyed instead of kept. With the default cap of
     * 10 and 10 views pooled, an eleventh view is destroyed. The contains check keeps a view from
     * being pooled twice.
     */
    public void addToPrimaryPool(SSWebView view) {
        if (view == null) {
            return;
        }
        if (this.primaryPool.size() >= primaryPoolSize) {
            view.destroy();
            return;
        }
        if (!this.primaryPool.contains(view)) {
            this.primaryPool.add(view);
            getPrimaryPoolSize();
        }
    }

    public void addToSecondaryPool(SSWebView view) {
        if (view == null) {
            return;
        }
        if (this.secondaryPool.size() >= secondaryPoolSize) {
            view.destroy();
            return;
        }
        if (!this.secondaryPool.contains(view)) {
            this.secondaryPool.add(view);
            getSecondaryPoolSize();
        }
    }

    /**
     * Removes from index 0, so the view pooled earliest is handed out first. Returns null when the
     * list is empty.
     */
    public SSWebView obtainFromPrimary(Context context, String poolKey) {
        if (getPrimaryPoolSize() <= 0) {
            return null;
        }
        SSWebView view = this.primaryPool.remove(0);
        if (view == null) {
            return null;
        }
        getPrimaryPoolSize();
        return view;
    }

    public SSWebView obtainFromSecondary(Context context, String poolKey) {
        if (getSecondaryPoolSize() <= 0) {
            return null;
        }
        SSWebView view = this.secondaryPool.remove(0);
        if (view == null) {
            return null;
        }
        getSecondaryPoolSize();
        return view;
    }

    /**
     * An existing bridge object keeps its identity and only receives the new callback. Either way,
     * it is registered on the view under the same fixed name.
     */
    @SuppressLint({"JavascriptInterface"})
    public void bindJsInterface(SSWebView webView, JsCallback callback) {
        if (webView == null || callback == null) {
            return;
        }
        JsInterface jsInterface = this.jsInterfaces.get(webView);
        if (jsInterface != null) {
            jsInterface.setCallback(callback);
        } else {
            jsInterface = new JsInterface(callback);
            this.jsInterfaces.put(webView, jsInterface);
        }
        webView.addJavascriptInterface(jsInterface, StringDecoder.decode(new byte[0], 223));
    }

    public void clearJsInterfaceListener(SSWebView webView) {
        if (webView == null) {
            return;
        }
        JsInterface jsInterface = this.jsInterfaces.get(webView);
        if (jsInterface != null) {
            jsInterface.setCallback(null);
        }
    }

    public boolean destroyView(SSWebView webView) {
        if (webView == null) {
            return false;
        }
        webView.destroy();
        return true;
    }

    /**
     * Runs inline when already on the main looper. Otherwise posts to the shared handler, so the
     * work happens later on that handler's thread.
     */
    private static void runOnMainThread(Runnable r) {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            r.run();
        } else {
            HandlerHolder.getHandler().post(r);
        }
    }

    /**
     * The map is updated under its own lock, while the bridge is added to the holder on the main
     * thread. Calling again with the same holder reuses the bridge and only replaces its
     * dispatcher.
     */
    @SuppressLint({"JavascriptInterface"})
    public void addJsInterface(final WebViewHolder holder, DefaultDispatcher dispatcher, final String name) {
        if (holder == null || dispatcher == null || TextUtils.isEmpty(name)) {
            return;
        }
        JsInterfaceHolder bridge;
        synchronized (this.jsInterfaceHolders) {
            bridge = this.jsInterfaceHolders.get(holder);
            if (bridge != null) {
                bridge.setDispatcher(dispatcher);
            } else {
                bridge = new JsInterfaceHolder(dispatcher);
                this.jsInterfaceHolders.put(holder, bridge);
            }
        }
        final JsInterfaceHolder target = bridge;
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                holder.addJavascriptInterface(target, name);
            }
        });
    }

    /**
     * The dispatcher is cleared from the bridge at once. The interface itself is removed from the
     * holder on the main thread, possibly after this method returns.
     */
    public void removeJsInterface(final WebViewHolder holder, final String name) {
        if (holder == null || TextUtils.isEmpty(name)) {
            return;
        }
        synchronized (this.jsInterfaceHolders) {
            JsInterfaceHolder bridge = this.jsInterfaceHolders.get(holder);
            if (bridge != null) {
                bridge.setDispatcher(null);
            }
        }
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                holder.removeJavascriptInterface(name);
            }
        });
    }

    /**
     * Destroys every pooled view in both lists before emptying them, then drops all dispatcher
     * bridges.
     */
    public void clearPools() {
        for (SSWebView webView : this.primaryPool) {
            if (webView != null) {
                webView.destroy();
            }
        }
        this.primaryPool.clear();
        for (SSWebView webView : this.secondaryPool) {
            if (webView != null) {
                webView.destroy();
            }
        }
        this.secondaryPool.clear();
        synchronized (this.jsInterfaceHolders) {
            this.jsInterfaceHolders.clear();
        }
    }
}
