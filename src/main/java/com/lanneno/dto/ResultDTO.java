package com.lanneno.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The whole answer of countries, states and cities (by state): one list of places, each with the
 * name its kind carries.
 */
public class ResultDTO {
    private boolean success;
    private String message;
    private List<Result> result;

    public boolean getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public List<Result> getResult() {
        return result;
    }

    public static class Result {
        private Integer id;
        private String country_name;
        private String state_name;
        @SerializedName(value = "city_name", alternate = {"cityName"})
        private String cityName;

        public Integer getId() {
            return id;
        }

        public String getCountry_name() {
            return country_name;
        }

        public String getState_name() {
            return state_name;
        }

        public String getCityName() {
            return cityName;
        }
    }
}
