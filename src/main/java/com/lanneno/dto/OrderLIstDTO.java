/*
 * Holds one row of the order list as Gson decodes it, read-only afterwards, with orderStatus kept
 * as raw text, so any branch on it compares strings and a value outside the listed names matches
 * none of them.
 */
package com.lanneno.dto;

import com.google.gson.annotations.SerializedName;

/**
 * A row of the customer's order list (my-orders).
 */
public class OrderLIstDTO {
    private String id;
    @SerializedName(value = "customer_id", alternate = {"customerId"})
    private String customerId;
    @SerializedName(value = "order_no", alternate = {"orderNo"})
    private String orderNo;
    @SerializedName(value = "created_at", alternate = {"createdAt"})
    private String createdAt;
    /**
     * product_count, total and payment_type have no annotation and match only those exact keys;
     * total is text, such as "45.00", and needs parsing for arithmetic.
     */
    private String product_count;
    private String total;
    private String payment_type;
    /**
     * Pending, Assigned, Cancelled, Delivered or Partial_delivered.
     */
    @SerializedName(value = "order_status", alternate = {"orderStatus"})
    private String orderStatus;

    public String getId() {
        return id;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getProduct_count() {
        return product_count;
    }

    public String getTotal() {
        return total;
    }

    public String getPayment_type() {
        return payment_type;
    }

    public String getOrderStatus() {
        return orderStatus;
    }
}
