/*
 * Image attribute selection for gallery RPC calls. The constructor sets flags, key and the list of
 * image attribute names in defaults. The withX methods toggle single names in values, and withAll
 * applies or merges the whole defaults list through the base class. Every selector returns this
 * for chaining.
 */
package lv.zentabex.gallery.fields;

import lv.zentabex.api.RpcParameter;

public class ImageFields extends RpcParameter
{
    public ImageFields()
    {
        super();

        this.flags = 75;
        this.key = "Gallery__Image";

        // The names gm, hLarge, middle, uber and wLarge have no setter here, so only withAll
        // selects them.
        this.defaults.add("gm");
        this.defaults.add("h");
        this.defaults.add("hLarge");
        this.defaults.add("icon");
        this.defaults.add("large");
        this.defaults.add("middle");
        this.defaults.add("original");
        this.defaults.add("say");
        this.defaults.add("small");
        this.defaults.add("uber");
        this.defaults.add("w");
        this.defaults.add("wLarge");
    }

    /**
     * Routes the base entry point to withAll, which calls the super version directly. This avoids
     * recursing through this override.
     */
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


    public ImageFields withH()
    {
        return withH(true);
    }

    /**
     * Adds "h" to values when isSelected is true and removes it otherwise. For example,
     * withH().withW().withH(false) leaves only "w" selected. Each single-name selector in this
     * class works this way.
     */
    public ImageFields withH(boolean isSelected)
    {
        if (isSelected) this.values.add("h");
        else this.values.remove("h");
        return this;
    }

    public ImageFields withIcon()
    {
        return withIcon(true);
    }

    public ImageFields withIcon(boolean isSelected)
    {
        if (isSelected) this.values.add("icon");
        else this.values.remove("icon");
        return this;
    }

    public ImageFields withLarge()
    {
        return withLarge(true);
    }

    public ImageFields withLarge(boolean isSelected)
    {
        if (isSelected) this.values.add("large");
        else this.values.remove("large");
        return this;
    }

    public ImageFields withOriginal()
    {
        return withOriginal(true);
    }

    public ImageFields withOriginal(boolean isSelected)
    {
        if (isSelected) this.values.add("original");
        else this.values.remove("original");
        return this;
    }

    public ImageFields withSay()
    {
        return withSay(true);
    }

    public ImageFields withSay(boolean isSelected)
    {
        if (isSelected) this.values.add("say");
        else this.values.remove("say");
        return this;
    }

    public ImageFields withSmall()
    {
        return withSmall(true);
    }

    public ImageFields withSmall(boolean isSelected)
    {
        if (isSelected) this.values.add("small");
        else this.values.remove("small");
        return this;
    }

    public ImageFields withW()
    {
        return withW(true);
    }

    public ImageFields withW(boolean isSelected)
    {
        if (isSelected) this.values.add("w");
        else this.values.remove("w");
        return this;
    }


    /**
     * Returns this as ImageFields, so chained calls keep access to the image-specific selectors.
     */
    public ImageFields withAll()
    {
        super.applyDefaults();
        return this;
    }

    public ImageFields withAll(boolean removeFields)
    {
        super.mergeDefaults(removeFields);
        return this;
    }

}
