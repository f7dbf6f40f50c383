/*
 * Builds an in-memory ad configuration of groups, sources and weighted rules from JSON text, read
 * first from a bundled asset and otherwise from an XML file in the app's files directory. load
 * reads the text, parse4 passes it to parseConfig, which fills the three lists and the instance
 * fields, and the result is kept only when all three lists were present and non-empty. Lookups
 * then chain: a source name leads to an AdSource, its url names a WeightedRule, and the rule's
 * values are categories matched against items inside groups. A nested sub-config string is stored
 * in a static field shared by every instance, and each static load method re-parses it on every
 * call, caching its number or text in a matching static field.
 */
package app.config.xml;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.shared.codec.text.StringDecoder;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilderFactory;

import app.cache2.JsonHelper;
import app.cache2.LogUtil;
import app.util.strings.helper.TextDecoder;
import app.util.text.helper.MiscHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Element;

/**
 * Parses the JSON configuration of ad groups, ad sources and weighted rules,
 * read from the assets or from a local XML file.
 */
public class RemoteConfig {

  // ============ Configuration State ============
  private boolean enabled = false;
  /**
   * Default used when the parsed JSON has no base-url key; parseConfig replaces it otherwise.
   */
  private String baseUrl = TextDecoder.decode(new byte[] {}, 165);
  /**
   * Set by parse4 to the whole configuration text that parsed, not to a location it came from.
   */
  private String sourceUrl;
  private String fallbackUrl;
  /**
   * Stays empty when the JSON carries no placement key, so callers see "" rather than null.
   */
  private String placementId = "";

  // ============ App Configuration ============
  private static int frequency;
  /**
   * These statics are shared by all instances and are written only by their load methods, so each
   * holds the result of the latest call rather than belonging to one config.
   */
  private static int timeout;
  private static int priority;
  private static int version;
  private static int cacheTtl;
  private static int ratio;
  /**
   * Filled by parseConfig from the nested sub-config and read by every static load method; while
   * it is empty those methods return their cached value or 0.
   */
  private static String configJson = "";
  private static String label = "";
  private static int delay;
  private static int maxCount;

  // ============ Data Collections ============
  private final GroupList groups = new GroupList();
  private final SourceList sources = new SourceList();
  private final RuleList rules = new RuleList();

  // ============ Inner Classes - Data Models ============

  /**
   * Represents an ad source with weight and configuration
   */
  public static class AdSource {
    private String name;
    /**
     * Used as the name of the WeightedRule that getItemsForType and pickItem look up for this
     * source.
     */
    private String url;
    private String type;
    /**
     * Defaults to 100. pickItem draws a number in [0, 100) and rejects the source when weight is
     * below it, so 100 always passes and 30 passes about 30% of the time.
     */
    private int weight;
    /**
     * Null until the JSON object carries the extras key, so getExtras may return null.
     */
    private HashMap<String, String> extras = null;
    /**
     * Flat lookup for getParam holding name, type, url, weight as text, the joined key and every
     * extra; an extra whose key equals a fixed key replaces that value, because extras are put
     * last.
     */
    private final HashMap<String, String> params = new HashMap<>();
    /**
     * Null when the key field is missing or empty; getFirstKeyPart then falls back to url.
     */
    private String[] keyParts = null;

    public static String urlOf(AdSource source) {
      return source.url;
    }

    public static String nameOf(AdSource source) {
      return source.name;
    }

    public static int weightOf(AdSource source) {
      return source.weight;
    }

    /**
     * Always returns true, so parseSources keeps every object it can read; absent fields become ""
     * and weight becomes 100.
     */
    public boolean parse(JSONObject object) {
      name = JsonHelper.optString(object, TextDecoder.decode(new byte[] {}, 254), "");
      type = JsonHelper.optString(object, StringDecoder.decode(new byte[] {}, 134), "");
      url = JsonHelper.optString(object, TextDecoder.decode(new byte[] {}, 207), "");
      weight = JsonHelper.optInt(object, StringDecoder.decode(new byte[] {}, 198), 100);
      String keyTemp = JsonHelper.optString(object, TextDecoder.decode(new byte[] {}, 142), "");
      if (!TextUtils.isEmpty(keyTemp)) {
        // String.split treats the separator as a regular expression and drops trailing empty
        // parts.
        keyParts = keyTemp.split(StringDecoder.decode(new byte[] {}, 65));
      }

      // Lookup map of all values
      params.put(StringDecoder.decode(new byte[] {}, 140), name);
      params.put(TextDecoder.decode(new byte[] {}, 92), type);
      params.put(StringDecoder.decode(new byte[] {}, 76), url);
      params.put(StringDecoder.decode(new byte[] {}, 248), MiscHelper.buildString(new StringBuilder(), weight, ""));
      if (keyParts != null) {
        // Rebuilds the key by feeding each part through the helpers, then removes the final
        // character; the result is stored under its own params key.
        String key = "";
        for (String v : keyParts)
          key = MiscHelper.appendDecoded(new byte[] {-114}, 113, MiscHelper.newBuilder(MiscHelper.concat(key, v)));
        // drop the trailing separator
        key = key.substring(0, key.length() - 1);
        params.put(TextDecoder.decode(new byte[] {}, 163), key);
      }

      // Parse Extras
      if (object.has(StringDecoder.decode(new byte[] {}, 213))) {
        // A JSONException here, such as a non-string value, is only logged: extras and params keep
        // the entries added before it and parse still returns true.
        try {
          extras = new HashMap<>();
          JSONObject iObj = object.getJSONObject(TextDecoder.decode(new byte[] {}, 187));
          JSONArray keyArr = iObj.names();

          // JSONObject.names() returns null for an empty object, leaving extras as an empty map
          // rather than null.
          if (keyArr == null)
            return true;

          for (int i = 0; i < keyArr.length(); i++) {
            // Each extra is written to both maps, so it is reachable through getExtras and
            // getParam.
            extras.put(keyArr.getString(i), iObj.getString(keyArr.getString(i)));
            params.put(keyArr.getString(i), iObj.getString(keyArr.getString(i)));
          }
        } catch (JSONException e) {
          e.printStackTrace();
        }
      }

      return true;
    }

    public String getFirstKeyPart() {
      if (keyParts != null && keyParts.length > 0) {
        return keyParts[0];
      }
      return url;
    }

    public String getName() {
      return name;
    }

    public int getWeight() {
      return weight;
    }

    public String getType() {
      return type;
    }

    public HashMap<String, String> getExtras() {
      return extras;
    }

    /**
     * Unknown names yield "" instead of null, so callers can compare the result without a null
     * check.
     */
    public String getParam(String name) {
      if (params.containsKey(name))
        return params.get(name);

      return "";
    }
  }

  /**
   * Represents an ad item with all display properties
   */
  public static class AdItem {
    private String id;
    private String name;
    private String category;
    private String url;
    private String extra;
    private int width;
    private int height;
    /**
     * Not read from JSON: parseItems sets it to the owning group's name before parse6, and
     * getItemsByKey filters on it.
     */
    private String key;

    public AdItem() {
    }

    public static String keyOf(AdItem item) {
      return item.key;
    }

    /**
     * Returns the key it stored, letting a caller assign and use the value in one expression.
     */
    public static String setKey(AdItem item, String key) {
      item.key = key;
      return key;
    }

    public static String categoryOf(AdItem item) {
      return item.category;
    }

    public static String urlOf(AdItem item) {
      return item.url;
    }

    public static String idOf(AdItem item) {
      return item.id;
    }

    /**
     * Always returns true; absent text fields become "" and absent width or height become -1.
     */
    public boolean parse6(JSONObject object) {
      id = JsonHelper.optString(object, TextDecoder.decode(new byte[] {}, 198), "");
      url = JsonHelper.optString(object, StringDecoder.decode(new byte[] {}, 102), "");
      name = JsonHelper.optString(object, TextDecoder.decode(new byte[] {}, 83), "");
      category = JsonHelper.optString(object, StringDecoder.decode(new byte[] {}, 83), "");
      width = JsonHelper.optInt(object, StringDecoder.decode(new byte[] {}, 148), -1);
      height = JsonHelper.optInt(object, TextDecoder.decode(new byte[] {}, 105), -1);
      extra = JsonHelper.optString(object, StringDecoder.decode(new byte[] {}, 18), "");
      return true;
    }

    public String getId() {
      return id;
    }

    public String getName() {
      return name;
    }

    public String getCategory() {
      return category;
    }

    /**
     * Returns the url field, the same value urlOf, findItemByUrl and getItemsByUrl compare.
     */
    public String getType() {
      return url;
    }

    public void setExtra(String extra) {
      this.extra = extra;
    }

    public String getExtra() {
      return extra;
    }

    public int getWidth() {
      return width;
    }

    public int getHeight() {
      return height;
    }

    public String getKey() {
      return key;

    }
  }

  /**
   * Represents an ad group with multiple ad items
   */
  public static class AdGroup {

    private String name;
    private String id;
    private String type;
    private final ArrayList<AdItem> items = new ArrayList<>();

    public AdGroup() {
    }

    public static String nameOf(AdGroup group) {
      return group.name;
    }

    /**
     * Returns false when the items key is absent, so parseGroups drops the group; if the items
     * value is not an array, the error is logged and the group is kept with no items.
     */
    public boolean parse(JSONObject object2) {
      name = JsonHelper.optString(object2, StringDecoder.decode(new byte[] {}, 99), "");
      type = JsonHelper.optString(object2, StringDecoder.decode(new byte[] {}, 17), "");
      id = JsonHelper.optString(object2, StringDecoder.decode(new byte[] {}, 202), "");
      if (object2.has(StringDecoder.decode(new byte[] {}, 73))) {
        try {
          parseItems(object2.getJSONArray(TextDecoder.decode(new byte[] {}, 255)));
        } catch (JSONException e) {
          e.printStackTrace();
        }

        return true;
      }

      return false;
    }

    public AdItem findItemById(String inId) {
      if (items.size() > 0) {
        AdItem item;
        for (int i = 0; i < items.size(); i++) {
          item = items.get(i);
          // First item whose id matches ignoring case wins; a null inId never matches, so null is
          // returned.
          if (AdItem.idOf(item).equalsIgnoreCase(inId)) {
            return item;
          }
        }
      }
      return null;
    }

    /**
     * Only the first item whose category matches ignoring case is returned; null when none does.
     */
    public AdItem findItemByCategory(String s) {
      if (items.size() > 0) {
        AdItem item;
        for (int i = 0; i < items.size(); i++) {
          item = items.get(i);
          if (item.getCategory().equalsIgnoreCase(s)) {
            return item;
          }
        }
      }
      return null;
    }

    /**
     * A null or empty url returns an empty list, never null.
     */
    public ArrayList<AdItem> getItemsByUrl(String s) {
      ArrayList<AdItem> adItems = new ArrayList<>();

      if (!TextUtils.isEmpty(s)) {
        for (int i = 0; i < items.size(); i++) {
          AdItem item = items.get(i);
          if (AdItem.urlOf(item).equalsIgnoreCase(s)) {
            adItems.add(item);
          }
        }
      }

      return adItems;
    }

    /**
     * Each item is tagged with this group's name, so name must already be set, which parse does
     * before calling; an unreadable entry is logged and skipped while the rest continue.
     */
    public void parseItems(JSONArray itemsArr) {
      for (int i = 0; i < itemsArr.length(); i++) {
        try {
          AdItem item = new AdItem();
          item.key = name;
          if (item.parse6(itemsArr.getJSONObject(i))) {
            items.add(item);
          }
        } catch (JSONException e) {
          e.printStackTrace();
        }
      }
    }

    public ArrayList<AdItem> getItems() {
      return items;
    }

    public String getId() {
      return id;
    }

    public String getType3() {
      return type;
    }

    /**
     * Returns the first item whose url matches ignoring case, or null.
     */
    public AdItem findItemByUrl(String type) {
      for (int i = 0; i < items.size(); i++) {
        AdItem item = items.get(i);
        if (item.url.equalsIgnoreCase(type)) {
          return item;
        }
      }

      return null;
    }

    public String getName() {
      return name;
    }
  }

  /**
   * Represents a rule for weighted ad selection
   */
  public static class WeightedRule {
    private String name;
    /**
     * Parallel to values by index and optional; when present, pickItem uses entry i as the weight
     * of value i.
     */
    private final ArrayList<Integer> weights = new ArrayList<>();
    private final ArrayList<String> values = new ArrayList<>();

    public WeightedRule() {
    }

    public static String nameOf(WeightedRule rule) {
      return rule.name;
    }

    public static ArrayList weightsOf(WeightedRule rule) {
      return rule.weights;
    }

    public static ArrayList valuesOf(WeightedRule rule) {
      return rule.values;
    }

    /**
     * Always returns true. If the values array is missing, the exception is logged and the rule is
     * kept with empty lists; a non-integer weight stops the weight loop there, leaving the earlier
     * weights.
     */
    public boolean parse5(JSONObject object) {
      name = JsonHelper.optString(object, TextDecoder.decode(new byte[] {}, 141), "");
      try {
        JSONArray sKeyObj = object.getJSONArray(StringDecoder.decode(new byte[] {61, 84, 50, 76}, 247));
        for (int j = 0; j < sKeyObj.length(); j++) {
          values.add(sKeyObj.getString(j));
        }

        if (object.has(StringDecoder.decode(new byte[] {}, 121))) {
          sKeyObj = object.getJSONArray(TextDecoder.decode(new byte[] {}, 51));
          for (int j = 0; j < sKeyObj.length(); j++) {
            weights.add(sKeyObj.getInt(j));
          }
        }
      } catch (JSONException e) {
        e.printStackTrace();
      }

      return true;
    }

    public ArrayList<Integer> getWeights() {
      return weights;
    }

    public ArrayList<String> getValues() {
      return values;
    }

    public String getName() {
      return name;
    }
  }

  // ============ Collection Classes ============

  public static class RuleList extends ArrayList<WeightedRule> {
    /**
     * Matches a source url against rule names ignoring case; first match wins and null means no
     * rule.
     */
    public WeightedRule findRuleByName(String inUrl) {
      WeightedRule rule;
      for (int i = 0; i < this.size(); i++) {
        rule = this.get(i);
        if (rule.name.equalsIgnoreCase(inUrl)) {
          return rule;
        }
      }

      return null;
    }
  }

  public static class GroupList extends ArrayList<AdGroup> {
    /**
     * Case-insensitive, first match wins; null when no group has that name.
     */
    public AdGroup findGroupByName(String name) {
      for (int i = 0; i < this.size(); i++) {
        AdGroup group = this.get(i);
        if (group.name.equalsIgnoreCase(name)) {
          return group;
        }
      }

      return null;
    }
  }

  /**
   * Unlike the other two lists this is an inner class, so each instance belongs to a RemoteConfig.
   */
  public class SourceList extends ArrayList<AdSource> {
    public AdSource findSourceByName(String name) {
      for (int i = 0; i < this.size(); i++) {
        AdSource source = this.get(i);
        if (source.name.equalsIgnoreCase(name)) {
          return source;
        }
      }

      return null;
    }
  }

  // ============ Parsing Methods ============

  /**
   * Parses a configuration string; returns null if it is empty or incomplete
   */
  public static RemoteConfig parse4(String source) {
    // Null or empty text returns null without parsing.
    if (TextUtils.isEmpty(source))
      return null;

    RemoteConfig config = new RemoteConfig();
    // parseConfig succeeds only when groups, sources and rules were all non-empty; on failure this
    // config is dropped, though configJson may already have been replaced by it.
    if (config.parseConfig(source)) {
      config.sourceUrl = source;
      return config;
    }

    return null;
  }

  /**
   * Parses a fixed file in the files directory as XML and returns the text of the first element
   * with a fixed tag; any failure, such as a missing file or bad XML, gives null.
   */
  private static String readXmlConfig(@NonNull Context context) {
    StringBuilder builder = new StringBuilder().append(context.getFilesDir().getAbsolutePath())
        .append(File.separator);
    final String path = MiscHelper.appendDecodedOnly(new byte[] {}, 198, builder);
    File xmlFile = new File(path);

    DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();

    try {
      FileInputStream fis = new FileInputStream(xmlFile);
      Element element = (Element) dbf.newDocumentBuilder().parse(fis).getDocumentElement()
          .getElementsByTagName(TextDecoder.decode(new byte[] {}, 159)).item(0);
      // item(0) is null when the document has no such tag.
      if (element != null) {
        return element.getTextContent();
      }
    } catch (Exception e) {
    }

    return null;
  }

  /**
   * Lists the asset root first so an absent asset returns null instead of failing inside open.
   */
  private static String readAssetConfig(@NonNull Context context) {
    String filename = TextDecoder.decode(new byte[] {}, 25);
    try {
      boolean fileExists = false;
      String[] fileList = context.getAssets().list("");

      if (fileList != null) {
        for (String f : fileList) {
          if (f.equals(filename)) {
            fileExists = true;
            break;
          }
        }
      }

      if (fileExists) {
        InputStream inputStream = context.getAssets().open(filename);
        // The buffer is sized by available() and filled by a single read, then decoded as UTF-8.
        int size = inputStream.available();
        byte[] data = new byte[size];
        inputStream.read(data);
        inputStream.close();
        String json = new String(data, StandardCharsets.UTF_8);
        return json;
      }
    } catch (IOException e) {
      e.printStackTrace();
    }

    return null;
  }

  /**
   * Load configuration from the assets, falling back to the local XML file
   */
  public static RemoteConfig load(@NonNull Context context) {
    // The asset config wins only if it parses and is enabled. Otherwise an XML config that parses
    // is returned even when disabled; if that also fails, the asset result comes back, which may
    // be disabled or null. Example: asset parses with enabled 0, XML missing, so the disabled
    // asset config is returned.
    RemoteConfig config;
    String data;

    // Load from Asset
    data = readAssetConfig(context);
    config = parse4(data);
    if (config != null && config.enabled) {
      return config;
    }

    // Load from the XML backup in the files dir
    data = readXmlConfig(context);
    RemoteConfig xmlConfig = parse4(data);
    if (xmlConfig != null) {
      return xmlConfig;
    }

    return config;
  }

  /**
   * Get list of items for type from sources and rules
   */
  public ArrayList<AdItem> getItemsForType(String name) {
    // Empty list when the source or its rule is missing or there are no groups; otherwise one
    // entry per rule value from the first group, null where no item has that category. Example:
    // values ["a","b"] with only category "A" gives [itemA, null].
    ArrayList<AdItem> items = new ArrayList<>();

    AdSource source = sources.findSourceByName(name);
    if (source == null)
      return items;

    WeightedRule rule = rules.findRuleByName(source.url);
    if (rule == null)
      return items;

    // items are taken from the first group
    for (int i = 0; i < rule.getValues().size(); i++) {
      // This inner loop advances i through every value, so the outer loop finishes after one pass
      // when groups exist.
      while (groups.size() > 0 && i < rule.getValues().size()) {
        if (groups.get(0) != null) {
          items.add(groups.get(0).findItemByCategory(rule.getValues().get(i)));
        }
        i++;
      }
    }

    return items;
  }

  /**
   * Get ad item by key with random rule-based selection
   * 
   * @param key source name
   * @return Selected AdItem or null
   */
  public AdItem pickItem(String key) {
    AdSource source = sources.findSourceByName(key);
    if (source == null)
      return null;

    // Weight gate: a draw in [0, 100) above source.weight returns null before any rule is
    // consulted.
    double random = Math.random() * 100;
    if (source.weight < random)
      return null;

    WeightedRule rule = rules.findRuleByName(source.url);
    if (rule == null)
      return null;

    int oVal = 0;

    // Only urls containing this marker pick a value by weight; all others use index 0.
    if (source.url.contains(StringDecoder.decode(new byte[] {}, 98))) {
      int totalWeight = 0;

      if (rule.weights.size() > 0) {
        for (int i = 0; i < rule.weights.size(); i++) {
          totalWeight += rule.weights.get(i);
        }

        // Example with weights [1, 3]: total 4, draw r in [0, 4); counter 1 >= r picks index 0 for
        // r <= 1, about 25%, otherwise counter 4 picks index 1.
        random = (Math.random() * totalWeight);

        int counter = 0;
        for (int i = 0; i < rule.weights.size(); i++) {
          counter += rule.weights.get(i);
          if (counter >= random) {
            oVal = i;
            break;
          }
        }
      }
    }

    // When the chosen index has no value, the result is null.
    if (rule.values.size() > oVal) {
      String kVal = rule.values.get(oVal);
      // Only the first non-null group is searched, so a category present only in a later group
      // gives null.
      for (int i = 0; i < groups.size(); i++) {
        if (groups.get(i) != null)
          return groups.get(i).findItemByCategory(kVal);
      }
    }

    return null;
  }

  /**
   * Get the items of the named group that match the given url
   */
  public ArrayList<AdItem> getGroupItems(String type, String orientation) {
    // Group names are compared case-sensitively here, unlike findItem; null when no group matches,
    // an empty list when the group exists but no url matches.
    if (groups.size() > 0) {
      for (int i = 0; i < groups.size(); i++) {
        if (groups.get(i) != null) {
          if (groups.get(i).getName().equals(type)) {
            return groups.get(i).getItemsByUrl(orientation);
          }
        }
      }
    }
    return null;
  }

  /**
   * Find item by group name and id
   */
  public AdItem findItem(String type, String id) {
    // Empty type or id returns null; only the first group whose name matches ignoring case is
    // searched.
    if (groups.size() > 0 && !TextUtils.isEmpty(type) && !TextUtils.isEmpty(id)) {
      for (int i = 0; i < groups.size(); i++) {
        if (groups.get(i) != null) {
          if (groups.get(i).getName().toLowerCase().equals(type.toLowerCase())) {
            return groups.get(i).findItemById(id);
          }
        }
      }
    }

    return null;
  }

  /**
   * Re-parses configJson on each call; a missing key makes optInt return 0, replacing the cached
   * version, while empty or unparsable JSON returns the previous value.
   */
  public static int loadVersion() {
    if (!TextUtils.isEmpty(configJson)) {
      try {
        JSONObject cfg = new JSONObject(configJson);
        version = cfg
            .optInt(StringDecoder.decode(new byte[] {}, 21));
        LogUtil.debugWithStack(TextDecoder.decode(new byte[] {}, 125),
            TextDecoder.decode(new byte[] {}, 208) + version);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }

    return version;
  }

  /**
   * Load ad label from config
   */
  public static String loadLabel() {
    // optString gives "" for a missing key, so the cached label is reset to empty in that case.
    if (!TextUtils.isEmpty(configJson)) {
      try {
        JSONObject cfg = new JSONObject(configJson);
        label = cfg
            .optString(StringDecoder.decode(new byte[] {}, 131));
        LogUtil.debugWithStack(TextDecoder.decode(new byte[] {}, 79),
            StringDecoder.decode(new byte[] {}, 232) + label);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }

    return label;
  }

  /**
   * Load limit from config
   */
  public static int loadLimit() {
    // Kept in a local, not cached, so it is 0 whenever configJson is empty or fails to parse.
    int limit = 0;
    if (!TextUtils.isEmpty(configJson)) {
      try {
        JSONObject cfg = new JSONObject(configJson);
        limit = cfg
            .optInt(StringDecoder.decode(new byte[] {}, 104));
        LogUtil.debugWithStack(TextDecoder.decode(new byte[] {}, 43),
            TextDecoder.decode(new byte[] {}, 86) + limit);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }

    return limit;
  }

  /**
   * Load max count from config
   */
  public static int loadMaxCount() {
    // Same pattern as loadVersion: the static maxCount is overwritten on a successful parse and
    // returned unchanged otherwise.
    if (!TextUtils.isEmpty(configJson)) {
      try {
        JSONObject cfg = new JSONObject(configJson);
        maxCount = cfg
            .optInt(TextDecoder.decode(new byte[] {}, 136));
        LogUtil.debugWithStack(TextDecoder.decode(new byte[] {}, 227),
            TextDecoder.decode(new byte[] {}, 133) + maxCount);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }

    return maxCount;
  }

  /**
   * Load delay from config
   */
  public static int loadDelay() {
    // The cached delay stays from the last successful parse if configJson later becomes
    // unparsable.
    if (!TextUtils.isEmpty(configJson)) {
      try {
        JSONObject cfg = new JSONObject(configJson);
        delay = cfg
            .optInt(StringDecoder.decode(new byte[] {}, 232));
        LogUtil.debugWithStack(TextDecoder.decode(new byte[] {}, 229),
            StringDecoder.decode(new byte[] {}, 210) + delay);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }

    return delay;
  }

  /**
   * Load ratio from config
   */
  public static int loadRatio() {
    // A missing ratio key resets the shared static to 0 for all readers.
    if (!TextUtils.isEmpty(configJson)) {
      try {
        JSONObject cfg = new JSONObject(configJson);
        ratio = cfg
            .optInt(TextDecoder.decode(new byte[] {}, 29));
        LogUtil.debugWithStack(StringDecoder.decode(new byte[] {}, 169),
            StringDecoder.decode(new byte[] {}, 204) + ratio);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }

    return ratio;
  }

  /**
   * Load weight from config
   */
  public static int loadWeight() {
    // Like loadLimit, this result is local and is not kept between calls.
    int weight = 0;
    if (!TextUtils.isEmpty(configJson)) {
      try {
        JSONObject cfg = new JSONObject(configJson);
        weight = cfg
            .optInt(TextDecoder.decode(new byte[] {}, 151));
        LogUtil.debugWithStack(StringDecoder.decode(new byte[] {}, 130),
            StringDecoder.decode(new byte[] {}, 15) + weight);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }

    return weight;
  }

  /**
   * Load timeout from config
   */
  public static int loadTimeout() {
    // Returns the last cached timeout when configJson is empty.
    if (!TextUtils.isEmpty(configJson)) {
      try {
        JSONObject cfg = new JSONObject(configJson);
        timeout = cfg
            .optInt(TextDecoder.decode(new byte[] {}, 17));
        LogUtil.debugWithStack(TextDecoder.decode(new byte[] {}, 45),
            TextDecoder.decode(new byte[] {}, 65) + timeout);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }

    return timeout;
  }

  /**
   * Load priority from config
   */
  public static int loadPriority() {
    // Writes the shared static priority only when configJson parses.
    if (!TextUtils.isEmpty(configJson)) {
      try {
        JSONObject cfg = new JSONObject(configJson);
        priority = cfg
            .optInt(StringDecoder.decode(new byte[] {}, 155));
        LogUtil.debugWithStack(StringDecoder.decode(new byte[] {}, 182),
            TextDecoder.decode(new byte[] {}, 49) + cacheTtl);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }

    return priority;
  }

  /**
   * Load frequency from config
   */
  public static int loadFrequency() {
    // Zero until a call finds the frequency key in a parsable configJson.
    if (!TextUtils.isEmpty(configJson)) {
      try {
        JSONObject cfg = new JSONObject(configJson);
        frequency = cfg
            .optInt(TextDecoder.decode(new byte[] {}, 108));
        LogUtil.debugWithStack(StringDecoder.decode(new byte[] {}, 136),
            TextDecoder.decode(new byte[] {}, 48) + frequency);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }

    return frequency;
  }

  /**
   * Load cacheTtl from config
   */
  public static int loadCacheTtl() {
    // Same re-parse-and-cache flow as the other loaders, for cacheTtl.
    if (!TextUtils.isEmpty(configJson)) {
      try {
        JSONObject cfg = new JSONObject(configJson);
        cacheTtl = cfg
            .optInt(StringDecoder.decode(new byte[] {}, 95));
        LogUtil.debugWithStack(StringDecoder.decode(new byte[] {}, 253),
            TextDecoder.decode(new byte[] {}, 66) + cacheTtl);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }

    return cacheTtl;
  }

  /**
   * Main configuration parser
   * 
   * @param jsonConfig JSON configuration string
   * @return true if groups, sources and rules were all parsed
   */
  private boolean parseConfig(String jsonConfig) {
    // Each flag turns true only when its array was present and non-empty.
    boolean gStatus = false;
    boolean sStatus = false;
    boolean rStatus = false;

    try {
      // Invalid JSON throws here, leaving all three flags false; an exception later leaves the
      // fields set so far in place and skips the rest.
      JSONObject object = new JSONObject(jsonConfig);

      // Parse Groups
      if (object.has(StringDecoder.decode(new byte[] {}, 254)))
        gStatus = parseGroups(object.getJSONArray(TextDecoder.decode(new byte[] {}, 21)));

      // Parse Sources
      if (object.has(StringDecoder.decode(new byte[] {}, 58)))
        sStatus = parseSources(object.getJSONArray(StringDecoder.decode(new byte[] {}, 74)));

      // Parse Rules
      if (object.has(TextDecoder.decode(new byte[] {}, 206)))
        rStatus = parseRules(object.getJSONArray(TextDecoder.decode(new byte[] {}, 189)));

      // Parse other Values
      if (object.has(TextDecoder.decode(new byte[] {}, 252)))
        enabled = object.getInt(StringDecoder.decode(new byte[] {}, 81)) == 1;

      // Base url
      if (object.has(StringDecoder.decode(new byte[] {}, 60)))
        baseUrl = object.getString(StringDecoder.decode(new byte[] {}, 140));

      // Placement Id
      if (object.has(TextDecoder.decode(new byte[] {}, 140)))
        placementId = object.getString(TextDecoder.decode(new byte[] {}, 75));

      // Backup Url
      if (object.has(StringDecoder.decode(new byte[] {}, 207)))
        fallbackUrl = object.getString(TextDecoder.decode(new byte[] {}, 96));

      // Sub config
      if (object.has(StringDecoder.decode(new byte[] {}, 121))) {
        // The value is itself JSON text; one field is pulled out of it and stored in the shared
        // static. An empty value keeps the previous configJson, while a missing inner field stores
        // "".
        String configVal = object.getString(TextDecoder.decode(new byte[] {}, 160));
        if (!TextUtils.isEmpty(configVal)) {
          configVal = new JSONObject(configVal).optString(TextDecoder.decode(new byte[] {}, 99));
          configJson = configVal;
        }
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }

    return (gStatus && rStatus && sStatus);
  }

  private boolean parseSources(JSONArray sArr) {
    // Status is set inside the loop, so an empty array returns false, but any non-empty array
    // returns true even if every entry was skipped as unreadable.
    sources.clear();

    boolean status = false;
    for (int i = 0; i < sArr.length(); i++) {
      try {
        AdSource source = new AdSource();
        if (source.parse(sArr.getJSONObject(i))) {
          sources.add(source);
        }
      } catch (JSONException e) {
        e.printStackTrace();
      }

      status = sArr.length() > 0;
    }

    return status;
  }

  private boolean parseGroups(JSONArray groupsArr) {
    // Groups whose parse returns false, those without items, are left out; the status depends only
    // on the array length.
    groups.clear();

    boolean status = false;
    for (int i = 0; i < groupsArr.length(); i++) {
      try {
        AdGroup bundle = new AdGroup();

        if (bundle.parse(groupsArr.getJSONObject(i))) {
          groups.add(bundle);
        }
      } catch (JSONException e) {
        e.printStackTrace();
      }

      status = groupsArr.length() > 0;
    }

    return status;
  }

  private boolean parseRules(JSONArray rulesArr) {
    // A non-object entry is logged and skipped; as with the other lists, the status only reflects
    // that the array was non-empty.
    rules.clear();

    boolean status = false;
    for (int i = 0; i < rulesArr.length(); i++) {
      try {
        WeightedRule rule = new WeightedRule();
        if (rule.parse5(rulesArr.getJSONObject(i))) {
          rules.add(rule);
        }
      } catch (JSONException e) {
        e.printStackTrace();
      }

      status = rulesArr.length() > 0;
    }

    return status;
  }

  // ============ Getters ============

  public GroupList getGroups() {
    // The live list is returned, so changes made by callers affect later lookups.
    return groups;
  }

  public SourceList getSources() {
    return sources;
  }

  public RuleList getRules() {
    return rules;
  }

  public String getBaseUrl() {
    return baseUrl;
  }

  public String getPlacementId() {
    return placementId;
  }

  public String getSourceUrl() {
    return sourceUrl;
  }

  public String getFallbackUrl() {
    return fallbackUrl;
  }

  /**
   * Returns the shared static, which the last parsed config of any instance may have set.
   */
  public String getConfigJson() {
    return configJson;
  }

  /**
   * Keeps items from getItemsForType whose key, the owning group's name, matches ignoring case,
   * skipping null entries.
   */
  public ArrayList<AdItem> getItemsByKey(String type, String key) {
    ArrayList<AdItem> items = getItemsForType(type);
    ArrayList<AdItem> keyItems = new ArrayList<>();
    for (int i = 0; i < items.size(); i++) {
      if (items.get(i) != null && items.get(i).getKey().equalsIgnoreCase(key))
        keyItems.add(items.get(i));
    }

    return keyItems;
  }
  
  /**
   * The category argument is compared with each item's url, not its category field, ignoring case.
   */
  public ArrayList<AdItem> getItemsByKeyAndCategory(String type, String key, String category) {
    ArrayList<AdItem> items = getItemsForType(type);
    ArrayList<AdItem> keyItems = new ArrayList<>();
    for (int i = 0; i < items.size(); i++) {
      if (items.get(i) != null && items.get(i).getKey().equalsIgnoreCase(key) && AdItem.urlOf(items.get(i)).equalsIgnoreCase(category))
        keyItems.add(items.get(i));
    }

    return keyItems;
  }
}
