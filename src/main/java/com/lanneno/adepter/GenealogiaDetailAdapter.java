/*
 * Shows a list of genealogy entries, each row with the member's name, sponsor, commission amount
 * and profile picture. Rows are inflated through data binding, and each ViewHolder keeps the
 * binding for its own view. onBindViewHolder reads the entry at the position and writes "N/A",
 * zero or the default profile image wherever a field is null or blank.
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
import com.lanneno.databinding.ItemGenealogiaDetailBinding;
import com.lanneno.dto.GenealogiaDTO;
import com.lanneno.util.AppSession;
import com.lanneno.util.UtilMethod;
import com.lanneno.util.Utilities;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class GenealogiaDetailAdapter extends RecyclerView.Adapter<GenealogiaDetailAdapter.ViewHolder> {

    public class ViewHolder extends RecyclerView.ViewHolder {
        ItemGenealogiaDetailBinding binding;

        public ViewHolder(View view) {
            super(view);
            // Binding the inflated root gives the holder access to the row's views through
            // generated fields instead of lookups by id.
            binding = DataBindingUtil.bind(view);
        }
    }

    Context cxt;
    Utilities utilities;
    AppSession appSession;
    LayoutInflater inflater;
    /**
     * Shared across rows and overwritten on each create and bind, so it refers only to the most
     * recently handled row; each holder's own binding is the one that matches its view.
     */
    ItemGenealogiaDetailBinding binding;
    ArrayList<GenealogiaDTO> genealogia_list;

    public GenealogiaDetailAdapter(Context cxt, ArrayList<GenealogiaDTO> genealogia_list) {
        this.cxt = cxt;
        this.genealogia_list = genealogia_list;
        utilities = Utilities.getInstance(cxt);
        appSession = new AppSession(cxt);
        inflater = LayoutInflater.from(cxt);
    }

    @NonNull
    @Override
    public GenealogiaDetailAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        binding = DataBindingUtil.inflate(inflater, R.layout.item_genealogia_detail, parent, false);
        return new ViewHolder(binding.getRoot());
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull GenealogiaDetailAdapter.ViewHolder holder, int position) {
        // Switching to the holder's binding is needed because the field may still point at a row
        // created or bound earlier.
        binding = holder.binding;
        GenealogiaDTO genealogiaDTO = genealogia_list.get(position);
        if (genealogiaDTO != null) {
            String userName = genealogiaDTO.getUsername();
            String sponser = genealogiaDTO.getSponsorName();
            String amount = genealogiaDTO.getCommissionAmount();
            String image = genealogiaDTO.getProfileImage();

            if (!UtilMethod.isStringNullOrBlank(sponser)) {
                binding.tvSponser.setText(cxt.getResources().getString(R.string.sponsered_by) + " " + sponser);
            } else {
                binding.tvSponser.setText(cxt.getResources().getString(R.string.sponsered_by) + " N/A");
            }

            if (!UtilMethod.isStringNullOrBlank(userName)) {
                binding.tvName.setText(userName);
            } else {
                binding.tvName.setText("N/A");
            }

            // A blank amount is shown as a zero commission; any other value must parse as a float.
            float commissionAmount = 0.0f;
            if (!UtilMethod.isStringNullOrBlank(amount)) {
                commissionAmount = Float.parseFloat(amount);
            }
            binding.tvCommission.setText(cxt.getResources().getString(R.string.commission_amount) + " " + cxt.getResources().getString(R.string.rs) + utilities.getFormatedAmountString(Float.valueOf(commissionAmount)));

            if (!UtilMethod.isStringNullOrBlank(image)) {
                try {
                    // The session's profile thumbnail base URL is prefixed to the image name; any
                    // exception here is swallowed and the view keeps what it showed.
                    String imageUrl = appSession.getUrls().getProfileThumbnail() + image;
                    if (!UtilMethod.isStringNullOrBlank(imageUrl)) {
                        Picasso.with(cxt)
                                .load(imageUrl).placeholder(R.drawable.profile)
                                .error(R.drawable.profile)
                                .into(binding.ivProfile);
                    }
                } catch (Exception e) {
                }
            } else {
                // Cancelling first stops a load started for an earlier entry in this recycled view
                // from replacing the default picture after it is set.
                Picasso.with(cxt).cancelRequest(binding.ivProfile);
                binding.ivProfile.setImageResource(R.drawable.profile);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Counts the list passed to the constructor, which is kept by reference.
        return genealogia_list.size();
    }
}
