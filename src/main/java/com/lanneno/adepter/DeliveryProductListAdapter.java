/*
 * Binds delivered-product entries into RecyclerView rows showing price, quantity, two dates and
 * two status icons. Each date arrives in UTC, is converted by Utilities.timeUtcToLocal, formatted
 * with formateDateShowOrder and prefixed with a localized label. The price is parsed as a float
 * and formatted through the Utilities instance after the rs string resource. A divider view under
 * each row is hidden on the last row only.
 */
package com.lanneno.adepter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanneno.R;
import com.lanneno.dto.DeliveryProductDetailsDTO;
import com.lanneno.util.AppSession;
import com.lanneno.util.OnItemClickListener;
import com.lanneno.util.Utilities;

import java.util.List;

public class DeliveryProductListAdapter extends RecyclerView.Adapter<DeliveryProductListAdapter.OtherView> {

    int lastPosition = -1;
    private OnItemClickListener.OnItemClickCallback onItemClickCallback, onItemClickCallbackHeart;
    private Context context;
    /**
     * Held by reference as passed in; getItemCount and binding both read its current size.
     */
    private List<DeliveryProductDetailsDTO.DeliveredProduct> list = null;

    AppSession appSession;

    Utilities utilities;
    public DeliveryProductListAdapter(Context context, List<DeliveryProductDetailsDTO.DeliveredProduct> list, OnItemClickListener.OnItemClickCallback onItemClickCallback) {
        this.list = list;
        this.context = context;
        this.onItemClickCallback = onItemClickCallback;
        appSession = new AppSession(context);
        utilities = Utilities.getInstance(context);
    }

    @NonNull
    @Override
    public OtherView onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_delivery_product_details, parent, false);
        return new OtherView(view);
    }

    @Override
    public void onBindViewHolder(@NonNull OtherView holder, int i) {
        if (list != null && list.size() > 0) {

            // i + 1 equals the size only for the final row: with 3 items, i = 2 hides the divider
            // while i = 0 and i = 1 show it.
            if (list.size() == i + 1) {
                holder.view.setVisibility(View.GONE);
            } else {
                holder.view.setVisibility(View.VISIBLE);
            }
            try {
                // A null or empty price leaves every field of the row hidden or blank, including
                // dates and status icons.
                if (list.get(i).getPrice() != null && !list.get(i).getPrice().equals("")) {
                    // The delivered date and the out-for-delivery date are checked independently,
                    // so a row can show either, both or neither.
                    if (list.get(i).getDeliveredDate() != null && !list.get(i).getDeliveredDate().equals("")) {
                        holder.tv_deliverd_date.setText(context.getResources().getString(R.string.delivered_on) + " " + Utilities.formateDateShowOrder(Utilities.timeUtcToLocal(list.get(i).getDeliveredDate())));
                        holder.tv_deliverd_date.setVisibility(View.VISIBLE);
                    } else {
                        holder.tv_deliverd_date.setVisibility(View.GONE);
                    }
                    if (list.get(i).getAssignDate() != null && !list.get(i).getAssignDate().equals("")) {
                        holder.tv_delivery_date.setText(context.getResources().getString(R.string.out_for_delivery_on) + " " + Utilities.formateDateShowOrder(Utilities.timeUtcToLocal(list.get(i).getAssignDate())));
                        holder.tv_delivery_date.setVisibility(View.VISIBLE);
                    } else {
                        holder.tv_delivery_date.setVisibility(View.GONE);
                    }

                    // parseFloat throws NumberFormatException for a non-numeric price, which is
                    // caught below; for example "120.5" becomes 120.5f before being formatted.
                    holder.tvProductPrice.setText(context.getResources().getString(R.string.rs) + utilities.getFormatedAmountString(Float.valueOf(Float.parseFloat(list.get(i).getPrice()))));
                    // The quantity is concatenated as it is, so a null value shows as "null" after
                    // the label.
                    holder.tv_product_qty.setText(context.getResources().getString(R.string.product_qty)+" "+list.get(i).getAssignProductQuantity());
                    // Only the string "1" shows the completed icon; null or any other value shows
                    // pending. The payment icon below follows the same rule.
                    if (list.get(i).getAssignProductStatus() != null && list.get(i).getAssignProductStatus().equals("1")) {
                        holder.ivProductStatus.setImageDrawable(context.getResources().getDrawable(R.drawable.completed));
                    } else
                        holder.ivProductStatus.setImageDrawable(context.getResources().getDrawable(R.drawable.pending));

                    if (list.get(i).getAssignProductPaymentStatus() != null&& list.get(i).getAssignProductPaymentStatus().equals("1")) {
                        holder.ivPaymentStatus.setImageDrawable(context.getResources().getDrawable(R.drawable.completed));
                    } else
                        holder.ivPaymentStatus.setImageDrawable(context.getResources().getDrawable(R.drawable.pending));



                } else {
                    // Every field is cleared or hidden here because a recycled holder would
                    // otherwise keep values from the row it showed before.
                    holder.tv_deliverd_date.setVisibility(View.GONE);
                    holder.tv_delivery_date.setVisibility(View.GONE);
                    holder.tvProductPrice.setText("");
                    holder.tv_product_qty.setText("");
                    holder.ivProductStatus.setImageDrawable(null);
                    holder.ivPaymentStatus.setImageDrawable(null);
                }
            } catch (Exception e) {
                // A failure part way through, such as an unparsable price or date, leaves the
                // fields set before it updated and the rest showing whatever the holder held
                // before.
                e.printStackTrace();
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null or empty list reports no rows, so onBindViewHolder is not called in that case.
        if (list != null && list.size() > 0) {
            return list.size();
        } else {
            return 0;
        }
    }

    public class OtherView extends RecyclerView.ViewHolder {

        private ImageView ivProductStatus,ivPaymentStatus;
        private TextView tv_payment_status,tv_product_status;
        private TextView tv_delivery_date,tv_deliverd_date;
        private TextView tvProductPrice,tv_product_qty;
        View view;

        public OtherView(View itemView) {
            super(itemView);
            // The divider toggled in onBindViewHolder depending on whether the row is last.
            view = (View) itemView.findViewById(R.id.view);

            ivPaymentStatus = (ImageView) itemView.findViewById(R.id.iv_payment_status);
            ivProductStatus = (ImageView) itemView.findViewById(R.id.iv_product_status);

            tv_delivery_date = (TextView) itemView.findViewById(R.id.tv_delivery_date);
            tv_deliverd_date = (TextView) itemView.findViewById(R.id.tv_deliverd_date);
            tv_payment_status = (TextView) itemView.findViewById(R.id.tv_payment_status);
            tv_product_status = (TextView) itemView.findViewById(R.id.tv_product_status);

            tvProductPrice = (TextView) itemView.findViewById(R.id.tv_product_price);
            tv_product_qty = (TextView) itemView.findViewById(R.id.tv_product_qty);

        }
    }
}
