/*
 * Holds one wallet transaction as Gson reads it. All four values are strings, the amount included,
 * so any sum or sorting has to parse them first.
 */
package com.lanneno.dto;

import com.google.gson.annotations.SerializedName;

/**
 * A wallet transaction from wallet-history.
 */
public class WalletHistoryDTO {
    /**
     * "Credit" or "Debit".
     */
    @SerializedName(value = "w_type", alternate = {"wType"})
    private String wType;
    /**
     * Kept exactly as the server sent it; nothing here checks that it is a number.
     */
    private String amount;
    @SerializedName(value = "created_at", alternate = {"createdAt"})
    private String createdAt;
    /**
     * "0" when the transaction belongs to no order.
     */
    @SerializedName(value = "order_id", alternate = {"orderId"})
    private String orderId;

    public String getWType() {
        return wType;
    }

    public String getAmount() {
        return amount;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    /**
     * A string, so the no-order case needs equals("0"); == would compare references.
     */
    public String getOrderId() {
        return orderId;
    }
}
