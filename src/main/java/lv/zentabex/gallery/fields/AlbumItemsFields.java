/*
 * Field selection for album item listings with two default names, count and items. There are no
 * single-name setters, so both are chosen together through withAll, or merged through
 * withAll(removeFields). Each call reaches the base-class method and returns this as the subclass
 * type.
 */
package lv.zentabex.gallery.fields;

import lv.zentabex.api.RpcParameter;

public class AlbumItemsFields extends RpcParameter
{
    public AlbumItemsFields()
    {
        super();

        this.flags = 256;
        this.key = "Gallery__AlbumItems";

        this.defaults.add("count");
        this.defaults.add("items");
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


    public AlbumItemsFields withAll()
    {
        super.applyDefaults();
        return this;
    }

    public AlbumItemsFields withAll(boolean removeFields)
    {
        super.mergeDefaults(removeFields);
        return this;
    }

}
