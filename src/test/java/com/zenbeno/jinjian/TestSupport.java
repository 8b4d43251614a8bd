package com.zenbeno.jinjian;

import android.os.Looper;

import java.util.concurrent.Callable;

import backend.StubBackend;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the stand-in backend and points the app at it; lets the paused main looper deliver
 * network callbacks while waiting for a condition.
 */
public final class TestSupport {

    private TestSupport() {
    }

    public static StubBackend startBackend() {
        StubBackend backend = new StubBackend().start();
        System.setProperty("server.url", backend.url());
        return backend;
    }

    /** Runs the main looper until the condition holds; fails after 10 s. */
    public static void waitFor(String what, Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                if (Boolean.TRUE.equals(condition.call())) {
                    return;
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(what, e);
        }
        throw new AssertionError("timed out waiting for " + what);
    }
}
