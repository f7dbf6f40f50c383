/*
 * Holds six public display flags, all true by default, that callers read and set directly.
 * toString renders every flag in declaration order, each after its own text label, ending with a
 * closing brace.
 */
package com.bytedance.sdk.openadsdk.core.settings;

import com.encoded.strings.support.StringDecoder;

import runtime.support.strings.codec.internal.StringCodec;
import runtime.support.text.builder.StringBuilders;

public class FeatureSwitches {

  public boolean showTitle = true;
  public boolean showDesc = true;
  public boolean showIcon = true;
  public boolean showClose = true;
  public boolean showSkip = true;
  public boolean showBackground = true;

  @Override
  public String toString() {
    // The chain appends the first five flags with their labels; showBackground and the closing
    // brace go through StringBuilders.appendAndClose instead of the chain.
    return StringBuilders.appendAndClose(new StringBuilder(StringDecoder.decode(new byte[]{}, 184)).append(showTitle)
            .append(StringCodec.decode(new byte[]{}, 213))
            .append(showDesc)
            .append(StringCodec.decode(new byte[]{}, 91)).append(showIcon)
            .append(StringCodec.decode(new byte[]{}, 187))
            .append(showClose)
            .append(StringCodec.decode(new byte[]{}, 201)).append(showSkip)
            .append(StringCodec.decode(new byte[]{}, 214)), showBackground, '}');
  }
}
