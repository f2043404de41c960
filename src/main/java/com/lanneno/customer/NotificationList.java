/*
 * Shows the signed-in user's notifications in a paged RecyclerView inside HomeActivity. Once the
 * view exists, onViewCreated resets paging to page 1 and calls callTaskForProductList. That method
 * sends the page number to the notifications endpoint and hands the reply to the shared
 * onTaskCompleted callback. The callback fills or extends notificationList, builds the adapter on
 * the first page, and clears the unread count held in HomeActivity statics and in the stored user.
 * A scroll listener asks for further pages, and the loading flag stops a new request from starting
 * while one is pending. Tapping a notification that carries an order id opens OrderDetails on the
 * back stack.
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
import com.lanneno.adepter.NotificationListAdapter;
import com.lanneno.dto.NotificationDTO;
import com.lanneno.dto.UserDTO;
import com.lanneno.util.AppConstants;
import com.lanneno.util.AppSession;
import com.lanneno.util.DBVolleyApiTask;
import com.lanneno.util.OnItemClickListener;
import com.lanneno.util.OnTaskCompleted;
import com.lanneno.util.UtilMethod;
import com.lanneno.util.Utilities;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class NotificationList extends Fragment implements AppConstants, View.OnClickListener {
    Context context;
    AppSession appSession;
    Utilities utilities;
    TextView tvError;
    RecyclerView rv_productList;
    LinearLayoutManager linearlayoutManager;
    /**
     * Scroll positions are recomputed on every scroll event and are read only inside the scroll
     * listener.
     */
    private int iFirstVisibleItem, iVisibleItemCount, iTotalItemCount, iLastVisibleItem;


    private NotificationListAdapter notificationListAdapter;
    private ArrayList<NotificationDTO> notificationList = new ArrayList<>();
    /**
     * True when no page request is outstanding. callTaskForProductList clears it before building
     * the task, and onTaskCompleted sets it again first thing, whatever the reply holds.
     */
    boolean loading = true;
    /**
     * Page sent to the server. Page 1 replaces the list and is the only page that shows errors;
     * onViewCreated resets it to 1.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    private MenuItem mFilterAction;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.notification_list, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Context is assigned first because AppSession, Utilities and initView all read it.
        context = getActivity();
        setHasOptionsMenu(true);
        appSession = new AppSession(context);
        utilities = Utilities.getInstance(context);
        // initView must run before the request so the callback finds rv_productList and tvError
        // already set.
        initView(view);
        initToolbar();
        // Each time the view is created, for example when coming back from OrderDetails through
        // the back stack, loading starts over with an empty list from page 1.
        notificationList = new ArrayList<>();
        pageNo = 1;

        try {
            if (!utilities.isNetworkAvailable()) {
                utilities.dialogOK(getActivity(), "", getResources().getString(R.string.network_error), getString(R.string.ok), false);
            } else {
                callTaskForProductList();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void initToolbar() {
        // The host is cast to HomeActivity, so placing this fragment in any other activity throws
        // ClassCastException.
        ActionBar actionBar = ((HomeActivity) context).getSupportActionBar();
        actionBar.show();
        ((HomeActivity) getActivity()).creatteMenuButton(getString(R.string.notification));
        ColorDrawable colorDrawable = new ColorDrawable();
        colorDrawable.setColor(getResources().getColor(R.color.red_color));
        actionBar.setBackgroundDrawable(colorDrawable);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setHomeAsUpIndicator(getResources().getDrawable(R.drawable.menu));
    }

    private void initView(View view) {
        rv_productList = (RecyclerView) view.findViewById(R.id.rv_product_list);
        linearlayoutManager = new LinearLayoutManager(context);
        rv_productList.setLayoutManager(linearlayoutManager);

        tvError = (TextView) view.findViewById(R.id.tv_error);

        Typeface face = Typeface.createFromAsset(getActivity().getAssets(), "Quicksand-Medium.ttf");
        Typeface face1 = Typeface.createFromAsset(getActivity().getAssets(), "Quicksand-Regular.ttf");
        Typeface face2 = Typeface.createFromAsset(getActivity().getAssets(), "Quicksand-Bold.ttf");
        // Of the three loaded typefaces, only the regular one is applied here.
        tvError.setTypeface(face1);

        try {
            rv_productList.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    iVisibleItemCount = recyclerView.getChildCount();
                    iTotalItemCount = linearlayoutManager.getItemCount();
                    iFirstVisibleItem = linearlayoutManager.findFirstVisibleItemPosition();
                    // This uses the last completely visible position, so a page is requested only
                    // once the final row is fully on screen. It returns -1 when no row is fully
                    // visible.
                    iLastVisibleItem = linearlayoutManager.findLastCompletelyVisibleItemPosition();
                    Log.i("dsds", "dsfsdf>>" + iLastVisibleItem + ">>" + iTotalItemCount);
                    // load the next page once the last item is fully visible
                    if (iLastVisibleItem == iTotalItemCount - 1 && loading) {
                        // A page is requested only when the list size is a multiple of 12. With 24
                        // items, pageNo goes up by one and a request is sent; with 23 items, no
                        // further page is asked for.
                        if (notificationList.size() % 12 == 0) {
                            pageNo = pageNo + 1;
                            callTaskForProductList();
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
    }


    /**
     * Checks the network first, then requires a stored, non-empty base URL. Without one, Splash is
     * asked to fetch the base URL and this call sends no request.
     */
    private void callTaskForProductList() {
        if (!utilities.isNetworkAvailable()) {
            utilities.dialogOK(context, "", context.getResources().getString(R.string.network_error), context.getString(R.string.ok), false);
        } else if (appSession.getUrls() != null && appSession.getUrls().getBaseUrl() != null
                && !appSession.getUrls().getBaseUrl().equals("")) {

            // api call
            ArrayList<Map<String, String>> param = new ArrayList<>();
            Map<String, String> header = new HashMap<>();

            // The page is passed as a single name/value map, with name "page" and value pageNo as
            // a string.
            header.put("name", "page");
            header.put("value", pageNo + "");
            param.add(header);

            ArrayList<String> image = new ArrayList<>();
            // Cleared before the task is built so that scrolling during the request cannot trigger
            // another page.
            loading = false;

            // The URL is the base URL plus "notifications". appSession.getUser() must be non-null
            // here because its token is read.
            DBVolleyApiTask profTask = new DBVolleyApiTask(getActivity(), appSession.getUrls().getBaseUrl() + "notifications",
                    onTaskCompleted, param, image, appSession.getUser().getToken(), 0, true);
        } else {
            // No page request goes out on this path, and this method does not call itself again.
            Splash splash = new Splash();
            splash.callTaskForBaseUrl();
        }
    }

    OnTaskCompleted onTaskCompleted = new OnTaskCompleted() {
        @Override
        public void onTaskCompleted(String result) {
            // Reset before parsing so paging can resume even if the reply is blank or fails to
            // parse.
            loading = true;
            try {
                if (!UtilMethod.isStringNullOrBlank(result)) {
                    JSONObject jsonObject = new JSONObject(result);

                    // A positive count is cleared both in HomeActivity and in the stored user so
                    // it stays cleared. Otherwise isNotification is set to true.
                    if(HomeActivity.notificationCount > 0){
                        HomeActivity.notificationCount = 0;
                        HomeActivity.isNotification = false;

                        UserDTO userDTO = appSession.getUser();
                        userDTO.setNotification_count(0);
                        appSession.setUser(userDTO);
                    }else {
                        HomeActivity.isNotification = true;
                    }

                    if (jsonObject.optBoolean("success")) {
                        if (jsonObject.has("result")) {

                            Gson gson = new Gson();
                            ArrayList<NotificationDTO> innerList = gson.fromJson(jsonObject.
                                            optJSONArray("result").toString(),
                                    new TypeToken<ArrayList<NotificationDTO>>() {
                                    }.getType());

                            // The first page replaces the list and builds a new adapter over it.
                            // Later pages append to the existing list and refresh the adapter.
                            if (pageNo == 1) {
                                notificationList = innerList;
                                if (notificationList != null && notificationList.size() > 0) {
                                    rv_productList.setVisibility(View.VISIBLE);
                                    tvError.setVisibility(View.GONE);

                                    notificationListAdapter = new NotificationListAdapter(context,
                                            notificationList, onItemClickCallback);
                                    rv_productList.setAdapter(notificationListAdapter);
                                } else {
                                    // An empty first page hides the list and shows the server's
                                    // "msg" text instead.
                                    rv_productList.setVisibility(View.GONE);
                                    tvError.setVisibility(View.VISIBLE);
                                    tvError.setText(jsonObject.optString("msg"));
                                }

                            } else {
                                notificationList.addAll(innerList);
                                notificationListAdapter.notifyDataSetChanged();
                            }
                        } else {
                            // A reply without "result" changes the screen only on page 1; on later
                            // pages the rows already shown stay as they are.
                            if (pageNo == 1) {
                                rv_productList.setVisibility(View.GONE);
                                tvError.setVisibility(View.VISIBLE);
                                tvError.setText(jsonObject.optString("msg"));
                            }
                        }
                    } else {
                        // When the reply's "code" is 259, the result of showMsg picks one of two
                        // routes. Both finish the host and open MainActivity with login=user. Only
                        // the second route clears the login and user and passes the server's msg.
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
                            if (pageNo == 1) {
                                rv_productList.setVisibility(View.GONE);
                                tvError.setVisibility(View.VISIBLE);
                                tvError.setText(jsonObject.optString("msg"));
                            }
                        }
                    }
                } else {
                    // A blank reply shows the server error dialog only for the first page; later
                    // pages fail silently.
                    if (pageNo == 1)
                        utilities.dialogOK(context, "", context.getResources().getString(R.string.server_error), context.getString(R.string.ok), false);
                }
            } catch (JSONException ex) {
                ex.printStackTrace();
                // A reply that fails to parse is treated the same as a blank reply.
                if (pageNo == 1)
                    utilities.dialogOK(context, "", context.getResources().getString(R.string.server_error), context.getString(R.string.ok), false);
            }
        }
    };

    private OnItemClickListener.OnItemClickCallback onItemClickCallback = new OnItemClickListener.OnItemClickCallback() {
        @Override
        public void onItemClicked(View view, int position) {
            try {
                // Guards against taps arriving while the list is null or empty.
                if (notificationList != null && notificationList.size() > 0) {

                    // Notifications without an order id ignore taps.
                    if(notificationList.get(position).getOrder_id() != null &&
                            !notificationList.get(position).getOrder_id().equals("")){

                        Bundle bundle = new Bundle();
                        bundle.putString("order_id", ""+notificationList.get(position).getOrder_id());
                        Fragment orderDetails = new OrderDetails();
                        orderDetails.setArguments(bundle);
                        // showFragment adds OrderDetails to the back stack, so Back returns to
                        // this list, which reloads from page 1.
                        showFragment(orderDetails, "OrderDetails");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Hides the notification action while this list is shown. findItem returns null if the
        // menu lacks that id, and the next line would then throw.
        mFilterAction = menu.findItem(R.id.menu_notification);
        mFilterAction.setVisible(false);
    }

    /**
     * Replaces the container with an open transition but without a back-stack entry, unlike
     * showFragment.
     */
    private void addFragment(Fragment fragment, String tag) {
        try {
            FragmentManager manager = getActivity().getSupportFragmentManager();
            FragmentTransaction ft = manager.beginTransaction();
            ft.replace(R.id.container, fragment, tag).setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).commit();

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void showFragment(Fragment fragment, String tag) {
        try {
            // Skips the transaction when the fragment is detached and getActivity() is null.
            if (getActivity() != null) {
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                if (fragmentTransaction != null) {
                    fragmentTransaction.replace(R.id.container, fragment, tag);
                    fragmentTransaction.addToBackStack(tag);
                    fragmentTransaction.commit();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
