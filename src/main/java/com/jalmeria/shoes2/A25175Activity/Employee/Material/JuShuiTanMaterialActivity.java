/*
 * Shows a paged, searchable list of material purchase records fetched through
 * MaterialManagerModel, filtered by keyword and a date range, with a bottom dialog for a record's
 * items. onCreate, search, a date pick and pull-to-refresh all replace the shared `datas` list and
 * request page 1. Load-more requests currentPage + 1 until the page count derived from totalCount
 * is reached. Each response appends to `datas` and hands the whole list to the list adapter.
 * showDetail and finishWithResult are public entry points outside this flow; the latter returns
 * ids to the calling activity.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Material;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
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
import com.daldalia.a25175utils.MyEditText;
import com.daldalia.a25175utils.SpUtils;
import com.daldalia.a25175utils.CommonUtils;
import com.daldalia.a25175utils.DateUtils;
import com.daldalia.a25175utils.ToastUtils;
import com.daldalia.a25175utils.CalendarPickerDialog;
import com.jalmeria.shoes2.R;
import com.jalmeria.shoes2.A25175Adapter.Material.JuShuiTanMaterialListAdapter;
import com.jalmeria.shoes2.A25175Adapter.Material.JushuiTanMaterialDetailAdapter;
import com.jalmeria.shoes2.A25175Bean.Material.JushuiTanMaterialBean;
import com.jalmeria.shoes2.A25175Common.BaseActivity;
import com.jalmeria.shoes2.A25175Http.ApiException;
import com.jalmeria.shoes2.A25175Http.BaseHttpObserver;
import com.jalmeria.shoes2.A25175Http.model.impl.MaterialManagerModel;

import com.scwang.smart.refresh.header.ClassicsHeader;

import java.util.ArrayList;
import java.util.List;

public class JuShuiTanMaterialActivity extends BaseActivity {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_order_list)
    RecyclerView rv_order_list;
    @BindView(R.id.tv_total_p_price)
    TextView tv_total_p_price;
    @BindView(R.id.et_search)
    MyEditText et_search;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    private String companyCode;
    private JuShuiTanMaterialListAdapter listAdapter;
    /**
     * Read in onCreate from preferences with a null default, and sent unchanged with every
     * request.
     */
    private String token;
    /**
     * Total record count from the last response, or 0 after an empty one; load-more derives the
     * page count from it.
     */
    private int totalCount;//总数
    /**
     * Page of the latest request, set before the request is sent and moved back one in error()
     * when above 1.
     */
    private int currentPage;//当前页
    private String defaultFilter = "";
    /**
     * Either both empty, meaning no date filter, or a day string plus a time part after a space;
     * date() cuts at that space to get the day back.
     */
    private String  startTime="",endTime="";//开始结束时间
    private Dialog dialog;
    private View dialogView;
    private RecyclerView dialogRecyclerView;
    private TextView dialogTotalText;
    private LinearLayout dialogEmptyView;
    private JushuiTanMaterialDetailAdapter detailAdapter;
    private CalendarPickerDialog dateDialog;
    /**
     * Rows gathered across pages; every fresh load assigns a new list before calling loadPage, and
     * next() appends to whichever list is current.
     */
    private List<JushuiTanMaterialBean.DatasBean> datas=new ArrayList<>();
    /**
     * Observer of the latest request, kept so the next fetch can pass it to disposeObserver before
     * replacing it.
     */
    private BaseHttpObserver<JushuiTanMaterialBean> observer;


    /**
     * Reads the keyword from the search box at call time and sends empty order and filter values;
     * pageSize goes out as a string.
     */
    private void loadPage(int pageNum, int pageSize) {
        String kw=et_search.getText().toString();
        this.fetchMaterials(this.token, pageNum, pageSize + "",startTime,endTime, kw, "", "");
    }

    /**
     * Must run before the first loadPage, since the response handler writes to listAdapter.
     */
    private void initListView() {
        listAdapter = new JuShuiTanMaterialListAdapter(this);
        listAdapter.setActivity(this);
        rv_order_list.setLayoutManager(new LinearLayoutManager(this));
        rv_order_list.setAdapter(listAdapter);
        listAdapter.setItemActionListener(new JuShuiTanMaterialListAdapter.OnItemActionListener() {

            @Override
            public void onItemClick(View view) {
                rv_order_list.getChildAdapterPosition(view);
            }

            @Override
            public void onItemLongClick(View view) {

            }
        });

    }

    /**
     * 日期选择器
     */
    private void initDatePicker() {
        // Today is the latest selectable day and "2020-01-01" the earliest.
        String max = DateUtils.getToday("-", "-", "");
        this.dateDialog = new CalendarPickerDialog(this, new CalendarPickerDialog.DateSelectListener() {
            @Override
            public void onDateSelected(String start, String end) {
                // The time parts make the range cover both whole days, e.g. start 2024-05-01
                // becomes "2024-05-01 00:00:00".
                startTime = start+" 00:00:00";
                endTime = end+" 23:59:59";
                // An empty start clears both bounds, so the request carries no date filter and the
                // label goes back to its default.
                if(CommonUtils.isEmpty(start)){
                    startTime = "";
                    endTime = "";
                    tv_date.setText("采购日期");
                }else{
                    tv_date.setText(start+"至"+end);
                }
                // A new list makes the reload replace the rows instead of appending to them.
                datas=new ArrayList<>();
                loadPage(1, 10);
            }
        }, "2020-01-01", max, "开始时间", "结束时间");
        dateDialog.setDialogCancelable(true);
        dateDialog.setShowTime(false);
        dateDialog.setScrollLoop(true);
    }

    /**
     * Builds the bottom dialog once; showDetail only fills and shows it.
     */
    private void initDetailDialog() {
        dialogView = View.inflate(this, R.layout.layout_cart_detail_dialog, null);
        dialog = new Dialog(this, R.style.DialogTheme);
        dialog.setContentView(this.dialogView);

        // setContentView attaches the view with layout params; a view inflated with a null parent
        // has none before that, so this order matters.
        ViewGroup.LayoutParams layoutParams = dialogView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        // Two thirds of the screen height, e.g. 1920 px gives 1280 px.
        layoutParams.height = getResources().getDisplayMetrics().heightPixels * 2 / 3;
        this.dialogView.setLayoutParams(layoutParams);

        dialog.getWindow().setGravity(Gravity.BOTTOM);    //底部显示
        dialog.getWindow().setWindowAnimations(R.style.dialogWindowAnim);   //动画
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView closeText = dialogView.findViewById(R.id.layout_cart_detail_dialog_closeText);
        closeText.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialogRecyclerView = this.dialogView.findViewById(R.id.layout_cart_detail_dialog_rv);
        dialogTotalText = this.dialogView.findViewById(R.id.layout_cart_detail_dialog_total);

        detailAdapter = new JushuiTanMaterialDetailAdapter(this);
        this.dialogRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        this.dialogRecyclerView.setAdapter(detailAdapter);

        dialogEmptyView = dialogView.findViewById(R.id.layout_cart_detail_dialog_emptyView);
    }

    /**
     * 请求接口列表数据（聚水潭物料）
     */
    private void fetchMaterials(String token, int pageNum, String pageSize,String startTime,String endTime, String keyword, String order, final String defaultFilter) {
        // a page size other than 10 reloads all pages loaded so far
        this.currentPage = pageSize.equals("10") ? pageNum : Integer.parseInt(pageSize) / 10;
        // The loading indicator is dismissed in complete().
        showLoading("");
        // The previous request's observer goes to disposeObserver before the field is overwritten;
        // on the first call the field is still null.
        BaseHttpObserver.disposeObserver(observer);
        observer = new BaseHttpObserver<JushuiTanMaterialBean>() {
            @Override
            public void next(JushuiTanMaterialBean bean, int count) {
                // data_count is stored as totalCount and drives the page count, so it is the total
                // number of matching records, not this page's size. A zero count hides the list
                // and shows the empty text.
                if (bean.getData_count()>0) {
                    // The loop variable shadows the field, hence the qualified name for the list
                    // being appended to.
                    for (JushuiTanMaterialBean.DatasBean datas: bean.getDatas()){
                        JuShuiTanMaterialActivity.this.datas.add(datas);
                    }
                    // The whole accumulated list is set again and fully redrawn on every page.
                    listAdapter.setItems(JuShuiTanMaterialActivity.this.datas);
                    listAdapter.notifyDataSetChanged();
                    totalCount=bean.getData_count();
                    String text = getResources().getString(R.string.purchase_total_money, bean.getData_count());
                    tv_total_p_price.setText(text);
                    tv_empty.setVisibility(View.GONE);
                    rv_order_list.setVisibility(View.VISIBLE);
                } else {
                    totalCount = 0;
                    tv_empty.setVisibility(View.VISIBLE);
                    rv_order_list.setVisibility(View.GONE);
                    String text = getResources().getString(R.string.purchase_total_money, 0);
                    tv_total_p_price.setText(text);
                }
            }

            @Override
            public void error(ApiException e) {
                // Moves currentPage back so the next load-more asks for the failed page again,
                // e.g. a failed page 3 leaves currentPage at 2; page 1 is left as is.
                if (pageNum > 1) {
                    JuShuiTanMaterialActivity.this.currentPage = pageNum - 1;
                }
                ToastUtils.showToast(e.toString());
            }

            @Override
            public void complete() {
                JuShuiTanMaterialActivity.this.dismissLoading();
            }
        };
        // Sends currentPage, not pageNum; the two differ only when pageSize is not "10".
        MaterialManagerModel.getInstance().listJuPurchase(token, currentPage + "", pageSize,startTime,endTime, keyword, order, defaultFilter, observer);
    }

    public void initRefreshLayout() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout r) {
                // finishRefresh runs right after the request is sent, not when its response
                // arrives.
                datas = new ArrayList<>();
                JuShuiTanMaterialActivity.this.loadPage(1, 10);
                r.finishRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshController) {
                // Ceiling division: totalCount 25 gives 2, the remainder 5 raises it to 3, so with
                // currentPage 3 the "no more" toast shows. With totalCount 0 the toast always
                // shows.
                int pageCount = totalCount / 10;
                if (totalCount % 10 > 0) {
                    pageCount++;
                }
                if (JuShuiTanMaterialActivity.this.currentPage + 1 > pageCount) {
                    ToastUtils.showToast("暂无更多！");
                } else {
                    JuShuiTanMaterialActivity.this.loadPage(JuShuiTanMaterialActivity.this.currentPage + 1, 10);
                }
                refreshController.finishLoadMore();
            }
        });
    }


    /**
     * Null or empty items show the empty view and hide the total; the dialog is shown in both
     * cases.
     */
    public void showDetail(List<JushuiTanMaterialBean.DatasBean.ItemsBean> items) {
        if (items != null && items.size() > 0) {
            this.detailAdapter.setItems(items);
            this.detailAdapter.notifyDataSetChanged();

            // This local shadows the field, so the list's totalCount is left unchanged. Each qty
            // string is parsed as an int, so a non-numeric qty throws NumberFormatException.
            // Example: quantities "2" and "3" give "共5".
            int totalCount = 0;
            for (JushuiTanMaterialBean.DatasBean.ItemsBean item : items) {
                int purchaseCount = Integer.parseInt(item.getQty());
                totalCount += purchaseCount;
            }
            dialogTotalText.setText("共" + totalCount);
            dialogTotalText.setVisibility(View.VISIBLE);

            dialogRecyclerView.setVisibility(View.VISIBLE);
            dialogEmptyView.setVisibility(View.GONE);
        } else {
            dialogRecyclerView.setVisibility(View.GONE);
            dialogEmptyView.setVisibility(View.VISIBLE);
            dialogTotalText.setVisibility(View.GONE);
        }

        this.dialog.show();
    }

    /**
     * Returns the three ids under "supplier_id", "poid" and "soid" with result code 11, then
     * closes.
     */
    public void finishWithResult(String sup_id,String po_id,String so_id) {
        Intent intent = new Intent();
        intent.putExtra("supplier_id", sup_id);//供应商id
        intent.putExtra("poid", po_id);
        intent.putExtra("soid", so_id);

        setResult(11, intent);
        finish();
    }

    public void back(View view) {
        finish();
    }

    /**
     * Opens the picker preset to the current range, or to today when no range is set; each bound's
     * time part is cut at its first space.
     */
    @OnClick({R.id.tv_date})
    public void date() {

        String selectedStart = "";
        String max = "";
        if (CommonUtils.isEmpty(startTime)) {
            max = DateUtils.getToday("-", "-", "-");
        } else {
            max = startTime.substring(0, startTime.indexOf(" "));
        }
        selectedStart = max;
        dateDialog.showWithRange(CommonUtils.isEmpty(startTime) ? DateUtils.getToday("-", "-", "") :
                startTime.substring(0, startTime.indexOf(" ")), CommonUtils.isEmpty(endTime) ? DateUtils.getToday("-", "-", "") :
                endTime.substring(0, endTime.indexOf(" ")), selectedStart, 0);
    }

    /**
     * On result code 1 with data, reloads every page shown so far in one request. Example: with
     * currentPage 3 the size is 30, and fetchMaterials sets currentPage to 30 / 10 = 3, so
     * load-more continues at page 4.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(data!=null&&resultCode==1){
            datas=new ArrayList<>();
            loadPage(1, 10 * currentPage);
        }
    }

    /**
     * The default range is today. The list adapter, dialog, date picker and refresh layout are set
     * up before the first loadPage, because the response handler and listeners use them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jushuitan_material);
        ButterKnife.bind(this);

        // The keyword and date range are read only when a request is made.
        this.companyCode = SpUtils.getInstance(this).getString("shoes_cmp", "");
        this.token = SpUtils.getInstance(this).getString("shoes_token", null);
        String  startTime1= DateUtils.getToday("-", "-", "");
        String  endTime1= DateUtils.getToday("-", "-", "");
        startTime = startTime1+" 00:00:00";
        endTime = endTime1+" 23:59:59";
        tv_date.setText(startTime1+"至"+endTime1);
        initListView();
        this.initDetailDialog();
        initDatePicker();
        this.initRefreshLayout();

        datas=new ArrayList<>();
        this.loadPage(1, 10);

        // Any editor action reloads page 1. Returning false leaves the event unconsumed, so the
        // default handling still runs.
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent event) {
                datas=new ArrayList<>();
                loadPage(1, 10);
                return false;
            }
        });
    }

    /**
     * Does the same as the editor action: new list, then page 1 with the current keyword and date
     * range.
     */
    @OnClick({R.id.smart_search_button})
    public void search() {
        datas=new ArrayList<>();
        loadPage(1, 10);
    }
}
