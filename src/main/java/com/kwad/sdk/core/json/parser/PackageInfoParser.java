/*
 * Converts a package-info model holding an app name and a package name to and from a JSONObject.
 * The reader turns missing keys and explicit JSON nulls into empty strings. The writer skips null
 * or empty names, so an empty name round-trips as an absent key and reads back as "".
 */
package com.kwad.sdk.core.json.parser;

import com.stringguard.runtime.decoder.StringDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.utils.JsonUtils;

import textguard.runtime.cipher.support.impl.TextDecoder;

import org.json.JSONObject;

public final class PackageInfoParser implements JsonParser2
{
	@Override
	public final void parseJson(JsonModel object, JSONObject serializedObject)
	{
        readPackageInfo((com.kwad.components.core.webview.jshandler.AppDownloadHandler.PackageInfo)object, serializedObject);
    }

	@Override
	public final JSONObject toJson(JsonModel object, JSONObject serializedObject)
	{
        return writePackageInfo((com.kwad.components.core.webview.jshandler.AppDownloadHandler.PackageInfo)object, serializedObject);
    }

	 private static void readPackageInfo(com.kwad.components.core.webview.jshandler.AppDownloadHandler.PackageInfo packageInfo, JSONObject json)
	{
        // A null JSON leaves both names unchanged.
        if (json == null) {
            return;
        } else {
            packageInfo.appName = json.optString(StringDecoder.decode(new byte[]{}, 47));
            // optString returns the text "null" for a JSON null value, so without this check a
            // null name would read as that four-letter string.
            if (JSONObject.NULL.toString().equals(packageInfo.appName)) {
                packageInfo.appName = "";
            }

            packageInfo.packageName = json.optString(TextDecoder.decode(new byte[]{}, 142));
            if (JSONObject.NULL.toString().equals(packageInfo.packageName)) {
                packageInfo.packageName = "";
            }

        }
    }

	private static JSONObject writePackageInfo(com.kwad.components.core.webview.jshandler.AppDownloadHandler.PackageInfo packageInfo, JSONObject json)
	{
        // A non-null argument is filled in place and returned; only null gets a new object.
        if (json == null) {
            json = new JSONObject();
        }

        // A null or empty name is left out, matching the reader's "" default for a missing key.
        if (packageInfo.appName != null && !packageInfo.appName.equals("")) {
            JsonUtils.putValue(json, TextDecoder.decode(new byte[]{}, 182), packageInfo.appName);
        }

        if (packageInfo.packageName != null && !packageInfo.packageName.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 211), packageInfo.packageName);
        }

        return json;
    }
}
