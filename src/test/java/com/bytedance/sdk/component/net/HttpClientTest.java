package com.bytedance.sdk.component.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.bytedance.sdk.component.cache2.StreamRequest;
import com.bytedance.sdk.component.client.DownloadResponse;
import com.bytedance.sdk.component.net.http.HttpResponse;
import com.bytedance.sdk.component.net.http.Request2;
import com.bytedance.sdk.component.net.http.RequestConfig;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;

/** The SDK's HTTP stack: a RequestConfig from its builder sends a Request2 and reads the answer. */
@RunWith(RobolectricTestRunner.class)
public class HttpClientTest {
    private HttpServer server;
    private String base;

    @Before
    public void startServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/echo", exchange -> {
            byte[] answer = ("echo " + exchange.getRequestHeaders().getFirst("X-Probe")).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("X-Answer", "yes");
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.createContext("/chunked", exchange -> {
            exchange.sendResponseHeaders(200, 0);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write("streamed".getBytes(StandardCharsets.UTF_8));
            }
        });
        server.start();
        base = "http://localhost:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void getSendsHeadersAndReadsTheAnswer() throws IOException {
        RequestConfig config = new RequestConfig.RequestConfigBuilder().build();
        Request2 request = new Request2.RequestBuilder().url(base + "/echo").header("X-Probe", "42").build();

        HttpResponse response = config.newCall(request).execute();

        assertTrue(response.isSuccessful());
        assertEquals(200, response.getCode());
        assertEquals("yes", response.getHeader("X-Answer"));
        assertEquals("echo 42", response.getBody().string());
    }

    @Test
    public void streamRequestReadsAnAnswerOfUnknownLength() {
        StreamRequest request = new StreamRequest(new RequestConfig.RequestConfigBuilder().build());
        request.setUrl(base + "/chunked");

        DownloadResponse response = request.execute();

        assertTrue(response.isSuccess());
        assertEquals("streamed", new String(response.getBodyBytes(), StandardCharsets.UTF_8));
    }

    @Test
    public void unreachableHostFailsTheCall() throws IOException {
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        RequestConfig config = new RequestConfig.RequestConfigBuilder().build();
        try {
            config.newCall(new Request2.RequestBuilder().url("http://localhost:" + port + "/").build()).execute();
            fail("a refused connection must fail the call");
        } catch (IOException expected) {
            // refused
        }
    }
}
