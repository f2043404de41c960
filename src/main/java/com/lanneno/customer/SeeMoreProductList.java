/*
 * Shows a paged, searchable two-column grid of products inside HomeActivity and lets the user open
 * a product, mark it as a favorite, pick a net-weight option, and add it to the cart or change its
 * quantity there. Each request builds a list of name/value maps and passes it to DBVolleyApiTask
 * along with a completion callback. The callbacks parse the JSON reply and then update
 * productList, the adapter, the session cart list or the cart badge. productList is shared by
 * every row callback, which index it by adapter position, while productposition and
 * favProductPosition carry the tapped row forward to a later dialog choice or server reply. Before
 * navigating away, the list is copied to the application object and the static isback flag is set,
 * so onViewCreated can rebuild the grid from that copy instead of reloading.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanneno.MainActivity;
import com.lanneno.R;
import com.lanneno.Splash;
import com.lanneno.adepter.DialogOptionListAdapter;
import com.lanneno.adepter.ProductListAdapter;
import com.lanneno.dto.CartListDTO;
import com.lanneno.dto.ProductListDTO;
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
 * Acts as its own editor-action listener for the search box and its own click listener for the
 * search and cross icons. The search key, pageNo and isearch are therefore updated in one place
 * before a page-1 reload.
 */
public class SeeMoreProductList extends Fragment implements AppConstants,TextView.OnEditorActionListener, View.OnClickListener {

    Context context;
    private ImageView iv_filter;
    RecyclerView rv_productList;
    private ProductListAdapter productListAdapter;
    PallardyMyApplication mApplication;
    Utilities utilities;
    /**
     * Rows currently in the grid, indexed the same way as adapter positions; every row callback
     * reads it by position. A page-1 response replaces this object, and that branch then builds a
     * new adapter around the new list.
     */
    private ArrayList<ProductListDTO> productList = new ArrayList<>();
    AppSession appSession;
    TextView tvError;
    /**
     * Paging gate. The scroll listener sets it to false when it decides to send a next-page
     * request, and it goes back to true when any product-list response arrives. Repeated scroll
     * events at the bottom therefore send at most one request per response.
     */
    boolean loading = true;
    private int iVisibleItemCount, iTotalItemCount, iFirstVisibleItem,iLastVisibleItem;
    /**
     * 1-based page number sent as the page parameter. It is reset to 1 by a new search, by
     * clearing a search and by a fresh load, and it is raised by one only in the scroll listener.
     */
    private int pageNo = 1;
    /**
     * Row that onOptionListItemClick writes the chosen net-weight option into. It is set by the
     * heart, net and up callbacks, and the up callback is the one that opens the dialog.
     */
    private int productposition = 0;
    /**
     * Row of the last heart tap. onTaskCompletedfav flips the favorite status of whatever row sits
     * at this position when the wish-list reply arrives.
     */
    private int favProductPosition = 0;
    private String category_id = "";
    private ImageView ivSearch, ivCross;
    EditText editTextSearch;
    /**
     * Trimmed text of the search box, sent as the search parameter on every product-list request.
     * Paging after a search therefore keeps the same filter.
     */
    private String strSearchKey = "";
    /**
     * True after a search has been submitted. When the box is emptied afterwards, the watcher
     * reloads page 1 without a filter once and clears this flag, so a second empty-text event does
     * not reload again.
     */
    boolean isearch = false;
    private InputMethodManager mgr;
    /**
     * Static, so it survives the destruction of this fragment's view and is shared by all
     * instances. It is set after the rows are copied to the application object before opening
     * details or the cart, and onViewCreated reads it to decide whether to restore that copy.
     */
    public static boolean isback;
    private MenuItem mFilterAction,mFilterAction2;
    LinearLayoutManager linearlayoutManager;
    Bundle bundle;
    /**
     * Option list shown in the net-weight dialog. showDialogOptionList sets it to the tapped row's
     * own type list, and onOptionListItemClick uses its size to reset every option's flag.
     */
    List<ProductListDTO.ProductType> dialogOptionList = new ArrayList<>();
    /**
     * Current net-weight dialog, kept so that both an option tap and the cancel icon can dismiss
     * it.
     */
    Dialog netWtDialog;
    private MenuItem item1;
    /**
     * Cart count badge inside the menu item's action view. It is assigned in onCreateOptionsMenu,
     * so the add and minus callbacks that update it rely on the options menu having been built.
     */
    TextView textView2;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Reuses the wish_list layout; initView looks up the search box, icons, grid and error
        // text in it by id.
        return inflater.inflate(R.layout.wish_list, container, false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A new instance starts with isback false, so onViewCreated loads from the server rather
        // than from a list cached by some earlier instance; the static flag would otherwise carry
        // over. Returning from the back stack recreates only the view, not the instance, so this
        // line does not run then and the flag set before navigating is still seen.
        isback = false;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The host activity is kept as the context. initToolbar casts it to HomeActivity, and the
        // cart and network helpers use it for their dialogs.
        this.context = getActivity();
        // Needed for onCreateOptionsMenu to run, which builds the cart badge that the cart
        // callbacks write to.
        setHasOptionsMenu(true);
        appSession = new AppSession(context);
        utilities = Utilities.getInstance(context);
        initView(view);
        initToolbar();
        // The list is reset every time the view is rebuilt. This includes coming back from the
        // back stack, so stale rows from the old view are never appended to. The page is kept
        // when the cached list is restored below.
        productList = new ArrayList<>();
        if (!isback) pageNo = 1;
        // The application object holds productListDTOList, the copy of the grid made before
        // leaving this screen.
        mApplication = (PallardyMyApplication) getActivity().getApplicationContext();
        try {
            // With no network, only a dialog is shown and no request is sent.
            if (!utilities.isNetworkAvailable()) {
                utilities.dialogOK(getActivity(), "", getResources().getString(R.string.network_error), getString(R.string.ok), false);
            } else {
                // Restore path. Rows come from the application copy and the adapter is built
                // directly, with pageNo left at the page last loaded, so the next scroll to the
                // end asks for the page after it. If the copy is null or empty, page 1 is loaded
                // from the server instead.
                if (isback) {
                    if (mApplication != null && mApplication.productListDTOList != null) {
                        productList.addAll(mApplication.productListDTOList);
                        if (productList != null && productList.size() > 0) {
                            rv_productList.setVisibility(View.VISIBLE);
                            tvError.setVisibility(View.GONE);
                            // The adapter takes seven callbacks in a fixed order: row, heart, net,
                            // up (which opens the net-weight dialog), add to cart, plus and minus.
                            // The page-1 branch of onTaskCompleted builds it with the same
                            // arguments.
                            productListAdapter = new ProductListAdapter(context, productList,onItemClickCallback,onItemClickCallbackHeart,onItemClickCallbacknet,onItemClickCallbackup,onItemClickCallbackAddToCart,onItemClickCallbackPlus,onItemClickCallbackMinus);
                            rv_productList.setAdapter(productListAdapter);
                        } else {
                            pageNo = 1;
                            callTaskForProductList();
                        }
                    } else {
                        pageNo = 1;
                        callTaskForProductList();
                    }
                }else {
                    // Fresh entry: pageNo was set to 1 above, so this loads the first page.
                    callTaskForProductList();
                }


            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initToolbar() {
        // The host must be HomeActivity; with any other host this cast throws ClassCastException.
        ActionBar actionBar=((HomeActivity) context).getSupportActionBar();
        actionBar.show();
        ((HomeActivity) getActivity()).createBackButton(getString(R.string.product_list));
        // The action bar gets a solid red_color background, a white back arrow as the up indicator
        // and no title text, and createBackButton is called with the product_list string.
        ColorDrawable colorDrawable = new ColorDrawable();
        colorDrawable.setColor(getResources().getColor(R.color.red_color));
        actionBar.setBackgroundDrawable(colorDrawable);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setHomeAsUpIndicator(this.getResources().getDrawable(R.drawable.back_arrow_white));
    }

    private void initView(View view) {
        iv_filter = (ImageView) view.findViewById(R.id.iv_filter);
        iv_filter.setVisibility(View.GONE);

        ivSearch=(ImageView)view.findViewById(R.id.iv_search);
        ivSearch.setOnClickListener(this);
        ivCross=(ImageView)view.findViewById(R.id.iv_cross);
        ivCross.setOnClickListener(this);

        editTextSearch = (EditText) view.findViewById(R.id.et_search);
        // Kept so the soft keyboard can be hidden whenever a search is run or the box is cleared.
        mgr = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        editTextSearch.setOnEditorActionListener(this);
        // The watcher runs on every edit, including setText("") from the cross icon, and that is
        // how clearing the box triggers the unfiltered reload.
        editTextSearch.addTextChangedListener(new SearchBoxFilter());

        rv_productList = (RecyclerView) view.findViewById(R.id.rv_product_list);
        // Two-column grid. GridLayoutManager extends LinearLayoutManager, so it fits this field
        // and the scroll listener can use its find-visible-position methods.
        linearlayoutManager = new GridLayoutManager(context, 2);
        rv_productList.setLayoutManager(linearlayoutManager);

        Typeface custom_font = Typeface.createFromAsset(getActivity().getAssets(), "Quicksand-Medium.ttf");
        Typeface custom_font_new = Typeface.createFromAsset(getActivity().getAssets(), "Quicksand-Regular.ttf");
        Typeface custom_font_button = Typeface.createFromAsset(getActivity().getAssets(), "Quicksand-Bold.ttf");
        tvError = (TextView) view.findViewById(R.id.tv_error);

        editTextSearch.setTypeface(custom_font_new);
        tvError.setTypeface(custom_font_new);


        try {
            rv_productList.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    iVisibleItemCount = recyclerView.getChildCount();
                    iTotalItemCount = linearlayoutManager.getItemCount();
                    iFirstVisibleItem = linearlayoutManager.findFirstVisibleItemPosition();
                    iLastVisibleItem=linearlayoutManager.findLastCompletelyVisibleItemPosition();
                    Log.i("dsds","dsfsdf>>"+iLastVisibleItem+">>"+iTotalItemCount);
                    // True only when the last adapter item is completely on screen. For example,
                    // with 26 rows the positions run from 0 to 25, so paging is considered once
                    // position 25 is fully visible.
                    if (iLastVisibleItem==iTotalItemCount-1)
                    {
                        // load the next page once the last item is fully visible
                        if (loading && (productList.size()%26 == 0)) {
                            // loading is cleared before the size check. The request is asked for
                            // only while the row count is a multiple of 26: 26 or 52 rows pass,
                            // but 40 rows (a second page of 14) do not, which ends paging.
                            loading = false;

                            // Keeps an empty grid from asking for page 2, because 0 % 26 is also
                            // 0. Example: 26 rows from page 1 give pageNo 2 and a request whose
                            // rows are appended in onTaskCompleted.
                            if(productList.size()>11) {
                                pageNo = pageNo + 1;
                                callTaskForProductList();
                            }

                        }

                    }

                }
            });
        }  catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Reads the box when the keyboard action fires. With text, the cross icon replaces the
        // search icon, pageNo goes back to 1, the search is sent, and returning true consumes the
        // action. Text made only of spaces trims to empty, so nothing is sent and returning false
        // lets the default handling run.
        strSearchKey = editTextSearch.getText().toString().trim();

        if(strSearchKey.length()>0){
            ivSearch.setVisibility(View.GONE);
            ivCross.setVisibility(View.VISIBLE);
        }else{
            ivSearch.setVisibility(View.VISIBLE);
            ivCross.setVisibility(View.GONE);
        }

        if (strSearchKey != null && !strSearchKey.equals("")) {

            try {
                // Hiding the keyboard is best-effort; any exception is ignored so the search still
                // runs.
                mgr.hideSoftInputFromWindow(editTextSearch.getWindowToken(), 0);
            } catch (Exception e) {
            }

            pageNo = 1;
            // Marks that a filter is active, so clearing the box later restores the full list.
            isearch = true;
            callTaskForProductList();
            return true;
        }



        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){

            case R.id.iv_cross:
                // setText("") runs SearchBoxFilter.afterTextChanged synchronously. That reloads
                // page 1 unfiltered if a search was active and clears isearch, so the lines after
                // it only reset the icons and the key.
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
                // Same as the keyboard action: a non-blank key shows the cross icon, resets to
                // page 1 and loads, while a blank key does nothing.
                strSearchKey = editTextSearch.getText().toString().trim();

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
     * Watches the search box. Typing shows the search icon, so the cross icon only appears once a
     * search is submitted. An empty box hides the keyboard and, if a search had been run, reloads
     * page 1 with an empty search key.
     */
    class SearchBoxFilter implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {

            strSearchKey = editable.toString().trim();

            // Any non-empty text switches back to the search icon, so editing after a search shows
            // search rather than cross until the new search is submitted.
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
                // isearch is cleared after the call so that a second empty-text event does not
                // reload again.
                if (isearch) {
                    pageNo = 1;
                    callTaskForProductList();

                    isearch = false;
                }
            }



        }
    }


    /**
     * Requests one page of products with category_id, page, search, type from the fragment
     * arguments, and customer_id when logged in. The reply goes to onTaskCompleted, which uses the
     * current pageNo to choose between replacing and appending rows, so pageNo must be set before
     * calling this.
     */
    private void callTaskForProductList() {
        if (!utilities.isNetworkAvailable()) {
            utilities.dialogOK(context, "", context.getResources().getString(R.string.network_error), context.getString(R.string.ok), false);
        } else {
            if (appSession.getUrls() != null && appSession.getUrls().getBaseUrl() != null && !appSession.getUrls().getBaseUrl().equals("")) {

                ArrayList<HashMap<String, String>> parms = new ArrayList<>();

                HashMap<String, String> data;
                data = new HashMap<>();
                data.put("name", "category_id");
                data.put("value", category_id);
                parms.add(data);

                data = new HashMap<>();
                data.put("name", "page");
                data.put("value", "" + pageNo);
                parms.add(data);

                data = new HashMap<>();
                data.put("name", "search");
                data.put("value", "" + strSearchKey);
                parms.add(data);

                data = new HashMap<>();
                data.put("name", "type");
                // getArguments() must be non-null, so the fragment has to be created with an
                // argument bundle. If that bundle has no type key, the string concatenation sends
                // "null".
                data.put("value", "" + getArguments().get("type"));
                parms.add(data);

                // customer_id is added only for a logged-in user with a stored user object; guests
                // get the list without it.
                if (appSession.isLogin() && appSession.getUser() != null) {

                    data = new HashMap<>();
                    data.put("name", "customer_id");
                    data.put("value", "" + appSession.getUser().getId());
                    parms.add(data);
                }

                ArrayList<HashMap<String, String>> files = new ArrayList<>();

                // This request passes an empty token and 0, while the customer endpoints below
                // pass the user's token and 1.
                new DBVolleyApiTask(getActivity(), appSession.getUrls().getBaseUrl() + "products", onTaskCompleted, parms, files, "", 0, true);

            } else {
                // Without a base URL, no product request is sent; this only starts the base-URL
                // fetch on a new Splash object.
                new Splash().callTaskForBaseUrl();
            }

        }

    }


    /* <-------------------api completed------------------------>*/

    OnTaskCompleted onTaskCompleted = new OnTaskCompleted() {
        @Override
        public void onTaskCompleted(String response) {
            // The page asked for has come, so reaching the end may ask for the next one again.
            loading = true;
            try {
                // A blank response shows the server-error dialog only for page 1; a blank later
                // page is dropped. Because loading is already true again, the next scroll to the
                // end sends another request with pageNo one higher.
                if (!UtilMethod.isStringNullOrBlank(response)) {
                    JSONObject job = new JSONObject(response);
                    if (job.optBoolean("success")) {
                        if (job.has("result")) {
                            // result is parsed with Gson into a list of ProductListDTO.
                            ArrayList<ProductListDTO> items = new Gson().fromJson(job.optJSONArray("result").toString(), new TypeToken<ArrayList<ProductListDTO>>() {
                            }.getType());
                            // Page 1 (first load, a new search or a cleared search) replaces the
                            // list and builds a new adapter around it. An empty first page hides
                            // the grid and shows the server's msg in the error text.
                            if (pageNo == 1) {
                                productList = new ArrayList<>();
                                productList = items;

                                if (productList != null && productList.size() > 0) {
                                    rv_productList.setVisibility(View.VISIBLE);
                                    tvError.setVisibility(View.GONE);
                                    productListAdapter = new ProductListAdapter(context, productList,onItemClickCallback,onItemClickCallbackHeart,onItemClickCallbacknet,onItemClickCallbackup,onItemClickCallbackAddToCart,onItemClickCallbackPlus,onItemClickCallbackMinus);
                                    rv_productList.setAdapter(productListAdapter);
                                } else {
                                    rv_productList.setVisibility(View.GONE);
                                    tvError.setVisibility(View.VISIBLE);
                                    tvError.setText(job.optString("msg"));
                                }

                            } else {
                                // Later pages go on the end of productList, and the adapter is
                                // told that the whole data set changed. Example: 26 rows plus a
                                // second page of 26 give 52 rows, which still passes the scroll
                                // listener's size test for page 3.
                                productList.addAll(items);
                                productListAdapter.notifyDataSetChanged();
                            }

                        } else {
                            // A success with no result key hides the grid only on page 1; on later
                            // pages the existing rows stay.
                            if (pageNo == 1) {
                                rv_productList.setVisibility(View.GONE);
                                tvError.setVisibility(View.VISIBLE);
                                tvError.setText(job.optString("msg"));
                            }
                        }
                    } else if (job.optInt("code") == 259) {
                        try {
                            if (utilities.showMsg(job.optString("msg"), appSession)) {
                                Intent intentProfile = new Intent(context, MainActivity.class);
                                intentProfile.putExtra("login", "user");
                                getActivity().finish();
                                startActivity(intentProfile);
                            } else {
                                appSession.setLogin(false);
                                appSession.setUser(null);
                                Intent intentProfile = new Intent(context, MainActivity.class);
                                intentProfile.putExtra("login", "user");
                                intentProfile.putExtra("msg", job.optString("msg"));
                                getActivity().finish();
                                startActivity(intentProfile);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // Any other failure shows msg in place of the grid, again only for page 1.
                        if (pageNo == 1) {
                            rv_productList.setVisibility(View.GONE);
                            tvError.setVisibility(View.VISIBLE);
                            tvError.setText(job.optString("msg"));
                        }
                    }
                } else {
                    if (pageNo == 1) {
                        utilities.dialogOK(context, "", context.getResources().getString(R.string.server_error), context.getString(R.string.ok), false);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };

    // item clicks

    private OnItemClickListener.OnItemClickCallback onItemClickCallback = new OnItemClickListener.OnItemClickCallback() {
        @Override
        public void onItemClicked(View view, int position) {
            try {
                // Picks the selected net-weight option: the last type whose netWtPos is 1, or
                // index 0 when none is flagged. Example: flags [0, 1, 0] give 1. The add, plus and
                // minus callbacks use the same loop, so all of them act on the option chosen in
                // the dialog.
                int netWtPos=0;
                for(int i=0; i<productList.get(position).getProductType().size(); i++) {
                    if (productList.get(position).getProductType().get(i).getNetWtPos() == 1){
                        netWtPos = i;
                    }
                }
                Bundle bundle=new Bundle();
                // ProductDetails receives the ids and the name as strings; product_price_id is the
                // price id of the selected option.
                bundle.putString("product_id",""+productList.get(position).getProductId());
                bundle.putString("product_price_id",""+productList.get(position).getProductType().get(netWtPos).getProductPriceId());
                bundle.putString("category_id",""+productList.get(position).getCategoryId());
                bundle.putString("product_name",""+productList.get(position).getProductName());
                Fragment fragment_productdetails = new ProductDetails();
                fragment_productdetails.setArguments(bundle);
                // Copying the rows to the application object and setting isback lets onViewCreated
                // rebuild this grid when the user comes back. If mApplication is null, neither
                // step happens and coming back loads page 1 again.
                if (mApplication != null) {
                    mApplication.productListDTOList = new ArrayList<>();
                    mApplication.productListDTOList.addAll(productList);
                    isback = true;
                }
                // Navigation happens even when the caching step was skipped.
                showFragment(fragment_productdetails, "productDetails");
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    };



    // Heart click toggles the product's favorite status

    private OnItemClickListener.OnItemClickCallback onItemClickCallbackHeart = new OnItemClickListener.OnItemClickCallback() {
        @Override
        public void onItemClicked(View view, int position) {
            try {
                // Only a logged-in user with a token sends a request; for guests the tap does
                // nothing.
                if (appSession.isLogin() && appSession.getUser() != null && appSession.getUser().getToken() != null) {
                    // The favorite response applies its toggle to the row recorded here, the row
                    // of the most recent heart tap.
                    productposition = position;
                    favProductPosition = position;

                            // A non-empty favoriteStatus sends type "0", and a null or empty one
                            // sends type "1".
                            if (productList.get(position).getFavoriteStatus() != null && !productList.get(position).getFavoriteStatus().equals("")) {
                                callTaskForProductfavunfav("0",""+productList.get(position).getProductId());
                            }else{
                                callTaskForProductfavunfav("1",""+productList.get(position).getProductId());
                            }
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }

    };


    private OnItemClickListener.OnItemClickCallback onItemClickCallbackCategory = new OnItemClickListener.OnItemClickCallback() {
        @Override
        public void onItemClicked(View view, int position) {
        }
    };



    // Favorite unfavorite heart api
    OnTaskCompleted onTaskCompletedfav = new OnTaskCompleted() {
        @Override
        public void onTaskCompleted(String response) {
            try {
                if (!UtilMethod.isStringNullOrBlank(response)) {
                    JSONObject job = new JSONObject(response);
                    if (job.optBoolean("success")) {
                        // On success the status is toggled locally rather than read back: "1"
                        // becomes "", and any other value, including null, becomes "1".
                        if (productList.get(favProductPosition).getFavoriteStatus() != null && productList.get(favProductPosition).getFavoriteStatus().equals("1")) {
                            productList.get(favProductPosition).setFavoriteStatus("");
                        }else{
                            productList.get(favProductPosition).setFavoriteStatus("1");
                        }
                        productListAdapter.notifyDataSetChanged();
                        // The cart list and every product list held on the application object are
                        // replaced with empty lists, and HomeList.seeMoreStatus is cleared.
                        // Opening details or the cart from here copies productList back into
                        // productListDTOList first.
                        if (mApplication != null) {
                            mApplication = (PallardyMyApplication) getActivity().getApplicationContext();
                            mApplication.cartListDTOS = new ArrayList<>();
                            mApplication.productListDTOList = new ArrayList<>();
                            mApplication.frequentlyProductList = new ArrayList<>();
                            mApplication.onsaleProductList = new ArrayList<>();
                            mApplication.topratedProductList = new ArrayList<>();
                            mApplication.featuredProductList = new ArrayList<>();
                            mApplication.allcategoryProductList = new ArrayList<>();
                            mApplication.relatedProductList = new ArrayList<>();
                            HomeList.seeMoreStatus = "";
                        }
                    } else if (job.optInt("code") == 259) {
                        try {
                            if (utilities.showMsg(job.optString("msg"), appSession)) {
                                Intent intentProfile = new Intent(context, MainActivity.class);
                                intentProfile.putExtra("login", "user");
                                getActivity().finish();
                                startActivity(intentProfile);
                            } else {
                                appSession.setLogin(false);
                                appSession.setUser(null);
                                Intent intentProfile = new Intent(context, MainActivity.class);
                                intentProfile.putExtra("login", "user");
                                intentProfile.putExtra("msg", job.optString("msg"));
                                getActivity().finish();
                                startActivity(intentProfile);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // Other failures show msg, and the row's favorite status stays as it was.
                        utilities.dialogOK(getActivity(), "", job.optString("msg"), getString(R.string.ok), false);
                    }
                } else {
                    utilities.dialogOK(context, "", context.getResources().getString(R.string.server_error), context.getString(R.string.ok), false);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };




    // Click on the net weight option
    private OnItemClickListener.OnItemClickCallback onItemClickCallbacknet = new OnItemClickListener.OnItemClickCallback() {
        @Override
        public void onItemClicked(View view, int position) {
            try {
                if (appSession.isLogin() && appSession.getUser() != null && appSession.getUser().getToken() != null) {
                    productposition = position;
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    };


    private OnItemClickListener.OnItemClickCallback onItemClickCallbackup = new OnItemClickListener.OnItemClickCallback() {
        @Override
        public void onItemClicked(View view, int position) {
            try {
                // Opens the net-weight dialog for this row; productposition records which row the
                // chosen option is written to.
                productposition = position;
                showDialogOptionList(productList.get(position).getProductType(),position);

            }catch (Exception e){
                e.printStackTrace();
            }
        }
    };


    private OnItemClickListener.OnItemClickCallback onItemClickCallbackAddToCart = new OnItemClickListener.OnItemClickCallback() {
        @Override
        public void onItemClicked(View view, int position) {
            ProductListDTO productListDTO = productList.get(position);
            int netWtPos=0;
            try {
                for (int i=0; i<productList.get(position).getProductType().size(); i++) {
                    if (productList.get(position).getProductType().get(i).getNetWtPos() == 1) {
                        netWtPos = i;
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }
            ProductListDTO.ProductType productType = productList.get(position).getProductType().get(netWtPos);
            if(productType!=null){
                String stock = productType.getWhenOutOfStock();
                String stock1 = productType.getStock();

                // stockOut is parsed from getWhenOutOfStock and stck from getStock. Both stay 0
                // unless both strings are non-blank, and a non-numeric string makes parseInt
                // throw.
                int stockOut = 0;
                int stck = 0;
                if(!UtilMethod.isStringNullOrBlank(stock) && !UtilMethod.isStringNullOrBlank(stock1)){
                    stockOut = Integer.parseInt(stock);
                    stck = Integer.parseInt(stock1);
                }

                // Nothing happens unless stockOut is positive, and flag is true only when stockOut
                // is below stck. Example: whenOutOfStock 10 and stock 25 give flag true, so the
                // item is added; 30 and 25 give flag false.
                if(stockOut>0){

                    boolean flag = true;
                    if(stockOut>=stck){
                        flag = false;
                    }
                    String prodctpriceid=productType.getProductPriceId();

                    ArrayList<CartListDTO> cartListDTOS = appSession.getCartList();
                    if(cartListDTOS==null){
                        cartListDTOS = new ArrayList<>();
                    }

                    // The new entry mirrors the selected option: quantity 1 plus its unit, prices,
                    // stock fields and the product's id, name, category and image (an empty string
                    // when the image is blank). Each toString call requires its field to be
                    // non-null.
                    CartListDTO addcartListDTOS = new CartListDTO();
                    addcartListDTOS.setCartQuantity("1");
                    addcartListDTOS.setUnitName(productType.getUnitName().toString());
                    addcartListDTOS.setQuantity(productType.getQuantity().toString());
                    addcartListDTOS.setCategoryId(productListDTO.getCategoryId());
                    addcartListDTOS.setDiscountedPrice(productType.getDiscountedPrice().toString());
                    addcartListDTOS.setMainPrice(productType.getMainPrice().toString());
                    addcartListDTOS.setProductPriceId(productType.getProductPriceId().toString());
                    addcartListDTOS.setStock(productType.getStock().toString());
                    addcartListDTOS.setWhenOutOfStock(productType.getWhenOutOfStock().toString());
                    addcartListDTOS.setProductName(productListDTO.getProductName().toString());
                    addcartListDTOS.setProductId(productListDTO.getProductId().toString());

                    if(!UtilMethod.isStringNullOrBlank(productListDTO.getProductImage())){
                        addcartListDTOS.setProductImage(productListDTO.getProductImage());
                    }else{
                        addcartListDTOS.setProductImage("");
                    }

                    ArrayList<CartListDTO.Product_collection> product_collections  = new ArrayList<>();
                    addcartListDTOS.setProduct_collection(product_collections);
                    // A new entry with quantity 1 is appended to the local cart unless only a
                    // notify-me request is sent. An existing entry with the same price id is not
                    // merged here.
                    if(flag || !(appSession.isLogin() && appSession.getUser()!=null && appSession.getUser().getToken()!=null)) {
                        cartListDTOS.add(addcartListDTOS);
                    }

                    appSession.setCartList(cartListDTOS);

                    // For a logged-in user, flag true posts add-to-cart with quantity 1 for the
                    // option's price id, while flag false posts notify-me with type "2" and saves
                    // the local cart unchanged. For a guest, the local entry is the whole change
                    // and the adapter's setData is called.
                    if(appSession.isLogin() && appSession.getUser()!=null && appSession.getUser().getToken()!=null) {
                        if(flag) {
                            callTaskForAddtoCart("1", "" + prodctpriceid);
                        }else{
                            callTaskForNotify("2", prodctpriceid);

                        }
                    }else{
                        if(productListAdapter!=null){
                            productListAdapter.setData();
                        }
                    }
                    // The badge shows the number of entries in the local cart, not the total
                    // quantity, and it is hidden when the cart is empty or missing.
                    if(appSession.getCartList()!=null && appSession.getCartList().size()>0) {
                        textView2.setVisibility(View.VISIBLE);
                        textView2.setText(""+appSession.getCartList().size());
                    }else{
                        textView2.setVisibility(View.GONE);
                    }

                }

            }
        }
    };


    // api for add to cart
    private void callTaskForAddtoCart(String quantity, String productpriceid) {

        if (!utilities.isNetworkAvailable()) {
            utilities.dialogOK(context, "", context.getResources().getString(R.string.network_error), context.getString(R.string.ok), false);
        } else {
            if (appSession.getUrls() != null && appSession.getUrls().getBaseUrl() != null && !appSession.getUrls().getBaseUrl().equals("")) {

                ArrayList<HashMap<String, String>> parms = new ArrayList<>();
                HashMap<String, String> data;

                data = new HashMap<>();
                data.put("name", "product_price_id");
                data.put("value", productpriceid);
                parms.add(data);

                data = new HashMap<>();
                data.put("name", "cart_quantity");
                data.put("value", "" + quantity);
                parms.add(data);

                ArrayList<HashMap<String, String>> files = new ArrayList<>();

                // appSession.getUser() must be non-null for the token; the only caller checks the
                // session first.
                new DBVolleyApiTask(getActivity(), appSession.getUrls().getBaseUrl() + "customer/add-to-cart", onTaskCompletedaddtocart, parms, files, appSession.getUser().getToken(), 1, true);

            } else {
                new Splash().callTaskForBaseUrl();
            }

        }
    }



    // add to cart response; reloads the cart on success
    OnTaskCompleted onTaskCompletedaddtocart = new OnTaskCompleted() {
        @Override
        public void onTaskCompleted(String response) {
            try {
                if (!UtilMethod.isStringNullOrBlank(response)) {
                    JSONObject job = new JSONObject(response);
                    if (job.optBoolean("success")) {
                        // On success the whole cart is fetched again, and onTaskCompletedCart
                        // stores the server's list as the session cart.
                        callTaskForCartList();

                    } else if (job.optInt("code") == 259) {
                        try {
                            if (utilities.showMsg(job.optString("msg"), appSession)) {
                                Intent intentProfile = new Intent(context, MainActivity.class);
                                intentProfile.putExtra("login", "user");
                                getActivity().finish();
                                startActivity(intentProfile);
                            } else {
                                appSession.setLogin(false);
                                appSession.setUser(null);
                                Intent intentProfile = new Intent(context, MainActivity.class);
                                intentProfile.putExtra("login", "user");
                                intentProfile.putExtra("msg", job.optString("msg"));
                                getActivity().finish();
                                startActivity(intentProfile);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        utilities.dialogOK(getActivity(), "", job.optString("msg"), getString(R.string.ok), false);
                    }
                } else {
                    utilities.dialogOK(context, "", context.getResources().getString(R.string.server_error), context.getString(R.string.ok), false);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };


    // Api for see all items in cart
    private void callTaskForCartList() {

        if (!utilities.isNetworkAvailable()) {
            utilities.dialogOK(context, "", context.getResources().getString(R.string.network_error), context.getString(R.string.ok), false);
        } else {
            if (appSession.getUrls() != null && appSession.getUrls().getBaseUrl() != null && !appSession.getUrls().getBaseUrl().equals("")) {

                ArrayList<HashMap<String, String>> parms = new ArrayList<>();

                ArrayList<HashMap<String, String>> files = new ArrayList<>();

                // Sends no parameters, only the user's token; the reply goes to
                // onTaskCompletedCart.
                new DBVolleyApiTask(getActivity(), appSession.getUrls().getBaseUrl() + "customer/cart-products", onTaskCompletedCart, parms, files, appSession.getUser().getToken(), 0, true);

            } else {
                new Splash().callTaskForBaseUrl();
            }

        }

    }


    // Api for see all items in cart
    private OnTaskCompleted onTaskCompletedCart = new OnTaskCompleted() {
        @Override
        public void onTaskCompleted(String response) {
            try {
                if (!UtilMethod.isStringNullOrBlank(response)) {
                    JSONObject job = new JSONObject(response);
                    if (job.optBoolean("success")) {
                        if (job.has("result")) {
                            ArrayList<CartListDTO> cartListDTOS = new Gson().fromJson(job.optJSONArray("result").toString(), new TypeToken<ArrayList<CartListDTO>>() {
                            }.getType());
                            // A null parse leaves the session cart as it was, and the adapter's
                            // setData is still called. Every error, including malformed JSON, is
                            // ignored without a dialog.
                            if(cartListDTOS!=null){
                                appSession.setCartList(cartListDTOS);
                            }
                            if(productListAdapter!=null){
                                productListAdapter.setData();
                            }
                        }
                    }
                }
            }catch (Exception e){
            }


        }
    };



    // Ask to be notified when the product is back in stock
    private void callTaskForNotify(String type, String productpriceid) {

        if (!utilities.isNetworkAvailable()) {
            utilities.dialogOK(context, "", context.getResources().getString(R.string.network_error), context.getString(R.string.ok), false);
        } else {
            if (appSession.getUrls() != null && appSession.getUrls().getBaseUrl() != null && !appSession.getUrls().getBaseUrl().equals("")) {

                ArrayList<HashMap<String, String>> parms = new ArrayList<>();
                HashMap<String, String> data;

                data = new HashMap<>();
                data.put("name", "product_price_id");
                data.put("value", productpriceid);
                parms.add(data);

                data = new HashMap<>();
                data.put("name", "type");
                data.put("value", "" + type);
                parms.add(data);

                ArrayList<HashMap<String, String>> files = new ArrayList<>();

                // The only caller passes type "2"; the reply goes to onTaskCompletedNotify.
                new DBVolleyApiTask(getActivity(), appSession.getUrls().getBaseUrl() + "customer/notify-me", onTaskCompletedNotify, parms, files, appSession.getUser().getToken(), 1, true);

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
                    JSONObject job = new JSONObject(response);
                    if (job.optBoolean("success")) {

                        // Success only shows the server's msg; the cart is not changed.
                        utilities.dialogOK(getActivity(), "", job.optString("msg"), getString(R.string.ok), false);

                    } else if (job.optInt("code") == 259) {
                        try {
                            if (utilities.showMsg(job.optString("msg"), appSession)) {
                                Intent intentProfile = new Intent(context, MainActivity.class);
                                intentProfile.putExtra("login", "user");
                                getActivity().finish();
                                startActivity(intentProfile);
                            } else {
                                appSession.setLogin(false);
                                appSession.setUser(null);
                                Intent intentProfile = new Intent(context, MainActivity.class);
                                intentProfile.putExtra("login", "user");
                                intentProfile.putExtra("msg", job.optString("msg"));
                                getActivity().finish();
                                startActivity(intentProfile);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        utilities.dialogOK(getActivity(), "", job.optString("msg"), getString(R.string.ok), false);
                    }
                } else {
                    utilities.dialogOK(context, "", context.getResources().getString(R.string.server_error), context.getString(R.string.ok), false);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };



    private OnItemClickListener.OnItemClickCallback onItemClickCallbackMinus = new OnItemClickListener.OnItemClickCallback() {
        @Override
        public void onItemClicked(View view, int position) {
            int netWtPos=0;
            try {
                for (int i = 0; i < productList.get(position).getProductType().size(); i++) {
                    if (productList.get(position).getProductType().get(i).getNetWtPos() == 1){
                        netWtPos = i;
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }
            ProductListDTO.ProductType productType = productList.get(position).getProductType().get(netWtPos);
            if(productType!=null){
                String prodctpriceid = productType.getProductPriceId();

                // Scans the session cart for entries whose price id matches the selected option,
                // ignoring case; nothing happens when there is no match.
                if(prodctpriceid!=null && !UtilMethod.isStringNullOrBlank(prodctpriceid)) {
                    ArrayList<CartListDTO> cartListDTOS = appSession.getCartList();
                    String cartQunatity = "";
                    if(cartListDTOS!=null) {
                        for (int i = 0; i < cartListDTOS.size(); i++) {
                            CartListDTO cartlstdto = cartListDTOS.get(i);
                            if(cartlstdto!=null){
                                String cartprodctpriceid = cartlstdto.getProductPriceId();


                                if(!UtilMethod.isStringNullOrBlank(cartprodctpriceid)) {
                                    if(prodctpriceid.equalsIgnoreCase(cartprodctpriceid)){
                                        cartQunatity = cartlstdto.getCartQuantity();
                                          // A blank cart quantity counts as 0, so that entry takes
                                          // the remove branch.
                                          int quantity=0;
                                          if(!UtilMethod.isStringNullOrBlank(cartQunatity)){
                                              quantity = Integer.parseInt(cartQunatity);
                                          }
                                        // Above 1, the quantity drops by one and is saved, and a
                                        // logged-in user also gets update-cart with the entry's id
                                        // and the new quantity (for example, 3 becomes 2). At 1 or
                                        // below, the entry is removed, the badge is updated, and a
                                        // logged-in user also gets delete-cart-product. Unlike
                                        // add-to-cart, this login test does not check the token.
                                        if (quantity>1) {
                                            quantity=quantity-1;
                                            cartlstdto.setCartQuantity("" + quantity);
                                            cartListDTOS.set(i, cartlstdto);
                                            appSession.setCartList(cartListDTOS);
                                            if(appSession.isLogin()  && appSession.getUser()!=null) {
                                                callTaskForUpdateCartItem(cartlstdto.getId(), quantity);
                                            }else{
                                                if(productListAdapter!=null){
                                                    productListAdapter.setData();
                                                }
                                            }
                                        }else{
                                            cartListDTOS.remove(i);
                                            appSession.setCartList(cartListDTOS);
                                            if(appSession.getCartList()!=null && appSession.getCartList().size()>0) {
                                                textView2.setVisibility(View.VISIBLE);
                                                textView2.setText(""+appSession.getCartList().size());
                                            }else{
                                                textView2.setVisibility(View.GONE);
                                            }
                                            if(appSession.isLogin()  && appSession.getUser()!=null) {
                                                callTaskForDeleteCartItem(cartlstdto.getId());
                                            }else{
                                                if(productListAdapter!=null){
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
        }
    };



    private OnItemClickListener.OnItemClickCallback onItemClickCallbackPlus = new OnItemClickListener.OnItemClickCallback() {
        @Override
        public void onItemClicked(View view, int position) {
            int netWtPos=0;
            try {
                for (int i = 0; i < productList.get(position).getProductType().size(); i++) {
                    if (productList.get(position).getProductType().get(i).getNetWtPos() == 1){
                        netWtPos = i;
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }
            ProductListDTO.ProductType productType = productList.get(position).getProductType().get(netWtPos);
            if(productType!=null){
                String prodctpriceid = productType.getProductPriceId();
                String stockoutqunty = productType.getWhenOutOfStock();
                String stockqnty = productType.getStock();

                // stockout is the option's whenOutOfStock value, parsed only when both it and
                // stock are non-blank. Otherwise it stays 0, and any press on an item already in
                // the cart shows the limit dialog.
                int stockout = 0;
                if(!UtilMethod.isStringNullOrBlank(stockoutqunty) && !UtilMethod.isStringNullOrBlank(stockqnty)){
                    stockout = Integer.parseInt(stockoutqunty);
                }



                if(prodctpriceid!=null && !UtilMethod.isStringNullOrBlank(prodctpriceid)) {
                    ArrayList<CartListDTO> cartListDTOS = appSession.getCartList();
                    String cartQunatity = "";
                    if(cartListDTOS!=null) {
                        for (int i = 0; i < cartListDTOS.size(); i++) {
                            CartListDTO cartlstdto = cartListDTOS.get(i);
                            if(cartlstdto!=null){
                                String cartprodctpriceid = cartlstdto.getProductPriceId();


                                if(!UtilMethod.isStringNullOrBlank(cartprodctpriceid)) {
                                    if(prodctpriceid.equalsIgnoreCase(cartprodctpriceid)){
                                        cartQunatity = cartlstdto.getCartQuantity();
                                          if(!UtilMethod.isStringNullOrBlank(cartQunatity)){
                                              int quantity = Integer.parseInt(cartQunatity);
                                              // The quantity is raised only while it is below
                                              // stockout. Example: with stockout 5, a cart
                                              // quantity of 4 becomes 5, and at 5 the dialog says
                                              // only 5 are available. The break after a change
                                              // stops the scan at the first matching entry, and an
                                              // option not yet in the cart is left to the
                                              // add-to-cart callback.
                                              if (quantity<stockout) {
                                                  quantity=quantity+1;
                                                  cartlstdto.setCartQuantity("" + quantity);
                                                  cartListDTOS.set(i, cartlstdto);
                                                  appSession.setCartList(cartListDTOS);
                                                  if(appSession.isLogin()  && appSession.getUser()!=null) {
                                                      callTaskForUpdateCartItem(cartlstdto.getId(), quantity);
                                                      break;
                                                  }else{
                                                      appSession.setCartList(cartListDTOS);

                                                      if(productListAdapter!=null){
                                                          productListAdapter.setData();
                                                      }
                                                      break;
                                                  }
                                              }else{
                                                  utilities.dialogOK(getActivity(), "", "Sorry, Only "+stockout+" quantity available.", getString(R.string.ok), false);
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


    // Delete in cart items
    private void callTaskForDeleteCartItem(int cart_id) {

        // cart_id is the id of the session cart entry. The local cart and badge are changed before
        // this request, and a failure reply only shows msg.
        if (!utilities.isNetworkAvailable()) {
            utilities.dialogOK(context, "", context.getResources().getString(R.string.network_error), context.getString(R.string.ok), false);
        } else {
            if (appSession.getUrls() != null && appSession.getUrls().getBaseUrl() != null && !appSession.getUrls().getBaseUrl().equals("")) {

                ArrayList<HashMap<String, String>> parms = new ArrayList<>();
                HashMap<String, String> data;

                data = new HashMap<>();
                data.put("name", "cart_id");
                data.put("value", "" + cart_id);
                parms.add(data);

                ArrayList<HashMap<String, String>> files = new ArrayList<>();

                new DBVolleyApiTask(getActivity(), appSession.getUrls().getBaseUrl() + "customer/delete-cart-product", onTaskCompletedDelete, parms, files, appSession.getUser().getToken(), 1, true);

            } else {
                new Splash().callTaskForBaseUrl();
            }

        }
    }


    OnTaskCompleted onTaskCompletedDelete = new OnTaskCompleted() {
        @Override
        public void onTaskCompleted(String response) {
            try {
                if (!UtilMethod.isStringNullOrBlank(response)) {
                    JSONObject job = new JSONObject(response);
                    if (job.optBoolean("success")) {
                        // Success only calls the adapter's setData, because the minus callback
                        // already updated the session cart.
                        if(productListAdapter!=null){
                            productListAdapter.setData();
                        }

                    } else if (job.optInt("code") == 259) {
                        try {
                            if (utilities.showMsg(job.optString("msg"), appSession)) {
                                Intent intentProfile = new Intent(context, MainActivity.class);
                                intentProfile.putExtra("login", "user");
                                getActivity().finish();
                                startActivity(intentProfile);
                            } else {
                                appSession.setLogin(false);
                                appSession.setUser(null);
                                Intent intentProfile = new Intent(context, MainActivity.class);
                                intentProfile.putExtra("login", "user");
                                intentProfile.putExtra("msg", job.optString("msg"));
                                getActivity().finish();
                                startActivity(intentProfile);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        utilities.dialogOK(getActivity(), "", job.optString("msg"), getString(R.string.ok), false);
                    }
                } else {
                    utilities.dialogOK(context, "", context.getResources().getString(R.string.server_error), context.getString(R.string.ok), false);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };

    // Update cart if cart already present

    private void callTaskForUpdateCartItem(int cart_id, int qunatity) {

        // Sends the new total quantity, not a change amount. Example: pressing plus at 2 sends
        // cart_quantity 3.
        if (!utilities.isNetworkAvailable()) {
            utilities.dialogOK(context, "", context.getResources().getString(R.string.network_error), context.getString(R.string.ok), false);
        } else {
            if (appSession.getUrls() != null && appSession.getUrls().getBaseUrl() != null && !appSession.getUrls().getBaseUrl().equals("")) {

                ArrayList<HashMap<String, String>> parms = new ArrayList<>();
                HashMap<String, String> data;

                data = new HashMap<>();
                data.put("name", "cart_id");
                data.put("value", "" + cart_id);
                parms.add(data);


                data = new HashMap<>();
                data.put("name", "cart_quantity");
                data.put("value", "" + qunatity);
                parms.add(data);


                ArrayList<HashMap<String, String>> files = new ArrayList<>();

                new DBVolleyApiTask(getActivity(), appSession.getUrls().getBaseUrl() + "customer/update-cart", onTaskCompletedUpdateCart, parms, files, appSession.getUser().getToken(), 1, true);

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
                    JSONObject job = new JSONObject(response);
                    if (job.optBoolean("success")) {

                        // Success calls setData; the session cart already holds the new quantity.
                        if(productListAdapter!=null){
                            productListAdapter.setData();
                        }

                    } else if (job.optInt("code") == 259) {
                        try {
                            if (utilities.showMsg(job.optString("msg"), appSession)) {
                                Intent intentProfile = new Intent(context, MainActivity.class);
                                intentProfile.putExtra("login", "user");
                                getActivity().finish();
                                startActivity(intentProfile);
                            } else {
                                appSession.setLogin(false);
                                appSession.setUser(null);
                                Intent intentProfile = new Intent(context, MainActivity.class);
                                intentProfile.putExtra("login", "user");
                                intentProfile.putExtra("msg", job.optString("msg"));
                                getActivity().finish();
                                startActivity(intentProfile);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        utilities.dialogOK(getActivity(), "", job.optString("msg"), getString(R.string.ok), false);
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
     * Replaces whatever is in R.id.container and adds the transaction to the back stack under tag,
     * so pressing back returns here and onViewCreated runs again on this instance. A null activity
     * or any exception ends with no navigation.
     */
    private void showFragment(Fragment fragment, String tag) {

        try {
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


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // The menu_notification item becomes the cart icon: its action view comes from
        // custom_menu, and hotlist_hot inside that view becomes the count badge.
        mFilterAction = menu.findItem(R.id.menu_notification);
        mFilterAction.setVisible(true);
        try {
            item1 = menu.findItem(R.id.menu_notification);
            MenuItemCompat.setActionView(item1, R.layout.custom_menu);
            final RelativeLayout notifCount1 = (RelativeLayout) MenuItemCompat.getActionView(item1);
            textView2 = (TextView) notifCount1.findViewById(R.id.hotlist_hot);
            // A logged-in user's badge uses the cart_count stored on the user. Otherwise, or when
            // that count is empty or 0, the local cart size is shown, and the badge is hidden when
            // the local cart is empty too.
            if (appSession.isLogin() && appSession.getUser() != null && appSession.getUser().getCart_count() != null && !appSession.getUser().getCart_count().equals("") && appSession.getUser().getCart_count() != 0) {
                textView2.setVisibility(View.VISIBLE);
                textView2.setText("" + appSession.getUser().getCart_count());
            } else {
                if(appSession.getCartList()!=null && appSession.getCartList().size()>0) {
                    textView2.setVisibility(View.VISIBLE);
                    textView2.setText("" + appSession.getCartList().size());
                }else{
                    textView2.setVisibility(View.GONE);
                }
            }


            ((RelativeLayout) MenuItemCompat.getActionView(item1)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Before the cart opens, the grid is cached and isback is set, as in the row
                    // click, so coming back restores the same rows and page.
                    if (mApplication != null) {

                        mApplication.productListDTOList = new ArrayList<>();
                        mApplication.productListDTOList.addAll(productList);
                        isback = true;
                    }
                    addFragment(new CartList(), "CartList");
                }
            });
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        item.getItemId();
        return super.onOptionsItemSelected(item);
    }


    /**
     * Does the same replace-and-back-stack transaction as showFragment; this one is used for the
     * cart screen.
     */
    private void addFragment(Fragment fragment, String tag) {

        try {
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





    // Api for adding or removing a product from the wish list
    private void callTaskForProductfavunfav(String type, String product_id) {
        // type is "0" or "1" from the heart callback. customer_id is added when logged in, and the
        // token is read from the user, whom the heart callback has already checked.
        if (!utilities.isNetworkAvailable()) {
            utilities.dialogOK(context, "", context.getResources().getString(R.string.network_error), context.getString(R.string.ok), false);
        } else {
            if (appSession.getUrls() != null && appSession.getUrls().getBaseUrl() != null && !appSession.getUrls().getBaseUrl().equals("")) {

                ArrayList<HashMap<String, String>> parms = new ArrayList<>();
                HashMap<String, String> data;
                data = new HashMap<>();
                data.put("name", "product_id");
                data.put("value", product_id);
                parms.add(data);

                data = new HashMap<>();
                data.put("name", "type");
                data.put("value", "" + type);
                parms.add(data);

                if (appSession.isLogin() && appSession.getUser() != null) {

                    data = new HashMap<>();
                    data.put("name", "customer_id");
                    data.put("value", "" + appSession.getUser().getId());
                    parms.add(data);
                }

                ArrayList<HashMap<String, String>> files = new ArrayList<>();

                new DBVolleyApiTask(getActivity(), appSession.getUrls().getBaseUrl() + "customer/add-to-wish-list", onTaskCompletedfav, parms, files, appSession.getUser().getToken(), 1, true);
            } else {
                new Splash().callTaskForBaseUrl();
            }

        }

    }





/*------------------------NetWt dialog list---------------------------*/

private OnItemClickListener.OnItemClickCallback onOptionListItemClick = new OnItemClickListener.OnItemClickCallback() {
    @Override
    public void onItemClicked(View view, int position) {

        // Marks the picked option 1 and every other option 0, so the netWtPos loops find only the
        // picked one. Example: picking index 2 of three options leaves flags [0, 0, 1]. The loop
        // bound comes from dialogOptionList, which showDialogOptionList set to this row's own type
        // list.
        for(int i = 0; i<dialogOptionList.size(); i++){
            if(i==position){
                productList.get(productposition).getProductType().get(position).setNetWtPos(1);
            }else {
                productList.get(productposition).getProductType().get(i).setNetWtPos(0);
            }
        }

        // The grid is refreshed so the row shows the new option, and then the dialog closes.
        productListAdapter.notifyDataSetChanged();
        netWtDialog.dismiss();
    }
};




    /**
     * Builds an untitled, full-width dialog with a transparent background that lists the options,
     * and taps on an option go to onOptionListItemClick. Tapping outside the dialog or on the
     * cancel icon closes it without changing the selection.
     */
    private void showDialogOptionList(List<ProductListDTO.ProductType> optionList,int prodctpos) {
        this.dialogOptionList = optionList;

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

        RecyclerView rv_netWtList = netWtDialog.findViewById(R.id.rv_optionlist_list);
        rv_netWtList.setHasFixedSize(true);
        rv_netWtList.setLayoutManager(new LinearLayoutManager(context));
        DialogOptionListAdapter optionListAdapter = new DialogOptionListAdapter(getActivity(), optionList,onOptionListItemClick);
        rv_netWtList.setAdapter(optionListAdapter);

        final ImageView iv_cancel = netWtDialog.findViewById(R.id.iv_cancel);
        netWtDialog.show();

        iv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                netWtDialog.dismiss();
            }
        });

    }

}
