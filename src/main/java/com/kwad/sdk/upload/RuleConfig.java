/*
 * Top-level sampling configuration: the interval used by callers of getIntervalTime and the
 * ordered list of rules, each parsed by Rule.
 */
package com.kwad.sdk.upload;

import com.kwad.sdk.core.JsonConvertible;
import androidx.annotation.Nullable;

import com.OO.OoOO.o.OO;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class RuleConfig implements JsonConvertible {
   public List<Rule> rules;
   public long intervalTime;

   public final long getIntervalTime() {
      // A zero or negative interval, for instance from an explicit 0 in the JSON, falls back to
      // 5000 ms.
      if (this.intervalTime > 0L) {
         return this.intervalTime;
      }

      return 5000L;
   }

   public final void parseJson(@Nullable JSONObject json) {
      // optInt gives 5000 when the key is missing and truncates a fractional value to an int.
      this.intervalTime = json.optInt(OO.oo0oOoOO(new byte[]{}, 79), 5000);
      this.rules = new ArrayList<>();
      JSONArray array = json.optJSONArray(OO.oo0oOoOO(new byte[]{}, 215));
      if (array != null) {
         for (int i = 0; i < array.length(); ++i) {
            Rule rule = new Rule();
            // A non-object element yields null here, and Rule.parseJson then keeps its defaults;
            // the rule is still added and can never match because its ratio stays 0.
            rule.parseJson(array.optJSONObject(i));
            this.rules.add(rule);
         }
      }
   }

   @Override
   public final JSONObject toJson() {
      return null;
   }
}
