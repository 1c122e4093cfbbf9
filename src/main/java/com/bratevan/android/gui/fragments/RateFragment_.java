/*
 * Extends RateFragment with its dependencies, arguments, widgets and saved state, hooked into the
 * fragment lifecycle. onCreate runs init_ before the parent's onCreate. init_ copies fragment
 * arguments into fields, builds the OfflineRating DAO over the DatabaseHelper connection source,
 * fetches the settings and log instances, and then applies saved state. onCreateView inflates
 * R.layout.fragment_rate unless the parent already returned a view. It then binds every widget
 * field and only after that calls init(), so init() sees both the field values and the widgets.
 * FragmentBuilder_, injectFragmentArguments_, onSaveInstanceState and restoreSavedInstanceState_
 * all use the same eleven Bundle keys, so a rename must be made in all four places.
 */
package com.bratevan.android.gui.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.DaoManager;
import com.j256.ormlite.support.ConnectionSource;
import com.bratevan.android.R;
import com.bratevan.android.app.ApplicationSettings_;
import com.bratevan.android.app.persistance.DatabaseHelper;
import com.bratevan.android.app.persistance.OfflineRating;
import com.bratevan.android.gui.components.helpers.Log_;
import com.bratevan.android.gui.wheel.IntegerWheelView;

import java.sql.SQLException;

public final class RateFragment_
    extends RateFragment
{

    /**
     * Taken from the helper that OpenHelperManager returns for the hosting activity; in this class
     * it is used only to create offlineRatingDao.
     */
    private ConnectionSource connectionSource_;
    /**
     * Root of the fragment's layout; it stays null until onCreateView has run, and findViewById
     * depends on it.
     */
    private View contentView_;

    /**
     * Arguments are read first and saved state second. After the fragment is recreated, a value in
     * the saved bundle therefore replaces the one from the arguments. For example, overall(3) from
     * the builder and a saved overall of 4 leave the field at 4.
     */
    private void init_(Bundle savedInstanceState) {
        injectFragmentArguments_();
        // Without this call the framework never calls onCreateOptionsMenu, and the discard item
        // would not appear.
        setHasOptionsMenu(true);
        // getActivity() must be non-null here, which holds because this runs from onCreate.
        connectionSource_ = OpenHelperManager.getHelper(getActivity(), DatabaseHelper.class).getConnectionSource();
        try {
            // If creation fails, the SQLException is only logged and offlineRatingDao keeps its
            // previous value; the fragment is still created.
            offlineRatingDao = DaoManager.createDao(connectionSource_, OfflineRating.class);
        } catch (SQLException e) {
            Log.e("RateFragment_", "Could not create DAO", e);
        }
        applicationSettings = ApplicationSettings_.getInstance_(getActivity());
        log = Log_.getInstance_(getActivity());
        restoreSavedInstanceState_(savedInstanceState);
    }

    /**
     * init_ runs before super.onCreate so the parent's onCreate already sees the injected
     * arguments, the DAO and the restored fields.
     */
    public void onCreate(Bundle savedInstanceState) {
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    /**
     * Each lookup is cast to the widget type the parent declares. An id that is absent from the
     * layout leaves that field null instead of failing here. The settings and log hooks run after
     * all widgets are bound, and init() runs last.
     */
    private void afterSetContentView_() {
        customname = ((EditText) findViewById(R.id.customname));
        aromaWheel = ((IntegerWheelView) findViewById(R.id.aroma));
        share = ((CheckBox) findViewById(R.id.share));
        commentsEdit = ((EditText) findViewById(R.id.comments));
        characterCounter = ((TextView) findViewById(R.id.character_counter));
        customnamelabel = ((TextView) findViewById(R.id.customnamelabel));
        nameView = ((TextView) findViewById(R.id.name));
        tasteWheel = ((IntegerWheelView) findViewById(R.id.taste));
        overallWheel = ((IntegerWheelView) findViewById(R.id.overall));
        assistance = ((Button) findViewById(R.id.assistance));
        appearanceWheel = ((IntegerWheelView) findViewById(R.id.appearance));
        totalText = ((TextView) findViewById(R.id.total));
        addrating = ((Button) findViewById(R.id.addrating));
        offlineStatus = ((Button) findViewById(R.id.offline_status));
        assistanceWords = ((TextView) findViewById(R.id.assistance_words));
        palateWheel = ((IntegerWheelView) findViewById(R.id.palate));
        ((ApplicationSettings_) applicationSettings).afterSetContentView_();
        ((Log_) log).afterSetContentView_();
        init();
    }

    /**
     * A non-null view from the parent's onCreateView is used as is. Otherwise the layout is
     * inflated with attachToRoot false, because the fragment manager adds the returned view to the
     * container itself.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_rate, container, false);
        }
        // Must follow the contentView_ assignment, because every findViewById call inside it goes
        // through contentView_.
        afterSetContentView_();
        return contentView_;
    }

    /**
     * Searches only inside this fragment's own layout. Before onCreateView it returns null rather
     * than throwing, so any widget bound that early would be null.
     */
    public View findViewById(int id) {
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    /**
     * A key is read only if it is present, so a missing key leaves the field at its current value.
     * A ClassCastException is logged and also leaves the field unchanged. With no arguments at
     * all, nothing is changed.
     */
    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        if (args_!= null) {
            if (args_.containsKey("originalRatingId")) {
                try {
                    originalRatingId = args_.getInt("originalRatingId");
                } catch (ClassCastException e) {
                    Log.e("RateFragment_", "Could not cast argument to the expected type, the field is left to its default value", e);
                }
            }
            if (args_.containsKey("overall")) {
                try {
                    overall = args_.getInt("overall");
                } catch (ClassCastException e) {
                    Log.e("RateFragment_", "Could not cast argument to the expected type, the field is left to its default value", e);
                }
            }
            if (args_.containsKey("appearance")) {
                try {
                    appearance = args_.getInt("appearance");
                } catch (ClassCastException e) {
                    Log.e("RateFragment_", "Could not cast argument to the expected type, the field is left to its default value", e);
                }
            }
            if (args_.containsKey("beerId")) {
                try {
                    beerId = args_.getInt("beerId");
                } catch (ClassCastException e) {
                    Log.e("RateFragment_", "Could not cast argument to the expected type, the field is left to its default value", e);
                }
            }
            if (args_.containsKey("comments")) {
                try {
                    comments = args_.getString("comments");
                } catch (ClassCastException e) {
                    Log.e("RateFragment_", "Could not cast argument to the expected type, the field is left to its default value", e);
                }
            }
            if (args_.containsKey("beerName")) {
                try {
                    beerName = args_.getString("beerName");
                } catch (ClassCastException e) {
                    Log.e("RateFragment_", "Could not cast argument to the expected type, the field is left to its default value", e);
                }
            }
            if (args_.containsKey("taste")) {
                try {
                    taste = args_.getInt("taste");
                } catch (ClassCastException e) {
                    Log.e("RateFragment_", "Could not cast argument to the expected type, the field is left to its default value", e);
                }
            }
            if (args_.containsKey("offlineId")) {
                try {
                    offlineId = args_.getInt("offlineId");
                } catch (ClassCastException e) {
                    Log.e("RateFragment_", "Could not cast argument to the expected type, the field is left to its default value", e);
                }
            }
            if (args_.containsKey("palate")) {
                try {
                    palate = args_.getInt("palate");
                } catch (ClassCastException e) {
                    Log.e("RateFragment_", "Could not cast argument to the expected type, the field is left to its default value", e);
                }
            }
            if (args_.containsKey("originalRatingDate")) {
                try {
                    originalRatingDate = args_.getString("originalRatingDate");
                } catch (ClassCastException e) {
                    Log.e("RateFragment_", "Could not cast argument to the expected type, the field is left to its default value", e);
                }
            }
            if (args_.containsKey("aroma")) {
                try {
                    aroma = args_.getInt("aroma");
                } catch (ClassCastException e) {
                    Log.e("RateFragment_", "Could not cast argument to the expected type, the field is left to its default value", e);
                }
            }
        }
    }

    /**
     * The rate menu is inflated before the parent's call, so the parent can adjust these items
     * afterwards.
     */
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.rate, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * The parent handles an item first; if it returns true, onDiscardRating is not run. This class
     * handles only menu_discard itself and returns false for any other id.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result_ = true;
        boolean superResult_ = super.onOptionsItemSelected(item);
        if (superResult_) {
            return(true);
        }
        switch(item.getItemId()) {
            case R.id.menu_discard:
                onDiscardRating();
                break;
            default:
                result_ = false;
                break;
        }
        return(result_);
    }

    /**
     * Saves all eleven argument fields under their argument keys, so restoreSavedInstanceState_
     * can read them back on recreation.
     */
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        bundle.putInt("overall", overall);
        bundle.putString("comments", comments);
        bundle.putString("beerName", beerName);
        bundle.putInt("offlineId", offlineId);
        bundle.putInt("palate", palate);
        bundle.putInt("aroma", aroma);
        bundle.putInt("originalRatingId", originalRatingId);
        bundle.putInt("appearance", appearance);
        bundle.putInt("beerId", beerId);
        bundle.putInt("taste", taste);
        bundle.putString("originalRatingDate", originalRatingDate);
    }

    /**
     * When a bundle exists, every key is read without checking that it is present. A missing int
     * key yields 0 and a missing string key yields null, and either replaces the value from the
     * arguments.
     */
    private void restoreSavedInstanceState_(Bundle savedInstanceState) {
        if (savedInstanceState!= null) {
            overall = savedInstanceState.getInt("overall");
            comments = savedInstanceState.getString("comments");
            beerName = savedInstanceState.getString("beerName");
            offlineId = savedInstanceState.getInt("offlineId");
            palate = savedInstanceState.getInt("palate");
            aroma = savedInstanceState.getInt("aroma");
            originalRatingId = savedInstanceState.getInt("originalRatingId");
            appearance = savedInstanceState.getInt("appearance");
            beerId = savedInstanceState.getInt("beerId");
            taste = savedInstanceState.getInt("taste");
            originalRatingDate = savedInstanceState.getString("originalRatingDate");
        }
    }

    /**
     * Each setter writes one key into args_ and returns this, so calls can be chained before
     * build(). Keys that were never set are absent, and their fields keep their defaults in
     * injectFragmentArguments_.
     */
    public static class FragmentBuilder_ {

        private Bundle args_;

        private FragmentBuilder_() {
            args_ = new Bundle();
        }

        /**
         * Returns a RateFragment_ typed as RateFragment. The arguments are attached before the
         * fragment is added, which is when getArguments() can later read them.
         */
        public RateFragment build() {
            RateFragment_ fragment_ = new RateFragment_();
            fragment_.setArguments(args_);
            return fragment_;
        }

        public FragmentBuilder_ originalRatingId(int originalRatingId) {
            args_.putInt("originalRatingId", originalRatingId);
            return this;
        }

        public FragmentBuilder_ overall(int overall) {
            args_.putInt("overall", overall);
            return this;
        }

        public FragmentBuilder_ appearance(int appearance) {
            args_.putInt("appearance", appearance);
            return this;
        }

        public FragmentBuilder_ beerId(int beerId) {
            args_.putInt("beerId", beerId);
            return this;
        }

        public FragmentBuilder_ comments(String comments) {
            args_.putString("comments", comments);
            return this;
        }

        public FragmentBuilder_ beerName(String beerName) {
            args_.putString("beerName", beerName);
            return this;
        }

        public FragmentBuilder_ taste(int taste) {
            args_.putInt("taste", taste);
            return this;
        }

        public FragmentBuilder_ offlineId(int offlineId) {
            args_.putInt("offlineId", offlineId);
            return this;
        }

        public FragmentBuilder_ palate(int palate) {
            args_.putInt("palate", palate);
            return this;
        }

        public FragmentBuilder_ originalRatingDate(String originalRatingDate) {
            args_.putString("originalRatingDate", originalRatingDate);
            return this;
        }

        public FragmentBuilder_ aroma(int aroma) {
            args_.putInt("aroma", aroma);
            return this;
        }

    }

}
