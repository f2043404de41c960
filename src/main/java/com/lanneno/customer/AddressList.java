/*
 * Shows the signed-in customer's saved delivery addresses as a selectable list and passes the
 * chosen one on to the order step. When the view is created, it either restores the list cached on
 * the application object or requests it through DBVolleyApiTask. Restoring happens when the static
 * isback flag is set and the cache holds entries; the network reply arrives in onTaskCompleted.
 * Tapping a row gives only that row status "1" and records its index in pos. The next button then
 * caches the list, sets isback and replaces the container with PlaceOrder, carrying pos, total and
 * delivery_charges. The add menu item caches the list the same way before opening AddAddress, so
 * returning to this screen restores the list without a new request.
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
import com.lanneno.adepter.AddressListAdapter;
import com.lanneno.dto.AddressListDTO;
import com.lanneno.util.AppConstants;
import com.lanneno.util.AppSession;
import com.lanneno.util.DBVolleyApiTask;
import com.lanneno.util.OnItemClickListener;
import com.lanneno.util.OnTaskCompleted;
import com.lanneno.util.PallardyMyApplication;
import com.lanneno.util.UtilMethod;
import com.lanneno.util.Utilities;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class AddressList extends Fragment implements AppConstants, View.OnClickListener {
    private MenuItem mFilterAction,mFilterAction2;
    RecyclerView rv_productList;
    Utilities utilities;
    TextView tvError;
    Context context;
    LinearLayoutManager linearlayoutManager;
    private AddressListAdapter addressListAdapter;
    /**
     * The adapter is built on this same list instance, so in-place status edits and appends show
     * after notifyDataSetChanged. Reassigning the field needs a new adapter, which the first-page
     * branch of onTaskCompleted creates.
     */
    private ArrayList<AddressListDTO> addressList = new ArrayList<>();
    AppSession appSession;

    boolean loading = false;
    /**
     * Decides whether a reply replaces the list (1) or is appended to it. onViewCreated resets it
     * to 1 each time the view is built.
     */
    private int pageNo = 1;
    private int iTotalItemCount;
    private int iLastVisibleItem;
    private int iVisibleItemCount;
    private int iFirstVisibleItem;
    private int pageSize = 1;
    private int productposition = 0;
    Bundle bundle; CardView card_view;
    PallardyMyApplication mApplication;
    RelativeLayout rl_next;
    /**
     * Read from the fragment arguments and forwarded as strings to PlaceOrder. Each stays "" when
     * its key is absent.
     */
    private String total="";
    private String delivery_charges="";
    /**
     * ischeck turns true once a row is selected, and pos holds that row's index. The next button
     * refuses to continue while ischeck is false.
     */
    Boolean ischeck=false;
    int pos=0;
    TextView tv_place_order;


    /**
     * Static, so it outlives a single fragment instance; a new instance clears it in onCreate. A
     * back-stack return reuses the instance, which rebuilds only the view, so the true value set
     * before navigating away is still seen in onViewCreated.
     */
    public static boolean isback = false;

    /**
     * Handles the address-list reply. A blank reply or invalid JSON shows the server-error dialog,
     * but only for page 1.
     */
    OnTaskCompleted onTaskCompleted = new OnTaskCompleted() {
        @Override
        public void onTaskCompleted(String view) {
            try {
                if (!UtilMethod.isStringNullOrBlank(view)) {
                    JSONObject jObj = new JSONObject(view);
                    if (jObj.optBoolean("success")) {

                        if (jObj.has("result")) {
                            Type type = new TypeToken<ArrayList<AddressListDTO>>() {
                            }.getType();
                            // Gson maps the "result" array to AddressListDTO objects through the
                            // TypeToken, since a generic ArrayList type cannot be passed as a
                            // plain class.
                            ArrayList<AddressListDTO> tList = new Gson().fromJson(jObj.optJSONArray("result").toString(), type);
                            if (pageNo == 1) {
                                addressList = tList;

                                if (addressList != null && addressList.size() > 0) {
                                    tv_place_order.setVisibility(View.VISIBLE);
                                    rl_next.setVisibility(View.VISIBLE);
                                    // A lone address is preselected. When AddAddress has just
                                    // added one, the first row is preselected instead, and the
                                    // static flag is cleared so this happens once. Status "1" is
                                    // the same marker onItemClickCallback uses.
                                    if (addressList.size()==1){
                                        addressList.get(0).setStatus("1");
                                        pos=0;
                                        ischeck=true;
                                    }else if(AddAddress.isaddAddress){
                                        AddAddress.isaddAddress=false;
                                        pos=0;
                                        addressList.get(0).setStatus("1");
                                        ischeck=true;
                                    }


                                 rv_productList.setVisibility(View.VISIBLE);
                                 tvError.setVisibility(View.GONE);card_view.setVisibility(View.VISIBLE);
                                 // A new adapter is needed here because addressList was just
                                 // replaced by tList.
                                 addressListAdapter = new AddressListAdapter(context, addressList, onItemClickCallback,onItemClickCallbackheart);
                                 rv_productList.setAdapter(addressListAdapter);
                                } else {
                                    rl_next.setVisibility(View.GONE);
                                    card_view.setVisibility(View.GONE);
                                    rv_productList.setVisibility(View.GONE);
                                    tvError.setVisibility(View.VISIBLE);
                                    tvError.setText(jObj.optString("msg"));

                                }
                            } else {
                                // Later pages are appended to the list the adapter already holds,
                                // so a notify is enough.
                                addressList.addAll(tList);
                                addressListAdapter.notifyDataSetChanged();
                            }
                        } else {
                            // A successful reply with no "result" key is treated like an empty
                            // list on page 1.
                            if (pageNo == 1) {
                                rl_next.setVisibility(View.GONE);
                                card_view.setVisibility(View.GONE);
                                rv_productList.setVisibility(View.GONE);
                                tvError.setVisibility(View.VISIBLE);
                                tvError.setText(jObj.optString("msg"));

                            }

                        }

                    } else {

                        // For code 259, utilities.showMsg picks the path. If it returns true,
                        // MainActivity is restarted with login=user. Otherwise the session's login
                        // and user are cleared first, and msg is forwarded as an extra.
                        if (jObj.optInt("code") == 259) {
                            try {
                                if(utilities.showMsg(jObj.optString("msg"),appSession))
                                 {
                                    Intent i1 = new Intent(context, MainActivity.class);
                                    i1.putExtra("login","user");
                                    getActivity().finish();
                                    startActivity(i1);
                                 }else {
                                    appSession.setLogin(false);
                                    appSession.setUser(null);
                                    Intent i1 = new Intent(context, MainActivity.class);
                                    i1.putExtra("login","user");
                                    i1.putExtra("msg",jObj.optString("msg"));
                                    getActivity().finish();
                                    startActivity(i1);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }




                            // After the restart is requested, the first-page error state is still
                            // applied to this fragment's views.
                            if (pageNo == 1) {
                                rl_next.setVisibility(View.GONE);
                                card_view.setVisibility(View.GONE);
                                rv_productList.setVisibility(View.GONE);
                                tvError.setVisibility(View.VISIBLE);
                                tvError.setText(jObj.optString("msg"));

                            }


                        } else {
                            if (pageNo == 1) {
                                rl_next.setVisibility(View.GONE);
                                card_view.setVisibility(View.GONE);
                                rv_productList.setVisibility(View.GONE);
                                tvError.setVisibility(View.VISIBLE);
                                tvError.setText(jObj.optString("msg"));

                            }

                        }
                    }
                } else {
                    if (pageNo == 1) {
                        utilities.dialogOK(context, "", context.getResources().getString(R.string.server_error), context.getString(R.string.ok), false);

                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                if (pageNo == 1) {
                    utilities.dialogOK(context, "", context.getResources().getString(R.string.server_error), context.getString(R.string.ok), false);
                }
            }
        }
    };


    /**
     * Passed to the adapter as its second callback; clicks routed to it do nothing.
     */
    private OnItemClickListener.OnItemClickCallback onItemClickCallbackheart = new OnItemClickListener.OnItemClickCallback() {
        @Override
        public void onItemClicked(View view, int pos) {
        }

    };
    /**
     * Clears every row's status and then marks the tapped one, so at most one row carries "1". For
     * example, tapping index 2 of three rows leaves statuses "", "", "1" and sets pos to 2. A
     * position outside the list throws, and the exception is only printed.
     */
    private OnItemClickListener.OnItemClickCallback onItemClickCallback = new OnItemClickListener.OnItemClickCallback() {
        @Override
        public void onItemClicked(View view, int pos) {
            try {
                if (addressList!=null && addressList.size()>0){
                    ischeck=true;
                    AddressList.this.pos=pos;
                    for (int i=0; i<addressList.size();i++){
                        addressList.get(i).setStatus("");
                    }
                    addressList.get(pos).setStatus("1");
                    addressListAdapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    };





    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching; the fragment manager adds the view to the container.
        return inflater.inflate(R.layout.address_list, container, false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        isback = false;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The host activity serves as context. initToolbar casts it to HomeActivity, so the
        // fragment must be hosted there.
        context = getActivity();
        setHasOptionsMenu(true);


        appSession = new AppSession(context);
        utilities = Utilities.getInstance(context);
        // Views must be bound before the restore branch below touches tv_place_order, rl_next,
        // card_view and the RecyclerView.
        initView(view);
        initToolbar();

        mApplication = (PallardyMyApplication) getActivity().getApplicationContext();

        // A fresh list and page 1 on every view creation, so neither a restored nor a fetched list
        // mixes with older contents.
        addressList = new ArrayList<>();
        pageNo = 1;

        // This local shadows the bundle field; only the two price strings are read from it.
        Bundle bundle=getArguments();
        if (bundle!=null){
            if (bundle.containsKey("total")){
                total=bundle.getString("total");
            }if (bundle.containsKey("delivery_charges")){
                delivery_charges=bundle.getString("delivery_charges");
                Log.i("dfd","delivery_charges>>"+delivery_charges);
            }
        }
        try {
            if (isback){
                if (mApplication!=null && mApplication.addressListDTOList!=null ) {
                    // Copies the cached entries into a new list. The DTO objects themselves are
                    // shared with the cache, so status changes made here also show in the cached
                    // entries.
                    addressList.addAll(mApplication.addressListDTOList);
                    if (addressList != null && addressList.size() > 0) {
                        tv_place_order.setVisibility(View.VISIBLE);
                        rl_next.setVisibility(View.VISIBLE);
                        // On restore, only a single address is auto-selected. With several, each
                        // DTO keeps whatever status it carried when it was cached.
                        if(addressList.size()==1){
                            addressList.get(0).setStatus("1");
                            ischeck = true;
                            pos = 0;
                        }

                        rv_productList.setVisibility(View.VISIBLE);
                        tvError.setVisibility(View.GONE);
                        card_view.setVisibility(View.VISIBLE);
                        addressListAdapter = new AddressListAdapter(context, addressList, onItemClickCallback, onItemClickCallbackheart);
                        rv_productList.setAdapter(addressListAdapter);
                    } else {
                        // A cache that is present but empty, or no cache at all, falls back to a
                        // network request.
                        callTaskForProductList();

                    }

                }else {
                    callTaskForProductList();

                }
            }else {
                callTaskForProductList();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void initToolbar() {
        // Assumes HomeActivity provides a support action bar; it is shown, tinted red, and given a
        // white back arrow with no title.
        ActionBar actionBar = ((HomeActivity) context).getSupportActionBar();//Global toolbar
        actionBar.show();
        ((HomeActivity) getActivity()).createBackButton(getString(R.string.home_delivery));

        ColorDrawable colorDrawable = new ColorDrawable();
        colorDrawable.setColor(getResources().getColor(R.color.red_color));
        actionBar.setBackgroundDrawable(colorDrawable);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setHomeAsUpIndicator(getResources().getDrawable(R.drawable.back_arrow_white));


    }

    private void initView(View view) {

        tv_place_order=view.findViewById(R.id.tv_place_order);
        rl_next=view.findViewById(R.id.rl_next);
        card_view=view.findViewById(R.id.card_view);
        rl_next.setOnClickListener(this);

        rv_productList=view.findViewById(R.id.rv_product_list);
        linearlayoutManager = new LinearLayoutManager(context);
        rv_productList.setLayoutManager(linearlayoutManager);
        tvError = view.findViewById(R.id.tv_error);
        // Fonts are loaded from the app's assets each time the view is built; only the bold and
        // regular faces are applied.
        Typeface regularfont = Typeface.createFromAsset(getActivity().getAssets(), "Quicksand-Medium.ttf");
        Typeface regular_bold = Typeface.createFromAsset(getActivity().getAssets(), "Quicksand-Regular.ttf");
        Typeface bold_font = Typeface.createFromAsset(getActivity().getAssets(), "Quicksand-Bold.ttf");

        tv_place_order.setTypeface(bold_font);
        tvError.setTypeface(regular_bold);


        try {
            // Reads the scroll position on each scroll. When the last completely visible row is
            // the final item, loading is true and the list size is a multiple of 26, loading is
            // cleared. For example, with 26 rows, when row 25 is fully visible.
            rv_productList.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    iVisibleItemCount = recyclerView.getChildCount();
                    iTotalItemCount = linearlayoutManager.getItemCount();
                    iFirstVisibleItem = linearlayoutManager.findFirstVisibleItemPosition();
                    iLastVisibleItem = linearlayoutManager.findLastCompletelyVisibleItemPosition();
                    Log.i("dsds", "dsfsdf>>" + iLastVisibleItem + ">>" + iTotalItemCount);
                    if (iLastVisibleItem == (iTotalItemCount - 1) && loading) {
                        if (addressList.size() % 26 == 0) {
                            loading = false;
                            int size = addressList.size();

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
        // Only the next button is handled; other clicked views fall through the switch.
        switch (view.getId()){
            case R.id.rl_next:
                try{
                    // An empty list makes the button do nothing. A list with no selection shows
                    // the "select delivery first" dialog.
                    if (addressList!=null && addressList.size()>0){

                        if (ischeck){
                        // The list is cached and isback set before leaving, so pressing back from
                        // PlaceOrder restores this list instead of refetching it.
                        if (mApplication!=null){
                            mApplication.addressListDTOList=new ArrayList<>();
                            mApplication.addressListDTOList.addAll(addressList);
                            isback=true;

                        }
                        Bundle bundle=new Bundle();
                        // PlaceOrder receives the selected index, not the address object. It must
                        // read the entry from the cached application list.
                        bundle.putInt("pos",pos);
                        bundle.putString("status","1");
                        bundle.putString("delivery_charges",""+delivery_charges);
                        Log.i("dfd","delivery_charges22>>"+delivery_charges);
                            bundle.putString("total",""+total);
                        PlaceOrder placeOrder = new PlaceOrder();
                          placeOrder.setArguments(bundle);
                        showFragment(placeOrder, "Invoice");
                    }else {
                            utilities.dialogOK(context, "", context.getResources().getString(R.string.pleas_first_select_delivery), context.getString(R.string.ok), false);

                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }

    }

    /**
     * Requests the address list only when a network is available and the session holds a non-empty
     * base URL. Without a base URL, a new Splash instance is asked to fetch one, and this fragment
     * does not retry.
     */
    private void callTaskForProductList() {

        if (!utilities.isNetworkAvailable()) {
            utilities.dialogOK(context, "", context.getResources().getString(R.string.network_error), context.getString(R.string.ok), false);

        } else if(appSession.getUrls()!=null && appSession.getUrls().getBaseUrl()!=null && !appSession.getUrls().getBaseUrl().equals("")){
            ArrayList<String> key = new ArrayList<>();
            HashMap<String, String> hashMap = new HashMap<>();
            ArrayList<String> mParams = new ArrayList<String>();
            // Sends no keys or parameters; the session user's token goes along, and the reply is
            // delivered to onTaskCompleted.
            new DBVolleyApiTask(getActivity(), appSession.getUrls().getBaseUrl()+"customer/address-list", onTaskCompleted, key, mParams,appSession.getUser().getToken(),  0, true);

        }else {
            new Splash().callTaskForBaseUrl();
        }
    }



    /**
     * Reuses the host menu's notification item as an add button by swapping in the plus icon. This
     * relies on the menu inflated by the activity containing that item.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        mFilterAction = menu.findItem(R.id.menu_notification);
        mFilterAction.setIcon(R.drawable.plus_add);

        mFilterAction.setVisible(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();


        // The list is cached and isback set before opening AddAddress, so the return path restores
        // it. AddAddress.isaddAddress is checked only in a fresh page-1 reply.
        if (id == R.id.menu_notification) {
            if (mApplication!=null) {
                mApplication.addressListDTOList = new ArrayList<>();
                mApplication.addressListDTOList.addAll(addressList);
                isback=true;

            }
            showFragment(new AddAddress(), "AddAddress");



        }


        // Returns the superclass result even after handling the add item.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Replaces the shared container and records the transaction under the same tag, so back
     * navigation returns to this fragment. Nothing happens once the fragment is detached from its
     * activity.
     */
    private void showFragment(Fragment fragment, String tag) {
        try {
            if (getActivity() != null) {
                FragmentManager fm = getActivity().getSupportFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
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



}
