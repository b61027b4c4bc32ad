package bildes.gallery;

import android.content.Intent;

import lv.zentabex.api.CompletionCallback;
import lv.zentabex.api.say.ItemResponse;

/**
 * Runs after a single photo delete. It broadcasts the post id under the same action as
 * ItemRemovedNotifier.
 */
class ItemRemovedNotifierAlt implements CompletionCallback {
    final PostMenuListener parent;
    final ItemResponse item;

    ItemRemovedNotifierAlt(PostMenuListener parent, ItemResponse item) {
        this.parent = parent;
        this.item = item;
    }

    @Override
    public void onComplete() {
        final Intent intent = new Intent("lv.zentabex.bildes.item-removed");
        intent.putExtra("id", item.id);
        parent.holder.postOptions.getContext().sendBroadcast(intent);
    }
}
