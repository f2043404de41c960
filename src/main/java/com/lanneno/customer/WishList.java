/*
 * Shows the signed-in customer's wish list as a two-column grid loaded from the server, with
 * search, price and most-selling sort options. Each row can be opened, removed from the wish list,
 * switched to another pack option, or added to the cart and adjusted there. Every network action
 * follows one pattern: check connectivity and the stored base URL, build a list of name/value
 * maps, hand it to DBVolleyApiTask with the user's token, and handle the JSON reply in a matching
 * OnTaskCompleted field. Shared fields carry state between the steps: productList backs the
 * adapter, pageNo decides whether a list reply replaces or extends it, and productposition and
 * deleteposition carry a tapped row across dialogs. The cart itself is kept in AppSession and, for
 * logged-in users, mirrored to the server.
 */
package com.lanneno.customer;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.cardview.widget.CardView;
import androidx.core.view.MenuItemCompat;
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
import com.lanneno.adepter.WishListAdapter;
import com.lanneno.adepter.WishListDialogOptionListAdapter;
import com.lanneno.dto.CartListDTO;
import com.lanneno.dto.WishListDTO;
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
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Must be hosted by HomeActivity, because initToolbar casts the activity to it. The search box's
 * keyboard action and the search, clear and filter icons are all routed to this class through the
 * two listener interfaces.
 */
public class WishList extends Fragment implements AppConstants, TextView.OnEditorActionListener, View.OnClickListener {

    Utilities utilities;
    AppSession appSession;
    Context context;
    LinearLayoutManager linearlayoutManager;
    RecyclerView rv_productList;
    Bundle bundle;
    /**
     * Scroll counters refreshed on every scroll event and read only inside the scroll listener.
     */
    private int iFirstVisibleItem, iVisibleItemCount, iTotalItemCount,iLastVisibleItem;
    /**
     * Backs the grid adapter. A first-page reply replaces the list object rather than clearing it,
     * so a new adapter has to be built at the same moment.
     */
    private ArrayList<WishListDTO> productList = new ArrayList<>();
    private WishListAdapter productListAdapter;
    private ImageView iv_filter;
    /**
     * Keeps the next page from being requested twice. The scroll listener clears it before a
     * request, and only the wish-list reply handler sets it back to true.
     */
    boolean loading = true;
    /**
     * A value of 1 means the next list reply replaces productList, and any higher value means the
     * reply is appended. Every search, sort change and cleared search resets it to 1.
     */
    private int pageNo = 1;
    private int pageSize = 1;
    /**
     * Row last tapped through the heart, net or up callbacks. onOptionListItemClick edits the pack
     * options of this row.
     */
    private int productposition = 0;
    /**
     * Copied from productposition only when the delete confirmation is accepted. It is read when
     * the removal reply arrives.
     */
    private int deleteposition = 0;
    private String category_id = "";
    TextView tvError,textView2;
    private MenuItem item1;
    private InputMethodManager mgr;
    CardView cardViewSearch;
    /**
     * Trimmed text of the search box. It is sent as the search parameter with every list request,
     * including sort changes and paging.
     */
    private String strSearchKey = "";
    EditText editTextSearch;
    private ImageView ivSearch, ivCross;
    /**
     * Set to true once a search has been submitted. When the box is later emptied, the watcher
     * uses it to reload the unfiltered list once and then clears it.
     */
    boolean isearch = false;
    CheckBox rbLowtoHigh, rbhighTolow, rbLowtoHighsell, rbhighTolowsell;
    private MenuItem mFilterAction;
    private MenuItem mFilterAction2;
    private RadioGroup rg1;
    /**
     * Price sort order: empty, ASC or DESC. callTaskForProductList turns an empty value into ASC
     * before sending it.
     */
    String filterPriceType = "";
    /**
     * Most-selling sort order, with the same values and the same empty-to-ASC rule as
     * filterPriceType.
     */
    String sortbymosselling = "";
    /**
     * Kept as fields so the anonymous listeners can dismiss the sort dialog and the pack-option
     * picker.
     */
    Dialog dialog,netWtDialog;
    /**
     * Holds the list cached for the trip to the cart screen. That cache is written and read only
     * when this reference is non-null.
     */
    PallardyMyApplication mApplication;
    /**
     * Static, so it survives while this fragment sits on the back stack. It is set when leaving
     * for the cart and cleared in onCreate, so only a view rebuilt on the same fragment instance
     * takes the cached-list path.
     */
    public static boolean isback = false;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates without attaching to the container, because the fragment manager attaches the
        // returned view itself.
        return inflater.inflate(R.layout.wish_list, container, false);
    }

    /**
     * onCreate runs once per fragment instance, not when the view is rebuilt after a back-stack
     * pop. A newly created wish-list screen therefore starts with isback false and fetches from
     * the server.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isback = false;
    }

    /**
     * Sets context first, because AppSession, Utilities and initView all depend on it. With no
     * network, only a dialog is shown and nothing loads. A view rebuilt after returning from the
     * cart reuses the cached rows and builds the adapter directly, without a request. A missing or
     * empty cache, or a normal entry, fetches page 1.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        context = getActivity();
        setHasOptionsMenu(true);
        appSession = new AppSession(context);
        utilities = Utilities.getInstance(context);
        initView(view);
        initToolbar();
        // Reset here so a rebuilt view never appends to rows left from a previous view.
        productList = new ArrayList<>();
        pageNo = 1;
        try {
            if (!utilities.isNetworkAvailable()) {
                utilities.dialogOK(getActivity(), "", getResources().getString(R.string.network_error), getString(R.string.ok), false);
            } else {
                if (isback) {
                    if (mApplication != null && mApplication.wishListDTO != null) {
                        productList.addAll(mApplication.wishListDTO);
                        if (productList != null && productList.size() > 0) {
                            cardViewSearch.setVisibility(View.VISIBLE);
                            rv_productList.setVisibility(View.VISIBLE);
                            iv_filter.setVisibility(View.GONE);
                            tvError.setVisibility(View.GONE);
                            // The adapter takes seven callbacks in a fixed order: open row, heart,
                            // net, up, add to cart, plus, minus. The first-page reply handler
                            // builds it with the same order.
                            productListAdapter = new WishListAdapter(context, productList, onItemClickCallback , onItemClickCallbackheart,   onItemClickCallbacknet ,onItemClickCallbackup ,  onItemClickCallbackAddToCart ,   onItemClickCallbackPlus,   onItemClickCallbackMinus  );
                            rv_productList.setAdapter(productListAdapter);
                        } else {
                            callTaskForProductList();
                        }
                    } else {
                        callTaskForProductList();
                    }
                } else {
                    callTaskForProductList();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Relies on the host being HomeActivity; any other host throws ClassCastException here. Paints
     * the action bar red, hides its title in favour of the menu button label, and shows the menu
     * icon in the home/up slot.
     */
    private void initToolbar() {
        ActionBar actionBar = ((HomeActivity) context).getSupportActionBar();
        actionBar.show();
        ((HomeActivity) getActivity()).creatteMenuButton(getString(R.string.wish_list));
        ColorDrawable colorDrawable = new ColorDrawable();
        colorDrawable.setColor(getResources().getColor(R.color.red_color));
        actionBar.setBackgroundDrawable(colorDrawable);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setHomeAsUpIndicator(getResources().getDrawable(R.drawable.menu));
    }

    /**
     * Wires the search box, icons, grid and error text, and starts with the search icon shown and
     * the filter icon hidden. Must run after context is set, since it reads the input method
     * service and creates the layout manager from it.
     */
    private void initView(View view) {
        cardViewSearch = view.findViewById(R.id.card_add_to_card);
        ivSearch = view.findViewById(R.id.iv_search);
        iv_filter = view.findViewById(R.id.iv_filter);
        iv_filter.setOnClickListener(this);
        iv_filter.setVisibility(View.GONE);
        ivSearch.setOnClickListener(this);
        ivCross = view.findViewById(R.id.iv_cross);
        ivCross.setOnClickListener(this);
        editTextSearch = view.findViewById(R.id.et_search);
        mgr = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        editTextSearch.setOnEditorActionListener(this);
        editTextSearch.addTextChangedListener(new SearchBoxFilter());
        rv_productList = view.findViewById(R.id.rv_product_list);
        // GridLayoutManager extends LinearLayoutManager, which is why it fits this field and
        // offers the visible-position lookups used by the scroll listener.
        linearlayoutManager = new GridLayoutManager(context, 2);
        rv_productList.setLayoutManager(linearlayoutManager);
        tvError = view.findViewById(R.id.tv_error);
        try {
            rv_productList.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    iVisibleItemCount = recyclerView.getChildCount();
                    iTotalItemCount = linearlayoutManager.getItemCount();
                    iFirstVisibleItem = linearlayoutManager.findFirstVisibleItemPosition();
                    iLastVisibleItem = linearlayoutManager.findLastCompletelyVisibleItemPosition();
                    Log.i("dsds","dsfsdf>>"+iLastVisibleItem+">>"+iTotalItemCount);
                    // Requests the next page only when all of these hold: the last item is fully
                    // visible, no request is pending, and the list size is a multiple of 26 and
                    // above 11. Example: 26 rows with row 25 fully visible requests page 2, while
                    // 30 rows never request another page. loading is cleared before the size test,
                    // so it stays false until the next wish-list reply.
                    if ((iLastVisibleItem==(iTotalItemCount-1)) && loading && (productList.size()%26)==0) {
                        loading = false;
                        if (productList.size() > 11) {
                            pageNo = pageNo + 1;
                            callTaskForProductList();
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        Typeface typefaceMedium = Typeface.createFromAsset(getActivity().getAssets(),
                "Quicksand-Medium.ttf");
        Typeface typefaceRegular = Typeface.createFromAsset(getActivity().getAssets(),
                "Quicksand-Regular.ttf");
        Typeface typefaceBold = Typeface.createFromAsset(getActivity().getAssets(),
                "Quicksand-Bold.ttf");
        editTextSearch.setTypeface(typefaceRegular);
        tvError.setTypeface(typefaceRegular);
    }

    /**
     * Runs on any keyboard action from the search box. Blank text returns false, so the system
     * handles the key as usual. Non-blank text hides the keyboard, marks a search as active,
     * resets to page 1, fetches, and returns true to consume the action.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        strSearchKey = editTextSearch.getText().toString().trim();
        if (strSearchKey.length() > 0) {
            ivSearch.setVisibility(View.GONE);
            ivCross.setVisibility(View.VISIBLE);
        } else {
            ivSearch.setVisibility(View.VISIBLE);
            ivCross.setVisibility(View.GONE);
        }
        if (strSearchKey != null && !strSearchKey.equals("")) {
            try {
                // Hiding the keyboard is best effort; a failure is ignored so the search still
                // runs.
                mgr.hideSoftInputFromWindow(editTextSearch.getWindowToken(), 0);
            } catch (Exception ex) {
            }
            isearch = true;
            pageNo =1;
            callTaskForProductList();
            return true;
        }
        return false;
    }

    /**
     * The search icon follows the same path as a non-blank editor action, the cross clears the
     * box, and the filter icon opens the sort dialog.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_search:
                strSearchKey = editTextSearch.getText().toString().trim();
                if (strSearchKey != null && !strSearchKey.equals("")) {
                    try {
                        mgr.hideSoftInputFromWindow(editTextSearch.getWindowToken(), 0);
                    } catch (Exception ex) {
                    }
                    isearch = true;
                    pageNo = 1;
                    ivSearch.setVisibility(View.GONE);
                    ivCross.setVisibility(View.VISIBLE);
                    callTaskForProductList();
                }
                break;
            case R.id.iv_cross:
                // setText runs SearchBoxFilter.afterTextChanged with empty text. That reloads the
                // unfiltered list if a search was active, so the reload happens inside this call,
                // before the lines below run.
                editTextSearch.setText("");
                ivSearch.setVisibility(View.VISIBLE);
                ivCross.setVisibility(View.GONE);
                strSearchKey = "";
                try {
                    mgr.hideSoftInputFromWindow(editTextSearch.getWindowToken(), 0);
                } catch (Exception e) {
                }
                break;
            case R.id.iv_filter:
                try {
                    dialogRateReview(context, "");
                } catch (Exception e) {
                    try {
                        e.printStackTrace();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                break;
        }
    }

    /**
     * Builds a new sort dialog each time it opens and stores it in dialog so the checkbox
     * listeners can dismiss it. The checkboxes act as buttons: a tap dismisses the dialog, sets
     * one sort field, resets to page 1 and reloads. The other sort field keeps its value and is
     * sent as well.
     */
    public void dialogRateReview(final Context context, String msg) {
        dialog = new Dialog(context);
        // The window is taken before setContentView. Its findViewById calls below work only
        // because they run after the content has been set.
        Window window = dialog.getWindow();

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_filter);

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        rbhighTolow = window.findViewById(R.id.rb_high_to_low);
        rbLowtoHigh =  window.findViewById(R.id.rb_low_to_high);
        rbhighTolowsell = window.findViewById(R.id.rb_high_to_low_sell);
        rbLowtoHighsell =  window.findViewById(R.id.rb_low_to_high_sell);



        TextView tv_sort_by_price =  window.findViewById(R.id.tv_most_selling);
        TextView tv_most_selling = window.findViewById(R.id.tv_sort_price);

        TextView tv_setfilter = window.findViewById(R.id.tv_setfilter);

        Typeface typefaceMedium = Typeface.createFromAsset(getActivity().getAssets(),
                "Quicksand-Medium.ttf");
        Typeface typefaceRegular = Typeface.createFromAsset(getActivity().getAssets(),
                "Quicksand-Regular.ttf");
        Typeface typefaceBold = Typeface.createFromAsset(getActivity().getAssets(),
                "Quicksand-Bold.ttf");
        rbhighTolow.setTypeface(typefaceRegular);
        rbLowtoHigh.setTypeface(typefaceRegular);
        rbhighTolowsell.setTypeface(typefaceRegular);
        rbLowtoHighsell.setTypeface(typefaceRegular);
        tv_sort_by_price.setTypeface(typefaceRegular);
        tv_most_selling.setTypeface(typefaceRegular);
        tv_setfilter.setTypeface(typefaceMedium);

        // Any value other than DESC, including the empty starting value, shows low-to-high as
        // checked. This matches the ASC default that callTaskForProductList sends.
        if (filterPriceType.equals("DESC")) {
            rbhighTolow.setChecked(true);
            rbLowtoHigh.setChecked(false);
        } else {
            rbhighTolow.setChecked(false);
            rbLowtoHigh.setChecked(true);
        }
        rbhighTolow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                filterPriceType = "DESC";
                pageNo = 1;
                callTaskForProductList();
            }
        });
        rbLowtoHigh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                filterPriceType = "ASC";
                pageNo = 1;

                callTaskForProductList();
            }
        });



        // Same rule for the most-selling order: only DESC checks high-to-low.
        if (sortbymosselling.equals("DESC")) {
            rbhighTolowsell.setChecked(true);
            rbLowtoHighsell.setChecked(false);
        } else {
            rbhighTolowsell.setChecked(false);
            rbLowtoHighsell.setChecked(true);
        }

        rbhighTolowsell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                sortbymosselling = "DESC";
                pageNo = 1;
                callTaskForProductList();
            }
        });
        rbLowtoHighsell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                sortbymosselling = "ASC";
                pageNo = 1;

                callTaskForProductList();
            }
        });
        dialog.show();
    }

    /**
     * Sends the current search text and both sort orders to customer/wish-list, and the reply goes
     * to onTaskCompleted. getUser() must be non-null, because its token is read without a check.
     * With no network, only a dialog is shown. With no stored base URL, Splash is asked to fetch
     * one and this request is not sent.
     */
    private void callTaskForProductList() {
        if (!utilities.isNetworkAvailable()) {
            utilities.dialogOK(context, "", context.getResources().getString(R.string.network_error), context.getString(R.string.ok), false);
        } else {
            if (appSession.getUrls() != null && appSession.getUrls().getBaseUrl() != null && !appSession.getUrls().getBaseUrl().equals("")) {
                ArrayList<HashMap<String, String>> postDataParams = new ArrayList<>();
                HashMap<String, String> baseFiled = new HashMap<>();

                baseFiled = new HashMap<>();
                baseFiled.put("name", "search");
                baseFiled.put("value", "" + strSearchKey);
                postDataParams.add(baseFiled);

                // An empty sort field is written back as ASC, so later dialogs and requests see
                // ASC explicitly.
                if (filterPriceType.equals("")) {
                    filterPriceType = "ASC";
                }
                baseFiled = new HashMap<>();
                baseFiled.put("name", "sort_by_price");
                baseFiled.put("value", "" + filterPriceType);
                postDataParams.add(baseFiled);

                if (sortbymosselling.equals("")) {
                    sortbymosselling = "ASC";
                }
                baseFiled = new HashMap<>();
                baseFiled.put("name", "sort_by_most_selling");
                baseFiled.put("value", "" + sortbymosselling);
                postDataParams.add(baseFiled);
                ArrayList<String> multipartPath = new ArrayList<>();
                // Replies for every page land in onTaskCompleted, where pageNo chooses between
                // replacing and appending.
                new DBVolleyApiTask(getActivity(), appSession.getUrls().getBaseUrl() + "customer/wish-list", onTaskCompleted, postDataParams, multipartPath, appSession.getUser().getToken(), 0, true);
            } else {
                new Splash().callTaskForBaseUrl();
            }
        }
    }

    /**
     * Parses the wish-list reply. A success carrying a result array resets the loading guard. On
     * page 1 it replaces productList and builds a new adapter; on later pages it appends and
     * notifies. Empty results, replies without a result, and failures are shown in the error text
     * only on page 1, so they go unnoticed on later pages.
     */
    OnTaskCompleted onTaskCompleted = new OnTaskCompleted() {
        @Override
        public void onTaskCompleted(String response) {
            try {
                if (!UtilMethod.isStringNullOrBlank(response)) {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.optBoolean("success")) {
                        if (jsonObject.has("result")) {
                            Gson gson = new Gson();
                            JSONArray jsonArray = jsonObject.optJSONArray("result");
                            // Gson maps each array element onto WishListDTO through a TypeToken,
                            // so the generic list type survives erasure.
                            ArrayList<WishListDTO> productListt = gson.fromJson(jsonArray.toString(), new TypeToken<ArrayList<WishListDTO>>() {
                            }.getType());
                            // Set back to true for any result array, even an empty one, so
                            // scrolling can trigger the next page again.
                            loading = true;
                            if (pageNo == 1) {
                                productList = new ArrayList<>();
                                productList = productListt;
                                if (productList != null && productList.size() > 0) {
                                    cardViewSearch.setVisibility(View.VISIBLE);
                                    rv_productList.setVisibility(View.VISIBLE);
                                    tvError.setVisibility(View.GONE);
                                    productListAdapter = new WishListAdapter(context, productList, onItemClickCallback , onItemClickCallbackheart,   onItemClickCallbacknet ,onItemClickCallbackup ,  onItemClickCallbackAddToCart ,   onItemClickCallbackPlus,   onItemClickCallbackMinus);
                                    rv_productList.setAdapter(productListAdapter);
                                } else {
                                    // The search card stays visible when a search found no rows,
                                    // so the user can still change or clear the term.
                                    if (strSearchKey==null || strSearchKey.equals("")) {
                                        cardViewSearch.setVisibility(View.GONE);
                                    }
                                    iv_filter.setVisibility(View.GONE);
                                    rv_productList.setVisibility(View.GONE);
                                    tvError.setVisibility(View.VISIBLE);
                                    tvError.setText(jsonObject.optString("msg"));
                                }
                            } else {
                                // Later pages extend the list the adapter already holds, so
                                // notifyDataSetChanged is enough and no new adapter is created.
                                productList.addAll(productListt);
                                if (productListAdapter != null) {
                                    productListAdapter.notifyDataSetChanged();
                                }
                            }
                        } else {
                            if (pageNo == 1) {
                                iv_filter.setVisibility(View.GONE);
                                if (strSearchKey==null || strSearchKey.equals("")) {
                                    cardViewSearch.setVisibility(View.GONE);
                                }
                                rv_productList.setVisibility(View.GONE);
                                tvError.setVisibility(View.VISIBLE);
                                tvError.setText(jsonObject.optString("msg"));
                            }
                        }
                    } else {
                        // For code 259, showMsg decides from the message and session whether the
                        // login state is kept. When it returns false, the stored login and user
                        // are cleared and the message is passed on. Either way the activity
                        // finishes and MainActivity opens with login=user. The other reply
                        // handlers treat code 259 the same way.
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
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        } else {
                            if (pageNo == 1) {
                                iv_filter.setVisibility(View.GONE);
                                if (strSearchKey==null || strSearchKey.equals("")) {
                                    cardViewSearch.setVisibility(View.GONE);
                                }
                                rv_productList.setVisibility(View.GONE);
                                tvError.setVisibility(View.VISIBLE);
                                tvError.setText(jsonObject.optString("msg"));
                            }
                        }
                    }
                } else {
                    // A blank reply on a later page is dropped without a message; only the first
                    // page shows the server error.
                    if (pageNo == 1) {
                        utilities.dialogOK(context, "", context.getResources().getString(R.string.server_error), context.getString(R.string.ok), false);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Opens ProductDetails for the tapped row and passes the ids and name as strings built with ""
     * + value, so a null field arrives as the text null. The price id comes from the pack option
     * flagged with netWtPos 1.
     */
    private OnItemClickListener.OnItemClickCallback onItemClickCallback = new OnItemClickListener.OnItemClickCallback() {
        @Override
        public void onItemClicked(View view, int position) {
            try {
                int ntWtPos = 0;
                try{
                    // Keeps the last option whose netWtPos is 1 and falls back to index 0.
                    // Example: flags [0,1,0] give 1, [1,0,1] give 2, and [0,0,0] give 0. An
                    // exception mid-loop keeps whatever index had been found so far.
                    for(int i=0;i<productList.get(position).getProductType().size();i++){
                        if(productList.get(position).getProductType().get(i).getNetWtPos()==1){
                            ntWtPos = i;
                        }
                    };
                }catch (Exception ex){
                    ex.printStackTrace();
                }
                Bundle bundle = new Bundle();
                bundle.putString("product_id", "" + productList.get(position).getProductId());
                 bundle.putString("product_price_id", "" + productList.get(position).getProductType().get(ntWtPos).getProductPriceId());
                bundle.putString("category_id", "" + productList.get(position).getCategoryId());
                bundle.putString("product_name", "" + productList.get(position).getProductName());
                ProductDetails productDetailsDTO = new ProductDetails();
                productDetailsDTO.setArguments(bundle);
                // Replaces the container and adds to the back stack, so Back returns to this list.
                showFragment(productDetailsDTO, "productDetails");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * Removes a row from the wish list after confirmation, but only for a logged-in user with a
     * token; for anyone else the tap does nothing. The tapped position is held in productposition
     * while the dialog is open and copied to deleteposition on Yes, and then the product id is
     * sent to remove-from-wish-list.
     */
    private OnItemClickListener.OnItemClickCallback onItemClickCallbackheart = new OnItemClickListener.OnItemClickCallback() {
        @Override
        public void onItemClicked(View view, int position) {

            try{
                if (appSession.isLogin()) {
                    if (appSession.getUser() != null && appSession.getUser().getToken() != null){
                        productposition = position;
                        utilities.dialogConfirm(getActivity(), context.getResources().getString(R.string.confirmation), context.getResources().getString(R.string.do_you_want_delete), getString(R.string.ok), getString(R.string.cancel), new OnDialogConfirmListener() {
                            @Override
                            public void onYes() {
                                deleteposition = productposition;
                                callTaskForProductfavunfav("1",""+ productList.get(deleteposition).getProductId());
                            }
                            @Override
                            public void onNo() {
                            }
                        });
                    }
                }


            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };
    /**
     * Adds the row's selected pack option to the cart. The option counts as in stock when
     * whenOutOfStock is below stock: 5 and 20 is in stock, while 5 and 5 is not. A logged-in user
     * then gets an add-to-cart request when in stock, or a notify-me request with type 2 when not.
     * A guest only gets an adapter refresh.
     */
    private OnItemClickListener.OnItemClickCallback onItemClickCallbackAddToCart = new OnItemClickListener.OnItemClickCallback() {
        @Override
        public void onItemClicked(View view, int position) {

            WishListDTO productsDTO1 = productList.get(position);
            int ntWtPos = 0;
            try{
                for(int i=0;i<productList.get(position).getProductType().size();i++){
                    if(productList.get(position).getProductType().get(i).getNetWtPos()==1){
                        ntWtPos = i;
                    }
                };
            }catch (Exception ex){
                ex.printStackTrace();
            }



            WishListDTO.ProductType productPricesDTO = productList.get(position).getProductType().get(ntWtPos);

            if (productPricesDTO != null) {
                String outOfStock = productPricesDTO.getWhenOutOfStock();
                String stock = productPricesDTO.getStock();
                int outOfStock_quantity = 0;
                int stock_quantity = 0;
                boolean isInStock = false;

                // Both strings must be non-blank before either is parsed. A missing stock value
                // therefore leaves whenOutOfStock at 0 as well, and the check below ends the tap.
                if (!UtilMethod.isStringNullOrBlank(outOfStock)
                        && !UtilMethod.isStringNullOrBlank(stock)) {
                    outOfStock_quantity = Integer.parseInt(outOfStock);
                    stock_quantity = Integer.parseInt(stock);
                }

                if (outOfStock_quantity <= 0) {
                    return;
                }

                if (outOfStock_quantity < stock_quantity) {
                    isInStock = true;
                } else {
                    isInStock = false;
                }

                String productPriceId = productPricesDTO.getProductPriceId();

                // A missing session cart starts as an empty list.
                ArrayList<CartListDTO> cartList = appSession.getCartList();
                if (cartList == null) {
                    cartList = new ArrayList<>();
                }
                // Copies the price, stock and naming fields from the option and the row. The cart
                // quantity starts at 1 and the collection starts as an empty list. No cart id is
                // set here; the server cart fetched after add-to-cart supplies it.
                CartListDTO cartListDTO = new CartListDTO();
                cartListDTO.setCartQuantity("1");
                cartListDTO.setUnitName(productPricesDTO.getUnitName().toString());
                cartListDTO.setQuantity(productPricesDTO.getQuantity().toString());
                cartListDTO.setCategoryId(productsDTO1.getCategoryId());
                cartListDTO.setDiscountedPrice(productPricesDTO.getDiscountedPrice().toString());
                cartListDTO.setMainPrice(productPricesDTO.getMainPrice().toString());
                cartListDTO.setProductPriceId(productPricesDTO.getProductPriceId().toString());
                cartListDTO.setStock(productPricesDTO.getStock().toString());
                cartListDTO.setWhenOutOfStock(productPricesDTO.getWhenOutOfStock().toString());
                cartListDTO.setProductName(productsDTO1.getProductName().toString());
                cartListDTO.setProductId(productsDTO1.getProductId().toString());
                if (!UtilMethod.isStringNullOrBlank(productsDTO1.getProductImage())) {
                    cartListDTO.setProductImage(productsDTO1.getProductImage());
                } else {
                    cartListDTO.setProductImage("");
                }
                cartListDTO.setProduct_collection(new ArrayList<>());
                // An in-stock entry is appended to the session cart before any server call, for guests and
                // logged-in users alike. Each tap appends a new entry, and an entry with the same
                // product price id is not merged.
                if (isInStock) {
                    cartList.add(cartListDTO);
                    appSession.setCartList(cartList);
                }

                // Server calls need a token, so a guest's cart lives only in the session.
                if (appSession.isLogin() && appSession.getUser() != null && appSession.getUser().getToken() != null) {
                    if (isInStock) {
                        callTaskForAddtoCart("1", "" + productPriceId);
                    } else {
                        callTaskForNotify("2", productPriceId);
                    }
                } else {
                    if (productListAdapter != null) {
                        productListAdapter.setData();
                    }
                }
                // textView2 is assigned in onCreateOptionsMenu, which must have run before this
                // tap. The badge shows the local cart size.
                if (appSession.getCartList() != null && appSession.getCartList().size() > 0) {
                    textView2.setVisibility(View.VISIBLE);
                    textView2.setText("" + appSession.getCartList().size());
                } else {
                    textView2.setVisibility(View.GONE);

                }


            }
        }
    };

    /**
     * Lowers the cart quantity of the row's selected option. Cart entries are matched by product
     * price id, ignoring case, and blank cart ids never match; the loop does not stop at a match.
     * A quantity of 1, or a blank one read as 0, removes the entry and updates the badge, and a
     * logged-in user's entry is also deleted on the server.
     */
    private OnItemClickListener.OnItemClickCallback onItemClickCallbackMinus = new OnItemClickListener.OnItemClickCallback() {
        @Override
        public void onItemClicked(View view, int position) {
            int ntWtPos = 0;
            try{
                for(int i=0;i<productList.get(position).getProductType().size();i++){
                    if(productList.get(position).getProductType().get(i).getNetWtPos()==1){
                        ntWtPos = i;
                    }
                };
            }catch (Exception ex){
                ex.printStackTrace();
            }
            WishListDTO.ProductType productPricesDTO = productList.get(position).getProductType().get(ntWtPos);
            if (productPricesDTO != null) {
                String productPriceId = productPricesDTO.getProductPriceId();
                if (!UtilMethod.isStringNullOrBlank(productPriceId)) {
                    ArrayList<CartListDTO> cartList = appSession.getCartList();
                    if (cartList != null) {
                        for (int i = 0; i < cartList.size(); i++) {
                            CartListDTO cartListDTO = cartList.get(i);
                            if (cartListDTO != null) {
                                String cartProductPriceId = cartListDTO.getProductPriceId();

                                if (!UtilMethod.isStringNullOrBlank(cartProductPriceId)
                                        && productPriceId.equalsIgnoreCase(cartProductPriceId)) {
                                    String pQuantity = cartListDTO.getCartQuantity();

                                    int quantity = 0;
                                    if (!UtilMethod.isStringNullOrBlank(pQuantity)) {
                                        quantity = Integer
                                                .parseInt(pQuantity);
                                    }

                                    int cartQuantity = -1;
                                    // Example: quantity 3 becomes 2, is saved, and for a logged-in
                                    // user is sent to update-cart with the entry's cart id.
                                    // Quantity 1 goes to the removal branch instead.
                                    if (quantity > 1) {
                                        cartQuantity = quantity - 1;
                                        cartListDTO.setCartQuantity(""
                                                + cartQuantity);
                                        // The changed entry is written back and the whole list
                                        // saved to the session, so the stored cart reflects the
                                        // change.
                                        cartList.set(i, cartListDTO);


                                        appSession.setCartList(cartList);

                                        if (appSession.isLogin()
                                                && appSession.getUser() != null) {
                                            callTaskForUpdateCartItem(cartListDTO.getId(), cartQuantity);
                                        }else {
                                            if (productListAdapter != null) {
                                                productListAdapter.setData();
                                            }
                                        }

                                    } else {

                                        cartList.remove(i);
                                        appSession.setCartList(cartList);
                                        if (appSession.getCartList() != null && appSession.getCartList().size() > 0) {
                                            textView2.setVisibility(View.VISIBLE);
                                            textView2.setText("" + appSession.getCartList().size());
                                        }else {
                                            textView2.setVisibility(View.GONE);

                                        }
                                        if (appSession.isLogin()
                                                && appSession.getUser() != null) {
                                            callTaskForDeleteCartItem(cartListDTO
                                                    .getId());
                                        }else {
                                            if (productListAdapter != null) {
                                                productListAdapter.setData();
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    };


    /**
     * Raises the cart quantity of the row's selected option by one, capped by whenOutOfStock. The
     * cap is parsed only when whenOutOfStock and stock are both non-blank; otherwise it is 0 and a
     * tap on a cart item shows the limit message. The first matching entry below the cap is
     * updated, saved and, for a logged-in user, sent to update-cart, and the method then returns.
     * An option not yet in the cart is left alone.
     */
    private OnItemClickListener.OnItemClickCallback onItemClickCallbackPlus = new OnItemClickListener.OnItemClickCallback() {
        @Override
        public void onItemClicked(View view, int position) {

            int ntWtPos = 0;
            try{
                for(int i=0;i<productList.get(position).getProductType().size();i++){
                    if(productList.get(position).getProductType().get(i).getNetWtPos()==1){
                        ntWtPos = i;
                    }
                };
            }catch (Exception ex){
                ex.printStackTrace();
            }
            WishListDTO.ProductType productPricesDTO = productList.get(position).getProductType().get(ntWtPos);
            if (productPricesDTO != null) {
                String productPriceId = productPricesDTO.getProductPriceId();
                String outOfStock = productPricesDTO.getWhenOutOfStock();
                String stock = productPricesDTO.getStock();
                int outOfStock_quantity = 0;
                if (!UtilMethod.isStringNullOrBlank(outOfStock)
                        && !UtilMethod.isStringNullOrBlank(stock)) {
                    outOfStock_quantity = Integer.parseInt(outOfStock);
                }

                if (!UtilMethod.isStringNullOrBlank(productPriceId)) {
                    ArrayList<CartListDTO> cartList = appSession.getCartList();
                    if (cartList != null) {
                        for (int i = 0; i < cartList.size(); i++) {
                            CartListDTO cartListDTO = cartList.get(i);

                            if (cartListDTO != null) {
                                String cartProductPriceId = cartListDTO.getProductPriceId();
                                if (!UtilMethod.isStringNullOrBlank(cartProductPriceId)
                                        && productPriceId.equalsIgnoreCase(cartProductPriceId)) {
                                    String pQuantity = cartListDTO.getCartQuantity();
                                    if (!UtilMethod.isStringNullOrBlank(pQuantity)) {
                                        int quantity = Integer.parseInt(pQuantity);
                                        int cartQuantity = -1;
                                        // Example: with a threshold of 5, quantity 4 becomes 5,
                                        // while quantity 5 shows the "only 5 available" message
                                        // built from the threshold.
                                        if (quantity < outOfStock_quantity) {
                                            cartQuantity = quantity + 1;
                                            cartListDTO.setCartQuantity("" + cartQuantity);

                                            cartList.set(i, cartListDTO);

                                            appSession.setCartList(cartList);

                                            if (appSession.isLogin() && appSession.getUser() != null) {
                                                callTaskForUpdateCartItem(cartListDTO.getId(), cartQuantity);
                                            } else {
                                                appSession.setCartList(cartList);
                                                if(productListAdapter!=null)
                                                    productListAdapter.setData();
                                            }
                                            return;
                                        } else {
                                            // The message quotes the parsed cap, and the loop then
                                            // moves on to the next cart entry.
                                            utilities.dialogOK(getActivity(), "", "Sorry, Only " + outOfStock_quantity + " quantity available.", getString(R.string.ok), false);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

            }
        }
    };

    /**
     * Replaces whatever is in R.id.container and records the change on the back stack under the
     * tag. A commit after the activity has saved its state throws, and that exception is caught
     * and printed.
     */
    private void showFragment(Fragment fragment, String tag) {
        try {
            if (getActivity() != null) {
                FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                if (fragmentTransaction != null) {
                    fragmentTransaction.replace(R.id.container,fragment,tag);
                    fragmentTransaction.addToBackStack(tag);
                    fragmentTransaction.commit();
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts cart_id to delete-cart-product. The caller has already removed the local entry, so the
     * reply only refreshes the adapter or reports an error.
     */
    private void callTaskForDeleteCartItem(int cartId) {
        if (!utilities.isNetworkAvailable()) {
            utilities.dialogOK(context, "", context.getResources().getString(R.string.network_error), context.getString(R.string.ok), false);
        } else {
            if (appSession.getUrls() != null && appSession.getUrls().getBaseUrl() != null && !appSession.getUrls().getBaseUrl().equals("")) {
                ArrayList<HashMap<String, String>> postParams = new ArrayList<>();
                HashMap<String, String> post;

                post = new HashMap<>();
                post.put("name", "cart_id");
                post.put("value", "" + cartId);
                postParams.add(post);
                ArrayList<String> multipartPath = new ArrayList<>();
                new DBVolleyApiTask(getActivity(), appSession.getUrls().getBaseUrl() + "customer/delete-cart-product", onTaskCompletedDelete, postParams, multipartPath, appSession.getUser().getToken(), 1, true);
            } else {
                new Splash().callTaskForBaseUrl();
            }
        }
    }

    /**
     * On success, refreshes the adapter. Code 259 follows the login path described for the list
     * reply, and any other failure shows the server's message.
     */
    OnTaskCompleted onTaskCompletedDelete = new OnTaskCompleted() {
        @Override
        public void onTaskCompleted(String response) {
            try {
                if (!UtilMethod.isStringNullOrBlank(response)) {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.optBoolean("success")) {
                        if (productListAdapter != null) {
                            productListAdapter.setData();
                        }
                    }  else if (jsonObject.optInt("code") == 259) {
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
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    } else {
                        utilities.dialogOK(getActivity(), "", jsonObject.optString("msg"), getString(R.string.ok), false);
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
     * Fetches the server cart after a successful add-to-cart, so the session cart holds server
     * entries along with the cart ids that update and delete rely on.
     */
    private void callTaskForCartList() {
        if (!utilities.isNetworkAvailable()) {
            utilities.dialogOK(context, "", context.getResources().getString(R.string.network_error), context.getString(R.string.ok), false);
        } else {
            if (appSession.getUrls() != null && appSession.getUrls().getBaseUrl() != null && !appSession.getUrls().getBaseUrl().equals("")) {
                ArrayList<HashMap<String, String>> postParams = new ArrayList<>();

                ArrayList<String> multipartPath = new ArrayList<>();
                new DBVolleyApiTask(getActivity(), appSession.getUrls().getBaseUrl() + "customer/cart-products", onTaskCompletedCart, postParams, multipartPath, appSession.getUser().getToken(), 0, true);
            } else {
                new Splash().callTaskForBaseUrl();
            }
        }
    }

    /**
     * Replaces the session cart with the server list only when that list was parsed. Every
     * exception, parse errors included, is swallowed without a message.
     */
    private OnTaskCompleted onTaskCompletedCart = new OnTaskCompleted() {
        @Override
        public void onTaskCompleted(String response) {
            try {
                if (!UtilMethod.isStringNullOrBlank(response)) {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.optBoolean("success")) {
                        if (jsonObject.has("result")) {
                            Gson gson = new Gson();
                            JSONArray jsonArray = jsonObject.optJSONArray("result");
                            ArrayList<CartListDTO> cartList = gson.fromJson(jsonArray.toString(), new TypeToken<ArrayList<CartListDTO>>() {
                            }.getType());

                            if (cartList != null) {
                                appSession.setCartList(cartList);
                            }
                            if (productListAdapter != null) {
                                productListAdapter.setData();
                            }
                        }
                    }
                }
            } catch (Exception e) {
            }
        }
    };

    /**
     * Posts cart_id and cart_quantity to update-cart. The quantity sent is the new total, not a
     * change: going from 3 to 4 sends 4.
     */
    private void callTaskForUpdateCartItem(int cartItemId, int quantity) {
        if (!utilities.isNetworkAvailable()) {
            utilities.dialogOK(context, "", context.getResources().getString(R.string.network_error), context.getString(R.string.ok), false);
        } else {
            if (appSession.getUrls() != null && appSession.getUrls().getBaseUrl() != null && !appSession.getUrls().getBaseUrl().equals("")) {
                ArrayList<HashMap<String, String>> postParams = new ArrayList<>();
                HashMap<String, String> post;

                post = new HashMap<>();
                post.put("name", "cart_id");
                post.put("value", "" + cartItemId);
                postParams.add(post);

                post = new HashMap<>();
                post.put("name", "cart_quantity");
                post.put("value", "" + quantity);
                postParams.add(post);

                ArrayList<String> multipartPath = new ArrayList<>();
                new DBVolleyApiTask(getActivity(), appSession.getUrls().getBaseUrl() + "customer/update-cart", onTaskCompletedUpdateCart, postParams, multipartPath, appSession.getUser().getToken(), 1, true);
            } else {
                new Splash().callTaskForBaseUrl();
            }
        }
    }

    OnTaskCompleted onTaskCompletedUpdateCart = new OnTaskCompleted() {
        @Override
        public void onTaskCompleted(String response) {
            try {
                if (!UtilMethod.isStringNullOrBlank(response)) {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.optBoolean("success")) {
                        if (productListAdapter != null) {
                            productListAdapter.setData();
                        }
                    } else if (jsonObject.optInt("code") == 259) {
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
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    } else {
                        utilities.dialogOK(getActivity(), "", jsonObject.optString("msg"), getString(R.string.ok), false);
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
     * Posts product_price_id and cart_quantity to add-to-cart; the add tap passes a quantity of 1.
     * A successful reply triggers callTaskForCartList.
     */
    private void callTaskForAddtoCart(String additionalDataCartQuantity, String additionalDataProductPrice) {
        if (!utilities.isNetworkAvailable()) {
            utilities.dialogOK(context, "", context.getResources().getString(R.string.network_error), context.getString(R.string.ok), false);
        } else {
            if (appSession.getUrls() != null && appSession.getUrls().getBaseUrl() != null && !appSession.getUrls().getBaseUrl().equals("")) {
                ArrayList<HashMap<String, String>> postParams = new ArrayList<>();
                HashMap<String, String> post;

                post = new HashMap<>();
                post.put("name", "product_price_id");
                post.put("value", additionalDataProductPrice);
                postParams.add(post);

                post = new HashMap<>();
                post.put("name", "cart_quantity");
                post.put("value", "" + additionalDataCartQuantity);
                postParams.add(post);
                ArrayList<String> multipartPath = new ArrayList<>();
                new DBVolleyApiTask(getActivity(), appSession.getUrls().getBaseUrl() + "customer/add-to-cart", onTaskCompletedaddtocart, postParams, multipartPath, appSession.getUser().getToken(), 1, true);
            } else {
                new Splash().callTaskForBaseUrl();
            }
        }
    }

    /**
     * On success, reloads the server cart into the session. Other replies follow the shared 259
     * and error-message handling.
     */
    OnTaskCompleted onTaskCompletedaddtocart = new OnTaskCompleted() {
        @Override
        public void onTaskCompleted(String response) {
            try {
                if (!UtilMethod.isStringNullOrBlank(response)) {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.optBoolean("success")) {
                        callTaskForCartList();
                    } else if (jsonObject.optInt("code") == 259) {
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
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    } else {
                        utilities.dialogOK(getActivity(), "", jsonObject.optString("msg"), getString(R.string.ok), false);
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
     * Posts product_price_id and type to notify-me; the out-of-stock add tap passes type 2. The
     * server's message is shown whether the request succeeds or fails.
     */
    private void callTaskForNotify(String type, String additionalDataProductPrice) {
        if (!utilities.isNetworkAvailable()) {
            utilities.dialogOK(context, "", context.getResources().getString(R.string.network_error), context.getString(R.string.ok), false);
        } else {
            if (appSession.getUrls() != null && appSession.getUrls().getBaseUrl() != null && !appSession.getUrls().getBaseUrl().equals("")) {
                ArrayList<HashMap<String, String>> postParams = new ArrayList<>();
                HashMap<String, String> post;

                post = new HashMap<>();
                post.put("name", "product_price_id");
                post.put("value", additionalDataProductPrice);
                postParams.add(post);

                post = new HashMap<>();
                post.put("name", "type");
                post.put("value", "" + type);
                postParams.add(post);

                ArrayList<String> multipartPath = new ArrayList<>();
                new DBVolleyApiTask(getActivity(), appSession.getUrls().getBaseUrl() + "customer/notify-me", onTaskCompletedNotify, postParams, multipartPath, appSession.getUser().getToken(), 1, true);
            } else {
                new Splash().callTaskForBaseUrl();
            }
        }
    }

    OnTaskCompleted onTaskCompletedNotify = new OnTaskCompleted() {
        @Override
        public void onTaskCompleted(String response) {
            try {
                if (!UtilMethod.isStringNullOrBlank(response)) {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.optBoolean("success")) {
                        utilities.dialogOK(getActivity(), "", jsonObject.optString("msg"), getString(R.string.ok), false);
                    } else if (jsonObject.optInt("code") == 259) {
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
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    } else {
                        utilities.dialogOK(getActivity(), "", jsonObject.optString("msg"), getString(R.string.ok), false);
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
     * Posts product_id to remove-from-wish-list, and the reply goes to onTaskCompletedfav.
     */
    private void callTaskForProductfavunfav(String additionalDataCartQuantity, String additionalDataProductPrice) {
        if (!utilities.isNetworkAvailable()) {
            utilities.dialogOK(context, "", context.getResources().getString(R.string.network_error), context.getString(R.string.ok), false);
        } else {
            if (appSession.getUrls() != null && appSession.getUrls().getBaseUrl() != null && !appSession.getUrls().getBaseUrl().equals("")) {
                ArrayList<HashMap<String, String>> postParams = new ArrayList<>();
                HashMap<String, String> post;

                post = new HashMap<>();
                post.put("name", "product_id");
                post.put("value", additionalDataProductPrice);
                postParams.add(post);

                ArrayList<String> multipartPath = new ArrayList<>();
                new DBVolleyApiTask(getActivity(), appSession.getUrls().getBaseUrl() + "customer/remove-from-wish-list", onTaskCompletedfav, postParams, multipartPath, appSession.getUser().getToken(), 1, true);
            } else {
                new Splash().callTaskForBaseUrl();
            }
        }
    }
    /**
     * On success, removes the confirmed row locally instead of reloading the list. When that
     * empties the list, the search card is hidden too, even during a search, and the fixed
     * no-product text is shown.
     */
    OnTaskCompleted onTaskCompletedfav = new OnTaskCompleted() {
        @Override
        public void onTaskCompleted(String response) {
            try {
                if (!UtilMethod.isStringNullOrBlank(response)) {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.optBoolean("success")) {
                        // deleteposition holds the row that was confirmed for deletion, so taps on
                        // the up and net callbacks before the response arrives do not change it.
                        productList.remove(deleteposition);
                        // A row remains, so notifying the existing adapter is enough.
                        if (productList != null && productList.size() > 0) {
                            productListAdapter.notifyDataSetChanged();
                        } else {
                            iv_filter.setVisibility(View.GONE);
                            cardViewSearch.setVisibility(View.GONE);
                            rv_productList.setVisibility(View.GONE);
                            tvError.setVisibility(View.VISIBLE);
                            tvError.setText(context.getResources().getString(R.string.no_product_found));
                        }
                    } else if (jsonObject.optInt("code") == 259) {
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
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    } else {
                        utilities.dialogOK(getActivity(), "", jsonObject.optString("msg"), getString(R.string.ok), false);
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
     * Records the tapped row for a logged-in user with a token; nothing else happens on this tap.
     */
    private OnItemClickListener.OnItemClickCallback onItemClickCallbacknet = new OnItemClickListener.OnItemClickCallback() {
        @Override
        public void onItemClicked(View view, int position) {
            try{
                if (appSession.isLogin()) {
                    if (appSession.getUser() != null && appSession.getUser().getToken() != null){
                        productposition = position;

                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };


    /**
     * Opens the pack-option picker for the row and remembers the row in productposition, so
     * onOptionListItemClick knows which row to edit.
     */
    private OnItemClickListener.OnItemClickCallback onItemClickCallbackup = new OnItemClickListener.OnItemClickCallback() {
        @Override
        public void onItemClicked(View view, int position) {

            try{
                productposition = position;
                showDialogOptionList(productList.get(position).getProductType(), position);
            }catch (Exception ex){
                ex.printStackTrace();
            }
        }
    };

    /**
     * Turns the notification item into the cart badge. For a logged-in user with a non-empty,
     * non-zero count, the badge shows the server cart count; otherwise it shows the local cart
     * size, or is hidden when that is zero. Tapping the badge caches the current rows and sets
     * isback, but only when mApplication is set, and then replaces this screen with CartList.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        mFilterAction = menu.findItem(R.id.menu_notification);
        mFilterAction.setVisible(true);

        item1 = menu.findItem(R.id.menu_notification);
        MenuItemCompat.setActionView(item1, R.layout.custom_menu);
        RelativeLayout notifCount = (RelativeLayout) MenuItemCompat.getActionView(item1);
        textView2 = (TextView) notifCount.findViewById(R.id.hotlist_hot);
        if (appSession.isLogin() && appSession.getUser() != null && appSession.getUser().getCart_count() != null && !appSession.getUser().getCart_count().equals("") && appSession.getUser().getCart_count() != 0) {
            textView2.setVisibility(View.VISIBLE);
            textView2.setText("" + appSession.getUser().getCart_count());
        } else if (appSession.getCartList() != null && appSession.getCartList().size() > 0) {
            textView2.setVisibility(View.VISIBLE);
            textView2.setText("" + appSession.getCartList().size());
        } else {
            textView2.setVisibility(View.GONE);
        }
        notifCount.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if(mApplication !=null){
                    mApplication.wishListDTO = new ArrayList<>();
                    mApplication.wishListDTO.addAll(productList);
                    isback =true;
                }
                Fragment fragment = new CartList();
                addFragment(fragment, "CartList");
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        item.getItemId();
        return super.onOptionsItemSelected(item);
    }

    /**
     * Same transaction as showFragment; used for the cart screen.
     */
    private void addFragment(Fragment fragment, String tag) {
        try {
            if (getActivity() != null) {
                FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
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
    /**
     * Options shown in the open picker. Its size bounds the flag loop in onOptionListItemClick.
     */
    List<WishListDTO.ProductType> dialogOptionList = new ArrayList<>();

    /**
     * Builds a new picker dialog on each call, sets its window type to an application panel with a
     * transparent background, and lists the options through WishListDialogOptionListAdapter, which
     * reports taps to onOptionListItemClick.
     */
    private void showDialogOptionList(List<WishListDTO.ProductType> optionList, int pos) {
        this.dialogOptionList = optionList;
        netWtDialog = new Dialog(context);
        Window dialogWindow = netWtDialog.getWindow();
        netWtDialog.setCanceledOnTouchOutside(true);
        netWtDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        netWtDialog.setContentView(R.layout.dialog_option_list);
        dialogWindow.setType(WindowManager.LayoutParams.TYPE_APPLICATION_PANEL);
        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView title = (TextView) netWtDialog.findViewById(R.id.tv_title);
        title.setText("Please Select");

        RecyclerView rvcountryList = (RecyclerView) netWtDialog.findViewById(R.id.rv_optionlist_list);
        rvcountryList.setHasFixedSize(true);
        rvcountryList.setLayoutManager(new LinearLayoutManager(context));
        rvcountryList.setAdapter(new WishListDialogOptionListAdapter(getActivity(), optionList, onOptionListItemClick));

        ImageView iv_cancel = (ImageView) netWtDialog.findViewById(R.id.iv_cancel);
        netWtDialog.show();
        iv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                netWtDialog.dismiss();
            }
        });
    }
    /**
     * Makes the chosen option the only one flagged with netWtPos 1, which is the flag the row
     * callbacks look for. Example: with three options, a tap on index 2 gives flags [0,0,1]. The
     * loop runs over dialogOptionList but writes to the row at productposition; both were taken
     * from the same row in onItemClickCallbackup.
     */
    private OnItemClickListener.OnItemClickCallback onOptionListItemClick = new OnItemClickListener.OnItemClickCallback() {
        @Override
        public void onItemClicked(View v, int position) {

            Log.v(" productList "," productList size "+ productList.size());
            Log.v(" productList "," productList type size "+ productList.get(productposition).getProductType().size());
            for(int i =0;i<dialogOptionList.size();i++){
                if(i==position){
                    productList.get(productposition).getProductType().get(position).setNetWtPos(1);
                }else{
                    productList.get(productposition).getProductType().get(i).setNetWtPos(0);
                }
            }
            productListAdapter.notifyDataSetChanged();
            netWtDialog.dismiss();

        }
    };

    /**
     * Watches the search box. Typing never sends a request; only emptying the box does, and only
     * after a search was submitted.
     */
    class SearchBoxFilter implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Keeps strSearchKey in step with the box, so paging and sort requests send the
            // current text even before it is submitted.
            strSearchKey = s.toString().trim();
            if (strSearchKey.length() > 0) {
                ivCross.setVisibility(View.GONE);
                ivSearch.setVisibility(View.VISIBLE);
            } else if (strSearchKey.length() == 0) {
                ivSearch.setVisibility(View.VISIBLE);
                ivCross.setVisibility(View.GONE);
            }

            if (strSearchKey.length() == 0) {
                try {
                    mgr.hideSoftInputFromWindow(editTextSearch.getWindowToken(), 0);
                } catch (Exception ex) {
                }
                if (isearch) {
                    // Search was cleared: reload the unfiltered list
                    pageNo = 1;
                    callTaskForProductList();
                    // Cleared after the request, so emptying the box reloads the list once per
                    // submitted search.
                    isearch = false;
                }
            }
        }
    }
}
