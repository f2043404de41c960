/*
 * Holds one product card as Gson decodes it, with its price options in the nested ProductType
 * list. Apart from favoriteStatus, every field of the card comes only from the JSON, while each
 * option also carries netWtPos, a position set by a screen through its setter. Prices, stock and
 * discount are strings, so any comparison or arithmetic on them needs parsing.
 */
package com.lanneno.dto;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * A product card of the home rails and product lists, with its price options.
 */
public class ProductListDTO {
    @SerializedName(value = "product_id", alternate = {"productId"})
    private String productId;
    @SerializedName(value = "category_id", alternate = {"categoryId"})
    private String categoryId;
    @SerializedName(value = "product_name", alternate = {"productName"})
    private String productName;
    @SerializedName(value = "product_image", alternate = {"productImage"})
    private String productImage;
    /**
     * Blank when the product is not in the wish list.
     */
    @SerializedName(value = "favorite_status", alternate = {"favoriteStatus"})
    private String favoriteStatus;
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

    public String getFavoriteStatus() {
        return favoriteStatus;
    }

    /**
     * Lets a screen change the wish list mark on the decoded card in place.
     */
    public void setFavoriteStatus(String favoriteStatus) {
        this.favoriteStatus = favoriteStatus;
    }

    public ArrayList<ProductType> getProductType() {
        return productType;
    }

    /**
     * A price option (unit size) of the product.
     */
    public static class ProductType {
        /**
         * Read from product_price_id or productPriceId, the singular key, unlike the
         * product_prices_id of ProductDetailsDTO.ProductType.
         */
        @SerializedName(value = "product_price_id", alternate = {"productPriceId"})
        private String productPriceId;
        private String quantity;
        @SerializedName(value = "unit_name", alternate = {"unitName"})
        private String unitName;
        @SerializedName(value = "main_price", alternate = {"mainPrice"})
        private String mainPrice;
        @SerializedName(value = "discounted_price", alternate = {"discountedPrice"})
        private String discountedPrice;
        /**
         * Kept as text such as "25" and not computed from the two prices, so it can disagree with
         * them: a mainPrice of 20 and a discountedPrice of 15 give 25 percent, but the key may
         * carry another value.
         */
        @SerializedName(value = "off_percentage", alternate = {"offPercentage"})
        private String offPercentage;
        private String stock;
        @SerializedName(value = "when_out_of_stock", alternate = {"whenOutOfStock"})
        private String whenOutOfStock;
        /**
         * Set by the screens: the position of the option chosen on the card.
         */
        @SerializedName(value = "net_wt_pos", alternate = {"netWtPos"})
        private int netWtPos;

        public String getProductPriceId() {
            return productPriceId;
        }

        public String getQuantity() {
            return quantity;
        }

        public String getUnitName() {
            return unitName;
        }

        public String getMainPrice() {
            return mainPrice;
        }

        public String getDiscountedPrice() {
            return discountedPrice;
        }

        public String getOffPercentage() {
            return offPercentage;
        }

        public String getStock() {
            return stock;
        }

        public String getWhenOutOfStock() {
            return whenOutOfStock;
        }

        /**
         * As a primitive int it reads 0, the first position, when the JSON lacks net_wt_pos and
         * setNetWtPos has not been called.
         */
        public int getNetWtPos() {
            return netWtPos;
        }

        /**
         * Stores any int as given; nothing here checks it against the size of the owning card's
         * productType list.
         */
        public void setNetWtPos(int netWtPos) {
            this.netWtPos = netWtPos;
        }
    }
}
