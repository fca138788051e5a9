/*
 * Lets an employee enter several financial bill rows and submit them as one batch. On view
 * creation it reads the token and company id from stored preferences, requests the company's
 * settlement accounts and builds a side dialog of finance categories loaded from the server. When
 * accounts arrive, a default account is chosen and the chain initAccountPicker, initTypePicker,
 * initBillList builds both pickers and the first blank row. The public pickAccount, pickCategory,
 * pickType and pickSupply methods take a row index and store it in position or pendingRow; the
 * picker callback or activity result then writes into that row. submitBills turns every row into
 * JSON, sends it, and on success resets the list to one blank row.
 */
package com.jalmeria.shoes2.A25175Fragment.Employee.Account;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daldalia.a25175utils.CommonUtils;
import com.daldalia.a25175utils.DateUtils;
import com.daldalia.a25175utils.MaxHeightRecyclerView;
import com.daldalia.a25175utils.SpUtils;
import com.daldalia.a25175utils.ToastUtils;
import com.jalmeria.shoes2.R;
import com.jalmeria.shoes2.A25175Activity.Employee.Account.AddAccountActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Material.SupplyListActivity;
import com.jalmeria.shoes2.A25175Adapter.AddAccountAdapter;
import com.jalmeria.shoes2.A25175Adapter.CategoryAdapter;
import com.jalmeria.shoes2.A25175Bean.Employee.AddAccountBean;
import com.jalmeria.shoes2.A25175Bean.Employee.ChildrenBean;
import com.jalmeria.shoes2.A25175Bean.Employee.CompanyAccountBean;
import com.jalmeria.shoes2.A25175Http.ApiException;
import com.jalmeria.shoes2.A25175Http.BaseHttpObserver;
import com.jalmeria.shoes2.A25175Http.model.impl.AccountManagerModel;
import com.jalmeria.shoes2.A25175Http.model.impl.EmployeeManagerModel;
import com.jalmeria.shoes2.A25175Utils.AccountPickerDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddAccountFragment extends Fragment {

  /**
   * Bound in onCreateView by ButterKnife; displays the bill rows through listAdapter.
   */
  @BindView(R.id.rv_list)
  MaxHeightRecyclerView rv_list;

  /**
   * Set in onAttach; its display metrics size the category dialog.
   */
  private Activity activity;

  /**
   * token and companyId come from preferences in onCreateView and go with every request; accountId
   * and accountName follow the last account chosen.
   */
  private String token, companyId, accountName, accountId;

  /**
   * Rows backing the list; after a successful submit this is replaced by a new list before
   * initBillList adds one blank row.
   */
  private List<AddAccountBean> bills = new ArrayList<>();

  private AddAccountAdapter listAdapter;

  /**
   * Account given to new rows: the last account flagged isdefault == 1, or the first account if
   * none is flagged. It stays null until accounts load, and add and submitBills refuse to work
   * while it is null.
   */
  private CompanyAccountBean defaultAccount;

  private List<CompanyAccountBean> accounts = new ArrayList<>();

  /**
   * accountPicker lists the loaded accounts; typePicker lists the two bill types with ids 2 and 3.
   */
  private AccountPickerDialog accountPicker, typePicker;

  private List<CompanyAccountBean> types = new ArrayList<>(), extraAccounts = new ArrayList<>();

  /**
   * Each observer is passed to BaseHttpObserver.disposeObserver before a new one replaces it for
   * the next request of the same kind.
   */
  private BaseHttpObserver<List<ChildrenBean>> categoryObserver;

  private BaseHttpObserver<List<CompanyAccountBean>> accountObserver;

  private BaseHttpObserver<String> batchAddObserver;

  private Dialog categoryDialog;

  /**
   * position is the row targeted by the account, category and type pickers; pendingRow is the row
   * awaiting a supplier, which returns through onActivityResult instead of a picker callback.
   */
  private int position, pendingRow;
  private View dialogView;

  private CategoryAdapter categoryAdapter;

  /**
   * Runs only after accounts have loaded, because the picker is built over accounts and the chain
   * it starts ends in initBillList, which reads defaultAccount.
   */
  private void initAccountPicker() {
    accountPicker = new AccountPickerDialog(getContext(),
        new AccountPickerDialog.OnAccountSelectedListener() {
          @Override
          public void onAccountSelected(CompanyAccountBean selectedValue) {
            // Picking also updates these fields. Rows added later by add() still start on the
            // default account.
            accountName = selectedValue.getName();
            accountId = selectedValue.getId();
            // Writes into the row whose index pickAccount stored in position.
            updateBillAccount(accountId, accountName);
          }
        }, accounts);
    accountPicker.setCancelable(true);
    accountPicker.setScrollLoopEnabled(false);
    accountPicker.setAnimationEnabled(true);
    // Order matters: initTypePicker in turn calls initBillList, so the first row and the adapter
    // exist only after both pickers are built.
    initTypePicker();
  }

  /**
   * Appends one blank row (type 2, default account id, default account name, current time) and
   * builds a fresh adapter over bills. defaultAccount must already be set.
   */
  private void initBillList() {
    AddAccountBean addAccountBean = new AddAccountBean();
    addAccountBean.setType(2);
    addAccountBean.setAccountid(defaultAccount.getId());
    addAccountBean.setAccountname(defaultAccount.getName());
    addAccountBean.setAmount("");
    addAccountBean.setDate(DateUtils.getCurrentDateTime());
    bills.add(addAccountBean);

    // Each call builds a new adapter over bills, so after a reset the list shows only the fresh
    // blank row.
    listAdapter = new AddAccountAdapter(getContext());
    listAdapter.setData(bills);
    listAdapter.setFragment(this);
    rv_list.setLayoutManager(new LinearLayoutManager(getContext()));
    rv_list.setAdapter(listAdapter);
    rv_list.setNestedScrollingEnabled(false);
  }

  private void initCategoryDialog() {
    categoryAdapter = new CategoryAdapter(getContext());
    dialogView = View.inflate(getContext(), R.layout.layout_7f0c0180, null);
    categoryDialog = new Dialog(getContext(), R.style.style_7f1200f5);
    categoryDialog.setContentView(dialogView);

    // 设置对话框宽度为屏幕宽度的2/3，高度为全屏
    ViewGroup.LayoutParams layoutParams = dialogView.getLayoutParams();
    // With integer division, a screen 1080 px wide gives 1080 - 360 = 720 px, and 1000 px gives
    // 1000 - 333 = 667 px.
    layoutParams.width =
        (activity.getResources().getDisplayMetrics().widthPixels) - (activity.getResources().getDisplayMetrics().widthPixels / 3);
    layoutParams.height = activity.getResources().getDisplayMetrics().heightPixels;
    dialogView.setLayoutParams(layoutParams);

    // 获取窗口对象
    Window window = categoryDialog.getWindow();

    // 设置对话框动画和位置（右侧）
    window.setGravity(Gravity.END);
    window.setWindowAnimations(R.style.style_7f1200f6); // 使用自定义动画
    window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); // 清除默认背景

    ImageView iv_back = dialogView.findViewById(R.id.iv_back);
    iv_back.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        categoryDialog.dismiss();
      }
    });

    TextView tv_default = dialogView.findViewById(R.id.tv_default);
    tv_default.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Selected id -1 means no category; the row's category id and name become empty strings,
        // which pickCategory later reads back as -1.
        categoryAdapter.setSelectedId(-1);
        categoryAdapter.notifyDataSetChanged();
        updateBillCategory("", "");
        categoryDialog.dismiss();
      }
    });

    RecyclerView rv_category = dialogView.findViewById(R.id.rv_list);
    rv_category.setLayoutManager(new LinearLayoutManager(getContext()));
    rv_category.setAdapter(categoryAdapter);

    categoryAdapter.setOnItemClickListener(new CategoryAdapter.CategoryItemClickListener() {
      @Override
      public void onItemClick(View view, int position) {
        // A category with children toggles open or closed and is also selected; a leaf is only
        // selected. Either way the row at position receives the category id as a string plus its
        // label.
        if (categoryAdapter.getItems().get(position).getChildren().size() > 0) {
          ChildrenBean clickedItem = categoryAdapter.getItems().get(position);
          if (!clickedItem.isOpen()) {
            // Children appear directly under the clicked item because they are inserted at
            // position + 1.
            categoryAdapter.addItems(clickedItem.getChildren(), position + 1);
            clickedItem.setOpen(true);
          } else if (clickedItem.isOpen()) {
            // collapseChildren removes the shown descendants from getItems() and marks the item
            // closed; the number it returns is passed with position + 1 to removeRange.
            categoryAdapter.removeRange(position + 1, collapseChildren(clickedItem, true));
          }
          categoryAdapter.setSelectedId(clickedItem.getId());
          categoryAdapter.notifyDataSetChanged();
          updateBillCategory(clickedItem.getId() + "", clickedItem.getLabel());
        } else {
          categoryAdapter.setSelectedId(categoryAdapter.getItems().get(position).getId());
          categoryAdapter.notifyDataSetChanged();
          updateBillCategory(categoryAdapter.getItems().get(position).getId() + "", categoryAdapter.getItems().get(position).getLabel());
        }
      }
    });

    // Categories load independently of accounts, so the dialog may fill before or after the bill
    // list exists.
    loadCategories(token, companyId);
  }

  private void initTypePicker() {
    // Rebuilt on each call with two fixed entries, income with id "2" and expense with id "3",
    // matching the type values stored on rows.
    types = new ArrayList<>();
    CompanyAccountBean income = new CompanyAccountBean();
    income.setId("2");
    income.setName("财务收入");
    types.add(income);
    CompanyAccountBean pay = new CompanyAccountBean();
    pay.setId("3");
    pay.setName("财务支出");
    types.add(pay);
    typePicker = new AccountPickerDialog(getContext(),
        new AccountPickerDialog.OnAccountSelectedListener() {
          @Override
          public void onAccountSelected(CompanyAccountBean selectedValue) {
            // The id here is always "2" or "3", so parseInt cannot fail and the row's type becomes
            // 2 or 3.
            int type = Integer.parseInt(selectedValue.getId());
            updateBillType(type);
          }
        }, types);
    typePicker.setCancelable(true);
    typePicker.setScrollLoopEnabled(false);
    typePicker.setAnimationEnabled(true);
    initBillList();
  }

  public static AddAccountFragment newInstance() {
    return new AddAccountFragment();
  }

  /**
   * This and the two update methods below all edit the row at position, so a pick method must set
   * position first; notifyItemChanged redraws only that row.
   */
  private void updateBillAccount(String accountId, String accountName) {
    listAdapter.getData().get(position).setAccountname(accountName);
    listAdapter.getData().get(position).setAccountid(accountId);
    listAdapter.notifyItemChanged(position);
  }

  private void updateBillCategory(String categoryId, String categoryName) {
    listAdapter.getData().get(position).setCategoryname(categoryName);
    listAdapter.getData().get(position).setCategory(categoryId);
    listAdapter.notifyItemChanged(position);
  }

  private void updateBillType(int type) {
    listAdapter.getData().get(position).setType(type);
    listAdapter.notifyItemChanged(position);
  }

  private void loadCategories(String token, String companyId) {
    // The loading indicator belongs to the hosting AddAccountActivity, reached through its static
    // instance; complete dismisses it.
    AddAccountActivity.getInstance().showLoading("");
    BaseHttpObserver.disposeObserver(categoryObserver);
    categoryObserver = new BaseHttpObserver<List<ChildrenBean>>() {

      @Override
      public void next(List<ChildrenBean> value, int count) {
        // Replaces the whole top-level category list with the server's value.
        categoryAdapter.setItems(value);
        categoryAdapter.notifyDataSetChanged();
      }

      @Override
      public void complete() {
        AddAccountActivity.getInstance().dismissLoading();
      }

      @Override
      public void error(ApiException e) {
        ToastUtils.showText(e.toString());
      }
    };

    AccountManagerModel.getInstance().getPaymentClassify(token, companyId, categoryObserver);
  }

  private void loadAccounts(String token, String companyId, String account) {
    // 添加加载弹窗
    AddAccountActivity.getInstance().showLoading("");
    BaseHttpObserver.disposeObserver(accountObserver);
    accountObserver = new BaseHttpObserver<List<CompanyAccountBean>>() {
      @Override
      public void next(List<CompanyAccountBean> value, int count) {
        // An empty account list leaves accounts empty and defaultAccount null, so no pickers or
        // rows are created, and add, submitBills and pickAccount show the add-an-account message
        // instead.
        if (value.size() > 0) {
          accounts = value;
          for (CompanyAccountBean item : value) {
            // There is no break, so when several accounts are flagged as default the last one
            // wins.
            if (item.getIsdefault() == 1) {
              defaultAccount = item;
            }
          }
          if (defaultAccount == null)
            defaultAccount = value.get(0);
          accountId = defaultAccount.getId();
          // Everything that depends on an account starts here, after a non-empty response.
          initAccountPicker();
        } else {
          ToastUtils.showText("请先添加结算账号！");
        }
      }

      @Override
      public void complete() {
        AddAccountActivity.getInstance().dismissLoading();
      }

      @Override
      public void error(ApiException e) {
        ToastUtils.showText(e.toString());
      }
    };
    EmployeeManagerModel.getInstance().getCompanyAccount(token, companyId, account, accountObserver);
  }

  /**
   * Removes the item's descendants from the adapter's list and returns how many it counted. For
   * example, 2 children, one of which is open with 3 children of its own, gives 5. Only the top call
   * (isRecursive true) marks the item itself closed.
   */
  private int collapseChildren(ChildrenBean item, boolean isRecursive) {
    int count = 0;
    // Recursion goes only into open children, since closed ones have no descendants shown below
    // them; each open child is closed before its own children are counted.
    if (item.getChildren().size() > 0) {
      List<ChildrenBean> children = item.getChildren();
      count += children.size();
      categoryAdapter.getItems().removeAll(children);
      for (ChildrenBean child : children) {
        if (child.isOpen()) {
          child.setOpen(false);
          count += collapseChildren(child, false);
        }
      }
    }
    if (isRecursive) {
      item.setOpen(false);
    }
    return count;
  }

  public void pickAccount(int position) {
    if (accounts.size() > 0) {
      // A temporary bean carrying the row's current account, so the picker can open on it.
      CompanyAccountBean currentAccount = new CompanyAccountBean();
      currentAccount.setName(listAdapter.getData().get(position).getAccountname());
      currentAccount.setId(listAdapter.getData().get(position).getAccountid());
      this.position = position;
      accountPicker.show(currentAccount);
    } else {
      ToastUtils.showText("请先添加结算账号！");
    }
  }

  public void pickCategory(int position) {
    if (categoryAdapter.getItems().size() > 0) {
      this.position = position;
      // An empty category string means none is selected (-1); otherwise the stored string is
      // parsed as the selected id.
      categoryAdapter.setSelectedId(CommonUtils.isEmpty(listAdapter.getData().get(position).getCategory()) ? -1 : Integer.parseInt(listAdapter.getData().get(position).getCategory()));
      categoryAdapter.notifyDataSetChanged();
      categoryDialog.show();
    } else {
      ToastUtils.showText("暂无财务分类！");
    }
  }

  public void pickType(int position) {
    CompanyAccountBean currentType = new CompanyAccountBean();
    currentType.setId(listAdapter.getData().get(position).getType() + "");
    // Type 2 is labelled as income and any other value as expense.
    currentType.setName(listAdapter.getData().get(position).getType() == 2 ? "财务收入" : "财务支出");
    this.position = position;
    typePicker.show(currentType);
  }

  @OnClick(R.id.add)
  public void add() {
    // Rows can be added only after accounts have loaded, since each new row takes the default
    // account.
    if (defaultAccount != null) {
      AddAccountBean addAccountBean = new AddAccountBean();
      addAccountBean.setType(2);
      addAccountBean.setAccountid(defaultAccount.getId());
      addAccountBean.setAccountname(defaultAccount.getName());
      addAccountBean.setDate(DateUtils.getCurrentDateTime());
      addAccountBean.setAmount("");

      if (listAdapter != null) {
        // Inserting at the list's size appends the row at the end, and notifyItemInserted updates
        // just that one row.
        int insertIndex = listAdapter.getData().size();
        listAdapter.getData().add(insertIndex, addAccountBean);
        listAdapter.notifyItemInserted(insertIndex);
      }
    } else {
      ToastUtils.showText("请先添加结算账号！");
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only result code 1 with an intent is used; the cid and cname extras go to the row that
    // pickSupply saved in pendingRow.
    if (data != null && resultCode == 1) {
      String cname = data.getStringExtra("cname");
      String cid = data.getStringExtra("cid");
      listAdapter.updateSupplier(pendingRow, cid, cname);
    }
  }

  @Override
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    activity = (Activity) context;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public View onCreateView(
      LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.layout_7f0c00ed, container, false);
    ButterKnife.bind(this, view);

    // Both values are null when nothing is stored under these keys.
    token = SpUtils.getInstance(getContext()).getString("shoes_token", null);
    companyId = SpUtils.getInstance(getContext()).getString("shoes_cmp", null);
    // Requests start here: accounts with an empty account filter, then categories from inside
    // initCategoryDialog.
    loadAccounts(token, companyId, "");

    // 初始化财务分类
    initCategoryDialog();
    return view;
  }

  public void submitBills() {
    if (defaultAccount == null) {
      ToastUtils.showText("请先添加结算账号！");
      return;
    }
    if (listAdapter != null) {
      AddAccountActivity.getInstance().showLoading("");

      // One JSON object per row with type, remark, amount, date, category and accountid; the array
      // is sent as a single string.
      JSONArray jsonArray = new JSONArray();
      try {
        List<AddAccountBean> dataList = listAdapter.getData();
        for (AddAccountBean item : dataList) {
          JSONObject jsonObject = new JSONObject();
          jsonObject.put("type", item.getType());
          jsonObject.put("remark", item.getRemark());
          // A single row with an empty amount cancels the whole submit: the loading indicator is
          // dismissed and nothing is sent.
          if (CommonUtils.isEmpty(item.getAmount())) {
            ToastUtils.showText("请输入金额！");
            AddAccountActivity.getInstance().dismissLoading();
            return;
          } else {
            jsonObject.put("amount", item.getAmount());
          }
          jsonObject.put("date", item.getDate());
          jsonObject.put("category", item.getCategory());
          jsonObject.put("accountid", item.getAccountid());
          jsonArray.put(jsonObject);
        }
      } catch (JSONException e) {
        System.out.println(e.toString());
      }

      BaseHttpObserver.disposeObserver(batchAddObserver);
      batchAddObserver = new BaseHttpObserver<String>() {
        @Override
        public void next(String value, int count) {
          ToastUtils.showText("添加成功！");
          // Resets the list to a fresh one with a single blank row, dropping everything just
          // submitted.
          bills = new ArrayList<>();
          initBillList();
        }

        @Override
        public void complete() {
          AddAccountActivity.getInstance().dismissLoading();
        }

        @Override
        public void error(ApiException e) {
          ToastUtils.showText(e.toString());
        }
      };
      AccountManagerModel.getInstance().batchAddPayment(token, companyId, jsonArray.toString(), batchAddObserver);

    }
  }

  public void pickSupply(int position) {
    pendingRow = position;
    Intent intent = new Intent(getContext(), SupplyListActivity.class);
    // Opens the supplier list in selection mode with request code 1; the choice returns through
    // onActivityResult.
    intent.putExtra("isSelect", 1);
    startActivityForResult(intent, 1);
  }

}
