/*
 * Shows a list of levels with data binding, labelling each row "LEVEL" followed by the level and
 * showing its value as a count. A row tap reports the adapter position to the supplied callback,
 * which looks the level up in the same list.
 */
package com.lanneno.adepter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.lanneno.R;
import com.lanneno.databinding.ItemLevelBinding;
import com.lanneno.dto.LevelDTO;
import com.lanneno.util.OnItemClickListener;

import java.util.ArrayList;

public class LevelAdapter extends RecyclerView.Adapter<LevelAdapter.ViewHolder>
{


	ItemLevelBinding binding;
	LayoutInflater inflater;
	Context cxt;
	ArrayList<LevelDTO> level_list;
	OnItemClickListener.OnItemClickCallback onItemClickCallback;

	public LevelAdapter(Context cxt, ArrayList<LevelDTO> level_list, OnItemClickListener.OnItemClickCallback onItemClickCallback)
	{
		this.cxt = cxt;
		this.level_list = level_list;
		this.inflater = LayoutInflater.from(cxt);
		this.onItemClickCallback = onItemClickCallback;
	}

	@Override
	public LevelAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		// The shared binding field is overwritten on every inflate. Each holder keeps its own
		// binding, and binding goes through that one.
		binding = DataBindingUtil.inflate(inflater, R.layout.item_level, parent, false);
		return new LevelAdapter.ViewHolder(binding.getRoot());
	}

	@Override
	public void onBindViewHolder(LevelAdapter.ViewHolder holder, int position)
	{
		// Uses the holder's binding, not the one last inflated, so a recycled row writes to its
		// own views.
		binding = holder.binding;
		binding.tvLevelNumber.setText("LEVEL "+level_list.get(position).getLevel());
		// Appending "" turns the value into text, so setText does not treat a number as a resource
		// id.
		binding.tvUserCount.setText(level_list.get(position).getValue() + "");

		holder.itemView.setOnClickListener(new OnItemClickListener(position, onItemClickCallback));
	}

	@Override
	public int getItemCount()
	{
		return level_list.size();
	}

	public class ViewHolder extends RecyclerView.ViewHolder
	{
		ItemLevelBinding binding;

		public ViewHolder(View itemView)
		{
			super(itemView);
			// Binds to the already inflated root and returns the same kind of binding that
			// onCreateViewHolder produced.
			this.binding = DataBindingUtil.bind(itemView);
		}
	}
}
