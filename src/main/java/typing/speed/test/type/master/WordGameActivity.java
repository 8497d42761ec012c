/*
 * Runs a timed typing round. A text is fetched from DataBaseHelper by a random key from 1 to 15
 * and split on whitespace, and `level` words drawn from it (repeats possible) are shown one at a
 * time. A TextWatcher on the input box colours the typed prefix of the current word, records the
 * input once its length matches the word, and then moves to the next word. The round ends when the
 * last word is recorded or when the 30-second CountDownTimer finishes. Both paths compare the
 * target and typed lists and pass them, with a win or game-over message, to WordGameResultActivity
 * before closing this screen.
 */
package typing.speed.test.type.master;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.Display;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Random;

import typing.speed.test.type.master.Database.DataBaseHelper;
import typing.speed.test.type.master.TreatToYouApps.PrefManager;
import typing.speed.test.type.master.TreatToYouApps.TreatToYouApps_Const;

public class WordGameActivity extends AppCompatActivity {

    RelativeLayout adContainer;
    PrefManager prefManager;
    /**
     * wordCounter is the 1-based position of the word on screen, so every list access uses
     * wordCounter - 1; level is how many words the round has.
     */
    int wordCounter = 1, randomNum, level;
    TextView tvTimer, tvWord;
    EditText etUserInput;
    ArrayList<String> finalWordsList;
    /**
     * Parallel to finalWordsList: slot i holds what was typed for word i and stays "" until that
     * word is completed, so a round left unfinished can never equal the target list.
     */
    ArrayList<String> userInputList;
    String allWord;
    /**
     * Characters of the word now on screen; replaced each time wordCounter advances, and read by
     * the watcher to check the latest typed character.
     */
    char[] charArray;
    String[] allSplitWord;
    DataBaseHelper dataBaseHelper;
    CountDownTimer countDownTimer;
    Random random;

    /**
     * Converts the display width from pixels to density-independent units for an anchored adaptive
     * banner; for example, 1080 px at density 2.75 gives 392 after the cast truncates.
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

    @SuppressLint({"SetTextI18n", "UseCompatLoadingForDrawables"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_word_game);
        Toolbar toolbar = findViewById(R.id.toolBar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setOverflowIcon(ContextCompat.getDrawable(this, R.drawable.ic_more));

        prefManager = new PrefManager(WordGameActivity.this);
        adContainer = findViewById(R.id.adView);
        // A banner is built and loaded only when the preference value is false and AdMob is
        // switched on; otherwise the container stays empty.
        if (!prefManager.getvalue()) {
            if (TreatToYouApps_Const.isActive_adMob) {
                AdView adView = new AdView(WordGameActivity.this);
                adView.setAdSize(getAdSize());
                adView.setAdUnitId(TreatToYouApps_Const.BANNER_AD_PUB_ID);
                adContainer.addView(adView);
                AdRequest.Builder builder = new AdRequest.Builder();
                adView.loadAd(builder.build());
            }
        }

        tvTimer = findViewById(R.id.tvTimer);
        tvWord = findViewById(R.id.tvWord);
        etUserInput = findViewById(R.id.etUserInput);

        // The word count for the round comes from the "word" extra, or 5 if it is absent.
        level = getIntent().getIntExtra("word", 5);

        dataBaseHelper = new DataBaseHelper(WordGameActivity.this);
        random = new Random();
        // nextInt(15) gives 0..14, so the key passed to getWord is 1..15.
        randomNum = random.nextInt(15) + 1;
        allWord = dataBaseHelper.getWord(randomNum);
        allSplitWord = allWord.split("\\s+");
        finalWordsList = new ArrayList<>();
        userInputList = new ArrayList<>();

        //generate Array word list
        for (int i = 0; i < level; i++) {
            // The index is drawn from 1..length-1, so index 0 of the split is never chosen. The
            // text must split into at least two pieces, because nextInt needs a positive bound,
            // and the same word can be drawn more than once.
            int randomNum1 = random.nextInt(allSplitWord.length - 1) + 1;
            finalWordsList.add(i, allSplitWord[randomNum1]);
            userInputList.add(i, "");
        }

        // The first word is shown and its characters are loaded before the timer and watcher
        // start, so both begin on word 1.
        tvWord.setText(finalWordsList.get(wordCounter - 1));
        charArray = finalWordsList.get(wordCounter - 1).toCharArray();

        countDownTimer = new CountDownTimer(30000, 1000) {
            @Override
            public void onTick(long l) {
                // Integer division drops the fraction and no zero padding is added, so 9500 ms
                // left shows "00:9".
                tvTimer.setText("00:" + l / 1000);
            }

            @Override
            public void onFinish() {
                countDownTimer.cancel();
                Intent i = new Intent(WordGameActivity.this, WordGameResultActivity.class);
                // List equality compares every slot in order, so any word still at "" or typed
                // differently gives Game Over.
                if (finalWordsList.equals(userInputList)) {
                    i.putExtra("result", "You Win the Game");
                } else {
                    i.putExtra("result", "Game Over");
                }
                i.putStringArrayListExtra("wordList", finalWordsList);
                i.putStringArrayListExtra("userInputList", userInputList);
                startActivity(i);
                finish();
            }
        }.start();

        etUserInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String ans = editable.toString();
                int typedLength = editable.length();

                // Only the latest character is checked, and the whole typed prefix [0,
                // typedLength) gets one colour from it. For "cat" with input "cx", index 1 holds
                // 'a' but 'x' was typed, so "ca" is painted red. Empty input, or input longer than
                // the word, falls to the yellow branch.
                if (((charArray.length) >= typedLength) && (typedLength > 0)) {
                    if (charArray[typedLength - 1] == editable.charAt(typedLength - 1)) {
                        // paintTheWord uses rightColor for any colour string other than "RED", so
                        // this hex value is not itself applied.
                        paintTheWord("#0c9816", finalWordsList.get(wordCounter - 1), 0, typedLength);
                    } else {
                        paintTheWord("RED", finalWordsList.get(wordCounter - 1), 0, typedLength);
                    }
                } else {
                    tvWord.setTextColor(getResources().getColor(R.color.yellow));
                }
                // The word counts as done once the lengths match, whether or not the characters
                // were right; the raw input is stored for the result screen.
                if (finalWordsList.get(wordCounter - 1).length() == typedLength) {
                    userInputList.set(wordCounter - 1, ans);
                    wordCounter++;
                    if (wordCounter <= level) {
                        // Clearing re-runs afterTextChanged with empty input. That call only sets
                        // yellow and cannot advance, because split tokens after index 0 are never
                        // empty.
                        etUserInput.getText().clear();
                        tvWord.setText(finalWordsList.get(wordCounter - 1));
                        charArray = finalWordsList.get(wordCounter - 1).toCharArray();
                    } else {
                        // The timer is cancelled first so that onFinish cannot start a second
                        // result screen after this one.
                        countDownTimer.cancel();
                        Intent intent = new Intent(WordGameActivity.this, WordGameResultActivity.class);
                        if (finalWordsList.equals(userInputList)) {
                            intent.putExtra("result", "You Win the Game");
                            intent.putStringArrayListExtra("wordList", finalWordsList);
                            intent.putStringArrayListExtra("userInputList", userInputList);
                            startActivity(intent);
                        } else {
                            intent.putExtra("result", "Game Over");
                            intent.putStringArrayListExtra("wordList", finalWordsList);
                            intent.putStringArrayListExtra("userInputList", userInputList);
                            startActivity(intent);
                        }
                        finish();
                    }
                }
            }
        });
    }

    /**
     * Builds a copy of setTo with characters [start, end) in redColor when color is "RED" and in
     * rightColor otherwise, then replaces tvWord's text; the rest of the word keeps the view's
     * text colour.
     */
    public void paintTheWord(String color, String setTo, int start, int end) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        SpannableString spannable = new SpannableString(setTo);
        if (color.equals("RED")) {
            spannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.redColor)), start, end, 0);

        } else {
            spannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.rightColor)), start, end, 0);
        }
        builder.append(spannable);
        tvWord.setText(builder, TextView.BufferType.SPANNABLE);
    }

    /**
     * Full display width in pixels, taken from the context's resources.
     */
    public static int getScreenWidth(Context context) {
        Resources res = context.getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        return dm.widthPixels;
    }

    /**
     * Centres a bitmap horizontally on a screen-wide drawable. For a 1080 px screen and a 480 px
     * bitmap, left is 300, so 300 px are inset on each side and the bounds span 0..1080. A bitmap
     * at least as wide as the screen is returned without an inset.
     */
    public static Drawable insetBitmap(Context context, Bitmap inputBitmap) {
        BitmapDrawable outDrawable = new BitmapDrawable(context.getResources(), inputBitmap);
        outDrawable.setBounds(0, 0, outDrawable.getIntrinsicWidth(), outDrawable.getIntrinsicHeight());

        int left = (getScreenWidth(context) - outDrawable.getBounds().right) / 2;
        if (left <= 0) return outDrawable;

        InsetDrawable inset = new InsetDrawable(outDrawable, left, 0, left, 0);
        inset.setBounds(0, 0, getScreenWidth(context), outDrawable.getIntrinsicHeight());
        return inset;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Cancelling the timer stops its onFinish from opening a result screen after the player
        // has left the round.
        countDownTimer.cancel();
        finish();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A round destroyed any other way than back must not open a result screen either.
        countDownTimer.cancel();
    }
}
