/*
 * Shows a paged list of delivery records loaded through DeliverManagerModel, ten rows per request,
 * with a running total of amount and quantities above the list. Sort field, sort direction, date
 * range, the search-bar keyword of the chosen type and the fields of a right-side filter dialog
 * together form the query. Each change of these clears dataList and calls loadPage(1), while
 * load-more asks for currentPage + 1 and appends to the same list. The fields currentPage,
 * totalCount and dataList are shared by the request callback and the refresh handlers. onCreate
 * must build the filter dialog before initListView, because the first loadPage reads the dialog's
 * edits.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Stock;

import android.app.Dialog;
import android.content.Intent;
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
import android.widget.ImageView;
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
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.daldalia.a25175utils.CalendarPickerDialog;
import com.daldalia.a25175utils.DateUtils;
import com.daldalia.a25175utils.MyEditText;
import com.daldalia.a25175utils.SpUtils;
import com.daldalia.a25175utils.CommonUtils;
import com.daldalia.a25175utils.ToastUtils;
import com.jalmeria.shoes2.R;
import com.jalmeria.shoes2.A25175Activity.Employee.Order.DeliverDetailActivity;
import com.jalmeria.shoes2.A25175Adapter.Office.SortListAdapter;
import com.jalmeria.shoes2.A25175Adapter.Order.DeliverListAdapter;
import com.jalmeria.shoes2.A25175Bean.Employee.DeliverBean;
import com.jalmeria.shoes2.A25175Common.BaseActivity;
import com.jalmeria.shoes2.A25175Http.ApiException;
import com.jalmeria.shoes2.A25175Http.BaseHttpObserver;
import com.jalmeria.shoes2.A25175Http.model.impl.DeliverManagerModel;

import com.scwang.smart.refresh.header.ClassicsHeader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：出货记录
 */

public class JuShuiTanDeliverActivity extends BaseActivity {
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.tv_search_type)
    TextView tv_search_type;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.tv_sumPrice)
    TextView tv_sumPrice;
    @BindView(R.id.tv_sumUnit)
    TextView tv_sumUnit;
    @BindView(R.id.tv_sort)
    TextView tv_sort;
    @BindView(R.id.iv_order)
    ImageView iv_order;

    /**
     * Read from SpUtils in onCreate; a userRole of 1 or 2 adds the operator sort entry, the
     * operator search type and the operator filter field.
     */
    private String token;
    private String companyCode;
    private int userRole;

    /**
     * Unit labels from preferences, defaulting to 件 and 双, appended to the numbers in the quantity
     * summary.
     */
    private String pieceUnit;
    private String pairUnit;

    /**
     * Both popups inflate popup_sort_list and share the same dimming behaviour through
     * setWindowAlpha.
     */
    private PopupWindow sortPopup;
    private PopupWindow searchTypePopup;
    private DeliverListAdapter deliverAdapter;
    private SortListAdapter sortAdapter;
    private SortListAdapter searchTypeAdapter;
    private CalendarPickerDialog datePicker;

    /**
     * Created in initFilterDialog; loadPage reads the text of all of them, so they must exist
     * before any load.
     */
    private MyEditText orderNoEdit, customerEdit, productEdit, colorEdit, sizeEdit, styleEdit, operatorEdit, remarkEdit;
    private Dialog filterDialog;
    private View filterView;

    /**
     * Accumulates rows across pages; every reset replaces it with a new list before loadPage(1),
     * and the request callback appends the page's rows to it and hands it to the adapter.
     */
    private List<DeliverBean.DataBean> dataList;
    /**
     * At most one observer is kept here; requestDeliverList passes the old one to disposeObserver
     * before replacing it.
     */
    private BaseHttpObserver<DeliverBean> deliverObserver;
    /**
     * totalCount is the server's record count from the last non-empty response and drives the
     * load-more page count; currentPage is the page last requested.
     */
    private int totalCount, currentPage;

    //搜索模式(2-客户，3-操作员,4-备注)
    private int searchMode = 2;
    private String orderNumber = "";
    /**
     * Filled by updateSearchParams from the search bar, with at most one of these non-empty for
     * the chosen searchMode; a non-empty one is sent instead of the matching dialog edit.
     */
    private String customerName = "";
    private String operatorName = "";
    private String remarkText = "";
    /**
     * Either a date with " 00:00:00" or " 23:59:59" appended, or both empty for no date limit;
     * date() cuts the date part at the first space.
     */
    private String startDate = "";
    private String endDate = "";
    private String sortField = "sdate";//排序字段（cnumber-按客户，enumber-按操作员，sdate-发货日期）
    private String sortOrder = "desc";//升序-asc，降序-desc

    /**
     * Arguments are forwarded in the same order to getDeliverList; the response is handled by a
     * fresh observer that appends rows and updates the totals.
     */
    private void requestDeliverList(String token, String comNo, int page, String page_size,
                                    String kindGrade, String orderby, String order_type,
                                    String sNumber, String cNumber, String opName, String remark,
                                    String startDate, String endDate, String sdid,
                                    String product, String color, String size, String style) {
        // Stored before the request is sent, because the load-more handler derives the next page
        // from this value. A failed load-more steps it back.
        this.currentPage = page;

        showLoading("");
        // Replacing the observer here means a new query starts with a new callback object instead
        // of reusing the previous one.
        BaseHttpObserver.disposeObserver(deliverObserver);
        deliverObserver = new BaseHttpObserver<DeliverBean>() {
            @Override
            public void next(DeliverBean bean, int count) {
                // A count of zero clears totalCount and shows the empty view; rows already in
                // dataList are not removed here, the adapter keeps what it was last given.
                if (bean.getCount() > 0) {
                    totalCount = bean.getCount();
                    // Rows are appended, not replaced, so callers loading page 1 must reset
                    // dataList first, as every reload path does.
                    for (DeliverBean.DataBean dataBean : bean.getData()) {
                        dataList.add(dataBean);
                    }
                    deliverAdapter.setItems(dataList);
                    deliverAdapter.notifyDataSetChanged();

                    tv_empty.setVisibility(View.GONE);
                    rv_list.setVisibility(View.VISIBLE);

                    // The integer part before "." gets thousands separators and the decimal part
                    // is appended unchanged. For example, "1234567.50" shows as ￥1,234,567.50.
                    // Double.parseDouble throws NumberFormatException on a non-numeric sum, and
                    // indexOf(".") must find a dot in the formatted string.
                    String sumPriceStr = CommonUtils.formatAmount(CommonUtils.formatPrice(Double.parseDouble(bean.getSumPrice())));
                    tv_sumPrice.setText("总金额：￥" + CommonUtils.formatSignedAmount(sumPriceStr));

                    // For sums of 120 units, 10 pieces, 20 parts and no returns, with the default
                    // units this reads 总发货数量120双（10件20双），其中退货数量0双（0件0双）.
                    tv_sumUnit.setText("总发货数量" + bean.getSumUnit() + pairUnit
                            + "（" + bean.getSumAmount() + pieceUnit + bean.getSumParts() + pairUnit + "）"
                            + "，其中退货数量" + bean.getSumCancelUnit() + pairUnit
                            + "（" + bean.getSumCancelAmount() + pieceUnit + bean.getSumCancelParts() + pairUnit + "）");
                } else {
                    // With totalCount at 0 the load-more handler computes zero pages and shows its
                    // no-more toast.
                    totalCount = 0;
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
                // A failed page 1 leaves currentPage at 1; a failed page 3 rolls it back to 2, so
                // the next load-more asks for page 3 again.
                if (page > 1) {
                    JuShuiTanDeliverActivity.this.currentPage = page - 1;
                }
                ToastUtils.showToast(e.toString());
            }
        };
        // The page is sent as a string built from the currentPage field, which was set from page
        // at the top of this method.
        DeliverManagerModel.getInstance().getDeliverList(token, comNo, "" + currentPage, page_size,
                kindGrade, orderby, order_type, sNumber, cNumber, opName, remark, startDate,
                endDate, sdid, product, color, size, style, deliverObserver);
    }

    private void loadPage(int currentPage) {
        // The page size of 10 must match the divisor in the load-more handler, which counts pages
        // of 10. The filter values are read from the dialog edits, so the filter dialog must exist
        // before the first call. The search bar's text, when set, replaces the edit of its type;
        // it is read for page 1 only, so load-more keeps the filter of the rows shown.
        if (currentPage == 1) {
            updateSearchParams();
        }
        // The order number always comes from the dialog edit, kindGrade is sent empty and sdid as
        // "0". For example, in searchMode 3 with "Li" in the search bar, operatorName "Li" is sent
        // while the customer value falls back to the dialog's customer edit.
        requestDeliverList(token, companyCode, currentPage, "10",
                "", sortField, sortOrder, orderNoEdit.getText().toString(), CommonUtils.isEmpty(customerName) ? customerEdit.getText().toString() : customerName,
                CommonUtils.isEmpty(operatorName) ? operatorEdit.getText().toString() : operatorName, CommonUtils.isEmpty(remarkText) ? remarkEdit.getText().toString() : remarkText,
                startDate, endDate, "0",productEdit.getText().toString(),colorEdit.getText().toString(),
                sizeEdit.getText().toString(),styleEdit.getText().toString());
    }

    /**
     * Must run after initFilterDialog, since it resets dataList and triggers the first
     * loadPage(1).
     */
    private void initListView() {
        deliverAdapter = new DeliverListAdapter(JuShuiTanDeliverActivity.this);
        rv_list.setLayoutManager(new LinearLayoutManager(this));
        rv_list.setAdapter(deliverAdapter);

        dataList = new ArrayList<>();
        loadPage(1);

        deliverAdapter.setItemClickListener(new DeliverListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View v) {
                int pos = rv_list.getChildAdapterPosition(v);
                // getChildAdapterPosition gives a negative value when the view is no longer bound
                // to an adapter position, so such clicks are ignored.
                if (pos < 0) return;

                Intent intent = new Intent(JuShuiTanDeliverActivity.this, DeliverDetailActivity.class);
                // The detail screen receives the whole row under "bean", its id under "sdid" and
                // the type 1.
                intent.putExtra("bean", deliverAdapter.getItems().get(pos));
                intent.putExtra("sdid", (Serializable) deliverAdapter.getItems().get(pos).getId());
                intent.putExtra("type", 1);
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(View v) {

            }
        });
    }

    /**
     * The picker allows dates from 2020-01-01 up to today, has no time part and scrolls in a loop.
     */
    private void initDatePicker() {
        String endD = DateUtils.getCurrentDate("-", "-", "");
        datePicker = new CalendarPickerDialog(this, new CalendarPickerDialog.DateSelectListener() {
            @Override
            public void onDateSelected(String start, String end) {
                // For a chosen range S to E the query uses S + " 00:00:00" through E + "
                // 23:59:59", so the whole end day is included; an empty start clears both bounds
                // and restores the label.
                startDate = start + " 00:00:00";
                endDate = end + " 23:59:59";
                if (CommonUtils.isEmpty(start)) {
                    startDate = "";
                    endDate = "";
                    tv_date.setText("发货日期");
                } else {
                    tv_date.setText(start + "至" + end);
                }
                dataList = new ArrayList<>();
                loadPage(1);
            }
        }, "2020-01-01", endD, "开始时间", "结束时间");
        datePicker.setDialogCancelable(true);
        datePicker.setShowTime(false);
        datePicker.setScrollLoop(true);
    }

    /**
     * 初始化排序弹窗
     */
    private void initSortPopup() {
        // items and values are parallel lists: the tapped position picks the label and the field
        // at the same index. With userRole 1 or 2 position 2 maps to "enumber"; other roles get
        // only two entries.
        List<String> items = new ArrayList<>();
        items.add("按发货日期");
        items.add("按客户");
        if (userRole == 1 || userRole == 2) {
            items.add("按操作员");
        }

        final List<String> values = new ArrayList<>();
        values.add("sdate");
        values.add("cnumber");
        if (userRole == 1 || userRole == 2) {
            values.add("enumber");
        }

        sortAdapter = new SortListAdapter(this);
        sortAdapter.setItems(items);

        // The half-transparent background together with the window alpha of 0.5 set in sort() dims
        // the screen behind the list.
        View v = LayoutInflater.from(this).inflate(R.layout.popup_sort_list, null);
        v.setBackgroundColor(getResources().getColor(R.color.color_half_transparent));
        sortPopup = new PopupWindow(v);
        sortPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        sortPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        sortPopup.setFocusable(true);

        final RecyclerView rv_sort = (RecyclerView) v.findViewById(R.id.id_7f0904ad);
        rv_sort.setLayoutManager(new LinearLayoutManager(this));
        rv_sort.setAdapter(sortAdapter);

        sortAdapter.setListener(new SortListAdapter.SortItemListener() {
            @Override
            public void onItemClick(View v) {
                int position = rv_sort.getChildAdapterPosition(v);
                if (position < 0) return;

                sortAdapter.setSelectedIndex(position);
                sortAdapter.notifyDataSetChanged();

                tv_sort.setText(sortAdapter.getItems().get(position));
                // Changing the sort field restarts from page 1 with all other query values
                // unchanged.
                sortField = values.get(position);

                sortPopup.dismiss();

                dataList = new ArrayList<>();
                loadPage(1);
            }

            @Override
            public void onItemLongClick(View v) {

            }
        });

        //popupWindow消失监听方法
        sortPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Restores the full opacity lowered to 0.5 when the popup was shown.
                setWindowAlpha(1);
            }
        });
    }

    /**
     * 初始化模糊搜索类型弹窗
     */
    private void initSearchTypePopup() {
        // For userRole 1 or 2 the entries are 客户, 操作员, 备注; for other roles they are 客户, 备注, so the
        // same position means different types by role.
        List<String> items = new ArrayList<>();
        items.add("客户");
        if (userRole == 1 || userRole == 2) {
            items.add("操作员");
        }
        items.add("备注");

        searchTypeAdapter = new SortListAdapter(this);
        searchTypeAdapter.setItems(items);

        View v = LayoutInflater.from(this).inflate(R.layout.popup_sort_list, null);
        v.setBackgroundColor(getResources().getColor(R.color.color_half_transparent));
        searchTypePopup = new PopupWindow(v);
        searchTypePopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        searchTypePopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        searchTypePopup.setFocusable(true);

        final RecyclerView rv_type = (RecyclerView) v.findViewById(R.id.id_7f0904ad);
        rv_type.setLayoutManager(new LinearLayoutManager(this));
        rv_type.setAdapter(searchTypeAdapter);

        searchTypeAdapter.setListener(new SortListAdapter.SortItemListener() {
            @Override
            public void onItemClick(View v) {
                int position = rv_type.getChildAdapterPosition(v);
                if (position < 0) return;

                searchTypeAdapter.setSelectedIndex(position);
                searchTypeAdapter.notifyDataSetChanged();

                tv_search_type.setText(searchTypeAdapter.getItems().get(position));

                if (position == 0) {
                    et_search.setHint("输入客户名称");
                    searchMode = 2;
                } else if (position == 1) {
                    // Position 1 is the operator entry only for roles 1 and 2; for other roles it
                    // is the remark entry and sets searchMode 4.
                    if (userRole == 1 || userRole == 2) {
                        et_search.setHint("输入操作员名称");
                        searchMode = 3;
                    } else {
                        et_search.setHint("输入备注");
                        searchMode = 4;
                    }
                } else if (position == 2) {
                    et_search.setHint("输入备注");
                    searchMode = 4;
                }

                // Choosing a type does not reload; the new searchMode takes effect on the next
                // page-1 load through updateSearchParams.
                searchTypePopup.dismiss();
            }

            @Override
            public void onItemLongClick(View v) {

            }
        });

        //popupWindow消失监听方法
        searchTypePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1);
            }
        });
    }

    /**
     * Builds the right-side filter dialog whose edits are read by every loadPage; each edit's
     * editor action reloads page 1 and returns false, so the action is not reported as handled.
     */
    private void initFilterDialog() {
        filterView = View.inflate(this, R.layout.dialog_filter_deliver, null);
        filterDialog = new Dialog(this, R.style.MyDialogStyleRight);
        filterDialog.setContentView(filterView);

        ViewGroup.LayoutParams params = filterView.getLayoutParams();
        // The dialog takes two thirds of the screen width and the full height; on a screen 1080 px
        // wide it is 720 px wide.
        params.width = getResources().getDisplayMetrics().widthPixels * 2 / 3; // 设置dialog宽度为屏幕的2/3
        params.height = getResources().getDisplayMetrics().heightPixels;//设置dialog高度为屏幕的高度
        filterView.setLayoutParams(params);
        filterDialog.getWindow().setGravity(Gravity.END);
        filterDialog.getWindow().setWindowAnimations(R.style.MyDialogAnimationRight);
        filterDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        customerEdit = filterView.findViewById(R.id.et_cNumber);
        customerEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                dataList = new ArrayList<>();
                loadPage(1);
                return false;
            }
        });

        productEdit = filterView.findViewById(R.id.et_pNumber);
        productEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                dataList = new ArrayList<>();
                loadPage(1);
                return false;
            }
        });

        colorEdit = filterView.findViewById(R.id.et_color);
        colorEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                dataList = new ArrayList<>();
                loadPage(1);
                return false;
            }
        });

        sizeEdit = filterView.findViewById(R.id.et_size);
        sizeEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                dataList = new ArrayList<>();
                loadPage(1);
                return false;
            }
        });

        styleEdit = filterView.findViewById(R.id.et_style);
        styleEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                dataList = new ArrayList<>();
                loadPage(1);
                return false;
            }
        });

        remarkEdit = filterView.findViewById(R.id.et_remark);
        remarkEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                dataList = new ArrayList<>();
                loadPage(1);
                return false;
            }
        });

        orderNoEdit = filterView.findViewById(R.id.et_sNumber);
        orderNoEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                dataList = new ArrayList<>();
                loadPage(1);
                return false;
            }
        });

        operatorEdit = filterView.findViewById(R.id.et_operator);
        TextView tv_style = filterView.findViewById(R.id.tv_operator);
        // The operator row is shown only for roles 1 and 2; loadPage still reads operatorEdit's
        // text, which stays empty unless it was filled while shown.
        if (userRole == 1 || userRole == 2) {
            tv_style.setVisibility(View.VISIBLE);
            operatorEdit.setVisibility(View.VISIBLE);
        } else {
            tv_style.setVisibility(View.GONE);
            operatorEdit.setVisibility(View.GONE);
        }
        operatorEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                dataList = new ArrayList<>();
                loadPage(1);
                return false;
            }
        });

        TextView tv_reset = filterView.findViewById(R.id.tv_reset);
        tv_reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset clears all eight edits and reloads page 1 but leaves the dialog open,
                // while the apply button below reloads and closes it.
                customerEdit.setText("");
                productEdit.setText("");
                colorEdit.setText("");
                sizeEdit.setText("");
                styleEdit.setText("");
                orderNoEdit.setText("");
                operatorEdit.setText("");
                remarkEdit.setText("");

                dataList = new ArrayList<>();
                loadPage(1);
            }
        });
        TextView tv_apply = filterView.findViewById(R.id.tv_search);
        tv_apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dataList = new ArrayList<>();
                loadPage(1);

                filterDialog.dismiss();
            }
        });
    }

    /**
     * 更新模糊搜索的字段
     */
    private void updateSearchParams() {
        if (searchMode == 2) {
            orderNumber = "";
            customerName = et_search.getText().toString();
            operatorName = "";
            remarkText = "";
        } else if (searchMode == 3) {
            orderNumber = "";
            customerName = "";
            operatorName = et_search.getText().toString();
            remarkText = "";
        } else if (searchMode == 4) {
            orderNumber = "";
            customerName = "";
            operatorName = "";
            remarkText = et_search.getText().toString();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_orders);
        ButterKnife.bind(this);

        // token defaults to null and companyCode to empty when the preferences hold no value; both
        // are sent as given with each request.
        companyCode = SpUtils.getInstance(this).getString("shoes_cmp", "");
        token = SpUtils.getInstance(this).getString("shoes_token", null);
        userRole = SpUtils.getInstance(this).getInt("shoes_role", 0);

        pieceUnit = SpUtils.getInstance(this).getString("jian", "件");
        pairUnit = SpUtils.getInstance(this).getString("shuang", "双");

        // "2" starts at the first day of the current month, "1" covers today only and "0" sets no
        // date limit; any other value keeps the empty initial dates.
        String isDate = SpUtils.getInstance(this).getString("isDate", "2");
        String endDate, startDate;
        if (isDate.equals("2")) {
            startDate = DateUtils.getYear() + "-" + DateUtils.getMonth() + "-01";
            endDate = DateUtils.getCurrentDate("-", "-", "");
            this.startDate = startDate + " 00:00:00";
            this.endDate = endDate + " 23:59:59";
            tv_date.setText(startDate + "至" + endDate);
        } else if (isDate.equals("1")) {
            startDate = DateUtils.getCurrentDate("-", "-", "");
            endDate = DateUtils.getCurrentDate("-", "-", "");
            this.startDate = startDate + " 00:00:00";
            this.endDate = endDate + " 23:59:59";
            tv_date.setText(startDate + "至" + endDate);
        } else if (isDate.equals("0")) {
            startDate = "";
            endDate = "";
            this.startDate = startDate;
            this.endDate = endDate;
            tv_date.setText("发货日期");
        }

        // The filter dialog is created before initListView, which makes the first request and
        // reads the dialog's edits; the date picker and popups are only needed on later taps.
        initRefreshLayout();
        initFilterDialog();
        initListView();
        initDatePicker();
        initSortPopup();
        initSearchTypePopup();

        // Pressing the keyboard action in the search bar reloads page 1, which runs
        // updateSearchParams and so picks up the typed keyword.
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                dataList = new ArrayList<>();
                loadPage(1);
                return false;
            }
        });
    }

    public void back(View v) {
        finish();
    }

    /**
     * Called with 0.5 when a popup opens and with 1 from each popup's dismiss listener.
     */
    public void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        lp.alpha = alpha;//0.0 - 1.0为透明度范围，完全透明-完全不透明
        this.getWindow().setAttributes(lp);
    }

    /**
     * Opens the picker on the current range, taking the date part before the first space of each
     * bound, or today when a bound is empty; this relies on the setters always appending a time
     * after a space.
     */
    @OnClick(R.id.tv_date)
    public void date() {
        String maxDate;
        if (CommonUtils.isEmpty(startDate)) {
            maxDate = DateUtils.getCurrentDate("-", "-", "");
        } else {
            maxDate = startDate.substring(0, startDate.indexOf(" "));
        }
        datePicker.showWithRange(
                CommonUtils.isEmpty(startDate) ? DateUtils.getCurrentDate("-", "-", "") : startDate.substring(0, startDate.indexOf(" ")),
                CommonUtils.isEmpty(endDate) ? DateUtils.getCurrentDate("-", "-", "") : endDate.substring(0, endDate.indexOf(" ")),
                maxDate, 0);
    }

    /**
     * Pull-to-refresh reloads page 1 and finishes the header at once, without waiting for the
     * response; load-more computes the page count from totalCount at ten rows per page.
     */
    public void initRefreshLayout() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(JuShuiTanDeliverActivity.this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(JuShuiTanDeliverActivity.this));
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
                // 每页10条，计算总页数
                int totalPage = totalCount / 10;
                // Rounds up a partial last page: a totalCount of 23 gives 23 / 10 = 2 plus one for
                // the remainder 3, so 3 pages.
                totalPage = (totalCount % 10) > 0 ? totalPage + 1 : totalPage;

                // At currentPage 3 of 3 the next page 4 exceeds the total and only a toast is
                // shown; a totalCount of 0 gives 0 pages and the same toast.
                if (currentPage + 1 > totalPage) {
                    ToastUtils.showToast("暂无更多！");
                } else {
                    loadPage(currentPage + 1);
                }
                refreshLayout.finishLoadMore();
            }
        });
    }

    /**
     * 排序
     */
    @OnClick(R.id.tv_sort)
    public void sort() {
        // Shows the list below tv_sort, shifted 135 px left and 10 px down.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//API 19以下不显示弹窗
            sortPopup.showAsDropDown(tv_sort, -135, 10, Gravity.BOTTOM);
        }
        setWindowAlpha(0.5f);
        sortPopup.update();
    }

    /**
     * 顺序/倒序
     */
    @OnClick(R.id.iv_order)
    public void order() {
        // Toggles between ascending and descending, shows up or down to match, and restarts from
        // page 1.
        if (sortOrder.equals("asc")) {
            sortOrder = "desc";
            iv_order.setImageDrawable(getResources().getDrawable(R.mipmap.down));
        } else {
            sortOrder = "asc";
            iv_order.setImageDrawable(getResources().getDrawable(R.mipmap.up));
        }

        dataList = new ArrayList<>();
        loadPage(1);
    }

    /**
     * 选择搜索类型
     */
    @OnClick(R.id.tv_search_type)
    public void search_type() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//API 19以下不显示弹窗
            // Same placement as the sort popup, anchored under tv_search_type; the type chosen
            // here applies on the next search.
            searchTypePopup.showAsDropDown(tv_search_type, -135, 10, Gravity.BOTTOM);
        }
        setWindowAlpha(0.5f);
        searchTypePopup.update();
    }

    /**
     * 多条件筛选
     */
    @OnClick(R.id.tv_select)
    public void select() {
        // Opening the dialog does not load anything; its edits, reset and apply buttons trigger
        // the reloads.
        filterDialog.show();
    }

    /**
     * 模糊查询的按钮
     */
    @OnClick(R.id.tv_search)
    public void search() {
        // Restarts from page 1 with the current sort, date range, search bar and filter-dialog fields.
        dataList = new ArrayList<>();
        loadPage(1);
    }
}
