/*
 * A LinearLayoutManager with the default vertical, non-reversed layout and no added behaviour.
 */
package zentabex.utils;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

public class ListLayoutManager extends LinearLayoutManager {

    public ListLayoutManager(Context activity) {
        super(activity);
    }
}
