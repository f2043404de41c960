/*
 * Fetches and shows either the terms and conditions or the privacy policy, chosen by the "type"
 * argument the caller sets. onViewCreated reads that argument, sets the toolbar title from it and
 * calls the get-content endpoint with it as a parameter. A successful reply is parsed with Gson
 * into a TermsConditionDTO, whose HTML value is loaded into the WebView. Failures show dialogs or,
 * for code 259, lead back to MainActivity.
 */
package com.lanneno.customer;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.core.app.ActivityCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.Gson;
import com.lanneno.MainActivity;
import com.lanneno.R;
import com.lanneno.Splash;
import com.lanneno.databinding.TermConditionBinding;
import com.lanneno.dto.TermsConditionDTO;
import com.lanneno.util.AppConstants;
import com.lanneno.util.AppSession;
import com.lanneno.util.DBVolleyApiTask;
import com.lanneno.util.OnDialogConfirmListener;
import com.lanneno.util.OnTaskCompleted;
import com.lanneno.util.UtilMethod;
import com.lanneno.util.Utilities;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This Fragment shows the terms and conditions or the privacy policy
 */

public class TermAndCondition extends Fragment implements AppConstants, View.OnClickListener {
    /**
     * Binding for the term_condition layout, holding the main container and the WebView that
     * setData fills.
     */
    TermConditionBinding termConditionBinding;

    private static final int PERMISSION_REQUEST_CODE = 200;

    AppSession appSession;
    Utilities utilities;
    Context context;
    private MenuItem mFilterAction;


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        termConditionBinding = DataBindingUtil.inflate(inflater, R.layout.term_condition, container, false);
        return termConditionBinding.getRoot();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The context has to be set before AppSession and Utilities are created, and both must
        // exist before the request is made.
        context = getActivity();
        setHasOptionsMenu(true);
        appSession = new AppSession(context);
        utilities = Utilities.getInstance(context);
        intiView(view);
        Bundle bundle = getArguments();
        // Without a "type" argument the toolbar is not set up and no content is requested, so the
        // screen stays as inflated. Arguments are read directly, so callers create this fragment
        // with a Bundle, as Settings does.
        if (bundle.containsKey("type")) {
            type = bundle.getString("type");
            initToolbar();
            callTaskForProfileInfo();
        }

    }

    /**
     * Initialization
     */
    void intiView(View view) {

    }


    /**
     * Show custom title
     */
    private void initToolbar() {
        ActionBar actionBar = ((HomeActivity) context).getSupportActionBar();
        actionBar.show();
        // Any value other than "terms_condition", including "privacy_policy", gets the
        // privacy-policy title.
        if (type.equals("terms_condition"))
            ((HomeActivity) getActivity()).createBackButton(getString(R.string.terms_condition));
        else
            ((HomeActivity) getActivity()).createBackButton(getString(R.string.privacy_policy));

        ColorDrawable colorDrawable = new ColorDrawable();
        colorDrawable.setColor(getResources().getColor(R.color.red_color));
        actionBar.setBackgroundDrawable(colorDrawable);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
        // A back arrow is shown in the up position, unlike the menu icon on the settings screen.
        actionBar.setHomeAsUpIndicator(getResources().getDrawable(R.drawable.back_arrow_white));
    }

    /**
     * Listeners for all click events
     */
    @Override
    public void onClick(View v) {
        // Only hides the keyboard; nothing else reacts to a click.
        utilities.hideKeyboard();

    }

    /**
     * Content type sent to the server and used for the title, such as "terms_condition" or
     * "privacy_policy"; it stays empty until onViewCreated copies it from the arguments.
     */
    String type = "";

    /**
     * Call API
     */
    private void callTaskForProfileInfo() {
        // Same guards as in Settings: no network shows an error dialog, and a missing or empty
        // base URL starts a base-URL fetch through a new Splash instead of the request.
        if (!utilities.isNetworkAvailable()) {
            utilities.dialogOK(context, "", context.getResources().getString(R.string.network_error), this.context.getString(R.string.ok), false);
        } else if (appSession.getUrls() != null && appSession.getUrls().getBaseUrl() != null && !appSession.getUrls().getBaseUrl().equals("")) {
            // The single parameter is a "name"/"value" pair carrying the content type, for example
            // name "type" and value "privacy_policy".
            ArrayList<Map<String, String>> getList = new ArrayList<>();
            Map<String, String> getMap = new HashMap<>();
            getMap.put("name", "type");
            getMap.put("value", type);
            getList.add(getMap);


            ArrayList<Map<String, String>> postList = new ArrayList<>();

            // Calls the base URL plus "get-content" with the stored user's token, so a stored user
            // must exist. Unlike Settings, the parameter list goes in the first list slot, with an
            // empty second list and 0 as the integer argument.
            new DBVolleyApiTask(getActivity(), appSession.getUrls().getBaseUrl() + "get-content", onTaskCompleted, getList, postList, appSession.getUser().getToken(), 0, true);
        } else
            new Splash().callTaskForBaseUrl();
    }

    /**
     * API response
     */
    OnTaskCompleted onTaskCompleted = new OnTaskCompleted() {
        @Override
        public void onTaskCompleted(String response) {
            // Blank replies show the server-error dialog, and malformed JSON is only printed.
            try {
                if (!UtilMethod.isStringNullOrBlank(response)) {
                    JSONObject msgObject = new JSONObject(response);
                    if (msgObject.optBoolean("success")) {
                        // A success reply without a "result" object shows its "msg" in a dialog
                        // instead of content.
                        if (msgObject.has("result")) {
                            // Gson maps the "result" object onto TermsConditionDTO; its value
                            // field holds the page body passed to setData.
                            TermsConditionDTO termsConditionDTO = new Gson().fromJson(msgObject.optJSONObject("result").toString(), TermsConditionDTO.class);
                            setData(termsConditionDTO);
                        } else {
                            utilities.dialogOK(context, "", msgObject.optString("msg"), context.getString(R.string.ok), false);
                        }
                    } else {
                        // Code 259 restarts MainActivity at once when Utilities.showMsg returns
                        // true. Otherwise the message appears in a one-button dialog, and only
                        // pressing OK clears the login and stored user and restarts MainActivity;
                        // Settings, by contrast, clears the session without asking.
                        if (msgObject.optInt("code") == 259) {
                            try {
                                if (utilities.showMsg(msgObject.optString("msg"), appSession)) {
                                    Intent in = new Intent(context, MainActivity.class);
                                    in.putExtra("login", "user");
                                    getActivity().finish();
                                    startActivity(in);
                                } else {
                                    utilities.dialogConfirm(context, "", msgObject.optString("msg"), context.getResources().getString(R.string.ok), "", new OnDialogConfirmListener() {
                                        @Override
                                        public void onYes() {
                                            appSession.setLogin(false);
                                            appSession.setUser(null);
                                            Intent in = new Intent(context, MainActivity.class);
                                            in.putExtra("login", "user");
                                            getActivity().finish();
                                            startActivity(in);
                                        }

                                        // A negative answer leaves the session and the screen
                                        // unchanged.
                                        @Override
                                        public void onNo() {
                                        }
                                    });
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else
                            utilities.dialogOK(getActivity(), "", msgObject.optString("msg"), getString(R.string.ok), false);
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
     * Content is shown only while a user is stored in the session: the main container is made
     * visible and the HTML string is loaded with an empty base URL and history URL.
     */
    private void setData(TermsConditionDTO termsConditionDTO) {
        if (appSession.getUser() != null) {
            termConditionBinding.llMain.setVisibility(View.VISIBLE);
            termConditionBinding.webView.loadDataWithBaseURL("", termsConditionDTO.getValue(), mimeType, encoding, "");
        }
    }

    /**
     * MIME type and character set for loadDataWithBaseURL, so the value is rendered as UTF-8 HTML.
     */
    final String mimeType = "text/html";
    final String encoding = "UTF-8";

    /**
     * Permission granted or denied
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Same handling as Settings: for code 200, a denial among the first two results
        // re-requests the same two permissions on API 23 and above.
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                if (grantResults.length > 0) {
                    boolean locationAccepted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                    boolean cameraAccepted = grantResults[1] == PackageManager.PERMISSION_GRANTED;

                    if (!locationAccepted || !cameraAccepted) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            requestPermissions(new String[]{"android.permission.ACCESS_NETWORK_STATE", "android.permission.WRITE_EXTERNAL_STORAGE"},
                                    PERMISSION_REQUEST_CODE);
                        }
                    }
                }
                break;
        }
    }

    /**
     * request for permission
     */
    private void requestPermission() {
        // Requests the two permissions through the host activity with code 200.
        ActivityCompat.requestPermissions(getActivity(), new String[]{"android.permission.ACCESS_NETWORK_STATE", "android.permission.WRITE_EXTERNAL_STORAGE"}, PERMISSION_REQUEST_CODE);
    }


    /**
     * Switch to another fragment
     */
    private void showFragment(Fragment fragment, String tag) {
        // Replaces the content of R.id.container and adds the step to the back stack under the
        // tag. Nothing happens without an activity, and exceptions are printed.
        try {
            if (getActivity() != null) {
                FragmentTransaction trans = getActivity().getSupportFragmentManager().beginTransaction();
                if (trans != null) {
                    trans.replace(R.id.container, fragment, tag);
                    trans.addToBackStack(tag);
                    trans.commit();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Hides the notification menu item while this page is shown.
        mFilterAction = menu.findItem(R.id.menu_notification);
        mFilterAction.setVisible(false);
    }
}
