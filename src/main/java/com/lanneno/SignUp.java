/*
 * Collects sign-up details in a form, checks them, and after a permission check passes them in a
 * Bundle to VerifyMobileNumberFragment; the same screen can instead start Facebook or Google
 * sign-in and post the returned identity to the server's social-login endpoint. Mutable fields
 * such as firstName, lastNAme, email, mobileNumber, socialId, socialType, deviceID and
 * notificationID carry data between click handlers, activity results and the network callback, and
 * each path overwrites them before use. onViewCreated sets up context, appSession, utilities and
 * the GoogleApiClient that signIn, onStart, signOut and onDestroyView rely on. The social-login
 * reply decides whether the user finishes social sign-up, verifies a mobile number or enters
 * HomeActivity.
 */
package com.lanneno;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.facebook.CallbackManager;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.OptionalPendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;
import com.lanneno.customer.HomeActivity;
import com.lanneno.databinding.SignupBinding;
import com.lanneno.dto.UserDTO;
import com.lanneno.util.AppConstants;
import com.lanneno.util.AppSession;
import com.lanneno.util.DBVolleyApiTask;
import com.lanneno.util.FacebookActivity;
import com.lanneno.util.OnPermissonResult;
import com.lanneno.util.OnTaskCompleted;
import com.lanneno.util.UtilMethod;
import com.lanneno.util.Utilities;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Listens for clicks on four views of its own layout, and receives connection failures from the
 * GoogleApiClient that it auto-manages on the host activity.
 */
public class SignUp extends Fragment implements View.OnClickListener, GoogleApiClient.OnConnectionFailedListener, AppConstants {

    /**
     * Inflated in onCreateView; every view in this class is reached through this binding rather
     * than through findViewById.
     */
    SignupBinding signupBinding;
    /**
     * Shared across the form path and both social paths. Each attempt writes into these fields, so
     * values from an earlier attempt stay until they are overwritten.
     */
    String firstName = "", lastNAme = "", mobileNumber = "", email = "", password = "", confirmPassword = "", deviceID = "", notificationID = "", version = "", countryCode = "";

    GoogleApiClient mGoogleApiClient;
    Utilities utilities;
    private CallbackManager callbackManager;
    AppSession appSession;
    Context context;
    String refer_code;
    /**
     * Request code for the Google sign-in intent, compared against requestCode in
     * onActivityResult. The Facebook activity is started with request code 2, but its result is
     * detected by resultCode == 2 instead.
     */
    int RC_SIGN_IN = 100;
    /**
     * Starts as "1" and is replaced by "2" on the Facebook path or "3" on the Google path before
     * callTaskForSocial sends it as login_type.
     */
    private String socialType = "1";
    private String socialId = "";
    private String userId = "";
    /**
     * Created lazily by showProgressDialog and reused on later calls.
     */
    ProgressDialog mProgressDialog;
    /**
     * Matched in onRequestPermissionsResult and passed with both permission requests.
     */
    private static final int PERMISSION_REQUEST_CODE = 200;
    int result0, result1, result2, result3, result4, result5, result6;
    GoogleSignInOptions gso;
    String s_refer_code;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned root view
        // itself.
        signupBinding = DataBindingUtil.inflate(inflater, R.layout.signup, container, false);
        return signupBinding.getRoot();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ((AppCompatActivity) getActivity()).getSupportActionBar().hide();

        // The host activity, kept for dialogs, system services and the network callback, which may
        // run after this method returns.
        context = getActivity();
        appSession = new AppSession(context);
        utilities = Utilities.getInstance(context);

        // Must run after appSession is created, because intiView reads the stored referral code
        // from it.
        intiView(view);

        // If the lookup throws, the exception is only logged and countryCode keeps its empty
        // default.
        try {
            countryCode = getCountryzipCode();
        } catch (Exception e) {
            e.printStackTrace();
        }

        initToolbar();

        // The FCM token is cached in AppSession; FirebaseInstanceId is asked only when the stored
        // value is empty, and the new value is written back so later calls reuse it.
        try {
            notificationID = appSession.getFCMToken();
            if (notificationID.equals("")) {
                notificationID = FirebaseInstanceId.getInstance().getToken();
                appSession.setFCMToken(notificationID);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The options request an ID token for the web client id and the user's email. If building
        // fails, mGoogleApiClient stays null, which onDestroyView checks before using it.
        try {
            gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestIdToken(getString(R.string.default_web_client_id))
                    .requestEmail()
                    .build();
            // Client id 1: Login, which this screen replaces, keeps managing client 0 until its
            // view is destroyed, and that happens after this view is created.
            mGoogleApiClient = new GoogleApiClient.Builder(context)
                    .enableAutoManage(getActivity(), 1, this)
                    .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                    .build();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Registers this fragment as the click listener for the sign-up card, both social buttons and
     * the sign-in link, then applies three Quicksand fonts loaded from the app's assets.
     */
    void intiView(View view) {
        signupBinding.cardSignup.setOnClickListener(this);
        signupBinding.btGoogle.setOnClickListener(this);
        signupBinding.btFb.setOnClickListener(this);
        signupBinding.llSignIn.setOnClickListener(this);
        Typeface myfont = Typeface.createFromAsset(getActivity().getAssets(), "Quicksand-Medium.ttf");
        Typeface myfont1 = Typeface.createFromAsset(getActivity().getAssets(), "Quicksand-Regular.ttf");
        Typeface myfont2 = Typeface.createFromAsset(getActivity().getAssets(), "Quicksand-Bold.ttf");

        refer_code = appSession.getReferralCode();
        // The stored referral code is copied into the field only when it is non-blank, so an empty
        // session value leaves the field as the layout set it.
        if (!UtilMethod.isStringNullOrBlank(refer_code)) {
            signupBinding.etReferralCode.setText(refer_code);
        }

        signupBinding.etFirstName.setTypeface(myfont1);
        signupBinding.etLastName.setTypeface(myfont1);
        signupBinding.etPhoneNum.setTypeface(myfont1);
        signupBinding.etEmail.setTypeface(myfont1);
        signupBinding.etReferralCode.setTypeface(myfont1);
        signupBinding.etPassword.setTypeface(myfont1);
        signupBinding.etConPassword.setTypeface(myfont1);
        signupBinding.btFb.setTypeface(myfont2);
        signupBinding.btGoogle.setTypeface(myfont2);
        signupBinding.btSignup.setTypeface(myfont2);
        signupBinding.tvWith.setTypeface(myfont1);
        signupBinding.tvAllready.setTypeface(myfont1);
        signupBinding.tvSignIn.setTypeface(myfont);
    }

    /**
     * Finds the dialling prefix for the device's country. It takes the SIM country ISO in upper
     * case, falling back to the locale's country if that call throws, then scans the CountryCodes
     * array, whose entries are split on a comma with the prefix first and the ISO code second. For
     * example, an entry "91,IN" and a SIM ISO of "IN" return "91". If no entry matches, the result
     * is an empty string.
     */
    public String getCountryzipCode() {
        String CountryID = "";
        String CountryZipCode = "";
        try {
            CountryID = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSimCountryIso().toUpperCase();
        } catch (Exception e) {
            CountryID = context.getResources().getConfiguration().locale.getCountry();
            e.printStackTrace();
        }
        String[] rl = this.getResources().getStringArray(R.array.CountryCodes);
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
     * Casts both context and getActivity() to MainActivity, so the host activity must be a
     * MainActivity. It sets up a transparent bar with a back arrow and no title, and
     * createBackButton receives the sign-up title.
     */
    private void initToolbar() {
        ActionBar actionBar = ((MainActivity) context).getSupportActionBar();
        actionBar.show();
        ((MainActivity) getActivity()).createBackButton(getString(R.string.sign_up_));
        ColorDrawable colorDrawable = new ColorDrawable();
        colorDrawable.setColor(getResources().getColor(R.color.transparent));
        actionBar.setBackgroundDrawable(colorDrawable);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setHomeAsUpIndicator(getResources().getDrawable(R.drawable.back_arrow));
    }


    /**
     * Reads every form field into the shared fields, and also refreshes version and deviceID, then
     * checks the fields in a fixed order. The first failing check shows an OK dialog, moves focus
     * to that field and returns false, so only one problem is reported per tap. The referral code
     * is neither trimmed nor checked.
     */
    private boolean isValid() {

        version = utilities.getAppVersion();
        deviceID = utilities.getIMEIorDeviceId();
        firstName = signupBinding.etFirstName.getText().toString().trim();
        lastNAme = signupBinding.etLastName.getText().toString().trim();
        mobileNumber = signupBinding.etPhoneNum.getText().toString().trim();
        email = signupBinding.etEmail.getText().toString().trim();
        s_refer_code = signupBinding.etReferralCode.getText().toString();
        password = signupBinding.etPassword.getText().toString().trim();
        confirmPassword = signupBinding.etConPassword.getText().toString().trim();


        // The checks run top to bottom: names, mobile presence and length, email presence and
        // format, password presence and length, then confirmation presence and match.
        if (firstName == null || firstName.equals("")) {
            utilities.dialogOK(context, getString(R.string.validation_title), getString(R.string.blank_field_sign_up), getString(R.string.ok), false);
            signupBinding.etFirstName.requestFocus();
            return false;
        } else if (lastNAme == null || lastNAme.equals("")) {
            utilities.dialogOK(context, getString(R.string.validation_title), getString(R.string.blank_field_sign_up), getString(R.string.ok), false);
            signupBinding.etLastName.requestFocus();
            return false;
        } else if (mobileNumber == null || mobileNumber.equals("")) {
            utilities.dialogOK(context, getString(R.string.validation_title), getString(R.string.blank_field_sign_up), getString(R.string.ok), false);
            signupBinding.etPhoneNum.requestFocus();
            return false;
        } else if (mobileNumber.length() < 10 || mobileNumber.length() > 10) {
            utilities.dialogOK(context, getString(R.string.validation_title), getString(R.string.valid_mobile_no), getString(R.string.ok), false);
            signupBinding.etPhoneNum.requestFocus();
            return false;
        } else if (email == null || email.equals("")) {
            utilities.dialogOK(context, getString(R.string.validation_title), getString(R.string.blank_field_sign_up), getString(R.string.ok), false);
            signupBinding.etEmail.requestFocus();
            return false;
        } else if (utilities.checkEmail(email) == false) {
            utilities.dialogOK(context, getString(R.string.validation_title), getString(R.string.enter_valid_email), getString(R.string.ok), false);
            signupBinding.etEmail.requestFocus();
            return false;
        } else if (password.trim().length() == 0) {
            utilities.dialogOK(context, getString(R.string.validation_title), getString(R.string.blank_field_sign_up), getString(R.string.ok), false);
            signupBinding.etPassword.requestFocus();
            return false;

        } else if (password.length() < 6 || password.length() > 20) {
            utilities.dialogOK(context, getString(R.string.validation_title), getString(R.string.valid_password), getString(R.string.ok), false);
            signupBinding.etPassword.requestFocus();
            return false;
        } else if (confirmPassword.trim().length() == 0) {
            utilities.dialogOK(context, getString(R.string.validation_title), getString(R.string.blank_field_sign_up), getString(R.string.ok), false);
            signupBinding.etConPassword.requestFocus();
            return false;
        } else if (!confirmPassword.equals(password)) {
            utilities.dialogOK(context, getString(R.string.validation_title), getString(R.string.password_not_match), getString(R.string.ok), false);
            signupBinding.etConPassword.requestFocus();
            return false;
        } else {
            return true;
        }
    }

    /**
     * Hides the soft keyboard first, ignoring any failure, then dispatches by comparing the
     * clicked view against the binding's views by identity.
     */
    public void onClick(View view) {

        try {
            Utilities.hideKeyboard();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The form path sends nothing to the server. After validation and a granted permission,
        // all collected values move to VerifyMobileNumberFragment, and that screen carries on from
        // there.
        if (view == signupBinding.cardSignup) {
            deviceID = utilities.getIMEIorDeviceId();
            try {
                if (isValid()) {
                    OnPermissonResult onPermissonResult = new OnPermissonResult() {
                        @Override
                        public void onPermissionResult(boolean b) {
                            if (b) {
                                // deviceID is read again inside the permission callback, so the
                                // bundle carries the value obtained after the permission result.
                                deviceID = utilities.getIMEIorDeviceId();
                                Fragment fragment = new VerifyMobileNumberFragment();
                                Bundle bundle = new Bundle();
                                bundle.putString("mobile_number", mobileNumber);
                                bundle.putString("first_name", firstName);
                                bundle.putString("last_name", lastNAme);
                                bundle.putString("email", email);
                                bundle.putString("password", password);
                                bundle.putString("app_version", version);
                                bundle.putString("notification_id", notificationID);
                                bundle.putString("device_id", deviceID);
                                // This value is the raw field text read in isValid, so any
                                // surrounding spaces are kept.
                                bundle.putString("referral_code", s_refer_code);
                                fragment.setArguments(bundle);
                                showFragment(fragment, "VerifyMobileNumberFragment");
                            }
                        }
                    };

                    utilities.checkPermission(getActivity(), onPermissonResult);

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (view == signupBinding.btFb) {
            if (!utilities.isNetworkAvailable()) {
                utilities.dialogOK(context, "", context.getResources().getString(R.string.network_error), context.getString(R.string.ok), false);
            } else if (appSession.getUrls() == null || appSession.getUrls().getBaseUrl() == null || appSession.getUrls().getBaseUrl().equals("")) {
                new Splash().callTaskForBaseUrl();
            } else {
                OnPermissonResult onPermissonResult = new OnPermissonResult() {
                    @Override
                    public void onPermissionResult(boolean b) {
                        if (b) {
                            deviceID = utilities.getIMEIorDeviceId();
                            Intent fb = new Intent(getActivity(), FacebookActivity.class);
                            // Request code 2; onActivityResult recognises this result by
                            // resultCode == 2, not by the request code.
                            startActivityForResult(fb, 2);
                        }
                    }
                };
                utilities.checkPermission(getActivity(), onPermissonResult);
            }
        } else if (view == signupBinding.btGoogle) {
            if (!utilities.isNetworkAvailable()) {
                utilities.dialogOK(context, "", context.getResources().getString(R.string.network_error), context.getString(R.string.ok), false);
            } else if (appSession.getUrls() == null || appSession.getUrls().getBaseUrl() == null || appSession.getUrls().getBaseUrl().equals("")) {
                new Splash().callTaskForBaseUrl();
            } else {
                OnPermissonResult onPermissonResult = new OnPermissonResult() {
                    @Override
                    public void onPermissionResult(boolean b) {
                        if (b) {
                            deviceID = utilities.getIMEIorDeviceId();
                            signIn();
                        }
                    }
                };
                utilities.checkPermission(getActivity(), onPermissonResult);
            }
        } else if (view == signupBinding.llSignIn) {
            // The sign-in link goes back through the activity's back handling to whatever screen
            // is below this one on the back stack.
            getActivity().onBackPressed();
        }
    }


    /**
     * Handles only request code 200. If either of the two results is not granted, it asks again
     * for both permissions on API 23 and above, so refusing keeps re-prompting. It reads indexes 0
     * and 1, expecting both permissions in the order they were requested.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // check permissions granted or not
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE: {
                if (grantResults.length > 0) {
                    if (grantResults[0] != PackageManager.PERMISSION_GRANTED || grantResults[1] != PackageManager.PERMISSION_GRANTED) {
                        if (Build.VERSION.SDK_INT >= 23)
                            requestPermissions(new String[]{
                                            Manifest.permission.READ_PHONE_STATE,
                                            Manifest.permission.ACCESS_NETWORK_STATE},
                                    PERMISSION_REQUEST_CODE);

                    }
                }
            }
            break;
        }

    }

    /**
     * Asks through the host activity, so the result goes to the activity's
     * onRequestPermissionsResult with code 200.
     */
    private void requestPermission() {
        ActivityCompat.requestPermissions(getActivity(),
                new String[]{Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.ACCESS_NETWORK_STATE
                },
                PERMISSION_REQUEST_CODE);

    }

    /**
     * Replaces whatever is in R.id.container and adds the change to the back stack under the same
     * tag, so Back returns to this screen. Nothing happens if the fragment is detached, and
     * exceptions thrown by the transaction are caught and logged.
     */
    private void showFragment(Fragment fragment, String tag) {
        try {
            if (getActivity() != null) {
                FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                if (fragmentTransaction != null) {
                    fragmentTransaction.replace(R.id.container, fragment, tag);
                    fragmentTransaction.addToBackStack(tag);
                    fragmentTransaction.commit();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Launches the Google account picker built from mGoogleApiClient; the reply comes back to
     * onActivityResult with RC_SIGN_IN.
     */
    private void signIn() {
        deviceID = utilities.getIMEIorDeviceId();
        Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient);
        startActivityForResult(signInIntent, RC_SIGN_IN);
    }

    /**
     * Passes the result to callbackManager when it is set, then routes it. The Google branch is
     * chosen by request code and the Facebook branch by result code, so results from other
     * requests with resultCode 2 would also be read as Facebook data.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (callbackManager != null) {
            //facebook
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }

        if (requestCode == RC_SIGN_IN) {
            //google
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            handleSignInResult(result);
        } else if (resultCode == 2) {
            //fb
            Log.d("Facebook Result", " " + data.getStringExtra("result"));
            try {

                // The Facebook activity returns its profile as a JSON string in the "result"
                // extra. optString gives "" for missing keys, so a profile without an email sends
                // an empty email. A malformed string stops this path without any message.
                JSONObject json = new JSONObject(data.getStringExtra("result"));
                email = json.optString("email");
                socialId = json.optString("id");
                firstName = json.optString("first_name");
                lastNAme = json.optString("last_name");
                socialType = "2";

                Log.i(getClass().getName(), "id : " + socialId);
                Log.i(getClass().getName(), "me : " + json.toString());
                callTaskForSocial();
            } catch (JSONException e) {
            }
        }
    }

    /**
     * On success, copies the Google account's id, names and email into the shared fields, sets
     * socialType to "3", refreshes the FCM token the same way onViewCreated does, posts to the
     * server and then signs out of Google. An unsuccessful result does nothing.
     */
    private void handleSignInResult(GoogleSignInResult result) {
        if (result.isSuccess()) {
            // Signed in successfully, log in with the account on the server.
            try {
                GoogleSignInAccount acct = result.getSignInAccount();
                socialId = acct.getId();
                lastNAme = acct.getFamilyName();
                firstName = acct.getGivenName();
                userId = acct.getId();
                email = acct.getEmail();
                socialType = "3";
                Log.i(getClass().getName(), "Google sig In userId  >>>>>>>>>" + userId);
                Log.i(getClass().getName(), "Google sig In emailId >>>>>>>>> " + email);
                Log.i(getClass().getName(), "Google sig In socialId >>>>>>>>> " + socialId);

                try {
                    notificationID = appSession.getFCMToken();
                    if (notificationID.equals("")) {
                        notificationID = FirebaseInstanceId.getInstance().getToken();
                        appSession.setFCMToken(notificationID);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // callTaskForSocial reads the fields that were just set, so signing out right
                // afterwards does not change the request. Signing out leaves the client with no
                // signed-in account between attempts.
                callTaskForSocial();
                signOut();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Tries a silent Google sign-in on every start. A cached result is fetched at once, while the
     * asynchronous case gets an empty callback, so neither result changes this screen.
     */
    @Override
    public void onStart() {
        super.onStart();
        try {
            OptionalPendingResult<GoogleSignInResult> opr = Auth.GoogleSignInApi.silentSignIn(mGoogleApiClient);
            if (opr.isDone()) {
                // If the user's cached credentials are valid, the OptionalPendingResult will be "done"
                // and the GoogleSignInResult will be available instantly.
                Log.d("Tag", "Got cached sign-in");
                GoogleSignInResult result = opr.get();
            } else {
                // Otherwise the silent sign-in completes asynchronously; the result is ignored.
                opr.setResultCallback(new ResultCallback<GoogleSignInResult>() {
                    @Override
                    public void onResult(GoogleSignInResult googleSignInResult) {
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates the indeterminate dialog only once and shows that same instance on each call.
     */
    private void showProgressDialog() {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(context);
            mProgressDialog.setMessage("loading");
            mProgressDialog.setIndeterminate(true);
        }

        mProgressDialog.show();
    }

    /**
     * Uses hide rather than dismiss, so the same dialog instance can be shown again by
     * showProgressDialog.
     */
    private void hideProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.hide();
        }
    }

    /**
     * Required by enableAutoManage. Connection failures give the user no feedback.
     */
    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    /**
     * Clears the Google account on the client; the empty callback only receives the status.
     */
    private void signOut() {
        Auth.GoogleSignInApi.signOut(mGoogleApiClient).setResultCallback(
                new ResultCallback<Status>() {
                    @Override
                    public void onResult(Status status) {
                    }
                });
    }

    /**
     * Stops auto-management on the activity and disconnects, so the next screen can register its
     * own auto-managed client on the same activity.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mGoogleApiClient != null) {
            mGoogleApiClient.stopAutoManage(getActivity());
            mGoogleApiClient.disconnect();
        }
    }


    public static boolean isNumeric(String str) {
        for (char c : str.toCharArray()) {
            if (!Character.isDigit(c)) return false;
        }
        return true;
    }

    /**
     * Handles the social-login reply. A blank reply shows the server error dialog, and success
     * false shows the server's msg. With success true, code 300 opens SignUpSocial with the social
     * identity. Otherwise, a "result" object is parsed into a UserDTO and stored, and a reply with
     * neither shows msg. JSON errors are only logged.
     */
    OnTaskCompleted onTaskCompletedSocial = new OnTaskCompleted() {
        @Override
        public void onTaskCompleted(String response) {
            JSONObject Json = null;
            try {
                if (!UtilMethod.isStringNullOrBlank(response)) {
                    Json = new JSONObject(response);
                    if (Json.optBoolean("success")) {
                        if (Json.optInt("code") == 300) {
                            Fragment fragment = new SignUpSocial();
                            Bundle bundle = new Bundle();
                            bundle.putString("social_id", socialId);
                            bundle.putString("email", email);
                            bundle.putString("login_type", socialType);
                            bundle.putString("first_name", firstName);
                            bundle.putString("last_name", lastNAme);
                            fragment.setArguments(bundle);
                            showFragment(fragment, "SignUpSocial");
                        } else if (Json.has("result")) {
                            Gson gson = new Gson();
                            UserDTO user = gson.fromJson(Json.optJSONObject("result").toString(), UserDTO.class);

                            appSession.setUser(user);
                            // A stored user whose mobile status is "NotVerified" is kept logged
                            // out and sent to MobileVerification. Any other status marks the
                            // session logged in, opens HomeActivity and finishes this activity so
                            // Back does not return here.
                            if (appSession.getUser() != null && appSession.getUser().getMobileVerificationStatus().equals("NotVerified")) {
                                appSession.setLogin(false);
                                showFragment(new MobileVerification(), "MobileVerification");
                            } else {
                                appSession.setLogin(true);
                                startActivity(new Intent(context, HomeActivity.class));
                                getActivity().finish();
                            }
                        } else {
                            utilities.dialogOK(getActivity(), "", Json.optString("msg"), getString(R.string.ok), false);
                        }
                    } else {
                        utilities.dialogOK(getActivity(), "", Json.optString("msg"), getString(R.string.ok), false);
                    }
                } else {
                    utilities.dialogOK(context, "", context.getResources().getString(R.string.server_error), context.getString(R.string.ok), false);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Gated like the social buttons, then builds a list of name/value maps and posts them to
     * baseUrl + "social-login", with onTaskCompletedSocial receiving the reply. Location is always
     * sent as "0.0" for both coordinates, and user_type is always "Customer".
     */
    private void callTaskForSocial() {
        if (!utilities.isNetworkAvailable()) {
            utilities.dialogOK(context, "", context.getResources().getString(R.string.network_error), context.getString(R.string.ok), false);
        } else if (appSession.getUrls() == null || appSession.getUrls().getBaseUrl() == null || appSession.getUrls().getBaseUrl().equals("")) {
            new Splash().callTaskForBaseUrl();
        } else {
            ArrayList param = new ArrayList<>();
            Map<String, String> map = new HashMap<>();
            // Decides whether the identifier is a phone number and rewrites the shared fields,
            // which the code-300 branch later puts into the SignUpSocial bundle. For example,
            // email "9876543210" becomes mobileNumber "9876543210" with email "" and is sent as
            // mobile_number. An empty email also counts as numeric, so it is sent as an empty
            // mobile_number.
            if (isNumeric(email)) {
                mobileNumber = email;
                email = "";
                map.put("name", "mobile_number");
                map.put("value", mobileNumber);
                param.add(map);
            } else {
                mobileNumber = "";
                map = new HashMap<>();
                map.put("name", "email");
                map.put("value", email);
                param.add(map);
            }
            // The remaining entries go in a fixed order: login type, names, app version, device
            // type, notification id, device id, user type, coordinates, and finally the social id.
            map = new HashMap<>();
            map.put("name", "login_type");
            map.put("value", socialType);
            param.add(map);
            map = new HashMap<>();
            map.put("name", "first_name");
            map.put("value", firstName);
            param.add(map);
            map = new HashMap<>();
            map.put("name", "last_name");
            map.put("value", lastNAme);
            param.add(map);
            map = new HashMap<>();
            map.put("name", "app_version");
            map.put("value", utilities.getAppVersion());
            param.add(map);
            map = new HashMap<>();
            map.put("name", "device_type");
            map.put("value", "android");
            param.add(map);
            map = new HashMap<>();
            map.put("name", "notification_id");
            map.put("value", notificationID);
            param.add(map);
            map = new HashMap<>();
            map.put("name", "device_id");
            map.put("value", deviceID);
            param.add(map);
            map = new HashMap<>();
            map.put("name", "user_type");
            map.put("value", "Customer");
            param.add(map);
            map = new HashMap<>();
            map.put("name", "longitude");
            map.put("value", "0.0");
            param.add(map);
            map = new HashMap<>();
            map.put("name", "lattitude");
            map.put("value", "0.0");
            param.add(map);
            map = new HashMap<>();
            map.put("name", "social_id");
            map.put("value", socialId);
            param.add(map);
            ArrayList multipartFileList = new ArrayList<>();
            new DBVolleyApiTask(getActivity(), appSession.getUrls().getBaseUrl() + "social-login", onTaskCompletedSocial, param, multipartFileList, "", 1, true);
        }
    }

}
