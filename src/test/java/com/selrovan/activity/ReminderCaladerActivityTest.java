/*
 * Checks the year calendar: one row per month of the current year, one circle per day, and the
 * selected shape on every day before today. The expected month lengths come from java.time for the
 * same year, so leap years are handled just as the backend's month_day list handles them.
 */
package com.selrovan.activity;

import static org.junit.Assert.assertEquals;

import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.xldposition.app.oledu.R;

import org.junit.Test;

import java.time.LocalDate;
import java.time.YearMonth;

public class ReminderCaladerActivityTest extends AppTestBase {
    @Test
    public void showsOneRowOfDayCirclesAMonthWithThePastSelected() {
        ReminderCaladerActivity activity = launch(ReminderCaladerActivity.class, null);
        RecyclerView calendar = activity.findViewById(R.id.rv_calendar);
        await(() -> calendar.getChildCount() == 12);
        LocalDate today = LocalDate.now();
        Drawable.ConstantState selected = activity.getDrawable(R.drawable.shape_day_circle_select).getConstantState();
        for (int month = 1; month <= 12; month++) {
            ViewGroup row = (ViewGroup) calendar.getChildAt(month - 1);
            assertEquals(YearMonth.of(today.getYear(), month).lengthOfMonth(), row.getChildCount());
            for (int day = 1; day <= row.getChildCount(); day++) {
                boolean past = month < today.getMonthValue() || month == today.getMonthValue() && day < today.getDayOfMonth();
                // Drawables inflated from the same resource share a ConstantState, so identity
                // here means the selected shape. Today itself counts as not past.
                assertEquals(month + "/" + day, past, row.getChildAt(day - 1).getBackground().getConstantState() == selected);
            }
        }
    }
}
