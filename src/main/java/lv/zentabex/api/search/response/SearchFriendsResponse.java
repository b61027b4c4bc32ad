/*
 * Selects which fields of the friend-search reply to request. Its flags 321 and key
 * "Search__FriendsRe" match SearchFriendsData, and its defaults list that class's four wire keys.
 * Only users has its own toggle; the others come in through the defaults.
 */
package lv.zentabex.api.search.response;

import lv.zentabex.api.RpcParameter;

public class SearchFriendsResponse extends RpcParameter {
	@Override
	public RpcParameter applyDefaults() {
		return includeAllFields();
	}
	
	@Override
	public RpcParameter mergeDefaults(boolean keep_merged) {
		return includeAllFields(keep_merged);
	}
	
	public SearchFriendsResponse() {
		super();
		this.flags = 321;
		this.key = "Search__FriendsRe";
		defaults.add("count");
		defaults.add("hasPhone");
		defaults.add("pgs");
		defaults.add("users");
	}	

	public SearchFriendsResponse setUsers() {
		return setUsers(true);
	}
	public SearchFriendsResponse setUsers(boolean enabled) {
		if (enabled) values.add("users");
		else values.remove("users");
		return this;
	}
	public SearchFriendsResponse includeAllFields() {
		super.applyDefaults();
		return this;
	}
	
	public SearchFriendsResponse includeAllFields(boolean keep_merged) {
		super.mergeDefaults(keep_merged);
		return this;
	}
}
