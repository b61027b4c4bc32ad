package lv.zentabex.say.request;

import lv.zentabex.api.RpcParameter;

public class ItemContentRequest extends RpcParameter {

    /**
     * All "default" flags for Say__ItemContent response
     */
    public final static int FLAG_DEFAULT = 0x000000000082;
    /**
     * Type: [{@link User}] Tagged users
     */
    public final static String FIELD_USERS = "users";
    /**
     * Type: {@link BaseImage} Attached image
     */
    public final static String FIELD_IMAGE = "image";
    /**
     * Type: {@link LinkResponse} Attached link
     */
    public final static String FIELD_LINK = "link";
    /**
     * Type: {@link PlacesItem} Attached place
     */
    public final static String FIELD_PLACE = "place";
    /**
     * Type: {@link java.lang.String} Body text
     */
    public final static String FIELD_TEXT = "text";
    /**
     * Type: {@link LinkInfoResponse} simple link info
     */
    public final static String FIELD_LINK_INFO = "linkInfo";

    /**
     * Constructor for Say__ItemContent with default flags {@link #FLAG_DEFAULT}
     */
    public ItemContentRequest() {
        // The key equals the text that ItemContentResponse sets, which ties this request to that
        // response type.
        this.flags = ItemContentRequest.FLAG_DEFAULT;
        this.key = "Say__ItemContent";

        // Every FIELD_ constant of this class is listed here, so a new field constant must also be
        // added here to be in the defaults list.
        this.defaults.add(FIELD_IMAGE);
        this.defaults.add(FIELD_LINK);
        this.defaults.add(FIELD_LINK_INFO);
        this.defaults.add(FIELD_PLACE);
        // ItemContentResponse stores the value under this key in bodyText, not in its inherited
        // text member.
        this.defaults.add(FIELD_TEXT);
        this.defaults.add(FIELD_USERS);
    }

    /**
     * Attached link<br>
     * Enable caused {@link LinkResponse} in next {@link ItemContentRequest}:FIELD_LINK
     */
    public ItemContentRequest enableLink() {
        return setLink(true);
    }

    /**
     * Attached link<br>
     * Enable caused {@link LinkResponse} in next {@link ItemContentRequest}:FIELD_LINK
     *
     * @param enabled enabled (true) or disabled (false)
     */
    public ItemContentRequest setLink(boolean enabled) {
        // Enabling adds the name to values and disabling removes it. The defaults list is not
        // touched, and each setter returns this so calls can be chained.
        if (enabled) {
            this.values.add(FIELD_LINK);
        } else {
            this.values.remove(FIELD_LINK);
        }
        return this;
    }

    /**
     * simple link info<br>
     * Enable caused {@link LinkInfoResponse} in next {@link ItemContentRequest}:FIELD_LINK_INFO
     */
    public ItemContentRequest enableLinkInfo() {
        return setLinkInfo(true);
    }

    /**
     * simple link info<br>
     * Enable caused {@link LinkInfoResponse} in next {@link ItemContentRequest}:FIELD_LINK_INFO
     *
     * @param enabled enabled (true) or disabled (false)
     */
    public ItemContentRequest setLinkInfo(boolean enabled) {
        if (enabled) {
            this.values.add(FIELD_LINK_INFO);
        } else {
            this.values.remove(FIELD_LINK_INFO);
        }
        return this;
    }

    /**
     * Attached place<br>
     * Enable caused {@link PlacesItem} in next {@link ItemContentRequest}:FIELD_PLACE
     */
    public ItemContentRequest enablePlace() {
        return setPlace(true);
    }

    /**
     * Attached place<br>
     * Enable caused {@link PlacesItem} in next {@link ItemContentRequest}:FIELD_PLACE
     *
     * @param enabled enabled (true) or disabled (false)
     */
    public ItemContentRequest setPlace(boolean enabled) {
        if (enabled) {
            this.values.add(FIELD_PLACE);
        } else {
            this.values.remove(FIELD_PLACE);
        }
        return this;
    }

    /**
     * Both overrides only delegate to finish, so a caller holding an ItemContentRequest gets that
     * type back and can keep chaining.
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
     * This must go through super. A plain applyDefaults call would re-enter this class and loop.
     */
    public ItemContentRequest finish() {
        super.applyDefaults();
        return this;
    }

    public ItemContentRequest finish(boolean defaults) {
        super.mergeDefaults(defaults);
        return this;
    }
}
