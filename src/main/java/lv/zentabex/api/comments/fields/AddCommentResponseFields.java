/*
 * Describes reply fields under the key "Comments__AddRe" with flags 62 and lists six default field
 * names.
 */
package lv.zentabex.api.comments.fields;

import lv.zentabex.api.RpcParameter;

public class AddCommentResponseFields extends RpcParameter {

    public AddCommentResponseFields() {
        flags = 62;
        key = "Comments__AddRe";
        defaults.add("addPg");
        defaults.add("cid");
        defaults.add("count");
        defaults.add("item");
        defaults.add("pgs");
        defaults.add("users");
    }

    /**
     * Both overrides only narrow the return type, so calls can be chained without a cast.
     */
    @Override
    public AddCommentResponseFields mergeDefaults(boolean flag) {
        super.mergeDefaults(flag);
        return this;
    }

    @Override
    public AddCommentResponseFields applyDefaults() {
        super.applyDefaults();
        return this;
    }
}
