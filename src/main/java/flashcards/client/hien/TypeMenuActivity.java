/*
 * Lets the user pick either the words or the sentences of one category. The `file` extra is a base
 * name from the main menu; each of the two layouts adds its own suffix and opens `ListActivity`
 * with the category title passed along. For example, base "food" opens "food_words.txt" or
 * "food_sentences.txt".
 */
package flashcards.client.hien;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

public class TypeMenuActivity extends Activity implements View.OnClickListener {
    private TextView mCategory;
    private String mFile = "";
    private String mCategoryName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_type_menu);

        mFile = getIntent().getStringExtra("file");
        mCategoryName = getIntent().getStringExtra("category");

        initView();

    }

    private void initView() {
        mCategory = findViewById(R.id.category);

        findViewById(R.id.word_layout).setOnClickListener(this);
        findViewById(R.id.sentence_layout).setOnClickListener(this);

        mCategory.setText(mCategoryName);
    }

    @Override
    public void onClick(View v) {
        // The two checks are separate `if` statements, but a view has only one id, so at most one
        // list opens per click.
        if (v.getId() == R.id.word_layout) {
            Intent intent = new Intent(this, ListActivity.class);
            intent.putExtra("file", mFile + "_words.txt");
            intent.putExtra("category", mCategoryName);
            startActivity(intent);
        }
        if (v.getId() == R.id.sentence_layout) {
            Intent intent = new Intent(this, ListActivity.class);
            intent.putExtra("file", mFile + "_sentences.txt");
            intent.putExtra("category", mCategoryName);
            startActivity(intent);
        }

    }

}
