/*
 * Base RecyclerView holder whose helpers all work through the row's root view: its context for
 * strings and screen size, and its subtree for view lookups.
 */
package bildes.gallery;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class BaseViewHolder extends RecyclerView.ViewHolder {
    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public String getString(int id) {
        return itemView.getContext().getString(id);
    }

    /**
     * Width of the whole display in pixels, not of the row or its list.
     */
    public int getScreenWidth() {
        return itemView.getContext().getResources().getDisplayMetrics().widthPixels;
    }

    public View findView(int id) {
        return itemView.findViewById(id);
    }

}
