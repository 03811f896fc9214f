/*
 * Shows a menu of categories read from a file, "main_category.txt" by default, and routes each
 * tap. Each row is split on ';' into `wordM`, `wordEn`, `icon` and `file`. Rows whose label
 * matches a fixed text in either column trigger an action such as share, rate, about, license,
 * how-to-use or the extra submenu. Any other row opens its category. The same activity is reused
 * for the extra submenu, with `mExtra` set, which changes how a category's `file` field becomes a
 * file name.
 */
package flashcards.client.hien;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import flashcards.client.hien.entity.Card;
import flashcards.client.hien.util.FileUtils;
import flashcards.client.hien.util.ImageUtils;

import java.util.ArrayList;
import java.util.List;

public class MainMenuActivity extends Activity implements AdapterView.OnItemClickListener {

    private ListView mMenuList;
    private TextView mCategory;
    private String mFile;
    private boolean mExtra;
    private String mCategoryName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_menu);

        mFile = getIntent().getStringExtra("file");
        if (mFile == null) {
            mFile = "main_category.txt";
        }
        // True only when this screen was opened from the "Extra" entry of another menu.
        mExtra = getIntent().getBooleanExtra("extra", false);
        mCategoryName = getIntent().getStringExtra("category");

        initView();
        initList();

    }

    private void initView() {
        mCategory = findViewById(R.id.category);
        mMenuList = findViewById(R.id.listView1);

        AdView adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();

        adView.loadAd(adRequest);

        mCategory.setText(mCategoryName);
    }

    private void initList() {
        List<String> items = FileUtils.loadData(mFile, this);

        List<Card> list = new ArrayList<Card>();
        for (String s : items) {
            String[] d = s.split(";");
            Card card = new Card();
            // Fields are filled in order until one is missing; the resulting exception is caught,
            // so a short row still appears with the fields it had.
            try {
                card.wordM = d[0];
                card.wordEn = d[1];
                card.icon = d[2];
                card.file = d[3];
            } catch (Exception e) {
                e.printStackTrace();
            }
            list.add(card);
        }
        ArrayAdapter<Card> adapter = new ArrayAdapter<Card>(this, R.layout.menu_item, R.id.textView1, list) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Get the current item from ListView
                View vi = super.getView(position, convertView, parent);
                Card card = getItem(position);

                TextView tv = vi.findViewById(R.id.textView1);
                tv.setText(card.wordM);
                TextView tv2 = vi.findViewById(R.id.textView2);
                tv2.setText(card.wordEn);
                ImageView im = vi.findViewById(R.id.imageView1);
                // The transparent image is set first, so that if `getImage` throws, a reused row
                // does not keep the previous category's icon.
                im.setImageResource(R.drawable.transparent);
                try {
                    im.setImageBitmap(ImageUtils.getImage(getApplicationContext(), card.icon));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return vi;
            }
        };
        mMenuList.setAdapter(adapter);
        mMenuList.setOnItemClickListener(this);

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Card card = (Card) parent.getItemAtPosition(position);

        // Labels are checked in both `wordM` and `wordEn`, so an action row is matched whichever
        // column holds its text.
        if (card.wordEn.equals("Share this app") || card.wordM.equals("Share this app")) {
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/plain");
            share.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
            share.putExtra(Intent.EXTRA_SUBJECT, "Daily English");
            share.putExtra(Intent.EXTRA_TEXT, "Daily English https://play.google.com/store/apps/details?id=flashcards.client.hien");
            startActivity(Intent.createChooser(share, "Share link!"));
        } else if (card.wordEn.equals("Extra") || card.wordM.equals("Extra")) {
            // Opens another instance of this activity on "extra_cat.txt" with `extra` true, so the
            // categories tapped there follow the `mExtra` branch below.
            Intent intent = new Intent(this, MainMenuActivity.class);
            intent.putExtra("file", "extra_cat.txt");
            intent.putExtra("category", card.wordEn);
            intent.putExtra("extra", true);
            startActivity(intent);
        } else if (card.wordEn.equals("About Us") || card.wordM.equals("About Us")) {
            Intent intent = new Intent(this, AboutActivity.class);
            startActivity(intent);
        } else if (card.wordEn.equals("License Agreement") || card.wordM.equals("License Agreement")) {
            Intent intent = new Intent(this, EulaActivity.class);
            startActivity(intent);
        } else if (card.wordEn.equals("How to use?") || card.wordM.equals("How to use?")) {
            Intent intent = new Intent(this, HowToUseActivity.class);
            startActivity(intent);
        } else if (card.wordEn.equals("Rate this app") || card.wordM.equals("Rate this app")) {
            // The exception is caught so that a missing handler for the "market:" URI does not
            // crash the menu.
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("market://details?id=flashcards.client.hien"));
                startActivity(intent);

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Extra categories name a single card file. For example, `file` "food" opens
            // "food.txt" directly in the list.
            if (mExtra) {
                Intent intent = new Intent(this, ListActivity.class);
                intent.putExtra("file", card.file + ".txt");
                intent.putExtra("category", card.wordEn);
                startActivity(intent);
            } else {
                // Other categories pass the base name unchanged. `TypeMenuActivity` then adds
                // "_words.txt" or "_sentences.txt" to it.
                Intent intent = new Intent(this, TypeMenuActivity.class);
                intent.putExtra("file", card.file);
                intent.putExtra("category", card.wordEn);
                startActivity(intent);
            }
        }

    }

}
