/*
 * Binds a place row: its name, its address and a distance formatted by formatDistance, with the
 * PlacesPlace stored as the row's tag. The row id is the place's idInt.
 */
package bildes.items;

import android.view.View;

import bildes.gallery.BaseViewHolder;
import bildes.gallery.PlaceHolder;

import lv.zentabex.a.places.response.PlacesPlace;
import lv.zentabex.bildes.R;

public class PlaceItem extends BaseItem {

    private float distance;
    private PlacesPlace place;

    public PlaceItem(PlacesPlace place, float distance) {
        super(place.idInt, R.layout.list_place_autocomplete);

        this.place = place;
        this.distance = distance;
    }

    @Override
    public void bind(BaseViewHolder viewHolder) {
        bindPlace((PlaceHolder) viewHolder);
    }

    public void bindPlace(PlaceHolder item) {
        item.itemView.setTag(place);
        item.placeName.setText(place.name);
        item.placeAddress.setText(place.location.address);
        item.placeDistance.setText(formatDistance(distance));
    }

    @Override
    public BaseViewHolder createViewHolder(View view) {
        return makeHolder(view);
    }

    public PlaceHolder makeHolder(View view) {
        return new PlaceHolder(view);
    }


    /**
     * Below 1000 after flooring, the distance is given in whole meters, so 999.9 gives "999m".
     * From 1000 up, it is given in kilometers with two decimals in the default locale's format, so
     * 1500 gives "1.50km", or "1,50km" where the locale uses a decimal comma.
     */
    private String formatDistance(float distance) {
        int iDistance = (int) Math.floor(distance);
        if (iDistance < 1000) {
            return String.valueOf(iDistance) + "m";
        }

        return String.format("%.2f", distance / 1000) + "km";
    }

}
