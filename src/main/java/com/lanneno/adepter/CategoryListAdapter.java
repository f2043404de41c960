/*
 * Binds a list of CategoryDTO entries into RecyclerView rows, each showing an image loaded with
 * Picasso and a name label. The image URL is the category base URL from AppSession joined with the
 * item's image path, and rows without an image path load the local category drawable instead. A
 * row is clickable only when its name is non-blank, and a click reports the row position to the
 * callback given to the constructor. A status of "1" shows a marker view and colors the name red,
 * and any other status hides the marker and colors it grey.
 */
package com.lanneno.adepter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanneno.R;
import com.lanneno.dto.CategoryDTO;
import com.lanneno.util.AppSession;
import com.lanneno.util.OnItemClickListener;
import com.lanneno.util.Utilities;
import com.squareup.picasso.Picasso;

import java.util.List;

public class CategoryListAdapter extends RecyclerView.Adapter<CategoryListAdapter.OtherView> {

    private OnItemClickListener.OnItemClickCallback onItemClickCallback, onItemClickCallbackHeart;
    private Context context;
    /**
     * Held by reference as passed in, so later changes to the caller's list reach the screen only
     * after the adapter is notified.
     */
    private List<CategoryDTO> list = null;

    AppSession appSession;
    Utilities utilities;
    public CategoryListAdapter(Context context, List<CategoryDTO> list, OnItemClickListener.OnItemClickCallback onItemClickCallback) {
        this.list = list;
        this.context = context;
        this.onItemClickCallback = onItemClickCallback;
        appSession = new AppSession(context);
        utilities = Utilities.getInstance(context);
    }

    @NonNull
    @Override
    public OtherView onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_category, parent, false);
        return new OtherView(view);
    }

    @Override
    public void onBindViewHolder(@NonNull OtherView holder, int i) {
        // Mirrors getItemCount, which reports no rows for a null or empty list, so binding is
        // skipped in the same cases.
        if (list != null && list.size() > 0) {
            // Image loading and text binding sit in separate try blocks, so a failure while
            // loading the image still lets the name, click listener and status be bound.
            try {
                if (list.get(i).getCategoryImage() != null && !list.get(i).getCategoryImage().equals("")) {
                    holder.ivProduct.setVisibility(View.VISIBLE);
                    // The image path is appended straight onto the base URL with no separator
                    // added; fit().centerInside() scales the image to the view bounds, and a
                    // failed load falls back to the category drawable.
                    Picasso.with(context).load(appSession.getUrls().getCategory() + list.get(i).getCategoryImage()).fit().centerInside().error(R.drawable.category).into(holder.ivProduct);
                } else {
                    Log.i("else url", "else");
                    // Loading the fallback through Picasso rather than setting it directly
                    // replaces any earlier request for this recycled ImageView, so an old row's
                    // image cannot arrive late.
                    Picasso.with(context).load(R.drawable.category).fit().centerInside().error(R.drawable.category).placeholder(R.drawable.category).into(holder.ivProduct);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                if (list.get(i).getCategoryName() != null && !list.get(i).getCategoryName().equals("")) {
                    // The listener is set or cleared on every bind because holders are recycled; a
                    // nameless row gets null so it cannot fire with a previous row's position.
                    holder.itemView.setOnClickListener(new OnItemClickListener(i, onItemClickCallback));
                    holder.tvCategoryName.setText(list.get(i).getCategoryName());
                } else {
                    holder.itemView.setOnClickListener(null);
                    holder.tvCategoryName.setText("");
                }
                // Only the exact string "1" counts as active; null or any other value takes the
                // grey, marker-hidden branch.
                if (list.get(i).getCategoryStatus() != null && list.get(i).getCategoryStatus().equals("1")) {
                    holder.view.setVisibility(View.VISIBLE);
                    holder.tvCategoryName.setTextColor(context.getResources().getColor(R.color.red_color));
                } else {
                    holder.view.setVisibility(View.GONE);
                    holder.tvCategoryName.setTextColor(context.getResources().getColor(R.color.grey_color));
                }
            } catch (Exception e) {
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

    public class OtherView extends RecyclerView.ViewHolder {

        private TextView tvCategoryName;
        private ImageView ivProduct;
        View view;

        public OtherView(View itemView) {
            super(itemView);

            ivProduct = (ImageView) itemView.findViewById(R.id.iv_product);
            tvCategoryName = (TextView) itemView.findViewById(R.id.tv_product_name);
            view = itemView.findViewById(R.id.view);
        }
    }
}
