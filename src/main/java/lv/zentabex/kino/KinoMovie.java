/*
 * Converts a movie record with nested parts between JSON and fields: readFrom reads the scalar
 * keys and builds KinoActor, KinoCinema, KinoGenre and BaseImage objects for the "actors",
 * "cinemas", "genres" and "gallery" arrays and for the "cover" and "picture" objects, while toJson
 * writes the same keys back by calling each nested object's toJson. Nested actor, cinema and genre
 * objects run their own "_t" checks, so a mismatch in any of them stops the whole read. The four
 * lists start empty and readFrom appends to them.
 */
package lv.zentabex.kino;

import java.util.ArrayList;
import java.util.List;

import lv.zentabex.api.RpcPayload;
import lv.zentabex.api.base.response.BaseImage;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class KinoMovie extends RpcPayload {
  public boolean skipTypeCheck = false;

  public List<KinoActor> actors = new ArrayList<KinoActor>();
  public int actualRating;
  public List<KinoCinema> cinemas = new ArrayList<KinoCinema>();
  public int comments;
  public BaseImage cover;
  public String description;
  public String descriptionPlain;
  public List<BaseImage> gallery = new ArrayList<BaseImage>();
  public List<KinoGenre> genres = new ArrayList<KinoGenre>();
  public boolean hasSeen;
  public int hasVoted;
  public int id;
  public float imdbRating;
  public String imdbUrl;
  /**
   * Read and written as a string, not a boolean.
   */
  public String isCurrent;
  public boolean isUpcoming;
  public int likes;
  public BaseImage picture;
  public int pictureCount;
  public int post;
  public String productionDate;
  public int productionDateReadable;
  public float rating;
  public boolean recommended;
  public String title;
  public String titleOriginal;
  public boolean tmdbTrailer;
  public int totalRating;
  public String trailer;
  public String url;
  public int views;
  public int votes;
  public boolean wantsToSee;
  public int year;

  /**
   * Init.
   */
  public KinoMovie() {
    code = 424;
    text = "Kino__Movie";
  }

  public KinoMovie(JSONObject jo) throws Exception {
    code = 424;
    text = "Kino__Movie";
    readFrom(jo);
  }

  public void readFrom(JSONObject jo) throws Exception {
    // A null input returns before the type check, leaving every field and list as it was.
    if (jo == null) {
      return;
    }
    if (!skipTypeCheck && jo.has("_t")) {
      if (jo.optInt("_t") != code) {
        throw new Exception("Undefined type " + code
            + "; Check your API SDK version!!!");
      }
    }
    if (jo.has("actors") && !jo.isNull("actors")) {
      JSONArray ja = jo.optJSONArray("actors");
      if (ja != null) {
        for (int i = 0; i < ja.length(); i++) {
          // Each element gets its own type check: an element carrying "_t": 436 throws "Undefined
          // type 437; ..." and ends readFrom, with earlier actors kept and later keys unread; a
          // non-object element becomes an empty KinoActor.
          actors.add(new KinoActor(ja.optJSONObject(i)));
        }
      }
    }
    actualRating = jo.optInt("actualRating");

    if (jo.has("cinemas") && !jo.isNull("cinemas")) {
      JSONArray ja = jo.optJSONArray("cinemas");
      if (ja != null) {
        for (int i = 0; i < ja.length(); i++) {
          cinemas.add(new KinoCinema(ja.optJSONObject(i)));
        }
      }
    }
    comments = jo.optInt("comments");

    if (jo.has("cover") && !jo.isNull("cover")) {
      cover = new BaseImage(jo.optJSONObject("cover"));
    }

    if (jo.has("description") && !jo.isNull("description")) {
      description = jo.optString("description", null);
    }

    if (jo.has("descriptionPlain") && !jo.isNull("descriptionPlain")) {
      descriptionPlain = jo.optString("descriptionPlain", null);
    }

    if (jo.has("gallery") && !jo.isNull("gallery")) {
      JSONArray ja = jo.optJSONArray("gallery");
      if (ja != null) {
        for (int i = 0; i < ja.length(); i++) {
          gallery.add(new BaseImage(ja.optJSONObject(i)));
        }
      }
    }
    if (jo.has("genres") && !jo.isNull("genres")) {
      JSONArray ja = jo.optJSONArray("genres");
      if (ja != null) {
        for (int i = 0; i < ja.length(); i++) {
          genres.add(new KinoGenre(ja.optJSONObject(i)));
        }
      }
    }
    hasSeen = jo.optBoolean("hasSeen");
    hasVoted = jo.optInt("hasVoted");
    // Like the other int fields, id reads as 0 when absent, so after reading, a record without
    // "id" looks the same as one with id 0.
    id = jo.optInt("id");
    // optDouble with default 0 gives 0 for a missing or non-numeric value; the cast to float
    // narrows the number, as it does for rating below, so 7.3 is stored as the nearest float and a
    // value beyond float range, such as 1e39, becomes Infinity.
    imdbRating = (float) jo.optDouble("imdbRating", 0);
    if (jo.has("imdbUrl") && !jo.isNull("imdbUrl")) {
      imdbUrl = jo.optString("imdbUrl", null);
    }

    if (jo.has("isCurrent") && !jo.isNull("isCurrent")) {
      isCurrent = jo.optString("isCurrent", null);
    }

    isUpcoming = jo.optBoolean("isUpcoming");
    likes = jo.optInt("likes");
    if (jo.has("picture") && !jo.isNull("picture")) {
      picture = new BaseImage(jo.optJSONObject("picture"));
    }

    pictureCount = jo.optInt("pictureCount");
    post = jo.optInt("post");
    if (jo.has("productionDate") && !jo.isNull("productionDate")) {
      productionDate = jo.optString("productionDate", null);
    }

    productionDateReadable = jo.optInt("productionDateReadable");
    rating = (float) jo.optDouble("rating", 0);
    recommended = jo.optBoolean("recommended");
    if (jo.has("title") && !jo.isNull("title")) {
      title = jo.optString("title", null);
    }

    if (jo.has("titleOriginal") && !jo.isNull("titleOriginal")) {
      titleOriginal = jo.optString("titleOriginal", null);
    }

    tmdbTrailer = jo.optBoolean("tmdbTrailer");
    totalRating = jo.optInt("totalRating");

    if (jo.has("trailer") && !jo.isNull("trailer")) {
      trailer = jo.optString("trailer", null);
    }

    if (jo.has("url") && !jo.isNull("url")) {
      url = jo.optString("url", null);
    }

    views = jo.optInt("views");
    votes = jo.optInt("votes");
    wantsToSee = jo.optBoolean("wantsToSee");
    year = jo.optInt("year");
  }

  @Override
  public JSONObject toJson() throws JSONException {
    JSONObject jo = super.toJson();
    // Written after super.toJson, so this "_t" replaces any "_t" the base class may have put.
    jo.put("_t", code);
    JSONArray ja;
    // Serialize actors.
    ja = new JSONArray();
    for (KinoActor a : actors) {
      ja.put(a.toJson());
    }
    // Lists are always written, so an empty list becomes an empty JSON array rather than a missing
    // key.
    jo.put("actors", ja);

    jo.put("actualRating", actualRating);
    // Serialize cinemas.
    ja = new JSONArray();
    for (KinoCinema c : cinemas) {
      ja.put(c.toJson());
    }
    jo.put("cinemas", ja);

    jo.put("comments", comments);

    // Putting null removes the key, so a null cover, like a null picture or any null string field,
    // is left out of the output.
    if (cover == null) {
      jo.put("cover", cover);
    } else {
      jo.put("cover", cover.toJson());
    }
    jo.put("description", description);

    jo.put("descriptionPlain", descriptionPlain);
    // Serialize gallery.
    ja = new JSONArray();
    for (BaseImage b : gallery) {
      ja.put(b.toJson());
    }
    jo.put("gallery", ja);
    // Serialize genres.
    ja = new JSONArray();
    for (KinoGenre g : genres) {
      ja.put(g.toJson());
    }
    jo.put("genres", ja);

    jo.put("hasSeen", hasSeen);

    jo.put("hasVoted", hasVoted);

    jo.put("id", id);

    // An Infinity produced by an oversized input in readFrom makes put throw JSONException here,
    // so toJson fails for the whole movie.
    jo.put("imdbRating", imdbRating);

    jo.put("imdbUrl", imdbUrl);

    jo.put("isCurrent", isCurrent);

    jo.put("isUpcoming", isUpcoming);

    jo.put("likes", likes);

    if (picture == null) {
      jo.put("picture", picture);
    } else {
      jo.put("picture", picture.toJson());
    }
    jo.put("pictureCount", pictureCount);

    jo.put("post", post);

    jo.put("productionDate", productionDate);

    jo.put("productionDateReadable", productionDateReadable);

    jo.put("rating", rating);

    jo.put("recommended", recommended);

    jo.put("title", title);

    jo.put("titleOriginal", titleOriginal);

    jo.put("tmdbTrailer", tmdbTrailer);

    jo.put("totalRating", totalRating);

    jo.put("trailer", trailer);

    jo.put("url", url);

    jo.put("views", views);

    jo.put("votes", votes);

    jo.put("wantsToSee", wantsToSee);

    jo.put("year", year);

    return jo;
  }
}
