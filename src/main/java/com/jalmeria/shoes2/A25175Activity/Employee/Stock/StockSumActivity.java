/*
 * Shows a paged stock summary that can be filtered by date range, warehouse and a number or name
 * keyword, and sorted by a chosen column and direction. It also shows in, out and edit totals and
 * can open a print preview. onCreate reads company settings, builds the list, popups, date picker
 * and print dialog, then starts the footer, warehouse and first-page requests. Every filter or
 * sort change drops recordList and reloads page 1. Load-more appends the next page using pageIndex
 * and totalCount, which are set by each response. The print dialog first saves footer lines under
 * headId, and only after that save succeeds does it build the print URL from the current filter
 * state.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Stock;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.daldalia.a25175utils.MyEditText;
import com.daldalia.a25175utils.SpUtils;
import com.daldalia.a25175utils.ToastUtils;
import com.jalmeria.shoes2.A25175Activity.Employee.Print.PrintActivity;
import com.jalmeria.shoes2.A25175Adapter.PrintFooterAdapter;
import com.jalmeria.shoes2.A25175Adapter.SortListAdapter;
import com.jalmeria.shoes2.A25175Adapter.Stock.StockSumListAdapter;
import com.jalmeria.shoes2.AppBuildConfig;
import com.jalmeria.shoes2.A25175AppApplication;
import com.jalmeria.shoes2.A25175Bean.Employee.SumRecordBean;
import com.jalmeria.shoes2.A25175Bean.Employee.WareHouseBean2;
import com.jalmeria.shoes2.A25175Bean.HeadInfoBean;
import com.jalmeria.shoes2.A25175Bean.LableBean;
import com.jalmeria.shoes2.A25175Common.BaseActivity;
import com.jalmeria.shoes2.A25175Http.ApiException;
import com.jalmeria.shoes2.A25175Http.BaseHttpObserver;
import com.jalmeria.shoes2.A25175Http.model.impl.EmployeeManagerModel;
import com.jalmeria.shoes2.A25175Http.model.impl.WareHouseManagerModel;
import com.jalmeria.shoes2.A25175Utils.warehouse.WarehousePickerDialog;
import com.jalmeria.shoes2.R;
import com.jalmeria.shoes2.permission.LocalPermissionBeanStore;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * Activity for the stock summary screen; the filter fields below are shared by the list request
 * and the print URL, so both always reflect the same query.
 */
public class StockSumActivity extends BaseActivity {

    @BindView(R.id.et_search)
    MyEditText et_search;//输入框
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    @BindView(R.id.rv_stock_list)
    RecyclerView rv_stock_list;//库存汇总列表
    @BindView(R.id.lv1)
    RelativeLayout lv1;

    @BindView(R.id.tv_sumin_unit)
    TextView tv_sumin_unit;
    @BindView(R.id.tv_sumout_unit)
    TextView tv_sumout_unit;
    @BindView(R.id.tv_sumedit_unit)
    TextView tv_sumedit_unit;

    @BindView(R.id.tv_sumin_price)
    TextView tv_sumin_price;
    @BindView(R.id.tv_sumout_price)
    TextView tv_sumout_price;
    @BindView(R.id.tv_sumedit_price)
    TextView tv_sumedit_price;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.tv_wname)
    TextView tv_wname;

    @BindView(R.id.iv_order)
    ImageView iv_order;//排序升降序

    @BindView(R.id.tv_sort)
    TextView tv_sort;//排序文字
    @BindView(R.id.tv_search_type)
    TextView tv_search_type;//选择搜索分类
    /**
     * 1 means the keyword is sent as a product number and 2 as a product name; readSearchInput
     * relies on exactly these two values.
     */
    private int searchType = 1;//搜索分类类型
    private PopupWindow sortPopup, searchTypePopup;
    private SortListAdapter sortAdapter, searchTypeAdapter;

    private View printDialogView;
    private Dialog showPrintDialog;
    private PrintFooterAdapter printFooterAdapter;
    private TagFlowLayout tagLayout;
    private MaxHeightRecyclerView printRecycler;

    private String token;
    private String companyCode;

    /**
     * Stays null until the footer request answers, and the print button refuses to save footers
     * while it is null.
     */
    private String headId;

    /**
     * Empty strings mean no date filter; once a range is picked they hold a date plus a time of
     * day separated by a space, which date() later strips.
     */
    private String startDate = "";
    private String endDate = "";
    private String timeRange = "";

    private String numberKeyword = "";//编号
    private String nameKeyword = "";//名称
    /**
     * An empty id is the "all warehouses" choice that loadWarehouseList puts first in
     * warehouseList.
     */
    private String warehouseId = "";
    private String warehouseName = "";
    private String sortColumn = "pnumber";//排序
    private String sortOrder = "desc";  //排序
    private String pieceUnit = "";
    private String pairUnit = "";
    private String pendingNote = "";
    private String pendingHint = "";
    private String pendingLabel;
    private String pendingTag;
    private String pendingText;
    /**
     * Rows accumulated across loaded pages; a reload replaces it with a new list before page 1 is
     * requested, because requestSumRecords only appends to it.
     */
    private List<SumRecordBean.ListBean> recordList = new ArrayList<>();
    private List<WareHouseBean2> warehouseList = new ArrayList<>();
    /**
     * Server column keys chosen in the print dialog's tag layout; they are joined with commas into
     * the print URL.
     */
    private ArrayList<String> selectedColumns = new ArrayList<>();//分类打印栏目选择

    private CalendarPickerDialog datePicker;
    private WarehousePickerDialog warehousePicker;
    private WareHouseBean2 selectedWarehouse;

    /**
     * Last page number returned by the server, used both to compute the next page and to size the
     * print limit.
     */
    private int pageIndex;
    /**
     * Total row count reported by the server; 0 when the last response had no rows.
     */
    private int totalCount;
    /**
     * Company unit mode read in onCreate: 0 shows piece amounts, 1 shows pair counts, 2 shows both
     * in the totals header.
     */
    private int unitType;

    private StockSumListAdapter stockAdapter;

    /**
     * 下拉刷新 上拉加载
     */
    public void initRefresh() {
        // Pull-to-refresh restarts from page 1, and pull-up loads the page after pageIndex as long
        // as that page exists.
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The new list keeps page 1 rows from being appended after the rows already shown.
                recordList = new ArrayList<>();
                loadStockPage(1);
                // The indicator closes as soon as the request is issued; the loading dialog from
                // requestSumRecords covers the wait.
                refreshLayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Ceiling of totalCount / 10, since pages hold 10 rows; for example 25 rows gives
                // 2 plus 1 for the remainder 5, so 3 pages.
                int pageCount = totalCount / 10;
                if (totalCount % 10 > 0) {
                    ++pageCount;
                }
                // With 3 pages and pageIndex 3 the next page would be 4, so a toast shows instead;
                // with totalCount 0 every load-more ends here.
                if((StockSumActivity.this.pageIndex + 1) > pageCount) {
                    ToastUtils.showText("暂无更多！");
                }else {
                    loadStockPage(StockSumActivity.this.pageIndex + 1);
                }
                refreshLayout.finishLoadMore();
            }
        });
    }

    /**
     * Builds the bottom print sheet once: an editable footer list, a tag layout of printable
     * columns, and confirm and cancel buttons.
     */
    private void initPrintDialog() {
        printDialogView = View.inflate(this, R.layout.dialog_list_add_print, null);
        showPrintDialog = new Dialog(this, R.style.DialogTheme);
        showPrintDialog.setContentView(printDialogView);

        TextView tv_con = showPrintDialog.findViewById(R.id.tv_con);
        tv_con.setVisibility(View.GONE);
        EditText et_note = showPrintDialog.findViewById(R.id.et_note);
        et_note.setVisibility(View.GONE);

        // Stretches the sheet to the full screen width in pixels before it is anchored to the
        // bottom of the window.
        ViewGroup.LayoutParams params = printDialogView.getLayoutParams();
        params.width = getResources().getDisplayMetrics().widthPixels;
        printDialogView.setLayoutParams(params);

        showPrintDialog.getWindow().setGravity(Gravity.BOTTOM);
        showPrintDialog.getWindow().setWindowAnimations(R.style.MenuAnimationFade);
        showPrintDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        printFooterAdapter = new PrintFooterAdapter(this);
        printRecycler = showPrintDialog.findViewById(R.id.rv_footer);
        printRecycler.setLayoutManager(new LinearLayoutManager(this));
        printRecycler.setAdapter(printFooterAdapter);
        printRecycler.setNestedScrollingEnabled(false);

        // Adds an empty footer row to the adapter's own list so the user can type a new footer
        // line.
        TextView add = showPrintDialog.findViewById(R.id.add);
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<String> footers = printFooterAdapter.getFooters();
                footers.add("");
                printFooterAdapter.notifyDataSetChanged();
            }
        });

        // Column definitions come from the bundled JSON; if reading fails the "[]" fallback yields
        // an empty tag list.
        String columnJson = readColumnJson();
        List<LableBean> columns = new Gson().fromJson(columnJson, new TypeToken<List<LableBean>>(){}.getType());
        LayoutInflater mInflater = LayoutInflater.from(this);
        tagLayout = showPrintDialog.findViewById(R.id.tag_layout);
        TagAdapter tagAdapter = new TagAdapter(columns) {
            @Override
            public View getView(FlowLayout parent, int position, Object column) {
                TextView tv = (TextView) mInflater.inflate(R.layout.flow_text, tagLayout, false);
                tv.setText(((LableBean) column).getName());
                return tv;
            }

            // Selection callbacks keep selectedColumns in step with the highlighted tags, using
            // each entry's server column key.
            @Override
            public void onSelected(int position, View view) {
                super.onSelected(position, view);
                selectedColumns.add(columns.get(position).getColumn());
            }

            @Override
            public void unSelected(int position, View view) {
                super.unSelected(position, view);
                selectedColumns.remove(columns.get(position).getColumn());
            }
        };
        tagLayout.setAdapter(tagAdapter);
        // Marks tag positions 0 through 11 as selected when the dialog is built.
        tagAdapter.setSelectedList(0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11);

        TextView print = showPrintDialog.findViewById(R.id.confirm);
        print.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Collects each footer line as one element of a JSON array string, which is the
                // format sent to setPrintFooter.
                JSONArray jsonArray = new JSONArray();
                for (int i = 0; i < printFooterAdapter.getFooters().size(); i++) {
                    jsonArray.put(printFooterAdapter.getFooters().get(i));
                }
                System.out.println(jsonArray.toString());
                // A null headId means the footer request has not answered yet, so it is fired
                // again and the user is asked to retry.
                if (headId == null) {
                    loadPrintFooter(token);
                    ToastUtils.showText("正在加载，请稍后重试");
                    return;
                }
                requestPrintUrl(token, headId, jsonArray.toString());
            }
        });

        TextView cancel = showPrintDialog.findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPrintDialog.dismiss();
            }
        });
    }

    //搜索类型初始化
    private void initSearchTypeMenu() {
        // Index 0 maps to searchType 1 (number) and index 1 to searchType 2 (name) in the click
        // handler below.
        List<String> searchTypeItems = new ArrayList<>();
        searchTypeItems.add("编号");//搜索名
        searchTypeItems.add("名称");

        searchTypeAdapter = new SortListAdapter(this);
        searchTypeAdapter.setItems(searchTypeItems);

        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_simple_list, null);
        contentView.setBackgroundColor(getResources().getColor(R.color.transparent));
        searchTypePopup = new PopupWindow(contentView);

        searchTypePopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        searchTypePopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        searchTypePopup.setFocusable(true);

        RecyclerView recycler = contentView.findViewById(R.id.rv);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(searchTypeAdapter);
        searchTypeAdapter.setItemClickListener(new SortListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view) {
                // The position can be negative for a view that is no longer bound, so such clicks
                // are ignored.
                int pos = recycler.getChildAdapterPosition(view);
                if(pos < 0) {
                    return;
                }
                searchTypeAdapter.setSelectedPosition(pos);
                searchTypeAdapter.notifyDataSetChanged();
                tv_search_type.setText(searchTypeAdapter.getItems().get(pos));
                // Only the hint and searchType change here; no reload starts until the user
                // submits a search.
                if(pos == 0) {
                    et_search.setHint("输入商品编号");
                    searchType = 1;
                }else if(pos == 1) {
                    et_search.setHint("输入商品名称");
                    searchType = 2;
                }
                searchTypePopup.dismiss();
            }

            @Override
            public void onItemLongClick(View view) {
            }
        });
        // Restores full window opacity when the popup closes, undoing the dimming applied when it
        // opens.
        searchTypePopup.setOnDismissListener(new PopupOnDismissListener());

    }

    //仓库选择初始化
    private void initWarehousePicker() {
        // Built only after the warehouse list arrives, because the picker is given warehouseList
        // as its data.
        warehousePicker = new WarehousePickerDialog(this, new WarehousePickerDialog.OnWarehouseSelectListener() {
            @Override
            public void onSelected(WareHouseBean2 entity, int position) {
                // The chosen entry is kept so the picker reopens on it, and its id becomes the wid
                // filter for the reload.
                selectedWarehouse = entity;
                warehouseName = entity.getName();
                warehouseId = entity.getId();
                tv_wname.setText(warehouseName);
                recordList = new ArrayList<>();
                loadStockPage(1);
            }
        }, warehouseList);
        warehousePicker.setCancelable(true);
        warehousePicker.setScrollLoop(false);
        warehousePicker.setShowAnim(true);
    }

    //搜索内容
    private void readSearchInput() {
        if(searchType == 1) {
            numberKeyword = et_search.getText().toString();
            nameKeyword = "";
        }else if(searchType == 2) {
            numberKeyword = "";
            nameKeyword = et_search.getText().toString();
        }
    }

    /**
     * Saves the footer lines for headId; only when the save succeeds does it open the print
     * preview for the current query.
     */
    private void requestPrintUrl(String token, String headId, String footers) {
        // Disposing the previous observer means only the latest save can open the print screen.
        BaseHttpObserver.disposeObserver(printUrlObserver);
        printUrlObserver = new BaseHttpObserver<String>() {
            @Override
            public void next(String cxbg, int count) {
                showPrintDialog.dismiss();
                // The print request starts at page 1 and asks for every row loaded so far; for
                // example pageIndex 3 gives a limit of 30.
                int pageLimit = pageIndex * 10;
                // The base address can be overridden by the shoes.api.url system property and
                // otherwise comes from the build config; pid, time, color and size are sent empty.
                String url = System.getProperty("shoes.api.url", AppBuildConfig.BASE_URL) + "emp/print/printStockReport?" +
                        "cmp=" + Uri.encode(companyCode) +
                        "&token=" + Uri.encode(token) +
                        "&page=" + 1 +
                        "&limit=" + pageLimit +
                        "&pid=" +
                        "&pname=" + Uri.encode(nameKeyword) +
                        "&pnumber=" + Uri.encode(numberKeyword) +
                        "&time=" +
                        "&start=" + Uri.encode(startDate) +
                        "&end=" + Uri.encode(endDate) +
                        "&wid=" + Uri.encode(warehouseId) +
                        "&color=" +
                        "&size=" +
                        "&column=" + Uri.encode(sortColumn) +
                        "&order=" + Uri.encode(sortOrder) +
                        "&template=" + 1 +
                        "&columns=" + Uri.encode(selectedColumns.toString().replace("[", "").replace("]", "").replace(" ", ""), ",");
                // PrintActivity receives the full URL under "oid" with type 3.
                Intent intent = new Intent(StockSumActivity.this, PrintActivity.class);
                intent.putExtra("oid", url);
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
        EmployeeManagerModel.getInstance().setPrintFooter(token, headId, footers, printUrlObserver);
    }

    /**
     * Keywords are re-read from the search box only for page 1, so later pages keep the query that
     * page 1 used even if the text has changed.
     */
    private void loadStockPage(int page) {
        if (page == 1) {
            readSearchInput();
        }
        // The page size "10" must match the divisor used by the load-more page count.
        requestSumRecords(token, page, "10", startDate, endDate, timeRange, numberKeyword, nameKeyword, warehouseId, sortColumn, sortOrder);
    }

    private String readColumnJson() {
        StringBuffer strBuf = new StringBuffer();
        try {
            // Loads the file through the class loader as a resource path, not through the asset
            // manager.
            InputStream is = A25175AppApplication.getInstance().getClass().getClassLoader().getResourceAsStream("assets/column_stock_sum.json");
            InputStreamReader bf = new InputStreamReader(is);
            char[] buffer = new char[20];
            // Reads 20 chars at a time until read returns -1, appending only the count actually
            // read.
            for(int pos; (pos = bf.read(buffer)) != -1;){
                strBuf.append(new String(buffer, 0, pos));
            }
            is.close();
            return strBuf.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "[]";
    }

    /**
     * Fetches the saved print header and footers; only the first entry in the result is used.
     */
    private void loadPrintFooter(String token) {
        BaseHttpObserver.disposeObserver(footerObserver);
        footerObserver = new BaseHttpObserver<List<HeadInfoBean>>() {
            @Override
            public void next(List<HeadInfoBean> heads, int count) {
                // With at least one entry its id becomes headId and its footers fill the dialog;
                // with none, headId is set to "1".
                if (heads.size() > 0) {
                    headId = "" + heads.get(0).getId();
                    printFooterAdapter.setFooters(heads.get(0).getFooters());
                    printFooterAdapter.notifyDataSetChanged();
                }else {
                    headId = "1";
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
     * Requests one page of summary rows with the given filters and, on success, appends them and
     * refreshes the totals header.
     */
    private void requestSumRecords(String token, int page, String limit, String start, String end, String times, String pnumber, String pname, String wid, String column, String order) {
        showLoading("");
        // Disposing the previous observer means a slower earlier response cannot append rows after
        // a newer request has been issued.
        BaseHttpObserver.disposeObserver(sumObserver);
        sumObserver = new BaseHttpObserver<SumRecordBean>() {
            @Override
            public void next(SumRecordBean records, int count) {
                // pageIndex is updated even when the page is empty, so load-more arithmetic
                // follows the last answered page.
                StockSumActivity.this.pageIndex = page;
                if (count > 0) {
                    totalCount = count;
                    for (SumRecordBean.ListBean bean : records.getList()) {
                        recordList.add(bean);
                    }
                    stockAdapter.setRecords(recordList);
                    stockAdapter.notifyDataSetChanged();

                    // Price lines are only shown when the local permission store has a
                    // "stockMoney" entry; the unit line does not depend on it.
                    boolean showMoney = LocalPermissionBeanStore.getInstance().findByName("stockMoney") != null;
                    // A zero pair total hides both the unit line and the price line for that
                    // category; the same rule applies to out and in below.
                    if(records.getSum().getSumedit() == 0) {
                        tv_sumedit_unit.setVisibility(View.GONE);
                        tv_sumedit_price.setVisibility(View.GONE);
                    } else {
                        tv_sumedit_unit.setVisibility(View.VISIBLE);
                        tv_sumedit_price.setVisibility(showMoney ? View.VISIBLE : View.GONE);
                    }
                    if(records.getSum().getSumout() == 0) {
                        tv_sumout_unit.setVisibility(View.GONE);
                        tv_sumout_price.setVisibility(View.GONE);
                    } else {
                        tv_sumout_unit.setVisibility(View.VISIBLE);
                        tv_sumout_price.setVisibility(showMoney ? View.VISIBLE : View.GONE);
                    }
                    if(records.getSum().getSumin() == 0) {
                        tv_sumin_unit.setVisibility(View.GONE);
                        tv_sumin_price.setVisibility(View.GONE);
                    } else {
                        tv_sumin_unit.setVisibility(View.VISIBLE);
                        tv_sumin_price.setVisibility(showMoney ? View.VISIBLE : View.GONE);
                    }

                    // Mode 0 shows piece amounts, mode 1 pair counts, mode 2 pieces followed by
                    // parts in pairs; out values use Math.abs so they display without a minus
                    // sign.
                    if(unitType == 0) {
                        tv_sumin_unit.setText("总入库" + records.getSum().getSuminamount() + pieceUnit);
                        tv_sumout_unit.setText("总出库" + Math.abs(records.getSum().getSumoutamount()) + pieceUnit);
                        tv_sumedit_unit.setText("总更改" + records.getSum().getSumeditamount() + pieceUnit);
                    }else if(unitType == 1) {
                        tv_sumin_unit.setText("总入库" + records.getSum().getSumin() + pairUnit);
                        tv_sumout_unit.setText("总出库" + Math.abs(records.getSum().getSumout()) + pairUnit);
                        tv_sumedit_unit.setText("总更改" + records.getSum().getSumedit() + pairUnit);
                    }else if(unitType == 2) {
                        tv_sumin_unit.setText("总入库" + records.getSum().getSuminamount() + pieceUnit + records.getSum().getSuminparts() + pairUnit);
                        tv_sumout_unit.setText("总出库" + Math.abs(records.getSum().getSumoutamount()) + pieceUnit + Math.abs(records.getSum().getSumoutparts()) + pairUnit);
                        tv_sumedit_unit.setText("总更改" + records.getSum().getSumeditamount() + pieceUnit + records.getSum().getSumeditparts() + pairUnit);
                    }

                    // Price strings from the server are parsed as doubles, formatted and turned
                    // into plain decimal text before the sign-aware formatter adds grouping.
                    String sumPrice = CommonUtils.toPlainNumber(CommonUtils.formatPrice(Double.parseDouble(records.getSum().getSumpricein())));
                    tv_sumin_price.setText("入库总价￥" + CommonUtils.formatSignedAmount(sumPrice));

                    sumPrice = CommonUtils.toPlainNumber(CommonUtils.formatPrice(Math.abs(Double.parseDouble(records.getSum().getSumpriceout()))));
                    // The out total is split at its first dot: for "12345.60" the integer 12345 is
                    // grouped by formatThousands and ".60" is appended unchanged.
                    tv_sumout_price.setText("出库总价￥" + CommonUtils.formatThousands(Long.parseLong(sumPrice.substring(0, sumPrice.indexOf(".")))) + sumPrice.substring(sumPrice.indexOf(".")));

                    sumPrice = CommonUtils.toPlainNumber(CommonUtils.formatPrice(Double.parseDouble(records.getSum().getSumpriceedit())));
                    tv_sumedit_price.setText("更改总价￥" + CommonUtils.formatSignedAmount(sumPrice));

                    tv_empty.setVisibility(View.GONE);
                    rv_stock_list.setVisibility(View.VISIBLE);
                } else {
                    // An empty result resets totalCount so load-more reports that there are no
                    // more pages, and it shows the empty view.
                    totalCount = 0;
                    tv_empty.setVisibility(View.VISIBLE);
                    rv_stock_list.setVisibility(View.GONE);
                }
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
        WareHouseManagerModel.getInstance().sumRecord(token, "" + page, limit, start, end, times, pnumber, pname, wid, column, order, sumObserver);
    }

    /**
     * Loads up to the requested number of warehouses and then builds the warehouse picker from
     * them.
     */
    private void loadWarehouseList(String token, String page, String limit, String warehouseKeyWord) {
        showLoading("");
        BaseHttpObserver.disposeObserver(warehouseObserver);
        warehouseObserver = new BaseHttpObserver<List<WareHouseBean2>>() {
            @Override
            public void next(List<WareHouseBean2> result, int count) {
                if (result.size() > 0) {
                    // A synthetic "all warehouses" entry with an empty id goes first, so choosing
                    // it sends an empty wid filter.
                    WareHouseBean2 bean = new WareHouseBean2();
                    bean.setId("");
                    bean.setName("全部仓库");
                    warehouseList.add(bean);

                    for (WareHouseBean2 warehouse : result) {
                        warehouseList.add(warehouse);
                    }
                    // Resets the current selection to that first entry so the label and
                    // warehouseId agree with the picker.
                    selectedWarehouse = warehouseList.get(0);
                    warehouseId = "";
                    warehouseName = "全部仓库";
                    tv_wname.setText(warehouseName);

                    initWarehousePicker();
                }else {
                    ToastUtils.showText("暂无仓库列表！");
                }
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
        WareHouseManagerModel.getInstance().getWarehouseList2(token, page, limit, warehouseKeyWord, warehouseObserver);
    }

    private void initStockAdapter() {
        stockAdapter = new StockSumListAdapter(this);
        rv_stock_list.setLayoutManager(new LinearLayoutManager(this));
        rv_stock_list.setAdapter(stockAdapter);
    }

    private void initDatePicker() {
        // Today's date is the upper bound of the selectable range; the lower bound is the fixed
        // first argument string below.
        String dateString = DateUtils.getDateString("-", "-", "");
        datePicker = new CalendarPickerDialog(this,
                new CalendarPickerDialog.DateSelectListener() {
                    @Override
                    public void onDateSelected(String beginDate , String endDate){
                        // Appending the start and end times of day makes the filter cover the
                        // whole first and last day.
                        StockSumActivity.this.startDate = beginDate + " 00:00:00";
                        StockSumActivity.this.endDate = endDate + " 23:59:59";
                        // An empty begin date means the user cleared the range, so both bounds
                        // become empty and no date filter is sent.
                        if(CommonUtils.isEmpty(beginDate)) {
                            StockSumActivity.this.startDate = "";
                            StockSumActivity.this.endDate = "";
                            tv_date.setText("请选择日期");
                        }else {
                            tv_date.setText(beginDate + "至" + endDate);
                        }

                        recordList = new ArrayList<>();
                        loadStockPage(1);
                    }
                }, "2020-01-01", dateString, "开始时间", "结束时间");
        datePicker.setDialogCancelable(true);
        datePicker.setScrollLoop(false);
        datePicker.setAnimationEnabled(true);
    }

    //排序初始化
    private void initSortMenu() {
        // The labels and sortsListPost are parallel lists: the clicked index picks the server
        // column key at the same position.
        List<String> sortItems = new ArrayList<>();
        sortItems.add("按编号");//搜索名
        sortItems.add("按名称");
        // These labels embed pieceUnit, so this must run after onCreate has read the unit names
        // from preferences.
        sortItems.add("按入库" + pieceUnit + "数");
        sortItems.add("按出库" + pieceUnit + "数");
        sortItems.add("按更改" + pieceUnit + "数");
        List<String> sortsListPost = new ArrayList<>();
        sortsListPost.add("pnumber");
        sortsListPost.add("pname");
        sortsListPost.add("inamount");
        sortsListPost.add("outamount");
        sortsListPost.add("editamount");

        sortAdapter = new SortListAdapter(this);
        sortAdapter.setItems(sortItems);

        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_simple_list, null);
        contentView.setBackgroundColor(getResources().getColor(R.color.transparent));

        sortPopup = new PopupWindow(contentView);

        sortPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        sortPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        sortPopup.setFocusable(true);

        RecyclerView recycler = contentView.findViewById(R.id.rv);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(sortAdapter);
        sortAdapter.setItemClickListener(new SortListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view) {
                int pos = recycler.getChildAdapterPosition(view);
                if(pos < 0) {
                    return;
                }
                sortAdapter.setSelectedPosition(pos);
                sortAdapter.notifyDataSetChanged();
                tv_sort.setText(sortAdapter.getItems().get(pos));

                // Only the column changes here; the direction in sortOrder is kept, and the list
                // reloads from page 1.
                sortColumn = sortsListPost.get(pos);
                sortPopup.dismiss();
                recordList = new ArrayList<>();
                loadStockPage(1);
            }

            @Override
            public void onItemLongClick(View view) {
            }
        });
        sortPopup.setOnDismissListener(new PopupOnDismissListener());
    }

    /**
     * Edits the same list as the tag callbacks; ArrayList.remove drops only the first matching
     * entry.
     */
    public void setColumnSelected(String column, boolean selected) {
        if(selected) {
            selectedColumns.add(column);
        }else {
            selectedColumns.remove(column);
        }
    }

    /**
     * Sets the alpha of the whole activity window; 1.0 is fully opaque.
     */
    protected void applyWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }

    /**
     * Shared by both popups so closing either one brings the window back to full opacity.
     */
    private class PopupOnDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            setBackgroundAlpha(1.0f);
        }
    }

    /**
     * Used to dim the window to 0.5 while a popup is open and to restore it to 1.0 when the popup
     * closes.
     */
    public void setBackgroundAlpha(float alpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }

    public void back(View view) {
        this.finish();
    }

    @OnClick(R.id.tv_date)
    public void date() {
        // The picker opens on the current start day, or on today when no range is set; the stored
        // bounds are cut at the space to drop the time part.
        String defaultDate;
        if(CommonUtils.isEmpty(startDate)) {
            defaultDate = DateUtils.getDateString("-", "-", "-");
        }else {
            defaultDate = startDate.substring(0, startDate.indexOf(" "));
        }
        datePicker.showWithRange(CommonUtils.isEmpty(startDate) ? DateUtils.getDateString("-", "-", "") : startDate.substring(0, startDate.indexOf(" ")),
                CommonUtils.isEmpty(endDate) ? DateUtils.getDateString("-", "-", "") : endDate.substring(0, endDate.indexOf(" ")),
                defaultDate, 0);
    }

    @OnClick(R.id.tv_search_type)
    public void search_type() {
        // 带 gravity 的 showAsDropDown 需要 API 19
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Shows the popup below the label, shifted left by 135 px and down by 10 px.
            searchTypePopup.showAsDropDown(tv_search_type, -135, 10, Gravity.BOTTOM);
        }
        // 设置窗口透明度
        setBackgroundAlpha(0.5f);
        // 更新PopupWindow的内容以确保显示最新的UI
        searchTypePopup.update();
    }

    @OnClick(R.id.lv_warehouse)
    public void lv_warehouse() {
        // warehousePicker stays null until the warehouse request returns a non-empty list.
        if(warehousePicker != null) {
            warehousePicker.show(selectedWarehouse);
        }else {
            ToastUtils.showText("暂无仓库列表！");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_stock_v2);
        // Binding must come before anything touches the annotated views.
        ButterKnife.bind(this);
        companyCode = SpUtils.getInstance(this).getString("shoes_cmp", "");
        // A missing token stays null and is passed as-is to every request.
        token = SpUtils.getInstance(this).getString("shoes_token", null);
        unitType = SpUtils.getInstance(this).getInt("company_unit", 0);
        pieceUnit = SpUtils.getInstance(this).getString("jian", "件");
        pairUnit = SpUtils.getInstance(this).getString("shuang", "双");

        // initSortMenu uses pieceUnit, and initPrintDialog must exist before loadPrintFooter fills
        // its adapter, so this order follows the preference reads above.
        initRefresh();
        initStockAdapter();
        initSortMenu();
        initSearchTypeMenu();
        initDatePicker();
        initPrintDialog();

        // These three requests run independently; the list does not wait for the warehouse list
        // because an empty warehouseId already means all warehouses.
        loadPrintFooter(token);
        loadWarehouseList(token, "1", "1000", "");
        recordList = new ArrayList<>();
        loadStockPage(1);

        // Any editor action, such as the keyboard's search key, reloads from page 1; returning
        // false lets the default handling continue.
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                recordList = new ArrayList<>();
                loadStockPage(1);
                return false;
            }
        });

        // Sets the initial price visibility; each summary response sets it again from the same
        // permission and from the totals.
        if(LocalPermissionBeanStore.getInstance().findByName("stockMoney") == null) {
            tv_sumin_price.setVisibility(View.GONE);
            tv_sumout_price.setVisibility(View.GONE);
            tv_sumedit_price.setVisibility(View.GONE);
        }else {
            tv_sumin_price.setVisibility(View.VISIBLE);
            tv_sumout_price.setVisibility(View.VISIBLE);
            tv_sumedit_price.setVisibility(View.VISIBLE);
        }

    }

    @OnClick(R.id.iv_order)
    public void order() {
        // Flips between ascending and descending and swaps the arrow icon; the first tap switches
        // from the initial "desc" to "asc".
        if(sortOrder.equals("asc")) {
            sortOrder = "desc";
            iv_order.setImageDrawable(getResources().getDrawable(R.mipmap.icon_sort_down));
        }else {
            sortOrder = "asc";
            iv_order.setImageDrawable(getResources().getDrawable(R.mipmap.icon_sort_up));
        }
        recordList = new ArrayList<>();
        loadStockPage(1);
    }

    @OnClick(R.id.tv_sort)
    public void sort() {
        // Same popup placement as the search-type menu, with the window dimmed until the popup is
        // dismissed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            sortPopup.showAsDropDown(tv_sort, -135, 10, Gravity.BOTTOM);
        }
        // 设置窗口透明度
        setBackgroundAlpha(0.5f);
        // 更新PopupWindow的内容以确保显示最新的UI
        sortPopup.update();
    }

    @OnClick(R.id.lv3)
    public void search() {
        recordList = new ArrayList<>();
        loadStockPage(1);
    }

    @OnClick(R.id.lv_print)
    public void print() {
        showPrintDialog.show();
    }

    /**
     * The observers are kept in fields so each new request can dispose the previous one of the
     * same kind.
     */
    private BaseHttpObserver<List<HeadInfoBean>> footerObserver;//查询print_header_footer api模型
    private BaseHttpObserver<String> printUrlObserver;//保存打印页脚 api模型
    private BaseHttpObserver<List<WareHouseBean2>> warehouseObserver;//查询仓库列表 api模型
    private BaseHttpObserver<SumRecordBean> sumObserver;//查询库存汇总 api模型

}
