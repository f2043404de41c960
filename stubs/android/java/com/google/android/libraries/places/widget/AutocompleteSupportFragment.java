/*
 * Stand-in for Google Places autocomplete (not served): a search field over the places of the
 * data file places/places.tsv (country, address, latitude, longitude, tab-separated) in the
 * set country; each typed letter narrows the list, and a tap on an entry hands that place to
 * the PlaceSelectionListener.
 */
package com.google.android.libraries.places.widget;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.listener.PlaceSelectionListener;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AutocompleteSupportFragment extends Fragment {
    private String country;
    private PlaceSelectionListener listener;
    private LinearLayout results;

    public AutocompleteSupportFragment setCountry(String country) {
        this.country = country;
        return this;
    }

    public AutocompleteSupportFragment setPlaceFields(List<Place.Field> fields) {
        return this;
    }

    public AutocompleteSupportFragment setOnPlaceSelectedListener(PlaceSelectionListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        EditText search = new EditText(inflater.getContext());
        search.setHint("Search a place");
        search.setSingleLine(true);
        root.addView(search);
        results = new LinearLayout(inflater.getContext());
        results.setOrientation(LinearLayout.VERTICAL);
        root.addView(results);
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showMatches(s.toString());
            }
        });
        return root;
    }

    private void showMatches(String query) {
        results.removeAllViews();
        String wanted = query.trim().toLowerCase(Locale.ROOT);
        if (wanted.isEmpty()) {
            return;
        }
        for (String[] place : places()) {
            if ((country == null || country.equalsIgnoreCase(place[0]))
                    && place[1].toLowerCase(Locale.ROOT).contains(wanted)) {
                TextView row = new TextView(results.getContext());
                row.setText(place[1]);
                row.setPadding(24, 24, 24, 24);
                Place picked = new Place(place[1],
                        new LatLng(Double.parseDouble(place[2]), Double.parseDouble(place[3])));
                row.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onPlaceSelected(picked);
                    }
                });
                results.addView(row);
            }
        }
    }

    private static List<String[]> places() {
        List<String[]> places = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                AutocompleteSupportFragment.class.getResourceAsStream("/places/places.tsv"),
                StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                String[] fields = line.split("\t");
                if (fields.length == 4) {
                    places.add(fields);
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("places data file unreadable", e);
        }
        return places;
    }
}
