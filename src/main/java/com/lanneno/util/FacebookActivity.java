package com.lanneno.util;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Arrays;

/**
 * Signs in with Facebook for Login and SignUp, which start it for result. On success it finishes
 * with result code 2 and the extra "result": the profile as JSON with id, email, first_name and
 * last_name. A cancelled or failed sign-in finishes with RESULT_CANCELED. It shows no screen of
 * its own; the app id comes from the manifest's Facebook meta-data.
 */
public class FacebookActivity extends AppCompatActivity {
    /**
     * The result code Login and SignUp look for.
     */
    public static final int RESULT_PROFILE = 2;

    private CallbackManager callbackManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            if (!FacebookSdk.isInitialized()) {
                FacebookSdk.sdkInitialize(getApplicationContext());
            }
            callbackManager = CallbackManager.Factory.create();
            LoginManager.getInstance().registerCallback(callbackManager, loginCallback);
            // After a recreation the sign-in already running answers through onActivityResult.
            if (savedInstanceState == null) {
                LoginManager.getInstance().logIn(this, Arrays.asList("email", "public_profile"));
            }
        } catch (RuntimeException e) {
            Log.e("FacebookActivity", "Facebook sign-in could not start", e);
            cancel();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    private final FacebookCallback<LoginResult> loginCallback = new FacebookCallback<LoginResult>() {
        @Override
        public void onSuccess(LoginResult loginResult) {
            GraphRequest request = GraphRequest.newMeRequest(loginResult.getAccessToken(),
                    new GraphRequest.GraphJSONObjectCallback() {
                        @Override
                        public void onCompleted(JSONObject me, GraphResponse response) {
                            if (me == null) {
                                cancel();
                                return;
                            }
                            try {
                                JSONObject profile = new JSONObject();
                                profile.put("id", me.optString("id"));
                                profile.put("email", me.optString("email"));
                                profile.put("first_name", me.optString("first_name"));
                                profile.put("last_name", me.optString("last_name"));
                                setResult(RESULT_PROFILE, new Intent().putExtra("result", profile.toString()));
                            } catch (JSONException e) {
                                setResult(RESULT_CANCELED);
                            }
                            finish();
                        }
                    });
            Bundle parameters = new Bundle();
            parameters.putString("fields", "id,email,first_name,last_name");
            request.setParameters(parameters);
            request.executeAsync();
        }

        @Override
        public void onCancel() {
            cancel();
        }

        @Override
        public void onError(FacebookException error) {
            Log.e("FacebookActivity", "Facebook sign-in failed", error);
            cancel();
        }
    };

    private void cancel() {
        setResult(RESULT_CANCELED);
        finish();
    }
}
