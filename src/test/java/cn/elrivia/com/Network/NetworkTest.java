/*
 * Drives real request observables through the same subscribe path the screens use, against an
 * in-process HTTP server. The server records the last request in seen and answers from replies by
 * path. Each test stores replies, calls call(), then asserts on the callback's result, the toast
 * text and the recorded request. Both maps and the server are static, so they persist across the
 * tests in this class. The server starts once, and the no-server test restarts it on the same
 * port.
 */
package cn.elrivia.com.Network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import cn.elrivia.com.Eventbus.DengluEvent;
import cn.elrivia.com.Network.Response.LoginResponse;
import cn.elrivia.com.Network.Response.PcResponse;
import cn.elrivia.com.Network.api.ApiException;
import cn.elrivia.com.Network.subscriber.ResponseCodeUtils;
import cn.elrivia.com.Utils.SharePrefUtil;
import cn.elrivia.com.Utils.ToastUtils;

import com.sun.net.httpserver.HttpServer;

import io.reactivex.Observable;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The request chain as the screens use it, against a small HTTP server on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public class NetworkTest {

    /** Reply body per path; the last request's headers and form. */
    private static final Map<String, String> replies = new HashMap<>();
    /**
     * Holds only the latest request, because every request overwrites the same keys. Assertions
     * therefore have to follow the call they check.
     */
    private static final Map<String, String> seen = new HashMap<>();
    /**
     * Started lazily by the first setUp and kept for later tests. noServerGivesClientCode stops it
     * and then starts a new one.
     */
    private static HttpServer server;
    private static int port;

    @Before
    public void setUp() throws Exception {
        if (server == null) {
            start(0);
        }
        // Set again before every test with the port chosen when the server first started.
        System.setProperty("backend.url", "http://127.0.0.1:" + port + "/");
    }

    /**
     * p = 0 lets the OS choose a free port. A restart passes the previous port so that the address
     * in backend.url stays correct.
     */
    private static void start(int p) throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", p), 0);
        server.createContext("/", ex -> {
            InputStream in = ex.getRequestBody();
            ByteArrayOutputStream form = new ByteArrayOutputStream();
            // Reads the whole request body before replying, so the recorded form is complete.
            in.transferTo(form);
            // The handler runs on the server's own thread, so the five entries for one request are
            // written together under one lock.
            synchronized (seen) {
                seen.put("path", ex.getRequestURI().getPath());
                // String.valueOf turns a missing query into the text "null" rather than a null
                // entry.
                seen.put("query", String.valueOf(ex.getRequestURI().getQuery()));
                // Decoded, so a form posted as tel=13800000001&code=1234 is stored in that
                // readable form for direct comparison.
                seen.put("form", URLDecoder.decode(form.toString("UTF-8"), "UTF-8"));
                seen.put("bddoctorid", ex.getRequestHeaders().getFirst("bddoctorid"));
                seen.put("bdlogintoken", ex.getRequestHeaders().getFirst("bdlogintoken"));
            }
            // Paths with no stored reply get code 1001, so an unset path ends in onFail rather
            // than hanging.
            String body = replies.getOrDefault(ex.getRequestURI().getPath(), "{\"code\":1001,\"msg\":\"none\"}");
            byte[] b = body.getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            // Status 200 with the exact byte length, so every reply reaches the client as a normal
            // HTTP response. Only the JSON code decides success or failure.
            ex.sendResponseHeaders(200, b.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(b);
            }
        });
        server.start();
        // Read back from the bound socket, because start(0) only learns the real port after
        // binding.
        port = server.getAddress().getPort();
    }

    /** Subscribes as the screens do and waits (idling the main looper) for onSuccess or onFail. */
    private static <T> Object call(Observable<T> request) throws Exception {
        // A one-element array, so the anonymous observer can store the result in a variable the
        // method can still read.
        final Object[] result = new Object[1];
        request.compose(RxSchedulers.<T>io_main()).subscribe(new BaseObserver<T>() {
            @Override
            public void onSuccess(T t) {
                result[0] = t;
            }

            @Override
            public void onFail(ApiException e) {
                // Reproduces what a screen shows on failure, so the tests can check the toast text
                // for a given error code.
                ToastUtils.showToast(ResponseCodeUtils.getCodeStatus(e.getErrorCode()));
                result[0] = e;
            }
        });
        // Idles the main looper so that callbacks posted to it can run, giving up after 1000
        // rounds of 10 ms, about 10 seconds.
        for (int i = 0; i < 1000 && result[0] == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertNotNull("no callback", result[0]);
        return result[0];
    }

    @Test
    public void successRepliesReachOnSuccessFilled() throws Exception {
        // These saved values are expected back as the bddoctorid and bdlogintoken request headers,
        // which the assertions below check.
        SharePrefUtil.getInstance().saveString("userId", "7");
        SharePrefUtil.getInstance().saveString("token", "tk7");
        replies.put("/Api4/Index/codelogin", "{\"code\":200,\"msg\":\"ok\",\"result\":{\"doctor_id\":\"7\",\"token\":\"tk8\",\"rong_id\":\"d7\",\"rong_token\":\"rt\"}}");
        LoginResponse login = (LoginResponse) call(RequestManager.getInstance().getRequestService().codeLogin("13800000001", "1234"));
        assertEquals("tk8", login.getResult().getToken());
        assertEquals("d7", login.getResult().getRong_id());
        assertEquals("tel=13800000001&code=1234", seen.get("form"));
        assertEquals("7", seen.get("bddoctorid"));
        assertEquals("tk7", seen.get("bdlogintoken"));

        // survey host, same setting
        replies.put("/api/index/citydata.html", "{\"code\":200,\"msg\":\"\",\"result\":[{\"name\":\"浙江\",\"child\":[\"杭州\",\"宁波\"]}]}");
        // A second request manager whose reply comes from the same local server, since the server
        // answers any path.
        PcResponse pc = (PcResponse) call(DiaoyanRequestManager.getInstance().getRequestService().getPc());
        assertEquals("宁波", pc.getResult().get(0).getChild().get(1));

        // a String result gets the reply text as it came
        String reply = "{\"code\":200,\"msg\":\"申请成功\",\"result\":\"\"}";
        replies.put("/Api4/Social/addfriend", reply);
        // With a String result type, onSuccess receives the reply body unchanged, so it equals the
        // stored text exactly.
        assertEquals(reply, call(RequestManager.getInstance().getRequestService().addFriend("5")));
        assertEquals("id=5", seen.get("form"));
    }

    /**
     * Counts DengluEvent posts, so the test can check that code 1052 publishes exactly one.
     */
    public static class Logout {
        int count;

        @Subscribe
        public void on(DengluEvent e) {
            count++;
        }
    }

    @Test
    public void serverCodesReachOnFail() throws Exception {
        // A code other than 200 ends in onFail even though the result is present. The toast then
        // shows the text for code 1057.
        replies.put("/Api4/Resources/listinfo", "{\"code\":1057,\"msg\":\"没有更多数据了\",\"result\":[]}");
        ApiException e = (ApiException) call(RequestManager.getInstance().getRequestService().getListInfo("9", "3", ""));
        assertEquals(1057, e.getErrorCode());
        assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());
        // The three arguments go into the query string in this order, and the empty search adds an
        // empty value.
        assertEquals("page=9&type=3&search_content=", seen.get("query"));

        replies.put("/Api4/Social/addfriend", "{\"code\":1021,\"msg\":\"暂无数据\"}");
        e = (ApiException) call(RequestManager.getInstance().getRequestService().addFriend("5"));
        assertEquals(1021, e.getErrorCode());

        // 1052: signed in elsewhere, the screens hear DengluEvent and log out
        Logout logout = new Logout();
        // Unregistered in finally, so a failed assertion does not leave the subscriber counting
        // events in later tests.
        EventBus.getDefault().register(logout);
        try {
            replies.put("/Api4/Doctor/mydetail", "{\"code\":1052,\"msg\":\"\"}");
            e = (ApiException) call(RequestManager.getInstance().getRequestService().getMyMessage());
            assertEquals(1052, e.getErrorCode());
            assertEquals(1, logout.count);
        } finally {
            EventBus.getDefault().unregister(logout);
        }
    }

    @Test
    public void noServerGivesClientCode() throws Exception {
        // With the server stopped, the connection fails before any reply, which ends in the
        // client-side HTTP_ERROR code and the network hint toast.
        server.stop(0);
        try {
            ApiException e = (ApiException) call(RequestManager.getInstance().getRequestService().getListInfo("1", "3", ""));
            assertEquals(Constant.HTTP_ERROR, e.getErrorCode());
            assertEquals("请检查手机网络", ShadowToast.getTextOfLatestToast());
        } finally {
            // Restarted on the same port inside finally, so later calls and tests still reach the
            // address set in backend.url.
            start(port);
        }
        // an unreadable reply is a parse error
        replies.put("/Api4/Resources/listinfo", "{\"code\":200,\"result\":{}}");
        ApiException e = (ApiException) call(RequestManager.getInstance().getRequestService().getListInfo("1", "3", ""));
        assertEquals(Constant.PARSE_ERROR, e.getErrorCode());
    }
}
