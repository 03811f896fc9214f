/*
 * Lists every card of one card file, with the category title shown above the list. Each entry from
 * `FileUtils.loadData` is split on ';' into `wordM`, `wordEn` and an optional `wordT`. An
 * `ArrayAdapter` subclass draws the three values per row. Tapping a row opens `DetailActivity`
 * with the same file, category and the tapped position, so the detail screen starts on that card.
 */
package flashcards.client.hien;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import flashcards.client.hien.entity.Card;
import flashcards.client.hien.util.FileUtils;

import java.util.ArrayList;
import java.util.List;

public class ListActivity extends Activity implements
		AdapterView.OnItemClickListener {

	private ListView mCardList;
	private TextView mCategory;
	private String mFile;
	private String mCategoryName = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_list);

		mFile = getIntent().getStringExtra("file");
		mCategoryName = getIntent().getStringExtra("category");

		initView();
		initList();

	}

	private void initView() {
		mCategory = findViewById(R.id.category);
		mCardList = findViewById(R.id.listView1);

		AdView adView = findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();

		adView.loadAd(adRequest);

		mCategory.setText(mCategoryName);
	}

	private void initList() {
		List<String> items = FileUtils.loadData(mFile, this);

		List<Card> list = new ArrayList<Card>();
		for (String s : items) {
			// This parsing matches `DetailActivity`, so a given row index is the same card on both
			// screens.
			String[] d = s.split(";");
			Card card = new Card();
			// A missing second field throws and is caught, so a malformed row still becomes a card
			// and keeps its place in the list.
			try {
				card.wordM = d[0];
				card.wordEn = d[1];
				if (d.length > 2) {
					card.wordT = d[2];
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			list.add(card);
		}
		ArrayAdapter<Card> adapter = new ArrayAdapter<Card>(this,
				R.layout.list_item, R.id.textView1, list) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// Get the current item from ListView
				View vi = super.getView(position, convertView, parent);
				Card card = getItem(position);

				TextView tv = vi.findViewById(R.id.textView1);
				tv.setText(card.wordM);
				TextView tv2 = vi.findViewById(R.id.textView2);
				tv2.setText(card.wordEn);
				TextView tv3 = vi.findViewById(R.id.textView3);
				// The third line is hidden when `wordT` is null or empty. `GONE` is set explicitly
				// in that case because a reused row view may still be visible from an earlier
				// card.
				if (card.wordT != null && !card.wordT.equals("")) {
					tv3.setVisibility(TextView.VISIBLE);
					tv3.setText(card.wordT);
				} else {
					tv3.setVisibility(TextView.GONE);
				}
				return vi;
			}
		};
		mCardList.setAdapter(adapter);
		mCardList.setOnItemClickListener(this);

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(this, DetailActivity.class);
		intent.putExtra("file", mFile);
		// The list position equals the card index, because both screens add a card for every entry
		// in the same order.
		intent.putExtra("position", position);
		intent.putExtra("category", mCategoryName);
		startActivity(intent);
	}

}
