/*
 * Describes one sampling rule read from JSON: a sampling ratio, a type, and two filters. The
 * device filter lists allowed app ids, SDK versions and device ids; the action filter lists
 * allowed event keys, event names and page URL fragments. RuleManager treats a null or empty list
 * as allowing everything, and accepts a rule only when both filters pass and the process sample is
 * within the ratio. Every toJson here returns null, so rules are read but never written back.
 */
package com.kwad.sdk.upload;

import com.kwad.sdk.core.JsonConvertible;
import androidx.annotation.Nullable;

import com.OO.OoOO.o.OO;

import java.util.ArrayList;
import java.util.List;

import oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO;

import org.json.JSONArray;
import org.json.JSONObject;

public final class Rule implements JsonConvertible {
   public double ratio;
   public int type;

   public DeviceFilter deviceFilter;

   public ActionFilter actionFilter;

   /**
    * A null object leaves all defaults: ratio 0, type 0 and both filters null.
    */
   public final void parseJson(@Nullable JSONObject json) {
      if (json == null) {
         return;
      }
      // optDouble yields NaN when the key is missing; NaN fails the ratio > 0 test in RuleManager,
      // so such a rule never matches.
      this.ratio = json.optDouble(oo0oOoOO.oo0oOoOO(new byte[]{}, 100));
      // A missing type defaults to 1; RuleManager passes true to ActionCache only for type 2.
      this.type = json.optInt(OO.oo0oOoOO(new byte[]{}, 92), 1);
      // Both filters are created even when their sub-objects are absent; parseJson(null) then
      // leaves their lists null, which the matchers accept as "no restriction".
      this.deviceFilter = new DeviceFilter();
      this.deviceFilter.parseJson(json.optJSONObject(OO.oo0oOoOO(new byte[]{}, 246)));
      this.actionFilter = new ActionFilter();
      this.actionFilter.parseJson(json.optJSONObject(oo0oOoOO.oo0oOoOO(new byte[]{}, 201)));
   }

   @Override
   public final JSONObject toJson() {
      return null;
   }

   public static final class ActionFilter implements JsonConvertible {
      public List<String> eventKeys;

      public List<String> eventNames;

      public List<String> pageUrls;

      /**
       * Each list is rebuilt from scratch, and a missing array gives an empty list; entries are
       * read with optString, which turns non-string values into text.
       */
      public final void parseJson(@Nullable JSONObject json) {
         if (json == null) {
            return;
         }
         this.eventKeys = new ArrayList<>();
         JSONArray str = json
                 .optJSONArray(oo0oOoOO.oo0oOoOO(new byte[]{}, 255));
         int i;
         if (str != null) {
            for (i = 0; i < str.length(); ++i) {
               this.eventKeys.add(str.optString(i));
            }
         }

         this.eventNames = new ArrayList<>();
         str = json.optJSONArray(oo0oOoOO.oo0oOoOO(new byte[]{}, 124));
         if (str != null) {
            for (i = 0; i < str.length(); ++i) {
               this.eventNames.add(str.optString(i));
            }
         }

         this.pageUrls = new ArrayList<>();
         str = json.optJSONArray(oo0oOoOO.oo0oOoOO(new byte[]{}, 76));
         if (str != null) {
            for (i = 0; i < str.length(); ++i) {
               this.pageUrls.add(str.optString(i));
            }
         }
      }

      @Override
      public final JSONObject toJson() {
         return null;
      }
   }

   public static final class DeviceFilter implements JsonConvertible {
      /**
       * Left at the default 0, so a failed check is stored as 0, a pass as 1 and "not yet
       * computed" as -1.
       */
      public static int STATE_FAIL;
      public static int STATE_PASS = 1;
      public static int STATE_UNKNOWN = -1;

      /**
       * Caches the result of matching this device; RuleManager computes it once and reuses it for
       * every later event.
       */
      public int state;

      public List<String> appIds;
      public List<String> sdkVersions;
      public List<String> deviceIds;

      public DeviceFilter() {
         this.state = STATE_UNKNOWN;
      }

      public final boolean isPassed() {
         return this.state == STATE_PASS;
      }

      public final void setPassed(boolean passed) {
         this.state = passed ? STATE_PASS : STATE_FAIL;
      }

      /**
       * Parsing does not reset state, so a cached pass or fail from an earlier evaluation survives
       * a re-parse.
       */
      public final void parseJson(@Nullable JSONObject json) {
         if (json == null) {
            return;
         }

         this.appIds = new ArrayList<>();
         JSONArray str = json.optJSONArray(OO.oo0oOoOO(new byte[]{}, 252));
         int i;
         if (str != null) {
            for (i = 0; i < str.length(); ++i) {
               this.appIds.add(str.optString(i));
            }
         }

         this.sdkVersions = new ArrayList<>();
         str = json.optJSONArray(oo0oOoOO.oo0oOoOO(new byte[]{}, 38));
         if (str != null) {
            for (i = 0; i < str.length(); ++i) {
               this.sdkVersions.add(str.optString(i));
            }
         }

         this.deviceIds = new ArrayList<>();
         str = json.optJSONArray(OO.oo0oOoOO(new byte[]{}, 224));
         if (str != null) {
            for (i = 0; i < str.length(); ++i) {
               deviceIds.add(str.optString(i));
            }
         }

      }

      @Override
      public final JSONObject toJson() {
         return null;
      }
   }

}
