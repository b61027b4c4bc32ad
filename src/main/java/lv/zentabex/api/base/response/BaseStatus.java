/*
 * Converts an operation status between JSON and fields: "ok" goes into isOk, "errorNr" into
 * errorCode and "error" into errorText. The "_t" check and the reverse mapping in toJson work as
 * in the other base payloads.
 */
package lv.zentabex.api.base.response;

import lv.zentabex.api.RpcPayload;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseStatus extends RpcPayload {

    public String errorText;
    public int errorCode;
    public boolean isOk;
    public boolean skipTypeCheck = false;

    public BaseStatus() {
        code = 217;
        text = "Base__Status";
    }

    public BaseStatus(JSONObject output) throws Exception {
        code = 217;
        text = "Base__Status";
        parse(output);
    }

    public void parse(JSONObject output) throws Exception {
        if (output != null) {
            if (!this.skipTypeCheck) {
                if (output.has("_t"))
                    if (output.optInt("_t") != this.code) {
                        throw new Exception("Undefined type " + this.code + "; Check your API SDK version!!!");
                    }
            }
            // errorText keeps its earlier value when "error" is absent or null, while an absent
            // "errorNr" or "ok" resets to 0 or false.
            if (output.has("error"))
                if (!output.isNull("error")) errorText = output.optString("error", null);

            errorCode = output.optInt("errorNr");
            isOk = output.optBoolean("ok");
        }
    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject output = super.toJson();
        output.put("_t", this.code);
        // A null errorText is left out of the output by org.json.
        output.put("error", errorText);
        output.put("errorNr", errorCode);
        output.put("ok", isOk);
        return output;
    }
}
