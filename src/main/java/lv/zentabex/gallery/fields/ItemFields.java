/*
 * Gallery item attribute selection, the largest name list among these field classes. The
 * constructor sets flags and key and fills defaults with every item attribute name. A small subset
 * of names can be toggled singly in values through withX(boolean), with no-argument shortcuts that
 * pass true. withAll applies or merges the whole list via the base class. Every selector returns
 * this, so a request can build its selection in one chained expression.
 */
package lv.zentabex.gallery.fields;

import lv.zentabex.api.RpcParameter;

public class ItemFields extends RpcParameter
{
    public ItemFields()
    {
        super();

        this.flags = 70;
        this.key = "Gallery__Item";

        // Only album, canDelete, canDownload, created, description, descriptionPlain, id, image,
        // sayItem, shortLink and uid have setters. Every other name here is selected only through
        // withAll.
        this.defaults.add("aid");
        this.defaults.add("album");
        this.defaults.add("canDelete");
        this.defaults.add("canDownload");
        this.defaults.add("canEdit");
        this.defaults.add("canSelectUsers");
        this.defaults.add("canSetAsCover");
        this.defaults.add("canSetAsProfile");
        this.defaults.add("canShowCreator");
        this.defaults.add("comments");
        this.defaults.add("cover");
        this.defaults.add("created");
        this.defaults.add("creator");
        this.defaults.add("creatorUser");
        this.defaults.add("deleted");
        this.defaults.add("deleteUser");
        this.defaults.add("description");
        this.defaults.add("descriptionEdit");
        this.defaults.add("descriptionPlain");
        this.defaults.add("embed");
        this.defaults.add("galleryAd");
        this.defaults.add("galleryAdTitle");
        this.defaults.add("galleryAppHash");
        this.defaults.add("gif");
        this.defaults.add("hLarge");
        this.defaults.add("href");
        this.defaults.add("id");
        this.defaults.add("image");
        this.defaults.add("index");
        this.defaults.add("like");
        this.defaults.add("nextImage");
        this.defaults.add("place");
        this.defaults.add("rate");
        this.defaults.add("rateCount");
        this.defaults.add("sayItem");
        this.defaults.add("selectedUserCount");
        this.defaults.add("selectedUsers");
        this.defaults.add("shortLink");
        this.defaults.add("type");
        this.defaults.add("uid");
        this.defaults.add("user");
        this.defaults.add("video");
        this.defaults.add("views");
        this.defaults.add("withUsers");
        this.defaults.add("wLarge");
    }

    /**
     * Goes through withAll, which calls super.applyDefaults. This keeps the ItemFields return type
     * and avoids calling back into this override.
     */
    @Override
    public RpcParameter applyDefaults()
    {
        return withAll();
    }

    /**
     * removeFields is handed unchanged to the base mergeDefaults.
     */
    @Override
    public RpcParameter mergeDefaults(boolean removeFields)
    {
        return withAll(removeFields);
    }


    /**
     * Shortcut for withAlbum(true), the same pattern as the other no-argument selectors.
     */
    public ItemFields withAlbum()
    {
        return withAlbum(true);
    }

    /**
     * Adds "album" to values when isSelected is true and removes it when false. For example,
     * withAlbum().withAlbum(false) ends with album not selected.
     */
    public ItemFields withAlbum(boolean isSelected)
    {
        if (isSelected) this.values.add("album");
        else this.values.remove("album");
        return this;
    }

    public ItemFields withCanDelete()
    {
        return withCanDelete(true);
    }

    public ItemFields withCanDelete(boolean isSelected)
    {
        if (isSelected) this.values.add("canDelete");
        else this.values.remove("canDelete");
        return this;
    }

    public ItemFields withCanDownload()
    {
        return withCanDownload(true);
    }

    public ItemFields withCanDownload(boolean isSelected)
    {
        if (isSelected) this.values.add("canDownload");
        else this.values.remove("canDownload");
        return this;
    }

    public ItemFields withCreated()
    {
        return withCreated(true);
    }

    public ItemFields withCreated(boolean isSelected)
    {
        if (isSelected) this.values.add("created");
        else this.values.remove("created");
        return this;
    }

    public ItemFields withDescription()
    {
        return withDescription(true);
    }

    public ItemFields withDescription(boolean isSelected)
    {
        if (isSelected) this.values.add("description");
        else this.values.remove("description");
        return this;
    }

    public ItemFields withDescriptionPlain()
    {
        return withDescriptionPlain(true);
    }

    public ItemFields withDescriptionPlain(boolean isSelected)
    {
        if (isSelected) this.values.add("descriptionPlain");
        else this.values.remove("descriptionPlain");
        return this;
    }

    public ItemFields withId()
    {
        return withId(true);
    }

    public ItemFields withId(boolean isSelected)
    {
        if (isSelected) this.values.add("id");
        else this.values.remove("id");
        return this;
    }

    public ItemFields withImage()
    {
        return withImage(true);
    }

    public ItemFields withImage(boolean isSelected)
    {
        if (isSelected) this.values.add("image");
        else this.values.remove("image");
        return this;
    }

    /**
     * Only the boolean form exists for this name, so callers write withSayItem(true) to select it.
     */
    public ItemFields withSayItem(boolean isSelected)
    {
        if (isSelected) this.values.add("sayItem");
        else this.values.remove("sayItem");
        return this;
    }

    public ItemFields withShortLink()
    {
        return withShortLink(true);
    }

    public ItemFields withShortLink(boolean isSelected)
    {
        if (isSelected) this.values.add("shortLink");
        else this.values.remove("shortLink");
        return this;
    }

    public ItemFields withUid()
    {
        return withUid(true);
    }

    public ItemFields withUid(boolean isSelected)
    {
        if (isSelected) this.values.add("uid");
        else this.values.remove("uid");
        return this;
    }


    /**
     * Returns this typed as ItemFields, so item-specific selectors can still be chained after it.
     */
    public ItemFields withAll()
    {
        super.applyDefaults();
        return this;
    }

    public ItemFields withAll(boolean removeFields)
    {
        super.mergeDefaults(removeFields);
        return this;
    }

}
