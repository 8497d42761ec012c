/*
 * Shows the outcome of a word round. The message and the two parallel lists come from the extras
 * that WordGameActivity puts in its Intent: the message goes in the toolbar, and a
 * WordGameResultAdapter lists the target words against the typed input. A banner ad is added under
 * the same preference check and AdMob switch as the game screen. Done, back and the toolbar's up
 * arrow all just finish the activity.
 */
package typing.speed.test.type.master;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import typing.speed.test.type.master.Adapter.WordGameResultAdapter;
import typing.speed.test.type.master.TreatToYouApps.PrefManager;
import typing.speed.test.type.master.TreatToYouApps.TreatToYouApps_Const;

public class WordGameResultActivity extends AppCompatActivity {

    RecyclerView rvResult;
    /**
     * Target words of the round; index i pairs with index i of userWordList, where "" marks a word
     * the player never completed.
     */
    ArrayList<String> wordList;
    ArrayList<String> userWordList;
    TextView toolbar_text;
    Button btnDone;
    RelativeLayout adContainer;
    PrefManager prefManager;

    /**
     * Same conversion as the game screen: the pixel width divided by density gives the banner
     * width in dp, truncated to an int.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        int adWidth = (int) (widthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_word_game_result);
        Toolbar toolbar = findViewById(R.id.toolBar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setOverflowIcon(ContextCompat.getDrawable(this, R.drawable.ic_more));

        prefManager = new PrefManager(WordGameResultActivity.this);
        adContainer = findViewById(R.id.adView);
        // The banner is created only when the preference value is false and AdMob is active;
        // otherwise adContainer stays empty.
        if (!prefManager.getvalue()) {
            if (TreatToYouApps_Const.isActive_adMob) {
                AdView adView = new AdView(WordGameResultActivity.this);
                adView.setAdSize(getAdSize());
                adView.setAdUnitId(TreatToYouApps_Const.BANNER_AD_PUB_ID);
                adContainer.addView(adView);
                AdRequest.Builder builder = new AdRequest.Builder();
                adView.loadAd(builder.build());
            }
        }

        toolbar_text = findViewById(R.id.toolbar_text);
        btnDone = findViewById(R.id.btnDone);
        rvResult = findViewById(R.id.rvResult);
        // These empty lists are replaced by the Intent's lists just below; getStringArrayListExtra
        // returns null for a missing extra, so the fields then become null.
        wordList = new ArrayList<>();
        userWordList = new ArrayList<>();
        // The toolbar shows the message the game chose, either "You Win the Game" or "Game Over".
        toolbar_text.setText(getIntent().getStringExtra("result"));
        wordList = getIntent().getStringArrayListExtra("wordList");
        userWordList = getIntent().getStringArrayListExtra("userInputList");

        LinearLayoutManager layoutManager = new LinearLayoutManager(WordGameResultActivity.this);
        rvResult.setLayoutManager(layoutManager);

        // The adapter receives both lists exactly as taken from the Intent, in the order the game
        // filled them.
        WordGameResultAdapter wordGameResultAdapter = new WordGameResultAdapter(WordGameResultActivity.this, wordList, userWordList);
        rvResult.setAdapter(wordGameResultAdapter);

        btnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void extractRandomWords() throws IOException {
        BufferedReader reader;
        InputStream is = getAssets().open("words.txt");
        reader = new BufferedReader(new InputStreamReader(is));
        String line;
        wordList = new
                ArrayList<>();
        while ((line = reader.readLine()) != null) {
            line = line.trim();

            wordList.add(line);
        }
    }

    @Override
    public void onBackPressed() {
        // Finishing closes only this screen. The game screen already finished itself after
        // starting this one, so the user does not return to the round.
        finish();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
