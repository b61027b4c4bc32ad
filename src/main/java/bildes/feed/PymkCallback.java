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
        // Page 1 replaces the list; later pages append. A page that is not full is the last one,
        // and with no result paging stops.
        if (owner.pymkLoader.page == 1)
            owner.adapter.clear();
        owner.endReached = owner.pymkLoader.response == null || !owner.pymkLoader.getResult().fullPage;

        if (owner.pymkLoader.response != null)
            for (Pymk pymk : owner.pymkLoader.getResult().users) {
                owner.adapter.add(new PymkItem(pymk));
            }
    }
}
