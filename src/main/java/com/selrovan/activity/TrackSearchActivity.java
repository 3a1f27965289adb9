/*
 * Lets the user choose a time window, sends a request for one terminal's points in that window,
 * and draws the returned path as a polyline with start and end markers and a marker that glides
 * along it. searchTrack clears old overlays, then draws the fixed demo path when userId is "0",
 * rejects windows over 24 hours, or sends the request; its callback passes the response to
 * drawTrack, or to drawSimulatedTrack when it has no points. Every overlay drawTrack creates is
 * kept in polylines, markers and movingOverlay so that clearOverlays can remove it before the next
 * draw. serviceId, terminalId and userId come from the passed UserForm or from the logged-in user.
 */
package com.selrovan.activity;

import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.track.base.util.CurrentLocation;
import com.track.base.util.TrackListener;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.maps.utils.overlay.MovingPointOverlay;
import com.amap.api.track.AMapTrackClient;
import com.amap.api.track.k.a.e_2;
import com.amap.api.track.k.a.j;
import com.amap.api.track.k.a.o;
import com.amap.api.track.k.b.h_2;
import com.amap.api.track.k.b.i;
import com.app.activity.YWBaseActivity;
import com.app.controller.AppController;
import com.app.controller.impl.UserControllerImpl;
import com.app.form.UserForm;
import com.app.utils.RouterUtils;
import com.app.widget.DialogUtil;
import com.bigkoo.pickerview.TimePickerView;
import com.xldposition.app.oledu.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

/**
 * <p>
 * 轨迹查询界面
 * </p>
 */
public class TrackSearchActivity extends YWBaseActivity implements  View.OnClickListener {

    private static final String TAG = "TrackSearchActivity";

    /**
     * 地图相关变量
     */
    private TextureMapView mapView;
    /**
     * Every polyline drawn by drawTrack; clearOverlays takes each one off the map before emptying
     * the list.
     */
    private List<Polyline> polylines = new LinkedList<>();
    /**
     * Start, end and moving markers added by drawTrack, removed and cleared together in
     * clearOverlays.
     */
    private List<Marker> markers = new LinkedList<>();
    /**
     * Animates the moving marker of the latest path; null until the first draw and replaced by
     * each drawTrack.
     */
    private MovingPointOverlay movingOverlay;

    /**
     * 查询界面相关UI
     */
    private View startTimeLayout, endTimeLayout;
    private TextView startTimeText, endTimeText;
    private TextView searchButton;

    /**
     * Bounds of the query window in either order; searchTrack and drawSimulatedTrack sort them
     * before use.
     */
    private Date startTime, endTime;
    /**
     * SDK相关变量
     */
    private AMapTrackClient trackClient;
    // 服务ID
    private long serviceId = 0;
    // terminalId
    private long terminalId = 0;
    /**
     * Set only when a UserForm is passed, so it stays null on the own-track screen; the value "0"
     * selects the demo path and locks the time pickers.
     */
    private String userId;


    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.layout_end_time:
            case R.id.layout_start_time:{
                // The demo user's path is fixed, so the window cannot be edited.
                if ("0".equals(userId)) { //虚拟用户轨迹
                    return;
                }
                showTimePicker(v.getId());
                break;
            }case R.id.tv_track_search: {
                searchTrack();
                break;
            }
        }
    }

    /**
     * Opens a picker preset to now, limited to dates from the fixed lower bound in startDate up to
     * today, and writes the chosen date into the text and field matching viewId.
     */
    private void showTimePicker(final int viewId)
    {
        Calendar selectedDate = Calendar.getInstance();
        selectedDate.setTime(new Date());

        Calendar startDate = Calendar.getInstance();
        startDate.set(2020, Calendar.JANUARY,1);

        Calendar endDate = Calendar.getInstance();
        // Calendar.set with year, month and day leaves the hour and minute of the fresh instance
        // unchanged, so the upper bound is the current time today.
        endDate.set(endDate.get(Calendar.YEAR), endDate.get(Calendar.MONTH), endDate.get(Calendar.DAY_OF_MONTH));

        new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v)
            {

                // Same pattern as formatTime, so picked and default values show the same layout.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                if(viewId==R.id.layout_start_time) {
                    startTimeText.setText(sdf.format(date));
                    startTime = date;
                }
                else if(viewId==R.id.layout_end_time) {
                    endTimeText.setText(sdf.format(date));
                    endTime = date;
                }
            }
        }).setType(TimePickerView.Type.YEAR_MONTH_DAY_HOUR_MIN).e(0xFF444444).d(20).setDate(selectedDate).setRangDate(startDate, endDate).setLabel("年", "月", "日", "时", "分", "").c("设置时间").a().l();
    }

    /**
     * 功能描述 | 清除地图上的轨迹和标记
     */
    private void clearOverlays()
    {
        // Each overlay must leave the map before its list is emptied, otherwise the shapes would
        // stay visible with no reference left to remove them.
        for(Polyline polyline: polylines)
            polyline.remove();
        for(Marker marker: markers)
            marker.remove();
        markers.clear();
        polylines.clear();
        // movingOverlay is stopped and released. Its marker is in markers and has already been
        // removed above.
        if(movingOverlay!=null)
            movingOverlay.destroy();
    }

    /**
     * 功能描述 | 未查到轨迹时，在当前位置附近绘制模拟轨迹
     */
    private void drawSimulatedTrack()
    {
        // Orders the bounds so earlier <= later; for example start 14:00 and end 11:00 give
        // earlier 11:00 and later 14:00.
        long later, earlier;
        if(startTime.getTime() >= endTime.getTime()) {
            later = startTime.getTime();
            earlier = endTime.getTime();
        }
        else  {
            later = endTime.getTime();
            earlier = startTime.getTime();
        }
        long now = System.currentTimeMillis();
        // True when now lies in [earlier, later], or within 3 minutes (180000 ms) of later.
        // For example, a window ending 2 minutes ago still counts.
        boolean within = now >= earlier && now <= later || Math.abs(System.currentTimeMillis() - later) < 3*60*1000; //默认提前三分钟查看轨迹
        // Only the logged-in user's own terminal gets a simulated path; a friend's terminal or no
        // user leads to the dialog.
        if(UserControllerImpl.getInstance().getCurrentUser() == null || terminalId != UserControllerImpl.getInstance().getCurrentUser().getTrack_terminal_id())
            within = false;
        // CurrentLocation.latitude is written by the location listener in onCreateContent; a value
        // not above zero, as before any fix arrives, also leads to the dialog.
        if (CurrentLocation.latitude > 0.0 && within)
        {
            // The same object is passed as both start and end, so drawTrack puts both markers on
            // the current fix and the path begins and ends there.
            o startPoint=new o();
            j startLocation=new j();
            startLocation.b(CurrentLocation.latitude);
            startLocation.c(CurrentLocation.longitude);
            startPoint.a(startLocation);
            //轨迹点
            List<j> trackPointList=new ArrayList<j>();
            // Eleven points (i = 0 to 10) within 0.0001 of the fix; i % 3 picks the signs of the
            // offsets, e.g. i = 4 gives remainder 1, so both values fall below the fix.
            for(int i=0;i<=10;i++)
            {
                j trackPoint = new j();
                switch(i%3) {
                    case 0:
                        trackPoint.b(CurrentLocation.latitude + Math.random() * 0.0001);
                        trackPoint.c(CurrentLocation.longitude + Math.random() * 0.0001);
                        trackPointList.add(trackPoint);
                        break;
                    case 1:
                        trackPoint.b(CurrentLocation.latitude - Math.random() * 0.0001);
                        trackPoint.c(CurrentLocation.longitude - Math.random() * 0.0001);
                        trackPointList.add(trackPoint);
                        break;
                    case 2:
                        trackPoint.b(CurrentLocation.latitude + Math.random() * 0.0001);
                        trackPoint.c(CurrentLocation.longitude - Math.random() * 0.0001);
                        trackPointList.add(trackPoint);
                }
            }
            drawTrack(trackPointList, startPoint, startPoint);
        }else {
            // Confirm opens a help page through RouterUtils; cancel and select do nothing.
            DialogUtil.getInstance().showDialog(this, "当前时段未收录位置信息", "请查看其它时段或等几分钟", "知道了", "查看教程", new DialogUtil.DialogListener() {
                @Override
                public void onConfirm() {
                    RouterUtils.openUrl("/m/help/guide");
                }
                @Override
                public void onCancel() {
                }
                @Override
                public void onSelected(Object object) {
                }
            });
        }
    }

    /**
     * 功能描述 | 轨迹查询事件监听器
     */
    private void searchTrack()
    {
        // 清除界面轨迹
        clearOverlays();
        // 轨迹API调用客户端
        if("0".equals(userId)){//虚拟用户
            // The demo path skips the client and the window-length check.
            drawDemoTrack();
            return;
        }
        // A new client is created on every search.
        this.trackClient = new AMapTrackClient(getApplicationContext());
        // 设置轨迹查询参数
        if(Math.abs(endTime.getTime() - startTime.getTime()) > 1000*60*60*24) {
            // The absolute difference is compared with 86,400,000 ms, so reversed bounds are
            // checked the same way; 08:00 to 09:00 the next day is 25 hours and stops here.
            showToast("轨迹查询间隔必须在24小时内");
            return;
        }

        // The smaller time goes first and the larger second, so the request does not depend on
        // pick order; the remaining arguments are fixed.
        h_2 request = new h_2(serviceId, terminalId, Math.min(startTime.getTime(), endTime.getTime()), Math.max(startTime.getTime(), endTime.getTime()),
                0, 0,  1000,0, 1,999, "");
        this.trackClient.a(request, new TrackListener() {
            @Override
            public void onHistoryTrackResult(i historyTrackResponse)
            {
                // A failed e() check, a null f() or an a() of zero all fall back to
                // drawSimulatedTrack.
                if(historyTrackResponse.e()) {
                    e_2 track = historyTrackResponse.f();
                    if (track == null || track.a() == 0) {
                        drawSimulatedTrack();
                    } else {
                        // The points come from d(), and the objects drawTrack uses for the start
                        // and end markers come from e() and c().
                        ArrayList<j> trackPoints = track.d();
                        drawTrack(trackPoints, track.e(), track.c());
                    }
                } else {
                    drawSimulatedTrack();
                }
            }
        });
    }

    /**
     * Draws a fixed path of seven points between separate start and end positions, ignoring the
     * chosen window and the current location.
     */
    private void drawDemoTrack(){
        o startPoint=new o();
        j startLocation=new j();
        startLocation.b(39.932190 );
        startLocation.c(116.442382 );
        startPoint.a(startLocation);
        //终点
        o endPoint=new o();
        j endLocation=new j();
        endLocation.b(39.932774 );
        endLocation.c(116.435730 );
        endPoint.a(endLocation);

        List<j> trackPointList=new ArrayList<j>();
        j trackPoint1=new j();
        trackPoint1.c(116.442275);
        trackPoint1.b(39.933457);
        trackPointList.add(trackPoint1);

        j trackPoint2=new j();
        trackPoint2.c(116.441411);
        trackPoint2.b(39.933648);
        trackPointList.add(trackPoint2);

        j trackPoint3=new j();
        trackPoint3.c(116.439694);
        trackPoint3.b(39.932994);
        trackPointList.add(trackPoint3);

        j trackPoint4=new j();
        trackPoint4.c(116.439818);
        trackPoint4.b(39.933644);
        trackPointList.add(trackPoint4);

        j trackPoint5=new j();
        trackPoint5.c(116.436315);
        trackPoint5.b(39.933192);
        trackPointList.add(trackPoint5);

        j trackPoint6=new j();
        trackPoint6.c(116.435987);
        trackPoint6.b(39.933303);
        trackPointList.add(trackPoint6);

        j trackPoint7=new j();
        trackPoint7.c(116.435998);
        trackPoint7.b(39.932682);
        trackPointList.add(trackPoint7);

        drawTrack(trackPointList,startPoint,endPoint);
    }

    /**
     * Sets up the map and a default window of the last three hours, chooses the terminal from the
     * passed UserForm or the logged-in user, then either runs the demo search automatically or
     * turns on the location layer.
     */
    @Override
    protected void onCreateContent(Bundle savedInstanceState)
    {
        setContentView(R.layout.activity_track_search_map);
        super.onCreateContent(savedInstanceState);
        // 控件初始化
        mapView = findViewById(R.id.activity_track_map);
        startTimeLayout = findViewById(R.id.layout_start_time);
        endTimeLayout = findViewById(R.id.layout_end_time);

        startTimeText = findViewById(R.id.tv_start_time);
        endTimeText = findViewById(R.id.tv_end_time);
        searchButton = findViewById(R.id.tv_track_search);
        endTimeText.setText(formatTime(System.currentTimeMillis()));
        // The default start is 3*60*60*1000 = 10,800,000 ms before now.
        startTimeText.setText(formatTime(System.currentTimeMillis() -3*60*60*1000));
        startTime = new Date(System.currentTimeMillis() -3*60*60*1000);
        endTime = new Date();
        //设置缩放级别
        mapView.getMap().moveCamera(CameraUpdateFactory.zoomTo(14));
        //创建地图
        mapView.onCreate(savedInstanceState);
        // getParam gives a UserForm when a friend is viewed; null means the user's own track.
        UserForm user = (UserForm) getParam();
        if(user == null) {
            setTitle("我的轨迹");
            if(AppController.getInstance().getCurrentUser()!=null){
                terminalId = AppController.getInstance().getCurrentUser().getTrack_terminal_id();
                serviceId = AppController.getInstance().getCurrentUser().getTrack_service_id();
            }
            else {
                // Without a login, serviceId and terminalId stay 0 but the screen still opens.
                showToast("您还未登录，无法使用此功能");
            }
        }
        else {
            terminalId = user.track_terminal_id;
            serviceId = user.track_service_id;
            userId = user.user_id;
            setTitle("好友轨迹");
            searchButton.setText("查\t看\n轨\t迹");
        }
        // userId is null on the own-track branch, so only a friend form can start demo mode.
        if("0".equals(userId)){
            setTitle("虚拟好友");
            // After 500 ms the search button is clicked in code, which runs searchTrack and draws
            // the demo path without user input.
            new Handler().postDelayed(
                new Runnable() {
                    public void run() {
                         searchButton.performClick();
                    }
                }, 500);
        }
        else {
            // Each fix of the my-location layer is kept for drawSimulatedTrack.
            mapView.getMap().setOnMyLocationChangeListener(new AMap.OnMyLocationChangeListener() {
                @Override
                public void onMyLocationChange(Location location) {
                    CurrentLocation.latitude = location.getLatitude();
                    CurrentLocation.longitude = location.getLongitude();
                }
            });
            mapView.getMap().setMyLocationEnabled(true);
            // The layer reports every 5000 ms; the fill colour and transparent stroke style the
            // circle drawn around the fix.
            mapView.getMap().setMyLocationStyle(new MyLocationStyle()
                    .interval(5000L)
                    .myLocationType(1)
                    .myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.icon_location_marker))
                    .showMyLocation(true).radiusFillColor(0x4DFEC460).strokeColor(Color.TRANSPARENT).strokeWidth(2));
        }
        // 设置监听器
        startTimeLayout.setOnClickListener(this);
        endTimeLayout.setOnClickListener(this);

        searchButton.setOnClickListener(this);

        setLeftFinishIcon();
    }

    /**
     功能描述 | 轨迹绘制函数
     @param trackPoints 轨迹点
     @param startPoint 收尾轨迹点
     @param endPoint 收尾轨迹点
     */
    private void drawTrack(List<j> trackPoints, o startPoint, o endPoint) {

        // Removes earlier overlays so that only one path, its markers and one moving marker exist
        // at a time.
        clearOverlays();
        // 移动地图中心点至起始点
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        // 轨迹线段
        PolylineOptions polylineOptions = new PolylineOptions();
        polylineOptions.color(getResources().getColor(R.color.mainColor)).width(25);

        // 设置起始轨迹点位置和终止点位置
        if (startPoint != null && startPoint.c() != null) {
            // Marker positions come from d() and e() of the object returned by c(); a null start
            // or end, or a null c(), just gets no marker.
            LatLng sourceLatLng = new LatLng(startPoint.c().d(), startPoint.c().e());
            MarkerOptions markerOptions = new MarkerOptions().position(sourceLatLng)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.start));
            markers.add(mapView.getMap().addMarker(markerOptions));
        }
        if (endPoint != null && endPoint.c() != null) {
            LatLng destinationLatLng = new LatLng(endPoint.c().d(), endPoint.c().e());
            MarkerOptions markerOptions = new MarkerOptions().position(destinationLatLng)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.end));
            markers.add(mapView.getMap().addMarker(markerOptions));
        }

        // Vertices are start, then trackPoints, then end; the simulated case gives 1 + 11 + 1 =
        // 13, and each vertex also widens the camera bounds.
        List<j> coordinates = new ArrayList<>();
        if (startPoint != null && startPoint.c() != null)
            coordinates.add(startPoint.c());
        coordinates.addAll(trackPoints);
        if (endPoint != null && endPoint.c() != null)
            coordinates.add(endPoint.c());
        for (j p : coordinates) {
            LatLng latLng = new LatLng(p.d(), p.e());
            polylineOptions.add(latLng);
            builder.include(latLng);
        }
        // 绘制轨迹
        Polyline polyline = mapView.getMap().addPolyline(polylineOptions);
        polylines.add(polyline);

        // 设置所有maker显示在view中
        mapView.getMap().animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 50));

        // The moving marker follows the same vertex list, so it runs from the start marker along
        // the path to the end marker.
        List<LatLng> drivePointList = toLatLngList(coordinates);
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.setFlat(true);
        markerOptions.anchor(0.5f, 0.5f);
        markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_track_running_hisoty));
        // 构造MovingPointOverlay
        Marker marker = mapView.getMap().addMarker(markerOptions);
        markers.add(marker);
        movingOverlay = new MovingPointOverlay(mapView.getMap(), marker);
        movingOverlay.setPoints(drivePointList);
        // The total duration covers the whole list, so each step gets less time when there are
        // more vertices.
        movingOverlay.setTotalDuration(10);
        movingOverlay.startSmoothMove();
        // 绘制完成
    }

    /**
     功能描述 | 地理坐标点转换
     @param trackPoints 高德轨迹服务轨迹坐标点转换为高德地图坐标点
     */
    private List<LatLng> toLatLngList(List<j> trackPoints) {
        // One map coordinate per input element, built from d() and e() in the same order; an empty
        // list gives an empty list.
        List<LatLng> latLngList = new ArrayList<>();
        for (int i = 0; i < trackPoints.size(); i++)
        {
            LatLng latLng = new LatLng(trackPoints.get(i).d(), trackPoints.get(i).e());
            latLngList.add(latLng);
        }
        return latLngList;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The map view needs the activity's resume, pause and destroy events passed on, or it
        // keeps rendering and holding resources.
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

    private String formatTime(long ts)
    {
        // Locale.CHINA keeps the output the same on any device locale; only the initial field
        // texts use this.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        return format.format(new Date(ts));
    }

}
