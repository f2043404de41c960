/*
 * Shows the signed-in customer's subscriptions in a list and lets them remove one after
 * confirming. When the view is created, the fragment wires up the views and the host's action bar,
 * then, if the network is up and a base URL is stored, requests the subscription list with the
 * user's token. The list callback parses the "result" array with Gson into productList and binds a
 * new adapter whose row clicks go to the delete-confirmation callback. A confirmed click sends a
 * removal request for that row's product subscription id, and the removal callback drops the same
 * row from productList. The two callbacks share productList, productposition and
 * productListAdapter, so a row's position must be recorded before its removal request is sent.
 */
package com.lanneno.customer;

import android.content.Context;
import android.content.Intent;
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
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanneno.MainActivity;
import com.lanneno.R;
import com.lanneno.Splash;
import com.lanneno.adepter.MySubscriptionAdepter;
import com.lanneno.dto.MySubscriptionDTO;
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

public class MySubscription extends Fragment implements AppConstants,
        View.OnClickListener {
    /**
     * Utilities, AppSession and Context are all built from the host activity in onViewCreated, so
     * every handler below needs onViewCreated to have run first.
     */
    Utilities utilities;
    Context context;
    AppSession appSession;
    Bundle bundle;
    RecyclerView rv_productList;
    TextView tvError;
    private MenuItem mFilterAction;
    /**
     * Replaced wholesale by each successful list response and shrunk by one item on each
     * successful removal; the adapter is built from whatever list the last list response produced.
     */
    private ArrayList<MySubscriptionDTO> productList = new ArrayList<>();
    LinearLayoutManager linearlayoutManager;
    /**
     * Starts true and, within this class, is only ever set to false by the scroll listener, so the
     * page-number step in that listener can happen at most once per fragment instance.
     */
    boolean loading = true;
    PallardyMyApplication mApplication;
    CardView card_view;
    TextView textView2;
    private MenuItem item1;
    private MenuItem mFilterAction2;
    private int iLastVisibleItem, iVisibleItemCount, iTotalItemCount, iFirstVisibleItem;
    /**
     * Reset to 1 whenever the view is created and advanced only by the scroll listener.
     */
    private int pageNo = 1;
    private int pageSize = 1;
    private MySubscriptionAdepter productListAdapter;
    /**
     * Adapter position of the row the user last asked to delete; written on click, then read by
     * the confirmation's onYes and again by the removal callback to remove that index.
     */
    private int productposition = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.my_subscription, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The host activity is cast to HomeActivity in initToolbar, so hosting this fragment in
        // any other activity throws a ClassCastException there.
        this.context = getActivity();
        // Needed so onCreateOptionsMenu is called for this fragment, which is where the
        // notification menu item gets hidden.
        setHasOptionsMenu(true);
        this.appSession = new AppSession(this.context);
        this.utilities = Utilities.getInstance(this.context);
        initView(view);
        initToolbar();
        // The list and page number are reset every time the view is recreated, for example when
        // the user comes back to it from the back stack, so the list is always fetched fresh.
        this.productList = new ArrayList<>();
        pageNo = 1;
        try {
            // Without a connection only a dialog is shown and no request is made;
            // callTaskForProductList repeats this check itself.
            if (!utilities.isNetworkAvailable()) {
                utilities.dialogOK(getActivity(), "", getResources().getString(R.string.network_error), getString(R.string.ok), false);
            } else {
                callTaskForProductList();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void initToolbar() {
        final ActionBar actionBar = ((HomeActivity) context).getSupportActionBar();
        // The action bar is forced visible with a red background and no title; the title text
        // comes from the activity's creatteMenuButton call instead.
        actionBar.show();
        ((HomeActivity) getActivity()).creatteMenuButton(getString(R.string.my_subscriptions));
        ColorDrawable colorDrawable = new ColorDrawable();
        colorDrawable.setColor(getResources().getColor(R.color.red_color));
        actionBar.setBackgroundDrawable(colorDrawable);

        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
        // The menu drawable replaces the default up arrow, so the home button shows a menu icon
        // while still reporting as home-as-up.
        actionBar.setHomeAsUpIndicator(getResources().getDrawable(R.drawable.menu));
    }

    private void initView(View view) {
        card_view = (CardView) view.findViewById(R.id.card_view);

        rv_productList = (RecyclerView) view.findViewById(R.id.rv_product_list);
        // A one-column GridLayoutManager lays rows out like a vertical list; storing it in a
        // LinearLayoutManager field works because GridLayoutManager extends it, and the scroll
        // listener uses the find*VisibleItemPosition methods from that base type.
        linearlayoutManager = new GridLayoutManager(context, 1);
        rv_productList.setLayoutManager(linearlayoutManager);
        tvError = (TextView) view.findViewById(R.id.tv_error);

        try {
            rv_productList.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // These counts are refreshed on every scroll event; only the last fully
                    // visible position and the total count feed the condition below.
                    iVisibleItemCount = recyclerView.getChildCount();
                    iTotalItemCount = linearlayoutManager.getItemCount();
                    iFirstVisibleItem = linearlayoutManager.findFirstVisibleItemPosition();
                    iLastVisibleItem = linearlayoutManager.findLastCompletelyVisibleItemPosition();
                    Log.i("dsds", "dsfsdf>>" + iLastVisibleItem + ">>" + iTotalItemCount);

                    // Fires when the last row is completely visible and the list size is a
                    // multiple of 26. Example: with 26 items the last completely visible index is
                    // 25, equal to 26 - 1, and 26 % 26 is 0, so loading becomes false and, since
                    // 26 > 11, pageNo goes from 1 to 2. With 0 items, getItemCount is 0 and
                    // findLastCompletelyVisibleItemPosition returns -1 (RecyclerView.NO_POSITION),
                    // which also matches 0 - 1, but 0 > 11 is false, so only loading changes.
                    if ((iLastVisibleItem == iTotalItemCount - 1) && loading && (productList.size() % 26 == 0)) {
                        loading = false;
                        if (productList.size() > 11) {
                            pageNo = pageNo + 1;
                        }
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Typeface.createFromAsset throws a RuntimeException if this font file is not in the app's
        // assets folder.
        Typeface font = Typeface.createFromAsset(getActivity().getAssets(), "Quicksand-Regular.ttf");
        tvError.setTypeface(font);


    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    /* Method to call ProductList List API */
    private void callTaskForProductList() {
        // Each request method repeats the connection check, so a request is never sent while
        // offline, even when it is called from a click.
        if (!utilities.isNetworkAvailable()) {
            utilities.dialogOK(context, "", context.getResources().getString(R.string.network_error), context.getString(R.string.ok), false);
        } else {
            // With no stored base URL the list request is not sent in this call; the Splash task
            // is asked to fetch the URLs instead.
            if (appSession.getUrls() == null || appSession.getUrls().getBaseUrl() == null || appSession.getUrls().getBaseUrl().equals("")) {
                new Splash().callTaskForBaseUrl();
            } else {
                // The list request sends no parameters; the user token passed below is what
                // selects whose subscriptions come back.
                ArrayList<HashMap<String, String>> inputData = new ArrayList<>();
                HashMap<String, String> nameValuePair = new HashMap<>();

                ArrayList<HashMap<String, String>> reflengList = new ArrayList<>();
                Log.v("dfgd", appSession.getUrls().getBaseUrl() + "customer/my-subscriptions");
                // The token comes from appSession.getUser(), so the user must already be set in
                // the session before this point.
                new DBVolleyApiTask(getActivity(), appSession.getUrls().getBaseUrl() + "customer/my-subscriptions", onTaskCompleted, inputData, reflengList, appSession.getUser().getToken(), 0, true);
            }
        }
    }

    /* OnTaskCompleted is used as universal callback's to perform event at API success and failure. */
    OnTaskCompleted onTaskCompleted = new OnTaskCompleted() {

        @Override
        public void onTaskCompleted(String response) {
            try {
                // A null or blank body shows a generic server-error dialog and leaves the views as
                // they were.
                if (UtilMethod.isStringNullOrBlank(response)) {
                    utilities.dialogOK(context, "",
                            context.getResources().getString(R.string.server_error), context.getString(R.string.ok), false);
                    return;
                } else {
                    JSONObject object = new JSONObject(response);
                    // There are three outcomes: success with a non-empty result shows the list;
                    // success with no result or an empty one shows the server's msg inline;
                    // failure either sends the user to login (code 259) or shows msg inline.
                    if (object.optBoolean("success")) {
                        if (object.has("result")) {
                            Gson gson = new Gson();
                            // optJSONArray returns null when "result" is not an array; the
                            // toString call then throws, the outer catch takes it and the views
                            // stay unchanged.
                            productList = gson.fromJson(object.optJSONArray("result").toString(), new TypeToken<ArrayList<MySubscriptionDTO>>() {
                            }.getType());
                            if (productList != null && productList.size() > 0) {
                                rv_productList.setVisibility(View.VISIBLE);
                                tvError.setVisibility(View.GONE);
                                card_view.setVisibility(View.VISIBLE);

                                // A new adapter is created on every successful response, and
                                // onItemClickCallbackheart is used as its row-click handler.
                                productListAdapter = new MySubscriptionAdepter(context, productList, onItemClickCallbackheart);
                                rv_productList.setAdapter(productListAdapter);
                            } else {
                                card_view.setVisibility(View.GONE);
                                rv_productList.setVisibility(View.GONE);
                                tvError.setVisibility(View.VISIBLE);
                                tvError.setText(object.optString("msg"));
                            }
                        } else {
                            card_view.setVisibility(View.GONE);
                            rv_productList.setVisibility(View.GONE);
                            tvError.setVisibility(View.VISIBLE);
                            tvError.setText(object.optString("msg"));
                        }
                    } else {
                        // A failure with code 259 goes back to MainActivity with the "login"
                        // extra; other failure codes just show msg in the error view.
                        if (object.optInt("code") == 259) {
                            try {
                                // showMsg decides which branch is taken: true restarts at
                                // MainActivity with the session kept, false clears the login flag
                                // and user first and passes msg on to MainActivity as an extra.
                                boolean isTokenExpired =  utilities.showMsg(object.optString("msg"), appSession);
                                if (isTokenExpired) {
                                    Intent intent = new Intent(context, MainActivity.class);
                                    intent.putExtra("login", "user");
                                    getActivity().finish();
                                    startActivity(intent);
                                } else {
                                    appSession.setLogin(false);
                                    appSession.setUser(null);
                                    Intent intent = new Intent(context, MainActivity.class);
                                    intent.putExtra("login", "user");
                                    intent.putExtra("msg", object.optString("msg"));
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
                            tvError.setText(object.optString("msg"));
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    /* Asks for confirmation before removing the clicked subscription */
    private OnItemClickListener.OnItemClickCallback onItemClickCallbackheart = new OnItemClickListener.OnItemClickCallback() {
        @Override
        public void onItemClicked(View view, int position) {
            try {

                // Clicks are ignored unless the session is logged in with a user that has a token,
                // because the removal request needs that token.
                if (appSession.isLogin() && appSession.getUser() != null && appSession.getUser().getToken() != null) {
                    // Stored before the dialog is shown because onYes and the removal callback
                    // both run later and read the position from this field instead of from the
                    // click.
                    productposition = position;
                    utilities.dialogConfirm(getActivity(), context.getResources().getString(R.string.confirmation), context.getResources().getString(R.string.do_you_want_delete), getString(R.string.ok), getString(R.string.cancel), new OnDialogConfirmListener() {
                        @Override
                        public void onYes() {
                            // The product subscription id is turned into a string by concatenating
                            // it with an empty string, because request values are passed as
                            // strings.
                            callTaskForProductfavunfav("1", productList.get(productposition).getProductSubscriptionId() + "");
                        }

                        @Override
                        public void onNo() {

                        }
                    });

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Swaps the container's current fragment for the given one and records the transaction on the
     * back stack under the same name, so Back restores this screen; nothing happens if the
     * fragment is detached.
     */
    private void showFragment(Fragment mFragment, String fragmentName) {
        try {
            if (getActivity() != null) {
                FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                if (ft != null) {
                    ft.replace(R.id.container, mFragment, fragmentName);
                    ft.addToBackStack(fragmentName);
                    ft.commit();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles the removal response; on success it drops the row at productposition, which assumes
     * the list has not been reloaded since the click.
     */
    OnTaskCompleted onTaskCompletedfav = new OnTaskCompleted() {

        @Override
        public void onTaskCompleted(String response) {
            try {
                if (UtilMethod.isStringNullOrBlank(response)) {
                    utilities.dialogOK(context, "",
                            context.getResources().getString(R.string.server_error), context.getString(R.string.ok), false);
                    return;
                } else {
                    JSONObject object = new JSONObject(response);
                    if (object.optBoolean("success")) {
                        // Remove by index, not by object, so the row removed is the one at the
                        // stored position. Example: with 3 rows and position 1, the middle row
                        // goes and 2 remain.
                        productList.remove(productposition);
                        if (productList != null && productList.size() > 0) {
                            // notifyDataSetChanged redraws every row, not only the one that was
                            // removed.
                            productListAdapter.notifyDataSetChanged();

                        } else {
                            // Once the last subscription is removed, the list is swapped for a
                            // fixed empty-state message instead of a server msg.
                            rv_productList.setVisibility(View.GONE);
                            tvError.setVisibility(View.VISIBLE);
                            tvError.setText("Oops! You have not subscribe any product yet");
                        }

                    } else {
                        if (object.optInt("code") == 259) {
                            try {
                                boolean isTokenExpired =  utilities.showMsg(object.optString("msg"), appSession);
                                if (isTokenExpired) {
                                    Intent intent = new Intent(context, MainActivity.class);
                                    intent.putExtra("login", "user");
                                    getActivity().finish();
                                    startActivity(intent);
                                } else {
                                    appSession.setLogin(false);
                                    appSession.setUser(null);
                                    Intent intent = new Intent(context, MainActivity.class);
                                    intent.putExtra("login", "user");
                                    intent.putExtra("msg", object.optString("msg"));
                                    getActivity().finish();
                                    startActivity(intent);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            // Non-259 removal failures are shown in a dialog, unlike list
                            // failures, which are shown in the inline error view.
                            utilities.dialogOK(getActivity(), "", object.optString("msg"), getString(R.string.ok), false);
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Sends the given id as a single form field named product_subscription_id to the
     * remove-subscriptions endpoint, using the same network and base-URL checks as the list
     * request.
     */
    private void callTaskForProductfavunfav(String value, String vproductId) {
        if (!utilities.isNetworkAvailable()) {
            utilities.dialogOK(context, "", context.getResources().getString(R.string.network_error), context.getString(R.string.ok), false);
        } else {
            if (appSession.getUrls() == null || appSession.getUrls().getBaseUrl() == null || appSession.getUrls().getBaseUrl().equals("")) {
                new Splash().callTaskForBaseUrl();
            } else {
                ArrayList<HashMap<String, String>> inputData = new ArrayList<>();
                HashMap<String, String> nameValuePair = new HashMap<>();
                nameValuePair.put("name", "product_subscription_id");
                nameValuePair.put("value", vproductId);
                inputData.add(nameValuePair);
                ArrayList<HashMap<String, String>> reflengList = new ArrayList<>();

                new DBVolleyApiTask(getActivity(), appSession.getUrls().getBaseUrl() + "customer/remove-subscriptions", onTaskCompletedfav, inputData, reflengList, appSession.getUser().getToken(), 1, true);
            }
        }
    }

    /**
     * Row-click handler that only records the clicked position when the session has a token,
     * without showing a dialog or sending a request.
     */
    private OnItemClickListener.OnItemClickCallback onItemClickCallbacknet = new OnItemClickListener.OnItemClickCallback() {
        @Override
        public void onItemClicked(View view, int position) {
            try {
                if (appSession.isLogin() && appSession.getUser() != null && appSession.getUser().getToken() != null) {
                    productposition = position;

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // The activity's notification item stays hidden while this fragment's menu is in use.
        mFilterAction = menu.findItem(R.id.menu_notification);
        mFilterAction.setVisible(false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        item.getItemId();

        return super.onOptionsItemSelected(item);
    }

    /**
     * Has the same behaviour as showFragment: it calls replace, not add, so the container's
     * current fragment is swapped out and the change goes on the back stack.
     */
    private void addFragment(Fragment mFragment, String fragmentName) {
        try {
            if (getActivity() != null) {
                FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                if (ft != null) {
                    ft.replace(R.id.container, mFragment, fragmentName);
                    ft.addToBackStack(fragmentName);
                    ft.commit();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
