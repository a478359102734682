// Written by hand, as the view-binding generator would write it for res/layout/layout_country_code.xml.
package app.taltavan.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import app.taltavan.R;

/**
 * Typed references to the country-code row's flag image and dialing-code text, found under its
 * LinearLayout root.
 */
public final class LayoutCountryCodeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivFlag;

    @NonNull
    public final TextView tvCode;

    /**
     * Both lookups run once, against the root passed to bind.
     */
    private LayoutCountryCodeBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        this.ivFlag = rootView.findViewById(R.id.ivFlag);
        this.tvCode = rootView.findViewById(R.id.tvCode);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * The only entry point; ActivityLoginBinding calls it with the view whose id is
     * countryCodeView, and that view must be a LinearLayout.
     */
    @NonNull
    public static LayoutCountryCodeBinding bind(@NonNull View rootView) {
        return new LayoutCountryCodeBinding((LinearLayout) rootView);
    }
}
