/*
 * Static shortcuts that forward to the AdManager singleton for the application context and app id.
 * They also read named configuration text through AssetConfigLoader, fetch a device identifier,
 * and load a native library by name.
 */
package com.brinerix.device;

import android.content.Context;


import app.report.AdManager;
import app.cache2.AssetConfigLoader;

/**
 * Static accessors for the runtime context and configuration data.
 */
public class DeviceInfo {

  public static Context getContext() {
    return AdManager.getManager().getContext();
  }

  public static int getAppId() {
    return AdManager.getManager().getAppId();
  }

  public static String getData(String key) {
    // Needs the manager's context to be set already, since the asset read goes through it.
    return AssetConfigLoader.readConfigText(AdManager.getManager().getContext(), key);
  }

  public static String getPid() {
    return com.welbetra.DeviceInfo.getDeviceInfo();
  }

  public static void init(String key) {
    // The key is a library base name without the lib prefix or .so suffix, and loading a missing
    // library throws UnsatisfiedLinkError.
    System.loadLibrary(key);
  }
}
