/*
 * Shows a paged list of manufacture scan records and reloads it whenever the user changes a date
 * range, process, category, label, warehouse, text filter, action type or sort. Nearly every
 * change handler follows the same two steps: it replaces records with a new empty list and then
 * calls loadRecords(1). loadRecords reads the filter fields and the filter-dialog inputs and
 * passes them all to requestRecords, whose observer appends each returned page to records and
 * redraws the totals line. onCreate reads the stored preferences, builds every dialog and popup,
 * starts the label, category and process lookups, and then requests the first page. The public
 * methods are the entry points for the adapters and layout, which receive this activity as a
 * reference.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Meter;

import android.app.Dialog;
import android.graphics.Typeface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import com.jalmeria.shoes2.A25175Adapter.CategoryAdapter;
import com.jalmeria.shoes2.A25175Adapter.LableListAdapter;
import com.jalmeria.shoes2.A25175Adapter.Meter.ManufactureRecordListAdapter;
import com.jalmeria.shoes2.A25175Adapter.Meter.SelectProductAdapter;
import com.jalmeria.shoes2.A25175Adapter.Office.SortListAdapter;
import com.jalmeria.shoes2.A25175Bean.Employee.ChildrenBean;
import com.jalmeria.shoes2.A25175Bean.Employee.CompanyAccountBean;
import com.jalmeria.shoes2.A25175Bean.Employee.OrderByWarehouseBean;
import com.jalmeria.shoes2.A25175Bean.Employee.ProcessBean;
import com.jalmeria.shoes2.A25175Bean.Meter.ManufactureRecordBean;
import com.jalmeria.shoes2.A25175Bean.Product.ProductLableBean;
import com.jalmeria.shoes2.A25175Common.BaseActivity;
import com.jalmeria.shoes2.A25175Http.ApiException;
import com.jalmeria.shoes2.A25175Http.BaseHttpObserver;
import com.jalmeria.shoes2.A25175Http.model.impl.MeterManagerModel;
import com.jalmeria.shoes2.A25175Http.model.impl.OrderManagerModel;
import com.jalmeria.shoes2.A25175Http.model.impl.ProductManagerModel;
import com.jalmeria.shoes2.A25175Utils.AccountPickerDialog;
import com.jalmeria.shoes2.permission.LocalPermissionBeanStore;

import com.scwang.smart.refresh.header.ClassicsHeader;

import java.util.ArrayList;
import java.util.List;

/**
 * showLoading and dismissLoading, which surround the record, cancel and edit requests, come from
 * BaseActivity.
 */
public class ManufactureRecordActivity extends BaseActivity {

    /**
     * Horizontal strip of label chips, filled by loadProductLabels and driven through
     * toggleLabelFilter.
     */
    @BindView(R.id.rv_fast_text_list)
    RecyclerView rv_fast_text_list;
    @BindView(R.id.tv_process)
    TextView tv_process;
    @BindView(R.id.tv_sort)
    TextView tv_sort;
    @BindView(R.id.iv_order)
    ImageView iv_order;
    @BindView(R.id.tv_isFail)
    TextView tv_isFail;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.labelLayout)
    LinearLayout labelLayout;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    /**
     * Totals line built as a styled span in requestRecords, with the produced count in blue and
     * the scrapped count in red.
     */
    @BindView(R.id.tv_sum_unit)
    TextView tv_sum_unit;
    @BindView(R.id.tv_sum_price)
    TextView tv_sum_price;

    /**
     * Built once in setupDatePicker and reopened by date() with the current range.
     */
    private CalendarPickerDialog datePicker;
    /**
     * Its confirm button gets a new listener on each showCancelDialog call, so it always acts on
     * the last row opened.
     */
    private Dialog cancelDialog;
    private View cancelDialogView;
    /**
     * Quantity editor for one record; countText holds the number being edited, and showEditDialog
     * sets its confirm action.
     */
    private Dialog editDialog;
    private View countDialogView;
    private TextView countText;
    private LableListAdapter labelAdapter;

    private String companyCode;
    private String token;
    /**
     * Holds the id of the selected process, not a company; an empty string is the "全部工序" (all
     * processes) entry and sends no process filter.
     */
    private String companyId = "";
    private String warehouseId = "";
    private String orderNo = "";
    /**
     * Start and end are a date, a space, then a time, because date() cuts the date back out at the
     * first space; both empty means no date filter.
     */
    private String startDate = "";
    private String endDate = "";
    /**
     * One of the value keys in setupSortPopup; it starts as the date key.
     */
    private String sortField = "date";
    /**
     * Either "asc" or "desc"; order() flips between them.
     */
    private String sortOrder = "desc";
    /**
     * Title shown on tv_type for the chosen category, or "分类" (category) after a reset.
     */
    private String labelText = "";
    /**
     * Id of the selected category node as text; empty means no category filter.
     */
    private String categoryId = "";
    private String productCode = "";
    private String customerName = "";
    private String batchNo = "";
    /**
     * Empty for all actions, "0" for production, "1" for scrap, set from the parallel value list
     * in setupFailPopup.
     */
    private String failFilter = "";
    private ManufactureRecordListAdapter recordAdapter;
    /**
     * Labels picked in the chip strip; loadRecords joins them into one comma-separated parameter.
     */
    private ArrayList<String> selectedLabels = new ArrayList<>();
    private ProductLableBean productLabel;
    private SortListAdapter sortAdapter;
    private PopupWindow sortPopup;
    /**
     * Page paging state for the record list: currentPageNum is the last page requested, and
     * totalRecords is the server total that the load-more check divides into pages of 10.
     */
    private int currentPageNum;
    private int totalRecords;
    private Dialog filterDialog;
    private View filterView;
    private MyEditText styleInput;
    private MyEditText sizeInput;
    private MyEditText colorInput;
    private MyEditText numberInput;
    private Dialog warehouseDialog;
    private View warehouseView;
    private SelectProductAdapter warehouseAdapter;
    /**
     * Paging state for the warehouse picker, kept apart from the record list's page fields.
     */
    private int currentPage;
    private int totalCount;
    private EditText warehouseSearch;
    private SmartRefreshLayout warehouseRefresh;
    private TextView warehouseEmpty;
    private RecyclerView warehouseList;
    /**
     * Accumulated warehouse rows across pages; it is replaced by a new list before each page-1
     * request.
     */
    private List<OrderByWarehouseBean> warehouseItems = new ArrayList<>();
    private TextView warehouseText;
    /**
     * Role from preferences; the value 1 or 2 enables the process picker, the operator sort option
     * and the process input.
     */
    private int role;
    private String processName;
    private SortListAdapter failAdapter;
    private PopupWindow failPopup;
    private MyEditText processInput;
    private AccountPickerDialog companyPicker;
    /**
     * Options for the process picker. loadProcesses appends a leading all-processes entry with an
     * empty id and then one entry per process.
     */
    private List<CompanyAccountBean> companies = new ArrayList<>();
    private CategoryAdapter categoryAdapter;
    private Dialog categoryDialog;
    private View categoryView;
    /**
     * Accumulated record rows. Callers replace it before asking for page 1, and the record
     * observer appends every page into whatever list is current.
     */
    private List<ManufactureRecordBean.DataBean> records;
    private int companyUnit;
    private String jianUnit;
    private String shuangUnit;

    /**
     * Each request keeps its observer in a field so the next call of the same kind can pass it to
     * disposeObserver first. actionObserver is shared by cancelRecord and editRecord, so starting
     * either one hands over the other's observer.
     */
    private BaseHttpObserver<ProductLableBean> labelObserver;
    private BaseHttpObserver<List<ChildrenBean>> childrenObserver;
    private BaseHttpObserver<ManufactureRecordBean> recordObserver;
    private BaseHttpObserver<String> actionObserver;

    /**
     * This removes the entries below parent from categoryAdapter's flat list: parent's direct
     * children first, then, recursively, each open child's own children. It returns the number of
     * entries counted at all levels, which the click handler passes to removeItems as the row
     * count below the node. Only the top call (removeSelf true) marks parent closed; open children
     * are closed in the loop.
     */
    private int collapseChildren(ChildrenBean parent, boolean removeSelf) {
        int removeCount = 0;

        if (parent.getChildren().size() > 0) {
            List<ChildrenBean> children = parent.getChildren();
            int size = children.size();
            removeCount = removeCount + size;
            categoryAdapter.getItems().removeAll(children);

            for (ChildrenBean child : children) {
                if (child.isOpen()) {
                    child.setOpen(false);
                    // Example: a parent has children A and B, and A is open with two children of
                    // its own. The loop counts 2 and the recursive call on A counts 2, so
                    // removeItems drops the 4 rows after the parent.
                    removeCount = removeCount + collapseChildren(child, false);
                }
            }
        }

        if (removeSelf) {
            parent.setOpen(false);
        }

        return removeCount;
    }

    /**
     * Fetches the general settings. When they carry labels, they are stored and shown in the chip
     * strip. Otherwise the strip is hidden and productLabel keeps its earlier value.
     */
    private void loadProductLabels(String token, String companyCode) {
        // The previous label observer is passed to disposeObserver before a new one replaces it;
        // every other loader in this class follows the same pattern.
        BaseHttpObserver.disposeObserver(labelObserver);
        labelObserver = new BaseHttpObserver<ProductLableBean>() {
            @Override
            public void next(ProductLableBean productLableBean, int total) {
                if (productLableBean.getLabel().size() > 0) {
                    productLabel = productLableBean;
                    labelAdapter.setLabels(productLabel.getLabel());
                    labelAdapter.notifyDataSetChanged();

                    labelLayout.setVisibility(View.VISIBLE);
                } else {
                    labelLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void complete() {

            }

            @Override
            public void error(ApiException e) {
                ToastUtils.show(e.toString());
            }
        };
        ProductManagerModel.getInstance().getGeneralSetting(token, companyCode, labelObserver);
    }

    /**
     * Loads only the top level of the category tree into the adapter. Deeper levels are added and
     * removed in place by the click handler in setupCategoryDialog.
     */
    private void loadCategories(String token, String companyCode) {
        BaseHttpObserver.disposeObserver(childrenObserver);
        childrenObserver = new BaseHttpObserver<List<ChildrenBean>>() {
            @Override
            public void next(List<ChildrenBean> childrenBeans, int total) {
                categoryAdapter.setItems(childrenBeans);
                categoryAdapter.notifyDataSetChanged();
            }

            @Override
            public void complete() {

            }

            @Override
            public void error(ApiException e) {
                ToastUtils.show(e.toString());
            }
        };
        ProductManagerModel.getInstance().getProdClassify(token, companyCode, childrenObserver);
    }


    /**
     * Builds the process picker over companies but does not show it; showProcessPicker opens it.
     * Picking an entry stores its id in companyId and its name in processName, and reloads page 1.
     */
    private void showCompanyPicker() {
        companyPicker = new AccountPickerDialog(this, new AccountPickerDialog.OnAccountSelectedListener() {
            @Override
            public void onAccountSelected(CompanyAccountBean vo) {
                // The all-processes entry has an empty id, so choosing it clears the process
                // filter.
                processName = vo.getName();
                companyId = vo.getId();

                tv_process.setText(processName);

                records = new ArrayList<>();
                loadRecords(1);
            }
        }, companies);
        companyPicker.setCancelable(true);
        companyPicker.setScrollLoopEnabled(false);
        companyPicker.setScrollLoopEnabled(true);
    }

    /**
     * The first and second row actions are enabled only when the local permission store has an
     * entry named manufactureRecordDelete or manufactureRecordEdit.
     */
    private void setupRecordList() {
        recordAdapter = new ManufactureRecordListAdapter(this);
        recordAdapter.setActivity(this);
        if (LocalPermissionBeanStore.getInstance().findByName("manufactureRecordDelete") != null) {
            recordAdapter.setShowFirstAction(true);
        } else {
            recordAdapter.setShowFirstAction(false);
        }
        if (LocalPermissionBeanStore.getInstance().findByName("manufactureRecordEdit") != null) {
            recordAdapter.setShowSecondAction(true);
        } else {
            recordAdapter.setShowSecondAction(false);
        }
        rv_list.setLayoutManager(new LinearLayoutManager(this));
        rv_list.setAdapter(recordAdapter);
    }

    /**
     * Builds the right-side category panel. Tapping a node that has children expands or collapses
     * it and selects it as the filter; tapping a leaf just selects it.
     */
    private void setupCategoryDialog() {
        categoryAdapter = new CategoryAdapter(this);

        categoryView = View.inflate(this, R.layout.item_dialog_category, null);
        categoryDialog = new Dialog(this, R.style.Dialog_BOTTOM);
        categoryDialog.setContentView(categoryView);
        // getLayoutParams is non-null here only because setContentView has already attached the
        // view with match-parent params.
        ViewGroup.LayoutParams layoutParams = categoryView.getLayoutParams();
        // The panel is the screen width minus a third of it, so 1080 px gives 1080 - 360 = 720 px.
        // The window is sized from this width at full height.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels - getResources().getDisplayMetrics().widthPixels / 3;
        categoryDialog.getWindow().setLayout(layoutParams.width, ViewGroup.LayoutParams.MATCH_PARENT);
        categoryDialog.getWindow().setGravity(Gravity.END);
        categoryDialog.getWindow().setWindowAnimations(R.style.Dialog_RIGHT);
        categoryDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        ImageView close = categoryView.findViewById(R.id.close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                categoryDialog.dismiss();
            }
        });
        TextView reset = categoryView.findViewById(R.id.reset);
        reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reset clears the category filter, shows the default title, deselects with -1,
                // reloads page 1 and closes the panel.
                categoryId = "";
                labelText = "分类";
                tv_type.setText(labelText);

                categoryAdapter.setSelectedId(-1);
                categoryAdapter.notifyDataSetChanged();

                records = new ArrayList<>();
                loadRecords(1);
                categoryDialog.dismiss();
            }
        });

        RecyclerView rvList = categoryView.findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(categoryAdapter);
        categoryAdapter.setListener(new CategoryAdapter.CategoryItemListener() {
            @Override
            public void onItemClick(View v, int position) {
                // A node with children toggles. When closed, only its direct children are inserted
                // right after it. When open, collapseChildren closes it and every open descendant
                // and returns the row count to remove. Collapsing closes the whole subtree, so a
                // later expand again shows one level only.
                if (categoryAdapter.getItems().get(position).getChildren().size() > 0) {
                    ChildrenBean treeNode = categoryAdapter.getItems().get(position);
                    if (!treeNode.isOpen()) {
                        categoryAdapter.addItems(treeNode.getChildren(), position + 1);
                        treeNode.setOpen(true);
                    } else {
                        if (treeNode.isOpen()) {
                            categoryAdapter.removeItems(position + 1, collapseChildren(treeNode, true));
                        }
                    }

                    // A parent node is also applied as the category filter each time it is
                    // toggled, not only leaves.
                    categoryId = treeNode.getId() + "";
                    labelText = treeNode.getLabel();
                    tv_type.setText(labelText);

                    categoryAdapter.setSelectedId(treeNode.getId());
                    categoryAdapter.notifyDataSetChanged();

                    records = new ArrayList<>();
                    loadRecords(1);
                } else {// 没有children，直接选中
                    categoryId = categoryAdapter.getItems().get(position).getId() + "";
                    labelText = categoryAdapter.getItems().get(position).getLabel();
                    tv_type.setText(labelText);

                    categoryAdapter.setSelectedId(categoryAdapter.getItems().get(position).getId());
                    categoryAdapter.notifyDataSetChanged();

                    records = new ArrayList<>();
                    loadRecords(1);
                }
            }
        });
    }

    /**
     * Confirmation dialog for cancelling a record; its width is the screen minus 196 px, so 1080
     * px gives 884 px.
     */
    private void setupCancelDialog() {
        cancelDialogView = View.inflate(this, R.layout.item_dialog_cancel, null);
        cancelDialog = new Dialog(this, R.style.AlertDialog);
        cancelDialog.setContentView(cancelDialogView);
        ViewGroup.LayoutParams layoutParams = cancelDialogView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels - 98 * 2;
        cancelDialogView.setLayoutParams(layoutParams);
        cancelDialog.getWindow().setGravity(Gravity.CENTER);
        cancelDialog.getWindow().setWindowAnimations(R.style.Dialog_CENTER);
        cancelDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView content = cancelDialogView.findViewById(R.id.content);
        // The prompt reads that a cancelled record cannot be restored and asks to confirm.
        content.setText("取消记录后不可恢复，是否确认取消？");
        TextView cancel = cancelDialogView.findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cancelDialog.dismiss();
            }
        });
    }

    /**
     * The picker range runs from 2020-01-01 to today, without a time part. A selection always
     * reloads page 1.
     */
    private void setupDatePicker() {
        String currentDate = DateUtils.getCurrentDate("-", "-", "");
        datePicker = new CalendarPickerDialog(this, new CalendarPickerDialog.DateSelectListener() {
            @Override
            public void onDateSelected(String startString, String endString) {
                // Both ends get a time suffix first. The branch below then clears them when the
                // start comes back empty, which is how a cleared choice removes the date filter.
                startDate = startString + " 00:00:00";
                endDate = endString + " 23:59:59";

                if (CommonUtils.isEmpty(startString)) {
                    startDate = "";
                    endDate = "";

                    tv_date.setText("请选择日期");
                } else {
                    tv_date.setText(startString + "至" + endString);
                }

                records = new ArrayList<>();
                loadRecords(1);
            }
        }, "2020-01-01", currentDate, "开始时间", "结束时间");
        datePicker.setDialogCancelable(true);
        datePicker.setShowTime(false);
        datePicker.setScrollLoop(true);
    }

    /**
     * Quantity editor with minus and plus buttons. The count text must hold an integer, because
     * both buttons parse it with Integer.parseInt.
     */
    private void setupCountDialog() {
        countDialogView = View.inflate(this, R.layout.item_dialog_meter, null);
        editDialog = new Dialog(this, R.style.AlertDialog);
        editDialog.setContentView(countDialogView);
        ViewGroup.LayoutParams layoutParams = countDialogView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels - 98 * 2;
        countDialogView.setLayoutParams(layoutParams);
        editDialog.getWindow().setGravity(Gravity.CENTER);
        editDialog.getWindow().setWindowAnimations(R.style.Dialog_CENTER);
        editDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView cancel = countDialogView.findViewById(R.id.cancel_edit);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editDialog.dismiss();
            }
        });
        countText = countDialogView.findViewById(R.id.count);
        TextView sub = countDialogView.findViewById(R.id.sub);
        sub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int current = Integer.parseInt(countText.getText().toString()) - 1;
                // Minus refuses to go below 0 and shows a toast instead; plus has no upper limit.
                if (current < 0) {
                    ToastUtils.show("数量不可小于0！");
                } else {
                    countText.setText(current + "");
                }
            }
        });
        TextView add = countDialogView.findViewById(R.id.add);
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int current = Integer.parseInt(countText.getText().toString()) + 1;
                countText.setText(current + "");
            }
        });
    }

    /**
     * The chip adapter receives this activity so it can report checked and unchecked labels
     * through toggleLabelFilter.
     */
    private void setupLabelList() {
        labelAdapter = new LableListAdapter(this);
        labelAdapter.setManufactureRecordActivity(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        rv_fast_text_list.setLayoutManager(layoutManager);
        rv_fast_text_list.setAdapter(labelAdapter);
    }

    /**
     * texts and values are parallel lists, and a tapped position picks from both. The operator
     * entry is added to both only for roles 1 and 2, which keeps them aligned. For example,
     * position 3 maps to "enumber" for role 1 but to "pnumber" (by product) for other roles.
     */
    private void setupSortPopup() {
        List<String> texts = new ArrayList<>();
        texts.add("按日期");
        texts.add("按生产码");
        texts.add("按工序");
        if (role == 1 || role == 2) {
            texts.add("按操作员");
        }
        texts.add("按商品");
        texts.add("按颜色/尺码");
        texts.add("按数量");
        texts.add("按价格");

        final List<String> values = new ArrayList<>();
        values.add("date");
        values.add("number");
        values.add("processName");
        if (role == 1 || role == 2) {
            values.add("enumber");
        }
        values.add("pnumber");
        values.add("color");
        values.add("calUnit");
        values.add("price1");

        sortAdapter = new SortListAdapter(this);
        sortAdapter.setItems(texts);
        View popupView = LayoutInflater.from(this).inflate(R.layout.item_sort_popup, null);
        // The same item_sort_popup layout is used by the action-type popup, so each popup sets its
        // own white background.
        popupView.setBackgroundColor(this.getResources().getColor(R.color.color_white_f));
        sortPopup = new PopupWindow(popupView);
        sortPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        sortPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable lets the popup take touch and key focus. The dismiss listener below then
        // restores the window alpha that sort() lowered to 0.5.
        sortPopup.setFocusable(true);
        final RecyclerView rvList = (RecyclerView) popupView.findViewById(R.id.rv_sort_list);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(sortAdapter);
        sortAdapter.setListener(new SortListAdapter.SortItemListener() {
            @Override
            public void onItemClick(View view) {
                // getChildAdapterPosition returns a negative value for a view that is not bound to
                // a position, so such taps are ignored.
                int position = rvList.getChildAdapterPosition(view);
                if (position < 0) {
                    return;
                }

                sortAdapter.setSelectedIndex(position);
                sortAdapter.notifyDataSetChanged();
                tv_sort.setText(sortAdapter.getItems().get(position));
                sortField = values.get(position);
                sortPopup.dismiss();

                records = new ArrayList<>();
                loadRecords(1);
            }

            @Override
            public void onItemLongClick(View view) {

            }
        });

        sortPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1f);
            }
        });
    }

    /**
     * Action-type filter with three entries: all actions (""), production ("0") and scrap ("1").
     * It uses the same positional mapping as the sort popup.
     */
    private void setupFailPopup() {
        List<String> texts = new ArrayList<>();
        texts.add("全部行为");
        texts.add("生产");
        texts.add("报废");

        final List<String> values = new ArrayList<>();
        values.add("");
        values.add("0");
        values.add("1");

        failAdapter = new SortListAdapter(this);
        failAdapter.setItems(texts);
        View popupView = LayoutInflater.from(this).inflate(R.layout.item_sort_popup, null);
        popupView.setBackgroundColor(this.getResources().getColor(R.color.color_white_f));
        failPopup = new PopupWindow(popupView);
        failPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        failPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        failPopup.setFocusable(true);
        final RecyclerView rvList = (RecyclerView) popupView.findViewById(R.id.rv_sort_list);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(failAdapter);
        failAdapter.setListener(new SortListAdapter.SortItemListener() {
            @Override
            public void onItemClick(View view) {
                int position = rvList.getChildAdapterPosition(view);
                if (position < 0) {
                    return;
                }

                failAdapter.setSelectedIndex(position);
                failAdapter.notifyDataSetChanged();
                if (position == 0) {
                    tv_isFail.setText("全部行为");
                } else {
                    tv_isFail.setText(failAdapter.getItems().get(position));
                }
                failFilter = values.get(position);
                failPopup.dismiss();

                records = new ArrayList<>();
                loadRecords(1);
            }

            @Override
            public void onItemLongClick(View view) {

            }
        });

        failPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1f);
            }
        });
    }

    /**
     * Builds the right-side filter panel at two thirds of the screen width and full screen height.
     * Its style, size, color and number inputs are read by loadRecords on every reload, so this
     * must run before the first loadRecords.
     */
    private void setupFilterDialog() {
        filterView = View.inflate(this, R.layout.item_dialog_select_manufacture_record, null);
        filterDialog = new Dialog(this, R.style.Dialog_BOTTOM);
        filterDialog.setContentView(filterView);
        ViewGroup.LayoutParams layoutParams = filterView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels * 2 / 3;
        layoutParams.height = getResources().getDisplayMetrics().heightPixels;
        filterView.setLayoutParams(layoutParams);
        filterDialog.getWindow().setGravity(Gravity.END);
        filterDialog.getWindow().setWindowAnimations(R.style.Dialog_RIGHT);
        filterDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        styleInput = filterView.findViewById(R.id.styleInput);
        // Any editor action on a text input reloads page 1. Returning false leaves the action
        // unconsumed, so the keyboard's default handling still runs.
        styleInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                records = new ArrayList<>();
                loadRecords(1);
                return false;
            }
        });
        sizeInput = filterView.findViewById(R.id.sizeInput);
        sizeInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                records = new ArrayList<>();
                loadRecords(1);
                return false;
            }
        });
        colorInput = filterView.findViewById(R.id.colorInput);
        colorInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                records = new ArrayList<>();
                loadRecords(1);
                return false;
            }
        });
        numberInput = filterView.findViewById(R.id.numberInput);
        numberInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                records = new ArrayList<>();
                loadRecords(1);
                return false;
            }
        });
        TextView tvProcess = filterView.findViewById(R.id.tv_process_title);
        processInput = filterView.findViewById(R.id.processInput);
        // The process title and input appear only for roles 1 and 2.
        if (role == 1 || role == 2) {
            tvProcess.setVisibility(View.VISIBLE);
            processInput.setVisibility(View.VISIBLE);
        } else {
            tvProcess.setVisibility(View.GONE);
            processInput.setVisibility(View.GONE);
        }
        processInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                records = new ArrayList<>();
                loadRecords(1);
                return false;
            }
        });
        warehouseText = filterView.findViewById(R.id.warehouseText);

        // The warehouse dialog is built here, and building it sends its first warehouse request,
        // so token and companyCode must already be read.
        setupWarehouseDialog();
        warehouseText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                warehouseDialog.show();
            }
        });
        TextView clear = filterView.findViewById(R.id.clear);
        // Clear only empties the warehouse choice without reloading; the next reload, such as from
        // the done button, applies it.
        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                warehouseId = "";
                warehouseText.setText("");
            }
        });
        TextView reset2 = filterView.findViewById(R.id.reset2);
        // Reset empties every input and the warehouse choice and reloads, but leaves the panel
        // open.
        reset2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                styleInput.setText("");
                sizeInput.setText("");
                colorInput.setText("");
                processInput.setText("");
                numberInput.setText("");
                warehouseText.setText("");
                warehouseId = "";

                records = new ArrayList<>();
                loadRecords(1);
            }
        });
        TextView done = filterView.findViewById(R.id.done);
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                records = new ArrayList<>();
                loadRecords(1);

                filterDialog.dismiss();
            }
        });
    }

    /**
     * Bottom sheet at full width and two thirds of the screen height for picking a warehouse. It
     * pages through listProductW 10 at a time, always with the category argument "4", and filters
     * by the search text.
     */
    private void setupWarehouseDialog() {
        warehouseView = View.inflate(this, R.layout.item_dialog_description_warehouse, null);
        warehouseDialog = new Dialog(this, R.style.AlertDialog);
        warehouseDialog.setContentView(warehouseView);
        ViewGroup.LayoutParams layoutParams = warehouseView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        layoutParams.height = getResources().getDisplayMetrics().heightPixels * 2 / 3;
        warehouseView.setLayoutParams(layoutParams);
        warehouseDialog.getWindow().setGravity(Gravity.BOTTOM);
        warehouseDialog.getWindow().setWindowAnimations(R.style.Dialog_CENTER);
        warehouseDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        warehouseSearch = warehouseView.findViewById(R.id.warehouseSearch);
        warehouseSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // A new search starts from an empty list and page 1, so earlier results are not
                // mixed in.
                warehouseItems = new ArrayList<>();
                loadOrderWarehouses(token, companyCode, 1, "10", warehouseSearch.getText().toString(), "4");
                return false;
            }
        });
        warehouseRefresh = warehouseView.findViewById(R.id.refreshLayout);
        warehouseRefresh.setRefreshHeader(new ClassicsHeader(this));
        warehouseRefresh.setRefreshFooter(new ClassicsFooter(this));
        warehouseRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshController) {
                warehouseItems = new ArrayList<>();
                loadOrderWarehouses(token, companyCode, 1, "10", warehouseSearch.getText().toString(), "4");

                // The refresh indicator is finished straight away, not when the response arrives.
                refreshController.finishRefresh();
            }
        });
        warehouseRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshController) {
                // This is the same ceiling over totalCount with the page size of 10 used by every
                // warehouse request.
                int count = totalCount / 10;
                if (totalCount % 10 > 0) {
                    count = count + 1;
                }

                // Example: with totalCount 23 the page count is 2 + 1 = 3. After page 3 is loaded,
                // 3 + 1 > 3, so the "暂无更多！" (no more) toast is shown and no request is sent.
                if (currentPage + 1 > count) {
                    ToastUtils.show("暂无更多！");
                } else {
                    loadOrderWarehouses(token, companyCode, currentPage + 1, "10", warehouseSearch.getText().toString(), "4");
                }

                refreshController.finishLoadMore();
            }
        });

        warehouseEmpty = warehouseView.findViewById(R.id.tv_empty);
        warehouseList = warehouseView.findViewById(R.id.rv_list);
        warehouseAdapter = new SelectProductAdapter(this);
        warehouseAdapter.setManufactureRecordActivity(this);
        warehouseList.setLayoutManager(new LinearLayoutManager(this));
        warehouseList.setAdapter(warehouseAdapter);
        warehouseAdapter.setItemListener(new SelectProductAdapter.SelectProductItemListener() {
            @Override
            public void onItemClick(View view) {
                int position = warehouseList.getChildAdapterPosition(view);
                if (position < 0) {
                    return;
                }

                // Picking a row sets the warehouse filter from that row's id and name, reloads
                // records and closes the sheet; the filter panel stays open behind it.
                warehouseId = "" + warehouseAdapter.getProductList().get(position).getId();
                warehouseText.setText(warehouseAdapter.getProductList().get(position).getName());

                records = new ArrayList<>();
                loadRecords(1);

                warehouseDialog.dismiss();
            }

            @Override
            public void onItemLongClick(View view) {

            }
        });

        warehouseItems = new ArrayList<>();
        loadOrderWarehouses(token, companyCode, 1, "10", warehouseSearch.getText().toString(), "4");
    }

    /**
     * Sends one page request with all filters passed as strings. When the total is positive, the
     * response's rows are appended to records and pushed to the adapter, and the price and unit
     * totals are redrawn.
     */
    private void requestRecords(String token, int pageNum, String pageSize, String style, String startDate, String endDate, String warehouseId, String orderNo, String companyId, String sort, String order, String size, String color, String labels, String categoryId, String productCode, String customerName, String batchNo, String number, String isFail) {
        // The page number is stored before the request is sent and put back if that request
        // fails, so the load-more check asks for the failed page again.
        this.currentPageNum = pageNum;
        showLoading("");

        BaseHttpObserver.disposeObserver(recordObserver);
        recordObserver = new BaseHttpObserver<ManufactureRecordBean>() {
            @Override
            public void next(ManufactureRecordBean recordBean, int total) {
                // Only a positive total touches the list. When the total is 0, totalRecords is
                // reset to 0 and the empty view is shown.
                if (recordBean.getTotal() > 0) {
                    totalRecords = recordBean.getTotal();
                    List<ManufactureRecordBean.DataBean> data = recordBean.getData();
                    for (ManufactureRecordBean.DataBean dataBean : data) {
                        records.add(dataBean);
                    }

                    recordAdapter.setRecords(records);
                    recordAdapter.notifyDataSetChanged();

                    tv_empty.setVisibility(View.GONE);
                    rv_list.setVisibility(View.VISIBLE);

                    // getSumPrice1 must be a numeric string, because Float.parseFloat throws on
                    // null or non-numeric text. The value is then formatted and signed for
                    // display.
                    String sumPrice = CommonUtils.formatFloat(Float.parseFloat(recordBean.getSumPrice1()));
                    String sumPriceFormat = CommonUtils.formatDecimal(sumPrice);
                    tv_sum_price.setText("合计：￥" + CommonUtils.formatSignedAmount(sumPriceFormat));

                    // The text reads "总共生产" (produced in total) plus the unit sum, then "，报废" (,
                    // scrapped) plus the fail sum.
                    String sumUnit = "总共生产" + recordBean.getSumUnit() + "，" + "报废" + recordBean.getSumFailUnit();
                    SpannableStringBuilder spanType=new SpannableStringBuilder();
                    spanType.append(sumUnit);
                    // The two ClickableSpans only style their ranges: blue bold and red bold, with
                    // no underline. Their click handlers do nothing.
                    ClickableSpan spanNull = new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View widget) {

                        }

                        @Override
                        public void updateDrawState(@NonNull TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setColor(getResources().getColor(R.color.color_blue));
                            ds.setUnderlineText(false);
                            ds.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        }
                    };
                    ClickableSpan spanNull2 = new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View widget) {

                        }

                        @Override
                        public void updateDrawState(@NonNull TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setColor(getResources().getColor(R.color.red_unit));
                            ds.setUnderlineText(false);
                            ds.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        }
                    };
                    // The four characters of "总共生产" put the first number at index 4. Example: with
                    // a unit sum of "12" and a fail sum of "3", the text is "总共生产12，报废3", so blue
                    // covers 4 to 6 and red covers 9 to 10.
                    int startWeight = 4;
                    int endWeight = startWeight+recordBean.getSumUnit().length();
                    spanType.setSpan(spanNull, startWeight, endWeight, 0);
                    // 跳过"，报废"三个字
                    int startWeight2 = endWeight+3;
                    int endWeight2 = startWeight2+recordBean.getSumFailUnit().length();
                    spanType.setSpan(spanNull2, startWeight2, endWeight2, 0);
                    tv_sum_unit.setText(spanType);
                } else {
                    totalRecords = 0;
                    tv_empty.setVisibility(View.VISIBLE);
                    rv_list.setVisibility(View.GONE);

                    tv_sum_price.setText("合计：￥0.00");
                    String sumUnit = "总共生产0，" + "报废0";
                    SpannableStringBuilder spanType=new SpannableStringBuilder();
                    spanType.append(sumUnit);
                    ClickableSpan spanNull = new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View widget) {

                        }

                        @Override
                        public void updateDrawState(@NonNull TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setColor(getResources().getColor(R.color.color_blue));
                            ds.setUnderlineText(false);
                            ds.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        }
                    };
                    ClickableSpan spanNull2 = new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View widget) {

                        }

                        @Override
                        public void updateDrawState(@NonNull TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setColor(getResources().getColor(R.color.red_unit));
                            ds.setUnderlineText(false);
                            ds.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        }
                    };
                    // Both numbers are the single character "0" here. In "总共生产0，报废0", blue covers
                    // index 4 to 5 and red covers 8 to 9.
                    int startWeight = 4;
                    int endWeight = startWeight+1;
                    spanType.setSpan(spanNull, startWeight, endWeight, 0);
                    int startWeight2 = endWeight+3;
                    int endWeight2 = startWeight2+1;
                    spanType.setSpan(spanNull2, startWeight2, endWeight2, 0);
                    tv_sum_unit.setText(spanType);

                }
            }

            @Override
            public void complete() {
                dismissLoading();
            }

            @Override
            public void error(ApiException e) {
                currentPageNum = pageNum - 1;
                ToastUtils.show(e.toString());
            }
        };
        // The page goes out as text from currentPageNum, which was set to pageNum at the top of
        // this method.
        MeterManagerModel.getInstance().listScanRecord(token, currentPageNum + "", pageSize, style, startDate, endDate, warehouseId, orderNo, companyId, sort, order, size, color, labels, categoryId, productCode, customerName, batchNo, number, isFail, recordObserver);
    }

    /**
     * Changes the whole activity window's alpha. sort() and isFail() dim it to 0.5 while a popup
     * is open, and each popup's dismiss listener sets it back to 1.
     */
    public void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams layoutParams = this.getWindow().getAttributes();
        layoutParams.alpha = alpha;
        this.getWindow().setAttributes(layoutParams);
    }

    /**
     * Cancels one record by id. On success it closes the confirmation dialog, shows "取消成功！"
     * (cancelled), and reloads from page 1 so the list matches the server.
     */
    public void cancelRecord(String id) {
        showLoading("");

        BaseHttpObserver.disposeObserver(actionObserver);
        actionObserver = new BaseHttpObserver<String>() {
            @Override
            public void next(String reply, int total) {
                cancelDialog.dismiss();

                ToastUtils.show("取消成功！");

                records = new ArrayList<>();
                loadRecords(1);
            }

            @Override
            public void complete() {
                dismissLoading();
            }

            @Override
            public void error(ApiException e) {
                ToastUtils.show(e.toString());
            }
        };

        MeterManagerModel.getInstance().cancelQrCodeScanRecord2(token, id, actionObserver);
    }

    /**
     * Sends both counts for one record. showEditDialog sets whichever count is not being edited to
     * "0". On success it reloads page 1 and closes the editor.
     */
    public void editRecord(String token, String id, String unit, String failUnit) {
        showLoading("");

        BaseHttpObserver.disposeObserver(actionObserver);
        actionObserver = new BaseHttpObserver<String>() {
            @Override
            public void next(String reply, int total) {
                ToastUtils.show("编辑成功！");

                records = new ArrayList<>();
                loadRecords(1);

                editDialog.dismiss();
            }

            @Override
            public void complete() {
                dismissLoading();
            }

            @Override
            public void error(ApiException e) {
                ToastUtils.show(e.toString());
            }
        };
        MeterManagerModel.getInstance().editScanRecord(token, id, unit, failUnit, actionObserver);
    }

    private BaseHttpObserver<List<ProcessBean>> processObserver;

    /**
     * Turns the process list into picker entries behind a leading "全部工序" (all processes) entry
     * with an empty id. It then selects that first entry and builds the picker. With no processes,
     * the picker is never built and a "暂无工序！" (no processes) toast is shown.
     */
    public void loadProcesses(String token, String keyword, String status, String factoryIds, String tag) {
        BaseHttpObserver.disposeObserver(processObserver);
        processObserver = new BaseHttpObserver<List<ProcessBean>>() {
            @Override
            public void next(List<ProcessBean> processBeans, int total) {
                if (processBeans.size() > 0) {
                    CompanyAccountBean first = new CompanyAccountBean();
                    first.setId("");
                    first.setName("全部工序");
                    companies.add(first);

                    for (ProcessBean processBean : processBeans) {
                        CompanyAccountBean vo = new CompanyAccountBean();
                        vo.setId(processBean.getId() + "");
                        vo.setName(processBean.getName());
                        companies.add(vo);
                    }

                    // Entry 0 is always the all-processes entry added above, so this selects "no
                    // process filter".
                    companyId = companies.get(0).getId();
                    processName = companies.get(0).getName();
                    showCompanyPicker();
                } else {
                    ToastUtils.show("暂无工序！");
                }
            }

            @Override
            public void complete() {

            }

            @Override
            public void error(ApiException e) {
                ToastUtils.show(e.toString());
            }
        };
        MeterManagerModel.getInstance().listProcess(token, keyword, status, factoryIds, tag, processObserver);
    }

    private BaseHttpObserver<List<OrderByWarehouseBean>> orderObserver;

    /**
     * Requests one page of warehouse rows and appends any it gets to warehouseItems. The list or
     * the empty view is then shown depending on whether the page had rows.
     */
    public void loadOrderWarehouses(String token, String companyCode, int pageSkip, String pageSize, String keyword, String category) {
        // The page is stored before the request and put back if it fails, so that load-more
        // advances from the last page loaded.
        currentPage = pageSkip;

        BaseHttpObserver.disposeObserver(orderObserver);
        orderObserver = new BaseHttpObserver<List<OrderByWarehouseBean>>() {
            @Override
            public void next(List<OrderByWarehouseBean> orderByWarehouseBeans, int total) {
                if (orderByWarehouseBeans.size() > 0) {
                    // totalCount comes from the callback's total argument, while the record list
                    // reads recordBean.getTotal().
                    totalCount = total;
                    for (OrderByWarehouseBean orderByWarehouse : orderByWarehouseBeans) {
                        warehouseItems.add(orderByWarehouse);
                        warehouseAdapter.setProductList(warehouseItems);
                        warehouseAdapter.notifyDataSetChanged();
                    }

                    warehouseList.setVisibility(View.VISIBLE);
                    warehouseEmpty.setVisibility(View.GONE);
                } else {
                    // An empty page still stores the total. Load-more therefore sees 0 pages after
                    // an empty search and stops.
                    totalCount = total;
                    warehouseList.setVisibility(View.GONE);
                    warehouseEmpty.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void complete() {

            }

            @Override
            public void error(ApiException e) {
                currentPage = pageSkip - 1;
                ToastUtils.show(e.toString());
            }
        };
        OrderManagerModel.getInstance().listProductW(token, companyCode, pageSkip + "", pageSize, keyword, category, "", orderObserver);
    }

    /**
     * Adds or removes one label and reloads page 1. remove drops only the first equal entry, so a
     * label added twice needs two removals.
     */
    public void toggleLabelFilter(String word, boolean isAdd) {
        if (isAdd) {
            selectedLabels.add(word);
        } else {
            selectedLabels.remove(word);
        }

        records = new ArrayList<>();
        loadRecords(1);
    }

    /**
     * Pull-to-refresh reloads from page 1. Load-more asks for the next page only while it is
     * within the ceiling of totalRecords over 10. For example, a total of 10 gives one page, so
     * after page 1 no more is requested; a total of 0 gives no pages at all.
     */
    public void setupRefresh() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshController) {
                records = new ArrayList<>();
                loadRecords(1);

                refreshController.finishRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshController) {
                int count = totalRecords / 10;
                if (totalRecords % 10 > 0) {
                    count = count + 1;
                }

                if (currentPageNum + 1 > count) {
                    ToastUtils.show("暂无更多！");
                } else {
                    loadRecords(currentPageNum + 1);
                }

                refreshController.finishLoadMore();
            }
        });
    }

    /**
     * ArrayList.toString gives "[a, b]", and the replaces turn it into "a,b"; an empty list
     * becomes "". Spaces inside a label are removed too. The style, size, color and number inputs
     * must already exist, which is why setupFilterDialog runs before the first call.
     */
    private void loadRecords(int pageNum) {
        requestRecords(token, pageNum, "10", styleInput.getText().toString(), startDate, endDate, warehouseId, orderNo, companyId, sortField, sortOrder, sizeInput.getText().toString(), colorInput.getText().toString(), selectedLabels.toString().replace("[", "").replace("]", "").replace(" ", ""), categoryId, productCode, customerName, batchNo, numberInput.getText().toString(), failFilter);
    }

    /**
     * Sets a new confirm listener for this position each time. The record id is read from the
     * adapter's list when confirm is tapped, not when the dialog opens.
     */
    public void showCancelDialog(int position) {
        TextView confirm = cancelDialogView.findViewById(R.id.confirm);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cancelRecord(recordAdapter.getRecords().get(position).getId());
            }
        });

        cancelDialog.show();
    }

    /**
     * Passes a bean holding the current process name and id to the picker's show call.
     * companyPicker is non-null only after loadProcesses has found processes, and tv_process()
     * checks for that through companies.
     */
    public void showProcessPicker() {
        CompanyAccountBean vo = new CompanyAccountBean();
        vo.setName(processName);
        vo.setId(companyId);
        companyPicker.show(vo);
    }

    /**
     * A record whose unit is null or "0" counts as a scrap record: the editor starts from its fail
     * count, and confirm sends unit "0" with the edited count as the fail count. Otherwise the
     * unit is edited and the fail count sent is "0". For example, unit "5" edited to 6 sends ("6",
     * "0").
     */
    public void showEditDialog(int position) {
        if (recordAdapter.getRecords().get(position).getUnit() == null || recordAdapter.getRecords().get(position).getUnit().equals("0")) {
            countText.setText(recordAdapter.getRecords().get(position).getFailunit());
        } else {
            countText.setText(recordAdapter.getRecords().get(position).getUnit());
        }

        TextView confirm = countDialogView.findViewById(R.id.confirm);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This condition is the exact negation of the prefill check above, so the count is
                // saved to the same field it was read from.
                if (recordAdapter.getRecords().get(position).getUnit() != null && !recordAdapter.getRecords().get(position).getUnit().equals("0")) {
                    editRecord(token, recordAdapter.getRecords().get(position).getId(), countText.getText().toString(), "0");
                } else {
                    editRecord(token, recordAdapter.getRecords().get(position).getId(), "0", countText.getText().toString());
                }
            }
        });
        editDialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manufacture_record);
        ButterKnife.bind(this);

        // The token defaults to null and the company code to an empty string when the preferences
        // lack them. The four unit values are read here as well.
        companyCode = SpUtils.getInstance(this).getString("shoes_cmp", "");
        token = SpUtils.getInstance(this).getString("shoes_token", null);
        role = SpUtils.getInstance(this).getInt("shoes_role", 0);
        companyUnit = SpUtils.getInstance(this).getInt("company_unit", 0);
        jianUnit = SpUtils.getInstance(this).getString("jian", "件");
        shuangUnit = SpUtils.getInstance(this).getString("shuang", "双");

        // The stored date mode picks the first range. "2", the default, is the first of this month
        // to today; "1" is today only; "0" is no range. Any other value leaves both dates empty
        // and the label as laid out.
        String isDate = SpUtils.getInstance(this).getString("isDate", "2");
        if (isDate.equals("2")) {
            String start = DateUtils.getYear() + "-" + DateUtils.getMonth() + "-" + "01";
            String end = DateUtils.getCurrentDate("-", "-", "");
            startDate = start + " 00:00:00";
            endDate = end + " 23:59:59";
            tv_date.setText(start + "至" + end);
        } else if (isDate.equals("1")) {
            String start = DateUtils.getCurrentDate("-", "-", "");
            String end = DateUtils.getCurrentDate("-", "-", "");
            startDate = start + " 00:00:00";
            endDate = end + " 23:59:59";
            tv_date.setText(start + "至" + end);
        } else if (isDate.equals("0")) {
            startDate = "";
            endDate = "";
            tv_date.setText("");
        }

        // The setup order matters. setupFilterDialog creates the inputs that loadRecords reads and
        // starts the warehouse request with the token read above. The record request at the end
        // runs with the all-processes default, before the process list arrives.
        setupRefresh();
        setupRecordList();
        setupDatePicker();
        setupCancelDialog();
        setupLabelList();
        setupCategoryDialog();
        setupCountDialog();
        setupSortPopup();
        setupFilterDialog();
        setupFailPopup();
        loadProductLabels(token, companyCode);
        loadCategories(token, companyCode);
        if (role == 1 || role == 2) {
            tv_process.setVisibility(View.VISIBLE);
            loadProcesses(token, "", "", "", "");
        } else {
            tv_process.setVisibility(View.GONE);
        }

        records = new ArrayList<>();
        loadRecords(1);
    }

    public void back(View view) {
        finish();
    }

    /**
     * Drops every selected label, asks the chip adapter to clear its checks and reloads page 1.
     */
    @OnClick(R.id.ic_down)
    public void ic_down() {
        selectedLabels = new ArrayList<>();
        labelAdapter.setResetChecked(true);
        labelAdapter.notifyDataSetChanged();

        records = new ArrayList<>();
        loadRecords(1);
    }

    /**
     * Reopens the calendar on the current range by cutting each stored date at its first space. An
     * unset start or end falls back to today.
     */
    @OnClick(R.id.tv_date)
    public void date() {
        String left = "";
        if (CommonUtils.isEmpty(startDate)) {
            left = DateUtils.getCurrentDate("-", "-", "-");
        } else {
            left = startDate.substring(0, startDate.indexOf(" "));
        }

        datePicker.showWithRange(CommonUtils.isEmpty(startDate) ? DateUtils.getCurrentDate("-", "-", "") : startDate.substring(0, startDate.indexOf(" ")), CommonUtils.isEmpty(endDate) ? DateUtils.getCurrentDate("-", "-", "") : endDate.substring(0, endDate.indexOf(" ")), left, 0);
    }

    @OnClick(R.id.tv_process)
    public void tv_process() {
        if (companies.size() > 0) {
            showProcessPicker();
        } else {
            ToastUtils.show("暂无工序！");
        }
    }

    /**
     * The dropdown is shown below tv_sort, offset by -135 and 10, only from KitKat on, because
     * that showAsDropDown overload with gravity needs it. The window is dimmed either way.
     */
    @OnClick(R.id.tv_sort)
    public void sort() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            sortPopup.showAsDropDown(tv_sort, -135, 10, Gravity.BOTTOM);
        }
        setWindowAlpha(0.5f);
        sortPopup.update();
    }

    @OnClick(R.id.tv_isFail)
    public void isFail() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            failPopup.showAsDropDown(tv_isFail, -135, 10, Gravity.BOTTOM);
        }
        setWindowAlpha(0.5f);
        failPopup.update();
    }

    /**
     * Flips the sort direction, swaps the icon and reloads page 1. It starts from "desc", so the
     * first tap switches to ascending.
     */
    @OnClick(R.id.iv_order)
    public void order() {
        if (sortOrder.equals("asc")) {
            sortOrder = "desc";
            iv_order.setImageDrawable(getResources().getDrawable(R.drawable.des_order));
        } else {
            sortOrder = "asc";
            iv_order.setImageDrawable(getResources().getDrawable(R.drawable.asc_order));
        }
        records = new ArrayList<>();
        loadRecords(1);
    }

    @OnClick(R.id.tv_type)
    public void type() {
        categoryDialog.show();
    }

    /**
     * Opens the filter panel built in setupFilterDialog; its inputs apply on an editor action or
     * on the done button.
     */
    @OnClick(R.id.ll_select)
    public void select() {
        filterDialog.show();
    }
}
