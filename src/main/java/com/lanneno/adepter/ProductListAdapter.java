/*
 * Binds product items to rows of list_item_product. Each row shows an image loaded with Picasso,
 * the name, the price of one chosen variant with an optional struck-through old price and offer
 * badge, and the unit quantity. It also shows the cart state, either an add-to-cart icon or a
 * plus/minus stepper with the quantity, and a wishlist heart for logged-in users. Cart state is
 * read from AppSession's stored cart on every bind and matched by product price id. Each attached
 * callback is built with the row position. setData rebinds every row after the caller changes the
 * list or the cart.
 */
package com.lanneno.adepter;

import android.content.Context;
import android.graphics.Paint;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanneno.R;
import com.lanneno.dto.CartListDTO;
import com.lanneno.dto.ProductListDTO;
import com.lanneno.util.AppSession;
import com.lanneno.util.OnItemClickListener;
import com.lanneno.util.UtilMethod;
import com.lanneno.util.Utilities;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class ProductListAdapter extends RecyclerView.Adapter<ProductListAdapter.OtherView> {
    int lastPosition = -1;
    /**
     * Overwritten with AppSession's cart list on every bind, so its contents only ever reflect the
     * row most recently bound.
     */
    ArrayList<CartListDTO> cartLists =new ArrayList<>();
    private List<ProductListDTO> list;
    private Context context;
    AppSession appSession;
    Utilities utilities;
    private OnItemClickListener.OnItemClickCallback onItemClickCallback, onItemClickCallbackHeart, onItemClickCallbacknet, onItemClickCallbackAddToCart, onItemClickCallbackup,
            onItemClickCallbackPlus, onItemClickCallbackMinus;

    /**
     * @param context                    getting context of activity or fragment from where it will be called
     * @param list                       adepter data list
     * @param onItemClickCallback        , view click listner from Adepter
     * @param onItemClickCallbackHeart   , view click listner from Adepter
     * @param onItemClickCallbackAddToCart , view click listner from Adepter
     */
    public ProductListAdapter(Context context, List<ProductListDTO> list, OnItemClickListener.OnItemClickCallback onItemClickCallback,
                              OnItemClickListener.OnItemClickCallback onItemClickCallbackHeart, OnItemClickListener.OnItemClickCallback onItemClickCallbacknet,
                              OnItemClickListener.OnItemClickCallback onItemClickCallbackup, OnItemClickListener.OnItemClickCallback onItemClickCallbackAddToCart,
                              OnItemClickListener.OnItemClickCallback onItemClickCallbackPlus, OnItemClickListener.OnItemClickCallback onItemClickCallbackMinus) {
        this.list = list;
        this.context = context;
        appSession = new AppSession(context);
        utilities = Utilities.getInstance(context);
        this.onItemClickCallback = onItemClickCallback;
        this.onItemClickCallbackHeart = onItemClickCallbackHeart;
        this.onItemClickCallbacknet = onItemClickCallbacknet;
        this.onItemClickCallbackAddToCart = onItemClickCallbackAddToCart;
        this.onItemClickCallbackup = onItemClickCallbackup;
        this.onItemClickCallbackPlus = onItemClickCallbackPlus;
        this.onItemClickCallbackMinus = onItemClickCallbackMinus;
    }

    @Override
    public OtherView onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.
                from(parent.getContext()).
                inflate(R.layout.list_item_product, parent, false);
        return new OtherView(itemView);
    }

    @Override
    public void onBindViewHolder(OtherView holder, final int position) {
        if (list != null && list.size() > 0) {

            try {
                // The URL is the session's product thumbnail base plus the image name. fit with
                // centerInside scales the image to fit inside the view, and a failed load shows
                // the default drawable.
                if (list.get(position).getProductImage() != null && !list.get(position).getProductImage().equals("")) {
                    holder.ivProduct.setVisibility(View.VISIBLE);
                    Picasso.with(context)
                            .load(appSession.getUrls().getProductThumbnail() +
                                    list.get(position).getProductImage())
                            .fit()
                            .centerInside()
                            .error(R.drawable.default_produt)
                            .into(holder.ivProduct);
                } else {

                    // The default image also goes through Picasso rather than being set directly,
                    // so Picasso replaces any earlier request still aimed at this recycled
                    // ImageView.
                    Picasso.with(context)
                            .load(R.drawable.default_produt)
                            .fit()
                            .centerInside()
                            .error(R.drawable.default_produt)
                            .placeholder(R.drawable.default_produt)
                            .into(holder.ivProduct);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // Row and heart listeners and the name are bound for every product. Price, offer
                // and unit text start cleared and are filled below when a priced variant exists.
                holder.ivHeart.setOnClickListener(new OnItemClickListener(position, onItemClickCallbackHeart));
                holder.itemView.setOnClickListener(new OnItemClickListener(position, onItemClickCallback));
                holder.tvProductName.setText(list.get(position).getProductName());
                holder.tvProductPrice.setText("");
                holder.tvProductPriceOld.setVisibility(View.GONE);
                holder.rlOffer.setVisibility(View.GONE);
                holder.tv_unit_quantity.setText("");
                if (list.get(position).getProductType() != null && !list.get(position).getProductType().isEmpty()) {
                    // the last product type with a non-zero net weight position is shown
                    int priceIndex = 0;
                    // Worked example: variants with net weight positions [0, 2, 0, 3] give
                    // priceIndex 3, and [0, 0] keeps 0. A single variant is used without checking.
                    if (list.get(position).getProductType().size() > 1) {
                        for (int i = 0; i < list.get(position).getProductType().size(); i++) {

                            if (list.get(position).getProductType().get(i).getNetWtPos() != 0) {
                                priceIndex = i;
                            }
                        }
                    } else {
                        priceIndex = 0;
                    }
                    boolean c =false;
                    try {
                        // Concatenating with "" turns the id into text whatever its type. A null
                        // id becomes the text "null", which is not blank and is compared with the
                        // cart ids.
                        String price_id = list.get(position).getProductType().get(priceIndex).getProductPriceId() + "";
                        cartLists = appSession.getCartList();
                        if (cartLists != null) {
                            Log.v("Product Price ID", "==>" + price_id);
                            if (!UtilMethod.isStringNullOrBlank(price_id)) {
                                for (int i = 0; i < cartLists.size(); i++) {
                                    CartListDTO cartList = cartLists.get(i);
                                    if (cartList != null) {
                                        String cart_price_id = cartList.getProductPriceId();
                                        Log.v("Cart Product Price ID", "==>" + cart_price_id);
                                        // The match ignores case. The first matching cart entry
                                        // wins, its quantity is shown, and the loop stops.
                                        if (!UtilMethod.isStringNullOrBlank(cart_price_id) && price_id.equalsIgnoreCase(cart_price_id)) {
                                            c = true;
                                            String cartQuantity=cartList.getCartQuantity();
                                            holder.tv_quantity.setText(cartQuantity);
                                            break;
                                        }
                                    }
                                }
                            }

                            // A product found in the cart shows the plus/minus stepper in place of
                            // the add-to-cart icon. Otherwise the icon shows and the stepper is
                            // hidden.
                            if (c){
                                holder.llPlus.setVisibility(View.VISIBLE);
                                holder.ivCart.setVisibility(View.GONE);
                            }
                            else {
                                holder.llPlus.setVisibility(View.GONE);
                                holder.ivCart.setVisibility(View.VISIBLE);
                            }

                        }
                    }
                    catch (Exception e){}


                    // Any failure in the cart lookup is swallowed by the empty catch above, so the
                    // unit listener and price binding below still run.
                    holder.rl_unit.setOnClickListener(new OnItemClickListener(position, onItemClickCallbackup));
                    // Prices, offer and unit text are bound only when the chosen variant has a main
                    // price.
                    if (list.get(position).getProductType().get(priceIndex).getMainPrice() != null) {
                        // A discount is shown only if it is present, non-empty and a different
                        // amount from the main price. Because the comparison is on amounts, "10"
                        // and "10.00" count as equal.
                        if (list.get(position).getProductType().get(priceIndex).getDiscountedPrice() != null && !list.get(position).getProductType().get(priceIndex).getDiscountedPrice().equals("") && Float.parseFloat("" + list.get(position).getProductType().get(priceIndex).getDiscountedPrice()) != Float.parseFloat("" + list.get(position).getProductType().get(priceIndex).getMainPrice())) {
                            // Worked example: discounted "80" and main "100" show the rupee label
                            // plus the formatted 80 as the price, with the formatted 100 struck
                            // through beside it. Equal amounts take the else branch and show only
                            // the main price.
                            holder.tvProductPriceOld.setVisibility(View.VISIBLE);
                            holder.tvProductPrice.setText(context.getResources().getString(R.string.rs) +
                                    utilities.getFormatedAmountString(Float.parseFloat("" + list.get(position).getProductType().get(priceIndex).getDiscountedPrice())));
                            holder.tvProductPriceOld.setText(context.getResources().getString(R.string.rs) +
                                    utilities.getFormatedAmountString(Float.parseFloat("" + list.get(position).getProductType().get(priceIndex).getMainPrice())));
                            // OR-ing the strike-through flag into the current paint flags keeps
                            // any flags the view already has.
                            holder.tvProductPriceOld.setPaintFlags(holder.tvProductPriceOld.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        } else {
                            holder.tvProductPriceOld.setVisibility(View.GONE);
                            holder.tvProductPrice.setText(context.getResources().getString(R.string.rs) +
                                    utilities.getFormatedAmountString(Float.parseFloat("" + list.get(position).getProductType().get(priceIndex).getMainPrice())));
                        }

                        // The percentage is read through toString, so it is checked as text
                        // whatever type the getter returns. A null or empty value hides the badge.
                        if (list.get(position).getProductType().get(priceIndex).getOffPercentage() != null && !list.get(position).getProductType().get(priceIndex).getOffPercentage().toString().equals("")) {
                            // Only 1 percent or more shows the badge, so a value of 0.5 or 0 hides
                            // it.
                            if (Float.parseFloat(list.get(position).getProductType().get(priceIndex).getOffPercentage().toString()) >= 1) {
                                holder.rlOffer.setVisibility(View.VISIBLE);
                                // A single-character percentage is padded with spaces: 5 gives "
                                // -5% " and 15 gives "-15%".
                                if (list.get(position).getProductType().get(priceIndex).getOffPercentage().toString().length() < 2) {
                                    holder.tvOffer.setText(" -" + list.get(position).getProductType().get(priceIndex).getOffPercentage() + "% ");
                                } else {
                                    holder.tvOffer.setText("-" + list.get(position).getProductType().get(priceIndex).getOffPercentage() + "%");
                                }
                            } else {
                                holder.rlOffer.setVisibility(View.GONE);
                            }
                        } else {
                            holder.rlOffer.setVisibility(View.GONE);
                        }
                        // The label is the quantity string, the variant quantity and its unit
                        // name, each separated by one space.
                        holder.tv_unit_quantity.setText(context.getResources().getString(R.string.quantity) + " " +
                                list.get(position).getProductType().get(priceIndex).getQuantity() + " " +
                                list.get(position).getProductType().get(priceIndex).getUnitName());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // These three listeners are attached outside the try blocks, so they are set even if
            // image or price binding failed for this row.
            holder.ivCart.setOnClickListener(new OnItemClickListener(position, onItemClickCallbackAddToCart));

            holder.ivPlus.setOnClickListener(new OnItemClickListener(position, onItemClickCallbackPlus));

            holder.ivMinus.setOnClickListener(new OnItemClickListener(position, onItemClickCallbackMinus));

            // The heart shows only for a logged-in session. Any non-empty favourite status shows
            // the red drawable, and a null or empty one shows the plain drawable.
            if (appSession.isLogin()) {
                holder.ivHeart.setVisibility(View.VISIBLE);
                if (list.get(position).getFavoriteStatus() != null && !list.get(position).getFavoriteStatus().equals("")) {
                    holder.ivHeart.setImageDrawable(context.getResources().getDrawable(R.drawable.wishlist_red));
                } else {
                    holder.ivHeart.setImageDrawable(context.getResources().getDrawable(R.drawable.wishlist));

                }
            } else {
                holder.ivHeart.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Has no data argument. It only tells the RecyclerView to rebind every row, which also rereads
     * the cart from AppSession in each bind.
     */
    public void setData() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Returns the list size directly, so a non-null list is needed here, unlike
        // onBindViewHolder's check.
        return list.size();
    }

    /**
     * Looks up each row's child views once at creation so binding reuses the same references.
     */
    public class OtherView extends RecyclerView.ViewHolder {
        private ImageView ivProduct, ivNet, ivUp,ivCart;
        private TextView tvProductName, tvProductPrice, tvProductPriceOld, tv_unit_quantity;
        private TextView tvOffer;
        private RelativeLayout rl_unit, rlOffer;
        private ImageView ivHeart,ivPlus,ivMinus;
        private TextView tv_quantity;
        private LinearLayout llPlus;

        public OtherView(View itemView) {
            super(itemView);
            ivNet = (ImageView) itemView.findViewById(R.id.iv_net);
            ivUp = (ImageView) itemView.findViewById(R.id.iv_up);
            tv_unit_quantity = (TextView) itemView.findViewById(R.id.tv_unit_quantity);
            ivProduct = (ImageView) itemView.findViewById(R.id.iv_product);
            ivCart = (ImageView) itemView.findViewById(R.id.iv_cart);
            ivPlus = (ImageView) itemView.findViewById(R.id.iv_plus);
            ivMinus = (ImageView) itemView.findViewById(R.id.iv_minus);
            tv_quantity = (TextView) itemView.findViewById(R.id.tv_quantity);
            ivHeart = (ImageView) itemView.findViewById(R.id.iv_heart);
            tvProductName = (TextView) itemView.findViewById(R.id.tv_product_name);
            tvProductPrice = (TextView) itemView.findViewById(R.id.tv_product_price_new);
            tvProductPriceOld = (TextView) itemView.findViewById(R.id.tv_product_price_old);
            rl_unit = (RelativeLayout) itemView.findViewById(R.id.rl_unit);
            rlOffer = (RelativeLayout) itemView.findViewById(R.id.rl_offer);
            tvOffer = (TextView) itemView.findViewById(R.id.tv_offer);
            llPlus = (LinearLayout) itemView.findViewById(R.id.ll_plus);
        }
    }

}
