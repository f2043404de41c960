/*
 * Stand-in for Firebase phone authentication (com.google.firebase:firebase-auth is not served).
 * It makes a six-digit code for each number asked, logs it as the SMS would bring it, and hands
 * the app a verification id; a credential built from that id checks the code.
 */
package com.google.firebase.auth;

import android.util.Log;

import com.google.firebase.FirebaseException;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

public class PhoneAuthProvider {
    private static final PhoneAuthProvider INSTANCE = new PhoneAuthProvider();
    private static final SecureRandom RANDOM = new SecureRandom();
    /** Verification id to the code sent for it. */
    static final Map<String, String> CODES = new HashMap<>();

    public static PhoneAuthProvider getInstance() {
        return INSTANCE;
    }

    /**
     * Sends a new code to the number: the code is logged under the tag "PhoneAuth" as
     * "SMS to +91...: 123456", and onCodeSent gets the id to verify it with.
     */
    public void verifyPhoneNumber(String phoneNumber, long timeout, TimeUnit unit, Executor executor,
                                  OnVerificationStateChangedCallbacks callbacks) {
        String code = String.format(Locale.US, "%06d", RANDOM.nextInt(1000000));
        String verificationId = UUID.randomUUID().toString();
        synchronized (CODES) {
            CODES.put(verificationId, code);
        }
        Log.i("PhoneAuth", "SMS to " + phoneNumber + ": " + code);
        executor.execute(() -> callbacks.onCodeSent(verificationId, new ForceResendingToken()));
    }

    public static PhoneAuthCredential getCredential(String verificationId, String code) {
        return new PhoneAuthCredential(verificationId, code);
    }

    public static class ForceResendingToken {
    }

    public abstract static class OnVerificationStateChangedCallbacks {
        public abstract void onVerificationCompleted(PhoneAuthCredential credential);

        public abstract void onVerificationFailed(FirebaseException e);

        public void onCodeSent(String verificationId, ForceResendingToken token) {
        }
    }
}
