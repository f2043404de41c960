/*
 * Exposes every id-bearing view of the product details layout as a public final field. Static
 * factories either inflate R.layout.product_details or bind an already inflated view, and they
 * return the resulting binding cast to this type. The constructor passes the component, root and
 * local field count to ViewDataBinding, then stores the views, which ProductDetailsBindingImpl
 * supplies from its slot array. The overloads without a component fill in
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated overloads that take one.
 */
package com.lanneno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lanneno.R;
import com.lanneno.util.CustomTextView;

public abstract class ProductDetailsBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout SliderDots;
    @NonNull
    public final LinearLayout activityMain;
    @NonNull
    public final LinearLayout attributes;
    @NonNull
    public final TextView btAddToCart;
    @NonNull
    public final TextView btCreateSubscription;
    @NonNull
    public final TextView btNotifyMe;
    @NonNull
    public final androidx.cardview.widget.CardView cardAddToCard;
    @NonNull
    public final androidx.cardview.widget.CardView cardNotify;
    /**
     * Typed as a RelativeLayout, not a CardView, despite the card prefix.
     */
    @NonNull
    public final android.widget.RelativeLayout cardReiewRate;
    @NonNull
    public final androidx.cardview.widget.CardView cardReview;
    /**
     * A separate CardView from cardReview; the implementation fills it from slot 17 and cardReview
     * from slot 34.
     */
    @NonNull
    public final androidx.cardview.widget.CardView cardReviw;
    @NonNull
    public final androidx.cardview.widget.CardView cardSubscription;
    @NonNull
    public final LinearLayout collection;
    @NonNull
    public final ImageView ivFav;
    @NonNull
    public final ImageView ivMinus;
    @NonNull
    public final ImageView ivPlus;
    @NonNull
    public final LinearLayout llAttributes;
    @NonNull
    public final LinearLayout llCollection;
    @NonNull
    public final LinearLayout llLayout;
    @NonNull
    public final LinearLayout llNotiSubs;
    @NonNull
    public final LinearLayout llPlus;
    @NonNull
    public final LinearLayout llPrice;
    @NonNull
    public final LinearLayout llQuantity;
    @NonNull
    public final LinearLayout llRelatedProduct;
    @NonNull
    public final LinearLayout llSeeMoreReviews;
    @NonNull
    public final android.widget.RelativeLayout rlFrequently;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvRelatedProduct;
    @NonNull
    public final RecyclerView rvReviewList;
    /**
     * Root of the layout; the implementation fills it from slot 0 of the bindings array.
     */
    @NonNull
    public final NestedScrollView scrollView;
    /**
     * tvAttributes and tvCollection are CustomTextView, while the other tv fields are plain
     * TextView.
     */
    @NonNull
    public final CustomTextView tvAttributes;
    @NonNull
    public final CustomTextView tvCollection;
    @NonNull
    public final TextView tvCutPrice;
    @NonNull
    public final TextView tvDescription;
    @NonNull
    public final TextView tvDescriptionText;
    @NonNull
    public final TextView tvDetails;
    @NonNull
    public final TextView tvFrequently;
    @NonNull
    public final TextView tvPrice;
    @NonNull
    public final TextView tvProductName;
    @NonNull
    public final TextView tvQuantity;
    @NonNull
    public final TextView tvRateReview;
    @NonNull
    public final TextView tvRelated;
    @NonNull
    public final TextView tvSeemore;
    @NonNull
    public final TextView tvSpQuantity;
    @NonNull
    public final TextView tvStock;
    /**
     * Plain View with id R.id.view, filled from slot 40 in the implementation.
     */
    @NonNull
    public final View view;
    @NonNull
    public final ViewPager viewPager;

    /**
     * Views arrive already located and cast, and none is checked for null here. _localFieldCount
     * goes to ViewDataBinding unchanged; the implementation passes 0.
     */
    protected ProductDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout SliderDots, LinearLayout activityMain, LinearLayout attributes
        , TextView btAddToCart, TextView btCreateSubscription, TextView btNotifyMe
        , androidx.cardview.widget.CardView cardAddToCard, androidx.cardview.widget.CardView cardNotify, android.widget.RelativeLayout cardReiewRate
        , androidx.cardview.widget.CardView cardReview, androidx.cardview.widget.CardView cardReviw, androidx.cardview.widget.CardView cardSubscription
        , LinearLayout collection, ImageView ivFav, ImageView ivMinus
        , ImageView ivPlus, LinearLayout llAttributes, LinearLayout llCollection
        , LinearLayout llLayout, LinearLayout llNotiSubs, LinearLayout llPlus
        , LinearLayout llPrice, LinearLayout llQuantity, LinearLayout llRelatedProduct
        , LinearLayout llSeeMoreReviews, android.widget.RelativeLayout rlFrequently, androidx.recyclerview.widget.RecyclerView rvRelatedProduct
        , RecyclerView rvReviewList, NestedScrollView scrollView, CustomTextView tvAttributes
        , CustomTextView tvCollection, TextView tvCutPrice, TextView tvDescription
        , TextView tvDescriptionText, TextView tvDetails, TextView tvFrequently
        , TextView tvPrice, TextView tvProductName, TextView tvQuantity
        , TextView tvRateReview, TextView tvRelated, TextView tvSeemore
        , TextView tvSpQuantity, TextView tvStock, View view, ViewPager viewPager
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.SliderDots = SliderDots;
        this.activityMain = activityMain;
        this.attributes = attributes;
        this.btAddToCart = btAddToCart;
        this.btCreateSubscription = btCreateSubscription;
        this.btNotifyMe = btNotifyMe;
        this.cardAddToCard = cardAddToCard;
        this.cardNotify = cardNotify;
        this.cardReiewRate = cardReiewRate;
        this.cardReview = cardReview;
        this.cardReviw = cardReviw;
        this.cardSubscription = cardSubscription;
        this.collection = collection;
        this.ivFav = ivFav;
        this.ivMinus = ivMinus;
        this.ivPlus = ivPlus;
        this.llAttributes = llAttributes;
        this.llCollection = llCollection;
        this.llLayout = llLayout;
        this.llNotiSubs = llNotiSubs;
        this.llPlus = llPlus;
        this.llPrice = llPrice;
        this.llQuantity = llQuantity;
        this.llRelatedProduct = llRelatedProduct;
        this.llSeeMoreReviews = llSeeMoreReviews;
        this.rlFrequently = rlFrequently;
        this.rvRelatedProduct = rvRelatedProduct;
        this.rvReviewList = rvReviewList;
        this.scrollView = scrollView;
        this.tvAttributes = tvAttributes;
        this.tvCollection = tvCollection;
        this.tvCutPrice = tvCutPrice;
        this.tvDescription = tvDescription;
        this.tvDescriptionText = tvDescriptionText;
        this.tvDetails = tvDetails;
        this.tvFrequently = tvFrequently;
        this.tvPrice = tvPrice;
        this.tvProductName = tvProductName;
        this.tvQuantity = tvQuantity;
        this.tvRateReview = tvRateReview;
        this.tvRelated = tvRelated;
        this.tvSeemore = tvSeemore;
        this.tvSpQuantity = tvSpQuantity;
        this.tvStock = tvStock;
        this.view = view;
        this.viewPager = viewPager;
    }

    @NonNull
    public static ProductDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default component set in DataBindingUtil, giving the same result as the
        // four-argument overload called with that component.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ProductDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal inflates R.layout.product_details using root as parent, attaches it only
        // when attachToRoot is true, and returns the layout's binding, which is cast here.
        return (ProductDetailsBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.product_details, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ProductDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        // Parentless form: forwards to the overload below with the default component.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ProductDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Null parent and attachToRoot false, so the returned root is detached; the caller must
        // add it to a view hierarchy.
        return (ProductDetailsBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.product_details, null, false, bindingComponent);
    }
    @NonNull
    public static ProductDetailsBinding bind(@NonNull View view) {
        // For a view already inflated from this layout; uses the default component.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ProductDetailsBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Delegates to ViewDataBinding's bind with R.layout.product_details as the layout id, then
        // casts the result to this type.
        return (ProductDetailsBinding)bind(bindingComponent, view, R.layout.product_details);
    }
}
