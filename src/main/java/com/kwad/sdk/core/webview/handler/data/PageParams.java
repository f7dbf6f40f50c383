/*
 * JSON model describing a web page's size, style, type and ad data. parseJson first lets the base
 * class fill the fields, then, only if pageStyle and pageHeight are both still 0, reads them and
 * isTransparent from a nested object and parses a serialized ad template the way CardData does.
 * Every error is swallowed, so parseJson never throws.
 */
package com.kwad.sdk.core.webview.handler.data;

import androidx.annotation.Nullable;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.model.BaseJsonModel;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.service.ServiceProvider;
import com.kwad.sdk.utils.StringUtils2;

import oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO;

import org.json.JSONException;
import org.json.JSONObject;

@KsJson
public final class PageParams extends BaseJsonModel {
    public AdTemplate adTemplate;
    public int adStyle = -1;
    public long creativeId = -1;
    public WebViewExtraParams pageConfig;
    public int pageHeight;
    public String pageId;
    public int pageStyle;
    public int pageType;
    public int pageWidth;
    public boolean isVisible = true;
    public boolean isTransparent = false;
    @Deprecated
    public boolean isFullScreen = false;
    @Deprecated
    public boolean isOffline = false;
    public boolean isLoaded = false;

    /**
     * Only pageType 1 counts as video; any other value, including the default 0, gives false.
     */
    public final boolean isVideoType() {
        return 1 == this.pageType;
    }

    @Override
    public final void parseJson(@Nullable JSONObject jSONObject) {
        super.parseJson(jSONObject);
        try {
            // Fall back to the nested object and the serialized ad template when the values are still unset
            if (this.pageStyle == 0 && this.pageHeight == 0) {
                // If optJSONObject returns null, or getInt finds no such int, the exception goes
                // to the outer catch, which also skips the template step below; optBoolean instead
                // returns false for a missing key.
                if (jSONObject != null && jSONObject.has(com.OO.OoOO.o.OO.oo0oOoOO(new byte[]{}, 99))) {
                    JSONObject optJSONObject = jSONObject.optJSONObject(oo0oOoOO.oo0oOoOO(new byte[]{}, 101));
                    this.pageStyle = optJSONObject.getInt(com.OO.OoOO.o.OO.oo0oOoOO(new byte[]{}, 123));
                    this.pageHeight = optJSONObject.getInt(com.OO.OoOO.o.OO.oo0oOoOO(new byte[]{}, 207));
                    this.isTransparent = optJSONObject.optBoolean(oo0oOoOO.oo0oOoOO(new byte[]{}, 85));
                }
                // Reached with a null jSONObject, optString throws NullPointerException, which the
                // outer catch absorbs.
                String optString = jSONObject.optString(oo0oOoOO.oo0oOoOO(new byte[]{}, 104));
                if (!StringUtils2.isNullString(optString)) {
                    try {
                        JSONObject templateJson = new JSONObject(optString);
                        AdTemplate adTemplate = new AdTemplate();
                        // The constructor call above has already succeeded here, so a new template
                        // replaces any earlier one before its own parse.
                        this.adTemplate = adTemplate;
                        adTemplate.parseJson(templateJson);
                    } catch (JSONException e) {
                        ServiceProvider.reportSdkCaughtException(e);
                    }
                }
            }
        } catch (Throwable ignored) {
        }
    }
}
