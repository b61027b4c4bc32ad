/*
 * Tests RpcClient against a com.sun HttpServer bound to a free loopback port. Each request body is
 * recorded in bodies and answered with the next queued status and body from replies, and the
 * bildes.server property points the client there. The tests cover a two-call batch whose reply is
 * split into each call's response, a call whose non-null status goes to its result callback rather
 * than its completion callback, and a failed batch retried twice from the error dialog.
 */
package lv.zentabex.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import lv.zentabex.api.users.UsersLoginRequest;
import lv.zentabex.bildes.MainLooper;
import lv.zentabex.gallery.request.HasUpdateRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The RPC client against a loopback endpoint that answers with the replies a test queues. */
@RunWith(RobolectricTestRunner.class)
public class RpcClientTest {
    private HttpServer server;
    /**
     * Written on the server's handler thread and read on the test thread, hence the synchronized
     * list.
     */
    private final List<String> bodies = Collections.synchronizedList(new ArrayList<>());
    /**
     * Must hold one entry per request the test causes, queued before the call is executed; access
     * is synchronized because the handler polls from another thread.
     */
    private final ArrayDeque<Object[]> replies = new ArrayDeque<>();

    @Before
    public void startEndpoint() throws Exception {
        // Port 0 asks the system for a free port, which is read back through getAddress when the
        // property is set.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/api/rpc.php", exchange -> {
            bodies.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            Object[] reply;
            synchronized (replies) {
                reply = replies.poll();
            }
            // reply[0] is the HTTP status and reply[1] the body. The header gets the UTF-8 byte
            // length, not the char count, since one char may take several bytes.
            byte[] out = ((String) reply[1]).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.getResponseHeaders().set("Cache-Control", "no-cache");
            exchange.sendResponseHeaders((Integer) reply[0], out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        });
        server.start();
        System.setProperty("bildes.server", "http://127.0.0.1:" + server.getAddress().getPort());
        RpcClient.init(RuntimeEnvironment.getApplication(), "test");
    }

    @After
    public void stopEndpoint() {
        server.stop(0);
        // Cleared so that code reading the property later, such as UploadStarter, falls back to
        // its default address.
        System.clearProperty("bildes.server");
    }

    private void reply(int code, String body) {
        synchronized (replies) {
            replies.add(new Object[] {code, body});
        }
    }

    @Test
    public void batchOfTwoCallsComesBackParsedIntoEachCall() throws Exception {
        // The reply holds one [result, status] pair per call, in the order the calls were added,
        // then a trailing null; a null status means success.
        reply(200, "[[{\"_t\":371,\"hasUpdate\":true},null],"
                + "[{\"_t\":303,\"apiKey\":\"k1\",\"user\":{\"_t\":18,\"id\":5,\"title\":\"Anna\"}},null],null]");
        HasUpdateRequest update = new HasUpdateRequest();
        update.version = 3;
        UsersLoginRequest login = new UsersLoginRequest();
        login.email = "anna@example.lv";
        AtomicReference<Boolean> done = new AtomicReference<>(false);
        new RpcClient(null).addCall(update).addCall(login).setCompletionCallback(() -> done.set(true)).execute();

        assertTrue(MainLooper.idleUntil(done::get, 10_000));
        assertTrue(update.getResponse().hasUpdate);
        assertEquals("k1", login.getResponse().apiKey);
        assertEquals("Anna", login.getResponse().user.title);
        String body = bodies.get(0);
        // The request body mirrors that: one [method, params, {}] triple per call, with params
        // carrying the call's _t and fields. The backslash is doubled once by JSON and once more
        // by the Java literal.
        assertTrue(body, body.startsWith("[[\"Gallery\\\\App__HasUpdate\",{\"_t\":372,\"version\":3},{}],[\"Users__Login\","));
        assertTrue(body, body.contains("\"email\":\"anna@example.lv\""));
    }

    @Test
    public void callWithStatusGoesToItsResultCallbackOnly() throws Exception {
        // A non-null status marks the call as failed. The status reaches setResultCallback, the
        // call's own completion callback stays silent, and the batch still completes.
        reply(200, "[[{\"_t\":371},\"denied\"],null]");
        HasUpdateRequest update = new HasUpdateRequest();
        AtomicReference<String> status = new AtomicReference<>();
        AtomicReference<Boolean> completed = new AtomicReference<>(false);
        AtomicReference<Boolean> batchDone = new AtomicReference<>(false);
        update.setResultCallback(status::set);
        update.setCompletionCallback(() -> completed.set(true));
        new RpcClient(null).addCall(update).setCompletionCallback(() -> batchDone.set(true)).execute();

        assertTrue(MainLooper.idleUntil(batchDone::get, 10_000));
        assertEquals("denied", status.get());
        assertFalse(completed.get());
    }

    @Test
    public void failedBatchOffersRetryThatSendsItAgain() throws Exception {
        // The first request and the first retry fail and the second retry succeeds, so three
        // bodies reach the server.
        reply(500, "oops");
        reply(500, "still down");
        reply(200, "[[{\"_t\":371,\"hasUpdate\":true},null],null]");
        // An activity is given here so the client can show its error dialog; the other tests pass
        // null.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        HasUpdateRequest update = new HasUpdateRequest();
        AtomicReference<Boolean> done = new AtomicReference<>(false);
        new RpcClient(activity).addCall(update).setCompletionCallback(() -> done.set(true)).execute();

        assertTrue(MainLooper.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 10_000));
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(NetworkResources.network_error_message),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertNull(update.getResponse());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // The same batch fails again: it is kept again and the dialog opens again.
        assertTrue(MainLooper.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != dialog, 10_000));
        assertFalse(done.get());
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        assertTrue(MainLooper.idleUntil(done::get, 10_000));
        assertNotNull(update.getResponse());
        assertTrue(update.getResponse().hasUpdate);
        assertEquals(3, bodies.size());
        // The retry resends exactly the body of the first attempt.
        assertEquals(bodies.get(0), bodies.get(2));
    }
}
