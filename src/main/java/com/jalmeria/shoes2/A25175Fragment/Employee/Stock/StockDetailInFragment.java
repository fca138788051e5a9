/*
 * Shows a paged list of stock-in records (request type 1), filtered by the values given to
 * newInstance, and lets the user edit or cancel a record. onCreate reads the filters from the
 * arguments. onCreateView reads the token, company and unit settings from SpUtils and then builds
 * the refresh layout, the adapter and the reusable dialogs. onResume, pull-to-refresh and each
 * successful edit or cancel replace records with an empty list and load page 1, while load-more
 * asks for the next page. Every page response is appended to records, pushed to the adapter, and
 * its totals go to StockDetailActivity's summary. buildPrintUrl turns the same filters plus the
 * pages loaded so far into a print URL.
 */
package com.jalmeria.shoes2.A25175Fragment.Employee.Stock;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smart.refresh.header.ClassicsHeader;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.daldalia.a25175utils.SpUtils;
import com.daldalia.a25175utils.CommonUtils;
import com.daldalia.a25175utils.ToastUtils;
import com.jalmeria.shoes2.R;
import com.jalmeria.shoes2.A25175Activity.Employee.Stock.StockDetailActivity;
import com.jalmeria.shoes2.A25175Adapter.StockDetailInAdapter;
import com.jalmeria.shoes2.A25175Bean.Employee.StockDetailBean;
import com.jalmeria.shoes2.A25175Http.ApiException;
import com.jalmeria.shoes2.A25175Http.BaseHttpObserver;
import com.jalmeria.shoes2.A25175Http.model.impl.WareHouseManagerModel;
import com.jalmeria.shoes2.permission.LocalPermissionBeanStore;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * 库存明细列表 - 入库 Fragment
 */
public class StockDetailInFragment extends Fragment {

    /**
     * Set by ButterKnife.bind in onCreateView, so none of these views can be used before that
     * call.
     */
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_empty)
    TextView tv_empty;

    /**
     * Read from SpUtils in onCreateView, null if absent, and sent with every list, edit, cancel
     * and print request.
     */
    private String token;
    /**
     * Observer of the list request in flight; replaced on each request and disposed in
     * onDestroyView.
     */
    private BaseHttpObserver<StockDetailBean> detailObserver;
    private StockDetailInAdapter adapter;
    /**
     * Every row loaded since the last reset; each page response with rows appends to it. Callers
     * that want a fresh list replace it with a new empty list before loadPage(1).
     */
    private List<StockDetailBean.ListBean> records = new ArrayList<>();
    /**
     * Last page requested, counting from 1; onLoadMore asks for pageIndex + 1 and buildPrintUrl
     * derives its limit from it.
     */
    private int pageIndex;
    /**
     * Row count from the last response with tot > 0, which onLoadMore turns into a page count. A
     * response with tot 0 leaves it unchanged.
     */
    private int totalCount;
    /**
     * Filters read from the arguments in onCreate and passed unchanged to every list request and
     * to buildPrintUrl.
     */
    private String startDate;
    private String endDate;
    private String warehouseId;
    private String productNumber;
    private String productName;
    private String customerNumber;
    private String customerName;
    private String note;
    private String color;
    private String size;
    private String label;
    private String category;
    private String ename;
    private String companyId;

    /**
     * Each dialog is built once and reused; onDestroyView dismisses whichever of them exist.
     */
    private Dialog cancelDialog;
    private View cancelDialogView;

    private Dialog editDialog;
    private View editDialogView;

    private Dialog bottomDialog;
    private View bottomDialogView;

    /**
     * Unit mode from preferences, default 0. showEditDialog shows the piece rows for 0, the abs
     * rows for 1, and the piece plus pair rows for 2.
     */
    private int companyUnit;
    /**
     * Unit labels from preferences, defaulting to 件 and 双, used in the edit dialog, its info line
     * and the summary.
     */
    private String pieceUnit;
    private String pairUnit;

    /**
     * Shared by editRecord and cancelRecord; each passes the current one to disposeObserver before
     * replacing it.
     */
    private BaseHttpObserver<String> actionObserver;

    /**
     * Kept as fields so showEditDialog can remove the previous call's watchers before it sets new
     * text and attaches fresh ones.
     */
    private TextWatcher pieceWatcher;
    private TextWatcher pairWatcher;
    private TextWatcher absWatcher;

    /**
     * Each filter is stored under its own key, and onCreate must read the same keys, including
     * "lable", which is read into label.
     */
    public static StockDetailInFragment newInstance(String start, String end, String wid,
                                                    String pnumber, String pname,
                                                    String cnumber, String cname,
                                                    String note,
                                                    String color, String size,
                                                    String lable, String category,
                                                    String ename
    ) {
        StockDetailInFragment fragment = new StockDetailInFragment();
        Bundle args = new Bundle();
        args.putString("start", start);
        args.putString("end", end);
        args.putString("wid", wid);
        args.putString("pnumber", pnumber);
        args.putString("pname", pname);
        args.putString("cnumber", cnumber);
        args.putString("cname", cname);
        args.putString("note", note);
        args.putString("color", color);
        args.putString("size", size);
        args.putString("lable", lable);
        args.putString("category", category);
        args.putString("ename", ename);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments every filter stays null.
        if (getArguments() != null) {
            startDate = getArguments().getString("start");
            endDate = getArguments().getString("end");
            warehouseId = getArguments().getString("wid");
            productNumber = getArguments().getString("pnumber");
            productName = getArguments().getString("pname");
            customerNumber = getArguments().getString("cnumber");
            customerName = getArguments().getString("cname");
            note = getArguments().getString("note");
            color = getArguments().getString("color");
            size = getArguments().getString("size");
            label = getArguments().getString("lable");
            category = getArguments().getString("category");
            ename = getArguments().getString("ename");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife.bind has to run before initRefresh and initAdapter, which use the bound
        // views.
        View view = inflater.inflate(R.layout.fragment_stock_detail_in, container, false);
        ButterKnife.bind(this, view);
        // Preferences are read before the dialogs are built because initEditDialog writes
        // pieceUnit and pairUnit into its labels.
        token = SpUtils.getInstance(getContext()).getString("shoes_token", null);
        companyId = SpUtils.getInstance(getContext()).getString("shoes_cmp", "");
        companyUnit = SpUtils.getInstance(getContext()).getInt("company_unit", 0);
        pieceUnit = SpUtils.getInstance(getContext()).getString("jian", "件");
        pairUnit = SpUtils.getInstance(getContext()).getString("shuang", "双");
        initRefresh();
        initAdapter();
        initEditDialog();
        initCancelDialog();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume drops the loaded rows and asks for page 1 again, so coming back to the
        // fragment shows a fresh first page.
        records = new ArrayList<>();
        loadPage(1);
    }

    @Override
    public void onDestroyView() {
        // The dialogs are dismissed here so none is left showing once the view is gone.
        BaseHttpObserver.disposeObserver(detailObserver);
        if (editDialog != null) editDialog.dismiss();
        if (cancelDialog != null) cancelDialog.dismiss();
        if (bottomDialog != null) bottomDialog.dismiss();
        super.onDestroyView();
    }

    private void loadPage(int page) {
        // Type 1 and the page size "10" are fixed here. onLoadMore and buildPrintUrl also assume
        // 10 rows per page, so changing the size means changing all three.
        int type = 1;
        requestRecords(token, companyId, page, "10",
                startDate, endDate, warehouseId, "" + type,
                productNumber, productName, customerNumber, customerName, note,
                color, size, label, category, ename
        );
    }

    private void requestRecords(String token, String cmp, int page, String limit,
                                String start, String end, String wid, String type,
                                String pnumber, String pname, String cnumber, String cname, String remark,
                                String color, String size, String label, String category, String ename
    ) {
        // pageIndex is set when the request starts and stepped back if it fails. The handler at 606 and
        // buildPrintUrl both read it as the last page asked for.
        pageIndex = page;
        StockDetailActivity.getInstance().showLoading("");
        // The earlier list observer goes to disposeObserver before a new one takes its place, so
        // detailObserver only ever refers to the latest request.
        BaseHttpObserver.disposeObserver(detailObserver);
        detailObserver = new BaseHttpObserver<StockDetailBean>() {
            @Override
            public void next(StockDetailBean stockDetailBean, int tot) {
                // A positive tot means rows came back: they are appended to records and the whole
                // list is handed to the adapter again.
                if (tot > 0) {
                    totalCount = tot;
                    for (StockDetailBean.ListBean bean : stockDetailBean.getList()) records.add(bean);
                    adapter.setList(records);
                    adapter.notifyDataSetChanged();
                    // The summary gets absolute values of the in-quantity sums, so negative stored
                    // quantities show as positive, together with the in-total price and the piece
                    // label.
                    StockDetailActivity.getInstance().updateSummary(
                            Math.abs(stockDetailBean.getTotal().getInamountsum()),
                            Math.abs(stockDetailBean.getTotal().getInunitsum()),
                            stockDetailBean.getTotal().getInsumprice(),
                            "总入库", pieceUnit
                    );
                    tv_empty.setVisibility(View.GONE);
                    rv_list.setVisibility(View.VISIBLE);
                } else {
                    // With tot 0 the empty text replaces the list and the summary is zeroed, while
                    // records and totalCount keep what they held.
                    tv_empty.setVisibility(View.VISIBLE);
                    rv_list.setVisibility(View.GONE);
                    StockDetailActivity.getInstance().updateSummary(0, 0, "0.00", "总入库", pieceUnit);
                }
            }

            @Override
            public void complete() {
                StockDetailActivity.getInstance().dismissLoading();
            }

            @Override
            public void error(ApiException e) {
                pageIndex = page - 1;
                ToastUtils.showText(e.toString());
            }
        };
        // The page sent is pageIndex, which was just set to page, so the two match here.
        WareHouseManagerModel.getInstance().getCollectionDetails(
                token, cmp, pageIndex + "", limit,
                start, end, wid, type,
                pnumber, pname, cnumber, cname, remark,
                color, size, label, category, ename,
                detailObserver
        );
    }

    private void initAdapter() {
        adapter = new StockDetailInAdapter(getContext());
        adapter.setInFragment(this);
        // Rows are editable only when a "recordReportEdit" permission entry exists, and deletable
        // only when "recordReportDelete" exists.
        if (LocalPermissionBeanStore.getInstance().findByName("recordReportEdit") != null) adapter.setEditable(true);
        else adapter.setEditable(false);
        if (LocalPermissionBeanStore.getInstance().findByName("recordReportDelete") != null) adapter.setDeletable(true);
        else adapter.setDeletable(false);
        rv_list.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_list.setAdapter(adapter);
    }

    private void initEditDialog() {
        // Built once with a view as wide as the screen, anchored to the bottom; showEditDialog
        // refills it for each record.
        editDialogView = View.inflate(getContext(), R.layout.popup_out_store_edit, null);
        editDialog = new Dialog(getContext(), R.style.CenterDialogStyle);
        editDialog.setContentView(editDialogView);
        ViewGroup.LayoutParams params = editDialogView.getLayoutParams();
        params.width = getResources().getDisplayMetrics().widthPixels;
        editDialogView.setLayoutParams(params);
        editDialog.getWindow().setGravity(Gravity.BOTTOM);
        editDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        editDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView tv_edit_cancel = editDialogView.findViewById(R.id.tv_edit_cancel);
        tv_edit_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editDialog.dismiss();
            }
        });

        RelativeLayout rl_amount = editDialogView.findViewById(R.id.rl_amount);
        // The price row is shown only when the "stockMoney" permission entry exists.
        if (LocalPermissionBeanStore.getInstance().findByName("stockMoney") != null) rl_amount.setVisibility(View.VISIBLE);
        else rl_amount.setVisibility(View.GONE);

        TextView tv_piece_unit = editDialogView.findViewById(R.id.tv_piece_unit);
        TextView tv_piece_unit_2 = editDialogView.findViewById(R.id.tv_piece_unit_2);
        TextView tv_pair_unit = editDialogView.findViewById(R.id.tv_pair_unit);
        TextView tv_pair_unit_2 = editDialogView.findViewById(R.id.tv_pair_unit_2);
        TextView tv_pair_unit_3 = editDialogView.findViewById(R.id.tv_pair_unit_3);
        TextView tv_pair_unit_4 = editDialogView.findViewById(R.id.tv_pair_unit_4);

        // Labels are set once here, so a change to the unit preferences shows only after the view
        // is built again.
        tv_piece_unit.setText(pieceUnit);
        tv_piece_unit_2.setText(pieceUnit);
        tv_pair_unit.setText(pairUnit);
        tv_pair_unit_2.setText(pairUnit);
        tv_pair_unit_3.setText(pairUnit);
        tv_pair_unit_4.setText(pairUnit);
    }

    private void initBottomDialog() {
        bottomDialogView = View.inflate(getContext(), R.layout.popup_amount, null);
        bottomDialog = new Dialog(getContext(), R.style.CenterDialogStyle);
        bottomDialog.setContentView(bottomDialogView);
        ViewGroup.LayoutParams params = bottomDialogView.getLayoutParams();
        params.width = getResources().getDisplayMetrics().widthPixels;
        bottomDialogView.setLayoutParams(params);
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        bottomDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Fills the shared edit dialog from the row at position in adapter.getList() and shows it.
     * Every click listener and watcher is set again on each call, replacing the last call's, so
     * all of them act on this position.
     */
    public void showEditDialog(int position) {
        TextView tv_date = editDialogView.findViewById(R.id.tv_date);
        tv_date.setText(adapter.getList().get(position).getOper());
        EditText et_remark = editDialogView.findViewById(R.id.et_remark);
        et_remark.setText(adapter.getList().get(position).getNote());
        RelativeLayout rl_edit = editDialogView.findViewById(R.id.rl_edit);
        RelativeLayout rl_delete = editDialogView.findViewById(R.id.rl_delete);
        // Records with editable > 0 show the edit row; all others show only the delete row.
        if (adapter.getList().get(position).getEditable() > 0) {
            rl_edit.setVisibility(View.VISIBLE);
            rl_delete.setVisibility(View.GONE);
        } else {
            rl_edit.setVisibility(View.GONE);
            rl_delete.setVisibility(View.VISIBLE);
        }
        TextView tv_pname = editDialogView.findViewById(R.id.tv_pname);
        tv_pname.setText(adapter.getList().get(position).getPname());
        TextView tv_info = editDialogView.findViewById(R.id.tv_info);
        // The info line is the product number, then the unit with the pair label, then ppack;
        // number P1, unit 12 and ppack 1 give "P1 | 12双/1".
        tv_info.setText(
                adapter.getList().get(position).getPnumber()
                        + " | " + adapter.getList().get(position).getUnit() + pairUnit
                        + "/" + adapter.getList().get(position).getPpack()
        );
        TextView tv_style = editDialogView.findViewById(R.id.tv_style);
        // An empty color or size is shown as 默认.
        tv_style.setText(
                (CommonUtils.isEmpty(adapter.getList().get(position).getColor()) ? "默认" : adapter.getList().get(position).getColor()) + "/" +
                        (CommonUtils.isEmpty(adapter.getList().get(position).getSize()) ? "默认" : adapter.getList().get(position).getSize())
        );
        EditText et_amount = editDialogView.findViewById(R.id.et_amount);
        // getPrice must hold a number, because Float.parseFloat throws NumberFormatException on
        // null or other text.
        et_amount.setText(CommonUtils.toPlainNumber(CommonUtils.formatPrice(Float.parseFloat(adapter.getList().get(position).getPrice()))));
        LinearLayout ll_piece_1 = editDialogView.findViewById(R.id.ll_piece_1);
        LinearLayout ll_piece_2 = editDialogView.findViewById(R.id.ll_piece_2);
        LinearLayout ll_pair_1 = editDialogView.findViewById(R.id.ll_pair_1);
        LinearLayout ll_pair_2 = editDialogView.findViewById(R.id.ll_pair_2);
        LinearLayout ll_abs_1 = editDialogView.findViewById(R.id.ll_abs_1);
        LinearLayout ll_abs_2 = editDialogView.findViewById(R.id.ll_abs_2);
        // A companyUnit other than 0, 1 or 2 leaves the row visibility unchanged.
        if (companyUnit == 0) {
            ll_piece_1.setVisibility(View.VISIBLE);
            ll_piece_2.setVisibility(View.VISIBLE);
            ll_pair_1.setVisibility(View.GONE);
            ll_pair_2.setVisibility(View.GONE);
            ll_abs_1.setVisibility(View.GONE);
            ll_abs_2.setVisibility(View.GONE);
        } else if (companyUnit == 1) {
            ll_piece_1.setVisibility(View.GONE);
            ll_piece_2.setVisibility(View.GONE);
            ll_pair_1.setVisibility(View.GONE);
            ll_pair_2.setVisibility(View.GONE);
            ll_abs_1.setVisibility(View.VISIBLE);
            ll_abs_2.setVisibility(View.VISIBLE);
        } else if (companyUnit == 2) {
            ll_piece_1.setVisibility(View.VISIBLE);
            ll_piece_2.setVisibility(View.VISIBLE);
            ll_pair_1.setVisibility(View.VISIBLE);
            ll_pair_2.setVisibility(View.VISIBLE);
            ll_abs_1.setVisibility(View.GONE);
            ll_abs_2.setVisibility(View.GONE);
        }
        // 总双数拆分为件数和余下的双数
        int total = Math.abs(adapter.getList().get(position).getSrunit());
        int pieces = total / adapter.getList().get(position).getUnit();
        int ramainder = total % adapter.getList().get(position).getUnit();
        TextView tv_amount = editDialogView.findViewById(R.id.tv_amount);
        EditText et_count_piece_in_bottom = editDialogView.findViewById(R.id.et_count_piece);
        TextView tv_count_piece_in_bottom = editDialogView.findViewById(R.id.tv_count_piece);
        EditText et_count_pair_in_bottom = editDialogView.findViewById(R.id.et_count_pair);
        TextView tv_count_pair_in_bottom = editDialogView.findViewById(R.id.tv_count_pair);
        // The old watchers are removed before setText, so filling the fields does not run watchers
        // from an earlier call that still point at that call's position.
        et_count_piece_in_bottom.removeTextChangedListener(pieceWatcher);
        et_count_pair_in_bottom.removeTextChangedListener(pairWatcher);
        et_count_piece_in_bottom.setText(pieces + "");
        tv_count_piece_in_bottom.setText(pieces + "");
        ((TextView) editDialogView.findViewById(R.id.tv_sub_piece)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // parseIntOrZero counts a blank field as 0, so minus on a blank field gives -1,
                // shows the toast and changes nothing.
                int num = CommonUtils.parseIntOrZero(et_count_piece_in_bottom.getText().toString()) - 1;
                if (num < 0) {
                    ToastUtils.showText("数量不可小于0！");
                } else {
                    et_count_piece_in_bottom.setText(num + "");
                    // The amount is recomputed as pieces * unit + pairs; 3 pieces at unit 12 plus
                    // 1 pair gives 37.
                    int amount = num * adapter.getList().get(position).getUnit() + CommonUtils.parseIntOrZero(et_count_pair_in_bottom.getText().toString());
                    tv_amount.setText(amount + "");
                }
            }
        });
        ((TextView) editDialogView.findViewById(R.id.tv_plus_piece)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int num = CommonUtils.parseIntOrZero(et_count_piece_in_bottom.getText().toString()) + 1;
                et_count_piece_in_bottom.setText(num + "");
                int amount = num * adapter.getList().get(position).getUnit() + CommonUtils.parseIntOrZero(et_count_pair_in_bottom.getText().toString());
                tv_amount.setText(amount + "");
            }
        });
        et_count_pair_in_bottom.setText(ramainder + "");
        tv_count_pair_in_bottom.setText(ramainder + "");
        ((TextView) editDialogView.findViewById(R.id.tv_sub_pair)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int num = CommonUtils.parseIntOrZero(et_count_pair_in_bottom.getText().toString()) - 1;
                if (num < 0) {
                    ToastUtils.showText("数量不可小于0！");
                } else {
                    et_count_pair_in_bottom.setText(num + "");
                    int amount = CommonUtils.parseIntOrZero(et_count_piece_in_bottom.getText().toString()) * adapter.getList().get(position).getUnit() + num;
                    tv_amount.setText(amount + "");
                }
            }
        });
        ((TextView) editDialogView.findViewById(R.id.tv_plus_pair)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pairs do not roll over into pieces: 1 piece at unit 12 plus 13 pairs stays that
                // way and totals 25.
                int num = CommonUtils.parseIntOrZero(et_count_pair_in_bottom.getText().toString()) + 1;
                et_count_pair_in_bottom.setText(num + "");
                int amount = CommonUtils.parseIntOrZero(et_count_piece_in_bottom.getText().toString()) * adapter.getList().get(position).getUnit() + num;
                tv_amount.setText(amount + "");
            }
        });
        EditText et_count_abs_in_bottom = editDialogView.findViewById(R.id.et_count_abs);
        TextView tv_count_abs_in_bottom = editDialogView.findViewById(R.id.tv_count_abs);
        et_count_abs_in_bottom.removeTextChangedListener(absWatcher);
        // The abs field holds the whole total with no split, and its buttons copy the new count
        // straight into tv_amount.
        et_count_abs_in_bottom.setText(total + "");
        tv_count_abs_in_bottom.setText(total + "");
        ((TextView) editDialogView.findViewById(R.id.tv_sub_abs)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int num = CommonUtils.parseIntOrZero(et_count_abs_in_bottom.getText().toString()) - 1;
                if (num < 0) {
                    ToastUtils.showText("数量不可小于0！");
                } else {
                    et_count_abs_in_bottom.setText(num + "");
                    tv_amount.setText(num + "");
                }
            }
        });
        ((TextView) editDialogView.findViewById(R.id.tv_plus_abs)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int num = CommonUtils.parseIntOrZero(et_count_abs_in_bottom.getText().toString()) + 1;
                et_count_abs_in_bottom.setText(num + "");
                tv_amount.setText(num + "");
            }
        });
        pieceWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The amount is recomputed only when both fields hold text; clearing either one
                // leaves tv_amount at its previous value.
                if (!CommonUtils.isEmpty(s + "") && !CommonUtils.isEmpty(et_count_pair_in_bottom.getText().toString())) {
                    int amount = Integer.parseInt(s + "") * adapter.getList().get(position).getUnit() + Integer.parseInt(et_count_pair_in_bottom.getText().toString());
                    tv_amount.setText(amount + "");
                }
            }
            @Override
            public void afterTextChanged(Editable s) { }
        };
        et_count_piece_in_bottom.addTextChangedListener(pieceWatcher);
        pairWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!CommonUtils.isEmpty(s + "") && !CommonUtils.isEmpty(et_count_piece_in_bottom.getText().toString())) {
                    int amount = Integer.parseInt(et_count_piece_in_bottom.getText().toString()) * adapter.getList().get(position).getUnit() + Integer.parseInt(s + "");
                    tv_amount.setText(amount + "");
                }
            }
            @Override
            public void afterTextChanged(Editable s) { }
        };
        et_count_pair_in_bottom.addTextChangedListener(pairWatcher);
        absWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Copies the abs field's text into tv_amount whenever it is not empty.
                if (!CommonUtils.isEmpty(s + ""))
                    tv_amount.setText(et_count_abs_in_bottom.getText().toString());
            }
            @Override
            public void afterTextChanged(Editable s) { }
        };
        et_count_abs_in_bottom.addTextChangedListener(absWatcher);
        // This sets the starting amount after the watchers are attached. It equals the pieces and
        // pairs from the split: pieces * unit + ramainder == total.
        tv_amount.setText(total + "");
        ((TextView) editDialogView.findViewById(R.id.tv_submit)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends tv_amount as the amount, which holds pieces * unit + pairs or the abs
                // count, depending on which rows are shown. Price1 and price2 go as empty strings
                // and the price field goes as price3.
                editRecord(
                        adapter.getList().get(position).getId(),
                        tv_amount.getText().toString(),
                        "",
                        "",
                        et_amount.getText().toString(),
                        et_remark.getText().toString()
                );
            }
        });
        editDialog.show();
    }

    /**
     * On success the list is cleared, page 1 is reloaded and the dialog closes. On error only a
     * toast is shown, and the dialog stays open for another try.
     */
    public void editRecord(String recordId,
                           String amount,
                           String price1,
                           String price2,
                           String price3,
                           String remark
    ) {
        BaseHttpObserver.disposeObserver(actionObserver);
        actionObserver = new BaseHttpObserver<String>() {
            @Override
            public void next(String data, int count) {
                ToastUtils.showText("编辑成功！");
                records = new ArrayList<>();
                loadPage(1);
                editDialog.dismiss();
            }
            @Override
            public void complete() { }
            @Override
            public void error(ApiException exception) {
                ToastUtils.showText(exception.toString());
            }
        };
        WareHouseManagerModel.getInstance().editScanRecord(
                token, recordId, amount,
                price1, price2, price3,
                remark,
                actionObserver
        );
    }

    public void initCancelDialog() {
        cancelDialogView = View.inflate(getContext(), R.layout.dialog_stock_cancel, null);
        cancelDialog = new Dialog(getContext(), R.style.CenterDialogStyle);
        cancelDialog.setContentView(cancelDialogView);
        ViewGroup.LayoutParams params = cancelDialogView.getLayoutParams();
        // Width is the screen width minus 196 pixels, centered; the submit listener is set later
        // by showCancelDialog.
        params.width = getResources().getDisplayMetrics().widthPixels - 196;
        cancelDialogView.setLayoutParams(params);
        cancelDialog.getWindow().setGravity(Gravity.CENTER);
        cancelDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        cancelDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView tv_cancel = cancelDialogView.findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelDialog.dismiss();
            }
        });
    }

    public void showCancelDialog(String recordId) {
        TextView tv_submit = cancelDialogView.findViewById(R.id.tv_submit);
        // The listener is replaced on each call, so submit cancels the record passed this time and
        // not an earlier one.
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelRecord(recordId);
            }
        });
        cancelDialog.show();
    }

    /**
     * Follows the same flow as editRecord: success clears the list, reloads page 1 and closes the
     * cancel dialog, while failure only shows a toast.
     */
    public void cancelRecord(String recordId) {
        BaseHttpObserver.disposeObserver(actionObserver);
        actionObserver = new BaseHttpObserver<String>() {
            @Override
            public void next(String data, int count) {
                ToastUtils.showText("取消成功！");
                records = new ArrayList<>();
                loadPage(1);
                cancelDialog.dismiss();
            }
            @Override
            public void complete() { }
            @Override
            public void error(ApiException exception) {
                ToastUtils.showText(exception.toString());
            }
        };
        WareHouseManagerModel.getInstance().cancelScanRecord(token, recordId, actionObserver);
    }

    /**
     * Builds a GET URL with the same filters and type 1 as the list request. It asks for page 1
     * with enough rows to cover every page loaded so far.
     */
    public String buildPrintUrl() {
        int type = 1;
        // 打印已加载的全部记录：limit = 页码 * 10
        int limit = pageIndex * 10;
        // The base URL comes from the "shoes.api.url" system property when it is set. pid,
        // oremark, time, cid, column and order are sent empty, and template is fixed at 1.
        String url = System.getProperty("shoes.api.url", "https://print.example/shoes/") + "emp/print/printStockDetail?"
                + "cmp=" + encodeParam(companyId)
                + "&token=" + encodeParam(token)
                + "&page=" + 1
                + "&limit=" + limit
                + "&pid=&pname=" + encodeParam(productName)
                + "&pnumber=" + encodeParam(productNumber)
                + "&cname=" + encodeParam(customerName)
                + "&cnumber=" + encodeParam(customerNumber)
                + "&oremark=&note=" + encodeParam(note)
                + "&time=&type=" + type
                + "&start=" + encodeParam(startDate)
                + "&end=" + encodeParam(endDate)
                + "&wid=" + encodeParam(warehouseId)
                + "&cid=&color=" + encodeParam(color)
                + "&size=" + encodeParam(size)
                + "&column=&order=&label=" + encodeParam(label)
                + "&category=" + encodeParam(category)
                + "&ename=" + encodeParam(ename)
                + "&template=1";
        return url;
    }

    /**
     * String.valueOf turns null into the text "null", which is then encoded and sent. Java
     * requires UTF-8 support, so the catch branch does not run in practice.
     */
    private static String encodeParam(String value) {
        String text = String.valueOf(value);
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return text;
        }
    }

    /**
     * Pull-to-refresh clears the rows and reloads page 1; load-more asks for the next page only
     * while one remains.
     */
    public void initRefresh() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                records = new ArrayList<>();
                loadPage(1);
                // finishRefresh runs as soon as the request starts, not when it returns; the
                // activity's loading indicator covers the wait.
                refreshLayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // 每页10条，计算总页数
                int total = totalCount / 10;
                if (totalCount % 10 > 0) total += 1;
                if (pageIndex + 1 > total) ToastUtils.showText("暂无更多！");
                else loadPage(pageIndex + 1);
                refreshLayout.finishLoadMore();
            }
        });
    }

}
