/*
 * Once the URL config arrives, it is saved in AppSession, and its android_version and app_update
 * fields decide the next step. A matching version, or app_update "0", goes to
 * redirectToNextScreen. "1" offers an optional update and "2" a forced one, both through a confirm
 * dialog. The baseUrlRequested flag links these steps: it blocks repeat fetches on later resumes,
 * and only going to the store page clears it. redirectToNextScreen waits one second, checks the
 * network and the session, then starts HomeActivity or swaps the Login fragment into the
 * activity's container.
 */
package com.lanneno;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.android.volley.Request;
import com.google.gson.Gson;
import com.lanneno.customer.HomeActivity;
import com.lanneno.dto.UrlDTO;
import com.lanneno.util.AppConstants;
import com.lanneno.util.AppSession;
import com.lanneno.util.DBVolleyApiTask;
import com.lanneno.util.OnDialogConfirmListener;
import com.lanneno.util.OnTaskCompleted;
import com.lanneno.util.UtilMethod;
import com.lanneno.util.Utilities;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Launch fragment. On its first resume, and on the resume after the store page, it fetches the URL
 * config, compares the server's version with the installed one, and then routes to HomeActivity or
 * Login.
 */
public class Splash extends Fragment implements AppConstants {
    private RelativeLayout rlMain;
    Bundle bundle;
    Context context;
    public static boolean userStatus = false;
    /**
     * Delay in seconds; redirectToNextScreen multiplies it by 1000, so the redirect runs 1000 ms
     * after the call.
     */
    public static final int SPLASH_DELAY = 1;
    Utilities utilities;
    AppSession appSession;
    /**
     * Set before the request goes out, so resuming from the background does not fetch again; only
     * the Yes button of an update dialog clears it.
     */
    private boolean baseUrlRequested = false;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.splash, container, false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((AppCompatActivity) getActivity()).getSupportActionBar().hide();
        // context has to be set before AppSession and Utilities are built from it, and utilities
        // before intiView, which uses it to show the argument message.
        context = getActivity();
        appSession = new AppSession(context);
        utilities = Utilities.getInstance(context);
        intiView(view);
        try {
            // Logs a Base64 SHA digest of each signing certificate under the KeyHash tag; a failed
            // package lookup or a missing algorithm is ignored and does not change the splash
            // flow.
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                Log.d("KeyHash:", Base64.encodeToString(md.digest(), Base64.DEFAULT));
            }
        } catch (PackageManager.NameNotFoundException e) {

        } catch (NoSuchAlgorithmException e) {

        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Runs on the first resume and again after the store page was opened. With no network the
        // request is skipped and the redirect goes on to Login.
        if (!baseUrlRequested) {
            baseUrlRequested = true;
            if (utilities.isNetworkAvailable()) {
                callTaskForBaseUrl();
            } else {
                redirectToNextScreen();
            }
        }
    }

    public void redirectToNextScreen() {
        // The Handler binds to the looper of the calling thread, and the runnable checks the
        // network again when it fires rather than reusing the check made in onResume.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    if (!utilities.isNetworkAvailable()) {
                        showFragment(new Login(), "Login");
                    } else {
                        // Only a logged-in user whose type is Customer and whose mobile status is
                        // Verified goes to HomeActivity; the hosting activity is then finished so
                        // Back does not return to the splash; no login or a null user type gives
                        // Login.
                        if (appSession.isLogin()) {
                            if (appSession.getUser().getUserType() != null) {
                                if (appSession.getUser().getUserType().equals("Customer")) {
                                    if (appSession.getUser() != null && appSession.getUser() != null &&
                                            appSession.getUser().getMobileVerificationStatus() != null &&
                                            appSession.getUser().getMobileVerificationStatus().equals("Verified")) {
                                        Intent i = new Intent(context, HomeActivity.class);
                                        startActivity(i);
                                        getActivity().finish();
                                    } else {
                                        showFragment(new Login(), "Login");
                                    }
                                }
                            } else {
                                showFragment(new Login(), "Login");
                            }
                        } else {
                            showFragment(new Login(), "Login");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, SPLASH_DELAY * 1000);
    }

    void intiView(View view) {
        // When the fragment was created with a msg argument, that text is shown in an OK dialog
        // with an empty title.
        if (getArguments() != null) {
            if (getArguments().containsKey("msg")) {
                utilities.dialogOK(context, "", getArguments().getString("msg"),
                        context.getString(R.string.ok), false);
            }
        }
        rlMain = view.findViewById(R.id.rl_main);
    }


    private void showFragment(Fragment Fragpage, String tag) {
        try {
            FragmentTransaction fr;
            // The delayed redirect can fire after the fragment is detached; getActivity is then
            // null and nothing is replaced.
            if (getActivity() != null) {
                fr = getActivity().getSupportFragmentManager().beginTransaction();
            } else return;
            if (fr != null) {
                fr.replace(R.id.container, Fragpage, tag);
                // commitAllowingStateLoss lets the replace go through after the activity has saved
                // its state, where a plain commit would throw IllegalStateException.
                fr.commitAllowingStateLoss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Receives the URL config response string, saves the result object as UrlDTO in AppSession,
     * then chooses the next step from android_version and app_update.
     */
    OnTaskCompleted onTaskCompleted = new OnTaskCompleted() {
        @Override
        public void onTaskCompleted(String result) {

            try {
                JSONObject jsonObject = new JSONObject(result);
                Log.i(getClass().getName(), "Result ==> " + result);
                // Only a response whose success field is true is processed.
                if (jsonObject.optBoolean("success")) {
                    UrlDTO urlDTO = new Gson().fromJson(jsonObject.optJSONObject("result").toString(),
                            UrlDTO.class);
                    appSession.setUrls(urlDTO);
                    try {
                        PackageInfo pInfo = context.getPackageManager().
                                getPackageInfo(context.getPackageName(), 0);
                        int version = pInfo.versionCode;

                        String name1 = urlDTO.getAndroid_version();
                        String name = urlDTO.getApp_update();
                        if (!UtilMethod.isStringNullOrBlank(name1) && !UtilMethod.isStringNullOrBlank(name)) {
                            // android_version is parsed as an integer and compared with the
                            // installed versionCode. Example: server 12, installed 11 and
                            // app_update "2" give the forced dialog; the same mismatch with
                            // app_update "0" redirects at once.
                            if (Integer.parseInt(name1) == version) {
                                redirectToNextScreen();
                            } else {
                                if (name.equalsIgnoreCase("0")) {
                                    redirectToNextScreen();
                                } else if (name.equalsIgnoreCase("1")) {
                                    utilities.dialogConfirm(context, context.getResources().getString(R.string.confirmation),
                                            context.getResources().getString(R.string.update_text),
                                            getString(R.string.ok), getString(R.string.cancel), new OnDialogConfirmListener() {
                                                @Override
                                                public void onYes() {
                                                    // Clearing the flag makes the next onResume, when
                                                    // the user returns from the store, fetch the config
                                                    // and check the version again.
                                                    baseUrlRequested = false;
                                                    utilities.openStorePage(context);
                                                }

                                                @Override
                                                public void onNo() {
                                                    // Optional update: declining goes on to the normal
                                                    // redirect.
                                                    redirectToNextScreen();
                                                }
                                            });
                                } else if (name.equalsIgnoreCase("2")) {
                                    // Forced update: the Cancel button closes the activity instead
                                    // of redirecting.
                                    utilities.dialogConfirm(context, context.getResources().getString(R.string.confirmation),
                                            context.getResources().getString(R.string.update_text1),
                                            getString(R.string.ok), getString(R.string.cancel), new OnDialogConfirmListener() {
                                                @Override
                                                public void onYes() {
                                                    baseUrlRequested = false;
                                                    utilities.openStorePage(context);
                                                }

                                                @Override
                                                public void onNo() {
                                                    ((Activity) context).finish();
                                                }
                                            });
                                }
                            }
                        }
                        Log.v("Version Name ", "==> " + version);
                    } catch (PackageManager.NameNotFoundException e1) {
                        Log.v("Version Exception", "==> " + e1);
                        e1.printStackTrace();
                    }
                    Log.i(getClass().getName(), ">>>>>>>>>>>>>>" + appSession.getUrls().getBaseUrl() + " ??????");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Sends a GET for the URL config; the response string goes to onTaskCompleted.
     */
    public void callTaskForBaseUrl() {
        // The task starts its request on construction
        new DBVolleyApiTask(getActivity(),
                "https://www.shop-backend.example/v1/api/base_url",
                onTaskCompleted, null, null, "", Request.Method.GET
                , false);
    }
}
