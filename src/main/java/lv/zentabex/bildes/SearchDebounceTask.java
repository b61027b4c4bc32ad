package lv.zentabex.bildes;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Debounce task for search
 */
class SearchDebounceTask extends TimerTask {
    final SearchTextWatcher watcher;
    final Timer timer;
    SearchDebounceTask(SearchTextWatcher watcher, Timer timer) { this.watcher = watcher; this.timer = timer; }

    @Override
    public void run() {
        // The timer runs on its own thread, so posting to the field moves the search onto the UI
        // thread.
        watcher.autocomplete.searchField.post(new SearchRunnable(this));
        // The task runs once, so its timer's thread ends with it.
        timer.cancel();
    }
}
