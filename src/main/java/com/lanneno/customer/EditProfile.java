/*
 * Lets a signed-in customer edit first name, last name, mobile number, email and profile photo,
 * with the fields prefilled from the session user. Save validates the form, then either posts the
 * changes to the update-profile endpoint directly (mobile unchanged) or hands every field to a
 * mobile verification fragment (mobile changed). The photo moves from the chooser dialog through
 * camera or gallery activity results, sometimes an external crop step, and downscaling, and ends
 * in imagePath, which both the upload and the verification arguments read. The response callback
 * merges the edits into the session user and either pops back or opens a verification screen. In
 * that second case it sets the static isEdit flag, so the next view creation here logs the user
 * out.
 */
package com.lanneno.customer;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.lanneno.databinding.EditProfileBinding;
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
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class: Edit Profile.
 */
public class EditProfile extends Fragment implements AppConstants, View.OnClickListener {

    /**
     * Inflated in onCreateView, and every view access goes through it, so the other methods only
     * work once the view exists.
     */
    EditProfileBinding editProfileBinding;

    AppSession appSession;

    /**
     * These four copies are filled by isValid from the trimmed field text. callTaskSignUp, the
     * verification arguments and the response callback all read them, so isValid must run before
     * any of those.
     */
    String firstName = "";
    String lastNAme = "";
    String mobileNumber = "";
    String email = "";

    Context context;

    Utilities utilities;

    Intent intent;

    Bitmap bitmap;

    File photoFile;

    int result0, result1, result2;
    private static final int PERMISSION_REQUEST_CODE = 200;
    private MenuItem mFilterAction;
    /**
     * Static, so it outlives this fragment instance. The response callback sets it to true when
     * the server reports the number as NotVerified, and onViewCreated checks it and clears it.
     */
    static boolean isEdit = false;
    private ImageView ivCamera;
    private ImageView ivCalender;

    /**
     * The output location given to the camera app. It is also stored in the session, so
     * onActivityResult can recover it when this field is null by the time the result arrives.
     */
    private Uri cameraUri = null;
    /**
     * cropPicturePath is where the cropper was told to write its output. picturePath is the last
     * picked or captured source file. The crop result handler tries both as fallbacks.
     */
    private String cropPicturePath = "", picturePath = "", image = "";

    /**
     * Local path of the processed photo to upload. While it is empty, no profile_image part is
     * sent and the session user's image name is left unchanged.
     */
    String imagePath = "";


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager attaches the returned root view
        // itself.
        editProfileBinding = DataBindingUtil.inflate(inflater, R.layout.edit_profile, container, false);
        return editProfileBinding.getRoot();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setHasOptionsMenu(true);


        // The host activity serves as the context. initToolbar casts it to HomeActivity, so this
        // fragment only works inside that activity.
        context = getActivity();
        appSession = new AppSession(context);
        utilities = Utilities.getInstance(context);
        intiView(view);

        // A true flag means this screen is being shown again after an update whose new number
        // still needed verification. The code clears the flag first so this fires only once, then
        // clears login and the session user and restarts at MainActivity instead of showing the
        // form.
        if (isEdit) {
            isEdit = false;

            appSession.setLogin(false);
            appSession.setUser(new UserDTO());
            Intent new_intent = new Intent(getActivity(), MainActivity.class);
            startActivity(new_intent);
            getActivity().finish();
        }

        initToolbar();
    }

    void intiView(View view) {

        editProfileBinding.cardSave.setOnClickListener(this);
        editProfileBinding.ivLogo.setOnClickListener(this);
        editProfileBinding.ivCamera.setOnClickListener(this);

        // The fields are prefilled only when the session holds a user; otherwise they stay empty.
        if (appSession.getUser() != null) {

            editProfileBinding.etFirstName.setText(appSession.getUser().getFirstName());
            editProfileBinding.etLastName.setText(appSession.getUser().getLastName());
            editProfileBinding.etPhoneNum.setText(appSession.getUser().getMobileNumber());
            editProfileBinding.etEmail.setText(appSession.getUser().getEmail());

            // A non-empty image name is loaded from the session's thumbnail base URL plus that
            // name. A null or empty name shows the bundled profile drawable, resized to 90 by 90
            // and centre-cropped.
            if (appSession.getUser().getProfile_image() != null) {
                if (!appSession.getUser().getProfile_image().equals("")) {

                    // Base and name are joined by plain concatenation, so any separator between
                    // them must already be part of the thumbnail base URL.
                    Picasso.with(context)
                            .load(appSession.getUrls().getProfileThumbnail() + appSession.getUser().getProfile_image())
                            .error(R.drawable.my_account_profile)
                            .placeholder(R.drawable.my_account_profile)
                            .into(editProfileBinding.ivLogo);
                } else {
                    Picasso.with(context).load(R.drawable.my_account_profile).resize(90, 90).centerCrop()
                            .error(R.drawable.my_account_profile)
                            .placeholder(R.drawable.my_account_profile)
                            .into(editProfileBinding.ivLogo);
                }
            } else {
                Picasso.with(context)
                        .load(R.drawable.my_account_profile)
                        .resize(90, 90)
                        .centerCrop()
                        .error(R.drawable.my_account_profile)
                        .placeholder(R.drawable.my_account_profile)
                        .into(editProfileBinding.ivLogo);
            }
        }

        // The typefaces are read from the app assets on every view creation. The four inputs get
        // the regular weight and the button gets the bold one.
        Typeface MEDIUM = (Typeface.createFromAsset(getActivity().getAssets(), "Quicksand-Medium.ttf"));
        Typeface REGULAR = (Typeface.createFromAsset(getActivity().getAssets(), "Quicksand-Regular.ttf"));
        Typeface BOLD = (Typeface.createFromAsset(getActivity().getAssets(), "Quicksand-Bold.ttf"));

        editProfileBinding.etEmail.setTypeface(REGULAR);
        editProfileBinding.etFirstName.setTypeface(REGULAR);
        editProfileBinding.etLastName.setTypeface(REGULAR);
        editProfileBinding.etPhoneNum.setTypeface(REGULAR);
        editProfileBinding.btSignup.setTypeface(BOLD);
    }

    /**
     * @Purpose : init Toolbar.
     */
    private void initToolbar() {

        // The support action bar comes from the HomeActivity host. A different host activity would
        // make these casts throw ClassCastException.
        ActionBar actionBar = ((HomeActivity) context).getSupportActionBar();
        actionBar.show();
        ((HomeActivity) getActivity()).createBackButtonred(getString(R.string.edit_profile));

        // The bar is made transparent with no title text and a custom back arrow. The visible
        // heading comes from createBackButtonred.
        ColorDrawable colorDrawable = new ColorDrawable();
        colorDrawable.setColor(getResources().getColor(R.color.transparent));
        actionBar.setBackgroundDrawable(colorDrawable);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setHomeAsUpIndicator(getResources().getDrawable(R.drawable.back_arrow));
    }

    /**
     * Checks first name, last name, mobile number, then email. The first failure shows an OK
     * dialog, focuses that field and returns false, so each tap shows at most one message.
     */
    private boolean isValid() {

        firstName = editProfileBinding.etFirstName.getText().toString().trim();
        lastNAme = editProfileBinding.etLastName.getText().toString().trim();
        mobileNumber = editProfileBinding.etPhoneNum.getText().toString().trim();
        email = editProfileBinding.etEmail.getText().toString().trim();

        // getText().toString().trim() never yields null, so only the empty-string tests decide
        // these branches.
        if (firstName != null && !firstName.equals("")) {

            if (lastNAme != null && !lastNAme.equals("")) {

                if (mobileNumber != null && !mobileNumber.equals("")) {

                    // Together the two bounds demand exactly ten characters. For example,
                    // 9876543210 passes, a nine-character number fails, and a 13-character entry
                    // with a +91 prefix fails. No digit-only check is made here.
                    if (mobileNumber.length() >= 10 && mobileNumber.length() <= 10) {

                        if (email != null && !email.equals("")) {

                            // The format check is left to Utilities.checkEmail; an empty email is
                            // caught by the else branch before this point.
                            if (!utilities.checkEmail(email)) {
                                utilities.dialogOK(context, getString(R.string.validation_title), getString(R.string.enter_valid_email), getString(R.string.ok), false);
                                editProfileBinding.etEmail.requestFocus();
                                return false;
                            }
                        } else {
                            utilities.dialogOK(context, getString(R.string.validation_title), getString(R.string.blank_field_profile), getString(R.string.ok), false);
                            editProfileBinding.etEmail.requestFocus();
                            return false;
                        }
                    } else {
                        utilities.dialogOK(context, getString(R.string.validation_title), getString(R.string.valid_mobile_no), getString(R.string.ok), false);
                        editProfileBinding.etPhoneNum.requestFocus();
                        return false;
                    }
                } else {
                    utilities.dialogOK(context, getString(R.string.validation_title), getString(R.string.blank_field_profile), getString(R.string.ok), false);
                    editProfileBinding.etPhoneNum.requestFocus();
                    return false;
                }
            } else {
                utilities.dialogOK(context, getString(R.string.validation_title), getString(R.string.blank_field_profile), getString(R.string.ok), false);
                editProfileBinding.etLastName.requestFocus();
                return false;
            }
        } else {
            utilities.dialogOK(context, getString(R.string.validation_title), getString(R.string.blank_field_profile), getString(R.string.ok), false);
            editProfileBinding.etFirstName.requestFocus();
            return false;
        }
        // Reached only when every nested check has passed, with the member strings holding the
        // trimmed values.
        return true;
    }

    @Override
    public void onClick(View view) {

        // The keyboard is hidden before any action; a failure to do so is only logged and does not
        // stop the click.
        try {
            Utilities.hideKeyboard();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (view == editProfileBinding.cardSave) {

            try {
                if (isValid()) {

                    // The number is compared with the session user's case-insensitively. If it is
                    // unchanged, the edits are sent at once. Otherwise every field goes to the
                    // verification fragment, including imagePath, which may be empty when no new
                    // photo was chosen.
                    if (appSession.getUser().getMobileNumber().equalsIgnoreCase(mobileNumber)) {
                        callTaskSignUp();
                    } else {

                        // The argument keys mobile_number, first_name, last_name, email and
                        // profile_image are what the verification fragment reads.
                        Fragment fragment = new VerifyMobileNumberThroughProfileFragment();
                        Bundle args = new Bundle();
                        args.putString("mobile_number", mobileNumber);
                        args.putString("first_name", firstName);
                        args.putString("last_name", lastNAme);
                        args.putString("email", email);
                        args.putString("profile_image", imagePath);
                        fragment.setArguments(args);
                        showFragment(fragment, "VerifyMobileNumberThroughProfileFragment");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (view == editProfileBinding.ivLogo || view == editProfileBinding.ivCamera) {

            // Tapping the photo or the camera icon opens the chooser, but only after
            // Utilities.checkPermissioncamera reports a grant through this callback. A denial does
            // nothing.
            OnPermissonResult onPermissonResult = new OnPermissonResult() {
                @Override
                public void onPermissionResult(boolean isPermissionGrant) {
                    if (isPermissionGrant) {
                        dailogImageChooser(context, "Choose Photo");
                    }
                }
            };
            utilities.checkPermissioncamera(getActivity(), onPermissonResult);

        } else if (view == editProfileBinding.ivLogo) {

            OnPermissonResult onPermissonResult = new OnPermissonResult() {
                @Override
                public void onPermissionResult(boolean isPermissionGrant) {
                    if (isPermissionGrant) {
                        dailogImageChooser(context, "Choose Photo");
                    }
                }
            };
            utilities.checkPermissioncamera(getActivity(), onPermissonResult);
        }
    }

    /**
     * The update is sent only when a network is available and the session holds a non-empty base
     * URL. With no base URL, Splash is asked to fetch one and nothing is sent on this tap.
     */
    private void callTaskSignUp() {

        if (!utilities.isNetworkAvailable()) {
            utilities.dialogOK(context, "", context.getResources().getString(R.string.network_error), context.getString(R.string.ok), false);

        } else if (appSession.getUrls() != null && appSession.getUrls().getBaseUrl() != null && !appSession.getUrls().getBaseUrl().equals("")) {

            // Each field is a name/value map in a list, which keeps the request order. First and
            // last name are always sent. Mobile number and email are added only when they differ,
            // case-sensitively, from the session user's values.
            ArrayList<Map<String, String>> postMapArrayListData = new ArrayList<>();
            HashMap<String, String> postMapData = new HashMap<>();

            postMapData.put("name", "first_name");
            postMapData.put("value", firstName);
            postMapArrayListData.add(postMapData);

            postMapData = new HashMap<String, String>();
            postMapData.put("name", "last_name");
            postMapData.put("value", lastNAme);
            postMapArrayListData.add(postMapData);

            if (!appSession.getUser().getMobileNumber().equals(mobileNumber)) {
                postMapData = new HashMap<>();
                postMapData.put("name", "mobile_number");
                postMapData.put("value", mobileNumber);
                postMapArrayListData.add(postMapData);
            }

            if (!appSession.getUser().getEmail().equals(email)) {
                postMapData = new HashMap<>();
                postMapData.put("name", "email");
                postMapData.put("value", email);
                postMapArrayListData.add(postMapData);
            }

            // The photo goes in its own list as a file part, and only when imagePath is non-empty.
            ArrayList<Map<String, String>> postMapArrayListData_image = new ArrayList<>();

            if (!imagePath.equals("")) {
                HashMap<String, String> postMapData_image = new HashMap<>();
                postMapData_image.put("name", "profile_image");
                postMapData_image.put("value", imagePath);

                postMapArrayListData_image.add(postMapData_image);
            }

            // Posts to the base URL plus customer/update-profile with the session user's token.
            // The response comes back through the onTaskCompleted field below.
            new DBVolleyApiTask(getActivity(), appSession.getUrls().getBaseUrl() + "customer/update-profile", onTaskCompleted, postMapArrayListData, postMapArrayListData_image, appSession.getUser().getToken(), 1, true);

        } else {
            // A fresh Splash object is created just to call callTaskForBaseUrl.
            new Splash().callTaskForBaseUrl();
        }
    }

    /**
     * Asks for network-state, external-storage-write and camera permissions together under code
     * 200, which onRequestPermissionsResult handles.
     */
    private void requestPermission() {
        ActivityCompat.requestPermissions(getActivity(), new String[]{android.Manifest.permission.ACCESS_NETWORK_STATE,
                        android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA},
                PERMISSION_REQUEST_CODE);
    }


    @Override
    //Handle the Permission for SDK 23 changes
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // For code 200, the first three results are read. If all are granted nothing more happens;
        // otherwise, on API 23 and later, the same three permissions are requested again from the
        // fragment.
        switch (requestCode) {

            case PERMISSION_REQUEST_CODE:

                if (grantResults.length > 0) {

                    int result0 = grantResults[0];
                    int result1 = grantResults[1];
                    int result2 = grantResults[2];

                    if (result0 == PackageManager.PERMISSION_GRANTED && result1 == PackageManager.PERMISSION_GRANTED && result2 == PackageManager.PERMISSION_GRANTED) {

                    } else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            String[] permissions_info = new String[]{android.Manifest.permission.ACCESS_NETWORK_STATE,
                                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA};
                            requestPermissions(permissions_info, PERMISSION_REQUEST_CODE);
                        }
                    }
                }
                break;
        }
    }


    /**
     * @param f   Fragment.
     * @param tag Fragment TAG.
     */
    private void showFragment(Fragment f, String tag) {
        // Replaces the contents of R.id.container and pushes the change on the back stack under
        // the same tag, so Back returns here. Failures, including a detached fragment, are only
        // logged.
        try {
            if (getActivity() != null) {
                FragmentTransaction trans = getActivity().getSupportFragmentManager().beginTransaction();
                if (trans != null) {
                    trans.replace(R.id.container, f, tag);
                    trans.addToBackStack(tag);
                    trans.commit();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Shows a titleless, cancelable dialog with the given header and two choices. Camera starts
     * request 112 and gallery starts request 111. Each choice dismisses the dialog, and appSession
     * is rebuilt for the given context.
     */
    public void dailogImageChooser(Context _context, String title) {

        final Dialog dialog = new Dialog(_context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_image_chooser);
        Window window = dialog.getWindow();
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        window.setType(WindowManager.LayoutParams.TYPE_APPLICATION_PANEL);
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        // Colour 0 is fully transparent, so only the dialog layout's own background shows.
        ColorDrawable cd = new ColorDrawable(0);
        window.setBackgroundDrawable(cd);

        TextView tv_header = (TextView) dialog.findViewById(R.id.tv_header);
        TextView tv_pictures = (TextView) dialog.findViewById(R.id.tv_gallery);
        TextView tv_camera = (TextView) dialog.findViewById(R.id.tv_camera);

        appSession = new AppSession(_context);

        tv_header.setText(title);

        tv_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // With no camera app installed, nothing is started and the dialog is simply
                    // dismissed.
                    if (takePictureIntent.resolveActivity(getActivity().getPackageManager()) != null) {
                        photoFile = null;
                        try {
                            photoFile = createImageFile();
                        } catch (IOException ex) {
                            dialog.dismiss();
                            utilities.dialogOK(getActivity(), "", getString(R.string.camera_capture_error), getString(R.string.ok), false);
                            return;
                        }
                        if (photoFile != null) {
                            cameraUri = FileProvider.getUriForFile(getActivity(), "com.lanneno.provider", photoFile);
                            // The path and URI are stored in the session as well as in fields, so
                            // the result handler can still find the file if this fragment is
                            // recreated while the camera is open.
                            appSession.setImagePath(photoFile.getAbsolutePath());
                            appSession.setImageUri(cameraUri);
                            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
                            startActivityForResult(takePictureIntent, 112);
                        }
                    }
                    dialog.dismiss();
                } else {
                    intent = new Intent();
                    intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // The name is IMAGE_ followed by the current epoch milliseconds and .jpg,
                    // placed under DCIM/PICTURES by Utilities.getNewFile.
                    String imageFileName = "IMAGE_" + System.currentTimeMillis() + ".jpg";
                    cameraUri = Uri.fromFile(utilities.getNewFile("/DCIM/PICTURES", imageFileName));
                    appSession.setImageUri(cameraUri);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
                    intent.putExtra("return-data", true);
                    startActivityForResult(intent, 112);
                    dialog.dismiss();
                }

            }
        });

        tv_pictures.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Picks from external storage images through a chooser with an empty title. The
                // result arrives as request 111.
                intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(Intent.createChooser(intent, ""), 111);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * The name has the form JPEG_yyyyMMdd_HHmmss_, then the random part added by createTempFile,
     * then .jpg, inside DCIM/Camera. createTempFile throws IOException if that directory is
     * missing or not writable, and the camera branch turns this into an error dialog.
     */
    private File createImageFile() throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File image = File.createTempFile(
                imageFileName, ".jpg", new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera"));

        return image;
    }

    private Uri getTempUri() {
        return Uri.fromFile(getTempFile());
    }

    /**
     * Each call makes a new CROP_<millis>.jpg target under DCIM/CROP_PICTURES. The path is
     * recorded both in cropPicturePath and in the session, because the crop result may arrive
     * after this fragment has been recreated.
     */
    private File getTempFile() {

        String imageFileName = "CROP_" + System.currentTimeMillis() + ".jpg";
        File myDir = utilities.getNewFile("/DCIM/CROP_PICTURES", imageFileName);
        cropPicturePath = myDir.getPath();
        appSession = new AppSession(context);
        appSession.setCropImagePath(myDir.getPath());
        return myDir;
    }

    /**
     * Sends the image to an external crop activity as request 113, writing to a fresh temp file.
     * If no app handles the crop action, ActivityNotFoundException shows the crop-not-supported
     * dialog, and any other failure shows the same dialog.
     */
    private void performCrop(Uri picUri) {
        try {

            Intent cropIntent = new Intent("com.android.camera.action.CROP");

            cropIntent.setDataAndType(picUri, "image/*");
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

    /**
     * Request 113 is the crop result and needs RESULT_OK. Requests 111 (gallery) and 112 (camera)
     * proceed for any resultCode other than 0, the value of RESULT_CANCELED, so RESULT_OK (-1)
     * gets through.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // A fresh session object is built for every result, since the fields may belong to a
        // recreated instance.
        appSession = new AppSession(context);

        Log.i(getClass().getName(), "onActivityResult requestCode : " + requestCode + " requestCode : " + resultCode);

        if (requestCode == 1001) {
            getActivity();
        }

        // The crop output is found through a fallback chain: the field, then the session's crop
        // path, then the source picturePath, then the session image path. The first entry naming
        // an existing file wins, so if the cropper wrote nothing, the uncropped original is used.
        if (requestCode == 113 && resultCode == Activity.RESULT_OK) {
            try {

                if (cropPicturePath == null || cropPicturePath.equals("") || !new File(cropPicturePath).isFile()) {
                    cropPicturePath = appSession.getCropImagePath();
                }
                if (cropPicturePath == null || cropPicturePath.equals("") || !new File(cropPicturePath).isFile()) {
                    cropPicturePath = picturePath;
                }
                if (cropPicturePath == null || cropPicturePath.equals("") || !new File(cropPicturePath).isFile()) {
                    cropPicturePath = appSession.getImagePath();
                }

                Log.i(getClass().getName(), "CROP cropPicturePath : " + cropPicturePath);

                if (cropPicturePath == null || cropPicturePath.equals("") || !new File(cropPicturePath).isFile()) {

                    utilities.dialogOK(getActivity(), "", getString(R.string.crop_action_error), getString(R.string.ok), false);
                } else {
                    // Any earlier bitmap is recycled before decoding with the 640 by 640
                    // arguments. The path that Utilities.getFilePath returns becomes imagePath,
                    // which is what Save uploads, and it is shown in the logo view.
                    if (bitmap != null) {
                        bitmap.recycle();
                    }
                    bitmap = Utilities.decodeFile(new File(cropPicturePath), 640, 640);
                    cropPicturePath = Utilities.getFilePath(bitmap, context, cropPicturePath);
                    imagePath = cropPicturePath;
                    Picasso.with(context).load(new File(imagePath)).error(R.drawable.my_account_profile).placeholder(R.drawable.my_account_profile).into(editProfileBinding.ivLogo);
                }

            } catch (Exception e) {
                e.printStackTrace();
                utilities.dialogOK(getActivity(), "", getString(R.string.crop_action_error), getString(R.string.ok), false);
            }
        } else if (resultCode != 0) {
            if (requestCode == 111) {
                try {
                    // The picked URI is turned into a file path. If Utilities.getAbsolutePath
                    // gives null or empty, the URI's own path is used, and the result is saved in
                    // the session.
                    Uri selectedImage = intent.getData();
                    if (selectedImage != null) {
                        picturePath = utilities.getAbsolutePath(selectedImage);
                        if (picturePath == null || picturePath.equals("")) {
                            picturePath = selectedImage.getPath();
                        }
                        appSession.setImagePath(picturePath);

                        Log.i(getClass().getName(), "GALLERY picturePath : " + picturePath);

                        // Looks up the MediaStore row whose DATA column equals that path, to build
                        // an images content URI ending in /<id> for the cropper. If no row
                        // matches, the original picked URI is cropped instead.
                        ContentResolver cr = context.getContentResolver();
                        String[] projection = {MediaStore.Images.Media._ID};
                        String selection = MediaStore.Images.Media.DATA + "=? ";
                        String[] selectionArgs = new String[]{picturePath};
                        Cursor cursor = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, selection, selectionArgs, null);
                        if (cursor != null && cursor.moveToFirst()) {
                            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
                            selectedImage = Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/" + id);
                        }
                        if (cursor != null) {
                            cursor.close();
                        }
                        performCrop(selectedImage);
                    } else {
                        utilities.dialogOK(getActivity(), "", getString(R.string.gallery_pick_error), getString(R.string.ok), false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    utilities.dialogOK(getActivity(), "", getString(R.string.gallery_pick_error), getString(R.string.ok), false);
                }
            } else if (requestCode == 112) {
                try {
                    // From API 24 the captured photo is not cropped. It is decoded with the 300 by
                    // 300 arguments, written out through Utilities.getFilePath, stored as
                    // imagePath and previewed. Older versions go through the same MediaStore
                    // lookup and crop as the gallery branch.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        // photoFile is null when this fragment was recreated during capture, so
                        // the file is rebuilt from the path saved in the session before launch.
                        if (photoFile == null) {
                            photoFile = new File(appSession.getImagePath());
                        }
                        picturePath = photoFile.getAbsolutePath();
                        appSession.setImagePath(picturePath);
                        imagePath = picturePath;
                        bitmap = Utilities.decodeFile(new File(imagePath), 300, 300);
                        imagePath = Utilities.getFilePath(bitmap, context, imagePath);
                        bitmap.recycle();
                        Picasso.with(context).load(new File(imagePath)).into(editProfileBinding.ivLogo);

                    } else {
                        // The same recovery applies to the pre-API-24 camera URI, taken from the
                        // session when the field was lost.
                        if (cameraUri == null) {
                            cameraUri = appSession.getImageUri();
                        }
                        if (cameraUri != null) {
                            picturePath = utilities.getAbsolutePath(cameraUri);
                            if (picturePath == null || picturePath.equals(""))
                                picturePath = cameraUri.getPath();
                            appSession.setImagePath(picturePath);

                            Log.i(getClass().getName(), "CAMERA picturePath : " + picturePath);

                            ContentResolver cr = context.getContentResolver();
                            String[] projection = {MediaStore.Images.Media._ID};
                            String selection = MediaStore.Images.Media.DATA + "=? ";
                            String[] selectionArgs = new String[]{picturePath};
                            Cursor cursor = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, selection, selectionArgs, null);
                            if (cursor != null && cursor.moveToFirst()) {
                                int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
                                cameraUri = Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/" + id);
                            }
                            if (cursor != null) {
                                cursor.close();
                            }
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
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Hides the notification action on this screen. The menu supplied by the host activity
        // must contain that item, or setVisible is called on null.
        mFilterAction = menu.findItem(R.id.menu_notification);
        mFilterAction.setVisible(false);
    }

    /**
     * @Purpose :  Pop the fragment.
     */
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
     * Handles the update-profile response. A blank response shows a server error. Success with a
     * result object updates the session; success without one shows msg. Failure with code 259 goes
     * back to MainActivity; any other failure shows msg. A JSON parse error is only logged.
     */
    OnTaskCompleted onTaskCompleted = new OnTaskCompleted() {
        @Override
        public void onTaskCompleted(String response) {

            try {

                if (!UtilMethod.isStringNullOrBlank(response)) {

                    JSONObject result = new JSONObject(response);
                    Log.v("result", " update result " + result.toString());
                    if (result.optBoolean("success")) {

                        if (result.has("result")) {

                            // The server's user object supplies only the verification status and
                            // the new profile_image. Names and email come from the local fields
                            // and are written onto the existing session user, so its other values,
                            // such as the token, are kept.
                            UserDTO userDTO = new Gson().fromJson(result.optJSONObject("result").toString(), UserDTO.class);
                            UserDTO user = appSession.getUser();
                            user.setFirstName(firstName);
                            user.setLastName(lastNAme);

                            // The new mobile number is stored only when the server marks it
                            // NotVerified; email is stored in both cases.
                            if (userDTO.getMobileVerificationStatus() != null && userDTO.getMobileVerificationStatus().equals("NotVerified")) {
                                user.setMobileNumber(mobileNumber);
                                user.setEmail(email);
                                user.setMobileVerificationStatus("NotVerified");
                            } else {
                                user.setEmail(email);
                            }

                            // The image name is taken from the server only when a new photo was
                            // sent with this update.
                            if (!imagePath.equals("")) {
                                user.setProfile_image(userDTO.getProfile_image());
                            }
                            appSession.setUser(user);
                            // When the number is NotVerified, isEdit is set and
                            // MobileVerificationEdit is shown; returning here later triggers the
                            // logout in onViewCreated. Otherwise the flag is cleared and the back
                            // stack pops to the previous screen.
                            if (userDTO.getMobileVerificationStatus() != null && userDTO.getMobileVerificationStatus().equals("NotVerified")) {
                                isEdit = true;
                                showFragment(new MobileVerificationEdit(), "MobileVerificationEdit");
                            } else {
                                isEdit = false;
                                popFragment();
                            }
                        } else {
                            utilities.dialogOK(getActivity(), "", result.optString("msg"), getString(R.string.ok), false);
                        }
                    } else {
                        // For code 259, a true result from utilities.showMsg restarts MainActivity
                        // with the login extra and leaves the session as it is. Otherwise login
                        // and the session user are cleared first and msg is passed on as an extra.
                        if (result.optInt("code") == 259) {
                            try {
                                if (utilities.showMsg(result.optString("msg"), appSession)) {
                                    Intent intent = new Intent(context, MainActivity.class);
                                    intent.putExtra("login", "user");
                                    getActivity().finish();
                                    startActivity(intent);
                                } else {
                                    appSession.setLogin(false);
                                    appSession.setUser(null);
                                    Intent intent = new Intent(context, MainActivity.class);
                                    intent.putExtra("login", "user");
                                    intent.putExtra("msg", result.optString("msg"));
                                    getActivity().finish();
                                    startActivity(intent);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            utilities.dialogOK(getActivity(), "", result.optString("msg"), getString(R.string.ok), false);
                        }
                    }

                } else {
                    // Empty or blank responses from the request task end here, with the generic
                    // server error dialog.
                    utilities.dialogOK(context, "", context.getResources().getString(R.string.server_error), context.getString(R.string.ok), false);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };
}
