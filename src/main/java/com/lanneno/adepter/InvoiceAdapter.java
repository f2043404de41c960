/*
 * Lists cart items as invoice rows showing product name, cart quantity, quantity with unit name,
 * and a line total. The line total is the unit price multiplied by the cart quantity, formatted by
 * Utilities after a currency string resource. The discounted price is used when it is present and
 * non-empty, and the main price otherwise. All rows use one layout and one view type.
 */
package com.lanneno.adepter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanneno.R;
import com.lanneno.dto.CartListDTO;
import com.lanneno.util.AppConstants;
import com.lanneno.util.AppSession;
import com.lanneno.util.Utilities;

import java.util.ArrayList;

/**
 * <h1>InvoiceAdapter</h1>
 * The InvoiceAdapter class binds the cart items to the invoice list
 * and shows them along with the name, price, unit etc.
 */
public class InvoiceAdapter extends RecyclerView.Adapter<InvoiceAdapter.ViewHolder> implements AppConstants
{

	private ArrayList<CartListDTO> storeOrderDetailList;
	private Context context;

	Utilities utilities;
	AppSession appSession;

	public InvoiceAdapter(Context context, ArrayList<CartListDTO> storeOrderDetailList)
	{
		// The list is held by reference. A caller that changes it must notify the adapter before
		// the row count changes.
		this.storeOrderDetailList = storeOrderDetailList;
		this.context = context;
		this.utilities = Utilities.getInstance(context);
		appSession = new AppSession(context);
		Log.i(this.getClass().getName(), "MyAdapter ");
	}

	// Create new views (invoked by the layout manager)
	@Override
	public InvoiceAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		// create a new view
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_invoice, parent, false);

		InvoiceAdapter.ViewHolder vh = new InvoiceAdapter.ViewHolder(view);


		return vh;
	}

	// Replace the contents of a view (invoked by the layout manager)
	@Override
	public void onBindViewHolder(ViewHolder holder, final int position)
	{
		// Logs the quantity and unit name of every row as it is bound.
		Log.v("storeOrderDetailList", " getCartQuantity " + storeOrderDetailList.get(position).getCartQuantity());
		Log.v("storeOrderDetailList", " getUnitName " + storeOrderDetailList.get(position).getUnitName());
		holder.tvInvoiceNAme.setText(storeOrderDetailList.get(position).getProductName());
		// The cart quantity is a String, so setText shows it as text rather than treating it as a
		// resource id.
		holder.tvInvoiceQuantity.setText( storeOrderDetailList.get(position).getCartQuantity());
		holder.tvUnit.setText(storeOrderDetailList.get(position).getQuantity() +" "+ storeOrderDetailList.get(position).getUnitName());
		if (storeOrderDetailList.get(position).getDiscountedPrice() != null && !storeOrderDetailList.get(position).getDiscountedPrice().equals(""))
		{
			// Example: discounted price "45.50" and cart quantity "2" give 91.0, which is
			// formatted and placed after the currency string.
			holder.tvInvoicePrice.setText(context.getResources().getString(R.string.rs) + utilities.getFormatedAmountString(Float.parseFloat((storeOrderDetailList.get(position).getDiscountedPrice() + "")) * (Float.parseFloat((storeOrderDetailList.get(position).getCartQuantity() + "")))));

		}
		else
		{
			// Used when the discounted price is null or empty.
			holder.tvInvoicePrice.setText(context.getResources().getString(R.string.rs) + utilities.getFormatedAmountString(Float.parseFloat((storeOrderDetailList.get(position).getMainPrice() + "")) * (Float.parseFloat((storeOrderDetailList.get(position).getCartQuantity() + "")))));

		}
	}

	// Return the size of your dataset (invoked by the layout manager)
	@Override
	public int getItemCount()
	{
		return storeOrderDetailList.size();
	}

	/**
	 * ViewHolder class for Recycler View
	 */
	public static class ViewHolder extends RecyclerView.ViewHolder
	{
		public TextView tvInvoiceNAme;
		public TextView tvInvoiceQuantity,tvUnit,tvInvoicePrice;
		LinearLayout ll_option;
		ImageView ivOrderItem;

		/**
		 * Only the four text views read in onBindViewHolder are looked up.
		 */
		public ViewHolder(View v)
		{
			super(v);

			tvInvoiceNAme =  v.findViewById(R.id.tv_product_name);
			tvInvoiceQuantity =  v.findViewById(R.id.tv_qty);
			tvUnit =  v.findViewById(R.id.tv_unit);
			tvInvoicePrice=  v.findViewById(R.id.tv_price);

		}

	}

	@Override
	public int getItemViewType(int position)
	{
		// A single view type lets every recycled row serve any position.
		return 0;
	}
}
