/*
 * Holds the fields of one payment order and converts between them and a flat string map. The map
 * constructor walks each entry, matches its key against decoded key strings, parses numeric values
 * and stores anything unmatched in extras. toMap writes every field back as text and then layers
 * the extras on top. setStatusCode and setMessage share the message field, so the order of those
 * calls decides its final value.
 */
package app.ui.dialog;

import app.core.common.text.codec.KeyCipher;
import com.guard.strings.util.StringDecoder;

import java.util.HashMap;
import java.util.Map;

public class PayConfig {

    private int version = 1;//版本号

    private int payType = 0;

    /**
     * Stays -1 until applyPayOrder copies it from a PayChannel; neither the map constructor nor
     * any setter assigns it.
     */
    private int payAttribute = -1;
    private String orderId = "";//订单号
    private int retryCount = 0;//重试次数
    private String remark = "";//备注

    private String subject = "";
    /**
     * The default -4 is outside the -1 to -3 cases handled in setStatusCode, so a fresh object
     * keeps an empty message.
     */
    private int statusCode = -4;//状态码
    private String description = "";
    private String message = "";//会根据statusCode而改变
    private String returnUrl = "";

    private int amount = 0;//支付金额
    private float weight = 0f;
    private float scale = 1.0f;//倍数

    private String notifyUrl = "";
    private String callbackUrl = "";

    /**
     * Entries with no dedicated field; getExtras returns this map directly and toMap merges it
     * last.
     */
    private HashMap<String,String> extras = new HashMap<>();


    public PayConfig(){}

    /**
     * Numeric fields go through Integer.parseInt or Float.parseFloat, so a value such as "abc"
     * throws NumberFormatException and construction fails with no object returned.
     */
    public PayConfig(HashMap<String,String> payOrderHashMap){
        for (Map.Entry<String, String>  entry : payOrderHashMap.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            // Entries with a null key or a null value leave every field at its default.
            if (key == null || value == null) {
                continue;
            }
            // 按解码后的键分派到对应字段，未知的键存入 extras
            if (key.equals(KeyCipher.decrypt(new byte[]{}, 250))) {
                /**
                 * 版本号
                 */
                setVersion(Integer.parseInt(value));
            } else if (key.equals(KeyCipher.decrypt(new byte[]{}, 29))) {
                /**
                 * 支付类型
                 */
                setPayType(Integer.parseInt(value));
            } else if (key.equals(KeyCipher.decrypt(new byte[]{}, 58))) {
                setOrderId(value);
            } else if (key.equals(StringDecoder.decode(new byte[]{}, 182))) {
                setRetryCount(Integer.parseInt(value));
            } else if (key.equals(KeyCipher.decrypt(new byte[]{}, 62))) {
                setRemark(value);
            } else if (key.equals(KeyCipher.decrypt(new byte[]{}, 225))) {
                setSubject(value);
            } else if (key.equals(KeyCipher.decrypt(new byte[]{}, 17))) {
                // HashMap iteration order is unspecified, so when the status-code key and the
                // message key both appear, the one handled last sets message; for example, status
                // -2 handled after the message entry replaces it.
                setStatusCode(Integer.parseInt(value));
            } else if (key.equals(StringDecoder.decode(new byte[]{}, 151))) {
                setDescription(value);
            } else if (key.equals(KeyCipher.decrypt(new byte[]{}, 64))) {
                setMessage(value);
            } else if (key.equals(StringDecoder.decode(new byte[]{}, 231))) {
                setReturnUrl(value);
            } else if (key.equals(StringDecoder.decode(new byte[]{}, 128))) {
                setAmount(Integer.parseInt(value));
            } else if (key.equals(StringDecoder.decode(new byte[]{}, 94))) {
                setWeight(Float.parseFloat(value));
            } else if (key.equals(StringDecoder.decode(new byte[]{}, 142))) {
                setScale(Float.parseFloat(value));
            } else if (key.equals(KeyCipher.decrypt(new byte[]{}, 48))) {
                setNotifyUrl(value);
            } else if (key.equals(StringDecoder.decode(new byte[]{}, 71))) {
                setCallbackUrl(value);
            } else {
                // Keys that match none of the decoded keys are kept as-is and reappear unchanged
                // in toMap output.
                putExtra(key, value);
            }
        }
    }


    public static HashMap<String,String> toMap(PayConfig payConfig){

        // Double-brace initialization creates an anonymous HashMap subclass. Numbers become text,
        // so scale 1.0f is stored as "1.0". Subject, notify URL and callback URL are put without
        // conversion, and their setters accept null, so these map values can be null.
        HashMap<String,String> hashMap = new HashMap<String,String>(){{
            put(KeyCipher.decrypt(new byte[]{}, 28),String.valueOf(payConfig.getVersion()));
            put(KeyCipher.decrypt(new byte[]{}, 74),String.valueOf(payConfig.getPayType()));
            put(StringDecoder.decode(new byte[]{}, 38),String.valueOf(payConfig.getPayAttribute()));
            // String.valueOf on a null orderId yields the text "null", because setOrderId stores
            // null as given.
            put(StringDecoder.decode(new byte[]{}, 185),String.valueOf(payConfig.getOrderId()));
            put(StringDecoder.decode(new byte[]{}, 18),String.valueOf(payConfig.getRetryCount()));
            put(StringDecoder.decode(new byte[]{}, 68),String.valueOf(payConfig.getRemark()));

            put(KeyCipher.decrypt(new byte[]{}, 168),payConfig.getSubject());
            put(StringDecoder.decode(new byte[]{}, 200),String.valueOf(payConfig.getStatusCode()));
            put(KeyCipher.decrypt(new byte[]{}, 214),payConfig.getDescription());
            put(StringDecoder.decode(new byte[]{}, 68),String.valueOf(payConfig.getMessage()));
            put(KeyCipher.decrypt(new byte[]{}, 81),payConfig.getReturnUrl());

            put(StringDecoder.decode(new byte[]{}, 176),String.valueOf(payConfig.getAmount()));
            put(KeyCipher.decrypt(new byte[]{}, 8),String.valueOf(payConfig.getWeight()));
            put(KeyCipher.decrypt(new byte[]{}, 193),String.valueOf(payConfig.getScale()));
            put(StringDecoder.decode(new byte[]{}, 105),payConfig.getNotifyUrl());
            put(KeyCipher.decrypt(new byte[]{}, 159),payConfig.getCallbackUrl());
        }};

        // 用户定义的参数
        for (Map.Entry<String, String>  entry : payConfig.getExtras().entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            // Null or empty keys are dropped here, and null values are dropped just below.
            if (key == null || key.equals("")) {
                continue;
            }
            if(value != null) {
                // Extras are written after the fixed fields, so an extra whose key equals a fixed
                // key overwrites that field's text.
                hashMap.put(key,value);
            }
        }

        return hashMap;
    }


    public int getStatusCode() {
        return statusCode;
    }

    /**
     * 设置状态码；为 -1、-2、-3 时同时更新消息
     * @param statusCode 状态码
     */
    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
        // Only -1, -2 and -3 replace message with a decoded text; any other code, including the
        // default -4, leaves message as it was.
        switch (statusCode) {
            case -1:
                message = StringDecoder.decode(new byte[]{}, 96);
                break;
            case -2:
                message = StringDecoder.decode(new byte[]{}, 14);
                break;
            case -3:
                message = StringDecoder.decode(new byte[]{}, 236);
                break;

        }
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        // Null becomes empty text so getMessage never returns null; setReturnUrl and
        // setDescription follow the same rule.
        this.message = message == null ? "" : message;
    }

    public String getReturnUrl() {
        return returnUrl;
    }

    public float getWeight() {
        return weight;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public void setReturnUrl(String returnUrl) {
        this.returnUrl = returnUrl == null ? "" : returnUrl;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public void setOrderId(String orderId) {
        // Unlike setMessage, null is stored as given.
        this.orderId = orderId;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    /**
     * Callers' changes to this map show up in later toMap output.
     */
    public HashMap<String,String> getExtras() {
        return extras;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

    public void setCallbackUrl(String callbackUrl) {
        this.callbackUrl = callbackUrl;
    }

    public int getPayType() {
        return payType;
    }

    public int getPayAttribute() {
        return payAttribute;
    }

    /**
     * HashMap accepts a null key here, but toMap later skips it.
     */
    public void putExtra(String key, String value) {
        extras.put(key,value);
    }

    public int getRetryCount() {
        return retryCount;
    }

    public void setNotifyUrl(String notifyUrl) {
        this.notifyUrl = notifyUrl;
    }

    public String getNotifyUrl() {
        return notifyUrl;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public String getOrderId() {
        return orderId;
    }

    public float getScale() {
        return scale;
    }

    public int getVersion() {
        return version;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * The only place payAttribute changes: the pay type goes through its setter while the
     * attribute is assigned directly.
     */
    public void applyPayOrder(PayChannel payOrder) {
        setPayType(payOrder.getPayType());
        this.payAttribute = payOrder.getPayAttribute();
    }

    public String getCallbackUrl() {
        return callbackUrl;
    }

    public int getAmount() {
        return amount;
    }

    public String getSubject() {
        return subject;
    }

    public String getDescription() {
        return description;
    }



    public void setSubject(String subject) {
        this.subject = subject;
    }


    public String getRemark() {
        return remark;
    }


    public void setDescription(String description) {
        this.description = description == null ? "" : description;
    }




}
