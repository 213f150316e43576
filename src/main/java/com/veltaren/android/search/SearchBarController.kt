package com.veltaren.android.search

import com.arlib.floatingsearchview.FloatingSearchView
import com.arlib.floatingsearchview.suggestions.model.SearchSuggestion
import javax.inject.Inject

/**
 * Drives the search bar of the search tab: a submitted phrase goes to [onSearch], the home action
 * to [onHome]. Clearing the text clears the suggestions when [clearSuggestionsOnEmpty] is set.
 */
class SearchBarController(
    val searchView: FloatingSearchView,
    private val onSearch: (String) -> Unit,
    onHome: () -> Unit,
    clearSuggestionsOnEmpty: Boolean
) {
    /** The text typed so far. */
    var query: String = ""
        private set

    init {
        searchView.setOnQueryChangeListener(SearchQueryChangeListener(clearSuggestionsOnEmpty, false, this))
        searchView.setOnHomeActionClickListener(SearchHomeActionListener(HOME_ACTION, onHome))
        searchView.setOnSearchListener(object : FloatingSearchView.OnSearchListener {
            override fun onSuggestionClicked(searchSuggestion: SearchSuggestion) = submit(searchSuggestion.body)
            override fun onSearchAction(currentQuery: String) = submit(currentQuery)
        })
    }

    /** A blank phrase searches nothing. */
    fun submit(phrase: String) {
        if (phrase.isNotBlank()) {
            onSearch(phrase.trim())
        }
    }

    companion object {
        private const val HOME_ACTION = 0

        @JvmStatic
        fun onQueryChanged(clearSuggestionsOnEmpty: Boolean, ignored: Boolean, controller: SearchBarController,
                           oldQuery: String, newQuery: String) {
            controller.query = newQuery
            if (clearSuggestionsOnEmpty && oldQuery.isNotEmpty() && newQuery.isEmpty()) {
                controller.searchView.clearSuggestions()
            }
        }

        @JvmStatic
        fun onHomeActionClicked(caseIndex: Int, getter: () -> Any?) {
            if (caseIndex == HOME_ACTION) {
                getter()
            }
        }
    }
}

/** Makes the search bar controllers of the main screen. */
class SearchBarControllerBuilder @Inject constructor() {
    fun build(searchView: FloatingSearchView, onSearch: (String) -> Unit, onHome: () -> Unit): SearchBarController =
        SearchBarController(searchView, onSearch, onHome, true)
}
