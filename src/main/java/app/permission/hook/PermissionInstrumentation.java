/*
 * Wraps an existing Instrumentation, logs activity starts and onCreate calls, and forwards them to
 * the wrapped object. The two start methods call the wrapped object's matching method through
 * reflection and return null when lookup or invocation fails. Before forwarding, the String-target
 * start reads a string array from the Intent as permission names. If one is missing and the caller
 * is a FragmentActivity, it shows a StatusDialogFragment. init must run once after construction so
 * that this instance carries the wrapped object's internal state for the callbacks it does not
 * override.
 */
package app.permission.hook;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import app.base.strings.encoding.codec.StringCipher;
import app.logging2.Logs;
import app.status.dialog.StatusDialogFragment;
import app.permission.PermissionUtils;

import com.common.strings.codec.StringDecoder;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class PermissionInstrumentation extends Instrumentation {

    private static final String TAG = StringCipher.decode(new byte[] {}, 71);

    /**
     * Delegate set once in the constructor; every forwarded start and onCreate goes to it.
     */
    private Instrumentation wrapped;

    public PermissionInstrumentation(Instrumentation wrapped) { this.wrapped = wrapped; }

    /**
     * Forwards unchanged after logging the Intent; the method is looked up again on each call by
     * name and by the exact parameter list below.
     */
    public ActivityResult execStartActivity(
            Context who, IBinder contextThread, IBinder token, Activity target,
            Intent intent, int requestCode, Bundle options) {
        try {
            Logs.warnMessage(StringDecoder.decode(new byte[] {}, 67), StringCipher.decode(new byte[] {}, 213) + intent);
            // 通过反射调用被包装 Instrumentation 的隐藏方法
            Method execStartActivity = Class.forName(StringCipher.decode(new byte[] {}, 183)).getDeclaredMethod(StringCipher.decode(new byte[] {}, 131), Context.class, IBinder.class, IBinder.class, Activity.class, Intent.class, int.class, Bundle.class);
            // An exception thrown inside the wrapped start arrives wrapped in
            // InvocationTargetException and is swallowed by the catch below, so the caller gets
            // null instead.
            ActivityResult result = (ActivityResult) execStartActivity.invoke(wrapped, who, contextThread, token, target, intent, requestCode, options);
            return result;
        } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            // 反射失败时返回 null
        }
        return null;
    }

    /**
     * Reads three private fields from the wrapped object, then invokes a private Instrumentation
     * method on this instance with them, so the base-class code running on this proxy sees the
     * same thread, contexts, component and related objects as the original. A failure at any step
     * is only logged, leaving this instance partly or not at all set up.
     */
    public void init() {
        try {
            Field mainThread = Instrumentation.class.getDeclaredField(StringCipher.decode(
                    new byte[] {}, 80));
            mainThread.setAccessible(true);
            Object currentActivityThread = mainThread.get(wrapped);
            Field mInstrumentation = Instrumentation.class.getDeclaredField(StringDecoder.decode(
                    new byte[] {}, 192));
            mInstrumentation.setAccessible(true);
            Object mInstrumentationObj = mInstrumentation.get(wrapped);
            Field info = Instrumentation.class.getDeclaredField(StringDecoder.decode(
                    new byte[] {}, 164));
            info.setAccessible(true);
            Object mActivityInfo = info.get(wrapped);
            // 用被包装对象的状态初始化当前代理
            Method method = Instrumentation.class.getDeclaredMethod(StringCipher.decode(
                            new byte[] {}, 20),
                    Class.forName(StringCipher.decode(
                            new byte[] {}, 141)),
                    Context.class, Context.class,
                    ComponentName.class, Class.forName(StringDecoder.decode(
                            new byte[] {}, 226)),
                    Class.forName(StringDecoder.decode(
                            new byte[] {103, 9, 111, 16, 119, 32, 86, -45, -110, -114, -52, 123, 122, 101, 110, -72, 77, -95, 108, 100, -51, -81, 52, -104, -42, 17, 44, 51, -43, 18, -77, -24, -127, -34, -14}, 123)));
            method.setAccessible(true);
            // Arguments must follow the parameter types given to getDeclaredMethod: thread object,
            // two Contexts, ComponentName, then the two objects read above.
            method.invoke(this, currentActivityThread, wrapped.getContext(), wrapped.getTargetContext(), wrapped.getComponentName(), mInstrumentationObj, mActivityInfo);
        } catch (NoSuchMethodException | ClassNotFoundException | NoSuchFieldException | InvocationTargetException | IllegalAccessException e) {
            Logs.warnMessage(StringDecoder.decode(new byte[] {}, 214), StringCipher.decode(
                            new byte[] {}, 139) + e.getMessage());
        }
    }

    /**
     * 判断权限是否已授予
     *
     * @param activity 当前Activity
     * @param permission 要检查的权限
     */
    public boolean isPermissionGranted(Activity activity, String permission) {
        int res = ContextCompat.checkSelfPermission(activity, permission);
        // checkSelfPermission yields PERMISSION_GRANTED or PERMISSION_DENIED, so this is true only
        // for an explicit grant.
        return (res == PackageManager.PERMISSION_GRANTED);
    }

    public ActivityResult execStartActivity(
            Context who, IBinder contextThread, IBinder token, String target,
            Intent intent, int requestCode, Bundle options) {
        try {
            String[] permissionArr = intent.getStringArrayExtra(StringCipher.decode(
                    new byte[] {}, 138));
            Logs.warnMessage(StringCipher.decode(new byte[] {}, 28), StringCipher.decode(new byte[] {}, 27) + intent);
            // A missing or empty array skips the whole check and goes straight to forwarding.
            if (permissionArr != null && permissionArr.length > 0) {
                String requestPermission = PermissionUtils.INSTANCE.firstMissingPermission(who, permissionArr);
                Logs.warnMessage(StringDecoder.decode(
                                new byte[] {}, 212), StringCipher.decode(new byte[] {}, 40) + requestPermission);
                // An empty or null result means nothing to prompt; a caller that is not a
                // FragmentActivity is skipped because the dialog needs its support
                // FragmentManager.
                if (!TextUtils.isEmpty(requestPermission) && who instanceof FragmentActivity) {
                    if (!isPermissionGranted((FragmentActivity) who, requestPermission)) {
                        Logs.warnMessage(StringDecoder.decode(new byte[] {}, 76), StringDecoder.decode(
                                new byte[] {}, 171));
                        // 权限未授予时弹出提示对话框
                        StatusDialogFragment tipsDialog = new StatusDialogFragment();
                        Bundle bundle = new Bundle();
                        // The dialog receives the permission name as an argument and is shown
                        // under a fixed tag.
                        bundle.putString(StringDecoder.decode(new byte[] {}, 133), requestPermission);
                        tipsDialog.setArguments(bundle);
                        tipsDialog.show(((FragmentActivity) who).getSupportFragmentManager(), StringDecoder.decode(new byte[] {}, 159));
                    }
                }
            }
            // The start is forwarded whether or not a dialog was shown; show only schedules a
            // fragment transaction, so it does not wait for the user.
            Method execStartActivity = Class.forName(StringCipher.decode(
                    new byte[] {}, 180))
                    .getDeclaredMethod(StringDecoder.decode(new byte[] {}, 112),
                            Context.class,IBinder.class, IBinder.class, String.class, Intent.class, int.class, Bundle.class);
            ActivityResult result = (ActivityResult) execStartActivity.invoke(wrapped, who, contextThread, token, target, intent, requestCode, options);
            return result;
        } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            // 反射失败时返回 null
        }
        return null;
    }

    /**
     * Callbacks not overridden here run the base Instrumentation code on this instance itself,
     * using the state copied in by init, rather than on the wrapped object.
     */
    @Override
    public void callActivityOnCreate(Activity activity, Bundle icicle) {
        Logs.warnMessage(StringCipher.decode(new byte[] {}, 123), StringDecoder.decode(new byte[] {}, 147));
        wrapped.callActivityOnCreate(activity, icicle);
    }
}
