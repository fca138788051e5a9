/*
 * Shows an order report as tabs of product, customer and salesperson fragments, each added only
 * when a stored permission allows it, with totals text and a bottom print dialog. onCreate reads
 * settings from SpUtils, builds the dialog, requests the saved print footer, then creates the
 * tabs. In the dialog the user edits footer lines and picks columns from a tag list. Confirm saves
 * the footer lines, and on success a print URL is built from the visible fragment's query and the
 * chosen columns and passed to PrintActivity. showSummary and updateSelectedColumn are public so
 * that other code can reach them through getInstance().
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Order;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.daldalia.a25175utils.CommonUtils;
import com.daldalia.a25175utils.MaxHeightRecyclerView;
import com.daldalia.a25175utils.ScreenUtil;
import com.daldalia.a25175utils.SpUtils;
import com.daldalia.a25175utils.ToastUtils;
import com.jalmeria.shoes2.A25175Activity.Employee.Print.PrintActivity;
import com.jalmeria.shoes2.A25175Adapter.FragmentAdapter;
import com.jalmeria.shoes2.A25175Adapter.PrintFooterAdapter;
import com.jalmeria.shoes2.A25175AppApplication;
import com.jalmeria.shoes2.A25175Bean.HeadInfoBean;
import com.jalmeria.shoes2.A25175Bean.LableBean;
import com.jalmeria.shoes2.A25175Common.BaseActivity;
import com.jalmeria.shoes2.A25175Fragment.Employee.Order.OrderOfCustomerFragment;
import com.jalmeria.shoes2.A25175Fragment.Employee.Order.OrderOfEmployeeFragment;
import com.jalmeria.shoes2.A25175Fragment.Employee.Order.OrderOfProductFragment;
import com.jalmeria.shoes2.A25175Http.ApiException;
import com.jalmeria.shoes2.A25175Http.BaseHttpObserver;
import com.jalmeria.shoes2.A25175Http.model.impl.EmployeeManagerModel;
import com.jalmeria.shoes2.R;
import com.jalmeria.shoes2.permission.LocalPermissionBeanStore;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class OrderReportActivity extends BaseActivity {

    /**
     * Set in onCreate; getInstance() returns null until then and after onDestroy.
     */
    public static OrderReportActivity instance;

    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.tv_sumPrice)
    TextView tv_sumPrice;
    @BindView(R.id.tv_sumUnit)
    TextView tv_sumUnit;

    /**
     * Replaced in setupTabs; its index matches the ViewPager page index, which submitPrint relies
     * on to find the visible fragment.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private FragmentAdapter pagerAdapter;

    private String company;// 公司号
    private String pieceUnit;// 件
    private String pairUnit;// 双
    /**
     * The values 0, 1 and 2 choose the totals format in showSummary; any other value leaves that
     * text unchanged.
     */
    private int unitMode;// 件双模式
    private String token;
    private int role;

    private BaseHttpObserver<List<HeadInfoBean>> footerObserver;// 获取打印页脚（说明）用到的Observer
    private BaseHttpObserver<String> printObserver;// 保存打印页脚并打印用到的Observer

    private View dialogView;
    private Dialog dialog;
    private PrintFooterAdapter footerAdapter;// 说明 适配器
    private MaxHeightRecyclerView footerList;// 说明列表框
    /**
     * Null until the footer request answers; after that it holds the first footer record's id, or
     * "1" when the server returns no record.
     */
    private String footerId;// 页脚ID
    /**
     * Column keys in the order they were picked. The list does not block duplicates, so a key
     * added twice stays once after a single remove.
     */
    private ArrayList<String> selectedColumns = new ArrayList<>();
    private TagFlowLayout tagLayout;


    public static OrderReportActivity getInstance(){
        return instance;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_7f0c007a);
        ButterKnife.bind(this);
        // Set after binding, so callers of getInstance() get an activity whose views are already
        // bound.
        instance=this;

        // Defaults apply when a key is absent: role 0 hides the salesperson tab, while company and
        // token become null.
        role= SpUtils.getInstance(this).getInt("shoes_role",0);
        company=SpUtils.getInstance(this).getString("shoes_cmp",null);
        pieceUnit=SpUtils.getInstance(this).getString("jian","件");
        pairUnit=SpUtils.getInstance(this).getString("shuang","双");
        unitMode=SpUtils.getInstance(this).getInt("company_unit",0);
        token= SpUtils.getInstance(this).getString("shoes_token",null);

        // initPrintDialog must run first because loadPrintFooter's response writes into
        // footerAdapter, which initPrintDialog creates.
        initPrintDialog();
        loadPrintFooter(token);
        setupTabs();
    }

    @Override
    protected void onDestroy() {
        // The reference is cleared only if it still points here, so an older activity that is
        // destroyed after a newer one was created does not wipe the newer reference.
        if (instance==this){
            instance=null;
        }
        super.onDestroy();
    }

    // 读取打印列配置JSON
    private String readColumnConfig(){
        try {
            //得到输入流
            StringBuffer json=new StringBuffer();
            // If the resource is missing the stream is null, the InputStreamReader constructor
            // throws, and the catch below returns "[]".
            InputStream iStream = A25175AppApplication.getInstance().getClass().getClassLoader().getResourceAsStream("assets/column_order_report.json");
            InputStreamReader inputStreamReader = new InputStreamReader(iStream);
            char[] buffer = new char[20];
            int bytesRead;
            // Reads up to 20 chars at a time and appends them until read returns -1 at end of
            // stream.
            while ((bytesRead = inputStreamReader.read(buffer)) != -1) {
                json.append(new String(buffer, 0, bytesRead));
            }
            iStream.close();
            return json.toString();
        } catch (Exception e) {
            e.printStackTrace();
            // "[]" makes Gson return an empty list, so the tag layout shows no columns instead of
            // failing.
            return "[]";
        }
    }

    // 获取打印说明
    private void loadPrintFooter(String token){
        // Disposes any earlier request first, so only the latest response updates footerId and the
        // adapter.
        BaseHttpObserver.disposeObserver(footerObserver);
        footerObserver=new BaseHttpObserver<List<HeadInfoBean>>() {
            @Override
            public void next(List<HeadInfoBean> footerData, int count) {
                if (footerData.size()>0){
                    // Only the first record is used; for example, records with ids 7 and 8 give
                    // footerId "7" and the footer lines of record 7.
                    footerId=""+footerData.get(0).getId();
                    footerAdapter.setData(footerData.get(0).getFooters());
                    footerAdapter.notifyDataSetChanged();
                }else {
                    footerId="1";
                }
            }

            @Override
            public void complete() {}

            @Override
            public void error(ApiException e) {
                ToastUtils.showText(e.toString());
            }
        };
        EmployeeManagerModel.getInstance().getPrintFooter(token,footerObserver);
    }

    // 初始化打印窗口
    private void initPrintDialog(){
        dialogView= View.inflate(this, R.layout.layout_7f0c019d,null);
        dialog=new Dialog(this, R.style.style_7f1200e6);
        dialog.setContentView(dialogView);
        ((TextView)dialog.findViewById(R.id.tv_ali)).setVisibility(View.GONE);
        ((EditText)dialog.findViewById(R.id.inputCode)).setVisibility(View.GONE);
        //设置窗口宽度为屏幕宽度
        ViewGroup.LayoutParams layoutParams = dialogView.getLayoutParams();
        // Full screen width combined with the BOTTOM gravity below makes the dialog a full-width
        // panel at the bottom of the screen.
        layoutParams.width= getResources().getDisplayMetrics().widthPixels;
        dialogView.setLayoutParams(layoutParams);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setWindowAnimations(R.style.style_7f1200e7);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        footerAdapter=new PrintFooterAdapter(this);
        footerList=dialog.findViewById(R.id.footerList);
        footerList.setLayoutManager(new LinearLayoutManager(this));
        footerList.setAdapter(footerAdapter);
        footerList.setNestedScrollingEnabled(false);
        ((TextView)dialog.findViewById(R.id.add)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Adds an empty string as a new footer line; it is included in the JSON array sent
                // on confirm.
                footerAdapter.getData().add("");
                footerAdapter.notifyDataSetChanged();
            }
        });

        String json=readColumnConfig();
        // Each position in this list is the tag position that onSelected and unSelected receive,
        // so the lookups below index into it.
        List<LableBean> list=new Gson().fromJson(json,new TypeToken<List<LableBean>>() {}.getType());
        LayoutInflater mInflater = LayoutInflater.from(this);
        tagLayout=dialog.findViewById(R.id.tagLayout);
        TagAdapter adapter=new TagAdapter(list) {
            @Override
            public View getView(FlowLayout parent, int position, Object t) {
                TextView view = (TextView) mInflater.inflate(R.layout.layout_7f0c011e, tagLayout, false);
                view.setText(((LableBean)t).getName());
                return view;
            }

            @Override
            public void onSelected(int position, View view) {
                super.onSelected(position, view);
                // The tapped tag's column key goes into selectedColumns, which submitPrint joins
                // into the columns parameter of the URL.
                selectedColumns.add(list.get(position).getColumn());
                System.out.println(selectedColumns.toString());
            }

            @Override
            public void unSelected(int position, View view) {
                super.unSelected(position, view);
                selectedColumns.remove(list.get(position).getColumn());
                System.out.println(selectedColumns.toString());
            }
        };
        tagLayout.setAdapter(adapter);
        // Preselects tags by index into the JSON list, so reordering the config file changes which
        // columns start out selected.
        adapter.setSelectedList(0,1,2,3,4,5,7,9,11);

        ((TextView)dialog.findViewById(R.id.confirm)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 构造页脚说明数组
                JSONArray json=new JSONArray();
                for (int i=0;i<footerAdapter.getData().size();i++){
                    json.put(footerAdapter.getData().get(i));
                }
                System.out.println(json.toString());
                submitPrint(token,footerId,json.toString());
            }
        });

        ((TextView)dialog.findViewById(R.id.cancel)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    // 提交打印
    private void submitPrint(String token,String footerId,String columns){
        BaseHttpObserver.disposeObserver(printObserver);
        printObserver=new BaseHttpObserver<String>() {
            @Override
            public void next(String url, int count) {
                // The dialog closes as soon as the footer is saved, before the print URL is built.
                dialog.dismiss();
                String builder="";
                // The type of the current page's fragment picks the print endpoint, since
                // setupTabs may leave out tabs the user has no permission for.
                Fragment current=fragments.get(viewpager.getCurrentItem());
                if (current instanceof OrderOfProductFragment){
                    String sql=((OrderOfProductFragment)current).buildQueryString();
                    // The system property shoes.api.url, when set, replaces
                    // AppBuildConfig.BASE_URL. For example, columns [price, qty] become
                    // "price,qty" after the brackets and spaces are stripped.
                    builder=System.getProperty("shoes.api.url", com.jalmeria.shoes2.AppBuildConfig.BASE_URL) + "emp/print/printOrderByProd"+
                            "?cmp="+company+sql+
                            "&template=1"+
                            "&columns="+selectedColumns.toString().replace("[","").replace("]","").replace(" ","");
                }else if (current instanceof OrderOfCustomerFragment){
                    String sql=((OrderOfCustomerFragment)current).buildQueryString();
                    builder=System.getProperty("shoes.api.url", com.jalmeria.shoes2.AppBuildConfig.BASE_URL) + "emp/print/printOrderByCust"+
                            "?cmp="+company+sql+
                            "&template=1"+
                            "&columns="+selectedColumns.toString().replace("[","").replace("]","").replace(" ","");
                }else if (current instanceof OrderOfEmployeeFragment){
                    String sql=((OrderOfEmployeeFragment)current).buildQuery();
                    builder=System.getProperty("shoes.api.url", com.jalmeria.shoes2.AppBuildConfig.BASE_URL) + "emp/print/printOrderByEmp"+
                            "?cmp="+company+sql+
                            "&template=1"+
                            "&columns="+selectedColumns.toString().replace("[","").replace("]","").replace(" ","");
                }else {
                    // If the visible fragment is none of the three types, the dialog is already
                    // closed and no print screen opens.
                    return;
                }

                Intent intent=new Intent(OrderReportActivity.this, PrintActivity.class);
                intent.putExtra("oid",builder);
                // PrintActivity receives the full URL under the key "oid", with type 3.
                intent.putExtra("type",3);
                startActivity(intent);
            }

            @Override
            public void complete() {
                // Called when the request completes, to hide the loading indicator.
                dismissLoading();
            }

            @Override
            public void error(ApiException e) {
                ToastUtils.showText(e.toString());
            }
        };
        EmployeeManagerModel.getInstance().setPrintFooter(token,footerId,columns,printObserver);
    }

    @OnClick(R.id.print)
    public void print(){
        dialog.show();
    }

    // 设置分页卡。
    public void setupTabs(){
        List<String> tabs=new ArrayList<>();
        fragments=new ArrayList<>();

        // 按商品
        if (LocalPermissionBeanStore.getInstance().findByName("orderStaticisByProd")!=null){
            tabs.add("按商品");
            fragments.add(OrderOfProductFragment.newInstance());
        }
        // 按客户
        if (LocalPermissionBeanStore.getInstance().findByName("orderStaticisByCust")!=null){
            tabs.add("按客户");
            fragments.add(OrderOfCustomerFragment.newInstance());
        }
        // 按销售员，角色为1或2时显示
        if (LocalPermissionBeanStore.getInstance().findByName("orderStaticisByEmp")!=null){
            // The salesperson tab needs both the permission and role 1 or 2.
            if (role==1||role==2){
                tabs.add("按销售员");
                fragments.add(OrderOfEmployeeFragment.newInstance());
            }
        }

        String[] arr=tabs.toArray(new String[tabs.size()]);
        pagerAdapter=new FragmentAdapter(getSupportFragmentManager(), fragments);
        pagerAdapter.setTitles(arr);
        viewpager.setAdapter(pagerAdapter);
        tablayout.setupWithViewPager(viewpager);
    }

    /**
     * true adds the column and false removes its first occurrence; an add does not check whether
     * the column is already present.
     */
    public void updateSelectedColumn(String column,boolean flag){
        if (flag){
            // 添加
            selectedColumns.add(column);
        }else {
            // 删除
            selectedColumns.remove(column);
        }
    }

    /**
     * 显示合计数量
     */
    public void showSummary(String price,int pairs,int remainder,int totalPairs,int totalOrder){
        // Parses the price and rounds it to two places half-up, so "12.345" becomes "12.35". A
        // non-numeric string throws NumberFormatException.
        String p=new BigDecimal(price).setScale(2, RoundingMode.HALF_UP).toPlainString();
        p=CommonUtils.toPlainNumber(p);
        String amountText=CommonUtils.formatSignedAmount(p);

        SpannableStringBuilder builder=new SpannableStringBuilder();
        builder.append("总价：￥"+amountText);
        // The span covers characters 0 to 4, the prefix "总价：￥", and gives it a color and a 12sp
        // size. Its onClick is empty, so tapping does nothing.
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.color_7f06002c));
                ds.setTextSize(ScreenUtil.sp2px(12f));
                ds.setUnderlineText(false);
            }
        },0,4,0);
        tv_sumPrice.setText(builder);

        // With unitMode 0, pairs 3, totalPairs 36, totalOrder 5 and the default units, this shows
        // "总数：3件=36双（共5条)".
        if (unitMode==0) {
            // 件=双
            tv_sumUnit.setText("总数：" + pairs + pieceUnit + "=" + totalPairs + pairUnit + "（共" + totalOrder + "条)");
        }else if (unitMode==1){
            // 双
            tv_sumUnit.setText("总数：" + totalPairs + pairUnit + "（共" + totalOrder + "条)");
        }else if (unitMode==2){
            // 件+零双=双
            tv_sumUnit.setText("总数：" + pairs + pieceUnit + remainder + pairUnit + "=" + totalPairs + pairUnit + "（共" + totalOrder + "条)");
        }
    }

    /**
     * Closes the report screen.
     */
    public void back(View v){
        finish();
    }
}
