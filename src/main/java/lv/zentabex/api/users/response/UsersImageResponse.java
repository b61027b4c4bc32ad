/*
 * Field selector for a user image, with flags 20, key "Users__Image" and seven default fields from
 * "gm" to "w". Only icon, large and small have toggles; the rest enter values only through the
 * defaults methods. Those methods delegate to RpcParameter and return this for chaining.
 */
package lv.zentabex.api.users.response;

import lv.zentabex.api.RpcParameter;

public class UsersImageResponse extends RpcParameter {
	@Override
	public RpcParameter applyDefaults() {
		return includeAllFields();
	}
	
	@Override
	public RpcParameter mergeDefaults(boolean keep_merged) {
		return includeAllFields(keep_merged);
	}
	
	public UsersImageResponse() {
		super();
		this.flags = 20;
		this.key = "Users__Image";
		// setIcon, setLarge and setSmall use these same strings. Renaming one here means renaming
		// it in its setter too.
		defaults.add("gm");
		defaults.add("h");
		defaults.add("icon");
		defaults.add("large");
		defaults.add("say");
		defaults.add("small");
		defaults.add("w");
	}	

	public UsersImageResponse setIcon() {
		return setIcon(true);
	}
	public UsersImageResponse setIcon(boolean enabled) {
		if (enabled) values.add("icon");
		else values.remove("icon");
		return this;
	}
	public UsersImageResponse setLarge() {
		return setLarge(true);
	}
	public UsersImageResponse setLarge(boolean enabled) {
		if (enabled) values.add("large");
		else values.remove("large");
		return this;
	}
	public UsersImageResponse setSmall() {
		return setSmall(true);
	}
	public UsersImageResponse setSmall(boolean enabled) {
		if (enabled) values.add("small");
		else values.remove("small");
		return this;
	}
	
	public UsersImageResponse includeAllFields() {
		super.applyDefaults();
		return this;
	}
	
	public UsersImageResponse includeAllFields(boolean keep_merged) {
		super.mergeDefaults(keep_merged);
		return this;
	}
}
