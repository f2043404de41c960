/*
 * Binds a list of products into RecyclerView rows on a home screen, one inflated row layout per
 * product. For each row it shows a heart icon only for a logged-in session and loads the thumbnail
 * with Picasso. It picks one product variant, checks the session's stored cart for that variant's
 * price id, and fills in prices, offer and unit text. Taps on the row, heart, unit, cart, plus and
 * minus views report only the adapter position to separate callbacks, so callers look the product
 * up in the same list they passed in. After changing that list or the session cart, a caller uses
 * setData to rebind every row.
 */
package com.lanneno.adepter;

import android.content.Context;
import android.graphics.Paint;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanneno.R;
import com.lanneno.dto.CartListDTO;
import com.lanneno.dto.ProductListDTO;
import com.lanneno.util.AppSession;
import com.lanneno.util.OnItemClickListener;
import com.lanneno.util.UtilMethod;
import com.lanneno.util.Utilities;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class HomeListAdepter extends RecyclerView.Adapter<HomeListAdepter.OtherView>
{
	private List<ProductListDTO> list;
	private Context context;
	private OnItemClickListener.OnItemClickCallback onItemClickCallback;
	private OnItemClickListener.OnItemClickCallback onItemClickCallbackHeart;
	private OnItemClickListener.OnItemClickCallback onItemClickCallbacknet;
	private OnItemClickListener.OnItemClickCallback onItemClickCallbackAddToCart;
	private OnItemClickListener.OnItemClickCallback onItemClickCallbackup;
	private OnItemClickListener.OnItemClickCallback onItemClickCallbackPlus;
	private OnItemClickListener.OnItemClickCallback onItemClickCallbackMinus;
	int lastPosition = -1;

	ArrayList<CartListDTO> cartLists = new ArrayList<>();
	AppSession appSession;
	Utilities utilities;

	/**
	 * The argument order differs from the field order: the unit callback comes before the
	 * add-to-cart callback here, so swapping them at a call site wires the wrong taps. The list is
	 * held by reference, so later changes by the caller become visible after setData.
	 */
	public HomeListAdepter(Context context, List<ProductListDTO> list, OnItemClickListener.OnItemClickCallback onItemClickCallback, OnItemClickListener.OnItemClickCallback onItemClickCallbackHeart, OnItemClickListener.OnItemClickCallback onItemClickCallbacknet, OnItemClickListener.OnItemClickCallback onItemClickCallbackup, OnItemClickListener.OnItemClickCallback onItemClickCallbackAddToCart, OnItemClickListener.OnItemClickCallback onItemClickCallbackPlus, OnItemClickListener.OnItemClickCallback onItemClickCallbackMinus)
	{
		this.list = list;
		this.context = context;
		this.onItemClickCallback = onItemClickCallback;
		this.onItemClickCallbackHeart = onItemClickCallbackHeart;
		this.onItemClickCallbacknet = onItemClickCallbacknet;
		this.onItemClickCallbackAddToCart = onItemClickCallbackAddToCart;
		this.onItemClickCallbackup = onItemClickCallbackup;
		this.onItemClickCallbackPlus = onItemClickCallbackPlus;
		this.onItemClickCallbackMinus = onItemClickCallbackMinus;

		appSession = new AppSession(context);
		utilities = Utilities.getInstance(context);
	}

	@Override
	public HomeListAdepter.OtherView onCreateViewHolder(ViewGroup parent, int viewType)
	{
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_product_home, parent, false);
		return new OtherView(view);
	}

	@Override
	public void onBindViewHolder(final OtherView holder, int position)
	{

		// An empty or null list binds nothing.
		if (list != null && list.size() > 0)
		{
			// A non-empty favorite status picks the red heart and an empty or null status picks
			// the plain one. Both branches set the drawable, so a recycled row does not keep the
			// previous product's heart.
			if (appSession.isLogin())
			{
				holder.ivHeart.setVisibility(View.VISIBLE);
				if (list.get(position).getFavoriteStatus() != null && !list.get(position).getFavoriteStatus().equals(""))
				{
					holder.ivHeart.setImageDrawable(context.getResources().getDrawable(R.drawable.wishlist_red));
				}
				else
				{
					holder.ivHeart.setImageDrawable(context.getResources().getDrawable(R.drawable.wishlist));
				}

			}
			else
			{
				holder.ivHeart.setVisibility(View.GONE);
			}


			try
			{
				if (list.get(position).getProductImage() != null && !list.get(position).getProductImage().equals(""))
				{
					holder.ivProduct.setVisibility(View.VISIBLE);

					// The thumbnail URL is the session's thumbnail prefix followed by the image
					// name. fit with centerInside scales the image to the view without cropping,
					// and a failed load shows the default product drawable.
					Picasso.with(context).load(appSession.getUrls().getProductThumbnail() + list.get(position).getProductImage())
							.fit()
							.centerInside()
							.error(R.drawable.default_produt)
							.into(holder.ivProduct);
				}
				else
				{
					Log.i("else url", "else");
					// With no image name, the default drawable is still loaded through Picasso so
					// that any request still pending on this recycled view is replaced.
					Picasso.with(context).load(R.drawable.default_produt)
							.fit()
							.centerInside()
							.error(R.drawable.default_produt)
							.placeholder(R.drawable.default_produt)
							.into(holder.ivProduct);
				}


			}
			catch (Exception ex)
			{
				ex.printStackTrace();
			}

			try
			{
				// Row and heart listeners and the name are bound for every product. Price, offer
				// and unit text start cleared and are filled below when a priced variant exists.
				holder.ivHeart.setOnClickListener(new OnItemClickListener(position, onItemClickCallbackHeart));
				holder.itemView.setOnClickListener(new OnItemClickListener(position, onItemClickCallback));
				holder.tvProductName.setText(list.get(position).getProductName());
				holder.tvProductPrice.setText("");
				holder.tvProductPriceOld.setVisibility(View.GONE);
				holder.rlOffer.setVisibility(View.GONE);
				holder.tv_unit_quantity.setText("");
				// The index of the chosen variant defaults to 0. That covers products with a
				// single variant and products where no variant has a non-zero net weight position.
				int i = 0;
				if (list.get(position).getProductType() != null && !list.get(position).getProductType().isEmpty())
				{
					// use the last product type that has a non-zero net weight position
					if (list.get(position).getProductType().size() > 1)
					{
						// Example: net weight positions [0, 3, 0, 5] leave i = 3, and [0, 0] leave
						// i = 0.
						for (int j = 0; j < list.get(position).getProductType().size(); j++)
						{
							if (list.get(position).getProductType().get(j).getNetWtPos() != 0)
							{
								i = j;
							}
						}
					}

					try
					{
						// The price id is made a string so it can be compared with the cart
						// entries' string ids.
						String productPriceId = list.get(position).getProductType().get(i).getProductPriceId() + "";
						// The cart is read from the session on every bind, so it shows changes
						// made elsewhere as soon as rows are rebound.
						cartLists = appSession.getCartList();
						boolean itemIsInCart = false;
						if (cartLists != null)
						{

							Log.v("Product Price ID", "==>" + productPriceId);

							if (!UtilMethod.isStringNullOrBlank(productPriceId))
							{
								for (int j = 0; j < cartLists.size(); j++)
								{
									CartListDTO cart = cartLists.get(j);
									if (cart != null)
									{
										String cartProductId = cart.getProductPriceId();
										Log.v("Cart Product Price ID", "==>" + cartProductId);
										// The comparison ignores case. The first matching cart
										// entry supplies the displayed quantity and ends the
										// search.
										if (!UtilMethod.isStringNullOrBlank(cartProductId) && productPriceId.equalsIgnoreCase(cartProductId))
										{
											itemIsInCart = true;
											String quantity = cart.getCartQuantity();
											holder.tv_quantity.setText(quantity);
											break;
										}
									}
								}
							}
							// A variant found in the cart shows the plus/minus stepper in place of
							// the cart icon, and one not in the cart shows the cart icon.
							if (itemIsInCart)
							{
								holder.llPlus.setVisibility(View.VISIBLE);
								holder.ivCart.setVisibility(View.GONE);
							}
							else
							{
								holder.llPlus.setVisibility(View.GONE);
								holder.ivCart.setVisibility(View.VISIBLE);
							}
						}
					}
					catch (Exception e)
					{

					}

					// Unit taps report the row position to the unit callback.
					holder.rl_unit.setOnClickListener(new OnItemClickListener(position, onItemClickCallbackup));
					// Prices, offer and unit text are bound only when the chosen variant has a main
					// price.
					if (list.get(position).getProductType().get(i).getMainPrice() != null)
					{
						// The discounted price is shown only when it is non-empty and differs from
						// the main price as an amount. "100" and "100" show one price, and so do
						// "100" and "100.0".
						if (list.get(position).getProductType().get(i).getDiscountedPrice() != null && !list.get(position).getProductType().get(i).getDiscountedPrice().equals("") && Float.parseFloat("" + list.get(position).getProductType().get(i).getDiscountedPrice()) != Float.parseFloat("" + list.get(position).getProductType().get(i).getMainPrice()))
						{
							// The main price is shown as the old price, struck through next to the
							// discounted price.
							holder.tvProductPriceOld.setVisibility(View.VISIBLE);
							// A non-numeric price throws NumberFormatException. The outer catch
							// then skips the rest of the price binding.
							holder.tvProductPrice.setText(context.getResources().getString(R.string.rs) + utilities.getFormatedAmountString(Float.parseFloat(list.get(position).getProductType().get(i).getDiscountedPrice() + "")));
							holder.tvProductPriceOld.setText(context.getResources().getString(R.string.rs) + utilities.getFormatedAmountString(Float.parseFloat(list.get(position).getProductType().get(i).getMainPrice() + "")));
							// OR-ing the flag keeps the view's other paint flags. The else branch
							// hides this view, so its strike flag never shows on a single-price
							// row.
							holder.tvProductPriceOld.setPaintFlags(holder.tvProductPriceOld.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

						}
						else
						{
							holder.tvProductPriceOld.setVisibility(View.GONE);

							holder.tvProductPrice.setText(context.getResources().getString(R.string.rs) + utilities.getFormatedAmountString(Float.parseFloat(list.get(position).getProductType().get(i).getMainPrice() + "")));

						}
						if (list.get(position).getProductType().get(i).getOffPercentage() != null && !list.get(position).getProductType().get(i).getOffPercentage().toString().equals(""))
						{
							Float offer = Float.parseFloat(list.get(position).getProductType().get(i).getOffPercentage().toString());
							// Offers below 1 percent are hidden: "0.5" hides the badge, while "1"
							// and "20" show it.
							if (offer >= 1)
							{
								holder.rlOffer.setVisibility(View.VISIBLE);
								// A one-character percentage gets padding spaces, so "5" shows as
								// " -5% " and "15" shows as "-15%".
								if(list.get(position).getProductType().get(i).getOffPercentage().toString().length()<2){

									holder.tvOffer.setText(" -" + list.get(position).getProductType().get(i).getOffPercentage()+"% ");

								}else {
									holder.tvOffer.setText("-" + list.get(position).getProductType().get(i).getOffPercentage()+"%");
								}
							}
							else
							{
								holder.rlOffer.setVisibility(View.GONE);
							}
						}
						else
						{
							holder.rlOffer.setVisibility(View.GONE);
						}
						// The unit line is the quantity label, then the variant's quantity and
						// unit name, each separated by a space.
						holder.tv_unit_quantity.setText(context.getResources().getString(R.string.quantity) + " " + list.get(position).getProductType().get(i).getQuantity() + " " + list.get(position).getProductType().get(i).getUnitName());

					}

				}
			}
			catch (Exception e1)
			{
				e1.printStackTrace();
			}

			// Set for every bound row, even when a step above failed, so a recycled row
			// never keeps the listeners of the product it showed before.
			holder.ivCart.setOnClickListener(new OnItemClickListener(position, onItemClickCallbackAddToCart));
			// Plus and minus taps report the position. The callbacks update the cart count, and
			// setData then redraws the row.
			holder.ivPlus.setOnClickListener(new OnItemClickListener(position, onItemClickCallbackPlus));
			holder.ivMinus.setOnClickListener(new OnItemClickListener(position, onItemClickCallbackMinus));
		}

	}

	@Override
	public int getItemCount()
	{
		// The count comes from the same list that onBindViewHolder indexes.
		return list.size();
	}

	public void setData()
	{
		// Rebinds all rows, which also re-reads the cart and login state from the session.
		notifyDataSetChanged();
	}

	/**
	 * Looks up each row's child views once when the row is created, so rebinding a recycled row
	 * does not search the layout again.
	 */
	public class OtherView extends RecyclerView.ViewHolder
	{

		private ImageView ivNet, ivUp, ivProduct, ivCart, ivHeart, ivPlus, ivMinus;
		private TextView tvProductName, tvProductPrice, tvProductPriceOld, tv_unit_quantity, tv_quantity;
		private RelativeLayout rl_unit, rlOffer;
		private TextView tvOffer;
		private LinearLayout llPlus;

		public OtherView(View view)
		{
			super(view);
			ivUp = (ImageView) view.findViewById(R.id.iv_up);
			ivNet = (ImageView) view.findViewById(R.id.iv_net);
			tv_unit_quantity = (TextView) view.findViewById(R.id.tv_unit_quantity);
			ivProduct = (ImageView) view.findViewById(R.id.iv_product);
			ivCart = (ImageView) view.findViewById(R.id.iv_cart);

			ivPlus = (ImageView) view.findViewById(R.id.iv_plus);
			ivMinus = (ImageView) view.findViewById(R.id.iv_minus);
			tv_quantity = (TextView) view.findViewById(R.id.tv_quantity);

			ivHeart = (ImageView) view.findViewById(R.id.iv_heart);
			tvProductName = (TextView) view.findViewById(R.id.tv_product_name);
			tvProductPrice = (TextView) view.findViewById(R.id.tv_product_price_new);
			tvProductPriceOld = (TextView) view.findViewById(R.id.tv_product_price_old);
			rl_unit = (RelativeLayout) view.findViewById(R.id.rl_unit);
			rlOffer = (RelativeLayout) view.findViewById(R.id.rl_offer);
			tvOffer = (TextView) view.findViewById(R.id.tv_offer);
			llPlus = (LinearLayout) view.findViewById(R.id.ll_plus);

		}
	}

}
