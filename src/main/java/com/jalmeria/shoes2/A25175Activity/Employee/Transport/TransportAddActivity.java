/*
 * Form for adding, editing or deleting a carrier entry. onCreate reads the token, the "isEdit"
 * mode and an optional "bean" TransportBean, ties the two checkboxes to "0"/"1" string flags, then
 * calls fillForm. fillForm either loads the saved record or, when the area is unknown, seeds
 * province, city and district from the device location, and then builds the area picker.
 * addTransport sends an edit or an add through EmployeeManagerModel. Edit and delete finish with
 * result code 1, while add clears the form for another entry. All three requests share one
 * observer field, so starting one disposes any request still running.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Transport;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daldalia.a25175utils.CommonUtils;
import com.daldalia.a25175utils.SpUtils;
import com.daldalia.a25175utils.ToastUtils;
import com.jalmeria.shoes2.R;
import com.jalmeria.shoes2.A25175Bean.Employee.TransportBean;
import com.jalmeria.shoes2.A25175Common.BaseActivity;
import com.jalmeria.shoes2.A25175Http.ApiException;
import com.jalmeria.shoes2.A25175Http.BaseHttpObserver;
import com.jalmeria.shoes2.A25175Http.model.impl.EmployeeManagerModel;
import com.jalmeria.shoes2.A25175Utils.picker.AreaPicker;
import com.jalmeria.shoes2.permission.LocalPermissionBeanStore;

import java.util.List;
import java.util.Locale;

/**
 * 货运名录增删改。
 */
public class TransportAddActivity extends BaseActivity {
    /**
     * Shared by add, edit and delete; each of them disposes the previous observer before assigning
     * a new one.
     */
    private BaseHttpObserver<String> observer;
    private String token;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.tv_district)
    TextView tv_district;
    @BindView(R.id.et_address)
    EditText et_address;
    @BindView(R.id.ck_allow)
    CheckBox ck_allow;
    @BindView(R.id.ck_status)
    CheckBox ck_status;
    @BindView(R.id.tv_toolbar)
    TextView tv_toolbar;
    @BindView(R.id.tv_delete)
    TextView tv_delete;
    /**
     * Filled from the "isEdit" extra; only the value 1 means edit, and any other value shows the
     * add form.
     */
    private int editMode = 0;   //编辑(1)还是新增(0)页面。
    private TransportBean transport;    //编辑的货运信息。
    /**
     * Defaults for the picker's starting area, kept until the saved record, the location lookup or
     * a picker choice replaces them.
     */
    private String province = "浙江省";
    private String city = "宁波市";
    private String district = "慈溪市";
    /**
     * allowFlag follows ck_allow and is sent as isDef; statusFlag follows ck_status, which starts
     * checked, and is sent as the validity value.
     */
    private String allowFlag = "0";
    private String statusFlag = "1";
    private LocationManager locationManager;
    private AreaPicker districtPicker;

    /**
     * On success the text fields are cleared, allow is unchecked and status is checked. Through
     * the checkbox listeners this resets the flags to "0" and "1", ready for the next entry.
     */
    private void saveNewTransport(String token, String name, String district, String addr, String phone, String isDef, String type, String isValid) {
        showLoading("");
        BaseHttpObserver.disposeObserver(observer);
        observer = new BaseHttpObserver<String>() {
            @Override
            public void next(String o, int count) {
                ToastUtils.showText("新增成功！");
                et_name.setText("");
                et_phone.setText("");
                tv_district.setText("");
                et_address.setText("");
                ck_allow.setChecked(false);
                ck_status.setChecked(true);
            }

            @Override
            public void complete() {
                dismissLoading();
            }

            @Override
            public void error(ApiException e) {
                ToastUtils.showText(e.toString());
            }
        };
        EmployeeManagerModel.getInstance().addTransport(token, name, district, addr, phone, isDef, type, isValid, observer);
    }

    private void deleteTransportRecord(String token, String id) {
        showLoading("");
        BaseHttpObserver.disposeObserver(observer);
        observer = new BaseHttpObserver<String>() {
            @Override
            public void next(String o, int count) {
                ToastUtils.showText("删除成功！");
                Intent intent = new Intent();
                // Result code 1 tells the calling screen that its list changed; the empty Intent
                // carries no data.
                TransportAddActivity.this.setResult(1, intent);
                finish();
            }

            @Override
            public void complete() {
                dismissLoading();
            }

            @Override
            public void error(ApiException e) {
                ToastUtils.showText(e.toString());
            }
        };
        EmployeeManagerModel.getInstance().deleteTransport(token, id, observer);
    }

    private void updateTransport(String token, String carrierId, String name, String district, String addr, String phone, String isDef, String type, String valid) {
        showLoading("");
        BaseHttpObserver.disposeObserver(observer);
        observer = new BaseHttpObserver<String>() {
            @Override
            public void next(String o, int count) {
                ToastUtils.showText("编辑成功！");
                Intent intent = new Intent();
                // Same result code 1 as delete, so the caller handles both outcomes with one
                // check.
                TransportAddActivity.this.setResult(1, intent);
                finish();
            }

            @Override
            public void complete() {
                dismissLoading();
            }

            @Override
            public void error(ApiException e) {
                ToastUtils.showText(e.toString());
            }
        };
        EmployeeManagerModel.getInstance().editTransport(token, carrierId, name, district, addr, phone, isDef, type, valid, observer);
    }

    /**
     * Sets the opacity of the whole window. The picker's dismiss listener passes 1f to restore
     * full opacity.
     */
    protected void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }

    /**
     * 请求获取地址信息。
     */
    private Location requestLocation() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION);
        }
        //获取LocationManager对象
        Criteria criteria = new Criteria();
        criteria.setAccuracy(Criteria.ACCURACY_FINE);
        criteria.setAltitudeRequired(false);
        criteria.setBearingRequired(false);
        criteria.setCostAllowed(true);
        criteria.setPowerRequirement(Criteria.POWER_LOW);
        // Every enabled provider gets the listener registered and its last known fix read; the
        // newest fix is then returned.
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        Location networkLocation = null;
        Location gpsLocation = null;
        //获取网络位置信息
        if (isNetworkEnabled()) {
            // Updates arrive at most every 2,000,000 ms (about 33 minutes) or after 1005 m of
            // movement. Each update re-geocodes and overwrites province, city and district.
            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 2000000, 1005, locationListener);
            networkLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        }
        //获取GPS位置信息
        if (isGpsEnabled()) {
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 2000000, 1005, locationListener);
            gpsLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        }

        // Picks the fix: null if neither exists; if both exist, the later getTime wins and ties go
        // to GPS (e.g. GPS 1000, network 2000 gives network); otherwise the one that is present.
        if (gpsLocation == null && networkLocation == null) {
            return null;
        } else {
            if (gpsLocation != null && networkLocation != null) {
                if (gpsLocation.getTime() < networkLocation.getTime()) {
                    return networkLocation;
                } else {
                    return gpsLocation;
                }
            } else {
                if (gpsLocation == null) {
                    return networkLocation;
                } else {
                    return gpsLocation;
                }
            }
        }
    }

    private boolean isGpsEnabled() {
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    private boolean isNetworkEnabled() {
        return locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    /**
     * Reverse-geocodes to at most one Address. It returns null for a null location, and also when
     * the geocoder throws, because the exception is only printed.
     */
    private List<Address> geocodeLocation(Location location) {
        if (location != null) {
            //获取定位城市的名字
            Geocoder geocoder = new Geocoder(TransportAddActivity.this, Locale.getDefault());
            List<Address> addresses = null;
            try {
                addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return addresses;
        }
        return null;
    }

    /**
     * Also called directly with requestLocation's result, which may be null and is then ignored.
     * It updates only the picker's starting values and does not change the tv_district text; the
     * Address getters can themselves return null.
     */
    private LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            if (location != null) {
                List<Address> addresses = geocodeLocation(location);
                if (addresses != null && addresses.size() > 0) {
                    province = addresses.get(0).getAdminArea();
                    city = addresses.get(0).getLocality();
                    district = addresses.get(0).getSubLocality();
                    Log.d("kwwl", addresses.get(0).getAdminArea() + "  " + addresses.get(0).getLocality() + "  " + addresses.get(0).getSubLocality());
                }
            }
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }

        @Override
        public void onProviderEnabled(String provider) {

        }

        @Override
        public void onProviderDisabled(String provider) {

        }
    };

    /**
     * The name is the only required field. District text such as "A-B-C" is sent as "A,B,C", an
     * empty district is sent as "", and the type is always "10". Edit mode needs transport for its
     * id.
     */
    @OnClick(R.id.add)
    public void addTransport() {
        if (!CommonUtils.isEmpty(et_name.getText().toString())) {
            if (editMode == 1) {
                updateTransport(token, transport.getId(), et_name.getText().toString(),
                        tv_district.getText().toString().replace("-", ","), et_address.getText().toString(), et_phone.getText().toString(), allowFlag, "10", statusFlag);
            } else {
                saveNewTransport(token, et_name.getText().toString(), tv_district.getText().toString().replace("-", ","), et_address.getText().toString(), et_phone.getText().toString(), allowFlag, "10", statusFlag);
            }
        } else {
            ToastUtils.showText("货运名称不能为空！");
        }
    }

    public void back(View view) {
        this.finish();
    }

    /**
     * The delete view is shown only in edit mode when a "transportDelete" permission entry exists,
     * so transport is set whenever it can be clicked.
     */
    @OnClick(R.id.tv_delete)
    public void delete() {
        deleteTransportRecord(token, transport.getId());
    }

    /**
     * Opens at the current area. A selection "浙江省-宁波市-慈溪市" is split at the first dash into
     * province "浙江省" and the rest "宁波市-慈溪市", and the rest is split again into city and district.
     */
    private void setupDistrictPicker() {
        districtPicker = new AreaPicker(TransportAddActivity.this, province, city, district);
        districtPicker.setAreaSelectListener(new AreaPicker.AreaSelectListener() {
            @Override
            public void onAreaSelected(String area) {
                tv_district.setText(area);
                province = area.substring(0, area.indexOf("-"));
                String rest = area.substring(area.indexOf("-") + 1);
                city = rest.substring(0, rest.indexOf("-"));
                district = rest.substring(rest.indexOf("-") + 1);
            }
        });
        districtPicker.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1f);
            }
        });
    }

    /**
     * In edit mode the district list is read by index 0 to 2 when it is not empty; an empty list
     * falls back to the location lookup. Setting the checkboxes from def and valid equal to 1
     * fires their listeners, which sets both flags. The picker is built last so that it starts
     * from the values set above.
     */
    private void fillForm() {
        if (editMode == 1) {
            tv_toolbar.setText("编辑货运");
            et_name.setText(transport.getName());
            et_phone.setText(transport.getPhone());
            if (transport.getDistrict().size() > 0) {
                province = transport.getDistrict().get(0);
                city = transport.getDistrict().get(1);
                district = transport.getDistrict().get(2);
                tv_district.setText(province + "-" + city + "-" + district);
            } else {
                checkLocationPermission();
            }
            et_address.setText(transport.getAddress());
            if (transport.getDef() == 1) {
                ck_allow.setChecked(true);
            } else {
                ck_allow.setChecked(false);
            }
            if (transport.getValid() == 1) {
                ck_status.setChecked(true);
            } else {
                ck_status.setChecked(false);
            }
            if (LocalPermissionBeanStore.getInstance().findByName("transportDelete") != null) {
                tv_delete.setVisibility(View.VISIBLE);
            }
        } else {
            checkLocationPermission();
            tv_delete.setVisibility(View.GONE);
        }
        setupDistrictPicker();
    }

    /**
     * If either location permission is missing, both are requested with code 1 and the lookup
     * waits for the result. Otherwise the location is read immediately. Below Android M
     * permissions are granted at install, so the location is read directly.
     */
    private void checkLocationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{
                        android.Manifest.permission.ACCESS_FINE_LOCATION,
                        android.Manifest.permission.ACCESS_COARSE_LOCATION}, 1);
            } else {
                locationListener.onLocationChanged(requestLocation());
            }
        } else {
            locationListener.onLocationChanged(requestLocation());
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result, fine location, is checked before the lookup continues.
        if (requestCode == 1 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            locationListener.onLocationChanged(requestLocation());
        }
    }

    @Override
    protected void onDestroy() {
        // locationManager is set only once requestLocation has run. Removing the updates stops the
        // listener from geocoding after the screen is gone.
        if (locationManager != null) {
            locationManager.removeUpdates(locationListener);
        }
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transport_add);
        ButterKnife.bind(this);
        token = SpUtils.getInstance(this).getString("shoes_token",null);
        editMode = getIntent().getIntExtra("isEdit", 0);
        // Needed in edit mode: fillForm, addTransport and delete all read from it.
        transport = (TransportBean) getIntent().getSerializableExtra("bean");
        ck_allow.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    allowFlag = "1";
                } else {
                    allowFlag = "0";
                }
            }
        });
        // Checked before its listener is attached, so statusFlag keeps its default "1" without
        // needing a callback.
        ck_status.setChecked(true);
        ck_status.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    statusFlag = "1";
                } else {
                    statusFlag = "0";
                }
            }
        });
        fillForm();
    }

    @OnClick(R.id.tv_district)
    public void tv_district() {
        // Passes the current values so the picker reopens at the last choice, the located area or
        // the saved record.
        districtPicker.show(tv_district, province, city, district);
    }
}
