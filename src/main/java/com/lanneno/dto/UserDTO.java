/*
 * Holds the customer's record, as Gson reads it from server answers and as AppSession stores it to
 * and reads it back from its preferences. An instance with every field null is what
 * AppSession.getUser returns when nothing is stored. Id, token, user type and country code only
 * have getters. The profile, wallet, referral and settings fields also have setters, so the local
 * copy can change. Flags and settings are text, so compare them with the exact strings noted on
 * each field.
 */
package com.lanneno.dto;

import com.google.gson.annotations.SerializedName;

/**
 * The signed-in customer as login, registration and profile updates return it; AppSession keeps
 * it between launches.
 */
public class UserDTO {
    private Integer id;
    /**
     * Null in the empty instance AppSession.getUser returns when no user is stored, so don't
     * assume a token exists.
     */
    private String token;
    @SerializedName(value = "user_type", alternate = {"userType"})
    private String userType;
    /**
     * "Verified" or "NotVerified".
     */
    @SerializedName(value = "mobile_verification_status", alternate = {"mobileVerificationStatus"})
    private String mobileVerificationStatus;
    @SerializedName(value = "first_name", alternate = {"firstName"})
    private String firstName;
    @SerializedName(value = "last_name", alternate = {"lastName"})
    private String lastName;
    private String email;
    @SerializedName(value = "mobile_number", alternate = {"mobileNumber"})
    private String mobileNumber;
    @SerializedName(value = "country_code", alternate = {"countryCode"})
    private String countryCode;
    /**
     * No SerializedName here: with the default Gson that AppSession uses, this field and the other
     * snake_case fields below are filled only by a JSON key spelled the same way.
     */
    private String profile_image;
    private String marijuana_card;
    private String referral_code;
    private String wallet;
    /**
     * "1" once the customer has joined the referral network.
     */
    private String is_mlm_user;
    /**
     * The settings are "1" for on and "0" for off.
     */
    private String notification_setting;
    private String sound_setting;
    private String vibration_setting;
    /**
     * An Integer, so a missing key leaves it null, and unboxing it to int without a null check
     * throws NullPointerException.
     */
    private Integer cart_count;
    private Integer notification_count;

    public Integer getId() {
        return id;
    }

    public String getToken() {
        return token;
    }

    public String getUserType() {
        return userType;
    }

    public String getMobileVerificationStatus() {
        return mobileVerificationStatus;
    }

    /**
     * Each setter changes only this object. AppSession.getUser parses a new object on every call,
     * so a change is kept only once AppSession.setUser is called with this object.
     */
    public void setMobileVerificationStatus(String mobileVerificationStatus) {
        this.mobileVerificationStatus = mobileVerificationStatus;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getProfile_image() {
        return profile_image;
    }

    public void setProfile_image(String profile_image) {
        this.profile_image = profile_image;
    }

    public String getMarijuana_card() {
        return marijuana_card;
    }

    public void setMarijuana_card(String marijuana_card) {
        this.marijuana_card = marijuana_card;
    }

    public String getReferral_code() {
        return referral_code;
    }

    public void setReferral_code(String referral_code) {
        this.referral_code = referral_code;
    }

    public String getWallet() {
        return wallet;
    }

    public void setWallet(String wallet) {
        this.wallet = wallet;
    }

    public String getIs_mlm_user() {
        return is_mlm_user;
    }

    public void setIs_mlm_user(String is_mlm_user) {
        this.is_mlm_user = is_mlm_user;
    }

    public String getNotification_setting() {
        return notification_setting;
    }

    public void setNotification_setting(String notification_setting) {
        this.notification_setting = notification_setting;
    }

    public String getSound_setting() {
        return sound_setting;
    }

    public void setSound_setting(String sound_setting) {
        this.sound_setting = sound_setting;
    }

    public String getVibration_setting() {
        return vibration_setting;
    }

    public void setVibration_setting(String vibration_setting) {
        this.vibration_setting = vibration_setting;
    }

    public Integer getCart_count() {
        return cart_count;
    }

    /**
     * Takes a primitive int, so this setter can never set the count back to null.
     */
    public void setCart_count(int cart_count) {
        this.cart_count = cart_count;
    }

    public Integer getNotification_count() {
        return notification_count;
    }

    public void setNotification_count(int notification_count) {
        this.notification_count = notification_count;
    }
}
