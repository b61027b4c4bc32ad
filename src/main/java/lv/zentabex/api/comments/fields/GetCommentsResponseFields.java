/*
 * Describes reply fields under "Comments__GetRe" with flags 33, defaulting to "count", "items",
 * "pgs" and "users".
 */
package lv.zentabex.api.comments.fields;

import lv.zentabex.api.RpcParameter;

public class GetCommentsResponseFields extends RpcParameter {

    public GetCommentsResponseFields() {
        flags = 33;
        key = "Comments__GetRe";
        defaults.add("count");
        defaults.add("items");
        defaults.add("pgs");
        defaults.add("users");
    }

    /**
     * Returns this with the narrowed type so chains stay typed.
     */
    @Override
    public GetCommentsResponseFields mergeDefaults(boolean flag) {
        super.mergeDefaults(flag);
        return this;
    }

    @Override
    public GetCommentsResponseFields applyDefaults() {
        super.applyDefaults();
        return this;
    }
}
