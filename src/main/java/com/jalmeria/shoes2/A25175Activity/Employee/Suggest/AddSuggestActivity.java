/*
 * Lets an employee type a feedback text, attach photos chosen through the TakePhoto base activity,
 * and send both to the server. onCreate reads the stored token, name and phone, records an
 * optional "img" extra path, and sets up a three-column image grid. takeSuccess appends picked
 * images to selectedImages and redraws the grid. addSuggest checks the text, builds the path list
 * and hands it to submitFeedback, which posts through EmployeeManagerModel and closes the screen
 * on success. selectPhoto relies on the takePhoto instance set in onCreate.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Suggest;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daldalia.a25175utils.CommonUtils;
import com.daldalia.a25175utils.SpUtils;
import com.daldalia.a25175utils.ToastUtils;
import com.jalmeria.shoes2.R;
import com.jalmeria.shoes2.A25175Adapter.Suggest_ImgList_verticalAdapter;
import com.jalmeria.shoes2.A25175Http.ApiException;
import com.jalmeria.shoes2.A25175Http.BaseHttpObserver;
import com.jalmeria.shoes2.A25175Http.model.impl.EmployeeManagerModel;

import org.devio.takephoto.compress.CompressConfig;
import org.devio.takephoto.model.TImage;
import org.devio.takephoto.model.TResult;

import java.util.ArrayList;
import java.util.List;

import org.devio.takephoto.app.TakePhotoActivity;
import org.devio.takephoto.app.TakePhoto;

/**
 * 新增反馈意见。
 */
public class AddSuggestActivity extends TakePhotoActivity {
    private String token;
    private String name;
    private String phone;
    @BindView(R.id.content)
    EditText et_content;
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    private Suggest_ImgList_verticalAdapter adapter;

    private TakePhoto takePhoto;
    private List<TImage> selectedImages;   //当前选择的照片。
    private String intentImagePath;
    /**
     * Holds at most the single path from the "img" extra; addSuggest places it first in the upload
     * list.
     */
    private List<String> imagePaths = new ArrayList<>();
    /**
     * Only one request is tracked: each submission disposes the previous observer before replacing
     * it.
     */
    private BaseHttpObserver<String> observer;

    /**
     * The loading indicator stays up until complete() runs. Success shows a toast and finishes the
     * activity. Errors show the exception text and leave the form open for another try.
     */
    private void submitFeedback(String token, String username, String phone, String content, List<String> filePaths) {
        showLoading("");
        BaseHttpObserver.disposeObserver(observer);
        observer = new BaseHttpObserver<String>() {
            @Override
            public void next(String o, int count) {
                ToastUtils.showText("添加成功！");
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
        EmployeeManagerModel.getInstance().addFeedBack(token, username, phone, content, filePaths, observer);
    }

    private void configureTakePhoto(TakePhoto takePhoto) {
        // 100 * 1024 = 102400 is given to the compressor as its maximum size, and
        // enableReserveRaw(true) keeps the raw file alongside the compressed one.
        int compressValue = 100 * 1024;
        takePhoto.onEnableCompress(new CompressConfig.Builder().setMaxSize(compressValue).enableReserveRaw(true).create(), true);
    }

    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        // Images from each pick are appended, so repeated picks accumulate in the same list object
        // that the adapter already shows.
        for (int i = 0; i < result.getImages().size(); i++) {
            selectedImages.add(result.getImages().get(i));
        }
        adapter.setList(selectedImages);
        adapter.notifyDataSetChanged();
    }


    @Override
    public void takeCancel() {
        super.takeCancel();
    }

    @OnClick(R.id.addSuggest)
    public void addSuggest() {
        if (CommonUtils.isEmpty(et_content.getText().toString())) {
            ToastUtils.showText("请输入反馈意见！");
        } else {
            // Works on a copy so that repeated taps do not grow imagePaths. The order is the
            // intent image first, then picked images in pick order, each by its original path
            // rather than its compressed path.
            List<String> paths = new ArrayList<>(imagePaths);
            for (TImage bean : selectedImages) {
                paths.add(bean.getOriginalPath());
            }
            submitFeedback(token, name, phone, et_content.getText().toString(), paths);
        }
    }

    public void back(View view) {
        this.finish();
    }

    /**
     * limit caps how many images the picker returns. Compression is configured again before every
     * pick.
     */
    public void selectPhoto(int limit) {
        configureTakePhoto(takePhoto);
        takePhoto.onPickMultiple(limit);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suggest_add);
        ButterKnife.bind(this);
        token = SpUtils.getInstance(this).getString("shoes_token",null);
        name = SpUtils.getInstance(this).getString("shoes_name",null);
        phone = SpUtils.getInstance(this).getString("shoes_phone",null);
        intentImagePath = getIntent().getStringExtra("img");
        takePhoto = getTakePhoto();
        selectedImages = new ArrayList<>();
        if (!CommonUtils.isEmpty(intentImagePath)) {
            imagePaths.add(intentImagePath);
        }
        adapter = new Suggest_ImgList_verticalAdapter(this, this);
        rv_list.setLayoutManager(new GridLayoutManager(this, 3));
        rv_list.setAdapter(adapter);
    }
}
