/*
 * Lets a signed-in customer change their password from a screen hosted by HomeActivity.
 * onViewCreated wires the submit card and the toolbar. A tap on the card runs isValid, which
 * copies the three trimmed fields into the password fields. Only if that passes does
 * callTaskForChangePassword post the new and current password with the user's token to
 * customer/change-password. The reply arrives in onTaskCompleted: success pops this fragment off
 * the back stack, code 259 restarts MainActivity for login, and any other failure shows the server
 * message.
 */
package com.lanneno.customer;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.lanneno.MainActivity;
import com.lanneno.R;
import com.lanneno.Splash;
import com.lanneno.databinding.ChangePasswordBinding;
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
 * Needs a HomeActivity host, because initToolbar casts both context and getActivity() to it; any
 * other host throws ClassCastException.
 */
public class ChangePassword extends Fragment implements AppConstants, View.OnClickListener {
    Context context;
    Utilities utilities;
    AppSession appSession;
    /**
     * Written only by isValid and read by callTaskForChangePassword, so validation has to run
     * before each send or stale values would go out; the stored values are already trimmed.
     */
    String password = "", confirmPassword = "",oldPassword="";
    ChangePasswordBinding changePasswordBinding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        changePasswordBinding = DataBindingUtil.inflate(inflater, R.layout.change_password, container, false);
        return changePasswordBinding.getRoot();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // context has to be set before AppSession and Utilities are built from it and before
        // initToolbar, which casts it.
        context = getActivity();
        // Without this call onCreateOptionsMenu is not invoked for this fragment, and the
        // notification item would stay visible.
        setHasOptionsMenu(true);
        appSession = new AppSession(context);
        utilities = Utilities.getInstance(context);
        intiView(view);
        initToolbar();
    }

    void intiView(View view) {
        changePasswordBinding.cardSubmit.setOnClickListener(this);
        Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "Quicksand-Medium.ttf");
        Typeface typeface1 = Typeface.createFromAsset(getActivity().getAssets(), "Quicksand-Regular.ttf");
        Typeface typeface2 = Typeface.createFromAsset(getActivity().getAssets(), "Quicksand-Bold.ttf");
        changePasswordBinding.etConPassword.setTypeface(typeface1);
        changePasswordBinding.etNewPassword.setTypeface(typeface1);
        changePasswordBinding.etOldPassword.setTypeface(typeface1);
        changePasswordBinding.btSignup.setTypeface(typeface2);

    }

    private void initToolbar() {
        // Shows the action bar with a transparent background, the back_arrow indicator and no
        // built-in title; the screen title is handed to the host's createBackButtonred instead.
        ActionBar actionBar = ((HomeActivity) context).getSupportActionBar();
        actionBar.show();
        ((HomeActivity) getActivity()).createBackButtonred(getString(R.string.change_password));
        ColorDrawable colorDrawable = new ColorDrawable();
        colorDrawable.setColor(getResources().getColor(R.color.transparent));
        actionBar.setBackgroundDrawable(colorDrawable);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setHomeAsUpIndicator(getResources().getDrawable(R.drawable.back_arrow));
    }

    /**
     * Checks the old, new and confirm fields in that order and stops at the first failure, showing
     * one message and focusing that field. Lengths are measured after trim and must be 6 to 20
     * inclusive: "  abc12 " trims to 5 characters and fails, 20 characters pass, 21 fail. The
     * confirm field has no range check of its own; requiring it to equal the already-checked new
     * password enforces the same range.
     */
    private boolean isValid() {
         oldPassword = changePasswordBinding.etOldPassword.getText().toString().trim();
         password = changePasswordBinding.etNewPassword.getText().toString().trim();
         confirmPassword = changePasswordBinding.etConPassword.getText().toString().trim();
        if (oldPassword.trim().length() == 0) {
            utilities.dialogOK(context, getString(R.string.validation_title), getString(R.string.blank_field_forgot), getString(R.string.ok), false);
            changePasswordBinding.etOldPassword.requestFocus();
            return false;
        } else if (oldPassword.length() < 6 || oldPassword.length() > 20) {
            utilities.dialogOK(context, getString(R.string.validation_title), getString(R.string.valid_password), getString(R.string.ok), false);
            changePasswordBinding.etOldPassword.requestFocus();
            return false;
        }else  if (password.trim().length() == 0) {
            utilities.dialogOK(context, getString(R.string.validation_title), getString(R.string.blank_field_forgot), getString(R.string.ok), false);
            changePasswordBinding.etNewPassword.requestFocus();
            return false;
        } else if (password.length() < 6 || password.length() > 20) {
            utilities.dialogOK(context, getString(R.string.validation_title), getString(R.string.valid_password), getString(R.string.ok), false);
            changePasswordBinding.etNewPassword.requestFocus();
            return false;
        } else if (confirmPassword.trim().length() == 0) {
            utilities.dialogOK(context, getString(R.string.validation_title), getString(R.string.blank_field_forgot), getString(R.string.ok), false);
            changePasswordBinding.etConPassword.requestFocus();
            return false;
        } else if (!confirmPassword.equals(password)) {
            utilities.dialogOK(context, getString(R.string.validation_title), getString(R.string.password_not_match), getString(R.string.ok), false);
            changePasswordBinding.etConPassword.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * The keyboard is hidden on every click, and a failure there is only logged so that it cannot
     * block submission. Exceptions from validating or sending, such as a NullPointerException when
     * the session has no user, are printed and otherwise ignored.
     */
    @Override
    public void onClick(View v) {
        try {
            utilities.hideKeyboard();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (v == changePasswordBinding.cardSubmit)
            try {
                if (!isValid()) { } else callTaskForChangePassword();
            } catch (Exception e) {
                e.printStackTrace();
            }
    }

    /**
     * Sends nothing while offline. When no base URL is stored, it asks Splash to fetch one and
     * returns without sending, so the user has to submit again.
     */
    private void callTaskForChangePassword() {
        if (!utilities.isNetworkAvailable()) {
            utilities.dialogOK(context, "", context.getResources().getString(R.string.network_error), context.getString(R.string.ok), false);
        } else {
            if (appSession.getUrls() != null && appSession.getUrls().getBaseUrl() != null && !appSession.getUrls().getBaseUrl().equals("")) {
                // Each parameter is a map with a "name" entry and a "value" entry. headerList
                // stays empty, and the session token is passed as a separate argument.
                ArrayList<HashMap<String, String>> headerList = new ArrayList<>();
                ArrayList<HashMap<String, String>> paramList = new ArrayList<>();
                HashMap<String, String> param;

                param = new HashMap<>();
                param.put("name", "new_password");
                param.put("value", password);
                paramList.add(param);

                param = new HashMap<>();
                param.put("name", "current_password");
                param.put("value", oldPassword);
                paramList.add(param);

                new DBVolleyApiTask(getActivity(), appSession.getUrls().getBaseUrl() + "customer/change-password", onTaskCompleted, paramList, headerList, appSession.getUser().getToken(), 1, true);
            } else {
                new Splash().callTaskForBaseUrl();
            }
        }
    }

    /**
     * Handles the change-password reply. A null or blank body shows the generic server error. A
     * body that is not JSON is only logged, and nothing is shown.
     */
    OnTaskCompleted onTaskCompleted = result -> {
        try {
            if (!UtilMethod.isStringNullOrBlank(result)) {
                JSONObject jsonObject = new JSONObject(result);
                if (jsonObject.optBoolean("success")) {
                    popFragment();
                } else {
                    // Code 259 ends this activity and starts MainActivity with login=user. When
                    // showMsg returns false, the stored login flag and user are cleared first, and
                    // the server message is forwarded as the msg extra. When it returns true, the
                    // session is left as it is.
                    if (jsonObject.optInt("code") == 259) {
                        try {
                            if (utilities.showMsg(jsonObject.optString("msg"), appSession)) {
                                Intent intent =new Intent(context, MainActivity.class);
                                intent.putExtra("login","user");
                                // If the fragment has been detached, getActivity() is null and
                                // this throws; the catch below logs it.
                                getActivity().finish();
                                startActivity(intent);
                            } else {
                                appSession.setLogin(false);
                                appSession.setUser(null);
                                Intent intent =new Intent(context, MainActivity.class);
                                intent.putExtra("login","user");
                                intent.putExtra("msg",jsonObject.optString("msg"));
                                getActivity().finish();
                                startActivity(intent);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        utilities.dialogOK(getActivity(), "", jsonObject.optString("msg"), getString(R.string.ok), false);
                    }
                }
            } else {
                utilities.dialogOK(context, "", context.getResources().getString(R.string.server_error), context.getString(R.string.ok), false);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    };

    /**
     * Expects the menu to already contain menu_notification, and hides that item while this screen
     * is shown.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        mFilterAction = menu.findItem(R.id.menu_notification);
        mFilterAction.setVisible(false);
    }

    private MenuItem mFilterAction;

    /**
     * Returns to the previous screen by popping the back stack; nothing happens once the fragment
     * is no longer attached.
     */
    private void popFragment() {
        try {
            if (getActivity() != null) {
                FragmentManager fm = getActivity().getSupportFragmentManager();
                fm.popBackStack();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
