/*
 * Shows the signed-in user's profile and lets them edit the name, the address and the avatar.
 * onCreate reads role, token, company and shoes_type from SpUtils preferences. refreshRole then
 * loads either employee or customer details, and the observer fills the views from the response.
 * The name and address rows open UpdateActivity for a result, and a returned result code of 11
 * reloads the profile. The avatar row opens a bottom dialog for the camera (after the CAMERA
 * permission) or the gallery; takeSuccess uploads the chosen image through updateIcon.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Personal;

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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import com.daldalia.a25175utils.CommonUtils;
import com.daldalia.a25175utils.SpUtils;
import com.daldalia.a25175utils.ToastUtils;
import com.jalmeria.shoes2.R;
import com.jalmeria.shoes2.A25175Bean.Customer.CustomerInfoBean;
import com.jalmeria.shoes2.A25175Bean.Employee.EmployeeInfoBean;
import com.jalmeria.shoes2.A25175Http.ApiException;
import com.jalmeria.shoes2.A25175Http.BaseHttpObserver;
import com.jalmeria.shoes2.A25175Http.model.impl.EmployeeManagerModel;

import org.devio.takephoto.model.TResult;
import org.devio.takephoto.model.TakePhotoOptions;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.devio.takephoto.app.TakePhotoActivity;
import org.devio.takephoto.app.TakePhoto;

public class PersonalInfoActivity extends TakePhotoActivity {
    @BindView(R.id.icon)
    ImageView icon;
    @BindView(R.id.tv_role)
    TextView tv_role;
    @BindView(R.id.tv_role2)
    TextView tv_role2;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_number)
    TextView tv_number;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_cname)
    TextView tv_cname;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.rv)
    RelativeLayout rv;
    @BindView(R.id.lv_company)
    LinearLayout lv_company;

    /**
     * Read from "shoes_role" with default 0: 1 and 2 get their own label and any other value gets
     * the generic one. The customer path writes 3 back to preferences but does not change this
     * field.
     */
    private int role;
    /**
     * May be null when "shoes_token" is absent; it is passed as is to every request below.
     */
    private String token;
    private String company;
    /**
     * "0" selects the employee load; any other value selects the customer load.
     */
    private String shoesType;

    /**
     * Each request keeps its observer here so a repeat call can dispose the previous one and
     * onDestroy can dispose all three.
     */
    private BaseHttpObserver<EmployeeInfoBean> employeeObserver;
    private BaseHttpObserver<CustomerInfoBean> customerObserver;
    private BaseHttpObserver<String> iconObserver;

    /**
     * Built once in onCreate and shown by lv_icon; each picker action dismisses it before it
     * launches TakePhoto.
     */
    private Dialog dialog;
    private View dialogView;
    private TakePhoto takePhoto;

    /**
     * Only the camera path goes through this check; the gallery button calls TakePhoto directly.
     */
    String[] permissions = new String[]{
            Manifest.permission.CAMERA,
    };
    /**
     * Rebuilt on each requestCameraPermission call with just the permissions not yet granted.
     */
    List<String> pendingPermissions = new ArrayList<>();
    /**
     * Matches the permission result in onRequestPermissionsResult to the request made in
     * requestCameraPermission.
     */
    private static final int REQUEST_CODE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personalinfo);
        ButterKnife.bind(this);
        shoesType = SpUtils.getInstance(this).getString("shoes_type", "0");

        // The dialog's click handlers use takePhoto only when tapped, so assigning it on the next
        // line is early enough.
        initPhotoDialog();
        takePhoto = getTakePhoto();

        role = SpUtils.getInstance(this).getInt("shoes_role", 0);
        token = SpUtils.getInstance(this).getString("shoes_token", null);
        company = SpUtils.getInstance(this).getString("shoes_cmp", "");
        // Runs last because it needs role, token, company and shoesType, all read above.
        refreshRole();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Disposes all three request observers before teardown; a field is still null if its
        // request never ran.
        BaseHttpObserver.disposeObserver(employeeObserver);
        BaseHttpObserver.disposeObserver(customerObserver);
        BaseHttpObserver.disposeObserver(iconObserver);
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Ignores other request codes and an empty result array, which Android delivers when the
        // permission request is interrupted.
        if (requestCode != REQUEST_CODE || grantResults.length == 0) {
            return;
        }
        // Any single denial ends the flow silently; the capture starts only when every requested
        // permission is granted.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }
        takePhotoWithCrop();
    }

    public void back(View view) {
        finish();
    }

    @OnClick(R.id.lv_name)
    public void lv_name() {
        // Type 1 tells UpdateActivity to edit the name. The current name, address and phone texts
        // are passed so the fields not being edited are sent back unchanged.
        Intent intent = new Intent(PersonalInfoActivity.this, UpdateActivity.class);
        intent.putExtra("type", 1);
        intent.putExtra("name", tv_name.getText().toString());
        intent.putExtra("address", tv_address.getText().toString());
        intent.putExtra("phone", tv_phone.getText().toString());
        startActivityForResult(intent, 11);
    }

    @OnClick(R.id.rv)
    public void rv() {
        // Same as lv_name but with type 2, which selects address editing.
        Intent intent = new Intent(PersonalInfoActivity.this, UpdateActivity.class);
        intent.putExtra("type", 2);
        intent.putExtra("name", tv_name.getText().toString());
        intent.putExtra("address", tv_address.getText().toString());
        intent.putExtra("phone", tv_phone.getText().toString());
        startActivityForResult(intent, 11);
    }

    @OnClick(R.id.lv_icon)
    public void lv_icon() {
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only when data is non-null and the result code is 11. UpdateActivity sets 11
        // with an empty Intent after a successful save. The request code is not checked.
        if (data != null) {
            if (resultCode == 11) {
                refreshRole();
            }
        }
    }


    private void initPhotoDialog() {
        dialogView = View.inflate(this, R.layout.dialog_photo, null);
        dialog = new Dialog(PersonalInfoActivity.this, R.style.dialog);
        dialog.setContentView(dialogView);
        ViewGroup.LayoutParams layoutParams = dialogView.getLayoutParams();
        // Dialog width is the screen width minus 96 pixels, for example 1080 − 96 = 984 on a
        // 1080-pixel-wide screen.
        layoutParams.width = this.getResources().getDisplayMetrics().widthPixels - 96;
        dialogView.setLayoutParams(layoutParams);
        dialog.getWindow().setGravity(Gravity.BOTTOM);//可以设置显示的位置
        dialog.getWindow().setWindowAnimations(R.style.CustomDialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView tv_cancel = (TextView) dialogView.findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        TextView tv_take = (TextView) dialogView.findViewById(R.id.tv_take);
        tv_take.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestCameraPermission();
            }
        });
        TextView tv_album = (TextView) dialogView.findViewById(R.id.tv_album);
        tv_album.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Target file is named by the current millisecond time in a temp folder on
                // external storage, and the folder is created if it is missing. Its Uri is where
                // TakePhoto writes the result.
                File file = new File(android.os.Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
                if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
                Uri imageUri = Uri.fromFile(file);
                // Compression and options are set again before every pick, the same way
                // takePhotoWithCrop does.
                configCompress(takePhoto);
                configCrop(takePhoto);
                dialog.dismiss();
                takePhoto.onPickFromGalleryWithCrop(imageUri, buildCropOptions());
            }
        });
    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        // The original path of the returned image goes straight to updateIcon, which uploads it.
        String photoPath = result.getImage().getOriginalPath();
        System.out.println(photoPath);
        updateIcon(photoPath);
    }

    @Override
    public void takeCancel() {
        super.takeCancel();
    }

    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
        System.out.println(msg);
    }

    private void configCompress(TakePhoto photo) {
        // Caps the compressed image at 100 * 1024 = 102400 bytes and asks TakePhoto to keep the
        // raw file.
        org.devio.takephoto.compress.CompressConfig compressConfig = new org.devio.takephoto.compress.CompressConfig.Builder().setMaxSize(100 * 1024)
                .enableReserveRaw(true)
                .create();
        photo.onEnableCompress(compressConfig, true);
    }

    private void configCrop(TakePhoto photo) {
        TakePhotoOptions.Builder builder = new TakePhotoOptions.Builder();
        // Uses TakePhoto's own gallery and turns on its image correction.
        builder.setWithOwnGallery(true);
        builder.setCorrectImage(true);
        photo.setTakePhotoOptions(builder.create());
    }

    private org.devio.takephoto.model.CropOptions buildCropOptions() {
        org.devio.takephoto.model.CropOptions.Builder builder = new org.devio.takephoto.model.CropOptions.Builder();
        // No aspect ratio or output size is set; this only turns off TakePhoto's own crop.
        builder.setWithOwnCrop(false);
        return builder.create();
    }


    private void refreshRole() {
        // Sets the label from the cached role first; the customer branch below overwrites it.
        if (role == 1) {
            tv_role.setText("平台管理员");
        } else if (role == 2) {
            tv_role.setText("公司管理员");
        } else {
            tv_role.setText("普通员工");
        }

        // shoesType is never null here because its preference read defaults to "0".
        if (shoesType.equals("0")) {
            loadEmployeeInfo(token, company);
        } else {
            loadCustomerInfo(company);
            tv_role.setText("客户");
        }
    }

    private void loadEmployeeInfo(String token, String cmp) {
        showLoading("");
        BaseHttpObserver.disposeObserver(employeeObserver);
        employeeObserver = new BaseHttpObserver<EmployeeInfoBean>() {

            @Override
            public void next(EmployeeInfoBean employeeInfo, int count) {
                // An empty role list leaves tv_role2 unchanged. For ["A", "B"], toString gives
                // "[A, B]", and stripping brackets and commas yields "A  B" with two spaces. A
                // single name "[A]" becomes "A".
                if (employeeInfo.getRoleNames().size() > 0) {
                    if (employeeInfo.getRoleNames().size() > 1) {
                        tv_role2.setText(employeeInfo.getRoleNames().toString().replace("[", "").replace("]", "").replace(",", " "));
                    } else {
                        tv_role2.setText(employeeInfo.getRoleNames().toString().replace("[", "").replace("]", ""));
                    }
                }
                tv_name.setText(employeeInfo.getName());
                tv_number.setText(employeeInfo.getNumber());
                tv_phone.setText(employeeInfo.getPhone());
                // Role 1 hides the company row; every other role shows the first company's name,
                // so the list must have at least one entry.
                if (role == 1) {
                    lv_company.setVisibility(View.GONE);
                } else {
                    tv_cname.setText((employeeInfo.getCompany().get(0)).getName());
                }
                // A missing or empty address is shown as an empty string.
                tv_address.setText(CommonUtils.isEmpty(employeeInfo.getAddress()) ? "" : employeeInfo.getAddress());
                RequestOptions options = new RequestOptions()
                        .placeholder(getResources().getDrawable(R.mipmap.icon_default));
                Glide.with(PersonalInfoActivity.this)
                        .load(employeeInfo.getImg()).apply(options)
                        .into(icon);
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
        EmployeeManagerModel.getInstance().getEmpInfo(token, cmp, employeeObserver);
    }

    private void loadCustomerInfo(String cmp) {
        showLoading("");
        BaseHttpObserver.disposeObserver(customerObserver);
        customerObserver = new BaseHttpObserver<CustomerInfoBean>() {

            @Override
            public void next(CustomerInfoBean customerInfo, int count) {
                // Caches the customer's name, id, phone and emp in preferences; id and emp are
                // turned into strings with + "". Role 3 is also stored.
                SpUtils.getInstance(PersonalInfoActivity.this).putString("shoes_cname", customerInfo.getCname());
                SpUtils.getInstance(PersonalInfoActivity.this).putString("shoes_cid", customerInfo.getId() + "");
                SpUtils.getInstance(PersonalInfoActivity.this).putString("shoes_phone", customerInfo.getPhone());
                SpUtils.getInstance(PersonalInfoActivity.this).putString("shoes_emp", customerInfo.getEmp() + "");
                tv_name.setText(customerInfo.getCname());
                tv_role.setText("客户");
                SpUtils.getInstance(PersonalInfoActivity.this).putInt("shoes_role", 3);
                RequestOptions options = new RequestOptions()
                        .placeholder(getResources().getDrawable(R.mipmap.icon_default));
                Glide.with(PersonalInfoActivity.this)
                        .load(customerInfo.getImg()).apply(options)
                        .into(icon);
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
        // Sends the token field, not a parameter, together with the cmp argument.
        EmployeeManagerModel.getInstance().getCustomerInfo(token, cmp, customerObserver);
    }

    private void takePhotoWithCrop() {
        File file = new File(android.os.Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
        if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
        Uri imageUri = Uri.fromFile(file);
        configCompress(takePhoto);
        configCrop(takePhoto);
        dialog.dismiss();
        // Same file setup as the gallery handler, but opens the camera and crops the capture.
        takePhoto.onPickFromCaptureWithCrop(imageUri, buildCropOptions());
    }

    private void updateIcon(String filePath) {
        showLoading("");
        BaseHttpObserver.disposeObserver(iconObserver);
        iconObserver = new BaseHttpObserver<String>() {

            // The parameter shadows the outer local path: this is the path string the server
            // returned, not the local file.
            @Override
            public void next(String filePath, int count) {
                ToastUtils.showText("修改成功！");
                RequestOptions options = new RequestOptions()
                        .placeholder(getResources().getDrawable(R.mipmap.icon_default));
                Glide.with(PersonalInfoActivity.this)
                        .load(System.getProperty("shoes.files.url", "http://files.example/shoes/") + filePath)
                        .apply(options)
                        .into(icon);
                // Caches the full avatar URL under "shoes_icon" for other screens to read.
                SpUtils.getInstance(PersonalInfoActivity.this).putString("shoes_icon", System.getProperty("shoes.files.url", "http://files.example/shoes/") + filePath);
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
        EmployeeManagerModel.getInstance().setEmpImg(token, filePath, iconObserver);
    }

    private void requestCameraPermission() {
        // Cleared first so permissions granted since the last tap are not requested again.
        pendingPermissions.clear();
        for (int i = 0; i < permissions.length; i++) {
            if (ContextCompat.checkSelfPermission(this, permissions[i]) !=
                    PackageManager.PERMISSION_GRANTED) {
                pendingPermissions.add(permissions[i]);
            }
        }
        // With nothing pending the camera opens at once; otherwise the system dialog result comes
        // back through onRequestPermissionsResult.
        if (pendingPermissions.isEmpty()) {
            takePhotoWithCrop();
        } else {
            ActivityCompat.requestPermissions(this, pendingPermissions.toArray(new
                    String[pendingPermissions.size()]), REQUEST_CODE);
        }
    }
}
