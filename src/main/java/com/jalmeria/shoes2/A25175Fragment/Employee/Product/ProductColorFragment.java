/*
 * Keeps a list of colour strings on screen in a refreshable list, with add, edit and delete
 * dialogs. Each resume or pull-to-refresh fetches the general settings and shows their colour list
 * through the adapter. Each dialog save first copies the adapter's list into backupList, then
 * changes that list in place, then sends the whole list as one comma-joined string through
 * setGeneralSetting2. On success the screen shows either the list or the empty prompt, depending
 * on size; on error the copy is put back. Both dialogs are built once in onCreateView, so the show
 * methods only work after that has run.
 */
package com.jalmeria.shoes2.A25175Fragment.Employee.Product;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.daldalia.a25175utils.MyEditText;
import com.daldalia.a25175utils.SpUtils;
import com.daldalia.a25175utils.ToastUtils;
import com.jalmeria.shoes2.R;
import com.jalmeria.shoes2.A25175Activity.Employee.Product.ProductStatusActivity;
import com.jalmeria.shoes2.A25175Adapter.Customer.CustomerRankListAdapter;
import com.jalmeria.shoes2.A25175Bean.Product.ProductLableBean;
import com.jalmeria.shoes2.A25175Http.ApiException;
import com.jalmeria.shoes2.A25175Http.BaseHttpObserver;
import com.jalmeria.shoes2.A25175Http.model.impl.ProductManagerModel;

import com.scwang.smart.refresh.header.ClassicsHeader;

import java.util.ArrayList;
import java.util.List;

public class ProductColorFragment extends Fragment {
    /**
     * The adapter's data list is both what is shown and what each save sends. setColorFragment
     * hands the adapter a reference back to this fragment.
     */
    private CustomerRankListAdapter colorAdapter;
    private Activity activity;
    /**
     * Read from SpUtils in onCreateView. companyId falls back to an empty string and token falls
     * back to null.
     */
    private String companyId;
    private String token;
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Kept so onDestroyView, and each new save, can dispose the previous subscription.
     */
    private BaseHttpObserver<String> saveObserver;
    private BaseHttpObserver<ProductLableBean> colorObserver;
    private Dialog editDialog, deleteDialog;
    private View editDialogView, deleteDialogView;

    private int position;
    private String keyword = "";
    private List<String> colorList = new ArrayList<>();
    /**
     * A snapshot of the adapter list, taken just before a dialog save changes it; error() restores
     * from it.
     */
    private List<String> backupList = new ArrayList<>();


    public static ProductColorFragment newInstance() {
        return new ProductColorFragment();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast requires the host context to be an Activity. It is stored for building the
        // header, footer, adapter and dialogs.
        activity = (Activity) context;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_7f0c0157, container, false);
        ButterKnife.bind(this, view);
        // Read once per view creation; every later fetch and save uses these stored values.
        companyId = SpUtils.getInstance(activity).getString("shoes_cmp", "");
        token = SpUtils.getInstance(activity).getString("shoes_token", null);
        // These calls need the ButterKnife fields bound above. The dialogs must exist before any
        // show method runs.
        initRefreshLayout();
        initRecyclerView();
        initEditDialog();
        initDeleteDialog();
        return view;
    }
    @Override
    public void onResume() {
        super.onResume();
        // Refetches on every resume, so coming back to this screen reloads the list.
        colorList =  new ArrayList<>();
        refreshColors();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases both request observers together with the view.
        BaseHttpObserver.disposeObserver(colorObserver);
        BaseHttpObserver.disposeObserver(saveObserver);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
    }


    @OnClick({R.id.tv_empty})
    public void tv_empty() {
        // Passing -1 makes the add dialog insert at index 0, because it inserts at position + 1.
        showAddDialog(-1);
    }


    public void initRefreshLayout() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(activity));
        refreshLayout.setRefreshFooter(new ClassicsFooter(activity));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                colorList = new ArrayList<>();
                refreshColors();
                // finishRefresh runs straight away, so the pull indicator closes while the request
                // is still pending; the loading indicator from fetchColors covers the wait.
                refreshlayout.finishRefresh();
            }
        });
        // Only pull-down refresh is active. The footer set above is not used while load-more is
        // off.
        refreshLayout.setEnableLoadMore(false);
    }

    private void initRecyclerView() {
        colorAdapter = new CustomerRankListAdapter(activity);
        colorAdapter.setColorFragment(this);
        rv_list.setLayoutManager(new LinearLayoutManager(activity));
        rv_list.setAdapter(colorAdapter);
    }

    /**
     * Reuses the edit dialog, so the title, hint, text and save listener are all reset on each
     * call, and the new listener replaces any earlier one. The new item goes in at position + 1:
     * position 2 puts it after the third entry, and -1 puts it at the front.
     */
    public void showAddDialog(int position) {
        TextView tv_title = editDialog.findViewById(R.id.tv_title);
        tv_title.setText("新增");
        MyEditText input = editDialog.findViewById(R.id.et_input);
        input.setHint("请输入颜色");
        input.setText("");
        TextView tv_save = editDialog.findViewById(R.id.tv_save);
        tv_save.setOnClickListener(v -> {
            // Compares the input with every current entry, exactly and case-sensitively. A match
            // stops the save and leaves the dialog open.
            for (String str : colorAdapter.getDataList()) {
                if (input.getText().toString().equals(str)) {
                    ToastUtils.showToast("不能重复添加！");
                    return;
                }
            }
            backupList = new ArrayList<>(colorAdapter.getDataList());
            colorAdapter.getDataList().add(position + 1, input.getText().toString());
            // List.toString gives "[red, blue]"; removing brackets and spaces leaves "red,blue".
            // Spaces inside an entry are removed as well. Type 0 marks an add.
            saveColors(token, companyId, colorAdapter.getDataList().toString().replace("[", "").replace("]", "").replace(" ", ""), 0);
        });
        editDialog.show();
    }

    /**
     * Only the confirm listener is replaced on each call, capturing this position. The text and
     * cancel button were set once in initDeleteDialog.
     */
    public void showDeleteDialog(int position) {
        TextView tv_save = deleteDialogView.findViewById(R.id.tv_save);
        tv_save.setOnClickListener(v -> {
            backupList = new ArrayList<>(colorAdapter.getDataList());
            // remove(int) drops the entry at that index. Type 2 makes complete() close the delete
            // dialog rather than the edit dialog.
            colorAdapter.getDataList().remove(position);
            saveColors(token, companyId, colorAdapter.getDataList().toString().replace("[", "").replace("]", "").replace(" ", ""), 2);
        });
        deleteDialog.show();
    }

    /**
     * Prefills the input with the entry being edited. The title is reset, but the hint keeps
     * whatever it was last set to.
     */
    public void showEditDialog(int position) {
        TextView tv_title = editDialog.findViewById(R.id.tv_title);
        tv_title.setText("编辑");
        MyEditText input = editDialog.findViewById(R.id.et_input);
        input.setText(colorAdapter.getDataList().get(position));
        TextView tv_save = editDialog.findViewById(R.id.tv_save);
        tv_save.setOnClickListener(v -> {
            for (int i = 0; i < colorAdapter.getDataList().size(); i++) {
                // Skipping index position lets the user save the entry's own unchanged text.
                if (i != position && input.getText().toString().equals(colorAdapter.getDataList().get(i))) {
                    ToastUtils.showToast("不能重复添加！");
                    return;
                }
            }
            backupList = new ArrayList<>(colorAdapter.getDataList());
            // Replaces the entry at the same index, so the order is kept. Type 1 marks an edit.
            colorAdapter.getDataList().set(position, input.getText().toString());
            saveColors(token, companyId, colorAdapter.getDataList().toString().replace("[", "").replace("]", "").replace(" ", ""), 1);
        });
        editDialog.show();
    }

    private void initDeleteDialog() {
        deleteDialogView = View.inflate(activity, R.layout.layout_7f0c00f3, null);//自定义的布局文件
        deleteDialog = new Dialog(activity, R.style.style_7f1200e6);//自定义dialog
        deleteDialog.setContentView(deleteDialogView);

        ViewGroup.LayoutParams layoutParams = deleteDialogView.getLayoutParams();
        // The width is the screen width in pixels minus 196; for example, 1080 gives 884.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels - 196;
        deleteDialogView.setLayoutParams(layoutParams);

        deleteDialog.getWindow().setGravity(Gravity.CENTER);
        deleteDialog.getWindow().setWindowAnimations(R.style.style_7f1200e7);
        // The clear background means only the inflated layout's own background shows.
        deleteDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


        TextView tv_content = deleteDialogView.findViewById(R.id.content);
        tv_content.setText("是否删除？\n\n注意：删除后不可恢复。");

        TextView tv_cancel = deleteDialogView.findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(v -> {
            deleteDialog.dismiss();
        });
    }

    private void initEditDialog() {
        editDialogView = View.inflate(activity, R.layout.layout_7f0c0234, null);//自定义的布局文件
        editDialog = new Dialog(activity, R.style.style_7f1200e6);//自定义dialog
        editDialog.setContentView(editDialogView);

        ViewGroup.LayoutParams layoutParams = editDialogView.getLayoutParams();
        // Same width rule as the delete dialog.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels - 196;
        editDialogView.setLayoutParams(layoutParams);

        editDialog.getWindow().setGravity(Gravity.CENTER);
        editDialog.getWindow().setWindowAnimations(R.style.style_7f1200e7);
        editDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // The view with this id gets a fixed heading text and closes the dialog when tapped.
        TextView tv_cancel = editDialog.findViewById(R.id.id_7f090115);
        tv_cancel.setText("商品颜色设置");
        tv_cancel.setOnClickListener(v -> {
            editDialog.dismiss();
        });


    }

    private void refreshColors() {
        fetchColors(token, companyId);
    }

    private void fetchColors(String token, String companyId) {
        // The loading indicator belongs to the ProductStatusActivity instance; complete() hides it
        // again.
        ProductStatusActivity.getInstance().showLoading("");
        // Any earlier fetch is disposed before this one starts, so an overlapping refresh replaces
        // it.
        BaseHttpObserver.disposeObserver(colorObserver);
        colorObserver = new BaseHttpObserver<ProductLableBean>() {
            @Override
            public void next(ProductLableBean response, int count) {
                // With no colours, the adapter is cleared and the list is hidden behind the empty
                // prompt.
                if (response.getColor().size() > 0) {
                    // Later dialog saves work on whatever the adapter holds after this call,
                    // reading it through getDataList.
                    colorAdapter.setDataList(response.getColor());
                    colorAdapter.notifyDataSetChanged();
                    tv_empty.setVisibility(View.GONE);
                    rv_list.setVisibility(View.VISIBLE);
                } else {
                    colorAdapter.getDataList().clear();
                    tv_empty.setVisibility(View.VISIBLE);
                    rv_list.setVisibility(View.GONE);
                }
            }


            @Override
            public void complete() {
                ProductStatusActivity.getInstance().dismissLoading();
            }

            @Override
            public void error(ApiException e) {
                ToastUtils.showToast(e.toString());
            }
        };
        // The response bean also carries a label list; only getColor is read here.
        ProductManagerModel.getInstance().getGeneralSetting(token, companyId, colorObserver);
    }

    /**
     * color carries the whole comma-joined list, not only the changed entry.
     */
    private void saveColors(String token, String companyId, String color, int type) {
        ProductStatusActivity.getInstance().showLoading("");
        BaseHttpObserver.disposeObserver(saveObserver);
        saveObserver = new BaseHttpObserver<String>() {
            @Override
            public void next(String response, int count) {
                ToastUtils.showToast("修改成功！");
                // The adapter list was already changed before the request, so success only redraws
                // it and sets visibility. A delete that empties the list shows the prompt.
                if (colorAdapter.getDataList().size() > 0) {
                    colorAdapter.notifyDataSetChanged();
                    rv_list.setVisibility(View.VISIBLE);
                    tv_empty.setVisibility(View.GONE);
                } else {
                    rv_list.setVisibility(View.GONE);
                    tv_empty.setVisibility(View.VISIBLE);
                }
            }


            @Override
            public void complete() {
                // type 2 comes from the delete dialog, everything else from the edit dialog
                if (type == 2) {
                    deleteDialog.dismiss();
                } else {
                    editDialog.dismiss();
                }
                ProductStatusActivity.getInstance().dismissLoading();
            }

            @Override
            public void error(ApiException e) {
                // Copies the snapshot back into the adapter's list, undoing the add, edit or
                // delete.
                colorAdapter.getDataList().clear();
                colorAdapter.getDataList().addAll(backupList);
                ToastUtils.showToast(e.toString());
            }
        };
        // Colour saves go through setGeneralSetting2, while the fetch uses getGeneralSetting.
        ProductManagerModel.getInstance().setGeneralSetting2(token, companyId, color, saveObserver);
    }


}
