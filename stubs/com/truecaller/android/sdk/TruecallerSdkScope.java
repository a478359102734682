/*
 * Stand-in for the Truecaller SDK, which no registry here serves: only the members this app calls.
 * The look-and-feel options are taken and ignored: the stand-in shows nothing.
 */
package com.truecaller.android.sdk;

import android.content.Context;

public class TruecallerSdkScope {
    final ITrueCallback callback;

    private TruecallerSdkScope(ITrueCallback callback) {
        this.callback = callback;
    }

    public static class Builder {
        private final ITrueCallback callback;

        /**
         * The context is ignored in this stub, unlike the Truecaller SDK, whose builder keeps it;
         * only the callback reaches the built scope.
         */
        public Builder(Context context, ITrueCallback callback) {
            this.callback = callback;
        }

        public Builder consentMode(int mode) { return this; }

        public Builder buttonColor(int color) { return this; }

        public Builder buttonTextColor(int color) { return this; }

        public Builder loginTextPrefix(int prefix) { return this; }

        public Builder loginTextSuffix(int suffix) { return this; }

        public Builder ctaTextPrefix(int prefix) { return this; }

        public Builder buttonShapeOptions(int options) { return this; }

        public Builder privacyPolicyUrl(String url) { return this; }

        public Builder termsOfServiceUrl(String url) { return this; }

        public Builder footerType(int type) { return this; }

        public Builder consentTitleOption(int option) { return this; }

        public Builder sdkOptions(int options) { return this; }

        public TruecallerSdkScope build() {
            return new TruecallerSdkScope(callback);
        }
    }
}
