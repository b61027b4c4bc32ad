package bildes.gallery;

import lv.zentabex.api.CompletionCallback;
import lv.zentabex.gallery2.Pymk;
import lv.zentabex.api.users2.UserDefault;
import lv.zentabex.bildes.R;

class FavoriteToggledCallback implements CompletionCallback {
    final FavoriteClickListener parent;
    final Pymk pymk;

    FavoriteToggledCallback(FavoriteClickListener parent, Pymk pymk) {
        this.parent = parent;
        this.pymk = pymk;
    }

    @Override public void onComplete() {
        ((UserDefault) pymk.user).isFavorite = !((UserDefault) pymk.user).isFavorite;
        parent.holder.addToFavorites.setImageResource(((UserDefault) pymk.user).isFavorite ? R.drawable.icon_star_orange : R.drawable.icon_star_gray);
    }
}
