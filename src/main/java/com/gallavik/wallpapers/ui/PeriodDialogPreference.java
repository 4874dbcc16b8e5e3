/*
 * Dialog preference for choosing how often the picture changes: a number of hours, daily, weekly
 * or never. Each time the dialog view is bound, loadPreferences reads the stored hour count and
 * type from the default shared preferences. The view shows them, and click listeners keep mValue
 * and mTypeChosen in step with the buttons. Only the OK button calls savePreference, which writes
 * the count, the type and a period in milliseconds derived from them. Because the preference is
 * not persistent, these three string keys hold all of its saved state.
 */
package com.gallavik.wallpapers.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.DialogPreference;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.vovkasup.WallpaperSukhoiT50.R;

public class PeriodDialogPreference extends DialogPreference {

    /**
     * The type codes are stored as decimal strings under PREF_KEY_TYPE_CHOSEN, so renumbering them
     * changes the meaning of settings already saved.
     */
    private final int TYPE_HOUR = 0;
    private final int TYPE_DAY = 1;
    private final int TYPE_WEEK = 2;
    private final int TYPE_DONT_CHANGE = 3;

    private final String PREF_KEY_CHANGE_AMOUNT = "prefChangeAmount";
    private final String PREF_KEY_TYPE_CHOSEN = "prefTypeChosen";

    private Context mContext;

    private int mValue;
    /**
     * TYPE_DONT_CHANGE is only the starting value; loadPreferences replaces it with the stored
     * type or its default of 3.
     */
    private int mTypeChosen = TYPE_DONT_CHANGE;

    public PeriodDialogPreference(Context context, AttributeSet attrs) {
       super(context, attrs);
        mContext = context;
       // The base class stores nothing under the preference key; savePreference writes its own
       // keys instead.
       setPersistent(false);
       setDialogLayoutResource(R.layout.period_dialog_preference);
       mValue = 0;
     }

    @Override
    protected void onBindDialogView(View view) {

        // Reloading on every bind means a dialog reopened after closing without OK shows the saved
        // values, not the edits that were dropped.
        loadPreferences();

        final TextView hourAmountTextView = view.findViewById(R.id.period_dialog_hour_amoun_text_view);
        hourAmountTextView.setText(String.valueOf(mValue));

        view.findViewById(R.id.period_dialog_hour_button_plus)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Upper bound of 23; pressing plus at 23 does nothing.
                        if (mValue < 23) {
                            mValue++;
                            hourAmountTextView.setText(String.valueOf(mValue));
                        }
                    }
                });

        view.findViewById(R.id.period_dialog_hour_button_minus)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Lower bound of 1, so these buttons never make the hour count zero; a
                        // stored value outside 1..23 is shown as it is and only moves toward that
                        // range.
                        if (mValue > 1) {
                            mValue--;
                            hourAmountTextView.setText(String.valueOf(mValue));
                        }
                    }
                });

        final RadioButton hourRadioButton = view.findViewById(R.id.period_dialog_hour_radio_button);
        final RadioButton dayRadioButton = view.findViewById(R.id.period_dialog_day_radio_button);
        final RadioButton weekRadioButton = view.findViewById(R.id.period_dialog_week_radio_button);
        final RadioButton dontChangeRadioButton = view.findViewById(R.id.period_dialog_dont_change_radio_button);

        // Each radio listener unchecks the other three by hand so only one stays checked, and
        // records its type in mTypeChosen.
        hourRadioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mTypeChosen = TYPE_HOUR;
                dayRadioButton.setChecked(false);
                weekRadioButton.setChecked(false);
                dontChangeRadioButton.setChecked(false);
            }
        });

        dayRadioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mTypeChosen = TYPE_DAY;
                hourRadioButton.setChecked(false);
                weekRadioButton.setChecked(false);
                dontChangeRadioButton.setChecked(false);
            }
        });

        weekRadioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mTypeChosen = TYPE_WEEK;
                hourRadioButton.setChecked(false);
                dayRadioButton.setChecked(false);
                dontChangeRadioButton.setChecked(false);
            }
        });

        dontChangeRadioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mTypeChosen = TYPE_DONT_CHANGE;
                hourRadioButton.setChecked(false);
                dayRadioButton.setChecked(false);
                weekRadioButton.setChecked(false);
            }
        });

        // Checks the button that matches the loaded type; an unknown stored code goes to default
        // and leaves the buttons as the layout sets them.
        switch (mTypeChosen) {
            case TYPE_HOUR:
                hourRadioButton.setChecked(true);
                dayRadioButton.setChecked(false);
                weekRadioButton.setChecked(false);
                dontChangeRadioButton.setChecked(false);
                break;
            case TYPE_DAY:
                hourRadioButton.setChecked(false);
                dayRadioButton.setChecked(true);
                weekRadioButton.setChecked(false);
                dontChangeRadioButton.setChecked(false);
                break;
            case TYPE_WEEK:
                hourRadioButton.setChecked(false);
                dayRadioButton.setChecked(false);
                weekRadioButton.setChecked(true);
                dontChangeRadioButton.setChecked(false);
                break;
            case TYPE_DONT_CHANGE:
                hourRadioButton.setChecked(false);
                dayRadioButton.setChecked(false);
                weekRadioButton.setChecked(false);
                dontChangeRadioButton.setChecked(true);
            default: break;
        }
    }

    private void savePreference() {

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mContext);
        SharedPreferences.Editor editor = prefs.edit();

        // change period in milliseconds; 0 means the picture is not changed
        int finalValue = 0;

        // Only the hourly type uses mValue. For example, 5 hours gives 5 * 3,600,000 = 18,000,000
        // ms, a day is 86,400,000 and a week 604,800,000, and 23 hours (82,800,000) also fits
        // easily in an int.
        switch (mTypeChosen) {
            case TYPE_HOUR:
                finalValue = mValue * 1000 * 60 * 60;
                break;
            case TYPE_DAY:
                finalValue = 1000 * 60 * 60 * 24;
                break;
            case TYPE_WEEK:
                finalValue = 1000 * 60 * 60 * 24 * 7;
                break;
            default:
                break;
        }

        // The hour count is saved whatever type is chosen, so choosing hourly again later brings
        // back the last count.
        editor.putString(PREF_KEY_CHANGE_AMOUNT, String.valueOf(mValue));
        editor.putString("prefChangePeriod", String.valueOf(finalValue));
        // All three values are written as strings, which loadPreferences reads back through
        // Integer.parseInt.
        editor.putString(PREF_KEY_TYPE_CHOSEN, String.valueOf(mTypeChosen));


        // commit writes synchronously before the dialog is dismissed, and each changed key
        // notifies the registered shared preference listeners.
        editor.commit();
    }

    private void loadPreferences() {

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mContext);
        // With nothing stored, these defaults give 1 hour and type 3, which is TYPE_DONT_CHANGE. A
        // stored string that is not a number makes parseInt throw NumberFormatException.
        mValue = Integer.parseInt(prefs.getString(PREF_KEY_CHANGE_AMOUNT, "1"));
        mTypeChosen = Integer.parseInt(prefs.getString(PREF_KEY_TYPE_CHOSEN, "3"));
    }

    @Override
    protected void onPrepareDialogBuilder(AlertDialog.Builder builder) {

        // This is the only path that saves; any other way of closing drops the edits, and the next
        // bind reloads the stored values over them.
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                savePreference();
                dialogInterface.dismiss();
            }
        });
        // A null label and listener replace the negative button, so the dialog shows no second
        // button.
        builder.setNegativeButton(null, null);

        super.onPrepareDialogBuilder(builder);
    }
}
