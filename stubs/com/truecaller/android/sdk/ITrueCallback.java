/*
 * Stand-in for the Truecaller SDK, which no registry here serves: only the members this app calls.
 * It reports itself not usable, as on a phone without the Truecaller app.
 */
package com.truecaller.android.sdk;

public interface ITrueCallback {
    void onSuccessProfileShared(TrueProfile trueProfile);

    void onFailureProfileShared(TrueError trueError);

    void onVerificationRequired(TrueError trueError);
}
