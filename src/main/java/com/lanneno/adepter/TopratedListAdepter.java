/*
 * Binds product entries to RecyclerView rows. Each row has an image, a name, a wishlist heart, a
 * price with an optional struck-through old price and a discount badge, unit text, and either an
 * add-to-cart button or a plus/minus quantity stepper. A product may carry several variants, and
 * one is picked per row. That variant's product price id is matched against the cart list read
 * from AppSession, which decides which cart control shows and what quantity it displays. Taps go
 * to the constructor callbacks with the row position, and setData rebinds every row after the list
 * or cart has changed.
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

public class TopratedListAdepter extends RecyclerView.Adapter<TopratedListAdepter.OtherView> {
    private List<ProductListDTO> list;
    AppSession appSession;
    Utilities utilities;
    /**
     * Replaced from appSession on every bind that reaches the cart check; the initial empty list
     * is only a starting value.
     */
    ArrayList<CartListDTO> cartLists = new ArrayList<>();
    private Context context;
    private OnItemClickListener.OnItemClickCallback onItemClickCallback, onItemClickCallbacknet, onItemClickCallbackPlus, onItemClickCallbackMinus, onItemClickCallbackAddToCart, onItemClickCallbackup;
    private OnItemClickListener.OnItemClickCallback onItemClickCallbackHeart;

    /**
     * All callbacks share one type, so order matters: row, heart, unit area (up), net, add to
     * cart, plus, minus. This differs from the order of the field declarations.
     */
    public TopratedListAdepter(Context context, List<ProductListDTO> list, OnItemClickListener.OnItemClickCallback onItemClickCallback, OnItemClickListener.OnItemClickCallback onItemClickCallbackHeart, OnItemClickListener.OnItemClickCallback onItemClickCallbackup,
                               OnItemClickListener.OnItemClickCallback onItemClickCallbacknet, OnItemClickListener.OnItemClickCallback onItemClickCallbackAddToCart, OnItemClickListener.OnItemClickCallback onItemClickCallbackPlus, OnItemClickListener.OnItemClickCallback onItemClickCallbackMinus) {
        this.list = list;
        this.context = context;
        this.onItemClickCallback = onItemClickCallback;
        this.onItemClickCallbackHeart = onItemClickCallbackHeart;
        this.onItemClickCallbacknet = onItemClickCallbacknet;
        this.onItemClickCallbackAddToCart = onItemClickCallbackAddToCart;
        this.onItemClickCallbackup = onItemClickCallbackup;
        this.onItemClickCallbackPlus = onItemClickCallbackPlus;
        this.onItemClickCallbackMinus = onItemClickCallbackMinus;
        appSession = new AppSession(context);
        utilities = Utilities.getInstance(context);
    }

    @Override
    public OtherView onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.list_item_top_rated, parent, false);
        return new OtherView(view);
    }

    @Override
    public void onBindViewHolder(final OtherView holder, final int position) {
        if (list != null && list.size() > 0) {
            // The heart shows only for a logged-in session. Any non-empty favoriteStatus gives the
            // filled icon, whatever its value.
            if (appSession.isLogin()) {
                holder.ivHeart.setVisibility(View.VISIBLE);
                if (list.get(position).getFavoriteStatus() != null && !list.get(position).getFavoriteStatus().equals(""))
                    holder.ivHeart.setImageDrawable(context.getResources().getDrawable(R.drawable.wishlist_red));
                else
                    holder.ivHeart.setImageDrawable(context.getResources().getDrawable(R.drawable.wishlist));
            } else {
                holder.ivHeart.setVisibility(View.GONE);
            }

            try {
                // The product thumbnail base from AppSession is concatenated directly with the
                // image name. Failed loads show default_produt.
                if (list.get(position).getProductImage() != null && !list.get(position).getProductImage().equals("")) {
                    Log.i("image url", " image url position >> " + position + appSession.getUrls().getProductThumbnail() + " " + list.get(position).getProductImage());
                    Log.i("if url", "if");
                    holder.ivProduct.setVisibility(View.VISIBLE);
                    Picasso.with(context).load(appSession.getUrls().getProductThumbnail() + list.get(position).getProductImage()).fit().centerInside().error(R.drawable.default_produt).into(holder.ivProduct);
                } else {
                    Log.i("else url", "else");
                        // Without an image name, the bundled default drawable is loaded and also
                        // used as placeholder and error image.
                        Picasso.with(context).load(R.drawable.default_produt).fit().centerInside().error(R.drawable.default_produt).placeholder(R.drawable.default_produt)
                            .into(holder.ivProduct);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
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
                // Products without variants skip all price, cart and unit binding.
                if (list.get(position).getProductType() != null && !list.get(position).getProductType().isEmpty()) {
                    // Use the last variant whose net weight position is set, otherwise the first one
                    int netPos = 0;
                    // Example: netWtPos values [0, 2, 0, 5] leave netPos at 3, and all zeros leave
                    // it at 0. A single variant skips the loop and uses index 0.
                    if (list.get(position).getProductType().size() > 1) {
                        for (int i =0; i < list.get(position).getProductType().size() ; i++) {
                            if ((list.get(position).getProductType().get(i).getNetWtPos() != 0)) {
                                netPos = i;
                            }
                        }
                    }

                    try {
                        // The id is turned into text by concatenation whatever its type. A null id
                        // object becomes "null", which is not blank and matches only a cart entry
                        // whose id has that same text.
                        String productPriceId = list.get(position).getProductType().get(netPos).getProductPriceId() + "";
                        // The cart is reread from the session on every bind, so cart changes show
                        // only after the rows are rebound.
                        cartLists = appSession.getCartList();
                        // With a null cart neither cart control is touched, so both keep the
                        // visibility from the row's previous bind.
                        if (cartLists != null) {
                            boolean isVariantAvailable = false;
                            Log.v("Product Price ID", "==>" + productPriceId);
                            if (!UtilMethod.isStringNullOrBlank(productPriceId)) {
                                for (int i =0; i < cartLists.size(); i++) {
                                    CartListDTO cartListDTO = cartLists.get(i);
                                    if (cartListDTO != null) {
                                        String prodcutId = cartListDTO.getProductPriceId();
                                        Log.v("Cart Product Price ID", "==>" + prodcutId);
                                        // Ids are compared ignoring case. The first matching
                                        // entry's quantity goes into the stepper and the search
                                        // stops.
                                        if (!UtilMethod.isStringNullOrBlank(prodcutId) && productPriceId.equalsIgnoreCase(prodcutId)) {
                                            String quantity = cartListDTO.getCartQuantity();
                                            holder.tv_quantity.setText(quantity);
                                            isVariantAvailable = true;
                                            break;
                                        }
                                    }
                                }
                            }
                            // Show the quantity stepper if the variant is already in the cart, the cart button otherwise
                            if (isVariantAvailable) {
                                holder.llPlus.setVisibility(View.VISIBLE);
                                holder.ivCart.setVisibility(View.GONE);
                            } else {
                                holder.llPlus.setVisibility(View.GONE);
                                holder.ivCart.setVisibility(View.VISIBLE);
                            }
                        }
                    } catch (Exception ex) {
                    }

                    // Reached even when the cart lookup threw, because the empty catch above
                    // swallows its exceptions.
                    holder.rl_unit.setOnClickListener(new OnItemClickListener(position, onItemClickCallbackup));
                    // Prices and unit text are bound only when the chosen variant has a main price.
                    if (list.get(position).getProductType().get(netPos).getMainPrice() != null) {
                        // The discount shows only when the discounted price is non-empty and
                        // differs from the main price as an amount. So "100" and "100.00" do not
                        // count as a discount.
                        if (list.get(position).getProductType().get(netPos).getDiscountedPrice() != null && !list.get(position).getProductType().get(netPos).getDiscountedPrice().equals("") && Float.parseFloat("" + list.get(position).getProductType().get(netPos).getDiscountedPrice()) != Float.parseFloat("" + list.get(position).getProductType().get(netPos).getMainPrice())) {
                            holder.tvProductPriceOld.setVisibility(View.VISIBLE);
                            // Prices are parsed as floats before formatting. A non-numeric price
                            // throws to the outer catch, which skips the rest of the price binding.
                            holder.tvProductPrice.setText(context.getResources().getString(R.string.rs) + utilities.getFormatedAmountString(Float.valueOf(Float.parseFloat("" + list.get(position).getProductType().get(netPos).getDiscountedPrice()))));
                            holder.tvProductPriceOld.setText(context.getResources().getString(R.string.rs) + utilities.getFormatedAmountString(Float.valueOf(Float.parseFloat("" + list.get(position).getProductType().get(netPos).getMainPrice()))));
                            // The strike-through flag is ORed into the existing paint flags and
                            // never removed. The else branch hides the old-price view instead.
                            holder.tvProductPriceOld.setPaintFlags(holder.tvProductPriceOld.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        } else {
                            holder.tvProductPriceOld.setVisibility(View.GONE);
                            // Reached when the discounted price is null, empty or equal in value
                            // to the main price; only the main price is shown.
                            holder.tvProductPrice.setText(context.getResources().getString(R.string.rs) + utilities.getFormatedAmountString(Float.valueOf(Float.parseFloat("" + list.get(position).getProductType().get(netPos).getMainPrice()))));
                        }
                        // The percentage is read through toString and parsed as a float. The badge
                        // shows only at 1 or more: "0.5" hides it and "15" shows "-15%".
                        // Non-numeric text throws to the outer catch.
                        if (list.get(position).getProductType().get(netPos).getOffPercentage() != null && !list.get(position).getProductType().get(netPos).getOffPercentage().toString().equals("")) {
                            if (Float.valueOf(Float.parseFloat(list.get(position).getProductType().get(netPos).getOffPercentage().toString())) >= 1) {
                                holder.rlOffer.setVisibility(View.VISIBLE);
                                // A one-character value gets a space on each side: "5" becomes "
                                // -5% ", while "25" becomes "-25%".
                                if (list.get(position).getProductType().get(netPos).getOffPercentage().toString().length() < 2)
                                    holder.tvOffer.setText(" " + "-" + list.get(position).getProductType().get(netPos).getOffPercentage() + "% ");
                                else
                                    holder.tvOffer.setText("" + "-" + list.get(position).getProductType().get(netPos).getOffPercentage() + "%");
                            } else {
                                holder.rlOffer.setVisibility(View.GONE);
                            }
                        } else {
                            holder.rlOffer.setVisibility(View.GONE);
                        }
                        // Built from the quantity label resource, then the variant's quantity and
                        // unit name, each separated by a space. A null quantity or unit appears as
                        // "null".
                        holder.tv_unit_quantity.setText(context.getResources().getString(R.string.quantity) + " " + list.get(position).getProductType().get(netPos).getQuantity() + " " + list.get(position).getProductType().get(netPos).getUnitName());
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            // Set for every bound row, even when a step above failed, so a recycled row
            // never keeps the listeners of the product it showed before.
            holder.ivCart.setOnClickListener(new OnItemClickListener(position, onItemClickCallbackAddToCart));
            // The stepper buttons report only the row position; the host must find the product and
            // variant itself.
            holder.ivPlus.setOnClickListener(new OnItemClickListener(position, onItemClickCallbackPlus));
            holder.ivMinus.setOnClickListener(new OnItemClickListener(position, onItemClickCallbackMinus));
        }
    }

    @Override
    public int getItemCount() {

        // Dereferences list without a null check, so the adapter needs a non-null list.
        return list.size();
    }


    /**
     * Rebinds every row without taking new data, so changes must already be made in the shared
     * list or the session cart.
     */
    public void setData() {
        notifyDataSetChanged();
    }


    public class OtherView extends RecyclerView.ViewHolder {
        private TextView tv_unit_quantity;
        private ImageView ivNet, ivUp, ivProduct, ivCart, ivPlus, ivMinus, ivHeart;
        private TextView tv_quantity, tvProductName, tvProductPrice, tvProductPriceOld, tvOffer;
        /**
         * rl_unit is the tappable unit area wired to the up callback; rlOffer holds the discount
         * badge.
         */
        private RelativeLayout rl_unit, rlOffer;
        /**
         * Stepper container, shown instead of ivCart when the chosen variant is in the cart.
         */
        private LinearLayout llPlus;

        public OtherView(View view) {
            super(view);
            ivNet = (ImageView) view.findViewById(R.id.iv_net);
            ivUp = (ImageView) view.findViewById(R.id.iv_up);
            tv_unit_quantity = (TextView) view.findViewById(R.id.tv_unit_quantity);
            ivProduct = (ImageView) view.findViewById(R.id.iv_product);
            ivCart = (ImageView) view.findViewById(R.id.iv_cart);
            ivPlus = (ImageView) view.findViewById(R.id.iv_plus);
            ivMinus = (ImageView) view.findViewById(R.id.iv_minus);
            tv_quantity = (TextView) view.findViewById(R.id.tv_quantity);
            ivHeart = (ImageView) view.findViewById(R.id.iv_heart);
            tvProductName = (TextView) view.findViewById(R.id.tv_product_name);
            tvProductPrice = (TextView) view.findViewById(R.id.tv_product_price_new);
            tvProductPriceOld = (TextView) view.findViewById(R.id.tv_product_price_old);
            rl_unit = (RelativeLayout) view.findViewById(R.id.rl_unit);
            rlOffer = (RelativeLayout) view.findViewById(R.id.rl_offer);
            tvOffer = (TextView) view.findViewById(R.id.tv_offer);
            llPlus = (LinearLayout) view.findViewById(R.id.ll_plus);
        }

    }
}
