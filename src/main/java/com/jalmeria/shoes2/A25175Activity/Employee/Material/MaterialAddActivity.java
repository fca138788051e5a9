/*
 * Runs a form screen for creating or editing a material product record and sends it to the server
 * through MaterialManagerModel. In create mode, onCreate fetches a fresh product number. In edit
 * mode, it fills the form from the Serializable "bean" extra. Images come from the camera or the
 * gallery through the TakePhoto base class, are uploaded right away, and their returned URLs are
 * stored in imgList, with imgCount capped at five. A right-side dialog picks the category from a
 * tree that expands and collapses, and two child activities return the supplier and the spec
 * lists. save() checks the required fields, then flattens every list into strings for the add or
 * edit call.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Material;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.daldalia.a25175utils.MyEditText;
import com.daldalia.a25175utils.SpUtils;
import com.daldalia.a25175utils.CommonUtils;
import com.daldalia.a25175utils.ToastUtils;
import com.jalmeria.shoes2.A25175Adapter.CategoryAdapter;
import com.jalmeria.shoes2.A25175Adapter.Product.Product_ImgListAdapter;
import com.jalmeria.shoes2.A25175Bean.Employee.ChildrenBean;
import com.jalmeria.shoes2.A25175Bean.Material.MaterialProductBean;
import com.jalmeria.shoes2.A25175Http.ApiException;
import com.jalmeria.shoes2.A25175Http.BaseHttpObserver;
import com.jalmeria.shoes2.A25175Http.model.impl.MaterialManagerModel;
import com.jalmeria.shoes2.A25175Http.model.impl.ProductManagerModel;
import com.jalmeria.shoes2.R;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.devio.takephoto.model.TResult;
import org.devio.takephoto.model.TakePhotoOptions;

import org.devio.takephoto.app.TakePhotoActivity;
import org.devio.takephoto.app.TakePhoto;

/**
 * Extends TakePhotoActivity so that getTakePhoto() and the takeSuccess/takeFail/takeCancel
 * callbacks drive image capture and selection. The layout views are bound by ButterKnife in
 * onCreate.
 */
public class MaterialAddActivity extends TakePhotoActivity {
    @BindView(R.id.et_pnumber)
    MyEditText et_pnumber;
    @BindView(R.id.et_pname)
    MyEditText et_pname;
    @BindView(R.id.et_weight)
    MyEditText et_weight;
    @BindView(R.id.et_packing)
    MyEditText et_packing;
    @BindView(R.id.et_price)
    MyEditText et_price;
    @BindView(R.id.ck_isInter)
    RadioButton ck_isInter;
    @BindView(R.id.ck_notInter)
    RadioButton ck_notInter;
    @BindView(R.id.et_code)
    MyEditText et_code;
    @BindView(R.id.tv_supply)
    TextView tv_supply;
    @BindView(R.id.tv_category)
    TextView tv_category;
    @BindView(R.id.tv_imgNum)
    TextView tv_imgNum;
    @BindView(R.id.et_pinpai)
    MyEditText et_pinpai;
    @BindView(R.id.et_chandi)
    MyEditText et_chandi;
    @BindView(R.id.et_remark)
    MyEditText et_remark;
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    /**
     * Read from SpUtils in onCreate and passed as-is to every server call. It defaults to null
     * when the "shoes_token" key is absent.
     */
    private String token;
    /**
     * Used only as the second argument of loadCategories. getProdClassify receives just the token.
     */
    private String companyCode;

    /**
     * Shared by loadProductNumber, updateProduct and createProduct. Each one disposes the previous
     * observer before assigning a new one, so starting a save cancels a pending number fetch, and
     * the reverse.
     */
    private BaseHttpObserver<String> saveObserver;
    /**
     * Only read in edit mode. It is null when the "bean" extra is missing.
     */
    private MaterialProductBean.DataBean product;
    private boolean isEdit;
    private Product_ImgListAdapter imgAdapter;
    private Dialog pickerDialog;
    private View pickerView;
    private TakePhoto takePhoto;
    /**
     * Count of images already attached, kept next to imgList. It limits picking to 5 - imgCount
     * and sets the "n/5" label.
     */
    private int imgCount;
    private List<String> imgList;
    private Dialog categoryDialog;
    private View categoryView;
    private CategoryAdapter categoryAdapter;
    private BaseHttpObserver<List<ChildrenBean>> categoryObserver;
    /**
     * The supply and category fields start as empty strings, so save() always has non-null values
     * to send even when nothing was picked.
     */
    private String supplyName;
    private String supplyId;
    private String categoryId;
    private String categoryName;
    private BaseHttpObserver<List<String>> uploadObserver;
    /**
     * Color and size spec lists plus per-spec beans, replaced as a whole by the spec activity's
     * result or by fillForm. save() flattens them.
     */
    private List<String> colorSpecs;
    private List<String> sizeSpecs;
    private List<MaterialProductBean.DataBean.SpecsBean> specs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_material_add);
        ButterKnife.bind(this);
        supplyName = "";
        supplyId = "";
        categoryId = "";
        categoryName = "";
        imgCount = 0;
        colorSpecs = new ArrayList<>();
        sizeSpecs = new ArrayList<>();
        specs = new ArrayList<>();
        imgList = new ArrayList<>();
        // The token is read before initCategoryDialog runs, because that method starts a category
        // load that needs it.
        token = SpUtils.getInstance(MaterialAddActivity.this).getString("shoes_token", null);
        companyCode = SpUtils.getInstance(MaterialAddActivity.this).getString("shoes_cmp", "");
        isEdit = getIntent().getBooleanExtra("isEdit", false);
        product = (MaterialProductBean.DataBean) getIntent().getSerializableExtra("bean");
        takePhoto = getTakePhoto();
        initImageList();
        initPickerDialog();
        initCategoryDialog();
        // A new record gets a server-generated number. Edits keep the number that fillForm copies
        // from the product.
        if (!isEdit) loadProductNumber(token);
        if (isEdit) {
            fillForm(product);
        }
    }

    private void initImageList() {
        imgAdapter = new Product_ImgListAdapter(MaterialAddActivity.this);
        imgAdapter.setActivity(MaterialAddActivity.this);
        // In edit mode the adapter is seeded with the product's image list, and that same list
        // object becomes imgList. For example, 3 existing images show "3/5".
        if (isEdit) {
            imgList = product.getImg();
            imgCount = product.getImg().size();
            tv_imgNum.setText("" + imgCount + "/5");
            imgAdapter.setImageList(imgList);
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_list.setLayoutManager(linearLayoutManager);
        rv_list.setAdapter(imgAdapter);
    }

    /**
     * Handles clicks in the flat category list. A node with children toggles between expanded and
     * collapsed, and in both cases becomes the selected category. A leaf is simply selected. The
     * whole list is then redrawn.
     */
    private CategoryAdapter.CategoryItemListener itemAdapterListener = new CategoryAdapter.CategoryItemListener() {
        @Override
        public void onItemClick(View view, int position) {
            if (categoryAdapter.getItems().get(position).getChildren().size() > 0) {
                ChildrenBean bean = categoryAdapter.getItems().get(position);
                if (!bean.isOpen()) {
                    //展开
                    categoryAdapter.addItems(bean.getChildren(), position + 1);
                    bean.setOpen(true);
                } else if (bean.isOpen()) {
                    //关闭
                    categoryAdapter.removeItems(position + 1, collapseChildren(bean, true));
                }
                // A parent node can be chosen as the category while it is being toggled. The id is
                // stored as a string because the save calls take strings.
                categoryId = "" + bean.getId();
                categoryName = bean.getLabel();
                tv_category.setText(categoryName);
                categoryAdapter.setSelectedId(bean.getId());
            } else {
                // A leaf row sets the category without changing the list structure.
                categoryId = "" + categoryAdapter.getItems().get(position).getId();
                categoryName = categoryAdapter.getItems().get(position).getLabel();
                tv_category.setText(categoryName);
                categoryAdapter.setSelectedId(categoryAdapter.getItems().get(position).getId());
            }
            categoryAdapter.notifyDataSetChanged();
        }
    };

    /**
     * 收缩展开的列表项
     */
    private int collapseChildren(ChildrenBean item, boolean isFirst) {
        // Counts the visible descendants and removes them from the adapter list. Example: a node
        // with children A and B, where B is open with 3 children, returns 2 + 3 = 5.
        int sum = 0;
        if (item.getChildren().size() > 0) {
            List<ChildrenBean> temp = item.getChildren();
            //计算收缩总数
            sum += temp.size();
            // removeAll runs on the backing list before recursing, so open grandchildren are
            // removed by the nested calls. Each call adds its own count to sum.
            categoryAdapter.getItems().removeAll(temp);
            for (ChildrenBean bean : temp) {
                if (bean.isOpen()) {
                    bean.setOpen(false);
                }
                // Nested calls pass isFirst=false. Only the top call clears the clicked item's
                // flag, and the children's flags are cleared in the loop just above.
                sum += collapseChildren(bean, false);
            }
        }
        // The clicked node is marked closed only once, at the top level, so its next click expands
        // it again.
        if (isFirst) {
            item.setOpen(false);
        }
        return sum;
    }

    private void initCategoryDialog() {
        categoryAdapter = new CategoryAdapter(this);
        categoryView = View.inflate(this, R.layout.list_category_pop, null);
        categoryDialog = new Dialog(this, R.style.CategoryDialogStyle);
        categoryDialog.setContentView(categoryView);
        ViewGroup.LayoutParams params = categoryView.getLayoutParams();
        // The dialog takes two thirds of the screen width. For example, 1080 px becomes 1080 - 360
        // = 720 px.
        params.width = getResources().getDisplayMetrics().widthPixels - getResources().getDisplayMetrics().widthPixels / 3;
        // A height of -1 equals MATCH_PARENT, so the panel fills the screen height and is anchored
        // to the end edge by the next line.
        categoryDialog.getWindow().setLayout(params.width, -1);
        categoryDialog.getWindow().setGravity(Gravity.END);
        categoryDialog.getWindow().setWindowAnimations(R.style.dialogPickerAnimationEnd);
        categoryDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ((ImageView) categoryView.findViewById(R.id.iv_close)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                categoryDialog.dismiss();
            }
        });
        ((TextView) categoryView.findViewById(R.id.tv_all)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The "all" action clears the category. Selected id -1 deselects every row, and
                // the label text is reset.
                categoryId = "";
                categoryName = "分类";
                tv_category.setText(categoryName);
                categoryAdapter.setSelectedId(-1);
                categoryAdapter.notifyDataSetChanged();
                categoryDialog.dismiss();
            }
        });

        RecyclerView rv_list = categoryView.findViewById(R.id.rv_category);
        rv_list.setLayoutManager(new LinearLayoutManager(this));
        rv_list.setAdapter(categoryAdapter);
        categoryAdapter.setListener(itemAdapterListener);
        // Categories load once, when the dialog is built. Later openings reuse the same adapter
        // data and expansion state.
        loadCategories(token, companyCode);
    }

    private void loadCategories(String token, String companyCode) {
        BaseHttpObserver.disposeObserver(categoryObserver);
        categoryObserver = new BaseHttpObserver<List<ChildrenBean>>() {
            @Override
            public void next(List<ChildrenBean> list, int count) {
                // The server list replaces the adapter items. These are the top-level nodes, and
                // children are added lazily on click.
                categoryAdapter.setItems(list);
                categoryAdapter.notifyDataSetChanged();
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
        MaterialManagerModel.getInstance().getProdClassify(token, categoryObserver);
    }

    private void loadProductNumber(String token) {
        showLoading("");
        // Disposing first keeps a stale response from overwriting the field after a newer request.
        BaseHttpObserver.disposeObserver(saveObserver);
        saveObserver = new BaseHttpObserver<String>() {
            @Override
            public void next(String s, int count) {
                // The returned string becomes the product number. The user may still edit it
                // before saving.
                et_pnumber.setText(s);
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
        MaterialManagerModel.getInstance().getProductNum(token, saveObserver);
    }

    private void fillForm(MaterialProductBean.DataBean product) {
        et_pnumber.setText(product.getNumber());
        et_pname.setText(product.getName());
        et_weight.setText(product.getWeight());
        et_packing.setText(product.getPacking());
        et_price.setText(product.getPrice());
        et_code.setText(product.getBarCode());
        // Exactly one of the two radio buttons is checked. Inter == 1 checks the first, and any
        // other value checks the second.
        ck_isInter.setChecked(product.getInter() == 1);
        ck_notInter.setChecked(product.getInter() != 1);
        tv_supply.setText(product.getSname());
        supplyId = product.getSupply();
        supplyName = product.getSname();
        // An empty cate becomes "", matching the create-mode default that save() sends.
        categoryId = CommonUtils.isEmpty(product.getCate())?"":product.getCate();
        // cateStr seems to hold the category path, and the last entry is shown. For example,
        // ["Leather","Cowhide"] displays "Cowhide". An empty list leaves the label untouched.
        if (product.getCateStr().size()>0){
            categoryName = product.getCateStr().get(product.getCateStr().size()-1);
            tv_category.setText(categoryName);
        }
        et_pinpai.setText(product.getPinpai());
        et_chandi.setText(product.getChandi());
        et_remark.setText(product.getRemark());
        colorSpecs = product.getSpec1();
        sizeSpecs = product.getSpec2();
        specs = product.getSpecs();
    }

    private void initPickerDialog() {
        pickerView = View.inflate(this, R.layout.pop_bottom_customer_picker, null);
        pickerDialog = new Dialog(this, R.style.bottomDialogStyle);
        pickerDialog.setContentView(pickerView);
        ViewGroup.LayoutParams params = pickerView.getLayoutParams();
        // The bottom sheet is the screen width minus 96 px. For example, 1080 px gives 984 px.
        params.width = getResources().getDisplayMetrics().widthPixels - 96;
        pickerView.setLayoutParams(params);

        pickerDialog.getWindow().setGravity(Gravity.BOTTOM);
        pickerDialog.getWindow().setWindowAnimations(R.style.dialogPickerAnimation);
        pickerDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ((TextView) pickerView.findViewById(R.id.tv_cancel)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickerDialog.dismiss();
            }
        });
        ((TextView) pickerView.findViewById(R.id.tv_camera)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The camera option goes through the permission check. The album option opens the
                // gallery picker without one.
                checkPermissions();
            }
        });
        ((TextView) pickerView.findViewById(R.id.tv_album)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                configCompress(takePhoto);
                configTakeOptions(takePhoto);
                pickerDialog.dismiss();
                // Lets the user pick only the remaining slots. With 2 images attached, at most 5 -
                // 2 = 3 can be picked.
                takePhoto.onPickMultiple(5 - imgCount);
            }
        });
    }

    private static final int PERMISSION_REQUEST_CODE = 0x01;

    String[] cameraPermissions = new String[]{
            Manifest.permission.CAMERA
    };
    List<String> missingPermissions = new ArrayList<>();

    /**
     * Collects the camera permissions not yet granted. It opens the camera at once if none are
     * missing, otherwise it requests them and continues in onRequestPermissionsResult.
     */
    private void checkPermissions() {
        missingPermissions.clear();
        for (int i = 0; i < cameraPermissions.length; i++) {
            if (ContextCompat.checkSelfPermission(MaterialAddActivity.this, cameraPermissions[i]) != PackageManager.PERMISSION_GRANTED) {
                missingPermissions.add(cameraPermissions[i]);
            }
        }
        if (missingPermissions.isEmpty()) {
            launchCamera();
        } else {
            ActivityCompat.requestPermissions(MaterialAddActivity.this, missingPermissions.toArray(new String[missingPermissions.size()]), PERMISSION_REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Ignores other request codes and an empty result array, which occurs when the request is
        // interrupted.
        if (requestCode != PERMISSION_REQUEST_CODE || grantResults.length == 0) return;
        for (int result : grantResults) {
            // Any denied permission ends the flow quietly, and the camera stays closed.
            if (result != PackageManager.PERMISSION_GRANTED) return;
        }
        launchCamera();
    }

    private void launchCamera() {
        // A timestamped file name under a temp folder on external storage keeps each capture from
        // overwriting the last one.
        File file = new File(android.os.Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
        // The temp folder is created before its Uri is handed to the capture call.
        if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
        Uri imageUri = Uri.fromFile(file);
        // Compression and options are configured again on every pick, for both camera and gallery,
        // before the TakePhoto call.
        configCompress(takePhoto);
        configTakeOptions(takePhoto);
        pickerDialog.dismiss();
        takePhoto.onPickFromCaptureWithCrop(imageUri, buildCropOptions());
    }

    private void configCompress(TakePhoto takePhoto) {
        org.devio.takephoto.compress.CompressConfig.Builder builder = new org.devio.takephoto.compress.CompressConfig.Builder();
        // The limit passed is 1024 * 100 = 102400.
        builder.setMaxSize(1024 * 100);
        builder.enableReserveRaw(true);
        takePhoto.onEnableCompress(builder.create(), true);
    }

    private void configTakeOptions(TakePhoto takePhoto) {
        TakePhotoOptions.Builder builder = new TakePhotoOptions.Builder();
        builder.setWithOwnGallery(true);
        builder.setCorrectImage(true);
        takePhoto.setTakePhotoOptions(builder.create());
    }

    private org.devio.takephoto.model.CropOptions buildCropOptions() {
        org.devio.takephoto.model.CropOptions.Builder builder = new org.devio.takephoto.model.CropOptions.Builder();
        builder.setWithOwnCrop(false);
        return builder.create();
    }

    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
        System.out.println(msg);
    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        // Only the compressed path of each result image is uploaded. The picked files are sent in
        // a single batch.
        List<String> mList = new ArrayList<>();
        for (int i = 0; i < result.getImages().size(); i++) {
            mList.add(result.getImages().get(i).getCompressPath());
        }
        uploadImages(token, mList);
    }

    private void uploadImages(String token, List<String> images) {
        showLoading("");
        BaseHttpObserver.disposeObserver(uploadObserver);
        uploadObserver = new BaseHttpObserver<List<String>>() {
            @Override
            public void next(List<String> list, int count) {
                ToastUtils.show("上传成功！");
                // The count grows by the number of URLs the server returns. For example, 2
                // existing plus 3 uploaded gives "5/5".
                imgCount += list.size();
                tv_imgNum.setText("" + imgCount + "/5");
                for (String url : list) {
                    imgList.add(url);
                }
                imgAdapter.setImageList(imgList);
                imgAdapter.notifyDataSetChanged();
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
        ProductManagerModel.getInstance().uploadImg(token, images, uploadObserver);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code separates the two child screens. Code 1 carries the supplier name and
        // id, and code 2 carries the three spec lists. The request code is not checked.
        if (data != null) {
            if (resultCode == 1) {
                String cname = data.getStringExtra("cname");
                String cid = data.getStringExtra("cid");
                tv_supply.setText(cname);
                supplyName = cname;
                supplyId = cid;
            }else if (resultCode == 2){
                // These unchecked casts replace the spec lists completely with whatever
                // MaterialSpecActivity returns.
                colorSpecs = (List<String>) data.getSerializableExtra("colorBean");
                sizeSpecs = (List<String>) data.getSerializableExtra("sizeBean");
                specs = (List<MaterialProductBean.DataBean.SpecsBean>) data.getSerializableExtra("bean");
            }
        }
    }

    public void back(View view) {
        finish();
    }

    @OnClick(R.id.iv_select_img)
    public void setTv_select_img() {
        // Blocks the picker once five images are attached.
        if (imgCount < 5) {
            pickerDialog.show();
        } else {
            ToastUtils.show("最多上传5张图片！");
        }
    }

    @OnClick(R.id.btn_save)
    public void save() {
        // Checks the required fields in order (number, name, packing, price), and only the first
        // missing one is reported.
        String message = "";
        if (CommonUtils.isEmpty(et_pnumber.getText().toString())) {
            message = "请输入编号！";
        } else if (CommonUtils.isEmpty(et_pname.getText().toString())) {
            message = "请输入名称！";
        } else if (CommonUtils.isEmpty(et_packing.getText().toString())) {
            message = "请输入单位！";
        } else if (CommonUtils.isEmpty(et_price.getText().toString())) {
            message = "请输入单价！";
        } else {
            if (isEdit) {
                updateProduct(token, product.getId(), et_pnumber.getText().toString(), et_pname.getText().toString(),
                        ck_isInter.isChecked() ? "1" : "0", et_price.getText().toString(), et_packing.getText().toString(), categoryId,
                        supplyId, et_code.getText().toString(), et_pinpai.getText().toString(), et_chandi.getText().toString()
                        , et_weight.getText().toString(), colorSpecs.toString().replace("[","").replace("]","").replace(" ",""),
                        sizeSpecs.toString().replace("[","").replace("]","").replace(" ",""), JSON.toJSONString(specs), imgList.toString().replace("[","").replace("]","").replace(" ",""), et_remark.getText().toString());
            } else {
                createProduct(token, et_pnumber.getText().toString(), et_pname.getText().toString(),
                        ck_isInter.isChecked() ? "1" : "0", et_price.getText().toString(), et_packing.getText().toString(), categoryId,
                        supplyId, et_code.getText().toString(), et_pinpai.getText().toString(), et_chandi.getText().toString()
                        , et_weight.getText().toString(), colorSpecs.toString().replace("[","").replace("]","").replace(" ",""),
                        sizeSpecs.toString().replace("[","").replace("]","").replace(" ",""), JSON.toJSONString(specs), imgList.toString().replace("[","").replace("]","").replace(" ",""), et_remark.getText().toString());
            }
            // A valid form returns here, so the toast below only shows a validation message.
            return;
        }
        ToastUtils.show(message);
    }

    private void updateProduct(String token, String id, String number, String name, String inter, String price, String packing, String cate, String supply, String barCode, String pinpai, String chandi, String weight, String spec1, String spec2, String specs, String img, String remark) {
        showLoading("");
        BaseHttpObserver.disposeObserver(saveObserver);
        saveObserver = new BaseHttpObserver<String>() {
            @Override
            public void next(String s, int count) {
                ToastUtils.show("编辑成功！");
                Intent intent = new Intent();
                // Result code 1 signals a successful edit to the calling screen before it closes.
                MaterialAddActivity.this.setResult(1, intent);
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
        MaterialManagerModel.getInstance().editProduct(token, id, number, name, inter, price, packing, cate, supply, barCode, pinpai, chandi, weight, spec1, spec2, specs, img, remark, saveObserver);
    }

    private void createProduct(String token, String number, String name, String inter, String price, String packing, String cate, String supply, String barCode, String pinpai, String chandi, String weight, String spec1, String spec2, String specs, String img, String remark) {
        showLoading("");
        BaseHttpObserver.disposeObserver(saveObserver);
        saveObserver = new BaseHttpObserver<String>() {
            @Override
            public void next(String s, int count) {
                ToastUtils.show("新增成功！");
                // After a create, the screen stays open for the next entry. It fetches a new
                // number and clears the fields, images, supplier and category. The spec lists are
                // not cleared.
                loadProductNumber(token);
                et_pname.setText("");
                imgCount = 0;
                tv_imgNum.setText("0/5");
                imgList = new ArrayList<>();
                imgAdapter.setImageList(imgList);
                imgAdapter.notifyDataSetChanged();
                et_weight.setText("");
                et_packing.setText("");
                et_price.setText("");
                // The reset form defaults to the first option, inter = "1".
                ck_isInter.setChecked(true);
                et_code.setText("");
                et_pinpai.setText("");
                et_chandi.setText("");
                et_remark.setText("");
                supplyId = "";
                supplyName = "";
                tv_supply.setText("");
                categoryId = "";
                categoryName = "";
                tv_category.setText("");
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
        MaterialManagerModel.getInstance().addProduct(token, number, name, inter, price, packing, cate, supply, barCode, pinpai, chandi, weight, spec1, spec2, specs, img, remark, saveObserver);
    }

    @Override
    public void takeCancel() {
        super.takeCancel();
    }

    /**
     * Rebuilds imgCount and the label from the adapter's own list. It is public so that code
     * holding this activity, such as the adapter set up in initImageList, can resync after
     * removing an image.
     */
    public void updateImgCount() {
        tv_imgNum.setText("" + imgAdapter.getImageList().size() + "/5");
        imgCount = imgAdapter.getImageList().size();
    }

    @OnClick(R.id.tv_supply)
    public void tv_supply() {
        // The "isSelect" flag opens the supplier list in selection mode. Its result returns
        // through onActivityResult with code 1.
        Intent intent = new Intent(MaterialAddActivity.this, SupplyListActivity.class);
        intent.putExtra("isSelect", 1);
        startActivityForResult(intent, 1);
    }

    @OnClick(R.id.tv_category)
    public void tv_category() {
        categoryDialog.show();
    }

    @OnClick(R.id.ll_spec)
    public void tv_spec(){
        Intent intent = new Intent(MaterialAddActivity.this, MaterialSpecActivity.class);
        // The current spec lists, price and code are passed to the spec editor. They come back
        // with result code 2 and replace the fields.
        intent.putExtra("colorBean", (Serializable) colorSpecs);
        intent.putExtra("sizeBean", (Serializable) sizeSpecs);
        intent.putExtra("bean",(Serializable) specs);
        intent.putExtra("price", et_price.getText().toString());
        intent.putExtra("code", et_code.getText().toString());
        startActivityForResult(intent, 2);
    }
}
