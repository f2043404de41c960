/*
 * Holds the profile as Gson decodes it, read-only, with first and last name, image and mobile
 * number accepting either key spelling. marijuana_card, email, wallet and referral_code have no
 * annotation and match only those exact keys.
 */
package com.lanneno.dto;

import com.google.gson.annotations.SerializedName;

/**
 * The customer's profile from get-profile; the screens copy it into the stored UserDTO.
 */
public class ProfileInfoDTO {
    @SerializedName(value = "first_name", alternate = {"firstName"})
    private String firstName;
    @SerializedName(value = "last_name", alternate = {"lastName"})
    private String lastName;
    @SerializedName(value = "profile_image", alternate = {"profileImage"})
    private String profileImage;
    @SerializedName(value = "mobile_number", alternate = {"mobileNumber"})
    private String mobileNumber;
    private String marijuana_card;
    private String email;
    /**
     * wallet is text, such as "12.50", and needs parsing before any sum; null means the key was
     * absent.
     */
    private String wallet;
    private String referral_code;

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getProfileImage() {
        return profileImage;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public String getMarijuana_card() {
        return marijuana_card;
    }

    public String getEmail() {
        return email;
    }

    public String getWallet() {
        return wallet;
    }

    public String getReferral_code() {
        return referral_code;
    }
}
