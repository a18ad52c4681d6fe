package com.obvelia.medical.obvelia;

import android.os.Looper;

import org.robolectric.Shadows;

import java.util.function.BooleanSupplier;

/** Starts the backend stand-in (stubs/server) and waits for the app's network work to finish. */
public final class TestBackend {
    private TestBackend() {
    }

    public static void start() {
        backend.BackendServer.start();
    }

    /** Runs the main looper until done is true; fails after about 15 s. */
    public static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the backend stand-in");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
