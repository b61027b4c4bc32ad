/*
 * Extends the user field selector with a larger default set under flags 23 and key
 * "Users__UserDefault". Every path to the defaults (applyDefaults, mergeDefaults and both
 * includeAllFields) is funneled into includeDefaultFields. That method calls the parent's
 * includeAllFields and so ends in RpcParameter's own defaults logic.
 */
package lv.zentabex.api.users.response;

import lv.zentabex.api.RpcParameter;

public class UsersUserDefaultResponse extends UsersUserResponse {
	@Override
	public RpcParameter applyDefaults() {
		return includeDefaultFields();
	}
	
	@Override
	public RpcParameter mergeDefaults(boolean keep_merged) {
		return includeDefaultFields(keep_merged);
	}
	
	@Override
	public UsersUserResponse includeAllFields() {
		return includeDefaultFields();
	}
	
	@Override
	public UsersUserResponse includeAllFields(boolean keep_merged) {
		return includeDefaultFields(keep_merged);
	}
	
	public UsersUserDefaultResponse() {
		// super() first adds the parent's seven defaults and sets flags 18. This body then
		// overwrites flags and key and appends thirteen more names, giving twenty defaults.
		super();
		this.flags = 23;
		this.key = "Users__UserDefault";
		defaults.add("age");
		defaults.add("akname");
		defaults.add("aktitle");
		defaults.add("city");
		defaults.add("commonFriends");
		defaults.add("datname");
		defaults.add("isFavorite");
		defaults.add("isFriend");
		defaults.add("lastSeen");
		defaults.add("lokname");
		defaults.add("online");
		defaults.add("sex");
		defaults.add("surname");
	}	

	public UsersUserDefaultResponse setCity() {
		return setCity(true);
	}
	public UsersUserDefaultResponse setCity(boolean enabled) {
		if (enabled) values.add("city");
		else values.remove("city");
		return this;
	}
	public UsersUserDefaultResponse setFavorite() {
		return setFavorite(true);
	}
	public UsersUserDefaultResponse setFavorite(boolean enabled) {
		// The setter name drops the prefix, but the name toggled is "isFavorite", matching the
		// default added above.
		if (enabled) values.add("isFavorite");
		else values.remove("isFavorite");
		return this;
	}
	
	// Delegates to the parent's implementation directly, bypassing the overrides above
	public UsersUserDefaultResponse includeDefaultFields() {
		// Calling this.includeAllFields here would dispatch back to includeDefaultFields and
		// recurse without end. The super call reaches UsersUserResponse's version, which calls
		// RpcParameter.applyDefaults.
		super.includeAllFields();
		return this;
	}
	
	public UsersUserDefaultResponse includeDefaultFields(boolean keep_merged) {
		super.includeAllFields(keep_merged);
		return this;
	}
}
