/*
 * Covers the timed typing test from set-up to history. That spans the name, duration and level
 * dialogs in TestActivity and the preferences they write, and word scoring in StartTestActivity,
 * whose timer saves a record and opens the results at time-out. It also covers the results list,
 * the detail screen with share and delete, and the banner shown only while the stored paid flag is
 * false. Records are inserted through DataBaseHelper and read back by id, and Robolectric's main
 * looper is advanced to drive the timers.
 */
package typing.speed.test.type.master;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;

import typing.speed.test.type.master.Database.DataBaseHelper;
import typing.speed.test.type.master.Model.TestResultModel;
import typing.speed.test.type.master.TreatToYouApps.PrefManager;

@RunWith(RobolectricTestRunner.class)
public class TypingTestTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The test screens keep the duration under rox_test_time and the level under rox_test_type in
     * this preferences file; the tests both seed and read it directly.
     */
    private SharedPreferences testPrefs() {
        return app.getSharedPreferences("TypingSpeedTest", Context.MODE_PRIVATE);
    }

    private static void type(EditText field, String text) {
        for (char c : text.toCharArray()) {
            field.append(String.valueOf(c));
        }
    }

    /**
     * Consumes the next started activity from the shadow's queue and returns null when nothing was
     * started, so a later call sees only later starts.
     */
    private static String nextStarted(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /**
     * Inserts a record with fixed values and returns the id of the last row from getTestResult.
     * The arguments run: correct, wrong, speed, accuracy, name, date, original text, entered text,
     * duration, mode.
     */
    private String saveRecord(String duration) {
        DataBaseHelper db = new DataBaseHelper(app);
        db.Insertrecord("7", "2", "9 WPM", "77", "Ann", "01-JAN-2026 10:00", "one two", "one tow",
                duration, "Intermediate");
        ArrayList<TestResultModel> records = db.getTestResult();
        return records.get(records.size() - 1).getId();
    }

    @Test
    public void setUpAsksForANameAndKeepsDurationAndLevel() {
        TestActivity test = Robolectric.buildActivity(TestActivity.class).setup().get();
        // The name dialog is expected to be open as soon as the screen is set up.
        Dialog nameDialog = ShadowDialog.getLatestDialog();
        EditText name = nameDialog.findViewById(R.id.entername);
        // Saving an empty name sets the field error "Invalid Value" and leaves the dialog open.
        nameDialog.findViewById(R.id.save).performClick();
        assertEquals("Invalid Value", name.getError().toString());
        assertTrue(nameDialog.isShowing());
        nameDialog.findViewById(R.id.cancel).performClick();

        // without a saved name the start control asks for it again
        test.findViewById(R.id.lin_strattest).performClick();
        assertNull(nextStarted(test));
        nameDialog = ShadowDialog.getLatestDialog();
        ((EditText) nameDialog.findViewById(R.id.entername)).setText("Ann");
        nameDialog.findViewById(R.id.save).performClick();
        assertFalse(nameDialog.isShowing());

        // Picking five minutes and the hard level stores "5 Minutes" and "Advanced", the strings a
        // new TestActivity later shows.
        test.findViewById(R.id.lin_settime).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.min5).performClick();
        test.findViewById(R.id.lin_level).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.hard).performClick();
        assertEquals("5 Minutes", testPrefs().getString("rox_test_time", null));
        assertEquals("Advanced", testPrefs().getString("rox_test_type", null));

        test.findViewById(R.id.lin_strattest).performClick();
        // With a name set, the start control opens StartTestActivity, and the name is held in the
        // static TestActivity.userName.
        assertEquals(StartTestActivity.class.getName(), nextStarted(test));
        assertEquals("Ann", TestActivity.userName);

        // A fresh instance shows both settings, so they come from preferences rather than from the
        // old instance.
        TestActivity again = Robolectric.buildActivity(TestActivity.class).setup().get();
        assertEquals("5 Minutes", ((TextView) again.findViewById(R.id.testtime)).getText().toString());
        assertEquals("Advanced", ((TextView) again.findViewById(R.id.testtype)).getText().toString());
    }

    @Test
    public void timedTestCountsWordsAndSavesTheRecordAtTimeOut() throws ReflectiveOperationException {
        // Seeds a one-minute beginner test and a name directly, skipping the set-up dialogs.
        // commit writes synchronously, so the activity sees the values when it is created.
        testPrefs().edit().putString("rox_test_time", "1 Minute").putString("rox_test_type", "Beginner").commit();
        TestActivity.userName = "Ann";
        StartTestActivity test = Robolectric.buildActivity(StartTestActivity.class).setup().get();
        String[] words = ((TextView) test.findViewById(R.id.tvParagraph)).getText().toString().split(" ");
        EditText input = test.findViewById(R.id.etUserInput);
        type(input, words[0] + " ");
        // Two extra leading letters make the second word wrong. The red span therefore begins
        // after the first word and its space.
        type(input, "xq" + words[1] + " ");

        TextView entered = test.findViewById(R.id.tvEnteredString);
        assertEquals(words[0] + " xq" + words[1] + " ", entered.getText().toString());
        ForegroundColorSpan[] red = ((Spanned) entered.getText()).getSpans(0, entered.length(), ForegroundColorSpan.class);
        assertEquals(1, red.length);
        assertEquals(words[0].length() + 1, ((Spanned) entered.getText()).getSpanStart(red[0]));

        // After 59 seconds the countdown shows one second left and nothing has started. Two more
        // seconds pass the one-minute mark, which ends the test and opens TestResultActivity.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(59));
        assertEquals("00:01", ((TextView) test.findViewById(R.id.time)).getText().toString());
        assertNull(nextStarted(test));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(TestResultActivity.class.getName(), nextStarted(test));

        // The record saved at time-out holds one right and one wrong word, and an accuracy of 50
        // with no percent sign. It also holds a speed of 2 WPM, the target words joined by single
        // spaces, and the typed text exactly as displayed.
        TestResultModel saved = new DataBaseHelper(app).getTestResult().get(0);
        assertEquals("Ann", saved.getName());
        assertEquals("1", saved.getCorrectWord());
        assertEquals("1", saved.getWrongWord());
        assertEquals("50", saved.getAccuracy());
        assertEquals("2 WPM", saved.getTypingSpeed());
        assertEquals(words[0] + " " + words[1] + " ", saved.getOriginalData());
        assertEquals(entered.getText().toString(), saved.getEnteredData());
        assertEquals("1 Minute", saved.getTestDuration());
        assertEquals("Beginner", saved.getTestMode());

        // two words over 90 seconds, as in a longer test, are one a minute
        PracticeTest.startedSecondsAgo(test, 90);
        input.setText("");
        assertEquals(1, test.speedCounter);
    }

    @Test
    public void resetReturnsToSetUpAndStopsTheAbandonedTest() {
        StartTestActivity test = Robolectric.buildActivity(StartTestActivity.class).setup().get();
        // Reset returns to set-up. Idling two minutes afterwards must open no result screen and
        // save no record, so the abandoned test's timer no longer runs.
        test.findViewById(R.id.reset).performClick();
        assertEquals(TestActivity.class.getName(), nextStarted(test));

        shadowOf(getMainLooper()).idleFor(Duration.ofMinutes(2));
        assertNull(nextStarted(test));
        assertTrue(new DataBaseHelper(app).getTestResult().isEmpty());
    }

    @Test
    public void resultsListShowsNoHistoryThenRecordsThatOpenTheirDetail() {
        // With an empty table, the no-history label shows and the adapter has zero rows.
        TestResultActivity empty = Robolectric.buildActivity(TestResultActivity.class).setup().get();
        assertEquals(View.VISIBLE, empty.findViewById(R.id.txt_nohistory).getVisibility());
        assertEquals(0, ((RecyclerView) empty.findViewById(R.id.rvTestResult)).getAdapter().getItemCount());

        String id = saveRecord("5 Minutes");
        TestResultActivity list = Robolectric.buildActivity(TestResultActivity.class).setup().get();
        assertEquals(View.GONE, list.findViewById(R.id.txt_nohistory).getVisibility());
        RecyclerView rows = list.findViewById(R.id.rvTestResult);
        // Idling lets the RecyclerView lay out its rows, so getChildAt(0) returns the first bound
        // row.
        shadowOf(getMainLooper()).idle();
        View row = rows.getChildAt(0);
        assertEquals("Ann", ((TextView) row.findViewById(R.id.txt_name)).getText().toString());
        assertEquals("5 Minutes", ((TextView) row.findViewById(R.id.txt_time)).getText().toString());
        assertEquals("Intermediate", ((TextView) row.findViewById(R.id.txt_level)).getText().toString());

        // A row click opens DetailRecordActivity with that record's id in the recordID extra.
        row.performClick();
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(DetailRecordActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(id, detail.getStringExtra("recordID"));
    }

    @Test
    public void detailShowsSharesAndDeletesTheRecord() {
        String id = saveRecord("1 Minute");
        Intent open = new Intent(app, DetailRecordActivity.class).putExtra("recordID", id);
        DetailRecordActivity detail = Robolectric.buildActivity(DetailRecordActivity.class, open).setup().get();
        assertEquals("Ann", ((TextView) detail.findViewById(R.id.tvHeading)).getText().toString());
        // The stored "1 Minute" is shown as "1 Min", and the share text below uses the same short
        // form.
        assertEquals("1 Min", ((TextView) detail.findViewById(R.id.txt_time)).getText().toString());
        assertEquals("9 WPM", ((TextView) detail.findViewById(R.id.speed)).getText().toString());
        assertEquals("one tow", ((TextView) detail.findViewById(R.id.enteredData)).getText().toString());

        detail.findViewById(R.id.share).performClick();
        Intent chooser = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The share text starts with the name and then gives speed, accuracy, time, mode, correct
        // and wrong, each on its own line.
        assertEquals("Ann\n Speed : 9 WPM\n Accuracy : 77\n Time : 1 Min\n Mode : Intermediate\n Correct : 7\n Wrong : 2",
                send.getStringExtra(Intent.EXTRA_TEXT));

        // Delete removes the row from the table and finishes the screen.
        detail.findViewById(R.id.delete).performClick();
        assertTrue(detail.isFinishing());
        assertTrue(new DataBaseHelper(app).getTestResult().isEmpty());
    }

    @Test
    public void bannerOnlyWhenTheUserHasNotPaid() {
        // The detail screen needs an existing record id to open.
        String id = saveRecord("2 Minutes");
        Intent detail = new Intent(app, DetailRecordActivity.class).putExtra("recordID", id);
        // Opens each screen twice, first with the paid flag false and then true, written under the
        // preferences name and key that PrefManager reads. Unpaid screens hold exactly one AdView
        // in the adView container; paid ones leave it empty.
        for (boolean paid : new boolean[]{false, true}) {
            app.getSharedPreferences(PrefManager.PREF_NAME, Context.MODE_PRIVATE).edit()
                    .putBoolean(PrefManager.KEY_PAID, paid).commit();
            Activity[] screens = {
                    Robolectric.buildActivity(TestActivity.class).setup().get(),
                    Robolectric.buildActivity(TestResultActivity.class).setup().get(),
                    Robolectric.buildActivity(DetailRecordActivity.class, detail).setup().get()};
            for (Activity screen : screens) {
                ViewGroup banner = screen.findViewById(R.id.adView);
                assertEquals(paid ? 0 : 1, banner.getChildCount());
                if (!paid) {
                    assertTrue(banner.getChildAt(0) instanceof AdView);
                }
            }
        }
    }
}
