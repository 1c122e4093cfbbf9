/*
 * Wires AddAvailabilityFragment into the Android lifecycle. onCreate injects the beerName and
 * beerId arguments, enables the options menu, obtains the log and settings helpers and restores
 * saved state, all before the base onCreate runs. onCreateView uses the base view or inflates
 * fragment_addavailability, then binds each widget field and calls init. The beer fields and the
 * favourites and find-results lists survive recreation through the saved-state bundle.
 * FragmentBuilder_ packs arguments into the Bundle that the injection step reads.
 */
package com.bratevan.android.gui.fragments;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.bratevan.android.R;
import com.bratevan.android.app.ApplicationSettings_;
import com.bratevan.android.gui.components.helpers.Log_;
import com.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;

public final class AddAvailabilityFragment_ extends AddAvailabilityFragment {

	private View contentView_;

	private void init_(Bundle savedInstanceState) {
		// Arguments are read first, so values restored afterwards from saved state override them.
		injectFragmentArguments_();
		setHasOptionsMenu(true);
		logHelper = Log_.getInstance_(getActivity());
		applicationSettings = ApplicationSettings_.getInstance_(getActivity());
		restoreSavedInstanceState_(savedInstanceState);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Setup runs before the base onCreate, so base code already sees the injected fields and
		// helpers.
		init_(savedInstanceState);
		super.onCreate(savedInstanceState);
	}

	private void afterSetContentView_() {
		favouritesView = ((ListView) findViewById(R.id.favourites));
		placenameText = ((EditText) findViewById(R.id.placename));
		onbottlecan = ((CheckBox) findViewById(R.id.onbottlecan));
		findplaceButton = ((Button) findViewById(R.id.findplace));
		addavailability = ((Button) findViewById(R.id.addavailability));
		skip = ((Button) findViewById(R.id.skip));
		ontap = ((CheckBox) findViewById(R.id.ontap));
		titles = ((TabPageIndicator) findViewById(R.id.titles));
		pager = ((ViewPager) findViewById(R.id.pager));
		findresultsView = ((ListView) findViewById(R.id.findresults));
		((Log_) logHelper).afterSetContentView_();
		((ApplicationSettings_) applicationSettings).afterSetContentView_();
		// Called last so that init finds every widget field and both helpers already prepared.
		init();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		contentView_ = super.onCreateView(inflater, container, savedInstanceState);
		// A null from the base class means it supplies no view, so the layout is inflated here.
		if (contentView_ == null) {
			contentView_ = inflater.inflate(R.layout.fragment_addavailability,
					container, false);
		}
		afterSetContentView_();
		return contentView_;
	}

	public View findViewById(int id) {
		// Returns null until onCreateView has set the content view.
		return ((contentView_ == null) ? null : contentView_.findViewById(id));
	}

	public static FragmentBuilder_ builder() {
		return new FragmentBuilder_();
	}

	private void injectFragmentArguments_() {
		Bundle args_ = getArguments();
		// Absent keys leave fields untouched; a value of the wrong type is logged and skipped.
		if (args_ != null) {
			if (args_.containsKey("beerName")) {
				try {
					beerName = args_.getString("beerName");
				} catch (ClassCastException e) {
					Log.e("AddAvailabilityFragment_",
							"Could not cast argument to the expected type, the field is left to its default value",
							e);
				}
			}
			if (args_.containsKey("beerId")) {
				try {
					beerId = args_.getInt("beerId");
				} catch (ClassCastException e) {
					Log.e("AddAvailabilityFragment_",
							"Could not cast argument to the expected type, the field is left to its default value",
							e);
				}
			}
		}
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.refresh, menu);
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result_ = true;
		// The base class gets the first chance; of the unhandled items only refresh is acted on,
		// and any other item returns false.
		boolean handled_ = super.onOptionsItemSelected(item);
		if (!handled_) {
			if (item.getItemId() == R.id.menu_refresh) {
				refreshFavourites();
			} else {
				result_ = false;
			}
		}
		return result_;
	}

	@Override
	public void onSaveInstanceState(Bundle bundle) {
		super.onSaveInstanceState(bundle);
		// These keys match the ones read back by restoreSavedInstanceState_.
		bundle.putString("beerName", beerName);
		bundle.putInt("beerId", beerId);
		bundle.putSerializable("favourites", favourites);
		bundle.putSerializable("findResults", findResults);
	}

	private void restoreSavedInstanceState_(Bundle savedInstanceState) {
		if (savedInstanceState != null) {
			beerName = savedInstanceState.getString("beerName");
			beerId = savedInstanceState.getInt("beerId");
			// Raw ArrayList casts; a bundle lacking a key yields null lists, a null beerName and
			// beerId 0.
			favourites = ((ArrayList) savedInstanceState
					.getSerializable("favourites"));
			findResults = ((ArrayList) savedInstanceState
					.getSerializable("findResults"));
		}
	}

	public static class FragmentBuilder_ {

		private Bundle args_;

		private FragmentBuilder_() {
			args_ = new Bundle();
		}

		/**
		 * Each call makes a new fragment that carries this builder's argument Bundle.
		 */
		public AddAvailabilityFragment build() {
			AddAvailabilityFragment_ fragment_ = new AddAvailabilityFragment_();
			fragment_.setArguments(args_);
			return fragment_;
		}

		/**
		 * Setters return the builder for chaining, e.g. builder().beerName(n).beerId(7).build().
		 */
		public AddAvailabilityFragment_.FragmentBuilder_ beerName(String beerName) {
			args_.putString("beerName", beerName);
			return this;
		}

		public AddAvailabilityFragment_.FragmentBuilder_ beerId(int beerId) {
			args_.putInt("beerId", beerId);
			return this;
		}

	}
}
