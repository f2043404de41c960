/*
 * Shows the user's notification, sound and vibration switches, plus links to the terms, privacy
 * and app-info screens, inside a host HomeActivity. onViewCreated wires the views, then intiView
 * sets each switch from the user stored in AppSession. A tap on a switch works out the wanted
 * values from the stored user, puts them in the three status fields, records which switch was
 * tapped in strSettingType, and sends all three values to the update-setting endpoint. Only when
 * the server answers with success does setResponce copy those values into the images, the session
 * flags and the stored user, so a failed request leaves the stored settings as they were.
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

import com.lanneno.MainActivity;
import com.lanneno.R;
import com.lanneno.Splash;
import com.lanneno.databinding.SettingsBinding;
import com.lanneno.dto.UserDTO;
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
 * This Fragment is used for the settings view of the user
 */

public class Settings extends Fragment implements AppConstants, View.OnClickListener {
    /**
     * Binding for the settings layout, created in onCreateView and read by every later method that
     * touches a view, so those methods need the view to exist.
     */
    SettingsBinding settingsBinding;

    /**
     * Request code shared by the permission request and its result handler; the handler ignores
     * any other code.
     */
    private static final int PERMISSION_REQUEST_CODE = 200;

    AppSession appSession;
    Utilities utilities;
    Context context;
    /**
     * Notification menu item found in onCreateOptionsMenu, kept so it can be hidden on this
     * screen.
     */
    private MenuItem mFilterAction;


    /**
     * Pending values, each "1" for on or "0" for off, that callTaskForProfileInfo sends and
     * setResponce applies; they start empty and intiView fills them before any tap.
     */
    private String strNotificationStatus = "";
    private String strSoundStatus = "";
    private String strVibrationStatus = "";
    private String strEmailStatus = "";
    /**
     * Which switch was tapped last: "notification_status", "sound_status" or "vibration_status";
     * after a successful reply, setResponce uses it to decide which views and settings to update.
     */
    private String strSettingType = "";


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating through DataBindingUtil gives the generated binding whose fields the rest of
        // the class uses in place of findViewById.
        settingsBinding = DataBindingUtil.inflate(inflater, R.layout.settings, container, false);
        return settingsBinding.getRoot();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The context must be set before AppSession and Utilities are built from it, and both must
        // exist before intiView reads the stored user, so this order matters.
        context = getActivity();
        // Without this call onCreateOptionsMenu is not invoked and the notification item would not
        // be hidden.
        setHasOptionsMenu(true);
        appSession = new AppSession(context);
        utilities = Utilities.getInstance(context);
        intiView(view);
        initToolbar();


    }

    /**
     * Initialization
     */
    void intiView(View view) {
        settingsBinding.ivBtnNotification.setOnClickListener(this);
        settingsBinding.ivBtnSound.setOnClickListener(this);
        settingsBinding.ivBtnVibration.setOnClickListener(this);

        settingsBinding.llTermsCondition.setOnClickListener(this);
        settingsBinding.llPrivacy.setOnClickListener(this);
        settingsBinding.llAppInfo.setOnClickListener(this);

        // When the stored notification setting is exactly "1", all three switches start on; a
        // missing user or any other value turns them all off. Sound and vibration are then refined
        // below.
        if (appSession.getUser() != null && appSession.getUser().getNotification_setting() != null && appSession.getUser().getNotification_setting().equals("1")) {
            settingsBinding.ivBtnNotification.setImageResource(R.drawable.setting_on);
            strNotificationStatus = "1";

            settingsBinding.ivBtnSound.setImageResource(R.drawable.setting_on);
            strSoundStatus = "1";

            settingsBinding.ivBtnVibration.setImageResource(R.drawable.setting_on);
            strVibrationStatus = "1";
        } else {
            settingsBinding.ivBtnNotification.setImageResource(R.drawable.setting_off);
            strNotificationStatus = "0";

            settingsBinding.ivBtnSound.setImageResource(R.drawable.setting_off);
            strSoundStatus = "0";

            settingsBinding.ivBtnVibration.setImageResource(R.drawable.setting_off);
            strVibrationStatus = "0";
        }

        // Sound and vibration keep their own stored values only while notifications are on. For
        // example, notification "1", sound "0" and vibration "1" ends with sound off and vibration
        // on, while notification "0" leaves both off whatever they hold.
        if (strNotificationStatus.equals("1")) {
            if (appSession.getUser() != null && appSession.getUser().getSound_setting() != null && appSession.getUser().getSound_setting().equals("1")) {
                settingsBinding.ivBtnSound.setImageResource(R.drawable.setting_on);
                strSoundStatus = "1";
            } else {
                settingsBinding.ivBtnSound.setImageResource(R.drawable.setting_off);
                strSoundStatus = "0";
            }

            if (appSession.getUser() != null && appSession.getUser().getVibration_setting() != null && appSession.getUser().getVibration_setting().equals("1")) {
                settingsBinding.ivBtnVibration.setImageResource(R.drawable.setting_on);
                strVibrationStatus = "1";
            } else {
                settingsBinding.ivBtnVibration.setImageResource(R.drawable.setting_off);
                strVibrationStatus = "0";
            }

        }
    }

    /**
     * Show custom title
     */
    private void initToolbar() {
        // Casts the host to HomeActivity, so this fragment can only be shown inside that activity;
        // the action bar title is turned off and the heading text is handed to the host's
        // creatteMenuButton.
        ActionBar actionBar = ((HomeActivity) context).getSupportActionBar();
        actionBar.show();
        ((HomeActivity) getActivity()).creatteMenuButton(getString(R.string.setting));
        ColorDrawable colorDrawable = new ColorDrawable();
        colorDrawable.setColor(getResources().getColor(R.color.red_color));
        actionBar.setBackgroundDrawable(colorDrawable);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
        // The up position shows the menu drawable here, unlike the back arrow used by the terms
        // screen.
        actionBar.setHomeAsUpIndicator(getResources().getDrawable(R.drawable.menu));
    }

    /**
     * Listeners for all click events
     */
    @Override
    public void onClick(View v) {
        utilities.hideKeyboard();
        // Views are matched by identity against the binding fields, so only the six views
        // registered in intiView lead anywhere.
        if (v == settingsBinding.llAppInfo) {
            showFragment(new AppInfo(), "AppInfo");
        } else if (v == settingsBinding.llTermsCondition) {
            TermAndCondition termAndCondition = new TermAndCondition();
            Bundle bundle = new Bundle();
            // The "type" argument tells TermAndCondition which content to fetch and which title to
            // show; the privacy branch below differs only in this value.
            bundle.putString("type", "terms_condition");
            termAndCondition.setArguments(bundle);
            showFragment(termAndCondition, "TermAndCondition");
        } else if (v == settingsBinding.llPrivacy) {
            TermAndCondition termAndCondition = new TermAndCondition();
            Bundle bundle = new Bundle();
            bundle.putString("type", "privacy_policy");
            termAndCondition.setArguments(bundle);
            showFragment(termAndCondition, "TermAndCondition");
        } else if (v == settingsBinding.ivBtnNotification) {
            // Switch taps do nothing while the session is logged out.
            if (appSession.isLogin()) {
                // The new value is the opposite of the stored user's notification setting, not of
                // the on-screen state, and sound and vibration follow it: turning notifications
                // off sends "0" for all three, and turning them on sends "1" for all three.
                if (appSession.getUser() != null && appSession.getUser().getNotification_setting() != null && appSession.getUser().getNotification_setting().equals("1")) {
                    strNotificationStatus = "0";
                    strSoundStatus = "0";
                    strVibrationStatus = "0";
                } else {
                    strNotificationStatus = "1";
                    strSoundStatus = "1";
                    strVibrationStatus = "1";
                }
                strSettingType = "notification_status";
                callTaskForProfileInfo();
            }
        } else if (v == settingsBinding.ivBtnSound) {
            if (appSession.isLogin()) {
                strSettingType = "sound_status";
                // Sound can only change while the stored notification setting is "1"; otherwise
                // the tap sends nothing. Vibration is resent unchanged from the stored user,
                // because every request carries all three settings.
                if (appSession.getUser() != null && appSession.getUser().getNotification_setting() != null && appSession.getUser().getNotification_setting().equals("1")) {
                    if (appSession.getUser() != null && appSession.getUser().getSound_setting() != null && appSession.getUser().getSound_setting().equals("1")) {
                        strSoundStatus = "0";
                    } else {
                        strSoundStatus = "1";
                    }
                    // "1".equals needs no null check: a missing vibration value is sent as "0".
                    strVibrationStatus = "1".equals(appSession.getUser().getVibration_setting()) ? "1" : "0";
                    callTaskForProfileInfo();
                }
            }
        } else if (v == settingsBinding.ivBtnVibration) {
            if (appSession.isLogin()) {
                strSettingType = "vibration_status";
                // Mirror of the sound branch: vibration flips from its stored value and sound is
                // resent as stored. For example, stored sound "1" and vibration "1" sends
                // vibration "0" and sound "1".
                if (appSession.getUser() != null && appSession.getUser().getNotification_setting() != null && appSession.getUser().getNotification_setting().equals("1")) {
                    if (appSession.getUser() != null && appSession.getUser().getVibration_setting() != null && appSession.getUser().getVibration_setting().equals("1")) {
                        strVibrationStatus = "0";
                    } else {
                        strVibrationStatus = "1";
                    }
                    strSoundStatus = "1".equals(appSession.getUser().getSound_setting()) ? "1" : "0";
                    callTaskForProfileInfo();
                }
            }
        }
    }

    /**
     * Call API
     */
    private void callTaskForProfileInfo() {
        // Without a network only an error dialog is shown and nothing is sent; the stored user is
        // untouched, so the next tap recomputes from the old values.
        if (!utilities.isNetworkAvailable()) {
            utilities.dialogOK(context, "", context.getResources().getString(R.string.network_error), this.context.getString(R.string.ok), false);
        } else if (appSession.getUrls() != null && appSession.getUrls().getBaseUrl() != null && !appSession.getUrls().getBaseUrl().equals("")) {
            // Each setting travels as a map with "name" and "value" keys, and the three maps
            // always go together, so the server receives the full switch state on every tap.
            ArrayList<Map<String, String>> postList = new ArrayList<>();
            Map<String, String> postMap = new HashMap<>();
            postMap.put("name", "notification_setting");
            postMap.put("value", strNotificationStatus);
            postList.add(postMap);


            postMap = new HashMap<>();
            postMap.put("name", "vibration_setting");
            postMap.put("value", strVibrationStatus);
            postList.add(postMap);


            postMap = new HashMap<>();
            postMap.put("name", "sound_setting");
            postMap.put("value", strSoundStatus);
            postList.add(postMap);

            ArrayList<Map<String, String>> getList = new ArrayList<>();
            // The endpoint is the base URL plus "update-setting", sent with the stored user's
            // token, so a stored user must exist here; the reply arrives in onTaskCompleted.
            new DBVolleyApiTask(getActivity(), appSession.getUrls().getBaseUrl() + "update-setting", onTaskCompleted, postList, getList, appSession.getUser().getToken(), 1, true);
        } else
            new Splash().callTaskForBaseUrl();
    }

    /**
     * API response
     */
    OnTaskCompleted onTaskCompleted = new OnTaskCompleted() {
        @Override
        public void onTaskCompleted(String response) {
            // A blank reply shows the server-error dialog, a reply with "success" true applies the
            // pending values, code 259 leads back to MainActivity, and any other failure shows the
            // server's "msg". Unparsable JSON is only printed.
            try {
                if (!UtilMethod.isStringNullOrBlank(response)) {
                    JSONObject msgObject = new JSONObject(response);
                    if (msgObject.optBoolean("success")) {
                        setResponce();
                    } else {
                        // For code 259, when Utilities.showMsg returns true, MainActivity is
                        // started at once with the "login" extra. Otherwise the session is logged
                        // out and its user cleared first, and the server message goes to
                        // MainActivity in the "msg" extra.
                        if (msgObject.optInt("code") == 259) {
                            try {
                                if (utilities.showMsg(msgObject.optString("msg"), appSession)) {
                                    Intent in = new Intent(context, MainActivity.class);
                                    in.putExtra("login", "user");
                                    // The current activity is finished before the new one starts,
                                    // so Back does not return to this screen.
                                    getActivity().finish();
                                    startActivity(in);
                                } else {
                                    appSession.setLogin(false);
                                    appSession.setUser(null);
                                    Intent in = new Intent(context, MainActivity.class);
                                    in.putExtra("login", "user");
                                    in.putExtra("msg", msgObject.optString("msg"));
                                    getActivity().finish();
                                    startActivity(in);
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
     * Applies the tapped switch's pending values to its image, the separate AppSession flag and
     * the stored UserDTO, then writes the user back. A notification change updates all three
     * switches; a sound or vibration change updates only that switch, and only if notifications
     * are still on. Any exception, for example with no stored user, is printed and the remaining
     * updates are skipped.
     */
    private void setResponce() {
        try {
            UserDTO userDTO = appSession.getUser();
            if (strSettingType.equals("notification_status")) {
                if (strNotificationStatus.equals("0")) {
                    settingsBinding.ivBtnNotification.setImageResource(R.drawable.setting_off);
                    appSession.setNotification(false);
                    userDTO.setNotification_setting("0");

                    settingsBinding.ivBtnSound.setImageResource(R.drawable.setting_off);
                    appSession.setSound(false);

                    settingsBinding.ivBtnVibration.setImageResource(R.drawable.setting_off);
                    appSession.setVibration(false);
                    userDTO.setVibration_setting("0");
                    userDTO.setSound_setting("0");
                } else {
                    userDTO.setNotification_setting("1");
                    userDTO.setVibration_setting("1");
                    userDTO.setSound_setting("1");

                    appSession.setNotification(true);
                    settingsBinding.ivBtnNotification.setImageResource(R.drawable.setting_on);

                    appSession.setSound(true);
                    settingsBinding.ivBtnSound.setImageResource(R.drawable.setting_on);

                    appSession.setVibration(true);
                    settingsBinding.ivBtnVibration.setImageResource(R.drawable.setting_on);
                }
            } else if (strSettingType.equals("sound_status")) {
                if (appSession.getUser() != null && appSession.getUser().getNotification_setting() != null && appSession.getUser().getNotification_setting().equals("1")) {
                    if (strSoundStatus.equals("0")) {
                        settingsBinding.ivBtnSound.setImageResource(R.drawable.setting_off);
                        appSession.setSound(false);
                        userDTO.setSound_setting("0");
                    } else {
                        appSession.setSound(true);
                        userDTO.setSound_setting("1");
                        settingsBinding.ivBtnSound.setImageResource(R.drawable.setting_on);
                    }
                }
            } else if (strSettingType.equals("vibration_status")) {
                if (appSession.getUser() != null && appSession.getUser().getNotification_setting() != null && appSession.getUser().getNotification_setting().equals("1")) {
                    if (strVibrationStatus.equals("0")) {
                        settingsBinding.ivBtnVibration.setImageResource(R.drawable.setting_off);
                        appSession.setVibration(false);
                        userDTO.setVibration_setting("0");

                    } else {
                        appSession.setVibration(true);
                        userDTO.setVibration_setting("1");
                        settingsBinding.ivBtnVibration.setImageResource(R.drawable.setting_on);
                    }
                }
            }
            // Storing the user back means later taps, which read the stored user rather than the
            // status fields, start from these values.
            appSession.setUser(userDTO);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Permission granted or denied
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 200 is handled. If either of the first two results is denied, the same
        // two permissions are requested again on API 23 and above, where runtime permission
        // requests exist.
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
        // Asks for the same two permissions through the host activity, using code 200.
        ActivityCompat.requestPermissions(getActivity(), new String[]{"android.permission.ACCESS_NETWORK_STATE", "android.permission.WRITE_EXTERNAL_STORAGE"}, PERMISSION_REQUEST_CODE);
    }


    /**
     * Switch to another fragment
     */
    private void showFragment(Fragment fragment, String tag) {
        // Replaces whatever fills R.id.container and records the step on the back stack under the
        // tag, so Back returns to the settings screen. Without an activity nothing happens, and
        // exceptions are printed.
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
        // Hides the notification menu item while this screen is shown.
        mFilterAction = menu.findItem(R.id.menu_notification);
        mFilterAction.setVisible(false);
    }
}
