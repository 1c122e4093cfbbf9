/*
 * Subclass that prepares CustomListFragment before the parent's onCreate runs. It reads
 * customListId from the arguments, enables the options menu, obtains the ORMLite connection source
 * from DatabaseHelper, creates the CustomListBeer DAO, fetches the settings and log helpers and
 * restores saved state. onCreateView keeps the parent's view or inflates fragment_customlist,
 * binds the beer list and empty-text views, then calls init(). The add-beer and sort menu items
 * are routed to onAddBeer() and onSort(), and only customListId is kept across instance-state
 * saving.
 */
package com.bratevan.android.gui.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.DaoManager;
import com.j256.ormlite.support.ConnectionSource;
import com.bratevan.android.R;
import com.bratevan.android.app.ApplicationSettings_;
import com.bratevan.android.app.persistance.CustomListBeer;
import com.bratevan.android.app.persistance.DatabaseHelper;
import com.bratevan.android.gui.components.helpers.Log_;

import java.sql.SQLException;

public final class CustomListFragment_
        extends CustomListFragment {

    private ConnectionSource connectionSource_;
    private View contentView_;

    private void init_(Bundle savedInstanceState) {
        injectFragmentArguments_();
        setHasOptionsMenu(true);
        connectionSource_ = OpenHelperManager.getHelper(getActivity(), DatabaseHelper.class).getConnectionSource();
        // A SQLException is only logged, leaving customListBeerDao at its prior value, and
        // onCreate carries on.
        try {
            customListBeerDao = DaoManager.createDao(connectionSource_, CustomListBeer.class) ;
        } catch (SQLException e_) {
            Log.e("CustomListFragment_", "Could not create DAO", e_);
        }
        applicationSettings = ApplicationSettings_.getInstance_(getActivity());
        log = Log_.getInstance_(getActivity());
        // Restoring last lets a saved customListId override the argument value when the fragment
        // is recreated.
        restoreSavedInstanceState_(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    /**
     * Needs contentView_ already assigned, otherwise both lookups return null; init() runs only
     * after the views and helpers are ready.
     */
    private void afterSetContentView_() {
        beersView = ((ListView) findViewById(R.id.beers));
        emptyText = ((TextView) findViewById(R.id.empty));
        ((ApplicationSettings_) applicationSettings).afterSetContentView_();
        ((Log_) log).afterSetContentView_();
        init();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_customlist, container, false);
        }
        afterSetContentView_();
        return contentView_;
    }

    public View findViewById(int id) {
        return (contentView_ == null) ? null : contentView_.findViewById(id);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        if (args_ != null) {
            if (args_.containsKey("customListId")) {
                try {
                    customListId = args_.getInt("customListId");
                } catch (ClassCastException e) {
                    Log.e("CustomListFragment_",
                            "Could not cast argument to the expected type, the field is left to its default value", e);
                }
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.customlist, menu);
        super.onCreateOptionsMenu(menu, menuInflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result_ = true;
        // The parent's handling wins. Here the add-beer id goes to onAddBeer, the sort id goes to
        // onSort, and any other id returns false.
        boolean superResult_ = super.onOptionsItemSelected(item);
        if (superResult_) {
            return superResult_;
        }
        switch (item.getItemId()) {
            case R.id.menu_addbeer:
                onAddBeer();
                break;
            case R.id.menu_sortby:
                onSort();
                break;
            default:
                result_ = false;
                break;
        }
        return result_;
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // Only the list id is saved; the DAO is rebuilt in onCreate and the views in onCreateView.
        bundle.putInt("customListId", customListId);
    }

    private void restoreSavedInstanceState_(Bundle savedInstanceState) {
        // getInt yields 0 if the key is absent from a non-null bundle.
        if (savedInstanceState != null) {
            customListId = savedInstanceState.getInt("customListId");
        }
    }

    public static class FragmentBuilder_ {
        private Bundle args = new Bundle();
        private FragmentBuilder_() {
        }

        public CustomListFragment build() {
            CustomListFragment_ fragment_ = new CustomListFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        /**
         * Chained setter whose value injectFragmentArguments_ reads back under the same
         * customListId key.
         */
        public FragmentBuilder_ customListId(int customListId) {
            args.putInt("customListId", customListId);
            return this;
        }

    }

}
