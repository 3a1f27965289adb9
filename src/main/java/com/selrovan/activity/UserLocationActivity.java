/*
 * Shows one user's position from a LocationForm: it centres the map there, draws a 500 m circle
 * and a marker, and starts a reverse-geocode query whose result onRegeocodeSearched writes into
 * the address text. Without a form the screen closes at once. The locate button moves the camera
 * back to the stored latLng. The map view is driven through onResume, onPause and onDestroy.
 */
package com.selrovan.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.app.activity.YWBaseActivity;
import com.app.form.LocationForm;
import com.app.util.LogUtil;
import com.xldposition.app.oledu.R;

public class UserLocationActivity extends YWBaseActivity implements GeocodeSearch.OnGeocodeSearchListener {
    private TextureMapView mapView;
    private Marker locationMarker;
    private GeocodeSearch geocodeSearch;
    /**
     * Set from the form in onCreateContent; read by the locate button.
     */
    private LatLng latLng;
    private MarkerOptions markerOptions;
    private TextView addressText;
    private ImageView locateButton;

    @Override
    protected void onCreateContent(Bundle savedInstanceState)
    {
        setContentView(R.layout.activity_user_location);
        super.onCreateContent(savedInstanceState);
        mapView = findViewById(R.id.amap);
        addressText = findViewById(R.id.tv_adress);
        locateButton = findViewById(R.id.img_location);
        //设置缩放级别
        mapView.getMap().moveCamera(CameraUpdateFactory.zoomTo(15));
        //创建地图
        mapView.onCreate(savedInstanceState);
        //禁用缩放事件
        mapView.getMap().getUiSettings().setZoomControlsEnabled(false);

        // A missing form finishes the activity before the title, overlays, query or button
        // listener are set up.
        LocationForm locationForm = (LocationForm)getParam();
        if(locationForm==null){
            finish();
            return;
        }

        //设置返回按钮
        setLeftIcon(R.drawable.icon_back_white_color, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setTitle(locationForm.userName);
        this.latLng = new LatLng(locationForm.lat,locationForm.lon);
        mapView.getMap().moveCamera(CameraUpdateFactory.newLatLng(latLng));
        mapView.getMap().addCircle(new CircleOptions().center(latLng).radius(500).fillColor(0x4D37B7FF).strokeColor(Color.TRANSPARENT).strokeWidth(2));
        MarkerOptions options = new MarkerOptions()
                .position(latLng)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_map_locaiton_maker));
        mapView.getMap().addMarker(options);
        geocodeSearch = new GeocodeSearch(this);
        geocodeSearch.setOnGeocodeSearchListener(this);
        LatLonPoint latLonPoint = new LatLonPoint(locationForm.lat, locationForm.lon);
        // Queries within a 500 radius of the point; the answer comes back asynchronously in
        // onRegeocodeSearched.
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 500, GeocodeSearch.AMAP);
        geocodeSearch.getFromLocationAsyn(query);

        locateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mapView.getMap().moveCamera(CameraUpdateFactory.newLatLng(latLng));
            }
        });
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i)
    {
        // Only the code is logged; nothing on screen changes.
        LogUtil.log(TAG,"code="+i);
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int code)
    {
        // Any other code, or a null result, address or formatted address, leaves the address text
        // unchanged.
        if (code == 1000) {
            if (regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null && regeocodeResult.getRegeocodeAddress().getFormatAddress() != null) {
                String address = regeocodeResult.getRegeocodeAddress().getFormatAddress();
                addressText.setText(address);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    /**
     * Adds a fixed marker with a title and snippet, sets its map position, then calls
     * setPositionByPixels last to place it on a chosen screen pixel.
     */
    private void addLocationMarker(LatLng latLng,String title,String snippet) {
        // 获得 windows 窗口管理器
        WindowManager windowManager = getWindowManager();
        // 标记在屏幕上的位置：水平居中，垂直居中偏上
        int startX = windowManager.getDefaultDisplay().getWidth() / 2;
        // The pixel lies across the middle and 80 px above the vertical centre; a 1080 by 1920
        // display gives (540, 880).
        int startY = windowManager.getDefaultDisplay().getHeight() / 2 - 80;

        // 添加自定义的 maker
        markerOptions = new MarkerOptions();

        // 是否允许拖动
        markerOptions.draggable(false);

        // 添加自定义的 maker
        markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_map_locaiton_maker)).anchor(0.5f, 0.7f);

        // 添加 maker
        locationMarker = mapView.getMap().addMarker(markerOptions);

        // 设置 maker 的坐标，地图上的位置
        locationMarker.setPosition(latLng);

        // 设置 maker 的标题和摘要
        locationMarker.setTitle(title);
        locationMarker.setSnippet(snippet);

        // 设置 maker 的坐标， 屏幕上的位置
        locationMarker.setPositionByPixels(startX, startY);
        mapView.invalidate();
    }


}
