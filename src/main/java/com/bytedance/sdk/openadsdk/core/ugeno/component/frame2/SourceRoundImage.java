/*
 * Maps a fixed set of source keys to replacement strings for a round image widget.
 */
package com.bytedance.sdk.openadsdk.core.ugeno.component.frame2;

import android.content.Context;

import com.bytedance.adsdk.ugeno.widget.icon.RoundImageBase;
import com.strings.codec.primary.StringDecoder;

import textcodec.runtime.decoding.impl.secondary.SecondaryStringDecoder;

public class SourceRoundImage extends RoundImageBase {

  public SourceRoundImage(Context context) {
    super(context);
  }

  /**
   * The keys are compared in order and the first match wins. A null src throws
   * NullPointerException, so callers must pass a non-null value.
   */
  @Override
  public String resolveSource(String src) {
    if (src.equals(StringDecoder.decode(new byte[]{}, 12))) {
      return SecondaryStringDecoder.decode(new byte[]{}, 112);
    }
    if (src.equals(StringDecoder.decode(new byte[]{}, 218))) {
      return StringDecoder.decode(new byte[]{}, 91);
    }
    if (src.equals(StringDecoder.decode(new byte[]{}, 253))) {
      return SecondaryStringDecoder.decode(new byte[]{}, 253);
    }
    if (src.equals(StringDecoder.decode(new byte[]{}, 116))) {
      return StringDecoder.decode(new byte[]{}, 176);
    }
    if (src.equals(StringDecoder.decode(new byte[]{}, 141))) {
      return SecondaryStringDecoder.decode(new byte[]{}, 96);
    }
    // Any unrecognised key resolves to an empty string.
    return "";
  }
}
