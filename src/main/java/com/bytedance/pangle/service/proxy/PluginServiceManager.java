/*
 * Runs plugin Service classes inside the host process and drives their lifecycle: creation through
 * the plugin's class loader, then onCreate, onStartCommand, onBind, onUnbind and onDestroy. Public
 * entry points do their work on the main thread, posting it through mainHandler when called from
 * another thread. Start or bind requests made before Zeus has initialized are queued until
 * flushPendingTasks posts them. Shared state lives in the maps and sets below and is changed by
 * the synchronized *Locked methods and requestStop. A service is destroyed once it has no bound
 * clients and either is not recorded as started or has had a stop requested.
 */
package com.bytedance.pangle.service.proxy;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;

import androidx.annotation.Nullable;

import com.OO.OoOO.o.OO;
import com.bytedance.pangle.IPluginService;
import com.bytedance.pangle.PluginServiceConnection;
import com.bytedance.pangle.Zeus;
import com.bytedance.pangle.log.ZeusLogger;
import com.bytedance.pangle.plugin.Plugin;
import com.bytedance.pangle.plugin.PluginManager;
import com.bytedance.pangle.service.PluginService;
import com.bytedance.sdk.openadsdk.api.ErrorReporter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO;

/**
 * Title: 插件服务管理者
 * Description: 管理插件四大组件中的Service
 */
public class PluginServiceManager extends IPluginService.Stub {
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully constructed manager.
     */
    private static volatile PluginServiceManager instance = null;
    /**
     * Holds the binder returned by the single onBind call per component until the service is
     * destroyed. A null result is stored as well, so onBind is not called again.
     */
    private final HashMap<ComponentName, IBinder> bindings = new HashMap<ComponentName, IBinder>();
    /**
     * Connections currently bound to each component. A set is removed as soon as it becomes empty,
     * so a present key means at least one client is bound.
     */
    private final HashMap<ComponentName, BinderSet> clients = new HashMap<ComponentName, BinderSet>();
    /**
     * Records the intent each connection bound with; it is handed to onUnbind when the last client
     * leaves.
     */
    private final BinderMap<Intent> clientIntents = new BinderMap<Intent>();
    private final HashMap<ComponentName, PluginService> services = new HashMap<ComponentName, PluginService>();
    /**
     * Components brought up by startService, as opposed to those only bound.
     */
    private final HashSet<ComponentName> startedServices = new HashSet<ComponentName>();
    // Keeps track of which services has requested to be stopped but still in use.
    private final HashSet<ComponentName> stopRequested = new HashSet<ComponentName>();
    /**
     * Bound to the main looper, so every posted lifecycle step runs on the main thread.
     */
    private final Handler mainHandler;
    //pending tasks
    private final List<Runnable> pendingTasks = new ArrayList<Runnable>();


    private PluginServiceManager() {
        mainHandler = new Handler(Looper.getMainLooper());
    }


    public static PluginServiceManager getInstance() {
        if (instance == null) {
            synchronized (PluginServiceManager.class) {
                if (instance == null) {
                    instance = new PluginServiceManager();
                }
            }
        }
        return instance;
    }

    @Override
    public boolean bindService(final Intent intent, final PluginServiceConnection connection, final int flags,
                               final String packageName) throws RemoteException {
        // Only a call on the main thread returns the real bind result. Posted and queued requests
        // return true at once even if binding later fails, and a RemoteException from them is only
        // reported.
        if (Zeus.hasInit()) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                return bindLocked(intent, connection, flags, packageName);
            } else {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            bindNow(PluginServiceManager.this, intent, connection, flags, packageName);
                        } catch (RemoteException e) {
                            ZeusLogger.errReport(OO.oo0oOoOO(new byte[]{}, 205), OO.oo0oOoOO(new byte[]{}, 178), e);
                        }
                    }
                });
            }
        } else {
            // Queued until flushPendingTasks is called; nothing runs these before then.
            pendingTasks.add(new Runnable() {
                @Override
                public void run() {
                    try {
                        bindNow(PluginServiceManager.this, intent, connection, flags, packageName);
                    } catch (RemoteException e) {
                        ZeusLogger.errReport(OO.oo0oOoOO(new byte[]{}, 64), oo0oOoOO.oo0oOoOO(new byte[]{}, 161), e);
                    }
                }
            });
        }
        return true;
    }

    /**
     * Posts queued requests to the main thread in the order they were made, then empties the queue
     * so each one runs once.
     */
    public void flushPendingTasks() {
        for (Runnable task : pendingTasks) {
            if (task != null) {
                mainHandler.post(task);
            }
        }
        pendingTasks.clear();
    }

    @Override
    public ComponentName startService(final Intent intent, final String packageName) {
        if (Zeus.hasInit()) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                return startServiceLocked(intent, packageName);
            } else {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        startServiceNow(PluginServiceManager.this, intent, packageName);
                    }
                });
            }
        } else {
            pendingTasks.add(new Runnable() {
                @Override
                public void run() {
                    startServiceNow(PluginServiceManager.this, intent, packageName);
                }
            });
        }
        // The intent's component is returned whether the service started, was deferred or could
        // not be created.
        return intent.getComponent();
    }

    @Override
    public boolean stopService(final Intent intent, final String packageName) {
        // Unlike start and bind, stopping does not wait for Zeus initialization. The result of
        // requestStop is discarded and true is always returned.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            getInstance().requestStop(intent.getComponent());
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    getInstance().requestStop(intent.getComponent());
                }
            });
        }
        return true;
      
    }


    @Override
    public void unbindService(final PluginServiceConnection connection) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            unbindLocked(connection);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    unbindNow(PluginServiceManager.this, connection);
                }
            });
        }
    }

    @Override
    public IBinder asBinder() {
        return null;
    }

    /**
     * Loads the plugin, instantiates the component class through the plugin's class loader with
     * its no-argument constructor, and attaches the plugin to it. Any exception, including a
     * ClassCastException when the class is not a PluginService, is reported with the loadPlugin
     * result and yields null.
     */
    private PluginService createService(Intent intent, String packageName) {
        ComponentName component = intent.getComponent();
        PluginService service = null;
        PluginManager pluginManager = PluginManager.getInstance();
        Plugin plugin = pluginManager.getPlugin(packageName);
        boolean isLoadSuc = false;
        try {
            isLoadSuc = Zeus.loadPlugin(packageName);
            Class<?> clazz = plugin.mClassLoader.loadClass(component.getClassName());
            service = (PluginService) clazz.newInstance();
            service.attach(plugin);
        } catch (Exception e) {
            ZeusLogger.errReport(oo0oOoOO.oo0oOoOO(new byte[]{}, 210), oo0oOoOO.oo0oOoOO(new byte[]{}, 253).concat(String.valueOf(isLoadSuc)), e);
            return null;
        }
        return service;
    }


    public static ComponentName startServiceNow(PluginServiceManager manager, Intent intent, String packageName) {
        return manager.startServiceLocked(intent, packageName);
    }

    /**
     * The first start creates the service, calls onCreate and records it as started; every call
     * delivers onStartCommand with flags and start id 0. Only a component created here is recorded
     * as started. When creation fails, nothing is stored and the component is still returned.
     */
    private synchronized ComponentName startServiceLocked(Intent intent, String packageName) {
        ComponentName component = intent.getComponent();
        if (!services.containsKey(component)) {
            PluginService service = initService(intent, packageName);
            if (service == null) {
                return component;
            }
            services.put(component, service);
            startedServices.add(component);
        }
        PluginService service = services.get(component);
        if (service != null) {
            service.onStartCommand(intent, 0, 0);
        }
        return component;
    }

    /**
     * onCreate runs only for a successfully created instance.
     */
    private PluginService initService(Intent intent, String packageName) {
        PluginService service = createService(intent, packageName);
        if (service != null) {
            service.onCreate();
        }
        return service;
    }

    /**
     * For example, a bound-only service whose last client unbinds takes the first branch and is
     * destroyed. A started service that still has clients, or has no stop request, is kept. The
     * two branches test for clients differently, but because empty client sets are removed from
     * clients, both mean no client is bound.
     */
    private boolean stopIfUnused(ComponentName component) {
        if (!startedServices.contains(component)) {
            if (clients.get(component) == null) {
                destroyService(component);
                return true;
            }
        } else if (stopRequested.contains(component) && !clients.containsKey(component)) {
            destroyService(component);
            return true;
        }
        return false;
    }

    /**
     * Clears the component from the service, binding and state tracking before calling onDestroy,
     * so a later start or bind creates a fresh instance.
     */
    private void destroyService(ComponentName component) {
        PluginService service = services.remove(component);
        stopRequested.remove(component);
        bindings.remove(component);
        startedServices.remove(component);
        if (service != null) {
            service.onDestroy();
        }
    }

    /**
     * Only live services can be stopped. The stop mark stays set while clients remain bound, so
     * the unbind that removes the last client destroys the service through stopIfUnused.
     */
    public synchronized boolean requestStop(ComponentName component) {
        if (services.containsKey(component)) {
            stopRequested.add(component);
            return stopIfUnused(component);
        }
        return false;
    }

    public static boolean bindNow(PluginServiceManager manager, Intent intent, PluginServiceConnection connection, int flags,
                                  String packageName) throws RemoteException {
        return manager.bindLocked(intent, connection, flags, packageName);
    }

    /**
     * A service created here by binding is not marked as started, so it is destroyed when its last
     * client unbinds. onBind runs once per component, and its binder is shared with every later
     * client.
     */
    private synchronized boolean bindLocked(Intent intent, PluginServiceConnection connection, int flags,
                                            String packageName) throws RemoteException {
        ComponentName component = intent.getComponent();
        if (!services.containsKey(component)) {
            PluginService service = initService(intent, packageName);
            if (service == null) {
                return false;
            }
            services.put(component, service);
        }

        PluginService service = services.get(component);
        if (!bindings.containsKey(component)) {
            bindings.put(component, service.onBind(intent));
        }

        IBinder binder = bindings.get(component);
        // With a null binder no client is notified, yet true is still returned.
        if (binder != null) {
            if (clients.containsKey(component)) {
                // A connection already present, matched also by identity, gets no second
                // onServiceConnected callback.
                if (!clients.get(component).contains(connection)) {
                    clients.get(component).add(connection);
                    clientIntents.put(connection, intent);
                    connection.onServiceConnected(component, binder);
                }
            } else {
                BinderSet clientSet = new BinderSet();
                clientSet.add(connection);
                clients.put(component, clientSet);
                clientIntents.put(connection, intent);
                connection.onServiceConnected(component, binder);
            }
        }
        return true;
    }

    /**
     * Finds the first component whose client set holds the connection, matched also by identity,
     * and unbinds it from that component only. onUnbind is called only when the last client
     * leaves, with the intent that last client bound with. Returning right after the removal also
     * ends the iteration over clients.keySet(), which clients.remove may have changed.
     */
    private synchronized void unbindLocked(PluginServiceConnection connection) {
        for (ComponentName component : clients.keySet()) {
            BinderSet clientSet = clients.get(component);
            if (clientSet.contains(connection)) {
                clientSet.remove(connection);
                Intent intent = clientIntents.remove(connection);
                if (clientSet.size() == 0) {
                    clients.remove(component);
                    PluginService service = services.get(component);
                    if (service != null) {
                        service.onUnbind(intent);
                    }
                }
                stopIfUnused(component);
                return;
            }
        }
    }

    public static void unbindNow(PluginServiceManager manager, PluginServiceConnection connection) {
        manager.unbindLocked(connection);
    }

    /**
     * A HashSet that inspects binder proxy when calling contains() and remove().
     */
    public class BinderSet extends HashSet<PluginServiceConnection> {
        /**
         * Falls back to comparing getIdentity() of each stored connection, so a different proxy
         * object for the same connection still matches. A RemoteException from one entry is
         * reported and that entry is skipped.
         */
        @Override
        public boolean contains(@Nullable Object object) {
            if (super.contains(object)) {
                return true;
            }
            if (!(object instanceof PluginServiceConnection))
                return false;
            for (PluginServiceConnection itemConn : this) {
                try {
                    if (itemConn.getIdentity() == ((PluginServiceConnection) object).getIdentity()) {
                        return true;
                    }
                } catch (RemoteException e) {
                    ErrorReporter.report(e);
                }
            }
            return false;
        }

        @Override
        public boolean remove(@Nullable Object object) {
            // When nothing matches by identity, removeConn stays null and super.remove(null)
            // returns false unless a null element was stored.
            if (super.remove(object)) {
                return true;
            }
            PluginServiceConnection removeConn = null;
            for (PluginServiceConnection itemConn : this) {
                try {
                    if (itemConn.getIdentity() == ((PluginServiceConnection) object).getIdentity()) {
                        removeConn = itemConn;
                        break;
                    }
                } catch (RemoteException e) {
                    ErrorReporter.report(e);
                }
            }
            return super.remove(removeConn);
        }
    }

    /**
     * A HashMap that inspects binder proxy when calling containsKey() and remove().
     *
     * @param <T> See {@link HashMap}
     */
    public class BinderMap<T> extends HashMap<PluginServiceConnection, T> {
        /**
         * Applies the same identity fallback as BinderSet.contains to the map's keys.
         */
        @Override
        public boolean containsKey(@Nullable Object key) {
            if (super.containsKey(key)) {
                return true;
            }
            if (!(key instanceof PluginServiceConnection))
                return false;
            for (PluginServiceConnection itemConn : this.keySet()) {
                try {
                    if (itemConn.getIdentity() == ((PluginServiceConnection) key).getIdentity()) {
                        return true;
                    }
                } catch (RemoteException e) {
                    ErrorReporter.report(e);
                }
            }
            return false;
        }

        @Nullable
        @Override
        public T remove(@Nullable Object key) {
            // Falls back to the identity scan when the direct removal returns null; if no key
            // matches, the result of super.remove(null) is returned.
            Object result = super.remove(key);
            if (result != null) {
                return (T) result;
            }
            PluginServiceConnection removeConn = null;
            for (PluginServiceConnection itemConn : this.keySet()) {
                try {
                    if (itemConn.getIdentity() == ((PluginServiceConnection) key).getIdentity()) {
                        removeConn = itemConn;
                        break;
                    }
                } catch (RemoteException e) {
                    ErrorReporter.report(e);
                }
            }
            return super.remove(removeConn);
        }
    }
}
