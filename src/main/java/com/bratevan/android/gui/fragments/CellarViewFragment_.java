/*
 * Subclass that prepares CellarViewFragment before the parent's onCreate runs: it reads the userId
 * argument, enables an options menu, fetches the log and settings helpers and restores saved
 * state. onCreateView keeps the parent's view or inflates fragment_cellarview, then binds the
 * pager, the tab indicator and two list views before calling init(). The refresh menu item is
 * routed to refreshCellar(). userId, haves and wants are written to the instance-state bundle and
 * read back from it under the same keys.
 */
package com.bratevan.android.gui.fragments;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.bratevan.android.R;
import com.bratevan.android.app.ApplicationSettings_;
import com.bratevan.android.gui.components.helpers.Log_;
import com.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;

public final class CellarViewFragment_
        extends CellarViewFragment {

    private View contentView_;

    /**
     * Saved state is restored after the arguments are read, so a userId from a recreated instance
     * overrides the one passed to the builder.
     */
    private void init_(Bundle savedInstanceState) {
        injectFragmentArguments_();
        setHasOptionsMenu(true);
        log = Log_.getInstance_(getActivity());
        applicationSettings = ApplicationSettings_.getInstance_(getActivity());
        restoreSavedInstanceState_(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    private void afterSetContentView_() {
        pager = ((ViewPager) findViewById(R.id.pager));
        titles = ((TabPageIndicator) findViewById(R.id.titles));
        havesView = ((ListView) findViewById(R.id.havesview));
        wantsView = ((ListView) findViewById(R.id.wantsview));
        ((Log_) log).afterSetContentView_();
        ((ApplicationSettings_) applicationSettings).afterSetContentView_();
        init();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_cellarview, container, false);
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
        // With no argument bundle or no userId key, userId keeps its current value.
        if (args_ != null) {
            if (args_.containsKey("userId")) {
                try {
                    userId = args_.getInt("userId");
                } catch (ClassCastException e) {
                    Log.e("CellarViewFragment_",
                            "Could not cast argument to the expected type, the field is left to its default value", e);
                }
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.refresh, menu);
        super.onCreateOptionsMenu(menu, menuInflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result_ = true;
        // The parent gets the first chance to handle the item. Only when it returns false is the
        // refresh id checked here, and any other id yields false so the host can keep handling it.
        boolean superResult_ = super.onOptionsItemSelected(item);
        if (superResult_) {
            return superResult_;
        }
        switch (item.getItemId()) {
            case R.id.menu_refresh:
                refreshCellar();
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
        // These keys must match those read in restoreSavedInstanceState_; haves and wants are
        // stored as Serializable, so their contents must be serializable for the save to succeed.
        bundle.putInt("userId", userId);
        bundle.putSerializable("haves", haves);
        bundle.putSerializable("wants", wants);
    }

    private void restoreSavedInstanceState_(Bundle savedInstanceState) {
        // On a first creation the bundle is null and the fields are left as they are. On
        // recreation, haves and wants are cast back to raw ArrayList, so a missing entry becomes
        // null.
        if (savedInstanceState != null) {
            userId = savedInstanceState.getInt("userId");
            haves = ((ArrayList) savedInstanceState.getSerializable("haves"));
            wants = ((ArrayList) savedInstanceState.getSerializable("wants"));
        }
    }

    public static class FragmentBuilder_ {
        private Bundle args = new Bundle();
        private FragmentBuilder_() {
        }

        public CellarViewFragment build() {
            CellarViewFragment_ fragment_ = new CellarViewFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        /**
         * Chained setter that stores userId in the shared args bundle, which
         * injectFragmentArguments_ reads back when the fragment is created.
         */
        public FragmentBuilder_ userId(int userId) {
            args.putInt("userId", userId);
            return this;
        }

    }

}
