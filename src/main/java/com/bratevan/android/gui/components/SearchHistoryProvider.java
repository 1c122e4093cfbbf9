package com.bratevan.android.gui.components;

import android.content.SearchRecentSuggestionsProvider;

/**
 * Keeps the recent search queries that the search box suggests.
 */
public class SearchHistoryProvider extends SearchRecentSuggestionsProvider {

    /**
     * Must equal the provider's authority as declared to the platform, or suggestions are not
     * found.
     */
    public static final String AUTHORITY = "com.bratevan.android.SearchHistoryProvider";
    /**
     * Queries only, with no second line of text per suggestion.
     */
    public static final int MODE = DATABASE_MODE_QUERIES;

    public SearchHistoryProvider() {
        setupSuggestions(AUTHORITY, MODE);
    }

}
