/*
 * Shows a toast with a config's cache strategy, but only when isDebugEnabled and the SDK debug
 * flag are both true.
 */
package com.kwad.components.core.cache;

import com.kwad.sdk.components.ComponentProvider;
import com.kwad.sdk.components.DevelopMangerComponents;
import com.kwad.sdk.SdkEnvironment;
import com.kwad.sdk.service.ServiceProvider;
import com.kwad.sdk.utils.ToastUtils;

import app.util.codec.strings.decode.TextDecoder;

public final class DebugToaster {
   /**
    * Checks both gates in order before toasting with the shared app context.
    */
   private static void showToast(String message) {
      if (isDebugEnabled()) {
         if (SdkEnvironment.getInstance().isDebug()) {
            ToastUtils.showToast(ServiceProvider.getContext(), message);
         }
      }
   }

   /**
    * Appends the config's cache strategy number to a decoded prefix; a null config throws.
    */
   public static void showEntryCount(CacheConfig config) {
      int strategy = config.getCacheStrategy();
      showToast((new StringBuilder(TextDecoder.decode(new byte[0], 239))).append(strategy).toString());
   }

   // Always reports debug mode as off
   public static boolean isDebugEnabled() {
      DevelopMangerComponents components = (DevelopMangerComponents)ComponentProvider.get(DevelopMangerComponents.class);
      if (components == null) {
      }
      return false;
   }
}
