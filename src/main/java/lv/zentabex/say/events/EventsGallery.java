package lv.zentabex.say.events;

import lv.zentabex.api.RpcParameter;

/**
 * Gallery event
 *
 */
public class EventsGallery extends EventsBase {
    @Override
    public RpcParameter applyDefaults() {
        return resetGallery();
    }

    @Override
    public RpcParameter mergeDefaults(boolean includeDefaults) {
        return setEnabledGallery(includeDefaults);
    }

    /**
     * Calls from EventsBase land in resetGallery, which reaches RpcParameter through
     * super.resetBase.
     */
    @Override
    public EventsBase resetBase() {
        return resetGallery();
    }

    /**
     * Same redirection for enabling defaults.
     */
    @Override
    public EventsBase setEnabledBase(boolean include) {
        return setEnabledGallery(include);
    }

    /**
     * EventsBase's constructor runs first. Its flags and key are overwritten here, and "type"
     * stays in defaults, so the defaults are type, album and mosaicItems.
     */
    public EventsGallery(){
        flags = 0xf0;
        key = "Say\\Events__Gallery";

        defaults.add("album");

        defaults.add("mosaicItems");
    }

    /**
     * Include in response 'album' field
     *
     * @return Current object
     */
    public EventsGallery includeAlbum(){
        return setIncludeAlbum(true);
    }

    /**
     * Include 'album' field
     *
     * @param value Include in response 'album' field
     * @return Current object
     */
    public EventsGallery setIncludeAlbum(boolean value){

        if(value)
        {
            values.add("album");
        }
        else
        {
            values.remove("album");
        }

        return this;
    }

    /**
     * Include in response 'mosaicItems' field
     *
     * @return Current object
     */
    public EventsGallery includeMosaic(){
        // The field name on the wire is "mosaicItems".
        return setIncludeMosaic(true);
    }

    /**
     * Include 'mosaicItems' field
     *
     * @param value Include in response 'mosaicItems' field
     * @return Current object
     */
    public EventsGallery setIncludeMosaic(boolean value){

        if(value)
        {
            values.add("mosaicItems");
        }
        else
        {
            values.remove("mosaicItems");
        }

        return this;
    }

    //APPLY DEFAULTS
    /**
     * Get all default fields
     * @return Current object
     */
    public EventsGallery resetGallery(){
        // Must be super.resetBase, because this.resetBase is overridden to call resetGallery and
        // would recurse endlessly.
        super.resetBase();

        return this;
    }

    //ENABLED DEFAULTS
    /**
     * Define default state of fields
     * @param include If True, then set all defined fields by default must be included; if False then excluded
     * @return Current object
     */
    public EventsGallery setEnabledGallery(boolean include){
        // Must go to super, because setEnabledBase is overridden to come back here.
        super.setEnabledBase(include);

        return this;
    }

}
