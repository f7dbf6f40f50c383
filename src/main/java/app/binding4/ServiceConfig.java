/*
 * Registered through DRouter's @Service as a ConfigProvider, getConfig builds a new HashMap on
 * each call holding one entry: ConfigHolder.configKey mapped to false.
 */
package app.binding4;

import com.didi.drouter.annotation.Service;

import java.util.Map;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

import app.core2.ConfigProvider;
import app.core2.ConfigHolder;

/**
 * 提供本模块的配置项。
 */
@Service(cache = 0, function = {ConfigProvider.class})
public final class ServiceConfig implements ConfigProvider {

    @Override
    public Map<String, Object> getConfig() {
        ConfigHolder instance = ConfigHolder.INSTANCE;
        // 唯一的配置项固定为 false
        return MapsKt.hashMapOf(
                TuplesKt.to(ConfigHolder.configKey, false)
        );
    }
}
