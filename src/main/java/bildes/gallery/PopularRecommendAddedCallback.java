/*
 * Completes a recommend sent by PopularRecommendToggleClickListener. It marks the say item
 * recommended, adds one to recCount and passes the new value to animateCounter along with the
 * holder's recommends text and label. Once recommended is set, the toggle's next tap sends a
 * cancel.
 */
package bildes.gallery;

import lv.zentabex.api.CompletionCallback;
import lv.zentabex.gallery2.Album;
import lv.zentabex.bildes.R;

/**
 * Applies a confirmed recommendation; the button turns orange.
 */
class PopularRecommendAddedCallback implements CompletionCallback {
    final PopularRecommendToggleClickListener parent;
    final Album album;

    PopularRecommendAddedCallback(PopularRecommendToggleClickListener parent, Album album) {
        this.parent = parent;
        this.album = album;
    }

    @Override public void onComplete() {
        album.sayItem.recommended = true;
        // Adjusted locally, not read from a response: 4 becomes 5 before the counter animates to
        // it.
        album.sayItem.recCount++;
        // Set before animateCounter, so PopularCounterAnimatorListener rolls the number in from
        // below.
        parent.gallery.lastActionPositive = true;
        parent.gallery.animateCounter(parent.gallery.recommendsText, parent.gallery.recommendsLabel, album.sayItem.recCount);
        parent.gallery.recommendButton.setImageResource(R.drawable.icon_ieteikt_orange);
    }
}
