/*
 * Wraps one static SharedPreferences file with typed getters and setters. Most methods address an
 * entry by group and name, which buildKey combines into a single key. getNestedMap, putMap and the
 * string-set methods use the key exactly as passed. init must run first, since every other method
 * dereferences prefs.
 */
package app.cache2;

import android.content.Context;
import android.content.SharedPreferences;

import com.protect.strings.runtime.StringDecoder;

import app.util.text.helper.MiscHelper;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class PrefsStore {
   /**
    * Set once by init; later init calls keep the first instance, whatever context they pass.
    */
   private static SharedPreferences prefs;

   private static String buildKey(String group, String name) {
      return MiscHelper.concatTwo(group, name);
   }

   public static void removeValue(String group, String name) {
      String key = buildKey(group, name);
      // The group/name writers use commit(), which writes synchronously; the boolean it returns is
      // ignored.
      prefs.edit().remove(key).commit();
   }

   public static void putBoolean2(String group, String name, boolean value) {
      String key = buildKey(group, name);
      prefs.edit().putBoolean(key, value).commit();
   }

   /**
    * Returns null when the stored string is missing or empty; otherwise each top-level value is
    * read as a string and parsed into a flat map by parseStringMap.
    */
   public static HashMap<String, HashMap<String, String>> getNestedMap(String key) {
      String json = prefs.getString(key, "");
      if (json.length() > 0) {
         HashMap map = new HashMap();

         try {
            JSONObject object = new JSONObject(json);

            String name;
            String value;
            for(Iterator iterator = object.keys(); iterator.hasNext(); map.put(name, parseStringMap(value))) {
               name = (String)iterator.next();
               value = object.getString(name);
            }
         } catch (JSONException e) {
            // On a JSON error the map built so far is returned; e.g. if reading the second key
            // fails, the result holds only the first entry, and invalid JSON gives an empty map.
            e.printStackTrace();
         }

         return map;
      } else {
         return null;
      }
   }

   public static int getInt(String group, String name, int defaultValue) {
      group = buildKey(group, name);
      return prefs.getInt(group, defaultValue);
   }

   public static void putLong2(String group, String name, long value) {
      String key = buildKey(group, name);
      prefs.edit().putLong(key, value).commit();
   }

   public static void putStringSet2(String key, Set<String> values) {
      // apply() writes asynchronously, unlike the commit() used by the group/name setters.
      prefs.edit().putStringSet(key, values).apply();
   }

   public static long getLong(String group, String name, long defaultValue) {
      group = buildKey(group, name);
      return prefs.getLong(group, defaultValue);
   }

   /**
    * Never returns null: invalid JSON gives an empty map, and an error partway through keeps the
    * entries added before it.
    */
   public static HashMap<String, String> parseStringMap(String json) {
      HashMap map = new HashMap();

      try {
         JSONObject object = new JSONObject(json);

         String name;
         String value;
         for(Iterator iterator = object.keys(); iterator.hasNext(); map.put(name, value)) {
            name = (String)iterator.next();
            value = object.getString(name);
         }
      } catch (JSONException e) {
         e.printStackTrace();
      }

      return map;
   }

   public static void putInt2(String group, String name, int value) {
      String key = buildKey(group, name);
      prefs.edit().putInt(key, value).commit();
   }

   public static void putString2(String group, String name, String value) {
      String key = buildKey(group, name);
      prefs.edit().putString(key, value).commit();
   }

   public static void init(Context context) {
      if (prefs == null) {
         String fileName = StringDecoder.decode(new byte[]{}, 78);
         // Mode 0 is Context.MODE_PRIVATE.
         prefs = context.getSharedPreferences(fileName, 0);
      }

   }

   public static boolean getBoolean(String group, String name, boolean defaultValue) {
      group = buildKey(group, name);
      return prefs.getBoolean(group, defaultValue);
   }

   public static <K, V> void putMap(String key, Map<K, V> map) {
      SharedPreferences.Editor editor = prefs.edit();

      try {
         editor.putString(key, (new JSONObject(map)).toString());
      } catch (Exception e) {
         // When building the JSON fails, the error is printed and apply() still runs, with no
         // change in the editor.
         e.printStackTrace();
      }

      editor.apply();
   }

   /**
    * Looks up the combined group/name key, the same key the group/name setters write.
    */
   public static boolean contains(String group, String name) {
      group = buildKey(group, name);
      return prefs.contains(group);
   }

   public static float getFloat(String group, String name, float defaultValue) {
      group = buildKey(group, name);
      return prefs.getFloat(group, defaultValue);
   }

   public static Set<String> getStringSet(String key, Set<String> defaultValues) {
      return prefs.getStringSet(key, defaultValues);
   }

   public static void clear2() {
      // Removes every entry in the file, whether it was written under a combined group/name key or
      // under a raw key.
      prefs.edit().clear().apply();
   }

   public static void putFloat2(String group, String name, float value) {
      String key = buildKey(group, name);
      prefs.edit().putFloat(key, value).commit();
   }

   public static String getString(String group, String name, String defaultValue) {
      group = buildKey(group, name);
      return prefs.getString(group, defaultValue);
   }
}
