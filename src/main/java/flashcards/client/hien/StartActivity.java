/*
 * Routes each launch by the stored licence flag: accepted opens the category menu, otherwise the
 * licence screen.
 */
package flashcards.client.hien;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import flashcards.client.hien.util.CommonUtils;

/**
 * Launcher: opens the licence screen until the terms are accepted, the category menu after.
 */
public class StartActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (CommonUtils.getEula(getApplicationContext())) {
            startActivity(new Intent(this, MainMenuActivity.class));
        } else {
            startActivity(new Intent(this, EulaActivity.class));
        }
        // Finishing right after starting the next screen keeps back from returning to this empty
        // launcher.
        finish();
    }

}
