/*
 * Subclass that prepares the event-detail fragment from its arguments, saved state, views and
 * helpers. onCreate calls init_, which copies eventName and eventId out of the arguments, enables
 * the menu and fetches the settings and log singletons. It then overwrites eventName, eventId and
 * details from any saved Bundle, and only after that does the parent onCreate run. onCreateView
 * keeps or inflates the view, binds ten widgets including a map view, and calls init().
 * onSaveInstanceState writes the same three keys that restoreSavedInstanceState_ reads, and the
 * builder writes the argument keys that injectFragmentArguments_ reads.
 */
package com.bratevan.android.gui.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.bratevan.android.R;
import com.bratevan.android.api.command.GetEventDetailsCommand;
import com.bratevan.android.app.ApplicationSettings_;
import com.bratevan.android.gui.components.helpers.Log_;

public final class EventViewFragment_
    extends EventViewFragment
{

    private View contentView;

    public EventViewFragment_() {
    }

    private void init_(Bundle savedInstanceState) {
        // Arguments are read before saved state is restored, so on recreation the saved eventName
        // and eventId replace the values taken from the arguments.
        injectFragmentArguments_();
        setHasOptionsMenu(true);
        applicationSettings = ApplicationSettings_.getInstance_(getActivity());
        log = Log_.getInstance_(getActivity());
        restoreSavedInstanceState_(savedInstanceState);
    }

    public void onCreate(Bundle savedInstanceState) {
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    private void afterSetContentView_() {
        attendeeslabel = ((android.widget.TextView) findViewById(R.id.attendeeslabel));
        attendeesView = ((android.widget.ListView) findViewById(R.id.attendees));
        timeText = ((android.widget.Button) findViewById(R.id.time));
        setattendanceButton = ((android.widget.Button) findViewById(R.id.setattendance));
        contactText = ((android.widget.TextView) findViewById(R.id.contact));
        eventView = ((android.widget.ListView) findViewById(R.id.eventview));
        nameText = ((android.widget.TextView) findViewById(R.id.name));
        locationText = ((android.widget.Button) findViewById(R.id.location));
        detailsText = ((android.widget.TextView) findViewById(R.id.details));
        // The MapView is bound like the other widgets; every field here is null if its id is
        // missing from the layout.
        mapEvent = ((com.google.android.gms.maps.MapView) findViewById(R.id.map_event));
        ((ApplicationSettings_) applicationSettings).afterSetContentView_();
        ((Log_) log).afterSetContentView_();
        // init() runs after all views and helpers are set, and after saved state was restored in
        // onCreate.
        init();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_eventview, container, false);
        }
        afterSetContentView_();
        return contentView;
    }

    public View findViewById(int id) {
        if (contentView == null) {
            return null;
        }
        return contentView.findViewById(id);
    }

    public static EventViewFragment_.FragmentBuilder_ builder() {
        return new EventViewFragment_.FragmentBuilder_();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        // A null arguments Bundle leaves both fields at their defaults, and each key is read only
        // if present, so an absent key also keeps the default.
        if (args_ != null) {
            if (args_.containsKey("eventName")) {
                try {
                    eventName = args_.getString("eventName");
                } catch (ClassCastException e) {
                    Log.e("EventViewFragment_", "Could not cast argument to the expected type, the field is left to its default value", e);
                }
            }
            if (args_.containsKey("eventId")) {
                try {
                    eventId = args_.getInt("eventId");
                } catch (ClassCastException e) {
                    Log.e("EventViewFragment_", "Could not cast argument to the expected type, the field is left to its default value", e);
                }
            }
        }
    }

    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Both the refresh and the share menu resources are inflated into the same menu, before
        // the parent adds its own items.
        inflater.inflate(R.menu.refresh, menu);
        inflater.inflate(R.menu.share, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only items the parent does not handle are routed here: menu_share goes to onShare,
        // menu_refresh to refreshDetails, and anything else returns false.
        boolean result = super.onOptionsItemSelected(item);
        if (result == false) {
            switch (item.getItemId()) {
                case R.id.menu_share:
                    onShare();
                    result = true;
                    break;
                case R.id.menu_refresh:
                    refreshDetails();
                    result = true;
                    break;
                default:
                    result = false;
                    break;
            }
        }
        return result;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match those read in restoreSavedInstanceState_; details goes in as a
        // Parcelable, so its type must implement Parcelable.
        outState.putString("eventName", eventName);
        outState.putInt("eventId", eventId);
        outState.putParcelable("details", details);
    }

    private void restoreSavedInstanceState_(Bundle savedInstanceState) {
        // With no saved Bundle nothing is overwritten. Otherwise all three fields are replaced,
        // and a missing key gives null for eventName and details and 0 for eventId.
        if (savedInstanceState != null) {
            eventName = savedInstanceState.getString("eventName");
            eventId = savedInstanceState.getInt("eventId");
            details = ((GetEventDetailsCommand.EventDetails) savedInstanceState.getParcelable("details"));
        }
    }

    public static class FragmentBuilder_ {

        private Bundle args;

        private FragmentBuilder_() {
            args = new Bundle();
        }

        public EventViewFragment build() {
            EventViewFragment_ fragment = new EventViewFragment_();
            fragment.setArguments(args);
            return fragment;
        }

        /**
         * Setters return the builder so calls chain, e.g.
         * builder().eventName("Fest").eventId(42).build() yields a fragment whose arguments hold
         * both keys for injectFragmentArguments_.
         */
        public EventViewFragment_.FragmentBuilder_ eventName(String eventName) {
            args.putString("eventName", eventName);
            return this;
        }

        public EventViewFragment_.FragmentBuilder_ eventId(int eventId) {
            args.putInt("eventId", eventId);
            return this;
        }

    }

}
