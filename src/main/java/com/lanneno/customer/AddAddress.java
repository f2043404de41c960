/*
 * Shows a form for adding a delivery address and posts it to the server. The country, state and
 * city spinners are chained. Countries load first, picking a country fetches its states, and
 * picking a state fetches its cities. Each list keeps a placeholder row at index 0, and the async
 * callbacks append server rows after it. The picked ids live in country, state and NEWCITY, and
 * the labels in countryName, stateName and cityName, which the callbacks use to reselect a row
 * after a reload. Tapping the save card runs isValid and then callTaskForAddAddress; its response
 * handler either leaves the screen and sets isaddAddress, shows the server message, or opens
 * MainActivity.
 */
package com.lanneno.customer;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.Gson;
import com.lanneno.MainActivity;
import com.lanneno.R;
import com.lanneno.Splash;
import com.lanneno.adepter.CustomSpinnerForAll;
import com.lanneno.databinding.AddAddressBinding;
import com.lanneno.dto.ResultDTO;
import com.lanneno.util.AppConstants;
import com.lanneno.util.AppSession;
import com.lanneno.util.DBVolleyApiTask;
import com.lanneno.util.OnTaskCompleted;
import com.lanneno.util.PallardyMyApplication;
import com.lanneno.util.UtilMethod;
import com.lanneno.util.Utilities;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @apiNote for displaying Add address form
 */
public class AddAddress extends Fragment implements AppConstants, View.OnClickListener {
    private static final int PERMISSION_REQUEST_CODE = 200;
    AddAddressBinding addAddressBinding;
    /**
     * Holds the result list of whichever country, state or city response was parsed last, because
     * all three callbacks overwrite it.
     */
    private List<ResultDTO.Result> countryDTOList;
    PallardyMyApplication mApplication;
    /**
     * isValid overwrites firstName, the two address lines, mobileNumber and pincode from the text
     * fields, so a first_name taken from the arguments only lasts until the first save attempt.
     */
    String firstName = "", lastNAme = "", mobileNumber = "", adddress1 = "", adddress2 = "", pincode = "";
    /**
     * country and state hold the server ids of the picked rows as strings, and an empty string
     * means nothing is picked. countryName, stateName and cityName hold the shown labels, which
     * are used to reselect rows after a list reloads.
     */
    private String country = "", state = "", city = "", countryName = "", stateName = "", cityName = "";

    /**
     * Sent as lattitude and longitude with the address. onActivityResult replaces them with the
     * picker's values; otherwise these initial values are what the request sends.
     */
    private String longitude = "4353", latitute = "55355", strId = "";
    /**
     * NEWCITY is the id of the selected city and is what the add-address request sends as city. It
     * is empty while the placeholder row is selected.
     */
    private String NEWCITY="", subCityName = "",subCityNameId="";
    /**
     * Reassigned every time any spinner gets a new adapter, so it refers to whichever adapter was
     * built last, not to one particular spinner.
     */
    private CustomSpinnerForAll customSpinnerAdapter;
    /**
     * Rows are maps with key name, holding the server id or a fixed word for the placeholder, and
     * key value, holding the label shown in the spinner. Index 0 holds the placeholder.
     */
    private List<HashMap<String, String>> countryList;
    private List<HashMap<String, String>> stateList;
    private List<HashMap<String, String>> cityList;
    private List<HashMap<String, String>> subcityList;
    Context context;
    Utilities utilities;
    AppSession appSession;
    static boolean progressLoad;
    /**
     * Set to true only by the add-address response handler after the server reports success. Being
     * static, the value outlives this fragment instance.
     */
    public static boolean isaddAddress;
    /**
     * Starts false, so the first country selection does not clear the state and city lists. That
     * includes the automatic selection fired when adapters are attached. It becomes true once a
     * real country or state row is picked.
     */
    Boolean status = false;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates through data binding. addAddressBinding gives typed access to every view used
        // below, and it must be set before onViewCreated runs.
        addAddressBinding = DataBindingUtil.inflate(inflater, R.layout.add_address, container, false);
        return addAddressBinding.getRoot();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((AppCompatActivity) getActivity()).getSupportActionBar().hide();
        // context and the helpers are set up before intiView, initToolbar and the spinner setup,
        // because all of them use these fields.
        context = getActivity();
        appSession = new AppSession(context);
        utilities = Utilities.getInstance(context);
        // Needed so that onCreateOptionsMenu and onOptionsItemSelected below are called for this
        // fragment.
        setHasOptionsMenu(true);
        Bundle bundle = getArguments();
        // Cleared on each view creation, so a true value left by an earlier save does not carry
        // over into this visit.
        isaddAddress = false;
        // The cast assumes the application class is PallardyMyApplication. Its cached address list
        // is reset after a successful save.
        mApplication = (PallardyMyApplication) this.getActivity().getApplicationContext();
        // Only the first and last name are read from the arguments, and a missing key leaves the
        // empty default.
        if (bundle != null) {
            if (bundle.containsKey("first_name"))
                firstName = bundle.getString("first_name");
            if (bundle.containsKey("last_name"))
                lastNAme = bundle.getString("last_name");
        }
        // Order matters. Listeners and fonts are set first, then the toolbar, then
        // setValuesForSpinner, which attaches the adapters and starts the country request.
        intiView(view);
        initToolbar();
        setValuesForSpinner();
    }

    /**
     * Sets click listeners and typefaces on the form fields
     */
    void intiView(View view) {
        addAddressBinding.cardSaveAddress.setOnClickListener(this);
        // Tapping the second address line starts the location picker instead of just focusing the
        // field; see onClick and onActivityResult.
        addAddressBinding.etAddress12.setOnClickListener(this);

        // Fonts are loaded from the app's assets by file name. createFromAsset throws when the
        // file is not found.
        Typeface tfHeading = Typeface.createFromAsset(getActivity().getAssets(), "Quicksand-Medium.ttf");
        Typeface tfsmallsemibold = Typeface.createFromAsset(getActivity().getAssets(), "Quicksand-Regular.ttf");
        Typeface tfMediumsemibold = Typeface.createFromAsset(getActivity().getAssets(), "Quicksand-Bold.ttf");

        addAddressBinding.etAddress12.setTypeface(tfsmallsemibold);
        addAddressBinding.etAddress1.setTypeface(tfsmallsemibold);
        addAddressBinding.etFullName.setTypeface(tfsmallsemibold);
        addAddressBinding.etContactNum.setTypeface(tfsmallsemibold);
        addAddressBinding.etPincode.setTypeface(tfsmallsemibold);
        addAddressBinding.btSaveAddress.setTypeface(tfMediumsemibold);

    }

    /**
     * Method used to set values to the spinners(country, state, city)
     */
    private void setValuesForSpinner() {

        // With no network, only a dialog is shown and no spinner gets an adapter or listener, so
        // the form has no address lists on this visit.
        if (!utilities.isNetworkAvailable()) {
            utilities.dialogOK2(context, getString(R.string.validation_title), getString(R.string.network_error), getString(R.string.ok), false);
        } else {
            // Without a stored base URL the spinners are not set up at all, and the else branch at
            // the end asks Splash to fetch the URL.
            if (appSession.getUrls() != null && appSession.getUrls().getBaseUrl() != null && !appSession.getUrls().getBaseUrl().equals("")) {

                // Each spinner first gets a one-row list holding only its localized placeholder,
                // so it can be shown before the server answers. The callbacks later append rows to
                // these same list objects.
                countryList = new ArrayList<>();
                HashMap<String, String> hashMap1 = new HashMap<>();
                hashMap1.put("name", "country");
                hashMap1.put("value", getResources().getString(R.string.country));
                countryList.add(hashMap1);

                customSpinnerAdapter = new CustomSpinnerForAll(context, R.layout.spinner_textview, countryList, Color.BLACK);
                addAddressBinding.spnCountry.setAdapter(customSpinnerAdapter);

                stateList = new ArrayList<HashMap<String, String>>();
                HashMap<String, String> hashMap2 = new HashMap<>();
                hashMap2.put("name", "state");
                hashMap2.put("value", getResources().getString(R.string.state));
                stateList.add(hashMap2);

                // The state spinner holds only its placeholder until a country is chosen and its
                // states arrive.
                customSpinnerAdapter = new CustomSpinnerForAll(context, R.layout.spinner_textview, stateList, Color.BLACK);
                addAddressBinding.spnState.setAdapter(customSpinnerAdapter);

                cityList = new ArrayList<HashMap<String, String>>();
                HashMap<String, String> hashMap3 = new HashMap<>();
                hashMap3.put("name", "city");
                hashMap3.put("value", getResources().getString(R.string.city));
                cityList.add(hashMap3);
                // From here on, customSpinnerAdapter refers to the city adapter until some other
                // code builds a new one.
                customSpinnerAdapter = new CustomSpinnerForAll(context, R.layout.spinner_textview, cityList, Color.BLACK);
                addAddressBinding.spnCity.setAdapter(customSpinnerAdapter);

                if (!utilities.isNetworkAvailable()) {
                    utilities.dialogOK2(context, getString(R.string.validation_title), getString(R.string.network_error), getString(R.string.ok), false);
                } else {
                    if (appSession.getUrls() != null && appSession.getUrls().getBaseUrl() != null && !appSession.getUrls().getBaseUrl().equals("")) {
                        // Countries are requested only after all three lists exist, because
                        // onTaskCompletedCountry appends to countryList.
                        callTaskForCountry();
                    } else {
                        new Splash().callTaskForBaseUrl();
                    }
                }

                // Returning false lets the spinner still handle the touch and open its dropdown;
                // the listener only hides the keyboard.
                addAddressBinding.spnCountry.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        utilities.hideKeyboard();
                        return false;
                    }
                });

                // Picking a country drives the chain. It may reset the lower spinners, and then it
                // fetches the states for the new country id.
                addAddressBinding.spnCountry.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        utilities.hideKeyboard();
                        // Skipped on the first selection, while status is false. After that, each
                        // new country choice resets both lower lists to their placeholder rows, so
                        // states and cities of the previous country cannot stay selectable. The
                        // state list is replaced with a new object, while the city list is cleared
                        // and reused.
                        if (status) {
                            stateList.clear();
                            cityList.clear();
                            // Notifies the adapter that customSpinnerAdapter refers to at this
                            // moment, which is the one built most recently by any spinner code.
                            customSpinnerAdapter.notifyDataSetChanged();
                            stateList = new ArrayList<HashMap<String, String>>();
                            HashMap<String, String> hashMap1 = new HashMap<>();
                            hashMap1.put("name", "state");
                            hashMap1.put("value", getResources().getString(R.string.state));
                            stateList.add(hashMap1);
                            customSpinnerAdapter = new CustomSpinnerForAll(context, R.layout.spinner_textview, stateList, Color.BLACK);
                            addAddressBinding.spnState.setAdapter(customSpinnerAdapter);

                            HashMap<String, String> hashMap2 = new HashMap<>();
                            hashMap2.put("name", "city");
                            hashMap2.put("value", getResources().getString(R.string.city));
                            cityList.add(hashMap2);
                            customSpinnerAdapter = new CustomSpinnerForAll(context, R.layout.spinner_textview, cityList, Color.BLACK);
                            addAddressBinding.spnCity.setAdapter(customSpinnerAdapter);
                        }
                        // Position 0 is the placeholder and clears the country id. Example:
                        // picking position 3 in [placeholder, A, B, C] stores C's id and label and
                        // requests C's states.
                        if (position != 0) {
                            country = countryList.get(position).get("name");
                            countryName = countryList.get(position).get("value");
                            callTaskForStateList();

                            Log.i(" mProgressDialog ", " mProgressDialog start ........... ");
                            // From now on, later country and state selections clear the lists
                            // below them before reloading.
                            status = true;
                        } else {
                            country = "";
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                        // Shows a dialog with an empty title whose message is the app name.
                        utilities.dialogOK2(context, "", getResources().getString(R.string.app_name), "OK", false);
                    }
                });

                addAddressBinding.spnState.setOnTouchListener(new View.OnTouchListener() {
                    @SuppressLint("ClickableViewAccessibility")
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {

                        // On a press while no country id is set, a dialog asks the user to pick a
                        // country first.
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            Log.v("country ","out "+country);
                            Log.v("countryName ","out "+countryName);
                            if (country.equals("")) {
                                addAddressBinding.spnState.setEnabled(false);
                                Log.v("country ", " country "+country);
                                Log.v("countryName ", " countryName "+countryName);
                                utilities.dialogOK(context, "", context.getResources().getString(R.string.plz_select_country_first), context.getString(R.string.ok), false);
                            } else {
                                addAddressBinding.spnState.setEnabled(true);
                            }
                            addAddressBinding.spnState.setEnabled(true);
                        } else {
                            if (country.equals("")) {
                                addAddressBinding.spnState.setEnabled(false);
                            } else {
                                addAddressBinding.spnState.setEnabled(true);
                            }
                            addAddressBinding.spnState.setEnabled(true);
                        }
                        // Returning false leaves the touch to the spinner itself.
                        utilities.hideKeyboard();
                        return false;
                    }
                });

                // Picking a state stores its id and label and loads the cities for it.
                addAddressBinding.spnState.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        utilities.hideKeyboard();

                        // Once a country or state has been picked, each new state choice resets
                        // the city list to its placeholder before cities are fetched, so cities of
                        // the previous state do not remain.
                        if (status) {
                            cityList.clear();
                            HashMap<String, String> hashMap2 = new HashMap<>();
                            hashMap2.put("name", "city");
                            hashMap2.put("value", getResources().getString(R.string.city));
                            cityList.add(hashMap2);
                            customSpinnerAdapter = new CustomSpinnerForAll(context, R.layout.spinner_textview, cityList, Color.BLACK);
                            addAddressBinding.spnCity.setAdapter(customSpinnerAdapter);
                        }
                        // A real row stores the state's id and label and requests its cities. The
                        // placeholder clears the state id, so isValid rejects the form and the
                        // city spinner's touch handler shows its prompt.
                        if (position != 0) {
                            stateName = stateList.get(position).get("value");
                            state = stateList.get(position).get("name");
                            callTaskForCityList();
                            status = true;
                        } else {
                            state = "";
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                        utilities.dialogOK2(context, "", getResources().getString(R.string.please_first_select_country), "OK", false);
                    }

                });


                addAddressBinding.spnCity.setOnTouchListener(new View.OnTouchListener() {
                    @SuppressLint("ClickableViewAccessibility")
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {

                        // Same prompt as the state spinner, but keyed on the state id: a press
                        // with no state picked asks the user to select a state first.
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            if (state.equals("")) {
                                addAddressBinding.spnCity.setEnabled(false);
                                utilities.dialogOK(context, "", context.getResources().getString(R.string.plz_select_state_first), context.getString(R.string.ok), false);
                            } else {
                                addAddressBinding.spnCity.setEnabled(true);
                            }
                            addAddressBinding.spnCity.setEnabled(true);
                        } else {
                            if (state.equals("")) {
                                addAddressBinding.spnCity.setEnabled(false);
                            } else {
                                addAddressBinding.spnCity.setEnabled(true);
                            }
                            addAddressBinding.spnCity.setEnabled(true);
                        }
                        utilities.hideKeyboard();
                        return false;
                    }
                });

                // Picking a city only records its id and label; no further request is made.
                addAddressBinding.spnCity.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        utilities.hideKeyboard();

                        // When the placeholder row is selected after a city has been chosen, the
                        // spinner is moved back to the row whose label matches cityName. The loop
                        // stops at the first match.
                        if (position == 0 && !cityName.equals("")) {

                            for (int i = 0; i < cityList.size(); i++) {
                                if (cityList.get(i).get("value").equals(cityName)) {
                                    addAddressBinding.spnCity.setSelection(i);
                                    break;
                                }
                            }
                        }
                        // The placeholder row clears the city id but keeps the earlier city name.
                        if (position != 0) {
                            cityName = cityList.get(position).get("value");
                            NEWCITY = cityList.get(position).get("name");
                        } else {
                            NEWCITY = "";
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                        utilities.dialogOK2(context, "", getResources().getString(R.string.app_name), "OK", false);
                    }
                });
            } else {
                // Reached when no base URL is stored. A new Splash instance is asked to fetch it,
                // and the spinners are not set up during this call.
                new Splash().callTaskForBaseUrl();
            }
        }
    }


    /**
     * Method used to get details of city which will be used in spinner[city name]
     */
    OnTaskCompleted onTaskCompletedCity = new OnTaskCompleted() {
        @Override
        public void onTaskCompleted(String response) {
            // A blank response is ignored without any dialog.
            try {
                if (!UtilMethod.isStringNullOrBlank(response)) {
                    Gson gson = new Gson();
                    // Gson maps the whole body onto ResultDTO. Malformed JSON throws and ends in
                    // the server-error dialog in the catch block.
                    ResultDTO resultDTO = gson.fromJson(response.toString(), ResultDTO.class);
                    if (resultDTO != null) {
                        // When success is false the server message is shown, with HTML markup
                        // turned into plain text by Html.fromHtml.
                        if (!resultDTO.getSuccess()) {
                            utilities.dialogOK(getActivity(), "", "" + Html.fromHtml(resultDTO.getMessage()), getString(R.string.ok), false);
                        } else {
                            countryDTOList = resultDTO.getResult();
                            // Rows are appended after what cityList already holds; the state
                            // listener resets it to the placeholder on later selections. Ids
                            // become strings by prefixing an empty string. Example: cities with
                            // ids 5 and 9 give [placeholder, {name 5}, {name 9}], and picking
                            // position 2 then sets NEWCITY to 9.
                            for (int i = 0; i < countryDTOList.size(); i++) {
                                HashMap<String, String> hashMap3 = new HashMap<>();
                                hashMap3.put("name", "" + resultDTO.getResult().get(i).getId());
                                hashMap3.put("value", resultDTO.getResult().get(i).getCityName());
                                cityList.add(hashMap3);

                                // A fresh adapter is attached on every pass of the loop, so after
                                // the last pass the spinner shows every row.
                                customSpinnerAdapter = new CustomSpinnerForAll(context, R.layout.spinner_textview, cityList, Color.BLACK);
                                addAddressBinding.spnCity.setAdapter(customSpinnerAdapter);
                            }

                            // Reselects the previously chosen city by its label. The loop has no
                            // break, so when labels repeat the last matching row stays selected.
                            if (cityName != null && !cityName.equals("")) {
                                for (int i = 0; i < cityList.size(); i++) {
                                    if (cityList.get(i).get("value").equals(cityName)) {
                                        addAddressBinding.spnCity.setSelection(i);
                                    }
                                }
                            }
                        }
                    }
                }

            } catch (Exception e) {
                // Any exception, including a null result list reaching size(), ends in the generic
                // server-error dialog.
                e.printStackTrace();
                utilities.dialogOK2(getActivity(),getResources().getString(R.string.app_name), getResources().getString(R.string.server_error), getString(R.string.ok), false);
            }
        }
    };
    /**
     * Method used to get details of state which will be used in spinner[state name]
     */
    OnTaskCompleted onTaskCompletedState = new OnTaskCompleted() {
        @Override
        public void onTaskCompleted(String response) {
            try {
                // Same flow as the city callback, but it fills stateList, taking labels from
                // getState_name and ids from getId.
                if (!UtilMethod.isStringNullOrBlank(response)) {
                    Gson gson = new Gson();
                    ResultDTO resultDTO = gson.fromJson(response.toString(), ResultDTO.class);
                    if (resultDTO != null) {
                        if (!resultDTO.getSuccess()) {
                            utilities.dialogOK(getActivity(), "", "" + Html.fromHtml(resultDTO.getMessage()), getString(R.string.ok), false);
                        } else {
                            countryDTOList = resultDTO.getResult();
                            for (int i = 0; i < countryDTOList.size(); i++) {
                                HashMap<String, String> hashMap3 = new HashMap<>();
                                hashMap3.put("name", "" + resultDTO.getResult().get(i).getId());
                                hashMap3.put("value", resultDTO.getResult().get(i).getState_name());
                                stateList.add(hashMap3);

                                customSpinnerAdapter = new CustomSpinnerForAll(context, R.layout.spinner_textview, stateList, Color.BLACK);
                                addAddressBinding.spnState.setAdapter(customSpinnerAdapter);
                            }

                            // Reselects the earlier state by stateName. As with cities, the last
                            // matching label wins.
                            if (stateName != null && !stateName.equals("")) {
                                for (int i = 0; i < stateList.size(); i++) {
                                    if (stateList.get(i).get("value").equals(stateName)) {
                                        addAddressBinding.spnState.setSelection(i);
                                    }
                                }
                            }
                        }
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
                // Parsing or list errors end in the generic server-error dialog.
                utilities.dialogOK2(getActivity(), getResources().getString(R.string.app_name), getResources().getString(R.string.server_error), getString(R.string.ok), false);
            }
        }
    };
    /**
     * Method used to get details of country which will be used in spinner[country name]
     */
    OnTaskCompleted onTaskCompletedCountry = new OnTaskCompleted() {
        @Override
        public void onTaskCompleted(String response) {
            try {
                // Same flow again, for countries, with labels taken from getCountry_name.
                if (!UtilMethod.isStringNullOrBlank(response)) {
                    Gson gson = new Gson();
                    ResultDTO resultDTO = gson.fromJson(response.toString(), ResultDTO.class);
                    if (resultDTO != null) {
                        if (!resultDTO.getSuccess()) {
                            utilities.dialogOK(getActivity(), "", "" + Html.fromHtml(resultDTO.getMessage()), getString(R.string.ok), false);
                        } else {
                            countryDTOList = resultDTO.getResult();
                            // countryList is recreated with only the placeholder each time
                            // setValuesForSpinner runs, and that method is the only place the
                            // country request starts, so rows are appended to a fresh list.
                            for (int i = 0; i < countryDTOList.size(); i++) {
                                HashMap<String, String> hashMap3 = new HashMap<>();
                                hashMap3.put("name", "" + resultDTO.getResult().get(i).getId());
                                hashMap3.put("value", resultDTO.getResult().get(i).getCountry_name());
                                countryList.add(hashMap3);

                                customSpinnerAdapter = new CustomSpinnerForAll(context, R.layout.spinner_textview, countryList, Color.BLACK);
                                addAddressBinding.spnCountry.setAdapter(customSpinnerAdapter);
                            }

                            // countryName is empty until a country is picked, so on the first load
                            // no row is reselected and the spinner stays on the placeholder.
                            if (countryName != null && !countryName.equals("")) {
                                for (int i = 0; i < countryList.size(); i++) {
                                    if (countryList.get(i).get("value").equals(countryName)) {
                                        addAddressBinding.spnCountry.setSelection(i);
                                    }
                                }
                            }
                        }
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
                utilities.dialogOK2(getActivity(), getResources().getString(R.string.app_name), getResources().getString(R.string.server_error), getString(R.string.ok), false);
            }
        }
    };
    /**
     * @apiNote initToolbar shows the action bar with a back button
     */
    private void initToolbar() {
        // Casts the host to HomeActivity, so any other host activity makes this cast throw.
        ActionBar actionBar = ((HomeActivity) context).getSupportActionBar();
        actionBar.show();
        ((HomeActivity) getActivity()).createBackButton(getString(R.string.add_address_2));
        ColorDrawable colorDrawable = new ColorDrawable();
        // Paints the bar with the red colour resource and replaces the up indicator with the white
        // back-arrow drawable.
        colorDrawable.setColor(getResources().getColor(R.color.red_color));
        actionBar.setBackgroundDrawable(colorDrawable);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setHomeAsUpIndicator(getResources().getDrawable(R.drawable.back_arrow_white));
    }
    /**
     * @apiNote handles the response of the add address request
     */
    OnTaskCompleted onTaskCompleted = new OnTaskCompleted() {
        @SuppressLint("WrongConstant")
        @Override
        public void onTaskCompleted(String response) {
            try {
                // An empty body counts as a server error and ends the handler.
                if (UtilMethod.isStringNullOrBlank(response)) {
                    utilities.dialogOK(context, "", context.getResources().getString(R.string.server_error), context.getString(R.string.ok), false);
                    return;
                }
                JSONObject jsonObject = new JSONObject(response);
                // success is read with optBoolean, so a missing key counts as failure.
                if (jsonObject.optBoolean("success")) {
                    // Flags the save in the static field and replaces the application's cached
                    // address list with an empty one. The back press then leaves this form.
                    isaddAddress = true;
                    if (mApplication != null) {
                        mApplication.addressListDTOList = new ArrayList<>();
                    }

                    getActivity().onBackPressed();
                } else {
                    // Response code 259 leaves this screen for MainActivity with a login extra. If
                    // utilities.showMsg returns true, the session is left as is. Otherwise the
                    // login flag and the stored user are cleared, and the server message is passed
                    // in the msg extra. In both paths the current activity is finished before the
                    // new one starts.
                    if (jsonObject.optInt("code") == 259) {
                        if (utilities.showMsg(jsonObject.optString("msg"), appSession)) {
                            Intent login = new Intent(context, MainActivity.class);
                            login.putExtra("login", "user");
                            getActivity().finish();
                            startActivity(login);
                        } else {
                            appSession.setLogin(false);
                            appSession.setUser(null);
                            Intent login = new Intent(context, MainActivity.class);
                            login.putExtra("login", "user");
                            login.putExtra("msg", jsonObject.optString("msg"));
                            getActivity().finish();
                            startActivity(login);                     }
                    } else {
                        // Any other failure shows the server's msg text, which is empty when the
                        // key is missing.
                        utilities.dialogOK(getActivity(), "", jsonObject.optString("msg"), getString(R.string.ok), false);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                utilities.dialogOK(context, "", context.getResources().getString(R.string.server_error), context.getString(R.string.ok), false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * Method used to check whether validations are done or not
     */
    private boolean isValid() {
        // Hides the keyboard and copies the trimmed text of each field into the form fields before
        // checking, so the request built afterwards sends exactly the values checked here.
        utilities.hideKeyboard();
        firstName = addAddressBinding.etFullName.getText().toString().trim();
        adddress1 = addAddressBinding.etAddress1.getText().toString().trim();
        adddress2 = addAddressBinding.etAddress12.getText().toString().trim();
        mobileNumber = addAddressBinding.etContactNum.getText().toString().trim();
        pincode = addAddressBinding.etPincode.getText().toString().trim();
        if (firstName == null || firstName.equals("")) {
            utilities.dialogOK(context, getString(R.string.validation_title), getString(R.string.blank_field_add_address), getString(R.string.ok), false);
            addAddressBinding.etFullName.requestFocus();
            return false;
        }
        else if (adddress1 == null || adddress1.equals("")) {
            utilities.dialogOK(context, getString(R.string.validation_title), getString(R.string.blank_field_add_address), getString(R.string.ok), false);
            addAddressBinding.etAddress1.requestFocus();
            return false;
        } else if (adddress2 == null || adddress2.equals("")) {
            utilities.dialogOK(context, getString(R.string.validation_title), getString(R.string.blank_field_add_address), getString(R.string.ok), false);
            addAddressBinding.etAddress12.requestFocus();
            return false;
        }
        else if ((pincode.length() < 6) || (pincode.length() > 6)) {
            utilities.dialogOK(context, getString(R.string.validation_title), getString(R.string.valid_pincode_no), getString(R.string.ok), false);
            addAddressBinding.etPincode.requestFocus();
            return false;
        } else if (country == null || country.equals("")) {
            utilities.dialogOK(context, getString(R.string.validation_title), getString(R.string.blank_field_add_address), getString(R.string.ok), false);
            addAddressBinding.spnCountry.requestFocus();
            return false;
        } else if (state == null || state.equals("")) {
            utilities.dialogOK(context, getString(R.string.validation_title), getString(R.string.blank_field_add_address), getString(R.string.ok), false);
            addAddressBinding.spnState.requestFocus();
            return false;
        }
        else if (NEWCITY == null || NEWCITY.equals("")) {
            utilities.dialogOK(context, getString(R.string.validation_title), getString(R.string.blank_field_add_address), getString(R.string.ok), false);
            addAddressBinding.spnCity.requestFocus();
            return false;
        } else if (mobileNumber == null || mobileNumber.equals("")) {
            utilities.dialogOK(context, getString(R.string.validation_title), getString(R.string.blank_field_add_address), getString(R.string.ok), false);
            addAddressBinding.etContactNum.requestFocus();
            return false;
        } else if ((mobileNumber.length() < 10) || (mobileNumber.length() > 10)) {
            utilities.dialogOK(context, getString(R.string.validation_title), getString(R.string.valid_mobile_no), getString(R.string.ok), false);
            addAddressBinding.etContactNum.requestFocus();
            return false;
        }
        return true;
    }

    @Override
    public void onClick(View view) {
        // Hiding the keyboard is wrapped in its own try, so an exception there does not stop the
        // click from being handled.
        try {
            utilities.hideKeyboard();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The clicked view is compared by identity with the bound views.
        if (view == addAddressBinding.cardSaveAddress) {
            try {
                // The request is sent only when every check in isValid passes.
                if (isValid()) {
                    callTaskForAddAddress();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (view == addAddressBinding.etAddress12) {
            try {
                // AddressFragment is started through an Intent with request code 20, which
                // onActivityResult matches.
                Intent intent = new Intent(getActivity(), AddressFragment.class);
                startActivityForResult(intent, 20);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply to request 20 that carries data is used. The picked text fills
        // the second address line and the coordinates replace the current values. Because each
        // coordinate is concatenated with an empty string, a missing lat or lng extra is stored as
        // the text null.
        if (requestCode == 20) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    String addressNew = data.getStringExtra("Address");
                    latitute = "" + data.getStringExtra("lat");
                    longitude = "" + data.getStringExtra("lng");
                    addAddressBinding.etAddress12.setText(addressNew);
                }
            }
        }
    }

    /**
     * Sends the entered address to the server
     */
    private void callTaskForAddAddress() {
        if (!utilities.isNetworkAvailable()) {
            utilities.dialogOK(context, "", context.getResources().getString(R.string.network_error), context.getString(R.string.ok), false);
        } else {
            // Each parameter is a map whose name is the form key and whose value is its content,
            // the same shape the list requests use.
            if (appSession.getUrls() != null && appSession.getUrls().getBaseUrl() != null && !appSession.getUrls().getBaseUrl().equals("")) {
                ArrayList<HashMap<String, String>> params = new ArrayList<>();
                HashMap<String, String> hashMapNamePassword = new HashMap<>();
                hashMapNamePassword.put("name", "full_name");
                hashMapNamePassword.put("value", firstName);
                params.add(hashMapNamePassword);

                HashMap<String, String> hashMapPassword = new HashMap<>();
                hashMapPassword.put("name", "address_1");
                hashMapPassword.put("value", adddress1);
                params.add(hashMapPassword);


                // Whichever branch runs, the put after it sets value to adddress2, so address_2
                // always carries the second address line, which isValid has already required to be
                // non-empty.
                HashMap<String, String> apiKeyParam = new HashMap<>();
                if (adddress2 != null && !adddress2.equals("")) {
                    apiKeyParam.put("name", "address_2");
                    apiKeyParam.put("value", "");
                    apiKeyParam.put("value", adddress2);
                } else {
                    apiKeyParam.put("name", "address_2");
                    apiKeyParam.put("value", "");
                }
                apiKeyParam.put("value", adddress2);
                params.add(apiKeyParam);

                HashMap<String, String> countryParam = new HashMap<>();
                countryParam.put("name", "country");
                countryParam.put("value", country);
                params.add(countryParam);

                HashMap<String, String> stateParam = new HashMap<>();
                stateParam.put("name", "state");
                stateParam.put("value", state);
                params.add(stateParam);

                // The city parameter carries the city id from NEWCITY, not the label held in
                // cityName.
                HashMap<String, String> cityParam = new HashMap<>();
                cityParam.put("name", "city");
                cityParam.put("value", NEWCITY);
                params.add(cityParam);

                HashMap<String, String> contactParam = new HashMap<>();
                contactParam.put("name", "contact_number");
                contactParam.put("value", mobileNumber);
                params.add(contactParam);

                HashMap<String, String> pincodeParam = new HashMap<>();
                pincodeParam.put("name", "pincode");
                pincodeParam.put("value", pincode);
                params.add(pincodeParam);

                // The coordinates are either the picker's values or the initial values of the
                // fields.
                HashMap<String, String> latitutePram = new HashMap<>();
                latitutePram.put("name", "lattitude");
                latitutePram.put("value", latitute);
                params.add(latitutePram);

                HashMap<String, String> longitutePram = new HashMap<>();
                longitutePram.put("name", "longitude");
                longitutePram.put("value", longitude);
                params.add(longitutePram);

                // No extra headers are added and the user's token is passed separately, so a
                // stored user must exist. The reply is handled by onTaskCompleted.
                ArrayList<HashMap<String, String>> headerList = new ArrayList<>();
                new DBVolleyApiTask(getActivity(), appSession.getUrls().getBaseUrl() + "customer/add-address", onTaskCompleted, params, headerList, appSession.getUser().getToken(), 1, true);
            } else {
                // Without a base URL nothing is sent and Splash is asked for it. The save is not
                // retried, so the user must tap save again.
                new Splash().callTaskForBaseUrl();
            }
        }
    }


    /**
     * Method used to get details of state according to id of country
     */
    private void callTaskForStateList() {

        // Sends the selected country id as country_id to the states endpoint. The reply goes to
        // onTaskCompletedState, which appends to stateList.
        if (!utilities.isNetworkAvailable()) {
            utilities.dialogOK(context, "", context.getResources().getString(R.string.network_error), context.getString(R.string.ok), false);
        } else {
            if (appSession.getUrls() != null && appSession.getUrls().getBaseUrl() != null && !appSession.getUrls().getBaseUrl().equals("")) {
                ArrayList<HashMap<String, String>> params = new ArrayList<>();
                HashMap<String, String> hashMapNamePassword = new HashMap<>();
                hashMapNamePassword.put("name", "country_id");
                hashMapNamePassword.put("value", country);
                params.add(hashMapNamePassword);

                ArrayList<HashMap<String, String>> headerList = new ArrayList<>();
                new DBVolleyApiTask(getActivity(), appSession.getUrls().getBaseUrl() + "states", onTaskCompletedState, params, headerList, appSession.getUser().getToken(), 0, true);
            } else {
                new Splash().callTaskForBaseUrl();
            }
        }
    }

    /**
     * Method used to get details of city according to id of state [state name]
     */
    private void callTaskForCityList() {

        // Sends the selected state id as state_id to the cities endpoint. The reply goes to
        // onTaskCompletedCity, which appends to cityList.
        if (!utilities.isNetworkAvailable()) {
            utilities.dialogOK(context, "", context.getResources().getString(R.string.network_error), context.getString(R.string.ok), false);
        } else {
            if (appSession.getUrls() != null && appSession.getUrls().getBaseUrl() != null && !appSession.getUrls().getBaseUrl().equals("")) {
                ArrayList<HashMap<String, String>> params = new ArrayList<>();
                HashMap<String, String> hashMapNamePassword = new HashMap<>();
                hashMapNamePassword.put("name", "state_id");
                hashMapNamePassword.put("value", state);
                params.add(hashMapNamePassword);

                ArrayList<HashMap<String, String>> headerList = new ArrayList<>();
                new DBVolleyApiTask(getActivity(), appSession.getUrls().getBaseUrl() + "cities", onTaskCompletedCity, params, headerList, appSession.getUser().getToken(), 0, true);
            } else {
                new Splash().callTaskForBaseUrl();
            }
        }
    }

    /**
     * Method used to get details of country
     */
    private void callTaskForCountry() {
        // Requests all countries with no parameters, and onTaskCompletedCountry fills the country
        // spinner.
        if (!utilities.isNetworkAvailable()) {
            utilities.dialogOK(context, "", context.getResources().getString(R.string.network_error), context.getString(R.string.ok), false);
        } else {
            if (appSession.getUrls() != null && appSession.getUrls().getBaseUrl() != null && !appSession.getUrls().getBaseUrl().equals("")) {
                ArrayList<HashMap<String, String>> params = new ArrayList<>();
                ArrayList<HashMap<String, String>> headerList = new ArrayList<>();
                new DBVolleyApiTask(getActivity(), appSession.getUrls().getBaseUrl() + "countries", onTaskCompletedCountry, params, headerList, appSession.getUser().getToken(), 0, true);
            } else {
                new Splash().callTaskForBaseUrl();
            }
        }
    }

    private MenuItem mFilterAction;
    private MenuItem mFilterAction2;

    /**
     * @apiNote hides the notification menu item
     */
    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        // Hides the notification item in the host's menu so it is not offered on this form.
        super.onCreateOptionsMenu(menu, inflater);
        mFilterAction = menu.findItem(R.id.menu_notification);
        mFilterAction.setVisible(false);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Shows AddressList in place of this screen, passing the same arguments on. Nothing
        // happens when this fragment has no arguments.
        if (item.getItemId() == R.id.menu_notification) {
            Fragment fragment = new AddressList();
            Bundle bundle = getArguments();

            if (bundle != null) {
                fragment.setArguments(bundle);
                showFragment(fragment, "AddressList");
            }
        }

        // Returning the superclass result lets the host still handle the item.
        return super.onOptionsItemSelected(item);
    }

    private void showFragment(Fragment fragment, String fragName) {
        try {
            if (getActivity() != null) {
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                // replace swaps out whatever fragment the container holds. commitAllowingStateLoss
                // commits even after the activity has saved its state instead of throwing,
                // although that change may then be lost on restore.
                @SuppressLint("CommitTransaction") FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                if (fragmentTransaction != null) {
                    fragmentTransaction.replace(R.id.container, fragment, fragName);
                    fragmentTransaction.commitAllowingStateLoss();
                }
            }
        } catch (Exception e) {
            // Failures while switching screens are only logged.
            e.printStackTrace();
        }
    }



}
