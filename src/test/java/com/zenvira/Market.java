/*
 * Test plumbing shared by the Robolectric tests. start runs one in-process market server for the
 * whole JVM and sends the app's HTTP through it by setting the JVM proxy properties, so it must be
 * called before any request is made. await polls a condition while draining the main looper,
 * because Volley replies come from worker threads and are handled there. awaitReply and
 * holdRequests hook the app's single RequestQueue through its event listeners to wait for, or
 * stall, requests to one exact URL.
 */
package com.zenvira;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.volley.RequestQueue;
import com.zenvira.application.MkApplication;

import java.io.IOException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import market.MarketServer;

/** Test helper: the market server in-process, the proxy setting that points the app at it, and a wait. */
public final class Market {

    /**
     * Shared by every test class in the JVM and guarded by the synchronized start. Once set it is
     * never replaced, so all tests talk to one server and see the state it has built up.
     */
    private static MarketServer server;

    /** Starts the server once per test JVM and points the app's hosts at it, as the README's setting does. */
    public static synchronized MarketServer start() {
        if (server == null) {
            try {
                // Port 0 lets the system pick a free port; getPort then gives the port actually
                // bound.
                server = MarketServer.start(0);
            } catch (IOException e) {
                // The checked failure is rethrown unchecked, so start can be called from
                // @BeforeClass methods and lambdas without a throws clause.
                throw new IllegalStateException(e);
            }
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
        }
        return server;
    }

    /** Runs the main looper until the condition holds (replies arrive on background threads), at most 10 s. */
    public static void await(BooleanSupplier condition) {
        // The deadline is 10000 ms of wall-clock time from the call. It is checked only between
        // polls, so a condition that turns true during the last idle still passes.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // Idling runs callbacks posted to the main looper, which is where the parsed responses
            // are handled; without it the condition would never change.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                // The short sleep gives the background network threads time to make progress
                // before the next poll.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Runs the action, then the main looper until the reply to the app's request for the url has been handled. */
    public static void awaitReply(String url, Runnable action) {
        AtomicBoolean handled = new AtomicBoolean();
        RequestQueue queue = MkApplication.getInstance().getRequestQueue();
        // The URL must match exactly, so a request to a longer URL does not count. Any finished
        // request sets the flag, whether it succeeded or failed.
        RequestQueue.RequestEventListener listener = (request, event) -> {
            if (event == RequestQueue.RequestEvent.REQUEST_FINISHED && request.getUrl().equals(url)) {
                handled.set(true);
            }
        };
        // The listener is added before the action runs, so a reply that finishes at once is not
        // missed.
        queue.addRequestEventListener(listener);
        try {
            action.run();
            await(handled::get);
        } finally {
            // Removing the listener in finally means a timed-out wait leaves no listener behind on
            // the app-wide queue.
            queue.removeRequestEventListener(listener);
        }
    }

    /** Holds the app's requests for the url at the network until the returned latch is counted down. */
    public static CountDownLatch holdRequests(String url) {
        CountDownLatch release = new CountDownLatch(1);
        MkApplication.getInstance().getRequestQueue().addRequestEventListener((request, event) -> {
            // This runs on the Volley thread that is dispatching the request, so blocking here
            // stalls that request until release is counted down.
            if (event == RequestQueue.RequestEvent.REQUEST_NETWORK_DISPATCH_STARTED && request.getUrl().equals(url)) {
                try {
                    // The wait gives up after 10 s and then lets the request go on.
                    release.await(10, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
        });
        return release;
    }

    private Market() {
    }
}
