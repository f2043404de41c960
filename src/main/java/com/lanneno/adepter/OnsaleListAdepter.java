/*
 * Shows products as list_item_top_rated rows, each with an image, name, wishlist heart, price,
 * offer badge, unit text and a cart control. For each row, onBindViewHolder picks one variant from
 * the product's type list and fills prices, offer and unit text from it. It also reads the session
 * cart to choose between the add-to-cart icon and a plus/minus stepper showing the current
 * quantity. Each click target gets a listener built from the row's position and one of the
 * constructor's callbacks. setData rebinds all rows, which rereads the cart from the session.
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

public class OnsaleListAdepter extends RecyclerView.Adapter<OnsaleListAdepter.OtherView> {

    /**
     * Replaced with the session cart list on every bind that reaches the cart step. The empty
     * starting list is seen only before the first such bind.
     */
    ArrayList<CartListDTO> cartLists = new ArrayList<>();
    AppSession appSession;
    Utilities utilities;
    private List<ProductListDTO> list;
    private Context context;
    private OnItemClickListener.OnItemClickCallback onItemClickCallbackup;
    private OnItemClickListener.OnItemClickCallback onItemClickCallbackHeart;
    private OnItemClickListener.OnItemClickCallback onItemClickCallback;
    private OnItemClickListener.OnItemClickCallback onItemClickCallbackAddToCart;
    private OnItemClickListener.OnItemClickCallback onItemClickCallbacknet;
    private OnItemClickListener.OnItemClickCallback onItemClickCallbackPlus;
    private OnItemClickListener.OnItemClickCallback onItemClickCallbackMinus;

    /**
     * The callbacks are stored for onBindViewHolder. onItemClickCallback goes to the whole row,
     * the heart callback to the heart icon, the up callback to the unit box, and the add-to-cart,
     * plus and minus callbacks to their icons.
     */
    public OnsaleListAdepter(Context context, List<ProductListDTO> list, OnItemClickListener.OnItemClickCallback onItemClickCallback, OnItemClickListener.OnItemClickCallback onItemClickCallbackHeart, OnItemClickListener.OnItemClickCallback onItemClickCallbacknet, OnItemClickListener.OnItemClickCallback onItemClickCallbackup, OnItemClickListener.OnItemClickCallback onItemClickCallbackAddToCart, OnItemClickListener.OnItemClickCallback onItemClickCallbackPlus, OnItemClickListener.OnItemClickCallback onItemClickCallbackMinus) {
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
    public OnsaleListAdepter.OtherView onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_top_rated, parent, false);
        return new OnsaleListAdepter.OtherView(view);
    }

    @Override
    public void onBindViewHolder(final OnsaleListAdepter.OtherView holder, final int position) {
        if (list != null && list.size() > 0) {
            // The heart shows only in a logged-in session. Any non-null, non-empty favoriteStatus
            // text picks the red icon, and null or empty picks the plain one.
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
            // image
            try {
                // A non-empty image name is appended to the session's thumbnail base URL.
                // Otherwise, or on a load error, the default product drawable is shown.
                if (list.get(position).getProductImage() != null && !list.get(position).getProductImage().equals("")) {
                    Log.i("image url", " image url position >> " + position + appSession.getUrls().getProductThumbnail() + " " + list.get(position).getProductImage());
                    Log.i("if url", "if");
                    holder.ivProduct.setVisibility(View.VISIBLE);
                    Picasso.with(context).load(appSession.getUrls().getProductThumbnail() + list.get(position).getProductImage()).fit().centerInside()
                            .error(R.drawable.default_produt).into(holder.ivProduct);
                } else {
                    Log.i("else url", "else");
                    Picasso.with(context).load(R.drawable.default_produt).fit().centerInside().error(R.drawable.default_produt).placeholder(R.drawable.default_produt).into(holder.ivProduct);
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
                // Picks the variant that drives price, unit and cart state. With more than one
                // variant, the last one whose netWtPos is non-zero wins, so netWtPos values 0, 2,
                // 0, 1 give index 3. A single variant, or all zeros, leaves index 0.
                int selectPosition = 0;
                // A product with a null or empty variant list keeps the cleared price, offer and
                // unit text, and skips the cart and unit-box steps below.
                if (list.get(position).getProductType() != null && !list.get(position).getProductType().isEmpty()) {
                    if (list.get(position).getProductType().size() > 1) {
                        for (int i = 0; i < list.get(position).getProductType().size(); i++) {
                            if (list.get(position).getProductType().get(i).getNetWtPos() != 0) {
                                selectPosition = i;
                            }
                        }
                    }

                    boolean isAlreadyExistCart = false;

                    // Any exception in this block is caught and dropped without printing, so the
                    // unit box and prices below are still bound.
                    try {
                        // Converts the chosen variant's price id to a String so it can be compared
                        // with the cart rows' ids.
                        String productPriceId = list.get(position).getProductType().get(selectPosition).getProductPriceId() + "";
                        // The cart is read from the session on every bind, so a rebind shows cart
                        // changes stored since the previous one.
                        cartLists = appSession.getCartList();

                        if (cartLists != null) {

                            Log.v("Product Price ID", "==>" + productPriceId);

                            if (!UtilMethod.isStringNullOrBlank(productPriceId)) {
                                // Scans for the first cart row whose price id matches, ignoring
                                // case. Null rows and blank ids are skipped. The match's cart
                                // quantity goes into tv_quantity and the scan stops.
                                for (int k = 0; k < cartLists.size(); k++) {

                                    CartListDTO cartRow = cartLists.get(k);

                                    if (cartRow != null) {

                                        String CartProductPriceId = cartRow.getProductPriceId();

                                        Log.v("Cart Product Price ID", "==>" + CartProductPriceId);

                                        if (!UtilMethod.isStringNullOrBlank(CartProductPriceId)) {

                                            if (productPriceId.equalsIgnoreCase(CartProductPriceId)) {

                                                isAlreadyExistCart = true;

                                                String cartQuantity = cartRow.getCartQuantity();

                                                holder.tv_quantity.setText(cartQuantity);

                                                break;
                                            }
                                        }
                                    }
                                }
                            }

                            // A match swaps the cart icon for the plus/minus stepper, and no match
                            // shows the cart icon. When the session cart is null, neither
                            // visibility is changed.
                            if (isAlreadyExistCart) {
                                holder.llPlus.setVisibility(View.VISIBLE);
                                holder.ivCart.setVisibility(View.GONE);
                            } else {
                                holder.llPlus.setVisibility(View.GONE);
                                holder.ivCart.setVisibility(View.VISIBLE);
                            }
                        }
                    } catch (Exception e) {
                    }

                    // The unit box gets a listener built from this row's position and the up
                    // callback.
                    holder.rl_unit.setOnClickListener(new OnItemClickListener(position, onItemClickCallbackup));
                    // Prices, offer and unit text are bound only when the chosen variant has a main
                    // price.
                    if (list.get(position).getProductType().get(selectPosition).getMainPrice() != null) {
                        // The old price is struck through only when the discounted price differs
                        // from the main price as an amount. So "10" against "10.00" shows one.
                        if (list.get(position).getProductType().get(selectPosition).getDiscountedPrice() != null && !list.get(position).getProductType().get(selectPosition).getDiscountedPrice().equals("") && Float.parseFloat("" + list.get(position).getProductType().get(selectPosition).getDiscountedPrice()) != Float.parseFloat("" + list.get(position).getProductType().get(selectPosition).getMainPrice())) {
                            // For example, main "120" with discounted "99" shows 99 as the price
                            // and 120 struck through. A discount that fails to parse throws before
                            // this point, leaving the price text cleared from above.
                            holder.tvProductPriceOld.setVisibility(View.VISIBLE);
                            holder.tvProductPrice.setText((context.getResources().getString(R.string.rs)) + utilities.getFormatedAmountString(Float.valueOf(Float.parseFloat(list.get(position).getProductType().get(selectPosition).getDiscountedPrice() + ""))));
                            holder.tvProductPriceOld.setText((context.getResources().getString(R.string.rs)) + utilities.getFormatedAmountString((Float.valueOf(Float.parseFloat(list.get(position).getProductType().get(selectPosition).getMainPrice() + "")))));
                            // The strike flag is added with OR and never removed here. The other
                            // branch hides the old-price view instead, so the flag does not show
                            // there.
                            holder.tvProductPriceOld.setPaintFlags(holder.tvProductPriceOld.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                        } else {
                            // A null or empty discount, or one equal to the main price, shows only
                            // the main price.
                            holder.tvProductPriceOld.setVisibility(View.GONE);
                            holder.tvProductPrice.setText((context.getResources().getString(R.string.rs)) + utilities.getFormatedAmountString(Float.valueOf(Float.parseFloat(list.get(position).getProductType().get(selectPosition).getMainPrice() + ""))));
                        }
                        //if discount percentage is at least 1 then show the discount badge
                        if (list.get(position).getProductType().get(selectPosition).getOffPercentage() != null && !list.get(position).getProductType().get(selectPosition).getOffPercentage().toString().equals("")) {
                            // Values below 1, such as "0.5", hide the badge. A non-numeric value
                            // throws, and the badge stays hidden from the reset earlier in the
                            // bind.
                            if (Float.valueOf(Float.parseFloat(list.get(position).getProductType().get(selectPosition).getOffPercentage().toString())) >= 1) {
                                holder.rlOffer.setVisibility(View.VISIBLE);
                                // Single-character percentages get a space on each side, so "5"
                                // prints " -5% " while "15" prints "-15%". "5.5" has three
                                // characters and gets no padding.
                                if (list.get(position).getProductType().get(selectPosition).getOffPercentage().toString().length() < 2) {
                                    holder.tvOffer.setText(" -" + list.get(position).getProductType().get(selectPosition).getOffPercentage() + "% ");
                                } else {
                                    holder.tvOffer.setText("-" + list.get(position).getProductType().get(selectPosition).getOffPercentage() + "%");
                                }
                            } else {
                                holder.rlOffer.setVisibility(View.GONE);
                            }
                        } else {
                            holder.rlOffer.setVisibility(View.GONE);
                        }
                        // Joins the quantity label with the variant's quantity and unit name, so a
                        // variant with quantity 500 and unit g reads as the label followed by "
                        // 500 g".
                        holder.tv_unit_quantity.setText(context.getResources().getString(R.string.quantity) + " " + list.get(position).getProductType().get(selectPosition).getQuantity() + " " + list.get(position).getProductType().get(selectPosition).getUnitName());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Set for every bound row, even when a step above failed, so a recycled row
            // never keeps the listeners of the product it showed before.
            holder.ivCart.setOnClickListener(new OnItemClickListener(position, onItemClickCallbackAddToCart));
            holder.ivPlus.setOnClickListener(new OnItemClickListener(position, onItemClickCallbackPlus));
            holder.ivMinus.setOnClickListener(new OnItemClickListener(position, onItemClickCallbackMinus));
        }
    }


    /**
     * Rebinds every row, which also rereads the session cart, so callers can refresh the cart
     * controls after changing the stored cart.
     */
    public void setData() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (list != null && list.size() > 0) {
            return list.size();
        } else {
            // A null or empty list shows no rows.
            return 0;
        }
    }

    /**
     * Caches the row views once by id. tvProductPrice is the tv_product_price_new view,
     * tvProductPriceOld is tv_product_price_old, and llPlus is the stepper container shown in
     * place of the cart icon.
     */
    public class OtherView extends RecyclerView.ViewHolder {
        private ImageView ivProduct, ivHeart, ivCart, ivUp, ivNet, ivMinus, ivPlus;
        private TextView tvProductName, tvProductPrice, tvProductPriceOld, tv_unit_quantity,
                tv_quantity, tvOffer;
        private RelativeLayout rl_unit, rlOffer;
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
