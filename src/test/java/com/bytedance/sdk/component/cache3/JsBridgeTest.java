package com.bytedance.sdk.component.cache3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.bytedance.sdk.component.widget.SSWebView;

import com.bytedance.sdk.openadsdk.core.AdInteractionController;
import com.bytedance.sdk.openadsdk.core.bridge.handler.AdCloseHandler;
import com.bytedance.sdk.openadsdk.jsb.handler.AdTouchAreaHandler;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Type;
import java.util.Collections;

// A page's call goes through the bridge the SDK builds for a web view to the handler registered for it.
@RunWith(RobolectricTestRunner.class)
public class JsBridgeTest {
    private final DefaultDispatcher transport = new DefaultDispatcher();
    private final AdInteractionController controller = new AdInteractionController(RuntimeEnvironment.getApplication());
    private Dispatcher2 bridge;

    @Before
    public void setUp() {
        RequestBuilder builder = Dispatcher2.newBuilder(new SSWebView(RuntimeEnvironment.getApplication()))
                .setUrl("https://ads.example.com/page")
                .setHandler(transport)
                .setJsonAdapter(new JsonAdapter() {
                    @Override
                    public <T> T fromJson(String json, Type type) {
                        throw new UnsupportedOperationException();
                    }

                    @Override
                    public <T> String toJson(T src) {
                        return String.valueOf(src);
                    }
                });
        builder.allowedHosts.add("example.com");
        bridge = builder.build();
    }

    private static CallContext from(String url) {
        CallContext context = new CallContext();
        context.url = url;
        return context;
    }

    private static ConfigInfo call(String params) {
        return ConfigInfo.builder().setName("").setChannel(params).build();
    }

    @Test
    public void trustedPageClosesTheAd() throws Exception {
        AdCloseHandler.register(bridge, controller);

        RequestDispatcher.Result2 result = transport.requestDispatcher.dispatch(call("{}"), from("https://m.example.com/ad"));

        assertTrue(result.success);
        assertTrue(controller.closed);
    }

    @Test
    public void foreignPageIsRefused() throws Exception {
        AdCloseHandler.register(bridge, controller);
        try {
            transport.requestDispatcher.dispatch(call("{}"), from("https://other.org/ad"));
            fail();
        } catch (HttpException e) {
            assertEquals(-1, e.statusCode);
        }
        assertFalse(controller.closed);
    }

    @Test
    public void touchAreaReachesTheController() throws Exception {
        AdTouchAreaHandler.register(bridge, controller);
        JSONObject params = new JSONObject().put("", new JSONObject().put("", 7.5));

        transport.requestDispatcher.dispatch(call(params.toString()), from("https://example.com/ad"));

        assertEquals(7.5f, controller.touchArea.left, 0f);
        assertEquals(15f, controller.touchArea.right, 0f);
    }

    @Test
    public void unknownCallIsNotHandled() throws Exception {
        assertEquals(null, transport.requestDispatcher.dispatch(call("{}"), from("https://example.com/ad")));
    }

    @Test
    public void registryHandsOutTheRulesOfAListedKey() {
        CacheRegistry registry = new CacheRegistry(Runnable::run, Collections.singleton("ads"));
        UrlRuleSet rules = registry.getRules("ads");

        assertNotNull(rules);
        assertSame(rules, registry.getRules("ads"));
    }
}
