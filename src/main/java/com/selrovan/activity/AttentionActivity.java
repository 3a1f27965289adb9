/*
 * This is a picker for one cared-for user. It starts with an empty list, asks AppController for
 * the users, and fills the adapter when the answer arrives on the main thread. A tap puts the
 * chosen UserSimpleB in the result and closes the screen. A caller that started the screen with
 * goToForResult gets the user in onActivityResult. A failed request or a server error leaves the
 * list empty.
 */
package com.selrovan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.app.activity.YWBaseActivity;
import com.app.controller.AppController;
import com.app.controller.RequestDataCallback;
import com.app.model.protocol.AttentionUsersP;
import com.app.model.protocol.bean.UserSimpleB;
import com.xldposition.app.oledu.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the signed-in user's cared-for users; a tap returns the user under "user".
 */
public class AttentionActivity extends YWBaseActivity {
    private final List<UserSimpleB> users = new ArrayList<>();

    @Override
    protected void onCreateContent(Bundle savedInstanceState) {
        // The layout is set first so that the base class can find the title bar in it.
        setContentView(R.layout.activity_list);
        super.onCreateContent(savedInstanceState);
        setTitle(getResString(R.string.carepeople));
        setLeftFinishIcon();
        // Each row shows the user's toString, which is the nickname; the adapter shares the users
        // list.
        final ArrayAdapter<UserSimpleB> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, users);
        ListView list = findViewById(R.id.list);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The caller reads the user back with getSerializableExtra("user") when resultCode
                // is RESULT_OK.
                setResult(RESULT_OK, new Intent().putExtra("user", users.get(position)));
                finish();
            }
        });
        AppController.getInstance().getAttentionUsers(new RequestDataCallback<AttentionUsersP>() {
            @Override
            public void dataCallback(AttentionUsersP object) {
                // A null answer means the request failed; an error answer adds nothing either.
                if (object != null && object.isErrorNone()) {
                    users.addAll(object.getUsers());
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }
}
