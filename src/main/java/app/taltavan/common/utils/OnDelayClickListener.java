package app.taltavan.common.utils;

import android.os.SystemClock;
import android.view.View;

/**
 * A click listener that ignores a click coming within {@link #DELAY_MS} of the last one it took.
 */
public abstract class OnDelayClickListener implements View.OnClickListener {

    private static final long DELAY_MS = 1000;
    private Long lastClickTime;

    public abstract void onSingleClick(View v);

    @Override
    public final void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != null && now - lastClickTime < DELAY_MS) {
            return;
        }
        lastClickTime = now;
        onSingleClick(v);
    }
}
