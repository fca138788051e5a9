/*
 * Shows a paged list of holiday records, ten rows per page, that can be filtered by a date range,
 * a keyword, a type, a paid flag and a remark. Every change to a filter, each pull-to-refresh, and
 * each return from the add/edit screen clears the accumulated list and reloads from page 1.
 * Load-more appends the next page to the same list. Every request goes through requestHolidayList,
 * which reads the fields typeId, paidId, startDate, endDate and page, and writes total and page
 * back. The filter dialog and the adapter must exist before the first load, because the load reads
 * the dialog's edit fields and the response handler updates the adapter.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Office;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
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
import com.daldalia.a25175utils.CommonUtils;
import com.daldalia.a25175utils.DateUtils;
import com.daldalia.a25175utils.ToastUtils;
import com.daldalia.a25175utils.CalendarPickerDialog;
import com.jalmeria.shoes2.R;
import com.jalmeria.shoes2.A25175Adapter.Office.HolidayListAdapter;
import com.jalmeria.shoes2.A25175Bean.Employee.CompanyAccountBean;
import com.jalmeria.shoes2.A25175Bean.Office.HolidayBean;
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

public class HolidayManageActivity extends BaseActivity {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.add)
    TextView tv_add;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    /**
     * An empty startDate/endDate means no date filter. When set, each holds a date followed by a
     * space and a time, and tv_date reads back the part before the first space.
     */
    private String token, startDate = "", endDate = "";
    private CalendarPickerDialog datePicker;
    private View filterView;
    private Dialog filterDialog;
    private MyEditText keywordEdit, remarkEdit;
    private TextView typeText, paidText, clearTypeView, clearPaidView;
    private View deleteView;
    private Dialog deleteDialog;
    private HolidayListAdapter adapter;
    /**
     * Accumulates rows across pages. Each reload from page 1 replaces it with a fresh list before
     * the request, so responses append to an empty list.
     */
    private List<HolidayBean.DataBean> holidays = new ArrayList<>();
    /**
     * The list most recently handed to the adapter. A failed request restores holidays to it, so
     * later appends go to the list that is actually on screen.
     */
    private List<HolidayBean.DataBean> shownList = holidays;
    /**
     * total is the row count reported by the last non-empty response (0 when empty). page is how
     * many 10-row pages are currently loaded.
     */
    private int total, page;
    /**
     * An empty id means that filter is off.
     */
    private String typeId = "", paidId = "";
    private AccountPickerDialog typeSelector, paidSelector;
    private CompanyAccountBean selectedType, selectedPaid;
    private List<CompanyAccountBean> restTypes = new ArrayList<>(), paidTypes = new ArrayList<>();

    public void back(View view) {
        this.finish();
    }

    @OnClick(R.id.add)
    public void add() {
        // Request code 1. onActivityResult reloads only when the result code is 1 and data is
        // non-null.
        startActivityForResult(new Intent(HolidayManageActivity.this, HolidayAddActivity.class), 1);
    }

    private BaseHttpObserver<String> deleteObserver;

    /**
     * Deletes one record, then reloads every page that was loaded so far in a single request, so
     * the list keeps its length and scroll depth.
     */
    private void deleteHoliday(String token, String id) {
        showLoading("");
        // Cancels an earlier delete still in flight, so only one delete observer is ever live.
        BaseHttpObserver.disposeObserver(deleteObserver);
        deleteObserver = new BaseHttpObserver<String>() {
            @Override
            public void next(String result, int count) {
                ToastUtils.show("删除成功！");
                holidays = new ArrayList<>();
                // Example: with page 3 loaded, this asks for page 1 with 30 rows; the response
                // handler then sets page to 30 / 10 = 3, so the next load-more asks for page 4.
                loadHolidays(1, page * 10);
            }

            @Override
            public void complete() {
                // The confirmation dialog closes only here, not in error(), so on a failed delete
                // it stays open after the toast.
                dismissLoading();
                deleteDialog.dismiss();
            }

            @Override
            public void error(ApiException e) {
                ToastUtils.show(e.toString());
            }
        };
        OfficeManagerModel.getInstance().deleteHoliday(token, id, deleteObserver);
    }


    /**
     * Reads keywordEdit and remarkEdit directly, so initFilterDialog must have run before the
     * first call.
     */
    private void loadHolidays(int pageNumber, int pageSize) {
        requestHolidayList(token, pageNumber, "" + pageSize, startDate, endDate, keywordEdit.getText().toString(), typeId, paidId, remarkEdit.getText().toString());
    }

    private BaseHttpObserver<HolidayBean> holidayObserver;

    private void requestHolidayList(String token, int pageNumber, String pageSize, String start, String end, String keyword, String typeId, String paidId, String remark) {
        showLoading("");
        // Disposes any previous list request, so a slow older response cannot append to the list
        // after a newer reload has started.
        BaseHttpObserver.disposeObserver(holidayObserver);
        holidayObserver = new BaseHttpObserver<HolidayBean>() {
            @Override
            public void next(HolidayBean data, int count) {
                // A standard 10-row request records its page number. A larger request (from
                // deleteHoliday) covers pages 1..n, so n is recovered as pageSize / 10.
                if (pageSize.equals("10")) {
                    page = pageNumber;
                } else {
                    page = Integer.parseInt(pageSize) / 10;
                }
                // An empty result swaps the list for the empty-state view. The adapter is not
                // touched in that case, and total is reset to 0.
                if (data.getTotal() > 0) {
                    // Appends to whatever list holidays points at. Callers that reload from page 1
                    // replace it first; otherwise rows would be duplicated.
                    for (HolidayBean.DataBean bean : data.getData()) {
                        holidays.add(bean);
                    }
                    adapter.setHolidays(holidays);
                    shownList = holidays;
                    adapter.notifyDataSetChanged();
                    total = data.getTotal();
                    tv_empty.setVisibility(View.GONE);
                    rv_list.setVisibility(View.VISIBLE);
                } else {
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
                // Undoes the fresh list the caller created, so the next load-more appends to the
                // rows still displayed.
                holidays = shownList;
                ToastUtils.show(e.toString());
            }
        };
        OfficeManagerModel.getInstance().getHolidayList(token, pageNumber + "", pageSize, start, end, keyword, typeId, paidId, remark, holidayObserver);
    }


    public void initRefresh() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshController) {
                holidays = new ArrayList<>();
                loadHolidays(1, 10);
                // Ends the spinner right away rather than when the request returns; the loading
                // dialog covers the network wait.
                refreshController.finishRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshController) {
                // pageCount is total divided by 10, rounded up. Example: total 23 gives 2, plus 1
                // for the remainder, so 3 pages; with page 3 loaded, 4 > 3 and the "no more" toast
                // shows.
                int pageCount = total / 10;
                if (total % 10 > 0)
                    pageCount = pageCount + 1;
                if (page + 1 > pageCount)
                    ToastUtils.show("暂无更多！");
                else
                    loadHolidays(page + 1, 10);
                refreshController.finishLoadMore();
            }
        });
    }

    private void initAdapter() {
        adapter = new HolidayListAdapter(this);
        adapter.setActivity(this);
        // Edit and delete actions in the rows are enabled only when the matching permission entry
        // exists locally.
        if (LocalPermissionBeanStore.getInstance().findByName("holidayEdit") != null) {
            adapter.setEditable(true);
        } else {
            adapter.setEditable(false);
        }
        if (LocalPermissionBeanStore.getInstance().findByName("holidayDelete") != null) {
            adapter.setDeletable(true);
        } else {
            adapter.setDeletable(false);
        }
        rv_list.setLayoutManager(new LinearLayoutManager(this));
        rv_list.setAdapter(adapter);
    }

    private void initDeleteDialog() {
        deleteView = View.inflate(HolidayManageActivity.this, R.layout.dialog_delete, null);
        deleteDialog = new Dialog(HolidayManageActivity.this, R.style.transparentFrameWindowStyle);
        deleteDialog.setContentView(deleteView);
        ViewGroup.LayoutParams mLayoutParams = deleteView.getLayoutParams();
        // The dialog spans the screen width minus 98 px on each side.
        mLayoutParams.width = getResources().getDisplayMetrics().widthPixels - 98 * 2;
        deleteView.setLayoutParams(mLayoutParams);
        Window window = deleteDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.main_menu_animStyle);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView content = deleteView.findViewById(R.id.content);
        content.setText("是否删除？\n\n注意：删除后不可恢复。");
        TextView cancelTV = deleteView.findViewById(R.id.tv_cancel);
        cancelTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteDialog.dismiss();
            }
        });
    }

    @OnClick(R.id.tv_date)
    public void tv_date() {
        // Today's date is the initial selection unless a start date is set, in which case its date
        // part is used.
        String date = DateUtils.getDateStr("-", "-", "-");
        if (!CommonUtils.isEmpty(startDate)) {
            date = startDate.substring(0, startDate.indexOf(" "));
        }
        // The range shown defaults to today's date at each end that has no value.
        datePicker.showWithRange(CommonUtils.isEmpty(startDate) ? DateUtils.getDateStr("-", "-", "") : startDate.substring(0, startDate.indexOf(" ")),
                CommonUtils.isEmpty(endDate) ? DateUtils.getDateStr("-", "-", "") : endDate.substring(0, endDate.indexOf(" ")), date, 0);
    }

    private void initDatePicker() {
        String maxDay = DateUtils.getYear() + 2 + "-12-31 23:59";
        String timeStart = "2020-01-01";
        datePicker = new CalendarPickerDialog(this, new CalendarPickerDialog.DateSelectListener() {
            @Override
            public void onDateSelected(String start, String end) {
                // The suffixes widen the picked days to whole days. An empty start clears both
                // bounds and the label, which turns off the date filter.
                startDate = start + " 00:00:00";
                endDate = end + " 23:59:59";
                if (CommonUtils.isEmpty(start)) {
                    startDate = "";
                    endDate = "";
                    tv_date.setText("");
                } else {
                    tv_date.setText(start + "至" + end);
                }
                holidays = new ArrayList<>();
                loadHolidays(1, 10);
            }
        }, timeStart, maxDay, "开始时间", "结束时间");
        datePicker.setDialogCancelable(true);
        datePicker.setShowTime(false);
    }

    @OnClick(R.id.tv_select)
    public void tv_select() {
        filterDialog.show();
    }

    private void initFilterDialog() {
        filterView = View.inflate(HolidayManageActivity.this, R.layout.dialog_filter_holiday, null);
        filterDialog = new Dialog(HolidayManageActivity.this, R.style.dialog_right_menu);
        filterDialog.setContentView(filterView);
        ViewGroup.LayoutParams mLayoutParams = filterView.getLayoutParams();
        // A side panel two-thirds of the screen wide and full height, anchored to the end edge.
        mLayoutParams.width = 2 * getResources().getDisplayMetrics().widthPixels / 3;
        mLayoutParams.height = getResources().getDisplayMetrics().heightPixels;
        filterView.setLayoutParams(mLayoutParams);
        Window window = filterDialog.getWindow();
        window.setGravity(Gravity.END);
        window.setWindowAnimations(R.style.menuAnimation);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        keywordEdit = filterView.findViewById(R.id.keyword);
        keywordEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Searching from the keyboard applies the filter immediately. Returning false
                // leaves the default editor-action handling in place.
                holidays = new ArrayList<>();
                loadHolidays(1, 10);
                return false;
            }
        });
        typeText = filterView.findViewById(R.id.typeText);
        typeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (restTypes.size() > 0) {
                    // The picker receives a copy holding the current selection's name and id, not
                    // the selected object itself.
                    CompanyAccountBean s = new CompanyAccountBean();
                    s.setName(selectedType.getName());
                    s.setId(selectedType.getId());
                    typeSelector.show(s);
                } else {
                    ToastUtils.show("请先添加类型！");
                }
            }
        });
        clearTypeView = filterView.findViewById(R.id.clearTypeView);
        clearTypeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing drops the filter id and resets the picker's preselection to the first
                // entry, then reloads.
                typeId = "";
                typeText.setText("");
                selectedType = restTypes.get(0);
                holidays = new ArrayList<>();
                loadHolidays(1, 10);
            }
        });
        paidText = filterView.findViewById(R.id.paidText);
        paidText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (paidTypes.size() > 0) {
                    CompanyAccountBean s = new CompanyAccountBean();
                    s.setName(selectedPaid.getName());
                    s.setId(selectedPaid.getId());
                    paidSelector.show(s);
                } else {
                    ToastUtils.show("请先添加薪资！");
                }
            }
        });
        clearPaidView = filterView.findViewById(R.id.clearPaidView);
        clearPaidView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                paidId = "";
                paidText.setText("");
                selectedPaid = paidTypes.get(0);
                holidays = new ArrayList<>();
                loadHolidays(1, 10);
            }
        });
        remarkEdit = filterView.findViewById(R.id.remark);
        remarkEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                holidays = new ArrayList<>();
                loadHolidays(1, 10);
                return false;
            }
        });
        TextView resetTV = filterView.findViewById(R.id.reset);
        resetTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears keyword, type, paid and remark, but leaves the date range and keeps the
                // dialog open.
                keywordEdit.setText("");
                typeId = "";
                typeText.setText("");
                selectedType = restTypes.get(0);
                paidId = "";
                paidText.setText("");
                selectedPaid = paidTypes.get(0);
                remarkEdit.setText("");
                holidays = new ArrayList<>();
                loadHolidays(1, 10);
            }
        });
        TextView okTV = filterView.findViewById(R.id.ok);
        okTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Applies the current field values and closes the panel.
                holidays = new ArrayList<>();
                loadHolidays(1, 10);
                filterDialog.dismiss();
            }
        });
    }

    private void initTypeSelector() {
        // Builds the two fixed type options with ids "0" and "1". The id chosen becomes typeId in
        // the list request.
        restTypes = new ArrayList<>();
        CompanyAccountBean work = new CompanyAccountBean();
        work.setId("0");
        work.setName("休息");
        restTypes.add(work);
        CompanyAccountBean rest = new CompanyAccountBean();
        rest.setId("1");
        rest.setName("上班");
        restTypes.add(rest);
        typeSelector = new AccountPickerDialog(this, new AccountPickerDialog.OnAccountSelectedListener() {
            @Override
            public void onAccountSelected(CompanyAccountBean type) {
                selectedType = type;
                typeId = selectedType.getId();
                typeText.setText(selectedType.getName());
                holidays = new ArrayList<>();
                loadHolidays(1, 10);
            }
        }, restTypes);
        typeSelector.setCancelable(true);
        // Sets a default selection so typeText's click handler has a value to copy before anything
        // has been picked.
        selectedType = restTypes.get(0);
    }

    private void initPaidSelector() {
        paidTypes = new ArrayList<>();
        CompanyAccountBean has = new CompanyAccountBean();
        has.setId("0");
        has.setName("有薪资");
        paidTypes.add(has);
        CompanyAccountBean no = new CompanyAccountBean();
        no.setId("1");
        no.setName("无薪资");
        paidTypes.add(no);
        paidSelector = new AccountPickerDialog(this, new AccountPickerDialog.OnAccountSelectedListener() {
            @Override
            public void onAccountSelected(CompanyAccountBean type) {
                selectedPaid = type;
                paidId = selectedPaid.getId();
                paidText.setText(selectedPaid.getName());
                holidays = new ArrayList<>();
                loadHolidays(1, 10);
            }
        }, paidTypes);
        paidSelector.setCancelable(true);
        // Default paid selection, for the same reason as the type selector.
        selectedPaid = paidTypes.get(0);
    }

    public void showDeleteDialog(String id) {
        TextView deleteTV = deleteView.findViewById(R.id.tv_delete);
        // The single delete dialog is reused, so its confirm listener is replaced on every show to
        // target the latest id.
        deleteTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteHoliday(token, id);
            }
        });
        deleteDialog.show();
    }

    public void startEdit(String id, HolidayBean.DataBean bean) {
        Intent intent = new Intent(HolidayManageActivity.this, HolidayAddActivity.class);
        intent.putExtra("isEdit", true);
        intent.putExtra("id", id);
        intent.putExtra("bean", bean);
        // Same request code as add, so a successful edit also triggers the reload in
        // onActivityResult.
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is not checked; any result with data and result code 1 reloads the list from
        // page 1.
        if (data == null) return;
        if (resultCode == 1) {
            holidays = new ArrayList<>();
            loadHolidays(1, 10);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_holiday_manage);
        ButterKnife.bind(HolidayManageActivity.this);
        // Token from shared preferences, null when none is stored; it is passed to every request.
        token = SpUtils.getInstance(HolidayManageActivity.this).getString("shoes_token", null);
        // Order matters: the filter dialog and adapter must exist before loadHolidays, and the
        // selectors set selectedType and selectedPaid, which the filter click handlers read.
        initDatePicker();
        initRefresh();
        initFilterDialog();
        initAdapter();
        initDeleteDialog();
        initTypeSelector();
        initPaidSelector();
        holidays = new ArrayList<>();
        loadHolidays(1, 10);
        // The add button is visible only with the holidayAdd permission.
        if (LocalPermissionBeanStore.getInstance().findByName("holidayAdd") != null)
            tv_add.setVisibility(View.VISIBLE);
        else
            tv_add.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        // Stops pending list and delete callbacks from touching views after the activity is gone.
        BaseHttpObserver.disposeObserver(holidayObserver);
        BaseHttpObserver.disposeObserver(deleteObserver);
        super.onDestroy();
    }
}
