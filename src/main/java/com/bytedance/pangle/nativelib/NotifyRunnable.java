/*
 * Calls a static method, named by a decoded string, on the class StaticInvoker supplies, and
 * passes the result to StaticInvoker.setResult, logging any exception. A waiting thread must wait
 * on the same lock object; the finally block always wakes one of them.
 */
package com.bytedance.pangle.nativelib;

import com.bytedance.pangle.log.ZeusLogger;
import com.bytedance.pangle.util.MethodUtils;
import com.codec.strings.text.StringDecoder;

import app.util.strings.codec.core.TextDecoder;

public final class NotifyRunnable implements Runnable {
    public final Object lock;

    public NotifyRunnable(Object lock) {
        this.lock = lock;
    }

    @Override
    public void run() {
        try {
            StaticInvoker.setResult(MethodUtils.invokeStaticMethod(StaticInvoker.getTargetClass(),
                    TextDecoder.decode(new byte[]{}, 150)));
        } catch (Exception e) {
            ZeusLogger.errReport(StringDecoder.decode(new byte[]{}, 156),
                    StringDecoder.decode(new byte[]{}, 150), e);
        } finally {
            //通知等待线程
            synchronized (this.lock) {
                this.lock.notify();
            }
        }
    }
}
