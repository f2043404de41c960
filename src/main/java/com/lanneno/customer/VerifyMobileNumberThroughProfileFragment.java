/*
 * Verifies a phone number with a Firebase SMS code and, once sign-in succeeds, saves the profile
 * edits passed in the fragment arguments. initView reads the name, email, number and image path,
 * starts verification of the number with a +91 prefix and a one-minute countdown, and wires six
 * single-digit boxes that move focus forward as digits are typed. A code read automatically fills
 * the boxes, and a verification that completes without a code signs in at once. Otherwise the
 * typed code is paired with the id from onCodeSent. A successful sign-in posts the profile update,
 * and onTaskCompleted copies the edited fields into the session user and returns to the previous
 * screen.
 */
package com.lanneno.customer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.lanneno.MainActivity;
import com.lanneno.R;
import com.lanneno.Splash;
import com.lanneno.databinding.FragmentVerifyNumberBinding;
import com.lanneno.dto.UserDTO;
import com.lanneno.util.AppConstants;
import com.lanneno.util.AppSession;
import com.lanneno.util.DBVolleyApiTask;
import com.lanneno.util.OnTaskCompleted;
import com.lanneno.util.UtilMethod;
import com.lanneno.util.Utilities;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the click listener for the verify, edit and resend buttons registered in initView.
 */
public class VerifyMobileNumberThroughProfileFragment extends Fragment implements View.OnClickListener, AppConstants {

    /**
     * Set in onCreateView and used by the watchers, the countdown and the Firebase callbacks,
     * which is why onDestroyView cancels the timer.
     */
    FragmentVerifyNumberBinding binding;
    Context context;
    AppSession appSession;
    Utilities utilities;
    Bundle bun;
    /**
     * Copied from the arguments in initView, sent to the server by callTaskSignUp, and written
     * into the session user after a successful update.
     */
    String s_mobile_number, s_otp, firstName, lastNAme, email,imagePath ;
    /**
     * Holds the digits accepted so far, in box order. Its length is the index of the box whose
     * next input is accepted, so a length of 2 means a digit in etThree is appended next.
     */
    StringBuilder sb;
    private CountDownTimer countDownTimer;

    /**
     * Filled by setEnabledthroughOTP; otp holds the six boxes joined, while onClick builds its own
     * code from local copies.
     */
    private String otp1 = "", otp2 = "", otp3 = "", otp4 = "", otp5 = "", otp6 = "", otp = "";
    /**
     * True once the code was detected automatically or the retry controls were already shown.
     * startCount resets it to false.
     */
    private boolean flag = false;

    private FirebaseAuth mAuth;
    /**
     * verification_code_id is set by onCodeSent and paired with the typed code in
     * verifyVerificationCode, so it is null until a code has been sent.
     */
    String verification_code_id, countryCode;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_verify_number, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The host activity supplies the context for every dialog, colour and drawable lookup
        // below, so initView runs only after it is set.
        context = getActivity();
        appSession = new AppSession(context);
        utilities = Utilities.getInstance(context);

        initView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling stops onTick from writing to binding views after the view has been destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    public void initView() {

        sb = new StringBuilder();
        // FirebaseApp.getInstance throws IllegalStateException when the default app is not
        // initialized, so this fails before FirebaseAuth is used.
        FirebaseApp.getInstance();
        mAuth = FirebaseAuth.getInstance();


        // Without arguments, no number is read and no verification starts; only the listeners and
        // watchers are registered.
        bun = getArguments();

        binding.verifyNumber.setOnClickListener(this);
        binding.edit.setOnClickListener(this);
        binding.resendOtp.setOnClickListener(this);

        if (bun != null) {
            s_mobile_number = bun.getString("mobile_number");
            firstName = bun.getString("first_name");
            lastNAme = bun.getString("last_name");
            email = bun.getString("email");
            imagePath = bun.getString("profile_image");
            // Shown with the same +91 prefix that sendVerificationCode prepends, so the argument
            // holds the number without its country code.
            String s = "on +91 " + s_mobile_number;
            binding.mobileNumber.setText(s);
            sendVerificationCode(s_mobile_number);

        }

        // Each box watcher accepts a digit only when sb's length equals that box's position and
        // the box holds one character. It then appends the digit and moves focus to the next box.
        binding.etOne.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                // Resets for the first box. When sb holds exactly one character and etOne is about
                // to change, that character is removed so the new first digit can be appended
                // again. An empty sb is simply replaced.
                if (sb.length() < 1) {
                    sb = new StringBuilder();
                } else if (sb.length() == 1) {
                    sb.deleteCharAt(0);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Unlike the other boxes, this watcher does not refresh the verify button. The
                // button state is updated by the later boxes and by the timer's finish.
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

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // For example, after a digit in etOne, sb has length 1, so a digit typed here is
                // appended and focus moves to etThree. With sb empty, the digit is not recorded,
                // but the button state is still refreshed.
                if (sb.length() == 1 & binding.etTwo.length() == 1) {
                    sb.append(s);
                    binding.etTwo.clearFocus();
                    binding.etThree.requestFocus();
                    binding.etThree.setCursorVisible(true);
                }
                // Runs on every change, including deletions, so clearing this box disables the
                // verify button again.
                setEnabledthroughOTP();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        binding.etThree.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (sb.length() == 2 & binding.etThree.length() == 1) {
                    sb.append(s);
                    binding.etThree.clearFocus();
                    binding.etFour.requestFocus();
                    binding.etFour.setCursorVisible(true);
                }
                setEnabledthroughOTP();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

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

                // The last box has no successor, so it only clears focus after its digit is
                // appended.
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
     * Counts down 60,000 ms in one-second ticks. The flag is reset so that onFinish shows the
     * retry controls unless a code is detected first.
     */
    private void startCount()
    {
        flag = false;
        countDownTimer = new CountDownTimer(1 * 60 * 1000, 1000)
        {
            public void onTick(long millisUntilFinished) {
                // For example, 45,000 ms remaining gives r = 45, which is shown after "0:" in the
                // form returned by utilities.getValue.
                int r = (int) (millisUntilFinished/1000);
                String a = utilities.getValue(r);
                binding.message.setText("Waiting for OTP  ..." + "0:"+a + "s");
                binding.check.setVisibility(View.GONE);
                binding.message.setCompoundDrawables(null, null, null, null);
                // Every tick keeps resend and call disabled and hides edit, so no second request
                // can start while the countdown runs.
                binding.resendOtp.setEnabled(false);
                binding.resendOtp.setTextColor(context.getResources().getColor(R.color.light_green_theme));
                binding.sendOtpToCall.setEnabled(false);
                binding.sendOtpToCall.setTextColor(context.getResources().getColor(R.color.light_green_theme));
                binding.edit.setVisibility(View.GONE);
            }

            public void onFinish() {

                // Skipped when flag is already true, that is, after automatic detection or when
                // the retry controls have already been shown.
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

                // Runs in every case so the verify button matches the boxes when the waiting
                // period ends.
                setEnabledthroughOTP();
            }
        };
        countDownTimer.start();
    }

    /**
     * Enables verify only when all six trimmed boxes are non-blank. For example, boxes
     * "1","2","3","4","5","" keep the button disabled with the outlined style.
     */
    public void setEnabledthroughOTP()
    {
        otp1 = binding.etOne.getText().toString().trim();
        otp2 = binding.etTwo.getText().toString().trim();
        otp3 = binding.etThree.getText().toString().trim();
        otp4 = binding.etFour.getText().toString().trim();
        otp5 = binding.etFive.getText().toString().trim();
        otp6 = binding.etSix.getText().toString().trim();

        otp = otp1 + otp2 + otp3 + otp4 + otp5 + otp6;

        if (UtilMethod.isStringNullOrBlank(otp1) || UtilMethod.isStringNullOrBlank(otp2) || UtilMethod.isStringNullOrBlank(otp3) || UtilMethod.isStringNullOrBlank(otp4) || UtilMethod.isStringNullOrBlank(otp5) || UtilMethod.isStringNullOrBlank(otp6)) {
            binding.verifyNumber.setBackground(context.getResources().getDrawable(R.drawable.button_green_corner_with_white_bg));
            binding.verifyNumber.setTextColor(context.getResources().getColor(R.color.colorAccent));
            binding.verifyNumber.setEnabled(false);
        }
        else
        {
            binding.verifyNumber.setBackground(context.getResources().getDrawable(R.drawable.button_rounded));
            binding.verifyNumber.setTextColor(context.getResources().getColor(R.color.white));
            binding.verifyNumber.setEnabled(true);
        }
    }
    /*After getting mobile number calling this function*/

    private void sendVerificationCode(String number) {

        // The countdown starts before the request so the waiting message appears at once. Resend
        // reaches this point only after onFinish has enabled its button.
        startCount();
        // The 60-second timeout matches the countdown. Callbacks run on the main thread, so they
        // may update binding views directly.
        PhoneAuthProvider.getInstance().verifyPhoneNumber("+91" + number, 60, TimeUnit.SECONDS, TaskExecutors.MAIN_THREAD, mCallbacks);
    }

    /**
     * Receives Firebase's verification events. Completion either fills the boxes or signs in
     * directly, failure shows the retry controls, and onCodeSent stores the id that typed codes
     * are checked against.
     */
    private PhoneAuthProvider.OnVerificationStateChangedCallbacks mCallbacks = new PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
        @Override
        public void onVerificationCompleted(PhoneAuthCredential phoneAuthCredential) {

            Log.v("Completed ", "==> " + phoneAuthCredential);
            // The SMS code is null when verification completes without an SMS being read, so that
            // case stops the timer and signs in with the completed credential directly.
            String code = phoneAuthCredential.getSmsCode();
            Log.v("Code Data ", "==>" + (code != null ? "received" : "none"));
            s_otp = code;

            try {
                // When a code is detected, this branch only fills the boxes and shows success. The
                // user still taps verify, which builds the credential from the onCodeSent id.
                if(!UtilMethod.isStringNullOrBlank(code))
                {
                    otp = code;

                    // The length checks keep each substring start inside the code, so a shorter
                    // code fills only the first boxes without throwing. Each setText fires that
                    // box's watcher, which appends to sb and moves focus as typing would.
                    if (code.length() > 0) {
                        binding.etOne.setText(code.substring(0));
                    }
                    if (code.length() > 1) {
                        binding.etTwo.setText(code.substring(1));
                    }
                    if (code.length() > 2) {
                        binding.etThree.setText(code.substring(2));
                    }
                    if (code.length() > 3) {
                        binding.etFour.setText(code.substring(3));
                    }
                    if (code.length() > 4) {
                        binding.etFive.setText(code.substring(4));
                    }
                    if (code.length() > 5) {
                        binding.etSix.setText(code.substring(5));
                    }
                    // Setting flag keeps a later onFinish call, such as the one from
                    // onVerificationFailed, from restoring the retry controls.
                    flag = true;
                    binding.edit.setVisibility(View.GONE);
                    binding.sendOtpToCall.setEnabled(false);
                    binding.sendOtpToCall.setTextColor(context.getResources().getColor(R.color.light_green_theme));
                    binding.resendOtp.setEnabled(false);
                    binding.resendOtp.setTextColor(context.getResources().getColor(R.color.light_green_theme));
                    binding.message.setText("OTP Successfully detected");
                    binding.check.setVisibility(View.VISIBLE);
                    countDownTimer.cancel();

                }
                else
                {
                    // Cancelling before sign-in prevents the timer's finish from showing the
                    // "unable to detect" message and re-enabling resend.
                    countDownTimer.cancel();
                    setEnabledthroughOTP();
                    signInWithPhoneAuthCredential(phoneAuthCredential);
                }
            }
            catch (Exception e)
            {
                // Any exception while filling the views only stops the countdown; no sign-in is
                // attempted.
                countDownTimer.cancel();
            }
        }

        @Override
        public void onVerificationFailed(FirebaseException e) {
            Log.v("Code Data Failded", "==" + e);
            // Calls onFinish directly after cancelling, so the retry controls appear at once
            // instead of after the remaining seconds. onFinish still skips this when flag is true.
            countDownTimer.cancel();
            countDownTimer.onFinish();
            Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCodeSent(String s, PhoneAuthProvider.ForceResendingToken forceResendingToken) {
            super.onCodeSent(s, forceResendingToken);
            // Kept for verifyVerificationCode. Each resend overwrites it with the id of the newest
            // request.
            verification_code_id = s;
        }

    };


    @Override
    public void onClick(View v) {

        // Compares view identity against the binding's buttons, so only these three views trigger
        // an action.
        if (v == binding.verifyNumber) {

            String otp1 = binding.etOne.getText().toString();
            String otp2 = binding.etTwo.getText().toString();
            String otp3 = binding.etThree.getText().toString();
            String otp4 = binding.etFour.getText().toString();
            String otp5 = binding.etFive.getText().toString();
            String otp6 = binding.etSix.getText().toString();

           // Each box is checked on its own. For example, five filled boxes show the "Please enter
           // otp" dialog instead of verifying.
           if (!UtilMethod.isStringNullOrBlank(otp1) && !UtilMethod.isStringNullOrBlank(otp2) && !UtilMethod.isStringNullOrBlank(otp3) && !UtilMethod.isStringNullOrBlank(otp4) && !UtilMethod.isStringNullOrBlank(otp5) && !UtilMethod.isStringNullOrBlank(otp6))
            {
                s_otp = otp1 + otp2 + otp3 + otp4 + otp5 + otp6;
                Log.v("OTP ", "==> entered");
                verifyVerificationCode(s_otp);
            }
            else
            {
                utilities.dialogOK(context, "", "Please enter otp", context.getResources().getString(R.string.ok), false);
            }

        } else if (v == binding.edit) {
            // Edit returns to the previous screen so the number can be changed there.
            getActivity().onBackPressed();
        } else if (v == binding.resendOtp) {

            sendVerificationCode(s_mobile_number);
        }
    }

    private void verifyVerificationCode(String code) {
        // Pairs the code with the id from onCodeSent. The sign-in result then decides whether the
        // code was correct.
        PhoneAuthCredential phoneAuthCredential = PhoneAuthProvider.getCredential(verification_code_id, code);
        signInWithPhoneAuthCredential(phoneAuthCredential);
    }

    private void signInWithPhoneAuthCredential(PhoneAuthCredential phoneAuthCredential) {
        // The listener is scoped to the activity, so the Task API removes it when that activity
        // stops.
        mAuth.signInWithCredential(phoneAuthCredential).addOnCompleteListener(getActivity(), new OnCompleteListener<AuthResult>() {
            @Override
            public void onComplete(@NonNull Task<AuthResult> task) {
                Log.v("Task123", "==> " + task);
                if (task.isSuccessful()) {

                    // The profile update is sent only after phone sign-in succeeds.
                    callTaskSignUp();

                } else {
                    // A rejected code gets a fixed message. Other sign-in failures show the error
                    // message.
                    if (task.getException() instanceof FirebaseAuthInvalidCredentialsException) {
                        utilities.dialogOK(context, "", "" + "Invalid code entered..." + "", context.getResources().getString(R.string.ok), false);
                    } else {
                        utilities.dialogOK(context, "", "" + task.getException().getMessage(), context.getResources().getString(R.string.ok), false);
                    }
                }
            }
        });
    }

    /**
     * Handles the update-profile response. Success saves the edits and goes back, code 259
     * restarts MainActivity, and other failures show the server message.
     */
    OnTaskCompleted onTaskCompleted = new OnTaskCompleted() {
        @Override
        public void onTaskCompleted(String result) {
            try {
                if (!UtilMethod.isStringNullOrBlank(result)) {
                    JSONObject jsonObject = new JSONObject(result);
                    Log.v("result", " update result " + jsonObject.toString());
                    if (jsonObject.optBoolean("success")) {
                        if (jsonObject.has("result")) {
                            // The server's user is read only for its profile image; every other
                            // field comes from this fragment's own values.
                            UserDTO userDTO = new Gson().fromJson(jsonObject.optJSONObject("result").toString(), UserDTO.class);
                            // The edits are applied to the stored session user and saved back, so
                            // fields not set here keep their stored values.
                            UserDTO user = appSession.getUser();
                            user.setFirstName(firstName);
                            user.setLastName(lastNAme);
                            user.setEmail(email);
                            user.setMobileNumber(s_mobile_number);
                            // The image is taken from the server only when a new image path was
                            // sent, matching the body part added in callTaskSignUp.
                            if(!imagePath.equals(""))
                            {
                                user.setProfile_image(userDTO.getProfile_image());
                            }

                            appSession.setUser(user);
                            getActivity().onBackPressed();
                        } else {
                            utilities.dialogOK(getActivity(), "", jsonObject.optString("msg"), getString(R.string.ok), false);
                        }
                    } else {
                        if (
                                jsonObject.optInt("code") == 259) {
                            try {
                                if (utilities.showMsg(jsonObject.optString("msg"), appSession)) {
                                    Intent intent1 = new Intent(context, MainActivity.class);
                                    intent1.putExtra("login", "user");
                                    getActivity().finish();
                                    startActivity(intent1);
                                } else {
                                    appSession.setLogin(false);
                                    appSession.setUser(null);
                                    Intent intent1 = new Intent(context, MainActivity.class);
                                    intent1.putExtra("login", "user");
                                    intent1.putExtra("msg", jsonObject.optString("msg"));
                                    getActivity().finish();
                                    startActivity(intent1);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            // Any other failure code shows the server message and leaves this
                            // screen.
                            utilities.dialogOK(getActivity(), "", jsonObject.optString("msg"), getString(R.string.ok), false);
                            getActivity().onBackPressed();
                        }
                    }
                } else {
                    // An empty response is treated as a server error, the same as the unparseable
                    // JSON handled below.
                    utilities.dialogOK(context, "", context.getResources().getString(R.string.server_error), context.getString(R.string.ok), false);
                }

            } catch (JSONException e) {
                e.printStackTrace();
                utilities.dialogOK(context, "", context.getResources().getString(R.string.server_error), context.getString(R.string.ok), false);
            }
        }
    };


    private void callTaskSignUp() {
        // Nothing is sent while offline; only the network error dialog appears.
        if (!utilities.isNetworkAvailable()) {
            utilities.dialogOK(context, "", context.getResources().getString(R.string.network_error), context.getString(R.string.ok), false);
        } else {
            // A non-empty base URL is required. Without it, the update is not sent in this call
            // and Splash's callTaskForBaseUrl is run instead.
            if (appSession.getUrls() != null && appSession.getUrls().getBaseUrl() != null && !appSession.getUrls().getBaseUrl().equals("")) {
                ArrayList<Map<String, String>> headerMap = new ArrayList<>();
                ArrayList<Map<String, String>> bodyMap = new ArrayList<>();
                Map<String, String> body = new HashMap<>();
                // Each field is a name/value map. First and last name always go into headerMap.
                body.put("name", "first_name");
                body.put("value", firstName);
                headerMap.add(body);

                Map<String, String> body1 = new HashMap<>();
                body1.put("name", "last_name");
                body1.put("value", lastNAme);
                headerMap.add(body1);
                // The mobile number is sent only when it differs from the session user's, so an
                // unchanged number omits mobile_number. Email follows the same rule below.
                if (!appSession.getUser().getMobileNumber().equals(s_mobile_number)) {
                    Map<String, String> body2 = new HashMap<>();
                    body2.put("name", "mobile_number");
                    body2.put("value", s_mobile_number);
                    headerMap.add(body2);
                }
                if (!appSession.getUser().getEmail().equals(email)) {
                    Map<String, String> body3 = new HashMap<>();
                    body3.put("name", "email");
                    body3.put("value", email);
                    headerMap.add(body3);
                }

                // The image path goes into bodyMap, apart from the text fields, and only when it
                // is non-empty.
                if(!imagePath.equals("")) {
                    Map<String, String> body4 = new HashMap<>();
                    body4.put("name", "profile_image");
                    body4.put("value", imagePath);
                    bodyMap.add(body4);
                }
                // Posts to the base URL plus "customer/update-profile" with the session token. The
                // response is delivered to onTaskCompleted.
                new DBVolleyApiTask(getActivity(), appSession.getUrls().getBaseUrl() + "customer/update-profile", onTaskCompleted, headerMap, bodyMap, appSession.getUser().getToken(), 1, true);
            } else {
                new Splash().callTaskForBaseUrl();
            }
        }
    }
}
