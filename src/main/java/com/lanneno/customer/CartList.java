/*
 * Shows the shopping cart and lets the user open, remove and re-count items and then start
 * checkout. Guests work on the cart list kept in AppSession, and every change is applied locally
 * at once. For logged-in users the list comes from the customer/cart-products request. Deletes and
 * quantity changes go to delete-cart-product and update-cart, and their response handlers apply
 * the change using the productposition and quantity fields stored before the request. Leaving for
 * product details or an address screen copies the list into the application object and sets
 * isback, so returning here reuses that copy instead of fetching again. setCartPrice recomputes
 * the three price labels after every change to the list.
 */
package com.lanneno.customer;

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
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanneno.MainActivity;
import com.lanneno.R;
import com.lanneno.Splash;
import com.lanneno.adepter.CartListAdapter;
import com.lanneno.dto.CartListDTO;
import com.lanneno.dto.ProductDetailsDTO;
import com.lanneno.dto.UserDTO;
import com.lanneno.util.AppConstants;
import com.lanneno.util.AppSession;
import com.lanneno.util.DBVolleyApiTask;
import com.lanneno.util.OnDialogConfirmListener;
import com.lanneno.util.OnItemClickListener.OnItemClickCallback;
import com.lanneno.util.OnTaskCompleted;
import com.lanneno.util.PallardyMyApplication;
import com.lanneno.util.UtilMethod;
import com.lanneno.util.Utilities;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment for the cart screen. It is also its own click listener, but only for the checkout card,
 * card_next. It expects to be hosted by HomeActivity, because initToolbar casts the activity to
 * that type.
 */
public class CartList extends Fragment implements AppConstants, View.OnClickListener {
    private MenuItem mFilterAction, mFilterAction2;
    Context context;
    Utilities utilities;
    private InputMethodManager mgr;
    CardView bt_continew_Shoping;
    /**
     * Static, so the flag outlives a view. It is set to true just before navigating to product
     * details or an address screen, after the list has been copied into mApplication.cartListDTOS.
     * A back-stack return recreates only the view and does not call onCreate again, so the flag is
     * still true in onViewCreated. A new instance resets it in onCreate.
     */
    public static boolean isback;

    AppSession appSession;
    TextView tv_frequently;
    LinearLayout ll_bootom;
    TextView tv_total, tv_delivery_amt, tv_total_amount_value, tv_total_amount2, tv_total_amount, tvError, tv_continue, tv_total_amount4, bt_next;
    CardView card_next;

    RecyclerView rv_productList;
    Bundle bundle;
    LinearLayoutManager linearlayoutManager;
    EditText editTextSearch;
    CardView card_view;
    Dialog dialog;
    PallardyMyApplication mApplication;
    RelativeLayout relativeLayoutmain;

    private CartListAdapter cartListAdapter;
    /**
     * The list the adapter shows and all callbacks index into. The server path replaces the whole
     * reference with the parsed result. Each time it is replaced, a new CartListAdapter is built
     * over the new list.
     */
    private ArrayList<CartListDTO> cartLists = new ArrayList<>();

    /**
     * Delivery charge as a decimal string taken from the cart-products response; empty means none.
     * It is static, so it survives view recreation, and onCreate clears it for each new instance.
     * setCartPrice adds it to the item total, and the home-delivery path forwards it unchanged.
     */
    public static String delivery_charges = "";
    /**
     * Sum of the item prices times their cart quantities, without delivery. It is rebuilt from
     * zero on every setCartPrice call and passed as "total" to both address screens.
     */
    Float totalAmt = 0.0f;
    boolean loading = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.cart_list, container, false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Resets both statics so a fresh instance neither reuses a stale application copy nor
        // shows a charge from an earlier cart.
        isback = false;
        delivery_charges = "";
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // context has to be set before initView, which uses it for the InputMethodManager and the
        // LinearLayoutManager.
        context = getActivity();
        setHasOptionsMenu(true);
        appSession = new AppSession(context);

        utilities = Utilities.getInstance(context);
        initView(view);

        initToolbar();
        // Starts from an empty list, so the returning path below appends to a fresh list rather
        // than to one left from an earlier view.
        cartLists = new ArrayList<>();
        mApplication = (PallardyMyApplication) getActivity().getApplicationContext();

        try {
            // Guest branch: the cart is read only from session storage, with no network call.
            if (appSession.isLogin() != true) {
                cartLists = appSession.getCartList();
                relativeLayoutmain.setVisibility(View.VISIBLE);
                if (cartLists != null && cartLists.size() > 0) {
                    relativeLayoutmain.setVisibility(View.VISIBLE);
                    card_view.setVisibility(View.VISIBLE);
                    ll_bootom.setVisibility(View.VISIBLE);
                    tv_frequently.setVisibility(View.VISIBLE);
                    // The label is the you_have_added text, the item count and the items text,
                    // joined by spaces, for example "<you_have_added> 3 <items>".
                    tv_frequently.setText(context.getResources().getString(R.string.you_have_added) + " " + cartLists.size() + " " + context.getResources().getString(R.string.items));
                    rv_productList.setVisibility(View.VISIBLE);
                    tvError.setVisibility(View.GONE);
                    bt_continew_Shoping.setVisibility(View.GONE);
                    cartListAdapter = new CartListAdapter(context, cartLists, onItemClickCallback, onItemClickCallbackDelete, onItemClickCallbackPlus, onItemClickCallbackMinus);
                    rv_productList.setAdapter(cartListAdapter);
                    // Keeps the stored user's cart count equal to the list size, so a badge that
                    // reads it matches this screen. Skipped when no user is stored.
                    UserDTO userDTO = appSession.getUser();
                    int cart_count = cartLists.size();
                    if (userDTO != null) {
                        userDTO.setCart_count(cart_count);
                        appSession.setUser(userDTO);
                    }
                    setCartPrice();
                } else {
                    card_view.setVisibility(View.GONE);
                    ll_bootom.setVisibility(View.GONE);
                    rv_productList.setVisibility(View.GONE);
                    tvError.setVisibility(View.VISIBLE);
                    bt_continew_Shoping.setVisibility(View.VISIBLE);
                    tv_frequently.setVisibility(View.GONE);
                    tvError.setText(context.getResources().getString(R.string.cart_is_empty));
                }
            } else {
                // Logged-in branch. When returning from a pushed screen, the list copied into the
                // application object is shown without a request. A missing or empty copy, or a
                // fresh visit, falls through to callTaskForCartList.
                if (isback) {
                    if (mApplication != null && mApplication.cartListDTOS != null) {
                        // Copies the elements into this fragment's own list rather than sharing
                        // the application's list reference.
                        cartLists.addAll(mApplication.cartListDTOS);
                        if (cartLists != null && cartLists.size() > 0) {
                            relativeLayoutmain.setVisibility(View.VISIBLE);
                            card_view.setVisibility(View.VISIBLE);
                            ll_bootom.setVisibility(View.VISIBLE);
                            tv_frequently.setVisibility(View.VISIBLE);
                            tv_frequently.setText(context.getResources().getString(R.string.you_have_added) + " " + cartLists.size() + " " + context.getResources().getString(R.string.items));
                            rv_productList.setVisibility(View.VISIBLE);
                            tvError.setVisibility(View.GONE);
                            bt_continew_Shoping.setVisibility(View.GONE);
                            cartListAdapter = new CartListAdapter(context, cartLists, onItemClickCallback, onItemClickCallbackDelete, onItemClickCallbackPlus, onItemClickCallbackMinus);
                            rv_productList.setAdapter(cartListAdapter);
                            setCartPrice();
                        } else {
                            callTaskForCartList();
                        }
                    } else {
                        callTaskForCartList();
                    }
                } else {
                    callTaskForCartList();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void initToolbar() {
        // Shows the support action bar with a red background, a white back arrow and no default
        // title. The visible title comes from HomeActivity.createBackButton.
        ActionBar actionBar = ((HomeActivity) context).getSupportActionBar();
        actionBar.show();
        ((HomeActivity) getActivity()).createBackButton(getString(R.string.shopping_list));
        ColorDrawable colorDrawable = new ColorDrawable();
        colorDrawable.setColor(getResources().getColor(R.color.red_color));
        actionBar.setBackgroundDrawable(colorDrawable);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setHomeAsUpIndicator(getResources().getDrawable(R.drawable.back_arrow_white));
    }

    /**
     * Binds every view used by the callbacks below. This must run before any code path that
     * toggles visibility or sets prices.
     */
    private void initView(View view) {
        relativeLayoutmain = (RelativeLayout) view.findViewById(R.id.rl_main);

        mgr = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        card_view = (CardView) view.findViewById(R.id.card_view);
        rv_productList = (RecyclerView) view.findViewById(R.id.rv_product_list);
        linearlayoutManager = new LinearLayoutManager(context);
        rv_productList.setLayoutManager(linearlayoutManager);
        tv_total_amount2 = (TextView) view.findViewById(R.id.tv_total_amount2);
        tv_total_amount = (TextView) view.findViewById(R.id.tv_total_amount);
        tvError = (TextView) view.findViewById(R.id.tv_error);
        tv_continue = (TextView) view.findViewById(R.id.tv_continue);
        bt_continew_Shoping = (CardView) view.findViewById(R.id.bt_continew_Shoping);
        ll_bootom = (LinearLayout) view.findViewById(R.id.ll_bootom);
        tv_frequently = (TextView) view.findViewById(R.id.tv_frequently);
        tv_total_amount_value = (TextView) view.findViewById(R.id.tv_total_amount_value);
        tv_delivery_amt = (TextView) view.findViewById(R.id.tv_delivery_amt);
        tv_total = (TextView) view.findViewById(R.id.tv_total);
        tv_total_amount4 = (TextView) view.findViewById(R.id.tv_total_amount4);
        bt_next = (TextView) view.findViewById(R.id.bt_next);
        card_next = (CardView) view.findViewById(R.id.card_next);
        // Routes taps on the checkout card to this fragment's onClick.
        card_next.setOnClickListener(this);

        // Medium goes on headings and totals and Regular on the detail labels. The font files are
        // read from the app's assets folder.
        Typeface font = Typeface.createFromAsset(getActivity().getAssets(), "Quicksand-Medium.ttf");
        Typeface font2 = Typeface.createFromAsset(getActivity().getAssets(), "Quicksand-Regular.ttf");
        Typeface.createFromAsset(getActivity().getAssets(), "Quicksand-Bold.ttf");
        tvError.setTypeface(font2);
        tv_continue.setTypeface(font2);
        tv_frequently.setTypeface(font);
        tv_total.setTypeface(font2);
        tv_delivery_amt.setTypeface(font2);
        tv_total_amount_value.setTypeface(font2);
        tv_total_amount2.setTypeface(font);
        tv_total_amount.setTypeface(font);
        bt_next.setTypeface(font);
        tv_total_amount4.setTypeface(font);

        // The "continue shopping" button queues one popBackStack for each current back-stack
        // entry; popping is asynchronous, so the count read by the loop does not shrink while it
        // runs. It then replaces the container with HomeList without a back-stack entry, so back
        // does not return to the cart.
        bt_continew_Shoping.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flag set on HomeActivity before leaving the cart for the home list.
                HomeActivity.IsInvoiceBack = true;
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                for (int i = 0; i < fragmentManager.getBackStackEntryCount(); ++i) {
                    fragmentManager.popBackStack();
                }
                showFragmentReplace(new HomeList(), "HomeList");
            }
        });
    }

    /**
     * Replaces R.id.container inside this fragment's child fragment manager, without a back-stack
     * entry.
     */
    private void showFragment2(Fragment fragment, String tag) {
        getChildFragmentManager()
                .beginTransaction()
                .replace(R.id.container, fragment, tag)
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .commit();
    }

    /**
     * Checkout. A logged-in user picks home delivery or store in dialogselectAddress. A guest is
     * asked to log in; on OK the login flag and user are cleared, the activity finishes and
     * MainActivity starts with "login" = "user". Cancel does nothing.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.card_next) {
            if (appSession.isLogin()) {
                dialogselectAddress(context, "");
            } else {
                utilities.dialogConfirm(context, context.getResources().getString(R.string.confirmation), context.getResources().getString(R.string.login_guest_msg), getString(R.string.ok), getString(R.string.cancel), new OnDialogConfirmListener() {
                    @Override
                    public void onYes() {
                        appSession.setLogin(false);
                        appSession.setUser(null);

                        Intent intent = new Intent(context, MainActivity.class);
                        intent.putExtra("login", "user");
                        getActivity().finish();
                        startActivity(intent);
                    }

                    @Override
                    public void onNo() {
                    }
                });
            }
        }
    }

    /**
     * Fetches the logged-in cart. With no network it shows an error dialog and sends nothing. With
     * no stored base URL it calls Splash.callTaskForBaseUrl instead, so the cart is not requested
     * on that attempt. Requires a stored user, because the token is read from
     * appSession.getUser().
     */
    private void callTaskForCartList() {
        if (!utilities.isNetworkAvailable()) {
            utilities.dialogOK(context, "", context.getResources().getString(R.string.network_error), context.getString(R.string.ok), false);
        } else {
            if (appSession.getUrls() != null && appSession.getUrls().getBaseUrl() != null && !appSession.getUrls().getBaseUrl().equals("")) {
                ArrayList<Map<String, String>> handleParame = new ArrayList<>();
                Map<String, String> handleHeaders = new HashMap<>();
                ArrayList<Map<String, String>> fileHeader = new ArrayList<>();

                // No body parameters or file parts; the user token goes with the request. The
                // result arrives in onTaskCompleted.
                new DBVolleyApiTask(getActivity(), (appSession.getUrls().getBaseUrl() + "customer/cart-products"), onTaskCompleted, handleParame, fileHeader, appSession.getUser().getToken(), 0, true);
            } else {
                new Splash().callTaskForBaseUrl();
            }
        }
    }

    /**
     * Handles the cart-products response: success with a non-empty "result" array shows the list;
     * any other success or failure shows the server "msg" in the empty-state layout, except code
     * 259.
     */
    OnTaskCompleted onTaskCompleted = new OnTaskCompleted() {
        @Override
        public void onTaskCompleted(String response) {
            try {
                // Made visible on every response, so the empty-state or list layout set below can
                // be seen.
                relativeLayoutmain.setVisibility(View.VISIBLE);
                if (!UtilMethod.isStringNullOrBlank(response)) {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.optBoolean("success")) {
                        // Overwritten only when the key is present. Otherwise the value from this
                        // instance's earlier loads stays, or the empty string set in onCreate.
                        if (jsonObject.has("delivery_charges")) {
                            delivery_charges = jsonObject.optString("delivery_charges");
                        }
                        if (jsonObject.has("result")) {
                            Gson gson = new Gson();
                            // Gson maps each element of the "result" array to a CartListDTO, and
                            // the new list replaces cartLists.
                            cartLists = gson.fromJson(jsonObject.optJSONArray("result").toString(), new TypeToken<ArrayList<CartListDTO>>() {
                            }.getType());
                            if (cartLists != null && cartLists.size() > 0) {
                                UserDTO userDTO = appSession.getUser();
                                int cart_count = cartLists.size();
                                // The user's cart count and the session copy of the list are both
                                // refreshed from the server result. Later guest-style reads of
                                // getCartList then see the same items.
                                userDTO.setCart_count(cart_count);
                                appSession.setCartList(cartLists);
                                appSession.setUser(userDTO);

                                card_view.setVisibility(View.VISIBLE);
                                ll_bootom.setVisibility(View.VISIBLE);
                                tv_frequently.setVisibility(View.VISIBLE);
                                tv_frequently.setText(context.getResources().getString(R.string.you_have_added) + " " + cartLists.size() + " " + context.getResources().getString(R.string.items));
                                rv_productList.setVisibility(View.VISIBLE);
                                tvError.setVisibility(View.GONE);
                                bt_continew_Shoping.setVisibility(View.GONE);
                                cartListAdapter = new CartListAdapter(context, cartLists, onItemClickCallback, onItemClickCallbackDelete, onItemClickCallbackPlus, onItemClickCallbackMinus);
                                rv_productList.setAdapter(cartListAdapter);
                                setCartPrice();
                            } else {
                                card_view.setVisibility(View.GONE);
                                ll_bootom.setVisibility(View.GONE);
                                rv_productList.setVisibility(View.GONE);
                                tvError.setVisibility(View.VISIBLE);
                                bt_continew_Shoping.setVisibility(View.VISIBLE);
                                tv_frequently.setVisibility(View.GONE);
                                // An empty "result" array shows the server "msg" in place of the
                                // local cart_is_empty text.
                                tvError.setText(jsonObject.optString("msg"));
                            }

                        } else {
                            card_view.setVisibility(View.GONE);
                            ll_bootom.setVisibility(View.GONE);
                            rv_productList.setVisibility(View.GONE);
                            tvError.setVisibility(View.VISIBLE);
                            bt_continew_Shoping.setVisibility(View.VISIBLE);
                            tv_frequently.setVisibility(View.GONE);
                            tvError.setText(jsonObject.optString("msg"));
                        }
                    } else {
                        // Response code 259 ends the screen. showMsg decides between two exits. On
                        // true, MainActivity is started as-is. On false, the login and user are
                        // cleared first and the message is passed along as the "msg" extra. Both
                        // paths finish the current activity.
                        if (jsonObject.optInt("code") == 259) {
                            try {
                                boolean success = utilities.showMsg(jsonObject.optString("msg"), appSession);
                                if (success) {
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
                            card_view.setVisibility(View.GONE);
                            ll_bootom.setVisibility(View.GONE);
                            rv_productList.setVisibility(View.GONE);
                            tvError.setVisibility(View.VISIBLE);
                            bt_continew_Shoping.setVisibility(View.VISIBLE);
                            tv_frequently.setVisibility(View.GONE);
                            tvError.setText(jsonObject.optString("msg"));
                        }
                    }
                } else {
                    // A null or blank response only shows the server-error dialog; the layouts
                    // keep whatever visibility they had.
                    utilities.dialogOK(context, "", context.getResources().getString(R.string.server_error), context.getString(R.string.ok), false);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Row tap: opens ProductDetails for that row, passing its ids and name as strings. A null
     * getter value becomes the text "null" through the "" + concatenation.
     */
    private OnItemClickCallback onItemClickCallback = new OnItemClickCallback() {
        @Override
        public void onItemClicked(View view, int productposition) {
            try {
                Bundle bundle = new Bundle();
                bundle.putString("product_id", "" + cartLists.get(productposition).getProductId());
                bundle.putString("product_price_id", "" + cartLists.get(productposition).getProductPriceId());
                bundle.putString("category_id", "" + cartLists.get(productposition).getCategoryId());
                bundle.putString("product_name", "" + cartLists.get(productposition).getProductName());

                ProductDetails productDetails = new ProductDetails();
                productDetails.setArguments(bundle);

                if (mApplication != null) {
                    // Snapshots the list and sets isback, so pressing back restores this exact
                    // list without a request. This happens only when mApplication is set.
                    mApplication.cartListDTOS = new ArrayList<>();
                    mApplication.cartListDTOS.addAll(cartLists);
                    isback = true;
                }
                showFragment(productDetails, "productDetails");

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Recomputes the three price labels from cartLists and delivery_charges. Each item uses its
     * discounted price when that is non-empty, otherwise its main price, times its cart quantity,
     * all parsed as floats. Example: an item at discounted "45.5" × "2" gives 91 and an item with
     * an empty discount at main "30" × "1" gives 30, so totalAmt is 121. With delivery "20",
     * tv_total shows 141, tv_delivery_amt shows 20 and tv_total_amount_value shows 121, each with
     * the rs prefix and formatted by getFormatedAmountString.
     */
    private String setCartPrice() {
        try {
            totalAmt = 0.0f;
            for (int i = 0; i < cartLists.size(); i++) {
                if (cartLists.get(i).getDiscountedPrice() != null && !cartLists.get(i).getDiscountedPrice().equals("")) {
                    totalAmt = totalAmt + (Float.parseFloat(cartLists.get(i).getDiscountedPrice()) * Float.parseFloat(cartLists.get(i).getCartQuantity()));
                } else {
                    totalAmt = totalAmt + (Float.parseFloat(cartLists.get(i).getMainPrice()) * Float.parseFloat(cartLists.get(i).getCartQuantity()));
                }
            }

            if (delivery_charges != null && !delivery_charges.equals("")) {
                tv_total.setText(context.getResources().getString(R.string.rs) + utilities.getFormatedAmountString(totalAmt + Float.parseFloat(delivery_charges)));
                tv_delivery_amt.setText(context.getResources().getString(R.string.rs) + utilities.getFormatedAmountString(Float.parseFloat(delivery_charges)));
            } else {
                tv_total.setText(context.getResources().getString(R.string.rs) + utilities.getFormatedAmountString(totalAmt));
                // "00" parses to 0, so with no delivery charge the delivery label shows zero and
                // tv_total equals the item sum.
                tv_delivery_amt.setText(context.getResources().getString(R.string.rs) + utilities.getFormatedAmountString(Float.parseFloat("00")));
            }


            tv_total_amount_value.setText(context.getResources().getString(R.string.rs) + utilities.getFormatedAmountString(totalAmt));
        } catch (Exception e) {
            Log.v("Cart Exception ", "==> " + e);
            e.printStackTrace();
        }
        // Always returns an empty string; every caller ignores the result.
        return "";
    }

    /**
     * Asks the server to remove one cart row, sending cart_id as a name/value map. The list is
     * changed only in onTaskCompletedDelete, which removes the row at the productposition stored
     * by the delete callback. Network and base-URL handling match callTaskForCartList.
     */
    private void callTaskForDeleteCartItem(final int cartId) {


        if (!utilities.isNetworkAvailable()) {
            utilities.dialogOK(context, "", context.getResources().getString(R.string.network_error), context.getString(R.string.ok), false);
        } else {
            if (appSession.getUrls() != null && appSession.getUrls().getBaseUrl() != null && !appSession.getUrls().getBaseUrl().equals("")) {
                ArrayList<Map<String, String>> handleParame = new ArrayList<>();
                Map<String, String> productId = new HashMap<>();
                productId.put("name", "cart_id");
                productId.put("value", "" + cartId);
                handleParame.add(productId);

                ArrayList<Map<String, String>> fileHeader = new ArrayList<>();

                new DBVolleyApiTask(getActivity(), (appSession.getUrls().getBaseUrl() + "customer/delete-cart-product"), onTaskCompletedDelete, handleParame, fileHeader, appSession.getUser().getToken(), 1, true);
            } else {
                new Splash().callTaskForBaseUrl();
            }
        }
    }

    /**
     * Row index of the last delete or quantity request. The response handlers read it to find the
     * row to change. A second request sent before the first response overwrites it.
     */
    int productposition = 0;

    /**
     * Handles the delete-cart-product response. On success the row is removed locally and the
     * screen and counts are updated. Code 259 ends the session as in the list handler, and other
     * failures show the server message.
     */
    OnTaskCompleted onTaskCompletedDelete = new OnTaskCompleted() {
        @Override
        public void onTaskCompleted(String response) {
            try {
                if (!UtilMethod.isStringNullOrBlank(response)) {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.optBoolean("success")) {
                        // Removes the row at the stored index, not at a position carried with the
                        // response.
                        cartLists.remove(productposition);
                        appSession.setCartList(cartLists);
                        if (mApplication != null) {
                            // Replaces the application's cached product details and
                            // related-product list with empty objects after a change to the cart.
                            mApplication.productDetailsDTO = new ProductDetailsDTO();
                            mApplication.relatedProductList = new ArrayList<>();
                        } else {
                            // When the field was never set, the application object is fetched from
                            // the activity before the caches are reset.
                            mApplication = ((PallardyMyApplication) getActivity().getApplicationContext());
                            mApplication.productDetailsDTO = new ProductDetailsDTO();
                            mApplication.relatedProductList = new ArrayList<>();
                        }
                        if (cartLists != null && cartLists.size() > 0) {
                            // Rebinding the existing adapter is enough here, since cartLists is
                            // the same reference it was built with. The count label and totals are
                            // refreshed after it.
                            cartListAdapter.notifyDataSetChanged();
                            tv_frequently.setVisibility(View.VISIBLE);
                            tv_frequently.setText(context.getResources().getString(R.string.you_have_added) + " " + cartLists.size() + " " + context.getResources().getString(R.string.items));
                            ll_bootom.setVisibility(View.VISIBLE);
                            setCartPrice();
                            UserDTO userDTO = appSession.getUser();
                            // The stored count is decremented rather than reset to the list size.
                            // For example, a stored count of 3 becomes 2 after one delete.
                            int cart_count = userDTO.getCart_count() - 1;
                            userDTO.setCart_count(cart_count);
                            appSession.setUser(userDTO);
                        } else {
                            // After the last item is removed, the stored count is set to 0 and the
                            // empty-cart layout with the continue-shopping button is shown.
                            UserDTO userDTO = appSession.getUser();
                            int cart_count = 0;
                            userDTO.setCart_count(cart_count);
                            appSession.setUser(userDTO);
                            card_view.setVisibility(View.GONE);
                            ll_bootom.setVisibility(View.GONE);
                            rv_productList.setVisibility(View.GONE);
                            tvError.setVisibility(View.VISIBLE);
                            bt_continew_Shoping.setVisibility(View.VISIBLE);
                            tv_frequently.setVisibility(View.GONE);
                            tvError.setText(context.getResources().getString(R.string.cart_is_empty));
                        }
                    } else {
                        if (jsonObject.optInt("code") == 259) {
                            try {
                                boolean success = utilities.showMsg(jsonObject.optString("msg"), appSession);
                                if (success) {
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
                            // Other failures show the server "msg" in a dialog and leave the list
                            // unchanged.
                            utilities.dialogOK(getActivity(), "", jsonObject.optString("msg"), getString(R.string.ok), false);
                        }
                    }
                } else {
                    utilities.dialogOK(context, "", context.getResources().getString(R.string.server_error), context.getString(R.string.ok), false);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Delete tap: asks for confirmation first. On OK a logged-in user with a stored user goes
     * through the server request. Otherwise the row is removed from the local list and the session
     * copy at once.
     */
    private OnItemClickCallback onItemClickCallbackDelete = new OnItemClickCallback() {
        @Override
        public void onItemClicked(View view, final int productposition) {
            try {
                utilities.dialogConfirm(getActivity(), context.getResources().getString(R.string.confirmation), context.getResources().getString(R.string.do_you_want_delete), getString(R.string.ok), getString(R.string.cancel), new OnDialogConfirmListener() {
                    @Override
                    public void onYes() {
                        if (appSession.isLogin() && appSession.getUser() != null) {
                            // Stored on confirm because onTaskCompletedDelete reads the field,
                            // not this parameter.
                            CartList.this.productposition = productposition;
                            callTaskForDeleteCartItem(cartLists.get(productposition).getId());
                        } else {
                            // Guest removal. The adapter is notified only if one exists, and the
                            // screen switches to the empty state when no rows remain.
                            cartLists.remove(productposition);
                            appSession.setCartList(cartLists);
                            if (cartListAdapter != null) {
                                cartListAdapter.notifyDataSetChanged();
                            }
                            if (cartLists != null && cartLists.size() > 0) {
                                tv_frequently.setVisibility(View.VISIBLE);
                                tv_frequently.setText(context.getResources().getString(R.string.you_have_added) + " " + cartLists.size() + " " + context.getResources().getString(R.string.items));
                                ll_bootom.setVisibility(View.VISIBLE);
                                setCartPrice();
                            } else {
                                card_view.setVisibility(View.GONE);
                                ll_bootom.setVisibility(View.GONE);
                                rv_productList.setVisibility(View.GONE);
                                tvError.setVisibility(View.VISIBLE);
                                bt_continew_Shoping.setVisibility(View.VISIBLE);
                                tv_frequently.setVisibility(View.GONE);
                                tvError.setText(context.getResources().getString(R.string.cart_is_empty));
                            }

                        }
                        // Runs on every confirmed delete. In the server case the caches are
                        // cleared before the response arrives, whether or not the delete then
                        // succeeds.
                        if (mApplication != null) {
                            mApplication.productDetailsDTO = new ProductDetailsDTO();
                            mApplication.relatedProductList = new ArrayList<>();
                        } else {
                            mApplication = ((PallardyMyApplication) getActivity().getApplicationContext());
                            mApplication.productDetailsDTO = new ProductDetailsDTO();
                            mApplication.relatedProductList = new ArrayList<>();
                        }
                    }

                    @Override
                    public void onNo() {

                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };


    /**
     * Last quantity sent to update-cart. It starts at 1 and is set in callTaskForUpdateCartItem
     * just before each request.
     */
    int quantity = 1;
    private OnItemClickCallback onItemClickCallbackPlus = new OnItemClickCallback() {
        @Override
        public void onItemClicked(View view, final int productposition) {
            try {
                // This local variable shadows the field; the field is written only when an update
                // request is sent.
                int quantity = Integer.parseInt("" + cartLists.get(productposition).getCartQuantity());
                Log.v("Cart Stock ", cartLists.get(productposition).getStock() + " == " + cartLists.get(productposition).getWhenOutOfStock());
                // The upper limit is getWhenOutOfStock parsed as an int; getStock is only logged.
                // Example: a cart quantity of 4 with a limit of 5 sends or applies 5, while a cart
                // quantity of 5 shows the sorry message. A value that does not parse is caught
                // below, and the tap does nothing.
                int stock = Integer.parseInt(cartLists.get(productposition).getWhenOutOfStock());
                if (quantity < stock) {
                    quantity = quantity + 1;
                    // For guests the local list and the session copy are updated at once. For
                    // logged-in users they, the adapter and totals are updated only after the
                    // update-cart response succeeds.
                    if (appSession.isLogin() && appSession.getUser() != null) {
                        CartList.this.productposition = productposition;
                        callTaskForUpdateCartItem(cartLists.get(productposition).getId(), quantity);
                    } else {
                        cartLists.get(productposition).setCartQuantity(quantity + "");
                        appSession.setCartList(cartLists);
                        setCartPrice();
                        cartListAdapter.notifyDataSetChanged();

                        if (mApplication != null) {
                            mApplication.productDetailsDTO = new ProductDetailsDTO();
                            mApplication.relatedProductList = new ArrayList<>();
                        } else {
                            mApplication = ((PallardyMyApplication) getActivity().getApplicationContext());
                            mApplication.productDetailsDTO = new ProductDetailsDTO();
                            mApplication.relatedProductList = new ArrayList<>();
                        }
                    }
                } else {
                    // The number in this message is the bound.
                    utilities.dialogOK(getActivity(), "", "Sorry, Only " + stock + " quantity available.", getString(R.string.ok), false);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Minus tap: lowers the quantity by one but never below 1. At 1 the tap does nothing and shows
     * no message. Logged-in users go through update-cart, and guests change the local list and
     * session copy at once.
     */
    private OnItemClickCallback onItemClickCallbackMinus = new OnItemClickCallback() {
        @Override
        public void onItemClicked(View view, final int productposition) {
            try {
                int quantity = Integer.parseInt("" + cartLists.get(productposition).getCartQuantity());
                if (quantity > 1) {
                    quantity = quantity - 1;
                    if (appSession.isLogin() && appSession.getUser() != null) {
                        CartList.this.productposition = productposition;
                        callTaskForUpdateCartItem(cartLists.get(productposition).getId(), quantity);
                    } else {
                        cartLists.get(productposition).setCartQuantity(quantity + "");
                        appSession.setCartList(cartLists);
                        cartListAdapter.notifyDataSetChanged();
                        setCartPrice();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Sends cart_id and cart_quantity as two name/value maps to customer/update-cart. The quantity
     * is stored in the field first because onTaskCompletedUpdateCart applies the field's value
     * rather than anything read from the response. Network and base-URL handling match the other
     * requests.
     */
    private void callTaskForUpdateCartItem(final int cartId, final int quantity) {


        if (!utilities.isNetworkAvailable()) {
            utilities.dialogOK(context, "", context.getResources().getString(R.string.network_error), context.getString(R.string.ok), false);
        } else {
            if (appSession.getUrls() != null && appSession.getUrls().getBaseUrl() != null && !appSession.getUrls().getBaseUrl().equals("")) {
                ArrayList<Map<String, String>> handleParame = new ArrayList<>();
                Map<String, String> productId = new HashMap<>();
                productId.put("name", "cart_id");
                productId.put("value", "" + cartId);
                handleParame.add(productId);

                Map<String, String> cartQuantity = new HashMap<>();
                cartQuantity.put("name", "cart_quantity");
                cartQuantity.put("value", "" + quantity);
                handleParame.add(cartQuantity);

                ArrayList<Map<String, String>> fileHeader = new ArrayList<>();

                this.quantity = quantity;
                new DBVolleyApiTask(getActivity(), (appSession.getUrls().getBaseUrl() + "customer/update-cart"), onTaskCompletedUpdateCart, handleParame, fileHeader, appSession.getUser().getToken(), 1, true);
            } else {
                new Splash().callTaskForBaseUrl();
            }
        }
    }
    /**
     * Handles the update-cart response. On success it writes the quantity into the stored row,
     * saves the list to the session, rebinds the adapter, recomputes totals and resets the
     * application caches. Code 259 and other failures are handled as in the delete handler.
     */
    OnTaskCompleted onTaskCompletedUpdateCart = new OnTaskCompleted() {
        @Override
        public void onTaskCompleted(String response) {
            try {
                if (!UtilMethod.isStringNullOrBlank(response)) {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.optBoolean("success")) {
                        // The quantity written back here comes from the shared quantity field,
                        // which holds the value last sent to update-cart. The row
                        // comes from productposition.
                        cartLists.get(productposition).setCartQuantity(quantity + "");
                        appSession.setCartList(cartLists);
                        cartListAdapter.notifyDataSetChanged();
                        setCartPrice();

                        if (mApplication != null) {
                            mApplication.productDetailsDTO = new ProductDetailsDTO();
                            mApplication.relatedProductList = new ArrayList<>();
                        } else {
                            mApplication = ((PallardyMyApplication) getActivity().getApplicationContext());
                            mApplication.productDetailsDTO = new ProductDetailsDTO();
                            mApplication.relatedProductList = new ArrayList<>();
                        }
                    } else {
                        if (jsonObject.optInt("code") == 259) {
                            try {
                                boolean success = utilities.showMsg(jsonObject.optString("msg"), appSession);
                                if (success) {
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
                            utilities.dialogOK(getActivity(), "", jsonObject.optString("msg"), getString(R.string.ok), false);
                        }
                    }
                } else {
                    utilities.dialogOK(context, "", context.getResources().getString(R.string.server_error), context.getString(R.string.ok), false);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Hides the notification action while the cart is shown. findItem relies on the host having
     * already inflated a menu that contains menu_notification; this fragment inflates none itself.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        super.onCreateOptionsMenu(menu, inflater);
        mFilterAction = menu.findItem(R.id.menu_notification);
        mFilterAction.setVisible(false);

    }


    /**
     * The notification item has no action here, so every selection goes to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(android.view.MenuItem item) {
        final int menuItemId = item.getItemId();
        switch (menuItemId) {
            case R.id.menu_notification:
                break;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Replaces the activity's container without a back-stack entry; any failure is only printed.
     */
    private void addFragment(Fragment fragment, String tag) {
        try {
            getActivity().getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.container, fragment, tag)
                    .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                    .commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Delivery-choice dialog with a transparent, full-width, untitled window that closes on an
     * outside tap. Both choices dismiss it, write the product JSON and push an address screen with
     * the total, and only when the cart has items. msgstring is not used.
     */
    public void dialogselectAddress(Context context, String msgstring) {
        dialog = new Dialog(context);
        dialog.getWindow();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_select_address);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        Typeface font = Typeface.createFromAsset(getActivity().getAssets(), "Quicksand-Bold.ttf");
        TextView tv_home = (TextView) dialog.findViewById(R.id.tv_home);
        TextView tv_store = (TextView) dialog.findViewById(R.id.tv_store);
        tv_home.setTypeface(font);
        tv_store.setTypeface(font);

        // Store pickup: also sends every row's category and product ids as comma-joined strings,
        // and a delivery charge of "00".
        tv_store.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                try {

                    if (cartLists != null && cartLists.size() > 0) {
                        setproductJson();
                        AddressListStore addressListStore = new AddressListStore();
                        String category_id = "", product_id = "";
                        if (cartLists != null) {
                            // Ids are joined in list order with duplicates kept. Example: rows
                            // with categories 4, 4 and 7 and products 11, 12 and 20 give "4,4,7"
                            // and "11,12,20". The first id starts the string because the value is
                            // still blank at that point.
                            for (int i = 0; i < cartLists.size(); i++) {
                                if (UtilMethod.isStringNullOrBlank(category_id)) {
                                    category_id = "" + cartLists.get(i).getCategoryId();
                                } else {
                                    category_id = category_id + "," + cartLists.get(i).getCategoryId();
                                }

                                if (UtilMethod.isStringNullOrBlank(product_id)) {
                                    product_id = "" + cartLists.get(i).getProductId();
                                } else {
                                    product_id = product_id + "," + cartLists.get(i).getProductId();
                                }
                            }
                        }

                        Bundle bundle = new Bundle();
                        // The total without delivery, as Float text, for example "121.0".
                        bundle.putString("total", "" + totalAmt);
                        bundle.putString("delivery_charges", "" + "00");
                        bundle.putString("category_id", "" + category_id);
                        bundle.putString("product_id", "" + product_id);
                        addressListStore.setArguments(bundle);

                        // Snapshot and flag as in the row-tap path, so back from the address
                        // screen restores the list without a request.
                        if (mApplication != null) {
                            mApplication.cartListDTOS = new ArrayList<>();
                            mApplication.cartListDTOS.addAll(cartLists);
                            isback = true;
                        }

                        showFragment(addressListStore, "AddressListStore");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Home delivery: passes the total and the current delivery_charges string as-is, which may
        // be empty when the server sent none.
        tv_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                try {
                    if (cartLists != null && cartLists.size() > 0) {
                        setproductJson();
                        AddressList addressList = new AddressList();
                        if (mApplication != null) {
                            mApplication.cartListDTOS = new ArrayList<>();
                            mApplication.cartListDTOS.addAll(cartLists);
                            isback = true;
                        }
                        Bundle bundle = new Bundle();
                        bundle.putString("total", "" + totalAmt);
                        bundle.putString("delivery_charges", "" + delivery_charges);
                        addressList.setArguments(bundle);

                        showFragment(addressList, "AddressList");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        dialog.show();
    }

    /**
     * Writes one JSON object per cart row into the session as a JSON array string. The price uses
     * the same discounted-or-main rule as setCartPrice. "quantity" is the item's getQuantity value
     * with its unit, while "no_of_product" is the cart quantity. Every value is stored as a
     * string. An empty list stores "[]".
     */
    private void setproductJson() {
        try {
            JSONArray jsonArray = new JSONArray();
            if (cartLists != null && cartLists.size() > 0) {
                for (int i = 0; i < cartLists.size(); i++) {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("product_id", "" + cartLists.get(i).getProductId());
                    jsonObject.put("product_price_id", "" + cartLists.get(i).getProductPriceId());
                    jsonObject.put("product_name", "" + cartLists.get(i).getProductName());
                    jsonObject.put("product_image", "" + cartLists.get(i).getProductImage());
                    if (cartLists.get(i).getDiscountedPrice() != null && !cartLists.get(i).getDiscountedPrice().equals("")) {
                        jsonObject.put("price", "" + cartLists.get(i).getDiscountedPrice());
                    } else {
                        jsonObject.put("price", "" + cartLists.get(i).getMainPrice());
                    }

                    jsonObject.put("quantity", "" + cartLists.get(i).getQuantity());
                    jsonObject.put("unit", "" + cartLists.get(i).getUnitName());

                    jsonObject.put("no_of_product", "" + cartLists.get(i).getCartQuantity());
                    jsonArray.put(jsonObject);
                }
            }
            appSession.setProductJson(jsonArray.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the activity's container and adds the change to the back stack under the tag. Back
     * therefore returns here with this instance kept, which is what lets isback survive. The
     * transaction is skipped when the fragment is detached, and any failure is only printed.
     */
    private void showFragment(Fragment fragment, String tag) {
        try {
            if (getActivity() != null) {
                FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                if (ft != null) {
                    ft.replace(R.id.container, fragment, tag);
                    ft.addToBackStack(tag);
                    ft.commit();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same replacement as showFragment but with no back-stack entry, so back does not return to
     * the cart.
     */
    private void showFragmentReplace(Fragment fragment, String tag) {
        try {
            if (getActivity() != null) {
                FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                if (ft != null) {
                    ft.replace(R.id.container, fragment, tag);
                    ft.commit();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
