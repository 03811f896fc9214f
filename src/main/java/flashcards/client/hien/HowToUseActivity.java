/*
 * Shows the usage instructions loaded from "howtouse.txt" in a single text view.
 */
package flashcards.client.hien;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import flashcards.client.hien.util.FileUtils;

public class HowToUseActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_howtouse);
        TextView textView = findViewById(R.id.textView1);

        // load usage instructions
        textView.setText(FileUtils.loadFile("howtouse.txt", getApplicationContext()));

    }

}
