/*
 * Builds a hybrid ad delegate from the stored setting and listener through a factory, then
 * forwards loadUrl calls to it. A latch with a count of one is released when a(HADI) is called or
 * when an error is reported through b(int). A call to loadUrl forwards at once when b() holds.
 * Otherwise it starts a thread that waits up to 30 seconds on the latch, then forwards the call or
 * reports error 2001.
 */
package com.qq.e.ads.hybrid;

import android.content.Context;

import com.obfuscated.strings.codec.StringDecoder;
import com.qq.e.ads.AbstractAD;
import com.qq.e.comm.pi.HADI;
import com.qq.e.comm.pi.POFactory;
import com.qq.e.comm.util.AdErrorConvertor;
import com.qq.e.comm.util.GDTLogger;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import runtime.strings.codec.text.decoder.TextDecoder;

/**
 * 开发者需要创建<code>HybridAD</code>的实例，并使用其{@link HybridAD#loadUrl(String)}方法。
 */
public class HybridAD extends AbstractAD<HADI> implements HADI {

    public static final int DEFAULT_VALUE = 0;
    public HybridADListener listener;
    public HybridADSetting setting;
    /**
     * A count of one means the first countDown frees every waiter. Later awaits return at once,
     * and extra countDown calls have no effect.
     */
    public CountDownLatch loadLatch = new CountDownLatch(1);

    /**
     * 创建一个HybridAD实例
     *
     * @param context activity context
     * @param setting 广告请求的描述
     * @param listener 广告产生的事件将由此listener回调给开发者
     */
    public HybridAD(Context context, HybridADSetting setting, HybridADListener listener) {
        this.setting = setting;
        this.listener = listener;
        this.a(context, TextDecoder.decode(new byte[] {}, 56));
    }

    @Override
    public HADI a(Context context, POFactory factory, String appId, String posId,
                         String extra) {
        // appId, posId and extra are ignored; the delegate depends only on setting and listener.
        return factory.getHybridAD(setting, listener);
    }

    @Override
    public void a(HADI hybridAD) {
        loadLatch.countDown();
    }

    @Override
    public void loadUrl(final String url) {
        // When a() is false, the call returns with no listener callback.
        if (!a()) {
            return;
        }
        if (b()) {
            if (a_5 != null) {
                a_5.loadUrl(url);
            } else {
                a(StringDecoder.decrypt(new byte[] {}, 176));
            }
        } else {
            // The wait runs on a new thread, so the caller is not blocked for up to 30 seconds.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        //如果Ad对象尚未初始化成功，最多等待30s
                        loadLatch.await(30, TimeUnit.SECONDS);
                        if (b()) {
                            if (a_5 != null) {
                                a_5.loadUrl(url);
                                return;
                            }
                        }
                        GDTLogger.e(TextDecoder.decode(new byte[] {}, 10));
                        // 等待30s后仍未加载成功，上报错误
                        a(2001);
                    } catch (InterruptedException e) {
                        GDTLogger.e(TextDecoder.decode(new byte[] {}, 39));
                        // An interrupt is reported with the same 2001 code as a timeout.
                        a(2001);
                    }
                }
            }).start();

        }
    }

    /**
     * 回调广告产生的错误
     */
    @Override
    public void b(int i) {
        // With a null listener the error is dropped, but the latch is still released below.
        if (listener != null) {
            listener.onError(AdErrorConvertor.formatErrorCode(i));
        }
        loadLatch.countDown();
    }
}
