/*
 * Shows one delivery record passed in the launching intent, with its header fields and a paged
 * list of its detail items fetched ten at a time from DeliverManagerModel. A reusable bottom
 * dialog lets the user change, return or cancel an item's quantity. A second bottom dialog
 * collects a print title, footer lines and print columns. Saving runs savePrintTitle, then
 * savePrintFooter, then opens PrintActivity. detailList is replaced by a new empty list before
 * every page-1 load, and each page response appends to it. The title, footer-save and quantity
 * requests share commonObserver, so starting one hands the previous pending one to
 * disposeObserver.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Order;

import com.bumptech.glide.Glide;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.RequestBuilder;
import android.graphics.drawable.Drawable;
import com.bumptech.glide.request.RequestOptions;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.daldalia.a25175utils.MaxHeightRecyclerView;
import com.daldalia.a25175utils.SpUtils;
import com.daldalia.a25175utils.CommonUtils;
import com.daldalia.a25175utils.ToastUtils;
import com.jalmeria.shoes2.A25175Activity.Employee.Print.PrintActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Scan.ScanFahuoActivity;
import com.jalmeria.shoes2.A25175Adapter.PrintFooterAdapter;
import com.jalmeria.shoes2.A25175Adapter.ProductListForDeliverAdapter;
import com.jalmeria.shoes2.A25175AppApplication;
import com.jalmeria.shoes2.A25175Bean.Employee.DeliverBean;
import com.jalmeria.shoes2.A25175Bean.Employee.DeliverDetailBean;
import com.jalmeria.shoes2.A25175Bean.HeadInfoBean;
import com.jalmeria.shoes2.A25175Bean.LableBean;
import com.jalmeria.shoes2.A25175Common.BaseActivity;
import com.jalmeria.shoes2.A25175Http.ApiException;
import com.jalmeria.shoes2.A25175Http.BaseHttpObserver;
import com.jalmeria.shoes2.A25175Http.model.impl.DeliverManagerModel;
import com.jalmeria.shoes2.A25175Http.model.impl.EmployeeManagerModel;
import com.jalmeria.shoes2.R;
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
import org.json.JSONObject;

/**
 * Uses BaseActivity's showLoading and dismissLoading; each request that calls showLoading depends
 * on a later callback of its observer to hide the indicator again.
 */
public class DeliverDetailActivity extends BaseActivity {

    @BindView(R.id.tv_cname)
    TextView tv_cname;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.tv_ename)
    TextView tv_ename;
    @BindView(R.id.tv_onumber)
    TextView tv_onumber;
    @BindView(R.id.tv_remark)
    TextView tv_remark;
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.lv_remark)
    LinearLayout lv_remark;
    /**
     * Toggling this box changes stockOutFlag and restarts the list from page 1.
     */
    @BindView(R.id.ck_stockOut)
    CheckBox ck_stockOut;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    @BindView(R.id.tv_scan)
    TextView tv_scan;

    /**
     * Session token read from shared preferences; every server call in this class passes it
     * unchanged.
     */
    private String token;
    private String companyCode;
    /**
     * Chooses which quantity rows the detail dialog shows: 0, 1 and 2 each have their own layout,
     * and any other value leaves the rows as the previous opening set them.
     */
    private int companyUnit;
    private String pieceUnit;
    private String pairUnit;
    /**
     * Taken from the "bean" extra and dereferenced in onCreate, so the launching intent must
     * supply it.
     */
    private DeliverBean.DataBean deliverBean;
    private ProductListForDeliverAdapter productAdapter;

    /**
     * Detail id from the "sdid" extra; it selects the list to fetch and is forwarded to the scan
     * screen.
     */
    private String sendDetailId;

    /**
     * Built once in initPrintDialog and only shown afterwards, so its title box, footer lines and
     * tag selection keep their contents between openings.
     */
    private Dialog printDialog;
    private View printDialogView;
    private PrintFooterAdapter printFooterAdapter;
    private EditText titleEditText; // 打印时的标题输入框
    private TagFlowLayout tagFlowLayout;
    /**
     * Set from the first footer record's id, or "1" when the server returns no record; it stays
     * null until that response arrives.
     */
    private String printFooterId; // 打印底标的id
    private MaxHeightRecyclerView footerRecyclerView;
    /**
     * Column keys of the chosen print columns in selection order; removal drops only the first
     * equal entry, as ArrayList.remove(Object) does.
     */
    private ArrayList<String> selectedColumns = new ArrayList<>();

    private Dialog detailDialog;
    private View detailDialogView;
    /**
     * The three watchers are kept in fields because the dialog views are reused: each opening
     * removes the previous watcher before adding a new one bound to the new item.
     */
    private TextWatcher pairWatcher;
    private TextWatcher remainderWatcher;
    private TextWatcher pieceWatcher;

    /**
     * Item count from the last non-empty response, or 0 after an empty one; load-more derives the
     * page count from it.
     */
    private int totalCount;
    private int pageIndex;

    /**
     * "0" while the stock-out box is checked, otherwise empty; sent as the last filter of every
     * list request.
     */
    private String stockOutFlag = "";


    /**
     * Each observer field holds the latest request of its kind so it can be disposed before a
     * replacement is created.
     */
    private BaseHttpObserver<DeliverDetailBean> detailObserver;
    private BaseHttpObserver<String> commonObserver;
    private BaseHttpObserver<List<HeadInfoBean>> footerObserver;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deliver_detail);
        ButterKnife.bind(this);
        companyCode = SpUtils.getInstance(this).getString("shoes_cmp", "");
        token = SpUtils.getInstance(this).getString("shoes_token", null);
        companyUnit = SpUtils.getInstance(this).getInt("company_unit", 0);
        pieceUnit = SpUtils.getInstance(this).getString("jian", "件");
        pairUnit = SpUtils.getInstance(this).getString("shuang", "双");
        deliverBean = (DeliverBean.DataBean) getIntent().getSerializableExtra("bean");
        sendDetailId = getIntent().getStringExtra("sdid");
        // bindHeader also creates the product adapter, which must exist before any list response
        // calls setData on it.
        bindHeader();
        initTipDialog();
        // The print dialog must be built before the title and footer requests, because their
        // callbacks write into titleEditText and printFooterAdapter.
        initPrintDialog();
        loadPrintTitle(token, "sendTitle");
        loadPrintFooter(token);
        initRefresh();
        // The scan button's first state comes from the record's complete flag; the first page
        // response then recomputes it from the items.
        if (deliverBean.getComplete() == 0) {
            tv_scan.setVisibility(View.VISIBLE);
        } else {
            tv_scan.setVisibility(View.GONE);
        }
        ck_stockOut.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    stockOutFlag = "0";
                } else {
                    stockOutFlag = "";
                }
                // A filter change starts over with a fresh empty list and page 1, so rows from the
                // old filter are not mixed with the new ones.
                detailList = new ArrayList<DeliverDetailBean.DataBean>();
                loadDetails(1);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume follows onCreate, so this is also the first list load; it reloads again
        // whenever the user comes back from the scan or print screens.
        detailList = new ArrayList<DeliverDetailBean.DataBean>();
        loadDetails(1);
    }

    @OnClick(R.id.print)
    public void print() {
        printDialog.show();
    }

    @OnClick(R.id.tv_scan)
    public void tv_scan() {
        Intent intent = new Intent(DeliverDetailActivity.this, ScanFahuoActivity.class);
        // Opens the scanner in mode 3 with this detail id; the list is reloaded by onResume when
        // the user returns.
        intent.putExtra("type", 3);
        intent.putExtra("sdid", sendDetailId);
        startActivity(intent);
    }

    /**
     * Accumulates every loaded page; loaders replace it with a new list rather than clearing it,
     * and it is handed to the adapter after each page.
     */
    private List<DeliverDetailBean.DataBean> detailList = new ArrayList<DeliverDetailBean.DataBean>();

    private void bindHeader() {
        tv_cname.setText(deliverBean.getCustomer().getName());
        tv_date.setText(deliverBean.getSdate());
        tv_ename.setText(deliverBean.getCreator());
        // The whole remark row is hidden when the record has no remark.
        if (CommonUtils.isEmpty(deliverBean.getRemark())) {
            lv_remark.setVisibility(View.GONE);
        } else {
            tv_remark.setText(deliverBean.getRemark());
            lv_remark.setVisibility(View.VISIBLE);
        }
        initProductAdapter();
    }


    /**
     * Page size is fixed at 10, the same number onLoadMore divides by; all other filters are
     * empty, leaving only the detail id and the stock-out flag.
     */
    private void loadDetails(int page) {
        requestDetail(token, companyCode, page, "10", "", sendDetailId,"","","","","","","","",stockOutFlag);
    }

    private void requestDetail(final String token, final String companyCode, final int page, final String pageSize,
                               final String key, final String sendDetailId, final String pnumber,
                               final String pcolor, final String pcolorNumber, final String psize,
                               final String psizeNumber, final String punit, final String pspec,
                               final String premakr, final String stockOutFlag) {
        // pageIndex records the last page that arrived. Load-more advances from this value.
        showLoading("");
        // The previous detail observer goes to disposeObserver first, so only the newest list
        // request keeps a live observer.
        BaseHttpObserver.disposeObserver(detailObserver);
        detailObserver = new BaseHttpObserver<DeliverDetailBean>() {
            @Override
            public void next(DeliverDetailBean bean, int count) {
                pageIndex = page;
                // On page 1 the scan button is hidden first. It is shown again if some item in a
                // response has complete == 0, so later pages only add to what page 1 decided.
                if (page == 1) {
                    tv_scan.setVisibility(View.GONE);
                }
                // A zero count shows the empty text and sets totalCount to 0, which makes
                // load-more report that no pages remain.
                if (bean.getCount() > 0) {
                    totalCount = bean.getCount();
                    // Items are appended without de-duplication, which is why every caller resets
                    // detailList before reloading page 1.
                    for (DeliverDetailBean.DataBean item : bean.getData()) {
                        detailList.add(item);
                        if (item.getComplete() == 0) {
                            tv_scan.setVisibility(View.VISIBLE);
                        }
                    }
                    // The adapter gets the whole accumulated list each time and redraws it with a
                    // full notify.
                    productAdapter.setData(detailList);
                    productAdapter.notifyDataSetChanged();
                    tv_empty.setVisibility(View.GONE);
                    rv_list.setVisibility(View.VISIBLE);
                } else {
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
                // Errors only show a toast; the list and pageIndex keep their previous values.
                ToastUtils.showText(e.toString());
            }
        };
        // The page number is sent as a string; the unused filters are sent as empty strings.
        DeliverManagerModel.getInstance().listSendDetail(token, companyCode,
                page + "", pageSize, key, sendDetailId, pnumber, pcolor, pcolorNumber, psize, psizeNumber, punit,
                pspec, premakr, stockOutFlag, detailObserver);
    }

    private void initProductAdapter() {
        // showDetailDialog, updateColumn and the three quantity actions are public and not called
        // in this file; the adapter receives this activity through setActivity.
        productAdapter = new ProductListForDeliverAdapter(this);
        productAdapter.setActivity(this);
        rv_list.setLayoutManager(new LinearLayoutManager(this));
        rv_list.setAdapter(productAdapter);
    }

    /**
     * Reads the print-column definitions as a classpath resource under assets/ in 20-character
     * chunks. Any failure returns "[]", so Gson yields an empty tag list instead of the dialog
     * failing to build. A missing resource counts as a failure, because the InputStreamReader
     * constructor throws on it.
     */
    private String loadColumnsJson() {
        try {
            String Result = "";
            StringBuffer sb = new StringBuffer();
            InputStream is = A25175AppApplication.getInstance().getClass().getClassLoader().getResourceAsStream("assets/" + "column_deliver.json");
            InputStreamReader isr = new InputStreamReader(is);
            char[] input = new char[20];
            int len;
            while ((len = isr.read(input)) != -1) {
                sb.append(new String(input, 0, len));
            }
            // The stream is closed only on the success path.
            is.close();
            Result = sb.toString();
            return Result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "[]";
    }


    private void initPrintDialog() {
        // Builds the print dialog once, full screen width and anchored at the bottom.
        printDialogView = View.inflate(this, R.layout.dialog_print, null);
        printDialog = new Dialog(this, R.style.dialog);
        printDialog.setContentView(printDialogView);
        ViewGroup.LayoutParams params = printDialogView.getLayoutParams();
        params.width = getResources().getDisplayMetrics().widthPixels; // 设置宽度充满屏幕
        printDialogView.setLayoutParams(params);
        printDialog.getWindow().setGravity(Gravity.BOTTOM);
        printDialog.getWindow().setWindowAnimations(R.style.dialog_bottom_in_bottom_out_animation);
        printDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // 底部标语
        printFooterAdapter = new PrintFooterAdapter(this);
        footerRecyclerView = ((MaxHeightRecyclerView) printDialog.findViewById(R.id.rv_list));
        footerRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        footerRecyclerView.setAdapter(printFooterAdapter);
        footerRecyclerView.setNestedScrollingEnabled(false);
        ((TextView) printDialog.findViewById(R.id.add)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Adds a blank footer line for the user to fill in; the lines are saved as they
                // stand, blanks included.
                printFooterAdapter.getData().add("");
                printFooterAdapter.notifyDataSetChanged();
            }
        });

        // 打印栏目选择
        final String jsonstr = loadColumnsJson();
        // Gson turns the JSON array into LableBean objects; each tag shows a name and stands for a
        // column key.
        final List<LableBean> labels = new Gson().fromJson(jsonstr, new TypeToken<List<LableBean>>() {
        }.getType());
        final LayoutInflater inflater = LayoutInflater.from(this);
        tagFlowLayout = (TagFlowLayout) printDialog.findViewById(R.id.tag_layout);
        TagAdapter tagAdapter = new TagAdapter(labels) {
            @Override
            public View getView(FlowLayout parent, int position, Object bean) {
                TextView tv = (TextView) inflater.inflate(R.layout.item_print_tag, tagFlowLayout, false);
                tv.setText(((LableBean) bean).getName());
                return tv;
            }

            @Override
            public void onSelected(int position, View view) {
                super.onSelected(position, view);
                // Selecting a tag appends its column key and deselecting removes it, so
                // selectedColumns follows the visible selection.
                selectedColumns.add(labels.get(position).getColumn());
                System.out.println(selectedColumns.toString());
            }

            @Override
            public void unSelected(int position, View view) {
                super.unSelected(position, view);
                selectedColumns.remove(labels.get(position).getColumn());
                System.out.println(selectedColumns.toString());
            }
        };
        tagFlowLayout.setAdapter(tagAdapter);
        // Preselects tag positions 0 to 4, 6 to 8 and 10 to 12, leaving 5 and 9 off by default.
        tagAdapter.setSelectedList(0, 1, 2, 3, 4, 6, 7, 8, 10, 11, 12);
        // 打印标题
        titleEditText = ((EditText) printDialog.findViewById(R.id.title));
        // 保存打印模板信息
        ((TextView) printDialog.findViewById(R.id.tv_save)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts the save chain: title, then footer, then the print screen, each step only
                // after the previous one succeeds.
                savePrintTitle(token, "sendTitle", titleEditText.getText().toString());
            }
        });
        // 取消
        ((TextView) printDialog.findViewById(R.id.close)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                printDialog.dismiss();
            }
        });
    }


    // 获取打印标题
    private void loadPrintTitle(String token, String mark) {
        BaseHttpObserver.disposeObserver(commonObserver);
        commonObserver = new BaseHttpObserver<String>() {
            @Override
            public void next(String s, int count) {
                // The server string fills the title box as it is.
                titleEditText.setText(s);
            }

            @Override
            public void complete() {
            }

            @Override
            public void error(ApiException e) {
                ToastUtils.showText(e.toString());
            }
        };
        EmployeeManagerModel.getInstance().getPrintTitle(token, mark, commonObserver);
    }

    // 保存打印标题
    private void savePrintTitle(final String token, String mark, String content) {
        // This loading indicator is dismissed in savePrintFooter's complete callback, or in this
        // observer's error callback.
        showLoading("");
        BaseHttpObserver.disposeObserver(commonObserver);
        commonObserver = new BaseHttpObserver<String>() {
            @Override
            public void next(String s, int count) {
                // On success every footer line is serialized into a JSON string array, so lines
                // "A" and "B" become ["A","B"], and saved under printFooterId.
                JSONArray array = new JSONArray();
                for (int i = 0; i < printFooterAdapter.getData().size(); i++) {
                    array.put(printFooterAdapter.getData().get(i));
                }
                System.out.println(array.toString());
                savePrintFooter(token, printFooterId, array.toString());
            }

            @Override
            public void complete() {
            }

            @Override
            public void error(ApiException e) {
                dismissLoading();
                ToastUtils.showText(e.toString());
            }
        };
        EmployeeManagerModel.getInstance().setPrintTitle(token, mark, content, commonObserver);
    }

    // 获取打印底标
    private void loadPrintFooter(String token) {
        BaseHttpObserver.disposeObserver(footerObserver);
        footerObserver = new BaseHttpObserver<List<HeadInfoBean>>() {
            @Override
            public void next(List<HeadInfoBean> infoBeans, int count) {
                if (infoBeans.size() > 0) {
                    // The id is turned into a string by concatenation so it can be sent as a text
                    // parameter.
                    printFooterId = infoBeans.get(0).getId() + "";
                    printFooterAdapter.setData(infoBeans.get(0).getFooters());
                    printFooterAdapter.notifyDataSetChanged();
                } else {
                    // With no stored record, the footer is later saved under id "1".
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

    // 保存打印底标
    private void savePrintFooter(String token, String footerId, String ids) {
        BaseHttpObserver.disposeObserver(commonObserver);
        commonObserver = new BaseHttpObserver<String>() {
            // Last step of the print chain: once the footer is saved, the dialog closes and
            // PrintActivity opens for this record in mode 2.
            @Override
            public void next(String s, int count) {
                printDialog.dismiss();
                Intent intent = new Intent(DeliverDetailActivity.this, PrintActivity.class);
                intent.putExtra("oid", deliverBean.getId());
                intent.putExtra("type", 2);
                // ArrayList.toString gives "[a, b, c]"; stripping the brackets and spaces yields
                // "a,b,c". Spaces inside a column key are removed as well.
                intent.putExtra("column", selectedColumns.toString().replace("[", "").replace("]", "").replace(" ", ""));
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
        EmployeeManagerModel.getInstance().setPrintFooter(token, footerId, ids, commonObserver);
    }

    /**
     * Only the frame of the detail dialog is built here; showDetailDialog refills its views and
     * listeners each time it opens.
     */
    private void initTipDialog() {
        detailDialogView = View.inflate(this, R.layout.dialog_deliver_detail, null);
        detailDialog = new Dialog(this, R.style.dialog);
        detailDialog.setContentView(detailDialogView);
        ViewGroup.LayoutParams params = detailDialogView.getLayoutParams();
        params.width = getResources().getDisplayMetrics().widthPixels; // 设置宽度充满屏幕
        detailDialogView.setLayoutParams(params);
        detailDialog.getWindow().setGravity(Gravity.BOTTOM);
        detailDialog.getWindow().setWindowAnimations(R.style.dialog_bottom_in_bottom_out_animation);
        detailDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * json is an array of objects with id, returnAmount and wid fields, built by showDetailDialog;
     * remark and wId are sent alongside it.
     */
    public void cancelSend(String json, String remark, String wId) {
        showLoading("");
        BaseHttpObserver.disposeObserver(commonObserver);
        commonObserver = new BaseHttpObserver<String>() {
            @Override
            public void next(String s, int count) {
                ToastUtils.showText("取消成功！");
                // Each quantity action closes the dialog and reloads page 1 on success, so the
                // list shows the server's new amounts.
                detailDialog.dismiss();
                detailList = new ArrayList<DeliverDetailBean.DataBean>();
                loadDetails(1);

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

        DeliverManagerModel.getInstance().cancelOrderDetailSend(token, json, remark, wId, commonObserver);
    }

    /**
     * id is the detail item id and num the quantity to return, both taken from the dialog.
     */
    public void returnItem(String id, String num) {
        showLoading("");
        BaseHttpObserver.disposeObserver(commonObserver);
        commonObserver = new BaseHttpObserver<String>() {
            @Override
            public void next(String s, int count) {
                ToastUtils.showText("退货成功！");
                detailDialog.dismiss();
                detailList = new ArrayList<DeliverDetailBean.DataBean>();
                loadDetails(1);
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
        DeliverManagerModel.getInstance().cancelSendItemUnit(token, id, num, commonObserver);
    }

    /**
     * amount is the new total read from the dialog's result text.
     */
    public void editSend(String id, String amount) {
        showLoading("");
        BaseHttpObserver.disposeObserver(commonObserver);
        commonObserver = new BaseHttpObserver<String>() {
            @Override
            public void next(String result, int count) {
                ToastUtils.showText("更改成功！");
                detailDialog.dismiss();
                detailList = new ArrayList<DeliverDetailBean.DataBean>();
                loadDetails(1);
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
        DeliverManagerModel.getInstance().editSendDetail(token, id, amount, commonObserver);
    }

    /**
     * Has the View-parameter signature that an XML onClick attribute needs; nothing in this file
     * calls it.
     */
    public void back(View view) {
        this.finish();
    }

    /**
     * Changes the same selectedColumns list that the print tags use, so both feed the "column"
     * extra.
     */
    public void updateColumn(String column, boolean checked) {
        if (checked) {
            selectedColumns.add(column);
        } else {
            selectedColumns.remove(column);
        }
    }

    /**
     * Pulling down reloads page 1; pulling up requests the next page while one remains.
     */
    public void initRefresh() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                detailList = new ArrayList<DeliverDetailBean.DataBean>();
                loadDetails(1);
                // The refresh animation is ended at once rather than when the data arrives; the
                // loading indicator covers the wait.
                refreshLayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page count is the ceiling of totalCount / 10. For example, 23 items give 2 +
                // 1 = 3 pages, so with pageIndex 3 the next page, 4, exceeds it and a toast
                // appears instead. With totalCount 0 the count is 0 and no page is ever requested.
                int num = totalCount / 10 + (totalCount % 10 > 0 ? 1 : 0);
                if ((pageIndex + 1) > num) {
                    ToastUtils.showText("暂无更多！");
                } else {
                    loadDetails(pageIndex + 1);
                }
                refreshLayout.finishLoadMore();
            }
        });
    }

    /**
     * mode picks the action: 0 changes the amount, 1 returns goods, 2 cancels. Both the captions
     * and the confirm button follow it.
     */
    public void showDetailDialog(final DeliverDetailBean.DataBean item, final int mode) {
        ImageView imageView = (ImageView) detailDialogView.findViewById(R.id.iv_product);
        RequestBuilder<Drawable> request;
        // Loads the item's first image from the base address in the "shoes.files.url" system
        // property, with a placeholder while it loads; an item with no images shows the default
        // drawable.
        if (item.getImg().size() > 0) {
            RequestOptions options = new RequestOptions().placeholder(getResources().getDrawable(R.drawable.img_default));
            request = Glide.with(this).load(System.getProperty("shoes.files.url", "http://files.example/shoes/") + item.getImg().get(0)).apply(options);
        } else {
            request = Glide.with(this).load(getResources().getDrawable(R.drawable.img_default));
        }
        request.into(imageView);
        ((TextView) detailDialogView.findViewById(R.id.tv_pname)).setText(item.getPname());
        ((TextView) detailDialogView.findViewById(R.id.tv_pspec)).setText(CommonUtils.isEmpty(item.getPspec()) ? "规格：无" : "规格：" + item.getPspec());
        ((TextView) detailDialogView.findViewById(R.id.tv_pnumber)).setText(item.getPnumber());
        ((TextView) detailDialogView.findViewById(R.id.tv_punit)).setText(item.getPunit() + pairUnit + "/" + pieceUnit);
        ((TextView) detailDialogView.findViewById(R.id.tv_ppart)).setText((CommonUtils.isEmpty(item.getColor()) ? "默认" : item.getColor()) + "/" + (CommonUtils.isEmpty(item.getSize()) ? "默认" : item.getSize()));

        final EditText price = ((EditText) detailDialogView.findViewById(R.id.edit_price));
        // The price is shown read-only; the confirm button never sends it.
        price.setText(item.getPrice() + "");
        price.setEnabled(false);

        final LinearLayout pairRow, pieceRow, pair2Row;
        final View pairDivider, pieceDivider, pair2Divider;
        pairRow = ((LinearLayout) detailDialogView.findViewById(R.id.lv_pair));
        pairDivider = detailDialogView.findViewById(R.id.view4);
        final TextView tv_pair = ((TextView) detailDialogView.findViewById(R.id.tv_pair));
        pieceRow = ((LinearLayout) detailDialogView.findViewById(R.id.lv_piece));
        pieceDivider = detailDialogView.findViewById(R.id.view2);
        final TextView tv_piece = ((TextView) detailDialogView.findViewById(R.id.tv_piece));
        pair2Row = ((LinearLayout) detailDialogView.findViewById(R.id.lv_pair2));
        pair2Divider = detailDialogView.findViewById(R.id.view3);
        final TextView tv_pair2 = ((TextView) detailDialogView.findViewById(R.id.tv_pair2));
        final EditText remark_r = ((EditText) detailDialogView.findViewById(R.id.edit_remark_r));
        remark_r.setText(item.getRemark());
        // The remark box matters only in mode 2, where its text is sent with the cancellation.
        if (mode == 0) {
            tv_pair.setText("更改" + pairUnit + "数");
            tv_piece.setText("更改" + pieceUnit + "数");
            tv_pair2.setText("更改" + pairUnit + "数");
            remark_r.setVisibility(View.GONE);
        } else if (mode == 1) {
            tv_pair.setText("退货" + pairUnit + "数");
            tv_piece.setText("退货" + pieceUnit + "数");
            tv_pair2.setText("退货" + pairUnit + "数");
            remark_r.setVisibility(View.GONE);
        } else if (mode == 2) {
            tv_pair.setText("取消" + pairUnit + "数");
            tv_piece.setText("取消" + pieceUnit + "数");
            tv_pair2.setText("取消" + pairUnit + "数");
        }
        // companyUnit 0 shows the piece row, 1 the second pair row, and 2 the pair and piece rows
        // together; each branch sets all six views.
        if (companyUnit == 0) {
            pairRow.setVisibility(View.GONE);
            pairDivider.setVisibility(View.GONE);
            pieceRow.setVisibility(View.VISIBLE);
            pieceDivider.setVisibility(View.VISIBLE);
            pair2Row.setVisibility(View.GONE);
            pair2Divider.setVisibility(View.GONE);
        } else if (companyUnit == 1) {
            pairRow.setVisibility(View.GONE);
            pairDivider.setVisibility(View.GONE);
            pieceRow.setVisibility(View.GONE);
            pieceDivider.setVisibility(View.GONE);
            pair2Row.setVisibility(View.VISIBLE);
            pair2Divider.setVisibility(View.VISIBLE);
        } else if (companyUnit == 2) {
            pairRow.setVisibility(View.VISIBLE);
            pairDivider.setVisibility(View.VISIBLE);
            pieceRow.setVisibility(View.VISIBLE);
            pieceDivider.setVisibility(View.VISIBLE);
            pair2Row.setVisibility(View.GONE);
            pair2Divider.setVisibility(View.GONE);
        }
        final EditText edit_pair = ((EditText) detailDialogView.findViewById(R.id.edit_pair));
        // Seeds the boxes: amount into the pair box, parts into the remainder box, unit into the
        // piece box.
        edit_pair.setText(item.getAmount() + "");
        final EditText edit_remainder = ((EditText) detailDialogView.findViewById(R.id.edit_remainder));
        edit_remainder.setText(item.getParts() + "");
        final EditText edit_piece = ((EditText) detailDialogView.findViewById(R.id.edit_piece));
        edit_piece.setText(item.getUnit() + "");
        final TextView tv_result = ((TextView) detailDialogView.findViewById(R.id.tv_result));
        // This piece value is replaced further down, once the pair-and-remainder total is
        // computed.
        tv_result.setText(item.getUnit() + "");
        // 减
        TextView sub1 = ((TextView) detailDialogView.findViewById(R.id.sub1));
        sub1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Going below zero only warns and the box keeps its value. Otherwise total = pairs
                // × punit + remainder: with punit 12, 3 pairs and remainder 5, minus gives 2 pairs
                // and a total of 29.
                int pair = CommonUtils.parseIntOrZero(edit_pair.getText().toString()) - 1;
                if (pair < 0) {
                    ToastUtils.showText("数量不可小于0！");
                } else {
                    // Setting the text also fires pairWatcher, which writes the same total.
                    edit_pair.setText(pair + "");
                    int result = pair * item.getPunit() + CommonUtils.parseIntOrZero(edit_remainder.getText().toString());
                    tv_result.setText(result + "");
                }
            }
        });
        // 加
        TextView add1 = ((TextView) detailDialogView.findViewById(R.id.add1));
        add1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Plus has no upper bound: with punit 12 and remainder 5, 3 pairs becomes 4 and
                // the total becomes 53.
                int pair = CommonUtils.parseIntOrZero(edit_pair.getText().toString()) + 1;
                edit_pair.setText(pair + "");
                int result = pair * item.getPunit() + CommonUtils.parseIntOrZero(edit_remainder.getText().toString());
                tv_result.setText(result + "");
            }
        });
        // 减
        TextView sub2 = ((TextView) detailDialogView.findViewById(R.id.sub2));
        sub2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same rule for the remainder box: with 2 pairs, punit 12 and remainder 5, minus
                // gives 24 + 4 = 28.
                int amount = CommonUtils.parseIntOrZero(edit_remainder.getText().toString()) - 1;
                if (amount < 0) {
                    ToastUtils.showText("数量不可小于0！");
                } else {
                    edit_remainder.setText(amount + "");
                    int result = CommonUtils.parseIntOrZero(edit_pair.getText().toString()) * item.getPunit() + amount;
                    tv_result.setText(result + "");
                }
            }
        });
        // 加
        TextView add2 = ((TextView) detailDialogView.findViewById(R.id.add2));
        add2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int amount = CommonUtils.parseIntOrZero(edit_remainder.getText().toString()) + 1;
                edit_remainder.setText(amount + "");
                int result = CommonUtils.parseIntOrZero(edit_pair.getText().toString()) * item.getPunit() + amount;
                tv_result.setText(result + "");
            }
        });
        // 减
        TextView sub3 = ((TextView) detailDialogView.findViewById(R.id.sub3));
        sub3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // For the piece box the total is simply the piece count, with no multiplication by
                // punit.
                int amount = CommonUtils.parseIntOrZero(edit_piece.getText().toString()) - 1;
                if (amount < 0) {
                    ToastUtils.showText("数量不可小于0！");
                } else {
                    edit_piece.setText(amount + "");
                    tv_result.setText(amount + "");
                }
            }
        });
        // 加
        TextView add3 = ((TextView) detailDialogView.findViewById(R.id.add3));
        add3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int amount = CommonUtils.parseIntOrZero(edit_piece.getText().toString()) + 1;
                edit_piece.setText(amount + "");
                tv_result.setText(amount + "");
            }
        });
        // 监控
        edit_pair.removeTextChangedListener(pairWatcher);
        pairWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // An empty box is skipped, so clearing the text leaves the last total on screen;
                // the other box is read as 0 when empty through parseIntOrZero.
                if (!CommonUtils.isEmpty(editable + "")) {
                    int _pair = Integer.parseInt(editable + "");
                    int result_t = _pair * item.getPunit() + CommonUtils.parseIntOrZero(edit_remainder.getText().toString());
                    tv_result.setText(result_t + "");
                }
            }
        };
        edit_pair.addTextChangedListener(pairWatcher);
        edit_remainder.removeTextChangedListener(remainderWatcher);
        remainderWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!CommonUtils.isEmpty(editable + "")) {
                    int _pair = Integer.parseInt(editable + "");
                    int result_t = CommonUtils.parseIntOrZero(edit_pair.getText().toString()) * item.getPunit() + _pair;
                    tv_result.setText(result_t + "");
                }
            }
        };
        edit_remainder.addTextChangedListener(remainderWatcher);
        edit_piece.removeTextChangedListener(pieceWatcher);
        pieceWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!CommonUtils.isEmpty(editable + "")) {
                    // The piece watcher copies the piece text straight into the total.
                    tv_result.setText(edit_piece.getText().toString());
                }
            }
        };
        edit_piece.addTextChangedListener(pieceWatcher);

        // 计算结果
        int result = Integer.parseInt(edit_pair.getText().toString()) * item.getPunit() + Integer.parseInt(edit_remainder.getText().toString());
        tv_result.setText(result + "");
        // 确定
        ((TextView) detailDialogView.findViewById(R.id.sure)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Every mode sends the result text as its quantity.
                if (mode == 0) {
                    editSend(item.getId() + "", tv_result.getText().toString());
                } else if (mode == 1) {
                    returnItem(item.getId() + "", tv_result.getText().toString());
                } else if (mode == 2) {
                    try {
                        // A cancellation sends a one-element array such as
                        // [{"id":7,"returnAmount":"41","wid":""}], together with the remark text
                        // and an empty wId.
                        JSONArray array = new JSONArray();
                        JSONObject object = new JSONObject();
                        object.put("id", item.getId());
                        object.put("returnAmount", tv_result.getText().toString());
                        object.put("wid", "");
                        array.put(object);
                        cancelSend(array.toString(), remark_r.getText().toString(), "");
                    } catch (Exception e) {
                        // A failure while building the JSON is only printed, and no request is
                        // sent.
                        System.out.println(e.toString());
                    }
                }
            }
        });
        // 取消
        ((TextView) detailDialogView.findViewById(R.id.tv_cancel)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                detailDialog.dismiss();
            }
        });
        // 关闭
        ((ImageView) detailDialogView.findViewById(R.id.close)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                detailDialog.dismiss();
            }
        });
        // The dialog is shown only after every listener has been replaced, so confirming always
        // acts on this item and this mode.
        detailDialog.show();
    }
}
