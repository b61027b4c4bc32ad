/*
 * Binds one suggested person (Pymk) into a PymkViewHolder: name, round avatar, mutual-friends
 * text, favorite star and up to three round album thumbnails. The person is stored as the item
 * view's tag, and each shown album is stored on its thumbnail under R.id.gallery1, so click
 * handling can read them back. A "see more" view appears only when the person has more than three
 * albums.
 */
package bildes.items;

import android.view.View;

import bildes.gallery.PymkViewHolder;
import bildes.gallery.BaseViewHolder;

import com.bumptech.glide.Glide;

import zentabex.utils.CircleCropTransformation;
import lv.zentabex.api.users2.UserDefault;
import lv.zentabex.bildes.R;
import lv.zentabex.gallery2.Album;
import lv.zentabex.gallery2.Pymk;

public class PymkItem extends BaseItem {
    public Pymk person;

    public PymkItem(Pymk person) {
        // The item id is the suggested user's id.
        super(person.user.id, R.layout.list_pymk);
        this.person = person;
    }

    @Override
    public void bind(BaseViewHolder holder) {
        bindPerson((PymkViewHolder) holder);
    }

    @Override
    public BaseViewHolder createViewHolder(View view) {
        return newHolder(view);
    }

    public void bindPerson(PymkViewHolder holder) {
        holder.profileTitle.setText(person.user.title);
        holder.itemView.setTag(person);
        Glide.with(holder.profileImage.getContext())
                .load(person.user.image.small)
                .transform(new CircleCropTransformation(holder.profileImage.getContext()))
                .into(holder.profileImage);
        // All three thumbnails are hidden first, and the loop shows only as many as there are
        // albums. With one album, the second and third stay hidden.
        holder.firstGallery.setVisibility(View.GONE);
        holder.secondGallery.setVisibility(View.GONE);
        holder.thirdGallery.setVisibility(View.GONE);
        // Example: 5 mutual friends produce "5 " followed by the localized mutual-friends text.
        holder.mutualFriendsCount.setText(person.mutualFriends + " " + holder.getString(R.string.mutual_friends));
        // The user is cast to UserDefault unconditionally, so any other user type throws
        // ClassCastException here. The star is orange for a favorite and gray otherwise.
        holder.addToFavorites.setImageResource(((UserDefault) person.user).isFavorite ? R.drawable.icon_star_orange : R.drawable.icon_star_gray);

        int count = 0;
        // count is the album's position; albums after the third match no case and are only
        // counted.
        for (Album album : person.albums) {
            switch (count) {
                case 0:
                    holder.firstGallery.setVisibility(View.VISIBLE);
                    holder.firstGallery.setTag(R.id.gallery1, album);
                    Glide.with(holder.firstGallery.getContext())
                            .load(album.thumbItem.image.small)
                            .transform(new CircleCropTransformation(holder.firstGallery.getContext()))
                            .into(holder.firstGallery);
                    break;
                case 1:
                    holder.secondGallery.setTag(R.id.gallery1, album);
                    holder.secondGallery.setVisibility(View.VISIBLE);
                    Glide.with(holder.secondGallery.getContext())
                            .load(album.thumbItem.image.small)
                            .transform(new CircleCropTransformation(holder.secondGallery.getContext()))
                            .into(holder.secondGallery);
                    break;
                case 2:
                    holder.thirdGallery.setTag(R.id.gallery1, album);
                    holder.thirdGallery.setVisibility(View.VISIBLE);
                    Glide.with(holder.thirdGallery.getContext())
                            .load(album.thumbItem.image.small)
                            .transform(new CircleCropTransformation(holder.thirdGallery.getContext()))
                            .into(holder.thirdGallery);
                    break;
            }
            ++count;
        }
        // Example: 3 albums keep "see more" hidden, 4 show it.
        holder.seeMoreGalleries.setVisibility(person.albums.size() <= 3 ? View.GONE : View.VISIBLE);
    }

    public PymkViewHolder newHolder(View view) {
        return new PymkViewHolder(view);
    }
}
