/*
 * Field selection for a user feed result with defaults fullPg, items, uid and user. All four are
 * chosen together through withAll, or merged through withAll(removeFields). The overridden base
 * entry points lead to the same methods, so the UserFeedFields type is kept.
 */
package lv.zentabex.gallery.request.fields;

import lv.zentabex.api.RpcParameter;

public class UserFeedFields extends RpcParameter
{
    public UserFeedFields()
    {
        super();

        this.flags = 237;
        this.key = "Gallery\\App__UserFeed";

        this.defaults.add("fullPg");
        this.defaults.add("items");
        this.defaults.add("uid");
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


    public UserFeedFields withAll()
    {
        super.applyDefaults();
        return this;
    }

    public UserFeedFields withAll(boolean removeFields)
    {
        super.mergeDefaults(removeFields);
        return this;
    }

}
