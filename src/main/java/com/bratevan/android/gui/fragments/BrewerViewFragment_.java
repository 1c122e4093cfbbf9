/*
 * Wires the brewer-detail fragment into the Android lifecycle. onCreate copies brewerId from the
 * arguments, turns on the options menu, sets the settings and log helpers and restores saved state
 * before the base class runs. onCreateView binds the pager and tab indicator from the view, calls
 * both helpers' afterSetContentView_ and then init(). Three menu resources are inflated, the sort,
 * refresh and share items go to onSort(), onRefresh() and onShare(), and beers, brewer and
 * brewerId are kept across recreation in the state bundle.
 */
package com.bratevan.android.gui.fragments;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.bratevan.android.R;
import com.bratevan.android.api.command.GetBrewerDetailsCommand;
import com.bratevan.android.app.ApplicationSettings_;
import com.bratevan.android.gui.components.helpers.Log_;
import com.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;

public final class BrewerViewFragment_
    extends BrewerViewFragment
{

    /**
     * Root view from onCreateView; until it is set, findViewById returns null instead of
     * searching.
     */
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate so the base class already sees brewerId, both helpers and any
        // restored state.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    private void init_(Bundle savedInstanceState) {
        injectFragmentArguments_();
        setHasOptionsMenu(true);
        this.applicationSettings = ApplicationSettings_.getInstance_(getActivity());
        this.log = Log_.getInstance_(getActivity());
        // Restore runs after argument injection, so on recreation a saved brewerId replaces the
        // one passed as an argument.
        restoreSavedInstanceState_(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            contentView_ = inflater.inflate(R.layout.fragment_brewerview, container, false);
        }
        afterSetContentView_();
        return contentView_;
    }

    private void afterSetContentView_() {
        // Each lookup searches only contentView_; an id the layout lacks leaves its field null.
        this.pager = ((ViewPager) findViewById(R.id.pager));
        this.titles = ((TabPageIndicator) findViewById(R.id.titles));
        ((ApplicationSettings_) this.applicationSettings).afterSetContentView_();
        ((Log_) this.log).afterSetContentView_();
        // init() is called last, once the pager, the indicator and both helpers are ready.
        init();
    }

    public View findViewById(int id) {
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.refresh, menu);
        // All three resources go into the same menu, in this order, before the base class receives
        // it.
        menuInflater.inflate(R.menu.brewer, menu);
        menuInflater.inflate(R.menu.share, menu);
        super.onCreateOptionsMenu(menu, menuInflater);
    }

    public static BrewerViewFragment_.FragmentBuilder_ builder() {
        return new BrewerViewFragment_.FragmentBuilder_();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        if (args_ != null) {
            if (args_.containsKey("brewerId")) {
                try {
                    this.brewerId = args_.getInt("brewerId");
                } catch (ClassCastException e) {
                    Log.e("BrewerViewFragment_", "Could not cast argument to the expected type, the field is left to its default value", e);
                }
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result_ = true;
        // The base class gets the first chance; this switch runs only when it returns false, and
        // any id other than sort, refresh or share returns false so the item passes on.
        boolean superResult_ = super.onOptionsItemSelected(item);
        if (!superResult_) {
            switch (item.getItemId()) {
                case R.id.menu_sortby:
                    onSort();
                    break;
                case R.id.menu_refresh:
                    onRefresh();
                    break;
                case R.id.menu_share:
                    onShare();
                    break;
                default:
                    result_ = false;
                    break;
            }
        }
        return result_;
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // The keys and types here must match restoreSavedInstanceState_; a mismatched key reads
        // back as null, or 0 for brewerId.
        bundle.putSerializable("beers", this.beers);
        bundle.putParcelable("brewer", this.brewer);
        bundle.putInt("brewerId", this.brewerId);
    }

    private void restoreSavedInstanceState_(Bundle bundle) {
        if (bundle!= null) {
            this.beers = ((ArrayList) bundle.getSerializable("beers"));
            this.brewer = ((GetBrewerDetailsCommand.BrewerDetails) bundle.getParcelable("brewer"));
            this.brewerId = bundle.getInt("brewerId");
        }
    }

    /**
     * builder().brewerId(7).build() returns a new instance whose arguments hold brewerId 7. If
     * brewerId is never set, the key is absent and injectFragmentArguments_ leaves the field
     * unchanged.
     */
    public static class FragmentBuilder_ {

        private Bundle args_;

        private FragmentBuilder_() {
            args_ = new Bundle();
        }

        public BrewerViewFragment build() {
            BrewerViewFragment_ fragment_ = new BrewerViewFragment_();
            fragment_.setArguments(args_);
            return fragment_;
        }

        public BrewerViewFragment_.FragmentBuilder_ brewerId(int brewerId) {
            args_.putInt("brewerId", brewerId);
            return this;
        }

    }

}
