/*
 * Binds the products of one order to rows of list_item_order_details. Each row shows the image,
 * name, price, quantity with unit, and the ordered, delivered and out-for-delivery counts, with a
 * divider that is hidden under the last row. The order status given to the constructor applies to
 * every row and decides whether the iv_delete icon is shown. A click on that icon goes to the
 * single callback, built with the row position. Image and text binding sit in separate try blocks,
 * so a failed image load does not stop the text from being set.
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
import com.lanneno.dto.OrderDetailsDTO;
import com.lanneno.util.AppSession;
import com.lanneno.util.OnItemClickListener;
import com.lanneno.util.Utilities;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ProductOrderListAdapter extends RecyclerView.Adapter<ProductOrderListAdapter.OtherView> {

    int lastPosition = -1;
    /**
     * Holds the whole order's status. The constructor always replaces this initial text with its
     * argument, which may be null.
     */
    String orderStatus="orderStatus";
    private List<OrderDetailsDTO.OrderProduct> list;
    private Context context;
    private OnItemClickListener.OnItemClickCallback onItemClickCallback, onItemClickCallbackHeart;
    AppSession appSession;
    Utilities utilities;

    /**
     * @param context             getting context of activity or fragment from where it will be called
     * @param list                adepter data list
     * @param onItemClickCallback , view click listner from Adepter
     */
    public ProductOrderListAdapter(Context context, List<OrderDetailsDTO.OrderProduct> list, OnItemClickListener.OnItemClickCallback onItemClickCallback,String orderStatus) {
        this.list = list;
        this.context = context;
        this.orderStatus=orderStatus;
        this.onItemClickCallback = onItemClickCallback;
        appSession = new AppSession(context);
        utilities = Utilities.getInstance(context);
    }

    @Override
    public OtherView onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.
                from(parent.getContext()).
                inflate(R.layout.list_item_order_details, parent, false);
        return new OtherView(itemView);
    }

    @Override
    public void onBindViewHolder(OtherView holder, final int position) {
        if (list != null && list.size() > 0) {
            // Hides the divider only under the last row. With three items, position 2 hides it and
            // positions 0 and 1 show it.
            if (list.size() == position + 1) {
                holder.view.setVisibility(View.GONE);
            } else {
                holder.view.setVisibility(View.VISIBLE);
            }
            // Case-sensitive check: a status such as "Delivered" shows the icon, while null,
            // "Pending" or "Cancelled" hide it. It is set on every bind, so recycled rows stay
            // correct.
            if (orderStatus!=null && !orderStatus.equals("Pending") && !orderStatus.equals("Cancelled")){
                holder.iv_delete.setVisibility(View.VISIBLE);
            }
            else{
                holder.iv_delete.setVisibility(View.GONE);
            }
            try {
                if (list.get(position).getProductImage() != null && !list.get(position).getProductImage().equals("")) {
                    Log.i("image url", " image url position "+position+" "+list.get(position).getProductImage());
                    Log.i("if url", "if");
                    holder.ivProduct.setVisibility(View.VISIBLE);

                    // The URL is the session's thumbnail base plus the image name. A failed load
                    // shows the default product drawable.
                    Picasso.with(context)
                            .load(appSession.getUrls().getProductThumbnail() +
                                    list.get(position).getProductImage())
                            .fit()
                            .centerInside()
                            .error(R.drawable.default_produt)
                            .into(holder.ivProduct);
                } else {
                    Log.i("else url", "else");

                    // A missing image still loads through Picasso, so any earlier request aimed at
                    // this recycled ImageView is replaced by the default drawable.
                    Picasso.with(context)
                            .load(R.drawable.default_produt)
                            .fit()
                            .centerInside()
                            .error(R.drawable.default_produt)
                            .placeholder(R.drawable.default_produt)
                            .into(holder.ivProduct);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // The listener and all text are set only when a price is present. A null or empty
                // price leaves the row's text unchanged from binding.
                if (list.get(position).getPrice() != null && !list.get(position).getPrice().equals("")) {
                    holder.iv_delete.setOnClickListener(new OnItemClickListener(position, onItemClickCallback));
                    holder.tvProductName.setText(list.get(position).getProductName());
                    // The price is parsed as a float. A non-numeric value throws and is caught, so
                    // the quantity and count fields after it are not set.
                    holder.tvProductPrice.setText(context.getResources().getString(R.string.rs) +
                            utilities.getFormatedAmountString(Float.parseFloat(list.get(position).getPrice())));
                    holder.tv_product_quantity.setText(context.getResources().getString(R.string.quantity) + " "
                            + list.get(position).getNoOfProduct()+" "+list.get(position).getUnit());
                    holder.tvOrderQuantity.setText(context.getResources().getString(R.string.order_qty) + " "+list.get(position).getNoOfProduct());

                    // A null or empty delivered count is shown as the label followed by " 0"
                    // rather than left blank. The out-for-delivery count below follows the same
                    // rule.
                    if (list.get(position).getNo_of_product_delivered()!=null && !list.get(position).getNo_of_product_delivered().equals(""))
                        holder.tvDeliverQuantity.setText(context.getResources().getString(R.string.delivered_qty)+ " " +list.get(position).getNo_of_product_delivered());
                    else holder.tvDeliverQuantity.setText(context.getResources().getString(R.string.delivered_qty)+" 0");

                    if (list.get(position).getNo_of_product_out_for_delivery()!=null && !list.get(position).getNo_of_product_out_for_delivery().equals(""))
                        holder.tvDeleveryquantity.setText(context.getResources().getString(R.string.delivery_qty)+ " " +list.get(position).getNo_of_product_out_for_delivery());
                    else holder.tvDeleveryquantity.setText(context.getResources().getString(R.string.delivery_qty)+ " 0" );
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives a count of 0, so onBindViewHolder is never called with a
        // position.
        if (list != null && list.size() > 0) {
            return list.size();
        }
        return 0;
    }

    /**
     * Looks up the row's child views once when it is created, including the divider that
     * onBindViewHolder hides on the last row.
     */
    public class OtherView extends RecyclerView.ViewHolder {
        private ImageView ivProduct, iv_delete;
        private TextView tvProductName, tvProductPrice, tv_product_quantity,tvOrderQuantity,tvDeliverQuantity,tvDeleveryquantity;
        View view;

        public OtherView(View itemView) {
            super(itemView);
            view = itemView.findViewById(R.id.view);
            ivProduct = (ImageView) itemView.findViewById(R.id.iv_product);
            iv_delete = (ImageView) itemView.findViewById(R.id.iv_delete);
            tvProductName = (TextView) itemView.findViewById(R.id.tv_product_name);
            tvOrderQuantity = (TextView) itemView.findViewById(R.id.tv_order_quantity);
            tvDeliverQuantity = (TextView) itemView.findViewById(R.id.tv_deliver_quantity);
            tvDeleveryquantity = (TextView) itemView.findViewById(R.id.tv_delevery_quantity);
            tvProductPrice = (TextView) itemView.findViewById(R.id.tv_product_price);
            tv_product_quantity = (TextView) itemView.findViewById(R.id.tv_product_quantity);
        }
    }

}
