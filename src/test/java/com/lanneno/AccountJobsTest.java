package com.lanneno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;
import com.lanneno.customer.HomeActivity;
import com.lanneno.dto.CartListDTO;
import com.lanneno.testing.App;
import com.lanneno.testing.Backend;
import com.lanneno.util.AppSession;
import com.lanneno.util.FacebookActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.List;

/**
 * Jobs 1-9 (start, log in, guest, sign up, social sign-in and sign-up, server OTP, password
 * reset, log out) driven from MainActivity against the backend replacement, then the field
 * checks and the session-expired branch they rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    @Test
    public void startRoutesAStoredCustomerHomeAndAsksForUpdates() {
        // Logging in first stores a customer session, so the restarts below begin as a signed-in
        // customer and route to HomeActivity instead of Login.
        App.logIn(App.newCustomer(), App.PASSWORD);
        // With app_update=1 the test expects the update_text dialog, whose negative button
        // (button2) lets the start go on.
        Backend.start("android_version=2", "app_update=1");
        MainActivity main = restart();
        waitForDialog(main.getString(R.string.update_text));
        App.pressDialog(android.R.id.button2);
        App.waitFor("the route", () -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(HomeActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        Backend.start("android_version=2", "app_update=2");
        MainActivity forced = restart();
        waitForDialog(forced.getString(R.string.update_text1));
        App.pressDialog(android.R.id.button1);
        assertEquals("market://details?id=com.lanneno", shadowOf(forced).getNextStartedActivity().getDataString());
        MainActivity declined = restart();
        waitForDialog(declined.getString(R.string.update_text1));
        App.pressDialog(android.R.id.button2);
        assertTrue(declined.isFinishing());
        assertNull(shadowOf(declined).getNextStartedActivity());
    }

    @Test
    public void startWithoutANetworkGoesOnToLogin() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the start must still reach Login.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        MainActivity main = App.launch();
        App.waitFor("Login", () -> App.screen(main) instanceof Login);
    }

    @Test
    public void loginAsksForTheOptionalUpdateFirst() {
        // The app is launched to Login before the backend is restarted with an update, so the
        // restart below shows the optional dialog.
        atLogin();
        Backend.start("android_version=2", "app_update=1");
        MainActivity main = restart();
        waitForDialog(main.getString(R.string.update_text));
        App.pressDialog(android.R.id.button2);
        App.waitFor("Login", () -> App.screen(main) instanceof Login);
        // Declining at start does not end the prompt: the login button shows the same optional
        // dialog again.
        App.click(main.findViewById(R.id.card_login));
        waitForDialog(main.getString(R.string.update_text));
        App.pressDialog(android.R.id.button1);
        assertEquals("market://details?id=com.lanneno", shadowOf(main).getNextStartedActivity().getDataString());
    }

    @Test
    public void logInWithMobileNumber() {
        String mobile = App.newCustomer();
        HomeActivity home = App.logIn(mobile, App.PASSWORD);
        // A new AppSession on the same context reads what the login stored, so the assertions see
        // the saved session.
        AppSession session = new AppSession(home);
        assertTrue(session.isLogin());
        assertEquals(mobile, session.getUser().getMobileNumber());
        assertEquals("Verified", session.getUser().getMobileVerificationStatus());
    }

    @Test
    public void guestCartBecomesTheUsersCartOnLogInByEmail() throws Exception {
        String mobile = App.newCustomer();
        MainActivity main = atLogin();
        App.click(main, "Continue as guest");
        // A guest has no login flag and no token.
        AppSession session = new AppSession(main);
        assertFalse(session.isLogin());
        assertNull(session.getUser().getToken());
        HomeActivity home = App.follow(main, HomeActivity.class);
        // The home screen can hold several iv_cart views, and only shown ones can be tapped; the
        // first shown one is tapped, which the test expects to add exactly one product to the
        // guest cart.
        App.waitFor("the home rails", () -> App.views(home.getWindow().getDecorView()).stream()
                .anyMatch(v -> v.getId() == R.id.iv_cart && v.isShown()));
        App.click(App.views(home.getWindow().getDecorView()).stream()
                .filter(v -> v.getId() == R.id.iv_cart && v.isShown()).findFirst().get());
        // Lets the posted work finish before the session's cart is read.
        App.idle();
        List<CartListDTO> guestCart = session.getCartList();
        assertEquals(1, guestCart.size());
        // The product price id identifies the chosen option and is compared after the login, both
        // locally and on the server.
        String option = guestCart.get(0).getProductPriceId();

        App.drawer(home, home.getString(R.string.login));
        MainActivity again = App.follow(home, MainActivity.class);
        App.waitFor("Login", () -> App.screen(again) instanceof Login);
        // Logs in with the email form of the customer made above instead of the mobile number.
        App.type(again, "Email or mobile number", mobile + "@shop.example");
        App.type(again, "Password", App.PASSWORD);
        App.click(again.findViewById(R.id.card_login));
        // The login shows a service-area message that has to be confirmed before HomeActivity is
        // started.
        waitForDialog("Currently our service is only for Indore location!");
        App.pressDialog(android.R.id.button1);
        App.follow(again, HomeActivity.class);
        assertTrue(session.isLogin());
        assertEquals(option, session.getCartList().get(0).getProductPriceId());
        // The server cart, asked for with the new token, must hold the same single option, so the
        // guest cart was sent up at login.
        JSONArray serverCart = new JSONObject(Backend.call("POST", "customer/cart-products", session.getUser().getToken()))
                .getJSONArray("result");
        assertEquals(1, serverCart.length());
        assertEquals(option, serverCart.getJSONObject(0).getString("product_price_id"));
    }

    @Test
    public void signUpWithThePhoneCode() {
        // Sign up needs a number no account has.
        String mobile = freeMobile();
        MainActivity main = atLogin();
        App.click(main.findViewById(R.id.ll_sign_up));
        fillSignUp(main, mobile, mobile + "@shop.example", App.PASSWORD, App.PASSWORD);
        App.click(main.findViewById(R.id.card_signup));
        // The form passes its checks and the screen switches at once to the phone-code screen, so
        // a code is already logged for phoneCode to read.
        assertTrue(App.screen(main) instanceof VerifyMobileNumberFragment);
        enterPhoneCode(main, phoneCode(mobile));
        // Account creation runs after verification and starts HomeActivity later, so the test
        // waits for that start.
        HomeActivity home = followWhenStarted(main, HomeActivity.class);
        AppSession session = new AppSession(home);
        assertTrue(session.isLogin());
        assertEquals(mobile, session.getUser().getMobileNumber());
        // The account exists on the server: a fresh login with the same number and password
        // succeeds.
        assertTrue(Backend.call("POST", "customer/login", "", "mobile_number", mobile, "password", App.PASSWORD)
                .contains("\"success\":true"));
    }

    @Test
    public void aReferralLinkThatOpensTheAppPrefillsSignUp() throws Exception {
        // The owner's login result supplies both the referral code and the token used for the
        // genealogia call below.
        JSONObject owner = new JSONObject(Backend.call("POST", "customer/login", "", "mobile_number", App.newCustomer(),
                "password", App.PASSWORD)).getJSONObject("result");
        String code = owner.getString("referral_code");
        // The BROWSABLE category makes the intent look like a link opened from a browser, and the
        // resolveActivity check below confirms the app's MainActivity takes it.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://referral.example?refer_code=" + code))
                .addCategory(Intent.CATEGORY_BROWSABLE);
        MainActivity main = App.launch(link);
        assertEquals(MainActivity.class.getName(), main.getPackageManager().resolveActivity(link, 0).activityInfo.name);
        App.waitFor("Login", () -> App.screen(main) instanceof Login);
        App.click(main.findViewById(R.id.ll_sign_up));
        // The refer_code of the link is prefilled into the sign-up form's referral field.
        assertEquals(code, text(main, R.id.et_referral_code));
        String mobile = freeMobile();
        fillSignUp(main, mobile, mobile + "@shop.example", App.PASSWORD, App.PASSWORD);
        App.click(main.findViewById(R.id.card_signup));
        enterPhoneCode(main, phoneCode(mobile));
        followWhenStarted(main, HomeActivity.class);
        String network = Backend.call("POST", "genealogia", owner.getString("token"));
        // The whole answer is the assertion message, so a failure shows what the owner's
        // genealogia call returned.
        assertTrue(network, network.contains("\"1\":\"1\""));
    }

    @Test
    public void signUpShowsTheServersFieldErrors() {
        String taken = App.newCustomer();
        MainActivity main = atLogin();
        App.click(main.findViewById(R.id.ll_sign_up));
        fillSignUp(main, taken, taken + "@shop.example", App.PASSWORD, App.PASSWORD);
        App.click(main.findViewById(R.id.card_signup));
        // The code is verified before the server sign-up, so the server's field errors appear only
        // afterwards, joined by a line break into one dialog.
        enterPhoneCode(main, phoneCode(taken));
        waitForDialog("The email has already been taken.\nThe mobile number has already been taken.");
        assertTrue(App.screen(main) instanceof SignUp);
        assertFalse(new AppSession(main).isLogin());
    }

    @Test
    public void resendSendsANewPhoneCode() {
        String mobile = freeMobile();
        MainActivity main = atLogin();
        App.click(main.findViewById(R.id.ll_sign_up));
        fillSignUp(main, mobile, mobile + "@shop.example", App.PASSWORD, App.PASSWORD);
        App.click(main.findViewById(R.id.card_signup));
        String first = phoneCode(mobile);
        // Counting the PhoneAuth lines before the resend lets the test check that exactly one new
        // code is sent.
        int sent = ShadowLog.getLogsForTag("PhoneAuth").size();
        assertFalse(main.findViewById(R.id.resend_otp).isEnabled());
        // The resend button stays disabled during the countdown; idling the main looper 60 seconds
        // runs the timer down and enables it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertTrue(main.findViewById(R.id.resend_otp).isEnabled());
        App.click(main.findViewById(R.id.resend_otp));
        assertEquals(sent + 1, ShadowLog.getLogsForTag("PhoneAuth").size());
        // After a resend the first code is refused, and only the newest one, which phoneCode
        // finds, verifies.
        enterPhoneCode(main, first);
        waitForDialog("Invalid code entered...");
        App.pressDialog(android.R.id.button1);
        enterPhoneCode(main, phoneCode(mobile));
        assertTrue(new AppSession(followWhenStarted(main, HomeActivity.class)).isLogin());
    }

    @Test
    public void googleSignInOfAKnownCustomer() throws Exception {
        String mobile = App.newCustomer();
        MainActivity main = atLogin();
        App.click(main.findViewById(R.id.bt_google));
        // The Google button starts the sign-in action for a result, which the test answers itself
        // with receiveResult.
        ShadowActivity.IntentForResult google = shadowOf(main).getNextStartedActivityForResult();
        assertEquals("com.google.android.gms.auth.GOOGLE_SIGN_IN", google.intent.getAction());
        shadowOf(main).receiveResult(google.intent, Activity.RESULT_OK,
                googleResult("g-" + mobile, mobile + "@shop.example", "Test", "Customer"));
        waitForDialog("Currently our service is only for Indore location!");
        App.pressDialog(android.R.id.button1);
        App.follow(main, HomeActivity.class);
        AppSession session = new AppSession(main);
        assertTrue(session.isLogin());
        assertTrue(profile(session).contains("\"social_id\":\"g-" + mobile + "\""));
    }

    @Test
    public void facebookSignInOfAnAccountKnownByItsMobileNumber() throws Exception {
        String mobile = App.newCustomer();
        MainActivity main = atLogin();
        App.click(main.findViewById(R.id.bt_fb));
        // The mobile number is passed in the email field, so the account has to be matched by its
        // mobile number.
        facebookResult(main, "fb-" + mobile, mobile, "Test", "Customer");
        waitForDialog("Currently our service is only for Indore location!");
        App.pressDialog(android.R.id.button1);
        App.follow(main, HomeActivity.class);
        assertTrue(profile(new AppSession(main)).contains("\"social_id\":\"fb-" + mobile + "\""));
    }

    @Test
    public void googleSignUpOfAKnownCustomer() throws Exception {
        String mobile = App.newCustomer();
        MainActivity main = atLogin();
        App.click(main.findViewById(R.id.ll_sign_up));
        App.click(main.findViewById(R.id.bt_google));
        ShadowActivity.IntentForResult google = shadowOf(main).getNextStartedActivityForResult();
        shadowOf(main).receiveResult(google.intent, Activity.RESULT_OK,
                googleResult("g-" + mobile, mobile + "@shop.example", "Test", "Customer"));
        // Google sign-up of a known customer goes straight to HomeActivity, with no service-area
        // dialog, and the profile's login_type is "3".
        AppSession session = new AppSession(followWhenStarted(main, HomeActivity.class));
        assertTrue(session.isLogin());
        assertEquals(mobile, session.getUser().getMobileNumber());
        assertTrue(profile(session).contains("\"login_type\":\"3\""));
    }

    @Test
    public void socialSignUpOfAnUnknownAccount() throws Exception {
        String mobile = freeMobile();
        MainActivity main = atLogin();
        App.click(main.findViewById(R.id.bt_fb));
        facebookResult(main, "fb-" + mobile, mobile + "@shop.example", "New", "Member");
        // An unknown social account opens SignUpSocial, prefilled with the names and email from
        // the result; only the mobile number has to be typed.
        App.waitFor("SignUpSocial", () -> App.screen(main) instanceof SignUpSocial);
        assertEquals("New", text(main, R.id.et_first_name));
        assertEquals(mobile + "@shop.example", text(main, R.id.et_email));
        App.type(main, "Mobile number", mobile);
        App.click(main.findViewById(R.id.card_signup));
        assertTrue(App.screen(main) instanceof VerifyMobileNumberThroughSocialFragment);
        enterPhoneCode(main, phoneCode(mobile));
        // After the phone code the app stops at MobileVerification: the account exists on the
        // server with the social id, but the session is not logged in and the number is
        // "NotVerified".
        App.waitFor("MobileVerification", () -> App.screen(main) instanceof MobileVerification);
        AppSession session = new AppSession(main);
        assertFalse(session.isLogin());
        assertTrue(profile(session).contains("\"social_id\":\"fb-" + mobile + "\""));
        assertEquals("NotVerified", session.getUser().getMobileVerificationStatus());
    }

    @Test
    public void notVerifiedCustomerVerifiesWithTheServersCode() {
        String mobile = notVerifiedCustomer();
        MainActivity main = logInTo(MobileVerification.class, mobile);
        // ll_resnd asks the server to send a code, which the dialog confirms and Backend.lastSms
        // then returns.
        App.click(main.findViewById(R.id.ll_resnd));
        waitForDialog("A verification code has been sent to " + mobile + ".");
        App.pressDialog(android.R.id.button1);
        enterServerCode(main, Backend.lastSms(mobile));
        HomeActivity home = followWhenStarted(main, HomeActivity.class);
        AppSession session = new AppSession(home);
        assertTrue(session.isLogin());
        assertEquals("Verified", session.getUser().getMobileVerificationStatus());
    }

    @Test
    public void forgottenPasswordIsResetWithTheCode() {
        String mobile = App.newCustomer();
        MainActivity main = atLogin();
        App.click(main, "Forgot password?");
        App.type(main, "Email or mobile number", mobile);
        App.click(main.findViewById(R.id.card_submit));
        App.waitFor("ResetPassword", () -> App.screen(main) instanceof ResetPassword);
        // The code field of ResetPassword starts empty, so the code has to be typed from the SMS.
        assertEquals("", text(main, R.id.et_num));
        App.type(main, "Verification code", Backend.lastSms(mobile));
        App.type(main, "New password", "newpass1");
        App.type(main, "Confirm password", "newpass1");
        App.click(main.findViewById(R.id.card_reset_pass));
        waitForDialog("Your password has been reset. Please login.");
        App.pressDialog(android.R.id.button1);
        assertTrue(App.screen(main) instanceof Login);
        // After the reset, the Login screen still works: its Google button starts sign-in again.
        App.click(main.findViewById(R.id.bt_google));
        assertEquals("com.google.android.gms.auth.GOOGLE_SIGN_IN",
                shadowOf(main).getNextStartedActivityForResult().intent.getAction());
        App.type(main, "Email or mobile number", mobile);
        App.type(main, "Password", "newpass1");
        App.click(main.findViewById(R.id.card_login));
        waitForDialog("Currently our service is only for Indore location!");
        assertTrue(new AppSession(main).isLogin());
    }

    @Test
    public void logOutFromTheDrawer() {
        HomeActivity home = App.logIn(App.newCustomer(), App.PASSWORD);
        App.drawer(home, home.getString(R.string.logout));
        // Logging out asks first; confirming starts MainActivity, finishes HomeActivity and clears
        // the session.
        waitForDialog(home.getString(R.string.are_you_sure_you_want_logout));
        App.pressDialog(android.R.id.button1);
        App.follow(home, MainActivity.class);
        assertTrue(home.isFinishing());
        assertFalse(new AppSession(home).isLogin());
    }

    @Test
    public void logInFieldChecks() {
        MainActivity main = atLogin();
        // The checks run in this order: blank field, a user that is neither a valid email nor a
        // ten-digit number, blank password, then a password that is too short.
        assertLoginSays(main, "", App.PASSWORD, R.string.blank_field_login);
        assertLoginSays(main, "12345", App.PASSWORD, R.string.please_enter_valid_email_mob_number);
        assertLoginSays(main, "someone@", App.PASSWORD, R.string.please_enter_valid_email_mob_number);
        assertLoginSays(main, "9876543210", "", R.string.blank_field_login);
        assertLoginSays(main, "9876543210", "abc", R.string.valid_password);
        // A wrong password passes every local check, so it reaches the server, whose message is
        // shown.
        App.type(main, "Password", "wrong-password");
        App.type(main, "Email or mobile number", App.newCustomer());
        App.click(main.findViewById(R.id.card_login));
        waitForDialog("The password you entered is incorrect.");
    }

    @Test
    public void signUpFieldChecks() {
        MainActivity main = atLogin();
        App.click(main.findViewById(R.id.ll_sign_up));
        assertSignUpSays(main, "", "a@shop.example", "secret1", "secret1", R.string.blank_field_sign_up);
        assertSignUpSays(main, "98765", "a@shop.example", "secret1", "secret1", R.string.valid_mobile_no);
        assertSignUpSays(main, "9876543210", "a@shop", "secret1", "secret1", R.string.enter_valid_email);
        assertSignUpSays(main, "9876543210", "a@shop.example", "abc", "abc", R.string.valid_password);
        assertSignUpSays(main, "9876543210", "a@shop.example", "secret1", "secret2", R.string.password_not_match);
        // After each refused check, the form stays on SignUp.
        assertTrue(App.screen(main) instanceof SignUp);
        fillSignUp(main, "9876543210", "a@shop.example", "secret1", "secret1");
        App.click(main.findViewById(R.id.card_signup));
        // With all fields valid, the phone-code screen opens; tapping verify with empty boxes asks
        // for the code.
        App.click(main.findViewById(R.id.verify_number));
        waitForDialog("Please enter otp");
    }

    @Test
    public void serverCodeChecks() {
        String mobile = notVerifiedCustomer();
        MainActivity main = logInTo(MobileVerification.class, mobile);
        // An empty code is refused first, then a partial one, and both locally.
        App.click(main.findViewById(R.id.card_verify_mob_num));
        waitForDialog(main.getString(R.string.please_enter_verification_code));
        App.pressDialog(android.R.id.button1);
        App.type(main, "1", "1");
        App.click(main.findViewById(R.id.card_verify_mob_num));
        waitForDialog(main.getString(R.string.please_enter_valid_verification_code));
        App.pressDialog(android.R.id.button1);
        // Picks a four-digit code that surely differs from the last SMS: 1001 if that was 1000,
        // else 1000, so the server answers with its refusal.
        enterServerCode(main, "1000".equals(Backend.lastSms(mobile)) ? "1001" : "1000");
        waitForDialog("Invalid verification code.");
    }

    /** A refusal of a code asked for just before the screen turns (the activity is made anew)
     * finds its screen gone: the app goes on without showing it. */
    @Test
    public void aResetCodeRefusedAfterTheScreenTurned() {
        MainActivity main = atLogin();
        App.click(main, "Forgot password?");
        App.type(main, "Email or mobile number", "nobody@shop.example");
        // performClick skips App.click's idling, so the request is still pending when the activity
        // is recreated and its answer arrives afterwards.
        main.findViewById(R.id.card_submit).performClick();
        main.recreate();
        App.idle();
        assertNull(App.dialog("No account found with these details."));
    }

    @Test
    public void resetPasswordFieldChecks() {
        MainActivity main = atLogin();
        App.click(main, "Forgot password?");
        // An empty field, then an invalid user, are refused before any server call; a real
        // customer opens ResetPassword.
        App.click(main.findViewById(R.id.card_submit));
        waitForDialog(main.getString(R.string.blank_field_forgot));
        App.pressDialog(android.R.id.button1);
        App.type(main, "Email or mobile number", "12345");
        App.click(main.findViewById(R.id.card_submit));
        waitForDialog(main.getString(R.string.please_enter_valid_email_mob_number));
        App.pressDialog(android.R.id.button1);
        App.type(main, "Email or mobile number", App.newCustomer());
        App.click(main.findViewById(R.id.card_submit));
        App.waitFor("ResetPassword", () -> App.screen(main) instanceof ResetPassword);
        // The checks run in this order: blank fields, short password, mismatch, blank code, and a
        // code shorter than four digits ("123").
        assertResetSays(main, "1234", "", "", R.string.blank_field_forgot);
        assertResetSays(main, "1234", "abc", "abc", R.string.valid_password);
        assertResetSays(main, "1234", "newpass1", "newpass2", R.string.password_not_match);
        assertResetSays(main, "", "newpass1", "newpass1", R.string.blank_field_forgot);
        assertResetSays(main, "123", "newpass1", "newpass1", R.string.incorrect_verification);
    }

    @Test
    public void staleTokenOnMobileVerificationReturnsToTheStart() {
        String mobile = notVerifiedCustomer();
        MainActivity main = logInTo(MobileVerification.class, mobile);
        // A second login on the server for the same number is what the test uses to make the app's
        // stored token stale, so the next request of MobileVerification is answered as an ended
        // session.
        Backend.call("POST", "customer/login", "", "mobile_number", mobile, "password", App.PASSWORD);
        App.click(main.findViewById(R.id.ll_resnd));
        App.waitFor("the new start", () -> shadowOf(main).peekNextStartedActivity() != null);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The app restarts MainActivity with the extra login set to "user" and finishes the
        // current one.
        assertEquals("user", next.getStringExtra("login"));
        assertTrue(main.isFinishing());
    }

    // ---- helpers --------------------------------------------------------------------------

    /** Waits until the activity starts one of the given type, then starts that one. */
    private static <T extends Activity> T followWhenStarted(Activity from, Class<T> type) {
        // peekNextStartedActivity does not consume the intent, so App.follow can still take and
        // build it once it is the wanted type.
        App.waitFor(type.getSimpleName(), () -> shadowOf(from).peekNextStartedActivity() != null
                && type.getName().equals(shadowOf(from).peekNextStartedActivity().getComponent().getClassName()));
        return App.follow(from, type);
    }

    /** Launches the app and waits for Login. */
    private static MainActivity atLogin() {
        MainActivity main = App.launch();
        App.waitFor("Login", () -> App.screen(main) instanceof Login);
        return main;
    }

    /** Starts the app again on the platform App.launch prepared, with the backend as it runs. */
    private static MainActivity restart() {
        // Robolectric builds a fresh MainActivity and runs it through create, start and resume,
        // keeping the backend values set just before.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static void waitForDialog(String message) {
        // Shows the dialog message currently up in the wait's description, so a timeout tells what
        // appeared instead.
        App.waitFor("the message \"" + message + "\" (shown: " + App.dialogMessage() + ")",
                () -> message.equals(App.dialogMessage()));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Sets the text directly by id, unlike App.type, which finds a field by its label.
     */
    private static void put(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** A 10-digit mobile number no account has. */
    private static String freeMobile() {
        // nextInt gives 0 to 899999999; adding 100000000 gives nine digits, 100000000 to
        // 999999999, and the leading 8 makes ten.
        return "8" + (100000000 + new java.util.Random().nextInt(900000000));
    }

    /** A customer whose mobile number was changed and is not verified yet; returns the new one. */
    private static String notVerifiedCustomer() {
        String mobile = App.newCustomer();
        String token = token(Backend.call("POST", "customer/login", "", "mobile_number", mobile, "password", App.PASSWORD));
        // Replacing the first digit with 6 keeps ten digits and gives a different number, which
        // the server marks NotVerified.
        String changed = "6" + mobile.substring(1);
        assertTrue(Backend.call("POST", "customer/update-profile", token, "mobile_number", changed).contains("NotVerified"));
        return changed;
    }

    /** The server's profile of the session's user. */
    private static String profile(AppSession session) {
        return Backend.call("GET", "customer/get-profile", session.getUser().getToken());
    }

    private static String token(String body) {
        try {
            return new JSONObject(body).getJSONObject("result").getString("token");
        } catch (Exception e) {
            // The server body becomes the failure message, so a missing token shows the answer
            // that lacked it.
            throw new AssertionError(body, e);
        }
    }

    /** Logs in with mobile number and password and waits for the screen the app goes to. */
    private static MainActivity logInTo(Class<? extends Fragment> screen, String mobile) {
        MainActivity main = atLogin();
        App.type(main, "Email or mobile number", mobile);
        App.type(main, "Password", App.PASSWORD);
        App.click(main.findViewById(R.id.card_login));
        // isInstance also accepts subclasses of the wanted fragment.
        App.waitFor(screen.getSimpleName(), () -> screen.isInstance(App.screen(main)));
        return main;
    }

    private static void fillSignUp(Activity activity, String mobile, String email, String password, String confirm) {
        put(activity, R.id.et_first_name, "Test");
        put(activity, R.id.et_last_name, "Customer");
        put(activity, R.id.et_phone_num, mobile);
        put(activity, R.id.et_email, email);
        put(activity, R.id.et_password, password);
        put(activity, R.id.et_con_password, confirm);
    }

    /** The newest six-digit code the phone-auth stand-in sent to the number. */
    private static String phoneCode(String mobile) {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("PhoneAuth");
        // Scanning backwards returns the newest code sent to the number, for example the one after
        // a resend. The code is the last six characters of a line in the form "SMS to +91<number>:
        // ...".
        for (int i = logs.size() - 1; i >= 0; i--) {
            if (logs.get(i).msg.startsWith("SMS to +91" + mobile + ": ")) {
                return logs.get(i).msg.substring(logs.get(i).msg.length() - 6);
            }
        }
        throw new AssertionError("no code sent to " + mobile);
    }

    /** Types the code into the six boxes of the phone-code screen and taps Verify. */
    private static void enterPhoneCode(Activity activity, String code) {
        int[] boxes = {R.id.et_one, R.id.et_two, R.id.et_three, R.id.et_four, R.id.et_five, R.id.et_six};
        for (int i = 0; i < boxes.length; i++) {
            // One character goes into each box, so the code needs at least six characters.
            put(activity, boxes[i], code.substring(i, i + 1));
        }
        App.click(activity.findViewById(R.id.verify_number));
    }

    /** Types the code into the four boxes of MobileVerification and taps Verify. */
    private static void enterServerCode(Activity activity, String code) {
        // The server code fills four boxes, one character each.
        int[] boxes = {R.id.et_one, R.id.et_two, R.id.et_three, R.id.et_four};
        for (int i = 0; i < boxes.length; i++) {
            put(activity, boxes[i], code.substring(i, i + 1));
        }
        App.click(activity.findViewById(R.id.card_verify_mob_num));
    }

    /** The result FacebookActivity hands back: result code 2 and the profile as JSON. */
    private static void facebookResult(MainActivity main, String id, String email, String first, String last)
            throws Exception {
        // The Facebook button starts the app's FacebookActivity for a result.
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(FacebookActivity.class.getName(), started.intent.getComponent().getClassName());
        // The app's FacebookActivity hands on to the SDK's, whose INTERNET check passes.
        FacebookActivity facebook = Robolectric.buildActivity(FacebookActivity.class, started.intent).setup().get();
        assertEquals(com.facebook.FacebookActivity.class.getName(),
                shadowOf(facebook).getNextStartedActivity().getComponent().getClassName());
        // No log under the SDK's Validate tag means its setup checks passed.
        assertTrue(ShadowLog.getLogsForTag("com.facebook.internal.Validate").isEmpty());
        // The profile goes under "result" as one JSON string with the keys id, email, first_name
        // and last_name.
        shadowOf(main).receiveResult(started.intent, 2, new Intent().putExtra("result", new JSONObject()
                .put("id", id).put("email", email).put("first_name", first).put("last_name", last).toString()));
        // Lets the app handle the result before the caller checks the next screen.
        App.idle();
    }

    /**
     * The intent Google's sign-in screen returns: the account under "googleSignInAccount" and the
     * status under "googleSignInStatus". The account is read from its JSON form by the SDK's own
     * reader (GoogleSignInAccount.zaa in play-services-base 17.0.0).
     */
    private static Intent googleResult(String id, String email, String given, String family) throws Exception {
        JSONObject account = new JSONObject().put("id", id).put("email", email).put("givenName", given)
                .put("familyName", family).put("displayName", given + " " + family)
                .put("expirationTime", String.valueOf(System.currentTimeMillis() / 1000 + 3600))
                .put("obfuscatedIdentifier", id).put("grantedScopes", new JSONArray().put("email").put("profile"));
        // A success status makes the app take the account as a signed-in result.
        return new Intent().putExtra("googleSignInAccount", GoogleSignInAccount.zaa(account.toString()))
                .putExtra("googleSignInStatus", Status.RESULT_SUCCESS);
    }

    private static void assertLoginSays(MainActivity main, String user, String password, int message) {
        App.type(main, "Email or mobile number", user);
        App.type(main, "Password", password);
        App.click(main.findViewById(R.id.card_login));
        // Local checks show their dialog during the click itself, so the message is read without
        // waiting; pressing button1 clears it before the next check.
        assertEquals(main.getString(message), App.dialogMessage());
        App.pressDialog(android.R.id.button1);
    }

    private static void assertSignUpSays(MainActivity main, String mobile, String email, String password,
                                         String confirm, int message) {
        fillSignUp(main, mobile, email, password, confirm);
        App.click(main.findViewById(R.id.card_signup));
        assertEquals(main.getString(message), App.dialogMessage());
        App.pressDialog(android.R.id.button1);
    }

    private static void assertResetSays(MainActivity main, String code, String password, String confirm, int message) {
        // Writes straight into the ResetPassword fields, replacing what the previous check left.
        put(main, R.id.et_num, code);
        put(main, R.id.et_password, password);
        put(main, R.id.et_con_password, confirm);
        App.click(main.findViewById(R.id.card_reset_pass));
        assertEquals(main.getString(message), App.dialogMessage());
        App.pressDialog(android.R.id.button1);
    }
}
