package lv.zentabex.say.events;

import lv.zentabex.api.RpcParameter;

/**
 * Base event
 *
 */
public class EventsBase extends RpcParameter {
    /**
     * Routes through resetBase so that a subclass overriding resetBase also takes over this entry
     * point.
     */
    @Override
    public RpcParameter applyDefaults() {
        return resetBase();
    }

    /**
     * Routed through setEnabledBase for the same reason as applyDefaults.
     */
    @Override
    public RpcParameter mergeDefaults(boolean includeDefaults) {
        return setEnabledBase(includeDefaults);
    }

    public EventsBase(){
        flags = 0xef;
        key = "Say\\Events__Base";

        // "type" is a default field of every event class. Subclass constructors run after this one
        // and add to the list.
        defaults.add("type");
    }

    /**
     * Include in response 'type' field
     *
     * @return Current object
     */
    public EventsBase includeType(){
        return setIncludeType(true);
    }

    /**
     * Include 'type' field
     *
     * @param value Include in response 'type' field
     * @return Current object
     */
    public EventsBase setIncludeType(boolean value){

        if(value)
        {
            values.add("type");
        }
        else
        {
            values.remove("type");
        }

        return this;
    }

    //APPLY DEFAULTS
    /**
     * Get all default fields
     * @return Current object
     */
    public EventsBase resetBase(){
        // This has to be super.applyDefaults, because this.applyDefaults calls resetBase again and
        // would never return.
        super.applyDefaults();

        return this;
    }

    //ENABLED DEFAULTS
    /**
     * Define default state of fields
     * @param include If True, then set all defined fields by default must be included; if False then excluded
     * @return Current object
     */
    public EventsBase setEnabledBase(boolean include){
        // Calls the RpcParameter version directly, because mergeDefaults is overridden to call
        // back into here.
        super.mergeDefaults(include);

        return this;
    }

}
