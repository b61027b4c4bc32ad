/*
 * Base for list rows: each item holds an id and a layout resource, creates its own view holder and
 * binds its data into it.
 */
package bildes.items;

import android.view.View;

import bildes.gallery.BaseViewHolder;

public abstract class BaseItem<T extends BaseViewHolder> {

    public int layoutRes;
    public long itemId;

    public BaseItem(long itemId, int layoutRes) {
        this.layoutRes = layoutRes;
        this.itemId = itemId;
    }

    public abstract void bind(T viewHolder);

    public abstract T createViewHolder(View view);

}
