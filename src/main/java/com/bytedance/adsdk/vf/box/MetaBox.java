/*
 * Type marker with no fields; its whole body is skipped by the base parse.
 */
package com.bytedance.adsdk.vf.box;

import com.strings.codec.runtime.StringDecoder;

public class MetaBox extends Box {
    public static final int TYPE = Box.fourCc(StringDecoder.decode(new byte[]{}, 233));
}
