/*
 * Shows cities as radio buttons in a RecyclerView, checking the one whose id equals the selected
 * id passed to the constructor. Clicking a button reports its position through the supplied
 * callback, and the adapter does not change which city is checked itself, since selected_city_id
 * is set only in the constructor. setData swaps in a new list and redraws every row.
 */
package com.lanneno.adepter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanneno.R;
import com.lanneno.dto.CityDTO;
import com.lanneno.util.OnItemClickListener;

import java.util.ArrayList;

public class CityAdapter extends RecyclerView.Adapter<CityAdapter.Viewholder> {

    public ArrayList<CityDTO> city_list;
    public Context conext;
    public OnItemClickListener.OnItemClickCallback onItemClickCallback;
    LayoutInflater inflater;
    /**
     * Compared against each city's id on bind; a value that matches no id leaves every button
     * unchecked.
     */
    int selected_city_id = -1;

    public CityAdapter(Context conext, ArrayList<CityDTO> city_list, OnItemClickListener.OnItemClickCallback onItemClickCallback, int selected_city_id) {
        super();
        this.city_list = city_list;
        this.conext = conext;
        this.selected_city_id = selected_city_id;
        this.onItemClickCallback = onItemClickCallback;
        this.inflater = LayoutInflater.from(this.conext);
    }

    @NonNull
    @Override
    public Viewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = inflater.inflate(R.layout.item_list_select_city, parent, false);

        return new CityAdapter.Viewholder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull final Viewholder viewholder, final int position) {
        // Both branches call setChecked because a recycled holder keeps the checked state of the
        // row it showed before.
        if (city_list.get(position).getId().intValue() == selected_city_id) {
            viewholder.rb_city.setChecked(true);
        } else {
            viewholder.rb_city.setChecked(false);
        }

        // The empty-string concatenation turns a null city name into the text "null" instead of
        // throwing.
        viewholder.rb_city.setText(city_list.get(position).getCityName() + "");
        viewholder.rb_city.setOnClickListener(new OnItemClickListener(position, onItemClickCallback));
    }

    @Override
    public int getItemCount() {
        // Unlike the other adapters there is no null guard, so city_list must be non-null before
        // the RecyclerView asks for a count.
        return (city_list.size());
    }

    public void setData(ArrayList<CityDTO> city_list) {
        this.city_list = city_list;
        // Rebinds all rows, which also re-applies the checked state against the unchanged selected
        // id.
        notifyDataSetChanged();
    }

    public class Viewholder extends RecyclerView.ViewHolder {

        RadioButton rb_city;

        public Viewholder(@NonNull View itemView) {
            super(itemView);

            rb_city = itemView.findViewById(R.id.rb_city);


        }
    }
}
