/*
 * Field selection for the PYMK users result with defaults fullPg and users. Both names are chosen
 * together through withAll, or merged through withAll(removeFields). The base applyDefaults and
 * mergeDefaults entry points route here, so the PymkUsersFields type is kept.
 */
package lv.zentabex.gallery.fields;

import lv.zentabex.api.RpcParameter;

public class PymkUsersFields extends RpcParameter
{
    public PymkUsersFields()
    {
        super();

        this.flags = 235;
        this.key = "Gallery__GetPYMKRe";

        this.defaults.add("fullPg");
        this.defaults.add("users");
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


    public PymkUsersFields withAll()
    {
        super.applyDefaults();
        return this;
    }

    public PymkUsersFields withAll(boolean removeFields)
    {
        super.mergeDefaults(removeFields);
        return this;
    }

}
