/*
 * Lets the user add one beer to a cellar list. init fills the heading from beerName and shows the
 * vintage and quantity inputs only for a have. It also wires the two buttons. The add button sends
 * an AddToCellarCommand through execute, and onTaskSuccessResult leaves the screen once that
 * command succeeds.
 */
package com.bratevan.android.gui.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import com.bratevan.android.R;
import com.bratevan.android.api.CommandSuccessResult;
import com.bratevan.android.api.command.AddToCellarCommand;
import com.bratevan.android.app.ApplicationSettings;
import com.bratevan.android.gui.components.BrateVanFragment;
import com.bratevan.android.gui.components.helpers.Log;

/** Adds a beer to the signed-in user's cellar: a have with vintage and quantity, or a want. */
public abstract class AddToCellarFragment extends BrateVanFragment {

    public enum CellarType {
        Have, Want
    }

    protected TextView addingwhat;
    protected EditText vintage;
    protected EditText memo;
    protected Button addButton;
    protected EditText quantity;
    protected TextView quantityLabel;
    protected Button cancelButton;
    protected TextView vintageLabel;
    protected int beerId;
    protected CellarType cellarType;
    protected String beerName;
    protected Log logHelper;
    protected ApplicationSettings applicationSettings;

    protected void init() {
        boolean have = cellarType == CellarType.Have;
        addingwhat.setText(getString(have ? R.string.cellar_adding_have : R.string.cellar_adding_want, beerName));
        for (View view : new View[] {vintage, vintageLabel, quantity, quantityLabel}) {
            // GONE rather than INVISIBLE, so on a want form the four hidden views take no space;
            // their text is still read when a want is added.
            view.setVisibility(have ? View.VISIBLE : View.GONE);
        }
        // The fields are read when the button is pressed, not when init runs, so edits made after
        // init are the ones sent.
        addButton.setOnClickListener(view -> execute(new AddToCellarCommand(beerId, cellarType, vintage.getText().toString(),
                quantity.getText().toString(), memo.getText().toString())));
        cancelButton.setOnClickListener(view -> getFragmentManager().popBackStack());
    }

    public void onTaskSuccessResult(CommandSuccessResult result) {
        if (result.getCommand() instanceof AddToCellarCommand) {
            // Other command results are ignored; only a successful add returns to the previous
            // screen.
            getFragmentManager().popBackStack();
        }
    }

}
