// Stand-in for the ad SDK's template engine (ugeno, not served): the decoration components of one component view; each call goes to every item.
package com.bytedance.adsdk.ugeno.component;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextUtils;

import com.bytedance.adsdk.ugeno.container.BaseComponentView;

import java.util.ArrayList;
import java.util.List;

public class ComponentGroup {
    private final List<ComponentItem> items = new ArrayList<>();

    public ComponentGroup(Context context, BaseComponentView owner, List<ComponentModel> models) {
        for (ComponentModel model : models) {
            items.add(new ComponentItem(context, owner, model));
        }
    }

    public ComponentItem findByName(String name) {
        for (ComponentItem item : items) {
            if (TextUtils.equals(name, item.getName())) {
                return item;
            }
        }
        return null;
    }

    public void bind() {
        for (ComponentItem item : items) {
            item.bind();
        }
    }

    public void start() {
        for (ComponentItem item : items) {
            item.start();
        }
    }

    public void stop() {
        for (ComponentItem item : items) {
            item.stop();
        }
    }

    public void setSize(int width, int height) {
        for (ComponentItem item : items) {
            item.setSize(width, height);
        }
    }

    public void draw(Canvas canvas) {
        for (ComponentItem item : items) {
            item.draw(canvas);
        }
    }
}
