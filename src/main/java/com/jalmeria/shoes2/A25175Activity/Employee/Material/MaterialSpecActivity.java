/*
 * Edits a material's colors, sizes and the color-by-size spec list, all received as Serializable
 * intent extras along with a price and a bar code. Adding a color or size through the shared
 * dialog also appends one spec for each entry of the other dimension, all with the received price
 * and bar code. removeSpecs drops every spec that matches a given color or size. save returns the
 * adapters' three lists with result code 2 and closes the screen.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Material;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daldalia.a25175utils.MaxHeightRecyclerView;
import com.daldalia.a25175utils.MyEditText;
import com.daldalia.a25175utils.MyLayoutManager;
import com.daldalia.a25175utils.CommonUtils;
import com.daldalia.a25175utils.ToastUtils;
import com.jalmeria.shoes2.A25175Adapter.Material.MaterialSpecListAdapter;
import com.jalmeria.shoes2.A25175Adapter.Material.MaterialSpecTextAdapter;
import com.jalmeria.shoes2.A25175Bean.Material.MaterialProductBean;
import com.jalmeria.shoes2.A25175Common.BaseActivity;
import com.jalmeria.shoes2.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MaterialSpecActivity extends BaseActivity {

    // 弹框
    private Dialog dialog;
    private View popupView;
    private TextView closeView;
    private MyEditText inputEdit;
    private TextView confirmButton;

    private MaterialSpecTextAdapter colorAdapter;
    private MaterialSpecTextAdapter sizeAdapter;
    private MaterialSpecListAdapter specListAdapter;

    /**
     * These defaults are replaced in onCreate by the intent extras. price and barCode are copied
     * into every spec created by showAddDialog.
     */
    private List<String> colorList = new ArrayList<>();
    private List<String> sizeList = new ArrayList<>();
    private List<MaterialProductBean.DataBean.SpecsBean> specList = new ArrayList<>();
    private String price, barCode;

    @BindView(R.id.rv_color)
    MaxHeightRecyclerView rv_color;
    @BindView(R.id.rv_size)
    MaxHeightRecyclerView rv_size;
    @BindView(R.id.rv_specList)
    MaxHeightRecyclerView rv_specList;
    @BindView(R.id.tv_addColor)
    TextView tv_addColor;
    @BindView(R.id.tv_addSize)
    TextView tv_addSize;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_7f0c008f);
        ButterKnife.bind(this);

        // The extras are cast without checks. The keys "colorBean", "sizeBean" and "bean" are the
        // same ones save writes back.
        colorList = (List<String>) getIntent().getSerializableExtra("colorBean");
        sizeList = (List<String>) getIntent().getSerializableExtra("sizeBean");
        specList = (List<MaterialProductBean.DataBean.SpecsBean>) getIntent().getSerializableExtra("bean");
        price = getIntent().getStringExtra("price");
        barCode = getIntent().getStringExtra("code");

        initRecyclerViews();

        initDialog();
    }

    private void initRecyclerViews() {
        colorAdapter = new MaterialSpecTextAdapter(this);
        colorAdapter.setSpecActivity(this);
        colorAdapter.setItems(colorList);
        // Mode 0 marks the color list and mode 1 the size list. These are the same values
        // removeSpecs uses to choose spec1 or spec2.
        colorAdapter.setMode(0);
        MyLayoutManager colorLayoutManager = new MyLayoutManager();
        colorLayoutManager.setAutoMeasureEnabled(true);
        rv_color.setLayoutManager(colorLayoutManager);
        rv_color.setAdapter(colorAdapter);
        rv_color.setNestedScrollingEnabled(false);

        sizeAdapter = new MaterialSpecTextAdapter(this);
        sizeAdapter.setSpecActivity(this);
        sizeAdapter.setItems(sizeList);
        sizeAdapter.setMode(1);
        MyLayoutManager sizeLayoutManager = new MyLayoutManager();
        sizeLayoutManager.setAutoMeasureEnabled(true);
        rv_size.setLayoutManager(sizeLayoutManager);
        rv_size.setAdapter(sizeAdapter);
        rv_size.setNestedScrollingEnabled(false);


        specListAdapter = new MaterialSpecListAdapter(this);
        specListAdapter.setSpecs(specList);
        rv_specList.setLayoutManager(new LinearLayoutManager(this));
        rv_specList.setAdapter(specListAdapter);
        rv_specList.setNestedScrollingEnabled(false);
    }

    private void initDialog() {
        popupView = View.inflate(this, R.layout.layout_7f0c01ec, null);
        dialog = new Dialog(this, R.style.style_7f1200e6);
        dialog.setContentView(popupView);
        ViewGroup.LayoutParams layoutParams = popupView.getLayoutParams();
        // The dialog is 196 pixels narrower than the screen, for example 1080 - 196 = 884 on a
        // 1080-pixel-wide display.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels - 196;
        popupView.setLayoutParams(layoutParams);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().setWindowAnimations(R.style.style_7f1200e7);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // These views are looked up once and reused by every showAddDialog call.
        inputEdit = dialog.findViewById(R.id.et_colorName);
        confirmButton = dialog.findViewById(R.id.confirmView);

        closeView = dialog.findViewById(R.id.backBtn);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    public void back(View view) {
        finish();
    }


    /**
     * Pass 2 for a new size and any other value for the color title. Only 1 and 2 actually add
     * anything. The confirm listener is replaced on each call, so only the latest mode applies.
     * Blank input shows a toast and leaves the dialog open.
     */
    public void showAddDialog(int colorOrSize) {
        closeView.setText(colorOrSize == 2 ? "新增尺码" : "新增颜色");
        inputEdit.setText("");
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (CommonUtils.isEmpty(inputEdit.getText().toString())) {
                    ToastUtils.showText("请输入名称！");
                } else {
                    // Pairing example: with sizes [38, 39], adding color "Red" appends Red/38 and
                    // Red/39, with spec1 as the color and spec2 as the size. If there are no sizes
                    // yet, only the color is added.
                    if (colorOrSize == 1) {
                        colorList.add(inputEdit.getText().toString());
                        colorAdapter.setItems(colorList);
                        colorAdapter.notifyDataSetChanged();
                        if (sizeList.size() > 0) {
                            for (String item : sizeList) {
                                MaterialProductBean.DataBean.SpecsBean specBean = new MaterialProductBean.DataBean.SpecsBean();
                                specBean.setSpec1(inputEdit.getText().toString());
                                specBean.setSpec2(item);
                                specBean.setPrice(price);
                                specBean.setBarCode(barCode);
                                specList.add(specBean);
                            }
                        }
                    } else if (colorOrSize == 2) {
                        sizeList.add(inputEdit.getText().toString());
                        sizeAdapter.setItems(sizeList);
                        sizeAdapter.notifyDataSetChanged();
                        if (colorList.size() > 0) {
                            for (String item : colorList) {
                                MaterialProductBean.DataBean.SpecsBean specBean = new MaterialProductBean.DataBean.SpecsBean();
                                specBean.setSpec2(inputEdit.getText().toString());
                                specBean.setSpec1(item);
                                specBean.setPrice(price);
                                specBean.setBarCode(barCode);
                                specList.add(specBean);
                            }
                        }
                    }
                    // The spec list is refreshed on either add path, since both may have appended
                    // entries.
                    dialog.dismiss();
                    specListAdapter.setSpecs(specList);
                    specListAdapter.notifyDataSetChanged();
                }
            }
        });
        dialog.show();
    }

    //移除所有此颜色或者尺码
    public void removeSpecs(String name, int mode) {
        // Works on the adapter's list. Mode 0 matches the color in spec1 and mode 1 the size in
        // spec2. Matches are collected first and removed afterwards, so the list is not changed
        // while it is being indexed.
        List<MaterialProductBean.DataBean.SpecsBean> specs = specListAdapter.getSpecs();
        List<MaterialProductBean.DataBean.SpecsBean> specs2del = new ArrayList<>();
        if (mode == 0) {
            for (int i = 0; i < specs.size(); i++) {
                if (specs.get(i).getSpec1().equals(name)) {
                    specs2del.add(specs.get(i));
                }
            }
        } else if (mode == 1) {
            for (int i = 0; i < specs.size(); i++) {
                if (specs.get(i).getSpec2().equals(name)) {
                    specs2del.add(specs.get(i));
                }
            }
        }
        specs.removeAll(specs2del);
        specListAdapter.setSpecs(specs);
        specListAdapter.notifyDataSetChanged();
    }

    //点击添加颜色
    @OnClick(R.id.tv_addColor)
    public void tv_addColor() {
        showAddDialog(1);
    }

    //点击添加尺码
    @OnClick(R.id.tv_addSize)
    public void tv_addSize() {
        showAddDialog(2);
    }

    //保存
    @OnClick(R.id.save)
    public void save() {
        // Reads from the adapters rather than the fields, so whatever list each adapter currently
        // holds is returned. Result code 2 is what the caller receives.
        Intent intent = new Intent();
        intent.putExtra("colorBean", (Serializable) colorAdapter.getItems());
        intent.putExtra("sizeBean", (Serializable) sizeAdapter.getItems());
        intent.putExtra("bean", (Serializable) specListAdapter.getSpecs());
        setResult(2, intent);
        finish();
    }

}
