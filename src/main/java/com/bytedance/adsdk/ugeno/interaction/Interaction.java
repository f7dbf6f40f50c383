/*
 * Base for the interaction types. It holds the parsed InteractionConfig, the renderer view, the
 * listener that receives onAction callbacks, and fields copied from the config's Info. The nested
 * Factory parses the op and conf JSON into a config and then picks a subclass: a
 * RequestInteraction for one id-name constant, or else a factory from InteractionRegistry. Factory
 * calls setRenderer, setConfig and initFromConfig in that order, because subclasses read the
 * copied fields and the renderer in handle.
 */
package com.bytedance.adsdk.ugeno.interaction;

import android.content.Context;
import android.text.TextUtils;

import com.OO.OoOO.o.OO;
import com.bytedance.adsdk.ugeno.container.BaseComponentView;
import com.bytedance.adsdk.ugeno.event.ActionListener;
import com.bytedance.adsdk.ugeno.event.InteractionConfig;
import com.bytedance.adsdk.ugeno.event.InteractionFactory;
import com.bytedance.adsdk.ugeno.event.InteractionRegistry;

import java.util.Map;

import org.json.JSONObject;

public abstract class Interaction {

    /**
     * These fields are filled by initFromConfig from the config's Info and stay null on a fresh
     * instance until then.
     */
    public String category;
    public String sourceId;
    public String idName;
    public String key;
    /**
     * Key-value settings that subclasses read in handle, such as delays, counts, distances and
     * directions.
     */
    public Map<String, String> params;
    public InteractionConfig.Info info;

    public Context context;
    public BaseComponentView renderer;
    public ActionListener listener;
    public InteractionConfig config;

    public Interaction(Context context) {
        this.context = context;
    }

    public String getCategory() {
        return category;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setRenderer(BaseComponentView renderer) {
        this.renderer = renderer;
    }

    /**
     * 处理交互事件
     */
    public abstract boolean handle(Object... args);

    /**
     * When Info is null, the copied fields keep their previous values, which on a fresh instance
     * are null.
     */
    public void initFromConfig() {
        info = config.getInfo();
        if (config == null) {
            return;
        }
        InteractionConfig.Info info = config.getInfo();
        this.info = info;

        if (info == null) {
            return;
        }

        params = info.getParams();
        sourceId = info.getSourceId();
        idName = info.getIdName();
        category = info.getCategory();
        key = info.getKey();
    }


    public void setConfig(InteractionConfig config) {
        this.config = config;
    }

    public void setListener(ActionListener listener) {
        this.listener = listener;
    }

    // 静态工厂：根据 action 字符串返回对应 Interaction
    public static class Factory {
        /**
         * Returns null when renderer or op is null, when parsing yields no config or Info, or when
         * no registered factory matches. The returned instance has no listener; the caller
         * supplies one through setListener.
         */
        public static Interaction create(Context context, BaseComponentView renderer,
                                         JSONObject op, JSONObject conf) {
            if (renderer == null || op == null)
                return null;
            InteractionConfig config = InteractionConfig.parse(op, conf);
            if (config == null)
                return null;
            InteractionConfig.Info info = config.getInfo();
            if (info == null)
                return null;
            String clk = info.getIdName();
            // The request type is built directly and bypasses the registry.
            if (TextUtils.equals(clk, OO.oo0oOoOO(new byte[]{}, 202))) {
                RequestInteraction itn = new RequestInteraction(context);
                itn.setRenderer(renderer);
                itn.setConfig(config);
                itn.initFromConfig();
                return itn;
            }
            InteractionFactory keyFactory;
            // An empty id name, or one equal to this second constant, selects the factory by
            // source id; any other id name selects it by key.
            if (TextUtils.isEmpty(clk) || TextUtils.equals(clk, OO.oo0oOoOO(new byte[]{}, 175))) {
                keyFactory = InteractionRegistry.get(info.getSourceId());
            } else {
                keyFactory = InteractionRegistry.get(info.getKey());
            }
            if (keyFactory == null) {
                return null;
            }
            Interaction itn = keyFactory.create(context);
            itn.setRenderer(renderer);
            itn.setConfig(config);
            itn.initFromConfig();
            return itn;
        }
    }

}
