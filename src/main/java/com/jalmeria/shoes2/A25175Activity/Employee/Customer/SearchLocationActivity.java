/*
 * Lets the user pick a place for a customer. The map's location source asks for one fresh fix, and
 * that point is reverse-geocoded into nearby points of interest. Typed keywords are then searched
 * inside the district that the reverse geocode returned. Both lookups fill one adapter with
 * CompanyAccountBean rows: cdate and udate hold latitude and longitude strings, and balance, date
 * and price hold province, city and district. Tapping a row calls the edit-contact or add-contact
 * API, chosen by the isEdit and isAdd extras. Otherwise it returns the row's fields to the caller.
 * district is the state that links the two lookups.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Customer;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.os.Bundle;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daldalia.a25175utils.MyEditText;
import com.daldalia.a25175utils.SpUtils;
import com.daldalia.a25175utils.CommonUtils;
import com.daldalia.a25175utils.ToastUtils;
import com.jalmeria.shoes2.R;
import com.jalmeria.shoes2.A25175Adapter.Customer.AddressListAdapter2;
import com.jalmeria.shoes2.A25175Bean.Employee.CompanyAccountBean;
import com.jalmeria.shoes2.A25175Common.BaseActivity;
import com.jalmeria.shoes2.A25175Common.LocationHelper;
import com.jalmeria.shoes2.A25175Http.ApiException;
import com.jalmeria.shoes2.A25175Http.BaseHttpObserver;
import com.jalmeria.shoes2.A25175Http.model.impl.CustomerManagerModel;
import com.tencent.lbssearch.TencentSearch;
import com.tencent.lbssearch.httpresponse.BaseObject;
import com.tencent.lbssearch.httpresponse.HttpResponseListener;
import com.tencent.lbssearch.object.param.Geo2AddressParam;
import com.tencent.lbssearch.object.param.SearchParam;
import com.tencent.lbssearch.object.result.Geo2AddressResultObject;
import com.tencent.lbssearch.object.result.SearchResultObject;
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

import java.util.ArrayList;
import java.util.List;

/**
 * Acts both as the map's LocationSource and as the listener for its own location requests. Fixes
 * from the location manager therefore pass through onLocationChanged before they reach the map's
 * listener.
 */
public class SearchLocationActivity extends BaseActivity implements LocationSource, TencentLocationListener {
    /**
     * Matched in onRequestPermissionsResult so that only this activity's own permission request
     * restarts location.
     */
    private static final int PERMISSION_REQUEST_CODE = 1;
    private TencentMap map;
    private UiSettings uiSettings;
    private MyLocationStyle locationStyle;
    /**
     * Handed in by activate and cleared in deactivate; while it is null, onLocationChanged drops
     * every fix.
     */
    private LocationSource.OnLocationChangedListener locationChangedListener;
    private TencentLocationManager locationManager;
    private TencentLocationRequest locationRequest;
    private Marker locationMarker;
    @BindView(R.id.fragment_map)
    MapView fragment_map;
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    @BindView(R.id.et_search)
    MyEditText et_search;
    private String customerId;
    private LocationHelper locationHelper;
    private AddressListAdapter2 addressAdapter;
    /**
     * district is set on each successful reverse geocode and gates searchPlaces; targetId comes
     * from the "id" extra and is sent only in edit mode.
     */
    private String district, targetId;
    /**
     * editMode is checked before addMode in the row click handler, so if both extras are true the
     * row is edited, not added.
     */
    private boolean editMode = false;
    private boolean addMode = false;
    private String token;
    private InputMethodManager inputMethodManager;
    /**
     * Holds at most one contact request at a time: it is disposed before a new one starts and
     * again in onDestroy.
     */
    private BaseHttpObserver<String> contactObserver;
    /**
     * Markers from the latest keyword search; each non-null search response removes them before
     * adding its own.
     */
    private List<Marker> searchMarkers = new ArrayList<>();
    String[] permissions = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    /**
     * Rebuilt on every call to requestLocationPermissions, so it lists only the permissions still
     * missing at that moment.
     */
    List<String> deniedPermissions = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_searchlocation);
        ButterKnife.bind(this);
        // Null when no token is stored; it is passed unchanged to the contact API calls.
        token = SpUtils.getInstance(this).getString("shoes_token",null);
        editMode = getIntent().getBooleanExtra("isEdit",false);
        addMode = getIntent().getBooleanExtra("isAdd",false);
        targetId = getIntent().getStringExtra("id");
        customerId = getIntent().getStringExtra("cid");
        // The permission dialog is asynchronous, so the map setup below runs either way;
        // onRequestPermissionsResult restarts location once access is granted.
        requestLocationPermissions();
        // The map must be fetched before initLocationHelper, which reads its UI settings and
        // registers the location source on it.
        map = fragment_map.getMap();
        initLocationHelper();
        et_search.setFocusable(true);
        et_search.setFocusableInTouchMode(true);
        et_search.requestFocus();
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Opens the keyboard so that the focused search box can take input straight away.
        inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed; other actions return false and
                // keep their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    inputMethodManager.hideSoftInputFromWindow(et_search.getWindowToken(), 0);
                    searchPlaces();
                    return true;
                }
                return false;
            }
        });

        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every non-empty text change sends its own search, so typing five characters can
                // send five requests. Clearing the box sends none and leaves the last results on
                // screen.
                if (!CommonUtils.isEmpty(et_search.getText().toString())) {
                    searchPlaces();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onStatusUpdate(String name, int status, String desc) {
    }


    @Override
    public void activate(LocationSource.OnLocationChangedListener onLocationChangedListener) {
        locationChangedListener = onLocationChangedListener;
        // Fetches a manager only when none is held, and sets the same coordinate type as
        // initLocation on it.
        if (locationManager == null) {
            locationManager = TencentLocationManager.getInstance(this);
            locationManager.setCoordinateType(1);
        }
        // The fix itself arrives later in onLocationChanged on the main looper. Here codes 1, 2
        // and 3 each show a toast, and any other code returns silently.
        int error = locationManager.requestSingleFreshLocation(null, this,
                Looper.getMainLooper());
        String message;
        switch (error) {
            case 1:
                message = "设备缺少使用腾讯定位服务需要的基本条件";
                break;
            case 2:
                message = "manifest 中配置的 key 不正确";
                break;
            case 3:
                message = "自动加载libtencentloc.so失败";
                break;
            default:
                return;
        }
        Toast.makeText(SearchLocationActivity.this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void deactivate() {
        // This nulls locationManager; a later activate gets it again.
        locationManager.removeUpdates(this);
        locationManager = null;
        locationRequest = null;
        // With the listener gone, a fix that arrives late is ignored by onLocationChanged.
        locationChangedListener = null;
    }

    @Override
    public void onLocationChanged(TencentLocation tencentLocation, int code, String desc) {
        // Only successful fixes are used, and only while the map has an active listener.
        if (code == TencentLocation.ERROR_OK && locationChangedListener != null) {
            // Copies provider, coordinates and accuracy into an Android Location, the type the
            // map's listener takes.
            Location location = new Location(tencentLocation.getProvider());
            location.setLatitude(tencentLocation.getLatitude());
            location.setLongitude(tencentLocation.getLongitude());
            location.setAccuracy(tencentLocation.getAccuracy());
            LatLng latLng = new LatLng(tencentLocation.getLatitude(), tencentLocation.getLongitude());
            // Centers on the fix at zoom 18 with no tilt or rotation.
            CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(
                    new CameraPosition(
                            latLng,
                            18f,
                            0f,
                            0f
                    ));
            map.moveCamera(cameraUpdate);
            // Each fix refreshes both the nearby-place list and the district that keyword search
            // depends on.
            reverseGeocode(latLng);
            locationChangedListener.onLocationChanged(location);
        }
    }

    private void addCenterMarker(LatLng centerLatLng) {
        if (locationMarker != null) {
            return;
        }
        locationMarker = map.addMarker(new MarkerOptions(centerLatLng).
                icon(BitmapDescriptorFactory
                        .fromBitmap(BitmapFactory.decodeResource(
                                getResources(), R.mipmap.icbaojing102)))
                .zIndex(10000)
                .flat(true)
                .anchor(0.5f, 1f));
        locationMarker.setFixingPoint(map.getProjection()
                        .toScreenLocation(centerLatLng).x
                ,
                map.getProjection().
                        toScreenLocation(centerLatLng).y);
        locationMarker.setFixingPointEnable(true);
    }

    private void requestLocationPermissions() {
        // 需要申请的权限
        deniedPermissions.clear();
        for (int i = 0; i < permissions.length; i++) {
            if (ContextCompat.checkSelfPermission(this, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                deniedPermissions.add(permissions[i]);
            }
        }
        if (!deniedPermissions.isEmpty()) {
            ActivityCompat.requestPermissions(this, deniedPermissions.toArray(new String[deniedPermissions.size()]), PERMISSION_REQUEST_CODE);
        }
    }

    private void enableMyLocationButton() {
        uiSettings = map.getUiSettings();
        uiSettings.setMyLocationButtonEnabled(true);
    }

    /**
     * Sets up the result list and its click handling first, then the location button, the location
     * source and the LocationHelper, in that order.
     */
    private void initLocationHelper() {
        addressAdapter = new AddressListAdapter2(this);
        rv_list.setLayoutManager(new LinearLayoutManager(this));
        rv_list.setAdapter(addressAdapter);
        addressAdapter.setItemListener(new AddressListAdapter2.AddressItemListener2() {
            @Override
            public void onItemClick(View view) {
                // 如果是添加联系地址 调接口
                int position = rv_list.getChildAdapterPosition(view);
                // getChildAdapterPosition gives -1 for a view no longer bound to the adapter, so
                // such a click is ignored.
                if (position < 0) {
                    return;
                }
                if (editMode) {
                    // Sends cdate and udate as lat and lng, and balance, date and price as
                    // province, city and county, with an empty district argument. The activity
                    // finishes only when the call succeeds.
                    editContact(
                            token,
                            targetId,
                            customerId,
                            addressAdapter.getAccounts().get(position).getCdate(),
                            addressAdapter.getAccounts().get(position).getUdate(),
                            addressAdapter.getAccounts().get(position).getBalance(),
                            addressAdapter.getAccounts().get(position).getDate(),
                            addressAdapter.getAccounts().get(position).getPrice(),
                            "",
                            addressAdapter.getAccounts().get(position).getAddress()
                    );
                } else if (addMode) {
                    addContact(
                            token,
                            customerId,
                            addressAdapter.getAccounts().get(position).getCdate(),
                            addressAdapter.getAccounts().get(position).getUdate(),
                            addressAdapter.getAccounts().get(position).getBalance(),
                            addressAdapter.getAccounts().get(position).getDate(),
                            addressAdapter.getAccounts().get(position).getPrice(),
                            "",
                            addressAdapter.getAccounts().get(position).getAddress()
                    );
                } else {
                    // Returns the row as string extras. For example, a place whose latitude became
                    // "31.23" in the bean arrives as lat "31.23".
                    Intent intent = new Intent();
                    intent.putExtra("name", addressAdapter.getAccounts().get(position).getName());
                    intent.putExtra("address", addressAdapter.getAccounts().get(position).getAddress());
                    intent.putExtra("lat", addressAdapter.getAccounts().get(position).getCdate());
                    intent.putExtra("lng", addressAdapter.getAccounts().get(position).getUdate());
                    intent.putExtra("province", addressAdapter.getAccounts().get(position).getBalance());
                    intent.putExtra("city", addressAdapter.getAccounts().get(position).getDate());
                    intent.putExtra("county", addressAdapter.getAccounts().get(position).getPrice());
                    // Uses result code 1, not RESULT_OK, so the caller has to check for 1.
                    setResult(1, intent);
                    finish();
                }
            }

            @Override
            public void onItemLongClick(View view) {

            }
        });
        enableMyLocationButton();
        initLocation();
        initLocationHelper_();

    }

    /**
     * Gives the first resume a running helper; after that, onPause discards it and onResume builds
     * a new one.
     */
    private void initLocationHelper_() {
        locationHelper = new LocationHelper(this);
        if (locationHelper != null) locationHelper.start();
    }

    /**
     * Registering this activity as the location source routes the map's activate and deactivate
     * calls here.
     */
    private void initLocation() {
        locationManager = TencentLocationManager.getInstance(this);
        locationManager.setCoordinateType(1);
        locationRequest = TencentLocationRequest.create();
        // Interval of 3000 ms between updates.
        locationRequest.setInterval(3000);
        locationRequest.setRequestLevel(1);
        locationRequest.setAllowGPS(false);
        locationRequest.setAllowDirection(false);
        locationRequest.setIndoorLocationMode(true);
        locationRequest.setLocMode(11);
        map.setLocationSource(this);
        map.setMyLocationEnabled(true);
        setupLocationStyle();
    }


    /**
     * Sets a custom location icon and a zero stroke width for the my-location marker.
     */
    private void setupLocationStyle() {
        locationStyle = new MyLocationStyle();
        locationStyle.myLocationType(0);
        BitmapDescriptor locationIcon = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.location_hint));
        locationStyle.icon(locationIcon);
        locationStyle.strokeWidth(0);
        locationStyle.strokeWidth(0);
        map.setMyLocationStyle(locationStyle);
    }

    /**
     * Called from the button listener in the view binding class.
     */
    @OnClick(R.id.btn_search)
    public void search() {
        searchPlaces();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSION_REQUEST_CODE) {
            // Only the first result is checked, which is the first permission still missing in
            // deniedPermissions; if both were missing, that is fine location.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // If the map already holds a listener, the fix is requested again. If the manager
                // was dropped, everything is rebuilt through initLocation. A manager held without
                // a listener is left alone.
                if (locationManager != null && locationChangedListener != null) {
                    activate(locationChangedListener);
                } else if (locationManager == null) {
                    initLocation();
                }
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onStart() {
        // MapView has to receive each activity lifecycle call for its own state to match.
        fragment_map.onStart();
        super.onStart();
    }

    @Override
    protected void onStop() {
        fragment_map.onStop();
        super.onStop();
    }

    @Override
    protected void onResume() {
        fragment_map.onResume();
        super.onResume();
        // onPause drops the helper, so it is made again here.
        if (locationHelper == null) locationHelper = new LocationHelper(this);
        locationHelper.start();
    }

    @Override
    protected void onPause() {
        fragment_map.onPause();
        super.onPause();
        // Stops the helper and drops it, together with its listener, so it does no work while the
        // activity is paused.
        if (locationHelper != null) {
            locationHelper.stop();
            locationHelper.setListener(null);
            locationHelper = null;
        }
    }

    @Override
    protected void onDestroy() {
        fragment_map.onDestroy();
        // Disposes any pending contact request before the activity is torn down.
        BaseHttpObserver.disposeObserver(contactObserver);

        super.onDestroy();
    }

    protected void reverseGeocode(LatLng latLng) {
        if (latLng == null) return;
        TencentSearch tencentSearch = new TencentSearch(this);
        // Asks for points of interest within radius 10 of the fix.
        Geo2AddressParam param = new Geo2AddressParam(latLng).getPoi(true)
                .setPoiOptions(
                        new Geo2AddressParam.PoiOptions()
                                .setRadius(10)
                                .setPolicy(1));
        tencentSearch.geo2address(param, new HttpResponseListener<BaseObject>() {

            @Override
            public void onSuccess(int statusCode, BaseObject object) {
                if (object == null) {
                    return;
                }
                Geo2AddressResultObject geoResult = (Geo2AddressResultObject) object;
                List<CompanyAccountBean> datas = new ArrayList<>();
                // Stored before the POI count is checked, so a result with no POIs still lets
                // keyword search run.
                district = geoResult.result.address_component.district;
                // Every row shares the province, city and district of the address component; only
                // title, address and coordinates differ from row to row.
                if (geoResult.result.pois.size() > 0) {
                    for (int i = 0; i < geoResult.result.pois.size(); i++) {
                        CompanyAccountBean data = new CompanyAccountBean();
                        data.setName(geoResult.result.pois.get(i).title);
                        data.setAddress(geoResult.result.pois.get(i).address);
                        data.setBalance(geoResult.result.address_component.province);
                        data.setDate(geoResult.result.address_component.city);
                        data.setPrice(geoResult.result.address_component.district);
                        // Coordinates are stored as decimal strings; a latitude of 31.23 becomes
                        // "31.23".
                        data.setCdate(String.valueOf(geoResult.result.pois.get(i).latLng.latitude));
                        data.setUdate(String.valueOf(geoResult.result.pois.get(i).latLng.longitude));
                        datas.add(data);
                    }
                    // Replaces the whole list. Keyword search uses the same adapter, so whichever
                    // response arrives last is what the user sees.
                    addressAdapter.setAccounts(datas);
                    addressAdapter.notifyDataSetChanged();
                    rv_list.setVisibility(View.VISIBLE);
                    tv_empty.setVisibility(View.GONE);
                } else {
                    rv_list.setVisibility(View.GONE);
                    tv_empty.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(int statusCode, String responseString, Throwable throwable) {
                // A failure is only logged; the list keeps what it showed before.
                Log.e("test", "error code:" + statusCode + ", msg:" + responseString);
            }
        });
    }

    /**
     * Searches only inside the stored district, and autoExtend(false) keeps results from spilling
     * outside it. district is set only by reverseGeocode; until the first reverse geocode
     * succeeds a search only shows a hint.
     */
    protected void searchPlaces() {
        TencentSearch tencentSearch = new TencentSearch(this);
        // The text watcher skips empty text, but the button and the search action send a trimmed
        // keyword even when it is empty.
        String keyword = et_search.getText().toString().trim();
        if (district == null) {
            ToastUtils.show("正在定位，请稍后再试");
            return;
        }
        SearchParam.Region region = new SearchParam.Region(district).autoExtend(false);
        tencentSearch.search(new SearchParam(keyword, region), new HttpResponseListener<BaseObject>() {
            @Override
            public void onSuccess(int statusCode, BaseObject object) {
                if (object == null) {
                    return;
                }
                SearchResultObject searchResult = (SearchResultObject) object;
                List<SearchResultObject.SearchResultData> datas = searchResult.data;
                // Returning here before marker cleanup leaves the earlier markers and list in
                // place.
                if (datas == null) {
                    return;
                }
                for (Marker marker : searchMarkers) {
                    marker.remove();
                }
                searchMarkers.clear();
                if (datas.size() > 0) {
                    // Centers on the first result at zoom 15, a wider view than the zoom 18 used
                    // for a location fix.
                    CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(
                            new CameraPosition(
                                    searchResult.data.get(0).latLng,
                                    15f,
                                    0f,
                                    0f
                            ));
                    map.moveCamera(cameraUpdate);
                    List<CompanyAccountBean> newDatas = new ArrayList<>();
                    for (SearchResultObject.SearchResultData data : searchResult.data) {
                        Log.v("SearchDemo", "title:" + data.title + ";" + data.address);
                        // Markers from earlier searches were removed above, so only this search's
                        // markers stay on the map.
                        searchMarkers.add(map.addMarker(new MarkerOptions()
                                .position(data.latLng)
                                .title(data.title)
                                .snippet(data.address)));
                        CompanyAccountBean resultdata = new CompanyAccountBean();
                        resultdata.setName(data.title);
                        resultdata.setAddress(data.address);
                        // Unlike the reverse geocode, each row takes its region fields from that
                        // result's own ad_info.
                        resultdata.setBalance(data.ad_info.province);
                        resultdata.setDate(data.ad_info.city);
                        resultdata.setPrice(data.ad_info.district);
                        resultdata.setCdate(String.valueOf(data.latLng.latitude));
                        resultdata.setUdate(String.valueOf(data.latLng.longitude));
                        newDatas.add(resultdata);
                    }
                    addressAdapter.setAccounts(newDatas);
                    addressAdapter.notifyDataSetChanged();
                    rv_list.setVisibility(View.VISIBLE);
                    tv_empty.setVisibility(View.GONE);
                } else {
                    // Earlier markers were already removed above, so an empty result leaves the
                    // map clear and shows the empty text.
                    rv_list.setVisibility(View.GONE);
                    tv_empty.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(int statusCode, String responseString, Throwable throwable) {
                // Shows the response string as a long toast; the list and markers stay as they
                // were.
                Toast.makeText(getApplicationContext(), responseString, Toast.LENGTH_LONG).show();
            }
        });

    }

    /**
     * Shows a loading view, then replaces any pending contact request. Loading is dismissed in
     * complete, and the error path shows only the exception text.
     */
    private void editContact(String token, String id, String customerId, String lat, String lng, String province, String city, String county, String district, String address) {
        showLoading("");
        BaseHttpObserver.disposeObserver(contactObserver);
        contactObserver = new BaseHttpObserver<String>() {
            @Override
            public void next(String response, int count) {
                ToastUtils.show("编辑成功！");
                // Finishes without setResult, so the caller gets no data from an edit.
                finish();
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
        CustomerManagerModel.getInstance().editContactMap(token, id, customerId, lat, lng, province, city, county, district, address, contactObserver);
    }

    /**
     * Same flow as editContact, but without a target id, and it calls the add endpoint.
     */
    private void addContact(String token, String customerId, String lat, String lng, String province, String city, String county, String district, String address) {
        showLoading("");
        BaseHttpObserver.disposeObserver(contactObserver);
        contactObserver = new BaseHttpObserver<String>() {
            @Override
            public void next(String response, int count) {
                ToastUtils.show("新增成功！");
                finish();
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
        CustomerManagerModel.getInstance().addContactMap(token, customerId, lat, lng, province, city, county, district, address, contactObserver);
    }

    /**
     * Closes without setting a result, so the caller receives the default canceled result.
     */
    public void back(View view) {
        finish();
    }

}
