/*
 * Verifies a mobile number with a Firebase SMS code, then registers the customer with the app's
 * backend using the details passed in the fragment arguments. initView reads the arguments and
 * calls sendVerificationCode, which starts a 60-second countdown and asks Firebase to text the
 * "+91" number. The mCallbacks object stores the verification ID, autofills the six digit boxes,
 * or re-enables resend on failure. A tap on verify builds a credential from the boxes and signs
 * in, and success leads to callTaskSignUp. That method posts the registration, stores the returned
 * user in AppSession, and opens either MobileVerification or HomeActivity.
 */
package com.lanneno;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseException;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthProvider;
import com.google.gson.Gson;
import com.lanneno.customer.HomeActivity;
import com.lanneno.databinding.FragmentVerifyNumberBinding;
import com.lanneno.dto.CartListDTO;
import com.lanneno.dto.UserDTO;
import com.lanneno.util.AppConstants;
import com.lanneno.util.AppSession;
import com.lanneno.util.DBVolleyApiTask;
import com.lanneno.util.OnTaskCompleted;
import com.lanneno.util.UtilMethod;
import com.lanneno.util.Utilities;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as its own click listener for the verify, edit and resend views; onClick tells them apart
 * by comparing the clicked view's reference with each binding field.
 */
public class VerifyMobileNumberThroughSocialFragment extends Fragment implements View.OnClickListener, AppConstants {
    FragmentVerifyNumberBinding binding;
    Context context;
    AppSession appSession;
    Utilities utilities;
    /**
     * Stays null until onCodeSent runs, so verifyVerificationCode depends on Firebase having
     * reported a sent code first.
     */
    String verification_code_id;
    /**
     * These fields hold the trimmed box contents from the last setEnabledthroughOTP call, and otp
     * is their concatenation; onClick declares its own locals with the same names instead of
     * reading these fields.
     */
    private String otp1 = "";
    private String otp2 = "";
    private String otp3 = "";
    private String otp4 = "";
    private String otp5 = "";
    private String otp6 = "";
    private String otp = "";
    /**
     * Each startCount replaces this reference with a new timer, and every cancel call in this
     * class acts on the most recent one.
     */
    private CountDownTimer countDownTimer;
    /**
     * Set to true once the OTP is auto-detected or the countdown's end has been handled; onFinish
     * only re-enables resend while it is false, and startCount clears it for each new send.
     */
    private boolean flag = false;
    Bundle bun;
    /**
     * Values taken from the fragment arguments in initView and sent unchanged as registration
     * parameters; they stay null when there are no arguments.
     */
    String firstName, lastNAme, email, password, version, notificationID, deviceID, s_mobile_number,
            s_referral_code, socialID, socialType;
    /**
     * Records the digits accepted in box order; its length is the index of the box that may accept
     * the next digit.
     */
    StringBuilder sb;
    /**
     * s_otp holds either the auto-detected SMS code or the code assembled in onClick; countryCode
     * is resolved on the first sign-up attempt and kept for later ones.
     */
    String s_otp, s_name, countryCode;
    private FirebaseAuth mAuth;

    /**
     * Inflates with attachToRoot false because the fragment manager attaches the returned root
     * view itself.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_verify_number, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The activity is kept as the context used later for the session, utilities, resources and
        // dialogs.
        context = getActivity();
        appSession = new AppSession(context);
        utilities = Utilities.getInstance(context);
        // initView runs only after the binding exists, because it wires listeners onto binding
        // views and may start the countdown.
        initView();
    }

    /**
     * Stopping the countdown here keeps onTick and onFinish from writing to views of a layout that
     * has been torn down.
     */
    @Override
    public void onDestroyView() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroyView();
    }

    public void initView() {
        // A fresh builder per view means digit tracking starts again at the first box whenever the
        // view is recreated.
        sb = new StringBuilder();
        // The returned app is discarded; the call only confirms that the default Firebase app
        // exists before FirebaseAuth is fetched.
        FirebaseApp.getInstance();
        mAuth = FirebaseAuth.getInstance();
        bun = getArguments();
        binding.verifyNumber.setOnClickListener(this);
        binding.edit.setOnClickListener(this);
        binding.resendOtp.setOnClickListener(this);
        // Without arguments no number is shown, no code is sent, and every registration field
        // stays null.
        if (bun != null) {
            s_mobile_number = bun.getString("mobile_number");
            firstName = bun.getString("first_name");
            lastNAme = bun.getString("last_name");
            email = bun.getString("email");
            password = bun.getString("password");
            version = bun.getString("app_version");
            notificationID = bun.getString("notification_id");
            deviceID = bun.getString("device_id");
            socialType = bun.getString("login_type");
            socialID = bun.getString("social_id");
            s_referral_code = bun.getString("referral_code");
            // The displayed "+91" prefix matches the prefix sendVerificationCode adds, so the
            // screen shows the number Firebase is asked to text.
            String number = "on +91 " + s_mobile_number;
            binding.mobileNumber.setText(number);
            // A code is requested as soon as the view is set up, so each new view of this fragment
            // sends a fresh SMS and restarts the countdown.
            sendVerificationCode(s_mobile_number);
        }

        binding.etOne.addTextChangedListener(new TextWatcher() {
            // Handles re-editing of the first box: if exactly one digit is recorded, it is dropped
            // so the new first digit can replace it; with longer records nothing is removed and
            // box one no longer feeds sb.
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                switch (sb.length()) {
                    case 1:
                        sb.deleteCharAt(0);
                        break;
                    case 0:
                        sb = new StringBuilder();
                        break;
                }

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The non-short-circuit & still evaluates both tests. The box accepts a digit only
                // when nothing is recorded yet and it now holds exactly one character. Example:
                // typing "4" gives sb "4" and moves focus to box two. Unlike boxes two to six,
                // this watcher does not refresh the verify button.
                if (sb.length() == 0 & binding.etOne.length() == 1) {
                    sb.append(s);
                    binding.etOne.clearFocus();
                    binding.etTwo.requestFocus();
                    binding.etTwo.setCursorVisible(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        binding.etTwo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Box two advances only when exactly one digit is recorded, so digits typed out of
            // order are not appended and do not move focus.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // sb is shortened only in box one's beforeTextChanged, so clearing and retyping
                // this or any later box leaves sb's length unchanged and focus is not moved again.
                if (sb.length() == 1 & binding.etTwo.length() == 1) {
                    sb.append(s);
                    binding.etTwo.clearFocus();
                    binding.etThree.requestFocus();
                    binding.etThree.setCursorVisible(true);
                }
                // Runs on every change, deletions included, so emptying any box disables the
                // verify button again.
                setEnabledthroughOTP();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        binding.etThree.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Box three accepts only when two digits are recorded, keeping sb equal to boxes
                // one to three in order.
                if (sb.length() == 2 & binding.etThree.length() == 1) {
                    sb.append(s);
                    binding.etThree.clearFocus();
                    binding.etFour.requestFocus();
                    binding.etFour.setCursorVisible(true);
                }
                setEnabledthroughOTP();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        binding.etFour.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Box four accepts only when three digits are recorded.
                if (sb.length() == 3 & binding.etFour.length() == 1) {
                    sb.append(s);
                    binding.etFour.clearFocus();
                    binding.etFive.requestFocus();
                    binding.etFive.setCursorVisible(true);
                }
                setEnabledthroughOTP();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        binding.etFive.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Box five accepts only when four digits are recorded, and then hands focus to the
                // last box.
                if (sb.length() == 4 & binding.etFive.length() == 1) {
                    sb.append(s);
                    binding.etFive.clearFocus();
                    binding.etSix.requestFocus();
                    binding.etSix.setCursorVisible(true);
                }
                setEnabledthroughOTP();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        binding.etSix.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The last box has no box after it, so a sixth recorded digit only clears focus;
                // the verify button state still comes from setEnabledthroughOTP below.
                if (sb.length() == 5 & binding.etSix.length() == 1) {
                    sb.append(s);
                    binding.etSix.clearFocus();
                }
                setEnabledthroughOTP();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Runs a 60-second countdown with one-second ticks that spans Firebase's 60-second
     * auto-retrieval window, and locks the resend, call and edit controls until it ends.
     */
    private void startCount() {
        flag = false;
        countDownTimer = new CountDownTimer(60000, 1000) {

            @Override
            public void onTick(long millis) {
                // The cast applies to millis before the division, which fits because millis never
                // exceeds 60000. Example: 59850 ms gives 59.
                int sec = (int) millis / 1000;
                String sec1 = utilities.getValue(sec);
                binding.message.setText("Waiting for OTP  ...0:" + sec1 + "s");
                // These settings are re-applied on every tick, so the controls stay locked and
                // dimmed for the whole minute.
                binding.check.setVisibility(View.GONE);
                binding.message.setCompoundDrawables(null, null, null, null);
                binding.resendOtp.setEnabled(false);
                binding.resendOtp.setTextColor(context.getResources().getColor(R.color.light_green_theme));
                binding.sendOtpToCall.setEnabled(false);
                binding.sendOtpToCall.setTextColor(context.getResources().getColor(R.color.light_green_theme));
                binding.edit.setVisibility(View.GONE);
            }

            @Override
            public void onFinish() {
                // Skipped after an auto-detected code, so a later onFinish call from
                // onVerificationFailed does not re-enable resend on a screen that shows success.
                if (!flag) {
                    flag = true;
                    binding.check.setVisibility(View.GONE);
                    binding.message.setText("Unable to automatically detect OTP");
                    binding.message.setCompoundDrawables(null, null, null, null);
                    binding.resendOtp.setEnabled(true);
                    binding.resendOtp.setTextColor(context.getResources().getColor(R.color.colorAccent));
                    binding.sendOtpToCall.setEnabled(true);
                    binding.sendOtpToCall.setTextColor(context.getResources().getColor(R.color.colorAccent));
                    binding.edit.setVisibility(View.VISIBLE);
                }
                // Runs whether or not the guard passed, so the verify button reflects whatever
                // digits were typed by the time the wait ended.
                setEnabledthroughOTP();
            }
        };
        countDownTimer.start();

    }

    /**
     * Enables verify only when all six trimmed boxes are non-blank. Example:
     * "1","2","","4","5","6" leaves the button disabled and otp "12456". Box lengths are not
     * checked here.
     */
    public void setEnabledthroughOTP() {
        otp1 = binding.etOne.getText().toString().trim();
        otp2 = binding.etTwo.getText().toString().trim();
        otp3 = binding.etThree.getText().toString().trim();
        otp4 = binding.etFour.getText().toString().trim();
        otp5 = binding.etFive.getText().toString().trim();
        otp6 = binding.etSix.getText().toString().trim();
        otp = otp1 + otp2 + otp3 + otp4 + otp5 + otp6;
        if (!UtilMethod.isStringNullOrBlank(otp1) && !UtilMethod.isStringNullOrBlank(otp2) &&
                !UtilMethod.isStringNullOrBlank(otp3) && !UtilMethod.isStringNullOrBlank(otp4) &&
                !UtilMethod.isStringNullOrBlank(otp5) && !UtilMethod.isStringNullOrBlank(otp6)) {
            binding.verifyNumber.setBackground(context.getResources().getDrawable(R.drawable.button_rounded));
            binding.verifyNumber.setTextColor(context.getResources().getColor(R.color.white));
            binding.verifyNumber.setEnabled(true);
        } else {
            binding.verifyNumber.setBackground(context.getResources().getDrawable(R.drawable.button_green_corner_with_white_bg));
            binding.verifyNumber.setTextColor(context.getResources().getColor(R.color.colorAccent));
            binding.verifyNumber.setEnabled(false);
        }
    }

    private void sendVerificationCode(String mobile_number) {
        startCount();
        // The timeout of 60 seconds matches the countdown, and the callbacks run on the main
        // thread, which lets mCallbacks change views directly.
        PhoneAuthProvider.getInstance().verifyPhoneNumber("+91" + mobile_number, 60, TimeUnit.SECONDS, TaskExecutors.MAIN_THREAD, mCallbacks);

    }

    /**
     * Pairs the stored verification ID with the code the user entered, so the result depends on
     * onCodeSent having already stored an ID.
     */
    private void verifyVerificationCode(String otp) {
        //creating the credential
        PhoneAuthCredential credential = PhoneAuthProvider.getCredential(verification_code_id, otp);
        signInWithPhoneAuthCredential(credential);
    }

    private void signInWithPhoneAuthCredential(PhoneAuthCredential credential) {
        // The Activity overload registers an activity-scoped listener, which the Task API removes
        // when that activity stops.
        mAuth.signInWithCredential(credential)
                .addOnCompleteListener(getActivity(), new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(Task<AuthResult> task) {
                        Log.v("Task123", "==> " + task);
                        if (task.isSuccessful()) {
                            // Only the mobile number and argument fields go to the backend;
                            // nothing from the Firebase AuthResult is passed on.
                            callTaskSignUp();
                        } else {
                            // The invalid-code failure gets its own dialog. Any other sign-in
                            // failure shows the exception message.
                            if (task.getException() instanceof FirebaseAuthInvalidCredentialsException) {
                                utilities.dialogOK(context, "", "" + "Invalid code entered...", context.getResources().getString(R.string.ok), false);
                            } else {
                                utilities.dialogOK(context, "", "" + task.getException().getMessage(), context.getResources().getString(R.string.ok), false);
                            }
                        }
                    }
                });
    }

    /**
     * Firebase reports the send and verification outcome here; onCodeSent stores the ID,
     * onVerificationCompleted handles auto-detection, and onVerificationFailed unlocks resend.
     */
    private PhoneAuthProvider.OnVerificationStateChangedCallbacks
            mCallbacks = new PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
        @Override
        public void onVerificationCompleted(PhoneAuthCredential credential) {
            Log.v("Completed ", "==> " + credential);
            // getSmsCode() is null when Firebase verifies the number without reading an SMS. In
            // that case the else branch stops the timer and signs in with the credential directly.
            s_otp = credential.getSmsCode();
            Log.v("Code Data ", "==>" + s_otp);
            try {
                if (!UtilMethod.isStringNullOrBlank(s_otp)) {
                    // With an SMS code, the boxes are filled but sign-in is not started; each
                    // setText triggers the box watchers, which refresh the verify button, so the
                    // user still taps verify.
                    otp = s_otp;
                    if (s_otp.length() > 0)
                        binding.etOne.setText(s_otp.substring(0));
                    if (s_otp.length() > 1)
                        binding.etTwo.setText(s_otp.substring(1));
                    if (s_otp.length() > 2)
                        binding.etThree.setText(s_otp.substring(2));
                    if (s_otp.length() > 3)
                        binding.etFour.setText(s_otp.substring(3));
                    if (s_otp.length() > 4)
                        binding.etFive.setText(s_otp.substring(4));
                    if (s_otp.length() > 5)
                        binding.etSix.setText(s_otp.substring(5));
                    // Marking success here stops any later onFinish call from unlocking resend and
                    // edit.
                    flag = true;
                    binding.edit.setVisibility(View.GONE);
                    binding.sendOtpToCall.setEnabled(false);
                    binding.sendOtpToCall.setTextColor(context.getResources().getColor(R.color.light_green_theme));
                    binding.resendOtp.setEnabled(false);
                    binding.resendOtp.setTextColor(context.getResources().getColor(R.color.light_green_theme));
                    binding.message.setText("OTP Successfully detected");
                    binding.check.setVisibility(View.VISIBLE);
                    // Stopping the countdown keeps its tick text from overwriting the success
                    // message.
                    countDownTimer.cancel();
                } else {
                    countDownTimer.cancel();
                    setEnabledthroughOTP();
                    signInWithPhoneAuthCredential(credential);
                }
            } catch (Exception ex) {
                // Any exception in the autofill path only stops the countdown and is otherwise
                // dropped, leaving the screen as it was.
                countDownTimer.cancel();
            }
        }

        @Override
        public void onVerificationFailed(FirebaseException e) {
            Log.v("Code Data Failded", "==" + e);
            // Stopping the timer skips its own onFinish, so it is run here to re-enable resend.
            countDownTimer.cancel();
            countDownTimer.onFinish();
            // The Firebase failure text is shown as is, after the resend controls have been
            // unlocked above.
            Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCodeSent(String s, PhoneAuthProvider.ForceResendingToken forceResendingToken) {
            super.onCodeSent(s, forceResendingToken);
            verification_code_id = s;
        }
    };

    /**
     * Verify reads the raw box text without trimming and rejects any blank box with a dialog.
     * Example: boxes "1".."6" give s_otp "123456". Edit goes back through the activity's back
     * handling, and resend restarts the countdown and the Firebase send with the same number.
     */
    @Override
    public void onClick(View view) {
        if (view == binding.verifyNumber) {
            String otp1 = binding.etOne.getText().toString();
            String otp2 = binding.etTwo.getText().toString();
            String otp3 = binding.etThree.getText().toString();
            String otp4 = binding.etFour.getText().toString();
            String otp5 = binding.etFive.getText().toString();
            String otp6 = binding.etSix.getText().toString();
            if (!(UtilMethod.isStringNullOrBlank(otp1) ||
                    UtilMethod.isStringNullOrBlank(otp2) || UtilMethod.isStringNullOrBlank(otp3) ||
                    UtilMethod.isStringNullOrBlank(otp4) || UtilMethod.isStringNullOrBlank(otp5) || UtilMethod.isStringNullOrBlank(otp6))) {
                s_otp = otp1 + otp2 + otp3 + otp4 + otp5 + otp6;
                Log.v("OTP ", "==> " + s_otp);
                verifyVerificationCode(s_otp);
            } else {
                utilities.dialogOK(context, "", "Please enter otp", context.getResources().getString(R.string.ok), false);
            }
        } else if (view == binding.edit) {
            getActivity().onBackPressed();
        }
        else if (view == binding.resendOtp) {
            sendVerificationCode(s_mobile_number);
        }
    }

    /**
     * Builds the reply handler first, then sends the registration as a POST with each parameter
     * given as a map with "name" and "value" keys. On success the session cart is cleared after
     * its items were sent as cart_json. The stored user's verification status then decides between
     * the MobileVerification fragment, with login left false, and HomeActivity, with login set
     * true.
     */
    private void callTaskSignUp() {
        OnTaskCompleted onTaskCompleted = response -> {
            try {
                if (!UtilMethod.isStringNullOrBlank(response)) {
                    JSONObject object = new JSONObject(response);
                    // If success is true but there is no result, the server's msg is shown and the
                    // screen stays.
                    if (object.optBoolean("success")) {
                        appSession.setCartList(new ArrayList<>());
                        if (object.has("result")) {
                            UserDTO userDTO = new Gson().fromJson(object.optJSONObject("result").toString(), UserDTO.class);
                            appSession.setUser(userDTO);
                            // Login is marked false before the status check, and only the verified
                            // branch below switches it to true.
                            appSession.setLogin(false);
                            if (appSession.getUser() != null && appSession.getUser().getMobileVerificationStatus().equals("NotVerified")) {
                                appSession.setLogin(false);
                                showFragment(new MobileVerification(), "MobileVerification");
                            } else {
                                appSession.setLogin(true);
                                startActivity(new Intent(context, HomeActivity.class));
                                getActivity().finish();
                            }


                        } else {
                            utilities.dialogOK(getActivity(), "", object.optString("msg"), getString(R.string.ok), false);
                        }
                    } else if (object.optInt("code") == 401) {
                        try {
                            if (object.optJSONObject("result") != null) {
                                String error = "";
                                JSONObject resultObj = object.optJSONObject("result");
                                List<String> emailList = new ArrayList<>();
                                List<String> mobilenumberList = new ArrayList<>();
                                if (resultObj.has("email")) {
                                    JSONArray jsonArray = resultObj.optJSONArray("email");
                                    for (int j = 0; j < jsonArray.length(); j++) {
                                        emailList.add((jsonArray.get(j)).toString());
                                    }
                                    // An empty array makes get(0) throw, which lands in the catch
                                    // below and skips both the dialog and the back navigation.
                                    error = emailList.get(0).toString();
                                }
                                if (resultObj.has("mobile_number")) {
                                    JSONArray jsonArray = resultObj.optJSONArray("mobile_number");
                                    for (int j = 0; j < jsonArray.length(); j++) {
                                        mobilenumberList.add((jsonArray.get(j)).toString());
                                    }
                                    error = mobilenumberList.get(0).toString();
                                }
                                if (resultObj.has("email") && resultObj.has("mobile_number")) {
                                    JSONArray jsonArray = resultObj.optJSONArray("mobile_number");
                                    JSONArray jsonArray1 = resultObj.optJSONArray("email");
                                    for (int j = 0; j < jsonArray.length(); j++) {
                                        mobilenumberList.add((jsonArray.get(j)).toString());
                                    }
                                    for (int j = 0; j < jsonArray1.length(); j++) {
                                        emailList.add((jsonArray1.get(j)).toString());
                                    }
                                    error = emailList.get(0).toString()+"\n"+mobilenumberList.get(0).toString();
                                }
                                utilities.dialogOK(getActivity(), "", error, getString(R.string.ok), false);
                                // After the field errors are shown, the user is sent back to the
                                // previous screen to correct the input.
                                getActivity().onBackPressed();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // Any other failure code shows the server's msg and goes back.
                        utilities.dialogOK(getActivity(), "", object.optString("msg"), getString(R.string.ok), false);
                        getActivity().onBackPressed();
                    }
                } else {
                    // An empty or null reply counts as a server error and also leaves the screen.
                    utilities.dialogOK(context, "", context.getResources().getString(R.string.server_error), context.getString(R.string.ok), false);
                    getActivity().onBackPressed();
                }
            } catch (JSONException e) {
                // A reply that is not valid JSON is only printed, so the user sees no dialog.
                e.printStackTrace();
            }
        };

        // The check runs before anything is built, so no request is sent while offline.
        if (!utilities.isNetworkAvailable()) {
            utilities.dialogOK(context, "", context.getResources().getString(R.string.network_error), context.getString(R.string.ok), false);
        } else {
            // The request needs a cached non-empty base URL; without one the Splash call runs
            // instead and this sign-up is not retried here.
            if (appSession.getUrls() != null && appSession.getUrls().getBaseUrl() != null && !appSession.getUrls().getBaseUrl().equals("")) {
                // The country code is looked up once; if the lookup throws, it stays empty or null
                // and is sent that way.
                if (countryCode == null || countryCode.equals("")) {
                    try {
                        countryCode = getCountryzipCode();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                List<Map<String, String>> paramList = new ArrayList<>();
                String url = appSession.getUrls().getBaseUrl() + "customer/registration";
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("name", "login_type");
                hashMap.put("value", socialType);
                paramList.add(hashMap);
                HashMap<String, String> hashMap1 = new HashMap<>();
                hashMap1.put("name", "social_id");
                hashMap1.put("value", socialID);
                paramList.add(hashMap1);
                HashMap<String, String> hashMap2 = new HashMap<>();
                hashMap2.put("name", "first_name");
                hashMap2.put("value", firstName);
                paramList.add(hashMap2);
                HashMap<String, String> hashMap3 = new HashMap<>();
                hashMap3.put("name", "last_name");
                hashMap3.put("value", lastNAme);
                paramList.add(hashMap3);
                HashMap<String, String> hashMap4 = new HashMap<>();
                hashMap4.put("name", "mobile_number");
                hashMap4.put("value", s_mobile_number);
                paramList.add(hashMap4);
                HashMap<String, String> hashMap5 = new HashMap<>();
                hashMap5.put("name", "email");
                hashMap5.put("value", email);
                paramList.add(hashMap5);
                HashMap<String, String> hashMap6 = new HashMap<>();
                hashMap6.put("name", "password");
                hashMap6.put("value", password);
                paramList.add(hashMap6);
                HashMap<String, String> hashMap7 = new HashMap<>();
                hashMap7.put("name", "app_version");
                hashMap7.put("value", version);
                paramList.add(hashMap7);
                HashMap<String, String> hashMap8 = new HashMap<>();
                hashMap8.put("name", "device_type");
                hashMap8.put("value", "android");
                paramList.add(hashMap8);
                HashMap<String, String> hashMap9 = new HashMap<>();
                hashMap9.put("name", "notification_id");
                hashMap9.put("value", notificationID);
                paramList.add(hashMap9);
                HashMap<String, String> hashMap10 = new HashMap<>();
                hashMap10.put("name", "device_id");
                hashMap10.put("value", deviceID);
                paramList.add(hashMap10);
                HashMap<String, String> hashMap11 = new HashMap<>();
                hashMap11.put("name", "user_type");
                hashMap11.put("value", "Customer");
                paramList.add(hashMap11);
                HashMap<String, String> hashMap12 = new HashMap<>();
                hashMap12.put("name", "longitude");
                // Longitude and latitude are always sent as "0.0" from this screen.
                hashMap12.put("value", "0.0");
                paramList.add(hashMap12);
                HashMap<String, String> hashMap13 = new HashMap<>();
                hashMap13.put("name", "lattitude");
                hashMap13.put("value", "0.0");
                paramList.add(hashMap13);
                HashMap<String, String> hashMap14 = new HashMap<>();
                hashMap14.put("name", "country_code");
                hashMap14.put("value", countryCode);
                paramList.add(hashMap14);
                HashMap<String, String> hashMap15 = new HashMap<>();
                hashMap15.put("name", "referral_code");
                hashMap15.put("value", s_referral_code);
                paramList.add(hashMap15);
                // cart_json is added only when the session holds at least one cart item.
                if (appSession.getCartList() != null && appSession.getCartList().size() > 0) {
                    HashMap<String, String> hashMap16 = new HashMap<>();
                    hashMap16.put("name", "cart_json");
                    hashMap16.put("value", getCartJson());
                    paramList.add(hashMap16);
                }
                // 1 = POST
                new DBVolleyApiTask(getActivity(), url, onTaskCompleted, paramList, new ArrayList<>(), "", 1, true);
            } else {
                new Splash().callTaskForBaseUrl();
            }
        }
    }

    /**
     * Gets the SIM's ISO country, upper-cased, and falls back to the locale's country if that
     * throws. It then scans R.array.CountryCodes entries shaped "code,ISO" and returns the code of
     * the first matching entry. Example: entry "123,ZZ" and SIM ISO "zz" give "123". With no match
     * it returns the empty string.
     */
    public String getCountryzipCode() {
        String CountryID = "";
        String CountryZipCode = "";
        try {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            CountryID = manager.getSimCountryIso().toUpperCase();
        } catch (Exception e) {
            CountryID = context.getResources().getConfiguration().locale.getCountry();
            e.printStackTrace();
        }
        // Both sides are trimmed before comparing, so spaces around the comma do not prevent a
        // match, while the returned code part is left untrimmed.
        String[] codeArray = getResources().getStringArray(R.array.CountryCodes);
        for (int i = 0; i < codeArray.length; i++) {
            String[] codeArrayItem = codeArray[i].split(",");
            if (codeArrayItem[1].trim().equals(CountryID.trim())) {
                CountryZipCode = codeArrayItem[0];
                break;
            }
        }
        Log.v("locale", "CountryzipCode country code = " + CountryZipCode);
        return CountryZipCode;
    }

    /**
     * Replaces the container's content and adds the change to the back stack, so pressing back
     * returns to this fragment. Exceptions from the transaction, such as a commit after state has
     * been saved, are printed and the screen stays.
     */
    private void showFragment(Fragment fragment, String fragmentName) {
        try {
            if (getActivity() != null) {
                FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                if (transaction != null) {
                    transaction.replace(R.id.container, fragment, fragmentName);
                    transaction.addToBackStack(fragmentName);
                    transaction.commit();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Serialises the session cart as an array of objects whose two values are converted to
     * strings. Example: price ID 7 with quantity 2 gives
     * [{"product_price_id":"7","cart_quantity":"2"}]. An empty cart gives "[]".
     */
    private String getCartJson() {
        JSONArray jsonArray = new JSONArray();
        try {
            List<CartListDTO> cartListDTOS = new ArrayList<>();
            cartListDTOS = appSession.getCartList();
            if (cartListDTOS != null && cartListDTOS.size() > 0) {
                for (int i = 0; i < cartListDTOS.size(); i++) {
                    JSONObject object = new JSONObject();
                    object.put("product_price_id", "" + cartListDTOS.get(i).getProductPriceId());
                    object.put("cart_quantity", "" + cartListDTOS.get(i).getCartQuantity());
                    jsonArray.put(object);
                }
            }
            // The same JSON is saved to the session as the product JSON before it is returned for
            // the cart_json parameter.
            appSession.setProductJson(jsonArray.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // After an exception, whatever items were added before it are still returned.
        return jsonArray.toString();
    }
}
