package com.lanneno.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanneno.dto.CartListDTO;
import com.lanneno.dto.UrlDTO;
import com.lanneno.dto.UserDTO;

import java.util.ArrayList;

/**
 * What the app keeps between launches, in its own SharedPreferences file: the login flag, the
 * user, the server URLs, the guest cart and a few values the screens hand to each other. Objects
 * are stored as their Gson JSON, so one read back holds the same values as the one stored.
 */
public class AppSession {
    private static final String PREFS_NAME = "app_session";
    private static final String LOGIN = "login";
    private static final String USER = "user";
    private static final String URLS = "urls";
    private static final String CART_LIST = "cart_list";
    private static final String FCM_TOKEN = "fcm_token";
    private static final String PRODUCT_JSON = "product_json";
    private static final String REFERRAL_CODE = "referral_code";
    private static final String CROP_IMAGE_PATH = "crop_image_path";
    private static final String IMAGE_PATH = "image_path";
    private static final String IMAGE_URI = "image_uri";
    private static final String NOTIFICATION = "notification";
    private static final String SOUND = "sound";
    private static final String VIBRATION = "vibration";

    private final SharedPreferences prefs;
    private final Gson gson = new Gson();

    public AppSession(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Writes synchronously, so a value is on disk before the next screen reads it. A null value
     * removes the key.
     */
    private void putString(String key, String value) {
        prefs.edit().putString(key, value).commit();
    }

    private void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).commit();
    }

    public boolean isLogin() {
        return prefs.getBoolean(LOGIN, false);
    }

    public void setLogin(boolean login) {
        putBoolean(LOGIN, login);
    }

    /**
     * Never null: with no user stored (a guest, or after setUser(null)) an empty UserDTO is
     * returned, whose fields are all null. Whether someone is signed in is isLogin().
     */
    public UserDTO getUser() {
        String json = prefs.getString(USER, null);
        UserDTO user = json == null ? null : gson.fromJson(json, UserDTO.class);
        return user == null ? new UserDTO() : user;
    }

    /**
     * Null forgets the stored user.
     */
    public void setUser(UserDTO user) {
        putString(USER, user == null ? null : gson.toJson(user));
    }

    /**
     * The URLs of the last base_url answer, or an empty UrlDTO before the first one.
     */
    public UrlDTO getUrls() {
        String json = prefs.getString(URLS, null);
        UrlDTO urls = json == null ? null : gson.fromJson(json, UrlDTO.class);
        return urls == null ? new UrlDTO() : urls;
    }

    public void setUrls(UrlDTO urls) {
        putString(URLS, urls == null ? null : gson.toJson(urls));
    }

    /**
     * The local cart (a guest's, or the copy of the server cart); empty, not null, when none is
     * stored.
     */
    public ArrayList<CartListDTO> getCartList() {
        String json = prefs.getString(CART_LIST, null);
        ArrayList<CartListDTO> list = json == null ? null
                : gson.<ArrayList<CartListDTO>>fromJson(json, new TypeToken<ArrayList<CartListDTO>>() {
                }.getType());
        return list == null ? new ArrayList<CartListDTO>() : list;
    }

    public void setCartList(ArrayList<CartListDTO> list) {
        putString(CART_LIST, list == null ? null : gson.toJson(list));
    }

    /**
     * "" until a token is stored.
     */
    public String getFCMToken() {
        return prefs.getString(FCM_TOKEN, "");
    }

    public void setFCMToken(String token) {
        putString(FCM_TOKEN, token);
    }

    /**
     * The cart as the JSON that create-order sends as product_json; "" when none is stored.
     */
    public String getProductJson() {
        return prefs.getString(PRODUCT_JSON, "");
    }

    public void setProductJson(String json) {
        putString(PRODUCT_JSON, json);
    }

    /**
     * The referral code sign-up is prefilled with; "" when none is stored.
     */
    public String getReferralCode() {
        return prefs.getString(REFERRAL_CODE, "");
    }

    public void setReferralCode(String code) {
        putString(REFERRAL_CODE, code);
    }

    public String getCropImagePath() {
        return prefs.getString(CROP_IMAGE_PATH, "");
    }

    public void setCropImagePath(String path) {
        putString(CROP_IMAGE_PATH, path);
    }

    public String getImagePath() {
        return prefs.getString(IMAGE_PATH, "");
    }

    public void setImagePath(String path) {
        putString(IMAGE_PATH, path);
    }

    /**
     * The Uri a camera capture writes to, or null.
     */
    public Uri getImageUri() {
        String uri = prefs.getString(IMAGE_URI, null);
        return uri == null ? null : Uri.parse(uri);
    }

    public void setImageUri(Uri uri) {
        putString(IMAGE_URI, uri == null ? null : uri.toString());
    }

    public void setNotification(boolean on) {
        putBoolean(NOTIFICATION, on);
    }

    public void setSound(boolean on) {
        putBoolean(SOUND, on);
    }

    public void setVibration(boolean on) {
        putBoolean(VIBRATION, on);
    }
}
