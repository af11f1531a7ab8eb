/*
 * Schedules the same ringer broadcast as ActivitySeconds, but at a clock time the user picks
 * rather than after a delay. onCreate reads the contact's extras, shows the photo from its URI and
 * wires the buttons, and the time label opens a 24-hour TimePickerDialog. timeSetListener writes
 * the chosen moment into the shared calendar field and shows it formatted. scheduleCall then arms
 * the alarm at that calendar time with the contact's extras and closes the screen.
 */
package com.dravitia.fivevideocalllivetalk.livecallmodul;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.dravitia.fivevideocalllivetalk.AdsCode.AllAdsKeyPlace;
import com.dravitia.fivevideocalllivetalk.AdsCode.CommonAds;
import com.dravitia.fivevideocalllivetalk.AppController;
import com.dravitia.fivevideocalllivetalk.R;
import com.dravitia.fivevideocalllivetalk.livecallmodul.Receiver.MyBroadcastReceiver;
import com.jesusm.holocircleseekbar.lib.HoloCircleSeekBar;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.DateFormat;
import java.util.Calendar;

import unnamed.CallDatabaseHelper;

public class ActivitySet_Schedule extends Activity {
    public CallDatabaseHelper dbHelper;
    public TextView numberView, secondsView, nameView, timeView;
    public ImageView backButton, videoCallButton;
    public CircleImageView userImage;
    public RelativeLayout deleteButton;
    public Button editButton;
    public String contactName, contactNumber, videoPath, photoPath;
    public int position;
    /**
     * Holds the alarm time. It starts as the moment this activity object was created and changes
     * only when a time is picked, so scheduling without a pick uses that creation moment.
     */
    public Calendar calendar = Calendar.getInstance();
    public boolean isCall = true;
    /**
     * Uses the default locale's date-and-time style, so the label shows the day as well as the
     * time, which makes a rollover to tomorrow visible.
     */
    public DateFormat dateFormat = DateFormat.getDateTimeInstance();
    /**
     * Sets the picked hour and minute today, with seconds and milliseconds at 0, or tomorrow when
     * that time has already passed.
     */
    public TimePickerDialog.OnTimeSetListener timeSetListener = new TimePickerDialog.OnTimeSetListener() {
        @Override
        @SuppressLint("WrongConstant")
        public void onTimeSet(TimePicker timePicker, int hours, int minutes) {
            // For example, at 14:30:45, picking 09:00 gives 09:00:00 tomorrow.
            Calendar now = Calendar.getInstance();
            // The date comes from a fresh now, not from calendar, so a day added by an earlier
            // pick is not carried into a later one.
            calendar.set(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH),
                    hours, minutes, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            // after is strict, and the seconds were zeroed, so picking the current minute always
            // counts as passed. For example, picking 14:30 at 14:30:45 gives 14:30:00 tomorrow.
            if (!calendar.after(now)) {
                calendar.add(Calendar.DAY_OF_MONTH, 1);
            }
            timeView.setText(dateFormat.format(calendar.getTime()));
        }
    };

    /**
     * Uses calendar as it stands at the click, so the alarm time is whatever timeSetListener last
     * wrote, or the creation moment if nothing was picked.
     */
    @SuppressLint("WrongConstant")
    public void scheduleCall() {


        Intent intent = new Intent(this, MyBroadcastReceiver.class);
        intent.putExtra(CallDatabaseHelper.KEY_NAME, contactName);
        intent.putExtra(CallDatabaseHelper.KEY_NUMBER, contactNumber);

        intent.putExtra("call", isCall);

        intent.putExtra("position", position);
        intent.putExtra("videoPath", videoPath);
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        // Wall-clock time that also wakes the device. AlarmManager fires an alarm whose time has
        // already passed straight away. The request code is ActivitySeconds' too, so a new call
        // replaces the earlier one, and FLAG_UPDATE_CURRENT gives it this contact's extras.
        alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(),
                PendingIntent.getBroadcast(getApplicationContext(), 234324243, intent, PendingIntent.FLAG_UPDATE_CURRENT));
        // Integer division truncates the remaining time to whole seconds, so 90500 ms left shows
        // 90. A calendar time already in the past shows zero or a negative count.
        Toast.makeText(this, "Call set in " + (calendar.getTimeInMillis() - System.currentTimeMillis()) / 1000
                + " seconds", Toast.LENGTH_SHORT).show();

        // Closing here leaves the alarm registered with AlarmManager.
        onBackPressed();
    }


    /**
     * Back just finishes the screen, and the back and delete buttons both route through it.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setschedule);
        AllAdsKeyPlace.LoadInterstitialAds(this);
        AllAdsKeyPlace.ShowInterstitialAdsOnCreate(this);

        RelativeLayout adsContainer = findViewById(R.id.adsContainer);
        RelativeLayout bannerLayout = findViewById(R.id.bannerLayout);
        CommonAds.NativeBannerAds(this, adsContainer, bannerLayout);

        RelativeLayout bannerContainer = findViewById(R.id.bannerContainer);
        CommonAds.BannerAds(this, bannerContainer);


        this.dbHelper = new CallDatabaseHelper(this);
        this.dbHelper.getWritableDatabase();
        getIntent().getIntExtra("imageid", 20);
        contactName = getIntent().getStringExtra(CallDatabaseHelper.KEY_NAME);
        contactNumber = getIntent().getStringExtra(CallDatabaseHelper.KEY_NUMBER);
        photoPath = getIntent().getStringExtra("path");
        // position falls back to 0 when the launcher supplies none, and it is forwarded unchanged
        // in the alarm.
        position = getIntent().getIntExtra("position", 0);
        videoPath = getIntent().getStringExtra("videoPath");
        userImage = findViewById(R.id.userrpo);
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
        Log.e("skkk", "onCreate:222 "+photoPath);
        // The path is used directly as a URI here, whereas ActivitySeconds loads the same extra
        // through ImageLoader. setImageURI reads and decodes the image on the UI thread.
        userImage.setImageURI(Uri.parse(photoPath));

        nameView.setText(contactName);
        numberView.setText(contactNumber);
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
        // The time label doubles as the control that opens the picker.
        timeView = findViewById(R.id.timeBtn);
        timeView.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            public void onClick(View view) {
                // The dialog opens at calendar's hour and minute in 24-hour mode. It shows the
                // creation time the first time, and the last pick after that.
                new TimePickerDialog(ActivitySet_Schedule.this, ActivitySet_Schedule.this.timeSetListener, ActivitySet_Schedule.this.calendar.get(Calendar.HOUR_OF_DAY),
                        ActivitySet_Schedule.this.calendar.get(Calendar.MINUTE), true).show();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set on every resume, so AppController points at this screen whenever it is back in
        // front.
        AppController.getInstance().currentActivity = ActivitySet_Schedule.this;
    }
}
