/*
 * Drives the real screens under Robolectric from the launcher onward and checks each screen by the
 * views it shows and the intents it starts. The helpers chain the screens: next pops the intent a
 * screen started, checks its target and builds that activity from the same intent, so extras
 * arrive as they would in the app. Menu rows are built straight from a list's adapter and clicked
 * by position, and acceptedMenu stores acceptance first so a test can begin at the category menu.
 */
package flashcards.client.hien;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import flashcards.client.hien.util.CommonUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * One test per job, through the screens as the app joins them, on the shipped data.
 */
@RunWith(RobolectricTestRunner.class)
public class JobsTest {

    /** Asserts that {@code from} started {@code type} and opens it with the intent it was given. */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // Pops the oldest unconsumed started intent; if the screen started nothing, the result is
        // null and the next line throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup runs the activity through create, start and resume, so its views and adapters
        // exist when this returns.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static View row(Activity activity, int position) {
        ListView list = activity.findViewById(R.id.listView1);
        // Passing null as the recycled view makes the adapter inflate a new row on each call.
        return list.getAdapter().getView(position, null, list);
    }

    private static void tap(Activity activity, int position) {
        ListView list = activity.findViewById(R.id.listView1);
        // Clicks the row as a list listener would receive it, with the position also passed as the
        // id.
        list.performItemClick(row(activity, position), position, position);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static Activity acceptedMenu() {
        // Acceptance has to be stored before the launcher is created, because the launcher reads
        // the flag only in onCreate.
        CommonUtils.setEula(RuntimeEnvironment.getApplication(), true);
        return next(Robolectric.setupActivity(StartActivity.class), MainMenuActivity.class);
    }

    @Test
    public void startOpensLicenceUntilAcceptedThenMenu() {
        Activity start = Robolectric.setupActivity(StartActivity.class);
        assertTrue(start.isFinishing());
        // The accept click has to persist the flag, since a brand new launcher below is then
        // expected to open the menu.
        next(start, EulaActivity.class).findViewById(R.id.accept).performClick();
        next(Robolectric.setupActivity(StartActivity.class), MainMenuActivity.class);
    }

    @Test
    public void licenceScreenHoldsBackUntilChosen() {
        EulaActivity eula = next(Robolectric.setupActivity(StartActivity.class), EulaActivity.class);
        assertTrue(text(eula.getWindow().getDecorView(), R.id.text).startsWith("License Agreement"));
        // Back is ignored on the first run, so the licence cannot be passed without a choice.
        eula.onBackPressed();
        assertFalse(eula.isFinishing());
        eula.findViewById(R.id.cancel).performClick();
        assertTrue(eula.isFinishing());
        // Cancel closes the screen without opening anything or storing acceptance.
        assertNull(shadowOf(eula).getNextStartedActivity());
        assertFalse(CommonUtils.getEula(eula));

        eula = next(Robolectric.setupActivity(StartActivity.class), EulaActivity.class);
        eula.findViewById(R.id.accept).performClick();
        assertTrue(eula.isFinishing());
        assertTrue(CommonUtils.getEula(eula));
        next(eula, MainMenuActivity.class);
    }

    @Test
    public void categoryMenuShowsRowsAndOpensTypeMenu() {
        Activity menu = acceptedMenu();
        View row = row(menu, 0);
        assertEquals("Động vật", text(row, R.id.textView1));
        assertEquals("Animals", text(row, R.id.textView2));
        assertTrue(((ImageView) row.findViewById(R.id.imageView1)).getDrawable() instanceof BitmapDrawable);
        tap(menu, 0);
        Activity type = next(menu, TypeMenuActivity.class);
        // The type menu receives the tapped category and shows its English name.
        assertEquals("Animals", text(type.getWindow().getDecorView(), R.id.category));
    }

    @Test
    public void typeMenuOpensWordsAndSentences() {
        Activity menu = acceptedMenu();
        tap(menu, 1);
        Activity type = next(menu, TypeMenuActivity.class);
        type.findViewById(R.id.word_layout).performClick();
        // Reading this intent directly also consumes it, so the next call below sees the intent
        // from the sentence click.
        assertEquals("food_words.txt", shadowOf(type).getNextStartedActivity().getStringExtra("file"));
        type.findViewById(R.id.sentence_layout).performClick();
        Activity list = next(type, ListActivity.class);
        assertEquals("Bạn muốn uống gì?", text(row(list, 1), R.id.textView1));
    }

    @Test
    public void extraSubmenuOpensCardListsDirectly() {
        Activity menu = acceptedMenu();
        tap(menu, 2);
        // Row 2 opens a second category menu rather than a type menu, and its rows lead straight
        // to card lists.
        Activity extra = next(menu, MainMenuActivity.class);
        assertEquals("Numbers", text(row(extra, 0), R.id.textView2));
        tap(extra, 1);
        Activity list = next(extra, ListActivity.class);
        assertEquals("xanh lá", text(row(list, 1), R.id.textView1));
    }

    private static Activity animalWords() {
        Activity menu = acceptedMenu();
        tap(menu, 0);
        Activity type = next(menu, TypeMenuActivity.class);
        type.findViewById(R.id.word_layout).performClick();
        return next(type, ListActivity.class);
    }

    @Test
    public void cardListShowsThirdTextOnlyWhereGivenAndOpensCard() {
        Activity list = animalWords();
        ListView view = list.findViewById(R.id.listView1);
        assertEquals(3, view.getAdapter().getCount());
        View row = row(list, 0);
        assertEquals("/kæt/", text(row, R.id.textView3));
        assertEquals(View.VISIBLE, row.findViewById(R.id.textView3).getVisibility());
        // A recycled row loses the third text of the row before.
        row = view.getAdapter().getView(1, row, view);
        // Row 0 is passed back as the recycled view, so the adapter has to hide the third text
        // itself for a card that has none.
        assertEquals("con chó", text(row, R.id.textView1));
        assertEquals(View.GONE, row.findViewById(R.id.textView3).getVisibility());
        tap(list, 2);
        Intent intent = shadowOf(list).getNextStartedActivity();
        // The card screen receives the tapped position and the same file name, not the card's
        // text.
        assertEquals(2, intent.getIntExtra("position", -1));
        assertEquals("animals_words.txt", intent.getStringExtra("file"));
    }

    private static void swipe(View view, float fromX, float toX) {
        long t = SystemClock.uptimeMillis();
        // Down, a move to the midpoint and up within 20 ms at a fixed height of 100 make a purely
        // horizontal fling.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, toX, 100, 0));
    }

    @Test
    public void cardViewSwipesAndWrapsAtBothEnds() {
        Activity list = animalWords();
        tap(list, 2);
        Activity detail = next(list, DetailActivity.class);
        View flipper = detail.findViewById(R.id.viewFlipper1);
        assertEquals("con cá", text(flipper, R.id.textView1));
        assertEquals("fish", text(flipper, R.id.textView2));
        assertEquals("/fɪʃ/", text(flipper, R.id.textView3));
        // From card 2, the last of three, a right-to-left swipe goes past the end and wraps to
        // card 0.
        swipe(flipper, 400, 50);
        assertEquals("con mèo", text(flipper, R.id.textView1));
        // A left-to-right swipe steps back, undoing the wrap to card 2.
        swipe(flipper, 50, 400);
        assertEquals("con cá", text(flipper, R.id.textView1));
        // Another step back lands on card 1, which has no third text, so that view is left empty.
        swipe(flipper, 50, 400);
        assertEquals("con chó", text(flipper, R.id.textView1));
        assertEquals("", text(flipper, R.id.textView3));
    }

    @Test
    public void howToUseShowsItsText() {
        Activity menu = acceptedMenu();
        // Rows 3 to 7 are the help, licence, about, share and rate entries.
        tap(menu, 3);
        Activity help = next(menu, HowToUseActivity.class);
        assertTrue(text(help.getWindow().getDecorView(), R.id.textView1).startsWith("How to use"));
    }

    @Test
    public void aboutUsOpensAboutScreen() {
        Activity menu = acceptedMenu();
        tap(menu, 5);
        next(menu, AboutActivity.class);
    }

    @Test
    public void licenceFromMenuIsReadOnlyOnceAccepted() {
        Activity menu = acceptedMenu();
        tap(menu, 4);
        EulaActivity eula = next(menu, EulaActivity.class);
        // Once acceptance is stored, the licence opened from the menu hides both buttons, and back
        // closes it.
        assertEquals(View.GONE, eula.findViewById(R.id.accept).getVisibility());
        assertEquals(View.GONE, eula.findViewById(R.id.cancel).getVisibility());
        eula.onBackPressed();
        assertTrue(eula.isFinishing());
    }

    @Test
    public void shareSendsPlainTextChooser() {
        Activity menu = acceptedMenu();
        tap(menu, 6);
        Intent chooser = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the send intent as an extra, which is where its action and type are
        // read.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
    }

    @Test
    public void rateOpensStoreLinkAndOnlyLogsFailure() {
        Activity menu = acceptedMenu();
        // With checking on, Robolectric throws when no installed activity handles an intent; the
        // tap has to catch that, so nothing is recorded and the test does not fail.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        tap(menu, 7);
        assertNull(shadowOf(menu).getNextStartedActivity());
        // With checking off, the same tap records the store intent, which exposes its market link.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
        tap(menu, 7);
        assertEquals("market://details?id=flashcards.client.hien",
                shadowOf(menu).getNextStartedActivity().getDataString());
    }
}
