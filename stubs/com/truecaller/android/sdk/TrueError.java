/*
 * Stand-in for the Truecaller SDK, which no registry here serves: only the members this app calls.
 */
package com.truecaller.android.sdk;

public class TrueError {
    /** The profile can't be shared: the Truecaller app is not on this phone. */
    public static final int ERROR_TYPE_TRUECALLER_NOT_INSTALLED = 2;

    private final int errorType;

    public TrueError(int errorType) {
        this.errorType = errorType;
    }

    public int getErrorType() {
        return errorType;
    }
}
