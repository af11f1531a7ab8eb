/*
 * Robolectric tests drive the two call-scheduling screens, the seconds countdown and the
 * clock-time picker, from a contact intent to the AlarmManager entry they leave behind. They then
 * check that the broadcast receiver the alarm targets opens the ringer screen with the caller.
 * Each test builds activities from contactIntent and acts on real views: seek-bar touches, button
 * clicks and the time dialog. Results are read back from Robolectric shadows, namely the next
 * scheduled alarm, the intent saved in its PendingIntent, the latest toast and the latest dialog.
 * The contact table persists across loop passes within a test, so the delete test empties it after
 * each screen.
 */
package com.dravitia.fivevideocalllivetalk.livecallmodul;

import static com.dravitia.fivevideocalllivetalk.AppStart.contactIntent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.TimePickerDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.dravitia.fivevideocalllivetalk.AppController;
import com.dravitia.fivevideocalllivetalk.R;
import com.dravitia.fivevideocalllivetalk.livecallmodul.Receiver.MyBroadcastReceiver;
import com.jesusm.holocircleseekbar.lib.HoloCircleSeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import unnamed.CallDatabaseHelper;

@RunWith(RobolectricTestRunner.class)
public class SchedulingScreensTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Builds the screen with the intent contactIntent makes for that class and runs setup, so the
     * activity is created, started and resumed before a test touches its views.
     */
    private <T extends Activity> T open(Class<T> screen) throws Exception {
        return Robolectric.buildActivity(screen, contactIntent(screen)).setup().get();
    }

    /**
     * Asks the shadow AlarmManager for its next scheduled alarm; the tests call this right after a
     * click to inspect the alarm that click set.
     */
    private ScheduledAlarm scheduledAlarm() {
        return shadowOf(app.getSystemService(AlarmManager.class)).getNextScheduledAlarm();
    }

    /**
     * Sends one touch at view coordinates (x, y), with down time and event time both now and no
     * meta state, so the seek bar handles it as it would a finger.
     */
    private static void touch(HoloCircleSeekBar bar, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    @Test
    public void secondsScreenSetsTheAlarmAtTheSeekBarDelay() throws Exception {
        ActivitySeconds activity = open(ActivitySeconds.class);
        assertEquals("Ada", activity.nameView.getText().toString());
        assertEquals("5550100", activity.numberView.getText().toString());
        assertNotNull(activity.userImage.getDrawable());
        // Starting the screen also registers it as the controller's current activity.
        assertEquals(activity, AppController.getInstance().currentActivity);

        // A touch right of the centre is a quarter turn: progress 25, a delay of 27 seconds.
        HoloCircleSeekBar bar = activity.findViewById(R.id.seekBar1);
        // A zero width would mean layout had not run, and the touches below would land at the
        // origin instead of right of centre.
        assertTrue(bar.getWidth() > 0);
        // x at full width and y at half height put the touch on the right edge, level with the
        // centre; a down followed by an up completes one gesture.
        touch(bar, MotionEvent.ACTION_DOWN, bar.getWidth(), bar.getHeight() / 2f);
        touch(bar, MotionEvent.ACTION_UP, bar.getWidth(), bar.getHeight() / 2f);
        assertEquals("27", activity.secondsView.getText().toString());

        // Time is read before the click, so the trigger time minus it covers the whole scheduling
        // step; the window of 27000 up to 28000 ms allows for time that passes during the click.
        long before = System.currentTimeMillis();
        activity.videoCallButton.performClick();
        ScheduledAlarm alarm = scheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        long delay = alarm.getTriggerAtMs() - before;
        assertTrue(delay >= 27000 && delay < 28000);
        // The PendingIntent's shadow gives back the intent the alarm will deliver. That intent
        // must target the receiver and carry the contact, the position and the video path through
        // unchanged.
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(MyBroadcastReceiver.class.getName(), fired.getComponent().getClassName());
        assertEquals("Ada", fired.getStringExtra(CallDatabaseHelper.KEY_NAME));
        assertEquals("5550100", fired.getStringExtra(CallDatabaseHelper.KEY_NUMBER));
        assertEquals(3, fired.getIntExtra("position", 0));
        assertEquals("/sdcard/ada.mp4", fired.getStringExtra("videoPath"));
        assertEquals("Call set in 27 seconds", ShadowToast.getTextOfLatestToast());
        // Scheduling the call also finishes the screen.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void secondsScreenCalledBeforeTheSeekBarMovesWaitsTwoSeconds() throws Exception {
        // No touch happens here, so the seek bar keeps its starting value and the screen still
        // schedules a call two seconds out.
        long before = System.currentTimeMillis();
        open(ActivitySeconds.class).videoCallButton.performClick();
        long delay = scheduledAlarm().getTriggerAtMs() - before;
        assertTrue(delay >= 2000 && delay < 3000);
        assertEquals("Call set in 2 seconds", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aLaterCallFromEitherScreenCarriesItsOwnContact() throws Exception {
        // A first alarm is set from the default contact before either loop pass runs.
        open(ActivitySeconds.class).videoCallButton.performClick();
        for (Class<? extends Activity> screen : Arrays.asList(ActivitySeconds.class, ActivitySet_Schedule.class)) {
            // Each pass renames the contact to the screen's class name, so the assertion can tell
            // this pass's alarm from the earlier ones.
            Intent intent = contactIntent(screen).putExtra(CallDatabaseHelper.KEY_NAME, screen.getSimpleName());
            Robolectric.buildActivity(screen, intent).setup().get().findViewById(R.id.videoCall).performClick();
            // The alarm read after each click must carry the name from this pass's intent, not a
            // name scheduled earlier.
            Intent fired = shadowOf(scheduledAlarm().operation).getSavedIntent();
            assertEquals(screen.getSimpleName(), fired.getStringExtra(CallDatabaseHelper.KEY_NAME));
        }
    }

    /**
     * Opens the time dialog by clicking the time field, sets the hour and minute, confirms, and
     * idles the main looper so the confirm handler has run. It then checks that the screen's
     * calendar holds exactly that hour and minute, with seconds and milliseconds zeroed, and that
     * the field shows it in the screen's own format. It returns how many milliseconds the chosen
     * moment lies ahead of now.
     */
    private static long pick(ActivitySet_Schedule activity, Calendar time) {
        activity.timeView.performClick();
        TimePickerDialog dialog = (TimePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateTime(time.get(Calendar.HOUR_OF_DAY), time.get(Calendar.MINUTE));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Calendar set = activity.calendar;
        assertEquals(activity.dateFormat.format(set.getTime()), activity.timeView.getText().toString());
        assertEquals(time.get(Calendar.HOUR_OF_DAY), set.get(Calendar.HOUR_OF_DAY));
        assertEquals(time.get(Calendar.MINUTE), set.get(Calendar.MINUTE));
        assertEquals(0, set.get(Calendar.SECOND));
        assertEquals(0, set.get(Calendar.MILLISECOND));
        return set.getTimeInMillis() - System.currentTimeMillis();
    }

    @Test
    public void scheduleScreenSetsTheAlarmAtThePickedTime() throws Exception {
        ActivitySet_Schedule activity = open(ActivitySet_Schedule.class);
        assertEquals("Ada", activity.nameView.getText().toString());
        assertEquals("5550100", activity.numberView.getText().toString());
        assertNotNull(activity.userImage.getDrawable());

        // A time two minutes ahead stays today; a minute ago moves to tomorrow.
        Calendar time = Calendar.getInstance();
        // Example: at 10:15:40 the pick is 10:17, which is 80 s ahead; that falls in the window of
        // more than 60 s and at most 120 s because seconds are dropped.
        time.add(Calendar.MINUTE, 2);
        long ahead = pick(activity, time);
        assertTrue(ahead > 60000 && ahead <= 120000);
        // Three minutes back gives 10:14, which has already passed today, so the screen moves it a
        // day ahead, about 23 h 59 min away.
        time.add(Calendar.MINUTE, -3);
        ahead = pick(activity, time);
        assertTrue(ahead > 23 * 3600000L && ahead <= 24 * 3600000L);

        // The alarm must trigger exactly at the calendar's milliseconds, with no offset.
        long alarmAt = activity.calendar.getTimeInMillis();
        activity.videoCallButton.performClick();
        ScheduledAlarm alarm = scheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        assertEquals(alarmAt, alarm.getTriggerAtMs());
        assertEquals("Ada", shadowOf(alarm.operation).getSavedIntent().getStringExtra(CallDatabaseHelper.KEY_NAME));
        String toast = ShadowToast.getTextOfLatestToast();
        // Stripping every non-digit from the toast leaves its seconds count. That count may trail
        // the gap measured in pick by up to two seconds, for time that passes before the click.
        long seconds = Long.parseLong(toast.replaceAll("\\D", ""));
        assertTrue(toast, seconds <= ahead / 1000 && seconds >= ahead / 1000 - 2);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void deleteRemovesOnlyTheContactWithThatNumberAndName() throws Exception {
        for (Class<? extends Activity> screen : Arrays.asList(ActivitySeconds.class, ActivitySet_Schedule.class)) {
            SQLiteDatabase db = new CallDatabaseHelper(app).getWritableDatabase();
            // Each extra row shares either the name or the number with the screen's contact, so
            // only a row that matches both may be removed.
            for (String[] contact : new String[][]{{"Ada", "5550100"}, {"Ada", "5550199"}, {"Bob", "5550100"}}) {
                ContentValues values = new ContentValues();
                values.put(CallDatabaseHelper.KEY_NAME, contact[0]);
                values.put(CallDatabaseHelper.KEY_NUMBER, contact[1]);
                db.insert(CallDatabaseHelper.TABLE_CONTACTS, null, values);
            }
            Activity activity = open(screen);
            activity.findViewById(R.id.delete).performClick();
            assertTrue(activity.isFinishing());

            List<String> left = new ArrayList<>();
            // Rows are read in id order, so the expected list follows insertion order.
            try (Cursor cursor = db.query(CallDatabaseHelper.TABLE_CONTACTS, new String[]{CallDatabaseHelper.KEY_NAME,
                    CallDatabaseHelper.KEY_NUMBER}, null, null, null, null, CallDatabaseHelper.KEY_ID)) {
                while (cursor.moveToNext()) {
                    left.add(cursor.getString(0) + " " + cursor.getString(1));
                }
            }
            assertEquals(screen.getName(), Arrays.asList("Ada 5550199", "Bob 5550100"), left);
            // Empties the table so the next screen's pass starts from the same three rows.
            db.delete(CallDatabaseHelper.TABLE_CONTACTS, null, null);
        }
    }

    @Test
    public void backClosesEitherScreen() throws Exception {
        for (Class<? extends Activity> screen : Arrays.asList(ActivitySeconds.class, ActivitySet_Schedule.class)) {
            Activity activity = open(screen);
            activity.findViewById(R.id.back).performClick();
            assertTrue(screen.getName(), activity.isFinishing());
        }
    }

    @Test
    public void alarmOpensTheRingerWithTheCaller() throws Exception {
        // Reads the photo file named by the contact intent's "path" extra and sends its bytes in
        // the "photo" extra, the way a fired alarm would reach the receiver.
        byte[] photo = java.nio.file.Files.readAllBytes(new java.io.File(
                contactIntent(ActivitySeconds.class).getStringExtra("path")).toPath());
        app.sendBroadcast(new Intent(app, MyBroadcastReceiver.class)
                .putExtra(CallDatabaseHelper.KEY_NAME, "Ada")
                .putExtra(CallDatabaseHelper.KEY_NUMBER, "5550100")
                .putExtra("photo", photo));
        // Idling the main looper lets the receiver run before the started activity is inspected.
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(ActivityFakeRinger.class.getName(), started.getComponent().getClassName());
        // A receiver starts activities from a non-activity context, and Android requires
        // FLAG_ACTIVITY_NEW_TASK for that.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // Building the ringer from the started intent checks that the intent alone is enough to
        // show the caller's name, number and picture.
        ActivityFakeRinger ringer = Robolectric.buildActivity(ActivityFakeRinger.class, started).setup().get();
        assertEquals("Ada", ringer.nameView.getText().toString());
        assertEquals("5550100", ringer.numberView.getText().toString());
        assertNotNull(ringer.userImage.getDrawable());
    }
}
