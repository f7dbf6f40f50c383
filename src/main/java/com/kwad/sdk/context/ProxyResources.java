/*
 * Serves Android resource lookups by choosing, per call, between two resource tables. The first is
 * the superclass, built from the base Resources' assets, display metrics and configuration; the
 * second is a separate delegate. Id-based getters log the id in hex, then ask isExternalResource
 * whether the id's hex form carries the local prefix: ids without it go to the delegate, the rest
 * to super. getIdentifier routes by name and package through isUnresolvedIdentifier instead, and
 * getValue(String) chains both checks. A few methods, such as obtainAttributes and
 * updateConfiguration, go only to super.
 */
package com.kwad.sdk.context;

import android.content.res.AssetFileDescriptor;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.Movie;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.strings.crypto.runtime.StringDecoder;

import com.kwad.sdk.core.logger.Logger2;

import java.io.IOException;
import java.io.InputStream;

import app.logging2.Logs;

import app.util.crypt.strings.runtime.TextDecoder;
import app.util.text.helper.MiscHelper;

import org.xmlpull.v1.XmlPullParserException;

public final class ProxyResources extends Resources {
	public ProxyResources(Resources base, Resources delegate) {
		// Only the base's assets, display metrics and configuration are handed to super; base
		// itself is not stored, so super lookups read those assets while every routed call reaches
		// the delegate through the field below.
		super(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration());
		this.delegate = delegate;
	}

	/**
	 * Fallback table for ids and names the local checks reject; it is set once and never
	 * null-checked, so it must be non-null before the first routed call.
	 */
	private final Resources delegate;

	// True when the lookup must go to the delegate: empty name or package, or a name/package outside the local set.
	private static boolean isUnresolvedIdentifier(String name, String defPackage) {
		// TextUtils.isEmpty treats null like an empty string, so a null name or package returns
		// true before startsWith or equals runs. Example: getValue(String) passes a null package,
		// so the identifier lookup it makes always goes to the delegate.
		if (TextUtils.isEmpty(name)
				|| TextUtils.isEmpty(defPackage)
				|| !name.startsWith(StringDecoder.decode(new byte[]{}, 132))
				|| !StringDecoder.decode(new byte[]{}, 11).equals(defPackage)) {
			return true;
		}
		return false;
	}

	// True when the id's prefixed hex form does not carry the local prefix, so the delegate serves it.
	private static boolean isExternalResource(int id) {
		// Integer.toHexString gives lowercase digits with no leading zeros and reads negative ids
		// as unsigned, e.g. 0x7f0a0001 gives 7f0a0001 and 0 gives 0; the decoded lead-in is placed
		// before those digits before the prefix test.
		final String idHex = new StringBuilder(
				StringDecoder.decode(new byte[]{}, 108))
				.append(Integer.toHexString(id)).toString();
		// The answer depends only on the leading hex digits, which in an Android resource id hold
		// the package byte; an id below 0x10000000 has fewer than eight digits, so its digits
		// start earlier in the string.
		return !idHex.startsWith(StringDecoder.decode(new byte[]{}, 244));
	}

	@Override
	@NonNull
	public XmlResourceParser getAnimation(int id) {
		// Same shape as most getters below: decode a tag, log the id, route with
		// isExternalResource, then call the chosen table with the same arguments.
		final String tag = StringDecoder.decode(new byte[]{}, 90);
		MiscHelper.logDebugHex(id, new StringBuilder(StringDecoder.decode(new byte[]{}, 21)), tag);
		if (isExternalResource(id)) {
			return delegate.getAnimation(id);
		}
		// Super resolves against the base assets given to the constructor, never against the
		// delegate.
		return super.getAnimation(id);
	}

	@Override
	public boolean getBoolean(int id) {
		final String tag = StringDecoder.decode(new byte[]{}, 3);
		MiscHelper.logDebugHex(id, new StringBuilder(StringDecoder.decode(new byte[]{}, 138)), tag);
		if (isExternalResource(id)) {
			return delegate.getBoolean(id);
		}
		return super.getBoolean(id);
	}

	@Deprecated
	@Override
	public int getColor(int id) {
		final String tag = StringDecoder.decode(new byte[]{}, 172);
		MiscHelper.logDebugHex(id, new StringBuilder(StringDecoder.decode(new byte[]{}, 172)), tag);
		// The deprecated one-argument form is routed the same way; the themed overload at the end
		// of the class covers API 23 and up.
		if (isExternalResource(id)) {
			return delegate.getColor(id);
		}
		return super.getColor(id);
	}

	@Override
	@RequiresApi(api = Build.VERSION_CODES.M)
	@NonNull
	public ColorStateList getColorStateList(int id, @Nullable Resources.Theme theme) {

		// Logging is written inline here rather than through MiscHelper.logDebugHex, and it sits
		// in a try block. If building or writing the message fails, the exception is logged with
		// its stack trace and the lookup still goes ahead.
		try {
			final String tag = TextDecoder.decode(new byte[]{}, 29);
			// The message is a decoded constant with the id in hex appended.
			final String s = TextDecoder.decode(new byte[]{89, 81, 82, 121, 80, 70, 115, 74, 100, 75, 51, 101, 120, 112, 86, 52, 86, 86, 78, 89, 118, 69, 106, 113, 97, 68, 50, 78, 117, 65, 61, 61, 10}, 123);
			Logger2.d(tag, new StringBuilder(s).append(Integer.toHexString(id)).toString());
		} catch (Exception e) {
			Logger2.e(TextDecoder.decode(new byte[]{}, 156), Logs.stackTraceToString(e));
		}

		// The theme is passed unchanged to whichever table serves the id.
		if (isExternalResource(id)) {
			return delegate.getColorStateList(id, theme);
		}
		return super.getColorStateList(id, theme);
	}

	@Override
	@NonNull
	public ColorStateList getColorStateList(int id) {
		// Same guarded logging as the themed overload above, so a logging failure never blocks the
		// color lookup.
		try {
			final String tag = StringDecoder.decode(new byte[]{}, 251);
			final String s = StringDecoder.decode(new byte[]{-15, -108, -30, -84, -53, -103, -28, 61, 78, 86, 5, -24, -59, -61, -56, 44, -40, 122, -8, -83, 29, 40}, 19);
			Logger2.d(tag, new StringBuilder(s).append(Integer.toHexString(id)).toString());
		} catch (Exception e) {
			Logger2.e(StringDecoder.decode(new byte[]{}, 53), Logs.stackTraceToString(e));
		}

		if (isExternalResource(id)) {
			return delegate.getColorStateList(id);
		}
		return super.getColorStateList(id);
	}

	@Override
	public float getDimension(int id) {
		final String tag = TextDecoder.decode(new byte[]{}, 60);
		MiscHelper.logDebugHex(id, new StringBuilder(StringDecoder.decode(new byte[]{}, 30)), tag);
		// Dimensions are converted with the serving table's own display metrics, so values from
		// the delegate follow the delegate's metrics, not the ones super was built with.
		if (isExternalResource(id)) {
			return delegate.getDimension(id);
		}
		return super.getDimension(id);
	}

	@Override
	public int getDimensionPixelOffset(int id) {
		final String tag = StringDecoder.decode(new byte[]{}, 182);
		MiscHelper.logDebugHex(id, new StringBuilder(TextDecoder.decode(new byte[]{}, 221)), tag);
		if (isExternalResource(id)) {
			return delegate.getDimensionPixelOffset(id);
		}
		return super.getDimensionPixelOffset(id);
	}

	@Override
	public int getDimensionPixelSize(int id) {
		final String tag = StringDecoder.decode(new byte[]{}, 50);
		MiscHelper.logDebugHex(id, new StringBuilder(StringDecoder.decode(new byte[]{}, 0)), tag);
		if (isExternalResource(id)) {
			return delegate.getDimensionPixelSize(id);
		}
		return super.getDimensionPixelSize(id);
	}

	@Override
	public DisplayMetrics getDisplayMetrics() {
		// Returns the metrics super was built with or last updated to; the delegate's metrics are
		// never consulted here.
		return super.getDisplayMetrics();
	}

	@Deprecated
	@Override
	public Drawable getDrawable(int id) {
		final String tag = TextDecoder.decode(new byte[]{}, 142);
		MiscHelper.logDebugHex(id, new StringBuilder(StringDecoder.decode(new byte[]{}, 89)), tag);
		if (isExternalResource(id)) {
			return delegate.getDrawable(id);
		}
		return super.getDrawable(id);
	}

	@Override
	public Drawable getDrawable(int id, @Nullable Resources.Theme theme) {
		final String tag = TextDecoder.decode(new byte[]{}, 12);
		MiscHelper.logDebugHex(id, new StringBuilder(TextDecoder.decode(new byte[]{}, 204)), tag);
		if (isExternalResource(id)) {
			return delegate.getDrawable(id);
		}
		return super.getDrawable(id, theme);
	}

	@Deprecated
	@Nullable
	@Override
	public Drawable getDrawableForDensity(int id, int density) {
		final String tag = StringDecoder.decode(new byte[]{}, 5);
		MiscHelper.logDebugHex(id, new StringBuilder(StringDecoder.decode(new byte[]{}, 126)), tag);
		// Density is forwarded unchanged, and a null result from either table is returned as is,
		// as the Nullable annotation allows.
		if (isExternalResource(id)) {
			return delegate.getDrawableForDensity(id, density);
		}
		return super.getDrawableForDensity(id, density);
	}

	@Nullable
	@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
	@Override
	public Drawable getDrawableForDensity(int id, int density, @Nullable Resources.Theme theme) {
		final String tag = StringDecoder.decode(new byte[]{}, 225);
		MiscHelper.logDebugHex(id, new StringBuilder(TextDecoder.decode(new byte[]{}, 203)), tag);
		if (isExternalResource(id)) {
			return delegate.getDrawableForDensity(id, density, theme);
		}
		return super.getDrawableForDensity(id, density, theme);
	}

	@RequiresApi(api = Build.VERSION_CODES.Q)
	@Override
	public float getFloat(int id) {
		final String tag = StringDecoder.decode(new byte[]{}, 231);
		MiscHelper.logDebugHex(id, new StringBuilder(TextDecoder.decode(new byte[]{}, 7)), tag);
		// Annotated for API 29; on older systems the platform method overridden here does not
		// exist.
		if (isExternalResource(id)) {
			return delegate.getFloat(id);
		}
		return super.getFloat(id);
	}

	@NonNull
	@RequiresApi(api = Build.VERSION_CODES.O)
	@Override
	public Typeface getFont(int id) {
		final String tag = StringDecoder.decode(new byte[]{}, 154);
		MiscHelper.logDebugHex(id, new StringBuilder(StringDecoder.decode(new byte[]{}, 66)), tag);
		if (isExternalResource(id)) {
			return delegate.getFont(id);
		}
		return super.getFont(id);
	}

	@Override
	public float getFraction(int id, int base, int pbase) {
		final String tag = StringDecoder.decode(new byte[]{}, 219);
		MiscHelper.logDebugHex(id, new StringBuilder(StringDecoder.decode(new byte[]{}, 89)), tag);
		if (isExternalResource(id)) {
			return delegate.getFraction(id, base, pbase);
		}
		return super.getFraction(id, base, pbase);
	}

	@Override
	public int getIdentifier(String name, String defType, String defPackage) {
		// Logs the name and package joined by a decoded separator before routing; a null name or
		// package is appended as the text null.
		Logger2.d(StringDecoder.decode(new byte[]{}, 134), new StringBuilder(TextDecoder.decode(new byte[]{}, 31)).append(name).append(StringDecoder.decode(new byte[]{}, 89)).append(defPackage).toString());
		// Routing here depends on the name and package strings, not on an id. A name that passes
		// both local checks is resolved by super even if the id it yields would fail
		// isExternalResource.
		if (isUnresolvedIdentifier(name, defPackage)) {
			return delegate.getIdentifier(name, defType, defPackage);
		}
		return super.getIdentifier(name, defType, defPackage);
	}

	@NonNull
	@Override
	public int[] getIntArray(int id) {
		final String tag = TextDecoder.decode(new byte[]{}, 176);
		MiscHelper.logDebugHex(id, new StringBuilder(TextDecoder.decode(new byte[]{}, 65)), tag);
		if (isExternalResource(id)) {
			return delegate.getIntArray(id);
		}
		return super.getIntArray(id);
	}

	@Override
	public int getInteger(int id) {
		final String tag = TextDecoder.decode(new byte[]{}, 92);
		MiscHelper.logDebugHex(id, new StringBuilder(TextDecoder.decode(new byte[]{}, 240)), tag);
		if (isExternalResource(id)) {
			return delegate.getInteger(id);
		}
		return super.getInteger(id);
	}

	@NonNull
	@Override
	public XmlResourceParser getLayout(int id) {
		final String tag = StringDecoder.decode(new byte[]{}, 21);
		MiscHelper.logDebugHex(id, new StringBuilder(StringDecoder.decode(new byte[]{}, 241)), tag);
		if (isExternalResource(id)) {
			// The caller owns the returned parser and closes it when done, whichever table
			// produced it.
			return delegate.getLayout(id);
		}
		return super.getLayout(id);
	}

	@Deprecated
	@Override
	public Movie getMovie(int id) {
		final String tag = TextDecoder.decode(new byte[]{}, 83);
		MiscHelper.logDebugHex(id, new StringBuilder(StringDecoder.decode(new byte[]{}, 102)), tag);
		if (isExternalResource(id)) {
			return delegate.getMovie(id);
		}
		return super.getMovie(id);
	}

	@NonNull
	@Override
	public String getQuantityString(int id, int quantity) {
		final String tag = StringDecoder.decode(new byte[]{}, 127);
		MiscHelper.logDebugHex(id, new StringBuilder(TextDecoder.decode(new byte[]{}, 77)), tag);
		// The quantity picks the plural form inside whichever table serves the id.
		if (isExternalResource(id)) {
			return delegate.getQuantityString(id, quantity);
		}
		return super.getQuantityString(id, quantity);
	}

	@NonNull
	@Override
	public String getQuantityString(int id, int quantity, Object... formatArgs) {
		final String tag = StringDecoder.decode(new byte[]{}, 170);
		MiscHelper.logDebugHex(id, new StringBuilder(StringDecoder.decode(new byte[]{}, 248)), tag);
		if (isExternalResource(id)) {
			// formatArgs are applied by the same table that supplies the plural string.
			return delegate.getQuantityString(id, quantity, formatArgs);
		}
		return super.getQuantityString(id, quantity, formatArgs);
	}

	@NonNull
	@Override
	public CharSequence getQuantityText(int id, int quantity) {
		final String tag = TextDecoder.decode(new byte[]{}, 235);
		MiscHelper.logDebugHex(id, new StringBuilder(TextDecoder.decode(new byte[]{}, 1)), tag);
		if (isExternalResource(id)) {
			return delegate.getQuantityText(id, quantity);
		}
		return super.getQuantityText(id, quantity);
	}

	@Override
	public String getResourceEntryName(int id) {
		final String tag = TextDecoder.decode(new byte[]{}, 29);
		MiscHelper.logDebugHex(id, new StringBuilder(StringDecoder.decode(new byte[]{}, 202)), tag);
		// Name queries use the same id check, so an id served by the delegate is named from the
		// delegate's package and entry tables.
		if (isExternalResource(id)) {
			return delegate.getResourceEntryName(id);
		}
		return super.getResourceEntryName(id);
	}

	@Override
	public String getResourceName(int id) {
		final String tag = StringDecoder.decode(new byte[]{}, 123);
		MiscHelper.logDebugHex(id, new StringBuilder(TextDecoder.decode(new byte[]{}, 232)), tag);
		if (isExternalResource(id)) {
			return delegate.getResourceName(id);
		}
		return super.getResourceName(id);
	}

	@Override
	public String getResourcePackageName(int id) {
		final String tag = TextDecoder.decode(new byte[]{}, 88);
		MiscHelper.logDebugHex(id, new StringBuilder(StringDecoder.decode(new byte[]{}, 54)), tag);
		if (isExternalResource(id)) {
			return delegate.getResourcePackageName(id);
		}
		return super.getResourcePackageName(id);
	}

	@Override
	public String getResourceTypeName(int id) {
		final String tag = StringDecoder.decode(new byte[]{}, 71);
		MiscHelper.logDebugHex(id, new StringBuilder(TextDecoder.decode(new byte[]{}, 137)), tag);
		if (isExternalResource(id)) {
			return delegate.getResourceTypeName(id);
		}
		return super.getResourceTypeName(id);
	}

	@NonNull
	@Override
	public String getString(int id) {
		final String tag = StringDecoder.decode(new byte[]{}, 12);
		MiscHelper.logDebugHex(id, new StringBuilder(TextDecoder.decode(new byte[]{}, 149)), tag);
		if (isExternalResource(id)) {
			return delegate.getString(id);
		}
		return super.getString(id);
	}

	@NonNull
	@Override
	public String getString(int id, Object... formatArgs) {
		final String tag = StringDecoder.decode(new byte[]{}, 154);
		MiscHelper.logDebugHex(id, new StringBuilder(TextDecoder.decode(new byte[]{}, 49)), tag);
		if (isExternalResource(id)) {
			return delegate.getString(id, formatArgs);
		}
		return super.getString(id, formatArgs);
	}

	@NonNull
	@Override
	public String[] getStringArray(int id) {
		final String tag = TextDecoder.decode(new byte[]{}, 156);
		MiscHelper.logDebugHex(id, new StringBuilder(StringDecoder.decode(new byte[]{}, 241)), tag);
		if (isExternalResource(id)) {
			return delegate.getStringArray(id);
		}
		return super.getStringArray(id);
	}

	@NonNull
	@Override
	public CharSequence getText(int id) {
		final String tag = TextDecoder.decode(new byte[]{}, 58);
		MiscHelper.logDebugHex(id, new StringBuilder(TextDecoder.decode(new byte[]{}, 56)), tag);
		if (isExternalResource(id)) {
			return delegate.getText(id);
		}
		return super.getText(id);
	}

	@Override
	public CharSequence getText(int id, CharSequence def) {
		final String tag = StringDecoder.decode(new byte[]{}, 27);
		MiscHelper.logDebugHex(id, new StringBuilder(TextDecoder.decode(new byte[]{}, 19)), tag);
		if (isExternalResource(id)) {
			// The serving table returns def when it holds no value for the id, as the platform
			// contract for this overload states.
			return delegate.getText(id, def);
		}
		return super.getText(id, def);
	}

	@NonNull
	@Override
	public CharSequence[] getTextArray(int id) {
		final String tag = TextDecoder.decode(new byte[]{}, 139);
		MiscHelper.logDebugHex(id, new StringBuilder(StringDecoder.decode(new byte[]{}, 104)), tag);
		if (isExternalResource(id)) {
			return delegate.getTextArray(id);
		}
		return super.getTextArray(id);
	}

	@Override
	public void getValue(String name, TypedValue outValue, boolean resolveRefs) {
		// Resolves the name through this class's own getIdentifier with a null package, which
		// therefore always asks delegate.getIdentifier. The resulting id is used only to pick the
		// table that receives the name. If nothing matches, the id is 0, whose hex form is 0.
		final int id = getIdentifier(name, StringDecoder.decode(new byte[]{}, 32), null);
		final String tag = StringDecoder.decode(new byte[]{}, 52);
		MiscHelper.logDebugHex(id, new StringBuilder(TextDecoder.decode(new byte[]{}, 174)), tag);
		if (isExternalResource(id)) {
			// Returning right after the delegate fills outValue keeps super from overwriting it.
			delegate.getValue(name, outValue, resolveRefs);
			return;
		}
		super.getValue(name, outValue, resolveRefs);
	}

	@Override
	public void getValue(int id, TypedValue outValue, boolean resolveRefs) {
		final String tag = TextDecoder.decode(new byte[]{}, 59);
		MiscHelper.logDebugHex(id, new StringBuilder(TextDecoder.decode(new byte[]{}, 193)), tag);
		if (isExternalResource(id)) {
			// outValue is filled by exactly one table; the early return keeps the two paths apart.
			delegate.getValue(id, outValue, resolveRefs);
			return;
		}
		super.getValue(id, outValue, resolveRefs);
	}

	@Override
	public void getValueForDensity(int id, int density, TypedValue outValue, boolean resolveRefs) {
		final String tag = TextDecoder.decode(new byte[]{}, 113);
		MiscHelper.logDebugHex(id, new StringBuilder(TextDecoder.decode(new byte[]{}, 41)), tag);
		if (isExternalResource(id)) {
			// Density is forwarded unchanged, and the early return keeps super from writing into
			// the same outValue.
			delegate.getValueForDensity(id, density, outValue, resolveRefs);
			return;
		}
		super.getValueForDensity(id, density, outValue, resolveRefs);
	}

	@NonNull
	@Override
	public XmlResourceParser getXml(int id) {
		final String tag = TextDecoder.decode(new byte[]{}, 77);
		MiscHelper.logDebugHex(id, new StringBuilder(StringDecoder.decode(new byte[]{}, 152)), tag);
		if (isExternalResource(id)) {
			return delegate.getXml(id);
		}
		return super.getXml(id);
	}

	@Override
	public TypedArray obtainAttributes(AttributeSet set, int[] attrs) {
		// Attribute sets are resolved only by super, with no id routing and no logging.
		return super.obtainAttributes(set, attrs);
	}

	@NonNull
	@Override
	public TypedArray obtainTypedArray(int id) {
		final String tag = StringDecoder.decode(new byte[]{}, 74);
		MiscHelper.logDebugHex(id, new StringBuilder(TextDecoder.decode(new byte[]{}, 114)), tag);
		// The caller must recycle the returned TypedArray, whichever table produced it.
		if (isExternalResource(id)) {
			return delegate.obtainTypedArray(id);
		}
		return super.obtainTypedArray(id);
	}

	@NonNull
	@Override
	public InputStream openRawResource(int id) {
		final String tag = StringDecoder.decode(new byte[]{}, 114);
		MiscHelper.logDebugHex(id, new StringBuilder(TextDecoder.decode(new byte[]{}, 88)), tag);
		if (isExternalResource(id)) {
			// The caller owns the returned stream and closes it.
			return delegate.openRawResource(id);
		}
		return super.openRawResource(id);
	}

	@NonNull
	@Override
	public InputStream openRawResource(int id, TypedValue value) {
		final String tag = StringDecoder.decode(new byte[]{}, 70);
		MiscHelper.logDebugHex(id, new StringBuilder(TextDecoder.decode(new byte[]{}, 242)), tag);
		if (isExternalResource(id)) {
			// The value argument is filled by the same table that opens the stream.
			return delegate.openRawResource(id, value);
		}
		return super.openRawResource(id, value);
	}

	@Override
	public AssetFileDescriptor openRawResourceFd(int id) {

		final String tag = TextDecoder.decode(new byte[]{}, 60);
		MiscHelper.logDebugHex(id, new StringBuilder(StringDecoder.decode(new byte[]{}, 23)), tag);
		if (isExternalResource(id)) {
			// The serving table can hand out a descriptor only for a raw resource stored
			// uncompressed in its assets; the caller closes it.
			return delegate.openRawResourceFd(id);
		}
		return super.openRawResourceFd(id);
	}

	@Override
	public void parseBundleExtra(String tagName, AttributeSet attrs, Bundle outBundle) throws XmlPullParserException {
		// Bundle extras are parsed by super alone, so delegate resources are not consulted for
		// them.
		super.parseBundleExtra(tagName, attrs, outBundle);
	}

	@Override
	public void parseBundleExtras(XmlResourceParser parser, Bundle outBundle)
			throws IOException, XmlPullParserException {
		// Like the single-extra form, this parses only through super, with no routing or logging.
		super.parseBundleExtras(parser, outBundle);
	}

	@Override
	public void updateConfiguration(Configuration config, DisplayMetrics metrics) {
		// Updates only super's configuration and metrics. The delegate keeps its own, so values
		// routed there keep following its configuration.
		super.updateConfiguration(config, metrics);
	}

	@RequiresApi(api = Build.VERSION_CODES.M)
	@Override
	public int getColor(int id, @Nullable Resources.Theme theme) {
		// Themed color lookup for API 23 and up; the theme is passed unchanged to whichever table
		// serves the id.
		final String tag = StringDecoder.decode(new byte[]{}, 15);
		MiscHelper.logDebugHex(id, new StringBuilder(TextDecoder.decode(new byte[]{}, 71)), tag);
		if (isExternalResource(id)) {
			return delegate.getColor(id, theme);
		}
		return super.getColor(id, theme);
	}
}
