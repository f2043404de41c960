/*
 * Shows the signed-in customer's profile screen and uploads a photo of their medical card. When
 * the view is created, the fragment either asks the server for fresh profile data or, if it is
 * returning from a child screen, redraws from the user cached in AppSession. Taps open child
 * fragments, share a referral code, or start a pick, capture and crop flow. The results of those
 * activities come back through onActivityResult, keyed by request codes 111, 112 and 113, and end
 * in a multipart upload. Image paths are kept both in fields and in AppSession, so a later step
 * can fall back on whichever copy still points to a real file.
 */
package com.lanneno.customer;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.Gson;
import com.lanneno.MainActivity;
import com.lanneno.R;
import com.lanneno.Splash;
import com.lanneno.databinding.ProfileBinding;
import com.lanneno.dto.ProfileInfoDTO;
import com.lanneno.dto.UserDTO;
import com.lanneno.util.AppConstants;
import com.lanneno.util.AppSession;
import com.lanneno.util.DBVolleyApiTask;
import com.lanneno.util.OnPermissonResult;
import com.lanneno.util.OnTaskCompleted;
import com.lanneno.util.UtilMethod;
import com.lanneno.util.Utilities;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A single onClick method serves every clickable card and icon, because each one is registered
 * with this fragment as its listener in intiView.
 */
public class Profile extends Fragment implements AppConstants, View.OnClickListener {
    /**
     * Static, so its value outlives the view. It is set to true just before a child fragment
     * replaces this one. When the back stack later recreates the view, onViewCreated reads it and
     * redraws from the cached session user instead of fetching the profile again.
     */
    public static boolean isback = false;
    Context context;
    ProfileBinding profileBinding;
    Utilities utilities;
private MenuItem mFilterAction;
Dialog dialog;
    AppSession appSession;

    String socialType = "", socialID = "", firstName = "", lastNAme = "", mobileNumber = "", email = "", password = "", confirmPassword = "", deviceID = "", notificationID = "", version = "";
    /**
     * Filled in by setData from the session user. The share button reads it, and that button is
     * only visible when this value is not blank.
     */
    String refercode;
    /**
     * Passed with every permission request and matched in onRequestPermissionsResult; it must be
     * the same value in both places.
     */
    private static final int PERMISSION_REQUEST_CODE = 200;

    private ImageView ivCamera;


    /*Image*/
    Bitmap bitmap;
    Intent intent;

    /**
     * Camera output URI. On API 24 and later it is a FileProvider content URI; below that it is a
     * file URI. A copy is also stored in AppSession so the 112 result can recover it if this field
     * is null.
     */
    private Uri cameraUri = null;
    /**
     * Target file of the crop activity. getTempFile sets it, and the 113 result reads it first
     * before trying the other stored paths.
     */
    private String cropPicturePath = "";
    /**
     * Local path of the picked or captured image. The 113 handler uses it as its second fallback
     * when the crop output cannot be found.
     */
    private String picturePath = "";
    private String image = "";
    /**
     * Path of the file that callTaskForUploadMarijuanaCard sends. It must be set before that
     * method is called, or no file part is added.
     */
    String imagePath = "";

    /**
     * File that the API 24+ camera branch asks the camera app to write into. The 112 handler
     * rebuilds it from the session path when it is null.
     */
    File photoFile;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Data-binding inflation. Every view reference in this class goes through profileBinding,
        // so this must run before onViewCreated.
        profileBinding=(ProfileBinding) DataBindingUtil.inflate(inflater, R.layout.profile, container, false);
        return profileBinding.getRoot();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs only when the fragment instance is created. A back-stack return recreates the view
        // but not the instance, so the true value set before navigating survives until the view is
        // rebuilt.
        isback = false;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        context = getActivity();
        setHasOptionsMenu(true);
        appSession = new AppSession(context);
       utilities = Utilities.getInstance(context);

        intiView(view);
        initToolbar();

        // A first visit fetches the profile from the server. A return from ChangePassword,
        // MyOrderList or EditProfile shows the session copy right away.
        if (!isback) {
            callTaskForProfileInfo();
        } else {
            setData();
        }
    }


    void intiView(View v) {
        // The camera icon stays hidden until setData has a user to show; setData is what makes it
        // visible again.
        profileBinding.ivCamera.setVisibility(View.GONE);

        profileBinding.cardChangePassword.setOnClickListener(this);
        profileBinding.ivLogo.setOnClickListener(this);
        profileBinding.btShare.setOnClickListener(this);
        profileBinding.btRequestForPayment.setOnClickListener(this);
        profileBinding.ivCamera.setOnClickListener(this);
        profileBinding.cardMyOrder.setOnClickListener(this);
        profileBinding.cardUploadMedical.setOnClickListener(this);
        profileBinding.cardGetMeadicalCard.setOnClickListener(this);


        // The fonts are loaded from assets each time the view is built. The medium face is loaded
        // but not applied to any view here.
        Typeface tfmedium = Typeface.createFromAsset(getActivity().getAssets(), "Quicksand-Medium.ttf");
        Typeface tfregular = Typeface.createFromAsset(getActivity().getAssets(), "Quicksand-Regular.ttf");
        Typeface tfvold = Typeface.createFromAsset(getActivity().getAssets(), "Quicksand-Bold.ttf");

        profileBinding.tvEmail.setTypeface(tfregular);
        profileBinding.tvMobileNum.setTypeface(tfregular);
        profileBinding.tvName.setTypeface(tfvold);
        profileBinding.btChangePassword.setTypeface(tfvold);
        profileBinding.btShare.setTypeface(tfvold);
        profileBinding.btRequestForPayment.setTypeface(tfvold);
        profileBinding.btMyOrder.setTypeface(tfvold);
        profileBinding.btUploadMedical.setTypeface(tfvold);
        profileBinding.btGetMeadicalCard.setTypeface(tfvold);
    }

    private void initToolbar() {
        // The host activity is cast to HomeActivity, so this fragment can only live in that
        // activity; any other host throws ClassCastException.
        ActionBar actionbar = ((HomeActivity) context).getSupportActionBar();
        actionbar.show();

        ((HomeActivity) getActivity()).creatteMenuButtonred(getString(R.string.profile));

        ColorDrawable colorDrawable = new ColorDrawable();
        // Transparent action bar with no title and a red menu icon as the up indicator, so the
        // profile layout shows behind the bar.
        colorDrawable.setColor(getResources().getColor(R.color.transparent));
        actionbar.setBackgroundDrawable(colorDrawable);
        actionbar.setDisplayHomeAsUpEnabled(true);
        actionbar.setDisplayShowTitleEnabled(false);
        actionbar.setHomeAsUpIndicator(getResources().getDrawable(R.drawable.menu_red));
    }

    @Override
    public void onClick(View v) {
        // Hides the keyboard first so it does not stay open over the next screen or dialog.
        Utilities.hideKeyboard();
        if (v == profileBinding.cardChangePassword) {
            // Flag is set before the transaction so that the return trip redraws from the cache.
            isback=true;
            showFragment(new ChangePassword(), "ChangePassword");
        } else if (v == profileBinding.cardMyOrder) {
            isback=true;
            Bundle bundle = new Bundle();
            // Tells MyOrderList it was opened from the profile; how it uses the value is decided
            // in that class.
            bundle.putString("type", "profile");
            MyOrderList myOrderList = new MyOrderList();
            myOrderList.setArguments(bundle);
            showFragment(myOrderList, "MyOrderList");
        }else if (v == profileBinding.cardUploadMedical) {
            // The image chooser opens only after Utilities reports that the camera permission was
            // granted. A denial does nothing further here.
            OnPermissonResult onPermissonResult = new OnPermissonResult() {
                @Override
                public void onPermissionResult(boolean isGranted) {
                    if (isGranted) {
                        dailogImageChooser(context, "Choose Photo");
                    }
                }
            };

            utilities.checkPermissioncamera(getActivity(), onPermissonResult);
        } else if (v == profileBinding.ivLogo) {
            isback=true;
            showFragment(new EditProfile(), "EditProfile");
        } else if (v == profileBinding.ivCamera) {
            isback=true;
            showFragment(new EditProfile(), "EditProfile");
        } else if (v==profileBinding.cardGetMeadicalCard)
        {

        } else if (v == profileBinding.btShare) {
           // Plain-text share: the share_text string, then a referral link and a sentence that
           // both contain refercode. If refercode were "AB12", the link and the sentence would
           // both carry AB12.
           Intent i = new Intent(android.content.Intent.ACTION_SEND);
           i.setType("text/plain");
           i.putExtra(android.content.Intent.EXTRA_TEXT, context.getResources().getString(R.string.share_text) + " " + Uri.parse("https://referral-link.example?refer_code="+refercode+" . Please use this referral code "+refercode+" for registration."));
           i.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            try {
                // An ActivityNotFoundException, raised when no app can receive the share, is
                // caught and silently ignored.
                startActivity(Intent.createChooser(i, null));
                } catch (ActivityNotFoundException e) {
            }
        } else if (v == profileBinding.btRequestForPayment) {
            // The payment card only shows a notice dialog; no request is sent.
            utilities.dialogOK(context, "", "This feature will be coming soon!", context.getResources().getString(R.string.ok), false);
        }
    }

    /**
     * Handles the get-profile response. Each branch that does not leave the screen ends in
     * setData, so the layout is shown even when the server fails.
     */
    OnTaskCompleted onTaskCompleted = new OnTaskCompleted() {
        @Override
        public void onTaskCompleted(String response) {
            try {
                if (!UtilMethod.isStringNullOrBlank(response)) {
                    JSONObject jObjResponse = new JSONObject(response);
                    boolean success = jObjResponse.optBoolean("success");
                    if (success) {
                        if (jObjResponse.has("result")) {
                            // The result object is mapped by Gson onto ProfileInfoDTO, and then
                            // only the listed fields are copied into the existing session user.
                            // Fields not copied here, such as the token and country code, keep
                            // their cached values.
                            ProfileInfoDTO profileInfoDTO = new Gson().fromJson(jObjResponse.optJSONObject("result").toString(), ProfileInfoDTO.class);
                            UserDTO userDTO = appSession.getUser();
                            userDTO.setFirstName(profileInfoDTO.getFirstName());
                            userDTO.setLastName(profileInfoDTO.getLastName());
                            userDTO.setProfile_image(profileInfoDTO.getProfileImage());
                            userDTO.setMobileNumber(profileInfoDTO.getMobileNumber());
                            userDTO.setMarijuana_card(profileInfoDTO.getMarijuana_card());
                            userDTO.setEmail(profileInfoDTO.getEmail());
                            userDTO.setWallet(profileInfoDTO.getWallet());
                            userDTO.setReferral_code(profileInfoDTO.getReferral_code());
                            // The merged user is saved before setData, because setData reads
                            // everything from appSession rather than from the DTO.
                            appSession.setUser(userDTO);
                            setData();
                        } else {
                            setData();
                        }
                    } else {
                        int code = jObjResponse.optInt("code");
                        // Only code 259 ends the session here. Any other failure code falls
                        // through to setData with the cached user.
                        if (code == 259) {
                            try {
                                // showMsg decides between two exits. On true, MainActivity
                                // restarts in user-login mode. On false, login state and the user
                                // are cleared first and the server message is passed along as the
                                // msg extra.
                                if (utilities.showMsg(jObjResponse.optString("msg"), appSession)) {
                                    Intent i = new Intent(context, MainActivity.class);
                                    i.putExtra("login", "user");
                                    getActivity().finish();
                                    startActivity(i);
                                } else {
                                    appSession.setLogin(false);
                                    appSession.setUser(null);
                                    Intent i = new Intent(context, MainActivity.class);
                                    i.putExtra("login", "user");
                                    i.putExtra("msg", jObjResponse.optString("msg"));
                                    getActivity().finish();
                                    startActivity(i);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Returns so that setData does not run on a fragment whose activity
                            // has just been finished.
                            return;
                        }
                        setData();
                    }
                } else {
                    // A null or blank response still shows the cached profile.
                    setData();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };

    private void callTaskForProfileInfo() {
        if (!utilities.isNetworkAvailable()) {
            utilities.dialogOK(context, "", context.getResources().getString(R.string.network_error), context.getString(R.string.ok), false);
        } else {
            // The request needs a non-empty base URL from the session. Without one,
            // Splash.callTaskForBaseUrl is called instead and no profile request is made.
            if (appSession.getUrls() != null && appSession.getUrls().getBaseUrl() != null && !appSession.getUrls().getBaseUrl().equals("")) {
                ArrayList hasH = new ArrayList<>();
                HashMap<String, String> params = new HashMap<>();
                ArrayList<HashMap<String, String>> list = new ArrayList<>();
                // Passes empty header and part lists, the session user's token and onTaskCompleted
                // as the callback. The response arrives asynchronously in onTaskCompleted.
                new DBVolleyApiTask(getActivity(), appSession.getUrls().getBaseUrl() + "customer/get-profile", onTaskCompleted, hasH, list, appSession.getUser().getToken(), 0, true);

            } else {
                new Splash().callTaskForBaseUrl();
            }
        }
    }

    private void setData() {
        // The main layout is made visible even when there is no session user, in which case the
        // fields keep their layout defaults.
        profileBinding.llMain.setVisibility(View.VISIBLE);

        if (appSession.getUser() != null) {
            profileBinding.tvName.setText(appSession.getUser().getFirstName() + " " + appSession.getUser().getLastName());
            // Builds "+", the country code, a space and the number; country code "1" with number
            // "5551234" shows "+1 5551234".
            profileBinding.tvMobileNum.setText("+" + appSession.getUser().getCountryCode() + " " + appSession.getUser().getMobileNumber());
            profileBinding.tvEmail.setText(appSession.getUser().getEmail());
            refercode=appSession.getUser().getReferral_code();
            String wallet=appSession.getUser().getWallet();
          // The share card is shown only with a non-blank code, and its button text gets the code
          // appended, for example "Share Refer Code - AB12".
          if(!UtilMethod.isStringNullOrBlank(refercode))
          {
              profileBinding.btShare.setText("Share Refer Code - "+refercode);
              profileBinding.cardShareApp.setVisibility(View.VISIBLE);
          }else {
              profileBinding.cardShareApp.setVisibility(View.GONE);
          }
          if(!UtilMethod.isStringNullOrBlank(wallet))
          {
              // The wallet string is parsed as a float, and the payment card is shown only above
              // zero. "12.5" shows it, while "0.00" leaves the card as the layout set it, because
              // there is no else branch that hides it.
              if (Float.parseFloat(wallet)>0)
              {
                  profileBinding.cardRequestForPayment.setVisibility(View.VISIBLE);
              }
          }

            // The image URL is the session's profile-thumbnail base plus the stored file name. A
            // null or empty name loads the bundled placeholder drawable instead.
            if (appSession.getUser().getProfile_image() != null) {
                if (!appSession.getUser().getProfile_image().equals("")) {
                    Picasso.with(context).load(appSession.getUrls().getProfileThumbnail() + appSession.getUser().getProfile_image()).error(R.drawable.my_account_profile).placeholder(R.drawable.my_account_profile).into(profileBinding.ivLogo);
                } else {
                    Picasso.with(context).load(R.drawable.my_account_profile).error(R.drawable.my_account_profile).placeholder(R.drawable.my_account_profile).into(profileBinding.ivLogo);
                }
            } else {
                Picasso.with(context).load(R.drawable.my_account_profile).error(R.drawable.my_account_profile).placeholder(R.drawable.my_account_profile).into(profileBinding.ivLogo);
            }
            profileBinding.ivCamera.setVisibility(View.VISIBLE);
        }
    }

    private void showFragment(Fragment fragment, String tag) {

        try {
            if (getActivity() != null) {
                // Replaces whatever is in R.id.container and adds the change to the back stack
                // under the tag, so Back returns to this fragment. The call does nothing when the
                // fragment is detached, and any exception is printed and swallowed.
                FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                if (ft != null) {
                    ft.replace(R.id.container, fragment, tag);
                    ft.addToBackStack(tag);
                    ft.commit();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);


            // Looks up menu_notification in the menu built by the host, gives it the medical icon
            // and makes it visible; it must exist in that menu or the next line throws.
            mFilterAction = menu.findItem(R.id.menu_notification);

            mFilterAction.setIcon(context.getResources().getDrawable(R.drawable.medical));

            mFilterAction.setVisible(true);

    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.menu_notification:
            Toast.makeText(context, "hi", Toast.LENGTH_SHORT).show();
                // The notification menu item opens the medical-card dialog after a short toast.
                dialogShowMadicalcard(getContext(),"");

                 break;
        }
        return super.onOptionsItemSelected(item);
    }

    /************** Permission **************/

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                // The three results are read by position in the order they were requested: network
                // state, storage, camera. While any one of them is denied on API 23 and later, all
                // three are requested again.
                if (grantResults.length > 0) {
                    boolean Network_State = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                    boolean ExternalStorage = grantResults[1] == PackageManager.PERMISSION_GRANTED;
                    boolean Camera = grantResults[2] == PackageManager.PERMISSION_GRANTED;

                    if (Network_State && ExternalStorage && Camera) {

                    } else {
                        // Ask again until every permission is granted
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            requestPermissions(new String[]{"android.permission.ACCESS_NETWORK_STATE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"},
                                    PERMISSION_REQUEST_CODE);
                        }
                    }
                }
                break;
        }
    }

    private void requestPermission() {
        // Requests the same three permissions with the same code, so onRequestPermissionsResult
        // handles the answer.
        ActivityCompat.requestPermissions(getActivity(), new String[]{"android.permission.ACCESS_NETWORK_STATE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"},
                PERMISSION_REQUEST_CODE);
    }


    /************** Select image ***********/

    public void dailogImageChooser(Context context, String title) {
        // Builds the chooser as a local dialog that the camera and gallery listeners below
        // dismiss. It is separate from the dialog field used by the medical-card dialog.
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_image_chooser);
        Window window = dialog.getWindow();
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        window.setType(WindowManager.LayoutParams.TYPE_APPLICATION_PANEL);
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView tvChooserHeader = (TextView) dialog.findViewById(R.id.tv_header);
        TextView tvGallery = (TextView) dialog.findViewById(R.id.tv_gallery);
        TextView tvCamera = (TextView) dialog.findViewById(R.id.tv_camera);

        // Refreshes appSession from the context passed to this method; the camera branch writes
        // the image path and URI into it.
        appSession = new AppSession(context);

        tvChooserHeader.setText(title);

        tvCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On API 24 and later, camera output must go to a FileProvider URI for a file
                // created in advance. Older releases use a plain file URI.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Intent intent1 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    if(intent1.resolveActivity(getActivity().getPackageManager())!= null)
                    {
                        photoFile=null;
                        try {
                            // Creates the empty target file first; its path is later read back by
                            // the 112 handler.
                            photoFile = createImageFile();
                        } catch (IOException ex){
                            // If the image file cannot be created, the camera is not started, the
                            // chooser dialog closes and the user is told.
                            dialog.dismiss();
                            utilities.dialogOK(getActivity(), "", getString(R.string.camera_capture_error), getString(R.string.ok), false);
                            return;
                        }
                        if (photoFile != null)
                        {
                            // The authority "com.lanneno.provider" must match the provider
                            // declared for the app. The path and URI are saved in the session
                            // before launching so the 112 result can find them.
                            cameraUri=FileProvider.getUriForFile(getActivity(),"com.lanneno.provider",photoFile);
                            appSession.setImagePath(photoFile.getAbsolutePath());
                            appSession.setImageUri(cameraUri);
                            intent1.putExtra(MediaStore.EXTRA_OUTPUT,cameraUri);
                            startActivityForResult(intent1,112);
                        }
                    }
                    // Dismissed whether or not a camera app resolved; if none did, nothing is
                    // launched.
                    dialog.dismiss();
                }
                else
                {
                    intent = new Intent();
                    intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    String name = "IMAGE_" + System.currentTimeMillis() + ".jpg";
                    // The file comes from Utilities.getNewFile under "/DCIM/PICTURES" with a
                    // time-based name such as IMAGE_ followed by the current milliseconds and
                    // .jpg.
                    cameraUri = Uri.fromFile(utilities.getNewFile("/DCIM/PICTURES", name));
                    appSession.setImageUri(cameraUri);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
                    intent.putExtra("return-data", true);
                    startActivityForResult(intent, 112);
                    dialog.dismiss();
                }
            }
        });

        tvGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Picks from external MediaStore images through a chooser; the result arrives with
                // request code 111.
                intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(Intent.createChooser(intent, ""), 111);
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir =  new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );
        return image;
    }

    private Uri getTempUri() {
        return Uri.fromFile(getTempFile());
    }

    private File getTempFile() {
        // Each call makes a new crop target named CROP_ plus the current milliseconds. The path is
        // saved both in cropPicturePath and in the session, so the 113 handler can find it either
        // way.
        String name = "CROP_" + System.currentTimeMillis() + ".jpg";
        File cropFile = utilities.getNewFile("/DCIM/CROP_PICTURES", name);
        cropPicturePath = cropFile.getPath();

        appSession = new AppSession(context);
        appSession.setCropImagePath(cropFile.getPath());

        return cropFile;
    }

    private void performCrop(Uri imageUri) {
        try {
            // Uses the unofficial crop intent action with crop enabled, JPEG output and output
            // written to a new temp file. The result comes back as 113.
            Intent cropIntent = new Intent("com.android.camera.action.CROP");
            cropIntent.setDataAndType(imageUri, "image/*");
            cropIntent.putExtra("crop", "true");
            cropIntent.putExtra(MediaStore.EXTRA_OUTPUT, getTempUri());
            cropIntent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
            startActivityForResult(cropIntent, 113);
        } catch (ActivityNotFoundException anfe) {
            anfe.printStackTrace();
            utilities.dialogOK(getActivity(), "", getString(R.string.crop_action_support), getString(R.string.ok), false);
        } catch (Exception e) {
            e.printStackTrace();
            utilities.dialogOK(getActivity(), "", getString(R.string.crop_action_support), getString(R.string.ok), false);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int responseCode, Intent data) {
        super.onActivityResult(requestCode, responseCode, data);
        // The session is re-created from context before use, because the saved paths and URI are
        // read from it below.
        appSession = new AppSession(context);

        Log.i(getClass().getName(), "onActivityResult requestCode : " + requestCode + " requestCode : " + responseCode);

        if (requestCode == 1001) {
            getActivity();
        }
        // Only a successful crop reaches the upload. After that check, any result code of 0
        // (RESULT_CANCELED) is ignored, so cancelling the gallery or camera does nothing.
        if (requestCode == 113 && responseCode == Activity.RESULT_OK) { // CROP_PICTURE

            try {
                // Fall back to the stored paths when the crop output file is missing
                if (cropPicturePath == null || cropPicturePath.equals("") || !(new File(cropPicturePath).isFile())) {
                    cropPicturePath = appSession.getCropImagePath();
                }

                if (cropPicturePath == null || cropPicturePath.equals("") || !(new File(cropPicturePath).isFile())) {
                    cropPicturePath = picturePath;
                }

                if (cropPicturePath == null || cropPicturePath.equals("") || !(new File(cropPicturePath).isFile())) {
                    cropPicturePath = appSession.getImagePath();
                }

                Log.i(getClass().getName(), "CROP cropPicturePath : " + cropPicturePath);

                // If none of the four candidates names an existing file, an error dialog is shown
                // and nothing is uploaded.
                if (cropPicturePath == null || cropPicturePath.equals("") || !(new File(cropPicturePath).isFile())) {
                    utilities.dialogOK(getActivity(), "", getString(R.string.crop_action_error), getString(R.string.ok), false);
                } else {
                    // Recycles the previous bitmap before decoding a new one, so only one bitmap
                    // is held at a time.
                    if (bitmap != null) {
                        bitmap.recycle();
                    }
                    // Decodes the crop result with 640 by 640 passed as the size limits.
                    // Utilities.getFilePath then gives the path that is stored as imagePath and
                    // sent by the upload.
                    bitmap = Utilities.decodeFile(new File(cropPicturePath), 640, 640);
                    cropPicturePath = Utilities.getFilePath(bitmap, context, cropPicturePath);

                    imagePath = cropPicturePath;

                    callTaskForUploadMarijuanaCard();
                }
            } catch (Exception e) {
                e.printStackTrace();
                utilities.dialogOK(getActivity(), "", getString(R.string.crop_action_error), getString(R.string.ok), false);
            }
        } else if (responseCode == 0) {

        } else if (requestCode == 111) { // GALLERY_PICTURE
            try {
                // A null Intent here throws; the catch below turns that into the gallery error
                // dialog.
                Uri selectedImage = data.getData();

                if (selectedImage != null) {
                    // Prefers the path from Utilities.getAbsolutePath and falls back to the URI's
                    // own path when that is null or empty.
                    picturePath = utilities.getAbsolutePath(selectedImage);
                    if (picturePath == null || picturePath.equals("")) {
                        picturePath = selectedImage.getPath();
                    }

                    appSession.setImagePath(picturePath);

                    Log.i(getClass().getName(), "GALLERY picturePath : " + picturePath);

                    String[] proj = {MediaStore.Images.Media._ID};
                    // Looks up the MediaStore _ID whose DATA column equals the path and rebuilds a
                    // content URI from it. If no row matches, the original URI is kept; the cursor
                    // is closed either way.
                    Cursor cur = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, proj, MediaStore.Images.Media.DATA + "=? ", new String[]{picturePath}, null);

                    if (cur != null && cur.moveToFirst()) {
                        int image_id = cur.getInt(cur.getColumnIndex(MediaStore.Images.Media._ID));
                        selectedImage = Uri.parse("content://media/external/images/media/" + image_id);
                    }
                    if (cur != null) {
                        cur.close();
                    }

                    // Gallery images always go through the crop step before they are uploaded.
                    performCrop(selectedImage);
                } else {
                    utilities.dialogOK(getActivity(), "", getString(R.string.gallery_pick_error), getString(R.string.ok), false);
                }
            } catch (Exception e) {
                e.printStackTrace();
                utilities.dialogOK(getActivity(), "", getString(R.string.gallery_pick_error), getString(R.string.ok), false);
            }
        } else if (requestCode == 112) { // CAMERA_CAPTURE_PICTURE
            try {
                // On API 24 and later, the captured photo skips cropping. It is decoded with 300
                // by 300 as the limits, rewritten through getFilePath, and uploaded at once.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // photoFile may be null after the fragment is recreated, so it is rebuilt from
                    // the path saved in the session before launch.
                    if (photoFile == null) {
                        photoFile = new File(appSession.getImagePath());
                    }
                    picturePath = photoFile.getAbsolutePath();

                    appSession.setImagePath(picturePath);
                    imagePath=picturePath;
                    bitmap = Utilities.decodeFile(new File(imagePath), 300, 300);
                    imagePath = Utilities.getFilePath(bitmap, context, imagePath);
                    bitmap.recycle();
                    callTaskForUploadMarijuanaCard();
                }
                else {

                    // Below API 24, the URI is restored from the session when the field is null.
                    // It is then mapped to a MediaStore content URI, as in the gallery case, and
                    // cropped.
                    if (cameraUri == null) {
                        cameraUri = appSession.getImageUri();
                    }

                    if (cameraUri != null) {
                        picturePath = utilities.getAbsolutePath(cameraUri);

                        if (picturePath == null || picturePath.equals("")) {
                            picturePath = cameraUri.getPath();
                        }

                        appSession.setImagePath(picturePath);

                        Log.i(getClass().getName(), "CAMERA picturePath : " + picturePath);

                        String[] proj = { MediaStore.Images.Media._ID };
                        Cursor cur = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, proj, MediaStore.Images.Media.DATA + "=? ", new String[]{picturePath}, null);

                        if (cur != null && cur.moveToFirst()) {
                            int image_id = cur.getInt(cur.getColumnIndex(MediaStore.Images.Media._ID));
                            cameraUri = Uri.parse("content://media/external/images/media/" + image_id);
                        }
                        if (cur != null) {
                            cur.close();
                        }

                        // Cropping returns through 113, which uploads the result.
                        performCrop(cameraUri);
                    } else {
                        utilities.dialogOK(getActivity(), "", getString(R.string.camera_capture_error), getString(R.string.ok), false);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                utilities.dialogOK(getActivity(), "", getString(R.string.camera_capture_error), getString(R.string.ok), false);
            }
        }
    }
    /**
     * Handles the upload response. On success, the server's stored card name replaces the session
     * user's value, so the medical-card dialog shows the new image.
     */
    OnTaskCompleted UploadMarijuanaCard = new OnTaskCompleted()
    {

        @Override
        public void onTaskCompleted(String response) {

            try {
                if (!UtilMethod.isStringNullOrBlank(response)) {
                    JSONObject jObjResponse = new JSONObject(response);

                    boolean success = jObjResponse.optBoolean("success");
                    if (success) {

                        JSONObject jResult = new JSONObject(jObjResponse.optJSONObject("result").toString());
                        // getString throws when marijuana_card is missing from the result. The
                        // JSONException catch below then only prints it, and no dialog is shown.
                        String marijuana = jResult.getString("marijuana_card");

                        UserDTO userDTO = appSession.getUser();
                        userDTO.setMarijuana_card(marijuana);
                        appSession.setUser(userDTO);

                        utilities.dialogOK(getActivity(), "", jObjResponse.optString("msg"), getString(R.string.ok), false);
                    } else {
                        utilities.dialogOK(getActivity(), "", jObjResponse.optString("msg"), getString(R.string.ok), false);
                    }
                } else {
                    // A blank response shows the generic server-error dialog instead of a server
                    // message.
                    utilities.dialogOK(context, "", context.getResources().getString(R.string.server_error), context.getString(R.string.ok), false);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * Sends the file at imagePath to the upload endpoint, with UploadMarijuanaCard as the
     * callback. Like the profile request, it first checks the network and needs a base URL.
     */
    private void  callTaskForUploadMarijuanaCard()
    {
        if (!utilities.isNetworkAvailable()) {
            utilities.dialogOK(context, "", context.getResources().getString(R.string.network_error), context.getString(R.string.ok), false);
        } else {
            if (appSession.getUrls() != null && appSession.getUrls().getBaseUrl() != null && !appSession.getUrls().getBaseUrl().equals("")) {
                ArrayList hasH = new ArrayList<>();
                HashMap<String, String> params = new HashMap<>();
                ArrayList<HashMap<String, String>> list = new ArrayList<>();

                // Adds one part named marijuana_card whose value is the local file path. An empty
                // imagePath sends the request with no parts.
                if (!imagePath.equals("")) {
                    params = new HashMap<>();
                    params.put("name", "marijuana_card");
                    params.put("value", imagePath);
                    list.add(params);
                }

                // Uses the session token as the profile request does, but passes 1 instead of 0
                // for the int argument of DBVolleyApiTask.
                new DBVolleyApiTask(getActivity(), appSession.getUrls().getBaseUrl() + "customer/upload-marijuana-card", UploadMarijuanaCard, hasH, list, appSession.getUser().getToken(), 1, true);
            } else {
                new Splash().callTaskForBaseUrl();
            }
        }

    }





    /**
     * Shows the stored card image in a full-width dialog kept in the dialog field, which the
     * cancel icon dismisses.
     */
    public void dialogShowMadicalcard(Context context , String title) {
        dialog = new Dialog(context);
        Window window = dialog.getWindow();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_show_madical_card);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.FILL_PARENT,WindowManager.LayoutParams.WRAP_CONTENT);

        ImageView iv_madical;
        ImageView iv_cancel;
        iv_madical=window.findViewById(R.id.iv_madical);
        iv_cancel=window.findViewById(R.id.iv_cancel);
        Typeface tfmedium = Typeface.createFromAsset(getActivity().getAssets(), "Quicksand-Medium.ttf");
        Typeface tfregular = Typeface.createFromAsset(getActivity().getAssets(), "Quicksand-Regular.ttf");
        Typeface tfvold = Typeface.createFromAsset(getActivity().getAssets(), "Quicksand-Bold.ttf");

        // The card URL is the session's medical-card base plus the stored name. A null or empty
        // name shows the bundled medical_card drawable, which is also the placeholder and error
        // image.
        if (appSession.getUser().getMarijuana_card() != null) {
            if (!appSession.getUser().getMarijuana_card().equals("")) {
                Picasso.with(context).load(appSession.getUrls().getMedicalCard() +appSession.getUser().getMarijuana_card() ).error(R.drawable.medical_card).placeholder(R.drawable.medical_card).into(iv_madical);
            } else {
                Picasso.with(context).load(R.drawable.medical_card).error(R.drawable.medical_card).placeholder(R.drawable.medical_card).into(iv_madical);
            }
        } else {
            Picasso.with(context).load(R.drawable.medical_card).error(R.drawable.medical_card).placeholder(R.drawable.medical_card).into(iv_madical);
        }

        iv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            dialog.dismiss();
            }
        });

        dialog.show();
    }
}
