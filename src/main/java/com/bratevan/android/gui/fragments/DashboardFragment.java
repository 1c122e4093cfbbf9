/*
 * Builds the start screen and routes its buttons and menu actions to other screens. init fills a
 * hidden styles list that the beer-styles button toggles and hides three buttons outright. It also
 * sets the profile button and the drinking-status button according to whether the user is signed
 * in. Offline ratings are read from the local database into a picker. The drinking status is
 * edited in a dialog, sent with SetDrinkingStatusCommand and saved locally only after the command
 * succeeds.
 */
package com.bratevan.android.gui.fragments;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import com.bratevan.android.R;
import com.bratevan.android.api.CommandSuccessResult;
import com.bratevan.android.api.command.SetDrinkingStatusCommand;
import com.bratevan.android.api.command.Style;
import com.bratevan.android.app.ApplicationSettings;
import com.bratevan.android.app.BrateVanForAndroid;
import com.bratevan.android.app.persistance.DatabaseHelper;
import com.bratevan.android.app.persistance.OfflineRating;
import com.bratevan.android.gui.Preferences;
import com.bratevan.android.gui.components.BrateVanFragment;
import com.bratevan.android.gui.components.helpers.ErrorLogSender;
import com.bratevan.android.gui.components.helpers.Log;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/** The start screen: the user's profile and drinking status, the styles and the other screens. */
public abstract class DashboardFragment extends BrateVanFragment {

    protected Button bycountry;
    protected Button myprofile;
    protected Button places;
    protected Button top50;
    protected ListView styles;
    protected Button customlists;
    protected Button beerstyles;
    protected Button events;
    protected Button drinkingStatus;
    protected Button offlineratings;
    protected Button beermail;
    protected ErrorLogSender errorLogSender;
    protected Log log;
    protected ApplicationSettings applicationSettings;

    protected void init() {
        styles.setAdapter(new ArrayAdapter<Style>(getActivity(), android.R.layout.simple_list_item_1, Style.ALL_STYLES));
        styles.setVisibility(View.GONE);
        // Toggles between GONE and VISIBLE, so each press reverses the last one.
        beerstyles.setOnClickListener(v -> styles.setVisibility(styles.getVisibility() == View.GONE ? View.VISIBLE : View.GONE));
        customlists.setOnClickListener(v -> load(CustomListsFragment_.builder().build()));
        events.setOnClickListener(v -> load(EventsFragment_.builder().build()));
        beermail.setOnClickListener(v -> load(SendMailFragment_.builder().build()));
        offlineratings.setOnClickListener(v -> showOfflineRatings());
        // These three buttons are hidden in every case; nothing here shows them again.
        top50.setVisibility(View.GONE);
        bycountry.setVisibility(View.GONE);
        places.setVisibility(View.GONE);
        boolean signedIn = applicationSettings.isSignedIn();
        // When signed in, the button shows the user name; otherwise it shows the connect label.
        myprofile.setText(signedIn ? applicationSettings.getUserName() : getString(R.string.connect));
        drinkingStatus.setVisibility(signedIn ? View.VISIBLE : View.GONE);
        showDrinkingStatus();
    }

    private void showOfflineRatings() {
        List<OfflineRating> ratings = new ArrayList<OfflineRating>();
        try {
            ratings = OpenHelperManager.getHelper(getActivity(), DatabaseHelper.class).getDao(OfflineRating.class).queryForAll();
        } catch (SQLException e) {
            log.e("Could not read the offline ratings", e);
        }
        // One more entry than there are stored ratings: index 0 is the new-rating entry, so stored
        // rating k sits at k + 1.
        String[] names = new String[ratings.size() + 1];
        names[0] = getString(R.string.rate_new);
        for (int i = 1; i < names.length; i++) {
            String name = ratings.get(i - 1).beerName;
            // A null or empty beer name gets the unnamed label, so the row is never blank.
            names[i] = name == null || name.length() == 0 ? getString(R.string.unnamed) : name;
        }
        // A final copy so the dialog lambda can read the list; ratings itself is reassigned above
        // and is not effectively final.
        final List<OfflineRating> stored = ratings;
        // Choosing entry 0 passes offlineId 0 for a new rating; with two stored ratings, choosing
        // entry 2 opens stored.get(1).
        new AlertDialog.Builder(getActivity()).setTitle(R.string.offlineratings).setItems(names, (dialog, which) ->
                load(RateFragment_.builder().offlineId(which == 0 ? 0 : stored.get(which - 1).id).build())).show();
    }

    private void showDrinkingStatus() {
        // Reads the status from settings, so it shows the last saved value, not what was typed in
        // the dialog.
        drinkingStatus.setText(getString(R.string.drinking_status) + ": " + applicationSettings.getDrinkingStatus());
    }

    protected void drinkingStatusClicked() {
        final EditText status = new EditText(getActivity());
        status.setText(applicationSettings.getDrinkingStatus());
        // Only sends the command; the setting changes in onTaskSuccessResult once the command
        // succeeds.
        new AlertDialog.Builder(getActivity()).setTitle(R.string.drinking_status).setView(status).setNegativeButton(R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> execute(new SetDrinkingStatusCommand(status.getText().toString()))).show();
    }

    protected void myprofileClicked() {
        load(SignInFragment_.builder().build());
    }

    protected void onOpenAbout() {
        // The title is the about label, and the message is the app name followed by the version
        // from the application object.
        new AlertDialog.Builder(getActivity()).setTitle(R.string.menu_about)
                .setMessage(getString(R.string.app_name) + " " + ((BrateVanForAndroid) getActivity().getApplication()).getVersion()).show();
    }

    protected void onOpenPreferences() {
        startActivity(new Intent(getActivity(), Preferences.class));
    }

    protected void onSendErrorReport() {
        errorLogSender.collectAndSendLog(applicationSettings.getUserName());
    }

    protected void onStartBarcodeScanner() {
        load(SearchFragment_.builder().startBarcodeScanner(true).build());
    }

    protected void onStartCalculator() {
        load(CalculatorFragment_.builder().build());
    }

    protected void onStartSearch() {
        getActivity().onSearchRequested();
    }

    protected void onStyleClicked(Style item) {
        load(SearchFragment_.builder().query(item.name).build());
    }

    public void onTaskSuccessResult(CommandSuccessResult result) {
        if (result.getCommand() instanceof SetDrinkingStatusCommand) {
            // The status is taken back from the command, so settings hold what was sent.
            applicationSettings.saveDrinkingStatus(((SetDrinkingStatusCommand) result.getCommand()).getDrinkingStatus());
            showDrinkingStatus();
        }
    }

}
