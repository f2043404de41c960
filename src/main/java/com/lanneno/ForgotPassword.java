/*
 * Lets the user request a password reset by typing either a mobile number or an e-mail address
 * into one field. Tapping submit hides the keyboard, validates the text with isValid and, once the
 * Utilities permission check reports a grant, calls callTaskForgotPassword. That method posts the
 * value to the stored base URL plus "forgot-password", or asks Splash to fetch the base URL when
 * none is stored. The onTaskCompleted callback then parses the JSON reply and, on success, swaps
 * in ResetPassword. The email and mobileNumber fields carry the identifier from validation through
 * the request to the reply.
 */
package com.lanneno;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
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

import com.lanneno.databinding.ForgotPasswordBinding;
import com.lanneno.util.AppConstants;
import com.lanneno.util.AppSession;
import com.lanneno.util.DBVolleyApiTask;
import com.lanneno.util.OnPermissonResult;
import com.lanneno.util.OnTaskCompleted;
import com.lanneno.util.UtilMethod;
import com.lanneno.util.Utilities;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgotPassword extends Fragment implements AppConstants, View.OnClickListener
{
    /**
     * Inflated in onCreateView, and every view access below goes through it, so it must exist
     * before onViewCreated calls intiView.
     */
    ForgotPasswordBinding forgotPasswordBinding;
    Context context;
    private static final int PERMISSION_REQUEST_CODE = 200;
    Utilities utilities;
    AppSession appSession;
    /**
     * isValid stores whatever was typed in email; callTaskForgotPassword moves a number into
     * mobileNumber and clears email, and the reply handler reads both again.
     */
    String mobileNumber = "", email = "", password = "", deviceID = "", notificationID = "", version = "";
    int result0, result1, result2, result3, result4, result5, result6;
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState)
    {
        // The last argument is false because the fragment manager attaches the returned root
        // itself.
        forgotPasswordBinding = DataBindingUtil.inflate(inflater, R.layout.forgot_password, container, false);

        return forgotPasswordBinding.getRoot();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ((AppCompatActivity)getActivity()).getSupportActionBar().hide();
        // The host activity serves as the Context for dialogs, AppSession and Utilities, and
        // initToolbar casts it to MainActivity.
        context = getActivity();

        appSession = new AppSession(context);
        utilities = Utilities.getInstance(context);


        // intiView runs before initToolbar, so the click listener and fonts are set before the
        // toolbar is shown again.
        intiView(view);
        initToolbar();
    }

    private void initToolbar() {
        // The cast means this fragment works only inside MainActivity; any other host throws
        // ClassCastException.
        ActionBar actionBar = ((MainActivity) context).getSupportActionBar();
        actionBar.show();

        ((MainActivity) getActivity()).createBackButton(getString(R.string.forgotpassword_));

        // A transparent action bar background leaves only the back arrow drawn over the screen
        // content.
        ColorDrawable colorDrawable = new ColorDrawable();
        colorDrawable.setColor(getResources().getColor(R.color.transparent));

        actionBar.setBackgroundDrawable(colorDrawable);

        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setHomeAsUpIndicator(getResources().getDrawable(R.drawable.back_arrow));

    }

    void intiView(View view) {
        // The submit card is the only view wired to onClick, which identifies it by reference.
        forgotPasswordBinding.cardSubmit.setOnClickListener(this);
        // createFromAsset throws a RuntimeException if a font file is missing from assets.
        Typeface custom_font_regular = Typeface.createFromAsset(getActivity().getAssets(), "Quicksand-Medium.ttf");
        Typeface custom_font_thin = Typeface.createFromAsset(getActivity().getAssets(), "Quicksand-Regular.ttf");
        Typeface custom_font_bold = Typeface.createFromAsset(getActivity().getAssets(), "Quicksand-Bold.ttf");
        forgotPasswordBinding.tvForgotPass.setTypeface(custom_font_regular);
        forgotPasswordBinding.tvForMsg.setTypeface(custom_font_thin);
        forgotPasswordBinding.btResetPass.setTypeface(custom_font_bold);
        forgotPasswordBinding.etNum.setTypeface(custom_font_thin);

    }

    /**
     * Refreshes version and deviceID, trims the field into email, and returns false after showing
     * a dialog. For example, "  98765 " becomes "98765", which is numeric with 5 digits and so
     * gets the invalid-input dialog.
     */
    private boolean isValid()
    {
        boolean isValidate = true;

        version = utilities.getAppVersion();
        deviceID = utilities.getIMEIorDeviceId();


        email = forgotPasswordBinding.etNum.getText().toString().trim();
        if ((email == null) || (email.equals("")))
        {
            isValidate = false;
            utilities.dialogOK(context, getString(R.string.validation_title), getString(R.string.blank_field_forgot), getString(R.string.ok), false);
            forgotPasswordBinding.etNum.requestFocus();

        }
        else if (!validEmail(email))
        {
            isValidate = false;
            utilities.dialogOK2(context, getString(R.string.validation_title), getString(R.string.please_enter_valid_email_mob_number), getString(R.string.ok), false);
            forgotPasswordBinding.etNum.requestFocus();
        }
        return isValidate;
    }

    // Accepts either a 10-digit mobile number or a valid e-mail address
    boolean validEmail(String email)
    {
        boolean checkEmail;
        if(isNumeric(email)){
                if(email.length() != 10)
                {
                    Log.i("checkEmail","isNumeriEmai>>>>");
                    checkEmail = false;
                }
            else{
                Log.i("checkEmail","isNumeriEmailtruetruetruetrue>>>>>>");
                checkEmail = true;
            }

        }
        else
        {
            if (!utilities.checkEmail(email))
            {
                Log.i("checkEmail","checkEmail>>>>>>>>>>>>>>>>");
                checkEmail = false;
            }
            else
                checkEmail = true;
        }
        return checkEmail;
    }
    /**
     * Returns true only if every character is a digit, and Character.isDigit also accepts
     * non-ASCII digits. An empty string has no characters, so it returns true.
     */
    public static boolean isNumeric(String str) {
        for (char c : str.toCharArray()) {
            if (!Character.isDigit(c)) return false;
        }
        return true;
    }

    @Override
    public void onClick(View v)
    {
        try
        {
            // A failure while hiding the keyboard is only printed, so it cannot stop the submit
            // handling below.
            Utilities.hideKeyboard();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        if (v == forgotPasswordBinding.cardSubmit)
        {
            try
            {
                if (isValid())
                {
                    // The request goes out only when the callback reports a grant; a refusal sends
                    // nothing and shows no message here.
                    OnPermissonResult onPermissionResult = new OnPermissonResult()
                    {
                        @Override
                        public void onPermissionResult(boolean isGranted)
                        {
                            if (isGranted)
                                callTaskForgotPassword();
                        }
                    };
                    utilities.checkPermission(ForgotPassword.this.getActivity(), onPermissionResult);
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    };


    private void callTaskForgotPassword() {
        // Has three outcomes: a no-network dialog, the request when a non-blank base URL is
        // stored, or a base URL fetch through Splash.
        if (!utilities.isNetworkAvailable()) {
            utilities.dialogOK(context, "", context.getResources().getString(R.string.network_error), context.getString(R.string.ok), false);
        } else if (!(appSession.getUrls() == null || appSession.getUrls().getBaseUrl() == null ||
                appSession.getUrls().getBaseUrl().equals(""))) {

            List<Map<String, String>> parameters = new ArrayList<>();
            Map<String, String> innerMap = new HashMap<>();

            // email still holds the typed text here. For a number it is moved to mobileNumber and
            // email is cleared, and the reply handler depends on that.
            if(isNumeric(email))
            {
                mobileNumber = email;
                email = "";
                innerMap.put("name","mobile_number");
                innerMap.put("value", mobileNumber);
                parameters.add(innerMap);
            }
            else
                {
                mobileNumber ="";
                innerMap.put("name","email");
                innerMap.put("value", email);
                parameters.add(innerMap);
            }

            List<Map<String, String>> innerParameters = new ArrayList<>();

            String resourceUrl = appSession.getUrls().getBaseUrl() + "forgot-password";
            // The server reply is delivered to the onTaskCompleted field below.
            new DBVolleyApiTask(getActivity(), resourceUrl, onTaskCompleted, parameters, innerParameters, "", 1, true);
        } else {
            // No stored base URL: this tap sends no forgot-password request.
            new Splash().callTaskForBaseUrl();
        }
    }

    /**
     * Kept as a field so DBVolleyApiTask can call back into this fragment.
     */
    OnTaskCompleted onTaskCompleted = new OnTaskCompleted() {
        @Override
        public void onTaskCompleted(String result) {
            // A reply that arrives after the screen is gone, for example after a rotation, is
            // not shown.
            if (!isAdded()) {
                return;
            }
            JSONObject jsonObject = null;
            try {
                if (!(UtilMethod.isStringNullOrBlank(result))) {
                    jsonObject = new JSONObject(result);
                    // optBoolean yields false when "success" is missing or not a boolean, so such
                    // replies take the error branch.
                    if (jsonObject.optBoolean("success"))
                    {
                        // The code goes to the user by SMS only, so it is typed on the next
                        // screen.
                        Bundle bundle = new Bundle();

                        // After a mobile request email is "", which isNumeric treats as true, so
                        // mobile_number is sent. After an e-mail request email is non-numeric
                        // text, so the email key is used.
                        if(isNumeric(email))
                        {
                            bundle.putString("mobile_number",mobileNumber);
                        }
                        else
                            { bundle.putString("email",email);
                        }

                        Fragment fragment = new ResetPassword();
                        fragment.setArguments(bundle);

                        showFragment(fragment, "resetPassword");

                    } else {
                        // optString gives "" when "msg" is absent, so the dialog may be empty.
                        utilities.dialogOK(ForgotPassword.this.getActivity(), "", jsonObject.optString("msg"), getString(R.string.ok), false);
                    }
                }
                else
                {
                    // A null or blank reply counts as a server error.
                    utilities.dialogOK(context, "", context.getResources().getString(R.string.server_error),context.getString(R.string.ok), false);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only replies to code 200 with a non-empty result are handled; if either permission is
        // refused on Marshmallow or later, both are requested again.
        if (requestCode == PERMISSION_REQUEST_CODE && grantResults.length > 0)
        {
            // Index 0 is READ_PHONE_STATE and index 1 is ACCESS_NETWORK_STATE, matching the order
            // of the request arrays.
            boolean readPhone = grantResults[0] == PackageManager.PERMISSION_GRANTED;
            boolean localNetwork = grantResults[1] == PackageManager.PERMISSION_GRANTED;

            if (!readPhone || !localNetwork)
            {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                {
                    // Permission is not granted, ask again
                    requestPermissions(new String[]{android.Manifest.permission.READ_PHONE_STATE, android.Manifest.permission.ACCESS_NETWORK_STATE}, PERMISSION_REQUEST_CODE);
                }
            }
        }
    }

    /**
     * Requests both permissions through the activity with the same code that
     * onRequestPermissionsResult checks.
     */
    private void requestPermission() {

        ActivityCompat.requestPermissions(getActivity(), new String[]{android.Manifest.permission.READ_PHONE_STATE, android.Manifest.permission.ACCESS_NETWORK_STATE}, PERMISSION_REQUEST_CODE);

    }


    /**
     * Replaces whatever is in R.id.container. There is no addToBackStack call, so Back does not
     * return to this screen.
     */
    private void showFragment(Fragment fragment, String fragName)
    {
        try
        {
            // getActivity is null once the fragment is detached, and then nothing is shown.
            if(getActivity() != null)
            {
                FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                if(ft != null)
                {
                    ft.replace(com.lanneno.R.id.container, fragment);

                    // commit runs later on the main thread; an IllegalStateException from
                    // committing after state is saved lands in the catch below.
                    ft.commit();


                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }


}
