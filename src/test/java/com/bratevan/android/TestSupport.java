/*
 * Helpers shared by the tests. Before each test a node stub server is started on a free port, and
 * the API server preference is pointed at it. Home is built through Robolectric, and the looper
 * helpers run fragment transactions and main-thread tasks. After each test the activity is torn
 * down, the OrmLite helper is cleared and the server process is killed.
 */
package com.bratevan.android;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.bratevan.android.app.ApplicationSettings;
import com.bratevan.android.gui.Home;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.net.ServerSocket;
import java.util.concurrent.Callable;

/**
 * Shared by the tests: a stub server of their own on a free port, Home started as the launcher
 * starts it, and waiting for background commands.
 */
public abstract class TestSupport {

    protected Process server;
    protected ActivityController<Home> controller;
    protected Home home;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system choose a free port, and the socket is closed so the server can
        // bind it.
        ServerSocket socket = new ServerSocket(0);
        int port = socket.getLocalPort();
        socket.close();
        server = new ProcessBuilder("node", "stubs/server.js", String.valueOf(port)).directory(new File(".")).start();
        // Blocks until the server writes its first byte, so requests are not sent before it is up.
        server.getInputStream().read();
        // commit writes synchronously, so Home reads this address when it starts.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString(ApplicationSettings.API_SERVER, "http://127.0.0.1:" + port).commit();
    }

    @After
    public void stop() {
        // controller is null if the test never started Home.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        // Clears the OrmLite helper, so the next test does not reuse this one.
        OpenHelperManager.setHelper(null);
        server.destroy();
    }

    protected Home startHome() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.bratevan.android");
        return startHome(launch);
    }

    protected Home startHome(Intent intent) {
        // setup drives the activity through creation to resumed and visible.
        controller = Robolectric.buildActivity(Home.class, intent).setup();
        home = controller.get();
        idle();
        return home;
    }

    protected void idle() {
        home.getSupportFragmentManager().executePendingTransactions();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected Fragment current() {
        // Idling first makes the returned fragment reflect queued transactions.
        idle();
        return home.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    /** Idles the main looper until the condition holds, for commands running in the background. */
    protected void waitFor(Callable<Boolean> condition) throws Exception {
        // Tries up to 1000 times with 10 ms sleeps, about ten seconds plus idle time.
        for (int i = 0; i < 1000 && !condition.call(); i++) {
            Thread.sleep(10);
            idle();
        }
        // Checks once more, so a condition met on the last pass still succeeds.
        if (!condition.call()) {
            throw new AssertionError("timed out");
        }
    }

}
