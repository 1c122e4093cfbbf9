/*
 * Tests the home activity's start screen and the path of a server command and its result. A
 * test-owned caller records every success or failure result in a shared list and checks that each
 * callback runs on the main looper. Tests send a search through the activity's execute and wait
 * until the list is not empty. The last test stops the server before sending, so the result must
 * be a connection failure.
 */
package com.bratevan.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.bratevan.android.api.ApiException;
import com.bratevan.android.api.CommandFailureResult;
import com.bratevan.android.api.CommandSuccessResult;
import com.bratevan.android.api.command.SearchBeersCommand;
import com.bratevan.android.app.ApplicationSettings;
import com.bratevan.android.gui.components.helpers.BrateVanTaskCaller;
import com.bratevan.android.gui.fragments.DashboardFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeTest extends TestSupport {

    /**
     * Filled only by the caller's callbacks; the tests poll its emptiness to know a result
     * arrived.
     */
    private final List<Object> results = new ArrayList<Object>();
    private final BrateVanTaskCaller caller = new BrateVanTaskCaller() {
        // Always reports bound, so results are never held back for an absent screen.
        public boolean isBound() {
            return true;
        }

        public void onTaskFailureResult(CommandFailureResult result) {
            assertSame(Looper.getMainLooper(), Looper.myLooper());
            results.add(result);
        }

        public void onTaskSuccessResult(CommandSuccessResult result) {
            assertSame(Looper.getMainLooper(), Looper.myLooper());
            results.add(result);
        }
    };

    @Test
    public void startsOnTheDashboard() {
        startHome();
        assertTrue(current() instanceof DashboardFragment);
    }

    @Test
    public void commandResultComesBackFromTheServer() throws Exception {
        startHome().execute(caller, new SearchBeersCommand("harbour"));
        waitFor(() -> !results.isEmpty());
        SearchBeersCommand command = (SearchBeersCommand) ((CommandSuccessResult) results.get(0)).getCommand();
        assertEquals("Harbour Pale", command.getSearchResults().get(0).beerName);
        // The search for "harbour" must give three results, with "Harbour Pale" first.
        assertEquals(3, command.getSearchResults().size());
    }

    @Test
    public void serverDownGivesAConnectionFailure() throws Exception {
        startHome();
        // Waiting for the server to end before executing ensures the request can't connect, so the
        // failure type is ConnectionError, not a server error.
        server.destroy();
        server.waitFor();
        home.execute(caller, new SearchBeersCommand("harbour"));
        waitFor(() -> !results.isEmpty());
        assertEquals(ApiException.ExceptionType.ConnectionError, ((CommandFailureResult) results.get(0)).getException().getType());
    }

}
