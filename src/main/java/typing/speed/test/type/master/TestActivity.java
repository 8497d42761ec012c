/*
 * Lets the user choose a test duration and a difficulty level, asks for a name, and then launches
 * StartTestActivity. The choices are saved in the "TypingSpeedTest" SharedPreferences file under
 * "rox_test_time" and "rox_test_type", and the two labels show the saved values. The start button
 * works as a two-step gate: readyToStart becomes true only when the name dialog is saved with
 * non-empty text, and until then a start click reopens the name dialog. The entered name goes into
 * the public static userName, so other classes can read it. testcheck is a standalone static
 * helper that returns the edit distance between two strings.
 */
package typing.speed.test.type.master;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.firebase.analytics.FirebaseAnalytics;

import typing.speed.test.type.master.TreatToYouApps.PrefManager;
import typing.speed.test.type.master.TreatToYouApps.TreatToYouApps_Const;

public class TestActivity extends AppCompatActivity {

    LinearLayout lin_level, lin_settime, lin_strattest;
    /**
     * Set on every save click in the name dialog, before the length check, so it can hold an empty
     * string even though the dialog then stays open; being static, it lasts beyond this activity
     * instance while the process lives.
     */
    public static String userName;
    SharedPreferences sharedpreferences;
    /**
     * One editor is shared by all the duration and level listeners; each of them commits straight
     * after its put.
     */
    SharedPreferences.Editor editor;
    TextView testtime,testtype;
    String  test_time;
    String  test_type;
    Context context;
    /**
     * Start gate: only the name dialog's save button sets it to true, and launching the test sets
     * it back to false.
     */
    boolean readyToStart = false;
    PrefManager prefManager;
    RelativeLayout adContainer;
    FirebaseAnalytics mFirebaseAnalytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);

        // Logs a screen-open event with a fixed integer parameter each time onCreate runs, which
        // includes recreation after a configuration change.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = new Bundle();
        bundle.putInt("TypingTestScreenOpenId", 4);
        mFirebaseAnalytics.logEvent("TypingTestScreenOpen", bundle);

        context = this;
        Toolbar toolbar = findViewById(R.id.toolBar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setOverflowIcon(ContextCompat.getDrawable(this, R.drawable.ic_more));
        prefManager = new PrefManager(this);

        adContainer = findViewById(R.id.adView);
        // Builds an ad only when PrefManager.getvalue() returns false and the ad flag is on;
        // otherwise adContainer stays empty.
        if (!prefManager.getvalue()) {
            if (TreatToYouApps_Const.isActive_adMob) {
                AdView adView = new AdView(this);
                adView.setAdSize(AdSize.MEDIUM_RECTANGLE);

                adView.setAdUnitId(TreatToYouApps_Const.BANNER_AD_PUB_ID);
                adContainer.addView(adView);
                // Initiate a generic request to load it with an ad
                adView.loadAd(new AdRequest.Builder().build());
            }
        }
        readyToStart = false;
        lin_level = findViewById(R.id.lin_level);
        lin_settime = findViewById(R.id.lin_settime);
        lin_strattest = findViewById(R.id.lin_strattest);
        testtype = findViewById(R.id.testtype);
        testtime = findViewById(R.id.testtime);
        // Defaults apply when a key has never been written: a first run shows "1 Minute" and
        // "Beginner".
        sharedpreferences = getSharedPreferences("TypingSpeedTest", MODE_PRIVATE);
        editor = sharedpreferences.edit();
        test_time=sharedpreferences.getString("rox_test_time", "1 Minute");
        test_type=sharedpreferences.getString("rox_test_type", "Beginner");
        testtime.setText(test_time);
        testtype.setText(test_type);

        lin_strattest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The first click after a successful name save starts the test; any other click
                // asks for the name again.
                if (readyToStart) {
                    Intent ii = new Intent(TestActivity.this, StartTestActivity.class);
                    startActivity(ii);
                    // Finishing removes this screen, so going back from the test screen does not
                    // return here; resetting the flag afterwards only affects this instance in
                    // case it is still used.
                    finish();
                    readyToStart = false;
                } else {
                    name();
                }
            }
        });

        lin_settime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                duration();
            }
        });

        lin_level.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                level();
            }
        });

        // The name dialog opens as soon as the screen is created, so a name is normally entered
        // before the start button is used.
        name();
    }

    /**
     * Shows the eight duration options; each one stores its label text as the value, updates the
     * visible label and closes the dialog. Whatever reads "rox_test_time" therefore gets these
     * exact display strings, for example "5 Minutes", and not a number.
     */
    public void duration() {
        final Dialog dialog = new Dialog(TestActivity.this);
        dialog.setContentView(R.layout.customtimmerdialog);

        Window window = dialog.getWindow();
        // Makes the window background transparent so that only the custom layout's own shape and
        // background show.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

        LinearLayout min_1 = dialog.findViewById(R.id.min1);
        LinearLayout min_2 = dialog.findViewById(R.id.min2);
        LinearLayout min_5 = dialog.findViewById(R.id.min5);
        LinearLayout min_10 = dialog.findViewById(R.id.min10);
        LinearLayout min_15 = dialog.findViewById(R.id.min15);
        LinearLayout min_20 = dialog.findViewById(R.id.min20);
        LinearLayout min_25 = dialog.findViewById(R.id.min25);
        LinearLayout min_30 = dialog.findViewById(R.id.min30);

        min_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editor.putString("rox_test_time", "1 Minute");
                // commit writes synchronously, so the new value is already stored when the dialog
                // closes.
                editor.commit();
                testtime.setText("1 Minute");
                dialog.dismiss();
            }
        });

        min_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editor.putString("rox_test_time", "2 Minutes");
                editor.commit();
                testtime.setText("2 Minutes");
                dialog.dismiss();
            }
        });

        min_5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editor.putString("rox_test_time", "5 Minutes");
                editor.commit();
                testtime.setText("5 Minutes");
                dialog.dismiss();
            }
        });

        min_10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editor.putString("rox_test_time", "10 Minutes");
                editor.commit();
                testtime.setText("10 Minutes");
                dialog.dismiss();
            }
        });

        min_15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editor.putString("rox_test_time", "15 Minutes");
                editor.commit();
                testtime.setText("15 Minutes");
                dialog.dismiss();
            }
        });

        min_20.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editor.putString("rox_test_time", "20 Minutes");
                editor.commit();
                testtime.setText("20 Minutes");
                dialog.dismiss();
            }
        });

        min_25.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editor.putString("rox_test_time", "25 Minutes");
                editor.commit();
                testtime.setText("25 Minutes");
                dialog.dismiss();
            }
        });

        min_30.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editor.putString("rox_test_time", "30 Minutes");
                editor.commit();
                testtime.setText("30 Minutes");
                dialog.dismiss();
            }
        });
    }

    /**
     * Asks for the user's name. Save accepts any text with at least one character, including
     * spaces alone, and arms the start gate; Cancel only closes the dialog and leaves readyToStart
     * as it was.
     */
    public void name() {
        final Dialog dialog = new Dialog(TestActivity.this);
        dialog.setContentView(R.layout.customnamedialog);
        final EditText enterName = dialog.findViewById(R.id.entername);
        LinearLayout btn_cancel = dialog.findViewById(R.id.cancel);

        LinearLayout btn_save = dialog.findViewById(R.id.save);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                userName = enterName.getText().toString();
                // With empty text the dialog stays open and shows an error on the field, and
                // readyToStart is left unchanged.
                if (userName.length() > 0) {
                    readyToStart = true;
                    dialog.dismiss();
                } else {
                    enterName.setError("Invalid Value");
                }
            }
        });

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // After cancelling, the next start click opens this dialog again, because
                // readyToStart is still false.
                dialog.dismiss();
            }
        });
    }

    /**
     * Shows the three level options; as with duration, the stored value is the display text
     * "Beginner", "Intermediate" or "Advanced".
     */
    public void level() {
        final Dialog dialog = new Dialog(TestActivity.this);
        dialog.setContentView(R.layout.customleveldialog);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

        LinearLayout btn_easy = dialog.findViewById(R.id.easy);
        LinearLayout btn_med = dialog.findViewById(R.id.medium);
        LinearLayout btn_hard = dialog.findViewById(R.id.hard);

        btn_easy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editor.putString("rox_test_type", "Beginner");
                editor.commit();
                testtype.setText("Beginner");
                dialog.dismiss();
            }
        });

        btn_med.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editor.putString("rox_test_type", "Intermediate");
                editor.commit();
                testtype.setText("Intermediate");
                dialog.dismiss();
            }
        });

        btn_hard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editor.putString("rox_test_type", "Advanced");
                editor.commit();
                testtype.setText("Advanced");
                dialog.dismiss();
            }
        });
    }

    // Levenshtein edit distance between the two strings
    public static int testcheck(String s1, String s2) {
        // distance[i][j] ends up as the number of single-character inserts, deletes or
        // replacements that turn the first i characters of s1 into the first j characters of s2.
        // Both arguments must be non-null, since length() is called on each of them.
        int[][] distance;


        // length of first string
        int m = s1.length();

        // length of second string
        int n = s2.length();

        // The table uses (m+1)*(n+1) ints, so memory grows with the product of the two lengths.
        distance = new int[m + 1][n + 1];

        // Base cases: turning a prefix into the empty string costs one delete per character, and
        // building a prefix from nothing costs one insert per character.
        for (int i = 0; i <= m; i++)
            distance[i][0] = i;
        for (int j = 0; j <= n; j++)
            distance[0][j] = j;

        // Fills the table row by row; each cell depends only on its left, upper and upper-left
        // neighbours, and all three are already computed.
        for (int i = 0; i < m; i++)
            for (int j = 0; j < n; j++)
                if (s1.charAt(i) == s2.charAt(j))
                    distance[i + 1][j + 1] = distance[i][j];
                else {
                    // replace comes from the diagonal cell, insert from the cell above and delete
                    // from the cell to the left, each plus one edit.
                    int replace = distance[i][j] + 1;
                    int insert = distance[i][j + 1] + 1;
                    int delete = distance[i + 1][j] + 1;


                    // Takes the smallest of the three. Example for "ab" vs "b": the cell for "a"
                    // vs "b" is min(0+1, 1+1, 1+1) = 1, and the cell for "ab" vs "b" copies the
                    // diagonal 1 because the characters match, so the result is 1.
                    int min = replace > insert ? insert : replace;
                    min = delete > min ? min : delete;
                    distance[i + 1][j + 1] = min;
                }
        // The bottom-right cell covers both whole strings; when one string is empty, the result is
        // the other string's length.
        return distance[m][n];
    }


    @Override
    public void onBackPressed() {
        // Closes this screen directly rather than using the default back handling.
        finish();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow behaves like back; returning true marks the navigation as
        // handled.
        onBackPressed();
        return true;
    }
}
