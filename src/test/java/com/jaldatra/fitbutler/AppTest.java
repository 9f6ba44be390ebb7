/*
 * Before each test a GymServer loads the sample data, OkGo's client is swapped for the server's so
 * every request reaches it, and a member token is stored; after each test the server stops. Tests
 * change member() before launching a screen to shape the server's answers.
 */
package com.jaldatra.fitbutler;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.google.gson.JsonObject;
import com.jaldatra.fitbutler.Helper.TimeFormat;
import com.jaldatra.fitbutler.common.LoginManager;
import com.lzy.okgo.OkGo;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;
import java.util.function.BooleanSupplier;

import gymserver.GymServer;

/** Points the app at a stand-in server with the sample data; its member is logged in. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * Computed once in the default time zone, the same zone the date picker's days come from.
     */
    protected static final String TODAY = TimeFormat.format(new Date(), "yyyy-MM-dd");
    protected GymServer server;

    @Before
    public void startServer() throws Exception {
        server = new GymServer("stubs/sample-data.json");
        OkGo.getInstance().setOkHttpClient(server.client());
        LoginManager.setUserToken("sample-member-token");
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
    }

    protected JsonObject member() {
        return server.data.getAsJsonArray("members").get(0).getAsJsonObject();
    }

    /** Runs the main looper, where callbacks arrive, until done (at most 10 s). */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        // The condition is checked before each idle, so one already true returns at once;
        // otherwise 1000 rounds of 10 ms set the limit.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }
}
