/*
 * Runs when an alarm set by either scheduling screen fires. It copies the contact's name, number,
 * photo bytes, position and video path from the broadcast into a new intent and starts
 * ActivityFakeRinger with it.
 */
package com.dravitia.fivevideocalllivetalk.livecallmodul.Receiver;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dravitia.fivevideocalllivetalk.livecallmodul.ActivityFakeRinger;

import unnamed.CallDatabaseHelper;

public class MyBroadcastReceiver extends BroadcastReceiver {
    @Override
    @SuppressLint("WrongConstant")
    public void onReceive(Context context, Intent intent) {
        String name = intent.getStringExtra(CallDatabaseHelper.KEY_NAME);
        String number = intent.getStringExtra(CallDatabaseHelper.KEY_NUMBER);
        byte[] photo = intent.getByteArrayExtra("photo");
        // position falls back to 0 when absent, and the other extras arrive as null when absent.
        // All of them are forwarded unchanged.
        int position = intent.getIntExtra("position", 0);
        String videoPath = intent.getStringExtra("videoPath");
        // With NEW_TASK, CLEAR_TASK empties the task the ringer opens in, so the ringer becomes
        // its root and back does not land on an older screen of the app.
        Intent callIntent = new Intent(context, ActivityFakeRinger.class);
        // A receiver context can only start an activity in a new task.
        callIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        callIntent.putExtra(CallDatabaseHelper.KEY_NAME, name);
        callIntent.putExtra(CallDatabaseHelper.KEY_NUMBER, number);
        callIntent.putExtra("photo", photo);
        callIntent.putExtra("position", position);
        callIntent.putExtra("videoPath", videoPath);
        context.startActivity(callIntent);
    }
}
