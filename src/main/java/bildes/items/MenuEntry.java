/*
 * Holds one menu entry's id, title and icon name, and converts it to and from a JSON object with
 * the keys "id", "title" and "icon".
 */
package bildes.items;

import org.json.JSONException;
import org.json.JSONObject;

public class MenuEntry {
    public int id;
    public String title;
    public String icon;

    /**
     * Missing keys do not throw: optInt gives 0 and optString gives an empty string.
     */
    public MenuEntry(JSONObject obj) {
        id = obj.optInt("id");
        title = obj.optString("title");
        icon = obj.optString("icon");
    }

    public MenuEntry(int id, String title, String icon) {
        this.id = id;
        this.title = title;
        this.icon = icon;
    }

    public JSONObject toJson() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("id", id)
                    .put("title", title)
                    .put("icon", icon);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj;
    }

}
