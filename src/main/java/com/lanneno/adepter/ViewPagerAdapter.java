/*
 * Feeds a ViewPager with one page per product image. Each page is inflated from a layout, and
 * Picasso loads its image from a session-provided base URL joined with the image name. Tapping the
 * image reports the page position through the click callback. The inflated view itself serves as
 * the page key, which is why the identity check in isViewFromObject and the cast in destroyItem
 * match what instantiateItem returns.
 */
package com.lanneno.adepter;

import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lanneno.R;
import com.lanneno.dto.ProductDetailsDTO;
import com.lanneno.util.AppSession;
import com.lanneno.util.OnItemClickListener;
import com.lanneno.util.Utilities;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class ViewPagerAdapter extends PagerAdapter {
    // Declare Variables
    List<ProductDetailsDTO.Image> imageArrayList = new ArrayList<>();
    /**
     * Fetched again on every instantiateItem call rather than once in the constructor.
     */
    private LayoutInflater layoutInflater;
    private Context context;
    AppSession appSession;
    Utilities utilities;
    OnItemClickListener.OnItemClickCallback onItemClickCallback;

    public ViewPagerAdapter(Context context, ArrayList<ProductDetailsDTO.Image> imageArrayList, OnItemClickListener.OnItemClickCallback onItemClickCallback) {
        this.context = context;
        appSession = new AppSession(context);
        utilities = Utilities.getInstance(context);
        this.imageArrayList = imageArrayList;
        this.onItemClickCallback=onItemClickCallback;

    }

    @Override
    public int getCount() {
        return imageArrayList.size();    // total number of items present
    }

    // this method is used for creating the item view
    @Override
    public Object instantiateItem(ViewGroup container, int position) {


        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so the view is attached only by the addView call further down.
        View itemView = layoutInflater.inflate(R.layout.custom_layout, null);

        ImageView imageView = (ImageView) itemView.findViewById(R.id.imageView);

        try {
            // A null or empty image name falls back to the bundled default product drawable
            // instead of building a URL. Any exception in either branch is only printed, so the
            // page is still added and returned.
            if (imageArrayList.get(position).getProductImage() != null && !imageArrayList.get(position).getProductImage().equals("")) {

                Log.i("image url", " image url positionview >> " + appSession.getUrls().getProductThumbnail() + imageArrayList.get(position).getProductImage());
                Picasso.with(context)
                        .load(appSession.getUrls().getProduct() + imageArrayList.get(position).getProductImage())
                        .error(R.drawable.default_produt)
                        .into(imageView);

            } else {
                Log.i("else url", "else");
                Picasso.with(context)
                        .load(R.drawable.default_produt)
                        .fit()
                        .centerInside()
                        .error(R.drawable.default_produt)
                        .placeholder(R.drawable.default_produt)
                        .into(imageView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        ((ViewPager) container).addView(itemView, 0);

        // The listener captures this page's position, which is the value the callback receives on
        // a tap.
        imageView.setOnClickListener(new OnItemClickListener(position, onItemClickCallback));
        return itemView;
    }

    // this removes the view
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ViewPager vp = (ViewPager) container;
        View view = (View) object;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD)
            vp.removeView(view);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // True only for the exact view returned by instantiateItem, since that view is used as the
        // page key.
        return (view == object);
    }

}
