package com.apps.roblox.boysskins.model;

/**
 * One home-screen banner: the image shown and the URL opened on a tap.
 */
public class RBBS_BannerModel {
    public String bannerImage;
    public String bannerUrl;

    public RBBS_BannerModel(String bannerImage, String bannerUrl) {
        this.bannerImage = bannerImage;
        this.bannerUrl = bannerUrl;
    }
}
