/*
 * Models the order-detail response as two parts that Gson fills side by side: an OrderDetail with
 * the order's header values and a list of OrderProduct lines. Every value is a string and nothing
 * has a setter, so the object is read-only after decoding. The delivery address arrives as a
 * string holding JSON, which must be parsed a second time to reach its parts.
 */
package com.lanneno.dto;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * One order with its products, from order-detail.
 */
public class OrderDetailsDTO {
    /**
     * Null when the response lacks both order_detail and orderDetail.
     */
    @SerializedName(value = "order_detail", alternate = {"orderDetail"})
    private OrderDetail orderDetail;
    @SerializedName(value = "order_products", alternate = {"orderProducts"})
    private ArrayList<OrderProduct> orderProducts;

    public OrderDetail getOrderDetail() {
        return orderDetail;
    }

    public ArrayList<OrderProduct> getOrderProducts() {
        return orderProducts;
    }

    /**
     * The order itself. The delivery address is a JSON object in a string, as create-order sent
     * it.
     */
    public static class OrderDetail {
        @SerializedName(value = "order_no", alternate = {"orderNo"})
        private String orderNo;
        /**
         * Plain fields such as payment_type and product_count have no annotation, so Gson matches
         * them only by those exact key names.
         */
        private String payment_type;
        @SerializedName(value = "created_at", alternate = {"createdAt"})
        private String createdAt;
        private String product_count;
        /**
         * subTotal, deliveryCharges and total are separate strings; nothing here checks that total
         * equals subTotal plus deliveryCharges, for example 40 plus 5 against 45.
         */
        @SerializedName(value = "sub_total", alternate = {"subTotal"})
        private String subTotal;
        @SerializedName(value = "delivery_charges", alternate = {"deliveryCharges"})
        private String deliveryCharges;
        private String total;
        @SerializedName(value = "order_status", alternate = {"orderStatus"})
        private String orderStatus;
        /**
         * Gson leaves this as the raw string, so reading any part of the address needs a second
         * JSON parse, which fails if the text is not valid JSON.
         */
        @SerializedName(value = "delivery_address", alternate = {"deliveryAddress"})
        private String deliveryAddress;

        public String getOrderNo() {
            return orderNo;
        }

        public String getPayment_type() {
            return payment_type;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public String getProduct_count() {
            return product_count;
        }

        public String getSubTotal() {
            return subTotal;
        }

        public String getDeliveryCharges() {
            return deliveryCharges;
        }

        public String getTotal() {
            return total;
        }

        public String getOrderStatus() {
            return orderStatus;
        }

        public String getDeliveryAddress() {
            return deliveryAddress;
        }
    }

    /**
     * One ordered product and how much of it was delivered or is out for delivery.
     */
    public static class OrderProduct {
        @SerializedName(value = "product_price_id", alternate = {"productPriceId"})
        private String productPriceId;
        @SerializedName(value = "product_name", alternate = {"productName"})
        private String productName;
        @SerializedName(value = "product_image", alternate = {"productImage"})
        private String productImage;
        private String price;
        @SerializedName(value = "no_of_product", alternate = {"noOfProduct"})
        private String noOfProduct;
        private String unit;
        /**
         * These two counts have no annotation, so, unlike DeliveryProductDetailsDTO, they accept
         * only the snake_case keys and not camelCase.
         */
        private String no_of_product_delivered;
        private String no_of_product_out_for_delivery;

        public String getProductPriceId() {
            return productPriceId;
        }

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

        public String getNo_of_product_delivered() {
            return no_of_product_delivered;
        }

        public String getNo_of_product_out_for_delivery() {
            return no_of_product_out_for_delivery;
        }
    }
}
