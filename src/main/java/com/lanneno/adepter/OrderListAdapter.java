/*
 * Binds order summaries to rows of list_item_order in a RecyclerView. Each row shows the total, a
 * local date, the product count, a payment label, the order number and a status icon in iv_delete.
 * onCreateViewHolder inflates a row, and OtherView looks up its child views once. onBindViewHolder
 * first resets the holder with clearRow and then fills it from the item at that position. A row
 * click goes to the first callback and an icon click to the second; each callback is built with
 * the row position.
 */
package com.lanneno.adepter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanneno.R;
import com.lanneno.dto.OrderLIstDTO;
import com.lanneno.util.AppSession;
import com.lanneno.util.OnItemClickListener;
import com.lanneno.util.UtilMethod;
import com.lanneno.util.Utilities;

import java.util.List;

/**
 * The adapter keeps the caller's list reference rather than its own list, so the caller's later
 * edits to it show once a notify call rebinds the rows.
 */
public class OrderListAdapter extends RecyclerView.Adapter<OrderListAdapter.OtherView> {

    int lastPosition = -1;
    private List<OrderLIstDTO> list;
    private Context context;
    AppSession appSession;
    Utilities utilities;
    private OnItemClickListener.OnItemClickCallback onItemClickCallback, onItemClickCallbackHeart;

    /**
     * @param context                  getting context of activity or fragment from where it will be called
     * @param list                     adepter data list
     * @param onItemClickCallback      , view click listner from Adepter
     * @param onItemClickCallbackHeart , view click listner from Adepter
     */
    public OrderListAdapter(Context context, List<OrderLIstDTO> list, OnItemClickListener.OnItemClickCallback onItemClickCallback, OnItemClickListener.OnItemClickCallback onItemClickCallbackHeart) {
        this.list = list;
        this.context = context;
        appSession = new AppSession(context);
        // Utilities comes from getInstance, not a constructor; it formats the amounts in
        // onBindViewHolder.
        utilities = Utilities.getInstance(context);
        this.onItemClickCallback = onItemClickCallback;
        this.onItemClickCallbackHeart = onItemClickCallbackHeart;
    }

    @Override
    public OtherView onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.
                from(parent.getContext()).
                inflate(R.layout.list_item_order, parent, false);
        return new OtherView(itemView);
    }

    @Override
    public void onBindViewHolder(OtherView holder, final int position) {
        if (list != null && list.size() > 0) {
            try {
                // Start from an empty row so values from a recycled holder are not shown.
                clearRow(holder);
                // When the customer id is null, no listeners or text are set, so the row keeps
                // clearRow's empty text and gets only the status icon below.
                if (list.get(position).getCustomerId() != null) {
                    holder.iv_delete.setOnClickListener(new OnItemClickListener(position, onItemClickCallbackHeart));
                    holder.itemView.setOnClickListener(new OnItemClickListener(position, onItemClickCallback));
                    // The total is parsed as a float before formatting. A value such as "abc"
                    // throws, and the catch stops binding. Listeners stay set, later fields stay
                    // empty, and the icon stays at clearRow's pending drawable.
                    holder.tv_product_price.setText(context.getResources().getString(R.string.rs) + utilities.
                            getFormatedAmountString(Float.parseFloat(list.get(position).getTotal())));
                    // createdAt is converted from UTC to local time first, then formatted for
                    // display.
                    holder.tv_date.setText(Utilities.formateDateShowOrder(Utilities.timeUtcToLocal(list.get(position).getCreatedAt())));
                    holder.tv_product_name.setText(context.getResources().getString(R.string.no_of_product) + " " + list.get(position).getProduct_count());
                    String payment_type=list.get(position).getPayment_type();
                    if (!UtilMethod.isStringNullOrBlank(payment_type)) {
                        // The case-insensitive match shows the stored text, so "CASH" appears as
                        // "CASH". Any other non-blank type, for example "card", is shown as
                        // "Paid", and a blank or null type hides the label.
                        if (payment_type.equalsIgnoreCase("cash")){
                            holder.tv_payment_type.setText(payment_type);
                        }
                        else {
                            holder.tv_payment_type.setText("Paid");
                        }
                        holder.tv_payment_type.setVisibility(View.VISIBLE);
                    }
                    else {
                        holder.tv_payment_type.setVisibility(View.GONE);
                    }
                    holder.tv_orderNo.setText(context.getResources().getString(R.string.order_no) + " " + list.get(position).getOrderNo());
                }
                // Status matching is exact and case-sensitive. A lowercase "pending", an unknown
                // value or null all fall through to the final else and get the pending drawable.
                if (list.get(position).getOrderStatus() != null && list.get(position).getOrderStatus().equals("Pending")) {
                    holder.iv_delete.setImageDrawable(context.getResources().getDrawable(R.drawable.pending));
                } else if (list.get(position).getOrderStatus() != null && list.get(position).getOrderStatus().equals("Assigned")) {
                    holder.iv_delete.setImageDrawable(context.getResources().getDrawable(R.drawable.inprocess));
                } else if (list.get(position).getOrderStatus() != null && list.get(position).getOrderStatus().equals("Cancelled")) {
                    holder.iv_delete.setImageDrawable(context.getResources().getDrawable(R.drawable.cancel));
                } else if (list.get(position).getOrderStatus() != null && list.get(position).getOrderStatus().equals("Delivered")) {
                    holder.iv_delete.setImageDrawable(context.getResources().getDrawable(R.drawable.completed));
                } else if (list.get(position).getOrderStatus() != null && list.get(position).getOrderStatus().equals("Partial_delivered")) {
                    holder.iv_delete.setImageDrawable(context.getResources().getDrawable(R.drawable.inprocess_green));
                } else {
                    holder.iv_delete.setImageDrawable(context.getResources().getDrawable(R.drawable.pending));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Resets every field that onBindViewHolder may set, because a recycled holder would otherwise
     * keep the previous order's listeners, text, label and icon. The pending drawable is also the
     * icon the status chain uses by default.
     */
    private void clearRow(OtherView holder) {
        holder.iv_delete.setOnClickListener(null);
        holder.itemView.setOnClickListener(null);
        holder.tv_product_price.setText("");
        holder.tv_date.setText("");
        holder.tv_product_name.setText("");
        holder.tv_payment_type.setVisibility(View.GONE);
        holder.tv_orderNo.setText("");
        holder.iv_delete.setImageDrawable(context.getResources().getDrawable(R.drawable.pending));
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives a count of 0, so onBindViewHolder is never asked for a
        // position.
        if (list != null && list.size() > 0) {
            return list.size();
        }
        return 0;
    }

    /**
     * Caches the row's child views at creation, so each bind reuses these references instead of
     * searching the layout again.
     */
    public class OtherView extends RecyclerView.ViewHolder {
        private ImageView iv_delete;
        private TextView tv_product_name, tv_product_price, tv_date,tv_payment_type;
        private TextView tv_orderNo;
        View view;

        public OtherView(View itemView) {
            super(itemView);
            iv_delete = (ImageView) itemView.findViewById(R.id.iv_delete);
            view = itemView.findViewById(R.id.view);
            tv_product_name = (TextView) itemView.findViewById(R.id.tv_product_name);
            tv_product_price = (TextView) itemView.findViewById(R.id.tv_product_price);
            tv_payment_type = (TextView) itemView.findViewById(R.id.tv_payment_type);
            tv_date = (TextView) itemView.findViewById(R.id.tv_date);
            tv_orderNo = (TextView) itemView.findViewById(R.id.tv_orderNo);
        }
    }

}
