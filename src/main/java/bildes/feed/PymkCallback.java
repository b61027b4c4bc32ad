package bildes.feed;

import bildes.items.PymkItem;

import lv.zentabex.api.CompletionCallback;
import lv.zentabex.gallery2.Pymk;

/**
 * Fills the Pymk adapter from the loader result.
 */
class PymkCallback implements CompletionCallback {
    final PymkFragment owner;

    PymkCallback(PymkFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onComplete() {
        // Page 1 replaces the list; later pages append. This callback does not set endReached.
        if (owner.pymkLoader.page == 1)
            owner.adapter.clear();

        for (Pymk pymk : owner.pymkLoader.getResult().users) {
            owner.adapter.add(new PymkItem(pymk));
        }
    }
}
