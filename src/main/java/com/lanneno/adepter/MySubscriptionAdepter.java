/*
 * Shows a user's subscriptions as rows of list_item_my_subscription, one row per MySubscriptionDTO
 * in the list passed to the constructor. For each row, onBindViewHolder reads that position's DTO
 * and fills in the name, price, quantity, product count, repeat interval and a computed subtotal.
 * It loads the thumbnail with Picasso from the session's product thumbnail base URL and hides the
 * divider on the last row. The delete icon gets a listener built from the row's position and the
 * constructor's callback. Image and number-parsing failures are caught and printed, so one bad row
 * does not stop other rows from binding.
 */
package com.lanneno.adepter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanneno.R;
import com.lanneno.dto.MySubscriptionDTO;
import com.lanneno.util.AppSession;
import com.lanneno.util.OnItemClickListener;
import com.lanneno.util.Utilities;
import com.squareup.picasso.Picasso;

import java.util.List;

public class MySubscriptionAdepter extends RecyclerView.Adapter<MySubscriptionAdepter.OtherView> {

    int lastPosition = -1;
    /**
     * Read by onBindViewHolder to set the delete icon's visibility for every row. It is
     * package-private, so code in the same package can replace its starting value.
     */
    String orderStatus = "orderStatus";
    /**
     * Supplies the base URL that each product image name is appended to.
     */
    AppSession appSession;
    /**
     * Formats the parsed float amounts for the price and subtotal texts.
     */
    Utilities utilities;
    private List<MySubscriptionDTO> list;
    private Context context;
    private OnItemClickListener.OnItemClickCallback onItemClickCallbackHeart;
    private OnItemClickListener.OnItemClickCallback onItemClickCallback;

    public MySubscriptionAdepter(Context context, List<MySubscriptionDTO> list, OnItemClickListener.OnItemClickCallback onItemClickCallback) {
        this.list = list;
        this.context = context;
        this.orderStatus = orderStatus;
        this.onItemClickCallback = onItemClickCallback;
        appSession = new AppSession(context);
        utilities = Utilities.getInstance(context);
    }

    @Override
    public OtherView onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_my_subscription, parent, false);
        return new OtherView(view);
    }

    @Override
    public void onBindViewHolder(final OtherView holder, final int position) {
        // Nothing is bound for a null or empty list. getItemCount returns 0 then, so no rows are
        // requested.
        if (list != null && list.size() > 0) {
            // The divider is hidden only on the last row. With 3 items, position 2 hides it and
            // positions 0 and 1 show it. Both branches set visibility because a recycled holder
            // may carry the other state.
            if (list.size() == position + 1) {
                holder.view.setVisibility(View.GONE);
            } else {
                holder.view.setVisibility(View.VISIBLE);
            }
            // The delete icon shows unless orderStatus is null, "Pending" or "Cancelled". The
            // comparison is case-sensitive, so "pending" still shows it.
            if (orderStatus != null && (!orderStatus.equals("Pending") && !orderStatus.equals("Cancelled"))) {
                holder.iv_delete.setVisibility(View.VISIBLE);
            } else {
                holder.iv_delete.setVisibility(View.GONE);
            }
            // image
            try {
                // A non-empty image name is appended to the thumbnail base URL, fitted inside the
                // view, and replaced by the default product drawable on a load error. A null or
                // empty name loads that drawable directly.
                if (list.get(position).getProductImage() != null && !list.get(position).getProductImage().equals("")) {
                    Log.i("image url", " image url position " + position + " " + list.get(position).getProductImage());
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
                // A row whose main price is null or empty gets empty texts in this bind.
                holder.iv_delete.setOnClickListener(new OnItemClickListener(position, onItemClickCallback));
                if (list.get(position).getMainPrice() != null && !list.get(position).getMainPrice().equals("")) {
                    holder.tvProductName.setText(list.get(position).getProductName());
                    // Prices arrive as text and go through Float.parseFloat. A non-numeric value
                    // throws, the catch below prints it, and texts after the failing line keep
                    // what the recycled view showed.
                    holder.tvProductPrice.setText((context.getResources().getString(R.string.rs)) + utilities.getFormatedAmountString(Float.valueOf(Float.parseFloat(list.get(position).getMainPrice() + ""))));
                    holder.tv_product_quantity.setText(context.getResources().getString(R.string.quantity) + " " + list.get(position).getQuantity() + " " + list.get(position).getUnitName());
                    holder.tvOrderQuantity.setText(context.getResources().getString(R.string.no_of_product_) + " " + list.get(position).getNoOfProducts());
                    holder.tvDeliverQuantity.setText(context.getResources().getString(R.string.no_of_days) + " " + list.get(position).getRepeatAfter());
                    // The discounted price, when present, replaces the main price set just above.
                    // The subtotal is the shown price times the product count. For example,
                    // discounted "12.5" with 4 products gives 50.0 before formatting.
                    if (list.get(position).getDiscountedPrice() != null && !list.get(position).getDiscountedPrice().equals("")) {
                        holder.tvProductPrice.setText((context.getResources().getString(R.string.rs)) + utilities.getFormatedAmountString(Float.valueOf(Float.parseFloat(list.get(position).getDiscountedPrice() + ""))));
                        holder.tvSubTotal.setText(context.getResources().getString(R.string.subtotal) + " " + (context.getResources().getString(R.string.rs)) + utilities.getFormatedAmountString(Float.valueOf(Float.parseFloat(list.get(position).getDiscountedPrice() + "")) * Float.parseFloat(list.get(position).getNoOfProducts() + "")));
                    } else {
                        holder.tvProductPrice.setText((context.getResources().getString(R.string.rs)) + utilities.getFormatedAmountString(Float.valueOf(Float.parseFloat(list.get(position).getMainPrice() + ""))));
                        holder.tvSubTotal.setText(context.getResources().getString(R.string.subtotal) + " " + (context.getResources().getString(R.string.rs)) + utilities.getFormatedAmountString(Float.valueOf(Float.parseFloat(list.get(position).getMainPrice() + "")) * Float.parseFloat(list.get(position).getNoOfProducts() + "")));
                    }
                } else {
                    holder.tvProductName.setText("");
                    holder.tvProductPrice.setText("");
                    holder.tv_product_quantity.setText("");
                    holder.tvOrderQuantity.setText("");
                    holder.tvDeliverQuantity.setText("");
                    holder.tvSubTotal.setText("");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null or empty list.
        if (list != null && list.size() > 0) {
            return list.size();
        } else {
            return 0;
        }
    }

    /**
     * Caches one row's views. The field view is the divider child with id view, not the row root,
     * which stays in itemView.
     */
    public class OtherView extends RecyclerView.ViewHolder {
        private ImageView ivProduct, iv_delete;
        private TextView tvProductName, tvDeliverQuantity, tvProductPrice, tvOrderQuantity, tvSubTotal, tv_product_quantity;
        View view;

        public OtherView(View view) {
            super(view);
            this.view = view.findViewById(R.id.view);
            ivProduct = (ImageView) view.findViewById(R.id.iv_product);
            iv_delete = (ImageView) view.findViewById(R.id.iv_delete);
            tvProductName = (TextView) view.findViewById(R.id.tv_product_name);
            tvOrderQuantity = (TextView) view.findViewById(R.id.tv_order_quantity);
            tvDeliverQuantity = (TextView) view.findViewById(R.id.tv_deliver_quantity);
            // The subtotal text is the layout view with id tv_delevery_quantity.
            tvSubTotal = (TextView) view.findViewById(R.id.tv_delevery_quantity);
            tvProductPrice = (TextView) view.findViewById(R.id.tv_product_price);
            tv_product_quantity = (TextView) view.findViewById(R.id.tv_product_quantity);
        }
    }
}
