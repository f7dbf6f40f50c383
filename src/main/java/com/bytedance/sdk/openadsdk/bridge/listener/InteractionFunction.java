/*
 * Receives interaction messages from InteractionCaller and calls the matching
 * TTNativeAd.AdInteractionListener method. The command at key -99999987 selects click (141101),
 * creative click (141102) or show (141103). The view is read from slot 0, and the ad info object
 * is read untyped, wrapped with ValueBridge.wrap and handed to the listener as a NativeAdProxy.
 */
package com.bytedance.sdk.openadsdk.bridge.listener;

import android.util.SparseArray;
import android.view.View;

import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.core.bridge.wrapper.NativeAdProxy;
import com.bytedance.sdk.openadsdk.core.bridge.wrapper.ValueBridge;

import java.util.function.Function;

import support.bridge.api.proto.value.impl.AdListener;

public class InteractionFunction implements Function {
  private final ValueSet values;
  private final TTNativeAd.AdInteractionListener listener;

  public InteractionFunction(TTNativeAd.AdInteractionListener listener) {
    this.listener = listener;
    this.values = AdListener.DEFAULT_VALUES;
  }

  @Override
  public Object apply(Object o) {
    // Throws ClassCastException when given anything but a SparseArray.
    return dispatch((SparseArray<Object>)o);
  }

  public Object dispatch(SparseArray<Object> values) {
    // A missing listener returns before the message is parsed at all.
    if (listener == null)
      return null;


    AdListener.ValueReader valueReader = (AdListener.ValueReader) new AdListener(values).build();
    int cmd = valueReader.intValue(-99999987);

    switch (cmd) {
      case 141101: {
        View view = valueReader.objectValue(0, View.class);
        // A fresh proxy is built for each event, so the listener never receives the same instance
        // twice.
        NativeAdProxy adInfo = new NativeAdProxy(ValueBridge.wrap((Object)valueReader.objectValue(1, Object.class)));
        listener.onAdClicked(view, adInfo);
        break;
      }
      case 141102: {
        View view = valueReader.objectValue(0, View.class);
        NativeAdProxy adInfo = new NativeAdProxy(ValueBridge.wrap((Object)valueReader.objectValue(1, Object.class)));
        listener.onAdCreativeClick(view, adInfo);
        break;
      }
      case 141103: {
        // Show carries no view, so its ad info is at slot 0 rather than slot 1.
        NativeAdProxy adInfo = new NativeAdProxy(ValueBridge.wrap((Object)valueReader.objectValue(0, Object.class)));
        listener.onAdShow(adInfo);
        break;
      }
    }

    // Every path returns null, and unknown codes are ignored.
    return null;
  }
}
