/*
 * Feed reply: a fullPage flag plus a list of ItemResponse entries. parse checks the "_t" code,
 * reads fullPg, and appends one ItemResponse per element of "items". toJson writes the same keys
 * back, so a parsed object can be re-serialised.
 */
package lv.zentabex.gallery.response;

import java.util.ArrayList;
import java.util.List;

import lv.zentabex.api.RpcPayload;
import lv.zentabex.api.say.ItemResponse;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FeedResponse extends RpcPayload
{
    public boolean fullPage;
    public List<ItemResponse> items;
    /**
     * Set to true after building with the no-argument constructor and before calling parse to skip
     * the "_t" check. The JSON constructor calls parse before any caller can change this, so that
     * path always checks.
     */
    public boolean skipTypeCheck = false;

    public FeedResponse()
    {
        super();

        // The list must exist before parse runs, because parse appends to it rather than replacing
        // it.
        this.items = new ArrayList<ItemResponse>();
        this.code = 241;
        this.text = "Gallery\\App__Feed";
    }

    public FeedResponse(JSONObject json) throws Exception
    {
        super();

        this.items = new ArrayList<ItemResponse>();
        this.code = 241;
        this.text = "Gallery\\App__Feed";
        // Any exception from parse, such as a type mismatch, escapes the constructor.
        parse(json);
    }

    public void parse(JSONObject json) throws Exception
    {
        if (json == null) return;

        // A missing "_t" passes. A present one must equal code: {"_t":241} passes and {"_t":240}
        // throws. A non-numeric value reads as 0 and also throws.
        if (!skipTypeCheck)
        {
            if (json.has("_t"))
            {
                if (json.optInt("_t") != code)
                {
                    throw new Exception("Undefined type " + code + "; Check your API SDK version!!!");
                }
            }
        }

        // Missing or non-boolean fullPg gives false.
        fullPage = json.optBoolean("fullPg");

        if (json.has("items") && !json.isNull("items"))
        {
            JSONArray items = json.optJSONArray("items");
            if (items != null)
            {
                // Entries are appended, so calling parse twice on one instance keeps the first
                // call's items and adds the second's.
                for (int i = 0; i < items.length(); i++)
                {
                    this.items.add(new ItemResponse(items.optJSONObject(i)));
                }
            }
        }
    }

    @Override
    public JSONObject toJson () throws JSONException
    {
        JSONObject result = super.toJson();
        result.put("_t", code);

        result.put("fullPg", fullPage);

        // A fresh array is built on each call from the current items list.
        JSONArray items = new JSONArray();

        for (ItemResponse el: this.items)
        {
            items.put(el.toJson());
        }

        result.put("items", items);

        return result;
    }

}
