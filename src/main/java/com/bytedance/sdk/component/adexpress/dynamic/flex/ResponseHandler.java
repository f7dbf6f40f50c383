/*
 * Turns the data carried by an ElementParser into a LayoutNode and hands it to the RenderListener
 * given through setListener. handleRequest picks the thread. buildLayout parses several fields of
 * the parser's data, some of them stored as JSON text, feeds them to a TemplateParser, and
 * measures with the parser's width and height. setListener has to be called before a request,
 * because the listener is read once the layout is ready.
 */
package com.bytedance.sdk.component.adexpress.dynamic.flex;

import com.OO.OoOO.o.OO;
import com.bytedance.sdk.component.adexpress.dynamic.model.LayoutNode;
import com.bytedance.sdk.component.adexpress.dynamic.render.RenderListener;
import com.bytedance.sdk.component.adexpress.image.ExecutorHelper;
import com.bytedance.sdk.component.adexpress.timeout.ElementParser;
import com.bytedance.sdk.component.thread.NamedRunnable;
import com.bytedance.sdk.component.utils.LogUtils;

import oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO;

import org.json.JSONObject;

public class ResponseHandler implements RequestHandler {

    /**
     * Read inside buildLayout, which may run on an executor thread rather than the thread that set
     * it.
     */
    private RenderListener listener;
    private void buildLayout(ElementParser elementParser) {
        LayoutNode layoutNode;
        try {
            JSONObject jSONObject = elementParser.getData();
            // Two of the fields are JSON text rather than nested objects, so they are parsed here.
            // An empty or malformed string throws JSONException, which the outer catch logs, and
            // the listener is then never called.
            String string = jSONObject.optString(oo0oOoOO.oo0oOoOO(new byte[]{}, 81));
            JSONObject jSONObject1 = new JSONObject(string);
            JSONObject optJSONObject = jSONObject.optJSONObject(oo0oOoOO.oo0oOoOO(new byte[]{}, 210));
            JSONObject optJSONObject2 = jSONObject.optJSONObject(OO.oo0oOoOO(new byte[]{}, 235));
            JSONObject jSONObject2 = new JSONObject(jSONObject.optString(OO.oo0oOoOO(new byte[]{}, 157)));
            TemplateParser templateParser = new TemplateParser(jSONObject1, optJSONObject, optJSONObject2, jSONObject2);
            // optJSONObject supplies two of the measure arguments and the text data below. If that
            // section is absent, the call on it throws, and the whole build is logged and dropped.
            layoutNode = templateParser.measure(elementParser.getWidth(), elementParser.getHeight(), optJSONObject.optDouble(oo0oOoOO.oo0oOoOO(new byte[]{}, 176)), optJSONObject.optString(OO.oo0oOoOO(new byte[]{}, 133)), elementParser);
            try {
                // Text setup is optional: a missing or malformed field leaves the node as
                // measured, and the node still reaches the listener.
                JSONObject jsonObject = new JSONObject(optJSONObject.optString(OO.oo0oOoOO(new byte[]{}, 237)));
                layoutNode.setText(jsonObject.optString(OO.oo0oOoOO(new byte[]{}, 155)));
                layoutNode.parseIndexedTexts(jsonObject.optJSONArray(OO.oo0oOoOO(new byte[]{}, 172)));
            } catch (Throwable th) {
                // failures here are ignored
            }
            // Listener exceptions, including those from a null listener, are caught and logged
            // here, so they never reach the outer handler.
            try {
                this.listener.onLayoutReady(layoutNode);
            } catch (Exception e) {
                LogUtils.logException(e);
            }
        } catch (Exception e2) {
            LogUtils.logException(e2);
        }
    }

    @Override
    public void setListener(RenderListener listener) {
        this.listener = listener;
    }

    @Override
    public void handleRequest(final ElementParser elementParser) {
        // mode 1 builds on the calling thread, otherwise on the executor
        if (elementParser.getRenderMode() == 1) {
            buildLayout(elementParser);
        } else {
            // In other modes buildLayout runs through ExecutorHelper, so the listener is called
            // off the caller's thread. The runnable captures elementParser for that later run.
            ExecutorHelper.execute(new NamedRunnable(oo0oOoOO.oo0oOoOO(new byte[]{}, 220)) {
                @Override
                public void run() {
                    ResponseHandler.this.buildLayout(elementParser);
                }
            }, 5);
        }
    }
}
