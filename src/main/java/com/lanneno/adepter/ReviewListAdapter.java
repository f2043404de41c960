/*
 * Binds review entries to the rows of a RecyclerView. Each row shows the customer name, the review
 * text in quotes, the creation date in local time and a star rating. A row click is passed, with
 * its position, to the callback given to the constructor. When the list is null or empty the
 * adapter still reports one row, and binding that row does nothing, so it keeps the layout's
 * default content.
 */
package com.lanneno.adepter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanneno.R;
import com.lanneno.dto.ReviewListDTO;
import com.lanneno.util.AppSession;
import com.lanneno.util.OnItemClickListener;
import com.lanneno.util.Utilities;

import java.util.List;

public class ReviewListAdapter extends RecyclerView.Adapter<ReviewListAdapter.OtherView> {
    private List<ReviewListDTO> list;
    AppSession appSession;
    Utilities utilities;
    private Context context;
    private OnItemClickListener.OnItemClickCallback onItemClickCallback;
    private OnItemClickListener.OnItemClickCallback onItemClickCallbackHeart;

    public ReviewListAdapter(Context context, List<ReviewListDTO> list, OnItemClickListener.OnItemClickCallback onItemClickCallback) {
        this.list = list;
        this.context = context;
        this.onItemClickCallback = onItemClickCallback;
        appSession = new AppSession(context);
        utilities = Utilities.getInstance(context);
    }

    @Override
    public OtherView onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.list_item_review, parent, false);
        return new OtherView(view);
    }

    @Override
    public void onBindViewHolder(final OtherView holder, final int position) {
        if (list != null && list.size() > 0) {
            try {
                // Listener, name, text and date are set only when the customer name is non-empty.
                // Otherwise those views keep whatever the layout or an earlier bind left in them.
                if (list.get(position).getCustomerName() != null && !list.get(position).getCustomerName().equals("")) {
                    holder.itemView.setOnClickListener(new OnItemClickListener(position, onItemClickCallback));
                    holder.tvName.setText(list.get(position).getCustomerName());
                    holder.tvDescription.setText("\"" + list.get(position).getReview() + "\"");
                    // createdAt is converted from UTC to local time first and then formatted for
                    // display.
                    holder.tvDate.setText(Utilities.formateDateShow(Utilities.timeUtcToLocal(list.get(position).getCreatedAt())));
                }
                // The rating text is parsed as a float, so "3.5" gives three and a half stars;
                // null or empty gives 0. Non-numeric text throws into the catch below, which
                // leaves the bar unchanged.
                if (list.get(position).getRating() != null && !list.get(position).getRating().equals(""))
                    holder.ratingBar.setRating(Float.parseFloat(list.get(position).getRating()));
                else
                    holder.ratingBar.setRating(Float.parseFloat("0"));


            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null or empty list still counts as one row. The guard in onBindViewHolder skips
        // binding for it.
        if (list != null && list.size() > 0)
            return list.size();
        else
            return 1;
    }

    int lastPosition = -1;

    public class OtherView extends RecyclerView.ViewHolder {
        RatingBar ratingBar;
        private TextView tvDate, tvName,tvDescription;

        public OtherView(View view) {
            super(view);
            ratingBar=view.findViewById(R.id.rb_rating);
            tvDate = (TextView) view.findViewById(R.id.tv_date);
            tvDescription = (TextView) view.findViewById(R.id.tv_description);
            tvName = (TextView) view.findViewById(R.id.tv_name);
        }

    }
}
