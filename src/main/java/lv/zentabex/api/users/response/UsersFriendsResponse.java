/*
 * Chooses which fields of the friends-list reply to request, with flags 29, key "Users__FriendsRe"
 * and defaults "count", "pgs" and "users". Each setter pair toggles one name in values, and the
 * no-argument form means enabled. Calls therefore chain, e.g. new
 * UsersFriendsResponse().setCount().setUsers(false).
 */
package lv.zentabex.api.users.response;

import lv.zentabex.api.RpcParameter;

public class UsersFriendsResponse extends RpcParameter {
	@Override
	public RpcParameter applyDefaults() {
		return includeAllFields();
	}
	
	@Override
	public RpcParameter mergeDefaults(boolean keep_merged) {
		return includeAllFields(keep_merged);
	}
	
	public UsersFriendsResponse() {
		super();
		this.flags = 29;
		this.key = "Users__FriendsRe";
		defaults.add("count");
		defaults.add("pgs");
		defaults.add("users");
	}	

	public UsersFriendsResponse setCount() {
		return setCount(true);
	}
	public UsersFriendsResponse setCount(boolean enabled) {
		// Only the one name is touched here. Removing a name that is not in values leaves it
		// unchanged.
		if (enabled) values.add("count");
		else values.remove("count");
		return this;
	}
	public UsersFriendsResponse setPgs() {
		return setPgs(true);
	}
	public UsersFriendsResponse setPgs(boolean enabled) {
		if (enabled) values.add("pgs");
		else values.remove("pgs");
		return this;
	}
	public UsersFriendsResponse setUsers() {
		return setUsers(true);
	}
	public UsersFriendsResponse setUsers(boolean enabled) {
		if (enabled) values.add("users");
		else values.remove("users");
		return this;
	}
	
	public UsersFriendsResponse includeAllFields() {
		super.applyDefaults();
		return this;
	}
	
	public UsersFriendsResponse includeAllFields(boolean keep_merged) {
		super.mergeDefaults(keep_merged);
		return this;
	}
}
