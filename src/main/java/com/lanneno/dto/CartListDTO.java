/*
 * Gson fills this class from a JSON object, and every value except id is kept as a String, even
 * prices, counts and stock. Every field except id has a setter, so screens can build a whole line
 * without JSON. The collection list is stored as handed in and read back through an unchecked
 * cast, so its element type is whatever the caller supplied.
 */
package com.lanneno.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A cart line: from cart-products when signed in, or built by the screens for a guest's cart that
 * AppSession keeps.
 */
public class CartListDTO {
    /**
     * The cart id on the server; null in a guest's cart.
     */
    private Integer id;
    @SerializedName(value = "product_id", alternate = {"productId"})
    private String productId;
    @SerializedName(value = "product_price_id", alternate = {"productPriceId"})
    private String productPriceId;
    @SerializedName(value = "product_name", alternate = {"productName"})
    private String productName;
    @SerializedName(value = "product_image", alternate = {"productImage"})
    private String productImage;
    @SerializedName(value = "category_id", alternate = {"categoryId"})
    private String categoryId;
    /**
     * quantity and cartQuantity are both raw strings and nothing here parses them, so any
     * arithmetic must happen in callers and cope with null or non-numeric values.
     */
    private String quantity;
    @SerializedName(value = "unit_name", alternate = {"unitName"})
    private String unitName;
    @SerializedName(value = "cart_quantity", alternate = {"cartQuantity"})
    private String cartQuantity;
    @SerializedName(value = "main_price", alternate = {"mainPrice"})
    private String mainPrice;
    @SerializedName(value = "discounted_price", alternate = {"discountedPrice"})
    private String discountedPrice;
    private String stock;
    @SerializedName(value = "when_out_of_stock", alternate = {"whenOutOfStock"})
    private String whenOutOfStock;
    /**
     * No annotation, so only the exact key "product_collection" fills it; null when absent.
     */
    private List<ProductCollectionsDTO> product_collection;

    /**
     * Returns a boxed Integer, so unboxing it on a guest line, where it is null, throws a
     * NullPointerException.
     */
    public Integer getId() {
        return id;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductPriceId() {
        return productPriceId;
    }

    public void setProductPriceId(String productPriceId) {
        this.productPriceId = productPriceId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductImage() {
        return productImage;
    }

    public void setProductImage(String productImage) {
        this.productImage = productImage;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public String getCartQuantity() {
        return cartQuantity;
    }

    public void setCartQuantity(String cartQuantity) {
        this.cartQuantity = cartQuantity;
    }

    public String getMainPrice() {
        return mainPrice;
    }

    public void setMainPrice(String mainPrice) {
        this.mainPrice = mainPrice;
    }

    public String getDiscountedPrice() {
        return discountedPrice;
    }

    public void setDiscountedPrice(String discountedPrice) {
        this.discountedPrice = discountedPrice;
    }

    public String getStock() {
        return stock;
    }

    public void setStock(String stock) {
        this.stock = stock;
    }

    public String getWhenOutOfStock() {
        return whenOutOfStock;
    }

    public void setWhenOutOfStock(String whenOutOfStock) {
        this.whenOutOfStock = whenOutOfStock;
    }

    public List<ProductCollectionsDTO> getProduct_collection() {
        return product_collection;
    }

    /**
     * The screens hand in lists of ProductCollectionsDTO or of Product_collection (always empty),
     * so the list is taken as it comes and read back as ProductCollectionsDTO.
     */
    @SuppressWarnings("unchecked")
    public void setProduct_collection(List<?> product_collection) {
        // The cast is unchecked, so elements are never checked and the caller's list reference is
        // kept as is. A list holding Product_collection items would fail only when an element is
        // read as ProductCollectionsDTO, and an empty list never fails.
        this.product_collection = (List<ProductCollectionsDTO>) product_collection;
    }

    /**
     * Element type of the empty collection lists some screens give a new cart line.
     */
    public static class Product_collection {
    }
}
