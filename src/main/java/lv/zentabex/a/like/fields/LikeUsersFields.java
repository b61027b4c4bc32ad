package lv.zentabex.a.like.fields;

import lv.zentabex.api.RpcParameter;

public class LikeUsersFields extends RpcParameter {
	@Override
	public RpcParameter applyDefaults() {
		return allFields();
	}

	@Override
	public RpcParameter mergeDefaults(boolean defaults) {
		return setAllFields(defaults);
	}

	public LikeUsersFields() {
		// flags and key equal LikeUsersResponse's code 313 and text "Like__UsersRe"; keep them in
		// step.
		this.flags = 313;
		this.key = "Like__UsersRe";
		this.defaults.add("count");
		// "pg" and "pgs" are the keys LikeUsersResponse reads into page and pageCount.
		this.defaults.add("pg");
		this.defaults.add("pgs");
		this.defaults.add("users");
	}
	
	/**
     * Included:
     * - count
     * - pg
     * - pgs
     * - users
     */
    public LikeUsersFields allFields() {
        super.applyDefaults();
        return this;
    }
    /**
     * Included:
     * - count
     * - pg
     * - pgs
     * - users
     *
     * @param setDefault If true, allFields will be included in the default call
     */
    public LikeUsersFields setAllFields(boolean setDefault) {
        super.mergeDefaults(setDefault);
        return this;
    }
}
