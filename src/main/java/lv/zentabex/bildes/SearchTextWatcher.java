/*
 * Debounces typing in the search field. Each change cancels the pending timer and any running
 * load. It then schedules a SearchDebounceTask 500 ms later when the text is longer than 2
 * characters, and clears the results otherwise.
 */
package lv.zentabex.bildes;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import java.util.Timer;

/**
 * Text watcher for search
 */
class SearchTextWatcher implements TextWatcher {
    final Autocomplete autocomplete;
    SearchTextWatcher(Autocomplete autocomplete) { this.autocomplete = autocomplete; }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        if (autocomplete.debounceTimer != null) {
            autocomplete.debounceTimer.cancel();
            autocomplete.debounceTimer = null;
        }

        if (autocomplete.loader != null) {
            autocomplete.loader.cancel();
            autocomplete.progressView.setVisibility(View.GONE);
        }

        // For example, "ab" clears the list, while "abc" starts a search if no further change
        // arrives within 500 ms.
        if (autocomplete.searchField.input.length() > 2) {
            autocomplete.debounceTimer = new Timer();
            autocomplete.debounceTimer.schedule(new SearchDebounceTask(this, autocomplete.debounceTimer), 500
            );
        } else {
            autocomplete.resultsAdapter.clear();
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }
}
