/*
 * Models a product page as Gson decodes it: a ProductDetail header, a list of Image entries and a
 * list of ProductType price options. The product's wish list and review markers, and each option's
 * cart and stock alert fields, arrive as strings whose emptiness carries meaning. The setters on
 * wish_list_id, cart_id, cartQuantity and notifyMeId let a screen update those markers in place
 * after the customer acts. Collections and attributes hang off ProductDetail, not the top level,
 * and all numbers are strings.
 */
package com.lanneno.dto;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * A product page from product-detail: the product, its images and its price options.
 */
public class ProductDetailsDTO {
    @SerializedName(value = "product_detail", alternate = {"productDetail"})
    private ProductDetail productDetail;
    /**
     * Unannotated, so it is filled only from the key images; it is declared as List, unlike the
     * ArrayList fields.
     */
    private List<Image> images;
    /**
     * The key is product_type or productType, and each element decodes as the nested ProductType
     * here, not as the ProductListDTO type of the same name.
     */
    @SerializedName(value = "product_type", alternate = {"productType"})
    private ArrayList<ProductType> productType;

    public ProductDetail getProductDetail() {
        return productDetail;
    }

    public List<Image> getImages() {
        return images;
    }

    public ArrayList<ProductType> getProductType() {
        return productType;
    }

    /**
     * The product. An empty wish_list_id means it is not in the wish list, and an empty
     * product_review_id that the customer may still review it.
     */
    public static class ProductDetail {
        @SerializedName(value = "product_id", alternate = {"productId"})
        private String productId;
        @SerializedName(value = "category_id", alternate = {"categoryId"})
        private String categoryId;
        @SerializedName(value = "product_name", alternate = {"productName"})
        private String productName;
        private String description;
        @SerializedName(value = "main_price", alternate = {"mainPrice"})
        private String mainPrice;
        /**
         * discounted_price has no annotation, so the camelCase spelling discountedPrice does not
         * fill it, unlike mainPrice just above.
         */
        private String discounted_price;
        @SerializedName(value = "product_price_id", alternate = {"productPriceId"})
        private String productPriceId;
        private String stock;
        @SerializedName(value = "when_out_of_stock", alternate = {"whenOutOfStock"})
        private String whenOutOfStock;
        /**
         * A key absent from the JSON leaves null here, which differs from the empty string the
         * class comment describes, so a not-in-list check has to treat both the same way.
         */
        private String wish_list_id;
        private String product_review_id;
        /**
         * Each entry carries a product_price_id of its own, alongside the collection name and
         * value.
         */
        private ArrayList<ProductCollectionsDTO> product_collection;
        private ArrayList<ProductAttribute> product_attributes;

        public String getProductId() {
            return productId;
        }

        public String getCategoryId() {
            return categoryId;
        }

        public String getProductName() {
            return productName;
        }

        public String getDescription() {
            return description;
        }

        public String getMainPrice() {
            return mainPrice;
        }

        public String getDiscounted_price() {
            return discounted_price;
        }

        public String getProductPriceId() {
            return productPriceId;
        }

        public String getStock() {
            return stock;
        }

        public String getWhenOutOfStock() {
            return whenOutOfStock;
        }

        public String getWish_list_id() {
            return wish_list_id;
        }

        public void setWish_list_id(String wish_list_id) {
            this.wish_list_id = wish_list_id;
        }

        public String getProduct_review_id() {
            return product_review_id;
        }

        public ArrayList<ProductCollectionsDTO> getProduct_collection() {
            return product_collection;
        }

        public ArrayList<ProductAttribute> getProduct_attributes() {
            return product_attributes;
        }
    }

    /**
     * Wraps one image path, one wrapper per element of the images array, read from product_image
     * or productImage.
     */
    public static class Image {
        @SerializedName(value = "product_image", alternate = {"productImage"})
        private String productImage;

        public String getProductImage() {
            return productImage;
        }
    }

    /**
     * A title and description pair decoded from product_attributes; both keys match only by these
     * exact names.
     */
    public static class ProductAttribute {
        private String title;
        private String description;

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }
    }

    /**
     * A price option of the product. An empty cart_id means it is not in the cart, and an empty
     * notifyMeId that no stock alert was asked for.
     */
    public static class ProductType {
        /**
         * product_prices_id, in the plural, differs from the product_price_id key used in
         * ProductDetail and in the collection entries, and it has no camelCase alternate.
         */
        private String product_prices_id;
        private String quantity;
        @SerializedName(value = "unit_name", alternate = {"unitName"})
        private String unitName;
        @SerializedName(value = "main_price", alternate = {"mainPrice"})
        private String mainPrice;
        private String discounted_price;
        private String stock;
        @SerializedName(value = "when_out_of_stock", alternate = {"whenOutOfStock"})
        private String whenOutOfStock;
        /**
         * cart_id is matched only by that key, while cartQuantity also accepts cart_quantity; both
         * have setters, so the option can reflect a cart change without a new request.
         */
        private String cart_id;
        @SerializedName(value = "cart_quantity", alternate = {"cartQuantity"})
        private String cartQuantity;
        @SerializedName(value = "notify_me_id", alternate = {"notifyMeId"})
        private String notifyMeId;

        public String getProduct_prices_id() {
            return product_prices_id;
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

        public String getDiscounted_price() {
            return discounted_price;
        }

        public String getStock() {
            return stock;
        }

        public String getWhenOutOfStock() {
            return whenOutOfStock;
        }

        public String getCart_id() {
            return cart_id;
        }

        public void setCart_id(String cart_id) {
            this.cart_id = cart_id;
        }

        public String getCartQuantity() {
            return cartQuantity;
        }

        public void setCartQuantity(String cartQuantity) {
            this.cartQuantity = cartQuantity;
        }

        public String getNotifyMeId() {
            return notifyMeId;
        }

        /**
         * A non-empty id records that a stock alert now exists for this option, and an empty one
         * clears it, under the rule in the class comment.
         */
        public void setNotifyMeId(String notifyMeId) {
            this.notifyMeId = notifyMeId;
        }
    }
}
