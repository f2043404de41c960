/*
 * Shows categories as RecyclerView rows with an image and name, marking the category whose status
 * is "1" and reporting taps by position to one callback. onCreateViewHolder inflates
 * item_category, OtherView caches the image, name and marker views, and onBindViewHolder fills
 * them from the category at that position, loading images from AppSession's category base URL.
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
import com.lanneno.dto.CategoryDTO;
import com.lanneno.util.AppSession;
import com.lanneno.util.OnItemClickListener;
import com.lanneno.util.OnItemClickListener.OnItemClickCallback;
import com.lanneno.util.Utilities;
import com.squareup.picasso.Picasso;

import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.OtherView> {

    private List<CategoryDTO> list;
    private Context context;
    private OnItemClickCallback onItemClickCallback;
    private OnItemClickCallback onItemClickCallbackHeart;

    AppSession appSession;
    Utilities utilities;

    /**
     * Only the row-tap callback is taken; the list is held as passed, not copied.
     */
    public CategoryAdapter(Context context, List<CategoryDTO> list, OnItemClickCallback onItemClickCallback) {
        this.list = list;
        this.context = context;
        this.onItemClickCallback = onItemClickCallback;
        appSession = new AppSession(context);
        utilities = Utilities.getInstance(context);
    }

    @Override
    public OtherView onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category, parent, false);
        return new OtherView(view);
    }

    @Override
    public void onBindViewHolder(final OtherView holder, final int position) {
        if (list != null && list.size() > 0) {

            try {
                // A non-empty image name is appended to the category base URL; otherwise, or when
                // the load fails, the category drawable is shown.
                if (list.get(position).getCategoryImage() != null && !list.get(position).getCategoryImage().equals("")) {
                    Log.i("image url", " image url position " + position + " " + list.get(position).getCategoryImage());
                    holder.ivCategory.setVisibility(View.VISIBLE);
                    Picasso.with(context)
                            .load(appSession.getUrls().getCategory() + list.get(position).getCategoryImage()).fit().centerInside()
                            .error(R.drawable.category)
                            .into(holder.ivCategory);
                } else {
                    Log.i("else url", "else");
                    Picasso.with(context)
                            .load(R.drawable.category).fit().centerInside()
                            .error(R.drawable.category).placeholder(R.drawable.category)
                            .into(holder.ivCategory);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // A row without a name gets its click listener removed and empty text, so a
                // recycled row cannot report taps for the category it showed before.
                if (list.get(position).getCategoryName() != null && !list.get(position).getCategoryName().equals("")) {
                    holder.itemView.setOnClickListener(new OnItemClickListener(position, onItemClickCallback));
                    holder.tvCategoryName.setText(list.get(position).getCategoryName());
                } else {
                    holder.itemView.setOnClickListener(null);
                    holder.tvCategoryName.setText("");
                }
                // Only status exactly "1" shows the marker view and a red name; any other value,
                // or null, hides the marker and uses grey.
                if (list.get(position).getCategoryStatus() != null && list.get(position).getCategoryStatus().equals("1")) {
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
        // With no data, no rows are shown.
        if (list != null && list.size() > 0) {
        return list.size();
        }else{
            return 0;
        }
    }

    public class OtherView extends RecyclerView.ViewHolder {
        private ImageView ivCategory;
        private TextView tvCategoryName;
        /**
         * Marker shown only for the category whose status is "1".
         */
        View view;

        public OtherView(View itemView) {
            super(itemView);
            ivCategory = (ImageView) itemView.findViewById(R.id.iv_category);
            tvCategoryName = (TextView) itemView.findViewById(R.id.tv_category);
            view = (View) itemView.findViewById(R.id.view);
        }
    }
}
