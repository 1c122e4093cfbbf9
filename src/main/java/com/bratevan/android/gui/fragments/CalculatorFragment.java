/*
 * Converts a price for one serving into the price for another serving, possibly in a different
 * measurement system. Each side has a system spinner, a quantity field, four size buttons that
 * copy their label into the quantity, and euro and cent fields. The two arrow buttons run convert
 * in either direction, reading one side and writing the other side's price. Work is in cents per
 * millilitre, and any unreadable or empty input ends in one error message.
 */
package com.bratevan.android.gui.fragments;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import com.bratevan.android.R;
import com.bratevan.android.api.CommandSuccessResult;
import com.bratevan.android.app.ApplicationSettings;
import com.bratevan.android.gui.components.BrateVanFragment;
import com.bratevan.android.gui.components.helpers.Log;

/** Compares a beer's price across serving sizes and measurement systems. */
public abstract class CalculatorFragment extends BrateVanFragment {

    /** A measurement system: its unit in millilitres and four common serving sizes. */
    public enum MeasurementSystem {
        /**
         * ml is the size of one unit in millilitres, so Metric's value is 1; sizes lists four
         * servings in that unit.
         */
        Metric("ml", 1, 250, 330, 500, 750), Imperial("imperial fl oz", 28.4130625, 10, 12, 16, 20), US("US fl oz", 29.5735297, 8, 12, 16, 22);

        public final String unit;
        public final double ml;
        public final int[] sizes;

        MeasurementSystem(String unit, double ml, int... sizes) {
            this.unit = unit;
            this.ml = ml;
            this.sizes = sizes;
        }

        @Override
        public String toString() {
            return unit;
        }
    }

    protected Spinner toSystem;
    protected Button fromTo;
    protected EditText toEuro;
    protected TextView fromFor;
    protected Button toFrom;
    protected Button from3;
    protected EditText fromQuantity;
    protected Button from4;
    protected Button clear;
    protected Spinner fromSystem;
    protected Button from1;
    protected EditText fromCent;
    protected Button to2;
    protected Button to1;
    protected EditText fromEuro;
    protected Button to3;
    protected Button to4;
    protected EditText toQuantity;
    protected TextView toFor;
    protected EditText toCent;
    protected Button from2;
    protected Log log;
    protected ApplicationSettings applicationSettings;

    protected void init() {
        side(fromSystem, fromQuantity, from1, from2, from3, from4);
        side(toSystem, toQuantity, to1, to2, to3, to4);
        fromTo.setOnClickListener(v -> convert(fromEuro, fromCent, fromQuantity, fromSystem, toEuro, toCent, toQuantity, toSystem));
        toFrom.setOnClickListener(v -> convert(toEuro, toCent, toQuantity, toSystem, fromEuro, fromCent, fromQuantity, fromSystem));
        clear.setOnClickListener(v -> {
            for (EditText field : new EditText[] {fromEuro, fromCent, fromQuantity, toEuro, toCent, toQuantity}) {
                field.setText("");
            }
        });
    }

    private void side(Spinner system, EditText quantity, Button... buttons) {
        system.setAdapter(new ArrayAdapter<MeasurementSystem>(getActivity(), android.R.layout.simple_spinner_item, MeasurementSystem.values()));
        system.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Relabels the buttons with the chosen system's sizes; this relies on each system
                // having at least as many sizes as there are buttons, four here.
                for (int i = 0; i < buttons.length; i++) {
                    buttons[i].setText(String.valueOf(MeasurementSystem.values()[position].sizes[i]));
                }
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        for (Button button : buttons) {
            // Copies the label, so the quantity is in the unit of whichever system the spinner
            // showed when the labels were last set.
            button.setOnClickListener(v -> quantity.setText(button.getText()));
        }
    }

    private void convert(EditText euro, EditText cent, EditText quantity, Spinner system, EditText otherEuro, EditText otherCent,
            EditText otherQuantity, Spinner otherSystem) {
        try {
            String euros = euro.getText().toString(), cents = cent.getText().toString();
            // Double.parseDouble throws NumberFormatException on an empty or non-numeric quantity,
            // which reaches the same catch as the explicit checks below.
            double from = Double.parseDouble(quantity.getText().toString()), to = Double.parseDouble(otherQuantity.getText().toString());
            // A missing price or a zero quantity cannot give a per-millilitre price, so it is
            // turned into the same error.
            if (euros.length() + cents.length() == 0 || from == 0 || to == 0) {
                throw new NumberFormatException();
            }
            // Price in cents per millilitre: for 2 euro 50 at 500 ml Metric, 250 / (500 * 1) =
            // 0.5.
            double perMl = (number(euros) * 100 + number(cents)) / (from * ml(system));
            // Scaled to the other serving and rounded to whole cents: 0.5 * 330 * 1 = 165.
            long price = Math.round(perMl * to * ml(otherSystem));
            otherEuro.setText(String.valueOf(price / 100));
            // Adding 100 and dropping the first digit pads cents to two digits: 165 gives 65, and
            // 105 gives 05.
            otherCent.setText(String.valueOf(price % 100 + 100).substring(1));
        } catch (NumberFormatException e) {
            publishError(null, getString(R.string.error_calculator));
        }
    }

    /**
     * An empty euro or cent field counts as zero, so either one alone is enough to give a price.
     */
    private static double number(String text) {
        return text.length() == 0 ? 0 : Double.parseDouble(text);
    }

    private static double ml(Spinner system) {
        return ((MeasurementSystem) system.getSelectedItem()).ml;
    }

    public void onTaskSuccessResult(CommandSuccessResult result) {
    }

}
