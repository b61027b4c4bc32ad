/*
 * Field selection for a user statistics result with defaults albums, pictures and videos. No
 * single-name setters exist. withAll and withAll(removeFields) call the base class and return
 * this, and the overridden base entry points lead to the same methods.
 */
package lv.zentabex.gallery.fields;

import lv.zentabex.api.RpcParameter;

public class UserStatsFields extends RpcParameter
{
    public UserStatsFields()
    {
        super();

        this.flags = 225;
        this.key = "Gallery__UserStatsRe";

        this.defaults.add("albums");
        this.defaults.add("pictures");
        this.defaults.add("videos");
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


    public UserStatsFields withAll()
    {
        super.applyDefaults();
        return this;
    }

    public UserStatsFields withAll(boolean removeFields)
    {
        super.mergeDefaults(removeFields);
        return this;
    }

}
