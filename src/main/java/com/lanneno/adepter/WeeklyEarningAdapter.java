/*
 * Lists weekly earning records in a RecyclerView through data binding, one row per EarningDTO.
 * Each bound row shows the buyer's profile image, loaded by Picasso from a session base URL, along
 * with the name, the purchase order ID and date, the order subtotal and the commission earned on
 * it. A blank name or order ID falls back to N/A text, a blank date hides its line, and blank
 * amounts are shown as zero.
 */
package com.lanneno.adepter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.lanneno.R;
import com.lanneno.databinding.ItemMlmEarningWeeklyReportsBinding;
import com.lanneno.dto.EarningDTO;
import com.lanneno.util.AppSession;
import com.lanneno.util.UtilMethod;
import com.lanneno.util.Utilities;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class WeeklyEarningAdapter extends RecyclerView.Adapter<WeeklyEarningAdapter.ViewHolder> {
    
    public Context cxt;
    public ArrayList<EarningDTO> earning_list;
    /**
     * Holds the binding last created or bound; each row reads its own binding through its
     * ViewHolder.
     */
    ItemMlmEarningWeeklyReportsBinding binding;
    Utilities utilities;
    AppSession appSession;
    LayoutInflater inflater;
    
    public WeeklyEarningAdapter(Context cxt, ArrayList<EarningDTO> earning_list) {
        this.cxt = cxt;
        inflater = LayoutInflater.from(cxt);
        utilities = Utilities.getInstance(cxt);
        appSession = new AppSession(cxt);
        this.earning_list = earning_list;
    }
    
    @NonNull
    @Override
    public WeeklyEarningAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        binding = DataBindingUtil.inflate(inflater, R.layout.item_mlm_earning_weekly_reports, parent, false);
        return new ViewHolder(binding.getRoot());
    }
    
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onBindViewHolder(@NonNull final WeeklyEarningAdapter.ViewHolder holder, int position) {
        binding = holder.binding;
        EarningDTO dto = earning_list.get(position);
        if (dto != null) {
            String name = dto.getUsername();
            String orderId = dto.getOrderId()+"";
            String orderDate = dto.getOrderCreatedAt();
            String commissionAmount = dto.getAmount();
            String totalAmount = dto.getSubTotal()+"";
            String image = dto.getProfileImage();
            
            // Cancels any load still pending for this recycled image view and resets it to the
            // default profile drawable. This stops a slow request started for an earlier row from
            // landing on this one, and keeps a row with no image from showing the previous
            // picture.
            Picasso.with(cxt).cancelRequest(binding.ivProfile);
            binding.ivProfile.setImageResource(R.drawable.profile);
            if (!UtilMethod.isStringNullOrBlank(image)) {
                try {
                    // Built from the session's profile thumbnail base plus the image name. Any
                    // exception while getting the URLs is swallowed, leaving the default drawable
                    // in place.
                    String imgURL = appSession.getUrls().getProfileThumbnail() + image;
                    if (!UtilMethod.isStringNullOrBlank(imgURL)) {
                        Picasso.with(cxt).load(imgURL)
                                .placeholder(R.drawable.profile)
                                .error(R.drawable.profile)
                                .into(binding.ivProfile);
                    }
                } catch (Exception ignored) {
                }
            }
            if (!UtilMethod.isStringNullOrBlank(name)) {
                binding.tvName.setText(name);
            } else {
                binding.tvName.setText("N/A");
            }
            if (!UtilMethod.isStringNullOrBlank(orderId)) {
                binding.tvOrderId.setText("Purchasing Order ID: " +orderId);
            } else {
                binding.tvOrderId.setText("Purchasing Order ID: N/A");
            }
            if (!UtilMethod.isStringNullOrBlank(orderDate)) {
                binding.tvPurchasingDate.setText("Purchasing Date : " +utilities.getFormattedDate(orderDate));
                binding.tvPurchasingDate.setVisibility(View.VISIBLE);
            } else {
                binding.tvPurchasingDate.setVisibility(View.GONE);
            }
            // Both amounts default to 0 when blank. A row with commission "" and subtotal "250"
            // shows 250 as the amount and 0 as the commission, each after the currency string.
            // Non-numeric text makes parseFloat throw.
            float comission = 0.0f;
            if (!UtilMethod.isStringNullOrBlank(commissionAmount)) {
                comission = Float.parseFloat(commissionAmount);
            }
            float total = 0.0f;
            if (!UtilMethod.isStringNullOrBlank(totalAmount)) {
                total = Float.parseFloat(totalAmount);
            }
            // tvAmount shows the order subtotal, not the commission.
            binding.tvAmount.setText(cxt.getResources().getString(R.string.rs) + utilities.getFormatedAmountString(total));
            binding.tvCommissionGenerated.setText("Commission Generated : "+ cxt.getResources().getString(R.string.rs) + utilities.getFormatedAmountString(comission));
        }
    }
    
    @Override
    public int getItemCount() {
        return earning_list.size();
    }
    
    public class ViewHolder extends RecyclerView.ViewHolder {
        ItemMlmEarningWeeklyReportsBinding binding;
        
        public ViewHolder(@NonNull View view) {
            super(view);
            // Recovers the binding inflated for this root view in onCreateViewHolder.
            binding = DataBindingUtil.bind(view);
        }
    }
}
