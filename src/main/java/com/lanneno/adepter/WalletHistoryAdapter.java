/*
 * Shows wallet transactions in a RecyclerView using data binding, one row per WalletHistoryDTO.
 * onCreateViewHolder inflates the row binding and the ViewHolder recovers that binding from the
 * root view. onBindViewHolder fills in the order ID, date, amount and credit or debit type, hiding
 * each field whose value is blank. setData swaps in a new list and redraws every row.
 */
package com.lanneno.adepter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.lanneno.R;
import com.lanneno.databinding.ItemWalletHistoryBinding;
import com.lanneno.dto.WalletHistoryDTO;
import com.lanneno.util.UtilMethod;
import com.lanneno.util.Utilities;

import java.util.ArrayList;

public class WalletHistoryAdapter extends RecyclerView.Adapter<WalletHistoryAdapter.ViewHolder> {

    Context cxt;
    ArrayList<WalletHistoryDTO> wallet_list;
    LayoutInflater inflater;
    /**
     * Refers to whichever binding was last created or bound; each row keeps its own binding in its
     * ViewHolder.
     */
    ItemWalletHistoryBinding binding;
    Utilities utilities;

    public WalletHistoryAdapter(Context cxt, ArrayList<WalletHistoryDTO> wallet_list) {
        this.cxt = cxt;
        this.wallet_list = wallet_list;
        utilities = Utilities.getInstance(cxt);
        inflater = LayoutInflater.from(cxt);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        binding = DataBindingUtil.inflate(inflater, R.layout.item_wallet_history, parent, false);
        return new ViewHolder(binding.getRoot());
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        binding = holder.binding;
        WalletHistoryDTO dto = wallet_list.get(position);
        if (dto != null) {
            String type = dto.getWType();
            String amount = dto.getAmount();
            String created = dto.getCreatedAt();
            // The order ID is turned into text by concatenation; an ID of "0" is shown as N/A
            // rather than as a number.
            String purpose = dto.getOrderId() + "";
            if (!UtilMethod.isStringNullOrBlank(purpose)) {
                if (purpose.equalsIgnoreCase("0")) {
                    binding.purpose.setText("Order ID: N/A");
                } else {
                    binding.purpose.setText("Order ID: " + purpose);
                }
                binding.purpose.setVisibility(View.VISIBLE);
            } else {
                binding.purpose.setVisibility(View.GONE);
            }
            if (!UtilMethod.isStringNullOrBlank(created)) {
                binding.time.setText(utilities.getFormattedDate(created));
                binding.time.setVisibility(View.VISIBLE);
            } else {
                binding.time.setVisibility(View.GONE);
            }
            if (!UtilMethod.isStringNullOrBlank(amount)) {
                // The amount must be numeric text: "12.5" parses to 12.5f and is shown after the
                // currency string, while non-numeric text makes parseFloat throw.
                float actualDealPrice = Float.parseFloat(amount);
                binding.amount.setText(cxt.getResources().getString(R.string.rs) + utilities.getFormatedAmountString(actualDealPrice));
                binding.amount.setVisibility(View.VISIBLE);
            } else {
                binding.amount.setVisibility(View.GONE);
            }
            if (!UtilMethod.isStringNullOrBlank(type)) {
                binding.type.setText(type);
                binding.type.setVisibility(View.VISIBLE);
                // Only a type equal to "Credit", ignoring case, is coloured green; any other
                // non-blank type, such as "Debit", is coloured red.
                if (type.equalsIgnoreCase("Credit")) {
                    binding.type.setTextColor(cxt.getResources().getColor(R.color.app_green));
                } else {
                    binding.type.setTextColor(cxt.getResources().getColor(R.color.red_color));
                }
                binding.type.setVisibility(View.VISIBLE);
            } else {
                binding.type.setVisibility(View.GONE);
            }
        }
    }

    public void setData(ArrayList<WalletHistoryDTO> wallet_list) {
        this.wallet_list = wallet_list;
        // Redraws all rows, because no per-item change information is kept.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return wallet_list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ItemWalletHistoryBinding binding;

        public ViewHolder(@NonNull View view) {
            super(view);
            // Retrieves the binding created for this view in onCreateViewHolder, so each row holds
            // its own binding.
            binding = DataBindingUtil.bind(view);
        }
    }
}
