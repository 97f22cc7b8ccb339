/*
 * Gives each Robolectric test a known state. The static server survives between tests unless a
 * test nulls it, and reflection wipes cached singletons, so the next getInstance creates new ones
 * bound to the new test's context. await is how tests wait for HTTP answers delivered through the
 * main looper.
 */
package com.ellaza.cxgc.app;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ellaza.cxgc.app.database.DBManager;
import com.ellaza.cxgc.app.manager.ActivityManager;
import com.ellaza.cxgc.app.net.AsyncHttpClientUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

import stubs.ShopServer;

/** Starts the stand-in server once, and clears the app's singletons and statics between tests. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static ShopServer server;

    @Before
    public void startServer() throws Exception {
        if (server == null) {
            server = ShopServer.start(80);
        }
        MyApp.uid = null;
        MyApp.u = null;
        // A class that lacks one of these names is skipped through the ignored
        // NoSuchFieldException; DBManager and ActivityManager declare only instance.
        for (Class<?> c : new Class<?>[]{AsyncHttpClientUtil.class, DBManager.class, ActivityManager.class}) {
            for (String name : new String[]{"instance", "client"}) {
                try {
                    java.lang.reflect.Field f = c.getDeclaredField(name);
                    f.setAccessible(true);
                    // A null receiver works because these fields are static.
                    f.set(null, null);
                } catch (NoSuchFieldException ignored) {
                }
            }
        }
    }

    @After
    public void stopImageLoader() {
        // Lets the next test's application initialise the loader again with its own context.
        ImageLoader.getInstance().destroy();
    }

    /** Runs the main looper until the condition holds (answers from the client's threads arrive there). */
    protected static void await(BooleanSupplier condition) {
        // Gives up after 20 seconds by throwing AssertionError("timed out").
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            try {
                // The short sleep lets the client's worker threads make progress between looper
                // runs.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
