/*
 * Shows a company's payment categories as a tree flattened into one RecyclerView, and lets the
 * user add, edit and delete categories through two reusable dialogs. onCreate reads the token and
 * company id from SpUtils, then sets up pull-to-refresh, the list and both dialogs. initList sets
 * up the adapter and starts the first load. The adapter calls back into the public show*Dialog
 * methods, so both dialogs must exist before any row is tapped. Each add, edit or delete request
 * goes through AccountManagerModel with the shared saveObserver, and on success reloads the whole
 * category list.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Account;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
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
import com.daldalia.a25175utils.MyEditText;
import com.daldalia.a25175utils.SpUtils;
import com.daldalia.a25175utils.ToastUtils;
import com.jalmeria.shoes2.A25175Adapter.Account.AccountAdapter2;
import com.jalmeria.shoes2.A25175Bean.Employee.ChildrenBean;
import com.jalmeria.shoes2.A25175Common.BaseActivity;
import com.jalmeria.shoes2.A25175Http.ApiException;
import com.jalmeria.shoes2.A25175Http.BaseHttpObserver;
import com.jalmeria.shoes2.A25175Http.model.impl.AccountManagerModel;
import com.jalmeria.shoes2.permission.LocalPermissionBeanStore;

import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

public class AccountCategoryActivity extends BaseActivity {
    @BindView(R.id.id_7f090294)
    RecyclerView rv_list;
    @BindView(R.id.id_7f0905b1)
    TextView tv_empty;
    @BindView(R.id.id_7f0903ff)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.add)
    TextView tv_add;
    private String token;
    private String companyId;
    private AccountAdapter2 adapter;
    private View categoryDialogView;
    private Dialog categoryDialog;
    private View deleteDialogView;
    private Dialog deleteDialog;
    /**
     * Kept in a field so that each new load disposes the previous request before starting another.
     */
    private BaseHttpObserver<List<ChildrenBean>> categoryListObserver;
    /**
     * Add, delete and edit all share this one observer, so starting any save disposes a pending
     * one.
     */
    private BaseHttpObserver<String> saveObserver;


    @OnClick(R.id.add)
    public void add() {
        // Opens the add dialog with parentNo "0", the label 全部 shown as the parent name, and
        // orderBy "1".
        showAddDialog("0", "全部", "1");
    }

    public void back(View view) {
        finish();
    }

    /**
     * 新增分类
     */
    private void addCategory(String token, String cmpid, String parentNo, String pname, String rate, String orderBy) {
        showLoading("");
        // Dispose first so that only the latest save's callbacks touch the dialog and list.
        BaseHttpObserver.disposeObserver(saveObserver);
        saveObserver = new BaseHttpObserver<String>() {
            @Override
            public void next(String result, int count) {
                ToastUtils.show("新增成功！");
                // A full reload replaces the adapter items with the server's list, rather than
                // inserting the new node locally.
                loadCategories(token, cmpid);
            }

            @Override
            public void complete() {
                // Closes the input dialog shared with editCategory, and hides the loading view
                // started above.
                categoryDialog.dismiss();
                dismissLoading();
            }

            @Override
            public void error(ApiException e) {
                ToastUtils.show(e.toString());
            }
        };
        // rate and orderBy are passed through unchanged from the dialog's save handler.
        AccountManagerModel.getInstance().addPaymentClassify(token, cmpid, parentNo,
                pname, rate, orderBy, saveObserver);
    }

    /**
     * 删除分类
     */
    private void deleteCategory(String token, String deletedCategoryId) {
        showLoading("");
        BaseHttpObserver.disposeObserver(saveObserver);
        saveObserver = new BaseHttpObserver<String>() {
            @Override
            public void next(String result, int count) {
                ToastUtils.show("删除成功！");
                // Uses the companyId field, because this method takes no company parameter.
                loadCategories(token, companyId);
            }

            @Override
            public void complete() {
                // Unlike add and edit, completion closes the delete confirmation dialog.
                deleteDialog.dismiss();
                dismissLoading();
            }

            @Override
            public void error(ApiException e) {
                ToastUtils.show(e.toString());
            }
        };
        AccountManagerModel.getInstance().deletePaymentClassify(token, deletedCategoryId, saveObserver);
    }

    /**
     * 编辑分类
     */
    private void editCategory(String token, String cmpid, String pno, String parentNo,
                              String pname, String rate, String orderBy) {
        showLoading("");
        BaseHttpObserver.disposeObserver(saveObserver);
        saveObserver = new BaseHttpObserver<String>() {
            @Override
            public void next(String result, int count) {
                ToastUtils.show("编辑成功！");
                loadCategories(token, cmpid);
            }

            @Override
            public void complete() {
                categoryDialog.dismiss();
                dismissLoading();
            }

            @Override
            public void error(ApiException e) {
                ToastUtils.show(e.toString());
            }
        };
        // pno identifies the edited node and parentNo its parent, both taken from showEditDialog's
        // arguments.
        AccountManagerModel.getInstance().editPaymentClassify(token, cmpid, pno,
                parentNo, pname, rate, orderBy, saveObserver);
    }

    /**
     * 收起子节点，返回从列表中移除的节点数
     */
    private int collapseChildren(ChildrenBean node, boolean isMainNode) {
        int count = 0;
        List<ChildrenBean> nodes;
        if (node.getChildren().size() > 0) {
            nodes = node.getChildren();
            int c = nodes.size();
            count += c;
            // removeAll matches by equals, removing every item in the adapter list equal to a
            // child.
            adapter.getItems().removeAll(nodes);
            for (ChildrenBean kid : nodes) {
                if (kid.isOpen()) {
                    kid.setOpen(false);
                    c = collapseChildren(kid, false);
                    count += c;
                }
            }
        }
        if (isMainNode) {
            node.setOpen(false);
        }
        return count;
    }

    /**
     * 获取所有分类
     */
    private void loadCategories(String token, String companyId) {
        showLoading("");
        BaseHttpObserver.disposeObserver(categoryListObserver);
        categoryListObserver = new BaseHttpObserver<List<ChildrenBean>>() {
            @Override
            public void next(List<ChildrenBean> childrenBeans, int count) {
                // On an empty result the adapter's items are left as they were; only the
                // visibility of the list and the empty text changes.
                if (childrenBeans.size() > 0) {
                    // 有数据
                    adapter.setItems(childrenBeans);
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
                dismissLoading();
            }

            @Override
            public void error(ApiException e) {
                ToastUtils.show(e.toString());
            }
        };
        AccountManagerModel.getInstance().getPaymentClassify(token, companyId, categoryListObserver);

    }

    private void initList() {
        adapter = new AccountAdapter2(this);
        adapter.setCategoryActivity(this);
        // A permission counts as granted when findByName returns non-null. It controls both the
        // adapter's per-row buttons and the toolbar add button.
        if (LocalPermissionBeanStore.getInstance().findByName("finCategoryAdd") != null) {
            adapter.setShowAdd(true);
            tv_add.setVisibility(View.VISIBLE);
        } else {
            adapter.setShowAdd(false);
            tv_add.setVisibility(View.GONE);
        }
        if (LocalPermissionBeanStore.getInstance().findByName("finCategoryEdit") != null) {
            adapter.setShowEdit(true);
        } else {
            adapter.setShowEdit(false);
        }
        if (LocalPermissionBeanStore.getInstance().findByName("finCategoryDelete") != null) {
            adapter.setShowDelete(true);
        } else {
            adapter.setShowDelete(false);
        }
        rv_list.setLayoutManager(new LinearLayoutManager(this));
        rv_list.setAdapter(adapter);
        // Clicks expand or collapse a row in place by splicing its children into the flat list.
        adapter.setItemClickListener(new AccountAdapter2.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Only nodes that have children toggle; leaf clicks fall through to the refresh
                // below.
                if (((ChildrenBean) adapter.getItems().get(position)).getChildren().size() > 0) {
                    ChildrenBean itemNode = (ChildrenBean) adapter.getItems().get(position);
                    if (!itemNode.isOpen()) {
                        List<ChildrenBean> nodes = itemNode.getChildren();
                        // Inserts only direct children, right after the clicked row. For example,
                        // clicking row 3 with two children places them at positions 4 and 5.
                        // Grandchildren appear only when their own parent is expanded.
                        adapter.insertItems(nodes, position + 1);
                        itemNode.setOpen(true);
                    } else if (itemNode.isOpen()) {
                        //如果是打开则关闭
                        int collapsed = collapseChildren(itemNode, true);
                        // The count returned by collapseChildren, with the row after the clicked
                        // one, tells the adapter the range to drop.
                        adapter.removeItems(position + 1, collapsed);
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });
        // The first load happens here, after the adapter is attached, so the result has somewhere
        // to go.
        loadCategories(token, companyId);
    }

    /**
     * 删除分类弹窗
     */
    private void initCategoryDialog() {
        deleteDialogView = View.inflate(this, R.layout.layout_7f0c00f3, null);
        deleteDialog = new Dialog(this, R.style.style_7f1200e6);
        Window window = deleteDialog.getWindow();
        deleteDialog.setContentView(deleteDialogView);
        // Read after setContentView, because a view inflated with a null root has no layout params
        // until the dialog attaches it.
        ViewGroup.LayoutParams params = deleteDialogView.getLayoutParams();
        int width = getResources().getDisplayMetrics().widthPixels;
        // The dialog is the screen width minus 196 pixels; on a 1080-pixel-wide screen that is
        // 884.
        params.width = width - 196;
        deleteDialogView.setLayoutParams(params);
        window.setGravity(Gravity.CENTER);
        // 设置弹出动画
        window.setWindowAnimations(R.style.style_7f1200e7);
        // 设置对话框背景为透明
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The message text view is looked up by the Material library's content id, not the app's
        // own R.
        TextView title = deleteDialogView.findViewById(com.google.android.material.R.id.content);
        title.setText("是否删除？\n\n注意：删除后不可恢复。");
        // Only the cancel button is wired here; the confirm button gets its listener in
        // showDeleteDialog, where the category id is known.
        TextView close = deleteDialogView.findViewById(R.id.id_7f0900b2);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteDialog.dismiss();
            }
        });
    }

    /**
     * 新增/编辑分类弹窗
     */
    private void initInputDialog() {
        categoryDialogView = View.inflate(this, R.layout.layout_7f0c00ef, null);
        categoryDialog = new Dialog(this, R.style.style_7f1200e6);
        Window window = categoryDialog.getWindow();
        categoryDialog.setContentView(categoryDialogView);
        ViewGroup.LayoutParams params = categoryDialogView.getLayoutParams();
        int width = getResources().getDisplayMetrics().widthPixels;
        params.width = width - 196;
        categoryDialogView.setLayoutParams(params);
        window.setGravity(Gravity.CENTER);
        // 设置弹出动画
        window.setWindowAnimations(R.style.style_7f1200e7);
        // 设置对话框背景为透明
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The dialog's findViewById works only because setContentView ran above.
        TextView close = categoryDialog.findViewById(R.id.id_7f090115);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                categoryDialog.dismiss();
            }
        });
    }

    /**
     * 初始化刷新列表
     */
    public void initRefresh() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                loadCategories(token, companyId);
                // The refresh indicator is closed at once, without waiting for the network result;
                // loadCategories shows its own loading view.
                refreshlayout.finishRefresh();
            }
        });
        // A footer is set, but load-more is turned off, so only pull-to-refresh is active.
        refreshLayout.setEnableLoadMore(false);
    }

    /**
     * 新增分类弹窗
     */
    public void showAddDialog(final String parentNo, final String pname, final String orderBy) {
        // The add and edit dialogs share these views. Each show call therefore resets the title,
        // the visibility of the parent-name rows, the input text and the save listener, so nothing
        // from the previous use carries over.
        TextView title = categoryDialog.findViewById(R.id.id_7f09061a);
        title.setText("分类名称");
        TextView dialog_1 = categoryDialog.findViewById(R.id.id_7f09056e);
        TextView dialog_2 = categoryDialog.findViewById(R.id.id_7f0905ca);
        dialog_2.setText(pname);
        dialog_1.setVisibility(View.VISIBLE);
        dialog_2.setVisibility(View.VISIBLE);
        final MyEditText nameInput = categoryDialog.findViewById(R.id.id_7f0901e3);
        // Clears any name left from an earlier add or edit.
        nameInput.setText("");
        TextView save = categoryDialog.findViewById(R.id.id_7f09012b);
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //保存
                addCategory(token, companyId, parentNo, nameInput.getText().toString(),
                        "10", orderBy);
            }
        });
        categoryDialog.show();
    }

    /**
     * 删除分类弹窗
     *
     * @param ID 被删除分类的ID
     */
    public void showDeleteDialog(final String ID) {
        // The listener is replaced on every call, so the confirm button deletes the ID from the
        // latest request.
        TextView btn = deleteDialogView.findViewById(R.id.id_7f09012b);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteCategory(token, ID);
            }
        });
        deleteDialog.show();
    }

    /**
     * 编辑分类弹窗
     */
    public void showEditDialog(final String pno, final String pname, final String parentNo, final String rate,
                               final String orderBy) {
        TextView title = categoryDialog.findViewById(R.id.id_7f09061a);
        title.setText("编辑分类名称");
        TextView dialog_2 = categoryDialog.findViewById(R.id.id_7f0905ca);
        TextView dialog_1 = categoryDialog.findViewById(R.id.id_7f09056e);
        // Editing hides the parent-name rows that the add dialog shows.
        dialog_2.setVisibility(View.GONE);
        dialog_1.setVisibility(View.GONE);
        final MyEditText nameInput = categoryDialog.findViewById(R.id.id_7f0901e3);
        nameInput.setText(pname);
        TextView save = categoryDialog.findViewById(R.id.id_7f09012b);
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //保存
                editCategory(token, companyId, pno, parentNo, nameInput.getText().toString(),
                        "10", orderBy);
            }
        });
        categoryDialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_7f0c0028);
        ButterKnife.bind(this);
        // The token defaults to null and the company id to an empty string when they are not
        // stored.
        token = SpUtils.getInstance(this).getString("shoes_token", null);
        companyId = SpUtils.getInstance(this).getString("shoes_cmp", "");
        // Order matters here. ButterKnife binding must precede these calls, and initList triggers
        // the first load before both dialogs are built.
        initRefresh();
        initList();
        initCategoryDialog();
        initInputDialog();
    }
}
