/*
 * Field selector for a user object, with flags 18, key "Users__User" and seven default field
 * names. Setters toggle hasImage, id, image and title in values; name, type and url have no toggle
 * and are included only via the defaults. UsersUserDefaultResponse builds on this class and routes
 * includeAllFields to its own includeDefaultFields.
 */
package lv.zentabex.api.users.response;

import lv.zentabex.api.RpcParameter;

public class UsersUserResponse extends RpcParameter {
	@Override
	public RpcParameter applyDefaults() {
		// This call is virtual, so on a subclass that overrides includeAllFields, such as
		// UsersUserDefaultResponse, the subclass version runs instead.
		return includeAllFields();
	}
	
	@Override
	public RpcParameter mergeDefaults(boolean keep_merged) {
		return includeAllFields(keep_merged);
	}
	
	public UsersUserResponse() {
		super();
		this.flags = 18;
		this.key = "Users__User";
		defaults.add("hasImage");
		defaults.add("id");
		defaults.add("image");
		defaults.add("name");
		defaults.add("title");
		defaults.add("type");
		defaults.add("url");
	}	

	public UsersUserResponse setHasImage() {
		return setHasImage(true);
	}
	public UsersUserResponse setHasImage(boolean enabled) {
		if (enabled) values.add("hasImage");
		else values.remove("hasImage");
		return this;
	}
	public UsersUserResponse setId() {
		return setId(true);
	}
	public UsersUserResponse setId(boolean enabled) {
		if (enabled) values.add("id");
		else values.remove("id");
		return this;
	}
	public UsersUserResponse setImage() {
		return setImage(true);
	}
	public UsersUserResponse setImage(boolean enabled) {
		if (enabled) values.add("image");
		else values.remove("image");
		return this;
	}
	public UsersUserResponse setTitle() {
		return setTitle(true);
	}
	public UsersUserResponse setTitle(boolean enabled) {
		if (enabled) values.add("title");
		else values.remove("title");
		return this;
	}
	
	public UsersUserResponse includeAllFields() {
		// super.applyDefaults here is the RpcParameter method, not this class's override, so
		// control does not loop back through includeAllFields.
		super.applyDefaults();
		return this;
	}
	
	public UsersUserResponse includeAllFields(boolean keep_merged) {
		super.mergeDefaults(keep_merged);
		return this;
	}
}
