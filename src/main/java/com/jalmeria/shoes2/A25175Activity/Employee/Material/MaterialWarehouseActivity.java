/*
 * Shows the material warehouses in pages of ten, with a search by name or by remark and dialogs to
 * add, edit and delete a warehouse. Each list request goes through loadPage to loadWares, and its
 * observer appends the page to dataList and hands that list to the adapter. Any caller that starts
 * over at page 1 first replaces dataList, so new results are not appended to old ones. The page
 * and total fields from the last response drive the load-more check. Add, edit and delete share
 * one observer field, and each success reloads page 1.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Material;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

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
import com.jalmeria.shoes2.R;
import com.jalmeria.shoes2.A25175Adapter.Material.MWareHouseAdapter;
import com.jalmeria.shoes2.A25175Adapter.Office.SortListAdapter;
import com.jalmeria.shoes2.A25175Bean.Material.MaterialWareListBean;
import com.jalmeria.shoes2.A25175Common.BaseActivity;
import com.jalmeria.shoes2.A25175Http.ApiException;
import com.jalmeria.shoes2.A25175Http.BaseHttpObserver;
import com.jalmeria.shoes2.A25175Http.model.impl.MaterialManagerModel;
import com.jalmeria.shoes2.permission.LocalPermissionBeanStore;

import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class MaterialWarehouseActivity extends BaseActivity {
    @BindView(R.id.add)
    TextView tv_add;
    @BindView(R.id.tv_search_type)
    TextView tv_search_type;
    @BindView(R.id.et_search)
    MyEditText et_search;
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private PopupWindow sortPopup;
    private SortListAdapter sortAdapter;
    private MWareHouseAdapter wareAdapter;
    /**
     * Each dialog and its view are built once in onCreate and reused; every show call resets the
     * title, fields and listeners it needs.
     */
    private Dialog editDialog, deleteDialog;
    private View editView, deleteView;

    /**
     * Only the most recent list request and the most recent save request keep a reference; each
     * new request passes the old observer to disposeObserver before replacing it.
     */
    private BaseHttpObserver<MaterialWareListBean> listObserver;
    private BaseHttpObserver<String> saveObserver;

    private String company, token;
    /**
     * total is the item count from the last response. page is the last page loaded successfully,
     * used to decide whether another page exists.
     */
    private int total, page;
    /**
     * Grows by one page per successful list response and is shared with the adapter through
     * setData. It is reset by assigning a new list, never by clearing it.
     */
    private List<MaterialWareListBean.DataBean> dataList = new ArrayList<>();

    /**
     * Set only by readSearchInput. searchMode 1 searches by name and 2 by remark, and whichever
     * keyword is not in use is sent as an empty string.
     */
    private String nameKeyword = "", remarkKeyword = "";
    private int searchMode = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_material_warehouse);
        ButterKnife.bind(this);
        company = SpUtils.getInstance(this).getString("shoes_cmp", "");
        // The token has no stored default (null) and is passed unchanged to every model call.
        token = SpUtils.getInstance(this).getString("shoes_token", null);

        // These steps must run after the bind call, because they use the bound views. initList
        // also starts the first page-1 request.
        initRefresh();

        initList();

        initSortPopup();

        initDeleteDialog();

        initEditDialog();

        // Starting a search replaces the list and loads page 1, which reads the current search
        // text. Returning false leaves the editor's default action handling in place.
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                dataList = new ArrayList<>();
                loadPage(1);
                return false;
            }
        });

        // The add button is shown only when the local permission store has an entry named
        // materialWareAdd.
        if (LocalPermissionBeanStore.getInstance().findByName("materialWareAdd") != null) {
            tv_add.setVisibility(View.VISIBLE);
        } else {
            tv_add.setVisibility(View.GONE);
        }
    }


    @OnClick(R.id.tv_search_type)
    public void search_type() {
        // The showAsDropDown overload that takes a gravity requires API 19, hence the version
        // check around it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            sortPopup.showAsDropDown(tv_search_type, -135, 10, Gravity.BOTTOM);
        }
        // The window is dimmed while the popup is open, and the popup's dismiss listener sets
        // alpha back to 1.
        setWindowAlpha(0.5f);
        sortPopup.update();
    }

    private void initSortPopup() {
        List<String> sortItems = new ArrayList<>();
        sortItems.add("名称");
        sortItems.add("备注");
        sortAdapter = new SortListAdapter(this);
        sortAdapter.setItems(sortItems);
        View view = LayoutInflater.from(this).inflate(R.layout.recycler_view_list, null);
        view.setBackgroundColor(getResources().getColor(R.color.color_E8E7E7));
        sortPopup = new PopupWindow(view);
        sortPopup.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        sortPopup.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        sortPopup.setFocusable(true);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(sortAdapter);
        sortAdapter.setListener(new SortListAdapter.SortItemListener() {
            @Override
            public void onItemClick(View view) {
                // getChildAdapterPosition returns a negative value when the view no longer has an
                // adapter position, so such clicks are ignored.
                int position = recyclerView.getChildAdapterPosition(view);
                if (position < 0) return;
                sortAdapter.setSelectedIndex(position);
                sortAdapter.notifyDataSetChanged();
                tv_search_type.setText(sortAdapter.getItems().get(position));
                // Choosing an item changes only the hint and searchMode. Nothing reloads until the
                // next search or refresh, which then reads the text under the new mode.
                if (position == 0) {
                    et_search.setHint("输入仓库名称");
                    searchMode = 1;
                } else if (position == 1) {
                    et_search.setHint("输入备注");
                    searchMode = 2;
                }
                sortPopup.dismiss();
            }

            @Override
            public void onItemLongClick(View view) {

            }
        });
        sortPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1f);
            }
        });
    }


    private void initEditDialog() {
        editView = View.inflate(this, R.layout.edit_wahouse, null);
        editDialog = new Dialog(this, R.style.AlertDialog);
        editDialog.setContentView(editView);
        ViewGroup.LayoutParams layoutParams = editView.getLayoutParams();
        // The dialog width is the screen width in pixels minus 196, so a 1080-pixel-wide screen
        // gives 884.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels - 196;
        editView.setLayoutParams(layoutParams);
        editDialog.getWindow().setGravity(Gravity.CENTER);
        editDialog.getWindow().setWindowAnimations(R.style.AlertDialog_AppCompat);

        // The transparent window background lets the inflated layout draw its own background.
        editDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    private void initDeleteDialog() {
        deleteView = View.inflate(this, R.layout.simple_dialog, null);
        deleteDialog = new Dialog(this, R.style.AlertDialog);
        deleteDialog.setContentView(deleteView);
        ViewGroup.LayoutParams layoutParams = deleteView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels - 196;
        deleteView.setLayoutParams(layoutParams);
        deleteDialog.getWindow().setGravity(Gravity.CENTER);
        deleteDialog.getWindow().setWindowAnimations(R.style.AlertDialog_AppCompat);
        deleteDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView tv_content = deleteView.findViewById(R.id.content);
        tv_content.setText("是否删除？\n\n注意：删除后不可恢复。");
        final TextView tv_dialog_cancel = deleteView.findViewById(R.id.tv_dialog_cancel);
        // Cancel only closes the dialog. The confirm button's listener is set in showDeleteDialog
        // instead, because it needs the id of the warehouse being deleted.
        tv_dialog_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteDialog.dismiss();
            }
        });
    }


    private void initList() {
        wareAdapter = new MWareHouseAdapter(this);
        wareAdapter.setActivity(this);
        if (LocalPermissionBeanStore.getInstance().findByName("materialWareEdit") != null) {
            wareAdapter.setEditVisible(true);
        } else {
            wareAdapter.setEditVisible(false);
        }
        if (LocalPermissionBeanStore.getInstance().findByName("materialWareDelete") != null) {
            wareAdapter.setDeleteVisible(true);
        } else {
            wareAdapter.setDeleteVisible(false);
        }
        rv_list.setLayoutManager(new LinearLayoutManager(this));
        rv_list.setAdapter(wareAdapter);

        dataList = new ArrayList<>();
        loadPage(1);
    }

    /**
     * This method does not clear dataList. Callers must assign a new list before requesting page
     * 1, or the new results are appended after the old ones.
     */
    private void loadPage(int page) {
        // Keywords are read from the search box only when a new query starts at page 1, so later
        // pages keep the keywords of the query they extend.
        if (page == 1) {
            readSearchInput();
        }

        // The page size "10" must match the divisor used in the load-more check in initRefresh. If
        // the two differ, the page count is computed wrongly.
        loadWares(token, page, "10", nameKeyword, remarkKeyword);
    }

    @OnClick(R.id.add)
    public void add() {
        showAddDialog();
    }

    public void showDeleteDialog(final String wareId) {
        // The confirm listener is replaced on every show, so a click deletes only the id passed to
        // the latest call.
        TextView tv_dialog_ok = deleteView.findViewById(R.id.dialog_ok);
        tv_dialog_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteWare(token, wareId);
            }
        });
        deleteDialog.show();
    }

    /**
     * The title, both text fields and the confirm listener are rewritten on each call because the
     * add flow uses the same view. A click on the title closes the dialog. The department is not
     * shown to the user; it is sent back unchanged on save.
     */
    public void showEditDialog(final String wareId, String wareName, String wareRemark, String department) {
        TextView dialog_title = editView.findViewById(R.id.dialog_title);
        dialog_title.setText("编辑采购仓库");
        dialog_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editDialog.dismiss();
            }
        });
        final EditText et_ware_name = editView.findViewById(R.id.et_ware_name);
        et_ware_name.setText(wareName);
        final EditText et_remark = editView.findViewById(R.id.et_remark);
        et_remark.setText(wareRemark);
        TextView dialog_ok = editView.findViewById(R.id.dialog_ok);
        dialog_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editWare2(token, wareId, et_ware_name.getText().toString(),
                        et_remark.getText().toString(), department);
            }
        });

        editDialog.show();
    }

    public void showAddDialog() {
        // This clears the fields, which may still hold values from an earlier edit, and replaces
        // the confirm listener so that a save creates a new warehouse.
        TextView dialog_title = editView.findViewById(R.id.dialog_title);
        dialog_title.setText("新增采购仓库");
        dialog_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editDialog.dismiss();
            }
        });
        final EditText et_ware_name = editView.findViewById(R.id.et_ware_name);
        et_ware_name.setText("");
        final EditText et_remark = editView.findViewById(R.id.et_remark);
        et_remark.setText("");
        TextView dialog_ok = editView.findViewById(R.id.dialog_ok);
        dialog_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addWare2(token, et_ware_name.getText().toString(),
                        et_remark.getText().toString());
            }
        });
        editDialog.show();
    }

    public void back(View view) {
        finish();
    }

    public void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }

    /**
     * On success it shows a toast and reloads the list from page 1. complete() then closes the
     * edit dialog and the loading indicator.
     */
    private void addWare2(String token, String wareName, String wareRemark) {
        showLoading("");
        // Add, delete and edit share saveObserver, so starting one of these requests hands any
        // earlier save observer to disposeObserver first.
        BaseHttpObserver.disposeObserver(saveObserver);
        saveObserver = new BaseHttpObserver<String>() {
            @Override
            public void next(String s, int count) {
                ToastUtils.show("添加成功！");
                dataList = new ArrayList<>();
                loadPage(1);
            }

            @Override
            public void complete() {
                editDialog.dismiss();
                dismissLoading();
            }

            // On failure the exception text is shown as a toast. This handler does not close the
            // dialog; closing happens only in complete().
            @Override
            public void error(ApiException ex) {
                ToastUtils.show(ex.toString());
            }
        };
        MaterialManagerModel.getInstance().addWare(token, wareName, wareRemark, "1", saveObserver);
    }

    private void deleteWare(String token, String wareId) {
        showLoading("");
        BaseHttpObserver.disposeObserver(saveObserver);
        saveObserver = new BaseHttpObserver<String>() {
            @Override
            public void next(String s, int count) {
                ToastUtils.show("删除成功！");
                dataList = new ArrayList<>();
                loadPage(1);
            }

            @Override
            public void complete() {
                deleteDialog.dismiss();
                dismissLoading();
            }

            @Override
            public void error(ApiException ex) {
                ToastUtils.show(ex.toString());
            }
        };
        MaterialManagerModel.getInstance().deleteWare(token, wareId, saveObserver);
    }

    /**
     * This method works the same way as addWare2, but it calls editWare with the warehouse id and
     * the department passed in by showEditDialog.
     */
    private void editWare2(String token, String wareId, String wareName, String wareRemark, String department) {
        showLoading("");
        BaseHttpObserver.disposeObserver(saveObserver);
        saveObserver = new BaseHttpObserver<String>() {
            @Override
            public void next(String s, int count) {
                ToastUtils.show("编辑成功！");
                dataList = new ArrayList<>();
                loadPage(1);
            }

            @Override
            public void complete() {
                editDialog.dismiss();
                dismissLoading();
            }

            @Override
            public void error(ApiException ex) {
                ToastUtils.show(ex.toString());
            }
        };
        MaterialManagerModel.getInstance().editWare(token, wareId, wareName, wareRemark, department, saveObserver);
    }

    private void loadWares(String token, int page, String rows, String wareName, String wareRemark) {
        showLoading("");
        // Recorded once the response arrives; the page check in initRefresh reads it.
        final int requestedPage = page;
        // The earlier list observer is passed to disposeObserver before a new one is created, so
        // only one list request is tracked at a time.
        BaseHttpObserver.disposeObserver(listObserver);
        listObserver = new BaseHttpObserver<MaterialWareListBean>() {
            @Override
            public void next(MaterialWareListBean msg, int count) {
                // page advances only when a response arrives. After a failed request, the next
                // load-more asks for the same page again.
                MaterialWarehouseActivity.this.page = requestedPage;
                if (msg.getTotal() > 0) {
                    for (MaterialWareListBean.DataBean d : msg.getData()) {
                        dataList.add(d);
                    }
                    wareAdapter.setData(dataList);
                    wareAdapter.notifyDataSetChanged();
                    total = msg.getTotal();
                    rv_list.setVisibility(View.VISIBLE);
                    tv_empty.setVisibility(View.GONE);
                } else {
                    total = msg.getTotal();
                    rv_list.setVisibility(View.GONE);
                    tv_empty.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void complete() {
                dismissLoading();
            }

            @Override
            public void error(ApiException ex) {
                ToastUtils.show(ex.toString());
            }
        };
        // The page number is sent as a decimal string, for example "2".
        MaterialManagerModel.getInstance().listWare(token, "" + page, rows, wareName, wareRemark, listObserver);
    }

    public void initRefresh() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                dataList = new ArrayList<>();
                loadPage(1);
                // finishRefresh is called right after the request is sent, so the pull indicator
                // closes without waiting for the response; the loading indicator covers the wait.
                layout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout layout) {
                // totalPage is total divided by the page size of 10, rounded up. For example,
                // total 23 gives n = 2 with remainder 3, so there are 3 pages; total 20 gives
                // exactly 2.
                int totalPage;
                int n = total / 10;
                if (total % 10 > 0) totalPage = n + 1;
                else totalPage = n;
                // With total 23 and page 3, page + 1 = 4 > 3, so only the toast is shown. With
                // total 0, totalPage is 0, so load-more never sends a request.
                if (page + 1 > totalPage) {
                    ToastUtils.show("暂无更多！");
                } else {
                    loadPage(page + 1);
                }
                layout.finishLoadMore();
            }
        });
    }

    /**
     * Keywords change only for searchMode 1 or 2; any other value keeps the keywords from the
     * previous search.
     */
    private void readSearchInput() {
        if (searchMode == 1) {
            nameKeyword = et_search.getText().toString();
            remarkKeyword = "";
        } else if (searchMode == 2) {
            nameKeyword = "";
            remarkKeyword = et_search.getText().toString();
        }
    }
}
