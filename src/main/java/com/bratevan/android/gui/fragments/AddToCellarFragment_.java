/*
 * Wires AddToCellarFragment into the Android lifecycle. onCreate injects beerId, cellarType and
 * beerName, gets the log and settings helpers, and restores the same three fields from saved state
 * before the base onCreate. No options menu is enabled. onCreateView uses the base view or
 * inflates fragment_addtocellar, binds the label, text-field and button fields, and then calls
 * init. FragmentBuilder_ writes the three arguments under the keys the injection step reads.
 */
package com.bratevan.android.gui.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.bratevan.android.R;
import com.bratevan.android.app.ApplicationSettings_;
import com.bratevan.android.gui.components.helpers.Log_;

public final class AddToCellarFragment_ extends AddToCellarFragment {

	private View contentView_;

	private void init_(Bundle savedInstanceState) {
		injectFragmentArguments_();
		logHelper = Log_.getInstance_(getActivity());
		applicationSettings = ApplicationSettings_.getInstance_(getActivity());
		// Restored state is applied last, so it overrides the argument values.
		restoreSavedInstanceState_(savedInstanceState);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		init_(savedInstanceState);
		// The fields are set before the base onCreate runs.
		super.onCreate(savedInstanceState);
	}

	private void afterSetContentView_() {
		addingwhat = ((TextView) findViewById(R.id.addingwhat));
		vintage = ((EditText) findViewById(R.id.vintage));
		memo = ((EditText) findViewById(R.id.memo));
		addButton = ((Button) findViewById(R.id.add));
		quantity = ((EditText) findViewById(R.id.quantity));
		quantityLabel = ((TextView) findViewById(R.id.quantity_label));
		cancelButton = ((Button) findViewById(R.id.cancel));
		vintageLabel = ((TextView) findViewById(R.id.vintage_label));
		((Log_) logHelper).afterSetContentView_();
		((ApplicationSettings_) applicationSettings).afterSetContentView_();
		// init runs after all eight views and both helpers are ready.
		init();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		contentView_ = super.onCreateView(inflater, container, savedInstanceState);
		if (contentView_ == null) {
			// Inflated here only when the base class returns no view.
			contentView_ = inflater.inflate(R.layout.fragment_addtocellar,
					container, false);
		}
		afterSetContentView_();
		return contentView_;
	}

	public View findViewById(int id) {
		// Returns null before onCreateView has set the content view.
		return ((contentView_ == null) ? null : contentView_.findViewById(id));
	}

	public static FragmentBuilder_ builder() {
		return new FragmentBuilder_();
	}

	private void injectFragmentArguments_() {
		Bundle args_ = getArguments();
		if (args_ != null) {
			if (args_.containsKey("beerId")) {
				try {
					beerId = args_.getInt("beerId");
				} catch (ClassCastException e) {
					Log.e("AddToCellarFragment_",
							"Could not cast argument to the expected type, the field is left to its default value",
							e);
				}
			}
			if (args_.containsKey("cellarType")) {
				try {
					// A stored value of another Serializable type fails the cast and is logged,
					// leaving cellarType unchanged.
					cellarType = ((CellarType) args_.getSerializable("cellarType"));
				} catch (ClassCastException e) {
					Log.e("AddToCellarFragment_",
							"Could not cast argument to the expected type, the field is left to its default value",
							e);
				}
			}
			if (args_.containsKey("beerName")) {
				try {
					beerName = args_.getString("beerName");
				} catch (ClassCastException e) {
					Log.e("AddToCellarFragment_",
							"Could not cast argument to the expected type, the field is left to its default value",
							e);
				}
			}
		}
	}

	@Override
	public void onSaveInstanceState(Bundle bundle) {
		super.onSaveInstanceState(bundle);
		bundle.putInt("beerId", beerId);
		// cellarType is stored as a Serializable and cast back to CellarType on restore.
		bundle.putSerializable("cellarType", cellarType);
		bundle.putString("beerName", beerName);
	}

	private void restoreSavedInstanceState_(Bundle savedInstanceState) {
		if (savedInstanceState != null) {
			// Missing keys yield beerId 0 and a null cellarType and beerName.
			beerId = savedInstanceState.getInt("beerId");
			cellarType = ((CellarType) savedInstanceState
					.getSerializable("cellarType"));
			beerName = savedInstanceState.getString("beerName");
		}
	}

	public static class FragmentBuilder_ {

		private Bundle args_;

		private FragmentBuilder_() {
			args_ = new Bundle();
		}

		/**
		 * Each call creates a new fragment carrying this builder's Bundle.
		 */
		public AddToCellarFragment build() {
			AddToCellarFragment_ fragment_ = new AddToCellarFragment_();
			fragment_.setArguments(args_);
			return fragment_;
		}

		public AddToCellarFragment_.FragmentBuilder_ beerId(int beerId) {
			args_.putInt("beerId", beerId);
			return this;
		}

		/**
		 * Setters return the builder, e.g. builder().beerId(5).cellarType(t).beerName(n).build().
		 */
		public AddToCellarFragment_.FragmentBuilder_ cellarType(
				CellarType cellarType) {
			args_.putSerializable("cellarType", cellarType);
			return this;
		}

		public AddToCellarFragment_.FragmentBuilder_ beerName(String beerName) {
			args_.putString("beerName", beerName);
			return this;
		}

	}
}
