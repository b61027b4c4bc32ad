/*
 * Field selection for popular album results with defaults albums and fullPg. No single-name
 * setters exist, so withAll selects both, or merges them when given removeFields. Both methods
 * call the base class and return this as PopularAlbumsFields.
 */
package lv.zentabex.gallery.fields;

import lv.zentabex.api.RpcParameter;

public class PopularAlbumsFields extends RpcParameter
{
    public PopularAlbumsFields()
    {
        super();

        this.flags = 261;
        this.key = "Gallery__PopularAlbums";

        this.defaults.add("albums");
        this.defaults.add("fullPg");
    }

    @Override
    public RpcParameter applyDefaults()
    {
        return withAll();
    }

    @Override
    public RpcParameter mergeDefaults(boolean removeFields)
    {
        return withAll(removeFields);
    }


    public PopularAlbumsFields withAll()
    {
        super.applyDefaults();
        return this;
    }

    public PopularAlbumsFields withAll(boolean removeFields)
    {
        super.mergeDefaults(removeFields);
        return this;
    }

}
