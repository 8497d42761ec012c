/*
 * Verifies that the package's launcher intent resolves to MainActivity. It then checks that
 * clicking each of the six home controls starts the expected screen, pairing two parallel arrays
 * index by index.
 */
package typing.speed.test.type.master;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launcherOpensHomeAndEachControlItsScreen() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("typing.speed.test.type.master");
        // Fails here if the manifest's launcher entry names any activity other than MainActivity.
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();

        int[] controls = {R.id.btnDoTheTest, R.id.btnTestResult, R.id.btnWordGame,
                R.id.btnWordPractice, R.id.btnCharPractice, R.id.laySentencePractice};
        Class<?>[] screens = {TestActivity.class, TestResultActivity.class, StartGameActivity.class,
                WordPracticeActivity.class, CharacterPracticeActivity.class, SentencePracticeActivity.class};
        // controls and screens must keep the same length and order. Each click queues one started
        // intent, and getNextStartedActivity consumes it, so each assertion sees only the intent
        // from its own click.
        for (int i = 0; i < controls.length; i++) {
            main.findViewById(controls[i]).performClick();
            assertEquals(screens[i].getName(),
                    shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
