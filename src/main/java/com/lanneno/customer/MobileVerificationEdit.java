/*
 * Runs a four-box code screen that lets the signed-in user confirm a mobile number or ask for a
 * fresh code. onViewCreated builds the session and utility helpers, styles the boxes, wires text
 * watchers that move focus, and shows a back-arrow toolbar on the HomeActivity host. A verify tap
 * checks the four boxes, joins them into one code and, once both phone-state and network-state
 * permissions are granted, posts it to the mobile-verify endpoint; a resend tap posts to
 * resend-otp. A successful verify stores the updated user and swaps in Profile, while reply code
 * 259 restarts MainActivity.
 */
package com.lanneno.customer;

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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.Gson;
import com.lanneno.MainActivity;
import com.lanneno.R;
import com.lanneno.Splash;
import com.lanneno.databinding.MobileVerificationBinding;
import com.lanneno.dto.UserDTO;
import com.lanneno.util.AppConstants;
import com.lanneno.util.AppSession;
import com.lanneno.util.DBVolleyApiTask;
import com.lanneno.util.OnTaskCompleted;
import com.lanneno.util.UtilMethod;
import com.lanneno.util.Utilities;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers itself as the click listener for both the verify card and the resend row, so onClick
 * tells the two apart by comparing the tapped view against the binding's fields.
 */
public class MobileVerificationEdit extends Fragment implements AppConstants, View.OnClickListener {
    /**
     * Set in onCreateView; every view access below goes through it, so none of the methods that
     * use it may run before the view is inflated.
     */
    MobileVerificationBinding mobileVerificationBinding;
    AppSession appSession;
    Context context;
    Utilities utilities;
    /**
     * phoneStateResult and networkStateResult hold the latest permission checks made in onClick
     * and are overwritten on each verify or resend tap.
     */
    int phoneStateResult, networkStateResult, result2, result3, result4, result5, result6;
    String mobileNumber = "", email = "", password = "", deviceID = "", notificationID = "", version = "";
    /**
     * One-character buffer shared by all four watchers: beforeTextChanged empties it and
     * onTextChanged refills it, and whether it is empty after an edit decides where focus goes.
     */
    private StringBuilder sb;
    /**
     * Matched in onRequestPermissionsResult to pick out replies to this fragment's own permission
     * request.
     */
    private static final int PERMISSION_REQUEST_CODE = 200;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        mobileVerificationBinding = DataBindingUtil.inflate(inflater, R.layout.mobile_verification, container, false);
        return mobileVerificationBinding.getRoot();
    }

    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The action bar hidden on the next line is shown again by initToolbar at the end, which
        // leaves it visible with the transparent back-arrow styling.
        super.onViewCreated(view, savedInstanceState);
        ((AppCompatActivity) getActivity()).getSupportActionBar().hide();
        // context must be set before AppSession and Utilities are built from it, and appSession
        // must exist before intiView reads the stored user's mobile number.
        context = getActivity();
        appSession = new AppSession(context);
        utilities = Utilities.getInstance(context);
        intiView(view);
        initToolbar();
    }

    private void initToolbar() {
        // Casts the host to HomeActivity, so this fragment works only inside that activity; any
        // other host throws ClassCastException here.
        ActionBar actionBar = (((HomeActivity) context).getSupportActionBar());
        actionBar.show();
        ((HomeActivity) getActivity()).createBackButtonred(getString(R.string.mobile_verification));
        // A transparent background with the built-in title switched off leaves only the back arrow
        // drawn over the layout.
        ColorDrawable colorDrawable = new ColorDrawable();
        colorDrawable.setColor(getResources().getColor(R.color.transparent));
        actionBar.setBackgroundDrawable(colorDrawable);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setHomeAsUpIndicator(getResources().getDrawable(R.drawable.back_arrow));
    }

    /**
     * Loads three font weights from assets, applies them, wires the two click targets and puts the
     * stored mobile number after the verification message with one space between;
     * appSession.getUser() must be non-null here. Focus starts on the first box before the
     * watchers are attached.
     */
    void intiView(View view) {
        Typeface tfQuicksandMedium = Typeface.createFromAsset(getActivity().getAssets(), "Quicksand-Medium.ttf");
        Typeface tfQuicksandRegular = Typeface.createFromAsset(getActivity().getAssets(), "Quicksand-Regular.ttf");
        Typeface tfQuicksandBold = Typeface.createFromAsset(getActivity().getAssets(), "Quicksand-Bold.ttf");
        mobileVerificationBinding.tvOtpRecived.setTypeface(tfQuicksandRegular);
        mobileVerificationBinding.tvOtp.setTypeface(tfQuicksandRegular);
        mobileVerificationBinding.etOne.setTypeface(tfQuicksandRegular);
        mobileVerificationBinding.etTwo.setTypeface(tfQuicksandRegular);
        mobileVerificationBinding.etThree.setTypeface(tfQuicksandRegular);
        mobileVerificationBinding.etFour.setTypeface(tfQuicksandRegular);
        mobileVerificationBinding.btVerifyMobileNum.setTypeface(tfQuicksandBold);
        mobileVerificationBinding.resend.setTypeface(tfQuicksandMedium);
        mobileVerificationBinding.cardVerifyMobNum.setOnClickListener(this);
        mobileVerificationBinding.llResnd.setOnClickListener(this);
        mobileVerificationBinding.tvOtp.setText(getResources().getString(R.string.verification_msg) + " " + appSession.getUser().getMobileNumber());
        mobileVerificationBinding.etOne.requestFocus();
        verifiedCode();
    }
    /**
     * Filled by onClick from the trimmed box texts just before isValid runs; strTotal is their
     * concatenation and is the value callTaskVerifyMobileNum sends.
     */
    private String strOne = "", strTwo = "", strThree = "", strFour = "", strTotal = "";

    /**
     * Checks the boxes in order and stops at the first empty one, so only one dialog shows. An
     * empty first box gets the enter-code message, a later gap the enter-valid-code message. Every
     * failure clears all four boxes before returning false, so a partial code is never kept.
     * Because onClick trims, a box holding only a space counts as empty.
     */
    public boolean isValid() {
        if (strOne == null || strOne.equals("")) {
            utilities.dialogOK(context, getString(R.string.validation_title), getString(R.string.please_enter_verification_code), getString(R.string.ok), false);
            // clear() runs right after this and ends by focusing etOne, so focus lands on the
            // first box whichever check failed.
            mobileVerificationBinding.etOne.requestFocus();
            clear();
            return false;
        }
        if (strTwo == null || strTwo.equals("")) {
            utilities.dialogOK(context, getString(R.string.validation_title), getString(R.string.please_enter_valid_verification_code), getString(R.string.ok), false);
            mobileVerificationBinding.etTwo.requestFocus();
            clear();
            return false;
        }
        if (strThree == null || strThree.equals("")) {
            utilities.dialogOK(context, getString(R.string.validation_title), getString(R.string.please_enter_valid_verification_code), getString(R.string.ok), false);
            mobileVerificationBinding.etThree.requestFocus();
            clear();
            return false;
        }
        if (strFour == null || strFour.equals("")) {
            utilities.dialogOK(context, getString(R.string.validation_title), getString(R.string.please_enter_valid_verification_code), getString(R.string.ok), false);
            mobileVerificationBinding.etFour.requestFocus();
            clear();
            return false;
        }
        return true;
    }


    /**
     * Each setText fires that box's watcher, which may move focus; the final requestFocus runs
     * last, so the first box holds focus afterwards. Example: clearing a filled etFour makes its
     * watcher focus etThree, which the last line then moves back to etOne.
     */
    void clear() {
        mobileVerificationBinding.etOne.setText("");
        mobileVerificationBinding.etTwo.setText("");
        mobileVerificationBinding.etThree.setText("");
        mobileVerificationBinding.etFour.setText("");
        mobileVerificationBinding.etOne.requestFocus();
    }

    // Moves focus between the four code boxes as digits are typed or removed.
    private void verifiedCode() {
        // Recreated on each call, so the buffer starts empty and the first digit typed passes the
        // empty check.
        sb = new StringBuilder();
        mobileVerificationBinding.etOne.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Focus moves forward only when the buffer is empty and this box holds exactly
                // one character. Each watcher reads its own box for this check.
                if (sb.length() == 0 & mobileVerificationBinding.etOne.getText().length() == 1) {
                    // Trace: typing 5 into the empty first box finds the buffer empty in
                    // beforeTextChanged, so this appends 5 and moves focus to etTwo;
                    // afterTextChanged then sees length 1 and leaves focus there.
                    sb.append(s);
                    mobileVerificationBinding.etOne.clearFocus();
                    mobileVerificationBinding.etTwo.requestFocus();
                    mobileVerificationBinding.etThree.setCursorVisible(true);
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Because onTextChanged appends only into an empty buffer and only a one-character
                // text, the buffer never holds more than one character, so this empties it before
                // every edit.
                if (sb.length() == 1) {
                    sb.deleteCharAt(0);
                }
            }

            public void afterTextChanged(Editable s) {
                // Reached whenever the edit left this box without exactly one character; for the
                // first box focus simply stays put.
                if (sb.length() == 0) {
                    mobileVerificationBinding.etOne.requestFocus();
                }
            }
        });
        mobileVerificationBinding.etTwo.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (sb.length() == 0 & mobileVerificationBinding.etTwo.getText().length() == 1) {
                    sb.append(s);
                    mobileVerificationBinding.etTwo.clearFocus();
                    mobileVerificationBinding.etThree.requestFocus();
                    mobileVerificationBinding.etFour.setCursorVisible(true);
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (sb.length() == 1) {
                    sb.deleteCharAt(0);
                }
            }

            // Deleting the digit in the second box leaves the buffer empty, so focus jumps back to
            // etOne rather than to the previous box.
            public void afterTextChanged(Editable s) {
                if (sb.length() == 0) {
                    mobileVerificationBinding.etOne.requestFocus();
                }
            }
        });
        mobileVerificationBinding.etThree.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (sb.length() == 0 & mobileVerificationBinding.etThree.getText().length() == 1) {
                    sb.append(s);
                    mobileVerificationBinding.etThree.clearFocus();
                    mobileVerificationBinding.etFour.requestFocus();
                    mobileVerificationBinding.etFour.setCursorVisible(true);
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (sb.length() == 1) {
                    sb.deleteCharAt(0);
                }
            }

            public void afterTextChanged(Editable s) {
                if (sb.length() == 0) {
                    // Emptying the third box sends focus back to etTwo.
                    mobileVerificationBinding.etTwo.requestFocus();
                }
            }
        });
        mobileVerificationBinding.etFour.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (sb.length() == 0 & mobileVerificationBinding.etFour.getText().length() == 1) {
                    // The last box moves no focus forward; a digit here only refills the buffer.
                    sb.append(s);
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (sb.length() == 1) {
                    sb.deleteCharAt(0);
                }
            }

            public void afterTextChanged(Editable s) {
                if (sb.length() == 0) {
                    // Emptying the fourth box steps focus back to etThree.
                    mobileVerificationBinding.etThree.requestFocus();
                }
            }
        });

    }

    @Override
    public void onClick(View view) {
        try {
            // Keyboard hiding is attempted for both targets; any exception from it is printed and
            // the tap still proceeds.
            Utilities.hideKeyboard();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (view == mobileVerificationBinding.cardVerifyMobNum) {
            // Texts are copied into the fields first because isValid checks the fields, not the
            // boxes.
            strOne = mobileVerificationBinding.etOne.getText().toString().trim();
            strTwo = mobileVerificationBinding.etTwo.getText().toString().trim();
            strThree = mobileVerificationBinding.etThree.getText().toString().trim();
            strFour = mobileVerificationBinding.etFour.getText().toString().trim();
            try {
                if (isValid()) {
                    // Example: boxes holding 1, 2, 3 and 4 give strTotal 1234.
                    strTotal = strOne + strTwo + strThree + strFour;
                    // Logs only that a code arrived, never the code itself.
                    Log.i(getClass().getName(), "verification code entered");

                    // On API 23 and later both permissions must be granted at run time before any
                    // request; below that they are granted at install, so the request goes out
                    // directly.
                    if (Build.VERSION.SDK_INT >= 23) {
                        phoneStateResult = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE);
                        networkStateResult = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_NETWORK_STATE);
                        if (phoneStateResult == PackageManager.PERMISSION_GRANTED && networkStateResult == PackageManager.PERMISSION_GRANTED) {
                            callTaskVerifyMobileNum();
                        } else {
                            // A failed check asks for both permissions and sends nothing on this
                            // tap.
                            requestPermission();
                        }
                    } else {
                        callTaskVerifyMobileNum();
                    }
                }
            } catch (Exception e) {
                // Any runtime exception from validation or dispatch is printed and the tap ends
                // without a dialog.
                e.printStackTrace();
            }
        } else if (view == mobileVerificationBinding.llResnd) {
            // Resend needs no code entry, so it goes straight to the same permission gate as
            // verify.
            if (Build.VERSION.SDK_INT >= 23) {
                phoneStateResult = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE);
                networkStateResult = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_NETWORK_STATE);
                if (phoneStateResult == PackageManager.PERMISSION_GRANTED && networkStateResult == PackageManager.PERMISSION_GRANTED) {
                    callTaskResendOtp();
                } else {
                    requestPermission();
                }
            } else {
                callTaskResendOtp();
            }
        }
    }

    /**
     * Shows a network-error dialog when offline. Otherwise it needs a non-empty base URL in the
     * session; when present it posts one name/value pair, mobile_verification_code, with the
     * user's token to the base URL plus mobile-verify, and the reply goes to onTaskCompleted.
     * Without a base URL it calls Splash.callTaskForBaseUrl and sends no code on this tap.
     */
    private void callTaskVerifyMobileNum() {
        if (!utilities.isNetworkAvailable()) {
            utilities.dialogOK(context, "", context.getResources().getString(R.string.network_error), context.getString(R.string.ok), false);
        } else {
            if (appSession.getUrls() != null && appSession.getUrls().getBaseUrl() != null && !appSession.getUrls().getBaseUrl().equals("")) {
                ArrayList<HashMap<String, Object>> nameValuePair = new ArrayList<>();
                HashMap<String, Object> kvPair = new HashMap<>();
                kvPair.put("name", "mobile_verification_code");
                kvPair.put("value", "" + strTotal);
                nameValuePair.add(kvPair);
                // Passed empty, so no files go with this request.
                ArrayList<HashMap<String, Object>> filesList = new ArrayList<>();
                new DBVolleyApiTask(getActivity(), appSession.getUrls().getBaseUrl() + "mobile-verify", onTaskCompleted, nameValuePair, filesList, appSession.getUser().getToken(), 1, true);
            } else {
                new Splash().callTaskForBaseUrl();
            }
        }
    }

    /**
     * Same network and base-URL gates as callTaskVerifyMobileNum, but the pair list is empty, so
     * the only per-user value passed is the session token; the reply goes to
     * onTaskCompletedResendCode.
     */
    private void callTaskResendOtp() {
        if (!utilities.isNetworkAvailable()) {
            utilities.dialogOK(context, "", context.getResources().getString(R.string.network_error), context.getString(R.string.ok), false);
        } else {
            if (appSession.getUrls() != null && appSession.getUrls().getBaseUrl() != null && !appSession.getUrls().getBaseUrl().equals("")) {
                ArrayList<HashMap<String, Object>> nameValuePair = new ArrayList<>();
                ArrayList<HashMap<String, Object>> filesList = new ArrayList<>();
                new DBVolleyApiTask(getActivity(), appSession.getUrls().getBaseUrl() + "resend-otp", onTaskCompletedResendCode, nameValuePair, filesList, appSession.getUser().getToken(), 1, true);
            } else {
                new Splash().callTaskForBaseUrl();
            }
        }
    }

    /**
     * Handles the mobile-verify reply. A blank reply shows the server-error dialog. A missing
     * success field reads as false through optBoolean and a missing code reads as 0 through
     * optInt, so such replies fall through to the plain message dialog.
     */
    OnTaskCompleted onTaskCompleted = new OnTaskCompleted() {
        @Override
        public void onTaskCompleted(String response) {
            try {
                if (!UtilMethod.isStringNullOrBlank(response)) {
                    JSONObject mainRes = new JSONObject(response);
                    if (mainRes.optBoolean("success")) {

                        // With a result object the server's user replaces the stored one; without
                        // it the stored user is kept and only its verification status becomes
                        // Verified. Both paths mark the session logged in, reset
                        // EditProfile.isEdit and return to Profile.
                        if (mainRes.has("result")) {

                            JSONObject result = mainRes.optJSONObject("result");
                            Gson gson = new Gson();
                            UserDTO user = gson.fromJson(result.toString(), UserDTO.class);

                            appSession.setUser(user);
                            appSession.setLogin(true);
                            EditProfile.isEdit = false;
                            backFrags();
                        } else {
                            UserDTO user = appSession.getUser();
                            user.setMobileVerificationStatus("Verified");
                            appSession.setUser(user);
                            appSession.setLogin(true);
                            EditProfile.isEdit = false;
                            backFrags();
                        }
                    } else {
                        // Code 259 leaves this screen: showMsg decides from the message and
                        // session whether the user is kept. If kept, MainActivity restarts with
                        // login set to user; if not, the session login and user are cleared first
                        // and the message travels as the msg extra. The current activity is
                        // finished before the new one starts.
                        if (mainRes.optInt("code") == 259) {
                            try {
                                boolean isUser = utilities.showMsg(mainRes.optString("msg"), appSession);
                                if (isUser) {
                                    Intent intent = new Intent(context, MainActivity.class);
                                    intent.putExtra("login", "user");
                                    getActivity().finish();
                                    startActivity(intent);
                                } else {
                                    appSession.setLogin(false);
                                    appSession.setUser(null);
                                    Intent intent = new Intent(context, MainActivity.class);
                                    intent.putExtra("login", "user");
                                    intent.putExtra("msg", mainRes.optString("msg"));
                                    getActivity().finish();
                                    startActivity(intent);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            // Any other failure shows the server's msg text unchanged.
                            utilities.dialogOK(getActivity(), "", mainRes.optString("msg"), getString(R.string.ok), false);
                        }
                    }
                } else {
                    utilities.dialogOK(context, "", context.getResources().getString(R.string.server_error), context.getString(R.string.ok), false);
                }
            } catch (JSONException e) {
                // Malformed JSON is logged and treated as a server error.
                e.printStackTrace();
                utilities.dialogOK(context, "", context.getResources().getString(R.string.server_error), context.getString(R.string.ok), false);
            }
        }
    };

    /**
     * Handles the resend-otp reply with the same code 259 handling as onTaskCompleted; a success
     * only shows the server's message in a dialog.
     */
    OnTaskCompleted onTaskCompletedResendCode = new OnTaskCompleted() {
        @Override
        public void onTaskCompleted(String response) {
            try {
                if (!UtilMethod.isStringNullOrBlank(response)) {
                    JSONObject mainRes = new JSONObject(response);
                    if (mainRes.optBoolean("success")) {
                        utilities.dialogOK(getActivity(), "", mainRes.optString("msg"), getString(R.string.ok), false);
                    } else {
                        if (mainRes.optInt("code") == 259) {
                            try {
                                boolean isUser = utilities.showMsg(mainRes.optString("msg"), appSession);
                                if (isUser) {
                                    Intent intent = new Intent(context, MainActivity.class);
                                    intent.putExtra("login", "user");
                                    getActivity().finish();
                                    startActivity(intent);
                                } else {
                                    appSession.setLogin(false);
                                    appSession.setUser(null);
                                    Intent intent = new Intent(context, MainActivity.class);
                                    intent.putExtra("login", "user");
                                    intent.putExtra("msg", mainRes.optString("msg"));
                                    getActivity().finish();
                                    startActivity(intent);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            utilities.dialogOK(getActivity(), "", mainRes.optString("msg"), getString(R.string.ok), false);
                        }
                    }
                } else {
                    utilities.dialogOK(context, "", context.getResources().getString(R.string.server_error), context.getString(R.string.ok), false);
                }
            } catch (JSONException e) {
                // Malformed JSON here is only printed; unlike the verify handler, no dialog
                // appears.
                e.printStackTrace();
            }
        }
    };

    /**
     * Results arrive in request order, so index 0 is READ_PHONE_STATE and index 1 is
     * ACCESS_NETWORK_STATE. An empty result array, which the platform delivers when the request is
     * interrupted, does nothing. A denial asks again for both; a grant starts no request here, so
     * the verify or resend tap has to be made again.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                if (grantResults.length > 0) {
                    boolean phoneStateAccepted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                    boolean networkStateAccepted = grantResults[1] == PackageManager.PERMISSION_GRANTED;
                    if (!phoneStateAccepted || !networkStateAccepted) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_NETWORK_STATE},
                                    PERMISSION_REQUEST_CODE);
                        }
                    }
                }
                break;
        }
    }

    /**
     * Uses the fragment's own requestPermissions, so the answer for both permissions comes back to
     * this fragment's onRequestPermissionsResult.
     */
    private void requestPermission() {
        requestPermissions(
                new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_NETWORK_STATE},
                PERMISSION_REQUEST_CODE);
    }

    /**
     * Replaces whatever sits in R.id.container; commitAllowingStateLoss lets the swap go through
     * even after the activity has saved its state. A null activity skips the swap, and other
     * exceptions are printed.
     */
    private void showFragment(Fragment fragment, String tag) {
        try {
            if (getActivity() != null) {
                FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                if (transaction != null) {
                    transaction.replace(R.id.container, fragment, tag);
                    transaction.commitAllowingStateLoss();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses commit(), which throws IllegalStateException once the activity state is saved, and adds
     * the fragment-open transition.
     */
    private void showFragment2(Fragment fragment, String tag) {
        getActivity().getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, fragment, tag)
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .commit();
    }

    /**
     * Popping with a null name and POP_BACK_STACK_INCLUSIVE removes every back-stack entry, then a
     * new Profile replaces the container without being added to the stack, so back from Profile
     * does not return to this screen.
     */
    private void backFrags() {
        try {
            getActivity().getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            showFragment(new Profile(), "Profile");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
