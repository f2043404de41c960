/*
 * Stand-in for Firebase phone authentication (not served): signs in with a phone credential
 * when its code is the one sent for its verification id; a used code is spent.
 */
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public Task<AuthResult> signInWithCredential(PhoneAuthCredential credential) {
        synchronized (PhoneAuthProvider.CODES) {
            String sent = PhoneAuthProvider.CODES.get(credential.verificationId);
            if (sent != null && sent.equals(credential.getSmsCode())) {
                PhoneAuthProvider.CODES.remove(credential.verificationId);
                return Tasks.forResult(new AuthResult() {
                });
            }
        }
        return Tasks.forException(new FirebaseAuthInvalidCredentialsException(
                "The verification code is invalid."));
    }
}
