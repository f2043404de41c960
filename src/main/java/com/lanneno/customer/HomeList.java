package com.lanneno.customer;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.cardview.widget.CardView;
import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanneno.MainActivity;
import com.lanneno.R;
import com.lanneno.Splash;
import com.lanneno.adepter.AllcategoryListAdepter;
import com.lanneno.adepter.CategoryListAdapter;
import com.lanneno.adepter.DialogOptionListAdapter;
import com.lanneno.adepter.FeatureListAdepter;
import com.lanneno.adepter.HomeListAdepter;
import com.lanneno.adepter.OnsaleListAdepter;
import com.lanneno.adepter.TopratedListAdepter;
import com.lanneno.dto.CartListDTO;
import com.lanneno.dto.CategoryDTO;
import com.lanneno.dto.ProductListDTO;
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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Must be hosted by HomeActivity, because initToolbar casts the host to it, and that activity must
 * hold an R.id.container view, since every navigation from here replaces that container. Clicks on
 * its own search and see-more views arrive in onClick through this class acting as the listener.
 */
public class HomeList extends Fragment implements AppConstants, TextView.OnEditorActionListener, View.OnClickListener {
    /**
     * Host activity captured in onViewCreated; the reply handlers, dialogs and adapters all use
     * it, so it is null until the view has been created.
     */
    Context context;

    /**
     * Static, so it is shared by every HomeList instance. setbackrespons sets it to "1" when the
     * rails are copied to the application object, the delayed loader in onViewCreated then
     * restores instead of refetching, setbackAdepter resets it to "", and onCreate clears it for a
     * newly created fragment. Example: open a product, press back; the view is rebuilt on the same
     * instance, the flag still reads "1", and the cached rails reappear without any request.
     */
    public static String seeMoreStatus = "";
    /**
     * One RecyclerView per product rail plus rv_categoryList for the category strip; initView
     * gives each its own LinearLayoutManager, because a layout manager can be attached to only one
     * RecyclerView at a time.
     */
    RecyclerView rv_categoryList, rv_productList, rv_onsale, rv_feature, rv_all_category, rv_top_rated;
    /**
     * See-more labels; onClick maps each one to the same type string its rail was loaded with
     * before opening SeeMoreProductList.
     */
    TextView tv_seemoreFrequently, tvseemoreOnsale, tvseemoreFeature, tvseemoreToprated, tvseemoreAllcategory;

    LinearLayoutManager linearlayoutManagercategory, linearlayoutManager, linearlayoutManageronsale, linearLayoutManagerfeature, linearLayoutManagerAllcategory, linearLayoutManagerTopRated;
    /**
     * Cards around each rail. A rail's card becomes visible when its list arrives or is restored,
     * and gone when its reply is empty, failed or blank; card_edit is only ever set visible, by
     * whichever rail fills first.
     */
    CardView cbOnsale, cbfeatured, cbtopRated, cballcategory, cbFrequently, card_edit;
    private MenuItem mFilterAction, mFilterAction2;
    /**
     * item1 and mFilterAction both point at the menu_notification item; textView2 is the cart
     * badge inside its custom action view, and the cart handlers write the cart size into it, so
     * onCreateOptionsMenu must have run before a cart button is used.
     */
    private MenuItem item1;
    TextView textView2;

    Bundle bundle;
    /**
     * Input method service used to hide the soft keyboard from the search field's window.
     */
    private InputMethodManager mgr;

    /**
     * Session store for the login flag, current user and token, base URL and the locally kept cart
     * list; the plus, minus and add-to-cart handlers read and rewrite that cart list.
     */
    AppSession appSession;

    /**
     * One adapter per product rail, rebuilt whenever its list is replaced. setAdapt calls setData
     * on those that exist, and the favourite and option handlers call notifyDataSetChanged on the
     * one that matches categoryType.
     */
    private HomeListAdepter productListAdapter;
    private OnsaleListAdepter productListAdapteronsale;
    private FeatureListAdepter featureListAdepter;
    AllcategoryListAdepter allcategoryListAdepter;
    TopratedListAdepter topratedListAdepter;

    /**
     * Rail data. Each reply swaps the reference for a fresh Gson list and builds a new adapter
     * around it, and setbackAdepter swaps them again when restoring; every item callback indexes
     * these lists by the adapter position it receives.
     */
    private ArrayList<ProductListDTO> productList = new ArrayList<>();
    private ArrayList<ProductListDTO> productListonSale = new ArrayList<>();
    private ArrayList<ProductListDTO> productListFeature = new ArrayList<>();
    private ArrayList<ProductListDTO> productListonToprated = new ArrayList<>();
    private ArrayList<ProductListDTO> productListAllCategory = new ArrayList<>();

    Utilities utilities;
    boolean loading = false;
    /**
     * Application object used as a cache across view recreation: setbackrespons writes the rails
     * into it and setbackAdepter reads them back. It is the application context cast to
     * PallardyMyApplication, so that cast throws ClassCastException if the app runs with another
     * application class.
     */
    PallardyMyApplication mApplication;
    /**
     * Row index of the last heart, net-weight or option tap. Together with categoryType below,
     * which holds one of the five rail type strings ("FREQUENTLY", "ONSALE", "FEATURED",
     * "TOP_RATED", "ALL_CATEGORY_PRODUCTS"), it tells onOptionListItemClick which row of which
     * list to change.
     */
    private int productposition = 0;
    private String category_id = "";
    private String strSearchKey = "";

    private String categoryType = "";
    /**
     * Copies of categoryType and productposition taken at the moment a favourite request is sent;
     * the favourite reply reads these instead, so a tap on another row while the request is in
     * flight does not redirect the update.
     */
    private String favCategoryType = "";
    private int favProductPosition = 0;

    /**
     * Only inflates home_list without attaching it to the container; all lookups and wiring wait
     * for onViewCreated.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.home_list, container, false);
    }

    /**
     * Clears the shared restore flag, so a newly created instance always starts with network loads
     * even if an earlier instance left it at "1". A return from the back stack reuses the existing
     * instance and skips this method, which is what lets the restore path run.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        HomeList.seeMoreStatus = "";
    }

    /**
     * Order matters here: context is set before AppSession, Utilities and initView use it, and
     * initToolbar runs after the views exist. The five rail lists are then emptied, and the actual
     * loading is deferred to a posted runnable.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        context = getActivity();
        setHasOptionsMenu(true);
        appSession = new AppSession(context);
        utilities = Utilities.getInstance(context);
        mApplication = (PallardyMyApplication) getActivity().getApplicationContext();
        initView(view);
        initToolbar();
        // Rails start empty on each view creation, so a setbackrespons call made before any reply
        // arrives caches empty lists, and a later restore hides those cards.
        productList = new ArrayList<>();
        productListonSale = new ArrayList<>();
        productListFeature = new ArrayList<>();
        productListAllCategory = new ArrayList<>();
        productListonToprated = new ArrayList<>();

        // The Handler is bound to the main thread, so the runnable runs there 100 ms after this
        // method returns. Inside it AppSession and Utilities are rebuilt from getActivity(); any
        // exception thrown in the runnable, for example from a detached fragment's null activity,
        // is caught and only printed.
        Handler handler = new Handler();
        Runnable loadNewUI = new Runnable() {
            @Override
            public void run() {
                try {
                    appSession = new AppSession(getActivity());
                    utilities = Utilities.getInstance(getActivity());
                    // Offline, nothing is requested and the rails stay empty; the network_error
                    // dialog is the only feedback and no retry is scheduled.
                    if (!utilities.isNetworkAvailable()) {
                        Context context = getActivity();
                        utilities.dialogOK(context, "", context.getResources()
                                .getString(R.string.network_error), getActivity().getString(R.string.ok), false);
                    } else {
                        // "1" means setbackrespons cached the rails before a navigation, so they
                        // are rebuilt from mApplication without any request; device info is not
                        // resent on this path.
                        if (HomeList.seeMoreStatus.equals("1")) {
                            setbackAdepter();
                        } else {
                            // The six requests go out back to back without waiting on each other,
                            // so replies can arrive in any order. Each handler touches only its
                            // own rail and card, except the category handler, which also snapshots
                            // all rails through setbackrespons.
                            callTaskForProductList("FREQUENTLY");
                            callTaskForOnsaleList("ONSALE");
                            callTaskForFeatureList("FEATURED");
                            callTaskForTopRatedList("TOP_RATED");
                            callTaskForAllCategoryList("ALL_CATEGORY_PRODUCTS");
                            callTaskForCategoryList();

                            // Device registration uses the user token, so it is sent only while
                            // the session is logged in.
                            if (appSession.isLogin()) {
                                callTaskForUpdateDeviceInfo();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        handler.postDelayed(loadNewUI, 100);
    }


    /**
     * Relies on the host being HomeActivity with a support action bar; a null bar would throw on
     * show(). The bar is shown, given a red_color background, loses its title and uses the menu
     * drawable as its up indicator, and creatteMenuButton receives the home string.
     */
    private void initToolbar() {
        ActionBar toolbar = ((HomeActivity) context).getSupportActionBar();
        toolbar.show();

        ((HomeActivity) getActivity()).creatteMenuButton(getString(R.string.home));
        ColorDrawable colorDrawable = new ColorDrawable();


        colorDrawable.setColor(getResources().getColor(R.color.red_color));
        toolbar.setBackgroundDrawable(colorDrawable);
        toolbar.setDisplayHomeAsUpEnabled(true);
        toolbar.setDisplayShowTitleEnabled(false);
        toolbar.setHomeAsUpIndicator(getResources().getDrawable(R.drawable.menu));

    }

    private ImageView ivCross, ivSearch;
    TextView editTextSearch;

    /**
     * Looks up every view by id, so home_list must contain all of them or a later call throws a
     * NullPointerException. Every see-more label, both search icons and the search field send
     * clicks to onClick, each recycler gets a horizontal LinearLayoutManager, and one Typeface
     * from assets is applied to the labels and the search field.
     */
    private void initView(View view) {
        card_edit = view.findViewById(R.id.card_edit);
        cbFrequently = view.findViewById(R.id.card_frequently);
        cbOnsale = view.findViewById(R.id.card_view_onsale);
        cbfeatured = view.findViewById(R.id.cardview_feature);
        cbtopRated = view.findViewById(R.id.cardview_toprated);
        cballcategory = view.findViewById(R.id.cardview_allcategory);

        rv_categoryList = view.findViewById(R.id.rv_category_list);

        tv_seemoreFrequently = view.findViewById(R.id.tv_see_more);
        TextView tvFrequently = view.findViewById(R.id.tv_frequently);
        // This label and the four below it are routed to onClick, which switches on the view id to
        // pick the rail type.
        tv_seemoreFrequently.setOnClickListener(this);

        tvseemoreOnsale = view.findViewById(R.id.tv_see_more_onsale);
        TextView tvOnsale = view.findViewById(R.id.tv_onsale);
        tvseemoreOnsale.setOnClickListener(this);
        tvseemoreFeature = view.findViewById(R.id.tv_see_more_feature);
        TextView tvFeature = view.findViewById(R.id.tv_feature);
        tvseemoreFeature.setOnClickListener(this);
        tvseemoreToprated = view.findViewById(R.id.tv_see_more_top_rated);
        TextView tvTopRated = view.findViewById(R.id.tv_top_rated);
        tvseemoreToprated.setOnClickListener(this);
        tvseemoreAllcategory = view.findViewById(R.id.tv_see_more_all_category);
        TextView tvAllCategory = view.findViewById(R.id.tv_all_category);
        tvseemoreAllcategory.setOnClickListener(this);

        ivSearch = view.findViewById(R.id.iv_search);
        ivSearch.setOnClickListener(this);
        ivCross = view.findViewById(R.id.iv_cross);
        ivCross.setOnClickListener(this);
        editTextSearch = view.findViewById(R.id.et_search);
        // The search field takes plain clicks; onClick answers a tap by opening the all-category
        // see-more list instead of searching inside this screen.
        editTextSearch.setOnClickListener(this);


        // Fetched once here and reused wherever the keyboard is hidden.
        mgr = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);


        rv_productList = view.findViewById(R.id.rv_product_list);

        linearlayoutManager = new LinearLayoutManager(context);
        linearlayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        rv_productList.setLayoutManager(linearlayoutManager);


        rv_onsale = view.findViewById(R.id.rv_on_sale);
        linearlayoutManageronsale = new LinearLayoutManager(context);
        // The category strip's manager is created alongside the on-sale one; all six recyclers
        // scroll horizontally.
        linearlayoutManagercategory = new LinearLayoutManager(context);
        linearlayoutManageronsale.setOrientation(RecyclerView.HORIZONTAL);
        linearlayoutManagercategory.setOrientation(RecyclerView.HORIZONTAL);
        rv_categoryList.setLayoutManager(linearlayoutManagercategory);
        rv_onsale.setLayoutManager(linearlayoutManageronsale);
        rv_feature = view.findViewById(R.id.rv_feature);
        linearLayoutManagerfeature = new LinearLayoutManager(context);
        linearLayoutManagerfeature.setOrientation(RecyclerView.HORIZONTAL);
        rv_feature.setLayoutManager(linearLayoutManagerfeature);

        rv_all_category = view.findViewById(R.id.rv_all_category);
        linearLayoutManagerAllcategory = new LinearLayoutManager(context);
        linearLayoutManagerAllcategory.setOrientation(RecyclerView.HORIZONTAL);
        rv_all_category.setLayoutManager(linearLayoutManagerAllcategory);


        rv_top_rated = view.findViewById(R.id.rv_top_rated);
        linearLayoutManagerTopRated = new LinearLayoutManager(context);
        linearLayoutManagerTopRated.setOrientation(RecyclerView.HORIZONTAL);
        rv_top_rated.setLayoutManager(linearLayoutManagerTopRated);


        // Typeface.createFromAsset throws a RuntimeException when the font file is missing from
        // assets, and nothing in this method catches it.
        Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "Quicksand-Medium.ttf");
        tv_seemoreFrequently.setTypeface(typeface);
        editTextSearch.setTypeface(typeface);
        tvseemoreOnsale.setTypeface(typeface);
        tvseemoreFeature.setTypeface(typeface);
        tvseemoreToprated.setTypeface(typeface);
        tvseemoreAllcategory.setTypeface(typeface);
        tvFrequently.setTypeface(typeface);
        tvOnsale.setTypeface(typeface);
        tvFeature.setTypeface(typeface);
        tvTopRated.setTypeface(typeface);
        tvAllCategory.setTypeface(typeface);

    }


    /*
     * This method hit server and get data for category list
     */
    private void callTaskForCategoryList() {
        // Network check first: offline shows network_error and sends nothing.
        if (!utilities.isNetworkAvailable()) {
            Context context = this.context;
            utilities.dialogOK(context, "", context.getResources()
                    .getString(R.string.network_error), context.getString(R.string.ok), false);
        } else {
            // The same guard precedes every request in this class: the stored base URL must be
            // non-null and non-empty, otherwise no request is sent and callTaskForBaseUrl is run
            // on a new Splash instance; the request that was skipped is not retried afterwards.
            if (appSession.getUrls() != null && appSession.getUrls().getBaseUrl() != null &&
                    !appSession.getUrls().getBaseUrl().equals("")) {
                ArrayList<HashMap<String, String>> arrValues = new ArrayList<>();
                HashMap<String, String> valuesMap = new HashMap<>();
                ArrayList<HashMap<String, String>> arrFiles = new ArrayList<>();
                // The category list goes out with no parameters and without the user token, unlike
                // the customer/ endpoints further down, which pass the token and 1.
                new DBVolleyApiTask(getActivity(), appSession.getUrls().getBaseUrl() + "category-list",
                        onTaskCompletedCategory, arrValues, arrFiles, "", 0, true);
            } else {
                new Splash().callTaskForBaseUrl();
            }
        }
    }


    /**
     * Reply handler for the category strip. A success carrying "result" replaces categoryList,
     * attaches a new CategoryListAdapter whose clicks go to onItemClickCallbackCategory, then
     * snapshots every rail through setbackrespons. Code 259 sends the user to MainActivity for
     * login, other failures show the server's msg, and a blank body shows server_error. The outer
     * catch covers only JSONException.
     */
    OnTaskCompleted onTaskCompletedCategory = new OnTaskCompleted() {
        @Override
        public void onTaskCompleted(String response) {
            try {
                // A null or blank body never reaches the JSON parser.
                if (!UtilMethod.isStringNullOrBlank(response)) {
                    JSONObject obj = new JSONObject(response);
                    // optBoolean gives false when "success" is missing or false, so those replies
                    // take the failure branch.
                    if (obj.optBoolean("success")) {
                        if (obj.has("result")) {
                            Gson gsonObj = new Gson();
                            ArrayList<CategoryDTO> categoryarray = gsonObj.fromJson(obj.optJSONArray("result").toString(), new TypeToken<ArrayList<CategoryDTO>>() {
                            }.getType());
                            // The strip list is rebuilt from the Gson result rather than reused,
                            // and the adapter is recreated to match it.
                            categoryList = new ArrayList<>();
                            categoryList.addAll(categoryarray);
                            categoryListAdapter = new CategoryListAdapter(context, categoryList, onItemClickCallbackCategory);
                            rv_categoryList.setAdapter(categoryListAdapter);
                            // Sets seeMoreStatus to "1" and copies whatever rails have replied so
                            // far into mApplication; rails that answer after this are cached only
                            // when a later navigation calls setbackrespons again.
                            setbackrespons();

                        } else {
                            utilities.dialogOK(getActivity(), "", obj.optString("msg"),
                                    getString(R.string.ok), false);
                        }
                    } else {
                        // 259 is the one failure code handled separately; which of the two restart
                        // paths runs depends on the boolean utilities.showMsg returns for the
                        // message.
                        if (obj.optInt("code") == 259) {
                            try {
                                if (utilities.showMsg(obj.optString("msg"), appSession)) {
                                    // On this path the session is left untouched; the activity is
                                    // finished and MainActivity starts with login set to "user".
                                    Intent intent = new Intent(context, MainActivity.class);
                                    intent.putExtra("login", "user");
                                    getActivity().finish();
                                    startActivity(intent);
                                } else {
                                    // Here the login flag and the stored user are cleared before
                                    // the restart, and the server's msg travels to MainActivity as
                                    // an extra.
                                    appSession.setLogin(false);
                                    appSession.setUser(null);
                                    Intent intent = new Intent(context, MainActivity.class);
                                    intent.putExtra("login", "user");
                                    intent.putExtra("msg", obj.optString("msg"));
                                    getActivity().finish();
                                    startActivity(intent);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            utilities.dialogOK(getActivity(), "", obj.optString("msg"),
                                    getString(R.string.ok), false);
                        }
                    }
                } else {
                    // A null or blank body shows the generic server_error text.
                    utilities.dialogOK(context, "", context.getResources()
                                    .getString(R.string.server_error),
                            context.getString(R.string.ok), false);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };


    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        strSearchKey = editTextSearch.getText().toString().trim();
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
            return true;
        } else
            return false;
    }

    /**
     * Every branch except the cross icon calls setbackrespons before replacing the fragment, so
     * coming back restores the rails from the cache instead of reloading. The type handed to
     * SeeMoreProductList is the same string the matching rail was requested with; any other view
     * id does nothing.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Tapping the search field opens the full all-category list rather than searching
            // here.
            case R.id.et_search:
                setbackrespons();
                Bundle args = new Bundle();
                args.putString("type", "ALL_CATEGORY_PRODUCTS");
                SeeMoreProductList orderTrackingList = new SeeMoreProductList();
                orderTrackingList.setArguments(args);
                showFragment(orderTrackingList, "SeeMoreProductList");
                break;
            // Resets the field, the stored search key and the icons, then hides the keyboard; a
            // failure to hide it is ignored.
            case R.id.iv_cross:
                editTextSearch.setText("");
                ivSearch.setVisibility(View.GONE);
                ivCross.setVisibility(View.VISIBLE);
                strSearchKey = "";
                try {
                    mgr.hideSoftInputFromWindow(editTextSearch.getWindowToken(), 0);
                } catch (Exception e) {
                }
                break;
            // The five see-more cases differ only in the type string and local names; each new
            // SeeMoreProductList is added to the back stack under the same tag.
            case R.id.tv_see_more:
                setbackrespons();
                Bundle frequntluArgs = new Bundle();
                frequntluArgs.putString("type", "FREQUENTLY");
                SeeMoreProductList frequntly = new SeeMoreProductList();
                frequntly.setArguments(frequntluArgs);
                showFragment(frequntly, "SeeMoreProductList");
                break;

            case R.id.tv_see_more_feature:
                setbackrespons();
                Bundle featuredArgs = new Bundle();
                featuredArgs.putString("type", "FEATURED");
                SeeMoreProductList featured = new SeeMoreProductList();
                featured.setArguments(featuredArgs);
                showFragment(featured, "SeeMoreProductList");
                break;

            case R.id.tv_see_more_onsale:
                setbackrespons();
                Bundle onsaleArgs = new Bundle();
                onsaleArgs.putString("type", "ONSALE");
                SeeMoreProductList onsale = new SeeMoreProductList();
                onsale.setArguments(onsaleArgs);
                showFragment(onsale, "SeeMoreProductList");
                break;

            case R.id.tv_see_more_top_rated:

                setbackrespons();
                Bundle ratedArgs = new Bundle();
                ratedArgs.putString("type", "TOP_RATED");
                SeeMoreProductList toprated = new SeeMoreProductList();
                toprated.setArguments(ratedArgs);
                showFragment(toprated, "SeeMoreProductList");
                break;

            case R.id.tv_see_more_all_category:
                setbackrespons();
                Bundle allArgs = new Bundle();
                allArgs.putString("type", "ALL_CATEGORY_PRODUCTS");
                SeeMoreProductList allproduct = new SeeMoreProductList();
                allproduct.setArguments(allArgs);
                showFragment(allproduct, "SeeMoreProductList");
                break;

            default:
                break;

        }
    }

    /**
     * Snapshot for the back-stack return. Each mApplication list is replaced with a new ArrayList
     * and the current rail rows are added to it, so the cache holds the same ProductListDTO
     * objects, not copies, and later favourite or net-weight edits on those objects show in the
     * cache too. A null or empty rail leaves an empty cached list, which setbackAdepter turns into
     * a hidden card.
     */
    private void setbackrespons() {
        try {
            // Set before the null check and the copying, so the flag reads "1" even when
            // mApplication is null or a copy throws.
            seeMoreStatus = "1";
            if (mApplication != null) {
                mApplication.frequentlyProductList = new ArrayList<>();
                mApplication.onsaleProductList = new ArrayList<>();
                mApplication.topratedProductList = new ArrayList<>();
                mApplication.featuredProductList = new ArrayList<>();
                mApplication.allcategoryProductList = new ArrayList<>();
                mApplication.categoryDTOList = new ArrayList<>();

                if (productList != null && productList.size() > 0) {
                    mApplication.frequentlyProductList.addAll(productList);
                }

                if (productListonSale != null && productListonSale.size() > 0) {
                    mApplication.onsaleProductList.addAll(productListonSale);
                }
                if (productListonToprated != null && productListonToprated.size() > 0) {
                    mApplication.topratedProductList.addAll(productListonToprated);
                }

                if (productListFeature != null && productListFeature.size() > 0) {
                    mApplication.featuredProductList.addAll(productListFeature);
                }

                if (productListAllCategory != null && productListAllCategory.size() > 0) {
                    mApplication.allcategoryProductList.addAll(productListAllCategory);
                }

                if (categoryList != null && categoryList.size() > 0) {
                    mApplication.categoryDTOList.addAll(categoryList);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Inverse of setbackrespons. It clears the flag, rebuilds each rail list from its cached list,
     * creates a fresh adapter with the same callbacks the reply handlers use, and shows or hides
     * each card by whether the cache had rows.
     */
    private void setbackAdepter() {

        try {
            card_edit.setVisibility(View.VISIBLE);
            // Cleared here, so the next view creation fetches from the network unless a navigation
            // sets the flag again.
            seeMoreStatus = "";
            if (mApplication != null) {
                // Fresh lists filled with addAll, so adding to or removing from a rail list does
                // not change the cached list; the row objects themselves stay shared.
                productList = new ArrayList<>();
                productListonSale = new ArrayList<>();
                productListonToprated = new ArrayList<>();
                productListFeature = new ArrayList<>();
                productListAllCategory = new ArrayList<>();
                categoryList = new ArrayList<>();

                if (mApplication.frequentlyProductList != null && mApplication.frequentlyProductList.size() > 0) {
                    productList.addAll(mApplication.frequentlyProductList);
                    cbFrequently.setVisibility(View.VISIBLE);
                    productListAdapter = new HomeListAdepter(context, productList, onItemClickCallback, onItemClickCallbackheart, onItemClickCallbackFrequentlyNet, onItemClickCallbackFrequentlyUp, onItemClickCallbackAddToCart, onItemClickCallbackPlus, onItemClickCallbackMinus);
                    rv_productList.setAdapter(productListAdapter);
                } else {
                    cbFrequently.setVisibility(View.GONE);
                }

                // No visibility toggle: the category strip has no card, so an empty cache just
                // leaves its recycler without a new adapter.
                if (mApplication.categoryDTOList != null && mApplication.categoryDTOList.size() > 0) {
                    categoryList.addAll(mApplication.categoryDTOList);
                    categoryListAdapter = new CategoryListAdapter(context, categoryList, onItemClickCallbackCategory);
                    rv_categoryList.setAdapter(categoryListAdapter);
                }


                // Example: a cached on-sale list of four rows shows cbOnsale with four items,
                // while an empty cached list hides cbOnsale and keeps the previous adapter field.
                if (mApplication.onsaleProductList != null && mApplication.onsaleProductList.size() > 0) {
                    productListonSale.addAll(mApplication.onsaleProductList);
                    cbOnsale.setVisibility(View.VISIBLE);
                    productListAdapteronsale = new OnsaleListAdepter(context, productListonSale, onItemClickCallbackonsale, onItemClickCallbackonsaleHeart, onItemClickCallbackOnSaleNet, onItemClickCallbackOnsaleUp, onItemClickCallbackOnSaleAddToCart, onItemClickCallbackOnSalePlus, onItemClickCallbackOnSaleMinus);
                    rv_onsale.setAdapter(productListAdapteronsale);
                } else {
                    cbOnsale.setVisibility(View.GONE);
                }

                if (mApplication.topratedProductList != null && mApplication.topratedProductList.size() > 0) {
                    productListonToprated.addAll(mApplication.topratedProductList);
                    cbtopRated.setVisibility(View.VISIBLE);
                    topratedListAdepter = new TopratedListAdepter(context, productListonToprated, onItemClickCallbacktopRated, onItemClickCallbacktopRatedHeart, onItemClickCallbackTopup, onItemClickCallbackTopNet, onItemClickCallbackTopRatedAddToCart, onItemClickCallbackTopRatedPlus, onItemClickCallbackTopRatedMinus);
                    rv_top_rated.setAdapter(topratedListAdepter);
                } else {
                    cbtopRated.setVisibility(View.GONE);
                }

                if (mApplication.featuredProductList != null && mApplication.featuredProductList.size() > 0) {
                    productListFeature.addAll(mApplication.featuredProductList);
                    cbfeatured.setVisibility(View.VISIBLE);
                    featureListAdepter = new FeatureListAdepter(context, productListFeature, onItemClickCallbackfeature, onItemClickCallbackfeatureHeart, onItemClickCallbackFeatureNet, onItemClickCallbackFeatureUp, onItemClickCallbackFeatureAddToCart, onItemClickCallbackFeaturePlus, onItemClickCallbackFeatureMinus);
                    rv_feature.setAdapter(featureListAdepter);
                } else {
                    cbfeatured.setVisibility(View.GONE);
                }

                if (mApplication.allcategoryProductList != null && mApplication.allcategoryProductList.size() > 0) {
                    productListAllCategory.addAll(mApplication.allcategoryProductList);
                    cballcategory.setVisibility(View.VISIBLE);
                    allcategoryListAdepter = new AllcategoryListAdepter(context, productListAllCategory, onItemClickCallbackAllCategory, onItemClickCallbackAllCategoryHeart, onItemClickCallbackAllCatNet, onItemClickCallbackAllCatUp,onItemClickCallbackCategoryAddToCart,onItemClickCallbackCategoryPlus,onItemClickCallbackCategoryMinus);
                    rv_all_category.setAdapter(allcategoryListAdepter);
                } else {
                    cballcategory.setVisibility(View.GONE);
                }


            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Outside the try, so the adapters that were created still get setData even if a later
        // restore step threw.
        setAdapt();
    }


    /*
     * Replaces the container with the given fragment and adds it to the back stack
     */
    private void showFragment(Fragment fragment, String tag) {
        try {
            // Without an attached activity nothing happens. The tag names both the fragment and
            // its back-stack entry, so back returns to this screen; exceptions such as committing
            // after the activity saved its state are caught and printed.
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
     * Refreshes each product rail adapter through its setData, skipping any that has not been
     * created yet; the category adapter is not included. Cart changes call this after editing the
     * session cart, directly for guests and after the server's success reply for logged-in users.
     */
    public void setAdapt() {

        if (productListAdapter != null) {
            productListAdapter.setData();
        }


        if (allcategoryListAdepter != null) {
            allcategoryListAdepter.setData();
        }
        if (topratedListAdepter != null) {
            topratedListAdepter.setData();
        }
        if (featureListAdepter != null) {
            featureListAdepter.setData();
        }
        if (productListAdapteronsale != null) {

            productListAdapteronsale.setData();

        }
    }

    /*
     * This method hit server and get data for product list
     */
    private void callTaskForProductList(String type) {
        // The five rail loaders share the get-limited-products endpoint; only the type value sent,
        // the reply handler and, for featured, the final flag differ.
        if (!utilities.isNetworkAvailable()) {
            Context context = this.context;
            utilities.dialogOK(context, "", context.getResources()
                    .getString(R.string.network_error), context.getString(R.string.ok), false);
        } else {
            if (appSession.getUrls() != null && appSession.getUrls().getBaseUrl() != null &&
                    !appSession.getUrls().getBaseUrl().equals("")) {
                // Parameters travel as a list of two-key maps, each with "name" for the field and
                // "value" for its text. Example for a logged-in user with id 42: [{name=type,
                // value=FREQUENTLY}, {name=customer_id, value=42}]; a guest sends only the type
                // entry.
                ArrayList<HashMap<String, String>> arrValues = new ArrayList<>();
                HashMap<String, String> valuesMap = new HashMap<>();
                valuesMap.put("name", "type");
                valuesMap.put("value", type);
                arrValues.add(valuesMap);
                // customer_id is added only when the session is logged in and holds a user; the id
                // becomes text through concatenation with "".
                if (appSession.isLogin() && appSession.getUser() != null) {
                    HashMap<String, String> valuesMap2 = new HashMap<>();
                    valuesMap2.put("name", "customer_id");
                    valuesMap2.put("value", appSession.getUser().getId() + "");
                    arrValues.add(valuesMap2);
                }


                ArrayList<HashMap<String, String>> arrFiles = new ArrayList<>();
                // Replies go to onTaskCompleted; the last argument here is false, as in every rail
                // loader except featured.
                new DBVolleyApiTask(getActivity(), appSession.getUrls().getBaseUrl() + "get-limited-products",
                        onTaskCompleted, arrValues, arrFiles, "", 0, false);
            } else {
                new Splash().callTaskForBaseUrl();
            }
        }
    }

    /*
     * This method hit server and get data for onSale
     */
    private void callTaskForOnsaleList(String type) {
        if (!utilities.isNetworkAvailable()) {
            Context context = this.context;
            utilities.dialogOK(context, "", context.getResources()
                    .getString(R.string.network_error), context.getString(R.string.ok), false);
        } else {
            if (appSession.getUrls() != null && appSession.getUrls().getBaseUrl() != null &&
                    !appSession.getUrls().getBaseUrl().equals("")) {
                // Same request as the frequent rail with type "ONSALE"; replies go to
                // onTaskCompletedONSALEPRODUCT.
                ArrayList<HashMap<String, String>> arrValues = new ArrayList<>();
                HashMap<String, String> valuesMap = new HashMap<>();
                valuesMap.put("name", "type");
                valuesMap.put("value", type);
                arrValues.add(valuesMap);
                if (appSession.isLogin() && appSession.getUser() != null) {
                    HashMap<String, String> valuesMap2 = new HashMap<>();
                    valuesMap2.put("name", "customer_id");
                    valuesMap2.put("value", appSession.getUser().getId() + "");
                    arrValues.add(valuesMap2);
                }


                ArrayList<HashMap<String, String>> arrFiles = new ArrayList<>();
                new DBVolleyApiTask(getActivity(), appSession.getUrls().getBaseUrl() + "get-limited-products",
                        onTaskCompletedONSALEPRODUCT, arrValues, arrFiles, "", 0, false);
            } else {
                new Splash().callTaskForBaseUrl();
            }
        }
    }


    /*
     * This method hit server and get data for featured products
     */
    private void callTaskForFeatureList(String type) {
        if (!utilities.isNetworkAvailable()) {
            Context context = this.context;
            utilities.dialogOK(context, "", context.getResources()
                    .getString(R.string.network_error), context.getString(R.string.ok), false);
        } else {
            if (appSession.getUrls() != null && appSession.getUrls().getBaseUrl() != null &&
                    !appSession.getUrls().getBaseUrl().equals("")) {
                // Featured variant: identical parameter pairs, but true is passed as the last
                // argument, while the other four rail loaders pass false; replies go to
                // onTaskCompletedFeature.
                ArrayList<HashMap<String, String>> arrValues = new ArrayList<>();
                HashMap<String, String> valuesMap = new HashMap<>();
                valuesMap.put("name", "type");
                valuesMap.put("value", type);
                arrValues.add(valuesMap);
                if (appSession.isLogin() && appSession.getUser() != null) {
                    HashMap<String, String> valuesMap2 = new HashMap<>();
                    valuesMap2.put("name", "customer_id");
                    valuesMap2.put("value", appSession.getUser().getId() + "");
                    arrValues.add(valuesMap2);
                }

                ArrayList<HashMap<String, String>> arrFiles = new ArrayList<>();
                new DBVolleyApiTask(getActivity(), appSession.getUrls().getBaseUrl() + "get-limited-products",
                        onTaskCompletedFeature, arrValues, arrFiles, "", 0, true);
            } else {
                new Splash().callTaskForBaseUrl();
            }
        }
    }

    /*
     * This method hit server and get data for top rated products
     */
    private void callTaskForTopRatedList(String type) {
        if (!utilities.isNetworkAvailable()) {
            Context context = this.context;
            utilities.dialogOK(context, "", context.getResources()
                    .getString(R.string.network_error), context.getString(R.string.ok), false);
        } else {
            if (appSession.getUrls() != null && appSession.getUrls().getBaseUrl() != null &&
                    !appSession.getUrls().getBaseUrl().equals("")) {
                // Top-rated variant, sent with type "TOP_RATED" and answered by
                // onTaskCompletedRated.
                ArrayList<HashMap<String, String>> arrValues = new ArrayList<>();
                HashMap<String, String> valuesMap = new HashMap<>();
                valuesMap.put("name", "type");
                valuesMap.put("value", type);
                arrValues.add(valuesMap);
                if (appSession.isLogin() && appSession.getUser() != null) {
                    HashMap<String, String> valuesMap2 = new HashMap<>();
                    valuesMap2.put("name", "customer_id");
                    valuesMap2.put("value", appSession.getUser().getId() + "");
                    arrValues.add(valuesMap2);
                }

                ArrayList<HashMap<String, String>> arrFiles = new ArrayList<>();
                new DBVolleyApiTask(getActivity(), appSession.getUrls().getBaseUrl() + "get-limited-products",
                        onTaskCompletedRated, arrValues, arrFiles, "", 0, false);
            } else {
                new Splash().callTaskForBaseUrl();
            }
        }
    }

    /*
     * This method hit server and all category
     */
    private void callTaskForAllCategoryList(String type) {
        if (!utilities.isNetworkAvailable()) {
            Context context = this.context;
            utilities.dialogOK(context, "", context.getResources()
                    .getString(R.string.network_error), context.getString(R.string.ok), false);
        } else {
            if (appSession.getUrls() != null && appSession.getUrls().getBaseUrl() != null &&
                    !appSession.getUrls().getBaseUrl().equals("")) {
                // All-category variant, sent with type "ALL_CATEGORY_PRODUCTS" and answered by
                // onTaskCompletedAllCategory.
                ArrayList<HashMap<String, String>> arrValues = new ArrayList<>();
                HashMap<String, String> valuesMap = new HashMap<>();
                valuesMap.put("name", "type");
                valuesMap.put("value", type);
                arrValues.add(valuesMap);
                if (appSession.isLogin() && appSession.getUser() != null) {
                    HashMap<String, String> valuesMap2 = new HashMap<>();
                    valuesMap2.put("name", "customer_id");
                    valuesMap2.put("value", appSession.getUser().getId() + "");
                    arrValues.add(valuesMap2);
                }


                ArrayList<HashMap<String, String>> arrFiles = new ArrayList<>();
                new DBVolleyApiTask(getActivity(), appSession.getUrls().getBaseUrl() + "get-limited-products",
                        onTaskCompletedAllCategory, arrValues, arrFiles, "", 0, false);
            } else {
                new Splash().callTaskForBaseUrl();
            }
        }
    }

    /*
     * This method hit server and get data for product fav and unfav
     */
    private void callTaskForProductfavunfav(String status, String productId) {
        if (!utilities.isNetworkAvailable()) {
            Context context = this.context;
            utilities.dialogOK(context, "", context.getResources()
                    .getString(R.string.network_error), context.getString(R.string.ok), false);
        } else {
            if (appSession.getUrls() != null && appSession.getUrls().getBaseUrl() != null &&
                    !appSession.getUrls().getBaseUrl().equals("")) {
                // Sends product_id, then type set to the status the heart handler chose ("0" when
                // the row is already a favourite, "1" otherwise), then customer_id when a user is
                // present. Example: tapping a favourited product 17 sends product_id 17 with type
                // 0.
                ArrayList<HashMap<String, String>> arrValues = new ArrayList<>();
                HashMap<String, String> valuesMap = new HashMap<>();
                valuesMap.put("name", "product_id");
                valuesMap.put("value", productId);
                arrValues.add(valuesMap);
                HashMap<String, String> valuesMaptype = new HashMap<>();
                valuesMaptype.put("name", "type");
                valuesMaptype.put("value", "" + status);
                arrValues.add(valuesMaptype);
                if (appSession.isLogin() && appSession.getUser() != null) {
                    HashMap<String, String> valuesMap2 = new HashMap<>();
                    valuesMap2.put("name", "customer_id");
                    valuesMap2.put("value", appSession.getUser().getId() + "");
                    arrValues.add(valuesMap2);
                }
                ArrayList<HashMap<String, String>> arrFiles = new ArrayList<>();
                // Taken here, after the heart handler has set productposition and categoryType, so
                // onTaskCompletedfav flips exactly the row that was tapped.
                favCategoryType = categoryType;
                favProductPosition = productposition;
                // Goes to customer/add-to-wish-list with the user token; the heart handlers call
                // this only after confirming a user and token exist, which this line relies on.
                new DBVolleyApiTask(getActivity(), appSession.getUrls().getBaseUrl() + "customer/add-to-wish-list",
                        onTaskCompletedfav, arrValues, arrFiles, appSession.getUser().getToken(), 1, true);
            } else {
                new Splash().callTaskForBaseUrl();
            }
        }
    }

    /**
     * Reply for the frequent rail. With a "result", productList is replaced, the card and
     * card_edit are shown, and a new HomeListAdepter is attached with the frequent-rail callbacks.
     * Other outcomes hide the card, except code 259: if showMsg returns true MainActivity starts
     * at once, otherwise a confirm dialog appears and only its OK clears the session and restarts.
     */
    OnTaskCompleted onTaskCompleted = new OnTaskCompleted() {
        @Override
        public void onTaskCompleted(String response) {
            try {
                if (!UtilMethod.isStringNullOrBlank(response)) {
                    JSONObject obj = new JSONObject(response);
                    if (obj.optBoolean("success")) {
                        if (obj.has("result")) {
                            Gson gsonObj = new Gson();
                            // The Gson result replaces the field outright, so the previous list
                            // and its adapter are dropped.
                            productList = gsonObj.fromJson(obj.optJSONArray("result").toString(), new TypeToken<ArrayList<ProductListDTO>>() {
                            }.getType());
                            cbFrequently.setVisibility(View.VISIBLE);
                            card_edit.setVisibility(View.VISIBLE);
                            productListAdapter = new HomeListAdepter(context, productList, onItemClickCallback, onItemClickCallbackheart, onItemClickCallbackFrequentlyNet, onItemClickCallbackFrequentlyUp, onItemClickCallbackAddToCart, onItemClickCallbackPlus, onItemClickCallbackMinus);
                            rv_productList.setAdapter(productListAdapter);
                        } else {
                            cbFrequently.setVisibility(View.GONE);
                        }
                    } else {
                        if (obj.optInt("code") == 259) {
                            try {
                                if (utilities.showMsg(obj.optString("msg"), appSession)) {
                                    Intent intent = new Intent(context, MainActivity.class);
                                    intent.putExtra("login", "user");
                                    getActivity().finish();
                                    startActivity(intent);
                                } else {
                                    // The restart waits for onYes; onNo does nothing, so that
                                    // choice leaves the session and this screen as they are.
                                    utilities.dialogConfirm(context, "", obj.optString("msg"),
                                            context.getResources().getString(R.string.ok), "",
                                            new OnDialogConfirmListener() {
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
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            // A failed reply with any other code hides the rail without any
                            // message.
                            cbFrequently.setVisibility(View.GONE);
                        }
                    }
                } else {
                    // A blank body also just hides the rail here, unlike the category reply, which
                    // shows server_error.
                    cbFrequently.setVisibility(View.GONE);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };


    /**
     * On-sale reply: same flow as the frequent handler, but it fills productListonSale, builds an
     * OnsaleListAdepter with the on-sale callbacks and toggles cbOnsale.
     */
    OnTaskCompleted onTaskCompletedONSALEPRODUCT = new OnTaskCompleted() {
        @Override
        public void onTaskCompleted(String response) {
            try {
                if (!UtilMethod.isStringNullOrBlank(response)) {
                    JSONObject obj = new JSONObject(response);
                    if (obj.optBoolean("success")) {
                        if (obj.has("result")) {
                            Gson gsonObj = new Gson();
                            productListonSale = gsonObj.fromJson(obj.optJSONArray("result").toString(), new TypeToken<ArrayList<ProductListDTO>>() {
                            }.getType());
                            cbOnsale.setVisibility(View.VISIBLE);
                            productListAdapteronsale = new OnsaleListAdepter(context, productListonSale, onItemClickCallbackonsale, onItemClickCallbackonsaleHeart, onItemClickCallbackOnSaleNet, onItemClickCallbackOnsaleUp, onItemClickCallbackOnSaleAddToCart, onItemClickCallbackOnSalePlus, onItemClickCallbackOnSaleMinus);
                            rv_onsale.setAdapter(productListAdapteronsale);
                            // card_edit is shown only after the adapter is attached; a reply
                            // without "result" never shows it from this handler.
                            card_edit.setVisibility(View.VISIBLE);
                        } else {
                            cbOnsale.setVisibility(View.GONE);
                        }
                    } else {
                        if (obj.optInt("code") == 259) {
                            try {
                                if (utilities.showMsg(obj.optString("msg"), appSession)) {
                                    Intent intent = new Intent(context, MainActivity.class);
                                    intent.putExtra("login", "user");
                                    getActivity().finish();
                                    startActivity(intent);
                                } else {
                                    // Same confirm-before-logout step as the frequent handler;
                                    // only onYes clears the stored user.
                                    utilities.dialogConfirm(context, "", obj.optString("msg"),
                                            context.getResources().getString(R.string.ok), "",
                                            new OnDialogConfirmListener() {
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
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            // Non-259 failures and blank bodies hide the on-sale card silently.
                            cbOnsale.setVisibility(View.GONE);
                        }
                    }
                } else {
                    cbOnsale.setVisibility(View.GONE);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };


    /**
     * Featured reply: fills productListFeature, attaches a FeatureListAdepter with the featured
     * callbacks and toggles cbfeatured; the failure handling matches the frequent rail.
     */
    OnTaskCompleted onTaskCompletedFeature = new OnTaskCompleted() {
        @Override
        public void onTaskCompleted(String response) {
            try {
                if (!UtilMethod.isStringNullOrBlank(response)) {
                    JSONObject obj = new JSONObject(response);
                    if (obj.optBoolean("success")) {
                        if (obj.has("result")) {
                            Gson gsonObj = new Gson();
                            productListFeature = gsonObj.fromJson(obj.optJSONArray("result").toString(), new TypeToken<ArrayList<ProductListDTO>>() {
                            }.getType());
                            cbfeatured.setVisibility(View.VISIBLE);
                            featureListAdepter = new FeatureListAdepter(context, productListFeature, onItemClickCallbackfeature, onItemClickCallbackfeatureHeart, onItemClickCallbackFeatureNet, onItemClickCallbackFeatureUp, onItemClickCallbackFeatureAddToCart, onItemClickCallbackFeaturePlus, onItemClickCallbackFeatureMinus);
                            rv_feature.setAdapter(featureListAdepter);
                            card_edit.setVisibility(View.VISIBLE);
                        } else {
                            cbfeatured.setVisibility(View.GONE);
                        }
                    } else {
                        if (obj.optInt("code") == 259) {
                            try {
                                if (utilities.showMsg(obj.optString("msg"), appSession)) {
                                    Intent intent = new Intent(context, MainActivity.class);
                                    intent.putExtra("login", "user");
                                    getActivity().finish();
                                    startActivity(intent);
                                } else {
                                    // Code 259 either restarts at once or asks first, depending on
                                    // showMsg; dismissing with onNo keeps the session.
                                    utilities.dialogConfirm(context, "", obj.optString("msg"),
                                            context.getResources().getString(R.string.ok), "",
                                            new OnDialogConfirmListener() {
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
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            cbfeatured.setVisibility(View.GONE);
                        }
                    }
                } else {
                    cbfeatured.setVisibility(View.GONE);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Top-rated reply: fills productListonToprated and toggles cbtopRated. Its TopratedListAdepter
     * receives onItemClickCallbackTopup before onItemClickCallbackTopNet, whereas the other rails
     * pass the Net callback before the Up one.
     */
    OnTaskCompleted onTaskCompletedRated = new OnTaskCompleted() {
        @Override
        public void onTaskCompleted(String response) {
            try {
                if (!UtilMethod.isStringNullOrBlank(response)) {
                    JSONObject obj = new JSONObject(response);
                    if (obj.optBoolean("success")) {
                        if (obj.has("result")) {
                            Gson gsonObj = new Gson();
                            productListonToprated = gsonObj.fromJson(obj.optJSONArray("result").toString(), new TypeToken<ArrayList<ProductListDTO>>() {
                            }.getType());
                            cbtopRated.setVisibility(View.VISIBLE);
                            topratedListAdepter = new TopratedListAdepter(context, productListonToprated, onItemClickCallbacktopRated, onItemClickCallbacktopRatedHeart, onItemClickCallbackTopup, onItemClickCallbackTopNet, onItemClickCallbackTopRatedAddToCart, onItemClickCallbackTopRatedPlus, onItemClickCallbackTopRatedMinus);
                            rv_top_rated.setAdapter(topratedListAdepter);
                            card_edit.setVisibility(View.VISIBLE);
                        } else {
                            cbtopRated.setVisibility(View.GONE);
                        }
                    } else {
                        if (obj.optInt("code") == 259) {
                            try {
                                if (utilities.showMsg(obj.optString("msg"), appSession)) {
                                    Intent intent = new Intent(context, MainActivity.class);
                                    intent.putExtra("login", "user");
                                    getActivity().finish();
                                    startActivity(intent);
                                } else {
                                    utilities.dialogConfirm(context, "", obj.optString("msg"),
                                            context.getResources().getString(R.string.ok), "",
                                            new OnDialogConfirmListener() {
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
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            // Non-259 failures hide the top-rated card without a message.
                            cbtopRated.setVisibility(View.GONE);
                        }
                    }
                } else {
                    cbtopRated.setVisibility(View.GONE);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };


    /**
     * All-category reply: fills productListAllCategory, attaches an AllcategoryListAdepter with
     * the all-category callbacks and toggles cballcategory; error handling matches the other
     * rails.
     */
    OnTaskCompleted onTaskCompletedAllCategory = new OnTaskCompleted() {
        @Override
        public void onTaskCompleted(String response) {
            try {
                if (!UtilMethod.isStringNullOrBlank(response)) {
                    JSONObject obj = new JSONObject(response);
                    if (obj.optBoolean("success")) {
                        if (obj.has("result")) {
                            Gson gsonObj = new Gson();
                            productListAllCategory = gsonObj.fromJson(obj.optJSONArray("result").toString(), new TypeToken<ArrayList<ProductListDTO>>() {
                            }.getType());
                            cballcategory.setVisibility(View.VISIBLE);
                            allcategoryListAdepter = new AllcategoryListAdepter(context, productListAllCategory, onItemClickCallbackAllCategory, onItemClickCallbackAllCategoryHeart, onItemClickCallbackAllCatNet, onItemClickCallbackAllCatUp, onItemClickCallbackCategoryAddToCart, onItemClickCallbackCategoryPlus, onItemClickCallbackCategoryMinus);
                            rv_all_category.setAdapter(allcategoryListAdepter);
                            card_edit.setVisibility(View.VISIBLE);
                        } else {
                            cballcategory.setVisibility(View.GONE);
                        }
                    } else {
                        if (obj.optInt("code") == 259) {
                            try {
                                if (utilities.showMsg(obj.optString("msg"), appSession)) {
                                    Intent intent = new Intent(context, MainActivity.class);
                                    intent.putExtra("login", "user");
                                    getActivity().finish();
                                    startActivity(intent);
                                } else {
                                    utilities.dialogConfirm(context, "", obj.optString("msg"),
                                            context.getResources().getString(R.string.ok), "",
                                            new OnDialogConfirmListener() {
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
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            // Any failure except 259, and any blank body, hides the all-category
                            // card.
                            cballcategory.setVisibility(View.GONE);
                        }
                    }
                } else {
                    cballcategory.setVisibility(View.GONE);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Applies a successful favourite change to the row recorded when the favourite request was
     * sent, through favCategoryType and favProductPosition. The
     * local status is flipped: a non-empty status becomes "", and a null or empty one becomes "1".
     * Then that rail's adapter is redrawn. The reply body is not read for the new state.
     */
    OnTaskCompleted onTaskCompletedfav = new OnTaskCompleted() {
        @Override
        public void onTaskCompleted(String response) {
            try {
                if (!UtilMethod.isStringNullOrBlank(response)) {
                    JSONObject obj = new JSONObject(response);
                    if (obj.optBoolean("success")) {
                        // Reads the saved copies instead of the fields, which later taps may have
                        // overwritten; these locals shadow the fields of the same names for the
                        // rest of the block.
                        String categoryType = favCategoryType;
                        int productposition = favProductPosition;
                        // A favCategoryType matching none of the five rail strings changes nothing
                        // and redraws nothing.
                        if (categoryType.equals("FREQUENTLY")) {
                            if (productList.get(productposition).getFavoriteStatus() != null && !productList.get(productposition).getFavoriteStatus().equals("")) {
                                productList.get(productposition).setFavoriteStatus("");
                            } else {
                                productList.get(productposition).setFavoriteStatus("1");
                            }
                            // The whole adapter is redrawn rather than one item, so every visible
                            // row rebinds.
                            productListAdapter.notifyDataSetChanged();
                        } else if (categoryType.equals("ONSALE")) {
                            if (productListonSale.get(productposition).getFavoriteStatus() != null && !productListonSale.get(productposition).getFavoriteStatus().equals("")) {
                                productListonSale.get(productposition).setFavoriteStatus("");
                            } else {
                                productListonSale.get(productposition).setFavoriteStatus("1");
                            }
                            productListAdapteronsale.notifyDataSetChanged();
                        } else if (categoryType.equals("FEATURED")) {
                            if (productListFeature.get(productposition).getFavoriteStatus() != null && !productListFeature.get(productposition).getFavoriteStatus().equals("")) {
                                productListFeature.get(productposition).setFavoriteStatus("");
                            } else {
                                productListFeature.get(productposition).setFavoriteStatus("1");
                            }
                            featureListAdepter.notifyDataSetChanged();
                        } else if (categoryType.equals("TOP_RATED")) {
                            if (productListonToprated.get(productposition).getFavoriteStatus() != null && !productListonToprated.get(productposition).getFavoriteStatus().equals("")) {
                                productListonToprated.get(productposition).setFavoriteStatus("");
                            } else {
                                productListonToprated.get(productposition).setFavoriteStatus("1");
                            }
                            topratedListAdepter.notifyDataSetChanged();
                        } else if (categoryType.equals("ALL_CATEGORY_PRODUCTS")) {
                            if (productListAllCategory.get(productposition).getFavoriteStatus() != null && !productListAllCategory.get(productposition).getFavoriteStatus().equals("")) {
                                productListAllCategory.get(productposition).setFavoriteStatus("");
                            } else {
                                productListAllCategory.get(productposition).setFavoriteStatus("1");
                            }
                            allcategoryListAdepter.notifyDataSetChanged();
                        }
                    } else {
                        // Failure handling matches the rail replies: 259 restarts, directly or
                        // after a confirm, according to showMsg.
                        if (obj.optInt("code") == 259) {
                            try {
                                if (utilities.showMsg(obj.optString("msg"), appSession)) {
                                    Intent intent = new Intent(context, MainActivity.class);
                                    intent.putExtra("login", "user");
                                    getActivity().finish();
                                    startActivity(intent);
                                } else {
                                    utilities.dialogConfirm(context, "", obj.optString("msg"),
                                            context.getResources().getString(R.string.ok), "",
                                            new OnDialogConfirmListener() {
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
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            // Other failure codes show the server's msg; the row's favourite state
                            // is left as it was.
                            utilities.dialogOK(getActivity(), "", obj.optString("msg"),
                                    getString(R.string.ok), false);
                        }
                    }
                } else {
                    // A blank body shows server_error and leaves the row unchanged.
                    utilities.dialogOK(context, "", context.getResources()
                                    .getString(R.string.server_error),
                            context.getString(R.string.ok), false);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Opens ProductList1 for the tapped category. It does nothing when categoryList is null or
     * empty, and any exception, including a position outside the list, is caught and printed.
     */
    private OnItemClickListener.OnItemClickCallback onItemClickCallbackCategory = new OnItemClickListener.OnItemClickCallback() {

        @Override
        public void onItemClicked(View view, int position) {
            try {
                if (categoryList != null && categoryList.size() > 0) {
                    // A null id keeps the category_id stored from an earlier tap in the field.
                    if (categoryList.get(position).getId() != null) {
                        category_id = categoryList.get(position).getId() + "";
                    }
                    // Navigates without calling setbackrespons; the flag already reads "1" if the
                    // category reply set it, so back restores whatever that snapshot held.
                    Fragment productList = new ProductList1();
                    Bundle args = new Bundle();
                    args.putString("category_id", category_id);
                    productList.setArguments(args);
                    showFragment(productList, "ProductList");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };


    /**
     * Favourite toggle for the frequent rail. Only a logged-in user with a token gets a request;
     * guests' taps do nothing. The row and rail are recorded before calling
     * callTaskForProductfavunfav, which copies them for the reply.
     */
    private OnItemClickListener.OnItemClickCallback onItemClickCallbackheart = new OnItemClickListener.OnItemClickCallback() {
        @Override
        public void onItemClicked(View view, int position) {
            try {
                if (appSession.isLogin() && appSession.getUser() != null && appSession.getUser().getToken() != null) {
                    productposition = position;
                    categoryType = "FREQUENTLY";
                    // Example: status "1" sends type "0"; a null or empty status sends "1".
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
     * Records the frequent row so onOptionListItemClick can find it, then opens the option dialog
     * over that row's ProductType list; no login is needed.
     */
    private OnItemClickListener.OnItemClickCallback onItemClickCallbackFrequentlyUp = new OnItemClickListener.OnItemClickCallback() {
        @Override
        public void onItemClicked(View view, int position) {
            try {
                productposition = position;
                categoryType = "FREQUENTLY";
                showDialogOptionList(productList.get(position).getProductType(), position);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Same as the frequent Up handler for the top-rated rail: records the row with "TOP_RATED" and
     * opens the option dialog.
     */
    private OnItemClickListener.OnItemClickCallback onItemClickCallbackTopup = new OnItemClickListener.OnItemClickCallback() {
        @Override
        public void onItemClicked(View view, int position) {
            try {
                productposition = position;
                categoryType = "TOP_RATED";
                showDialogOptionList(productListonToprated.get(position).getProductType(), position);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Only records the row and "TOP_RATED" for a logged-in user with a token; it sends no request
     * and shows nothing, and for guests it does nothing at all.
     */
    private OnItemClickListener.OnItemClickCallback onItemClickCallbackTopNet = new OnItemClickListener.OnItemClickCallback() {
        @Override
        public void onItemClicked(View view, int position) {
            try {
                if (appSession.isLogin() && appSession.getUser() != null && appSession.getUser().getToken() != null) {
                    productposition = position;
                    categoryType = "TOP_RATED";
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Opens ProductDetails for a frequent-rail row, passing the ids of the product, its selected
     * price option and its category, plus its name.
     */
    private OnItemClickListener.OnItemClickCallback onItemClickCallback = new OnItemClickListener.OnItemClickCallback() {

        @Override
        public void onItemClicked(View view, int position) {
            try {
                // j is the index of the last ProductType whose netWtPos is 1, falling back to 0.
                // Example: netWtPos values [0, 1, 0] give j = 1, and [0, 0, 0] keep 0. A null type
                // list throws inside the inner try, then get(j) below throws into the outer catch,
                // so nothing opens.
                int j = 0;
                try {
                    for (int i = 0; i < productList.get(position).getProductType().size(); i++) {
                        if (productList.get(position).getProductType().get(i).getNetWtPos() == 1) {
                            j = i;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                Bundle args = new Bundle();
                // All values go as strings; product_price_id comes from option j, so the details
                // screen opens on the option marked with netWtPos 1.
                args.putString("product_id", productList.get(position).getProductId() + "");
                args.putString("product_price_id", productList.get(position).getProductType().get(j).getProductPriceId() + "");
                args.putString("category_id", productList.get(position).getCategoryId() + "");
                args.putString("product_name", productList.get(position).getProductName() + "");
                ProductDetails productDetails = new ProductDetails();
                productDetails.setArguments(args);
                // The rails are cached before the replace, so pressing back restores them instead
                // of reloading.
                setbackrespons();
                showFragment(productDetails, "productDetails");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Same favourite toggle as the frequent heart, against productListonSale with rail "ONSALE";
     * guests' taps do nothing.
     */
    private OnItemClickListener.OnItemClickCallback onItemClickCallbackonsaleHeart = new OnItemClickListener.OnItemClickCallback() {
        @Override
        public void onItemClicked(View view, int position) {
            try {
                if (appSession.isLogin() && appSession.getUser() != null && appSession.getUser().getToken() != null) {
                    productposition = position;
                    categoryType = "ONSALE";
                    if (productListonSale.get(position).getFavoriteStatus() != null && !productListonSale.get(position).getFavoriteStatus().equals("")) {
                        callTaskForProductfavunfav("0", productListonSale.get(position).getProductId() + "");
                    } else {
                        callTaskForProductfavunfav("1", productListonSale.get(position).getProductId() + "");
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };


    /**
     * Details handler for the on-sale rail: picks the option with netWtPos 1 (else index 0),
     * caches the rails, then opens ProductDetails.
     */
    private OnItemClickListener.OnItemClickCallback onItemClickCallbackonsale = new OnItemClickListener.OnItemClickCallback() {

        @Override
        public void onItemClicked(View view, int position) {
            try {
                int j = 0;
                try {
                    for (int i = 0; i < productListonSale.get(position).getProductType().size(); i++) {
                        if (productListonSale.get(position).getProductType().get(i).getNetWtPos() == 1) {
                            j = i;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                Bundle args = new Bundle();
                args.putString("product_id", productListonSale.get(position).getProductId() + "");
                args.putString("product_price_id", productListonSale.get(position).getProductType().get(j).getProductPriceId() + "");
                args.putString("category_id", productListonSale.get(position).getCategoryId() + "");
                args.putString("product_name", productListonSale.get(position).getProductName() + "");
                ProductDetails productDetails = new ProductDetails();
                productDetails.setArguments(args);
                setbackrespons();
                showFragment(productDetails, "productDetails");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Favourite toggle for the featured rail; the request carries "0" for a favourited row and "1"
     * otherwise, and the reply flips productListFeature at the recorded position.
     */
    private OnItemClickListener.OnItemClickCallback onItemClickCallbackfeatureHeart = new OnItemClickListener.OnItemClickCallback() {
        @Override
        public void onItemClicked(View view, int position) {
            try {
                if (appSession.isLogin() && appSession.getUser() != null && appSession.getUser().getToken() != null) {
                    productposition = position;
                    categoryType = "FEATURED";
                    if (productListFeature.get(position).getFavoriteStatus() != null && !productListFeature.get(position).getFavoriteStatus().equals("")) {
                        callTaskForProductfavunfav("0", productListFeature.get(position).getProductId() + "");

                    } else {
                        callTaskForProductfavunfav("1", productListFeature.get(position).getProductId() + "");
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Details handler for the featured rail, built the same way as the frequent one from
     * productListFeature.
     */
    private OnItemClickListener.OnItemClickCallback onItemClickCallbackfeature = new OnItemClickListener.OnItemClickCallback() {

        @Override
        public void onItemClicked(View view, int position) {
            try {
                int j = 0;
                try {
                    for (int i = 0; i < productListFeature.get(position).getProductType().size(); i++) {
                        if (productListFeature.get(position).getProductType().get(i).getNetWtPos() == 1) {
                            j = i;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                Bundle args = new Bundle();
                args.putString("product_id", productListFeature.get(position).getProductId() + "");
                args.putString("product_price_id", productListFeature.get(position).getProductType().get(j).getProductPriceId() + "");
                args.putString("category_id", productListFeature.get(position).getCategoryId() + "");
                args.putString("product_name", productListFeature.get(position).getProductName() + "");
                ProductDetails productDetails = new ProductDetails();
                productDetails.setArguments(args);
                setbackrespons();
                showFragment(productDetails, "productDetails");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Favourite toggle for the top-rated rail; requires a logged-in user with a token.
     */
    private OnItemClickListener.OnItemClickCallback onItemClickCallbacktopRatedHeart = new OnItemClickListener.OnItemClickCallback() {
        @Override
        public void onItemClicked(View view, int position) {
            try {
                if (appSession.isLogin() && appSession.getUser() != null && appSession.getUser().getToken() != null) {
                    productposition = position;
                    categoryType = "TOP_RATED";
                    if (productListonToprated.get(position).getFavoriteStatus() != null && !productListonToprated.get(position).getFavoriteStatus().equals("")) {
                        callTaskForProductfavunfav("0", productListonToprated.get(position).getProductId() + "");
                    } else {
                        callTaskForProductfavunfav("1", productListonToprated.get(position).getProductId() + "");
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Details handler for the top-rated rail; a row with no ProductType entries ends in the outer
     * catch and opens nothing.
     */
    private OnItemClickListener.OnItemClickCallback onItemClickCallbacktopRated = new OnItemClickListener.OnItemClickCallback() {

        @Override
        public void onItemClicked(View view, int position) {
            try {
                int j = 0;
                try {
                    for (int i = 0; i < productListonToprated.get(position).getProductType().size(); i++) {
                        if (productListonToprated.get(position).getProductType().get(i).getNetWtPos() == 1) {
                            j = i;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                Bundle args = new Bundle();
                args.putString("product_id", productListonToprated.get(position).getProductId() + "");
                args.putString("product_price_id", productListonToprated.get(position).getProductType().get(j).getProductPriceId() + "");
                args.putString("category_id", productListonToprated.get(position).getCategoryId() + "");
                args.putString("product_name", productListonToprated.get(position).getProductName() + "");
                ProductDetails productDetails = new ProductDetails();
                productDetails.setArguments(args);
                setbackrespons();
                showFragment(productDetails, "productDetails");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Favourite toggle for the all-category rail, recorded as "ALL_CATEGORY_PRODUCTS" so
     * onTaskCompletedfav flips productListAllCategory.
     */
    private OnItemClickListener.OnItemClickCallback onItemClickCallbackAllCategoryHeart = new OnItemClickListener.OnItemClickCallback() {
        @Override
        public void onItemClicked(View view, int position) {
            try {
                if (appSession.isLogin() && appSession.getUser() != null && appSession.getUser().getToken() != null) {
                    productposition = position;
                    categoryType = "ALL_CATEGORY_PRODUCTS";
                    if (productListAllCategory.get(position).getFavoriteStatus() != null && !productListAllCategory.get(position).getFavoriteStatus().equals("")) {
                        callTaskForProductfavunfav("0", productListAllCategory.get(position).getProductId() + "");
                    } else {
                        callTaskForProductfavunfav("1", productListAllCategory.get(position).getProductId() + "");
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Details handler for the all-category rail, passing the selected option's price id to
     * ProductDetails.
     */
    private OnItemClickListener.OnItemClickCallback onItemClickCallbackAllCategory = new OnItemClickListener.OnItemClickCallback() {

        @Override
        public void onItemClicked(View view, int position) {
            try {
                int j = 0;
                try {
                    for (int i = 0; i < productListAllCategory.get(position).getProductType().size(); i++) {
                        if (productListAllCategory.get(position).getProductType().get(i).getNetWtPos() == 1) {
                            j = i;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                Bundle args = new Bundle();
                args.putString("product_id", productListAllCategory.get(position).getProductId() + "");
                args.putString("product_price_id", productListAllCategory.get(position).getProductType().get(j).getProductPriceId() + "");
                args.putString("category_id", productListAllCategory.get(position).getCategoryId() + "");
                args.putString("product_name", productListAllCategory.get(position).getProductName() + "");
                ProductDetails productDetails = new ProductDetails();
                productDetails.setArguments(args);
                setbackrespons();
                showFragment(productDetails, "productDetails");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };


    /**
     * Net callback for the frequent rail: records the row and "FREQUENTLY" for a logged-in user
     * with a token, without sending anything.
     */
    private OnItemClickListener.OnItemClickCallback onItemClickCallbackFrequentlyNet = new OnItemClickListener.OnItemClickCallback() {
        @Override
        public void onItemClicked(View view, int position) {
            try {
                if (appSession.isLogin() && appSession.getUser() != null && appSession.getUser().getToken() != null) {
                    productposition = position;
                    categoryType = "FREQUENTLY";
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };


    /**
     * Net callback for the featured rail; like the other Net handlers it only updates
     * productposition and categoryType.
     */
    private OnItemClickListener.OnItemClickCallback onItemClickCallbackFeatureNet = new OnItemClickListener.OnItemClickCallback() {
        @Override
        public void onItemClicked(View view, int position) {
            try {
                if (appSession.isLogin() && appSession.getUser() != null && appSession.getUser().getToken() != null) {
                    productposition = position;
                    categoryType = "FEATURED";
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Up callback for the featured rail: records the row and opens the option dialog over its
     * ProductType list.
     */
    private OnItemClickListener.OnItemClickCallback onItemClickCallbackFeatureUp = new OnItemClickListener.OnItemClickCallback() {
        @Override
        public void onItemClicked(View view, int position) {
            try {
                productposition = position;
                categoryType = "FEATURED";
                showDialogOptionList(productListFeature.get(position).getProductType(), position);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Net callback for the on-sale rail; it only records the row, and only for a logged-in user
     * with a token.
     */
    private OnItemClickListener.OnItemClickCallback onItemClickCallbackOnSaleNet = new OnItemClickListener.OnItemClickCallback() {
        @Override
        public void onItemClicked(View view, int position) {
            try {
                if (appSession.isLogin() && appSession.getUser() != null && appSession.getUser().getToken() != null) {
                    productposition = position;
                    categoryType = "ONSALE";
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Up callback for the on-sale rail; the option dialog then edits productListonSale at this
     * position.
     */
    private OnItemClickListener.OnItemClickCallback onItemClickCallbackOnsaleUp = new OnItemClickListener.OnItemClickCallback() {
        @Override
        public void onItemClicked(View view, int position) {
            try {
                productposition = position;
                categoryType = "ONSALE";
                showDialogOptionList(productListonSale.get(position).getProductType(), position);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };


    /**
     * Net callback for the all-category rail; it records position and rail and nothing more.
     */
    private OnItemClickListener.OnItemClickCallback onItemClickCallbackAllCatNet = new OnItemClickListener.OnItemClickCallback() {
        @Override
        public void onItemClicked(View view, int position) {
            try {
                if (appSession.isLogin() && appSession.getUser() != null && appSession.getUser().getToken() != null) {
                    productposition = position;
                    categoryType = "ALL_CATEGORY_PRODUCTS";
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Up callback for the all-category rail: records the row and opens the option dialog for it.
     */
    private OnItemClickListener.OnItemClickCallback onItemClickCallbackAllCatUp = new OnItemClickListener.OnItemClickCallback() {
        @Override
        public void onItemClicked(View view, int position) {
            try {
                productposition = position;
                categoryType = "ALL_CATEGORY_PRODUCTS";
                showDialogOptionList(productListAllCategory.get(position).getProductType(), position);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /*Option list*/
    List<ProductListDTO.ProductType> dialogOptionList = new ArrayList<>();
    /**
     * netWtDialog, like dialogOptionList above it, holds the currently open option dialog;
     * showDialogOptionList replaces both on each call, and onOptionListItemClick dismisses the
     * dialog after applying a choice.
     */
    Dialog netWtDialog;
    /**
     * Applies a choice from the option dialog: in the row found through categoryType and
     * productposition, the tapped option gets netWtPos 1 and every other option 0, then that
     * rail's adapter is redrawn. The loop is bounded by dialogOptionList, the same list object
     * showDialogOptionList received from that row. Example: three options, tap the third, result
     * [0, 0, 1].
     */
    private OnItemClickListener.OnItemClickCallback onOptionListItemClick = new OnItemClickListener.OnItemClickCallback() {
        @Override
        public void onItemClicked(View view, int position) {

            Log.v(" categoryType ", " categoryType = " + categoryType + " " + dialogOptionList.get(position).getQuantity());

            // Rails are matched by their type string; a categoryType matching none of them leaves
            // the options untouched, but the dialog is still dismissed.
            if (categoryType.equals("FREQUENTLY")) {
                for (int i = 0; i < dialogOptionList.size(); i++) {
                    // Logs the tapped option's quantity once per loop pass.
                    Log.v(" categoryType ", " FREQUENTLY " + productList.get(productposition).getProductType().get(position).getQuantity());
                    if (i == position) {
                        productList.get(productposition).getProductType().get(position).setNetWtPos(1);
                    } else {
                        productList.get(productposition).getProductType().get(i).setNetWtPos(0);
                    }
                }
                productListAdapter.notifyDataSetChanged();
            } else if (categoryType.equals("ALL_CATEGORY_PRODUCTS")) {
                for (int i = 0; i < dialogOptionList.size(); i++) {
                    if (i == position) {
                        productListAllCategory.get(productposition).getProductType().get(position).setNetWtPos(1);
                    } else {
                        productListAllCategory.get(productposition).getProductType().get(i).setNetWtPos(0);
                    }
                }
                allcategoryListAdepter.notifyDataSetChanged();
            } else if (categoryType.equals("FEATURED")) {
                for (int i = 0; i < dialogOptionList.size(); i++) {
                    if (i == position) {
                        productListFeature.get(productposition).getProductType().get(position).setNetWtPos(1);
                    } else {
                        productListFeature.get(productposition).getProductType().get(i).setNetWtPos(0);
                    }
                }
                featureListAdepter.notifyDataSetChanged();
            } else if (categoryType.equals("ONSALE")) {
                for (int i = 0; i < dialogOptionList.size(); i++) {
                    if (i == position) {
                        productListonSale.get(productposition).getProductType().get(position).setNetWtPos(1);
                    } else {
                        productListonSale.get(productposition).getProductType().get(i).setNetWtPos(0);
                    }
                }
                productListAdapteronsale.notifyDataSetChanged();
            } else if (categoryType.equals("TOP_RATED")) {
                for (int i = 0; i < dialogOptionList.size(); i++) {
                    if (i == position) {
                        productListonToprated.get(productposition).getProductType().get(position).setNetWtPos(1);
                    } else {
                        productListonToprated.get(productposition).getProductType().get(i).setNetWtPos(0);
                    }
                }
                topratedListAdepter.notifyDataSetChanged();
            }
            // Dismissed after every choice, whichever rail matched.
            netWtDialog.dismiss();
        }
    };

    /**
     * Builds a fresh titleless Dialog on each call from dialog_option_list: full width, content
     * height, transparent background, closable by an outside touch or the cancel icon. Options are
     * listed vertically through DialogOptionListAdapter, whose clicks go to onOptionListItemClick;
     * the list is stored first so that callback can bound its loop.
     */
    private void showDialogOptionList(List<ProductListDTO.ProductType> optionList, int wishlistPositions) {

        dialogOptionList = optionList;

        netWtDialog = new Dialog(context);
        Window window = netWtDialog.getWindow();
        netWtDialog.setCanceledOnTouchOutside(true);
        // requestWindowFeature has to come before setContentView, because Android rejects feature
        // requests once content has been added.
        netWtDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        netWtDialog.setContentView(R.layout.dialog_option_list);

        // The window becomes an application panel stretched to full width with wrapped height;
        // ColorDrawable(0) is a fully transparent colour, so only the layout's own background
        // shows.
        window.setType(WindowManager.LayoutParams.TYPE_APPLICATION_PANEL);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawable(new ColorDrawable(0));

        TextView tvSelect = netWtDialog.findViewById(R.id.tv_title);
        // The title is fixed English text rather than a string resource.
        tvSelect.setText("Please Select");
        RecyclerView rvOptiionList = netWtDialog.findViewById(R.id.rv_optionlist_list);
        rvOptiionList.setHasFixedSize(true);
        rvOptiionList.setLayoutManager(new LinearLayoutManager(context));
        rvOptiionList.setAdapter(new DialogOptionListAdapter(getActivity(), optionList, onOptionListItemClick));

        ImageView ivCancel = netWtDialog.findViewById(R.id.iv_cancel);

        // The cancel listener is attached right after show; both run on the main thread before any
        // tap can be handled.
        netWtDialog.show();
        ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                netWtDialog.dismiss();
            }
        });

    }

    /**
     * Registers this device for the logged-in user with four fields: device_id, app_version,
     * device_type set to "android", and notification_id from the stored FCM token. Replies only
     * reach the log through onTaskComplet.
     */
    private void callTaskForUpdateDeviceInfo() {
        if (!utilities.isNetworkAvailable()) {
            Context context = this.context;
            utilities.dialogOK(context, "", context.getResources()
                    .getString(R.string.network_error), context.getString(R.string.ok), false);
        } else {
            if (appSession.getUrls() != null && appSession.getUrls().getBaseUrl() != null &&
                    !appSession.getUrls().getBaseUrl().equals("")) {
                ArrayList<HashMap<String, String>> arrValues = new ArrayList<>();
                HashMap<String, String> valuesMap = new HashMap<>();
                // device_id comes from utilities.getIMEIorDeviceId; when that is null or empty the
                // current clock in milliseconds is sent instead, so the fallback value differs on
                // every call.
                String imeiString = utilities.getIMEIorDeviceId();
                if (imeiString != null && !imeiString.equals("")) {
                    valuesMap = new HashMap<>();
                    valuesMap.put("name", "device_id");
                    valuesMap.put("value", imeiString);
                    arrValues.add(valuesMap);
                } else {
                    valuesMap = new HashMap<>();
                    valuesMap.put("name", "device_id");
                    valuesMap.put("value", "" + System.currentTimeMillis());
                    arrValues.add(valuesMap);
                }

                valuesMap = new HashMap<>();
                valuesMap.put("name", "app_version");
                valuesMap.put("value", utilities.getAppVersion());
                arrValues.add(valuesMap);

                valuesMap = new HashMap<>();
                valuesMap.put("name", "device_type");
                valuesMap.put("value", "android");
                arrValues.add(valuesMap);

                valuesMap = new HashMap<>();
                valuesMap.put("name", "notification_id");
                valuesMap.put("value", appSession.getFCMToken());
                arrValues.add(valuesMap);

                ArrayList<HashMap<String, String>> arrPhotos = new ArrayList<>();
                // Sent with the user token; onViewCreated calls this only when
                // appSession.isLogin() is true.
                new DBVolleyApiTask(getActivity(), appSession.getUrls().getBaseUrl() + "update-device-info",
                        onTaskComplet, arrValues, arrPhotos, appSession.getUser().getToken(), 1, false);

            } else {
                new Splash().callTaskForBaseUrl();
            }
        }
    }

    /**
     * Logs the raw reply; nothing on screen changes, whatever the server answers.
     */
    OnTaskCompleted onTaskComplet = new OnTaskCompleted() {
        @Override
        public void onTaskCompleted(String response) {
            try {
                Log.v("response", "response>>" + response);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Reply to a cart deletion: success redraws the rails through setAdapt, code 259 restarts
     * MainActivity with or without clearing the session according to showMsg, other failures show
     * the server's msg and blank bodies show server_error.
     */
    OnTaskCompleted onTaskCompletedDelete = new OnTaskCompleted() {
        @Override
        public void onTaskCompleted(String response) {
            try {
                if (!UtilMethod.isStringNullOrBlank(response)) {
                    JSONObject obj = new JSONObject(response);
                    if (obj.optBoolean("success")) {
                        setAdapt();
                    } else {
                        if (obj.optInt("code") == 259) {
                            try {
                                if (utilities.showMsg(obj.optString("msg"), appSession)) {
                                    Intent intent = new Intent(context, MainActivity.class);
                                    intent.putExtra("login", "user");
                                    getActivity().finish();
                                    startActivity(intent);
                                } else {
                                    appSession.setLogin(false);
                                    appSession.setUser(null);
                                    Intent intent = new Intent(context, MainActivity.class);
                                    intent.putExtra("login", "user");
                                    intent.putExtra("msg", obj.optString("msg"));
                                    getActivity().finish();
                                    startActivity(intent);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            utilities.dialogOK(getActivity(), "", obj.optString("msg"),
                                    getString(R.string.ok), false);
                        }
                    }
                } else {
                    utilities.dialogOK(context, "", context.getResources()
                                    .getString(R.string.server_error),
                            context.getString(R.string.ok), false);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };


    /*
     * This method hit server and get data for delete cart item
     */
    private void callTaskForDeleteCartItem(int cartid) {
        if (!utilities.isNetworkAvailable()) {
            Context context = this.context;
            utilities.dialogOK(context, "", context.getResources()
                    .getString(R.string.network_error), context.getString(R.string.ok), false);
        } else {
            if (appSession.getUrls() != null && appSession.getUrls().getBaseUrl() != null &&
                    !appSession.getUrls().getBaseUrl().equals("")) {
                ArrayList<HashMap<String, String>> arrValues = new ArrayList<>();
                HashMap<String, String> valuesMap = new HashMap<>();
                // The only field is cart_id, the id of the session cart entry that the minus
                // handler has just removed.
                valuesMap.put("name", "cart_id");
                valuesMap.put("value", cartid + "");
                arrValues.add(valuesMap);

                ArrayList<HashMap<String, String>> arrPhotos = new ArrayList<>();
                // Sent with the user token; the minus handlers call this only when the session is
                // logged in and holds a user.
                new DBVolleyApiTask(getActivity(), appSession.getUrls().getBaseUrl() + "customer/delete-cart-product",
                        onTaskCompletedDelete, arrValues, arrPhotos, appSession.getUser().getToken(), 1, true);
            } else {
                new Splash().callTaskForBaseUrl();
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, final MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // menu_notification must be in the menu inflated by the host; findItem returns null
        // otherwise and setVisible throws outside the try block.
        this.mFilterAction = menu.findItem(R.id.menu_notification);
        mFilterAction.setVisible(true);

        try {
            item1 = menu.findItem(R.id.menu_notification);
            // The custom_menu action view replaces the plain icon, and hotlist_hot inside it
            // becomes textView2, the badge the cart handlers update.
            MenuItemCompat.setActionView(item1, R.layout.custom_menu);
            RelativeLayout notifCount = (RelativeLayout) MenuItemCompat.getActionView(item1);
            textView2 = (TextView) notifCount.findViewById(R.id.hotlist_hot);

            // The server count wins when logged in and non-zero. Example: cart_count 3 shows "3"
            // even if the local list holds one entry; a null or zero count falls through to the
            // local list size, and an empty local list hides the badge.
            if (appSession.isLogin() && (appSession.getUser() != null && appSession.getUser().getCart_count() != null) && !appSession.getUser().getCart_count().equals("") && appSession.getUser().getCart_count() != 0) {
                textView2.setVisibility(View.VISIBLE);
                textView2.setText("" + appSession.getUser().getCart_count());
            } else {
                if (appSession.getCartList() != null && appSession.getCartList().size() > 0) {
                    textView2.setVisibility(View.VISIBLE);
                    textView2.setText("" + appSession.getCartList().size());
                } else {
                    textView2.setVisibility(View.GONE);
                }
            }


            // Tapping the badge area caches the rails with setbackrespons before opening CartList,
            // so back from the cart restores them.
            notifCount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setbackrespons();
                    CartList orderTrackingList = new CartList();
                    showFragment(orderTrackingList, "CartList");

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            textView2.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

        }
        return super.onOptionsItemSelected(item);
    }

    private void addFragment(Fragment fragment, String tag) {
        try {
            getActivity().getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, fragment, tag)
                    .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                    .commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Category strip data, declared here but filled by the category reply and setbackAdepter and
     * copied by setbackrespons; categoryListAdapter is rebuilt together with it.
     */
    private ArrayList<CategoryDTO> categoryList = new ArrayList<>();
    private CategoryListAdapter categoryListAdapter;


    class SearchBoxFilter implements TextWatcher {


        public void afterTextChanged(Editable s) {
            strSearchKey = s.toString().trim();

            if (strSearchKey.length() > 0) {
                ivCross.setVisibility(View.GONE);
                ivSearch.setVisibility(View.VISIBLE);
            } else if (strSearchKey.length() == 0) {
                ivSearch.setVisibility(View.VISIBLE);
            }


            if (strSearchKey.length() == 0) {

                try {
                    mgr.hideSoftInputFromWindow(editTextSearch.getWindowToken(), 0);
                } catch (Exception e) {
                }
            }

        }

        public void beforeTextChanged(CharSequence s, int start,
                                      int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start,
                                  int before, int count) {
        }
    }


    /**
     * Reply to the cart reload requested after an add. With success and a "result", the server's
     * cart replaces the session cart (a null Gson result leaves it as it was) and the rails are
     * refreshed. Any other reply, and any exception, is ignored without a message or a log.
     */
    private OnTaskCompleted onTaskCompletedCart = new OnTaskCompleted() {
        @Override
        public void onTaskCompleted(String response) {
            try {
                if (!UtilMethod.isStringNullOrBlank(response)) {
                    JSONObject obj = new JSONObject(response);
                    if (obj.optBoolean("success") && obj.has("result")) {
                        Gson gsonObj = new Gson();
                        ArrayList<CartListDTO> resultArray = gsonObj.fromJson(obj.optJSONArray("result").toString(), new TypeToken<ArrayList<CartListDTO>>() {
                        }.getType());

                        if (resultArray != null) {
                            appSession.setCartList(resultArray);
                        }
                        setAdapt();
                    }
                }
            } catch (Exception e) {

            }
        }
    };

    /**
     * Sends cart_id and the new cart_quantity for a logged-in user; the plus and minus handlers
     * have already written that quantity into the session cart. Example: a plus on an entry
     * holding 2 sends cart_quantity 3.
     */
    private void callTaskForUpdateCartItem(int cartId, int quantity) {
        if (!utilities.isNetworkAvailable()) {
            Context context = this.context;
            utilities.dialogOK(context, "", context.getResources()
                    .getString(R.string.network_error), context.getString(R.string.ok), false);
        } else {
            if (appSession.getUrls() != null && appSession.getUrls().getBaseUrl() != null &&
                    !appSession.getUrls().getBaseUrl().equals("")) {
                ArrayList<HashMap<String, String>> arrValues = new ArrayList<>();
                HashMap<String, String> valuesMap = new HashMap<>();
                valuesMap.put("name", "cart_id");
                valuesMap.put("value", cartId + "");
                arrValues.add(valuesMap);

                valuesMap = new HashMap<>();
                valuesMap.put("name", "cart_quantity");
                valuesMap.put("value", quantity + "");
                arrValues.add(valuesMap);


                ArrayList<HashMap<String, String>> arrPhotos = new ArrayList<>();
                new DBVolleyApiTask(getActivity(), appSession.getUrls().getBaseUrl() + "customer/update-cart",
                        onTaskCompletedUpdateCart, arrValues, arrPhotos, appSession.getUser().getToken(), 1, true);
            } else {
                new Splash().callTaskForBaseUrl();
            }
        }
    }


    /**
     * Success only needs a redraw, because the session cart already holds the new quantity;
     * failures follow the same 259 and msg handling as the deletion reply.
     */
    OnTaskCompleted onTaskCompletedUpdateCart = new OnTaskCompleted() {
        @Override
        public void onTaskCompleted(String response) {
            try {
                if (!UtilMethod.isStringNullOrBlank(response)) {
                    JSONObject obj = new JSONObject(response);
                    if (obj.optBoolean("success")) {
                        setAdapt();
                    } else {
                        if (obj.optInt("code") == 259) {
                            try {
                                if (utilities.showMsg(obj.optString("msg"), appSession)) {
                                    Intent intent = new Intent(context, MainActivity.class);
                                    intent.putExtra("login", "user");
                                    getActivity().finish();
                                    startActivity(intent);
                                } else {
                                    appSession.setLogin(false);
                                    appSession.setUser(null);
                                    Intent intent = new Intent(context, MainActivity.class);
                                    intent.putExtra("login", "user");
                                    intent.putExtra("msg", obj.optString("msg"));
                                    getActivity().finish();
                                    startActivity(intent);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            utilities.dialogOK(getActivity(), "", obj.optString("msg"),
                                    getString(R.string.ok), false);
                        }
                    }
                } else {
                    utilities.dialogOK(context, "", context.getResources()
                                    .getString(R.string.server_error),
                            context.getString(R.string.ok), false);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };


    /**
     * Plus button on the frequent rail: raises the session cart quantity of the selected option by
     * one, within the bound taken from whenOutOfStock, and syncs the change with the server for a
     * logged-in user.
     */
    private OnItemClickListener.OnItemClickCallback onItemClickCallbackPlus = new OnItemClickListener.OnItemClickCallback() {
        @Override
        public void onItemClicked(View view, int position) {

            // Same selection rule as the details handler: last option with netWtPos 1, else index
            // 0; a failure in the loop is printed and index 0 is used.
            int j = 0;
            try {
                for (int i = 0; i < productList.get(position).getProductType().size(); i++) {
                    if (productList.get(position).getProductType().get(i).getNetWtPos() == 1) {
                        j = i;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            ProductListDTO.ProductType productType = productList.get(position).getProductType().get(j);

            if (productType != null) {
                String productPriceId = productType.getProductPriceId();
                String whenOutOfStock = productType.getWhenOutOfStock();
                String stock = productType.getStock();
                // out_of_stock is whenOutOfStock parsed as the upper bound for the cart quantity,
                // and stays 0 unless both whenOutOfStock and stock are non-blank. A non-numeric
                // value makes Integer.parseInt throw, and this part is outside any try.
                int out_of_stock = 0;
                if (!UtilMethod.isStringNullOrBlank(whenOutOfStock) && !UtilMethod.isStringNullOrBlank(stock)) {
                    out_of_stock = Integer.parseInt(whenOutOfStock);
                }

                if (!UtilMethod.isStringNullOrBlank(productPriceId)) {

                    ArrayList<CartListDTO> cartListDTOs = appSession.getCartList();
                    if (cartListDTOs != null && cartListDTOs.size() > 0) {
                        // Looks for a session cart entry with the same product price id, compared
                        // without regard to case; a product not yet in the cart matches nothing,
                        // so the press does nothing.
                        for (int k = 0; k < cartListDTOs.size(); k++) {
                            CartListDTO cartListDTO = cartListDTOs.get(k);
                            if (cartListDTO != null) {
                                String productPriceId_2 = cartListDTO.getProductPriceId();
                                if (!UtilMethod.isStringNullOrBlank(productPriceId_2)) {
                                    if (productPriceId.equalsIgnoreCase(productPriceId_2)) {

                                        String quantity = cartListDTO.getCartQuantity();
                                        if (!UtilMethod.isStringNullOrBlank(quantity)) {
                                            int i_quantity = Integer.parseInt(quantity);
                                            // Example: bound 5 and quantity "4" become 5, which is
                                            // saved and then sent to update-cart for a logged-in
                                            // user or redrawn with setAdapt for a guest; quantity
                                            // "5" shows "Sorry, Only 5 quantity available.". A
                                            // bound of 0 rejects every press.
                                            if (i_quantity < out_of_stock) {

                                                i_quantity++;
                                                cartListDTO.setCartQuantity("" + i_quantity);
                                                cartListDTOs.set(k, cartListDTO);

                                                // The session cart is saved before the server call;
                                                // for a guest it is saved again just before the
                                                // redraw.
                                                appSession.setCartList(cartListDTOs);
                                                if (appSession.isLogin() && appSession.getUser() != null) {
                                                    callTaskForUpdateCartItem(cartListDTO.getId(), i_quantity);
                                                } else {
                                                    appSession.setCartList(cartListDTOs);
                                                    setAdapt();
                                                }
                                                // Returns after the first increment so no later
                                                // entry is examined.
                                                return;
                                            } else {
                                                utilities.dialogOK(getActivity(), "",
                                                        "Sorry, Only " + out_of_stock + " quantity available.",
                                                        getString(R.string.ok), false);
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
     * Minus button on the frequent rail: lowers the matching session cart entry by one, or removes
     * it when it would drop below one, then syncs with the server for a logged-in user or redraws
     * for a guest.
     */
    private OnItemClickListener.OnItemClickCallback onItemClickCallbackMinus = new OnItemClickListener.OnItemClickCallback() {
        @Override
        public void onItemClicked(View view, int position) {

            int j = 0;
            try {
                for (int i = 0; i < productList.get(position).getProductType().size(); i++) {
                    if (productList.get(position).getProductType().get(i).getNetWtPos() == 1) {
                        j = i;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            ProductListDTO.ProductType productType = productList.get(position).getProductType().get(j);
            if (productType != null) {

                String productPriceId = productType.getProductPriceId();
                if (!UtilMethod.isStringNullOrBlank(productPriceId)) {
                    ArrayList<CartListDTO> cartListDTOs = appSession.getCartList();
                    if (cartListDTOs != null && cartListDTOs.size() > 0) {
                        for (int k = 0; k < cartListDTOs.size(); k++) {
                            CartListDTO cartListDTO = cartListDTOs.get(k);
                            if (cartListDTO != null) {
                                String productPriceId_2 = cartListDTO.getProductPriceId();
                                if (!UtilMethod.isStringNullOrBlank(productPriceId_2)) {
                                    if (productPriceId.equalsIgnoreCase(productPriceId_2)) {

                                        String quantity = cartListDTO.getCartQuantity();
                                        int i_quantity = 0;
                                        if (!UtilMethod.isStringNullOrBlank(quantity)) {
                                            i_quantity = Integer.parseInt(quantity);
                                        }
                                        // Example: quantity "3" becomes 2 and is sent to
                                        // update-cart; "1", "0" or a blank quantity removes the
                                        // entry instead.
                                        if (i_quantity > 1) {

                                            i_quantity--;
                                            cartListDTO.setCartQuantity("" + i_quantity);
                                            cartListDTOs.set(k, cartListDTO);
                                            appSession.setCartList(cartListDTOs);

                                            if (appSession.isLogin() && appSession.getUser() != null) {
                                                callTaskForUpdateCartItem(cartListDTO.getId(), i_quantity);
                                            } else {
                                                setAdapt();
                                            }
                                        } else {

                                            // The entry leaves the session cart, the badge is
                                            // redrawn from the new size, and a logged-in user's
                                            // server entry is deleted by the removed entry's cart
                                            // id; guests only get setAdapt.
                                            cartListDTOs.remove(k);
                                            appSession.setCartList(cartListDTOs);

                                            if (appSession.getCartList() != null && appSession.getCartList().size() > 0) {
                                                textView2.setVisibility(View.VISIBLE);
                                                textView2.setText("" + appSession.getCartList().size());
                                            } else {
                                                textView2.setVisibility(View.GONE);
                                            }


                                            if (appSession.isLogin() && appSession.getUser() != null) {
                                                callTaskForDeleteCartItem(cartListDTO.getId());
                                            } else {
                                                setAdapt();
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
     * Add button on the frequent rail: builds a one-unit cart entry from the selected option and
     * either adds it or, when stock is judged too low, sends a notify-me request instead.
     */
    private OnItemClickListener.OnItemClickCallback onItemClickCallbackAddToCart = new OnItemClickListener.OnItemClickCallback() {
        @Override
        public void onItemClicked(View view, int position) {

            ProductListDTO productListDTO = productList.get(position);
            boolean isNotify = false;

            int j = 0;
            try {
                for (int i = 0; i < productList.get(position).getProductType().size(); i++) {
                    if (productList.get(position).getProductType().get(i).getNetWtPos() == 1) {
                        j = i;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            ProductListDTO.ProductType productType = productList.get(position).getProductType().get(j);
            if (productType != null) {
                String whenOutOfStock = productType.getWhenOutOfStock();
                String stock = productType.getStock();
                int out_of_stock = 0;
                int current_stock = 0;
                if (!UtilMethod.isStringNullOrBlank(whenOutOfStock) && !UtilMethod.isStringNullOrBlank(stock)) {
                    out_of_stock = Integer.parseInt(whenOutOfStock);
                    current_stock = Integer.parseInt(stock);
                }
                // Nothing happens at all when the bound is 0, which includes a blank stock or
                // whenOutOfStock.
                if (out_of_stock > 0) {

                    // Example: whenOutOfStock 5 with stock 3 sets isNotify, so nothing is added
                    // and a logged-in user sends a notify-me request; whenOutOfStock 5 with stock
                    // 10 adds the product with quantity 1.
                    if (out_of_stock >= current_stock) {
                        isNotify = true;
                    }


                    String productPriceId = productType.getProductPriceId();
                    ArrayList<CartListDTO> cartListDTOs = appSession.getCartList();
                    if (cartListDTOs == null) {
                        cartListDTOs = new ArrayList<>();
                    }
                    // The entry copies the option's unit, quantity, prices, price id and stock
                    // fields plus the product's id, name and category; calling toString on a null
                    // field throws NullPointerException, which nothing here catches.
                    CartListDTO cartListDTO_new = new CartListDTO();
                    cartListDTO_new.setCartQuantity("1");
                    cartListDTO_new.setUnitName(productType.getUnitName().toString());
                    cartListDTO_new.setQuantity(productType.getQuantity().toString());
                    cartListDTO_new.setCategoryId(productListDTO.getCategoryId());
                    cartListDTO_new.setDiscountedPrice(productType.getDiscountedPrice().toString());
                    cartListDTO_new.setMainPrice(productType.getMainPrice().toString());
                    cartListDTO_new.setProductPriceId(productType.getProductPriceId().toString());
                    cartListDTO_new.setStock(productType.getStock().toString());
                    cartListDTO_new.setWhenOutOfStock(productType.getWhenOutOfStock().toString());
                    cartListDTO_new.setProductName(productListDTO.getProductName().toString());
                    cartListDTO_new.setProductId(productListDTO.getProductId().toString());
                    if (!UtilMethod.isStringNullOrBlank(productListDTO.getProductImage())) {
                        cartListDTO_new.setProductImage(productListDTO.getProductImage());
                    } else {
                        cartListDTO_new.setProductImage("");
                    }
                    cartListDTO_new.setProduct_collection(new ArrayList<>());
                    // Only an in-stock entry goes into the local cart; an out-of-stock one only
                    // sends the notify-me request.
                    if (!isNotify) {
                        cartListDTOs.add(cartListDTO_new);
                        appSession.setCartList(cartListDTOs);
                    }

                    // Logged in with a token: add-to-cart with cart_quantity "1", or notify-me
                    // with type "2". Guests only get setAdapt, including when isNotify kept the
                    // entry out of the cart.
                    if (appSession.isLogin() && appSession.getUser() != null && appSession.getUser().getToken() != null) {
                        if (!isNotify) {
                            callTaskForAddtoCart("1", productPriceId + "");
                        } else {
                            callTaskForNotify("2", productPriceId);
                        }
                    } else {
                        setAdapt();
                    }
                    // The badge shows the session cart size whether or not anything was added.
                    if (appSession.getCartList() != null && appSession.getCartList().size() > 0) {
                        textView2.setVisibility(View.VISIBLE);
                        textView2.setText("" + appSession.getCartList().size());
                    } else {
                        textView2.setVisibility(View.GONE);
                    }

                }

            }
        }
    };


    /**
     * Plus button for the on-sale rail; same bound, lookup and sync as the frequent handler,
     * reading productListonSale.
     */
    private OnItemClickListener.OnItemClickCallback onItemClickCallbackOnSalePlus = new OnItemClickListener.OnItemClickCallback() {
        @Override
        public void onItemClicked(View view, int position) {

            int j = 0;
            try {
                for (int i = 0; i < productListonSale.get(position).getProductType().size(); i++) {
                    if (productListonSale.get(position).getProductType().get(i).getNetWtPos() == 1) {
                        j = i;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            ProductListDTO.ProductType productType = productListonSale.get(position).getProductType().get(j);

            if (productType != null) {
                String productPriceId = productType.getProductPriceId();
                String whenOutOfStock = productType.getWhenOutOfStock();
                String stock = productType.getStock();
                int out_of_stock = 0;
                if (!UtilMethod.isStringNullOrBlank(whenOutOfStock) && !UtilMethod.isStringNullOrBlank(stock)) {
                    out_of_stock = Integer.parseInt(whenOutOfStock);
                }

                if (!UtilMethod.isStringNullOrBlank(productPriceId)) {

                    ArrayList<CartListDTO> cartListDTOs = appSession.getCartList();
                    if (cartListDTOs != null && cartListDTOs.size() > 0) {
                        for (int k = 0; k < cartListDTOs.size(); k++) {
                            CartListDTO cartListDTO = cartListDTOs.get(k);
                            if (cartListDTO != null) {
                                String productPriceId_2 = cartListDTO.getProductPriceId();
                                if (!UtilMethod.isStringNullOrBlank(productPriceId_2)) {
                                    if (productPriceId.equalsIgnoreCase(productPriceId_2)) {

                                        String quantity = cartListDTO.getCartQuantity();
                                        if (!UtilMethod.isStringNullOrBlank(quantity)) {
                                            int i_quantity = Integer.parseInt(quantity);
                                            // Example: bound 4 and quantity "4" shows the "Only 4"
                                            // dialog; quantity "2" becomes 3.
                                            if (i_quantity < out_of_stock) {

                                                i_quantity++;
                                                cartListDTO.setCartQuantity("" + i_quantity);
                                                cartListDTOs.set(k, cartListDTO);

                                                appSession.setCartList(cartListDTOs);
                                                if (appSession.isLogin() && appSession.getUser() != null) {
                                                    callTaskForUpdateCartItem(cartListDTO.getId(), i_quantity);
                                                } else {
                                                    appSession.setCartList(cartListDTOs);
                                                    setAdapt();
                                                }
                                                return;
                                            } else {
                                                utilities.dialogOK(getActivity(), "",
                                                        "Sorry, Only " + out_of_stock + " quantity available.",
                                                        getString(R.string.ok), false);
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
     * Minus button for the on-sale rail; an entry at one unit or less is removed and deleted on
     * the server for a logged-in user.
     */
    private OnItemClickListener.OnItemClickCallback onItemClickCallbackOnSaleMinus = new OnItemClickListener.OnItemClickCallback() {
        @Override
        public void onItemClicked(View view, int position) {

            int j = 0;
            try {
                for (int i = 0; i < productListonSale.get(position).getProductType().size(); i++) {
                    if (productListonSale.get(position).getProductType().get(i).getNetWtPos() == 1) {
                        j = i;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            ProductListDTO.ProductType productType = productListonSale.get(position).getProductType().get(j);
            if (productType != null) {

                String productPriceId = productType.getProductPriceId();
                if (!UtilMethod.isStringNullOrBlank(productPriceId)) {
                    ArrayList<CartListDTO> cartListDTOs = appSession.getCartList();
                    if (cartListDTOs != null && cartListDTOs.size() > 0) {
                        for (int k = 0; k < cartListDTOs.size(); k++) {
                            CartListDTO cartListDTO = cartListDTOs.get(k);
                            if (cartListDTO != null) {
                                String productPriceId_2 = cartListDTO.getProductPriceId();
                                if (!UtilMethod.isStringNullOrBlank(productPriceId_2)) {
                                    if (productPriceId.equalsIgnoreCase(productPriceId_2)) {

                                        String quantity = cartListDTO.getCartQuantity();
                                        int i_quantity = 0;
                                        if (!UtilMethod.isStringNullOrBlank(quantity)) {
                                            i_quantity = Integer.parseInt(quantity);
                                        }
                                        if (i_quantity > 1) {

                                            i_quantity--;
                                            cartListDTO.setCartQuantity("" + i_quantity);
                                            cartListDTOs.set(k, cartListDTO);
                                            appSession.setCartList(cartListDTOs);

                                            if (appSession.isLogin() && appSession.getUser() != null) {
                                                callTaskForUpdateCartItem(cartListDTO.getId(), i_quantity);
                                            } else {
                                                setAdapt();
                                            }
                                        } else {

                                            // Removal also refreshes the toolbar badge, which is
                                            // hidden once the session cart is empty.
                                            cartListDTOs.remove(k);
                                            appSession.setCartList(cartListDTOs);

                                            if (appSession.getCartList() != null && appSession.getCartList().size() > 0) {
                                                textView2.setVisibility(View.VISIBLE);
                                                textView2.setText("" + appSession.getCartList().size());
                                            } else {
                                                textView2.setVisibility(View.GONE);
                                            }


                                            if (appSession.isLogin() && appSession.getUser() != null) {
                                                callTaskForDeleteCartItem(cartListDTO.getId());
                                            } else {
                                                setAdapt();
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
     * Add button for the on-sale rail; identical flow to the frequent rail's add, using
     * productListonSale at this position.
     */
    private OnItemClickListener.OnItemClickCallback onItemClickCallbackOnSaleAddToCart = new OnItemClickListener.OnItemClickCallback() {
        @Override
        public void onItemClicked(View view, int position) {

            ProductListDTO productListDTO = productListonSale.get(position);
            boolean isNotify = false;

            int j = 0;
            try {
                for (int i = 0; i < productListonSale.get(position).getProductType().size(); i++) {
                    if (productListonSale.get(position).getProductType().get(i).getNetWtPos() == 1) {
                        j = i;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            ProductListDTO.ProductType productType = productListonSale.get(position).getProductType().get(j);
            if (productType != null) {
                String whenOutOfStock = productType.getWhenOutOfStock();
                String stock = productType.getStock();
                int out_of_stock = 0;
                int current_stock = 0;
                if (!UtilMethod.isStringNullOrBlank(whenOutOfStock) && !UtilMethod.isStringNullOrBlank(stock)) {
                    out_of_stock = Integer.parseInt(whenOutOfStock);
                    current_stock = Integer.parseInt(stock);
                }
                // A bound of 0 skips everything, so nothing is added and no request is sent.
                if (out_of_stock > 0) {

                    if (out_of_stock >= current_stock) {
                        isNotify = true;
                    }


                    String productPriceId = productType.getProductPriceId();
                    ArrayList<CartListDTO> cartListDTOs = appSession.getCartList();
                    if (cartListDTOs == null) {
                        cartListDTOs = new ArrayList<>();
                    }
                    CartListDTO cartListDTO_new = new CartListDTO();
                    cartListDTO_new.setCartQuantity("1");
                    cartListDTO_new.setUnitName(productType.getUnitName().toString());
                    cartListDTO_new.setQuantity(productType.getQuantity().toString());
                    cartListDTO_new.setCategoryId(productListDTO.getCategoryId());
                    cartListDTO_new.setDiscountedPrice(productType.getDiscountedPrice().toString());
                    cartListDTO_new.setMainPrice(productType.getMainPrice().toString());
                    cartListDTO_new.setProductPriceId(productType.getProductPriceId().toString());
                    cartListDTO_new.setStock(productType.getStock().toString());
                    cartListDTO_new.setWhenOutOfStock(productType.getWhenOutOfStock().toString());
                    cartListDTO_new.setProductName(productListDTO.getProductName().toString());
                    cartListDTO_new.setProductId(productListDTO.getProductId().toString());
                    if (!UtilMethod.isStringNullOrBlank(productListDTO.getProductImage())) {
                        cartListDTO_new.setProductImage(productListDTO.getProductImage());
                    } else {
                        cartListDTO_new.setProductImage("");
                    }
                    cartListDTO_new.setProduct_collection(new ArrayList<>());
                    // Only an in-stock entry goes into the local cart; an out-of-stock one only
                    // sends the notify-me request.
                    if (!isNotify) {
                        cartListDTOs.add(cartListDTO_new);
                        appSession.setCartList(cartListDTOs);
                    }

                    // Server calls need a logged-in user with a token; a guest's cart lives only
                    // in the session.
                    if (appSession.isLogin() && appSession.getUser() != null && appSession.getUser().getToken() != null) {
                        if (!isNotify) {
                            callTaskForAddtoCart("1", productPriceId + "");
                        } else {
                            callTaskForNotify("2", productPriceId);
                        }
                    } else {
                        setAdapt();
                    }
                    if (appSession.getCartList() != null && appSession.getCartList().size() > 0) {
                        textView2.setVisibility(View.VISIBLE);
                        textView2.setText("" + appSession.getCartList().size());
                    } else {
                        textView2.setVisibility(View.GONE);
                    }

                }

            }
        }
    };


    /**
     * Plus button for the featured rail; same rules, with productListFeature as the source row.
     */
    private OnItemClickListener.OnItemClickCallback onItemClickCallbackFeaturePlus = new OnItemClickListener.OnItemClickCallback() {
        @Override
        public void onItemClicked(View view, int position) {

            int j = 0;
            try {
                for (int i = 0; i < productListFeature.get(position).getProductType().size(); i++) {
                    if (productListFeature.get(position).getProductType().get(i).getNetWtPos() == 1) {
                        j = i;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            ProductListDTO.ProductType productType = productListFeature.get(position).getProductType().get(j);

            if (productType != null) {
                String productPriceId = productType.getProductPriceId();
                String whenOutOfStock = productType.getWhenOutOfStock();
                String stock = productType.getStock();
                int out_of_stock = 0;
                if (!UtilMethod.isStringNullOrBlank(whenOutOfStock) && !UtilMethod.isStringNullOrBlank(stock)) {
                    out_of_stock = Integer.parseInt(whenOutOfStock);
                }

                if (!UtilMethod.isStringNullOrBlank(productPriceId)) {

                    ArrayList<CartListDTO> cartListDTOs = appSession.getCartList();
                    if (cartListDTOs != null && cartListDTOs.size() > 0) {
                        for (int k = 0; k < cartListDTOs.size(); k++) {
                            CartListDTO cartListDTO = cartListDTOs.get(k);
                            if (cartListDTO != null) {
                                String productPriceId_2 = cartListDTO.getProductPriceId();
                                if (!UtilMethod.isStringNullOrBlank(productPriceId_2)) {
                                    if (productPriceId.equalsIgnoreCase(productPriceId_2)) {

                                        String quantity = cartListDTO.getCartQuantity();
                                        if (!UtilMethod.isStringNullOrBlank(quantity)) {
                                            int i_quantity = Integer.parseInt(quantity);
                                            // Example: bound 3 and quantity "2" become 3 and are
                                            // saved before update-cart or setAdapt runs.
                                            if (i_quantity < out_of_stock) {

                                                i_quantity++;
                                                cartListDTO.setCartQuantity("" + i_quantity);
                                                cartListDTOs.set(k, cartListDTO);

                                                appSession.setCartList(cartListDTOs);
                                                if (appSession.isLogin() && appSession.getUser() != null) {
                                                    callTaskForUpdateCartItem(cartListDTO.getId(), i_quantity);
                                                } else {
                                                    appSession.setCartList(cartListDTOs);
                                                    setAdapt();
                                                }
                                                return;
                                            } else {
                                                utilities.dialogOK(getActivity(), "",
                                                        "Sorry, Only " + out_of_stock + " quantity available.",
                                                        getString(R.string.ok), false);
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
     * Minus button for the featured rail; decrements above one, removes at one or below.
     */
    private OnItemClickListener.OnItemClickCallback onItemClickCallbackFeatureMinus = new OnItemClickListener.OnItemClickCallback() {
        @Override
        public void onItemClicked(View view, int position) {

            int j = 0;
            try {
                for (int i = 0; i < productListFeature.get(position).getProductType().size(); i++) {
                    if (productListFeature.get(position).getProductType().get(i).getNetWtPos() == 1) {
                        j = i;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            ProductListDTO.ProductType productType = productListFeature.get(position).getProductType().get(j);
            if (productType != null) {

                String productPriceId = productType.getProductPriceId();
                if (!UtilMethod.isStringNullOrBlank(productPriceId)) {
                    ArrayList<CartListDTO> cartListDTOs = appSession.getCartList();
                    if (cartListDTOs != null && cartListDTOs.size() > 0) {
                        for (int k = 0; k < cartListDTOs.size(); k++) {
                            CartListDTO cartListDTO = cartListDTOs.get(k);
                            if (cartListDTO != null) {
                                String productPriceId_2 = cartListDTO.getProductPriceId();
                                if (!UtilMethod.isStringNullOrBlank(productPriceId_2)) {
                                    if (productPriceId.equalsIgnoreCase(productPriceId_2)) {

                                        String quantity = cartListDTO.getCartQuantity();
                                        int i_quantity = 0;
                                        if (!UtilMethod.isStringNullOrBlank(quantity)) {
                                            i_quantity = Integer.parseInt(quantity);
                                        }
                                        if (i_quantity > 1) {

                                            i_quantity--;
                                            cartListDTO.setCartQuantity("" + i_quantity);
                                            cartListDTOs.set(k, cartListDTO);
                                            appSession.setCartList(cartListDTOs);

                                            if (appSession.isLogin() && appSession.getUser() != null) {
                                                callTaskForUpdateCartItem(cartListDTO.getId(), i_quantity);
                                            } else {
                                                setAdapt();
                                            }
                                        } else {

                                            // After removal the badge follows the new session cart
                                            // size, and the server deletion uses the removed
                                            // entry's id.
                                            cartListDTOs.remove(k);
                                            appSession.setCartList(cartListDTOs);

                                            if (appSession.getCartList() != null && appSession.getCartList().size() > 0) {
                                                textView2.setVisibility(View.VISIBLE);
                                                textView2.setText("" + appSession.getCartList().size());
                                            } else {
                                                textView2.setVisibility(View.GONE);
                                            }


                                            if (appSession.isLogin() && appSession.getUser() != null) {
                                                callTaskForDeleteCartItem(cartListDTO.getId());
                                            } else {
                                                setAdapt();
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
     * Add button for the featured rail; the isNotify rule decides between adding one unit and
     * sending notify-me.
     */
    private OnItemClickListener.OnItemClickCallback onItemClickCallbackFeatureAddToCart = new OnItemClickListener.OnItemClickCallback() {
        @Override
        public void onItemClicked(View view, int position) {

            ProductListDTO productListDTO = productListFeature.get(position);
            boolean isNotify = false;

            int j = 0;
            try {
                for (int i = 0; i < productListFeature.get(position).getProductType().size(); i++) {
                    if (productListFeature.get(position).getProductType().get(i).getNetWtPos() == 1) {
                        j = i;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            ProductListDTO.ProductType productType = productListFeature.get(position).getProductType().get(j);
            if (productType != null) {
                String whenOutOfStock = productType.getWhenOutOfStock();
                String stock = productType.getStock();
                int out_of_stock = 0;
                int current_stock = 0;
                if (!UtilMethod.isStringNullOrBlank(whenOutOfStock) && !UtilMethod.isStringNullOrBlank(stock)) {
                    out_of_stock = Integer.parseInt(whenOutOfStock);
                    current_stock = Integer.parseInt(stock);
                }
                if (out_of_stock > 0) {

                    // isNotify is true whenever whenOutOfStock is at least stock; for example 2
                    // and 2 give a notify-me request.
                    if (out_of_stock >= current_stock) {
                        isNotify = true;
                    }


                    String productPriceId = productType.getProductPriceId();
                    ArrayList<CartListDTO> cartListDTOs = appSession.getCartList();
                    if (cartListDTOs == null) {
                        cartListDTOs = new ArrayList<>();
                    }
                    CartListDTO cartListDTO_new = new CartListDTO();
                    cartListDTO_new.setCartQuantity("1");
                    cartListDTO_new.setUnitName(productType.getUnitName().toString());
                    cartListDTO_new.setQuantity(productType.getQuantity().toString());
                    cartListDTO_new.setCategoryId(productListDTO.getCategoryId());
                    cartListDTO_new.setDiscountedPrice(productType.getDiscountedPrice().toString());
                    cartListDTO_new.setMainPrice(productType.getMainPrice().toString());
                    cartListDTO_new.setProductPriceId(productType.getProductPriceId().toString());
                    cartListDTO_new.setStock(productType.getStock().toString());
                    cartListDTO_new.setWhenOutOfStock(productType.getWhenOutOfStock().toString());
                    cartListDTO_new.setProductName(productListDTO.getProductName().toString());
                    cartListDTO_new.setProductId(productListDTO.getProductId().toString());
                    if (!UtilMethod.isStringNullOrBlank(productListDTO.getProductImage())) {
                        cartListDTO_new.setProductImage(productListDTO.getProductImage());
                    } else {
                        cartListDTO_new.setProductImage("");
                    }
                    cartListDTO_new.setProduct_collection(new ArrayList<>());
                    // Only an in-stock entry goes into the local cart; an out-of-stock one only
                    // sends the notify-me request.
                    if (!isNotify) {
                        cartListDTOs.add(cartListDTO_new);
                        appSession.setCartList(cartListDTOs);
                    }

                    // Logged-in users trigger add-to-cart or notify-me, guests only a redraw.
                    if (appSession.isLogin() && appSession.getUser() != null && appSession.getUser().getToken() != null) {
                        if (!isNotify) {
                            callTaskForAddtoCart("1", productPriceId + "");
                        } else {
                            callTaskForNotify("2", productPriceId);
                        }
                    } else {
                        setAdapt();
                    }
                    if (appSession.getCartList() != null && appSession.getCartList().size() > 0) {
                        textView2.setVisibility(View.VISIBLE);
                        textView2.setText("" + appSession.getCartList().size());
                    } else {
                        textView2.setVisibility(View.GONE);
                    }

                }

            }
        }
    };


    /**
     * Plus button for the top-rated rail; same bound and matching by product price id.
     */
    private OnItemClickListener.OnItemClickCallback onItemClickCallbackTopRatedPlus = new OnItemClickListener.OnItemClickCallback() {
        @Override
        public void onItemClicked(View view, int position) {

            int j = 0;
            try {
                for (int i = 0; i < productListonToprated.get(position).getProductType().size(); i++) {
                    if (productListonToprated.get(position).getProductType().get(i).getNetWtPos() == 1) {
                        j = i;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            ProductListDTO.ProductType productType = productListonToprated.get(position).getProductType().get(j);

            if (productType != null) {
                String productPriceId = productType.getProductPriceId();
                String whenOutOfStock = productType.getWhenOutOfStock();
                String stock = productType.getStock();
                int out_of_stock = 0;
                if (!UtilMethod.isStringNullOrBlank(whenOutOfStock) && !UtilMethod.isStringNullOrBlank(stock)) {
                    out_of_stock = Integer.parseInt(whenOutOfStock);
                }

                if (!UtilMethod.isStringNullOrBlank(productPriceId)) {

                    ArrayList<CartListDTO> cartListDTOs = appSession.getCartList();
                    if (cartListDTOs != null && cartListDTOs.size() > 0) {
                        for (int k = 0; k < cartListDTOs.size(); k++) {
                            CartListDTO cartListDTO = cartListDTOs.get(k);
                            if (cartListDTO != null) {
                                String productPriceId_2 = cartListDTO.getProductPriceId();
                                if (!UtilMethod.isStringNullOrBlank(productPriceId_2)) {
                                    if (productPriceId.equalsIgnoreCase(productPriceId_2)) {

                                        String quantity = cartListDTO.getCartQuantity();
                                        if (!UtilMethod.isStringNullOrBlank(quantity)) {
                                            int i_quantity = Integer.parseInt(quantity);
                                            // Only the first matching entry below the bound is
                                            // incremented before returning.
                                            if (i_quantity < out_of_stock) {

                                                i_quantity++;
                                                cartListDTO.setCartQuantity("" + i_quantity);
                                                cartListDTOs.set(k, cartListDTO);

                                                appSession.setCartList(cartListDTOs);
                                                if (appSession.isLogin() && appSession.getUser() != null) {
                                                    callTaskForUpdateCartItem(cartListDTO.getId(), i_quantity);
                                                } else {
                                                    appSession.setCartList(cartListDTOs);
                                                    setAdapt();
                                                }
                                                return;
                                            } else {
                                                utilities.dialogOK(getActivity(), "",
                                                        "Sorry, Only " + out_of_stock + " quantity available.",
                                                        getString(R.string.ok), false);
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
     * Minus button for the top-rated rail; the same decrement-or-remove rule as the other rails.
     */
    private OnItemClickListener.OnItemClickCallback onItemClickCallbackTopRatedMinus = new OnItemClickListener.OnItemClickCallback() {
        @Override
        public void onItemClicked(View view, int position) {

            int j = 0;
            try {
                for (int i = 0; i < productListonToprated.get(position).getProductType().size(); i++) {
                    if (productListonToprated.get(position).getProductType().get(i).getNetWtPos() == 1) {
                        j = i;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            ProductListDTO.ProductType productType = productListonToprated.get(position).getProductType().get(j);
            if (productType != null) {

                String productPriceId = productType.getProductPriceId();
                if (!UtilMethod.isStringNullOrBlank(productPriceId)) {
                    ArrayList<CartListDTO> cartListDTOs = appSession.getCartList();
                    if (cartListDTOs != null && cartListDTOs.size() > 0) {
                        for (int k = 0; k < cartListDTOs.size(); k++) {
                            CartListDTO cartListDTO = cartListDTOs.get(k);
                            if (cartListDTO != null) {
                                String productPriceId_2 = cartListDTO.getProductPriceId();
                                if (!UtilMethod.isStringNullOrBlank(productPriceId_2)) {
                                    if (productPriceId.equalsIgnoreCase(productPriceId_2)) {

                                        String quantity = cartListDTO.getCartQuantity();
                                        int i_quantity = 0;
                                        if (!UtilMethod.isStringNullOrBlank(quantity)) {
                                            i_quantity = Integer.parseInt(quantity);
                                        }
                                        // Example: quantity "2" becomes 1 and stays in the cart;
                                        // pressing again removes it.
                                        if (i_quantity > 1) {

                                            i_quantity--;
                                            cartListDTO.setCartQuantity("" + i_quantity);
                                            cartListDTOs.set(k, cartListDTO);
                                            appSession.setCartList(cartListDTOs);

                                            if (appSession.isLogin() && appSession.getUser() != null) {
                                                callTaskForUpdateCartItem(cartListDTO.getId(), i_quantity);
                                            } else {
                                                setAdapt();
                                            }
                                        } else {

                                            cartListDTOs.remove(k);
                                            appSession.setCartList(cartListDTOs);

                                            if (appSession.getCartList() != null && appSession.getCartList().size() > 0) {
                                                textView2.setVisibility(View.VISIBLE);
                                                textView2.setText("" + appSession.getCartList().size());
                                            } else {
                                                textView2.setVisibility(View.GONE);
                                            }


                                            if (appSession.isLogin() && appSession.getUser() != null) {
                                                callTaskForDeleteCartItem(cartListDTO.getId());
                                            } else {
                                                setAdapt();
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
     * Add button for the top-rated rail; builds and adds a one-unit entry unless the stock check
     * sets isNotify.
     */
    private OnItemClickListener.OnItemClickCallback onItemClickCallbackTopRatedAddToCart = new OnItemClickListener.OnItemClickCallback() {
        @Override
        public void onItemClicked(View view, int position) {

            ProductListDTO productListDTO = productListonToprated.get(position);
            boolean isNotify = false;

            int j = 0;
            try {
                for (int i = 0; i < productListonToprated.get(position).getProductType().size(); i++) {
                    if (productListonToprated.get(position).getProductType().get(i).getNetWtPos() == 1) {
                        j = i;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            ProductListDTO.ProductType productType = productListonToprated.get(position).getProductType().get(j);
            if (productType != null) {
                String whenOutOfStock = productType.getWhenOutOfStock();
                String stock = productType.getStock();
                int out_of_stock = 0;
                int current_stock = 0;
                if (!UtilMethod.isStringNullOrBlank(whenOutOfStock) && !UtilMethod.isStringNullOrBlank(stock)) {
                    out_of_stock = Integer.parseInt(whenOutOfStock);
                    current_stock = Integer.parseInt(stock);
                }
                // Nothing happens when the bound parsed from whenOutOfStock is 0 or less.
                if (out_of_stock > 0) {

                    if (out_of_stock >= current_stock) {
                        isNotify = true;
                    }


                    String productPriceId = productType.getProductPriceId();
                    ArrayList<CartListDTO> cartListDTOs = appSession.getCartList();
                    if (cartListDTOs == null) {
                        cartListDTOs = new ArrayList<>();
                    }
                    CartListDTO cartListDTO_new = new CartListDTO();
                    cartListDTO_new.setCartQuantity("1");
                    cartListDTO_new.setUnitName(productType.getUnitName().toString());
                    cartListDTO_new.setQuantity(productType.getQuantity().toString());
                    cartListDTO_new.setCategoryId(productListDTO.getCategoryId());
                    cartListDTO_new.setDiscountedPrice(productType.getDiscountedPrice().toString());
                    cartListDTO_new.setMainPrice(productType.getMainPrice().toString());
                    cartListDTO_new.setProductPriceId(productType.getProductPriceId().toString());
                    cartListDTO_new.setStock(productType.getStock().toString());
                    cartListDTO_new.setWhenOutOfStock(productType.getWhenOutOfStock().toString());
                    cartListDTO_new.setProductName(productListDTO.getProductName().toString());
                    cartListDTO_new.setProductId(productListDTO.getProductId().toString());
                    if (!UtilMethod.isStringNullOrBlank(productListDTO.getProductImage())) {
                        cartListDTO_new.setProductImage(productListDTO.getProductImage());
                    } else {
                        cartListDTO_new.setProductImage("");
                    }
                    cartListDTO_new.setProduct_collection(new ArrayList<>());
                    // Only an in-stock entry goes into the local cart; an out-of-stock one only
                    // sends the notify-me request.
                    if (!isNotify) {
                        cartListDTOs.add(cartListDTO_new);
                        appSession.setCartList(cartListDTOs);
                    }

                    // Server sync only for a logged-in user with a token; guests see the local
                    // cart through setAdapt.
                    if (appSession.isLogin() && appSession.getUser() != null && appSession.getUser().getToken() != null) {
                        if (!isNotify) {
                            callTaskForAddtoCart("1", productPriceId + "");
                        } else {
                            callTaskForNotify("2", productPriceId);
                        }
                    } else {
                        setAdapt();
                    }
                    if (appSession.getCartList() != null && appSession.getCartList().size() > 0) {
                        textView2.setVisibility(View.VISIBLE);
                        textView2.setText("" + appSession.getCartList().size());
                    } else {
                        textView2.setVisibility(View.GONE);
                    }

                }

            }
        }
    };


    /**
     * Plus button for the all-category rail; same flow, reading productListAllCategory.
     */
    private OnItemClickListener.OnItemClickCallback onItemClickCallbackCategoryPlus = new OnItemClickListener.OnItemClickCallback() {
        @Override
        public void onItemClicked(View view, int position) {

            int j = 0;
            try {
                for (int i = 0; i < productListAllCategory.get(position).getProductType().size(); i++) {
                    if (productListAllCategory.get(position).getProductType().get(i).getNetWtPos() == 1) {
                        j = i;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            ProductListDTO.ProductType productType = productListAllCategory.get(position).getProductType().get(j);

            if (productType != null) {
                String productPriceId = productType.getProductPriceId();
                String whenOutOfStock = productType.getWhenOutOfStock();
                String stock = productType.getStock();
                int out_of_stock = 0;
                if (!UtilMethod.isStringNullOrBlank(whenOutOfStock) && !UtilMethod.isStringNullOrBlank(stock)) {
                    out_of_stock = Integer.parseInt(whenOutOfStock);
                }

                if (!UtilMethod.isStringNullOrBlank(productPriceId)) {

                    ArrayList<CartListDTO> cartListDTOs = appSession.getCartList();
                    if (cartListDTOs != null && cartListDTOs.size() > 0) {
                        for (int k = 0; k < cartListDTOs.size(); k++) {
                            CartListDTO cartListDTO = cartListDTOs.get(k);
                            if (cartListDTO != null) {
                                String productPriceId_2 = cartListDTO.getProductPriceId();
                                if (!UtilMethod.isStringNullOrBlank(productPriceId_2)) {
                                    if (productPriceId.equalsIgnoreCase(productPriceId_2)) {

                                        String quantity = cartListDTO.getCartQuantity();
                                        if (!UtilMethod.isStringNullOrBlank(quantity)) {
                                            int i_quantity = Integer.parseInt(quantity);
                                            // Example: bound 10 and quantity "9" become 10; the
                                            // next press shows "Only 10".
                                            if (i_quantity < out_of_stock) {

                                                i_quantity++;
                                                cartListDTO.setCartQuantity("" + i_quantity);
                                                cartListDTOs.set(k, cartListDTO);

                                                appSession.setCartList(cartListDTOs);
                                                if (appSession.isLogin() && appSession.getUser() != null) {
                                                    callTaskForUpdateCartItem(cartListDTO.getId(), i_quantity);
                                                } else {
                                                    appSession.setCartList(cartListDTOs);
                                                    setAdapt();
                                                }
                                                return;
                                            } else {
                                                utilities.dialogOK(getActivity(), "",
                                                        "Sorry, Only " + out_of_stock + " quantity available.",
                                                        getString(R.string.ok), false);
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
     * Minus button for the all-category rail; removal also updates the badge before the server
     * deletion.
     */
    private OnItemClickListener.OnItemClickCallback onItemClickCallbackCategoryMinus = new OnItemClickListener.OnItemClickCallback() {
        @Override
        public void onItemClicked(View view, int position) {

            int j = 0;
            try {
                for (int i = 0; i < productListAllCategory.get(position).getProductType().size(); i++) {
                    if (productListAllCategory.get(position).getProductType().get(i).getNetWtPos() == 1) {
                        j = i;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            ProductListDTO.ProductType productType = productListAllCategory.get(position).getProductType().get(j);
            if (productType != null) {

                String productPriceId = productType.getProductPriceId();
                if (!UtilMethod.isStringNullOrBlank(productPriceId)) {
                    ArrayList<CartListDTO> cartListDTOs = appSession.getCartList();
                    if (cartListDTOs != null && cartListDTOs.size() > 0) {
                        for (int k = 0; k < cartListDTOs.size(); k++) {
                            CartListDTO cartListDTO = cartListDTOs.get(k);
                            if (cartListDTO != null) {
                                String productPriceId_2 = cartListDTO.getProductPriceId();
                                if (!UtilMethod.isStringNullOrBlank(productPriceId_2)) {
                                    if (productPriceId.equalsIgnoreCase(productPriceId_2)) {

                                        String quantity = cartListDTO.getCartQuantity();
                                        int i_quantity = 0;
                                        if (!UtilMethod.isStringNullOrBlank(quantity)) {
                                            i_quantity = Integer.parseInt(quantity);
                                        }
                                        // Quantities above one are decremented and synced;
                                        // anything else removes the entry.
                                        if (i_quantity > 1) {

                                            i_quantity--;
                                            cartListDTO.setCartQuantity("" + i_quantity);
                                            cartListDTOs.set(k, cartListDTO);
                                            appSession.setCartList(cartListDTOs);

                                            if (appSession.isLogin() && appSession.getUser() != null) {
                                                callTaskForUpdateCartItem(cartListDTO.getId(), i_quantity);
                                            } else {
                                                setAdapt();
                                            }
                                        } else {

                                            cartListDTOs.remove(k);
                                            appSession.setCartList(cartListDTOs);

                                            if (appSession.getCartList() != null && appSession.getCartList().size() > 0) {
                                                textView2.setVisibility(View.VISIBLE);
                                                textView2.setText("" + appSession.getCartList().size());
                                            } else {
                                                textView2.setVisibility(View.GONE);
                                            }


                                            if (appSession.isLogin() && appSession.getUser() != null) {
                                                callTaskForDeleteCartItem(cartListDTO.getId());
                                            } else {
                                                setAdapt();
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
     * Add button for the all-category rail; same entry building and notify rule as the other
     * rails.
     */
    private OnItemClickListener.OnItemClickCallback onItemClickCallbackCategoryAddToCart = new OnItemClickListener.OnItemClickCallback() {
        @Override
        public void onItemClicked(View view, int position) {

            ProductListDTO productListDTO = productListAllCategory.get(position);
            boolean isNotify = false;

            int j = 0;
            try {
                for (int i = 0; i < productListAllCategory.get(position).getProductType().size(); i++) {
                    if (productListAllCategory.get(position).getProductType().get(i).getNetWtPos() == 1) {
                        j = i;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            ProductListDTO.ProductType productType = productListAllCategory.get(position).getProductType().get(j);
            if (productType != null) {
                String whenOutOfStock = productType.getWhenOutOfStock();
                String stock = productType.getStock();
                int out_of_stock = 0;
                int current_stock = 0;
                if (!UtilMethod.isStringNullOrBlank(whenOutOfStock) && !UtilMethod.isStringNullOrBlank(stock)) {
                    out_of_stock = Integer.parseInt(whenOutOfStock);
                    current_stock = Integer.parseInt(stock);
                }
                // The whole add or notify step is skipped when the bound is 0.
                if (out_of_stock > 0) {

                    if (out_of_stock >= current_stock) {
                        isNotify = true;
                    }


                    String productPriceId = productType.getProductPriceId();
                    ArrayList<CartListDTO> cartListDTOs = appSession.getCartList();
                    if (cartListDTOs == null) {
                        cartListDTOs = new ArrayList<>();
                    }
                    CartListDTO cartListDTO_new = new CartListDTO();
                    cartListDTO_new.setCartQuantity("1");
                    cartListDTO_new.setUnitName(productType.getUnitName().toString());
                    cartListDTO_new.setQuantity(productType.getQuantity().toString());
                    cartListDTO_new.setCategoryId(productListDTO.getCategoryId());
                    cartListDTO_new.setDiscountedPrice(productType.getDiscountedPrice().toString());
                    cartListDTO_new.setMainPrice(productType.getMainPrice().toString());
                    cartListDTO_new.setProductPriceId(productType.getProductPriceId().toString());
                    cartListDTO_new.setStock(productType.getStock().toString());
                    cartListDTO_new.setWhenOutOfStock(productType.getWhenOutOfStock().toString());
                    cartListDTO_new.setProductName(productListDTO.getProductName().toString());
                    cartListDTO_new.setProductId(productListDTO.getProductId().toString());
                    if (!UtilMethod.isStringNullOrBlank(productListDTO.getProductImage())) {
                        cartListDTO_new.setProductImage(productListDTO.getProductImage());
                    } else {
                        cartListDTO_new.setProductImage("");
                    }
                    cartListDTO_new.setProduct_collection(new ArrayList<>());
                    // Only an in-stock entry goes into the local cart; an out-of-stock one only
                    // sends the notify-me request.
                    if (!isNotify) {
                        cartListDTOs.add(cartListDTO_new);
                        appSession.setCartList(cartListDTOs);
                    }

                    // Logged-in users with a token reach the server; guests only get a redraw.
                    if (appSession.isLogin() && appSession.getUser() != null && appSession.getUser().getToken() != null) {
                        if (!isNotify) {
                            callTaskForAddtoCart("1", productPriceId + "");
                        } else {
                            callTaskForNotify("2", productPriceId);
                        }
                    } else {
                        setAdapt();
                    }
                    if (appSession.getCartList() != null && appSession.getCartList().size() > 0) {
                        textView2.setVisibility(View.VISIBLE);
                        textView2.setText("" + appSession.getCartList().size());
                    } else {
                        textView2.setVisibility(View.GONE);
                    }

                }

            }
        }
    };


    /*
     * This method hit server and get data for product add to cart
     */
    private void callTaskForAddtoCart(String status, String productPriceId) {
        if (!utilities.isNetworkAvailable()) {
            Context context = this.context;
            utilities.dialogOK(context, "", context.getResources()
                    .getString(R.string.network_error), context.getString(R.string.ok), false);
        } else {
            if (appSession.getUrls() != null && appSession.getUrls().getBaseUrl() != null &&
                    !appSession.getUrls().getBaseUrl().equals("")) {
                // The status argument is sent as cart_quantity, and every caller in this class
                // passes "1", so a new server cart entry starts at one unit.
                ArrayList<HashMap<String, String>> arrValues = new ArrayList<>();
                HashMap<String, String> valuesMap = new HashMap<>();
                valuesMap.put("name", "product_price_id");
                valuesMap.put("value", productPriceId);
                arrValues.add(valuesMap);
                HashMap<String, String> valuesMaptype = new HashMap<>();
                valuesMaptype.put("name", "cart_quantity");
                valuesMaptype.put("value", "" + status);
                arrValues.add(valuesMaptype);

                ArrayList<HashMap<String, String>> arrFiles = new ArrayList<>();
                // Sent to customer/add-to-cart with the user token; callers check for a user and
                // token first.
                new DBVolleyApiTask(getActivity(), appSession.getUrls().getBaseUrl() + "customer/add-to-cart",
                        onTaskCompletedaddtocart, arrValues, arrFiles, appSession.getUser().getToken(), 1, true);
            } else {
                new Splash().callTaskForBaseUrl();
            }
        }
    }


    /**
     * Success does not redraw directly; it requests the server's cart, whose reply replaces the
     * session cart and then calls setAdapt. Failures follow the usual 259, msg and server_error
     * handling.
     */
    OnTaskCompleted onTaskCompletedaddtocart = new OnTaskCompleted() {
        @Override
        public void onTaskCompleted(String response) {
            try {
                if (!UtilMethod.isStringNullOrBlank(response)) {
                    JSONObject obj = new JSONObject(response);
                    if (obj.optBoolean("success")) {
                        callTaskForCartList();
                    } else {
                        // Code 259 restarts MainActivity, clearing the session first when showMsg
                        // returns false.
                        if (obj.optInt("code") == 259) {
                            try {
                                if (utilities.showMsg(obj.optString("msg"), appSession)) {
                                    Intent intent = new Intent(context, MainActivity.class);
                                    intent.putExtra("login", "user");
                                    getActivity().finish();
                                    startActivity(intent);
                                } else {
                                    appSession.setLogin(false);
                                    appSession.setUser(null);
                                    Intent intent = new Intent(context, MainActivity.class);
                                    intent.putExtra("login", "user");
                                    intent.putExtra("msg", obj.optString("msg"));
                                    getActivity().finish();
                                    startActivity(intent);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            utilities.dialogOK(getActivity(), "", obj.optString("msg"),
                                    getString(R.string.ok), false);
                        }
                    }
                } else {
                    utilities.dialogOK(context, "", context.getResources()
                                    .getString(R.string.server_error),
                            context.getString(R.string.ok), false);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };

    /*
     * This method hit server and get the cart products
     */
    private void callTaskForCartList() {
        if (!utilities.isNetworkAvailable()) {
            Context context = this.context;
            utilities.dialogOK(context, "", context.getResources()
                    .getString(R.string.network_error), context.getString(R.string.ok), false);
        } else {
            if (appSession.getUrls() != null && appSession.getUrls().getBaseUrl() != null &&
                    !appSession.getUrls().getBaseUrl().equals("")) {
                // No parameters; the reply goes to onTaskCompletedCart with the user token and 0
                // rather than 1.
                ArrayList<HashMap<String, String>> arrValues = new ArrayList<>();
                ArrayList<HashMap<String, String>> arrFiles = new ArrayList<>();
                new DBVolleyApiTask(getActivity(), appSession.getUrls().getBaseUrl() + "customer/cart-products",
                        onTaskCompletedCart, arrValues, arrFiles, appSession.getUser().getToken(), 0, true);
            } else {
                new Splash().callTaskForBaseUrl();
            }
        }
    }

    /*
     * This method hit server and notify to admin if product not available
     */
    private void callTaskForNotify(String status, String productPriceId) {
        if (!utilities.isNetworkAvailable()) {
            Context context = this.context;
            utilities.dialogOK(context, "", context.getResources()
                    .getString(R.string.network_error), context.getString(R.string.ok), false);
        } else {
            if (appSession.getUrls() != null && appSession.getUrls().getBaseUrl() != null &&
                    !appSession.getUrls().getBaseUrl().equals("")) {
                // Sends product_price_id and type set to status; every caller in this class passes
                // "2".
                ArrayList<HashMap<String, String>> arrValues = new ArrayList<>();
                HashMap<String, String> valuesMap = new HashMap<>();
                valuesMap.put("name", "product_price_id");
                valuesMap.put("value", productPriceId);
                arrValues.add(valuesMap);
                HashMap<String, String> valuesMaptype = new HashMap<>();
                valuesMaptype.put("name", "type");
                valuesMaptype.put("value", "" + status);
                arrValues.add(valuesMaptype);

                ArrayList<HashMap<String, String>> arrFiles = new ArrayList<>();
                new DBVolleyApiTask(getActivity(), appSession.getUrls().getBaseUrl() + "customer/notify-me",
                        onTaskCompletedNotify, arrValues, arrFiles, appSession.getUser().getToken(), 1, true);
            } else {
                new Splash().callTaskForBaseUrl();
            }
        }
    }


    /**
     * Reply to a notify-me request: success shows the server's msg in an OK dialog; failures use
     * the same 259 restart and msg dialog as the cart replies.
     */
    OnTaskCompleted onTaskCompletedNotify = new OnTaskCompleted() {
        @Override
        public void onTaskCompleted(String response) {
            try {
                if (!UtilMethod.isStringNullOrBlank(response)) {
                    JSONObject obj = new JSONObject(response);
                    if (obj.optBoolean("success")) {
                        utilities.dialogOK(getActivity(), "", obj.optString("msg"),
                                getString(R.string.ok), false);
                    } else {
                        if (obj.optInt("code") == 259) {
                            try {
                                if (utilities.showMsg(obj.optString("msg"), appSession)) {
                                    Intent intent = new Intent(context, MainActivity.class);
                                    intent.putExtra("login", "user");
                                    getActivity().finish();
                                    startActivity(intent);
                                } else {
                                    appSession.setLogin(false);
                                    appSession.setUser(null);
                                    Intent intent = new Intent(context, MainActivity.class);
                                    intent.putExtra("login", "user");
                                    intent.putExtra("msg", obj.optString("msg"));
                                    getActivity().finish();
                                    startActivity(intent);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            utilities.dialogOK(getActivity(), "", obj.optString("msg"),
                                    getString(R.string.ok), false);
                        }
                    }
                } else {
                    // A blank body shows server_error; nothing else changes on screen.
                    utilities.dialogOK(context, "", context.getResources()
                                    .getString(R.string.server_error),
                            context.getString(R.string.ok), false);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };
}
