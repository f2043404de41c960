/*
 * Shows subcategories as RecyclerView rows, each with a thumbnail, a name and a highlight for the
 * selected entry. Images load through Picasso from the subcategory thumbnail base in AppSession
 * followed by the entry's image name, and fall back to the bundled category drawable. Taps on a
 * named row reach the constructor callback with its position. Status "1" marks the highlighted
 * entry: its marker view shows and its name turns red, while other rows are grey with the marker
 * hidden.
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
import com.lanneno.dto.SubCategoryDTO;
import com.lanneno.util.AppSession;
import com.lanneno.util.OnItemClickListener;
import com.lanneno.util.Utilities;
import com.squareup.picasso.Picasso;

import java.util.List;

public class SubcategoryListAdapter extends RecyclerView.Adapter<SubcategoryListAdapter.OtherView> {
    private List<SubCategoryDTO> list;
    AppSession appSession;
    Utilities utilities;
    private Context context;
    private OnItemClickListener.OnItemClickCallback onItemClickCallback;
    private OnItemClickListener.OnItemClickCallback onItemClickCallbackHeart;

    public SubcategoryListAdapter(Context context, List<SubCategoryDTO> list, OnItemClickListener.OnItemClickCallback onItemClickCallback) {
        this.list = list;
        this.context = context;
        this.onItemClickCallback = onItemClickCallback;
        appSession = new AppSession(context);
        utilities = Utilities.getInstance(context);
    }

    @Override
    public OtherView onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.list_item_category, parent, false);
        return new OtherView(view);
    }

    @Override
    public void onBindViewHolder(final OtherView holder, final int position) {
        if (list != null && list.size() > 0) {
            try {
                // The URL is the base string from appSession.getUrls() with the image name
                // appended directly, so any separator must already end the base. A failed load
                // shows the category drawable.
                if (list.get(position).getSubCategoryImage() != null && !list.get(position).getSubCategoryImage().equals("")) {
                    Log.i("image url", " image url position " + position + " " + list.get(position).getSubCategoryImage());
                    holder.ivProduct.setVisibility(View.VISIBLE);
                    Picasso.with(context).load(appSession.getUrls().getSubcategoryThumbnail() + list.get(position).getSubCategoryImage()).fit().centerInside().error(R.drawable.category)
                            .into(holder.ivProduct);
                } else {
                    // Without an image name, the bundled drawable is loaded directly and also
                    // serves as placeholder and error image.
                    Log.i("else url", "else");
                    Picasso.with(context).load(R.drawable.category).fit().centerInside().error(R.drawable.category).placeholder(R.drawable.category)
                            .into(holder.ivProduct);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            // A separate try, so a failure while loading the image does not stop the name and
            // status binding.
            try {
                if (list.get(position).getSubCategoryName() != null && !list.get(position).getSubCategoryName().equals("")) {
                    holder.itemView.setOnClickListener(new OnItemClickListener(position, onItemClickCallback));
                    holder.tvCategoryName.setText(list.get(position).getSubCategoryName());
                } else {
                    // Clearing the listener and the text stops a recycled row from showing or
                    // reacting for the subcategory it held before.
                    holder.itemView.setOnClickListener(null);
                    holder.tvCategoryName.setText("");
                }

                // Only status exactly "1" highlights the row; null or any other value gives the
                // grey, unmarked style.
                if (list.get(position).getSubCategoryStatus() != null && list.get(position).getSubCategoryStatus().equals("1")) {
                    holder.view.setVisibility(View.VISIBLE);
                    holder.tvCategoryName.setTextColor(context.getResources().getColor(R.color.red_color));
                } else {
                    holder.view.setVisibility(View.GONE);
                    holder.tvCategoryName.setTextColor(context.getResources().getColor(R.color.grey_color));
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    public int getItemCount() {
        // Unlike the bind guard, this dereferences list directly, so the adapter needs a non-null
        // list; an empty list gives zero rows.
        return list.size();
    }

    public class OtherView extends RecyclerView.ViewHolder {
        private ImageView ivProduct;
        private TextView tvCategoryName;
        View view;


        public OtherView(View view) {
            super(view);
            ivProduct = (ImageView) view.findViewById(R.id.iv_product);
            tvCategoryName = (TextView) view.findViewById(R.id.tv_product_name);
            // The marker child, shown only for the highlighted entry.
            this.view = view.findViewById(R.id.view);
        }

    }
}
