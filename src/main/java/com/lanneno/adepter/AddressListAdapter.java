/*
 * Lists saved addresses in a RecyclerView. Each row shows the full name, the address joined into
 * one line, and a selected or unselected tick chosen from the status field. Tapping a row that has
 * a full name passes its position to the click callback given to the constructor.
 */
package com.lanneno.adepter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanneno.R;
import com.lanneno.dto.AddressListDTO;
import com.lanneno.util.AppSession;
import com.lanneno.util.OnItemClickListener;
import com.lanneno.util.UtilMethod;
import com.lanneno.util.Utilities;

import java.util.List;

public class AddressListAdapter extends RecyclerView.Adapter<AddressListAdapter.OtherView> {
    int lastPosition = -1;
    private List<AddressListDTO> list;
    private Context context;
    private OnItemClickListener.OnItemClickCallback onItemClickCallback;
    private OnItemClickListener.OnItemClickCallback onItemClickCallbackHeart;
    AppSession appSession;
    Utilities utilities;

    /**
     * The list is kept by reference, not copied, so the owner's later changes appear once it
     * notifies the adapter.
     */
    public AddressListAdapter(Context context, List<AddressListDTO> list,
                              OnItemClickListener.OnItemClickCallback onItemClickCallback,
                              OnItemClickListener.OnItemClickCallback onItemClickCallbackHeart) {
        this.list = list;
        this.context = context;
        appSession = new AppSession(context);
        utilities = Utilities.getInstance(context);
        this.onItemClickCallback = onItemClickCallback;
    }


    @Override
    public OtherView onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.list_item_address, parent, false);
        return new OtherView(view);
    }

    @Override
    public void onBindViewHolder(OtherView holder, int position) {
        if (list != null && list.size() > 0) {
            try {
                // Rows with no full name get no click listener and no text, but still get the tick
                // icon set below.
                if (list.get(position).getFullName() != null) {
                    // The listener is built with the position at bind time, so the callback
                    // receives that index into list.
                    holder.itemView.setOnClickListener(new OnItemClickListener(position, onItemClickCallback));
                    String Address1=list.get(position).getAddress1();
                    String Address2=list.get(position).getAddress2();
                    String Country=list.get(position).getCountry_name();
                    String State=list.get(position).getState_name();
                    String City=list.get(position).getCity_name();
                    String Pin_code=list.get(position).getPincode();
                    String address="";
                    // When Address2 is present, a null City, State, Country or pin code is skipped.
                    if (!UtilMethod.isStringNullOrBlank(Address2)){
                        // City, state and country are each appended only if Address2 does not
                        // already contain them, ignoring case. Example: Address2 "12 Park Road,
                        // Pune", City "Pune", State "Maharashtra", Country "India" and pin
                        // "411001" give "12 Park Road, Pune, Maharashtra, India, 411001", which is
                        // then placed after Address1 and a comma.
                        if (City != null && !Address2.toLowerCase().contains(City.toLowerCase())){
                            Address2=Address2 +", " + City;
                        }
                        if (State != null && !Address2.toLowerCase().contains(State.toLowerCase())){
                            Address2=Address2 +", " + State;
                        }
                        if (Country != null && !Address2.toLowerCase().contains(Country.toLowerCase())){
                            Address2=Address2 +", " + Country;
                        }
                        // The pin code check is case-sensitive.
                        if (Pin_code != null && !Address2.contains(Pin_code)){
                            Address2=Address2 +", " + Pin_code;
                        }
                        address = Address1 + ", " + Address2;
                    }else {
                        // With no Address2, the parts are joined in a fixed order: Address1, City,
                        // State, Country, pin code.
                        address=Address1+", "+City+", "+State+", "+Country+", "+Pin_code;
                    }
                    if (!UtilMethod.isStringNullOrBlank(address)){
                        holder.tv_msg.setText(address);
                    }else {
                        holder.tv_msg.setText(list.get(position).getAddress1() + ", " + list.get(position).getCity_name() + ", " + list.get(position).getState_name()
                                + ", " + list.get(position).getCountry_name() + ", " + list.get(position).getPincode());
                    }
                    holder.tv_tital.setText(list.get(position).getFullName());
                }
                // Status "1" marks the selected address with select_right; null or any other value
                // shows unselect_right.
                if (list.get(position).getStatus()!=null && list.get(position).getStatus().equals("1")){
                    holder.iv_delete.setImageDrawable(context.getResources().getDrawable(R.drawable.select_right));
                }else {
                    holder.iv_delete.setImageDrawable(context.getResources().getDrawable(R.drawable.unselect_right));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    public int getItemCount() {
        // A null or empty list still reports one item, so a single row is inflated;
        // onBindViewHolder fills nothing for it, and it shows the layout's default content.
        return list != null && list.size() > 0 ? list.size() : 1;
    }


    /**
     * Holds the row's views, found once when the holder is created.
     */
    public class OtherView extends RecyclerView.ViewHolder {
        private ImageView iv_delete;
        private TextView tv_tital;
        private TextView tv_msg;
        View view;

        public OtherView(View view) {
            super(view);
            this.view = view.findViewById(R.id.view);
            iv_delete = (ImageView) view.findViewById(R.id.iv_delete);
            tv_tital = (TextView) view.findViewById(R.id.tv_tital);
            tv_msg = (TextView) view.findViewById(R.id.tv_msg);
        }
    }
}
