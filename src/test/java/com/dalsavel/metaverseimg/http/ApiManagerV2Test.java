/*
 * Points MetaL.BaseUrl at a throwaway HttpServer for each test, and clears ApiManagerV2's cached
 * service by reflection so the next getApiService() builds a client for that URL. The server
 * answers every path with status 200 and the body registered for it in replies, or an empty body.
 * After each test the shared URL is restored and the cache is cleared again. That way, later
 * classes in the same sandbox reach the shared stub server.
 */
package com.dalsavel.metaverseimg.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dalsavel.metaverseimg.TestServer;
import com.dalsavel.metaverseimg.base.baseview.IBaseView;
import com.dalsavel.metaverseimg.base.component.CommonSubscriber;
import com.dalsavel.metaverseimg.base.component.MetaThrowable;
import com.dalsavel.metaverseimg.utils.MetaL;
import com.pet.cnn.ui.login.verify.LoginSmsModel;
import com.pet.cnn.ui.setting.account.MetaUserInfoModel;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * The Retrofit client that ApiManagerV2 builds, against a tiny server of this test's own. The
 * sandbox keeps MetaL and ApiManagerV2 across test classes: the shared server is set first, then
 * the client is rebuilt for this server and rebuilt again for the shared one afterwards.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiManagerV2Test {

    private HttpServer server;
    private String sharedBaseUrl;
    private final Map<String, String> replies = new HashMap<>();

    @BeforeClass
    public static void sharedServerFirst() {
        // Runs before the per-test swap, so the URL saved in @Before is the shared server's rather
        // than whatever preceded TestServer's settings.
        TestServer.get();
    }

    @Before
    public void startServer() throws Exception {
        // Loopback only, on a free port. A backlog of 0 leaves the system default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            // The map is read at request time, so replies added in a test body after the server
            // has started still count.
            byte[] body = replies.getOrDefault(exchange.getRequestURI().getPath(), "").getBytes(StandardCharsets.UTF_8);
            // For an empty body the length is 0, which makes HttpServer use chunked encoding; the
            // stream is then closed with nothing written.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        // Saved before the overwrite and put back in stopServer.
        sharedBaseUrl = MetaL.BaseUrl;
        MetaL.BaseUrl = "http://localhost:" + server.getAddress().getPort() + "/";
        // Without clearing the cache, getApiService would return the client built for the previous
        // URL.
        forgetClient();
    }

    @After
    public void stopServer() throws Exception {
        server.stop(0);
        MetaL.BaseUrl = sharedBaseUrl;
        forgetClient();
    }

    private static void forgetClient() throws Exception {
        // Depends on the private static field name mApiService; if that field is renamed, these
        // tests fail with NoSuchFieldException.
        Field service = ApiManagerV2.class.getDeclaredField("mApiService");
        service.setAccessible(true);
        service.set(null, null);
    }

    @Test
    public void stringResultArrivesAsMessage() {
        // The reply has both message and result, and the assertion expects the result string to
        // land in LoginSmsModel.message.
        replies.put("/feed/api/v4/common/smsValidCode", "{\"code\":200,\"message\":\"发送成功\",\"result\":\"sms-key-1\"}");
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", "13800000000");
        params.put("validCodeKey", "");

        // blockingFirst runs the request synchronously on the test thread.
        LoginSmsModel reply = ApiManagerV2.getApiService().sendSms(params).blockingFirst();

        assertEquals(200, reply.code);
        assertEquals("sms-key-1", reply.message);
    }

    @Test
    public void unreadableReplyEndsInOnMyError() {
        // An HTML body where JSON is expected, so the reply cannot be parsed.
        replies.put("/feed/api/memberInfo/use/getMemberInfo", "<html>502 Bad Gateway</html>");
        // One-element arrays let the anonymous classes below write their results back to the test.
        boolean[] hidden = {false};
        MetaThrowable[] error = {null};
        IBaseView view = new IBaseView() {
            public void showLoading() {
            }

            public void hideLoading() {
                hidden[0] = true;
            }

            public void netWorkError(int errorType) {
            }
        };

        // The assertions follow subscribe without waiting, so they hold only if the request and
        // its error are delivered before subscribe returns.
        ApiManagerV2.getApiService().getMemberInfo().subscribe(new CommonSubscriber<MetaUserInfoModel>(view) {
            @Override
            public void onNext(MetaUserInfoModel model) {
            }

            @Override
            protected void onMyError(MetaThrowable e) {
                error[0] = e;
            }
        });

        // On the error path hideLoading is called, and the error reaches onMyError with the
        // parse-error code.
        assertTrue(hidden[0]);
        assertEquals(com.dalsavel.metaverseimg.base.component.ApiException.PARSE_ERROR, error[0].code);
    }
}
