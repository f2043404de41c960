/*
 * Models one product's delivery breakdown as Gson decodes it: the outer object gives the ordered
 * count and the delivered and out-for-delivery counts, and the nested DeliveredProduct list gives
 * each assignment's quantity, dates and statuses. Counts, prices and statuses are all kept as
 * strings, so any sum or comparison needs parsing first. Nothing is set after decoding; every
 * accessor only reads.
 */
package com.lanneno.dto;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * How much of one ordered product was delivered, from get-delivered-products, with one entry per
 * delivery assignment.
 */
public class DeliveryProductDetailsDTO {
    @SerializedName(value = "product_name", alternate = {"productName"})
    private String productName;
    @SerializedName(value = "product_image", alternate = {"productImage"})
    private String productImage;
    private String price;
    /**
     * Counts arrive as text such as "10", so they must be parsed before they can be compared with
     * the two counts below, and an absent key leaves null.
     */
    @SerializedName(value = "no_of_product", alternate = {"noOfProduct"})
    private String noOfProduct;
    private String unit;
    @SerializedName(value = "no_of_product_delivered", alternate = {"noOfProductDelivered"})
    private String noOfProductDelivered;
    @SerializedName(value = "no_of_product_out_for_delivery", alternate = {"noOfProductOutForDelivery"})
    private String noOfProductOutForDelivery;
    /**
     * Null rather than empty when the key is missing from the JSON, so code iterating it needs a
     * null check.
     */
    @SerializedName(value = "delivered_products", alternate = {"deliveredProducts"})
    private ArrayList<DeliveredProduct> deliveredProducts;

    public String getProductName() {
        return productName;
    }

    public String getProductImage() {
        return productImage;
    }

    public String getPrice() {
        return price;
    }

    public String getNoOfProduct() {
        return noOfProduct;
    }

    public String getUnit() {
        return unit;
    }

    public String getNoOfProductDelivered() {
        return noOfProductDelivered;
    }

    public String getNoOfProductOutForDelivery() {
        return noOfProductOutForDelivery;
    }

    public ArrayList<DeliveredProduct> getDeliveredProducts() {
        return deliveredProducts;
    }

    /**
     * One delivery assignment; the statuses are "1" when delivered and when paid.
     */
    public static class DeliveredProduct {
        /**
         * Gson fills this static nested type once for each element of delivered_products; being
         * static, it needs no enclosing instance.
         */
        private String price;
        @SerializedName(value = "delivered_date", alternate = {"deliveredDate"})
        private String deliveredDate;
        @SerializedName(value = "assign_date", alternate = {"assignDate"})
        private String assignDate;
        /**
         * Quantity handed over in this one assignment, as text.
         */
        @SerializedName(value = "assign_product_quantity", alternate = {"assignProductQuantity"})
        private String assignProductQuantity;
        @SerializedName(value = "assign_product_status", alternate = {"assignProductStatus"})
        private String assignProductStatus;
        @SerializedName(value = "assign_product_payment_status", alternate = {"assignProductPaymentStatus"})
        private String assignProductPaymentStatus;

        public String getPrice() {
            return price;
        }

        public String getDeliveredDate() {
            return deliveredDate;
        }

        public String getAssignDate() {
            return assignDate;
        }

        public String getAssignProductQuantity() {
            return assignProductQuantity;
        }

        public String getAssignProductStatus() {
            return assignProductStatus;
        }

        public String getAssignProductPaymentStatus() {
            return assignProductPaymentStatus;
        }
    }
}
