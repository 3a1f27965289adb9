/*
 * This is a picker for a reminder picture, built the same way as AttentionActivity: an empty list
 * fills when the pictures call answers, and a tap returns the picked item. Each row is a plain
 * ImageView 120 dp high. The adapter creates it, or reuses it when the list passes back a
 * convertView. The image comes from ImagePresenter's cache or is downloaded into the row. The
 * timed_reminder_id extra holds the whole RemindersB, so the caller reads the id from that object.
 */
package com.selrovan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import com.app.activity.YWBaseActivity;
import com.app.controller.AppController;
import com.app.controller.RequestDataCallback;
import com.app.model.protocol.RemindersP;
import com.app.model.protocol.bean.RemindersB;
import com.app.util.DisplayUtil;
import com.xldposition.app.oledu.R;

import framework.core.presenter.ImagePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the reminder pictures; a tap returns the picture under "timed_reminder_id".
 */
public class RemindersTiplistActivity extends YWBaseActivity {
    private final List<RemindersB> pictures = new ArrayList<>();
    /**
     * -1 means no placeholder image is set while a picture loads.
     */
    private final ImagePresenter imageLoader = new ImagePresenter(-1);

    @Override
    protected void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_list);
        super.onCreateContent(savedInstanceState);
        // The title is a fixed string, not a resource, unlike AttentionActivity's.
        setTitle("提醒图片");
        setLeftFinishIcon();
        // The resource id is 0 because getView is overridden and never inflates a layout.
        final ArrayAdapter<RemindersB> adapter = new ArrayAdapter<RemindersB>(this, 0, pictures) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView row = (ImageView) convertView;
                // convertView is non-null only when the list reuses a row made earlier by this
                // adapter, which is always an ImageView.
                if (row == null) {
                    row = new ImageView(getContext());
                    row.setLayoutParams(new ListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dp2px(getContext(), 120)));
                }
                // The cached variant keeps each bitmap by URL in a static map. Scrolling back, or
                // opening this screen again, then shows a kept picture without downloading it
                // again.
                imageLoader.displayImageCached(getItem(position).getImage_url(), row);
                return row;
            }
        };
        ListView list = findViewById(R.id.list);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The extra is the RemindersB itself, read with getSerializableExtra.
                setResult(RESULT_OK, new Intent().putExtra("timed_reminder_id", pictures.get(position)));
                finish();
            }
        });
        AppController.getInstance().getReminders(new RequestDataCallback<RemindersP>() {
            @Override
            public void dataCallback(RemindersP object) {
                if (object != null && object.isErrorNone()) {
                    pictures.addAll(object.getTimed_reminders());
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }
}
