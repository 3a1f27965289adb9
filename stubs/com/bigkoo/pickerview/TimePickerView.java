/*
 * Replacement of the pickerview library's TimePickerView, under the names the app calls: a dialog
 * with Android's date (and time) pickers that reports the picked Date. e, d and c set the title's
 * colour, size and text, a and build make the picker, l shows it.
 */
package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView {
    public enum Type {
        YEAR_MONTH_DAY, YEAR_MONTH_DAY_HOUR_MIN
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    public static class Builder {
        private final TextView title;
        private final DatePicker datePicker;
        private final TimePicker timePicker;
        private final LinearLayout layout;
        private final OnTimeSelectListener listener;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.listener = listener;
            title = new TextView(context);
            title.setPadding(48, 32, 48, 0);
            datePicker = new DatePicker(context);
            timePicker = new TimePicker(context);
            timePicker.setIs24HourView(true);
            layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.addView(datePicker);
            layout.addView(timePicker);
        }

        public Builder setType(Type type) {
            timePicker.setVisibility(type == Type.YEAR_MONTH_DAY ? View.GONE : View.VISIBLE);
            return this;
        }

        public Builder e(int color) {
            title.setTextColor(color);
            return this;
        }

        public Builder d(int size) {
            title.setTextSize(size);
            return this;
        }

        public Builder setDate(Calendar date) {
            datePicker.updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
            timePicker.setHour(date.get(Calendar.HOUR_OF_DAY));
            timePicker.setMinute(date.get(Calendar.MINUTE));
            return this;
        }

        public Builder setRangDate(Calendar startDate, Calendar endDate) {
            datePicker.setMinDate(startDate.getTimeInMillis());
            datePicker.setMaxDate(endDate.getTimeInMillis());
            return this;
        }

        /** Android's pickers label their own fields. */
        public Builder setLabel(String year, String month, String day, String hours, String minutes, String seconds) {
            return this;
        }

        public Builder c(String text) {
            title.setText(text);
            return this;
        }

        public TimePickerView a() {
            return build();
        }

        public TimePickerView build() {
            // The library draws its own wheel views; this uses a platform AlertDialog with
            // Android's date and time pickers.
            return new TimePickerView(new AlertDialog.Builder(layout.getContext()).setCustomTitle(title).setView(layout)
                    .setNegativeButton("取消", null)
                    .setPositiveButton("确定", (dialog, which) -> {
                        Calendar picked = Calendar.getInstance();
                        picked.clear();
                        picked.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
                                timePicker.getHour(), timePicker.getMinute());
                        listener.onTimeSelect(picked.getTime(), layout);
                    }).create());
        }
    }

    private final AlertDialog dialog;

    private TimePickerView(AlertDialog dialog) {
        this.dialog = dialog;
    }

    public void l() {
        dialog.show();
    }
}
