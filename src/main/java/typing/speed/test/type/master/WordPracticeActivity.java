/*
 * Runs a word-by-word typing drill: a random word list is loaded from the database, one word is
 * shown at a time, and a text watcher on the input field grades each keystroke. Letters are
 * coloured green while the input is a prefix of the current word and red otherwise, and a trailing
 * space finishes the word. A finished word updates the right and wrong counts, the history of
 * expected and typed words, the accuracy and the words per minute. All of this state lives in
 * fields shared across watcher calls, and elemCounter is kept one past the index of the word on
 * screen.
 */
package typing.speed.test.type.master;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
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
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Calendar;
import java.util.Random;

import typing.speed.test.type.master.Database.DataBaseHelper;

/**
 * Several fields are shared between onCreate, the text watcher and getWPM, so their values carry
 * across keystrokes for the life of the activity.
 */
public class WordPracticeActivity extends AppCompatActivity {
    TextView tvOriginalString;
    TextView typed_txt;
    TextView tvEnteredString;
    TextView tvRightCharacterCount;
    TextView tvWrongCharacterCount;
    TextView tvShowAccuracy;
    TextView tvShowSpeed;
    LinearLayout llAnalysis;
    DataBaseHelper dataBaseHelper;
    Random random;
    TextView tvParagraph;
    TextView org_txt;
    EditText etUserInput;
    /**
     * One past the index of the word being typed, so the current word is always
     * paraContentWords[elemCounter - 1].
     */
    int elemCounter = 0;
    int firstWord = 0; //for decide first time the text changed
    int rightWordCount = 0;
    int wrongWordCount = 0;
    /**
     * Raw finished inputs joined together, each keeping its trailing space, for example "cat dgo
     * ".
     */
    String enteredStr = "";
    /**
     * Set to 1 by a red keystroke and to 0 by a green one, and read when the space arrives to
     * decide whether the word counts as right.
     */
    int flag = 0;
    /**
     * Number of finished words; it drives the accuracy, the WPM and how many reference words are
     * rebuilt.
     */
    int wordCounter = 0;
    Context context;
    /**
     * Wall-clock parts of the first text change; the matching End fields are refreshed on every
     * later change and read by getWPM.
     */
    int secondStart;
    int minuteStart;
    int hourofdayStart;
    int millisecondStart;
    int secondEnd;
    int minuteEnd;
    int hourofdayEnd;
    int millisecondEnd;
    String paraContent;
    /**
     * Re-split from paraContent on each change so that words appended later become reachable.
     */
    String paraContentWords[];
    int randomNum;
    int randomNum2;
    int speedCounter;
    int accuracyCounter;
    FirebaseAnalytics mFirebaseAnalytics;
    ColorStateList colorstatelist;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_word_practice);

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        Bundle bundle = new Bundle();
        bundle.putInt("TypingWordPracticeScreenOpenId", 3);
        mFirebaseAnalytics.logEvent("TypingWordPracticeScreenOpen", bundle);

        context = this;
        Toolbar toolbar = findViewById(R.id.toolBar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setOverflowIcon(ContextCompat.getDrawable(this, R.drawable.ic_more));
        random = new Random();

        tvRightCharacterCount = findViewById(R.id.tvRightCharacterCount);
        tvWrongCharacterCount = findViewById(R.id.tvWrongCharacterCount);
        tvShowAccuracy = findViewById(R.id.tvShowAccuracy);
        tvShowSpeed = findViewById(R.id.tvShowSpeed);
        tvParagraph = findViewById(R.id.tvParagraph);
        etUserInput = findViewById(R.id.etUserInput);
        org_txt = findViewById(R.id.org_txt);
        tvOriginalString = findViewById(R.id.tvOriginalString);
        typed_txt = findViewById(R.id.typed_txt);
        tvEnteredString = findViewById(R.id.tvEnteredString);
        llAnalysis = findViewById(R.id.llAnalysis);
        // single line input with a done button :
        etUserInput.setSingleLine();
        // Focus goes straight to the input so typing can start without a tap.
        etUserInput.requestFocus();

        etUserInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    etUserInput.clearFocus();
                    hideKeyboard(v);
                }
                // Returning false leaves the default handling of the action in place after the
                // keyboard is hidden.
                return false;
            }
        });
        // pick a random word list:
        randomNum = random.nextInt(100) + 1;
        // The random list id falls in the range 1 to 100.
        dataBaseHelper = new DataBaseHelper(getBaseContext());
        try {

            //get para according to random number of paramId :
            paraContent = dataBaseHelper.getWord(randomNum);
            String[] words = paraContent.split("\\s+");
            // This value lies between 1 and 15 and is passed to setTextColor.
            randomNum2 = random.nextInt(15) + 1;
            //here tvParagraph is used as tvWord
            tvParagraph.setText(words[elemCounter]);
            // The first word is now on screen, so elemCounter becomes 1 to keep the
            // one-past-current rule.
            elemCounter++;

            // initial time starts now typings :
            etUserInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    String userInput = s.toString();
                    int inputLength = userInput.length();
                    paraContentWords = paraContent.split("\\s+");
                    String str = etUserInput.getText().toString(); //get the text as string
                    if (str.length() != 0) { //if string is not empty
                        // A space inside the text but not at the end is squeezed out so that only
                        // a trailing space can finish a word. setText re-enters this watcher with
                        // the cleaned text, which that call handles.
                        if (str.contains(" ") && !str.endsWith(" ")) {
                            etUserInput.setText(str.replaceAll("\\s", "")); //remove all spaces from string
                            etUserInput.setSelection(etUserInput.getText().length());
                            return;
                        }
                    }
                    // When the counter reaches the second-to-last word slot, it wraps to 1 and the
                    // first word of the list becomes current again.
                    if (elemCounter == paraContentWords.length - 1) {
                        elemCounter = 1;
                    }
                    int num_of_char = paraContentWords[elemCounter - 1].length();

                    // On the first change the start and end times are both stamped with the same
                    // instant, so elapsed time starts at zero and only the end moves afterwards.
                    if (firstWord == 0) {
                        Calendar c = Calendar.getInstance();
                        millisecondStart = c.get(Calendar.MILLISECOND);
                        secondStart = c.get(Calendar.SECOND);
                        minuteStart = c.get(Calendar.MINUTE);
                        hourofdayStart = c.get(Calendar.HOUR_OF_DAY);

                        millisecondEnd = c.get(Calendar.MILLISECOND);
                        secondEnd = c.get(Calendar.SECOND);
                        minuteEnd = c.get(Calendar.MINUTE);
                        hourofdayEnd = c.get(Calendar.HOUR_OF_DAY);

                        firstWord = 1;
                    } else {
                        Calendar c = Calendar.getInstance();
                        millisecondEnd = c.get(Calendar.MILLISECOND);
                        secondEnd = c.get(Calendar.SECOND);
                        minuteEnd = c.get(Calendar.MINUTE);
                        hourofdayEnd = c.get(Calendar.HOUR_OF_DAY);

                    }


                    // Empty text arrives when a finished word is cleared with setText(""), which
                    // re-enters this watcher. That pass skips grading and only refreshes accuracy
                    // and speed.
                    if (inputLength != 0) {

                        // When fewer than five words are left ahead, another random list is
                        // appended. For example, with 20 words and elemCounter 16, 16 + 5 > 20
                        // triggers it. The new words are seen on the next change because the split
                        // already ran.
                        if (elemCounter + 5 > paraContentWords.length) {
                            randomNum = random.nextInt(100) + 1;
                            paraContent = paraContent.concat(" " + dataBaseHelper.getWord(randomNum));
                        }

                        // Green while the input is a prefix of the word. For the word "house" and
                        // the input "hou", characters 0 to 3 are painted and flag returns to 0.
                        if (paraContentWords[elemCounter - 1].startsWith(userInput) && !userInput.endsWith(" ")) {
                            paintTheWord("#0c9816", paraContentWords[elemCounter - 1], 0, inputLength);
                            colorstatelist = ColorStateList.valueOf(Color.parseColor("#0c9816"));
                            ViewCompat.setBackgroundTintList(etUserInput, colorstatelist);
                            flag = 0;
                        } else {
                            //change the color of the word to RED
                            if (!userInput.endsWith(" ")) {
                                if (inputLength <= paraContentWords[elemCounter - 1].length()) {
                                    paintTheWord("RED", paraContentWords[elemCounter - 1], 0, inputLength);
                                } else {
                                    // The span end is capped at the word length because setSpan
                                    // throws when the end goes past the text. An input of "housee"
                                    // therefore paints all five letters red.
                                    paintTheWord("RED", paraContentWords[elemCounter - 1], 0, paraContentWords[elemCounter - 1].length());
                                }
                                colorstatelist = ColorStateList.valueOf(Color.RED);
                                ViewCompat.setBackgroundTintList(etUserInput, colorstatelist);
                                flag = 1;
                            }

                        }

                        // a space finishes the current word
                        if (userInput.endsWith(" ") && userInput.indexOf(" ") > 0) {

                            // Input ending in a space skips both colouring branches, so flag still
                            // holds the state of the previous keystroke. "house " counts as right,
                            // while "hous " counts as wrong because the text before the space
                            // differs from the word.
                            if (flag == 0 && userInput.substring(0, inputLength - 1).equals(paraContentWords[elemCounter - 1])) {  // counts no. of words typed correctly
                                rightWordCount++;
                            } else {
                                wrongWordCount++;
                            }

                            // The counter moves first so that the new word shown below is
                            // paraContentWords[elemCounter - 1].
                            wordCounter = wordCounter + 1;
                            elemCounter++;
                            // Clearing the field re-enters the watcher with empty text, as handled
                            // above.
                            etUserInput.setText("");
                            randomNum2 = random.nextInt(15) + 1;

                            setTextColor(randomNum2);
                            // Setting plain text drops the coloured spans left on the previous
                            // word.
                            tvParagraph.setText(paraContentWords[elemCounter - 1]);
                            String tempWords = "";
                            // The reference text is rebuilt from the first wordCounter words, each
                            // followed by a space, to line up word-for-word with enteredStr.
                            for (int p = 0; p < wordCounter; p++) {
                                tempWords = tempWords.concat(paraContentWords[p] + " ");
                            }
                            tvOriginalString.setText(tempWords);
                            enteredStr = enteredStr.concat(userInput);

                            //Method for Highlight wrong words in the entered string
                            highlightWrongWord(wordCounter, tempWords, enteredStr);
                            // The analysis panel is revealed after the first finished word.
                            if (llAnalysis.getVisibility() == View.GONE) {
                                llAnalysis.setVisibility(View.VISIBLE);
                            }

                            // The grey tint marks the fresh empty field as neutral until the next
                            // keystroke grades it.
                            colorstatelist = ColorStateList.valueOf(Color.parseColor("#555555"));
                            ViewCompat.setBackgroundTintList(etUserInput, colorstatelist);

                        }

                        // A lone space has its index at 0, so it never finishes a word and is
                        // simply cleared.
                        if (userInput.equals(" ")) {
                            etUserInput.setText("");
                        }
                        tvRightCharacterCount.setText(rightWordCount + "");
                        tvWrongCharacterCount.setText(wrongWordCount + "");
                    }
                    if (wordCounter > 0) {
                        // Integer percent that rounds down: 7 right out of 9 gives 700 / 9 = 77.
                        accuracyCounter = (rightWordCount * 100) / wordCounter;
                        tvShowAccuracy.setText(accuracyCounter + "%");
                    } else if (wordCounter == 0) {
                        accuracyCounter = 0;
                        // With no finished words the label shows "0" without a percent sign.
                        tvShowAccuracy.setText(accuracyCounter + "");
                    }
                    //FOR WPM

                    speedCounter = getWPM(wordCounter);
                    tvShowSpeed.setText(speedCounter + " WPM");
                }
            });
        } catch (Exception e) {
            // An exception thrown before addTextChangedListener leaves the field without grading;
            // the trace is only printed.
            e.printStackTrace();
        }
    }

    /**
     * The keyboard is tied to the given view's window, so any view in this window works here.
     */
    public void hideKeyboard(View v) {
        InputMethodManager inputMethodManager =
                (InputMethodManager) v.getContext().getSystemService(
                        Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(
                    v.getWindowToken(), 0);
        }
    }
    //this method colours the word in the right colour or RED

    public void paintTheWord(String colour, String text, int start, int end) {

        // The whole word goes into the builder, and only the range from start to end is coloured.
        // end must not exceed the word length.
        SpannableStringBuilder builder = new SpannableStringBuilder();
        SpannableString str1;
        str1 = new SpannableString(text);
        // The colour string only chooses the resource: "RED" picks redColor, and any other value,
        // including the hex strings passed by the watcher, picks rightColor.
        if (colour.equals("RED")) {
            str1.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.redColor)), start, end, 0);
        } else {
            str1.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.rightColor)), start, end, 0);
        }
        builder.append(str1);
        tvParagraph.setText(builder, TextView.BufferType.SPANNABLE);

    }

    // resets the text color of the current word
    public void setTextColor(int num) {
        // Resets the base colour to black, while spans added later by paintTheWord still override
        // their own range.
        tvParagraph.setTextColor(getResources().getColor(R.color.black));
    }

    // marks the wrongly typed words of the entered string in red
    public void highlightWrongWord(int num, String paraText, String typeStr) {

        // The offsets walk through typeStr: the first word covers 0 to its length, and each later
        // word starts one character past the previous end to skip one separator. In "cat dgo ",
        // "cat" covers 0 to 3 and "dgo" covers 4 to 7.
        int start = 0;
        int end = 0;
        SpannableStringBuilder ssBuilder2;
        ssBuilder2 = new SpannableStringBuilder();
        SpannableString str1;
        str1 = new SpannableString(typeStr);
        String[] paraWords = paraText.split("\\s+");
        String[] typedWords = typeStr.split("\\s+");

        // Only the first num words are checked, and num is the finished-word count, so both arrays
        // need at least num entries.
        for (int i = 0; i < num; i++) {
            if (i == 0) {
                start = end;
                end = typedWords[i].length();
            } else {
                start = end + 1;
                end = start + typedWords[i].length();

            }
            // A typed word is marked red only when it differs from the reference word at the same
            // position.
            if (!paraWords[i].equals(typedWords[i])) {
                str1.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.redColor)), start, end, 0);
            }
        }
        ssBuilder2.append(str1);
        tvEnteredString.setText(ssBuilder2, TextView.BufferType.SPANNABLE);
    }


    public int getWPM(int word) {
        // Elapsed seconds between start and end, across midnight too.
        int difHour = (hourofdayEnd - hourofdayStart + 24) % 24;
        // Minutes and seconds may be negative parts of the sum. From 10:59:50 to 11:00:10, difHour
        // is 1, giving 3600 - 3540 - 40 = 20 seconds.
        int time = difHour * 3600 + (minuteEnd - minuteStart) * 60 + secondEnd - secondStart;
        // Within the first minute, the word count itself is reported as the rate.
        if (time <= 60)
            return word;
        else if (time > 60) {
            // After a minute the count is scaled to one minute: 40 words in 120 seconds gives 2400
            // / 120 = 20.
            return (60 * word) / time;
        }
        return 0;


    }

    private void updateColor(TextView txt, int pos) {
        // The span is applied to a copy of the current text and then set back. pos must not exceed
        // the text length.
        Spannable word = new SpannableString(txt.getText());

        word.setSpan(new ForegroundColorSpan(Color.rgb(34, 139, 34)), 0, pos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        txt.setText(word);
    }

    private void undoColorChange(TextView txt, int pos1, int pos2) {
        Spannable word = new SpannableString(txt.getText());

        // Colours the range from pos1 to pos2 dark red on a copy of the text, and the same length
        // limit applies.
        word.setSpan(new ForegroundColorSpan(Color.rgb(139, 34, 34)), pos1, pos2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        txt.setText(word);
    }

    @Override
    public void onBackPressed() {
        // Back simply closes the activity.
        finish();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar up arrow is routed through the same back handling.
        onBackPressed();
        return true;
    }


}
