/*
 * Holds one subscription as Gson decodes it, with each field read from its snake_case key or
 * camelCase alternate and exposed read-only. All values, including the prices, quantity and repeat
 * interval, stay strings, so a schedule or price shown from them needs parsing first.
 */
package com.lanneno.dto;

import com.google.gson.annotations.SerializedName;

/**
 * A product subscription of the customer (my-subscriptions).
 */
public class MySubscriptionDTO {
    @SerializedName(value = "product_subscription_id", alternate = {"productSubscriptionId"})
    private String productSubscriptionId;
    @SerializedName(value = "product_name", alternate = {"productName"})
    private String productName;
    @SerializedName(value = "product_image", alternate = {"productImage"})
    private String productImage;
    @SerializedName(value = "main_price", alternate = {"mainPrice"})
    private String mainPrice;
    /**
     * Both prices are text; for example, a mainPrice of "20" and a discountedPrice of "15" must be
     * parsed before a saving of 5 can be worked out.
     */
    @SerializedName(value = "discounted_price", alternate = {"discountedPrice"})
    private String discountedPrice;
    private String quantity;
    @SerializedName(value = "unit_name", alternate = {"unitName"})
    private String unitName;
    /**
     * Read from no_of_products, with an s, unlike the no_of_product key of the order types.
     */
    @SerializedName(value = "no_of_products", alternate = {"noOfProducts"})
    private String noOfProducts;
    /**
     * Days between two deliveries.
     */
    @SerializedName(value = "repeat_after", alternate = {"repeatAfter"})
    private String repeatAfter;

    public String getProductSubscriptionId() {
        return productSubscriptionId;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductImage() {
        return productImage;
    }

    public String getMainPrice() {
        return mainPrice;
    }

    public String getDiscountedPrice() {
        return discountedPrice;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getUnitName() {
        return unitName;
    }

    public String getNoOfProducts() {
        return noOfProducts;
    }

    public String getRepeatAfter() {
        return repeatAfter;
    }
}
