/*
 * ArrayAdapter for a Spinner whose items are string maps, each shown by its "value" entry. Both
 * the closed view and the drop-down rows inflate a fresh spinner_textview layout on every call,
 * without reusing convertView. In the closed view position 0 is drawn in a light grey and other
 * positions use the color passed to the constructor. The context must be an Activity, since its
 * layout inflater is used.
 */
package com.lanneno.adepter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.lanneno.R;
import com.lanneno.util.AppSession;

import java.util.HashMap;
import java.util.List;

public class CustomSpinnerForAll extends ArrayAdapter<HashMap<String, String>> {
    Context mContext;
    List<HashMap<String, String>> list;
    int layoutResourceId;
    AppSession appSession;
    /**
     * Shared by both view methods and overwritten on each call; if inflation throws, the row from
     * an earlier call is returned, or null on the first call.
     */
    View row = null;
    /**
     * A color value passed straight to setTextColor, not a resource id.
     */
    int textColor = 0;

    public CustomSpinnerForAll(Context context, int resource, List<HashMap<String, String>> objects, int textColor) {
        super(context, resource, objects);

        mContext = context;
        this.list = objects;
        this.layoutResourceId = resource;
        appSession = new AppSession(context);
        this.textColor = textColor;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getCustomDropDownView(position, convertView, parent);
    }

    @Override
    public int getCount() {
        // Catching both Exception and Error means a null list yields a count of 0 instead of
        // crashing.
        try {
            return list.size();
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        return getCustomView(position, convertView, parent);
    }

    public View getCustomView(int position, View convertView, ViewGroup parent) {

        try {
            // The cast throws ClassCastException for a non-Activity context, which is caught,
            // leaving row as it was.
            row = ((Activity) mContext).getLayoutInflater().inflate(R.layout.spinner_textview,
                    parent, false);
            TextView label = (TextView) row.findViewById(R.id.text);

            if (position == 0) {
                label.setTextColor(mContext.getResources().getColor(R.color.address_light_grey));
            } else {
                label.setTextColor(textColor);
            }
            // A map with no "value" key gives null, which TextView shows as empty text.
            label.setText(list.get(position).get("value"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return row;
    }

    public View getCustomDropDownView(int position, View convertView, ViewGroup parent) {

        try {
            row = ((Activity) mContext).getLayoutInflater().inflate(R.layout.spinner_textview,
                    parent, false);
            TextView label = (TextView) row.findViewById(R.id.text);
            // Two spaces pad each side of the text; a missing "value" shows as "  null  ".
            label.setText("  " + list.get(position).get("value") + "  ");

            // Both branches set the same white background and black text, so the drop-down list
            // draws position 0 like every other row.
            if (position == 0) {
                label.setBackgroundColor(mContext.getResources().getColor(
                        R.color.white));
                label.setTextColor(mContext.getResources().getColor(R.color.black));
            } else {

                label.setBackgroundColor(mContext.getResources().getColor(
                        R.color.white));
                label.setTextColor(mContext.getResources().getColor(R.color.black));

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return row;
    }
}
