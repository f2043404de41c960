/*
 * Carries one sale of the weekly earning report exactly as Gson decodes it, with every value,
 * including the amounts and the order timestamp, kept as an unparsed string and no setter, so the
 * object stays as received.
 */
package com.lanneno.dto;

import com.google.gson.annotations.SerializedName;

/**
 * One sale in the weekly MLM earning report (mlm-weekly-earning).
 */
public class EarningDTO {
    private String username;
    @SerializedName(value = "order_id", alternate = {"orderId"})
    private String orderId;
    @SerializedName(value = "order_created_at", alternate = {"orderCreatedAt"})
    private String orderCreatedAt;
    /**
     * amount has no annotation, so only the key "amount" fills it, unlike subTotal, which also
     * accepts subTotal.
     */
    private String amount;
    @SerializedName(value = "sub_total", alternate = {"subTotal"})
    private String subTotal;
    @SerializedName(value = "profile_image", alternate = {"profileImage"})
    private String profileImage;

    public String getUsername() {
        return username;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderCreatedAt() {
        return orderCreatedAt;
    }

    public String getAmount() {
        return amount;
    }

    public String getSubTotal() {
        return subTotal;
    }

    public String getProfileImage() {
        return profileImage;
    }
}
