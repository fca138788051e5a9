/*
 * Lets an employee browse and manage customer categories as an expandable tree drawn in a flat
 * RecyclerView. loadCategories fetches categories into the adapter. Tapping a row that has
 * children inserts them just after it, and tapping it again removes it and every open descendant
 * through collapseChildren. The add, edit and delete buttons in the adapter are shown only when
 * the local permission store holds the matching name. The shared edit dialog and the delete dialog
 * submit through addCategory, editCategory and deleteCategory, which share one save observer and
 * reload the list on success.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Customer;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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
import com.jalmeria.shoes2.A25175Adapter.Customer.CategoryAdapter2;
import com.jalmeria.shoes2.A25175Bean.Employee.ChildrenBean;
import com.jalmeria.shoes2.A25175Common.BaseActivity;
import com.jalmeria.shoes2.A25175Http.ApiException;
import com.jalmeria.shoes2.A25175Http.BaseHttpObserver;
import com.jalmeria.shoes2.A25175Http.model.impl.CustomerManagerModel;
import com.jalmeria.shoes2.permission.LocalPermissionBeanStore;

import com.scwang.smart.refresh.header.ClassicsHeader;

import java.util.List;

public class CustomerCategoryActivity extends BaseActivity {

    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private CategoryAdapter2 adapter;

    private String token;

    private BaseHttpObserver<List<ChildrenBean>> listObserver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_7f0c0050);
        ButterKnife.bind(this);

        token = SpUtils.getInstance(this).getString("shoes_token", null);
        // companyId defaults to an empty string, while token stays null when none has been saved.
        companyId = SpUtils.getInstance(this).getString("shoes_cmp", "");
        // initAdapter starts the first load; the dialogs are built here too, before any button can
        // open them.
        initRefresh();
        initAdapter();
        initDeleteDialog();
        initEditDialog();
    }

    public void initRefresh() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The refresh indicator closes at once rather than when the reload answers; the
                // loading view shown by loadCategories covers the wait.
                loadCategories(token, companyId);
                refreshLayout.finishRefresh();
            }
        });
        // All categories come from one request, so load-more paging is off.
        refreshLayout.setEnableLoadMore(false);
    }

    private void initAdapter() {

        adapter = new CategoryAdapter2(this);
        adapter.setActivity(this);
        // Each button type is shown only when the permission store has an entry with that name.
        if (LocalPermissionBeanStore.getInstance().findByName("cuCategoryAdd") != null) {
            adapter.setShowAddButton(true);
        } else {
            adapter.setShowAddButton(false);
        }
        if (LocalPermissionBeanStore.getInstance().findByName("cuCategoryEdit") != null) {
            adapter.setShowEditButton(true);
        } else {
            adapter.setShowEditButton(false);
        }
        if (LocalPermissionBeanStore.getInstance().findByName("cuCategoryDelete") != null) {
            adapter.setShowDeleteButton(true);
        } else {
            adapter.setShowDeleteButton(false);
        }
        rv_list.setLayoutManager(new LinearLayoutManager(this));
        rv_list.setAdapter(adapter);
        adapter.setItemClickListener(new CategoryAdapter2.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Rows without children change nothing, but the adapter is still told to redraw.
                if (adapter.getCategories().get(position).getChildren().size() > 0) {
                    ChildrenBean bean = adapter.getCategories().get(position);
                    if (!bean.isOpen()) {
                        // Children are inserted just after the tapped row; for example, a row at 2
                        // with three children puts them at 3, 4 and 5.
                        adapter.addCategories(bean.getChildren(), position + 1);
                        bean.setOpen(true);
                    } else if (bean.isOpen()) {
                        // collapseChildren removes the row's visible descendants and returns how
                        // many; for example, a count of 5 after position 2 removes positions 3 to
                        // 7.
                        adapter.notifyRangeRemoved(position + 1, collapseChildren(bean, true));
                    }
                }
                // A full redraw follows either change, so rows after the changed range are rebound
                // too.
                adapter.notifyDataSetChanged();
            }
        });
        loadCategories(token, companyId);
    }

    /**
     * Shared by add, delete and edit; starting one of them disposes any save still pending.
     */
    private BaseHttpObserver<String> saveObserver;

    private void addCategory(String token, String companyId, String parentId, String customerClassName, String pageSize, String level) {
        showLoading("");
        BaseHttpObserver.disposeObserver(saveObserver);
        saveObserver = new BaseHttpObserver<String>() {
            @Override
            public void next(String s, int count) {
                ToastUtils.show("新增成功！");
                // A successful save reloads the whole list from the server.
                loadCategories(token, companyId);
            }

            @Override
            public void complete() {
                // Closes the dialog the save came from and hides the loading view.
                editDialog.dismiss();
                dismissLoading();
            }

            @Override
            public void error(ApiException e) {
                ToastUtils.show(e.toString());
            }
        };
        CustomerManagerModel.getInstance().addCustomerClassify(token, companyId, parentId, customerClassName, pageSize, level, saveObserver);
    }

    private void deleteCategory(String token, String id) {
        showLoading("");
        BaseHttpObserver.disposeObserver(saveObserver);
        saveObserver = new BaseHttpObserver<String>() {
            @Override
            public void next(String s, int count) {
                ToastUtils.show("删除成功！");
                // This method has no companyId parameter, so the reload uses the activity's field.
                loadCategories(token, CustomerCategoryActivity.this.companyId);
            }

            @Override
            public void complete() {
                deleteDialog.dismiss();
                dismissLoading();
            }

            @Override
            public void error(ApiException e) {
                ToastUtils.show(e.toString());
            }
        };
        CustomerManagerModel.getInstance().deleteCustomerClassify(token, id, saveObserver);
    }

    /**
     * Read in onCreate and used by every request that needs a company.
     */
    private String companyId;

    private void editCategory(String token, String companyId, String id, String parentId, String customerClassName, String pageSize, String level) {
        showLoading("");
        BaseHttpObserver.disposeObserver(saveObserver);
        saveObserver = new BaseHttpObserver<String>() {
            @Override
            public void next(String s, int count) {
                ToastUtils.show("编辑成功！");
                loadCategories(token, companyId);
            }

            @Override
            public void complete() {
                editDialog.dismiss();
                dismissLoading();
            }

            @Override
            public void error(ApiException e) {
                ToastUtils.show(e.toString());
            }
        };
        CustomerManagerModel.getInstance().editCustomerClassify(token, companyId, id, parentId, customerClassName, pageSize, level, saveObserver);
    }

    // 收起分类下所有子分类，返回被移除的条目数
    private int collapseChildren(ChildrenBean bean, boolean isActive) {
        int count = 0;
        if (bean.getChildren().size() > 0) {
            List<ChildrenBean> childrenBeans = bean.getChildren();
            count += childrenBeans.size();
            // removeAll matches rows by equals, so removal relies on the rows being the objects
            // from getChildren that were inserted when the parent was expanded.
            adapter.getCategories().removeAll(childrenBeans);
            for (ChildrenBean children : childrenBeans) {
                if (children.isOpen()) {
                    children.setOpen(false);
                    // An open child's children are shown too and are counted. For example, 2 children plus
                    // 3 grandchildren under an open child give 5.
                    count += collapseChildren(children, false);
                }
            }
        }
        // Only the row the user tapped is closed here; nested rows were closed by the loop before
        // their recursive call.
        if (isActive)
            bean.setOpen(false);
        return count;
    }

    public void back(View view) {
        finish();
    }

    private void loadCategories(String token, String companyId) {
        showLoading("");
        BaseHttpObserver.disposeObserver(listObserver);
        listObserver = new BaseHttpObserver<List<ChildrenBean>>() {
            @Override
            public void next(List<ChildrenBean> bean, int count) {
                // An empty result hides the list and shows the empty text, and the adapter keeps
                // its old data.
                if (bean.size() > 0) {
                    // Replaces the whole flat list, so any expanded children shown before give way
                    // to the new data.
                    adapter.setCategories(bean);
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
        CustomerManagerModel.getInstance().getCustomerClassify(token, companyId, listObserver);
    }

    private Dialog editDialog;
    private View editDialogView;

    private void initEditDialog() {

        editDialogView = View.inflate(this, R.layout.layout_7f0c00ef, null);
        editDialog = new Dialog(this, R.style.style_7f1200e6);
        editDialog.setContentView(editDialogView);
        ViewGroup.LayoutParams params = editDialogView.getLayoutParams();
        int position = 2;
        // The dialog is the screen width less 14 * 7 * 2 = 196 pixels; for example, 884 on a
        // 1080-pixel-wide screen.
        params.width = getResources().getDisplayMetrics().widthPixels - 14 * 7 * position;
        editDialogView.setLayoutParams(params);
        editDialog.getWindow().setGravity(Gravity.CENTER);
        editDialog.getWindow().setWindowAnimations(R.style.style_7f1200e7);
        // A transparent window leaves only the layout's own background visible.
        editDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView tv_cancel = editDialog.findViewById(R.id.id_7f090115);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editDialog.dismiss();
            }
        });
    }

    private Dialog deleteDialog;
    private View deleteDialogView;

    private void initDeleteDialog() {
        deleteDialogView = View.inflate(this, R.layout.layout_7f0c00f3, null);
        deleteDialog = new Dialog(this, R.style.style_7f1200e6);
        deleteDialog.setContentView(deleteDialogView);
        ViewGroup.LayoutParams params = deleteDialogView.getLayoutParams();
        // Same width rule as the edit dialog: screen width less 196 pixels.
        params.width = getResources().getDisplayMetrics().widthPixels - 14 * 7 * 2;
        deleteDialogView.setLayoutParams(params);
        deleteDialog.getWindow().setGravity(Gravity.CENTER);
        deleteDialog.getWindow().setWindowAnimations(R.style.style_7f1200e7);
        deleteDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView tv_content = deleteDialogView.findViewById(R.id.content);
        tv_content.setText("是否删除？\n\n注意：删除后不可恢复。");
        TextView tv_cancel = deleteDialogView.findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteDialog.dismiss();
            }
        });
    }

    public void showEditDialog(String categoryId, String categoryName, String parentId, String parentName, String level) {
        // One edit dialog serves both add and edit; this call hides the parent rows and fills in
        // the current name.
        TextView tv_title = editDialog.findViewById(R.id.id_7f09061a);
        tv_title.setText("编辑分类名称");
        TextView tv_parent = editDialog.findViewById(R.id.id_7f09056e);
        TextView tv_parentName = editDialog.findViewById(R.id.id_7f0905ca);
        tv_parentName.setVisibility(View.GONE);
        tv_parent.setVisibility(View.GONE);
        MyEditText edt_categoryName = editDialog.findViewById(R.id.id_7f0901e3);
        edt_categoryName.setText(categoryName);
        TextView tv_submit = editDialog.findViewById(R.id.id_7f09012b);
        // The submit listener is replaced on each opening so it uses this category's id, parent
        // and level, not those from an earlier opening.
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The page size is always sent as "10".
                editCategory(token, companyId, categoryId, parentId, edt_categoryName.getText().toString(), "10", level);
            }
        });
        editDialog.show();
    }

    public void showAddDialog(String id, String name, String level) {
        TextView tv_title = editDialog.findViewById(R.id.id_7f09061a);
        tv_title.setText("分类名称");
        TextView tv_parent = editDialog.findViewById(R.id.id_7f09056e);
        TextView tv_parentName = editDialog.findViewById(R.id.id_7f0905ca);
        tv_parentName.setText(name);
        tv_parent.setVisibility(View.VISIBLE);
        tv_parentName.setVisibility(View.VISIBLE);
        MyEditText edt_categoryName = editDialog.findViewById(R.id.id_7f0901e3);
        // The name box is cleared so text from an earlier opening is not submitted.
        edt_categoryName.setText("");
        TextView tv_submit = editDialog.findViewById(R.id.id_7f09012b);
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addCategory(token, companyId, id, edt_categoryName.getText().toString(), "10", level);
            }
        });
        editDialog.show();
    }

    @OnClick(R.id.btn_add)
    public void add() {
        // Adds a top-level category: parent id "0", the label "全部" shown as the parent, and level
        // "1".
        showAddDialog("0", "全部", "1");
    }

    public void showDeleteDialog(String id) {
        TextView tv_submit = deleteDialogView.findViewById(R.id.tv_submit);
        // Replaced on each opening so the delete targets the id passed in this time.
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteCategory(token, id);
            }
        });
        deleteDialog.show();
    }
}
