/*
 * Wires the UPC-code fragment into the Android lifecycle. onCreate first copies the "upcCode"
 * argument, turns on the options menu, sets the log and settings helpers and restores saved state,
 * and only then runs the base class. onCreateView uses the base class's view, or inflates the
 * default layout if that is null, binds the widget fields from it and calls init(). The refresh
 * item goes to refreshResults(), and upcCode and results are saved and restored under the same
 * bundle keys.
 */
package com.bratevan.android.gui.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.bratevan.android.R;
import com.bratevan.android.app.ApplicationSettings_;
import com.bratevan.android.gui.components.helpers.Log_;

import java.util.ArrayList;

public final class AddUpcCodeFragment_
    extends AddUpcCodeFragment
{

    /**
     * Root view from onCreateView; until it is set, findViewById returns null instead of
     * searching.
     */
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate so the base class already sees the injected argument, both
        // helpers and any restored state.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    private void init_(Bundle savedInstanceState) {
        injectFragmentArguments_();
        setHasOptionsMenu(true);
        this.log = Log_.getInstance_(getActivity());
        this.applicationSettings = ApplicationSettings_.getInstance_(getActivity());
        // Restore runs after argument injection, so on recreation a saved "upcCode" replaces the
        // value passed as an argument.
        restoreSavedInstanceState_(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            contentView_ = inflater.inflate(R.layout.fragment_addupccode, container, false);
        }
        afterSetContentView_();
        return contentView_;
    }

    private void afterSetContentView_() {
        // Each lookup searches only contentView_; an id the layout lacks leaves its field null
        // rather than throwing.
        this.resultsView = ((ListView) findViewById(R.id.results));
        this.beername = ((EditText) findViewById(R.id.beername));
        this.upccode = ((TextView) findViewById(R.id.upccode));
        this.findButton = ((Button) findViewById(R.id.findbeer));
        this.empty = ((TextView) findViewById(R.id.empty));
        ((Log_) this.log).afterSetContentView_();
        ((ApplicationSettings_) this.applicationSettings).afterSetContentView_();
        // init() is called last, once every widget field and both helpers are ready.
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
        super.onCreateOptionsMenu(menu, menuInflater);
    }

    public static AddUpcCodeFragment_.FragmentBuilder_ builder() {
        return new AddUpcCodeFragment_.FragmentBuilder_();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        if (args_ != null) {
            if (args_.containsKey("upcCode")) {
                try {
                    this.upcCode = args_.getString("upcCode");
                } catch (ClassCastException e) {
                    Log.e("AddUpcCodeFragment_", "Could not cast argument to the expected type, the field is left to its default value", e);
                }
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result_ = true;
        // The base class gets the first chance; this switch runs only when it returns false, and
        // any id other than refresh returns false so the item passes on to other handlers.
        boolean superResult_ = super.onOptionsItemSelected(item);
        if (!superResult_) {
            switch (item.getItemId()) {
                case R.id.menu_refresh:
                    refreshResults();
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
        bundle.putString("upcCode", this.upcCode);
        bundle.putSerializable("results", this.results);
    }

    private void restoreSavedInstanceState_(Bundle bundle) {
        if (bundle!= null) {
            this.upcCode = bundle.getString("upcCode");
            this.results = ((ArrayList) bundle.getSerializable("results"));
        }
    }

    /**
     * Collects arguments before the fragment exists: builder().upcCode("123").build() returns a
     * new instance whose arguments hold upcCode "123", which injectFragmentArguments_ copies into
     * the field during onCreate. build() attaches the arguments right after construction and
     * returns this subclass typed as the base class.
     */
    public static class FragmentBuilder_ {

        private Bundle args_;

        private FragmentBuilder_() {
            args_ = new Bundle();
        }

        public AddUpcCodeFragment build() {
            AddUpcCodeFragment_ fragment_ = new AddUpcCodeFragment_();
            fragment_.setArguments(args_);
            return fragment_;
        }

        public AddUpcCodeFragment_.FragmentBuilder_ upcCode(String upcCode) {
            args_.putString("upcCode", upcCode);
            return this;
        }

    }

}
