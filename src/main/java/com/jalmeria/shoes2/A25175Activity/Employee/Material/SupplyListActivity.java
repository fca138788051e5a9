/*
 * Shows the supplier list from MaterialManagerModel. The list is grouped by the first letter of
 * each name's spelling so the SideBar can jump to a letter. A popup chooses which field the search
 * box filters on, and a right-side dialog of nested categories narrows the list further. Every
 * reload goes through loadSupplies: the editor action, the search button, pull-to-refresh, a
 * category tap, returning from the detail or add screen, and the first load. loadSupplies copies
 * the box text into one of five filter fields and requests up to 10000 rows as a single page.
 * searchType, categoryId and the filter strings persist between requests. When started with
 * isSelect=1, tapping a row returns that supplier to the caller instead of opening its details.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Material;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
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
import com.jalmeria.shoes2.A25175Adapter.SortListAdapter;
import com.jalmeria.shoes2.A25175Adapter.Material.SupplyListAdapter;
import com.jalmeria.shoes2.A25175Bean.Employee.ChildrenBean;
import com.jalmeria.shoes2.A25175Bean.Material.SupplyListBean;
import com.jalmeria.shoes2.A25175Common.BaseActivity;
import com.jalmeria.shoes2.A25175Common.SupplyComparator;
import com.jalmeria.shoes2.A25175Http.ApiException;
import com.jalmeria.shoes2.A25175Http.BaseHttpObserver;
import com.jalmeria.shoes2.A25175Http.model.impl.MaterialManagerModel;
import com.jalmeria.shoes2.permission.LocalPermissionBeanStore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SupplyListActivity extends BaseActivity {

    @BindView(R.id.rv_customer_list)
    RecyclerView rv_customer_list;
    @BindView(R.id.sidebar)
    SideBar sideBar;
    @BindView(R.id.dialog)
    TextView dialog;
    @BindView(R.id.tv_addCustomer)
    TextView tv_addCustomer;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.tv_search_type)
    TextView tv_search_type;
    @BindView(R.id.tv_category)
    TextView tv_category;

    private SupplyListAdapter supplyAdapter;
    private PopupWindow sortPopup;
    private SortListAdapter sortListAdapter;
    private String token;
    private BaseHttpObserver<SupplyListBean> supplyObserver;
    private CharacterParser characterParser;
    private SupplyComparator pinyinComparator;
    private String companyId;
    /**
     * The empty string means no category filter. It is reset to empty by the dialog's
     * all-categories entry and set to a tapped row's id otherwise.
     */
    private String categoryId = "";

    private int selectMode = 0;//0：不是选择模式   1：是选择模式
    private int searchType = 1;//1:按编号搜索 2：名称 3：联系人 4：电话 5：备注
    /**
     * After updateSearchParams runs, at most one of these five strings holds the search box text
     * and the rest are empty, so the request filters on one field at a time.
     */
    private String searchCode = "";
    private String searchName = "";
    private String contactName = "";
    private String contactPhone = "";
    private String remark = "";

    private Dialog categoryDialog;
    private CategoryAdapter categoryAdapter;
    private View categoryView;
    /**
     * Kept as a field so that loadCategories can dispose the previous category request's observer
     * before starting another.
     */
    private BaseHttpObserver<List<ChildrenBean>> categoryObserver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_7f0c00a9);
        ButterKnife.bind(this);
        // A missing token comes back as null and is passed on unchanged to both requests.
        token = SpUtils.getInstance(this).getString("shoes_token", null);
        companyId = SpUtils.getInstance(this).getString("shoes_cmp", "");
        //是否是选取模式
        selectMode = getIntent().getIntExtra("isSelect",0);
        if(selectMode == 1){//选取模式添加供应商隐藏掉
            tv_addCustomer.setVisibility(View.GONE);
        }else{
            tv_addCustomer.setVisibility(View.VISIBLE);
        }
        // initRecyclerView must run after selectMode is read, because it hands selectMode to the
        // adapter. It also issues the first request. That request has searchType 1 and an empty
        // box, so it searches by an empty code.
        initRecyclerView();
        initSortPopup();
        initCategoryDialog();
        initRefresh();
        // Every editor action triggers a search, whatever its actionId. Returning false leaves the
        // action unconsumed, so the keyboard's default handling still runs.
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                loadSupplies();
                return false;
            }
        });
    }

    /**
     * Page "1" with size "10000" fetches the whole result in one page; sort and order are sent
     * empty. Argument order matters here: contactPhone fills the contact parameter, and
     * contactName is passed after remark.
     */
    private void loadSupplies(){
        updateSearchParams();
        requestSupplies(token,
                "1",
                "10000",
                "",
                searchCode,
                searchName,
                contactPhone,
                "",
                remark,
                contactName,
                categoryId);
    }

    /**
     * Removes every shown descendant of bean from the category list and returns how many were counted,
     * so the caller can drop that many rows after the group. Example: a group with 2 children, one
     * of which is open with 3 children of its own, returns 2 + 3 = 5. Only the top call passes true, so
     * nested calls leave their own open flag to the loop below.
     */
    private int collapseChildren(ChildrenBean bean, boolean needCollapseIt) {
        int itemCount = 0;
        List<ChildrenBean> list = new ArrayList<>();
        if (bean.getChildren().size() > 0) {
            list = bean.getChildren();
            itemCount += list.size();
            // Removes the direct children from the adapter's backing list by object equality. The
            // count returned by this method is what the caller passes to removeItems.
            categoryAdapter.getData().removeAll(list);
            for (ChildrenBean cb : list) {
                // Only an open child has its own children shown beneath it, so only open children
                // are closed and recursed into. Their returned counts are added to the total.
                if (cb.isOpen()) {
                    cb.setOpen(false);
                    itemCount += collapseChildren(cb, false);
                }
            }
        }
        if (needCollapseIt) {
            bean.setOpen(false);
        }
        return itemCount;
    }

    private void loadCategories(String token) {
        // Any earlier category request's observer is disposed before a new one is made, so only
        // one category request is tracked at a time.
        BaseHttpObserver.disposeObserver(categoryObserver);
        categoryObserver = new BaseHttpObserver<List<ChildrenBean>>() {
            @Override
            public void next(List<ChildrenBean> employeeListBean, int count) {
                // The response replaces the adapter data with the top-level categories, which are
                // all shown collapsed. Children are inserted only when a group is tapped.
                categoryAdapter.setData(employeeListBean);
                categoryAdapter.notifyDataSetChanged();
            }

            @Override
            public void error(ApiException e) {
                ToastUtils.show(e.toString());
            }

            @Override
            public void complete() {
            }
        };
        MaterialManagerModel.getInstance().getSupplyClassify(token, categoryObserver);
    }

    private void requestSupplies(String token, String pageIndex, String pageSize, String sort, String id,
                           String name, String contact, String order, String remark, String contactName,String category) {
        // The loading indicator shown here is dismissed in complete().
        showLoading("");
        BaseHttpObserver.disposeObserver(supplyObserver);
        supplyObserver = new BaseHttpObserver<SupplyListBean>() {
            @Override
            public void next(SupplyListBean supplyListBean, int count) {
                // If the total is zero or less, the list is hidden and the empty-state text is
                // shown instead.
                if (supplyListBean.getTotal() > 0) {
                    for (int i = 0; i < supplyListBean.getData().size(); i++) {
                        // The sort letter is the upper-cased first character of the name's
                        // spelling. For example, a spelling starting with "z" gives "Z", while one
                        // starting with "3" fails the [A-Z] test and is grouped under "#".
                        String pinyin = characterParser.getSpelling(supplyListBean.getData().get(i).getName());
                        String sortString = pinyin.substring(0, 1).toUpperCase();
                        if (sortString.matches("[A-Z]")) {
                            supplyListBean.getData().get(i).setSortLetters(sortString.toUpperCase());
                        } else {
                            supplyListBean.getData().get(i).setSortLetters("#");
                        }
                    }
                    supplyAdapter.setData(supplyListBean.getData());
                    supplyAdapter.notifyDataSetChanged();
                    Collections.sort(supplyListBean.getData(), pinyinComparator);

                    // The SideBar listener is reattached on every non-empty response. Touching a
                    // letter scrolls to the first row with that letter.
                    sideBar.setTextView(dialog);
                    sideBar.setOnTouchingLetterChangedListener(new SideBar.OnLetterChangedListener() {
                        @Override
                        public void onTouchingLetterChanged(String s) {
                            //该字母首次出现的位置
                            int position = supplyAdapter.getPositionForSection(s.charAt(0));
                            // getPositionForSection gives -1 when no row has that letter, and in
                            // that case the list is not scrolled.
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
            public void error(ApiException e) {
                ToastUtils.show(e.toString());

            }

            @Override
            public void complete() {
                dismissLoading();

            }
        };
        MaterialManagerModel.getInstance().listSupply(token, pageIndex, pageSize, sort, id, name, contact, order, remark, contactName,category,supplyObserver);
    }

    private void initRecyclerView() {
        characterParser = CharacterParser.getInstance();
        pinyinComparator = new SupplyComparator();
        supplyAdapter = new SupplyListAdapter(this);
        // The mode must reach the adapter before the first data arrives. The click handler below
        // also reads the same field.
        supplyAdapter.setSelectMode(selectMode);
        rv_customer_list.setLayoutManager(new LinearLayoutManager(this));
        rv_customer_list.setAdapter(supplyAdapter);
        supplyAdapter.setOnItemClickListener(new SupplyListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view) {
                int position = rv_customer_list.getChildAdapterPosition(view);
                // getChildAdapterPosition returns -1 (NO_POSITION) for a view no longer bound to
                // an adapter row; such a click is ignored.
                if (position < 0) {
                    return;
                }
                if(selectMode == 0) {
                    //点击item进入详情
                    Intent intent = new Intent(SupplyListActivity.this, SupplyDetailActivity.class);
                    intent.putExtra("cid", supplyAdapter.getData().get(position).getId());
                    intent.putExtra("sum", supplyAdapter.getData().get(position).getSum());
                    // Request code 2 is also used by addCustomer. onActivityResult reloads the
                    // list when the called screen finishes with result code 2 and an intent.
                    startActivityForResult(intent, 2);
                }else if(selectMode == 1){
                    Intent intent = new Intent();
                    intent.putExtra("cname", supplyAdapter.getData().get(position).getName());
                    intent.putExtra("cid", supplyAdapter.getData().get(position).getId());
                    intent.putExtra("contact", "");
                    // The caller receives result code 1 with the supplier's name and id, and an
                    // empty contact.
                    setResult(1,intent);
                    finish();
                }
            }

            @Override
            public void onItemLongClick(View view) {
            }
        });
        //请求数据
        loadSupplies();
    }

    private void initCategoryDialog() {
        categoryAdapter = new CategoryAdapter(this);
        // The panel view is inflated without a parent, so it has no LayoutParams until
        // setContentView attaches it to the dialog. That is why getLayoutParams is called only
        // after setContentView.
        categoryView = View.inflate(this, R.layout.layout_7f0c0180, null);
        categoryDialog = new Dialog(this, R.style.style_7f1200f5);
        categoryDialog.setContentView(categoryView);
        ViewGroup.LayoutParams layoutParams = categoryView.getLayoutParams();
        // The panel takes two thirds of the screen width and the full height. For example, a
        // 1080-pixel-wide screen gives 1080 - 1080/3 = 1080 - 360 = 720 pixels.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels - getResources().getDisplayMetrics().widthPixels / 3;
        layoutParams.height = getResources().getDisplayMetrics().heightPixels;
        categoryView.setLayoutParams(layoutParams);
        // Gravity END pins the panel to the trailing edge of the screen. The transparent
        // background leaves only the panel's own layout visible.
        categoryDialog.getWindow().setGravity(Gravity.END);
        categoryDialog.getWindow().setWindowAnimations(R.style.style_7f1200f6);
        categoryDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ImageView ivClose = (ImageView) categoryView.findViewById(R.id.iv_close);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                categoryDialog.dismiss();
            }
        });
        TextView checkAll = (TextView) categoryView.findViewById(R.id.check_all);
        checkAll.setText("全部分类");
        checkAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing categoryId and passing -1 as the selected id removes both the filter
                // and the highlight. The list is then reloaded.
                categoryId = "";
                tv_category.setText("全部分类");
                categoryAdapter.setSelectedId(-1);
                categoryAdapter.notifyDataSetChanged();
                categoryDialog.dismiss();

                loadSupplies();
            }
        });
        RecyclerView rvCategory = (RecyclerView) categoryView.findViewById(R.id.rv_list);
        rvCategory.setLayoutManager(new LinearLayoutManager(this));
        rvCategory.setAdapter(categoryAdapter);
        categoryAdapter.setOnItemClickListener(new CategoryAdapter.CategoryItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Tapping a group both toggles its expansion and selects it as the filter. Tapping
                // a leaf only selects it. Either way the list is reloaded.
                if (categoryAdapter.getData().get(position).getChildren().size() > 0) {
                    ChildrenBean groupBean = categoryAdapter.getData().get(position);
                    if (!groupBean.isOpen()) {
                        // The children are shown directly after the group row, so they start at
                        // position + 1.
                        categoryAdapter.insertItems(groupBean.getChildren(), position + 1);
                        groupBean.setOpen(true);
                    } else if (groupBean.isOpen()) {
                        // Collapsing removes every visible descendant at once. For example, a
                        // group at position 2 with 2 children, one of them open with 3 children,
                        // removes 5 rows starting at position 3.
                        categoryAdapter.removeItems(position + 1, collapseChildren(groupBean, true));
                    }
                    // The numeric id is turned into a string here because the supply request takes
                    // its category as a string.
                    categoryId = groupBean.getId()+"";
                    tv_category.setText(groupBean.getLabel());
                    categoryAdapter.setSelectedId(groupBean.getId());
                } else {
                    categoryId = categoryAdapter.getData().get(position).getId()+"";
                    tv_category.setText(categoryAdapter.getData().get(position).getLabel());
                    categoryAdapter.setSelectedId(categoryAdapter.getData().get(position).getId());
                }
                categoryAdapter.notifyDataSetChanged();

                loadSupplies();
            }
        });

        // The category tree is fetched once, while the dialog is being set up.
        loadCategories(token);
    }

    private void initSortPopup() {

        // The label order must match the position checks in the click handler below: positions 0
        // to 4 map to searchType 1 to 5.
        List<String> list = new ArrayList<>();
        list.add("编号");
        list.add("名称");
        list.add("联系人名称");
        list.add("联系人手机号");
        list.add("备注");

        sortListAdapter = new SortListAdapter(SupplyListActivity.this);
        sortListAdapter.setData(list);

        View contentView = LayoutInflater.from(SupplyListActivity.this).inflate(R.layout.layout_7f0c0198, null);
        contentView.setBackgroundColor(this.getResources().getColor(R.color.color_7f06015f));
        sortPopup = new PopupWindow(contentView);
        sortPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        sortPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        sortPopup.setFocusable(true);

        RecyclerView rvSort = (RecyclerView) contentView.findViewById(R.id.id_7f09039c);
        rvSort.setLayoutManager(new LinearLayoutManager(SupplyListActivity.this));
        rvSort.setAdapter(sortListAdapter);
        sortListAdapter.setOnItemClickListener(new SortListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view) {
                int position = rvSort.getChildAdapterPosition(view);
                if (position < 0) {
                    return;
                }

                // Picking a type only changes the highlight, the label, the hint and searchType.
                // No request is made; the next search uses the new type.
                sortListAdapter.setSelectedPosition(position);
                sortListAdapter.notifyDataSetChanged();

                tv_search_type.setText(sortListAdapter.getData().get(position));
                if (position == 0) {
                    et_search.setHint("输入供应商编号");
                    searchType = 1;
                } else if (position == 1) {
                    et_search.setHint("输入供应商名称");
                    searchType = 2;
                } else if (position == 2) {
                    et_search.setHint("输入联系人名称");
                    searchType = 3;
                } else if (position == 3) {
                    et_search.setHint("输入联系人电话");
                    searchType = 4;
                } else if (position == 4) {
                    et_search.setHint("备注");
                    searchType = 5;
                }

                sortPopup.dismiss();
            }

            @Override
            public void onItemLongClick(View view) {
            }
        });
        // Any dismissal undoes the dimming that search_type applies when the popup opens. That
        // includes the dismiss call after a pick.
        sortPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1f);
            }
        });
    }

    private void updateSearchParams(){
        // Example: with searchType 3 and "Li" in the box, contactName becomes "Li" and the other
        // four become empty.
        if(searchType == 1){
            searchCode = et_search.getText().toString();
            searchName = "";
            contactName = "";
            contactPhone = "";
            remark = "";
        }else if(searchType == 2){
            searchCode = "";
            searchName = et_search.getText().toString();
            contactName = "";
            contactPhone = "";
            remark = "";
        }else if(searchType == 3){
            searchCode = "";
            searchName = "";
            contactName = et_search.getText().toString();
            contactPhone = "";
            remark = "";
        }else if(searchType == 4){
            searchCode = "";
            searchName = "";
            contactName = "";
            contactPhone = et_search.getText().toString();
            remark = "";
        }else if(searchType == 5){
            searchCode = "";
            searchName = "";
            contactName = "";
            contactPhone = "";
            remark = et_search.getText().toString();
        }
    }

    /**
     * 设置PopupWindow背景半透明
     *
     * @param alpha
     */
    public void setWindowAlpha(float alpha) {
        // Changing the activity window's alpha dims the whole screen behind the popup. search_type
        // passes 0.5 and the popup's dismiss listener passes 1.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }

    /**
     * 初始化刷新View
     */
    public void initRefresh() {

        refreshLayout.setRefreshHeader(new ClassicsHeader(this));

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadSupplies();
                // The refresh header is finished as soon as the request is sent, not when the
                // response arrives. The loading indicator from requestSupplies covers the wait.
                refreshLayout.finishRefresh();
            }
        });
    }

    @OnClick({R.id.tv_addCustomer})
    public void addCustomer() {
        // The add screen opens only when the local permission store holds an entry named
        // "supplyAdd". A null lookup shows a no-permission toast instead.
        if (LocalPermissionBeanStore.getInstance().findByName("supplyAdd") != null) {
            Intent intent = new Intent(SupplyListActivity.this, AddSupplyActivity.class);
            intent.putExtra("type", 1);//添加
            startActivityForResult(intent, 2);
        } else {
            ToastUtils.show("没有权限！");
        }

    }

    public void back(View v) {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked, so a result from either the detail screen or the add
        // screen reloads the list. It must carry an intent and result code 2.
        if (null != data && resultCode == 2) {
            loadSupplies();
        }
    }

    @OnClick(R.id.tv_search_type)
    public void search_type() {
        //显示窗口
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            sortPopup.showAsDropDown(tv_search_type, -135, 10, Gravity.BOTTOM);
        }
        setWindowAlpha(0.5f);
        sortPopup.update();
    }

    @OnClick(R.id.tv_search)
    public void search() {
        loadSupplies();
    }

    @OnClick(R.id.tv_category)
    public void tv_category() {
        categoryDialog.show();
    }
}
