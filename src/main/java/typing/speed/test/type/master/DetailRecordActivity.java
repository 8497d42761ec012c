/*
 * Shows one saved test result, looked up by the "recordID" intent extra through
 * DataBaseHelper.getResultIdWise, and fills the labels from the returned TestResultModel. A banner
 * ad of adaptive width is added to the container only when prefManager.getvalue() is false and
 * TreatToYouApps_Const.isActive_adMob is set. The delete button removes the record with the same
 * id and closes the screen. The share button sends a plain-text summary that is built once, from
 * the labels after they are filled.
 */
package typing.speed.test.type.master;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.text.DecimalFormat;

import typing.speed.test.type.master.Database.DataBaseHelper;
import typing.speed.test.type.master.Model.TestResultModel;
import typing.speed.test.type.master.TreatToYouApps.PrefManager;
import typing.speed.test.type.master.TreatToYouApps.TreatToYouApps_Const;

public class DetailRecordActivity extends AppCompatActivity {

    Context context;
    TestResultModel testResultModel;
    DataBaseHelper dataBaseHelper;
    PrefManager prefManager;
    TextView tvHeading;
    TextView tvTime,tvLevel;
    TextView tvRightWord,tvWrongWord;
    TextView tvSpeed,tvAccuracy;
    LinearLayout layShare;
    LinearLayout layDelete;
    TextView tvOriginalData,tvEnteredData;
    String timeText;
    RelativeLayout adContainer;

    /**
     * Converts the screen width from pixels to density-independent units, which the adaptive
     * banner size expects; a 1080 px screen at density 3.0 gives 360.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_record);
        context=this;
        Toolbar toolbar = findViewById(R.id.toolBar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setOverflowIcon(ContextCompat.getDrawable(this, R.drawable.ic_more));

        prefManager=new PrefManager(this);
        adContainer=findViewById(R.id.adView);
        // The ad view is created and loaded only when both conditions hold; otherwise the
        // container is left empty.
        if(!prefManager.getvalue() && TreatToYouApps_Const.isActive_adMob){
            AdView adView;
            adView = new AdView(this);
            AdSize adSize = getAdSize();
            adView.setAdSize(adSize);
            adView.setAdUnitId(TreatToYouApps_Const.BANNER_AD_PUB_ID);
            adContainer.addView(adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            // Start loading the ad in the background.
            adView.loadAd(adRequest);
        }

        tvHeading=findViewById(R.id.tvHeading);
        tvTime=findViewById(R.id.txt_time);
        tvLevel=findViewById(R.id.txt_level);
        tvRightWord=findViewById(R.id.rwords);
        tvWrongWord=findViewById(R.id.wwords);
        tvSpeed=findViewById(R.id.speed);
        tvAccuracy=findViewById(R.id.accuracy);
        tvOriginalData=findViewById(R.id.originalData);
        tvEnteredData=findViewById(R.id.enteredData);
        layShare=findViewById(R.id.share);
        layDelete=findViewById(R.id.delete);
        dataBaseHelper=new DataBaseHelper(this);
        // The same extra is read again in the delete handler, so both refer to the record shown
        // here.
        testResultModel=dataBaseHelper.getResultIdWise(getIntent().getStringExtra("recordID"));
        tvHeading.setText(testResultModel.getName());
        tvSpeed.setText(testResultModel.getTypingSpeed());
        tvAccuracy.setText(testResultModel.getAccuracy());
        tvRightWord.setText(testResultModel.getCorrectWord());
        tvWrongWord.setText(testResultModel.getWrongWord());
        tvOriginalData.setText(testResultModel.getOriginalData());
        tvEnteredData.setText(testResultModel.getEnteredData());
        timeText=testResultModel.getTestDuration();
        // The plural is checked first so that "2 Minutes" becomes "2 Min"; replacing "Minute"
        // alone would leave "2 Mins".
        if (timeText.contains("Minutes")){
            timeText=timeText.replace("Minutes","Min");
        }else{
            timeText=timeText.replace("Minute","Min");
        }
        tvTime.setText(timeText);
        tvLevel.setText(testResultModel.getTestMode());

        layDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletes by the id this screen was opened with, then closes without refreshing
                // anything here.
                dataBaseHelper.deleteRecords(getIntent().getStringExtra("recordID"));
                finish();
            }
        });
        // Captured once after the labels are set, so it holds the displayed values and the
        // shortened time text, not the raw duration.
        String send= tvHeading.getText().toString()+"\n"+" Speed : "+tvSpeed.getText().toString()
                +"\n"+" Accuracy : "+tvAccuracy.getText().toString()
                +"\n"+" Time : "+timeText
                +"\n"+" Mode : "+tvLevel.getText().toString()
                +"\n"+" Correct : "+tvRightWord.getText().toString()
                +"\n"+" Wrong : "+tvWrongWord.getText().toString();
        layShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Plain-text send intent wrapped in a chooser, so the user picks the app that
                // receives the summary.
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_SUBJECT,"Test Typing Speed");
                sendIntent.putExtra(Intent.EXTRA_TEXT, send);
                startActivity(Intent.createChooser(sendIntent, "Share using"));
            }
        });
    }

    /**
     * Splits milliseconds into hours, minutes, seconds and tenths and formats them as mm:ss:t,
     * with the hours prefixed only when nonzero; 3,725,400 ms gives "01:02:05:4".
     */
    private synchronized void updateText(long timeInMilliseconds) {
        DecimalFormat timeFormat = new DecimalFormat("00");

        int hours = (int) (timeInMilliseconds / (1000 * 60 * 60));
        int minutes = (int) (timeInMilliseconds % (1000 * 60 * 60) / (1000 * 60));
        int seconds = (int) (timeInMilliseconds % (1000 * 60) / (1000));
        // Dividing the remainder below 1000 by 100 keeps one digit, the tenths of a second.
        int milis = (int) timeInMilliseconds % (1000) / (100); //tenths of a second

        String result = (hours > 0 ? timeFormat.format(hours) + ":" : "") + timeFormat.format(minutes) + ":";
        result += timeFormat.format(seconds) + ":";
        result += Integer.toString(milis);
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
