/*
 * Receives easy-play widget messages built by EasyPlayWidgetCaller and turns each into a call on a
 * TTNativeAd.EasyPlayWidgetListener. apply casts its argument to a SparseArray, and dispatch reads
 * the command code at key -99999987 and routes to the matching listener method.
 */
package com.bytedance.sdk.openadsdk.bridge.listener;

import android.util.SparseArray;

import com.bytedance.sdk.openadsdk.TTNativeAd;

import java.util.function.Function;

import support.bridge.api.proto.value.impl.AdListener;

import org.json.JSONObject;

public class EasyPlayWidgetFunction implements Function {
  private final TTNativeAd.EasyPlayWidgetListener listener;

  public EasyPlayWidgetFunction(TTNativeAd.EasyPlayWidgetListener listener) {
    this.listener = listener;
  }

  @Override
  public Object apply(Object o) {
    // This is an unchecked cast, so an argument that isn't a SparseArray throws
    // ClassCastException.
    return dispatch((SparseArray<Object>)o);
  }

  public Object dispatch(SparseArray<Object> values) {
    // Without a listener nothing is read and every command returns null.
    if (listener == null)
      return null;


    AdListener.ValueReader valueReader = (AdListener.ValueReader) new AdListener(values).build();
    int cmd = valueReader.intValue(-99999987);

    switch (cmd) {
      case 144101: {
        JSONObject info = valueReader.objectValue(0, JSONObject.class);
        listener.onInfo(info);
        break;
      }
      case 144102: {
        // This is the only command that yields a value; the others reach the final null, as does
        // any unknown code.
        return listener.getEstimatedInteractionArea();
      }
      case 144103: {
        JSONObject info = valueReader.objectValue(0, JSONObject.class);
        listener.onCanRenderSuccess(info);
        break;
      }
      case 144104: {
        JSONObject info = valueReader.objectValue(0, JSONObject.class);
        listener.onCanRenderFail(info);
        break;
      }
      case 144105:
        listener.onClose();
        break;
    }

    return null;
  }
}
