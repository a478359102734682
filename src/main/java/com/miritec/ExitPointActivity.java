/*
 * Follows the same pattern as the entry screen: one layout, with its root view padded on each side
 * by system-bar insets.
 */
package com.miritec;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

public class ExitPointActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit_pointaklusgdasfaadfva);
        // Pad the root view so content stays clear of the system bars
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            // For example, a 24-pixel status bar yields 24 pixels of top padding.
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            // Returning the insets unconsumed leaves them for other handlers.
            return insets;
        });
    }
}
