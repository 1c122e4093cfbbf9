/*
 * Tests the events list and event screens and the beer mail form, all driven by data the app
 * fetches from the server. Because those answers come asynchronously, each step waits with
 * `waitForItems` or `waitFor` instead of asserting at once. The list and spinner helpers read
 * views from the current fragment on every call, so they keep working after a screen is replaced.
 * The mail test also runs a send command directly on an ApiConnection to check the stored result.
 */
package com.bratevan.android;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.bratevan.android.api.ApiConnection;
import com.bratevan.android.api.command.SendBeerMailCommand;
import com.bratevan.android.app.ApplicationSettings_;
import com.bratevan.android.gui.fragments.DashboardFragment;
import com.bratevan.android.gui.fragments.EventsFragment_;
import com.bratevan.android.gui.fragments.EventViewFragment_;
import com.bratevan.android.gui.fragments.SendMailFragment_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EventsTest extends TestSupport {

    private TextView view(int id) {
        return (TextView) current().getView().findViewById(id);
    }

    /**
     * Polls until the list's items, joined with ";", equal `items`. A list with no adapter yet
     * counts as "", so the wait keeps going instead of failing.
     */
    private void waitForItems(int listId, String items) throws Exception {
        waitFor(() -> {
            Adapter list = ((ListView) current().getView().findViewById(listId)).getAdapter();
            String shown = "";
            for (int i = 0; list != null && i < list.getCount(); i++) {
                shown += list.getItem(i) + ";";
            }
            return shown.equals(items);
        });
    }

    private void select(int id, int position) {
        ((Spinner) current().getView().findViewById(id)).setSelection(position);
    }

    @Test
    public void eventsOfACountryAndState() throws Exception {
        startHome().load(EventsFragment_.builder().build());
        waitForItems(R.id.events, "Rotterdam Beer Weekend;");
        // State 2 of the default country has no events, so the empty view must show.
        select(R.id.state, 2);
        waitFor(() -> view(R.id.empty).isShown());
        // Changing the country refills the states, and the first country-1 result is one event.
        // Picking state 0 afterwards then shows two events.
        select(R.id.country, 1);
        waitForItems(R.id.events, "Seattle Stout Night;");
        select(R.id.state, 0);
        waitForItems(R.id.events, "Portland Hop Harvest;Seattle Stout Night;");
        ((ListView) current().getView().findViewById(R.id.events)).performItemClick(null, 1, 0);
        waitFor(() -> view(R.id.contact).length() > 0);
        // No user is signed in here, so the event screen hides the attendance button.
        assertEquals(View.GONE, view(R.id.setattendance).getVisibility());
    }

    @Test
    public void attendAndLeaveAnEvent() throws Exception {
        startHome();
        ApplicationSettings_.getInstance_(home).saveUserSettings(1, "anna", "hops");
        home.load(EventViewFragment_.builder().eventId(1).eventName("Rotterdam Beer Weekend").build());
        // The signed-in user "anna" is already attending event 1, so the button offers to leave.
        waitForItems(R.id.attendees, "anna;bert;");
        assertEquals("Leave", view(R.id.setattendance).getText().toString());
        view(R.id.setattendance).performClick();
        waitForItems(R.id.attendees, "bert;");
        view(R.id.setattendance).performClick();
        // Rejoining adds "anna" after "bert", so attendees are listed in joining order, not
        // sorted.
        waitForItems(R.id.attendees, "bert;anna;");
    }

    @Test
    public void sendAMailAndSeeItStored() throws Exception {
        startHome();
        ApplicationSettings_.getInstance_(home).saveUserSettings(1, "anna", "hops");
        home.load(SendMailFragment_.builder().build());
        view(R.id.sendto).setText("nobody");
        view(R.id.body).setText("Hi");
        // The subject is still empty here, so sending is refused on the device with the fill-in
        // message.
        view(R.id.send).performClick();
        assertEquals("Fill in every field", ShadowToast.getTextOfLatestToast());
        view(R.id.subject).setText("Cheers");
        view(R.id.send).performClick();
        // An unknown recipient passes the local check but is refused by the server, shown as a
        // toast.
        waitFor(() -> "The server could not do this".equals(ShadowToast.getTextOfLatestToast()));
        view(R.id.sendto).setText("bert");
        view(R.id.send).performClick();
        waitFor(() -> current() instanceof DashboardFragment);
        // Run synchronously on the test thread through a new ApiConnection; the assertion expects
        // the server to give this mail id 2, after the mail sent through the form.
        SendBeerMailCommand reply = new SendBeerMailCommand("", 2, 1, "Re", "Yes");
        reply.execute(new ApiConnection(ApplicationSettings_.getInstance_(home)));
        assertEquals(2, reply.getMailId());
        // In reply mode the recipient is already known, so the recipient field is hidden.
        home.load(SendMailFragment_.builder().replyToField(1).build());
        assertEquals(View.GONE, view(R.id.sendto).getVisibility());
    }

}
