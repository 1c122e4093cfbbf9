/*
 * Edits a rating of one beer and keeps it as an OfflineRating in the local database, writing it
 * again on every wheel turn and text edit. init finds or creates that record: first by offlineId,
 * then by beerId, otherwise a new one seeded from the arguments. It puts the record's values on
 * the five wheels and the text fields and registers this fragment as their listener. A rating can
 * be posted only once the beer is known and the comments are long enough; a rating for an unknown
 * beer is first sent to FindRatedBeerFragment to be linked. After a successful post, the local
 * record is deleted and the availability screen opens.
 */
package com.bratevan.android.gui.fragments;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;
import com.bratevan.android.R;
import com.bratevan.android.api.CommandSuccessResult;
import com.bratevan.android.api.command.PostRatingCommand;
import com.bratevan.android.app.ApplicationSettings;
import com.bratevan.android.app.persistance.OfflineRating;
import com.bratevan.android.gui.components.BrateVanFragment;
import com.bratevan.android.gui.components.helpers.Log;
import com.bratevan.android.gui.wheel.IntegerWheelView;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.SelectArg;
import java.sql.SQLException;
import java.util.Date;

/** Rates a beer on five wheels; the rating is saved on this device on each change until it is posted. */
public abstract class RateFragment extends BrateVanFragment implements NumberPicker.OnValueChangeListener, TextWatcher {

    /**
     * Minimum length, in characters, of the trimmed comments before a rating may be posted.
     */
    private static final int MIN_COMMENTS = 75;

    protected EditText customname;
    protected IntegerWheelView aromaWheel;
    protected CheckBox share;
    protected EditText commentsEdit;
    protected TextView characterCounter;
    protected TextView customnamelabel;
    protected TextView nameView;
    protected IntegerWheelView tasteWheel;
    protected IntegerWheelView overallWheel;
    protected Button assistance;
    protected IntegerWheelView appearanceWheel;
    protected TextView totalText;
    protected Button addrating;
    protected Button offlineStatus;
    protected TextView assistanceWords;
    protected IntegerWheelView palateWheel;
    protected int originalRatingId;
    protected int overall;
    protected int appearance;
    protected int beerId;
    protected String comments;
    protected String beerName;
    protected int taste;
    protected int offlineId;
    protected int palate;
    protected String originalRatingDate;
    protected int aroma;
    protected Dao<OfflineRating, Integer> offlineRatingDao;
    protected ApplicationSettings applicationSettings;
    protected Log log;
    private OfflineRating rating;
    /**
     * Characters still missing from the comments, recomputed by each save; zero or less means
     * enough.
     */
    private int needed;

    protected void init() {
        try {
            rating = offlineRatingDao.queryForId(offlineId);
            // With no record under offlineId, an unposted rating of the same beer is reused rather
            // than starting a second one.
            if (rating == null && beerId != 0) {
                rating = offlineRatingDao.queryForFirst(offlineRatingDao.queryBuilder().where().eq(OfflineRating.BEER_ID, new SelectArg(beerId)).prepare());
            }
            if (rating == null) {
                rating = new OfflineRating();
                // A beerId of 0 means the beer is not known; it is stored as null so the record
                // can be linked later.
                rating.beerId = beerId == 0 ? null : beerId;
                rating.beerName = beerName;
                rating.aroma = aroma;
                rating.appearance = appearance;
                rating.taste = taste;
                rating.palate = palate;
                rating.overall = overall;
                rating.comments = comments;
                offlineRatingDao.create(rating);
            }
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
        // offlineId now names this record, so later saves and FindRatedBeerFragment address the
        // same row.
        offlineId = rating.id;
        // An original rating id and date passed in the arguments win; when none was passed (0),
        // the stored ones are kept. Either way the record is given them.
        if (originalRatingId == 0) {
            originalRatingId = rating.originalRatingId;
            originalRatingDate = rating.originalRatingDate;
        }
        rating.originalRatingId = originalRatingId;
        rating.originalRatingDate = originalRatingDate;
        // A linked record overrides the beer from the arguments. For example, a rating linked
        // through search to beer 7 reopens with beerId 7 and that beer's name.
        if (rating.beerId != null) {
            beerId = rating.beerId;
            beerName = rating.beerName;
        }
        nameView.setText(beerName);
        customname.setText(rating.beerName);
        // The free-text name field is shown only while no beer is linked.
        customname.setVisibility(beerId == 0 ? View.VISIBLE : View.GONE);
        customnamelabel.setVisibility(customname.getVisibility());
        commentsEdit.setText(rating.comments);
        IntegerWheelView[] wheels = {aromaWheel, appearanceWheel, tasteWheel, palateWheel, overallWheel};
        int[] values = {rating.aroma, rating.appearance, rating.taste, rating.palate, rating.overall};
        // Ranges are aroma 1–10, appearance 1–5, taste 1–10, palate 1–5 and overall 1–20; the
        // maxima add up to 50.
        int[] max = {10, 5, 10, 5, 20};
        for (int i = 0; i < wheels.length; i++) {
            wheels[i].setMinValue(1);
            wheels[i].setMaxValue(max[i]);
            // Scores of 0, as in a record seeded without scores, are raised to the wheel minimum
            // of 1.
            wheels[i].setValue(Math.max(values[i], 1));
            wheels[i].setOnValueChangedListener(this);
        }
        customname.addTextChangedListener(this);
        commentsEdit.addTextChangedListener(this);
        assistance.setOnClickListener(v -> assistanceWords.setVisibility(assistanceWords.isShown() ? View.GONE : View.VISIBLE));
        addrating.setOnClickListener(v -> addRating());
        // Saving once here makes the record, the total and the character counter match the wheels
        // as shown, including any scores raised to 1.
        save();
    }

    private void save() {
        rating.aroma = aromaWheel.getValue();
        rating.appearance = appearanceWheel.getValue();
        rating.taste = tasteWheel.getValue();
        rating.palate = palateWheel.getValue();
        rating.overall = overallWheel.getValue();
        rating.comments = commentsEdit.getText().toString();
        if (beerId == 0) {
            rating.beerName = customname.getText().toString();
        }
        rating.timeSaved = new Date();
        totalText.setText(getString(R.string.rate_total, total()));
        // Example: 60 trimmed characters gives needed 15, shown as the count still to write; 75 or
        // more shows the enough message instead.
        needed = MIN_COMMENTS - rating.comments.trim().length();
        characterCounter.setText(needed > 0 ? getString(R.string.rate_needed, needed) : getString(R.string.rate_enough));
        try {
            offlineRatingDao.update(rating);
        } catch (SQLException e) {
            log.e("Saving failed", e);
        }
    }

    private float total() {
        // The five scores added and divided by 10, so the range is 0.5 to 5.0; e.g. 8+4+8+4+16 =
        // 40 gives 4.0.
        return (rating.aroma + rating.appearance + rating.taste + rating.palate + rating.overall) / 10f;
    }

    private void addRating() {
        // Without a beer id the rating cannot be posted, so the user is sent to link it first;
        // comment length is checked only after that.
        if (beerId == 0) {
            load(FindRatedBeerFragment_.builder().offlineId(offlineId).build());
        } else if (needed > 0) {
            publishError(null, getString(R.string.rate_short, MIN_COMMENTS));
        } else {
            // needed comes from the last save, which every text change triggers, so it matches the
            // comments being posted.
            execute(new PostRatingCommand(rating, originalRatingId, originalRatingDate));
        }
    }

    public void onValueChange(NumberPicker picker, int oldValue, int newValue) {
        save();
    }

    public void afterTextChanged(Editable text) {
        save();
    }

    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence text, int start, int before, int count) {
    }

    /**
     * Removes the local record and leaves the screen.
     */
    protected void onDiscardRating() {
        delete();
        getFragmentManager().popBackStack();
    }

    private void delete() {
        try {
            offlineRatingDao.delete(rating);
        } catch (SQLException e) {
            log.e("Deleting failed", e);
        }
    }

    public void onTaskSuccessResult(CommandSuccessResult result) {
        // The posted rating no longer needs its local copy; the share text below still reads
        // total() and the comments from the rating in memory.
        delete();
        if (share.isChecked()) {
            startActivity(Intent.createChooser(new Intent(Intent.ACTION_SEND).setType("text/plain")
                    .putExtra(Intent.EXTRA_TEXT, getString(R.string.rate_share, beerName, total(), rating.comments)), null));
        }
        // The rating screen is popped first, then the availability screen for the same beer is
        // loaded.
        getFragmentManager().popBackStack();
        load(AddAvailabilityFragment_.builder().beerId(beerId).beerName(beerName).build());
    }

}
