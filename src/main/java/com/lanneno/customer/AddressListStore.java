/*
 * Lists pickup stores for the city the user picks and passes the chosen store on to order
 * placement. On first display it requests the city list from the "cities" endpoint. Tapping the
 * city field opens a searchable dialog, and picking a city sets city_id and requests that city's
 * stores from the "stores" endpoint. The stores appear as a single-select list whose selection is
 * held in ischeck, pos and each row's status. The Next button then opens PlaceOrder. Before doing
 * so it caches the list in the application object and sets the static isback flag, so coming back
 * restores the list without a new request.
 */
package com.lanneno.customer;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.RelativeLayout;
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
import com.lanneno.adepter.CityAdapter;
import com.lanneno.adepter.StoreAddressListAdapter;
import com.lanneno.dto.AddressListDTO;
import com.lanneno.dto.CityDTO;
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

/**
 * Fragment hosted by HomeActivity. Clicks on the city field and the Next row both go through
 * onClick.
 */
public class AddressListStore extends Fragment implements AppConstants, View.OnClickListener {

    Context context;
    AppSession appSession;
    Utilities utilities;
    TextView tv_place_order, tvError;
    RelativeLayout rl_next;
    CardView card_view;
    RecyclerView rv_productList;
    EditText et_city;
    PallardyMyApplication mApplication;
    private StoreAddressListAdapter storeAddressListAdapter;
    /**
     * Current store rows. Each store response replaces it with a new list. A row's status is "1"
     * when it is the chosen store and "" otherwise.
     */
    private ArrayList<AddressListDTO> addressList = new ArrayList<>();
    LinearLayoutManager linearlayoutManager, linearLayoutManager;
    /**
     * Read from the fragment arguments when present and sent unchanged as request parameters. They
     * stay "" when the arguments lack the keys.
     */
    String category_id = "", product_ids = "";
    boolean loading = false;
    /**
     * pageNo is reset to 1 on each view creation and only changed by the scroll listener in
     * initView.
     */
    private int pageNo = 1, pageSize = 1;
    private int productposition = 0;
    /**
     * Forwarded as strings to PlaceOrder without being read here.
     */
    private String total = "",  delivery_charges = "";
    /**
     * ischeck becomes true once a store is chosen, by tap or by auto-selection of a single result.
     * pos is the index of that row. Both are reset on every store response.
     */
    Boolean ischeck=false;
    int pos=0;
    Bundle bundle;
    /**
     * Stays 0 until a city is picked. It is sent as text in the store request and handed to
     * CityAdapter when the dialog opens.
     */
    int city_id;
    /**
     * city_list is what the dialog adapter shows and what the city click reads by position.
     * city_full_list is the unfiltered source that the search filters from.
     */
    ArrayList<CityDTO> city_list = new ArrayList<>();
    ArrayList<CityDTO> city_full_list = new ArrayList<>();
    /**
     * Static so it outlives the view. It is set true just before navigating to PlaceOrder and
     * cleared only in onCreate.
     */
    public static boolean isback = false;

    /**
     * Handles the "cities" response. On success it fills both city lists. On failure it shows the
     * server message or applies the code-259 session handling.
     */
    OnTaskCompleted onCityTaskCompleted = new OnTaskCompleted() {
        @Override
        public void onTaskCompleted(String response) {
            try {
                if (!UtilMethod.isStringNullOrBlank(response)) {
                    JSONObject objJsonResponse = null;
                    objJsonResponse = new JSONObject(response);
                    if (objJsonResponse.optBoolean("success")) {
                        if (objJsonResponse.has("result")) {
                            Gson gson = new Gson();
                            // The same JSON array is parsed twice so the two lists are separate
                            // objects. Filtering or replacing city_list therefore never alters
                            // city_full_list.
                            city_list = gson.fromJson(objJsonResponse.optJSONArray("result").toString(), new TypeToken<ArrayList<CityDTO>>() {
                            }.getType());
                            city_full_list = gson.fromJson(objJsonResponse.optJSONArray("result").toString(), new TypeToken<ArrayList<CityDTO>>() {
                            }.getType());
                            // A successful response with an empty array still gets a dialog
                            // carrying the server's message.
                            if (city_list == null || city_list.size() <= 0) {
                                utilities.dialogOK(getActivity(), "", objJsonResponse.optString("msg"), getString(R.string.ok), false);
                            }


                        } else {
                            utilities.dialogOK(getActivity(), "", objJsonResponse.optString("msg"), getString(R.string.ok), false);
                        }
                    } else {
                        // Only code 259 leaves this screen. If showMsg returns true, MainActivity
                        // is restarted without touching the session. Otherwise login and user are
                        // cleared first and the message rides along as the "msg" extra.
                        if (objJsonResponse.optInt("code") == 259) {
                            try {
                                if (utilities.showMsg(objJsonResponse.optString("msg"), appSession)) {
                                    Intent intent = new Intent(context, MainActivity.class);
                                    intent.putExtra("login", "user");
                                    getActivity().finish();
                                    startActivity(intent);
                                } else {
                                    appSession.setLogin(false);
                                    appSession.setUser(null);
                                    Intent intent = new Intent(context, MainActivity.class);
                                    intent.putExtra("login", "user");
                                    intent.putExtra("msg", objJsonResponse.optString("msg"));
                                    getActivity().finish();
                                    startActivity(intent);
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Runs after the activity has been asked to finish, so the message is
                            // shown in place of the list until the activity closes.
                            rl_next.setVisibility(View.GONE);
                            card_view.setVisibility(View.GONE);
                            rv_productList.setVisibility(View.GONE);
                            tvError.setVisibility(View.VISIBLE);
                            tvError.setText(objJsonResponse.optString("msg"));
                        } else {
                            utilities.dialogOK(getActivity(), "", objJsonResponse.optString("msg"), getString(R.string.ok), false);
                        }
                    }
                } else {
                    // A null or blank response shows the generic server error. A JSONException is
                    // only printed, with no change to the screen.
                    utilities.dialogOK(context, "", context.getResources().getString(R.string.server_error), context.getString(R.string.ok), false);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };

    RecyclerView rvCity;
    CityAdapter cityAdapter;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.fragmnet_store_list, container, false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs only for a new fragment instance. When the back stack pops back to this
        // fragment, only the view is recreated, so isback keeps the true value set by the Next
        // button.
        isback=false;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // context must be set before initView, initToolbar and Utilities.getInstance, all of which
        // use it.
        this.context = getActivity();
        setHasOptionsMenu(true);
        appSession = new AppSession(getActivity());
        utilities = Utilities.getInstance(context);
        initView(view);
        initToolbar();
        // A fresh list on every view creation keeps restored cache items from being appended to
        // rows from an earlier view.
        addressList = new ArrayList<>();
        mApplication = (PallardyMyApplication) getActivity().getApplicationContext();
        pageNo = 1;

        // This local bundle shadows the bundle field, which stays unset.
        Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.containsKey("total")) {
                total = bundle.getString("total");
            }
            if (bundle.containsKey("delivery_charges")) {
                delivery_charges = bundle.getString("delivery_charges");
            }
            if (bundle.containsKey("category_id")) {
                category_id = bundle.getString("category_id");
            }
            if (bundle.containsKey("product_id")) {
                product_ids = bundle.getString("product_id");
            }
        }

        // Restores from the application cache only when isback is true and the cache is non-empty.
        // Every other case falls back to requesting the city list.
        try {
            if (isback) {
                if(mApplication!=null&&mApplication.addressListDTOList!=null){
                    addressList.addAll(mApplication.addressListDTOList);
                    if (addressList != null && addressList.size() > 0) {
                        tv_place_order.setVisibility(View.VISIBLE);
                        rv_productList.setVisibility(View.VISIBLE);
                        rl_next.setVisibility(View.VISIBLE);
                        tvError.setVisibility(View.GONE);
                        // With exactly one store it is pre-selected, so Next works without a tap.
                        // The same rule appears in the store response handler.
                        if(addressList.size()==1){
                            addressList.get(0).setStatus("1");
                            ischeck=true;
                        }

                        storeAddressListAdapter = new StoreAddressListAdapter(context, addressList, onItemClickCallback,onItemClickCallbackheart);
                        rv_productList.setAdapter(storeAddressListAdapter);
                    } else {
                        callTaskForCityList();
                    }
                }
                 else {
                    callTaskForCityList();
                }
            } else {
                callTaskForCityList();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initToolbar() {
        // The host activity must be a HomeActivity, or this cast throws.
        ActionBar actionBar = ((HomeActivity) context).getSupportActionBar();
        actionBar.show();
        ((HomeActivity) getActivity()).createBackButton(getString(R.string.store_pickup));
        ColorDrawable colorDrawable = new ColorDrawable();
        colorDrawable.setColor(getResources().getColor(R.color.red_color));
        actionBar.setBackgroundDrawable(colorDrawable);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setHomeAsUpIndicator(getResources().getDrawable(R.drawable.back_arrow_white));

    }

    private void initView(View view) {
        tv_place_order = (TextView) view.findViewById(R.id.tv_place_order);
        rl_next = (RelativeLayout) view.findViewById(R.id.rl_next);
        card_view = (CardView) view.findViewById(R.id.card_view);
        et_city = (EditText) view.findViewById(R.id.et_city);
        rl_next.setOnClickListener(this);
        et_city.setOnClickListener(this);

        rv_productList = (RecyclerView) view.findViewById(R.id.rv_product_list);
        // The scroll listener below reads counts from this manager, so it must be set before the
        // listener runs.
        linearlayoutManager = new LinearLayoutManager(context);
        rv_productList.setLayoutManager(linearlayoutManager);
        tvError = (TextView) view.findViewById(R.id.tv_error);

        Typeface.createFromAsset(getActivity().getAssets(), "Quicksand-Medium.ttf");
        Typeface quicksandRegular = Typeface.createFromAsset(getActivity().getAssets(), "Quicksand-Regular.ttf");
        Typeface quicksandBold = Typeface.createFromAsset(getActivity().getAssets(), "Quicksand-Bold.ttf");

        tv_place_order.setTypeface(quicksandBold);
        et_city.setTypeface(quicksandRegular);
        tvError.setTypeface(quicksandRegular);

        try {
            // Page bookkeeping on scroll. For example, with 20 rows and the last one fully
            // visible, the last index 19 equals 20 - 1 and 20 % 10 is 0. If loading is true, it
            // becomes false and pageNo rises by one because 20 > 9.
            rv_productList.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    iVisibleItemCount = recyclerView.getChildCount();
                    iTotalItemCount = linearlayoutManager.getItemCount();
                    iFirstVisibleItem = linearlayoutManager.findFirstVisibleItemPosition();
                    iLastVisibleItem = linearlayoutManager.findLastCompletelyVisibleItemPosition();
                    Log.i("dsds", "dsfsdf>>" + iLastVisibleItem + ">>" + iTotalItemCount);
                    if (iLastVisibleItem == iTotalItemCount - 1) {
                        if (loading && (addressList.size() % 10) == 0) {
                            loading = false;
                            if (addressList.size() > 9) {
                                pageNo = pageNo + 1;
                            }
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Scroll metrics overwritten on each onScrolled call. Only iLastVisibleItem and
     * iTotalItemCount take part in the check.
     */
    private int iFirstVisibleItem;
    private int iVisibleItemCount;
    private int iTotalItemCount;
    private int iLastVisibleItem;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.et_city:
                // Opens the search dialog over whatever city_full_list holds. The city request is
                // made only when the list reference is null.
                if(city_full_list!=null){
                    showCityDialog();
                }else {
                    callTaskForCityList();
                }
                break;
            case R.id.rl_next:
                try {
                    // Next does nothing with no rows. With rows but no selection it shows the
                    // "select first" dialog.
                    if (addressList != null && addressList.size() > 0) {
                        if (ischeck) {
                            if(mApplication!=null){
                                // Copies the rows, including their status values, into the
                                // application object. Setting isback then makes onViewCreated
                                // restore them, with the selection intact, when Back returns here.
                                mApplication.addressListDTOList=new ArrayList<>();
                                mApplication.addressListDTOList.addAll(addressList);
                                isback=true;
                            }
                            Bundle bundle = new Bundle();
                            // pos tells PlaceOrder which row was chosen. status "2" is passed as a
                            // fixed value.
                            bundle.putInt("pos", pos);
                            bundle.putString("status", "2");
                            bundle.putString("delivery_charges", delivery_charges + "");
                            bundle.putString("total", total + "");
                            PlaceOrder placeOrder = new PlaceOrder();
                            placeOrder.setArguments(bundle);
                            showFragment(placeOrder, "Invoice");


                        } else {

                            utilities.dialogOK(context, "",
                                    context.getResources().getString(R.string.pleas_first_select_delivery),
                                    context.getString(R.string.ok), false);

                        }
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * replace plus addToBackStack means Back pops PlaceOrder and recreates this fragment's view.
     */
    private void showFragment(Fragment fragment, String tag) {
        try {
            if (getActivity() != null) {
                final FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                if (transaction != null) {
                    transaction.replace(R.id.container, fragment, tag);
                    transaction.addToBackStack(tag);
                    transaction.commit();
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles the "stores" response for the selected city. Every failure path hides the list, the
     * Next row and the card and shows the server message in tvError.
     */
    OnTaskCompleted onTaskCompleted = new OnTaskCompleted() {
        @Override
        public void onTaskCompleted(String response) {
            try {
                if (!UtilMethod.isStringNullOrBlank(response)) {
                    JSONObject objJsonResponse = null;
                    objJsonResponse = new JSONObject(response);
                    if (objJsonResponse.optBoolean("success")) {
                        if (objJsonResponse.has("result")) {
                            Gson gson = new Gson();
                            // Replaces addressList rather than adding to it, so each city choice
                            // shows only that city's stores, none of them chosen yet.
                            ischeck=false;
                            pos=0;
                            addressList = gson.fromJson(objJsonResponse.optJSONArray("result").toString(), new TypeToken<ArrayList<AddressListDTO>>() {
                            }.getType());
                            // A non-empty result shows the list. A new adapter is set each time
                            // because addressList is a new object after parsing.
                            if (addressList != null && addressList.size() > 0) {
                                if(addressList.size()==1){
                                    addressList.get(0).setStatus("1");
                                    ischeck=true;
                                }
                                tv_place_order.setVisibility(View.VISIBLE);
                                rl_next.setVisibility(View.VISIBLE);
                                rv_productList.setVisibility(View.VISIBLE);
                                tvError.setVisibility(View.GONE);
                                card_view.setVisibility(View.VISIBLE);

                                storeAddressListAdapter = new StoreAddressListAdapter(context, addressList, onItemClickCallback, onItemClickCallbackheart);
                                rv_productList.setAdapter(storeAddressListAdapter);
                            } else {
                                // An empty result clears the screen to the server's message.
                                // ischeck stays false, so Next would refuse anyway.
                                rl_next.setVisibility(View.GONE);
                                card_view.setVisibility(View.GONE);
                                rv_productList.setVisibility(View.GONE);
                                tvError.setVisibility(View.VISIBLE);
                                tvError.setText(objJsonResponse.optString("msg"));
                            }
                        } else {
                            rl_next.setVisibility(View.GONE);
                            card_view.setVisibility(View.GONE);
                            rv_productList.setVisibility(View.GONE);
                            tvError.setVisibility(View.VISIBLE);
                            tvError.setText(objJsonResponse.optString("msg"));

                        }
                    } else {
                        // Same code-259 session handling as the city response.
                        if (objJsonResponse.optInt("code") == 259) {
                            try {
                                if (utilities.showMsg(objJsonResponse.optString("msg"), appSession)) {
                                    Intent intent = new Intent(context, MainActivity.class);
                                    intent.putExtra("login", "user");
                                    getActivity().finish();
                                    startActivity(intent);
                                } else {
                                    appSession.setLogin(false);
                                    appSession.setUser(null);
                                    Intent intent = new Intent(context, MainActivity.class);
                                    intent.putExtra("login", "user");
                                    intent.putExtra("msg", objJsonResponse.optString("msg"));
                                    getActivity().finish();
                                    startActivity(intent);
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            rl_next.setVisibility(View.GONE);
                            card_view.setVisibility(View.GONE);
                            rv_productList.setVisibility(View.GONE);
                            tvError.setVisibility(View.VISIBLE);
                            tvError.setText(objJsonResponse.optString("msg"));
                        } else {
                            card_view.setVisibility(View.GONE);
                            rl_next.setVisibility(View.GONE);
                            rv_productList.setVisibility(View.GONE);
                            tvError.setVisibility(View.VISIBLE);
                            tvError.setText(objJsonResponse.optString("msg"));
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
     * Does nothing. It exists because the adapter constructor takes a second callback.
     */
    private OnItemClickListener.OnItemClickCallback onItemClickCallbackheart = new OnItemClickListener.OnItemClickCallback() {
        @Override
        public void onItemClicked(View view, int position) {

        }
    };
    /**
     * Keeps a single selection. Every status is cleared before the tapped row is marked, so with
     * three rows a tap on index 2 leaves "", "", "1" and pos 2. notifyDataSetChanged redraws all
     * rows so the old highlight disappears.
     */
    private OnItemClickListener.OnItemClickCallback onItemClickCallback = new OnItemClickListener.OnItemClickCallback() {
        @Override
        public void onItemClicked(View view, int position) {
            try {
                if (addressList != null && addressList.size() > 0) {
                    ischeck=true;
                    pos=position;
                    for (int i = 0; i < addressList.size(); i++) {
                        addressList.get(i).setStatus("");
                    }
                    addressList.get(position).setStatus("1");
                    storeAddressListAdapter.notifyDataSetChanged();

                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };

    /**
     * Sends category_id, product_id and city_id as a list of name/value maps to the base URL plus
     * "stores", with the user's token. The response goes to onTaskCompleted.
     */
    private void callTaskForStoreList() {
        if (!utilities.isNetworkAvailable())
            utilities.dialogOK(context, "", context.getResources().getString(R.string.network_error), context.getString(R.string.ok), false);
        else {
            // Without a usable base URL no store request is made. Splash is asked to fetch the
            // base URL, and the user must act again afterwards.
            if (appSession.getUrls() != null && appSession.getUrls().getBaseUrl() != null
                    && !appSession.getUrls().getBaseUrl().equals("")) {

                ArrayList<HashMap<String, String>> nameValuePairs = new ArrayList<>();

                HashMap<String, String> nameValuePair = new HashMap<>();
                nameValuePair.put("name", "category_id");
                nameValuePair.put("value", category_id);
                nameValuePairs.add(nameValuePair);

                HashMap<String, String> nameValuePair1 = new HashMap<>();
                nameValuePair1.put("name", "product_id");
                nameValuePair1.put("value", product_ids);
                nameValuePairs.add(nameValuePair1);
                HashMap<String, String> nameValuePair2 = new HashMap<>();
                nameValuePair2.put("name", "city_id");
                // The int is turned into text, so city 12 is sent as "12" and an unpicked city as
                // "0".
                nameValuePair2.put("value", city_id+"");
                nameValuePairs.add(nameValuePair2);
                ArrayList<HashMap<String, String>> imageParams = new ArrayList<>();
                new DBVolleyApiTask(getActivity(), appSession.getUrls().getBaseUrl() + "stores",
                        onTaskCompleted, nameValuePairs, imageParams, appSession.getUser().getToken(), 0, true);
            } else
                new Splash().callTaskForBaseUrl();
        }
    }


    /**
     * Requests the city list with an empty parameter list. The response goes to
     * onCityTaskCompleted.
     */
    private void callTaskForCityList() {
        if (!utilities.isNetworkAvailable())
            utilities.dialogOK(context, "", context.getResources().getString(R.string.network_error), context.getString(R.string.ok), false);
        else {
            if (appSession.getUrls() != null && appSession.getUrls().getBaseUrl() != null
                    && !appSession.getUrls().getBaseUrl().equals("")) {
                ArrayList<HashMap<String, String>> nameValuePairs = new ArrayList<>();
                HashMap<String, String> nameValuePair = new HashMap<>();


                ArrayList<HashMap<String, String>> imageParams = new ArrayList<>();
                new DBVolleyApiTask(getActivity(), appSession.getUrls().getBaseUrl() + "cities",
                        onCityTaskCompleted, nameValuePairs, imageParams, appSession.getUser().getToken(), 0, true);
            } else
                new Splash().callTaskForBaseUrl();
        }
    }

    Dialog dialog;

    /**
     * Builds a new dialog on every open. city_list is reset to a full copy, so earlier search text
     * has no effect. The adapter also gets city_id, the current choice.
     */
    private void showCityDialog() {
        dialog = new Dialog(context);
        Window window = dialog.getWindow();
        // The no-title feature has to be requested before setContentView, or the window refuses
        // it.
        dialog.requestWindowFeature(window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_select_city);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        EditText et_search = (EditText) dialog.findViewById(R.id.et_search);
        rvCity = (RecyclerView) dialog.findViewById(R.id.rv_city);
        linearLayoutManager = new LinearLayoutManager(context);
        rvCity.setLayoutManager(linearLayoutManager);
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {


            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                Log.v("Search ", "==>" + charSequence);

                // city_list gets a new object on every keystroke, and the adapter is handed that
                // same list. A tap position therefore indexes the filtered list the user sees.
                city_list = new ArrayList<CityDTO>();
                if (!UtilMethod.isStringNullOrBlank("" + charSequence)) {
                    Log.v("Search ", city_full_list.size() + "==>" + charSequence);
                    for (int i4 = 0; i4 < city_full_list.size(); i4++) {
                        CityDTO model = city_full_list.get(i4);
                        if (model != null) {
                            String cityname = model.getCityName();
                            Log.v("City Name", cityname + "==>" + charSequence);
                            if (cityname.toLowerCase().contains(charSequence.toString().toLowerCase())) {
                                city_list.add(model);
                            }
                        }

                    }
                    Log.v("Search List", "==>" + city_list.size());
                    if (cityAdapter != null)
                        cityAdapter.setData(city_list);
                } else {
                    // Blank or whitespace-only text restores a full copy of the city list.
                    city_list = new ArrayList<CityDTO>();
                    for (int i3 = 0; i3 < city_full_list.size(); i3++) {
                        city_list.add(city_full_list.get(i3));

                    }
                    if (cityAdapter != null)
                        cityAdapter.setData(city_list);
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        city_list = new ArrayList<>();
        for (int i = 0; i < city_full_list.size(); i++) {
            city_list.add(city_full_list.get(i));
        }
        cityAdapter = new CityAdapter(context, city_list, onClickCityCallback,city_id);
        rvCity.setAdapter(cityAdapter);
        dialog.show();
    }

    /**
     * Looks up the tapped city by position in city_list, the list the adapter currently shows. It
     * stores the id and name, then requests that city's stores, which replaces the store list.
     */
    OnItemClickListener.OnItemClickCallback onClickCityCallback = new OnItemClickListener.OnItemClickCallback() {
        @Override
        public void onItemClicked(View view, int position) {
            dialog.dismiss();
            city_id=city_list.get(position).getId();
            et_city.setText(city_list.get(position).getCityName());
            callTaskForStoreList();

        }
    };


    private MenuItem mFilterAction, mFilterAction2;

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Hides the notification item while this screen is shown. The menu itself is inflated
        // elsewhere.
        mFilterAction = menu.findItem(R.id.menu_notification);
        mFilterAction.setVisible(false);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    /**
     * Unlike showFragment, this replaces the fragment without adding to the back stack, so Back
     * would not return to this screen.
     */
    private void addFragment(Fragment fragment, String tag) {
        try {
            getActivity().getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, fragment, tag).setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
