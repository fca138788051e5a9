/*
 * Shows one customer's payment records as a paged, filterable list inside AccountRecordActivity,
 * lets the user edit or revoke a record, and prints the filtered list after saving a print footer.
 * Each filter action (date range, sort column, sort direction, source, customer pick or clear) and
 * each edit or revoke replaces accountList and calls pullToRefresh(1). That call goes through
 * requestAccountList to AccountManagerModel, and the callback appends rows to accountList and
 * updates the adapter. The loading dialog and the total line are driven through
 * AccountRecordActivity.getCurrentInstance(), so a current instance must exist whenever a request
 * starts or finishes. Pages hold 10 rows: requestAccountList writes currentPage, and its callback
 * writes totalCount, so that load-more can tell whether another page exists. The dialogs and
 * popups are built once in onCreateView and reused, and their record-specific buttons are rebound
 * each time one is shown.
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
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.jalmeria.shoes2.A25175Activity.Employee.Customer.CustomerListActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Print.PrintActivity;
import com.jalmeria.shoes2.A25175Adapter.Account.AccountListOfOrderAdapter;
import com.jalmeria.shoes2.A25175Adapter.PrintFooterAdapter;
import com.jalmeria.shoes2.A25175Adapter.SortListAdapter;
import com.jalmeria.shoes2.A25175Bean.Employee.AccountBean;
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
 * Keeps the filter state in plain fields (dates with times appended, sort column and order,
 * source, customer id), and every request reads them, so a change to any of them only takes effect
 * with the next reload from page 1.
 */
public class AccountOfOrderFragment extends Fragment {
    //上下文对象
    private Activity activity;
    //客户id
    private String customerId;
    //起始时间
    private String startDate = "";
    //结束时间
    private String endDate = "";
    //是否加载数据
    private boolean shouldReload = true;
    //当前页码
    private int currentPage;
    //数据总量
    private int totalCount;
    //总金额
    private String sumPay;
    //排序字段
    private String sortColumn = "date";
    //排序方式
    private String sortOrder = "desc";
    //来源
    private String sourceFrom = "";
    //日历选择器
    private CalendarPickerDialog datePicker;
    //排序弹窗
    private PopupWindow sortPopup;
    /**
     * Shows the sort labels and keeps the selected row; the label at each position maps to the
     * sort column at the same position in a list local to initSortPopup.
     */
    private SortListAdapter sortAdapter;
    //来源弹窗
    private PopupWindow fromPopup;
    /**
     * Shows the source labels; position 0 maps to an empty source value, and the other positions
     * map to their own label text.
     */
    private SortListAdapter fromAdapter;
    //打印页脚弹窗
    private Dialog printDialog;
    /**
     * Root view of the print-footer dialog, kept so its layout width can be set to the full screen
     * width.
     */
    private View printView;
    private MaxHeightRecyclerView footerRecyclerView;
    /**
     * Filled by the footer request's callback and read back by the save button, so its data is the
     * footer text as the user last edited it.
     */
    private PrintFooterAdapter footerAdapter;
    //编辑弹窗
    private Dialog editDialog;
    /**
     * One edit view is reused for every record; showEditDialog refills its fields and rebinds its
     * save button on each call.
     */
    private View editView;
    //删除弹窗
    private Dialog deleteDialog;
    /**
     * One delete view is reused for every record; showDeleteDialog rebinds its confirm button to
     * the id being revoked.
     */
    private View deleteView;
    //公司编号
    private String companyCode;
    //账号实体
    private List<AccountBean.DataBean> accountList = new ArrayList<>();
    //账号适配器
    private AccountListOfOrderAdapter accountAdapter;
    //账号接口
    private BaseHttpObserver<AccountBean> accountObserver;
    //页脚接口
    private BaseHttpObserver<List<HeadInfoBean>> footerObserver;
    //动作接口
    private BaseHttpObserver<String> actionObserver;
    //token
    private String token;
    //打印页脚id
    private String printFooterId;
    //控件
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Shown in place of the list when the server reports a count of zero.
     */
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.tv_search)
    TextView tv_search;
    @BindView(R.id.iv_close)
    ImageView iv_close;
    @BindView(R.id.tv_sort)
    TextView tv_sort;
    @BindView(R.id.iv_order)
    ImageView iv_order;
    @BindView(R.id.tv_from)
    TextView tv_from;
    @BindView(R.id.rv_accountList)
    RecyclerView rv_accountList;

    /**
     * Stores the customer id under "cid" in the fragment arguments, so onCreate can read it back,
     * including after the fragment is recreated.
     */
    public static AccountOfOrderFragment newInstance(String cid) {
        AccountOfOrderFragment fragment = new AccountOfOrderFragment();
        Bundle bundle = new Bundle();
        bundle.putString("cid", cid);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Assumes the host context is an Activity; the reference is used later to dim that
        // activity's window in setWindowAlpha.
        activity = (Activity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Without arguments, customerId stays null until a customer is picked through the
            // search screen or cleared with the close icon.
            customerId = arguments.getString("cid");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_record_account, container, false);
        ButterKnife.bind(this, view);
        // Company code and token are read once per view creation, and every request in this
        // fragment reuses them.
        companyCode = SpUtils.getInstance(getContext()).getString("shoes_cmp", "");
        token = SpUtils.getInstance(getContext()).getString("shoes_token", null);
        initRefreshLayout();
        initDatePicker();
        initSortPopup();
        initFromPopup();
        initDeleteDialog();
        initAdapter();
        // initPrintDialog must run before requestPrintFooter, because the footer callback writes
        // into footerAdapter, and footerAdapter is created inside initPrintDialog.
        initPrintDialog();
        requestPrintFooter(token);
        initEditDialog();
        return view;
    }

    @Override
    public void onDestroyView() {
        // Disposing the list and footer requests keeps their callbacks from touching views that
        // have just been released.
        BaseHttpObserver.disposeObserver(accountObserver);
        BaseHttpObserver.disposeObserver(footerObserver);
        super.onDestroyView();
    }

    /**
     * 请求打印页脚数据
     *
     * @param token token
     */
    private void requestPrintFooter(String token) {
        // Disposes any earlier footer request first, so only the newest one can write into the
        // dialog.
        BaseHttpObserver.disposeObserver(footerObserver);
        footerObserver = new BaseHttpObserver<List<HeadInfoBean>>() {
            @Override
            public void next(List<HeadInfoBean> headInfoBeans, int count) {
                // Only the first entry of a non-empty result is used: its id becomes the id that
                // the save is sent against, and its footer lines fill the dialog list.
                if (headInfoBeans.size() > 0) {
                    printFooterId = headInfoBeans.get(0).getId() + "";
                    footerAdapter.setData(headInfoBeans.get(0).getFooters());
                    footerAdapter.notifyDataSetChanged();
                } else {
                    // With no footer from the server, the save is later sent with id "1", and the
                    // dialog list keeps whatever it already held.
                    printFooterId = "1";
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
     * 初始化打印页脚弹窗
     */
    private void initPrintDialog() {
        // Reuses the footer layout with its next button, text field, tag layout and sex label
        // hidden, so only the list, add, save and close controls remain.
        printView = View.inflate(getContext(), R.layout.dialog_print_footer, null);
        printDialog = new Dialog(getContext(), R.style.DialogTheme);
        printDialog.setContentView(printView);
        TextView tv_next = printDialog.findViewById(R.id.tv_next);
        tv_next.setVisibility(View.GONE);
        EditText edit = printDialog.findViewById(R.id.edit);
        edit.setVisibility(View.GONE);
        ViewGroup.LayoutParams params = printView.getLayoutParams();
        // The width is set to the screen width in pixels; together with bottom gravity, this makes
        // the dialog span the bottom edge of the screen.
        params.width = getResources().getDisplayMetrics().widthPixels;
        printView.setLayoutParams(params);
        Window window = printDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.mystyle);
        // A transparent window background lets the layout's own background and shape show through.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        footerAdapter = new PrintFooterAdapter(getContext());
        footerRecyclerView = printDialog.findViewById(R.id.recyclerView);
        footerRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        footerRecyclerView.setAdapter(footerAdapter);
        footerRecyclerView.setNestedScrollingEnabled(false);
        TextView tv_add = printDialog.findViewById(R.id.add);
        tv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Appends an empty string to the adapter's data as a new footer line, then redraws
                // the list so the user can type into that line.
                footerAdapter.getData().add("");
                footerAdapter.notifyDataSetChanged();
            }
        });
        TagFlowLayout tagFlowLayout = printDialog.findViewById(R.id.tagLayout);
        tagFlowLayout.setVisibility(View.GONE);
        TextView tv_sex = printDialog.findViewById(R.id.tv_sex);
        tv_sex.setVisibility(View.GONE);
        TextView tv_save = printDialog.findViewById(R.id.tv_save);
        tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Collects every footer line in order into a JSON array; for example, lines "A"
                // and "B" become ["A","B"], which is sent as one string.
                JSONArray array = new JSONArray();
                for (int i = 0; i < footerAdapter.getData().size(); i++) {
                    array.put(footerAdapter.getData().get(i));
                }
                System.out.println(array.toString());
                // If the footer request has not answered yet, printFooterId is still null when
                // this runs.
                savePrintFooter(token, printFooterId, array.toString());
            }
        });
        // The close control is looked up by the iv_close id and bound as a TextView.
        TextView tv_close = printDialog.findViewById(R.id.iv_close);
        tv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                printDialog.dismiss();
            }
        });
    }

    /**
     * 显示打印页脚弹窗
     */
    public void showPrintDialog() {
        // Only shows the dialog built in initPrintDialog; its footer lines come from the earlier
        // footer request or from the user's own edits.
        printDialog.show();
    }

    /**
     * 保存打印页脚数据
     *
     * @param token    token
     * @param id       页脚id
     * @param footers  页脚内容
     */
    private void savePrintFooter(String token, String id, String footers) {
        // actionObserver is shared with editPayment and cancelPayment, so starting one of these
        // actions disposes any pending action of another kind.
        BaseHttpObserver.disposeObserver(actionObserver);
        actionObserver = new BaseHttpObserver<String>() {
            @Override
            public void next(String s, int count) {
                // The print screen opens only after the footer has been saved successfully.
                printDialog.dismiss();
                //跳转到打印页面
                String oid = System.getProperty("shoes.api.url", AppBuildConfig.BASE_URL) + "emp/print/printPayment?cmp=" + companyCode + "&cid=" + customerId + "&from=" + sourceFrom + "&column=" + sortColumn + "&order=" + sortOrder + "&start=" + startDate + "&end=" + endDate + "&category=&categoryName=&template=1&showDetail=0";
                // The print address built above repeats the current source, sort, date and
                // customer filters, so the printout matches the list. Its base comes from the
                // shoes.api.url system property when that is set, and from AppBuildConfig.BASE_URL
                // otherwise; with no date range, start and end go out empty.
                Intent intent = new Intent(getContext(), PrintActivity.class);
                intent.putExtra("oid", oid);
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
        EmployeeManagerModel.getInstance().setPrintFooter(token, id, footers, actionObserver);
    }

    /**
     * 初始化编辑弹窗
     */
    private void initEditDialog() {
        // Built as the same full-width, bottom-anchored dialog as the print footer dialog; only
        // the close button is bound here.
        editView = View.inflate(getContext(), R.layout.dialog_edit, null);
        editDialog = new Dialog(getContext(), R.style.DialogTheme);
        editDialog.setContentView(editView);
        ViewGroup.LayoutParams params = editView.getLayoutParams();
        params.width = getResources().getDisplayMetrics().widthPixels;
        editView.setLayoutParams(params);
        Window window = editDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.mystyle);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView tv_close = editView.findViewById(R.id.iv_close);
        tv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editDialog.dismiss();
            }
        });

    }

    /**
     * 编辑弹窗
     *
     * @param position 第几条数据
     */
    public void showEditDialog(final int position) {
        // Fills the fields from the adapter's current list at position, so position must still be
        // valid in that list when this is called.
        TextView tv_date = editView.findViewById(R.id.tv_date);
        tv_date.setText(accountAdapter.getAccounts().get(position).getDate());
        final EditText edit_pay = editView.findViewById(R.id.edit_collect);
        edit_pay.setText(accountAdapter.getAccounts().get(position).getPay());
        final EditText edit_free = editView.findViewById(R.id.edit_free);
        edit_free.setText(accountAdapter.getAccounts().get(position).getFree());
        final MyEditText edit_remark = editView.findViewById(R.id.edit_remark);
        edit_remark.setText(accountAdapter.getAccounts().get(position).getRemark());
        TextView tv_save = editView.findViewById(R.id.tv_save);
        // The save listener is replaced on every call, so it always acts on the position passed in
        // most recently.
        tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id and date come from the stored record, and the date on screen is a plain
                // label; only pay, free and remark are taken from what the user typed.
                String id = accountAdapter.getAccounts().get(position).getUuid();
                String date = accountAdapter.getAccounts().get(position).getDate();
                String pay = edit_pay.getText().toString();
                String free = edit_free.getText().toString();
                String remark = edit_remark.getText().toString();
                editPayment(token, id, date, pay, free, remark);
            }
        });
        editDialog.show();
    }

    /**
     * 修改收款记录
     *
     * @param token    token
     * @param id       收款id
     * @param date     日期
     * @param pay      收款
     * @param free     free
     * @param remark   备注
     */
    public void editPayment(String token, String id, String date, String pay, String free, String remark) {
        // The loading dialog is shown before the request starts, and the observer's complete
        // callback hides it again.
        AccountRecordActivity.getCurrentInstance().showLoading(""); // 显示加载对话框
        BaseHttpObserver.disposeObserver(actionObserver);
        actionObserver = new BaseHttpObserver<String>() {
            @Override
            public void next(String s, int count) {
                ToastUtils.showText("编辑成功！");
                editDialog.dismiss();
                //重新加载列表
                accountList = new ArrayList<>();
                pullToRefresh(1);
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
        AccountManagerModel.getInstance().editCustomerPayment(token, id, date, pay, free, remark, actionObserver);
    }

    /**
     * 初始化删除弹窗
     */
    private void initDeleteDialog() {
        deleteView = View.inflate(getContext(), R.layout.dialog_delete, null);
        deleteDialog = new Dialog(getContext(), R.style.DialogTheme);
        deleteDialog.setContentView(deleteView);
        ViewGroup.LayoutParams params = deleteView.getLayoutParams();
        // The delete dialog is centred, and its width is 196 pixels less than the screen width.
        params.width = getContext().getResources().getDisplayMetrics().widthPixels - 196;
        deleteView.setLayoutParams(params);
        deleteDialog.getWindow().setGravity(Gravity.CENTER);
        deleteDialog.getWindow().setWindowAnimations(R.style.mystyle);
        deleteDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView tv_content = deleteView.findViewById(R.id.content);
        String content = "当前项将被删除，删除后不可恢复。是否确定删除？";
        tv_content.setText(content);
        TextView cancel = deleteView.findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteDialog.dismiss();
            }
        });
    }

    /**
     * 删除弹窗
     *
     * @param id 要删除的id
     */
    public void showDeleteDialog(final String id) {
        // The dialog is built only once, so its confirm button is rebound here to the id of the
        // record being revoked.
        TextView tv_ok = deleteView.findViewById(R.id.tv_save);
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming does not dismiss the dialog itself; it closes only when the revoke
                // succeeds, and on error it stays open after the toast.
                cancelPayment(id);
            }
        });
        deleteDialog.show();
    }

    /**
     * 删除收款记录
     *
     * @param id id
     */
    public void cancelPayment(String id) {
        AccountRecordActivity.getCurrentInstance().showLoading(""); // 显示加载对话框
        BaseHttpObserver.disposeObserver(actionObserver);
        actionObserver = new BaseHttpObserver<String>() {
            @Override
            public void next(String s, int count) {
                ToastUtils.showText("取消成功！");
                deleteDialog.dismiss();
                //重新加载列表
                accountList = new ArrayList<>();
                pullToRefresh(1);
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
        AccountManagerModel.getInstance().cancelCustomerPayment(token, id, actionObserver);
    }

    @Override
    public void onResume() {
        super.onResume();
        // shouldReload starts true, so the first load and every later resume fetch page 1. It is
        // cleared only by result code 1 in onActivityResult, after which resuming keeps the
        // current list.
        if (shouldReload) {
            accountList = new ArrayList<>();
            pullToRefresh(1);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that carry no data are ignored, whatever their result code.
        if (data != null) {
            switch (resultCode) {
                case 1:
                    // Result code 1 turns off the reload on resume; nothing shown here sets it
                    // back to true.
                    shouldReload = false;
                    break;
                // Result code 10 carries the chosen customer's id and name, which replace the
                // customer filter and its label before the list reloads from page 1.
                case 10:
                    //获取客户id
                    customerId = data.getStringExtra("cid");
                    //获取客户名称
                    String cname = data.getStringExtra("cname");
                    tv_search.setText(cname);
                    iv_close.setVisibility(View.VISIBLE);
                    accountList = new ArrayList<>();
                    pullToRefresh(1);
                    break;
            }
        }
    }

    /**
     * 初始化列表
     */
    private void initAdapter() {
        accountAdapter = new AccountListOfOrderAdapter(getContext());
        accountAdapter.setFragment(this);

        // 权限操作
        if (LocalPermissionBeanStore.getInstance().findByName("paymentCancel")!=null) {
            accountAdapter.setShowRevoke(true);
        } else {
            accountAdapter.setShowRevoke(false);
        }
        if (LocalPermissionBeanStore.getInstance().findByName("cpayEdit")!=null) {
            accountAdapter.setShowEdit(true);
        } else {
            accountAdapter.setShowEdit(false);
        }

        rv_accountList.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_accountList.setAdapter(accountAdapter);

        accountAdapter.setClickListener(new AccountListOfOrderAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view) {
                int position = rv_accountList.getChildAdapterPosition(view);
            }

            @Override
            public void onItemLongClick(View itemView) {

            }
        });
    }

    /**
     * RefreshLayout初始化
     */
    public void initRefreshLayout() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        //刷新监听,刷新完成后关闭加载动画
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                //刷新数据
                accountList = new ArrayList<>();
                pullToRefresh(1);
                refreshLayout.finishRefresh();
            }
        });
        //上拉加载监听
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                //判断是否还有下一页
                int pageCount = totalCount / 10;
                //如果总数量不能被10整除，需要多一页显示余下的数据
                if (totalCount % 10 > 0) {
                    // With totalCount 20 there are exactly 2 pages and no extra one; with
                    // totalCount 0 there are 0 pages, so load-more only shows the toast.
                    pageCount = pageCount + 1;
                }
                // currentPage is the page last requested; a failed request steps it back, so the
                // failed page is asked for again. Pages are 1-based: with totalCount 25 there
                // are 3 pages, and asking for page 4 only shows the toast.
                if (currentPage + 1 > pageCount) {
                    ToastUtils.showText("暂无更多！");
                } else {
                    pullToRefresh(currentPage + 1);
                }
                // Like the refresh, the footer animation is stopped at once, without waiting for
                // the requested page to arrive.
                refreshLayout.finishLoadMore();
            }
        });

    }

    /**
     * 加载指定页数据
     */
    public void pullToRefresh(int page) {
        // The page size of 10 must match the divisor used in onLoadMore, or the page-count check
        // would be wrong.
        String pageSize = "10";
        // The admin, category and keyword filters are always sent empty from this screen.
        requestAccountList(token, companyCode, page, pageSize, startDate, endDate, sourceFrom, customerId, "", "", "", sortColumn, sortOrder);
    }

    /**
     * 请求账号相关数据
     *
     * @param token       token
     * @param companyCode 公司编码
     * @param currentPage 当前页码
     * @param pageSize    每页条数
     * @param startDate   起始时间
     * @param endDate     结束时间
     * @param sourceFrom  来源
     * @param customerId  客户id
     * @param sortColumn  排序字段
     * @param sortOrder   排序方式
     */
    private void requestAccountList(String token, String companyCode, int currentPage, String pageSize, String startDate, String endDate, String sourceFrom, String customerId, String admin, String category, String keyword,String sortColumn,String sortOrder) {
        //记录当前页码
        this.currentPage = currentPage;
        AccountRecordActivity.getCurrentInstance().showLoading(""); // 显示加载对话框
        // Disposing the previous list request stops a stale page from being appended after a newer
        // reload has reset accountList.
        BaseHttpObserver.disposeObserver(accountObserver);
        accountObserver = new BaseHttpObserver<AccountBean>() {
            @Override
            public void next(AccountBean accountBean, int count) {
                //数据总量
                totalCount = accountBean.getCount();
                //总金额
                sumPay = accountBean.getSumPay();
                // Rows are appended to accountList; callers replace accountList before asking for
                // page 1, so page 1 starts a fresh list and later pages extend it.
                if (accountBean.getCount() > 0) {
                    for (AccountBean.DataBean bean : accountBean.getData()) {
                        accountList.add(bean);
                    }
                    accountAdapter.setAccounts(accountList);
                    accountAdapter.notifyDataSetChanged();
                    tv_empty.setVisibility(View.GONE);
                    rv_accountList.setVisibility(View.VISIBLE);
                } else {
                    tv_empty.setVisibility(View.VISIBLE);
                    rv_accountList.setVisibility(View.GONE);
                }
                // The total line shows the server's sum and count for the whole filter, not just
                // for the rows loaded so far.
                AccountRecordActivity.getCurrentInstance().showTotal("总收款", sumPay, totalCount);
            }

            @Override
            public void complete() {
                AccountRecordActivity.getCurrentInstance().dismissLoading();
            }

            @Override
            public void error(ApiException e) {
                // A failed page-1 request leaves currentPage at 0, so the next load-more asks for
                // page 1 again.
                AccountOfOrderFragment.this.currentPage = currentPage - 1;
                ToastUtils.showText(e.toString());
            }
        };
        // The page number is sent as a string, for example "2" for the second page.
        AccountManagerModel.getInstance().listCustomerPayment(token, companyCode, currentPage + "", pageSize, startDate, endDate,
                sourceFrom, customerId, admin, category, keyword, sortColumn, sortOrder, accountObserver);

    }

    /**
     * 初始化日历弹窗
     */
    private void initDatePicker() {
        //设置可以选择的时间范围
        String beginTimeStr = "2020-01-01";
        // Dates that can be picked run from the fixed start date up to today.
        String endTimeStr = DateUtils.getDateString("-", "-", "");
        //通过日历选择器选择时间范围
        datePicker = new CalendarPickerDialog(getContext(), new CalendarPickerDialog.DateSelectListener() {
            @Override
            public void onDateSelected(String startTime, String endTime) {
                // Picked days are widened to cover whole days by appending " 00:00" to the start
                // and " 23:59" to the end, and that is the form in which they are sent.
                startDate = startTime+" 00:00";
                endDate = endTime+" 23:59";
                // An empty start date means the selection was cleared: both bounds become empty,
                // so no date filter is sent, and the label goes back to its prompt.
                if (CommonUtils.isEmpty(startTime)){
                    startDate = "";
                    endDate = "";
                    tv_date.setText("请选择日期");
                }else {
                    tv_date.setText(startTime+"至"+endTime);
                }
                accountList = new ArrayList<>();
                pullToRefresh(1);
            }
        }, beginTimeStr, endTimeStr, "开始时间", "结束时间");
        datePicker.setShowTime(true);
        datePicker.setScrollLoop(false);
        datePicker.setAnimationEnabled(true);
    }

    /**
     * 选择日期
     */
    @OnClick(R.id.tv_date)
    public void date() {
        String startTime;
        if (CommonUtils.isEmpty(startDate)){
            startTime = DateUtils.getDateString("-","-","-");
        }else {
            // startDate only becomes non-empty through onDateSelected, which always appends "
            // 00:00", so cutting at the first space gives back the bare day.
            startTime = startDate.substring(0, startDate.indexOf(" "));
        }
        //显示日历选择器
        datePicker.showWithRange(CommonUtils.isEmpty(startDate) ? DateUtils.getDateString("-", "-", "") : startDate.substring(0, startDate.indexOf(" ")), CommonUtils.isEmpty(endDate) ? DateUtils.getDateString("-", "-", "") : endDate.substring(0, endDate.indexOf(" ")), startTime, 0);
    }

    /**
     * 初始化排序弹窗
     */
    private void initSortPopup() {
        //排序列表名
        List<String> sortList = new ArrayList<>();
        // The labels and field values are parallel lists: index 0 sorts by date and index 1 by
        // pay, so both lists must stay in the same order.
        sortList.add("按日期");
        sortList.add("按金额");
        //排序列表字段
        final List<String> valueList = new ArrayList<>();
        valueList.add("date");
        valueList.add("pay");
        //排序适配器
        sortAdapter = new SortListAdapter(getContext());
        sortAdapter.setData(sortList);
        //排序弹窗
        View sort_popView = LayoutInflater.from(getContext()).inflate(R.layout.layout_popup_sort, null);
        sort_popView.setBackgroundColor(getResources().getColor(R.color.grey));
        sortPopup = new PopupWindow(sort_popView);
        sortPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        sortPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        sortPopup.setFocusable(true);
        //排序列表
        final RecyclerView recyclerView = sort_popView.findViewById(R.id.popRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(sortAdapter);
        sortAdapter.setOnItemClickListener(new SortListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view) {
                int position = recyclerView.getChildAdapterPosition(view);
                // getChildAdapterPosition returns a negative value for a view no longer bound to
                // the adapter, and such taps are ignored.
                if (position < 0) {
                    return;
                }
                sortAdapter.setSelectedPosition(position);
                sortAdapter.notifyDataSetChanged();
                tv_sort.setText(sortAdapter.getData().get(position));
                // Only the sort column changes here; the sort direction is toggled separately by
                // the order icon.
                sortColumn = valueList.get(position);
                sortPopup.dismiss();
                accountList = new ArrayList<>();
                pullToRefresh(1);

            }

            @Override
            public void onItemLongClick(View view) {

            }
        });
        //弹窗关闭时恢复窗口亮度
        sortPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Restores the full window brightness that sort() dimmed when the popup opened.
                setWindowAlpha(1);
            }
        });
    }

    /**
     * 排序
     */
    @OnClick(R.id.tv_sort)
    public void sort() {
        // The showAsDropDown overload that takes a gravity exists only from KitKat on, so older
        // devices skip showing the popup.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            sortPopup.showAsDropDown(tv_sort, -135, 10, Gravity.BOTTOM);
        }
        setWindowAlpha(0.5f);
        sortPopup.update();
    }

    /**
     * 初始化来源弹窗
     */
    private void initFromPopup() {
        //来源列表名
        List<String> fromList = new ArrayList<>();
        fromList.add("全部");
        fromList.add("订单收款");
        fromList.add("客户收款");
        //来源列表字段
        final List<String> valueList = new ArrayList<>();
        // "全部" maps to an empty source, which sends no source filter; the other two labels are
        // sent as their own text.
        valueList.add("");
        valueList.add("订单收款");
        valueList.add("客户收款");
        //来源适配器
        fromAdapter = new SortListAdapter(getContext());
        fromAdapter.setData(fromList);
        //来源弹窗
        View from_popView = LayoutInflater.from(getContext()).inflate(R.layout.layout_popup_sort, null);
        from_popView.setBackgroundColor(getResources().getColor(R.color.grey));
        fromPopup = new PopupWindow(from_popView);
        fromPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        fromPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        fromPopup.setFocusable(true);
        //来源列表
        final RecyclerView recyclerView = from_popView.findViewById(R.id.popRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(fromAdapter);
        fromAdapter.setOnItemClickListener(new SortListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view) {
                int position = recyclerView.getChildAdapterPosition(view);
                if (position < 0) {
                    return;
                }
                fromAdapter.setSelectedPosition(position);
                fromAdapter.notifyDataSetChanged();
                // Choosing the first option puts the placeholder label "来源" back on the bar
                // instead of showing "全部".
                if (position == 0) {
                    tv_from.setText("来源");
                } else {
                    tv_from.setText(fromAdapter.getData().get(position));
                }
                sourceFrom = valueList.get(position);
                fromPopup.dismiss();
                accountList = new ArrayList<>();
                pullToRefresh(1);

            }

            @Override
            public void onItemLongClick(View view) {

            }
        });
        //弹窗关闭时恢复窗口亮度
        fromPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1);
            }
        });
    }

    /**
     * 来源
     */
    @OnClick(R.id.tv_from)
    public void from() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            fromPopup.showAsDropDown(tv_from, -135, 10, Gravity.BOTTOM);
        }
        setWindowAlpha(0.5f);
        fromPopup.update();
    }

    /**
     * 搜索客户
     */
    @OnClick(R.id.tv_search)
    public void tv_search() {
        Intent intent = new Intent(getContext(), CustomerListActivity.class);
        intent.putExtra("isSelect", 1);
        // Request code 10 starts the customer picker; its answer is handled in onActivityResult,
        // which branches on the result code.
        startActivityForResult(intent, 10);
    }

    /**
     * 搜索
     */
    @OnClick(R.id.tv_strike)
    public void search() {
        // Re-runs the list from page 1 with all the current filters unchanged.
        accountList = new ArrayList<>();
        pullToRefresh(1);
    }

    /**
     * 清除客户筛选
     */
    @OnClick(R.id.iv_close)
    public void close() {
        tv_search.setText("");
        iv_close.setVisibility(View.GONE);
        // Clearing sets customerId to an empty string rather than restoring the id passed in
        // through the arguments.
        customerId = "";
        accountList = new ArrayList<>();
        pullToRefresh(1);

    }

    /**
     * 设置是否升序降序
     */
    @OnClick(R.id.iv_order)
    public void order() {
        // Any value other than "asc" becomes "asc"; since the order starts as "desc", the first
        // tap switches to ascending.
        if (sortOrder.equals("asc")) {
            sortOrder = "desc";
            iv_order.setImageDrawable(getResources().getDrawable(R.drawable.ic_decending_order));
        } else {
            sortOrder = "asc";
            iv_order.setImageDrawable(getResources().getDrawable(R.drawable.ic_ascending_order));
        }
        accountList = new ArrayList<>();
        pullToRefresh(1);
    }

    /**
     * 设置窗口变暗
     *
     * @param alpha 透明度
     */
    public void setWindowAlpha(float alpha) {
        // Changing alpha on the activity window's attributes dims the whole screen: the popups set
        // 0.5 when they open and 1 when they are dismissed.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }
}
