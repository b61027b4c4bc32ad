package lv.zentabex.say.events;

import lv.zentabex.api.RpcParameter;

/**
 * Picture post event
 *
 */
public class EventsSayPic extends EventsBase {
    @Override
    public RpcParameter applyDefaults() {
        return resetSayPic();
    }

    @Override
    public RpcParameter mergeDefaults(boolean includeDefaults) {
        return setEnabledSayPic(includeDefaults);
    }

    /**
     * Redirects the EventsBase reset into resetSayPic, so each entry point resets the same way.
     */
    @Override
    public EventsBase resetBase() {
        return resetSayPic();
    }

    @Override
    public EventsBase setEnabledBase(boolean include) {
        return setEnabledSayPic(include);
    }

    /**
     * The base constructor runs first and adds "type". Here flags and key replace its values,
     * leaving the defaults as type and item.
     */
    public EventsSayPic(){
        flags = 0xfb;
        key = "Say\\Events__SayPic";

        defaults.add("item");
    }

    /**
     * Include in response 'item' field
     *
     * @return Current object
     */
    public EventsSayPic includeItem(){
        return setIncludeItem(true);
    }

    /**
     * Include 'item' field
     *
     * @param value Include in response 'item' field
     * @return Current object
     */
    public EventsSayPic setIncludeItem(boolean value){

        if(value)
        {
            values.add("item");
        }
        else
        {
            values.remove("item");
        }

        return this;
    }

    //APPLY DEFAULTS
    /**
     * Get all default fields
     * @return Current object
     */
    public EventsSayPic resetSayPic(){
        // Must call super.resetBase, because this.resetBase is overridden to call resetSayPic.
        super.resetBase();

        return this;
    }

    //ENABLED DEFAULTS
    /**
     * Define default state of fields
     * @param include If True, then set all defined fields by default must be included; if False then excluded
     * @return Current object
     */
    public EventsSayPic setEnabledSayPic(boolean include){
        // Must call super, because the overridden setEnabledBase would loop back here.
        super.setEnabledBase(include);

        return this;
    }

}
