/*
 * Shows a paged list of "other" payment records inside AccountRecordActivity, with dialogs to
 * filter by date, sort, print, edit and cancel them. The filter fields (startDate, endDate,
 * sortColumn, sortOrder) feed loadPage, which calls listOtherPayments; each successful response
 * appends its rows to accountList and hands that list to the adapter. A filter change, refresh,
 * resume, or successful edit or cancel first replaces accountList with an empty list and then
 * reloads page 1. Printing saves the footer lines first, then opens PrintActivity with a URL built
 * from the current filters. The loading indicator and the totals line go through
 * AccountRecordActivity.getCurrentInstance(), so that activity must be current while requests run.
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
import com.daldalia.a25175utils.CalendarPickerDialog;
import com.daldalia.a25175utils.CommonUtils;
import com.daldalia.a25175utils.DateUtils;
import com.daldalia.a25175utils.MaxHeightRecyclerView;
import com.daldalia.a25175utils.MyEditText;
import com.daldalia.a25175utils.SpUtils;
import com.daldalia.a25175utils.ToastUtils;
import com.jalmeria.shoes2.AppBuildConfig;
import com.jalmeria.shoes2.R;
import com.jalmeria.shoes2.A25175Activity.Employee.Account.AccountRecordActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Material.SupplyListActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Print.PrintActivity;
import com.jalmeria.shoes2.A25175Adapter.AccountListOfOthersAdapter;
import com.jalmeria.shoes2.A25175Adapter.PrintFooterAdapter;
import com.jalmeria.shoes2.A25175Adapter.SortListAdapter;
import com.jalmeria.shoes2.A25175Bean.Employee.OtherAccountBean;
import com.jalmeria.shoes2.A25175Bean.HeadInfoBean;
import com.jalmeria.shoes2.A25175Http.ApiException;
import com.jalmeria.shoes2.A25175Http.BaseHttpObserver;
import com.jalmeria.shoes2.A25175Http.model.impl.AccountManagerModel;
import com.jalmeria.shoes2.A25175Http.model.impl.EmployeeManagerModel;
import com.jalmeria.shoes2.permission.LocalPermissionBeanStore;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * Fragment whose filter, paging and dialog state lives in mutable fields that both the view
 * listeners and the HTTP callbacks read and write, all on the fragment's own instance.
 */
public class AccountOfOthersFragment extends Fragment {
    /**
     * Filled from the "cid" argument in onCreate; it stays empty when the fragment has no
     * arguments.
     */
    private String employeeId = "";
    /**
     * Empty means no date filter; otherwise it holds the picked date with " 00:00" appended, and
     * date() relies on that space to strip the time again.
     */
    private String startDate = "";
    /**
     * Same rule as startDate, but with " 23:59" appended so the whole last day is included.
     */
    private String endDate = "";
    /**
     * Either "date" or "amount", chosen by position in the sort popup's parallel values list.
     */
    private String sortColumn = "date";
    /**
     * Toggled between "asc" and "desc" by order(); it starts as "desc".
     */
    private String sortOrder = "desc";
    /**
     * Read from SpUtils under "shoes_cmp" in onCreateView, defaulting to an empty string.
     */
    private String companyId;
    /**
     * Read from SpUtils under "shoes_token" in onCreateView, defaulting to null.
     */
    private String token;
    /**
     * Supplier sent with an edit; seeded from the row in showEditDialog and replaced by a pick
     * returned to onActivityResult.
     */
    private String supplyId = "";
    private Activity activity;
    /**
     * Record count reported by the last successful page response, or 0 when it was empty;
     * load-more turns it into a page count using a page size of 10.
     */
    private int total;
    private CalendarPickerDialog datePicker;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_accountList)
    RecyclerView rv_accountList;
    @BindView(R.id.tv_date)
    TextView tv_date;
    private SortListAdapter sortAdapter;
    @BindView(R.id.tv_sort)
    TextView tv_sort;
    @BindView(R.id.iv_order)
    ImageView iv_order;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    private PopupWindow sortPopup;
    private AccountListOfOthersAdapter accountAdapter;
    /**
     * Rows gathered across pages; callers assign a new list before loadPage(1) so rows from the
     * previous query are not kept.
     */
    private List<OtherAccountBean.DataBean> accountList = new ArrayList<>();
    private Dialog deleteDialog;
    private View deleteDialogView;
    /**
     * At most one page request is tracked; each new request disposes the previous one.
     */
    private BaseHttpObserver<OtherAccountBean> pageObserver;
    /**
     * Shared by footer submit, cancel and edit, so starting any one of these disposes a pending
     * one of the others.
     */
    private BaseHttpObserver<String> actionObserver;
    /**
     * Page most recently requested; load-more asks for the page after it.
     */
    private int currentPage;
    private BaseHttpObserver<List<HeadInfoBean>> footerObserver;
    /**
     * Null until loadPrintFooter succeeds; the print confirm button will not submit while it is
     * null.
     */
    private String footerId;
    private Dialog printDialog;
    private View printDialogView;
    private PrintFooterAdapter footerAdapter;
    private MaxHeightRecyclerView footerRecyclerView;
    private Dialog editDialog;
    private View editDialogView;
    /**
     * Set each time showEditDialog runs; onActivityResult writes the chosen supplier name into it.
     */
    private TextView supplyNameView;

    /**
     * Stores the id under the "cid" key, which onCreate reads back.
     */
    public static AccountOfOthersFragment newInstance(String employeeId) {
        AccountOfOthersFragment fragment = new AccountOfOthersFragment();
        Bundle args = new Bundle();
        args.putString("cid", employeeId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The context must be an Activity; setWindowAlpha uses it to dim the window.
        activity = (Activity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            employeeId = getArguments().getString("cid");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_account_of_others, container, false);
        // Binding has to come first because the init methods below use the bound views such as
        // refreshLayout and rv_accountList.
        ButterKnife.bind(this, view);
        companyId = SpUtils.getInstance(getContext()).getString("shoes_cmp", "");
        token = SpUtils.getInstance(getContext()).getString("shoes_token", null);
        initRefresh();
        initDatePicker();
        initSortPopup();
        initDeleteDialog();
        initAccountList();
        initPrintDialog();
        // Runs after initPrintDialog because its callback writes into footerAdapter, and after
        // token is read from SpUtils.
        loadPrintFooter(token);
        initEditDialog();
        return view;
    }

    /**
     * Builds the edit dialog once as a full-width bottom sheet; only cancel is wired here, while
     * the fields and the confirm button are set on each showEditDialog call.
     */
    private void initEditDialog() {
        editDialogView = View.inflate(getContext(), R.layout.dialog_supply_edit, null);
        editDialog = new Dialog(getContext(), R.style.BottomDialog);
        editDialog.setContentView(editDialogView);
        ViewGroup.LayoutParams layoutParams = editDialogView.getLayoutParams();
        // Forces the content to the full screen width, since the dialog style would otherwise size
        // it to its content.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        editDialogView.setLayoutParams(layoutParams);
        editDialog.getWindow().setGravity(Gravity.BOTTOM);
        editDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        editDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView tv_cancel = editDialogView.findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editDialog.dismiss();
            }
        });
    }

    /**
     * Reuses the print layout but hides the print button, title and template views, leaving a list
     * of editable footer lines plus add, cancel and confirm buttons.
     */
    private void initPrintDialog() {
        printDialogView = View.inflate(getContext(), R.layout.dialog_print, null);
        printDialog = new Dialog(getContext(), R.style.BottomDialog);
        printDialog.setContentView(printDialogView);
        TextView tv_print = printDialog.findViewById(R.id.tv_print);
        tv_print.setVisibility(View.GONE);
        EditText et_title = printDialog.findViewById(R.id.et_title);
        et_title.setVisibility(View.GONE);
        ViewGroup.LayoutParams layoutParams = printDialogView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        printDialogView.setLayoutParams(layoutParams);
        printDialog.getWindow().setGravity(Gravity.BOTTOM);
        printDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        printDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        footerAdapter = new PrintFooterAdapter(getContext());
        footerRecyclerView = printDialog.findViewById(R.id.rv_footer);
        footerRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        footerRecyclerView.setAdapter(footerAdapter);
        footerRecyclerView.setNestedScrollingEnabled(false);
        TextView tv_add = printDialog.findViewById(R.id.add);
        tv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Appends an empty line that shows up as a new editable row in the footer list.
                footerAdapter.getItems().add("");
                footerAdapter.notifyDataSetChanged();
            }
        });
        TagFlowLayout templateLayout = printDialog.findViewById(R.id.flowlayout);
        templateLayout.setVisibility(View.GONE);
        TextView tv_template = printDialog.findViewById(R.id.tv_template);
        tv_template.setVisibility(View.GONE);

        TextView tv_cancel = printDialog.findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                printDialog.dismiss();
            }
        });
        TextView tv_submit = printDialog.findViewById(R.id.confirm);
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Collects the footer lines, in order, into a JSON array of strings that is sent
                // as the new footer.
                JSONArray jsonArray = new JSONArray();
                for (int i = 0; i < footerAdapter.getItems().size(); i++) {
                    jsonArray.put(footerAdapter.getItems().get(i));
                }
                System.out.println(jsonArray.toString());
                // The footer id comes from the server; if it has not arrived yet, the user is
                // asked to retry and the load is started again instead of submitting.
                if (footerId == null) {
                    ToastUtils.show("正在加载，请稍后再试");
                    loadPrintFooter(token);
                    return;
                }
                submitPrintFooter(token, footerId, jsonArray.toString());
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Stops pending page and footer requests so their callbacks do not run after the views are
        // gone.
        BaseHttpObserver.disposeObserver(pageObserver);
        BaseHttpObserver.disposeObserver(footerObserver);
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume, including a return from PrintActivity or SupplyListActivity, drops the
        // current rows and reloads from page 1.
        accountList = new ArrayList<>();
        loadPage(1);
    }

    private void initDeleteDialog() {
        deleteDialogView = View.inflate(getContext(), R.layout.dialog_account_delete, null);
        deleteDialog = new Dialog(getContext(), R.style.BottomDialog);
        deleteDialog.setContentView(deleteDialogView);
        ViewGroup.LayoutParams layoutParams = deleteDialogView.getLayoutParams();
        // The dialog is the screen width minus 196 raw pixels, so the margin is not scaled by
        // density.
        layoutParams.width = getContext().getResources().getDisplayMetrics().widthPixels - 196;
        deleteDialogView.setLayoutParams(layoutParams);
        deleteDialog.getWindow().setGravity(Gravity.CENTER);
        deleteDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        deleteDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView content = deleteDialogView.findViewById(R.id.content);
        // Only cancel is wired here; showDeleteDialog wires confirm on each call because it needs
        // the row id.
        content.setText("当前项将被删除，删除后不可恢复。是否确定删除？");
        TextView cancel = deleteDialogView.findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteDialog.dismiss();
            }
        });
    }

    public void initRefresh() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh resets the rows and asks for page 1; the header is closed right
                // away, and the activity's loading indicator covers the wait.
                accountList = new ArrayList<>();
                loadPage(1);
                refreshLayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page count is total divided by 10, rounded up: a total of 25 gives 2 plus 1
                // for the remainder, so 3 pages. With currentPage at 3, 4 > 3 and the "no more"
                // toast is shown; a total of 0 gives 0 pages, so any load-more shows the toast.
                int pageNo = total / 10;
                if (total % 10 > 0) {
                    pageNo += 1;
                }
                if (currentPage + 1 > pageNo) {
                    ToastUtils.showText("暂无更多！");
                } else {
                    loadPage(currentPage + 1);
                }
                // The footer is closed at once, whether or not a request was started.
                refreshlayout.finishLoadMore();
            }
        });
    }

    private void loadPage(int currentPage) {
        //各种筛选
        listOtherPayments(token, companyId, currentPage, "10", startDate, endDate, sortColumn, sortOrder);
    }

    private void listOtherPayments(String token, String cmpid, int page, String limit,
                                   String start, String end, String column, String order) {
        // currentPage is set before the request is sent and stepped back if it fails, so load-more
        // asks for a failed page again.
        currentPage = page;
        // Shown on the activity; complete() dismisses it.
        AccountRecordActivity.getCurrentInstance().showLoading("");
        // Disposing the previous request stops an older page's response from appending to a list
        // that has just been reset.
        BaseHttpObserver.disposeObserver(pageObserver);
        pageObserver = new BaseHttpObserver<OtherAccountBean>() {
            @Override
            public void next(OtherAccountBean bean, int count) {
                // Each page's rows are appended to accountList, and the same list is handed to the
                // adapter again before the refresh.
                if (bean.getTotal() > 0) {
                    for (OtherAccountBean.DataBean data : bean.getData()) {
                        accountList.add(data);
                    }
                    total = bean.getTotal();
                    accountAdapter.setData(accountList);
                    accountAdapter.notifyDataSetChanged();
                    tv_empty.setVisibility(View.GONE);
                    rv_accountList.setVisibility(View.VISIBLE);
                } else {
                    // An empty result resets total so that load-more reports no more pages, and it
                    // swaps the list for the empty view.
                    total = 0;
                    tv_empty.setVisibility(View.VISIBLE);
                    rv_accountList.setVisibility(View.GONE);
                }
                // The sum amount from this response and the total count are passed to the
                // activity's totals line on every successful response.
                AccountRecordActivity.getCurrentInstance().showTotal("总金额", bean.getSumAmount(), total);
            }

            @Override
            public void complete() {
                AccountRecordActivity.getCurrentInstance().dismissLoading();
            }

            @Override
            public void error(ApiException e) {
                currentPage = page - 1;
                ToastUtils.showText(e.toString());
            }
        };
        // The page is sent as a string, and the limit "10" matches the page size used in
        // load-more.
        AccountManagerModel.getInstance().listOtherPayment(token, cmpid, currentPage + "", limit, start, end, column, order, pageObserver);
    }

    /**
     * Labels in items and column names in values are parallel lists, so the label at a position
     * maps to the column at the same position.
     */
    private void initSortPopup() {
        final List<String> items = new ArrayList<>();
        items.add("按日期");
        items.add("按金额");
        final List<String> values = new ArrayList<>();
        values.add("date");
        values.add("amount");
        sortAdapter = new SortListAdapter(getContext());
        sortAdapter.setItems(items);
        View pop = LayoutInflater.from(getContext()).inflate(R.layout.popup_supply_list, null);
        pop.setBackgroundColor(getResources().getColor(R.color.half_transparent));
        sortPopup = new PopupWindow(pop);
        sortPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        sortPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        sortPopup.setFocusable(true);
        //初始化项目列表
        final RecyclerView recyclerView = pop.findViewById(R.id.popup_recyclerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        //为弹窗中的列表设置适配器
        recyclerView.setAdapter(sortAdapter);
        sortAdapter.setItemClickListener(new SortListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View v) {
                int position = recyclerView.getChildAdapterPosition(v);
                // A negative position means the clicked view has no adapter position, so the click
                // is ignored.
                if (position < 0) {
                    return;
                }
                sortAdapter.setSelectedPosition(position);
                sortAdapter.notifyDataSetChanged();
                tv_sort.setText(sortAdapter.getItems().get(position));
                // Picking a label sets the matching column, then closes the popup and reloads from
                // page 1.
                sortColumn = values.get(position);
                sortPopup.dismiss();
                accountList = new ArrayList<>();
                loadPage(1);
            }

            @Override
            public void onItemLongClick(View v) {

            }
        });
        sortPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Undoes the 0.5 dimming that sort() applies when the popup opens.
                setWindowAlpha(1.0f);
            }
        });
    }

    /**
     * Dims or restores the whole host activity window by changing its alpha attribute.
     */
    public void setWindowAlpha(float alpha) { //添加一个透明度
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = alpha;//添加透明度
        activity.getWindow().setAttributes(params);//将透明度添加到窗口中
    }

    private void initDatePicker() {
        // Today's date is the upper limit of the picker, and "2020-01-01" is the lower one.
        final String currentDate = DateUtils.getDateString("-", "-", "");
        datePicker = new CalendarPickerDialog(getContext(), new CalendarPickerDialog.DateSelectListener() {
            @Override
            public void onDateSelected(final String startDate, String endDate) {
                // The picker returns bare dates; appending " 00:00" and " 23:59" makes the filter
                // cover whole days, so a start S and end E become "S 00:00" and "E 23:59".
                AccountOfOthersFragment.this.startDate = startDate + " 00:00";
                AccountOfOthersFragment.this.endDate = endDate + " 23:59";
                // An empty start means the selection was cleared: both bounds go back to empty,
                // and the label goes back to the prompt.
                if (CommonUtils.isEmpty(startDate)) {
                    AccountOfOthersFragment.this.startDate = "";
                    AccountOfOthersFragment.this.endDate = "";
                    tv_date.setText("请选择日期");
                } else {
                    tv_date.setText(startDate + "至" + endDate);
                }
                // Every selection, including a cleared one, reloads from page 1.
                accountList = new ArrayList<>();
                loadPage(1);
            }
        }, "2020-01-01", currentDate, "开始时间", "结束时间");
        datePicker.setDialogCancelable(true);
        datePicker.setScrollLoop(false);
        datePicker.setAnimationEnabled(true);
    }

    /**
     * Sets up the record list; the delete and edit buttons are shown only when
     * LocalPermissionBeanStore has the "otherCancel" and "editPayment" entries.
     */
    private void initAccountList() {
        accountAdapter = new AccountListOfOthersAdapter(getContext());
        // Gives the adapter a reference to this fragment.
        accountAdapter.setFragment(this);
        if (LocalPermissionBeanStore.getInstance().findByName("otherCancel") != null) {
            accountAdapter.setShowDeleteButton(true);
        } else {
            accountAdapter.setShowDeleteButton(false);
        }
        if (LocalPermissionBeanStore.getInstance().findByName("editPayment") != null) {
            accountAdapter.setShowEditButton(true);
        } else {
            accountAdapter.setShowEditButton(false);
        }
        rv_accountList.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_accountList.setAdapter(accountAdapter);
    }


    /**
     * Fetches the print footer; the first entry supplies the footer id and the existing lines.
     */
    private void loadPrintFooter(String token) {
        BaseHttpObserver.disposeObserver(footerObserver);
        footerObserver = new BaseHttpObserver<List<HeadInfoBean>>() {
            @Override
            public void next(List<HeadInfoBean> models, int count) {
                // With no entries, the footer id falls back to "1" and the adapter keeps its
                // current lines. On error, footerId keeps its previous value.
                if (models.size() > 0) {
                    footerId = models.get(0).getId() + "";
                    footerAdapter.setFooters(models.get(0).getFooters());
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
     * Saves the edited footer lines, and only on success closes the dialog and opens PrintActivity
     * with type 3 and the print URL in the "oid" extra.
     */
    private void submitPrintFooter(String shoes_token, String footerId, String footerJson) {
        BaseHttpObserver.disposeObserver(actionObserver);
        actionObserver = new BaseHttpObserver<String>() {
            @Override
            public void next(String s, int count) {
                printDialog.dismiss();
                // A single request at page 1 with this limit covers every row loaded so far: after
                // 3 pages the limit is 30.
                int currentLimit = currentPage * 10;
                // The base URL comes from the "shoes.api.url" system property when it is set,
                // otherwise from AppBuildConfig.BASE_URL, and the current date and sort filters
                // are added as query parameters.
                String url = System.getProperty("shoes.api.url", AppBuildConfig.BASE_URL) + "emp/print/printOtherPayment?cmp=" + companyId + "&cid=&eid=" + "&start=" + startDate + "&end=" + endDate +
                        "&category=&categoryName=&column=" + sortColumn + "&order=" + sortOrder + "&page=1&limit=" + currentLimit + "&template=1" + "&showDetail=0";
                Intent intent = new Intent(getContext(), PrintActivity.class);
                intent.putExtra("oid", url);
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
        EmployeeManagerModel.getInstance().setPrintFooter(shoes_token, footerId, footerJson, actionObserver);
    }

    /**
     * Cancels one payment by id; on success it closes the delete dialog and reloads from page 1. A
     * failure only shows a toast and leaves the dialog open.
     */
    public void cancelPayment(String id) {
        AccountRecordActivity.getCurrentInstance().showLoading("");
        BaseHttpObserver.disposeObserver(actionObserver);
        actionObserver = new BaseHttpObserver<String>() {
            @Override
            public void next(String s, int count) {
                ToastUtils.showText("取消成功！");
                deleteDialog.dismiss();
                accountList = new ArrayList<>();
                loadPage(1);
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
        AccountManagerModel.getInstance().cancelOtherPayment(token, id, actionObserver);
    }

    /**
     * Forwards every argument in order to editOtherPayment; on success it closes the edit dialog
     * and reloads from page 1.
     */
    public void editPayment(String token, String id, String date, String supplyId, String amount, String flag,
                            String remark, String type) {
        AccountRecordActivity.getCurrentInstance().showLoading("");
        BaseHttpObserver.disposeObserver(actionObserver);
        actionObserver = new BaseHttpObserver<String>() {
            @Override
            public void next(String s, int count) {
                ToastUtils.showText("编辑成功！");
                editDialog.dismiss();
                accountList = new ArrayList<>();
                loadPage(1);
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
        AccountManagerModel.getInstance().editOtherPayment(token, id, date, supplyId, amount, flag, remark, type, actionObserver);
    }

    /**
     * Shows the dialog built once in initPrintDialog; its footer lines are whatever
     * loadPrintFooter and earlier edits left in the adapter.
     */
    public void showPrintDialog() {
        printDialog.show();
    }

    /**
     * Replaces the confirm listener on every call so that it cancels the id passed to this call.
     */
    public void showDeleteDialog(final String id) {
        TextView confirm = deleteDialogView.findViewById(R.id.confirm);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelPayment(id);
            }
        });
        deleteDialog.show();
    }

    /**
     * Fills the shared edit dialog from the adapter's row at the given position, which must be a
     * valid index into the adapter data.
     */
    public void showEditDialog(final int position) {
        TextView tv_date = editDialogView.findViewById(R.id.tv_date);
        final OtherAccountBean.DataBean row = accountAdapter.getData().get(position);
        tv_date.setText(accountAdapter.getData().get(position).getDate());
        TextView tv_type = editDialogView.findViewById(R.id.tv_type);
        // Type 2 and type 3 get their own labels; for any other type the label keeps its previous
        // text.
        if (accountAdapter.getData().get(position).getType() == 2) {
            tv_type.setText("财务收入");
        } else if (accountAdapter.getData().get(position).getType() == 3) {
            tv_type.setText("财务支出");
        }
        final EditText et_amount = editDialogView.findViewById(R.id.et_amount);
        et_amount.setText(accountAdapter.getData().get(position).getAmount());
        supplyNameView = editDialogView.findViewById(R.id.tv_name);
        supplyNameView.setText(accountAdapter.getData().get(position).getSupplyName());
        // Seeding from the row means that confirming without picking a supplier keeps the row's
        // current supplier.
        supplyId = accountAdapter.getData().get(position).getSupply();
        LinearLayout ll_supply = editDialogView.findViewById(R.id.ll_supply);
        ll_supply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), SupplyListActivity.class);
                intent.putExtra("isSelect", 1);
                // Opens the supplier list in selection mode; the pick comes back through
                // onActivityResult.
                startActivityForResult(intent, 1);
            }
        });
        final MyEditText et_remark = editDialogView.findViewById(R.id.et_remark);
        et_remark.setText(accountAdapter.getData().get(position).getRemark());
        TextView tv_submit = editDialogView.findViewById(R.id.confirm);
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The date and type are sent back unchanged from the row, and the flag is always
                // "0"; only supplier, amount and remark come from the dialog. The row is the one
                // captured when the dialog was opened.
                editPayment(token, row.getId(), row.getDate(),
                        supplyId, et_amount.getText().toString(), "0", et_remark.getText().toString(), row.getType() + "");
            }
        });
        editDialog.show();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, and it must be 1; the "cname" and "cid" extras give the
        // supplier name and id.
        if (data != null && resultCode == 1) {
            String cname = data.getStringExtra("cname");
            String cid = data.getStringExtra("cid");
            supplyNameView.setText(cname);
            supplyId = cid;
        }
    }

    @OnClick(R.id.tv_date)
    public void date() {
        // Uses today, or the date part of startDate (the text before its first space), as the
        // picker's default date.
        String defaultDate = CommonUtils.isEmpty(startDate) ? DateUtils.getDateString("-", "-", "-") : startDate.substring(0, startDate.indexOf(" "));
        // The range bounds are the stored dates without their time suffixes, or today's date when
        // no filter is set.
        datePicker.showWithRange(CommonUtils.isEmpty(this.startDate) ? DateUtils.getDateString("-", "-", "") : this.startDate.substring(0, this.startDate.indexOf(" ")), CommonUtils.isEmpty(this.endDate) ? DateUtils.getDateString("-", "-", "") : this.endDate.substring(0, this.endDate.indexOf(" ")), defaultDate, 0);
    }

    @OnClick(R.id.iv_order)
    public void order() {
        // Flips the direction and its icon: from the initial "desc", the first tap gives "asc"
        // with the up icon. Each flip then reloads from page 1.
        if (sortOrder.equals("asc")) {
            sortOrder = "desc";
            iv_order.setImageDrawable(getResources().getDrawable(R.drawable.ic_down_car));
        } else {
            sortOrder = "asc";
            iv_order.setImageDrawable(getResources().getDrawable(R.drawable.ic_up_black));
        }
        accountList = new ArrayList<>();
        loadPage(1);
    }

    @OnClick(R.id.tv_sort)
    public void sort() {
        // 带gravity参数的showAsDropDown需要API 19
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The popup opens below the sort label, offset 135 pixels left and 10 pixels down.
            sortPopup.showAsDropDown(tv_sort, -135, 10, Gravity.BOTTOM);
        }
        // Dims the window while the popup is open; the popup's dismiss listener restores it.
        setWindowAlpha(0.5f);
        sortPopup.update();
    }
}
