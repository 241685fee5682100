package com.apps.roblox.boysskins.model;

import java.io.Serializable;

/**
 * One skin as the skin server describes it; passed between screens as an intent extra.
 */
public class RBBS_SkinModel implements Serializable {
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
