/*
 * Shows a paged list of outbound stock records for a filter fixed at creation, with
 * pull-to-refresh, load-more, and dialogs to edit or cancel a single record. Filter values travel
 * through the argument bundle built by newInstance and are read back in onCreate. Session values
 * (token, company, unit settings) come from SpUtils in onCreateView, which also binds views and
 * builds the list and dialogs in order. Each load goes through loadPage and fetchDetails, which
 * append one server page to the shared items list and push totals to the host StockDetailActivity.
 * Refresh, resume and a successful edit or cancel all empty items and reload page 1. buildPrintUrl
 * rebuilds the same filter as a print request covering the rows loaded so far.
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

import java.util.ArrayList;
import java.util.List;

public class StockDetailOutFragment extends Fragment {

    /**
     * Views marked with BindView are filled by ButterKnife.bind in onCreateView, so they are null
     * until the view exists and after it is torn down.
     */
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    /**
     * The adapter is given this fragment and permission flags in initList, and it holds the same
     * list object as items, so showEditDialog reads rows through stockAdapter.getList().
     */
    private StockDetailInAdapter stockAdapter;
    /**
     * Rows accumulated across every page loaded since the last reset; it is replaced with a new
     * empty list rather than cleared before each reload from page 1.
     */
    private List<StockDetailBean.ListBean> items = new ArrayList<>();
    private View editView;
    private Dialog editDialog;
    private View bottomDialogView;
    private Dialog bottomDialog;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Observer of the list request currently in flight; it is disposed before a new one starts so
     * only the latest request appends rows.
     */
    private BaseHttpObserver<StockDetailBean> detailObserver;
    /**
     * Page number last requested; load-more asks for the next one, and buildPrintUrl multiplies it
     * by the page size of 10.
     */
    private int pageIndex;
    /**
     * Total row count reported by the server on the last non-empty response; load-more divides it
     * by 10 to find the last page.
     */
    private int totalCount;
    /**
     * Shared by editRecord and cancelRecord, so starting either request disposes any pending
     * result of the other.
     */
    private BaseHttpObserver<String> editObserver;
    private String token;
    private View cancelView;
    private Dialog cancelDialog;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    /**
     * Filter fields below are copied from the argument bundle in onCreate and sent unchanged with
     * every page request and the print URL.
     */
    private String company;
    private String startDate;
    private String endDate;
    private String warehouseId;
    private String productNumber;
    private String productName;
    private String customerNumber;
    private String customerName;
    private String remark;
    private String color;
    private String size;
    private String label;
    private String category;
    private String employeeName;
    /**
     * Read from preferences with default 0; in showEditDialog the values 0, 1 and 2 each pick
     * which quantity rows of the edit dialog are shown.
     */
    private int companyUnit;
    /**
     * Unit labels from preferences, used as text beside the quantity fields and in the summary
     * passed to the host activity.
     */
    private String pieceUnit;
    private String pairUnit;
    /**
     * The three watchers are kept in fields so showEditDialog can remove the ones from an earlier
     * opening before attaching new ones.
     */
    private TextWatcher pieceWatcher;
    private TextWatcher pairWatcher;
    private TextWatcher subWatcher;

    /**
     * Sends a cancel request for one record; on success it toasts, empties items, reloads page 1
     * and closes the cancel dialog, while on error it only toasts and leaves the dialog open.
     */
    private void cancelRecord(String recordId) {
        BaseHttpObserver.disposeObserver(editObserver);
        editObserver = new BaseHttpObserver<String>() {
            @Override
            public void next(String bean, int totalCount) {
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
        WareHouseManagerModel.getInstance().cancelScanRecord(token, recordId, editObserver);
    }

    /**
     * Every list load uses a page size of "10" and type "2"; the 10 must stay in step with the
     * page math in onLoadMore and the limit in buildPrintUrl.
     */
    private void loadPage(int page) {
        fetchDetails(token, company, page, "10", startDate, endDate, warehouseId, "2", productNumber, productName, customerNumber, customerName, remark, color, size, label, category, employeeName);
    }

    /**
     * Sets pageIndex before the request and sends it as a string, so the value used by load-more
     * is the page asked for, not one confirmed by a reply.
     */
    private void fetchDetails(String token, String cmp, int page, String limit, String start, String end, String wid, String type, String pnumber, String pname, String cnumber, String cname, String oremark, String color, String size, String label, String category, String ename) {
        pageIndex = page;
        // Loading state is shown on the host activity reached through
        // StockDetailActivity.getInstance() and is hidden again in complete.
        StockDetailActivity.getInstance().showLoading("");
        BaseHttpObserver.disposeObserver(detailObserver);
        detailObserver = new BaseHttpObserver<StockDetailBean>() {
            @Override
            public void next(StockDetailBean bean, int totalCount) {
                // A positive total appends the page to items and shows the list; a zero total
                // shows the empty label and zeroed summary but leaves items as they are.
                if (totalCount > 0) {
                    StockDetailOutFragment.this.totalCount = totalCount;
                    for (StockDetailBean.ListBean listbean : bean.getList()) {
                        items.add(listbean);
                    }
                    stockAdapter.setList(items);
                    stockAdapter.notifyDataSetChanged();
                    // Summary values pass through Math.abs, so negative quantity sums from the
                    // server are shown as positive numbers.
                    StockDetailActivity.getInstance().updateSummary(Math.abs(bean.getTotal().getOutamountsum()), Math.abs(bean.getTotal().getOutunitsum()), bean.getTotal().getOutsumprice(), "总出库", pieceUnit);
                    tv_empty.setVisibility(View.GONE);
                    rv_list.setVisibility(View.VISIBLE);
                } else {
                    tv_empty.setVisibility(View.VISIBLE);
                    rv_list.setVisibility(View.GONE);
                    StockDetailActivity.getInstance().updateSummary(0, 0, "0.00", "总出库", pieceUnit);
                }
            }

            @Override
            public void complete() {
                StockDetailActivity.getInstance().dismissLoading();
            }

            @Override
            public void error(ApiException e) {
                // Stepping pageIndex back lets the next load-more ask for the failed page again;
                // for example a failed page 3 leaves pageIndex 2, so the next load-more requests
                // 3.
                pageIndex = page - 1;
                ToastUtils.showText(e.toString());
            }
        };
        WareHouseManagerModel.getInstance().getCollectionDetails(token, cmp, pageIndex + "", limit, start, end, wid, type, pnumber, pname, cnumber, cname, oremark, color, size, label, category, ename, detailObserver);
    }

    /**
     * Edit and delete controls are enabled in the adapter only when the matching permission entry
     * is found in LocalPermissionBeanStore.
     */
    private void initList() {
        stockAdapter = new StockDetailInAdapter(getContext());
        stockAdapter.setOutFragment(this);
        if (LocalPermissionBeanStore.getInstance().findByName("recordReportEdit") != null) {
            stockAdapter.setEditable(true);
        } else {
            stockAdapter.setEditable(false);
        }
        if (LocalPermissionBeanStore.getInstance().findByName("recordReportDelete") != null) {
            stockAdapter.setDeletable(true);
        } else {
            stockAdapter.setDeletable(false);
        }
        rv_list.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_list.setAdapter(stockAdapter);
    }

    /**
     * Builds the edit dialog once per view: full screen width, anchored at the bottom, with a
     * transparent background so the layout's own shape shows.
     */
    private void initEditDialog() {
        editView = View.inflate(getContext(), R.layout.dialog_order_two, null);
        editDialog = new Dialog(getContext(), R.style.ActionSheetDialogStyle);
        editDialog.setContentView(editView);
        ViewGroup.LayoutParams layoutParams = editView.getLayoutParams();
        //设置宽度
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        editView.setLayoutParams(layoutParams);
        //添加动画
        editDialog.getWindow().setGravity(Gravity.BOTTOM); //此处可以设置dialog显示的位置
        editDialog.getWindow().setWindowAnimations(R.style.dialog);
        editDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView tv_close = editView.findViewById(R.id.tv_close);
        tv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editDialog.dismiss();
            }
        });

        RelativeLayout rl_money_hide = editView.findViewById(R.id.rl_money_hide);
        // The price row is shown only when the "stockMoney" permission entry exists; the price
        // field is still read and sent on save either way.
        if (LocalPermissionBeanStore.getInstance().findByName("stockMoney") != null) {
            rl_money_hide.setVisibility(View.VISIBLE);
        } else {
            rl_money_hide.setVisibility(View.GONE);
        }

        TextView tv_unit_pa = editView.findViewById(R.id.tv_unit_pa);
        TextView tv_unit_pb = editView.findViewById(R.id.tv_unit_pb);
        TextView tv_unit_pairA = editView.findViewById(R.id.tv_unit_pairA);
        TextView tv_unit_pairB = editView.findViewById(R.id.tv_unit_pairB);
        TextView tv_unit_pairC = editView.findViewById(R.id.tv_unit_pairC);
        TextView tv_unit_pairD = editView.findViewById(R.id.tv_unit_pairD);
        // Unit labels are set once here from values read in onCreateView, so that method must load
        // pieceUnit and pairUnit before calling initEditDialog.
        tv_unit_pa.setText(pieceUnit);
        tv_unit_pb.setText(pieceUnit);
        tv_unit_pairA.setText(pairUnit);
        tv_unit_pairB.setText(pairUnit);
        tv_unit_pairC.setText(pairUnit);
        tv_unit_pairD.setText(pairUnit);
    }

    private void initBottomDialog() {
        bottomDialogView = View.inflate(getContext(), R.layout.dialog_bottom, null);
        bottomDialog = new Dialog(getContext(), R.style.ActionSheetDialogStyle);
        bottomDialog.setContentView(bottomDialogView);
        ViewGroup.LayoutParams layoutParams = bottomDialogView.getLayoutParams();
        //设置宽度
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        bottomDialogView.setLayoutParams(layoutParams);
        //添加动画
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM); //此处可以设置dialog显示的位置
        bottomDialog.getWindow().setWindowAnimations(R.style.dialog);
        bottomDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * 实例化fragment
     */
    public static StockDetailOutFragment newInstance(String start, String end, String wid, String pnumber, String pname, String cnumber, String cname, String note, String color, String size, String lable, String category, String ename) {
        StockDetailOutFragment fragment = new StockDetailOutFragment();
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

    //简单地上下拉刷新
    public void initRefresh() {
        // Each drag ends its animation right after starting the request, not when the response
        // arrives.
        refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh swaps in a new empty list before loading page 1 so the reply does not
                // append to old rows.
                items = new ArrayList<>();
                loadPage(1);
                refreshLayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Pages are rounded up: with totalCount 23, 23 / 10 gives 2 and the remainder 3
                // adds one, so pages is 3; at pageIndex 3 the next page 4 exceeds it and only a
                // toast is shown.
                int pages = totalCount / 10;
                if (totalCount % 10 > 0) {
                    pages = pages + 1;
                }
                if (pageIndex + 1 > pages) {
                    ToastUtils.showText("暂无更多！");
                } else {
                    loadPage(pageIndex + 1);
                }

                refreshLayout.finishLoadMore();
            }
        });
    }

    /**
     * The confirm button's listener is replaced on each call, so it always cancels the record id
     * from the latest call; initCancelDialog must already have run.
     */
    public void showCancelDialog(String recordId) {
        TextView tv_sure = cancelView.findViewById(R.id.tv_sure);
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelRecord(recordId);
            }
        });
        cancelDialog.show();
    }

    /**
     * Fills the edit dialog from the adapter row at position, wires the quantity buttons and
     * watchers to that row, and shows it; every listener reads the row again through the adapter
     * when it fires.
     */
    public void showEditDialog(int position) {
        TextView tv_oper = editView.findViewById(R.id.tv_oper);
        tv_oper.setText(stockAdapter.getList().get(position).getOper());
        EditText et_note = editView.findViewById(R.id.et_note);
        et_note.setText(stockAdapter.getList().get(position).getNote());
        RelativeLayout rl_oper_edit = editView.findViewById(R.id.rl_oper_edit);
        RelativeLayout rl_oper_un_edit = editView.findViewById(R.id.rl_oper_un_edit);
        // A row whose editable flag is above zero shows the editable operation block; otherwise
        // the read-only block is shown.
        if (stockAdapter.getList().get(position).getEditable() > 0) {
            rl_oper_edit.setVisibility(View.VISIBLE);
            rl_oper_un_edit.setVisibility(View.GONE);
        } else {
            rl_oper_edit.setVisibility(View.GONE);
            rl_oper_un_edit.setVisibility(View.VISIBLE);
        }
        TextView tv_pname_edit = editView.findViewById(R.id.tv_pname_edit);
        tv_pname_edit.setText(stockAdapter.getList().get(position).getPname());
        TextView tv_pnumber_unit = editView.findViewById(R.id.tv_pnumber_unit);
        tv_pnumber_unit.setText(stockAdapter.getList().get(position).getPnumber() + " | " + stockAdapter.getList().get(position).getUnit() + pairUnit + "/" + stockAdapter.getList().get(position).getPpack());
        TextView tv_colorsize = editView.findViewById(R.id.tv_colorsize);
        // An empty color or size is shown as the default label instead of a blank.
        tv_colorsize.setText((CommonUtils.isEmpty(stockAdapter.getList().get(position).getColor()) ? "默认" : stockAdapter.getList().get(position).getColor()) + "/" + (CommonUtils.isEmpty(stockAdapter.getList().get(position).getSize()) ? "默认" : stockAdapter.getList().get(position).getSize()));
        EditText et_money_edit = editView.findViewById(R.id.et_money_edit);
        // The stored price string is parsed as a float, formatted as a price and shown as a plain
        // number in the editable price field.
        et_money_edit.setText(CommonUtils.toPlainNumber(CommonUtils.formatPrice(Float.parseFloat(stockAdapter.getList().get(position).getPrice()))));
        LinearLayout ll_cmp_item = editView.findViewById(R.id.ll_cmp_item);
        LinearLayout ll_cmp_item_bottom = editView.findViewById(R.id.ll_cmp_item_bottom);
        LinearLayout ll_cmp_item_one = editView.findViewById(R.id.ll_cmp_item_one);
        LinearLayout ll_cmp_item_one_bottom = editView.findViewById(R.id.ll_cmp_item_one_bottom);
        LinearLayout ll_cmp_item_two = editView.findViewById(R.id.ll_cmp_item_two);
        LinearLayout ll_cmp_item_two_bottom = editView.findViewById(R.id.ll_cmp_item_two_bottom);
        // Only the values 0, 1 and 2 change visibility; any other value leaves the rows as the
        // previous opening or the layout left them.
        if (companyUnit == 0) {
            ll_cmp_item.setVisibility(View.VISIBLE);
            ll_cmp_item_bottom.setVisibility(View.VISIBLE);
            ll_cmp_item_one.setVisibility(View.GONE);
            ll_cmp_item_one_bottom.setVisibility(View.GONE);
            ll_cmp_item_two.setVisibility(View.GONE);
            ll_cmp_item_two_bottom.setVisibility(View.GONE);
        } else if (companyUnit == 1) {
            ll_cmp_item.setVisibility(View.GONE);
            ll_cmp_item_bottom.setVisibility(View.GONE);
            ll_cmp_item_one.setVisibility(View.GONE);
            ll_cmp_item_one_bottom.setVisibility(View.GONE);
            ll_cmp_item_two.setVisibility(View.VISIBLE);
            ll_cmp_item_two_bottom.setVisibility(View.VISIBLE);
        } else if (companyUnit == 2) {
            ll_cmp_item.setVisibility(View.VISIBLE);
            ll_cmp_item_bottom.setVisibility(View.VISIBLE);
            ll_cmp_item_one.setVisibility(View.VISIBLE);
            ll_cmp_item_one_bottom.setVisibility(View.VISIBLE);
            ll_cmp_item_two.setVisibility(View.GONE);
            ll_cmp_item_two_bottom.setVisibility(View.GONE);
        }
        // The quantity comes from srunit when it is non-zero, otherwise from srstateunit with the
        // operation label replaced; if both are zero the dialog opens with 0.
        int amountTotal = 0;
        if (Math.abs(stockAdapter.getList().get(position).getSrunit()) > 0) {
            tv_oper.setText(stockAdapter.getList().get(position).getOper());
            amountTotal = Math.abs(stockAdapter.getList().get(position).getSrunit());
        } else if (Math.abs(stockAdapter.getList().get(position).getSrstateunit()) > 0) {
            tv_oper.setText("直接出库");
            amountTotal = Math.abs(stockAdapter.getList().get(position).getSrstateunit());
        }
        // The total splits into whole pieces and leftover pairs by the row's unit: with
        // amountTotal 25 and unit 12, pieceTotal is 2 and pairTotal is 1.
        int pieceTotal = amountTotal / stockAdapter.getList().get(position).getUnit();
        int pairTotal = amountTotal % stockAdapter.getList().get(position).getUnit();
        TextView tv_amount_total = editView.findViewById(R.id.tv_amount_total);
        EditText et_amount_piece = editView.findViewById(R.id.et_amount_piece);
        TextView tv_amount_piece = editView.findViewById(R.id.tv_amount_piece);
        EditText et_amount_pair = editView.findViewById(R.id.et_amount_pair);
        TextView tv_amount_pair = editView.findViewById(R.id.tv_amount_pair);
        // Old watchers are removed before the fields are seeded, so seeding does not fire them and
        // watchers bound to an earlier row do not pile up across openings.
        et_amount_piece.removeTextChangedListener(pieceWatcher);
        et_amount_pair.removeTextChangedListener(pairWatcher);
        et_amount_piece.setText(pieceTotal + "");
        tv_amount_piece.setText(pieceTotal + "");
        TextView tv_clickA_piece_red = editView.findViewById(R.id.tv_clickA_piece_red);
        tv_clickA_piece_red.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The minus button refuses to go below zero; otherwise it writes the new piece
                // count and recomputes the total as pieces times the unit plus pairs, e.g. 1 piece
                // of 12 plus 1 pair gives 13.
                int piece = CommonUtils.parseIntOrZero(et_amount_piece.getText().toString()) - 1;
                if (piece < 0) {
                    ToastUtils.showText("数量不可小于0！");
                } else {
                    et_amount_piece.setText(piece + "");
                    int pair = CommonUtils.parseIntOrZero(et_amount_pair.getText().toString());
                    int total = piece * stockAdapter.getList().get(position).getUnit() + pair;
                    tv_amount_total.setText(total + "");
                }
            }
        });
        TextView tv_clickA_piece_add = editView.findViewById(R.id.tv_clickA_piece_add);
        tv_clickA_piece_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The plus button has no upper bound; an unparsable or empty field counts as 0
                // through parseIntOrZero.
                int piece = CommonUtils.parseIntOrZero(et_amount_piece.getText().toString()) + 1;
                et_amount_piece.setText(piece + "");
                int pair = CommonUtils.parseIntOrZero(et_amount_pair.getText().toString());
                int total = piece * stockAdapter.getList().get(position).getUnit() + pair;
                tv_amount_total.setText(total + "");
            }
        });

        et_amount_pair.setText(pairTotal + "");
        tv_amount_pair.setText(pairTotal + "");
        TextView tv_clickA_pair_red = editView.findViewById(R.id.tv_clickA_pair_red);
        tv_clickA_pair_red.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same rule for pairs: below zero is refused, otherwise the total is recomputed
                // from the current piece field times the unit plus the new pair count.
                int pair = CommonUtils.parseIntOrZero(et_amount_pair.getText().toString()) - 1;
                if (pair < 0) {
                    ToastUtils.showText("数量不可小于0！");
                } else {
                    et_amount_pair.setText(pair + "");
                    int piece = CommonUtils.parseIntOrZero(et_amount_piece.getText().toString()) * stockAdapter.getList().get(position).getUnit();
                    int total = piece + pair;
                    tv_amount_total.setText(total + "");
                }
            }
        });
        TextView tv_clickA_pair_add = editView.findViewById(R.id.tv_clickA_pair_add);
        tv_clickA_pair_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pair = CommonUtils.parseIntOrZero(et_amount_pair.getText().toString()) + 1;
                et_amount_pair.setText(pair + "");
                int piece = CommonUtils.parseIntOrZero(et_amount_piece.getText().toString()) * stockAdapter.getList().get(position).getUnit();
                int total = piece + pair;
                tv_amount_total.setText(total + "");
            }
        });

        // The single-amount field holds the full quantity without splitting and drives the total
        // directly; which field the user sees depends on the companyUnit rows chosen above.
        EditText et_amount_sub_edit = editView.findViewById(R.id.et_amount_sub_edit);
        TextView tv_amount_sub_edit = editView.findViewById(R.id.tv_amount_sub_edit);
        et_amount_sub_edit.removeTextChangedListener(subWatcher);
        et_amount_sub_edit.setText(amountTotal + "");
        tv_amount_sub_edit.setText(amountTotal + "");
        TextView tv_clickA_sub_red = editView.findViewById(R.id.tv_clickA_sub_red);
        tv_clickA_sub_red.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int amount = CommonUtils.parseIntOrZero(et_amount_sub_edit.getText().toString()) - 1;
                if (amount < 0) {
                    ToastUtils.showText("数量不可小于0！");
                } else {
                    et_amount_sub_edit.setText(amount + "");
                    tv_amount_total.setText(amount + "");
                }
            }
        });
        TextView tv_clickA_sub_add = editView.findViewById(R.id.tv_clickA_sub_add);
        tv_clickA_sub_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int amount = CommonUtils.parseIntOrZero(et_amount_sub_edit.getText().toString()) + 1;
                et_amount_sub_edit.setText(amount + "");
                tv_amount_total.setText(amount + "");
            }
        });
        // Typing in the piece field recomputes the total from both fields; an empty field is
        // skipped so clearing it leaves the last total in place.
        et_amount_piece.addTextChangedListener(pieceWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!CommonUtils.isEmpty(s + "")) {
                    int piece = Integer.parseInt(s + "");
                    int pair = CommonUtils.parseIntOrZero(et_amount_pair.getText().toString());
                    int total = piece * stockAdapter.getList().get(position).getUnit() + pair;
                    tv_amount_total.setText(total + "");
                }
            }
        });
        et_amount_pair.addTextChangedListener(pairWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!CommonUtils.isEmpty(s + "")) {
                    int pair = Integer.parseInt(s + "");
                    int piece = CommonUtils.parseIntOrZero(et_amount_piece.getText().toString());
                    int total = piece * stockAdapter.getList().get(position).getUnit() + pair;
                    tv_amount_total.setText(total + "");
                }
            }
        });
        // The single-amount watcher copies its text straight into the total, again skipping empty
        // text.
        et_amount_sub_edit.addTextChangedListener(subWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!CommonUtils.isEmpty(s + "")) {
                    tv_amount_total.setText(et_amount_sub_edit.getText().toString());
                }
            }
        });
        // Watchers were attached after seeding, so the total is set here explicitly to the
        // starting quantity.
        tv_amount_total.setText(amountTotal + "");
        TextView tv_save = editView.findViewById(R.id.tv_sure);
        tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saving sends the displayed total as the first quantity, empty strings for the
                // second and third, and the price and note as typed.
                editRecord(stockAdapter.getList().get(position).getId(), tv_amount_total.getText().toString(), "", "", et_money_edit.getText().toString(), et_note.getText().toString());
            }
        });
        editDialog.show();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments every filter field stays null and is passed on as null to requests and
        // to Uri.encode in buildPrintUrl.
        if (getArguments() != null) {
            startDate = getArguments().getString("start");
            endDate = getArguments().getString("end");
            warehouseId = getArguments().getString("wid");
            productNumber = getArguments().getString("pnumber");
            productName = getArguments().getString("pname");
            customerNumber = getArguments().getString("cnumber");
            customerName = getArguments().getString("cname");
            remark = getArguments().getString("note");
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
        // Both this fragment and the inbound one use the fragment_stock_detail_in layout and
        // StockDetailInAdapter; outbound behaviour comes only from the type "2" and the out
        // totals.
        View view = inflater.inflate(R.layout.fragment_stock_detail_in, container, false);
        ButterKnife.bind(this, view);
        // The token defaults to null and the company to an empty string when they are missing from
        // preferences.
        token = SpUtils.getInstance(getContext()).getString("shoes_token", null);
        company = SpUtils.getInstance(getContext()).getString("shoes_cmp", "");
        companyUnit = SpUtils.getInstance(getContext()).getInt("company_unit", 0);
        pieceUnit = SpUtils.getInstance(getContext()).getString("jian", "件");
        pairUnit = SpUtils.getInstance(getContext()).getString("shuang", "双");
        // Order matters: views must be bound first, unit labels read before initEditDialog, and
        // initCancelDialog must run before showCancelDialog can be called.
        initRefresh();
        initList();
        initEditDialog();
        initCancelDialog();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume starts over from page 1, so returning to this screen always refetches
        // instead of keeping the old pages.
        items = new ArrayList<>();
        loadPage(1);
    }

    @Override
    public void onDestroyView() {
        // Disposing the list observer keeps a late reply from touching views that are gone, and
        // dismissing the dialogs keeps their windows from outliving the view.
        BaseHttpObserver.disposeObserver(detailObserver);
        if (editDialog != null) editDialog.dismiss();
        if (cancelDialog != null) cancelDialog.dismiss();
        super.onDestroyView();
    }

    /**
     * Same flow as cancelRecord: dispose the previous edit observer, then on success toast, reset
     * items, reload page 1 and close the edit dialog; on error only toast.
     */
    public void editRecord(String recordId, String qubtity, String quantity2, String quantity3, String price, String note) {
        BaseHttpObserver.disposeObserver(editObserver);
        editObserver = new BaseHttpObserver<String>() {
            @Override
            public void next(String bean, int totalCount) {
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
        WareHouseManagerModel.getInstance().editScanRecord(token, recordId, qubtity, quantity2, quantity3, price, note, editObserver);
    }

    /**
     * The cancel dialog is centered and 196 pixels narrower than the screen; its cancel button
     * only dismisses, while the confirm button is wired in showCancelDialog.
     */
    public void initCancelDialog() {
        cancelView = View.inflate(getContext(), R.layout.dialog_cancel, null);
        cancelDialog = new Dialog(getContext(), R.style.ActionSheetDialogStyle);
        cancelDialog.setContentView(cancelView);
        ViewGroup.LayoutParams layoutParams = cancelView.getLayoutParams();
        //设置宽度
        layoutParams.width = getResources().getDisplayMetrics().widthPixels - 196;
        cancelView.setLayoutParams(layoutParams);
        //添加动画
        cancelDialog.getWindow().setGravity(Gravity.CENTER); //此处可以设置dialog显示的位置
        cancelDialog.getWindow().setWindowAnimations(R.style.dialog);
        cancelDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView tv_cancel = cancelView.findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelDialog.dismiss();
            }
        });
    }

    /**
     * The base address comes from the "shoes.api.url" system property when set; filters are
     * URL-encoded and the request always starts at page 1 with limit pageIndex times 10, e.g.
     * after three pages the limit is 30, covering every row loaded so far.
     */
    public String buildPrintUrl() {
        String str = System.getProperty("shoes.api.url", "http://print.example/shoes/") + "emp/print/printStockDetail?" +
                "cmp=" + Uri.encode(company) +
                "&token=" + Uri.encode(token) +
                "&page=1" +
                "&limit=" + (pageIndex * 10) +
                "&pid=" +
                "&pname=" + Uri.encode(productName) +
                "&pnumber=" + Uri.encode(productNumber) +
                "&cname=" + Uri.encode(customerName) +
                "&cnumber=" + Uri.encode(customerNumber) +
                "&oremark=" +
                "&note=" + Uri.encode(remark) +
                "&time=" +
                "&type=2" +
                "&start=" + Uri.encode(startDate) +
                "&end=" + Uri.encode(endDate) +
                "&wid=" + Uri.encode(warehouseId) +
                "&cid=" +
                "&color=" + Uri.encode(color) +
                "&size=" + Uri.encode(size) +
                "&column=" +
                "&order=" +
                "&label=" + Uri.encode(label) +
                "&category=" + Uri.encode(category) +
                "&ename=" + Uri.encode(employeeName) +
                "&template=1";
        return str;
    }
}
