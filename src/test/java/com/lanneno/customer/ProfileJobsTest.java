/*
 * Exercises the logged-in customer's profile features through the app's screens. These cover
 * viewing and editing the profile with a gallery photo and crop, and a changed mobile number
 * checked first by a phone code and then by a server SMS code. They also cover the medical card
 * from a camera, the password change, sharing, paged notifications, push extras opening an order,
 * and the local checks of the edit and password forms. Intents the app starts for other apps are
 * taken from the activity's Robolectric shadow. The test writes the picture such an app would
 * write, then answers with receiveResult. Each outcome is checked on screen and, where it matters,
 * against the server's profile read with the app's saved token.
 */
package com.lanneno.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.EditText;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.lanneno.R;
import com.lanneno.testing.App;
import com.lanneno.testing.Backend;
import com.lanneno.util.AppSession;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.Map;

/**
 * Jobs 38-43, 47 and 48 from the app's start, logged in: the profile, its edits, the medical
 * card, the password, sharing, notifications and a push; then the field checks of the profile and
 * password screens. The photos are decoded in the start's graphics mode.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileJobsTest {

    @Test
    public void drawerProfileShowsTheServersProfile() throws JSONException {
        HomeActivity home = openProfile();
        // The mobile number comes from the saved session because openProfile does not return it.
        String mobile = new AppSession(home).getUser().getMobileNumber();
        String texts = App.texts(home);
        // Shows the name, then the number with its +91 prefix, then the email built from that
        // number, each on its own line.
        assertTrue(texts, texts.contains("Test Customer\n+91 " + mobile + "\n" + mobile + "@shop.example\n"));
        assertTrue(texts, texts.contains("Share Refer Code - " + profile(home).getString("referral_code")));
    }

    @Test
    public void editProfileWithAGalleryPhotoShowsTheNewProfile() throws Exception {
        HomeActivity home = openProfile();
        // The logo image opens EditProfile. The email is made unique for each run with nanoTime.
        App.click(home.findViewById(R.id.iv_logo));
        App.waitFor("EditProfile", () -> App.screen(home) instanceof EditProfile);
        String email = "asha" + System.nanoTime() + "@shop.example";
        App.type(home, "First name", "Asha");
        App.type(home, "Email", email);

        // The camera icon offers Camera or Gallery. Gallery starts a chooser whose EXTRA_INTENT
        // wraps the ACTION_PICK checked below.
        App.click(home.findViewById(R.id.iv_camera));
        App.click(home, "Gallery");
        ShadowActivity shadow = shadowOf(home);
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, ((Intent) pick.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        // The gallery hands back the media store Uri of a picture on the device.
        ContentValues row = new ContentValues();
        row.put(MediaStore.Images.Media.DISPLAY_NAME, "picked.png");
        row.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        // Inserting a row into the media store gives a real content Uri. Its DATA column names the
        // file path, and the test must write the image there because the row alone has no picture.
        Uri inGallery = home.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
        try (Cursor c = home.getContentResolver().query(inGallery, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            c.moveToFirst();
            File picked = new File(c.getString(0));
            // The folder that the DATA path names may not exist yet, so it is made before writing.
            picked.getParentFile().mkdirs();
            picture(new FileOutputStream(picked));
        }
        // The pick result carries only the Uri, as a gallery's would; the app responds by starting
        // a crop.
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(inGallery));
        App.idle();
        // cropAs answers that crop, and the crop's input data must be the very Uri that was
        // picked.
        assertEquals(inGallery, cropAs(home).getData());

        App.click(home.findViewById(R.id.card_save));
        // After saving, the app goes back to Profile, which reloads. The wait therefore needs the
        // new email on screen, not just the Profile class.
        App.waitFor("the profile again", () -> App.screen(home) instanceof Profile && App.texts(home).contains(email));
        assertTrue(App.texts(home).contains("Asha Customer"));
        JSONObject server = profile(home);
        assertEquals("Asha", server.getString("first_name"));
        assertEquals(email, server.getString("email"));
        // The server now holds a non-empty image path, and the app's session is updated to the
        // same value.
        assertFalse(server.getString("profile_image").isEmpty());
        assertEquals(server.getString("profile_image"), new AppSession(home).getUser().getProfile_image());
    }

    @Test
    public void changedMobileIsCheckedByPhoneAndThenByTheServersCode() throws Exception {
        HomeActivity home = openProfile();
        String old = new AppSession(home).getUser().getMobileNumber();
        // Replacing the first digit with 6 keeps the length and changes the number; for example, a
        // number starting 98 becomes one starting 68.
        String mobile = "6" + old.substring(1);
        App.click(home.findViewById(R.id.iv_logo));
        App.waitFor("EditProfile", () -> App.screen(home) instanceof EditProfile);
        App.type(home, "Mobile number", mobile);
        App.click(home.findViewById(R.id.card_save));
        App.waitFor("the phone check", () -> App.screen(home) instanceof VerifyMobileNumberThroughProfileFragment);
        // The code is read from the PhoneAuth log for the number with its +91 prefix, and each of
        // the six boxes takes one digit of it.
        String code = phoneAuthCode("+91" + mobile);
        int[] boxes = {R.id.et_one, R.id.et_two, R.id.et_three, R.id.et_four, R.id.et_five, R.id.et_six};
        for (int i = 0; i < 6; i++) {
            ((EditText) home.findViewById(boxes[i])).setText(code.substring(i, i + 1));
        }
        App.click(home.findViewById(R.id.verify_number));
        App.waitFor("EditProfile again", () -> App.screen(home) instanceof EditProfile);
        // After the phone check, the session already holds the new number, but the server still
        // marks it NotVerified.
        assertEquals(mobile, new AppSession(home).getUser().getMobileNumber());
        assertEquals("NotVerified", profile(home).getString("mobile_verification_status"));

        // Saved again, the server answers that the new number is not verified yet.
        App.click(home.findViewById(R.id.card_save));
        App.waitFor("the server's check", () -> App.screen(home) instanceof MobileVerificationEdit);
        // The server's SMS code fills only the first four of the same six box ids, which
        // MobileVerificationEdit reuses.
        String sms = Backend.lastSms(mobile);
        for (int i = 0; i < 4; i++) {
            ((EditText) home.findViewById(boxes[i])).setText(sms.substring(i, i + 1));
        }
        App.click(home.findViewById(R.id.card_verify_mob_num));
        App.waitFor("the profile", () -> App.screen(home) instanceof Profile && App.texts(home).contains("+91 " + mobile));
        assertEquals("Verified", profile(home).getString("mobile_verification_status"));
        assertEquals(mobile, profile(home).getString("mobile_number"));
        // The server's status, the server's number and the session's status all agree by the end.
        assertEquals("Verified", new AppSession(home).getUser().getMobileVerificationStatus());
    }

    @Test
    public void medicalCardFromTheCameraIsUploadedAndShown() throws Exception {
        // A camera app is installed and has made its folder, under the external storage as on a
        // device (Robolectric keeps the public folders elsewhere).
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        // Registering an activity with an ACTION_IMAGE_CAPTURE filter in the DEFAULT category
        // gives the app's capture intent an activity to resolve to.
        ComponentName camera = new ComponentName("com.example.camera", "com.example.camera.Capture");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(camera);
        IntentFilter capture = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        capture.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(camera, capture);
        // assertTrue fails if the Camera folder already existed or could not be made.
        assertTrue(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera").mkdirs());
        // FileProvider keeps the folders it read first for the life of the process, while
        // Robolectric gives each test of the process a new external storage folder.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        // sCache is a private static map, so it is opened by reflection and read with a null
        // instance.
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();

        HomeActivity home = openProfile();
        App.click(home.findViewById(R.id.card_upload_medical));
        App.click(home, "Camera");
        ShadowActivity shadow = shadowOf(home);
        Intent shot = shadow.getNextStartedActivityForResult().intent;
        // The Uri's last path segment is the file name under DCIM/Camera. The test writes the
        // picture to that file, which the app then reads back through its Uri.
        Uri output = shot.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The camera writes the photo to the file the app's FileProvider Uri names.
        assertEquals("com.lanneno.provider", output.getAuthority());
        picture(new FileOutputStream(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
                "Camera/" + output.getLastPathSegment())));
        // A capture result carries no data intent, so the app has to read the file it named
        // itself.
        shadow.receiveResult(shot, Activity.RESULT_OK, null);
        App.waitFor("the upload", () -> "Medical card uploaded successfully.".equals(App.dialogMessage()));
        App.pressDialog(android.R.id.button1);
        // The server keeps the card under marijuana_card, and the session must hold the same
        // value.
        String card = profile(home).getString("marijuana_card");
        assertFalse(card.isEmpty());
        assertEquals(card, new AppSession(home).getUser().getMarijuana_card());

        // The notification menu item opens a dialog, in which iv_madical is expected to be visible
        // after the upload.
        shadow.clickMenuItem(R.id.menu_notification);
        App.idle();
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.iv_madical).isShown());
    }

    @Test
    public void changedPasswordReplacesTheOldOne() throws Exception {
        HomeActivity home = openProfile();
        // The email is read before the change because the logins below are made by email.
        String email = new AppSession(home).getUser().getEmail();
        App.click(home, "Change password");
        App.waitFor("ChangePassword", () -> App.screen(home) instanceof ChangePassword);
        App.type(home, "Old password", App.PASSWORD);
        App.type(home, "New password", "secret2");
        App.type(home, "Confirm password", "secret2");
        App.click(home.findViewById(R.id.card_submit));
        App.waitFor("the profile", () -> App.screen(home) instanceof Profile);
        // After the change, the server refuses the old password and accepts the new one.
        assertTrue(Backend.call("POST", "customer/login", "", "email", email, "password", App.PASSWORD)
                .contains("\"success\":false"));
        assertTrue(Backend.call("POST", "customer/login", "", "email", email, "password", "secret2")
                .contains("\"success\":true"));
    }

    @Test
    public void sharingCarriesTheReferralCode() throws Exception {
        HomeActivity home = openProfile();
        String code = profile(home).getString("referral_code");
        App.click(home.findViewById(R.id.bt_share));
        // Each shared() call removes the next started activity, so the first call returns the
        // profile button's share and the second returns the drawer's Share App.
        String fromProfile = shared(home);
        // The profile share text names the code twice: once in the link parameter and once in the
        // sentence.
        assertTrue(fromProfile, fromProfile.contains("refer_code=" + code + " . Please use this referral code " + code + " "));
        App.drawer(home, "Share App");
        String text = shared(home);
        // The drawer's text starts with the share_text string followed by the referral link
        // carrying the code.
        assertTrue(text, text.startsWith(home.getString(R.string.share_text) + " https://referral.example?refer_code=" + code));
    }

    @Test
    public void notificationsComeInPagesOfTwelveAndOpenTheirOrder() throws Exception {
        String mobile = App.newCustomer();
        String token = new JSONObject(Backend.call("POST", "customer/login", "", "email", mobile + "@shop.example",
                "password", App.PASSWORD)).getJSONObject("result").getString("token");
        // first keeps the id and number of the oldest order, whose notification is expected last
        // in the list.
        String[] first = placeOrder(token);
        // Six more orders are each placed and then cancelled. That makes seven placements and six
        // cancellations before login, and the session's count is expected to be 13.
        for (int i = 0; i < 6; i++) {
            String id = placeOrder(token)[0];
            Backend.call("POST", "customer/cancel-order", token, "order_id", id);
        }
        HomeActivity home = App.logIn(mobile, App.PASSWORD);
        assertEquals(13, (int) new AppSession(home).getUser().getNotification_count());
        App.drawer(home, "Notifications");
        RecyclerView list = home.findViewById(R.id.rv_product_list);
        // Notifications load twelve at a time, and opening the list resets the session's count to
        // zero.
        App.waitFor("the first page", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 12);
        assertEquals(0, (int) new AppSession(home).getUser().getNotification_count());
        // Scrolling to index 11, the last row of page one, makes the list fetch the next page,
        // which holds the thirteenth item.
        list.scrollToPosition(11);
        App.waitFor("the second page", () -> list.getAdapter().getItemCount() == 13);
        // Index 12 is the oldest notification, the one for first, and clicking it opens that
        // order's details.
        list.scrollToPosition(12);
        App.idle();
        App.click(list.findViewHolderForAdapterPosition(12).itemView);
        App.waitFor("the first order", () -> App.screen(home) instanceof OrderDetails
                && App.texts(home).contains("Order No: " + first[1]));
    }

    @Test
    public void pushOfADeliveredOrderOpensItsDetails() throws Exception {
        String mobile = App.newCustomer();
        HomeActivity home = App.logIn(mobile, App.PASSWORD);
        String[] order = placeOrder(new AppSession(home).getUser().getToken());
        Backend.call("POST", "admin/assign-order", "", "order_id", order[0]);
        Backend.call("POST", "admin/deliver", "", "order_id", order[0]);

        // The push is given as a new HomeActivity started with order_id and type extras, and setup
        // runs it through resume.
        HomeActivity pushed = Robolectric.buildActivity(HomeActivity.class, new Intent(home, HomeActivity.class)
                .putExtra("order_id", order[0]).putExtra("type", "DELIVERED_ORDER")).setup().get();
        App.waitFor("the order", () -> App.texts(pushed).contains("Order No: " + order[1]));
        assertTrue(App.screen(pushed) instanceof OrderDetails);
        // With type ORDER_PLACED, the same order id does not open the order; this activity shows
        // the notification list instead.
        HomeActivity other = Robolectric.buildActivity(HomeActivity.class, new Intent(home, HomeActivity.class)
                .putExtra("order_id", order[0]).putExtra("type", "ORDER_PLACED")).setup().get();
        App.idle();
        assertTrue(App.screen(other) instanceof NotificationList);
    }

    @Test
    public void profileFieldsAreCheckedInScreenOrder() throws Exception {
        HomeActivity home = openProfile();
        App.click(home.findViewById(R.id.iv_logo));
        App.waitFor("EditProfile", () -> App.screen(home) instanceof EditProfile);
        String blank = home.getString(R.string.blank_field_profile);
        // A lone space counts as blank, and mobile numbers of 9 and 11 digits are both refused. An
        // email with no dot after the @ is refused as invalid.
        String[][] cases = {
                {"First name", " ", blank},
                {"Last name", "", blank},
                {"Mobile number", "", blank},
                {"Mobile number", "987654321", home.getString(R.string.valid_mobile_no)},
                {"Mobile number", "98765432101", home.getString(R.string.valid_mobile_no)},
                {"Email", "", blank},
                {"Email", "asha@shop", home.getString(R.string.enter_valid_email)},
        };
        // Each case keeps the field's text, types the bad value and saves, then expects the
        // dialog's message. It puts the old text back so the next case fails only on its own
        // field.
        for (String[] c : cases) {
            String kept = App.find(home, c[0]).getText().toString();
            App.type(home, c[0], c[1]);
            App.click(home.findViewById(R.id.card_save));
            assertEquals(c[0] + " \"" + c[1] + "\"", c[2], App.dialogMessage());
            App.pressDialog(android.R.id.button1);
            App.type(home, c[0], kept);
        }
        // No case gets past the local checks, so the screen stays on EditProfile throughout.
        assertTrue(App.screen(home) instanceof EditProfile);
    }

    @Test
    public void passwordFieldsAreCheckedBeforeTheServerChecksTheOldOne() throws Exception {
        HomeActivity home = openProfile();
        App.click(home, "Change password");
        App.waitFor("ChangePassword", () -> App.screen(home) instanceof ChangePassword);
        String blank = home.getString(R.string.blank_field_forgot);
        String length = home.getString(R.string.valid_password);
        // Old passwords of 5 and 21 characters and a new one of 5 are all refused for length. A
        // lone space counts as blank, and a mismatch is reported once both new fields are filled.
        // Only the last case passes every local check and is then refused by the server.
        String[][] cases = {
                {"", "secret2", "secret2", blank},
                {"12345", "secret2", "secret2", length},
                {"123456789012345678901", "secret2", "secret2", length},
                {App.PASSWORD, " ", "secret2", blank},
                {App.PASSWORD, "12345", "12345", length},
                {App.PASSWORD, "secret2", "", blank},
                {App.PASSWORD, "secret2", "secret3", home.getString(R.string.password_not_match)},
                {"wrong1", "secret2", "secret2", "Current password is incorrect."},
        };
        for (String[] c : cases) {
            App.type(home, "Old password", c[0]);
            App.type(home, "New password", c[1]);
            App.type(home, "Confirm password", c[2]);
            App.click(home.findViewById(R.id.card_submit));
            // The last case's message arrives only after the server answers, so each case waits
            // for a non-empty dialog message.
            App.waitFor(c[3], () -> App.dialogMessage() != null && !App.dialogMessage().isEmpty());
            // The case's fields joined by / name the failing case in the assertion message.
            assertEquals(String.join("/", c), c[3], App.dialogMessage());
            App.pressDialog(android.R.id.button1);
        }
        // No case is accepted, so the screen is still ChangePassword.
        assertTrue(App.screen(home) instanceof ChangePassword);
    }

    // ---- helpers ----

    /** Logs a new customer in and opens the drawer's Profile. */
    private static HomeActivity openProfile() {
        String mobile = App.newCustomer();
        HomeActivity home = App.logIn(mobile, App.PASSWORD);
        App.drawer(home, "Profile");
        // The profile loads from the server after the screen shows, so the wait looks for the
        // email built from the new number.
        App.waitFor("the profile", () -> App.texts(home).contains(mobile + "@shop.example"));
        return home;
    }

    /** The server's profile of the logged-in user. */
    static JSONObject profile(Activity activity) throws JSONException {
        // A GET with the given activity's session token, returning only the result object.
        return new JSONObject(Backend.call("GET", "customer/get-profile", new AppSession(activity).getUser().getToken()))
                .getJSONObject("result");
    }

    /** Places an order of one Toned Milk, picked up at store 1; returns its id and number. */
    private static String[] placeOrder(String token) throws JSONException {
        // Unlike the order helper of the order tests, this one uses pickup_type 1 with a store_id,
        // so no address is needed.
        Backend.call("POST", "customer/add-to-cart", token, "product_price_id", "111", "cart_quantity", "1");
        JSONObject order = new JSONObject(Backend.call("POST", "customer/create-order", token, "pickup_type", "1",
                "store_id", "1", "payment_type", "Cash")).getJSONObject("result");
        return new String[]{order.getString("order_id"), order.getString("order_no")};
    }

    /** Writes a small picture, as a camera, gallery or crop does. */
    private static void picture(OutputStream out) throws IOException {
        // try-with-resources closes the stream however compress ends, so callers hand the stream
        // over and must not reuse it.
        try (OutputStream o = out) {
            // Writes a 40 by 30 ARGB_8888 bitmap as a PNG at quality 100.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, o);
        }
    }

    /** Answers the crop the app asked for as the system's crop does: the cut picture in EXTRA_OUTPUT. */
    private static Intent cropAs(HomeActivity home) throws IOException {
        // The crop output is the file named by the path of EXTRA_OUTPUT. The picture is written
        // there before RESULT_OK is returned with an empty intent.
        Intent crop = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        File out = new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        picture(new FileOutputStream(out));
        shadowOf(home).receiveResult(crop, Activity.RESULT_OK, new Intent());
        App.idle();
        // The crop intent is returned so the caller can check which Uri was cropped.
        return crop;
    }

    /** The 6-digit code the phone-auth stand-in sent to the number last. */
    private static String phoneAuthCode(String number) {
        String code = null;
        // Later matching lines overwrite earlier ones, so the last code sent to the number wins;
        // the code is the message's final six characters.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("PhoneAuth")) {
            if (item.msg.startsWith("SMS to " + number + ": ")) {
                code = item.msg.substring(item.msg.length() - 6);
            }
        }
        // Fails with the number in the message when no SMS line for it was logged.
        assertTrue("no code for " + number, code != null);
        return code;
    }

    /** The text of the share intent the app asked the chooser for last. */
    private static String shared(Activity activity) {
        // getNextStartedActivity removes the intent it returns, so repeated calls walk through the
        // shares in order. The text itself is in the SEND intent wrapped by the chooser.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        return send.getStringExtra(Intent.EXTRA_TEXT);
    }
}
