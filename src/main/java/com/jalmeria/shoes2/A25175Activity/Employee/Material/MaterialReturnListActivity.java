/*
 * Shows a paged, searchable list of material return records loaded through
 * MaterialManagerModel.listReturn, with a record count and a money total above it. onCreate reads
 * the token and role from SpUtils and an optional date range from the intent, then builds the
 * list, date picker, sort popup, search-type popup and refresh listeners before loading page 1. A
 * date choice, sort choice, order toggle, search action, pull-to-refresh or result from the detail
 * screen each assigns a new empty dataList and calls loadPage(1), while load-more calls
 * loadPage(page + 1); the response handler appends to dataList. The query lives in shared fields
 * (number, customName, handler, filterName, startDate, endDate, sort, order) that every load
 * reads, and page and total keep the paging state from the last response. A role of 1 or 2 adds a
 * handler entry to both popups, which shifts the positions of later entries.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Material;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smart.refresh.header.ClassicsHeader;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.daldalia.a25175utils.CalendarPickerDialog;
import com.daldalia.a25175utils.CommonUtils;
import com.daldalia.a25175utils.DateUtils;
import com.daldalia.a25175utils.MyEditText;
import com.daldalia.a25175utils.ScreenUtil;
import com.daldalia.a25175utils.SpUtils;
import com.daldalia.a25175utils.ToastUtils;
import com.jalmeria.shoes2.R;
import com.jalmeria.shoes2.A25175Adapter.MaterialReturnListAdapter;
import com.jalmeria.shoes2.A25175Adapter.SortListAdapter;
import com.jalmeria.shoes2.A25175Bean.Material.MaterialReturnListBean;
import com.jalmeria.shoes2.A25175Common.BaseActivity;
import com.jalmeria.shoes2.A25175Http.ApiException;
import com.jalmeria.shoes2.A25175Http.BaseHttpObserver;
import com.jalmeria.shoes2.A25175Http.model.impl.MaterialManagerModel;
import com.jalmeria.shoes2.permission.LocalPermissionBeanStore;

import java.util.ArrayList;
import java.util.List;

public class MaterialReturnListActivity extends BaseActivity {

    @BindView(R.id.rv_order_list)
    RecyclerView rv_order_list;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.tv_sort)
    TextView tv_sort;

    @BindView(R.id.tv_search_type)
    TextView tv_search_type;

    @BindView(R.id.tv_date)
    TextView tv_date;

    @BindView(R.id.iv_order)
    ImageView iv_order;

    @BindView(R.id.tv_total_p_price)
    TextView tv_total_p_price;

    @BindView(R.id.tv_pay_price)
    TextView tv_pay_price;

    @BindView(R.id.et_search)
    MyEditText et_search;

    @BindView(R.id.tv_empty)
    TextView tv_empty;

    /**
     * sortPopup and searchTypePopup are built once in onCreate and reused each time they are
     * shown; dismissing either restores the window alpha that showing it had dimmed.
     */
    private PopupWindow sortPopup, orderPopup, filterPopup, searchTypePopup;
    private String groupState = "";
    private String process = "";
    /**
     * sort holds the server key of the chosen sort entry, and its start value "cdate" matches the
     * first entry built in initSortPopup; order flips between "desc" and "asc" in order().
     */
    private String sort = "cdate", order = "desc";
    private String yearMonth = "";
    /**
     * customName carries supplier search text, sent as the keyword argument, and filterName
     * carries remark text, sent as the remark argument; startDate and endDate are either both
     * empty or hold a picked date with a time suffix.
     */
    private String filterName = "", customName = "", sname = "", startDate = "", endDate = "";
    /**
     * number carries order-number search text and handler carries handler-name text, sent as the
     * ename argument.
     */
    private String number = "", filterField = "", handler = "";
    private String company;
    /**
     * Record count from the last response, set to 0 when the response total is not positive;
     * onLoadMore derives the page count from it.
     */
    private int total;

    /**
     * Rows from every page loaded since the last reset; each reset assigns a fresh list before
     * loadPage(1), so the first response after it fills an empty list.
     */
    private List<MaterialReturnListBean.DataBean> dataList = new ArrayList<>();
    private MaterialReturnListAdapter listAdapter;

    private CalendarPickerDialog datePicker;
    /**
     * Number of the last page whose response arrived; it is 0 until the first response.
     */
    private int page;
    private String token;
    private int pageSize;
    /**
     * Kept so initHttp can pass the previous request's observer to disposeObserver before starting
     * another.
     */
    private BaseHttpObserver<MaterialReturnListBean> baseHttpObserver;

    private SortListAdapter sortAdapter, orderAdapter, filterAdapter, searchTypeAdapter;

    /**
     * Read from SpUtils under "shoes_role" with default 0; only 1 and 2 enable the handler sort
     * and search entries.
     */
    private int role;
    /**
     * Search type code read by applySearchKeyword: 1 order number, 2 supplier, 3 handler, 4
     * remark; it starts at 1, matching the first search-type entry.
     */
    private int searchNumber = 1;

    // Copies the search box into the field of the selected search type, then requests the given page.
    private void loadPage(int page) {
        // Must run first so the query fields reflect the current box text and search type before
        // they are passed on.
        applySearchKeyword();
        // The page size is fixed at "10", which must match the divisor 10 used in onLoadMore; the
        // filter slot always gets an empty string.
        initHttp(token, page, "10", number, customName, "", handler, startDate, endDate, filterName, sort, order);
    }

    /**
     * Shows the loading indicator, replaces the observer, then requests one page; next only
     * appends to dataList, so a caller starting over must reset dataList first.
     */
    private void initHttp(String token, int page, String pageSize, String number, String keyword, String filter, String ename,
                          String start, String end, String remark, String sort, String order) {
        // The page is recorded only when its response arrives. Load-more computes the next page
        // from it.

        showLoading("");
        BaseHttpObserver.disposeObserver(baseHttpObserver);

        baseHttpObserver = new BaseHttpObserver<MaterialReturnListBean>() {
            @Override
            public void next(MaterialReturnListBean response, int count) {
                MaterialReturnListActivity.this.page = page;
                // A total of zero or less leaves dataList untouched, hides the list and shows the
                // empty view with zero values.
                if (response.getTotal() > 0) {
                    // getData must not return null here, or the for-each loop throws
                    // NullPointerException.
                    for (MaterialReturnListBean.DataBean item : response.getData()) {
                        dataList.add(item);
                    }

                    // The adapter receives the same list object this class keeps appending to, and
                    // notifyDataSetChanged redraws every row.
                    listAdapter.setItems(dataList);
                    listAdapter.notifyDataSetChanged();

                    total = response.getTotal();
                    // The count comes from the server total, not from the number of rows loaded so
                    // far.
                    tv_total_p_price.setText(getResources().getString(R.string.tv_total_m, response.getTotal()));
                    String price = CommonUtils.toPlainNumber(CommonUtils.formatPrice(Double.parseDouble(response.getMoneySum())));
                    // The integer part before the first dot goes through formatThousands and the
                    // fraction from the dot on is appended unchanged, so "12345.60" is shown as
                    // the grouped form of 12345 followed by ".60". The formatted price must
                    // contain a dot: otherwise indexOf returns -1 and substring throws.
                    // getMoneySum must parse as a number, or parseDouble throws.
                    price = CommonUtils.formatSignedAmount(price);

                    // The label "总计：" plus "￥" is four characters, which is what the span at
                    // indexes 0 to 4 below covers.
                    String price_text = "总计：" + "￥" + price;

                    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                    spannableStringBuilder.append(price_text);

                    //price_c
                    ClickableSpan clickableSpan_price = new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View widget) {

                        }

                        @Override
                        public void updateDrawState(@NonNull TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setColor(getResources().getColor(R.color.price_c));
                            ds.setTextSize(ScreenUtil.spToPx(10));
                            ds.setUnderlineText(false);
                        }
                    };
                    // Styles only "总计：￥" with price_c colour and 10sp text, leaving the amount in
                    // the view's default style; the empty onClick means the span is used only for
                    // drawing.
                    spannableStringBuilder.setSpan(clickableSpan_price, 0, 4, 0);

                    tv_pay_price.setText(spannableStringBuilder);

                    // The empty view and the list are always shown exclusively, one visible and
                    // the other gone.
                    tv_empty.setVisibility(View.GONE);
                    rv_order_list.setVisibility(View.VISIBLE);
                } else {
                    // Resetting total makes onLoadMore compute totalPage 0, so any load-more
                    // attempt shows the no-more toast.
                    total = 0;
                    tv_empty.setVisibility(View.VISIBLE);
                    rv_order_list.setVisibility(View.GONE);

                    tv_total_p_price.setText(getResources().getString(R.string.tv_total_m, 0));

                    String price_text = "总计：" + "￥0.00";

                    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                    spannableStringBuilder.append(price_text);

                    //price_c
                    ClickableSpan clickableSpan_price = new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View widget) {

                        }

                        @Override
                        public void updateDrawState(@NonNull TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setColor(getResources().getColor(R.color.price_c));
                            ds.setTextSize(ScreenUtil.spToPx(10));
                            ds.setUnderlineText(false);
                        }
                    };
                    // Same four-character styling as the non-empty branch, applied to "总计：￥0.00".
                    spannableStringBuilder.setSpan(clickableSpan_price, 0, 4, 0);

                    tv_pay_price.setText(spannableStringBuilder);
                }
            }

            @Override
            public void complete() {
                dismissLoading();
            }

            @Override
            public void error(ApiException e) {
                // The message shown is the exception's toString output.
                ToastUtils.showText(e.toString());
            }

        };

        // The page number is turned into a string by concatenation; the observer's callbacks
        // update the view when the response arrives.
        MaterialManagerModel.getInstance().listReturn(token, page + "", pageSize, number, keyword, filter, ename,
                start, end, remark, sort, order, baseHttpObserver);

    }

    /**
     * Sets a vertical layout and adapter for the result list and opens the detail screen on a row
     * tap.
     */
    private void initRecyclerView() {
        listAdapter = new MaterialReturnListAdapter(this);
        rv_order_list.setLayoutManager(new LinearLayoutManager(this));
        rv_order_list.setAdapter(listAdapter);

        listAdapter.setItemListener(new MaterialReturnListAdapter.ReturnItemListener() {
            @Override
            public void onItemClick(View view) {
                int position = rv_order_list.getChildAdapterPosition(view);
                // A negative adapter position means the tapped view no longer maps to a row, so
                // the tap is ignored.
                if (position < 0) {
                    return;
                }

                // Users without the "materialReturnDetail" permission entry get a toast and stay
                // on the list.
                if (LocalPermissionBeanStore.getInstance().findByName("materialReturnDetail") == null) {
                    ToastUtils.showText("没有权限！");
                    return;
                }

                Intent intent = new Intent(MaterialReturnListActivity.this, MaterialReturnDetailActivity.class);
                intent.putExtra("order_id", listAdapter.getItems().get(position).getId());
                // Request code 1; onActivityResult reloads the list when the detail screen returns
                // result code 1 with non-null data.
                startActivityForResult(intent, 1);
            }

            @Override
            public void onItemLongClick(View view) {
            }
        });
    }

    private void initDatePicker() {
        // Today's date, built with "-" separators, is the last selectable day; "2020-01-01" is the
        // first.
        String endTime = DateUtils.getDateString("-", "-", "");
        datePicker = new CalendarPickerDialog(this, new CalendarPickerDialog.DateSelectListener() {


            @Override
            public void onDateSelected(String startTime, String endTime) {
                // The suffixes make the range cover the whole start and end days, so picking the
                // same day twice gives 00:00:00 to 23:59:59 of that day.
                MaterialReturnListActivity.this.startDate = startTime + " 00:00:00";
                MaterialReturnListActivity.this.endDate = endTime + " 23:59:59";
                // An empty start means the range was cleared, so both bounds are reset and the
                // placeholder text returns.
                if (CommonUtils.isEmpty(startTime)) {
                    MaterialReturnListActivity.this.startDate = "";
                    MaterialReturnListActivity.this.endDate = "";

                    tv_date.setText("请选择日期");
                } else {
                    tv_date.setText(startTime + "至" + endTime);
                }

                dataList = new ArrayList<>();
                loadPage(1);

            }
        }, "2020-01-01", endTime, "开始时间", "结束时间");

        datePicker.setDialogCancelable(true);
        datePicker.setScrollLoop(false);
        datePicker.setAnimationEnabled(true);
    }

    /**
     * texts and keys are built in step so a tapped position maps a label to its server key; with
     * role 1 or 2 "按经办人"/"eid" sits at index 4 and "按供应商"/"supply" moves to index 5, otherwise
     * supply is at index 4.
     */
    private void initSortPopup() {

        List<String> texts = new ArrayList<>();
        texts.add("按日期");
        texts.add("按单号");
        texts.add("按总金额");
        texts.add("按已退款");
        if (role == 1 || role == 2) {
            texts.add("按经办人");
        }
        texts.add("按供应商");

        List<String> keys = new ArrayList<>();
        keys.add("cdate");
        keys.add("number");
        keys.add("money");
        keys.add("return");
        if (role == 1 || role == 2) {
            keys.add("eid");
        }
        keys.add("supply");

        sortAdapter = new SortListAdapter(this);
        sortAdapter.setItems(texts);

        final View contentView = LayoutInflater.from(this).inflate(R.layout.pop_add_from_store, null);
        contentView.setBackgroundColor(getResources().getColor(R.color.backgroundColor));
        sortPopup = new PopupWindow(contentView);
        sortPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        sortPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        sortPopup.setFocusable(true);

        final RecyclerView recyclerView = contentView.findViewById(R.id.rv_list);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(sortAdapter);

        sortAdapter.setItemClickListener(new SortListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view) {
                int position = recyclerView.getChildAdapterPosition(view);
                if (position < 0) {
                    return;
                }

                // Marks the chosen entry, shows its label on the sort button, then restarts
                // loading from page 1 with the new key.
                sortAdapter.setSelectedPosition(position);
                sortAdapter.notifyDataSetChanged();
                tv_sort.setText(sortAdapter.getItems().get(position));
                sort = keys.get(position);
                sortPopup.dismiss();
                dataList = new ArrayList<>();
                loadPage(1);
            }

            @Override
            public void onItemLongClick(View view) {

            }
        });

        // Restores the full window alpha set to 0.5 by sort().
        sortPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1.0f);
            }
        });

    }

    /**
     * With role 1 or 2 the entries are number, supplier, handler, remark; otherwise remark is at
     * position 2, so position 2 maps to searchNumber 4, and position 3 exists only with those
     * roles.
     */
    private void initSearchTypePopup() {

        List<String> texts = new ArrayList<>();
        texts.add("单号");
        texts.add("供应商");
        if (role == 1 || role == 2) {
            texts.add("经办人");
        }
        texts.add("备注");

        searchTypeAdapter = new SortListAdapter(this);
        searchTypeAdapter.setItems(texts);

        final View contentView = LayoutInflater.from(this).inflate(R.layout.pop_add_from_store, null);
        contentView.setBackgroundColor(getResources().getColor(R.color.backgroundColor));
        searchTypePopup = new PopupWindow(contentView);
        searchTypePopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        searchTypePopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        searchTypePopup.setFocusable(true);

        final RecyclerView recyclerView = contentView.findViewById(R.id.rv_list);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(searchTypeAdapter);

        searchTypeAdapter.setItemClickListener(new SortListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view) {
                int position = recyclerView.getChildAdapterPosition(view);
                if (position < 0) {
                    return;
                }

                searchTypeAdapter.setSelectedPosition(position);
                searchTypeAdapter.notifyDataSetChanged();
                tv_search_type.setText(searchTypeAdapter.getItems().get(position));

                if (position == 0) {
                    et_search.setHint("输入采购单单号");
                    searchNumber = 1;
                } else if (position == 1) {
                    et_search.setHint("输入供应商名称");
                    searchNumber = 2;
                } else if (position == 2) {
                    if (role == 1 || role == 2) {
                        et_search.setHint("输入经办人名称");
                        searchNumber = 3;
                    } else {
                        et_search.setHint("输入备注");
                        searchNumber = 4;
                    }
                } else if (position == 3) {
                    et_search.setHint("输入备注");
                    searchNumber = 4;
                }

                // Choosing a type does not reload; it takes effect at the next load, because
                // loadPage calls applySearchKeyword.
                searchTypePopup.dismiss();
            }

            @Override
            public void onItemLongClick(View view) {

            }
        });

        searchTypePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1.0f);
            }
        });

    }

    /**
     * Copies the search box into the field for searchNumber and empties the others, so a request
     * carries only one text filter; a value outside 1 to 4 would leave the fields as they were.
     */
    private void applySearchKeyword() {
        if (searchNumber == 1) {
            number = et_search.getText().toString();
            customName = "";
            handler = "";
            sname = "";
            filterName = "";
            filterField = "";
        } else if (searchNumber == 2) {
            number = "";
            customName = et_search.getText().toString();
            handler = "";
            sname = "";
            filterName = "";
            filterField = "";
        } else if (searchNumber == 3) {
            number = "";
            customName = "";
            handler = et_search.getText().toString();
            sname = "";
            filterName = "";
            filterField = "";
        } else if (searchNumber == 4) {
            number = "";
            customName = "";
            handler = "";
            sname = "";
            filterField = "";
            filterName = et_search.getText().toString();
        }
    }

    /**
     * Dims or restores the whole activity window through its layout alpha, 0.5 while a popup is
     * open and 1.0 after it closes.
     */
    public void setBackgroundAlpha(float f) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = f;
        getWindow().setAttributes(lp);
    }

    @OnClick(R.id.tv_add)
    public void addOrder() {
        // Adding requires the "materialReturnAdd" permission entry.
        if (LocalPermissionBeanStore.getInstance().findByName("materialReturnAdd") == null) {
            ToastUtils.showText("没有权限！");
            return;
        }

        Intent intent = new Intent(this, AddMaterialReturnActivity.class);
        // Started without a request code, so onActivityResult is not called when this screen
        // returns.
        startActivity(intent);
    }

    public void initRefresh() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));

        // Pull-to-refresh reloads from page 1; finishRefresh runs right after the request starts,
        // not when the response arrives.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                dataList = new ArrayList<>();
                loadPage(1);
                refreshLayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

                // Ceiling division by the page size 10: a total of 23 gives 2 pages plus 1 for the
                // remainder 3, so totalPage is 3, and with page 3 loaded the next page 4 exceeds
                // it and the toast appears.
                int totalPage = total / 10;
                if (total % 10 > 0) {
                    totalPage++;
                }

                if (page + 1 <= totalPage) {
                    loadPage(page + 1);
                } else {
                    ToastUtils.showText("暂无更多！");
                }
                // The footer closes immediately, whether or not a request was started.
                refreshLayout.finishLoadMore();
            }
        });
    }

    public void back(View view) {
        finish();
    }

    @OnClick(R.id.tv_date)
    public void date() {
        String dateString;
        if (CommonUtils.isEmpty(startDate)) {
            dateString = DateUtils.getDateString("-", "-", "-");
        } else {
            dateString = startDate.substring(0, startDate.indexOf(" "));
        }

        datePicker.showWithRange(
                CommonUtils.isEmpty(startDate) ? DateUtils.getDateString("-", "-", "") : startDate.substring(0, startDate.indexOf(" ")),
                CommonUtils.isEmpty(endDate) ? DateUtils.getDateString("-", "-", "") : endDate.substring(0, endDate.indexOf(" ")),
                dateString,
                0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            if (resultCode == 1) {
                dataList = new ArrayList<>();
                loadPage(1);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_material_list);
        ButterKnife.bind(this);


        company = SpUtils.getInstance(this).getString("shoes_cmp", "");
        // The token defaults to null when none is stored, and every request sends it.
        token = SpUtils.getInstance(this).getString("shoes_token", null);
        role = SpUtils.getInstance(this).getInt("shoes_role", 0);

        // An intent can preset the date range; the label shows the values as given, and without a
        // "start" extra both bounds become empty.
        startDate = getIntent().getStringExtra("start");
        endDate = getIntent().getStringExtra("end");
        if (startDate != null) {
            if (!CommonUtils.isEmpty(startDate)) {
                tv_date.setText(startDate + "至" + endDate);
            }
        } else {
            startDate = "";
            endDate = "";
        }

        // These must run before the first loadPage, since the response handler uses listAdapter
        // and the popups read role.
        initRecyclerView();
        initDatePicker();
        initSortPopup();
        initSearchTypePopup();
        initRefresh();

        dataList = new ArrayList<>();
        loadPage(1);
        // Any editor action, such as the keyboard search key, reloads from page 1; returning false
        // lets the default action handling continue.
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                dataList = new ArrayList<>();
                loadPage(1);
                return false;
            }
        });

    }

    @OnClick({R.id.iv_order})
    public void order() {
        if (order.equals("asc")) {
            order = "desc";
            iv_order.setImageDrawable(getResources().getDrawable(R.mipmap.order_desc));
        } else {
            order = "asc";
            iv_order.setImageDrawable(getResources().getDrawable(R.mipmap.order_asc));
        }

        dataList = new ArrayList<>();

        loadPage(1);
    }

    @OnClick({R.id.tv_sort})
    public void sort() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            sortPopup.showAsDropDown(tv_sort, -135, 10, Gravity.BOTTOM);
        }
        setBackgroundAlpha(0.5f);
        sortPopup.update();
    }

    @OnClick({R.id.tv_search_type})
    public void search_type() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            searchTypePopup.showAsDropDown(tv_search_type, -135, 10, Gravity.BOTTOM);
        }
        setBackgroundAlpha(0.5f);
        searchTypePopup.update();
    }

    @OnClick({R.id.tv_search})
    public void search() {
        dataList = new ArrayList<>();
        loadPage(1);
    }

}
