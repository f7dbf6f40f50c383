/*
 * Loads a plugin object by reflection once per process and uses it to ask another installed app to
 * open a given package and activity, reporting each outcome as an event. callPlugin is the entry
 * point: it checks the ad model, calls loadPlugin with the material's binding id, builds a request
 * object by reflection, reports ad events, then invokes the plugin and signals success on the UI
 * thread. loadPlugin runs only until it succeeds, within a budget of three attempts, and only if
 * the target app is installed and the `available` flag set in the constructor is true. Every
 * failure calls the listener's onFailure and shows a toast through reportResult.
 */
package com.bytedance.sdk.openadsdk.core.deeplink;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;
import android.util.SparseArray;

import com.bytedance.sdk.component.utils.ReflectionUtils;
import com.bytedance.sdk.component.utils.ToastUtils;
import com.bytedance.sdk.openadsdk.bridge.RequestBuilder;
import com.bytedance.sdk.openadsdk.core.AppContextHolder;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.device.AppUtils;
import com.bytedance.sdk.openadsdk.core.events.AdEventReporter;
import com.bytedance.sdk.openadsdk.core.events.EventReporter;
import com.bytedance.sdk.openadsdk.core.settings.AdMaterialInfo;
import com.bytedance.sdk.openadsdk.core.settings.AdModel;
import com.bytedance.sdk.openadsdk.core.tt.report.AdReportData;
import com.bytedance.sdk.openadsdk.core.tt.report.TaskResult;
import com.bytedance.sdk.openadsdk.platform.TaskExecutor;
import com.bytedance.sdk.openadsdk.executor.task.TaskCallable;
import com.stringcipher.runtime.decode.StringDecoder;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Function;

import obfuscation.strings.runtime.cipher.decode.TextDecoder;

import org.json.JSONObject;

public final class PluginLoader {
  /**
   * Volatile so that the double-checked locking in getInstance never hands out a partly built
   * instance to another thread.
   */
  private static volatile PluginLoader instance;
  /**
   * Set only by a successful factory call in loadPlugin and otherwise left null, which callPlugin
   * treats as failure.
   */
  private Object plugin;
  /**
   * Written only in the constructor, so it is fixed for the life of the singleton.
   */
  private boolean available = false;
  /**
   * Once true, loadPlugin returns at once and the stored plugin is reused for every later call.
   */
  private AtomicBoolean loaded = new AtomicBoolean(false);
  /**
   * Attempt budget for loadPlugin; getAndDecrement returns 3, 2 and 1 on the first three attempts,
   * which proceed, and 0 or less afterwards, which stop. Every failed exit uses up an attempt,
   * including an empty binding id.
   */
  private AtomicInteger retryCount = new AtomicInteger(3);
  private AtomicBoolean running = new AtomicBoolean(false);

  /**
   * Computes `available` by reading a static String field from a class looked up by name and
   * comparing it with a required version string.
   */
  private PluginLoader() {
    try {
      Class<?> commonInfoClass =
          Class.forName(
              TextDecoder.decrypt(
                  new byte[] {
                    85,
                    84,
                    53,
                    82,
                    99,
                    103,
                    53,
                    86,
                    75,
                    101,
                    71,
                    107,
                    112,
                    117,
                    66,
                    88,
                    99,
                    108,
                    85,
                    90,
                    52,
                    82,
                    72,
                    115,
                    73,
                    68,
                    97,
                    97,
                    53,
                    122,
                    117,
                    98,
                    49,
                    68,
                    52,
                    102,
                    71,
                    118,
                    77,
                    47,
                    105,
                    100,
                    88,
                    55,
                    105,
                    98,
                    53,
                    113,
                    106,
                    103,
                    81,
                    61,
                    10
                  },
                  201));
      // getDeclaredField finds only a field declared on that class itself, not an inherited one;
      // the field is static, so it is read with a null receiver below.
      Field sDK_VERSION = commonInfoClass.getDeclaredField(
          TextDecoder.decrypt(
              new byte[] {
              },
              207));
      Object obj = sDK_VERSION.get(null);
      // A value that is not a String leaves `available` at its default of false.
      if (obj instanceof String) {
        // compareTo compares the two lowercased strings character by character, for example a
        // required "2.1" against a reflected "2.3" gives a negative result and so sets available
        // to true.
        String verStr = (String) obj;
        // Available only when the reflected version is not below the required one.
        available =
            StringDecoder.decode(
                    new byte[] {
                    },
                    100)
                .toLowerCase(Locale.ROOT)
                .compareTo(verStr.toLowerCase(Locale.ROOT))
                <= 0;
      }
    } catch (Throwable ignored) {
      // Any Throwable, such as a missing class or field or a failing static initializer, marks the
      // plugin path unavailable rather than failing construction.
      available = false;
    }
  }

  /**
   * Posts a toast through the UI thread so it can be called from whatever thread callPlugin runs
   * on.
   */
  private void reportResult() {
    TaskExecutor.runOnUiThread(
        new Runnable() {
          @Override
          public void run() {
            ToastUtils.show(
                AppContextHolder.getContext(),
                StringDecoder.decode(
                    new byte[] {
                    },
                    222),
                1,
                17,
                0,
                0);
          }
        });
  }

  /**
   * Double-checked locking: the lock is taken only while the instance is still null, and the
   * second check stops two threads from both constructing it.
   */
  public static PluginLoader getInstance() {
    if (instance == null) {
      synchronized (PluginLoader.class) {
        if (instance == null) {
          instance = new PluginLoader();
        }
      }
    }
    return instance;
  }

  /**
   * Decides whether the target app can be reached, first by resolving an intent limited to one
   * package and then by a name lookup. A missing application context counts as not installed.
   */
  private boolean isAppInstalled() {
    Context context = AppContextHolder.getContext();
    if (context == null) {
      return false;
    }
    PackageManager packageManager = context.getPackageManager();
    Intent intent =
        new Intent(
            TextDecoder.decrypt(
                new byte[] {
                },
                40));
    intent.addCategory(
        TextDecoder.decrypt(
            new byte[] {
            },
            146));
    String packageName =
        TextDecoder.decrypt(
            new byte[] {
            },
            185);
    intent.setPackage(packageName);
    List<ResolveInfo> list = packageManager.queryIntentActivities(intent, 0);
    // Any matching activity proves the package is installed, so no further lookup is needed.
    if (list.size() > 0) {
      return true;
    }
    // When the intent query cannot be trusted, the package is not checked by name.
    return AppUtils.isQueryRestricted(context)
        ? false
        : AppUtils.isAppInstalled(context, packageName);
  }

  /**
   * Maps the availability flag to 1 or 0.
   */
  public int getStatus() {
    return available ? 1 : 0;
  }

  public boolean isAvailable() {
    return available;
  }

  /**
   * Creates the plugin through a static factory method that takes a context-like object and the
   * binding id. It stores the result in `plugin` and sets `loaded` only on success, so a failed
   * attempt can be retried while the budget lasts.
   */
  private void loadPlugin(String bindingId) {
    if (loaded.get()) {
      return;
    }
    // The budget is decremented before any check, so an attempt that returns early still counts.
    int retry =
        retryCount.getAndDecrement();
    if (retry <= 0) {
      return;
    }
    if (TextUtils.isEmpty(bindingId)) {
      logEvent(
          StringDecoder.decode(
              new byte[] {
              },
              6),
          StringDecoder.decode(
              new byte[] {
              },
              74));
      return;
    }
    if (!isAppInstalled()) {
      logEvent(
          TextDecoder.decrypt(
              new byte[] {
              },
              160),
          TextDecoder.decrypt(
              new byte[] {
              },
              2));
      return;
    }
    if (!available) {
      logEvent(
          StringDecoder.decode(
              new byte[] {
              },
              251),
          StringDecoder.decode(
              new byte[] {
              },
              73));
      return;
    }
    try {
      Method loadMethod =
          ReflectionUtils.findMethod(
              StringDecoder.decode(
                  new byte[] {
                  },
                  90),
              StringDecoder.decode(
                  new byte[] {
                  },
                  184),
              Context.class,
              String.class);
      // When the factory method cannot be found, nothing is logged and `loaded` stays false, so
      // callPlugin sees a null plugin and fails.
      if (loadMethod != null) {
        // Resolve the object passed to the factory method, falling back step by step.
        Object paramObj = null;
        // The host bridge is asked first, with a request of type 3 whose expected result type is
        // Context.
        Function<SparseArray<Object>, Object> paramProvider =
            AdSdkManager.getConfig().getHostBridge();
        if (paramProvider != null) {
          SparseArray<Object> param =
              RequestBuilder.create()
                  .setType(3)
                  .setResultType(Context.class)
                  .build();
          paramObj = paramProvider.apply(param);
        }
        // With no bridge, or a null answer from it, the application context is used next.
        if (paramObj == null) {
          paramObj = AppContextHolder.getContext();
        }
        // Compares two constant strings; the outcome picks which static no-argument accessor is
        // used as the last fallback when paramObj is still null.
        boolean matches =
            StringDecoder.decode(
                    new byte[] {
                    },
                    236)
                .equals(
                    TextDecoder.decrypt(
                        new byte[] {
                        },
                        87));
        if (!matches) {
          if (paramObj == null) {
            Method instanceMethod =
                ReflectionUtils.findMethod(
                    TextDecoder.decrypt(
                        new byte[] {
                        },
                        7),
                    StringDecoder.decode(
                        new byte[] {
                        },
                        152));
            if (instanceMethod != null) {
              // invoke with a null receiver works only because the accessor is static.
              paramObj = instanceMethod.invoke(null);
            }
          }
        }
        if (matches && paramObj == null) {
          Method instanceMethod =
              ReflectionUtils.findMethod(
                  StringDecoder.decode(
                      new byte[] {
                          -109,
                          -4,
                          -109,
                          -80,
                          -38,
                          -99,
                          -28,
                          57,
                          55,
                          45,
                          116,
                          -61,
                          -28,
                          -34,
                          -39,
                          32,
                          -42,
                          37,
                          -87,
                          -104,
                          4,
                          83,
                          -47,
                          98,
                          1,
                          -22,
                          -42,
                          -45,
                          62,
                          -28,
                          82,
                          53,
                          90,
                          6,
                          32,
                          -8,
                          2
                      },
                      222),
                  StringDecoder.decode(
                      new byte[] {
                      },
                      214));
          if (instanceMethod != null) {
            paramObj = instanceMethod.invoke(null);
          }
        }
        // All sources gave null, so the attempt is logged and abandoned; `loaded` stays false and
        // a later call may retry if attempts remain.
        if (paramObj == null) {
          logEvent(
              TextDecoder.decrypt(
                  new byte[] {
                      74,
                      48,
                      81,
                      90,
                      102,
                      82,
                      116,
                      77,
                      75,
                      116,
                      54,
                      89,
                      108,
                      99,
                      52,
                      55,
                      10
                  },
                  26),
              TextDecoder.decrypt(
                  new byte[] {
                  },
                  210));
          return;
        }
        // Static factory, hence the null receiver. If paramObj does not match the method's Context
        // parameter, invoke throws and the catch below logs it.
        plugin = loadMethod.invoke(null, paramObj, bindingId);
        logEvent(
            StringDecoder.decode(
                new byte[] {
                },
                30),
            "");
        // Reached only after the factory returned, since logEvent never throws.
        loaded.set(true);
      }
    } catch (Throwable e) {
      // getMessage may be null, in which case StringBuilder appends the text "null".
      logEvent(
          TextDecoder.decrypt(
              new byte[] {
              },
              167),
          new StringBuilder(
                  TextDecoder.decrypt(
                      new byte[] {
                      },
                      133))
              .append(e.getMessage())
              .toString());
    }
  }

  /**
   * Builds a report whose type is the label; non-empty content is wrapped in a one-key JSON object
   * and stored through setAuthor, while an empty string, as on the success path, adds nothing. The
   * report is submitted as a named task that just returns it, and every Throwable is swallowed so
   * logging never disturbs the caller.
   */
  private void logEvent(String label, String content) {
    try {
      AdReportData data = AdReportData.create();
      if (!TextUtils.isEmpty(content)) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put(
            StringDecoder.decode(
                new byte[] {
                },
                48),
            content);
        data.setAuthor(jsonObject.toString());
      }
      data.setType(label);
      com.bytedance.sdk.openadsdk.core.stats.EventReporter.getInstance()
          .submitNamed(
              new TaskCallable() {
                @Override
                public TaskResult call() {
                  return data;
                }
              },
              label);
    } catch (Throwable ignored) {
    }
  }

  /**
   * Opens the target activity through the plugin. listener must be non-null because every failure
   * path calls onFailure on the caller's thread, while onSuccess is posted to the UI thread.
   * Failures also show the toast from reportResult.
   */
  public void callPlugin(
      AdModel adModel,
      String packageName,
      String activityName,
      LandingPageOpener.OpenListener listener,
      String prop,
      boolean isOkdl) {
    try {
      if (adModel == null) {
        listener.onFailure();
        reportResult();
        return;
      }
      AdMaterialInfo commonInfo = adModel.getMaterialInfo();
      if (commonInfo == null) {
        logEvent(
            StringDecoder.decode(
                new byte[] {
                },
                178),
            TextDecoder.decrypt(
                new byte[] {
                },
                122));
        listener.onFailure();
        reportResult();
        return;
      }
      // May do nothing if the plugin is already loaded or the attempts are used up; the null check
      // below covers both cases.
      loadPlugin(
          commonInfo
              .getBindingId());
      if (plugin == null) {
        listener.onFailure();
        reportResult();
        return;
      }
      // The request class is found by name and built with its no-argument constructor; its private
      // fields are then set through reflection.
      Class<?> obClz =
          Class.forName(
              TextDecoder.decrypt(
                  new byte[] {
                  },
                  113));
      Object ob = obClz.newInstance();
      Field f = obClz.getDeclaredField(
          TextDecoder.decrypt(new byte[] {
          }, 208));
      f.setAccessible(true);
      f.set(ob, packageName);
      f = obClz.getDeclaredField(
          TextDecoder.decrypt(new byte[] {}, 202));
      f.setAccessible(true);
      f.set(ob, activityName);
      f = obClz.getDeclaredField(
          StringDecoder.decode(
              new byte[] {
              },
              71));
      f.setAccessible(true);
      // The third field takes the value of a static field on the same class, or 0 when that field
      // is missing or cannot be read.
      try {
        Field connectCodeField =
            obClz.getDeclaredField(
                TextDecoder.decrypt(
                    new byte[] {
                    },
                    55));
        f.set(ob, connectCodeField.get(null));
      } catch (Throwable e) {
        f.set(ob, 0);
      }
      // The target method takes the request's parent type.
      Method method =
          plugin
              .getClass()
              .getMethod(
                  StringDecoder.decode(
                      new byte[] {
                      },
                      161),
                  obClz.getSuperclass());
      commonInfo.setSortIndex(2);
      // The events are reported before the plugin is invoked, so they are sent even if the
      // invocation below throws.
      AdEventReporter.reportThrowable(
          adModel,
          prop,
          TextDecoder.decrypt(
              new byte[] {
              },
              248),
          (Throwable) null);
      HashMap<String, Object> params = new HashMap<>();
      params.put(
          TextDecoder.decrypt(
              new byte[] {
              },
              115),
          TextDecoder.decrypt(
              new byte[] {
              },
              118));
      AdEventReporter.reportWithCommonParams(
          adModel,
          prop,
          StringDecoder.decode(
              new byte[] {
              },
              52),
          params);
      EventReporter.getInstance()
          .reportAsync(adModel, prop, isOkdl);
      // An exception thrown inside the plugin arrives as an InvocationTargetException, whose own
      // message is null when built from a target, so the logged text below may end in "null".
      method.invoke(plugin, ob);
      // Success is reported only after invoke returned without throwing.
      TaskExecutor.runOnUiThread(
          new Runnable() {
            @Override
            public void run() {
              listener.onSuccess();
            }
          });
    } catch (Throwable e) {
      // Any failure from reflection, event reporting or the plugin itself is logged with its
      // message, and the caller is then told of the failure.
      logEvent(
          StringDecoder.decode(
              new byte[] {
              },
              71),
          new StringBuilder(
                  TextDecoder.decrypt(
                      new byte[] {
                      },
                      140))
              .append(e.getMessage())
              .toString());
      listener.onFailure();
      reportResult();
    }
  }
}
