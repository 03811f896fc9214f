/*
 * Checks the asset and preference helpers directly, against the test assets and the application
 * context.
 */
package flashcards.client.hien.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void filesComeBackLineByLineInOrderAndWhole() {
        List<String> lines = FileUtils.loadData("numbers.txt", context);
        // Lines come back unsplit, so the semicolon fields, two or three per line, stay exactly as
        // read.
        assertEquals(Arrays.asList("một;one;1", "hai;two", "ba;three;3"), lines);
        // loadFile keeps the line ends that loadData drops, so this equality holds only for a file
        // of newline-ended lines.
        assertEquals(String.join("\n", lines) + "\n", FileUtils.loadFile("numbers.txt", context));
        // A missing asset is only logged and gives an empty list, not an exception.
        assertTrue(FileUtils.loadData("missing.txt", context).isEmpty());
    }

    @Test
    public void acceptanceIsFalseUntilStoredAndKeepsTheLast() {
        assertFalse(CommonUtils.getEula(context));
        CommonUtils.setEula(context, true);
        assertTrue(CommonUtils.getEula(context));
        CommonUtils.setEula(context, false);
        assertFalse(CommonUtils.getEula(context));
    }

    /**
     * ImageUtils lets the failure to open an asset propagate instead of logging it.
     */
    @Test(expected = IOException.class)
    public void missingIconThrows() throws IOException {
        ImageUtils.getImage(context, "missing.png");
    }
}
