/*
 * Turns a script call into a typed model: handle parses the argument string as JSON into a
 * TkCallInfo and passes it to handleParsed, the only method here that is not final, whose default
 * body does nothing. If the JSON is malformed, the error is printed and handleParsed is not
 * called. The callback argument is not used, and onDestroy has no state to release.
 */
package com.kwad.components.core.webview.tachikoma.handlers;

import androidx.annotation.NonNull;

import com.kwad.components.core.webview.tachikoma.models.TkCallInfo;
import com.kwad.sdk.core.webview.model.JsCallback;
import com.kwad.sdk.core.webview.model.JsHandler;

import obfuscated.strings.runtime.decode.impl.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class AbstractTkHandler implements JsHandler {

    /**
     * 处理对应的脚本调用
     * @param varable 脚本调用的参数
     * @param jsCallback JavaScript回调接口
     */
    @Override
    public final void handle(String varable, @NonNull JsCallback jsCallback) {
        // A new model is made for each call, so nothing carries over from one call to the next.
        TkCallInfo model = new TkCallInfo();
        try {
            model.parseJson(new JSONObject(varable));
            handleParsed(model);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 脚本参数解析完成后的回调
     * @param model 脚本调用参数解析后的模型
     */
    public void handleParsed(TkCallInfo model) {

    }

    /**
     * 对应的脚本调用名
     * @return 对应的脚本调用名
     */
    @NonNull
    @Override
    public final String getKey() {
        return StringDecoder.decode(new byte[]{}, 238);
    }

    /**
     * 销毁时调用的方法
     */
    @Override
    public final void onDestroy() {

    }

}
