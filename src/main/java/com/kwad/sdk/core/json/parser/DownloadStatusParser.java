/*
 * Copies a download status model's five numeric fields to and from a JSONObject. parseJson and
 * toJson cast the model and hand it to a private reader or writer. The reader uses optInt/optLong,
 * so a missing or non-numeric key becomes 0, and the writer emits only non-zero fields, so a 0
 * comes back from a round trip as 0.
 */
package com.kwad.sdk.core.json.parser;

import com.stringguard.runtime.decoder.StringDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.utils.JsonUtils;

import textguard.runtime.cipher.support.impl.TextDecoder;

import org.json.JSONObject;

public final class DownloadStatusParser implements JsonParser2
{
	@Override
	public final void parseJson(JsonModel object, JSONObject serializedObject)
	{
        // The cast throws ClassCastException if a model of any other type is passed.
        readDownloadStatus((com.kwad.components.core.webview.jshandler.AppDownloadHandler.DownloadStatus)object, serializedObject);
    }

	@Override
	public final JSONObject toJson(JsonModel object, JSONObject serializedObject)
	{
        return writeDownloadStatus((com.kwad.components.core.webview.jshandler.AppDownloadHandler.DownloadStatus)object, serializedObject);
    }

	 private static void readDownloadStatus(com.kwad.components.core.webview.jshandler.AppDownloadHandler.DownloadStatus status, JSONObject json)
	{
        // A null JSON leaves every field of the status unchanged rather than zeroing it.
        if (json == null) {
            return;
        } else {
            status.status = json.optInt(TextDecoder.decode(new byte[]{}, 104));
            status.progress = json.optInt(TextDecoder.decode(new byte[]{}, 26));
            status.soFarBytes = json.optLong(StringDecoder.decode(new byte[]{}, 86));
            status.totalBytes = json.optLong(TextDecoder.decode(new byte[]{}, 179));
            status.flag = json.optInt(TextDecoder.decode(new byte[]{}, 200));
        }
    }

	private static JSONObject writeDownloadStatus(com.kwad.components.core.webview.jshandler.AppDownloadHandler.DownloadStatus status, JSONObject json)
	{
        if (json == null) {
            // When the caller supplies an object, the keys are added to it and that same instance
            // is returned; only a null argument gets a fresh one.
            json = new JSONObject();
        }

        // Zero is skipped because the reader's default is also 0: status 0 writes nothing and
        // reads back as 0.
        if (status.status != 0) {
            JsonUtils.putValue(json, TextDecoder.decode(new byte[]{}, 24), status.status);
        }

        if (status.progress != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 178), status.progress);
        }

        if (status.soFarBytes != 0L) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 114), status.soFarBytes);
        }

        if (status.totalBytes != 0L) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 50), status.totalBytes);
        }

        if (status.flag != 0) {
            JsonUtils.putValue(json, TextDecoder.decode(new byte[]{}, 194), status.flag);
        }

        return json;
    }
}
