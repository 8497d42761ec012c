/*
 * Drives the three practice screens by appending text one character at a time. It then checks the
 * right and wrong counts, the accuracy, the speed, and the single red span marking the wrong
 * entry. It also checks that five edit-distance helpers agree on fixed pairs. startedSecondsAgo
 * rewrites the activity's start-time fields by reflection, so a speed recomputed on the next text
 * change reflects a longer elapsed time.
 */
package typing.speed.test.type.master;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Calendar;

import typing.speed.test.type.master.Adapter.WordGameResultAdapter;

@RunWith(RobolectricTestRunner.class)
public class PracticeTest {

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Appends one character per call so that each keystroke fires the field's text watchers
     * separately, as real typing does; setting the whole string at once would fire them only once.
     */
    private static void type(Activity activity, String typed) {
        EditText input = activity.findViewById(R.id.etUserInput);
        for (char c : typed.toCharArray()) {
            input.append(String.valueOf(c));
        }
    }

    /** Start of the only red span in the typed-text analysis. */
    private static int redStart(Activity activity) {
        Spanned entered = (Spanned) ((TextView) activity.findViewById(R.id.tvEnteredString)).getText();
        ForegroundColorSpan[] red = entered.getSpans(0, entered.length(), ForegroundColorSpan.class);
        assertEquals(1, red.length);
        return entered.getSpanStart(red[0]);
    }

    /** Moves the recorded first keystroke the given seconds back, as if typing had gone on that long. */
    static void startedSecondsAgo(Activity activity, int seconds) throws ReflectiveOperationException {
        // Builds the earlier moment from the current clock, then copies its hour, minute and
        // second into three private int fields. The names must match the activity's fields
        // exactly, or getDeclaredField throws NoSuchFieldException.
        Calendar start = Calendar.getInstance();
        start.add(Calendar.SECOND, -seconds);
        String[] fields = {"hourofdayStart", "minuteStart", "secondStart"};
        int[] units = {Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
        for (int i = 0; i < fields.length; i++) {
            Field field = activity.getClass().getDeclaredField(fields[i]);
            field.setAccessible(true);
            field.setInt(activity, start.get(units[i]));
        }
    }

    /**
     * Both callers have typed one right and one wrong entry, so accuracy is 1 of 2, shown as 50%,
     * and the speed reads 2 before any time has passed. After the start is moved 90 seconds back,
     * 2 entries over 1.5 minutes is 1.33 per minute, shown as 1.
     */
    private static void assertScores(Activity activity, String unit) throws ReflectiveOperationException {
        assertEquals("1", text(activity, R.id.tvRightCharacterCount));
        assertEquals("1", text(activity, R.id.tvWrongCharacterCount));
        assertEquals("50%", text(activity, R.id.tvShowAccuracy));
        assertEquals("2 " + unit, text(activity, R.id.tvShowSpeed));
        // the same two entries spread over 90 seconds are a rate of one a minute
        startedSecondsAgo(activity, 90);
        ((EditText) activity.findViewById(R.id.etUserInput)).setText("");
        // Clearing the field fires the text watcher again without adding an entry, which makes the
        // speed recompute.
        assertEquals("1 " + unit, text(activity, R.id.tvShowSpeed));
    }

    @Test
    public void wordPracticeCountsEachWordAndShowsTheAnalysis() throws ReflectiveOperationException {
        WordPracticeActivity practice = Robolectric.buildActivity(WordPracticeActivity.class).setup().get();
        // The analysis panel stays hidden until the first word is completed with a space.
        assertEquals(View.GONE, practice.findViewById(R.id.llAnalysis).getVisibility());
        String first = text(practice, R.id.tvParagraph);
        type(practice, first + " ");
        assertEquals(View.VISIBLE, practice.findViewById(R.id.llAnalysis).getVisibility());
        String second = text(practice, R.id.tvParagraph);
        // The trailing x makes the second word wrong, giving one right and one wrong word.
        type(practice, second + "x ");

        assertScores(practice, "WPM");
        assertEquals(first + " " + second + " ", text(practice, R.id.tvOriginalString));
        assertEquals(first + " " + second + "x ", text(practice, R.id.tvEnteredString));
        // The red span starts at the second word, just past the first word and its space; a
        // 4-letter first word puts it at offset 5.
        assertEquals(first.length() + 1, redStart(practice));
    }

    @Test
    public void characterPracticeScoresEachCharacterAndClearsTheField() throws ReflectiveOperationException {
        CharacterPracticeActivity practice = Robolectric.buildActivity(CharacterPracticeActivity.class).setup().get();
        String first = text(practice, R.id.tvParagraph);
        type(practice, first);
        // Advances the main looper 300 ms so the delayed step runs, clearing the input and showing
        // the next character.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals("", text(practice, R.id.etUserInput));
        String second = text(practice, R.id.tvParagraph);
        // "~" serves as a key that is expected not to match the shown character.
        type(practice, "~");
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(300));

        assertScores(practice, "CPM");
        assertEquals(first + " " + second + " ", text(practice, R.id.tvOriginalString));
        // Single characters are separated by spaces, so the red "~" sits at offset 2, right after
        // the first character and its space.
        assertEquals(first + " ~ ", text(practice, R.id.tvEnteredString));
        assertEquals(2, redStart(practice));

        // a key typed before the last one is cleared is scored on its own
        String third = text(practice, R.id.tvParagraph);
        // No idling follows here, so the field still holds the previous key when the next one is
        // appended. Both keys must still be scored separately, bringing the totals to three right
        // and one wrong.
        type(practice, third);
        String fourth = text(practice, R.id.tvParagraph);
        type(practice, fourth);
        assertEquals("3", text(practice, R.id.tvRightCharacterCount));
        assertEquals("1", text(practice, R.id.tvWrongCharacterCount));
        assertEquals(first + " ~ " + third + " " + fourth + " ", text(practice, R.id.tvEnteredString));
        assertEquals(2, redStart(practice));
    }

    @Test
    public void sentencePracticeCountsWordsAndMovesTheHighlight() throws ReflectiveOperationException {
        SentencePracticeActivity practice = Robolectric.buildActivity(SentencePracticeActivity.class).setup().get();
        // Splitting on single spaces gives the first two target words as words[0] and words[1].
        String[] words = text(practice, R.id.tvParagraph).split(" ");
        type(practice, words[0] + " ");
        Spanned paragraph = (Spanned) ((TextView) practice.findViewById(R.id.tvParagraph)).getText();
        ForegroundColorSpan current = paragraph.getSpans(0, paragraph.length(), ForegroundColorSpan.class)[0];
        // After the first word and its space, the highlight span moves to the second word. It
        // starts at words[0].length() + 1 and ends words[1].length() characters later.
        assertEquals(words[0].length() + 1, paragraph.getSpanStart(current));
        assertEquals(words[0].length() + 1 + words[1].length(), paragraph.getSpanEnd(current));
        // A leading q makes the second word wrong.
        type(practice, "q" + words[1] + " ");

        assertScores(practice, "WPM");
        assertEquals(words[0].length() + 1, redStart(practice));
    }

    @Test
    public void editDistanceHelpersAgree() {
        // The expected values are Levenshtein distances. kitten to sitting takes two substitutions
        // and one insertion. An empty side costs the other string's full length. flaw to lawn
        // takes one deletion plus one insertion.
        String[][] pairs = {{"kitten", "sitting"}, {"", "abc"}, {"abc", ""}, {"cat", "cut"}, {"same", "same"}, {"flaw", "lawn"}};
        int[] distances = {3, 3, 3, 1, 0, 2};
        for (int i = 0; i < pairs.length; i++) {
            String a = pairs[i][0], b = pairs[i][1];
            // All five helpers are static and take the strings in the same order, so each must
            // return the same distance for every pair.
            assertEquals(distances[i], WordGameResultAdapter.GameLevel(a, b));
            assertEquals(distances[i], StartTestActivity.GameLevel(a, b));
            assertEquals(distances[i], CharacterPracticeActivity.ChracterCount(a, b));
            assertEquals(distances[i], TestActivity.testcheck(a, b));
            assertEquals(distances[i], TestResultActivity.msd(a, b));
        }
    }
}
