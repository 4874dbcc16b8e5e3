/*
 * Robolectric tests of the change-period dialog and what saving it sets off: the values written to
 * shared preferences, the repeating alarm PreferenceListener keeps, and the wallpapers
 * ChangePictureReceiver sets when that alarm fires. Each test launches the settings screen afresh,
 * and the use helper drives the dialog as a user would.
 */
package com.gallavik.wallpapers.ui;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import com.vovkasup.WallpaperSukhoiT50.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class ChangePeriodTest {

    /**
     * Hour, day, week and don't change, in that order; a radio button's index here is the
     * prefTypeChosen value the tests expect to be saved.
     */
    private static final int[] RADIOS = {R.id.period_dialog_hour_radio_button,
            R.id.period_dialog_day_radio_button, R.id.period_dialog_week_radio_button,
            R.id.period_dialog_dont_change_radio_button};
    private static final int PLUS = R.id.period_dialog_hour_button_plus;

    private ActivityController<? extends Activity> screen;
    private SharedPreferences prefs;
    private ShadowAlarmManager alarms;
    private AlertDialog dialog;

    @Before
    public void start() {
        screen = StartApp.launch(null);
        prefs = PreferenceManager.getDefaultSharedPreferences(screen.get());
        alarms = shadowOf(screen.get().getSystemService(AlarmManager.class));
    }

    /** Taps the period preference, then the given views of its dialog, and OK if asked. */
    private void use(boolean ok, int... views) {
        ListView list = screen.get().findViewById(android.R.id.list);
        // Clicking item 0 opens the period preference's dialog, which is then fetched from that
        // preference.
        list.performItemClick(null, 0, 0);
        dialog = (AlertDialog) ((PeriodDialogPreference) list.getItemAtPosition(0)).getDialog();
        for (int view : views) {
            dialog.findViewById(view).performClick();
        }
        if (ok) {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            // Idling the main looper lets work posted by the OK click run before the test checks
            // preferences or alarms.
            shadowOf(getMainLooper()).idle();
        }
    }

    private void assertDialog(String hours, int checkedRadio) {
        assertEquals(hours, ((TextView) dialog.findViewById(R.id.period_dialog_hour_amoun_text_view)).getText().toString());
        for (int radio : RADIOS) {
            assertEquals(radio == checkedRadio, ((CompoundButton) dialog.findViewById(radio)).isChecked());
        }
    }

    @Test
    public void periodDialogSavesWhatIsChosenOnOk() {
        // Minus on a fresh dialog leaves the hours at 1, so 1 is the lower bound, and don't change
        // is checked by default.
        use(false, R.id.period_dialog_hour_button_minus);
        assertDialog("1", RADIOS[3]);
        for (int radio : RADIOS) {
            dialog.findViewById(radio).performClick();
            assertDialog("1", radio);
        }
        // Starting from 1, 23 presses show 23, not 24, so the hours stop at 23.
        for (int i = 0; i < 23; i++) {
            dialog.findViewById(PLUS).performClick();
        }
        assertDialog("23", RADIOS[3]);
        // Cancelling must save nothing, not even the period key.
        dialog.cancel();
        shadowOf(getMainLooper()).idle();
        assertFalse(prefs.contains("prefChangePeriod"));

        // Each row: type chosen, hours (2 more than the last saved), period in milliseconds
        String[][] chosen = {{"3", "3", "0"}, {"0", "5", "18000000"}, {"1", "7", "86400000"},
                {"2", "9", "604800000"}};
        // Hours reopen at the last saved value, so two PLUS presses go 1→3→5→7→9. Only the hour
        // type multiplies: 5 h gives 18000000 ms, while day and week save one unit (86400000 and
        // 604800000) whatever the hours, and don't change saves "0".
        for (String[] row : chosen) {
            use(true, RADIOS[Integer.parseInt(row[0])], PLUS, PLUS);
            assertEquals(row[0], prefs.getString("prefTypeChosen", null));
            assertEquals(row[1], prefs.getString("prefChangeAmount", null));
            assertEquals(row[2], prefs.getString("prefChangePeriod", null));
        }
        // Reopening without OK must show the last saved hours and type, here 9 and week.
        use(false);
        assertDialog("9", RADIOS[2]);
    }

    @Test
    public void savedPeriodSchedulesPictureChange() {
        use(true, RADIOS[1]);
        // The day choice schedules an alarm repeating every 86400000 ms; don't change then removes
        // it.
        assertEquals(86400000, alarms.peekNextScheduledAlarm().getIntervalMs());
        use(true, RADIOS[3]);
        assertNull(alarms.peekNextScheduledAlarm());

        // After the screen is destroyed, changing the saved period must schedule nothing, so the
        // listener lives only as long as the screen.
        screen.pause().stop().destroy();
        prefs.edit().putString("prefChangePeriod", "3600000").commit();
        assertNull(alarms.peekNextScheduledAlarm());
    }

    @Test
    public void alarmSetsNextPictureInTurn() throws Exception {
        use(true, RADIOS[0]);
        WallpaperManager wallpaper = WallpaperManager.getInstance(screen.get());
        for (int picture : new int[] {R.drawable.picture_1, R.drawable.picture_2, R.drawable.picture_1}) {
            // Sending the alarm's PendingIntent delivers the broadcast to ChangePictureReceiver;
            // three firings check picture_1, picture_2 and then the wrap back to picture_1.
            alarms.peekNextScheduledAlarm().operation.send();
            shadowOf(getMainLooper()).idle();
            assertTrue(wallpaper.hasResourceWallpaper(picture));
        }
    }
}
