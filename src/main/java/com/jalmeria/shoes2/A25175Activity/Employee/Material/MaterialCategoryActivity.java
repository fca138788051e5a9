/*
 * Shows the material categories as an expandable tree and lets the user add, rename and delete
 * them through two reusable dialogs. onCreate binds the views and reads the auth token and company
 * code from SpUtils. It then sets up pull-to-refresh, the list and both dialogs, and
 * loadCategories fills the adapter from MaterialManagerModel.getProdClassify. Each add, edit or
 * delete runs through the single mutationObserver field and, on success, calls loadCategories
 * again, so the tree is rebuilt from the server's reply. The public show*Dialog methods rewire a
 * shared confirm button before showing a dialog, so whichever one was called last decides what
 * confirming does.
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

public class MaterialCategoryActivity extends BaseActivity {
    @BindView(R.id.id_7f090294)
    RecyclerView rv_list;
    @BindView(R.id.id_7f0905b1)
    TextView tv_empty;
    @BindView(R.id.id_7f0903ff)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.add)
    TextView tv_add;

    /**
     * Read once in onCreate from the "shoes_token" preference, defaulting to null; every request
     * and every reload in this class passes it on.
     */
    private String authToken;
    /**
     * Defaults to an empty string when the "shoes_cmp" preference is missing; only the add request
     * sends it.
     */
    private String companyCode;
    private Dialog deleteDialog;
    private View deleteDialogView;
    /**
     * One dialog serves both adding and renaming, so showAddDialog and showEditDialog each reset
     * its title, label visibility, input text and confirm listener, since the other mode may have
     * changed them.
     */
    private Dialog editDialog;
    private View editDialogView;
    private SupplyCategoryAdapter categoryAdapter;
    /**
     * Each observer field holds only the latest request of its kind: the list load and the
     * mutations each dispose their previous observer before replacing it, and onDestroy disposes
     * both.
     */
    private BaseHttpObserver<List<ChildrenBean>> listObserver;
    private BaseHttpObserver<String> mutationObserver;

    /**
     * token is also used for the reload. Note that name is passed to the model ahead of
     * parentId, so keep that order if either signature changes.
     */
    private void addCategory(String token, String companyCode, String parentId, String name, String sort) {
        showLoading("");
        // The earlier mutation observer, if any, is handed to disposeObserver first because the
        // field is about to be overwritten and would otherwise lose track of it.
        BaseHttpObserver.disposeObserver(this.mutationObserver);
        this.mutationObserver = new BaseHttpObserver<String>() {
            @Override
            public void next(String result, int count) {
                ToastUtils.show("新增成功！");
                // Success replaces the adapter's items with a fresh list from the server rather
                // than inserting the new category locally.
                MaterialCategoryActivity.this.loadCategories(token);
            }

            @Override
            public void complete() {
                // error only shows a toast, so the dialog and the loading indicator are closed
                // solely through complete.
                MaterialCategoryActivity.this.editDialog.dismiss();
                MaterialCategoryActivity.this.dismissLoading();
            }

            @Override
            public void error(ApiException e) {
                ToastUtils.show(e.toString());
            }
        };
        // Arguments go in the order token, company code, name, parentId, then sort.
        MaterialManagerModel.getInstance().addProductClassify(token, companyCode, name, parentId, sort, this.mutationObserver);
    }

    /**
     * id is handed to the delete call.
     */
    private void deleteCategory(String token, String id) {
        showLoading("");
        BaseHttpObserver.disposeObserver(this.mutationObserver);
        // Same flow as addCategory, except that complete closes the delete dialog instead of the
        // edit dialog.
        this.mutationObserver = new BaseHttpObserver<String>() {
            @Override
            public void next(String result, int count) {
                ToastUtils.show("删除成功！");
                MaterialCategoryActivity.this.loadCategories(token);
            }
            @Override
            public void complete() {
                MaterialCategoryActivity.this.deleteDialog.dismiss();
                MaterialCategoryActivity.this.dismissLoading();
            }
            @Override
            public void error(ApiException e) {
                ToastUtils.show(e.toString());
            }
        };
        MaterialManagerModel.getInstance().deleteProductClassify(token, id, this.mutationObserver);
    }

    /**
     * name is the new name.
     */
    private void editCategory(String token, String id, String name) {
        showLoading("");
        BaseHttpObserver.disposeObserver(this.mutationObserver);
        this.mutationObserver = new BaseHttpObserver<String>() {
            @Override
            public void next(String result, int count) {
                ToastUtils.show("编辑成功！");
                MaterialCategoryActivity.this.loadCategories(token);
            }

            @Override
            public void complete() {
                // editDialog is shared with addCategory, so either mutation's complete closes the
                // same dialog.
                MaterialCategoryActivity.this.editDialog.dismiss();
                MaterialCategoryActivity.this.dismissLoading();
            }

            @Override
            public void error(ApiException e) {
                ToastUtils.show(e.toString());
            }
        };
        MaterialManagerModel.getInstance().editProductClassify(token, id, name, this.mutationObserver);
    }

    // Removes all descendants of the bean from the adapter list, closing them, and returns how many were removed.
    private int collapseChildren(ChildrenBean childrenBean, boolean open) {
        int i;
        // Example: A is open with children B and C, and B is open with children D and E.
        // collapseChildren(A, true) sets i to 2, removes B and C, and closes B. It then adds
        // collapseChildren(B, false), which removes D and E and returns 2, and adds 0 for C, so it
        // returns 4 and closes A.
        if (childrenBean.getChildren().size() > 0) {
            List<ChildrenBean> children = childrenBean.getChildren();
            i = children.size();
            this.categoryAdapter.getItems().removeAll(children);
            for (ChildrenBean child : children) {
                if (child.isOpen()) {
                    child.setOpen(false);
                }
                // The recursive call passes false because the child's flag was already cleared
                // just above; the flag only makes the top-level call close the bean it was given.
                i += collapseChildren(child, false);
            }
        } else {
            i = 0;
        }
        if (open) {
            childrenBean.setOpen(false);
        }
        return i;
    }

    private void loadCategories(String token) {
        showLoading("");
        BaseHttpObserver.disposeObserver(this.listObserver);
        this.listObserver = new BaseHttpObserver<List<ChildrenBean>>() {
            @Override
            public void next(List<ChildrenBean> list, int count) {
                // An empty result only swaps the list for the empty-state text; the adapter keeps
                // whatever items it had before.
                if (list.size() > 0) {
                    MaterialCategoryActivity.this.categoryAdapter.setItems(list);
                    MaterialCategoryActivity.this.categoryAdapter.notifyDataSetChanged();
                    MaterialCategoryActivity.this.rv_list.setVisibility(View.VISIBLE);
                    MaterialCategoryActivity.this.tv_empty.setVisibility(View.GONE);
                    return;
                }
                MaterialCategoryActivity.this.rv_list.setVisibility(View.GONE);
                MaterialCategoryActivity.this.tv_empty.setVisibility(View.VISIBLE);
            }

            @Override
            public void complete() {
                MaterialCategoryActivity.this.dismissLoading();
            }

            @Override
            public void error(ApiException e) {
                ToastUtils.show(e.toString());
            }
        };
        MaterialManagerModel.getInstance().getProdClassify(token, this.listObserver);
    }

    private void initCategoryList() {
        this.categoryAdapter = new SupplyCategoryAdapter(this);
        this.categoryAdapter.setMaterialActivity(this);
        // A permission counts as granted when LocalPermissionBeanStore finds an entry under that
        // name; "materialCateAdd" also shows or hides the top-level add button, while edit and
        // delete only set adapter flags.
        if (LocalPermissionBeanStore.getInstance().findByName("materialCateAdd") != null) {
            this.categoryAdapter.setShowAdd(true);
            this.tv_add.setVisibility(View.VISIBLE);
        } else {
            this.categoryAdapter.setShowAdd(false);
            this.tv_add.setVisibility(View.GONE);
        }
        if (LocalPermissionBeanStore.getInstance().findByName("materialCateEdit") != null) {
            this.categoryAdapter.setShowEdit(true);
        } else {
            this.categoryAdapter.setShowEdit(false);
        }
        if (LocalPermissionBeanStore.getInstance().findByName("materialCateDelete") != null) {
            this.categoryAdapter.setShowDelete(true);
        } else {
            this.categoryAdapter.setShowDelete(false);
        }
        this.rv_list.setLayoutManager(new LinearLayoutManager(this));
        this.rv_list.setAdapter(this.categoryAdapter);
        this.categoryAdapter.setItemClickListener(new SupplyCategoryAdapter.CategoryItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                // Leaf rows skip straight to notifyDataSetChanged; only rows with children toggle
                // between expanded and collapsed.
                if (MaterialCategoryActivity.this.categoryAdapter.getItems().get(i).getChildren().size() > 0) {
                    ChildrenBean childrenBean  = MaterialCategoryActivity.this.categoryAdapter.getItems().get(i);
                    if (!childrenBean.isOpen()) {
                        // Expanding inserts only the direct children right below row i;
                        // grandchildren appear only when those rows are clicked in turn.
                        MaterialCategoryActivity.this.categoryAdapter.insertItems(childrenBean.getChildren(), i + 1);
                        childrenBean.setOpen(true);
                    } else if (childrenBean.isOpen()) {
                        // collapseChildren runs first, as an argument, so every descendant is
                        // closed and counted before removeItems gets position i + 1 and that
                        // count; in the collapseChildren example it would receive 4.
                        MaterialCategoryActivity.this.categoryAdapter.removeItems(i + 1, MaterialCategoryActivity.this.collapseChildren(childrenBean, true));
                    }
                }
                MaterialCategoryActivity.this.categoryAdapter.notifyDataSetChanged();
            }
        });
        // Starts the first load, so authToken must already be set; onCreate reads it before
        // calling this.
        loadCategories(this.authToken);
    }

    private void initDeleteDialog() {
        this.deleteDialogView = View.inflate(this, R.layout.layout_7f0c00f3, null);
        this.deleteDialog = new Dialog(this, R.style.style_7f1200e6);
        this.deleteDialog.setContentView(this.deleteDialogView);
        // getLayoutParams is non-null here only because setContentView has attached the view;
        // View.inflate with a null parent leaves the view without params.
        ViewGroup.LayoutParams layoutParams = this.deleteDialogView.getLayoutParams();
        // Width is the screen width minus 196 pixels, so on a 1080-pixel-wide screen the dialog is
        // 884 pixels wide; initEditDialog uses the same rule.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels - 196;
        this.deleteDialogView.setLayoutParams(layoutParams);
        this.deleteDialog.getWindow().setGravity(Gravity.CENTER);
        this.deleteDialog.getWindow().setWindowAnimations(R.style.style_7f1200e7);
        // The clear background means only the inflated layout's own drawing shows.
        this.deleteDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ((TextView) this.deleteDialogView.findViewById(R.id.content)).setText("是否删除？\n\n注意：删除后不可恢复。");
        ((TextView) this.deleteDialogView.findViewById(R.id.id_7f0900b2)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MaterialCategoryActivity.this.deleteDialog.dismiss();
            }
        });
    }

    private void initEditDialog() {
        this.editDialogView = View.inflate(this, R.layout.layout_7f0c00ef, null);
        this.editDialog = new Dialog(this, R.style.style_7f1200e6);
        this.editDialog.setContentView(this.editDialogView);
        ViewGroup.LayoutParams layoutParams = this.editDialogView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels - 196;
        this.editDialogView.setLayoutParams(layoutParams);
        this.editDialog.getWindow().setGravity(Gravity.CENTER);
        this.editDialog.getWindow().setWindowAnimations(R.style.style_7f1200e7);
        this.editDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ((TextView) this.editDialog.findViewById(R.id.id_7f090115)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MaterialCategoryActivity.this.editDialog.dismiss();
            }
        });
    }

    @OnClick(R.id.id_7f09005c)
    public void add() {
        // Top-level add: "0" becomes the parentId sent along with the new name, and "全部" is shown as
        // the category label.
        showAddDialog("0", "全部", "1");
    }

    public void back(View view) {
        finish();
    }

    public void initRefresh() {
        this.refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        this.refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        this.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                MaterialCategoryActivity.this.loadCategories(MaterialCategoryActivity.this.authToken);
                // finishRefresh is called as soon as the load is started, not when it ends, so the
                // pull header closes while the request is still running.
                refreshLayout.finishRefresh();
            }
        });
        // With load-more off, the footer set above never triggers a page load.
        this.refreshLayout.setEnableLoadMore(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_7f0c0081);
        // bind must come before the init calls, because they use rv_list, tv_add and
        // refreshLayout.
        ButterKnife.bind(this);
        this.authToken = SpUtils.getInstance(this).getString("shoes_token", null);
        this.companyCode = SpUtils.getInstance(this).getString("shoes_cmp", "");
        initRefresh();
        initCategoryList();
        // The dialogs are built after the first load starts; the list callbacks never touch them,
        // and mutation callbacks can only start from a dialog's confirm button.
        initDeleteDialog();
        initEditDialog();
    }

    @Override
    protected void onDestroy() {
        // mutationObserver is still null if no dialog was ever confirmed; it is passed to
        // disposeObserver as it is, just as the first call in each mutation method does.
        BaseHttpObserver.disposeObserver(this.listObserver);
        BaseHttpObserver.disposeObserver(this.mutationObserver);
        super.onDestroy();
    }

    public void showAddDialog(final String parentId, String parentLabel, String level) {
        ((TextView) this.editDialog.findViewById(R.id.id_7f09061a)).setText("分类名称");
        // Restores the add title and re-shows the parent label views that showEditDialog hides,
        // since both modes share editDialog.
        TextView nameLabels = (TextView) this.editDialog.findViewById(R.id.id_7f09056e);
        TextView tv_category = (TextView) this.editDialog.findViewById(R.id.id_7f0905ca);
        tv_category.setText(parentLabel);
        nameLabels.setVisibility(View.VISIBLE);
        tv_category.setVisibility(View.VISIBLE);
        final MyEditText nameInput = (MyEditText) this.editDialog.findViewById(R.id.id_7f0901e3);
        // Clears any text left over from an earlier add or edit.
        nameInput.setText("");
        ((TextView) this.editDialog.findViewById(R.id.id_7f09012b)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is replaced on every call and captures this call's parentId; the
                // name is read only when confirm is tapped, and sort is always sent as "10".
                MaterialCategoryActivity.this.addCategory(MaterialCategoryActivity.this.authToken, MaterialCategoryActivity.this.companyCode, parentId, nameInput.getText().toString(), "10");
            }
        });
        this.editDialog.show();
    }

    public void showDeleteDialog(final String id) {
        ((TextView) this.deleteDialogView.findViewById(R.id.id_7f09012b)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each call replaces the confirm listener, so confirming deletes only the id from
                // the most recent call.
                MaterialCategoryActivity.this.deleteCategory(MaterialCategoryActivity.this.authToken,  id);
            }
        });
        this.deleteDialog.show();
    }

    public void showEditDialog(final String id, String name, String parentId, String layer, String level) {
        ((TextView) this.editDialog.findViewById(R.id.id_7f09061a)).setText("编辑分类名称");
        TextView nameView = (TextView) this.editDialog.findViewById(R.id.id_7f0905ca);
        TextView nameLabels = (TextView) this.editDialog.findViewById(R.id.id_7f09056e);
        // Hides the parent label views that showAddDialog shows, because the rename request sends
        // no parent.
        nameView.setVisibility(View.GONE);
        nameLabels.setVisibility(View.GONE);
        final MyEditText nameInput = (MyEditText) this.editDialog.findViewById(R.id.id_7f0901e3);
        // Prefills the input with the current name.
        nameInput.setText(name);
        ((TextView) this.editDialog.findViewById(R.id.id_7f09012b)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The name is read when confirm is tapped, so any changes typed after the dialog
                // opened are sent.
                MaterialCategoryActivity.this.editCategory(MaterialCategoryActivity.this.authToken, id, nameInput.getText().toString());
            }
        });
        this.editDialog.show();
    }
}
