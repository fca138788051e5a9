/*
 * Builds a form that creates a product or, when the starting intent carries isEdit, edits an
 * existing one, and submits it through the product model. onCreate starts separate server calls
 * for the next product number, the label list and the category tree. It also starts a template
 * call whose answer fills the unit and price fields and then chains the warehouse list, the
 * positions of the template warehouse and, in edit mode, the product detail, which overwrites the
 * template values. Side dialogs for category, labels, status flags and photo source write their
 * choices into activity fields that save() reads. Picked or captured photos are uploaded at once,
 * and only the returned URLs are kept and sent with the product.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Product;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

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
import com.daldalia.a25175utils.DateUtils;
import com.daldalia.a25175utils.ToastUtils;
import com.jalmeria.shoes2.R;
import com.jalmeria.shoes2.A25175Adapter.CategoryAdapter;
import com.jalmeria.shoes2.A25175Adapter.Product.Product_ImgListAdapter;
import com.jalmeria.shoes2.A25175Bean.Employee.ChildrenBean;
import com.jalmeria.shoes2.A25175Bean.Employee.SystemPackingBean;
import com.jalmeria.shoes2.A25175Bean.Employee.WareHouseBean2;
import com.jalmeria.shoes2.A25175Bean.Product.ProductBean2;
import com.jalmeria.shoes2.A25175Bean.Product.ProductLableBean;
import com.jalmeria.shoes2.A25175Bean.WarehouseDetailBean;
import com.jalmeria.shoes2.A25175Http.ApiException;
import com.jalmeria.shoes2.A25175Http.BaseHttpObserver;
import com.jalmeria.shoes2.A25175Http.model.impl.EmployeeManagerModel;
import com.jalmeria.shoes2.A25175Http.model.impl.ProductManagerModel;
import com.jalmeria.shoes2.A25175Http.model.impl.WareHouseManagerModel;
import com.jalmeria.shoes2.A25175Utils.warehouse.PositionPopup;
import com.jalmeria.shoes2.A25175Utils.warehouse.WarehousePickerDialog;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.devio.takephoto.model.TResult;
import org.devio.takephoto.model.TakePhotoOptions;

import org.devio.takephoto.app.TakePhotoActivity;

public class ProductAddActivity extends TakePhotoActivity {
    @BindView(R.id.text)
    TextView text;
    @BindView(R.id.et_pnumber)
    MyEditText et_pnumber;
    @BindView(R.id.et_pname)
    MyEditText et_pname;
    @BindView(R.id.et_date)
    MyEditText et_date;
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.tv_select_img)
    TextView tv_select_img;
    @BindView(R.id.tv_imgNum)
    TextView tv_imgNum;
    /**
     * Horizontal thumbnail adapter; it is handed the imgs list again each time the images change,
     * whether from an upload or from a loaded product.
     */
    private Product_ImgListAdapter adapter;
    @BindView(R.id.et_basicPack)
    MyEditText et_basicPack;
    @BindView(R.id.tv_basicPack)
    TextView tv_basicPack;
    @BindView(R.id.tv_basicPack2)
    TextView tv_basicPack2;
    @BindView(R.id.et_defaultPack)
    MyEditText et_defaultPack;
    @BindView(R.id.tv_defaultPack)
    TextView tv_defaultPack;
    @BindView(R.id.et_defaultUnit)
    MyEditText et_defaultUnit;
    @BindView(R.id.et_tradePrice)
    MyEditText et_tradePrice;
    @BindView(R.id.et_retail)
    MyEditText et_retail;
    @BindView(R.id.tv_warehouse)
    TextView tv_warehouse;
    @BindView(R.id.tv_pos)
    TextView tv_pos;
    @BindView(R.id.et_minstock)
    MyEditText et_minstock;
    @BindView(R.id.et_packstock)
    MyEditText et_packstock;
    @BindView(R.id.tv_lable)
    TextView tv_lable;
    @BindView(R.id.tv_category)
    TextView tv_category;
    @BindView(R.id.et_code)
    MyEditText et_code;
    @BindView(R.id.et_spec)
    MyEditText et_spec;
    @BindView(R.id.et_remark)
    MyEditText et_remark;
    @BindView(R.id.tv_tip)
    TextView tv_tip;
    /**
     * Each dialog keeps its inflated root view beside it so child widgets can be looked up later.
     * labelDialog stays null until a non-empty label list arrives, and tv_lable() relies on that.
     */
    private Dialog categoryDialog;
    private View categoryDialogView;
    private Dialog labelDialog;
    private View labelDialogView;
    private Dialog statusDialog;
    private View statusDialogView;
    private Dialog photoDialog;
    private View photoDialogView;
    private Dialog bottomDialog;
    private View bottomDialogView;
    /**
     * Created only in loadWarehouseList after a non-empty list arrives, so tv_warehouse() treats
     * null as meaning no warehouse list yet.
     */
    private WarehousePickerDialog warehousePopup;
    /**
     * Warehouse last picked or preselected; it is passed back to the picker so the picker opens on
     * that entry.
     */
    private WareHouseBean2 checkedWare;
    /**
     * Sent by save(), which refuses to submit while it is empty; it is set by the picker, by
     * preselection in loadWarehouseList or by fillData.
     */
    private String warehouseId = "";
    private String warehousename = "";
    private PositionPopup positionPopup;
    private String posname1 = "";
    private String posname2 = "";
    private org.devio.takephoto.app.TakePhoto takePhoto;
    /**
     * One field is shared by loadNO, addProduct and editProduct, so starting any of them disposes
     * whichever of those calls is still pending.
     */
    private BaseHttpObserver<String> addObserver;
    private BaseHttpObserver<List<ChildrenBean>> classifyObserver;
    private CategoryAdapter categoryAdapter;
    /**
     * Id of the tapped category as a string; it stays empty when nothing is picked and is sent
     * that way.
     */
    private String categoryId = "";
    private String categoryName = "";//分类名
    private ProductBean2 productBean2;
    /**
     * Like normal, forbid and forbid2 below, this holds "1" or "0" and is kept in step with its
     * checkbox by a listener set in initStatusDialog; these defaults are also what the add-success
     * reset restores.
     */
    private String display = "1";

    private TagAdapter labelAdapter;
    private BaseHttpObserver<ProductLableBean> lableObserver;

    /**
     * Full label list from the server, kept so selectLabels can map a product's labels onto tag
     * indexes.
     */
    private ProductLableBean lableBean;
    private List<String> newLables = new ArrayList<>();//选择的标签

    private CheckBox ck_normal;
    private String normal = "1";

    private CheckBox ck_display;


    private CheckBox ck_valid;
    /**
     * Sum of the three validity checkbox weights, stored as a decimal string; "7" is the
     * all-checked default.
     */
    private String valid = "7";
    private CheckBox ck_valid2;

    private CheckBox ck_valid3;

    private CheckBox ck_forbid;
    private String forbid = "1";

    private CheckBox ck_forbid2;
    private String forbid2 = "1";
    @BindView(R.id.ck_setPrice)
    CheckBox ck_setPrice;
    /**
     * "1" or "0" from ck_setPrice; only editProduct sends it, and the box is visible only in edit
     * mode.
     */
    private String setPrice = "0";
    private BaseHttpObserver<List<String>> uploadObserver;
    private String productId = "";
    private BaseHttpObserver<ProductBean2> detailObserver;
    private BaseHttpObserver<List<WareHouseBean2>> warehouseListObserver;
    /**
     * Count of images uploaded on this screen; setTv_select_img caps it at 5, and the gallery
     * picker is asked for at most 5 minus this many.
     */
    private int totalNum = 0;
    private String token;
    /**
     * Uploaded image URLs in upload order; save() joins them into one comma-separated string.
     */
    private List<String> imgs = new ArrayList<>();
    private List<WareHouseBean2> warehouseList = new ArrayList<>();
    /**
     * Label strings in the order they were tapped; tv_lable shows them joined by commas, and
     * save() sends that text.
     */
    private List<String> selectedData = new ArrayList<>();
    private String companyCode;
    /**
     * Positions of the current warehouse; each loadPosition answer replaces it, and tv_pos()
     * checks that it is not empty before opening the popup.
     */
    private List<WarehouseDetailBean.DataBean> posList = new ArrayList<>();
    private BaseHttpObserver<WarehouseDetailBean> positionObserver;
    /**
     * Read once from the intent in onCreate; it picks the title, shows the setPrice box, loads the
     * detail after the template and routes save() to editProduct instead of addProduct.
     */
    private boolean isEdit = false;
    /**
     * The chosen position split at its first hyphen; both halves are handed to the popup so it
     * opens on the current choice.
     */
    private String pos_first = "";
    private String pos_second = "";
    private BaseHttpObserver<SystemPackingBean> modelObserver;
    /**
     * Only the camera needs a runtime grant here; the gallery path never calls
     * requestCameraPermission.
     */
    String[] needPermissions = {
            Manifest.permission.CAMERA,
    };
    /**
     * Ties the request made in requestCameraPermission to the answer handled in
     * onRequestPermissionsResult.
     */
    private static final int PERMISSION_REQUEST_CODE = 1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_add);
        ButterKnife.bind(this);
        // The token may be null when none was stored; it is passed unchanged to every server call.
        token = SpUtils.getInstance(this).getString("shoes_token",null);
        companyCode = SpUtils.getInstance(this).getString("shoes_cmp", "");

        isEdit = getIntent().getBooleanExtra("isEdit",false);
        takePhoto = getTakePhoto();
        // Preset to today's date; in edit mode fillData later replaces it with the product's
        // stored value.
        et_date.setText(""+DateUtils.getCurrentDate());
        // initImageList must run before any answer can set images. initCategoryDialog also
        // launches the category request, so its adapter exists before that data can arrive.
        initImageList();
        loadNO(token,companyCode);
        loadModel();
        loadLable(token,companyCode);
        initCategoryDialog();
        initPhotoDialog();
        initBottomDialog();
        initStatusDialog();
        // The two stock fields convert into each other through the units-per-package field. A
        // watcher is attached when a field gains focus, and each watcher returns at once unless
        // its own field has focus, so setting the other field's text does not bounce back.
        et_packstock.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus){
                    et_packstock.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }

                        @Override
                        public void afterTextChanged(Editable edit) {
                            //只响应用户输入，避免与最低库存的监听互相触发
                            if (!et_packstock.hasFocus()){
                                return;
                            }
                            // If either input is empty, the minimum stock is cleared so it cannot
                            // keep a product of old values.
                            if (CommonUtils.isEmpty(et_defaultUnit.getText().toString()) || CommonUtils.isEmpty(et_packstock.getText().toString())){
                                et_minstock.setText("");
                            }else {
                                // Packages times units per package gives the minimum in base
                                // units, e.g. 3 packages at 12 units each gives 36.
                                int minstock = Integer.parseInt(et_packstock.getText().toString())*Integer.parseInt(et_defaultUnit.getText().toString());
                                et_minstock.setText(""+minstock);
                            }
                        }
                    });
                }
            }
        });

        et_minstock.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus){
                    et_minstock.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }

                        @Override
                        public void afterTextChanged(Editable edit) {
                            //只响应用户输入，避免与包装库存的监听互相触发
                            if (!et_minstock.hasFocus()){
                                return;
                            }
                            // Empty inputs, a minimum of "0" or zero units per package clear the
                            // package count; the zero-unit test keeps the division below from
                            // dividing by zero.
                            if (CommonUtils.isEmpty(et_defaultUnit.getText().toString()) || CommonUtils.isEmpty(et_minstock.getText().toString()) || et_minstock.getText().toString().equals("0") || Integer.parseInt(et_defaultUnit.getText().toString()) == 0){
                                et_packstock.setText("");
                            }else {
                                // Integer division drops the remainder, e.g. 40 base units at 12
                                // per package shows 3 packages.
                                int packStock = Integer.parseInt(et_minstock.getText().toString())/Integer.parseInt(et_defaultUnit.getText().toString());
                                et_packstock.setText(""+packStock);
                            }
                        }
                    });
                }
            }
        });
        // Edit mode takes the product id from the intent, shows the set-price checkbox with a
        // listener that mirrors it into setPrice, and shows the tip text; add mode hides both.
        if (isEdit){
            text.setText("编辑商品");
            productId = getIntent().getStringExtra("id");
            ck_setPrice.setVisibility(View.VISIBLE);
            ck_setPrice.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    setPrice = isChecked?"1":"0";
                }
            });
            tv_tip.setVisibility(View.VISIBLE);
        }else {
            text.setText("新增商品");
            ck_setPrice.setVisibility(View.GONE);
            tv_tip.setVisibility(View.GONE);
        }
    }
    /**
     * 状态弹窗
     */
    private void initStatusDialog() {
        statusDialogView = View.inflate(this, R.layout.dialog_product_status, null);
        statusDialog = new Dialog(this, R.style.Dialog_Default);
        statusDialog.setContentView(statusDialogView);
        ViewGroup.LayoutParams layoutParams = statusDialogView.getLayoutParams();
        // The status panel is two thirds of the screen width and the full screen height, and it
        // slides in from the end edge.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels * 2 / 3;
        layoutParams.height = getResources().getDisplayMetrics().heightPixels;
        statusDialogView.setLayoutParams(layoutParams);
        statusDialog.getWindow().setGravity(Gravity.END);
        statusDialog.getWindow().setWindowAnimations(R.style.category_dialog_style);
        statusDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ck_normal = statusDialogView.findViewById(R.id.ck_normal);
        ck_normal.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                normal = isChecked?"1":"0";
            }
        });
        ck_display = statusDialogView.findViewById(R.id.ck_display);
        ck_display.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                display = isChecked?"1":"0";
            }
        });


        // Each of the three validity listeners recomputes the whole sum and reads the other two
        // boxes at click time. By then this method has assigned all three fields, even though
        // ck_valid3's listener is registered before ck_valid2 and ck_valid are looked up.
        ck_valid3 = statusDialogView.findViewById(R.id.ck_valid3);
        ck_valid3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                int valid1 = ck_valid.isChecked()?1:0;
                int valid2 = ck_valid2.isChecked()?2:0;
                int valid3 = isChecked?4:0;
                // The ints are added before the empty string is appended, e.g. ck_valid on,
                // ck_valid2 off and ck_valid3 on gives 1+0+4, which is "5".
                valid = valid1+valid2+valid3+"";
            }
        });
        ck_valid2 = statusDialogView.findViewById(R.id.ck_valid2);
        ck_valid2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                int valid1 = ck_valid.isChecked()?1:0;
                int valid2 = isChecked?2:0;
                int valid3 = ck_valid3.isChecked()?4:0;
                valid = valid1+valid2+valid3+"";
            }
        });
        ck_valid = statusDialogView.findViewById(R.id.ck_valid);
        ck_valid.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                int valid1 = isChecked?1:0;
                int valid2 = ck_valid2.isChecked()?2:0;
                int valid3 = ck_valid3.isChecked()?4:0;
                valid = valid1+valid2+valid3+"";
            }
        });
        ck_forbid = statusDialogView.findViewById(R.id.ck_forbid);
        ck_forbid.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                forbid = isChecked?"1":"0";
            }
        });
        ck_forbid2 = statusDialogView.findViewById(R.id.ck_forbid2);
        ck_forbid2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                forbid2 = isChecked?"1":"0";
            }
        });
    }

    private void initPhotoDialog() {
        photoDialogView = View.inflate(this, R.layout.dialog_photo_select, null);
        photoDialog = new Dialog(this, R.style.Dialog_FS);
        photoDialog.setContentView(photoDialogView);
        ViewGroup.LayoutParams layoutParams = photoDialogView.getLayoutParams();
        // The photo sheet is the screen width less 96 pixels and sits at the bottom.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels - 96;
        photoDialogView.setLayoutParams(layoutParams);
        photoDialog.getWindow().setGravity(Gravity.BOTTOM);
        photoDialog.getWindow().setWindowAnimations(R.style.bottom_dialog);
        photoDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        photoDialogView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                photoDialog.dismiss();
            }
        });

        //拍照
        photoDialogView.findViewById(R.id.tv_takePhoto).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The camera path goes through the permission check first; the sheet is dismissed
                // inside openCamera, only once the camera is actually opened.
                requestCameraPermission();
            }
        });
        //从相册选择
        photoDialogView.findViewById(R.id.tv_selectPhoto).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setCompressOptions(takePhoto);
                setCropOptions(takePhoto);
                photoDialog.dismiss();
                // Compression and options are set before each pick. The limit is the remaining
                // slots, e.g. with 2 images uploaded the picker allows 3 more.
                takePhoto.onPickMultiple(5-totalNum);
            }
        });
    }
    /**
     * 底部弹窗
     */
    private void initBottomDialog() {
        // A full-width sheet four fifths of the screen tall, anchored at the bottom.
        bottomDialogView = View.inflate(this, R.layout.dialog_bottom_warehouse, null);
        bottomDialog = new Dialog(this, R.style.Dialog_FS);
        bottomDialog.setContentView(bottomDialogView);
        ViewGroup.LayoutParams layoutParams = bottomDialogView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        layoutParams.height = getResources().getDisplayMetrics().heightPixels * 4 / 5;
        bottomDialogView.setLayoutParams(layoutParams);
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomDialog.getWindow().setWindowAnimations(R.style.bottom_dialog);
        bottomDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
    /**
     * 设置标签弹窗
     */
    private void showLabelDialog(final List<String> newData) {
        // Each call builds a new dialog and a new adapter, replacing the old ones. The adapter
        // looks labels up in newData by position, so selectedData holds label strings rather than
        // indexes.
        labelDialogView = View.inflate(this, R.layout.dialog_label, null);
        labelDialog = new Dialog(this, R.style.Dialog_Default);
        labelDialog.setContentView(labelDialogView);
        ViewGroup.LayoutParams layoutParams = labelDialogView.getLayoutParams();
        // The width is the screen less a third, e.g. 1080 px gives 720; the height of -1 is
        // MATCH_PARENT, so the panel fills the screen height.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels - getResources().getDisplayMetrics().widthPixels / 3;
        labelDialog.getWindow().setLayout(layoutParams.width, -1);
        labelDialog.getWindow().setGravity(Gravity.END);
        labelDialog.getWindow().setWindowAnimations(R.style.category_dialog_style);
        labelDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        labelDialogView.findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                labelDialog.dismiss();
            }
        });
        TagFlowLayout tagFlowLayout = labelDialogView.findViewById(R.id.list);
        LayoutInflater mInflater = LayoutInflater.from(this);
        labelAdapter = new TagAdapter<String>(newData) {
            /**
             * 生成标签
             */
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) mInflater.inflate(R.layout.tv, tagFlowLayout, false);
                tv.setText(s);
                return tv;
            }

            /**
             * 标签被选中
             */
            @Override
            public void onSelected(int position, View view) {
                super.onSelected(position, view);
                selectedData.add(newData.get(position));
                // The list prints as "[a, b]"; stripping the brackets and spaces leaves "a,b",
                // which also removes any space inside a label.
                tv_lable.setText(selectedData.toString().replace("[", "").replace("]", "").replace(" ", ""));
            }

            /**
             * 标签未被选中
             */
            @Override
            public void unSelected(int position, View view) {
                super.unSelected(position, view);
                // remove(Object) drops the first equal string, so each tap on a selected tag
                // undoes one matching entry.
                selectedData.remove(newData.get(position));
                tv_lable.setText(selectedData.toString().replace("[", "").replace("]", "").replace(" ", ""));
            }
        };
        tagFlowLayout.setAdapter(labelAdapter);
    }

    List<String> missedPermissions = new ArrayList<>();

    private void openCamera() {

        //图片保存在 temp 文件夹
        File file = new File(com.cretin.www.cretinautoupdatelibrary.utils.AppUtils.getAppRootPath(), "/temp/" + System.currentTimeMillis() + ".jpg");
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        Uri imageUri = Uri.fromFile(file);
        setCompressOptions(takePhoto);
        setCropOptions(takePhoto);
        // The sheet is closed before the capture screen starts.
        photoDialog.dismiss();

        // The photo is taken into imageUri and then cropped with the options below; the result
        // comes back through takeSuccess.
        takePhoto.onPickFromCaptureWithCrop(imageUri, this.createCropOptions());
    }
    private org.devio.takephoto.model.CropOptions createCropOptions() {
        org.devio.takephoto.model.CropOptions.Builder builder = new org.devio.takephoto.model.CropOptions.Builder();
        // Only the own-crop flag is set, to false; no aspect ratio or output size is given.
        builder.setWithOwnCrop(false);
        return builder.create();
    }
    @OnClick(R.id.tv_select_img)
    public void setTv_select_img() {
        // Five images is the cap; at the cap a toast is shown instead of the source sheet.
        if (totalNum<5){
            photoDialog.show();
        }else {
            ToastUtils.showToast("最多上传5张图片！");
        }
    }
    private void requestCameraPermission() {
        // The list is reused, so it is cleared on each call before the missing permissions are
        // collected again.
        missedPermissions.clear();
        for (int i = 0; i < needPermissions.length; i++) {
            int result = ContextCompat.checkSelfPermission(this,
                    needPermissions[i]);
            if (result != PackageManager.PERMISSION_GRANTED) {
                missedPermissions.add(needPermissions[i]);
            }

        }

        // When nothing is missing the camera opens at once. Otherwise only the missing permissions
        // are requested, and the camera opens later from onRequestPermissionsResult.
        if (missedPermissions.isEmpty()) {
            //所有权限已经被授予
            openCamera();
        } else {
            //请求权限
            ActivityCompat.requestPermissions(this,
                    missedPermissions.toArray(new String[missedPermissions.size()]),
                    PERMISSION_REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Another request code, or an empty result array from an interrupted request, does
        // nothing.
        if (requestCode != PERMISSION_REQUEST_CODE || grantResults.length == 0) {
            return;
        }
        // A single denial stops here without opening the camera or showing a message.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }
        openCamera();
    }
    private void setCompressOptions(org.devio.takephoto.app.TakePhoto takePhoto) {
        org.devio.takephoto.compress.CompressConfig config;
        // The size limit of 102400 applies to the compressed copy; takeSuccess uploads that
        // compressed path, while enableReserveRaw keeps the raw file as well.
        config = new org.devio.takephoto.compress.CompressConfig.Builder()
                .setMaxSize(102400)
                .enableReserveRaw(true)
                .create();
        takePhoto.onEnableCompress(config, true);
    }
    private void setCropOptions(org.devio.takephoto.app.TakePhoto takePhoto) {
        TakePhotoOptions.Builder builder = new TakePhotoOptions.Builder();
        // Turns on the library's own gallery and its image-correction option for the next pick.
        builder.setWithOwnGallery(true);
        builder.setCorrectImage(true);
        takePhoto.setTakePhotoOptions(builder.create());
    }

    public void back(View view) {
        // Closes the screen without saving and without setting a result.
        finish();
    }

    //商品分类
    @OnClick(R.id.tv_category)
    public void tv_category() {
        // The category dialog is built in onCreate, so it always opens, even empty before the
        // category list has arrived.
        categoryDialog.show();
    }

    //首选仓库：未选择时默认第一个仓库
    @OnClick(R.id.tv_warehouse)
    public void tv_warehouse() {
        // With no warehouse picked yet, the first list entry becomes the default and the picker
        // opens on it.
        if (warehousePopup != null) {
            if (checkedWare==null){
                checkedWare = warehouseList.get(0);
                warehousePopup.show(checkedWare);
            }else {
                warehousePopup.show(checkedWare);
            }
        }else {
            ToastUtils.showToast("暂无仓库列表！");
        }
    }

    @OnClick(R.id.tv_pos)
    public void tv_pos() {
        // Both the popup and a non-empty position list are required; otherwise a toast says there
        // are no positions.
        if (positionPopup!=null&&posList.size()>0){
            positionPopup.show(tv_pos,pos_first,pos_second);
        }else {
            ToastUtils.showToast("暂无仓位！");
        }
    }

    @OnClick(R.id.tv_status)
    public void tv_status() {
        statusDialog.show();
    }

    @OnClick(R.id.tv_lable)
    public void tv_lable() {
        // A null dialog means no label list has arrived or the list came back empty.
        if (labelDialog != null) {
            labelDialog.show();
        } else {
            ToastUtils.showToast("暂无商品标签列表！");
        }
    }

    @OnClick(R.id.lv_detail)
    public void lv_detail() {
        // Opens the spec screen with isEdit false in both modes, passing the product id (empty in
        // add mode). The screen is started without asking for a result, so nothing comes back
        // here.
        Intent intent = new Intent(this, ProductSpecActivity.class);
        intent.putExtra("isEdit", false);
        intent.putExtra("id", productId);
        Serializable specs = new ProductBean2.SpecsBean();
        // The product's specs and tab specs are used when loaded and non-empty; otherwise one
        // fresh empty bean goes instead, which is always the case in add mode because productBean2
        // stays null.
        intent.putExtra("bean", productBean2 != null && productBean2.getSpecs().size() > 0 ? (Serializable) productBean2.getSpecs() : specs);
        Serializable tabSpec = new ProductBean2.TabSpecBean();
        intent.putExtra("tabSpec", productBean2 != null && productBean2.getTabSpec().size() > 0 ? (Serializable) productBean2.getTabSpec() : tabSpec);
        startActivity(intent);
    }

    @OnClick(R.id.save)
    public void save() {
        // Required fields are checked in this order, and only the first empty one gets a toast.
        // The other text fields may be sent as empty strings.
        if (CommonUtils.isEmpty(et_pnumber.getText().toString())) {
            ToastUtils.showToast("请输入商品编号！");
        } else if (CommonUtils.isEmpty(et_pname.getText().toString())) {
            ToastUtils.showToast("请输入商品名称！");
        } else if (CommonUtils.isEmpty(et_basicPack.getText().toString())) {
            ToastUtils.showToast("请输入基本单位！");
        } else if (CommonUtils.isEmpty(et_defaultPack.getText().toString())) {
            ToastUtils.showToast("请输入包装单位！");
        } else if (CommonUtils.isEmpty(et_defaultUnit.getText().toString())) {
            ToastUtils.showToast("请输入单位数量！");
        } else if (CommonUtils.isEmpty(et_tradePrice.getText().toString())) {
            ToastUtils.showToast("请输入批发价！");
        } else if (CommonUtils.isEmpty(warehouseId)) {
            ToastUtils.showToast("请选择首选仓库！");
        } else {
            // Both branches send "[]" for specs and tabSpec. The edit branch also sends productId
            // and setPrice.
            if (isEdit){
                editProduct(token,companyCode,productId,et_pnumber.getText().toString()
                        ,et_pname.getText().toString()
                        ,et_code.getText().toString()
                        ,categoryId
                        ,et_date.getText().toString()
                        ,tv_lable.getText().toString()
                        ,et_spec.getText().toString()
                        ,et_defaultUnit.getText().toString()
                        ,et_defaultPack.getText().toString()
                        ,et_basicPack.getText().toString()
                        ,et_tradePrice.getText().toString()
                        ,et_retail.getText().toString()
                        ,warehouseId
                        ,tv_pos.getText().toString()
                        , et_packstock.getText().toString()
                        , et_minstock.getText().toString()
                        , et_remark.getText().toString()
                        , imgs.toString().replace("[", "").replace("]", "").replace(" ", "")
                        , display
                        ,valid
                        , normal
                        , forbid
                        , forbid2
                        ,setPrice
                        , "[]"
                        , "[]");
            }else {
                addProduct(token,companyCode,et_pnumber.getText().toString()
                        ,et_pname.getText().toString()
                        ,et_code.getText().toString()
                        ,categoryId
                        ,et_date.getText().toString()
                        ,tv_lable.getText().toString()
                        ,et_spec.getText().toString()
                        ,et_defaultUnit.getText().toString()
                        ,et_defaultPack.getText().toString()
                        ,et_basicPack.getText().toString()
                        ,et_tradePrice.getText().toString()
                        ,et_retail.getText().toString()
                        ,warehouseId
                        ,tv_pos.getText().toString()
                        , et_packstock.getText().toString()
                        , et_minstock.getText().toString()
                        , et_remark.getText().toString()
                        , imgs.toString().replace("[", "").replace("]", "").replace(" ", "")
                        , display
                        ,valid
                        , normal
                        , forbid
                        , forbid2
                        , "[]"
                        , "[]");
            }
        }
    }
    private void initImageList() {
        // Thumbnails run horizontally in a single row.
        adapter = new Product_ImgListAdapter(this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_list.setLayoutManager(manager);
        rv_list.setAdapter(adapter);
    }
    private void addProduct(String token, String companyCode, String news, String name, String barCode, String classid, String date, String keyword, String fpspec, String basesize, String packsize, String packunit, String acquisition, String retail, String store, String positions, String safetys, String minimum, String value, String image, String display, String valid, String open, String forbid, String forbid2, String specs, String tabSpec) {
        // The loading indicator is closed in complete(), which runs after success or error.
        showLoading("");
        BaseHttpObserver.disposeObserver(addObserver);
        addObserver = new BaseHttpObserver<String>() {
            @Override
            public void next(String bean, int count) {
                // On success the form is reset for the next product rather than closed.
                ToastUtils.showToast("添加成功！");
                // Fetches a new product number, since the previous one is now used.
                loadNO(token,companyCode);
                et_pname.setText("");
                et_date.setText(""+DateUtils.getCurrentDate());
                imgs = new ArrayList<>();
                totalNum = 0;
                tv_imgNum.setText("0/5");
                adapter.setImageList(imgs);
                adapter.notifyDataSetChanged();
                // Refills the unit and price fields from the template and fetches the warehouses
                // and positions again.
                loadModel();
                et_retail.setText("");
                pos_first = "";
                pos_second = "";
                tv_pos.setText("");
                // Both stock fields are set to "0"; neither has focus at this point, so their
                // watchers do nothing.
                et_packstock.setText("0");
                et_minstock.setText("0");
                tv_lable.setText("");
                // The label selection is replaced by a new list before loadLable rebuilds the
                // label dialog, so the new dialog starts with no tags selected.
                selectedData = new ArrayList<>();
                loadLable(token,companyCode);
                tv_category.setText("");
                categoryId = "";
                categoryName = "";
                // -1 matches no category id, so no row stays highlighted.
                categoryAdapter.setSelectedId(-1);
                et_code.setText("");
                et_spec.setText("");
                et_remark.setText("");
                // Each flag is also assigned directly, because setChecked fires a listener only
                // when the state actually changes.
                ck_display.setChecked(true);
                ProductAddActivity.this.display = "1";
                ck_normal.setChecked(true);
                normal = "1";
                ck_forbid.setChecked(true);
                ProductAddActivity.this.forbid = "1";
                ck_forbid2.setChecked(true);
                ProductAddActivity.this.forbid2 = "1";
                ck_valid.setChecked(true);
                ck_valid2.setChecked(true);
                ck_valid3.setChecked(true);
                // Checking the boxes one by one fires listeners that store partial sums, so the
                // final "7" is assigned after all three are checked.
                ProductAddActivity.this.valid = "7";
            }

            @Override
            public void error(ApiException ex) {
                ToastUtils.showToast(ex.toString());
            }

            @Override
            public void complete() {
                dismissLoading();
            }
        };
        ProductManagerModel.getInstance().addProduct(token,companyCode,news,name,barCode,classid,date,keyword,fpspec,basesize,packsize,packunit,acquisition,retail,store,positions,safetys,minimum,value,image,display,valid,open,forbid,forbid2,specs,tabSpec, addObserver);
    }

    private void editProduct(String token, String companyCode, String id, String news, String name, String barCode, String classid, String date, String keyword, String fpspec, String basesize, String packsize, String packunit, String acquisition, String retail, String store, String positions, String safetys, String minimum, String value, String image, String display, String valid, String open, String forbid, String forbid2, String setPrice,String specs, String tabSpec) {
        showLoading("");
        // Uses the same observer field as addProduct and loadNO, so a pending number request is
        // disposed here.
        BaseHttpObserver.disposeObserver(addObserver);
        addObserver = new BaseHttpObserver<String>() {
            @Override
            public void next(String bean, int count) {
                ToastUtils.showToast("编辑成功！");
                Intent intent = new Intent();
                // Result code 1 with an empty intent tells the caller that the edit was saved; the
                // screen then closes.
                setResult(1, intent);
                finish();
            }

            @Override
            public void error(ApiException ex) {
                ToastUtils.showToast(ex.toString());
            }

            @Override
            public void complete() {
                dismissLoading();
            }
        };
        ProductManagerModel.getInstance().editProduct(token,companyCode,id,news,name,barCode,classid,date,keyword,fpspec,basesize,packsize,packunit,acquisition,retail,store,positions,safetys,minimum,value,image,display,valid,open,forbid,forbid2,setPrice,specs,tabSpec, addObserver);
    }
    private void loadNO(String token, String companyCode) {
        // Shows no loading indicator; the number the server returns simply replaces the product
        // number field.
        BaseHttpObserver.disposeObserver(addObserver);
        addObserver = new BaseHttpObserver<String>() {
            @Override
            public void next(String bean, int count) {
                et_pnumber.setText(bean);
            }

            @Override
            public void error(ApiException ex) {
                ToastUtils.showToast(ex.toString());
            }

            @Override
            public void complete() {
            }
        };
        ProductManagerModel.getInstance().getPnumber(token,companyCode, addObserver);
    }
    private void initCategoryDialog() {
        categoryAdapter = new CategoryAdapter(this);
        categoryDialogView = View.inflate(this, R.layout.dialog_category, null);
        categoryDialog = new Dialog(this, R.style.Dialog_Default);
        categoryDialog.setContentView(categoryDialogView);
        ViewGroup.LayoutParams layoutParams = categoryDialogView.getLayoutParams();
        // The panel is the screen less a third wide and full height, and it slides in from the end
        // edge, like the label panel.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels - getResources().getDisplayMetrics().widthPixels / 3;
        categoryDialog.getWindow().setLayout(layoutParams.width, -1);
        categoryDialog.getWindow().setGravity(Gravity.END);
        categoryDialog.getWindow().setWindowAnimations(R.style.category_dialog_style);
        categoryDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        categoryDialogView.findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                categoryDialog.dismiss();
            }
        });
        //隐藏新增类别
        categoryDialogView.findViewById(R.id.tv_add).setVisibility(View.GONE);
        RecyclerView rv_list = categoryDialogView.findViewById(R.id.list);
        rv_list.setLayoutManager(new LinearLayoutManager(this));
        rv_list.setAdapter(categoryAdapter);
        categoryAdapter.setOnItemClickListener(new CategoryAdapter.CategoryItemListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A row with children toggles open or closed. Its children are inserted right
                // after it when it opens, and closing removes every visible descendant; in both
                // cases the parent itself also becomes the picked category.
                if (categoryAdapter.getData().get(position).getChildren().size() > 0) {
                    ChildrenBean parentBean = categoryAdapter.getData().get(position);
                    if (!parentBean.isOpen()) {
                        // Inserting at position + 1 puts the children directly under the tapped
                        // row.
                        categoryAdapter.addData(parentBean.getChildren(),position+1);
                        parentBean.setOpen(true);
                    } else {
                        if (parentBean.isOpen()) {
                            int removeCount = collapseChildren(parentBean,true);
                            // The count returned by collapseChildren is the size of the range
                            // removed right after the tapped row.
                            categoryAdapter.notifyRemoved(position + 1, removeCount);
                        }
                    }
                    categoryId = parentBean.getId()+"";
                    categoryName = parentBean.getLabel();
                    tv_category.setText(categoryName);
                    categoryAdapter.setSelectedId(parentBean.getId());
                } else {
                    categoryId = categoryAdapter.getData().get(position).getId()+"";
                    categoryName = categoryAdapter.getData().get(position).getLabel();
                    tv_category.setText(categoryName);
                    categoryAdapter.setSelectedId(categoryAdapter.getData().get(position).getId());
                }
                // A full refresh redraws the selection highlight on every row.
                categoryAdapter.notifyDataSetChanged();
            }
        });
        //分类
        loadData(token,companyCode);
    }
    /**
     * This removes all descendants of bean from the adapter list and returns how many were
     * counted, for the notifyRemoved range. For example, 2 children, one open with 3 children of its
     * own, gives 5. Only the tapped node is closed via isFirst; its descendants are closed inside
     * the loop.
     */
    private int collapseChildren(ChildrenBean bean, boolean isFirst) {
        int removeCount = 0;//记录需要移除的数量
        if (bean.getChildren().size() > 0) {
            List<ChildrenBean> children = bean.getChildren();
            removeCount += children.size();
            categoryAdapter.getData().removeAll(children);
            for (ChildrenBean child : children) {
                if (child.isOpen()) {
                    child.setOpen(false);
                    removeCount += collapseChildren(child,false);
                }
            }
        }
        if (isFirst) {
            bean.setOpen(false);
        }
        return removeCount;
    }
    /**
     * 获取分类数据
     */
    private void loadData(String token, String companyCode) {
        BaseHttpObserver.disposeObserver(classifyObserver);
        classifyObserver = new BaseHttpObserver<List<ChildrenBean>>() {
            @Override
            public void next(List<ChildrenBean> categories, int count) {
                // Each answer replaces the whole category tree in the adapter.
                categoryAdapter.setData(categories);
                categoryAdapter.notifyDataSetChanged();
            }

            @Override
            public void error(ApiException ex) {
                ToastUtils.showToast(ex.toString());
            }

            @Override
            public void complete() {
                dismissLoading();
            }
        };
        ProductManagerModel.getInstance().getProdClassify(token,companyCode, classifyObserver);
    }
    private void loadLable(String token, String companyCode) {
        BaseHttpObserver.disposeObserver(lableObserver);
        lableObserver = new BaseHttpObserver<ProductLableBean>() {
            @Override
            public void next(ProductLableBean bean, int count) {
                lableBean = bean;
                // A non-empty list rebuilds the label dialog. An empty list leaves the existing
                // dialog as it was and shows a toast.
                if (bean.getLabel().size() > 0) {
                    showLabelDialog(bean.getLabel());
                    // In edit mode the detail may arrive before the labels; this call selects the
                    // product's labels in that case.
                    selectLabels(productBean2);
                } else {
                    ToastUtils.showToast("暂无商品标签列表！");
                }
            }

            @Override
            public void error(ApiException ex) {
                ToastUtils.showToast(ex.toString());
            }

            @Override
            public void complete() {
            }
        };
        ProductManagerModel.getInstance().getGeneralSetting(token,companyCode, lableObserver);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On each touch down, if an EditText has focus and the touch lands outside it, focus is
        // cleared and the keyboard is hidden. Clearing focus also switches off the stock-field
        // watchers.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isOutsideEditText(v, ev)) {
                if (v != null) {
                    v.clearFocus();
                }
                hideKeyboard(v.getWindowToken());
            }
        }
        // The event is always passed on, so the touched view still receives it.
        return super.dispatchTouchEvent(ev);
    }

    private boolean isOutsideEditText(View v, MotionEvent ev) {
        if (v == null || !(v instanceof EditText))
            return false;
        // An EditText at window position (40, 300) sized 600 by 120 covers x 40 to 640 and y 300
        // to 420; a touch at (700, 350) counts as outside.
        int[] location = {0, 0};
        v.getLocationInWindow(location);
        int left = location[0], top = location[1], bottom = top + v.getHeight(), right = left + v.getWidth();
        // The comparisons are strict, so a touch exactly on an edge counts as outside.
        return ev.getX() > left && ev.getX() < right && ev.getY() > top && ev.getY() < bottom ? false : true;
    }

    private void hideKeyboard(IBinder token) {
        if (token != null) {
            // HIDE_NOT_ALWAYS hides the keyboard only when it was not forced open.
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
    /**
     * 取图成功回调，上传压缩后的图片
     */
    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        // Collects the compressed path of each returned image and uploads them all in one call.
        List<String> paths = new ArrayList<>();
        for (int i = 0; i < result.getImages().size(); i++) {
            paths.add(result.getImages().get(i).getCompressPath());
        }
        uploadImgs(token, paths);
    }
    private void uploadImgs(String token, List<String> data) {
        showLoading("");
        BaseHttpObserver.disposeObserver(uploadObserver);
        uploadObserver = new BaseHttpObserver<List<String>>() {
            @Override
            public void next(List<String> urls, int count) {
                ToastUtils.showToast("上传成功！");
                // The count grows by the number of URLs returned, e.g. 2 already uploaded plus 3
                // new gives "5/5", after which setTv_select_img refuses more.
                totalNum += urls.size();
                tv_imgNum.setText(totalNum + "/5");
                for (String s : urls) {
                    // New URLs are appended after the existing ones, keeping upload order.
                    imgs.add(s);
                }
                adapter.setImageList(imgs);
                adapter.notifyDataSetChanged();

            }

            @Override
            public void error(ApiException ex) {
                ToastUtils.showToast(ex.toString());
            }

            @Override
            public void complete() {
                dismissLoading();
            }
        };
        ProductManagerModel.getInstance().uploadImg(token,data, uploadObserver);
    }

    @Override
    public void takeCancel() {
        super.takeCancel();
    }

    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
        // A failure is only printed to standard output; no toast is shown.
        System.out.println(msg);
    }


    private void initWarehousePopup() {
        // The picker receives the warehouseList instance that exists at this moment.
        warehousePopup = new WarehousePickerDialog(this, new WarehousePickerDialog.OnWarehouseSelectListener() {
            @Override
            public void onSelected(WareHouseBean2 ware, int position) {
                checkedWare = ware;
                warehousename = ware.getName();
                warehouseId = ware.getId();
                tv_warehouse.setText(warehousename);
                // Positions belong to a warehouse, so the old choice is cleared and the new
                // warehouse's positions are fetched.
                pos_first = "";
                pos_second = "";
                tv_pos.setText("");
                loadPosition(token,warehouseId);

            }


        },warehouseList);
    }

    private void initPositionPopup() {
        positionPopup = new PositionPopup(this, posList);
        positionPopup.setOnPositionSelectListener(new PositionPopup.PositionSelectListener() {
            @Override
            public void onSelect(String pos) {
                // Splits at the first hyphen, e.g. "A-03" gives "A" and "03", "A-03-2" gives "A"
                // and "03-2"; a value without a hyphen becomes the first part alone.
                if (pos.contains("-")){
                    pos_first = pos.substring(0,pos.indexOf("-"));
                    pos_second = pos.substring(pos.indexOf("-")+1);
                }else {
                    pos_first = pos;
                    pos_second = "";
                }
                tv_pos.setText(pos);
            }
        });
        positionPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Restores full window opacity when the popup closes.
                setWindowAlpha(1.0f);
            }
        });
    }
    /**
     * 设置屏幕背景透明度
     */
    protected void setWindowAlpha(float bgAlpha) {
        // Sets the alpha of the whole activity window, from 0 (clear) to 1 (opaque).
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }
    /**
     * 获取仓位列表
     */
    private void loadPosition(String token, String warehouseId) {
        showLoading("");
        BaseHttpObserver.disposeObserver(positionObserver);
        positionObserver = new BaseHttpObserver<WarehouseDetailBean>() {
            @Override
            public void next(WarehouseDetailBean bean, int count) {
                if (bean.getData() != null && bean.getData().size() > 0) {
                    posList = bean.getData();
                    if (bean.getData().get(0).getPos() != null&&bean.getData().get(0).getPos().size()>0) {

                    }
                    // A new position popup is built for each non-empty answer so that it holds the
                    // new list.
                    initPositionPopup();
                }else {
                    // An empty answer swaps in an empty list; the older popup keeps its list, but
                    // tv_pos() checks posList and refuses to open.
                    posList = new ArrayList<>();
                }
            }

            @Override
            public void error(ApiException ex) {
                ToastUtils.showToast(ex.toString());
            }

            @Override
            public void complete() {
                dismissLoading();
            }
        };
        WareHouseManagerModel.getInstance().listWarehousePosition(token,warehouseId,positionObserver);
    }


    /**
     * 获取商品详情
     */
    private void loadProductDetail(String token,String id) {
        showLoading("");
        BaseHttpObserver.disposeObserver(detailObserver);
        detailObserver = new BaseHttpObserver<ProductBean2>() {
            @Override
            public void next(ProductBean2 bean, int count) {
                // Stored before filling, so that selectLabels, lv_detail and loadWarehouseList's
                // preselection can see it.
                productBean2 = bean;
                fillData(bean);
            }

            @Override
            public void error(ApiException ex) {
                ToastUtils.showToast(ex.toString());
            }

            @Override
            public void complete() {
                dismissLoading();
            }
        };
        ProductManagerModel.getInstance().getProductDetail2(token,id,detailObserver);
    }
    /**
     * 获取仓库列表
     */
    private void loadWarehouseList(String token, String pageIndex, String pageSize, String keyword, String warehouseId) {
        showLoading("");
        BaseHttpObserver.disposeObserver(warehouseListObserver);
        warehouseListObserver = new BaseHttpObserver<List<WareHouseBean2>>() {
            @Override
            public void next(List<WareHouseBean2> warehouses, int count) {
                if (warehouses.size() > 0) {
                    // Inside this callback, warehouseId names the method parameter, the template's
                    // default, so the field must be reached through ProductAddActivity.this.
                    String selectId = isEdit && productBean2 != null ? ProductAddActivity.this.warehouseId : warehouseId;
                    for (WareHouseBean2 wareHouseBean : warehouses) {
                        // A warehouse whose id matches the template's default, or the product's own
                        // once its detail has loaded, is preselected, and every warehouse is still
                        // appended to the picker list.
                        if (wareHouseBean.getId().equals(selectId)) {
                            checkedWare = wareHouseBean;
                            warehousename = wareHouseBean.getName();
                            ProductAddActivity.this.warehouseId = wareHouseBean.getId();
                            tv_warehouse.setText(warehousename);
                        }
                        // Entries are appended to the list that loadModel emptied just before this
                        // request.
                        warehouseList.add(wareHouseBean);
                    }
                    // The picker is built after the loop so it sees every warehouse.
                    initWarehousePopup();
                } else {
                    ToastUtils.showToast("暂无仓库列表！");
                }
            }

            @Override
            public void error(ApiException ex) {
                ToastUtils.showToast(ex.toString());
            }

            @Override
            public void complete() {
                dismissLoading();
            }
        };
        WareHouseManagerModel.getInstance().getWarehouseList2(token,pageIndex,pageSize,keyword, warehouseListObserver);
    }
    /**
     * This turns the product's label strings into indexes in the full label list, for example
     * product [A, C] against [A, B, C] gives {0, 2}. The Set drops repeats. The label list comes
     * from loadLable in parallel: whichever of the two answers last selects the labels.
     */
    private void selectLabels(ProductBean2 bean) {
        // Does nothing until both the product and a non-empty label list are present. A label
        // missing from the full list is skipped.
        if (bean != null && lableBean != null && lableBean.getLabel().size()>0){
            Set<Integer> objects = new HashSet<>();
            for (int i = 0 ; i < bean.getLabel().size() ; i++){
                for (int j = 0 ; j < lableBean.getLabel().size() ; j++){
                    if (lableBean.getLabel().get(j).equals(bean.getLabel().get(i))){
                        objects.add(j);
                    }
                }
            }
            labelAdapter.setSelectedList(objects);
        }
    }
    private void fillData(ProductBean2 bean) {
        et_pnumber.setText(bean.getNumber());
        et_pname.setText(bean.getName());
        et_date.setText(bean.getYear());
        // The image list is replaced by the product's own image list.
        imgs = bean.getImg();
        adapter.setImageList(imgs);
        adapter.notifyDataSetChanged();
        et_basicPack.setText(bean.getBasePack());
        et_defaultPack.setText(bean.getPacking());
        et_defaultUnit.setText(bean.getUnit()+"");
        et_tradePrice.setText(bean.getPrice());
        et_retail.setText(bean.getRetail());
        // The warehouse id and name come from the product; the later warehouse-list answer can
        // then preselect the matching entry.
        warehouseId = bean.getWarehouse();
        warehousename = bean.getWarehouseName();
        tv_warehouse.setText(warehousename);
        if (CommonUtils.isEmpty(bean.getPos())){
            pos_first = "";
            pos_second = "";
            tv_pos.setText("");
        }else {
            // The same first-hyphen split as the position popup, so the popup opens on the stored
            // position.
            if (bean.getPos().contains("-")){
                pos_first = bean.getPos().substring(0,bean.getPos().indexOf("-"));
                pos_second = bean.getPos().substring(bean.getPos().indexOf("-")+1);
            }else {
                pos_first = bean.getPos();
                pos_second = "";
            }
            tv_pos.setText(bean.getPos());
        }
        et_minstock.setText(bean.getMinstock()+"");
        // The package count is derived with integer division, e.g. a minimum of 25 at 12 units per
        // package shows 2; an empty value or "0" shows "0".
        if (CommonUtils.isEmpty(et_defaultUnit.getText().toString()) || CommonUtils.isEmpty(et_minstock.getText().toString()) || et_minstock.getText().toString().equals("0")){
            et_packstock.setText("0");
        }else {
            int packStock = Integer.parseInt(et_minstock.getText().toString())/Integer.parseInt(et_defaultUnit.getText().toString());
            et_packstock.setText(""+packStock);
        }
        selectLabels(bean);

        //分类
        categoryId = bean.getCategory();
        // The last entry of the category path is shown, e.g. [Shoes, Boots] shows "Boots".
        tv_category.setText(bean.getCategorys().size()>0?bean.getCategorys().get(bean.getCategorys().size()-1):"");
        et_code.setText(bean.getCode());
        et_spec.setText(bean.getSpec());
        et_remark.setText(bean.getRemark());
        // setChecked fires the status listeners only when a box changes state, and those listeners
        // rewrite normal, display, forbid2, forbid and valid from the product.
        ck_normal.setChecked(bean.getNormal()==1);
        ck_display.setChecked(bean.getDisplay()==1);
        ck_forbid2.setChecked(bean.getOut()==1);
        ck_forbid.setChecked(bean.getBanProcessIn()==1);
        //valid 按位组合：1 对应 ck_valid，2 对应 ck_valid2，4 对应 ck_valid3
        if (bean.getValid()==7) {
            ck_valid.setChecked(true);
            ck_valid2.setChecked(true);
            ck_valid3.setChecked(true);
        }else if (bean.getValid()==3){
            ck_valid.setChecked(true);
            ck_valid2.setChecked(true);
            ck_valid3.setChecked(false);
        }else if (bean.getValid()==1) {
            ck_valid.setChecked(true);
            ck_valid2.setChecked(false);
            ck_valid3.setChecked(false);
        }else if (bean.getValid()==0){
            ck_valid.setChecked(false);
            ck_valid2.setChecked(false);
            ck_valid3.setChecked(false);
        }else if (bean.getValid()==5){
            ck_valid.setChecked(true);
            ck_valid2.setChecked(false);
            ck_valid3.setChecked(true);
        }else if (bean.getValid()==6){
            ck_valid.setChecked(false);
            ck_valid2.setChecked(true);
            ck_valid3.setChecked(true);
        }else if (bean.getValid()==2){
            ck_valid.setChecked(false);
            ck_valid2.setChecked(true);
            ck_valid3.setChecked(false);
        }else if (bean.getValid()==4){
            ck_valid.setChecked(false);
            ck_valid2.setChecked(false);
            ck_valid3.setChecked(true);
        }
    }
    /**
     * 获取系统模板数据
     */
    private void loadModel() {
        BaseHttpObserver.disposeObserver(modelObserver);
        modelObserver = new BaseHttpObserver<SystemPackingBean>() {
            @Override
            public void next(SystemPackingBean bean, int count) {
                et_basicPack.setText(bean.getBasicPack());
                et_defaultPack.setText(bean.getDefaultPack());
                // The package label reads basic unit, then a slash, then package unit, e.g.
                // "pair/box".
                tv_defaultPack.setText(bean.getBasicPack()+ "/"+bean.getDefaultPack());
                tv_basicPack.setText(bean.getDefaultPack());
                tv_basicPack2.setText(bean.getBasicPack());
                et_defaultUnit.setText(bean.getDefaultUnit());
                et_tradePrice.setText(bean.getTradePrice());
                // Positions are fetched for the template warehouse even in edit mode; picking
                // another warehouse fetches its positions again.
                loadPosition(token,bean.getWarehouse());
                //仓库
                warehouseList = new ArrayList<>();
                loadWarehouseList(token,"1","1000","",bean.getWarehouse());
                if (isEdit){
                    // The detail is requested last, after the template fields are filled, so the
                    // product's own values overwrite the template's.
                    loadProductDetail(token,productId);
                }
            }

            @Override
            public void error(ApiException ex) {
                ToastUtils.showToast(ex.toString());
            }

            @Override
            public void complete() {

            }
        };
        // The template request is the start of this chain; nothing else runs until it answers.
        EmployeeManagerModel.getInstance().getCustomerProduct(token,companyCode,modelObserver);
    }

}
