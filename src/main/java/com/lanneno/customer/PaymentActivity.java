/*
 * Runs a single Razorpay Checkout payment for an amount passed in the launching intent and reports
 * the outcome to the caller. onCreate reads total_amount, takes email and phone from the stored
 * user, and immediately calls startPayment, which opens Checkout with the key from the stored
 * URLs. Checkout then calls onPaymentSuccess or onPaymentError. Each finishes the activity with
 * RESULT_OK and a razorpay_id extra, which is empty on error.
 */
package com.lanneno.customer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.lanneno.R;
import com.lanneno.dto.UserDTO;
import com.lanneno.util.AppSession;
import com.lanneno.util.UtilMethod;
import com.razorpay.Checkout;
import com.razorpay.PaymentResultListener;

import org.json.JSONObject;

public class PaymentActivity extends Activity implements PaymentResultListener {

    AppSession appSession;
    float total_amount = 0;
    String email;
    String contact_no;

    UserDTO dto;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_payment);

        appSession = new AppSession(PaymentActivity.this);
        // The intent must carry extras; a missing key yields 0.
        total_amount = getIntent().getExtras().getFloat("total_amount", 0);
        dto = appSession.getUser();

        // With no stored user, email and contact stay null, and startPayment fills the prefill
        // with fixed values.
        if(dto != null){
            email = dto.getEmail();
            contact_no = dto.getMobileNumber();
        }
        startPayment();
    }

    public void startPayment() {
        final Checkout checkout = new Checkout();
        checkout.setKeyID(appSession.getUrls().getRazor_key());

        /**
         * Pass your payment options to the Razorpay Checkout as a JSONObject
         */
        try {
            JSONObject options = new JSONObject();

            options.put("name", "Razorpay Corp");
            options.put("description", "Hello India");
            options.put("image", "https://rzp-mobile.s3.amazonaws.com/images/rzp.png");
            options.put("currency", "INR");
            // The amount is scaled by 100 before it is sent as a string, so 499.5 becomes
            // "49950.0".
            total_amount = total_amount * 100;
            options.put("amount", total_amount + "");

            JSONObject preFill = new JSONObject();
            if (!UtilMethod.isStringNullOrBlank(email)) {
                preFill.put("email", email);
            } else {
                preFill.put("email", "na@gmail.com");
            }
            if (!UtilMethod.isStringNullOrBlank(contact_no)) {
                preFill.put("contact", "" + contact_no);
            } else {
                preFill.put("contact", "1234567890");
            }

            options.put("prefill", preFill);
            checkout.open(PaymentActivity.this, options);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The name of the function has to be onPaymentSuccess
     */
    @SuppressWarnings("unused")
    @Override
    public void onPaymentSuccess(String id) {
        Intent intent = new Intent();
        intent.putExtra("razorpay_id", id);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * The name of the function has to be onPaymentError
     */
    @SuppressWarnings("unused")
    @Override
    public void onPaymentError(int code, String response) {
        Log.v("Payment History", code + " ==> " + response);
        Intent intent = new Intent();
        // The result code is RESULT_OK on error as well, so the caller can tell a failure only by
        // the empty razorpay_id.
        intent.putExtra("razorpay_id", "");
        setResult(RESULT_OK, intent);
        finish();
    }

}
