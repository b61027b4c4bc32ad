package lv.zentabex.say.request;

import lv.zentabex.api.RpcParameter;

public class ItemRequest extends RpcParameter {

    /**
     * All "default" flags for Say__Item response
     */
    public final static int FLAG_DEFAULT = 0x000000000061;
    /**
     * Type: {@link Boolean} Can comment
     */
    public final static String FIELD_CAN_COMMENT = "canComment";
    /**
     * Type: {@link User} User
     */
    public final static String FIELD_USER = "user";
    /**
     * Type: {@link Integer} Recommend count
     */
    public final static String FIELD_REC_COUNT = "recCount";
    /**
     * Type: [{@link Integer}] User ids
     */
    public final static String FIELD_UIDS = "uids";
    /**
     * Type: {@link Boolean} Can like
     */
    public final static String FIELD_CAN_LIKE = "canLike";
    /**
     * Type: {@link Integer} Comment count
     */
    public final static String FIELD_COM_COUNT = "comCount";
    /**
     * Type: {@link Integer} Like count
     */
    public final static String FIELD_LIKE_COUNT = "likeCount";
    /**
     * Type: {@link Integer} Timestamp created
     */
    public final static String FIELD_CREATED = "created";
    /**
     * Type: {@link Integer} Comment id
     */
    public final static String FIELD_COM_ID = "comId";
    /**
     * Type: [{@link SayWith}] is with users
     */
    public final static String FIELD_WITH_USERS = "withUsers";
    /**
     * Type: [{@link SayRecord}] Suggestions
     */
    public final static String FIELD_SUGGESTIONS = "suggestions";
    /**
     * Type: [{@link Integer}]
     */
    public final static String FIELD_PIDS = "pids";
    /**
     * Type: {@link Boolean} Can recommend
     */
    public final static String FIELD_CAN_RECOMMEND = "canRecommend";
    /**
     * Type: {@link SayEvent} Event
     */
    public final static String FIELD_EVENT = "event";
    /**
     * Type: {@link Integer} Say item id
     */
    public final static String FIELD_ID = "id";
    /**
     * Type: {@link Item} Gallery item
     */
    public final static String FIELD_GALLERY_ITEM = "galleryItem";
    /**
     * Type: {@link Integer} Like id
     */
    public final static String FIELD_LIKE_ID = "likeId";
    /**
     * Type: {@link Integer} Comment type
     */
    public final static String FIELD_COM_TYPE = "comType";
    /**
     * Type: {@link Integer} Like type
     */
    public final static String FIELD_LIKE_TYPE = "likeType";
    /**
     * Type: {@link ItemContentResponse} Actual content
     */
    public final static String FIELD_CONTENT = "content";
    /**
     * Type: {@link Boolean} is recommended
     */
    public final static String FIELD_RECOMMENDED = "recommended";
    /**
     * Type: {@link Boolean} Like button is disabled
     */
    public final static String FIELD_HIDE_LIKE = "hideLike";

    /**
     * Constructor for Say__Item with default flags {@link #FLAG_DEFAULT}
     */
    public ItemRequest() {
        // The key equals the text that ItemResponse sets, so this request and ItemResponse
        // describe the same type.
        this.flags = ItemRequest.FLAG_DEFAULT;
        this.key = "Say__Item";

        // All twenty-two FIELD_ constants are listed here in name order. Keep this list in step
        // with the constants when one is added.
        this.defaults.add(FIELD_CAN_COMMENT);
        this.defaults.add(FIELD_CAN_LIKE);
        this.defaults.add(FIELD_CAN_RECOMMEND);
        this.defaults.add(FIELD_COM_COUNT);
        this.defaults.add(FIELD_COM_ID);
        this.defaults.add(FIELD_COM_TYPE);
        this.defaults.add(FIELD_CONTENT);
        this.defaults.add(FIELD_CREATED);
        this.defaults.add(FIELD_EVENT);
        this.defaults.add(FIELD_GALLERY_ITEM);
        this.defaults.add(FIELD_HIDE_LIKE);
        this.defaults.add(FIELD_ID);
        this.defaults.add(FIELD_LIKE_COUNT);
        this.defaults.add(FIELD_LIKE_ID);
        this.defaults.add(FIELD_LIKE_TYPE);
        this.defaults.add(FIELD_PIDS);
        this.defaults.add(FIELD_REC_COUNT);
        this.defaults.add(FIELD_RECOMMENDED);
        this.defaults.add(FIELD_SUGGESTIONS);
        this.defaults.add(FIELD_UIDS);
        this.defaults.add(FIELD_USER);
        this.defaults.add(FIELD_WITH_USERS);
    }

    /**
     * Can comment<br>
     * Enable caused {@link Boolean} in next {@link ItemRequest}:FIELD_CAN_COMMENT
     */
    public ItemRequest enableCanComment() {
        // The enable methods are shorthand for the matching setter called with true.
        return setCanComment(true);
    }

    /**
     * Can comment<br>
     * Enable caused {@link Boolean} in next {@link ItemRequest}:FIELD_CAN_COMMENT
     *
     * @param enabled enabled (true) or disabled (false)
     */
    public ItemRequest setCanComment(boolean enabled) {
        // This changes only values, never defaults, so disabling a field does not remove it from
        // the defaults list.
        if (enabled) {
            this.values.add(FIELD_CAN_COMMENT);
        } else {
            this.values.remove(FIELD_CAN_COMMENT);
        }
        return this;
    }

    /**
     * Can like<br>
     * Enable caused {@link Boolean} in next {@link ItemRequest}:FIELD_CAN_LIKE
     */
    public ItemRequest enableCanLike() {
        // ItemResponse reads canLike with optBoolean, so an absent key reads as false, the same as
        // an explicit false.
        return setCanLike(true);
    }

    /**
     * Can like<br>
     * Enable caused {@link Boolean} in next {@link ItemRequest}:FIELD_CAN_LIKE
     *
     * @param enabled enabled (true) or disabled (false)
     */
    public ItemRequest setCanLike(boolean enabled) {
        if (enabled) {
            this.values.add(FIELD_CAN_LIKE);
        } else {
            this.values.remove(FIELD_CAN_LIKE);
        }
        return this;
    }

    /**
     * Can recommend<br>
     * Enable caused {@link Boolean} in next {@link ItemRequest}:FIELD_CAN_RECOMMEND
     */
    public ItemRequest enableCanRecommend() {
        return setCanRecommend(true);
    }

    /**
     * Can recommend<br>
     * Enable caused {@link Boolean} in next {@link ItemRequest}:FIELD_CAN_RECOMMEND
     *
     * @param enabled enabled (true) or disabled (false)
     */
    public ItemRequest setCanRecommend(boolean enabled) {
        // canRecommend is also read with optBoolean on the response side, so absent and false look
        // the same.
        if (enabled) {
            this.values.add(FIELD_CAN_RECOMMEND);
        } else {
            this.values.remove(FIELD_CAN_RECOMMEND);
        }
        return this;
    }

    /**
     * Comment count<br>
     * Enable caused {@link Integer} in next {@link ItemRequest}:FIELD_COM_COUNT
     */
    public ItemRequest enableComCount() {
        return setComCount(true);
    }

    /**
     * Comment count<br>
     * Enable caused {@link Integer} in next {@link ItemRequest}:FIELD_COM_COUNT
     *
     * @param enabled enabled (true) or disabled (false)
     */
    public ItemRequest setComCount(boolean enabled) {
        // ItemResponse reads comCount with optInt, so a missing value arrives as 0 rather than as
        // an error.
        if (enabled) {
            this.values.add(FIELD_COM_COUNT);
        } else {
            this.values.remove(FIELD_COM_COUNT);
        }
        return this;
    }

    /**
     * Actual content<br>
     * Enable caused {@link ItemContentResponse} in next {@link ItemRequest}:FIELD_CONTENT
     */
    public ItemRequest enableContent() {
        return setContent(true);
    }

    /**
     * Actual content<br>
     * Enable caused {@link ItemContentResponse} in next {@link ItemRequest}:FIELD_CONTENT
     *
     * @param enabled enabled (true) or disabled (false)
     */
    public ItemRequest setContent(boolean enabled) {
        // ItemResponse leaves content null when this key is missing or is JSON null.
        if (enabled) {
            this.values.add(FIELD_CONTENT);
        } else {
            this.values.remove(FIELD_CONTENT);
        }
        return this;
    }

    /**
     * Timestamp created<br>
     * Enable caused {@link Integer} in next {@link ItemRequest}:FIELD_CREATED
     */
    public ItemRequest enableCreated() {
        return setCreated(true);
    }

    /**
     * Timestamp created<br>
     * Enable caused {@link Integer} in next {@link ItemRequest}:FIELD_CREATED
     *
     * @param enabled enabled (true) or disabled (false)
     */
    public ItemRequest setCreated(boolean enabled) {
        // The response reads created with optInt, so an item without this key comes back with
        // created equal to 0.
        if (enabled) {
            this.values.add(FIELD_CREATED);
        } else {
            this.values.remove(FIELD_CREATED);
        }
        return this;
    }

    /**
     * Event<br>
     * Enable caused {@link SayEvent} in next {@link ItemRequest}:FIELD_EVENT
     */
    public ItemRequest enableEvent() {
        return setEvent(true);
    }

    /**
     * Event<br>
     * Enable caused {@link SayEvent} in next {@link ItemRequest}:FIELD_EVENT
     *
     * @param enabled enabled (true) or disabled (false)
     */
    public ItemRequest setEvent(boolean enabled) {
        // The matching response field is built by SayEvent.parseEvent, and only when the key is
        // present and not null.
        if (enabled) {
            this.values.add(FIELD_EVENT);
        } else {
            this.values.remove(FIELD_EVENT);
        }
        return this;
    }

    /**
     * Gallery item<br>
     * Enable caused {@link Item} in next {@link ItemRequest}:FIELD_GALLERY_ITEM
     */
    public ItemRequest setGalleryItem(boolean enabled) {
        // There is no enableGalleryItem shortcut, so call this setter with true instead.
        if (enabled) {
            this.values.add(FIELD_GALLERY_ITEM);
        } else {
            this.values.remove(FIELD_GALLERY_ITEM);
        }
        return this;
    }

    /**
     * Like button is disabled<br>
     * Enable caused {@link Boolean} in next {@link ItemRequest}:FIELD_HIDE_LIKE
     */
    public ItemRequest enableHideLike() {
        return setHideLike(true);
    }

    /**
     * Like button is disabled<br>
     * Enable caused {@link Boolean} in next {@link ItemRequest}:FIELD_HIDE_LIKE
     *
     * @param enabled enabled (true) or disabled (false)
     */
    public ItemRequest setHideLike(boolean enabled) {
        // The response reads hideLike with optBoolean, so a missing key reads as false.
        if (enabled) {
            this.values.add(FIELD_HIDE_LIKE);
        } else {
            this.values.remove(FIELD_HIDE_LIKE);
        }
        return this;
    }

    /**
     * Say item id<br>
     * Enable caused {@link Integer} in next {@link ItemRequest}:FIELD_ID
     */
    public ItemRequest enableId() {
        return setId(true);
    }

    /**
     * Say item id<br>
     * Enable caused {@link Integer} in next {@link ItemRequest}:FIELD_ID
     *
     * @param enabled enabled (true) or disabled (false)
     */
    public ItemRequest setId(boolean enabled) {
        // ItemResponse.id falls back to 0 when this key is missing, so 0 cannot tell an absent id
        // apart from a real one.
        if (enabled) {
            this.values.add(FIELD_ID);
        } else {
            this.values.remove(FIELD_ID);
        }
        return this;
    }

    /**
     * Like count<br>
     * Enable caused {@link Integer} in next {@link ItemRequest}:FIELD_LIKE_COUNT
     */
    public ItemRequest enableLikeCount() {
        return setLikeCount(true);
    }

    /**
     * Like count<br>
     * Enable caused {@link Integer} in next {@link ItemRequest}:FIELD_LIKE_COUNT
     *
     * @param enabled enabled (true) or disabled (false)
     */
    public ItemRequest setLikeCount(boolean enabled) {
        // likeCount, likeId and likeType are all read with optInt on the response side and default
        // to 0.
        if (enabled) {
            this.values.add(FIELD_LIKE_COUNT);
        } else {
            this.values.remove(FIELD_LIKE_COUNT);
        }
        return this;
    }

    /**
     * Like id<br>
     * Enable caused {@link Integer} in next {@link ItemRequest}:FIELD_LIKE_ID
     */
    public ItemRequest enableLikeId() {
        return setLikeId(true);
    }

    /**
     * Like id<br>
     * Enable caused {@link Integer} in next {@link ItemRequest}:FIELD_LIKE_ID
     *
     * @param enabled enabled (true) or disabled (false)
     */
    public ItemRequest setLikeId(boolean enabled) {
        if (enabled) {
            this.values.add(FIELD_LIKE_ID);
        } else {
            this.values.remove(FIELD_LIKE_ID);
        }
        return this;
    }

    /**
     * Like type<br>
     * Enable caused {@link Integer} in next {@link ItemRequest}:FIELD_LIKE_TYPE
     */
    public ItemRequest enableLikeType() {
        return setLikeType(true);
    }

    /**
     * Like type<br>
     * Enable caused {@link Integer} in next {@link ItemRequest}:FIELD_LIKE_TYPE
     *
     * @param enabled enabled (true) or disabled (false)
     */
    public ItemRequest setLikeType(boolean enabled) {
        if (enabled) {
            this.values.add(FIELD_LIKE_TYPE);
        } else {
            this.values.remove(FIELD_LIKE_TYPE);
        }
        return this;
    }

    /**
     * Recommend count<br>
     * Enable caused {@link Integer} in next {@link ItemRequest}:FIELD_REC_COUNT
     */
    public ItemRequest enableRecCount() {
        return setRecCount(true);
    }

    /**
     * Recommend count<br>
     * Enable caused {@link Integer} in next {@link ItemRequest}:FIELD_REC_COUNT
     *
     * @param enabled enabled (true) or disabled (false)
     */
    public ItemRequest setRecCount(boolean enabled) {
        // recCount is read with optInt, so a missing value reads as 0.
        if (enabled) {
            this.values.add(FIELD_REC_COUNT);
        } else {
            this.values.remove(FIELD_REC_COUNT);
        }
        return this;
    }

    /**
     * is recommended<br>
     * Enable caused {@link Boolean} in next {@link ItemRequest}:FIELD_RECOMMENDED
     */
    public ItemRequest enableRecommended() {
        return setRecommended(true);
    }

    /**
     * is recommended<br>
     * Enable caused {@link Boolean} in next {@link ItemRequest}:FIELD_RECOMMENDED
     *
     * @param enabled enabled (true) or disabled (false)
     */
    public ItemRequest setRecommended(boolean enabled) {
        // recommended is read with optBoolean, so a missing value reads as false.
        if (enabled) {
            this.values.add(FIELD_RECOMMENDED);
        } else {
            this.values.remove(FIELD_RECOMMENDED);
        }
        return this;
    }

    /**
     * Suggestions<br>
     * Enable caused [{@link SayRecord}] in next {@link ItemRequest}:FIELD_SUGGESTIONS
     */
    public ItemRequest enableSuggestions() {
        return setSuggestions(true);
    }

    /**
     * Suggestions<br>
     * Enable caused [{@link SayRecord}] in next {@link ItemRequest}:FIELD_SUGGESTIONS
     *
     * @param enabled enabled (true) or disabled (false)
     */
    public ItemRequest setSuggestions(boolean enabled) {
        // ItemResponse appends one SayRecord for each array entry under this key.
        if (enabled) {
            this.values.add(FIELD_SUGGESTIONS);
        } else {
            this.values.remove(FIELD_SUGGESTIONS);
        }
        return this;
    }

    /**
     * User<br>
     * Enable caused {@link User} in next {@link ItemRequest}:FIELD_USER
     */
    public ItemRequest enableUser() {
        return setUser(true);
    }

    /**
     * User<br>
     * Enable caused {@link User} in next {@link ItemRequest}:FIELD_USER
     *
     * @param enabled enabled (true) or disabled (false)
     */
    public ItemRequest setUser(boolean enabled) {
        // The response builds user through User.createFromJson, and only when the key is present
        // and not null.
        if (enabled) {
            this.values.add(FIELD_USER);
        } else {
            this.values.remove(FIELD_USER);
        }
        return this;
    }

    /**
     * is with users<br>
     * Enable caused [{@link SayWith}] in next {@link ItemRequest}:FIELD_WITH_USERS
     */
    public ItemRequest enableWithUsers() {
        return setWithUsers(true);
    }

    /**
     * is with users<br>
     * Enable caused [{@link SayWith}] in next {@link ItemRequest}:FIELD_WITH_USERS
     *
     * @param enabled enabled (true) or disabled (false)
     */
    public ItemRequest setWithUsers(boolean enabled) {
        // Each array entry under this key becomes a SayWith in ItemResponse.withUsers.
        if (enabled) {
            this.values.add(FIELD_WITH_USERS);
        } else {
            this.values.remove(FIELD_WITH_USERS);
        }
        return this;
    }

    /**
     * These overrides only narrow the return type to ItemRequest by delegating to finish.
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
     * Calls super. Calling applyDefaults on this object would come straight back here.
     */
    public ItemRequest finish() {
        super.applyDefaults();
        return this;
    }

    public ItemRequest finish(boolean defaults) {
        super.mergeDefaults(defaults);
        return this;
    }
}
