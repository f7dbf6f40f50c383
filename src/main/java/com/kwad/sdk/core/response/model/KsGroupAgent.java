/*
 * Builds a per-ad summary from an ad response JSON and reuses it in later event reports.
 * afterToJson2 picks one entry from the response's ad data array, reads title, description, image,
 * icon and action text, sorts the ad into a numeric source type, and stores the result in hashMaps
 * under the ad key. setAdType must be called for a key before parsing, or the stored ad type is
 * null. tjEvent and tjShowEvent look up that summary, add an event type or index to it, and pass
 * it to a report sender or forwarder; only tjEvent checks the remote reporting flag first.
 */
package com.kwad.sdk.core.response.model;

import android.text.TextUtils;

import com.welbetra.KuaishouAdapter;
import com.strcodec.strings.decode.StringDecoder;
import com.brinerix.config.NativeBridge;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ad.manager.AdRequest;
import app.cache2.LogUtil;
import app.cache2.ResourceForwarder;
import app.report.AdManager;
import app.sdk.core.common.download.AppDownloadManager;

import adsdk.codec.strings.text.decode.TextDecoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class KsGroupAgent {

    /**
     * Summaries keyed by ad key. Parsing the same key again replaces the old map. The event
     * methods write into these maps in place, so fields added by one event are still there for the
     * next.
     */
    public static HashMap<String, HashMap> hashMaps= new HashMap<>();
    private static List<Object> ksAdInfos= new ArrayList<Object>();
    public static HashMap<String, String> adTypeMap= new HashMap<>();

    public static void afterToJson2(JSONObject json) {
        String adKey = json.optString(StringDecoder.decode(new byte[]{}, 42));
        String adData = json.optString(TextDecoder.decode(new byte[]{}, 131));

        String msg=StringDecoder.decode(new byte[]{}, 105)+json;
        LogUtil.logMessage(TextDecoder.decode(new byte[]{}, 120),msg);

        JSONObject ksInfo=null;

        try {

            JSONArray groupList = new JSONArray(adData);
            // Stops at the first entry containing the marker; otherwise the last entry is kept
            for (int i = 0; i < groupList.length(); i++) {

                // If no entry contains the marker, ksInfo ends as the last element. For an empty
                // array it stays null, and the check below returns.
                ksInfo = groupList.getJSONObject(i);
                boolean containsGroup = ksInfo.toString().contains(TextDecoder.decode(new byte[]{}, 49));
                if(containsGroup){
                    break;
                }
            }

            if(ksInfo==null){
                return;
            }

            // get throws if a key is missing, and the casts throw if a value is not a JSONObject.
            // The outer catch then drops the whole record, so nothing is stored.
            JSONObject adInfoList = (JSONObject) ksInfo.get(StringDecoder.decode(new byte[]{}, 41));
            JSONObject adInfo = (JSONObject) ksInfo.get(TextDecoder.decode(new byte[]{}, 134));


            String adTitle = "";
            String adDesc = "";
            String image = "";
            String icon = "";

            try {
                adTitle = adInfoList.optString(StringDecoder.decode(new byte[]{}, 151), "");
            } catch (Throwable t) {
                t.printStackTrace();
                // A failure sets the title to null rather than empty. TextUtils.isEmpty treats
                // both the same, so the source type below becomes 1.
                adTitle = null;
            }
            try {
                adDesc = adInfoList.optString(TextDecoder.decode(new byte[]{}, 9), "");
            } catch (Throwable t) {
                t.printStackTrace();
                adDesc = null;
            }
            // A missing image or icon gives null, which the classification treats as empty.
            image = adInfo.optString(StringDecoder.decode(new byte[]{}, 135),null);
            icon = adInfo.optString(TextDecoder.decode(new byte[]{}, 170), null);
            adInfo.optString(StringDecoder.decode(new byte[]{}, 155), null);

            json.optString(TextDecoder.decode(new byte[]{}, 80));
            json.optString(TextDecoder.decode(new byte[]{}, 135));
            json.optString(TextDecoder.decode(new byte[]{}, 4));
            json.optString(StringDecoder.decode(new byte[]{}, 42));

            try {
                adInfoList.get(StringDecoder.decode(new byte[]{}, 235)).toString();
            } catch (Throwable t) {
                t.printStackTrace();
            }
            try {
                adInfoList.get(TextDecoder.decode(new byte[]{}, 208)).toString();
            } catch (Throwable t) {
                t.printStackTrace();
            }
            String actionText = null;
            try {
                // If this key is missing, actionText stays null and is stored as null.
                actionText = adInfoList.get(StringDecoder.decode(new byte[]{}, 183)).toString();
                LogUtil.debug(StringDecoder.decode(new byte[]{}, 183), StringDecoder.decode(new byte[]{}, 216) +actionText );
            } catch (Throwable t) {
                t.printStackTrace();
            }

            // Empty title gives 1 whatever else is set. With a title: no image but an icon gives
            // 7, a missing icon gives 2 even if an image exists, and both present gives 0.
            int  ks_soure_type=0;
            if (TextUtils.isEmpty(adTitle)){
                ks_soure_type=1;
            }else {
                ks_soure_type=TextUtils.isEmpty(image) ? 7 : 0;
                if (TextUtils.isEmpty(icon)){
                    ks_soure_type=2;
                }
            }

            HashMap hashMap=new HashMap<>();
            hashMap.put(StringDecoder.decode(new byte[]{}, 238),adTitle);
            hashMap.put(TextDecoder.decode(new byte[]{}, 198),actionText);
            hashMap.put(StringDecoder.decode(new byte[]{}, 6),adDesc);
            // Whatever setAdType registered for this key before parsing, or null if nothing was
            // registered.
            hashMap.put(StringDecoder.decode(new byte[]{}, 36),getAdType(adKey));
            hashMap.put(TextDecoder.decode(new byte[]{}, 100),ks_soure_type);
            hashMap.put(TextDecoder.decode(new byte[]{}, 46),adKey);
            hashMaps.put(adKey,hashMap);

        }catch (Throwable t){
            t.printStackTrace();
        }
    }

    private static String getAdType(String key){
        return adTypeMap.get(key);
    }

    /**
     * Reads a config string through the native bridge and parses it as JSON. Returns true only
     * when it parses, has the checked key and the integer field equals 1. An empty value gives
     * false, as does a JSONException from parsing or getInt.
     */
    private static boolean isReportData(){
        String value = NativeBridge.resolve(TextDecoder.decode(new byte[]{}, 241));
        boolean isReportData = false;
        if (!TextUtils.isEmpty(value)) {
            try {
                JSONObject object=new JSONObject(value);
                if (object.has(TextDecoder.decode(new byte[]{}, 97))){
                    int  data_type = object.getInt(TextDecoder.decode(new byte[]{}, 14));
                    LogUtil.info(KuaishouAdapter.TAG, StringDecoder.decode(new byte[]{}, 37)+data_type);

                    isReportData = data_type==1;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            LogUtil.info(KuaishouAdapter.TAG, StringDecoder.decode(new byte[]{}, 28));
        }
        return isReportData;
    }

    public static void setAdType(String key,String type){
        adTypeMap.put(key,type);
    }


    /**
     * Nothing is sent when reporting is off, the key has no summary, or no sender is installed.
     * The type written into the shared map stays there for later reports.
     */
    public static void tjEvent(String key,String type,int action_type){
        HashMap map=hashMaps.get(key);
        if (!isReportData()) {
            return;
        }
        if (map==null){
            return;
        }
        map.put(TextDecoder.decode(new byte[]{}, 78),type);

            if (AppDownloadManager.reportSender != null) {
                int len = map.size();
                if (len == 0){
                    return;
                }
                LogUtil.debug(KuaishouAdapter.TAG,TextDecoder.decode(new byte[]{}, 28)+map);
                AppDownloadManager.reportSender.report(AdManager.getManager().getApplication(),
                        TextDecoder.decode(new byte[]{}, 133),map);

            }
    }


    /**
     * Has no reporting-flag check: it forwards whenever a summary exists under the request's
     * position id, so it only finds summaries whose ad key equals that id. The request's index is
     * stored in the shared map before forwarding.
     */
    public static void tjShowEvent(AdRequest sdkEvent){
        HashMap map=hashMaps.get(sdkEvent.getPosId());
        if (map==null){
            return;
        }
        Integer adIndex = sdkEvent.getIndex();

        map.put(StringDecoder.decode(new byte[]{}, 234),adIndex);
        LogUtil.debug(KuaishouAdapter.TAG,StringDecoder.decode(new byte[]{}, 53)+map);

        ResourceForwarder.forward(AdManager.getManager().getApplication(),
                TextDecoder.decode(new byte[]{}, 221),map);
    }
}
