/*
 * Plays the word game through its screens. StartGameActivity's level dialog sets how many words a
 * round has, and WordGameActivity shows one word at a time and checks each keystroke. The round
 * ends in WordGameResultActivity, which receives the result text plus the shown and typed word
 * lists. A round also ends by itself after thirty seconds.
 */
package typing.speed.test.type.master;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class WordGameTest {

    /** Picks the level in StartGameActivity and starts the round it opens. */
    private static WordGameActivity startRound(int level) {
        // Clicks the level card, picks a level in the dialog and starts. It then builds
        // WordGameActivity from the intent StartGameActivity queued, so the round gets the same
        // extras a real start passes.
        StartGameActivity start = Robolectric.buildActivity(StartGameActivity.class).setup().get();
        start.findViewById(R.id.cvLevel).performClick();
        ShadowDialog.getLatestDialog().findViewById(level).performClick();
        start.findViewById(R.id.btnStartGame).performClick();
        Intent round = shadowOf(start).getNextStartedActivity();
        return Robolectric.buildActivity(WordGameActivity.class, round).setup().get();
    }

    /**
     * Types each shown word one character at a time, sending no space or enter, so the game must
     * advance once the typed word is complete. The word at index wrongWord gets its last letter
     * replaced with "#"; a value of -1 makes every word right. Returns the next started activity,
     * which is the result screen once the round has ended.
     */
    private static Intent play(WordGameActivity game, int words, int wrongWord) {
        TextView shown = game.findViewById(R.id.tvWord);
        EditText input = game.findViewById(R.id.etUserInput);
        for (int i = 0; i < words; i++) {
            String word = shown.getText().toString();
            String typed = i == wrongWord ? word.substring(0, word.length() - 1) + "#" : word;
            for (char c : typed.toCharArray()) {
                input.append(String.valueOf(c));
            }
        }
        return shadowOf(game).getNextStartedActivity();
    }

    @Test
    public void roundTypedRightIsWon() {
        WordGameActivity game = startRound(R.id.easy);
        // Easy puts 5 in the word extra, so typing five words correctly wins.
        assertEquals(5, game.getIntent().getIntExtra("word", 0));
        Intent result = play(game, 5, -1);
        assertEquals(WordGameResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("You Win the Game", result.getStringExtra("result"));
        assertEquals(result.getStringArrayListExtra("wordList"), result.getStringArrayListExtra("userInputList"));
    }

    @Test
    public void oneWrongWordLosesAndIsColouredRed() {
        WordGameActivity game = startRound(R.id.medium);
        TextView shown = game.findViewById(R.id.tvWord);
        ((EditText) game.findViewById(R.id.etUserInput)).append("#");
        Spanned typed = (Spanned) shown.getText();
        ForegroundColorSpan[] colour = typed.getSpans(0, typed.length(), ForegroundColorSpan.class);
        assertEquals(game.getResources().getColor(R.color.redColor), colour[0].getForegroundColor());
        ((EditText) game.findViewById(R.id.etUserInput)).getText().clear();

        // A medium round here has eight words, and a wrong fourth word does not stop it early. All
        // eight entries are recorded, the fourth ending in "#" and the last four matching their
        // targets, yet the result is "Game Over".
        Intent result = play(game, 8, 3);
        assertEquals("Game Over", result.getStringExtra("result"));
        ArrayList<String> words = result.getStringArrayListExtra("wordList");
        ArrayList<String> typedWords = result.getStringArrayListExtra("userInputList");
        assertEquals(8, typedWords.size());
        assertTrue(typedWords.get(3).endsWith("#"));
        assertEquals(words.subList(4, 8), typedWords.subList(4, 8));
    }

    @Test
    public void roundLeftAloneRunsOutAfterThirtySeconds() {
        WordGameActivity game = startRound(R.id.hard);
        // a round destroyed before its time is up opens no result
        Robolectric.buildActivity(WordGameActivity.class).setup().destroy();
        // Hard gives ten words. After 29 seconds nothing has started, and two more seconds pass
        // the thirty-second limit, ending the round with ten target words and ten empty typed
        // entries.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(29));
        assertEquals(null, shadowOf(game).getNextStartedActivity());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent result = shadowOf(game).getNextStartedActivity();
        assertEquals("Game Over", result.getStringExtra("result"));
        assertEquals(10, result.getStringArrayListExtra("wordList").size());
        assertEquals(Collections.nCopies(10, ""), result.getStringArrayListExtra("userInputList"));
        // No second result follows, so the timeout fires only once.
        assertNull(shadowOf(game).getNextStartedActivity());
    }

    @Test
    public void resultListColoursEachTypedWord() {
        // Matching is case-sensitive: "stone" against "Stone" counts as wrong and is drawn in
        // redColor, while the exact match "river" uses rightColor.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), WordGameResultActivity.class)
                .putExtra("result", "Game Over")
                .putStringArrayListExtra("wordList", new ArrayList<>(Arrays.asList("river", "Stone")))
                .putStringArrayListExtra("userInputList", new ArrayList<>(Arrays.asList("river", "stone")));
        Activity result = Robolectric.buildActivity(WordGameResultActivity.class, open).setup().get();
        assertEquals("Game Over", ((TextView) result.findViewById(R.id.toolbar_text)).getText().toString());
        RecyclerView rows = result.findViewById(R.id.rvResult);
        shadowOf(getMainLooper()).idle();
        int[] colours = {R.color.rightColor, R.color.redColor};
        for (int i = 0; i < 2; i++) {
            TextView typed = rows.getChildAt(i).findViewById(R.id.tvUserInputWord);
            assertEquals(result.getResources().getColor(colours[i]), typed.getCurrentTextColor());
        }
        // Done finishes the result screen.
        result.findViewById(R.id.btnDone).performClick();
        assertTrue(result.isFinishing());
    }
}
