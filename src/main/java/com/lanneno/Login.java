/*
 * Runs the sign-in screen, accepting an email or ten-digit mobile number with a password, or a
 * Google or Facebook identity, and posting it with device, notification and cart data to the
 * backend through DBVolleyApiTask. Every button first passes a shared version gate, and the
 * network buttons also check connectivity, a stored base URL and a permission callback before
 * sending. The request builders leave the identity in fields (email, names, socialType, socialId)
 * that the response callbacks read later, so those fields link each request to its reply. On
 * success the session gets the user and login flag, the cart may be fetched again, and a confirm
 * dialog leads to HomeActivity. Other outcomes show a message or swap in the mobile verification
 * or social sign-up fragment.
 */
package com.lanneno;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
import com.google.gson.reflect.TypeToken;
import com.lanneno.customer.HomeActivity;
import com.lanneno.databinding.LoginBinding;
import com.lanneno.dto.CartListDTO;
import com.lanneno.dto.UserDTO;
import com.lanneno.util.AppConstants;
import com.lanneno.util.AppSession;
import com.lanneno.util.DBVolleyApiTask;
import com.lanneno.util.FacebookActivity;
import com.lanneno.util.OnDialogConfirmListener;
import com.lanneno.util.OnPermissonResult;
import com.lanneno.util.OnTaskCompleted;
import com.lanneno.util.UtilMethod;
import com.lanneno.util.Utilities;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the click listener for every tappable view on the layout and as the connection-failure
 * listener handed to enableAutoManage in onViewCreated.
 */
public class Login extends Fragment implements AppConstants, View.OnClickListener, GoogleApiClient.OnConnectionFailedListener {
    /**
     * Assigned in onCreateView; all view access goes through this binding, so it must not be
     * touched before the view exists.
     */
    LoginBinding loginBinding;
    /**
     * The hosting activity, assigned in onViewCreated; initToolbar casts it to MainActivity, so
     * this fragment only works inside that activity.
     */
    Context context;
    Utilities utilities;
    //============ Object =================
    AppSession appSession;

    //============string =================
    String firstName = "";
    /**
     * firstName and lastNAme are filled from the Google or Facebook result, sent by
     * callTaskForSocial and passed on to SignUpSocial when the server asks for sign-up.
     */
    String lastNAme = "";
    String mobileNumber = "";
    /**
     * Holds the raw login text, digits or address; callTaskLogin and callTaskForSocial move a
     * digits-only value into mobileNumber and reset this to an empty string, so later readers see
     * the split form.
     */
    String email = "";
    /**
     * Stored trimmed by isValid, so leading and trailing spaces never reach the length check or
     * the request.
     */
    String password = "";
    /**
     * Re-read from Utilities just before each request so the value sent is the one available after
     * the permission check.
     */
    String deviceID = "";
    /**
     * Firebase messaging token, cached in AppSession and fetched from FirebaseInstanceId only when
     * the cached value is empty.
     */
    String notificationID = "";
    /**
     * Set only in isValid, so the login request carries an app version only because validation
     * always runs before callTaskLogin.
     */
    String version = "";
    /**
     * Built in onViewCreated and released in onDestroyView; stays null if building throws, and the
     * Google calls then fail inside their try blocks.
     */
    GoogleApiClient mGoogleApiClient;
    private static final int PERMISSION_REQUEST_CODE = 200;
    /**
     * Request code for the Google sign-in intent, matched in onActivityResult to route the result
     * to handleSignInResult.
     */
    int RC_SIGN_IN = 100;
    //======= google =====================
    ProgressDialog mProgressDialog;
    GoogleSignInOptions gso;
    /**
     * socialType is "1" for the form login, "2" after a Facebook result and "3" after a Google
     * result; it is sent as login_type and forwarded to SignUpSocial.
     */
    private String socialType = "1", socialId = "", userId = "";
    /**
     * onActivityResult forwards to this manager only when it is non-null.
     */
    private CallbackManager callbackManager;
    int result0, result1, result2, result3, result4, result5, result6;

    public Login() {
        // Required empty public constructor
    }

    /**
     * Inflates through data binding without attaching to the container, since the fragment manager
     * attaches the returned root itself.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        loginBinding = DataBindingUtil.inflate(inflater, R.layout.login, container, false);
        return loginBinding.getRoot();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((AppCompatActivity) getActivity()).getSupportActionBar().hide();
        // Context must be set before AppSession and Utilities are built from it and before
        // intiView reads resources through it.
        context = getActivity();

        appSession = new AppSession(context);
        utilities = Utilities.getInstance(context);
        // intiView runs after appSession and utilities exist because it reads the FCM token and
        // the device id through them.
        intiView(view);
        initToolbar();


        // Uses the cached token and only asks Firebase when the cache is empty, storing the new
        // token back; any exception is printed and notificationID keeps its earlier value.
        try {
            notificationID = appSession.getFCMToken();
            if (notificationID.equals("")) {
                notificationID = FirebaseInstanceId.getInstance().getToken();
                appSession.setFCMToken(notificationID);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        try {
            // Asks for an ID token for the web client id in resources and for the email, which
            // handleSignInResult later reads from the account.
            gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestIdToken(getString(R.string.default_web_client_id))
                    .requestEmail()
                    .build();

            // enableAutoManage ties connect and disconnect to the activity lifecycle and reports
            // failures to onConnectionFailed; this must be undone in onDestroyView before the view
            // is created again.
            mGoogleApiClient = new GoogleApiClient.Builder(context)
                    .enableAutoManage(getActivity(), this)
                    .addApi(Auth.GOOGLE_SIGN_IN_API, gso)

                    .build();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Runs the update prompt each time the view is created, whether or not the server's
        // app_update flag is "1"; the flag only matters for blocking the buttons in onClick.
        versionCheck();
    }

    /**
     * Turns the activity action bar into a transparent bar with a back button titled with the
     * sign-in string, hiding the title and the up arrow.
     */
    private void initToolbar() {
        ActionBar mActionBar;
        // Cast to MainActivity for its support action bar and its createBackButton and
        // setNavigationIconColor helpers.
        mActionBar = ((MainActivity) context).getSupportActionBar();
        mActionBar.show();
        ((MainActivity) getActivity()).createBackButton(getString(R.string.sign_in));
        // A ColorDrawable with the transparent color lets the screen background show through the
        // bar.
        ColorDrawable colorDrawable = new ColorDrawable();
        colorDrawable.setColor(getResources().getColor(R.color.transparent));
        mActionBar.setBackgroundDrawable(colorDrawable);
        mActionBar.setDisplayHomeAsUpEnabled(false);
        ((MainActivity) getActivity()).setNavigationIconColor(getResources().
                getColor(R.color.transparent));
        mActionBar.setDisplayShowTitleEnabled(false);

    }

    /**
     * Refreshes the FCM token, reads the device id, wires all click listeners to this fragment and
     * applies the three Quicksand faces to the inputs and buttons.
     */
    void intiView(View view) {
        try {
            notificationID = appSession.getFCMToken();
            if (notificationID.equals("")) {
                notificationID = FirebaseInstanceId.getInstance().getToken();
                appSession.setFCMToken(notificationID);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Logs only the country of the current locale; nothing here uses it.
        Log.v("locale", "locale country code = " + context.getResources().getConfiguration().locale.getCountry());
        // An early read so deviceID is not empty; each request path reads it again before sending.
        deviceID = utilities.getIMEIorDeviceId();
        // The login tap is taken on cardLogin; btLogin only receives a typeface below.
        loginBinding.cardLogin.setOnClickListener(this);
        loginBinding.btGoogle.setOnClickListener(this);
        loginBinding.btFb.setOnClickListener(this);
        loginBinding.btForgot.setOnClickListener(this);
        loginBinding.llSignUp.setOnClickListener(this);
        loginBinding.btContinewAsGeust.setOnClickListener(this);

        // Each font file must exist in the app assets, since Typeface.createFromAsset throws when
        // the asset is missing.
        Typeface face1 = Typeface.createFromAsset(getActivity().getAssets(), "Quicksand-Medium.ttf");
        Typeface face = Typeface.createFromAsset(getActivity().getAssets(), "Quicksand-Regular.ttf");
        Typeface tf = Typeface.createFromAsset(getActivity().getAssets(), "Quicksand-Bold.ttf");
        loginBinding.etNum.setTypeface(face);
        loginBinding.etPassword.setTypeface(face);
        loginBinding.btForgot.setTypeface(face);
        loginBinding.btFb.setTypeface(tf);
        loginBinding.btGoogle.setTypeface(tf);
        loginBinding.btLogin.setTypeface(tf);
        loginBinding.tvWith.setTypeface(face);
        loginBinding.tvDontHave.setTypeface(face);
        loginBinding.tvSignUp.setTypeface(face1);
        loginBinding.btContinewAsGeust.setTypeface(face1);
    }

    /**
     * Reads the inputs into the email, password, version and deviceID fields and checks them in
     * order, stopping at the first failure with a dialog and focus on the offending input.
     */
    private boolean isValid() {

        try {

            // The only place that sets version, which callTaskLogin sends as app_version.
            version = utilities.getAppVersion();

            deviceID = utilities.getIMEIorDeviceId();

            // Both inputs are trimmed once here; callTaskLogin later sends these stored values,
            // not the raw text.
            email = loginBinding.etNum.getText().toString().trim();
            password = loginBinding.etPassword.getText().toString().trim();


            // Checks run in order: blank login text, then its format through validEmail, then
            // blank password, then a password shorter than six characters.
            if (email == null || email.equals("")) {
                utilities.dialogOK(context, getString(R.string.validation_title),
                        getString(R.string.blank_field_login),
                        getString(R.string.ok), false);
                loginBinding.etNum.requestFocus();
                return false;
            } else if (!validEmail(email)) {
                utilities.dialogOK2(context, getString(R.string.validation_title),
                        getString(R.string.please_enter_valid_email_mob_number),
                        getString(R.string.ok), false);
                loginBinding.etNum.requestFocus();
                return false;
            } else if (password.trim().length() == 0) {
                utilities.dialogOK(context, getString(R.string.validation_title),
                        getString(R.string.blank_field_login),
                        getString(R.string.ok), false);
                loginBinding.etPassword.requestFocus();
                return false;
            } else if (password.trim().length() < 6) {
                utilities.dialogOK(context, getString(R.string.validation_title),
                        getString(R.string.valid_password),
                        getString(R.string.ok), false);
                loginBinding.etPassword.requestFocus();
                return false;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Digits-only input must be exactly ten digits, so "0123456789" passes and "01234" fails; any
     * other text goes to Utilities.checkEmail.
     */
    boolean validEmail(String email) {
        if (isNumeric(email)) {
            if (email.length() != 10) {
                Log.i("checkEmail", "isNumeriEmai>>>>");
                return false;
            } else {
                Log.i("checkEmail", "isNumeriEmailtruetruetruetrue>>>>>>");
            }

        } else if (!utilities.checkEmail(email)) {
            Log.i("checkEmail", "checkEmail>>>>>>>>>>>>>>>>");
            return false;
        }
        return true;
    }

    /**
     * True when every character is a digit, so an empty string also returns true because the loop
     * never runs; callers rely on this to split email from mobile number.
     */
    public static boolean isNumeric(String str) {
        for (char c : str.toCharArray()) {
            if (!Character.isDigit(c)) return false;
        }
        return true;
    }

    /**
     * Hides the keyboard, then dispatches on which bound view was tapped; each branch first
     * applies the update gate and catches its own exceptions.
     */
    @Override
    public void onClick(View v) {
        try {
            // Kept in its own try so a keyboard failure cannot stop the tap from being handled.
            utilities.hideKeyboard();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The installed version, compared against the server's android_version in each branch's
        // gate.
        String versionCode = utilities.getAppVersion();
        if (v == loginBinding.cardLogin) {
            try {
                // Blocks the action with the update prompt only when the server flag app_update is
                // "1" and android_version differs from the installed one; with server "2.1",
                // installed "2.0" and flag "1" the prompt shows, and with flag "0" the login
                // proceeds.
                if (appSession.getUrls() != null && appSession.getUrls().getApp_update() != null && appSession.getUrls().getApp_update().equals("1") && (appSession.getUrls().getAndroid_version() != null && !appSession.getUrls().getAndroid_version().equals(versionCode))) {
                    versionCheck();
                } else {

                    if (isValid()) {

                        // Resets the type to "1" because an earlier Google or Facebook attempt may
                        // have left "2" or "3" in the shared field, and callTaskLogin sends this
                        // value as login_type.
                        socialType = "1";
                        try {
                            // The callback does nothing on a false result, so a refused permission
                            // leaves the screen as it is without sending anything.
                            OnPermissonResult mResult = new OnPermissonResult() {
                                public void onPermissionResult(boolean mResultValue) {
                                    if (mResultValue) {
                                        // deviceID is read again inside the callback, after
                                        // checkPermission reports true, so the request carries the
                                        // value read at that point.
                                        deviceID = utilities.getIMEIorDeviceId();
                                        callTaskLogin();
                                    }
                                }
                            };
                            utilities.checkPermission(getActivity(), mResult);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (v == loginBinding.btForgot) {
            try {

                if (appSession.getUrls() != null && appSession.getUrls().getApp_update() != null && appSession.getUrls().getApp_update().equals("1") && (appSession.getUrls().getAndroid_version() != null && !appSession.getUrls().getAndroid_version().equals(versionCode))) {
                    versionCheck();
                } else {
                    // Replaces this fragment and adds it to the back stack, so back returns to the
                    // login screen.
                    showFragment(new ForgotPassword(), "ForgotPassword");
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (v == loginBinding.btContinewAsGeust) {
            try {

                if (appSession.getUrls() != null && appSession.getUrls().getApp_update() != null && appSession.getUrls().getApp_update().equals("1") && (appSession.getUrls().getAndroid_version() != null && !appSession.getUrls().getAndroid_version().equals(versionCode))) {
                    versionCheck();
                } else {
                    // Guest entry clears the login flag and any stored user before opening
                    // HomeActivity; finishing the activity keeps back from returning here.
                    appSession.setLogin(false);
                    appSession.setUser(null);
                    startActivity(new Intent(context, HomeActivity.class));
                    getActivity().finish();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (v == loginBinding.btGoogle) {
            try {
                if (appSession.getUrls() != null && appSession.getUrls().getApp_update() != null && appSession.getUrls().getApp_update().equals("1") && (appSession.getUrls().getAndroid_version() != null && !appSession.getUrls().getAndroid_version().equals(versionCode))) {
                    versionCheck();
                } else {

                    // Google sign-in is not started without a network, since callTaskForSocial
                    // must reach the server right after the account arrives.
                    if (!utilities.isNetworkAvailable()) {
                        utilities.dialogOK(context, "",
                                context.getResources().getString(R.string.network_error),
                                context.getString(R.string.ok), false);
                    } else {
                        // A stored, non-empty base URL is required before any request; without one
                        // the tap hands off to Splash.callTaskForBaseUrl instead of signing in.
                        if (appSession.getUrls() != null && appSession.getUrls().getBaseUrl() != null && !appSession.getUrls().getBaseUrl().equals("")) {

                            OnPermissonResult mResult = new OnPermissonResult() {
                                public void onPermissionResult(boolean mResultValue) {
                                    if (mResultValue) {
                                        deviceID = utilities.getIMEIorDeviceId();
                                        // signIn launches the Google account chooser; its result
                                        // comes back through onActivityResult with RC_SIGN_IN.
                                        signIn();
                                    }
                                }
                            };
                            utilities.checkPermission(getActivity(), mResult);

                        } else {
                            // Creates a new Splash and calls callTaskForBaseUrl on it; the Google
                            // sign-in itself is not started on this path.
                            new Splash().callTaskForBaseUrl();
                        }

                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }


        } else if (v == loginBinding.btFb) {
            try {


                if (appSession.getUrls() != null && appSession.getUrls().getApp_update() != null && appSession.getUrls().getApp_update().equals("1") && (appSession.getUrls().getAndroid_version() != null && !appSession.getUrls().getAndroid_version().equals(versionCode))) {
                    versionCheck();
                } else {

                    if (!utilities.isNetworkAvailable()) {
                        utilities.dialogOK(context, "",
                                context.getResources().getString(R.string.network_error),
                                context.getString(R.string.ok), false);
                    } else {
                        if (appSession.getUrls() != null && appSession.getUrls().getBaseUrl() != null && !appSession.getUrls().getBaseUrl().equals("")) {
                            // Read before the permission check here, unlike the other branches,
                            // which read it inside the callback.
                            deviceID = utilities.getIMEIorDeviceId();


                            OnPermissonResult mResult = new OnPermissonResult() {
                                public void onPermissionResult(boolean mResultValue) {
                                    if (mResultValue) {
                                        // Starts FacebookActivity with request code 2;
                                        // onActivityResult handles its reply in the branch keyed
                                        // on result code 2.
                                        startActivityForResult(new Intent(getActivity(), FacebookActivity.class), 2);
                                    }
                                }
                            };
                            utilities.checkPermission(getActivity(), mResult);

                        } else {
                            new Splash().callTaskForBaseUrl();
                        }

                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }


        } else if (v == loginBinding.llSignUp) {
            try {

                if (appSession.getUrls() != null && appSession.getUrls().getApp_update() != null && appSession.getUrls().getApp_update().equals("1") && (appSession.getUrls().getAndroid_version() != null && !appSession.getUrls().getAndroid_version().equals(versionCode))) {
                    versionCheck();
                } else {
                    // Opens SignUp on the back stack, so back returns to this screen.
                    showFragment(new SignUp(), "SignUp");
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Converts the session cart into a JSON array of string fields, stores it through
     * setProductJson and returns it; two items with price ids 12 and 7 and quantities 1 and 3 give
     * [{"product_price_id":"12","cart_quantity":"1"},{"product_price_id":"7","cart_quantity":"3"}].
     */
    private String getCartJson() {
        JSONArray array = new JSONArray();

        try {
            ArrayList<CartListDTO> cartListDTOSDB = new ArrayList<>();
            cartListDTOSDB = appSession.getCartList();
            // A null or empty cart still produces and stores "[]", though both request builders
            // call this only when the cart has items.
            if (cartListDTOSDB != null && cartListDTOSDB.size() > 0) {
                for (int i = 0; i < cartListDTOSDB.size(); i++) {
                    JSONObject json = new JSONObject();
                    // Values are concatenated onto an empty string, so numbers go out as JSON
                    // strings rather than JSON numbers.
                    json.put("product_price_id", "" + cartListDTOSDB.get(i).getProductPriceId());
                    json.put("cart_quantity", "" + cartListDTOSDB.get(i).getCartQuantity());

                    array.put(json);
                }
            }
            // Stores the JSON in the session as a side effect of every call; if an exception
            // interrupts the loop, the items added so far are still returned.
            appSession.setProductJson(array.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return array.toString();
    }

    /*
        Login Task
         */
    private void callTaskLogin() {
        // Sends the form login using the email, password and version left by isValid, so it must
        // only run after a successful isValid.
        deviceID = utilities.getIMEIorDeviceId();

        if (!utilities.isNetworkAvailable()) {
            utilities.dialogOK(context, "", context.getResources().getString(R.string.network_error), context.getString(R.string.ok), false);
        } else {
            // Without a stored base URL no request is built and Splash.callTaskForBaseUrl is
            // called instead.
            if (appSession.getUrls() != null && appSession.getUrls().getBaseUrl() != null && !appSession.getUrls().getBaseUrl().equals("")) {

                // Each parameter is a map with a "name" key and a "value" key, collected in order
                // into the list DBVolleyApiTask receives.
                ArrayList<HashMap<String, String>> nameValuePairs = new ArrayList<>();
                HashMap<String, String> loginType = new HashMap<>();
                loginType.put("name", "login_type");
                loginType.put("value", socialType);
                nameValuePairs.add(loginType);


                HashMap<String, String> loginTypeValue;
                // A digits-only login text goes out as mobile_number and the email field is
                // cleared; for example "0123456789" leaves email "" and mobileNumber "0123456789",
                // while an address leaves mobileNumber "".
                if (isNumeric(email)) {
                    mobileNumber = email;
                    email = "";
                    loginTypeValue = new HashMap<String, String>();
                    loginTypeValue.put("name", "mobile_number");
                    loginTypeValue.put("value", mobileNumber);

                    nameValuePairs.add(loginTypeValue);
                } else {
                    mobileNumber = "";
                    loginTypeValue = new HashMap<String, String>();
                    loginTypeValue.put("name", "email");
                    loginTypeValue.put("value", email);
                    nameValuePairs.add(loginTypeValue);

                }

                HashMap<String, String> passWord = new HashMap<>();
                passWord.put("name", "password");
                passWord.put("value", password);
                nameValuePairs.add(passWord);

                HashMap<String, String> versionHash = new HashMap<>();
                versionHash.put("name", "app_version");
                // This value comes from isValid; callTaskForSocial reads the version afresh
                // instead.
                versionHash.put("value", version);
                nameValuePairs.add(versionHash);

                HashMap<String, String> deviceType = new HashMap<>();
                deviceType.put("name", "device_type");
                deviceType.put("value", "android");
                nameValuePairs.add(deviceType);


                HashMap<String, String> notificationIdHash = new HashMap<>();
                notificationIdHash.put("name", "notification_id");
                // May be null when Firebase had no token yet and nothing was cached.
                notificationIdHash.put("value", notificationID);
                nameValuePairs.add(notificationIdHash);

                HashMap<String, String> deviceIdHash = new HashMap<>();
                deviceIdHash.put("name", "device_id");
                deviceIdHash.put("value", deviceID);
                nameValuePairs.add(deviceIdHash);


                HashMap<String, String> userType = new HashMap<>();
                userType.put("name", "user_type");
                userType.put("value", "Customer");
                nameValuePairs.add(userType);


                // Longitude and lattitude are always sent as the fixed string "0.0".
                HashMap<String, String> longitude = new HashMap<>();
                longitude.put("name", "longitude");
                longitude.put("value", "0.0");
                nameValuePairs.add(longitude);

                HashMap<String, String> lattitude = new HashMap<>();
                lattitude.put("name", "lattitude");
                lattitude.put("value", "0.0");
                nameValuePairs.add(lattitude);

                // cart_json is added only when the session cart has items, so a guest cart travels
                // with the login; onTaskCompleted empties the session cart after a success.
                if (appSession.getCartList() != null && appSession.getCartList().size() > 0) {
                    HashMap<String, String> cartProduct = new HashMap<>();
                    cartProduct.put("name", "cart_json");
                    cartProduct.put("value", getCartJson());
                    nameValuePairs.add(cartProduct);
                }


                ArrayList multiPartDTOS = new ArrayList<>();
                // Posts to customer/login on the stored base URL with an empty token string; the
                // reply arrives in onTaskCompleted.
                new DBVolleyApiTask(getActivity(), appSession.getUrls().getBaseUrl() + "customer/login", onTaskCompleted, nameValuePairs, multiPartDTOS, "", 1, true);
            } else {
                new Splash().callTaskForBaseUrl();
            }
        }
    }

    /**
     * Requests phone-state and network-state permissions through the activity with code 200, so
     * the result goes to the activity's permission callback.
     */
    private void requestPermission() {
        ActivityCompat.requestPermissions(getActivity(), new String[]{"android.permission.READ_PHONE_STATE", "android.permission.ACCESS_NETWORK_STATE"}, PERMISSION_REQUEST_CODE);
    }

    /**
     * Swaps frag into R.id.container and pushes it on the back stack under the tag; it does
     * nothing when the fragment is no longer attached, and errors are printed.
     */
    private void showFragment(Fragment frag, String tag) {
        try {
            if (getActivity() != null) {
                FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                if (fragmentTransaction != null) {
                    fragmentTransaction.replace(R.id.container, frag, tag);
                    fragmentTransaction.addToBackStack(tag);
                    // Reordering is allowed for this transaction, so the fragment manager may
                    // optimise the replace and back-stack operations.
                    fragmentTransaction.setReorderingAllowed(true);
                    fragmentTransaction.commit();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Refreshes deviceID and launches the Google sign-in intent built from mGoogleApiClient with
     * RC_SIGN_IN.
     */
    private void signIn() {
        deviceID = utilities.getIMEIorDeviceId();
        Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient);
        startActivityForResult(signInIntent, RC_SIGN_IN);
    }

    /**
     * Routes returning activities: RC_SIGN_IN goes to handleSignInResult, and a result code of 2
     * is treated as a Facebook reply.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Forwards to the Facebook callback manager only when one exists.
        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
        // Result returned from launching the Intent from GoogleSignInApi.getSignInIntent(...);
        if (requestCode == RC_SIGN_IN) {
            // getSignInResultFromIntent turns the returned intent into a GoogleSignInResult,
            // including the failed or cancelled cases.
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            handleSignInResult(result);
        } else if (resultCode == 2) {

            // The Facebook reply carries its profile as a JSON string under the "result" extra; a
            // parse failure is caught and ignored, so nothing is sent.
            Log.v("FacebookResult", " " + data.getStringExtra("result"));
            JSONObject me = null;
            try {
                me = new JSONObject(data.getStringExtra("result"));
                // optString returns an empty string for a missing key, so a profile without an
                // email leaves email "", which callTaskForSocial then sends as an empty
                // mobile_number.
                email = me.optString("email");
                socialId = me.optString("id");
                firstName = me.optString("first_name");
                lastNAme = me.optString("last_name");

                // Marks the request as Facebook before callTaskForSocial reads socialType.
                socialType = "2";
                Log.i(getClass().getName(), "id : " + socialId);
                Log.i(getClass().getName(), "me : " + me.toString());
                callTaskForSocial();
            } catch (JSONException e) {
            }
        }
    }

    /**
     * On success copies the Google account into the shared fields, marks the type "3", refreshes
     * the FCM token, sends the social login and signs out of Google; on failure it only logs the
     * status.
     */
    private void handleSignInResult(GoogleSignInResult result) {
        if (result.isSuccess()) {
            // Signed in successfully, log in with the Google account.
            try {
                GoogleSignInAccount acct = result.getSignInAccount();

                // socialId and userId both take the Google account id.
                socialId = acct.getId();
                lastNAme = acct.getFamilyName();
                firstName = acct.getGivenName();
                userId = acct.getId();
                email = acct.getEmail();

                socialType = "3";

                Log.i(getClass().getName(), "Google sig In userId  >>>>>>>>>" + userId);
                Log.i(getClass().getName(), "Google sig In emailId >>>>>>>>> " + email);
                Log.i(getClass().getName(), "Google sig In socialId >>>>>>>>> " + socialId);

                // Same token refresh as in onViewCreated, so the social request carries a token
                // even if the first fetch came back empty.
                try {
                    notificationID = appSession.getFCMToken();
                    if (notificationID.equals("")) {
                        notificationID = FirebaseInstanceId.getInstance().getToken();
                        appSession.setFCMToken(notificationID);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The request list is built synchronously inside callTaskForSocial, so signing out
                // afterwards does not change what is sent.
                callTaskForSocial();
                // Signing out clears the Google account in Play services, so the next Google tap
                // shows the chooser again.
                signOut();
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            // A cancelled or failed sign-in is only logged; the user stays on this screen.
            Log.v("Google SignUp ", "==> false " + result.getStatus());
        }
    }

    /**
     * Asks Play services for a cached Google sign-in each time the fragment starts; any exception,
     * such as one from a missing client, is printed.
     */
    @Override
    public void onStart() {
        super.onStart();
        try {
            OptionalPendingResult<GoogleSignInResult> opr = Auth.GoogleSignInApi.silentSignIn(mGoogleApiClient);
            if (opr.isDone()) {
                Log.d("Tag", "Got cached sign-in");
                GoogleSignInResult result = opr.get();

            } else {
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
     * Creates the indeterminate "loading" dialog once and reuses it on later calls.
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
     * Uses hide, which keeps the dialog instance for the next showProgressDialog call.
     */
    private void hideProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.hide();
        }
    }


    /**
     * Required by enableAutoManage as the failure listener; connection failures are not acted on
     * here.
     */
    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }

    /**
     * Signs out of the Google account through mGoogleApiClient; the returned status is not
     * checked.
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
     * Stops auto-management before disconnecting, so the next onViewCreated can register a new
     * client on the same activity; Play services rejects a second auto-managed client with the
     * same id.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mGoogleApiClient != null) {
            mGoogleApiClient.stopAutoManage(getActivity());
            mGoogleApiClient.disconnect();
        }
    }


    /*

       Login Task
        */
    OnTaskCompleted onTaskCompleted = new OnTaskCompleted() {

        // Handles the customer/login reply: a blank response shows the server-error dialog, a
        // success stores the user, and a failure shows the server message.
        @Override
        public void onTaskCompleted(String response) {
            try {
                if (!UtilMethod.isStringNullOrBlank(response)) {
                    JSONObject json = new JSONObject(response);

                    // success and result are both needed to sign in; success without result only
                    // shows the msg text.
                    if (json.optBoolean("success")) {

                        // The local cart went out as cart_json with the request, so it is emptied
                        // here and, when cart_count is above zero, refilled from the server.
                        appSession.setCartList(new ArrayList<CartListDTO>());

                        if (json.has("result")) {
                            JSONObject jsonObject = json.optJSONObject("result");
                            Gson gson = new Gson();
                            // Gson maps the result object onto UserDTO, which is stored in the
                            // session before its verification status is read.
                            UserDTO userDTO = gson.fromJson(jsonObject.toString(), UserDTO.class);
                            appSession.setUser(userDTO);
                            // A "NotVerified" user is stored but kept logged out and sent to
                            // MobileVerification.
                            if (appSession.getUser() != null && appSession.getUser().getMobileVerificationStatus().equals("NotVerified")) {
                                appSession.setLogin(false);
                                showFragment(new MobileVerification(), "MobileVerification");

                            } else {

                                // From here the user counts as logged in even if the cart fetch
                                // below fails.
                                appSession.setLogin(true);

                                if (userDTO != null) {
                                    // A positive cart count fetches the server cart first;
                                    // onTaskCompletedCart then shows the same confirm dialog.
                                    if (userDTO.getCart_count() > 0) {
                                        callTaskForCartList();
                                    } else {
                                        // OK opens HomeActivity and closes this activity; Cancel
                                        // only closes it, so both choices leave the login screen.
                                        utilities.dialogConfirm(context, "Alert", "Currently our service is only for Indore location!", "OK", "Cancel", new OnDialogConfirmListener() {
                                            @Override
                                            public void onYes() {
                                                startActivity(new Intent(context, HomeActivity.class));
                                                getActivity().finish();
                                            }

                                            @Override
                                            public void onNo() {
                                                getActivity().finish();
                                            }
                                        });
                                    }

                                }
                            }


                        } else {
                            // A success without a result object shows the server msg text and
                            // keeps the user here.
                            utilities.dialogOK(getActivity(), "", json.optString("msg"), getString(R.string.ok), false);
                        }

                    } else {

                        // The server msg is shown first; the field errors parsed below do not
                        // change that dialog.
                        utilities.dialogOK(getActivity(), "", json.optString("msg"), getString(R.string.ok), false);
                        try {

                            // Field errors come as arrays under result keyed by email and
                            // mobile_number; the first entry of each list is read.
                            if (json.optJSONObject("result") != null) {
                                JSONObject object = json.optJSONObject("result");
                                List<String> stringListEmail = new ArrayList<>();
                                List<String> stringListNumber = new ArrayList<>();
                                String message = "";
                                if (object.has("email")) {
                                    JSONArray array = object.optJSONArray("email");
                                    for (int i = 0; i < array.length(); i++) {
                                        stringListEmail.add(array.get(i).toString());
                                    }
                                    // An empty array makes get(0) throw, which the inner catch
                                    // absorbs after the dialog is already on screen.
                                    String emaillist = stringListEmail.get(0).toString();

                                }
                                if (object.has("mobile_number")) {
                                    JSONArray array = object.optJSONArray("mobile_number");
                                    for (int i = 0; i < array.length(); i++) {
                                        stringListNumber.add(array.get(i).toString());
                                    }
                                    String numberList = stringListNumber.get(0).toString();

                                }
                                // When both keys exist, their arrays are read again and appended
                                // to the lists filled above.
                                if (object.has("email") && object.has("mobile_number")) {
                                    JSONArray arrayList = object.optJSONArray("mobile_number");
                                    JSONArray arrayListEmail = object.optJSONArray("email");
                                    for (int i = 0; i < arrayList.length(); i++) {
                                        stringListNumber.add(arrayList.get(i).toString());
                                    }
                                    for (int i = 0; i < arrayListEmail.length(); i++) {
                                        stringListEmail.add(arrayList.get(i).toString());
                                    }
                                    String emaillist = stringListEmail.get(0).toString();
                                    String arrayNumberList = stringListNumber.get(0).toString();
                                    message = emaillist + "\n" + arrayNumberList;
                                }
                            }


                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }

                } else {
                    // A null or blank response gets the generic server-error dialog rather than a
                    // server message.
                    utilities.dialogOK(context, "",
                            context.getResources().getString(R.string.server_error),
                            context.getString(R.string.ok), false);
                }

            } catch (JSONException e) {
                // A response that is not valid JSON is only logged; no dialog appears.
                e.printStackTrace();
            }

        }
    };
    /**
     * Handles the social-login reply the same way as onTaskCompleted, with one extra case: code
     * 300 on a success sends the user to social sign-up.
     */
    OnTaskCompleted onTaskCompletedSocial = new OnTaskCompleted() {

        @Override
        public void onTaskCompleted(String response) {
            try {
                if (!UtilMethod.isStringNullOrBlank(response)) {
                    JSONObject json = new JSONObject(response);

                    if (json.optBoolean("success")) {
                        // Code 300 opens SignUpSocial with the identity fields, so the user can
                        // finish registering with that provider.
                        if (json.optInt("code") == 300) {
                            SignUpSocial goToNext = new SignUpSocial();
                            Bundle bundle = new Bundle();
                            bundle.putString("social_id", socialId);
                            // This may be "" when callTaskForSocial moved a digits-only or empty
                            // email into mobileNumber.
                            bundle.putString("email", email);
                            bundle.putString("login_type", socialType);
                            bundle.putString("first_name", firstName);
                            bundle.putString("last_name", lastNAme);
                            goToNext.setArguments(bundle);
                            showFragment(goToNext, "SignUpSocial");
                        } else if (json.has("result")) {
                            // The session cart is cleared only on the signed-in path, not on the
                            // code 300 path, so a cart sent with that request stays in the
                            // session.
                            appSession.setCartList(new ArrayList<CartListDTO>());
                            JSONObject jsonObject = json.optJSONObject("result");
                            Gson gson = new Gson();
                            UserDTO userDTO = gson.fromJson(jsonObject.toString(), UserDTO.class);
                            appSession.setUser(userDTO);
                            // Same rule as the form login: an unverified mobile keeps the user
                            // logged out and opens MobileVerification.
                            if (appSession.getUser() != null && appSession.getUser().getMobileVerificationStatus().equals("NotVerified")) {
                                appSession.setLogin(false);
                                showFragment(new MobileVerification(), "MobileVerification");

                            } else {

                                appSession.setLogin(true);

                                if (userDTO != null) {
                                    if (userDTO.getCart_count() > 0) {
                                        callTaskForCartList();
                                    } else {
                                        utilities.dialogConfirm(context, "Alert", "Currently our service is only for Indore location!", "OK", "Cancel", new OnDialogConfirmListener() {
                                            @Override
                                            public void onYes() {
                                                startActivity(new Intent(context, HomeActivity.class));
                                                getActivity().finish();
                                            }

                                            @Override
                                            public void onNo() {
                                                getActivity().finish();
                                            }
                                        });
                                    }

                                }
                            }
                        } else {
                            // Success without result or code 300 shows the server msg text.
                            utilities.dialogOK(getActivity(), "", json.optString("msg"), getString(R.string.ok), false);
                        }

                    } else {

                        // A failed social login shows the server message only; unlike the form
                        // login, no field errors are parsed.
                        utilities.dialogOK(getActivity(), "", json.optString("msg"), getString(R.string.ok), false);
                    }

                } else {
                    utilities.dialogOK(context, "",
                            context.getResources().getString(R.string.server_error),
                            context.getString(R.string.ok), false);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    };

    /*
    Social Media Task
     */
    private void callTaskForSocial() {

        // Builds and posts the social-login parameters from the fields set by handleSignInResult
        // or the Facebook branch of onActivityResult.
        if (!utilities.isNetworkAvailable()) {
            utilities.dialogOK(context, "", context.getResources().getString(R.string.network_error), context.getString(R.string.ok), false);
        } else {
            if (appSession.getUrls() != null && appSession.getUrls().getBaseUrl() != null && !appSession.getUrls().getBaseUrl().equals("")) {
                ArrayList<HashMap<String, String>> nameValuePairs = new ArrayList<>();
                HashMap<String, String> hashMap = new HashMap<>();
                // The email or mobile split matches callTaskLogin, and an empty email counts as
                // digits-only, so it goes out as an empty mobile_number.
                if (isNumeric(email)) {
                    mobileNumber = email;
                    email = "";
                    hashMap.put("name", "mobile_number");
                    hashMap.put("value", mobileNumber);
                    nameValuePairs.add(hashMap);
                } else {
                    mobileNumber = "";
                    hashMap = new HashMap<>();
                    hashMap.put("name", "email");
                    hashMap.put("value", email);
                    nameValuePairs.add(hashMap);
                }
                hashMap = new HashMap<>();
                hashMap.put("name", "login_type");
                hashMap.put("value", socialType);
                nameValuePairs.add(hashMap);


                hashMap = new HashMap<>();
                hashMap.put("name", "first_name");
                hashMap.put("value", firstName);
                nameValuePairs.add(hashMap);

                hashMap = new HashMap<>();
                hashMap.put("name", "last_name");
                hashMap.put("value", lastNAme);
                nameValuePairs.add(hashMap);

                hashMap = new HashMap<>();
                hashMap.put("name", "app_version");
                // Reads the version directly, because isValid, which sets the version field, does
                // not run on the social path.
                hashMap.put("value", utilities.getAppVersion());
                nameValuePairs.add(hashMap);


                HashMap<String, String> deviceType = new HashMap<>();
                deviceType.put("name", "device_type");
                deviceType.put("value", "android");
                nameValuePairs.add(deviceType);


                HashMap<String, String> notificationIdHash = new HashMap<>();
                notificationIdHash.put("name", "notification_id");
                notificationIdHash.put("value", notificationID);
                nameValuePairs.add(notificationIdHash);

                HashMap<String, String> deviceIdHash = new HashMap<>();
                deviceIdHash.put("name", "device_id");
                deviceIdHash.put("value", deviceID);
                nameValuePairs.add(deviceIdHash);


                HashMap<String, String> userType = new HashMap<>();
                userType.put("name", "user_type");
                userType.put("value", "Customer");
                nameValuePairs.add(userType);


                HashMap<String, String> longitude = new HashMap<>();
                longitude.put("name", "longitude");
                longitude.put("value", "0.0");
                nameValuePairs.add(longitude);

                HashMap<String, String> lattitude = new HashMap<>();
                lattitude.put("name", "lattitude");
                lattitude.put("value", "0.0");
                nameValuePairs.add(lattitude);

                // The provider id from Google or Facebook, which is what ties the request to that
                // account.
                HashMap<String, String> socialIdHasp = new HashMap<>();
                socialIdHasp.put("name", "social_id");
                socialIdHasp.put("value", socialId);
                nameValuePairs.add(socialIdHasp);

                // As with the form login, the session cart goes out as cart_json only when it has
                // items.
                if (appSession.getCartList() != null && appSession.getCartList().size() > 0) {
                    HashMap<String, String> cartProduct = new HashMap<>();
                    cartProduct.put("name", "cart_json");
                    cartProduct.put("value", getCartJson());
                    nameValuePairs.add(cartProduct);
                }


                ArrayList multiPartDTOS = new ArrayList<>();
                // Posts to social-login on the stored base URL with an empty token; the reply goes
                // to onTaskCompletedSocial.
                new DBVolleyApiTask(getActivity(), appSession.getUrls().getBaseUrl() + "social-login", onTaskCompletedSocial, nameValuePairs, multiPartDTOS, "", 1, true);
            } else {
                new Splash().callTaskForBaseUrl();
            }
        }
    }

    /*
    Get Cart List
     */
    private void callTaskForCartList() {
        // Fetches the server cart for the user just stored in the session; it is only called from
        // the two login callbacks after setUser.
        if (!utilities.isNetworkAvailable()) {
            utilities.dialogOK(context, "", context.getResources().getString(R.string.network_error), context.getString(R.string.ok), false);
        } else {
            if (appSession.getUrls() != null && appSession.getUrls().getBaseUrl() != null && !appSession.getUrls().getBaseUrl().equals("")) {

                ArrayList<HashMap<String, String>> nameValuePairs = new ArrayList<>();
                HashMap<String, String> loginType = new HashMap<>();
                ArrayList multiPartDTOS = new ArrayList<>();
                // Unlike the login calls, this one sends the session user's token with an empty
                // parameter list, so appSession.getUser() must be non-null here.
                new DBVolleyApiTask(getActivity(), appSession.getUrls().getBaseUrl() + "customer/cart-products", onTaskCompletedCart, nameValuePairs, multiPartDTOS, appSession.getUser().getToken(), 0, true);
            } else {
                new Splash().callTaskForBaseUrl();

            }
        }
    }

    /**
     * Stores the server cart in the session when the reply parses, then always shows the confirm
     * dialog, so a failed fetch still leads onward with an empty cart.
     */
    private OnTaskCompleted onTaskCompletedCart = new OnTaskCompleted() {

        @Override
        public void onTaskCompleted(String response) {
            try {

                if (!UtilMethod.isStringNullOrBlank(response)) {

                    JSONObject json = new JSONObject(response);
                    if (json.optBoolean("success")) {
                        if (json.has("result")) {
                            Gson gson = new Gson();
                            // The TypeToken keeps the element type CartListDTO, which Gson cannot
                            // recover from a plain ArrayList class at runtime.
                            ArrayList<CartListDTO> cartListDTOS = gson.fromJson(json.optJSONArray("result").toString(), new TypeToken<ArrayList<CartListDTO>>() {
                            }.getType());

                            // A null parse result leaves the cart emptied by the login callback.
                            if (cartListDTOS != null) {
                                appSession.setCartList(cartListDTOS);
                            }
                        }
                    }

                }
            } catch (Exception e) {
            }
            // Shown after the try whatever the outcome; OK opens HomeActivity and Cancel just
            // closes the activity.
            utilities.dialogConfirm(context, "Alert", "Currently our service is only for Indore location!", "OK", "Cancel", new OnDialogConfirmListener() {
                @Override
                public void onYes() {
                    startActivity(new Intent(context, HomeActivity.class));
                    getActivity().finish();
                }

                @Override
                public void onNo() {
                    getActivity().finish();
                }
            });
        }
    };

    /**
     * Offers the store page when the server's android_version differs from the installed version;
     * unlike the onClick gate, it ignores app_update.
     */
    private void versionCheck() {
        try {

            final String versionCode = utilities.getAppVersion();

            // It says nothing when offline or when the server version is unknown, so a missing
            // urls object never blocks the screen.
            if (utilities.isNetworkAvailable() && appSession.getUrls() != null && appSession.getUrls().getAndroid_version() != null) {
                if (!appSession.getUrls().getAndroid_version().equals(versionCode)) {
                    // Cancel does nothing, so the user can stay; the buttons are still blocked by
                    // onClick while app_update is "1".
                    utilities.dialogConfirm(context, getString(R.string.confirmation), getString(R.string.update_text),
                            getString(R.string.ok), getString(R.string.cancel), new OnDialogConfirmListener() {
                                @Override
                                public void onYes() {
                                    utilities.openStorePage(context);
                                }

                                @Override
                                public void onNo() {
                                }
                            });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
