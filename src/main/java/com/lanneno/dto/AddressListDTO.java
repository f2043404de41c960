/*
 * Gson fills this class from a JSON object and exposes the values through getters. Only status can
 * be changed after parsing. Fields with @SerializedName accept both a snake_case key and a
 * camelCase one, while the others match only their exact field name.
 */
package com.lanneno.dto;

import com.google.gson.annotations.SerializedName;

/**
 * A delivery address of the customer (address-list) or a pickup store (stores, with its name).
 */
public class AddressListDTO {
    /**
     * Has no annotation, so only the JSON key "id" fills it.
     */
    private String id;
    @SerializedName(value = "full_name", alternate = {"fullName"})
    private String fullName;
    @SerializedName(value = "store_name", alternate = {"storeName"})
    private String storeName;
    @SerializedName(value = "address_1", alternate = {"address1"})
    private String address1;
    @SerializedName(value = "address_2", alternate = {"address2"})
    private String address2;
    /**
     * These names are the JSON keys themselves; a camelCase key such as "cityName" would leave the
     * field null.
     */
    private String city_name;
    private String state_name;
    private String country_name;
    private String pincode;
    @SerializedName(value = "contact_number", alternate = {"contactNumber"})
    private String contactNumber;
    /**
     * The field name is the JSON key, spelling included. Coordinates stay strings and are never
     * parsed here, so callers must handle null or non-numeric text.
     */
    private String lattitude;
    private String longitude;
    /**
     * Set by the screens: "1" marks the selected row.
     */
    private String status;

    public String getId() {
        return id;
    }

    public String getFullName() {
        return fullName;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getAddress1() {
        return address1;
    }

    public String getAddress2() {
        return address2;
    }

    public String getCity_name() {
        return city_name;
    }

    public String getState_name() {
        return state_name;
    }

    public String getCountry_name() {
        return country_name;
    }

    public String getPincode() {
        return pincode;
    }

    public String getContactNumber() {
        return contactNumber;
    }

    public String getLattitude() {
        return lattitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getStatus() {
        return status;
    }

    /**
     * The only setter, so marking a row selected or unselected is the only change screens make
     * after parsing.
     */
    public void setStatus(String status) {
        this.status = status;
    }
}
