/*
 * Shows the order summary for checkout and places the order. onViewCreated reads the arguments
 * (address index, delivery or pickup status, delivery charge) and copies the cart and saved
 * addresses from the application object. It then sums the cart, fills the address and date views
 * and requests the profile so the wallet checkbox can be shown. Tapping the place-order card opens
 * a confirm dialog that splits the bill between wallet and cash or online payment. Online payment
 * returns through onActivityResult with request code 20 before create-order is sent, and a
 * successful response replaces this screen with InvoicePayment. totalAmt, delivery_charges,
 * full_address, payment_type, razorpay_id, use_wallet and use_wallet_amount are shared between
 * these steps.
 */
package com.lanneno.customer;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.lanneno.MainActivity;
import com.lanneno.R;
import com.lanneno.Splash;
import com.lanneno.adepter.InvoiceAdapter;
import com.lanneno.databinding.PlaceOrderBinding;
import com.lanneno.dto.AddressListDTO;
import com.lanneno.dto.CartListDTO;
import com.lanneno.dto.ProfileInfoDTO;
import com.lanneno.dto.UserDTO;
import com.lanneno.util.AppConstants;
import com.lanneno.util.AppSession;
import com.lanneno.util.DBVolleyApiTask;
import com.lanneno.util.OnTaskCompleted;
import com.lanneno.util.PallardyMyApplication;
import com.lanneno.util.UtilMethod;
import com.lanneno.util.Utilities;
import com.razorpay.Checkout;
import com.razorpay.PaymentResultListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PlaceOrder extends Fragment implements AppConstants, View.OnClickListener, PaymentResultListener {
    /**
     * Set in onCreateView, so every view access in later callbacks assumes the view has been
     * created.
     */
    PlaceOrderBinding placeOrderBinding;
    Context context;
    AppSession appSession;
    Utilities utilities;
    LinearLayoutManager linearlayoutManager;
    InvoiceAdapter invoiceAdapter;
    Dialog dialog;
    private MenuItem mFilterAction;
    /**
     * Pattern used by formateDateShowCurrnte to format the current time before it is passed to
     * Utilities for display.
     */
    public static String input = "yyyy-MM-dd HH:mm:ss";
    /**
     * status "1" or null means home delivery; any other value means store pickup, which changes
     * both the address heading and the fields sent in create-order.
     */
    String status = "", date = "", firstName = "", lastNAme = "", mobileNumber = "", email = "", password = "", confirmPassword = "", deviceID = "", notificationID = "", version = "";
    /**
     * full_address is filled in intiView from address2 and reused as address_2 in create-order;
     * payment_type is set to "Cash" or "Online" by the dialogs before the order call.
     */
    String full_address, payment_type;

    /**
     * Filled from the application's cart list and handed to InvoiceAdapter, so the adapter and
     * setCartPrice read the same items.
     */
    private ArrayList<CartListDTO> cartLists = new ArrayList<>();
    private ArrayList<AddressListDTO> addressList = new ArrayList<>();
    PallardyMyApplication mApplication;
    /**
     * Running cart subtotal without delivery; setCartPrice adds onto it from its starting value of
     * 0.
     */
    Float totalAmt = 0f;
    /**
     * Index into addressList for the chosen address; it is used to display the address and again
     * to build the order, so both read the same entry.
     */
    int pos = 0;
    /**
     * Kept as a string and parsed with Float.parseFloat whenever a total is computed; the default
     * "00" parses to 0.
     */
    public String delivery_charges = "00";

    /**
     * Payment id returned by PaymentActivity; it stays empty for cash orders and is sent as
     * transaction_id.
     */
    String razorpay_id = "";
    /**
     * f_wallet is the balance from the profile response; use_wallet_amount is how much of the bill
     * the wallet covers and is sent as pay_by_wallet.
     */
    float f_wallet = 0f, use_wallet_amount = 0f;
    /**
     * 1 when the wallet checkbox was ticked at confirmation time, otherwise 0; sent as use_wallet.
     */
    int use_wallet = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates through data binding, so views are reached as binding fields rather than
        // through findViewById.
        placeOrderBinding = DataBindingUtil.inflate(inflater, R.layout.place_order, container, false);
        return placeOrderBinding.getRoot();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The host activity serves as the context for the session, the utilities, the dialogs and
        // the resources in every later step.
        context = getActivity();
        setHasOptionsMenu(true);
        appSession = new AppSession(context);
        utilities = Utilities.getInstance(context);
        // The list is replaced before intiView fills it, so each new view starts from an empty
        // cart copy.
        cartLists = new ArrayList<>();
        mApplication = (PallardyMyApplication) getActivity().getApplicationContext();
        // Preloads Razorpay Checkout resources so that a later Checkout.open is ready sooner.
        Checkout.preload(context);

        // Each argument is optional; when a key is missing, the field keeps its default (pos 0,
        // status "", delivery charge "00").
        Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.containsKey("pos")) {
                pos = bundle.getInt("pos");
            }

            if (bundle.containsKey("status")) {
                status = bundle.getString("status");
            }

            if (bundle.containsKey("delivery_charges")) {
                delivery_charges = bundle.getString("delivery_charges");
                Log.i("dfd", "delivery_charges>>" + delivery_charges);
            }
        }

        // intiView must run first because it fills addressList and full_address, which the order
        // call needs later.
        intiView(view);
        initToolbar();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.v("Coming", "back" + requestCode + "==" + resultCode + "==" + data);
        // 20 is the request code passed to startActivityForResult for online payment; a cancelled
        // result or null data is ignored with no message.
        if (requestCode == 20) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    razorpay_id = data.getStringExtra("razorpay_id");

                    // The order is only placed once a non-blank payment id comes back; otherwise
                    // the user is told payment was cancelled and no order is sent.
                    if (!UtilMethod.isStringNullOrBlank(razorpay_id)) {
                        Log.v("Coming id", "==> " + razorpay_id);
                        callTaskForPlaceOrder(pos);
                    } else {
                        utilities.dialogOK(context, "", "Payment process cancelled!", context.getResources().getString(R.string.ok), false);
                    }
                }
            }
        }

    }


    /**
     * This method is used to initialise all the views with their id
     */
    void intiView(View view) {
        // Every step sits inside one catch, so an exception such as pos being outside addressList
        // skips everything after it, including the date, the fonts and the profile call.
        try {
            placeOrderBinding.cardPlaceOrder.setOnClickListener(this);

            linearlayoutManager = new LinearLayoutManager(context);
            linearlayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            placeOrderBinding.rvInvoice.setLayoutManager(linearlayoutManager);

            // Both application lists may be null, in which case the cart or the address block
            // stays empty.
            if (mApplication != null && mApplication.cartListDTOS != null) {
                cartLists.addAll(mApplication.cartListDTOS);
            }

            invoiceAdapter = new InvoiceAdapter(context, cartLists);
            placeOrderBinding.rvInvoice.setAdapter(invoiceAdapter);

            // Must run after cartLists is filled, since it sums that list.
            setCartPrice();

            if (mApplication != null && mApplication.addressListDTOList != null) {
                addressList.addAll(mApplication.addressListDTOList);

                placeOrderBinding.tvName.setText("" + addressList.get(pos).getFullName());

                String address2 = addressList.get(pos).getAddress2();
                String city_name = addressList.get(pos).getCity_name();
                String state_name = addressList.get(pos).getState_name();
                String country_name = addressList.get(pos).getCountry_name();
                String pincode = addressList.get(pos).getPincode();

                // Strips the city, state, country and pincode text from a lowercased address2 so
                // they are not repeated beside tvcityState. For example, an address2 ending in ",
                // <city>, <state>, <country>, <pincode>" keeps only its leading part, and then
                // every comma is removed.
                if (!UtilMethod.isStringNullOrBlank(address2)) {
                    full_address = address2.toLowerCase().replace(city_name.toLowerCase(), "").replace(state_name.toLowerCase(), "").replace(country_name.toLowerCase(), "").replace(pincode, "");
                    placeOrderBinding.tvAddress1.setText(addressList.get(pos).getAddress1() + ", " + full_address.replaceAll(",", ""));
                } else {
                    placeOrderBinding.tvAddress1.setText("" + addressList.get(pos).getAddress1());
                }

                placeOrderBinding.tvcityState.setText(addressList.get(pos).getCity_name() + ", " + addressList.get(pos).getState_name() + ", " + addressList.get(pos).getCountry_name() + ", " + addressList.get(pos).getPincode());
                placeOrderBinding.tvMobileNum.setText(context.getResources().getString(R.string.contact_no_) + ": " + addressList.get(pos).getContactNumber());
            }


            // The current time is formatted with the input pattern and then reformatted by
            // Utilities for display; the same date string is later passed to the invoice screen.
            date = Utilities.formateDateShowCurrnt(formateDateShowCurrnte());
            Log.v("gfhg", "sdfds>>" + formateDateShowCurrnte() + "  >>" + date);
            placeOrderBinding.tvDate.setText(context.getResources().getString(R.string.date) + " " + date);

            Typeface EditTextTF = Typeface.createFromAsset(getActivity().getAssets(), "Quicksand-Medium.ttf");
            Typeface TextTF = Typeface.createFromAsset(getActivity().getAssets(), "Quicksand-Regular.ttf");
            Typeface BoldTF = Typeface.createFromAsset(getActivity().getAssets(), "Quicksand-Bold.ttf");

            placeOrderBinding.tvDate.setTypeface(TextTF);
            placeOrderBinding.tvProductName.setTypeface(EditTextTF);
            placeOrderBinding.tvQuantity.setTypeface(EditTextTF);
            placeOrderBinding.tvUnit.setTypeface(EditTextTF);
            placeOrderBinding.tvProductPrice.setTypeface(EditTextTF);
            placeOrderBinding.tvTotal.setTypeface(TextTF);
            placeOrderBinding.tvTotalAmount.setTypeface(EditTextTF);
            placeOrderBinding.tvTotalAmount2.setTypeface(EditTextTF);
            placeOrderBinding.tvTotalAmount4.setTypeface(EditTextTF);
            placeOrderBinding.tvTotalAmountValue.setTypeface(TextTF);
            placeOrderBinding.tvHomeAdd.setTypeface(BoldTF);
            placeOrderBinding.btNext.setTypeface(BoldTF);
            placeOrderBinding.tvDeliveryAmt.setTypeface(TextTF);

            placeOrderBinding.tvName.setTypeface(EditTextTF);
            placeOrderBinding.tvAddress1.setTypeface(TextTF);
            placeOrderBinding.tvMobileNum.setTypeface(TextTF);
            placeOrderBinding.tvcityState.setTypeface(TextTF);

            // Only the exact value "1" gives the home-delivery heading; null falls back to home
            // delivery as well.
            if (status != null) {
                if (!status.equals("1")) {
                    placeOrderBinding.tvHomeAdd.setText(context.getResources().getString(R.string.store_pickup_address));
                } else {
                    placeOrderBinding.tvHomeAdd.setText(context.getResources().getString(R.string.home_delevery_address));
                }
            } else {
                placeOrderBinding.tvHomeAdd.setText(context.getResources().getString(R.string.home_delevery_address));
            }

            //call api to get wallet amount
            callTaskForProfileInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //call api to get the profile info, including the wallet amount
    private void callTaskForProfileInfo() {
        if (utilities.isNetworkAvailable() == false) {
            utilities.dialogOK(context, "", context.getResources().getString(R.string.network_error), context.getString(R.string.ok), false);
        } else {
            if (appSession.getUrls() != null && appSession.getUrls().getBaseUrl() != null && !appSession.getUrls().getBaseUrl().equals("")) {
                ArrayList nameValuePairArrayList = new ArrayList<>();
                ArrayList multiPartList = new ArrayList<>();
                // The response arrives in onTaskCompleted, which updates the wallet checkbox.
                new DBVolleyApiTask(getActivity(), appSession.getUrls().getBaseUrl() + "customer/get-profile", onTaskCompleted, nameValuePairArrayList, multiPartList, appSession.getUser().getToken(), 0, true);
            } else {
                new Splash().callTaskForBaseUrl();
            }
        }
    }

    //Initialize onTaskCompleted
    OnTaskCompleted onTaskCompleted = response -> {

        try {

            if (!UtilMethod.isStringNullOrBlank(response)) {
                JSONObject jsonObject = new JSONObject(response);
                if (jsonObject.optBoolean("success")) {
                    if (jsonObject.has("result")) {
                        Gson gson = new Gson();
                        // The result object is mapped onto ProfileInfoDTO by Gson, and selected
                        // fields are copied into the stored session user so other screens see the
                        // refreshed profile.
                        ProfileInfoDTO profileInfoDTO = gson.fromJson(jsonObject.optJSONObject("result").toString(), ProfileInfoDTO.class);
                        UserDTO userDTO = appSession.getUser();
                        userDTO.setFirstName(profileInfoDTO.getFirstName());
                        userDTO.setLastName(profileInfoDTO.getLastName());
                        userDTO.setProfile_image(profileInfoDTO.getProfileImage());
                        userDTO.setMobileNumber(profileInfoDTO.getMobileNumber());
                        userDTO.setMarijuana_card(profileInfoDTO.getMarijuana_card());
                        userDTO.setEmail(profileInfoDTO.getEmail());
                        userDTO.setWallet(profileInfoDTO.getWallet());
                        userDTO.setReferral_code(profileInfoDTO.getReferral_code());
                        appSession.setUser(userDTO);

                        String wallet = profileInfoDTO.getWallet();
                        // When the wallet value is blank, f_wallet stays 0 and the checkbox keeps
                        // its layout visibility. A value such as "150" sets f_wallet to 150 and
                        // shows the checkbox.
                        if (!UtilMethod.isStringNullOrBlank(wallet)) {
                            f_wallet = Float.parseFloat(wallet);
                            if (f_wallet > 0) {
                                placeOrderBinding.cbWallet.setVisibility(View.VISIBLE);
                            } else {
                                placeOrderBinding.cbWallet.setVisibility(View.GONE);
                            }
                        }
                    }
                } else {
                    // Code 259 sends the user back to MainActivity with a login extra. When
                    // showMsg returns false, the login flag and stored user are cleared first and
                    // the message is passed along.
                    if (jsonObject.optInt("code") == 259) {
                        try {
                            if (utilities.showMsg(jsonObject.optString("msg"), appSession)) {
                                Intent intent = new Intent(context, MainActivity.class);
                                intent.putExtra("login", "user");
                                getActivity().finish();
                                startActivity(intent);
                            } else {
                                appSession.setLogin(false);
                                appSession.setUser(null);

                                Intent intent = new Intent(context, MainActivity.class);
                                intent.putExtra("login", "user");
                                intent.putExtra("msg", jsonObject.optString("msg"));
                                getActivity().finish();
                                startActivity(intent);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    };

    //Method used to get the formate date
    public static String formateDateShowCurrnte() {
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat format1 = new SimpleDateFormat(input);
        return format1.format(cal.getTime());
    }

    //Initialize onTaskCompleted
    OnTaskCompleted onTaskCompletedPlaceOrder = response -> {
        try {
            if (!UtilMethod.isStringNullOrBlank(response)) {
                JSONObject jsonObject = new JSONObject(response);
                if (jsonObject.optBoolean("success")) {
                    if (jsonObject.has("result")) {
                        JSONObject jsonObject1 = new JSONObject(jsonObject.optJSONObject("result").toString());
                        if (jsonObject1.has("order_no")) {
                            String orderNo = jsonObject1.optString("order_no");
                            Bundle args = new Bundle();
                            args.putString("orderNo", orderNo);
                            // "total" carries the subtotal only; the delivery charge travels
                            // separately, so the invoice screen receives both parts.
                            args.putString("total", "" + totalAmt);
                            args.putString("date", date);
                            args.putString("delivery_charges", "" + delivery_charges);
                            Fragment fragment = new InvoicePayment();
                            fragment.setArguments(args);
                            // The invoice replaces this fragment in R.id.container before the
                            // confirmation dialog is shown over the activity.
                            showFragment(fragment, "Invoice");

                            UserDTO userDTO = appSession.getUser();
                            // The cart count is set to 0 locally after the server confirms the
                            // order, which keeps the cart badge in step without another request.
                            userDTO.setCart_count(0);
                            appSession.setUser(userDTO);

                            utilities.dialogOK(getActivity(), "", jsonObject.optString("msg"), getString(R.string.ok), false);
                        }
                    }
                } else {
                    if (jsonObject.optInt("code") == 259) {
                        try {
                            if (utilities.showMsg(jsonObject.optString("msg"), appSession)) {
                                Intent intent = new Intent(context, MainActivity.class);
                                intent.putExtra("login", "user");
                                getActivity().finish();
                                startActivity(intent);
                            } else {
                                appSession.setLogin(false);
                                appSession.setUser(null);

                                Intent intent = new Intent(context, MainActivity.class);
                                intent.putExtra("login", "user");
                                intent.putExtra("msg", jsonObject.optString("msg"));
                                getActivity().finish();
                                startActivity(intent);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // Any failure other than 259 shows the server's msg text; a blank response
                        // shows the generic server error instead.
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

    //set price
    private String setCartPrice() {
        try {
            for (int i = 0; i < cartLists.size(); i++) {
                if (cartLists.get(i).getDiscountedPrice() != null && !cartLists.get(i).getDiscountedPrice().equals("")) {
                    totalAmt = totalAmt + (Float.parseFloat(cartLists.get(i).getDiscountedPrice()) * Float.parseFloat(cartLists.get(i).getCartQuantity()));
                } else {
                    totalAmt = totalAmt + (Float.parseFloat(cartLists.get(i).getMainPrice()) * Float.parseFloat(cartLists.get(i).getCartQuantity()));
                }
            }

            placeOrderBinding.tvTotalAmountValue.setText(context.getResources().getString(R.string.rs) + utilities.getFormatedAmountString(totalAmt));
            placeOrderBinding.tvTotal.setText(context.getResources().getString(R.string.rs) + utilities.getFormatedAmountString(totalAmt + Float.parseFloat(delivery_charges)));
            placeOrderBinding.tvDeliveryAmt.setText(context.getResources().getString(R.string.rs) + utilities.getFormatedAmountString(Float.parseFloat(delivery_charges)));

        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    //Initialize Toolbar
    private void initToolbar() {
        // Assumes the host activity is HomeActivity; any other host throws ClassCastException
        // here, because this method has no catch.
        ActionBar actionBar = ((HomeActivity) context).getSupportActionBar();
        actionBar.show();
        ((HomeActivity) getActivity()).createBackButton(getString(R.string.place_order));

        ColorDrawable colorDrawable = new ColorDrawable();
        colorDrawable.setColor(getResources().getColor(R.color.red_color));
        actionBar.setBackgroundDrawable(colorDrawable);

        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setHomeAsUpIndicator(getResources().getDrawable(R.drawable.back_arrow_white));
    }

    //On click
    @Override
    public void onClick(View view) {
        if (view == placeOrderBinding.cardPlaceOrder) {

            try {
                dialogRateReview(context);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    //dialog to confirm placing the order
    public void dialogRateReview(Context context) {
        // The shared dialog field is replaced, so the inner listeners dismiss this instance, and
        // dialogSelectPayment later reuses the field.
        dialog = new Dialog(context);
        Window window = dialog.getWindow();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_place_order);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        TextView tv_yes = window.findViewById(R.id.tv_yes);
        TextView tv_no = window.findViewById(R.id.tv_no);
        CardView card_yes = window.findViewById(R.id.card_yes);
        CardView card_no = window.findViewById(R.id.card_no);

        TextView tv_msg = window.findViewById(R.id.tv_msg);

        Typeface mediumType = Typeface.createFromAsset(getActivity().getAssets(), "Quicksand-Medium.ttf");
        Typeface boldType = Typeface.createFromAsset(getActivity().getAssets(), "Quicksand-Bold.ttf");

        tv_no.setTypeface(boldType);
        tv_yes.setTypeface(boldType);
        tv_msg.setTypeface(mediumType);

        card_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dialog.dismiss();

                // The checkbox state is read at confirmation time. Example: subtotal 111 plus
                // delivery 0 gives 111. A wallet of 150 pays the whole 111 as "Cash" with no
                // payment dialog. A wallet of 50 covers 50 and leaves 61 for the payment dialog.
                if (placeOrderBinding.cbWallet.isChecked()) {
                    use_wallet = 1;
                    //use wallet money, cash from wallet
                    float total_amt = totalAmt + Float.parseFloat(delivery_charges);
                    if (f_wallet > 0) {
                        if (f_wallet >= total_amt) {
                            use_wallet = 1;
                            use_wallet_amount = total_amt;
                            payment_type = "Cash";
                            callTaskForPlaceOrder(pos);
                        } else {
                            use_wallet_amount = f_wallet;
                            use_wallet = 1;
                            dialogSelectPayment();
                        }
                    } else {
                        // The box can be ticked while the fetched balance is 0, so the wallet
                        // fields are reset so that no wallet use is sent.
                        use_wallet = 0;
                        use_wallet_amount = 0.0f;
                        dialogSelectPayment();
                    }

                } else {
                    use_wallet = 0;
                    use_wallet_amount = 0.0f;
                    dialogSelectPayment();
                    //don't use wallet
                }

            }

        });

        card_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Offers cash or online payment for whatever the wallet does not cover; use_wallet and
     * use_wallet_amount must already be set by the confirm dialog.
     */
    public void dialogSelectPayment() {
        dialog = new Dialog(context);
        Window window = dialog.getWindow();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_select_payment);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        Typeface boldType = Typeface.createFromAsset(getActivity().getAssets(), "Quicksand-Bold.ttf");
        TextView tv_cash = dialog.findViewById(R.id.cash);
        TextView tv_credit = dialog.findViewById(R.id.online_payment);

        tv_cash.setTypeface(boldType);
        tv_credit.setTypeface(boldType);

        tv_credit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
                payment_type = "Online";
                // Only the remainder after the wallet share is charged online. Example: 111 total
                // minus 50 from the wallet passes 61.0 as a float extra.
                float total_amount = (totalAmt + Float.parseFloat(delivery_charges)) - use_wallet_amount;
                Intent intent = new Intent(getActivity(), PaymentActivity.class);
                intent.putExtra("total_amount", total_amount);
                // Request code 20 ties this launch to onActivityResult, which places the order
                // only when a payment id comes back.
                startActivityForResult(intent, 20);
            }
        });

        tv_cash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
                payment_type = "Cash";
                // Cash orders are sent immediately with an empty transaction_id unless an earlier
                // online attempt set razorpay_id.
                callTaskForPlaceOrder(pos);
            }
        });
        dialog.show();
    }

    /**
     * calling the api to place the order with the selected address
     */
    private void callTaskForPlaceOrder(int position) {
        if (utilities.isNetworkAvailable() == false) {
            utilities.dialogOK(context, "", context.getResources().getString(R.string.network_error), context.getString(R.string.ok), false);
        } else {
            if (appSession.getUrls() != null && appSession.getUrls().getBaseUrl() != null && !appSession.getUrls().getBaseUrl().equals("")) {
                ArrayList nameValuePairArrayList = new ArrayList<>();
                Map<String, String> map = new HashMap<>();
                // The chosen address is sent as one JSON string under delivery_address; a failure
                // while filling it is printed and the partly filled object is still sent.
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("full_name", "" + addressList.get(position).getFullName());
                    jsonObject.put("address_1", "" + addressList.get(position).getAddress1());
                    // full_address comes from intiView; when it is blank, address_2 is sent empty
                    // instead of the raw address2.
                    if (!UtilMethod.isStringNullOrBlank(full_address)) {
                        jsonObject.put("address_2", "" + full_address.replaceAll(",", ""));
                    } else {
                        jsonObject.put("address_2", "");
                    }

                    jsonObject.put("country", "" + addressList.get(position).getCountry_name());
                    jsonObject.put("state", "" + addressList.get(position).getState_name());
                    jsonObject.put("city", "" + addressList.get(position).getCity_name());
                    jsonObject.put("pincode", "" + addressList.get(position).getPincode());
                    jsonObject.put("contact_number", "" + addressList.get(position).getContactNumber());
                    jsonObject.put("lattitude", "" + addressList.get(position).getLattitude());
                    jsonObject.put("longitude", "" + addressList.get(position).getLongitude());

                } catch (Exception e) {
                    e.printStackTrace();
                }
                map.put("name", "delivery_address");
                map.put("value", "" + jsonObject.toString());
                nameValuePairArrayList.add(map);


                Map<String, String> map1 = new HashMap<>();
                // Store pickup sends the entry id as store_id with pickup_type 1; home delivery,
                // including a null status, sends it as address_id with pickup_type 2.
                if (status != null) {
                    if (!status.equals("1")) {
                        map1.put("name", "store_id");
                        map1.put("value", "" + addressList.get(position).getId());
                        nameValuePairArrayList.add(map1);

                        Map<String, String> map2 = new HashMap<>();
                        map2.put("name", "pickup_type");
                        map2.put("value", "1");
                        nameValuePairArrayList.add(map2);

                    } else {
                        map1.put("name", "address_id");
                        map1.put("value", "" + addressList.get(position).getId());
                        nameValuePairArrayList.add(map1);

                        Map<String, String> map2 = new HashMap<>();
                        map2.put("name", "pickup_type");
                        map2.put("value", "2");
                        nameValuePairArrayList.add(map2);
                    }
                } else {
                    map1.put("name", "address_id");
                    map1.put("value", "" + addressList.get(position).getId());
                    nameValuePairArrayList.add(map1);

                    Map<String, String> map2 = new HashMap<>();
                    map2.put("name", "pickup_type");
                    map2.put("value", "2");
                    nameValuePairArrayList.add(map2);
                }
                Map<String, String> map2 = new HashMap<>();
                map2.put("name", "payment_type");
                map2.put("value", "Cash");
                nameValuePairArrayList.add(map2);

                Map<String, String> subTotal = new HashMap<>();
                subTotal.put("name", "sub_total");
                subTotal.put("value", "" + totalAmt);
                nameValuePairArrayList.add(subTotal);

                // Float addition, so the values are sent in Float text form; for example, 111 plus
                // "00" gives "111.0".
                Float total = totalAmt + Float.parseFloat(delivery_charges);

                Map<String, String> total1 = new HashMap<>();
                total1.put("name", "total");
                total1.put("value", "" + total);
                nameValuePairArrayList.add(total1);


                Map<String, String> productJson = new HashMap<>();
                productJson.put("name", "product_json");
                // The product list is read from the session as a prepared JSON string rather than
                // rebuilt from cartLists.
                productJson.put("value", appSession.getProductJson());
                nameValuePairArrayList.add(productJson);

                Map<String, String> delivery_charges1 = new HashMap<>();
                delivery_charges1.put("name", "delivery_charges");
                delivery_charges1.put("value", delivery_charges);
                nameValuePairArrayList.add(delivery_charges1);


                Map<String, String> map3 = new HashMap<>();
                map3.put("name", "payment_type");
                map3.put("value", payment_type);
                nameValuePairArrayList.add(map3);


                Map<String, String> map4 = new HashMap<>();
                map4.put("name", "transaction_id");
                // Empty for cash orders; set from PaymentActivity for online ones.
                map4.put("value", razorpay_id);
                nameValuePairArrayList.add(map4);

                Map<String, String> map5 = new HashMap<>();
                map5.put("name", "use_wallet");
                map5.put("value", "" + use_wallet);
                nameValuePairArrayList.add(map5);

                Map<String, String> map6 = new HashMap<>();
                map6.put("name", "pay_by_wallet");
                map6.put("value", "" + use_wallet_amount);
                nameValuePairArrayList.add(map6);


                ArrayList multiPartList = new ArrayList<>();
                new DBVolleyApiTask(getActivity(), appSession.getUrls().getBaseUrl() + "customer/create-order", onTaskCompletedPlaceOrder, nameValuePairArrayList, multiPartList, appSession.getUser().getToken(), 1, true);
            } else {
                new Splash().callTaskForBaseUrl();
            }

        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        mFilterAction = menu.findItem(R.id.menu_notification);
        mFilterAction.setVisible(false);


    }

    //set fragments
    private void showFragment(Fragment fragment, String fragmentName) {

        try {
            if (getActivity() != null) {
                FragmentTransaction transaction = getActivity()
                        .getSupportFragmentManager().beginTransaction();
                if (transaction != null) {
                    transaction.replace(R.id.container, fragment, fragmentName);
                    transaction.commit();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPaymentSuccess(String s) {
        Log.v("Payment Success", " ==> " + s);
    }

    @Override
    public void onPaymentError(int i, String s) {
        Log.v("Payment Error", i + " ==> " + s);
    }

    /**
     * Builds a Checkout options object with a nested prefill object and opens the payment sheet
     * over the host activity. Any JSON or open failure is only printed.
     */
    public void startPayment() {
        final Activity activity = getActivity();

        final Checkout co = new Checkout();

        try {
            JSONObject options = new JSONObject();
            options.put("name", "Razorpay Corp");
            options.put("description", "Hello India");
            options.put("image", "https://rzp-mobile.s3.amazonaws.com/images/rzp.png");
            options.put("currency", "INR");
            options.put("amount", "300");

            JSONObject prefill = new JSONObject();
            // A null or empty email is prefilled as an empty string.
            if (email != null && !email.equals("")) {
                prefill.put("email", email);
            } else {
                prefill.put("email", "");
            }
            prefill.put("contact", "9000000000");

            options.put("prefill", prefill);
            co.open(activity, options);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
