/*
 * Tests the dashboard: sign-in and sign-out from the profile item, the drinking status, the report
 * mail and the price calculator. The helpers find views on the home activity itself and click
 * them, and `click` also idles the main looper. Sign-in tests press connect without idling, so
 * they can check the in-progress state before the server answers. Tests that start signed in save
 * user 1's settings on the application before the activity starts.
 */
package com.bratevan.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.bratevan.android.app.ApplicationSettings_;
import com.bratevan.android.gui.components.helpers.Log_;
import com.bratevan.android.gui.fragments.DashboardFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest extends TestSupport {

    /**
     * Idling after the click runs anything the click posted, such as a fragment change, before the
     * test reads the screen.
     */
    private void click(int id) {
        home.findViewById(id).performClick();
        idle();
    }

    private void type(int id, String text) {
        ((EditText) home.findViewById(id)).setText(text);
    }

    private String text(int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    /**
     * Opens the profile screen and presses connect without idling. The padded " anna " shows the
     * user name is trimmed, since the dashboard later shows "anna".
     */
    private void signIn(String password) {
        startHome();
        click(R.id.myprofile);
        type(R.id.username, " anna ");
        type(R.id.password, password);
        home.findViewById(R.id.connect).performClick();
    }

    @Test
    public void signInShowsTheUserOnTheDashboard() throws Exception {
        signIn("hops");
        // While the sign-in request runs, the progress view shows and connect is disabled, so it
        // cannot be pressed twice.
        assertEquals(View.VISIBLE, home.findViewById(R.id.progress).getVisibility());
        assertFalse(home.findViewById(R.id.connect).isEnabled());
        waitFor(() -> current() instanceof DashboardFragment);
        assertEquals("anna", text(R.id.myprofile));
        assertEquals("Drinking status: A porter by the fire", text(R.id.drinking_status));
    }

    @Test
    public void signInAnsweredWhileAwayClosesOnReturn() throws Exception {
        signIn("hops");
        // Stops the activity while the sign-in answer may still be on its way, so the answer
        // arrives while the screen is away.
        controller.pause().stop();
        idle();
        // Waits while nothing is posted to the main looper, at most 1000 × 10 ms = 10 s, for the
        // answer to be posted. The idle after it then delivers the answer while the activity is
        // stopped.
        for (int i = 0; i < 1000 && shadowOf(Looper.getMainLooper()).isIdle(); i++) {
            Thread.sleep(10);
        }
        idle();
        // On return, the answer received while stopped must already have taken the user back to
        // the dashboard.
        controller.restart().resume();
        assertTrue(current() instanceof DashboardFragment);
        assertEquals("anna", text(R.id.myprofile));
    }

    @Test
    public void signInWantsBothFieldsAndTheRightPassword() throws Exception {
        // A password of a single space counts as empty, so the empty-fields error is shown without
        // asking the server.
        signIn(" ");
        assertEquals(home.getString(R.string.error_signin_empty), ShadowToast.getTextOfLatestToast());
        type(R.id.password, "malt");
        click(R.id.connect);
        // Connect is enabled again only after the server refuses "malt", so waiting on it waits
        // for the failure.
        waitFor(() -> home.findViewById(R.id.connect).isEnabled());
        assertEquals(home.getString(R.string.error_authentication), ShadowToast.getTextOfLatestToast());
        assertFalse(ApplicationSettings_.getInstance_(home).isSignedIn());
    }

    @Test
    public void signedInMyProfileLeadsToSignOut() {
        ApplicationSettings_.getInstance_(RuntimeEnvironment.getApplication()).saveUserSettings(1, "anna", "hops");
        startHome();
        click(R.id.myprofile);
        assertEquals("anna", text(R.id.username));
        // When signed in, the connect button signs out; the dashboard then shows its signed-out
        // notice.
        click(R.id.connect);
        assertFalse(ApplicationSettings_.getInstance_(home).isSignedIn());
        assertEquals(View.VISIBLE, home.findViewById(R.id.requiressignin).getVisibility());
    }

    @Test
    public void drinkingStatusIsSetAndStored() throws Exception {
        ApplicationSettings_.getInstance_(RuntimeEnvironment.getApplication()).saveUserSettings(1, "anna", "hops");
        startHome();
        click(R.id.drinking_status);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText("Stout");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The new status is saved to the settings only when the server confirms it, so the test
        // waits on the stored value before checking the label.
        waitFor(() -> "Stout".equals(ApplicationSettings_.getInstance_(home).getDrinkingStatus()));
        assertEquals("Drinking status: Stout", text(R.id.drinking_status));
    }

    @Test
    public void sendReportCarriesTheLoggedEntries() {
        startHome();
        Log_.getInstance_(home).e("Beer spilled", new Exception());
        shadowOf(home).clickMenuItem(R.id.menu_sendreport);
        // The report is sent through a chooser, so the actual ACTION_SEND intent is the
        // EXTRA_INTENT wrapped inside the started one.
        Intent send = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("Beer spilled"));
    }

    /**
     * Opens the calculator from the menu and idles so its views exist before the tests find them.
     */
    private void calculator() {
        startHome();
        shadowOf(home).clickMenuItem(R.id.menu_calculator);
        idle();
    }

    @Test
    public void calculatorConvertsAPrice() {
        calculator();
        click(R.id.from3);
        type(R.id.from_euro, "4");
        click(R.id.to2);
        click(R.id.from_to);
        // A price of 4 for 500 is scaled to 330 as 4 × 330 / 500 = 2.64, shown split into the euro
        // and cent fields.
        assertEquals("500 330 2.64", text(R.id.from_quantity) + " " + text(R.id.to_quantity) + " " + text(R.id.to_euro) + "." + text(R.id.to_cent));
    }

    @Test
    public void calculatorConvertsBackAcrossSystemsAndWantsInput() {
        calculator();
        ((Spinner) home.findViewById(R.id.to_system)).setSelection(1);
        idle();
        click(R.id.to4);
        type(R.id.to_euro, "3");
        type(R.id.from_quantity, "500");
        click(R.id.to_from);
        assertEquals("20 2.64", text(R.id.to_quantity) + " " + text(R.id.from_euro) + "." + text(R.id.from_cent));
        // A size of 0 cannot be converted and gives the calculator error, as does converting after
        // clear has emptied the fields.
        type(R.id.to_quantity, "0");
        click(R.id.to_from);
        assertEquals(home.getString(R.string.error_calculator), ShadowToast.getTextOfLatestToast());
        // The toast record is reset so the last assertion can only pass on a second error raised
        // after clear.
        ShadowToast.reset();
        click(R.id.clear);
        click(R.id.to_from);
        assertEquals(home.getString(R.string.error_calculator), ShadowToast.getTextOfLatestToast());
    }

}
