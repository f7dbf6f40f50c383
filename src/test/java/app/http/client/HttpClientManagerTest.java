package app.http.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import configserver.ConfigServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HttpClientManagerTest {

    private static String value(String json) {
        return Base64.encodeToString(json.getBytes(), Base64.NO_WRAP | Base64.URL_SAFE);
    }

    @Test
    public void getsTheConfigServersAnswerAndItsErrors() throws Exception {
        ConfigServer server = ConfigServer.shared();
        String url = server.url() + "dsrCtr/v2?value=" + value("{\"pkg\":\"com.lql.wlqx\",\"sdk\":\"35\"}");

        HttpResponse answer = HttpClientManager.getInstance().getString(url);
        assertEquals(200, answer.getStatusCode());
        assertTrue(answer.getError(), answer.getError().contains("\"ruleOutList\":[\"com.lql.wlqx\"]"));

        server.failNext("dsrCtr/v2", 1);
        assertEquals(503, HttpClientManager.getInstance().getString(url).getStatusCode());
    }
}
