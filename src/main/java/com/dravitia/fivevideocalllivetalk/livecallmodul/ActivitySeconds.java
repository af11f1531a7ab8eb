/*
 * Lets the user pick a delay in seconds for one contact, then arms an alarm that broadcasts the
 * contact's details to MyBroadcastReceiver when it fires. onCreate copies the name, number, photo
 * path, list position and video path from the launching intent into fields, fills the views and
 * wires the buttons. The seek bar keeps the seconds label current, and scheduleCall later reads
 * that label back as the delay. Scheduling and deleting both end by closing the screen, and
 * onResume records this screen in AppController each time it comes to the front.
 */
package com.dravitia.fivevideocalllivetalk.livecallmodul;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dravitia.fivevideocalllivetalk.AdsCode.AllAdsKeyPlace;
import com.dravitia.fivevideocalllivetalk.AdsCode.CommonAds;
import com.dravitia.fivevideocalllivetalk.AppController;
import com.dravitia.fivevideocalllivetalk.R;
import com.dravitia.fivevideocalllivetalk.livecallmodul.Receiver.MyBroadcastReceiver;
import com.jesusm.holocircleseekbar.lib.HoloCircleSeekBar;

import de.hdodenhof.circleimageview.CircleImageView;

import unnamed.CallDatabaseHelper;
import unnamed.ImageLoader;

public class ActivitySeconds extends Activity {
    public CallDatabaseHelper dbHelper;
    public TextView numberView, secondsView, nameView;
    public ImageView backButton, videoCallButton;
    public CircleImageView userImage;
    public Button editButton;
    public RelativeLayout deleteButton;
    public String contactName, contactNumber, photoPath, videoPath;
    public int position;
    public boolean isCall = true;
    public Context context;

    /**
     * Takes the delay from the label rather than from the seek bar, so the alarm always matches
     * the number the user sees. It then passes the contact's extras to the alarm and closes the
     * screen.
     */
    @SuppressLint("WrongConstant")
    public void scheduleCall() {

        // The layout starts the label at 2, the delay that progress 0 gives, and the seek-bar
        // listener rewrites it as the bar moves.
        int seconds = Integer.parseInt(secondsView.getText().toString());
        Intent intent = new Intent(this, MyBroadcastReceiver.class);
        // These keys must match what MyBroadcastReceiver reads, since it copies name, number,
        // position and video path on to the ringer screen.
        intent.putExtra(CallDatabaseHelper.KEY_NAME, contactName);
        intent.putExtra(CallDatabaseHelper.KEY_NUMBER, contactNumber);

        intent.putExtra("call", isCall);

        intent.putExtra("position", position);
        intent.putExtra("videoPath", videoPath);
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        // RTC_WAKEUP uses wall-clock time and wakes the device. For example, a label of 10 sets
        // the alarm at now + 10000 ms. The int multiply holds while seconds stay under 2147484.
        // Both screens share one request code, so a new call replaces the earlier one, and
        // FLAG_UPDATE_CURRENT gives it this contact's extras.
        alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + (seconds * 1000),
                PendingIntent.getBroadcast(getApplicationContext(), 234324243, intent, PendingIntent.FLAG_UPDATE_CURRENT));
        // The toast reports the same whole seconds used for the alarm, for example "Call set in 10
        // seconds".
        Toast.makeText(this, "Call set in " + seconds + " seconds", Toast.LENGTH_SHORT).show();

        // Closing right after scheduling returns to the previous screen, and the alarm stays
        // registered with AlarmManager after this activity is gone.
        onBackPressed();
    }


    /**
     * Back only finishes this activity and skips the default handling. The buttons call it too, so
     * every exit path ends the same way.
     */
    @Override
    @SuppressLint("WrongConstant")
    public void onBackPressed() {

        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.seconds_activity);

        AllAdsKeyPlace.LoadInterstitialAds(this);
        AllAdsKeyPlace.ShowInterstitialAdsOnCreate(this);

        RelativeLayout adsContainer = findViewById(R.id.adsContainer);
        RelativeLayout bannerLayout = findViewById(R.id.bannerLayout);
        CommonAds.NativeBannerAds(this, adsContainer, bannerLayout);

        RelativeLayout bannerContainer = findViewById(R.id.bannerContainer);
        CommonAds.BannerAds(this, bannerContainer);

        // Kept for the image loader call further down in onCreate.
        context = this;
        this.dbHelper = new CallDatabaseHelper(this);
        this.dbHelper.getWritableDatabase();
        getIntent().getIntExtra("imageid", 20);
        contactName = getIntent().getStringExtra(CallDatabaseHelper.KEY_NAME);
        contactNumber = getIntent().getStringExtra(CallDatabaseHelper.KEY_NUMBER);
        photoPath = getIntent().getStringExtra("path");
        // position falls back to 0 when the launcher supplies none, and the same value is
        // forwarded in the alarm.
        position = getIntent().getIntExtra("position", 0);
        videoPath = getIntent().getStringExtra("videoPath");
        userImage = findViewById(R.id.user);
        videoCallButton = findViewById(R.id.videoCall);
        nameView = findViewById(R.id.sname);
        numberView = findViewById(R.id.snumber);
        secondsView = findViewById(R.id.sec);

        backButton = findViewById(R.id.back);
        editButton = findViewById(R.id.edit);
        deleteButton = findViewById(R.id.delete);


        // Delete removes the stored contact by both number and name, then closes the screen.
        deleteButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {


                dbHelper.deleteContact(contactNumber, contactName);
                onBackPressed();
            }
        });
        editButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {


            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                onBackPressed();
            }
        });

        videoCallButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                scheduleCall();
            }
        });

        HoloCircleSeekBar seekBar = findViewById(R.id.seekBar1);
        Log.e("skkk", "onCreate:111 "+photoPath);
        ImageLoader.with(context).load(photoPath).into(userImage);
        nameView.setText(contactName);
        numberView.setText(contactNumber);
        // Each progress change rewrites the label, so moving the bar to 8 shows 10, and
        // scheduleCall then arms a 10-second alarm.
        seekBar.setOnSeekBarChangeListener(new HoloCircleSeekBar.OnCircleSeekBarChangeListener() {
            @Override
            public void a(HoloCircleSeekBar seekBar2) {
            }

            @Override
            public void b(HoloCircleSeekBar seekBar2) {
            }

            @Override
            public void onProgressChanged(
                    HoloCircleSeekBar seekBar2, int sec, boolean fromUser) {
                // the seek bar starts at 0, the delay starts at 2 seconds
                secondsView.setText(String.valueOf(sec + 2));

            }
        });

    }

    /**
     * Runs on every return to the foreground, not only on first launch, so AppController's current
     * activity points back at this screen after the other scheduling screen has set it.
     */
    @Override
    public void onResume() {
        super.onResume();
        AppController.getInstance().currentActivity = ActivitySeconds.this;
    }
}
