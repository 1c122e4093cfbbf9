/*
 * Wires the beer-detail fragment into the Android lifecycle. onCreate copies beerId, beerName and
 * ratingsCount from the arguments, turns on the options menu, sets the log and settings helpers
 * and restores saved state before the base class's onCreate runs. onCreateView binds the tab
 * indicator, pager, image, text and button fields from the view and then calls init(). The refresh
 * and share items go to onRefresh() and onShare(), and nine fields are written to the state bundle
 * and read back under matching keys.
 */
package com.bratevan.android.gui.fragments;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.bratevan.android.R;
import com.bratevan.android.api.command.GetBeerDetailsCommand;
import com.bratevan.android.app.ApplicationSettings_;
import com.bratevan.android.gui.components.helpers.Log_;
import com.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;

public final class BeerViewFragment_
    extends BeerViewFragment
{

    /**
     * Root view from onCreateView; until it is set, findViewById returns null instead of
     * searching.
     */
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate so the base class already sees the arguments, both helpers
        // and any restored state.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    private void init_(Bundle savedInstanceState) {
        injectFragmentArguments_();
        setHasOptionsMenu(true);
        this.log = Log_.getInstance_(getActivity());
        this.applicationSettings = ApplicationSettings_.getInstance_(getActivity());
        // Restore runs after argument injection, so on recreation the saved beerId, beerName and
        // ratingsCount replace the values passed as arguments.
        restoreSavedInstanceState_(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            contentView_ = inflater.inflate(R.layout.fragment_beerview, container, false);
        }
        afterSetContentView_();
        return contentView_;
    }

    private void afterSetContentView_() {
        // Each lookup searches only contentView_; an id the layout lacks leaves its field null
        // rather than throwing.
        this.titles = ((TabPageIndicator) findViewById(R.id.titles));
        this.descriptionText = ((TextView) findViewById(R.id.description));
        this.brewernameButton = ((Button) findViewById(R.id.brewername));
        this.imageView = ((ImageView) findViewById(R.id.image));
        this.abvstyleButton = ((Button) findViewById(R.id.abvstyle));
        this.pager = ((ViewPager) findViewById(R.id.pager));
        this.nameText = ((TextView) findViewById(R.id.name));
        ((Log_) this.log).afterSetContentView_();
        ((ApplicationSettings_) this.applicationSettings).afterSetContentView_();
        // init() is called last, once every view field and both helpers are ready.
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
        // Both menu resources are added to the same menu before the base class receives it.
        menuInflater.inflate(R.menu.share, menu);
        super.onCreateOptionsMenu(menu, menuInflater);
    }

    public static BeerViewFragment_.FragmentBuilder_ builder() {
        return new BeerViewFragment_.FragmentBuilder_();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        if (args_ != null) {
            // Each key is checked on its own, so a missing argument leaves only that field
            // untouched. A value of the wrong type is logged and skipped rather than stopping the
            // fragment.
            if (args_.containsKey("beerId")) {
                try {
                    this.beerId = args_.getInt("beerId");
                } catch (ClassCastException e) {
                    Log.e("BeerViewFragment_", "Could not cast argument to the expected type, the field is left to its default value", e);
                }
            }
            if (args_.containsKey("beerName")) {
                try {
                    this.beerName = args_.getString("beerName");
                } catch (ClassCastException e) {
                    Log.e("BeerViewFragment_", "Could not cast argument to the expected type, the field is left to its default value", e);
                }
            }
            if (args_.containsKey("ratingsCount")) {
                try {
                    this.ratingsCount = args_.getInt("ratingsCount");
                } catch (ClassCastException e) {
                    Log.e("BeerViewFragment_", "Could not cast argument to the expected type, the field is left to its default value", e);
                }
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result_ = true;
        // The base class gets the first chance; this switch runs only when it returns false, and
        // any id other than refresh or share returns false so the item passes on.
        boolean superResult_ = super.onOptionsItemSelected(item);
        if (!superResult_) {
            switch (item.getItemId()) {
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
        // Lists and the Boolean go in as Serializable and details as a Parcelable.
        // restoreSavedInstanceState_ must read each one with the matching getter and key, or it
        // gets null back, or 0 for the ints.
        bundle.putSerializable("ownTicks", this.ownTicks);
        bundle.putParcelable("details", this.details);
        bundle.putString("beerName", this.beerName);
        bundle.putSerializable("recentRatings", this.recentRatings);
        bundle.putInt("beerId", this.beerId);
        bundle.putSerializable("ownRatings", this.ownRatings);
        bundle.putSerializable("photoIsAvailable", this.photoIsAvailable);
        bundle.putInt("ratingsCount", this.ratingsCount);
        bundle.putSerializable("availability", this.availability);
    }

    private void restoreSavedInstanceState_(Bundle bundle) {
        if (bundle!= null) {
            this.ownTicks = ((ArrayList) bundle.getSerializable("ownTicks"));
            this.details = ((GetBeerDetailsCommand.BeerDetails) bundle.getParcelable("details"));
            this.beerName = bundle.getString("beerName");
            this.recentRatings = ((ArrayList) bundle.getSerializable("recentRatings"));
            // getInt returns 0 if the key is absent, as it would be in a bundle this method never
            // wrote.
            this.beerId = bundle.getInt("beerId");
            this.ownRatings = ((ArrayList) bundle.getSerializable("ownRatings"));
            // photoIsAvailable was stored as a Serializable Boolean, so it is read back as an
            // object and cast rather than read with getBoolean.
            this.photoIsAvailable = ((Boolean) bundle.getSerializable("photoIsAvailable"));
            this.ratingsCount = bundle.getInt("ratingsCount");
            this.availability = ((ArrayList) bundle.getSerializable("availability"));
        }
    }

    /**
     * builder().beerId(42).beerName("Ale").build() gives arguments with two keys. ratingsCount was
     * never set, so its key is absent and injectFragmentArguments_ skips it.
     */
    public static class FragmentBuilder_ {

        private Bundle args_;

        private FragmentBuilder_() {
            args_ = new Bundle();
        }

        /**
         * Arguments are attached right after construction, and the instance returned is this
         * subclass typed as the base class.
         */
        public BeerViewFragment build() {
            BeerViewFragment_ fragment_ = new BeerViewFragment_();
            fragment_.setArguments(args_);
            return fragment_;
        }

        public BeerViewFragment_.FragmentBuilder_ beerId(int beerId) {
            args_.putInt("beerId", beerId);
            return this;
        }

        public BeerViewFragment_.FragmentBuilder_ beerName(String beerName) {
            args_.putString("beerName", beerName);
            return this;
        }

        public BeerViewFragment_.FragmentBuilder_ ratingsCount(int ratingsCount) {
            args_.putInt("ratingsCount", ratingsCount);
            return this;
        }

    }

}
