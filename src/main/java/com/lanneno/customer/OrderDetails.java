/*
 * Shows one customer order: it reads the order id and an optional "type" from its arguments, sets
 * up the action bar, then shortly after the view exists either reuses order data cached on the
 * application object or requests customer/order-detail. The reply is parsed with Gson into an
 * OrderDetailsDTO that setData renders as amounts, a status icon and step marker, the product
 * list, the delivery address and, for delivered orders, paid and remaining sums. A cancel card
 * confirms and calls customer/cancel-order. Tapping a product caches the DTO, sets the static
 * isback flag and opens DeliveryProductDetails on the back stack, so returning redraws from the
 * cache.
 */
package com.lanneno.customer;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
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
import com.lanneno.adepter.ProductOrderListAdapter;
import com.lanneno.databinding.OrderDetailsBinding;
import com.lanneno.dto.OrderDetailsDTO;
import com.lanneno.util.AppConstants;
import com.lanneno.util.AppSession;
import com.lanneno.util.DBVolleyApiTask;
import com.lanneno.util.OnDialogConfirmListener;
import com.lanneno.util.OnItemClickListener;
import com.lanneno.util.OnTaskCompleted;
import com.lanneno.util.PallardyMyApplication;
import com.lanneno.util.UtilMethod;
import com.lanneno.util.Utilities;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment for the order detail screen; it implements View.OnClickListener itself, and the cancel
 * card is the only view registered with it, in intiView.
 */
public class OrderDetails extends Fragment implements AppConstants, View.OnClickListener {
    /**
     * Binding for the order_details layout, created in onCreateView; every view update in this
     * class goes through it, so it must exist before intiView or setData run.
     */
    OrderDetailsBinding orderDetailsBinding;
    LinearLayoutManager linearlayoutManageronsale;
    /**
     * Both start as empty strings and are filled only from the arguments; with no "order_id"
     * argument the detail request is sent with an empty id.
     */
    String orderID = "",orderStatus="";
    /**
     * Static, so it is shared by every instance of this fragment. onCreate clears it and a product
     * tap sets it. A fragment popped back from the back stack gets a new view (onViewCreated runs
     * again) without a new onCreate, so the flag survives that return and selects the cached path.
     */
    public static boolean isback;
    private static final int PERMISSION_REQUEST_CODE = 200;
    /**
     * Paid amount for delivered products plus delivery charges; setData resets it to zero before
     * each sum, so repeated calls do not accumulate.
     */
    Float totalAmt= 0f;
    /**
     * Starts as an empty DTO and is replaced either by the parsed server result or by the copy
     * cached on the application object.
     */
    OrderDetailsDTO orderDetailsDTO;
    AppSession appSession;
    /**
     * Application object that holds data shared between screens: the cached order DTO and the
     * order list that is reset after matching or cancelled orders.
     */
    PallardyMyApplication mApplication;
    Context context;
    Utilities utilities;
    private MenuItem mFilterAction;
    private MenuItem mFilterAction2;
    ProductOrderListAdapter productOrderListAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root view to the
        // container itself.
        orderDetailsBinding = DataBindingUtil.inflate(inflater, R.layout.order_details,
                container, false);
        return orderDetailsBinding.getRoot();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a freshly created fragment starts with the flag cleared; see the field comment for
        // why a return from the back stack keeps it.
        isback=false;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((AppCompatActivity) getActivity()).getSupportActionBar().hide();
        context = getActivity();
        setHasOptionsMenu(true);
        appSession = new AppSession(context);
        utilities = Utilities.getInstance(context);
        mApplication = (PallardyMyApplication) getActivity().getApplicationContext();
        orderDetailsDTO = new OrderDetailsDTO();
        // intiView must run before any data arrives, because it attaches the layout manager that
        // the product list adapter needs.
        intiView(view);
        Bundle bundle = getArguments();
        if (bundle != null && bundle.containsKey("order_id")) {
            orderID = bundle.getString("order_id");
            // "type" marks that the screen was opened from an order list. It selects the
            // menu-button toolbar, it is compared with the server status in setData, and it
            // decides where a successful cancel navigates.
            if (bundle.containsKey("type")){ orderStatus = bundle.getString("type");}

            if (bundle.containsKey("type")){
                initToolbar("1");}
            else {
                initToolbar("0");
            }
        }
        // The Handler is created on the main thread, so the load runs there 50 ms later, after
        // onViewCreated has returned; any exception inside the runnable is only logged.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    // Returning from product details: reuse cached order data if present
                    if(isback){
                        // The cache is used only when it holds a DTO with an order detail;
                        // otherwise a fresh request is sent even when returning.
                        if (mApplication != null && mApplication.orderDetailsDTO!=null &&
                                mApplication.orderDetailsDTO.getOrderDetail() != null) {

                            orderDetailsDTO = mApplication.orderDetailsDTO;
                            setData();
                        }else{
                            callTaskForOrderDetails();
                        }
                    }else{
                        callTaskForOrderDetails();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }, 50);
    }


    /**
     * Both branches show the action bar with a red background, no title and the home button
     * enabled; "0" adds a back button with a white back arrow, any other value a menu button with
     * the menu icon. The host activity must be a HomeActivity, as context and getActivity() are
     * cast to it.
     */
    private void initToolbar(String depart) {
        if (depart != null && depart.equals("0")) {
            ActionBar actionBar = ((HomeActivity) context).getSupportActionBar();
            actionBar.show();
            ((HomeActivity) getActivity()).createBackButton(getString(R.string.track_order_status));
            ColorDrawable colorDrawable = new ColorDrawable();
            colorDrawable.setColor(getResources().getColor(R.color.red_color));
            actionBar.setBackgroundDrawable(colorDrawable);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setHomeAsUpIndicator(getResources().getDrawable(R.drawable.back_arrow_white));
        } else {
            ActionBar actionBar = ((HomeActivity) context).getSupportActionBar();
            actionBar.show();
            ((HomeActivity) getActivity()).creatteMenuButton(getString(R.string.track_order_status));
            ColorDrawable colorDrawable = new ColorDrawable();
            colorDrawable.setColor(getResources().getColor(R.color.red_color));
            actionBar.setBackgroundDrawable(colorDrawable);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setHomeAsUpIndicator(getResources().getDrawable(R.drawable.menu));
        }
    }

    /**
     * Sets a vertical layout manager on the product list, registers the cancel card click and
     * applies three Quicksand weights from assets: Medium mostly for headings and key values,
     * Regular for secondary text and Bold for the cancel button label.
     */
    void intiView(View view) {
        linearlayoutManageronsale = new LinearLayoutManager(context);
        linearlayoutManageronsale.setOrientation(LinearLayoutManager.VERTICAL);
        orderDetailsBinding.rvProductList.setLayoutManager(linearlayoutManageronsale);
        orderDetailsBinding.cardCancelOrder.setOnClickListener(this);

        // createFromAsset throws a RuntimeException if a font file is absent from assets, which
        // would stop the screen from being set up.
        Typeface custom_font = Typeface.createFromAsset(getActivity().getAssets(), "Quicksand-Medium.ttf");
        Typeface custom_font1 = Typeface.createFromAsset(getActivity().getAssets(), "Quicksand-Regular.ttf");
        Typeface custom_font2 = Typeface.createFromAsset(getActivity().getAssets(), "Quicksand-Bold.ttf");

        orderDetailsBinding.tvDate.setTypeface(custom_font1);
        orderDetailsBinding.tvOrderNo.setTypeface(custom_font);
        orderDetailsBinding.tvProductName.setTypeface(custom_font);
        orderDetailsBinding.tvProductPrice.setTypeface(custom_font);
        orderDetailsBinding.tvTotalAmount4.setTypeface(custom_font);
        orderDetailsBinding.tvTotal.setTypeface(custom_font1);
        orderDetailsBinding.tvTotalAmount.setTypeface(custom_font);
        orderDetailsBinding.tvTotalAmount2.setTypeface(custom_font);
        orderDetailsBinding.btCancelOrder.setTypeface(custom_font2);
        orderDetailsBinding.tvTotalAmountValue.setTypeface(custom_font1);
        orderDetailsBinding.tvDeliveryAmt.setTypeface(custom_font1);

        orderDetailsBinding.tvSummary.setTypeface(custom_font);
        orderDetailsBinding.tvDeliveryStatus.setTypeface(custom_font);
        orderDetailsBinding.tvDeliveryAdres.setTypeface(custom_font);
        orderDetailsBinding.tvName.setTypeface(custom_font);
        orderDetailsBinding.tvAddress1.setTypeface(custom_font1);
        orderDetailsBinding.tvMobileNum.setTypeface(custom_font1);
        orderDetailsBinding.tvcityState.setTypeface(custom_font1);
        orderDetailsBinding.tvPaymentType.setTypeface(custom_font1);
        orderDetailsBinding.tvPending.setTypeface(custom_font1);
        orderDetailsBinding.tvInproces.setTypeface(custom_font1);
        orderDetailsBinding.tvOfferd.setTypeface(custom_font1);
        orderDetailsBinding.tvGivingAmountValue.setTypeface(custom_font1);
        orderDetailsBinding.tvReamaingAmountValue.setTypeface(custom_font1);
        orderDetailsBinding.tvGivingAmount.setTypeface(custom_font);
        orderDetailsBinding.tvReamaingAmount.setTypeface(custom_font);


    }

    /**
     * With no network only a dialog is shown. Otherwise the request needs a non-empty base URL
     * from the session; without one it calls Splash's base URL request and does not resend the
     * order request itself.
     */
    private void callTaskForOrderDetails() {
        if (!utilities.isNetworkAvailable()) {
            utilities.dialogOK(context, "", context.getResources().
                            getString(R.string.network_error), context.getString(R.string.ok),
                    false);
        } else {
            if( appSession.getUrls()!=null && appSession.getUrls().getBaseUrl()!=null && !appSession.getUrls().getBaseUrl().
                    equals("")){
                // The request body is a list of name/value maps; here it holds the single pair
                // order_id = orderID.
                ArrayList<HashMap<String, String>> arrayList = new ArrayList<>();
                HashMap<String, String> map = new HashMap<>();
                map.put("name","order_id");
                map.put("value",orderID);
                arrayList.add(map);
                ArrayList fileUploadList = new ArrayList<>();
                // The request posts to the base URL plus "customer/order-detail" with the stored
                // user token, so the session must hold a user; the reply goes to onTaskCompleted.
                new DBVolleyApiTask(getActivity(), appSession.getUrls().getBaseUrl() +
                        "customer/order-detail",
                        onTaskCompleted, arrayList, fileUploadList, appSession.getUser().getToken(),
                        0, true);
            }else {
                new Splash().callTaskForBaseUrl();
            }
        }
    }

    /**
     * Handles the order-detail reply. On success, "result" is parsed into the DTO and shown;
     * success without a "result" object shows the message. A blank reply shows the server error dialog, and
     * a JSON parse error is only logged.
     */
    OnTaskCompleted onTaskCompleted = new OnTaskCompleted() {
        @Override
        public void onTaskCompleted(String response) {
            // A reply that arrives after the screen is gone, for example after a rotation, is
            // not shown.
            if (!isAdded()) {
                return;
            }
            try {
                if (!UtilMethod.isStringNullOrBlank(response)) {
                    JSONObject object = new JSONObject(response);
                    // optBoolean returns false when "success" is missing or not a boolean, so such
                    // a reply takes the failure branch.
                    if (object.optBoolean("success")) {
                        if (object.optJSONObject("result") != null) {
                            Gson gson = new Gson();
                            // Gson maps the "result" object onto OrderDetailsDTO; fields missing
                            // from the JSON stay null, which setData depends on.
                            orderDetailsDTO = gson.fromJson(object.optJSONObject("result").toString(),
                                    OrderDetailsDTO.class);
                            setData();
                        }else{
                            utilities.dialogOK(getActivity(), "", object.optString("msg"), getString(R.string.ok), false);
                        }
                    } else {
                        // Code 259: session problem, send the user back to login
                        if (object.optInt("code") == 259) {
                            try {
                                // When showMsg returns true the login session is left as it is;
                                // otherwise login and user are cleared and the server message is
                                // passed on. In both cases MainActivity is started with login=user
                                // and the current activity is finished.
                                if (utilities.showMsg(object.optString("msg"),appSession)) {
                                    Intent i = new Intent(context, MainActivity.class);
                                    i.putExtra("login", "user");
                                    getActivity().finish();
                                    startActivity(i);
                                } else {
                                    appSession.setLogin(false);
                                    appSession.setUser(null);
                                    Intent i = new Intent(context, MainActivity.class);
                                    i.putExtra("login", "user");
                                    i.putExtra("msg", object.optString("msg"));
                                    getActivity().finish();
                                    startActivity(i);
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            utilities.dialogOK(getActivity(), "",
                                    object.optString("msg"), getString(R.string.ok), false);
                        }
                    }
                } else {
                    // A null or blank reply is reported with the generic server error text instead
                    // of a server message.
                    utilities.dialogOK(context, "", context.getResources().getString(R.string.server_error),
                            context.getString(R.string.ok), false);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Fills every section from orderDetailsDTO. getOrderDetail() must be non-null and its amount
     * strings numeric; otherwise an exception is thrown, caught at the end and only logged, and
     * the sections after the failing line keep their previous contents.
     */
    private void setData() {
        try{
            if(orderDetailsDTO!=null){
                orderDetailsBinding.llMainTop.setVisibility(View.VISIBLE);
                // The main block is made visible only here, so it stays as the layout defines it
                // until data is rendered.
                orderDetailsBinding.tvOrderNo.setText(context.getResources().getString(R.string.order_no) + " " + orderDetailsDTO.getOrderDetail().getOrderNo());
                String paymentStatus = orderDetailsDTO.getOrderDetail().getPayment_type();
                // A "cash" payment type, in any letter case, is shown as returned; any other
                // non-blank type is shown as "Paid" and a blank type hides the view.
                if(!UtilMethod.isStringNullOrBlank(paymentStatus)){
                    if(paymentStatus.equalsIgnoreCase("cash")){
                        orderDetailsBinding.tvPaymentType.setText(paymentStatus);
                    }else{
                        orderDetailsBinding.tvPaymentType.setText("Paid");
                    }
                }else{
                    orderDetailsBinding.tvPaymentType.setVisibility(View.GONE);
                }
                // This assignment follows the branch above, so the view ends up with the raw
                // payment type text; a null type is shown as "null" because of the string
                // concatenation.
                orderDetailsBinding.tvPaymentType.setText(""+orderDetailsDTO.getOrderDetail().getPayment_type());
                // The creation time is converted from UTC to local time before it is formatted for
                // display.
                orderDetailsBinding.tvDate.setText(utilities.formateDateShowOrder(utilities.timeUtcToLocal(orderDetailsDTO.getOrderDetail().getCreatedAt())));
                orderDetailsBinding.tvProductName.setText(context.getResources().getString(R.string.no_of_product) +
                        " "+orderDetailsDTO.getOrderDetail().getProduct_count());
                // Amounts arrive as strings and are parsed with Float.parseFloat; a null value
                // throws NullPointerException and a non-numeric value throws
                // NumberFormatException, both ending setData.
                orderDetailsBinding.tvProductPrice.setText(context.getResources().getString(R.string.rs) + utilities.getFormatedAmountString(Float.parseFloat(orderDetailsDTO.getOrderDetail().getTotal())));


                orderDetailsBinding.tvTotalAmountValue.setText(context.getResources().getString(R.string.rs) + utilities.getFormatedAmountString(Float.parseFloat(orderDetailsDTO.getOrderDetail().getSubTotal())));
                orderDetailsBinding.tvDeliveryAmt.setText(context.getResources().getString(R.string.rs) + utilities.getFormatedAmountString(Float.parseFloat(orderDetailsDTO.getOrderDetail().getDeliveryCharges())));
                orderDetailsBinding.tvTotal.setText(context.getResources().getString(R.string.rs) +  utilities.getFormatedAmountString(Float.parseFloat(orderDetailsDTO.getOrderDetail().getTotal())));

                // Status strings are compared exactly and are case-sensitive. Pending and Assigned
                // keep the cancel card visible; Cancelled, Delivered, Partial_delivered and any
                // other or null status hide it. Each known status sets its own main icon and marks
                // one step (ivPending, ivOfferd or ivInproces) with the red circle and green text.
                if (orderDetailsDTO.getOrderDetail().getOrderStatus() != null && orderDetailsDTO.getOrderDetail().
                        getOrderStatus().equals("Pending")) {
                    orderDetailsBinding.ivDelete.setImageDrawable
                            (context.getResources().getDrawable(R.drawable.pending));
                    orderDetailsBinding.ivPending.setImageDrawable(context.getResources().getDrawable(R.drawable.circle_red));
                    orderDetailsBinding.tvPending.setTextColor(context.getResources().getColor(R.color.app_green));
                    orderDetailsBinding.cardCancelOrder.setVisibility(View.VISIBLE);

                } else if (orderDetailsDTO.getOrderDetail().getOrderStatus() != null && orderDetailsDTO.getOrderDetail().
                        getOrderStatus().equals("Assigned")) {
                    orderDetailsBinding.ivDelete.setImageDrawable(context.getResources().getDrawable(R.drawable.inprocess));
                    orderDetailsBinding.ivOfferd.setImageDrawable(context.getResources().getDrawable(R.drawable.circle_red));
                    orderDetailsBinding.tvOfferd.setTextColor(context.getResources().getColor(R.color.app_green));
                    orderDetailsBinding.cardCancelOrder.setVisibility(View.VISIBLE);

                } else if (orderDetailsDTO.getOrderDetail().getOrderStatus() != null && orderDetailsDTO.getOrderDetail().
                        getOrderStatus().equals("Cancelled")) {
                    orderDetailsBinding.ivDelete.setImageDrawable(context.getResources().getDrawable(R.drawable.cancel));
                    orderDetailsBinding.ivInproces.setImageDrawable(context.getResources().getDrawable(R.drawable.circle_red));
                    orderDetailsBinding.tvInproces.setTextColor(context.getResources().getColor(R.color.app_green));
                    // Only Cancelled changes the text of the in-process step, replacing it with
                    // the cancelled label.
                    orderDetailsBinding.tvInproces.setText(context.getResources().getString(R.string.canceled));

                    orderDetailsBinding.cardCancelOrder.setVisibility(View.GONE);
                } else if (orderDetailsDTO.getOrderDetail().getOrderStatus() != null && orderDetailsDTO.getOrderDetail().
                        getOrderStatus().equals("Delivered")) {
                    orderDetailsBinding.ivDelete.setImageDrawable(context.getResources().getDrawable(R.drawable.completed));
                    orderDetailsBinding.cardCancelOrder.setVisibility(View.GONE);
                    orderDetailsBinding.ivInproces.setImageDrawable(context.getResources().getDrawable(R.drawable.circle_red));
                    orderDetailsBinding.tvInproces.setTextColor(context.getResources().getColor(R.color.app_green));
                }else if (orderDetailsDTO.getOrderDetail().getOrderStatus() != null && orderDetailsDTO.getOrderDetail().
                        getOrderStatus().equals("Partial_delivered")) {
                    orderDetailsBinding.ivDelete.setImageDrawable(context.getResources().getDrawable(R.drawable.inprocess_green));
                    orderDetailsBinding.ivInproces.setImageDrawable(context.getResources().getDrawable(R.drawable.circle_red));
                    orderDetailsBinding.tvInproces.setTextColor(context.getResources().getColor(R.color.app_green));
                    orderDetailsBinding.cardCancelOrder.setVisibility(View.GONE);
                }
                else {
                    orderDetailsBinding.ivDelete.setImageDrawable(context.getResources().getDrawable(R.drawable.pending));
                    orderDetailsBinding.cardCancelOrder.setVisibility(View.GONE);
                }

                // The adapter also gets the order status and the item click callback, so each tap
                // comes back to onItemClickCallback with the row position.
                if (orderDetailsDTO.getOrderProducts() != null && orderDetailsDTO.getOrderProducts().size() > 0) {
                    orderDetailsBinding.rvProductList.setVisibility(View.VISIBLE);
                    productOrderListAdapter = new ProductOrderListAdapter(context,orderDetailsDTO.getOrderProducts(),onItemClickCallback,orderDetailsDTO.getOrderDetail().getOrderStatus());
                    orderDetailsBinding.rvProductList.setAdapter(productOrderListAdapter);
                }else{
                    orderDetailsBinding.rvProductList.setVisibility(View.GONE);
                }

                // The delivery address is itself a JSON string inside the DTO. It is parsed
                // separately, and when it lacks "full_name" the address views are left unchanged.
                JSONObject deliveryObj = new JSONObject(orderDetailsDTO.getOrderDetail().getDeliveryAddress());
                if (deliveryObj.has("full_name")) {
                    // optString returns an empty string for a missing key, so absent parts still
                    // appear as empty segments joined by commas.
                    String name = deliveryObj.optString("full_name");
                    String address_1 = deliveryObj.optString("address_1");
                    String address_2 = deliveryObj.optString("address_2");
                    String country = deliveryObj.optString("country");
                    String state = deliveryObj.optString("state");
                    String city = deliveryObj.optString("city");
                    String pinCode = deliveryObj.optString("pincode");
                    String mobileNum = deliveryObj.optString("contact_number");
                    orderDetailsBinding.tvName.setText(name);
                    // address_2 is appended after a comma only when non-empty, for example "12
                    // Main St, Block B" versus "12 Main St".
                    if(address_2!=null && !address_2.equals("")){
                        orderDetailsBinding.tvAddress1.setText(address_1 +", "+address_2);
                    }else{
                        orderDetailsBinding.tvAddress1.setText(address_1);
                    }

                    // Joins four parts in a fixed order, for example city "CityX", state "StateY",
                    // country "CountryZ" and pincode "123456" give "CityX, StateY, CountryZ,
                    // 123456".
                    orderDetailsBinding.tvcityState.setText(city + ", " + state + ", "
                            + country + ", " + pinCode);
                    orderDetailsBinding.tvMobileNum.setText(context.getResources().getString(R.string.contact_no_) + ": " + mobileNum);

                }
                // The paid and remaining rows are shown only for Delivered and Partial_delivered
                // orders; for every other status they are hidden. A null status reaches this line
                // and throws, ending setData.
                if( !orderDetailsDTO.getOrderDetail().getOrderStatus().equals("Delivered") &&
                        !orderDetailsDTO.getOrderDetail().getOrderStatus().equals("Partial_delivered")) {
                     orderDetailsBinding.viewremaining.setVisibility(View.GONE);
                     orderDetailsBinding.rlGiving.setVisibility(View.GONE);
                     orderDetailsBinding.rlReamaing.setVisibility(View.GONE);
                } else {
                    // Amount for delivered products plus delivery charges
                     totalAmt= 0f;
                    // Products whose delivered count is null or "0" are skipped. Example: price
                    // "100" with "2" delivered and price "50" with "0" delivered, delivery charges
                    // "30" and total "280" give totalAmt = 200 + 30 = 230.
                    for (int k = 0; k < orderDetailsDTO.getOrderProducts().size(); k++) {
                        if (orderDetailsDTO.getOrderProducts().get(k).getNo_of_product_delivered() != null && !orderDetailsDTO.getOrderProducts().get(k).getNo_of_product_delivered().equals("0")) {
                            totalAmt += (Float.parseFloat(orderDetailsDTO.getOrderProducts().get(k).getPrice()) *
                                    Float.parseFloat(orderDetailsDTO.getOrderProducts().get(k).getNo_of_product_delivered()));
                        }}
                    totalAmt+=  Float.parseFloat(orderDetailsDTO.getOrderDetail().getDeliveryCharges());
                    // Remaining is the order total minus totalAmt; with the numbers above it is
                    // 280 - 230 = 50, and the paid row shows 230 prefixed with "- ".
                    orderDetailsBinding.tvReamaingAmountValue.setText(context.getResources().getString(R.string.rs) + utilities.getFormatedAmountString(Float.parseFloat(orderDetailsDTO.getOrderDetail().getTotal())-totalAmt));
                    orderDetailsBinding.tvGivingAmountValue.setText("- "+ context.getResources().getString(R.string.rs) + utilities.getFormatedAmountString(totalAmt));

                }

                // When the list's "type" argument equals the order's current status, the shared
                // order list is replaced with an empty one.
                if(!orderStatus.equals("") && orderStatus.equals(orderDetailsDTO.getOrderDetail().getOrderStatus())){
                    mApplication = (PallardyMyApplication) getActivity().getApplicationContext();
                    mApplication.orderLIst = new ArrayList<>();
                }

            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public void onClick(View v) {
        // Compared by identity, since the cancel card is the only view registered with this
        // listener.
        if (v == orderDetailsBinding.cardCancelOrder) {
            try {
                    // Cancelling needs confirmation first: only the positive button sends the
                    // request, and the negative button does nothing.
                    utilities.dialogConfirm(getActivity(), context.getResources().getString(R.string.confirmation),
                            context.getResources().getString(R.string.are_you_sure_you_want_cancel_order),
                            getString(R.string.ok), getString(R.string.cancel), new OnDialogConfirmListener() {

                                @Override
                                public void onYes() {

                                    callTaskForCancelOrder();
                                }

                                @Override
                                public void onNo() {

                                }
                            });
                }catch(Exception e){
                    e.printStackTrace();
                }

        }
    }


    /**
     * Same checks as the detail request: a dialog when offline, Splash's base URL request when the
     * base URL is missing, otherwise one order_id pair with the stored user token.
     */
    private void callTaskForCancelOrder() {
        if (!utilities.isNetworkAvailable()) {
            utilities.dialogOK(context, "", context.getResources().
                            getString(R.string.network_error), context.getString(R.string.ok),
                    false);
        } else {
            if( appSession.getUrls()!=null && appSession.getUrls().getBaseUrl()!=null && !appSession.getUrls().
                    getBaseUrl().equals("")){
                ArrayList<HashMap<String, String>> arrayList = new ArrayList<>();
                HashMap<String, String> map = new HashMap<>();
                map.put("name","order_id");
                map.put("value",orderID);
                arrayList.add(map);

                ArrayList fileUploadList = new ArrayList<>();
                // Posts to "customer/cancel-order"; the reply is handled by
                // onTaskCompletedCancelOrder.
                new DBVolleyApiTask(getActivity(), appSession.getUrls().getBaseUrl() +
                        "customer/cancel-order",
                        onTaskCompletedCancelOrder, arrayList, fileUploadList, appSession.getUser().getToken(),
                        1, true);
            }else {
                new Splash().callTaskForBaseUrl();
            }
        }
    }


    /**
     * Handles the cancel reply in the same shape as the detail reply: success, code 259 for the
     * session, a server message otherwise, and the server error dialog for a blank reply.
     */
    OnTaskCompleted onTaskCompletedCancelOrder = new OnTaskCompleted() {
        @Override
        public void onTaskCompleted(String response) {
            // A reply that arrives after the screen is gone, for example after a rotation, is
            // not shown.
            if (!isAdded()) {
                return;
            }
            try {
                if (!UtilMethod.isStringNullOrBlank(response)) {
                    JSONObject object = new JSONObject(response);
                    if (object.optBoolean("success")) {
                        // On success the server message is shown, the shared order list is reset,
                        // and navigation then depends on how the screen was opened.
                        utilities.dialogOK(getActivity(), "", object.optString("msg"), getString(R.string.ok), false);
                        mApplication = (PallardyMyApplication) getActivity().getApplicationContext();
                        mApplication.orderLIst = new ArrayList<>();
                        // Opened from a list with a "type" argument, the container is replaced by
                        // a new MyOrderList without a back stack entry; otherwise the screen goes
                        // back as if Back had been pressed.
                        if (getArguments() != null && getArguments().containsKey("type")) {
                            showFragmentReplace(new MyOrderList(), "MyOrderList");

                        } else {
                            getActivity().onBackPressed();
                        }

                    } else {
                        if (object.optInt("code") == 259) {
                            try {
                                if (utilities.showMsg(object.optString("msg"),appSession)) {
                                    Intent i = new Intent(context, MainActivity.class);
                                    i.putExtra("login", "user");
                                    getActivity().finish();
                                    startActivity(i);
                                } else {
                                    appSession.setLogin(false);
                                    appSession.setUser(null);
                                    Intent i = new Intent(context, MainActivity.class);
                                    i.putExtra("login", "user");
                                    i.putExtra("msg", object.optString("msg"));
                                    getActivity().finish();
                                    startActivity(i);
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            utilities.dialogOK(getActivity(), "",
                                    object.optString("msg"), getString(R.string.ok), false);
                        }
                    }
                } else {
                    utilities.dialogOK(context, "", context.getResources().getString(R.string.server_error),
                            context.getString(R.string.ok), false);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Replaces the container's content without adding a back stack entry, so Back does not return
     * to this screen; this runs only after a successful cancel.
     */
    private void showFragmentReplace(Fragment fragment, String TAG) {

        getActivity().getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, fragment, TAG)
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .commit();

    }


    //replace fragment and add it to the back stack
    private void showFragment(Fragment fragment, String fragmentName) {
        // The activity check and the catch mean that a tap after the fragment has been detached
        // opens nothing instead of crashing the app.
        try {
            if (getActivity() != null) {
                FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                if (ft != null) {
                    ft.replace(R.id.container, fragment, fragmentName);
                    // The back stack entry keeps this fragment instance, which is what lets the
                    // static isback flag select the cached data on return.
                    ft.addToBackStack(fragmentName);
                    ft.commit();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // The notification item is hidden while this screen is shown; setHasOptionsMenu in
        // onViewCreated is what makes this callback run.
        mFilterAction = menu.findItem(R.id.menu_notification);
        mFilterAction.setVisible(false);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        item.getItemId();

        // Every item, the home button included, is passed on to the default handling.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Opens delivery details for the tapped product, identified by the order id and the
     * product_price_id at that position; the position must be valid in getOrderProducts().
     */
    private OnItemClickListener.OnItemClickCallback onItemClickCallback = new OnItemClickListener.OnItemClickCallback() {
        @Override
        public void onItemClicked(View view, int position) {
            try {
                // Cache order data so it can be reused when coming back
                if(mApplication!=null){
                    mApplication.orderDetailsDTO = new OrderDetailsDTO();
                    // The cached object is the same DTO used here, so changes made to it later are
                    // seen by both screens.
                    mApplication.orderDetailsDTO = orderDetailsDTO;
                    // The flag is set only when the application object exists, because the return
                    // path cannot use a cache without it.
                    isback = true;
                }
                Bundle bundle = new Bundle();
                bundle.putString("order_id",""+ orderID);
                bundle.putString("product_price_id",""+ orderDetailsDTO.getOrderProducts().get(position).getProductPriceId());
                DeliveryProductDetails productDetails = new DeliveryProductDetails();
                productDetails.setArguments(bundle);
                // Added to the back stack so Back returns to this fragment, whose recreated view
                // then draws from the cached DTO.
                showFragment(productDetails, "DeliveryProductDetails");
            }catch (Exception e){
                e.printStackTrace();
            }


        }
    };
}
