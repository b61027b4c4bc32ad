package lv.zentabex.bildes;

import java.util.TimerTask;

/**
 * Debounce task for search
 */
class SearchDebounceTask extends TimerTask {
    final SearchTextWatcher watcher;
    SearchDebounceTask(SearchTextWatcher watcher) { this.watcher = watcher; }

    @Override
    public void run() {
        // The timer runs on its own thread, so posting to the field moves the search onto the UI
        // thread.
        watcher.autocomplete.searchField.post(new SearchRunnable(this));
    }
}
