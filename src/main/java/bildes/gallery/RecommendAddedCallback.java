package bildes.gallery;

import lv.zentabex.api.CompletionCallback;
import lv.zentabex.api.say.ItemResponse;
import lv.zentabex.bildes.R;

class RecommendAddedCallback implements CompletionCallback {
    final RecommendToggleClickListener parent;
    final ItemResponse item;

    RecommendAddedCallback(RecommendToggleClickListener parent, ItemResponse item) {
        this.parent = parent;
        this.item = item;
    }


    @Override
    public void onComplete() {
        item.recommended = true;
        // The count rises by one locally rather than being read from the server. animateCounter gets
        // the new value.
        item.recCount ++;
        parent.holder.lastActionPositive = true;
        parent.holder.animateCounter(parent.holder.postRecommends, parent.holder.postRecommendsLabel, item.recCount);
        parent.holder.postRecommend.setImageResource(R.drawable.icon_ieteikt_orange);
    }
}
