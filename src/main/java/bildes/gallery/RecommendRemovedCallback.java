package bildes.gallery;

import lv.zentabex.api.CompletionCallback;
import lv.zentabex.api.say.ItemResponse;
import lv.zentabex.bildes.R;

class RecommendRemovedCallback implements CompletionCallback {
    final RecommendToggleClickListener parent;
    final ItemResponse item;

    RecommendRemovedCallback(RecommendToggleClickListener parent, ItemResponse item) {
        this.parent = parent;
        this.item = item;
    }


    @Override
    public void onComplete() {
        item.recommended = false;
        // The count drops by one locally rather than being read from the server. animateCounter gets
        // the new value.
        item.recCount--;
        parent.holder.lastActionPositive = false;
        parent.holder.animateCounter(parent.holder.postRecommends, parent.holder.postRecommendsLabel, item.recCount);
        parent.holder.postRecommend.setImageResource(R.drawable.icon_ieteikt_gray);
    }
}
