/*
 * Lists product types from ProductDetailsDTO in a dialog, each row showing a quantity followed by
 * a unit name. A click reports the row's position to the supplied callback, and the caller
 * resolves it against the same list it passed to the constructor. There is a single view type,
 * using the same row layout as the other dialog option adapters. The list is kept by reference and
 * must be non-null, since getItemCount calls size on it without a guard.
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
import com.lanneno.dto.ProductDetailsDTO;
import com.lanneno.util.AppConstants;
import com.lanneno.util.OnItemClickListener;

import java.util.List;

public class DialogOptionListDtailsAdapter extends RecyclerView.Adapter<DialogOptionListDtailsAdapter.ViewHolder> implements AppConstants {

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvCity;
        ImageView iv_select;

        public ViewHolder(View itemView) {
            super(itemView);
            tvCity = (TextView) itemView.findViewById(R.id.tv_dialog_city);
            iv_select = (ImageView) itemView.findViewById(R.id.iv_select);
        }
    }

    Context context;
    OnItemClickListener.OnItemClickCallback onShoppingListItemClick;
    private List<ProductDetailsDTO.ProductType> dialogShoppingList;

    public DialogOptionListDtailsAdapter(Context context, List<ProductDetailsDTO.ProductType> dialogShoppingList, OnItemClickListener.OnItemClickCallback onShoppingListItemClick) {
        this.context = context;
        this.dialogShoppingList = dialogShoppingList;
        this.onShoppingListItemClick = onShoppingListItemClick;
    }

    @Override
    public DialogOptionListDtailsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_dialog_option_list, parent, false);
        ViewHolder viewHolder = new ViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Attached before the try block, so the row stays clickable even when building its text
        // fails.
        holder.itemView.setOnClickListener(new OnItemClickListener(position, onShoppingListItemClick));
        try {
            // The text is the quantity, one space, then the unit name: quantity "2" with unit "kg"
            // shows "2 kg", and a null part shows as "null".
            holder.tvCity.setText(dialogShoppingList.get(position).getQuantity() + " " + dialogShoppingList.get(position).getUnitName());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // Throws if the list is null; an empty list shows no rows.
        return dialogShoppingList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A constant type means all holders come from one recycling pool, matching the single
        // layout.
        return 0;
    }
}
