/*
 * Wires AddBeerToCustomListFragment into the Android lifecycle. onCreate injects customListId,
 * enables the menu, creates an ORMLite DAO for CustomListBeer, gets the settings and log helpers
 * and restores saved results, all before the base onCreate. onCreateView uses the base view or
 * inflates fragment_findratedbeer, binds the widgets, and attaches click handlers that forward to
 * findbeerClicked and onResultSelected. It then calls init. The results list and customListId
 * survive recreation through the saved-state bundle, and FragmentBuilder_ sets customListId as an
 * argument.
 */
package com.bratevan.android.gui.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.DaoManager;
import com.j256.ormlite.support.ConnectionSource;
import com.bratevan.android.R;
import com.bratevan.android.api.command.SearchBeersCommand;
import com.bratevan.android.app.ApplicationSettings_;
import com.bratevan.android.app.persistance.CustomListBeer;
import com.bratevan.android.app.persistance.DatabaseHelper;
import com.bratevan.android.gui.components.helpers.Log_;

import java.sql.SQLException;
import java.util.ArrayList;

public final class AddBeerToCustomListFragment_
		extends AddBeerToCustomListFragment {

	private View contentView_;
	private ConnectionSource connectionSource_;

	private void init_(Bundle savedInstanceState) {
		injectFragmentArguments_();
		setHasOptionsMenu(true);
		connectionSource_ = OpenHelperManager.getHelper(getActivity(),
				DatabaseHelper.class).getConnectionSource();
		// A failed DAO creation is only logged, so customListBeerDao keeps its prior value.
		try {
			customListBeerDao = DaoManager.createDao(connectionSource_,
					CustomListBeer.class);
		} catch (SQLException e) {
			Log.e("AddBeerToCustomListFragment_", "Could not create DAO", e);
		}
		applicationSettings = ApplicationSettings_.getInstance_(getActivity());
		logHelper = Log_.getInstance_(getActivity());
		// Saved state is restored after argument injection, so a saved customListId wins over the
		// argument.
		restoreSavedInstanceState_(savedInstanceState);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		init_(savedInstanceState);
		super.onCreate(savedInstanceState);
	}

	private void afterSetContentView_() {
		emptyText = ((TextView) findViewById(R.id.empty));
		beername = ((EditText) findViewById(R.id.beername));
		resultsView = ((ListView) findViewById(R.id.findresults));
		{
			View view = findViewById(R.id.findbeer);
			// The listener is attached only when the view exists in the layout; otherwise the
			// button gets no handler.
			if (view != null) {
				view.setOnClickListener(new View.OnClickListener() {
					public void onClick(View view) {
						AddBeerToCustomListFragment_.this.findbeerClicked();
					}
				});
			}
		}
		{
			AdapterView<?> view = ((AdapterView<?>) findViewById(R.id.findresults));
			if (view != null) {
				view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// The tapped row's adapter item is cast to BeerSearchResult, so the
						// adapter must hold those objects.
						AddBeerToCustomListFragment_.this
								.onResultSelected((SearchBeersCommand.BeerSearchResult) parent
										.getAdapter().getItem(position));
					}
				});
			}
		}
		((ApplicationSettings_) applicationSettings).afterSetContentView_();
		((Log_) logHelper).afterSetContentView_();
		// init runs only after the widgets, listeners and helpers are ready.
		init();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		contentView_ = super.onCreateView(inflater, container, savedInstanceState);
		if (contentView_ == null) {
			// A null view from the base class means the layout is inflated here instead.
			contentView_ = inflater.inflate(R.layout.fragment_findratedbeer,
					container, false);
		}
		afterSetContentView_();
		return contentView_;
	}

	public View findViewById(int id) {
		// Returns null until onCreateView sets the content view, which is why afterSetContentView_
		// runs after that assignment.
		return ((contentView_ == null) ? null : contentView_.findViewById(id));
	}

	public static FragmentBuilder_ builder() {
		return new FragmentBuilder_();
	}

	private void injectFragmentArguments_() {
		Bundle args_ = getArguments();
		if (args_ != null) {
			// An absent key leaves customListId at its default; a wrong-typed value is logged and
			// skipped.
			if (args_.containsKey("customListId")) {
				try {
					customListId = args_.getInt("customListId");
				} catch (ClassCastException e) {
					Log.e("AddBeerToCustomListFragment_",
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
		// Unhandled items are checked for refresh, which reruns refreshResults; anything else
		// returns false.
		boolean handled_ = super.onOptionsItemSelected(item);
		if (!handled_) {
			if (item.getItemId() == R.id.menu_refresh) {
				refreshResults();
			} else {
				result_ = false;
			}
		}
		return result_;
	}

	@Override
	public void onSaveInstanceState(Bundle bundle) {
		super.onSaveInstanceState(bundle);
		bundle.putSerializable("results", results);
		bundle.putInt("customListId", customListId);
	}

	private void restoreSavedInstanceState_(Bundle savedInstanceState) {
		if (savedInstanceState != null) {
			// A missing key gives null results and a customListId of 0.
			results = ((ArrayList) savedInstanceState
					.getSerializable("results"));
			customListId = savedInstanceState.getInt("customListId");
		}
	}

	public static class FragmentBuilder_ {

		private Bundle args_;

		private FragmentBuilder_() {
			args_ = new Bundle();
		}

		/**
		 * Each call builds a new fragment with this builder's argument Bundle.
		 */
		public AddBeerToCustomListFragment build() {
			AddBeerToCustomListFragment_ fragment_ = new AddBeerToCustomListFragment_();
			fragment_.setArguments(args_);
			return fragment_;
		}

		/**
		 * Returns the builder for chaining, e.g. builder().customListId(3).build().
		 */
		public AddBeerToCustomListFragment_.FragmentBuilder_ customListId(
				int customListId) {
			args_.putInt("customListId", customListId);
			return this;
		}

	}
}
