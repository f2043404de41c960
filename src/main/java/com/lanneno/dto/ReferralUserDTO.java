/*
 * Holds the customer at the top of the tree as Gson decodes it, read-only, with every field
 * accepting either its snake_case or its camelCase key.
 */
package com.lanneno.dto;

import com.google.gson.annotations.SerializedName;

/**
 * The customer at the top of the referral tree (mlm-all-level-user).
 */
public class ReferralUserDTO {
    @SerializedName(value = "first_name", alternate = {"firstName"})
    private String firstName;
    @SerializedName(value = "last_name", alternate = {"lastName"})
    private String lastName;
    private String email;
    /**
     * Unlike ProfileInfoDTO, whose referral_code has no annotation, this field also accepts
     * referralCode.
     */
    @SerializedName(value = "referral_code", alternate = {"referralCode"})
    private String referralCode;
    /**
     * Stays null when both spellings of the key are absent, as every field here does.
     */
    @SerializedName(value = "profile_image", alternate = {"profileImage"})
    private String profileImage;

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getEmail() {
        return email;
    }

    public String getReferralCode() {
        return referralCode;
    }

    public String getProfileImage() {
        return profileImage;
    }
}
