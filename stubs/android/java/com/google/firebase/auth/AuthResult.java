/*
 * Stand-in for Firebase phone authentication (not served): the result of a sign-in.
 */
package com.google.firebase.auth;

public interface AuthResult {
}
