/*
 * Holds one review, either filled by Gson from JSON or built locally with the four-argument
 * constructor. Every value is text, the rating included, and nothing can change it once the object
 * is built.
 */
package com.lanneno.dto;

import com.google.gson.annotations.SerializedName;

/**
 * A product review from get-reviews, or one the customer has just given.
 */
public class ReviewListDTO {
    /**
     * Gson fills this from either customer_name or customerName, and writes it back out under
     * customer_name.
     */
    @SerializedName(value = "customer_name", alternate = {"customerName"})
    private String customerName;
    private String rating;
    private String review;
    @SerializedName(value = "created_at", alternate = {"createdAt"})
    private String createdAt;

    /**
     * Gson builds a review through this constructor, so any key the JSON lacks leaves its field
     * null.
     */
    public ReviewListDTO() {
    }

    /**
     * Stores the values exactly as given, with no parsing or checks.
     */
    public ReviewListDTO(String customerName, String rating, String review, String createdAt) {
        this.customerName = customerName;
        this.rating = rating;
        this.review = review;
        this.createdAt = createdAt;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getRating() {
        return rating;
    }

    public String getReview() {
        return review;
    }

    public String getCreatedAt() {
        return createdAt;
    }
}
