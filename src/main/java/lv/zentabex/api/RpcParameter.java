/*
 * One named request parameter holding a set of string values, plus defaults that mergeDefaults
 * adds into that set. Both are HashSets, so duplicate values collapse and the order of values in
 * the sent array is not fixed.
 */
package lv.zentabex.api;

import java.util.HashSet;
import java.util.Set;

public class RpcParameter {
	public String key;
	public int flags;
	public Set<String> values = new HashSet<String>();
	public Set<String> defaults = new HashSet<String>();

	public RpcParameter applyDefaults() {
		return mergeDefaults(true);
	}

	public RpcParameter mergeDefaults(boolean overwrite) {
		for (String value : defaults) {
			values.add(value);
		}
		return this;
	}
}
