/*
 * Represents a rated user picture as public fields and converts it from and to org.json objects.
 * parse reads scalar keys with opt defaults, builds a BaseImage from "image" and a RateVoter for
 * each element of "voters". toJson writes the fields back with a "_t" tag taken from code. Each
 * RateVoter may hold a PictureRating under "picture", so parsing follows that nesting as deep as
 * the JSON goes.
 */
package lv.zentabex.rate;

import java.util.ArrayList;
import java.util.List;

import lv.zentabex.api.RpcPayload;
import lv.zentabex.api.base.response.BaseImage;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * User picture data
 */
public class PictureRating extends RpcPayload {

    /**
     * True if can be voted for
     */
    public boolean canVote;

    /**
     * Time when picture was added
     */
    public int created;

    /**
     * Description text
     */
    public String description;

    /**
     * Identificator of photo
     */
    public int pictureId;

    /**
     * Photo data
     */
    public BaseImage image;

    /**
     * True if currently is in spotlight
     */
    public boolean inSpotlight;

    /**
     * Last week flag
     */
    public boolean isLastWeek;

    /**
     * Place in rank
     */
    public int place;

    /**
     * Spotlight time
     */
    public int spotlightTime;

    /**
     * Image URL
     */
    public String url;

    /**
     * Voters info
     */
    public List<RateVoter> voters = new ArrayList<>();

    /**
     * Amount of votes
     */
    public int votes;

    /**
     * Only takes effect when set before an explicit parse on an object made with the no-argument
     * constructor; the JSON constructor parses at once with the check on.
     */
    public boolean skipTypeCheck = false;

    public PictureRating(){
        code = 341;
        text = "Rate__Picture";
    }

    public PictureRating(JSONObject json) throws Exception {
        code = 341;
        text = "Rate__Picture";
        parse(json);
    }

    public void parse(JSONObject json) throws Exception {
        if(json == null) return;

        // A missing "_t" is accepted. A present one that differs from code throws before any field
        // is set, leaving only the defaults.
        if((!skipTypeCheck && json.has("_t")) && json.optInt("_t") != code){
            throw new Exception("Undefined type "+code+"; Check your API SDK version!!!");
        }

        this.canVote = json.optBoolean("canVote");

        this.created = json.optInt("created");

        if(json.has("description") && !json.isNull("description")){
            this.description = json.optString("description", null);
        }

        // pictureId is read from and written to the key "id".
        this.pictureId = json.optInt("id");

        if(json.has("image") && !json.isNull("image")){
            this.image = new BaseImage(json.optJSONObject("image"));
        }

        this.inSpotlight = json.optBoolean("inSpotlight");

        this.isLastWeek = json.optBoolean("isLastWeek");

        this.place = json.optInt("place");

        this.spotlightTime = json.optInt("spotlightTime");

        if(json.has("url") && !json.isNull("url")){
            this.url = json.optString("url", null);
        }

        // Voters are appended to the list, so repeated parse calls on one object add to the
        // earlier entries.
        if(json.has("voters") && !json.isNull("voters")){
            JSONArray array = json.optJSONArray("voters");
            if(array != null) {
                for(int i = 0; i < array.length(); i++){
                    this.voters.add(new RateVoter(array.optJSONObject(i)));
                }
            }
        }

        this.votes = json.optInt("votes");
    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject json = super.toJson();

        json.put("_t", code);

        json.put("canVote", this.canVote);

        json.put("created", this.created);

        json.put("description", this.description);

        json.put("id", this.pictureId);

        // org.json's put with null removes the key, so a missing image is left out of the output.
        if(this.image == null){
            json.put("image", this.image);
        } else {
            json.put("image", this.image.toJson());
        }

        json.put("inSpotlight", this.inSpotlight);

        json.put("isLastWeek", this.isLastWeek);

        json.put("place", this.place);

        json.put("spotlightTime", this.spotlightTime);

        json.put("url", this.url);

        // Each voter is serialized with its own toJson, which includes any nested picture it
        // holds.
        JSONArray array_voters = new JSONArray();
        for(RateVoter item:this.voters){
            array_voters.put(item.toJson());
        }
        json.put("voters", array_voters);

        json.put("votes", this.votes);

        return json;
    }
}
