/*
 * Shows the company's product category tree as a flat list in which rows can be expanded. onCreate
 * reads a token and company id from SpUtils, and the tree is loaded through ProductManagerModel.
 * Tapping a row with children either inserts its direct children after it, or removes every opened
 * descendant. Two dialogs are built once and reused; the public showAddDialog, showEditDialog and
 * showDeleteDialog fill them in and rebind the confirm button for the chosen category. Add, edit
 * and delete share one save observer. Each success reloads the tree, and LocalPermissionBeanStore
 * entries decide which action buttons appear.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Product;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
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

import com.scwang.smart.refresh.header.ClassicsHeader;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.daldalia.a25175utils.MyEditText;
import com.daldalia.a25175utils.SpUtils;
import com.daldalia.a25175utils.ToastUtils;
import com.jalmeria.shoes2.A25175Adapter.Product.ProductAdapter2;
import com.jalmeria.shoes2.A25175Bean.Employee.ChildrenBean;
import com.jalmeria.shoes2.A25175Common.BaseActivity;
import com.jalmeria.shoes2.A25175Http.ApiException;
import com.jalmeria.shoes2.A25175Http.BaseHttpObserver;
import com.jalmeria.shoes2.A25175Http.model.impl.ProductManagerModel;
import com.jalmeria.shoes2.permission.LocalPermissionBeanStore;

import java.util.List;

public class ProductCategoryActivity extends BaseActivity {
    @BindView(R.id.id_7f0903ff)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.id_7f090294)
    RecyclerView rv_list;
    @BindView(R.id.id_7f0905b1)
    TextView tv_empty;
    @BindView(R.id.add)
    TextView tv_add;
    /**
     * Read with a null default, so it can be null when nothing was stored; it is passed to every
     * request unchanged.
     */
    private String token;
    private String companyId;
    private ProductAdapter2 adapter;

    private View editDialogView;
    /**
     * Shared by add and edit; each show method rewrites its title, labels, name field and confirm
     * listener before showing it.
     */
    private Dialog editDialog;

    private View deleteDialogView;
    private Dialog deleteDialog;

    /**
     * Held so that a new request can dispose the pending one; loads and saves use separate
     * observers, so the reload started by a save's success doesn't dispose the save observer.
     */
    private BaseHttpObserver<List<ChildrenBean>> listObserver;
    private BaseHttpObserver<String> saveObserver;

    @OnClick(R.id.id_7f09005c)
    public void add() {
        // Uses the fixed values "0" and "1" as parent id and level, together with a fixed parent
        // label, for a category added from the toolbar.
        showAddDialog("0", "全部", "1");
    }

    public void back(View view) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_7f0c00b2);
        // Must come after setContentView, because the bound views are looked up in that content;
        // initRefresh and initAdapter then use refreshLayout, rv_list and tv_add.
        ButterKnife.bind(this);
        token = SpUtils.getInstance(this).getString("shoes_token", null);
        companyId = SpUtils.getInstance(this).getString("shoes_cmp", "");
        // token and companyId are set just above, because initAdapter starts the first load with
        // them.
        initRefresh();
        initAdapter();
        initDeleteDialog();
        initEditDialog();
    }

    private void initDeleteDialog() {
        deleteDialogView = View.inflate(this, R.layout.layout_7f0c00f3, null);
        deleteDialog = new Dialog(this, R.style.style_7f1200e6);//创建一个新的dialog
        deleteDialog.setContentView(deleteDialogView);//放入已经布局好的xml文件
        // The inflated view gets layout params only once setContentView has attached it, so this
        // read must follow that call.
        ViewGroup.LayoutParams params = deleteDialogView.getLayoutParams();
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // The width is in raw pixels, not dp; on a 1080-px-wide screen the dialog is 1080 - 196 =
        // 884 px wide.
        params.width = dm.widthPixels - 196;
        deleteDialogView.setLayoutParams(params);
        deleteDialog.getWindow().setGravity(Gravity.CENTER);
        deleteDialog.getWindow().setWindowAnimations(R.style.style_7f1200e7);
        // A transparent window background means only the inflated layout's own background is
        // drawn.
        deleteDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ((TextView) deleteDialogView.findViewById(R.id.content)).setText("是否删除？\n\n注意：删除后不可恢复。");
        ((TextView) deleteDialogView.findViewById(R.id.id_7f0900b2)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This button only dismisses; the confirming button is wired again in
                // showDeleteDialog for each category.
                deleteDialog.dismiss();
            }
        });
    }

    private void initEditDialog() {
        editDialogView = View.inflate(this, R.layout.layout_7f0c00ef, null);
        editDialog = new Dialog(this, R.style.style_7f1200e6);//创建一个新的dialog
        editDialog.setContentView(editDialogView);//放入已经布局好的xml文件
        ViewGroup.LayoutParams params = editDialogView.getLayoutParams();
        DisplayMetrics dm = getResources().getDisplayMetrics();
        params.width = dm.widthPixels - 196;
        editDialogView.setLayoutParams(params);
        editDialog.getWindow().setGravity(Gravity.CENTER);
        editDialog.getWindow().setWindowAnimations(R.style.style_7f1200e7);
        editDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ((TextView)editDialog.findViewById(R.id.id_7f090115)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only closes the dialog; the confirm action is set by showAddDialog or
                // showEditDialog each time.
                editDialog.dismiss();
            }
        });
    }

    public void initRefresh() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                loadCategories(token, companyId);
                // The pull indicator finishes right after the request starts, not when data
                // arrives; the showLoading overlay covers the wait.
                refreshlayout.finishRefresh();
            }
        });
        // The tree arrives in one request, so there is nothing to page and the footer's load-more
        // is switched off.
        refreshLayout.setEnableLoadMore(false);
    }

    private void initAdapter() {
        adapter = new ProductAdapter2(this);
        adapter.setActivity(this);
        // A non-null lookup means the named permission entry exists locally; the add entry also
        // controls the toolbar add text.
        if (LocalPermissionBeanStore.getInstance().findByName("proCategoryAdd") != null) {
            adapter.setShowAddButton(true);
            tv_add.setVisibility(View.VISIBLE);
        } else {
            adapter.setShowAddButton(false);
            tv_add.setVisibility(View.GONE);
        }
        if (LocalPermissionBeanStore.getInstance().findByName("proCategoryEdit") != null) {
            adapter.setShowEditButton(true);
        } else {
            adapter.setShowEditButton(false);
        }
        if (LocalPermissionBeanStore.getInstance().findByName("proCategoryDelete") != null) {
            adapter.setShowDeleteButton(true);
        } else {
            adapter.setShowDeleteButton(false);
        }
        rv_list.setLayoutManager(new LinearLayoutManager(this));
        rv_list.setAdapter(adapter);
        adapter.setListener(new ProductAdapter2.ProductChildClickListener() {
            @Override
            public void onChildClick(View view, int pos) {
                // Rows without children are left unchanged. Opening inserts only the direct
                // children at pos + 1; for example, a closed row at pos 2 with 3 children puts
                // them at positions 3 to 5.
                if (((ChildrenBean) adapter.getChildren2().get(pos)).getChildren().size() > 0) {
                    ChildrenBean thisBean = (ChildrenBean) adapter.getChildren2().get(pos);
                    if (thisBean.isOpen() == false) {
                        adapter.addChildren(thisBean.getChildren(), pos + 1);
                        thisBean.setOpen(true);
                    } else if (thisBean.isOpen() == true) {
                        // collapseChildren closes thisBean and every open descendant, and its
                        // return value is the row count handed to removeRange.
                        adapter.removeRange(pos + 1, collapseChildren(thisBean, true));
                    }
                }
                // Redraws every row, even when a leaf row was tapped.
                adapter.notifyDataSetChanged();
            }
        });
        loadCategories(token, companyId);
    }

    // Removes all expanded descendants of the bean from the adapter list and returns how many were removed
    private int collapseChildren(ChildrenBean bean, boolean isfirst){
        int count = 0;
        if (bean.getChildren().size() > 0) {
            List<ChildrenBean> children = bean.getChildren();
            // Example: a bean has 2 children, and the first is open with 3 children of its own;
            // count becomes 2, the recursive call adds 3, and the result is 5.
            count = count + children.size();
            adapter.getChildren2().removeAll(children);
            for (ChildrenBean childrenBean : children) {
                if (childrenBean.isOpen()) {
                    // Each open child is closed on the way down, so reopening its parent later
                    // shows only direct children.
                    childrenBean.setOpen(false);
                    count = count + collapseChildren(childrenBean, false);
                }
            }
        }
        // Only the top call closes the bean itself; recursive calls pass false because the loop
        // already closed that child.
        if (isfirst) {
            bean.setOpen(false);
        }
        return count;
    }

    private void loadCategories(String token, String compantId) {
        showLoading("");
        BaseHttpObserver.disposeObserver(listObserver);
        listObserver = new BaseHttpObserver<List<ChildrenBean>>() {
            @Override
            public void next(List<ChildrenBean> datas, int count) {
                // When the list is empty, the adapter keeps its previous rows and only the
                // visibility toggles.
                if (datas.size() > 0) {
                    adapter.setChildren(datas);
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
                // Hides the overlay that showLoading opened when the request started.
                dismissLoading();
            }

            @Override
            public void error(ApiException e) {
                ToastUtils.show(e.toString());
            }
        };
        ProductManagerModel.getInstance().getProdClassify(token, compantId, listObserver);
    }

    private void addCategory(String token, String compantId, String id, String name, String orderNum, String type) {
        showLoading("");
        BaseHttpObserver.disposeObserver(saveObserver);
        saveObserver = new BaseHttpObserver<String>() {
            @Override
            public void next(String s, int count) {
                ToastUtils.show("新增成功！");
                // On success the whole tree is fetched again instead of being patched locally.
                loadCategories(token, compantId);
            }

            @Override
            public void complete() {
                // The dialog closes in complete, not in next, so it stays open while the request
                // runs.
                editDialog.dismiss();
                dismissLoading();
            }

            @Override
            public void error(ApiException e) {
                ToastUtils.show(e.toString());
            }
        };
        // The parent id, name, order number and level come from showAddDialog's captured values.
        ProductManagerModel.getInstance().addProductClassify(token, compantId, id, name, orderNum, type, saveObserver);
    }

    private void editCategory(String token, String compantId, String categoryId, String id, String name, String orderNum, String type) {
        showLoading("");
        BaseHttpObserver.disposeObserver(saveObserver);
        saveObserver = new BaseHttpObserver<String>() {
            @Override
            public void next(String s, int count) {
                ToastUtils.show("编辑成功！");
                loadCategories(token, compantId);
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
        // categoryId names the category being edited, and id carries the parent id that
        // showEditDialog passes.
        ProductManagerModel.getInstance().editProductClassify(token, compantId, categoryId, id, name, orderNum, type, saveObserver);
    }

    private void deleteCategory(String token, String categoryId){
        showLoading("");
        BaseHttpObserver.disposeObserver(saveObserver);
        saveObserver = new BaseHttpObserver<String>() {
            @Override
            public void next(String s, int count) {
                ToastUtils.show("删除成功！");
                loadCategories(token, companyId);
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
        // Delete sends only the token and the category id, with no company id.
        ProductManagerModel.getInstance().deleteProductClassify(token, categoryId, saveObserver);
    }

    /**
     * Rewrites the shared dialog for adding: it sets the title text, shows the parent label and
     * clears the name field. It then replaces the confirm listener so the latest categoryId and
     * level are captured; the order number is always "10".
     */
    public void showAddDialog(String categoryId, String categoryName, String level) {
        ((TextView) editDialog.findViewById(R.id.id_7f09061a)).setText("分类名称");
        TextView tv_parCategoryName = (TextView) editDialog.findViewById(R.id.id_7f0905ca);
        TextView tv_title2 = (TextView) editDialog.findViewById(R.id.id_7f09056e);
        tv_parCategoryName.setText(categoryName);
        tv_title2.setVisibility(View.VISIBLE);
        tv_parCategoryName.setVisibility(View.VISIBLE);
        MyEditText et_name = (MyEditText) editDialog.findViewById(R.id.id_7f0901e3);
        et_name.setText("");
        ((TextView) editDialog.findViewById(R.id.id_7f09012b)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The name is read when confirm is tapped, not when the dialog opens, and is sent
                // as typed, even if empty.
                addCategory(token, companyId, categoryId, et_name.getText().toString(), "10", level);
            }
        });
        editDialog.show();
    }

    public void showDeleteDialog(String categoryId) {
        ((TextView) deleteDialogView.findViewById(R.id.id_7f09012b)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteCategory(token, categoryId);
            }
        });
        deleteDialog.show();
    }

    public void showEditDialog(String cId, String name, String parCId, String parName, String level) {
        ((TextView) editDialog.findViewById(R.id.id_7f09061a)).setText("编辑分类名称");
        TextView tv_parCategoryName = (TextView) editDialog.findViewById(R.id.id_7f0905ca);
        TextView tv_title2 = (TextView) editDialog.findViewById(R.id.id_7f09056e);
        // For editing, the parent rows are hidden and the name field is filled with the current
        // name.
        tv_parCategoryName.setVisibility(View.GONE);
        tv_title2.setVisibility(View.GONE);
        MyEditText et_name = (MyEditText) editDialog.findViewById(R.id.id_7f0901e3);
        et_name.setText(name);
        ((TextView) editDialog.findViewById(R.id.id_7f09012b)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cId goes into editCategory's categoryId slot and parCId into its id slot,
                // matching the order editProductClassify receives.
                editCategory(token, companyId, cId, parCId, et_name.getText().toString(), "10", level);
            }
        });
        editDialog.show();
    }
}
