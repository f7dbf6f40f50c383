// Stand-in for AppLog's one-shot service call (com.bytedance.bdtracker, not served): binds the service that the intent names, hands its binder to the adapter, returns the adapter's answer and unbinds.
package com.bytedance.bdtracker;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class TaskRunner<S, R> implements ServiceConnection {
    public interface BinderAdapter<S, R> {
        S toService(IBinder binder);

        R fetchPair(S service) throws RemoteException;
    }

    public interface ServiceCallback<S, R> extends BinderAdapter<S, R> {
        S asInterface(IBinder binder);

        R call(S service) throws RemoteException;

        default S toService(IBinder binder) {
            return asInterface(binder);
        }

        default R fetchPair(S service) throws RemoteException {
            return call(service);
        }
    }

    private final Context context;
    private final Intent intent;
    private final BinderAdapter<S, R> adapter;
    private final CountDownLatch connected = new CountDownLatch(1);
    private volatile IBinder binder;

    public TaskRunner(Context context, Intent intent, BinderAdapter<S, R> adapter) {
        this.context = context;
        this.intent = intent;
        this.adapter = adapter;
    }

    public R execute() {
        try {
            if (!context.bindService(intent, this, Context.BIND_AUTO_CREATE)) {
                return null;
            }
            connected.await(3, TimeUnit.SECONDS);
            return binder == null ? null : adapter.fetchPair(adapter.toService(binder));
        } catch (Throwable e) {
            return null;
        } finally {
            try {
                context.unbindService(this);
            } catch (Throwable ignored) {
            }
        }
    }

    public R run() {
        return execute();
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        binder = service;
        connected.countDown();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        binder = null;
    }
}
