/*
 * Holds one referral network member as Gson decodes it, read-only after decoding, with each
 * annotated field taking the snake_case key or its camelCase alternate.
 */
package com.lanneno.dto;

import com.google.gson.annotations.SerializedName;

/**
 * A member of the customer's referral network at one level.
 */
public class GenealogiaDTO {
    private String username;
    @SerializedName(value = "sponsor_name", alternate = {"sponsorName"})
    private String sponsorName;
    /**
     * Kept as text; null here means the key was missing, not a zero commission.
     */
    @SerializedName(value = "commission_amount", alternate = {"commissionAmount"})
    private String commissionAmount;
    @SerializedName(value = "profile_image", alternate = {"profileImage"})
    private String profileImage;

    public String getUsername() {
        return username;
    }

    public String getSponsorName() {
        return sponsorName;
    }

    public String getCommissionAmount() {
        return commissionAmount;
    }

    public String getProfileImage() {
        return profileImage;
    }
}
