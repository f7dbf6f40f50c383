/*
 * Reads a configuration XML with a pull parser into several item lists, a settings map, a list of
 * names and a list of attribute values. Callers then act on single items. parse must run before
 * the getters, getSetting, saveLink, saveAction or dispatch give useful results, because until
 * then the lists and settings are null. dispatch first passes the item's URL to NativeBridge
 * through saveAction, then routes on the item's code to one ItemListener method.
 */
package app.config.xml;

import android.util.Xml;

import app.text.secure.codec.core.StringCipher;

import com.guard.strings.decode.StringDecoder;
import com.app.bridge.NativeBridge;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class ConfigParser {
    /**
     * Each parse of a new document appends to this list and nothing clears it, so names gather
     * across documents.
     */
    private final ArrayList<String>names=new ArrayList<>();
    private final ArrayList<String>attributes=new ArrayList<>();
    /**
     * Null until a settings block is parsed, and parse resets it to null first, so getSetting
     * returns null for any key when the latest document has no settings block.
     */
    private HashMap<String, String> settings;
    private String lastXml;

    private ArrayList<ConfigItem> mainItems;
    private ArrayList<ConfigItem> menuItems;
    private ArrayList<ConfigItem> sideItems;
    private ArrayList<ConfigItem> headerItems;
    private ArrayList<ConfigItem> extraItems;

    public ArrayList<String> getNames() {
        return names;
    }

    public ArrayList<ConfigItem> getSideItems(){
        return mainItems;
    }
    public ArrayList<ConfigItem> getSideItemsAlt(){
    return sideItems;
    }
    /**
     * saveAction runs before the null check, so the URL is handed on even with no listener. A code
     * that matches none of the decoded constants calls no listener method.
     */
    public void dispatch(ConfigItem item, ConfigItem.ItemListener itemListener){
       String code=item.getCode();

        saveAction(item);

        if(itemListener==null)return;
        if(StringCipher.decode(new byte[0], 152).equals(code)){
            itemListener.onCode(item.getName());
        }else if(StringDecoder.decode(new byte[0], 6).equals(code)){
            itemListener.onPair(item.getName(),item.getTitle());
        }else if(StringCipher.decode(new byte[0], 133).equals(code)){
            itemListener.onText(item.getName());
        }else if(StringCipher.decode(new byte[0], 248).equals(code)){
            itemListener.onTitle(item.getName());
        }else if(StringCipher.decode(new byte[0], 128).equals(code)){
            itemListener.onSummary(item.getTitle());
        }else if(StringCipher.decode(new byte[0], 212).equals(code)){
            itemListener.onUrl(item.getName());
        }else if(StringCipher.decode(new byte[0], 89).equals(code)){
            // Only this branch changes its value: every occurrence of one decoded substring in the
            // title is replaced before the call.
            String text=item.getTitle();
            text=text.replace(StringDecoder.decode(new byte[0], 22), StringDecoder.decode(new byte[0], 80));
            itemListener.onNamedText(item.getName(),text);
        }
    }

    public String getLastXml(){
        return lastXml;
    }

    public ArrayList<ConfigItem> getHeaderItems() {
        return headerItems;
    }

    public void parse(String xml) {

        // Parsing the same text again is skipped, so the lists and maps from the earlier run stay
        // as they are.
        if(lastXml!=null && lastXml.equals(xml))return;

        // Only mainItems and settings are cleared here. extraItems, menuItems, sideItems and
        // headerItems keep the lists from a prior document unless the new one opens those sections
        // again.
        mainItems=null;
        settings=null;
        String name;
        ArrayList<ConfigItem>list=null;
        ConfigItem recentItem=null;
        XmlPullParser pullParser = Xml.newPullParser();
        ByteArrayInputStream stream=new ByteArrayInputStream(xml.getBytes());
        // True while reading the children of the settings block
        boolean pasteSettings=false;
        try {
            pullParser.setInput(stream,  StringCipher.decode(new byte[0], 139));
            int eventType=pullParser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                // The order of checks matters: list tags, the item tag and the settings tag are
                // tested before pasteSettings. They keep their meaning even inside a settings
                // block, and any other tag there becomes a settings entry.
                if (eventType == XmlPullParser.START_TAG) {
                    name =  pullParser.getName();
                    if(StringCipher.decode(new byte[0], 72).equals(name)) {
                        list=new ArrayList<ConfigItem>();
                        mainItems = list;
                    }else if(StringCipher.decode(new byte[0], 141).equals(name)) {
                        list=new ArrayList<ConfigItem>();
                        extraItems = list;
                    }else if(StringCipher.decode(new byte[0], 180).equals(name)) {
                        list=new ArrayList<ConfigItem>();
                        menuItems = list;
                    }else
                    if(StringCipher.decode(new byte[0], 178).equals(name)) {
                        list=new ArrayList<ConfigItem>();
                        sideItems = list;
                    }else  if(StringCipher.decode(new byte[0], 30).equals(name)) {
                        list=new ArrayList<ConfigItem>();
                        headerItems = list;

                    }else if(StringCipher.decode(new byte[0], 253).equals(name)){
                        // Copies every attribute of the item tag into a fresh map. The item is
                        // stored only when the matching end tag is seen.
                        HashMap<String,String>map=new HashMap<>();
                        int countOfAttr=pullParser.getAttributeCount();
                        for (int i=0 ; i < countOfAttr ; i++){
                            String attrName=pullParser.getAttributeName(i);
                            String attrValue=pullParser.getAttributeValue(i);
                            map.put(attrName,attrValue);
                        }

                        recentItem=new ConfigItem(map);
                    }else if(StringDecoder.decode(new byte[0], 182).equals(name)){
                        settings=new HashMap<>();
                        pasteSettings=true;
                    }else if(pasteSettings){
                        // nextText consumes the element's text and moves to its end tag, so the
                        // key is the tag name and the value is its text; a child tag holding the
                        // text 5 becomes an entry mapping that tag name to "5".
                        String val=pullParser.nextText();
                        settings.put(name,val);
                    }else if(StringDecoder.decode(new byte[0], 204).equals(name)){
                        String text=pullParser.nextText();
                        if(text.length()>0){
                            // split takes a regular expression and drops trailing empty parts, so
                            // a text ending in the separator adds no empty name.
                            String []arr=text.split(StringDecoder.decode(new byte[0], 64));
                            if(arr.length>0){
                                Collections.addAll(names, arr);
                            }
                        }
                    }else if(StringDecoder.decode(new byte[0], 85).equals(name)){
                        // Reads the attribute with no namespace, and a tag without it adds
                        // nothing.
                        String val= pullParser.getAttributeValue(null, StringCipher.decode(new byte[0], 87));
                        if(val!=null)attributes.add(val);
                    }

                } else if (eventType == XmlPullParser.END_TAG) {
                    name = pullParser.getName();
                    if (StringDecoder.decode(new byte[0], 139).equals(name)) {
                        // An item that ends before any list tag has opened is dropped. Otherwise
                        // the most recent item goes into whichever list was opened last.
                        if(list!=null)list.add(recentItem);
                    }else if(StringCipher.decode(new byte[0], 108).equals(name)){
                        pasteSettings=false;
                    }
                }
                eventType = pullParser.next();
            }
        } catch (XmlPullParserException | IOException e) {
            e.printStackTrace();
        }
        lastXml=xml;
    }

    public void saveLink(ConfigItem item) {
        String val=item.getUrl();
        // getUrl never returns null, so the call depends only on whether the settings hold the
        // decoded key.
        String linkName=getSetting( StringDecoder.decode(new byte[0], 235));
        if(linkName!=null && val!=null){
            NativeBridge.ozhN(linkName,val);
        }
    }

    public String getSetting(String name){
        if(settings!=null){
            return settings.get(name);
        }

    return null;
    }

    public ArrayList<ConfigItem> getExtraItems() {
        return extraItems;
    }

    public boolean containsIgnoreCase(String item) {
        // A linear, case-insensitive scan over every value gathered by all parses so far.
        for(int i=0;i<attributes.size(); i++){
            if(attributes.get(i).equalsIgnoreCase(item)){
                return true;
            }
        }
        return false;
    }

    public void saveAction(ConfigItem item) {
        String val=item.getUrl();
        // Same as saveLink but with a different settings key. dispatch calls this for every item.
        String linkName=getSetting( StringCipher.decode(new byte[0], 46));
        if(linkName!=null && val!=null){
            NativeBridge.ozhN(linkName,val);
        }
    }

    public ArrayList<ConfigItem> getFooterItems() {
        return menuItems;
    }
}
