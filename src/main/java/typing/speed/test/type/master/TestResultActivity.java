/*
 * Lists saved test results from DataBaseHelper in a RecyclerView and opens DetailRecordActivity
 * for a tapped row. onCreate sets up the toolbar, an optional adaptive banner and the views, while
 * onResume reloads the results and builds a new adapter each time, so results saved while this
 * screen was hidden show up on return. An empty result list shows the no-history text and hides
 * the ad container. splitSentences and msd are helpers that none of the lifecycle methods here
 * call.
 */
package typing.speed.test.type.master;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.util.Preconditions;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;

import typing.speed.test.type.master.Adapter.TestResultAdapter;
import typing.speed.test.type.master.Database.DataBaseHelper;
import typing.speed.test.type.master.Interface.OnClickListener;
import typing.speed.test.type.master.Model.TestResultModel;
import typing.speed.test.type.master.TreatToYouApps.PrefManager;
import typing.speed.test.type.master.TreatToYouApps.TreatToYouApps_Const;

public class TestResultActivity extends AppCompatActivity implements OnClickListener {

    Context context;
    PrefManager prefManager;
    RecyclerView rvTestResult;
    ArrayList<TestResultModel> testResultModelList;
    DataBaseHelper mydb;
    TextView txt_nohistory;
    RelativeLayout adContainer;

    FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Converts the screen width from pixels to dp for the adaptive banner; for example, 1080 px at
     * density 2.75 gives 392.7, which the cast truncates to 392 dp.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;
        int adWidthPixels = outMetrics.widthPixels;

        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_result);

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = new Bundle();
        bundle.putInt("TypingTestResultScreenOpenId", 5);
        mFirebaseAnalytics.logEvent("TypingTestResultScreenOpen", bundle);

        context = this;
        Toolbar toolbar = findViewById(R.id.toolBar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setOverflowIcon(ContextCompat.getDrawable(this, R.drawable.ic_more));
        prefManager = new PrefManager(this);

        adContainer = findViewById(R.id.adView);
        // Same ad gate as the test screen: ads are added only when PrefManager.getvalue() is false
        // and the ad flag is on.
        if (!prefManager.getvalue()) {
            if (TreatToYouApps_Const.isActive_adMob) {
                AdView adView = new AdView(this);
                adView.setAdSize(getAdSize());
                adView.setAdUnitId(TreatToYouApps_Const.BANNER_AD_PUB_ID);
                adContainer.addView(adView);
                AdRequest adRequest = new AdRequest.Builder().build();
                adView.loadAd(adRequest);
            }
        }

        txt_nohistory = findViewById(R.id.txt_nohistory);
        rvTestResult = findViewById(R.id.rvTestResult);
        // Placeholder only; onResume replaces it with the list returned by the database before
        // anything is shown.
        testResultModelList = new ArrayList<>();
        mydb = new DataBaseHelper(TestResultActivity.this);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs every time the screen comes back into view, so the list is always read
        // fresh from the database.
        testResultModelList = mydb.getTestResult();
        if (testResultModelList.isEmpty()) {
            txt_nohistory.setVisibility(View.VISIBLE);
            // With no history, the ad container is hidden as well, leaving only the no-history
            // text.
            adContainer.setVisibility(View.GONE);
        } else {
            txt_nohistory.setVisibility(View.GONE);
            adContainer.setVisibility(View.VISIBLE);
        }
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(TestResultActivity.this);
        rvTestResult.setLayoutManager(layoutManager);
        // This activity is passed as the click listener, so row taps arrive in onClick with the
        // adapter position.
        TestResultAdapter adapter = new TestResultAdapter(TestResultActivity.this, testResultModelList, this);
        rvTestResult.setAdapter(adapter);
    }

    @Override
    public void onClick(View view, int position) {
        Intent ii = new Intent(TestResultActivity.this, DetailRecordActivity.class);
        // position indexes the same list object that the latest onResume handed to the adapter;
        // the id is turned into a String by concatenation, so the receiver has to read it as a
        // string extra.
        ii.putExtra("recordID", testResultModelList.get(position).getId() + "");
        startActivity(ii);
    }

    /**
     * Puts a line break after each ". " except the last period. Text with no period, or with
     * exactly one, comes back unchanged. For "A. B. C." the result is "A.\nB.\nC.": the loop stops
     * once the next period it finds is the last one in the string. A null argument makes
     * checkNotNull throw.
     */
    private String splitSentences(String s)
    {
        Preconditions.checkNotNull(s);

        int startIndex = s.indexOf('.');

        if(startIndex == s.lastIndexOf('.'))
            return s;

        do {
            // replaceFirst takes a regex, so the dot is escaped; each pass changes the first ". "
            // still left in the string, which is not always the one at startIndex.
            s = s.replaceFirst("\\. ", ".\n");

            startIndex++;
            startIndex = s.indexOf('.',startIndex);

            if(startIndex == -1 || startIndex == s.lastIndexOf('.'))
                break;
        } while (true);

        return s;
    }

    // Levenshtein edit distance between the two strings
    static public int msd(String s1, String s2) {
        // Same table filling as testcheck in TestActivity: for example, "ab" vs "ba" gives 2,
        // since each position needs one replacement.
        int[][] distance;


        // length of first string
        int m = s1.length();

        // length of second string
        int n = s2.length();

        distance = new int[m + 1][n + 1];

        for (int i = 0; i <= m; i++)
            distance[i][0] = i;
        for (int j = 0; j <= n; j++)
            distance[0][j] = j;

        for (int i = 0; i < m; i++)
            for (int j = 0; j < n; j++)
                if (s1.charAt(i) == s2.charAt(j))
                    distance[i + 1][j + 1] = distance[i][j];
                else {
                    int replace = distance[i][j] + 1;
                    int insert = distance[i][j + 1] + 1;
                    int delete = distance[i + 1][j] + 1;


                    int min = replace > insert ? insert : replace;
                    min = delete > min ? min : delete;
                    distance[i + 1][j + 1] = min;
                }
        return distance[m][n];
    }



    @Override
    public void onBackPressed() {
        // Closes the results screen directly, without the default back handling.
        finish();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
