package com.lanneno.dto;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * A product of the customer's wish list (wish-list), with its price options.
 */
public class WishListDTO {
    @SerializedName(value = "product_id", alternate = {"productId"})
    private String productId;
    @SerializedName(value = "category_id", alternate = {"categoryId"})
    private String categoryId;
    @SerializedName(value = "product_name", alternate = {"productName"})
    private String productName;
    @SerializedName(value = "product_image", alternate = {"productImage"})
    private String productImage;
    @SerializedName(value = "product_type", alternate = {"productType"})
    private ArrayList<ProductType> productType;

    public String getProductId() {
        return productId;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductImage() {
        return productImage;
    }

    public ArrayList<ProductType> getProductType() {
        return productType;
    }

    /**
     * A price option (unit size) of the product, the same as on the product lists.
     */
    public static class ProductType extends ProductListDTO.ProductType {
    }
}
