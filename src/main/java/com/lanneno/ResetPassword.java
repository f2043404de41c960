/*
 * Collects a new password and a four-character verification code, checks them on the device, and
 * posts them to the server's reset-password endpoint along with the user's email or mobile number.
 * onViewCreated fills mobileNumber, email and verificationCode from the fragment arguments, then
 * intiView copies the code into its field. isValid re-reads the form into those same instance
 * fields, and callTaskForResetPassword sends them. The reply arrives in onTaskCompleted, which on
 * success clears the whole back stack and puts a fresh Login in the container.
 */
package com.lanneno;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lanneno.databinding.ResetPasswordBinding;
import com.lanneno.util.AppConstants;
import com.lanneno.util.AppSession;
import com.lanneno.util.DBVolleyApiTask;
import com.lanneno.util.OnTaskCompleted;
import com.lanneno.util.UtilMethod;
import com.lanneno.util.Utilities;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ResetPassword extends Fragment implements AppConstants, View.OnClickListener {
    private static final int PERMISSION_REQUEST_CODE = 200;
    ResetPasswordBinding resetPasswordBinding;
    Context context;
    Utilities utilities;
    AppSession appSession;
    /**
     * Stays empty unless the arguments carry mobile_number; it is sent as the identifier only when
     * email is empty.
     */
    String mobileNumber = "";
    String email = "";

    String password = "";
    String confirmPass = "";
    /**
     * Seeded from the forgot_verification_code argument and shown in etNum. isValid later
     * overwrites it with whatever that field holds when the user submits.
     */
    String verificationCode = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        resetPasswordBinding = DataBindingUtil.inflate(inflater, R.layout.reset_password, container, false);
        return resetPasswordBinding.getRoot();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((AppCompatActivity) getActivity()).getSupportActionBar().hide();


        // context must be set before AppSession and Utilities are built and before initToolbar,
        // which casts it to MainActivity.
        context = getActivity();
        appSession = new AppSession(context);
        utilities = Utilities.getInstance(context);


        // Each key is read only when present, so a missing argument leaves its field at the
        // empty-string default. A present key mapped to null would still overwrite it with null.
        Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.containsKey("mobile_number")) {
                mobileNumber = bundle.getString("mobile_number");
            }
            if (bundle.containsKey("email")) {
                email = bundle.getString("email");
            }
            if (bundle.containsKey("forgot_verification_code")) {
                verificationCode = bundle.getString("forgot_verification_code");

            }
        }

        // Must run after the arguments are read, because it copies verificationCode into etNum.
        intiView(view);

        initToolbar();


    }

    /* this funtion for design back button*/
    private void initToolbar() {
        // The cast throws ClassCastException if the host is any other activity. The bar gets a
        // transparent background, a back_arrow up indicator and no title.
        ActionBar ab = ((MainActivity) context).getSupportActionBar();
        ab.show();
        ((MainActivity) getActivity()).createBackButton(getString(R.string.reset_password));
        ColorDrawable colorDrawable = new ColorDrawable();
        colorDrawable.setColor(getResources().getColor(R.color.transparent));
        ab.setBackgroundDrawable(colorDrawable);
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setDisplayShowTitleEnabled(false);
        ab.setHomeAsUpIndicator(getResources().getDrawable(R.drawable.back_arrow));
    }

    /**
     * Only cardResetPass gets this listener, so onClick's single branch covers every click it
     * receives.
     */
    void intiView(View view) {
        resetPasswordBinding.cardResetPass.setOnClickListener(this);

        resetPasswordBinding.etNum.setText(verificationCode);


        Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "Quicksand-Medium.ttf");
        Typeface typefaceRegular = Typeface.createFromAsset(getActivity().getAssets(), "Quicksand-Regular.ttf");
        Typeface typefaceBold = Typeface.createFromAsset(getActivity().getAssets(), "Quicksand-Bold.ttf");

        resetPasswordBinding.tvReforgotPass.setTypeface(typefaceRegular);

        resetPasswordBinding.etConPassword.setTypeface(typefaceRegular);
        resetPasswordBinding.etPassword.setTypeface(typefaceRegular);
        resetPasswordBinding.btResetPass.setTypeface(typefaceBold);
        resetPasswordBinding.etNum.setTypeface(typefaceRegular);

    }

    /**
     * Reads and trims the three fields, then checks in order: password non-empty, password 6 to 20
     * characters, confirmation non-empty, confirmation equal to password, code non-empty, code
     * exactly 4 characters. The first failure shows a dialog, focuses that field and returns
     * false. For example, password "abc" with a matching confirmation fails the length check
     * before the code is looked at.
     */
    private boolean isValid() {

        verificationCode = resetPasswordBinding.etNum.getText().toString().trim();

        password = resetPasswordBinding.etPassword.getText().toString().trim();
        confirmPass = resetPasswordBinding.etConPassword.getText().toString().trim();

        if (password.trim().length() == 0) {
            utilities.dialogOK(context, getString(R.string.validation_title), getString(R.string.blank_field_forgot), getString(R.string.ok), false);
            resetPasswordBinding.etPassword.requestFocus();
            return false;
        } else if (password.length() < 6 || password.length() > 20) {
            utilities.dialogOK(context, getString(R.string.validation_title), getString(R.string.valid_password), getString(R.string.ok), false);
            resetPasswordBinding.etPassword.requestFocus();
            return false;
        } else if (confirmPass.trim().length() == 0) {
            utilities.dialogOK(context, getString(R.string.validation_title), getString(R.string.blank_field_forgot), getString(R.string.ok), false);
            resetPasswordBinding.etConPassword.requestFocus();
            return false;
        } else if (!confirmPass.equals(password)) {
            utilities.dialogOK(context, getString(R.string.validation_title), getString(R.string.password_not_match), getString(R.string.ok), false);
            resetPasswordBinding.etConPassword.requestFocus();
            return false;
        } else if (verificationCode == null || verificationCode.equals("")) {
            utilities.dialogOK(context, getString(R.string.validation_title), getString(R.string.blank_field_forgot), getString(R.string.ok), false);
            resetPasswordBinding.etNum.requestFocus();
            return false;
        } else if (verificationCode.trim().length() != 4) {
            utilities.dialogOK(context, getString(R.string.validation_title), getString(R.string.incorrect_verification), getString(R.string.ok), false);
            resetPasswordBinding.etNum.requestFocus();
            return false;
        } else
            return true;
    }

    @Override
    public void onClick(View view) {
        // A failure to hide the keyboard is printed and swallowed, so it never blocks submission.
        try {
            utilities.hideKeyboard();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (view == resetPasswordBinding.cardResetPass) {
            // Exceptions from validation or from setting up the request are printed and dropped,
            // leaving the user on this screen.
            try {
                if (isValid()) {
                    callTaskForResetPassword();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Callback handed to DBVolleyApiTask. It expects a JSON object with a boolean success and a
     * msg string, and shows msg in a dialog in both outcomes. A null or blank response shows
     * server_error instead, and unparseable JSON is only printed.
     */
    OnTaskCompleted onTaskCompleted = new OnTaskCompleted() {
        @Override
        public void onTaskCompleted(String response) {

            try {
                if (!UtilMethod.isStringNullOrBlank(response)) {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.optBoolean("success")) {
                        utilities.dialogOK(getActivity(), "", jsonObject.optString("msg"), getString(R.string.ok), false);
                        // Passing null with POP_BACK_STACK_INCLUSIVE pops every entry on the back
                        // stack.
                        getActivity().getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                        // This showFragment does not add to the back stack, so Login becomes the
                        // root screen. Reordered with the pop, the Login that the pop brings back
                        // is never started, so only the new Login manages its Google client (id 0).
                        showFragment(new Login(), "Login");
                    } else {
                        utilities.dialogOK(getActivity(), "", jsonObject.optString("msg"), getString(R.string.ok), false);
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
     * There are three outcomes. With no network it shows network_error. With no stored base URL it
     * starts Splash's base-URL fetch and returns without sending anything, and nothing here
     * retries. Otherwise it builds the parameters and fires the request.
     */
    private void callTaskForResetPassword() {
        if (!utilities.isNetworkAvailable()) {
            utilities.dialogOK(context, "", context.getResources().getString(R.string.network_error), context.getString(R.string.ok), false);
        } else if (appSession.getUrls() == null || appSession.getUrls().getBaseUrl() == null || appSession.getUrls().getBaseUrl().equals("")) {
            Splash splash = new Splash();
            splash.callTaskForBaseUrl();
        } else {
            // Each parameter is a map with "name" and "value" keys, and the identifier comes
            // first: email when non-empty, otherwise mobile_number. For example, an empty email
            // with mobileNumber "9876543210" yields mobile_number, forgot_verification_code,
            // password, in that order.
            ArrayList<HashMap<String, String>> arrList = new ArrayList<>();
            HashMap<String, String> temp = new HashMap<>();
            if (email != null && !email.equals("")) {
                temp.put("name", "email");
                temp.put("value", email);
                arrList.add(temp);
            } else {
                temp.put("name", "mobile_number");
                temp.put("value", "" + mobileNumber);
                arrList.add(temp);
            }
            HashMap<String, String> temp1 = new HashMap<>();
            temp1.put("name", "forgot_verification_code");
            temp1.put("value", "" + verificationCode);
            arrList.add(temp1);
            HashMap<String, String> temp2 = new HashMap<>();
            temp2.put("name", "password");
            temp2.put("value", "" + password);
            arrList.add(temp2);

            // An empty file list, so the request carries no uploads.
            ArrayList<File> arrMultiList = new ArrayList<>();

            // The task object is not kept, and its reply reaches onTaskCompleted. The path is
            // appended straight to the base URL, so a base ending in "api/" gives
            // "api/reset-password".
            new DBVolleyApiTask(getActivity(), appSession.getUrls().getBaseUrl() + "reset-password", onTaskCompleted, arrList, arrMultiList, "", 1, true);

        }
    }

    private void popFragment() {

        try {
            if (getActivity() != null) {
                getActivity().getSupportFragmentManager().popBackStack();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    /**
     * Replaces whatever is in R.id.container without adding a back-stack entry, whereas
     * SignUpSocial's showFragment does add one.
     */
    private void showFragment(Fragment fragment, String TAG) {
        getActivity().getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.container, fragment, TAG).setReorderingAllowed(true)
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).commit();
    }
}
