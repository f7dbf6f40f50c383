/*
 * Unpacks render-success messages from RenderSuccessCaller and forwards them to a
 * TTNativeAd.ExpressRenderListener. Only command 142101 is handled, with slots 0 to 3 giving the
 * view, width, height and express flag; other codes and a null listener are ignored and yield
 * null.
 */
package com.bytedance.sdk.openadsdk.bridge.listener;

import android.util.SparseArray;
import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeAd;

import java.util.function.Function;

import support.bridge.api.proto.value.impl.AdListener;

public class RenderListenerFunction implements Function {
  private final TTNativeAd.ExpressRenderListener listener;

  public RenderListenerFunction(TTNativeAd.ExpressRenderListener listener) {
    this.listener = listener;
  }

  @Override
  public Object apply(Object o) {
    // The argument must be a SparseArray or the cast throws ClassCastException.
    return dispatch((SparseArray<Object>)o);
  }

  public Object dispatch(SparseArray<Object> values) {
    if (listener == null)
      return null;


    AdListener.ValueReader valueReader = (AdListener.ValueReader) new AdListener(values).build();
    int cmd = valueReader.intValue(-99999987);

    switch (cmd) {
      case 142101: {
        View view = valueReader.objectValue(0, View.class);
        // Slots 1 and 2 hold boxed floats put there by RenderSuccessCaller, so they are read as
        // floats, not ints.
        float width = valueReader.floatValue(1);
        float height = valueReader.floatValue(2);
        boolean isExpress = valueReader.booleanValue(3);
        listener.onRenderSuccess(view, width, height, isExpress);
        break;
      }
    }

    return null;
  }
}
