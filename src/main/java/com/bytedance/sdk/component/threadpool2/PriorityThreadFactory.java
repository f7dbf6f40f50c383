package com.bytedance.sdk.component.threadpool2;

import com.bytedance.sdk.component.threadpool.ExecutorHolder;
import com.bytedance.sdk.component.x.pool.NamedThreadFactory;

import java.util.concurrent.ThreadFactory;

import strings.codec.cipher.runtime.support.ByteStringDecoder;

/**
 * 优先级线程工厂，按优先级决定是否包装所创建的线程
 */
public class PriorityThreadFactory implements ThreadFactory {


    private final int priority;
    private final ThreadFactory delegate;

    /**
     * Creates a new PriorityThreadFactory
     *
     * @param delegate the factory that creates the threads; a default one is used when null
     * @param priority the priority used to decide whether new threads are wrapped
     */
    public PriorityThreadFactory(ThreadFactory delegate, int priority) {
        if (delegate == null) {
            this.delegate = new NamedThreadFactory(ByteStringDecoder.decode(new byte[]{}, 199));
        } else {
            this.delegate = delegate;
        }
        this.priority = priority;
    }

    @Override
    public Thread newThread(Runnable r) {
        Thread result = this.delegate.newThread(r);
        if (this.shouldWrap()) {
            result = new WrappedThread(result);
        }
        return result;
    }

    public boolean shouldWrap() {
        return ExecutorHolder.INSTANCE.shouldWrapThread(priority);
    }

    public final String getDelegateName() {

        return this.delegate.getClass().getName();
    }
}
