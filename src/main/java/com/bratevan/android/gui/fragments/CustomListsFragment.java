/*
 * Lists the custom lists stored on the device and makes new ones. init loads every list through
 * the DAO into the list view. A tapped row, or a newly created list, is opened in its own screen
 * by its id.
 */
package com.bratevan.android.gui.fragments;

import android.app.AlertDialog;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import com.bratevan.android.R;
import com.bratevan.android.api.CommandSuccessResult;
import com.bratevan.android.app.ApplicationSettings;
import com.bratevan.android.app.persistance.CustomList;
import com.bratevan.android.gui.components.BrateVanFragment;
import com.bratevan.android.gui.components.helpers.Log;
import com.j256.ormlite.dao.Dao;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/** The custom lists kept on this device; a new list is named in a dialog. */
public abstract class CustomListsFragment extends BrateVanFragment {

    protected ListView listsView;
    protected TextView emptyText;
    protected Dao<CustomList, Integer> customListDao;
    protected ApplicationSettings applicationSettings;
    protected Log log;

    protected void init() {
        // Stays empty if the query fails, so the empty view is shown instead.
        List<CustomList> lists = new ArrayList<CustomList>();
        try {
            lists = customListDao.queryForAll();
        } catch (SQLException e) {
            log.e("Could not read the custom lists", e);
        }
        listsView.setEmptyView(emptyText);
        listsView.setAdapter(new ArrayAdapter<CustomList>(getActivity(), android.R.layout.simple_list_item_1, lists));
        // getItemAtPosition returns the CustomList the adapter holds at that row.
        listsView.setOnItemClickListener((parent, view, position, id) -> open((CustomList) parent.getItemAtPosition(position)));
    }

    protected void onNewList() {
        final EditText name = new EditText(getActivity());
        new AlertDialog.Builder(getActivity()).setTitle(R.string.customlist_new).setView(name)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    CustomList list = new CustomList();
                    // Surrounding spaces are trimmed; an empty name is still stored.
                    list.name = name.getText().toString().trim();
                    try {
                        // open reads list.id, so it relies on create having filled in the id of
                        // the new row.
                        customListDao.create(list);
                        open(list);
                    } catch (SQLException e) {
                        // On failure the new list is not opened and the error is only logged.
                        log.e("Could not store the custom list", e);
                    }
                }).setNegativeButton(android.R.string.cancel, null).show();
    }

    private void open(CustomList list) {
        load(CustomListFragment_.builder().customListId(list.id).build());
    }

    public void onTaskSuccessResult(CommandSuccessResult result) {
    }

}
