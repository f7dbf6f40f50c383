/*
 * Looks up the device's public IP address, country code and city from a remote JSON service and
 * stores them in KvStore, from where the getters read them back. fetchIpCity returns early when a
 * cached IP is already stored; otherwise it starts an async GET whose callback parses the reply
 * and writes the three values. getCountryCode falls back to the device locale when no stored value
 * is found.
 */
package app.cache2;

import android.text.TextUtils;

import com.stringcodec.core.decoder.StringDecoder;

import java.util.Locale;

import org.json.JSONObject;

import app.common.text.codec.decode.TextDecoder;
import app.http.client.HttpClientManager;
import app.http.client.HttpClient;
import app.http.client.HttpResponse;

/**
 * IP和城市定位工具类
 * 通过网络接口获取IP地址和对应的国家城市信息并缓存
 */
public class IpCityLocator {
    public static String TAG = "NetIpCityUtils";

    /**
     * Created lazily on the first getInstance call.
     */
    private static IpCityLocator instance;

    public static IpCityLocator getInstance() {
        if (instance == null) {
            instance = new IpCityLocator();
        }
        return instance;
    }

    /**
     * 获取IP和城市信息
     * 尚无缓存时异步发起请求，并将结果存储到KvStore中
     */
    public void fetchIpCity() {
        // 检查是否已经有缓存的数据
        String cachedIP = KvStore.getString(TextDecoder.decode(new byte[]{}, 218), "");
        // A non-empty stored value ends the method before any request, so the lookup is repeated
        // only while this key is empty.
        if (!TextUtils.isEmpty(cachedIP)) {
            return;
        }

        HttpClientManager httpClientManager = HttpClientManager.getInstance();
        // The callback runs after this method has returned, so callers cannot rely on the values
        // being stored when it ends.
        httpClientManager.getAsync(StringDecoder.decode(new byte[]{}, 16), null, new HttpClient.Callback2() {
            @Override
            public void onResponse(HttpResponse response) {
                // The text from getError() is what gets parsed as the JSON payload; an empty value
                // takes the else branch and only logs.
                if (!TextUtils.isEmpty(response.getError())) {
                    try {
                        String json = response.getError();
                        JSONObject jsonObj = new JSONObject(json);
                        // optString returns an empty string for a missing field, so absent fields
                        // are stored as empty strings.
                        String countryCode = jsonObj.optString(TextDecoder.decode(new byte[]{}, 2));
                        String ip = jsonObj.optString(TextDecoder.decode(new byte[]{}, 9));
                        String cityName = jsonObj.optString(TextDecoder.decode(new byte[]{}, 7));
                        KvStore.putString(TextDecoder.decode(new byte[]{}, 105), ip);
                        KvStore.putString(TextDecoder.decode(new byte[]{}, 7), countryCode);
                        KvStore.putString(StringDecoder.decode(new byte[]{}, 64), cityName);
                        Logger2.debug(TAG, TextDecoder.decode(new byte[]{}, 247) + ip
                                + TextDecoder.decode(new byte[]{}, 20) + countryCode
                                + StringDecoder.decode(new byte[]{}, 64) + cityName);
                    } catch (Exception e) {
                        // A parse failure stores nothing, so the cache key stays empty and a later
                        // fetchIpCity tries again.
                        e.printStackTrace();
                        Logger2.debug(TAG, TextDecoder.decode(new byte[]{}, 104) + e.getMessage());
                    }
                } else {
                    Logger2.debugWithStack(TAG, StringDecoder.decode(new byte[]{}, 181));
                }
            }
        }, StringDecoder.decode(new byte[]{}, 27));

    }

    /**
     * 获取国家code，没有时返回用户地区国家
     * @return countryCode
     */
    public String getCountryCode(){
        String countryCode =  KvStore.getString(StringDecoder.decode(new byte[]{}, 3), "");
        if (TextUtils.isEmpty(countryCode)){
            // The locale's country is a code such as "US" and can itself be empty.
            countryCode = Locale.getDefault().getCountry();
        }
        return countryCode;
    }

    /**
     * 获取缓存的ip 没有取到返回""
     * @return ip or empty
     */
    public String getCachedIp(){
        // Reads the same key that fetchIpCity checks before deciding to send a request.
        return KvStore.getString(TextDecoder.decode(new byte[]{}, 218), "");
    }

    /**
     * 获取缓存的城市 没有取到返回""
     * @return city or empty
     */
    public String getCachedCity(){
        // An empty string is returned when nothing is stored under this key.
        return KvStore.getString(StringDecoder.decode(new byte[]{}, 218), "");
    }


}
