/*
 * Shows a paged list of material purchase order detail records fetched through
 * MaterialManagerModel, with filters for a creation date range, sort field, sort direction, and a
 * keyword whose meaning depends on the chosen search type. Almost every filter change, a
 * pull-to-refresh and a successful edit or delete replace orderList with a new list and call
 * loadPage(1); the Enter-key search and the search button do the same. loadPage copies the search
 * box text into one search field and calls fetchOrderRecords, whose observer appends each page to
 * orderList and updates the adapter, the empty view and the totals. Load-more asks for currentPage
 * + 1 while totalCount, at 10 records per page, says more pages exist. The public showEditDialog
 * and showDeleteConfirm fill dialogs built once in onCreate, and their confirm buttons send edit
 * or delete requests. The setup calls in onCreate must finish before loadPage, because the
 * response handler uses orderAdapter and the bound views.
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
import android.util.DisplayMetrics;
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
import com.jalmeria.shoes2.A25175Adapter.MOrderRecordAdapter;
import com.jalmeria.shoes2.A25175Adapter.SortListAdapter;
import com.jalmeria.shoes2.A25175Bean.Material.MOrderRecordBean;
import com.jalmeria.shoes2.A25175Common.BaseActivity;
import com.jalmeria.shoes2.A25175Http.ApiException;
import com.jalmeria.shoes2.A25175Http.BaseHttpObserver;
import com.jalmeria.shoes2.A25175Http.model.impl.MaterialManagerModel;
import com.jalmeria.shoes2.R;
import com.jalmeria.shoes2.permission.LocalPermissionBeanStore;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class MOrderRecordActivity extends BaseActivity{
    @BindView(R.id.tv_date)
    TextView tv_date;//开始结束日期
    @BindView(R.id.tv_sort)
    TextView tv_sort;//选择排序条件
    @BindView(R.id.iv_order)
    ImageView iv_order;//正序反序
    @BindView(R.id.tv_search_type)
    TextView tv_search_type;//选择搜索关键字类型
    @BindView(R.id.et_search)
    MyEditText et_search;//输入搜索关键字
    @BindView(R.id.tv_total_p_price)
    TextView tv_total_p_price;//采购订单总数
    @BindView(R.id.tv_pay_price)
    TextView tv_pay_price;//入库总价
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    @BindView(R.id.rv_order_list)
    RecyclerView rv_order_list;//采购订单列表
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;//刷新组件
    private Dialog editDialog;//编辑对话框
    private View editDialogView;//编辑对话框控件
    private CalendarPickerDialog datePicker;//开始结束日期对话框
    private SortListAdapter searchTypeAdapter, sortAdapter, sortOptionsAdapter, spareSortAdapter;//4种弹出式列表适配器
    private PopupWindow searchTypePopup, sortPopup, spareSearchPopup, spareSortPopup;//4种弹出式列表容器
    private Dialog deleteDialog;//删除提示对话框
    private View deleteDialogView;//删除提示对话框控件
    /**
     * Set to the requested page before each request and moved back to page - 1 when that request
     * fails, so load-more retries the same page next time.
     */
    private int currentPage;//当前页码
    /**
     * Server-reported record count from the latest response, or 0 when it reports none; load-more
     * divides it by the page size of 10.
     */
    private int totalCount;//总订单数
    private String token;//用户Token
    private String companyCode;//用户公司
    private MOrderRecordAdapter orderAdapter;//采购订单列表适配器
    private String startDate = "";//开始时间
    private String endDate = "";//结束时间
    private int userRole;//用户角色
    /**
     * Must be one of the server values listed in setupSortPopup; the default "cdate" matches the
     * first label there, "按日期".
     */
    private String sortField = "cdate";//排序字段
    private String sortOrder = "desc";//排序规则
    private String keyword = "";//搜索关键字
    private String searchNumber = "";
    private String startTime = "";//采购订单创建开始时间
    private String endTime = "";//采购订单创建结束时间
    private String handlerSearch = "";//采购订单经办人
    private String remarkSearch = "";//采购订单备注
    private String spareSearch = "";
    private String spareSearch2 = "";
    private String supplierSearch = "";//采购订单供应商名称
    /**
     * Set by position in the search-type popup, whose third row depends on userRole, and read by
     * updateSearchKeyword at every load.
     */
    private int searchType = 1;//1-采购订单编号，2-供应商关键字, 3-经办人, 4-备注
    private int spareInt;
    /**
     * Every first-page load replaces it with a new list and each response appends to it, so later
     * pages add to what is already shown.
     */
    private List<MOrderRecordBean.DataBean> orderList = new ArrayList<>();//采购订单列表
    /**
     * The previous observer is passed to disposeObserver before a new one is assigned, so only the
     * latest list request has an active handler here.
     */
    private BaseHttpObserver<MOrderRecordBean> recordObserver;
    /**
     * Shared by edit and delete requests, so starting either one disposes the observer of the
     * other if it is still pending.
     */
    private BaseHttpObserver<String> actionObserver;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_m_order_record_list);
        ButterKnife.bind(this);
        // Company code, token and role come from shared preferences; the token defaults to null
        // and is passed as-is to every request.
        companyCode = SpUtils.getInstance(MOrderRecordActivity.this).getString("shoes_cmp","");
        token = SpUtils.getInstance(MOrderRecordActivity.this).getString("shoes_token", null);//恢复用户Token
        userRole = SpUtils.getInstance(MOrderRecordActivity.this).getInt("shoes_role", 0);//恢复用户角色

        // Optional "start" and "end" extras preset the creation-time filter. When "start" is
        // missing, both are reset to "" so requests send empty strings; when it is present but
        // empty, the date label keeps its layout text.
        startTime = getIntent().getStringExtra("start");
        endTime = getIntent().getStringExtra("end");
        if (startTime != null){
            if (!CommonUtils.isEmpty(startTime)){
                this.tv_date.setText(startTime + "至" + endTime);
            }
        }else {
            startTime = "";
            endTime = "";
        }
        // setupRecordList must run before loadPage, because the response handler calls
        // orderAdapter.setItems.
        setupRecordList();
        setupDatePicker();
        setupSortPopup();
        setupEditDialog();
        setupDeleteDialog();
        setupSearchTypePopup();
        setupRefreshLayout();

        orderList = new ArrayList<>();
        loadPage(1);

        // Any IME action, not only search, reloads from page 1 with the current text; returning
        // false lets the default editor handling continue.
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                orderList = new ArrayList<>();
                loadPage(1);
                return false;
            }
        });
    }

    //将装载页面的请求进行集中封装
    private void loadPage(int page){
        // The text box is read again on every load, including load-more, so text typed but not
        // submitted is applied to later pages too.
        updateSearchKeyword();//更新搜索关键字
        // The page size "10" must match the divisor in onLoadMore, or the page count there would
        // be wrong.
        fetchOrderRecords(token, page, "10",
                keyword,
                supplierSearch,
                handlerSearch,
                startTime,
                endTime,
                remarkSearch,
                sortField,
                sortOrder);
    }

    //向服务器发送请求，获取采购订单记录
    private void fetchOrderRecords(String token, int page, String limit,
                                   String keyword,
                                   String supplier,
                                   String handler,
                                   String startTime,
                                   String endTime,
                                   String remark,
                                   String sortField, String sortOrder) {
        // currentPage is updated before the request is sent, and the same value is sent as the
        // page number below.
        currentPage = page;
        showLoading("");
        BaseHttpObserver.disposeObserver(recordObserver);
        recordObserver = new BaseHttpObserver<MOrderRecordBean>() {
            @Override
            public void next(MOrderRecordBean materialOrderRecordBean, int count) {
                // A positive total appends the page and shows the list; otherwise the empty view
                // is shown and both totals are reset to zero.
                if (materialOrderRecordBean.getTotal() > 0){
                    for (MOrderRecordBean.DataBean dataBean : materialOrderRecordBean.getData()) {
                        orderList.add(dataBean);
                    }
                    orderAdapter.setItems(orderList);
                    orderAdapter.notifyDataSetChanged();
                    // totalCount is taken from the latest response, so a later page can change the
                    // page count used by load-more.
                    totalCount = materialOrderRecordBean.getTotal();
                    String total = materialOrderRecordBean.getAmountSum();
                    String complete = materialOrderRecordBean.getCompleteSum();
                    // Empty amount or complete sums are shown as "0" rather than left blank.
                    if (CommonUtils.isEmpty(total)) {
                        total = "0";
                    }
                    if (CommonUtils.isEmpty(complete)) {
                        complete = "0";
                    }
                    tv_total_p_price.setText("总数量" + total + "，其中已入库" + complete);

                    // The money sum must parse as a number, and after formatting it must contain a
                    // '.', because both substring calls below split on it. The integer part is
                    // passed through formatThousands and the decimal part, including its dot, is
                    // appended unchanged.
                    String money = materialOrderRecordBean.getPresentMoneySum();
                    // The present-money sum is parsed as a double, then passed through
                    // formatPrice, toPlainNumber and formatSignedAmount in that order before it is
                    // shown.
                    money = CommonUtils.formatPrice(Double.parseDouble(money));
                    money = CommonUtils.toPlainNumber(money);
                    money = CommonUtils.formatSignedAmount(money);
                    String pay = "入库总价：￥" + money;
                    SpannableStringBuilder ssb = new SpannableStringBuilder();
                    ssb.append(pay);
                    ClickableSpan clickableSpan = new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View widget) {

                        }
                        @Override
                        public void updateDrawState(@NonNull TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setColor(getResources().getColor(R.color.yellow_50));
                            ds.setTextSize(ScreenUtil.sp2px(14));
                            ds.setUnderlineText(false);
                        }
                    };
                    // The span covers the first 6 characters, "入库总价：￥", so only the label and
                    // currency sign get the yellow colour and 14sp size, while the number keeps
                    // the TextView's own style.
                    ssb.setSpan(clickableSpan, 0, 6, 0);
                    tv_pay_price.setText(ssb);

                    tv_empty.setVisibility(View.GONE);
                    rv_order_list.setVisibility(View.VISIBLE);
                }else {
                    // A zero total sets totalCount to 0, so the next load-more gets 0 pages and
                    // shows "暂无更多！".
                    totalCount = 0;
                    tv_empty.setVisibility(View.VISIBLE);
                    rv_order_list.setVisibility(View.GONE);
                    tv_total_p_price.setText("总数量0，其中已入库0");
                    String pay = "入库总价：￥0.00";
                    SpannableStringBuilder ssb = new SpannableStringBuilder();
                    ssb.append(pay);
                    ClickableSpan clickableSpan = new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View widget) {}
                        @Override
                        public void updateDrawState(@NonNull TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setColor(getResources().getColor(R.color.yellow_50));
                            ds.setTextSize(ScreenUtil.sp2px(14));
                            ds.setUnderlineText(false);
                        }
                    };
                    ssb.setSpan(clickableSpan, 0, 6, 0);
                    tv_pay_price.setText(ssb);
                }
            }

            @Override
            public void complete() {
                dismissLoading();
            }

            @Override
            public void error(ApiException e) {
                // Example: a failed request for page 3 leaves currentPage at 2, and the next
                // load-more asks for page 3 again. A failed first page leaves it at 0.
                currentPage = page - 1;
                ToastUtils.showText(e.toString());
            }
        };

        // The page number is sent as a string built from currentPage.
        MaterialManagerModel.getInstance().listMOrderRecord(token, currentPage + "", limit,
                keyword, supplier,
                handler,
                startTime,
                endTime,
                remark,
                sortField,
                sortOrder,
                recordObserver);
    }

    //设置订单列表
    private void setupRecordList(){
        //初始化订单列表适配器
        orderAdapter = new MOrderRecordAdapter(this);
        // The adapter is given this activity so it can call public methods such as showEditDialog
        // and showDeleteConfirm.
        orderAdapter.setActivity(this);

        // Edit and delete controls are enabled only when the local permission store has an entry
        // with that exact name.
        if (LocalPermissionBeanStore.getInstance().findByName("materialOrderDetailEdit") != null) {
            orderAdapter.setEditEnabled(true);
        } else {
            orderAdapter.setEditEnabled(false);
        }

        if (LocalPermissionBeanStore.getInstance().findByName("materialOrderDetailDelete") != null) {
            orderAdapter.setDeleteEnabled(true);
        } else {
            orderAdapter.setDeleteEnabled(false);
        }

        rv_order_list.setLayoutManager(new LinearLayoutManager(MOrderRecordActivity.this));
        rv_order_list.setAdapter(orderAdapter);

        //添加列表项监听
        orderAdapter.setListener(new MOrderRecordAdapter.OrderRecordListener() {
            @Override
            public void onItemClick(View view) {
                // getChildAdapterPosition returns a negative value for a view that is not bound to
                // an adapter position, and such clicks are ignored.
                int position = rv_order_list.getChildAdapterPosition(view);
                if (position<0)return;

                // Opening the detail screen needs the "materialOrderDetail" permission. The
                // request code 1 is not checked in onActivityResult, which acts on the result code
                // alone.
                if (LocalPermissionBeanStore.getInstance().findByName("materialOrderDetail") != null){
                    Intent intent = new Intent(MOrderRecordActivity.this, MaterialOrderDetailActivity.class);
                    // The detail screen gets the order id (moid), while edit and delete use the
                    // detail id (modid).
                    intent.putExtra("order_id", orderAdapter.getItems().get(position).getMoid());
                    startActivityForResult(intent, 1);
                }else {
                    ToastUtils.showText("没有权限！");
                }
            }

            @Override
            public void onItemLongClick(View view) {

            }

        });
    }

    //设置日期选择器
    private void setupDatePicker(){
        // The picker allows dates from "2020-01-01" up to today's date string.
        String today = DateUtils.getDateString("-", "-", "");
        //初始化开始、结束日期选择器
        datePicker = new CalendarPickerDialog(this, new CalendarPickerDialog.DateSelectListener() {
            @Override
            public void onDateSelected(String startDate, String endDate) {
                // Times are added to both ends so the filter covers every second of the chosen
                // days, and the end day is included in full.
                startTime = startDate + " 00:00:00";
                endTime = endDate + " 23:59:59";
                // An empty start date clears both times and resets the label, which removes the
                // date filter from the next request.
                if (CommonUtils.isEmpty(startDate)) {
                    startTime = "";
                    endTime = "";
                    tv_date.setText("请选择日期");
                } else {
                    tv_date.setText(startDate + "至" + endDate);
                }
                // Every date choice, including clearing it, reloads from page 1.
                orderList = new ArrayList<>();
                loadPage(1);
            }
        }, "2020-01-01", today, "开始时间", "结束时间");
        datePicker.setDialogCancelable(true);
        datePicker.setScrollLoop(false);
        datePicker.setAnimationEnabled(true);
    }

    //设置编辑对话框
    private void setupEditDialog(){
        // Built once and reused; showEditDialog fills its fields and rewires its buttons each time
        // it is opened.
        editDialogView = View.inflate(this, R.layout.dialog_material_order_detail_modify, null);
        editDialog = new Dialog(this, R.style.DialogTheme);
        editDialog.setContentView(editDialogView);
        ViewGroup.LayoutParams layoutParams = editDialogView.getLayoutParams();
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        // Full screen width with bottom gravity makes the dialog a bottom sheet over a transparent
        // window background.
        layoutParams.width = screenWidth;
        editDialogView.setLayoutParams(layoutParams);
        editDialog.getWindow().setGravity(Gravity.BOTTOM);
        editDialog.getWindow().setWindowAnimations(R.style.BottomDialogAnimation);
        editDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView btn_cancel = (TextView) editDialogView.findViewById(R.id.btn_cancel);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editDialog.dismiss();
            }
        });
    }

    //设置排序弹出列表
    private void setupSortPopup(){
        List<String> data = new ArrayList<>();
        data.add("按日期");
        data.add("按单号");
        data.add("按产品编号");
        data.add("按开单金额");
        data.add("按入库金额");
        data.add("按入库数量");
        List<String> sortValues = new ArrayList<>();
        sortValues.add("cdate");
        sortValues.add("number");
        sortValues.add("mnumber");
        sortValues.add("money");
        sortValues.add("presentMoney");
        sortValues.add("complete");
        // The list and its popup are built once; the selected row is kept in the adapter between
        // openings.
        sortAdapter = new SortListAdapter(this);
        sortAdapter.setItems(data);
        View menu = LayoutInflater.from(this).inflate(R.layout.pop_list, null);
        menu.setBackgroundColor(getResources().getColor(R.color.white_01));
        sortPopup = new PopupWindow(menu);
        sortPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        sortPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        sortPopup.setFocusable(true);
        RecyclerView rv_pop = menu.findViewById(R.id.rv_pop);
        rv_pop.setLayoutManager(new LinearLayoutManager(this));
        rv_pop.setAdapter(sortAdapter);

        //注册监听
        sortAdapter.setItemClickListener(new SortListAdapter.ItemClickListener() {

            @Override
            public void onItemClick(View view) {
                int position = rv_pop.getChildAdapterPosition(view);
                if (position<0)return;
                sortAdapter.setSelectedPosition(position);
                sortAdapter.notifyDataSetChanged();
                tv_sort.setText(sortAdapter.getItems().get(position));
                // sortValues is kept index-aligned with the labels in data, so the clicked row picks
                // the server sort field at the same position.
                sortField = sortValues.get(position);
                sortPopup.dismiss();
                orderList = new ArrayList<>();
                // Each sort choice resets the list and reloads page 1 with the new sort field.
                loadPage(1);
            }

            @Override
            public void onItemLongClick(View view) {

            }

        });
        // Undoes the 0.5 dimming applied in sort(), however the popup is closed.
        sortPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1.0f);
            }
        });
    }

    //设置搜索关键字类型弹出列表
    private void setupSearchTypePopup(){
        List<String> data = new ArrayList<>();
        data.add("单号");
        data.add("供应商");
        // Only roles 1 and 2 get the handler option, so the popup has 4 rows for them and 3 rows
        // for everyone else.
        if (userRole == 1||userRole == 2){
            data.add("经办人");
        }
        data.add("备注");
        searchTypeAdapter = new SortListAdapter(MOrderRecordActivity.this);
        searchTypeAdapter.setItems(data);
        View menu = LayoutInflater.from(MOrderRecordActivity.this).inflate(R.layout.pop_list, null);
        menu.setBackgroundColor(getResources().getColor(R.color.white_01));
        searchTypePopup = new PopupWindow(menu);
        searchTypePopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        searchTypePopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        searchTypePopup.setFocusable(true);
        RecyclerView rv_pop = menu.findViewById(R.id.rv_pop);
        rv_pop.setLayoutManager(new LinearLayoutManager(MOrderRecordActivity.this));
        rv_pop.setAdapter(searchTypeAdapter);

        //注册监听
        searchTypeAdapter.setItemClickListener(new SortListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view) {
                int position = rv_pop.getChildAdapterPosition(view);
                if (position<0)return;

                searchTypeAdapter.setSelectedPosition(position);
                searchTypeAdapter.notifyDataSetChanged();
                tv_search_type.setText(searchTypeAdapter.getItems().get(position));

                // The row position is mapped to searchType. Example: for role 3 the rows are 单号,
                // 供应商, 备注, so tapping position 2 sets searchType 4 (remark), not 3.
                if (position == 0){
                    et_search.setHint("输入采购单单号");
                    searchType = 1;
                }else if (position == 1){
                    et_search.setHint("输入供应商名称");
                    searchType = 2;
                }else if (position == 2){
                    if (userRole == 1||userRole == 2){
                        et_search.setHint("输入经办人名称");
                        searchType = 3;
                    }else {
                        et_search.setHint("输入备注");
                        searchType = 4;
                    }
                }else if (position == 3){
                    et_search.setHint("输入备注");
                    searchType = 4;
                }
                // Choosing a type does not reload; the new type applies only when the next search
                // or load runs.
                searchTypePopup.dismiss();
            }

            @Override
            public void onItemLongClick(View view) {

            }

        });
        searchTypePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1.0f);
            }
        });
    }

    //更新搜索关键字
    private void updateSearchKeyword(){
        // Exactly one of keyword, supplierSearch, handlerSearch and remarkSearch gets the box text
        // and the others are cleared, so two search kinds are never sent together.
        if (searchType == 1){
            keyword = et_search.getText().toString();
            searchNumber = "";
            supplierSearch = "";
            remarkSearch = "";
            handlerSearch = "";
            spareSearch2 = "";
        }else if (searchType == 2){
            keyword = "";
            supplierSearch = et_search.getText().toString();
            searchNumber = "";
            remarkSearch = "";
            handlerSearch = "";
            spareSearch2 = "";
        }else if (searchType == 3){
            keyword = "";
            supplierSearch = "";
            searchNumber = "";
            remarkSearch = "";
            handlerSearch = et_search.getText().toString();
            spareSearch2 = "";
        }else if (searchType == 4){
            keyword = "";
            supplierSearch = "";
            searchNumber = "";
            handlerSearch = "";
            spareSearch2 = "";
            remarkSearch = et_search.getText().toString();
        }
    }

    /**
     * Changes the alpha of the whole activity window: 0.5 dims it while a popup is open, and 1.0
     * restores it on dismiss.
     */
    public void setWindowAlpha(float f) {//0-1变小
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = f;
        getWindow().setAttributes(lp);
    }

    //返回点击
    public void back(View view) {
        finish();
    }

    //日期点击
    @OnClick(R.id.tv_date)
    public void date(){
        // The picker defaults to today, or to the date part of startTime before its first space,
        // which dates chosen in the picker always have.
        String defaultDate = "";
        if (CommonUtils.isEmpty(startTime)){
            defaultDate = DateUtils.getDateString("-", "-", "-");
        }else {
            defaultDate = startTime.substring(0,startTime.indexOf(" "));
        }
        // The preset range comes from the current filter, and today is used for an end that is
        // empty.
        String presetStart = CommonUtils.isEmpty(startTime)?DateUtils.getDateString("-","-",""):startTime.substring(0,startTime.indexOf(" "));
        String presetEnd = CommonUtils.isEmpty(endTime)?DateUtils.getDateString("-","-",""):endTime.substring(0,endTime.indexOf(" "));
        datePicker.showWithRange(presetStart, presetEnd, defaultDate, 0);
    }

    //搜索点击
    @OnClick(R.id.tv_search)
    public void search(){
        orderList = new ArrayList<>();
        loadPage(1);
    }

    //排序点击
    @OnClick(R.id.tv_sort)
    public void sort(){
        // The showAsDropDown overload that takes a gravity exists only from API 19 (KITKAT), so
        // the call is guarded; the offsets are in pixels.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            sortPopup.showAsDropDown(tv_sort, -135, 10, Gravity.BOTTOM);
        }
        setWindowAlpha(0.5f);
        sortPopup.update();
    }

    //正序反序点击
    @OnClick(R.id.iv_order)
    public void order(){
        // Toggles between "asc" and "desc", starting from "desc"; the down icon stands for
        // descending and the up icon for ascending.
        if (sortOrder.equals("asc")){
            sortOrder = "desc";
            iv_order.setImageDrawable(getResources().getDrawable(R.drawable.down));
        }else {
            sortOrder = "asc";
            iv_order.setImageDrawable(getResources().getDrawable(R.drawable.up));
        }
        orderList = new ArrayList<>();
        loadPage(1);
    }

    //搜索关键字类型点击
    @OnClick(R.id.tv_search_type)
    public void search_type(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            searchTypePopup.showAsDropDown(tv_search_type, -135, 10, Gravity.BOTTOM);
        }
        setWindowAlpha(0.5f);
        searchTypePopup.update();
    }

    //设置删除确认对话框
    public void setupDeleteDialog(){
        deleteDialogView = View.inflate(this, R.layout.dialog_prompt01, null);
        deleteDialog = new Dialog(this, R.style.DialogTheme);
        deleteDialog.setContentView(deleteDialogView);
        ViewGroup.LayoutParams layoutParams = deleteDialogView.getLayoutParams();
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        // Width is the screen width minus 196 pixels (49 * 4), and the dialog is centred.
        layoutParams.width = screenWidth-49*4;
        deleteDialogView.setLayoutParams(layoutParams);
        deleteDialog.getWindow().setGravity(Gravity.CENTER);
        deleteDialog.getWindow().setWindowAnimations(R.style.BottomDialogAnimation);
        deleteDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView content = (TextView) deleteDialogView.findViewById(R.id.content);
        content.setText("是否将此项删除？删除后不可恢复。");
        // Only cancel is wired here; the confirm button is wired in showDeleteConfirm with the id
        // of the item to delete.
        TextView cancel = deleteDialogView.findViewById(R.id.btn_no);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteDialog.dismiss();
            }
        });
    }

    //设置下拉刷新
    public void setupRefreshLayout(){
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // finishRefresh runs right after the request is started, so the header closes
                // without waiting for the response; the loading indicator covers the wait.
                orderList = new ArrayList<>();
                loadPage(1);
                refreshLayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Ceiling division: a totalCount of 23 gives 2 full pages plus 1 for the remainder
                // of 3, so 3 pages. With currentPage at 3, 4 > 3 and the toast is shown instead of
                // a request.
                int totalPage = totalCount / 10;
                if (totalCount % 10>0) totalPage++;
                if (currentPage + 1>totalPage){
                    ToastUtils.showText("暂无更多！");
                }else {
                    loadPage(currentPage + 1);
                }
                refreshLayout.finishLoadMore();
            }
        });
    }

    //删除确认点击事件
    public void showDeleteConfirm(String id){
        // The click listener is replaced on every call, so the confirm button always deletes the
        // id from the latest call.
        TextView delete = deleteDialogView.findViewById(R.id.btn_yes);
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteOrderDetail(token, id);
            }
        });
        deleteDialog.show();
    }

    //向服务器发送请求，删除采购订单详情
    private void deleteOrderDetail(String token, String modid){
        showLoading("");
        BaseHttpObserver.disposeObserver(actionObserver);
        actionObserver = new BaseHttpObserver<String>() {
            @Override
            public void next(String data, int count) {
                // On success the list reloads from page 1 before the dialog closes; on error the
                // dialog stays open.
                ToastUtils.showText("删除成功！");
                orderList = new ArrayList<>();
                loadPage(1);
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

        MaterialManagerModel.getInstance().deleteDetail(token, modid, actionObserver);
    }

    //显示编辑对话框
    public void showEditDialog(int position){
        // All fields are refilled from the adapter item at position, which must be a valid index
        // in the adapter's current items.
        EditText value_dialog_order_edit_remark = editDialogView.findViewById(R.id.value_dialog_order_edit_remark);
        value_dialog_order_edit_remark.setText(orderAdapter.getItems().get(position).getRemark());
        TextView value_material_order_record_name1 = (TextView) editDialogView.findViewById(R.id.value_material_order_record_name1);
        value_material_order_record_name1.setText(orderAdapter.getItems().get(position).getMname());
        TextView value_material_order_record_number = (TextView) editDialogView.findViewById(R.id.value_material_order_record_number);
        value_material_order_record_number.setText("编号："+orderAdapter.getItems().get(position).getMnumber());
        TextView value_material_order_record_spec = (TextView) editDialogView.findViewById(R.id.value_material_order_record_spec);
        // An empty spec is shown as "默认", giving for example "默认/默认" when both specs are empty.
        value_material_order_record_spec.setText((CommonUtils.isEmpty(orderAdapter.getItems().get(position).getMspec1())?"默认":orderAdapter.getItems().get(position).getMspec1())+"/"+(CommonUtils.isEmpty(orderAdapter.getItems().get(position).getMspec2())?"默认":orderAdapter.getItems().get(position).getMspec2()));
        EditText value_dialog_order_edit_price = editDialogView.findViewById(R.id.value_dialog_order_edit_price);
        // Price and present values are parsed as floats, then passed through formatPrice and
        // toPlainNumber before they are placed in the editable fields.
        value_dialog_order_edit_price.setText(CommonUtils.toPlainNumber(CommonUtils.formatPrice(Float.parseFloat(orderAdapter.getItems().get(position).getPrice()))));
        EditText value_dialog_order_edit_present = editDialogView.findViewById(R.id.value_dialog_order_edit_present);
        value_dialog_order_edit_present.setText(CommonUtils.toPlainNumber(CommonUtils.formatPrice(Float.parseFloat(orderAdapter.getItems().get(position).getPresent()))));
        String amountText;
        EditText value_dialog_order_edit_amount = editDialogView.findViewById(R.id.value_dialog_order_edit_amount);
        // When getInter() is 1, the amount field accepts only whole numbers and any decimal part
        // is dropped from the shown value, e.g. "12.50" becomes "12"; otherwise decimals are
        // allowed.
        if (orderAdapter.getItems().get(position).getInter() == 1) {
            value_dialog_order_edit_amount.setInputType(InputType.TYPE_CLASS_NUMBER);
            if (orderAdapter.getItems().get(position).getAmount().contains(".")){
                amountText = String.valueOf(orderAdapter.getItems().get(position).getAmount()).substring(0, String.valueOf(orderAdapter.getItems().get(position).getAmount()).indexOf("."));
            }else {
                amountText = orderAdapter.getItems().get(position).getAmount();
            }
        }else {
            value_dialog_order_edit_amount.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            amountText = orderAdapter.getItems().get(position).getAmount();
        }
        value_dialog_order_edit_amount.setText(amountText);
        // The view with id btn_plus lowers the amount by one, and an empty field is ignored.
        TextView btn_delete = editDialogView.findViewById(R.id.btn_plus);
        btn_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!CommonUtils.isEmpty(value_dialog_order_edit_amount.getText().toString())) {
                    if (orderAdapter.getItems().get(position).getInter() == 1) {
                        // Whole-number path: "0" gives -1, which is rejected with a toast, and the
                        // field is left unchanged.
                        int amount = CommonUtils.parseIntOrZero(value_dialog_order_edit_amount.getText().toString()) - 1;
                        if (amount >= 0) {
                            value_dialog_order_edit_amount.setText(amount + "");
                        } else {
                            ToastUtils.showText("数量不可小于0！");
                        }
                    } else {
                        // Decimal path: "2.5" becomes "1.5", while "0.5" would give -0.5 and is
                        // rejected.
                        float amount = Float.parseFloat(CommonUtils.isEmpty(value_dialog_order_edit_amount.getText().toString()) ? "0" : value_dialog_order_edit_amount.getText().toString()) - 1;
                        if (amount >= 0) {
                            value_dialog_order_edit_amount.setText(amount + "");
                        } else {
                            ToastUtils.showText("数量不可小于0！");
                        }
                    }
                }
            }
        });
        // The view with id btn_minus raises the amount by one, with no upper limit. On the decimal
        // path the float text gains a ".0", e.g. "2" becomes "3.0".
        TextView btn_add = editDialogView.findViewById(R.id.btn_minus);
        btn_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!CommonUtils.isEmpty(value_dialog_order_edit_amount.getText().toString())) {
                    if (orderAdapter.getItems().get(position).getInter() == 1) {
                        int amount = CommonUtils.parseIntOrZero(value_dialog_order_edit_amount.getText().toString()) + 1;
                        value_dialog_order_edit_amount.setText(amount + "");
                    } else {
                        float amount = Float.parseFloat(CommonUtils.isEmpty(value_dialog_order_edit_amount.getText().toString()) ? "0" : value_dialog_order_edit_amount.getText().toString()) + 1;
                        value_dialog_order_edit_amount.setText(amount + "");
                    }
                }
            }
        });
        // Confirm sends the raw text of the amount, price, present and remark fields with the
        // item's modid; any checking of these values is left to the server.
        TextView complete = editDialogView.findViewById(R.id.btn_yes);
        complete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editOrderDetail(token,
                        orderAdapter.getItems().get(position).getModid(),
                        value_dialog_order_edit_amount.getText().toString(),
                        value_dialog_order_edit_price.getText().toString(),
                        value_dialog_order_edit_present.getText().toString(),
                        value_dialog_order_edit_remark.getText().toString());
            }
        });
        editDialog.show();
    }

    //向服务器发送请求，编辑采购订单详情
    private void editOrderDetail(String token, String modid, String amount, String price, String present, String remark){
        showLoading("");
        // Shares actionObserver with delete, so a pending delete handler is disposed when an edit
        // starts.
        BaseHttpObserver.disposeObserver(actionObserver);
        actionObserver = new BaseHttpObserver<String>() {
            @Override
            public void next(String data, int count) {
                // On success the list reloads from page 1 and then the dialog closes; on error it
                // stays open with the edited values.
                ToastUtils.showText("编辑成功！");
                orderList = new ArrayList<>();
                loadPage(1);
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

        MaterialManagerModel.getInstance().editOrderDetil(token, modid, amount, price, present, remark, actionObserver);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A result with no Intent returns early even when its result code is 1, so no reload
        // happens.
        if (data==null)return;

        // Result code 1 from the detail screen reloads the list from page 1; other codes leave it
        // as it is.
        if (resultCode == 1){
            orderList = new ArrayList<>();
            loadPage(1);
        }
    }
}
