/*
 * Gson fills this read-only set of four contact strings, and any key missing from the JSON leaves
 * its field null.
 */
package com.lanneno.dto;

import com.google.gson.annotations.SerializedName;

/**
 * The shop's contact details from app-info.
 */
public class AppInfoDTO {
    @SerializedName(value = "contact_number", alternate = {"contactNumber"})
    private String contactNumber;
    private String address;
    private String email;
    /**
     * No annotation, so only the exact key "web_url" fills it.
     */
    private String web_url;

    public String getContactNumber() {
        return contactNumber;
    }

    public String getAddress() {
        return address;
    }

    public String getEmail() {
        return email;
    }

    public String getWeb_url() {
        return web_url;
    }
}
