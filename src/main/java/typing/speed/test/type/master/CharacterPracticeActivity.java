/*
 * Runs a single-character typing drill: onCreate loads a whitespace-separated string through
 * DataBaseHelper.getChar, shows one token at a time in tvParagraph, and attaches a TextWatcher
 * that scores each keystroke against the token on screen. The watcher keeps its state in fields.
 * elemCounter points past the shown token, the right, wrong and entered counts feed the accuracy
 * and CPM readouts, and the start and end clock fields feed getCPM. After each scored key, a
 * delayed handler clears the input box so the next key arrives alone. highlightWrongChar redraws
 * the typed history, with mismatches in red against the same prefix of the source string.
 */
package typing.speed.test.type.master;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Calendar;
import java.util.Random;

import typing.speed.test.type.master.Database.DataBaseHelper;

public class CharacterPracticeActivity extends AppCompatActivity {
    EditText etUserInput;
    TextView tvShowSpeed,tvShowAccuracy,tvRightCharacterCount,tvWrongCharacterCount;
    TextView tvParagraph,org_txt,typed_txt,tvOriginalString,tvEnteredString;
    LinearLayout llAnalysis;
    Context context;
    int speedCounter,accuracyCounter;
    FirebaseAnalytics mFirebaseAnalytics;

    String paraContent;
    String[] paraContentChars;
    /**
     * Index of the token to be shown next, so once onCreate has run, the token on screen is the
     * one at elemCounter - 1.
     */
    int elemCounter=0;

    Random random;

    /**
     * Stays zero until the first text change, which sets the start and end times to the same
     * instant, so speed is measured from the first keystroke rather than from when the screen
     * opened.
     */
    int firstChar=0;
    int randomNum,randomNum2;
    /**
     * Clock fields of the first and the latest edit; getCPM reads only the hours, minutes and
     * seconds.
     */
    int millisecondStart,secondStart,minuteStart,hourofdayStart,millisecondEnd,secondEnd,minuteEnd,hourofdayEnd;

    int rightCharacterCount=0,wrongCharacterCount=0;
    /**
     * Number of scored keys, right or wrong, with spaces and newlines left out; it is the divisor
     * for accuracy and the count for CPM.
     */
    int enteredCharactersLen = 0;

    DataBaseHelper dataBaseHelper;

    /**
     * Each scored key followed by a space, accumulated for the analysis view.
     */
    String enteredstr = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_character_practice);
        //FB Analytics
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        //Log event
        Bundle params = new Bundle();
        // Logs that the screen was opened, with a fixed numeric id in the event parameters.
        params.putInt("TypingCharacterPracticeScreenOpenId", 6);
         mFirebaseAnalytics.logEvent("TypingCharacterPracticeScreenOpen", params);
        context = this;

        Toolbar toolbar = findViewById(R.id.toolBar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setOverflowIcon(ContextCompat.getDrawable(this, R.drawable.ic_more));

        tvRightCharacterCount = findViewById(R.id.tvRightCharacterCount);
        tvWrongCharacterCount = findViewById(R.id.tvWrongCharacterCount);
        tvShowAccuracy=findViewById(R.id.tvShowAccuracy);
        tvShowSpeed=findViewById(R.id.tvShowSpeed);
        tvParagraph=findViewById(R.id.tvParagraph);
        etUserInput=findViewById(R.id.etUserInput);

        org_txt=findViewById(R.id.org_txt);
        tvOriginalString=findViewById(R.id.tvOriginalString);
        typed_txt=findViewById(R.id.typed_txt);
        tvEnteredString=findViewById(R.id.tvEnteredString);
        llAnalysis=findViewById(R.id.llAnalysis);

        random=new Random();
        etUserInput.setSingleLine();
        etUserInput.requestFocus();
        etUserInput.setOnEditorActionListener(new DoneActionListener());
        // Picks a string id from 1 to 10 for getChar; the same range is used later when more text
        // is appended.
        randomNum=random.nextInt(10)+1;

        dataBaseHelper=new DataBaseHelper(getBaseContext());
        try {
            paraContent=dataBaseHelper.getChar(randomNum);
            String[] words= paraContent.split("\\s+"); // split at whitespace
            // The number is handed to setTextColor, which sets black whatever value it receives.
            randomNum2=random.nextInt(15)+1;
            setTextColor(randomNum2);
            tvParagraph.setText(words[elemCounter]);
            elemCounter++;
            etUserInput.addTextChangedListener(new TextWatcher() {

                @Override
                public void beforeTextChanged(CharSequence s, int start,
                                              int count, int after) {


                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before,
                                          int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // A second key typed before the delayed clear is scored on its own: the
                    // first was scored on the edit before.
                    String  stringEntered = s.length()==2 ? s.toString().substring(1) : s.toString();

                    if(firstChar==0) {
                        Calendar calendar = Calendar.getInstance();
                        millisecondStart = calendar.get(Calendar.MILLISECOND);
                        secondStart = calendar.get(Calendar.SECOND);
                        minuteStart = calendar.get(Calendar.MINUTE);
                        hourofdayStart = calendar.get(Calendar.HOUR_OF_DAY);

                        millisecondEnd = calendar.get(Calendar.MILLISECOND);
                        secondEnd = calendar.get(Calendar.SECOND);
                        minuteEnd = calendar.get(Calendar.MINUTE);
                        hourofdayEnd = calendar.get(Calendar.HOUR_OF_DAY);

                        firstChar=1;
                    }else{
                        Calendar calendar = Calendar.getInstance();
                        millisecondEnd = calendar.get(Calendar.MILLISECOND);
                        secondEnd = calendar.get(Calendar.SECOND);
                        minuteEnd = calendar.get(Calendar.MINUTE);
                        hourofdayEnd = calendar.get(Calendar.HOUR_OF_DAY);
                    }
                    // Split again on every edit because paraContent may have grown on an earlier
                    // one.
                    paraContentChars= paraContent.split("\\s+"); // split at whitespace

                    // Only one-character entries pass this test: a two-character buffer has
                    // already been cut to its last character, and three or more characters fail
                    // the length check. The empty edit caused by the delayed clear skips scoring
                    // but still refreshes accuracy and speed below.
                    if (stringEntered.length()!= 0 && stringEntered.length()<3){

                        // Append more characters before the current list runs out
                        if(elemCounter+5>paraContentChars.length) {
                            randomNum = random.nextInt(10) + 1;
                            String val = dataBaseHelper.getChar(randomNum);
                            paraContent = paraContent.concat(" " + val);

                        }


                        // Set when the key used up the shown token, right or wrong, so that the
                        // next token is shown and the key is counted.
                        boolean allFine=false;
                        // Compares the entry with the shown token.
                        String paraCheck=paraContentChars[elemCounter-1];
                        // A space or newline matches neither branch that sets allFine, so it is
                        // neither scored nor advanced and the same token stays up.
                        if(paraCheck.equals(stringEntered)) {

                            tvParagraph.setTextColor(getResources().getColor(R.color.rightColor));
                            rightCharacterCount++;

                            allFine=true;
                        } else if(stringEntered.equals("\n") || stringEntered.equals(" ")){

                        } else{
                            tvParagraph.setTextColor(Color.RED);
                            wrongCharacterCount++;

                            allFine=true;
                        }
                        if(allFine){
                            randomNum2=random.nextInt(15)+1;
                            setTextColor(randomNum2);
                            // Shows the next token and moves elemCounter on; the append above
                            // keeps several tokens in reserve beyond this index.
                            tvParagraph.setText(paraContentChars[elemCounter]);
                            elemCounter++;

                            enteredCharactersLen++;
                        }
                        if(!stringEntered.equals(" ") && !stringEntered.contains("\n")) {
                            // Relies on each token being one character followed by one space, so n
                            // scored keys cover the first 2n characters; with n = 3 and text "a b
                            // c d" this shows "a b c ".
                            tvOriginalString.setText(paraContent.substring(0, enteredCharactersLen * 2));
                            enteredstr=enteredstr.concat(stringEntered + " ");
                            // enteredstr gets the one-character entry plus a space, so its length
                            // tracks the same doubled count.
                            highlightWrongChar(enteredCharactersLen * 2, paraContent.substring(0, enteredCharactersLen * 2),enteredstr);
                        }
                        // Clears the box 275 ms later so the next key is seen alone. The clear
                        // fires this watcher again with empty text, and a key typed inside that
                        // window produces the two-character buffer handled at the top.
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            public void run() {
                                etUserInput.setText("");
                            }
                        }, 275);
                        try {

                            tvRightCharacterCount.setText(rightCharacterCount + "");
                            tvWrongCharacterCount.setText(wrongCharacterCount + "");

                        }catch (Exception e) {
                            e.printStackTrace();
                            Log.e("Error_typing", e.toString());
                        }
                    }
                    if(enteredCharactersLen>0) {
                        // Integer percentage of scored keys that matched; 7 right out of 9 gives
                        // 700 / 9 = 77.
                        accuracyCounter=(rightCharacterCount*100)/enteredCharactersLen;
                        tvShowAccuracy.setText(accuracyCounter+"%");
                    }else if(enteredCharactersLen==0){
                        accuracyCounter=0;
                        tvShowAccuracy.setText(accuracyCounter+"%");
                    }
                        // Recomputed on every edit, including the empty one from the clear, so the
                        // end time and the speed keep moving while the user pauses between keys.
                        speedCounter=getCPM(enteredCharactersLen);
                        tvShowSpeed.setText(speedCounter+" CPM");



                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Characters per minute from the stored wall-clock fields; hours, minutes and seconds all count
     * towards the elapsed time, across midnight too.
     */
    public int getCPM(int enteredCharactersLen){
        // Hours wrap with +24 mod 24, so going from 23 to 0 counts as one hour. Minutes and
        // seconds may go negative and are offset by the larger unit: from 10:59:50 to 11:00:10
        // this gives 3600 - 3540 - 40 = 20 s.
        int timeInHour=(hourofdayEnd-hourofdayStart+24)%24,timeInMinutes=minuteEnd-minuteStart;
        int timeInSeconds=timeInHour*3600+timeInMinutes*60+secondEnd-secondStart;
        // Up to 60 s the count is returned unchanged, as if a full minute had passed, so 90 keys
        // in 45 s gives 90.
        if (timeInSeconds<=60){
            return enteredCharactersLen;
        }else if (timeInSeconds>60){
            // Scales the count to one minute: 150 keys in 120 s gives 9000 / 120 = 75.
            return (enteredCharactersLen*60)/timeInSeconds;
        }else{
            return 0;
        }
    }
    /**
     * Colors red each of the first len positions where the typed history differs from the source
     * prefix. Both strings must be at least len long, which holds because each scored key adds two
     * characters to each; for source "a b " and typed "a c " only index 2 turns red.
     */
    public void highlightWrongChar(int len, String paraText,String enteredText){
        SpannableStringBuilder ssBuilder = new SpannableStringBuilder();
        SpannableString ss1 = new SpannableString(enteredText);
        for (int i = 0; i < len; i++ ) {
            if (enteredText.charAt(i)!=paraText.charAt(i))
            ss1.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.redColor)), i, i+1, 0);

        }
        ssBuilder.append(ss1);
        tvEnteredString.setText( ssBuilder, TextView.BufferType.SPANNABLE );
    }

    /**
     * Ignores its argument and resets the token to black.
     */
    public void setTextColor(int randomNum){
        tvParagraph.setTextColor(getResources().getColor(R.color.black));
    }


    /**
     * On the keyboard's Done action, drops focus and hides the keyboard; returning false also
     * leaves the event to the default handling.
     */
    class DoneActionListener implements TextView.OnEditorActionListener {
        public boolean onEditorAction(TextView exampleView, int actionId, KeyEvent event) {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                etUserInput.clearFocus();
                hideKeyboard(exampleView);
            }
            return false;
        }
    }

    public void  hideKeyboard(View view){
        // Asks the input method service to hide the soft keyboard for the window that holds the
        // given view.
        InputMethodManager inputMethodManager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    // Levenshtein edit distance between the two strings
    public static int ChracterCount(final String word1, final String word2) {

        final int sl1 = word1.length();
        final int sl2 = word2.length();
        // dp[i][j] holds the distance between the first i characters of word1 and the first j of
        // word2, so row 0 and column 0 are pure insertions or deletions.
        final int[][] dp = new int[sl1 + 1][sl2 + 1];


        for (int i = 0; i <= sl1; i++)
            dp[i][0] = i;

        for (int j = 0; j <= sl2; j++)
            dp[0][j] = j;

        for (int i = 0; i < sl1; i++) {
            char c1 = word1.charAt(i);
            for (int j = 0; j < sl2; j++) {
                char c2 = word2.charAt(j);

                // Equal characters carry the diagonal cost over unchanged; otherwise one is added
                // to the cheapest of replace, insert and delete. For "cat" and "cut" only 'a'
                // against 'u' differs, giving 1.
                if (c1 == c2) {
                    dp[i + 1][j + 1] = dp[i][j];
                } else {
                    final int replace = dp[i][j] + 1;
                    final int insert = dp[i][j + 1] + 1;
                    final int delete = dp[i + 1][j] + 1;

                    int min = replace > insert ? insert : replace;
                    min = delete > min ? min : delete;
                    dp[i + 1][j + 1] = min;
                }
            }
        }

        return dp[sl1][sl2];
    }





    @Override
    public void onBackPressed() {
        // Closes this screen directly instead of running the default back handling.
        finish();

    }
    @Override
    public boolean onSupportNavigateUp() {
        // Sends the toolbar's up arrow through the same back handling.
        onBackPressed();
        return true;
    }
}
