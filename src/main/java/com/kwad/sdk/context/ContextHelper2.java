/*
 * Resolves and caches the host Application and converts Contexts between plain form and the SDK's
 * wrapped forms: resource contexts handled by ContextHelper and ContextDelegate instances handled
 * by PluginContextHelper. The plugin path is chosen whenever PluginContextHelper.isPluginEnabled()
 * is true. unwrapContext and wrapContextIfNeed return their input unchanged when the SDK is not
 * ready or the AppInfoService wrap flag is off. The inflation helpers build inflaters on wrapped
 * contexts, and unexpected results are reported through ServiceProvider.reportSdkCaughtException
 * rather than thrown. The static application field is shared state, filled once by setApplication
 * or lazily by resolveApplication.
 */
package com.kwad.sdk.context;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.OO.OoOO.o.OO;
import com.kwad.sdk.core.lifecycle.ActivityCallbackRegistry;
import com.kwad.sdk.core.logger.Logger2;
import com.kwad.sdk.service.ServiceProvider;
import com.kwad.sdk.service.api.AppInfoService;
import com.kwad.sdk.utils.ReflectUtils;

import oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO;

public final class ContextHelper2 {
    /**
     * Once non-null, resolveApplication returns this directly and setApplication leaves it alone;
     * getApplication2 may still overwrite it with a plugin-wrapped instance.
     */
    private static Application application;

    /**
     * A not-ready SDK is reported but does not stop resolution. With plugins enabled the cached
     * field is replaced by the wrapped Application, so later resolveApplication calls return the
     * wrapped one.
     */
    public static Application getApplication2() {
        ensureSdkReady();
        Application app = resolveApplication();
        if (PluginContextHelper.isPluginEnabled()) {
            application = (Application) PluginContextHelper.wrapContextIfNeed(app);
            return application;
        }
        return application;
    }

    /**
     * Starts from an inflater for the first context's base, strips one wrapper layer, clones it
     * onto context1, then resets it the same way getInflater resets inflaters for resource
     * contexts.
     */
    public static LayoutInflater createInflater(Context context, Context context1) {
        LayoutInflater layoutInflater = LayoutInflater.from(getBaseContextOf(context)).cloneInContext(context1);
        resetInflater(layoutInflater);
        return layoutInflater;
    }

    /**
     * Checks the context itself, then its unwrapped form. Only then does it fall back to the
     * registry's current activity, which does not depend on the given context, so null comes only
     * from an empty registry.
     */
    @Nullable
    public static Activity getActivity(@Nullable Context context) {
        if (context instanceof Activity) {
            return (Activity) context;
        }
        Context applicationContext = unwrapContext(context);

        if (applicationContext instanceof Activity) {
            return (Activity) applicationContext;
        }

        return ActivityCallbackRegistry.getInstance().getCurrentActivity();
    }

    /**
     * Strips exactly one ContextWrapper layer; a non-wrapper, including null, is returned as is.
     */
    private static Context getBaseContextOf(Context context) {
        if (context instanceof ContextWrapper) {
            return ((ContextWrapper) context).getBaseContext();
        }
        return context;
    }

    /**
     * The attempts run in this order: cached field, the provider context itself, its application
     * context, that context unwrapped by the matching helper, the registry's Application, the base
     * context of the unwrapped result, and reflection. Each success is cached. For example, an
     * Activity from ServiceProvider usually yields its Application at the second check.
     */
    private static Application resolveApplication() {
        Context rawApplication;
        Application fallbackApplication;
        if (application != null) {
            return application;
        }

        Context context = ServiceProvider.getContext();

        if (context instanceof Application) {
            fallbackApplication = (Application) context;
            application = fallbackApplication;
            return application;
        }

        Context applicationContext = context.getApplicationContext();

        if (applicationContext instanceof Application) {
            fallbackApplication = (Application) applicationContext;
            application = fallbackApplication;
            return application;
        }

        // The application context may itself be an SDK wrapper, so the helper that made it is
        // asked for the real application context.
        if (isDelegatedContext(applicationContext)) {
            rawApplication = PluginContextHelper.resolveApplicationContext(applicationContext);
        } else if (ContextHelper.isResContext(applicationContext)) {
            rawApplication = ContextHelper.findApplicationContext(applicationContext);
        } else {
            rawApplication = context.getApplicationContext();
        }

        if (rawApplication instanceof Application) {
            fallbackApplication = (Application) rawApplication;
            application = fallbackApplication;
        } else {
            // The registry's Application is preferred over digging into the wrapper's base
            // context.
            fallbackApplication = ActivityCallbackRegistry.getInstance().getApplication();

            if (fallbackApplication != null) {
                application = fallbackApplication;
            } else {
                if (rawApplication instanceof ContextWrapper) {
                    Context baseContext = ((ContextWrapper) rawApplication).getBaseContext();
                    if (baseContext != null) {
                        baseContext = baseContext.getApplicationContext();
                    }
                    if (baseContext instanceof Application) {
                        fallbackApplication = (Application) baseContext;
                        application = fallbackApplication;
                    }
                }
            }
        }
        // Reflection is the last source, used only when every earlier step left the field null.
        if (application == null) {
            application = currentApplication();
        }
        // A non-Application is reported and turned into null here, so callers may receive null.
        application = toApplication(application);
        return application;
    }

    /**
     * Tries two reflective static calls and returns the first non-null result; both may yield
     * null.
     */
    private static Application currentApplication() {
        Application currentApplication = (Application) ReflectUtils.callStaticMethod(OO.oo0oOoOO(new byte[]{}, 5), oo0oOoOO.oo0oOoOO(new byte[]{}, 40));
        if (currentApplication != null) {
            return currentApplication;
        }
        currentApplication = (Application) ReflectUtils.callStaticMethod(OO.oo0oOoOO(new byte[]{}, 171), oo0oOoOO.oo0oOoOO(new byte[]{}, 243));
        return currentApplication;
    }

    /**
     * Inflates through getInflater, so the layout sees the wrapped context.
     */
    public static View inflateView(Context context, @LayoutRes int layoutRes, @Nullable ViewGroup root, boolean attachToRoot) {
        return getInflater(context).inflate(layoutRes, root, attachToRoot);
    }

    private static boolean isDelegatedContext(Context context) {
        return context instanceof ContextDelegate;
    }

    /**
     * ContextDelegate instances go to the plugin helper and other wrapped contexts go to
     * ContextHelper. The result is checked but returned even if it is still wrapped.
     */
    @NonNull
    public static Context unwrapContext(Context context) {
        if (!ensureSdkReady()) {
            return context;
        }

        if (!ServiceProvider.get(AppInfoService.class).isContextWrapEnabled()) {
            return context;
        }

        if (isPlainContext(context)) {
            return context;
        }

        Context baseContext;
        if (isDelegatedContext(context)) {
            baseContext = PluginContextHelper.unwrapContext(context);
        } else {
            baseContext = ContextHelper.unwrapContextIfNeed(context);
        }

        return checkUnwrappedContext(baseContext);
    }

    /**
     * Reports a result that is still a resource context or ContextDelegate, then returns it
     * anyway.
     */
    private static Context checkUnwrappedContext(Context context) {
        if (ContextHelper.isResContext(context) || context instanceof ContextDelegate) {
            boolean debug = ServiceProvider.get(AppInfoService.class).isDebugEnabled();
            StringBuilder builder = new StringBuilder(oo0oOoOO.oo0oOoOO(new byte[]{}, 214)).append(context.getClass().getName());

            ServiceProvider.reportSdkCaughtException(new RuntimeException(
                    oOoOoOO.o0o0OOO.oOO0Oo0.oo0oOoOO.oo0oOoOO.oO0OoOO(new byte[]{}, 175, builder, debug)
            ));
        }

        return context;
    }

    /**
     * True when the context is neither a ContextDelegate nor a resource context.
     */
    public static boolean isPlainContext(Context context) {
        return !isDelegatedContext(context) && !ContextHelper.isResContext(context);
    }

    /**
     * On a non-Application, reports the class name and the wrap flag and returns null.
     */
    private static Application toApplication(Context context) {
        if (context instanceof Application) {
            return (Application) context;
        } else {
            boolean debug = ServiceProvider.get(AppInfoService.class).isDebugEnabled();
            StringBuilder builder = new StringBuilder(oo0oOoOO.oo0oOoOO(new byte[]{}, 71));
            builder.append(context.getClass().getName());
            oOoOoOO.o0o0OOO.oOO0Oo0.oo0oOoOO.oo0oOoOO.oO0o0OoO(new byte[]{}, 118, builder, debug);
            String errorMsg = builder.append(OO.oo0oOoOO(new byte[]{}, 196)).append(ServiceProvider.get(AppInfoService.class).isContextWrapEnabled()).toString();

            ServiceProvider.reportSdkCaughtException(new RuntimeException(errorMsg));

            return null;
        }
    }

    /**
     * First peels one resource layer and then one delegate layer, and repeats that up to five more
     * times until a plain context appears. The last context reached is returned even if still
     * wrapped, including after a reported exception. Example: a delegate over a resource context
     * over a plain one becomes a resource context on the first pass and plain at i = 0.
     */
    public static Context findBaseContext(Context context) {
        try {
            if (ContextHelper.isResContext(context)) {
                context = ContextHelper.getDelegatedContext(context);
            }
            if (context instanceof ContextDelegate) {
                context = ((ContextDelegate) context).getDelegatedContext();
            }
            if (isPlainContext(context)) {
                return context;
            }

            // The cap of five passes bounds the unwrapping if a chain never reaches a plain
            // context.
            for (int i = 0; i < 5; i++) {// 限制防死循环
                if (ContextHelper.isResContext(context)) {
                    context = ContextHelper.getDelegatedContext(context);
                }
                if (context instanceof ContextDelegate) {
                    context = ((ContextDelegate) context).getDelegatedContext();
                }
                if (isPlainContext(context)) {
                    break;
                }
            }

        } catch (Throwable throwable) {
            ServiceProvider.reportSdkCaughtException(throwable);
        }

        return context;
    }

    /**
     * Only inflaters for resource contexts get the reflective reset; other contexts use the
     * standard inflater.
     */
    public static LayoutInflater getInflater(Context context) {
        Context context1 = wrapContextIfNeed(context);
        if (ContextHelper.isResContext(context1)) {
            LayoutInflater layoutInflater = LayoutInflater.from(context1);

            resetInflater(layoutInflater);

            return layoutInflater;
        }

        return LayoutInflater.from(context1);
    }

    /**
     * The framework ContextThemeWrapper is read by reflection and the AppCompat one through its
     * getter. The result is 0 for other contexts or when reflection returns null.
     */
    public static int getThemeResId(Context context) {
        int themeResId = 0;
        if (context instanceof ContextThemeWrapper) {
            Object resId = ReflectUtils.callMethod(context, OO.oo0oOoOO(new byte[]{}, 111), oo0oOoOO.oo0oOoOO(new byte[]{}, 126));
            if (resId != null) {
                themeResId = (Integer) resId;
            }
        } else if (context instanceof androidx.appcompat.view.ContextThemeWrapper) {
            themeResId = ((androidx.appcompat.view.ContextThemeWrapper) context).getThemeResId();
        }
        return themeResId;
    }

    public static View inflate(Context context, @LayoutRes int layoutRes, @Nullable ViewGroup root) {
        return getInflater(context).inflate(layoutRes, root);
    }

    /**
     * Forwards activity teardown to ContextHelper.
     */
    public static void onActivityDestroy(Activity activity) {
        ContextHelper.onDestroy(activity);
    }

    /**
     * Mode 0 is Context.MODE_PRIVATE, and apply() writes asynchronously. Any failure is only
     * logged, so callers cannot tell whether the value was stored.
     */
    public static void storeBooleanPreference(Context context, boolean value) {
        try {
            SharedPreferences sp = context.getSharedPreferences(OO.oo0oOoOO(new byte[]{}, 91), 0);
            sp.edit().putBoolean(OO.oo0oOoOO(new byte[]{}, 233), value).apply();
        } catch (Throwable e) {
            Logger2.printStackTrace(e);
        }
    }

    /**
     * Mirrors unwrapContext: it uses the same readiness and wrap-flag gates, and the plugin path
     * wins whenever it is enabled.
     */
    @NonNull
    public static Context wrapContextIfNeed(Context context) {
        if (!ensureSdkReady()) {
            return context;
        }

        if (!ServiceProvider.get(AppInfoService.class).isContextWrapEnabled()) {
            return context;
        }

        // 是否包含插件化能力
        if (PluginContextHelper.isPluginEnabled()) {
            return checkWrappedContext(PluginContextHelper.wrapContextIfNeed(context));
        }

        return checkWrappedContext(ContextHelper.wrapContextIfNeed(context));
    }

    /**
     * With plugins on, a result that is not a ContextDelegate is reported; with plugins off, a
     * result that is not a resource context is reported. In both cases the context is returned
     * unchanged.
     */
    @NonNull
    private static Context checkWrappedContext(Context currentContext) {
        if (PluginContextHelper.isPluginEnabled() && !isDelegatedContext(currentContext)) {
            boolean debug = ServiceProvider.get(AppInfoService.class).isDebugEnabled();
            StringBuilder builder = new StringBuilder(oo0oOoOO.oo0oOoOO(new byte[]{}, 70)).append(currentContext.getClass().getName());

            ServiceProvider.reportSdkCaughtException(new RuntimeException(
                    oOoOoOO.o0o0OOO.oOO0Oo0.oo0oOoOO.oo0oOoOO.oO0OoOO(new byte[]{}, 253, builder, debug)
            ));
        } else if (!PluginContextHelper.isPluginEnabled() && !ContextHelper.isResContext(currentContext)) {
            boolean debug = ServiceProvider.get(AppInfoService.class).isDebugEnabled();
            StringBuilder builder = new StringBuilder(oo0oOoOO.oo0oOoOO(new byte[]{}, 15)).append(currentContext.getClass().getName());

            ServiceProvider.reportSdkCaughtException(new RuntimeException(
                    oOoOoOO.o0o0OOO.oOO0Oo0.oo0oOoOO.oo0oOoOO.oO0OoOO(new byte[]{}, 138, builder, debug)
            ));
        }

        return currentContext;
    }

    /**
     * Reports and returns false while SdkState is not ready; callers decide whether to continue.
     */
    private static boolean ensureSdkReady() {
        if (!SdkState.getInstance().isReady()) {
            ServiceProvider.reportSdkCaughtException(new RuntimeException(
                    oo0oOoOO.oo0oOoOO(new byte[]{}, 11)));
            return false;
        }
        return true;
    }

    /**
     * The first non-null value wins; later calls are ignored while the field is set.
     */
    public static void setApplication(Application application) {
        if (ContextHelper2.application == null) {
            ContextHelper2.application = application;
        }
    }

    /**
     * Invokes two inflater methods by reflection, each with a null argument, on the inflater
     * passed in; createInflater and getInflater both call this before returning.
     */
    private static void resetInflater(LayoutInflater layoutInflater) {
        ReflectUtils.callMethod((Object) layoutInflater, oo0oOoOO.oo0oOoOO(new byte[]{}, 126), (Object) null);
        ReflectUtils.callMethod((Object) layoutInflater, OO.oo0oOoOO(new byte[]{}, 143), (Object) null);
    }
}
