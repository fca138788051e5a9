/*
 * Shows a map of customer contacts as clustered markers and follows the device's location.
 * onCreate reads the saved token and asks for any missing location permissions without waiting for
 * the answer. It then configures the map, the location source, a location helper and the cluster
 * manager, and requests the contact points. Because this class is the map's LocationSource, the
 * map calls activate and deactivate; activate asks for one fresh fix, and onLocationChanged
 * centres the camera on it and passes it to the map's listener. Each activity lifecycle callback
 * is forwarded to the MapView, and the helper is stopped in onPause and started again in onResume.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Customer;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daldalia.a25175utils.SpUtils;
import com.daldalia.a25175utils.ToastUtils;
import com.jalmeria.shoes2.R;
import com.jalmeria.shoes2.A25175Bean.Customer.ContactMapBean;
import com.jalmeria.shoes2.A25175Bean.Customer.MarkerClusterItem;
import com.jalmeria.shoes2.A25175Common.BaseActivity;
import com.jalmeria.shoes2.A25175Common.LocationHelper;
import com.jalmeria.shoes2.A25175Http.ApiException;
import com.jalmeria.shoes2.A25175Http.BaseHttpObserver;
import com.jalmeria.shoes2.A25175Http.model.impl.CustomerManagerModel;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdate;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory;
import com.tencent.tencentmap.mapsdk.maps.LocationSource;
import com.tencent.tencentmap.mapsdk.maps.MapView;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.UiSettings;
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptor;
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory;
import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;
import com.tencent.tencentmap.mapsdk.maps.model.MyLocationStyle;
import com.tencent.tencentmap.mapsdk.vector.utils.clustering.ClusterManager;
import com.tencent.tencentmap.mapsdk.vector.utils.clustering.algo.NonHierarchicalDistanceBasedAlgorithm;
import com.tencent.tencentmap.mapsdk.vector.utils.clustering.view.DefaultClusterRenderer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ContactMapManageActivity extends BaseActivity implements LocationSource, TencentLocationListener {
    /**
     * Identifies this class's own permission request when the answer reaches
     * onRequestPermissionsResult.
     */
    private static final int PERMISSION_REQUEST_CODE = 1;
    private TencentMap tencentMap;
    private LocationHelper locationTracker;
    private MyLocationStyle locationStyle;
    private TencentLocationManager locationManager;
    private TencentLocationRequest locationRequest;
    private UiSettings uiSettings;
    /**
     * Receiver supplied by the map for location fixes; set in activate and cleared in deactivate,
     * so null means the map is not listening and onLocationChanged does nothing.
     */
    private OnLocationChangedListener locationChangedListener;
    /**
     * Assigned only by addCenterMarker.
     */
    private Marker centerMarker;
    /**
     * Built in initClusterManager before the first load, so the load callback has a manager to add
     * items to.
     */
    private ClusterManager<MarkerClusterItem> clusterManager;

    /**
     * Both fine and coarse location are checked; only the ones not yet granted are requested.
     */
    String[] locationPermissions = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };
    /**
     * Rebuilt on every requestLocationPermissions call and holds the permissions still missing.
     */
    List<String> deniedPermissions = new ArrayList<>();

    @BindView(R.id.fragment_map)
    MapView fragment_map;
    @BindView(R.id.rv_bottom)
    RelativeLayout rv_bottom;

    private String token;
    /**
     * Kept so a repeated load or onDestroy can dispose the request in flight.
     */
    private BaseHttpObserver<ContactMapBean> contactObserver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_7f0c004d);
        // Binding follows setContentView so fragment_map exists before getMap is called on it.
        ButterKnife.bind(this);
        // Null when no token has been saved; it is passed to the request as it is.
        token = SpUtils.getInstance(this).getString("shoes_token", null);//获取token
        // The permission prompt is asynchronous, so the map setup below runs whether or not the
        // user has answered yet.
        requestLocationPermissions();

        // Every init step below uses tencentMap, so it must be fetched first.
        tencentMap = fragment_map.getMap();
        initUiSettings();
        initLocation();
        initLocationTracker();
        initClusterManager();

        // Loads with customer state "1", share state "-1" and an empty name filter.
        loadContactMap(token, "1", "-1", "");
    }

    /**
     * 在地图上添加中心标点
     */

    private void addCenterMarker(LatLng latLng) {
        // The icon is decoded on each call, and the anchor (0.5, 1.0) puts the bottom centre of
        // the image on the given point, so the tip of a pin marks the position.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.mipmap_7f0e000d);
        centerMarker = tencentMap.addMarker(new MarkerOptions(latLng)
                .icon(BitmapDescriptorFactory.fromBitmap(bitmap))
                .zIndex(10000f)     // 设置标点 z 轴坐标，参数 zIndex 的值越高，标记越靠近可视
                .flat(true)         // 设置标点是否平贴地面
                .anchor(0.5f, 1.0f) // 设置标点的锚点位置
        );
        centerMarker.setClickable(true);
    }


    /**
     * 请求权限
     */
    private void requestLocationPermissions() {
        // Cleared first so permissions granted since the last call are not requested again.
        deniedPermissions.clear();
        for (int i = 0; i < locationPermissions.length; i++) {
            if (ContextCompat.checkSelfPermission(this, locationPermissions[i]) != PackageManager.PERMISSION_GRANTED) {
                deniedPermissions.add(locationPermissions[i]);
            }
        }
        // When every permission is already granted, no prompt is shown.
        if (!deniedPermissions.isEmpty()) {
            ActivityCompat.requestPermissions(this, deniedPermissions.toArray(new String[deniedPermissions.size()]), PERMISSION_REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                int grantResult = grantResults.length > 0 ? grantResults[0] : PackageManager.PERMISSION_DENIED;
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * 获取客户地图标点数据
     */
    private void loadContactMap(String token, String customerState, String shareState, String customerName) {
        showLoading("");
        // Disposes the previous request so only the newest response can change the map.
        BaseHttpObserver.disposeObserver(contactObserver);
        contactObserver = new BaseHttpObserver<ContactMapBean>() {
            @Override
            public void next(ContactMapBean bean, int count) {
                // An empty list leaves the map unchanged.
                if (bean.getData().size() > 0) {
                    Collection<MarkerClusterItem> items = new ArrayList<>();
                    MarkerClusterItem clusterItem;

                    for (ContactMapBean.DataBean data : bean.getData()) {
                        try {
                            // Coordinates arrive as strings; for example "31.2" and "121.5" become
                            // an item at latitude 31.2, longitude 121.5.
                            clusterItem = new MarkerClusterItem(Double.parseDouble(data.getLat()), Double.parseDouble(data.getLng()));
                            items.add(clusterItem);
                        } catch (NumberFormatException | NullPointerException e) {
                            // A record without usable coordinates is skipped.
                        }

                    }

                    // Items are added to whatever the manager already holds, and cluster() groups
                    // them for the current zoom.
                    clusterManager.addItems(items);
                    clusterManager.cluster();
                    // With the manager as the camera listener, markers regroup when the user zooms
                    // or pans.
                    tencentMap.setOnCameraChangeListener(clusterManager);

                }
            }

            @Override
            public void complete() {
                dismissLoading();
            }

            @Override
            public void error(ApiException e) {
                ToastUtils.show(e.toString());
            }
        };
        CustomerManagerModel.getInstance().getContactMapList(token, customerState, shareState, customerName, contactObserver);
    }

    //******************  功能*******************//

    // 初始化地图定位和可视化参数
    private void initUiSettings() {
        uiSettings = tencentMap.getUiSettings();
        //设置地图内置定位图标是否可用
        uiSettings.setMyLocationButtonEnabled(true);
    }

    // 初始化mapClusterManager
    private void initClusterManager() {
        clusterManager = new ClusterManager<>(this, tencentMap);

        // Points within a distance of 35 at the current zoom are merged into one cluster; a larger
        // value gives fewer, bigger clusters.
        NonHierarchicalDistanceBasedAlgorithm<MarkerClusterItem> algorithm = new NonHierarchicalDistanceBasedAlgorithm<>(this);
        algorithm.setMaxDistanceAtZoom(35);
        clusterManager.setAlgorithm(algorithm);

        DefaultClusterRenderer<MarkerClusterItem> renderer = new DefaultClusterRenderer<>(this, tencentMap, clusterManager);
        renderer.setMinClusterSize(2);  // 最小组为 2 个相邻的 marker
        // Cluster counts are grouped at the thresholds 5, 10, 20 and 50 when the renderer draws
        // them.
        renderer.setBuckets(new int[]{5, 10, 20, 50});
        clusterManager.setRenderer(renderer);

    }


    // 初始化地图位置相关
    private void initLocation() {
        // 创建定位管理器
        locationManager = TencentLocationManager.getInstance(this);
        // 设置坐标系：地图定位坐标系
        locationManager.setCoordinateType(1);

        // 创建定位请求
        locationRequest = TencentLocationRequest.create();
        // 设置定位周期（位置监听器回调周期 /毫秒）
        locationRequest.setInterval(3000);
        // 定位级别
        locationRequest.setRequestLevel(1);
        // 是否使用 GPS 定位
        locationRequest.setAllowGPS(false);
        // 是否使用传感器
        locationRequest.setAllowDirection(false);
        // 设置是否显示室内定位信息
        locationRequest.setIndoorLocationMode(true);
        // 定位模式
        locationRequest.setLocMode(11);
        // As LocationSource, this activity receives the map's activate and deactivate calls.
        tencentMap.setLocationSource(this);

        // 开启定位图层
        tencentMap.setMyLocationEnabled(true);
        // 初始化定位样式
        initLocationStyle();
    }

    // 初始化定位服务
    private void initLocationTracker() {
        // A new helper replaces any earlier one; onResume starts it again, and onPause stops it
        // and drops it.
        locationTracker = new LocationHelper(this);
        if (null != locationTracker) {
            locationTracker.start();
        }
    }

    // 初始化定位样式
    private void initLocationStyle() {
        locationStyle = new MyLocationStyle();
        locationStyle.myLocationType(0);
        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory
                .fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.mipmap_7f0e009c));
        locationStyle.icon(bitmapDescriptor);

        // 设置定位蓝点精圆圈和边框的边框粗细
        locationStyle.strokeWidth(0);
        locationStyle.strokeWidth(0);
        // Applies the style built above to the map's location layer.
        tencentMap.setMyLocationStyle(locationStyle);
    }

    @Override
    protected void onStart() {
        // The MapView gets each lifecycle event so its rendering starts, pauses and is released
        // together with the activity.
        fragment_map.onStart();
        super.onStart();
    }

    @Override
    protected void onResume() {
        fragment_map.onResume();
        super.onResume();
        // onPause sets the helper to null, so returning to the page creates a fresh one before
        // starting it.
        if (locationTracker == null) {
            locationTracker = new LocationHelper(this);
        }
        locationTracker.start();
    }

    @Override
    protected void onStop() {
        fragment_map.onStop();
        super.onStop();
    }

    @Override
    protected void onPause() {
        fragment_map.onPause();
        super.onPause();
        // The listener is cleared and the reference dropped, so the stopped helper holds no
        // callback into this activity.
        if (locationTracker != null) {
            locationTracker.stop();
            locationTracker.setListener(null);
            locationTracker = null;
        }
    }

    @Override
    protected void onDestroy() {
        // The pending request is disposed before the map is destroyed, so a late response cannot
        // add markers to a destroyed map.
        BaseHttpObserver.disposeObserver(contactObserver);
        fragment_map.onDestroy();
        super.onDestroy();
    }

    public void back(View view) {
        finish();
    }


    /**
     * 继承实现 LocationSource 类重写这两个方法
     * deactivate() 停止定位
     * onLocationChanged 位置变化的回调
     * <p>
     * public void activate(OnLocationChangedListener onLocationChangedListener) 接收位置
     */


    // 接收定位数据的回调
    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        // 保存接收到的 onLocationChangedListener ,这个接收器用于向地图发送定位数据
        locationChangedListener = onLocationChangedListener;
        // deactivate nulls the manager, so a later activate recreates it with the same coordinate
        // type.
        if (locationManager == null) {
            locationManager = TencentLocationManager.getInstance(this);
            locationManager.setCoordinateType(1);
        }
        // 请求一次单次定位
        int error = locationManager.requestSingleFreshLocation(null, this, Looper.getMainLooper());
        // Codes 1 to 3 each show a toast; any other code shows nothing.
        switch (error) {
            case 1:
                Toast.makeText(this, "设备缺少使用腾讯定位服务需要的基本条件", Toast.LENGTH_SHORT).show();
                break;
            case 2:
                Toast.makeText(this, "manifest 中配置的 key 不正确", Toast.LENGTH_SHORT).show();
                break;
            case 3:
                Toast.makeText(this, "自动加载libtencentloc.so失败", Toast.LENGTH_SHORT).show();
                break;
        }

    }

    // 取消定位
    @Override
    public void deactivate() {
        locationManager.removeUpdates(this);
        locationManager = null;
        locationRequest = null;
        locationChangedListener = null;
    }

    // 位置更新状态回调（省略）
    @Override
    public void onStatusUpdate(String name, int status, String desc) {

    }

    // 位置变化回调
    @Override
    public void onLocationChanged(TencentLocation location, int error, String reason) {
        // Failed fixes are dropped, which leaves the camera and the location dot where they were.
        if (error != TencentLocation.ERROR_OK) {
            // 定位出错
            return;
        }
        // 定位成功
        if (locationChangedListener != null) {
            // The map listener takes an android.location.Location, so the provider, latitude,
            // longitude and accuracy are copied into one.
            Location androidLocation = new Location(location.getProvider());
            androidLocation.setLatitude(location.getLatitude());           // 维度
            androidLocation.setLongitude(location.getLongitude());          // 经度
            androidLocation.setAccuracy(location.getAccuracy());            // 准确度

            LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
            // Zoom 15 with tilt and bearing 0 gives a flat, north-up view centred on the fix, and
            // this happens on every successful fix.
            CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, 15, 0, 0));
            tencentMap.moveCamera(cameraUpdate);
            // 把位置数据回传给地图
            locationChangedListener.onLocationChanged(androidLocation);
        }
    }
}
