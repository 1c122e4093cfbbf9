/*
 * Subclass that readies the events-list fragment. onCreate runs init_ to enable the options menu,
 * fetch the log and settings singletons and restore the events list from saved state, and only
 * then calls the parent onCreate. onCreateView keeps the parent's view or inflates
 * fragment_events, binds the list, two spinners and the empty-text view, and calls init(). The
 * events field is saved and restored in the Bundle under the key "events", and the refresh menu
 * item goes to refreshEvents.
 */
package com.bratevan.android.gui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.bratevan.android.R;
import com.bratevan.android.app.ApplicationSettings_;
import com.bratevan.android.gui.components.helpers.Log_;

public final class EventsFragment_
    extends EventsFragment
{

    private View contentView;

    public EventsFragment_() {
    }

    private void init_(Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        log = Log_.getInstance_(getActivity());
        applicationSettings = ApplicationSettings_.getInstance_(getActivity());
        // Saved events are restored before super.onCreate, so the parent's onCreate and the later
        // init() see the restored list.
        restoreSavedInstanceState_(savedInstanceState);
    }

    public void onCreate(Bundle savedInstanceState) {
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    private void afterSetContentView_() {
        eventsView = ((android.widget.ListView) findViewById(R.id.events));
        stateSpinner = ((android.widget.Spinner) findViewById(R.id.state));
        emptyText = ((android.widget.TextView) findViewById(R.id.empty));
        countrySpinner = ((android.widget.Spinner) findViewById(R.id.country));
        ((Log_) log).afterSetContentView_();
        ((ApplicationSettings_) applicationSettings).afterSetContentView_();
        // init() runs only after the list, spinners, empty text and helpers are assigned.
        init();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // fragment_events is inflated only when the parent returns no view.
        contentView = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_events, container, false);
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

    public static EventsFragment_.FragmentBuilder_ builder() {
        return new EventsFragment_.FragmentBuilder_();
    }

    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.refresh, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The parent handles the item first; only an unhandled menu_refresh calls refreshEvents
        // and reports true.
        boolean result = super.onOptionsItemSelected(item);
        if (result == false) {
            switch (item.getItemId()) {
                case R.id.menu_refresh:
                    refreshEvents();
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
        // events is stored with putSerializable, so everything in the list must be serializable;
        // restoreSavedInstanceState_ reads the same key.
        outState.putSerializable("events", events);
    }

    private void restoreSavedInstanceState_(Bundle savedInstanceState) {
        // No saved Bundle leaves events untouched; otherwise the field is replaced, and it becomes
        // null if the key is absent. The raw ArrayList cast is unchecked.
        if (savedInstanceState != null) {
            events = ((java.util.ArrayList) savedInstanceState.getSerializable("events"));
        }
    }

    public static class FragmentBuilder_ {

        private Bundle args;

        private FragmentBuilder_() {
            args = new Bundle();
        }

        /**
         * Each call returns a new fragment whose arguments are this builder's Bundle, which no
         * method fills.
         */
        public EventsFragment build() {
            EventsFragment_ fragment = new EventsFragment_();
            fragment.setArguments(args);
            return fragment;
        }

    }

}
