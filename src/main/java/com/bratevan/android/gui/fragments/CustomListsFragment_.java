/*
 * Subclass that wires the custom-lists fragment to its data access, helpers and views before the
 * parent's own logic runs. onCreate first calls init_, which turns on the options menu, opens a
 * DAO for CustomList rows over the DatabaseHelper's connection source and fetches the settings and
 * log singletons. Only after that does the parent onCreate run. onCreateView keeps or inflates the
 * content view, binds the list and empty-text widgets, then calls init(). The options menu adds a
 * new-list item that goes to onNewList when the parent leaves the selection unhandled.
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
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.DaoManager;
import com.j256.ormlite.support.ConnectionSource;
import com.bratevan.android.R;
import com.bratevan.android.app.ApplicationSettings_;
import com.bratevan.android.app.persistance.CustomList;
import com.bratevan.android.app.persistance.DatabaseHelper;
import com.bratevan.android.gui.components.helpers.Log_;

import java.sql.SQLException;

public final class CustomListsFragment_
    extends CustomListsFragment
{

    private View contentView;
    private ConnectionSource connectionSource;

    public CustomListsFragment_() {
    }

    private void init_(Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        // The connection source comes from the helper handed out by OpenHelperManager; it is kept
        // in a field, but in this class it is used only to build the DAO below.
        connectionSource = OpenHelperManager.getHelper(getActivity(), DatabaseHelper.class).getConnectionSource();
        try {
            // If createDao throws SQLException, the error is only logged and customListDao is not
            // assigned here, so later code using it must cope with that case.
            customListDao = DaoManager.createDao(connectionSource, CustomList.class);
        } catch (SQLException e) {
            Log.e("CustomListsFragment_", "Could not create DAO", e);
        }
        applicationSettings = ApplicationSettings_.getInstance_(getActivity());
        log = Log_.getInstance_(getActivity());
    }

    public void onCreate(Bundle savedInstanceState) {
        init_(savedInstanceState);
        // init_ runs before super.onCreate so the parent's onCreate already sees the DAO and
        // helpers assigned.
        super.onCreate(savedInstanceState);
    }

    private void afterSetContentView_() {
        // These lookups go through findViewById below, which reads contentView, so they only work
        // once onCreateView has stored the view.
        listsView = ((android.widget.ListView) findViewById(R.id.lists));
        emptyText = ((android.widget.TextView) findViewById(R.id.empty));
        ((ApplicationSettings_) applicationSettings).afterSetContentView_();
        ((Log_) log).afterSetContentView_();
        // init() is called last, once every view field and helper is in place.
        init();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A non-null view from the parent wins; fragment_customlists is inflated only as a
        // fallback, with attachToRoot false because the framework attaches the returned view
        // itself.
        contentView = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_customlists, container, false);
        }
        afterSetContentView_();
        return contentView;
    }

    public View findViewById(int id) {
        // Returns null instead of throwing when called before onCreateView has stored a view.
        if (contentView == null) {
            return null;
        }
        return contentView.findViewById(id);
    }

    public static CustomListsFragment_.FragmentBuilder_ builder() {
        return new CustomListsFragment_.FragmentBuilder_();
    }

    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.customlists, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = super.onOptionsItemSelected(item);
        // The parent gets the first chance at the item; only an unhandled one is matched here,
        // e.g. menu_newlist calls onNewList and reports true, while any other id stays false.
        if (result == false) {
            switch (item.getItemId()) {
                case R.id.menu_newlist:
                    onNewList();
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
         * Each call creates a new fragment and hands it this builder's args Bundle; no setter puts
         * anything in it, so the fragment starts with empty arguments.
         */
        public CustomListsFragment build() {
            CustomListsFragment_ fragment = new CustomListsFragment_();
            fragment.setArguments(args);
            return fragment;
        }

    }

}
