/*
 * Decides how a WebView resource request made by an ad template is answered. intercept classifies
 * the URL, serves image-type URLs and URLs that match one of the model's images from local storage
 * through buildResponse, and passes everything else to the caller's InterceptCallback. The
 * callback both gates the image-list match, through shouldIntercept, and supplies the fallback
 * response.
 */
package com.bytedance.sdk.openadsdk.core.nativeexpress.intercept;

import android.text.TextUtils;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.bytedance.sdk.component.adexpress.image.ResourceTypes;
import com.bytedance.sdk.component.adexpress.template.cache.CacheResponse;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.openadsdk.core.settings.AdImage;
import com.bytedance.sdk.openadsdk.core.settings.AdModel;
import com.bytedance.sdk.openadsdk.network.OfflineResources;
import com.strings.codec.runtime.StringDecoder;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import text.codec.runtime.core.decode.TextDecoder;

/**
 * 资源拦截器。根据广告模型与回调决定 WebView 资源请求的响应。
 */
public final class ResourceInterceptor {

    /**
     * 执行资源拦截。
     *
     * @param view          调用的WebView
     * @param model         广告模版实体
     * @param url           要加载的资源地址
     * @param interceptCall 一些操作标记与回调。参考接口类
     * @return 封装好的响应实体；无法处理时为 null。
     */
    public static CacheResponse intercept(WebView view, AdModel model, String url, InterceptCallback interceptCall) {

        // An empty URL returns null before the callback is consulted at all.
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        // get type of this resource.
        ResourceTypes.ResponseType type = ResourceTypes.getResourceType(url);

        // The model's image list is searched only when a callback exists and shouldIntercept
        // returns true; image-type URLs bypass this gate.
        boolean allow = interceptCall != null && interceptCall.shouldIntercept();

        AdImage creative = null;

        if (type != ResourceTypes.ResponseType.IMAGE && allow && model != null) {
            for (AdImage crt : model.getImages()) {
                if (!TextUtils.isEmpty(crt.getUrl()) && !TextUtils.isEmpty(url)) {
                    String temp = crt.getUrl();
                    // Both the stored image URL and the requested URL have a matching leading
                    // prefix rewritten before the exact comparison, so URLs that differ only in
                    // that prefix still match. The first match wins.
                    if (temp.startsWith(StringDecoder.decode(new byte[]{}, 234))) {
                        temp = temp.replaceFirst(TextDecoder.decode(new byte[]{}, 166), StringDecoder.decode(new byte[]{}, 93));
                    }
                    String compareUrl = url;
                    if (compareUrl.startsWith(TextDecoder.decode(new byte[]{}, 108))) {
                        compareUrl = compareUrl.replaceFirst(StringDecoder.decode(new byte[]{}, 217), StringDecoder.decode(new byte[]{}, 5));
                    }
                    if (compareUrl.equals(temp)) {
                        creative = crt;
                        break;
                    }
                }
            }
        }


        // Image-type URLs always get a response built from the path that NativeExpressJson returns
        // for this model and URL, even when the callback is null or declines.
        if (type == ResourceTypes.ResponseType.IMAGE) {
            CacheResponse retWich = new CacheResponse();
            retWich.setType(5);
            retWich.setResponse(buildResponse(url, NativeExpressJson.getParamValue(model, url)));
            return retWich;
        }

        if (creative != null) {
            CacheResponse ret = new CacheResponse();
            // A matched model image is served from its saved local path.
            ret.setResponse(buildResponse(url, creative.getSavedPath()));
            ret.setType(5);
            return ret;
        }

        // Everything else goes to the callback along with the resolved type; without a callback
        // the result is null.
        return interceptCall == null ? null : interceptCall.handleRequest(url, type, "");


    }

    /**
     * Opens the resource through OfflineResources using the URL and the local path, then wraps the
     * stream in an image-typed WebResourceResponse with one extra header. It returns null when the
     * URL is empty or no stream opens. A thrown error is logged, and whatever response was built
     * before it is returned.
     */
    private static WebResourceResponse buildResponse(String url, String savedImagePath) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        WebResourceResponse webResourceResponse = null;
        try {
            InputStream inputStream = OfflineResources.openStream(url, savedImagePath);
            if (inputStream != null) {
                webResourceResponse = new WebResourceResponse(ResourceTypes.ResponseType.IMAGE.getType(), TextDecoder.decode(new byte[]{}, 227), inputStream);
                Map<String, String> headerMap = webResourceResponse.getResponseHeaders();
                // A fresh response may report null headers, so a new map is created before the
                // header is added.
                if (headerMap == null) {
                    headerMap = new HashMap<>();
                }
                headerMap.put(StringDecoder.decode(new byte[]{}, 142), TextDecoder.decode(new byte[]{}, 23));
                webResourceResponse.setResponseHeaders(headerMap);

            }
        } catch (Throwable e) {
            LogUtils.logError(TextDecoder.decode(new byte[]{}, 118), StringDecoder.decode(new byte[]{}, 54), e);
        }
        return webResourceResponse;
    }

    /**
     * shouldIntercept gates matching against the model's images, and handleRequest produces the
     * response for any URL that intercept does not serve itself.
     */
    public interface InterceptCallback {
        boolean shouldIntercept();

        CacheResponse handleRequest(String url, ResourceTypes.ResponseType type, String from);
    }
}
