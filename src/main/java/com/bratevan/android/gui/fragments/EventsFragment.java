/*
 * Lists events for the country and optional state picked in two spinners, and opens an event's
 * view when a row is tapped. A selection in either spinner sends GetEventsCommand. Its results are
 * kept in events and bound to the list, and emptyText shows when there are none. init redraws
 * results already kept in events.
 */
package com.bratevan.android.gui.fragments;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import com.bratevan.android.api.CommandSuccessResult;
import com.bratevan.android.api.command.GetEventsCommand;
import com.bratevan.android.api.command.GetEventsCommand.EventSearchResult;
import com.bratevan.android.app.ApplicationSettings;
import com.bratevan.android.gui.components.BrateVanFragment;
import com.bratevan.android.gui.components.helpers.Log;
import java.util.ArrayList;

/** Events of the chosen country and state; a click opens the event. */
public abstract class EventsFragment extends BrateVanFragment implements AdapterView.OnItemSelectedListener {

    protected ListView eventsView;
    protected Spinner stateSpinner;
    protected TextView emptyText;
    protected Spinner countrySpinner;
    protected ArrayList<EventSearchResult> events;
    protected Log log;
    protected ApplicationSettings applicationSettings;

    protected void init() {
        countrySpinner.setOnItemSelectedListener(this);
        stateSpinner.setOnItemSelectedListener(this);
        eventsView.setEmptyView(emptyText);
        // The tapped position indexes events directly; this holds because the adapter is built
        // from that same list.
        eventsView.setOnItemClickListener((parent, view, position, id) -> load(EventViewFragment_.builder()
                .eventId(events.get(position).eventId).eventName(events.get(position).eventName).build()));
        if (events != null) {
            showEvents();
        }
    }

    /**
     * Both spinners share this listener, so changing either one reruns the search with the current
     * pair.
     */
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        refreshEvents();
    }

    public void onNothingSelected(AdapterView<?> parent) {
    }

    protected void refreshEvents() {
        // Position 0 of the state spinner means no state filter and is sent as an empty string;
        // the country is the selected item's text.
        execute(new GetEventsCommand(countrySpinner.getSelectedItem().toString(),
                stateSpinner.getSelectedItemPosition() == 0 ? "" : stateSpinner.getSelectedItem().toString()));
    }

    private void showEvents() {
        eventsView.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, events));
    }

    public void onTaskSuccessResult(CommandSuccessResult result) {
        if (result.getCommand() instanceof GetEventsCommand) {
            events = ((GetEventsCommand) result.getCommand()).getEvents();
            showEvents();
        }
    }

}
