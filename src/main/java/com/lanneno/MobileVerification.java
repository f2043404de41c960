/*
 * Shows a four-box code entry screen inside MainActivity. It either posts the entered code to the
 * server's mobile-verify endpoint with the session user's token, or asks for a new code through
 * resend-otp. onViewCreated wires up the session helpers, fonts, click listeners and focus-moving
 * text watchers; later steps read the session and the binding, so that order matters. Each click
 * on the verify card or the resend row first checks the phone-state and network-state permissions
 * on API 23 and later, and asks for them if either is missing. Replies come back through two
 * OnTaskCompleted callbacks: a successful verification stores the user in AppSession and opens
 * HomeActivity, while failures lead to a message dialog or back to MainActivity.
 */
package com.lanneno;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.lanneno.customer.HomeActivity;
import com.lanneno.databinding.MobileVerificationBinding;
import com.lanneno.dto.UserDTO;
import com.lanneno.util.AppConstants;
import com.lanneno.util.AppSession;
import com.lanneno.util.DBVolleyApiTask;
import com.lanneno.util.OnDialogConfirmListener;
import com.lanneno.util.OnTaskCompleted;
import com.lanneno.util.UtilMethod;
import com.lanneno.util.Utilities;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fragment is itself the click listener for both the verify card and the resend row; onClick
 * tells them apart by comparing the clicked view with the binding's fields.
 */
public class MobileVerification extends Fragment implements AppConstants, View.OnClickListener {

    Context context;
    Utilities utilities;
    AppSession appSession;
    /**
     * Set in onCreateView; every other method reaches the views through it, so none of them may
     * run before onCreateView has returned.
     */
    MobileVerificationBinding mobileVerificationBinding;
    String mobileNumber = "", email = "", password = "", deviceID = "", notificationID = "", version = "";
    /**
     * Passed with each permission request so onRequestPermissionsResult can recognise the reply as
     * its own.
     */
    private static final int PERMISSION_REQUEST_CODE = 200;
    /**
     * result0 and result1 hold the latest checkSelfPermission results for phone state and network
     * state, and are overwritten on every click.
     */
    int result0;
    int result1;
    int result2;
    int result3;
    int result4;
    int result5;
    int result6;
    /**
     * Shared by all four watchers and never holds more than one character. Its length acts as a
     * flag: 0 means the next field edit that leaves exactly one character may move focus forward.
     */
    private StringBuilder sb;
    /**
     * The trimmed field texts, captured again on each verify click. strTotal is their
     * concatenation and is the value sent to the server.
     */
    private String strOne = "",strTwo = "",strThree = "",strFour = "",strTotal = "";


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root view to the
        // container itself.
        mobileVerificationBinding = DataBindingUtil.inflate(inflater, R.layout.mobile_verification, container, false);
        return mobileVerificationBinding.getRoot();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((AppCompatActivity) getActivity()).getSupportActionBar().hide();
        // context and appSession must be assigned before intiView and initToolbar, because both
        // read them; intiView needs the stored user for the phone number text.
        context = getActivity();
        appSession = new AppSession(context);
        utilities = Utilities.getInstance(context);
        intiView(view);
        initToolbar();
    }

    private void initToolbar() {
        // The cast requires the host activity to be MainActivity; any other host throws
        // ClassCastException here.
        ActionBar actionBar = ((MainActivity) context).getSupportActionBar();
        actionBar.show();
        ((MainActivity)getActivity()).createBackButton(getString(R.string.mobile_verification));
        // A transparent background and a hidden title leave only the back_arrow up icon drawn over
        // the screen.
        ColorDrawable colorDrawable = new ColorDrawable();
        colorDrawable.setColor(getResources().getColor(R.color.transparent));
        actionBar.setBackgroundDrawable(colorDrawable);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setHomeAsUpIndicator(getResources().getDrawable(R.drawable.back_arrow));
    }

    void intiView(View view) {

        // Fonts are loaded by asset file name; createFromAsset throws if a named file is not in
        // the assets folder.
        Typeface myCustomTypeFaceMedium = Typeface.createFromAsset(getActivity().getAssets(), "Quicksand-Medium.ttf");
        Typeface myCustomTypeFaceNormal = Typeface.createFromAsset(getActivity().getAssets(), "Quicksand-Regular.ttf");
        Typeface myCustomTypeFaceBold = Typeface.createFromAsset(getActivity().getAssets(), "Quicksand-Bold.ttf");

        mobileVerificationBinding.tvOtpRecived.setTypeface(myCustomTypeFaceNormal);
        mobileVerificationBinding.tvOtp.setTypeface(myCustomTypeFaceNormal);
        mobileVerificationBinding.etOne.setTypeface(myCustomTypeFaceNormal);
        mobileVerificationBinding.etTwo.setTypeface(myCustomTypeFaceNormal);
        mobileVerificationBinding.etThree.setTypeface(myCustomTypeFaceNormal);
        mobileVerificationBinding.etFour.setTypeface(myCustomTypeFaceNormal);
        mobileVerificationBinding.btVerifyMobileNum.setTypeface(myCustomTypeFaceBold);
        mobileVerificationBinding.resend.setTypeface(myCustomTypeFaceMedium);

        mobileVerificationBinding.cardVerifyMobNum.setOnClickListener(this);
        mobileVerificationBinding.llResnd.setOnClickListener(this);
        // Appends the stored user's mobile number to the prompt, so appSession.getUser() must not
        // be null when the view is created.
        mobileVerificationBinding.tvOtp.setText(getResources().getString(R.string.verification_msg) + " " +  appSession.getUser().getMobileNumber());

        mobileVerificationBinding.etOne.requestFocus();
        // Installs the watchers that move focus between the four boxes.
        verifiedCode();
    }

    /**
     * Checks the boxes in order and stops at the first empty one. The first box gets the
     * enter-code message and the other three get the valid-code message. For example, etOne="4"
     * with etTwo empty shows the valid-code dialog, and clear() then wipes all four boxes,
     * including the filled one.
     */
    public boolean isValid() {
        if (strOne == null || strOne.equals("")) {
            utilities.dialogOK(context,getString(R.string.validation_title),getString(R.string.please_enter_verification_code),getString(R.string.ok),false);
            mobileVerificationBinding.etOne.requestFocus();
            // clear() ends by focusing etOne, so focus lands on the first box whichever box
            // failed.
            clear();
            return false;
        } else if (strTwo == null || strTwo.equals("")) {
            utilities.dialogOK(context,getString(R.string.validation_title),getString(R.string.please_enter_valid_verification_code),getString(R.string.ok),false);
            mobileVerificationBinding.etTwo.requestFocus();
            clear();
            return false;
        }else if (strThree == null || strThree.equals("")) {
            utilities.dialogOK(context,getString(R.string.validation_title),getString(R.string.please_enter_valid_verification_code),getString(R.string.ok),false);
            mobileVerificationBinding.etThree.requestFocus();
            clear();
            return false;
        }else if (strFour == null || strFour.equals("")) {
            utilities.dialogOK(context,getString(R.string.validation_title),getString(R.string.please_enter_valid_verification_code),getString(R.string.ok),false);
            mobileVerificationBinding.etFour.requestFocus();
            clear();
            return false;
        }
        return true;
    }

    /**
     * Each setText("") fires that box's watcher, which can move focus back one box; the last line
     * settles focus on etOne afterwards.
     */
    void clear(){
        mobileVerificationBinding.etOne.setText("");
        mobileVerificationBinding.etTwo.setText("");
        mobileVerificationBinding.etThree.setText("");
        mobileVerificationBinding.etFour.setText("");
        mobileVerificationBinding.etOne.requestFocus();
    }

    // Moves focus between the four code fields as digits are typed or removed.
    private void verifiedCode() {

        // A fresh empty builder means the first one-character entry will advance focus.
        sb = new StringBuilder();

        // Trace of typing 5 into etOne: beforeTextChanged sees sb empty and does nothing.
        // onTextChanged sees sb empty and a length of 1, so it appends "5" and moves focus to
        // etTwo. afterTextChanged sees length 1 and leaves focus alone.
        mobileVerificationBinding.etOne.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // The single & evaluates both sides. Focus advances only when no character is
                // pending and this box now holds exactly one character.
                if ((sb.length() == 0) & (mobileVerificationBinding.etOne.getText().length() == 1)) {
                    sb.append(s);

                    mobileVerificationBinding.etOne.clearFocus();
                    mobileVerificationBinding.etTwo.requestFocus();
                    mobileVerificationBinding.etThree.setCursorVisible(true);

                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
                // Runs before every edit and drops the pending character, so each new edit in any
                // box starts with sb empty.
                if (sb.length() == 1) {
                    sb.deleteCharAt(0);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // sb stays empty after a deletion, or when the box ends with zero or two or more
                // characters. etOne then keeps focus, and each later box sends focus to the box
                // before it.
                if(sb.length() == 0)
                {
                    mobileVerificationBinding.etOne.requestFocus();
                }
            }
        });

        // Trace of backspace in etTwo holding "3": beforeTextChanged empties sb, onTextChanged
        // sees length 0 and appends nothing, and afterTextChanged moves focus to etOne.
        mobileVerificationBinding.etTwo.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if ((sb.length() == 0) & (mobileVerificationBinding.etTwo.getText().length() == 1)) {
                    sb.append(s);

                    mobileVerificationBinding.etTwo.clearFocus();
                    mobileVerificationBinding.etThree.requestFocus();
                    mobileVerificationBinding.etFour.setCursorVisible(true);

                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
                if (sb.length() == 1) {
                    sb.deleteCharAt(0);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if(sb.length() == 0)
                {
                    mobileVerificationBinding.etOne.requestFocus();
                }
            }
        });


        mobileVerificationBinding.etThree.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if ((sb.length() == 0) & (mobileVerificationBinding.etThree.getText().length() == 1)) {
                    sb.append(s);

                    mobileVerificationBinding.etThree.clearFocus();
                    mobileVerificationBinding.etFour.requestFocus();
                    mobileVerificationBinding.etFour.setCursorVisible(true);

                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
                if (sb.length() == 1) {
                    sb.deleteCharAt(0);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if(sb.length() == 0)
                {
                  // Going back from the third box lands on etTwo, one step earlier, as the other
                  // watchers also do.
                  mobileVerificationBinding.etTwo.requestFocus();
                }
            }
        });


        // The last box records the character but moves focus nowhere; sending the code still needs
        // a click on the verify card.
        mobileVerificationBinding.etFour.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if ((sb.length() == 0) & (mobileVerificationBinding.etFour.getText().length() == 1)) {
                    sb.append(s);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
                if (sb.length() == 1) {
                    sb.deleteCharAt(0);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if(sb.length() == 0)
                {
                    // Deleting from the last box moves focus back to etThree.
                    mobileVerificationBinding.etThree.requestFocus();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // A failure while hiding the keyboard is only printed, so the click is still handled.
        try {
            utilities.hideKeyboard();
        }catch (Exception e){
            e.printStackTrace();
        }
        // Views are compared by identity against the bound views.
        if(v == mobileVerificationBinding.cardVerifyMobNum){
            strOne = mobileVerificationBinding.etOne.getText().toString().trim();
            strTwo = mobileVerificationBinding.etTwo.getText().toString().trim();
            strThree = mobileVerificationBinding.etThree.getText().toString().trim();
            strFour = mobileVerificationBinding.etFour.getText().toString().trim();

            try {
                if (isValid()) {
                    // For boxes "1", "2", "3", "4" this gives "1234"; the empty-string pieces add
                    // nothing.
                    strTotal = strOne + "" + strTwo + "" + strThree + "" + strFour;
                    Log.i(getClass().getName(),"verification code entered");
                    // Runtime permission checks exist only from API 23; on older versions the
                    // request is sent directly.
                    if (Build.VERSION.SDK_INT >= 23) {
                        result0 = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE);
                        result1 = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_NETWORK_STATE);

                          if (result0 == PackageManager.PERMISSION_GRANTED && result1 == PackageManager.PERMISSION_GRANTED) {
                            callTaskVerifyMobileNum();
                        }else {
                            // When a permission is missing, only the request is made and no code
                            // is sent; onRequestPermissionsResult does not call the task, so the
                            // user must tap verify again after granting.
                            requestPermission();
                        }
                    } else {
                        callTaskVerifyMobileNum();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else if(v == mobileVerificationBinding.llResnd){
            if (Build.VERSION.SDK_INT >= 23) {
                result0 = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE);
                result1 = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_NETWORK_STATE);

                if (result0 == PackageManager.PERMISSION_GRANTED && result1 == PackageManager.PERMISSION_GRANTED) {
                    callTaskResendOtp();
                }else {
                    requestPermission();
                }
            } else {
                callTaskResendOtp();
            }
        }
    }

    private void callTaskVerifyMobileNum(){
        // With no network, only a dialog is shown and nothing is sent.
        if (!utilities.isNetworkAvailable()) {
            utilities.dialogOK(context, "", context.getResources().getString(R.string.network_error), context.getString(R.string.ok) ,false);
        } else {
            // Needs a stored, non-empty base URL; otherwise control goes to callTaskForBaseUrl on
            // a new Splash instance, and this verification is not sent.
            if (appSession.getUrls() != null && appSession.getUrls().getBaseUrl() != null && !appSession.getUrls().getBaseUrl().equals("")) {
                ArrayList<HashMap<String, String>> params = new ArrayList<>();
                HashMap<String , String> hashMap = new HashMap<>();

                // Each form field is one map with "name" and "value" keys; here the only field is
                // mobile_verification_code holding strTotal.
                hashMap.put("name", "mobile_verification_code");
                hashMap.put("value", ""+strTotal);
                params.add(hashMap);
                ArrayList<HashMap<String, String>> imageList = new ArrayList<>();
                // Posts to the base URL plus "mobile-verify" with the stored user's token, with an
                // empty image list. The reply is passed to onTaskCompleted.
                new DBVolleyApiTask(getActivity(), appSession.getUrls().getBaseUrl() + "mobile-verify", onTaskCompleted, params, imageList, appSession.getUser().getToken(), 1, true);
            } else {
                new Splash().callTaskForBaseUrl();
            }
        }
    }

    private void callTaskResendOtp(){
        if (!utilities.isNetworkAvailable()) {
            utilities.dialogOK(context, "", context.getResources().getString(R.string.network_error)   , context.getString(R.string.ok) ,false);
        } else {
            if (appSession.getUrls() != null && appSession.getUrls().getBaseUrl() != null && !appSession.getUrls().getBaseUrl().equals("")) {
                ArrayList<HashMap<String, String>> params = new ArrayList<>();
                ArrayList<HashMap<String, String>> imageList = new ArrayList<>();
                // The resend call carries no form fields; its reply goes to
                // onTaskCompletedResendCode.
                new DBVolleyApiTask(getActivity(), appSession.getUrls().getBaseUrl() + "resend-otp", onTaskCompletedResendCode, params, imageList, appSession.getUser().getToken(), 1, true);
            } else {
                new Splash().callTaskForBaseUrl();
            }
        }
    }

    /**
     * Handles the verification reply. A blank response shows server_error, and a JSON parse
     * failure is only printed.
     */
    OnTaskCompleted onTaskCompleted = new OnTaskCompleted() {
        @Override
        public void onTaskCompleted(String response) {
            try {
                if (!UtilMethod.isStringNullOrBlank(response)) {
                    JSONObject jsonObject;
                    jsonObject = new JSONObject(response);
                    // optBoolean yields false when "success" is missing or not a boolean, so such
                    // replies take the failure branch.
                    if (jsonObject.optBoolean("success")) {
                        // When the reply carries a "result" object, Gson builds a new UserDTO that
                        // replaces the stored user entirely. Otherwise the stored user is kept and
                        // only its verification status is set to "Verified".
                        if(jsonObject.optJSONObject("result") != null){
                            UserDTO userDTO = new Gson().fromJson(jsonObject.optJSONObject("result").toString(), UserDTO.class);
                            appSession.setUser(userDTO);
                            appSession.setLogin(true);
                            startActivity(new Intent(context, HomeActivity.class));
                            // Finishing the host activity stops the back button from returning to
                            // this screen after login.
                            getActivity().finish();
                        }else{
                            UserDTO userDTO = appSession.getUser();
                            userDTO.setMobileVerificationStatus("Verified");
                            appSession.setUser(userDTO);
                            appSession.setLogin(true);
                            startActivity(new Intent(context, HomeActivity.class));
                            getActivity().finish();
                        }
                    }else {
                        // optInt returns 0 when "code" is absent, so only an explicit 259 takes
                        // this branch; every other failure shows the server's "msg".
                        if (jsonObject.optInt("code") == 259) {
                            try {
                                // showMsg decides the route: true goes straight to MainActivity
                                // with login=user, and false first shows a confirm dialog.
                                if (utilities.showMsg(jsonObject.optString("msg"),appSession)) {
                                    Intent intent = new Intent(context, MainActivity.class);
                                    intent.putExtra("login", "user");
                                    getActivity().finish();
                                    startActivity(intent);
                                } else {
                                    // The empty negative label leaves OK as the only labelled
                                    // choice. onYes clears the login flag and the stored user
                                    // before returning to MainActivity, and onNo leaves the screen
                                    // as it is.
                                    utilities.dialogConfirm(context, "",  jsonObject.optString("msg"),  context.getResources().getString(R.string.ok), "", new OnDialogConfirmListener() {
                                        @Override
                                        public void onYes() {
                                            appSession.setLogin(false);
                                            appSession.setUser(null);
                                            Intent in = new Intent(context, MainActivity.class);
                                            in.putExtra("login", "user");
                                            getActivity().finish();
                                            startActivity(in);
                                        }

                                        @Override
                                        public void onNo() {

                                        }
                                    });
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            utilities.dialogOK(
                                    getActivity(),
                                    "",
                                    jsonObject.optString("msg"),
                                    getString(R.string.ok),
                                    false);
                        }
                    }
                } else {
                    utilities.dialogOK(context, "", context.getResources().getString(R.string.server_error), context.getString(R.string.ok) ,false);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * Mirrors the verification handler, except that success only shows the server's message and
     * leaves the session unchanged.
     */
    OnTaskCompleted onTaskCompletedResendCode = new OnTaskCompleted() {
        @Override
        public void onTaskCompleted(String response) {
            try {
                if (!UtilMethod.isStringNullOrBlank(response)) {
                    JSONObject jsonObject;
                    jsonObject = new JSONObject(response);
                    if (jsonObject.optBoolean("success")) {
                        utilities.dialogOK(
                                getActivity(),
                                "",
                                jsonObject.optString("msg"),
                                getString(R.string.ok),
                                false);
                    }else {
                        if (jsonObject.optInt("code") == 259) {
                            try {
                                if (utilities.showMsg(jsonObject.optString("msg"),appSession)) {
                                    Intent intent = new Intent(context, MainActivity.class);
                                    intent.putExtra("login", "user");
                                    getActivity().finish();
                                    startActivity(intent);
                                } else {
                                    utilities.dialogConfirm(context, "",  jsonObject.optString("msg"), context.getResources().getString(R.string.ok), "", new OnDialogConfirmListener() {
                                        @Override
                                        public void onYes() {
                                            appSession.setLogin(false);
                                            appSession.setUser(null);
                                            Intent in = new Intent(context, MainActivity.class);
                                            in.putExtra("login", "user");
                                            getActivity().finish();
                                            startActivity(in);
                                        }

                                        @Override
                                        public void onNo() {

                                        }
                                    });
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            utilities.dialogOK(
                                    getActivity(),
                                    "",
                                    jsonObject.optString("msg"),
                                    getString(R.string.ok),
                                    false);
                        }
                    }
                } else {
                    utilities.dialogOK(context, "", context.getResources().getString(R.string.server_error), context.getString(R.string.ok) ,false);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // Requests with any other code fall through with nothing done.
        switch (requestCode){
            case PERMISSION_REQUEST_CODE:
            if(grantResults.length> 0){
                // Reads the results in the order requestPermission asked for them: index 0 is
                // phone state and index 1 is network state.
                boolean phone_state = grantResults[0]==PackageManager.PERMISSION_GRANTED;
                boolean network_state = grantResults[1]==PackageManager.PERMISSION_GRANTED;

                // If either permission is denied the request is made again, this time through the
                // fragment. Granting both does nothing further here.
                if(!(phone_state && network_state)){
                    if (Build.VERSION.SDK_INT >= 23) {
                        requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE,Manifest.permission.ACCESS_NETWORK_STATE},PERMISSION_REQUEST_CODE);
                    }
                }
            }
        }

    }

    /**
     * Asks through the host activity for both permissions at once, under the same request code
     * that the result handler checks.
     */
    private void requestPermission() {
        ActivityCompat.requestPermissions(getActivity(),
                new String[]{
                        android.Manifest.permission.READ_PHONE_STATE,
                        android.Manifest.permission.ACCESS_NETWORK_STATE},
                PERMISSION_REQUEST_CODE);
    }
}
