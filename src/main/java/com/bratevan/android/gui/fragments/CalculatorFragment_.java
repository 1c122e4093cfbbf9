/*
 * Subclass that supplies CalculatorFragment's helpers and widget references so the parent class
 * can use them already set. In onCreate it fetches the log and settings helpers before the
 * parent's onCreate runs. In onCreateView it takes the parent's view or inflates
 * fragment_calculator, looks up every widget by id, notifies both helpers, then calls init().
 * Instances come from builder(), which attaches an empty argument bundle.
 */
package com.bratevan.android.gui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.bratevan.android.R;
import com.bratevan.android.app.ApplicationSettings_;
import com.bratevan.android.gui.components.helpers.Log_;

public final class CalculatorFragment_
        extends CalculatorFragment {

    private View contentView_;

    /**
     * Runs before super.onCreate so that log and applicationSettings are already set when the
     * parent's onCreate executes; savedInstanceState is not used here.
     */
    private void init_(Bundle savedInstanceState) {
        log = Log_.getInstance_(getActivity());
        applicationSettings = ApplicationSettings_.getInstance_(getActivity());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    /**
     * Must run only after contentView_ is assigned, because findViewById returns null before then
     * and every widget field would stay null; init() comes last so it sees all widgets and both
     * helpers ready.
     */
    private void afterSetContentView_() {
        toSystem = ((Spinner) findViewById(R.id.to_system));
        fromTo = ((Button) findViewById(R.id.from_to));
        toEuro = ((EditText) findViewById(R.id.to_euro));
        fromFor = ((TextView) findViewById(R.id.from_for));
        toFrom = ((Button) findViewById(R.id.to_from));
        from3 = ((Button) findViewById(R.id.from3));
        fromQuantity = ((EditText) findViewById(R.id.from_quantity));
        from4 = ((Button) findViewById(R.id.from4));
        clear = ((Button) findViewById(R.id.clear));
        fromSystem = ((Spinner) findViewById(R.id.from_system));
        from1 = ((Button) findViewById(R.id.from1));
        fromCent = ((EditText) findViewById(R.id.from_cent));
        to2 = ((Button) findViewById(R.id.to2));
        to1 = ((Button) findViewById(R.id.to1));
        fromEuro = ((EditText) findViewById(R.id.from_euro));
        to3 = ((Button) findViewById(R.id.to3));
        to4 = ((Button) findViewById(R.id.to4));
        toQuantity = ((EditText) findViewById(R.id.to_quantity));
        toFor = ((TextView) findViewById(R.id.to_for));
        toCent = ((EditText) findViewById(R.id.to_cent));
        from2 = ((Button) findViewById(R.id.from2));
        ((Log_) log).afterSetContentView_();
        ((ApplicationSettings_) applicationSettings).afterSetContentView_();
        init();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A non-null view from the parent takes precedence, and the calculator layout is inflated
        // only when it returns null, with attachToRoot false because the fragment manager adds the
        // returned view to the container.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_calculator, container, false);
        }
        afterSetContentView_();
        return contentView_;
    }

    /**
     * Searches this fragment's own view rather than the activity's, and returns null until
     * onCreateView has stored contentView_.
     */
    public View findViewById(int id) {
        return (contentView_ == null) ? null : contentView_.findViewById(id);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    public static class FragmentBuilder_ {
        private Bundle args = new Bundle();
        private FragmentBuilder_() {
        }

        /**
         * Each call creates a new fragment but hands it the same args bundle.
         */
        public CalculatorFragment build() {
            CalculatorFragment_ fragment_ = new CalculatorFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }

}
