package lv.zentabex.say.request;

import lv.zentabex.api.RpcParameter;

public class RecRequest extends RpcParameter {

    /**
     * All "default" flags for Say__Rec response
     */
    public final static int FLAG_DEFAULT = 0x00000000006D;
    /**
     * Type: {@link Integer} User id
     */
    public final static String FIELD_UID = "uid";
    /**
     * Type: {@link Integer} Id
     */
    public final static String FIELD_ID = "id";
    /**
     * Type: {@link Integer} timestamp created
     */
    public final static String FIELD_CREATED = "created";
    /**
     * Type: {@link User} User
     */
    public final static String FIELD_USER = "user";
    /**
     * Type: {@link Boolean} rec exists
     */
    public final static String FIELD_EXISTS = "exists";

    /**
     * Constructor for Say__Rec with default flags {@link #FLAG_DEFAULT}
     */
    public RecRequest() {
        // flags and key are set first, then the defaults list is filled with field names.
        this.flags = RecRequest.FLAG_DEFAULT;
        this.key = "Say__Rec";

        // Every FIELD_ constant of this class is listed. A new constant must also be added here to
        // be in the defaults list.
        this.defaults.add(FIELD_CREATED);
        this.defaults.add(FIELD_EXISTS);
        this.defaults.add(FIELD_ID);
        this.defaults.add(FIELD_UID);
        this.defaults.add(FIELD_USER);
    }

    /**
     * The overrides only narrow the return type to RecRequest by going through finish.
     */
    @Override
    public RpcParameter applyDefaults() {
        return finish();
    }

    @Override
    public RpcParameter mergeDefaults(boolean defaults) {
        return finish(defaults);
    }

    /**
     * Calls super, because calling applyDefaults on this object would loop back here.
     */
    public RecRequest finish() {
        super.applyDefaults();
        return this;
    }

    public RecRequest finish(boolean defaults) {
        super.mergeDefaults(defaults);
        return this;
    }
}
