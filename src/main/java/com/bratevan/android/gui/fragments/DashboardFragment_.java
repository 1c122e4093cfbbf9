/*
 * Subclass that supplies the dashboard fragment with its helpers, views and event routing.
 * onCreate calls init_ to enable the options menu and fetch the error-log sender, log and settings
 * singletons, and it does so before the parent onCreate runs. onCreateView keeps the parent's view
 * or inflates fragment_dashboard. afterSetContentView_ then binds eleven view fields, attaches
 * click listeners to the profile and drinking-status buttons and an item listener to the styles
 * list, and finally calls init(). Six options-menu items each map to one handler method, consulted
 * only when the parent leaves the selection unhandled.
 */
package com.bratevan.android.gui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.bratevan.android.R;
import com.bratevan.android.api.command.Style;
import com.bratevan.android.app.ApplicationSettings_;
import com.bratevan.android.gui.components.helpers.ErrorLogSender_;
import com.bratevan.android.gui.components.helpers.Log_;

public final class DashboardFragment_
    extends DashboardFragment
{

    private View contentView;

    public DashboardFragment_() {
    }

    private void init_(Bundle savedInstanceState) {
        // Without this flag the framework would not call onCreateOptionsMenu for this fragment,
        // and none of the menu items below would appear.
        setHasOptionsMenu(true);
        errorLogSender = ErrorLogSender_.getInstance_(getActivity());
        log = Log_.getInstance_(getActivity());
        applicationSettings = ApplicationSettings_.getInstance_(getActivity());
    }

    public void onCreate(Bundle savedInstanceState) {
        init_(savedInstanceState);
        // The helpers are assigned before super.onCreate so the parent's code can already use
        // them.
        super.onCreate(savedInstanceState);
    }

    private void afterSetContentView_() {
        // The casts assume each id names a Button or ListView in the layout; a widget of another
        // type would throw ClassCastException, while an absent id just leaves the field null.
        bycountry = ((android.widget.Button) findViewById(R.id.bycountry));
        myprofile = ((android.widget.Button) findViewById(R.id.myprofile));
        places = ((android.widget.Button) findViewById(R.id.places));
        top50 = ((android.widget.Button) findViewById(R.id.top50));
        styles = ((android.widget.ListView) findViewById(R.id.styles));
        customlists = ((android.widget.Button) findViewById(R.id.customlists));
        beerstyles = ((android.widget.Button) findViewById(R.id.beerstyles));
        events = ((android.widget.Button) findViewById(R.id.events));
        drinkingStatus = ((android.widget.Button) findViewById(R.id.drinking_status));
        offlineratings = ((android.widget.Button) findViewById(R.id.offlineratings));
        beermail = ((android.widget.Button) findViewById(R.id.beermail));
        {
            // The view is fetched again rather than reusing the myprofile field; the null check
            // skips the listener when the layout has no such id.
            View _view = findViewById(R.id.myprofile);
            if (_view!= null) {
                _view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        DashboardFragment_.this.myprofileClicked();
                    }

                }
                );
            }
        }
        {
            // Same pattern as above: a tap on the drinking-status view goes to
            // drinkingStatusClicked, and no listener is set if the id is absent.
            View _view = findViewById(R.id.drinking_status);
            if (_view!= null) {
                _view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        DashboardFragment_.this.drinkingStatusClicked();
                    }

                }
                );
            }
        }
        {
            // List taps are resolved through the adapter: the item at the tapped position is cast
            // to Style and passed to onStyleClicked, so the adapter must hold Style objects.
            android.widget.AdapterView<?> mAdapterView = ((android.widget.AdapterView) findViewById(R.id.styles));
            if (mAdapterView!= null) {
                mAdapterView.setOnItemClickListener(new AdapterView.OnItemClickListener() {


                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        DashboardFragment_.this.onStyleClicked((Style) parent.getAdapter().getItem(position));
                    }

                }
                );
            }
        }
        ((ErrorLogSender_) errorLogSender).afterSetContentView_();
        ((Log_) log).afterSetContentView_();
        ((ApplicationSettings_) applicationSettings).afterSetContentView_();
        // init() runs only after every view, listener and helper above is set.
        init();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent's view is used if it returns one; otherwise fragment_dashboard is inflated
        // without attaching it to the container.
        contentView = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_dashboard, container, false);
        }
        afterSetContentView_();
        return contentView;
    }

    public View findViewById(int id) {
        // Before onCreateView stores a view, every lookup returns null, so the widget fields would
        // all be null.
        if (contentView == null) {
            return null;
        }
        return contentView.findViewById(id);
    }

    public static DashboardFragment_.FragmentBuilder_ builder() {
        return new DashboardFragment_.FragmentBuilder_();
    }

    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.dashboard, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The parent handles the item first; if it returns false the id is matched here, e.g.
        // menu_search calls onStartSearch and the method returns true, while an unknown id returns
        // false so the selection can pass on.
        boolean result = super.onOptionsItemSelected(item);
        if (result == false) {
            switch (item.getItemId()) {
                case R.id.menu_calculator:
                    onStartCalculator();
                    result = true;
                    break;
                case R.id.menu_scanbarcode:
                    onStartBarcodeScanner();
                    result = true;
                    break;
                case R.id.menu_about:
                    onOpenAbout();
                    result = true;
                    break;
                case R.id.menu_search:
                    onStartSearch();
                    result = true;
                    break;
                case R.id.menu_sendreport:
                    onSendErrorReport();
                    result = true;
                    break;
                case R.id.menu_preferences:
                    onOpenPreferences();
                    result = true;
                    break;
                default:
                    result = false;
                    break;
            }
        }
        return result;
    }

    public static class FragmentBuilder_ {

        private Bundle args;

        private FragmentBuilder_() {
            args = new Bundle();
        }

        /**
         * Every build call makes a fresh fragment carrying this builder's args Bundle, which stays
         * empty because this builder has no setters.
         */
        public DashboardFragment build() {
            DashboardFragment_ fragment = new DashboardFragment_();
            fragment.setArguments(args);
            return fragment;
        }

    }

}
