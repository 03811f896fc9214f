/*
 * Shows one card at a time from a card file and lets the user swipe between cards. `onCreate`
 * reads the file, the start position and the category title from the launching intent. It then
 * builds the views, turns each entry from `FileUtils.loadData` into a `Card`, and shows the card
 * at the start position. A fling on the flipper goes through `SwipeGestureListener`, which plays a
 * slide animation and moves `mCurrentPosition` forward or back, wrapping at both ends. The shared
 * `mCards` and `mCurrentPosition` are the only state the card text is drawn from.
 */
package flashcards.client.hien;

import android.app.Activity;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import flashcards.client.hien.entity.Card;
import flashcards.client.hien.util.FileUtils;

import java.util.ArrayList;
import java.util.List;

public class DetailActivity extends Activity {


    /**
     * A fling counts only if it covers more than this many pixels horizontally and its horizontal
     * speed is above `SWIPE_THRESHOLD_VELOCITY` pixels per second.
     */
    private static final int SWIPE_MIN_DISTANCE = 120;
    private static final int SWIPE_THRESHOLD_VELOCITY = 200;
    private final GestureDetector detector = new GestureDetector(new SwipeGestureListener());
    private TextView mText1;
    private TextView mText2;
    private TextView mText3;
    private ViewFlipper mViewFlipper;
    private TextView mCategory;

    private ArrayList<Card> mCards;
    private int mCurrentPosition = 0;
    private String mFile;
    private String mCategoryName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);

        mFile = getIntent().getStringExtra("file");
        mCurrentPosition = getIntent().getIntExtra("position", 0);
        mCategoryName = getIntent().getStringExtra("category");
        // `initView` must run first, because `initList` attaches the touch listener to
        // `mViewFlipper` and `loadCard` writes into the text views.
        initView();

        initList();
        // `mCurrentPosition` comes from the list row that was tapped, and is 0 if the intent has
        // no "position".
        loadCard();
    }

    private void initView() {
        mViewFlipper = findViewById(R.id.viewFlipper1);
        mText1 = findViewById(R.id.textView1);
        mText2 = findViewById(R.id.textView2);
        mText3 = findViewById(R.id.textView3);

        mCategory = findViewById(R.id.category);

        AdView adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();

        adView.loadAd(adRequest);
        mCategory.setText(mCategoryName);
    }

    private void initList() {
        List<String> items = FileUtils.loadData(mFile, this);

        mCards = new ArrayList<Card>();
        for (String s : items) {
            // As in ListActivity, the first field goes to wordM and the second to wordEn; a third
            // field, if present, goes to wordT.
            String[] d = s.split(";");
            // A row with fewer than two fields throws on `d[1]`, which is caught; the card keeps
            // whatever fields were already set and is still added, so positions stay aligned with
            // the list screen.
            Card card = new Card();
            try {
                card.wordM = d[0];
                card.wordEn = d[1];
                if (d.length > 2) {
                    card.wordT = d[2];
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            mCards.add(card);
        }
        mViewFlipper.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                detector.onTouchEvent(event);
                // Returning true consumes the down event as well, so the detector keeps getting
                // the moves and the up of the same gesture and can report a fling.
                return true;
            }
        });

    }

    private void loadCard() {
        // The third view gets `wordT` even when it is null, which clears any text left from the
        // previous card.
        mText1.setText(mCards.get(mCurrentPosition).wordM);
        mText2.setText(mCards.get(mCurrentPosition).wordEn);
        mText3.setText(mCards.get(mCurrentPosition).wordT);
    }

    private void nextCard() {
        // Wraps forward: with 5 cards, position 4 goes to 0, and any other position goes up by
        // one.
        if (mCurrentPosition < (mCards.size() - 1)) {
            mCurrentPosition++;
        } else {
            mCurrentPosition = 0;
        }
        loadCard();
    }

    private void prevCard() {
        // Wraps backward: with 5 cards, position 0 goes to 4.
        if (mCurrentPosition > 0) {
            mCurrentPosition--;
        } else {
            mCurrentPosition = mCards.size() - 1;
        }
        loadCard();
    }

    class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            try {
                // right to left swipe
                if (e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
                    mViewFlipper.setInAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.left_in));
                    mViewFlipper.setOutAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.left_out));
                    mViewFlipper.showNext();
                    nextCard();
                    return true;
                } else if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
                    mViewFlipper.setInAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.right_in));
                    mViewFlipper.setOutAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.right_out));
                    mViewFlipper.showPrevious();
                    prevCard();
                    return true;
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            // Flings that are too short or too slow are not consumed.
            return false;
        }
    }

}
