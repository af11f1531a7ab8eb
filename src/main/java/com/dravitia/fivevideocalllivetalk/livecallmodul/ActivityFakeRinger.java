/*
 * Activity that fills its caller name, number and photo views from the launching intent's extras
 * in onCreate. Each time it comes to the front, it records itself as AppController's current
 * activity.
 */
package com.dravitia.fivevideocalllivetalk.livecallmodul;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.TextView;

import com.dravitia.fivevideocalllivetalk.AppController;
import com.dravitia.fivevideocalllivetalk.R;

import de.hdodenhof.circleimageview.CircleImageView;

import unnamed.CallDatabaseHelper;

/**
 * Incoming-call screen that MyBroadcastReceiver opens when a scheduled call is due: shows the
 * caller's name, number and, when the intent carries its bytes under "photo", the photo.
 */
public class ActivityFakeRinger extends Activity {
    public TextView nameView, numberView;
    public CircleImageView userImage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fake_ringer);
        nameView = findViewById(R.id.callerName);
        numberView = findViewById(R.id.callerNumber);
        userImage = findViewById(R.id.callerPhoto);

        nameView.setText(getIntent().getStringExtra(CallDatabaseHelper.KEY_NAME));
        numberView.setText(getIntent().getStringExtra(CallDatabaseHelper.KEY_NUMBER));
        byte[] photo = getIntent().getByteArrayExtra("photo");
        if (photo != null) {
            // decodeByteArray gives null for bytes that are not an image, which leaves the view
            // with no bitmap; with no photo extra the layout's own image stays.
            userImage.setImageBitmap(BitmapFactory.decodeByteArray(photo, 0, photo.length));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Relies on AppController.onCreate having set instance, which Android runs before any
        // activity is created.
        AppController.getInstance().currentActivity = ActivityFakeRinger.this;
    }
}
