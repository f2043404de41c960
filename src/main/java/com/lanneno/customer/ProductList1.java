package com.lanneno.customer;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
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
import com.lanneno.adepter.CategoryListAdapter;
import com.lanneno.adepter.DialogOptionListAdapter;
import com.lanneno.adepter.ProductListAdapter;
import com.lanneno.adepter.SubcategoryListAdapter;
import com.lanneno.dto.CartListDTO;
import com.lanneno.dto.CategoryDTO;
import com.lanneno.dto.ProductListDTO;
import com.lanneno.dto.SubCategoryDTO;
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
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fragment is itself the keyboard-action listener for the search box and the click listener
 * for the search and cross icons; all its other listeners are anonymous fields. The hosting
 * activity must be a HomeActivity, because initToolbar casts to it, and its layout must hold the
 * R.id.container that showFragment replaces.
 */
public class ProductList1 extends Fragment implements AppConstants, TextView.OnEditorActionListener, View.OnClickListener {

    AppSession appSession;
    Context context;
    Utilities utilities;
    RecyclerView rv_productList, rv_categoryList, rv_subcategoryList;
    /**
     * initView assigns linearlayoutManager a two-column GridLayoutManager. Because that class
     * extends LinearLayoutManager, it still offers the visible-position lookups the paging
     * listener uses. The category and subcategory managers are horizontal single rows.
     */
    LinearLayoutManager linearlayoutManager, linearlayoutManagercategory, linearLayoutManagerSubCategory;
    private CategoryListAdapter categoryListAdapter;

    /**
     * Rows shown by ProductListAdapter; every item callback indexes it by adapter position. A
     * page-1 reply swaps in a new list object and builds a new adapter around it, while later
     * pages and filter changes mutate this same object in place and only notify the adapter.
     */
    private ArrayList<ProductListDTO> productList = new ArrayList<>();
    /**
     * Category strip data: a synthetic "All" entry first, then the server's categories appended
     * after it; onItemClickCallbackCategory treats position 0 specially.
     */
    private ArrayList<CategoryDTO> categoryList = new ArrayList<>();
    /**
     * Subcategory strip data for the selected category; each subcategory reply replaces it with a
     * new list and a new adapter.
     */
    private ArrayList<SubCategoryDTO> subcategoryList = new ArrayList<>();

    private ProductListAdapter productListAdapter;
    SubcategoryListAdapter subcategoryListAdapter;
    /**
     * True when no product request is pending. callTaskForProductList sets it false as it sends,
     * and the reply callback sets it true again, so the scroll listener does not ask for another
     * page while one is in flight.
     */
    boolean loading = true;
    /**
     * Scroll state of the product grid, refreshed on every scroll event; iLastVisibleItem drives
     * both the subcategory strip's visibility and the next-page check.
     */
    private int iVisibleItemCount, iTotalItemCount, iFirstVisibleItem, iLastVisibleItem;
    /**
     * One-based page number sent as the "page" parameter. Every new category, subcategory or
     * search resets it to 1, and the scroll listener raises it by one. The reply handler reads it
     * when the reply arrives: on 1 it replaces the list, otherwise it appends.
     */
    private int pageNo = 1;
    /**
     * Row index used by the variant dialog. It must still point at the same row when its clicks
     * arrive.
     */
    private int productposition = 0;
    /**
     * Product that the favourite response being handled belongs to.
     */
    private ProductListDTO favProduct;
    /**
     * Number of the latest product request. Responses to earlier requests are ignored.
     */
    private int productRequestSeq = 0;
    /**
     * Filter values sent with the product request, and category_id also with the subcategory
     * request; when nothing is selected, an empty string is sent as it is.
     */
    private String category_id = "";
    private String sub_category_id = "";
    /**
     * Trimmed text of the search box. The TextWatcher updates it on each edit, so any product
     * request, including a next-page request from scrolling, carries whatever the box holds at
     * that moment.
     */
    private String strSearchKey = "";
    EditText editTextSearch;
    TextView tvError;
    private ImageView ivSearch, ivCross;
    Bundle bundle;
    /**
     * Variant picker dialog; showDialogOptionList replaces it each time the picker opens, and
     * onOptionListItemClick dismisses it.
     */
    Dialog netWtDialog;
    /**
     * Public copies of the selected ids, written by the strip click handlers next to category_id
     * and sub_category_id; the request builders here read only the private fields.
     */
    public String categoryId = "";
    public String subCategoryId = "";
    LinearLayout ll_main;
    /**
     * Container of the subcategory strip. It is shown only when the subcategory list is non-empty,
     * and it is hidden while the grid is scrolled past its first rows.
     */
    LinearLayout subcategory_layout;
    private InputMethodManager mgr;
    /**
     * Static, so it outlives this instance. It is set true just before leaving for product details
     * or the cart, after the lists are copied into mApplication. A fresh instance clears it in
     * onCreate. When the back stack brings this same instance back, only its view is rebuilt, so
     * onViewCreated still reads true and restores instead of fetching.
     */
    public static boolean isback;
    /**
     * Set once a search is submitted. When the box is later emptied, SearchBoxFilter reloads the
     * unfiltered first page once and clears this flag, so deleting text without a prior search
     * sends no request.
     */
    boolean isearch = false;
    /**
     * Application object that holds the category, product and subcategory lists between leaving
     * this fragment and coming back to it.
     */
    PallardyMyApplication mApplication;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        return inflater.inflate(R.layout.product_list, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs once per instance and not on back-stack returns, so these resets only affect a
        // newly created fragment.
        categoryId = "";
        isback = false;

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // context is the hosting activity; every dialog, adapter and request below uses it.
        context = getActivity();
        setHasOptionsMenu(true);
        appSession = new AppSession(context);
        utilities = Utilities.getInstance(context);
        initView(view);
        initToolbar();
        // The lists are replaced on each view creation, so the restore path's addAll starts from
        // empty instead of duplicating rows left from the previous view.
        productList = new ArrayList<>();
        categoryList = new ArrayList<>();
        // On a return, pageNo keeps its last value, so after a restore, scrolling continues with
        // the next page. The fetch branch sets it to 1 anyway.
        if (!isback)
            pageNo = 1;

        mApplication = (PallardyMyApplication) getActivity().getApplicationContext();

        // The Handler is created on the main thread here, so the runnable also runs there 100 ms
        // later and may touch views. All loading, whether restore or fetch, happens inside it.
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                try {
                    // Without a network connection only the error dialog is shown; neither branch
                    // below runs, so the lists stay empty.
                    if (!utilities.isNetworkAvailable()) {
                        utilities.dialogOK(getActivity(), "", getResources().getString(R.string.network_error), getString(R.string.ok), false);
                    } else {
                        // Restoring needs isback plus non-empty saved category and product lists.
                        // If the user left while the product list was empty, for example after a
                        // search with no results, the else branch fetches everything again.
                        if (isback && mApplication != null && mApplication.categoryDTOList != null && mApplication.categoryDTOList.size() > 0
                                && mApplication.productListDTOList != null && mApplication.productListDTOList.size() > 0) {
                            ll_main.setVisibility(View.VISIBLE);
                            // addAll copies references, so the restored rows are the same objects
                            // saved in mApplication and keep their selected variant and favourite
                            // status.
                            productList.addAll(mApplication.productListDTOList);
                            categoryList.addAll(mApplication.categoryDTOList);

                            // Subcategories are optional: an empty saved list hides the strip
                            // instead of restoring it.
                            if (mApplication.subCategoryDTOList != null && mApplication.subCategoryDTOList.size() > 0) {

                                subcategoryList = new ArrayList<>();

                                subcategoryList.addAll(mApplication.subCategoryDTOList);

                                subcategoryListAdapter = new SubcategoryListAdapter(context, subcategoryList, onItemClickCallbackSubCategory);
                                rv_subcategoryList.setAdapter(subcategoryListAdapter);

                                subcategory_layout.setVisibility(View.VISIBLE);
                            } else {
                                subcategory_layout.setVisibility(View.GONE);
                            }

                            // ProductListAdapter receives the row, heart, net, up, add-to-cart,
                            // plus and minus callbacks by position. The page-1 reply builds it
                            // with the same order, so a change to the constructor must be made in
                            // both places.
                            productListAdapter = new ProductListAdapter(context, productList, onItemClickCallback, onItemClickCallbackHeart, onItemClickCallbacknet,
                                    onItemClickCallbackup, onItemClickCallbackAddToCart, onItemClickCallbackPlus, onItemClickCallbackMinus);
                            rv_productList.setAdapter(productListAdapter);

                            categoryListAdapter = new CategoryListAdapter(context, categoryList, onItemClickCallbackCategory);
                            rv_categoryList.setAdapter(categoryListAdapter);
                        } else {

                            ll_main.setVisibility(View.VISIBLE);
                            // A synthetic "All" entry goes first, before the server categories
                            // that onTaskCompletedCategory appends. The category click handler
                            // treats position 0 as clearing the category and subcategory filters.
                            categoryList.add(new CategoryDTO(null, "All", "", "1"));
                            bundle = getArguments();
                            if (bundle != null) {
                                // A category_id argument preselects a category: it filters the
                                // first product and subcategory requests, and
                                // onTaskCompletedCategory matches it to highlight that entry.
                                categoryId = bundle.getString("category_id");
                                category_id = bundle.getString("category_id");
                            }
                            pageNo = 1;
                            // The three requests are sent without waiting for each other, and
                            // their replies may arrive in any order. Each reply fills only its own
                            // list, so the order does not matter.
                            callTaskForProductList();
                            callTaskForCategoryList();
                            callTaskForSubCategoryList();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 100);
    }

    /**
     * Shows the activity's action bar with a red background, a menu icon as the home indicator and
     * no title, and asks HomeActivity to build its menu button with the product list label. The
     * host must be a HomeActivity.
     */
    private void initToolbar() {
        ActionBar actionBar = ((HomeActivity) context).getSupportActionBar();
        actionBar.show();
        ((HomeActivity) getActivity()).creatteMenuButton(getString(R.string.product_list));
        ColorDrawable colorDrawable = new ColorDrawable();
        colorDrawable.setColor(getResources().getColor(R.color.red_color));
        actionBar.setBackgroundDrawable(colorDrawable);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setHomeAsUpIndicator(getResources().getDrawable(R.drawable.menu));
    }

    /**
     * Binds the views and sets up listeners and layout managers. It must run before any request,
     * because every reply handler writes to these views.
     */
    private void initView(View view) {
        ll_main = (LinearLayout) view.findViewById(R.id.ll_main);
        ivSearch = (ImageView) view.findViewById(R.id.iv_search);
        ivSearch.setOnClickListener(this);
        ivCross = (ImageView) view.findViewById(R.id.iv_cross);
        subcategory_layout = (LinearLayout) view.findViewById(R.id.subcategory_layout);
        ivCross.setOnClickListener(this);
        editTextSearch = (EditText) view.findViewById(R.id.et_search);


        mgr = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

        editTextSearch.setOnEditorActionListener(this);
        // The watcher only reacts to an emptied box, so typing alone does not search. A search is
        // sent from the keyboard action or the search icon.
        editTextSearch.addTextChangedListener(new SearchBoxFilter());

        rv_productList = (RecyclerView) view.findViewById(R.id.rv_product_list);
        linearlayoutManager = new GridLayoutManager(context, 2);
        rv_productList.setLayoutManager(linearlayoutManager);

        rv_categoryList = (RecyclerView) view.findViewById(R.id.rv_category_list);
        rv_subcategoryList = (RecyclerView) view.findViewById(R.id.rv_sub_category_list);
        linearlayoutManagercategory = new LinearLayoutManager(context);

        linearLayoutManagerSubCategory = new LinearLayoutManager(context);
        linearlayoutManagercategory.setOrientation(LinearLayoutManager.HORIZONTAL);
        linearLayoutManagerSubCategory.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_categoryList.setLayoutManager(linearlayoutManagercategory);
        rv_subcategoryList.setLayoutManager(linearLayoutManagerSubCategory);
        tvError = (TextView) view.findViewById(R.id.tv_error);

        // The Quicksand font is loaded from the app's assets on each view creation and applied to
        // the search box and the error text.
        Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "Quicksand-Regular.ttf");
        editTextSearch.setTypeface(typeface);
        tvError.setTypeface(typeface);

        try {
            rv_productList.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    iVisibleItemCount = recyclerView.getChildCount();
                    iTotalItemCount = linearlayoutManager.getItemCount();
                    iFirstVisibleItem = linearlayoutManager.findFirstVisibleItemPosition();
                    // Index of the last completely visible row, or -1 when no row is fully
                    // visible. The strip rule below hides subcategories once this reaches 6 and
                    // shows them at 5 or less; the paging rule compares it with the last index.
                    iLastVisibleItem = linearlayoutManager.findLastCompletelyVisibleItemPosition();

                    //this effect on the subcategory scroll
                    if (iLastVisibleItem > 5)
                        subcategory_layout.setVisibility(View.GONE);
                    else
                        subcategory_layout.setVisibility(View.VISIBLE);

                    Log.v("Product Size", "==> " + productList.size());

                    // load the next page once the end of a full page is reached
                    if (iLastVisibleItem == iTotalItemCount - 1 && loading && (productList.size() % 26 == 0)) {
                        // loading is already true in this branch. It only turns false inside
                        // callTaskForProductList when a request is actually sent, which then
                        // blocks further page requests until that reply returns.
                        loading = true;
                        // Worked example: with 26 products loaded and index 25 fully visible, 25
                        // == 26 - 1, 26 % 26 == 0 and 26 > 25, so pageNo goes from 1 to 2. A full
                        // second page brings the size to 52, which passes again. A short page of
                        // 10 items gives 36, which fails the modulo, so paging stops. An empty
                        // list passes the modulo but is stopped here by the size check.
                        if (productList.size() > 25) {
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

    /**
     * Called for any editor action, since actionId is not checked. With a non-empty trimmed query
     * it hides the keyboard, swaps the search icon for the cross, resets to page 1, sends the
     * search and returns true to consume the event. With an empty box it returns false and sends
     * nothing.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent arg2) {

        strSearchKey = editTextSearch.getText().toString().trim();
        // These icon changes are provisional; for a non-empty query the icons are switched again
        // below to show the cross.
        if (strSearchKey.length() > 0) {
            ivCross.setVisibility(View.GONE);
            ivSearch.setVisibility(View.VISIBLE);

        } else if (strSearchKey.length() == 0) {
            ivSearch.setVisibility(View.VISIBLE);
        }

        if (strSearchKey != null && !strSearchKey.equals("")) {
            try {
                mgr.hideSoftInputFromWindow(editTextSearch.getWindowToken(), 0);
            } catch (Exception e) {

            }
            // Page 1 makes the reply replace the grid. The current category and subcategory stay
            // set, so the search is combined with those filters.
            pageNo = 1;
            ivSearch.setVisibility(View.GONE);
            ivCross.setVisibility(View.VISIBLE);
            // Arms SearchBoxFilter, so clearing the box later brings back the unfiltered list.
            isearch = true;
            callTaskForProductList();
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_cross:
                // setText("") fires SearchBoxFilter.afterTextChanged right away with empty text,
                // and that call reloads the list when a search had been submitted. This branch
                // itself sends no request.
                editTextSearch.setText("");
                ivSearch.setVisibility(View.VISIBLE);
                ivCross.setVisibility(View.GONE);
                strSearchKey = "";
                try {
                    mgr.hideSoftInputFromWindow(editTextSearch.getWindowToken(), 0);
                } catch (Exception e) {

                }
                break;
            case R.id.iv_search:
                // isearch is set before the emptiness check, so even a click with an empty box
                // makes a later empty-text event in the watcher reload page 1.
                isearch = true;
                strSearchKey = editTextSearch.getText().toString().trim();

                // Same steps as the keyboard action: a non-empty trimmed query hides the keyboard,
                // shows the cross and loads page 1 of the search.
                if (strSearchKey != null && !strSearchKey.equals("")) {
                    try {
                        mgr.hideSoftInputFromWindow(editTextSearch.getWindowToken(), 0);
                    } catch (Exception e) {

                    }
                    ivSearch.setVisibility(View.GONE);
                    ivCross.setVisibility(View.VISIBLE);
                    pageNo = 1;
                    isearch = true;
                    callTaskForProductList();
                }
                break;
        }
    }

    /**
     * Builds the product request from the current filters, page and search text and sends it to
     * the products endpoint. Each parameter is a map with a "name" and a "value". Only the newest
     * request's reply reaches onTaskCompleted.
     */
    private void callTaskForProductList() {
        // The sequence number is taken before the network and base-URL checks, so even a call that
        // sends nothing makes every earlier in-flight reply stale. Example: page 2 is requested as
        // number 4, then a category click sends number 5; when the page-2 reply arrives, 4 != 5
        // and it is dropped.
        final int requestSeq = ++productRequestSeq;
        if (!utilities.isNetworkAvailable()) {
            utilities.dialogOK(context, "", context.getResources().getString(R.string.network_error), context.getString(R.string.ok), false);
        } else {
            // Without a stored base URL nothing is sent and Splash.callTaskForBaseUrl is called
            // instead. This request is not repeated here, and loading keeps its current value.
            if (appSession.getUrls() != null && appSession.getUrls().getBaseUrl() != null && !appSession.getUrls().getBaseUrl().equals("")) {
                ArrayList<HashMap<String, String>> arrPara = new ArrayList<>();

                HashMap<String, String> param1 = new HashMap<>();
                param1.put("name", "category_id");
                param1.put("value", category_id);
                arrPara.add(param1);

                HashMap<String, String> param2 = new HashMap<>();
                param2.put("name", "sub_category_id");
                param2.put("value", sub_category_id);
                arrPara.add(param2);

                HashMap<String, String> param3 = new HashMap<>();
                param3.put("name", "page");
                param3.put("value", "" + pageNo);
                arrPara.add(param3);

                HashMap<String, String> param4 = new HashMap<>();
                param4.put("name", "type");
                param4.put("value", "ALL_CATEGORY_PRODUCTS");
                arrPara.add(param4);

                HashMap<String, String> param5 = new HashMap<>();
                param5.put("name", "search");
                param5.put("value", "" + strSearchKey);
                arrPara.add(param5);


                // customer_id is added only for a logged-in user; guests send five parameters.
                if (appSession.isLogin() && appSession.getUser() != null) {
                    HashMap<String, String> param6 = new HashMap<>();
                    param6.put("name", "customer_id");
                    param6.put("value", "" + appSession.getUser().getId());
                    arrPara.add(param6);
                }


                ArrayList<HashMap<String, String>> arrRecord = new ArrayList<>();

                // Cleared just before sending and restored by the reply, which holds back the
                // scroll listener's next-page request in the meantime.
                loading = false;
                // Passes an empty string where the cart and wishlist calls pass the user's token.
                new DBVolleyApiTask(getActivity(), appSession.getUrls().getBaseUrl() + "products", new OnTaskCompleted() {
                    @Override
                    public void onTaskCompleted(String response) {
                        // Every reply, stale or not, re-enables paging. Only a reply whose
                        // sequence number still matches is passed on to the shared handler.
                        loading = true;
                        // Only the latest product request updates the list.
                        if (requestSeq == productRequestSeq)
                            ProductList1.this.onTaskCompleted.onTaskCompleted(response);
                    }
                }, arrPara, arrRecord, "", 0, true);
            } else {
                new Splash().callTaskForBaseUrl();
            }
        }
    }

    /**
     * Fetches the category list with no parameters; onTaskCompletedCategory appends the result
     * after the "All" entry.
     */
    private void callTaskForCategoryList() {
        if (!utilities.isNetworkAvailable()) {
            utilities.dialogOK(context, "", context.getResources().getString(R.string.network_error), context.getString(R.string.ok), false);
        } else {
            if (appSession.getUrls() != null && appSession.getUrls().getBaseUrl() != null && !appSession.getUrls().getBaseUrl().equals("")) {
                ArrayList<HashMap<String, String>> arrPara = new ArrayList<>();
                HashMap<String, String> param = new HashMap<>();


                ArrayList<HashMap<String, String>> arrRecord = new ArrayList<>();

                new DBVolleyApiTask(getActivity(), appSession.getUrls().getBaseUrl() + "category-list", onTaskCompletedCategory, arrPara, arrRecord, "", 0, true);
            } else {
                new Splash().callTaskForBaseUrl();
            }
        }


    }

    /**
     * Fetches subcategories for the current category_id, which is empty after "All" is chosen; the
     * reply replaces the strip.
     */
    private void callTaskForSubCategoryList() {

        if (!utilities.isNetworkAvailable()) {
            utilities.dialogOK(context, "", context.getResources().getString(R.string.network_error), context.getString(R.string.ok), false);
        } else {
            if (appSession.getUrls() != null && appSession.getUrls().getBaseUrl() != null && !appSession.getUrls().getBaseUrl().equals("")) {
                ArrayList<HashMap<String, String>> arrPara = new ArrayList<>();
                HashMap<String, String> param = new HashMap<>();
                param.put("name", "category_id");
                param.put("value", category_id);
                arrPara.add(param);


                ArrayList<HashMap<String, String>> arrRecord = new ArrayList<>();
                new DBVolleyApiTask(getActivity(), appSession.getUrls().getBaseUrl() + "subcategory-list", onTaskCompletedSubCategory, arrPara, arrRecord, "", 0, true);
            } else {
                new Splash().callTaskForBaseUrl();
            }
        }


    }

    /**
     * Removes one cart entry on the server by its cart id. It reads
     * appSession.getUser().getToken(), so callers use it only for a logged-in user. The reply
     * refreshes the adapter.
     */
    private void callTaskForDeleteCartItem(int id) {
        if (!utilities.isNetworkAvailable()) {
            utilities.dialogOK(context, "", context.getResources().getString(R.string.network_error), context.getString(R.string.ok), false);
        } else {
            if (appSession.getUrls() != null && appSession.getUrls().getBaseUrl() != null && !appSession.getUrls().getBaseUrl().equals("")) {
                ArrayList<HashMap<String, String>> arrPara = new ArrayList<>();

                HashMap<String, String> param1 = new HashMap<>();
                param1.put("name", "cart_id");
                param1.put("value", "" + id);
                arrPara.add(param1);

                ArrayList<HashMap<String, String>> arrRecord = new ArrayList<>();

                new DBVolleyApiTask(getActivity(), appSession.getUrls().getBaseUrl() + "customer/delete-cart-product", onTaskCompletedDelete, arrPara, arrRecord, appSession.getUser().getToken(), 1, true);
            } else {
                new Splash().callTaskForBaseUrl();
            }
        }
    }


    /**
     * Loads the logged-in user's whole cart; onTaskCompletedCart then replaces the session cart
     * with it.
     */
    private void callTaskForCartList() {
        if (!utilities.isNetworkAvailable()) {
            utilities.dialogOK(context, "", context.getResources().getString(R.string.network_error), context.getString(R.string.ok), false);
        } else {
            if (appSession.getUrls() != null && appSession.getUrls().getBaseUrl() != null && !appSession.getUrls().getBaseUrl().equals("")) {
                ArrayList<HashMap<String, String>> arrPara = new ArrayList<>();

                HashMap<String, String> param1 = new HashMap<>();


                ArrayList<HashMap<String, String>> arrRecord = new ArrayList<>();

                new DBVolleyApiTask(getActivity(), appSession.getUrls().getBaseUrl() + "customer/cart-products", onTaskCompletedCart, arrPara, arrRecord, appSession.getUser().getToken(), 0, true);
            } else {
                new Splash().callTaskForBaseUrl();
            }
        }

    }

    /**
     * Sends the entry's new absolute quantity, not a step: decreasing from 3 sends cart_quantity 2
     * for that cart id.
     */
    private void callTaskForUpdateCartItem(int id, int total) {
        if (!utilities.isNetworkAvailable()) {
            utilities.dialogOK(context, "", context.getResources().getString(R.string.network_error), context.getString(R.string.ok), false);
        } else {
            if (appSession.getUrls() != null && appSession.getUrls().getBaseUrl() != null && !appSession.getUrls().getBaseUrl().equals("")) {
                ArrayList<HashMap<String, String>> arrPara = new ArrayList<>();

                HashMap<String, String> param1 = new HashMap<>();
                param1.put("name", "cart_id");
                param1.put("value", "" + id);
                arrPara.add(param1);

                HashMap<String, String> param2 = new HashMap<>();
                param2.put("name", "cart_quantity");
                param2.put("value", "" + total);
                arrPara.add(param2);


                ArrayList<HashMap<String, String>> arrRecord = new ArrayList<>();

                new DBVolleyApiTask(getActivity(), appSession.getUrls().getBaseUrl() + "customer/update-cart", onTaskCompletedUpdateCart, arrPara, arrRecord, appSession.getUser().getToken(), 1, true);
            } else {
                new Splash().callTaskForBaseUrl();
            }
        }

    }

    /**
     * Adds a variant, identified by its product_price_id, to the logged-in user's server cart with
     * the given quantity. On success the whole cart is fetched again.
     */
    private void callTaskForAddtoCart(String quantity, String productpriceid) {
        if (!utilities.isNetworkAvailable()) {
            utilities.dialogOK(context, "", context.getResources().getString(R.string.network_error), context.getString(R.string.ok), false);
        } else {
            if (appSession.getUrls() != null && appSession.getUrls().getBaseUrl() != null && !appSession.getUrls().getBaseUrl().equals("")) {
                ArrayList<HashMap<String, String>> arrPara = new ArrayList<>();

                HashMap<String, String> param1 = new HashMap<>();
                param1.put("name", "product_price_id");
                param1.put("value", productpriceid);
                arrPara.add(param1);

                HashMap<String, String> param2 = new HashMap<>();
                param2.put("name", "cart_quantity");
                param2.put("value", "" + quantity);
                arrPara.add(param2);


                ArrayList<HashMap<String, String>> arrRecord = new ArrayList<>();

                new DBVolleyApiTask(getActivity(), appSession.getUrls().getBaseUrl() + "customer/add-to-cart", onTaskCompletedaddtocart, arrPara, arrRecord, appSession.getUser().getToken(), 1, true);
            } else {
                new Splash().callTaskForBaseUrl();
            }
        }
    }

    /**
     * Sends a notify-me request for a variant with the type passed by
     * onItemClickCallbackAddToCart; the reply's message is shown in a dialog.
     */
    private void callTaskForNotify(String type, String productpriceid) {
        if (!utilities.isNetworkAvailable()) {
            utilities.dialogOK(context, "", context.getResources().getString(R.string.network_error), context.getString(R.string.ok), false);
        } else {
            if (appSession.getUrls() != null && appSession.getUrls().getBaseUrl() != null && !appSession.getUrls().getBaseUrl().equals("")) {
                ArrayList<HashMap<String, String>> arrPara = new ArrayList<>();

                HashMap<String, String> param1 = new HashMap<>();
                param1.put("name", "product_price_id");
                param1.put("value", productpriceid);
                arrPara.add(param1);

                HashMap<String, String> param2 = new HashMap<>();
                param2.put("name", "type");
                param2.put("value", "" + type);
                arrPara.add(param2);


                ArrayList<HashMap<String, String>> arrRecord = new ArrayList<>();

                new DBVolleyApiTask(getActivity(), appSession.getUrls().getBaseUrl() + "customer/notify-me", onTaskCompletedNotify, arrPara, arrRecord, appSession.getUser().getToken(), 1, true);
            } else {
                new Splash().callTaskForBaseUrl();
            }
        }
    }

    /**
     * Handles the reply to the latest product request. A success with a result array replaces the
     * grid on page 1 or appends on later pages. An empty page 1, a success without a result or a
     * failure puts the server's msg in tvError, but only on page 1, so a failed later page leaves
     * the loaded rows untouched. A blank reply shows the server-error dialog on page 1 and is
     * ignored on later pages.
     */
    OnTaskCompleted onTaskCompleted = new OnTaskCompleted() {
        @Override
        public void onTaskCompleted(String response) {
            try {
                ArrayList<ProductListDTO> productListDTOS = null;
                if (!UtilMethod.isStringNullOrBlank(response)) {
                    JSONObject object = new JSONObject(response);

                    if (object.optBoolean("success")) {
                        if (object.has("result")) {

                            Gson gson = new Gson();
                            productListDTOS = gson.fromJson(object.optJSONArray("result").toString(), new TypeToken<ArrayList<ProductListDTO>>() {
                            }.getType());

                            if (pageNo == 1) {
                                // Page 1 swaps productList for the parsed list, which is why a new
                                // adapter is built below instead of notifying the old one.
                                productList = new ArrayList<>();
                                productList = productListDTOS;
                                if (productList != null && productList.size() > 0) {

                                    rv_productList.setVisibility(View.VISIBLE);
                                    tvError.setVisibility(View.GONE);
                                    productListAdapter = new ProductListAdapter(context, productList, onItemClickCallback, onItemClickCallbackHeart, onItemClickCallbacknet, onItemClickCallbackup, onItemClickCallbackAddToCart, onItemClickCallbackPlus, onItemClickCallbackMinus);
                                    rv_productList.setAdapter(productListAdapter);
                                } else {
                                    // An empty or missing page 1 hides the grid and shows the
                                    // server's msg in its place.
                                    rv_productList.setVisibility(View.GONE);
                                    tvError.setVisibility(View.VISIBLE);
                                    tvError.setText(object.optString("msg"));
                                }
                            } else {
                                // Later pages are added to the same list object the adapter
                                // already holds, so notifying it is enough.
                                productList.addAll(productListDTOS);
                                if (productListAdapter != null)
                                    productListAdapter.notifyDataSetChanged();
                            }
                        } else {
                            if (pageNo == 1) {
                                rv_productList.setVisibility(View.GONE);
                                tvError.setVisibility(View.VISIBLE);
                                tvError.setText(object.optString("msg"));
                            }
                        }
                    } else if (object.optInt("code") == 259) {
                        try {
                            boolean b = utilities.showMsg(object.optString("msg"), appSession);
                            if (b) {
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
                        if (pageNo == 1) {
                            rv_productList.setVisibility(View.GONE);
                            tvError.setVisibility(View.VISIBLE);
                            tvError.setText(object.optString("msg"));
                        }
                    }

                } else {
                    // A blank reply is reported only for the first page; a blank later page is
                    // dropped and the loaded rows stay.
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
     * Handles the subcategory reply. A non-empty result replaces subcategoryList, gets a new
     * adapter and shows the strip. An empty result, a success without a result or a failure hides
     * the strip. A blank reply shows the server-error dialog, and code 259 is handled as in
     * onTaskCompleted.
     */
    OnTaskCompleted onTaskCompletedSubCategory = new OnTaskCompleted() {
        @Override
        public void onTaskCompleted(String response) {
            try {
                ArrayList<SubCategoryDTO> subcategoryDTOS = null;
                if (!UtilMethod.isStringNullOrBlank(response)) {
                    JSONObject object = new JSONObject(response);

                    if (object.optBoolean("success")) {
                        if (object.has("result")) {

                            Gson gson = new Gson();
                            subcategoryDTOS = gson.fromJson(object.optJSONArray("result").toString(), new TypeToken<ArrayList<SubCategoryDTO>>() {
                            }.getType());

                            // A new list object is built for each reply, so the adapter created
                            // below owns it and the previous adapter's list is left behind.
                            subcategoryList = new ArrayList<>();
                            subcategoryList.addAll(subcategoryDTOS);

                            if (subcategoryList != null) {
                                if (subcategoryList.size() > 0) {
                                    subcategoryListAdapter = new SubcategoryListAdapter(context, subcategoryList, onItemClickCallbackSubCategory);
                                    rv_subcategoryList.setAdapter(subcategoryListAdapter);

                                    subcategory_layout.setVisibility(View.VISIBLE);


                                } else {
                                    subcategory_layout.setVisibility(View.GONE);
                                }
                            } else {
                                subcategory_layout.setVisibility(View.GONE);
                            }

                        } else {
                            subcategory_layout.setVisibility(View.GONE);
                        }
                    } else if (object.optInt("code") == 259) {
                        try {
                            boolean b = utilities.showMsg(object.optString("msg"), appSession);
                            if (b) {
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
                        subcategory_layout.setVisibility(View.GONE);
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
     * Handles the category reply by appending the server categories after "All", marking the one
     * that matches category_id and binding a new adapter. A success without a result or a failure
     * shows the server's msg in a dialog; code 259 is handled as in onTaskCompleted.
     */
    OnTaskCompleted onTaskCompletedCategory = new OnTaskCompleted() {
        @Override
        public void onTaskCompleted(String response) {
            try {
                ArrayList<CategoryDTO> categoryDTOS = null;
                if (!UtilMethod.isStringNullOrBlank(response)) {
                    JSONObject object = new JSONObject(response);

                    if (object.optBoolean("success")) {
                        if (object.has("result")) {

                            Gson gson = new Gson();
                            categoryDTOS = gson.fromJson(object.optJSONArray("result").toString(), new TypeToken<ArrayList<CategoryDTO>>() {
                            }.getType());

                            categoryList.addAll(categoryDTOS);

                            // Highlighting is exclusive and compares ids as strings, ignoring
                            // case. With category_id "12", the entry whose id prints as "12" gets
                            // status "1", and every other entry, "All" included, gets "". With a
                            // blank category_id the statuses are left as parsed.
                            if (categoryList != null && !UtilMethod.isStringNullOrBlank(category_id)) {
                                for (int i = 0; i < categoryList.size(); i++) {
                                    String id = categoryList.get(i).getId() + "";
                                    if (category_id.equalsIgnoreCase(id)) {
                                        categoryList.get(i).setCategoryStatus("1");
                                    } else {
                                        categoryList.get(i).setCategoryStatus("");
                                    }
                                }
                            }
                            categoryListAdapter = new CategoryListAdapter(context, categoryList, onItemClickCallbackCategory);
                            rv_categoryList.setAdapter(categoryListAdapter);
                        } else {
                            // Unlike the product reply, a category success without a result is
                            // reported in a dialog.
                            utilities.dialogOK(getActivity(), "", object.optString("msg"), getString(R.string.ok), false);
                        }
                    } else if (object.optInt("code") == 259) {
                        try {
                            boolean b = utilities.showMsg(object.optString("msg"), appSession);
                            if (b) {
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
                        utilities.dialogOK(getActivity(), "", object.optString("msg"), getString(R.string.ok), false);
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
     * Minus button: finds the row's selected variant, then its cart entry by product_price_id,
     * ignoring case. A quantity above 1 is lowered by one; a quantity of 1, 0 or blank removes the
     * entry and updates the badge. The session cart is saved first; a logged-in user's change then
     * goes to the server, while a guest's only refreshes the adapter. Example: "3" becomes "2" and
     * update-cart is sent with 2; "1" removes the entry and delete-cart-product is sent with its
     * id.
     */
    private OnItemClickListener.OnItemClickCallback onItemClickCallbackMinus = new OnItemClickListener.OnItemClickCallback() {
        @Override
        public void onItemClicked(View view, int position) {

            // The selected variant is the one flagged with netWtPos 1. With no flag the first
            // variant, at index 0, is used; if several are flagged, the last one wins. Plus,
            // add-to-cart and the row click use the same rule.
            int intCurrentPosition = 0;

            try {
                for (int i = 0; i < productList.get(position).getProductType().size(); i++) {
                    if (productList.get(position).getProductType().get(i).getNetWtPos() == 1) {
                        intCurrentPosition = i;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            ProductListDTO.ProductType obj = productList.get(position).getProductType().get(intCurrentPosition);
            if (obj != null) {


                String productpriceid = obj.getProductPriceId();

                if (UtilMethod.isStringNullOrBlank(productpriceid))
                    return;

                // With no session cart there is nothing to decrease, so the click is ignored.
                ArrayList<CartListDTO> arrPreviousCartList = appSession.getCartList();

                if (arrPreviousCartList == null)
                    return;

                for (int i = 0; i < arrPreviousCartList.size(); i++) {
                    CartListDTO obj2 = arrPreviousCartList.get(i);
                    if (obj2 == null)
                        continue;
                    String idCard = obj2.getProductPriceId();
                    if (UtilMethod.isStringNullOrBlank(idCard))
                        continue;
                    if (productpriceid.equalsIgnoreCase(idCard)) {
                        String strTotal = obj2.getCartQuantity();

                        int total = 0;

                        // A blank stored quantity counts as 0, which takes the removal branch.
                        if (!UtilMethod.isStringNullOrBlank(strTotal))
                            total = Integer.parseInt(strTotal);

                        if (total > 1) {
                            total = total - 1;
                            obj2.setCartQuantity(total + "");
                            arrPreviousCartList.set(i, obj2);
                            appSession.setCartList(arrPreviousCartList);

                            if (appSession.isLogin() && appSession.getUser() != null) {
                                callTaskForUpdateCartItem(obj2.getId(), total);
                            } else {
                                if (productListAdapter != null)
                                    productListAdapter.setData();
                            }

                        } else {

                            // The badge shows the number of cart entries, so it only changes when
                            // an entry is removed, not when a quantity drops.
                            arrPreviousCartList.remove(i);
                            appSession.setCartList(arrPreviousCartList);

                            if (appSession.getCartList() != null && appSession.getCartList().size() > 0) {

                                // textView2 is assigned in onCreateOptionsMenu, so this relies on
                                // the options menu having been built before the click.
                                textView2.setVisibility(View.VISIBLE);

                                textView2.setText(appSession.getCartList().size() + "");
                            } else {
                                textView2.setVisibility(View.GONE);

                            }

                            if (appSession.isLogin() && appSession.getUser() != null) {
                                callTaskForDeleteCartItem(obj2.getId());
                            } else {

                                if (productListAdapter != null)
                                    productListAdapter.setData();
                            }
                        }
                    }
                }


            }
        }
    };


    /**
     * Reply to delete-cart-product: success refreshes the adapter, a failure shows the server's
     * msg, a blank reply shows the server-error dialog, and code 259 is handled as in
     * onTaskCompleted. The session cart was already changed before the request, and nothing here
     * changes it back.
     */
    OnTaskCompleted onTaskCompletedDelete = new OnTaskCompleted() {
        @Override
        public void onTaskCompleted(String response) {
            try {
                if (!UtilMethod.isStringNullOrBlank(response)) {
                    JSONObject object = new JSONObject(response);

                    if (object.optBoolean("success")) {

                        if (productListAdapter != null)
                            productListAdapter.setData();

                    } else if (object.optInt("code") == 259) {
                        try {
                            boolean b = utilities.showMsg(object.optString("msg"), appSession);
                            if (b) {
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
                        utilities.dialogOK(getActivity(), "", object.optString("msg"), getString(R.string.ok), false);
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
     * Plus button: raises the selected variant's cart quantity by one while it stays below the
     * variant's whenOutOfStock value, which acts as the cap. Example: with whenOutOfStock "5", a
     * quantity of 4 becomes 5, while a quantity of 5 shows "Sorry, Only 5 quantity available." If
     * whenOutOfStock or stock is blank, the cap stays 0, and pressing plus for an entry already in
     * the cart shows that message with 0.
     */
    private OnItemClickListener.OnItemClickCallback onItemClickCallbackPlus = new OnItemClickListener.OnItemClickCallback() {
        @Override
        public void onItemClicked(View view, int position) {

            int intCurrentPosition = 0;

            try {
                for (int i = 0; i < productList.get(position).getProductType().size(); i++) {
                    if (productList.get(position).getProductType().get(i).getNetWtPos() == 1) {
                        intCurrentPosition = i;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            ProductListDTO.ProductType obj = productList.get(position).getProductType().get(intCurrentPosition);
            if (obj != null) {


                String productpriceid = obj.getProductPriceId();
                String whenOutOfStock = obj.getWhenOutOfStock();
                String stock = obj.getStock();

                int whenOutOfStockValue = 0;

                // Both strings must be present for the cap to be read, even though only
                // whenOutOfStock is used as the cap.
                if (!UtilMethod.isStringNullOrBlank(whenOutOfStock) && !UtilMethod.isStringNullOrBlank(stock)) {
                    whenOutOfStockValue = Integer.parseInt(whenOutOfStock);
                }

                if (UtilMethod.isStringNullOrBlank(productpriceid))
                    return;

                ArrayList<CartListDTO> arrPreviousCartList = appSession.getCartList();

                if (arrPreviousCartList == null)
                    return;

                for (int i = 0; i < arrPreviousCartList.size(); i++) {
                    CartListDTO obj2 = arrPreviousCartList.get(i);
                    if (obj2 == null)
                        continue;
                    String idCard = obj2.getProductPriceId();
                    if (UtilMethod.isStringNullOrBlank(idCard))
                        continue;
                    if (productpriceid.equalsIgnoreCase(idCard)) {
                        String strTotal = obj2.getCartQuantity();

                        // An entry with a blank quantity is skipped without a message.
                        if (!UtilMethod.isStringNullOrBlank(strTotal)) {
                            int total = Integer.parseInt(strTotal);

                            if (total < whenOutOfStockValue) {
                                total = total + 1;
                                obj2.setCartQuantity(total + "");
                                arrPreviousCartList.set(i, obj2);
                                appSession.setCartList(arrPreviousCartList);
                                // The method returns after the first matching entry has been
                                // raised, so a second entry for the same variant is not raised as
                                // well.
                                if (appSession.isLogin() && appSession.getUser() != null) {
                                    callTaskForUpdateCartItem(obj2.getId(), total);
                                    return;
                                } else {
                                    appSession.setCartList(arrPreviousCartList);

                                    if (productListAdapter != null)
                                        productListAdapter.setData();

                                    return;
                                }


                            } else {
                                // The dialog names whenOutOfStock's value as the available
                                // quantity.
                                utilities.dialogOK(getActivity(), "", "Sorry, Only " + whenOutOfStockValue + " quantity available.", getString(R.string.ok), false);
                            }
                        }
                    }
                }
            }
        }
    };

    /**
     * Replaces the session cart with the server's cart after a successful add-to-cart and
     * refreshes the adapter. A failed, blank or unreadable reply changes nothing and shows no
     * message, because every exception here is caught and dropped.
     */
    private OnTaskCompleted onTaskCompletedCart = new OnTaskCompleted() {
        @Override
        public void onTaskCompleted(String response) {
            try {
                if (!UtilMethod.isStringNullOrBlank(response)) {
                    JSONObject object = new JSONObject(response);

                    if (object.optBoolean("success") && object.has("result")) {
                        Gson gson = new Gson();
                        ArrayList<CartListDTO> cartListDTOS = gson.fromJson(object.optJSONArray("result").toString(), new TypeToken<ArrayList<CartListDTO>>() {
                        }.getType());

                        if (cartListDTOS != null)
                            appSession.setCartList(cartListDTOS);

                        if (productListAdapter != null)
                            productListAdapter.setData();
                    }
                }
            } catch (Exception e) {

            }
        }
    };

    /**
     * Reply to update-cart: success refreshes the adapter; otherwise it uses the same msg,
     * server-error and code-259 handling as the delete reply. The session cart already holds the
     * new quantity, whatever the result.
     */
    OnTaskCompleted onTaskCompletedUpdateCart = new OnTaskCompleted() {
        @Override
        public void onTaskCompleted(String response) {
            try {
                if (!UtilMethod.isStringNullOrBlank(response)) {
                    JSONObject object = new JSONObject(response);

                    if (object.optBoolean("success")) {

                        if (productListAdapter != null)
                            productListAdapter.setData();

                    } else if (object.optInt("code") == 259) {
                        try {
                            boolean b = utilities.showMsg(object.optString("msg"), appSession);
                            if (b) {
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
                        utilities.dialogOK(getActivity(), "", object.optString("msg"), getString(R.string.ok), false);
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
     * Add-to-cart button: builds a cart entry with quantity "1" from the row's selected variant.
     * Nothing happens unless whenOutOfStock parses above 0. Example: whenOutOfStock "5" with stock
     * "10" is not a notify case, so the entry is stored in the session cart and a logged-in user
     * also sends add-to-cart, while a guest only refreshes the adapter. Afterwards the badge shows
     * the number of cart entries.
     */
    private OnItemClickListener.OnItemClickCallback onItemClickCallbackAddToCart = new OnItemClickListener.OnItemClickCallback() {
        @Override
        public void onItemClicked(View view, int position) {
            ProductListDTO obj = productList.get(position);


            int intCurrentPosition = 0;

            try {
                for (int i = 0; i < productList.get(position).getProductType().size(); i++) {
                    if (productList.get(position).getProductType().get(i).getNetWtPos() == 1) {
                        intCurrentPosition = i;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            ProductListDTO.ProductType productType = obj.getProductType().get(intCurrentPosition);

            if (productType != null) {

                String whenOutOfStock = productType.getWhenOutOfStock();
                String stock = productType.getStock();

                int whenOutOfStockValue = 0;
                int stockValue = 0;

                // Both values are parsed only when both strings are present. Otherwise both stay 0
                // and the click does nothing, since the check below needs a positive
                // whenOutOfStock.
                if (!UtilMethod.isStringNullOrBlank(whenOutOfStock) && !UtilMethod.isStringNullOrBlank(stock)) {
                    whenOutOfStockValue = Integer.parseInt(whenOutOfStock);
                    stockValue = Integer.parseInt(stock);
                }

                if (whenOutOfStockValue > 0) {
                    // When whenOutOfStock is at least stock, for example 3 against 3, a logged-in
                    // user sends a notify-me request with type "2" instead of add-to-cart, and no
                    // local cart entry is added.
                    boolean isNotify = whenOutOfStockValue >= stockValue;

                    String productpriceid = productType.getProductPriceId();

                    ArrayList<CartListDTO> arrPreviousCartList = appSession.getCartList();

                    if (arrPreviousCartList == null) {
                        arrPreviousCartList = new ArrayList<>();
                    }

                    CartListDTO cartListDTO = new CartListDTO();
                    cartListDTO.setCartQuantity("1");

                    // Every getter here must return non-null, since toString is called on each;
                    // only the product image falls back to an empty string.
                    cartListDTO.setUnitName(productType.getUnitName().toString());
                    cartListDTO.setQuantity(productType.getQuantity().toString());
                    cartListDTO.setCategoryId(obj.getCategoryId());

                    cartListDTO.setDiscountedPrice(productType.getDiscountedPrice().toString());
                    cartListDTO.setMainPrice(productType.getMainPrice().toString());
                    cartListDTO.setProductPriceId(productType.getProductPriceId().toString());
                    cartListDTO.setStock(productType.getStock().toString());
                    cartListDTO.setWhenOutOfStock(productType.getWhenOutOfStock().toString());
                    cartListDTO.setProductName(obj.getProductName().toString());
                    cartListDTO.setProductId(obj.getProductId().toString());
                    if (!UtilMethod.isStringNullOrBlank(obj.getProductImage())) {
                        cartListDTO.setProductImage(obj.getProductImage());
                    } else {
                        cartListDTO.setProductImage("");
                    }
                    // The local entry starts with an empty product collection. For a logged-in
                    // user, the cart fetched after a successful add-to-cart then replaces the
                    // whole session cart, including this entry.
                    cartListDTO.setProduct_collection(new ArrayList<CartListDTO.Product_collection>());
                    // Only an in-stock entry goes into the local cart; an out-of-stock one only
                    // sends the notify-me request.
                    if (!isNotify) {
                        arrPreviousCartList.add(cartListDTO);
                        appSession.setCartList(arrPreviousCartList);
                    }

                    // A server call also needs a non-null token. A guest only refreshes the
                    // adapter, so for a guest the notify case ends with no cart change and no
                    // request.
                    if (appSession.isLogin() && appSession.getUser() != null && appSession.getUser().getToken() != null) {

                        if (isNotify) {
                            callTaskForNotify("2", productpriceid);
                        } else {
                            callTaskForAddtoCart("1", productpriceid + "");
                        }
                    } else {
                        if (productListAdapter != null)
                            productListAdapter.setData();
                    }

                    // The badge counts entries, not units: entries with quantities 3 and 1 show
                    // "2".
                    if (appSession.getCartList() != null && appSession.getCartList().size() > 0) {

                        textView2.setVisibility(View.VISIBLE);

                        textView2.setText(appSession.getCartList().size() + "");
                    } else {
                        textView2.setVisibility(View.GONE);

                    }

                }


            }
        }
    };

    /**
     * Reply to add-to-cart: on success the full cart is fetched again so the session cart matches
     * the server. Other outcomes get the same msg, server-error and code-259 handling as the
     * delete reply.
     */
    OnTaskCompleted onTaskCompletedaddtocart = new OnTaskCompleted() {
        @Override
        public void onTaskCompleted(String response) {
            try {
                if (!UtilMethod.isStringNullOrBlank(response)) {
                    JSONObject object = new JSONObject(response);

                    if (object.optBoolean("success")) {
                        callTaskForCartList();
                    } else if (object.optInt("code") == 259) {
                        try {
                            boolean b = utilities.showMsg(object.optString("msg"), appSession);
                            if (b) {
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
                        utilities.dialogOK(getActivity(), "", object.optString("msg"), getString(R.string.ok), false);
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
     * Reply to notify-me: the server's msg is shown in a dialog on both success and failure; blank
     * and code-259 replies are handled as elsewhere.
     */
    OnTaskCompleted onTaskCompletedNotify = new OnTaskCompleted() {
        @Override
        public void onTaskCompleted(String response) {
            try {
                if (!UtilMethod.isStringNullOrBlank(response)) {
                    JSONObject object = new JSONObject(response);

                    if (object.optBoolean("success")) {

                        utilities.dialogOK(getActivity(), "", object.optString("msg"), getString(R.string.ok), false);

                    } else if (object.optInt("code") == 259) {
                        try {
                            boolean b = utilities.showMsg(object.optString("msg"), appSession);
                            if (b) {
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
                        utilities.dialogOK(getActivity(), "", object.optString("msg"), getString(R.string.ok), false);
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
     * Row click: opens ProductDetails on the back stack, passing the row's product id, the
     * selected variant's product_price_id, the category id and the name as string arguments.
     * Before leaving, the three lists are copied into mApplication and isback is set, so returning
     * restores this screen without sending requests.
     */
    private OnItemClickListener.OnItemClickCallback onItemClickCallback = new OnItemClickListener.OnItemClickCallback() {
        @Override
        public void onItemClicked(View view, int position) {
            Fragment fragment = null;
            int intCurrentPosition = 0;
            try {
                for (int i = 0; i < productList.get(position).getProductType().size(); i++) {
                    if (productList.get(position).getProductType().get(i).getNetWtPos() == 1) {
                        intCurrentPosition = i;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                Bundle bundle = new Bundle();
                bundle.putString("product_id", productList.get(position).getProductId() + "");
                bundle.putString("product_price_id", productList.get(position).getProductType().get(intCurrentPosition).getProductPriceId() + "");
                bundle.putString("category_id", productList.get(position).getCategoryId() + "");
                bundle.putString("product_name", productList.get(position).getProductName() + "");

                fragment = new ProductDetails();
                fragment.setArguments(bundle);

                // Without the application object, isback stays false and the return fetches
                // everything again.
                if (mApplication != null) {
                    // New lists are made before copying, so later in-place changes to this
                    // fragment's lists do not alter the saved ones; the row objects themselves are
                    // shared.
                    mApplication.categoryDTOList = new ArrayList<>();
                    mApplication.productListDTOList = new ArrayList<>();
                    mApplication.subCategoryDTOList = new ArrayList<>();

                    mApplication.productListDTOList.addAll(productList);
                    mApplication.categoryDTOList.addAll(categoryList);
                    mApplication.subCategoryDTOList.addAll(subcategoryList);
                    isback = true;
                }

                showFragment(fragment, "productDetails");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };


    /**
     * Heart button, logged-in users only: sends type "0" when the row has a non-empty favourite
     * status and "1" otherwise. Example: status "1" sends "0", and a successful reply sets the
     * status to "". A guest's click does nothing.
     */
    private OnItemClickListener.OnItemClickCallback onItemClickCallbackHeart = new OnItemClickListener.OnItemClickCallback() {
        @Override
        public void onItemClicked(View view, int position) {

            try {
                if (appSession.isLogin() && appSession.getUser() != null && appSession.getUser().getToken() != null) {
                    // favProduct records which product the favourite request belongs to. The
                    // response toggles that product.
                    productposition = position;
                    favProduct = productList.get(position);
                    if (productList.get(position).getFavoriteStatus() != null && !productList.get(position).getFavoriteStatus().equals("")) {
                        callTaskForProductfavunfav("0", productList.get(position).getProductId() + "");
                    } else {
                        callTaskForProductfavunfav("1", productList.get(position).getProductId() + "");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Subcategory click: marks only the chosen entry with status "1", resets to page 1, keeps the
     * category filter and reloads products for the chosen subcategory. An entry with a null id
     * clears the subcategory filter instead.
     */
    private OnItemClickListener.OnItemClickCallback onItemClickCallbackSubCategory = new OnItemClickListener.OnItemClickCallback() {
        @Override
        public void onItemClicked(View view, int position) {
            try {

                if (subcategoryList != null && subcategoryList.size() > 0) {
                    for (int i = 0; i < subcategoryList.size(); i++) {
                        subcategoryList.get(i).setSubCategoryStatus("");
                    }
                    subcategoryList.get(position).setSubCategoryStatus("1");
                    if (subcategoryListAdapter != null)
                        subcategoryListAdapter.notifyDataSetChanged();

                    pageNo = 1;
                    if (subcategoryList.get(position).getId() != null) {
                        sub_category_id = subcategoryList.get(position).getId() + "";
                        subCategoryId = subcategoryList.get(position).getId() + "";
                    } else {
                        sub_category_id = "";
                        subCategoryId = "";
                    }
                    // The grid is emptied in place so it shows nothing while the request runs; the
                    // page-1 reply then replaces the list.
                    productList.clear();
                    if (productListAdapter != null)
                        productListAdapter.notifyDataSetChanged();

                    callTaskForProductList();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Category click: marks only the chosen entry, clears the subcategory filter, empties the grid
     * and the subcategory strip, and reloads products. Subcategories are then fetched for "All" or
     * for a category whose has_subcategory is "1"; for any other category the strip is hidden.
     */
    private OnItemClickListener.OnItemClickCallback onItemClickCallbackCategory = new OnItemClickListener.OnItemClickCallback() {
        @Override
        public void onItemClicked(View view, int position) {
            try {

                if (categoryList != null && categoryList.size() > 0) {
                    for (int i = 0; i < categoryList.size(); i++) {
                        categoryList.get(i).setCategoryStatus("");
                    }
                    categoryList.get(position).setCategoryStatus("1");
                    if (categoryListAdapter != null)
                        categoryListAdapter.notifyDataSetChanged();

                    pageNo = 1;
                    if (categoryList.get(position).getId() != null) {
                        sub_category_id = "";
                        category_id = categoryList.get(position).getId() + "";
                        categoryId = categoryList.get(position).getId() + "";
                    } else {
                        category_id = "";
                        categoryId = "";
                        sub_category_id = "";
                    }

                    productList.clear();
                    if (productListAdapter != null)
                        productListAdapter.notifyDataSetChanged();

                    // The product request is built at this point with the values set above. The
                    // position-0 resets below only affect the subcategory request and later page
                    // requests.
                    callTaskForProductList();

                    try {

                        if (subcategoryList != null) {

                            // Clears the strip's list in place so its old entries disappear before
                            // the new subcategory reply installs a new list and adapter.
                            subcategoryList.clear();
                            if (subcategoryListAdapter != null)
                                subcategoryListAdapter.notifyDataSetChanged();
                        }

                    } catch (Exception e) {

                    }

                    // Position 0 is the "All" entry: all filters are cleared and subcategories are
                    // requested with an empty category_id.
                    if (position == 0) {
                        category_id = "";
                        categoryId = "";
                        sub_category_id = "";
                        callTaskForSubCategoryList();
                    } else if (categoryList.get(position).getHas_subcategory().equalsIgnoreCase("1")) {
                        callTaskForSubCategoryList();
                    } else {
                        subcategory_layout.setVisibility(View.GONE);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Reply to the wishlist request: success flips favProduct's status between "" and "1" and
     * redraws the grid. Other outcomes show the server's msg or the server-error dialog, or get
     * the code-259 handling.
     */
    OnTaskCompleted onTaskCompletedfav = new OnTaskCompleted() {
        @Override
        public void onTaskCompleted(String response) {
            try {
                if (!UtilMethod.isStringNullOrBlank(response)) {
                    JSONObject object = new JSONObject(response);

                    if (object.optBoolean("success")) {
                        if (favProduct.getFavoriteStatus() != null && !favProduct.getFavoriteStatus().equals("")) {
                            favProduct.setFavoriteStatus("");
                        } else {
                            favProduct.setFavoriteStatus("1");
                        }
                        if (productListAdapter != null)
                            productListAdapter.notifyDataSetChanged();

                    } else if (object.optInt("code") == 259) {
                        try {
                            boolean b = utilities.showMsg(object.optString("msg"), appSession);
                            if (b) {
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
                        utilities.dialogOK(getActivity(), "", object.optString("msg"), getString(R.string.ok), false);
                    }
                } else {
                    utilities.dialogOK(context, "", context.getResources().getString(R.string.server_error), context.getString(R.string.ok), false);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };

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

    /**
     * Variant button: stores the row in productposition before opening the picker, because
     * onOptionListItemClick edits that row's variants.
     */
    private OnItemClickListener.OnItemClickCallback onItemClickCallbackup = new OnItemClickListener.OnItemClickCallback() {
        @Override
        public void onItemClicked(View view, int position) {
            try {
                productposition = position;
                showDialogOptionList(productList.get(position).getProductType(), position);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Watches the search box. Each edit stores the trimmed text and shows the search icon. Only an
     * empty box goes further: it hides the keyboard and, if a search had been submitted, reloads
     * page 1 without a search term once and clears isearch. Example: after searching "rice",
     * deleting the text reloads the list a single time.
     */
    class SearchBoxFilter implements TextWatcher {
        @Override
        public void afterTextChanged(Editable grid) {
            strSearchKey = grid.toString().trim();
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
                } catch (Exception e) {

                }
                if (isearch) {
                    pageNo = 1;
                    callTaskForProductList();
                    isearch = false;
                }
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start,
                                  int before, int count) {

        }
    }

    /**
     * Shows the cart item with a custom action view whose textView2 is the badge. Tapping that
     * view saves the lists to mApplication, sets isback and opens CartList on the back stack.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater);
        mFilterAction = menu.findItem(R.id.menu_notification);
        mFilterAction.setVisible(true);

        try {
            item1 = menu.findItem(R.id.menu_notification);
            MenuItemCompat.setActionView(item1, R.layout.custom_menu);
            RelativeLayout notifCount = (RelativeLayout) MenuItemCompat.getActionView(item1);
            textView2 = (TextView) notifCount.findViewById(R.id.hotlist_hot);

            // A logged-in user with a non-zero cart_count sees that count, for example "4".
            // Otherwise the badge shows the session cart's entry count and is hidden when the cart
            // is empty.
            if (appSession.isLogin() && appSession.getUser() != null && appSession.getUser().getCart_count() != null && !appSession.getUser().getCart_count().equals("") && appSession.getUser().getCart_count() != 0) {

                textView2.setVisibility(View.VISIBLE);
                textView2.setText(appSession.getUser().getCart_count().toString());
            } else {
                if (appSession.getCartList() != null && appSession.getCartList().size() > 0) {

                    textView2.setVisibility(View.VISIBLE);

                    textView2.setText(appSession.getCartList().size() + "");
                } else {
                    textView2.setVisibility(View.GONE);

                }
            }


            RelativeLayout relativeLayout = (RelativeLayout) MenuItemCompat.getActionView(item1);
            relativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (mApplication != null) {
                        mApplication.categoryDTOList = new ArrayList<>();
                        mApplication.productListDTOList = new ArrayList<>();
                        mApplication.subCategoryDTOList = new ArrayList<>();

                        mApplication.productListDTOList.addAll(productList);
                        mApplication.categoryDTOList.addAll(categoryList);


                        if (subcategoryList != null) {
                            mApplication.subCategoryDTOList.addAll(subcategoryList);
                        }

                        isback = true;
                    }

                    showFragment(new CartList(), "CartList");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Cart badge, assigned in onCreateOptionsMenu and updated by the add-to-cart and minus
     * handlers; it is null until the menu has been built.
     */
    private TextView textView2;

    /**
     * No item is handled here; every selection goes to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {

        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * item1 and mFilterAction hold the same menu item, the cart entry.
     */
    private MenuItem item1;
    private MenuItem mFilterAction;
    private MenuItem mFilterAction2;

    /**
     * Replaces the container without adding to the back stack, unlike showFragment, so pressing
     * back would not return here.
     */
    private void addFragment(Fragment cartList, String cartListTag) {
        try {
            getActivity().getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, cartList, cartListTag)
                    .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                    .commit();
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Adds or removes a product in the wishlist with type "1" or "0", plus the customer id for a
     * logged-in user. The reply goes through a wrapper that restores favProduct to the product
     * clicked for this request before onTaskCompletedfav runs.
     */
    private void callTaskForProductfavunfav(String type, String product_id) {
        if (!utilities.isNetworkAvailable()) {
            utilities.dialogOK(context, "", context.getResources().getString(R.string.network_error), context.getString(R.string.ok), false);
        } else {
            if (appSession.getUrls() != null && appSession.getUrls().getBaseUrl() != null && !appSession.getUrls().getBaseUrl().equals("")) {
                ArrayList<HashMap<String, String>> arrPara = new ArrayList<>();

                HashMap<String, String> param1 = new HashMap<>();
                param1.put("name", "product_id");
                param1.put("value", product_id);
                arrPara.add(param1);

                HashMap<String, String> param2 = new HashMap<>();
                param2.put("name", "type");
                param2.put("value", "" + type);
                arrPara.add(param2);

                if (appSession.isLogin() && appSession.getUser() != null) {
                    HashMap<String, String> param = new HashMap<>();
                    param.put("name", "customer_id");
                    param.put("value", "" + appSession.getUser().getId());
                    arrPara.add(param);
                }

                ArrayList<HashMap<String, String>> arrRecord = new ArrayList<>();

                // Captured at send time, so a later heart click, which changes favProduct, cannot
                // make this reply toggle the wrong product.
                final ProductListDTO product = favProduct;
                new DBVolleyApiTask(getActivity(), appSession.getUrls().getBaseUrl() + "customer/add-to-wish-list", new OnTaskCompleted() {
                    @Override
                    public void onTaskCompleted(String response) {
                        favProduct = product;
                        onTaskCompletedfav.onTaskCompleted(response);
                    }
                }, arrPara, arrRecord, appSession.getUser().getToken(), 1, true);
            } else {
                new Splash().callTaskForBaseUrl();
            }
        }
    }

    /**
     * Replaces the container with the given fragment and records the step on the back stack under
     * title, so pressing back returns to this fragment. It does nothing once the fragment is
     * detached from its activity.
     */
    private void showFragment(Fragment fragment, String title) {
        try {
            if (getActivity() != null) {
                FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                if (fragmentTransaction != null) {
                    fragmentTransaction.replace(R.id.container, fragment, title);
                    fragmentTransaction.addToBackStack(title);
                    fragmentTransaction.commit();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Variant list shown in the open picker. It is the row's own productType list, not a copy, so
     * onOptionListItemClick iterates exactly that row's variants.
     */
    List<ProductListDTO.ProductType> dialogOptionList = new ArrayList<>();

    /**
     * Builds a new full-width, title-less dialog with a transparent background each time, listing
     * the given variants. A tap outside or on the cancel icon closes it without changing the
     * selection.
     */
    private void showDialogOptionList(List<ProductListDTO.ProductType> productTypes, int pos) {

        dialogOptionList = productTypes;
        netWtDialog = new Dialog(context);
        Window window = netWtDialog.getWindow();
        netWtDialog.setCanceledOnTouchOutside(true);
        netWtDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        netWtDialog.setContentView(R.layout.dialog_option_list);
        window.setType(WindowManager.LayoutParams.TYPE_APPLICATION_PANEL);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView tvTitle = netWtDialog.findViewById(R.id.tv_title);
        tvTitle.setText("Please Select");


        RecyclerView rvOptionList = netWtDialog.findViewById(R.id.rv_optionlist_list);
        rvOptionList.setHasFixedSize(true);
        rvOptionList.setLayoutManager(new LinearLayoutManager(context));
        DialogOptionListAdapter dialogOptionListAdapter = new DialogOptionListAdapter(getActivity(), dialogOptionList, onOptionListItemClick);

        rvOptionList.setAdapter(dialogOptionListAdapter);

        ImageView ivCancel = netWtDialog.findViewById(R.id.iv_cancel);
        netWtDialog.show();
        ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                netWtDialog.dismiss();
            }
        });

    }

    /**
     * Picker tap: flags the chosen variant with netWtPos 1 and every other variant of
     * productposition's row with 0, the flag that plus, minus, add-to-cart and the row click read.
     * Example: with three variants and the third tapped, the flags become 0, 0, 1. The grid is
     * then redrawn and the dialog closed.
     */
    private OnItemClickListener.OnItemClickCallback onOptionListItemClick = new OnItemClickListener.OnItemClickCallback() {
        @Override
        public void onItemClicked(View view, int position) {

            for (int i = 0; i < dialogOptionList.size(); i++) {
                if (i == position) {
                    productList.get(productposition).getProductType().get(position).setNetWtPos(1);

                } else {
                    productList.get(productposition).getProductType().get(i).setNetWtPos(0);
                }
            }

            if (productListAdapter != null) {
                productListAdapter.notifyDataSetChanged();
            }

            netWtDialog.dismiss();
        }
    };
}
