/*
 * Wraps AudioManager focus requests behind a settings switch that is read once at construction.
 * When the switch is off, no listener or manager is created, requestFocus returns -1 and
 * abandonFocus does nothing. Otherwise requestFocus picks the focus API by platform level, and
 * abandonFocus releases through the same API, so a request must come before its matching abandon.
 */
package com.bytedance.sdk.openadsdk.platform;

import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Build;

import com.bytedance.sdk.openadsdk.core.AppContextHolder;

import app.util.strings.codec.core.StringDecoder;

public class AudioFocusHelper {
   /**
    * Read once in the constructor and checked first by both public methods, so false turns the
    * whole helper into a no-op.
    */
   private boolean enabled = false;
   /**
    * Built by requestFocus on API 26 and above and passed back to abandonAudioFocusRequest, so
    * abandoning on those versions depends on an earlier request having set it.
    */
   private AudioFocusRequest focusRequest;
   private AudioManager audioManager;
   /**
    * The callback body is empty, so focus changes are ignored, but the same instance identifies
    * this helper to the pre-26 abandon call.
    */
   private AudioManager.OnAudioFocusChangeListener focusChangeListener;
   private AudioAttributes audioAttributes;

   public void abandonFocus() {
      if (!this.enabled) {
         return;
      }

      if (Build.VERSION.SDK_INT >= 26) {
         if (this.audioManager != null) {

            this.audioManager.abandonAudioFocusRequest(this.focusRequest);
         }
      } else if (this.audioManager != null) {

         this.audioManager.abandonAudioFocus(this.focusChangeListener);
      }
   }

   public int requestFocus() {
      if (!this.enabled) {
         return -1;
      }

      int sdkVersion = Build.VERSION.SDK_INT;

      this.audioAttributes = (new AudioAttributes.Builder()).setUsage(1).setContentType(2).build();

      if (sdkVersion >= 26) {
         // Replaces any earlier request object, so a later abandonFocus releases the most recent
         // request.
         this.focusRequest = (new AudioFocusRequest.Builder(2)).setWillPauseWhenDucked(true).setAcceptsDelayedFocusGain(true).setOnAudioFocusChangeListener(this.focusChangeListener).setAudioAttributes(this.audioAttributes).build();

         if (this.audioManager != null) {

            return this.audioManager.requestAudioFocus(this.focusRequest);
         }
      } else {

         if (this.audioManager != null) {

            return this.audioManager.requestAudioFocus(this.focusChangeListener, 3, 2);
         }
      }

      // Reached only when the manager is null; -1 is also the disabled result, so callers see both
      // cases the same way.
      return -1;
   }

   public AudioFocusHelper() {
      // Listener and manager stay null when disabled; the enabled checks in both methods keep them
      // from being used.
      this.enabled = AppContextHolder.getSettings().isAudioFocusEnabled();

      if (this.enabled) {
         this.focusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
            @Override
            public void onAudioFocusChange(int focusChange) {
            }
         };
         this.audioManager = (AudioManager) AppContextHolder.getContext().getSystemService(StringDecoder.decode(new byte[]{}, 195));
      }
   }
}
