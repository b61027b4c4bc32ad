/*
 * Describes which fields of the Say__GetRecommendsRe response to request. The constructor sets the
 * default flag word, the type key and the four default field names. finish, and the overridden
 * applyDefaults and mergeDefaults, reach RpcParameter's versions and return this typed object so
 * calls can be chained.
 */
package lv.zentabex.say.request;

import lv.zentabex.api.RpcParameter;

public class GetRecommendsFields extends RpcParameter {

    /**
     * All "default" flags for Say__GetRecommendsRe response
     */
    public final static int FLAG_DEFAULT = 0x00000000013B;
    /**
     * Says which users recommended this item
     */
    public final static String FIELD_USERS = "users";
    /**
     * Total records found
     */
    public final static String FIELD_COUNT = "count";
    /**
     * Both names are in the defaults list, like the two fields above.
     */
    public final static String FIELD_PG = "pg";
    public final static String FIELD_PG_S = "pgs";

    /**
     * Constructor for Say__GetRecommendsRe with default flags {@link #FLAG_DEFAULT}
     */
    public GetRecommendsFields() {
        // The key equals the text that GetRecommendsResponse sets, so these fields and that
        // response name the same type.
        this.flags = GetRecommendsFields.FLAG_DEFAULT;
        this.key = "Say__GetRecommendsRe";

        // Each name added here is also a key that GetRecommendsResponse.fromJson reads.
        this.defaults.add(FIELD_COUNT);
        this.defaults.add(FIELD_PG);
        this.defaults.add(FIELD_PG_S);
        this.defaults.add(FIELD_USERS);
    }

    /**
     * Overridden so that a caller holding this as an RpcParameter still reaches
     * super.applyDefaults through finish and gets the same object back.
     */
    @Override
    public RpcParameter applyDefaults() {
        return finish();
    }

    @Override
    public RpcParameter mergeDefaults(boolean defaults) {
        return finish(defaults);
    }

    /**
     * Calls super directly, because calling applyDefaults on this object would go back into finish
     * and recurse without end.
     */
    public GetRecommendsFields finish() {
        super.applyDefaults();
        return this;
    }

    /**
     * Works like finish(), but for mergeDefaults; the boolean goes to RpcParameter unchanged.
     */
    public GetRecommendsFields finish(boolean defaults) {
        super.mergeDefaults(defaults);
        return this;
    }
}
