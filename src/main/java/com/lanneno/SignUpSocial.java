/*
 * Completes sign-up for a user arriving from a social login. First name, last name, email, social
 * id and login type come in as arguments and prefill the form, which also asks for a mobile number
 * and an optional referral code. On submit, isValid re-reads the fields into instance fields along
 * with the app version and device id. After utilities.checkPermission reports a grant, those
 * fields are bundled into a VerifyMobileNumberThroughSocialFragment pushed onto the back stack.
 * The FCM token is read from AppSession, or fetched and cached there, in onViewCreated so that
 * bundle can carry it.
 */
package com.lanneno;

import android.Manifest;
import android.content.Context;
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

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.firebase.iid.FirebaseInstanceId;
import com.lanneno.databinding.LoginSocialBinding;
import com.lanneno.dto.CartListDTO;
import com.lanneno.dto.UserDTO;
import com.lanneno.util.AppConstants;
import com.lanneno.util.AppSession;
import com.lanneno.util.OnPermissonResult;
import com.lanneno.util.UtilMethod;
import com.lanneno.util.Utilities;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class SignUpSocial extends Fragment implements AppConstants, View.OnClickListener {
    private static final int PERMISSION_REQUEST_CODE = 200;
    LoginSocialBinding signupBinding;
    Context context;
    Utilities utilities;
    AppSession appSession;

    /**
     * socialType and socialID are filled only from the arguments and forwarded unchanged as
     * login_type and social_id.
     */
    String socialType = "";
    String socialID = "";
    String firstName = "";
    String lastNAme = "";
    String mobileNumber = "";
    String email = "";
    String password = "";
    String confirmPass = "";
    /**
     * Refreshed from utilities.getIMEIorDeviceId both in onClick and in isValid, so the bundle
     * always holds the value read at submit.
     */
    String deviceID = "";
    /**
     * Filled once in onViewCreated and forwarded as notification_id.
     */
    String notificationID = "";

    String version = "";
    String countryCode = "";

    int result0, result1, result2, result3, result4, result5, result6;
    /**
     * refer_code is the saved user's code and is used only to prefill the form. s_referral_code is
     * what the field holds at submit, and it is the value forwarded.
     */
    String refer_code, s_referral_code;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        signupBinding = DataBindingUtil.inflate(inflater, R.layout.login_social, container, false);
        return signupBinding.getRoot();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ((AppCompatActivity) getActivity()).getSupportActionBar().hide();


        // context must be set before getCountryzipCode, AppSession and Utilities use it.
        context = getActivity();
        appSession = new AppSession(context);
        utilities = Utilities.getInstance(context);

        // If the lookup throws, the error is printed and countryCode stays empty.
        try {
            countryCode = getCountryzipCode();

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Each key is read only when present, so missing arguments leave the empty-string defaults
        // that intiView then shows.
        Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.containsKey("first_name")) {
                firstName = bundle.getString("first_name");

            }
            if (bundle.containsKey("last_name")) {
                lastNAme = bundle.getString("last_name");

            }
            if (bundle.containsKey("email")) {
                email = bundle.getString("email");

            }

            if (bundle.containsKey("social_id")) {
                socialID = bundle.getString("social_id");

            }

            if (bundle.containsKey("login_type")) {
                socialType = bundle.getString("login_type");

            }
        }
        // Must follow the argument reads, because it copies firstName, lastNAme and email into the
        // fields.
        intiView(view);
        initToolbar();

        // A stored non-empty token is reused. Otherwise one is taken from FirebaseInstanceId and
        // saved, so later screens find it in the session.
        try {
            notificationID = appSession.getFCMToken();
            if (notificationID.equals("")) {
                notificationID = FirebaseInstanceId.getInstance().getToken();
                appSession.setFCMToken(notificationID);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Takes the SIM's ISO country in upper case, falling back to the locale's country if the
     * telephony call throws. It then returns the first part of the first CountryCodes entry whose
     * second comma-separated part matches. For example, an entry "91,IN" with SIM country "in"
     * returns "91"; with no match it returns an empty string.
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
        // Every entry needs at least two comma-separated parts, or reading g[1] throws.
        String[] rl = getResources().getStringArray(R.array.CountryCodes);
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


    void intiView(View view) {
        signupBinding.cardSignup.setOnClickListener(this);
        signupBinding.llSignIn.setOnClickListener(this);


        signupBinding.etFirstName.setText(firstName);
        signupBinding.etLastName.setText(lastNAme);
        signupBinding.etEmail.setText(email);

        // The referral field is prefilled only when a saved user exists and has a non-blank
        // referral code.
        if (appSession != null) {
            UserDTO userDTO = appSession.getUser();
            if (userDTO != null) {
                refer_code = userDTO.getReferral_code();
                if (!UtilMethod.isStringNullOrBlank(refer_code)) {
                    signupBinding.etReferralCode.setText(refer_code);
                }
            }
        }

        Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "Quicksand-Medium.ttf");
        Typeface typefaceRegular = Typeface.createFromAsset(getActivity().getAssets(), "Quicksand-Regular.ttf");
        Typeface typefaceBold = Typeface.createFromAsset(getActivity().getAssets(), "Quicksand-Bold.ttf");

        signupBinding.etFirstName.setTypeface(typefaceRegular);
        signupBinding.etLastName.setTypeface(typefaceRegular);
        signupBinding.etPhoneNum.setTypeface(typefaceRegular);
        signupBinding.etEmail.setTypeface(typefaceRegular);
        signupBinding.btSignup.setTypeface(typefaceBold);
        signupBinding.tvAllready.setTypeface(typefaceRegular);
        signupBinding.tvSignIn.setTypeface(typeface);


    }

    /* this funtion for design back button*/
    private void initToolbar() {
        // Styled the same way as ResetPassword's toolbar, differing only in the sign_up_ title
        // string.
        ActionBar ab = ((MainActivity) context).getSupportActionBar();
        ab.show();
        ((MainActivity) getActivity()).createBackButton(getString(R.string.sign_up_));
        ColorDrawable colorDrawable = new ColorDrawable();
        colorDrawable.setColor(getResources().getColor(R.color.transparent));
        ab.setBackgroundDrawable(colorDrawable);
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setDisplayShowTitleEnabled(false);
        ab.setHomeAsUpIndicator(getResources().getDrawable(R.drawable.back_arrow));

    }

    /**
     * Also refreshes version and deviceID so the bundle built in onClick carries current values.
     * Checks run in order: first name, last name, mobile non-empty, mobile exactly 10 characters,
     * email non-empty, email passes utilities.checkEmail. The referral code is read but not
     * checked, so a blank one is allowed.
     */
    private boolean isValid() {
        version = utilities.getAppVersion();

        deviceID = utilities.getIMEIorDeviceId();
        firstName = signupBinding.etFirstName.getText().toString().trim();
        lastNAme = signupBinding.etLastName.getText().toString().trim();
        mobileNumber = signupBinding.etPhoneNum.getText().toString().trim();
        email = signupBinding.etEmail.getText().toString().trim();
        s_referral_code = signupBinding.etReferralCode.getText().toString().trim();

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
        } else if ((mobileNumber.length() < 10) || (mobileNumber.length() > 10)) {
            utilities.dialogOK(context, getString(R.string.validation_title), getString(R.string.valid_mobile_no), getString(R.string.ok), false);
            signupBinding.etPhoneNum.requestFocus();
            return false;
        } else if (email == null || email.equals("")) {
            utilities.dialogOK(context, getString(R.string.validation_title), getString(R.string.blank_field_sign_up), getString(R.string.ok), false);
            signupBinding.etEmail.requestFocus();
            return false;
        } else if (!utilities.checkEmail(email)) {
            utilities.dialogOK(context, getString(R.string.validation_title), getString(R.string.enter_valid_email), getString(R.string.ok), false);
            signupBinding.etEmail.requestFocus();
            return false;
        }
        return true;
    }

    @Override
    public void onClick(View view) {
        try {
            utilities.hideKeyboard();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (view == signupBinding.cardSignup) {
            deviceID = utilities.getIMEIorDeviceId();
            try {
                if (isValid()) {
                    // Navigation waits for utilities.checkPermission to call back. A result of not
                    // granted does nothing, leaving the user on the form. The listener reads the
                    // instance fields when it runs, so it forwards whatever isValid stored last.
                    OnPermissonResult permissonResult = new OnPermissonResult() {
                        @Override
                        public void onPermissionResult(boolean isGranted) {
                            if (isGranted) {
                                Fragment fragment = new VerifyMobileNumberThroughSocialFragment();
                                Bundle bundle = new Bundle();
                                bundle.putString("mobile_number", mobileNumber);
                                bundle.putString("first_name", firstName);
                                bundle.putString("last_name", lastNAme);
                                bundle.putString("email", email);
                                bundle.putString("password", password);
                                bundle.putString("app_version", version);
                                bundle.putString("notification_id", notificationID);
                                bundle.putString("device_id", deviceID);
                                bundle.putString("social_id", socialID);
                                bundle.putString("login_type", socialType);
                                bundle.putString("referral_code", s_referral_code);
                                fragment.setArguments(bundle);
                                // showFragment adds this transaction to the back stack, so
                                // pressing back returns to this form with its fields.
                                showFragment(fragment, "VerifyMobileNumberFragment");
                            }
                        }
                    };
                    utilities.checkPermission(getActivity(), permissonResult);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (view == signupBinding.llSignIn) {
            // The sign-in link behaves like the back button and returns to the previous screen on
            // the stack.
            getActivity().onBackPressed();
        }
    }

    /**
     * Turns the session cart into a JSON array of objects holding product_price_id and
     * cart_quantity as strings. It stores that text through setProductJson and returns it. An
     * empty or missing cart yields "[]", which is stored too. An exception partway through returns
     * the items built so far without storing them.
     */
    private String getCartJson() {
        JSONArray array = new JSONArray();
        try {
            ArrayList<CartListDTO> cartListDTOS = new ArrayList<>();
            cartListDTOS = appSession.getCartList();

            if (cartListDTOS != null && cartListDTOS.size() > 0) {

                for (int i = 0; i < cartListDTOS.size(); i++) {
                    JSONObject object = new JSONObject();
                    object.put("product_price_id", cartListDTOS.get(i).getProductPriceId() + "");
                    object.put("cart_quantity", cartListDTOS.get(i).getCartQuantity() + "");
                    array.put(object);
                }


            }
            appSession.setProductJson(array.toString());

        } catch (Exception e) {
            e.printStackTrace();
        }
        return array.toString();
    }

    /**
     * Handles only PERMISSION_REQUEST_CODE. Index 0 is read as phone state and index 1 as network
     * state, the order used by requestPermission. On API 23 and above, if either is denied, both
     * are requested again.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                if (grantResults.length > 0) {

                    boolean readAccepted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                    boolean networkAccepted = grantResults[1] == PackageManager.PERMISSION_GRANTED;


                    if (!readAccepted || !networkAccepted) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {  //Android M Or Over
                            requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_NETWORK_STATE},
                                    PERMISSION_REQUEST_CODE);
                        }
                    }
                }
                break;
        }
    }

    /**
     * Requests through the activity, so the results go to the activity's callback rather than this
     * fragment's.
     */
    private void requestPermission() {
        ActivityCompat.requestPermissions(getActivity(),
                new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_NETWORK_STATE},
                PERMISSION_REQUEST_CODE);
    }

    /**
     * Replaces the container's fragment and records the transaction on the back stack under TAG. A
     * detached fragment (null activity) skips navigation, and any exception from the commit is
     * printed rather than thrown.
     */
    private void showFragment(Fragment fragment, String TAG) {
        try {
            if (getActivity() != null) {
                FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                if (fragmentTransaction != null) {
                    fragmentTransaction.replace(R.id.container, fragment, TAG);
                    fragmentTransaction.addToBackStack(TAG);
                    fragmentTransaction.commit();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
