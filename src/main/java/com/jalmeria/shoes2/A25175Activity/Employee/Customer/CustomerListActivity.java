/*
 * Shows a searchable customer list with a letter index, and lets the user filter it with a
 * category tree. When started with isSelect equal to 1, it returns the tapped customer to its
 * caller instead of opening details. onCreate reads the token and company id, then sets up the
 * list, the search-type popup, the category side dialog and pull-to-refresh, and initList starts
 * the first load. Every load goes through reloadCustomers, which puts the search box text into the
 * code, name or phone field and requests the list with the current categoryId. The results get
 * sort letters, fill the adapter and drive the side bar's jump-to-letter scrolling.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Customer;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smart.refresh.header.ClassicsHeader;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.daldalia.a25175utils.SideBar;
import com.daldalia.a25175utils.SpUtils;
import com.daldalia.a25175utils.CharacterParser;
import com.daldalia.a25175utils.ToastUtils;
import com.jalmeria.shoes2.R;
import com.jalmeria.shoes2.A25175Adapter.CategoryAdapter;
import com.jalmeria.shoes2.A25175Adapter.CustomerListAdapter;
import com.jalmeria.shoes2.A25175Adapter.SortListAdapter;
import com.jalmeria.shoes2.A25175Bean.Employee.ChildrenBean;
import com.jalmeria.shoes2.A25175Bean.Employee.CustomerBean2;
import com.jalmeria.shoes2.A25175Common.BaseActivity;
import com.jalmeria.shoes2.A25175Common.CustomerComparator;
import com.jalmeria.shoes2.A25175Http.ApiException;
import com.jalmeria.shoes2.A25175Http.BaseHttpObserver;
import com.jalmeria.shoes2.A25175Http.model.impl.CustomerManagerModel;
import com.jalmeria.shoes2.permission.LocalPermissionBeanStore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CustomerListActivity extends BaseActivity {

    @BindView(R.id.rv_customer_list)
    RecyclerView rv_customer_list;
    @BindView(R.id.sideBar)
    SideBar sideBar;
    @BindView(R.id.dialog)
    TextView dialog;
    @BindView(R.id.tv_addCustomer)
    TextView tv_addCustomer;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_category)
    TextView tv_category;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.tv_search_type)
    TextView tv_search_type;

    private CharacterParser characterParser;
    private CustomerListAdapter customerAdapter;

    /**
     * Only categoryId starts as an empty string, meaning no category filter. token and companyId
     * stay null until onCreate reads them from preferences, which happens before the first load.
     */
    private String token, companyId, categoryId = "";

    private Dialog categoryDialog;
    private View categoryDialogView;
    private CategoryAdapter categoryAdapter;

    private CustomerComparator customerComparator;

    private BaseHttpObserver<List<CustomerBean2>> customerObserver;
    private BaseHttpObserver<List<ChildrenBean>> categoryObserver;

    private SortListAdapter sortAdapter;
    private PopupWindow sortPopup;
    /**
     * 0 opens customer details on tap and shows the add button. 1 returns the tapped customer to
     * the caller with result code 10. The value is also handed to the adapter through setRole.
     */
    private int selectMode = 0;

    /**
     * 1 means code, 2 means name and 3 means phone. It is set from popup positions 0 to 2 and read
     * by readSearchInput.
     */
    private int searchType = 1;
    /**
     * After readSearchInput, at most one of the code, name and phone fields holds the search text
     * and the others are empty strings. extraA and extraB are reset to empty there.
     */
    private String searchCode = "", searchName = "", extraA = "", extraB = "", searchPhone = "";

    /**
     * The search button, the keyboard action, pull-down, a category choice and a returning child
     * screen all call this. Reading the input first means the request uses the box's current text
     * under the current search type.
     */
    private void reloadCustomers() {
        readSearchInput();
        fetchCustomerList(token, companyId, "", "-1", categoryId, searchCode, searchName, extraA, extraB, searchPhone);
    }

    /**
     * Collapses a category row by removing all its descendants from the adapter's item list and
     * closing each open child on the way. It returns how many descendants it counted at every
     * depth: a bean with 2 children, one of which has 3 children, gives 2 + 3 = 5. Only the top
     * call passes true, so only the clicked bean itself is marked closed.
     */
    private int removeChildren(ChildrenBean bean, boolean isClicked) {
        int num = 0;
        if (bean.getChildren().size() > 0) {
            List<ChildrenBean> beans = bean.getChildren();
            num = beans.size();
            categoryAdapter.getItems().removeAll(beans);
            for (ChildrenBean child : beans) {
                if (child.isOpen()) child.setOpen(false);
                num += removeChildren(child, false);
            }
        }
        if (isClicked) bean.setOpen(false);
        return num;
    }

    /**
     * Requests the category list for the company. On success the adapter's whole item list is
     * replaced with the returned list; on error the exception is shown as a toast.
     */
    private void loadCategories(String token, String cmp) {
        BaseHttpObserver.disposeObserver(categoryObserver);
        categoryObserver = new BaseHttpObserver<List<ChildrenBean>>() {
            @Override
            public void next(List<ChildrenBean> categories, int count) {
                categoryAdapter.setItems(categories);
                categoryAdapter.notifyDataSetChanged();
            }

            @Override
            public void complete() {

            }

            @Override
            public void error(ApiException e) {
                ToastUtils.showText(e.toString());
            }
        };
        CustomerManagerModel.getInstance().getCustomerClassify(token, cmp, categoryObserver);
    }

    /**
     * Starts the customer request and shows the loading indicator, which complete() dismisses.
     * Each call replaces customerObserver and passes the earlier one to disposeObserver first, so
     * the field refers to the latest request's observer.
     */
    private void fetchCustomerList(String token, String cmp, String start_time, String end_time,
                                   String classify, String custom_code, String custom_name,
                                   String product_code, String product_name, String custom_mobile) {
        showLoading("");
        BaseHttpObserver.disposeObserver(customerObserver);
        customerObserver = new BaseHttpObserver<List<CustomerBean2>>() {
            @Override
            public void next(List<CustomerBean2> customerList, int count) {
                // A count of zero or less is treated as an empty result and shows the empty text
                // instead of the list.
                if (count > 0) {
                    // Each customer gets a one-character sort key from the first letter of its
                    // converted name. A converted "li" gives "L", while a result starting with a
                    // digit such as "3" fails the A-Z check and becomes "#".
                    for (int i = 0; i < customerList.size(); i++) {
                        //汉字转换成拼音
                        String pinyin = characterParser.convert(customerList.get(i).getCname());
                        // An empty converted name is sorted under "#".
                        String sortString = TextUtils.isEmpty(pinyin) ? "#" : pinyin.substring(0, 1).toUpperCase();

                        // 正则表达式，判断首字母是否是英文字母
                        if (sortString.matches("[A-Z]")) {
                            customerList.get(i).setSortLetters(sortString.toUpperCase());
                        } else {
                            customerList.get(i).setSortLetters("#");
                        }
                    }
                    customerAdapter.setCustomers(customerList);
                    customerAdapter.notifyDataSetChanged();
                    Collections.sort(customerList, customerComparator);
                    sideBar.setTextView(dialog);
                    // The listener is set again on each successful load. A touched letter scrolls
                    // to the adapter's first position for that letter, and -1 (no customer under
                    // it) leaves the scroll unchanged.
                    sideBar.setOnTouchingLetterChangedListener(new SideBar.OnLetterChangedListener() {
                        @Override
                        public void onLetterChanged(String letter) {
                            int position = customerAdapter.getPositionForSection(letter.charAt(0));
                            if (position != -1) {
                                rv_customer_list.scrollToPosition(position);
                            }
                        }
                    });
                    tv_empty.setVisibility(View.GONE);
                    rv_customer_list.setVisibility(View.VISIBLE);
                } else {
                    tv_empty.setVisibility(View.VISIBLE);
                    rv_customer_list.setVisibility(View.GONE);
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
        CustomerManagerModel.getInstance().getCustomerList2(token, cmp, start_time, end_time, classify, custom_code
                , custom_name, custom_mobile, customerObserver);
    }

    /**
     * Builds the parser, comparator and adapter before the first load, because fetchCustomerList's
     * callback uses all three. The adapter's role follows selectMode and selection is off. The
     * method ends by starting the first load.
     */
    private void initList() {
        characterParser = CharacterParser.getInstance();
        customerComparator = new CustomerComparator();
        customerAdapter = new CustomerListAdapter(this);
        customerAdapter.setRole(selectMode);
        customerAdapter.setSelectable(false);
        rv_customer_list.setLayoutManager(new LinearLayoutManager(this));
        rv_customer_list.setAdapter(customerAdapter);
        customerAdapter.setItemListener(new CustomerListAdapter.ClickListener() {
            @Override
            public void onItemClick(View view) {
                // getChildAdapterPosition gives a negative value when the view is no longer bound
                // to a position, so such taps are ignored.
                int pos = rv_customer_list.getChildAdapterPosition(view);
                if (pos < 0) return;
                if (selectMode == 0) {
                    // In browse mode, request code 2 lets onActivityResult reload the list when
                    // the detail screen returns result code 2 with data.
                    Intent intent = new Intent(CustomerListActivity.this, CustomerDetailActivity.class);
                    intent.putExtra("cid", customerAdapter.getCustomers().get(pos).getId());
                    startActivityForResult(intent, 2);
                } else if (selectMode == 1) {
                    // In pick mode the caller receives result code 10 carrying cname, cid and an
                    // empty contact, and this screen closes.
                    Intent intent = new Intent();
                    intent.putExtra("cname", customerAdapter.getCustomers().get(pos).getCname());
                    intent.putExtra("cid", customerAdapter.getCustomers().get(pos).getId());
                    intent.putExtra("contact", "");
                    setResult(10, intent);
                    finish();
                }
            }

            @Override
            public void onItemLongClick(View view) {

            }
        });
        reloadCustomers();
    }

    /**
     * Builds the side category dialog and its tree list, then starts loading categories. It must
     * run after onCreate has read token and companyId.
     */
    private void initCategoryDialog() {
        categoryAdapter = new CategoryAdapter(this);
        categoryDialogView = View.inflate(this, R.layout.dialog_category_layout, null);
        categoryDialog = new Dialog(this, R.style.select_category_dialog);
        categoryDialog.setContentView(categoryDialogView);

        ViewGroup.LayoutParams params = categoryDialogView.getLayoutParams();
        // The panel takes two thirds of the screen width at full height. On a 1080-pixel-wide
        // screen: 1080 - 1080 / 3 = 1080 - 360 = 720 pixels.
        params.width = getResources().getDisplayMetrics().widthPixels - getResources().getDisplayMetrics().widthPixels / 3;
        params.height = getResources().getDisplayMetrics().heightPixels;

        categoryDialogView.setLayoutParams(params);
        // Gravity END with a transparent window background places the panel against the end edge
        // of the screen.
        categoryDialog.getWindow().setGravity(Gravity.END);
        categoryDialog.getWindow().setWindowAnimations(R.style.slide_dialog_anim);
        categoryDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        ((ImageView) categoryDialogView.findViewById(R.id.close_dialog)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                categoryDialog.dismiss();
            }
        });

        TextView all = categoryDialogView.findViewById(R.id.search_all);
        all.setText("全部分类");
        // The all-categories row empties categoryId to remove the filter. Selected id -1 clears
        // the highlight before the reload.
        all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                categoryId = "";
                tv_category.setText("全部分类");
                categoryAdapter.setSelectedId(-1);
                categoryAdapter.notifyDataSetChanged();
                categoryDialog.dismiss();
                reloadCustomers();
            }
        });
        final RecyclerView rvCategoryList = categoryDialogView.findViewById(R.id.rv_category_list);
        rvCategoryList.setLayoutManager(new LinearLayoutManager(this));
        rvCategoryList.setAdapter(categoryAdapter);
        categoryAdapter.setItemClickListener(new CategoryAdapter.CategoryItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A row with children toggles open or closed and also becomes the filter; a leaf
                // row only becomes the filter. Expanding inserts the direct children right after
                // the row, and collapsing removes the counted descendants starting at position +
                // 1.
                if (categoryAdapter.getItems().get(position).getChildren().size() > 0) {
                    ChildrenBean bean = categoryAdapter.getItems().get(position);
                    if (!bean.isOpen()) {
                        categoryAdapter.addItems(bean.getChildren(), position + 1);
                        bean.setOpen(true);
                    } else if (bean.isOpen()) {
                        int num = removeChildren(bean, true);
                        categoryAdapter.removeRange(position + 1, num);
                    }
                    // The id is turned into a String by appending "", because the request takes
                    // the category as a String.
                    categoryId = bean.getId() + "";
                    tv_category.setText(bean.getLabel());
                    categoryAdapter.setSelectedId(bean.getId());
                } else {
                    categoryId = categoryAdapter.getItems().get(position).getId() + "";
                    tv_category.setText(categoryAdapter.getItems().get(position).getLabel());
                    categoryAdapter.setSelectedId(categoryAdapter.getItems().get(position).getId());
                }
                // The whole list is redrawn so the new highlight shows, and then customers are
                // reloaded under the new category.
                categoryAdapter.notifyDataSetChanged();
                reloadCustomers();
            }
        });
        loadCategories(token, companyId);
    }

    private void initSortPopup() {
        // The labels (code, name, phone) are in the order onItemClick maps to searchType 1, 2 and
        // 3. Reordering them would change which field the text is sent as.
        List<String> searchTypes = new ArrayList<>();
        searchTypes.add("编号");
        searchTypes.add("名称");
        searchTypes.add("手机号");
        sortAdapter = new SortListAdapter(this);
        sortAdapter.setItems(searchTypes);

        View sortPopupLayout = LayoutInflater.from(this).inflate(R.layout.popup_sort_layout, null);
        sortPopupLayout.setBackgroundColor(getResources().getColor(R.color.w100));
        sortPopup = new PopupWindow(sortPopupLayout);
        sortPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        sortPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        sortPopup.setFocusable(true);

        final RecyclerView sortList = sortPopupLayout.findViewById(R.id.sort_list);
        sortList.setLayoutManager(new LinearLayoutManager(this));
        sortList.setAdapter(sortAdapter);
        sortAdapter.setItemClickListener(new SortListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view) {
                int pos = sortList.getChildAdapterPosition(view);
                if (pos < 0) return;
                sortAdapter.setSelectedPosition(pos);
                sortAdapter.notifyDataSetChanged();
                // Choosing a type only changes the label, the hint and searchType. The list is not
                // reloaded until the next search.
                tv_search_type.setText(sortAdapter.getItems().get(pos));
                if (pos == 0){
                    et_search.setHint("输入客户编号");
                    searchType = 1;
                } else if (pos == 1){
                    et_search.setHint("输入客户名称");
                    searchType = 2;
                } else if (pos == 2){
                    et_search.setHint("输入客户手机号");
                    searchType = 3;
                }
                sortPopup.dismiss();
            }

            @Override
            public void onItemLongClick(View view) {

            }
        });
        // Restores full opacity whenever the popup closes, undoing the 0.5 dimming set in
        // search_type.
        sortPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1f);
            }
        });
    }

    /**
     * Copies the search box into the field that matches searchType and empties the other two. An
     * unknown searchType returns early and leaves all five fields as they were.
     */
    private void readSearchInput(){
        if (searchType == 1){
            searchCode = et_search.getText().toString();
            searchName = "";
            searchPhone = "";
        } else if (searchType == 2){
            searchCode = "";
            searchName = et_search.getText().toString();
            searchPhone = "";
        } else if (searchType == 3){
            searchCode = "";
            searchName = "";
            searchPhone = et_search.getText().toString();
        } else {
            return;
        }
        extraA = "";
        extraB = "";
    }

    /**
     * 设置屏幕透明度
     */
    public void setWindowAlpha(float bgAlpha) {
        // The window attributes are read, changed and written back, because the new alpha only
        // takes effect once setAttributes is called. 0.5 dims the screen behind the popup and 1
        // restores it.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    /**
     * Pull-down starts a reload and ends the refresh animation straight away, not when the
     * response arrives.
     */
    public void initRefresh() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                reloadCustomers();
                refreshLayout.finishRefresh();
            }
        });
    }

    @OnClick(R.id.tv_addCustomer)
    public void addCustomer() {
        // Adding is allowed only when the local store has a permission named customerAdd;
        // otherwise a no-permission toast is shown.
        if (LocalPermissionBeanStore.getInstance().findByName("customerAdd") != null) {
            Intent intent = new Intent(this, AddCustomerActivity.class);
            intent.putExtra("type", 1);
            // Request code 2 shares the result handling with the detail screen: result code 2 with
            // data reloads the list.
            startActivityForResult(intent, 2);
        } else {
            ToastUtils.showText("没有权限！");
        }
    }

    public void back(View view) {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result with data and result code 2 causes a reload. The request code is not
        // checked, so either child screen can trigger it.
        if (data != null) {
            if (resultCode == 2) {
                reloadCustomers();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_list);

        ButterKnife.bind(this);

        // These must be read before initList, which sends the first request with them. A missing
        // token stays null and the company id defaults to an empty string.
        token = SpUtils.getInstance(this).getString("shoes_token", null);
        companyId = SpUtils.getInstance(this).getString("shoes_cmp", "");
        selectMode = getIntent().getIntExtra("isSelect", 0);
        // In pick mode the add button is hidden.
        if (selectMode == 1) {
            tv_addCustomer.setVisibility(View.GONE);
        } else {
            tv_addCustomer.setVisibility(View.VISIBLE);
        }
        // ButterKnife.bind above must have run first, because initList uses the bound list and
        // search field and starts loading at once.
        initList();
        initSortPopup();
        initCategoryDialog();
        initRefresh();
        // Any editor action, such as the keyboard's search key, reloads. Returning false leaves
        // the event unconsumed, so the framework's default handling still runs.
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                reloadCustomers();
                return false;
            }
        });
    }

    @OnClick(R.id.iv_search)
    public void search(){
        reloadCustomers();
    }

    @OnClick(R.id.tv_search_type)
    public void search_type(){
        //如果系统版本大于等于19，则用showAsDropDown
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The showAsDropDown overload that takes a gravity exists from API 19. -135 and 10 are
            // x and y pixel offsets from the search-type label.
            sortPopup.showAsDropDown(tv_search_type, -135, 10, Gravity.BOTTOM);
        }
        // The window is dimmed before the popup updates, and the popup's dismiss listener sets the
        // alpha back to 1.
        setWindowAlpha(0.5f);
        sortPopup.update();
    }

    @OnClick(R.id.tv_category)
    public void tv_category() {
        // The dialog is built once in initCategoryDialog, so it keeps its expanded rows and
        // selection between showings.
        categoryDialog.show();
    }
}
