/*
 * Builds the home screen for a logged-in user, both staff and customers. onCreateView reads cached
 * session values from SpUtils and then starts requests for the company name, the packing units,
 * and either employee info plus permissions or customer info. The callbacks write shared fields
 * (basicPack, employeeInfo, startDate, endDate) and preference keys that later steps read. The
 * employee and customer callbacks finish by calling refreshIcons, which builds the shortcut grid
 * from the local icon stores. Order totals for a chosen period feed a two-slice pie chart and its
 * labels. Each request kind keeps one observer field, which is disposed before reuse and again in
 * onDestroyView.
 */
package com.jalmeria.shoes2.A25175Fragment.Employee;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.github.mikephil.charting.charts.PieChart;
import com.daldalia.a25175utils.CalendarPickerDialog;
import com.daldalia.a25175utils.CommonUtils;
import com.daldalia.a25175utils.DateUtils;
import com.daldalia.a25175utils.MaxHeightRecyclerView;
import com.daldalia.a25175utils.ObservableScrollView;
import com.daldalia.a25175utils.ScreenUtil;
import com.daldalia.a25175utils.SpUtils;
import com.daldalia.a25175utils.ToastUtils;
import com.daldalia.a25175utils.statusbar.StatusBarUtils;
import com.jalmeria.shoes2.R;
import com.jalmeria.shoes2.A25175Activity.Employee.ECartActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.EMainActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.FunctionActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Order.EOrderActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Personal.PersonalInfoActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Scan.ScanInActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Scan.ScanMeterActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Scan.ScanOrderActivity2;
import com.jalmeria.shoes2.A25175Activity.Employee.Scan.ScanOutActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Scan.ScanSearchActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.SearchActivity;
import com.jalmeria.shoes2.A25175Adapter.LocalIconListAdapter;
import com.jalmeria.shoes2.A25175Bean.CompanyBean;
import com.jalmeria.shoes2.A25175Bean.Customer.CustomerInfoBean;
import com.jalmeria.shoes2.A25175Bean.Employee.EmployeeInfoBean;
import com.jalmeria.shoes2.A25175Bean.Employee.OrderAmountBean;
import com.jalmeria.shoes2.A25175Bean.Employee.SystemPackingBean;
import com.jalmeria.shoes2.A25175Bean.LocalIconBean;
import com.jalmeria.shoes2.A25175Bean.LocalIconBean2;
import com.jalmeria.shoes2.A25175Bean.LocalPermissionBean;
import com.jalmeria.shoes2.A25175Common.NewItemTouchHelper;
import com.jalmeria.shoes2.A25175Http.ApiException;
import com.jalmeria.shoes2.A25175Http.BaseHttpObserver;
import com.jalmeria.shoes2.A25175Http.model.impl.EmployeeManagerModel;
import com.jalmeria.shoes2.A25175Http.model.impl.LoginManagerModel;
import com.jalmeria.shoes2.permission.LocalIconBean2Store;
import com.jalmeria.shoes2.permission.LocalIconBeanStore;
import com.jalmeria.shoes2.permission.LocalPermissionBeanStore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Also acts as the scroll listener for its own scroll view, so the top bar can fade in as the page
 * scrolls.
 */
public class EHomeFragment extends Fragment implements ObservableScrollView.OnScrollChangedListener {

    @BindView(R.id.icon)
    ImageView icon;

    @BindView(R.id.tv_name)
    TextView tv_name;

    @BindView(R.id.tv_name2)
    TextView tv_name2;

    @BindView(R.id.tv_companyName)
    TextView tv_companyName;

    @BindView(R.id.tv_company)
    TextView tv_company;

    @BindView(R.id.tv_role)
    TextView tv_role;

    @BindView(R.id.tv_version)
    TextView tv_version;

    @BindView(R.id.tv_tv3)
    TextView tv_tv3;

    @BindView(R.id.tv_tv4)
    TextView tv_tv4;

    @BindView(R.id.tl_order)
    SegmentTabLayout tl_order;

    @BindView(R.id.pieChart_order)
    PieChart pieChart_order;

    @BindView(R.id.tv_confirm)
    TextView tv_confirm;

    @BindView(R.id.tv_unconfirm)
    TextView tv_unconfirm;

    @BindView(R.id.rv_icon_list)
    MaxHeightRecyclerView rv_icon_list;

    @BindView(R.id.scrollview)
    ObservableScrollView scrollview;

    @BindView(R.id.bar)
    LinearLayout bar;

    @BindView(R.id.st_order)
    RelativeLayout st_order;

    @BindView(R.id.lv_search)
    LinearLayout lv_search;

    @BindView(R.id.lv_scan)
    LinearLayout lv_scan;

    @BindView(R.id.lv_order)
    LinearLayout lv_order;

    @BindView(R.id.lv_warehouse)
    LinearLayout lv_warehouse;

    @BindView(R.id.lv_open)
    LinearLayout lv_open;

    @BindView(R.id.tv_open)
    TextView tv_open;

    @BindView(R.id.tv_search)
    TextView tv_search;

    @BindView(R.id.icon2)
    ImageView icon2;

    private Activity activity;

    private LocalIconListAdapter iconListAdapter;

    /**
     * Tab order must match the switch cases in initOrderTabs: 0 today, 1 this month, 2 this year,
     * 3 custom range picked in dateRangeDialog.
     */
    private String[] tabTitles = {"今日","本月","本年","自定义"};

    /**
     * Read once in onCreateView from preferences. userType "0" selects the employee path
     * everywhere in this class, and any other value selects the customer path. company is also
     * passed as the user name argument to the load methods.
     */
    private String token,company,userType;
    /**
     * basicPack is the unit suffix shown in the order total label. Both pack values start from
     * cached preferences and are replaced when loadSystemPacking returns.
     */
    private String username,password,defaultPack,basicPack;

    /**
     * One field per request kind. Each load method disposes the previous observer before creating
     * a new one, so a slower earlier reply cannot overwrite a newer one.
     */
    private BaseHttpObserver<CompanyBean> companyObserver;
    private BaseHttpObserver<EmployeeInfoBean> employeeObserver;
    private BaseHttpObserver<CustomerInfoBean> customerObserver;
    private BaseHttpObserver<OrderAmountBean> orderAmountObserver;
    private BaseHttpObserver<SystemPackingBean> packingObserver;
    private BaseHttpObserver<EmployeeInfoBean> permissionObserver;

    /**
     * Set only by the loadEmployeeInfo callback. The employee branch of refreshIcons reads its
     * permissions, so it is valid only after that callback has run.
     */
    private EmployeeInfoBean employeeInfo;
    private CalendarPickerDialog dateRangeDialog;
    /**
     * The range of the last order total request. For month and year requests these start empty and
     * are filled with real dates in the reply callback. rv_info forwards them to the order list.
     */
    private String startDate,endDate;

    /**
     * Rebuilt as a fresh list on each refresh and handed to the adapter; it holds new bean
     * objects, not the stored ones.
     */
    private List<LocalIconBean> iconList = new ArrayList<>();
    /**
     * Kept across refreshIcons calls so a rebuilt grid keeps the user's expand or collapse choice.
     */
    private boolean expanded = false;//收缩还是展开

    /**
     * Kept so reloadIcons can point the drag helper at the adapter again after new data is set.
     */
    private NewItemTouchHelper touchHelper;

    @Override
    public void onScroll(ObservableScrollView scrollView, int x, int y, int oldX, int oldY) {
        // Three bands of scroll offset. At 20 or less the bar is hidden and transparent with light
        // status icons. From 21 to 250 it is visible with alpha rising linearly. Above 250 it is
        // opaque white with dark icons. The middle band leaves the status icon colour as it was.
        if (y<=20){
            // 滑动到顶部，隐藏bar
            StatusBarUtils.setDarkStatusIcon(getActivity(),false);
            bar.setVisibility(View.GONE);
            bar.setBackgroundColor(Color.argb(0,255,255,255));
        }else if(y>20&&y<=250){
            // 滑动到一半，显示bar
            bar.setVisibility(View.VISIBLE);
            // The float cast prevents integer division, which would give 0 for every y below 250.
            // Example: y = 125 gives scale 0.5 and alpha 127.5, drawn as 127.
            float scale = (float) y / 250;
            float alpha = (255 * scale);
            // 只是layout背景透明
            bar.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
        }else{
            StatusBarUtils.setDarkStatusIcon(getActivity(),true);
            bar.setVisibility(View.VISIBLE);
            bar.setBackgroundColor(Color.argb(255,255,255,255));
        }
    }

    /**
     * 加载员工信息(包括公司经理和员工)
     */
    private void loadEmployeeInfo(final String userName){
        // The loading dialog opened here closes in error, or at the end of refreshIcons on
        // success; complete does nothing.
        EMainActivity.getInstance().showLoading("");
        BaseHttpObserver.disposeObserver(employeeObserver);
        employeeObserver = new BaseHttpObserver<EmployeeInfoBean>() {
            // Caches the name, phone and id, sets the header, then maps rank to a stored role:
            // rank 1 gives 1, rank 2 gives 2, rank 3 gives 0. Any other rank leaves the role label
            // and role key unchanged.
            @Override
            public void next(EmployeeInfoBean bean, int count) {
                employeeInfo = bean;

                // 缓存员工信息
                SpUtils.getInstance(getContext()).putString("shoes_name",bean.getName());
                SpUtils.getInstance(getContext()).putString("shoes_phone",bean.getPhone());
                SpUtils.getInstance(getContext()).putString("shoes_emp",bean.getId());

                tv_name.setText(bean.getName());
                tv_name2.setText(bean.getName());
                // Only ranks 1 and 2 load today's order totals. loadOrderAmount is what makes the
                // totals panel visible, so rank 3 users leave it as the layout defines it.
                if (bean.getRank()==1){
                    // 平台管理员
                    tv_role.setText("平台管理员");
                    SpUtils.getInstance(getContext()).putInt("shoes_role",1);
                    // The same date as start and end with an empty type requests a single day, and
                    // the reply callback then shows the daily label.
                    loadOrderAmount(token,userName,"",DateUtils.getDateString("-","-",""),DateUtils.getDateString("-","-",""));
                }else if (bean.getRank()==2){
                    tv_role.setText("公司管理员");
                    SpUtils.getInstance(getContext()).putInt("shoes_role",2);
                    loadOrderAmount(token,userName,"",DateUtils.getDateString("-","-",""),DateUtils.getDateString("-","-",""));
                }else if (bean.getRank()==3){
                    tv_role.setText("普通员工");
                    SpUtils.getInstance(getContext()).putInt("shoes_role",0);
                }
                // Shows only the text before the first "【". For example "2.1【x】" becomes "2.1".
                if (bean.getVersionName().contains("【")){
                    tv_version.setText(bean.getVersionName().substring(0, bean.getVersionName().indexOf("【")));
                }else {
                    tv_version.setText(bean.getVersionName());
                }
                // The avatar URL is cached so onResume can reload it into both image views.
                SpUtils.getInstance(activity).putString("shoes_icon",bean.getImg());
                RequestOptions options = new RequestOptions().placeholder(activity.getResources().getDrawable(R.drawable.img_loading));
                Glide.with(activity).load(bean.getImg()).apply(options).into(icon);
                Glide.with(activity).load(bean.getImg()).apply(options).into(icon2);

                // 刷新界面
                refreshIcons();
            }

            @Override
            public void error(ApiException e) {
                ToastUtils.show(e.toString());
                EMainActivity.getInstance().dismissLoading();
            }

            @Override
            public void complete() {

            }
        };
        // Requests the employee record using the passed user name, which onCreateView supplies
        // from the cached company value.
        EmployeeManagerModel.getInstance().getEmpInfo(token, userName,employeeObserver);
    }

    /**
     * 加载权限
     */
    private void loadPermissions(final String userName){
        // A second getEmpInfo request for the same user, used only to rebuild the local permission
        // table. It runs alongside loadEmployeeInfo and shares no state with it.
        BaseHttpObserver.disposeObserver(permissionObserver);
        permissionObserver = new BaseHttpObserver<EmployeeInfoBean>() {
            // Replaces the whole table: it clears it, then inserts one row per permission string.
            // lv_search and the scan handlers later look rows up by name, so a missing row means
            // no access.
            @Override
            public void next(EmployeeInfoBean bean, int count) {
                //清空数据表
                LocalPermissionBeanStore.getInstance().clearAll();

                List<String> list = bean.getPermissions();
                for (String s : list){
                    LocalPermissionBean permissionBean = new LocalPermissionBean();
                    permissionBean.setPermission(s);
                    LocalPermissionBeanStore.getInstance().addBean(permissionBean);
                }
            }

            @Override
            public void error(ApiException e) {
                ToastUtils.show(e.toString());
            }

            @Override
            public void complete() {

            }
        };
        EmployeeManagerModel.getInstance().getEmpInfo(token, userName,permissionObserver);
    }


    /**
     * Shows the company name in both header labels and caches it under "company_name".
     */
    private void loadCompanyName(final String company){
        BaseHttpObserver.disposeObserver(companyObserver);
        companyObserver = new BaseHttpObserver<CompanyBean>() {
            @Override
            public void next(CompanyBean bean, int count) {
                tv_companyName.setText(bean.getName());
                tv_company.setText(bean.getName());

                // 缓存公司名称
                SpUtils.getInstance(getContext()).putString("company_name",bean.getName());
            }

            @Override
            public void error(ApiException e) {
                ToastUtils.show(e.toString());
            }

            @Override
            public void complete() {

            }
        };
        LoginManagerModel.getInstance().getCompanyName(company, companyObserver);
    }

    /**
     * Customer counterpart of loadEmployeeInfo. It caches customer ids, stores role 3, and does
     * not request order totals.
     */
    private void loadCustomerInfo(final String userName){
        EMainActivity.getInstance().showLoading("");
        BaseHttpObserver.disposeObserver(customerObserver);
        customerObserver = new BaseHttpObserver<CustomerInfoBean>() {
            @Override
            public void next(CustomerInfoBean bean, int count) {
                // 缓存客户信息
                SpUtils.getInstance(getContext()).putString("shoes_cname",bean.getCname());
                // The id and emp values are concatenated with "" so they can be stored as strings.
                SpUtils.getInstance(getContext()).putString("shoes_cid",bean.getId()+"");
                SpUtils.getInstance(getContext()).putString("shoes_phone",bean.getPhone());
                SpUtils.getInstance(getContext()).putString("shoes_emp",bean.getEmp()+"");

                tv_name.setText(bean.getCname());
                tv_name2.setText(bean.getCname());
                tv_role.setText("客户");
                SpUtils.getInstance(getContext()).putInt("shoes_role",3);
                RequestOptions options = new RequestOptions().placeholder(activity.getResources().getDrawable(R.drawable.img_loading));
                Glide.with(activity).load(bean.getImg()).apply(options).into(icon);
                Glide.with(activity).load(bean.getImg()).apply(options).into(icon2);

                // 刷新界面
                refreshIcons();
            }

            @Override
            public void error(ApiException e) {
                ToastUtils.show(e.toString());
                EMainActivity.getInstance().dismissLoading();
            }

            @Override
            public void complete() {

            }
        };
        EmployeeManagerModel.getInstance().getCustomerInfo(token, userName,customerObserver);
    }


    /**
     * Fetches the unit names and only then builds the order tabs and the custom date dialog, so
     * neither exists until this reply arrives.
     */
    private void loadSystemPacking(){
        BaseHttpObserver.disposeObserver(packingObserver);
        packingObserver = new BaseHttpObserver<SystemPackingBean>() {
            @Override
            public void next(SystemPackingBean bean, int count) {
                // A null value, the literal text "null", or a value CommonUtils treats as empty
                // all fall back to "双". The same rule applies below for "件".
                if (bean.getBasicPack()==null||bean.getBasicPack().equals("null")||CommonUtils.isEmpty(bean.getBasicPack())){
                    SpUtils.getInstance(getContext()).putString("shuang","双");
                    basicPack ="双";
                }else {
                    SpUtils.getInstance(getContext()).putString("shuang",bean.getBasicPack());
                    basicPack =bean.getBasicPack();
                }

                if (bean.getDefaultPack()==null||bean.getDefaultPack().equals("null")||CommonUtils.isEmpty(bean.getDefaultPack())){
                    SpUtils.getInstance(getContext()).putString("jian","件");
                    defaultPack ="件";
                }else {
                    SpUtils.getInstance(getContext()).putString("jian",bean.getDefaultPack());
                    defaultPack =bean.getDefaultPack();
                }
                initOrderTabs();
                initDateDialog();
            }

            @Override
            public void error(ApiException e) {
                ToastUtils.show(e.toString());
            }

            @Override
            public void complete() {

            }
        };
        EmployeeManagerModel.getInstance().getCustomerProduct(token,packingObserver);
    }

    /**
     * type:""(按起止日期),‘month’（当月）,‘year’（当年）
     */
    private void loadOrderAmount(String token,String company,final String type,final String startDate,final String endDate){
        // Shown on every call, so the panel appears the first time any totals are requested.
        st_order.setVisibility(View.VISIBLE);
        // Stored before the request because the callback reads the fields rather than the
        // parameters. It fills them in for month and year so EOrderActivity can get a concrete
        // range.
        this.startDate = startDate;
        this.endDate = endDate;

        EMainActivity.getInstance().showLoading("");
        BaseHttpObserver.disposeObserver(orderAmountObserver);
        orderAmountObserver = new BaseHttpObserver<OrderAmountBean>() {
            @Override
            public void next(OrderAmountBean bean, int count) {
                // An empty start means a month or year request; any type other than "month" is
                // treated as a year.
                if (CommonUtils.isEmpty(EHomeFragment.this.startDate)){
                    // 本月或本年
                    if (type.equals("month")){
                        // The month range runs from day 01 to the date given by getLastDayOfMonth
                        // for the current year and month. The month string is parsed to int, so
                        // "03" becomes 3.
                        EHomeFragment.this.startDate = DateUtils.getCurrentYear()+"-"+DateUtils.getCurrentMonth()+"-01";
                        EHomeFragment.this.endDate = DateUtils.getLastDayOfMonth(DateUtils.getCurrentYear(),Integer.parseInt(DateUtils.getCurrentMonth()));
                        tv_tv3.setText("月订货量（"+basicPack+"）");
                    }else {
                        EHomeFragment.this.startDate =DateUtils.getCurrentYear()+"-01-01";
                        EHomeFragment.this.endDate = DateUtils.getCurrentYear()+"-12-31";
                        tv_tv3.setText("年订货量（"+basicPack+"）");
                    }

                }else {
                    // Different start and end dates give a label with each "-" turned into "." and
                    // the two dates joined by "-". Equal dates give the daily label.
                    if (!EHomeFragment.this.startDate.equals(EHomeFragment.this.endDate)){
                        // 自定义多天
                        tv_tv3.setText(EHomeFragment.this.startDate.replace("-",".")+"-"+EHomeFragment.this.endDate.replace("-",".")+"订货量（"+basicPack+"）");
                    }else {
                        // 一天
                        tv_tv3.setText("日订货量（"+basicPack+"）");
                    }
                }

                tv_tv4.setText(CommonUtils.formatNumber(bean.getOrder().getSumUnit()));
                tv_confirm.setText(CommonUtils.formatNumber(bean.getConfirmed().getSumUnit()));
                tv_unconfirm.setText(CommonUtils.formatNumber(bean.getNoconfirmed().getSumUnit()));
                // The confirmed and unconfirmed sums go through string concatenation and
                // Float.parseFloat to become the two pie slices.
                updatePieChart(Float.parseFloat(bean.getConfirmed().getSumUnit()+""),Float.parseFloat(bean.getNoconfirmed().getSumUnit()+""));
            }

            @Override
            public void error(ApiException e) {
                ToastUtils.show(e.toString());
            }

            @Override
            public void complete() {
                // Closes the loading dialog on success; the error callback does not close it.
                EMainActivity.getInstance().dismissLoading();
            }
        };
        EmployeeManagerModel.getInstance().getOrderAmountInfo(token,company,type,startDate+" 00:00:00",endDate+" 23:59:59",orderAmountObserver);
    }

    /**
     * Select and reselect run the same switch, so tapping the current tab reloads its data. Tab 3
     * only opens the dialog, and its callback does the load.
     */
    private void initOrderTabs() {
        tl_order.setTabData(tabTitles);
        tl_order.setTextUnselectColor(activity.getResources().getColor(R.color.textcolor_blackfont3));
        tl_order.setTextSelectColor(activity.getResources().getColor(R.color.colorPrimary));
        // Starts on today, which matches the single-day load that employee ranks 1 and 2 trigger.
        tl_order.setCurrentTab(0);
        tl_order.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                switch (position){
                    case 0:
                        // 今日
                        loadOrderAmount(token,company,"",DateUtils.getDateString("-","-",""),DateUtils.getDateString("-","-",""));
                        break;
                    case 1:
                        // 本月
                        loadOrderAmount(token,company,"month","","");
                        break;
                    case 2:
                        // 本年
                        loadOrderAmount(token,company,"year","","");
                        break;
                    case 3:
                        // 自定义
                        dateRangeDialog.showWithRange(DateUtils.getDateString("-","-",""),DateUtils.getDateString("-","-",""),DateUtils.getDateString("-","-","")+" 00:00",0);
                        break;
                }
            }

            @Override
            public void onTabReselect(int position) {
                switch (position){
                    case 0:
                        // 今日
                        loadOrderAmount(token,company,"",DateUtils.getDateString("-","-",""),DateUtils.getDateString("-","-",""));
                        break;
                    case 1:
                        // 本月
                        loadOrderAmount(token,company,"month","","");
                        break;
                    case 2:
                        // 本年
                        loadOrderAmount(token,company,"year","","");
                        break;
                    case 3:
                        // 自定义
                        dateRangeDialog.showWithRange(DateUtils.getDateString("-","-",""),DateUtils.getDateString("-","-",""),DateUtils.getDateString("-","-","")+" 00:00",0);
                        break;
                }
            }
        });
    }

    /**
     * The picker allows dates from the fixed start up to today. These locals shadow the startDate
     * and endDate fields and do not change them.
     */
    private void initDateDialog(){
        String endDate = DateUtils.getDateString("-","-","");
        String startDate = "2020-01-01";

        dateRangeDialog = new CalendarPickerDialog(getContext(), new CalendarPickerDialog.DateSelectListener() {
            @Override
            public void onDateSelected(String startDate, String endDate) {
                // If the dialog returns no start date, both ends fall back to today, which gives a
                // single-day request.
                if (CommonUtils.isEmpty(startDate)){
                    startDate = DateUtils.getDateString("-","-","");
                    endDate = DateUtils.getDateString("-","-","");
                }
                loadOrderAmount(token,company,"",startDate,endDate);
            }
        },startDate,endDate,"开始时间","结束时间");
        dateRangeDialog.setDialogCancelable(true);//设置外部是否可以点击关闭
        dateRangeDialog.setScrollLoop(false);//是否允许循环滚动
        dateRangeDialog.setAnimationEnabled(true);//是否显示弹出动画

    }

    /**
     * Employee path: first sets flags in the stored icons from employeeInfo, then picks one top
     * entry panel, then copies permitted common icons into a new grid. Customer path: copies
     * LocalIconBean2 entries with no permission step. Both paths then build a new adapter and drag
     * helper and close the loading dialog.
     */
    private void refreshIcons(){
        if (userType.equals("0")){
            // For each permission, the icon with the same name is flagged. Some permissions also
            // unlock an icon with another name: orderSend gives orderSendAdd, order gives draft,
            // inRecord gives stockIn, outRecord gives stockOut, meterScanSearch gives meterSearch.
            // Any of three orderStaticis entries gives orderStatics, and any of three payment
            // entries gives addPayment. The loop only sets flags to true.
            for (int i=0;i< employeeInfo.getPermissions().size();i++){
                LocalIconBean iconBean = LocalIconBeanStore.getInstance().findByName(employeeInfo.getPermissions().get(i));

                if (iconBean!=null){
                    iconBean.setHasPermission(true);
                    LocalIconBeanStore.getInstance().updateBean(iconBean);
                }
                if (employeeInfo.getPermissions().get(i).equals("orderSend")){
                    iconBean = LocalIconBeanStore.getInstance().findByName("orderSendAdd");
                    if (iconBean!=null){
                        iconBean.setHasPermission(true);
                        LocalIconBeanStore.getInstance().updateBean(iconBean);
                    }
                }
                if (employeeInfo.getPermissions().get(i).equals("order")){
                    iconBean = LocalIconBeanStore.getInstance().findByName("draft");
                    if (iconBean!=null){
                        iconBean.setHasPermission(true);
                        LocalIconBeanStore.getInstance().updateBean(iconBean);
                    }
                }

                if (employeeInfo.getPermissions().get(i).equals("inRecord")){
                    iconBean = LocalIconBeanStore.getInstance().findByName("stockIn");
                    if (iconBean!=null){
                        iconBean.setHasPermission(true);
                        LocalIconBeanStore.getInstance().updateBean(iconBean);
                    }
                }
                if (employeeInfo.getPermissions().get(i).equals("outRecord")){
                    iconBean = LocalIconBeanStore.getInstance().findByName("stockOut");
                    if (iconBean!=null){
                        iconBean.setHasPermission(true);
                        LocalIconBeanStore.getInstance().updateBean(iconBean);
                    }
                }

                if (employeeInfo.getPermissions().get(i).equals("orderStaticisByProd")||employeeInfo.getPermissions().get(i).equals("orderStaticisByCust")||employeeInfo.getPermissions().get(i).equals("orderStaticisByEmp")){
                    iconBean = LocalIconBeanStore.getInstance().findByName("orderStatics");
                    if (iconBean!=null){
                        iconBean.setHasPermission(true);
                        LocalIconBeanStore.getInstance().updateBean(iconBean);
                    }
                }

                if(employeeInfo.getPermissions().get(i).equals("meterScanSearch")){
                    iconBean = LocalIconBeanStore.getInstance().findByName("meterSearch");
                    if (iconBean!=null){
                        iconBean.setHasPermission(true);
                        LocalIconBeanStore.getInstance().updateBean(iconBean);
                    }
                }
                if (employeeInfo.getPermissions().get(i).equals("addPayment")||employeeInfo.getPermissions().get(i).equals("addcpayAdd")||employeeInfo.getPermissions().get(i).equals("addOtherFee")){
                    // 收付款
                    iconBean = LocalIconBeanStore.getInstance().findByName("addPayment");
                    if (iconBean!=null){
                        iconBean.setHasPermission(true);
                        LocalIconBeanStore.getInstance().updateBean(iconBean);
                    }
                }

            }

            // The lookups use the stored names ("inRecord", "outRecord", "meterSearch"), which
            // differ from some of the variable names.
            LocalIconBean meterScan = LocalIconBeanStore.getInstance().findByName("meterScan");
            LocalIconBean meterScanSearch = LocalIconBeanStore.getInstance().findByName("meterSearch");
            LocalIconBean stockIn = LocalIconBeanStore.getInstance().findByName("inRecord");
            LocalIconBean stockOut = LocalIconBeanStore.getInstance().findByName("outRecord");
            LocalIconBean addOrder = LocalIconBeanStore.getInstance().findByName("addOrder");

            // Only one top panel is shown, in priority order: order entry if addOrder is
            // permitted, else warehouse if inbound or outbound is, else scan if meter scan or
            // meter search is. If none apply, the three panels keep their layout visibility.
            if (addOrder!=null&&addOrder.getHasPermission()){
                lv_scan.setVisibility(View.GONE);
                lv_warehouse.setVisibility(View.GONE);
                lv_order.setVisibility(View.VISIBLE);
            }else if ((stockIn!=null&&stockIn.getHasPermission())||(stockOut!=null&&stockOut.getHasPermission())){
                lv_scan.setVisibility(View.GONE);
                lv_order.setVisibility(View.GONE);
                lv_warehouse.setVisibility(View.VISIBLE);
                // 顶部已显示入口，从常用图标中去掉
                stockIn.setHasPermission(false);
                LocalIconBeanStore.getInstance().updateBean(stockIn);
                stockOut.setHasPermission(false);
                LocalIconBeanStore.getInstance().updateBean(stockOut);
            }else if ((meterScan!=null&&meterScan.getHasPermission())||(meterScanSearch!=null&&meterScanSearch.getHasPermission())){
                lv_order.setVisibility(View.GONE);
                lv_warehouse.setVisibility(View.GONE);
                lv_scan.setVisibility(View.VISIBLE);
                // 顶部已显示入口，从常用图标中去掉
                meterScanSearch.setHasPermission(false);
                LocalIconBeanStore.getInstance().updateBean(meterScanSearch);
                meterScan.setHasPermission(false);
                LocalIconBeanStore.getInstance().updateBean(meterScan);
            }
            // Sorts the stored icons by their order value and keeps those that are both permitted
            // and marked common. Each kept icon is copied into a new bean.
            List<LocalIconBean> list = LocalIconBeanStore.getInstance().loadAll();
            sortIcons(list);
            iconList = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getHasPermission() && list.get(i).getIsCommon()) {
                    LocalIconBean iconBean = new LocalIconBean();
                    iconBean.setName(list.get(i).getName());
                    iconBean.setIcon(list.get(i).getIcon());
                    iconBean.setTargetActivity(list.get(i).getTargetActivity());
                    iconBean.setHasPermission(list.get(i).getHasPermission());
                    iconBean.setPermission(list.get(i).getPermission());
                    iconBean.setIsCommon(list.get(i).getIsCommon());
                    iconBean.setOrder(list.get(i).getOrder());
                    iconList.add(iconBean);
                }
            }
        }else {
            // 客户
            List<LocalIconBean2> list = LocalIconBean2Store.getInstance().loadAll();
            sortIconsV2(list);
            iconList = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getHasPermission() && list.get(i).getIsCommon()) {
                    LocalIconBean iconBean = new LocalIconBean();
                    iconBean.setName(list.get(i).getName());
                    iconBean.setIcon(list.get(i).getIcon());
                    iconBean.setTargetActivity(list.get(i).getTargetActivity());
                    iconBean.setHasPermission(list.get(i).getHasPermission());
                    iconBean.setPermission(list.get(i).getPermission());
                    iconBean.setIsCommon(list.get(i).getIsCommon());
                    iconBean.setOrder(list.get(i).getOrder());
                    iconList.add(iconBean);
                }
            }
        }
        // A new adapter, a four-column grid and a drag helper are built on every call. Dragging is
        // handled by NewItemTouchHelper through the platform ItemTouchHelper.
        iconListAdapter = new LocalIconListAdapter(getContext());
        iconListAdapter.setData(iconList);
        iconListAdapter.setEditMode(false);
        rv_icon_list.setLayoutManager(new GridLayoutManager(getContext(), 4));
        rv_icon_list.setAdapter(iconListAdapter);
        rv_icon_list.setNestedScrollingEnabled(false);//禁用嵌套滑动
        touchHelper = new NewItemTouchHelper(activity);
        touchHelper.setAdapter(iconListAdapter);
        ItemTouchHelper helper = new ItemTouchHelper(touchHelper);
        helper.attachToRecyclerView(rv_icon_list);

        iconListAdapter.setOnIconClickListener(new LocalIconListAdapter.IconClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // A position below zero means the tapped view is no longer bound to an item,
                    // so the click is ignored.
                    int position = rv_icon_list.getChildAdapterPosition(v);
                    if (position < 0) return;

                    // The stored target is a class name loaded by reflection. An unknown name
                    // leaves the click with no effect.
                    String targetActivity = iconListAdapter.getData().get(position).getTargetActivity();
                    Class activityClass = Class.forName(targetActivity);
                    Intent intent = new Intent(getContext(), activityClass);
                    getContext().startActivity(intent);

                } catch (ClassNotFoundException e) {

                }
            }

            @Override
            public void onLongClick(View v) {

            }
        });


        // The expand button appears only for more than 8 icons, which is more than two rows of
        // four.
        if (iconList.size()>8){
            lv_open.setVisibility(View.VISIBLE);
        }else {
            lv_open.setVisibility(View.GONE);
        }

        //展开还是收起
        if (expanded) {
            tv_open.setText("收起");
            if (isAdded()){
                Drawable iv_up = activity.getResources().getDrawable(R.drawable.open_up);
                iv_up.setBounds(0, 0, iv_up.getMinimumWidth(), iv_up.getMinimumHeight());
                tv_open.setCompoundDrawables(iv_up, null, null, null);
            }
            iconListAdapter.setExpanded(true);
        } else {
            tv_open.setText("展开");
            if (isAdded()){
                Drawable iv_down = activity.getResources().getDrawable(R.drawable.open_down);
                iv_down.setBounds(0, 0, iv_down.getMinimumWidth(), iv_down.getMinimumHeight());
                tv_open.setCompoundDrawables(iv_down, null, null, null);
            }
            iconListAdapter.setExpanded(false);
        }
        iconListAdapter.notifyDataSetChanged();

        // Closes the loading dialog opened by loadEmployeeInfo or loadCustomerInfo.
        EMainActivity.getInstance().dismissLoading();
    }

    /**
     * Rebuilds the grid list from the stores without recomputing permissions or the top panel. It
     * reuses the existing adapter and touch helper, so refreshIcons must have run first.
     */
    private void reloadIcons(){
        if (userType.equals("0")){
            List<LocalIconBean> list = LocalIconBeanStore.getInstance().loadAll();
            sortIcons(list);
            iconList = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getHasPermission() && list.get(i).getIsCommon()) {
                    LocalIconBean iconBean = new LocalIconBean();
                    iconBean.setName(list.get(i).getName());
                    iconBean.setIcon(list.get(i).getIcon());
                    iconBean.setTargetActivity(list.get(i).getTargetActivity());
                    iconBean.setHasPermission(list.get(i).getHasPermission());
                    iconBean.setPermission(list.get(i).getPermission());
                    iconBean.setIsCommon(list.get(i).getIsCommon());
                    iconBean.setOrder(list.get(i).getOrder());
                    iconList.add(iconBean);
                }
            }
        }else {
            List<LocalIconBean2> list = LocalIconBean2Store.getInstance().loadAll();
            sortIconsV2(list);
            iconList = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getHasPermission() && list.get(i).getIsCommon()) {
                    LocalIconBean iconBean = new LocalIconBean();
                    iconBean.setName(list.get(i).getName());
                    iconBean.setIcon(list.get(i).getIcon());
                    iconBean.setTargetActivity(list.get(i).getTargetActivity());
                    iconBean.setHasPermission(list.get(i).getHasPermission());
                    iconBean.setPermission(list.get(i).getPermission());
                    iconBean.setIsCommon(list.get(i).getIsCommon());
                    iconBean.setOrder(list.get(i).getOrder());
                    iconList.add(iconBean);
                }
            }
        }
        iconListAdapter.setData(iconList);
        iconListAdapter.notifyDataSetChanged();
        // Points the drag helper at the adapter again after its data changed.
        touchHelper.setAdapter(iconListAdapter);
    }

    public static EHomeFragment newInstance(){
        EHomeFragment fragment = new EHomeFragment();
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views are bound first because every load callback writes to them. Preferences are read
        // before any request so token and company are set.
        View view = inflater.inflate(R.layout.fragment_order,container,false);
        ButterKnife.bind(this,view);

        StatusBarUtils.setDarkStatusIcon(this.getActivity(),false);

        token = SpUtils.getInstance(getContext()).getString("shoes_token",null);
        company = SpUtils.getInstance(getContext()).getString("shoes_cmp","");
        // userType defaults to "0", so with no cached value the fragment takes the employee path.
        userType = SpUtils.getInstance(getContext()).getString("shoes_type", "0");
        username = SpUtils.getInstance(getContext()).getString("shoes_username",null);
        password = SpUtils.getInstance(getContext()).getString("shoes_password",null);

        defaultPack = SpUtils.getInstance(getContext()).getString("jian","件");
        basicPack = SpUtils.getInstance(getContext()).getString("shuang","双");


        scrollview.setScrollViewListener(this);
        loadCompanyName(company);
        loadSystemPacking();
        if (userType.equals("0")){
            // Employees get both the info request and the permission request for the same cached
            // company value; customers get only the customer request.
            loadEmployeeInfo(company);

            loadPermissions(company);
        }else {
            loadCustomerInfo(company);
        }
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // Disposes every pending request so no callback writes to views after they are released.
        BaseHttpObserver.disposeObserver(companyObserver);
        BaseHttpObserver.disposeObserver(employeeObserver);
        BaseHttpObserver.disposeObserver(customerObserver);
        BaseHttpObserver.disposeObserver(orderAmountObserver);
        BaseHttpObserver.disposeObserver(packingObserver);
        BaseHttpObserver.disposeObserver(permissionObserver);
        super.onDestroyView();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host activity is cached here and used for resources and Glide in callbacks and click
        // handlers.
        activity = (Activity) context;
    }

    @OnClick(R.id.rv)
    public void rv(){
        // Only employees open the personal info page; for other users the tap does nothing.
        if (userType.equals("0")){
            // 员工
            startActivity(new Intent(getContext(),PersonalInfoActivity.class));
        }
    }

    @OnClick(R.id.lv_info)
    public void lv_info() {
        if (userType.equals("0")){
            // 员工
            startActivity(new Intent(getContext(),PersonalInfoActivity.class));
        }
    }

    @OnClick(R.id.rv_info)
    public void rv_info() {
        // 订单
        Intent intent = new Intent(getContext(), EOrderActivity.class);
        // Passes the last requested range. For month or year these fields stay empty until the
        // totals reply arrives.
        intent.putExtra("start",startDate);
        intent.putExtra("end",endDate);
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloads the avatar from the cached URL, using "" if none has been stored yet.
        String icon = SpUtils.getInstance(getContext()).getString("shoes_icon","");
        RequestOptions options = new RequestOptions().placeholder(activity.getResources().getDrawable(R.drawable.img_loading));
        Glide.with(activity).load(icon).apply(options).into(this.icon);
        Glide.with(activity).load(icon).apply(options).into(this.icon2);
    }

    @OnClick(R.id.lv_search)
    public void lv_search() {
        // Opens search only if at least one of customerList, product or order is in the local
        // permission table. iv_search below opens search with no such check.
        if (LocalPermissionBeanStore.getInstance().findByName("customerList")==null&&LocalPermissionBeanStore.getInstance().findByName("product")==null&&LocalPermissionBeanStore.getInstance().findByName("order")==null){
            ToastUtils.show("没有查看商品、订单、客户的权限!");
        }else {
            startActivity(new Intent(getContext(),SearchActivity.class));
        }
    }

    @OnClick(R.id.iv_search)
    public void iv_search() {
        startActivity(new Intent(getContext(),SearchActivity.class));
    }

    @OnClick(R.id.tv_mode)
    public void mode(){
        // Opens the function editor with request code 11. onActivityResult then checks the result
        // code rather than the request code.
        startActivityForResult(new Intent(getContext(),FunctionActivity.class),11);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data==null){
            return;
        }
        // Needs non-null data and result code 11 before the grid is reloaded from the stores.
        if (resultCode==11){
            reloadIcons();
        }
    }

    @OnClick(R.id.cart)
    public void cart(){
        startActivity(new Intent(getContext(),ECartActivity.class));
    }

    @OnClick(R.id.lv_open)
    public void open() {
        // Toggles the grid state. The label, arrow and flag change before the adapter null check,
        // so they still toggle when no grid has been built yet.
        if (expanded) {
            //已经展开了，执行收起操作
            tv_open.setText("展开");
            Drawable iv_down = activity.getResources().getDrawable(R.drawable.open_down);
            iv_down.setBounds(0,0,iv_down.getMinimumWidth(),iv_down.getMinimumHeight());
            tv_open.setCompoundDrawables(iv_down,null,null,null);
            expanded =false;
            if (iconListAdapter==null) return;
            iconListAdapter.setExpanded(false);
        } else {
            //已收起，执行展开操作
            tv_open.setText("收起");
            Drawable iv_up = activity.getResources().getDrawable(R.drawable.open_up);
            iv_up.setBounds(0,0,iv_up.getMinimumWidth(),iv_up.getMinimumHeight());
            tv_open.setCompoundDrawables(iv_up,null,null,null);
            expanded = true;
            if (iconListAdapter==null) return;
            iconListAdapter.setExpanded(true);
        }
        iconListAdapter.notifyDataSetChanged();
    }

    @OnClick(R.id.scan)
    public void scan(){
        startActivity(new Intent(getContext(), ScanOrderActivity2.class));
    }

    @OnClick(R.id.scan_in)
    public void scan_in(){
        // Each scan entry checks the local permission table by name and shows a toast when the row
        // is missing.
        if (LocalPermissionBeanStore.getInstance().findByName("inRecord")!=null){
            startActivity(new Intent(getContext(), ScanInActivity.class));
        }else {
            ToastUtils.show("权限未开通！");
        }
    }

    @OnClick(R.id.scan_out)
    public void scan_out(){
        if (LocalPermissionBeanStore.getInstance().findByName("outRecord")!=null){
            startActivity(new Intent(getContext(), ScanOutActivity.class));
        }else {
            ToastUtils.show("权限未开通！");
        }
    }

    @OnClick(R.id.scan_meter)
    public void scan_meter(){
        if (LocalPermissionBeanStore.getInstance().findByName("meterScan")!=null){
            startActivity(new Intent(getContext(), ScanMeterActivity.class));
        }else {
            ToastUtils.show("权限未开通！");
        }
    }

    @OnClick(R.id.scan_search)
    public void scan_search(){
        if (LocalPermissionBeanStore.getInstance().findByName("meterScanSearch")!=null){
            startActivity(new Intent(getContext(), ScanSearchActivity.class));
        }else {
            ToastUtils.show("权限未开通！");
        }
    }

    /**
     * Draws two slices, confirmed first, then unconfirmed, with colours taken by index. Slice
     * values, legend text and legend forms are sized 0 so only the centre text shows numbers.
     */
    public void updatePieChart(Float yes,Float no) {
        // 设置数据
        pieChart_order.setNoDataText("您还没有添加订单哦~");
        pieChart_order.setNoDataTextColor(activity.getResources().getColor(R.color.textcolor_blackfont6));
        // 已确认和未确认两块
        List<PieEntry> yVals = new ArrayList<PieEntry>();
        PieEntry item1 = new PieEntry(yes, "");
        yVals.add(item1);
        PieEntry item2 = new PieEntry(no,"");
        yVals.add(item2);

        PieDataSet pieDataSet = new PieDataSet(yVals, "");
        ArrayList<Integer> colors = new ArrayList<Integer>();
        colors.add(activity.getResources().getColor(R.color.colorAccent));
        colors.add(activity.getResources().getColor(R.color.textcolor_blackfont6));

        pieDataSet.setColors(colors);//从colors中取各自区域的颜色

        PieData pieData = new PieData(pieDataSet);
        pieData.setValueFormatter(new PercentFormatter());
        pieData.setValueTextSize(0f);
        pieData.setValueTextColor(Color.WHITE);
        pieChart_order.setData(pieData);

        // 饼图描述
        com.github.mikephil.charting.components.Description description = new com.github.mikephil.charting.components.Description();
        description.setText("");
        pieChart_order.setDescription(description);

        // 比例标识样式
        Legend legend = pieChart_order.getLegend();
        legend.setOrientation(Legend.LegendOrientation.VERTICAL);
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        legend.setDirection(Legend.LegendDirection.LEFT_TO_RIGHT);
        legend.setTextSize(0f);
        legend.setTextColor(activity.getResources().getColor(R.color.colorPrimary));
        legend.setFormSize(0f);

        // The centre shows the unconfirmed share. For example yes 30 and no 10 give 10 / 40 * 100
        // = 25. If both are 0 the float division gives NaN, which buildCenterText shows as "0%".
        float percent = no/(yes+no)*100;
        String str = CommonUtils.formatFloat(percent)+"%";
        SpannableStringBuilder spannableString = buildCenterText(str);

        pieChart_order.setCenterText(spannableString);
        pieChart_order.setHoleRadius(70);
        pieChart_order.setTransparentCircleAlpha(0);

        pieChart_order.setDrawEntryLabels(true);
        pieChart_order.animateXY(1000, 1000); // 显示动画
        pieChart_order.invalidate(); // 刷新饼图

    }

    /**
     * Ascending by order value. Collections.sort is stable, so icons with equal order keep their
     * stored order.
     */
    public void sortIcons(List<LocalIconBean> list){
        Collections.sort(list, new Comparator<LocalIconBean>() {
            @Override
            public int compare(LocalIconBean iconBean, LocalIconBean otherBean) {
                return iconBean.getOrder()>otherBean.getOrder() ? 1 : iconBean.getOrder()<otherBean.getOrder() ? -1 : 0;
            }
        });
    }

    /**
     * Same ordering as sortIcons, for the customer icon store.
     */
    public void sortIconsV2(List<LocalIconBean2> list){
        Collections.sort(list, new Comparator<LocalIconBean2>() {
            @Override
            public int compare(LocalIconBean2 iconBean, LocalIconBean2 otherBean) {
                return iconBean.getOrder()>otherBean.getOrder() ? 1 : iconBean.getOrder()<otherBean.getOrder() ? -1 : 0;
            }
        });
    }

    /**
     * Builds "\n" + percent + "\n" + the 3-character label. For "25%" the text has length 8: the
     * first span styles [0, 5) at 14sp and the second styles [5, 8) at 10sp. Both ClickableSpans
     * have empty onClick and are used only to set colour, size and no underline.
     */
    private SpannableStringBuilder buildCenterText(String str) {

        if (str.contains("NaN")){
            str = "0%";
        }
        StringBuilder sb = new StringBuilder();

        SpannableStringBuilder spannableString = new SpannableStringBuilder();
        sb.append("\n"+str+"\n");
        sb.append("未确认");

        spannableString.append(sb);
        spannableString.setSpan(new ClickableSpan() {
                                    @Override
                                    public void onClick(@NonNull View widget) {

                                    }
                                    @Override
                                    public void updateDrawState(@NonNull TextPaint ds) {
                                        super.updateDrawState(ds);
                                        ds.setColor(activity.getResources().getColor(R.color.textcolor_blackfont5));
                                        ds.setTextSize(ScreenUtil.sp2px(14));
                                        ds.setUnderlineText(false);
                                    }
                                }, 0, sb.length()-3,
                0);

        spannableString.setSpan(new ClickableSpan() {
                                    @Override
                                    public void onClick(@NonNull View widget) {

                                    }
                                    @Override
                                    public void updateDrawState(@NonNull TextPaint ds) {
                                        super.updateDrawState(ds);
                                        ds.setColor(activity.getResources().getColor(R.color.themecolor_bule4));
                                        ds.setTextSize(ScreenUtil.sp2px(10));
                                        ds.setUnderlineText(false);
                                    }
                                }, sb.length()-3, sb.length(),
                0);

        return spannableString;
    }

}
