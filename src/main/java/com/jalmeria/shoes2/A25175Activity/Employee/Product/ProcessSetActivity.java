/*
 * Shows, edits and saves the ordered list of production processes for one product, with optional
 * per-role prices for each step. onCreate reads the session token and company from SpUtils and the
 * product id from the intent. It then requests the process templates and the company process list;
 * each response builds its own bottom dialog. Next it loads the product detail, whose response
 * fills the shared ProcessListAdapter and then loads the price ratio. Adding, replacing, applying
 * a template and editing roles all change the adapter's list, which tv_save turns into JSON for
 * the server. Two permissions decide whether the screen is view-only. addProcess, showRoleDialog
 * and refreshProcessName are public, and the list and role adapters receive this activity through
 * setActivity.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Product;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daldalia.a25175utils.SpUtils;
import com.daldalia.a25175utils.ToastUtils;
import com.jalmeria.shoes2.R;
import com.jalmeria.shoes2.A25175Adapter.Product.ProcessListAdapter;
import com.jalmeria.shoes2.A25175Adapter.Product.ProcessModelListAdapter;
import com.jalmeria.shoes2.A25175Adapter.Product.ProcessSelectListAdapter;
import com.jalmeria.shoes2.A25175Adapter.Product.RoleProcessListAdapter;
import com.jalmeria.shoes2.A25175Bean.Employee.SystemPackingBean;
import com.jalmeria.shoes2.A25175Bean.Meter.ProcessModelBean;
import com.jalmeria.shoes2.A25175Bean.Product.ProductBean2;
import com.jalmeria.shoes2.A25175Common.BaseActivity2;
import com.jalmeria.shoes2.A25175Http.ApiException;
import com.jalmeria.shoes2.A25175Http.BaseHttpObserver;
import com.jalmeria.shoes2.A25175Http.model.impl.EmployeeManagerModel;
import com.jalmeria.shoes2.A25175Http.model.impl.MeterManagerModel;
import com.jalmeria.shoes2.A25175Http.model.impl.ProductManagerModel;
import com.jalmeria.shoes2.permission.LocalPermissionBeanStore;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 产品工序
 */

public class ProcessSetActivity extends BaseActivity2 {
    /**
     * token comes from the "shoes_token" preference and may be null. productId is the "id" intent
     * extra. Both are passed to every request.
     */
    private String token, productId;
    /**
     * Holds the working process list. The detail response, the template dialog and addProcess all
     * write to it, and tv_save reads from it.
     */
    private ProcessListAdapter processAdapter;
    /**
     * Each observer is disposed with disposeObserver before it is replaced, so a new request of a
     * kind drops the callbacks of the earlier one.
     */
    private BaseHttpObserver<List<ProcessModelBean.ProcessBean>> processListObserver;
    private BaseHttpObserver<List<ProcessModelBean>> templateObserver;
    private BaseHttpObserver<String> saveObserver;
    private BaseHttpObserver<ProductBean2> productDetailObserver;
    /**
     * The select and template dialogs are only built once their list responses arrive, so they
     * stay null until then; tv_model and addProcess check for null. roleDialog is built in
     * onCreate.
     */
    private Dialog processSelectDialog, processModelDialog, roleDialog;
    private View modelDialogView, selectDialogView, roleDialogView;
    /**
     * processSelectAdapter and processSelectRecycler belong to the latest select dialog, and
     * addProcess uses them to turn a tapped row into a process.
     */
    private ProcessSelectListAdapter processSelectAdapter;
    private RecyclerView processSelectRecycler, roleRecycler;
    private RoleProcessListAdapter roleProcessAdapter;
    private BaseHttpObserver<SystemPackingBean> priceRatioObserver;
    /**
     * company is the "shoes_cmp" preference, with "" as default, and is sent to fetch the ratio.
     * price1 and price2 are the two parts of the ratio last loaded.
     */
    private String company, price1, price2;

    @BindView(R.id.tv_pname)
    TextView tv_pname;
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    @BindView(R.id.tv_processName)
    TextView tv_processName;
    @BindView(R.id.tv_model)
    TextView tv_model;
    @BindView(R.id.iv_close)
    ImageView iv_close;
    @BindView(R.id.tv_priceRatio)
    TextView tv_priceRatio;
    @BindView(R.id.lv)
    LinearLayout lv;
    @BindView(R.id.lv_bottom)
    LinearLayout lv_bottom;
    @BindView(R.id.tv_toolbar)
    TextView tv_toolbar;

    /**
     * Fetches the company's price pair, shows it as "price1:price2" and passes both halves to the
     * list adapter. It is only called from the product-detail response, so processAdapter already
     * exists.
     */
    private void loadPriceRatio() {
        BaseHttpObserver.disposeObserver(priceRatioObserver);
        priceRatioObserver = new BaseHttpObserver<SystemPackingBean>() {
            @Override
            public void next(SystemPackingBean bean, int num) {
                price1 = bean.getPrice1();
                price2 = bean.getPrice2();
                // With price1 "3" and price2 "2" the label reads "3:2".
                tv_priceRatio.setText(price1 + ":" + price2);
                processAdapter.setRatio1(price1);
                processAdapter.setRatio2(price2);
            }

            @Override
            public void error(ApiException e) {
                ToastUtils.showToast(e.toString());
            }

            @Override
            public void complete() {

            }
        };
        EmployeeManagerModel.getInstance().getCustomerProduct(token, company, priceRatioObserver);
    }

    /**
     * Loads the product, shows its name and rebuilds every process's role list from the returned
     * role ids, role names and role prices. It then switches between the list and the empty view
     * and finally loads the price ratio.
     */
    private void loadProductDetail(String token, String productId) {
        showLoading("");
        BaseHttpObserver.disposeObserver(productDetailObserver);
        productDetailObserver = new BaseHttpObserver<ProductBean2>() {
            @Override
            public void next(ProductBean2 bean, int num) {
                tv_pname.setText(bean.getName());
                if (bean.getProcess().size() > 0) {
                    StringBuilder builder = new StringBuilder();
                    for (ProcessModelBean.ProcessBean process : bean.getProcess()) {
                        // The detail response gives the process id in prid, while tv_save sends
                        // getId, so the id is copied over so that saved ids match.
                        process.setId(process.getPrid());
                        builder.append(process.getName() + ">");
                        List<ProcessModelBean.RolePricesBean> roleProcessBeans = process.getRolePrices();
                        List<ProcessModelBean.RoleProcessBean> processList = new ArrayList<>();
                        if (roleProcessBeans != null && roleProcessBeans.size() > 0) {
                            // roles and roleNames are read as parallel lists: index i of each
                            // describes the same role, and the length of roleNames sets how many
                            // role rows are made.
                            for (int i = 0; i < process.getRoleNames().size(); i++) {
                                ProcessModelBean.RoleProcessBean roleProcessBean = new ProcessModelBean.RoleProcessBean();
                                roleProcessBean.setId(process.getRoles().get(i));
                                roleProcessBean.setName(process.getRoleNames().get(i));
                                // A role is checked and given prices when some rolePrices entry
                                // has its id; if several match, the last one wins. With roles [r1,
                                // r2] and a single price entry for r2, only r2 is checked, and r1
                                // keeps the bean's default fields.
                                for (int j = 0; j < roleProcessBeans.size(); j++) {
                                    if (roleProcessBeans.get(j).getRoleId().equals(process.getRoles().get(i))) {
                                        roleProcessBean.setPrice1(roleProcessBeans.get(j).getPrice1());
                                        roleProcessBean.setPrice2(roleProcessBeans.get(j).getPrice2());
                                        roleProcessBean.setChecked(true);
                                    }
                                }
                                processList.add(roleProcessBean);
                            }
                        } else {
                            for (int i = 0; i < process.getRoleNames().size(); i++) {
                                ProcessModelBean.RoleProcessBean roleProcessBean = new ProcessModelBean.RoleProcessBean();
                                roleProcessBean.setId(process.getRoles().get(i));
                                roleProcessBean.setName(process.getRoleNames().get(i));
                                roleProcessBean.setChecked(false);
                                roleProcessBean.setPrice1("");
                                roleProcessBean.setPrice2("");
                                processList.add(roleProcessBean);
                            }
                        }
                        process.setRoleProcessBean(processList);
                    }
                    processAdapter.setProcesses(bean.getProcess());
                    processAdapter.notifyDataSetChanged();
                    // Removes the trailing ">" that the loop adds after each name, so processes
                    // Cut and Sew show as "Cut>Sew". This branch runs only when the list is
                    // non-empty, so there is always a ">" to remove.
                    tv_processName.setText(builder.subSequence(0, builder.length() - 1));
                    tv_processName.setVisibility(View.VISIBLE);
                    rv_list.setVisibility(View.VISIBLE);
                    tv_empty.setVisibility(View.GONE);
                } else {
                    rv_list.setVisibility(View.GONE);
                    tv_empty.setVisibility(View.VISIBLE);
                    tv_processName.setText("");
                    tv_processName.setVisibility(View.GONE);
                }
                // The ratio request starts only after a successful detail response; the error path
                // never loads it.
                loadPriceRatio();
            }

            @Override
            public void error(ApiException e) {
                ToastUtils.showToast(e.toString());
            }

            @Override
            public void complete() {
                dismissLoading();
            }
        };
        ProductManagerModel.getInstance().getProductDetail2(token, productId, productDetailObserver);
    }

    /**
     * Sets up the main list. Whether the adapter shows edit actions and prices depends on two
     * permission names in LocalPermissionBeanStore. It then starts the detail request, whose
     * callback writes to the adapter, so the adapter has to exist first.
     */
    private void initProcessList() {
        processAdapter = new ProcessListAdapter(this);
        processAdapter.setActivity(this);
        if (LocalPermissionBeanStore.getInstance().findByName("productProcessSet") != null){
            processAdapter.setShowActions(true);
        }else {
            processAdapter.setShowActions(false);
        }
        if (LocalPermissionBeanStore.getInstance().findByName("productProcessProcessSet") != null){
            processAdapter.setShowPrices(true);
        }else {
            processAdapter.setShowPrices(false);
        }
        rv_list.setLayoutManager(new LinearLayoutManager(this));
        rv_list.setAdapter(processAdapter);
        // loadProductDetail receives the fields token and productId here, so onCreate must set
        // them before this call.
        loadProductDetail(token, productId);
    }

    /**
     * Builds a fresh bottom dialog, full width and half the screen tall, that lists the company's
     * processes with a search box. No item listener is set here; addProcess sets one each time it
     * opens the dialog, so a tap knows which slot to fill.
     */
    private void showProcessSelectDialog(List<ProcessModelBean.ProcessBean> processList) {
        selectDialogView = View.inflate(this, R.layout.dialog_catgory, null);
        processSelectDialog = new Dialog(this, R.style.DialogTheme);
        processSelectDialog.setContentView(selectDialogView);
        ViewGroup.LayoutParams params = selectDialogView.getLayoutParams();
        params.width = getResources().getDisplayMetrics().widthPixels;
        params.height = getResources().getDisplayMetrics().heightPixels / 2;
        selectDialogView.setLayoutParams(params);
        processSelectDialog.getWindow().setGravity(Gravity.BOTTOM);
        processSelectDialog.getWindow().setWindowAnimations(R.style.dialogStyle);
        processSelectDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        processSelectRecycler = (RecyclerView) selectDialogView.findViewById(R.id.rv_catgory);
        processSelectAdapter = new ProcessSelectListAdapter(this);
        processSelectAdapter.setProcesses(processList);
        processSelectRecycler.setLayoutManager(new LinearLayoutManager(this));
        processSelectRecycler.setAdapter(processSelectAdapter);
        EditText et = (EditText) selectDialogView.findViewById(R.id.et_search);
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s != null && processSelectAdapter != null) {
                    // Filtering only changes the adapter's filtered list, which is why the tap
                    // handlers look up rows through getFilteredProcesses or getFilteredModels and
                    // not through the full list.
                    processSelectAdapter.getFilter().filter(s);
                    processSelectAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Builds the template picker, which has the same bottom layout and search box as the process
     * dialog. Tapping a template replaces the whole working list with that template's processes,
     * each given role rows in the same way as in loadProductDetail.
     */
    private void showProcessModelDialog(List<ProcessModelBean> processModels) {
        modelDialogView = View.inflate(this, R.layout.dialog_catgory, null);
        processModelDialog = new Dialog(this, R.style.DialogTheme);
        processModelDialog.setContentView(modelDialogView);
        ViewGroup.LayoutParams params = modelDialogView.getLayoutParams();
        params.width = getResources().getDisplayMetrics().widthPixels;
        params.height = getResources().getDisplayMetrics().heightPixels / 2;
        modelDialogView.setLayoutParams(params);
        processModelDialog.getWindow().setGravity(Gravity.BOTTOM);
        processModelDialog.getWindow().setWindowAnimations(R.style.dialogStyle);
        processModelDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        RecyclerView recyclerView = (RecyclerView) modelDialogView.findViewById(R.id.rv_catgory);
        ProcessModelListAdapter adapter = new ProcessModelListAdapter(this);
        adapter.setProcessModels(processModels);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        EditText et = (EditText) modelDialogView.findViewById(R.id.et_search);
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s != null && adapter != null) {
                    adapter.getFilter().filter(s);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        adapter.setItemListener(new ProcessModelListAdapter.ProcessModelItemClickListener() {
            @Override
            public void onItemClick(View view) {
                // The recycler position indexes the filtered list, so the row the user tapped
                // matches the entry looked up after a search. A negative position means the view
                // is no longer bound, and it is ignored.
                int position = recyclerView.getChildAdapterPosition(view);
                if (position < 0) {
                    return;
                }
                tv_model.setText(adapter.getFilteredModels().get(position).getName());
                iv_close.setVisibility(View.VISIBLE);
                StringBuilder builder = new StringBuilder();
                for (ProcessModelBean.ProcessBean process : adapter.getFilteredModels().get(position).getProcess()) {
                    builder.append(process.getName() + ">");
                    List<ProcessModelBean.RolePricesBean> roleProcessBeans = process.getRolePrices();
                    List<ProcessModelBean.RoleProcessBean> processList = new ArrayList<>();
                    if (roleProcessBeans != null && roleProcessBeans.size() > 0) {
                        for (int i = 0; i < process.getRoleNames().size(); i++) {
                            ProcessModelBean.RoleProcessBean roleProcessBean = new ProcessModelBean.RoleProcessBean();
                            roleProcessBean.setId(process.getRoles().get(i));
                            roleProcessBean.setName(process.getRoleNames().get(i));
                            for (int j = 0; j < roleProcessBeans.size(); j++) {
                                if (roleProcessBeans.get(j).getRoleId().equals(process.getRoles().get(i))) {
                                    roleProcessBean.setPrice1(roleProcessBeans.get(j).getPrice1());
                                    roleProcessBean.setPrice2(roleProcessBeans.get(j).getPrice2());
                                    roleProcessBean.setChecked(true);
                                }
                            }
                            processList.add(roleProcessBean);
                        }
                    } else {
                        for (int i = 0; i < process.getRoleNames().size(); i++) {
                            ProcessModelBean.RoleProcessBean roleProcessBean = new ProcessModelBean.RoleProcessBean();
                            roleProcessBean.setId(process.getRoles().get(i));
                            roleProcessBean.setName(process.getRoleNames().get(i));
                            roleProcessBean.setPrice1("");
                            roleProcessBean.setPrice2("");
                            roleProcessBean.setChecked(false);
                            processList.add(roleProcessBean);
                        }
                    }
                    process.setRoleProcessBean(processList);
                }
                // The working list becomes the template's own process list. Unlike the detail
                // path, ids are not copied from prid here.
                processAdapter.setProcesses(adapter.getFilteredModels().get(position).getProcess());
                processAdapter.notifyDataSetChanged();
                tv_processName.setText(builder.subSequence(0, builder.length() - 1));
                tv_processName.setVisibility(View.VISIBLE);
                rv_list.setVisibility(View.VISIBLE);
                tv_empty.setVisibility(View.GONE);
                // The template name stays in tv_model until iv_close clears it; clearing it does
                // not restore the earlier list.
                processModelDialog.dismiss();
            }

            @Override
            public void onItemLongClick(View view) {

            }
        });
    }

    /**
     * Builds the role panel once: a dialog on the right side, two-thirds of the screen wide and
     * full height. showRoleDialog reuses it, so this must run before any call to showRoleDialog.
     */
    private void initRoleDialog() {
        roleDialogView = View.inflate(this, R.layout.dialog_notice_right, null);
        roleDialog = new Dialog(this, R.style.DialogTheme2);
        roleDialog.setContentView(roleDialogView);
        ViewGroup.LayoutParams params = roleDialogView.getLayoutParams();
        params.width = getResources().getDisplayMetrics().widthPixels * 2 / 3;
        params.height = getResources().getDisplayMetrics().heightPixels;
        roleDialogView.setLayoutParams(params);

        roleDialog.getWindow().setGravity(Gravity.END);
        roleDialog.getWindow().setWindowAnimations(R.style.right_dialogStyle);
        roleDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        roleRecycler = (RecyclerView) roleDialogView.findViewById(R.id.id_7f090435);

        roleProcessAdapter = new RoleProcessListAdapter(this);
        roleProcessAdapter.setActivity(this);

        roleRecycler.setLayoutManager(new LinearLayoutManager(this));
        roleRecycler.setAdapter(roleProcessAdapter);

    }

    /**
     * Requests the company's processes with the given filter strings and opens nothing on screen;
     * the response only builds the select dialog for later use. onCreate passes "1", "" and "".
     */
    private void loadProcessList(String token, String one_role, String more_role, String keyword) {
        BaseHttpObserver.disposeObserver(processListObserver);
        processListObserver = new BaseHttpObserver<List<ProcessModelBean.ProcessBean>>() {
            @Override
            public void next(List<ProcessModelBean.ProcessBean> processBeans, int num) {
                showProcessSelectDialog(processBeans);
            }

            @Override
            public void error(ApiException e) {
                ToastUtils.showToast(e.toString());
            }

            @Override
            public void complete() {

            }
        };
        MeterManagerModel.getInstance().listProcess2(token, one_role, more_role, keyword, processListObserver);
    }

    /**
     * Requests the process templates and builds the template dialog from the response. It is shown
     * only when tv_model is tapped.
     */
    private void loadTemplates(String token, String personal_share, String sharedIds, String keyword) {
        BaseHttpObserver.disposeObserver(templateObserver);
        templateObserver = new BaseHttpObserver<List<ProcessModelBean>>() {
            @Override
            public void next(List<ProcessModelBean> processModels, int num) {
                showProcessModelDialog(processModels);
            }

            @Override
            public void error(ApiException e) {
                ToastUtils.showToast(e.toString());
            }

            @Override
            public void complete() {

            }
        };
        MeterManagerModel.getInstance().listTemplate(token, personal_share, sharedIds, keyword, templateObserver);
    }

    /**
     * Posts the serialized list for the product. On success it shows a toast and closes the
     * activity; on failure the screen stays so the user can try again.
     */
    private void saveProductProcess(String token, String productId, String processJson) {
        showLoading("");
        BaseHttpObserver.disposeObserver(saveObserver);
        saveObserver = new BaseHttpObserver<String>() {
            @Override
            public void next(String s, int num) {
                ToastUtils.showToast("保存成功！");
                finish();
            }

            @Override
            public void error(ApiException e) {
                ToastUtils.showToast(e.toString());
            }

            @Override
            public void complete() {
                dismissLoading();
            }
        };
        MeterManagerModel.getInstance().setProductProcess(token, productId, processJson, saveObserver);
    }

    /**
     * Prepares the select dialog for one action and shows it. type 0 inserts the tapped process,
     * and any other type overwrites the entry at position. Nothing happens while the dialog is
     * still null, for example when the process-list request has not returned or has failed.
     */
    public void addProcess(int position, int type) {
        if (processSelectAdapter == null || processSelectDialog == null) {
            return;
        }
        processSelectAdapter.setItemListener(new ProcessSelectListAdapter.ProcessSelectItemClickListener() {
            @Override
            public void onItemClick(View view) {
                int item = processSelectRecycler.getChildAdapterPosition(view);
                if (item < 0) {
                    return;
                }
                // The tapped process gets its role rows rebuilt the same way as in
                // loadProductDetail before any check, so the object added to the list already
                // carries role rows.
                ProcessModelBean.ProcessBean process = processSelectAdapter.getFilteredProcesses().get(item);
                List<ProcessModelBean.RolePricesBean> roleProcessBeans = process.getRolePrices();
                List<ProcessModelBean.RoleProcessBean> processList = new ArrayList<>();
                if (roleProcessBeans != null && roleProcessBeans.size() > 0) {
                    for (int i = 0; i < process.getRoleNames().size(); i++) {
                        ProcessModelBean.RoleProcessBean roleProcessBean = new ProcessModelBean.RoleProcessBean();
                        roleProcessBean.setId(process.getRoles().get(i));
                        roleProcessBean.setName(process.getRoleNames().get(i));
                        for (int j = 0; j < roleProcessBeans.size(); j++) {
                            if (roleProcessBeans.get(j).getRoleId().equals(process.getRoles().get(i))) {
                                roleProcessBean.setPrice1(roleProcessBeans.get(j).getPrice1());
                                roleProcessBean.setPrice2(roleProcessBeans.get(j).getPrice2());
                                roleProcessBean.setChecked(true);
                            }
                        }
                        processList.add(roleProcessBean);
                    }
                } else {
                    for (int i = 0; i < process.getRoleNames().size(); i++) {
                        ProcessModelBean.RoleProcessBean roleProcessBean = new ProcessModelBean.RoleProcessBean();
                        roleProcessBean.setId(process.getRoles().get(i));
                        roleProcessBean.setName(process.getRoleNames().get(i));
                        roleProcessBean.setPrice1("");
                        roleProcessBean.setPrice2("");
                        roleProcessBean.setChecked(false);
                        processList.add(roleProcessBean);
                    }
                }
                process.setRoleProcessBean(processList);
                // Names must be unique in the list. This check runs before both branches, so in
                // replace mode choosing a name already present, even the one being replaced, is
                // also rejected.
                for (ProcessModelBean.ProcessBean bean : processAdapter.getProcesses()) {
                    if (bean.getName().equals(process.getName())) {
                        ToastUtils.showToast("添加失败！已经添加过这道工序了！");
                        return;
                    }
                }
                if (type == 0) { //添加
                    // Position -1 appends at the end. Any other position inserts after that index:
                    // with [A, B, C] and position 0, the result is [A, X, B, C].
                    if (position == -1) {
                        processAdapter.getProcesses().add(process);
                    } else {
                        processAdapter.getProcesses().add(position + 1, process);
                    }
                } else {//修改
                    // Replace mode copies fields into the existing bean and keeps that object. Its
                    // jump value is not copied, so the existing step keeps its own.
                    ProcessModelBean.ProcessBean bean = processAdapter.getProcesses().get(position);
                    bean.setId(process.getId());
                    bean.setName(process.getName());
                    bean.setPrice1(process.getPrice1());
                    bean.setPrice2(process.getPrice2());
                    bean.setRoleNames(process.getRoleNames());
                    bean.setRoles(process.getRoles());
                    bean.setRoleProcessBean(process.getRoleProcessBean());
                }
                // The adapter's own list is passed back and then notifyDataSetChanged redraws the
                // rows, and the process name line is rebuilt with the same join as
                // refreshProcessName.
                processAdapter.setProcesses(processAdapter.getProcesses());
                processAdapter.notifyDataSetChanged();
                StringBuilder builder = new StringBuilder();
                for (ProcessModelBean.ProcessBean model : processAdapter.getProcesses()) {
                    builder.append(model.getName() + ">");
                }
                tv_processName.setText(builder.subSequence(0, builder.length() - 1));
                tv_processName.setVisibility(View.VISIBLE);
                rv_list.setVisibility(View.VISIBLE);
                tv_empty.setVisibility(View.GONE);
                processSelectDialog.dismiss();
            }

            @Override
            public void onItemLongClick(View view) {

            }
        });
        processSelectDialog.show();
    }

    /**
     * Opens the role panel for one process. pos goes to setRoleType, and the process's own role
     * list is handed to the role adapter, whose changes tv_save later reads from
     * getRoleProcessBean.
     */
    public void showRoleDialog(ProcessModelBean.ProcessBean item, int pos) {
        roleProcessAdapter.setRoleType(pos);
        roleProcessAdapter.setProcessList(item.getRoleProcessBean());
        roleProcessAdapter.notifyDataSetChanged();
        roleDialog.show();
    }

    /**
     * Rebuilds the "A>B>C" label from the current list and switches between the list and the empty
     * view. The empty case is handled on its own, so the trailing ">" is only removed when there
     * is one.
     */
    public void refreshProcessName() {
        if (processAdapter.getProcesses().size() > 0) {
            StringBuilder builder = new StringBuilder();
            for (ProcessModelBean.ProcessBean model : processAdapter.getProcesses()) {
                builder.append(model.getName() + ">");
            }
            tv_processName.setText(builder.subSequence(0, builder.length() - 1));
            tv_processName.setVisibility(View.VISIBLE);
            rv_list.setVisibility(View.VISIBLE);
            tv_empty.setVisibility(View.GONE);
        } else {
            tv_processName.setText("");
            tv_processName.setVisibility(View.GONE);
            rv_list.setVisibility(View.GONE);
            tv_empty.setVisibility(View.VISIBLE);
        }
    }

    public void back(View view) {
        finish();
    }

    @OnClick(R.id.iv_close)
    public void iv_close(){
        tv_model.setText("");
        iv_close.setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_act_add);
        ButterKnife.bind(this);
        token = SpUtils.getInstance(this).getString("shoes_token", null);
        company = SpUtils.getInstance(this).getString("shoes_cmp", "");
        productId = getIntent().getStringExtra("id");
        //查询全部工序模板
        loadTemplates(token, "1", "", "");
        //查询全部企业工序
        loadProcessList(token, "1", "", "");

        //产品工序
        initProcessList();
        //初始化角色
        initRoleDialog();

        if (LocalPermissionBeanStore.getInstance().findByName("productProcessSet") == null&&LocalPermissionBeanStore.getInstance().findByName("productProcessProcessSet") == null) {
            lv_bottom.setVisibility(View.GONE);
            tv_toolbar.setText("工序查看");
            lv.setVisibility(View.GONE);
        }else{
            lv_bottom.setVisibility(View.VISIBLE);
            tv_toolbar.setText("工序设置");
            lv.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.tv_add)
    public void tv_add() {
        // Opens the select dialog in append mode.
        addProcess(-1, 0);
    }

    @OnClick(R.id.tv_model)
    public void tv_model() {
        // Returns silently until the template response has built the dialog.
        if (processModelDialog == null) {
            return;
        }
        processModelDialog.show();
    }

    @OnClick(R.id.tv_save)
    public void tv_save() {
        if (processAdapter.getProcesses().size() > 0) {
            try {
                JSONArray jsonArray = new JSONArray();
                for (ProcessModelBean.ProcessBean bean : processAdapter.getProcesses()) {
                    JSONObject preProcess = new JSONObject();
                    preProcess.put("id", bean.getId());
                    preProcess.put("price1", bean.getPrice1());
                    preProcess.put("price2", bean.getPrice2());
                    preProcess.put("jump", bean.getJump());
                    JSONArray roleArray = new JSONArray();
                    // n counts only the checked roles, so sort values have no gaps. With roles r1
                    // checked, r2 unchecked and r3 checked, r1 gets sort 0 and r3 gets sort 1.
                    int n = 0;
                    for (int j = 0; j < bean.getRoleProcessBean().size(); j++) {
                        ProcessModelBean.RoleProcessBean process = bean.getRoleProcessBean().get(j);
                        if (process.isChecked()) {
                            JSONObject roleObject = new JSONObject();
                            roleObject.put("roleId", process.getId());
                            roleObject.put("sort", n);
                            roleObject.put("price1", process.getPrice1());
                            roleObject.put("price2", process.getPrice2());
                            roleArray.put(roleObject);
                            n++;
                        }
                    }
                    // rolePrices is omitted for a process with no role rows; a process whose roles
                    // are all unchecked still sends an empty array.
                    if (bean.getRoleProcessBean().size() > 0)
                        preProcess.put("rolePrices", roleArray);
                    jsonArray.put(preProcess);
                }
                saveProductProcess(token, productId, jsonArray.toString());
            } catch (JSONException e) {
                // A JSON error is only printed, and no save request is made.
                System.out.println(e.toString());
            }
        } else {
            ToastUtils.showToast("工序至少一条！");
        }
    }
}
