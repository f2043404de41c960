/*
 * Activity, despite its name, that shows a Places autocomplete field limited to India and hands
 * the chosen place back to its caller. Places is initialized if not yet done in the process, the
 * autocomplete fragment is found in the layout and configured, and selecting a place puts its
 * address and coordinates in the result intent and finishes the activity.
 */
package com.lanneno.customer;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.common.api.Status;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.AutocompleteSupportFragment;
import com.google.android.libraries.places.widget.listener.PlaceSelectionListener;
import com.lanneno.R;

import java.util.Arrays;

public class AddressFragment extends FragmentActivity {

    Place place2;
    View view;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_place2);
        if (!Places.isInitialized()) {
            Places.initialize(getApplicationContext(), "YOUR_PLACES_API_KEY");
        }
        // The layout must contain this fragment; if not, the calls below throw
        // NullPointerException.
        AutocompleteSupportFragment autocompleteFragment = (AutocompleteSupportFragment)
                getSupportFragmentManager().findFragmentById(R.id.place_autocomplete_fragment);

        // Specify the types of place data to return.
        autocompleteFragment.setCountry("IN");
        // Only these fields are requested, and the listener reads the address and location, so
        // both must stay in this list.
        autocompleteFragment.setPlaceFields(Arrays.asList(Place.Field.ID, Place.Field.ADDRESS, Place.Field.LAT_LNG));

        // Set up a PlaceSelectionListener to handle the response.
        autocompleteFragment.setOnPlaceSelectedListener(new PlaceSelectionListener() {
            @Override
            public void onPlaceSelected(Place place) {
                try {
                    Log.v(" onActivityResult ", " Place Address " + place.getAddress().toString());
                    Log.v(" onActivityResult ", " Place latitude " + place.getLatLng().latitude);
                    Log.v(" onActivityResult ", " Place longitude " + place.getLatLng().longitude);
                    Intent intent = new Intent();
                    intent.putExtra("Address", place.getAddress().toString());
                    // Coordinates are sent as strings, e.g. latitude 12.5 becomes "12.5", so the
                    // caller has to parse them.
                    intent.putExtra("lat", "" + place.getLatLng().latitude);
                    intent.putExtra("lng", "" + place.getLatLng().longitude);
                    setResult(RESULT_OK, intent);
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Status status) {
                // TODO: Handle the error.

            }
        });

    }


}
