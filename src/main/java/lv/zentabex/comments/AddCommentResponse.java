/*
 * Maps a JSON reply about an added comment to public fields and back. The JSON constructor sets
 * the type code and name, then calls parse. parse rejects input whose "_t" differs from the code,
 * then reads counters, one nested CommentItem and a map of User objects with integer keys. toJson
 * writes the same keys on top of whatever the base class returns, so key names in parse and toJson
 * must stay in step.
 */
package lv.zentabex.comments;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import lv.zentabex.api.RpcPayload;
import lv.zentabex.api.users2.User;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Data structure to hold RPC call data.
 * Comments add response.
 */

public class AddCommentResponse extends RpcPayload {
    //region Members
    public int addedPage;
    public int commentId;
    public int count;
    public CommentItem comment;
    public int pages;
    public Map<Integer, User> users = new HashMap<>();
    //endregion

    public boolean skipTypeCheck = false;
    //region constructor

    public AddCommentResponse() {
        this.code = 62;
        this.text = "Comments__AddRe";
    }

    public AddCommentResponse(JSONObject jo) throws Exception {
        this.code = 62;
        this.text = "Comments__AddRe";
        parse(jo);
    }

    //endregion

    //region methods

    public void parse(JSONObject jo) throws Exception {
        if (jo == null)
            return;
        // The check runs only when "_t" is present. The JSON constructor parses before
        // skipTypeCheck can be set, so to skip the check, use the no-arg constructor, set the
        // flag, then call parse.
        if (!skipTypeCheck && jo.has("_t") && (jo.optInt("_t") != code))
            throw new Exception("Undefined type " + code + "; Check your API SDK version!!!");
        this.addedPage = jo.optInt("addPg");
        this.commentId = jo.optInt("cid");
        this.count = jo.optInt("count");
        if (jo.has("item") && !jo.isNull("item"))
            this.comment = new CommentItem(jo.optJSONObject("item"));
        this.pages = jo.optInt("pgs");
        if (jo.has("users") && !jo.isNull("users")) {
            JSONObject userpairs = jo.optJSONObject("users");
            if (userpairs != null) {
                Iterator i = userpairs.keys();
                while (i.hasNext()) {
                    // A non-numeric key makes Integer.parseInt throw NumberFormatException out of
                    // parse. Entries are added to the existing map, so parsing twice into one
                    // object merges both sets.
                    String key = (String) i.next();
                    this.users.put(Integer.parseInt(key), User.createFromJson(userpairs.optJSONObject(key)));
                }
            }
        }
    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject jo = super.toJson();
        jo.put("_t", this.code);
        jo.put("addPg", this.addedPage);
        jo.put("cid", this.commentId);
        jo.put("count", this.count);
        // org.json removes a key that is put with a null value, so a null comment leaves "item"
        // out rather than writing JSON null.
        if (this.comment == null)
            jo.put("item", this.comment);
        else
            jo.put("item", this.comment.toJson());
        jo.put("pgs", this.pages);
        JSONObject userpairs = new JSONObject();
        for (HashMap.Entry<Integer, User> user : this.users.entrySet()) {
            userpairs.put(user.getKey().toString(), user.getValue().toJson());
        }
        jo.put("users", userpairs);
        return jo;
    }

    //endregion
}
