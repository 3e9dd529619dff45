/*
 * Keeps one date string in yyyy-MM-dd form in a private SharedPreferences file. A caller can
 * compare it with today's date to see whether a date was already recorded today.
 */
package com.obvolix.app.ForceUpdate;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class ForceUpdatePreferences {
    private SharedPreferences userPref;
    private SharedPreferences.Editor editor;
    private Context context;

    public ForceUpdatePreferences(Context context) {
        this.context = context;
        userPref = context
                .getSharedPreferences(ForceUpdateHelper.LASTDATESHOWN, Context.MODE_PRIVATE);
        // One editor is created here and reused for every save this object makes.
        editor = userPref.edit();
    }


    public void saveLastDateShown(String lastDateShown) {
        // apply writes asynchronously, and the commit that follows writes the same edit again
        // synchronously.
        editor.putString(ForceUpdateHelper.LASTDATESHOWN, lastDateShown).apply();
        editor.commit();
    }

    public String getLastDateShown() {
        return userPref.getString(ForceUpdateHelper.LASTDATESHOWN, null);
    }

    //parses the given date, shifts it by zero days and saves it as the last date shown
    public void addDays(String dateNow) throws ParseException {

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

        Calendar cal = Calendar.getInstance();

        try {
            // If parsing fails, the exception is caught here, so addDays does not throw. The
            // calendar then keeps the current time, and today's date is what gets saved.
            cal.setTime(format.parse(dateNow));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // A zero-day shift leaves the parsed date unchanged, so the saved value is the input
        // reformatted.
        cal.add(Calendar.DATE, 0);

        String dateDiff = new SimpleDateFormat("yyyy-MM-dd").format(new Date(cal.getTimeInMillis()));
        saveLastDateShown(dateDiff);
    }

    //checks whether the last date shown is today
    public boolean checkLastDateIsToday() {
        String lastDateShown = getLastDateShown();
        String today = dateToday();

        // Before anything has been saved, the stored value is null and the result is false.
        if (lastDateShown != null) {

            if (lastDateShown.equals(today))
                return true;
            else
                return false;
        }
        return false;
    }

    //returns today in Date to string
    public String dateToday() {
        Date newDate = new Date();
        // Formats with the default locale and time zone, in the same pattern that addDays saves.
        return new SimpleDateFormat("yyyy-MM-dd").format(newDate);

    }
}
