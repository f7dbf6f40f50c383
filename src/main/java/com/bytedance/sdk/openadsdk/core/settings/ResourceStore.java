/*
 * Holds resource bundles described by settings JSON, where each bundle has groups and each group
 * has items, and moves them between JSON, a shared in-memory list and AdCache storage. parseConfig
 * first asks WebResourceCache to evict expired entries, then reads the enabled flag. Only when
 * that flag is true does it parse the settings' bundle array and hand it to WebResourceCache for
 * preloading on TaskExecutor. loadFromStorage restores the flag and stored bundles into the static
 * list, while addBundle and removeBundle change that list and rewrite the whole serialized array
 * to storage.
 */
package com.bytedance.sdk.openadsdk.core.settings;

import app.util.security.strings.codec.StringDecoder;
import app.util.text.helper.MiscHelper;

import com.bytedance.sdk.component.base.storage.AdCache;
import com.bytedance.sdk.component.thread.NamedRunnable;
import com.bytedance.sdk.component.utils.CodecUtils;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.openadsdk.core.device.WebResourceCache;
import com.bytedance.sdk.openadsdk.platform.TaskExecutor;
import com.guard.strings.codec.TextDecoder;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ResourceStore {

    /**
     * A copy-on-write list, so iteration in addBundle and removeBundle, and by callers of
     * getBundles, sees a snapshot even while another thread adds or removes bundles.
     */
    private static final List<ResourceBundle> resources = new CopyOnWriteArrayList<>();
    /**
     * Public and unsynchronized; parseConfig and loadFromStorage write it, and syncResources and
     * registerListener read it.
     */
    public static boolean enabled = false;

    public interface ResourceListener {
        void onBundleAdded(ResourceBundle resourceBundle);
        void onBundleRemoved(ResourceBundle resourceBundle);
    }

    public static class ResourceBundle {
        private final String bundleName;
        private final String bundleType;
        private final List<ResourceGroup> groups = new ArrayList<>();

        /**
         * Missing string fields become empty strings through optString. A missing or non-array
         * resource list leaves groups empty, and entries that are not objects are skipped, so
         * [{...}, 5, {...}] gives two groups.
         */
        public ResourceBundle(JSONObject json) {
            this.bundleName = json.optString(StringDecoder.decode(new byte[]{}, 136));
            this.bundleType = json.optString(StringDecoder.decode(new byte[]{}, 100));

            JSONArray resourceList = json.optJSONArray(StringDecoder.decode(new byte[]{}, 192));
            if (resourceList != null) {
                for (int i = 0; i < resourceList.length(); i++) {
                    JSONObject obj = resourceList.optJSONObject(i);
                    if (obj != null) {
                        groups.add(new ResourceGroup(obj));
                    }
                }
            }
        }

        public String getBundleName() {
            return bundleName;
        }

        public String getBundleType() {
            return bundleType;
        }

        /**
         * Returns the internal mutable list itself, so changes made by callers alter this bundle
         * and what toJson writes.
         */
        public List<ResourceGroup> getResources() {
            return groups;
        }

        // Bundle name, followed by the converted type of the first group when there is one.
        public String toDisplayString() {
            String str = bundleName;
            if (getFirstGroup() != null) {
                // getBytes uses the platform default charset before the bytes go to
                // CodecUtils.encode.
                str = MiscHelper.newBuilder(str)
                    .append(StringDecoder.decode(new byte[]{}, 129))
                    .append(CodecUtils.encode(getFirstGroup().getGroupType().getBytes())).toString();
            }

            return str;
        }

        public ResourceGroup getFirstGroup() {
            if (groups.isEmpty()) {
                return null;
            }

            return groups.get(0);
        }

        /**
         * A JSONException is logged and swallowed, so the returned object can lack the fields
         * after the one that failed; groups serialize through ResourceGroup.toJson.
         */
        public JSONObject toJson() {
            JSONObject json = new JSONObject();
            try {
                json.put(TextDecoder.decode(new byte[]{}, 250), bundleName);
                json.put(StringDecoder.decode(new byte[]{}, 98), bundleType);
                JSONArray resourceList = new JSONArray();
                for (ResourceGroup group : groups) {
                    resourceList.put(group.toJson());
                }
                json.put(TextDecoder.decode(new byte[]{}, 17), resourceList);
            } catch (JSONException e) {
                LogUtils.log(e);
            }
            return json;
        }
    }

    public static class ResourceGroup {
        private final String groupType;
        private final String groupName;
        private final List<ResourceItem> items = new ArrayList<>();
        /**
         * Parsed the same way as ResourceBundle: absent strings become empty, and item entries
         * that are not objects are dropped.
         */
        public ResourceGroup(JSONObject json) {
            this.groupName = json.optString(StringDecoder.decode(new byte[]{}, 131));
            this.groupType = json.optString(StringDecoder.decode(new byte[]{}, 197));
            JSONArray itemList = json.optJSONArray(StringDecoder.decode(new byte[]{}, 116));
            if (itemList != null) {
                for (int i = 0; i < itemList.length(); i++) {
                    JSONObject obj = itemList.optJSONObject(i);
                    if (obj != null) {
                        items.add(new ResourceItem(obj));
                    }
                }
            }
        }

        public String getGroupType() {
            return groupType;
        }

        public String getGroupName() {
            return groupName;
        }

        public List<ResourceItem> getItems() {
            return items;
        }

        public JSONObject toJson() {
            JSONObject json = new JSONObject();
            try {
                json.put(TextDecoder.decode(new byte[]{}, 55), groupName);
                json.put(TextDecoder.decode(new byte[]{}, 119), groupType);
                JSONArray itemList = new JSONArray();
                for (ResourceItem item : items) {
                    itemList.put(item.toJson());
                }
                json.put(TextDecoder.decode(new byte[]{}, 58), itemList);
            } catch (JSONException e) {
                LogUtils.log(e);
            }
            return json;
        }
    }

    public static class ResourceItem {
        private final String key;
        private final String type;
        private final long version;
        private final String path;
        private final String md5;
        private final String sign;

        public ResourceItem(JSONObject json) {
            // optLong yields 0 when the field is missing or cannot be read as a number, so a
            // version of 0 also stands for no version.
            this.version = json.optLong(TextDecoder.decode(new byte[]{}, 184), 0);
            this.key = json.optString(TextDecoder.decode(new byte[]{}, 3));
            this.type = json.optString(TextDecoder.decode(new byte[]{}, 168));
            this.md5 = json.optString(TextDecoder.decode(new byte[]{}, 139));
            this.path = json.optString(TextDecoder.decode(new byte[]{}, 242));
            this.sign = json.optString(StringDecoder.decode(new byte[]{}, 36));
        }

        public String getPath() {
            return path;
        }

        public String getSign() {
            return sign;
        }

        /**
         * Writes all six fields, including key, type and md5, which have no getters here; errors
         * are logged as in the other toJson methods.
         */
        public JSONObject toJson() {
            JSONObject json = new JSONObject();
            try {
                json.put(StringDecoder.decode(new byte[]{}, 41), version);
                json.put(StringDecoder.decode(new byte[]{}, 119), key);
                json.put(TextDecoder.decode(new byte[]{}, 53), type);
                json.put(TextDecoder.decode(new byte[]{}, 179), path);
                json.put(StringDecoder.decode(new byte[]{}, 251), sign);
                json.put(StringDecoder.decode(new byte[]{}, 64), md5);
            } catch (JSONException e) {
                LogUtils.log(e);
            }
            return json;
        }
    }

    public static void parseConfig(JSONObject settings, ResourceListener listener) {
        // A null settings object returns before eviction, so nothing at all changes.
        if (settings == null) return;

        // Eviction runs before the flag is read, so it happens even when the new settings turn the
        // feature off.
        WebResourceCache.getInstance().evictExpired(listener);

        // The flag defaults to false when absent, and then syncResources returns without doing any
        // work.
        enabled = settings.optBoolean(StringDecoder.decode(new byte[]{}, 132), false);
        syncResources(settings, listener);
    }

    /**
     * Returns the shared static list itself, not a copy.
     */
    public static List<ResourceBundle> getBundles() {
        return resources;
    }

    private static void syncResources(JSONObject settings, final ResourceListener listener) {
        if (!enabled) return;
        // Bundles parsed here only go to preloading; this method neither adds them to resources
        // nor writes them to storage.
        final List<ResourceBundle> bundles = new ArrayList<>();
        JSONArray jsonArray = settings.optJSONArray(StringDecoder.decode(new byte[]{}, 196));

        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject obj = jsonArray.optJSONObject(i);
                if (obj != null) {
                    bundles.add(new ResourceBundle(obj));
                }
            }
        }

        // Parsing happens on the calling thread; only preload runs on TaskExecutor, with the
        // listener passed along.
        TaskExecutor.submit(new NamedRunnable(StringDecoder.decode(new byte[]{}, 149)) {
            @Override
            public void run() {
                WebResourceCache.getInstance().preload(bundles, listener);
            }
        });
    }

    public static void loadFromStorage(AdCache storage) {
        // Missing or malformed stored data is ignored.
        try {
            // The flag is set before the bundle string is parsed, so it keeps its new value even
            // when the stored array is bad.
            enabled = storage.getBoolean(StringDecoder.decode(new byte[] {55,116,117,71,54,73,72,99,112,109,103,88,67,86,54,48,107,54,121,56,83,75,49,71,117,55,115,100,97,118,112,86,69,65,61,61,10}, 59), false);

            String storedBundles = storage.getString(TextDecoder.decode(new byte[]{}, 127), "");
            // With no stored value, the default empty string is not valid JSON, so the constructor
            // throws, the catch below absorbs it, and no bundle is added.
            JSONArray jsonArray = new JSONArray(storedBundles);

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject obj = jsonArray.optJSONObject(i);
                if (obj != null) {
                    ResourceBundle bundle = new ResourceBundle(obj);
                    // Restored bundles are appended, and the list is not cleared first, so a
                    // second call adds the same bundles again.
                    resources.add(bundle);
                }
            }
        } catch (Exception ignore) {}
    }

    public static void registerListener(final AdCache storage) {
        // Only writes the current enabled value into storage.
        storage.put(StringDecoder.decode(new byte[]{}, 29), enabled);
    }

    /**
     * Synchronized so that concurrent add and remove calls cannot interleave their change and
     * rewrite. Each call serializes the whole list, so with two bundles held, adding a third
     * writes a three-entry array.
     */
    public static synchronized void addBundle(AdCache storage, ResourceBundle bundle) {
        resources.add(bundle);
        JSONArray jsonArray = new JSONArray();
        for (ResourceBundle b : resources) {
            jsonArray.put(b.toJson());
        }
        storage.put(StringDecoder.decode(new byte[]{}, 131), jsonArray.toString());
    }

    public static synchronized void removeBundle(AdCache storage, ResourceBundle bundle) {
        // List.remove uses equals, which ResourceBundle does not override, so only the same
        // instance is removed, and only its first occurrence. An absent bundle leaves the list
        // unchanged, but storage is still rewritten.
        resources.remove(bundle);
        JSONArray jsonArray = new JSONArray();
        for (ResourceBundle b : resources) {
            jsonArray.put(b.toJson());
        }
        storage.put(StringDecoder.decode(new byte[]{}, 12), jsonArray.toString());
    }

}
