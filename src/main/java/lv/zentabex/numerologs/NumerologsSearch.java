package lv.zentabex.numerologs;

import lv.zentabex.api.RpcParameter;

/**
 * Numerologs user search request.<br>
 * Registers `paid`, `pgs` and `users` as its default fields.
 */
public class NumerologsSearch extends RpcParameter {
	/**
	 * Overrides return this typed as NumerologsSearch, so chained calls keep the subclass type.
	 */
	public NumerologsSearch(){
		this.flags = 185;
		this.key = "D\\Numerologs__SearchRe";
		this.defaults.add("paid");
		this.defaults.add("pgs");
		this.defaults.add("users");
	}

	@Override
	public NumerologsSearch applyDefaults() {
		super.applyDefaults();
		return this;
	}
	@Override
	public NumerologsSearch mergeDefaults(boolean override) {
		super.mergeDefaults(override);
		return this;
	}
}
