package com.lanneno.dto;

/**
 * One collection value (for example a colour) of a product price, in a product's details and in
 * cart lines.
 */
public class ProductCollectionsDTO {
    private String product_price_id;
    private String collection_name;
    private String collection_value;

    public String getProduct_price_id() {
        return product_price_id;
    }

    public String getCollection_name() {
        return collection_name;
    }

    public String getCollection_value() {
        return collection_value;
    }

    public void setCollection_value(String collection_value) {
        this.collection_value = collection_value;
    }
}
