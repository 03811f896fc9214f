/*
 * Shows the license text and records whether the user accepted it. Once it has been accepted, the
 * accept and cancel buttons are hidden and the screen works as plain reading. Until then, the back
 * key is ignored, so the user must choose. Accept stores true and opens the main menu; cancel
 * stores false and just closes the screen.
 */
package flashcards.client.hien;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import flashcards.client.hien.util.CommonUtils;
import flashcards.client.hien.util.FileUtils;

public class EulaActivity extends Activity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eula);
        TextView textView = (TextView) findViewById(R.id.text);

        // load eula
        textView.setText(FileUtils.loadFile("eula.txt", getApplicationContext()));

        // The listeners below are still attached in this case, but the hidden buttons cannot be
        // tapped.
        if (CommonUtils.getEula(getApplicationContext())) {
            ((Button) findViewById(R.id.accept)).setVisibility(Button.GONE);
            ((Button) findViewById(R.id.cancel)).setVisibility(Button.GONE);
        }
        ((Button) findViewById(R.id.accept)).setOnClickListener(this);
        ((Button) findViewById(R.id.cancel)).setOnClickListener(this);

    }

    @Override
    public void onBackPressed() {
        // Back only works after acceptance; before that, the user has to use accept or cancel.
        if (CommonUtils.getEula(getApplicationContext())) {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.accept) {
            CommonUtils.setEula(getApplicationContext(), true);
            Intent intent = new Intent(this, MainMenuActivity.class);
            startActivity(intent);
            // Finishing removes this screen, so back from the main menu does not return here.
            finish();
        }
        if (v.getId() == R.id.cancel) {
            CommonUtils.setEula(getApplicationContext(), false);
            finish();
        }
    }
}
