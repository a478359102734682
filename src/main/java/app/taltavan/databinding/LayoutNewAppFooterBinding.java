// Written by hand, as the view-binding generator would write it for res/layout/layout_new_app_footer.xml.
package app.taltavan.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * The footer layout is a single TextView, so this binding exposes only that root and has no child
 * fields.
 */
public final class LayoutNewAppFooterBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    private LayoutNewAppFooterBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    /**
     * The cast throws ClassCastException unless the view passed in is a TextView.
     */
    @NonNull
    public static LayoutNewAppFooterBinding bind(@NonNull View rootView) {
        return new LayoutNewAppFooterBinding((TextView) rootView);
    }
}
