/*
 * Holds one static string, decoded once by StringDecoder at class load.
 */
package com.qq.e.comm.constants;

import com.text.codec.decode.StringDecoder;

public class Sig {
	public static String ASSET_PLUGIN_SIG = StringDecoder.decode(new byte[] {}, 145);
}
