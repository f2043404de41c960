/*
 * Lists notifications as list_item_notification rows, one per NotificationDTO in the list given to
 * the constructor. onBindViewHolder puts each item's title, message and local-time creation date
 * into the row. It makes the whole row clickable with a listener built from the row's position and
 * the constructor's callback.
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
import com.lanneno.dto.NotificationDTO;
import com.lanneno.util.AppSession;
import com.lanneno.util.OnItemClickListener;
import com.lanneno.util.Utilities;

import java.util.List;

public class NotificationListAdapter extends RecyclerView.Adapter<NotificationListAdapter.OtherView> {
    int lastPosition = -1;
    private List<NotificationDTO> list;
    private Context context;
    private OnItemClickListener.OnItemClickCallback onItemClickCallbackHeart;
    private OnItemClickListener.OnItemClickCallback onItemClickCallback;
    AppSession appSession;
    Utilities utilities;

    public NotificationListAdapter(Context context, List<NotificationDTO> list, OnItemClickListener.OnItemClickCallback onItemClickCallback) {
        this.list = list;
        this.context = context;
        this.onItemClickCallback = onItemClickCallback;
        appSession = new AppSession(context);
        utilities = Utilities.getInstance(context);
    }

    @Override
    public NotificationListAdapter.OtherView onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_notification, parent, false);
        return new NotificationListAdapter.OtherView(view);
    }

    @Override
    public void onBindViewHolder(final NotificationListAdapter.OtherView holder, final int position) {
        // Rows are bound only when the list has items.
        if (list != null && list.size() > 0) {
            try {
                // A row with a null or empty title gets no click listener and empty texts in this
                // bind.
                if (list.get(position).getTitle() != null && !list.get(position).getTitle().equals("")) {
                    // A recycled row gets a fresh listener here, tied to its new position rather
                    // than the one it showed before.
                    holder.itemView.setOnClickListener(new OnItemClickListener(position, onItemClickCallback));
                    // The title goes into tvProductPriceOld and the message into tvProductPrice.
                    // These are the views with ids tv_product_price_old and tv_product_price_new.
                    holder.tvProductPriceOld.setText(list.get(position).getTitle());
                    holder.tvProductPrice.setText(list.get(position).getMessage());
                    // createdAt is converted from UTC to local time before formatting. A date that
                    // cannot be parsed is caught below and leaves the date empty.
                    holder.tvdate.setText("");
                    holder.tvdate.setText(Utilities.formateDateShowOrder(Utilities.timeUtcToLocal(list.get(position).getCreatedAt())));
                } else {
                    // Clearing the listener stops a recycled row from keeping the click target of
                    // the notification it showed before.
                    holder.itemView.setOnClickListener(null);
                    holder.tvProductPriceOld.setText("");
                    holder.tvProductPrice.setText("");
                    holder.tvdate.setText("");
                }
            } catch (Exception e) {
                // If the date step throws, the listener, title and message set above stay in place
                // and the date keeps the empty text it was given just before.
                e.printStackTrace();
            }
        }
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
     * Looks up the row's views once per holder so binding does not repeat findViewById calls.
     */
    public class OtherView extends RecyclerView.ViewHolder {
        private ImageView ivProduct, ivHeart;
        private TextView tvdate, tvProductPrice, tvProductPriceOld;

        public OtherView(View view) {
            super(view);
            ivProduct = (ImageView) view.findViewById(R.id.iv_product);
            tvdate = (TextView) view.findViewById(R.id.tv_date);
            tvProductPrice = (TextView) view.findViewById(R.id.tv_product_price_new);
            tvProductPriceOld = (TextView) view.findViewById(R.id.tv_product_price_old);

        }
    }
}
