package com.lanneno.dto;

import com.google.gson.annotations.SerializedName;

/**
 * The server configuration from base_url: the API base and the folders the images are served
 * from, plus the version the store holds and whether an update is needed.
 */
public class UrlDTO {
    @SerializedName(value = "base_url", alternate = {"baseUrl"})
    private String baseUrl;
    /**
     * The versionCode the store holds, as a decimal string.
     */
    private String android_version;
    /**
     * "0" go on, "1" update offered, "2" update required.
     */
    private String app_update;
    private String category;
    @SerializedName(value = "medical_card", alternate = {"medicalCard"})
    private String medicalCard;
    private String product;
    @SerializedName(value = "product_thumbnail", alternate = {"productThumbnail"})
    private String productThumbnail;
    @SerializedName(value = "profile_thumbnail", alternate = {"profileThumbnail"})
    private String profileThumbnail;
    private String razor_key;
    @SerializedName(value = "subcategory_thumbnail", alternate = {"subcategoryThumbnail"})
    private String subcategoryThumbnail;

    public String getBaseUrl() {
        return baseUrl;
    }

    public String getAndroid_version() {
        return android_version;
    }

    public String getApp_update() {
        return app_update;
    }

    public String getCategory() {
        return category;
    }

    public String getMedicalCard() {
        return medicalCard;
    }

    public String getProduct() {
        return product;
    }

    public String getProductThumbnail() {
        return productThumbnail;
    }

    public String getProfileThumbnail() {
        return profileThumbnail;
    }

    public String getRazor_key() {
        return razor_key;
    }

    public String getSubcategoryThumbnail() {
        return subcategoryThumbnail;
    }
}
