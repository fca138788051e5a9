/*
 * Shows a paged list of stock-out scan records for one stock detail, with totals for quantity,
 * units and price, and lets the user edit or cancel a record through two dialogs. onCreate reads
 * the token, company id, unit type and unit labels from SpUtils and the detail id from the "sdid"
 * extra, then sets up refresh, the list (which loads page 1 at once) and both dialogs. loadDetails
 * appends each page to dataList and sets pageNo and totalCount, which load-more uses to stop at
 * the last page. editRecord and cancelRecord share one observer slot, and a success in either
 * clears dataList and reloads page 1. showEditDialog and showCancelDialog need initEditDialog and
 * initCancelDialog to have run first, because they reuse the views those methods inflate.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Order;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.daldalia.a25175utils.SpUtils;
import com.daldalia.a25175utils.CommonUtils;
import com.daldalia.a25175utils.ToastUtils;
import com.jalmeria.shoes2.A25175Adapter.Stock.StockDetailInAdapter;
import com.jalmeria.shoes2.A25175Bean.Employee.StockDetailBean;
import com.jalmeria.shoes2.A25175Common.BaseActivity;
import com.jalmeria.shoes2.A25175Http.ApiException;
import com.jalmeria.shoes2.A25175Http.BaseHttpObserver;
import com.jalmeria.shoes2.A25175Http.model.impl.WareHouseManagerModel;
import com.jalmeria.shoes2.R;
import com.jalmeria.shoes2.permission.LocalPermissionBeanStore;

import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class StockDetailForDeliverActivity extends BaseActivity {

    @BindView(R.id.rv_list)
    RecyclerView rv_list;

    private StockDetailInAdapter stockAdapter;

    /**
     * Pages are appended to this list, so a reload must swap in a new list before calling
     * loadPage(1), or page 1 would be added after the old rows.
     */
    private List<StockDetailBean.ListBean> dataList = new ArrayList<>();

    @BindView(R.id.tv_sumamount)
    TextView tv_sumamount;

    @BindView(R.id.tv_sumunit)
    TextView tv_sumunit;

    @BindView(R.id.tv_sumprice)
    TextView tv_sumprice;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.tv_empty)
    TextView tv_empty;

    /**
     * Disposed before each new request, so only the latest list request can change the list.
     */
    private BaseHttpObserver<StockDetailBean> collectionObserver;
    /**
     * Shared by cancelRecord and editRecord, so starting one disposes any pending request of the
     * other.
     */
    private BaseHttpObserver<String> cancelObserver;

    /**
     * Page last requested; set before the request goes out and stepped back by one if that request
     * fails.
     */
    private int pageNo;
    /**
     * Total record count reported by the server, and 0 when a response has none; load-more derives
     * the page count from it.
     */
    private int totalCount;
    private String token;
    private String companyId;

    /**
     * Picks which quantity rows the edit dialog shows: 0, 1 and 2 each have a case in
     * showEditDialog, and any other value leaves the layout's own visibility.
     */
    private int companyUnitType;
    private String pieceUnit;
    private String pairUnit;

    /**
     * Detail id from the "sdid" intent extra, sent as the id filter of every list request.
     */
    private String stockDetailId;

    private Dialog editDialog;
    private View editDialogView;

    private Dialog cancelDialog;
    private View cancelDialogView;

    /**
     * The three watchers are kept in fields so showEditDialog can detach the ones added for the
     * previous row before it fills the fields again; otherwise the old watchers, bound to the old
     * position, would also fire.
     */
    private TextWatcher firstUnitWatcher;
    private TextWatcher secondUnitWatcher;
    private TextWatcher thirdUnitWatcher;


    /**
     * On success it toasts, reloads from page 1 and closes the confirm dialog; on error it only
     * toasts, so the dialog stays open for a retry.
     */
    private void cancelRecord(String id) {
        BaseHttpObserver.disposeObserver(cancelObserver);
        cancelObserver = new BaseHttpObserver<String>() {
            @Override
            public void next(String bean, int total) {
                ToastUtils.show("取消成功！");
                dataList = new ArrayList<>();
                loadPage(1);
                cancelDialog.dismiss();
            }

            @Override
            public void complete() {

            }

            @Override
            public void error(ApiException e) {
                ToastUtils.show(e.toString());
            }
        };
        WareHouseManagerModel.getInstance().cancelScanRecord(token, id, cancelObserver);
    }


    /**
     * The page size is fixed at "10", and the load-more page count in initRefresh divides by the
     * same 10.
     */
    private void loadPage(int page) {
        loadDetails(token, companyId, page, "10", stockDetailId);
    }

    /**
     * pageNo is stored first so the observer and load-more see the page in flight; the loading
     * indicator shown here is hidden in complete().
     */
    private void loadDetails(String token, String shopId, int pageNo, String pageSize, String id) {
        this.pageNo = pageNo;
        showLoading("");
        BaseHttpObserver.disposeObserver(collectionObserver);
        collectionObserver = new BaseHttpObserver<StockDetailBean>() {
            @Override
            public void next(StockDetailBean bean, int total) {
                // When total is 0 the list is not notified, so rows already in the adapter keep
                // their data while tv_empty covers them.
                if (total > 0) {
                    totalCount = total;
                    for (StockDetailBean.ListBean item : bean.getList()) {
                        dataList.add(item);
                    }
                    stockAdapter.setDataList(dataList);
                    stockAdapter.notifyDataSetChanged();
                    tv_empty.setVisibility(View.GONE);
                    rv_list.setVisibility(View.VISIBLE);


                    // Outbound sums are shown as absolute values, so a negative sum from the
                    // server is displayed without its sign.
                    tv_sumamount.setText("总出库" + Math.abs(bean.getTotal().getOutamountsum()) + pieceUnit);
                    tv_sumunit.setText("共" + Math.abs(bean.getTotal().getOutunitsum()) + pairUnit);
                    String price = CommonUtils.formatDecimal(CommonUtils.roundPrice(Math.abs(Float.parseFloat(bean.getTotal().getOutsumprice()))));
                    // Splits the formatted price at its '.', groups only the integer part with
                    // formatThousands and keeps the decimal part, so "12345.60" becomes the
                    // grouped 12345 followed by ".60"; it needs formatDecimal to return a string
                    // containing '.', since indexOf returning -1 makes substring(0, -1) throw.
                    price = CommonUtils.formatThousands(Long.parseLong(price.substring(0, price.indexOf(".")))) + price.substring(price.indexOf("."));
                    tv_sumprice.setText("合计：￥" + price);

                } else {
                    totalCount = 0;
                    tv_empty.setVisibility(View.VISIBLE);
                    rv_list.setVisibility(View.GONE);

                    tv_sumamount.setText("总出库0" + pieceUnit);
                    tv_sumunit.setText("共0" + pairUnit);
                    tv_sumprice.setText("合计：￥0");
                }

            }

            @Override
            public void complete() {
                dismissLoading();
            }

            @Override
            public void error(ApiException e) {
                // Uses the method's pageNo parameter, so a failed page 3 sets the field back to 2
                // and the next load-more asks for page 3 again; a failed page 1 leaves 0.
                StockDetailForDeliverActivity.this.pageNo = pageNo - 1;
                ToastUtils.show(e.toString());
            }
        };
        // All the middle filters are sent as empty strings; only the detail id and a fixed label
        // narrow the query.
        WareHouseManagerModel.getInstance().getCollectionDetails(token, shopId,
                "" + this.pageNo, pageSize, "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", id, "扫码出库", collectionObserver);
    }


    private void initList() {
        stockAdapter = new StockDetailInAdapter(this);
        // Hands the adapter this activity, which exposes the public showEditDialog and
        // showCancelDialog methods.
        stockAdapter.setDeliverActivity(this);

        // Edit and delete buttons are shown only when the named permission exists in
        // LocalPermissionBeanStore.
        if (LocalPermissionBeanStore.getInstance().findByName("recordReportEdit") != null) {
            stockAdapter.setEditVisible(true);
        } else {
            stockAdapter.setEditVisible(false);
        }

        if (LocalPermissionBeanStore.getInstance().findByName("recordReportDelete") != null) {
            stockAdapter.setDeleteVisible(true);

        } else {
            stockAdapter.setDeleteVisible(false);
        }
        rv_list.setLayoutManager(new LinearLayoutManager(this));
        rv_list.setAdapter(stockAdapter);

        dataList = new ArrayList<>();
        loadPage(1);
    }


    /**
     * Builds a full-width dialog anchored at the bottom with a transparent window background; the
     * inflated view is kept in editDialogView because showEditDialog fills it again for each row.
     */
    private void initEditDialog() {

        editDialogView = View.inflate(this, R.layout.layout_7f0c021d, null);
        editDialog = new Dialog(this, R.style.style_7f1200e6);
        editDialog.setContentView(editDialogView);
        ViewGroup.LayoutParams params = editDialogView.getLayoutParams();
        params.width = getResources().getDisplayMetrics().widthPixels;
        editDialogView.setLayoutParams(params);
        editDialog.getWindow().setGravity(Gravity.BOTTOM);
        editDialog.getWindow().setWindowAnimations(R.style.style_7f1200e7);
        editDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView tv_dismiss = editDialogView.findViewById(R.id.tv_dismiss);
        tv_dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editDialog.dismiss();
            }
        });

        RelativeLayout rl_money = editDialogView.findViewById(R.id.rl_money);
        // The price row is shown only to users who hold the "stockMoney" permission.
        if (LocalPermissionBeanStore.getInstance().findByName("stockMoney") != null) {
            rl_money.setVisibility(View.VISIBLE);
        } else {
            rl_money.setVisibility(View.GONE);
        }

        TextView tv_unit1 = editDialogView.findViewById(R.id.tv_unit1);
        TextView tv_unit2 = editDialogView.findViewById(R.id.tv_unit2);
        TextView tv_unit3 = editDialogView.findViewById(R.id.tv_unit3);
        TextView tv_unit4 = editDialogView.findViewById(R.id.tv_unit4);
        TextView tv_unit5 = editDialogView.findViewById(R.id.tv_unit5);
        TextView tv_unit6 = editDialogView.findViewById(R.id.tv_unit6);

        // The first two labels take the piece unit and the other four the pair unit, matching the
        // piece/pair split of the quantity rows.
        tv_unit1.setText(pieceUnit);
        tv_unit2.setText(pieceUnit);
        tv_unit3.setText(pairUnit);
        tv_unit4.setText(pairUnit);
        tv_unit5.setText(pairUnit);
        tv_unit6.setText(pairUnit);
    }


    /**
     * Same flow as cancelRecord but closes the edit dialog; showEditDialog passes width and colour
     * as empty strings, and the last two API arguments are always empty here.
     */
    public void editRecord(String id, String newStockCount, String width, String color, String price, String mark) {
        BaseHttpObserver.disposeObserver(cancelObserver);
        cancelObserver = new BaseHttpObserver<String>() {
            @Override
            public void next(String bean, int total) {
                ToastUtils.show("编辑成功！");
                dataList = new ArrayList<>();
                loadPage(1);
                editDialog.dismiss();
            }

            @Override
            public void complete() {

            }

            @Override
            public void error(ApiException e) {
                ToastUtils.show(e.toString());
            }
        };
        WareHouseManagerModel.getInstance().editScanRecord(token, id, newStockCount, width, color, price, mark, "", "", cancelObserver);
    }

    /**
     * Centered dialog whose width is the screen width minus 196 raw pixels; tv_confirm gets its
     * listener in showCancelDialog, so the id being cancelled can change per row.
     */
    public void initCancelDialog() {
        cancelDialogView = View.inflate(this, R.layout.layout_7f0c00f3, null);
        cancelDialog = new Dialog(this, R.style.style_7f1200e6);
        cancelDialog.setContentView(cancelDialogView);
        ViewGroup.LayoutParams params = cancelDialogView.getLayoutParams();
        params.width = getResources().getDisplayMetrics().widthPixels - 196;
        cancelDialogView.setLayoutParams(params);
        cancelDialog.getWindow().setGravity(Gravity.CENTER);
        cancelDialog.getWindow().setWindowAnimations(R.style.style_7f1200e7);
        cancelDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView tv_cancel = cancelDialogView.findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cancelDialog.dismiss();
            }
        });
    }


    public void initRefresh() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshController) {
                // The refresh and load-more spinners are finished at once, without waiting for the
                // request to return.
                dataList = new ArrayList<>();
                loadPage(1);
                refreshController.finishRefresh();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshController) {
                // pages hold 10 items each
                int p = totalCount / 10;
                if (totalCount % 10 > 0) {
                    p = p + 1;
                }
                if (pageNo + 1 > p) {
                    ToastUtils.show("暂无更多！");
                } else {
                    loadPage(pageNo + 1);
                }
                refreshController.finishLoadMore();
            }
        });
    }


    public void showCancelDialog(String id) {
        // The confirm listener is replaced on every call, so the dialog always cancels the id of
        // the row that opened it last.
        TextView tv_confirm = cancelDialogView.findViewById(R.id.tv_confirm);
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cancelRecord(id);
            }
        });
        cancelDialog.show();
    }

    /**
     * position indexes the adapter's current data list and is captured by every listener created
     * below, so the dialog acts on that row until it is opened again.
     */
    public void showEditDialog(int position) {
        TextView tv_num = editDialogView.findViewById(R.id.tv_num);
        tv_num.setText(stockAdapter.getDataList().get(position).getOper());

        EditText et_note = editDialogView.findViewById(R.id.et_note);
        et_note.setText(stockAdapter.getDataList().get(position).getNote());

        RelativeLayout rl_editable = editDialogView.findViewById(R.id.rl_editable);
        RelativeLayout rl_uneditable = editDialogView.findViewById(R.id.rl_uneditable);

        // Rows with editable > 0 show the editable block and the rest show the read-only block.
        if (stockAdapter.getDataList().get(position).getEditable() > 0) {
            rl_editable.setVisibility(View.VISIBLE);
            rl_uneditable.setVisibility(View.GONE);
        } else {
            rl_editable.setVisibility(View.GONE);
            rl_uneditable.setVisibility(View.VISIBLE);
        }

        TextView tv_pname = editDialogView.findViewById(R.id.tv_pname);
        tv_pname.setText(stockAdapter.getDataList().get(position).getPname());

        TextView tv_pinfo = editDialogView.findViewById(R.id.tv_pinfo);
        tv_pinfo.setText(stockAdapter.getDataList().get(position).getPnumber() + " | " + stockAdapter.getDataList().get(position).getUnit() + pairUnit + "/" + stockAdapter.getDataList().get(position).getPpack());

        TextView tv_color = editDialogView.findViewById(R.id.tv_color);
        // Empty colour or size falls back to "默认" on its side of the "/".
        tv_color.setText((CommonUtils.isEmpty(stockAdapter.getDataList().get(position).getColor()) ? "默认" : stockAdapter.getDataList().get(position).getColor()) + "/" + (CommonUtils.isEmpty(stockAdapter.getDataList().get(position).getSize()) ? "默认" : stockAdapter.getDataList().get(position).getSize()));

        EditText et_price = editDialogView.findViewById(R.id.et_price);
        // Float.parseFloat throws if the row's price string is not numeric.
        et_price.setText(CommonUtils.formatDecimal(CommonUtils.roundPrice(Float.parseFloat(stockAdapter.getDataList().get(position).getPrice()))));

        LinearLayout ll_unit1 = editDialogView.findViewById(R.id.ll_unit1);
        LinearLayout ll_num1 = editDialogView.findViewById(R.id.ll_num1);
        LinearLayout ll_unit2 = editDialogView.findViewById(R.id.ll_unit2);
        LinearLayout ll_num2 = editDialogView.findViewById(R.id.ll_num2);
        LinearLayout ll_unit3 = editDialogView.findViewById(R.id.ll_unit3);
        LinearLayout ll_num3 = editDialogView.findViewById(R.id.ll_num3);
        switch (companyUnitType) {
            case 0:
                ll_unit1.setVisibility(View.VISIBLE);
                ll_num1.setVisibility(View.VISIBLE);
                ll_unit2.setVisibility(View.GONE);
                ll_num2.setVisibility(View.GONE);
                ll_unit3.setVisibility(View.GONE);
                ll_num3.setVisibility(View.GONE);
                break;
            case 1:
                ll_unit1.setVisibility(View.GONE);
                ll_num1.setVisibility(View.GONE);
                ll_unit2.setVisibility(View.GONE);
                ll_num2.setVisibility(View.GONE);
                ll_unit3.setVisibility(View.VISIBLE);
                ll_num3.setVisibility(View.VISIBLE);
                break;
            case 2:
                ll_unit1.setVisibility(View.VISIBLE);
                ll_num1.setVisibility(View.VISIBLE);
                ll_unit2.setVisibility(View.VISIBLE);
                ll_num2.setVisibility(View.VISIBLE);
                ll_unit3.setVisibility(View.GONE);
                ll_num3.setVisibility(View.GONE);
                break;
        }

        int total;

        // The quantity comes from srunit when it is non-zero, otherwise from srstateunit,
        // otherwise 0, always as an absolute value.
        if (Math.abs(stockAdapter.getDataList().get(position).getSrunit()) > 0) {
            tv_num.setText(stockAdapter.getDataList().get(position).getOper());
            total = Math.abs(stockAdapter.getDataList().get(position).getSrunit());

        } else if (Math.abs(stockAdapter.getDataList().get(position).getSrstateunit()) > 0) {
            total = Math.abs(stockAdapter.getDataList().get(position).getSrstateunit());
        } else {
            total = 0;
        }

        // Splits the quantity into whole packs and leftover pairs using the row's unit; with total
        // 25 and unit 12 this gives 2 and 1, and a unit of 0 makes the division throw.
        int pieceCount = total / stockAdapter.getDataList().get(position).getUnit();
        int pairCount = total % stockAdapter.getDataList().get(position).getUnit();


        EditText et_firstunit = editDialogView.findViewById(R.id.et_firstunit);
        TextView tv_firstunit = editDialogView.findViewById(R.id.tv_firstunit);
        EditText et_secondunit = editDialogView.findViewById(R.id.et_secondunit);
        TextView tv_secondunit = editDialogView.findViewById(R.id.tv_secondunit);
        EditText et_thirdunit = editDialogView.findViewById(R.id.et_thirdunit);
        TextView tv_thirdunit = editDialogView.findViewById(R.id.tv_thirdunit);

        TextView tv_1num = editDialogView.findViewById(R.id.tv_1num);

        // Watchers are detached before the fields are filled, so the setText calls below do not
        // trigger watchers left from an earlier row.
        et_firstunit.removeTextChangedListener(firstUnitWatcher);
        et_secondunit.removeTextChangedListener(secondUnitWatcher);
        et_thirdunit.removeTextChangedListener(thirdUnitWatcher);

        et_firstunit.setText(pieceCount + "");
        tv_firstunit.setText(pieceCount + "");

        TextView tv_minus = editDialogView.findViewById(R.id.tv_minus);
        tv_minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // tv_1num always holds the quantity submitted on confirm, counted in pairs: with
                // unit 12, taking 3 packs down to 2 while 1 pair remains gives 2 * 12 + 1 = 25.
                int n = CommonUtils.parseIntOrZero(et_firstunit.getText().toString()) - 1;
                // Blocks going below 0 with a toast and leaves both the field and tv_1num
                // unchanged.
                if (n < 0) {
                    ToastUtils.show("数量不可小于0！");
                } else {
                    et_firstunit.setText(n + "");
                    n = n * stockAdapter.getDataList().get(position).getUnit() + CommonUtils.parseIntOrZero(et_secondunit.getText().toString());
                    tv_1num.setText(n + "");
                }
            }
        });

        TextView tv_plus = editDialogView.findViewById(R.id.tv_plus);
        tv_plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int n = CommonUtils.parseIntOrZero(et_firstunit.getText().toString()) + 1;
                // This setText also fires firstUnitWatcher, which computes the same
                // pack-times-unit-plus-pairs value.
                et_firstunit.setText(n + "");

                n = n * stockAdapter.getDataList().get(position).getUnit() + CommonUtils.parseIntOrZero(et_secondunit.getText().toString());
                tv_1num.setText(n + "");
            }
        });

        et_secondunit.setText(pairCount + "");
        tv_secondunit.setText((pairCount + ""));

        TextView tv_minus2 = editDialogView.findViewById(R.id.tv_minus2);
        tv_minus2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int n = CommonUtils.parseIntOrZero(et_secondunit.getText().toString()) - 1;
                if (n < 0) {
                    ToastUtils.show("数量不可小于0！");
                } else {
                    et_secondunit.setText(n + "");
                    n = CommonUtils.parseIntOrZero(et_firstunit.getText().toString()) * stockAdapter.getDataList().get(position).getUnit() + n;
                    tv_1num.setText(n + "");
                }
            }
        });

        TextView tv_plus2 = editDialogView.findViewById(R.id.tv_plus2);
        tv_plus2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int n = CommonUtils.parseIntOrZero(et_secondunit.getText().toString()) + 1;
                et_secondunit.setText(n + "");

                n = CommonUtils.parseIntOrZero(et_firstunit.getText().toString()) * stockAdapter.getDataList().get(position).getUnit() + n;
                tv_1num.setText(n + "");
            }
        });

        // The third row holds the whole quantity in pairs with no pack split, so its buttons and
        // watcher copy the count straight into tv_1num.
        et_thirdunit.setText(total + "");
        tv_thirdunit.setText(total + "");

        TextView tv_minus3 = editDialogView.findViewById(R.id.tv_minus3);
        tv_minus3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int n = CommonUtils.parseIntOrZero(et_thirdunit.getText().toString()) - 1;
                if (n < 0) {
                    ToastUtils.show("数量不可小于0！");
                } else {
                    et_thirdunit.setText(n + "");
                    tv_1num.setText(n + "");
                }
            }
        });

        TextView tv_plus3 = editDialogView.findViewById(R.id.tv_plus3);
        tv_plus3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int n = CommonUtils.parseIntOrZero(et_thirdunit.getText().toString()) + 1;
                et_thirdunit.setText(n + "");

                tv_1num.setText(n + "");
            }
        });

        firstUnitWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Empty text is skipped, so clearing the field leaves tv_1num at its last value;
                // non-empty text goes through Integer.parseInt directly.
                if (!CommonUtils.isEmpty(charSequence + "")) {
                    int n = Integer.parseInt(charSequence + "") * stockAdapter.getDataList().get(position).getUnit() + CommonUtils.parseIntOrZero(et_secondunit.getText().toString());
                    tv_1num.setText(n + "");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        };
        et_firstunit.addTextChangedListener(firstUnitWatcher);

        secondUnitWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                if (!CommonUtils.isEmpty(charSequence + "")) {
                    int n = CommonUtils.parseIntOrZero(et_firstunit.getText().toString()) * stockAdapter.getDataList().get(position).getUnit() + Integer.parseInt(charSequence + "");
                    tv_1num.setText(n + "");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        };
        et_secondunit.addTextChangedListener(secondUnitWatcher);

        thirdUnitWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                if (!CommonUtils.isEmpty(charSequence + "")) {
                    tv_1num.setText(et_thirdunit.getText().toString());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        };
        et_thirdunit.addTextChangedListener(thirdUnitWatcher);

        // Set after the watchers are attached, so the dialog opens showing the row's stored
        // quantity, whichever rows the unit type shows.
        tv_1num.setText(total + "");

        TextView tv_confirm = editDialogView.findViewById(R.id.tv_confirm);
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Submits tv_1num as the new count together with the price and note fields, and
                // empty width and colour.
                editRecord(stockAdapter.getDataList().get(position).getId(), tv_1num.getText().toString(), "", "", et_price.getText().toString(), et_note.getText().toString());
            }
        });
        editDialog.show();
    }

    /**
     * The public method with a single View parameter has the shape Android needs for a layout
     * click handler.
     */
    public void back(View view) {
        finish();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_7f0c00d3);
        // Binding must happen before initRefresh and initList, which use refreshLayout and
        // rv_list.
        ButterKnife.bind(this);

        // A missing token stays null, while the unit labels default to "件" and "双".
        token = SpUtils.getInstance(this).getString("shoes_token", null);
        companyId = SpUtils.getInstance(this).getString("shoes_cmp", "");
        companyUnitType = SpUtils.getInstance(this).getInt("company_unit", 0);
        pieceUnit = SpUtils.getInstance(this).getString("jian", "件");
        pairUnit = SpUtils.getInstance(this).getString("shuang", "双");

        stockDetailId = getIntent().getStringExtra("sdid");

        initRefresh();

        // initList starts the first request before the dialogs exist; the dialogs are only used
        // after user actions or in success callbacks, by which point onCreate has finished.
        initList();

        initEditDialog();

        initCancelDialog();

    }
}
