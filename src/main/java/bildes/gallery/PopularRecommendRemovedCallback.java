/*
 * Completes a cancel sent by PopularRecommendToggleClickListener. It clears recommended, takes one
 * from recCount and animates the counter with the holder's recommends text and label. A result of
 * 0 hides them through PopularCounterAnimatorListener.
 */
package bildes.gallery;

import lv.zentabex.api.CompletionCallback;
import lv.zentabex.gallery2.Album;
import lv.zentabex.bildes.R;

/**
 * Applies a confirmed cancel of a recommendation.
 */
class PopularRecommendRemovedCallback implements CompletionCallback {
    final PopularRecommendToggleClickListener parent;
    final Album album;

    PopularRecommendRemovedCallback(PopularRecommendToggleClickListener parent, Album album) {
        this.parent = parent;
        this.album = album;
    }

    @Override public void onComplete() {
        album.sayItem.recommended = false;
        // Set before animateCounter, so the new number rolls in from the negative side.
        parent.gallery.lastActionPositive = false;
        // Adjusted locally, not read from a response: 5 becomes 4 before animateCounter shows it.
        album.sayItem.recCount--;
        parent.gallery.animateCounter(parent.gallery.recommendsText, parent.gallery.recommendsLabel, album.sayItem.recCount);
        parent.gallery.recommendButton.setImageResource(R.drawable.icon_ieteikt_gray);
    }
}
