/*
 * Verifies a phone number by SMS code during sign-up, then registers the customer with the
 * backend. The fragment's arguments carry the sign-up details. On start it asks Firebase phone
 * auth to send a code to the number with a fixed +91 prefix, and runs a 60-second countdown that
 * controls the resend option. Six single-digit fields feed setEnabledthroughOTP, which enables the
 * verify button once all six are filled; pressing it builds a credential from the id given to
 * onCodeSent and the typed code. A successful Firebase sign-in leads to callTaskSignUp, which
 * posts the details to the registration endpoint and, on success, stores the user in the session
 * and opens the home screen.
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
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment that is its own click listener for the verify, edit and resend views; it must be
 * created with arguments holding the sign-up details, otherwise no code is requested.
 */
public class VerifyMobileNumberFragment
        extends Fragment implements View.OnClickListener,
        AppConstants {


    /**
     * Set to the hosting activity in onViewCreated and used for resources, dialogs and the
     * telephony service, so it is null until the view has been created.
     */
    Context context;
    /**
     * Digits typed so far, in field order; its length tells each field's watcher whether it is
     * that field's turn to append and move focus on.
     */
    StringBuilder sb;
    AppSession appSession;
    Utilities utilities;
    String s_mobile_number;
    /**
     * Sign-up details copied from the arguments in initView and posted by callTaskSignUp; s_otp
     * holds the latest detected or typed code, and countryCode is filled lazily on the first
     * sign-up.
     */
    String s_otp, firstName, lastNAme, email, password, version, notificationID, deviceID, countryCode, s_refer_code;
    /**
     * Last trimmed contents of each digit field and their concatenation, refreshed by
     * setEnabledthroughOTP; otp is also overwritten with an auto-detected code.
     */
    private String otp1 = "";
    private String otp2 = "";
    private String otp3 = "";
    private String otp4 = "";
    private String otp5 = "";
    private String otp6 = "";
    private String otp = "";
    Bundle bun;
    FragmentVerifyNumberBinding binding;
    private CountDownTimer countDownTimer;
    /**
     * Becomes true once the expiry state has been shown or a code was auto-detected, so onFinish
     * applies the expiry state at most once per countdown; startCount resets it.
     */
    private boolean flag = false;
    /**
     * Session id delivered to onCodeSent; verifyVerificationCode pairs the typed code with it, so
     * a typed code is only tied to this request after onCodeSent has run.
     */
    String verification_code_id;
    private FirebaseAuth mAuth;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        // Inflated through data binding, so all views are reached via binding fields; every later
        // method relies on binding being set here.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_verify_number, viewGroup, false);
        return binding.getRoot();
    }

    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // The session and utilities are created before initView because initView starts the
        // countdown, whose ticks call utilities.
        context = getActivity();
        appSession = new AppSession(context);
        utilities = Utilities.getInstance(context);
        initView();
    }

    public void initView() {
        sb = new StringBuilder();
        FirebaseApp.getInstance();
        // mAuth is set before any code is requested, since signInWithPhoneAuthCredential uses it
        // once a credential is available.
        mAuth = FirebaseAuth.getInstance();

        bun = getArguments();
        binding.verifyNumber.setOnClickListener(this);
        binding.edit.setOnClickListener(this);
        binding.resendOtp.setOnClickListener(this);

        // Without arguments the detail fields stay null and no code is sent, but the digit
        // watchers are still attached.
        if (bun != null) {

            s_mobile_number = bun.getString("mobile_number");
            firstName = bun.getString("first_name");
            lastNAme = bun.getString("last_name");
            email = bun.getString("email");
            password = bun.getString("password");
            version = bun.getString("app_version");
            notificationID = bun.getString("notification_id");
            deviceID = bun.getString("device_id");
            s_refer_code = bun.getString("referral_code");

            // For a number 12345 the label reads "on +91 12345"; the same number is sent to
            // Firebase with the +91 prefix.
            String otp_ = "on +" + "91" + " " + s_mobile_number;
            binding.mobileNumber.setText(otp_);
            sendVerificationCode(s_mobile_number);

        }
        // Each of the six watchers handles one digit: when its field holds one character and sb
        // holds as many digits as there are fields before it, the digit is appended and focus
        // moves to the next field. Every watcher except this first one then refreshes the verify
        // button.
        binding.etOne.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable editable) {
            }

            // Before the first field changes, a buffer holding a single digit is emptied, so
            // retyping the first digit restarts the sequence; an empty buffer is replaced by a
            // fresh one.
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                if (sb.length() < 1) {
                    sb = new StringBuilder();
                } else if (sb.length() == 1) {
                    sb.deleteCharAt(0);
                }
            }

            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                // Example: typing 7 into an empty first field makes sb "7" and moves focus to the
                // second field, whose watcher waits for sb length 1.
                if (sb.length() == 0 & binding.etOne.length() == 1) {
                    sb.append(charSequence);
                    binding.etOne.clearFocus();
                    binding.etTwo.requestFocus();
                    binding.etTwo.setCursorVisible(true);
                }
            }
        });
        binding.etTwo.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable editable) {
            }

            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                if (sb.length() == 1 & binding.etTwo.length() == 1) {
                    sb.append(charSequence);
                    binding.etTwo.clearFocus();
                    binding.etThree.requestFocus();
                    binding.etThree.setCursorVisible(true);
                }
                setEnabledthroughOTP();
            }
        });
        binding.etThree.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable editable) {
            }

            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                if (sb.length() == 2 & binding.etThree.length() == 1) {
                    sb.append(charSequence);
                    binding.etThree.clearFocus();
                    binding.etFour.requestFocus();
                    binding.etFour.setCursorVisible(true);
                }
                setEnabledthroughOTP();
            }
        });
        binding.etFour.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable editable) {
            }

            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                if (sb.length() == 3 & binding.etFour.length() == 1) {
                    sb.append(charSequence);
                    binding.etFour.clearFocus();
                    binding.etFive.requestFocus();
                    binding.etFive.setCursorVisible(true);
                }
                setEnabledthroughOTP();
            }
        });
        binding.etFive.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable editable) {
            }

            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                if (sb.length() == 4 & binding.etFive.length() == 1) {
                    sb.append(charSequence);
                    binding.etFive.clearFocus();
                    binding.etSix.requestFocus();
                    binding.etSix.setCursorVisible(true);
                }
                setEnabledthroughOTP();
            }
        });
        binding.etSix.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable editable) {
            }

            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                // The last field appends without moving focus to another field, leaving sb with
                // six digits.
                if (sb.length() == 5 & binding.etSix.length() == 1) {
                    sb.append(charSequence);
                    binding.etSix.clearFocus();
                }
                setEnabledthroughOTP();
            }
        });
    }

    @Override
    public void onDestroyView() {
        // The timer's callbacks write to binding views, so it is cancelled before the view is torn
        // down.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroyView();
    }

    /**
     * Runs a 60-second countdown ticking once a second that keeps resend, call and edit disabled
     * while waiting, then re-enables them on expiry unless a code was already detected.
     */
    private void startCount() {
        // Reset so the expiry state can be shown again for this new countdown, for example after a
        // resend.
        flag = false;
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The cast applies before the division, so the long is cast to int and then
                // divided; with 59400 ms left the seconds value is 59.
                int s = (int) millisUntilFinished / 1000;
                String sec = "";
                sec = utilities.getValue(s);
                // Each tick re-applies the whole waiting state, so the resend, call and edit views
                // return to it within a second of being changed elsewhere.
                binding.message.setText("Waiting for OTP  ...0:" + sec + "s");
                binding.check.setVisibility(View.GONE);

                binding.message.setCompoundDrawables(null, null, null, null);
                binding.resendOtp.setEnabled(false);
                binding.resendOtp.setTextColor(context.getResources().getColor(R.color.light_green_theme));

                binding.sendOtpToCall.setEnabled(false);
                binding.sendOtpToCall.setTextColor(context.getResources().getColor(R.color.light_green_theme));
                binding.edit.setVisibility(View.GONE);
            }

            public void onFinish() {
                // Skipped when a code was detected or the expiry state was already shown, so a
                // later onFinish call cannot re-enable resend after detection.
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
                // Runs even when the expiry state is skipped, so at expiry the verify button
                // reflects the current field contents.
                setEnabledthroughOTP();
            }
        };
        countDownTimer.start();
    }

    /**
     * Reads and trims all six fields into otp1 to otp6 and otp, then styles and enables the verify
     * button only when every field is non-blank; fields 1, 2, 3, 4, 5 and an empty sixth give otp
     * "12345" and a disabled button.
     */
    public void setEnabledthroughOTP() {
        otp1 = binding.etOne.getText().toString().trim();
        otp2 = binding.etTwo.getText().toString().trim();
        otp3 = binding.etThree.getText().toString().trim();
        otp4 = binding.etFour.getText().toString().trim();
        otp5 = binding.etFive.getText().toString().trim();
        otp6 = binding.etSix.getText().toString().trim();
        otp = otp1 + otp2 + otp3 + otp4 + otp5 + otp6;

        if (!UtilMethod.isStringNullOrBlank(otp1) && !UtilMethod.isStringNullOrBlank(otp2)
                && !UtilMethod.isStringNullOrBlank(otp3) && !UtilMethod.isStringNullOrBlank(otp4)
                && !UtilMethod.isStringNullOrBlank(otp5) && !UtilMethod.isStringNullOrBlank(otp6)) {
            binding.verifyNumber.setBackground(context.getResources().getDrawable(R.drawable.button_rounded));
            binding.verifyNumber.setTextColor(context.getResources().getColor(R.color.white));
            binding.verifyNumber.setEnabled(true);
        } else {
            binding.verifyNumber.setBackground(context.getResources().getDrawable(R.drawable.button_green_corner_with_white_bg));
            binding.verifyNumber.setTextColor(context.getResources().getColor(R.color.colorAccent));
            binding.verifyNumber.setEnabled(false);
        }

    }

    /**
     * The countdown starts before the request so the waiting state shows at once; the 60-second
     * Firebase timeout matches the 60000 ms countdown, and callbacks run on the main thread, where
     * they may update views.
     */
    private void sendVerificationCode(String s_mobile_number) {
        startCount();
        PhoneAuthProvider.getInstance().verifyPhoneNumber(
                "+91" + s_mobile_number,
                60,
                TimeUnit.SECONDS,
                TaskExecutors.MAIN_THREAD,
                mCallbacks
        );

    }

    /**
     * onCodeSent records the session id, onVerificationCompleted handles a credential obtained
     * without typing, and onVerificationFailed ends the wait early.
     */
    private PhoneAuthProvider.OnVerificationStateChangedCallbacks mCallbacks = new PhoneAuthProvider.OnVerificationStateChangedCallbacks() {

        @Override
        public void onVerificationCompleted(PhoneAuthCredential phoneAuthCredential) {
            Log.v("Completed ", "==> " + phoneAuthCredential);
            // The SMS code is null when Firebase verifies the number without an SMS. In that case
            // the else branch stops the timer, refreshes the button and signs in with the credential.
            String code_data = phoneAuthCredential.getSmsCode();
            String num = "";
            Log.v("Code Data ", "==>" + (UtilMethod.isStringNullOrBlank(code_data) ? "none" : "received"));
            // The detected code is kept in s_otp, but the code branch below only fills the fields.
            // The user still presses verify, which rebuilds the code from the fields and signs in
            // through verifyVerificationCode.
            s_otp = code_data;
            try {
                if (!UtilMethod.isStringNullOrBlank(code_data)) {
                    otp = code_data;
                    num = code_data;
                    // Each field is given the code from its own position onward; for 123456 the
                    // first gets 123456, the second 23456 and the sixth 6. Every setText fires
                    // that field's watcher, which refreshes the verify button.
                    if (num.length() > 0) {
                        binding.etOne.setText(num.substring(0));
                    }
                    if (num.length() > 1) {
                        binding.etTwo.setText(num.substring(1));
                    }
                    if (num.length() > 2) {
                        binding.etThree.setText(num.substring(2));
                    }
                    if (num.length() > 3) {
                        binding.etFour.setText(num.substring(3));
                    }
                    if (num.length() > 4) {
                        binding.etFive.setText(num.substring(4));
                    }
                    if (num.length() > 5) {
                        binding.etSix.setText(num.substring(5));
                    }
                    // flag is set so that a later onFinish, such as the one called from
                    // onVerificationFailed, does not bring back the expiry state.
                    flag = true;
                    binding.edit.setVisibility(View.GONE);
                    binding.sendOtpToCall.setEnabled(false);
                    binding.sendOtpToCall.setTextColor(context.getResources().getColor(R.color.light_green_theme));


                    binding.resendOtp.setEnabled(false);
                    binding.resendOtp.setTextColor(context.getResources().getColor(R.color.light_green_theme));

                    binding.message.setText("OTP Successfully detected");
                    binding.check.setVisibility(View.VISIBLE);
                    countDownTimer.cancel();


                } else {
                    countDownTimer.cancel();
                    setEnabledthroughOTP();
                    signInWithPhoneAuthCredential(phoneAuthCredential);
                }
            } catch (Exception e) {
                // Any exception while updating the views still stops the countdown.
                countDownTimer.cancel();
            }

        }

        @Override
        public void onVerificationFailed(FirebaseException e) {
            Log.v("Code Data Failded", "==" + e);
            // On failure the countdown stops and onFinish is run directly, so the resend and call
            // options become available again.
            countDownTimer.cancel();
            countDownTimer.onFinish();
            Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCodeSent(String code_id, PhoneAuthProvider.ForceResendingToken forceResendingToken) {
            super.onCodeSent(code_id, forceResendingToken);
            // Read later by verifyVerificationCode to pair the typed code with this request; a
            // resend overwrites it with the newest id.
            verification_code_id = code_id;
        }
    };

    /**
     * Builds a credential from the stored session id and the typed code and signs in with it; the
     * code is checked by Firebase, not compared locally.
     */
    private void verifyVerificationCode(String code) {
        PhoneAuthCredential credential = PhoneAuthProvider.getCredential(verification_code_id, code);
        signInWithPhoneAuthCredential(credential);
    }

    private void signInWithPhoneAuthCredential(PhoneAuthCredential credential) {
        // The listener is registered against the hosting activity, so Firebase drops it if that
        // activity stops before the task completes.
        mAuth.signInWithCredential(credential).addOnCompleteListener(getActivity(), new OnCompleteListener<AuthResult>() {
            @Override
            public void onComplete(Task<AuthResult> task) {
                Log.v("Task123", "==> " + task);
                if (task.isSuccessful()) {
                    // verification successful, register the customer
                    callTaskSignUp();
                } else {
                    // An invalid-code failure shows a fixed message. Other sign-in failures show
                    // the error message.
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
     * Dispatches by view identity. The verify branch checks again that all six fields are filled
     * and shows a prompt if any is blank.
     */
    public void onClick(View view) {
        if (view == binding.verifyNumber) {
            String num_1 = binding.etOne.getText().toString();
            String num_2 = binding.etTwo.getText().toString();
            String num_3 = binding.etThree.getText().toString();
            String num_4 = binding.etFour.getText().toString();
            String num_5 = binding.etFive.getText().toString();
            String num_6 = binding.etSix.getText().toString();
            if (!UtilMethod.isStringNullOrBlank(num_1) && !UtilMethod.isStringNullOrBlank(num_2) && !UtilMethod.isStringNullOrBlank(num_3)
                    && !UtilMethod.isStringNullOrBlank(num_4) && !UtilMethod.isStringNullOrBlank(num_5) && !UtilMethod.isStringNullOrBlank(num_6)) {
                s_otp = num_1 + num_2 + num_3 + num_4 + num_5 + num_6;
                Log.v("OTP ", "==> entered");
                verifyVerificationCode(s_otp);
            } else {
                utilities.dialogOK(context, "", "Please enter otp", context.getResources().getString(R.string.ok), false);
            }
        } else if (view == binding.edit) {
            // Returns to the previous screen so the number can be changed.
            getActivity().onBackPressed();
        } else if (view == binding.resendOtp) {
            // Restarts the countdown and requests a new code for the same number.
            sendVerificationCode(s_mobile_number);
        }
    }

    /**
     * Registers the verified customer. The listener handles the JSON reply, while the code below
     * checks the network and base URL, builds name/value form fields and sends them to
     * customer/registration.
     */
    private void callTaskSignUp() {
        OnTaskCompleted listener = new OnTaskCompleted() {
            @Override
            public void onTaskCompleted(String result) {
                try {
                    // A blank reply shows the server-error dialog; a reply that is not valid JSON
                    // is only logged.
                    if (!UtilMethod.isStringNullOrBlank(result)) {

                        JSONObject jsonObject = new JSONObject(result);
                        // On success the stored cart, sent as cart_json when non-empty, is
                        // cleared, and the returned user becomes the session user before the home
                        // screen replaces this activity. A success reply without result only shows
                        // msg.
                        if (jsonObject.optBoolean("success")) {
                            appSession.setCartList(new ArrayList<CartListDTO>());
                            if (jsonObject.has("result")) {
                                UserDTO userDTO = new Gson().fromJson(jsonObject.optJSONObject("result").toString(), UserDTO.class);
                                appSession.setUser(userDTO);
                                appSession.setLogin(false);
                                appSession.setLogin(true);
                                startActivity(new Intent(context, HomeActivity.class));
                                getActivity().finish();
                            } else {
                                utilities.dialogOK(getActivity(), "", jsonObject.optString("msg") + "", getString(R.string.ok), false);
                            }
                        } else if (jsonObject.optInt("code") == 401) {
                            try {
                                if (jsonObject.optJSONObject("result") != null) {
                                    String error = "";
                                    JSONObject jsonObject1 = jsonObject.optJSONObject("result");
                                    List<String> itemsLists_email = new ArrayList<>();
                                    List<String> itemList_phone = new ArrayList<>();
                                    if (jsonObject1.has("email")) {
                                        JSONArray jsonArray = jsonObject1.optJSONArray("email");
                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            itemsLists_email.add(jsonArray.get(i).toString());
                                        }
                                        error = itemsLists_email.get(0).toString();

                                    }

                                    if (jsonObject1.has("mobile_number")) {
                                        JSONArray jsonArray = jsonObject1.optJSONArray("mobile_number");
                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            itemList_phone.add(jsonArray.get(i).toString());
                                        }
                                        error = itemList_phone.get(0).toString();
                                    }

                                    // When both keys exist the arrays are read again into the same
                                    // lists, leaving the first elements unchanged; result
                                    // {"email":["e1"],"mobile_number":["m1"]} shows e1 and m1 on
                                    // two lines.
                                    if (jsonObject1.has("email") && jsonObject1.has("mobile_number")) {
                                        JSONArray jsonArray_mobile = jsonObject1.optJSONArray("mobile_number");
                                        JSONArray jsonArray_email = jsonObject1.optJSONArray("email");
                                        for (int i = 0; i < jsonArray_mobile.length(); i++) {
                                            itemList_phone.add(jsonArray_mobile.get(i).toString());
                                        }
                                        for (int i = 0; i < jsonArray_email.length(); i++) {
                                            itemsLists_email.add(jsonArray_email.get(i).toString());
                                        }
                                        error = itemsLists_email.get(0).toString() + "\n" + itemList_phone.get(0).toString();
                                    }

                                    utilities.dialogOK(getActivity(), "", error, getString(R.string.ok), false);
                                    getActivity().onBackPressed();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            // Any other failure shows msg and returns to the previous screen.
                            utilities.dialogOK(getActivity(), "", jsonObject.optString("msg") + "", getString(R.string.ok), false);
                            getActivity().onBackPressed();
                        }
                    } else {
                        utilities.dialogOK(context, "", context.getResources().getString(R.string.server_error), context.getString(R.string.ok), false);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };

        // Without a network only the error dialog is shown and nothing is sent.
        if (!utilities.isNetworkAvailable()) {
            utilities.dialogOK(context, "", context.getResources().getString(R.string.network_error), context.getString(R.string.ok), false);
        } else {
            // The base URL comes from the session; when it is missing or empty, callTaskForBaseUrl
            // is called on a new Splash instead, and no registration is sent in this call.
            if (appSession.getUrls() != null && appSession.getUrls().getBaseUrl() != null && !appSession.getUrls().getBaseUrl().equals("")) {

                // countryCode is never read from the arguments, so it is looked up from the SIM or
                // locale the first time and reused afterwards; if the lookup throws, it keeps its
                // previous value.
                if (countryCode == null || countryCode.equals("")) {
                    try {
                        countryCode = getCountryzipCode();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Each parameter is a map with a name key and a value key. login_type 1,
                // device_type android, user_type Customer and coordinates of 0.0 are fixed values;
                // the others come from the arguments or the country lookup.
                ArrayList<HashMap<String, String>> ar_name = new ArrayList<>();
                HashMap<String, String> maps = new HashMap<>();
                maps.put("name", "login_type");
                maps.put("value", "1");
                ar_name.add(maps);

                maps = new HashMap<>();
                maps.put("name", "first_name");
                maps.put("value", firstName);
                ar_name.add(maps);

                maps = new HashMap<>();
                maps.put("name", "last_name");
                maps.put("value", lastNAme);
                ar_name.add(maps);

                maps = new HashMap<>();
                maps.put("name", "mobile_number");
                maps.put("value", s_mobile_number);
                ar_name.add(maps);

                maps = new HashMap<>();
                maps.put("name", "email");
                maps.put("value", email);
                ar_name.add(maps);

                maps = new HashMap<>();
                maps.put("name", "password");
                maps.put("value", password);
                ar_name.add(maps);

                maps = new HashMap<>();
                maps.put("name", "app_version");
                maps.put("value", version);
                ar_name.add(maps);

                maps = new HashMap<>();
                maps.put("name", "device_type");
                maps.put("value", "android");
                ar_name.add(maps);

                maps = new HashMap<>();
                maps.put("name", "notification_id");
                maps.put("value", notificationID);
                ar_name.add(maps);

                maps = new HashMap<>();
                maps.put("name", "device_id");
                maps.put("value", deviceID);
                ar_name.add(maps);
                maps = new HashMap<>();
                maps.put("name", "user_type");
                maps.put("value", "Customer");
                ar_name.add(maps);
                maps = new HashMap<>();
                maps.put("name", "longitude");
                maps.put("value", "0.0");
                ar_name.add(maps);
                maps = new HashMap<>();
                maps.put("name", "lattitude");
                maps.put("value", "0.0");
                ar_name.add(maps);
                maps = new HashMap<>();
                maps.put("name", "country_code");
                maps.put("value", countryCode);
                ar_name.add(maps);


                maps = new HashMap<>();
                maps.put("name", "referral_code");
                maps.put("value", s_refer_code);
                ar_name.add(maps);

                // cart_json is added only for a non-empty stored cart; getCartJson also saves the
                // same JSON to the session.
                if (appSession.getCartList() != null && appSession.getCartList().size() > 0) {
                    maps = new HashMap<>();
                    maps.put("name", "cart_json");
                    maps.put("value", getCartJson() + "");
                    ar_name.add(maps);
                }

                ArrayList<HashMap<String, String>> ar_pfile = new ArrayList<>();
                new DBVolleyApiTask(getActivity(), appSession.getUrls().getBaseUrl() + "customer/registration", listener, ar_name, ar_pfile, "", 1, true);
            } else {
                new Splash().callTaskForBaseUrl();
            }
        }
    }

    /**
     * Maps the device's country to an entry of the CountryCodes array. The country is the SIM's
     * ISO code in upper case, or the locale's country if reading the SIM throws. Each entry is
     * split at commas; the first entry whose second part equals the country returns its first
     * part, so an entry A,US returns A for country US. If no entry matches, the result is an empty
     * string.
     */
    public String getCountryzipCode() {
        String CountryID = "";
        try {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            CountryID = manager.getSimCountryIso().toUpperCase();
        } catch (Exception e) {
            CountryID = context.getResources().getConfiguration().locale.getCountry();
            e.printStackTrace();
        }

        String[] rl = getResources().getStringArray(R.array.CountryCodes);
        String CountryZipCode = "";
        for (int i = 0; i < rl.length; i++) {
            String[] g = rl[i].split(",");
            if (g[1].trim().equals(CountryID.trim())) {
                CountryZipCode = g[0];
                break;
            }
        }
        Log.v("locale", "CountryzipCode country code = " + CountryZipCode);
        return CountryZipCode;
    }

    /**
     * Serialises the stored cart as a JSON array with string values; one item with price id 5 and
     * quantity 2 gives [{"product_price_id":"5","cart_quantity":"2"}], and the text is saved with
     * setProductJson. A null or empty cart gives []. If building an item throws, the items already
     * added are returned and nothing is saved.
     */
    private String getCartJson() {
        String jsonMainArr = "";
        JSONArray jsonArr = new JSONArray();
        try {
            ArrayList<CartListDTO> imgList = new ArrayList<>();
            imgList = appSession.getCartList();
            if (imgList != null && imgList.size() > 0) {
                for (int i = 0; i < imgList.size(); i++) {
                    JSONObject joMain = new JSONObject();
                    joMain.put("product_price_id", "" + imgList.get(i).getProductPriceId());
                    joMain.put("cart_quantity", "" + imgList.get(i).getCartQuantity());
                    jsonArr.put(joMain);
                }
            }
            jsonMainArr = jsonArr.toString();
            appSession.setProductJson(jsonMainArr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonArr.toString();
    }

}
