/*
 * Lets the player pick a difficulty and then launches WordGameActivity with a word count tied to
 * it. The choice lives only as the text of tvLevel: the level dialog writes "Beginner",
 * "Intermediate" or "Advanced" there, and the start button maps that text to 5, 8 or 10. Opening
 * the screen also logs an analytics event, and it may place a medium-rectangle ad, depending on a
 * PrefManager value and an AdMob switch.
 */
package typing.speed.test.type.master;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.material.button.MaterialButton;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.text.DecimalFormat;

import typing.speed.test.type.master.TreatToYouApps.PrefManager;
import typing.speed.test.type.master.TreatToYouApps.TreatToYouApps_Const;

public class StartGameActivity extends AppCompatActivity {
    TextView tvLevel;
    MaterialButton btnStartGame;
    CardView cvLevel;
    PrefManager prefManager;
    FirebaseAnalytics mFirebaseAnalytics;
    RelativeLayout adContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_game);

        //********** Firebase Event *************//

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = new Bundle();
        bundle.putInt("TypingStartGameScreenOpenId", 8);
        mFirebaseAnalytics.logEvent("TypingStartGameScreenOpen", bundle);

        //***************************************//
        Toolbar toolbar = findViewById(R.id.toolBar);//to styled actionBar
        setSupportActionBar(toolbar); // Setting toolbar as the ActionBar

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        toolbar.setOverflowIcon(ContextCompat.getDrawable(this, R.drawable.ic_more));

        prefManager=new PrefManager(StartGameActivity.this);
        adContainer = findViewById(R.id.adView);
        // The ad is built only when prefManager.getvalue() is false and the AdMob switch is on;
        // otherwise adContainer stays empty.
        if(!prefManager.getvalue()) {
            if(TreatToYouApps_Const.isActive_adMob) {
                // The view is built in code and placed into adContainer at
                // medium-rectangle size.
                AdView adView = new AdView(this);
                adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
                adView.setAdUnitId(TreatToYouApps_Const.BANNER_AD_PUB_ID);
                adContainer.addView(adView);
                AdRequest adRequest = new AdRequest.Builder()
                        .build();

                adView.loadAd(adRequest);

            }
        }

        tvLevel=findViewById(R.id.tvLevel);
        cvLevel=findViewById(R.id.cvLevel);
        btnStartGame=findViewById(R.id.btnStartGame);

        cvLevel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                levelDialog();
            }
        });

        btnStartGame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any label other than "Beginner" or "Intermediate" maps to 10. This covers
                // "Advanced" and also whatever text tvLevel has before the dialog is first used.
                Intent intent=new Intent(StartGameActivity.this,WordGameActivity.class);
                if(tvLevel.getText().toString().equals("Beginner")){
                    intent.putExtra("word",5);
                }else  if(tvLevel.getText().toString().equals("Intermediate")) {
                    intent.putExtra("word",8);
                }else {
                    intent.putExtra("word",10);
                }
                startActivity(intent);
                // Finishing here means backing out of the game does not return to this screen.
                finish();
            }
        });
    }

    /**
     * Each of the three options sets the label text and dismisses the dialog, and nothing else
     * holds the choice. The window background is made transparent so that only the layout's own
     * content is drawn.
     */
    private void levelDialog() {
        //creating the level selection dialog
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.customleveldialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        LinearLayout easy,medium,hard;
        easy=dialog.findViewById(R.id.easy);
        medium=dialog.findViewById(R.id.medium);
        hard=dialog.findViewById(R.id.hard);

        easy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvLevel.setText("Beginner");
                dialog.dismiss();
            }
        });
        medium.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvLevel.setText("Intermediate");
                dialog.dismiss();
            }
        });
        hard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               tvLevel.setText("Advanced");
                dialog.dismiss();
            }
        });

        dialog.show();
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
     * Back simply closes the screen; the up arrow is routed here too.
     */
    @Override
    public void onBackPressed() {
        this.finish();
    }

    @Override
    public boolean onSupportNavigateUp(){
        onBackPressed();
        return true;
    }

}
