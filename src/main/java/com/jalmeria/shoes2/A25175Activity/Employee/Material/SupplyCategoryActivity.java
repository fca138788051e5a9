/*
 * Shows supply categories as a tree in a flat list that expands and collapses in place, and lets
 * the user add, rename and delete categories through two reusable dialogs. onCreate reads the
 * token and company code from stored preferences, then sets up pull-to-refresh, the adapter (which
 * also starts the first load) and both dialogs. The public show*Dialog methods fill the shared
 * dialogs and set their confirm buttons for one category. Add, edit and delete all reuse
 * submitObserver and, on success, reload the whole tree through loadClassify, which uses
 * listObserver; both observers are disposed in onDestroy.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Material;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalmeria.shoes2.R;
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
import com.jalmeria.shoes2.A25175Adapter.Material.SupplyCategoryAdapter;
import com.jalmeria.shoes2.A25175Bean.Employee.ChildrenBean;
import com.jalmeria.shoes2.A25175Common.BaseActivity;
import com.jalmeria.shoes2.A25175Http.ApiException;
import com.jalmeria.shoes2.A25175Http.BaseHttpObserver;
import com.jalmeria.shoes2.A25175Http.model.impl.MaterialManagerModel;
import com.jalmeria.shoes2.permission.LocalPermissionBeanStore;

import com.scwang.smart.refresh.header.ClassicsHeader;

import java.util.List;

/**
 * Permission checks in initAdapter decide which actions the adapter and the add button offer.
 */
public class SupplyCategoryActivity extends BaseActivity {
    // 初始化参数
    @BindView(R.id.id_7f090294)
    RecyclerView rv_list;
    @BindView(R.id.id_7f0905b1)
    TextView tv_empty;
    @BindView(R.id.id_7f0903ff)
    SmartRefreshLayout refreshLayout;//刷新布局
    @BindView(R.id.add)
    TextView tv_add;
    /**
     * addDialogView is the content of editDialog, used for both adding and renaming.
     */
    private View addDialogView, deleteDialogView;
    /**
     * editDialog is shared by add and edit; each show method rewrites its title, hint rows, name
     * field and confirm listener before showing it.
     */
    private Dialog editDialog, deleteDialog;
    private SupplyCategoryAdapter adapter;

    /**
     * Stays null if no token was stored, and is passed on as is to every request.
     */
    private String token;
    private String companyCode;

    /**
     * listObserver serves only list loads, while submitObserver is shared by add, edit and delete,
     * so starting one of those disposes whichever of them came before.
     */
    private BaseHttpObserver<List<ChildrenBean>> listObserver;
    private BaseHttpObserver<String> submitObserver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_7f0c00dd);
        // Binding must run before the init methods below, since they all use the bound views.
        ButterKnife.bind(this);
        token = SpUtils.getInstance(this).getString("shoes_token", null);
        companyCode = SpUtils.getInstance(this).getString("shoes_cmp", "");
        //创建刷新、加载更多
        initRefresh();
        //初始化Adapter
        initAdapter();
        //初始化删除的dialog
        initDeleteDialog();
        //初始化edit的dialog
        initEditDialog();
    }

    /**
     * upClassifyId is the parent under which the new category is created.
     */
    private void addClassify(String token, String comCode, String upClassifyId, String classifyName, String manager) {
        //接口请求转菊花
        showLoading("");
        // Drops any earlier add, edit or delete request before the field is replaced.
        BaseHttpObserver.disposeObserver(submitObserver);
        submitObserver = new BaseHttpObserver<String>() {
            @Override
            public void next(String data, int count) {
                ToastUtils.show("新增成功！");
                // Success rebuilds the list from a fresh server load instead of inserting the new
                // row locally.
                loadClassify(token);
            }

            @Override
            public void complete() {
                // Closing the dialog and the loading indicator happens in complete; error only
                // shows the message.
                editDialog.dismiss();
                //接口请求终止
                dismissLoading();
            }

            @Override
            public void error(ApiException ex) {
                ToastUtils.show(ex.toString());
            }
        };
        // The model takes the name before the parent id, the reverse of this method's parameter
        // order.
        MaterialManagerModel.getInstance().addSupplyClassify(
                token,
                comCode,
                classifyName,
                upClassifyId,
                manager,
                submitObserver);
    }

    private void deleteClassify(String token, String classifyId) {
        //接口请求转菊花
        showLoading("");
        BaseHttpObserver.disposeObserver(submitObserver);
        submitObserver = new BaseHttpObserver<String>() {
            @Override
            public void next(String data, int count) {
                ToastUtils.show("删除成功！");
                // Reloads so the deleted row and any of its shown descendants leave the list.
                loadClassify(token);
            }

            @Override
            public void complete() {
                deleteDialog.dismiss();
                //接口请求终止
                dismissLoading();
            }

            @Override
            public void error(ApiException ex) {
                ToastUtils.show(ex.toString());
            }
        };
        MaterialManagerModel.getInstance().deleteSupplyClassify(token, classifyId, submitObserver);
    }

    private void editClassify(String token, String classifyId, String classifyName) {
        //接口请求转菊花
        showLoading("");
        BaseHttpObserver.disposeObserver(submitObserver);
        submitObserver = new BaseHttpObserver<String>() {
            @Override
            public void next(String data, int count) {
                ToastUtils.show("编辑成功！");
                // The new name appears only after the reload replaces the adapter items.
                loadClassify(token);
            }

            @Override
            public void complete() {
                editDialog.dismiss();
                //接口请求终止
                dismissLoading();
            }

            @Override
            public void error(ApiException ex) {
                ToastUtils.show(ex.toString());
            }
        };
        MaterialManagerModel.getInstance().editSupplyClassify(
                token,
                classifyId,
                classifyName,
                submitObserver);
    }

    // 节点折叠效果
    private int collapseNode(ChildrenBean bean, boolean hasNext) {
        // Returns how many rows were removed, counting every shown descendant level by level. For
        // example, 2 children where one is open with 3 children gives 2 + 3 = 5. Only the clicked node
        // passes hasNext true; the recursive calls pass false.
        int itemCount = 0;
        // 1.如果它下面有子节点，就把它的子节点都从列表中删除
        if (bean.getChildren().size() > 0) {
            // removeAll drops these children from the shown list, using the beans' equality,
            // before any grandchildren are handled.
            List<ChildrenBean> childrenBeans = bean.getChildren();
            itemCount += childrenBeans.size();
            // 1.1先把子节点从列表中移除
            adapter.getItems().removeAll(childrenBeans);
            // 1.2再遍历要删除的集合，如果它还有子节点，会继续递归删除
            for (ChildrenBean childrenBean : childrenBeans) {
                // (1)先判断该子节点是否已经展开了子节点，如果展开了，就先设为关闭状态
                if (childrenBean.isOpen()) {
                    // Clearing the flag means that when this child is shown again later, it starts
                    // collapsed.
                    childrenBean.setOpen(false);
                    // (2)进行递归删除，没有子节点时停止递归
                    itemCount += collapseNode(childrenBean, false);
                }
            }
        }
        // 2.只有是手动点击的才需要设置它为关闭状态
        if (hasNext) {
            // Recursive calls skip this line, because they already cleared the flag before
            // recursing.
            bean.setOpen(false);
        }
        // 3.返回它删除的节点数
        return itemCount;
    }

    /**
     * Replaces the adapter items with the server's top-level list, so every node starts in
     * whatever open state the server data carries.
     */
    private void loadClassify(String token) {
        //接口请求转菊花
        showLoading("");
        //请求
        BaseHttpObserver.disposeObserver(listObserver);
        listObserver = new BaseHttpObserver<List<ChildrenBean>>() {
            @Override
            public void next(List<ChildrenBean> data, int count) {
                // For an empty result the old adapter items are left in place and only hidden
                // behind the empty text.
                if (data.size() > 0) {
                    adapter.setItems(data);
                    adapter.notifyDataSetChanged();
                    rv_list.setVisibility(View.VISIBLE);
                    tv_empty.setVisibility(View.GONE);
                } else {
                    rv_list.setVisibility(View.GONE);
                    tv_empty.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void complete() {
                //接口请求终止
                dismissLoading();
            }

            @Override
            public void error(ApiException ex) {
                ToastUtils.show(ex.toString());
            }
        };
        MaterialManagerModel.getInstance().getSupplyClassify(
                token,
                listObserver);
    }

    /**
     * A permission counts as granted when findByName returns a non-null entry.
     */
    private void initAdapter() {
        adapter = new SupplyCategoryAdapter(this);
        adapter.setSupplyActivity(this);
        if ((LocalPermissionBeanStore.getInstance().findByName("supplyCateAdd")) != null) {
            adapter.setShowAdd(true);
            // The add button is hidden without the add permission, so add() cannot be reached from
            // it.
            tv_add.setVisibility(View.VISIBLE);//有添加权限才能添加分类
        } else {
            adapter.setShowAdd(false);
            tv_add.setVisibility(View.GONE);
        }
        if ((LocalPermissionBeanStore.getInstance().findByName("supplyCateEdit")) != null) {
            adapter.setShowEdit(true);
        } else {
            adapter.setShowEdit(false);
        }
        if ((LocalPermissionBeanStore.getInstance().findByName("supplyCateDelete")) != null) {
            adapter.setShowDelete(true);
        } else {
            adapter.setShowDelete(false);
        }
        // The adapter is attached before the click listener and the first load below.
        rv_list.setLayoutManager(new LinearLayoutManager(this));
        rv_list.setAdapter(adapter);
        adapter.setItemClickListener(new SupplyCategoryAdapter.CategoryItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Rows without children only trigger the full redraw below.
                if (adapter.getItems().get(position).getChildren().size() > 0) {
                    ChildrenBean bean = adapter.getItems().get(position);
                    if (!bean.isOpen()) {
                        // Children go right after the clicked row: a row at position 2 with 3
                        // children fills positions 3, 4 and 5.
                        adapter.insertItems(bean.getChildren(), position + 1);
                        bean.setOpen(true);
                    } else if (bean.isOpen()) {
                        // collapseNode must run before the removal, since it both counts the rows
                        // and updates the open flags; with a count of 5 at position 2, positions 3
                        // to 7 are removed.
                        adapter.removeItems(position + 1, collapseNode(bean, true));
                    }
                }
                // Redraws the whole list after any insert or removal instead of notifying exact
                // ranges.
                adapter.notifyDataSetChanged();
            }
        });
        // The first load runs only after the permissions and adapter are set, so the rows arrive
        // already fully set up.
        loadClassify(token);
    }

    private void initDeleteDialog() {
        deleteDialogView = View.inflate(this, R.layout.layout_7f0c00f3, null);
        deleteDialog = new Dialog(this, R.style.style_7f1200e6);
        deleteDialog.setContentView(deleteDialogView);
        // Read after setContentView, which gives the inflated view its layout params; before that
        // call they would be null.
        ViewGroup.LayoutParams params = deleteDialogView.getLayoutParams();
        // Width is the screen width minus 98 pixels on each side, e.g. 1080 - 196 = 884 on a
        // 1080-pixel-wide screen.
        params.width = getResources().getDisplayMetrics().widthPixels - 98 * 2;
        deleteDialogView.setLayoutParams(params);
        deleteDialog.getWindow().setGravity(Gravity.CENTER);//从中间弹出
        deleteDialog.getWindow().setWindowAnimations(R.style.style_7f1200e7);
        deleteDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ((TextView) deleteDialogView.findViewById(R.id.content)).setText("是否删除？\n\n注意：删除后不可恢复。");
        ((TextView) deleteDialogView.findViewById(R.id.id_7f0900b2)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only cancel is set up here; the confirm button is set per category in
                // showDeleteDialog.
                deleteDialog.dismiss();//取消
            }
        });
    }

    /**
     * Same size, position and look as the delete dialog; its confirm button is set by
     * showAddDialog or showEditDialog.
     */
    private void initEditDialog() {
        addDialogView = View.inflate(this, R.layout.layout_7f0c00ef, null);
        editDialog = new Dialog(this, R.style.style_7f1200e6);
        editDialog.setContentView(addDialogView);
        ViewGroup.LayoutParams params = addDialogView.getLayoutParams();
        params.width = getResources().getDisplayMetrics().widthPixels - 98 * 2;
        addDialogView.setLayoutParams(params);
        editDialog.getWindow().setGravity(Gravity.CENTER);//从中间弹出
        editDialog.getWindow().setWindowAnimations(R.style.style_7f1200e7);
        editDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ((TextView) editDialog.findViewById(R.id.id_7f090115)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editDialog.dismiss();//取消
            }
        });
    }

    /**
     * 下拉刷新、加载
     */
    public void initRefresh() {
        //刷新
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        //加载
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        //刷新加载监听事件
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                // The header closes right away instead of waiting for the response; the loading
                // indicator shows the request's progress.
                loadClassify(token);
                layout.finishRefresh();
            }
        });
        // Only pull-down refresh is used, as the whole tree comes in one request.
        refreshLayout.setEnableLoadMore((false));
    }

    /**
     * classifyId is sent as the parent id of the new category, and parent is just the label shown
     * for it.
     */
    public void showAddDialog(String classifyId, String parent, String manager) {
        ((TextView) editDialog.findViewById(R.id.id_7f09061a)).setText("分类名称");//标题
        TextView tv_hint = (TextView) editDialog.findViewById(R.id.id_7f09056e);
        TextView tv_parent = (TextView) editDialog.findViewById(R.id.id_7f0905ca);
        tv_parent.setText(parent);
        tv_hint.setVisibility(View.VISIBLE);
        tv_parent.setVisibility(View.VISIBLE);
        MyEditText name = (MyEditText) editDialog.findViewById(R.id.id_7f0901e3);
        // Clears whatever name an earlier add or edit left in the shared field.
        name.setText("");//添加时名称置空
        ((TextView) editDialog.findViewById(R.id.id_7f09012b)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addClassify(token, companyCode, classifyId, name.getText().toString(), "10");
            }
        });
        editDialog.show();//最后添加显示
    }

    public void showDeleteDialog(String classifyId) {
        ((TextView) deleteDialogView.findViewById(R.id.id_7f09012b)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteClassify(token, classifyId);
            }
        });
        deleteDialog.show();//最后添加显示
    }

    public void showEditDialog(String classifyId, String classifyName, String fatherId, String layer, String manager) {
        ((TextView) editDialog.findViewById(R.id.id_7f09061a)).setText("编辑分类名称");
        TextView tv_hint = (TextView) editDialog.findViewById(R.id.id_7f09056e);
        TextView tv_parent = (TextView) editDialog.findViewById(R.id.id_7f0905ca);
        // The parent rows are hidden for renaming; showAddDialog makes them visible again.
        tv_hint.setVisibility(View.GONE);
        tv_parent.setVisibility(View.GONE);
        MyEditText name = (MyEditText) editDialog.findViewById(R.id.id_7f0901e3);
        // Starts from the current name so the user edits it instead of retyping it.
        name.setText(classifyName);
        ((TextView) editDialog.findViewById(R.id.id_7f09012b)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editClassify(token, classifyId, name.getText().toString());
            }
        });
        editDialog.show();//最后添加显示
    }

    @Override
    protected void onDestroy() {
        // Disposes pending requests before the activity is torn down.
        BaseHttpObserver.disposeObserver(listObserver);
        BaseHttpObserver.disposeObserver(submitObserver);
        super.onDestroy();
    }

    // 返回
    public void back(View view) {
        finish();
    }

    // 添加
    @OnClick(R.id.add)
    public void add() {
        // Toolbar add creates a top-level category, sending "0" as the parent id with 全部 as its
        // label.
        showAddDialog("0", "全部", "1");
    }
}
