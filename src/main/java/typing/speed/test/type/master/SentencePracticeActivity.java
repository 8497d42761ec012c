/*
 * Runs a timed typing drill over paragraphs read from DataBaseHelper, shown seven words at a time
 * with the current word highlighted. The TextWatcher on the single-line input does all the work:
 * it matches the typed text against the current word of the displayed line and colours it. A
 * trailing space submits the word, which is counted right or wrong, and the highlight moves on.
 * After every seventh word the display is rebased to the next slice of paraContent, and more
 * paragraph text is appended when the end gets near. State lives in fields the watcher shares
 * across calls: wordCounter, paraContent, the word arrays, the time stamps and the running
 * right/wrong counts. These feed the accuracy label and getWPM.
 */
package typing.speed.test.type.master;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.Random;

import typing.speed.test.type.master.Database.DataBaseHelper;

public class SentencePracticeActivity extends AppCompatActivity {

    TextView org_txt,typed_txt,tvShowAccuracy,tvOriginalString,tvRightCharacterCount,tvWrongCharacterCount,tvShowSpeed,tvParagraph,tvEnteredString;
    EditText etUserInput;
    FirebaseAnalytics mFirebaseAnalytics;
    /**
     * The start stamps are set once, on the first watcher call, and the end stamps are refreshed
     * on every later call; getWPM reads only their hour, minute and second parts. startIndex and
     * endIndex mark the typed part of the current word inside the displayed text, and
     * nextWordStartIndex and nextWordEndIndex mark the word after it.
     */
    int millisecondStart=0,millisecondEnd=0,startIndex,endIndex,secondStart,secondEnd,minuteStart,minuteEnd,hourofdayStart,hourofdayEnd,nextWordStartIndex,nextWordEndIndex;
    /**
     * wordCounter is the number of submitted words in the whole session, and wordCounter %
     * wordsPerLine is the current word's position in the displayed line. wordsTypedIndex is the
     * offset in paraContent just past the current word and its following space.
     */
    int accuracyCounter, speedCounter,firstWord=0,rightWordCount=0,wordCounter=0,wrongWordCount=0,wordsTypedIndex;
    ColorStateList colorstatelist;
    String correctColor,wrongColor,currentWordColor,paraContent;
    private String strHighlightBgColor;
    String[] paraContentArr,paraWordsArr;
    /**
     * flag is 1 when the last keystroke check found the current word wrong and 0 when it matched;
     * a submission reads it to decide right or wrong.
     */
    int wordsPerLine=7,flag=0;
    LinearLayout llAnalysis;
    /**
     * Each submitted word is appended with its trailing space, so words here are separated by
     * single spaces.
     */
    String enteredStr=new String();
    DataBaseHelper dataBaseHelper;
    boolean painted;
    int randomNum;
    Random random;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sentence_practice);

        //********** Firebase Event *************//

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = new Bundle();
        bundle.putInt("TypingSentencePracticeScreenOpenId", 7);
        mFirebaseAnalytics.logEvent("TypingSentencePracticeScreenOpen", bundle);

        //***************************************//

        Toolbar toolbar = findViewById(R.id.toolBar);//to styled actionBar
        setSupportActionBar(toolbar); // Setting toolbar as the ActionBar
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        getSupportActionBar().setDisplayShowTitleEnabled(false);
        random = new Random();

        correctColor = "#49a554";
        wrongColor = "#a54955";
        strHighlightBgColor = "#00afffcf";
        currentWordColor = "#f0bb55";

        tvRightCharacterCount=findViewById(R.id.tvRightCharacterCount);
        tvWrongCharacterCount=findViewById(R.id.tvWrongCharacterCount);
        tvShowAccuracy=findViewById(R.id.tvShowAccuracy);
        tvShowSpeed=findViewById(R.id.tvShowSpeed);
        tvParagraph=findViewById(R.id.tvParagraph);
        etUserInput=findViewById(R.id.etUserInput);
        org_txt=findViewById(R.id.org_txt);
        tvOriginalString=findViewById(R.id.tvOriginalString);
        typed_txt=findViewById(R.id.typed_txt);
        tvEnteredString=findViewById(R.id.tvEnteredString);
        llAnalysis=findViewById(R.id.llAnalysis);
        llAnalysis.setVisibility(View.GONE);
        etUserInput.setSingleLine();
        etUserInput.requestFocus();

        // Done on the soft keyboard clears focus and hides the keyboard; returning false leaves
        // the event to the default handling as well.
        etUserInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    etUserInput.clearFocus();
                    hideKeyboard(v);
                    return false;
                }
                return false;
            }
        });

        // Gives a paragraph id from 1 to 10 for the first load.
        randomNum = random.nextInt(10) + 1;

        dataBaseHelper = new DataBaseHelper(getBaseContext());

        // If loading the paragraph throws, the stack trace is printed and the text watcher is
        // never attached, so typing has no effect.
        try {
            paraContent= dataBaseHelper.getParagraphEasy(randomNum);
            tvParagraph.setText(paraContent);
            // The first word of the paragraph starts as the current word.
            paintTheWord(currentWordColor,tvParagraph.getText().toString(),0,paraContent.split("\\s+")[0].length());
            etUserInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    String strEnteredWord = s.toString();
                    int strEnteredWordLength = strEnteredWord.length();
                    String txtString = tvParagraph.getText().toString();

                    // paraContentArr holds the words of the whole, growing paragraph and is
                    // indexed by wordCounter. paraWordsArr holds only the words now on screen,
                    // whose first entry is word number wordCounter rounded down to a multiple of
                    // seven, so it is indexed by wordCounter % wordsPerLine.
                    paraContentArr = paraContent.split("\\s+");
                    paraWordsArr = txtString.split("\\s+");


                    String strInput=etUserInput.getText().toString();

                    // An entry that has a space in its middle has all whitespace removed, so the
                    // field always holds at most one word. setText re-enters this watcher with the
                    // cleaned text, which that call handles in full.
                    if (strInput.length()==0 || !strInput.contains(" ") || strInput.endsWith(" ")) {
                    } else {
                        etUserInput.setText(strInput.replaceAll("\\s",""));
                        etUserInput.setSelection(etUserInput.getText().length());
                        return;
                    }


                    // On the first call the start and end stamps are equal, so elapsed time is 0
                    // and getWPM returns the raw word count.
                    if(firstWord==0){
                        Calendar accessCurrentTime = Calendar.getInstance();
                        millisecondStart = accessCurrentTime.get(Calendar.MILLISECOND);
                        secondStart = accessCurrentTime.get(Calendar.SECOND);
                        minuteStart = accessCurrentTime.get(Calendar.MINUTE);
                        hourofdayStart = accessCurrentTime.get(Calendar.HOUR_OF_DAY);
                        millisecondEnd = accessCurrentTime.get(Calendar.MILLISECOND);
                        secondEnd = accessCurrentTime.get(Calendar.SECOND);
                        minuteEnd = accessCurrentTime.get(Calendar.MINUTE);
                        hourofdayEnd = accessCurrentTime.get(Calendar.HOUR_OF_DAY);

                        firstWord=1;
                    }else{
                        Calendar currentTime = Calendar.getInstance();
                        millisecondEnd = currentTime.get(Calendar.MILLISECOND);
                        secondEnd = currentTime.get(Calendar.SECOND);
                        minuteEnd = currentTime.get(Calendar.MINUTE);
                        hourofdayEnd = currentTime.get(Calendar.HOUR_OF_DAY);
                    }


                    // An empty field, such as the one left when a submitted word is cleared, skips
                    // matching and only refreshes accuracy and speed below.
                    if (strEnteredWordLength == 0) {
                    } else {
                        startIndex = 0;
                        endIndex = strEnteredWordLength;
                        wordsTypedIndex = 0;
                        nextWordStartIndex = 0;
                        nextWordEndIndex = 0;

                        // Sums length plus one separator for words 0..wordCounter. For "The cat
                        // sat" with wordCounter 1 this gives 3+1+3+1 = 8, the offset where "sat"
                        // begins.
                        for(int i=0;i<=wordCounter;i++) {
                            wordsTypedIndex +=paraContentArr[i].length();
                            wordsTypedIndex=wordsTypedIndex+1;// adding 1 indicates white space.
                        }
                        if(wordCounter==0) {
                            startIndex = 0;
                            endIndex = strEnteredWordLength;
                        }else {
                            // The current word's offset in the displayed line is the sum of the
                            // earlier words' lengths plus one space each. For the line "The cat
                            // sat" with the word at position 2, startIndex is 4+4 = 8, and typing
                            // "sa" gives endIndex 10.
                            for (int i = 0; i < wordCounter%wordsPerLine;i++) {
                                startIndex = startIndex + paraWordsArr[i].length();
                                startIndex = startIndex + 1;// indicates white space.
                                endIndex = startIndex + strEnteredWordLength;
                            }
                        }

                        // The next word starts one space after the current word ends; with "cat"
                        // at 4 it spans 8..11 for "sat". The displayed text must hold at least one
                        // word after the current one for this lookup.
                        nextWordStartIndex=startIndex+paraWordsArr[wordCounter%wordsPerLine].length();
                        nextWordStartIndex=nextWordStartIndex+1;
                        nextWordEndIndex=nextWordStartIndex+paraWordsArr[(wordCounter%wordsPerLine)+1].length();


                        // When fewer than 100 characters of paraContent remain past the current
                        // word, another paragraph is appended after a space. This keeps both the
                        // word arrays and the later rebasing substring supplied.
                        if(wordsTypedIndex+100>paraContent.length()){
                            randomNum = random.nextInt(100) + 1;
                            paraContent =paraContent.concat( " "+dataBaseHelper.getParagraphEasy(randomNum));

                        }
                        // A typed prefix of the current word counts as correct so far: its span
                        // takes correctColor and the underline turns green.
                        if (paraWordsArr[wordCounter%wordsPerLine].startsWith(strEnteredWord) && !strEnteredWord.endsWith(" ")) {

                            paintTheWord(correctColor, txtString, startIndex, endIndex);
                            colorstatelist = ColorStateList.valueOf(Color.parseColor(correctColor));
                            ViewCompat.setBackgroundTintList(etUserInput, colorstatelist);//Background Color Change
                            flag =0;
                        } else if (!strEnteredWord.endsWith(" ")){
                            if(strEnteredWordLength<=paraWordsArr[wordCounter%wordsPerLine].length()){
                                paintTheWord(wrongColor, txtString, startIndex, endIndex);
                            }else {
                                paintTheWord(wrongColor, txtString, startIndex, startIndex+paraWordsArr[wordCounter%wordsPerLine].length());
                            }
                            colorstatelist = ColorStateList.valueOf(Color.RED);
                            ViewCompat.setBackgroundTintList(etUserInput, colorstatelist);//Background Color Change
                            flag =1;
                        }

                        // A word is submitted only when the entry ends with a space and does not
                        // start with one. The matching branches above were skipped on this call,
                        // so flag still holds the result of the previous keystroke. A word counts
                        // as right only if that result was a match and the text before the space
                        // equals the word exactly.
                        if (strEnteredWord.endsWith(" ") && strEnteredWord.indexOf(" ")>0) {

                            if(flag==0 && paraWordsArr[wordCounter%wordsPerLine].equals(strEnteredWord.substring(0,strEnteredWordLength-1))){
                                rightWordCount=rightWordCount+1;
                            }else{
                                wrongWordCount=wrongWordCount+1;
                            }

                            wordCounter=wordCounter+1;

                            // Clearing the field re-enters this watcher with empty text, which
                            // takes the empty-input path.
                            etUserInput.setText("");
                            painted=false;
                            // After every seventh word the display restarts at wordsTypedIndex,
                            // the first character of the next word, and that word is highlighted
                            // at offset 0. painted stops the highlight below from using offsets
                            // that belong to the old line.
                            if(wordCounter%wordsPerLine==0){

                                tvParagraph.setText(paraContent.substring(wordsTypedIndex));
                                paintTheWord(currentWordColor,tvParagraph.getText().toString(),0,tvParagraph.getText().toString().split("\\s+")[0].length());
                                painted=true;
                            }

                            if (!painted) {

                                // paintTheWord rebuilds the whole text, so the colours of earlier
                                // words in the line are dropped and only the new current word
                                // stays highlighted.
                                paintTheWord(currentWordColor, tvParagraph.getText().toString(), nextWordStartIndex, nextWordEndIndex);
                            }

                            // Rebuilds the original text of every submitted word, each followed by
                            // a space, so it lines up word for word with enteredStr.
                            String joinedStr=new String();
                            for(int i=0;i< wordCounter;i++){
                                joinedStr=joinedStr.concat(paraContentArr[i]+" ");
                            }
                            tvOriginalString.setText(joinedStr);
                            enteredStr=enteredStr.concat(strEnteredWord);

                            highlightWrongWord( wordCounter, joinedStr,enteredStr);
                            colorstatelist = ColorStateList.valueOf(Color.parseColor("#555555"));
                            ViewCompat.setBackgroundTintList(etUserInput, colorstatelist);//Background Color Change

                        }

                        // A lone space is cleared without being counted as a word.
                        if (strEnteredWord.equals(" ")) {
                            etUserInput.setText("");
                        }

                        tvRightCharacterCount.setText(""+rightWordCount);
                        tvWrongCharacterCount.setText(""+wrongWordCount);


                    }
                    // Accuracy is an integer percentage that rounds down: 7 right out of 9 gives
                    // 700/9 = 77%. Before any word is submitted it shows a bare 0.
                    if(wordCounter>0) {
                        accuracyCounter = (rightWordCount * 100) / wordCounter;
                        tvShowAccuracy.setText(accuracyCounter+"%");
                    }
                    else if(wordCounter==0){
                        accuracyCounter = 0;
                        tvShowAccuracy.setText(""+accuracyCounter);
                    }
                    speedCounter = getWPM(wordCounter);
                    tvShowSpeed.setText(speedCounter+" WPM");

                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }

    }


    /**
     * The manager may be null, so the keyboard is hidden only when one is available.
     */
    public void hideKeyboard(View view) {
        InputMethodManager inputMethodManager = (InputMethodManager)view.getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
        if(inputMethodManager!=null) {
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Replaces the whole tvParagraph text with strWord, carrying one colour span plus a background
     * span from start to end. Spans from earlier calls are dropped. Requires 0 <= start <= end <=
     * strWord.length().
     */
    public void paintTheWord(String strColor, String strWord, int start, int end) {
        SpannableStringBuilder spanTxt=new SpannableStringBuilder();
        SpannableString s = new SpannableString(strWord);
        s.setSpan(new ForegroundColorSpan(Color.parseColor(strColor)), start, end, 0);
        BackgroundColorSpan highlightColor=new BackgroundColorSpan(Color.parseColor(strHighlightBgColor));
        s.setSpan(highlightColor,start,end,0);

        spanTxt.append(s);
        tvParagraph.setText(spanTxt, TextView.BufferType.SPANNABLE);
    }

    /**
     * Marks in wrongColor each entered word that differs from the original word at the same index.
     * Since each entered word is followed by exactly one space, word k starts one past the end of
     * word k-1. For example, in "teh cat " the word "teh" spans 0..3 and "cat" spans 4..7. Both
     * texts must split into at least wordCounter words.
     */
    public void highlightWrongWord(int wordCounter,String joinedStr,String enteredTxt) {
        SpannableStringBuilder spanTxt=new SpannableStringBuilder();
        SpannableString s = new SpannableString(enteredTxt);
        int start =0,end;
        String[] orgWords=joinedStr.split("\\s+");
        String[] userWords=enteredTxt.split("\\s+");

        for(int count=0;count<wordCounter;count++) {

            if(count==0){
                start=0;
                end=userWords[0].length();
            }
            else {
                start=start + 1 + userWords[count - 1].length();
                end=start+userWords[count].length();
            }

            if(!orgWords[count].equals(userWords[count])) {
                s.setSpan(new ForegroundColorSpan(Color.parseColor(wrongColor)), start, end, 0);
            }
        }
        spanTxt.append(s);
        tvEnteredString.setText(spanTxt, TextView.BufferType.SPANNABLE);
    }


    /**
     * Elapsed seconds come from the hour, minute and second stamps, across midnight too. Up to 60
     * seconds, the raw word count is returned. Beyond that, the count is scaled to a minute: 30
     * words in 120 s gives 15.
     */
    public int getWPM(int wordCounter) {
        // Adding 24 before % 24 handles a session that crosses midnight. From 23:59:50 to 00:00:40
        // this gives 1*3600 - 59*60 - 10 = 50 seconds, because the negative minute and second
        // terms cancel the extra hour.
        int elapsedSeconds=((hourofdayEnd-hourofdayStart+24)%24)*3600+(minuteEnd-minuteStart)*60+secondEnd-secondStart;

        if(elapsedSeconds<=60){
            return wordCounter;
        }else if(elapsedSeconds>60){
            // Integer division rounds down: 7 words in 61 seconds gives 420/61 = 6.
            return (60*wordCounter)/elapsedSeconds;
        }else return 0;
    }

    private synchronized void updateText(long questionTime) {

        DecimalFormat s = new DecimalFormat("00");
        int h = (int) (questionTime / (3600 * 1000));
        int remaining = (int) (questionTime % (3600 * 1000));
        int m = remaining / (60 * 1000);
        remaining = remaining % (60 * 1000);
        int sec = remaining / (1000);
        remaining = remaining % (1000);
        int ms = (int) questionTime % 1000 / 100;

        String timeText = "";

        if (h > 0) {
            timeText = s.format(h) + ":";
        }
        timeText = timeText + s.format(m) + ":";
        timeText = timeText + s.format(sec) + ":";
        timeText = timeText + Integer.toString(ms);

    }

    /**
     * Back closes this screen and the session's counts are not kept.
     */
    @Override
    public void onBackPressed() {
        this.finish();
    }

    /**
     * The toolbar's up arrow takes the same route as the back key.
     */
    @Override
    public boolean onSupportNavigateUp(){
        onBackPressed();
        return true;
    }

}
