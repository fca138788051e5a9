/*
 * Bottom popup with three dependent wheels for warehouse, directory and detail, built from
 * WarehouseDataManager's index. The constructor rebuilds the shared singleton index from the given
 * beans and fills each wheel in turn. It preselects the entries whose names match the three
 * strings, and each level's list comes from the entry selected above it. Turning a wheel replaces
 * the lists below it through onProvinceSelected and onCitySelected. Confirm reports the joined
 * names and the detail id to the listener, and showWithSelection reapplies a selection by name
 * before showing.
 */
package com.jalmeria.shoes2.A25175Utils.warehouse;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.contrarywind.view.WheelView;
import com.jalmeria.shoes2.A25175Bean.Employee.WareHouseBean;
import com.jalmeria.shoes2.R;

import java.util.List;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;

/**
 * 仓库选择器
 */
public class WarehousePopupWindow extends PopupWindow {

    private OnWarehouseConfirmListener listener;

    private WheelView provinceWheel;
    private WheelView cityWheel;
    private WheelView districtWheel;
    private ArrayWheelAdapter<WarehouseDataManager.WarehouseEntry> provinceAdapter;
    private ArrayWheelAdapter<WarehouseDataManager.WarehouseEntry> cityAdapter;
    private ArrayWheelAdapter<WarehouseDataManager.WarehouseEntry> districtAdapter;
    private List<WarehouseDataManager.WarehouseEntry> provinces;
    private List<WarehouseDataManager.WarehouseEntry> cities;
    private List<WarehouseDataManager.WarehouseEntry> districts;
    private WarehouseDataManager.WarehouseEntry selectedProvince;
    private WarehouseDataManager.WarehouseEntry selectedCity;
    private WarehouseDataManager.WarehouseEntry selectedDistrict;
    private Activity activity;


    /**
     * selectedProvince and selectedCity are assigned only when a name matches, and the child
     * lookups below read them to build their keys.
     */
    public WarehousePopupWindow(Context context, String wareHouse, String directorys, String detail, List<WareHouseBean> wareHouses) {

        super();
        if (context instanceof Activity) {
            this.activity = (Activity) context;
        }
        View convertView = LayoutInflater.from(context).inflate(R.layout.alertdialog_ware_house, null);
        // Rebuilding here replaces the singleton's lists and maps, which every other user of
        // WarehouseDataManager.getInstance() shares.
        WarehouseDataManager.setSource(wareHouses);
        WarehouseDataManager.getInstance().buildIndex();

        provinceWheel = (WheelView) convertView.findViewById(R.id.id_province);
        provinceWheel.setCyclic(false);
        provinces = WarehouseDataManager.getInstance().getWarehouses();
        provinceAdapter = new ArrayWheelAdapter<>(
                provinces
        );
        //更改默认值
        int maxIndex = 0;
        // The last entry whose name equals wareHouse is picked; with no match the wheel stays at
        // index 0 and selectedProvince is left unset.
        for (int i = 0; i < provinces.size(); i++) {
            if (provinces.get(i).name.equals(wareHouse)) {
                maxIndex = i;
                selectedProvince = provinces.get(i);
            }
        }

        provinceWheel.setCurrentItem(maxIndex);
        provinceWheel.setAdapter(provinceAdapter);
        provinceWheel.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // getWarehouses returns the same list object as provinces, so this index maps
                // straight onto the wheel's entries.
                WarehouseDataManager.WarehouseEntry newProvince = WarehouseDataManager.getInstance().getWarehouses().get(index);
                onProvinceSelected(newProvince);
            }
        });

        TextView tv_one_level = (TextView) convertView.findViewById(R.id.tv_one_level);
        tv_one_level.setText("选择仓库");

        cityWheel = (WheelView) convertView.findViewById(R.id.id_city);
        cityWheel.setCyclic(false);
        cities = WarehouseDataManager.getInstance().getCities(selectedProvince);
        maxIndex = 0;
        for (int i = 0; i < cities.size(); i++) {
            if (cities.get(i).name.equals(directorys)) {
                maxIndex = i;
                selectedCity = cities.get(i);
            }
        }
        cityWheel.setCurrentItem(maxIndex);
        cityAdapter = new ArrayWheelAdapter<>(cities);
        cityWheel.setAdapter(cityAdapter);
        cityWheel.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Reads through the current cityAdapter, which onProvinceSelected replaces, so the
                // index refers to the list now on screen.
                WarehouseDataManager.WarehouseEntry newCity = (WarehouseDataManager.WarehouseEntry) cityAdapter.getItem(index);
                onCitySelected(newCity);
            }
        });

        districtWheel = (WheelView) convertView.findViewById(R.id.id_district);
        districtWheel.setCyclic(false);
        // The lookup uses the selected directory's id+name key; a directory without details yields
        // a one-entry list containing itself.
        districts = WarehouseDataManager.getInstance().getDistricts(selectedCity);
        maxIndex = 0;
        for (int i = 0; i < districts.size(); i++) {
            if (districts.get(i).name.equals(detail)) {
                maxIndex = i;
                selectedDistrict = districts.get(i);
            }
        }
        districtWheel.setCurrentItem(maxIndex);
        districtAdapter = new ArrayWheelAdapter<>(
                districts
        );
        districtWheel.setAdapter(districtAdapter);

        districtWheel.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Only the detail is updated here, because nothing depends on it.
                selectedDistrict = (WarehouseDataManager.WarehouseEntry) districtAdapter.getItem(index);
            }
        });


        convertView.findViewById(R.id.cv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // With names "W1", "Shelf A" and "Row 3" this sends "W1-Shelf A-Row 3" with
                    // the detail's id; when any level is unset nothing is reported, but the popup
                    // still closes.
                    if (selectedProvince != null && selectedCity != null && selectedDistrict != null) {
                        String messageContent = selectedProvince.name + "-" + selectedCity.name + "-"
                                + selectedDistrict.name;
                        listener.onConfirm(messageContent, selectedDistrict.id);
                    }
                    dismiss();
                }
            }
        });

        convertView.findViewById(R.id.cv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing happens only once a listener has been set; without one, neither button
                // closes the popup.
                if (listener != null) {
                    dismiss();
                }
            }
        });

        setContentView(convertView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setAnimationStyle(R.style.WareHousePopupAnimation);
        this.setBackgroundDrawable(new ColorDrawable(0xb0000000));
    }

    private void onCitySelected(WarehouseDataManager.WarehouseEntry newCity) {
        // Choosing the current directory again is ignored, which keeps the detail wheel and its
        // selection as they are.
        if (selectedCity.equals(newCity)) {
            return;
        }
        selectedCity = newCity;
        districts = WarehouseDataManager.getInstance().getDistricts(selectedCity);
        districtAdapter = new ArrayWheelAdapter<>(districts);
        districtWheel.setAdapter(districtAdapter);
        // A directory change resets the detail to its first entry, which exists because every
        // indexed directory has at least one detail.
        selectedDistrict = districts.get(0);
        districtWheel.setCurrentItem(0);
    }

    private void onProvinceSelected(WarehouseDataManager.WarehouseEntry newProvince) {
        // Choosing the current warehouse again is ignored, so the lower wheels keep their lists
        // and positions.
        if (selectedProvince.equals(newProvince)) {
            return;
        }
        selectedProvince = newProvince;

        cities = WarehouseDataManager.getInstance().getCities(selectedProvince);
        cityAdapter = new ArrayWheelAdapter<>(cities);
        cityWheel.setAdapter(cityAdapter);
        cityWheel.setCurrentItem(0);
        // Cascades down: the directory wheel jumps to index 0 and, unless that entry equals the
        // current directory, the detail wheel reloads too.
        onCitySelected(cities.get(0));
    }


    public void setOnSelectListener(OnWarehouseConfirmListener listener) {
        this.listener = listener;
    }

    public void showWithSelection(View rootView, String wh, String dt, String dl) {
       int maxIndex = 0;
       // The warehouse loop has to run before the directory loop because onProvinceSelected
       // replaces cities, and the directory loop before the detail loop for districts. An
       // unmatched name keeps the current selection but moves that wheel to index 0.
       for (int i = 0; i < provinces.size(); i++){
           if (provinces.get(i).name.equals(wh)){
               maxIndex = i;
               onProvinceSelected(provinces.get(i));
           }
       }
       provinceWheel.setCurrentItem(maxIndex);
       maxIndex = 0;
       for (int i = 0; i < cities.size(); i++){
           if (cities.get(i).name.equals(dt)){
               maxIndex = i;
               onCitySelected(cities.get(i));
           }
       }
       cityWheel.setCurrentItem(maxIndex);
        maxIndex = 0;
        for (int i = 0; i < districts.size(); i++){
            if (districts.get(i).name.equals(dl)){
                maxIndex = i;
                selectedDistrict = districts.get(i);
            }
        }
        districtWheel.setCurrentItem(maxIndex);
        // The popup is anchored to the bottom of rootView's window with no offset.
        showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
    }

    public interface OnWarehouseConfirmListener {
        void onConfirm(String whName, String id);
    }

}
