package com.jalmeria.shoes2.A25175Activity.Employee.TecentMap;

import android.os.Bundle;
import android.view.Menu;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.tencent.tencentmap.mapsdk.maps.SupportMapFragment;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;

/**
 * 地图页面的基类Activity，持有腾讯地图实例
 */

public class AbsMapActivity extends AppCompatActivity {

    /**
     * Stays null when the map fragment is not found in the layout.
     */
    private TencentMap tencentMap;

    /**
     * 判断地图是否为空或已销毁
     */
    protected boolean isMapDestroyed() {
        // A missing map counts the same as a destroyed one, so subclasses need only this one check
        // before they touch the map.
        return tencentMap == null || tencentMap.isDestroyed();
    }

    /**
     * onCreate中获取地图后回调（地图可能为null），供子Activity重写
     */
    protected void onMapReady(@Nullable Bundle savedInstanceState, TencentMap tencentMap) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131492903);
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(2131296780);
        if (mapFragment != null) {
            tencentMap = mapFragment.getMap();
        }
        // This is called even when the fragment lookup failed. The map argument can then be null,
        // so overrides must check it or call isMapDestroyed().
        onMapReady(savedInstanceState, tencentMap);

    }

    /**
     * Prepare the Screen's standard options menu to be displayed.  This is
     * called right before the menu is shown, every time it is shown.  You can
     * use this method to efficiently enable/disable items or otherwise
     * dynamically modify the contents.
     * <p>
     * <p>The default implementation updates the system menu items based on the
     * activity's state.  Deriving classes should always call through to the
     * base class implementation.
     *
     * @param menu The options menu as last shown or first initialized by
     *             onCreateOptionsMenu().
     * @return You must return true for the menu to be displayed;
     * if you return false it will not be shown.
     * @see #onCreateOptionsMenu
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        supportInvalidateOptionsMenu();
        return super.onPrepareOptionsMenu(menu);
    }

}
