/*
 * Verifies that the app's manifest declares what the ad components need: permissions, three
 * activity classes and a download service, each looked up through the PackageManager.
 * checkEnvironment chains the other three checks with short-circuit &&, so the first failing check
 * skips the rest and the result is false. Each check logs an error naming the missing item and
 * returns false on any exception instead of throwing.
 */
package com.qq.e.comm;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.qq.e.comm.constants.CustomPkgConstants;
import com.qq.e.comm.util.GDTLogger;
import com.text.codec.decode.StringDecoder;

import text.codec.support.bytes.decode.ByteStringDecoder;

public class ManifestVerifier {

	// Checks that the required permissions, activities and the download service are declared
	public static boolean checkEnvironment(Context context) {
		try {
			return checkPermissions(context)
					&& (checkActivitiesRegistered(context, Class.forName(CustomPkgConstants.getADActivityName()))
					&& (checkActivitiesRegistered(context,Class.forName(CustomPkgConstants.getPortraitADActivityName())))
					&& (checkActivitiesRegistered(context,Class.forName(CustomPkgConstants.getLandscapeADActivityName()))))
					&& checkServicesRegistered(context, Class.forName(CustomPkgConstants.getDownLoadServiceName()));
		} catch (Throwable e) {
			// Class.forName throws here when a configured class name cannot be loaded; the error
			// is logged and control falls through to return false.
			GDTLogger.e(StringDecoder.decode(new byte[] {}, 240), e);
		}
		return false;
	}

	public static boolean checkServicesRegistered(Context context, Class<?>... classes) {
		for (Class<?> cls : classes) {
			try {
				Intent s = new Intent();
				s.setClass(context, cls);
				// An explicit-component intent resolves to null when no matching service is
				// declared, which counts as not registered.
				if (context.getPackageManager().resolveService(s,
						PackageManager.MATCH_DEFAULT_ONLY) == null) {
					GDTLogger.e(String.format(ByteStringDecoder.decode(new byte[] {}, 179), cls.getName()));
					return false;
				}
			} catch (Throwable e) {
				GDTLogger.e(ByteStringDecoder.decode(new byte[] {}, 121), e);
				return false;
			}
		}
		return true;
	}

	public static boolean checkPermissions(Context context) {
		String[] permissions = {};
		// Only indices 0 and 1 are read; any exception while reading or checking an entry is
		// logged and yields false.
		for (int i = 0; i < 2; i++) {
			try {
				String permission = permissions[i];
				// checkCallingOrSelfPermission grants the permission if either the calling process
				// or this app holds it.
				if (context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_DENIED) {
					GDTLogger.e(String.format(StringDecoder.decode(new byte[] {}, 203), permission));
					return false;
				}
			} catch (Throwable e) {
				GDTLogger.e(ByteStringDecoder.decode(new byte[] {}, 217), e);
				return false;
			}
		}

		return true;
	}

	public static boolean checkActivitiesRegistered(Context context, Class<?>... classes) {
		for (int i = 0; i < classes.length; i++) {
			try {
				Intent s = new Intent();
				s.setClass(context, classes[i]);
				// Same lookup as for services, but through resolveActivity; a null result stops
				// the loop at the first unregistered class.
				if (context.getPackageManager().resolveActivity(s,
						PackageManager.MATCH_DEFAULT_ONLY) == null) {
					GDTLogger.e(String.format(ByteStringDecoder.decode(new byte[] {}, 49), classes[i].getName()));
					return false;
				}
			} catch (Throwable e) {
				GDTLogger.e(StringDecoder.decode(new byte[] {}, 197), e);
				return false;
			}
		}
		return true;
	}

}
