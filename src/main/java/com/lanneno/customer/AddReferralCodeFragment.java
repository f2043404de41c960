/*
 * Lets a customer enter a referral code and join a network with it in two server calls: a tap on
 * the join card checks the code at check-referral-code, and only a success reply there triggers
 * join-network with the same code. Between the two calls the code is kept in the referral_code
 * field, because the first reply handler reads it from there rather than from its request. Both
 * calls need a network connection, a stored base URL and a stored user whose token is sent. The
 * host must be HomeActivity, which is cast to set up the red action bar, and the toolbar also
 * carries a cart-count badge that opens the cart list.
 */
package com.lanneno.customer;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.core.view.MenuItemCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lanneno.R;
import com.lanneno.Splash;
import com.lanneno.databinding.FragmentAddReferralBinding;
import com.lanneno.dto.UserDTO;
import com.lanneno.util.AppConstants;
import com.lanneno.util.AppSession;
import com.lanneno.util.DBVolleyApiTask;
import com.lanneno.util.OnTaskCompleted;
import com.lanneno.util.UtilMethod;
import com.lanneno.util.Utilities;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class AddReferralCodeFragment extends Fragment implements View.OnClickListener, AppConstants {

    FragmentAddReferralBinding binding;
    Context cxt;
    AppSession appSession;
    Utilities utilities;
    /**
     * Set from the text field on each valid tap; a second tap before the check reply arrives
     * replaces the code that the join call will send.
     */
    String referral_code;
    private MenuItem item1;
    TextView textView2;
    private MenuItem mFilterAction, mFilterAction2;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_add_referral, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Context, session and utilities are set here, so every handler below depends on
        // onViewCreated having run.
        cxt = getActivity();
        appSession = new AppSession(cxt);
        utilities = Utilities.getInstance(cxt);
        // Without this, onCreateOptionsMenu is never called and the cart badge is not shown.
        setHasOptionsMenu(true);

        initToolbar();

        binding.cardJoinNetwork.setOnClickListener(this);

    }

    private void initToolbar() {
        // Throws ClassCastException when the host activity is not HomeActivity.
        ActionBar ab = ((HomeActivity) cxt).getSupportActionBar();
        ab.show();
        ((HomeActivity) getActivity()).creatteMenuButton(getString(R.string.refer_code1));
        ColorDrawable colorDrawable = new ColorDrawable();
        colorDrawable.setColor(getResources().getColor(R.color.red_color));
        ab.setBackgroundDrawable(colorDrawable);

        ab.setDisplayHomeAsUpEnabled(true);
        ab.setDisplayShowTitleEnabled(false);
        ab.setHomeAsUpIndicator(getResources().getDrawable(R.drawable.menu));
    }

    @Override
    public void onClick(View view) {
        if (view == binding.cardJoinNetwork) {
            referral_code = binding.etReferralCode.getText().toString();
            // An empty or blank entry only shows the validation dialog; no request is sent.
            if (UtilMethod.isStringNullOrBlank(referral_code)) {
                utilities.dialogOK(cxt, "", cxt.getResources().getString(R.string.referral_code_validation), cxt.getResources().getString(R.string.ok), false);
            } else {
                callTaskForCheckReferralCode(referral_code);
            }
        }
    }

    private void callTaskForCheckReferralCode(final String referralCode) {
        if (!utilities.isNetworkAvailable()) {
            utilities.dialogOK(cxt, "", cxt.getResources().getString(R.string.network_error),
                    cxt.getString(R.string.ok), false);
        } else {
            // With no usable base URL, Splash is asked to fetch one and this tap sends nothing, so
            // the user has to tap again.
            if (appSession.getUrls() != null && appSession.getUrls().getBaseUrl() != null && !appSession.getUrls().getBaseUrl().equals("")) {
                // The request body is a list of name/value maps; here it holds one field,
                // referral_code.
                ArrayList<HashMap<String, String>> map = new ArrayList<HashMap<String, String>>();
                HashMap<String, String> values = new HashMap<>();
                values.put("name", "referral_code");
                values.put("value", referralCode);
                map.add(values);
                // Left empty, so the request carries no files.
                ArrayList<HashMap<String, String>> listFile = new ArrayList<HashMap<String, String>>();
                // Reads the stored user's token, so a user must be in the session; the reply goes
                // to onTaskCompleted.
                new DBVolleyApiTask(
                        getActivity(),
                        (appSession.getUrls().getBaseUrl() + "check-referral-code"),
                        onTaskCompleted, map, listFile,
                        appSession.getUser().getToken(), 1, true);
            } else {
                new Splash().callTaskForBaseUrl();
            }
        }
    }

    private void callTaskForJoinNetwork(final String referralCode) {
        if (!utilities.isNetworkAvailable()) {
            utilities.dialogOK(cxt, "", cxt.getResources().getString(R.string.network_error),
                    cxt.getString(R.string.ok), false);
        } else {
            if (appSession.getUrls() != null && appSession.getUrls().getBaseUrl() != null && !appSession.getUrls().getBaseUrl().equals("")) {
                ArrayList<HashMap<String, String>> map = new ArrayList<HashMap<String, String>>();
                HashMap<String, String> values = new HashMap<>();
                values.put("name", "referral_code");
                values.put("value", referralCode);
                map.add(values);
                ArrayList<HashMap<String, String>> listFile = new ArrayList<HashMap<String, String>>();
                // Same request shape as the check call, posted to join-network, with the reply
                // handled by onTaskCompletedNetwork.
                new DBVolleyApiTask(
                        getActivity(),
                        (appSession.getUrls().getBaseUrl() + "join-network"),
                        onTaskCompletedNetwork, map, listFile,
                        appSession.getUser().getToken(), 1, true);
            } else {
                new Splash().callTaskForBaseUrl();
            }
        }
    }

    private OnTaskCompleted onTaskCompleted = new OnTaskCompleted() {
        @Override
        public void onTaskCompleted(String response) {
            Log.v("Response", "==> " + response);
            // A blank reply is ignored without a dialog; a non-JSON reply or one without "success"
            // throws into the empty catch, also with no dialog.
            if (!UtilMethod.isStringNullOrBlank(response)) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    boolean success = jsonObject.getBoolean("success");
                    if (success) {
                        // Uses the field rather than a parameter, so the code joined is whatever
                        // the field holds when this reply arrives.
                        callTaskForJoinNetwork(referral_code);
                    } else {
                        utilities.dialogOK(cxt,"", jsonObject.getString("message"), cxt.getResources().getString(R.string.ok), false);
                    }
                } catch (Exception e) {

                }
            }
        }
    };

    /**
     * Only a successful join saves the stored user with is_mlm_user "1" and, while this screen
     * is shown, starts HomeActivity and finishes the current activity. A failure shown here gives
     * the server's message, or the server error for a blank or non-JSON reply.
     */
    private OnTaskCompleted onTaskCompletedNetwork = new OnTaskCompleted() {
        @Override
        public void onTaskCompleted(String response) {
            Log.v("Join Network Response", "==>" + response);
            JSONObject jsonObject = null;
            try {
                // A parse failure leaves jsonObject null, which the check below reports as a
                // server error.
                jsonObject = new JSONObject(response);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // optBoolean gives false when "success" is missing, so such a reply counts as a
            // failure.
            if (jsonObject == null || !jsonObject.optBoolean("success")) {
                // Skips the dialog once the fragment is no longer attached.
                if (isAdded()) {
                    utilities.dialogOK(cxt, "", jsonObject == null ? cxt.getResources().getString(R.string.server_error)
                            : jsonObject.optString("message"), cxt.getResources().getString(R.string.ok), false);
                }
                return;
            }

            UserDTO user = appSession.getUser();
            // With no stored user, the join is not recorded and nothing is shown.
            if (user != null) {
                user.setIs_mlm_user("1");
                appSession.setUser(user);
                if (isAdded()) {
                    startActivity(new Intent(cxt, HomeActivity.class));
                    getActivity().finish();
                }
            }
        }
    };

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // The notification menu item is reused as the cart badge through a custom action view.
        mFilterAction = menu.findItem(R.id.menu_notification);
        mFilterAction.setVisible(true);
        try {
            item1 = menu.findItem(R.id.menu_notification);
            MenuItemCompat.setActionView(item1, R.layout.custom_menu);
            View notifyUpdateCount = (RelativeLayout) MenuItemCompat.getActionView(item1);
            textView2 = (TextView) notifyUpdateCount.findViewById(R.id.hotlist_hot);
            // The badge shows the logged-in user's cart count when set and non-zero; otherwise the
            // local cart list size, e.g. no user count and three saved items show "3"; with
            // neither it is hidden.
            if (appSession.isLogin() && appSession.getUser() != null &&
                    appSession.getUser().getCart_count() != null && !appSession.getUser().getCart_count().equals("") && appSession.getUser().getCart_count() != 0) {
                textView2.setVisibility(View.VISIBLE);
                textView2.setText("" + appSession.getUser().getCart_count());
            } else {
                if (appSession.getCartList() != null && appSession.getCartList().size() > 0) {
                    textView2.setVisibility(View.VISIBLE);
                    textView2.setText("" + appSession.getCartList().size());
                } else {
                    textView2.setVisibility(View.GONE);
                }
            }

            notifyUpdateCount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showFragment(new CartList(), "CartList");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing when the fragment is detached from its activity.
     */
    private void showFragment(Fragment nextFragment, String tag) {
        try {
            if (getActivity() != null) {
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                if (fragmentTransaction != null) {
                    // Replaces whatever is in R.id.container and records the change on the back
                    // stack under the tag, so Back returns to this screen.
                    fragmentTransaction.replace(R.id.container, nextFragment, tag);
                    fragmentTransaction.addToBackStack(tag);
                    fragmentTransaction.commit();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
