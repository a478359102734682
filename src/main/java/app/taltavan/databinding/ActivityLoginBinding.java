// Written by hand, as the view-binding generator would write it for res/layout/activity_login.xml.
package app.taltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import app.taltavan.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Holds a typed reference to each view in activity_login that has an id, looked up once when
 * bound, so a screen reaches its views as fields instead of calling findViewById; the two included
 * layouts are wrapped in their own bindings.
 */
public final class ActivityLoginBinding implements ViewBinding {
    /**
     * The inflated layout's root; getRoot returns it, and bind requires it to be a LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button agentLoginBtn;

    @NonNull
    public final TextView appNameTv;

    /**
     * Typed only as View, so callers get no widget-specific methods without a cast.
     */
    @NonNull
    public final View ccpPhone;

    /**
     * Binding of the included country-code row; its root is the view with id countryCodeView.
     */
    @NonNull
    public final LayoutCountryCodeBinding countryCodeView;

    @NonNull
    public final Button createAgentBtn;

    @NonNull
    public final TextInputEditText customerId;

    @NonNull
    public final Button fastLoginBtn;

    /**
     * The tests expect this to show while a fast login's code request runs and to hide once that
     * request ends.
     */
    @NonNull
    public final ProgressBar fastLoginProgress;

    @NonNull
    public final Button googleLoginBtn;

    @NonNull
    public final ProgressBar googleLoginProgress;

    @NonNull
    public final LinearLayout inputParent;

    @NonNull
    public final View line1;

    @NonNull
    public final View line2;

    @NonNull
    public final LinearLayout lineView;

    @NonNull
    public final FrameLayout loginBtn;

    @NonNull
    public final ImageView loginBtnImg;

    @NonNull
    public final LinearLayout loginBtnLl;

    @NonNull
    public final TextView loginBtnText;

    @NonNull
    public final Button loginBtnWhatsapp;

    @NonNull
    public final LinearLayout loginParent;

    @NonNull
    public final ProgressBar loginProgress;

    /**
     * Binding of the included footer, whose root is a single TextView.
     */
    @NonNull
    public final LayoutNewAppFooterBinding newAppFooterView;

    @NonNull
    public final TextView orTv;

    @NonNull
    public final TextInputLayout phoneHint;

    @NonNull
    public final Button streamerLoginBtn;

    /**
     * OTP login is expected to refuse, with a toast, until this box is checked.
     */
    @NonNull
    public final CheckBox termsCheckbox;

    @NonNull
    public final Button trueCallerLoginBtn;

    @NonNull
    public final LinearLayout userLoginButtons;

    @NonNull
    public final LinearLayout vitokLoginParent;

    /**
     * Private, so instances come only from bind, directly or through inflate; every lookup runs
     * here once, against this root.
     */
    private ActivityLoginBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        this.agentLoginBtn = rootView.findViewById(R.id.agentLoginBtn);
        this.appNameTv = rootView.findViewById(R.id.appNameTv);
        this.ccpPhone = rootView.findViewById(R.id.ccpPhone);
        // The included layout is bound through its own binding, which casts the found view to that
        // layout's root type.
        this.countryCodeView = LayoutCountryCodeBinding.bind(rootView.findViewById(R.id.countryCodeView));
        this.createAgentBtn = rootView.findViewById(R.id.createAgentBtn);
        this.customerId = rootView.findViewById(R.id.customerId);
        this.fastLoginBtn = rootView.findViewById(R.id.fastLoginBtn);
        this.fastLoginProgress = rootView.findViewById(R.id.fastLoginProgress);
        this.googleLoginBtn = rootView.findViewById(R.id.googleLoginBtn);
        this.googleLoginProgress = rootView.findViewById(R.id.googleLoginProgress);
        this.inputParent = rootView.findViewById(R.id.inputParent);
        this.line1 = rootView.findViewById(R.id.line1);
        this.line2 = rootView.findViewById(R.id.line2);
        this.lineView = rootView.findViewById(R.id.lineView);
        this.loginBtn = rootView.findViewById(R.id.loginBtn);
        this.loginBtnImg = rootView.findViewById(R.id.loginBtnImg);
        this.loginBtnLl = rootView.findViewById(R.id.loginBtnLl);
        this.loginBtnText = rootView.findViewById(R.id.loginBtnText);
        this.loginBtnWhatsapp = rootView.findViewById(R.id.loginBtnWhatsapp);
        this.loginParent = rootView.findViewById(R.id.loginParent);
        this.loginProgress = rootView.findViewById(R.id.loginProgress);
        this.newAppFooterView = LayoutNewAppFooterBinding.bind(rootView.findViewById(R.id.newAppFooterView));
        this.orTv = rootView.findViewById(R.id.orTv);
        this.phoneHint = rootView.findViewById(R.id.phoneHint);
        this.streamerLoginBtn = rootView.findViewById(R.id.streamerLoginBtn);
        this.termsCheckbox = rootView.findViewById(R.id.termsCheckbox);
        this.trueCallerLoginBtn = rootView.findViewById(R.id.trueCallerLoginBtn);
        this.userLoginButtons = rootView.findViewById(R.id.userLoginButtons);
        this.vitokLoginParent = rootView.findViewById(R.id.vitokLoginParent);
    }

    /**
     * The root given to bind, which a screen passes to setContentView.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * No parent: the root's layout parameters are not resolved against a container, and nothing is
     * attached.
     */
    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always inflated unattached and then added by hand, so bind receives the layout's own
        // root; inflating with attach set to true would return parent instead.
        View root = inflater.inflate(R.layout.activity_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Wraps a view inflated elsewhere; it must be activity_login's root LinearLayout, or the cast
     * throws ClassCastException.
     */
    @NonNull
    public static ActivityLoginBinding bind(@NonNull View rootView) {
        return new ActivityLoginBinding((LinearLayout) rootView);
    }
}
