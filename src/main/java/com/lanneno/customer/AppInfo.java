/*
 * Shows the app's contact details (phone, address, email and web address) in a fragment hosted by
 * HomeActivity. onViewCreated creates the session and utility helpers, styles the action bar with
 * a red background and a back arrow, and then requests the "app-info" endpoint with
 * onTaskCompleted as the callback. That callback parses the JSON reply. It reveals llMain and
 * copies the result into the bound text views through setData, or it shows the server message in a
 * dialog; code 259 sends the user back to MainActivity. The fragment also hides the notification
 * menu item and asks again for two permissions while either one is denied.
 */
package com.lanneno.customer;

import android.Manifest;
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
import com.lanneno.databinding.AppInfoBinding;
import com.lanneno.dto.AppInfoDTO;
import com.lanneno.util.AppConstants;
import com.lanneno.util.AppSession;
import com.lanneno.util.DBVolleyApiTask;
import com.lanneno.util.OnTaskCompleted;
import com.lanneno.util.UtilMethod;
import com.lanneno.util.Utilities;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A simple {@link Fragment} subclass.
 */
public class AppInfo extends Fragment implements AppConstants, View.OnClickListener {
    /**
     * Set in onCreateView, and the response callback writes into it, so it must exist before any
     * reply arrives.
     */
    AppInfoBinding appInfoBinding;
    Utilities utilities;
    Context context;
    AppSession appSession;
    /**
     * Shared by requestPermission and onRequestPermissionsResult so that a result can be matched
     * to its request.
     */
    private static final int PERMISSION_REQUEST_CODE = 200;

    private MenuItem mFilterAction;
    public AppInfo() {
        // Required empty public constructor
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        appInfoBinding = DataBindingUtil.inflate( inflater, R.layout.app_info, container, false);
        return appInfoBinding.getRoot();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The host activity serves as context and is cast to HomeActivity in initToolbar, so this
        // fragment only works inside HomeActivity.
        context = getActivity();
        setHasOptionsMenu(true);
        // Both helpers must be created before callTaskForProfileInfo, which uses them for the
        // network check, the base URL and the user token.
        appSession = new AppSession( context );
        utilities = Utilities.getInstance(context);
        intiView(view);
        initToolbar();
        callTaskForProfileInfo();
    }
    private void initToolbar() {
        // Throws ClassCastException if the host is not a HomeActivity, and it assumes the host has
        // a support action bar.
        ActionBar actionBar =  ((HomeActivity) context).getSupportActionBar();
        actionBar.show();
        ((HomeActivity) getActivity()).createBackButton(getString(R.string.app_info));
        ColorDrawable colorDrawable = new ColorDrawable();
        colorDrawable.setColor(getResources().getColor(R.color.red_color));
        actionBar.setBackgroundDrawable(colorDrawable);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
        // The white back arrow replaces the default up icon shown by setDisplayHomeAsUpEnabled.
        actionBar.setHomeAsUpIndicator(getResources().getDrawable(R.drawable.back_arrow_white));

    }
    void intiView(View view){
    }
    @Override
    public void onClick(View v) {

        // Every click handled here only hides the soft keyboard.
        utilities.hideKeyboard();
    }
    /**
     * Shows the network error dialog when offline. Otherwise it sends the app-info request if a
     * base URL is stored, or asks Splash to fetch the base URL; this method does not retry
     * afterwards.
     */
    private void callTaskForProfileInfo() {

        if (!utilities.isNetworkAvailable()) {
            utilities.dialogOK(context, "", context.getResources().getString(R.string.network_error),  context.getString(R.string.ok), false);
        } else {
            // The base URL must be non-null and non-empty, because the endpoint path is appended
            // to it directly.
            if (appSession.getUrls() != null && appSession.getUrls().getBaseUrl() != null && !appSession.getUrls().getBaseUrl().equals("")) {
                ArrayList<String> headerKeys = new ArrayList<>();
                Map<String, String> params = new HashMap<>();
                ArrayList<String> headerValues = new ArrayList<>();
                // The URL is the base URL followed by "app-info", with empty header lists and the
                // logged-in user's token, so getUser() must not be null here.
                DBVolleyApiTask apiTask = new DBVolleyApiTask(getActivity(), appSession.getUrls().getBaseUrl() + "app-info", onTaskCompleted, headerKeys, headerValues, appSession.getUser().getToken(), 0, true);
            } else {
                new Splash().callTaskForBaseUrl();
            }
        }
    }

    OnTaskCompleted onTaskCompleted = new OnTaskCompleted() {
        @Override
        public void onTaskCompleted(String response) {
            try {
                // A null or blank response counts as a server error; only non-blank text goes on
                // to JSON parsing.
                if (!UtilMethod.isStringNullOrBlank(response)) {
                    JSONObject jsonObject = new JSONObject(response);
                    // optBoolean returns false when "success" is missing, so such replies take the
                    // failure branch.
                    if (jsonObject.optBoolean( "success" )) {

                        // The details container becomes visible only after a successful reply,
                        // even one without a "result".
                        appInfoBinding.llMain.setVisibility(View.VISIBLE);

                        if (jsonObject.has("result")) {
                            Gson gson = new Gson();
                            AppInfoDTO appInfo = gson.fromJson( jsonObject.optJSONObject( "result" ).toString(), AppInfoDTO.class);

                            setData(appInfo);

                        } else {
                            utilities.dialogOK(getActivity(), "", jsonObject.optString( "msg" ), getString(R.string.ok), false);
                        }
                    } else {
                        // Code 259 is handled as a session case and ends this screen; any other
                        // failure code just shows the server's "msg".
                        if (jsonObject.optInt( "code" ) == 259) {
                            try {

                                // showMsg decides between the two exits. Both restart MainActivity
                                // with login=user, but only the second clears the stored login and
                                // user and forwards the message.
                                if(utilities.showMsg( jsonObject.optString("msg" ),appSession)) {
                                    Intent intent1 = new Intent( context, MainActivity.class );
                                    intent1.putExtra( "login", "user" );
                                    getActivity().finish();
                                    startActivity( intent1 );
                                }else{
                                    appSession.setLogin( false );
                                    appSession.setUser( null );
                                    Intent intent = new Intent( context, MainActivity.class );
                                    intent.putExtra( "login", "user" );
                                    intent.putExtra("msg", jsonObject.optString( "msg" ));
                                    getActivity().finish();
                                    startActivity( intent );
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            utilities.dialogOK(getActivity(), "", jsonObject.optString( "msg" ), getString(R.string.ok), false);
                        }
                    }
                }else{
                    utilities.dialogOK(context, "", context.getResources().getString(R.string.server_error), context.getString(R.string.ok), false);

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };
    private void setData(AppInfoDTO appInfo) {
        // The fields are filled only while a user is stored in the session; otherwise the views
        // keep their layout defaults.
        if (appSession.getUser() != null) {
            appInfoBinding.tvContactNum.setText(appInfo.getContactNumber());
            appInfoBinding.tvAddress.setText(appInfo.getAddress());
            appInfoBinding.tvEmail.setText(appInfo.getEmail());
            appInfoBinding.tvWeb.setText(appInfo.getWeb_url());
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                if (grantResults.length > 0) {
                    // Results follow the request order, so index 0 is ACCESS_NETWORK_STATE and
                    // index 1 is WRITE_EXTERNAL_STORAGE despite the local names.
                    boolean locationAccepted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                    boolean camera = grantResults[1] == PackageManager.PERMISSION_GRANTED;

                    // ask again while either permission is still denied
                    if (!locationAccepted || !camera) {
                        // The fragment's requestPermissions exists only from API 23, so older
                        // devices are not asked again.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            requestPermissions(new String[]{Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);
                            return;
                        }

                    }
                }
                break;
        }
    }
    private void requestPermission() {
        // Requests through the activity with the same code and permission pair used when asking
        // again.
        ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);

    }

    /**
     * Replaces whatever is in R.id.container and pushes the change on the back stack under the
     * same tag, so Back returns to this screen; the call is skipped when the fragment is detached.
     */
    private void showFragment(Fragment fragment, String tag ) {
        try {
            if (getActivity() != null) {
                FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                if (transaction != null) {
                    transaction.replace(R.id.container, fragment, tag);
                    transaction.addToBackStack(tag);
                    transaction.commit();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu( menu, inflater );
        // Assumes the menu built by the host contains menu_notification; this screen hides it.
        mFilterAction = menu.findItem( R.id.menu_notification );
        mFilterAction.setVisible( false );
    }
}
