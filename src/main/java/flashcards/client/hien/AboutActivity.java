/*
 * Shows a fixed layout and nothing else; it reads no intent extras, and the main menu's about
 * entry opens it.
 */
package flashcards.client.hien;

import android.app.Activity;
import android.os.Bundle;

/**
 * Read-only screen that shows a short text about the app and has no controls.
 */
public class AboutActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
    }

}
