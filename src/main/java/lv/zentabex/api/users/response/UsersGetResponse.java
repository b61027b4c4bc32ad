/*
 * Field selector for the get-users reply, with flags 26, key "Users__GetRe" and the single default
 * field "users". It has no setters, so fields are chosen only through includeAllFields or the
 * inherited defaults methods.
 */
package lv.zentabex.api.users.response;

import lv.zentabex.api.RpcParameter;

public class UsersGetResponse extends RpcParameter {
	@Override
	public RpcParameter applyDefaults() {
		return includeAllFields();
	}
	
	@Override
	public RpcParameter mergeDefaults(boolean keep_merged) {
		return includeAllFields(keep_merged);
	}
	
	public UsersGetResponse() {
		super();
		this.flags = 26;
		this.key = "Users__GetRe";
		defaults.add("users");
	}	

	
	public UsersGetResponse includeAllFields() {
		super.applyDefaults();
		return this;
	}
	
	public UsersGetResponse includeAllFields(boolean keep_merged) {
		super.mergeDefaults(keep_merged);
		return this;
	}
}
