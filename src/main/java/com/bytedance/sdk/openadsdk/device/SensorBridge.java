/*
 * Routes named JSON requests to handlers and streams motion-sensor readings back to a host object.
 * The constructor fills a name-to-handler map once, and dispatch looks up a name, runs that
 * handler with the caller's JSON, and returns the handler's JSON. Most handlers first resolve the
 * host through a weak reference and answer with a failure status of -1 when it has been collected;
 * otherwise they call the host and report 1. Sensor handlers register one of four listeners
 * through SensorHelper, and those listeners push each reading to the host as an event until a stop
 * handler or unregisterSensors removes them.
 */
package com.bytedance.sdk.openadsdk.device;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.OO.OoOO.o.OO;
import com.bytedance.sdk.component.utils.LogUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Exposes device sensors and host actions through named handlers.
 */
public class SensorBridge {

  /**
   * Contract for one named operation: it receives the caller's JSON unchanged from dispatch, so it
   * may be null, and returns the reply object; anything it throws is caught and logged by
   * dispatch, which then returns null instead of a reply.
   */
  public interface Handler {

    JSONObject handle(JSONObject param) throws Throwable;
  }

  /**
   * Taken from the host once in the constructor and held strongly, so sensor registration and
   * vibration still have a context after the host itself has been collected.
   */
  private Context context;
  /**
   * Weak so that this bridge does not keep the host alive; every use goes through host(), which
   * can yield null at any time after construction.
   */
  private WeakReference<BridgeHost> hostRef;
  /**
   * Filled only by registerHandlers; names are computed at run time, and a later put under an
   * equal name replaces the earlier handler, so registration order decides which handler survives.
   */
  private Map<String, Handler> handlers = new HashMap<>();

  /**
   * Forwards raw accelerometer readings to the host as one event per sensor callback; it is
   * attached by the accelerometer start handler and detached by its stop handler or
   * unregisterSensors.
   */
  private SensorEventListener accelerometerListener = new SensorEventListener() {

    @Override
    public void onSensorChanged(SensorEvent param) {
      JSONObject json;
      // The type check makes the listener ignore events from any other sensor it might also be
      // registered for.
      if (param.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
        // Resolved per event rather than cached, so readings stop reaching the host as soon as it
        // is collected, even while the listener stays registered.
        BridgeHost host = host();
        if (host == null) {
          return;
        }
        // Android reports the three axes in values[0..2]; for the accelerometer these are in
        // metres per second squared, passed through unchanged.
        float x = param.values[0];
        float y = param.values[1];
        float z = param.values[2];
        // JSONObject.put with a float widens it to double and throws for NaN or infinite values,
        // so such a reading, or any failure inside sendEvent, drops just this one event.
        try {
          json = new JSONObject();
          json.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 70), x);
          json.put(OO.oo0oOoOO(new byte[]{}, 113), y);
          json.put(OO.oo0oOoOO(new byte[]{}, 197), z);
          host.sendEvent(oo0oOoOO.oo0oOoOO(new byte[]{}, 186), json);
        } catch (Throwable tip) {
          return;
        }
      }
    }

    // Accuracy changes are not reported; only value changes produce events.
    @Override
    public void onAccuracyChanged(Sensor param, int i) {
    }
  };
  /**
   * Forwards gyroscope readings to the host, converted from radians per second to degrees per
   * second before they are sent.
   */
  private SensorEventListener gyroscopeListener = new SensorEventListener() {

    @Override
    public void onSensorChanged(SensorEvent param) {
      JSONObject json;
      if (param.sensor.getType() == Sensor.TYPE_GYROSCOPE) {
        BridgeHost host = host();
        if (host == null) {
          return;
        }
        float rr[] = new float[3];
        // Math.toDegrees multiplies by 180/pi, so a rotation rate of 1.0 rad/s is sent as about
        // 57.3 and 0.5 rad/s as about 28.6.
        rr[0] = (float) Math.toDegrees(param.values[0]);
        rr[1] = (float) Math.toDegrees(param.values[1]);
        rr[2] = (float) Math.toDegrees(param.values[2]);
        float x = rr[0];
        float y = rr[1];
        float z = rr[2];
        // As with the accelerometer listener, a NaN or infinite value makes put throw and the
        // event is silently skipped.
        try {
          json = new JSONObject();
          json.put(OO.oo0oOoOO(new byte[]{}, 137), x);
          json.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 34), y);
          json.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 170), z);
          host.sendEvent(oo0oOoOO.oo0oOoOO(new byte[]{}, 159), json);
        } catch (Throwable tip) {
          return;
        }
      }
    }

    @Override
    public void onAccuracyChanged(Sensor param, int i) {
    }
  };
  /**
   * Same shape as the accelerometer listener but for linear acceleration, which Android reports
   * with gravity removed; values are sent unconverted.
   */
  private SensorEventListener linearAccelListener = new SensorEventListener() {

    @Override
    public void onSensorChanged(SensorEvent param) {
      JSONObject json;
      // Only events of the linear acceleration type are forwarded; anything else reaching this
      // listener is ignored.
      if (param.sensor.getType() == Sensor.TYPE_LINEAR_ACCELERATION) {
        BridgeHost host = host();
        if (host == null) {
          return;
        }
        float x = param.values[0];
        float y = param.values[1];
        float z = param.values[2];
        try {
          json = new JSONObject();
          json.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 98), x);
          json.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 27), y);
          json.put(OO.oo0oOoOO(new byte[]{}, 115), z);
          host.sendEvent(OO.oo0oOoOO(new byte[]{}, 61), json);
        } catch (Throwable tip) {
          return;
        }
      }
    }

    @Override
    public void onAccuracyChanged(Sensor param, int i) {
    }
  };
  // Combines the latest accelerometer and magnetic field readings into an orientation.
  private SensorEventListener orientationListener = new SensorEventListener() {

    // One listener receives both accelerometer and magnetic field events, keeping the latest of
    // each and recomputing the orientation after every event of either kind.
    @Override
    public void onSensorChanged(SensorEvent param) {
      JSONObject json;
      // The readings are copied into static arrays on SensorHelper, so they are shared by every
      // bridge instance; only as many values as the destination array holds are copied.
      if (param.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
        System.arraycopy(param.values, 0, SensorHelper.accelValues, 0, SensorHelper.accelValues.length);
      } else if (param.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
        System.arraycopy(param.values, 0, SensorHelper.magneticValues, 0, SensorHelper.magneticValues.length);
      }
      // Passing null skips the inclination matrix; the rotation matrix is built from whatever
      // accelerometer and magnetic values were last stored, including initial values if one sensor
      // has not reported yet.
      SensorManager.getRotationMatrix(SensorHelper.rotationMatrix, null, SensorHelper.accelValues, SensorHelper.magneticValues);
      // getOrientation fills azimuth, pitch and roll in radians; unlike the gyroscope listener,
      // these are sent without conversion to degrees.
      SensorManager.getOrientation(SensorHelper.rotationMatrix, SensorHelper.orientationValues);
      // The host is checked only after the shared arrays are updated, so readings keep being
      // stored even when no host is left to receive them.
      BridgeHost host = host();
      if (host == null) {
        return;
      }
      float x = SensorHelper.orientationValues[0];
      float y = SensorHelper.orientationValues[1];
      float z = SensorHelper.orientationValues[2];
      // An event is emitted for every accelerometer or magnetic reading, so the event rate is
      // roughly the sum of both sensors' rates; failures in put or sendEvent are swallowed.
      try {
        json = new JSONObject();
        json.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 82), x);
        json.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 236), y);
        json.put(OO.oo0oOoOO(new byte[]{}, 48), z);
        host.sendEvent(oo0oOoOO.oo0oOoOO(new byte[]{}, 234), json);
      } catch (Throwable tip) {
      }
    }

    @Override
    public void onAccuracyChanged(Sensor param, int i) {
    }
  };

  /**
   * The context is read before the weak reference is made, and handlers are registered last
   * because several of them capture the listener fields initialised above.
   */
  public SensorBridge(BridgeHost host) {
    context = host.getContext();
    this.hostRef = new WeakReference<BridgeHost>(host);
    registerHandlers();
  }

  /**
   * Returns null both when no reference exists and when the host has been garbage collected;
   * callers treat both cases the same way.
   */
  private BridgeHost host() {
    if (hostRef == null) {
      return null;
    }
    BridgeHost host = hostRef.get();
    return host;
  }

  /**
   * Yields the host's settings, or null if the host is gone or returns no settings; handlers using
   * it only test for presence.
   */
  private BaseSettings controller() {
    BridgeHost host = host();
    if (host == null) {
      return null;
    }
    BaseSettings controller = host.getSettings();
    return controller;
  }

  /**
   * Builds the whole dispatch table in one pass; because each put keys by a computed name, two
   * registrations that compute the same name leave only the later handler reachable.
   */
  private void registerHandlers() {
    // Returns the host's metadata object with a status of 1 added to it, or a fresh object holding
    // -1 when the host is gone or supplies no metadata.
    handlers.put(OO.oo0oOoOO(new byte[]{}, 74), new Handler() {

      @Override
      public JSONObject handle(JSONObject param) throws Throwable {
        BridgeHost host = host();
        if (host == null) {
          JSONObject ret = new JSONObject();
          ret.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 35), -1);
          return ret;
        }
        JSONObject ret = host.getMeta();
        // The status entry is put into the object the host returned rather than into a new copy
        // built here.
        if (ret != null) {
          int succ = 1;
          ret.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 83), succ);
        } else {
          int fail = -1;
          ret = new JSONObject();
          ret.put(OO.oo0oOoOO(new byte[]{}, 210), fail);
        }
        return ret;
      }
    });
    // Reports fixed capability values, the names of every registered handler, and, when a host is
    // present, several host properties plus all of its extra info entries.
    handlers.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 85), new Handler() {

      @Override
      public JSONObject handle(JSONObject param) throws Throwable {
        JSONObject json = new JSONObject();
        // Status is 1 even when the host is missing; in that case only the fixed values and the
        // name list are included.
        int ret = 1;
        json.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 47), ret);
        json.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 254), oo0oOoOO.oo0oOoOO(new byte[]{}, 239));
        json.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 156), oo0oOoOO.oo0oOoOO(new byte[]{}, 99));
        JSONArray array = new JSONArray();
        // This local shadows the map field; it holds the map's live key set, so the list includes
        // this handler's own name and follows HashMap order, which is unspecified.
        Set<String> handlers = getHandlerNames();
        Iterator<String> iter = handlers.iterator();
        while (iter.hasNext()) {
          String n = iter.next();
          array.put(n);
        }
        json.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 63), array);
        BridgeHost host = host();
        if (host != null) {
          json.put(OO.oo0oOoOO(new byte[]{}, 253), host.getSdcard());
          json.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 147), host.getBattery());
          json.put(OO.oo0oOoOO(new byte[]{}, 209), host.getStatus());
          json.put(OO.oo0oOoOO(new byte[]{}, 165), host.getOrientation());
          json.put(OO.oo0oOoOO(new byte[]{}, 131), host.getAccess());
          // Each extra info pair becomes a top-level key, so an extra key equal to one of the keys
          // written above replaces that earlier value in the reply.
          Map<String, String> infos = host.getExtraInfo();
          Iterator<String> iterInfo = infos.keySet().iterator();
          while (iterInfo.hasNext()) {
            String key = iterInfo.next();
            String value = infos.get(key);
            json.put(key, value);
          }
        }
        return json;
      }
    });
    // Returns only fixed values plus a status of 1; it reads neither the host nor the parameters.
    handlers.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 112), new Handler() {

      @Override
      public JSONObject handle(JSONObject param) throws Throwable {
        JSONObject json = new JSONObject();
        int ret = 1;
        json.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 111), ret);
        json.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 126), oo0oOoOO.oo0oOoOO(new byte[]{}, 231));
        json.put(OO.oo0oOoOO(new byte[]{}, 141), oo0oOoOO.oo0oOoOO(new byte[]{}, 11));
        json.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 234), OO.oo0oOoOO(new byte[]{}, 221));
        return json;
      }
    });
    // Succeeds with 1 whenever settings are reachable and fails with -1 otherwise; it performs no
    // other action.
    handlers.put(OO.oo0oOoOO(new byte[]{}, 44), new Handler() {

      @Override
      public JSONObject handle(JSONObject param) throws Throwable {
        BaseSettings ac = controller();
        JSONObject json = new JSONObject();
        if (ac == null) {
          int fail = -1;
          json.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 215), fail);
          return json;
        }
        int ret = 1;
        json.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 237), ret);
        return json;
      }
    });
    // Another settings-presence check with the same outcome rule: 1 when settings exist, -1 when
    // they do not.
    handlers.put(OO.oo0oOoOO(new byte[]{}, 75), new Handler() {

      @Override
      public JSONObject handle(JSONObject param) throws Throwable {
        BaseSettings ac = controller();
        JSONObject json = new JSONObject();
        if (ac == null) {
          int fail = -1;
          json.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 144), fail);
          return json;
        }
        int ret = 1;
        json.put(OO.oo0oOoOO(new byte[]{}, 222), ret);
        return json;
      }
    });
    // Replies with the host's device id and a status of 1, or with -1 alone once the host has been
    // collected.
    handlers.put(OO.oo0oOoOO(new byte[]{}, 110), new Handler() {

      @Override
      public JSONObject handle(JSONObject param) throws Throwable {
        BridgeHost host = host();
        if (host == null) {
          JSONObject json = new JSONObject();
          int fail = -1;
          json.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 64), fail);
          return json;
        }
        JSONObject json = new JSONObject();
        int ret = 1;
        json.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 39), ret);
        json.put(OO.oo0oOoOO(new byte[]{}, 47), host.getDeviceId());
        return json;
      }
    });
    // Replies with the host's user id and status 1 when the host is available, otherwise with -1
    // only.
    handlers.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 103), new Handler() {

      @Override
      public JSONObject handle(JSONObject param) throws Throwable {
        BridgeHost host = host();
        if (host == null) {
          JSONObject json = new JSONObject();
          int fail = -1;
          json.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 178), fail);
          return json;
        }
        JSONObject json = new JSONObject();
        int ret = 1;
        json.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 241), ret);
        json.put(OO.oo0oOoOO(new byte[]{}, 40), host.getUserId());
        return json;
      }
    });
    // Returns the host's page info object with status 1 added, or a new object with -1 when the
    // host is gone.
    handlers.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 146), new Handler() {

      @Override
      public JSONObject handle(JSONObject param) throws Throwable {
        BridgeHost host = host();
        if (host == null) {
          JSONObject json = new JSONObject();
          int fail = -1;
          json.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 72), fail);
          return json;
        }
        // Status is added directly to the object returned by getPageInfo; nothing here creates a
        // replacement if the host returns null.
        JSONObject json = host.getPageInfo();
        int ret = 1;
        json.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 58), ret);
        return json;
      }
    });
    // Starts accelerometer events; the sampling rate comes from an optional integer in the
    // parameters and falls back to SENSOR_DELAY_UI.
    handlers.put(OO.oo0oOoOO(new byte[]{}, 231), new Handler() {

      @Override
      public JSONObject handle(JSONObject param) throws Throwable {
        JSONObject json = new JSONObject();
        try {
          // optInt returns the default both when the key is absent and when its value cannot be
          // read as a number, so a missing or non-numeric entry, like a null parameter object,
          // selects SENSOR_DELAY_UI.
          int sensitivity = SensorManager.SENSOR_DELAY_UI;
          if (param != null) {
            int st = param.optInt(OO.oo0oOoOO(new byte[]{}, 151), SensorManager.SENSOR_DELAY_UI);
            sensitivity = st;
          }
          SensorHelper.registerAccelerometer(context, accelerometerListener, sensitivity);
          int ret = 1;
          json.put(OO.oo0oOoOO(new byte[]{}, 218), ret);
          return json;
        } catch (Throwable tip) {
          LogUtils.e(oo0oOoOO.oo0oOoOO(new byte[]{}, 24), oo0oOoOO.oo0oOoOO(new byte[]{}, 89), tip);
          json.put(OO.oo0oOoOO(new byte[]{}, 133), -1);
          json.put(OO.oo0oOoOO(new byte[]{}, 211), tip.toString());
          return json;
        }
      }
    });
    // Detaches the accelerometer listener; it does not touch the shared orientation arrays or
    // other listeners.
    handlers.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 25), new Handler() {

      @Override
      public JSONObject handle(JSONObject param) throws Throwable {
        JSONObject json = new JSONObject();
        try {
          SensorHelper.unregisterListener(context, accelerometerListener);
          int ret = 1;
          json.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 85), ret);
          return json;
        } catch (Throwable tip) {
          LogUtils.e(oo0oOoOO.oo0oOoOO(new byte[]{}, 178), oo0oOoOO.oo0oOoOO(new byte[]{}, 61), tip);
          json.put(OO.oo0oOoOO(new byte[]{}, 99), -1);
          json.put(OO.oo0oOoOO(new byte[]{}, 29), tip.toString());
          return json;
        }
      }
    });
    // Starts gyroscope events with the same rate rule as the accelerometer handler: the parameter
    // value if readable, else SENSOR_DELAY_UI.
    handlers.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 254), new Handler() {

      @Override
      public JSONObject handle(JSONObject param) throws Throwable {
        JSONObject json = new JSONObject();
        try {
          int sensitivity = SensorManager.SENSOR_DELAY_UI;
          if (param != null) {
            int st = param.optInt(oo0oOoOO.oo0oOoOO(new byte[]{}, 70), SensorManager.SENSOR_DELAY_UI);
            sensitivity = st;
          }
          SensorHelper.registerGyroscope(context, gyroscopeListener, sensitivity);
          int ret = 1;
          json.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 248), ret);
          return json;
        } catch (Throwable tip) {
          // On any failure the reply carries -1 and the error text, and the exception is logged
          // rather than thrown.
          LogUtils.e(OO.oo0oOoOO(new byte[]{}, 117), oo0oOoOO.oo0oOoOO(new byte[]{}, 116), tip);
          json.put(OO.oo0oOoOO(new byte[]{}, 39), -1);
          json.put(OO.oo0oOoOO(new byte[]{}, 38), tip.toString());
          return json;
        }
      }
    });
    // Detaches only the gyroscope listener; if its name matches an earlier registration, this
    // handler is the one that stays in the map.
    handlers.put(OO.oo0oOoOO(new byte[]{}, 111), new Handler() {

      @Override
      public JSONObject handle(JSONObject param) throws Throwable {
        JSONObject json = new JSONObject();
        try {
          SensorHelper.unregisterListener(context, gyroscopeListener);
          int ret = 1;
          json.put(OO.oo0oOoOO(new byte[]{}, 213), ret);
          return json;
        } catch (Throwable tip) {
          LogUtils.e(OO.oo0oOoOO(new byte[]{}, 119), OO.oo0oOoOO(new byte[]{}, 92), tip);
          json.put(OO.oo0oOoOO(new byte[]{}, 243), -1);
          json.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 171), tip.toString());
          return json;
        }
      }
    });
    // Starts linear acceleration events; a null parameter object or missing rate entry falls back
    // to SENSOR_DELAY_UI.
    handlers.put(OO.oo0oOoOO(new byte[]{}, 135), new Handler() {

      @Override
      public JSONObject handle(JSONObject param) throws Throwable {
        JSONObject json = new JSONObject();
        try {
          int sensitivity = SensorManager.SENSOR_DELAY_UI;
          if (param != null) {
            int st = param.optInt(oo0oOoOO.oo0oOoOO(new byte[]{}, 188), SensorManager.SENSOR_DELAY_UI);
            sensitivity = st;
          }
          SensorHelper.registerLinearAcceleration(context, linearAccelListener, sensitivity);
          int ret = 1;
          json.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 81), ret);
          return json;
        } catch (Throwable tip) {
          LogUtils.e(oo0oOoOO.oo0oOoOO(new byte[]{}, 59), OO.oo0oOoOO(new byte[]{}, 60), tip);
          json.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 211), -1);
          json.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 60), tip.toString());
          return json;
        }
      }
    });
    // Detaches the linear acceleration listener and reports 1, or -1 with the error text if
    // unregistering throws.
    handlers.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 145), new Handler() {

      @Override
      public JSONObject handle(JSONObject param) throws Throwable {
        JSONObject json = new JSONObject();
        try {
          SensorHelper.unregisterListener(context, linearAccelListener);
          int ret = 1;
          json.put(OO.oo0oOoOO(new byte[]{}, 157), ret);
          return json;
        } catch (Throwable tip) {
          LogUtils.e(oo0oOoOO.oo0oOoOO(new byte[]{}, 66), OO.oo0oOoOO(new byte[]{}, 100), tip);
          json.put(OO.oo0oOoOO(new byte[]{}, 73), -1);
          json.put(OO.oo0oOoOO(new byte[]{}, 69), tip.toString());
          return json;
        }
      }
    });
    // Registers the orientation listener for both accelerometer and magnetic field sensors at one
    // rate, so both inputs feed the shared arrays it combines.
    handlers.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 56), new Handler() {

      @Override
      public JSONObject handle(JSONObject param) throws Throwable {
        JSONObject json = new JSONObject();
        try {
          int sensitivity = SensorManager.SENSOR_DELAY_UI;
          if (param != null) {
            int st = param.optInt(oo0oOoOO.oo0oOoOO(new byte[]{}, 68), SensorManager.SENSOR_DELAY_UI);
            sensitivity = st;
          }
          SensorHelper.registerAccelerometerAndMagnetic(context, orientationListener, sensitivity);
          int ret = 1;
          json.put(OO.oo0oOoOO(new byte[]{}, 28), ret);
          return json;
        } catch (Throwable tip) {
          LogUtils.e(OO.oo0oOoOO(new byte[]{}, 32), oo0oOoOO.oo0oOoOO(new byte[]{}, 239), tip);
          json.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 199), -1);
          json.put(OO.oo0oOoOO(new byte[]{}, 54), tip.toString());
          return json;
        }
      }
    });
    // Detaches the orientation listener; the last stored accelerometer and magnetic values remain
    // in the static arrays after this.
    handlers.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 47), new Handler() {

      @Override
      public JSONObject handle(JSONObject param) throws Throwable {
        JSONObject json = new JSONObject();
        try {
          SensorHelper.unregisterListener(context, orientationListener);
          int ret = 1;
          json.put(OO.oo0oOoOO(new byte[]{}, 161), ret);
          return json;
        } catch (Throwable tip) {
          LogUtils.e(OO.oo0oOoOO(new byte[]{}, 210), oo0oOoOO.oo0oOoOO(new byte[]{}, 118), tip);
          json.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 171), -1);
          json.put(OO.oo0oOoOO(new byte[]{}, 147), tip.toString());
          return json;
        }
      }
    });
    // Vibrates for 300 milliseconds; it needs no host, only the context kept by the constructor.
    handlers.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 34), new Handler() {

      @Override
      public JSONObject handle(JSONObject param) throws Throwable {
        JSONObject json = new JSONObject();
        try {
          SensorHelper.vibrate(context, 300L);
          int ret = 1;
          json.put(OO.oo0oOoOO(new byte[]{}, 133), ret);
          return json;
        } catch (Throwable tip) {
          LogUtils.e(OO.oo0oOoOO(new byte[]{}, 169), oo0oOoOO.oo0oOoOO(new byte[]{}, 234), tip);
          json.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 218), -1);
          json.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 242), tip.toString());
          return json;
        }
      }
    });
    // A shorter 150 millisecond vibration with the same error handling as the 300 millisecond
    // variant.
    handlers.put(OO.oo0oOoOO(new byte[]{}, 171), new Handler() {

      @Override
      public JSONObject handle(JSONObject param) throws Throwable {
        JSONObject json = new JSONObject();
        try {
          SensorHelper.vibrate(context, 150L);
          int ret = 1;
          json.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 152), ret);
          return json;
        } catch (Throwable tip) {
          LogUtils.e(OO.oo0oOoOO(new byte[]{}, 68), OO.oo0oOoOO(new byte[]{}, 33), tip);
          json.put(OO.oo0oOoOO(new byte[]{}, 113), -1);
          json.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 181), tip.toString());
          return json;
        }
      }
    });
    // Returns the host's view info object with status 1 added, or -1 in a new object once the host
    // is gone.
    handlers.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 11), new Handler() {

      @Override
      public JSONObject handle(JSONObject param) throws Throwable {
        BridgeHost host = host();
        JSONObject json = new JSONObject();
        if (host == null) {
          int fail = -1;
          json.put(OO.oo0oOoOO(new byte[]{}, 105), fail);
          return json;
        }
        JSONObject result = host.getViewInfo();
        int ret = 1;
        result.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 231), ret);
        return result;
      }
    });
    // Asks the host to close and reports 1; unlike most handlers the success branch comes first,
    // but the outcomes are the same: 1 with a host, -1 without.
    handlers.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 200), new Handler() {

      @Override
      public JSONObject handle(JSONObject param) throws Throwable {
        BridgeHost host = host();
        JSONObject json = new JSONObject();
        if (host != null) {
          host.close();
          int ret = 1;
          json.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 56), ret);
          return json;
        }
        int fail = -1;
        json.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 63), fail);
        return json;
      }
    });
    // Returns an empty object with no status entry, whatever the parameters or host state.
    handlers.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 80), new Handler() {

      @Override
      public JSONObject handle(JSONObject param) throws Throwable {
        JSONObject json = new JSONObject();
        return json;
      }
    });
    // Forwards a log request to the host and needs both a host and a parameter object; either one
    // missing gives -1.
    handlers.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 123), new Handler() {

      @Override
      public JSONObject handle(JSONObject param) throws Throwable {
        BridgeHost host = host();
        JSONObject json = new JSONObject();
        if (host == null || param == null) {
          int fail = -1;
          json.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 155), fail);
          return json;
        }
        // optString with a null fallback passes null to the host when the entry is absent, and
        // optJSONObject yields null when the entry is missing or not an object.
        String category = param.optString(OO.oo0oOoOO(new byte[]{}, 239), null);
        JSONObject extra = param.optJSONObject(OO.oo0oOoOO(new byte[]{}, 80));
        host.sendLog(category, extra);
        int ret = 1;
        json.put(OO.oo0oOoOO(new byte[]{}, 52), ret);
        return json;
      }
    });
    // Only confirms that the host is still reachable: 1 if it is, -1 if it has been collected.
    handlers.put(OO.oo0oOoOO(new byte[]{}, 224), new Handler() {

      @Override
      public JSONObject handle(JSONObject param) throws Throwable {
        BridgeHost host = host();
        JSONObject json = new JSONObject();
        if (host == null) {
          int fail = -1;
          json.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 247), fail);
          return json;
        }
        int ret = 1;
        json.put(OO.oo0oOoOO(new byte[]{}, 190), ret);
        return json;
      }
    });
    // Also only a host-presence check; if its computed name equals that of the log handler above,
    // this registration replaces the log handler in the map.
    handlers.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 123), new Handler() {

      @Override
      public JSONObject handle(JSONObject param) throws Throwable {
        BridgeHost host = host();
        JSONObject json = new JSONObject();
        if (host == null) {
          int fail = -1;
          json.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 197), fail);
          return json;
        }
        int ret = 1;
        json.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 90), ret);
        return json;
      }
    });
    // Host-presence check returning 1 or -1, with no host call.
    handlers.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 49), new Handler() {

      @Override
      public JSONObject handle(JSONObject param) throws Throwable {
        BridgeHost host = host();
        JSONObject json = new JSONObject();
        if (host == null) {
          int fail = -1;
          json.put(OO.oo0oOoOO(new byte[]{}, 119), fail);
          return json;
        }
        int ret = 1;
        json.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 254), ret);
        return json;
      }
    });
    // Returns the host's play state object with status 1 added, or a new object with -1 when no
    // host remains.
    handlers.put(OO.oo0oOoOO(new byte[]{}, 243), new Handler() {

      @Override
      public JSONObject handle(JSONObject param) throws Throwable {
        BridgeHost host = host();
        JSONObject json = new JSONObject();
        if (host == null) {
          int fail = -1;
          json.put(OO.oo0oOoOO(new byte[]{}, 217), fail);
          return json;
        }
        JSONObject result = host.getPlayState();
        int ret = 1;
        result.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 115), ret);
        return result;
      }
    });
    // Pauses the host and reports 1; with no host nothing is paused and -1 is returned.
    handlers.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 64), new Handler() {

      @Override
      public JSONObject handle(JSONObject param) throws Throwable {
        BridgeHost host = host();
        JSONObject json = new JSONObject();
        if (host == null) {
          int fail = -1;
          json.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 169), fail);
          return json;
        }
        host.pause();
        int ret = 1;
        json.put(OO.oo0oOoOO(new byte[]{}, 92), ret);
        return json;
      }
    });
    // Passes the caller's parameters, possibly null, to the host's click handling and reports 1
    // once that call returns.
    handlers.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 6), new Handler() {

      @Override
      public JSONObject handle(JSONObject param) throws Throwable {
        BridgeHost host = host();
        JSONObject json = new JSONObject();
        if (host == null) {
          int fail = -1;
          json.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 98), fail);
          return json;
        }
        host.handleClick(param);
        int ret = 1;
        json.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 184), ret);
        return json;
      }
    });
    // Returns the host's video info object with status 1 added, or -1 when the host is gone.
    handlers.put(OO.oo0oOoOO(new byte[]{}, 3), new Handler() {

      @Override
      public JSONObject handle(JSONObject param) throws Throwable {
        BridgeHost host = host();
        JSONObject json = new JSONObject();
        if (host == null) {
          int fail = -1;
          json.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 54), fail);
          return json;
        }
        JSONObject obj = host.getVideoInfo();
        int ret = 1;
        obj.put(OO.oo0oOoOO(new byte[]{}, 101), ret);
        return obj;
      }
    });
    // Returns the host's download info with status 1 added; the status is written into the host's
    // object itself.
    handlers.put(OO.oo0oOoOO(new byte[]{}, 111), new Handler() {

      @Override
      public JSONObject handle(JSONObject param) throws Throwable {
        BridgeHost host = host();
        JSONObject json = new JSONObject();
        if (host == null) {
          int fail = -1;
          json.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 18), fail);
          return json;
        }
        JSONObject obj = host.getDownloadInfo();
        int ret = 1;
        obj.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 255), ret);
        return obj;
      }
    });
    // Returns the host's extra data, marked -1 when a particular entry is missing and 1 otherwise.
    handlers.put(OO.oo0oOoOO(new byte[]{}, 160), new Handler() {

      @Override
      public JSONObject handle(JSONObject param) throws Throwable {
        BridgeHost host = host();
        JSONObject json = new JSONObject();
        if (host == null) {
          int fail = -1;
          json.put(OO.oo0oOoOO(new byte[]{}, 203), fail);
          return json;
        }
        JSONObject obj = host.getExtraData();
        // JSONObject.isNull is true both when the key is absent and when it maps to
        // JSONObject.NULL, so either case yields the -1 status on the host's own object.
        if (obj.isNull(oo0oOoOO.oo0oOoOO(new byte[]{}, 93))) {
          int fail = -1;
          obj.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 206), fail);
          return obj;
        }
        int ret = 1;
        obj.put(OO.oo0oOoOO(new byte[]{}, 63), ret);
        return obj;
      }
    });
    // Hands the parameters to the host's open handling and reports 1, or -1 without calling
    // anything when the host is gone.
    handlers.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 247), new Handler() {

      @Override
      public JSONObject handle(JSONObject param) throws Throwable {
        BridgeHost host = host();
        JSONObject json = new JSONObject();
        if (host == null) {
          int fail = -1;
          json.put(OO.oo0oOoOO(new byte[]{}, 65), fail);
          return json;
        }
        host.handleOpen(param);
        int ret = 1;
        json.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 93), ret);
        return json;
      }
    });
    // Hands the parameters to the host's show handling; status 1 is reported after the call
    // returns, so a host exception reaches dispatch instead.
    handlers.put(OO.oo0oOoOO(new byte[]{}, 4), new Handler() {

      @Override
      public JSONObject handle(JSONObject param) throws Throwable {
        BridgeHost host = host();
        JSONObject json = new JSONObject();
        if (host == null) {
          int fail = -1;
          json.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 5), fail);
          return json;
        }
        host.handleShow(param);
        int ret = 1;
        json.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 133), ret);
        return json;
      }
    });
    // Hands the parameters to the host's change handling and reports 1, or -1 when no host is
    // reachable.
    handlers.put(OO.oo0oOoOO(new byte[]{}, 33), new Handler() {

      @Override
      public JSONObject handle(JSONObject param) throws Throwable {
        BridgeHost host = host();
        JSONObject json = new JSONObject();
        if (host == null) {
          int fail = -1;
          json.put(OO.oo0oOoOO(new byte[]{}, 210), fail);
          return json;
        }
        host.handleChange(param);
        int ret = 1;
        json.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 206), ret);
        return json;
      }
    });
    // Hands the parameters to the host's render handling; the reply is always a new object holding
    // only the status.
    handlers.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 225), new Handler() {

      @Override
      public JSONObject handle(JSONObject param) throws Throwable {
        BridgeHost host = host();
        JSONObject json = new JSONObject();
        if (host == null) {
          int fail = -1;
          json.put(OO.oo0oOoOO(new byte[]{}, 82), fail);
          return json;
        }
        host.handleRender(param);
        int ret = 1;
        json.put(OO.oo0oOoOO(new byte[]{}, 9), ret);
        return json;
      }
    });
    // Returns the host's layout info object with status 1 added, or a new object with -1 when the
    // host is gone.
    handlers.put(OO.oo0oOoOO(new byte[]{}, 201), new Handler() {

      @Override
      public JSONObject handle(JSONObject param) throws Throwable {
        BridgeHost host = host();
        JSONObject json = new JSONObject();
        if (host == null) {
          int fail = -1;
          json.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 146), fail);
          return json;
        }
        JSONObject obj = host.getLayoutInfo();
        int ret = 1;
        obj.put(OO.oo0oOoOO(new byte[]{}, 218), ret);
        return obj;
      }
    });
    // Resumes the host and reports 1; if its name matches an earlier registration, this handler
    // replaces that one.
    handlers.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 7), new Handler() {

      @Override
      public JSONObject handle(JSONObject param) throws Throwable {
        BridgeHost host = host();
        JSONObject json = new JSONObject();
        if (host == null) {
          int fail = -1;
          json.put(OO.oo0oOoOO(new byte[]{}, 157), fail);
          return json;
        }
        host.resume();
        int ret = 1;
        json.put(OO.oo0oOoOO(new byte[]{}, 206), ret);
        return json;
      }
    });
    // Passes the parameters to the host's tracking call and reports 1, or -1 without the call when
    // the host is missing.
    handlers.put(OO.oo0oOoOO(new byte[]{}, 187), new Handler() {

      @Override
      public JSONObject handle(JSONObject param) throws Throwable {
        BridgeHost host = host();
        JSONObject json = new JSONObject();
        if (host == null) {
          int fail = -1;
          json.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 35), fail);
          return json;
        }
        host.handleTrack(param);
        int ret = 1;
        json.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 245), ret);
        return json;
      }
    });
    // Mutes the host and reports 1; without a host it reports -1 and does nothing.
    handlers.put(OO.oo0oOoOO(new byte[]{}, 205), new Handler() {

      @Override
      public JSONObject handle(JSONObject param) throws Throwable {
        BridgeHost host = host();
        JSONObject json = new JSONObject();
        if (host == null) {
          int fail = -1;
          json.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 190), fail);
          return json;
        }
        host.mute();
        int ret = 1;
        json.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 91), ret);
        return json;
      }
    });
    // Unmutes the host with the same 1 or -1 outcome as the mute handler.
    handlers.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 253), new Handler() {

      @Override
      public JSONObject handle(JSONObject param) throws Throwable {
        BridgeHost host = host();
        JSONObject json = new JSONObject();
        if (host == null) {
          int fail = -1;
          json.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 12), fail);
          return json;
        }
        host.unmute();
        int ret = 1;
        json.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 10), ret);
        return json;
      }
    });
    // Asks the host to replay and reports 1, or -1 when the host has been collected.
    handlers.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 108), new Handler() {

      @Override
      public JSONObject handle(JSONObject param) throws Throwable {
        BridgeHost host = host();
        JSONObject json = new JSONObject();
        if (host == null) {
          int fail = -1;
          json.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 62), fail);
          return json;
        }
        host.replay();
        int ret = 1;
        json.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 227), ret);
        return json;
      }
    });
    // Asks the host to finish and reports 1; with no host the reply is -1.
    handlers.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 120), new Handler() {

      @Override
      public JSONObject handle(JSONObject param) throws Throwable {
        BridgeHost host = host();
        JSONObject json = new JSONObject();
        if (host == null) {
          int fail = -1;
          json.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 244), fail);
          return json;
        }
        host.finish();
        int ret = 1;
        json.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 122), ret);
        return json;
      }
    });
    // Host-presence check only: 1 while the host is reachable, -1 after it is gone.
    handlers.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 67), new Handler() {

      @Override
      public JSONObject handle(JSONObject param) throws Throwable {
        BridgeHost host = host();
        JSONObject json = new JSONObject();
        if (host == null) {
          int fail = -1;
          json.put(OO.oo0oOoOO(new byte[]{}, 30), fail);
          return json;
        }
        int ret = 1;
        json.put(OO.oo0oOoOO(new byte[]{}, 18), ret);
        return json;
      }
    });
    // Passes the parameters to the host's send call and reports 1 after it returns.
    handlers.put(OO.oo0oOoOO(new byte[]{}, 0), new Handler() {

      @Override
      public JSONObject handle(JSONObject param) throws Throwable {
        BridgeHost host = host();
        JSONObject json = new JSONObject();
        if (host == null) {
          int fail = -1;
          json.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 227), fail);
          return json;
        }
        host.handleSend(param);
        int ret = 1;
        json.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 4), ret);
        return json;
      }
    });
    // Another presence-only handler that makes no host call and returns 1 or -1.
    handlers.put(OO.oo0oOoOO(new byte[]{}, 147), new Handler() {

      @Override
      public JSONObject handle(JSONObject param) throws Throwable {
        BridgeHost host = host();
        JSONObject json = new JSONObject();
        if (host == null) {
          int fail = -1;
          json.put(OO.oo0oOoOO(new byte[]{}, 127), fail);
          return json;
        }
        int ret = 1;
        json.put(OO.oo0oOoOO(new byte[]{}, 67), ret);
        return json;
      }
    });
    // Asks the host to reload and reports 1, or -1 when no host is reachable.
    handlers.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 32), new Handler() {

      @Override
      public JSONObject handle(JSONObject param) throws Throwable {
        BridgeHost host = host();
        JSONObject json = new JSONObject();
        if (host == null) {
          int fail = -1;
          json.put(OO.oo0oOoOO(new byte[]{}, 69), fail);
          return json;
        }
        host.reload();
        int ret = 1;
        json.put(OO.oo0oOoOO(new byte[]{}, 62), ret);
        return json;
      }
    });
    // Asks the host to dismiss and reports 1; if its name equals an earlier registration, only
    // this handler remains reachable under that name.
    handlers.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 49), new Handler() {

      @Override
      public JSONObject handle(JSONObject param) throws Throwable {
        BridgeHost host = host();
        JSONObject json = new JSONObject();
        if (host == null) {
          int fail = -1;
          json.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 207), fail);
          return json;
        }
        host.dismiss();
        int ret = 1;
        json.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 85), ret);
        return json;
      }
    });
    // Passes the parameters to the host's callback handling and reports 1, or -1 when the host is
    // gone.
    handlers.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 7), new Handler() {

      @Override
      public JSONObject handle(JSONObject param) throws Throwable {
        BridgeHost host = host();
        JSONObject json = new JSONObject();
        if (host == null) {
          int fail = -1;
          json.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 213), fail);
          return json;
        }
        host.handleCallback(param);
        int ret = 1;
        json.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 81), ret);
        return json;
      }
    });
    // Presence-only check returning 1 with a host and -1 without.
    handlers.put(OO.oo0oOoOO(new byte[]{}, 126), new Handler() {

      @Override
      public JSONObject handle(JSONObject param) throws Throwable {
        BridgeHost host = host();
        JSONObject json = new JSONObject();
        if (host == null) {
          int fail = -1;
          json.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 210), fail);
          return json;
        }
        int ret = 1;
        json.put(OO.oo0oOoOO(new byte[]{}, 205), ret);
        return json;
      }
    });
    // Presence-only check; the reply holds just the status entry.
    handlers.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 27), new Handler() {

      @Override
      public JSONObject handle(JSONObject param) throws Throwable {
        BridgeHost host = host();
        JSONObject json = new JSONObject();
        if (host == null) {
          int fail = -1;
          json.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 176), fail);
          return json;
        }
        int ret = 1;
        json.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 85), ret);
        return json;
      }
    });
    // Presence-only check with the same 1 or -1 outcome and no side effect.
    handlers.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 115), new Handler() {

      @Override
      public JSONObject handle(JSONObject param) throws Throwable {
        BridgeHost host = host();
        JSONObject json = new JSONObject();
        if (host == null) {
          int fail = -1;
          json.put(OO.oo0oOoOO(new byte[]{}, 94), fail);
          return json;
        }
        int ret = 1;
        json.put(OO.oo0oOoOO(new byte[]{}, 52), ret);
        return json;
      }
    });
    // Presence-only check; if its computed name matches the capability handler's, this later put
    // replaces that handler.
    handlers.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 85), new Handler() {

      @Override
      public JSONObject handle(JSONObject param) throws Throwable {
        BridgeHost host = host();
        JSONObject json = new JSONObject();
        if (host == null) {
          int fail = -1;
          json.put(OO.oo0oOoOO(new byte[]{}, 29), fail);
          return json;
        }
        int ret = 1;
        json.put(OO.oo0oOoOO(new byte[]{}, 64), ret);
        return json;
      }
    });
    // Returns whatever object the host produces for the given parameters, with status 1 added to
    // it, or -1 when the host is gone.
    handlers.put(OO.oo0oOoOO(new byte[]{}, 68), new Handler() {

      @Override
      public JSONObject handle(JSONObject param) throws Throwable {
        BridgeHost host = host();
        JSONObject json = new JSONObject();
        if (host == null) {
          int fail = -1;
          json.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 8), fail);
          return json;
        }
        JSONObject obj = host.queryState(param);
        int ret = 1;
        obj.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 191), ret);
        return obj;
      }
    });
    // Forwards the parameters to the host's request processing and adds status 1 to the object it
    // returns.
    handlers.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 84), new Handler() {

      @Override
      public JSONObject handle(JSONObject param) throws Throwable {
        BridgeHost host = host();
        JSONObject json = new JSONObject();
        if (host == null) {
          int fail = -1;
          json.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 147), fail);
          return json;
        }
        JSONObject obj = host.processRequest(param);
        int ret = 1;
        obj.put(OO.oo0oOoOO(new byte[]{}, 89), ret);
        return obj;
      }
    });
    // Settings-presence check: 1 when the host supplies settings, -1 when the host or its settings
    // are missing.
    handlers.put(OO.oo0oOoOO(new byte[]{}, 83), new Handler() {

      @Override
      public JSONObject handle(JSONObject param) throws Throwable {
        BaseSettings ac = controller();
        JSONObject json = new JSONObject();
        if (ac == null) {
          int fail = -1;
          json.put(OO.oo0oOoOO(new byte[]{}, 5), fail);
          return json;
        }
        int ret = 1;
        json.put(OO.oo0oOoOO(new byte[]{}, 183), ret);
        return json;
      }
    });
    // Settings-presence check with no further action, reporting 1 or -1.
    handlers.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 50), new Handler() {

      @Override
      public JSONObject handle(JSONObject param) throws Throwable {
        BaseSettings ac = controller();
        JSONObject json = new JSONObject();
        if (ac == null) {
          int fail = -1;
          json.put(OO.oo0oOoOO(new byte[]{}, 190), fail);
          return json;
        }
        int ret = 1;
        json.put(OO.oo0oOoOO(new byte[]{}, 157), ret);
        return json;
      }
    });
    // Settings-presence check; if its name matches the page info handler's, it takes that
    // handler's place.
    handlers.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 146), new Handler() {

      @Override
      public JSONObject handle(JSONObject param) throws Throwable {
        BaseSettings ac = controller();
        JSONObject json = new JSONObject();
        if (ac == null) {
          int fail = -1;
          json.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 176), fail);
          return json;
        }
        int ret = 1;
        json.put(OO.oo0oOoOO(new byte[]{}, 158), ret);
        return json;
      }
    });
    // Settings-presence check returning 1 or -1.
    handlers.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 158), new Handler() {

      @Override
      public JSONObject handle(JSONObject param) throws Throwable {
        BaseSettings ac = controller();
        JSONObject json = new JSONObject();
        if (ac == null) {
          int fail = -1;
          json.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 71), fail);
          return json;
        }
        int ret = 1;
        json.put(OO.oo0oOoOO(new byte[]{}, 87), ret);
        return json;
      }
    });
    // Settings-presence check and the last registration, so it wins over any earlier handler
    // sharing its computed name.
    handlers.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 4), new Handler() {

      @Override
      public JSONObject handle(JSONObject param) throws Throwable {
        BaseSettings ac = controller();
        JSONObject json = new JSONObject();
        if (ac == null) {
          int fail = -1;
          json.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 118), fail);
          return json;
        }
        int ret = 1;
        json.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 236), ret);
        return json;
      }
    });
  }

  /**
   * Detaches all four listeners through the context kept at construction; call it when the bridge
   * is no longer used, since listeners otherwise stay registered after the host is collected.
   */
  public void unregisterSensors() {
    SensorHelper.unregisterListener(context, accelerometerListener);
    SensorHelper.unregisterListener(context, gyroscopeListener);
    SensorHelper.unregisterListener(context, linearAccelListener);
    SensorHelper.unregisterListener(context, orientationListener);
  }

  /**
   * Returns HashMap's key set view, which is backed by the map, so it reflects the current
   * handlers and removing a name from it removes that handler.
   */
  public Set<String> getHandlerNames() {
    return handlers.keySet();
  }

  /**
   * Looks up a handler by name and returns its reply; an unknown name yields a new object with -1,
   * and any exception yields null after logging.
   */
  public JSONObject dispatch(String name, JSONObject param) {
    try {
      Handler h = handlers.get(name);
      // A null name is also looked up normally in the HashMap and, with no handler stored under
      // null, gets the -1 reply.
      if (h == null) {
        int fail = -1;
        JSONObject json = new JSONObject();
        json.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 182), fail);
        return json;
      }
      // The parameters are passed through unchanged, so each handler decides for itself how to
      // treat a null parameter object.
      JSONObject result = h.handle(param);
      return result;
    } catch (Throwable tip) {
      LogUtils.e(oo0oOoOO.oo0oOoOO(new byte[]{}, 206), OO.oo0oOoOO(new byte[]{}, 24), tip);
    }
    // Reached only after an exception, so callers must handle a null result as well as replies
    // carrying a -1 status.
    return null;
  }
}
