/*
 * Lists store addresses in a RecyclerView, each row showing the store name and a comma-joined
 * address line. A tick icon shows whether the entry is selected, read from its status. Two
 * constructor callbacks receive the row position: one for taps on the whole row and one for taps
 * on the tick icon. The adapter only reads selection from the list entries, so changing it means
 * changing those entries and rebinding.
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
import com.lanneno.dto.AddressListDTO;
import com.lanneno.util.AppSession;
import com.lanneno.util.OnItemClickListener;
import com.lanneno.util.Utilities;

import java.util.List;

public class StoreAddressListAdapter extends RecyclerView.Adapter<StoreAddressListAdapter.OtherView> {
    private List<AddressListDTO> list;
    AppSession appSession;
    Utilities utilities;
    private Context context;
    private OnItemClickListener.OnItemClickCallback onItemClickCallback;
    /**
     * Fired by taps on the tick icon (iv_delete) with the row position.
     */
    private OnItemClickListener.OnItemClickCallback onItemClickCallbackHeart;

    public StoreAddressListAdapter(Context context, List<AddressListDTO> list, OnItemClickListener.OnItemClickCallback onItemClickCallback, OnItemClickListener.OnItemClickCallback onItemClickCallbackHeart) {
        this.list = list;
        this.context = context;
        appSession = new AppSession(context);
        utilities = Utilities.getInstance(context);
        this.onItemClickCallback = onItemClickCallback;
        this.onItemClickCallbackHeart = onItemClickCallbackHeart;
    }

    @Override
    public OtherView onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.list_item_address, parent, false);
        return new OtherView(view);
    }

    @Override
    public void onBindViewHolder(final OtherView holder, final int position) {
        // Rows are bound only when the list has items.
        if (list != null && list.size() > 0) {
            try {
                // Listeners and text are bound only when the store name is non-null. The address
                // parts are joined with ", " exactly as stored, so a null part appears as the text
                // "null".
                if (list.get(position).getStoreName() != null) {
                    holder.iv_delete.setOnClickListener(new OnItemClickListener(position, onItemClickCallbackHeart));
                    holder.itemView.setOnClickListener(new OnItemClickListener(position, onItemClickCallback));
                    holder.tv_msg.setText(list.get(position).getAddress1() +", "+ list.get(position).getAddress2() +", " + list.get(position).getCity_name() +", " + list.get(position).getState_name()
                            +", " + list.get(position).getCountry_name() + ", " + list.get(position).getPincode());
                    holder.tv_tital.setText(list.get(position).getStoreName());
                }

                // Chosen on every bind, whatever the name check decided: status exactly "1" shows
                // select_right, and anything else, null included, shows unselect_right.
                if (list.get(position).getStatus() != null && list.get(position).getStatus().equals("1"))
                    holder.iv_delete.setImageDrawable(context.getResources().getDrawable(R.drawable.select_right));
                else
                    holder.iv_delete.setImageDrawable(context.getResources().getDrawable(R.drawable.unselect_right));

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    public int getItemCount() {
        // With no data, no rows are shown.
        if (list != null && list.size() > 0)
            return list.size();
        else
            return 0;
    }

    int lastPosition = -1;

    public class OtherView extends RecyclerView.ViewHolder {
        private ImageView iv_delete;
        private TextView tv_tital, tv_msg;
        View view;
        public OtherView(View view) {
            super(view);
            // This field holds the child with id view, not the row root passed to the constructor.
            this.view = view.findViewById(R.id.view);
            iv_delete=view.findViewById(R.id.iv_delete);
            tv_tital = (TextView) view.findViewById(R.id.tv_tital);
            tv_msg = (TextView) view.findViewById(R.id.tv_msg);
        }

    }
}
