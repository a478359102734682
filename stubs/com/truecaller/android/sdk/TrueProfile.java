/*
 * Stand-in for the Truecaller SDK, which no registry here serves: only the members this app calls.
 */
package com.truecaller.android.sdk;

public class TrueProfile {
    public String payload;
    public String signature;
    public String signatureAlgorithm;
}
