/*
 * Shows one event's time, place, map, description, contact and attendees, and lets a signed-in
 * user join or leave it. init shows the name, then either fetches details through
 * GetEventDetailsCommand or, when the details field already holds a result, draws it at once with
 * showDetails. The attendance button sends SetEventAttendanceCommand. When that succeeds, the
 * details are fetched again so the attendee list and the button show the change. The embedded
 * MapView is driven by hand from each fragment lifecycle callback, so those forwards have to stay
 * in step with the fragment's own.
 */
package com.bratevan.android.gui.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import com.bratevan.android.R;
import com.bratevan.android.api.CommandSuccessResult;
import com.bratevan.android.api.command.GetEventDetailsCommand;
import com.bratevan.android.api.command.SetEventAttendanceCommand;
import com.bratevan.android.app.ApplicationSettings;
import com.bratevan.android.gui.components.BrateVanFragment;
import com.bratevan.android.gui.components.helpers.Log;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

/** An event, with a map; the signed-in user may attend or leave it. */
public abstract class EventViewFragment extends BrateVanFragment {

    protected TextView attendeeslabel;
    protected ListView attendeesView;
    protected Button timeText;
    protected Button setattendanceButton;
    protected TextView contactText;
    protected ListView eventView;
    protected TextView nameText;
    protected Button locationText;
    protected TextView detailsText;
    protected MapView mapEvent;
    protected String eventName;
    protected int eventId;
    protected ApplicationSettings applicationSettings;
    protected Log log;
    protected GetEventDetailsCommand.EventDetails details;

    /**
     * A non-null details field means a result was already received, so it is redrawn instead of
     * requested again.
     */
    protected void init() {
        nameText.setText(eventName);
        if (details == null) {
            refreshDetails();
        } else {
            showDetails();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // MapView needs the saved state passed to its own onCreate before it can draw; the other
        // callbacks forward the same way.
        mapEvent.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        mapEvent.onStart();
    }

    @Override
    public void onStop() {
        // Stop and pause reach the map before super, the reverse of start and resume, so the map
        // is wound down before the fragment itself.
        mapEvent.onStop();
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        mapEvent.onResume();
    }

    @Override
    public void onPause() {
        mapEvent.onPause();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // The map is destroyed with the view and the field is cleared. This is why onLowMemory and
        // onSaveInstanceState check for null: they can run while no view exists.
        mapEvent.onDestroy();
        mapEvent = null;
        super.onDestroyView();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (mapEvent != null) {
            mapEvent.onLowMemory();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mapEvent != null) {
            mapEvent.onSaveInstanceState(outState);
        }
    }

    protected void onShare() {
        // The time shared is whatever timeText shows. After showDetails that is the formatted
        // range; before it, the button's earlier text.
        startActivity(new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, eventName + " " + timeText.getText()));
    }

    protected void refreshDetails() {
        // The reply comes back through onTaskSuccessResult, which stores the details and draws
        // them.
        execute(new GetEventDetailsCommand(eventId));
    }

    private void showDetails() {
        // start and end go straight to formatDateRange, so they are epoch milliseconds; both date
        // and time are shown.
        timeText.setText(DateUtils.formatDateRange(getActivity(), details.start, details.end,
                DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME));
        // Tapping the time opens the calendar's insert screen, prefilled with the same range and
        // the event name.
        timeText.setOnClickListener(v -> startActivity(new Intent(Intent.ACTION_INSERT, CalendarContract.Events.CONTENT_URI)
                .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, details.start).putExtra(CalendarContract.EXTRA_EVENT_END_TIME, details.end)
                .putExtra(CalendarContract.Events.TITLE, eventName)));
        locationText.setText(details.location);
        // Builds a geo URI from the coordinates, with the encoded location text as the query, e.g.
        // geo:52.1,4.3?q=Main%20St.
        locationText.setOnClickListener(v -> startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("geo:" + details.latitude + "," + details.longitude + "?q=" + Uri.encode(details.location)))));
        // The map arrives later through the callback. clear removes the marker of an earlier draw
        // so a refresh leaves only one, then the camera centres on it at zoom 14.
        mapEvent.getMapAsync(map -> {
            LatLng place = new LatLng(details.latitude, details.longitude);
            map.clear();
            map.addMarker(new MarkerOptions().position(place).title(eventName));
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(place, 14));
        });
        detailsText.setText(details.details);
        contactText.setText(details.contact);
        attendeesView.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, details.attendees));
        // Attendance is decided by the user name appearing in the attendee list; it sets both the
        // button text and which way a click toggles.
        boolean attending = details.attendees.contains(applicationSettings.getUserName());
        setattendanceButton.setVisibility(applicationSettings.isSignedIn() ? View.VISIBLE : View.GONE);
        setattendanceButton.setText(attending ? R.string.leave : R.string.setattendance);
        // attending is captured when the details are drawn, so a click sends the opposite of the
        // state last shown. The refresh that follows redraws and captures it again.
        setattendanceButton.setOnClickListener(v -> execute(new SetEventAttendanceCommand(eventId, !attending)));
    }

    public void onTaskSuccessResult(CommandSuccessResult result) {
        if (result.getCommand() instanceof GetEventDetailsCommand) {
            details = ((GetEventDetailsCommand) result.getCommand()).getDetails();
            showDetails();
        } else if (result.getCommand() instanceof SetEventAttendanceCommand) {
            // Attendance changed; fetch the details again so the attendees and the button update.
            refreshDetails();
        }
    }

}
