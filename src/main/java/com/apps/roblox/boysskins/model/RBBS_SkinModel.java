/*
 * Holds one skin as parsed from the server's JSON. The fields are final and the class is
 * Serializable, so whole lists can travel between screens as intent extras. listFromJson builds a
 * list in the same order as the answer's data array.
 */
package com.apps.roblox.boysskins.model;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One skin as the skin server describes it; passed between screens as an intent extra.
 */
public class RBBS_SkinModel implements Serializable {
    /**
     * The only numeric field. Downloads, likes and views are kept as the strings the parser reads.
     */
    private final int skinId;
    private final String skinName;
    private final String skinThumbnail;
    private final String skinBundle;
    private final String skinDownloads;
    private final String skinLikes;
    private final String skinViews;
    private final String skinType;

    public RBBS_SkinModel(int skinId, String skinName, String skinThumbnail, String skinBundle, String skinDownloads, String skinLikes, String skinViews, String skinType) {
        this.skinId = skinId;
        this.skinName = skinName;
        this.skinThumbnail = skinThumbnail;
        this.skinBundle = skinBundle;
        this.skinDownloads = skinDownloads;
        this.skinLikes = skinLikes;
        this.skinViews = skinViews;
        this.skinType = skinType;
    }

    /**
     * The skins of a skin server answer ({"message": ..., "data": [skin, ...]}).
     */
    public static ArrayList<RBBS_SkinModel> listFromJson(String response) throws JSONException {
        ArrayList<RBBS_SkinModel> skins = new ArrayList<>();
        // getJSONArray throws when "data" is missing or is not an array, so the whole parse fails
        // rather than returning a partial list.
        JSONArray data = new JSONObject(response).getJSONArray("data");
        for (int i = 0; i < data.length(); i++) {
            JSONObject skin = data.getJSONObject(i);
            // Every key is required; one missing key throws and loses the whole answer. org.json's
            // getInt also accepts a numeric string such as "7", and getString turns a number such
            // as 42 into "42".
            skins.add(new RBBS_SkinModel(skin.getInt("skin_id"), skin.getString("skin_name"), skin.getString("skin_thumbnail"), skin.getString("skin_bundle"), skin.getString("skin_downloads"), skin.getString("skin_likes"), skin.getString("skin_views"), skin.getString("skin_type")));
        }
        return skins;
    }

    public int getSkinId() {
        return skinId;
    }

    public String getSkinName() {
        return skinName;
    }

    public String getSkinThumbnail() {
        return skinThumbnail;
    }

    public String getSkinLikes() {
        return skinLikes;
    }

    public String getSkinViews() {
        return skinViews;
    }

    public String getSkinType() {
        return skinType;
    }
}
