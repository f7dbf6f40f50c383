package app.request;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.sdk.core.module.Binding;
import app.sdk.core.util.ReflectionUtils;

/**
 * Starts the target of a resolved route: the activity (kind 1), fragment (2), view (3) or
 * handler (4) that its binding names. A fragment or view goes into the request's result; the
 * request is then finished (a handler's {@link DispatchTask} finishes it or holds it).
 */
public final class HashUtil {
    public static final String COMPLETE = "complete";

    private HashUtil() {
    }

    public static void process(RequestBuilder2 request, Binding binding, RequestBuilder result, ResultListener callback) {
        Context context = request.getContext();
        if (binding.kind == 1) {
            Intent intent = binding.intent != null ? binding.intent : new Intent(context, binding.moduleClass);
            intent.putExtras(request.arguments);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } else if (binding.kind == 2) {
            result.fragment = (Fragment) create(binding);
            result.fragment.setArguments(request.arguments);
        } else if (binding.kind == 3) {
            result.view = (View) (binding.module != null ? binding.module.create(context) : ReflectionUtils.newInstance(binding.moduleClass, context));
        } else if (binding.kind == 4) {
            new DispatchTask(binding, request, (TaskListener) create(binding), result, callback).run();
            return;
        }
        RequestTracker.finishRequest(request, COMPLETE);
    }

    private static Object create(Binding binding) {
        return binding.module != null ? binding.module.create(null) : ReflectionUtils.newInstance(binding.moduleClass);
    }
}
