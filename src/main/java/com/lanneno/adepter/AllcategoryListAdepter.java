/*
 * Binds product rows for a RecyclerView. Each row shows an image, name, favourite heart, price,
 * offer badge and unit, plus either an add-to-cart icon or a plus/minus quantity control,
 * depending on whether the chosen variant is in the cart. onCreateViewHolder inflates
 * list_item_product_home and OtherView caches its views. onBindViewHolder fills them from the
 * product at that position, reading login state, image base URLs and the stored cart from
 * AppSession on every bind. Click listeners hand the bound position to the callbacks given to the
 * constructor, and because the product list is held by reference, a caller that changes it calls
 * setData to redraw.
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
import com.lanneno.util.OnItemClickListener.OnItemClickCallback;
import com.lanneno.util.UtilMethod;
import com.lanneno.util.Utilities;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class AllcategoryListAdepter extends RecyclerView.Adapter<AllcategoryListAdepter.OtherView> {

    /**
     * Held as passed, not copied, so changes the caller makes to this same list show after
     * setData; getItemCount reads its size directly.
     */
    private List<ProductListDTO> list;
    private Context context;
    /**
     * Row taps go to onItemClickCallback; in onBindViewHolder Heart is wired to the heart icon, up
     * to the unit area, AddToCart to the cart icon, and Plus and Minus to the quantity buttons.
     */
    private OnItemClickCallback onItemClickCallback;
    private OnItemClickCallback onItemClickCallbackHeart;
    private OnItemClickCallback onItemClickCallbacknet;
    private OnItemClickCallback onItemClickCallbackup;
    private OnItemClickCallback onItemClickCallbackAddToCart;
    private OnItemClickCallback onItemClickCallbackPlus;
    private OnItemClickCallback onItemClickCallbackMinus;

    AppSession appSession;
    Utilities utilities;
    /**
     * Reassigned from AppSession's stored cart on each bind that reaches the cart lookup, so the
     * empty list here is only seen before that.
     */
    ArrayList<CartListDTO> cartLists = new ArrayList<>();

    public AllcategoryListAdepter(Context context, List<ProductListDTO> list, OnItemClickCallback onItemClickCallback,
                                  OnItemClickCallback onItemClickCallbackHeart,
                                  OnItemClickCallback onItemClickCallbacknet,
                                  OnItemClickCallback onItemClickCallbackup,
                                  OnItemClickCallback onItemClickCallbackAddToCart,
                                  OnItemClickCallback onItemClickCallbackPlus,
                                  OnItemClickCallback onItemClickCallbackMinus) {
        this.list = list;
        this.context = context;
        this.onItemClickCallback = onItemClickCallback;
        this.onItemClickCallbackHeart = onItemClickCallbackHeart;
        this.onItemClickCallbacknet = onItemClickCallbacknet;
        this.onItemClickCallbackup = onItemClickCallbackup;
        this.onItemClickCallbackAddToCart = onItemClickCallbackAddToCart;
        this.onItemClickCallbackPlus = onItemClickCallbackPlus;
        this.onItemClickCallbackMinus = onItemClickCallbackMinus;
        // AppSession supplies login state, image base URLs and the cart to every bind; Utilities
        // formats the price amounts.
        appSession = new AppSession(context);
        utilities = Utilities.getInstance(context);
    }

    @Override
    public OtherView onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses this one layout, so viewType plays no part.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_product_home, parent, false);
        return new OtherView(view);
    }

    @Override
    public void onBindViewHolder(final OtherView holder, final int position) {

        // With a null or empty list nothing is bound and the row stays as inflated or as last
        // bound.
        if (list != null && list.size() > 0) {
            // The heart shows only to logged-in users. Any non-empty favorite status, whatever its
            // text, gives the red icon, while null or empty gives the outline, so each bind sets
            // one or the other.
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


            // An exception from the image load is printed and the text binding below still runs.
            try {
                // A non-empty image name is appended to the thumbnail base URL, and Picasso fits
                // it inside the view with the default drawable on failure. Without a name the
                // default drawable is loaded directly, so a recycled row does not keep the
                // previous product's picture.
                if (list.get(position).getProductImage() != null && !list.get(position).getProductImage().equals("")) {
                    Log.i("image url", " image url position >> " + position + appSession.getUrls().getProductThumbnail() + " " + list.get(position).getProductImage());
                    Log.i("if url", "if");
                    holder.ivProduct.setVisibility(View.VISIBLE);
                    Picasso.with(context)
                            .load(appSession.getUrls().getProductThumbnail() + list.get(position).getProductImage()).fit().centerInside()
                            .error(R.drawable.default_produt)
                            .into(holder.ivProduct);
                } else {
                    Log.i("else url", "else");
                    Picasso.with(context)
                            .load(R.drawable.default_produt).fit().centerInside()
                            .error(R.drawable.default_produt).placeholder(R.drawable.default_produt)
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
                // A product with no variants keeps the cleared price, offer and unit text, and its
                // cart icon, quantity control and unit listener stay as the recycled row had them.
                if (list.get(position).getProductType() != null && !list.get(position).getProductType().isEmpty()) {

                    // z picks the variant whose price id, prices, offer and unit are shown. With
                    // one variant it stays 0; with several it is the last index whose
                    // getNetWtPos() is non-zero, or 0 if none is. Example: values 0, 3, 0, 1 give
                    // z = 3.
                    int z = 0;
                    if ((list.get(position).getProductType().size() > 1)) {
                        for (int i = 0; i < list.get(position).getProductType().size(); i++) {
                            if (list.get(position).getProductType().get(i).getNetWtPos() != 0) {
                                z = i;
                            }
                        }
                    }
                    boolean productExist = false;
                    // Getting the price id associated with this product
                    try {
                        // The chosen variant's price id is matched against each cart item's price
                        // id, ignoring case, and a match writes that item's cart quantity into
                        // tv_quantity.
                        String productPriceID = "" + list.get(position).getProductType().get(z).getProductPriceId();

                        // Now searching for this product in cart list
                        cartLists = appSession.getCartList();
                        // When AppSession returns no cart, this bind sets neither the cart icon
                        // nor the quantity control.
                        if (cartLists != null) {

                            Log.v("Product Price ID", "==>" + productPriceID);
                            // A blank price id skips the search, so productExist stays false and
                            // the row shows the add-to-cart icon.
                            if (!UtilMethod.isStringNullOrBlank(productPriceID)) {

                                for (int index = 0; index < cartLists.size(); index++) {

                                    CartListDTO currentCartItem = cartLists.get(index);
                                    if (currentCartItem != null) {
                                        String cartItemPriceId = currentCartItem.getProductPriceId();
                                        Log.v("Cart Product Price ID", "==>" + cartItemPriceId);
                                        if (!UtilMethod.isStringNullOrBlank(cartItemPriceId)) {

                                            if (productPriceID.equalsIgnoreCase(cartItemPriceId)) {
                                                productExist = true;
                                                String cartQuantity = currentCartItem.getCartQuantity();
                                                holder.tv_quantity.setText(cartQuantity);
                                                // Stops at the first match, so a later cart item
                                                // with the same price id never replaces the quantity
                                                // shown.
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                            // If product exists in cart list else not exists
                            if (productExist) {
                                // In the cart, the plus/minus control replaces the add-to-cart
                                // icon; tv_quantity is only written on a match.
                                holder.llPlus.setVisibility(View.VISIBLE);
                                holder.ivCart.setVisibility(View.GONE);
                            } else {
                                holder.llPlus.setVisibility(View.GONE);
                                holder.ivCart.setVisibility(View.VISIBLE);
                            }
                        }
                    } catch (Exception e) {
                    }

                    // Any exception in the cart lookup is swallowed and binding continues here
                    // with the unit listener and prices.
                    holder.rl_unit.setOnClickListener(new OnItemClickListener(position, onItemClickCallbackup));
                    // Prices, offer and unit text are bound only when the chosen variant has a main
                    // price.
                    if (list.get(position).getProductType().get(z).getMainPrice() != null) {

                        // The prices are compared as amounts, so "10" and "10.00" count as
                        // equal and show no struck-through old price.
                        if (list.get(position).getProductType().get(z).getDiscountedPrice() != null && !list.get(position).getProductType().get(z).getDiscountedPrice().equals("") &&
                                Float.parseFloat("" + list.get(position).getProductType().get(z).getDiscountedPrice()) != Float.parseFloat("" + list.get(position).getProductType().get(z).getMainPrice())) {

                            holder.tvProductPriceOld.setVisibility(View.VISIBLE);
                            // Float.parseFloat throws on non-numeric text. The outer catch then
                            // skips the rest of this row's price binding.
                            holder.tvProductPrice.setText(context.getResources().getString(R.string.rs) +
                                    utilities.getFormatedAmountString(Float.valueOf(Float.parseFloat(list.get(position).getProductType().get(z).getDiscountedPrice() + ""))));
                            holder.tvProductPriceOld.setText(context.getResources().getString(R.string.rs) +
                                    utilities.getFormatedAmountString(Float.valueOf(Float.parseFloat(list.get(position).getProductType().get(z).getMainPrice() + ""))));
                            // Strike-through is ORed into the existing paint flags; the old price
                            // is only made visible on this path.
                            holder.tvProductPriceOld.setPaintFlags(holder.tvProductPriceOld.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        } else {
                            holder.tvProductPriceOld.setVisibility(View.GONE);
                            holder.tvProductPrice.setText(context.getResources().getString(R.string.rs) +
                                    utilities.getFormatedAmountString(Float.valueOf(Float.parseFloat(list.get(position).getProductType().get(z).getMainPrice()+ ""))));
                        }

                        // The badge shows only when the off percentage parses to 1 or more, so 0.5
                        // hides it. A one-character value gets a space on each side: 5 shows as "
                        // -5% ", 15 as "-15%".
                        if (list.get(position).getProductType().get(z).getOffPercentage() != null && !list.get(position).getProductType().get(z).getOffPercentage().toString().equals("")) {
                            if ((Float.valueOf(Float.parseFloat(list.get(position).getProductType().get(z).getOffPercentage().toString())) >= 1)) {
                                holder.rlOffer.setVisibility(View.VISIBLE);
                                if (list.get(position).getProductType().get(z).getOffPercentage().toString().length() < 2) {
                                    holder.tvOffer.setText(" -" + list.get(position).getProductType().get(z).getOffPercentage() + "% ");
                                } else {
                                    holder.tvOffer.setText("-" + list.get(position).getProductType().get(z).getOffPercentage() + "%");
                                }
                            } else {
                                holder.rlOffer.setVisibility(View.GONE);
                            }
                        } else {
                            holder.rlOffer.setVisibility(View.GONE);
                        }
                        // Joins the quantity label, the variant's quantity and its unit name with
                        // single spaces.
                        holder.tv_unit_quantity.setText(context.getResources().getString(R.string.quantity) + " " + list.get(position).getProductType().get(z).getQuantity()+" "+list.get(position).getProductType().get(z).getUnitName());
                    }
                }
            } catch (Exception e) {
                // After a failure, views set before it keep their new values and later ones stay
                // as reset at the start of the block or as the recycled row left them.
                e.printStackTrace();
            }

            // Set for every bound row, even when a step above failed, so a recycled row
            // never keeps the listeners of the product it showed before.
            holder.ivCart.setOnClickListener(new OnItemClickListener(position, onItemClickCallbackAddToCart));
            holder.ivPlus.setOnClickListener(new OnItemClickListener(position, onItemClickCallbackPlus));
            holder.ivMinus.setOnClickListener(new OnItemClickListener(position, onItemClickCallbackMinus));
        }
    }

    @Override
    public int getItemCount() {
        // Rows follow the list exactly: an empty list gives no rows.
        return list.size();
    }

    /**
     * Looks up each row's views once per inflated layout so every bind reuses them instead of
     * searching the view tree again.
     */
    public class OtherView extends RecyclerView.ViewHolder {
        private ImageView ivNet;
        private ImageView ivUp;
        private TextView tv_unit_quantity;
        private ImageView ivProduct;
        private ImageView ivCart;
        private ImageView ivPlus;
        private ImageView ivMinus;
        private TextView tv_quantity;
        private ImageView ivHeart;
        private TextView tvProductName;
        private TextView tvProductPrice;
        private TextView tvProductPriceOld;
        private RelativeLayout rlOffer;
        private RelativeLayout rl_unit;
        private TextView tvOffer;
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

    /**
     * Redraws all rows after the caller changes the shared product list or the stored cart; each
     * rebind reads the cart from AppSession again.
     */
    public void setData() {
        notifyDataSetChanged();
    }
}
