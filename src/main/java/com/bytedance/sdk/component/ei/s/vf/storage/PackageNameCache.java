/*
 * Builds a path string by appending the package name to a decoded prefix and passing the result
 * through BuilderCipher. Static fields hold a default set when the class loads and the most recent
 * value.
 */
package com.bytedance.sdk.component.ei.s.vf.storage;

import com.bytedance.sdk.component.stats.api.ContextSource;
import com.guard.text.codec.StringDecoder;

import shield.strings.builder.codec.BuilderCipher;
import shield.strings.plain.codec.impl.StringCipher;

public class PackageNameCache {
  private static String packageName = StringCipher.decode(new byte[]{}, 243);
  private static String packagePath =
      BuilderCipher.appendDecodedOnly(new byte[]{}, 2, new StringBuilder(
          StringDecoder.decode(new byte[]{}, 98)).append(packageName));

  public static String getPackagePath(ContextSource contextSource) {
    // Without a context, the path computed last, or the class-load default, is returned unchanged.
    if (contextSource.getContext() != null) {
      packageName = contextSource.getContext().getPackageName();
      StringBuilder builder =
          new StringBuilder(StringCipher.decode(new byte[]{}, 155)).append(packageName);
      packagePath = BuilderCipher.appendDecodedOnly(new byte[]{}, 51, builder);
    }
    return packagePath;
  }
}
