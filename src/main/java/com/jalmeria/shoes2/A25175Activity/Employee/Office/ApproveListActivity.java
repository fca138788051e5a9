/*
 * Shows a paged, filterable list of approval records and lets the user add, open, edit or delete
 * them. Records come through OfficeManagerModel in pages of ten and are appended to approveList,
 * which the adapter shares. Every refresh, filter change, successful delete and accepted child
 * result first swaps in a new empty approveList and then reloads from page 1; load-more appends
 * the next page. Filters are the selected template id, the search box text and a status code from
 * a popup, all read when each request is built. Permission entries decide which buttons and row
 * actions appear. Each request kind disposes its previous observer, and onDestroy disposes all
 * three.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Office;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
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
import com.jalmeria.shoes2.A25175Adapter.Office.ApproveListAdapter;
import com.jalmeria.shoes2.A25175Adapter.Office.SortListAdapter;
import com.jalmeria.shoes2.A25175Bean.Employee.CompanyAccountBean;
import com.jalmeria.shoes2.A25175Bean.Office.ApproveBean;
import com.jalmeria.shoes2.A25175Bean.Office.ApproveModelBean;
import com.jalmeria.shoes2.A25175Common.BaseActivity;
import com.jalmeria.shoes2.A25175Http.ApiException;
import com.jalmeria.shoes2.A25175Http.BaseHttpObserver;
import com.jalmeria.shoes2.A25175Http.model.impl.OfficeManagerModel;
import com.jalmeria.shoes2.A25175Utils.AccountPickerDialog;
import com.jalmeria.shoes2.permission.LocalPermissionBeanStore;

import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class ApproveListActivity extends BaseActivity {
    /**
     * Bound fields are filled by ButterKnife.bind in onCreate and are null before it.
     */
    @BindView(R.id.add)
    TextView tv_add;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_sort)
    TextView tv_sort;
    @BindView(R.id.tv_state)
    TextView tv_state;
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    @BindView(R.id.tv_type)
    TextView tv_type;

    /**
     * Read once in onCreate from shared preferences and passed unchanged to every request. It is
     * null if the key is absent.
     */
    private String token;

    private SortListAdapter sortAdapter;
    private PopupWindow sortPopup;
    private ApproveListAdapter adapter;

    private AccountPickerDialog accountPicker;

    /**
     * pageIndex is the number of ten-row pages currently loaded; total is the record count the
     * server last reported. Together they decide whether load-more has another page.
     */
    private int pageIndex, total;
    /**
     * accountId stays empty until templates arrive. It is then set to the id of the picker's
     * leading entry, which is also empty.
     */
    private String accountId = "", accountName = "", stateFilter = "", keyword = "";

    /**
     * approveList collects rows across pages. shownList is the list last handed to the adapter and
     * is restored into approveList when a request fails.
     */
    private List<ApproveBean.DataBean> approveList = new ArrayList<>();
    private List<ApproveBean.DataBean> shownList = approveList;

    /**
     * Status codes sent to the server, index-aligned with the popup labels built in initStateSort.
     */
    private List<String> stateNames = new ArrayList<>();

    private View filterView;
    private Dialog filterDialog;
    private MyEditText searchEdit;

    private View deleteView;
    private Dialog deleteDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_7f0c0045);
        // Binding must come before any init method, since they all touch bound views.
        ButterKnife.bind(this);
        token = SpUtils.getInstance(this).getString("shoes_token", null);
        // The add button shows only when the permission store has an entry named approveAdd.
        tv_add.setVisibility(LocalPermissionBeanStore.getInstance().findByName("approveAdd") == null ? View.GONE : View.VISIBLE);
        initRefresh();
        initRecycler();
        initStateSort();
        // The filter dialog must exist before loadPage runs, because loadPage reads searchEdit's
        // text.
        initFilterDialog();
        // The template request runs alongside the first page request, and each shows and dismisses
        // the loading indicator on its own.
        loadAccountModels(token, "1", "-1");
        initDeleteDialog();
        approveList = new ArrayList<>();
        loadPage(1, 10);
    }

    @OnClick(R.id.add)
    public void add() {
        Intent intent = new Intent(this, ApproveAddActivity.class);
        intent.putExtra("isEdit", false);
        // Add, detail and edit all use request code 1. onActivityResult looks only at the result
        // code.
        startActivityForResult(intent, 1);
    }

    public void back(View view) {
        finish();
    }

    public void initRefresh() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout controller) {
                // A pull-to-refresh drops all loaded rows and asks for page 1 again. finishRefresh
                // is called at once, not when the response arrives.
                approveList = new ArrayList<>();
                loadPage(1, 10);
                controller.finishRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout controller) {
                // Rounds up to a page count. With total 23, 23/10 = 2 plus 1 for the remainder
                // gives 3. At pageIndex 3 the next page (4) exceeds it, so a toast shows instead
                // of a request.
                int totalPage = total / 10;
                if (total % 10 > 0) totalPage++;
                if (pageIndex + 1 > totalPage) {
                    ToastUtils.showToast("\u6682\u65e0\u66f4\u591a\uff01");
                } else {
                    loadPage(pageIndex + 1, 10);
                }
                controller.finishLoadMore();
            }
        });
    }

    private void loadPage(int page, int pageSize) {
        // The keyword comes from the search box text at call time. An unapplied edit in the dialog
        // is therefore still sent by any later reload.
        requestApproveList(token, page, pageSize + "", accountId, searchEdit.getText().toString(), stateFilter);
    }

    public void openDetail(String id) {
        Intent intent = new Intent(this, ApproveDetailActivity.class);
        intent.putExtra("id", id);
        startActivityForResult(intent, 1);
    }

    public void openEdit(String id) {
        Intent intent = new Intent(this, ApproveAddActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("isEdit", true);
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A child that finishes without a result Intent triggers no reload, even with result code
        // 1.
        if (null == data) return;
        if (resultCode == 1) {
            approveList = new ArrayList<>();
            // Reloads everything loaded so far in one request. With three pages shown, this asks
            // for page 1 with size 30, and the response handler sets pageIndex back to 30/10 = 3.
            loadPage(1, pageIndex * 10);
        }
    }

    private void requestApproveList(String token, int page, String pageSize, String accountId, String keyword, String status) {
        showLoading("");
        // Disposing the previous list request keeps a slower earlier response from appending rows
        // into the new list.
        BaseHttpObserver.disposeObserver(approveObserver);
        approveObserver = new BaseHttpObserver<ApproveBean>() {
            @Override
            public void next(ApproveBean bean, int count) {
                // a page size other than 10 reloads all pages up to the current one
                if (pageSize.equals("10")) pageIndex = page;
                else pageIndex = Integer.parseInt(pageSize) / 10;
                // With a zero total the list is hidden behind the empty view, and total is reset
                // to 0.
                if (bean.getTotal() > 0) {
                    // Rows are appended, so callers that want a fresh list must replace
                    // approveList before calling loadPage.
                    total = bean.getTotal();
                    for (ApproveBean.DataBean db : bean.getData()) approveList.add(db);
                    // The adapter receives the same list object, so later appends to approveList
                    // become visible on the next notify.
                    adapter.setDataList(approveList);
                    shownList = approveList;
                    adapter.notifyDataSetChanged();
                    tv_empty.setVisibility(View.GONE);
                    rv_list.setVisibility(View.VISIBLE);
                } else {
                    // A zero total makes the load-more page count zero, so load-more only shows
                    // its toast until a non-empty response arrives.
                    total = 0;
                    tv_empty.setVisibility(View.VISIBLE);
                    rv_list.setVisibility(View.GONE);
                }
            }
            @Override
            public void complete() {
                dismissLoading();
            }
            @Override
            public void error(ApiException e) {
                // Points approveList back at the list the adapter last received, because the
                // caller already replaced approveList with an empty list before the request.
                approveList = shownList;
                ToastUtils.showToast(e.toString());
            }
        };
        // Page number and page size travel as strings. The size string is parsed again in next to
        // recover pageIndex.
        OfficeManagerModel.getInstance().getApproveList(token, page + "", pageSize, accountId, keyword, status, approveObserver);
    }

    private BaseHttpObserver<ApproveBean> approveObserver;
    //\u67e5\u8be2\u5ba1\u6279\u6a21\u677f\u5e76\u663e\u793a\u51fa\u6765
    private BaseHttpObserver<ApproveModelBean> approveModelObserver;
    private void loadAccountModels(String token, String type, String status) {
        showLoading("");
        BaseHttpObserver.disposeObserver(approveModelObserver);
        approveModelObserver = new BaseHttpObserver<ApproveModelBean>() {
            @Override
            public void next(ApproveModelBean bean, int count) {
                // With no templates the picker is never built, and tapping tv_type only shows a
                // toast.
                if (bean.getData().size() > 0) {
                    List<CompanyAccountBean> list = new ArrayList<>();
                    // A leading entry with an empty id is put ahead of the real templates. Picking
                    // it sends an empty accountId.
                    CompanyAccountBean allTemplates = new CompanyAccountBean();
                    allTemplates.setId("");
                    allTemplates.setName("\u5168\u90e8\u6a21\u677f");
                    allTemplates.setBalance("");
                    list.add(allTemplates);
                    for (ApproveModelBean.DataBean db : bean.getData()) {
                        CompanyAccountBean template = new CompanyAccountBean();
                        template.setId(db.getId() + "");
                        template.setName(db.getName());
                        // The balance slot carries the template's type as text, since the picker
                        // works with CompanyAccountBean.
                        template.setBalance(db.getType() + "");
                        list.add(template);
                    }
                    // The initial selection is the leading entry, matching the empty accountId
                    // used by the first page request.
                    accountId = list.get(0).getId();
                    accountName = list.get(0).getName();
                    initAccountPicker(list);
                }
            }
            @Override
            public void complete() {
                dismissLoading();
            }
            @Override
            public void error(ApiException e) {
                ToastUtils.showToast(e.toString());
            }
        };
        OfficeManagerModel.getInstance().getApproveModelList(token, type, status, approveModelObserver);
    }

    private void initRecycler() {
        // Gives the adapter this activity. Each row action is shown only when its permission entry
        // exists.
        adapter = new ApproveListAdapter(this);
        adapter.setActivity(this);
        adapter.setDeleteActionShown(LocalPermissionBeanStore.getInstance().findByName("approveDelete") != null ? true : false);
        adapter.setRevokeActionShown(LocalPermissionBeanStore.getInstance().findByName("approveEdit") != null ? true : false);
        adapter.setApproveActionShown(LocalPermissionBeanStore.getInstance().findByName("approveAudit") != null ? true : false);
        rv_list.setLayoutManager(new LinearLayoutManager(this));
        rv_list.setAdapter(adapter);
    }

    private void initStateSort() {
        // Index 0 sends an empty status, and indices 1 to 5 send codes 0 to 4.
        stateNames.add("");
        stateNames.add("0");
        stateNames.add("1");
        stateNames.add("2");
        stateNames.add("3");
        stateNames.add("4");

        List<String> list = new ArrayList<>();
        list.add("\u5168\u90e8");
        list.add("\u672a\u5904\u7406");
        list.add("\u5ba1\u6279\u4e2d");
        list.add("\u5ba1\u6279\u5b8c\u6210");
        list.add("\u672a\u901a\u8fc7");
        list.add("\u5df2\u751f\u6548");
        sortAdapter = new SortListAdapter(this);
        sortAdapter.setItems(list);
        View sortPopupView = LayoutInflater.from(this).inflate(R.layout.layout_7f0c021a, null);
        sortPopupView.setBackgroundColor(getResources().getColor(R.color.color_7f06017b));
        sortPopup = new PopupWindow(sortPopupView);
        sortPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        sortPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        sortPopup.setFocusable(true);
        final RecyclerView sortRecycler = sortPopupView.findViewById(R.id.id_7f0904ad);
        sortRecycler.setLayoutManager(new LinearLayoutManager(this));
        sortRecycler.setAdapter(sortAdapter);
        sortAdapter.setListener(new SortListAdapter.SortItemListener() {
            @Override
            public void onItemClick(View v) {
                // Returns when the clicked view is no longer attached to an adapter position,
                // which reports -1.
                int pos = sortRecycler.getChildAdapterPosition(v);
                if (pos < 0) return;
                sortAdapter.setSelectedIndex(pos);
                sortAdapter.notifyDataSetChanged();
                // The first item restores the header's default label instead of showing its own
                // text.
                if (pos == 0) tv_state.setText("\u6267\u884c\u72b6\u6001");
                else tv_state.setText(sortAdapter.getItems().get(pos));
                // For example, tapping the third label (position 2) sends status code 1.
                stateFilter = stateNames.get(pos);
                sortPopup.dismiss();
                approveList = new ArrayList<>();
                loadPage(1, 10);
            }
            @Override
            public void onItemLongClick(View v) {}
        });
        // Any way the popup closes restores full window opacity, undoing the dimming from
        // tv_state.
        sortPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1f);
            }
        });
    }

    private void initAccountPicker(List<CompanyAccountBean> list) {
        // Choosing a template stores its id and name, updates the header and reloads from page 1
        // with the new id.
        accountPicker = new AccountPickerDialog(this, new AccountPickerDialog.OnAccountSelectedListener() {
            @Override
            public void onAccountSelected(CompanyAccountBean cab) {
                accountId = cab.getId();
                accountName = cab.getName();
                tv_type.setText(cab.getName());
                approveList = new ArrayList<>();
                loadPage(1, 10);
            }
        }, list);
        accountPicker.setCancelable(true);
        accountPicker.setScrollLoopEnabled(false);
        accountPicker.setAnimationEnabled(true);
        // Shows the default selection's name as soon as the picker exists.
        tv_type.setText(accountName);
    }

    @OnClick(R.id.tv_sort)
    public void sort() {
        filterDialog.show();
    }

    @OnClick(R.id.tv_state)
    public void tv_state() {
        if (sortPopup == null) return;
        // The showAsDropDown overload with a gravity argument needs KitKat or later. Offsets are
        // -135 and 10 pixels from the anchor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) sortPopup.showAsDropDown(tv_state, -135, 10, Gravity.BOTTOM);
        setWindowAlpha(0.5f);
        sortPopup.update();
    }

    @OnClick(R.id.tv_type)
    public void tv_type() {
        if (accountPicker != null) {
            // Passes the current id and name to show, so the picker receives the active selection.
            CompanyAccountBean cab = new CompanyAccountBean();
            cab.setId(accountId);
            cab.setName(accountName);
            accountPicker.show(cab);
        } else ToastUtils.showToast("\u8bf7\u5148\u6dfb\u52a0\u5ba1\u6279\u6a21\u677f\uff01");
    }

    /**
     * Changes the alpha of the whole activity window. A value of 0.5 dims it while the status
     * popup is open.
     */
    public void setWindowAlpha(float bgAlpha) {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = bgAlpha;
        getWindow().setAttributes(params);
    }

    private void initFilterDialog(){
        filterView = View.inflate(this, R.layout.layout_7f0c0236, null);
        filterDialog = new Dialog(this, R.style.style_7f1200f5);
        filterDialog.setContentView(filterView);
        ViewGroup.LayoutParams layoutParams = filterView.getLayoutParams();
        // The panel is two thirds of the screen width and full height, attached to the end edge.
        // On a 1080-pixel-wide screen it is 720 pixels wide.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels * 2 / 3;
        layoutParams.height = getResources().getDisplayMetrics().heightPixels;
        filterView.setLayoutParams(layoutParams);
        filterDialog.getWindow().setGravity(Gravity.END);
        filterDialog.getWindow().setWindowAnimations(R.style.style_7f1200f6);
        filterDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        searchEdit = filterView.findViewById(R.id.et_content);

        TextView tv_reset = filterView.findViewById(R.id.tv_reset);
        tv_reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset clears the keyword and reloads at once but leaves the dialog open. Confirm
                // reloads and closes it.
                searchEdit.setText("");
                approveList = new ArrayList<>();
                loadPage(1, 10);
            }
        });
        TextView tv_ok = filterView.findViewById(R.id.tv_num);
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                approveList = new ArrayList<>();
                loadPage(1, 10);
                filterDialog.dismiss();
            }
        });
    }

    private void deleteApprove(String token, String id) {
        showLoading("");
        // Only one delete request is in flight at a time; an earlier one is disposed first.
        BaseHttpObserver.disposeObserver(deleteObserver);
        deleteObserver = new BaseHttpObserver<String>() {
            @Override
            public void next(String bean, int count) {
                ToastUtils.showToast("\u5220\u9664\u6210\u529f\uff01");
                deleteDialog.dismiss();
                approveList = new ArrayList<>();
                // After a successful delete the list is rebuilt to its current depth in one
                // request, like onActivityResult.
                loadPage(1, pageIndex * 10);
            }
            @Override
            public void complete() {
                dismissLoading();
            }
            @Override
            public void error(ApiException e) {
                ToastUtils.showToast(e.toString());
            }
        };
        OfficeManagerModel.getInstance().deleteApprove(token, id, deleteObserver);
    }
    private BaseHttpObserver<String> deleteObserver;

    private void initDeleteDialog() {
        deleteView = View.inflate(this, R.layout.layout_7f0c00f3, null);
        deleteDialog = new Dialog(this, R.style.style_7f1200e6);
        deleteDialog.setContentView(deleteView);
        ViewGroup.LayoutParams layoutParams = deleteView.getLayoutParams();
        // Dialog width is the screen width minus 196 pixels.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels - 196;
        deleteView.setLayoutParams(layoutParams);
        deleteDialog.getWindow().setGravity(Gravity.CENTER);
        deleteDialog.getWindow().setWindowAnimations(R.style.style_7f1200e7);
        deleteDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView tv = deleteView.findViewById(R.id.content);
        tv.setText("\u5f53\u524d\u9879\u5c06\u88ab\u5220\u9664\uff0c\u5220\u9664\u540e\u4e0d\u53ef\u6062\u590d\u3002\u662f\u5426\u786e\u5b9a\u5220\u9664\uff1f");
        // The cancel button only closes the dialog. The confirm button's listener is set in
        // showDeleteDialog.
        TextView tv_ok = deleteView.findViewById(R.id.tv_cancel);
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteDialog.dismiss();
            }
        });
    }

    public void showDeleteDialog(String id) {
        // The confirm listener is replaced on each call, so it always deletes the id passed most
        // recently.
        TextView tv_ok = deleteView.findViewById(R.id.tv_ok);
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteApprove(token, id);
            }
        });
        deleteDialog.show();
    }

    @Override
    protected void onDestroy() {
        // Disposing all three observers keeps late responses from touching views after the
        // activity is destroyed.
        BaseHttpObserver.disposeObserver(approveObserver);
        BaseHttpObserver.disposeObserver(approveModelObserver);
        BaseHttpObserver.disposeObserver(deleteObserver);
        super.onDestroy();
    }
}
