/*
 * Runs the member Retrofit services against a MockWebServer. Each test queues one JSON reply and
 * calls a service pointed at the local server. It then checks both the object Gson built from the
 * reply and the exact request the server recorded.
 */
package com.obvolix.app;

import static org.junit.Assert.assertEquals;

import org.junit.Rule;
import org.junit.Test;

import java.util.Collections;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** The member API through the app's Retrofit, with a local server in the vehicle portal's place. */
public class ApiTest {

    /**
     * As a JUnit rule the server starts before each test and shuts down after it, so every test
     * gets its own reply queue and request log.
     */
    @Rule
    public final MockWebServer server = new MockWebServer();

    /**
     * newBuilder keeps the app's configuration, such as its JSON converter, and replaces only the
     * base URL. Relative paths like api/v1/device/config then resolve against the mock server.
     */
    private <T> T service(Class<T> type) {
        return RetrofitClientInstanceMember.getRetrofitInstanceMember().newBuilder()
                .baseUrl(server.url("/")).build().create(type);
    }

    @Test
    public void deviceConfigSendsTheTokenAndReadsTheLists() throws Exception {
        server.enqueue(new MockResponse().setBody(
                "{\"result\":{\"inapplinks\":[\"shop.example\"],\"blocklisted\":[\"ads.example\"]}}"));

        // execute runs the call synchronously on the test thread; body is the DeviceConfig parsed
        // from the queued reply.
        Result result = service(GetDataService.class).getDeviceConfig("t").execute().body().getResult();

        assertEquals(Collections.singletonList("shop.example"), result.getInapplinks());
        assertEquals(Collections.singletonList("ads.example"), result.getBlocklisted());
        RecordedRequest request = server.takeRequest();
        assertEquals("GET", request.getMethod());
        // The token travels as a query parameter of a GET, so the path ends in ?token=t.
        assertEquals("/api/v1/device/config?token=t", request.getPath());
    }

    @Test
    public void accessTokenPostsItsFieldsAsAForm() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"access_token\":\"granted\"}"));

        // The five arguments fill client_id, client_secret, token, type and user_id in that order,
        // as the form body below shows.
        AccessToken token = service(PostDataService.class)
                .accessToken("app", "secret", "t", "member", "7").execute().body();

        assertEquals("granted", token.getAccessToken());
        RecordedRequest request = server.takeRequest();
        assertEquals("POST /api/auth/access_token HTTP/1.1", request.getRequestLine());
        assertEquals("application/x-www-form-urlencoded", request.getHeader("Content-Type"));
        // Fields are URL-encoded and joined with & in declaration order; these plain values need
        // no escaping.
        assertEquals("client_id=app&client_secret=secret&token=t&type=member&user_id=7",
                request.getBody().readUtf8());
    }
}
