/*
 * Every screen here extends this base. onCreate gives AppController the application context, asks
 * for a presenter, and then runs onCreateContent and onAfterCreate in that order. A subclass must
 * call setContentView before it calls super.onCreateContent, because the lookups there search the
 * layout just set. After that, setTitle reaches titleView through onTitleChanged, and setLeftIcon
 * uses leftView. Screens start each other with goToForResult and read the passed object back with
 * getParam.
 */
package com.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.app.controller.AppController;
import com.xldposition.app.oledu.R;

import framework.core.presenter.BasePresenter;

import java.io.Serializable;

/** Base of the screens: onCreateContent sets the layout, then its super binds the title bar. */
public abstract class YWBaseActivity extends FragmentActivity {
    /** The extra that goToForResult puts and getParam reads. */
    public static final String PARAM = "param";
    /**
     * This is the runtime class's simple name, so each subclass gets its own tag.
     */
    protected String TAG = getClass().getSimpleName();
    private ImageView leftView;
    private TextView titleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The context is set before anything else, so any presenter or callback that needs
        // AppController.getServerUrl already finds a context.
        AppController.getInstance().setContext(getApplicationContext());
        // The returned presenter is not kept here; a subclass that overrides this keeps its own.
        getPresenter();
        onCreateContent(savedInstanceState);
        onAfterCreate();
    }

    /**
     * leftView and titleView stay null until this runs, and they stay null if the layout lacks
     * those ids.
     */
    protected void onCreateContent(Bundle savedInstanceState) {
        leftView = findViewById(R.id.view_top_left);
        titleView = findViewById(R.id.view_top_title);
    }

    protected void onAfterCreate() {
    }

    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        // This skips a title set before onCreateContent has found the view.
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    /**
     * This returns null when the screen was started without the extra, for example through the
     * goToForResult overload that takes no param.
     */
    protected Serializable getParam() {
        return getIntent().getSerializableExtra(PARAM);
    }

    /**
     * Call this only after onCreateContent, because setLeftIcon uses leftView, which is found
     * there.
     */
    protected void setLeftFinishIcon() {
        setLeftIcon(R.drawable.icon_back_white_color, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * leftView must already have been found in onCreateContent.
     */
    protected void setLeftIcon(int resId, View.OnClickListener listener) {
        leftView.setImageResource(resId);
        setLeftClickListener(listener);
    }

    protected void setLeftClickListener(View.OnClickListener listener) {
        leftView.setOnClickListener(listener);
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    protected String getResString(int resId) {
        return getString(resId);
    }

    public void goToForResult(Class<?> cls, Serializable param, int requestCode) {
        // The opened screen reads param through getParam, and its result comes back in this
        // activity's onActivityResult with requestCode.
        startActivityForResult(new Intent(this, cls).putExtra(PARAM, param), requestCode);
    }

    /**
     * Here the opened screen's getParam returns null.
     */
    public void goToForResult(Class<?> cls, int requestCode) {
        startActivityForResult(new Intent(this, cls), requestCode);
    }
}
