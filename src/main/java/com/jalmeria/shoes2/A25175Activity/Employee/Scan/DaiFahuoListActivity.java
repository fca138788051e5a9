/*
 * Shows the pending-shipment list screen: one ViewPager tab holding a customer fragment, with a
 * search bar, a date-range picker, a sort popup and a search-type popup above it. onCreate reads
 * company, token and role from SpUtils. It then builds the picker and both popups, whose item
 * lists depend on role, and only after that the pager. Date selection and search both end in
 * filter on fragments.get(0), passing the shared refresh_startDate, refresh_endDate and
 * customerFilter fields, so each call carries the latest value of all three. Choosing a sort field
 * or toggling the order updates its label or icon and the sortBy or sortOrder field.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Scan;

import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.daldalia.a25175utils.CalendarPickerDialog;
import com.daldalia.a25175utils.CommonUtils;
import com.daldalia.a25175utils.DateUtils;
import com.daldalia.a25175utils.MyEditText;
import com.daldalia.a25175utils.SpUtils;
import com.daldalia.a25175utils.statusbar.StatusBarUtils;
import com.jalmeria.shoes2.A25175Adapter.DaiFahuoListAdapter;
import com.jalmeria.shoes2.A25175Adapter.FragmentAdapter2;
import com.jalmeria.shoes2.A25175Adapter.SortListAdapter;
import com.jalmeria.shoes2.A25175Bean.Employee.DaiFahuoBean;
import com.jalmeria.shoes2.A25175Common.BaseActivity;
import com.jalmeria.shoes2.A25175Fragment.Employee.DaiFahuo.DaiFaHuoOfCustomerFragment;
import com.jalmeria.shoes2.R;

import java.util.ArrayList;
import java.util.List;

public class DaiFahuoListActivity extends BaseActivity {

    @BindView(R.id.et_search)
    MyEditText et_search;
    @BindView(R.id.iv_order)
    ImageView iv_order;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.tv_sort)
    TextView tv_sort;
    @BindView(R.id.tv_search_type)
    TextView tv_search_type;

    private CalendarPickerDialog datePicker;
    private PopupWindow sortPopup;
    private SortListAdapter sortAdapter;
    private String company;
    private String token;
    private int pageIndex;
    private int pageSize;
    private int totalCount;
    private int role;
    private DaiFahuoListAdapter adapter;
    private List<DaiFahuoBean> dataList = new ArrayList<>();
    private String keyword = "";
    private String searchInput = "";
    private String sortBy = "number"; // "number", "customer", "employee", "date"

    /**
     * Set in onCreate so other classes can reach the activity through getInstance; it is null
     * until the first onCreate runs.
     */
    public static DaiFahuoListActivity instance=null;
    public static DaiFahuoListActivity getInstance() {
        return instance;
    }

    // 排序标志（即按...升序）
    private String sortOrder = "desc"; // "asc" or "desc"
    // 搜索分类：1单号 2客户 3销售员 4备注
    private int searchType = 1;
    // 搜索类型popup
    private PopupWindow searchTypePopup;
    // 搜索类型adapter
    private SortListAdapter searchTypeAdapter;

    /**
     * The only filter field passed to the fragment here: search sets it, and the date callback
     * sends it again with each new range.
     */
    private String customerFilter = "";
    private String employeeFilter = "";
    private String orderNoFilter = "";

    // 选中的开始和结束日期
    private String refresh_startDate = "";
    private String refresh_endDate = "";

    private FragmentAdapter2 pagerAdapter;
    private List<Fragment> fragments = new ArrayList<>();

    /**
     * Builds the range picker once. Each selection stores the range, updates tv_date and refilters
     * the customer tab with the current customerFilter, so changing the date keeps the last
     * customer search.
     */
    private void initDatePicker() {
        String date = DateUtils.getDateString("-","-","");
        datePicker = new CalendarPickerDialog(this, new CalendarPickerDialog.DateSelectListener() {
            @Override
            public void onDateSelected(String startDate, String endDate) {
                refresh_startDate = startDate;
                refresh_endDate = endDate;
                // An empty start date restores the placeholder label; otherwise the label joins
                // start and end, so start A and end B show as A至B.
                if (CommonUtils.isEmpty(startDate)) {
                    tv_date.setText("订货日期");
                } else {
                    tv_date.setText(refresh_startDate+"至"+refresh_endDate);
                }
                ((DaiFaHuoOfCustomerFragment) fragments.get(0)).filter(refresh_startDate, refresh_endDate, customerFilter);
            }
        },"2020-01-01",date,"开始时间","结束时间");
        datePicker.setDialogCancelable(true);
        datePicker.setScrollLoop(false);
        datePicker.setAnimationEnabled(true);
    }

    // 排序功能
    private void initSortPopup() {
        // 初始化排序信息
        List<String> items = new ArrayList<>();
        // items holds the labels and values holds the matching sortBy keys. Both add the employee
        // entry under the same role check, so index i in one always matches index i in the other.
        items.add("按单号");
        items.add("按客户");
        // Only roles 1 and 2 get the employee entry, so other roles see three entries and the date
        // entry sits at position 2 instead of 3.
        if(role==1 || role==2)items.add("按销售员");
        items.add("按日期");

        List<String> values = new ArrayList<>();
        values.add("number");
        values.add("customer");
        if(role==1 || role==2)values.add("employee");
        values.add("date");
        sortAdapter = new SortListAdapter(this);
        sortAdapter.setItems(items);

        View popView = LayoutInflater.from(this).inflate(R.layout.c25175_uu_popup_list, null);
        popView.setBackgroundColor(getResources().getColor(R.color.c0));

        sortPopup = new PopupWindow(popView);
        sortPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        sortPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        sortPopup.setFocusable(true);

        RecyclerView recyclerView = popView.findViewById(R.id.business_list);

        LinearLayoutManager layoutManager = new LinearLayoutManager(DaiFahuoListActivity.this);
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.setAdapter(sortAdapter);
        sortAdapter.setItemClickListener(new SortListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view) {
                // getChildAdapterPosition returns -1 when the view no longer maps to an adapter
                // item; the guard keeps that value out of the list lookups below.
                int itemPosition = recyclerView.getChildAdapterPosition(view);
                if (itemPosition < 0) return;
                // Redraws every row so each one reflects the new selected position.
                sortAdapter.setSelectedPosition(itemPosition);
                sortAdapter.notifyDataSetChanged();

                // With role 0 the list is number, customer, date, so tapping position 2 shows the
                // date label here and sets sortBy to "date" below.
                tv_sort.setText(sortAdapter.getItems().get(itemPosition));

                // 记录排序字段
                sortBy = values.get(itemPosition);

                // 隐藏列表
                sortPopup.dismiss();

            }
            // 列表长按事件
            @Override
            public void onItemLongClick(View view) {

            }
        });

        // Opening a popup dims the window to 0.5, so whatever closes this popup goes through this
        // listener to restore full opacity.
        sortPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // 在这里恢复到原本的透明度
                setWindowAlpha(1.0f);
            }
        });
    }

    /**
     * Builds the search-type popup the same way as the sort popup. A picked row sets
     * tv_search_type, the hint of et_search and searchType.
     */
    private void initSearchTypePopup() {
        // 初始化搜索类型信息
        List<String> items = new ArrayList<>();
        items.add("单号");
        items.add("客户");
        // As in the sort list, the salesperson entry exists only for roles 1 and 2, which moves
        // the remark entry from position 3 to position 2.
        if(role==1 || role==2)items.add("销售员");
        items.add("备注");
        searchTypeAdapter = new SortListAdapter(this);
        searchTypeAdapter.setItems(items);

        View popView = LayoutInflater.from(this).inflate(R.layout.c25175_uu_popup_list, null);
        popView.setBackgroundColor(getResources().getColor(R.color.c0));

        searchTypePopup = new PopupWindow(popView);
        searchTypePopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        searchTypePopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        searchTypePopup.setFocusable(true);

        RecyclerView recyclerView = popView.findViewById(R.id.business_list);

        LinearLayoutManager layoutManager = new LinearLayoutManager(DaiFahuoListActivity.this);
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.setAdapter(searchTypeAdapter);
        searchTypeAdapter.setItemClickListener(new SortListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view) {
                int itemPosition = recyclerView.getChildAdapterPosition(view);
                if (itemPosition < 0) return;
                searchTypeAdapter.setSelectedPosition(itemPosition);
                searchTypeAdapter.notifyDataSetChanged();

                tv_search_type.setText(searchTypeAdapter.getItems().get(itemPosition));

                // Maps positions to searchType codes. With role 1 or 2, positions 0 to 3 give
                // codes 1 to 4. For other roles, position 2 is the remark entry and gives 4, and
                // position 3 cannot be picked.
                if(itemPosition==0){
                    et_search.setHint("输入商品编号");
                    searchType = 1;
                }else if(itemPosition==1){
                    et_search.setHint("输入客户名称");
                    searchType = 2;
                }else if(itemPosition==2){
                    // Uses the same role test that built the list, so the code matches the label
                    // shown at that position.
                    if(role==1 || role==2){
                        et_search.setHint("输入销售员名称");
                        searchType = 3;
                    }else{
                        et_search.setHint("输入备注");
                        searchType = 4;
                    }
                } else if (itemPosition==3) {
                    et_search.setHint("输入备注");
                    searchType = 4;
                }

                // 隐藏列表
                searchTypePopup.dismiss();
            }
            // 列表长按事件
            @Override
            public void onItemLongClick(View view) {

            }
        });

        searchTypePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // 在这里恢复到原本的透明度
                setWindowAlpha(1.0f);
            }
        });
    }

    // 设置窗口透明度
    public void setWindowAlpha(float alpha) {
        // Changes the alpha of the whole activity window, not of the popup; it is set to 0.5 when
        // a popup opens and to 1.0 when it closes.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }

    public void initViewPager(){
        // titles and fragments are parallel, one tab per slot, so a new tab needs a title and a
        // fragment at the same index.
        String[] titles = new String[]{"按客户发货"};

        // Reassigns the list that the filter calls read, so fragments.get(0) elsewhere refers to
        // the fragment added next.
        fragments = new ArrayList<>();
        // 按客户发货页面
        fragments.add(DaiFaHuoOfCustomerFragment.newInstance());

        pagerAdapter = new FragmentAdapter2(getSupportFragmentManager(), fragments);
        pagerAdapter.setTitles(titles);
        viewpager.setAdapter(pagerAdapter);
        // Builds the tabs from the adapter's page titles.
        tablayout.setupWithViewPager(viewpager);
    }

    /**
     * Public and taking a View, so the layout can name it as an onClick handler.
     */
    public void back(View view) {
        finish();
    }

    @OnClick(R.id.tv_sort)
    public void sort(){
        // The showAsDropDown overload that takes a gravity exists only from API 19, hence the
        // version check. The offsets place the popup 135 pixels left of and 10 pixels below
        // tv_sort.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // 显示下拉弹窗
            sortPopup.showAsDropDown(tv_sort,-135,10,Gravity.BOTTOM);
        }
        // Dims the window behind the popup; the dismiss listener set in initSortPopup undoes it.
        setWindowAlpha(0.5f);
        sortPopup.update();
    }

    @OnClick(R.id.tv_search_type)
    public void search_type() {
        // Uses the same drop-down placement and dimming as sort; the listener set in
        // initSearchTypePopup restores the opacity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // 显示下拉弹窗
            searchTypePopup.showAsDropDown(tv_search_type,-135,10,Gravity.BOTTOM);
        }
        setWindowAlpha(0.5f);
        searchTypePopup.update();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.c25175_activity_daifahuo_list);

        StatusBarUtils.setColor(this, getResources().getColor(R.color.c7));
        ButterKnife.bind(this);

        // Set after ButterKnife.bind, so callers reaching the activity through getInstance see
        // bound views.
        instance = this;

        // 读取公司信息和token
        company = SpUtils.getInstance(this).getString("shoes_cmp", "");
        // The token falls back to null, while the company falls back to an empty string.
        token = SpUtils.getInstance(this).getString("shoes_token", null);

        // 读取角色信息
        role = SpUtils.getInstance(this).getInt("shoes_role", 0);

        // 初始化搜索栏的搜索按钮
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Runs for every editor action ID, so any IME action key starts a search.
                search();
                // 返回 false 表示事件未被消费
                return false;
            }
        });

        // 初始化日期选择、排序和搜索类型弹窗
        initDatePicker();
        // Both popups read role when building their lists, so they must be built after role is
        // loaded above.
        initSortPopup();
        initSearchTypePopup();

        // 初始化Viewpager
        initViewPager();
    }

    @OnClick({R.id.iv_order})
    public void order() {
        // Any value other than "asc" flips to asc. Starting from desc, the first tap gives asc
        // with the increasing icon and the next tap returns to desc.
        if(sortOrder.equals("asc")){
            sortOrder = "desc";
            iv_order.setImageDrawable(getResources().getDrawable(R.drawable.c7_order_dec));
        }else{
            sortOrder = "asc";
            iv_order.setImageDrawable(getResources().getDrawable(R.drawable.c7_order_inc));
        }
    }

    @OnClick(R.id.tv_date)
    public void date() {
        String selectedDate;
        String startDate;
        String endDate;

        // With no range chosen yet, the picker opens on DateUtils defaults; once a range exists,
        // it reopens on that range.
        if(CommonUtils.isEmpty(refresh_startDate)){
            selectedDate = DateUtils.getDateString("-","-","-");
        }else {
            selectedDate = refresh_startDate;
        }
        if(CommonUtils.isEmpty(refresh_startDate)){
            startDate = DateUtils.getDateString("-","-","");
        }else {
            startDate = refresh_startDate;
        }
        if(CommonUtils.isEmpty(refresh_endDate)){
            endDate = DateUtils.getDateString("-","-","");
        }else {
            endDate = refresh_endDate;
        }

        datePicker.showWithRange(startDate, endDate, selectedDate, 0);
    }

    /**
     * Reached from the search icon and from the editor listener. It reads the text only when
     * searchType is 2, then refilters with the current date range.
     */
    @OnClick(R.id.iv_search)
    public void search() {
        // Only the 客户 type has a key (cname); the other types send none.
        customerFilter = searchType == 2 ? et_search.getText().toString() : "";
        ((DaiFaHuoOfCustomerFragment) fragments.get(0)).filter(refresh_startDate, refresh_endDate, customerFilter);
    }
}
