/*
 * Shows one customer's account: a header with name, number, phone, opening balance and other fees,
 * six formatted totals, three tabbed detail pages, and a bottom dialog for picking print columns
 * and editing footer lines. onCreate reads the customer from the launching intent and the token
 * and company id from stored preferences, then fills the header, builds the dialog, requests the
 * saved footer and builds the tabs, in that order. The footer id and lines arrive through
 * getPrintFooter. Saving posts the edited lines with setPrintFooter and, on success, opens
 * PrintActivity with a URL carrying the selected columns. selectedColumns is shared by the tag
 * callbacks, updateColumn and the URL builder.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Customer;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.jalmeria.shoes2.R;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.daldalia.a25175utils.MaxHeightRecyclerView;
import com.daldalia.a25175utils.SpUtils;
import com.daldalia.a25175utils.CommonUtils;
import com.daldalia.a25175utils.ToastUtils;
import com.jalmeria.shoes2.A25175Activity.Employee.Print.PrintActivity;
import com.jalmeria.shoes2.A25175Adapter.FragmentAdapter2;
import com.jalmeria.shoes2.A25175Adapter.PrintFooterAdapter;
import com.jalmeria.shoes2.A25175AppApplication;
import com.jalmeria.shoes2.A25175Bean.HeadInfoBean;
import com.jalmeria.shoes2.A25175Bean.LableBean;
import com.jalmeria.shoes2.A25175Common.BaseActivity;
import com.jalmeria.shoes2.A25175Fragment.Employee.Account.CustomerCaiwuFragment;
import com.jalmeria.shoes2.A25175Fragment.Employee.Account.CustomerFahuoFragment;
import com.jalmeria.shoes2.A25175Fragment.Employee.Account.CustomerOthersFragment;
import com.jalmeria.shoes2.A25175Http.ApiException;
import com.jalmeria.shoes2.A25175Http.BaseHttpObserver;
import com.jalmeria.shoes2.A25175Http.model.impl.EmployeeManagerModel;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class CustomerAccountActivity extends BaseActivity{

    private FragmentAdapter2 fragmentAdapter;
    private Dialog printDialog;
    private View printView, emptyView;

    /**
     * Replaced with a new list each time initFragments runs, so this initial list is only a
     * placeholder until then.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> footerTexts = new ArrayList<>();

    @BindView(R.id.id_7f09042d)  TextView tv_total;
    @BindView(R.id.id_7f090183)   TextView tv_free;
    @BindView(R.id.id_7f0902d3)    TextView tv_pay;
    @BindView(R.id.id_7f09008d)   TextView tv_bill;
    @BindView(R.id.tv_cname)  TextView tv_cname;
    @BindView(R.id.id_7f0900c3)  TextView tv_cinfo;
    @BindView(R.id.id_7f0900a6) TextView tv_category;
    @BindView(R.id.id_7f090088) TextView tv_beginBill;
    @BindView(R.id.id_7f0902b4) TextView tv_otherFee;
    @BindView(R.id.id_7f0903fe) TabLayout tablayout;
    @BindView(R.id.id_7f09049c) ViewPager viewpager;

    /**
     * footerId stays null until the first footer response arrives; the save button checks it
     * before submitting.
     */
    private String footerId, token, companyId, beginBill, otherFeeText;

    private String customerId;

    /**
     * Set in onCreate, so getInstance returns the most recently created activity and null before
     * any has been created.
     */
    public static CustomerAccountActivity instance;
    public static CustomerAccountActivity getInstance(){
        return instance;
    }

    /**
     * Column keys in the order they were selected; add and remove work on the first match, so a
     * key added twice needs two removals.
     */
    private ArrayList<String> selectedColumns = new ArrayList<>();
    private Dialog listDialog;

    // Reads the selectable print columns from the bundled assets, falling back to an empty list
    private String readColumnConfig() {
        try {
            StringBuffer sb = new StringBuffer();
            InputStream is = A25175AppApplication.getInstance()
                    .getClass().getClassLoader()
                    .getResourceAsStream("assets/column_customer_account.json");
            InputStreamReader isr = new InputStreamReader(is);
            char[] buf = new char[20];
            int len = 0;
            while ((len = isr.read(buf)) != -1) {
                sb.append(new String(buf, 0, len));
            }
            is.close();
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "[]";
    }

    private BaseHttpObserver<List<HeadInfoBean>> footerObserver;

    /**
     * Disposes any earlier footer request before starting a new one, so only the latest response
     * updates footerId and the adapter.
     */
    private void loadPrintFooter(String token) {
        BaseHttpObserver.disposeObserver(footerObserver);
        footerObserver = new BaseHttpObserver<List<HeadInfoBean>>() {
            @Override
            public void next(List<HeadInfoBean> data, int count) {
                // Only the first entry of the response is used: its id becomes footerId and its
                // footer lines fill the dialog's list.
                if (data.size() > 0){
                    footerId = data.get(0).getId()+"";

                    footerAdapter.setData(data.get(0).getFooters());
                    footerAdapter.notifyDataSetChanged();
                }else {
                    // With no saved footer the id falls back to "1", so saving still has an id to
                    // send.
                    footerId = "1";
                }
            }

            @Override
            public void complete() {

            }

            @Override
            public void error(ApiException ex) {
                ToastUtils.show(ex.toString());
            }
        };
        EmployeeManagerModel.getInstance().getPrintFooter(token, footerObserver);
    }

    private PrintFooterAdapter footerAdapter;
    private MaxHeightRecyclerView footerRecycler;
    /**
     * Needs beginBill and otherFeeText to be numeric strings; each goes through parseDouble,
     * formatPrice, formatDecimal and formatSignedAmount, and an empty phone is replaced with a
     * placeholder.
     */
    private void showCustomerInfo(){
        tv_cname.setText(customerName);
        String tempPhone = phone;
        if (CommonUtils.isEmpty(tempPhone)){
            tempPhone = "无";
        }
        tv_cinfo.setText("编号："+customerNumber+" | 电话："+tempPhone);

        String beginBillFinal = CommonUtils.formatDecimal(CommonUtils.formatPrice(Double.parseDouble(beginBill)));
        String otherFeeFinal = CommonUtils.formatDecimal(CommonUtils.formatPrice(Double.parseDouble(otherFeeText)));
        tv_beginBill.setText("期初欠款：￥"+CommonUtils.formatSignedAmount(beginBillFinal)
                +"  其他费用：￥"+CommonUtils.formatSignedAmount(otherFeeFinal));
    }
    /**
     * Builds the dialog once; print only shows it again, so the tag selections and footer edits
     * survive between openings.
     */
    private void initPrintDialog(){
        printView = View.inflate(this, R.layout.layout_7f0c019d, null);
        printDialog = new Dialog(this, R.style.style_7f1200e6);
        printDialog.setContentView(printView);
        TextView title = printDialog.findViewById(R.id.id_7f090478);
        title.setVisibility(View.GONE);
        EditText footer = printDialog.findViewById(R.id.id_7f090163);
        footer.setVisibility(View.GONE);

        // Stretches the dialog content to the full screen width, and the window is anchored to the
        // bottom with a transparent background.
        ViewGroup.LayoutParams layoutParams = printView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        printView.setLayoutParams(layoutParams);
        printDialog.getWindow().setGravity(Gravity.BOTTOM);
        printDialog.getWindow().setWindowAnimations(R.style.style_7f1200e7);
        printDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Created here and filled later by loadPrintFooter's callback, which is why onCreate calls
        // initPrintDialog before loadPrintFooter.
        footerAdapter = new PrintFooterAdapter(this);
        footerRecycler = printDialog.findViewById(R.id.rv_list);
        footerRecycler.setLayoutManager(new LinearLayoutManager(this));
        footerRecycler.setAdapter(footerAdapter);
        footerRecycler.setNestedScrollingEnabled(false);
        TextView addFooterTV = printDialog.findViewById(R.id.add);
        addFooterTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Appends an empty line to the adapter's own data list, then refreshes, so a new
                // blank footer row appears for editing.
                List<String> footers = footerAdapter.getData();
                footers.add("");
                footerAdapter.notifyDataSetChanged();
            }
        });


        TextView tv = printDialog.findViewById(R.id.id_7f090463);


        // Each label pairs a display name with a column key; the key is what goes into
        // selectedColumns and the print URL.
        String json = readColumnConfig();
        List<LableBean> labels = new Gson().fromJson(json, new TypeToken<List<LableBean>>(){}.getType());


        LayoutInflater mInflater = LayoutInflater.from(this);
        final TagFlowLayout tagFlowLayout = printDialog.findViewById(R.id.id_7f0901db);
        TagAdapter labelTagAdapter = new TagAdapter(labels)
        {
            @Override
            public View getView(FlowLayout parent, int position, Object o)
            {
                TextView tv = (TextView) mInflater.inflate(R.layout.layout_7f0c011e,
                        tagFlowLayout, false);
                LableBean label = (LableBean)o;
                tv.setText(label.getName());
                return tv;
            }

            @Override
            public void onSelected(int position, View view) {
                super.onSelected(position, view);
                // Selecting a tag adds the label at the same position in labels, so tag positions
                // must match the list order.
                selectedColumns.add(labels.get(position).getColumn());
                System.out.println(selectedColumns.toString());
            }

            @Override
            public void unSelected(int position, View unSelectedView) {
                super.unSelected(position, unSelectedView);
                selectedColumns.remove(labels.get(position).getColumn());
                System.out.println(selectedColumns.toString());
            }
        };
        tagFlowLayout.setAdapter(labelTagAdapter);
        // Preselect the first nine columns
        labelTagAdapter.setSelectedList(0, 1, 2,3,4,5,6,7,8);
        TextView save = printDialog.findViewById(R.id.confirm);
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Collects every footer line, blanks included, into a JSON array string for the
                // request.
                JSONArray footers = new JSONArray();
                for (int i = 0; i < footerAdapter.getData().size(); i++)
                {
                    footers.put(footerAdapter.getData().get(i));
                }
                System.out.println(footers.toString());
                // While the footer is still loading there is no id to save under, so a reload is
                // started and the user is asked to retry.
                if (footerId == null) {
                    ToastUtils.show("正在加载，请稍后再试");
                    loadPrintFooter(token);
                    return;
                }
                submitPrintFooter(token, footerId, footers.toString());
            }
        });
        TextView cancel = printDialog.findViewById(R.id.iv_close);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                printDialog.dismiss();
            }
        });
    }

    private BaseHttpObserver<String> printObserver;
    /**
     * On success closes the dialog and opens PrintActivity; on failure the dialog stays open and
     * the error is shown as a toast.
     */
    private void submitPrintFooter(String token, String id, String footers){
        BaseHttpObserver.disposeObserver(printObserver);
        printObserver = new BaseHttpObserver<String>() {
            @Override
            public void next(String data, int count) {
                printDialog.dismiss();
                // Most query parameters are sent empty; only the company, customer, template,
                // detail flag and columns carry values.
                String url = System.getProperty("shoes.api.url", "http://app.example/shoes/") + "emp/print/printCustomerPayment?" +
                        "cmp="+companyId+
                        "&cid="+customerId+
                        "&eid=" +
                        "&daterange=" +
                        "&category=" +
                        "&categoryName=" +
                        "&column=" +
                        "&order=" +
                        "&page=" +
                        "&limit=" +
                        "&template=1" +
                        "&showDetail=0" +
                        "&columns="+selectedColumns.toString().replace("[", "").replace("]", "").replace(" ", "");
                Intent intent = new Intent(CustomerAccountActivity.this, PrintActivity.class);
                intent.putExtra("oid", url);
                // PrintActivity receives the full URL under "oid" together with type 3.
                intent.putExtra("type", 3);
                startActivity(intent);

            }

            @Override
            public void complete() {
                dismissLoading();
            }

            @Override
            public void error(ApiException ex) {
                ToastUtils.show(ex.toString());
            }
        };
        EmployeeManagerModel.getInstance().setPrintFooter(token, id, footers, printObserver);
    }

    /**
     * Titles and fragments are matched by index, and each fragment gets the same customerId;
     * setupWithViewPager runs after setAdapter so the tabs take these titles.
     */
    public void initFragments(){
        String[] titles = new String[]{"财务明细", "发货明细","其他费用"};
        fragments = new ArrayList<>();
        fragments.add(CustomerCaiwuFragment.newInstance(customerId));
        fragments.add(CustomerFahuoFragment.newInstance(customerId));
        fragments.add(CustomerOthersFragment.newInstance(customerId));
        fragmentAdapter = new FragmentAdapter2(getSupportFragmentManager(), fragments);
        fragmentAdapter.setTitles(titles);
        viewpager.setAdapter(fragmentAdapter);
        tablayout.setupWithViewPager(viewpager);
    }
    /**
     * Lets callers change the print column list directly, with the same add and remove rules as
     * the tag callbacks.
     */
    public void updateColumn(String column, boolean isSelect){
        if (isSelect){
            selectedColumns.add(column);
        }else {
            selectedColumns.remove(column);
        }
    }
    /**
     * The beginBill parameter shadows the field; the field is left unchanged. Every argument must
     * parse as a number and format with a ".".
     */
    public void showTotals(String in, String out, String pay, String remain, String beginBill, String otherFee){
        String inFinal = CommonUtils.formatDecimal(CommonUtils.formatPrice(Double.parseDouble(in)));
        String outFinal = CommonUtils.formatDecimal(CommonUtils.formatPrice(Double.parseDouble(out)));
        String payFinal = CommonUtils.formatDecimal(CommonUtils.formatPrice(Double.parseDouble(pay)));
        String remainFinal = CommonUtils.formatDecimal(CommonUtils.formatPrice(Double.parseDouble(remain)));
        String beginBillFinal = CommonUtils.formatDecimal(CommonUtils.formatPrice(Double.parseDouble(beginBill)));
        String otherFeeFinal = CommonUtils.formatDecimal(CommonUtils.formatPrice(Double.parseDouble(otherFee)));
        // Each total goes through the same parse, formatPrice, formatDecimal and
        // formatSignedAmount chain before the currency sign is prefixed.
        tv_total.setText("￥"+CommonUtils.formatSignedAmount(inFinal));
        tv_free.setText("￥"+CommonUtils.formatSignedAmount(outFinal));
        tv_pay.setText("￥"+CommonUtils.formatSignedAmount(payFinal));
        tv_bill.setText("￥"+CommonUtils.formatSignedAmount(remainFinal));
        tv_beginBill.setText("￥"+CommonUtils.formatSignedAmount(beginBillFinal));
        tv_otherFee.setText("￥"+CommonUtils.formatSignedAmount(otherFeeFinal));
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_7f0c0045);
        // Views must be bound before showCustomerInfo writes to the header TextViews.
        ButterKnife.bind(this);
        instance = this;
        // The token defaults to null when none is stored and is passed unchanged to both footer
        // requests.
        token = SpUtils.getInstance(this).getString("shoes_token", null);
        companyId = SpUtils.getInstance(this).getString("shoes_cmp", "");
        customerId = this.getIntent().getStringExtra("cid");
        customerName = this.getIntent().getStringExtra("cname");
        customerNumber = this.getIntent().getStringExtra("cnumber");
        phone = this.getIntent().getStringExtra("phone");
        beginBill = this.getIntent().getStringExtra("beginBill");
        otherFeeText = this.getIntent().getStringExtra("otherFee");
        showCustomerInfo();
        initPrintDialog();
        loadPrintFooter(token);
        initFragments();
    }

    private String customerName, customerNumber, phone;
    /**
     * Takes a View so it can act as a click handler; it just closes the activity.
     */
    public void back(View view) { finish(); }

    /**
     * ButterKnife's binding routes taps on the print view to this method.
     */
    @OnClick(R.id.tv_print)
    public void print(){
        printDialog.show();
    }

}
