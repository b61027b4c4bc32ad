/*
 * Album attribute selection for gallery RPC calls. The constructor sets flags and key and lists
 * every album attribute name in defaults. Callers then pick names into values through the withX
 * methods, or take the whole defaults list through withAll. Each selector returns this, so calls
 * chain without casts.
 */
package lv.zentabex.gallery.fields;

import lv.zentabex.api.RpcParameter;

public class AlbumFields extends RpcParameter
{
    public AlbumFields()
    {
        super();

        // Assigned after super(), so these values replace any the base constructor set.
        this.flags = 72;
        this.key = "Gallery__Album";

        // Some names here, such as canAddItem, nextAlbum and permissions, have no setter of their
        // own and are reached only through withAll.
        this.defaults.add("canAddItem");
        this.defaults.add("canDelete");
        this.defaults.add("canEdit");
        this.defaults.add("count");
        this.defaults.add("created");
        this.defaults.add("description");
        this.defaults.add("href");
        this.defaults.add("id");
        this.defaults.add("is18");
        this.defaults.add("nextAlbum");
        this.defaults.add("permissions");
        this.defaults.add("picCount");
        this.defaults.add("prevAlbum");
        this.defaults.add("profGal");
        this.defaults.add("sayGal");
        this.defaults.add("sayItem");
        this.defaults.add("thumbItem");
        this.defaults.add("title");
        this.defaults.add("uid");
        this.defaults.add("user");
        this.defaults.add("videoCount");
        this.defaults.add("views");
    }

    /**
     * Delegates to withAll, which calls super.applyDefaults directly. If withAll called
     * this.applyDefaults instead, the two methods would call each other without end.
     */
    @Override
    public RpcParameter applyDefaults()
    {
        return withAll();
    }

    /**
     * The removeFields flag passes unchanged through withAll(boolean) to the base mergeDefaults.
     */
    @Override
    public RpcParameter mergeDefaults(boolean removeFields)
    {
        return withAll(removeFields);
    }


    /**
     * Shortcut for withCount(true). Every no-argument selector below follows this pattern.
     */
    public AlbumFields withCount()
    {
        return withCount(true);
    }

    /**
     * Adds the name to values when isSelected is true and removes it when false, so
     * withCount(false) undoes an earlier withCount() on the same instance. For example, new
     * AlbumFields().withId().withCount().withCount(false) leaves id selected and count not.
     */
    public AlbumFields withCount(boolean isSelected)
    {
        if (isSelected) this.values.add("count");
        else this.values.remove("count");
        return this;
    }

    public AlbumFields withCreated()
    {
        return withCreated(true);
    }

    public AlbumFields withCreated(boolean isSelected)
    {
        if (isSelected) this.values.add("created");
        else this.values.remove("created");
        return this;
    }

    public AlbumFields withId()
    {
        return withId(true);
    }

    public AlbumFields withId(boolean isSelected)
    {
        if (isSelected) this.values.add("id");
        else this.values.remove("id");
        return this;
    }

    public AlbumFields withProfGal()
    {
        return withProfGal(true);
    }

    public AlbumFields withProfGal(boolean isSelected)
    {
        if (isSelected) this.values.add("profGal");
        else this.values.remove("profGal");
        return this;
    }

    public AlbumFields withSayItem()
    {
        return withSayItem(true);
    }

    public AlbumFields withSayItem(boolean isSelected)
    {
        if (isSelected) this.values.add("sayItem");
        else this.values.remove("sayItem");
        return this;
    }

    public AlbumFields withThumbItem()
    {
        return withThumbItem(true);
    }

    public AlbumFields withThumbItem(boolean isSelected)
    {
        if (isSelected) this.values.add("thumbItem");
        else this.values.remove("thumbItem");
        return this;
    }

    public AlbumFields withTitle()
    {
        return withTitle(true);
    }

    public AlbumFields withTitle(boolean isSelected)
    {
        if (isSelected) this.values.add("title");
        else this.values.remove("title");
        return this;
    }

    public AlbumFields withUid()
    {
        return withUid(true);
    }

    public AlbumFields withUid(boolean isSelected)
    {
        if (isSelected) this.values.add("uid");
        else this.values.remove("uid");
        return this;
    }

    public AlbumFields withUser()
    {
        return withUser(true);
    }

    public AlbumFields withUser(boolean isSelected)
    {
        if (isSelected) this.values.add("user");
        else this.values.remove("user");
        return this;
    }

    public AlbumFields withViews()
    {
        return withViews(true);
    }

    public AlbumFields withViews(boolean isSelected)
    {
        if (isSelected) this.values.add("views");
        else this.values.remove("views");
        return this;
    }


    /**
     * Returns this typed as AlbumFields rather than RpcParameter, so more withX calls can follow
     * in the same chain.
     */
    public AlbumFields withAll()
    {
        super.applyDefaults();
        return this;
    }

    public AlbumFields withAll(boolean removeFields)
    {
        super.mergeDefaults(removeFields);
        return this;
    }

}
