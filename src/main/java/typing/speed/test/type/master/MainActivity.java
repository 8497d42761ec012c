/*
 * Wires the home screen. Once the layout is inflated, each of six controls gets a click listener
 * that starts its own activity, so a tap opens the matching screen on top of this one.
 */
package typing.speed.test.type.master;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Home screen: each control opens one of the app's screens.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        open(R.id.btnDoTheTest, TestActivity.class);
        open(R.id.btnTestResult, TestResultActivity.class);
        open(R.id.btnWordGame, StartGameActivity.class);
        open(R.id.btnWordPractice, WordPracticeActivity.class);
        open(R.id.btnCharPractice, CharacterPracticeActivity.class);
        open(R.id.laySentencePractice, SentencePracticeActivity.class);
    }

    /**
     * Looks the view up by id, so it must run after setContentView. The screen class is final so
     * the anonymous listener can capture it, and every tap starts a fresh instance of that screen.
     */
    private void open(int id, final Class<?> screen) {
        findViewById(id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, screen));
            }
        });
    }
}
