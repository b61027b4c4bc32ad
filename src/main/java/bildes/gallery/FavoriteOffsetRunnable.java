/*
 * Shifts the favorite button down by its own height. ProfileHeaderViewHolder posts it right after
 * setting the button's alpha to 0.
 */
package bildes.gallery;

class FavoriteOffsetRunnable implements Runnable {
    final ProfileHeaderViewHolder holder;
    FavoriteOffsetRunnable(ProfileHeaderViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.favoriteButton.setTranslationY(holder.favoriteButton.getHeight());
    }
}
