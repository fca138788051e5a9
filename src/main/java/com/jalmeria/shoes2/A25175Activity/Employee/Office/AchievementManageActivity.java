/*
 * Lists a company's achievement records in a pull-to-refresh list, ten rows per page, with a date
 * range, three text filters, and add, edit and delete actions shown or enabled by local permission
 * entries. Every load goes through loadAchieves, which reads the current date bounds and filter
 * fields and passes them to requestAchieveList. That method's observer appends the returned rows
 * to dataList and hands the list to the adapter. A fresh load replaces dataList with an empty list
 * and asks for page 1, while load-more appends the next page to the same list. After a delete, or
 * a result from AchievementAddActivity, one request of page * 10 rows reloads everything shown so
 * far.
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
import com.jalmeria.shoes2.A25175Adapter.Office.AchievementListAdapter;
import com.jalmeria.shoes2.A25175Bean.Office.AchieveBean;
import com.jalmeria.shoes2.A25175Common.BaseActivity;
import com.jalmeria.shoes2.A25175Http.ApiException;
import com.jalmeria.shoes2.A25175Http.BaseHttpObserver;
import com.jalmeria.shoes2.A25175Http.model.impl.OfficeManagerModel;
import com.jalmeria.shoes2.permission.LocalPermissionBeanStore;

import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class AchievementManageActivity extends BaseActivity {

    /**
     * Read from shared preferences in onCreate and sent with every list request; the token is null
     * when nothing is stored under its key.
     */
    private String companyId;
    private String token;
    private CalendarPickerDialog datePicker;
    /**
     * Empty strings mean no date filter; when set, each holds the picked date, a space and a time,
     * and tv_date splits them at that first space.
     */
    private String startTime = "";
    private String endTime = "";

    private View deleteView;
    private Dialog deleteDialog;
    private View filterView;
    private Dialog filterDialog;
    private MyEditText nameFilter;
    private MyEditText codeFilter;
    private MyEditText remarkFilter;

    private AchievementListAdapter adapter;
    /**
     * Rows gathered across loaded pages; callers swap in a new empty list before a fresh load so
     * the observer appends into it.
     */
    private List<AchieveBean.DataDTO> dataList = new ArrayList<>();
    /**
     * The list last handed to the adapter; error() restores dataList to it, so a failed fresh load
     * does not leave dataList empty while the adapter still shows the old rows.
     */
    private List<AchieveBean.DataDTO> shownList = dataList;
    /**
     * Row count the server reports for the current filters; load-more uses it to work out how many
     * pages exist.
     */
    private int total;
    /**
     * Last page loaded at ten rows per page; a multi-page reload sets it to size / 10 instead.
     */
    private int page;

    @BindView(R.id.add)
    TextView tv_add;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.tv_empty)
    TextView tv_empty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_7f0c0030);
        // Binding must come before the init methods, which use the bound views.
        ButterKnife.bind(this);

        companyId = SpUtils.getInstance(this).getString("shoes_cmp", "");
        token = SpUtils.getInstance(this).getString("shoes_token", null);
        initDatePicker();
        initDeleteDialog();
        // The filter dialog has to exist before loadAchieves, which reads the text of its three
        // edit fields.
        initFilterDialog();
        initAdapter();
        initRefresh();
        //一开始加载全部
        dataList = new ArrayList<>();
        loadAchieves(1, 10);
        // The add button is visible only when the permission store has an entry named
        // "achievementAdd".
        if (LocalPermissionBeanStore.getInstance().findByName("achievementAdd") != null) {
            tv_add.setVisibility(View.VISIBLE);
        } else {
            tv_add.setVisibility(View.GONE);
        }
    }

    private void initAdapter() {
        adapter = new AchievementListAdapter(this);
        adapter.setActivity(this);
        // Row edit and delete actions follow the "achievementEdit" and "achievementDelete" entries
        // in the same way.
        if (LocalPermissionBeanStore.getInstance().findByName("achievementEdit") != null) {
            adapter.setEditEnabled(true);
        } else {
            adapter.setEditEnabled(false);
        }
        if (LocalPermissionBeanStore.getInstance().findByName("achievementDelete") != null) {
            adapter.setDeleteEnabled(true);
        } else {
            adapter.setDeleteEnabled(false);
        }
        rv_list.setLayoutManager(new LinearLayoutManager(this));
        rv_list.setAdapter(adapter);
    }

    public void initRefresh() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(RefreshLayout refreshController) {
                // Pull-to-refresh clears the list and reloads page 1; finishRefresh runs at once,
                // not when the response arrives.
                dataList = new ArrayList<>();
                loadAchieves(1, 10);
                refreshController.finishRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshController) {
                // Rounds total up to whole pages: total 25 gives 2, then 3 pages; with page 3
                // loaded, 4 > 3 shows a toast and sends no request. A total of 0 gives 0 pages, so
                // nothing more is requested.
                int totalPage = total / 10;
                if (total % 10 > 0) totalPage++;
                if (page + 1 > totalPage) {
                    ToastUtils.show("暂无更多！");
                } else {
                    //加载更多
                    loadAchieves(page + 1, 10);
                }
                refreshController.finishLoadMore();
            }
        });
    }

    private void initDatePicker() {
        // The picker allows dates from the start of 2020 to the last day of the current year.
        String curYear = DateUtils.getYear() + "";
        String minDate = "2020-01-01";
        String maxDate = curYear + "-12-31";
        datePicker = new CalendarPickerDialog(this, new CalendarPickerDialog.DateSelectListener() {
            @Override
            public void onDateSelected(String startDateStr, String endDateStr) {
                // A picked range becomes whole-day bounds; an empty start date clears both bounds
                // and restores the label. Either way the list reloads from page 1.
                AchievementManageActivity.this.startTime = startDateStr + " 00:00:00";
                AchievementManageActivity.this.endTime = endDateStr + " 23:59:59";
                if (CommonUtils.isEmpty(startDateStr)) {
                    AchievementManageActivity.this.startTime = "";
                    AchievementManageActivity.this.endTime = "";
                    tv_date.setText("结算日期");
                } else {
                    tv_date.setText(startDateStr + "至" + endDateStr);
                }
                dataList = new ArrayList<>();
                loadAchieves(1, 10);
            }
        }, minDate, maxDate, "开始时间", "结束时间");
        datePicker.setDialogCancelable(true);
        datePicker.setShowTime(false);
        datePicker.setScrollLoop(true);
    }

    private void initDeleteDialog() {
        deleteView = View.inflate(this, R.layout.layout_7f0c00f3, null);
        deleteDialog = new Dialog(this, R.style.style_7f1200e6);
        deleteDialog.setContentView(deleteView);
        ViewGroup.LayoutParams dialogParams = deleteView.getLayoutParams();
        // Width is the screen width minus 196 pixels, so a 1080-pixel screen gives 884.
        dialogParams.width = getResources().getDisplayMetrics().widthPixels - 196;
        deleteView.setLayoutParams(dialogParams);
        deleteDialog.getWindow().setGravity(Gravity.CENTER);
        deleteDialog.getWindow().setWindowAnimations(R.style.style_7f1200e7);
        deleteDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        ((TextView) deleteView.findViewById(R.id.content)).setText("是否删除？\n\n注意：删除后不可恢复。");
        ((TextView) deleteView.findViewById(R.id.cancel)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel only closes the dialog; the confirm button is wired for each row in
                // bindDeleteConfirm.
                deleteDialog.dismiss();
            }
        });
    }

    private void initFilterDialog() {
        filterView = View.inflate(this, R.layout.layout_7f0c0235, null);
        filterDialog = new Dialog(this, R.style.style_7f1200f5);
        filterDialog.setContentView(filterView);
        ViewGroup.LayoutParams dialogParams = filterView.getLayoutParams();
        // The filter panel takes two thirds of the screen width (1080 pixels gives 720) and the
        // full height, pinned to the end edge.
        dialogParams.width = getResources().getDisplayMetrics().widthPixels * 2 / 3;
        dialogParams.height = getResources().getDisplayMetrics().heightPixels;
        filterView.setLayoutParams(dialogParams);
        filterDialog.getWindow().setGravity(Gravity.END);
        filterDialog.getWindow().setWindowAnimations(R.style.style_7f1200f6);
        filterDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        nameFilter = filterView.findViewById(R.id.et_name);
        // Each filter field's editor action starts a fresh page-1 load with all current filter
        // values; returning false leaves the action unconsumed, so the keyboard's default handling
        // still runs.
        nameFilter.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                dataList = new ArrayList<>();
                loadAchieves(1, 10);
                return false;
            }
        });
        codeFilter = filterView.findViewById(R.id.et_code);
        codeFilter.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                dataList = new ArrayList<>();
                loadAchieves(1, 10);
                return false;
            }
        });
        remarkFilter = filterView.findViewById(R.id.et_remark);
        remarkFilter.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                dataList = new ArrayList<>();
                loadAchieves(1, 10);
                return false;
            }
        });

        ((TextView) filterView.findViewById(R.id.reset)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reset clears the three text filters and reloads, but keeps the date range and
                // leaves the panel open.
                nameFilter.setText("");
                codeFilter.setText("");
                remarkFilter.setText("");
                dataList = new ArrayList<>();
                loadAchieves(1, 10);
            }
        });
        ((TextView) filterView.findViewById(R.id.search)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Search reloads first and then closes the panel.
                dataList = new ArrayList<>();
                loadAchieves(1, 10);
                filterDialog.dismiss();
            }
        });
    }

    /**
     * 加载业绩记录
     */
    private void loadAchieves(int page, int size) {
        // zcode is always sent empty from here, and size travels as a string.
        requestAchieveList(token
                , companyId
                , page
                , size + ""
                , startTime
                , endTime
                , ""
                , nameFilter.getText().toString()
                , codeFilter.getText().toString()
                , remarkFilter.getText().toString());
    }

    private void requestAchieveList(String token
            , String companyId
            , int page
            , String size
            , String starttime
            , String endtime
            , String zcode
            , String text1
            , String text2
            , String text3) {
        // The loading indicator is hidden in complete(); the previous list observer goes to
        // disposeObserver before the field is replaced.
        showLoading("");
        BaseHttpObserver.disposeObserver(achieveObserver);
        achieveObserver = new BaseHttpObserver<AchieveBean>() {
            @Override
            public void next(AchieveBean bean, int count) {
                // a size larger than one page reloads several pages at once
                if (size.equals("10")) {
                    // The page parameter shadows the field, hence the qualified name; a reload
                    // with size "30" sets page to 3 instead, so the next load-more asks for page
                    // 4.
                    AchievementManageActivity.this.page = page;
                } else {
                    AchievementManageActivity.this.page = Integer.parseInt(size) / 10;
                }
                // A zero total shows the empty view, leaves the list untouched and resets total.
                if (bean.getTotal() > 0) {
                    // Rows are appended to the current dataList, so load-more, which does not
                    // reset it, adds the next page to the end.
                    for (AchieveBean.DataDTO dBean : bean.getData()) {
                        dataList.add(dBean);
                    }
                    adapter.setDataList(dataList);
                    // shownList follows dataList only on a successful, non-empty response.
                    shownList = dataList;
                    adapter.notifyDataSetChanged();
                    total = bean.getTotal();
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
                // Puts back the list the adapter still shows, so later appends go into the visible
                // rows.
                dataList = shownList;
                ToastUtils.show(e.toString());
            }
        };
        OfficeManagerModel.getInstance().getAchieveList(token, companyId, page + "", size, starttime, endtime, zcode, text1, text2, text3, achieveObserver);
    }

    /**
     * Kept so the next list request and onDestroy can dispose the earlier one.
     */
    private BaseHttpObserver<AchieveBean> achieveObserver;

    @OnClick({R.id.add})
    public void add() {
        Intent addIntent = new Intent(this, AchievementAddActivity.class);
        // Request code 1; onActivityResult ignores it and reloads when the result code is 1 and
        // data is present.
        startActivityForResult(addIntent, 1);
    }

    @OnClick({R.id.tv_select})
    public void tv_select() {
        filterDialog.show();
    }

    @OnClick({R.id.tv_date})
    public void tv_date() {
        String showDate;
        // With no range chosen, the picker opens on today's date; otherwise the stored bounds are
        // cut at the first space to recover just the date part.
        if (CommonUtils.isEmpty(startTime)) {
            String now = DateUtils.getCurrentDate("-", "-", "-");
            showDate = now;
        } else {
            showDate = startTime.substring(0, startTime.indexOf(" "));
        }
        datePicker.showWithRange(CommonUtils.isEmpty(startTime) ? DateUtils.getCurrentDate("-", "-", "")
                        : startTime.substring(0, startTime.indexOf(" "))
                , (CommonUtils.isEmpty(endTime) ? DateUtils.getCurrentDate("-", "-", "")
                        : endTime.substring(0, endTime.indexOf(" ")))
                , showDate
                , 0);
    }

    private BaseHttpObserver<String> deleteObserver;

    /**
     * 删除业绩记录
     */
    private void deleteAchieve(String token, String doId) {
        // On success the list is rebuilt in one request of page * 10 rows, so as many rows as were
        // loaded come back: page 2 reloads 20 rows and page stays 2.
        showLoading("");
        BaseHttpObserver.disposeObserver(deleteObserver);
        deleteObserver = new BaseHttpObserver<String>() {
            @Override
            public void next(String reply, int count) {
                ToastUtils.show("删除成功！");
                dataList = new ArrayList<>();
                loadAchieves(1, page * 10);
            }

            @Override
            public void complete() {
                dismissLoading();
                // Both the loading indicator and the delete dialog close in complete().
                deleteDialog.dismiss();
            }

            @Override
            public void error(ApiException e) {
                ToastUtils.show(e.toString());
            }
        };
        OfficeManagerModel.getInstance().deleteAchieve(token, doId, deleteObserver);
    }

    /**
     * There is one shared dialog, so each call replaces the confirm listener; confirming deletes
     * the id from the most recent call.
     */
    public void bindDeleteConfirm(final String id) {
        ((TextView) deleteView.findViewById(R.id.confirm)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteAchieve(token, id);
            }
        });
        deleteDialog.show();
    }

    public void editAchieve(String id, AchieveBean.DataDTO bean) {
        Intent editIntent = new Intent(this, AchievementAddActivity.class);
        // Opens the add screen in edit mode with the id and row bean as extras; putExtra with the
        // bean needs it to be Serializable or Parcelable.
        editIntent.putExtra("isEdit", true);
        editIntent.putExtra("id", id);
        editIntent.putExtra("bean", bean);
        startActivityForResult(editIntent, 1);
    }

    @Override
    protected void onActivityResult(int req, int res, @Nullable Intent data) {
        super.onActivityResult(req, res, data);
        // The request code is not checked, so any result with code 1 and non-null data triggers
        // the reload.
        if (data != null) {
            if (res == 1) {
                dataList = new ArrayList<>();
                // Reloads every loaded row in one request, the same way deleteAchieve does.
                loadAchieves(1, page * 10);
            }
        }
    }

    public void back(View v) {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Both observers are handed to disposeObserver before the activity is torn down.
        BaseHttpObserver.disposeObserver(achieveObserver);
        BaseHttpObserver.disposeObserver(deleteObserver);
        super.onDestroy();
    }
}
