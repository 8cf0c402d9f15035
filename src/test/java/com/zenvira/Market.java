package com.zenvira;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import market.MarketServer;

/** Test helper: the market server in-process, the proxy setting that points the app at it, and a wait. */
public final class Market {

    private static MarketServer server;

    /** Starts the server once per test JVM and points the app's hosts at it, as the README's setting does. */
    public static synchronized MarketServer start() {
        if (server == null) {
            try {
                server = MarketServer.start(0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
        }
        return server;
    }

    /** Runs the main looper until the condition holds (replies arrive on background threads), at most 10 s. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private Market() {
    }
}
