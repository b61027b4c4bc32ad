/*
 * Field selection for the PYMK result with defaults albums, mutualFriends and user. There are no
 * per-name setters. withAll applies the whole list through the base class and
 * withAll(removeFields) merges it, each returning this as PymkFields.
 */
package lv.zentabex.gallery.fields;

import lv.zentabex.api.RpcParameter;

public class PymkFields extends RpcParameter
{
    public PymkFields()
    {
        super();

        this.flags = 234;
        this.key = "Gallery__PYMK";

        this.defaults.add("albums");
        this.defaults.add("mutualFriends");
        this.defaults.add("user");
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


    public PymkFields withAll()
    {
        super.applyDefaults();
        return this;
    }

    public PymkFields withAll(boolean removeFields)
    {
        super.mergeDefaults(removeFields);
        return this;
    }

}
