package lv.zentabex.say.request;

import lv.zentabex.api.RpcParameter;

public class LinkInfoRequest extends RpcParameter {

    /**
     * All "default" flags for Say__LinkInfo response
     */
    public final static int FLAG_DEFAULT = 0x0000000001EE;
    /**
     * Type: {@link java.lang.String} link HTML
     */
    public final static String FIELD_LINK_HTML = "linkHTML";
    /**
     * Type: {@link java.lang.String} page title
     */
    public final static String FIELD_TITLE = "title";
    /**
     * Type: {@link java.lang.String} link
     */
    public final static String FIELD_LINK = "link";
    /**
     * Type: {@link java.lang.String} link host
     */
    public final static String FIELD_HOST = "host";
    /**
     * Type: {@link java.lang.String} description
     */
    public final static String FIELD_DESCRIPTION = "description";

    /**
     * Constructor for Say__LinkInfo with default flags {@link #FLAG_DEFAULT}
     */
    public LinkInfoRequest() {
        // The key equals the text that LinkInfoResponse sets, which links this request to that
        // response.
        this.flags = LinkInfoRequest.FLAG_DEFAULT;
        this.key = "Say__LinkInfo";

        // These five names are the same keys that LinkInfoResponse.fromJson reads as strings.
        this.defaults.add(FIELD_DESCRIPTION);
        this.defaults.add(FIELD_HOST);
        this.defaults.add(FIELD_LINK);
        this.defaults.add(FIELD_LINK_HTML);
        this.defaults.add(FIELD_TITLE);
    }

    @Override
    public RpcParameter applyDefaults() {
        return finish();
    }

    @Override
    public RpcParameter mergeDefaults(boolean defaults) {
        return finish(defaults);
    }

    /**
     * Goes to super so that the applyDefaults override does not call back into itself.
     */
    public LinkInfoRequest finish() {
        super.applyDefaults();
        return this;
    }

    public LinkInfoRequest finish(boolean defaults) {
        super.mergeDefaults(defaults);
        return this;
    }
}
