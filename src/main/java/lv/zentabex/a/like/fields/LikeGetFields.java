package lv.zentabex.a.like.fields;

import lv.zentabex.api.RpcParameter;

public class LikeGetFields extends RpcParameter {
	@Override
	public RpcParameter applyDefaults() {
		// Both overrides route to allFields and setAllFields, which call the base versions and
		// return this.
		return allFields();
	}

	@Override
	public RpcParameter mergeDefaults(boolean defaults) {
		return setAllFields(defaults);
	}

	public LikeGetFields() {
		// flags and key equal LikeGetResponse's code 81 and text "Like__GetRe"; change them
		// together.
		this.flags = 81;
		this.key = "Like__GetRe";
		// These names must match the keys LikeGetResponse.parse reads.
		defaults.add("canLike");
		defaults.add("count");
		defaults.add("id");
		defaults.add("liked");
		defaults.add("type");
		defaults.add("users");
		defaults.add("wannaFollow");
	}
	
	/**
     * Included:
     * - canLike
     * - count
     * - id
     * - liked
     * - type
     * - users
     * - wannaFollow
     */
    public LikeGetFields allFields() {
        super.applyDefaults();
        return this;
    }
    /**
     * Included:
     * - canLike
     * - count
     * - id
     * - liked
     * - type
     * - users
     * - wannaFollow
     *
     * @param setDefault If true, allFields will be included in the default call
     */
    public LikeGetFields setAllFields(boolean setDefault) {
        super.mergeDefaults(setDefault);
        return this;
    }
}
