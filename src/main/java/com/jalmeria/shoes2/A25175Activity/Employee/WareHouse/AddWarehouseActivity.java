/*
 * Drives one screen that either creates a warehouse record or edits an existing one, chosen by the
 * "isEdit" intent extra. onCreate reads the token and company id from preferences, then builds the
 * directory list, the access-mode popup, the directory side dialog and the fast-add side dialog.
 * In edit mode the server detail is loaded first, and fillWarehouseForm then prefills the form and
 * only then builds the employee picker; in add mode the picker is built at once. The user changes
 * the shared `directories` list through the side dialogs, picks employees into
 * `selectedIds`/`selectedNames`, and sets `wauth` and `negative`. save turns all of this into a
 * JSON string and one add or edit request.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.WareHouse;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daldalia.a25175utils.MyEditText;
import com.daldalia.a25175utils.SpUtils;
import com.daldalia.a25175utils.CommonUtils;
import com.daldalia.a25175utils.ToastUtils;
import com.jalmeria.shoes2.R;
import com.jalmeria.shoes2.A25175Adapter.Office.EmployeeListAdapter2;
import com.jalmeria.shoes2.A25175Adapter.Office.SortListAdapter;
import com.jalmeria.shoes2.A25175Adapter.Warehouse.DirectoryAdapter;
import com.jalmeria.shoes2.A25175Adapter.Warehouse.WareHoustSetAdapter;
import com.jalmeria.shoes2.A25175Bean.Employee.EmployeeBean;
import com.jalmeria.shoes2.A25175Bean.WareDDetailBean;
import com.jalmeria.shoes2.A25175Bean.WareHouseBean;
import com.jalmeria.shoes2.A25175Common.BaseActivity;
import com.jalmeria.shoes2.A25175Http.ApiException;
import com.jalmeria.shoes2.A25175Http.BaseHttpObserver;
import com.jalmeria.shoes2.A25175Http.model.impl.EmployeeManagerModel;
import com.jalmeria.shoes2.A25175Http.model.impl.WareHouseManagerModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 📦 添加仓库 / 编辑仓库
 * 通过 isEdit 参数区分新增和编辑
 */
public class AddWarehouseActivity extends BaseActivity {


    /**
     * Access-mode dropdown built once in initWauthPopup and shown by lv_wauth; choosing a row
     * updates `wauth`, the label and whether the employee row is visible.
     */
    private PopupWindow wauthPopup;
    /**
     * Renders `directories`; the same list object is handed back through setItems after each
     * change, so list indexes and adapter positions match.
     */
    private DirectoryAdapter directoryAdapter;
    /**
     * Holds the position rows of the directory side dialog; add and edit share it, and each show
     * method replaces its items before the dialog opens.
     */
    private WareHoustSetAdapter warehouseSetAdapter;
    /**
     * Keeps the full employee list plus a search-filtered visible list; click positions from the
     * RecyclerView index into the visible list.
     */
    private EmployeeListAdapter2 employeeAdapter;
    private SortListAdapter wauthAdapter;

    private RecyclerView employeeRecycler;
    private TextView emptyEmployeeText;

    /**
     * The three side dialogs are created once and reused; each show path resets the fields it
     * needs.
     */
    private Dialog employeeDialog;
    private Dialog directoryDialog;
    private Dialog fastAddDialog;

    private View employeeDialogView;
    private View directoryDialogView;
    private View fastAddView;

    /**
     * Fast-add inputs; the confirm handler reads them as text and parses the numbers with
     * Integer.parseInt.
     */
    private MyEditText prefixEdit;        // 目录前缀
    private MyEditText startNumberEdit;   // 目录创建起始编号
    private MyEditText countEdit;         // 目录创建数量
    private MyEditText positionPrefixEdit;// 仓位前缀
    private MyEditText positionStartEdit; // 仓位创建起始编号
    private MyEditText positionCountEdit; // 仓位创建数量

    /**
     * "0" means general and "1" means authorization is needed; the value matches the popup row
     * index and is sent to the server unchanged.
     */
    private String wauth = "0";                       // 权限类型（字符串）
    /**
     * "1" or "0", kept in step with ck_negative by the listener set in onCreate; the default "1"
     * matches the checkbox being reset to checked after a successful add.
     */
    private String negative = "1";                    // 是否允许负库存（字符串）
    /**
     * Name and id lists grow and shrink together when an employee is tapped; ids are stored as
     * strings so save can join them with commas.
     */
    private List<String> selectedNames = new ArrayList<>();   // 已选员工姓名
    private List<String> selectedIds = new ArrayList<>();     // 已选员工ID
    /**
     * Directories for this warehouse, each with a name, an id only when it came from the server,
     * and its position list; save serializes exactly this list.
     */
    private List<WareHouseBean> directories = new ArrayList<>();


    private boolean editMode = false;
    /**
     * Set when the detail response arrives; loadEmployees reads it to preselect employees in edit
     * mode.
     */
    private WareDDetailBean warehouseDetail;

    private String token;      // 用户token
    private String companyId;  // 公司ID
    private String warehouseId;// 仓库ID

    /** 返回按钮 */
    public void back(View view) {
        finish();
    }

    // =========================================================
    //  弹窗控制（遮罩透明度、资料设置列表等）
    // =========================================================

    /** 设置窗口透明度（弹窗出现时背景变暗） */
    public void setWindowAlpha(float alpha) {
        // Dims the whole activity window: 0.5 while the access popup is open, and back to 1.0 from
        // the popup's dismiss listener.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = alpha;
        getWindow().setAttributes(params);
    }

    /** 初始化资料设置列表的 PopupWindow（通用/需要授权 选择器） */
    private void initWauthPopup() {
        // 选项文字
        List<String> options = new ArrayList<>();
        // Labels and values are matched by index, so row 0 gives "0" and row 1 gives "1".
        options.add("通用");
        options.add("需要授权");
        // 对应的值
        List<String> values = new ArrayList<>();
        values.add("0");
        values.add("1");

        wauthAdapter = new SortListAdapter(this);
        wauthAdapter.setItems(options);

        View view = LayoutInflater.from(this).inflate(R.layout.shoestory_factory_sort_popup_items, null);
        view.setBackgroundColor(getResources().getColor(R.color.transparent_color));
        wauthPopup = new PopupWindow(view);
        wauthPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        wauthPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable lets the popup receive the back key, so it can be closed without choosing a
        // row.
        wauthPopup.setFocusable(true);

        RecyclerView recyclerView = view.findViewById(R.id.rv_factory_sort_items);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(wauthAdapter);

        wauthAdapter.setListener(new SortListAdapter.SortItemListener() {
            @Override
            public void onItemClick(View v) {
                // getChildAdapterPosition returns -1 for a view that is no longer bound to a row;
                // such clicks are ignored.
                int index = recyclerView.getChildAdapterPosition(v);
                if (index < 0) return;
                wauthAdapter.setSelectedIndex(index);
                wauthAdapter.notifyDataSetChanged();
                // Label and value come from the same index, e.g. tapping row 1 shows "需要授权" and
                // sets wauth to "1".
                tv_wauth.setText(wauthAdapter.getItems().get(index));
                wauth = values.get(index);
                wauthPopup.dismiss();
                // 需要授权时显示员工选择
                lv_employee.setVisibility(index == 1 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onItemLongClick(View v) { }
        });

        // Every dismissal, whether from a row click or not, restores full window brightness.
        wauthPopup.setOnDismissListener(() -> setWindowAlpha(1.0f));
    }

    // =========================================================
    //  目录管理（添加、编辑、快速生成）
    // =========================================================

    /** 初始化目录列表 RecyclerView */
    private void initDirectoryList() {
        // The adapter receives the `directories` list itself, so later code changes that list and
        // only has to call notifyDataSetChanged.
        directoryAdapter = new DirectoryAdapter(this);
        directoryAdapter.setItems(directories);
        rv_directory_list.setLayoutManager(new LinearLayoutManager(this));
        rv_directory_list.setAdapter(directoryAdapter);

        // 点击目录项 → 编辑该目录
        directoryAdapter.setItemListener(new DirectoryAdapter.DirectoryItemListener() {
            @Override
            public void onItemClick(View v) {
                // The adapter position doubles as the index into `directories`, which
                // showEditDirectoryDialog uses to replace the entry.
                int pos = rv_directory_list.getChildAdapterPosition(v);
                if (pos < 0) return;
                WareHouseBean dir = directoryAdapter.getItems().get(pos);
                showEditDirectoryDialog(dir, pos);
            }

            @Override public void onItemLongClick(View v) { /* 长按无操作 */ }
        });
    }

    /** 显示添加目录弹窗 */
    public void showAddDirectoryDialog() {
        // Add and edit share this dialog, so the name field is cleared here and the confirm
        // listener is set again below.
        EditText nameEdit = directoryDialog.findViewById(R.id.et_directory);
        nameEdit.setText("");

        // 重置仓位列表（默认至少一个空仓位）
        List<WareHouseBean.DetailBean> positions = new ArrayList<>();
        // One blank row lets the user type a position at once; rows left without a name are
        // dropped when the warehouse is saved.
        positions.add(new WareHouseBean.DetailBean());
        warehouseSetAdapter.setItems(positions);
        warehouseSetAdapter.notifyDataSetChanged();

        TextView confirmBtn = directoryDialog.findViewById(R.id.tv_dialog_confirm);
        // setOnClickListener replaces the previous listener, so a confirm left over from an
        // earlier edit cannot fire here.
        confirmBtn.setOnClickListener(v -> {
            if (CommonUtils.isEmpty(nameEdit.getText().toString())) {
                ToastUtils.show("请输入仓库目录！");
                return;
            }
            WareHouseBean newDir = new WareHouseBean();
            newDir.setName(nameEdit.getText().toString());
            // The adapter's current position list becomes the new directory's detail, including
            // rows the user added with the add button.
            newDir.setDetail(warehouseSetAdapter.getItems());
            // The new directory is appended at the end; names are not checked against existing
            // directories.
            directories.add(newDir);
            directoryAdapter.setItems(directories);
            directoryAdapter.notifyDataSetChanged();
            directoryDialog.dismiss();
        });
        directoryDialog.show();
    }

    /** 显示编辑目录弹窗（已有 dir，修改后覆盖原位置） */
    public void showEditDirectoryDialog(WareHouseBean dir, int position) {
        EditText nameEdit = directoryDialog.findViewById(R.id.et_directory);
        // The field starts with the current name so confirming without changes keeps it.
        nameEdit.setText(dir.getName());

        // The adapter is given a copy of the directory's position list; only confirm writes it back.
        warehouseSetAdapter.setItems(new ArrayList<>(dir.getDetail()));
        warehouseSetAdapter.notifyDataSetChanged();

        TextView confirmBtn = directoryDialog.findViewById(R.id.tv_dialog_confirm);
        confirmBtn.setOnClickListener(v -> {
            if (CommonUtils.isEmpty(nameEdit.getText().toString())) {
                ToastUtils.show("请输入仓库目录！");
                return;
            }
            // A fresh bean replaces the old one and carries over only the id, so a directory
            // loaded from the server keeps its id in the edit-mode save while one made in this
            // session stays without an id.
            WareHouseBean updated = new WareHouseBean();
            updated.setId(dir.getId());
            updated.setName(nameEdit.getText().toString());
            updated.setDetail(warehouseSetAdapter.getItems());
            // position is the index captured when the row was tapped and assumes `directories` has
            // not changed order while the dialog was open.
            directories.set(position, updated);
            directoryAdapter.notifyDataSetChanged();
            directoryDialog.dismiss();
        });
        directoryDialog.show();
    }

    /** 初始化目录配置弹窗（仓位列表 + 增加按钮） */
    private void initDirectoryDialog() {
        // The three side dialogs share the same setup: a drawer two thirds of the screen wide,
        // e.g. 1080 px minus 360 px gives 720 px, full height, anchored at the end and slid in
        // with right_drawer_anim.
        directoryDialogView = View.inflate(this, R.layout.shoestory_add_warehouse_directoryset, null);
        directoryDialog = new Dialog(this, R.style.add_sort_dialog);
        directoryDialog.setContentView(directoryDialogView);

        ViewGroup.LayoutParams params = directoryDialogView.getLayoutParams();
        params.width = getResources().getDisplayMetrics().widthPixels -
                (getResources().getDisplayMetrics().widthPixels / 3);
        directoryDialog.getWindow().setLayout(params.width, ViewGroup.LayoutParams.MATCH_PARENT);
        directoryDialog.getWindow().setGravity(Gravity.END);
        directoryDialog.getWindow().setWindowAnimations(R.style.right_drawer_anim);
        // A transparent window background lets the layout's own background and shape show through.
        directoryDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        warehouseSetAdapter = new WareHoustSetAdapter(this);
        // Starts with one blank row; showAddDirectoryDialog and showEditDirectoryDialog replace
        // these items anyway.
        warehouseSetAdapter.getItems().add(new WareHouseBean.DetailBean()); // 默认一个空仓位

        RecyclerView warehouseList = directoryDialog.findViewById(R.id.rv_directory_list);
        warehouseList.setLayoutManager(new LinearLayoutManager(this));
        warehouseList.setAdapter(warehouseSetAdapter);
        // With nested scrolling off, the position list scrolls together with its parent instead of
        // on its own.
        warehouseList.setNestedScrollingEnabled(false);

        TextView addPositionBtn = directoryDialog.findViewById(R.id.add);
        // Appends a blank row to whatever list the adapter holds now; while editing, that is the
        // copy made in showEditDirectoryDialog.
        addPositionBtn.setOnClickListener(v -> {
            warehouseSetAdapter.getItems().add(new WareHouseBean.DetailBean());
            warehouseSetAdapter.notifyDataSetChanged();
        });

        TextView cancelBtn = directoryDialog.findViewById(R.id.tv_dialog_cancel);
        cancelBtn.setOnClickListener(v -> directoryDialog.dismiss());
    }

    /** 初始化员工选择弹窗（含搜索） */
    private void initEmployeeDialog() {
        employeeDialogView = View.inflate(this, R.layout.shoestory_treasury_select_user, null);
        employeeDialog = new Dialog(this, R.style.add_sort_dialog);
        employeeDialog.setContentView(employeeDialogView);

        ViewGroup.LayoutParams params = employeeDialogView.getLayoutParams();
        params.width = getResources().getDisplayMetrics().widthPixels -
                (getResources().getDisplayMetrics().widthPixels / 3);
        employeeDialog.getWindow().setLayout(params.width, ViewGroup.LayoutParams.MATCH_PARENT);
        employeeDialog.getWindow().setGravity(Gravity.END);
        employeeDialog.getWindow().setWindowAnimations(R.style.right_drawer_anim);
        employeeDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        employeeRecycler = employeeDialogView.findViewById(R.id.shoestory_treasury_user_recyclerview);
        emptyEmployeeText = employeeDialogView.findViewById(R.id.ui_customer_search_empty_text);

        // 搜索框监听
        EditText searchEdit = employeeDialogView.findViewById(R.id.user_actionbar_adduser);
        // Each keystroke filters the employee list; the null check covers the time before the
        // adapter is created a few lines below.
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s != null && employeeAdapter != null) {
                    employeeAdapter.getFilter().filter(s);
                    employeeAdapter.notifyDataSetChanged();
                }
            }
            @Override public void afterTextChanged(Editable s) { }
        });

        // The adapter exists before the first load, so an early search or click finds it even
        // while the list is still empty.
        employeeAdapter = new EmployeeListAdapter2(this);
        employeeRecycler.setLayoutManager(new LinearLayoutManager(this));
        employeeRecycler.setAdapter(employeeAdapter);

        // 点击员工 → 选中/取消选中
        employeeAdapter.setListener(new EmployeeListAdapter2.EmployeeItemListener() {
            @Override
            public void onItemClick(View v) {
                // Tapping toggles the employee's select flag and mirrors it into both lists, e.g.
                // employee id 12 named "A" adds "A" and "12", and a second tap removes them again.
                int pos = employeeRecycler.getChildAdapterPosition(v);
                if (pos < 0) return;
                if (employeeAdapter.getVisibleEmployees().get(pos).isSelect()) {
                    employeeAdapter.getVisibleEmployees().get(pos).setSelect(false);
                    selectedNames.remove(employeeAdapter.getVisibleEmployees().get(pos).getName());
                    selectedIds.remove(employeeAdapter.getVisibleEmployees().get(pos).getId() + "");
                } else {
                    employeeAdapter.getVisibleEmployees().get(pos).setSelect(true);
                    selectedNames.add(employeeAdapter.getVisibleEmployees().get(pos).getName());
                    selectedIds.add(employeeAdapter.getVisibleEmployees().get(pos).getId() + "");
                }
                employeeAdapter.notifyItemChanged(pos);
                // Shows the names comma-separated by stripping brackets from List.toString, e.g.
                // [A, B] becomes "A, B".
                tv_emp.setText(selectedNames.toString().replace("[", "").replace("]", ""));
            }
            @Override public void onItemLongClick(View v) { }
        });

        // 首次加载员工列表
        loadEmployees(token, companyId, "", "10000", "", "", "", "", "", "", "", "1", "", "");
    }

    /** 初始化快速添加弹窗（批量创建目录和仓位） */
    private void initFastAddDialog() {
        fastAddView = View.inflate(this, R.layout.shoestory_add_warehouse_fastadd, null);
        fastAddDialog = new Dialog(this, R.style.add_sort_dialog);
        fastAddDialog.setContentView(fastAddView);

        ViewGroup.LayoutParams params = fastAddView.getLayoutParams();
        params.width = getResources().getDisplayMetrics().widthPixels -
                (getResources().getDisplayMetrics().widthPixels / 3);
        fastAddDialog.getWindow().setLayout(params.width, ViewGroup.LayoutParams.MATCH_PARENT);
        fastAddDialog.getWindow().setGravity(Gravity.END);
        fastAddDialog.getWindow().setWindowAnimations(R.style.right_drawer_anim);
        fastAddDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // 目录字段
        prefixEdit = fastAddView.findViewById(R.id.et_directory);
        startNumberEdit = fastAddView.findViewById(R.id.edit_fast_add_startnumber);
        countEdit = fastAddView.findViewById(R.id.edit_fast_add_count);

        // 仓位字段
        positionPrefixEdit = fastAddView.findViewById(R.id.edit_fast_add_position);
        positionStartEdit = fastAddView.findViewById(R.id.edit_fast_add_position_startnumber);
        positionCountEdit = fastAddView.findViewById(R.id.edit_fast_add_position_count);

        TextView addBtn = fastAddDialog.findViewById(R.id.add);
        addBtn.setOnClickListener(v -> {
            // Checks run in order and only the first failing one is reported; each parse comes
            // after its isEmpty check in the same else-if chain.
            String checkMsg = null;
            if (CommonUtils.isEmpty(prefixEdit.getText().toString())) {
                checkMsg = "请输入目录前缀！";
            } else if (CommonUtils.isEmpty(startNumberEdit.getText().toString())) {
                checkMsg = "请输入目录创建起始编号！";
            } else if (CommonUtils.isEmpty(countEdit.getText().toString())) {
                checkMsg = "请输入目录创建数量！";
            } else if (Integer.parseInt(countEdit.getText().toString()) == 0) {
                checkMsg = "目录创建数量必须大于0！";
            } else if (CommonUtils.isEmpty(positionPrefixEdit.getText().toString())) {
                checkMsg = "请输入仓位！";
            } else if (CommonUtils.isEmpty(positionStartEdit.getText().toString())) {
                checkMsg = "请输入仓位创建起始编号！";
            } else if (CommonUtils.isEmpty(positionCountEdit.getText().toString())) {
                checkMsg = "请输入仓位创建数量！";
            } else if (Integer.parseInt(positionCountEdit.getText().toString()) == 0) {
                checkMsg = "仓位创建数量必须大于0！";
            }

            if (checkMsg != null) {
                ToastUtils.show(checkMsg);
                return;
            }

            // The parsed values drive the two nested loops; the start numbers are taken as
            // entered.
            int count = Integer.parseInt(countEdit.getText().toString());
            int number = Integer.parseInt(startNumberEdit.getText().toString());
            int positionCount = Integer.parseInt(positionCountEdit.getText().toString());
            int positionStart = Integer.parseInt(positionStartEdit.getText().toString());

            // 批量生成目录
            for (int i = number; i < number + count; i++) {
                WareHouseBean bean = new WareHouseBean();
                // Numbers are appended without padding, so start 9 and count 2 give "A9" and
                // "A10".
                bean.setName(prefixEdit.getText().toString() + i);
                // Each directory gets its own list of new position beans, so editing one later
                // does not change another.
                List<WareHouseBean.DetailBean> detail = new ArrayList<>();
                // 每个目录生成对应的仓位
                for (int j = positionStart; j < positionStart + positionCount; j++) {
                    WareHouseBean.DetailBean db = new WareHouseBean.DetailBean();
                    db.setName(positionPrefixEdit.getText().toString() + j);
                    detail.add(db);
                }
                bean.setDetail(detail);
                // Generated directories are appended after existing ones; nothing is replaced or
                // merged.
                directories.add(bean);
            }
            directoryAdapter.setItems(directories);
            directoryAdapter.notifyDataSetChanged();
            fastAddDialog.dismiss();
        });

        TextView cancelBtn = fastAddDialog.findViewById(R.id.tv_dialog_cancel);
        cancelBtn.setOnClickListener(v -> fastAddDialog.dismiss());
    }

    // =========================================================
    //  UI 事件（按钮点击）
    // =========================================================

    @OnClick(R.id.tv_add_directory)
    public void add_directory() {
        showAddDirectoryDialog();
    }

    @OnClick(R.id.lv_wauth)
    public void lv_wauth() {
        // The showAsDropDown overload that takes a gravity exists only from API 19 (KITKAT).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            wauthPopup.showAsDropDown(tv_wauth, -135, 10, Gravity.BOTTOM);
        }
        setWindowAlpha(0.5f);
        // update applies the popup's current settings now that it is showing.
        wauthPopup.update();
    }

    @OnClick(R.id.lv_employee)
    public void lv_employee() {
        // employeeDialog is built by initEmployeeDialog, which edit mode runs only after the
        // warehouse detail has arrived.
        employeeDialog.show();
    }

    @OnClick(R.id.tv_fast_add)
    public void fast_add() {
        showFastAddDialog();
    }

    @OnClick(R.id.save)
    public void save() {
        // Only the warehouse name is required; an empty directory list is sent as "[]".
        if (CommonUtils.isEmpty(et_name.getText().toString())) {
            ToastUtils.show("请输入仓库名称！");
            return;
        }

        // Both branches build the same JSON shape, and only edit mode adds ids, e.g.
        // [{"id":"5","name":"A1","detail":[{"id":"9","name":"P1"}]}] versus
        // [{"name":"A1","detail":[{"name":"P1"}]}].
        try {
            if (editMode) {
                // 编辑模式：组装 directories 数据（含 id）
                JSONArray dirArray = new JSONArray();
                for (WareHouseBean dir : directories) {
                    JSONObject dirObj = new JSONObject();
                    // For a directory created in this session getId() is null, and org.json's put
                    // with a null value removes the key, so such entries go out without "id".
                    dirObj.put("id", dir.getId());
                    dirObj.put("name", dir.getName());
                    JSONArray posArray = new JSONArray();
                    for (WareHouseBean.DetailBean pos : dir.getDetail()) {
                        // Null rows and rows with an empty name, such as the default blank row,
                        // are left out of the request.
                        if (pos != null && !CommonUtils.isEmpty(pos.getName())) {
                            JSONObject posObj = new JSONObject();
                            posObj.put("id", pos.getId());
                            posObj.put("name", pos.getName());
                            posArray.put(posObj);
                        }
                    }
                    dirObj.put("detail", posArray);
                    dirArray.put(dirObj);
                }

                // userIds is the id list without brackets and spaces, e.g. ["12", "7"] becomes
                // "12,7"; fillMode is always "10".
                editWarehouse(
                        token,
                        warehouseId,
                        et_name.getText().toString(),
                        dirArray.toString(),
                        wauth,
                        selectedIds.toString().replace("[", "").replace("]", "").replace(" ", ""),
                        negative,
                        "10",
                        et_remark.getText().toString()
                );
            } else {
                // 新增模式：组装 directories 数据（无 id）
                JSONArray dirArray = new JSONArray();
                for (WareHouseBean dir : directories) {
                    JSONObject dirObj = new JSONObject();
                    dirObj.put("name", dir.getName());
                    JSONArray posArray = new JSONArray();
                    for (WareHouseBean.DetailBean pos : dir.getDetail()) {
                        if (pos != null && !CommonUtils.isEmpty(pos.getName())) {
                            JSONObject posObj = new JSONObject();
                            posObj.put("name", pos.getName());
                            posArray.put(posObj);
                        }
                    }
                    dirObj.put("detail", posArray);
                    dirArray.put(dirObj);
                }

                addWarehouse(
                        token,
                        et_name.getText().toString(),
                        dirArray.toString(),
                        wauth,
                        selectedIds.toString().replace("[", "").replace("]", "").replace(" ", ""),
                        negative,
                        "10",
                        et_remark.getText().toString()
                );
            }
        } catch (JSONException e) {
            // On a JSONException the error is only printed and no request is sent.
            System.out.println(e.toString());
        }
    }

    // =========================================================
    //  网络请求
    // =========================================================

    /** 添加仓库 */
    private void addWarehouse(String token, String name, String directory, String wauth,
                              String userIds, String negative, String fillMode, String remark) {
        // The loading indicator stays up until complete() calls dismissLoading.
        showLoading("");
        // Any earlier save observer is disposed before a new one replaces it, so a repeated tap
        // leaves only the newest request to report.
        BaseHttpObserver.disposeObserver(saveObserver);
        saveObserver = new BaseHttpObserver<String>() {
            @Override
            public void next(String result, int count) {
                // After a successful add the screen stays open and every field goes back to its
                // starting state, ready for another warehouse.
                ToastUtils.show("新增成功！");
                // 清空表单，准备下次新增
                et_name.setText("");
                et_remark.setText("");
                AddWarehouseActivity.this.wauth = "0";
                AddWarehouseActivity.this.negative = "1";
                wauthAdapter.setSelectedIndex(0);
                wauthAdapter.notifyDataSetChanged();
                // New list objects are assigned instead of clearing the old ones.
                selectedIds = new ArrayList<>();
                selectedNames = new ArrayList<>();
                tv_wauth.setText("通用");
                tv_emp.setText("");
                lv_employee.setVisibility(View.GONE);
                ck_negative.setChecked(true);
                // The adapter is pointed at the new list so that later additions go to the list
                // that is displayed.
                directories = new ArrayList<>();
                directoryAdapter.setItems(directories);
                directoryAdapter.notifyDataSetChanged();
                // Selection flags are cleared on every employee, also those a search hides, so
                // they agree with the emptied id lists.
                for (EmployeeBean e : employeeAdapter.getAllEmployees()) {
                    e.setSelect(false);
                }
                employeeAdapter.notifyDataSetChanged();
            }

            @Override public void complete() { dismissLoading(); }
            @Override public void error(ApiException e) { ToastUtils.show(e.toString()); }
        };
        WareHouseManagerModel.getInstance().addWareD(token, name, directory, wauth, userIds, negative, fillMode, remark, saveObserver);
    }

    /** 编辑仓库 */
    private void editWarehouse(String token, String id, String name, String directory,
                               String wauth, String userIds, String negative, String fillMode, String remark) {
        showLoading("");
        BaseHttpObserver.disposeObserver(saveObserver);
        saveObserver = new BaseHttpObserver<String>() {
            @Override
            public void next(String result, int count) {
                ToastUtils.show("编辑成功！");
                // A successful edit closes the screen instead of resetting it.
                finish();
            }

            @Override public void complete() { dismissLoading(); }
            @Override public void error(ApiException e) { ToastUtils.show(e.toString()); }
        };
        WareHouseManagerModel.getInstance().editWareD(token, id, name, directory, wauth, userIds, negative, fillMode, remark, saveObserver);
    }

    /** 加载员工列表 */
    private void loadEmployees(String token, String cmp, String search, String pageSize, String group,
                               String dutyId, String sex, String departId, String enterTime, String leaveTime,
                               String factoryId, String orderField, String order, String positionId) {
        showLoading("");
        // Disposing the previous observer lets a later reload replace an earlier one.
        BaseHttpObserver.disposeObserver(employeeObserver);
        employeeObserver = new BaseHttpObserver<List<EmployeeBean>>() {
            @Override
            public void next(List<EmployeeBean> list, int count) {
                // Only a positive count fills the list; otherwise the empty-state text
                // replaces the list.
                if (count > 0) {
                    // 编辑模式下，根据已有 emps 列表预选员工
                    if (editMode && warehouseDetail.getWauth() == 1) {
                        for (EmployeeBean e : list) {
                            for (WareDDetailBean.EmpsBean emp : warehouseDetail.getEmps()) {
                                if (e.getNumber().equals(emp.getNumber())) {
                                    e.setSelect(true);
                                    selectedNames.add(emp.getName());
                                    selectedIds.add(emp.getId() + "");
                                }
                            }
                        }
                    }
                    // The adapter receives the list with select flags already set, so preselected
                    // rows show as checked.
                    employeeAdapter.setEmployees(list);
                    employeeAdapter.notifyDataSetChanged();
                    emptyEmployeeText.setVisibility(View.GONE);
                    employeeRecycler.setVisibility(View.VISIBLE);
                } else {
                    // With a count of zero or less, the list is hidden and the empty-state text is
                    // shown.
                    emptyEmployeeText.setVisibility(View.VISIBLE);
                    employeeRecycler.setVisibility(View.GONE);
                }
            }

            @Override public void complete() { dismissLoading(); }
            @Override public void error(ApiException e) { ToastUtils.show(e.toString()); }
        };
        // The order of these arguments must match listEmployee's parameter order, because all of
        // them are strings.
        EmployeeManagerModel.getInstance().listEmployee(token, cmp, search, pageSize, group, dutyId, sex, departId, enterTime, leaveTime, factoryId, orderField, order, positionId, employeeObserver);
    }

    /** 加载仓库详情（编辑模式） */
    private void loadWarehouseDetail(String token, String id, String negativeFlag) {
        showLoading("");
        // Disposing the previous observer means only the latest detail request fills the form.
        BaseHttpObserver.disposeObserver(detailObserver);
        detailObserver = new BaseHttpObserver<WareDDetailBean>() {
            @Override
            public void next(WareDDetailBean data, int count) {
                // Stored before the form is filled, because fillWarehouseForm starts the employee
                // load that reads it.
                warehouseDetail = data;
                fillWarehouseForm(data, negativeFlag);
            }

            @Override public void complete() { dismissLoading(); }
            @Override public void error(ApiException e) { ToastUtils.show(e.toString()); }
        };
        WareHouseManagerModel.getInstance().wareDDetail(token, id, detailObserver);
    }

    /**
     * 将详情数据填充到表单
     * @param detail 仓库详情响应
     * @param negativeFlag 进入编辑时的负库存标记
     */
    private void fillWarehouseForm(WareDDetailBean detail, String negativeFlag) {
        // Building the picker here, after warehouseDetail is set, is what makes edit-mode
        // preselection in loadEmployees possible.
        initEmployeeDialog();                    // 准备员工选择弹窗

        et_name.setText(detail.getName());
        // The integer access mode becomes the string form used everywhere else, e.g. 1 becomes
        // "1".
        wauth = detail.getWauth() + "";
        // The negative-stock flag comes from the intent extra, not from the detail response.
        negative = negativeFlag;                 // 接收编辑页传入的负库存标记

        // Any non-zero mode is shown as needing authorization.
        tv_wauth.setText(detail.getWauth() == 0 ? "通用" : "需要授权");

        if (detail.getWauth() == 0) {
            lv_employee.setVisibility(View.GONE);
            wauthAdapter.setSelectedIndex(0);
            wauthAdapter.notifyDataSetChanged();
        } else {
            lv_employee.setVisibility(View.VISIBLE);
            wauthAdapter.setSelectedIndex(1);
            wauthAdapter.notifyDataSetChanged();
            List<String> empNames = new ArrayList<>();
            for (WareDDetailBean.EmpsBean emp : detail.getEmps()) {
                empNames.add(emp.getName());
            }
            // Names come straight from the detail, so the row shows them before the employee list
            // has loaded.
            tv_emp.setText(empNames.toString().replace("[", "").replace("]", ""));
        }

        // 同步 UI 上的负库存勾选框
        if (negativeFlag.equals("1")) {
            ck_negative.setChecked(true);
        } else {
            ck_negative.setChecked(false);
        }

        et_remark.setText(detail.getRemark());

        // 将 directory 转为本地 WareHouseBean 列表
        for (WareDDetailBean.DirectoryBean dirBean : detail.getDirectory()) {
            WareHouseBean dir = new WareHouseBean();
            dir.setId(dirBean.getId() + "");
            dir.setName(dirBean.getName());

            List<WareHouseBean.DetailBean> posList = new ArrayList<>();
            for (WareDDetailBean.DirectoryBean.DetailBean posBean : dirBean.getDetail()) {
                WareHouseBean.DetailBean pos = new WareHouseBean.DetailBean();
                pos.setId(posBean.getId() + "");
                pos.setName(posBean.getName());
                posList.add(pos);
            }
            dir.setDetail(posList);
            // Appended to `directories`, which is still empty at this point in a freshly opened
            // edit screen.
            directories.add(dir);
        }

        directoryAdapter.setItems(directories);
        directoryAdapter.notifyDataSetChanged();
    }

    /** 显示快速添加弹窗（清空输入框） */
    public void showFastAddDialog() {
        // Every open starts from empty fields, so values from the last batch are not reused.
        prefixEdit.setText("");
        startNumberEdit.setText("");
        countEdit.setText("");
        positionPrefixEdit.setText("");
        positionStartEdit.setText("");
        positionCountEdit.setText("");
        fastAddDialog.show();
    }

    // =========================================================
    //  生命周期
    // =========================================================

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shoestory_add_warehouse);
        ButterKnife.bind(this);

        // companyId falls back to an empty string and token to null when preferences hold no
        // value.
        companyId = SpUtils.getInstance(this).getString("shoes_cmp", "");
        token = SpUtils.getInstance(this).getString("shoes_token", null);
        editMode = getIntent().getBooleanExtra("isEdit", false);

        // 初始化各个弹窗和列表
        initDirectoryList();
        initWauthPopup();
        initDirectoryDialog();
        initFastAddDialog();

        // 勾选状态同步到负库存标记
        ck_negative.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                negative = isChecked ? "1" : "0";
            }
        });

        if (editMode) {
            tv_toolbar.setText("编辑仓库");
            warehouseId = getIntent().getStringExtra("id");
            String negativeFlag = getIntent().getStringExtra("negative");
            // Assigned at once so that a save made before the detail arrives still sends the flag
            // from the intent.
            negative = negativeFlag;
            loadWarehouseDetail(token, warehouseId, negativeFlag);
        } else {
            tv_toolbar.setText("新增仓库");
            initEmployeeDialog();
        }
    }

    // -------------------- 视图绑定 --------------------
    @BindView(R.id.et_name)
    EditText et_name;               // 仓库名称输入框

    @BindView(R.id.rv_directory_list)
    RecyclerView rv_directory_list; // 目录列表

    @BindView(R.id.tv_add_directory)
    TextView tv_add_directory;

    @BindView(R.id.tv_toolbar)
    TextView tv_toolbar;

    @BindView(R.id.et_remark)
    EditText et_remark;

    @BindView(R.id.tv_wauth)
    TextView tv_wauth;              // 资料设置（通用/需要授权）

    @BindView(R.id.tv_emp)
    TextView tv_emp;                // 已选员工展示

    @BindView(R.id.lv_wauth)
    LinearLayout lv_wauth;          // 资料设置容器

    @BindView(R.id.lv_employee)
    LinearLayout lv_employee;       // 员工选择容器（需要授权时显示）

    @BindView(R.id.ck_negative)
    CheckBox ck_negative;           // 允许负库存开关

    // -------------------- 网络回调 --------------------
    private BaseHttpObserver<String> saveObserver;
    private BaseHttpObserver<List<EmployeeBean>> employeeObserver;
    private BaseHttpObserver<WareDDetailBean> detailObserver;
}
