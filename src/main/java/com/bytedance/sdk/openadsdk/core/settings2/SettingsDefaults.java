/*
 * Static defaults shared by the settings classes: SettingsEntry falls back to the timeout and
 * enabled flag. Neither numeric field is assigned here, so they stay 0 and false until other code
 * sets them.
 */
package com.bytedance.sdk.openadsdk.core.settings2;

import com.strings.codec.runtime.StringDecoder;

import textcodec.shared.strings.decode.impl.TextDecoder;

public class SettingsDefaults {
	public static int defaultTimeout;
	public static boolean defaultEnabled;
	public static String primaryKey = StringDecoder.decode(new byte[]{-95}, 178);
	public static String secondaryKey = StringDecoder.decode(new byte[]{-31}, 170);
	public static String tertiaryKey = TextDecoder.decode(new byte[]{}, 13);
	public static String quaternaryKey = TextDecoder.decode(new byte[]{}, 158);
}
