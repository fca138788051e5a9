/*
 * Shows one product's planned quantities as a grid with one row per color and one column per size.
 * newInstance puts the product in the fragment's arguments, onCreate reads it back, and
 * onCreateView inflates and binds the panel layout. Each onResume calls refreshPanelList. That
 * method refills the shared EPlanDetailStore from the product's details, builds labels that carry
 * each color's and size's totals, and fills each cell from the store by its color and size key.
 */
package com.jalmeria.shoes2.A25175Fragment.Employee.Plan;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalmeria.shoes2.A25175Bean.Product.EPlanDetailBean;
import com.jalmeria.shoes2.A25175Bean.Product.PlanDetailBean;
import com.jalmeria.shoes2.R;
import com.jalmeria.shoes2.cart.EPlanDetailStore;

import java.util.ArrayList;
import java.util.List;

import sysu.zyb.panellistlibrary.PanelListLayout;
import sysu.zyb.panellistlibrary.AbstractPanelListAdapter;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link ProductOfPrdFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class ProductOfPrdFragment extends Fragment {
    /**
     * Bundle key under which newInstance stores the product and onCreate reads it.
     */
    private static final String ARG_PRODUCT = "bean";

    private View rootView;
    private AbstractPanelListAdapter panelAdapter;
    /**
     * Read from the arguments in onCreate; refreshPanelList reads its details, sizes and colors,
     * so it must be set before the first onResume.
     */
    private PlanDetailBean.ProductBean product;

    private List<List<String>> rowValues = new ArrayList<>();
    private List<Integer> columnWidths = new ArrayList<>();
    private List<String> sizeLabels = new ArrayList<>();
    private List<String> colorLabels = new ArrayList<>();

    @BindView(R.id.id_pl_root)
    PanelListLayout id_pl_root;
    @BindView(R.id.id_lv_content)
    ListView id_lv_content;

    public ProductOfPrdFragment() {
        // Required empty public constructor
    }

    /**
     * The product is stored as a Serializable argument, so the fragment can be rebuilt from it
     * when it is recreated.
     */
    public static ProductOfPrdFragment newInstance(PlanDetailBean.ProductBean productBean) {
        ProductOfPrdFragment fragment = new ProductOfPrdFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PRODUCT, productBean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            product = (PlanDetailBean.ProductBean) getArguments().getSerializable(ARG_PRODUCT);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_p_of_prd, container, false);
        ButterKnife.bind(this, rootView);


        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // 刷新表格
        refreshPanelList();
    }

    private void refreshPanelList() {



        // The store is a shared singleton, so it is emptied first; otherwise details left by
        // another product would answer the color and size lookups below.
        EPlanDetailStore.getInstance().clearAll();
        for (PlanDetailBean.ProductBean.DetailsBean bean:
                product.getDetails()) {
            EPlanDetailBean eBean = new EPlanDetailBean();
            eBean.setPid(bean.getPid());
            eBean.setColor(bean.getColor());
            eBean.setSize(bean.getSize());
            eBean.setSpid(bean.getSpid());
            eBean.setTotalUnit(bean.getTotalUnit());
            EPlanDetailStore.getInstance().addBean(eBean);
        }

        // The anonymous subclass returns null as its content adapter; the grid's contents are
        // supplied only through the data lists set below.
        panelAdapter = new AbstractPanelListAdapter(getContext(), id_pl_root, id_lv_content) {
            @Override
            protected BaseAdapter getContentAdapter() {
                return null;
            }
        };

        sizeLabels = new ArrayList<>();
        // Each size label is the size, a line break and its total in full-width parentheses, e.g.
        // size 38 with sum 12 gives "38\n（12）"; getSizeSum is read at the same index, so it needs
        // an entry for every size.
        for (int i = 0; i < product.getSizes().size(); i++ ) {
            sizeLabels.add(product.getSizes().get(i)+"\n（"+product.getSizeSum().get(i)+"）");
        }

        colorLabels = new ArrayList<>();
        for (int i = 0; i < product.getColors().size(); i++ ) {
            colorLabels.add(product.getColors().get(i)+"\n（"+product.getColorSum().get(i)+"）");
        }

        // set row and column labels
        panelAdapter.setColumnDataList(sizeLabels);
        panelAdapter.setRowDataList(colorLabels);
        panelAdapter.setTitle("颜色/尺码\n（合计双数）");

        // set row values
        int sizeCount = product.getSizes().size();
        int colorCount = product.getColors().size();

        List<String> tmpValues = new ArrayList<>();

        // The cells are walked in row-major order with colors as rows: with 3 sizes, i = 4 gives
        // colorIndex 1 and sizeIndex 1.
        for (int i = 0; i < sizeCount * colorCount; i++) {
            int colorIndex = i / sizeCount;
            int sizeIndex = i % sizeCount;

            String color = product.getColors().get(colorIndex);
            String size = product.getSizes().get(sizeIndex);

            // A color and size pair with no stored detail shows "0"; otherwise the cell shows that
            // detail's total unit count.
            tmpValues.add(EPlanDetailStore.getInstance().findByKeys(color, size) != null ? EPlanDetailStore.getInstance().findByKeys(color, size).getTotalUnit()+"" : "0");
        }

        // The flat list is cut into one row per color, and index i*sizeCount + j mirrors the
        // division and remainder used to fill it.
        rowValues = new ArrayList<>();
        for (int i = 0; i < colorCount; i++) {
            List<String> row = new ArrayList<>();
            for (int j = 0; j < sizeCount; j++) {
                row.add(tmpValues.get(i*sizeCount + j));
            }
            rowValues.add(row);
        }

        panelAdapter.setContentDataList(rowValues);

        // set column widths
        columnWidths = new ArrayList<>();
        // Every size column gets the same width of 100, one entry per column label.
        for (int i = 0; i < product.getSizes().size(); i++) {
            columnWidths.add(100);
        }

        panelAdapter.setColumnWidthList(columnWidths);

        // On later resumes the layout already has an adapter. notifyDataSetChanged() is called on that adapter and
        // the method returns, so setAdapter runs only on the first pass.
        if (id_pl_root.getAdapter() != null) {
            id_pl_root.getAdapter().notifyDataSetChanged();
            return;
        }

        id_pl_root.setAdapter(panelAdapter);
    }
}
