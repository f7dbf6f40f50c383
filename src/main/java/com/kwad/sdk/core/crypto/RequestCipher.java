/*
 * Implements RequestCryptor. Outgoing bodies are gzipped, encrypted with KeyUtils.getKey(0) and
 * Base64-encoded; responses are Base64-decoded, decrypted and gunzipped. Both directions return
 * their input unchanged when an exception escapes. Signing is handed to RequestSigner, and
 * addHeaders puts two common headers, one of them the package name plus the app suffix.
 */
package com.kwad.sdk.core.crypto;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.OO.OoOO.o.OO;
import com.kwad.sdk.service.ServiceProvider;
import com.kwad.sdk.service.api.AppInfoService;
import com.kwad.sdk.utils.AppUtils;
import com.kwad.sdk.utils.KeyUtils;

import java.util.Map;

import oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO;

/**
 * 网络请求加解密
 */
public final class RequestCipher implements RequestCryptor {

	// 包名拼接应用标识，首次获取后缓存
	private static String cachedKey;

	/**
	 * Returns "" without caching it when no context is available, so later calls try again.
	 * Concurrent first calls may each compute and store the same value.
	 */
	private static String getAppKey() {
		if (!TextUtils.isEmpty(cachedKey)) {
			return cachedKey;
		}
		Context context = ServiceProvider.get(AppInfoService.class).getContext();
		if (context == null) {
			return "";
		}
		return cachedKey = context.getPackageName() + AppUtils.getAppSuffix(context);
	}

	/**
	 * 压缩并加密请求体，失败时返回原文
	 *
	 * @param requestBody 请求体
	 * @return 加密后的内容
	 */
	@Override
	public final String getRequestData(String requestBody) {
		try {
			String key = KeyUtils.getKey(0);
			// getBytes() uses the platform default charset. Since encrypt returns an empty array
			// instead of throwing, a cipher failure yields the Base64 of zero bytes, not the
			// original body.
			byte[] compressed = CipherUtils.compress(requestBody.getBytes());
			byte[] encrypted = CipherUtils.encrypt(key.getBytes(oo0oOoOO.oo0oOoOO(new byte[]{}, 237)), compressed);
			return new String(Base64Codec.getEncoder().encode(encrypted), oo0oOoOO.oo0oOoOO(new byte[]{}, 203));
		} catch (Exception e) {
			return requestBody;
		}
	}

	/**
	 * 解密并解压响应，失败时返回原文
	 *
	 * @param encoded 加密内容
	 * @return 响应内容
	 */
	@Override
	public final String getResponseData(String encoded) {
		try {
			String key = KeyUtils.getKey(0);
			// A decrypt failure gives an empty array, which decompress rejects with an
			// IOException, so the catch returns the encoded input.
			byte[] phase1 = CipherUtils.decrypt(key, Base64Codec.getDecoder().decode(encoded.getBytes()));
			byte[] phase2 = CipherUtils.decompress(phase1);
			return new String(phase2, OO.oo0oOoOO(new byte[]{}, 178));
		} catch (Exception e) {
			return encoded;
		}
	}

	@Override
	public final void signRequest(String url, Map<String, String> headers, String body) {
		RequestSigner.addSignature(url, headers, body);
	}

	/**
	 * 请求时设置公共 header
	 *
	 * @param headers HashMap
	 */
	@Override
	public final void addHeaders(@NonNull Map<String, String> headers) {

		headers.put(OO.oo0oOoOO(new byte[]{}, 7), getAppKey());
		headers.put(OO.oo0oOoOO(new byte[]{}, 44), oo0oOoOO.oo0oOoOO(new byte[]{}, 49));
	}
}
