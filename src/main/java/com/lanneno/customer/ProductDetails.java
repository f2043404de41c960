/*
 * Shows one product's details screen as a fragment: images, prices per quantity option, stock
 * state, attributes, collection values, reviews and related products. It also offers actions for
 * the cart count, adding to the cart, stock notification, wishlist, rating and subscription.
 * onViewCreated reads the product and price ids from the arguments and, 100 ms later, either
 * restores details cached on the application object (when the static isback flag is set) or
 * requests details, related products and the first review page from the server. Each request is a
 * list of name/value maps handed to DBVolleyApiTask with an OnTaskCompleted field, whose callback
 * parses the JSON with Gson into fields that setData, setPrice and setAddCart then draw. The cart
 * is kept in AppSession: guests change it only there, while logged-in users also send add, update
 * or delete requests, and the toolbar badge textView2 mirrors the count.
 */
package com.lanneno.customer;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.view.MenuItemCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanneno.MainActivity;
import com.lanneno.R;
import com.lanneno.Splash;
import com.lanneno.adepter.DialogCollectionAdapter;
import com.lanneno.adepter.DialogOptionListAdapter;
import com.lanneno.adepter.DialogOptionListDtailsAdapter;
import com.lanneno.adepter.ProductListAdapter;
import com.lanneno.adepter.ReviewListAdapter;
import com.lanneno.adepter.ViewPagerAdapter;
import com.lanneno.databinding.ProductDetailsBinding;
import com.lanneno.dto.CartListDTO;
import com.lanneno.dto.ProductCollectionsDTO;
import com.lanneno.dto.ProductDetailsDTO;
import com.lanneno.dto.ProductListDTO;
import com.lanneno.dto.ReviewListDTO;
import com.lanneno.dto.UserDTO;
import com.lanneno.util.AppConstants;
import com.lanneno.util.AppSession;
import com.lanneno.util.DBVolleyApiTask;
import com.lanneno.util.OnItemClickListener;
import com.lanneno.util.OnTaskCompleted;
import com.lanneno.util.PallardyMyApplication;
import com.lanneno.util.UtilMethod;
import com.lanneno.util.Utilities;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public class ProductDetails extends Fragment implements View.OnClickListener, AppConstants {
    /**
     * Binding for the product_details layout; it is created in onCreateView, and the on-screen
     * views of the page are reached through it after that point.
     */
    ProductDetailsBinding productDetailsBinding;
    Utilities utilities;
    Context context;
    /**
     * Badge TextView inside the cart menu item's action view; it is assigned in
     * onCreateOptionsMenu and the cart handlers below rewrite its text and visibility after each
     * cart change.
     */
    TextView textView2;
    AppSession appSession;
    /**
     * Images shown in the pager, copied from productDetailsDTO by setImage; the zoom callback
     * indexes this list by the tapped page position to build the image address.
     */
    ArrayList<ProductDetailsDTO.Image> imageArrayList;
    /**
     * Dialog listing the merged collection values; kept as a field so onItemClickCollection can
     * dismiss it after a pick.
     */
    Dialog collection_dialog;
    String productName = "";
    String productId = "";
    /**
     * Price id of the option currently selected on screen. setPrice sets it, or setData copies
     * productPriceIdproduct into it when the product has no option list. Cart matching, notify,
     * rating and the subscription spinner all compare against it.
     */
    String productPriceId = "";
    /**
     * Price id received in the fragment arguments; it is sent with the detail and related
     * requests, picks the first option in setData and decides which collection rows are drawn.
     */
    String productPriceIdproduct = "";
    /**
     * Category id from the arguments; sent with the related-products request and passed on when a
     * collection value reopens this page.
     */
    String categoryId = "";
    /**
     * Related products, filled from the application cache or the related-products response; the
     * adapter and every related-item callback index into it by adapter position.
     */
    ArrayList<ProductListDTO> productList = new ArrayList<>();
    /**
     * Most recent review page as parsed. On page 1 its first element is copied out for display and
     * the rest wait here until the see-more row is tapped.
     */
    ArrayList<ReviewListDTO> reviewList = new ArrayList<>();
    /**
     * Reviews currently bound to reviewListAdapter; the see-more handler uses its size to decide
     * whether another page is requested.
     */
    ArrayList<ReviewListDTO> reviewArrayList = new ArrayList<>();
    /**
     * Index into productDetailsDTO.getProductType() of the selected option, set by setPrice; the
     * plus, add-to-cart, stock-text and subscription code read the option at this index.
     */
    int sppinerSelPostion = 0;
    private MenuItem item1;
    /**
     * One indicator ImageView per pager page, built by setImage only when there are at least two
     * images; dotscount holds that page count.
     */
    private ImageView[] dots;
    private int dotscount;
    /**
     * Parsed product-detail response, or the copy restored from the application object; replaced
     * as a whole whenever the detail request succeeds.
     */
    ProductDetailsDTO productDetailsDTO;
    /**
     * Application object holding lists cached across screens; this fragment reads and writes its
     * productDetailsDTO and relatedProductList fields and empties several of its lists after
     * wishlist changes.
     */
    PallardyMyApplication mApplication;
    LinearLayoutManager linearlayoutManageronsale, linearLayoutManagerfeature;
    ProductListAdapter productListAdapter;
    ReviewListAdapter reviewListAdapter;
    /**
     * quantity is scratch space for the plus and minus handlers, which re-read it from tvQuantity
     * on each tap. pageNo is the review page last requested, reset to 1 in onViewCreated and
     * raised only by the see-more handler.
     */
    int quantity = 1, pageNo = 1;
    /**
     * True when the last setData or setPrice found stock above the whenOutOfStock level; for a
     * logged-in user the add-to-cart card then adds to the cart instead of sending a notify
     * request.
     */
    boolean isStock = false;
    /**
     * quantitysub holds the subscription dialog's count. productposition is the related-list index
     * of the last heart or option tap; onTaskCompletedfavRelated and onOptionListItemClick read it
     * after the request or dialog returns, so it must be set before those start.
     */
    int quantitysub = 0, productposition = 0, relatedPos = 0;
    /**
     * Static, so the values outlive this instance and are shared by every ProductDetails. onCreate
     * clears both, and the cart badge click sets isback before opening CartList. Returning from
     * the back stack recreates the view without calling onCreate, so onViewCreated then sees
     * isback true and restores cached data. isCart is set after a successful cart add.
     */
    public static boolean isback = false, isCart = false;
    /**
     * dialog holds the rating or subscription dialog; netWtDialog holds the option picker, shared
     * by the related-product and main-product pickers so their click callbacks can dismiss it.
     */
    Dialog dialog, netWtDialog;
    /**
     * Days spinner inside the subscription dialog, filled by setSpinnerNodays each time the dialog
     * opens.
     */
    Spinner spnnodays;
    int collectionIndex = -1;
    private MenuItem mFilterAction, mFilterAction2;

    /**
     * Collection entries of the current product as returned by the server; setData draws the
     * matching rows and tapping any row opens a dialog built from this whole list.
     */
    ArrayList<ProductCollectionsDTO> collection_list = new ArrayList<>();
    /**
     * Merged list currently shown in the collection dialog; onItemClickCollection turns a tapped
     * position into a price id through it.
     */
    ArrayList<ProductCollectionsDTO> dialog_collection_list = new ArrayList<>();

    /**
     * Option spinner inside the subscription dialog, filled by setSpinnerUniit.
     */
    Spinner spinnerUnit;
    /**
     * noOfDays and unitdialog hold the subscription dialog's last spinner choices and are sent by
     * callTaskForCreateSubscription. isReviewLoaded tracks review paging: "" means nothing is held
     * back, "1" means page 1 had more than one review and all but the first still sit in
     * reviewList, "2" means those have been shown and further taps fetch new pages.
     */
    String noOfDays = "", unitdialog = "", isReviewLoaded = "";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        isback = false;
        isCart = false;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned root view to the
        // container itself.
        productDetailsBinding = DataBindingUtil.inflate(inflater, R.layout.product_details, container, false);
        return productDetailsBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // context must be set before initView, which uses it for both layout managers.
        context = getActivity();
        // Needed so onCreateOptionsMenu is called for this fragment and the cart badge gets
        // created.
        setHasOptionsMenu(true);
        utilities = Utilities.getInstance(getActivity());
        appSession = new AppSession(getActivity());

        // initView reaches views through the binding made in onCreateView and wires their clicks
        // to onClick.
        initView();

        // The host application must be a PallardyMyApplication; otherwise this cast throws
        // ClassCastException.
        mApplication = ((PallardyMyApplication) getActivity().getApplicationContext());
        // Fresh state for this view: empty DTO and lists, and review paging restarts at page 1, so
        // a view rebuilt from the back stack does not carry over the reviews or related items of
        // its previous view.
        productDetailsDTO = new ProductDetailsDTO();
        productList = new ArrayList<>();
        reviewList = new ArrayList<>();
        reviewArrayList = new ArrayList<>();
        pageNo = 1;

        // Without arguments nothing is requested and the toolbar is left as it was.
        Bundle bundle = this.getArguments();
        isReviewLoaded = "";
        if (bundle != null) {
            // Each key is optional; a missing one leaves the field at its "" default, or at its
            // earlier value when the view is rebuilt on the same instance.
            if (bundle.containsKey("product_id")) {
                productId = bundle.getString("product_id");
            }
            if (bundle.containsKey("product_price_id")) {
                productPriceIdproduct = bundle.getString("product_price_id");
            }
            if (bundle.containsKey("product_name")) {
                productName = bundle.getString("product_name");
            }
            if (bundle.containsKey("category_id")) {
                categoryId = bundle.getString("category_id");
            }

            // Called after productName is read because createBackButton receives it as the title.
            initToolbar();

               // The loads are posted to run 100 ms later through a Handler on the current
               // thread's looper; any exception inside is printed and the screen stays as it is.
               new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Restore path, taken when the cart badge set isback before this view was
                        // left. Cached details are used only when they contain a product detail; a
                        // DTO emptied after a cart add has none, so the details are fetched again.
                        if (isback) {
                            productDetailsBinding.llLayout.setVisibility(View.VISIBLE);
                            if (mApplication != null && mApplication.productDetailsDTO != null && mApplication.productDetailsDTO.getProductDetail() != null) {
                                productDetailsDTO = mApplication.productDetailsDTO;
                                setData();
                                setAddCart();
                            } else {
                                callTaskForProductDetails();
                            }
                            // A cached related list is used even when it is empty, which hides the
                            // section without a request; only a null cache triggers the
                            // related-products request.
                            if (mApplication != null && mApplication.relatedProductList != null) {
                                productList.addAll(mApplication.relatedProductList);
                                if (productList != null && productList.size() > 0) {
                                    productDetailsBinding.llRelatedProduct.setVisibility(View.VISIBLE);

                                    productListAdapter = new ProductListAdapter(context, productList, onItemClickCallback, onItemClickCallbackheart, onItemClickCallbacknet, onItemClickCallbackup, onItemClickCallbackAddToCart, onItemClickCallbackPlus, onItemClickCallbackMinus);
                                    productDetailsBinding.rvRelatedProduct.setAdapter(productListAdapter);
                                } else {
                                    productDetailsBinding.llRelatedProduct.setVisibility(View.GONE);
                                }
                            } else {
                                callTaskForTopRelatedList();
                            }
                            // Reviews are never cached, so page 1 is fetched on both paths.
                            callTaskForReviewList(pageNo);
                        } else {
                            // Fresh path: three independent requests whose callbacks may complete
                            // in any order, each drawing its own part of the screen.
                            callTaskForReviewList(pageNo);
                            callTaskForTopRelatedList();
                            callTaskForProductDetails();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 100);
        }
    }

    /**
     * Routes every page button to onClick and prepares both lists: reviews in a vertical list,
     * related products in a two-column grid.
     */
    public void initView() {
        productDetailsBinding.scrollView.setNestedScrollingEnabled(true);
        productDetailsBinding.scrollView.setSmoothScrollingEnabled(true);
        productDetailsBinding.llSeeMoreReviews.setOnClickListener(this);
        productDetailsBinding.cardNotify.setOnClickListener(this);
        productDetailsBinding.ivFav.setOnClickListener(this);
        productDetailsBinding.ivMinus.setOnClickListener(this);
        productDetailsBinding.ivPlus.setOnClickListener(this);
        productDetailsBinding.cardSubscription.setOnClickListener(this);
        productDetailsBinding.cardAddToCard.setOnClickListener(this);
        productDetailsBinding.tvRateReview.setOnClickListener(this);

        linearlayoutManageronsale = new LinearLayoutManager(context);
        linearlayoutManageronsale.setOrientation(LinearLayoutManager.VERTICAL);
        productDetailsBinding.rvReviewList.setLayoutManager(linearlayoutManageronsale);

        // GridLayoutManager extends LinearLayoutManager, which is why it can be stored in this
        // LinearLayoutManager field.
        linearLayoutManagerfeature = new GridLayoutManager(context, 2);
        linearLayoutManagerfeature.setOrientation(LinearLayoutManager.VERTICAL);
        productDetailsBinding.rvRelatedProduct.setLayoutManager(linearLayoutManagerfeature);

        // Three typefaces are loaded from the app's assets and applied to the page labels and
        // buttons; a missing asset file makes createFromAsset throw.
        Typeface fontmedium = Typeface.createFromAsset(getActivity().getAssets(), "Quicksand-Medium.ttf");
        Typeface fontReguler = Typeface.createFromAsset(getActivity().getAssets(), "Quicksand-Regular.ttf");
        Typeface fontBold = Typeface.createFromAsset(getActivity().getAssets(), "Quicksand-Bold.ttf");

        productDetailsBinding.tvDetails.setTypeface(fontmedium);
        productDetailsBinding.tvProductName.setTypeface(fontReguler);
        productDetailsBinding.tvDescriptionText.setTypeface(fontReguler);
        productDetailsBinding.tvDescription.setTypeface(fontmedium);
        productDetailsBinding.tvStock.setTypeface(fontReguler);
        productDetailsBinding.tvQuantity.setTypeface(fontReguler);
        productDetailsBinding.tvRateReview.setTypeface(fontmedium);
        productDetailsBinding.tvSeemore.setTypeface(fontmedium);
        productDetailsBinding.tvRelated.setTypeface(fontmedium);
        productDetailsBinding.tvFrequently.setTypeface(fontmedium);
        productDetailsBinding.btAddToCart.setTypeface(fontBold);


        productDetailsBinding.btCreateSubscription.setTypeface(fontBold);
        productDetailsBinding.btNotifyMe.setTypeface(fontBold);
        productDetailsBinding.tvPrice.setTypeface(fontReguler);
        productDetailsBinding.tvCutPrice.setTypeface(fontReguler);
        productDetailsBinding.tvSpQuantity.setTypeface(fontReguler);

        // Tapping the option label opens the option picker for the main product.
        productDetailsBinding.tvSpQuantity.setOnClickListener(this);
    }

    /**
     * Requires the host activity to be HomeActivity; both casts throw ClassCastException
     * otherwise. Shows the action bar with a red background, a white back arrow and no title text,
     * and passes productName to createBackButton.
     */
    private void initToolbar() {
        ActionBar actionBar = ((HomeActivity) context).getSupportActionBar();
        actionBar.show();
        ((HomeActivity) getActivity()).createBackButton(productName);
        ColorDrawable colorDrawable = new ColorDrawable();
        colorDrawable.setColor(getResources().getColor(R.color.red_color));
        actionBar.setBackgroundDrawable(colorDrawable);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setHomeAsUpIndicator(getResources().getDrawable(R.drawable.back_arrow_white));
    }

    @Override
    public void onClick(View view) {
        // Dispatches by view id; ids not listed here do nothing.
        switch (view.getId()) {
            case R.id.tv_rate_review:
                try {
                    // Only logged-in users get the rating dialog; a guest's tap has no effect.
                    if (appSession.isLogin()) {
                        dialogRateReview(context, "");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.ll_see_more_reviews:
                try {
                    // State "1": the reviews held back from page 1 are appended, and the row is
                    // hidden when the new total is not a multiple of 12. Example: page 1 returns
                    // 12 reviews, 1 is shown, this tap adds 11 to reach 12, so the row stays; had
                    // page 1 returned 7, the total of 7 hides it.
                    if (isReviewLoaded.equals("1")) {

                        reviewArrayList.addAll(reviewList);
                        reviewListAdapter.notifyDataSetChanged();
                        if ((reviewArrayList.size() % 12) != 0) {
                            productDetailsBinding.view.setVisibility(View.GONE);
                            productDetailsBinding.llSeeMoreReviews.setVisibility(View.GONE);
                        }
                        isReviewLoaded = "2";
                    } else if (isReviewLoaded.equals("2")) {
                        // State "2": another page is requested only when the shown total is a
                        // multiple of 12; 12 requests page 2, while 19 does nothing. The page
                        // response appends its reviews and hides the row as needed.
                        if ((reviewArrayList.size() % 12) != 0) {
                        } else {
                            pageNo++;
                            callTaskForReviewList(pageNo);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.tv_sp_quantity:
                try {
                    // The picker lists the main product's options; picking one calls setPrice,
                    // which changes the selected option.
                    if (productDetailsDTO != null && productDetailsDTO.getProductType() != null) {

                        showDialogOptionListProduct(productDetailsDTO.getProductType(), 0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.card_notify:
                try {
                    // Sends a notify request with type "1" for the selected option; a guest's tap
                    // has no effect.
                    if (appSession.isLogin()) {
                        callTaskForNotify("1", productPriceId);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.card_subscription:
                try {
                    // Only options whose stock exceeds their whenOutOfStock value are offered.
                    // Example: stock 10 with whenOutOfStock 3 is offered, stock 3 with 3 is not,
                    // because the difference is 0. If nothing qualifies an out-of-stock dialog
                    // appears; a non-numeric stock value throws and is caught, so no dialog
                    // appears at all.
                    if (productDetailsDTO.getProductType() != null && productDetailsDTO.getProductType().size() > 0) {
                        ArrayList<ProductDetailsDTO.ProductType> deata = new ArrayList<>();
                        for (int j = 0; j < productDetailsDTO.getProductType().size(); j++) {
                            int quantitySp = Integer.parseInt(productDetailsDTO.getProductType().get(j).getStock());
                            int quantitySp2 = Integer.parseInt(productDetailsDTO.getProductType().get(j).getWhenOutOfStock());
                            int totalQty = quantitySp - quantitySp2;
                            if (totalQty != 0) {
                                if (quantitySp > quantitySp2) {
                                    deata.add(productDetailsDTO.getProductType().get(j));
                                }
                            }
                        }
                        if (deata.size() > 0) {
                            dialogCreateSubscription(context, "", 1, deata);
                        } else {
                            utilities.dialogOK(context, "", context.getResources().getString(R.string.out_of_stock), context.getString(R.string.ok), false);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.iv_fav:
                try {
                    // Needs a logged-in user with a token, since the request sends the token. A
                    // non-empty wish_list_id sends type "0", otherwise "1"; the response then
                    // flips the stored id and the heart icon.
                    if (appSession.isLogin() && appSession.getUser() != null && appSession.getUser().getToken() != null) {

                        if (productDetailsDTO != null && productDetailsDTO.getProductDetail().getWish_list_id() != null && !productDetailsDTO.getProductDetail().getWish_list_id().equals("")) {
                            callTaskForWishList("0", "" + productDetailsDTO.getProductDetail().getProductId());
                        } else {
                            callTaskForWishList("1", "" + productDetailsDTO.getProductDetail().getProductId());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;

            case R.id.iv_plus:
                try {
                    // The shown text is the source of the count, so a value placed there by
                    // setPrice or setAddCart is what gets raised.
                    quantity = Integer.parseInt("" + productDetailsBinding.tvQuantity.getText());
                    Log.v("Cart Stock", productDetailsDTO.getProductType().get(sppinerSelPostion).getWhenOutOfStock() + "==" + productDetailsDTO.getProductType().get(sppinerSelPostion).getStock());
                    // The count may rise while it is below the selected type's whenOutOfStock
                    // value, e.g. up to 5 when that value is 5. Past that, the message reports that
                    // value. Only an existing cart entry with the same price id is
                    // updated; without one, just the displayed number changes.
                    if (quantity < Integer.parseInt(productDetailsDTO.getProductType().get(sppinerSelPostion).getWhenOutOfStock())) {
                        quantity++;
                        productDetailsBinding.tvQuantity.setText("" + quantity);
                        // Only the first cart entry whose price id matches the selected option,
                        // ignoring case, is changed. The session list is saved before the branch;
                        // logged-in users also send update-cart with that entry's server id.
                        ArrayList<CartListDTO> cartListDTOList = appSession.getCartList();
                        if (cartListDTOList != null) {
                            for (int i = 0; i < cartListDTOList.size(); i++) {
                                CartListDTO cartListDTO = cartListDTOList.get(i);
                                if (cartListDTO != null) {
                                    String productPriceId = cartListDTO.getProductPriceId();
                                    Log.v("Cart ID", this.productPriceId + "==" + productPriceId);
                                    if (!UtilMethod.isStringNullOrBlank(productPriceId) && !UtilMethod.isStringNullOrBlank(this.productPriceId)) {
                                        if (this.productPriceId.equalsIgnoreCase(productPriceId)) {
                                            cartListDTO.setCartQuantity("" + quantity);
                                            cartListDTOList.set(i, cartListDTO);
                                            appSession.setCartList(cartListDTOList);

                                            if (appSession.isLogin() && appSession.getUser() != null) {
                                                callTaskForUpdateCartItem(cartListDTO.getId(), quantity);
                                            } else {
                                                appSession.setCartList(cartListDTOList);
                                            }
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        utilities.dialogOK(getActivity(), "", "Sorry, Only " + productDetailsDTO.getProductType().get(sppinerSelPostion).getWhenOutOfStock() + " quantity available.", getString(R.string.ok), false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.iv_minus:
                try {
                    // The count is re-read from the text; at 0 the tap does nothing.
                    quantity = Integer.parseInt("" + productDetailsBinding.tvQuantity.getText());
                    Log.v("Cart Quantity", "==> " + quantity);
                    // From 2 the matching entry becomes 1 and, when logged in, update-cart is
                    // sent. From 1 the count reaches 0 and the entry is removed, with
                    // delete-cart-product for logged-in users, or a local save, badge refresh and
                    // detail refetch for guests. Without a matching cart entry only the shown
                    // number falls.
                    if (quantity > 0) {
                        quantity--;
                        productDetailsBinding.tvQuantity.setText("" + quantity);
                        ArrayList<CartListDTO> cartListDTOList = appSession.getCartList();
                        if (cartListDTOList != null) {
                            for (int i = 0; i < cartListDTOList.size(); i++) {
                                CartListDTO cartListDTO = cartListDTOList.get(i);
                                if (cartListDTO != null) {
                                    String productPriceId = cartListDTO.getProductPriceId();
                                    if (!UtilMethod.isStringNullOrBlank(productPriceId) && !UtilMethod.isStringNullOrBlank(this.productPriceId)) {
                                        if (this.productPriceId.equalsIgnoreCase(productPriceId)) {
                                            if (quantity == 0) {
                                                cartListDTOList.remove(i);
                                                if (appSession.isLogin() && appSession.getUser() != null) {
                                                    callTaskForDeleteCartItem(cartListDTO.getId());
                                                } else {
                                                    appSession.setCartList(cartListDTOList);

                                                    if (appSession.getCartList() != null && appSession.getCartList().size() > 0) {
                                                        textView2.setVisibility(View.VISIBLE);
                                                        textView2.setText("" + appSession.getCartList().size());
                                                    } else {
                                                        textView2.setVisibility(View.GONE);
                                                    }
                                                    callTaskForProductDetails();
                                                }
                                            } else {
                                                cartListDTO.setCartQuantity("" + quantity);
                                                cartListDTOList.set(i, cartListDTO);

                                                if (appSession.isLogin() && appSession.getUser() != null) {
                                                    callTaskForUpdateCartItem(cartListDTO.getId(), quantity);
                                                } else {
                                                    appSession.setCartList(cartListDTOList);
                                                }
                                            }
                                            // The list is saved and the badge redrawn after either
                                            // branch, so a logged-in removal also drops the entry
                                            // from the local cart.
                                            appSession.setCartList(cartListDTOList);

                                            if (appSession.getCartList() != null && appSession.getCartList().size() > 0) {
                                                textView2.setVisibility(View.VISIBLE);
                                                textView2.setText("" + appSession.getCartList().size());
                                            } else {
                                                textView2.setVisibility(View.GONE);
                                            }

                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.card_add_to_card:
                try {
                    // Logged-in path with a token: an in-stock option is added as one unit by
                    // price id, an out-of-stock one sends notify with type "2". No local entry is
                    // written here; onTaskCompletedaddtocart reloads the cart from the server.
                    if (appSession.isLogin() && appSession.getUser() != null && appSession.getUser().getToken() != null) {
                        if (productDetailsDTO != null) {
                            if (isStock) {
                                callTaskForAddtoCart("1", "" + productPriceId);
                            } else {
                                callTaskForNotify("2", productPriceId);
                            }
                        }
                    } else {

                        // Guest path: the selected option is turned into a local CartListDTO and
                        // appended to the session cart. Its fields are read from the option at
                        // sppinerSelPostion; a null field makes its toString call throw, which is
                        // caught before the cart is saved.
                        ArrayList<CartListDTO> cartList = new ArrayList<>();
                        if (appSession.getCartList() != null && appSession.getCartList().size() > 0) {
                            cartList = appSession.getCartList();
                            CartListDTO cartListDTO = new CartListDTO();
                            // The cart quantity comes from the shown text before that text is
                            // reset to "1" below.
                            cartListDTO.setCartQuantity(productDetailsBinding.tvQuantity.getText().toString());
                            cartListDTO.setUnitName(productDetailsDTO.getProductType().get(sppinerSelPostion).getUnitName().toString());
                            cartListDTO.setQuantity(productDetailsDTO.getProductType().get(sppinerSelPostion).getQuantity().toString());
                            cartListDTO.setCategoryId(productDetailsDTO.getProductDetail().getCategoryId());
                            cartListDTO.setDiscountedPrice(productDetailsDTO.getProductType().get(sppinerSelPostion).getDiscounted_price().toString());
                            cartListDTO.setMainPrice(productDetailsDTO.getProductType().get(sppinerSelPostion).getMainPrice().toString());
                            cartListDTO.setProductPriceId(productDetailsDTO.getProductType().get(sppinerSelPostion).getProduct_prices_id().toString());
                            cartListDTO.setStock(productDetailsDTO.getProductType().get(sppinerSelPostion).getStock().toString());
                            cartListDTO.setWhenOutOfStock(productDetailsDTO.getProductType().get(sppinerSelPostion).getWhenOutOfStock().toString());
                            cartListDTO.setProductName(productDetailsDTO.getProductDetail().getProductName().toString());
                            cartListDTO.setProductId(productDetailsDTO.getProductDetail().getProductId().toString());
                            if (productDetailsDTO.getImages() != null && productDetailsDTO.getImages().size() > 0) {
                                cartListDTO.setProductImage(productDetailsDTO.getImages().get(0).getProductImage().toString());
                            } else {
                                cartListDTO.setProductImage("");
                            }

                            // Collection entries whose price id matches the selected option are
                            // copied onto the cart entry; the local collection_list declared
                            // inside shadows the field of the same name.
                            ArrayList<ProductCollectionsDTO> product_collection = new ArrayList<>();
                            if (productDetailsDTO != null
                                    && productDetailsDTO.getProductDetail() != null
                                    && productDetailsDTO.getProductDetail().getProduct_collection() != null) {
                                ArrayList<ProductCollectionsDTO> collection_list = new ArrayList<>();
                                collection_list = productDetailsDTO.getProductDetail().getProduct_collection();
                                if (collection_list != null) {
                                    for (int i = 0; i < collection_list.size(); i++) {
                                        ProductCollectionsDTO collectionsDTO = collection_list.get(i);
                                        String product_price_id = collectionsDTO.getProduct_price_id();


                                        if (productPriceId.equalsIgnoreCase(product_price_id)) {
                                            product_collection.add(collection_list.get(i));
                                        }
                                    }
                                }
                            }
                            cartListDTO.setProduct_collection(product_collection);

                            cartList.add(cartListDTO);
                            appSession.setCartList(cartList);

                            // After the entry is stored the add card is hidden, the stepper shown
                            // and the display reset to "1".
                            productDetailsBinding.cardAddToCard.setVisibility(View.GONE);
                            productDetailsBinding.tvQuantity.setText("1");
                            productDetailsBinding.llPlus.setVisibility(View.VISIBLE);

                        } else {
                            // Entry built when the session cart is empty or null; this branch sets
                            // no collection list on it.
                            CartListDTO cartListDTO = new CartListDTO();
                            cartListDTO.setCartQuantity(productDetailsBinding.tvQuantity.getText().toString());
                            cartListDTO.setUnitName(productDetailsDTO.getProductType().get(sppinerSelPostion).getUnitName().toString());
                            cartListDTO.setQuantity(productDetailsDTO.getProductType().get(sppinerSelPostion).getQuantity().toString());
                            cartListDTO.setCategoryId(productDetailsDTO.getProductDetail().getCategoryId());
                            cartListDTO.setDiscountedPrice(productDetailsDTO.getProductType().get(sppinerSelPostion).getDiscounted_price().toString());
                            cartListDTO.setMainPrice(productDetailsDTO.getProductType().get(sppinerSelPostion).getMainPrice().toString());
                            cartListDTO.setProductPriceId(productDetailsDTO.getProductType().get(sppinerSelPostion).getProduct_prices_id().toString());
                            cartListDTO.setStock(productDetailsDTO.getProductType().get(sppinerSelPostion).getStock().toString());
                            cartListDTO.setWhenOutOfStock(productDetailsDTO.getProductType().get(sppinerSelPostion).getWhenOutOfStock().toString());
                            cartListDTO.setProductName(productDetailsDTO.getProductDetail().getProductName().toString());
                            cartListDTO.setProductId(productDetailsDTO.getProductDetail().getProductId().toString());
                            if (productDetailsDTO.getImages() != null && productDetailsDTO.getImages().size() > 0) {
                                cartListDTO.setProductImage(productDetailsDTO.getImages().get(0).getProductImage().toString());
                            } else {
                                cartListDTO.setProductImage("");
                            }
                            cartList.add(cartListDTO);
                            appSession.setCartList(cartList);

                            productDetailsBinding.cardAddToCard.setVisibility(View.GONE);
                            productDetailsBinding.llPlus.setVisibility(View.VISIBLE);
                            productDetailsBinding.tvQuantity.setText("1");
                        }
                        // Guests see the number of cart entries on the badge, not the number of
                        // units.
                        if (appSession.getCartList() != null && appSession.getCartList().size() > 0) {
                            textView2.setVisibility(View.VISIBLE);
                            textView2.setText("" + appSession.getCartList().size());
                        } else {
                            textView2.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    // call this method for CartList
    private void callTaskForCartList() {
        // Without network a dialog is shown and nothing is sent; without a stored base URL Splash
        // is asked to fetch one and this call returns without sending. Every request method below
        // opens with the same two guards.
        if (!utilities.isNetworkAvailable()) {
            utilities.dialogOK(context, "", context.getResources().getString(R.string.network_error), context.getString(R.string.ok), false);
        } else {
            if (appSession.getUrls() != null && appSession.getUrls().getBaseUrl() != null && !appSession.getUrls().getBaseUrl().equals("")) {
                ArrayList<HashMap<String, String>> params = new ArrayList<>();
                HashMap<String, String> map = new HashMap<>();

                ArrayList<HashMap<String, String>> paramList = new ArrayList<>();

                // Sends no parameters, only the user's token; it is called after a successful
                // logged-in add.
                new DBVolleyApiTask(getActivity(), (appSession.getUrls().getBaseUrl() + "customer/cart-products"), onTaskCompletedCart, params, paramList, appSession.getUser().getToken(), 0, true);
            } else {
                new Splash().callTaskForBaseUrl();
            }
        }
    }

    /**
     * Replaces the session cart with the server's list, then redraws the related adapter and the
     * stepper. A non-success response is ignored and any exception is swallowed without a message.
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
                            ArrayList<CartListDTO> list;

                            list = gson.fromJson(jsonObject.optJSONArray("result").toString(), new TypeToken<ArrayList<CartListDTO>>() {
                            }.getType());
                            if (list != null) {
                                appSession.setCartList(list);
                            }
                            if (productListAdapter != null) {
                                productListAdapter.setData();
                            }
                            setAddCart();
                        }
                    }

                }
            } catch (Exception e) {
            }
        }
    };

    // call this method for delete CartItem
    private void callTaskForDeleteCartItem(int cart_id) {

        // Each request parameter is one map holding a "name" key and a "value" key, collected in
        // params; here the only parameter is the server cart id.
        if (!utilities.isNetworkAvailable()) {
            utilities.dialogOK(context, "", context.getResources().getString(R.string.network_error), context.getString(R.string.ok), false);
        } else {
            if (appSession.getUrls() != null && appSession.getUrls().getBaseUrl() != null && !appSession.getUrls().getBaseUrl().equals("")) {
                ArrayList<HashMap<String, String>> params = new ArrayList<>();

                HashMap<String, String> map1 = new HashMap<>();
                map1 = new HashMap<>();
                map1.put("name", "cart_id");
                map1.put("value", cart_id + "");
                params.add(map1);

                ArrayList<HashMap<String, String>> paramList = new ArrayList<HashMap<String, String>>();

                new DBVolleyApiTask(getActivity(), (appSession.getUrls().getBaseUrl() + "customer/delete-cart-product"), onTaskCompletedDelete, params, paramList, appSession.getUser().getToken(), 1, true);
            } else {
                new Splash().callTaskForBaseUrl();
            }
        }
    }

    /**
     * On success the related adapter redraws and the details are fetched again, so setData and
     * setAddCart reflect the removal.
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
                        callTaskForProductDetails();
                    } else if (jsonObject.optInt("code") == 259) {
                        try {

                            if (utilities.showMsg(jsonObject.optString("msg"), appSession)) {
                                Intent callApi = new Intent(context, MainActivity.class);
                                callApi.putExtra("login", "user");
                                getActivity().finish();
                                startActivity(callApi);
                            } else {
                                appSession.setLogin(false);
                                appSession.setUser(null);
                                Intent callApi = new Intent(context, MainActivity.class);
                                callApi.putExtra("login", "user");
                                callApi.putExtra("msg", jsonObject.optString("msg"));
                                getActivity().finish();
                                startActivity(callApi);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // Any other failure shows the server's msg in a dialog; a blank response
                        // shows the generic server error dialog.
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

    // call this method for update CartItem
    private void callTaskForUpdateCartItem(int cart_id, int quantity_new) {

        // Sends the server cart id and the new count; callers have already changed the shown and
        // stored count before this call.
        if (!utilities.isNetworkAvailable()) {
            utilities.dialogOK(context, "", context.getResources().getString(R.string.network_error), context.getString(R.string.ok), false);
        } else {
            if (appSession.getUrls() != null && appSession.getUrls().getBaseUrl() != null && !appSession.getUrls().getBaseUrl().equals("")) {
                ArrayList<HashMap<String, String>> params = new ArrayList<>();

                HashMap<String, String> map1 = new HashMap<>();
                map1 = new HashMap<>();
                map1.put("name", "cart_id");
                map1.put("value", cart_id + "");
                params.add(map1);

                HashMap<String, String> map2 = new HashMap<>();
                map2 = new HashMap<>();
                map2.put("name", "cart_quantity");
                map2.put("value", quantity_new + "");
                params.add(map2);

                ArrayList<HashMap<String, String>> paramList = new ArrayList<HashMap<String, String>>();

                new DBVolleyApiTask(getActivity(), (appSession.getUrls().getBaseUrl() + "customer/update-cart"), onTaskCompletedUpdateCart, params, paramList, appSession.getUser().getToken(), 1, true);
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

                    // Success only redraws the related adapter, because the page's own count was
                    // changed before the request.
                    if (jsonObject.optBoolean("success")) {
                        if (productListAdapter != null) {
                            productListAdapter.setData();
                        }
                    } else if (jsonObject.optInt("code") == 259) {
                        try {
                            if (utilities.showMsg(jsonObject.optString("msg"), appSession)) {
                                Intent callApi = new Intent(context, MainActivity.class);
                                callApi.putExtra("login", "user");
                                getActivity().finish();
                                startActivity(callApi);
                            } else {
                                appSession.setLogin(false);
                                appSession.setUser(null);
                                Intent callApi = new Intent(context, MainActivity.class);
                                callApi.putExtra("login", "user");
                                callApi.putExtra("msg", jsonObject.optString("msg"));
                                getActivity().finish();
                                startActivity(callApi);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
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

    private void callTaskForProductDetails() {
        if (!utilities.isNetworkAvailable()) {
            utilities.dialogOK(context, "", context.getResources().getString(R.string.network_error), context.getString(R.string.ok), false);
        } else {
            // Sent without a token; customer_id is added only for a logged-in user.
            if (appSession.getUrls() != null && appSession.getUrls().getBaseUrl() != null && !appSession.getUrls().getBaseUrl().equals("")) {
                ArrayList<HashMap<String, String>> params = new ArrayList<>();
                HashMap<String, String> map = new HashMap<>();
                map.put("name", "product_id");
                map.put("value", productId);
                params.add(map);
                map = new HashMap<>();
                map.put("name", "product_price_id");
                map.put("value", productPriceIdproduct + "");
                params.add(map);
                if (appSession.isLogin() && appSession.getUser() != null) {
                    map = new HashMap<>();
                    map.put("name", "customer_id");
                    map.put("value", appSession.getUser().getId() + "");
                    params.add(map);
                }
                ArrayList<HashMap<String, String>> paramList = new ArrayList<>();
                new DBVolleyApiTask(getActivity(), (appSession.getUrls().getBaseUrl() + "product-detail"), onTaskCompleted, params, paramList, "", 0, true);
            } else {
                new Splash().callTaskForBaseUrl();
            }
        }
    }

    OnTaskCompleted onTaskCompleted = new OnTaskCompleted() {
        @Override
        public void onTaskCompleted(String response) {
            try {
                // The layout is made visible before parsing, so the page shows even when an error
                // dialog follows.
                productDetailsBinding.llLayout.setVisibility(View.VISIBLE);
                if (!UtilMethod.isStringNullOrBlank(response)) {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.optBoolean("success")) {
                        if (jsonObject.has("result")) {
                            Gson gson = new Gson();
                            // Replaces the whole DTO, so option-level cart and notify markers set
                            // locally are overwritten by the server's values.
                            productDetailsDTO = gson.fromJson(jsonObject.optJSONObject("result").toString(), ProductDetailsDTO.class);
                            setData();
                        } else {
                            utilities.dialogOK(getActivity(), "", jsonObject.optString("msg"), getString(R.string.ok), false);
                        }
                    } else if (jsonObject.optInt("code") == 259) {
                        try {
                            if (utilities.showMsg(jsonObject.optString("msg"), appSession)) {
                                Intent callApi = new Intent(context, MainActivity.class);
                                callApi.putExtra("login", "user");
                                getActivity().finish();
                                startActivity(callApi);
                            } else {
                                appSession.setLogin(false);
                                appSession.setUser(null);
                                Intent callApi = new Intent(context, MainActivity.class);
                                callApi.putExtra("login", "user");
                                callApi.putExtra("msg", jsonObject.optString("msg"));
                                getActivity().finish();
                                startActivity(callApi);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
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
            // Runs after every outcome, including a JSONException, and draws the stepper from the
            // session cart against productPriceId as setData left it.
            setAddCart();
        }
    };

    /**
     * Draws the parsed product: review card, wishlist heart, collection and attribute rows,
     * prices, product-level stock state and images, then selects the option matching the argument
     * price id through setPrice. An exception stops drawing at that point and is printed, leaving
     * the later parts as they were.
     */
    private void setData() {
        try {
            productDetailsBinding.llLayout.setVisibility(View.VISIBLE);
            if (productDetailsDTO != null) {
                if (appSession.isLogin()) {
                    // The rating card shows only for logged-in users whose product_review_id is
                    // null or empty.
                    if (productDetailsDTO.getProductDetail().getProduct_review_id() == null || productDetailsDTO.getProductDetail().getProduct_review_id().equals("")) {
                        productDetailsBinding.cardReiewRate.setVisibility(View.VISIBLE);
                    } else {
                        productDetailsBinding.cardReiewRate.setVisibility(View.GONE);
                    }
                } else {
                    productDetailsBinding.cardReiewRate.setVisibility(View.GONE);
                }

                if (appSession.isLogin()) {
                    productDetailsBinding.ivFav.setVisibility(View.VISIBLE);
                } else {
                    productDetailsBinding.ivFav.setVisibility(View.GONE);
                }

                // One row per collection entry is inflated but only rows for the argument's price
                // id are added, so the page shows the values of the option it was opened with.
                collection_list = productDetailsDTO.getProductDetail().getProduct_collection();
                if (collection_list != null) {
                    if (collection_list.size() > 0) {
                        productDetailsBinding.llCollection.setVisibility(View.VISIBLE);
                        productDetailsBinding.collection.removeAllViews();
                        LinearLayout[] linearLayout = null;
                        linearLayout = new LinearLayout[collection_list.size()];

                        for (int i = 0; i < collection_list.size(); i++) {
                            View view = LayoutInflater.from(context).inflate(R.layout.item_product_collection, null);

                            TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
                            TextView tv_value = (TextView) view.findViewById(R.id.tv_value);
                            LinearLayout value_layout = (LinearLayout) view.findViewById(R.id.value_layout);

                            String title = collection_list.get(i).getCollection_name();
                            String value = collection_list.get(i).getCollection_value();

                            collectionIndex = i;

                            // First letter upper case, the rest lower: "LARGE size" becomes "Large
                            // size". An empty string throws StringIndexOutOfBoundsException and a
                            // null one NullPointerException, either ending setData here.
                            title = title.substring(0, 1).toUpperCase() + title.substring(1).toLowerCase();
                            value = value.substring(0, 1).toUpperCase() + value.substring(1).toLowerCase();

                            tv_title.setText(title + " : ");
                            tv_value.setText(value);
                            // Tapping any shown value opens the merged list of all collection
                            // entries, not only the shown ones.
                            value_layout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    showList(collection_list);
                                }
                            });
                            String product_priceId = collection_list.get(i).getProduct_price_id();


                            if (productPriceIdproduct.equalsIgnoreCase(product_priceId)) {
                                productDetailsBinding.collection.addView(view);
                            }
                        }
                    } else {
                        productDetailsBinding.llCollection.setVisibility(View.GONE);
                    }
                } else {
                    productDetailsBinding.llCollection.setVisibility(View.GONE);
                }

                ArrayList<ProductDetailsDTO.ProductAttribute> product_attributes = new ArrayList<>();

                // Every attribute row is added, with the same capitalisation rule and the same
                // empty or null behaviour as the collection rows.
                product_attributes = productDetailsDTO.getProductDetail().getProduct_attributes();
                if (product_attributes != null) {
                    if (product_attributes.size() > 0) {

                        LinearLayout[] linearLayout = null;
                        linearLayout = new LinearLayout[product_attributes.size()];
                        productDetailsBinding.llAttributes.setVisibility(View.VISIBLE);
                        productDetailsBinding.attributes.removeAllViews();

                        for (int i = 0; i < product_attributes.size(); i++) {
                            View view = LayoutInflater.from(context).inflate(R.layout.item_attributs, null);

                            TextView tv_title = (TextView) view.findViewById(R.id.title);
                            TextView tv_desc = (TextView) view.findViewById(R.id.description);

                            String title = product_attributes.get(i).getTitle();
                            String desc = product_attributes.get(i).getDescription();

                            title = title.substring(0, 1).toUpperCase() + title.substring(1).toLowerCase();
                            desc = desc.substring(0, 1).toUpperCase() + desc.substring(1).toLowerCase();

                            tv_title.setText(title + " : ");
                            tv_desc.setText(desc);

                            productDetailsBinding.attributes.addView(view);
                        }
                    } else {
                        productDetailsBinding.llAttributes.setVisibility(View.GONE);
                    }
                } else {
                    productDetailsBinding.llAttributes.setVisibility(View.GONE);
                }
                // Product-level prices are drawn first; setPrice below replaces them with the
                // selected option's formatted prices when an option matches.
                productDetailsBinding.tvPrice.setText(context.getResources().getString(R.string.rs) + productDetailsDTO.getProductDetail().getDiscounted_price());
                productDetailsBinding.tvCutPrice.setText(context.getResources().getString(R.string.rs) + productDetailsDTO.getProductDetail().getMainPrice());
                productDetailsBinding.tvCutPrice.setPaintFlags(productDetailsBinding.tvCutPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                productDetailsBinding.tvDescriptionText.setText(productDetailsDTO.getProductDetail().getDescription());

                productDetailsBinding.tvProductName.setText(productDetailsDTO.getProductDetail().getProductName());

                // Reset to 1; setAddCart, which both callers run right after setData, replaces it
                // with the cart count when the option is in the cart.
                productDetailsBinding.tvQuantity.setText("1");
                if (productDetailsDTO.getProductDetail().getWish_list_id() != null) {
                    if (productDetailsDTO.getProductDetail().getWish_list_id() == null || productDetailsDTO.getProductDetail().getWish_list_id().equals("")) {
                        productDetailsBinding.ivFav.setImageDrawable(context.getResources().getDrawable(R.drawable.wishlist));
                    } else {
                        productDetailsBinding.ivFav.setImageDrawable(context.getResources().getDrawable(R.drawable.wishlist_red));
                    }
                } else {
                    productDetailsBinding.ivFav.setImageDrawable(context.getResources().getDrawable(R.drawable.wishlist));
                }

                // Product-level stock check: out of stock when whenOutOfStock is at least stock,
                // e.g. stock 4 with whenOutOfStock 4. The in-stock note uses the selected option's
                // whenOutOfStock: 3 adds " - only 3 available" to the in-stock text, 5 or more
                // gives the plain text.
                int quantity = Integer.parseInt(productDetailsDTO.getProductDetail().getStock());
                int whenOutOfStock = Integer.parseInt(productDetailsDTO.getProductDetail().getWhenOutOfStock());


                // Logged-in users get the notify and subscription row; when out of stock the add
                // button reads as notify-and-add and the subscription card is hidden.
                if (appSession.isLogin()) {
                    productDetailsBinding.llNotiSubs.setVisibility(View.VISIBLE);

                    if (whenOutOfStock >= quantity) {
                        isStock = false;
                        productDetailsBinding.tvStock.setText(context.getResources().getString(R.string.out_ofstock));
                        productDetailsBinding.tvStock.setTextColor(context.getResources().getColor(R.color.red_color));
                        productDetailsBinding.cardNotify.setVisibility(View.VISIBLE);
                        productDetailsBinding.btCreateSubscription.setText(context.getResources().getString(R.string.subscription));
                        productDetailsBinding.btAddToCart.setText(context.getResources().getString(R.string.notify_add_to_cart));
                        productDetailsBinding.cardSubscription.setVisibility(View.GONE);
                    } else {
                        productDetailsBinding.btAddToCart.setText(context.getResources().getString(R.string.add_to_cart));
                        productDetailsBinding.btCreateSubscription.setText(context.getResources().getString(R.string.create_a_subscription));
                        isStock = true;
                        if (productDetailsDTO.getProductType().get(sppinerSelPostion).getWhenOutOfStock() != null
                                && Integer.parseInt(productDetailsDTO.getProductType().get(sppinerSelPostion).getWhenOutOfStock()) < 5) {
                            productDetailsBinding.tvStock.setText(context.getResources().getString(R.string.in_stock) + " - only " + productDetailsDTO.getProductType().get(sppinerSelPostion).getWhenOutOfStock() + " available");
                        } else {
                            productDetailsBinding.tvStock.setText(context.getResources().getString(R.string.in_stock));
                        }

                        productDetailsBinding.tvStock.setTextColor(context.getResources().getColor(R.color.app_green));
                        productDetailsBinding.cardNotify.setVisibility(View.GONE);
                        productDetailsBinding.cardSubscription.setVisibility(View.VISIBLE);
                        Log.v("addCart", "getProductDetail pid " + productDetailsDTO.getProductDetail().getProductPriceId());

                    }
                } else {

                    // Guests never see the notify and subscription row; out of stock hides the add
                    // card, the stepper and the subscription card.
                    if (whenOutOfStock >= quantity) {
                        isStock = false;
                        productDetailsBinding.tvStock.setText(context.getResources().getString(R.string.out_ofstock));
                        productDetailsBinding.tvStock.setTextColor(context.getResources().getColor(R.color.red_color));
                        productDetailsBinding.cardAddToCard.setVisibility(View.GONE);
                        productDetailsBinding.llPlus.setVisibility(View.GONE);
                        productDetailsBinding.cardSubscription.setVisibility(View.GONE);
                    } else {
                        productDetailsBinding.btAddToCart.setText(context.getResources().getString(R.string.add_to_cart));
                        productDetailsBinding.llPlus.setVisibility(View.GONE);
                        productDetailsBinding.cardSubscription.setVisibility(View.VISIBLE);
                        isStock = true;
                        if (productDetailsDTO.getProductType().get(sppinerSelPostion).getWhenOutOfStock() != null
                                && Integer.parseInt(productDetailsDTO.getProductType().get(sppinerSelPostion).getWhenOutOfStock()) < 5) {
                            productDetailsBinding.tvStock.setText(context.getResources().getString(R.string.in_stock) + " - only " + productDetailsDTO.getProductType().get(sppinerSelPostion).getWhenOutOfStock() + " available");
                        } else {
                            productDetailsBinding.tvStock.setText(context.getResources().getString(R.string.in_stock));
                        }

                        productDetailsBinding.tvStock.setTextColor(context.getResources().getColor(R.color.app_green));
                        productDetailsBinding.cardAddToCard.setVisibility(View.VISIBLE);
                    }

                    productDetailsBinding.llNotiSubs.setVisibility(View.GONE);
                }
                setImage();

                // The first option whose price id equals the argument goes to setPrice; if none
                // matches, productPriceId and sppinerSelPostion keep their previous values. With
                // no options the argument's price id becomes the selected one.
                if (productDetailsDTO.getProductType() != null && productDetailsDTO.getProductType().size() > 0) {
                    productDetailsBinding.llQuantity.setVisibility(View.VISIBLE);
                    for (int i = 0; i < productDetailsDTO.getProductType().size(); i++) {
                        if (productPriceIdproduct.equals(productDetailsDTO.getProductType().get(i).getProduct_prices_id())) {
                            setPrice(productDetailsDTO.getProductType(), i);
                            break;
                        }
                    }
                } else {
                    productDetailsBinding.llQuantity.setVisibility(View.GONE);
                    productPriceId = productPriceIdproduct;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showList(ArrayList<ProductCollectionsDTO> collection_list) {
        // Builds one dialog entry per price id. Example: (p1,"red"), (p1,"large"), (p2,"blue")
        // give (p1,"red, large") and (p2,"blue"). A null argument opens an empty dialog and then
        // throws on the log line.
        ArrayList<ProductCollectionsDTO> dialog_list = new ArrayList<>();
        if (collection_list != null) {
            for (int i = 0; i < collection_list.size(); i++) {
                String collection_pid = collection_list.get(i).getProduct_price_id();
                String collection_value = collection_list.get(i).getCollection_value();

                boolean isContainPID = false;

                // merge the values of entries sharing the same price id
                for (int j = 0; j < dialog_list.size(); j++) {
                    // The merged value is written into the object already in dialog_list, the same
                    // object as the first matching element of collection_list, so that element
                    // keeps the merged text afterwards. The contains test is a substring test, so
                    // "red" is not appended after "dark red".
                    if (dialog_list.get(j).getProduct_price_id().equalsIgnoreCase(collection_pid)) {
                        isContainPID = true;

                        String list_value = dialog_list.get(j).getCollection_value();
                        if (!UtilMethod.isStringNullOrBlank(list_value)) {
                            if (!list_value.contains(collection_value)) {
                                collection_value = list_value + ", " + collection_value;
                            } else {
                                collection_value = list_value;
                            }
                        }

                        dialog_list.get(j).setCollection_value(collection_value);
                        break;
                    }
                }
                if (!isContainPID) {
                    dialog_list.add(collection_list.get(i));

                }
            }
        }
        showDialogCollection(dialog_list);
        Log.v("Size ", "" + collection_list.size() + "==>" + dialog_list.size());
    }

    /**
     * Dialog with a title, the merged values and a cancel icon; the list is kept in
     * dialog_collection_list so a pick can reopen this page for that price id.
     */
    private void showDialogCollection(ArrayList<ProductCollectionsDTO> collecitonList) {
        dialog_collection_list = collecitonList;
        collection_dialog = new Dialog(context);
        Window window = collection_dialog.getWindow();
        collection_dialog.setCanceledOnTouchOutside(true);
        collection_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        collection_dialog.setContentView(R.layout.dialog_option_list);
        window.setType(WindowManager.LayoutParams.TYPE_APPLICATION_PANEL);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView tv_title = (TextView) collection_dialog.findViewById(R.id.tv_title);
        tv_title.setText("Select Anyone");

        RecyclerView rv_option_list = (RecyclerView) collection_dialog.findViewById(R.id.rv_optionlist_list);
        rv_option_list.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        rv_option_list.setLayoutManager(linearLayoutManager);
        DialogCollectionAdapter dialogcolletionAdapter = new DialogCollectionAdapter(getActivity(), collecitonList, onItemClickCollection);
        rv_option_list.setAdapter(dialogcolletionAdapter);

        ImageView iv_cancel = (ImageView) collection_dialog.findViewById(R.id.iv_cancel);
        collection_dialog.show();
        iv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                collection_dialog.dismiss();
            }
        });
    }

    /**
     * Makes the option at position the selected one and redraws the label, prices, stock state and
     * cart controls from that option's values. An exception prints and stops the redraw midway.
     */
    private void setPrice(List<ProductDetailsDTO.ProductType> productTypes, int position) {
        try {
            // Set first: the cart lookup below and the later click handlers read these two fields.
            productPriceId = productTypes.get(position).getProduct_prices_id();
            sppinerSelPostion = position;
            // The label joins quantity and unit with a space, e.g. "500" and "g" give "500 g".
            productDetailsBinding.tvSpQuantity.setText(productTypes.get(sppinerSelPostion).getQuantity() + " " + productTypes.get(sppinerSelPostion).getUnitName());

            ArrayList<CartListDTO> cartListDTOS = new ArrayList<>();
            String positionCart = "";

            // Guests only: the index of the local cart entry for this option is remembered; with
            // several matches the last one wins, as the loop does not stop.
            if (!appSession.isLogin() && appSession.getCartList() != null && appSession.getCartList().size() > 0) {
                cartListDTOS = appSession.getCartList();

                for (int i = 0; i < cartListDTOS.size(); i++) {
                    if (cartListDTOS.get(i).getProductPriceId().equals(productDetailsDTO.getProductType().get(sppinerSelPostion).getProduct_prices_id().toString())) {
                        positionCart = i + "";
                    }
                }
            }
            productDetailsBinding.tvQuantity.setText("1");

            // The struck-through main price shows only when a discounted price exists and differs
            // from the main price as an amount. Example: main "120" and discounted "99" show 120
            // struck out next to 99, while "99" and "99.00" show a single price. Prices are parsed as
            // floats, so a non-numeric value throws and the rest of setPrice is skipped.
            if (productTypes.get(sppinerSelPostion).getDiscounted_price() != null && !productTypes.get(sppinerSelPostion).getDiscounted_price().equals("") && Float.parseFloat(productTypes.get(sppinerSelPostion).getDiscounted_price() + "") != Float.parseFloat(productTypes.get(sppinerSelPostion).getMainPrice() + "")) {
                productDetailsBinding.tvCutPrice.setVisibility(View.VISIBLE);
                productDetailsBinding.tvCutPrice.setText(context.getResources().getString(R.string.rs) + utilities.getFormatedAmountString(Float.parseFloat(productTypes.get(sppinerSelPostion).getMainPrice() + "")));
                productDetailsBinding.tvPrice.setText(context.getResources().getString(R.string.rs) + utilities.getFormatedAmountString(Float.parseFloat(productTypes.get(sppinerSelPostion).getDiscounted_price() + "")));
                productDetailsBinding.tvCutPrice.setPaintFlags(productDetailsBinding.tvCutPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                productDetailsBinding.tvCutPrice.setText(context.getResources().getString(R.string.rs) + utilities.getFormatedAmountString(Float.parseFloat(productTypes.get(sppinerSelPostion).getMainPrice() + "")));
                productDetailsBinding.tvPrice.setText(context.getResources().getString(R.string.rs) + utilities.getFormatedAmountString(Float.parseFloat(productTypes.get(sppinerSelPostion).getDiscounted_price() + "")));
                productDetailsBinding.tvCutPrice.setVisibility(View.GONE);
            }

            // totalQty is stock minus whenOutOfStock; in stock needs a nonzero difference with
            // whenOutOfStock not above stock. Stock 10 and 7 give 3, shown as in stock " - only 3
            // available"; 20 and 5 give 15 and the plain text; 7 and 7, or 5 and 7, count as out
            // of stock.
            int quantity = Integer.parseInt(productTypes.get(sppinerSelPostion).getStock());
            int whenOutOfStock = Integer.parseInt(productTypes.get(sppinerSelPostion).getWhenOutOfStock());


            if (appSession.isLogin()) {
                productDetailsBinding.llNotiSubs.setVisibility(View.VISIBLE);
                int totalQty = quantity - whenOutOfStock;
                if (totalQty != 0) {
                    if (whenOutOfStock <= quantity) {
                        productDetailsBinding.cardSubscription.setVisibility(View.VISIBLE);
                        productDetailsBinding.btCreateSubscription.setText(context.getResources().getString(R.string.create_a_subscription));
                        isStock = true;
                        if (totalQty < 5) {
                            productDetailsBinding.tvStock.setText(context.getResources().getString(R.string.in_stock) + " - only " + totalQty + " available");
                        } else {
                            productDetailsBinding.tvStock.setText(context.getResources().getString(R.string.in_stock));
                        }
                        productDetailsBinding.tvStock.setTextColor(context.getResources().getColor(R.color.app_green));
                        productDetailsBinding.btNotifyMe.setVisibility(View.GONE);
                        productDetailsBinding.cardNotify.setVisibility(View.GONE);

                        // A cart_id on the option, from the server or the "1" marker set after a
                        // successful add, means it is in the cart: the add card hides and the
                        // count comes from cartQuantity when present.
                        if (productTypes.get(sppinerSelPostion).getCart_id() != null && !productTypes.get(sppinerSelPostion).getCart_id().equals("")) {
                            productDetailsBinding.btAddToCart.setText(context.getResources().getString(R.string.add_to_cart));
                            productDetailsBinding.cardAddToCard.setVisibility(View.GONE);

                            if (productTypes.get(sppinerSelPostion).getCartQuantity() != null && !productTypes.get(sppinerSelPostion).getCartQuantity().equals("")) {
                                productDetailsBinding.tvQuantity.setText(productTypes.get(sppinerSelPostion).getCartQuantity());
                            }
                        } else {
                            productDetailsBinding.cardAddToCard.setVisibility(View.VISIBLE);
                            productDetailsBinding.btAddToCart.setText(context.getResources().getString(R.string.add_to_cart));
                        }
                    } else {
                        productDetailsBinding.cardSubscription.setVisibility(View.GONE);
                        isStock = false;
                        productDetailsBinding.tvStock.setText(context.getResources().getString(R.string.out_ofstock));
                        productDetailsBinding.tvStock.setTextColor(context.getResources().getColor(R.color.red_color));
                        productDetailsBinding.btNotifyMe.setVisibility(View.VISIBLE);
                        productDetailsBinding.btAddToCart.setText(context.getResources().getString(R.string.notify_add_to_cart));
                        productDetailsBinding.btCreateSubscription.setText(context.getResources().getString(R.string.subscription));

                        // Once a notify is recorded for this option, both the notify and add cards
                        // stay hidden.
                        if (productTypes.get(sppinerSelPostion).getNotifyMeId() != null && !productTypes.get(sppinerSelPostion).getNotifyMeId().equals("")) {
                            productDetailsBinding.cardNotify.setVisibility(View.GONE);
                            productDetailsBinding.cardAddToCard.setVisibility(View.GONE);
                        } else {
                            productDetailsBinding.cardNotify.setVisibility(View.VISIBLE);
                            productDetailsBinding.btNotifyMe.setVisibility(View.VISIBLE);
                            productDetailsBinding.cardAddToCard.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    productDetailsBinding.cardSubscription.setVisibility(View.GONE);
                    isStock = false;
                    productDetailsBinding.tvStock.setText(context.getResources().getString(R.string.out_ofstock));
                    productDetailsBinding.tvStock.setTextColor(context.getResources().getColor(R.color.red_color));
                    productDetailsBinding.btNotifyMe.setVisibility(View.VISIBLE);
                    productDetailsBinding.btAddToCart.setText(context.getResources().getString(R.string.notify_add_to_cart));
                    productDetailsBinding.btCreateSubscription.setText(context.getResources().getString(R.string.subscription));

                    if (productTypes.get(sppinerSelPostion).getNotifyMeId() != null && !productTypes.get(sppinerSelPostion).getNotifyMeId().equals("")) {
                        productDetailsBinding.cardNotify.setVisibility(View.GONE);
                        productDetailsBinding.cardAddToCard.setVisibility(View.GONE);
                    } else {
                        productDetailsBinding.cardNotify.setVisibility(View.VISIBLE);
                        productDetailsBinding.btNotifyMe.setVisibility(View.VISIBLE);
                        productDetailsBinding.cardAddToCard.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                int totalQty = quantity - whenOutOfStock;
                if (totalQty != 0) {

                    if (whenOutOfStock <= quantity) {

                        productDetailsBinding.cardSubscription.setVisibility(View.VISIBLE);

                        productDetailsBinding.btAddToCart.setText(context.getResources().getString(R.string.add_to_cart));

                        isStock = true;
                        if (totalQty < 5) {
                            productDetailsBinding.tvStock.setText(context.getResources().getString(R.string.in_stock) + " - only " + totalQty + " available");
                        } else {
                            productDetailsBinding.tvStock.setText(context.getResources().getString(R.string.in_stock));
                        }
                        productDetailsBinding.tvStock.setTextColor(context.getResources().getColor(R.color.app_green));
                        productDetailsBinding.cardAddToCard.setVisibility(View.VISIBLE);

                        // A guest's option already in the local cart hides the add card and shows
                        // that entry's count.
                        if (!positionCart.equals("")) {
                            productDetailsBinding.cardAddToCard.setVisibility(View.GONE);
                            productDetailsBinding.tvQuantity.setText(cartListDTOS.get(Integer.parseInt(positionCart)).getCartQuantity());
                        } else {
                            productDetailsBinding.cardAddToCard.setVisibility(View.VISIBLE);
                        }
                    } else {
                        isStock = false;
                        productDetailsBinding.tvStock.setText(context.getResources().getString(R.string.out_ofstock));
                        productDetailsBinding.tvStock.setTextColor(context.getResources().getColor(R.color.red_color));
                        productDetailsBinding.cardAddToCard.setVisibility(View.GONE);
                        productDetailsBinding.cardSubscription.setVisibility(View.GONE);
                    }
                } else {
                    isStock = false;
                    productDetailsBinding.tvStock.setText(context.getResources().getString(R.string.out_ofstock));
                    productDetailsBinding.tvStock.setTextColor(context.getResources().getColor(R.color.red_color));
                    productDetailsBinding.cardAddToCard.setVisibility(View.GONE);
                    productDetailsBinding.cardSubscription.setVisibility(View.GONE);
                }

                productDetailsBinding.llNotiSubs.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the stepper when the session cart holds an entry for the selected option and copies
     * that entry's count into the quantity text; the last match wins and a blank count shows 0.
     * Without a match the stepper hides and the text is untouched. It relies on productPriceId
     * already being set by setPrice.
     */
    public void setAddCart() {
        ArrayList<CartListDTO> cartListDTOList = appSession.getCartList();
        boolean isAdd = false;
        if (cartListDTOList != null) {
            for (int i = 0; i < cartListDTOList.size(); i++) {
                CartListDTO cartListDTO = cartListDTOList.get(i);
                if (cartListDTO != null) {
                    String productPriceId = cartListDTO.getProductPriceId();
                    if (!UtilMethod.isStringNullOrBlank(productPriceId) && !UtilMethod.isStringNullOrBlank(this.productPriceId)) {
                        if (this.productPriceId.equalsIgnoreCase(productPriceId)) {
                            isAdd = true;
                            String cartQuantity = cartListDTO.getCartQuantity();
                            if (!UtilMethod.isStringNullOrBlank(cartQuantity)) {
                                productDetailsBinding.tvQuantity.setText("" + cartQuantity + "");
                            } else {
                                productDetailsBinding.tvQuantity.setText("" + 0 + "");
                            }
                        }
                    }
                }
            }
        }
        if (!isAdd) {
            productDetailsBinding.llPlus.setVisibility(View.GONE);
        } else {
            productDetailsBinding.llPlus.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds the pager from the DTO's images plus indicator dots, and marks the dot of each
     * selected page active. A null image list throws in addAll, which setData's catch stops before
     * option selection runs.
     */
    private void setImage() {
        imageArrayList = new ArrayList<>();
        imageArrayList.addAll(productDetailsDTO.getImages());
        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(context, imageArrayList, onItemClickCallback12);
        if (Build.VERSION.SDK_INT >= 9) {
            productDetailsBinding.viewPager.setAdapter(viewPagerAdapter);
        }

        dotscount = viewPagerAdapter.getCount();
        dots = new ImageView[dotscount];
        productDetailsBinding.SliderDots.removeAllViews();
        // Three images give three dots with the first active; one image, or none, hides the dot
        // container.
        if (dotscount > 1) {
            for (int i = 0; i < dotscount; i++) {
                dots[i] = new ImageView(context);
                dots[i].setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icon_nonactive));
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(8, 0, 8, 0);
                productDetailsBinding.SliderDots.addView(dots[i], params);
            }
            dots[0].setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icon_active));
        } else {
            productDetailsBinding.SliderDots.setVisibility(View.GONE);
        }
        if (Build.VERSION.SDK_INT >= 9) {
            productDetailsBinding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Dots exist only when there is more than one page, so the array is indexed
                    // only in that case.
                    if (dotscount > 1) {
                        for (int i = 0; i < dotscount; i++) {
                            dots[i].setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icon_nonactive));
                        }
                        dots[position].setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icon_active));
                    } else {
                        productDetailsBinding.SliderDots.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int i) {
                }
            });
        }
    }

    /**
     * Sends category, argument price id, product id and, for logged-in users, customer id, without
     * a token.
     */
    private void callTaskForTopRelatedList() {
        if (!utilities.isNetworkAvailable()) {
            utilities.dialogOK(context, "", context.getResources().getString(R.string.network_error), context.getString(R.string.ok), false);
        } else {
            if (appSession.getUrls() != null && appSession.getUrls().getBaseUrl() != null && !appSession.getUrls().getBaseUrl().equals("")) {
                ArrayList<HashMap<String, String>> params = new ArrayList<>();
                HashMap<String, String> map = new HashMap<>();
                map.put("name", "category_id");
                map.put("value", categoryId);
                params.add(map);

                map = new HashMap<>();
                map.put("name", "product_price_id");
                map.put("value", productPriceIdproduct);
                params.add(map);

                map = new HashMap<>();
                map.put("name", "product_id");
                map.put("value", productId);
                params.add(map);

                if (appSession.isLogin() && appSession.getUser() != null) {
                    map = new HashMap<>();
                    map.put("name", "customer_id");
                    map.put("value", appSession.getUser().getId() + "");
                    params.add(map);
                }
                ArrayList<HashMap<String, String>> paramList = new ArrayList<>();

                new DBVolleyApiTask(getActivity(), (appSession.getUrls().getBaseUrl() + "realated-products"), onTaskCompletedRated, params, paramList, "", 0, false);
            } else {
                new Splash().callTaskForBaseUrl();
            }
        }
    }

    OnTaskCompleted onTaskCompletedRated = new OnTaskCompleted() {
        @Override
        public void onTaskCompleted(String response) {
            try {
                if (!UtilMethod.isStringNullOrBlank(response)) {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.optBoolean("success")) {
                        if (jsonObject.has("result")) {
                            Gson gson = new Gson();
                            // Replaces productList, so the positions later passed to the related
                            // callbacks refer to this new list; an empty or missing result hides
                            // the section.
                            productList = gson.fromJson(jsonObject.optJSONArray("result").toString(), new TypeToken<ArrayList<ProductListDTO>>() {
                            }.getType());
                            if (productList != null && productList.size() > 0) {
                                productDetailsBinding.llRelatedProduct.setVisibility(View.VISIBLE);

                                productListAdapter = new ProductListAdapter(context, productList, onItemClickCallback, onItemClickCallbackheart, onItemClickCallbacknet, onItemClickCallbackup, onItemClickCallbackAddToCart, onItemClickCallbackPlus, onItemClickCallbackMinus);
                                productDetailsBinding.rvRelatedProduct.setAdapter(productListAdapter);
                            } else {
                                productDetailsBinding.llRelatedProduct.setVisibility(View.GONE);
                            }
                        } else {
                            productDetailsBinding.llRelatedProduct.setVisibility(View.GONE);
                        }
                    } else if (jsonObject.optInt("code") == 259) {
                        try {
                            if (utilities.showMsg(jsonObject.optString("msg"), appSession)) {
                                Intent callApi = new Intent(context, MainActivity.class);
                                callApi.putExtra("login", "user");
                                getActivity().finish();
                                startActivity(callApi);
                            } else {
                                appSession.setLogin(false);
                                appSession.setUser(null);
                                Intent callApi = new Intent(context, MainActivity.class);
                                callApi.putExtra("login", "user");
                                callApi.putExtra("msg", jsonObject.optString("msg"));
                                getActivity().finish();
                                startActivity(callApi);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        productDetailsBinding.llRelatedProduct.setVisibility(View.GONE);
                    }
                } else {
                    productDetailsBinding.llRelatedProduct.setVisibility(View.GONE);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * The full image address is the session's product image base plus the file name; the zoom view
     * goes on the back stack, so Back returns here.
     */
    private OnItemClickListener.OnItemClickCallback onItemClickCallback12 = new OnItemClickListener.OnItemClickCallback() {
        @Override
        public void onItemClicked(View v, int position) {
            Fragment fragment;
            fragment = new ZoomingImageFragment();
            Bundle bundle = new Bundle();
            bundle.putString("image", appSession.getUrls().getProduct() + imageArrayList.get(position).getProductImage());
            fragment.setArguments(bundle);
            showFragment(fragment, "ZoomingImageFragment");
        }
    };

    /**
     * Opens another product: the option flagged with netWtPos 1 supplies the price id, the last
     * flagged one if several, or the first option if none. showFragment adds no back-stack entry
     * for this tag.
     */
    private OnItemClickListener.OnItemClickCallback onItemClickCallback = new OnItemClickListener.OnItemClickCallback() {
        @Override
        public void onItemClicked(View view, int position) {
            int netWT = 0;
            try {
                for (int i = 0; i < productList.get(position).getProductType().size(); i++) {
                    if (productList.get(position).getProductType().get(i).getNetWtPos() == 1) {
                        netWT = i;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                Fragment fragment;
                Bundle bundle = new Bundle();
                bundle.putString("product_id", productList.get(position).getProductId() + "");
                bundle.putString("product_price_id", productList.get(position).getProductType().get(netWT).getProductPriceId() + "");
                bundle.putString("category_id", productList.get(position).getCategoryId() + "");
                bundle.putString("product_name", productList.get(position).getProductName() + "");
                fragment = new ProductDetails();
                fragment.setArguments(bundle);
                showFragment(fragment, "productDetails");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * Cart count 3 becomes 2 and update-cart is sent for logged-in users; a count of 1, or a blank
     * one read as 0, removes the entry and sends delete for logged-in users. The local list is
     * saved before any request; guests only redraw the adapter.
     */
    private OnItemClickListener.OnItemClickCallback onItemClickCallbackMinus = new OnItemClickListener.OnItemClickCallback() {
        @Override
        public void onItemClicked(View v, int position) {

            int netWT = 0;
            try {
                for (int i = 0; i < productList.get(position).getProductType().size(); i++) {
                    if (productList.get(position).getProductType().get(i).getNetWtPos() == 1) {
                        netWT = i;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            ProductListDTO.ProductType productType = productList.get(position).getProductType().get(netWT);
            if (productType != null) {
                String productPriceId = productType.getProductPriceId();
                if (!UtilMethod.isStringNullOrBlank(productPriceId) ) {
                    ArrayList<CartListDTO> cartListDTOList = appSession.getCartList();
                    if (cartListDTOList != null) {
                        for (int i = 0; i < cartListDTOList.size(); i++) {
                            CartListDTO cartListDTO = cartListDTOList.get(i);
                            if (cartListDTO != null) {
                                String productPriceId1 = cartListDTO.getProductPriceId();
                                if (!UtilMethod.isStringNullOrBlank(productPriceId1)) {
                                    if (productPriceId.equalsIgnoreCase(productPriceId1)) {
                                        int quantity = 0;
                                        String cartQuantity = cartListDTO.getCartQuantity();
                                        if (!UtilMethod.isStringNullOrBlank(cartQuantity)) {
                                            quantity = Integer.parseInt(cartQuantity);
                                        }
                                        if (quantity > 1) {
                                            quantity--;
                                            cartListDTO.setCartQuantity("" + quantity + "");
                                            cartListDTOList.set(i, cartListDTO);

                                            appSession.setCartList(cartListDTOList);

                                            if (appSession.isLogin() && appSession.getUser() != null) {
                                                callTaskForUpdateCartItem(cartListDTO.getId(), quantity);
                                            } else {
                                                if (productListAdapter != null) {
                                                    productListAdapter.setData();
                                                }
                                            }
                                        } else {
                                            cartListDTOList.remove(i);
                                            appSession.setCartList(cartListDTOList);
                                            if (appSession.getCartList() != null && appSession.getCartList().size() > 0) {
                                                textView2.setVisibility(View.VISIBLE);
                                                textView2.setText("" + appSession.getCartList().size());
                                            } else {
                                                textView2.setVisibility(View.GONE);
                                            }
                                            if (appSession.isLogin() && appSession.getUser() != null) {
                                                callTaskForDeleteCartItem(cartListDTO.getId());
                                            } else {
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
        }
    };

    /**
     * Acts only when whenOutOfStock parses above 0; a blank stock or whenOutOfStock leaves both at
     * 0, so the tap does nothing. Out of stock means whenOutOfStock is at least stock: 2 with
     * stock 10 adds a one-unit entry, 10 with 10 does not.
     */
    private OnItemClickListener.OnItemClickCallback onItemClickCallbackAddToCart = new OnItemClickListener.OnItemClickCallback() {
        @Override
        public void onItemClicked(View v, int position) {
            ProductListDTO productListDTO = productList.get(position);
            int netWT = 0;
            try {
                for (int i = 0; i < productList.get(position).getProductType().size(); i++) {
                    if (productList.get(position).getProductType().get(i).getNetWtPos() == 1) {
                        netWT = i;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            ProductListDTO.ProductType productType = productList.get(position).getProductType().get(netWT);
            if (productType != null) {
                String whenOutOfStock = productType.getWhenOutOfStock();
                String stock = productType.getStock();

                int whenOutOfStockQty = 0;
                int stockQty = 0;

                if (!UtilMethod.isStringNullOrBlank(whenOutOfStock) && !UtilMethod.isStringNullOrBlank(stock)) {
                    whenOutOfStockQty = Integer.parseInt(whenOutOfStock);
                    stockQty = Integer.parseInt(stock);
                }
                if (whenOutOfStockQty > 0) {
                    int totalQty = whenOutOfStockQty;
                    boolean isOutOfStock = (totalQty >= stockQty);

                    String productPriceId = productType.getProductPriceId();

                    ArrayList<CartListDTO> cartList = appSession.getCartList();
                    if (cartList == null) {
                        cartList = new ArrayList<>();
                    }
                    CartListDTO cartListDTO = new CartListDTO();
                    cartListDTO.setCartQuantity("" + 1);
                    cartListDTO.setUnitName(productType.getUnitName().toString());
                    cartListDTO.setQuantity(productType.getQuantity().toString());
                    cartListDTO.setCategoryId(productListDTO.getCategoryId());
                    cartListDTO.setDiscountedPrice(productType.getDiscountedPrice().toString());
                    cartListDTO.setMainPrice(productType.getMainPrice().toString());
                    cartListDTO.setProductPriceId(productType.getProductPriceId().toString());
                    cartListDTO.setStock(productType.getStock().toString());
                    cartListDTO.setWhenOutOfStock(productType.getWhenOutOfStock().toString());
                    cartListDTO.setProductName(productListDTO.getProductName().toString());
                    cartListDTO.setProductId(productListDTO.getProductId().toString());
                    if (!UtilMethod.isStringNullOrBlank(productListDTO.getProductImage())) {
                        cartListDTO.setProductImage(productListDTO.getProductImage());
                    } else {
                        cartListDTO.setProductImage("");
                    }

                    // Related items carry no collection values, so an empty list is stored on the
                    // entry.
                    ArrayList<ProductCollectionsDTO> product_collection = new ArrayList<>();
                    cartListDTO.setProduct_collection(product_collection);
                    // An in-stock entry is stored locally before the server call, for guests and
                    // logged-in users alike.
                    if (!isOutOfStock) {
                        cartList.add(cartListDTO);
                        appSession.setCartList(cartList);
                    }
                    if (appSession.isLogin() && appSession.getUser() != null && appSession.getUser().getToken() != null) {
                        if (!isOutOfStock) {
                            callTaskForAddtoCart("1", "" + productPriceId);
                        } else {
                            callTaskForNotify("2", productPriceId);
                        }
                    } else {
                        if (productListAdapter != null) {
                            productListAdapter.setData();
                        }
                    }

                    // The badge counts local cart entries here for logged-in users as well.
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
     * The limit is the option's whenOutOfStock value, 0 when either field is blank. With limit 5 a
     * count of 4 rises to 5; at 5 a dialog reports "Sorry, Only 5 quantity available.". The method
     * returns after the first raise, and a tap on an item not in the cart does nothing.
     */
    private OnItemClickListener.OnItemClickCallback onItemClickCallbackPlus = new OnItemClickListener.OnItemClickCallback() {
        @Override
        public void onItemClicked(View v, int position) {
            int netWT = 0;
            try {
                for (int i = 0; i < productList.get(position).getProductType().size(); i++) {
                    if (productList.get(position).getProductType().get(i).getNetWtPos() == 1) {
                        netWT = i;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            ProductListDTO.ProductType productType = productList.get(position).getProductType().get(netWT);
            if (productType != null) {
                String productPriceId = productType.getProductPriceId();
                String whenOutOfStock = productType.getWhenOutOfStock();
                String stock = productType.getStock();

                int whenOutOfStockQty = 0;

                if (!UtilMethod.isStringNullOrBlank(whenOutOfStock) && !UtilMethod.isStringNullOrBlank(stock)) {
                    whenOutOfStockQty = Integer.parseInt(whenOutOfStock);
                }
                if (!UtilMethod.isStringNullOrBlank(productPriceId)) {
                    ArrayList<CartListDTO> cartListDTOList = appSession.getCartList();
                    if (cartListDTOList != null) {
                        for (int i = 0; i < cartListDTOList.size(); i++) {
                            CartListDTO cartListDTO = cartListDTOList.get(i);
                            if (cartListDTO != null) {
                                String productPriceId1 = cartListDTO.getProductPriceId();
                                if (!UtilMethod.isStringNullOrBlank(productPriceId1)) {
                                    if (productPriceId.equalsIgnoreCase(productPriceId1)) {
                                        String cartQuantity = cartListDTO.getCartQuantity();
                                        if (!UtilMethod.isStringNullOrBlank(cartQuantity)) {
                                            int quantity = Integer.parseInt(cartQuantity);
                                            if (quantity < whenOutOfStockQty) {
                                                quantity++;
                                                cartListDTO.setCartQuantity("" + quantity);
                                                cartListDTOList.set(i, cartListDTO);

                                                appSession.setCartList(cartListDTOList);

                                                if (appSession.isLogin() && appSession.getUser() != null) {
                                                    callTaskForUpdateCartItem(cartListDTO.getId(), quantity);
                                                } else {
                                                    appSession.setCartList(cartListDTOList);
                                                    if (productListAdapter != null) {
                                                        productListAdapter.setData();
                                                    }
                                                }
                                                return;
                                            } else {
                                                utilities.dialogOK(getActivity(), "", "Sorry, Only " + whenOutOfStockQty + " quantity available.", getString(R.string.ok), false);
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
     * Replaces the container's fragment; only the "CartList" and "ZoomingImageFragment" tags get a
     * back-stack entry, so Back from those screens returns here, while other tags replace this
     * page without one.
     */
    private void showFragment(Fragment fragment, String fragName) {
        try {
            if (getActivity() != null) {
                FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                if (fragmentTransaction != null) {
                    fragmentTransaction.replace(R.id.container, fragment, fragName);
                    if (fragName.equals("CartList") || fragName.equals("ZoomingImageFragment")) {
                        fragmentTransaction.addToBackStack(fragName);
                    }
                    fragmentTransaction.commit();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same replace, never with a back-stack entry; used when a collection value reopens this page
     * for another price id.
     */
    private void showFragmentRefresh(Fragment fragment, String fragName) {
        try {
            if (getActivity() != null) {
                FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                if (fragmentTransaction != null) {
                    fragmentTransaction.replace(R.id.container, fragment, fragName);
                    fragmentTransaction.commit();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns the cart menu item into the custom_menu action view and keeps its badge TextView in
     * textView2 for the cart handlers.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        mFilterAction = menu.findItem(R.id.menu_notification);
        mFilterAction.setVisible(true);
        try {

            item1 = menu.findItem(R.id.menu_notification);
            MenuItemCompat.setActionView(item1, R.layout.custom_menu);
            RelativeLayout notifCount = (RelativeLayout) MenuItemCompat.getActionView(item1);
            textView2 = (TextView) notifCount.findViewById(R.id.hotlist_hot);

            // Logged-in users with a non-null, nonzero cart_count see the server count; otherwise
            // the badge shows the number of local cart entries, and hides at 0.
            if (appSession.isLogin() && appSession.getUser() != null && appSession.getUser().getCart_count() != null && !appSession.getUser().getCart_count().equals("") && appSession.getUser().getCart_count() != 0) {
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

            ((RelativeLayout) MenuItemCompat.getActionView(item1)).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Before opening the cart, the related list and details are stored on the
                    // application object and isback is set, so onViewCreated can redraw without
                    // requests when Back returns. After a cart add (isCart) the stored details
                    // become an empty DTO, so the details are fetched again.
                    if (mApplication != null) {
                        if (productList != null && productList.size() > 0) {
                            mApplication.relatedProductList = new ArrayList<>();
                            mApplication.relatedProductList.addAll(productList);
                        }
                        if (productDetailsDTO != null) {
                            mApplication.productDetailsDTO = productDetailsDTO;
                        }
                        isback = true;
                        if (isCart) {
                            isCart = false;
                            mApplication.productDetailsDTO = new ProductDetailsDTO();
                        }
                    }
                    showFragment(new CartList(), "CartList");
                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        return super.onOptionsItemSelected(item);
    }

    /**
     * Sends product id, type "1" to add or "0" to remove, and customer id for logged-in users,
     * with the token.
     */
    private void callTaskForWishList(String WishList_id, String product_id) {

        if (!utilities.isNetworkAvailable()) {
            utilities.dialogOK(context, "", context.getResources().getString(R.string.network_error), context.getString(R.string.ok), false);
        } else {
            if (appSession.getUrls() != null && appSession.getUrls().getBaseUrl() != null && !appSession.getUrls().getBaseUrl().equals("")) {
                ArrayList<HashMap<String, String>> params = new ArrayList<>();

                HashMap<String, String> map = new HashMap<>();
                map.put("name", "product_id");
                map.put("value", product_id);
                params.add(map);

                map = new HashMap<>();
                map.put("name", "type");
                map.put("value", WishList_id + "");
                params.add(map);


                if (appSession.isLogin() && appSession.getUser() != null) {
                    HashMap<String, String> map1 = new HashMap<>();
                    map1.put("name", "customer_id");
                    map1.put("value", appSession.getUser().getId() + "");
                    params.add(map1);
                }
                ArrayList<HashMap<String, String>> paramList = new ArrayList<>();

                new DBVolleyApiTask(getActivity(), (appSession.getUrls().getBaseUrl() + "customer/add-to-wish-list"), onTaskCompletedfav, params, paramList, appSession.getUser().getToken(), 1, true);
            } else {
                new Splash().callTaskForBaseUrl();
            }
        }
    }

    OnTaskCompleted onTaskCompletedfav = new OnTaskCompleted() {
        @Override
        public void onTaskCompleted(String response) {
            try {
                if (!UtilMethod.isStringNullOrBlank(response)) {
                    JSONObject jsonObject = new JSONObject(response);

                    if (jsonObject.optBoolean("success")) {
                        // Success flips the local marker between "" and "1" and swaps the heart
                        // icon, with no refetch.
                        if (productDetailsDTO.getProductDetail().getWish_list_id() != null && !productDetailsDTO.getProductDetail().getWish_list_id().equals("")) {

                            productDetailsDTO.getProductDetail().setWish_list_id("");
                            productDetailsBinding.ivFav.setImageDrawable(context.getResources().getDrawable(R.drawable.wishlist));
                        } else {
                            productDetailsDTO.getProductDetail().setWish_list_id("1");
                            productDetailsBinding.ivFav.setImageDrawable(context.getResources().getDrawable(R.drawable.wishlist_red));
                        }

                        // Empties the application-level lists and resets HomeList.seeMoreStatus;
                        // this runs only when mApplication is non-null, which onViewCreated sets
                        // up.
                        if (mApplication != null) {
                            mApplication = ((PallardyMyApplication) getActivity().getApplicationContext());
                            mApplication.cartListDTOS = new ArrayList<>();
                            mApplication.productListDTOList = new ArrayList<>();
                            mApplication.wishListDTO = new ArrayList<>();
                            mApplication.frequentlyProductList = new ArrayList<>();
                            mApplication.onsaleProductList = new ArrayList<>();
                            mApplication.topratedProductList = new ArrayList<>();
                            mApplication.featuredProductList = new ArrayList<>();
                            mApplication.allcategoryProductList = new ArrayList<>();
                            mApplication.relatedProductList = new ArrayList<>();
                            HomeList.seeMoreStatus = "";
                        }

                    } else if (jsonObject.optInt("code") == 259) {
                        try {
                            if (utilities.showMsg(jsonObject.optString("msg"), appSession)) {
                                Intent callApi = new Intent(context, MainActivity.class);
                                callApi.putExtra("login", "user");
                                getActivity().finish();
                                startActivity(callApi);
                            } else {
                                appSession.setLogin(false);
                                appSession.setUser(null);
                                Intent callApi = new Intent(context, MainActivity.class);
                                callApi.putExtra("login", "user");
                                callApi.putExtra("msg", jsonObject.optString("msg"));
                                getActivity().finish();
                                startActivity(callApi);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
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
     * Related-item wishlist request: product id and type only, no customer id; the response goes
     * to onTaskCompletedfavRelated.
     */
    private void callTaskForWishRelatedList(String WishList_id, String product_id) {

        if (!utilities.isNetworkAvailable()) {
            utilities.dialogOK(context, "", context.getResources().getString(R.string.network_error), context.getString(R.string.ok), false);
        } else {
            if (appSession.getUrls() != null && appSession.getUrls().getBaseUrl() != null && !appSession.getUrls().getBaseUrl().equals("")) {
                ArrayList<HashMap<String, String>> params = new ArrayList<>();

                HashMap<String, String> map = new HashMap<>();
                map.put("name", "product_id");
                map.put("value", product_id);
                params.add(map);

                map = new HashMap<>();
                map.put("name", "type");
                map.put("value", WishList_id + "");
                params.add(map);


                ArrayList<HashMap<String, String>> paramList = new ArrayList<>();

                new DBVolleyApiTask(getActivity(), (appSession.getUrls().getBaseUrl() + "customer/add-to-wish-list"), onTaskCompletedfavRelated, params, paramList, appSession.getUser().getToken(), 1, true);
            } else {
                new Splash().callTaskForBaseUrl();
            }
        }
    }

    OnTaskCompleted onTaskCompletedfavRelated = new OnTaskCompleted() {
        @Override
        public void onTaskCompleted(String response) {
            try {
                if (!UtilMethod.isStringNullOrBlank(response)) {
                    JSONObject jsonObject = new JSONObject(response);

                    if (jsonObject.optBoolean("success")) {
                        // Flips favoriteStatus of the related entry at productposition, set by the
                        // heart handler before the request; if that product is the one on this
                        // page, the main heart changes too.
                        if (productList.get(productposition).getFavoriteStatus() != null && !productList.get(productposition).getFavoriteStatus().equals("")) {

                            productList.get(productposition).setFavoriteStatus("");
                            if ((productList.get(productposition).getProductId() + "").equals(productId)) {
                                productDetailsBinding.ivFav.setImageDrawable(context.getResources().getDrawable(R.drawable.wishlist));
                            }
                        } else {
                            productList.get(productposition).setFavoriteStatus("1");
                            if ((productList.get(productposition).getProductId() + "").equals(productId)) {
                                productDetailsBinding.ivFav.setImageDrawable(context.getResources().getDrawable(R.drawable.wishlist_red));
                            }
                        }
                        // Redraws the related grid so the tapped item's heart reflects the new
                        // status.
                        productListAdapter.notifyDataSetChanged();


                        if (mApplication != null) {
                            mApplication = ((PallardyMyApplication) getActivity().getApplicationContext());
                            mApplication.wishListDTO = new ArrayList<>();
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

                    } else if (jsonObject.optInt("code") == 259) {
                        try {
                            if (utilities.showMsg(jsonObject.optString("msg"), appSession)) {
                                Intent callApi = new Intent(context, MainActivity.class);
                                callApi.putExtra("login", "user");
                                getActivity().finish();
                                startActivity(callApi);
                            } else {
                                appSession.setLogin(false);
                                appSession.setUser(null);
                                Intent callApi = new Intent(context, MainActivity.class);
                                callApi.putExtra("login", "user");
                                callApi.putExtra("msg", jsonObject.optString("msg"));
                                getActivity().finish();
                                startActivity(callApi);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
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
     * Only logged-in users with a token can toggle; a non-empty favoriteStatus sends "0",
     * otherwise "1".
     */
    private OnItemClickListener.OnItemClickCallback onItemClickCallbackheart = new OnItemClickListener.OnItemClickCallback() {
        @Override
        public void onItemClicked(View view, int position) {
            try {
                if (appSession.isLogin() && appSession.getUser() != null && appSession.getUser().getToken() != null) {
                    productposition = position;
                    if (productList.get(position).getFavoriteStatus() != null && !productList.get(position).getFavoriteStatus().equals("")) {
                        callTaskForWishRelatedList("0", productList.get(position).getProductId() + "");
                    } else {
                        callTaskForWishRelatedList("1", productList.get(position).getProductId() + "");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    private OnItemClickListener.OnItemClickCallback onItemClickCallbacknet = new OnItemClickListener.OnItemClickCallback() {
        @Override
        public void onItemClicked(View view, int position) {
            try {
                if (appSession.isLogin() && appSession.getUser() != null) {
                    appSession.getUser().getToken();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * Opens the option picker for the related item; the stored position tells
     * onOptionListItemClick which product's options to flag.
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
     * Price ids of the last add and notify requests; the callbacks compare them with
     * productPriceId to tell whether a response concerns the option selected on this page.
     */
    String cartPriceId = "", notifyPriceId = "";

    /**
     * The quantity argument is sent as cart_quantity; every caller here passes "1".
     */
    private void callTaskForAddtoCart(String quantity, String productPrice) {

        if (!utilities.isNetworkAvailable()) {
            utilities.dialogOK(context, "", context.getResources().getString(R.string.network_error), context.getString(R.string.ok), false);
        } else {
            if (appSession.getUrls() != null && appSession.getUrls().getBaseUrl() != null && !appSession.getUrls().getBaseUrl().equals("")) {
                ArrayList<HashMap<String, String>> params = new ArrayList<>();

                HashMap<String, String> map = new HashMap<>();
                map.put("name", "product_price_id");
                map.put("value", productPrice);
                params.add(map);

                map = new HashMap<>();
                map.put("name", "cart_quantity");
                map.put("value", quantity + "");
                params.add(map);


                ArrayList<HashMap<String, String>> paramList = new ArrayList<>();

                cartPriceId = productPrice;
                new DBVolleyApiTask(getActivity(), (appSession.getUrls().getBaseUrl() + "customer/add-to-cart"), onTaskCompletedaddtocart, params, paramList, appSession.getUser().getToken(), 1, true);
            } else {
                new Splash().callTaskForBaseUrl();
            }
        }
    }

    OnTaskCompleted onTaskCompletedaddtocart = new OnTaskCompleted() {
        @Override
        public void onTaskCompleted(String response) {
            try {
                if (!UtilMethod.isStringNullOrBlank(response)) {
                    JSONObject jsonObject = new JSONObject(response);

                    if (jsonObject.optBoolean("success")) {
                        // Marks the selected type as in the cart, so a later setPrice for it hides
                        // the add card. The "1" is a marker, not a server cart id. A related
                        // product's add leaves this page's type as it is.
                        boolean isMainType = cartPriceId.equals(productPriceId);
                        if (isMainType) {
                            productDetailsDTO.getProductType().get(sppinerSelPostion).setCart_id("1");
                        }
                        // A "type" of "Add" raises the user's cart_count: null or 0 becomes 1, 3
                        // becomes 4; it is saved and drawn on the badge, and isCart is set. Other
                        // type values only copy the shown count into the option's cartQuantity.
                        if (jsonObject.optString("type").equals("Add")) {
                            UserDTO userDTO = appSession.getUser();
                            int cartcount = 1;
                            if (userDTO.getCart_count() != null && userDTO.getCart_count() != 0) {
                                cartcount = userDTO.getCart_count() + 1;
                            }
                            userDTO.setCart_count(cartcount);
                            appSession.setUser(userDTO);
                            textView2.setText("" + cartcount);
                            textView2.setVisibility(View.VISIBLE);

                            if (isMainType && productDetailsDTO.getProductType() != null && productDetailsDTO.getProductType().size() > 0) {
                                productDetailsDTO.getProductType().get(sppinerSelPostion).setCartQuantity(productDetailsBinding.tvQuantity.getText().toString());
                            }
                            isCart = true;
                        } else {
                            if (isMainType && productDetailsDTO.getProductType() != null && productDetailsDTO.getProductType().size() > 0) {
                                productDetailsDTO.getProductType().get(sppinerSelPostion).setCartQuantity(productDetailsBinding.tvQuantity.getText().toString());
                            }
                        }

                        // Empties the application's cached cart list, fetching the application
                        // object first if this fragment has none.
                        if (mApplication != null) {
                            mApplication.cartListDTOS = new ArrayList<>();
                        } else {
                            mApplication = ((PallardyMyApplication) getActivity().getApplicationContext());
                            mApplication.cartListDTOS = new ArrayList<>();
                        }

                        if (isMainType) {
                            productDetailsBinding.cardAddToCard.setVisibility(View.GONE);
                            productDetailsBinding.cardNotify.setVisibility(View.GONE);
                        }

                        // Reloads the server cart into the session; its callback then redraws the
                        // stepper.
                        callTaskForCartList();

                    } else if (jsonObject.optInt("code") == 259) {
                        try {
                            if (utilities.showMsg(jsonObject.optString("msg"), appSession)) {
                                Intent callApi = new Intent(context, MainActivity.class);
                                callApi.putExtra("login", "user");
                                getActivity().finish();
                                startActivity(callApi);
                            } else {
                                appSession.setLogin(false);
                                appSession.setUser(null);
                                Intent callApi = new Intent(context, MainActivity.class);
                                callApi.putExtra("login", "user");
                                callApi.putExtra("msg", jsonObject.optString("msg"));
                                getActivity().finish();
                                startActivity(callApi);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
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
     * The first argument is sent as the "type" parameter: "1" from the notify card, "2" from
     * add-to-cart when out of stock.
     */
    private void callTaskForNotify(String quantity, String productPrice) {

        if (!utilities.isNetworkAvailable()) {
            utilities.dialogOK(context, "", context.getResources().getString(R.string.network_error), context.getString(R.string.ok), false);
        } else {
            if (appSession.getUrls() != null && appSession.getUrls().getBaseUrl() != null && !appSession.getUrls().getBaseUrl().equals("")) {
                ArrayList<HashMap<String, String>> params = new ArrayList<>();

                HashMap<String, String> map = new HashMap<>();
                map.put("name", "product_price_id");
                map.put("value", productPrice);
                params.add(map);

                map = new HashMap<>();
                map.put("name", "type");
                map.put("value", quantity + "");
                params.add(map);


                ArrayList<HashMap<String, String>> paramList = new ArrayList<>();

                notifyPriceId = productPrice;
                new DBVolleyApiTask(getActivity(), (appSession.getUrls().getBaseUrl() + "customer/notify-me"), onTaskCompletedNotify, params, paramList, appSession.getUser().getToken(), 1, true);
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
                        // Only for the selected option: both cards hide and the notifyMeId marker
                        // "1" keeps them hidden on a later setPrice. The server message is shown
                        // in either case.
                        if (notifyPriceId.equals(productPriceId)) {
                            productDetailsBinding.cardAddToCard.setVisibility(View.GONE);
                            productDetailsBinding.cardNotify.setVisibility(View.GONE);
                            productDetailsDTO.getProductType().get(sppinerSelPostion).setNotifyMeId("1");
                        }
                        utilities.dialogOK(getActivity(), "", jsonObject.optString("msg"), getString(R.string.ok), false);
                    } else if (jsonObject.optInt("code") == 259) {
                        try {
                            if (utilities.showMsg(jsonObject.optString("msg"), appSession)) {
                                Intent callApi = new Intent(context, MainActivity.class);
                                callApi.putExtra("login", "user");
                                getActivity().finish();
                                startActivity(callApi);
                            } else {
                                appSession.setLogin(false);
                                appSession.setUser(null);
                                Intent callApi = new Intent(context, MainActivity.class);
                                callApi.putExtra("login", "user");
                                callApi.putExtra("msg", jsonObject.optString("msg"));
                                getActivity().finish();
                                startActivity(callApi);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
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
     * Rating dialog with the rating preset to 5 stars; submitting empty text shows a validation
     * dialog and keeps this one open. Text and rating are copied into msg and ratingunit so the
     * response can build the local review; only a success response or an outside tap closes the
     * dialog.
     */
    public void dialogRateReview(final Context contex, String message) {
        dialog = new Dialog(contex);
        final Window window = dialog.getWindow();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_rate_review);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.setCanceledOnTouchOutside(true);
        final EditText et_msg = (EditText) window.findViewById(R.id.et_msg);
        TextView tv_okay = (TextView) window.findViewById(R.id.bt_signup);
        CardView card_submit_dialog = (CardView) window.findViewById(R.id.card_submit_dialog);
        TextView tv_review = (TextView) window.findViewById(R.id.tv_review);
        final RatingBar rb_rating = (RatingBar) window.findViewById(R.id.rb_rating);

        Typeface fontmedium = Typeface.createFromAsset(getActivity().getAssets(), "Quicksand-Medium.ttf");
        Typeface fontReguler = Typeface.createFromAsset(getActivity().getAssets(), "Quicksand-Regular.ttf");
        Typeface fontBold = Typeface.createFromAsset(getActivity().getAssets(), "Quicksand-Bold.ttf");


        tv_review.setTypeface(fontReguler);
        et_msg.setTypeface(fontReguler);
        tv_okay.setTypeface(fontBold);
        rb_rating.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float v, boolean b) {


            }
        });
        rb_rating.setRating(5);

        card_submit_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                msg = et_msg.getText().toString();
                ratingunit = rb_rating.getRating() + "";
                if (msg != null && !msg.equals("")) {
                    callTaskForRateReview(rb_rating.getRating() + "", productPriceId, msg);
                } else {
                    utilities.dialogOK(contex, getString(R.string.validation_title), getString(R.string.blank_field_review), getString(R.string.ok), false);
                }
            }
        });


        dialog.show();
    }

    /**
     * Subscription dialog: the count starts at quantity (1 from the caller), with an option
     * spinner and a days spinner filled before the buttons are wired.
     */
    public void dialogCreateSubscription(final Context contex, String msg, int quantity, final ArrayList<ProductDetailsDTO.ProductType> listSp) {
        dialog = new Dialog(contex);
        final Window window = dialog.getWindow();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_create_subscription);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        final TextView tv_quantity = (TextView) window.findViewById(R.id.tv_quantity);
        TextView tv_okay = (TextView) window.findViewById(R.id.bt_signup);
        CardView card_submit_dialog = (CardView) window.findViewById(R.id.card_create);
        ImageView iv_plus = (ImageView) window.findViewById(R.id.iv_plus);
        ImageView iv_minus = (ImageView) window.findViewById(R.id.iv_minus);
        spinnerUnit = (Spinner) window.findViewById(R.id.spn_unit);
        spnnodays = (Spinner) window.findViewById(R.id.spn_no_days);
        TextView tv_create_subs = (TextView) window.findViewById(R.id.tv_create_subs);
        TextView tv_quant_name = (TextView) window.findViewById(R.id.tv_quant_name);
        TextView tv_unit_value = (TextView) window.findViewById(R.id.tv_unit_value);
        TextView tv_no_ofdays = (TextView) window.findViewById(R.id.tv_no_ofdays);

        Typeface fontmedium = Typeface.createFromAsset(getActivity().getAssets(), "Quicksand-Medium.ttf");
        Typeface fontReguler = Typeface.createFromAsset(getActivity().getAssets(), "Quicksand-Regular.ttf");
        Typeface fontBold = Typeface.createFromAsset(getActivity().getAssets(), "Quicksand-Bold.ttf");

        tv_quantity.setTypeface(fontReguler);
        tv_create_subs.setTypeface(fontmedium);
        tv_quant_name.setTypeface(fontmedium);
        tv_unit_value.setTypeface(fontmedium);
        tv_no_ofdays.setTypeface(fontmedium);
        tv_okay.setTypeface(fontBold);

        tv_quantity.setText("" + quantity);
        setSpinnerUniit(listSp);
        setSpinnerNodays();
        iv_plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    quantitysub = Integer.parseInt("" + tv_quantity.getText());
                    // The plus limit is the whenOutOfStock of the page's selected option, not of
                    // the option chosen in the dialog spinner; with a limit of 4 the count stops
                    // at 4. A non-numeric limit throws and the tap does nothing.
                    if (quantitysub < Integer.parseInt(productDetailsDTO.getProductType().get(sppinerSelPostion).getWhenOutOfStock())) {
                        quantitysub++;
                        tv_quantity.setText("" + quantitysub);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        iv_minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    quantitysub = Integer.parseInt("" + tv_quantity.getText());
                    // The count never goes below 1.
                    if (quantitysub > 1) {
                        quantitysub--;
                        tv_quantity.setText("" + quantitysub);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        card_submit_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The dialog closes before the request, which sends the count with unitdialog, the
                // price id last chosen in the option spinner.
                dialog.dismiss();
                quantitysub = Integer.parseInt("" + tv_quantity.getText());
                callTaskForCreateSubscription(quantitysub + "", unitdialog);
            }
        });


        dialog.show();
    }

    /**
     * Labels read "quantity unit"; the entry matching productPriceId is preselected, else the
     * first one. Each selection writes that option's price id into unitdialog.
     */
    private void setSpinnerUniit(final ArrayList<ProductDetailsDTO.ProductType> listSp) {
        final List<String> gstList = new ArrayList<>();
        int positionSp = 0;
        try {
            for (int i = 0; i < listSp.size(); i++) {
                if (listSp.get(i).getProduct_prices_id() != null && productPriceId != null && productPriceId.equals(listSp.get(i).getProduct_prices_id())) {
                    positionSp = i;
                }
                gstList.add(listSp.get(i).getQuantity() + " " + listSp.get(i).getUnitName());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        ArrayAdapter adapterUser = new ArrayAdapter<String>(context, R.layout.spinner_textview_black, gstList);
        adapterUser.setDropDownViewResource(R.layout.spinner_textview_black_drop);
        spinnerUnit.setAdapter(adapterUser);
        spinnerUnit.setSelection(positionSp);
        spinnerUnit.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                try {

                    unitdialog = listSp.get(position).getProduct_prices_id();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

    }

    /**
     * Choices run from "1" to "30", as i goes from 1 while below 31; a selection stores its text
     * in noOfDays.
     */
    private void setSpinnerNodays() {
        final List<String> gstList = new ArrayList<>();
        for (int i = 1; i < 31; i++) {
            gstList.add(i + "");
        }

        ArrayAdapter adapterUser = new ArrayAdapter<String>(context, R.layout.spinner_textview_black, gstList);
        adapterUser.setDropDownViewResource(R.layout.spinner_textview_black_drop);
        spnnodays.setAdapter(adapterUser);
        spnnodays.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                try {

                    noOfDays = gstList.get(position).toString();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

    }


    /**
     * Sends the chosen price id, the count as no_of_products and the day count as repeat_after,
     * with the token.
     */
    private void callTaskForCreateSubscription(String quantity, String unitdialog) {

        if (!utilities.isNetworkAvailable()) {
            utilities.dialogOK(context, "", context.getResources().getString(R.string.network_error), context.getString(R.string.ok), false);
        } else {
            if (appSession.getUrls() != null && appSession.getUrls().getBaseUrl() != null && !appSession.getUrls().getBaseUrl().equals("")) {
                ArrayList<HashMap<String, String>> params = new ArrayList<>();

                HashMap<String, String> map = new HashMap<>();
                map.put("name", "product_price_id");
                map.put("value", unitdialog);
                params.add(map);

                map = new HashMap<>();
                map.put("name", "no_of_products");
                map.put("value", quantity + "");
                params.add(map);

                map = new HashMap<>();
                map.put("name", "repeat_after");
                map.put("value", noOfDays + "");
                params.add(map);


                ArrayList<HashMap<String, String>> paramList = new ArrayList<>();

                new DBVolleyApiTask(getActivity(), (appSession.getUrls().getBaseUrl() + "subscribe-product"), onTaskCompletedSubscription, params, paramList, appSession.getUser().getToken(), 1, true);
            } else {
                new Splash().callTaskForBaseUrl();
            }
        }
    }

    OnTaskCompleted onTaskCompletedSubscription = new OnTaskCompleted() {
        @Override
        public void onTaskCompleted(String response) {
            try {
                if (!UtilMethod.isStringNullOrBlank(response)) {
                    JSONObject jsonObject = new JSONObject(response);

                    // Success only shows the server message; no local state changes.
                    if (jsonObject.optBoolean("success")) {
                        utilities.dialogOK(getActivity(), "", jsonObject.optString("msg"), getString(R.string.ok), false);
                    } else if (jsonObject.optInt("code") == 259) {
                        try {
                            if (utilities.showMsg(jsonObject.optString("msg"), appSession)) {
                                Intent callApi = new Intent(context, MainActivity.class);
                                callApi.putExtra("login", "user");
                                getActivity().finish();
                                startActivity(callApi);
                            } else {
                                appSession.setLogin(false);
                                appSession.setUser(null);
                                Intent callApi = new Intent(context, MainActivity.class);
                                callApi.putExtra("login", "user");
                                callApi.putExtra("msg", jsonObject.optString("msg"));
                                getActivity().finish();
                                startActivity(callApi);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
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
     * Text and rating from the last rating submit, read by onTaskCompletedRateReview to build the
     * review it shows.
     */
    String msg = "", ratingunit = "";

    /**
     * The productid argument carries the selected price id; the product id itself comes from the
     * field.
     */
    private void callTaskForRateReview(String rate, String productid, String msg) {

        if (!utilities.isNetworkAvailable()) {
            utilities.dialogOK(context, "", context.getResources().getString(R.string.network_error), context.getString(R.string.ok), false);
        } else {
            if (appSession.getUrls() != null && appSession.getUrls().getBaseUrl() != null && !appSession.getUrls().getBaseUrl().equals("")) {
                ArrayList<HashMap<String, String>> params = new ArrayList<>();

                HashMap<String, String> map = new HashMap<>();
                map.put("name", "product_price_id");
                map.put("value", productid);
                params.add(map);

                map = new HashMap<>();
                map.put("name", "product_id");
                map.put("value", productId + "");
                params.add(map);

                map = new HashMap<>();
                map.put("name", "rating");
                map.put("value", rate + "");
                params.add(map);

                map = new HashMap<>();
                map.put("name", "review");
                map.put("value", "" + msg);
                params.add(map);


                ArrayList<HashMap<String, String>> paramList = new ArrayList<>();

                new DBVolleyApiTask(getActivity(), (appSession.getUrls().getBaseUrl() + "give-rating"), onTaskCompletedRateReview, params, paramList, appSession.getUser().getToken(), 1, true);
            } else {
                new Splash().callTaskForBaseUrl();
            }
        }
    }

    OnTaskCompleted onTaskCompletedRateReview = new OnTaskCompleted() {
        @Override
        public void onTaskCompleted(String response) {
            try {
                if (!UtilMethod.isStringNullOrBlank(response)) {
                    JSONObject jsonObject = new JSONObject(response);

                    if (jsonObject.optBoolean("success")) {
                        // Success closes the dialog, puts a local review with the user's name,
                        // rating, text and UTC time at the top of the list, and hides the rating
                        // card.
                        dialog.dismiss();


                        String date = getCurrentUTC();

                        // The rating string comes from the float rating, so 4 stars is stored as
                        // "4.0".
                        ReviewListDTO reviewListDTO = new ReviewListDTO(appSession.getUser().getFirstName() + " " + appSession.getUser().getLastName(), ratingunit, msg, date);
                        ArrayList<ReviewListDTO> oldReviews = new ArrayList<>();
                        // put the new review at the top of the list
                        if (reviewArrayList != null && reviewArrayList.size() > 0) {
                            oldReviews.addAll(reviewArrayList);
                            reviewArrayList.clear();
                            reviewArrayList.add(reviewListDTO);
                            reviewArrayList.addAll(oldReviews);
                            reviewListAdapter.notifyDataSetChanged();
                        } else {
                            reviewArrayList.add(reviewListDTO);
                            productDetailsBinding.rvReviewList.setVisibility(View.VISIBLE);
                            reviewListAdapter = new ReviewListAdapter(context, reviewArrayList, onItemClickCallbackReview);
                            productDetailsBinding.rvReviewList.setAdapter(reviewListAdapter);
                        }
                        productDetailsBinding.cardReiewRate.setVisibility(View.GONE);

                    } else if (jsonObject.optInt("code") == 259) {
                        try {
                            if (utilities.showMsg(jsonObject.optString("msg"), appSession)) {
                                Intent callApi = new Intent(context, MainActivity.class);
                                callApi.putExtra("login", "user");
                                getActivity().finish();
                                startActivity(callApi);
                            } else {
                                appSession.setLogin(false);
                                appSession.setUser(null);
                                Intent callApi = new Intent(context, MainActivity.class);
                                callApi.putExtra("login", "user");
                                callApi.putExtra("msg", jsonObject.optString("msg"));
                                getActivity().finish();
                                startActivity(callApi);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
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
     * Formats the current instant as "yyyy-MM-dd HH:mm:ss" in UTC; a local clock reading 14:30:05
     * in a UTC+2 zone gives 12:30:05 in the time part.
     */
    public String getCurrentUTC() {
        final Calendar c = Calendar.getInstance();
        Date date = c.getTime();
        SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        dateFormatter.setTimeZone(TimeZone.getTimeZone("UTC"));
        return dateFormatter.format(date);
    }


    /**
     * Sends product id and page number, without a token.
     */
    private void callTaskForReviewList(int page) {
        if (!utilities.isNetworkAvailable()) {
            utilities.dialogOK(context, "", context.getResources().getString(R.string.network_error), context.getString(R.string.ok), false);
        } else {
            if (appSession.getUrls() != null && appSession.getUrls().getBaseUrl() != null && !appSession.getUrls().getBaseUrl().equals("")) {
                ArrayList<HashMap<String, String>> params = new ArrayList<>();
                HashMap<String, String> map = new HashMap<>();
                map.put("name", "product_id");
                map.put("value", productId);
                params.add(map);
                map = new HashMap<>();
                map.put("name", "page");
                map.put("value", page + "");
                params.add(map);

                ArrayList<HashMap<String, String>> paramList = new ArrayList<>();

                new DBVolleyApiTask(getActivity(), (appSession.getUrls().getBaseUrl() + "customer/get-reviews"), onTaskCompletedReview, params, paramList, "", 0, false);
            } else {
                new Splash().callTaskForBaseUrl();
            }
        }
    }

    OnTaskCompleted onTaskCompletedReview = new OnTaskCompleted() {
        @Override
        public void onTaskCompleted(String response) {
            try {
                if (!UtilMethod.isStringNullOrBlank(response)) {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.optBoolean("success")) {
                        if (jsonObject.has("result")) {
                            Gson gson = new Gson();
                            reviewList = new ArrayList<>();
                            reviewList = gson.fromJson(jsonObject.optJSONArray("result").toString(), new TypeToken<ArrayList<ReviewListDTO>>() {
                            }.getType());
                            if (reviewList != null && reviewList.size() > 0) {
                                // Page 1: with more than one review, a copy of the first is shown
                                // and the rest wait in reviewList with state "1"; with exactly
                                // one, it is shown, the row hides and the state stays "". The
                                // adapter is created anew on page 1.
                                if (pageNo == 1) {
                                    if (reviewList.size() > 1) {
                                        ReviewListDTO reviewListDTO = new ReviewListDTO(reviewList.get(0).getCustomerName(), reviewList.get(0).getRating(), reviewList.get(0).getReview(), reviewList.get(0).getCreatedAt());
                                        reviewList.remove(0);
                                        reviewArrayList.add(reviewListDTO);
                                        isReviewLoaded = "1";
                                    } else {
                                        isReviewLoaded = "";
                                        reviewArrayList.addAll(reviewList);
                                        productDetailsBinding.llSeeMoreReviews.setVisibility(View.GONE);
                                        productDetailsBinding.view.setVisibility(View.GONE);
                                    }

                                    productDetailsBinding.rvReviewList.setVisibility(View.VISIBLE);
                                    reviewListAdapter = new ReviewListAdapter(context, reviewArrayList, onItemClickCallbackReview);
                                    productDetailsBinding.rvReviewList.setAdapter(reviewListAdapter);
                                    reviewListAdapter.notifyDataSetChanged();

                                } else {
                                    // Later pages append every review; the row hides when the
                                    // page's own size is not a multiple of 12, so 12 keeps it and
                                    // 5 hides it.
                                    if ((reviewList.size() % 12) != 0) {
                                        productDetailsBinding.view.setVisibility(View.GONE);
                                        productDetailsBinding.llSeeMoreReviews.setVisibility(View.GONE);
                                    }
                                    reviewArrayList.addAll(reviewList);
                                    reviewListAdapter.notifyDataSetChanged();
                                }
                            } else {
                                // With no reviews the list and see-more row hide; the whole review
                                // card hides only for guests.
                                if (!appSession.isLogin()) {
                                    productDetailsBinding.cardReview.setVisibility(View.GONE);
                                }

                                productDetailsBinding.llSeeMoreReviews.setVisibility(View.GONE);
                                productDetailsBinding.view.setVisibility(View.GONE);
                                productDetailsBinding.rvReviewList.setVisibility(View.GONE);
                            }
                        } else {
                            if (!appSession.isLogin()) {
                                productDetailsBinding.cardReview.setVisibility(View.GONE);
                            }

                            productDetailsBinding.llSeeMoreReviews.setVisibility(View.GONE);
                            productDetailsBinding.view.setVisibility(View.GONE);
                            productDetailsBinding.rvReviewList.setVisibility(View.GONE);

                        }
                    } else if (jsonObject.optInt("code") == 259) {
                        try {
                            if (utilities.showMsg(jsonObject.optString("msg"), appSession)) {
                                Intent callApi = new Intent(context, MainActivity.class);
                                callApi.putExtra("login", "user");
                                getActivity().finish();
                                startActivity(callApi);
                            } else {
                                appSession.setLogin(false);
                                appSession.setUser(null);
                                Intent callApi = new Intent(context, MainActivity.class);
                                callApi.putExtra("login", "user");
                                callApi.putExtra("msg", jsonObject.optString("msg"));
                                getActivity().finish();
                                startActivity(callApi);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        if (!appSession.isLogin()) {
                            productDetailsBinding.cardReview.setVisibility(View.GONE);
                        }
                        productDetailsBinding.llSeeMoreReviews.setVisibility(View.GONE);
                        productDetailsBinding.view.setVisibility(View.GONE);
                        productDetailsBinding.rvReviewList.setVisibility(View.GONE);
                    }
                } else {
                    if (!appSession.isLogin()) {
                        productDetailsBinding.cardReview.setVisibility(View.GONE);
                    }

                    productDetailsBinding.rvReviewList.setVisibility(View.GONE);
                    productDetailsBinding.llSeeMoreReviews.setVisibility(View.GONE);
                    productDetailsBinding.view.setVisibility(View.GONE);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };

    private OnItemClickListener.OnItemClickCallback onItemClickCallbackReview = new OnItemClickListener.OnItemClickCallback() {
        @Override
        public void onItemClicked(View view, int position) {

        }
    };

    /**
     * Picker for a related item's options; the list is kept in a field because the click callback
     * uses its size as the loop bound.
     */
    private void showDialogOptionList(List<ProductListDTO.ProductType> dialogOptionList, int position) {
        this.dialogOptionList = dialogOptionList;
        netWtDialog = new Dialog(context);
        Window window = netWtDialog.getWindow();
        netWtDialog.setCanceledOnTouchOutside(true);
        netWtDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        netWtDialog.setContentView(R.layout.dialog_option_list);
        window.setType(WindowManager.LayoutParams.TYPE_APPLICATION_PANEL);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView tv_title = (TextView) netWtDialog.findViewById(R.id.tv_title);
        tv_title.setText("Select Option");

        RecyclerView rv_option_list = (RecyclerView) netWtDialog.findViewById(R.id.rv_optionlist_list);
        rv_option_list.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        rv_option_list.setLayoutManager(linearLayoutManager);
        DialogOptionListAdapter dialogOptionListAdapter = new DialogOptionListAdapter(getActivity(), dialogOptionList, onOptionListItemClick);
        rv_option_list.setAdapter(dialogOptionListAdapter);

        ImageView iv_cancel = (ImageView) netWtDialog.findViewById(R.id.iv_cancel);
        netWtDialog.show();
        iv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                netWtDialog.dismiss();
            }
        });
    }

    List<ProductListDTO.ProductType> dialogOptionList = new ArrayList<>();
    private OnItemClickListener.OnItemClickCallback onOptionListItemClick = new OnItemClickListener.OnItemClickCallback() {
        @Override
        public void onItemClicked(View view, int position) {
            // The picked index gets netWtPos 1 and the others 0 on the related product at
            // productposition; the adapter redraws and later open, add, plus and minus taps use
            // the flagged option.
            for (int i = 0; i < dialogOptionList.size(); i++) {
                if (i == position) {
                    productList.get(productposition).getProductType().get(position).setNetWtPos(1);
                } else {
                    productList.get(productposition).getProductType().get(i).setNetWtPos(0);
                }
            }

            productListAdapter.notifyDataSetChanged();

            netWtDialog.dismiss();
        }
    };







    /**
     * Picker for the main product's options, with its own list field and click callback.
     */
    private void showDialogOptionListProduct(List<ProductDetailsDTO.ProductType> dialogOptionList, int position) {
        this.dialogOptionListproduct = dialogOptionList;
        netWtDialog = new Dialog(context);
        Window window = netWtDialog.getWindow();
        netWtDialog.setCanceledOnTouchOutside(true);
        netWtDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        netWtDialog.setContentView(R.layout.dialog_option_list);
        window.setType(WindowManager.LayoutParams.TYPE_APPLICATION_PANEL);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView tv_title = (TextView) netWtDialog.findViewById(R.id.tv_title);
        tv_title.setText("Please Select");

        RecyclerView rv_option_list = (RecyclerView) netWtDialog.findViewById(R.id.rv_optionlist_list);
        rv_option_list.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        rv_option_list.setLayoutManager(linearLayoutManager);
        DialogOptionListDtailsAdapter dialogOptionListAdapter = new DialogOptionListDtailsAdapter(getActivity(), dialogOptionList, onOptionListItemClickpro);
        rv_option_list.setAdapter(dialogOptionListAdapter);

        ImageView iv_cancel = (ImageView) netWtDialog.findViewById(R.id.iv_cancel);
        netWtDialog.show();
        iv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                netWtDialog.dismiss();
            }
        });
    }

    List<ProductDetailsDTO.ProductType> dialogOptionListproduct = new ArrayList<>();
    private OnItemClickListener.OnItemClickCallback onOptionListItemClickpro = new OnItemClickListener.OnItemClickCallback() {
        @Override
        public void onItemClicked(View view, int position) {
            // The picked index becomes the selected option through setPrice, which redraws prices,
            // stock and cart controls.
            setPrice(productDetailsDTO.getProductType(), position);
            netWtDialog.dismiss();
        }
    };

    private OnItemClickListener.OnItemClickCallback onItemClickCollection = new OnItemClickListener.OnItemClickCallback() {
        @Override
        public void onItemClicked(View view, int position) {
            // Reopens this page for the same product with the merged entry's price id, replacing
            // it without a back-stack entry.
            collection_dialog.dismiss();
            Fragment fragment = new ProductDetails();
            Bundle bundle = new Bundle();
            bundle.putString("product_id", productId + "");
            bundle.putString("product_price_id", dialog_collection_list.get(position).getProduct_price_id() + "");
            bundle.putString("category_id", categoryId + "");
            bundle.putString("product_name", productName + "");
            fragment.setArguments(bundle);
            showFragmentRefresh(fragment, "ProductDetails");
        }
    };

    private void setCart() {
    }
}
