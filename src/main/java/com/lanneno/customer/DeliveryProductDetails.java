/*
 * Shows how much of one ordered product has been delivered, fetched for the order and price entry
 * named in the fragment arguments. onViewCreated sets up the list and toolbar, then reads order_id
 * and product_price_id and calls callTaskForOrderDetails. That method posts them with the session
 * token to customer/get-delivered-products. onTaskCompleted parses the reply with Gson into
 * deliveryProductDetailsDTO, and setData copies it into the header texts, the product image and a
 * vertical list of delivered entries built by DeliveryProductListAdapter. Session expiry (code
 * 259) and server errors are handled as in ChangePassword.
 */
package com.lanneno.customer;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.lanneno.MainActivity;
import com.lanneno.R;
import com.lanneno.Splash;
import com.lanneno.adepter.DeliveryProductListAdapter;
import com.lanneno.databinding.DeliveryProductDetailsBinding;
import com.lanneno.dto.DeliveryProductDetailsDTO;
import com.lanneno.util.AppConstants;
import com.lanneno.util.AppSession;
import com.lanneno.util.DBVolleyApiTask;
import com.lanneno.util.OnItemClickListener;
import com.lanneno.util.OnTaskCompleted;
import com.lanneno.util.PallardyMyApplication;
import com.lanneno.util.UtilMethod;
import com.lanneno.util.Utilities;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Needs a HomeActivity host, since initToolbar casts the context to it.
 */
public class DeliveryProductDetails extends Fragment implements AppConstants, View.OnClickListener {
    DeliveryProductDetailsBinding deliveryProductDetailsBinding;
    Context context;
    Utilities utilities;
    AppSession appSession;
    /**
     * Both come from the arguments bundle and are sent as request parameters. They stay empty when
     * no order_id is given, and in that case no request is made.
     */
    String orderID = "",productPriceID="";
    /**
     * Set by onTaskCompleted and read by setData; it stays null until the first successful reply
     * with a result object.
     */
    DeliveryProductDetailsDTO deliveryProductDetailsDTO;
    private static final int PERMISSION_REQUEST_CODE = 200;
    LinearLayoutManager linearlayoutManageronsale;
    DeliveryProductListAdapter productOrderListAdapter;
    PallardyMyApplication mApplication;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        deliveryProductDetailsBinding = DataBindingUtil.inflate(inflater, R.layout.delivery_product_details, container, false);
        return deliveryProductDetailsBinding.getRoot();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((AppCompatActivity) getActivity()).getSupportActionBar().hide();
        context = getActivity();
        setHasOptionsMenu(true);
        appSession = new AppSession(context);
        utilities = Utilities.getInstance(context);
        intiView(view);
        initToolbar();

        // Only the order_id key decides whether a request is made. If product_price_id is absent,
        // getString returns null and that null becomes the parameter value.
        Bundle bundle = this.getArguments();
        if (bundle != null &&
                bundle.containsKey("order_id")) {
            orderID = bundle.getString("order_id");
            productPriceID=bundle.getString("product_price_id");
            callTaskForOrderDetails();
        }
    }

    private void initToolbar() {
        ActionBar actionBar = ((HomeActivity) context).getSupportActionBar();
        actionBar.show();
        ((HomeActivity) getActivity()).createBackButton(getString(R.string.product_delivery_summery));
        ColorDrawable colorDrawable = new ColorDrawable();
        colorDrawable.setColor(getResources().getColor(R.color.red_color));
        actionBar.setBackgroundDrawable(colorDrawable);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setHomeAsUpIndicator(getResources().getDrawable(R.drawable.back_arrow_white));
    }

    void intiView(View view) {
        // Gives the delivered-entries list a vertical layout; its adapter is set later in setData.
        linearlayoutManageronsale = new LinearLayoutManager(context);
        linearlayoutManageronsale.setOrientation(LinearLayoutManager.VERTICAL);

        deliveryProductDetailsBinding.rvProductList.setLayoutManager(linearlayoutManageronsale);
        Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "Quicksand-Medium.ttf");
        Typeface typeface1 = Typeface.createFromAsset(getActivity().getAssets(), "Quicksand-Regular.ttf");
        Typeface typeface2 = Typeface.createFromAsset(getActivity().getAssets(), "Quicksand-Bold.ttf");

    }

    /**
     * Has the same guards as the change-password request: nothing is sent offline. Without a
     * stored base URL, Splash is asked for one and nothing is sent. Because this is called only
     * from onViewCreated, the details then stay unloaded until the view is created again.
     */
    private void callTaskForOrderDetails() {
        if (!utilities.isNetworkAvailable()) {
            utilities.dialogOK(context, "", context.getResources().getString(R.string.network_error), context.getString(R.string.ok), false);
        } else {
            if (appSession.getUrls() != null && appSession.getUrls().getBaseUrl() != null && !appSession.getUrls().getBaseUrl().equals("")) {
                ArrayList<HashMap<String, String>> headerList = new ArrayList<>();
                ArrayList<HashMap<String, String>> paramList = new ArrayList<>();
                HashMap<String, String> param;
                param = new HashMap<>();
                param.put("name", "order_id");
                param.put("value", orderID);
                paramList.add(param);
                param = new HashMap<>();
                param.put("name", "product_price_id");
                param.put("value", productPriceID);
                paramList.add(param);

                // The reply goes to onTaskCompleted. appSession.getUser() must not be null here,
                // or this line throws before any request is built.
                new DBVolleyApiTask(getActivity(), appSession.getUrls().getBaseUrl() + "customer/get-delivered-products", onTaskCompleted, paramList, headerList, appSession.getUser().getToken(), 0, true);
            } else {
                new Splash().callTaskForBaseUrl();
            }
        }
    }

    OnTaskCompleted onTaskCompleted = result -> {
        // A reply that arrives after the screen is gone, for example after a rotation, is not
        // shown.
        if (!isAdded()) {
            return;
        }
        try {
            if (!UtilMethod.isStringNullOrBlank(result)) {
                JSONObject jsonObject = new JSONObject(result);
                if (jsonObject.optBoolean("success")) {
                    // The main block becomes visible on any success reply, even when no result
                    // object follows.
                    deliveryProductDetailsBinding.llMainTop.setVisibility(View.VISIBLE);
                    // A successful response without a result object shows the server message
                    // instead of data.
                    if (jsonObject.optJSONObject("result") != null) {

                        Gson gson = new Gson();
                        // Gson maps the result object's fields onto DeliveryProductDetailsDTO; DTO
                        // fields whose keys are missing from the JSON keep their defaults.
                        deliveryProductDetailsDTO = gson.fromJson(jsonObject.optJSONObject("result").toString(), DeliveryProductDetailsDTO.class);
                        setData();
                    } else {
                        utilities.dialogOK(getActivity(), "", jsonObject.optString("msg"), getString(R.string.ok), false);
                    }
                } else {
                    if (jsonObject.optInt("code") == 259) {
                        try {
                            if (utilities.showMsg(jsonObject.optString("msg"), appSession)) {
                                Intent intent =new Intent(context, MainActivity.class);
                                intent.putExtra("login","user");
                                getActivity().finish();
                                startActivity(intent);
                            } else {
                                appSession.setLogin(false);
                                appSession.setUser(null);
                                Intent intent =new Intent(context, MainActivity.class);
                                intent.putExtra("login","user");
                                intent.putExtra("msg",jsonObject.optString("msg"));
                                getActivity().finish();
                                startActivity(intent);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        utilities.dialogOK(getActivity(), "", jsonObject.optString("msg"), getString(R.string.ok), false);
                    }
                }
            } else {
                utilities.dialogOK(context, "", context.getResources().getString(R.string.server_error), context.getString(R.string.ok), false);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    };

    /**
     * Fills the screen from the DTO inside one outer try, so an exception stops every later step.
     * For example, a null or non-numeric price makes Float.parseFloat throw, and the quantities,
     * list and image are then left unset.
     */
    private void setData() {
        try {
            if ( deliveryProductDetailsDTO != null) {

                deliveryProductDetailsBinding.tvProductName.setText(deliveryProductDetailsDTO.getProductName());
                // With a price of "120.5", the text is the rs string followed by utilities'
                // formatting of 120.5f.
                deliveryProductDetailsBinding.tvProductPrice.setText(context.getResources().getString(R.string.rs)+utilities.getFormatedAmountString(Float.parseFloat(deliveryProductDetailsDTO.getPrice())));
                // With a count of "3" and a unit of "kg", this shows the quantity label followed
                // by " 3 kg".
                deliveryProductDetailsBinding.tvProductQuantity.setText(context.getResources().getString(R.string.quantity) + " " + deliveryProductDetailsDTO.getNoOfProduct() + " " + deliveryProductDetailsDTO.getUnit());

                deliveryProductDetailsBinding.tvOrderQuantity.setText(context.getResources().getString(R.string.order_qty) + " " + deliveryProductDetailsDTO.getNoOfProduct());
                // A null or empty delivered count is shown as 0 rather than left blank; the
                // out-for-delivery count below follows the same rule.
                if(deliveryProductDetailsDTO.getNoOfProductDelivered() != null && !deliveryProductDetailsDTO.getNoOfProductDelivered().equals("")){
                deliveryProductDetailsBinding.tvDeliverQuantity.setText(context.getResources().getString(R.string.delivered_qty) + " " + deliveryProductDetailsDTO.getNoOfProductDelivered());
                }
                else{
                    deliveryProductDetailsBinding.tvDeliverQuantity.setText(context.getResources().getString(R.string.delivered_qty) + " " + "0");
                }

                if (deliveryProductDetailsDTO.getNoOfProductOutForDelivery() != null && !deliveryProductDetailsDTO.getNoOfProductOutForDelivery().equals("")) {
                    deliveryProductDetailsBinding.tvDeleveryQuantity.setText(context.getResources().getString(R.string.delivery_qty) + " " + deliveryProductDetailsDTO.getNoOfProductOutForDelivery());
                }
                else {
                    deliveryProductDetailsBinding.tvDeleveryQuantity.setText(context.getResources().getString(R.string.delivery_qty) + " " + "0");
                }
                // The list is shown only when there is at least one delivered entry; otherwise it
                // is removed from the layout with GONE. Each call to setData builds a new adapter.
                if (deliveryProductDetailsDTO.getDeliveredProducts() != null && deliveryProductDetailsDTO.getDeliveredProducts().size() > 0) {
                    deliveryProductDetailsBinding.rvProductList.setVisibility(View.VISIBLE);

                    productOrderListAdapter = new DeliveryProductListAdapter(context, deliveryProductDetailsDTO.getDeliveredProducts(), onItemClickCallback);
                    deliveryProductDetailsBinding.rvProductList.setAdapter(productOrderListAdapter);
                }
                else {
                    deliveryProductDetailsBinding.rvProductList.setVisibility(View.GONE);
                }
                // Image loading has its own try, so a failure here leaves the texts and the list
                // already set.
                try {

                    if (deliveryProductDetailsDTO.getProductImage() != null && !deliveryProductDetailsDTO.getProductImage().equals("")) {

                        // The URL is the session's product thumbnail base followed by the image
                        // name. Picasso fits the image inside the view and shows default_produt if
                        // loading fails.
                        Picasso.with(context).load(appSession.getUrls().getProductThumbnail() + deliveryProductDetailsDTO.getProductImage()).fit().centerInside().error(R.drawable.default_produt).into(deliveryProductDetailsBinding.ivProduct);
                    }
                    else {
                       // With no image name, the bundled default image is still loaded through
                       // Picasso, so it gets the same fit and centerInside sizing.
                       Picasso.with(context).load(R.drawable.default_produt).fit().centerInside().error(R.drawable.default_produt).placeholder(R.drawable.default_produt).into(deliveryProductDetailsBinding.ivProduct);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showFragment(Fragment fragment, String className) {
        try {
            if (getActivity() != null) {
                FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                if (ft != null) {
                    ft.replace(R.id.container, fragment, className);
                    ft.commitAllowingStateLoss();
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    private OnItemClickListener.OnItemClickCallback onItemClickCallback = new OnItemClickListener.OnItemClickCallback() {
        @Override
        public void onItemClicked(View v, int adapterPosition) {
        }
    };

    /**
     * Expects menu_notification in the menu, and hides it on this screen.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        mFilterAction = menu.findItem(R.id.menu_notification);
        mFilterAction.setVisible(false);
    }

    private MenuItem mFilterAction, mFilterAction2;


    @Override
    public void onClick(View v) {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                break;

        }
        return super.onOptionsItemSelected(item);
    }
}
