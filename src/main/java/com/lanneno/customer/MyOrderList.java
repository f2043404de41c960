/*
 * Shows the customer's orders in a RecyclerView hosted by HomeActivity, either fetched from the
 * customer/my-orders endpoint or restored from a list cached on the application object.
 * onViewCreated sets up the views and toolbar, then after a short delay either rebuilds the
 * adapter from that cache (when isBack is set) or calls callTaskForProductList, whose response
 * arrives in onTaskCompleted. Tapping an order copies the current list into the cache, sets isBack
 * and replaces this fragment with OrderDetails on the back stack, so coming back can show the same
 * list without a new request.
 */
package com.lanneno.customer;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanneno.MainActivity;
import com.lanneno.R;
import com.lanneno.Splash;
import com.lanneno.adepter.OrderListAdapter;
import com.lanneno.dto.OrderLIstDTO;
import com.lanneno.util.AppConstants;
import com.lanneno.util.AppSession;
import com.lanneno.util.DBVolleyApiTask;
import com.lanneno.util.OnItemClickListener;
import com.lanneno.util.OnTaskCompleted;
import com.lanneno.util.PallardyMyApplication;
import com.lanneno.util.UtilMethod;
import com.lanneno.util.Utilities;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class MyOrderList extends Fragment implements AppConstants, View.OnClickListener {
    Context context;

    Utilities utilities;
    AppSession appSession;
    PallardyMyApplication mApplication;

    RecyclerView rv_productList;

    TextView tvError, tv_place_order;
    CardView card_view;

    /**
     * Static, so it is shared by every instance: the item click sets it to true after caching the
     * list, onCreate resets it to false, and the delayed block in onViewCreated reads it to choose
     * between the cache and a network fetch.
     */
    public static boolean isBack;

    private OrderListAdapter orderListAdapter;

    //    for RecyclerView
    private ArrayList<OrderLIstDTO> orderLIstDTOLIst = new ArrayList<>();
    /**
     * Kept as a field because the scroll listener reads item counts and visible positions from
     * this manager.
     */
    LinearLayoutManager linearlayoutManager;
    /**
     * Written by the scroll listener on every scroll; only iLastVisibleItem and iTotalItemCount
     * take part in the end-of-list test.
     */
    private int iFirstVisibleItem, iVisibleItemCount, iTotalItemCount, iLastVisibleItem;
    /**
     * Starts true and is never set false here, so the scroll listener's page check is gated only
     * by the list size.
     */
    boolean loading = true;
    /**
     * Reset to 1 on each onViewCreated; the scroll listener raises it by one when the end of a
     * list of 10, 20, 30 and so on items is reached.
     */
    private int pageNo = 1;
    private int pageSize = 1;

    private int productposition = 0;

    private MenuItem mFilterAction, mFilterAction2;
    private String category_id = "";
    Bundle bundle;
    private String strSearchKey = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.order_list, container, false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs once per fragment instance. When the instance comes back from the back
        // stack, only its view is rebuilt, so a true value set by the item click survives until
        // onViewCreated reads it.
        isBack = false;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The activity is also used as the Context for AppSession, Utilities, the adapter and
        // dialogs, and initToolbar casts it to HomeActivity.
        context = getActivity();
//        Create option menu..
        setHasOptionsMenu(true);

        appSession = new AppSession(context);
        utilities = Utilities.getInstance(context);
        initView(view);
        initToolbar();

        // A fresh list is made before the cache is added to it, so repeated restores do not pile
        // up duplicate entries.
        orderLIstDTOLIst = new ArrayList<>();
        pageNo = 1;
        mApplication = (PallardyMyApplication) getActivity().getApplicationContext();

        // Runs the load 100 ms later on this thread's looper, after the views and toolbar above
        // are in place. The network check comes first, so with no connection only the dialog
        // appears, even when a cached list exists.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    if (!utilities.isNetworkAvailable()) {
                        utilities.dialogOK(getActivity(), "", getResources().getString(R.string.network_error), getString(R.string.ok), false);
                    } else if (isBack) {
                        // The cache is used only when it exists and is non-empty. A missing or
                        // empty cache falls through to a fresh request, just as when isBack is
                        // false.
                        if (mApplication != null && mApplication.orderLIst != null) {
                            orderLIstDTOLIst.addAll(mApplication.orderLIst);
                            if (orderLIstDTOLIst != null && orderLIstDTOLIst.size() > 0) {
                                rv_productList.setVisibility(View.VISIBLE);
                                card_view.setVisibility(View.VISIBLE);
                                tvError.setVisibility(View.GONE);
                                // Both adapter callbacks are passed in: onItemClickCallback opens
                                // the order, and onItemClickCallbackheart is the second click
                                // hook.
                                orderListAdapter = new OrderListAdapter(context, orderLIstDTOLIst, onItemClickCallback, onItemClickCallbackheart);
                                rv_productList.setAdapter(orderListAdapter);
                            } else {
                                callTaskForProductList();
                            }
                        } else {
                            callTaskForProductList();
                        }
                    } else {
                        callTaskForProductList();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 100);
    }

    /**
     * Needs the host to be HomeActivity, or the casts throw ClassCastException. A "type" string
     * argument gives a back arrow through createBackButton; without one, a menu icon through
     * creatteMenuButton. Both paths set a red bar and hide the title.
     */
    private void initToolbar() {
        if (getArguments() != null && getArguments().getString("type") != null) {
            ActionBar mActionBar = ((HomeActivity) context).getSupportActionBar();
            mActionBar.show();
            ((HomeActivity) getActivity()).createBackButton(getString(R.string.my_order));
            ColorDrawable colorDrawable
                    = new ColorDrawable();
            colorDrawable.setColor(getResources().getColor(R.color.red_color));
            mActionBar.setBackgroundDrawable(colorDrawable);
            mActionBar.setDisplayHomeAsUpEnabled(true);
            mActionBar.setDisplayShowTitleEnabled(false);
            mActionBar.setHomeAsUpIndicator(getResources().getDrawable(R.drawable.back_arrow_white));
        } else {
            ActionBar mActionBar = ((HomeActivity) context).getSupportActionBar();
            mActionBar.show();
            ((HomeActivity) getActivity()).creatteMenuButton(getString(R.string.my_order));
            ColorDrawable colorDrawable
                    = new ColorDrawable();
            colorDrawable.setColor(getResources().getColor(R.color.red_color));
            mActionBar.setBackgroundDrawable(colorDrawable);
            mActionBar.setDisplayHomeAsUpEnabled(true);
            mActionBar.setDisplayShowTitleEnabled(false);
            mActionBar.setHomeAsUpIndicator(getResources().getDrawable(R.drawable.menu));
        }
    }

    /**
     * Binds the list, the card wrapping it and the error text, and gives the error text the
     * Quicksand font loaded from assets.
     */
    private void initView(View view) {

        rv_productList = view.findViewById(R.id.rv_product_list);
        linearlayoutManager = new LinearLayoutManager(context);
        rv_productList.setLayoutManager(linearlayoutManager);

        card_view = view.findViewById(R.id.card_view);
        tvError = view.findViewById(R.id.tv_error);

        Typeface custom_font1 = Typeface.createFromAsset(getActivity().getAssets(), "Quicksand-Regular.ttf");
        tvError.setTypeface(custom_font1);

        try {
            rv_productList.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    iVisibleItemCount = recyclerView.getChildCount();
                    iTotalItemCount = linearlayoutManager.getItemCount();
                    iFirstVisibleItem = linearlayoutManager.findFirstVisibleItemPosition();
                    iLastVisibleItem = linearlayoutManager.findLastCompletelyVisibleItemPosition();
                    Log.i("dsds", "dsfsdf>>" + iLastVisibleItem + ">>" + iTotalItemCount);
                    // Only fires when the last completely visible item is the last item. With 20
                    // items, position 19 matches, 20 % 10 is 0 and 20 > 9, so pageNo goes from 1
                    // to 2. With 15 items, 15 % 10 is 5, so nothing changes. With an empty list,
                    // -1 equals 0 - 1, but 0 > 9 is false, so pageNo stays 1.
                    if (iLastVisibleItem == iTotalItemCount - 1) {
                        if (loading) {
                            if (orderLIstDTOLIst.size() % 10 == 0) {
                                loading = true;
                                if (orderLIstDTOLIst.size() > 9) {
                                    pageNo = pageNo + 1;
                                }
                            }
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    /**
     * Three outcomes: no network shows a dialog; a missing or blank base URL only triggers
     * Splash's base-URL request, so no order request is made on this call; otherwise a request is
     * built with empty name and value lists.
     */
    private void callTaskForProductList() {

        if (!utilities.isNetworkAvailable()) {
            utilities.dialogOK(context, "", context.getResources().getString(R.string.network_error), context.getString(R.string.ok), false);
        } else if (appSession.getUrls() == null || appSession.getUrls().getBaseUrl() == null || appSession.getUrls().getBaseUrl().equals("")) {
            new Splash().callTaskForBaseUrl();
        } else {
            ArrayList<String> nameList = new ArrayList<String>();
            HashMap<String, String> postParam = new HashMap<String, String>();
            ArrayList<String> valueList = new ArrayList<String>();
            // The URL is the stored base URL plus customer/my-orders, the user's token comes from
            // the session, and onTaskCompleted receives the response body.
            DBVolleyApiTask asyncTask = new DBVolleyApiTask(getActivity(), appSession.getUrls().getBaseUrl() + "customer/my-orders", onTaskCompleted, nameList, valueList, appSession.getUser().getToken(), 0, true);
        }
    }

    /**
     * Parses the reply. A null or blank body shows the server-error dialog. success true with a
     * non-empty "result" array replaces the list and builds a new adapter. An empty result, a
     * missing "result", or a failure with any code other than 259 hides the list and shows the
     * reply's "msg".
     */
    OnTaskCompleted onTaskCompleted = new OnTaskCompleted() {
        @Override
        public void onTaskCompleted(String response) {
            try {
                if (!UtilMethod.isStringNullOrBlank(response)) {
                    JSONObject mainObj = new JSONObject(response);
                    if (mainObj.optBoolean("success")) {
                        if (mainObj.has("result")) {
                            Gson gson = new Gson();
                            // Replaces the whole list with the parsed array rather than appending
                            // to it, so each successful reply shows exactly one page of results.
                            orderLIstDTOLIst = gson.fromJson(mainObj.optJSONArray("result").toString(), new TypeToken<ArrayList<OrderLIstDTO>>() {
                            }.getType());
                            if (orderLIstDTOLIst != null && orderLIstDTOLIst.size() > 0) {
                                rv_productList.setVisibility(View.VISIBLE);
                                tvError.setVisibility(View.GONE);
                                card_view.setVisibility(View.VISIBLE);
                                orderListAdapter = new OrderListAdapter(context, orderLIstDTOLIst, onItemClickCallback, onItemClickCallbackheart);
                                rv_productList.setAdapter(orderListAdapter);
                            } else {
                                card_view.setVisibility(View.GONE);
                                rv_productList.setVisibility(View.GONE);
                                tvError.setVisibility(View.VISIBLE);
                                tvError.setText(mainObj.optString("msg"));
                            }
                        } else {
                            card_view.setVisibility(View.GONE);
                            rv_productList.setVisibility(View.GONE);
                            tvError.setVisibility(View.VISIBLE);
                            tvError.setText(mainObj.optString("msg"));
                        }
                    } else {
                        // For code 259 this activity is finished and MainActivity is started with
                        // login=user. When utilities.showMsg returns false, the session's login
                        // flag and user are cleared first and "msg" is passed along as an extra.
                        if (mainObj.optInt("code") == 259) {
                            try {
                                if (utilities.showMsg(mainObj.optString("msg"), appSession)) {
                                    Intent intent = new Intent(context, MainActivity.class);
                                    intent.putExtra("login", "user");
                                    getActivity().finish();
                                    startActivity(intent);
                                } else {
                                    appSession.setLogin(false);
                                    appSession.setUser(null);
                                    Intent intent = new Intent(context, MainActivity.class);
                                    intent.putExtra("login", "user");
                                    intent.putExtra("msg", mainObj.optString("msg"));
                                    getActivity().finish();
                                    startActivity(intent);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            card_view.setVisibility(View.GONE);
                            rv_productList.setVisibility(View.GONE);
                            tvError.setVisibility(View.VISIBLE);
                            tvError.setText(mainObj.optString("msg"));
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
     * Caches a copy of the current list on the application object and sets isBack before opening
     * OrderDetails. This order is what lets onViewCreated restore the list after the back press.
     * The order id and order status are passed as strings under order_id and type.
     */
    private OnItemClickListener.OnItemClickCallback onItemClickCallback = new OnItemClickListener.OnItemClickCallback() {
        @Override
        public void onItemClicked(View view, int position) {
            try {

                if (mApplication != null) {
                    mApplication.orderLIst = new ArrayList<>();
                    mApplication.orderLIst.addAll(orderLIstDTOLIst);
                    isBack = true;
                }

                Bundle bundle = new Bundle();
                bundle.putString("order_id", "" + orderLIstDTOLIst.get(position).getId());
                bundle.putString("type", "" + orderLIstDTOLIst.get(position).getOrderStatus());
                OrderDetails orderDetails = new OrderDetails();
                orderDetails.setArguments(bundle);
                showFragment(orderDetails, "OrderDetails");

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    private OnItemClickListener.OnItemClickCallback onItemClickCallbackheart = new OnItemClickListener.OnItemClickCallback() {
        @Override
        public void onItemClicked(View view, int position) {
            try {
                if (orderLIstDTOLIst != null) {
                    orderLIstDTOLIst.size();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Replaces the container's fragment and adds the transaction to the back stack under the same
     * tag, so back returns here and onViewCreated runs again. The null checks stop a detached
     * fragment from starting a transaction.
     */
    private void showFragment(Fragment fragment, String strTag) {
        try {
            if (getActivity() != null) {
                FragmentTransaction transaction = getActivity().getSupportFragmentManager()
                        .beginTransaction();
                if (transaction != null) {
                    transaction.replace(R.id.container, fragment, strTag);
                    transaction.addToBackStack(strTag);
                    transaction.commit();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Assumes the inflated menu contains menu_notification; findItem returns null otherwise,
        // and the next line would throw.
        mFilterAction = menu.findItem(R.id.menu_notification);
        mFilterAction.setVisible(false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        return super.onOptionsItemSelected(item);
    }

    /**
     * Unlike showFragment, this replaces the container without adding to the back stack and uses
     * the open transition, so back would not return to this list.
     */
    private void addFragment(Fragment fragment, String strTag) {
        try {
            getActivity().getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.container, fragment, strTag)
                    .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                    .commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
