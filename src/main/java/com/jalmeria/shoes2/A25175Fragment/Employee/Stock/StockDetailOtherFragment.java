/*
 * Shows a paged list of stock-change records (query type 3), filtered by the values passed to
 * newInstance, and lets the user edit or cancel a record through reusable dialogs. Pages of ten
 * rows are fetched through WareHouseManagerModel into the shared items list, which the adapter
 * displays. Refresh, resume and every successful edit or cancel reset that list and reload page 1,
 * while load-more appends the next page until the server's total is reached. The host
 * StockDetailActivity, reached through its static getInstance, shows the loading indicator and the
 * footer summary. getPrintUrl rebuilds the same query so that every row loaded so far can be
 * printed.
 */
package com.jalmeria.shoes2.A25175Fragment.Employee.Stock;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smart.refresh.header.ClassicsHeader;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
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

import java.util.ArrayList;
import java.util.List;

public class StockDetailOtherFragment extends Fragment {
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_empty)
    TextView tv_empty;

    private StockDetailInAdapter adapter;
    /**
     * Rows from every page fetched since the last reset, appended in arrival order; it is
     * reassigned to a new empty list before each reload of page 1.
     */
    private List<StockDetailBean.ListBean> items = new ArrayList<>();
    private BaseHttpObserver<StockDetailBean> detailObserver;
    private BaseHttpObserver<String> stringObserver;
    private String token, company, startDate, endDate, warehouseId, productNumber, productName,
            customerName, customerNumber, note, color, size, label, category, employeeName, pieceUnit, pairUnit;
    /**
     * total is the row count last reported by the server, companyUnit picks which quantity rows
     * the edit dialog shows (0, 1 or 2), and page is the last page requested.
     */
    private int total, companyUnit, page;
    private Dialog editDialog, cancelDialog;
    private View editDialogView, cancelDialogView, blankDialogView;
    private Dialog blankDialog;
    /**
     * The watchers currently attached to the edit dialog's count fields, kept so the next
     * showEditDialog call can detach them before it writes new values.
     */
    private TextWatcher companyCountWatcher, pairWatcher, pairCountWatcher;

    /**
     * Packs the filters into the arguments Bundle so they are restored when the system recreates
     * the fragment; each key must match the one read in onCreate, including the spelling "lable".
     */
    public static StockDetailOtherFragment newInstance(String start, String end, String wid,
                                                       String pnumber, String pname, String cnumber,
                                                       String cname, String note, String color,
                                                       String size, String lable, String category,
                                                       String ename) {
        StockDetailOtherFragment fragment = new StockDetailOtherFragment();
        Bundle bundle = new Bundle();
        bundle.putString("start", start);
        bundle.putString("end", end);
        bundle.putString("wid", wid);
        bundle.putString("pnumber", pnumber);
        bundle.putString("pname", pname);
        bundle.putString("cnumber", cnumber);
        bundle.putString("cname", cname);
        bundle.putString("note", note);
        bundle.putString("color", color);
        bundle.putString("size", size);
        bundle.putString("lable", lable);
        bundle.putString("category", category);
        bundle.putString("ename", ename);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments every filter stays null, and the fetch and the print URL pass these
        // nulls on.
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
            employeeName = getArguments().getString("ename");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View itemView = inflater.inflate(R.layout.a25175_fragment_stock_detail_in, container, false);
        ButterKnife.bind(this, itemView);
        // The stored preferences are read before the dialogs are built, because setupEditDialog
        // writes pieceUnit and pairUnit into its labels; the token defaults to null, the unit mode
        // to 0, and the unit words to the given characters.
        token = SpUtils.getInstance(getContext()).getString("shoes_token", null);
        company = SpUtils.getInstance(getContext()).getString("shoes_cmp", "");
        companyUnit = SpUtils.getInstance(getContext()).getInt("company_unit", 0);
        pieceUnit = SpUtils.getInstance(getContext()).getString("jian", "件");
        pairUnit = SpUtils.getInstance(getContext()).getString("shuang", "双");
        // These run after ButterKnife.bind because they use the bound refreshLayout and rv_list.
        setupRefresh();
        setupAdapter();
        setupEditDialog();
        setupCancelDialog();
        return itemView;
    }

    public void setupRefresh() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh drops the loaded rows and starts again from page 1;
                // finishRefresh is called as soon as the request is sent, not when it returns.
                items = new ArrayList<>();
                loadPage(1);
                refreshLayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Page count is the total divided by 10 and rounded up: for total 25 it is 2 plus
                // 1 for the remainder of 5, giving 3, so at page 3 the next request (4) is refused
                // with a toast.
                int num = total / 10;
                if (total % 10 > 0) {
                    num++;
                }
                if (page + 1 > num) {
                    ToastUtils.showText("暂无更多！");
                } else {
                    loadPage(page + 1);
                }
                refreshLayout.finishLoadMore();
            }
        });
    }

    /**
     * Every request uses a fixed limit of "10" and type "3", which the load-more page arithmetic
     * and getPrintUrl both rely on.
     */
    private void loadPage(int page) {
        fetchDetails(token, company, page, "10", startDate, endDate,
                warehouseId, "3", productNumber, productName,
                customerNumber, customerName, note, color,
                size, label, category, employeeName);
    }

    /**
     * Positional parameters: loadPage passes label as cate and category as subcate.
     */
    private void fetchDetails(String token, String company, int page, String limit, String start, String end, String wid, String type, String pnumber, String pname, String cnumber, String cname, String note, String color, String size, String cate, String subcate, String ename) {
        // page is recorded before the request returns, so a second load-more computes from the
        // page just requested.
        this.page = page;
        StockDetailActivity.getInstance().showLoading("");
        // Only one list request is kept alive; any earlier one is disposed before it can append
        // stale rows.
        BaseHttpObserver.disposeObserver(detailObserver);
        detailObserver = new BaseHttpObserver<StockDetailBean>() {
            @Override
            public void next(StockDetailBean stockDetailBean, int count) {
                // A positive count appends this page to items, shows the list and fills the footer
                // with the absolute change sums; a count of 0 shows the empty text and a zero
                // summary, and items is left as it was.
                if (count > 0) {
                    total = count;
                    for (StockDetailBean.ListBean item : stockDetailBean.getList()) {
                        items.add(item);
                    }
                    adapter.setList(items);
                    adapter.notifyDataSetChanged();
                    //底部合计
                    StockDetailActivity.getInstance().updateSummary(Math.abs(stockDetailBean.getTotal().getEditamountsum()), Math.abs(stockDetailBean.getTotal().getEditunitsum()), stockDetailBean.getTotal().getEditsumprice(), "总更改", pieceUnit);
                    tv_empty.setVisibility(View.GONE);
                    rv_list.setVisibility(View.VISIBLE);
                } else {
                    tv_empty.setVisibility(View.VISIBLE);
                    rv_list.setVisibility(View.GONE);
                    StockDetailActivity.getInstance().updateSummary(0, 0, "0.00", "总更改", pieceUnit);
                }
            }

            @Override
            public void complete() {
                StockDetailActivity.getInstance().dismissLoading();
            }

            @Override
            public void error(ApiException e) {
                // Rolls the page counter back to the page before the failed one, so the next
                // load-more asks for the same page again; a failed page 1 leaves page at 0.
                StockDetailOtherFragment.this.page = page - 1;
                ToastUtils.showText(e.toString());
            }
        };
        WareHouseManagerModel.getInstance().getCollectionDetails(token, company, page + "", limit, start, end, wid, type, pnumber, pname, cnumber, cname, note, color, size, cate, subcate, ename, detailObserver);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume, including the first after onCreateView, clears the rows and reloads page 1,
        // so edits made elsewhere show up on return.
        items = new ArrayList<>();
        loadPage(1);
    }

    @Override
    public void onDestroyView() {
        // Disposing the pending request stops its callbacks from touching views that are being
        // torn down, and open dialogs are dismissed so their windows do not outlive the view.
        BaseHttpObserver.disposeObserver(detailObserver);
        if (editDialog != null) editDialog.dismiss();
        if (cancelDialog != null) cancelDialog.dismiss();
        super.onDestroyView();
    }

    private void setupAdapter() {
        adapter = new StockDetailInAdapter(getContext());
        adapter.setOtherFragment(this);
        // A permission counts as granted when the store finds an entry with that name; the two
        // flags only switch edit and delete support in the adapter.
        if (LocalPermissionBeanStore.getInstance().findByName("recordReportEdit") != null) {
            adapter.setEditable(true);
        } else {
            adapter.setEditable(false);
        }
        if (LocalPermissionBeanStore.getInstance().findByName("recordReportDelete") != null) {
            adapter.setDeletable(true);
        } else {
            adapter.setDeletable(false);
        }
        rv_list.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_list.setAdapter(adapter);
    }

    private void setupEditDialog() {
        editDialogView = View.inflate(getContext(), R.layout.a25175_dialog_edit_record, null);
        // The edit dialog is built once and reused for every row; showEditDialog only refills it.
        editDialog = new Dialog(getContext(), R.style.PopDialogStyle);
        editDialog.setContentView(editDialogView);
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        ViewGroup.LayoutParams layoutParams = editDialogView.getLayoutParams();
        // The panel is stretched to the full screen width, anchored to the bottom and given a
        // transparent window background, so only the layout's own drawing shows.
        layoutParams.width = screenWidth;
        editDialogView.setLayoutParams(layoutParams);
        editDialog.getWindow().setGravity(Gravity.BOTTOM);
        editDialog.getWindow().setWindowAnimations(R.style.PopAnimation); //设置窗口弹出动画
        editDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView tv_close = (TextView) editDialogView.findViewById(R.id.tv_close);
        tv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editDialog.dismiss();
            }
        });
        RelativeLayout rl_price = (RelativeLayout) editDialogView.findViewById(R.id.rl_price);
        // The price row appears only for users holding the "stockMoney" permission.
        if (LocalPermissionBeanStore.getInstance().findByName("stockMoney") != null) {
            rl_price.setVisibility(View.VISIBLE);
        } else {
            rl_price.setVisibility(View.GONE);
        }
        //单位
        TextView tv_company_unit1 = (TextView) editDialogView.findViewById(R.id.tv_company_unit1);
        TextView tv_company_unit2 = (TextView) editDialogView.findViewById(R.id.tv_company_unit2);
        TextView tv_pair1 = (TextView) editDialogView.findViewById(R.id.tv_pair1);
        TextView tv_pair2 = (TextView) editDialogView.findViewById(R.id.tv_pair2);
        TextView tv_pair3 = (TextView) editDialogView.findViewById(R.id.tv_pair3);
        TextView tv_pair4 = (TextView) editDialogView.findViewById(R.id.tv_pair4);
        tv_company_unit1.setText(pieceUnit);
        tv_company_unit2.setText(pieceUnit);
        tv_pair1.setText(pairUnit);
        tv_pair2.setText(pairUnit);
        tv_pair3.setText(pairUnit);
        tv_pair4.setText(pairUnit);
    }

    private void setupBlankDialog() {
        blankDialogView = View.inflate(getContext(), R.layout.a25175_dialog_blank0, null);
        blankDialog = new Dialog(getContext(), R.style.PopDialogStyle);
        blankDialog.setContentView(blankDialogView);
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        ViewGroup.LayoutParams layoutParams = blankDialogView.getLayoutParams();
        layoutParams.width = screenWidth;
        blankDialogView.setLayoutParams(layoutParams);
        blankDialog.getWindow().setGravity(Gravity.BOTTOM);
        blankDialog.getWindow().setWindowAnimations(R.style.PopAnimation); //设置窗口弹出动画
        blankDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * position indexes the adapter's current list and must be in range. Every listener is replaced
     * on each call, so its captured position is the row just opened.
     */
    public void showEditDialog(int position) {
        TextView tv_type = (TextView) editDialogView.findViewById(R.id.tv_type);
        tv_type.setText(adapter.getList().get(position).getOper());
        EditText et_remark = (EditText) editDialogView.findViewById(R.id.et_remark);
        et_remark.setText(adapter.getList().get(position).getNote());
        //权限
        RelativeLayout rl = (RelativeLayout) editDialogView.findViewById(R.id.rl);
        RelativeLayout rl2 = (RelativeLayout) editDialogView.findViewById(R.id.rl2);
        // Rows with an editable flag above 0 show the rl section; any other value shows rl2
        // instead.
        if (adapter.getList().get(position).getEditable() > 0) {
            //可编辑
            rl.setVisibility(View.VISIBLE);
            rl2.setVisibility(View.GONE);
        } else {
            rl.setVisibility(View.GONE);
            rl2.setVisibility(View.VISIBLE);
        }
        //信息
        TextView tv_name = (TextView) editDialogView.findViewById(R.id.tv_name);
        tv_name.setText(adapter.getList().get(position).getPname());
        TextView tv_unit = (TextView) editDialogView.findViewById(R.id.tv_unit);
        tv_unit.setText(adapter.getList().get(position).getPnumber() + " | " + adapter.getList().get(position).getUnit() + pairUnit + "/" + adapter.getList().get(position).getPpack());
        TextView tv_color_size = (TextView) editDialogView.findViewById(R.id.tv_color_size);
        tv_color_size.setText((CommonUtils.isEmpty(adapter.getList().get(position).getColor()) ? "默认" : adapter.getList().get(position).getColor()) + "/" +
                (!CommonUtils.isEmpty(adapter.getList().get(position).getSize()) ? adapter.getList().get(position).getSize() : "默认"));
        EditText et_price = (EditText) editDialogView.findViewById(R.id.et_price);
        // getPrice must hold numeric text, because Float.parseFloat throws otherwise.
        et_price.setText(CommonUtils.toPlainNumber(CommonUtils.formatPrice(Float.parseFloat(adapter.getList().get(position).getPrice()))));
        //单位
        LinearLayout ll_company_unit1 = (LinearLayout) editDialogView.findViewById(R.id.ll_company_unit1);
        LinearLayout ll_company_unit2 = (LinearLayout) editDialogView.findViewById(R.id.ll_company_unit2);
        LinearLayout ll_pair1 = (LinearLayout) editDialogView.findViewById(R.id.ll_pair1);
        LinearLayout ll_pair2 = (LinearLayout) editDialogView.findViewById(R.id.ll_pair2);
        LinearLayout ll_jian = (LinearLayout) editDialogView.findViewById(R.id.ll_jian);
        LinearLayout ll_pair3 = (LinearLayout) editDialogView.findViewById(R.id.ll_pair3);
        // Mode 0 shows only the per-unit rows, mode 1 shows the jian and pair3 rows, and mode 2
        // shows the per-unit and pair1/pair2 rows; any other value leaves the rows as the previous
        // call set them.
        if (companyUnit == 0) {
            //单位
            ll_company_unit1.setVisibility(View.VISIBLE);
            ll_company_unit2.setVisibility(View.VISIBLE);
            ll_pair1.setVisibility(View.GONE);
            ll_pair2.setVisibility(View.GONE);
            ll_jian.setVisibility(View.GONE);
            ll_pair3.setVisibility(View.GONE);
        } else if (companyUnit == 1) {
            //双
            ll_company_unit1.setVisibility(View.GONE);
            ll_company_unit2.setVisibility(View.GONE);
            ll_pair1.setVisibility(View.GONE);
            ll_pair2.setVisibility(View.GONE);
            ll_jian.setVisibility(View.VISIBLE);
            ll_pair3.setVisibility(View.VISIBLE);
        } else if (companyUnit == 2) {
            //单位双
            ll_company_unit1.setVisibility(View.VISIBLE);
            ll_company_unit2.setVisibility(View.VISIBLE);
            ll_pair1.setVisibility(View.VISIBLE);
            ll_pair2.setVisibility(View.VISIBLE);
            ll_jian.setVisibility(View.GONE);
            ll_pair3.setVisibility(View.GONE);
        }
        // Splits the absolute quantity into whole units and leftover pairs. For srunit -27 and
        // unit 12, absNum is 27, company 2 and pair 3. A unit of 0 makes the division throw.
        int absNum = Math.abs(adapter.getList().get(position).getSrunit());
        int company = absNum / adapter.getList().get(position).getUnit();
        int pair = absNum % adapter.getList().get(position).getUnit();
        TextView tv_total = (TextView) editDialogView.findViewById(R.id.tv_total);
        EditText tv_company_count = (EditText) editDialogView.findViewById(R.id.et_company_count);
        TextView tv_company = (TextView) editDialogView.findViewById(R.id.tv_company);
        EditText tv_company_count2 = (EditText) editDialogView.findViewById(R.id.et_pair);
        TextView tv_company2 = (TextView) editDialogView.findViewById(R.id.tv_pair);
        // The view is shared between calls, so the previous call's watchers are detached first;
        // otherwise the setText calls below would fire them with their old position, and each call
        // would stack another watcher.
        tv_company_count.removeTextChangedListener(companyCountWatcher);
        tv_company_count2.removeTextChangedListener(pairWatcher);
        tv_company_count.setText(company + "");
        tv_company.setText(company + "");
        TextView tv_minus1 = (TextView) editDialogView.findViewById(R.id.tv_minus1);
        tv_minus1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int count = CommonUtils.parseIntOrZero(tv_company_count.getText().toString());
                count--;
                // A decrement below zero is refused with a toast and leaves both the field and the
                // total unchanged.
                if (count < 0) {
                    ToastUtils.showText("数量不可小于0！");
                    return;
                }
                tv_company_count.setText(count + "");
                // The total is whole units times the row's unit plus loose pairs: 2 units of 12
                // and 3 pairs give 27.
                count *= adapter.getList().get(position).getUnit();
                count += CommonUtils.parseIntOrZero(tv_company_count2.getText().toString());
                tv_total.setText(count + "");
            }
        });
        TextView tv_plus1 = (TextView) editDialogView.findViewById(R.id.tv_plus1);
        tv_plus1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int count = CommonUtils.parseIntOrZero(tv_company_count.getText().toString());
                count++;
                tv_company_count.setText(count + "");
                count *= adapter.getList().get(position).getUnit();
                count += CommonUtils.parseIntOrZero(tv_company_count2.getText().toString());
                tv_total.setText(count + "");
            }
        });
        tv_company_count2.setText(pair + "");
        tv_company2.setText(pair + "");
        TextView tv_minus2 = (TextView) editDialogView.findViewById(R.id.tv_minus2);
        tv_minus2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pair = CommonUtils.parseIntOrZero(tv_company_count2.getText().toString());
                pair--;
                if (pair < 0) {
                    ToastUtils.showText("数量不可小于0！");
                    return;
                }
                tv_company_count2.setText(pair + "");
                int count = CommonUtils.parseIntOrZero(tv_company_count.getText().toString());
                count *= adapter.getList().get(position).getUnit();
                count += pair;
                tv_total.setText(count + "");
            }
        });
        TextView tv_plus2 = (TextView) editDialogView.findViewById(R.id.tv_plus2);
        tv_plus2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pair = CommonUtils.parseIntOrZero(tv_company_count2.getText().toString());
                pair++;
                tv_company_count2.setText(pair + "");
                int count = CommonUtils.parseIntOrZero(tv_company_count.getText().toString());
                count *= adapter.getList().get(position).getUnit();
                count += pair;
                tv_total.setText(count + "");
            }
        });
        EditText tv_pair_count = (EditText) editDialogView.findViewById(R.id.et_pair_count);
        TextView tv_pair_count2 = (TextView) editDialogView.findViewById(R.id.tv_pair_count);
        tv_pair_count.removeTextChangedListener(pairCountWatcher);
        tv_pair_count.setText(absNum + "");
        tv_pair_count2.setText(absNum + "");
        TextView tv_minus3 = (TextView) editDialogView.findViewById(R.id.tv_minus3);
        tv_minus3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The pair-only row edits the total directly; no unit multiplication applies.
                int count = CommonUtils.parseIntOrZero(tv_pair_count.getText().toString());
                count--;
                if (count < 0) {
                    ToastUtils.showText("数量不可小于0！");
                    return;
                }
                tv_pair_count.setText(count + "");
                tv_total.setText(count + "");
            }
        });
        TextView tv_plus3 = (TextView) editDialogView.findViewById(R.id.tv_plus3);
        tv_plus3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int count = CommonUtils.parseIntOrZero(tv_pair_count.getText().toString());
                tv_pair_count.setText((count + 1) + "");
                tv_total.setText((count + 1) + "");
            }
        });
        //计算总的
        tv_company_count.addTextChangedListener(companyCountWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (CommonUtils.isEmpty(s + "") || CommonUtils.isEmpty(tv_company_count2.getText().toString())) {
                    return;
                }
                int total = Integer.parseInt(s + "");
                total *= adapter.getList().get(position).getUnit();
                total += Integer.parseInt(tv_company_count2.getText().toString());
                tv_total.setText(total + "");
            }
        });
        tv_company_count2.addTextChangedListener(pairWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (CommonUtils.isEmpty(s + "") || CommonUtils.isEmpty(tv_company_count.getText().toString())) {
                    return;
                }
                int total = Integer.parseInt(tv_company_count.getText().toString());
                total *= adapter.getList().get(position).getUnit();
                total += Integer.parseInt(s + "");
                tv_total.setText(total + "");
            }
        });
        tv_pair_count.addTextChangedListener(pairCountWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (CommonUtils.isEmpty(s + "")) {
                    return;
                }
                // In pair-only entry the total simply mirrors the typed count.
                tv_total.setText(tv_pair_count.getText().toString());
            }
        });
        // The total starts at the record's absolute quantity, matching the split shown in the
        // fields.
        tv_total.setText(absNum + "");
        TextView tv_ok = (TextView) editDialogView.findViewById(R.id.tv_ok);
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the computed total as the amount with empty unit arguments, together with
                // the current price and remark text.
                editRecord(adapter.getList().get(position).getId(),
                        tv_total.getText().toString(), "", "",
                        et_price.getText().toString(), et_remark.getText().toString());
            }
        });
        editDialog.show();
    }

    /**
     * stringObserver is shared with cancelRecord, so starting either request disposes any pending
     * edit or cancel. On success the list reloads from page 1 and the dialog closes; on error it
     * stays open with a toast.
     */
    public void editRecord(String id, String amunt, String unit, String unit2, String price, String note) {
        BaseHttpObserver.disposeObserver(stringObserver);
        stringObserver = new BaseHttpObserver<String>() {
            @Override
            public void next(String s, int count) {
                ToastUtils.showText("编辑成功！");
                items = new ArrayList<>();
                loadPage(1);
                editDialog.dismiss();
            }

            @Override
            public void complete() {

            }

            @Override
            public void error(ApiException e) {
                ToastUtils.showText(e.toString());
            }
        };
        WareHouseManagerModel.getInstance().editScanRecord(token, id, amunt, unit, unit2, price, note, stringObserver);
    }

    public void setupCancelDialog() {
        cancelDialogView = View.inflate(getContext(), R.layout.a25175_dialog_cancel_record, null);
        cancelDialog = new Dialog(getContext(), R.style.PopDialogStyle);
        cancelDialog.setContentView(cancelDialogView);
        // The cancel dialog is centred and 196 pixels narrower than the screen.
        int screenWidth = getResources().getDisplayMetrics().widthPixels - 196;
        ViewGroup.LayoutParams layoutParams = cancelDialogView.getLayoutParams();
        layoutParams.width = screenWidth;
        cancelDialogView.setLayoutParams(layoutParams);
        cancelDialog.getWindow().setGravity(Gravity.CENTER);
        cancelDialog.getWindow().setWindowAnimations(R.style.PopAnimation); //设置窗口弹出动画
        cancelDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView tv = (TextView) cancelDialogView.findViewById(R.id.tv_cancel);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelDialog.dismiss();
            }
        });
    }

    /**
     * The confirm listener is replaced on every call so that it cancels the record just chosen,
     * not an earlier one.
     */
    public void showCancelDialog(String id) {
        TextView tv = (TextView) cancelDialogView.findViewById(R.id.tv_ok);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelRecord(id);
            }
        });
        cancelDialog.show();
    }

    /**
     * Follows the same pattern as editRecord: success reloads page 1 and closes the dialog, and an
     * error only shows a toast.
     */
    public void cancelRecord(String id) {
        BaseHttpObserver.disposeObserver(stringObserver);
        stringObserver = new BaseHttpObserver<String>() {
            @Override
            public void next(String s, int count) {
                ToastUtils.showText("取消成功！");
                items = new ArrayList<>();
                loadPage(1);
                cancelDialog.dismiss();
            }

            @Override
            public void complete() {

            }

            @Override
            public void error(ApiException e) {
                ToastUtils.showText(e.toString());
            }
        };
        WareHouseManagerModel.getInstance().cancelScanRecord(token, id, stringObserver);
    }

    public String getPrintUrl() {
        // The print query asks for page 1 with a limit of all rows loaded so far: after page 3 the
        // limit is 30. The base address comes from the "shoes.api.url" system property when it is
        // set. Each filter value is passed through Uri.encode, and type 3 matches the list query.
        int num = page * 10;
        return System.getProperty("shoes.api.url", "http://app.example/shoes/") + "emp/print/printStockDetail?cmp=" + Uri.encode(company)
                + "&token=" + Uri.encode(token) + "&page=" + 1 + "&limit=" + num + "&pid=" + "" + "&pname=" + Uri.encode(productName)
                + "&pnumber=" + Uri.encode(productNumber) + "&cname=" + Uri.encode(customerName) + "&cnumber=" + Uri.encode(customerNumber)
                + "&oremark=&note=" + Uri.encode(note) + "&time=" + "" + "&type=" + 3
                + "&start=" + Uri.encode(startDate) + "&end=" + Uri.encode(endDate) + "&wid=" + Uri.encode(warehouseId) + "&cid=&color=" + Uri.encode(color) + "&size=" + Uri.encode(size) + "&column=&order=&label=" + Uri.encode(label) + "&category=" + Uri.encode(category)
                + "&ename=" + Uri.encode(employeeName) + "&template=" + 1;
    }
}
