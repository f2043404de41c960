package com.lanneno.dto;

import com.google.gson.annotations.SerializedName;

/**
 * A notification of the customer; one with an order id opens that order.
 */
public class NotificationDTO {
    private String title;
    private String message;
    @SerializedName(value = "created_at", alternate = {"createdAt"})
    private String createdAt;
    private String order_id;

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getOrder_id() {
        return order_id;
    }
}
