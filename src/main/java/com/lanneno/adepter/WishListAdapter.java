/*
 * Shows wishlist products as RecyclerView rows built from the product list layout. Each row is
 * wired to separate callbacks for the heart, unit selector, whole row, add-to-cart, plus and minus
 * controls, and every callback receives the row position. For each product the adapter picks one
 * price variant and checks the cart stored in AppSession for that variant's price ID, which
 * decides between an add-to-cart icon and a quantity stepper. It then renders the name, current
 * and struck-through old price, discount badge and unit quantity. The list reference passed in is
 * kept as is, so callers change that list and then call setData to redraw.
 */
package com.lanneno.adepter;

import android.annotation.SuppressLint;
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
import com.lanneno.dto.WishListDTO;
import com.lanneno.util.AppSession;
import com.lanneno.util.OnItemClickListener;
import com.lanneno.util.UtilMethod;
import com.lanneno.util.Utilities;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class WishListAdapter extends RecyclerView.Adapter<WishListAdapter.OtherView> {
    int lastPosition = -1;
    private List<WishListDTO> list;
    private Context context;
    AppSession appSession;

    Utilities utilities;
    /**
     * Replaced on every bind by the cart read from the session, so it only holds the latest
     * snapshot.
     */
    ArrayList<CartListDTO> cartLists = new ArrayList<>();


    /**
     * Each callback is attached to one control in onBindViewHolder through an OnItemClickListener
     * that carries the row position.
     */
    private OnItemClickListener.OnItemClickCallback onItemClickCallback;
    private OnItemClickListener.OnItemClickCallback onItemClickCallbackHeart;
    private OnItemClickListener.OnItemClickCallback onItemClickCallbacknet;
    private OnItemClickListener.OnItemClickCallback onItemClickCallbackAddToCart;
    private OnItemClickListener.OnItemClickCallback onItemClickCallbackup;
    private OnItemClickListener.OnItemClickCallback onItemClickCallbackPlus;
    private OnItemClickListener.OnItemClickCallback onItemClickCallbackMinus;


    /**
     * The callback parameter order differs from the field order: the sixth argument is the unit
     * callback and the seventh is add-to-cart.
     */
    public WishListAdapter(Context context, List<WishListDTO> list, OnItemClickListener.OnItemClickCallback onItemClickCallback, OnItemClickListener.OnItemClickCallback onItemClickCallbackHeart, OnItemClickListener.OnItemClickCallback onItemClickCallbacknet, OnItemClickListener.OnItemClickCallback onItemClickCallbackup, OnItemClickListener.OnItemClickCallback onItemClickCallbackAddToCart, OnItemClickListener.OnItemClickCallback onItemClickCallbackPlus, OnItemClickListener.OnItemClickCallback onItemClickCallbackMinus) {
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
        // Inflated against the parent with attachToRoot false, so the RecyclerView does the
        // attaching and the parent's layout params are applied.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_product,
                parent, false);
        return new OtherView(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(final OtherView holder, final int position) {

        // Nothing is bound when the list is null or empty. Otherwise the heart is always made
        // visible with the red wishlist drawable.
        if (list != null && list.size() > 0) {
            holder.ivHeart.setVisibility(View.VISIBLE);
            holder.ivHeart.setImageDrawable(context.getResources().getDrawable(R.drawable.wishlist_red));

            try {
                // Products with an image name load the thumbnail URL scaled to fit inside the
                // view; a null or empty name loads the bundled default drawable. Exceptions are
                // printed and binding continues.
                if (list.get(position).getProductImage() != null && !list.get(position).getProductImage().equals("")) {

                    holder.ivProduct.setVisibility(View.VISIBLE);
                    Picasso.with(context)
                            .load(appSession.getUrls().getProductThumbnail() + list.get(position).getProductImage())
                            .fit()
                            .centerInside()
                            .error(R.drawable.default_produt)
                            .into(holder.ivProduct);

                } else {
                    Log.i("else url", "else");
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

            // The cart, plus and minus listeners are attached before the variant check, so they
            // are set even for a product with no variants; the remaining bindings below are not.
            holder.ivCart.setOnClickListener(new OnItemClickListener(position, onItemClickCallbackAddToCart));

            holder.ivPlus.setOnClickListener(new OnItemClickListener(position, onItemClickCallbackPlus));

            holder.ivMinus.setOnClickListener(new OnItemClickListener(position, onItemClickCallbackMinus));

            try {
                if (list.get(position).getProductType() != null && !list.get(position).getProductType().isEmpty()) {
                    // Chooses the variant to display. With several variants, minitem ends as the
                    // last index whose getNetWtPos is non-zero, or 0 if none is; for example,
                    // values 0, 3, 0, 5 select index 3. A single variant always uses index 0.
                    int size = list.get(position).getProductType().size();
                    int minitem = 0;
                    if (size > 1) {

                        for (int i = 0; i < list.get(position).getProductType().size(); i++) {
                            if (list.get(position).getProductType().get(i).getNetWtPos() != 0) {
                                minitem = i;
                            }
                        }

                    } else {
                        minitem = 0;
                    }

                    try {
                        // The variant's price ID is compared, ignoring case, with each cart
                        // entry's price ID. The first match stops the search and writes its cart
                        // quantity to the stepper label.
                        String pricedid = list.get(position).getProductType().get(minitem).getProductPriceId() + "";
                        boolean isExist = false;
                        cartLists = appSession.getCartList();
                        String quantity = "";
                        // When the session has no cart list, the visibility of the stepper and the
                        // add-to-cart icon is left untouched.
                        if (cartLists != null) {
                            if (!UtilMethod.isStringNullOrBlank(pricedid)) {
                                for (int i = 0; i < cartLists.size(); i++) {
                                    CartListDTO cartDTO = cartLists.get(i);
                                    if (cartDTO != null) {
                                        String id = cartDTO.getProductPriceId();
                                        Log.v("Cart Product Price ID", "==>" + id);
                                        if (!UtilMethod.isStringNullOrBlank(id)) {
                                            boolean same = pricedid.equalsIgnoreCase(id);
                                            if (same) {
                                                isExist = true;
                                                quantity = cartDTO.getCartQuantity();

                                                holder.tv_quantity.setText(quantity);
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                            // A variant found in the cart shows the plus/minus stepper in place of
                            // the add-to-cart icon; otherwise the icon is shown and the stepper
                            // hidden.
                            if (isExist) {
                                holder.llPlus.setVisibility(View.VISIBLE);
                                holder.ivCart.setVisibility(View.GONE);
                            } else {
                                holder.llPlus.setVisibility(View.GONE);
                                holder.ivCart.setVisibility(View.VISIBLE);
                            }
                        }
                    } catch (Exception e) {
                    }
                    // Reached even if the cart lookup threw, since that exception is dropped. The
                    // heart, unit, row clicks and product name are always bound; the price details
                    // are bound only when the chosen variant has a main price.
                    holder.ivHeart.setOnClickListener(
                            new OnItemClickListener(position, onItemClickCallbackHeart));

                    holder.rl_unit.setOnClickListener(
                            new OnItemClickListener(position, onItemClickCallbackup));

                    holder.itemView.setOnClickListener(
                            new OnItemClickListener(position, onItemClickCallback));

                    holder.tvProductName.setText(list.get(position).getProductName());

                    // A null main price clears the price text and hides the old price and the
                    // offer badge; the unit quantity line is not set in that case.
                    if (list.get(position).getProductType().get(minitem).getMainPrice() == null) {
                        holder.tvProductPrice.setText("");
                        holder.tvProductPriceOld.setVisibility(View.GONE);
                        holder.rlOffer.setVisibility(View.GONE);
                    }

                    if (list.get(position).getProductType().get(minitem).getMainPrice() != null) {
                        // The old-price layout is used only when a non-empty discounted price
                        // parses to a different float than the main price. For example, main 120
                        // and discounted 99 show 99 as the price with 120 struck through, while
                        // equal values show the main price alone. Prices are compared as floats,
                        // so "100" and "100.0" count as equal.
                        if ((list.get(position).getProductType().get(minitem).getDiscountedPrice() != null)
                                && (!list.get(position).getProductType().get(minitem).getDiscountedPrice().equals(""))
                                && (Float.parseFloat("" + list.get(position).getProductType().get(minitem).getDiscountedPrice())
                                != Float.parseFloat("" + list.get(position).getProductType().get(minitem).getMainPrice()))) {

                            holder.tvProductPrice.setText(context.getResources().getString(R.string.rs)
                                    + utilities.getFormatedAmountString((Float.parseFloat("" +
                                    list.get(position).getProductType().get(minitem).getDiscountedPrice()))));

                            holder.tvProductPriceOld.setText(context.getResources().getString(R.string.rs)
                                    + utilities.getFormatedAmountString((Float.parseFloat("" +
                                    list.get(position).getProductType().get(minitem).getMainPrice()))));

                            // Adds strike-through on top of the view's existing paint flags.
                            holder.tvProductPriceOld.setPaintFlags(holder.tvProductPriceOld.getPaintFlags() |
                                    Paint.STRIKE_THRU_TEXT_FLAG);
                            holder.tvProductPriceOld.setVisibility(View.VISIBLE);

                        } else {
                            holder.tvProductPriceOld.setVisibility(View.GONE);
                            holder.tvProductPrice.setText(context.getResources().getString(R.string.rs)
                                    + utilities.getFormatedAmountString((Float.parseFloat("" +
                                    list.get(position).getProductType().get(minitem).getMainPrice()))));
                        }

                        if ((list.get(position).getProductType().get(minitem).getOffPercentage() != null) &&
                                !list.get(position).getProductType().get(minitem).getOffPercentage().toString().equals("")) {

                            // The badge appears only for an offer of at least 1 percent. A value
                            // that does not parse as a float throws, and the remaining bindings
                            // for this row are skipped.
                            if ((Float.valueOf(Float.parseFloat(list.get(position).getProductType().get(minitem).getOffPercentage().toString()))) >= 1) {
                                holder.rlOffer.setVisibility(View.VISIBLE);
                                // Offers whose text is a single character are padded with spaces:
                                // 5 shows " -5% " while 15 shows "-15%".
                                if ((list.get(position).getProductType().get(minitem).getOffPercentage().toString().length()) < 2) {
                                    holder.tvOffer.setText(" -" + list.get(position).getProductType().get(minitem).getOffPercentage() + "% ");
                                } else {
                                    holder.tvOffer.setText("-" + list.get(position).getProductType().get(minitem).getOffPercentage() + "%");
                                }
                            } else {
                                holder.rlOffer.setVisibility(View.GONE);
                            }

                        } else {
                            holder.rlOffer.setVisibility(View.GONE);
                        }

                        // Joins the quantity label string, the variant's quantity and its unit
                        // name with spaces; a quantity of 500 with unit g gives the label followed
                        // by "500 g".
                        holder.tv_unit_quantity.setText(context.getResources().getString(R.string.quantity) + " " + list.get(position).getProductType().get(minitem).getQuantity() + " " + list.get(position).getProductType().get(minitem).getUnitName());
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setData() {
        // The adapter reads the list it was given directly, so this only tells the RecyclerView to
        // rebind every row after the caller has changed that list.
        notifyDataSetChanged();
    }

    public class OtherView extends RecyclerView.ViewHolder {
        private ImageView ivNet, ivUp, ivProduct, ivCart, ivPlus, ivMinus, ivHeart;

        private TextView tvProductName, tvProductPrice, tvProductPriceOld, tv_quantity, tv_unit_quantity;
        private RelativeLayout rl_unit, rlOffer;
        private TextView tvOffer;
        private LinearLayout llPlus;

        /**
         * Looks up every row view once, so binding does not repeat findViewById calls.
         */
        public OtherView(View itemView) {
            super(itemView);
            ivNet = itemView.findViewById(R.id.iv_net);
            ivUp = itemView.findViewById(R.id.iv_up);
            tv_unit_quantity = itemView.findViewById(R.id.tv_unit_quantity);
            ivProduct = itemView.findViewById(R.id.iv_product);
            ivCart = itemView.findViewById(R.id.iv_cart);
            ivPlus = itemView.findViewById(R.id.iv_plus);
            ivMinus = itemView.findViewById(R.id.iv_minus);
            tv_quantity = itemView.findViewById(R.id.tv_quantity);
            ivHeart = itemView.findViewById(R.id.iv_heart);

            tvProductName = itemView.findViewById(R.id.tv_product_name);
            tvProductPrice = itemView.findViewById(R.id.tv_product_price_new);
            tvProductPriceOld = itemView.findViewById(R.id.tv_product_price_old);
            rl_unit = itemView.findViewById(R.id.rl_unit);
            rlOffer = itemView.findViewById(R.id.rl_offer);
            tvOffer = itemView.findViewById(R.id.tv_offer);
            llPlus = itemView.findViewById(R.id.ll_plus);

        }
    }
}
