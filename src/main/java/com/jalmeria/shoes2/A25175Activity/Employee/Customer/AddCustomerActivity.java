/*
 * Form screen that creates or edits one customer through CustomerManagerModel. onCreate reads the
 * session token and company code from SpUtils and loads the category tree. It then either asks the
 * server for the next customer number or fills the form from the saved customer. The public
 * methods fill in the category id, rank, start date and an in-memory contact list. addCustomer
 * sends every field, with the contacts as a JSON array, and finishes with a result for the caller.
 * The allow and forbid boxes are kept opposite each other.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Customer;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.daldalia.a25175utils.MaxHeightRecyclerView;
import com.daldalia.a25175utils.SpUtils;
import com.daldalia.a25175utils.ToastUtils;
import com.google.gson.Gson;
import com.jalmeria.shoes2.A25175Bean.Employee.AddCustomerBean;
import com.jalmeria.shoes2.A25175Bean.Employee.ChildrenBean;
import com.jalmeria.shoes2.A25175Common.BaseActivity;
import com.jalmeria.shoes2.A25175Http.ApiException;
import com.jalmeria.shoes2.A25175Http.BaseHttpObserver;
import com.jalmeria.shoes2.A25175Http.model.impl.CustomerManagerModel;
import com.jalmeria.shoes2.A25175Utils.CategoryTree;
import com.jalmeria.shoes2.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Customer form. "type" 1 (customer list) adds and returns result code 2; "type" 2 (order form)
 * adds and returns result code 10 with "cname", "cid" and "contact"; a "cid" extra edits that
 * customer. ck_allow / ck_forbid decide whether the customer may log in (valid 1 / 0).
 */
public class AddCustomerActivity extends BaseActivity {
    MaxHeightRecyclerView rv_contactList;
    EditText et_cnumber;
    EditText et_name;
    TextView tv_category;
    TextView tv_rank;
    LinearLayout lv_rank;
    EditText et_phone;
    TextView tv_username;
    CheckBox ck_allow;
    CheckBox ck_forbid;
    EditText et_beginBill;
    EditText et_remark;
    TextView tv_date;
    TextView toolbar;

    /**
     * Session token; it is null when none is stored and is passed unchanged to every request.
     */
    private String token;
    private String company;
    private String customerId;
    private int type;
    /**
     * Id of the chosen category, sent as a string. It stays empty when nothing is picked or the
     * loaded customer has no category.
     */
    private String categoryId = "";
    /**
     * Filled together with categoryLabels by CategoryTree.flatten, and both lists are handed to
     * CategoryTree.pick.
     */
    private final List<ChildrenBean> categories = new ArrayList<>();
    private final List<String> categoryLabels = new ArrayList<>();
    /**
     * Backs the contact list and is serialized on save. The adapter reads this list directly, so
     * every change is followed by notifyDataSetChanged.
     */
    private final List<AddCustomerBean.ContactBean> contacts = new ArrayList<>();
    private final ContactAdapter contactAdapter = new ContactAdapter();
    /** Read-only loads, disposed when the screen is destroyed; the save observer is not. */
    private BaseHttpObserver<String> numberObserver;
    private BaseHttpObserver<AddCustomerBean> detailObserver;
    private BaseHttpObserver<List<ChildrenBean>> categoryObserver;
    private BaseHttpObserver<List<String>> rankObserver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_customer);
        ButterKnife.bind(this);
        token = SpUtils.getInstance(this).getString("shoes_token", null);
        company = SpUtils.getInstance(this).getString("shoes_cmp", "");
        type = getIntent().getIntExtra("type", 1);
        customerId = getIntent().getStringExtra("cid");
        rv_contactList.setLayoutManager(new LinearLayoutManager(this));
        rv_contactList.setAdapter(contactAdapter);
        // New customers start with login forbidden; loadDetail overwrites both boxes in edit mode.
        ck_forbid.setChecked(true);
        ck_allow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click has already toggled ck_allow, so the other box is set to its opposite.
                // Unticking the only ticked box therefore ticks the other one.
                ck_forbid.setChecked(!ck_allow.isChecked());
            }
        });
        ck_forbid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ck_allow.setChecked(!ck_forbid.isChecked());
            }
        });
        // Categories load in both modes so the picker has its list; the number or detail request
        // starts right after.
        loadCategories();
        // No cid extra means add mode, where the server proposes the customer number. Otherwise
        // the saved fields are loaded, and customerId later makes addCustomer call editCustomer.
        if (customerId == null) {
            toolbar.setText("新增客户");
            loadNumber();
        } else {
            toolbar.setText("编辑客户");
            loadDetail();
        }
    }

    /**
     * Base for every request on this screen: completion hides the loading dialog, and errors also
     * show the exception text as a toast. Subclasses only implement next.
     */
    private abstract class Observer<T> extends BaseHttpObserver<T> {
        @Override
        public void complete() {
            dismissLoading();
        }

        @Override
        public void error(ApiException e) {
            dismissLoading();
            ToastUtils.showText(e.toString());
        }
    }

    private void loadNumber() {
        // Stored in the field so onDestroy can dispose it. No loading dialog is shown for this
        // request, although complete still calls dismissLoading.
        CustomerManagerModel.getInstance().getCNumber(token, company, numberObserver = new Observer<String>() {
            @Override
            public void next(String number, int count) {
                et_cnumber.setText(number);
            }
        });
    }

    private void loadDetail() {
        showLoading("");
        CustomerManagerModel.getInstance().customerDetail(token, company, customerId, detailObserver = new Observer<AddCustomerBean>() {
            @Override
            public void next(AddCustomerBean bean, int count) {
                et_cnumber.setText(bean.getCnumber());
                et_name.setText(bean.getCname());
                et_phone.setText(bean.getPhone());
                tv_username.setText(bean.getUsername());
                et_beginBill.setText(bean.getBeginBill());
                et_remark.setText(bean.getRemark());
                tv_date.setText(bean.getStart());
                tv_rank.setText(bean.getRank());
                // A null category becomes an empty string, so the save call gets "" rather than
                // null.
                categoryId = bean.getCategory() == null ? "" : bean.getCategory();
                if (bean.getCategoryName() != null && !bean.getCategoryName().isEmpty()) {
                    // Only the last entry of the category name list is shown.
                    tv_category.setText(bean.getCategoryName().get(bean.getCategoryName().size() - 1));
                }
                // valid 1 ticks allow; any other value ticks forbid.
                ck_allow.setChecked(bean.getValid() == 1);
                ck_forbid.setChecked(bean.getValid() != 1);
                // The list is replaced, not appended to, so loading again does not duplicate
                // contacts.
                contacts.clear();
                if (bean.getContact() != null) {
                    contacts.addAll(bean.getContact());
                }
                contactAdapter.notifyDataSetChanged();
            }
        });
    }

    private void loadCategories() {
        CustomerManagerModel.getInstance().getCustomerClassify(token, company, categoryObserver = new Observer<List<ChildrenBean>>() {
            @Override
            public void next(List<ChildrenBean> list, int count) {
                // Both lists are cleared before flatten refills them, so a second response
                // replaces the tree instead of adding to it.
                categories.clear();
                categoryLabels.clear();
                CategoryTree.flatten(list, "", categories, categoryLabels);
            }
        });
    }

    public void lv_category() {
        // tv_category is passed to the picker; the callback only records the chosen node's numeric
        // id as a string.
        CategoryTree.pick(this, "客户分类", categories, categoryLabels, tv_category, c -> categoryId = String.valueOf(c.getId()));
    }

    public void lv_rank() {
        // Ranks are fetched again on every tap, and the dialog opens only when the list arrives.
        // Picking an entry just sets tv_rank's text, which addCustomer later sends as the rank.
        CustomerManagerModel.getInstance().getCustomerRanksSetting(token, company, rankObserver = new Observer<List<String>>() {
            @Override
            public void next(final List<String> ranks, int count) {
                new AlertDialog.Builder(AddCustomerActivity.this).setTitle("客户等级")
                        .setItems(ranks.toArray(new String[0]), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                tv_rank.setText(ranks.get(which));
                            }
                        }).show();
            }
        });
    }

    public void lv_bill() {
        et_beginBill.requestFocus();
    }

    public void lv_date() {
        Calendar now = Calendar.getInstance();
        // The picker opens on today's date.
        new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                // DatePicker months are 0-based, so month 0 and day 5 become "-01-05". Fields are
                // zero-padded, and a fixed locale keeps the digits Latin.
                tv_date.setText(String.format(Locale.CHINA, "%04d-%02d-%02d", year, month + 1, day));
            }
        }, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH)).show();
    }

    public void rv_addContact() {
        addContact();
    }

    /** Asks for a contact's name and phone; the first contact becomes the main one. */
    public void addContact() {
        LinearLayout form = new LinearLayout(this);
        form.setOrientation(LinearLayout.VERTICAL);
        final EditText name = new EditText(this);
        name.setHint("联系人");
        final EditText phone = new EditText(this);
        phone.setHint("电话");
        form.addView(name);
        form.addView(phone);
        new AlertDialog.Builder(this).setTitle("添加联系人").setView(form)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        AddCustomerBean.ContactBean contact = new AddCustomerBean.ContactBean();
                        contact.setName(name.getText().toString().trim());
                        contact.setPhone(phone.getText().toString().trim());
                        // Only a contact added to an empty list becomes main (1). In edit mode the
                        // loaded contacts make the list non-empty, so new ones get 0.
                        contact.setMain(contacts.isEmpty() ? 1 : 0);
                        contacts.add(contact);
                        contactAdapter.notifyDataSetChanged();
                    }
                }).setNegativeButton("取消", null).show();
    }

    public void addCustomer() {
        final String cname = et_name.getText().toString().trim();
        // The name is the only required field; all other fields are sent even when empty.
        if (cname.isEmpty()) {
            ToastUtils.showText("请输入客户名称！");
            return;
        }
        // The signed-in employee's id is sent as emp.
        String emp = SpUtils.getInstance(this).getString("shoes_emp", "");
        String cnumber = et_cnumber.getText().toString().trim();
        String phone = et_phone.getText().toString().trim();
        String beginBill = et_beginBill.getText().toString().trim();
        String remark = et_remark.getText().toString().trim();
        String start = tv_date.getText().toString();
        String rank = tv_rank.getText().toString();
        String username = tv_username.getText().toString();
        String valid = ck_allow.isChecked() ? "1" : "0";
        // The whole list goes out as one JSON array parameter, loaded contacts and new ones alike.
        String contactJson = new Gson().toJson(contacts);
        // Shared by both the add and the edit call. It returns cid, cname (the typed name when the
        // server sends none) and the first contact's id. It closes with result code 10 when opened
        // with type 2, and 2 otherwise.
        Observer<AddCustomerBean> observer = new Observer<AddCustomerBean>() {
            @Override
            public void next(AddCustomerBean bean, int count) {
                ToastUtils.showText(customerId == null ? "新增成功！" : "修改成功！");
                Intent intent = new Intent();
                // A null bean still finishes, with an empty result intent.
                if (bean != null) {
                    intent.putExtra("cid", String.valueOf(bean.getId()));
                    intent.putExtra("cname", bean.getCname() == null ? cname : bean.getCname());
                    if (bean.getContact() != null && !bean.getContact().isEmpty()) {
                        intent.putExtra("contact", String.valueOf(bean.getContact().get(0).getId()));
                    }
                }
                setResult(type == 2 ? 10 : 2, intent);
                finish();
            }
        };
        showLoading("");
        if (customerId == null) {
            // Add and edit take the same fields in the same order, with edit also taking
            // customerId after company. The empty strings and the fixed "a25175" fill parameters
            // this form does not set.
            CustomerManagerModel.getInstance().addCustomer(token, company, categoryId, rank, start, "", cnumber, cname,
                    beginBill, emp, phone, username, "a25175", "", "", "", "", "", "", remark, valid, contactJson, observer);
        } else {
            CustomerManagerModel.getInstance().editCustomer(token, company, customerId, categoryId, rank, start, "", cnumber,
                    cname, beginBill, emp, phone, username, "", "", "", "", "", "", "", remark, valid, contactJson, observer);
        }
    }

    public void back(View view) {
        finish();
    }

    @Override
    protected void onDestroy() {
        BaseHttpObserver.disposeObserver(numberObserver);
        BaseHttpObserver.disposeObserver(detailObserver);
        BaseHttpObserver.disposeObserver(categoryObserver);
        BaseHttpObserver.disposeObserver(rankObserver);
        super.onDestroy();
    }

    /** One row per contact: name and phone. */
    private class ContactAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // simple_list_item_2 provides text1 and text2 for name and phone. The holder is an
            // empty anonymous subclass because RecyclerView.ViewHolder is abstract.
            View view = getLayoutInflater().inflate(android.R.layout.simple_list_item_2, parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // position indexes contacts directly, matching getItemCount.
            AddCustomerBean.ContactBean contact = contacts.get(position);
            ((TextView) holder.itemView.findViewById(android.R.id.text1)).setText(contact.getName());
            ((TextView) holder.itemView.findViewById(android.R.id.text2)).setText(contact.getPhone());
        }

        @Override
        public int getItemCount() {
            return contacts.size();
        }
    }
}
