package com.lanneno.util;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;

/**
 * Helpers the screens share: dialogs, permissions, device and version values, amount and date
 * formats, and the picture files of the profile screens. One instance serves the app and works
 * with the context of the last getInstance call.
 */
public class Utilities {
    /**
     * The form dates have on the server, in UTC.
     */
    private static final String SERVER_DATE = "yyyy-MM-dd HH:mm:ss";
    private static final int PERMISSION_REQUEST_CODE = 200;
    private static Utilities instance;
    private Context context;

    private Utilities() {
    }

    public static synchronized Utilities getInstance(Context context) {
        if (instance == null) {
            instance = new Utilities();
        }
        instance.context = context;
        return instance;
    }

    public boolean isNetworkAvailable() {
        return UtilMethod.isNetworkAvailable(context);
    }

    public boolean checkEmail(String email) {
        return UtilMethod.isValidEmail(email);
    }

    /**
     * A message with one button. With finish true, the button also closes the activity the
     * dialog belongs to.
     */
    public void dialogOK(final Context context, String title, String message, String ok, final boolean finish) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (finish && context instanceof Activity) {
                            ((Activity) context).finish();
                        }
                    }
                })
                .show();
    }

    /**
     * The same dialog as dialogOK; the form checks of the sign-in screens use this name.
     */
    public void dialogOK2(Context context, String title, String message, String ok, boolean finish) {
        dialogOK(context, title, message, ok, finish);
    }

    /**
     * A question with yes and no buttons that call the listener. A blank no label leaves only
     * the yes button.
     */
    public void dialogConfirm(Context context, String title, String message, String yes, String no,
                              final OnDialogConfirmListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        listener.onYes();
                    }
                });
        if (!UtilMethod.isStringNullOrBlank(no)) {
            builder.setNegativeButton(no, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    listener.onNo();
                }
            });
        }
        builder.show();
    }

    /**
     * Opens the app's page in the store app, or on the store's web site where no store app is.
     */
    public void openStorePage(Context context) {
        String packageName = context.getPackageName();
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException anfe) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    /**
     * Called when the server answers 259 (the session is no longer valid). Returns true when no
     * one is signed in, so there is no session to clear and the caller only goes back to the
     * login screen; false when a user is signed in, and the caller then clears the login and the
     * user and passes msg on to the login screen, which shows it.
     */
    public boolean showMsg(String msg, AppSession session) {
        Log.i("Utilities", "Session ended: " + msg);
        return !session.isLogin();
    }

    /**
     * Phone state and network state; see askPermissions.
     */
    public void checkPermission(Activity activity, OnPermissonResult result) {
        askPermissions(activity, result, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_NETWORK_STATE);
    }

    /**
     * Camera and storage; see askPermissions.
     */
    public void checkPermissioncamera(Activity activity, OnPermissonResult result) {
        askPermissions(activity, result, Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * When every permission is granted the result is true at once. Otherwise the missing ones are
     * asked for and the result is false; the action runs on the next try once they are granted.
     */
    private void askPermissions(Activity activity, OnPermissonResult result, String... permissions) {
        boolean granted = true;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        if (!granted) {
            ActivityCompat.requestPermissions(activity, permissions, PERMISSION_REQUEST_CODE);
        }
        result.onPermissionResult(granted);
    }

    /**
     * The installed versionCode as text, compared with the server's android_version; "" if it
     * cannot be read.
     */
    public String getAppVersion() {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return String.valueOf(info.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * The device's ANDROID_ID. Where the device has none, a random id is made once and kept, so
     * the value is never null and stays the same.
     */
    public String getIMEIorDeviceId() {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (UtilMethod.isStringNullOrBlank(id)) {
            id = UtilMethod.getSharedPreference(context, "device_id");
            if (UtilMethod.isStringNullOrBlank(id)) {
                id = UUID.randomUUID().toString();
                UtilMethod.setSharedPreference(context, "device_id", id);
            }
        }
        return id;
    }

    /**
     * Two decimals, for example 12.5 gives "12.50".
     */
    public String getFormatedAmountString(Float amount) {
        return String.format(Locale.ENGLISH, "%.2f", amount);
    }

    /**
     * Seconds of the OTP countdown with two digits, for example 5 gives "05".
     */
    public String getValue(int value) {
        return String.format(Locale.ENGLISH, "%02d", value);
    }

    /**
     * Reformats a date in the server form; a date that does not parse is returned as it came.
     */
    private static String reformat(String date, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.ENGLISH)
                    .format(new SimpleDateFormat(SERVER_DATE, Locale.ENGLISH).parse(date));
        } catch (ParseException | NullPointerException e) {
            return date;
        }
    }

    /**
     * A server date (UTC) in the device's time zone, still in the form "yyyy-MM-dd HH:mm:ss". A
     * date that does not parse is returned as it came.
     */
    public static String timeUtcToLocal(String utc) {
        try {
            SimpleDateFormat in = new SimpleDateFormat(SERVER_DATE, Locale.ENGLISH);
            in.setTimeZone(TimeZone.getTimeZone("UTC"));
            SimpleDateFormat out = new SimpleDateFormat(SERVER_DATE, Locale.ENGLISH);
            out.setTimeZone(TimeZone.getDefault());
            return out.format(in.parse(utc));
        } catch (ParseException | NullPointerException e) {
            return utc;
        }
    }

    /**
     * Order, delivery and notification times, for example "05 Mar 2024, 02:30 PM".
     */
    public static String formateDateShowOrder(String date) {
        return reformat(date, "dd MMM yyyy, hh:mm a");
    }

    /**
     * Review dates, for example "05 Mar 2024".
     */
    public static String formateDateShow(String date) {
        return reformat(date, "dd MMM yyyy");
    }

    /**
     * Today's date on the order summary, for example "05 Mar 2024".
     */
    public static String formateDateShowCurrnt(String date) {
        return reformat(date, "dd MMM yyyy");
    }

    /**
     * A server date (UTC) as a local time in the form of formateDateShowOrder.
     */
    public String getFormattedDate(String date) {
        return formateDateShowOrder(timeUtcToLocal(date));
    }

    /**
     * Hides the soft keyboard of the activity last given to getInstance.
     */
    public static void hideKeyboard() {
        if (instance == null || !(instance.context instanceof Activity)) {
            return;
        }
        Activity activity = (Activity) instance.context;
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Decodes a picture scaled down by a power of two until it fits width x height, to save
     * memory; null if the file is no image.
     */
    public static Bitmap decodeFile(File f, int width, int height) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(f.getPath(), bounds);
        int scale = 1;
        while (bounds.outWidth / (scale * 2) >= width && bounds.outHeight / (scale * 2) >= height) {
            scale *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = scale;
        return BitmapFactory.decodeFile(f.getPath(), options);
    }

    /**
     * Saves the bitmap as a JPEG in the app's cache, under the name of the picture at path, and
     * returns the new file's path; the old path when there is no bitmap or the file cannot be
     * written.
     */
    public static String getFilePath(Bitmap bitmap, Context context, String path) {
        if (bitmap == null) {
            return path;
        }
        File file = new File(context.getCacheDir(), new File(path).getName());
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file.getPath();
        } catch (IOException e) {
            e.printStackTrace();
            return path;
        }
    }

    /**
     * The file path of a picture's content Uri, from the media store; null when it has none.
     */
    public String getAbsolutePath(Uri uri) {
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            int column = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            return column >= 0 && cursor.moveToFirst() ? cursor.getString(column) : null;
        } finally {
            cursor.close();
        }
    }

    /**
     * A file named name in the folder dir of the external storage; the folder is made if
     * missing.
     */
    public File getNewFile(String dir, String name) {
        File folder = new File(Environment.getExternalStorageDirectory(), dir);
        folder.mkdirs();
        return new File(folder, name);
    }
}
