/*
 * Runs HttpPostTask against a local server and records which IhttpCallBack method fires and with
 * what arguments. Each post runs the task on its own thread and waits for it to finish. Then it
 * idles the main looper, so that anything the task posted there has run before `calls` is read. A
 * reply whose result is not 1, and a server that no longer listens, each map to a distinct
 * callback.
 */
package com.obvadex.mediation.network;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.obvadex.interfaces.IhttpCallBack;
import com.obvadex.stub.AdServerStub;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HttpPostTaskTest {

    private AdServerStub server;
    /**
     * A success adds two entries, the word "success" then the params array, while the error
     * callbacks add one entry each; the list indexes below rely on this.
     */
    private final List<Object> calls = new ArrayList<>();
    private final IhttpCallBack callBack = new IhttpCallBack() {
        @Override
        public void onSuccess(String response, int costTime, Object[] params) {
            calls.add("success");
            calls.add(params);
        }

        @Override
        public void onServerError(String message, int code, int costTime) {
            calls.add("serverError " + message + " " + code);
        }

        @Override
        public void onException(int code, int costTime) {
            calls.add("exception " + code);
        }
    };

    @Before
    public void setUp() throws Exception {
        server = new AdServerStub("{\"result\":1,\"message\":\"ok\"}");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void post(String url, Object[] params) throws InterruptedException {
        // The body includes a non-ASCII character, and the request recorded at the server must
        // carry it intact.
        Thread worker = new Thread(new HttpPostTask(url, "{\"q\":\"中\"}", params, callBack, null));
        worker.start();
        worker.join();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void successGivesTheBodyOrTheCallersParams() throws Exception {
        post(server.url("/ad"), null);
        assertNotNull(server.await("POST /ad {\"q\":\"中\"}"));
        assertEquals("success", calls.get(0));
        // With null params, onSuccess receives an array holding just the response body, which is
        // the server's reply.
        assertArrayEquals(new Object[]{server.reply}, (Object[]) calls.get(1));

        Object[] params = {"mine", 7};
        post(server.url("/ad"), params);
        // Given params are passed through as the same array; index 3 is that array, after the two
        // entries from the first post and the "success" of the second.
        assertEquals(params, calls.get(3));
    }

    @Test
    public void resultOtherThanOneIsAServerErrorAndNoServerAnException() throws Exception {
        server.reply = "{\"result\":0,\"message\":\"no fill\"}";
        post(server.url("/ad"), null);
        // A result of 0 goes to onServerError with the reply's message and code 200.
        assertEquals("serverError no fill 200", calls.get(0));

        String closed = server.url("/ad");
        // Once the server is stopped, the same URL can no longer be reached, and the test expects
        // onException with code 200.
        server.stop();
        post(closed, null);
        assertEquals("exception 200", calls.get(1));
    }
}
