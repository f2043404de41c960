package com.lanneno.dto;

import com.google.gson.annotations.SerializedName;

/**
 * A city from cities, for the store pickup screen.
 */
public class CityDTO {
    private Integer id;
    @SerializedName(value = "city_name", alternate = {"cityName"})
    private String cityName;

    public Integer getId() {
        return id;
    }

    public String getCityName() {
        return cityName;
    }
}
