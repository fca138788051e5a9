/*
 * Fetches per-employee scan-check summary rows for the date range given to newInstance, and shows
 * one list row per employee plus overall totals. requestSummary replaces the shared observer. Its
 * next groups the response rows by eid into MeterCheckBean entries that carry summed prices,
 * units, amounts and parts, with the raw rows kept as detail, appends them to results and fills in
 * the totals lines. onCreateView must read the token and unit settings before setupList, which
 * builds the adapter and results and starts the request. Tapping a row opens the detail screen
 * with that row's bean.
 */
package com.jalmeria.shoes2.A25175Fragment.Employee.Meter;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daldalia.a25175utils.CommonUtils;
import com.daldalia.a25175utils.SpUtils;
import com.daldalia.a25175utils.ToastUtils;
import com.jalmeria.shoes2.R;
import com.jalmeria.shoes2.A25175Activity.Employee.Meter.MCByEmpDetailActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Meter.MeterCheckActivity;
import com.jalmeria.shoes2.A25175Adapter.Meter.MeterCheckByEmpListAdapter;
import com.jalmeria.shoes2.A25175Bean.Meter.MeterCheckBean;
import com.jalmeria.shoes2.A25175Bean.Meter.MeterCheckByEmpBean;
import com.jalmeria.shoes2.A25175Http.ApiException;
import com.jalmeria.shoes2.A25175Http.BaseHttpObserver;
import com.jalmeria.shoes2.A25175Http.model.impl.MeterManagerModel;

import java.util.ArrayList;
import java.util.List;

public class MeterCheckByEmpFragment extends Fragment {

    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    @BindView(R.id.tv_sum_unit)
    TextView tv_sum_unit;
    @BindView(R.id.tv_sum_price)
    TextView tv_sum_price;

    private MeterCheckByEmpListAdapter adapter;
    private BaseHttpObserver<MeterCheckByEmpBean> observer;

    private String token;
    private String companyCode;
    /**
     * Empty strings unless newInstance arguments supply the range; a key missing from the Bundle
     * reads back as null.
     */
    private String startDate = "";
    private String endDate = "";
    /**
     * Grouped rows, one per distinct eid, in the order each eid first appears. The adapter shows
     * this same list, so list positions index it directly.
     */
    private List<MeterCheckBean> results;
    /**
     * Chooses the totals text format, 0, 1 or 2; any other value leaves tv_sum_unit unchanged.
     */
    private int unitType;
    private String unitSingle;
    private String unitDouble;

    public MeterCheckByEmpFragment() {
        // Required empty public constructor
    }

    private void loadData() {
        requestSummary(token, startDate, endDate);
    }

    //>>>>>>>>>>>>>>>
    //
    // 请求扫码核检按人员
    //
    //<<<<<<<<<<<<<<<
    private void requestSummary(String token, String start, String end) {
        MeterCheckActivity.getInstance().showLoading("");
        BaseHttpObserver.disposeObserver(observer);
        observer = new BaseHttpObserver<MeterCheckByEmpBean>() {
            @Override
            public void next(MeterCheckByEmpBean response, int sum) {
                // An empty array takes the else branch, which still reads response.getSum(), so
                // the sum object is used in both cases.
                if (response.getArray().size() > 0) {
                    // 根据摘要统计，得出所有拥有的eid
                    List<String> eids = new ArrayList<>();
                    for (MeterCheckByEmpBean.ArrayBean arrayBean : response.getArray()) {
                        eids.add(arrayBean.getEid());
                    }
                    // 去重
                    for (int i = 0; i < eids.size(); i++) {
                        for (int j = eids.size() - 1; j > i; j--) {
                            if (eids.get(i).equals(eids.get(j))) {
                                eids.remove(j);
                            }
                        }
                    }

                    // 遍历eid，统计相同的
                    for (int i = 0; i < eids.size(); i++) {
                        List<MeterCheckByEmpBean.ArrayBean> items = new ArrayList<>();
                        MeterCheckBean bean = new MeterCheckBean();
                        float price1 = 0;
                        float price2 = 0;
                        int unit = 0;
                        int amount = 0;
                        int part = 0;
                        // 遍历所有数据，找到EId相同的进行统计
                        for (int j = 0; j < response.getArray().size(); j++) {
                            if (eids.get(i).equals(response.getArray().get(j).getEid())) {
                                // The name fields are overwritten by every matching row, so the
                                // last row for the eid supplies them.
                                bean.setEid(response.getArray().get(j).getEid());
                                bean.setEnumber(response.getArray().get(j).getEnumber());
                                bean.setEname(response.getArray().get(j).getEname());

                                items.add(response.getArray().get(j));

                                // Running totals are written back on every match, so after the
                                // loop they hold the sums; rows with sumPrice1 "1.5" and "2" give
                                // "3.5". Both price strings must parse as floats, or parseFloat
                                // throws.
                                price1 = price1 + Float.parseFloat(response.getArray().get(j).getSumPrice1());
                                bean.setSumPrice1(String.valueOf(price1));

                                price2 = price2 + Float.parseFloat(response.getArray().get(j).getSumPrice2());
                                bean.setSumPrice2(String.valueOf(price2));

                                unit = unit + response.getArray().get(j).getUnitSum();
                                bean.setSumUnit(unit);

                                amount = amount + response.getArray().get(j).getAmount();
                                bean.setSumAmount(amount);

                                part = part + response.getArray().get(j).getParts();
                                bean.setSumPart(part);
                            }
                        }
                        bean.setDetail(items);
                        // results is only reset in setupList, so each response appends to whatever
                        // the list already holds.
                        results.add(bean);
                    }

                    adapter.setItems(results);
                    adapter.notifyDataSetChanged();
                    tv_empty.setVisibility(View.GONE);
                    rv_list.setVisibility(View.VISIBLE);
                    // The header totals come from response.getSum(), not from the grouped beans.
                    // With unitType 0, amount 5, unit 10 and the default unit names, this reads
                    // 共5件=10双.
                    if (unitType == 0) {
                        tv_sum_unit.setText("共" + response.getSum().getSumAmount() + unitSingle + "=" + response.getSum().getSumUnit() + unitDouble);
                    } else if (unitType == 1) {
                        tv_sum_unit.setText("共" + response.getSum().getSumUnit() + unitDouble);
                    } else if (unitType == 2) {
                        // Type 2 shows the amount in the single unit and the parts in the double
                        // unit before the unit total.
                        tv_sum_unit.setText("共" + response.getSum().getSumAmount() + unitSingle + response.getSum().getSumParts() + unitDouble + "=" + response.getSum().getSumUnit() + unitDouble);
                    }
                    // The overall price is sumPrice1 parsed to float and passed through the
                    // CommonUtils formatting helpers before the currency prefix is added.
                    String priceStr = CommonUtils.toPlainNumber(CommonUtils.formatPrice(Float.parseFloat(response.getSum().getSumPrice1())));
                    tv_sum_price.setText("合计：￥" + CommonUtils.formatSignedAmount(priceStr));
                } else {
                    tv_empty.setVisibility(View.VISIBLE);
                    rv_list.setVisibility(View.GONE);
                    // The empty branch writes zero counts, except that type 0 still shows the
                    // server's unit sum.
                    if (unitType == 0) {
                        tv_sum_unit.setText("共0" + unitSingle + "=" + response.getSum().getSumUnit() + unitDouble);
                    } else if (unitType == 1) {
                        tv_sum_unit.setText("共0" + unitDouble);
                    } else if (unitType == 2) {
                        tv_sum_unit.setText("共0" + unitSingle + "0" + unitDouble + "=0" + unitDouble);
                    }
                    tv_sum_price.setText("合计：￥0.00");
                }
            }

            @Override
            public void error(ApiException e) {
                ToastUtils.showText(e.toString());
            }

            @Override
            public void complete() {
                if (MeterCheckActivity.getInstance() != null) {
                    MeterCheckActivity.getInstance().dismissLoading();
                }
            }
        };
        MeterManagerModel.getInstance().getQrCodeScanRecordSumGroupByEmp(token, start, end, observer);
    }

    private void setupList() {
        adapter = new MeterCheckByEmpListAdapter(getContext());
        rv_list.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_list.setAdapter(adapter);
        adapter.setListener(new MeterCheckByEmpListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v) {
                // -1 means the view has no adapter position, and such taps are ignored.
                int index = rv_list.getChildAdapterPosition(v);
                if (index < 0) {
                    return;
                }
                Intent intent = new Intent(getContext(), MCByEmpDetailActivity.class);
                // The whole row bean, including its detail records, is passed on.
                intent.putExtra("bean", results.get(index));
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(View v) {

            }
        });
        // results is created before loadData, so next has a list to append to and its indexes
        // match the adapter positions.
        results = new ArrayList<>();
        loadData();
    }

    public static MeterCheckByEmpFragment newInstance(String start, String end) {
        MeterCheckByEmpFragment fragment = new MeterCheckByEmpFragment();
        Bundle args = new Bundle();
        args.putString("start", start);
        args.putString("end", end);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            startDate = getArguments().getString("start");
            endDate = getArguments().getString("end");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_meter_check_by_emp, container, false);
        ButterKnife.bind(this, view);
        // The stored settings are read before setupList because setupList starts the request at
        // once, and its callbacks use token, unitType and the two unit names; the unit names
        // default to 件 and 双.
        companyCode = SpUtils.getInstance(getContext()).getString("shoes_cmp", "");
        token = SpUtils.getInstance(getContext()).getString("shoes_token", null);
        unitType = SpUtils.getInstance(getContext()).getInt("company_unit", 0);
        unitSingle = SpUtils.getInstance(getContext()).getString("jian", "件");
        unitDouble = SpUtils.getInstance(getContext()).getString("shuang", "双");
        setupList();
        return view;
    }

    @Override
    public void onDestroyView() {
        // The pending request is disposed along with the view, since its callbacks write to the
        // bound TextViews and RecyclerView.
        BaseHttpObserver.disposeObserver(observer);
        super.onDestroyView();
    }

}
