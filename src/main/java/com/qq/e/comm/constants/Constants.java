/*
 * Holds constant values: a deprecated key string decoded at class load, and a -1 sentinel for no
 * ECPM.
 */
package com.qq.e.comm.constants;

import text.codec.support.bytes.decode.ByteStringDecoder;

public class Constants {
	public static final class KEYS {
		@Deprecated
		public static final String EXPOSED_CLICK_URL_KEY = ByteStringDecoder.decode(new byte[] {}, 86);
	}

	public static final int NONE_ECPM = -1;
}
