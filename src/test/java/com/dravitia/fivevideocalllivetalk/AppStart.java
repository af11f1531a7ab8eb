/*
 * Robolectric run that launches two scheduling screens with the same contact intent and prints
 * what each shows. contactIntent writes a fresh photo file on each call and attaches the same
 * extras, so both screens receive identical input.
 */
package com.dravitia.fivevideocalllivetalk;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.dravitia.fivevideocalllivetalk.livecallmodul.ActivitySeconds;
import com.dravitia.fivevideocalllivetalk.livecallmodul.ActivitySet_Schedule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import unnamed.CallDatabaseHelper;

/**
 * Starts the app as Android would, with Robolectric standing for Android: opens both scheduling
 * screens for one contact, as the app's contact list does, and prints what each shows. Run it with
 * mvn -q test -Dtest=AppStart; it is not one of the tests.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    /** The intent with which the contact list opens a scheduling screen for Ada, with her photo. */
    public static Intent contactIntent(Class<?> screen) throws IOException {
        Context context = RuntimeEnvironment.getApplication();
        File photo = new File(context.getFilesDir(), "ada.png");
        // A real 16 by 16 PNG gets written, so the path extra names a file that decodes; any
        // opaque fill would do.
        Bitmap bitmap = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF1565C0);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // position and videoPath go along as the contact list would send them; nothing here checks
        // them.
        return new Intent(context, screen)
                .putExtra(CallDatabaseHelper.KEY_NAME, "Ada")
                .putExtra(CallDatabaseHelper.KEY_NUMBER, "5550100")
                .putExtra("path", photo.getPath())
                .putExtra("position", 3)
                .putExtra("videoPath", "/sdcard/ada.mp4");
    }

    @Test
    public void start() throws IOException {
        // setup() drives the activity through create, start and resume, as a launch would, before
        // its views are read.
        ActivitySeconds seconds = Robolectric.buildActivity(ActivitySeconds.class,
                contactIntent(ActivitySeconds.class)).setup().get();
        // photo prints whether the image view holds any drawable at all.
        System.out.println("ActivitySeconds: name " + seconds.nameView.getText() + ", number "
                + seconds.numberView.getText() + ", seconds " + seconds.secondsView.getText()
                + ", photo " + (seconds.userImage.getDrawable() != null));
        ActivitySet_Schedule schedule = Robolectric.buildActivity(ActivitySet_Schedule.class,
                contactIntent(ActivitySet_Schedule.class)).setup().get();
        System.out.println("ActivitySet_Schedule: name " + schedule.nameView.getText() + ", number "
                + schedule.numberView.getText() + ", time " + schedule.timeView.getText()
                + ", photo " + (schedule.userImage.getDrawable() != null));
    }
}
