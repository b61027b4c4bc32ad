package lv.zentabex.say.request;

import lv.zentabex.api.RpcParameter;

public class WithRequest extends RpcParameter {

    /**
     * All "default" flags for Say__With response
     */
    public final static int FLAG_DEFAULT = 0x00000000007F;
    /**
     * Type: {@link java.lang.String} Link
     */
    public final static String FIELD_LINK = "link";
    /**
     * Type: {@link User} User
     */
    public final static String FIELD_USER = "user";
    /**
     * Type: {@link java.lang.String} Title
     */
    public final static String FIELD_TITLE = "title";
    /**
     * Type: {@link java.lang.Integer} User id
     */
    public final static String FIELD_UID = "uid";

    /**
     * Constructor for Say__With with default flags {@link #FLAG_DEFAULT}
     */
    public WithRequest() {
        // flags and key are set first, then the defaults list is filled with all four field names.
        this.flags = WithRequest.FLAG_DEFAULT;
        this.key = "Say__With";

        // Only FIELD_TITLE and FIELD_UID have setters in this class.
        this.defaults.add(FIELD_LINK);
        this.defaults.add(FIELD_TITLE);
        this.defaults.add(FIELD_UID);
        this.defaults.add(FIELD_USER);
    }

    /**
     * Title<br>
     * Enable caused {@link java.lang.String} in next {@link WithRequest}:FIELD_TITLE
     */
    public WithRequest enableTitle() {
        return setTitle(true);
    }

    /**
     * Title<br>
     * Enable caused {@link java.lang.String} in next {@link WithRequest}:FIELD_TITLE
     *
     * @param enabled enabled (true) or disabled (false)
     */
    public WithRequest setTitle(boolean enabled) {
        // Adds or removes the name in values only. defaults is not changed, so this cannot drop
        // FIELD_TITLE from the defaults list.
        if (enabled) {
            this.values.add(FIELD_TITLE);
        } else {
            this.values.remove(FIELD_TITLE);
        }
        return this;
    }

    /**
     * User id<br>
     * Enable caused {@link java.lang.Integer} in next {@link WithRequest}:FIELD_UID
     */
    public WithRequest enableUid() {
        return setUid(true);
    }

    /**
     * User id<br>
     * Enable caused {@link java.lang.Integer} in next {@link WithRequest}:FIELD_UID
     *
     * @param enabled enabled (true) or disabled (false)
     */
    public WithRequest setUid(boolean enabled) {
        if (enabled) {
            this.values.add(FIELD_UID);
        } else {
            this.values.remove(FIELD_UID);
        }
        return this;
    }

    /**
     * The overrides delegate to finish so that chained calls keep the WithRequest type.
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
     * Calls super, because calling applyDefaults on this object would recurse through finish.
     */
    public WithRequest finish() {
        super.applyDefaults();
        return this;
    }

    public WithRequest finish(boolean defaults) {
        super.mergeDefaults(defaults);
        return this;
    }
}
