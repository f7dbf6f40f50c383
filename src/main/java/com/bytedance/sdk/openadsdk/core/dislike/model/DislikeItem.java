/*
 * A selectable dislike reason with an id, a display name, a selected flag and optional nested
 * child reasons, converted to and from JSON. fromJson reads the three fields and recurses into a
 * child array, keeping only children that parse and pass isValid. toJson writes the same shape
 * back recursively and returns null for an item whose id or name is empty. Both conversions catch
 * any Throwable and return null instead of throwing.
 */
package com.bytedance.sdk.openadsdk.core.dislike.model;

import android.text.TextUtils;

import com.strings.codec.runtime.StringDecoder;
import com.bytedance.sdk.openadsdk.feedback.dislike.base.DislikeEntry;

import java.util.ArrayList;
import java.util.List;

import textcodec.shared.strings.decode.impl.TextDecoder;

import org.json.JSONArray;
import org.json.JSONObject;

public class DislikeItem extends DislikeEntry {
	private String filterId;
	private String filterName;
	private boolean selected;
	private List<DislikeEntry> children;

	public DislikeItem(String filterId, String filterName) {
		super(null);
		this.filterId = filterId;
		this.filterName = filterName;
	}

	public DislikeItem() {
		super(null);
	}

	@Override
	public boolean isValid() {
		// Both the id and the name must be non-empty; groups and child lists drop items that fail
		// this check.
		return !TextUtils.isEmpty(filterId) && !TextUtils.isEmpty(filterName);
	}

	@Override
	public boolean isSelected() {
		return selected;
	}

	@Override
	public List<DislikeEntry> getChildren() {
		return children;
	}

	@Override
	public String getName() {
		return filterName;
	}

	public JSONObject toJson() {
		try {
			if (isValid()) {
				JSONObject obj = new JSONObject();
				obj.put(StringDecoder.decode(new byte[]{}, 243), getId());
				obj.put(TextDecoder.decode(new byte[]{}, 157), getName());
				obj.put(StringDecoder.decode(new byte[]{}, 218), isSelected());

				if(hasChildren()) {
					JSONArray children = new JSONArray();
					for (DislikeEntry c : getChildren()) {
						// Children that are not DislikeItem instances are left out of the output.
						if(c instanceof DislikeItem) children.put(((DislikeItem) c).toJson());
					}

					// The child key is written only when at least one child was serialized, so a
					// leaf item produces no child array.
					if(children.length() > 0) obj.put(StringDecoder.decode(new byte[]{}, 3), children);
				}

				return obj;
			}
		} catch (Throwable th) {
		}

		return null;
	}

	@Override
	public String getId() {
		return filterId;
	}

	@Override
	public boolean hasChildren() {
		// A null list and an empty list both mean no children, since the list is created lazily.
		return children != null && !children.isEmpty();
	}

	public void setFilterName(String filterName) {
		this.filterName = filterName;
	}

	public void setFilterId(String filterId) {
		this.filterId = filterId;
	}

	@Override
	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	@Override
	public void addChild(DislikeEntry dislikeItem) {
		if(dislikeItem == null) return;
		// The list is created on the first add, so leaf items never carry one.
		if(children == null) children = new ArrayList<>();
		children.add(dislikeItem);
	}

	public static DislikeItem fromJson(JSONObject obj) {
		if(obj == null) return null;
		try {
			DislikeItem itemDislikeItem = new DislikeItem();
			// optString returns an empty string for a missing key, which makes the item invalid
			// rather than failing the parse.
			itemDislikeItem.setFilterId(obj.optString(TextDecoder.decode(new byte[]{67, 50, 56, 61, 10}, 17)));
			itemDislikeItem.setFilterName(obj.optString(TextDecoder.decode(new byte[]{56, 74, 72, 43, 108, 103, 61, 61, 10}, 111)));
			itemDislikeItem.setSelected(obj.optBoolean(StringDecoder.decode(new byte[]{}, 61)));

			JSONArray childArr = obj.optJSONArray(TextDecoder.decode(new byte[]{}, 7));

			// Recursion depth follows the JSON nesting. A child missing its id or name is dropped
			// while its siblings are kept.
			if(childArr != null && childArr.length() > 0) {
				for(int i = 0; i < childArr.length(); i++) {
					DislikeItem child = fromJson(childArr.optJSONObject(i));
					if(child != null && child.isValid()) itemDislikeItem.addChild(child);
				}
			}

			// The parent is returned even when it is itself invalid, so callers must check
			// isValid.
			return itemDislikeItem;
		} catch (Throwable th) {
		}

		return null;
	}
}
