/*
 * Shows one material outbound record fetched from the server by the order id passed in the intent,
 * lists its line items, and lets the user delete it, open it for editing or print it. onCreate
 * reads the stored token, binds views, builds the product list and the print dialog, and starts
 * fetching the print footer. onResume empties LocalMPBean4Store and refetches the detail, and each
 * detail response refills that store with one checked entry per line item. The print dialog's
 * column tags and footer lines feed printRecord, which first saves the footers under headId and
 * only then opens PrintActivity with a URL built from orderId, token and the selected columns.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Material;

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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.daldalia.a25175utils.CommonUtils;
import com.daldalia.a25175utils.MaxHeightRecyclerView;
import com.daldalia.a25175utils.SpUtils;
import com.daldalia.a25175utils.ToastUtils;
import com.jalmeria.shoes2.A25175Activity.Employee.Print.PrintActivity;
import com.jalmeria.shoes2.A25175Adapter.PrintFooterAdapter;
import com.jalmeria.shoes2.A25175Adapter.Material.ProductListForReceiveOutAdapter;
import com.jalmeria.shoes2.A25175AppApplication;
import com.jalmeria.shoes2.A25175Bean.HeadInfoBean;
import com.jalmeria.shoes2.A25175Bean.LableBean;
import com.jalmeria.shoes2.A25175Bean.Material.LocalMPBean4;
import com.jalmeria.shoes2.A25175Bean.Material.OutRecordDetailBean;
import com.jalmeria.shoes2.A25175Common.BaseActivity;
import com.jalmeria.shoes2.A25175Http.ApiException;
import com.jalmeria.shoes2.A25175Http.BaseHttpObserver;
import com.jalmeria.shoes2.A25175Http.model.impl.EmployeeManagerModel;
import com.jalmeria.shoes2.A25175Http.model.impl.MaterialManagerModel;
import com.jalmeria.shoes2.R;
import com.jalmeria.shoes2.AppBuildConfig;
import com.jalmeria.shoes2.permission.LocalPermissionBeanStore;
import com.jalmeria.shoes2.cart.LocalMPBean4Store;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * 物料出库详情
 */
public class ReceiveOutDetailActivity extends BaseActivity {

    /**
     * Line items of the record; nested scrolling is turned off in initProductList.
     */
    @BindView(R.id.rv_productList) MaxHeightRecyclerView rv_productList;


    @BindView(R.id.tv_number) TextView tv_number;
    @BindView(R.id.tv_date) TextView tv_date;
    @BindView(R.id.tv_empName) TextView tv_empName;
    @BindView(R.id.tv_totalprice) TextView tv_totalprice;
    @BindView(R.id.et_remark) EditText et_remark;
    @BindView(R.id.tv_remark) TextView tv_remark;
    @BindView(R.id.lv_remark) RelativeLayout lv_remark;
    @BindView(R.id.lv_edit) LinearLayout lv_edit;
    @BindView(R.id.lv_delete) LinearLayout lv_delete;

    @BindView(R.id.tv_toolbar) TextView tv_toolbar;
    @BindView(R.id.lv_bottom2) LinearLayout lv_bottom2;
    @BindView(R.id.lv_bottom) LinearLayout lv_bottom;
    @BindView(R.id.tv_addProduct) TextView tv_addProduct;
    @BindView(R.id.tv_print) TextView tv_print;
    @BindView(R.id.rv_sum) RelativeLayout rv_sum;
    @BindView(R.id.tv_wname) TextView tv_wname;

    /**
     * Last detail response; null until the first fetch succeeds, and passed unchanged as the
     * "bean" extra to the edit screen.
     */
    private OutRecordDetailBean detailBean;
    /**
     * Set in onCreate from shared preferences and the "order_id" extra; token and orderId go with
     * every request.
     */
    private String orderId,token,company;
    /**
     * Replaced by the response's list on each detail load and handed to the adapter.
     */
    private List<OutRecordDetailBean.DetailBean> details = new ArrayList<>();
    private ProductListForReceiveOutAdapter productAdapter;

    /**
     * One observer per request kind is kept so a new request of that kind can dispose the previous
     * one first.
     */
    private BaseHttpObserver<OutRecordDetailBean> detailObserver;
    private BaseHttpObserver<String> deleteObserver;
    private BaseHttpObserver<List<HeadInfoBean>> footerObserver;
    private BaseHttpObserver<String> printObserver;

    private Dialog printDialog;
    private View printView;
    private MaxHeightRecyclerView footerList;
    private PrintFooterAdapter footerAdapter;
    private TagFlowLayout columnLayout;
    /**
     * Column keys of the selected print tags in selection order; as an ArrayList, add keeps
     * duplicates and remove drops only the first match.
     */
    private ArrayList<String> selectedColumns = new ArrayList<>();
    /**
     * Null until the footer fetch returns; then the first header's id, or "1" when the server
     * returns no headers. Printing is refused while it is null.
     */
    private String headId;

    /**
     * On success, returns result code 1 with an empty intent and closes the screen, so the caller
     * learns the record was deleted.
     */
    private void deleteRecord(String token,String id){
        showLoading("");
        BaseHttpObserver.disposeObserver(deleteObserver);
        deleteObserver = new BaseHttpObserver<String>() {
            @Override
            public void next(String s,int count) {
                    Intent intent = new Intent();
                    setResult(1,intent);
                    finish();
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
        MaterialManagerModel.getInstance().deleteOutRecord(token,id,deleteObserver);
    }

    /**
     * Reads the asset through the class loader in 20-char chunks using the platform default
     * charset. Any exception yields "[]", which Gson turns into an empty label list, so the dialog
     * then shows no column tags.
     */
    private String readColumnsJson(){
        try{
            StringBuffer buf = new StringBuffer();
            InputStream is = A25175AppApplication.getInstance().getClass().getClassLoader().getResourceAsStream("assets/" + "column_receive_out_detail.json");
            InputStreamReader isr = new InputStreamReader(is);
            char[] mybuf = new char[20];
            int len;
            while((len=isr.read(mybuf))!=-1){
                String s = new String(mybuf,0,len);
                buf.append(s);
            }

            is.close();
            return buf.toString();
        }catch(Exception e){
            e.printStackTrace();
        }
        return "[]";
    }

    /**
     * Shows a spinner, replaces any pending detail request and on success fills the header views,
     * the item list and LocalMPBean4Store.
     */
    private void loadDetail(String token,String id){
        showLoading("");
        BaseHttpObserver.disposeObserver(detailObserver);
        detailObserver = new BaseHttpObserver<OutRecordDetailBean>() {
            @Override
            public void next(OutRecordDetailBean bean,int count) {
                detailBean = bean;
                details = bean.getDetail();
                productAdapter.setDetails(details);
                productAdapter.notifyDataSetChanged();
                // A blank warehouse name is shown as a fixed placeholder instead of an empty
                // string.
                String wName = CommonUtils.isEmpty(bean.getWareName()) ? "无" : bean.getWareName();
                tv_wname.setText("出库仓库："+wName);

                tv_number.setText(bean.getNumber());
                tv_date.setText(bean.getCdate());
                tv_empName.setText(bean.getEmpName());
                // The sign of the total is dropped by Math.abs, and moneySum must parse as a
                // float.
                String price = CommonUtils.toPlainNumber(CommonUtils.formatPrice(Math.abs(Float.parseFloat(bean.getMoneySum()))));
                // Splits the formatted amount at the first '.', groups the integer part with
                // formatThousands and appends the fraction unchanged; for "1234.50" the integer
                // part 1234 is grouped and ".50" is appended. The string must contain a '.',
                // because indexOf returns -1 otherwise and substring(0,-1) throws.
                tv_totalprice.setText("合计：￥" + CommonUtils.formatThousands(Long.parseLong(price.substring(0,price.indexOf(".")))) + price.substring(price.indexOf(".")));

                // The remark row is hidden entirely when the record has no remark.
                if(CommonUtils.isEmpty(bean.getRemark())){
                    lv_remark.setVisibility(View.GONE);
                }else{
                    lv_remark.setVisibility(View.VISIBLE);
                    tv_remark.setText(bean.getRemark());
                }

                // Copies each line item into a LocalMPBean4 and inserts it into the shared store;
                // onResume empties that store before calling this.
                for(OutRecordDetailBean.DetailBean detailBean : bean.getDetail()){
                    LocalMPBean4 localMPBean4 = new LocalMPBean4();
                    localMPBean4.setPid(detailBean.getMid());
                    localMPBean4.setPrice(detailBean.getPrice());
                    // A blank spec id is stored as "0".
                    localMPBean4.setSpid(CommonUtils.isEmpty(detailBean.getMsid()) ? "0" : detailBean.getMsid());
                    // Amount arrives as a string and must parse as a float to become the unit
                    // count.
                    localMPBean4.setUnit(Float.parseFloat(detailBean.getAmount()));
                    localMPBean4.setRemark(detailBean.getRemark());
                    localMPBean4.setName(detailBean.getMname());
                    localMPBean4.setSpec1(detailBean.getMspec1());
                    localMPBean4.setSpec2(detailBean.getMspec2());
                    localMPBean4.setNumber(detailBean.getMnumber());
                    localMPBean4.setPacking(detailBean.getPacking());
                    localMPBean4.setInter(detailBean.getInter());
                    localMPBean4.setIsCheck(true);
                    LocalMPBean4Store.getInstance().insert(localMPBean4);
                }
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
        MaterialManagerModel.getInstance().outRecordDetail(token,id,detailObserver);
    }

    /**
     * Uses only the first header returned: its id becomes headId and its footers fill the dialog's
     * footer list. An empty response sets headId to "1" and leaves the footer list unchanged.
     * There is no spinner, so complete has nothing to dismiss.
     */
    private void loadPrintFooter(String token){
        BaseHttpObserver.disposeObserver(footerObserver);
        footerObserver = new BaseHttpObserver<List<HeadInfoBean>>() {
            @Override
            public void next(List<HeadInfoBean> headInfoBeans,int count) {
                if (headInfoBeans.size() > 0){
                    headId = ""+ headInfoBeans.get(0).getId();
                    footerAdapter.setData(headInfoBeans.get(0).getFooters());
                    footerAdapter.notifyDataSetChanged();
                }else {
                    headId = "1";
                }
            }

            @Override
            public void complete() {

            }

            @Override
            public void error(ApiException e) {
                ToastUtils.showText(e.toString());
            }
        };
        EmployeeManagerModel.getInstance().getPrintFooter(token,footerObserver);
    }

    /**
     * The adapter gets a reference to this activity; nested scrolling is disabled so the list
     * scrolls with its enclosing layout.
     */
    private void initProductList(){
        productAdapter = new ProductListForReceiveOutAdapter(this);
        productAdapter.setReceiveOutActivity(this);
        rv_productList.setLayoutManager(new LinearLayoutManager(this));
        rv_productList.setAdapter(productAdapter);
        rv_productList.setNestedScrollingEnabled(false);
    }

    /**
     * Builds the print dialog once from the shared print layout, hiding the number and remark
     * fields that this screen does not use. The dialog is stretched to the full screen width,
     * anchored at the bottom with a transparent background. It wires the footer list, the column
     * tags loaded from the asset, and the complete and cancel buttons.
     */
    private void initPrintDialog(){
        printView = View.inflate(this,R.layout.activity_print,null);
        printDialog = new Dialog(this, R.style.PrintDialog);
        printDialog.setContentView(printView);

        printDialog.findViewById(R.id.tv_dialogNumber).setVisibility(View.GONE);
        printDialog.findViewById(R.id.et_dialogRemark).setVisibility(View.GONE);

        ViewGroup.LayoutParams params = printView.getLayoutParams();
        params.width = getResources().getDisplayMetrics().widthPixels;
        printView.setLayoutParams(params);

        printDialog.getWindow().setGravity(Gravity.BOTTOM);
        printDialog.getWindow().setWindowAnimations(R.style.PrintDialogAnimation);
        printDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


        footerAdapter = new PrintFooterAdapter(this);
        footerList = (MaxHeightRecyclerView) printDialog.findViewById(R.id.rv_footer);
        footerList.setLayoutManager(new LinearLayoutManager(this));
        footerList.setAdapter(footerAdapter);
        footerList.setNestedScrollingEnabled(false);

        // Appends an empty footer line for the user to fill in.
        printDialog.findViewById(R.id.add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                footerAdapter.getData().add("");
                footerAdapter.notifyDataSetChanged();
            }
        });

        String columnsJson = readColumnsJson();
        Gson gson = new Gson();
        List<LableBean> lables = gson.fromJson(columnsJson,new TypeToken<List<LableBean>>(){}.getType());
        LayoutInflater inflater = LayoutInflater.from(this);
        columnLayout = (TagFlowLayout) printDialog.findViewById(R.id.tagFlowLayout);
        TagAdapter tagAdapter = new TagAdapter(lables) {
            @Override
            public View getView(FlowLayout parent, int position, Object o) {
                TextView lable = (TextView) inflater.inflate(R.layout.lable_print,columnLayout,false);
                lable.setText(((LableBean)o).getName());
                return lable;
            }

            @Override
            public void onSelected(int position, View view) {
                super.onSelected(position, view);
                // Tag selection and deselection keep selectedColumns in step with the visible
                // tags, keyed by each label's column.
                selectedColumns.add(lables.get(position).getColumn());
                System.out.println(selectedColumns.toString());
            }

            @Override
            public void unSelected(int position, View view) {
                super.unSelected(position, view);
                selectedColumns.remove(lables.get(position).getColumn());
                System.out.println(selectedColumns.toString());
            }
        };
        columnLayout.setAdapter(tagAdapter);
        // Preselects tag positions 0 through 6.
        tagAdapter.setSelectedList(0,1,2,3,4,5,6);

        printDialog.findViewById(R.id.tv_complete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Collects every footer line, including empty ones, into a JSON array of strings.
                JSONArray footerArray = new JSONArray();
                for (int i=0;i<footerAdapter.getData().size();i++){
                    footerArray.put(footerAdapter.getData().get(i));
                }
                System.out.println(footerArray.toString());
                // Null means the footer fetch has not returned or has failed; it is retried and
                // the user is asked to try again instead of printing.
                if (headId == null) {
                    loadPrintFooter(token);
                    ToastUtils.showText("正在加载，请稍后重试");
                    return;
                }
                printRecord(token,headId,footerArray.toString());
            }
        });
        printDialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                printDialog.dismiss();
            }
        });
    }

    /**
     * Saves the footer lines under headId first; only on success does it close the dialog and open
     * the print view. The base URL comes from the system property "shoes.api.url" when set,
     * otherwise from AppBuildConfig.BASE_URL.
     */
    private void printRecord(String token,String headId,String footers){

        BaseHttpObserver.disposeObserver(printObserver);
        printObserver = new BaseHttpObserver<String>() {
            @Override
            public void next(String s,int count) {
                    printDialog.dismiss();
                    String url = System.getProperty("shoes.api.url", AppBuildConfig.BASE_URL) + "emp/print/printRecordHead?id="+orderId+"&token="+token+"&template=1&columns="+
                            selectedColumns.toString().replace("[","").replace("]","").replace(" ","");
                    Intent i = new Intent(ReceiveOutDetailActivity.this, PrintActivity.class);
                    i.putExtra("oid", url);
                    i.putExtra("type", 3);
                    startActivity(i);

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
        EmployeeManagerModel.getInstance().setPrintFooter(token,headId,footers,printObserver);
    }
    /**
     * Public so other classes can change the printed columns; add keeps duplicates and remove
     * drops only the first match.
     */
    public void updateColumn(String column,boolean isAdd){
        if (isAdd){
            selectedColumns.add(column);
        }else{
            selectedColumns.remove(column);
        }
    }

    public void back(View view){
        finish();
    }

    /**
     * Permission is checked again on click, not only by hiding the row; a non-null lookup counts
     * as granted.
     */
    @OnClick(R.id.delete) public void delete(){
        if (LocalPermissionBeanStore.getInstance().findByName("receiveOutDelete") != null) {
            deleteRecord(token,orderId);
        } else {
            ToastUtils.showText("没有权限！");
        }
    }

    /**
     * Passes the last loaded detail, which is still null if no detail response has arrived yet.
     */
    @OnClick(R.id.edit) public void edit(){
        if (LocalPermissionBeanStore.getInstance().findByName("receiveOutEdit") != null) {
            Intent intent = new Intent(this, EditReceiveOutActivity.class);
            intent.putExtra("type",1);
            intent.putExtra("bean",detailBean);
            startActivity(intent);
        } else {
            ToastUtils.showText("没有权限！");
        }
    }

    /**
     * Results without a data intent are ignored; only request code 1 triggers a detail reload.
     */
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, @Nullable final Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if(intent==null){
            return;
        }
        switch (requestCode){
            case 1:
                loadDetail(token,orderId);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receive_out_detail);

        ButterKnife.bind(this);
        // token is null when nothing is stored under the key.
        token = SpUtils.getInstance(this).getString("shoes_token", null);
        company = SpUtils.getInstance(this).getString("shoes_cmp", null);
        orderId = getIntent().getStringExtra("order_id");
        details = new ArrayList<>();
        initProductList();
        initPrintDialog();
        // Footers are fetched early so headId is usually set before the user prints.
        loadPrintFooter(token);

        // The edit and delete rows are visible only when the matching permission entry exists.
        if (LocalPermissionBeanStore.getInstance().findByName("receiveOutEdit") != null) {
            lv_edit.setVisibility(View.VISIBLE);
        } else {
            lv_edit.setVisibility(View.GONE);
        }
        if (LocalPermissionBeanStore.getInstance().findByName("receiveOutDelete") != null) {
            lv_delete.setVisibility(View.VISIBLE);
        } else {
            lv_delete.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first display too, so this is also where the detail is first loaded; the store
        // is emptied before the reload refills it.
        LocalMPBean4Store.getInstance().deleteAll();
        loadDetail(token,orderId);
    }

    /**
     * Shows the dialog built in onCreate; it keeps its footer lines and tag selection between
     * openings.
     */
    @OnClick(R.id.tv_print) public void print(){
        printDialog.show();
    }

}
