/*
 * Shows a paged list of report rows fetched through AccountManagerModel.getNeedPayment, filtered
 * by customer, date range, customer category and an own-only checkbox. Every filter change swaps
 * in a fresh dataList and asks for page 1. Each response appends its rows to dataList, hands the
 * list to the adapter and stores the server's total, which load-more uses to decide whether
 * another page exists. A side dialog shows the category tree, expanding and collapsing nodes in
 * place. A bottom print dialog edits footer lines and picks columns, saves the footers with the id
 * that loadFooters fetched, and only then opens the print screen with a URL built from the current
 * filters.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Account;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import com.jalmeria.shoes2.AppBuildConfig;
import com.jalmeria.shoes2.R;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.daldalia.a25175utils.CalendarPickerDialog;
import com.daldalia.a25175utils.CommonUtils;
import com.daldalia.a25175utils.DateUtils;
import com.daldalia.a25175utils.MaxHeightRecyclerView;
import com.daldalia.a25175utils.SpUtils;
import com.daldalia.a25175utils.ToastUtils;
import com.jalmeria.shoes2.A25175Activity.Employee.Customer.CustomerAccountActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Customer.CustomerListActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Print.PrintActivity;
import com.jalmeria.shoes2.A25175Adapter.AccountReportAdapter;
import com.jalmeria.shoes2.A25175Adapter.CategoryAdapter;
import com.jalmeria.shoes2.A25175Adapter.PrintFooterAdapter;
import com.jalmeria.shoes2.A25175AppApplication;
import com.jalmeria.shoes2.A25175Bean.Employee.AccountReportBean;
import com.jalmeria.shoes2.A25175Bean.Employee.ChildrenBean;
import com.jalmeria.shoes2.A25175Bean.HeadInfoBean;
import com.jalmeria.shoes2.A25175Bean.LableBean;
import com.jalmeria.shoes2.A25175Common.BaseActivity;
import com.jalmeria.shoes2.A25175Http.ApiException;
import com.jalmeria.shoes2.A25175Http.BaseHttpObserver;
import com.jalmeria.shoes2.A25175Http.model.impl.AccountManagerModel;
import com.jalmeria.shoes2.A25175Http.model.impl.CustomerManagerModel;
import com.jalmeria.shoes2.A25175Http.model.impl.EmployeeManagerModel;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class AccountReportActivity extends BaseActivity {

    @BindView(R.id.ck_showown)
    CheckBox ck_showown;
    @BindView(R.id.iv_close)
    ImageView iv_close;
    @BindView(R.id.rv_acr)
    RecyclerView rv_reportList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    @BindView(R.id.tv_acr_search)
    TextView tv_search;
    @BindView(R.id.tv_type)
    TextView tv_type;

    /**
     * Read from shared preferences in onCreate; empty when nothing is stored, and sent unchanged
     * with every request.
     */
    private String companyId;
    /**
     * The 1-based number of the last page requested. Load-more adds one to it, and printing
     * multiplies it by the page size.
     */
    private int page;
    private String token;
    private CalendarPickerDialog datePicker;
    private Dialog categoryDialog;
    private CategoryAdapter categoryAdapter;
    private View categoryView;
    private Dialog printDialog;
    private View printView;
    private PrintFooterAdapter footerAdapter;
    private MaxHeightRecyclerView footerList;
    private TagFlowLayout tagLayout;
    /**
     * Item count the server reported in its latest report response, whether or not that page had
     * rows.
     */
    private int total;

    private AccountReportAdapter reportAdapter;
    /**
     * Rows from every page loaded since the last reset. A reset assigns a new list instead of
     * clearing this one, so the adapter keeps showing the old rows until the next non-empty
     * response calls setData.
     */
    private List<AccountReportBean.DataBean> dataList = new ArrayList<>();
    private BaseHttpObserver<AccountReportBean> reportObserver;
    private BaseHttpObserver<List<ChildrenBean>> categoryObserver;
    private BaseHttpObserver<String> printObserver;
    private BaseHttpObserver<List<HeadInfoBean>> footerObserver;

    /**
     * Filter values sent with report and print requests; an empty string means that filter is not
     * applied.
     */
    private String customerId = "";
    private String beginDate = "";
    private String endDate = "";
    private String categoryId = "";
    private String typeLabel = "";
    /**
     * Stays null until the footer fetch succeeds. The save button refuses to continue while it is
     * null.
     */
    private String footerId;
    /**
     * The checkbox sets showOwn to "1" or "" for the report request, and own to "true" or "false"
     * for the print URL. own stays "" until the box is first toggled.
     */
    private String showOwn = "";
    private String own = "";
    private String searchName;

    /**
     * Column keys of the selected print tags, in the order they were selected, joined into the
     * print URL.
     */
    private ArrayList<String> columns = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_7f0c002a);
        ButterKnife.bind(this);
        companyId = SpUtils.getInstance(this).getString("shoes_cmp", "");
        // The token defaults to null here, unlike companyId, which defaults to an empty string.
        token = SpUtils.getInstance(this).getString("shoes_token", null);
        ck_showown.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    showOwn = "1";
                    own = "true";
                } else {
                    showOwn = "";
                    own = "false";
                }
                dataList = new ArrayList<>();
                loadPage(1);
            }
        });
        // The order matters. initReportList creates reportAdapter and loads page 1.
        // initCategoryDialog and initPrintDialog create the adapters that the two load calls below
        // fill when their responses arrive.
        initRefresh();
        initReportList();
        initDatePicker();
        initCategoryDialog();
        initPrintDialog();
        loadCategories(token, companyId);
        loadFooters(token);
    }

    private void loadPage(int page) {
        // The page size is fixed at 10 here. The load-more page count and the print limit both
        // assume that size.
        requestReport(token, companyId, "" + page, "10", customerId, beginDate, endDate, categoryId, showOwn);
    }

    private void requestReport(String token, String cmpId, String pageNumber, String pageSize, String pids, String start, String end, String cate, String showOwn) {
        // page is set when the request is made; a failed load-more puts it back.
        page = Integer.parseInt(pageNumber);
        showLoading("");
        // The previous report observer goes to disposeObserver before the field is pointed at the
        // observer for this request.
        BaseHttpObserver.disposeObserver(reportObserver);
        reportObserver = new BaseHttpObserver<AccountReportBean>() {
            @Override
            public void next(AccountReportBean accountReportBean, int count) {
                // A non-empty page is appended, and the whole list is rebound and notified. An
                // empty page shows the empty label and hides the list. Both branches record total.
                if (accountReportBean.getData().size() > 0) {
                    for (AccountReportBean.DataBean data : accountReportBean.getData()) {
                        dataList.add(data);
                    }
                    reportAdapter.setData(dataList);
                    reportAdapter.notifyDataSetChanged();
                    total = accountReportBean.getTotal();
                    tv_empty.setVisibility(View.GONE);
                    rv_reportList.setVisibility(View.VISIBLE);
                } else {
                    total = accountReportBean.getTotal();
                    tv_empty.setVisibility(View.VISIBLE);
                    rv_reportList.setVisibility(View.GONE);
                }
            }

            @Override
            public void complete() {
                dismissLoading();
            }

            @Override
            public void error(ApiException e) {
                // Rolling back only above 1 keeps page from dropping below 1, so a failed first
                // load leaves page at 1.
                if (page > 1) {
                    page = page - 1;
                }
                ToastUtils.showText(e.toString());
            }
        };
        AccountManagerModel.getInstance().getNeedPayment(token, cmpId, pageNumber, pageSize, pids, start, end, cate, showOwn, reportObserver);
    }

    @OnClick(R.id.tv_date)
    public void date() {
        // The initially selected date is today when no range is set. Otherwise it is the part of
        // beginDate before the space, which strips the " 00:00:00" that onDateSelected appends.
        String date = "";
        if (CommonUtils.isEmpty(beginDate)) {
            date = DateUtils.getDateString("-", "-", "");
        } else {
            date = beginDate.substring(0, beginDate.indexOf(" "));
        }
        // The range bounds are worked out the same way: each falls back to today's date string
        // when empty, or is cut at the first space. A non-empty bound always contains that space,
        // because onDateSelected is the only place that sets one.
        datePicker.showWithRange(CommonUtils.isEmpty(beginDate) ? DateUtils.getDateString("-", "-", "") : beginDate.substring(0, beginDate.indexOf(" ")), CommonUtils.isEmpty(endDate) ? DateUtils.getDateString("-", "-", "") : endDate.substring(0, endDate.indexOf(" ")), date, 0);
    }

    public void initRefresh() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh keeps every filter but starts again from page 1 with a fresh
                // list.
                dataList = new ArrayList<>();
                loadPage(1);
                // The refresh indicator is finished right away instead of when the response
                // arrives; the loading dialog from requestReport covers the wait.
                refreshLayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Ceiling division by the page size of 10. With total 25 the result is 2 remainder
                // 5, so 3 pages. With total 20 it is 2 pages. With total 0 it is 0 pages, so
                // load-more only shows the toast.
                int totalPage = total / 10;
                int remainder = total % 10;
                if (remainder > 0) {
                    totalPage = totalPage + 1;
                }
                // page holds the last requested page, so this asks only for the page after it. An
                // empty response also updates total.
                if (page + 1 > totalPage) {
                    ToastUtils.showText("暂无更多！");
                } else {
                    loadPage(page + 1);
                }
                refreshLayout.finishLoadMore();
            }
        });
    }

    @OnClick(R.id.tv_acr_search)
    public void tv_search() {
        // The picked customer comes back through onActivityResult, which checks for result code 10
        // rather than the request code.
        Intent intent = new Intent(this, CustomerListActivity.class);
        intent.putExtra("isSelect", 1);
        startActivityForResult(intent, 10);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with no data Intent leaves the customer filter unchanged.
        if (data != null) {
            if (resultCode == 10) {
                // The id and name come from the "cid" and "cname" extras of the returned Intent.
                // The name is shown in the search field, and the close icon appears so the filter
                // can be cleared.
                customerId = data.getStringExtra("cid");
                searchName = data.getStringExtra("cname");
                tv_search.setText(searchName);
                iv_close.setVisibility(View.VISIBLE);
                dataList = new ArrayList<>();
                loadPage(1);
            }
        }
    }

    @OnClick(R.id.tv_type)
    public void type() {
        categoryDialog.show();
    }

    @OnClick(R.id.iv_close)
    public void close() {
        // Clears the customer filter and its display. searchName keeps its last value, but nothing
        // else reads it.
        tv_search.setText("");
        iv_close.setVisibility(View.GONE);
        customerId = "";
        dataList = new ArrayList<>();
        loadPage(1);
    }

    @OnClick(R.id.id_7f090360)
    public void search() {
        // Reloads page 1 with whatever filters are currently set.
        dataList = new ArrayList<>();
        loadPage(1);
    }

    @OnClick(R.id.tv_print)
    public void print() {
        printDialog.show();
    }

    private void initReportList() {
        reportAdapter = new AccountReportAdapter(this);
        rv_reportList.setLayoutManager(new LinearLayoutManager(this));
        rv_reportList.setAdapter(reportAdapter);
        // This is the first report request, made during onCreate. It is sent with empty filters
        // and showOwn set to "".
        dataList = new ArrayList<>();
        loadPage(1);
        reportAdapter.setOnRecyclerViewItemClickListener(new AccountReportAdapter.ReportItemListener() {
            @Override
            public void onItemClick(View v) {
                // The position comes from the RecyclerView. It is negative when the clicked view
                // is no longer bound to an adapter item, and such clicks are ignored.
                int position = rv_reportList.getChildAdapterPosition(v);
                if (position < 0) {
                    return;
                }
                Intent intent = new Intent(AccountReportActivity.this, CustomerAccountActivity.class);
                // Row details are read from the adapter's list, which is the dataList last passed
                // to setData, so the positions match what is on screen.
                intent.putExtra("cid", reportAdapter.getData().get(position).getCid());
                intent.putExtra("cname", reportAdapter.getData().get(position).getCname());
                intent.putExtra("cnumber", reportAdapter.getData().get(position).getCnumber());
                intent.putExtra("cname", reportAdapter.getData().get(position).getCname());
                intent.putExtra("phone", reportAdapter.getData().get(position).getPhone());
                intent.putExtra("beginBill", reportAdapter.getData().get(position).getBeginbill());
                intent.putExtra("otherFee", reportAdapter.getData().get(position).getOtherFee());
                // The raw ArrayList cast picks the Serializable overload of putExtra. At runtime
                // getCategory must return an ArrayList, or the cast throws ClassCastException.
                intent.putExtra("categoryName", (ArrayList) reportAdapter.getData().get(position).getCategory());
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(View v) {

            }
        });
    }

    private void initCategoryDialog() {
        categoryAdapter = new CategoryAdapter(this);
        categoryView = View.inflate(this, R.layout.layout_7f0c0180, null);
        categoryDialog = new Dialog(this, R.style.style_7f1200f5);
        categoryDialog.setContentView(categoryView);
        android.view.ViewGroup.LayoutParams params = categoryView.getLayoutParams();
        // The panel takes two thirds of the screen width: on a 1080-pixel screen, 1080 - 360 =
        // 720. It uses the full screen height.
        params.width = getResources().getDisplayMetrics().widthPixels - getResources().getDisplayMetrics().widthPixels / 3;
        params.height = getResources().getDisplayMetrics().heightPixels;
        categoryView.setLayoutParams(params);
        // Anchored to the end edge of the screen, with a transparent window background so only the
        // inflated panel is drawn.
        categoryDialog.getWindow().setGravity(Gravity.END);
        categoryDialog.getWindow().setWindowAnimations(R.style.style_7f1200f6);
        categoryDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ImageView iv_close = categoryView.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                categoryDialog.dismiss();
            }
        });
        TextView tv_reset = categoryView.findViewById(R.id.id_7f09006e);
        tv_reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset removes the category filter, puts the default label back on the type
                // button and reloads page 1 before closing the dialog.
                categoryId = "";
                typeLabel = "客户分类";
                tv_type.setText(typeLabel);
                categoryAdapter.setSelectedId(-1);
                categoryAdapter.notifyDataSetChanged();
                dataList = new ArrayList<>();
                loadPage(1);
                categoryDialog.dismiss();
            }
        });
        RecyclerView categoryList = categoryView.findViewById(R.id.rv_list);
        categoryList.setLayoutManager(new LinearLayoutManager(this));
        categoryList.setAdapter(categoryAdapter);
        categoryAdapter.setOnItemClickListener(new CategoryAdapter.CategoryItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // A node with children toggles on each tap. When closed, its direct children are
                // inserted right after it. When open, all its visible descendants are collapsed.
                // In both cases the tapped node also becomes the category filter.
                if (categoryAdapter.getItems().get(position).getChildren().size() > 0) {
                    ChildrenBean children = categoryAdapter.getItems().get(position);
                    if (!children.isOpen()) {
                        // Children are inserted at position + 1, so they appear directly below
                        // their parent in the flat list.
                        categoryAdapter.addItems(children.getChildren(), position + 1);
                        children.setOpen(true);
                    } else if (children.isOpen()) {
                        // end is the number of descendants counted by collapseChildren. For an
                        // open node with 3 children, one of which is open with 2 children, end is
                        // 5. It is passed to removeRange together with the start index just below
                        // the node.
                        int end = collapseChildren(children, true);
                        categoryAdapter.removeRange(position + 1, end);
                    }
                    categoryId = children.getId() + "";
                    typeLabel = children.getLabel();
                    tv_type.setText(typeLabel);
                    categoryAdapter.setSelectedId(children.getId());
                    categoryAdapter.notifyDataSetChanged();
                    dataList = new ArrayList<>();
                    loadPage(1);
                } else {
                    // A leaf node only selects. It becomes the filter and the highlighted row, and
                    // page 1 is reloaded.
                    categoryId = categoryAdapter.getItems().get(position).getId() + "";
                    typeLabel = categoryAdapter.getItems().get(position).getLabel();
                    tv_type.setText(typeLabel);
                    categoryAdapter.setSelectedId(categoryAdapter.getItems().get(position).getId());
                    categoryAdapter.notifyDataSetChanged();
                    dataList = new ArrayList<>();
                    loadPage(1);
                }
            }

            // Removes all descendants of the node from the list and returns how many were removed.
            private int collapseChildren(ChildrenBean children, boolean isFirst) {
                int subSize = 0;
                if (children.getChildren().size() > 0) {
                    List<ChildrenBean> subList = children.getChildren();
                    // The count includes the nested descendants of open children, not only direct children.
                    subSize = subSize + subList.size();
                    // removeAll takes out every list entry that is equal to one of the direct
                    // children.
                    categoryAdapter.getItems().removeAll(subList);
                    for (ChildrenBean childBean : subList) {
                        // Only open children are recursed into, because only they have descendants
                        // in the flat list. Each is marked closed before its own subtree is
                        // counted.
                        if (childBean.isOpen()) {
                            childBean.setOpen(false);
                            subSize = subSize + collapseChildren(childBean, false);
                        }
                    }
                }
                // Only the tapped node is closed here, since nested nodes are closed by the loop
                // above before recursing.
                if (isFirst) {
                    children.setOpen(false);
                }
                return subSize;
            }
        });
    }

    private void loadCategories(String token, String companyId) {
        BaseHttpObserver.disposeObserver(categoryObserver);
        categoryObserver = new BaseHttpObserver<List<ChildrenBean>>() {
            @Override
            public void next(List<ChildrenBean> childrenBeans, int count) {
                // Each successful response replaces the adapter's whole item list with the
                // top-level nodes returned.
                categoryAdapter.setItems(childrenBeans);
                categoryAdapter.notifyDataSetChanged();
            }

            @Override
            public void complete() {
            }

            @Override
            public void error(ApiException e) {
                ToastUtils.showText(e.toString());
            }
        };
        CustomerManagerModel.getInstance().getCustomerClassify(token, companyId, categoryObserver);
    }

    private void initDatePicker() {
        // Today's date string is the latest date the picker offers; the earliest is the fixed
        // literal passed below.
        String curDate = DateUtils.getDateString("-", "-", "");
        datePicker = new CalendarPickerDialog(this, new CalendarPickerDialog.DateSelectListener() {
            @Override
            public void onDateSelected(String start, String end) {
                // The time suffixes make the range cover whole days, from the first second of
                // start to the last second of end.
                beginDate = start + " 00:00:00";
                endDate = end + " 23:59:59";
                // An empty start clears both bounds, so the report is requested with no date
                // filter.
                if (CommonUtils.isEmpty(start)) {
                    beginDate = "";
                    endDate = "";
                    tv_date.setText("请选择日期");
                } else {
                    // The chosen range is shown on the date button. Both bounds already carry
                    // their time suffixes for the next request.
                    tv_date.setText(start + "至" + end);
                }
                dataList = new ArrayList<>();
                loadPage(1);
            }
        }, "2020-01-01", curDate, "开始时间", "结束时间");
        datePicker.setDialogCancelable(true);
        datePicker.setScrollLoop(false);
        datePicker.setAnimationEnabled(true);
    }

    private void initPrintDialog() {
        printView = View.inflate(this, R.layout.layout_7f0c019d, null);
        printDialog = new Dialog(this, R.style.style_7f1200e6);
        printDialog.setContentView(printView);
        printDialog.findViewById(R.id.id_7f090478).setVisibility(View.GONE);
        printDialog.findViewById(R.id.id_7f090163).setVisibility(View.GONE);
        android.view.ViewGroup.LayoutParams params = printView.getLayoutParams();
        // The print dialog spans the full screen width and is anchored to the bottom, with a
        // transparent window background.
        params.width = getResources().getDisplayMetrics().widthPixels;
        printView.setLayoutParams(params);
        printDialog.getWindow().setGravity(Gravity.BOTTOM);
        printDialog.getWindow().setWindowAnimations(R.style.style_7f1200e7);
        printDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        footerAdapter = new PrintFooterAdapter(this);
        footerList = printDialog.findViewById(R.id.rv_list);
        footerList.setLayoutManager(new LinearLayoutManager(this));
        footerList.setAdapter(footerAdapter);
        footerList.setNestedScrollingEnabled(false);
        TextView add = printDialog.findViewById(R.id.add);
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Appends an empty footer line to the adapter's own list for the user to fill in.
                // The saved JSON will include it even if it is left blank.
                footerAdapter.getFooters().add("");
                footerAdapter.notifyDataSetChanged();
            }
        });
        // The column labels are parsed from an asset file. If reading fails, the "[]" fallback
        // parses to an empty list and the tag layout shows no tags.
        String json = readColumnsJson();
        Gson gson = new Gson();
        final List<LableBean> labelBeans = gson.fromJson(json, new TypeToken<List<LableBean>>() {
        }.getType());
        final LayoutInflater inflater = LayoutInflater.from(this);
        tagLayout = printDialog.findViewById(R.id.id_7f0901db);
        TagAdapter<LableBean> tagAdapter = new TagAdapter<LableBean>(labelBeans) {
            @Override
            public View getView(FlowLayout parent, int position, LableBean o) {
                // The tag view is inflated with attachToRoot false and returned, so the flow
                // layout adds it itself.
                TextView tv = (TextView) inflater.inflate(R.layout.layout_7f0c011e,
                        tagLayout, false);
                tv.setText(o.getName());
                return tv;
            }

            @Override
            public void onSelected(int position, View view) {
                super.onSelected(position, view);
                // Selecting a tag appends its column key, and deselecting it removes the first
                // equal key. Together they keep columns in step with the tags.
                columns.add(labelBeans.get(position).getColumn());
                System.out.println(columns.toString());
            }

            @Override
            public void unSelected(int position, View view) {
                super.unSelected(position, view);
                columns.remove(labelBeans.get(position).getColumn());
                System.out.println(columns.toString());
            }
        };
        tagLayout.setAdapter(tagAdapter);
        // The tags at positions 0 to 8 start selected.
        tagAdapter.setSelectedList(0, 1, 2, 3, 4, 5, 6, 7, 8);
        TextView save = printDialog.findViewById(R.id.confirm);
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JSONArray jArray = new JSONArray();
                // The footer lines are copied in order into a JSON array of strings, which becomes
                // the request body text.
                for (int i = 0; i < footerAdapter.getFooters().size(); i++) {
                    jArray.put(footerAdapter.getFooters().get(i));
                }
                System.out.println(jArray.toString());
                // The print screen opens only after the footer save succeeds.
                if (footerId == null) {
                    // A null footerId means no footer response has succeeded yet. The click starts
                    // a new fetch and returns, so the user has to press save again.
                    ToastUtils.show("正在加载，请稍后再试");
                    loadFooters(token);
                    return;
                }
                savePrintFooter(token, footerId, jArray.toString());
            }
        });
        TextView cancel = printDialog.findViewById(R.id.iv_close);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                printDialog.dismiss();
            }
        });
    }

    private void loadFooters(String token) {
        BaseHttpObserver.disposeObserver(footerObserver);
        footerObserver = new BaseHttpObserver<List<HeadInfoBean>>() {
            @Override
            public void next(List<HeadInfoBean> headInfoBeans, int count) {
                // Only the first entry is used: it supplies the id sent when saving and the footer
                // lines shown for editing. An empty list sets footerId to "1" and leaves the
                // adapter's footers as they were.
                if (headInfoBeans.size() > 0) {
                    footerId = headInfoBeans.get(0).getId() + "";
                    footerAdapter.setFooters(headInfoBeans.get(0).getFooters());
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

    private String readColumnsJson() {
        try {
            StringBuffer sb = new StringBuffer();
            // The file is read through the class loader as a resource at the "assets/" path. If it
            // is missing, the stream is null, the reader constructor throws, and the catch below
            // returns "[]".
            InputStream is = A25175AppApplication.getInstance().getClass().getClassLoader().getResourceAsStream("assets/" + "column_account_report.json");
            InputStreamReader isr = new InputStreamReader(is);
            // Reads 20 characters at a time and appends each chunk, decoding with the platform
            // default charset.
            char[] buf = new char[20];
            int len;
            while ((len = isr.read(buf)) != -1) {
                sb.append(new String(buf, 0, len));
            }
            is.close();
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "[]";
    }

    private void savePrintFooter(String token, String templiete, String footers) {
        BaseHttpObserver.disposeObserver(printObserver);
        printObserver = new BaseHttpObserver<String>() {
            @Override
            public void next(String s, int count) {
                printDialog.dismiss();
                // The base URL comes from the "shoes.api.url" system property when it is set,
                // otherwise from AppBuildConfig.BASE_URL. limit is page * 10 starting from page 1,
                // so the print covers every page loaded so far: after page 3 the limit is 30.
                // columns prints as "[a, b]" and becomes "a,b" once brackets and spaces are
                // stripped.
                String print = System.getProperty("shoes.api.url", AppBuildConfig.BASE_URL) + "emp/print/printNeedPayment?cmp=" + companyId + "&cids=" + customerId + "&cucids=" + categoryId + "&category=" + categoryId + "&own="+own+"&showown="+showOwn+"&page=1&limit=" + page * 10 + "&template=1&columns=" + columns.toString().replace("[", "").replace("]", "").replace(" ", "");
                Intent intent = new Intent(AccountReportActivity.this, PrintActivity.class);
                // The print URL travels in the "oid" extra, with type 3 for this report.
                intent.putExtra("oid", print);
                intent.putExtra("type", 3);
                startActivity(intent);
            }

            @Override
            public void complete() {
                dismissLoading();
            }

            @Override
            public void error(ApiException e) {
                ToastUtils.showText(e.toString());
            }
        };
        EmployeeManagerModel.getInstance().setPrintFooter(token, templiete, footers, printObserver);
    }

    public void back(View view) {
        finish();
    }

    /**
     * Edits the same columns list the tags update. Adding a column that is already there adds a
     * second copy, and removing it drops only one copy.
     */
    public void setColumnChecked(String column, boolean isChecked) {
        if (isChecked) {
            columns.add(column);
        } else {
            columns.remove(column);
        }
    }
}
