package bildes.gallery;

import lv.zentabex.api.CompletionCallback;
import lv.zentabex.gallery2.Pymk;
import lv.zentabex.api.users2.UserDefault;
import lv.zentabex.bildes.R;

class FavoriteToggledCallback implements CompletionCallback {
    final FavoriteClickListener parent;
    final Pymk pymk;
    final boolean follow;

    FavoriteToggledCallback(FavoriteClickListener parent, Pymk pymk, boolean follow) {
        this.parent = parent;
        this.pymk = pymk;
        this.follow = follow;
    }

    // The flag takes the state that was asked for, so two taps before a reply cannot leave it flipped back.
    @Override public void onComplete() {
        ((UserDefault) pymk.user).isFavorite = follow;
        parent.holder.addToFavorites.setImageResource(((UserDefault) pymk.user).isFavorite ? R.drawable.icon_star_orange : R.drawable.icon_star_gray);
    }
}
