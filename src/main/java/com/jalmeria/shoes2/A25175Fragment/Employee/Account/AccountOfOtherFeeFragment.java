/*
 * Shows one customer's or all customers' "other fee" records as a paged list. The user can filter
 * by customer and date range, pick a sort column and order, and cancel, edit or print records.
 * Every filter or sort change replaces dataList with an empty list and calls loadListPage(1);
 * requestOtherFees then appends each returned page to dataList, hands it to the adapter and
 * reports the sum and count to the current AccountRecordActivity instance. The filter, sort, page
 * and total fields are shared by the list request, load-more paging and the print URL, so they
 * must stay in step. onCreateView must build the popups, dialogs and adapters before onResume
 * triggers the first load.
 */
package com.jalmeria.shoes2.A25175Fragment.Employee.Account;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smart.refresh.header.ClassicsHeader;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.daldalia.a25175utils.MaxHeightRecyclerView;
import com.daldalia.a25175utils.MyEditText;
import com.daldalia.a25175utils.SpUtils;
import com.daldalia.a25175utils.CommonUtils;
import com.daldalia.a25175utils.DateUtils;
import com.daldalia.a25175utils.ToastUtils;
import com.daldalia.a25175utils.CalendarPickerDialog;
import com.jalmeria.shoes2.AppBuildConfig;
import com.jalmeria.shoes2.R;
import com.jalmeria.shoes2.A25175Activity.Employee.Account.AccountRecordActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Customer.CustomerListActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Print.PrintActivity;
import com.jalmeria.shoes2.A25175Adapter.Account.AccountListOfOtherFeeAdapter;
import com.jalmeria.shoes2.A25175Adapter.PrintFooterAdapter;
import com.jalmeria.shoes2.A25175Adapter.SortListAdapter;
import com.jalmeria.shoes2.A25175Bean.Employee.OtherFeeBean;
import com.jalmeria.shoes2.A25175Bean.HeadInfoBean;
import com.jalmeria.shoes2.A25175Http.ApiException;
import com.jalmeria.shoes2.A25175Http.BaseHttpObserver;
import com.jalmeria.shoes2.A25175Http.model.impl.AccountManagerModel;
import com.jalmeria.shoes2.A25175Http.model.impl.EmployeeManagerModel;
import com.jalmeria.shoes2.permission.LocalPermissionBeanStore;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class AccountOfOtherFeeFragment extends Fragment {
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_account_list)
    RecyclerView rv_accountList;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    @BindView(R.id.tv_search)
    TextView tv_search;
    @BindView(R.id.iv_close)
    ImageView iv_close;
    @BindView(R.id.tv_sort)
    TextView tv_sort;
    @BindView(R.id.iv_order)
    ImageView iv_order;
    @BindView(R.id.tv_date)
    TextView tv_date;
    private View deleteDialogView;
    private Dialog deleteDialog;
    /**
     * Customer id sent with list and print requests. It starts from the "cid" argument, is
     * replaced by a pick made through tv_search (request 10) and is cleared by close().
     */
    private String customerFilterId = "";
    private String token;
    private String company;
    /**
     * Either both empty (no date filter) or "<day> 00:00" and "<day> 23:59" as set by the date
     * picker; date() relies on the space before the time when they are non-empty.
     */
    private String startDate = "", endDate = "";
    private CalendarPickerDialog datePicker;
    private Activity activity;
    private String sortColumn = "date", sortOrder = "desc";
    private PopupWindow sortPopup;
    private SortListAdapter sortAdapter;
    /**
     * page is the last page requested (rolled back on error) and total is the record count from
     * the last response; both drive load-more and the print limit.
     */
    private int page, total;
    private AccountListOfOtherFeeAdapter listAdapter;
    /**
     * Each observer field holds at most one pending request of its kind; the old one is disposed
     * before a new one replaces it.
     */
    private BaseHttpObserver<OtherFeeBean> listObserver;
    private BaseHttpObserver<String> actionObserver;
    /**
     * Accumulates rows across pages. requestOtherFees only appends, so every page-1 load is
     * preceded by assigning a fresh list here, otherwise rows would repeat.
     */
    private List<OtherFeeBean.DataBean> dataList = new ArrayList<>();
    /**
     * titleFilter is sent with both list and print requests; remarkFilter appears only in the
     * print URL, while the list request passes an empty remark.
     */
    private String titleFilter = "";
    private String remarkFilter = "";
    private String sumAmount;
    private View printDialogView;
    private Dialog printDialog;
    private PrintFooterAdapter footerAdapter;
    private BaseHttpObserver<List<HeadInfoBean>> footerObserver;
    /**
     * Stays null until loadPrintFooter answers; the print button checks for null and refetches
     * instead of submitting. It becomes "1" when the server returns no header entry.
     */
    private String footerId;
    private MaxHeightRecyclerView footerRecyclerView;
    private PopupWindow filterPopup;
    private SortListAdapter otherSortAdapter;
    private View editDialogView;
    private Dialog editDialog;
    /**
     * Customer shown and chosen in the edit dialog. showEditDialog fills it from the item, and a
     * pick from request 11 overwrites it before editOtherFee2 sends it.
     */
    TextView customerNameView;
    private String customerId;
    /**
     * Cleared when an activity returns result code 1, so the next onResume keeps the current list.
     * Nothing in this class sets it back to true, so later resumes skip the reload too.
     */
    private boolean needsReload = true;

    public AccountOfOtherFeeFragment() {
    }

    /**
     * The "cid" argument is read back in onCreate as the initial customer filter.
     */
    public static AccountOfOtherFeeFragment newInstance(String cid) {
        AccountOfOtherFeeFragment fragment = new AccountOfOtherFeeFragment();
        Bundle args = new Bundle();
        args.putString("cid", cid);

        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Page size is fixed at 10; onLoadMore's page count and the print limit (page * 10) assume
     * this same size. Proof and remark are sent empty.
     */
    private void loadListPage(int page) {
        requestOtherFees(token, page, "10", startDate, endDate, customerFilterId, titleFilter, "", "", sortColumn, sortOrder);
    }

    /**
     * Records pageNumber in page before the call so that error() can roll it back by one. For
     * example, a failed request for page 3 leaves page at 2, and the next load-more asks for page
     * 3 again.
     */
    private void requestOtherFees(String token, int pageNumber, String limit, String startTime, String endTime, String customerId, String title, String proof, String remark, String column, String order) {
        page = pageNumber;

        AccountRecordActivity.getCurrentInstance().showLoading("");
        BaseHttpObserver.disposeObserver(listObserver);
        listObserver = new BaseHttpObserver<OtherFeeBean>() {
            @Override
            public void next(OtherFeeBean feeBean, int count) {
                // total and sumAmount are updated even when zero, so the header total reflects the
                // latest filter.
                total = feeBean.getTotal();
                sumAmount = feeBean.getSumAmount();

                // Results are shown only when the server reports a positive total. Otherwise the
                // empty text replaces the list, and dataList is not passed to the adapter.
                if (feeBean.getTotal() > 0) {
                    for (OtherFeeBean.DataBean fee : feeBean.getData()) {
                        dataList.add(fee);
                    }

                    listAdapter.setItems(dataList);
                    listAdapter.notifyDataSetChanged();

                    tv_empty.setVisibility(View.GONE);
                    rv_accountList.setVisibility(View.VISIBLE);
                } else {
                    tv_empty.setVisibility(View.VISIBLE);
                    rv_accountList.setVisibility(View.GONE);
                }

                AccountRecordActivity.getCurrentInstance().showTotal("总费用", sumAmount, total);
            }

            @Override
            public void complete() {
                AccountRecordActivity.getCurrentInstance().dismissLoading();
            }

            @Override
            public void error(ApiException e) {
                // Rollback pairs with the assignment at the top. If page 1 fails, page becomes 0
                // and a later load-more requests page 1.
                page = pageNumber - 1;
                ToastUtils.showText(e.toString());
            }
        };

        AccountManagerModel.getInstance().listOtherFee(token, page + "", limit, startTime, endTime, customerId, title, proof, remark, column, order, listObserver);
    }

    /**
     * Fetches the saved print footer lines. Only the first entry is used: its id goes to footerId
     * and its footer strings fill footerAdapter, which must already exist, so initPrintDialog has
     * to run first.
     */
    private void loadPrintFooter(String token) {
        BaseHttpObserver.disposeObserver(footerObserver);
        footerObserver = new BaseHttpObserver<List<HeadInfoBean>>() {
            @Override
            public void next(List<HeadInfoBean> headInfos, int count) {
                if (headInfos.size() > 0) {
                    footerId = headInfos.get(0).getId() + "";
                    footerAdapter.setFooters(headInfos.get(0).getFooters());
                    footerAdapter.notifyDataSetChanged();
                } else {
                    footerId = "1";
                }
            }

            @Override
            public void complete() {
            }

            @Override
            public void error(ApiException e) {
                ToastUtils.showText(e.toString());
            }
        };

        EmployeeManagerModel.getInstance().getPrintFooter(token, footerObserver);
    }

    /**
     * Delete and edit actions are enabled only when the local permission store has an entry named
     * "cancelOtherFee" or "editOtherFee". The adapter also receives this fragment.
     */
    private void setupRecyclerView() {
        listAdapter = new AccountListOfOtherFeeAdapter(getContext());
        listAdapter.setFragment(this);

        if (LocalPermissionBeanStore.getInstance().findByName("cancelOtherFee") != null) {
            listAdapter.setDeleteEnabled(true);
        } else {
            listAdapter.setDeleteEnabled(false);
        }

        if (LocalPermissionBeanStore.getInstance().findByName("editOtherFee") != null) {
            listAdapter.setEditEnabled(true);
        } else {
            listAdapter.setEditEnabled(false);
        }

        rv_accountList.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_accountList.setAdapter(listAdapter);

        listAdapter.setListener(new AccountListOfOtherFeeAdapter.OtherFeeItemListener() {
            @Override
            public void onItemClick(View view) {
                int position = rv_accountList.getChildAdapterPosition(view);
            }

            @Override
            public void onItemLongClick(View view) {
            }
        });
    }

    /**
     * Builds a centered confirmation dialog 196 px narrower than the screen, with a transparent
     * window background. The confirm button is bound later in showDeleteDialog so that it carries
     * the id being cancelled.
     */
    private void initDeleteDialog() {
        deleteDialogView = View.inflate(getContext(), R.layout.dialog_common_confirm, null);
        deleteDialog = new Dialog(getContext(), R.style.customDialog);
        deleteDialog.setContentView(deleteDialogView);

        ViewGroup.LayoutParams layoutParams = deleteDialogView.getLayoutParams();
        layoutParams.width = getContext().getResources().getDisplayMetrics().widthPixels - 196;
        deleteDialogView.setLayoutParams(layoutParams);
        deleteDialog.getWindow().setGravity(Gravity.CENTER);
        deleteDialog.getWindow().setWindowAnimations(R.style.BottomInAndOutStyle);
        deleteDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.argb(0, 0, 0, 0)));
        TextView tv = deleteDialogView.findViewById(R.id.content);
        tv.setText("当前项将被删除，删除后不可恢复。是否确定删除？");
        TextView cancel = deleteDialogView.findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteDialog.dismiss();
            }
        });
    }

    /**
     * The picker range runs from the fixed earliest day to today. On selection, an empty start
     * clears both bounds and resets the label. Otherwise start S and end E become "S 00:00" and "E
     * 23:59", and the list reloads from page 1.
     */
    private void initDatePicker() {
        String today = DateUtils.getDateString("-", "-", "");
        datePicker = new CalendarPickerDialog(getContext()
                , new CalendarPickerDialog.DateSelectListener() {
            @Override
            public void onDateSelected(String start, String end) {
                // These are assigned before the empty check and overwritten to "" inside it when
                // start is empty.
                startDate = start + " 00:00";
                endDate = end + " 23:59";
                if (CommonUtils.isEmpty(start)) {
                    startDate = "";
                    endDate = "";
                    tv_date.setText("请选择日期");
                } else {
                    tv_date.setText(start + "至" + end);
                }
                dataList = new ArrayList<>();
                loadListPage(1);
            }
        }, "2020-01-01", today, "开始时间", "结束时间");
        datePicker.setDialogCancelable(true);
        datePicker.setScrollLoop(false);
        datePicker.setAnimationEnabled(true);
    }

    /**
     * Full-width dialog docked at the bottom; showEditDialog fills its fields for a chosen row
     * each time it opens.
     */
    private void initEditDialog() {
        editDialogView = View.inflate(getContext(), R.layout.dialog_edit_other_fee, null);
        editDialog = new Dialog(getContext(), R.style.customDialog);
        editDialog.setContentView(editDialogView);

        ViewGroup.LayoutParams layoutParams = editDialogView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        editDialogView.setLayoutParams(layoutParams);
        editDialog.getWindow().setGravity(Gravity.BOTTOM);
        editDialog.getWindow().setWindowAnimations(R.style.BottomInAndOutStyle);
        editDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.argb(0, 0, 0, 0)));

        TextView closeView = editDialogView.findViewById(R.id.iv_close);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editDialog.dismiss();
            }
        });
    }

    /**
     * intervals (labels) and columns (server sort keys) are parallel lists, so the clicked
     * position indexes both. Position 1, for example, shows the amount label and sets sortColumn
     * to "amount".
     */
    private void initSortPopup() {
        List<String> intervals = new ArrayList<>();
        intervals.add("按日期");
        intervals.add("按金额");
        intervals.add("按费用名称");

        List<String> columns = new ArrayList<>();
        columns.add("date");
        columns.add("amount");
        columns.add("title");

        sortAdapter = new SortListAdapter(getContext());
        sortAdapter.setItems(intervals);

        View sortPopupView = LayoutInflater.from(getContext()).inflate(R.layout.popup_interval, null);
        sortPopupView.setBackgroundColor(getResources().getColor(R.color.white_translucent));
        sortPopup = new PopupWindow(sortPopupView);
        sortPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        sortPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        sortPopup.setFocusable(true);

        RecyclerView rv = sortPopupView.findViewById(R.id.rv_intervals);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(sortAdapter);
        sortAdapter.setItemClickListener(new SortListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view) {
                int position = rv.getChildAdapterPosition(view);
                // getChildAdapterPosition returns a negative value when the view is no longer
                // bound to an adapter position, and using it would throw on the list lookups.
                if (position < 0)
                    return;

                sortAdapter.setSelectedPosition(position);
                sortAdapter.notifyDataSetChanged();
                tv_sort.setText(sortAdapter.getItems().get(position));
                sortColumn = columns.get(position);
                sortPopup.dismiss();
                dataList = new ArrayList<>();
                loadListPage(1);
            }

            @Override
            public void onItemLongClick(View view) {
            }
        });

        // Restores the full window brightness that sort() dims when the popup opens.
        sortPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1.0f);
            }
        });
    }

    /**
     * Reuses the shared print-settings layout but hides the remark field, header tags and table
     * settings, leaving only the editable footer lines. The print button saves those lines before
     * printing.
     */
    private void initPrintDialog() {
        printDialogView = View.inflate(getContext(), R.layout.dialog_print_setting, null);
        printDialog = new Dialog(getContext(), R.style.customDialog);
        printDialog.setContentView(printDialogView);

        TextView tv = printDialog.findViewById(R.id.tv_other_fee_remark);
        tv.setVisibility(View.GONE);

        EditText et = printDialog.findViewById(R.id.et_tob_other_fee_remark);
        et.setVisibility(View.GONE);

        ViewGroup.LayoutParams layoutParams = printDialogView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        printDialogView.setLayoutParams(layoutParams);
        printDialog.getWindow().setGravity(Gravity.BOTTOM);
        printDialog.getWindow().setWindowAnimations(R.style.BottomInAndOutStyle);
        printDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.argb(0, 0, 0, 0)));

        footerAdapter = new PrintFooterAdapter(getContext());

        footerRecyclerView = printDialog.findViewById(R.id.rv_footers);
        footerRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        footerRecyclerView.setAdapter(footerAdapter);
        footerRecyclerView.setNestedScrollingEnabled(false);

        TextView addFooterView = printDialog.findViewById(R.id.add);
        addFooterView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Adds an empty footer line for the user to fill in; the list is edited in place
                // inside the adapter.
                footerAdapter.getFooters().add("");
                footerAdapter.notifyDataSetChanged();
            }
        });

        TagFlowLayout tableLayout = printDialog.findViewById(R.id.tfl_headers);
        tableLayout.setVisibility(View.GONE);

        TextView tv_table_setting = printDialog.findViewById(R.id.tv_table_setting);
        tv_table_setting.setVisibility(View.GONE);

        TextView printView = printDialog.findViewById(R.id.positive);
        printView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Footer lines are sent as a JSON array string of their texts, in display order.
                JSONArray footerArray = new JSONArray();
                for (int i = 0; i < footerAdapter.getFooters().size(); i++) {
                    footerArray.put(footerAdapter.getFooters().get(i));
                }
                System.out.println(footerArray.toString());
                if (footerId == null) {
                    ToastUtils.show("正在加载，请稍后再试");
                    loadPrintFooter(token);
                    return;
                }
                submitPrintFooter(token, footerId, footerArray.toString());
            }
        });

        TextView cancel = printDialog.findViewById(R.id.iv_close);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                printDialog.dismiss();
            }
        });
    }

    /**
     * Saves the footer lines under fid, then opens PrintActivity with a print URL built from the
     * current filters. Saving must succeed first, because the URL is only built inside next().
     */
    private void submitPrintFooter(String token, String fid, String items) {
        BaseHttpObserver.disposeObserver(actionObserver);
        actionObserver = new BaseHttpObserver<String>() {
            @Override
            public void next(String s, int count) {
                printDialog.dismiss();
                String templateNo = "1";
                String head = "";
                // print every page loaded so far
                int limit = page * 10;
                // The base comes from the "shoes.api.url" system property, falling back to
                // AppBuildConfig.BASE_URL. It requests page 1 with the limit above, so the print
                // covers the same rows the list has loaded.
                String printUrl = System.getProperty("shoes.api.url", AppBuildConfig.BASE_URL) + "emp/print/printOtherFee?cmp=" + company + "&token=" + URLEncoder.encode(token) + "&page=1&limit=" + limit + "&cid=" + customerFilterId + "&title=" + titleFilter + "&remark=" + remarkFilter + "&column=" + sortColumn + "&order=" + sortOrder + "&start=" + startDate + "&end=" + endDate + "&template=" + templateNo + "&showDetail=" + head;
                Intent intent = new Intent(getContext(), PrintActivity.class);
                intent.putExtra("oid", printUrl);
                // The full URL travels in the "oid" extra, and type 3 selects how PrintActivity
                // treats it.
                intent.putExtra("type", 3);
                startActivity(intent);
            }

            @Override
            public void complete() {
                AccountRecordActivity.getCurrentInstance().dismissLoading();
            }

            @Override
            public void error(ApiException e) {
                ToastUtils.showText(e.toString());
            }
        };

        EmployeeManagerModel.getInstance().setPrintFooter(token, fid, items, actionObserver);
    }

    /**
     * Dims or restores the whole host window. It uses the activity stored in onAttach, so it only
     * works while the fragment is attached.
     */
    public void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }

    /**
     * Cancels one record by id and, on success, closes the confirmation dialog and reloads from
     * page 1. actionObserver is shared with edit and print, so starting this disposes any of those
     * still pending.
     */
    public void cancelOtherFee2(String cancelId) {
        AccountRecordActivity.getCurrentInstance().showLoading("");
        BaseHttpObserver.disposeObserver(actionObserver);
        actionObserver = new BaseHttpObserver<String>() {
            @Override
            public void next(String s, int count) {
                ToastUtils.showText("取消成功！");
                deleteDialog.dismiss();
                dataList = new ArrayList<>();
                loadListPage(1);
            }

            @Override
            public void complete() {
                AccountRecordActivity.getCurrentInstance().dismissLoading();
            }

            @Override
            public void error(ApiException e) {
                ToastUtils.showText(e.toString());
            }
        };

        AccountManagerModel.getInstance().cancelOtherFee(token, cancelId, actionObserver);
    }

    /**
     * Sends the edited values for otherId. The date passed from showEditDialog is the item's
     * stored date, not the dialog's date text, and customerId may come from a customer pick.
     */
    public void editOtherFee2(String token, String otherId, String startTime, String customerId, String amount, String title, String remark) {
        AccountRecordActivity.getCurrentInstance().showLoading("");
        BaseHttpObserver.disposeObserver(actionObserver);
        actionObserver = new BaseHttpObserver<String>() {
            @Override
            public void next(String s, int count) {
                ToastUtils.showText("编辑成功！");
                editDialog.dismiss();
                dataList = new ArrayList<>();
                loadListPage(1);
            }

            @Override
            public void complete() {
                AccountRecordActivity.getCurrentInstance().dismissLoading();
            }

            @Override
            public void error(ApiException e) {
                ToastUtils.showText(e.toString());
            }
        };

        AccountManagerModel.getInstance().editOtherFee(token, otherId, startTime, customerId, amount, title, remark, actionObserver);
    }

    public void showPrintDialog() {
        printDialog.show();
    }

    /**
     * Pull-to-refresh reloads from page 1 and load-more fetches the next page. Both finish their
     * spinner immediately instead of waiting for the response; the activity's loading indicator
     * covers the wait.
     */
    public void initRefreshLayout() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                dataList = new ArrayList<>();
                loadListPage(1);
                refreshLayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // 10 items per page
                int pages = total / 10;
                if (total % 10 > 0) {
                    pages++;
                }
                if (page + 1 > pages) {
                    ToastUtils.showText("暂无更多！");
                } else {
                    loadListPage(page + 1);
                }
                refreshLayout.finishLoadMore();
            }
        });
    }

    /**
     * The confirm listener is replaced on every call so it captures the current cancelId rather
     * than one from an earlier row.
     */
    public void showDeleteDialog(String cancelId) {
        TextView positive = deleteDialogView.findViewById(R.id.positive);
        positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cancelOtherFee2(cancelId);
            }
        });
        deleteDialog.show();
    }

    /**
     * position indexes listAdapter.getItems(). The confirm button reads that item's id and date
     * when clicked, so the list must not be reloaded while the dialog is open. Tapping the
     * customer row opens the picker with request code 11.
     */
    public void showEditDialog(int position) {
        TextView dateView = editDialogView.findViewById(R.id.tv_date);
        dateView.setText(listAdapter.getItems().get(position).getDate());
        EditText amountView = editDialogView.findViewById(R.id.et_tof_amount);
        amountView.setText(listAdapter.getItems().get(position).getAmount());

        customerNameView = editDialogView.findViewById(R.id.tv_tof_customer);
        customerNameView.setText(listAdapter.getItems().get(position).getCname());
        customerId = listAdapter.getItems().get(position).getCid();
        LinearLayout customerView = editDialogView.findViewById(R.id.ll_tof_customer);
        customerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), CustomerListActivity.class);
                intent.putExtra("isSelect", 1);
                startActivityForResult(intent, 11);
            }
        });

        MyEditText titleView = editDialogView.findViewById(R.id.title);
        titleView.setText(listAdapter.getItems().get(position).getTitle());
        MyEditText remarkView = editDialogView.findViewById(R.id.et_tof_remark);
        remarkView.setText(listAdapter.getItems().get(position).getRemark());

        TextView positive = editDialogView.findViewById(R.id.positive);
        positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editOtherFee2(token, listAdapter.getItems().get(position).getId(), listAdapter.getItems().get(position).getDate(), customerId, amountView.getText().toString(), titleView.getText().toString(), remarkView.getText().toString());
            }
        });

        editDialog.show();
    }

    /**
     * Clears only the customer filter; the date, sort and title settings are kept for the reload.
     */
    @OnClick(R.id.iv_close)
    public void close() {
        tv_search.setText("");
        iv_close.setVisibility(View.GONE);
        customerFilterId = "";

        dataList = new ArrayList<>();
        loadListPage(1);
    }

    /**
     * Derives the picker's arguments from the current range, cutting each stored value at its
     * first space to drop the time part. For example, "X 00:00" becomes "X". With no range set,
     * today's date strings are used.
     */
    @OnClick(R.id.tv_date)
    public void date() {
        String start, end, max;

        if (CommonUtils.isEmpty(startDate)) {
            start = DateUtils.getDateString("-", "-", "-");
        } else {
            start = startDate.substring(0, startDate.indexOf(" "));
        }
        if (CommonUtils.isEmpty(startDate)) {
            end = DateUtils.getDateString("-", "-", "");
        } else {
            end = startDate.substring(0, startDate.indexOf(" "));
        }
        if (CommonUtils.isEmpty(endDate)) {
            max = DateUtils.getDateString("-", "-", "");
        } else {
            max = endDate.substring(0, endDate.indexOf(" "));
        }
        datePicker.showWithRange(end, max, start, 0);
    }

    /**
     * Data-less results are ignored. Result code 1 only blocks the next automatic reload, and any
     * other code except 10 is ignored. With code 10, request 10 sets the list's customer filter
     * and reloads, while request 11 only changes the edit dialog's customer.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            if (resultCode == 1) {
                needsReload = false;
                return;
            }
            if (resultCode != 10)
                return;
            if (requestCode == 10) {
                customerFilterId = data.getStringExtra("cid");
                String customerName = data.getStringExtra("cname");

                tv_search.setText(customerName);
                iv_close.setVisibility(View.VISIBLE);

                dataList = new ArrayList<>();
                loadListPage(1);
            } else if (requestCode == 11) {
                customerId = data.getStringExtra("cid");
                String customerName = data.getStringExtra("cname");
                customerNameView.setText(customerName);
            }
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Kept for setWindowAlpha; this assumes the fragment is hosted by an Activity.
        activity = (Activity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            customerFilterId = bundle.getString("cid");
        }
    }

    /**
     * The token defaults to null when none is stored. The print dialog is created before
     * loadPrintFooter because that observer writes into footerAdapter, and every popup and dialog
     * exists before onResume can load.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fgm_account_other_fee, container, false);
        ButterKnife.bind(this, view);

        company = SpUtils.getInstance(getContext()).getString("shoes_cmp", "");
        token = SpUtils.getInstance(getContext()).getString("shoes_token", null);

        initRefreshLayout();
        initDatePicker();
        initSortPopup();
        initDeleteDialog();
        setupRecyclerView();
        initPrintDialog();
        loadPrintFooter(token);
        initEditDialog();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloads page 1 on every resume while needsReload is true, which includes the first
        // display.
        if (needsReload) {
            dataList = new ArrayList<>();
            loadListPage(1);
        }
    }

    /**
     * Any value other than "asc" switches to "asc", so the first tap after the default "desc"
     * sorts ascending.
     */
    @OnClick(R.id.iv_order)
    public void order() {
        if (sortOrder.equals("asc")) {
            sortOrder = "desc";
            iv_order.setImageDrawable(getResources().getDrawable(R.mipmap.icon_arrow_down));
        } else {
            sortOrder = "asc";
            iv_order.setImageDrawable(getResources().getDrawable(R.mipmap.icon_arrow_up));
        }

        dataList = new ArrayList<>();
        loadListPage(1);
    }

    /**
     * Reloads from page 1 with the current filters.
     */
    @OnClick(R.id.search)
    public void search() {
        dataList = new ArrayList<>();
        loadListPage(1);
    }

    @OnClick(R.id.tv_sort)
    public void sort() {
        // The showAsDropDown overload that takes a gravity exists only from API 19 (KITKAT).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            sortPopup.showAsDropDown(tv_sort, -135, 10, Gravity.BOTTOM);
        }
        setWindowAlpha(0.5f);
        sortPopup.update();
    }

    /**
     * Opens the customer list in select mode; the result arrives in onActivityResult under request
     * code 10.
     */
    @OnClick(R.id.tv_search)
    public void tv_search() {
        Intent intent = new Intent(getContext(), CustomerListActivity.class);
        intent.putExtra("isSelect", 1);
        startActivityForResult(intent, 10);
    }
}
