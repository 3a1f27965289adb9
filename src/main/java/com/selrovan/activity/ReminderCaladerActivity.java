/*
 * Fetches the reminder calendar and draws it as a vertical list of rows, one per month, with one
 * circle per day. Days before the current day use the selected shape and all others use the
 * unselected one. A null response or one carrying an error is ignored, so the list stays empty.
 */
package com.selrovan.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.activity.YWBaseActivity;
import com.app.controller.AppController;
import com.app.controller.RequestDataCallback;
import com.app.model.protocol.ReminderCaladerP;
import com.app.model.protocol.bean.ReminderCalendarB;
import com.app.util.DisplayUtil;
import com.app.widget.ViewRowsAdapter;
import com.xldposition.app.oledu.R;

import java.util.ArrayList;
import java.util.List;

public class ReminderCaladerActivity extends YWBaseActivity {
    private RecyclerView calendarList;

    @Override
    protected void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_reminder_calader);
        super.onCreateContent(savedInstanceState);
        calendarList = findViewById(R.id.rv_calendar);
        // A vertical linear layout stacks one month row under another.
        calendarList.setLayoutManager(new LinearLayoutManager(this));
        getData();
    }

    public void getData() {
        AppController.getInstance().getReminderCalendar(new RequestDataCallback<ReminderCaladerP>() {
            @Override
            public void dataCallback(ReminderCaladerP object) {
                if (object != null) {
                    if (object.isErrorNone()) {

                        renderCalendar(object);
                    }
                }
            }
        });
    }

    private void renderCalendar(ReminderCaladerP object) {
        ReminderCalendarB data = object.getData();
        int current_month = data.getCurrent_month();
        int current_day = data.getCurrent_day();
        // Up to 31 day circles share the screen width minus 40dp
        int dayWidth = (DisplayUtil.getScreenWidth(this) - DisplayUtil.dp2px(this, 40)) / 31;
        List<View> rows = new ArrayList<>();
        // month_day holds one day count per month. i is 0-based while current_month is 1-based,
        // hence the i + 1 comparisons.
        for (int i = 0; i < data.getMonth_day().size(); i++) {
            LinearLayout linearLayout = new LinearLayout(this);
            for (int j = 0; j < data.getMonth_day().get(i); j++) {
                ImageView dayView = new ImageView(this);
                dayView.setLayoutParams(new LinearLayout.LayoutParams(dayWidth, dayWidth));
                // Days before today are drawn as selected
                if (i + 1 < current_month) {
                    dayView.setBackgroundResource(R.drawable.shape_day_circle_select);
                } else if ((i + 1) == current_month) {
                    if (j + 1 < current_day) {
                        dayView.setBackgroundResource(R.drawable.shape_day_circle_select);
                    } else {
                        dayView.setBackgroundResource(R.drawable.shape_day_circle_unselect);
                    }
                } else {
                    dayView.setBackgroundResource(R.drawable.shape_day_circle_unselect);
                }
                linearLayout.addView(dayView);
            }
            rows.add(linearLayout);
        }
        // The rows are handed over as ready-made views, one per month.
        calendarList.setAdapter(new ViewRowsAdapter(rows));
    }
}
