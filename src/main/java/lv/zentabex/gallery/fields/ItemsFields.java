/*
 * Field selection for an item listing result with a single default name, items. It is chosen
 * through withAll, or merged through withAll(removeFields). Both call the base method and return
 * this as ItemsFields.
 */
package lv.zentabex.gallery.fields;

import lv.zentabex.api.RpcParameter;

public class ItemsFields extends RpcParameter
{
    public ItemsFields()
    {
        super();

        this.flags = 73;
        this.key = "Gallery__GetItemsRe";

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


    public ItemsFields withAll()
    {
        super.applyDefaults();
        return this;
    }

    public ItemsFields withAll(boolean removeFields)
    {
        super.mergeDefaults(removeFields);
        return this;
    }

}
