/*
 * Shows one production plan: its header figures, one tab per product and the delete, edit and
 * print actions. onCreate reads the token, company and unit label from preferences and the order
 * id and list bean from the intent, then shows each action only if its permission entry exists.
 * onResume empties the shared EPlanProduct2Store and reloads the print footers and the plan
 * detail. The detail response refills that store item by item and builds the tabs and pages.
 * Delete and print each run through a dialog built once in onCreate, then call the server,
 * finishing the screen or opening PrintActivity on success.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Plan;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.daldalia.a25175utils.CommonUtils;
import com.daldalia.a25175utils.MaxHeightRecyclerView;
import com.daldalia.a25175utils.SpUtils;
import com.daldalia.a25175utils.ToastUtils;
import com.jalmeria.shoes2.R;
import com.jalmeria.shoes2.AppBuildConfig;
import com.jalmeria.shoes2.A25175Activity.Employee.Print.PrintActivity;
import com.jalmeria.shoes2.A25175Adapter.FragmentAdapter2;
import com.jalmeria.shoes2.A25175Adapter.PrintFooterAdapter;
import com.jalmeria.shoes2.A25175Bean.Employee.EPlanProductBean2;
import com.jalmeria.shoes2.A25175Bean.HeadInfoBean;
import com.jalmeria.shoes2.A25175Bean.Product.PlanBean;
import com.jalmeria.shoes2.A25175Bean.Product.PlanDetailBean;
import com.jalmeria.shoes2.A25175Common.BaseActivity;
import com.jalmeria.shoes2.A25175Fragment.Employee.Plan.ProductOfPrdFragment;
import com.jalmeria.shoes2.A25175Http.ApiException;
import com.jalmeria.shoes2.A25175Http.BaseHttpObserver;
import com.jalmeria.shoes2.A25175Http.model.impl.EmployeeManagerModel;
import com.jalmeria.shoes2.A25175Http.model.impl.ProductManagerModel;
import com.jalmeria.shoes2.permission.LocalPermissionBeanStore;
import com.jalmeria.shoes2.cart.EPlanProduct2Store;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class PlanDetailActivity extends BaseActivity
{
    @BindView(R.id.tv_number)
    TextView tv_number;
    @BindView(R.id.tv_sumTotalUnit)
    TextView tv_sumTotalUnit;
    @BindView(R.id.tv_sumGeneratedUnit)
    TextView tv_sumGeneratedUnit;
    @BindView(R.id.tv_sumCompletedUnit)
    TextView tv_sumCompletedUnit;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.tv_empName)
    TextView tv_empName;
    @BindView(R.id.tv_remark)
    TextView tv_remark;
    @BindView(R.id.lv_remark)
    RelativeLayout lv_remark;
    @BindView(R.id.tablayout_course)
    TabLayout tablayout_course;
    @BindView(R.id.viewpager_course)
    ViewPager viewpager_course;
    @BindView(R.id.lv_delete)
    LinearLayout lv_delete;
    @BindView(R.id.lv_edit)
    LinearLayout lv_edit;
    @BindView(R.id.tv_print)
    TextView tv_print;

    /**
     * Replaced with a new list on every setupTabs call; it holds one ProductOfPrdFragment per
     * product, in the same order as the tab titles.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private FragmentAdapter2 fragmentAdapter;
    private String token;
    private String companyId;
    private String orderId;
    /**
     * List-level summary passed in by the caller; bindPlanDetail takes the generated and completed
     * counts from it rather than from the fetched detail, so it must be present in the intent.
     */
    private PlanBean.DataBean planData;
    /**
     * Last detail received from the server; edit() forwards it to EditPlanActivity, so it stays
     * null until the first load succeeds.
     */
    private PlanDetailBean planDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plan_detail);
        ButterKnife.bind(this);
        token = SpUtils.getInstance(this).getString("shoes_token", null);
        companyId = SpUtils.getInstance(this).getString("shoes_cmp", null);
        // Suffix appended to every unit count shown in the header, falling back to the literal
        // default when the preference is unset.
        shuangUnit = SpUtils.getInstance(this).getString("shuang", "双");
        orderId = getIntent().getStringExtra("order_id");
        planData = (PlanBean.DataBean) getIntent().getSerializableExtra("bean");
        if (LocalPermissionBeanStore.getInstance().findByName("planEdit") != null)
        {
            lv_edit.setVisibility(View.VISIBLE);
        }
        else
        {
            lv_edit.setVisibility(View.GONE);
        }

        if (LocalPermissionBeanStore.getInstance().findByName("planDelete") != null)
        {
            lv_delete.setVisibility(View.VISIBLE);
        }
        else
        {
            lv_delete.setVisibility(View.GONE);
        }

        if (LocalPermissionBeanStore.getInstance().findByName("planPrint") != null)
        {
            tv_print.setVisibility(View.VISIBLE);
        }
        else
        {
            tv_print.setVisibility(View.GONE);
        }
        // Both dialogs are built here, before any load, because the footer response writes into
        // footerAdapter, which initPrintDialog creates.
        initDeleteDialog();
        initPrintDialog();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // The store is cleared before each reload because the detail response appends one bean per
        // plan item; without this, returning to the screen would duplicate every item.
        EPlanProduct2Store.getInstance().clearAll();
        loadPrintFooter(token);
        loadPlanDetail(token, orderId);
    }

    public void back(View view)
    {
        finish();
    }


    private View deleteDialogView;
    private Dialog deleteDialog;
    private BaseHttpObserver<String> deleteObserver;

    private void initDeleteDialog()
    {
        deleteDialogView = View.inflate(PlanDetailActivity.this, R.layout.dialog_comfirm, null);
        deleteDialog = new Dialog(PlanDetailActivity.this, R.style.cart_detail_dialog_style);
        deleteDialog.setContentView(deleteDialogView);
        ViewGroup.LayoutParams layoutParams = deleteDialogView.getLayoutParams();
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        // The dialog is 196 px narrower than the screen, so a 1080 px wide display gives a 884 px
        // wide dialog.
        layoutParams.width = screenWidth - 196;
        deleteDialogView.setLayoutParams(layoutParams);
        deleteDialog.getWindow().setGravity(Gravity.CENTER);//可设置dialog的位置
        deleteDialog.getWindow().setWindowAnimations(R.style.dialog_style);//弹出及退出动画
        deleteDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView tv_content = deleteDialogView.findViewById(R.id.content);
        tv_content.setText("是否删除？\n\n注意：删除后不可恢复。");
        TextView tv_cancel = deleteDialogView.findViewById(R.id.cancel);
        tv_cancel.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                deleteDialog.dismiss();
            }
        });
    }

    private void deletePlan(String token, String id)
    {
        showLoading("");
        BaseHttpObserver.disposeObserver(deleteObserver);
        deleteObserver = new BaseHttpObserver<String>()
        {
            @Override
            public void next(String s, int count)
            {
                // Result code 1 is set before finishing so the calling screen can tell that the
                // plan was deleted.
                Intent intent = new Intent();
                setResult(1, intent);
                deleteDialog.dismiss();
                finish();
            }

            @Override
            public void complete()
            {
                dismissLoading();
            }

            @Override
            public void error(ApiException e)
            {
                ToastUtils.showText(e.toString());
            }
        };
        ProductManagerModel.getInstance().deletePlan(token, id, deleteObserver);
    }

    //删除的触发点
    private void showDeleteDialog()
    {
        // The confirm listener is attached on every show and replaces the earlier one, so it
        // always deletes the current orderId.
        TextView positive = deleteDialogView.findViewById(R.id.confirm);
        positive.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                deletePlan(token, orderId);
            }
        });
        deleteDialog.show();
    }

    private BaseHttpObserver<PlanDetailBean> planDetailObserver;

    private void loadPlanDetail(String token, String orderId)
    {
        // The loading indicator shown here is not cleared in complete(); it is cleared by
        // setupTabs after a successful bind, or by error().
        showLoading("");
        BaseHttpObserver.disposeObserver(planDetailObserver);
        planDetailObserver = new BaseHttpObserver<PlanDetailBean>()
        {
            @Override
            public void next(PlanDetailBean planDetailBean, int count)
            {
                // Each plan item becomes a checked EPlanProductBean2 in the shared store, with its
                // remark left empty.
                planDetail = planDetailBean;
                for (PlanDetailBean.PlanItemsBean item : planDetailBean.getPlanItems())
                {
                    EPlanProductBean2 bean = new EPlanProductBean2();
                    bean.setName(item.getPname());
                    bean.setPid(item.getPid());
                    bean.setSpid(item.getSpid());
                    // unit and punit arrive as strings and must parse as integers, and punit must
                    // be nonzero for the division below.
                    int unit = Integer.parseInt(item.getUnit());
                    bean.setUnit(unit);
                    bean.setRemark("");
                    bean.setNumber(item.getPnumber());
                    int punit = Integer.parseInt(item.getPunit());
                    bean.setPunit(punit);
                    bean.setColor(item.getColor());
                    bean.setSize(item.getSize());
                    // unit is split into whole packs and a remainder, for example unit 25 with
                    // punit 12 gives amount 2 and part 1; the full count is also kept as shuang.
                    int amount = unit / punit;
                    int part = unit % punit;
                    bean.setAmount(amount);
                    bean.setPart(part);
                    bean.setShuang(unit);
                    bean.setIsCheck(true);
                    EPlanProduct2Store.getInstance().addBean(bean);
                }
                bindPlanDetail(planDetailBean);
            }

            @Override
            public void complete()
            {

            }

            @Override
            public void error(ApiException e)
            {
                ToastUtils.showText(e.toString());
                dismissLoading();
            }
        };
        ProductManagerModel.getInstance().planDetail(token, orderId, planDetailObserver);
    }

    private String footerId;
    private BaseHttpObserver<List<HeadInfoBean>> footerObserver;
    private PrintFooterAdapter footerAdapter;
    private MaxHeightRecyclerView footerRecycler;

    private void loadPrintFooter(String token)
    {
        BaseHttpObserver.disposeObserver(footerObserver);
        footerObserver = new BaseHttpObserver<List<HeadInfoBean>>()
        {
            @Override
            public void next(List<HeadInfoBean> headInfoBeen, int count)
            {
                // Only the first header record is used: its id becomes footerId and its footer
                // lines fill the dialog list.
                if (headInfoBeen.size() > 0)
                {
                    footerId = headInfoBeen.get(0).getId() + "";
                    footerAdapter.setData(headInfoBeen.get(0).getFooters());
                    footerAdapter.notifyDataSetChanged();
                }
                else
                {
                    // With no header record, footerId falls back to "1" and the footer list keeps
                    // whatever it held.
                    footerId = "1";
                }
            }

            @Override
            public void complete()
            {

            }

            @Override
            public void error(ApiException e)
            {
                ToastUtils.showText(e.toString());
            }
        };
        EmployeeManagerModel.getInstance().getPrintFooter(token, footerObserver);
    }

    private View printDialogView;
    private Dialog printDialog;
    private TagFlowLayout tagLayout;

    private void initPrintDialog()
    {
        printDialogView = View.inflate(this, R.layout.dialog_print_footers, null);
        printDialog = new Dialog(this, R.style.cart_detail_dialog_style);
        printDialog.setContentView(printDialogView);
        TextView title = printDialog.findViewById(R.id.tv_dialogTitle);
        title.setVisibility(View.GONE);
        EditText editText = printDialog.findViewById(R.id.et_count);
        editText.setVisibility(View.GONE);

        ViewGroup.LayoutParams layoutParams = printDialogView.getLayoutParams();
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        // Unlike the delete dialog, this one spans the full screen width and sits at the bottom of
        // the window.
        layoutParams.width = screenWidth;
        printDialogView.setLayoutParams(layoutParams);
        printDialog.getWindow().setGravity(Gravity.BOTTOM);//可设置dialog的位置
        printDialog.getWindow().setWindowAnimations(R.style.dialog_style);//弹出及退出动画
        printDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        footerAdapter = new PrintFooterAdapter(this);
        footerRecycler = printDialog.findViewById(R.id.rv_footers);
        footerRecycler.setLayoutManager(new LinearLayoutManager(this));
        footerRecycler.setAdapter(footerAdapter);
        footerRecycler.setNestedScrollingEnabled(false);
        TextView tv_add = printDialog.findViewById(R.id.add);
        tv_add.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Add appends an empty string as a new footer line for the adapter to display.
                footerAdapter.getData().add("");
                footerAdapter.notifyDataSetChanged();
            }
        });
        tagLayout = printDialog.findViewById(R.id.tagFlowLayout);

        TextView tv_print = printDialog.findViewById(R.id.confirm);
        tv_print.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Every footer line, empty ones included, is put into a JSON array in list order,
                // so lines "A" and "" are sent as ["A",""].
                JSONArray footerArrays = new JSONArray();
                for (int i = 0; i < footerAdapter.getData().size(); i++)
                {
                    footerArrays.put(footerAdapter.getData().get(i));
                }
                System.out.println(footerArrays.toString());
                printPlan(token, footerId, footerArrays.toString());
            }
        });
        TextView tv_cancel = printDialog.findViewById(R.id.close);
        tv_cancel.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                printDialog.dismiss();
            }
        });
    }

    private BaseHttpObserver<String> printObserver;

    private void printPlan(String token, String footerId, String footers)
    {
        // printPlan first saves the footers with footerId on the server; the print page is only
        // opened after that call succeeds.
        BaseHttpObserver.disposeObserver(printObserver);
        printObserver = new BaseHttpObserver<String>()
        {
            @Override
            public void next(String s, int count)
            {
                printDialog.dismiss();
                // The print URL uses the shoes.api.url system property when set, else the build
                // base URL, and carries the order id and token as query parameters; PrintActivity
                // receives it under "oid" with type 3.
                String url = System.getProperty("shoes.api.url", AppBuildConfig.BASE_URL) + "emp/print/printPlan?id=" + orderId + "&token=" + token + "&template=1&columns=";
                Intent intent = new Intent(PlanDetailActivity.this, PrintActivity.class);
                intent.putExtra("oid", url);
                intent.putExtra("type", 3);
                startActivity(intent);
            }

            @Override
            public void complete()
            {
                dismissLoading();
            }

            @Override
            public void error(ApiException e)
            {
                ToastUtils.showText(e.toString());
            }
        };
        EmployeeManagerModel.getInstance().setPrintFooter(token, footerId, footers, printObserver);
    }

    // 详情绑定
    private String shuangUnit;

    private void bindPlanDetail(PlanDetailBean bean)
    {
        tv_number.setText(bean.getNumber());
        // The total comes from the fetched detail, while the generated and completed counts come
        // from the list bean passed in the intent.
        tv_sumTotalUnit.setText(bean.getTotalUnit() + shuangUnit);
        tv_sumGeneratedUnit.setText(planData.getGeneratedUnit() + shuangUnit);
        tv_sumCompletedUnit.setText(planData.getCompletedUnit() + shuangUnit);
        tv_date.setText(bean.getCdate());
        tv_empName.setText(bean.getCreator());

        // The remark row is hidden when the note is empty, so no blank remark line is shown.
        if (!CommonUtils.isEmpty(bean.getNote()))
        {
            tv_remark.setText(bean.getNote());
            lv_remark.setVisibility(View.VISIBLE);
        }
        else
        {
            lv_remark.setVisibility(View.GONE);
        }

        List<String> tabsTemp = new ArrayList<>();
        List<PlanDetailBean.ProductBean> productBeans = new ArrayList<>();
        // Each product yields one tab title of the form number, bar, name, for example "P01 |
        // Boot", and the product list is copied in the same order so tab i matches page i.
        for (int i = 0; i < bean.getProduct().size(); i++)
        {
            tabsTemp.add(bean.getProduct().get(i).getPnumber() + " | " + bean.getProduct().get(i).getPname());
            productBeans.add(bean.getProduct().get(i));
        }
        String[] strings = tabsTemp.toArray(new String[tabsTemp.size()]);
        setupTabs(strings, productBeans);
    }

    public void setupTabs(String[] tabs, List<PlanDetailBean.ProductBean> productBeans)
    {
        // The fragment list is rebuilt each time a detail arrives, and a new adapter is set on the
        // pager.
        fragments = new ArrayList<>();
        for (int i = 0; i < tabs.length; i++)
        {
            // add tab
            TabLayout.Tab tab = tablayout_course.newTab();
            tab.setTag(i);
            tab.setText(tabs[i]);
            tablayout_course.addTab(tab);
            // bulid fragment
            ProductOfPrdFragment f = ProductOfPrdFragment.newInstance(productBeans.get(i));
            fragments.add(f);
        }
        fragmentAdapter = new FragmentAdapter2(getSupportFragmentManager(), fragments);
        fragmentAdapter.setTitles(tabs);
        viewpager_course.setAdapter(fragmentAdapter);
        // setupWithViewPager takes the tabs from the pager adapter, which was given the same
        // titles; false means the tabs are not refreshed automatically when the adapter reports
        // changes.
        tablayout_course.setupWithViewPager(viewpager_course, false);
        // This is where a successful detail load clears the loading indicator shown in
        // loadPlanDetail.
        dismissLoading();
    }

    @OnClick(R.id.tv_print)
    public void print()
    {
        printDialog.show();
    }

    @OnClick(R.id.edit)
    public void edit()
    {
        Intent intent = new Intent(this, EditPlanActivity.class);
        // Passes the last fetched detail, which is null until loadPlanDetail has succeeded.
        intent.putExtra("bean", planDetail);
        startActivity(intent);
    }

    @OnClick(R.id.delete)
    public void delete()
    {
        showDeleteDialog();
    }
}
