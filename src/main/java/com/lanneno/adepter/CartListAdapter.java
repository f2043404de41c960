/*
 * Binds cart rows for a RecyclerView: image, name, unit quantity, cart quantity, prices and a
 * comma-joined list of the item's collection values. Delete, plus, minus and row-tap listeners
 * report the bound position to the callbacks given to the constructor. onCreateViewHolder inflates
 * list_item_cart, OtherView caches its views, and onBindViewHolder fills them from the cart item
 * at that position, using image base URLs from AppSession and amount formatting from Utilities.
 * getItemCount reports one row even for an empty or null list, and that row is left unfilled.
 */
package com.lanneno.adepter;

import android.content.Context;
import android.graphics.Paint;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanneno.R;
import com.lanneno.dto.CartListDTO;
import com.lanneno.dto.ProductCollectionsDTO;
import com.lanneno.util.AppSession;
import com.lanneno.util.OnItemClickListener;
import com.lanneno.util.OnItemClickListener.OnItemClickCallback;
import com.lanneno.util.UtilMethod;
import com.lanneno.util.Utilities;
import com.squareup.picasso.Picasso;

import java.util.List;

public class CartListAdapter extends RecyclerView.Adapter<CartListAdapter.OtherView> {
    int lastPosition = -1;
    /**
     * Scratch text shared by all binds; reset before each row's collection join.
     */
    String collection_value = "";
    /**
     * Held as passed, not copied, so it is the caller's list that decides the rows.
     */
    private List<CartListDTO> list;
    private Context context;
    AppSession appSession;
    Utilities utilities;
    private OnItemClickCallback onItemClickCallback;
    private OnItemClickCallback onItemClickCallbackDelete;
    private OnItemClickCallback onItemClickCallbackMinus;
    private OnItemClickCallback onItemClickCallbackPlus;

    public CartListAdapter(Context context, List<CartListDTO> list, OnItemClickCallback onItemClickCallback,
                           OnItemClickCallback onItemClickCallbackDelete,
                           OnItemClickCallback onItemClickCallbackPlus,
                           OnItemClickCallback onItemClickCallbackMinus) {
        this.list = list;
        this.context = context;
        // AppSession gives the image base URL and Utilities formats the amounts for every bind.
        appSession = new AppSession(context);
        utilities = Utilities.getInstance(context);
        this.onItemClickCallback = onItemClickCallback;
        this.onItemClickCallbackDelete = onItemClickCallbackDelete;
        this.onItemClickCallbackMinus = onItemClickCallbackMinus;
        this.onItemClickCallbackPlus = onItemClickCallbackPlus;
    }

    @Override
    public OtherView onCreateViewHolder(ViewGroup parent, int viewType) {
        // One layout for every row, so viewType plays no part.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_cart, parent, false);
        return new OtherView(view);
    }

    @Override
    public void onBindViewHolder(final OtherView holder, final int position) {
        // With a null or empty list the single row counted by getItemCount gets no data, text or
        // listeners.
        if (list != null && list.size() > 0) {

            try {
                // A non-empty image name is appended to the thumbnail base URL, with the default
                // drawable on failure; without a name the default is loaded directly so recycled
                // rows lose the old picture. Exceptions are printed and the text binding still
                // runs.
                if (list.get(position).getProductImage() != null && !list.get(position).getProductImage().equals("")) {
                    Log.i("image url", " image url position " + position + " >>>   " + appSession.getUrls().getProductThumbnail() + list.get(position).getProductImage());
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

                // The listeners, name and quantity are always bound. The prices are only bound
                // when a main price is present, otherwise they are cleared. A parse failure below
                // is caught and clears the price views.
                holder.ivDelete.setOnClickListener(new OnItemClickListener(position, onItemClickCallbackDelete));
                holder.ivMinus.setOnClickListener(new OnItemClickListener(position, onItemClickCallbackMinus));
                holder.ivPlus.setOnClickListener(new OnItemClickListener(position, onItemClickCallbackPlus));
                holder.itemView.setOnClickListener(new OnItemClickListener(position, onItemClickCallback));
                holder.tvProductName.setText(list.get(position).getProductName());
                // tv_qw joins the quantity label, the item's quantity and its unit name with
                // spaces; tvProductQuantity shows the cart count as given.
                holder.tv_qw.setText(context.getResources().getString(R.string.quantity) + " " + list.get(position).getQuantity() + " " + list.get(position).getUnitName());
                holder.tvProductQuantity.setText(list.get(position).getCartQuantity());
                if (list.get(position).getMainPrice() != null) {

                    // The prices are compared as amounts, so "10" and "10.00" count as equal
                    // and hide the cut price.
                    if (list.get(position).getDiscountedPrice() != null && !list.get(position).getDiscountedPrice().equals("") &&
                            Float.parseFloat(list.get(position).getDiscountedPrice()) != Float.parseFloat(list.get(position).getMainPrice())) {

                        // When the prices differ the main price shows struck through in the cut
                        // view and the discounted price in the main view.
                        holder.tvProductPricecut.setVisibility(View.VISIBLE);
                        holder.tvProductPricecut.setText(context.getResources().getString(R.string.rs) + utilities.getFormatedAmountString(Float.valueOf(Float.parseFloat(list.get(position).getMainPrice() + ""))));
                        holder.tvProductPrice.setText(context.getResources().getString(R.string.rs) + utilities.getFormatedAmountString(Float.valueOf(Float.parseFloat(list.get(position).getDiscountedPrice() + ""))));
                        holder.tvProductPricecut.setPaintFlags(holder.tvProductPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    } else {
                        holder.tvProductPricecut.setVisibility(View.GONE);
                        holder.tvProductPrice.setText(context.getResources().getString(R.string.rs) + utilities.getFormatedAmountString(Float.valueOf(Float.parseFloat(list.get(position).getMainPrice() + ""))));
                    }

                } else {
                    holder.tvProductPricecut.setVisibility(View.GONE);
                    holder.tvProductPrice.setText("");
                }
            } catch (Exception e) {
                e.printStackTrace();
                holder.tvProductPricecut.setVisibility(View.GONE);
                holder.tvProductPrice.setText("");
            }
            // Needed because the field is shared: without the reset this row's first value would
            // be appended to the text built for the row bound before.
            collection_value = "";
            List<ProductCollectionsDTO> collectionsDTOs = list.get(position).getProduct_collection();
            if (collectionsDTOs != null) {
                if (collectionsDTOs.size() > 0) {
                    // Shown only when the item has at least one collection; null or empty hides
                    // it, so a recycled row never shows another item's text.
                    holder.tvCollections.setVisibility(View.VISIBLE);
                    for (int i = 0; i < collectionsDTOs.size(); i++) {
                        // While the joined text is still blank the next value replaces it instead
                        // of being appended, so values a, b, c give "a, b, c" with no leading
                        // comma.
                        if (UtilMethod.isStringNullOrBlank(collection_value)) {
                            collection_value = collectionsDTOs.get(i).getCollection_value();
                        } else {
                            collection_value += ", " + collectionsDTOs.get(i).getCollection_value();
                        }
                    }
                    holder.tvCollections.setText(collection_value);
                } else {
                    holder.tvCollections.setVisibility(View.GONE);
                }
            } else {
                holder.tvCollections.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public int getItemCount() {

        // Example: 3 items give 3 rows; 0 items or a null list give 1 row, which onBindViewHolder
        // leaves unfilled.
        if (list != null && list.size() > 0) {
            return list.size();
        } else {
            return 1;
        }
    }

    /**
     * Looks up each row's views once per inflated layout so every bind reuses them.
     */
    public class OtherView extends RecyclerView.ViewHolder {
        private ImageView ivProduct;
        private ImageView ivMinus;
        private ImageView ivPlus;
        private ImageView ivDelete;
        private TextView tvProductName;
        private TextView tvProductPricecut;
        private TextView tvProductPrice;
        private TextView tvProductQuantity;
        private TextView tvCollections;
        private TextView tv_qw;

        public OtherView(View itemView) {
            super(itemView);
            ivProduct = (ImageView) itemView.findViewById(R.id.iv_product);
            ivMinus = (ImageView) itemView.findViewById(R.id.iv_minus);
            ivPlus = (ImageView) itemView.findViewById(R.id.iv_plus);
            ivDelete = (ImageView) itemView.findViewById(R.id.iv_delete);
            tvProductName = (TextView) itemView.findViewById(R.id.tv_product_name);
            tvProductPrice = (TextView) itemView.findViewById(R.id.tv_product_price);
            tv_qw = (TextView) itemView.findViewById(R.id.tv_qw);
            tvProductPricecut = (TextView) itemView.findViewById(R.id.tv_product_price_cut);
            tvProductQuantity = (TextView) itemView.findViewById(R.id.tv_quantity);
            tvCollections = (TextView) itemView.findViewById(R.id.tv_collection);

        }
    }
}
