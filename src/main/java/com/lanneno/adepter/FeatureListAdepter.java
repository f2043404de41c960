/*
 * Binds a list of products into recycled rows, each showing an image, name, price, optional
 * discount badge, quantity and unit, a wishlist heart for logged-in users, and either an
 * add-to-cart icon or a plus/minus quantity control. onCreateViewHolder inflates a row, and
 * OtherView looks up its views once. onBindViewHolder then fills them from the product at the
 * given position. It picks one product type as the source of prices and matches that type's price
 * id against the cart list read from AppSession. Taps on the controls go to the constructor's
 * callbacks, each wrapped with the row position, and setData redraws every row after the caller
 * changes the list.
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

import androidx.annotation.NonNull;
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

public class FeatureListAdepter extends RecyclerView.Adapter<FeatureListAdepter.OtherView> {

    /**
     * Callbacks for the row's tappable controls, stored as passed and wrapped anew on each bind
     * together with that row's position.
     */
    private OnItemClickListener.OnItemClickCallback onItemClickCallback;
    private OnItemClickListener.OnItemClickCallback onItemClickCallbackHeart;
    private OnItemClickListener.OnItemClickCallback onItemClickCallbacknet;
    private OnItemClickListener.OnItemClickCallback onItemClickCallbackup;
    private OnItemClickListener.OnItemClickCallback onItemClickCallbackAddToCart;
    private OnItemClickListener.OnItemClickCallback onItemClickCallbackPlus;
    private OnItemClickListener.OnItemClickCallback onItemClickCallbackMinus;

    /**
     * The caller's list, kept by reference; rows are bound from it directly, so changes the caller
     * makes to it appear after setData.
     */
    private List<ProductListDTO> list;
    private Context context;
    Utilities utilities;
    /**
     * Overwritten from AppSession on each bind that reaches the cart lookup, so the initial empty
     * list is replaced before it is read.
     */
    ArrayList<CartListDTO> cartLists = new ArrayList<>();
    AppSession appSession;

    /**
     * Callbacks are taken by position, and their order decides which control each one serves: row
     * tap, heart, net, unit area, add to cart, plus, minus.
     */
    public FeatureListAdepter(Context context,
                              List<ProductListDTO> list,
                              OnItemClickListener.OnItemClickCallback onItemClickCallback,
                              OnItemClickListener.OnItemClickCallback onItemClickCallbackHeart,
                              OnItemClickListener.OnItemClickCallback onItemClickCallbacknet,
                              OnItemClickListener.OnItemClickCallback onItemClickCallbackup,
                              OnItemClickListener.OnItemClickCallback onItemClickCallbackAddToCart,
                              OnItemClickListener.OnItemClickCallback onItemClickCallbackPlus,
                              OnItemClickListener.OnItemClickCallback onItemClickCallbackMinus) {
        this.list = list;
        this.context = context;
        this.onItemClickCallback=onItemClickCallback;
        this.onItemClickCallbackHeart=onItemClickCallbackHeart;
        this.onItemClickCallbacknet=onItemClickCallbacknet;
        this.onItemClickCallbackup=onItemClickCallbackup;
        this.onItemClickCallbackAddToCart=onItemClickCallbackAddToCart;
        this.onItemClickCallbackPlus=onItemClickCallbackPlus;
        this.onItemClickCallbackMinus=onItemClickCallbackMinus;
        // Created once per adapter and then read on every bind for login state, cart contents, the
        // image base URL and price formatting.
        appSession = new AppSession(context);
        utilities = Utilities.getInstance(context);
    }

    @Override
    public OtherView onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;

        // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
        // passed so the layout params resolve against it.
        view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_top_rated, parent, false);
        return new OtherView(view);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(OtherView holder, final int position) {
        // When the list is null or empty, nothing is bound and the row keeps its earlier content.
        if (null != list && list.size() > 0) {
            //noinspection deprecation
            if (appSession.isLogin()) {
                holder.ivHeart.setVisibility(View.VISIBLE);
                // Any non-empty favourite status, whatever its value, shows the filled red heart;
                // null or "" shows the outline.
                if (null != list.get(position).getFavoriteStatus() && !list.get(position).getFavoriteStatus().equals("")) {
                    holder.ivHeart.setImageDrawable(context.getResources().getDrawable(R.drawable.wishlist_red));
                } else {
                    holder.ivHeart.setImageDrawable(context.getResources().getDrawable(R.drawable.wishlist));
                }
            } else {
                holder.ivHeart.setVisibility(View.GONE);
            }
            try {
                // The image URL is the session's product thumbnail base joined with the product's
                // image name; if loading fails, Picasso shows the default product drawable.
                if (list.get(position).getProductImage() != null &&
                        !list.get(position).getProductImage().equals("")) {

                    Log.i("image url"," image url position >> "+position+appSession.getUrls().getProductThumbnail()+" "+ (list.get(position).getProductImage()));
                    Log.i("if url","if");
                    holder.ivProduct.setVisibility(View.VISIBLE);
                    // fit() scales the image to the view's measured size, and centerInside keeps
                    // the whole image visible without cropping.
                    Picasso.with(context)
                            .load(appSession.getUrls().getProductThumbnail() + (list.get(position).getProductImage()))
                            .fit()
                            .centerInside()
                            .error(R.drawable.default_produt)
                            .into(holder.ivProduct);
                } else {
                    Log.i("else url","else");
                    // Loading the default through Picasso, rather than setting it directly, also
                    // replaces any request still pending for this recycled view.
                    Picasso.with(context)
                            .load(R.drawable.default_produt)
                            .fit()
                            .centerInside()
                            .error(R.drawable.default_produt)
                            .placeholder(R.drawable.default_produt)
                            .into(holder.ivProduct);

                }
            } catch (Exception e) {
                // Any failure while loading the image is only logged, so the price and cart
                // binding below still runs.
                e.printStackTrace();
            }

            try {
                // Cleared first because rows are recycled; filled again below when a main price
                // exists.
                holder.ivHeart.setOnClickListener(null);
                holder.rl_unit.setOnClickListener(null);
                holder.itemView.setOnClickListener(null);
                holder.tvProductName.setText("");
                holder.tvProductPrice.setText("");
                holder.tvProductPriceOld.setVisibility(View.GONE);
                holder.rlOffer.setVisibility(View.GONE);
                holder.tv_unit_quantity.setText("");
                // When a product has no types, the row keeps the cleared text and has no listeners
                // on the heart, unit area or row.
                if (list.get(position).getProductType() != null && !list.get(position).getProductType().isEmpty()) {
                    int position1 = 0;
                    // Example: types with net weight positions 0, 2, 0, 3 select index 3; if all
                    // are 0, the default index 0 stays.
                    if (list.get(position).getProductType().size() > 1) {
                        // use the last product type marked with a net weight position
                        for (int i = 0; i < list.get(position).getProductType().size(); i++) {
                            if (list.get(position).getProductType().get(i).getNetWtPos()!=0) {
                                position1 = i;
                            }
                        }
                    } else {
                        position1 = 0;
                    }

                    try {
                        // Concatenating with "" turns the id into a String whatever its type, so
                        // it can be compared with the cart's string ids.
                        String productPriceId = (list.get(position).getProductType().get(position1).getProductPriceId() + "");
                        // Read again on every bind, so the icon or quantity control reflects the
                        // cart as saved in the session at bind time.
                        cartLists = appSession.getCartList();
                        if (cartLists != null) {
                            Log.v("Product Price ID", "==>" + productPriceId);
                            boolean tag = false;
                            if (!UtilMethod.isStringNullOrBlank(productPriceId)) {
                                for (int j = 0; j < cartLists.size(); j++) {
                                    CartListDTO cartListDTO = cartLists.get(j);
                                    if (cartListDTO != null) {
                                        String cartProductPriceId = cartListDTO.getProductPriceId();
                                        Log.v("Cart Product Price ID", "==>" + cartProductPriceId);
                                        if (!UtilMethod.isStringNullOrBlank(cartProductPriceId)) {
                                            // Ids match case-insensitively; the first match sets
                                            // the shown cart quantity and ends the search.
                                            if (productPriceId.equalsIgnoreCase(cartProductPriceId)) {
                                                tag = true;
                                                String cartQty = cartListDTO.getCartQuantity();
                                                holder.tv_quantity.setText(cartQty);
                                                break;
                                            } else {
                                                tag = false;
                                            }
                                        }
                                    }
                                }
                            }

                            // The quantity control replaces the cart icon only when the selected
                            // type is already in the cart; when the cart list is null, neither
                            // view's visibility is changed here.
                            if (tag) {
                                holder.llPlus.setVisibility(View.VISIBLE);
                                holder.ivCart.setVisibility(View.GONE);
                            } else {
                                holder.llPlus.setVisibility(View.GONE);
                                holder.ivCart.setVisibility(View.VISIBLE);
                            }
                        }
                    } catch (Exception e) {
                    }

                    // Listeners, name, prices, badge and quantity text are filled only when the
                    // selected type has a main price; otherwise the row keeps the blank values set
                    // above.
                    if (list.get(position).getProductType().get(position1).getMainPrice() != null) {
                        holder.ivHeart.setOnClickListener(new OnItemClickListener(position, onItemClickCallbackHeart));
                        holder.rl_unit.setOnClickListener(new OnItemClickListener(position, onItemClickCallbackup));
                        holder.itemView.setOnClickListener(new OnItemClickListener(position, onItemClickCallback));

                        holder.tvProductName.setText(list.get(position).getProductName());

                        // The discount is shown only when it is non-empty and differs from the
                        // main price as an amount. For example, main "100" and discounted "80" show
                        // 80 as the price and 100 struck through. "100" and "100.0" count as
                        // equal.
                        if (list.get(position).getProductType().get(position1).getDiscountedPrice() != null
                                && !list.get(position).getProductType().get(position1).getDiscountedPrice().equals("")
                                && Float.parseFloat("" + list.get(position).getProductType().get(position1).getDiscountedPrice()) != Float.parseFloat("" + list.get(position).getProductType().get(position1).getMainPrice())) {
                            holder.tvProductPrice.setText(context.getResources().getString(R.string.rs) + utilities.getFormatedAmountString(Float.valueOf(Float.parseFloat("" + list.get(position).getProductType().get(position1).getDiscountedPrice()))));
                            holder.tvProductPriceOld.setVisibility(View.VISIBLE);
                            holder.tvProductPriceOld.setText(context.getResources().getString(R.string.rs) + utilities.getFormatedAmountString(Float.valueOf(Float.parseFloat("" + list.get(position).getProductType().get(position1).getMainPrice()))));
                            // The strike flag is OR-ed onto the existing paint flags and is not
                            // cleared elsewhere in this method, so the old-price view keeps it
                            // once set.
                            holder.tvProductPriceOld.setPaintFlags(holder.tvProductPriceOld.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        } else {
                            holder.tvProductPriceOld.setVisibility(View.GONE);
                            holder.tvProductPrice.setText(context.getResources().getString(R.string.rs) + utilities.getFormatedAmountString(Float.valueOf(Float.parseFloat("" + list.get(position).getProductType().get(position1).getMainPrice()))));
                        }
                        // A null or empty percentage hides the badge.
                        if (list.get(position).getProductType().get(position1).getOffPercentage() != null
                                && !list.get(position).getProductType().get(position1).getOffPercentage().toString().equals("")) {

                            // The badge appears only for 1% or more. A non-numeric percentage
                            // throws here, and the outer catch then skips the remaining binding.
                            if (Float.valueOf(Float.parseFloat(list.get(position).getProductType().get(position1).getOffPercentage().toString())) >= Float.valueOf(1)) {
                                holder.rlOffer.setVisibility(View.VISIBLE);
                                // A one-character percentage gets a space on each side: "5"
                                // becomes " -5% ", while "10" becomes "-10%".
                                if (list.get(position).getProductType().get(position1).getOffPercentage().toString().length() < 2) {
                                    holder.tvOffer.setText(" -" + list.get(position).getProductType().get(position1).getOffPercentage() + "% ");
                                } else {
                                    holder.tvOffer.setText("-" + list.get(position).getProductType().get(position1).getOffPercentage() + "%");
                                }
                            } else {
                                holder.rlOffer.setVisibility(View.GONE);
                            }
                        } else {
                            holder.rlOffer.setVisibility(View.GONE);
                        }
                        // Example: a quantity of 500 with unit name "g" gives the quantity label,
                        // a space, then "500 g".
                        holder.tv_unit_quantity.setText(context.getResources().getString(R.string.quantity)+" "+ list.get(position).getProductType().get(position1).getQuantity() + " " + list.get(position).getProductType().get(position1).getUnitName());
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

    @Override
    public int getItemCount() {
        // Counts the caller's list directly, so additions and removals show once the adapter is
        // notified.
        return list.size();
    }


    /**
     * Holds the row's views, looked up by id once per inflated row so that each bind reuses them.
     */
    public class OtherView extends RecyclerView.ViewHolder {
        private ImageView ivNet,ivUp;
        private TextView tv_unit_quantity;
        private RelativeLayout rl_unit;
        private TextView tvProductPrice, tvProductPriceOld;
        private TextView tvOffer,tv_quantity;
        private TextView tvProductName;
        private ImageView ivProduct,ivPlus,ivMinus;
        private ImageView ivHeart, ivCart;
        private RelativeLayout rlOffer;
        private LinearLayout llPlus;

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

    /**
     * Redraws all rows from the current list; call it after changing the list given to the
     * constructor, since the adapter has no method to replace that list.
     */
    public void setData() {
        notifyDataSetChanged();
    }

}
