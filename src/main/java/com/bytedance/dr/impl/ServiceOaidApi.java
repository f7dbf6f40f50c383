/*
 * Obtains the identifier from a service that reports its results through callbacks instead of
 * return values. getOaid binds using the intent from getIntent. Once connected, the adapter
 * registers the two receiver fields with the service through raw transactions 2 and 3. After
 * connect returns, getOaid copies what the string receiver and the boolean receiver hold into a
 * Result and logs the id. The receivers are the state shared between the adapter and getOaid: the
 * adapter only returns an empty string, and the real values travel through these objects.
 */
package com.bytedance.dr.impl;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.bytedance.applog.log.LoggerImpl;
import com.bytedance.bdtracker.ServiceConnector;
import com.bytedance.bdtracker.LogUtils;
import com.bytedance.dr.OaidApi;
import com.bytedance.dr.aidl.ICallbackService;
import com.bytedance.dr.honor.BooleanResultReceiver;
import com.bytedance.dr.honor.StringResultReceiver;
import com.strings.codec.core.StringDecoder;

import textcodec.runtime.decode.bytes.strings.TextDecoder;

public class ServiceOaidApi extends BaseOaidApi<ICallbackService> {
    /**
     * Its binder is sent in transaction 2, and getOaid reads its result field as the id.
     */
    public final StringResultReceiver primaryClient = new StringResultReceiver();
    /**
     * Its binder is sent in transaction 3, and getOaid reads its value field into Result.flag.
     */
    public final BooleanResultReceiver secondaryClient = new BooleanResultReceiver();

    @Override
    public OaidApi.Result getOaid(Context context) {
        Intent intent = getIntent(context);
        ServiceConnector.Callback<ICallbackService, String> stringCallback = getAdapter();
        new ServiceConnector<>(context, intent, stringCallback).connect();
        OaidApi.Result result = new OaidApi.Result();
        // The receivers are read straight after connect, so the Result holds only what the
        // callbacks had delivered by then; anything that arrives later is not included.
        result.oaid = primaryClient.result;
        result.flag = secondaryClient.value;
        LoggerImpl.global().debug(TextDecoder.decode(new byte[]{}, 238), new Object[]{
                LogUtils.builder(StringDecoder.decode(new byte[]{}, 66))
                        .append(result.oaid).toString()});
        return result;
    }

    public ServiceOaidApi() {
        super(
                TextDecoder.decode(new byte[]{}, 248));
    }

    @Override
    public Intent getIntent(Context context) {
        Intent serviceIntent = new Intent();
        // The action is limited to a single package, so only a service in that package can match
        // the intent.
        serviceIntent.setAction(TextDecoder.decode(new byte[]{}, 197));
        serviceIntent.setPackage(TextDecoder.decode(new byte[]{}, 1));
        return serviceIntent;
    }

    @Override
    public ServiceConnector.Callback<ICallbackService, String> getAdapter() {
        return new ServiceConnector.Callback<ICallbackService, String>() {
            @Override
            public ICallbackService toService(IBinder binder) {
                return ICallbackService.Stub.asInterface(binder);
            }

            @Override
            public String fetchPair(ICallbackService iCallbackService) throws RemoteException {
                // A null service is logged, and no receiver is registered, so getOaid then reads
                // whatever the receivers hold without any registration having taken place.
                if (iCallbackService == null) {
                    LoggerImpl.global().error(StringDecoder.decode(new byte[]{}, 57), new Object[0]);
                    return null;
                }
                // Registers both receivers directly through the remote binder of the proxy.
                IInterface primary = primaryClient;
                ICallbackService.Stub.Proxy2 proxy = (ICallbackService.Stub.Proxy2) iCallbackService;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(StringDecoder.decode(new byte[]{}, 112));
                    // writeStrongBinder sends the receiver's binder, so the remote side can call
                    // back into this process with its result.
                    data.writeStrongBinder(primary != null ? primary.asBinder() : null);
                    proxy.binder.transact(2, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                IInterface secondary = secondaryClient;
                Parcel data2 = Parcel.obtain();
                Parcel reply2 = Parcel.obtain();
                try {
                    data2.writeInterfaceToken(TextDecoder.decode(new byte[]{}, 101));
                    data2.writeStrongBinder(secondary != null ? secondary.asBinder() : null);
                    // The boolean receiver is registered only after the string receiver's
                    // transaction finished without a RemoteException.
                    proxy.binder.transact(3, data2, reply2, 0);
                    reply2.readException();
                } finally {
                    reply2.recycle();
                    data2.recycle();
                }
                // The empty string is not the id; the id reaches getOaid through primaryClient.
                return "";
            }
        };
    }

    @Override
    public String getName() {
        return TextDecoder.decode(new byte[]{}, 78);
    }
}
