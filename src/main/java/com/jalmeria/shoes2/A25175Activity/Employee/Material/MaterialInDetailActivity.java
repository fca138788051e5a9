/*
 * Shows one material in-record. onResume empties LocalMPBean5Store, then loadDetail fetches the
 * record, fills the header views and product list, and re-inserts each line into that store as a
 * checked LocalMPBean5. A bottom print dialog, built once in onCreate, edits footer lines and
 * selects columns. Confirming saves the footers through savePrintFooter, whose success opens
 * PrintActivity with a URL carrying the order id, token and columns. Edit and delete check the
 * "materialInEdit" and "materialInDelete" permissions both for button visibility and again on tap,
 * and each request keeps its observer in a field so a repeated call disposes the previous one
 * first.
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
import com.jalmeria.shoes2.AppBuildConfig;
import com.jalmeria.shoes2.A25175Bean.HeadInfoBean;
import com.jalmeria.shoes2.A25175Bean.LableBean;
import com.jalmeria.shoes2.A25175Bean.Material.LocalMPBean5;
import com.jalmeria.shoes2.A25175Bean.Material.OutRecordDetailBean;
import com.jalmeria.shoes2.A25175Common.BaseActivity;
import com.jalmeria.shoes2.A25175Http.ApiException;
import com.jalmeria.shoes2.A25175Http.BaseHttpObserver;
import com.jalmeria.shoes2.A25175Http.model.impl.EmployeeManagerModel;
import com.jalmeria.shoes2.A25175Http.model.impl.MaterialManagerModel;
import com.jalmeria.shoes2.R;
import com.jalmeria.shoes2.permission.LocalPermissionBeanStore;
import com.jalmeria.shoes2.cart.LocalMPBean5Store;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class MaterialInDetailActivity extends BaseActivity {

    /**
     * Session token read from shared preferences in onCreate. It may be null if the key is absent,
     * and it is passed unchanged to every request and into the print URL.
     */
    private String token;
    private String companyId;

    /**
     * Record id from the "order_id" intent extra, used for loading, deleting and the print URL.
     */
    private String orderId;
    /**
     * Last detail returned by loadDetail and handed to the edit screen as the "bean" extra; null
     * until the first load succeeds.
     */
    private OutRecordDetailBean outRecordDetail;

    /**
     * Replaced wholesale by the server's detail list on each load and handed to productAdapter.
     */
    private List<OutRecordDetailBean.DetailBean> details = new ArrayList<>();
    private ProductListForReceiveOutAdapter productAdapter;
    /**
     * Each observer field holds the latest request of one kind; disposeObserver is called on the
     * old one before a new one is created.
     */
    private BaseHttpObserver<OutRecordDetailBean> detailObserver;

    private BaseHttpObserver<String> deleteObserver;

    private View dialogView;
    private Dialog printDialog;
    private PrintFooterAdapter footerAdapter;
    private MaxHeightRecyclerView footerList;
    private TagFlowLayout tagLayout;
    private BaseHttpObserver<List<HeadInfoBean>> footerObserver;
    /**
     * Print head id. It is null until loadPrintFooter answers, then becomes the first head's id,
     * or "1" when the server returns no heads; the confirm button will not save while it is null.
     */
    private String headId;
    private BaseHttpObserver<String> printObserver;
    /**
     * Column keys sent in the print URL, filled by the tag callbacks and setColumnSelected. Being
     * an ArrayList, adding the same key twice keeps two copies, and remove drops only the first.
     */
    private ArrayList<String> selectedColumns = new ArrayList<>();

    @BindView(R.id.rv_productList)
    MaxHeightRecyclerView rv_productList;
    @BindView(R.id.tv_number)
    TextView tv_number;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.tv_empName)
    TextView tv_empName;
    @BindView(R.id.tv_totalprice)
    TextView tv_totalprice;
    @BindView(R.id.tv_remark)
    TextView tv_remark;
    @BindView(R.id.lv_remark)
    RelativeLayout lv_remark;
    @BindView(R.id.lv_edit)
    LinearLayout lv_edit;
    @BindView(R.id.lv_delete)
    LinearLayout lv_delete;
    @BindView(R.id.tv_wname)
    TextView tv_wname;

    @BindView(R.id.tv_toolbar)
    TextView tv_toolbar;
    @BindView(R.id.lv_bottom2)
    LinearLayout lv_bottom2;
    @BindView(R.id.lv_bottom)
    LinearLayout lv_bottom;
    @BindView(R.id.et_remark)
    EditText et_remark;
    @BindView(R.id.tv_addProduct)
    TextView tv_addProduct;
    @BindView(R.id.tv_print)
    TextView tv_print;
    @BindView(R.id.rv_sum)
    RelativeLayout rv_sum;

    /**
     * Deletes the record; on success it returns result code 1 with an empty Intent to the caller
     * and closes the screen.
     */
    private void deleteRecord(String token, String id) {
        showLoading("");

        BaseHttpObserver.disposeObserver(deleteObserver);
        deleteObserver = new BaseHttpObserver<String>() {
            @Override
            public void next(String s, int count) {
                Intent intent = new Intent();
                setResult(1, intent);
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
        MaterialManagerModel.getInstance().deleteInRecord(token, id, deleteObserver);
    }

    /**
     * Reads the column definitions from the classpath resource
     * "assets/column_material_in_detail.json" in 20-char chunks. Any exception, including the
     * NullPointerException when getResourceAsStream returns null for a missing resource, yields
     * "[]", so the tag layout then shows no columns.
     */
    private String readColumnsJson() {
        try {
            StringBuffer stringBuffer = new StringBuffer();
            InputStream inputStream = A25175AppApplication.getInstance().getClass().getClassLoader()
                    .getResourceAsStream("assets/column_material_in_detail.json");
            InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
            char[] buf = new char[20];
            int alen = 0;
            // read returns -1 at end of stream, and only the alen chars actually read are
            // appended.
            while ((alen = inputStreamReader.read(buf)) != -1) {
                String str = new String(buf, 0, alen);
                stringBuffer.append(str);
            }
            inputStream.close();
            return stringBuffer.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "[]";
        }
    }

    /**
     * Fetches the record and refreshes the screen. onResume clears the local store before calling
     * this, so the inserts below rebuild it; the onActivityResult path calls it without clearing.
     */
    private void loadDetail(String token, String order_id) {
        showLoading("");

        BaseHttpObserver.disposeObserver(detailObserver);
        detailObserver = new BaseHttpObserver<OutRecordDetailBean>() {
            @Override
            public void next(OutRecordDetailBean outRecordDetailBean, int count) {
                outRecordDetail = outRecordDetailBean;
                details = outRecordDetailBean.getDetail();
                productAdapter.setDetails(details);
                productAdapter.notifyDataSetChanged();

                // An empty warehouse name is shown as "无".
                String wareName = CommonUtils.isEmpty(outRecordDetailBean.getWareName()) ? "无" : outRecordDetailBean.getWareName();
                tv_wname.setText("出库仓库：" + wareName);
                tv_number.setText(outRecordDetailBean.getNumber());
                tv_date.setText(outRecordDetailBean.getCdate());
                tv_empName.setText(outRecordDetailBean.getEmpName());

                // Formats the absolute value of moneySum, then splits it at the first '.'. The
                // integer part goes through formatThousands and the text from '.' onward is
                // appended unchanged. For example, "-1234.50" becomes 1234.5; if the formatting
                // gives "1234.50", then 1234 goes to formatThousands and ".50" is appended.
                // parseFloat throws on non-numeric text.
                String price = CommonUtils.toPlainNumber(
                        CommonUtils.formatPrice(Math.abs(Float.parseFloat(outRecordDetailBean.getMoneySum()))));
                String string = "合计：￥" + CommonUtils.formatThousands(
                        Long.parseLong(price.substring(0, price.indexOf(".")))) + price.substring(price.indexOf("."));
                tv_totalprice.setText(string);

                // The remark row is hidden when there is no remark.
                if (CommonUtils.isEmpty(outRecordDetailBean.getRemark())) {
                    lv_remark.setVisibility(View.GONE);
                } else {
                    lv_remark.setVisibility(View.VISIBLE);
                    tv_remark.setText(outRecordDetailBean.getRemark());
                }

                // Each detail line becomes one checked LocalMPBean5 in the store, with pid taken
                // from mid and spid from msid.
                for (OutRecordDetailBean.DetailBean detailBean : outRecordDetailBean.getDetail()) {
                    LocalMPBean5 outBean = new LocalMPBean5();
                    outBean.setPid(detailBean.getMid());
                    outBean.setPrice(detailBean.getPrice());
                    // An empty spec id is stored as "0".
                    String sid = CommonUtils.isEmpty(detailBean.getMsid()) ? "0" : detailBean.getMsid();
                    outBean.setSpid(sid);
                    // amount must be numeric text, since parseFloat throws otherwise.
                    outBean.setUnit(Float.parseFloat(detailBean.getAmount()));
                    outBean.setRemark(detailBean.getRemark());
                    outBean.setName(detailBean.getMname());
                    outBean.setSpec1(detailBean.getMspec1());
                    outBean.setSpec2(detailBean.getMspec2());
                    outBean.setNumber(detailBean.getMnumber());
                    outBean.setPacking(detailBean.getPacking());
                    outBean.setInter(detailBean.getInter());
                    outBean.setIsCheck(true);
                    LocalMPBean5Store.getInstance().insert(outBean);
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
        MaterialManagerModel.getInstance().inRecordDetail(token, order_id, detailObserver);
    }

    /**
     * Fetches saved print heads and uses only the first: its id becomes headId and its footers
     * fill the dialog list. An empty result sets headId to "1" and leaves the footer list as it
     * was.
     */
    private void loadPrintFooter(String token) {
        BaseHttpObserver.disposeObserver(footerObserver);
        footerObserver = new BaseHttpObserver<List<HeadInfoBean>>() {
            @Override
            public void next(List<HeadInfoBean> headInfoBeans, int count) {
                if (headInfoBeans.size() > 0) {
                    headId = headInfoBeans.get(0).getId() + "";
                    footerAdapter.setList(headInfoBeans.get(0).getFooters());
                    footerAdapter.notifyDataSetChanged();
                } else {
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
        EmployeeManagerModel.getInstance().getPrintFooter(token, footerObserver);
    }

    /**
     * Saves the footer lines, as a JSON array string, under the head id. On success it closes the
     * dialog and opens PrintActivity with type 3 and the built URL in the "oid" extra.
     */
    private void savePrintFooter(String token, String id, String footers) {
        BaseHttpObserver.disposeObserver(printObserver);
        printObserver = new BaseHttpObserver<String>() {
            @Override
            public void next(String s, int count) {
                printDialog.dismiss();
                // The base URL can be overridden by the "shoes.api.url" system property. Columns
                // come from the list's toString with the brackets and every space removed, so
                // [name, price] becomes "name,price".
                String url = System.getProperty("shoes.api.url", AppBuildConfig.BASE_URL) + "emp/print/printRecordHead"
                        + "?id=" + orderId
                        + "&token=" + token
                        + "&template=1"
                        + "&columns=" + selectedColumns.toString().replace("[", "")
                        .replace("]", "").replace(" ", "");
                Intent toPrint = new Intent(MaterialInDetailActivity.this, PrintActivity.class);
                toPrint.putExtra("oid", url);
                toPrint.putExtra("type", 3);
                startActivity(toPrint);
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
        EmployeeManagerModel.getInstance().setPrintFooter(token, id, footers, printObserver);
    }

    /**
     * Sets up the product list; its adapter is given this activity through setMaterialInActivity.
     */
    private void initProductList() {
        productAdapter = new ProductListForReceiveOutAdapter(this);
        productAdapter.setMaterialInActivity(this);
        rv_productList.setLayoutManager(new LinearLayoutManager(this));
        rv_productList.setAdapter(productAdapter);
        rv_productList.setNestedScrollingEnabled(false);
    }

    /**
     * Builds the print dialog once: full screen width, anchored to the bottom, transparent
     * background, with the date row and send field hidden. The "add" button appends an empty
     * footer line, and the tag layout lists the columns from readColumnsJson and mirrors each
     * selection into selectedColumns.
     */
    private void initPrintDialog() {
        dialogView = View.inflate(this, R.layout.layout_7f0c019d, null);
        printDialog = new Dialog(this, R.style.style_7f1200e6);
        printDialog.setContentView(dialogView);
        printDialog.findViewById(R.id.ll_date).setVisibility(View.GONE);
        printDialog.findViewById(R.id.et_send).setVisibility(View.GONE);

        ViewGroup.LayoutParams layoutParams = dialogView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        dialogView.setLayoutParams(layoutParams);
        printDialog.getWindow().setGravity(Gravity.BOTTOM);
        printDialog.getWindow().setWindowAnimations(R.style.style_7f1200e7);

        printDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        footerAdapter = new PrintFooterAdapter(this);
        footerList = printDialog.findViewById(R.id.lv_remarks);
        footerList.setLayoutManager(new LinearLayoutManager(this));
        footerList.setAdapter(footerAdapter);
        footerList.setNestedScrollingEnabled(false);
        printDialog.findViewById(R.id.add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                footerAdapter.getList().add("");
                footerAdapter.notifyDataSetChanged();
            }
        });
        // With the "[]" fallback, labels is an empty list.
        String labelJson = readColumnsJson();
        Gson gson = new Gson();
        List<LableBean> labels = gson.fromJson(labelJson, new TypeToken<List<LableBean>>() {
        }.getType());
        LayoutInflater mInflater = LayoutInflater.from(this);
        tagLayout = printDialog.findViewById(R.id.taglayout);
        TagAdapter tagAdapter = new TagAdapter<LableBean>(labels) {
            @Override
            public View getView(FlowLayout parent, int position, LableBean o) {
                TextView tv = (TextView) mInflater.inflate(R.layout.layout_7f0c011e,
                        tagLayout, false);
                tv.setText(o.getName());
                return tv;
            }

            @Override
            public void onSelected(int position, View view) {
                super.onSelected(position, view);
                // Looks up the column key of the label at the tapped position and adds it to, or
                // removes it from, selectedColumns.
                selectedColumns.add(labels.get(position).getColumn());
                System.out.println(selectedColumns.toString());
            }

            @Override
            public void unSelected(int position, View view) {
                super.unSelected(position, view);
                selectedColumns.remove(labels.get(position).getColumn());
                System.out.println(selectedColumns.toString());
            }
        };
        tagLayout.setAdapter(tagAdapter);
        // The first seven tags start selected.
        tagAdapter.setSelectedList(0, 1, 2, 3, 4, 5, 6);
        printDialog.findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Collects the footer lines, in list order, into a JSON array string.
                JSONArray jArray = new JSONArray();
                for (int i = 0; i < footerAdapter.getList().size(); i++) {
                    jArray.put(footerAdapter.getList().get(i));
                }
                System.out.println(jArray.toString());
                // Saving needs a head id. If the footer load has not answered yet, it is restarted
                // and the user is asked to retry instead of saving.
                if (headId == null) {
                    loadPrintFooter(token);
                    ToastUtils.showText("正在加载，请稍后重试");
                    return;
                }
                savePrintFooter(token, headId, jArray.toString());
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
     * Adds or removes a column key directly, with the same duplicate handling as the tag
     * callbacks.
     */
    public void setColumnSelected(String column, boolean selected) {
        if (selected) {
            selectedColumns.add(column);
        } else {
            selectedColumns.remove(column);
        }
    }

    public void back(View view) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_7f0c0066);
        ButterKnife.bind(this);
        token = SpUtils.get(this).getString("shoes_token", null);
        companyId = SpUtils.get(this).getString("shoes_cmp", null);
        orderId = getIntent().getStringExtra("order_id");
        details = new ArrayList<>();

        initProductList();
        initPrintDialog();
        loadPrintFooter(token);

        //控制删除编辑权限
        if (LocalPermissionBeanStore.getInstance().findByName("materialInEdit") != null) {
            lv_edit.setVisibility(View.VISIBLE);
        } else {
            lv_edit.setVisibility(View.GONE);
        }
        if (LocalPermissionBeanStore.getInstance().findByName("materialInDelete") != null) {
            lv_delete.setVisibility(View.VISIBLE);
        } else {
            lv_delete.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing the store on each resume keeps loadDetail's inserts from piling onto entries
        // from an earlier load.
        LocalMPBean5Store.getInstance().deleteAll();
        loadDetail(token, orderId);
    }

    @OnClick(R.id.id_7f090130)
    public void edit() {
        // The permission is checked again on tap, not only through button visibility.
        if (LocalPermissionBeanStore.getInstance().findByName("materialInEdit") != null) {
            Intent intent = new Intent(this, EditMaterialInActivity.class);
            intent.putExtra("type", 1);
            intent.putExtra("bean", outRecordDetail);
            startActivity(intent);
        } else {
            ToastUtils.showText("没有权限！");
        }
    }


    @OnClick(R.id.id_7f09010b)
    public void delete() {
        if (LocalPermissionBeanStore.getInstance().findByName("materialInDelete") != null) {
            // Deletes the currently shown record.
            deleteRecord(token, orderId);
        } else {
            ToastUtils.showText("没有权限！");
        }
    }


    @OnClick(R.id.tv_print)
    public void print() {
        // Shows the dialog built once in onCreate, so selections and footer edits stay between
        // showings.
        printDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without data is ignored; request code 1 with data reloads the record.
        if (data == null) {
            return;
        }
        switch (requestCode) {
            case 1:
                loadDetail(token, orderId);
                break;
            default:
                break;
        }
    }
}
