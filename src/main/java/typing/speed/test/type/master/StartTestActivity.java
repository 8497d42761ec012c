/*
 * Runs a timed typing test: it shows a random paragraph, colours the current word as the user
 * types into a single-line field, counts right and wrong words, and when the countdown ends it
 * saves a record and opens the results screen. onCreate reads the test length and difficulty from
 * shared preferences, loads the paragraph, attaches the TextWatcher and starts check(), which
 * reposts itself every second on a shared Handler. The watcher is what updates the word counters
 * and timestamps, and it feeds getWPM, highlightWrongWord and paintTheWord. The paragraph view
 * shows a window of the text that is replaced every seven committed words, so offsets into it are
 * relative to that window, while wordCounter counts from the start of the whole text.
 */
package typing.speed.test.type.master;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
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
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import typing.speed.test.type.master.Database.DataBaseHelper;

/**
 * State lives in package-private fields shared by the TextWatcher, the timer Runnable and the
 * helper methods, which all run on the main thread.
 */
public class StartTestActivity extends AppCompatActivity
{

    LinearLayout reset;
    TextView time, tvParagraph, tvEnteredString;
    EditText etUserInput;

    Random random;
    /* Test Result fields */
    int wordCounter = 0, wrongWordCount = 0;
    /**
     * Words committed as exact matches; accuracyCounter turns this into a whole-number percentage
     * of wordCounter.
     */
    int rightWordCount = 0;
    /**
     * Both are recomputed after every edit and are read only when the timer ends the test.
     */
    int accuracyCounter, speedCounter;

    String test_time, test_type;
    DataBaseHelper mydb;
    int randomNum;

    int startIndex;//start index for each word that user entered
    int endIndex;
    /**
     * Offset in paraContent just past the current word and its following space; a new window is
     * cut from here once a line of words is done.
     */
    int wordsTypedIndex;
    int nextWordStartIndex;
    int nextWordEndIndex;
    /**
     * Words per shown window: after every seventh commit the paragraph view is replaced by the
     * rest of paraContent, so the current word's place in the window is wordCounter % 7.
     */
    int wordsPerLine = 7;
    /**
     * 1 when the last non-space edit was not a prefix of the current word; a commit also needs
     * flag 0 to count as right.
     */
    int flag = 0;

    /**
     * Wall-clock fields set at the first edit; the end fields are refreshed on every later edit,
     * and getWPM measures the span between the two sets.
     */
    int minuteStart, secondStart, millisecondStart, hourofdayStart;
    int minuteEnd, secondEnd, millisecondEnd, hourofdayEnd;
    int mins;

    String paraContent;
    /**
     * Words of the whole text from its start, indexed by wordCounter.
     */
    String[] paraContentArr;
    /**
     * Words of the text currently shown, indexed by wordCounter % wordsPerLine.
     */
    String[] paraWordsArr;
    /**
     * Every committed input, each ending in its space, appended in order; highlightWrongWord
     * splits it back into words.
     */
    String enteredText = new String(), expectedText;

    SharedPreferences sharedpreferences;
    SharedPreferences.Editor editor;
    /**
     * 0 until the first edit, which records the start time once and sets it to 1.
     */
    int firstWord=0;
    ColorStateList colorstatelist ;

    //highlight string color
    private String strHighlightBgColor;
    String correctColor ,wrongColor ,currentWordColor ;
    /**
     * Set when a window change has already painted the first word, so the next-word paint is
     * skipped for that commit.
     */
    boolean painted;
    Context context ;


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_test);
        context = this;
        Toolbar toolbar = findViewById(R.id.toolBar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setOverflowIcon(ContextCompat.getDrawable(this, R.drawable.ic_more));

        random = new Random();
        correctColor ="#49A554" ;
        wrongColor ="#FF0303" ;
        strHighlightBgColor = "#00afffcf" ;
        currentWordColor ="#FEA200" ;

        /* Finding ids of different views on the test screen */
        reset = findViewById(R.id.reset);
        time = findViewById(R.id.time);
        tvParagraph = findViewById(R.id.tvParagraph);
        etUserInput = findViewById(R.id.etUserInput);
        tvEnteredString = findViewById(R.id.tvEnteredString);

        // A single-line field sends Enter to the editor action listener below instead of inserting
        // a line break.
        etUserInput.setSingleLine();
        etUserInput.requestFocus();

        etUserInput.setOnEditorActionListener(new TextView.OnEditorActionListener()
        {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
            {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_DONE)
                {
                    etUserInput.clearFocus();
                    hideKeyboard(v);
                }
                // Returning false lets the default handling of the action go on after the keyboard
                // is hidden.
                return handled;
            }
        });

        /*Generate random number for selecting random paragraph*/
        randomNum = random.nextInt(100) + 1;
        // randomNum, from 1 to 100, picks which stored paragraph the helper returns.
        mydb = new DataBaseHelper(getBaseContext());
        try
        {
            sharedpreferences = getSharedPreferences("TypingSpeedTest", Context.MODE_PRIVATE);
            editor = sharedpreferences.edit();

            /* Retreiving user selected fields for test from shared preference */
            test_time = sharedpreferences.getString("rox_test_time", "1 Minute");
            test_type = sharedpreferences.getString("rox_test_type", "Beginner");

            // Only the three exact type strings load text; with any other value paraContent stays
            // null, the split below throws, and the catch turns that into an Error.
            if (test_type.equals("Beginner"))
            {
                /* Get and display the easy paragraph */
                paraContent = mydb.getParagraphEasy(randomNum);
            }
            if (test_type.equals("Intermediate"))
            {
                /* Get and display the medium paragraph */
                paraContent = mydb.getParagraphMedium(randomNum);
            }
            if (test_type.equals("Advanced"))
            {
                /* Get and display the hard paragraph */
                paraContent = mydb.getParagraphHard(randomNum);
            }

            // Each length sets the shown mm:ss text and totaltime in milliseconds, e.g. 2 Minutes
            // gives 120000; an unmatched value leaves totaltime 0, so the first tick ends the
            // test.
            if (test_time.equals("1 Minute"))
            {
                time.setText("01:00");
                totaltime = 60000;
                mins = 1;
            }
            if (test_time.equals("2 Minutes"))
            {
                time.setText("02:00");
                totaltime = 120000;
                mins = 2;
            }
            if (test_time.equals("5 Minutes"))
            {
                time.setText("05:00");
                totaltime = 300000;
                mins = 5;
            }
            if (test_time.equals("10 Minutes"))
            {
                time.setText("10:00");
                totaltime = 600000;
                mins = 10;
            }
            if (test_time.equals("15 Minutes"))
            {
                time.setText("15:00");
                totaltime = 900000;
                mins = 15;
            }
            if (test_time.equals("20 Minutes"))
            {
                time.setText("20:00");
                totaltime = 1200000;
                mins = 20;
            }
            if (test_time.equals("25 Minutes"))
            {
                time.setText("25:00");
                totaltime = 1500000;
                mins = 25;
            }
            if (test_time.equals("30 Minutes"))
            {
                time.setText("30:00");
                totaltime = 1800000;
                mins = 30;
            }
            test_stop = false;

            reset.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // Cancels the pending countdown tick so this finished activity does not later
                    // save a record or open the results screen.
                    handler.removeCallbacksAndMessages(null);
                    Intent intent = new Intent(getApplicationContext(), TestActivity.class);
                    startActivity(intent);
                    finish();
                }
            });
            tvParagraph.setText(paraContent);
            // Before any typing, the first word, as long as the first whitespace-split token, is
            // painted in the current-word colour.
            paintTheWord(currentWordColor, tvParagraph.getText().toString(), 0, paraContent.split("\\s+")[0].length());
            etUserInput.addTextChangedListener(new TextWatcher()
            {
                public void afterTextChanged(Editable s)
                {
                    String str = s.toString();
                    int strEndIndex = str.length();
                    String paraWords = tvParagraph.getText().toString();
                    // Both arrays are rebuilt on each edit because paraContent can grow and the
                    // shown window can change between edits.
                    paraContentArr = paraContent.split("\\s+");
                    paraWordsArr = paraWords.split("\\s+");

                    //check word contains a space
                    String strEtUserInput = etUserInput.getText().toString();
                    // Spaces inside the input, rather than at its end, are removed. This keeps one
                    // word per commit, so "ab cd" becomes "abcd" and the cursor moves to its end.
                    // setText re-enters this watcher with the cleaned text, which that call handles.
                    if (strEtUserInput.length() != 0 && strEtUserInput.contains(" ") && !strEtUserInput.endsWith(" "))
                    {

                        etUserInput.setText(strEtUserInput.replaceAll("\\s", ""));
                        etUserInput.setSelection(etUserInput.getText().length());
                        return;
                    }

                    // The first edit sets start and end to the same moment; later edits move only
                    // the end, so elapsed time runs from the first keystroke to the latest one.
                    if (firstWord==0){
                        Calendar calendar = Calendar.getInstance();
                        millisecondStart = calendar.get(Calendar.MILLISECOND);
                        secondStart = calendar.get(Calendar.SECOND);
                        minuteStart = calendar.get(Calendar.MINUTE);
                        hourofdayStart = calendar.get(Calendar.HOUR_OF_DAY);

                        millisecondEnd = calendar.get(Calendar.MILLISECOND);
                        secondEnd = calendar.get(Calendar.SECOND);
                        minuteEnd = calendar.get(Calendar.MINUTE);
                        hourofdayEnd = calendar.get(Calendar.HOUR_OF_DAY);
                        firstWord = 1;
                    }else
                    {
                        Calendar calendar = Calendar.getInstance();
                        millisecondEnd = calendar.get(Calendar.MILLISECOND);
                        secondEnd = calendar.get(Calendar.SECOND);
                        minuteEnd = calendar.get(Calendar.MINUTE);
                        hourofdayEnd = calendar.get(Calendar.HOUR_OF_DAY);
                    }

                    // Empty input, as after a commit clears the field, skips the word logic but
                    // still refreshes the end time and the stats below.
                    if (strEndIndex != 0)
                    {

                        startIndex = 0;
                        endIndex = strEndIndex;
                        wordsTypedIndex = 0;
                        nextWordStartIndex = 0;
                        nextWordEndIndex = 0;
                        int j;
                        // Sums the lengths of words 0..wordCounter plus one separator each; for
                        // "the cat sat" at wordCounter 1 this gives 4 + 4 = 8, the offset of sat.
                        // Offsets count one character per gap, so they match only where words are
                        // split by a single space.
                        for (int i = 0; i <= wordCounter; i++)
                        {
                            wordsTypedIndex = wordsTypedIndex + paraContentArr[i].length();
                            wordsTypedIndex++;
                        }
                        // At wordCounter 0 the current word starts the window; at other multiples
                        // of seven the loop below runs zero times and gives the same 0 start and j
                        // of 0.
                        if (wordCounter == 0)
                        {
                            startIndex = 0;
                            endIndex = strEndIndex;
                            j = 0;
                        } else {
                            // Window offset of the current word: with wordCounter 9, j runs over 0
                            // and 1, adding two shown words and their spaces; endIndex then covers
                            // the typed length from there.
                            for (j = 0; j < wordCounter % wordsPerLine; j++)
                            {
                                startIndex = startIndex + paraWordsArr[j].length();
                                startIndex++;
                                endIndex = startIndex + strEndIndex;
                            }
                        }


                        // The next word's span in the window, painted after a commit; this needs
                        // another shown word after position j.
                        nextWordStartIndex = startIndex + paraWordsArr[j].length();
                        nextWordStartIndex++;
                        nextWordEndIndex = paraWordsArr[j + 1].length() + nextWordStartIndex;
                        // Keeps at least 100 characters beyond the current word by appending a
                        // random paragraph from getParagraphEasy; the view shows the added text at
                        // the next window change.
                        if (wordsTypedIndex + 100 > paraContent.length())
                        {
                            randomNum = random.nextInt(100) + 1;
                            paraContent = paraContent.concat(" " + mydb.getParagraphEasy(randomNum));
                        }


                        // A typed prefix of the current word paints the typed span green; input
                        // ending in a space skips both colour branches, so flag keeps the state of
                        // the previous edit for the commit check.
                        if (paraWordsArr[wordCounter % wordsPerLine].startsWith(str) && !str.endsWith(" "))
                        {

                            paintTheWord(correctColor, paraWords, startIndex, endIndex);
                            colorstatelist = ColorStateList.valueOf(Color.parseColor(correctColor));
                            ViewCompat.setBackgroundTintList(etUserInput, colorstatelist);
                            flag = 0;

                        }else if (!str.endsWith(" "))
                        {
                            // The red span is capped at the word's length, so typing "cats"
                            // against "cat" marks only the three letters of cat.
                            if (strEndIndex <= paraWordsArr[wordCounter % wordsPerLine].length())
                            {
                                paintTheWord(wrongColor, paraWords, startIndex, endIndex);
                            } else {
                                paintTheWord(wrongColor, paraWords, startIndex, startIndex + paraWordsArr[wordCounter % wordsPerLine].length());
                            }
                            colorstatelist = ColorStateList.valueOf(Color.RED);
                            ViewCompat.setBackgroundTintList(etUserInput, colorstatelist);
                            flag = 1;
                        }

                        // A commit needs a trailing space after at least one character; a lone
                        // space has indexOf 0 and is cleared below instead.
                        if (str.endsWith(" ") && str.indexOf(" ") > 0)
                        {
                            // Right only when the last edit was a prefix match and the text before
                            // the space equals the word exactly.
                            if (flag == 0 && paraWordsArr[wordCounter % wordsPerLine].equals(str.substring(0, strEndIndex - 1)))
                            {
                                rightWordCount++;
                            } else
                            {
                                wrongWordCount++;
                            }
                            wordCounter++;
                            // Clearing re-enters this watcher with empty text, which only
                            // refreshes the end time and the stats.
                            etUserInput.setText("");
                            painted = false;

                            // Every seventh commit starts a new window at wordsTypedIndex; it was
                            // computed before the increment, so it points at the next word.
                            if (wordCounter % wordsPerLine == 0)
                            {
                                tvParagraph.setText(paraContent.substring(wordsTypedIndex));
                                paintTheWord(currentWordColor, tvParagraph.getText().toString(), 0, tvParagraph.getText().toString().split("\\s+")[0].length());
                                painted = true;
                            }
                            if (!painted)
                            {
                                // paintTheWord starts again from the plain text, so this also
                                // drops the colour of the word just committed.
                                paintTheWord(currentWordColor, tvParagraph.getText().toString(), nextWordStartIndex, nextWordEndIndex);
                            }

                            // Rebuilds expected words 0..wordCounter-1, each with a trailing
                            // space, so they line up word for word with enteredText.
                            expectedText = new String();
                            for (int i = 0; i < wordCounter; i++)
                            {
                                expectedText = expectedText.concat(paraContentArr[i] + " ");
                            }
                            enteredText = enteredText.concat(str);

                            highlightWrongWord(wordCounter, expectedText, enteredText);
                            colorstatelist = ColorStateList.valueOf(Color.parseColor("#555555"));
                            ViewCompat.setBackgroundTintList(etUserInput, colorstatelist);
                        }
                        if (str.equals(" "))
                        {
                            etUserInput.setText("");
                        }
                    }
                    // Accuracy uses integer division, so 7 right out of 9 committed gives 77; with
                    // no commits it stays 0 and avoids dividing by zero.
                    if (wordCounter > 0)
                    {
                        accuracyCounter = (rightWordCount * 100) / wordCounter;
                    }
                    else if (wordCounter == 0)
                    {
                        accuracyCounter = 0;
                    }
                    speedCounter = getWPM(wordCounter);
                }
                public void beforeTextChanged(CharSequence s, int start, int count, int after)
                {
                }

                public void onTextChanged(CharSequence s, int start, int before, int count)
                {
                }
            });
        } catch (Exception e)
        {
            // Any failure during setup, including the database reads, ends as an Error with a
            // fixed message thrown out of onCreate.
            try
            {
                throw e;
            } catch (Exception e1)
            {
                throw new Error("Unable to connect");
            }
        }
        // The countdown starts when the screen opens, not at the first keystroke.
        check();
    }

    /**
     * Created with the activity on the main thread, so its ticks run on the same thread as the
     * watcher; reset and back clear its queue.
     */
    Handler handler = new Handler();
    /**
     * Only the end branch of check() sets this to true, which stops further decrements.
     */
    boolean test_stop = false;
    /**
     * Remaining test time in milliseconds, lowered by 1000 on each tick.
     */
    int totaltime;

    /**
     * Each call schedules one tick a second later, and a tick with time left calls check() again,
     * so a single tick is pending at a time until the end branch runs.
     */
    public void check()
    {
        handler.postDelayed(new Runnable()
        {
            public void run()
            {
                if (totaltime > 0 && test_stop == false)
                {
                    totaltime = totaltime - 1000;
                    // Whole minutes, then the leftover seconds: 59000 ms shows 00:59 and 61000 ms
                    // shows 01:01.
                    time.setText(String.format("%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(totaltime),
                            TimeUnit.MILLISECONDS.toSeconds(totaltime) -
                                    TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(totaltime))));
                    check();
                } else
                {
                    // The end branch hides the test views, stores the result and moves to the
                    // results screen, using the counters as the last edit left them.
                    test_stop = true;
                    tvParagraph.setVisibility(View.GONE);
                    etUserInput.setVisibility(View.GONE);
                    String right = rightWordCount + "";
                    String wrong = wrongWordCount + "";
                    String speed = speedCounter + " WPM";
                    String accuracy = accuracyCounter + "";
                    try
                    {
                        // Stores the counts as strings, the speed with a WPM suffix, the user name
                        // held statically by TestActivity, the formatted date, the expected text
                        // and the entered text as shown.
                        mydb.Insertrecord(right, wrong, speed, accuracy, TestActivity.userName, setDateFormat(System.currentTimeMillis()), expectedText, tvEnteredString.getText().toString(), test_time, test_type);
                        Toast.makeText(getApplicationContext(), "Record Save", Toast.LENGTH_SHORT).show();
                    } catch (Exception exception)
                    {
                        // A failed insert is only logged; the results screen still opens.
                        exception.printStackTrace();
                    }
                    Intent intent = new Intent(getApplicationContext(), TestResultActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
        }, 1000);
    }

    /**
     * Returns a words-per-minute figure from wordCount. elapsedSeconds is the time between start
     * and end, across midnight too; up to 60 seconds wordCount is returned unchanged.
     */
    public int getWPM(int wordCount)
    {
        // Hours wrap through 24, so a start at 23:59:30 and an end at 00:01:00 give 3600 - 3480 -
        // 30 = 90 seconds; milliseconds are not counted.
        int elapsedSeconds = ((hourofdayEnd - hourofdayStart + 24) % 24) * 3600 + (minuteEnd - minuteStart) * 60 + secondEnd - secondStart;

        if (elapsedSeconds <=60){
            return wordCount;
        }else if (elapsedSeconds > 60){
            // Integer division: 45 words over 90 seconds gives 30.
            return (wordCount * 60) / elapsedSeconds;
        } else
        {
            return 0;
        }
    }

    /**
     * Recolours the entered text shown under the paragraph: for each of the first wordNumber
     * words, the offset into enteredText is the sum of the earlier words' lengths plus one space
     * each, and a word that differs from the expected word at the same index gets the wrong
     * colour. For expected "the cat " and entered "the cta ", offsets 4 to 7 turn red.
     */
    public void highlightWrongWord(int wordNumber, String expectedText, String enteredText)
    {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        SpannableString spannableString = new SpannableString(enteredText);

        String[] expectedTextArr = expectedText.split("\\s+");
        String[] enteredTextArr = enteredText.split("\\s+");
        int start = 0;
        int end = 0;
        for (int i = 0; i < wordNumber; i++)
        {
            if (i == 0)
            {
                start = 0;
                end = enteredTextArr[i].length();
            } else
            {
                start = start + enteredTextArr[i - 1].length() + 1;
                end = start + enteredTextArr[i].length();
            }
            if (!expectedTextArr[i].equals(enteredTextArr[i]))
            {
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor(wrongColor)), start, end, 0);
            }
        }
        spannableStringBuilder.append(spannableString);
        tvEnteredString.setText(spannableStringBuilder, TextView.BufferType.SPANNABLE);
    }

    public void hideKeyboard(View view)
    {
        InputMethodManager inputMethodManager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null)
        {
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Sets the paragraph view to str with one coloured, highlighted span over [start, end); it
     * starts from a new SpannableString, so earlier colouring is dropped, and callers pass the
     * view's plain text.
     */
    public void paintTheWord(String color, String str, int start, int end)
    {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        SpannableString spannableString = new SpannableString(str);

        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor(color)), start, end, 0);
        spannableString.setSpan(new BackgroundColorSpan(Color.parseColor(strHighlightBgColor)), start, end, 0);

        spannableStringBuilder.append(spannableString);
        tvParagraph.setText(spannableStringBuilder, TextView.BufferType.SPANNABLE);
    }
    /**
     * Formats a millisecond timestamp as day, short month name, year and 24-hour time in the
     * default locale, upper-cased so the month name is all capitals.
     */
    public static String setDateFormat(long date)
    {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MMM-yyyy HH:mm");
        return simpleDateFormat.format(new Date(date)).toUpperCase();
    }
    /**
     * Returns the edit distance between the two strings: arrn[i][j] holds the fewest
     * single-character inserts, deletes or substitutions that turn the first i characters of
     * string0 into the first j of string1, with the edges set to i and j. For "cat" and "cut" the
     * result is 1.
     */
    public static int GameLevel(String string0, String string1)
    {
        int i;
        int[][] arrn = new int[string0.length() + 1][string1.length() + 1];
        for (i = 0;
             i <= string0.length(); ++i)
        {
            arrn[i][0] = i;
        }
        for (i = 0;
             i <= string1.length(); ++i)
        {
            arrn[0][i] = i;
        }
        for (i = 0;
             i < string0.length(); ++i)
        {
            char c = string0.charAt(i);
            for (int j = 0; j < string1.length(); ++j)
            {
                if (c == string1.charAt(j))
                {
                    // Equal characters carry the diagonal cost over unchanged.
                    arrn[i + 1][j + 1] = arrn[i][j];
                    continue;
                }
                // Otherwise the cost is one plus the cheapest of deleting, inserting or
                // substituting.
                int i2 = arrn[i][j + 1] + 1;
                int i3 = arrn[i + 1][j] + 1;
                int i4 = arrn[i][j] + 1;
                if (i2 > i3)
                {
                    i2 = i3;
                }
                if (i2 > i4)
                {
                    i2 = i4;
                }
                arrn[i + 1][j + 1] = i2;
            }
        }
        return arrn[string0.length()][string1.length()];
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        // Clears the pending tick so leaving the test does not save a record or open the results
        // screen later.
        handler.removeCallbacksAndMessages(null);
        finish();
    }

    @Override
    public boolean onSupportNavigateUp()
    {
        // The toolbar's up arrow takes the same path as back, including clearing the timer.
        onBackPressed();
        return true;
    }
}
