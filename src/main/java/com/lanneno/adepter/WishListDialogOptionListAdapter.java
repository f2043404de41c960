/*
 * Shows each WishListDTO.ProductType in a dialog list as one row of text built from its quantity
 * and unit name, and reports taps to the OnItemClickCallback given at construction. Each bind and
 * each count read the list that was passed in, so changes to that list must be announced to the
 * adapter before the next layout.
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
import com.lanneno.dto.WishListDTO;
import com.lanneno.util.AppConstants;
import com.lanneno.util.OnItemClickListener;

import java.util.List;

public class WishListDialogOptionListAdapter extends RecyclerView.Adapter<WishListDialogOptionListAdapter.ViewHolder> implements AppConstants {

    Context context;
    private List<WishListDTO.ProductType> dialogShoppingList;
    OnItemClickListener.OnItemClickCallback onShoppingListItemClick;

    public WishListDialogOptionListAdapter(Context context, List<WishListDTO.ProductType> dialogShoppingList, OnItemClickListener.OnItemClickCallback onShoppingListItemClick) {
        this.context = context;
        this.dialogShoppingList = dialogShoppingList;
        this.onShoppingListItemClick = onShoppingListItemClick;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_dialog_option_list, viewGroup, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        // A fresh listener is set on every bind so a recycled row reports the position it shows
        // now, not the one it showed before.
        viewHolder.itemView.setOnClickListener(new OnItemClickListener(position, onShoppingListItemClick));
        try {
            // Quantity and unit name are joined with no separator, e.g. 2 and "kg" give "2kg"; any
            // exception here is printed and leaves the row's earlier text in place.
            viewHolder.tvCity.setText(dialogShoppingList.get(position).getQuantity() + dialogShoppingList.get(position).getUnitName());
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return dialogShoppingList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A single view type, so every row uses the same layout.
        return 0;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvCity;
        ImageView iv_select;

        public ViewHolder(View v) {
            super(v);
            tvCity = (TextView) v.findViewById(R.id.tv_dialog_city);
            iv_select = (ImageView) v.findViewById(R.id.iv_select);

        }
    }

}
