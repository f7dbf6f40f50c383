// Stand-in for AdLogReporter of the Kuaishou ad SDK (com.kwad), which is not served: a model that the
// SDK reads from JSON and writes back; fields as the tree's JSON parsers read and write them.
package com.kwad.sdk.core.adlog;

import com.kwad.sdk.core.adlog.payload.AdLogBuilder;
import org.json.JSONObject;
import com.kwad.sdk.core.response.model.BaseJsonModel;
import com.kwad.sdk.core.response.model.AdTemplate;

public class AdLogReporter {

    public static class ResultStatus extends BaseJsonModel {
        public int code;
        public String msg;
    }

    // The SDK's ad log server is not rebuilt: the reports below send nothing.
    public static void reportRewardVerified(AdTemplate adTemplate, boolean neoScan) {
    }

    public static void reportBackground(AdTemplate adTemplate, String reason, int type) {
    }

    public static void reportEvent(AdTemplate adTemplate, String event, int type, Object extra) {
    }

    public static void reportResult(AdTemplate adTemplate, int result) {
    }

    public static void reportAdAction(AdTemplate adTemplate, int action, Object extra) {
    }

    public static void reportShow(AdTemplate adTemplate, int itemType, Object extra) {
    }

    public static void reportClick(AdTemplate adTemplate, int itemType) {
    }

    public static void reportEvent(AdTemplate adTemplate, int event, Object extra) {
    }

    public static void reportDialogClose(AdTemplate adTemplate) {
    }

    public static void reportSuccess(AdTemplate adTemplate, String event, int type, Object extra) {
    }

    public static void reportFailure(AdTemplate adTemplate, String event, int type, Object extra) {
    }

    public static void reportRetainDialogShow(AdTemplate adTemplate, JSONObject reportExtData) {
    }

    public static void reportRetainDialogClose(AdTemplate adTemplate, JSONObject reportExtData) {
    }

    public static void reportSkipToEnd(AdTemplate adTemplate, JSONObject reportExtData) {
    }

    public static void reportPlayTime(AdTemplate adTemplate, JSONObject reportExtData, AdLogBuilder builder) {
    }

    public static void reportLaunchResult(AdTemplate adTemplate, int result, int source) {
    }

    public static void reportClick(AdTemplate adTemplate, JSONObject reportExtData, AdLogBuilder builder) {
    }

    public static void reportImpression(AdTemplate adTemplate, JSONObject reportExtData, AdLogBuilder builder) {
    }
}
