// Stand-in for the ad SDK's template engine (ugeno, not served): a component's interactions by event name, made from the component's attribute value (a JSON array
// of operations), each through Interaction.Factory.
package com.bytedance.adsdk.ugeno.interaction;

import android.view.MotionEvent;

import com.bytedance.adsdk.ugeno.animation.LifecycleHook;
import com.bytedance.adsdk.ugeno.container.BaseComponentView;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

public class InteractionManager {
    private final List<Interaction> interactions = new ArrayList<>();
    private LifecycleHook lifecycleHook;

    public static InteractionManager create(BaseComponentView view, String value) {
        InteractionManager manager = new InteractionManager();
        try {
            JSONArray operations = new JSONArray(value);
            for (int i = 0; i < operations.length(); i++) {
                Interaction interaction = Interaction.Factory.create(view.context, view, operations.optJSONObject(i), null);
                if (interaction != null) {
                    manager.interactions.add(interaction);
                }
            }
        } catch (JSONException ignored) {
        }
        return manager;
    }

    public List<Interaction> findByName(String name) {
        List<Interaction> found = new ArrayList<>();
        for (Interaction interaction : interactions) {
            if (name.equals(interaction.getCategory())) {
                found.add(interaction);
            }
        }
        return found;
    }

    public boolean onTouch(MotionEvent event) {
        boolean handled = false;
        for (Interaction interaction : interactions) {
            handled |= interaction.handle(event);
        }
        return handled;
    }

    public void setLifecycleHook(LifecycleHook hook) {
        this.lifecycleHook = hook;
    }

    public void init() {
    }

    public void bind() {
    }

    public void reset() {
    }

    public void attach() {
    }

    public void release() {
    }
}
