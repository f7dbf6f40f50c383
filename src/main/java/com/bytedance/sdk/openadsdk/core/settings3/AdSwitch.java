/*
 * Holds an int of packed 4-bit signed fields and acts on them and on remote config. getValueAt
 * decodes one field; getBaseValue, getFirstValue and getSecondValue read offsets 0, 4 and 8, and
 * getValueByKey picks one of them by a decoded key. applyConfig walks four entries of the config
 * JSON and, through applyEntry and compareWithOp, calls ServiceBridge.invokeRemoteVoid when the
 * version conditions hold. The two-argument constructor also schedules a task that, 5 seconds
 * later, preloads ads through FrequencyLimiter when the offset-4 field equals 5.
 */
package com.bytedance.sdk.openadsdk.core.settings3;

import com.shield.strings.codec.StringDecoder;
import com.bytedance.sdk.component.thread.NamedRunnable;
import com.bytedance.sdk.component.utils.HandlerHolder;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.openadsdk.core.AppContextHolder;
import com.bytedance.sdk.openadsdk.core.live.filter.FrequencyLimiter;
import com.bytedance.sdk.openadsdk.platform.ServiceBridge;
import com.bytedance.sdk.openadsdk.platform.TaskExecutor;

import guard.runtime.strings.decode.core.ByteStringDecoder;

import org.json.JSONObject;

public class AdSwitch {
  /**
   * Bits 0–3, 4–7 and 8–11 are read as fields, each a 3-bit magnitude plus a sign bit.
   */
  private final int flags;

  public AdSwitch(int flags) {
    this.flags = flags;
  }

  public AdSwitch(int flags, boolean delayCheck) {
    this.flags = flags;
    // The check runs 5000 ms after construction through the shared handler, not immediately.
    HandlerHolder.getHandler().postDelayed(new Runnable() {
      @Override
      public void run() {
        scheduleCheck(AdSwitch.this);
      }
    }, 5000L);
  }

  public static void scheduleCheck(AdSwitch switchConfig) {
    switchConfig.notifyCheck();
  }

  private void notifyCheck() {
    // The flag check runs inside a named task submitted to TaskExecutor.
    TaskExecutor.submit(new NamedRunnable(StringDecoder.decode(new byte[]{}, 104)) {
      @Override
      public void run() {
        final int firstValue = getFirstValue();
        if (firstValue == 5) {
          FrequencyLimiter.preloadAd();
        }
      }
    });
  }

  public void applyConfig() {
    JSONObject configJson = AppContextHolder.getInstance().getConfigJson();
    // Without a config JSON there is nothing to apply.
    if (configJson == null) {
      return;
    }
    // One try covers all four entries, so an exception in one skips the entries after it. The
    // third argument of each call serves applyEntry as the bit offset for mode -1.
    try {
      applyEntry(configJson, StringDecoder.decode(new byte[]{}, 125), 4, true);
      applyEntry(configJson, ByteStringDecoder.decode(new byte[]{}, 172), 8, true);
      applyEntry(configJson, StringDecoder.decode(new byte[]{}, 4), 0, true);
      // Only this entry passes false, so in mode 5 it acts only when the SDK int exceeds the
      // cached int.
      applyEntry(configJson, ByteStringDecoder.decode(new byte[]{}, 176), 0, false);
    } catch (Throwable e) {
      LogUtils.logError(ByteStringDecoder.decode(new byte[]{}, 9), e);
    }
  }

  public int getSecondValue() {
    return getValueAt(8);
  }

  public int getFirstValue() {
    return getValueAt(4);
  }

  @Override
  public String toString() {
    return String.valueOf(flags);
  }

  // Reads a 4-bit field at the given offset: low 3 bits are the value, the 4th bit is the sign
  public int getValueAt(int offset) {
    // Bits above the field remain after the shift but are masked off below. Example: flags 0xD0 at
    // offset 4 gives 0xD, a magnitude of 5 with the sign bit set, so the result is -5.
    int flags = this.flags >> offset;
    int value = flags & 7;
    // A zero magnitude returns the default 2 whatever the sign bit, so results are -7..-1 or 1..7,
    // with 2 also standing for an empty field.
    if (value == 0) return getDefaultValue();
    int negFlag = flags & 8;
    if (negFlag >> 3 == 1) {
      return -value;
    }
    return value;
  }

  public int getBaseValue() {
    return getValueAt(0);
  }

  public int getValueByKey(String str) {
    if (ByteStringDecoder.decode(new byte[]{}, 211).equals(str)) {
      // With the app-wide switch off, this key yields 4 regardless of the flags.
      if (!AppContextHolder.getInstance().isSwitchEnabled()) return 4;
      return getFirstValue();
    } else if (StringDecoder.decode(new byte[]{}, 251).equals(str)) {
      return getSecondValue();
    } else {
      // Any key not recognized, including null, gets the default 2.
      return StringDecoder.decode(new byte[]{}, 1).equals(str) ? getBaseValue() : getDefaultValue();
    }
  }

  public int getDefaultValue() {
    return 2;
  }

  private void applyEntry(JSONObject jsonObject, String str, int defaultValue, boolean async) {
    final JSONObject jsonObject2 = jsonObject.optJSONObject(str);
    if (jsonObject2 == null) return;
    // The entry's mode defaults to 2, which, like any value other than 5 or -1, does nothing.
    int isAsync = jsonObject2.optInt(ByteStringDecoder.decode(new byte[]{}, 178), 2);
    if (isAsync == 5) {
      final int appInt = ServiceBridge.getAppInt(str);
      final int sdkInt = ServiceBridge.getSdkInt(str);
      final int cacheInt = ServiceBridge.getCacheInt(str);
      // A true async flag skips the version check; otherwise the SDK int must exceed the cached
      // int.
      if (async || sdkInt > cacheInt) {
        // Operators and thresholds come from the entry, with decoded default operators and
        // thresholds of 0, and both the app and SDK comparisons must pass.
        final String appCond = jsonObject2.optString(StringDecoder.decode(new byte[]{}, 15), ByteStringDecoder.decode(new byte[]{}, 60));
        final String sdkCond = jsonObject2.optString(ByteStringDecoder.decode(new byte[]{}, 3), ByteStringDecoder.decode(new byte[]{}, 89));
        final int appValue = jsonObject2.optInt(StringDecoder.decode(new byte[]{}, 63), 0);
        final int sdkValue = jsonObject2.optInt(ByteStringDecoder.decode(new byte[]{}, 136), 0);
        if (compareWithOp(appInt, appValue, appCond) && compareWithOp(sdkInt, sdkValue, sdkCond)) {
          ServiceBridge.invokeRemoteVoid(str);
        }
      }
    } else if (isAsync == -1) {
      // Here defaultValue is used as a bit offset into flags, and the field at that offset must
      // equal 5.
      if (getValueAt(defaultValue) == 5) {
        final int sdkInt2 = ServiceBridge.getSdkInt(str);
        final int cacheInt2 = ServiceBridge.getCacheInt(str);
        if (sdkInt2 > cacheInt2) {
          ServiceBridge.invokeRemoteVoid(str);
        }
      }
    }
  }

  // Compares i with i2 using the operator given in str
  private boolean compareWithOp(int i, int i2, String str) {
    // The hash narrows the candidates and equals confirms the match. An operator that matches
    // nothing keeps opCode at -1, and the last branch then returns false.
    int hash = str.hashCode();
    int opCode = -1;
    switch (hash) {
      case 60:
        if (str.equals(ByteStringDecoder.decode(new byte[]{}, 6))) {
          opCode = 1;
        }
        break;
      case 61:
        if (str.equals(ByteStringDecoder.decode(new byte[]{}, 245))) {
          opCode = 2;
        }
        break;
      case 62:
        if (str.equals(ByteStringDecoder.decode(new byte[]{}, 85))) {
          opCode = 0;
        }
        break;
      case 1952:
        if (str.equals(StringDecoder.decode(new byte[]{}, 97))) {
          opCode = 3;
        }
        break;
      case 1983:
        if (str.equals(ByteStringDecoder.decode(new byte[]{}, 71))) {
          opCode = 4;
        }
        break;
      case 1921:
        if (str.equals(StringDecoder.decode(new byte[]{}, 181))) {
          opCode = 5;
        }
        break;
    }
    if (opCode == 0) {
      return i > i2;
    } else if (opCode == 1) {
      return i < i2;
    } else if (opCode == 2 || opCode == 3) {
      return i == i2;
    } else if (opCode == 4) {
      return i >= i2;
    } else {
      return opCode == 5 && i <= i2;
    }
  }
}
