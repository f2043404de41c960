/*
 * Shows one row per MLM level, with a "LEVEL n" header and a nested vertical list of that level's
 * users backed by GenealogiaDetailAdapter. Tapping a header shows or hides its nested list. Each
 * position has its own view type, so a row's holder is never reused for another position.
 */
package com.lanneno.adepter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanneno.R;
import com.lanneno.databinding.ItemAllLevelBinding;
import com.lanneno.dto.GenealogiaDTO;
import com.lanneno.dto.MLMUserListDTO;

import java.util.ArrayList;

public class AllLevelAdapter extends RecyclerView.Adapter<AllLevelAdapter.Viewholder> {
    Context cxt;
    ArrayList<MLMUserListDTO> level_list;
    LayoutInflater inflater;
    /**
     * Shared binding field, overwritten on every create and bind, so it refers to whichever row
     * was handled last.
     */
    ItemAllLevelBinding binding;


    public AllLevelAdapter(Context cxt, ArrayList<MLMUserListDTO> level_list) {
        this.cxt = cxt;
        this.level_list = level_list;
        inflater = LayoutInflater.from(cxt);
    }

    @Override
    public AllLevelAdapter.Viewholder onCreateViewHolder(ViewGroup parent, int viewType) {
        binding = DataBindingUtil.inflate(inflater, R.layout.item_all_level, parent, false);
        return new Viewholder(binding.getRoot());
    }

    @Override
    public void onBindViewHolder(AllLevelAdapter.Viewholder holder, int position) {
       onBind(holder,position);
    }

    /**
     * Each bind sets a new layout manager and a new nested adapter; the nested list starts visible
     * only when the level has at least one user.
     */
    private void onBind(Viewholder holder,int position) {
        binding = holder.binding;
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(cxt);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.rvUser.setLayoutManager(linearLayoutManager);
        ArrayList<GenealogiaDTO> user_list = level_list.get(position).getUser_list();
        if (user_list != null){
            if (user_list.size() > 0){
                GenealogiaDetailAdapter adapter = new GenealogiaDetailAdapter(cxt, level_list.get(position).getUser_list());
                binding.rvUser.setAdapter(adapter);
                binding.rvUser.setVisibility(View.VISIBLE);
            }else {
                binding.rvUser.setVisibility(View.GONE);
            }
        }else {
            binding.rvUser.setVisibility(View.GONE);
        }

        // The listener uses holder.binding and not the shared field, because by the time the
        // header is tapped the field may refer to another row.
        holder.binding.levelLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.binding.rvUser.getVisibility() == View.GONE) {
                    holder.binding.rvUser.setVisibility(View.VISIBLE);
                } else {
                    holder.binding.rvUser.setVisibility(View.GONE);
                }
            }
        });

        binding.tvLevel.setText("LEVEL "+level_list.get(position).getMlm_level());
    }


    @Override
    public int getItemCount() {
        // level_list must be non-null; it is held by reference from the constructor.
        return level_list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position as the view type gives each position its own type, so
        // RecyclerView only hands a holder back to the position it was built for.
        return position;
    }

    public class Viewholder extends RecyclerView.ViewHolder {
        ItemAllLevelBinding binding ;

        public Viewholder(View itemView) {
            super(itemView);
            // Returns the binding that DataBindingUtil.inflate already attached to this root view.
            binding = DataBindingUtil.bind(itemView);

        }
    }


}
