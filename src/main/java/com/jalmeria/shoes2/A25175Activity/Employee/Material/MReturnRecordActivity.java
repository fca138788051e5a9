/*
 * Shows a paged, searchable and sortable list of material return records and lets the user edit or
 * delete single entries. Each reload follows the same path: a UI action replaces records with a
 * new empty list, loadRecords copies the search box text into the one filter field that searchType
 * selects, and requestRecords asks MaterialManagerModel for a page of ten. The rows that come back
 * are appended to records, and that list is handed to the adapter. Load more skips the reset, so
 * its page lands after the rows already shown. The popups, dialogs, date picker and adapter are
 * built once in onCreate and reused, and the edit and delete dialogs report through a shared
 * operation observer that reloads page 1 on success.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Material;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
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
import com.daldalia.a25175utils.CalendarPickerDialog;
import com.daldalia.a25175utils.CommonUtils;
import com.daldalia.a25175utils.DateUtils;
import com.daldalia.a25175utils.MyEditText;
import com.daldalia.a25175utils.ScreenUtil;
import com.daldalia.a25175utils.SpUtils;
import com.daldalia.a25175utils.ToastUtils;
import com.jalmeria.shoes2.R;
import com.jalmeria.shoes2.A25175Adapter.MReturnRecordAdapter;
import com.jalmeria.shoes2.A25175Adapter.SortListAdapter;
import com.jalmeria.shoes2.A25175Bean.Material.MReturnRecordBean;
import com.jalmeria.shoes2.A25175Common.BaseActivity;
import com.jalmeria.shoes2.A25175Http.ApiException;
import com.jalmeria.shoes2.A25175Http.BaseHttpObserver;
import com.jalmeria.shoes2.A25175Http.model.impl.MaterialManagerModel;
import com.jalmeria.shoes2.permission.LocalPermissionBeanStore;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class MReturnRecordActivity extends BaseActivity {
    /**
     * The views below are bound by ButterKnife.bind in onCreate and hold null until that call has
     * run.
     */
    @BindView(R.id.et_search)
    MyEditText et_search;
    @BindView(R.id.iv_order)
    ImageView iv_order;
    @BindView(R.id.rv_order_list)
    RecyclerView rv_order_list;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    @BindView(R.id.tv_search_type)
    TextView tv_search_type;
    @BindView(R.id.tv_sort)
    TextView tv_sort;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.tv_total_p_price)
    TextView tv_total_p_price;
    @BindView(R.id.tv_pay_price)
    TextView tv_pay_price;


    /**
     * Row adapter; it is given the records list on each non-empty response, and the edit and
     * delete dialogs read rows back through its getItems by adapter position.
     */
    private MReturnRecordAdapter adapter;
    /**
     * Read from shared preferences in onCreate; token is sent with every list, edit and delete
     * request and is null when its preference is absent.
     */
    private String companyCode, token;
    /**
     * Role from preferences, default 0; roles 1 and 2 get the extra handler entry in the search
     * type popup, which shifts the positions of the entries after it.
     */
    private int role;
    private PopupWindow actionPopup;
    private SortListAdapter sortAdapter;
    private PopupWindow sortPopup, filterPopup, searchTypePopup;
    private SortListAdapter filterAdapter;
    private SortListAdapter supplierFilterAdapter;
    private CalendarPickerDialog datePicker;
    /**
     * Last page requested, counting from 1. It is set when a request starts and stepped back if
     * that request fails.
     */
    private int pageIndex;
    /**
     * Total row count from the last non-empty response; load more divides it by the page size of
     * ten to find the last page, and an empty response sets it to 0.
     */
    private int totalCount;
    private String keywordFilter = "", statusFilter = "";
    /**
     * Sort key and direction sent with every list request; sortField takes one of the keys listed
     * in initSortPopup and sortOrder is toggled between asc and desc by order().
     */
    private String sortField = "cdate", sortOrder = "desc";
    private View editDialogView, deleteDialogView;
    private Dialog editDialog, deleteDialog;
    private int scrollOffset;
    /**
     * orderNumber, supplierName, handlerName and remark are filled by updateSearchParams before
     * each request, with the search box text going into only one of them.
     */
    private String orderNumber = "", emptyFilter = "";
    /**
     * Date bounds sent as filters; empty when no range is set, and after onDateSelected each holds
     * a day, a space and a time, which date() cuts off at the first space.
     */
    private String startDate = "", endDate = "";
    private String handlerName = "", remark = "";
    private String unusedFilter = "", unusedFilter2 = "";
    private String supplierName = "";
    private SortListAdapter searchTypeAdapter;
    /**
     * Selects the filter field that the search box text goes to: 1 order number, 2 supplier, 3
     * handler, 4 remark. It is set by the search type popup and read by updateSearchParams on the
     * next reload.
     */
    private int searchType = 1;
    /**
     * Rows shown so far. A reload from page 1 replaces it with a new empty list before requesting;
     * load more keeps it, so the next page is appended.
     */
    private List<MReturnRecordBean.DataBean> records = new ArrayList<>();
    /**
     * Observer of the latest list request; the previous one is passed to
     * BaseHttpObserver.disposeObserver before a new request starts.
     */
    private BaseHttpObserver<MReturnRecordBean> listObserver;
    /**
     * Shared by edit and delete, so starting either one passes the other's pending observer to
     * disposeObserver in the same way.
     */
    private BaseHttpObserver<String> operationObserver;

    /**
     * Popups call this with 0.5 to dim the screen behind them, and their dismiss listeners set it
     * back to 1.
     */
    public void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);

    }

    public void back(View view) {
        finish();
    }

    /**
     * Opens the range picker on the current range. Each bound is cut at its first space, which
     * drops the time part that onDateSelected appends, and a DateUtils date string is used for any
     * bound that is empty.
     */
    @OnClick(R.id.tv_date)
    public void date() {
        String startDefault;
        if (CommonUtils.isEmpty(startDate))
            startDefault = DateUtils.getDateString("-", "-", "-");
        else
            startDefault = startDate.substring(0, startDate.indexOf(" "));
        datePicker.showWithRange(CommonUtils.isEmpty(startDate) ? DateUtils.getDateString("-", "-", "") :
                        startDate.substring(0, startDate.indexOf(" ")),
                CommonUtils.isEmpty(endDate) ? DateUtils.getDateString("-", "-", "") :
                        endDate.substring(0, endDate.indexOf(" ")), startDefault, 0);

    }

    /**
     * Shows the sort popup under tv_sort, shifted 135 pixels left and 10 down. The showAsDropDown
     * overload that takes a gravity needs API 19 (KITKAT), hence the version check.
     */
    @OnClick(R.id.tv_sort)
    public void sort() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            sortPopup.showAsDropDown(tv_sort, -135, 10, Gravity.BOTTOM);
        setWindowAlpha(0.5f);
        sortPopup.update();
    }

    /**
     * Flips the direction, switches the icon to match and reloads from page 1; from the default
     * desc, one tap gives asc with the selected icon.
     */
    @OnClick(R.id.iv_order)
    public void order() {
        if (sortOrder.equals("asc")) {
            sortOrder = "desc";
            iv_order.setImageDrawable(getResources().getDrawable(R.drawable.ascending_sort_title_icon));
        } else {
            sortOrder = "asc";
            iv_order.setImageDrawable(getResources().getDrawable(R.drawable.ascending_sort_title_icon_selected));
        }
        records = new ArrayList<>();
        loadRecords(1);
    }

    /**
     * Runs the search from page 1 with the current search box text and search type.
     */
    @OnClick(R.id.search)
    public void search() {
        records = new ArrayList<>();
        loadRecords(1);
    }

    /**
     * Same placement and dimming as sort(), but for the popup that picks which field the search
     * box text filters on.
     */
    @OnClick(R.id.tv_search_type)
    public void search_type() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            searchTypePopup.showAsDropDown(tv_search_type, -135, 10, Gravity.BOTTOM);
        setWindowAlpha(0.5f);
        searchTypePopup.update();
    }

    /**
     * Pull to refresh reloads from page 1, while load more requests the page after pageIndex
     * unless that page would be past the last one.
     */
    public void initRefresh() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                records = new ArrayList<>();
                loadRecords(1);
                // finishRefresh is called straight away, so the header closes before the request
                // returns; showLoading in requestRecords covers the wait.
                refreshLayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page count rounds up with a page size of ten, the same size that loadRecords
                // sends. For example, totalCount 25 gives 2 full pages plus a remainder of 5, so 3
                // pages; with pageIndex 3 the check 4 > 3 shows the no-more toast instead of
                // requesting.
                int temp = totalCount / 10;
                int totalPages = totalCount % 10 > 0 ? (temp + 1) : temp;
                if ((pageIndex + 1) > totalPages) {
                    ToastUtils.showText("暂无更多！");
                } else {
                    loadRecords(pageIndex + 1);
                }
                refreshLayout.finishLoadMore();
            }
        });
    }



    /**
     * Points the shared delete dialog's confirm button at this record id. The listener is replaced
     * on every call, so confirming always deletes the row the dialog was last opened for.
     */
    public void showDeleteDialog(final String id) {
        TextView ok = deleteDialogView.findViewById(R.id.ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteRecord(token, id);
            }
        });
        deleteDialog.show();
    }

    /**
     * Fills the single shared edit dialog from the row at this adapter position and rebinds its
     * buttons so they act on that row. The price row is hidden, yet its field is still filled and
     * read back on confirm.
     */
    public void showEditDialog(final int position) {
        final EditText remark = editDialogView.findViewById(R.id.et_remark);
        remark.setText(adapter.getItems().get(position).getRemark());
        TextView name = editDialogView.findViewById(R.id.tv_name);
        name.setText(adapter.getItems().get(position).getMname());
        TextView num = editDialogView.findViewById(R.id.tv_num);
        num.setText("编号：" + adapter.getItems().get(position).getMnumber());
        TextView color = editDialogView.findViewById(R.id.tv_color);
        color.setText((CommonUtils.isEmpty(adapter.getItems().get(position).getMspec1()) ? "默认" : adapter.getItems().get(position).getMspec1())
                + "/" + (CommonUtils.isEmpty(adapter.getItems().get(position).getMspec2()) ? "默认" : adapter.getItems().get(position).getMspec2()));
        final EditText price = editDialogView.findViewById(R.id.et_price);
        // The stored price string is parsed as a double and passed through formatPrice and
        // toPlainNumber before being put in the hidden field.
        price.setText(CommonUtils.toPlainNumber(CommonUtils.formatPrice(Double.parseDouble(adapter.getItems().get(position).getPrice()))));
        RelativeLayout rl = editDialogView.findViewById(R.id.rl_price);
        rl.setVisibility(View.GONE);
        final EditText amount = editDialogView.findViewById(R.id.et_num);
        // getInter() == 1 marks a whole-number item: the field accepts digits only and the
        // steppers count in ints, so an amount of 12.50 is shown as 12. Any other value allows
        // decimals, and the steppers count in floats.
        if (adapter.getItems().get(position).getInter() == 1) {
            amount.setInputType(InputType.TYPE_CLASS_NUMBER);
            // whole-number items drop the fractional part
            amount.setText(adapter.getItems().get(position).getAmount().contains(".") ?
                    String.valueOf(adapter.getItems().get(position).getAmount()).substring(0,
                            String.valueOf(adapter.getItems().get(position).getAmount()).indexOf(".")) :
                    adapter.getItems().get(position).getAmount());
        } else {
            amount.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            amount.setText(adapter.getItems().get(position).getAmount());
        }
        TextView mulControl = editDialogView.findViewById(R.id.tw__del);
        mulControl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapter.getItems().get(position).getInter() == 1) {
                    // The text goes through parseIntOrZero before one is subtracted; when the
                    // result falls below 0, as from 0 to -1, the toast shows and the text is left
                    // as it was.
                    int amo = CommonUtils.parseIntOrZero(amount.getText().toString()) - 1;
                    if (amo < 0)
                        ToastUtils.showText("数量不可小于0！");
                    else
                        amount.setText(amo + "");
                } else {
                    // Empty text is read as 0, and anything else is parsed as a float. The text is
                    // rewritten from the float, so 2.5 becomes 1.5 and 3 becomes 2.0.
                    float amo = Float.parseFloat(CommonUtils.isEmpty(amount.getText().toString()) ? "0" : amount.getText().toString()) - 1.0f;
                    if (amo < 0f)
                        ToastUtils.showText("数量不可小于0！");
                    else
                        amount.setText(amo + "");
                }

            }
        });
        TextView plusControl = editDialogView.findViewById(R.id.tw__add);
        plusControl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapter.getItems().get(position).getInter() == 1) {
                    // Adding has no upper bound; in whole-number mode 3 becomes 4.
                    int amo = CommonUtils.parseIntOrZero(amount.getText().toString()) + 1;
                    amount.setText(amo + "");
                } else {
                    // In decimal mode the float is written back, so 3 becomes 4.0.
                    float amo = Float.parseFloat(CommonUtils.isEmpty(amount.getText().toString()) ? "0" : amount.getText().toString()) + 1.0f;
                    amount.setText(amo + "");
                }

            }
        });
        TextView confirm = editDialogView.findViewById(R.id.ok);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the row's modid with the entered amount, the price from the hidden field,
                // an empty unit and the remark; the dialog is dismissed only when the request
                // succeeds.
                editRecord(token, adapter.getItems().get(position).getModid(), amount.getText().toString(),
                        price.getText().toString(), "", remark.getText().toString());
            }
        });
        editDialog.show();
    }

    /**
     * Reloads from page 1 only when a result with data arrives with result code 1. The request
     * code is not checked; the detail screen opened from the list uses request code 1.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            if (resultCode == 1) {
                records = new ArrayList<>();
                loadRecords(1);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_m_return_record);
        ButterKnife.bind(this);
        // When the preferences are absent, shoes_cmp defaults to an empty string, the token to
        // null and the role to 0.
        companyCode = SpUtils.getInstance(this).getString("shoes_cmp", "");
        token = SpUtils.getInstance(this).getString("shoes_token", null);
        role = SpUtils.getInstance(this).getInt("shoes_role", 0);
        // The range can come from the starting intent. When the start extra is missing, both
        // bounds become empty strings so the isEmpty checks elsewhere treat the range as unset; an
        // empty start leaves the label unchanged.
        startDate = this.getIntent().getStringExtra("start");
        endDate = this.getIntent().getStringExtra("end");
        if (startDate != null) {
            if (!CommonUtils.isEmpty(startDate)) {
                tv_date.setText(startDate + "至" + endDate);
            }
        } else {
            startDate = "";
            endDate = "";
        }
        // Order matters here: the adapter must exist before the first response arrives, the search
        // type popup reads role from above, and every init runs before the first load.
        initAdapter();
        initDatePicker();
        initSortPopup();
        initEditDialog();
        initDeleteDialog();
        initSearchTypePopup();
        initRefresh();
        records = new ArrayList<>();
        loadRecords(1);
        // Any editor action on the search box, such as the keyboard's search or done key, reloads
        // from page 1; returning false lets the default handling go on.
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                records = new ArrayList<>();
                loadRecords(1);
                return false;
            }
        });
    }

    /**
     * Delete and edit work the same way: they show the loading indicator, send one call through
     * operationObserver and, on success, toast, reload page 1 and dismiss their dialog. On error
     * only the toast appears, and the dialog stays open for another try.
     */
    private void deleteRecord(String token, String domid) {
        showLoading("");
        BaseHttpObserver.disposeObserver(operationObserver);
        operationObserver = new BaseHttpObserver<String>() {
            @Override
            public void next(String s, int count) {
                ToastUtils.showText("删除成功！");
                records = new ArrayList<>();
                loadRecords(1);
                deleteDialog.dismiss();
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
        MaterialManagerModel.getInstance().deleteDetail(token, domid, operationObserver);
    }

    /**
     * The unit parameter is passed through unchanged; showEditDialog always gives an empty string
     * for it.
     */
    private void editRecord(String token, String modid, String amount, String price, String unit, String remark) {
        showLoading("");
        BaseHttpObserver.disposeObserver(operationObserver);
        operationObserver = new BaseHttpObserver<String>() {
            @Override
            public void next(String s, int count) {
                ToastUtils.showText("编辑成功！");
                records = new ArrayList<>();
                loadRecords(1);
                editDialog.dismiss();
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
        MaterialManagerModel.getInstance().editOrderDetil(token, modid, amount, price, unit, remark, operationObserver);
    }


    /**
     * Refreshes the filter fields from the search box before every request, so load more also uses
     * whatever text is in the box at that moment.
     */
    private void loadRecords(int targetPage) {
        updateSearchParams();
        requestRecords(token, targetPage, "10", orderNumber, supplierName, handlerName, startDate, endDate, remark, sortField, sortOrder);
    }

    private void requestRecords(String token, int page, String pageSize, String moNumber, String supplierName,
                                String empName, String startDate, String endDate, String remark, String orderBy, String order) {
        // pageIndex is set before the request so load more can compute the next page from it;
        // error() steps it back.
        this.pageIndex = page;
        showLoading("");
        BaseHttpObserver.disposeObserver(listObserver);
        listObserver = new BaseHttpObserver<MReturnRecordBean>() {
            @Override
            public void next(MReturnRecordBean mReturnRecordBean, int count) {
                // A total above zero counts as data. The page's rows are appended to records, the
                // same list is handed to the adapter, and totalCount and both sums are taken from
                // this response.
                if (mReturnRecordBean.getTotal() > 0) {
                    for (MReturnRecordBean.DataBean dataBean : mReturnRecordBean.getData()) {
                        records.add(dataBean);
                    }
                    adapter.setItems(records);
                    adapter.notifyDataSetChanged();
                    totalCount = mReturnRecordBean.getTotal();
                    // An empty amount sum is shown as 0. The money sum is parsed as a double, then
                    // passed through formatPrice, toPlainNumber and formatSignedAmount.
                    String num = CommonUtils.isEmpty(mReturnRecordBean.getAmountSum()) ? "0" : mReturnRecordBean.getAmountSum();
                    tv_total_p_price.setText("总数量" + num);
                    double pay_price = Double.parseDouble(mReturnRecordBean.getMoneySum());
                    String payPrice = CommonUtils.toPlainNumber(CommonUtils.formatPrice(pay_price));
                    String pre = CommonUtils.formatSignedAmount(payPrice);
                    String pay = "总价：￥" + pre;
                    SpannableStringBuilder builder = new SpannableStringBuilder();
                    builder.append(pay);
                    // The span covers characters 0 to 4, the four characters of the label and
                    // currency sign, giving them the prompt colour, a 14dp size and no underline;
                    // its onClick does nothing.
                    builder.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View widget) {

                        }

                        @Override
                        public void updateDrawState(@NonNull TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setColor(getResources().getColor(R.color.system_prompt_text_color));
                            ds.setTextSize(ScreenUtil.dp2px(14.0f));
                            ds.setUnderlineText(false);
                        }
                    }, 0, 4, 0);
                    tv_pay_price.setText(builder);
                    tv_empty.setVisibility(View.GONE);
                    rv_order_list.setVisibility(View.VISIBLE);
                } else {
                    // With totalCount at 0, load more computes 0 pages, so the next pull up shows
                    // the no-more toast.
                    totalCount = 0;
                    // The adapter is not updated here, so earlier rows stay in it while the list
                    // is hidden.
                    tv_empty.setVisibility(View.VISIBLE);
                    rv_order_list.setVisibility(View.GONE);
                    tv_total_p_price.setText("总数量0");
                    SpannableStringBuilder builder = new SpannableStringBuilder();
                    builder.append("总价：￥0.00");
                    builder.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View widget) {

                        }

                        @Override
                        public void updateDrawState(@NonNull TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setColor(getResources().getColor(R.color.system_prompt_text_color));
                            ds.setTextSize(ScreenUtil.dp2px(14.0f));
                            ds.setUnderlineText(false);
                        }
                    }, 0, 4, 0);
                    tv_pay_price.setText(builder);
                }
            }

            @Override
            public void complete() {
                dismissLoading();
            }

            @Override
            public void error(ApiException e) {
                // Steps back one page so the next load more asks for the same page again; a failed
                // page 3 leaves pageIndex at 2.
                pageIndex = page - 1;
                ToastUtils.showText(e.toString());
            }
        };
        // pageIndex equals page at this point, since it was set at the top of this method.
        MaterialManagerModel.getInstance().listMReturnRecord(token, pageIndex + "", pageSize,
                moNumber, supplierName, empName, startDate, endDate, remark, orderBy, order, listObserver);
    }

    /**
     * The labels in sorts and the keys in types are matched by index, so both lists must keep the
     * same order and length; picking the fourth label sets sortField to money.
     */
    private void initSortPopup() {
        List<String> sorts = new ArrayList<>();
        sorts.add("按日期");
        sorts.add("按单号");
        sorts.add("按产品编号");
        sorts.add("按总金额");
        sorts.add("按数量");
        final List<String> types = new ArrayList<>();
        types.add("cdate");
        types.add("number");
        types.add("mnumber");
        types.add("money");
        types.add("amount");
        sortAdapter = new SortListAdapter(this);
        sortAdapter.setItems(sorts);
        View view = LayoutInflater.from(this).inflate(R.layout.pop_window_layout, null);
        view.setBackgroundColor(getResources().getColor(R.color.white));
        sortPopup = new PopupWindow(view);
        sortPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        sortPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        sortPopup.setFocusable(true);
        final RecyclerView recyclerView = view.findViewById(R.id.rv_item);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(sortAdapter);
        sortAdapter.setItemClickListener(new SortListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View v) {
                // A position below 0 means the tapped view is not bound to an adapter position, so
                // the tap is ignored.
                int pos = recyclerView.getChildAdapterPosition(v);
                if (pos < 0) return;
                sortAdapter.setSelectedPosition(pos);
                sortAdapter.notifyDataSetChanged();
                tv_sort.setText(sortAdapter.getItems().get(pos));
                sortField = types.get(pos);
                sortPopup.dismiss();
                records = new ArrayList<>();
                loadRecords(1);
            }

            @Override
            public void onItemLongClick(View v) {

            }
        });
        sortPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1f);
            }
        });
    }

    /**
     * The selectable range runs from a fixed start string to the DateUtils string taken when the
     * picker is built.
     */
    private void initDatePicker() {
        String today = DateUtils.getDateString("-", "-", "");
        datePicker = new CalendarPickerDialog(this, new CalendarPickerDialog.DateSelectListener() {
            @Override
            public void onDateSelected(String start, String end) {
                // Times are appended so the range covers whole days, with the end bound running to
                // 23:59:59. An empty start clears both bounds and resets the label instead.
                startDate = start + " 00:00:00";
                endDate = end + " 23:59:59";
                if (CommonUtils.isEmpty(start)) {
                    startDate = "";
                    endDate = "";
                    tv_date.setText("请选择日期");
                } else
                    tv_date.setText(start + "至" + end);
                records = new ArrayList<>();
                loadRecords(1);
            }
        }, "2020-01-01", today, "开始时间", "结束时间");
        datePicker.setDialogCancelable(true);
        datePicker.setScrollLoop(false);
        datePicker.setAnimationEnabled(true);
    }

    /**
     * The edit and delete buttons in the rows follow two permission lookups; a null result from
     * findByName hides the button.
     */
    private void initAdapter() {
        adapter = new MReturnRecordAdapter(this);
        adapter.setActivity(this);
        if (LocalPermissionBeanStore.getInstance().findByName("materialReturnDetailEdit") != null)
            adapter.setEditVisible(true);
        else
            adapter.setEditVisible(false);
        if (LocalPermissionBeanStore.getInstance().findByName("materialReturnDetailDelete") != null)
            adapter.setDeleteVisible(true);
        else
            adapter.setDeleteVisible(false);
        rv_order_list.setLayoutManager(new LinearLayoutManager(this));
        rv_order_list.setAdapter(adapter);
        adapter.setItemListener(new MReturnRecordAdapter.ReturnRecordItemListener() {
            @Override
            public void onItemClick(View v) {
                // Opening the detail screen needs its own permission. The row's moid is passed
                // with request code 1, and onActivityResult answers by reloading when the result
                // code is also 1.
                int pos = rv_order_list.getChildAdapterPosition(v);
                if (pos < 0) return;
                if (LocalPermissionBeanStore.getInstance().findByName("materialReturnDetail") != null) {
                    Intent intent = new Intent(MReturnRecordActivity.this, MaterialReturnDetailActivity.class);
                    intent.putExtra("order_id", adapter.getItems().get(pos).getMoid());
                    startActivityForResult(intent, 1);
                } else
                    ToastUtils.showText("没有权限！");

            }

            @Override
            public void onItemLongClick(View v) {

            }
        });
    }

    /**
     * Built once and reused by showEditDialog; it spans the full screen width and sits at the
     * bottom on a transparent window background, and its close button only dismisses it.
     */
    private void initEditDialog() {
        editDialogView = View.inflate(this, R.layout.c_item_edit_dialog, null);
        editDialog = new Dialog(this, R.style.dialog_style);
        editDialog.setContentView(editDialogView);

        ViewGroup.LayoutParams params = editDialogView.getLayoutParams();
        params.width = getResources().getDisplayMetrics().widthPixels;
        editDialogView.setLayoutParams(params);
        editDialog.getWindow().setGravity(Gravity.BOTTOM);
        editDialog.getWindow().setWindowAnimations(R.style.advertising_Animation);
        editDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView cancel = editDialogView.findViewById(R.id.close);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editDialog.dismiss();
            }
        });
    }

    /**
     * The delete confirmation is built once, centred, and 196 pixels narrower than the screen, so
     * 884 on a 1080-pixel-wide display; its confirm listener is set later by showDeleteDialog.
     */
    public void initDeleteDialog() {
        deleteDialogView = View.inflate(this, R.layout.c_tip_dialog, null);
        deleteDialog = new Dialog(this, R.style.dialog_style);
        deleteDialog.setContentView(deleteDialogView);

        ViewGroup.LayoutParams params = deleteDialogView.getLayoutParams();
        params.width = getResources().getDisplayMetrics().widthPixels - 196;
        deleteDialogView.setLayoutParams(params);

        deleteDialog.getWindow().setGravity(Gravity.CENTER);
        deleteDialog.getWindow().setWindowAnimations(R.style.advertising_Animation);
        deleteDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView content = deleteDialogView.findViewById(R.id.content);
        content.setText("是否将此项删除？删除后不可恢复。");
        TextView cancel = deleteDialogView.findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteDialog.dismiss();
            }
        });
    }

    /**
     * The handler entry is added only for roles 1 and 2, so for them the remark entry sits at
     * position 3, and for every other role at position 2.
     */
    private void initSearchTypePopup() {
        List<String> sorts = new ArrayList<>();
        sorts.add("单号");
        sorts.add("供应商");
        if (role == 1 || role == 2)
            sorts.add("经办人");
        sorts.add("备注");
        searchTypeAdapter = new SortListAdapter(this);
        searchTypeAdapter.setItems(sorts);
        View view = LayoutInflater.from(this).inflate(R.layout.pop_window_layout, null);
        view.setBackgroundColor(getResources().getColor(R.color.white));
        searchTypePopup = new PopupWindow(view);
        searchTypePopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        searchTypePopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        searchTypePopup.setFocusable(true);
        final RecyclerView recyclerView = view.findViewById(R.id.rv_item);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(searchTypeAdapter);
        searchTypeAdapter.setItemClickListener(new SortListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View v) {
                int pos = recyclerView.getChildAdapterPosition(v);
                if (pos < 0)
                    return;
                searchTypeAdapter.setSelectedPosition(pos);
                searchTypeAdapter.notifyDataSetChanged();
                tv_search_type.setText(searchTypeAdapter.getItems().get(pos));
                // Each position maps to a searchType value and a hint; choosing one does not
                // reload, so the search runs with the new type on the next reload.
                if (pos == 0) {
                    et_search.setHint("输入采购单单号");
                    searchType = 1;
                } else if (pos == 1) {
                    et_search.setHint("输入供应商名称");
                    searchType = 2;
                } else if (pos == 2) {
                    // the handler entry only exists for roles 1 and 2
                    if (role == 1 || role == 2) {
                        et_search.setHint("输入经办人名称");
                        searchType = 3;
                    } else {
                        et_search.setHint("输入备注");
                        searchType = 4;
                    }
                } else if (pos == 3) {
                    et_search.setHint("输入备注");
                    searchType = 4;
                }
                searchTypePopup.dismiss();
            }

            @Override
            public void onItemLongClick(View v) {

            }
        });
        searchTypePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1f);
            }
        });
    }

    /**
     * Copies the search box text into the one filter field that searchType selects and clears the
     * other three, along with emptyFilter and unusedFilter2. With searchType 2, the text becomes
     * supplierName, and orderNumber, handlerName and remark are set empty; a searchType outside 1
     * to 4 leaves every field as it was.
     */
    private void updateSearchParams() {
        if (searchType == 1) {
            orderNumber = et_search.getText().toString();
            supplierName = "";
            handlerName = "";
            remark = "";
            emptyFilter = "";
            unusedFilter2 = "";
        } else if (searchType == 2) {
            orderNumber = "";
            supplierName = et_search.getText().toString();
            handlerName = "";
            remark = "";
            emptyFilter = "";
            unusedFilter2 = "";
        } else if (searchType == 3) {
            orderNumber = "";
            supplierName = "";
            handlerName = et_search.getText().toString();
            remark = "";
            emptyFilter = "";
            unusedFilter2 = "";
        } else if (searchType == 4) {
            orderNumber = "";
            supplierName = "";
            handlerName = "";
            remark = et_search.getText().toString();
            emptyFilter = "";
            unusedFilter2 = "";
        }
    }
}
