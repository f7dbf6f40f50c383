/*
 * Keeps, per key, a JSON array of small resource records in one of two preference stores chosen by
 * a boolean flag, and rebuilds those arrays from in-memory caches. Every read and write goes
 * through getStoredValue and storeValue. These use a remote preference provider when settings
 * report remote mode, and otherwise the local SharedPreferences opened in the constructor. update
 * appends a record and delete removes the first matching one. The two cache getters return the
 * stored array at once while a background task rewrites it from the live entries.
 */
package com.bytedance.sdk.openadsdk.core.settings4;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.protect.strings.codec.StringDecoder;
import com.bytedance.sdk.component.adexpress.cache.BaseRewardPage;
import com.bytedance.sdk.component.adexpress.vf.model.AdMaterial;
import com.bytedance.sdk.component.adexpress.vf.model.TemplateIndex;
import com.bytedance.sdk.component.thread.NamedRunnable;
import com.bytedance.sdk.component.thread.ThreadHelper;
import com.bytedance.sdk.component.prefs.PrefsProvider;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.openadsdk.api.plugin.PluginFileProvider;
import com.bytedance.sdk.openadsdk.core.AppContextHolder;
import com.bytedance.sdk.openadsdk.core.nativeexpress.cache.CacheEntry;
import com.bytedance.sdk.openadsdk.core.nativeexpress.cache.ExpressCache;

import java.util.Iterator;
import java.util.Set;

import guard.strings.runtime.cipher.text.TextDecoder;

import org.json.JSONArray;
import org.json.JSONObject;

public class TemplateCache {
   /**
    * Volatile is required for the double-checked locking in getInstance, so other threads never
    * see a partly built instance.
    */
   private static volatile TemplateCache instance;
   private volatile SharedPreferences prefs;
   private volatile SharedPreferences templatePrefs;

   /**
    * Both local handles come from the application context; templatePrefs serves calls with
    * isTemplate true, prefs serves false.
    */
   public TemplateCache() {
      this.prefs = PluginFileProvider.getSharedPreferences(AppContextHolder.getContext(), TextDecoder.decode(new byte[0], 34), 0);
      this.templatePrefs = PluginFileProvider.getSharedPreferences(AppContextHolder.getContext(), StringDecoder.decode(new byte[0], 20), 0);
   }

   /**
    * The outer check skips locking once created; the inner check stops two threads that both saw
    * null from each building an instance.
    */
   public static TemplateCache getInstance() {
      if (instance == null) {
         synchronized(TemplateCache.class) {
            if (instance == null) {
               instance = new TemplateCache();
            }
         }
      }

      return instance;
   }

   /**
    * Does nothing when either string is empty, nothing is stored, or the stored array is empty.
    * Any JSON error ends the method through the catch without writing.
    */
   public void delete(String materialId, String resourcePath, boolean isTemplate) {
      if (!TextUtils.isEmpty(resourcePath)) {
         if (!TextUtils.isEmpty(materialId)) {
            try {
               String storedValue = this.getStoredValue(materialId, null, isTemplate);
               if (TextUtils.isEmpty(storedValue)) {
                  return;
               }

               JSONArray resourcesArray = new JSONArray(storedValue);
               if (resourcesArray.length() <= 0) {
                  return;
               }

               int resourceIndex = -1;

               JSONObject jO;
               for(int i = 0; i < resourcesArray.length(); ++i) {
                  jO = resourcesArray.optJSONObject(i);
                  // getString throws when an object lacks the field, which jumps to the catch and
                  // leaves the stored array unchanged.
                  if (jO != null && resourcePath.equals(jO.getString(TextDecoder.decode(new byte[0], 215)))) {
                     resourceIndex = i;
                     break;
                  }
               }

               // Only the first match goes, so duplicates appended by update survive: with records
               // A, B, A and a path matching A, the result is B, A.
               if (resourceIndex != -1) {
                  resourcesArray.remove(resourceIndex);
                  this.storeValue(materialId, resourcesArray.toString(), isTemplate);
               }
            } catch (Exception e) {
            }
         }
      }
   }

   /**
    * When settings say not to load, the list is built directly from the live cache and nothing is
    * stored. Otherwise the caller gets the snapshot stored before this call, so a change shows up
    * only on a later call.
    */
   public JSONArray getCachedNativeExpress(final String appId, int loadType) {
      if (TextUtils.isEmpty(appId)) {
         return null;
      } else if (!SettingsManager.getInstance().shouldLoad(loadType)) {
         return this.getNativeExpressList(appId);
      } else {
         try {
            final String storedValue = this.getStoredValue(appId, null, true);
            // Refresh the stored copy in the background; the caller gets the previously stored value.
            ThreadHelper.execute(new NamedRunnable(TextDecoder.decode(new byte[0], 72)) {
               @Override
               public void run() {
                  try {
                     Set<CacheEntry> cacheSet = ExpressCache.getInstance().getEntries(appId);
                     JSONArray jsonArray = new JSONArray();
                     boolean hasData = false;
                     if (cacheSet != null && cacheSet.size() > 0) {
                        Iterator<CacheEntry> iterator = cacheSet.iterator();

                        while(iterator.hasNext()) {
                           CacheEntry entry = iterator.next();
                           if (entry != null) {
                              JSONObject codeObj = new JSONObject();
                              // Only keys that split into exactly two parts contribute, and the
                              // second part is recorded. A key with no separator, or with two, is
                              // skipped.
                              String[] codeArr = entry.getKey().split(TextDecoder.decode(new byte[0], 28));
                              if (codeArr.length == 2) {
                                 codeObj.put(TextDecoder.decode(new byte[0], 158), codeArr[1]);
                                 codeObj.put(StringDecoder.decode(new byte[0], 136), entry.getId());
                                 jsonArray.put(codeObj);
                              }
                           }
                        }

                        // Set whenever the cache set is non-empty, even if every key was skipped.
                        hasData = true;
                     }

                     // The && binds before the ||, so this writes whenever the rebuilt text
                     // differs from the stored text. A null stored value never equals it, so a
                     // missing entry is always written, even as an empty array.
                     if (storedValue == null && hasData || !jsonArray.toString().equals(storedValue)) {
                        TemplateCache.this.storeValue(appId, jsonArray.toString(), true);
                     }
                  } catch (Exception e) {
                  }
               }
            });
            // A null or empty stored value yields null rather than an empty array, and malformed
            // JSON falls to the catch and also yields null.
            return TextUtils.isEmpty(storedValue) ? null : new JSONArray(storedValue);
         } catch (Exception e) {
            return null;
         }
      }
   }

   /**
    * Appends without looking for an existing key, so repeated calls store duplicates. A null
    * stored value starts a fresh array, while an empty stored string fails to parse and nothing is
    * written.
    */
   public void update(String materialId, TemplateIndex metadata, boolean isTemplate) {
      if (metadata != null && metadata.getKey() != null && !TextUtils.isEmpty(materialId)) {
         try {
            String storedValue = this.getStoredValue(materialId, null, isTemplate);
            JSONArray resourcesArray = storedValue == null ? new JSONArray() : new JSONArray(storedValue);
            JSONObject metadataJson = new JSONObject();
            metadataJson.put(StringDecoder.decode(new byte[0], 186), metadata.getKey());
            // Putting a null value into a JSONObject removes the mapping, so a null value leaves a
            // record holding only the key.
            metadataJson.put(StringDecoder.decode(new byte[0], 149), metadata.getValue());
            resourcesArray.put(metadataJson);
            this.storeValue(materialId, resourcesArray.toString(), isTemplate);
         } catch (Exception e) {
         }
      }
   }

   /**
    * Fixes the store to the non-template one.
    */
   public void removeEntry(String cacheKey, String assetName) {
      this.delete(cacheKey, assetName, false);
   }

   /**
    * Remote mode is checked on every call, so a change in settings takes effect without rebuilding
    * the singleton. Any Throwable returns defaultValue.
    */
   public String getStoredValue(String cacheKey, String defaultValue, boolean isTemplate) {
      try {
         SharedPreferences sharedPrefs;
         String prefsFile;
         if (isTemplate) {
            sharedPrefs = this.templatePrefs;
            prefsFile = TextDecoder.decode(new byte[0], 222);
         } else {
            sharedPrefs = this.prefs;
            prefsFile = StringDecoder.decode(new byte[0], 119);
         }

         // The remote branch names the store by file name, while the local branch uses the handle
         // opened in the constructor.
         return SettingsManager.getInstance().checkRemoteEnabled() ? PrefsProvider.getString(prefsFile, cacheKey, defaultValue) : sharedPrefs.getString(cacheKey, defaultValue);
      } catch (Throwable e) {
         return defaultValue;
      }
   }

   /**
    * Appends to the non-template store through update.
    */
   public void putEntry(String name, TemplateIndex template) {
      this.update(name, template, false);
   }

   /**
    * Unlike getCachedNativeExpress, there is no empty-key check and the background refresh is
    * always scheduled. An exception while parsing the snapshot returns null, but the refresh has
    * already been queued.
    */
   public JSONArray getAdExpressCache(final String adId, int loadType) {
      try {
         final String storedValue = this.getStoredValue(adId, null, false);
         // Refresh the stored copy in the background; the caller gets the previously stored value.
         ThreadHelper.execute(new NamedRunnable(TextDecoder.decode(new byte[0], 121)) {
            @Override
            public void run() {
               try {
                  Set<AdMaterial> materialSet = BaseRewardPage.loadMaterials(adId, false);
                  JSONArray resourcesArray = new JSONArray();
                  // Starts true and is cleared only when the material set is null or empty.
                  boolean hasData = true;
                  if (materialSet != null && materialSet.size() > 0) {
                     Iterator<AdMaterial> iterator = materialSet.iterator();

                     while(iterator.hasNext()) {
                        AdMaterial material = iterator.next();
                        if (material != null) {
                           JSONObject property = new JSONObject();
                           // Each non-null material becomes one record holding its key and URL, in
                           // the set's iteration order.
                           property.put(StringDecoder.decode(new byte[0], 75), material.getKey());
                           property.put(StringDecoder.decode(new byte[0], 246), material.getUrl());
                           resourcesArray.put(property);
                        }
                     }
                  } else {
                     hasData = false;
                  }

                  // As in getCachedNativeExpress, this writes whenever the text differs, including
                  // an empty array over a missing entry.
                  if (storedValue == null && hasData || !resourcesArray.toString().equals(storedValue)) {
                     TemplateCache.this.storeValue(adId, resourcesArray.toString(), false);
                  }
               } catch (Exception e) {
               }

            }
         });
         return TextUtils.isEmpty(storedValue) ? null : new JSONArray(storedValue);
      } catch (Exception e) {
         return null;
      }
   }

   /**
    * Returns null for a null or empty set or after a logged error. Otherwise it returns an array
    * that may be empty if every key was skipped by the split rule.
    */
   public JSONArray getNativeExpressList(String appId) {
      try {
         Set<CacheEntry> cacheSet = ExpressCache.getInstance().getEntries(appId);
         if (cacheSet != null && cacheSet.size() != 0) {
            JSONArray jsonArray = new JSONArray();
            Iterator<CacheEntry> iterator = cacheSet.iterator();

            while (iterator.hasNext()) {
               CacheEntry entry = iterator.next();
               if (entry != null) {
                  JSONObject codeObj = new JSONObject();
                  String[] codeArr = entry.getKey().split(TextDecoder.decode(new byte[0], 134));
                  if (codeArr.length == 2) {
                     codeObj.put(TextDecoder.decode(new byte[0], 100), codeArr[1]);
                     codeObj.put(TextDecoder.decode(new byte[0], 141), entry.getId());
                     jsonArray.put(codeObj);
                  }
               }
            }

            return jsonArray;
         }
      } catch (Exception e) {
         LogUtils.e(StringDecoder.decode(new byte[0], 225), TextDecoder.decode(new byte[0], 43), e);
      }

      return null;
   }

   /**
    * The store is chosen the same way as in getStoredValue. apply updates the in-memory map at
    * once and writes to disk later, so an immediate read sees the new value. Failures are dropped
    * silently.
    */
   public void storeValue(String key, String value, boolean isTemplate) {
      try {
         SharedPreferences sharedPrefs;
         String prefsFile;
         if (isTemplate) {
            sharedPrefs = this.templatePrefs;
            prefsFile = StringDecoder.decode(new byte[0], 86);
         } else {
            sharedPrefs = this.prefs;
            prefsFile = StringDecoder.decode(new byte[0], 53);
         }

         if (SettingsManager.getInstance().checkRemoteEnabled()) {
            PrefsProvider.putString(prefsFile, key, value);
         } else {
            SharedPreferences.Editor editor = sharedPrefs.edit();
            editor.putString(key, value);
            editor.apply();
         }
      } catch (Throwable e) {
      }

   }
}
