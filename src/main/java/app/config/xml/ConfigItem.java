/*
 * Wraps one attribute map read from an XML element and exposes fixed entries by key. Each getter
 * passes a decoded key to lookup, so an absent entry comes back as an empty string. ItemListener
 * is the set of callbacks that ConfigParser.dispatch drives with these values.
 */
package app.config.xml;

import app.text.secure.codec.core.StringCipher;

import com.guard.strings.decode.StringDecoder;

import java.util.HashMap;

public class ConfigItem {
    public static final int TYPE_NONE=0;
    public static final int TYPE_TEXT=1;
   public static final int TYPE_IMAGE=2;
   public static final int TYPE_LINK=3;

    /**
     * Held by reference as passed in, and getValues returns this same map, so edits made through
     * it change what every getter sees.
     */
    private final HashMap<String,String> values;

    public ConfigItem(HashMap<String, String> values) {
        this.values = values;
    }
    /**
     * Only TYPE_LINK or TYPE_NONE is returned here. The decoded marker must appear after the first
     * character, so a match at index 0 still yields TYPE_NONE.
     */
    public int getType(){
        if(getUrl().indexOf(StringCipher.decode(new byte[0], 3))>0){
            return TYPE_LINK;
        }

        return TYPE_NONE;
    }
    public String getCode() {
        return lookup(StringCipher.decode(new byte[0], 71));
    }

    public String getTitle() {
        return lookup(StringDecoder.decode(new byte[0], 10));
    }
    public HashMap<String,String> getValues(){
        return values;
    }

    public String getSummary() {
        return lookup(StringCipher.decode(new byte[0], 50));
    }

    public String getUrl() {
        return lookup(StringDecoder.decode(new byte[0], 247));
    }

    public String getName() {
        return lookup(StringDecoder.decode(new byte[0], 11));
    }


    public interface ItemListener {
        void onCode(String val);
        void onText(String val);
        void onPair(String txt,String val);
        void onTitle(String val);
        void onSummary(String val);
        void onUrl(String val);
        void onNamedText(String txt,String val);
    }

    /**
     * Turns a missing key into "", so none of the getters ever return null.
     */
    public String lookup(String key) {
        String val= values.get(key);
        if(val==null)return "";
        return val;
    }

    public String getText() {
        return lookup(StringDecoder.decode(new byte[0], 127));
    }

    public String getDescription() {
        return lookup(StringCipher.decode(new byte[0], 209));
    }
}
