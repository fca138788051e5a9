/*
 * Visit form that saves a customer together with a place on a map. onCreate reads token, company
 * and the signed-in employee from SpUtils, sets up a three-column photo grid and loads the
 * category tree. The tv_* methods fill category, rank, state, owing amount, industry, source and
 * the owning employee, and tv_search can select an existing customer whose id is then reused.
 * choose_address opens SearchLocationActivity, whose result moves the map and places a single
 * marker. addCustomer chains the requests: add the customer if no id is set, then addContactMap if
 * a place was chosen, then done. The activity's lifecycle callbacks are forwarded to the map view.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Customer;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.daldalia.a25175utils.MyEditText;
import com.daldalia.a25175utils.SpUtils;
import com.daldalia.a25175utils.ToastUtils;
import com.google.gson.Gson;
import com.jalmeria.shoes2.A25175Adapter.Suggest_ImgList_verticalAdapter;
import com.jalmeria.shoes2.A25175Bean.Employee.AddCustomerBean;
import com.jalmeria.shoes2.A25175Bean.Employee.ChildrenBean;
import com.jalmeria.shoes2.A25175Bean.Employee.CustomerBean2;
import com.jalmeria.shoes2.A25175Bean.Employee.EmployeeBean;
import com.jalmeria.shoes2.A25175Http.ApiException;
import com.jalmeria.shoes2.A25175Http.BaseHttpObserver;
import com.jalmeria.shoes2.A25175Http.model.impl.CustomerManagerModel;
import com.jalmeria.shoes2.A25175Http.model.impl.EmployeeManagerModel;
import com.jalmeria.shoes2.A25175Utils.CategoryTree;
import com.jalmeria.shoes2.R;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory;
import com.tencent.tencentmap.mapsdk.maps.MapView;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;

import org.devio.takephoto.app.TakePhoto;
import org.devio.takephoto.app.TakePhotoActivity;
import org.devio.takephoto.compress.CompressConfig;
import org.devio.takephoto.model.TImage;
import org.devio.takephoto.model.TResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Customer visit form with a map: records a customer (new, or one found by name with tv_search)
 * and the place picked with choose_address. Saving creates the customer and then the customer's
 * map point (addContactMap), which the customer map screen shows.
 */
public class CustomerFollowUpActivity extends TakePhotoActivity {
    /**
     * Request code for choose_address; results for any other request code are ignored.
     */
    private static final int REQUEST_ADDRESS = 1;
    // SearchLocationActivity answers a plain (not isEdit/isAdd) start with result code 1.
    private static final int RESULT_ADDRESS = 1;

    MapView fragment_map;
    MyEditText et_name;
    MyEditText et_address;
    MyEditText et_cname;
    MyEditText et_phone;
    MyEditText et_content;
    TextView tv_state;
    RecyclerView rv_imgList;
    MyEditText et_remark;
    TextView tv_owing;
    LinearLayout lv_shareEmp;
    TextView tv_shareEmp;
    TextView tv_category;
    TextView tv_rank;
    TextView tv_hangye;
    TextView tv_laiyuan;
    MyEditText et_youxiang;
    MyEditText et_wangzhi;

    private String token;
    private String company;
    /**
     * Owning employee id sent on save. It starts as the signed-in employee and tv_shareEmp
     * replaces it.
     */
    private String emp;
    /**
     * Null until tv_search picks a customer or the add request answers. While it is null, saving
     * creates a new customer.
     */
    private String customerId;
    private String categoryId = "";
    /**
     * State sent on save: "1" enabled, which is the default and matches the initial tv_state
     * label, or "0" disabled.
     */
    private String valid = "1";
    private final List<ChildrenBean> categories = new ArrayList<>();
    private final List<String> categoryLabels = new ArrayList<>();
    /**
     * Local paths of the picked photos, given to the grid adapter through setImagePaths. No
     * request in this class sends them.
     */
    private final List<String> imagePaths = new ArrayList<>();
    private Suggest_ImgList_verticalAdapter imgAdapter;
    private TakePhoto takePhoto;
    private TencentMap tencentMap;
    /**
     * Only one marker is kept: a newly picked address removes the previous one.
     */
    private Marker addressMarker;
    /**
     * Null until an address is picked; saveLocation skips the map request while it is null.
     */
    private LatLng location;
    /**
     * Empty until an address is picked, and sent to addContactMap as they stand.
     */
    private String province = "";
    private String city = "";
    private String county = "";
    /** Read-only loads, disposed when the screen is destroyed; the save observers are not. */
    private BaseHttpObserver<List<ChildrenBean>> categoryObserver;
    private BaseHttpObserver<List<String>> rankObserver;
    private BaseHttpObserver<List<EmployeeBean>> employeeObserver;
    private BaseHttpObserver<List<CustomerBean2>> searchObserver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_follow_up);
        ButterKnife.bind(this);
        token = SpUtils.getInstance(this).getString("shoes_token", null);
        company = SpUtils.getInstance(this).getString("shoes_cmp", "");
        emp = SpUtils.getInstance(this).getString("shoes_emp", "");
        // Provided by TakePhotoActivity, which also delivers picked images to takeSuccess.
        takePhoto = getTakePhoto();
        tencentMap = fragment_map.getMap();
        imgAdapter = new Suggest_ImgList_verticalAdapter(this);
        // The adapter gets this activity so its footer can call showPhotoPicker.
        imgAdapter.setFollowUpActivity(this);
        imgAdapter.setImagePaths(imagePaths);
        rv_imgList.setLayoutManager(new GridLayoutManager(this, 3));
        rv_imgList.setAdapter(imgAdapter);
        // The label matches the default valid value "1".
        tv_state.setText("启用");
        loadCategories();
    }

    /**
     * Base for every request on this screen: completion hides the loading dialog, and errors also
     * show the exception text as a toast.
     */
    private abstract class Observer<T> extends BaseHttpObserver<T> {
        @Override
        public void complete() {
            dismissLoading();
        }

        @Override
        public void error(ApiException e) {
            dismissLoading();
            ToastUtils.showText(e.toString());
        }
    }

    /** Called by the image grid's footer with the number of free slots. */
    public void showPhotoPicker(int limit) {
        // Compression is configured with setMaxSize(100 * 1024), that is 102400, and
        // enableReserveRaw(true) before each pick. takeSuccess stores each image's original path.
        takePhoto.onEnableCompress(new CompressConfig.Builder().setMaxSize(100 * 1024).enableReserveRaw(true).create(), true);
        takePhoto.onPickMultiple(limit);
    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        // Paths are appended, so earlier picks stay in the grid.
        for (TImage image : result.getImages()) {
            imagePaths.add(image.getOriginalPath());
        }
        imgAdapter.notifyDataSetChanged();
    }

    private void loadCategories() {
        CustomerManagerModel.getInstance().getCustomerClassify(token, company, categoryObserver = new Observer<List<ChildrenBean>>() {
            @Override
            public void next(List<ChildrenBean> list, int count) {
                // Both lists are cleared before flatten refills them, so a second response
                // replaces the tree.
                categories.clear();
                categoryLabels.clear();
                CategoryTree.flatten(list, "", categories, categoryLabels);
            }
        });
    }

    public void tv_category() {
        // tv_category is passed to the picker; the callback stores the chosen node's numeric id as
        // a string.
        CategoryTree.pick(this, "客户分类", categories, categoryLabels, tv_category, c -> categoryId = String.valueOf(c.getId()));
    }

    public void tv_rank() {
        // Ranks are fetched on every tap, and picking one only sets tv_rank's text, which is sent
        // on save.
        CustomerManagerModel.getInstance().getCustomerRanksSetting(token, company, rankObserver = new Observer<List<String>>() {
            @Override
            public void next(final List<String> ranks, int count) {
                new AlertDialog.Builder(CustomerFollowUpActivity.this).setTitle("客户等级")
                        .setItems(ranks.toArray(new String[0]), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                tv_rank.setText(ranks.get(which));
                            }
                        }).show();
            }
        });
    }

    /** Customer state: enabled (valid 1) or disabled (valid 0). */
    public void tv_state() {
        final String[] states = {"启用", "停用"};
        new AlertDialog.Builder(this).setTitle("客户状态")
                .setItems(states, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Index 0, the first item, gives "1"; index 1 gives "0".
                        valid = which == 0 ? "1" : "0";
                        tv_state.setText(states[which]);
                    }
                }).show();
    }

    /** The opening amount the customer owes (sent as beginBill). */
    public void tv_owing() {
        // Digits with a decimal point are allowed, e.g. 150.5. The text is sent unchanged as
        // beginBill.
        inputInto(tv_owing, "期初欠款", InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
    }

    public void tv_hangye() {
        inputInto(tv_hangye, "行业", InputType.TYPE_CLASS_TEXT);
    }

    public void tv_laiyuan() {
        inputInto(tv_laiyuan, "客户来源", InputType.TYPE_CLASS_TEXT);
    }

    /**
     * The dialog starts from the target's current text. Only OK writes back the trimmed input, and
     * cancel leaves the target unchanged.
     */
    private void inputInto(final TextView target, String title, int inputType) {
        final EditText input = new EditText(this);
        input.setInputType(inputType);
        input.setText(target.getText());
        new AlertDialog.Builder(this).setTitle(title).setView(input)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        target.setText(input.getText().toString().trim());
                    }
                }).setNegativeButton("取消", null).show();
    }

    /** The employee the customer belongs to (sent as emp); defaults to the signed-in one. */
    public void tv_shareEmp() {
        showLoading("");
        // Page "1" with size "10000" fetches the employees in a single page; the remaining
        // positional filters are passed as shown.
        EmployeeManagerModel.getInstance().listEmployee(token, company, "1", "10000", "", "", "", "", "", "", "", "1", "", "",
                employeeObserver = new Observer<List<EmployeeBean>>() {
                    @Override
                    public void next(final List<EmployeeBean> list, int count) {
                        // names[i] comes from list.get(i), so the clicked index selects the
                        // employee directly.
                        String[] names = new String[list.size()];
                        for (int i = 0; i < names.length; i++) {
                            names[i] = list.get(i).getName();
                        }
                        new AlertDialog.Builder(CustomerFollowUpActivity.this).setTitle("归属员工")
                                .setItems(names, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // The employee's id replaces emp, and the name is only
                                        // shown.
                                        emp = list.get(which).getId();
                                        tv_shareEmp.setText(list.get(which).getName());
                                    }
                                }).show();
                    }
                });
    }

    /** Finds existing customers by the typed name; picking one records the visit for that customer. */
    public void tv_search() {
        showLoading("");
        // Asks for the first 20 customers matching the typed name.
        CustomerManagerModel.getInstance().getCustomerList2(token, company, "1", "20", "", "", et_cname.getText().toString().trim(), "",
                searchObserver = new Observer<List<CustomerBean2>>() {
                    @Override
                    public void next(final List<CustomerBean2> list, int count) {
                        if (list.isEmpty()) {
                            ToastUtils.showText("未找到客户！");
                            return;
                        }
                        String[] names = new String[list.size()];
                        for (int i = 0; i < names.length; i++) {
                            names[i] = list.get(i).getCname();
                        }
                        new AlertDialog.Builder(CustomerFollowUpActivity.this).setTitle("选择客户")
                                .setItems(names, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        CustomerBean2 customer = list.get(which);
                                        // Once customerId is set, addCustomer skips creating a
                                        // customer and saves only the map point. Contact,
                                        // category, rank, state and remark fields are then not
                                        // sent.
                                        customerId = customer.getId();
                                        et_cname.setText(customer.getCname());
                                        et_phone.setText(customer.getPhone());
                                    }
                                }).show();
                    }
                });
    }

    public void choose_address() {
        startActivityForResult(new Intent(this, SearchLocationActivity.class), REQUEST_ADDRESS);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks, other requests and a missing intent leave the current place untouched.
        if (requestCode != REQUEST_ADDRESS || resultCode != RESULT_ADDRESS || data == null) {
            return;
        }
        // lat and lng arrive as strings and are parsed into doubles here. province, city and
        // county are kept for addContactMap.
        location = new LatLng(Double.parseDouble(data.getStringExtra("lat")), Double.parseDouble(data.getStringExtra("lng")));
        province = data.getStringExtra("province");
        city = data.getStringExtra("city");
        county = data.getStringExtra("county");
        et_address.setText(data.getStringExtra("address"));
        // Centres the map on the place at zoom 16 with no tilt or rotation.
        tencentMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(location, 16, 0, 0)));
        if (addressMarker != null) {
            addressMarker.remove();
        }
        // The marker's title is the place's name extra.
        addressMarker = tencentMap.addMarker(new MarkerOptions(location).title(data.getStringExtra("name")));
    }

    /**
     * Saves: a new customer first (unless one was picked with tv_search), then its map point when
     * an address was chosen. Industry, source, e-mail, website and the visit notes have no field of
     * their own in the customer API, so they go into the remark, one labelled line each.
     */
    public void addCustomer() {
        final String cname = et_cname.getText().toString().trim();
        if (cname.isEmpty()) {
            ToastUtils.showText("请输入客户名称！");
            return;
        }
        // Opened before the branch, so both the existing-customer path and the add path run behind
        // it.
        showLoading("");
        // Also covers a retry: if an earlier add succeeded but its map request failed, a second
        // tap does not create the customer again.
        if (customerId != null) {
            saveLocation(customerId);
            return;
        }
        // One main contact built from the form, using the typed address text as its address.
        AddCustomerBean.ContactBean contact = new AddCustomerBean.ContactBean();
        contact.setName(et_name.getText().toString().trim());
        contact.setPhone(et_phone.getText().toString().trim());
        contact.setAddress(et_address.getText().toString().trim());
        contact.setMain(1);
        // Each non-empty field adds a line made of its label, a full-width colon and the trimmed
        // value. For example, an industry and a visit note give two lines; empty fields add
        // nothing.
        StringBuilder remark = new StringBuilder();
        appendLine(remark, "行业", tv_hangye.getText().toString());
        appendLine(remark, "来源", tv_laiyuan.getText().toString());
        appendLine(remark, "邮箱", et_youxiang.getText().toString());
        appendLine(remark, "网址", et_wangzhi.getText().toString());
        appendLine(remark, "跟进", et_content.getText().toString());
        appendLine(remark, "备注", et_remark.getText().toString());
        // Arguments follow the same positional order as the customer form's add call: rank from
        // tv_rank, empty start date and number, owing as beginBill, emp, the typed phone, an empty
        // username, and a one-element contact array.
        CustomerManagerModel.getInstance().addCustomer(token, company, categoryId, tv_rank.getText().toString(), "", "", "", cname,
                tv_owing.getText().toString().trim(), emp, et_phone.getText().toString().trim(), "", "", "", "", "", "", "", "",
                remark.toString(), valid, new Gson().toJson(Collections.singletonList(contact)), new Observer<AddCustomerBean>() {
                    @Override
                    public void next(AddCustomerBean bean, int count) {
                        // The id is stored before saveLocation, so a failed map request leaves a
                        // retry that skips the add.
                        customerId = String.valueOf(bean.getId());
                        saveLocation(customerId);
                    }
                });
    }

    private static void appendLine(StringBuilder out, String label, String value) {
        // Whitespace-only values are skipped. A newline is written only before later lines, so the
        // remark has no leading or trailing break.
        if (!value.trim().isEmpty()) {
            out.append(out.length() == 0 ? "" : "\n").append(label).append("：").append(value.trim());
        }
    }

    private void saveLocation(String cid) {
        // With no place chosen, the save finishes at once without a map request.
        if (location == null) {
            done();
            return;
        }
        // Coordinates go out as decimal strings built from the doubles. The address text is read
        // again at save time, so edits made after the pick are sent.
        CustomerManagerModel.getInstance().addContactMap(token, cid, String.valueOf(location.latitude), String.valueOf(location.longitude),
                province, city, county, "", et_address.getText().toString().trim(), new Observer<String>() {
                    @Override
                    public void next(String response, int count) {
                        done();
                    }
                });
    }

    private void done() {
        dismissLoading();
        ToastUtils.showText("保存成功！");
        // Result code 2 with the customer id, the same code the customer form returns for a type 1
        // add.
        setResult(2, new Intent().putExtra("cid", customerId));
        finish();
    }

    public void back(View view) {
        finish();
    }

    @Override
    protected void onStart() {
        // The map view gets each lifecycle callback forwarded from the matching activity callback.
        fragment_map.onStart();
        super.onStart();
    }

    @Override
    protected void onResume() {
        fragment_map.onResume();
        super.onResume();
    }

    @Override
    protected void onPause() {
        fragment_map.onPause();
        super.onPause();
    }

    @Override
    protected void onStop() {
        fragment_map.onStop();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        BaseHttpObserver.disposeObserver(categoryObserver);
        BaseHttpObserver.disposeObserver(rankObserver);
        BaseHttpObserver.disposeObserver(employeeObserver);
        BaseHttpObserver.disposeObserver(searchObserver);
        // The map is destroyed after the read-only loads are disposed and before the activity's
        // own onDestroy.
        fragment_map.onDestroy();
        super.onDestroy();
    }
}
