/*
 * Checks the database shipped with the app. Numbers 1 to 100 each return non-empty text from the
 * character, word and three paragraph getters, number 101 returns an empty word, and a fresh
 * install has no saved test records.
 */
package typing.speed.test.type.master.Database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataBaseHelperTest {

    @Test
    public void bundledDatabaseHoldsEveryTextAndNoRecord() {
        DataBaseHelper db = new DataBaseHelper(RuntimeEnvironment.getApplication());
        for (int n = 1; n <= 100; n++) {
            assertFalse(db.getChar(n).isEmpty());
            assertFalse(db.getWord(n).isEmpty());
            assertFalse(db.getParagraphEasy(n).isEmpty());
            assertFalse(db.getParagraphMedium(n).isEmpty());
            assertFalse(db.getParagraphHard(n).isEmpty());
        }
        // One past the hundredth entry, the word lookup yields an empty string rather than
        // throwing or returning null.
        assertEquals("", db.getWord(101));
        assertTrue(db.getTestResult().isEmpty());
    }
}
