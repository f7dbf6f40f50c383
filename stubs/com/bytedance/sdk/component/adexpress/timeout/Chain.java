// Stand-in for the missing part of the ad SDK: the chain of renderers that load an express ad;
// a renderer that fails hands on to the next. The SDK core builds it.
package com.bytedance.sdk.component.adexpress.timeout;

public interface Chain {
    boolean isFinished();

    void setFinished(boolean finished);

    LoadListener getListener();

    boolean hasNext(LoadController current);

    void proceed(LoadController current);
}
