/*
 * Field selection for the feed result with defaults fullPg and items. There are no per-name
 * setters. withAll applies both through the base class, withAll(removeFields) merges them, and
 * each returns this as FeedFields.
 */
package lv.zentabex.gallery.request.fields;

import lv.zentabex.api.RpcParameter;

public class FeedFields extends RpcParameter
{
    public FeedFields()
    {
        super();

        this.flags = 241;
        this.key = "Gallery\\App__Feed";

        this.defaults.add("fullPg");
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


    public FeedFields withAll()
    {
        super.applyDefaults();
        return this;
    }

    public FeedFields withAll(boolean removeFields)
    {
        super.mergeDefaults(removeFields);
        return this;
    }

}
