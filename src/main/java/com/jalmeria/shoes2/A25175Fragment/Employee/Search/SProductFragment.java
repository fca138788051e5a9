/*
 * Shows product search results as a paged list, starting from search text that newInstance stores
 * in the fragment arguments. onCreateView binds the views, reads the token and company from
 * SpUtils, and sets up pull-to-refresh and a list with the add button hidden. It then clears
 * productList and asks ProductManagerModel for page 1 with the text as search_name. Each response
 * goes through a new BaseHttpObserver that records page and total, appends rows to productList and
 * switches between the list and the empty view. Pull-down starts again from page 1 with a new
 * list, pull-up fetches the next page until the page count is reached, and a tap opens the
 * product's detail screen.
 */
package com.jalmeria.shoes2.A25175Fragment.Employee.Search;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smart.refresh.header.ClassicsHeader;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.daldalia.a25175utils.SpUtils;
import com.daldalia.a25175utils.ToastUtils;
import com.jalmeria.shoes2.R;
import com.jalmeria.shoes2.A25175Activity.Employee.Product.ProductDetailActivity2;
import com.jalmeria.shoes2.A25175Activity.Employee.SearchActivity;
import com.jalmeria.shoes2.A25175Adapter.ProductListAdapter;
import com.jalmeria.shoes2.A25175Bean.Product.ProductBean;
import com.jalmeria.shoes2.A25175Http.ApiException;
import com.jalmeria.shoes2.A25175Http.BaseHttpObserver;
import com.jalmeria.shoes2.A25175Http.model.impl.ProductManagerModel;

import java.util.ArrayList;
import java.util.List;

public class SProductFragment extends Fragment {

    @BindView(R.id.rv_product_list)
    RecyclerView rv_product_list;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_empty)
    TextView tv_empty;

    /**
     * Argument key under which newInstance stores the search text and onCreate reads it back.
     */
    private static final String CONTENT_KEY = "content";

    private String token;
    private String company;
    /**
     * Observer for the latest request. It is passed to BaseHttpObserver.disposeObserver before
     * each replacement and again in onDestroyView.
     */
    private BaseHttpObserver<List<ProductBean>> observer;
    /**
     * Rows from every loaded page. onCreateView and pull-down refresh both replace it with an
     * empty list before loading page 1, so a recreated view starts over.
     */
    private List<ProductBean> productList=new ArrayList<>();
    /**
     * page is the last page that loaded. total comes from the last non-empty response and drives the
     * page count below.
     */
    private int page;
    private int total;
    private ProductListAdapter adapter;

    /**
     * Search text from the arguments, sent as search_name on every request; it stays null when no
     * arguments were set.
     */
    private String content;


    public static SProductFragment newInstance(String content){
        SProductFragment productFragment = new SProductFragment();
        Bundle args = new Bundle();
        args.putString(CONTENT_KEY,content);
        productFragment.setArguments(args);
        return productFragment;

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getArguments()!=null){
            content = getArguments().getString(CONTENT_KEY);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view =inflater.inflate(R.layout.search_product_layout,container,false);
        ButterKnife.bind(this,view);
        // token falls back to null and company to an empty string when the preferences hold no
        // value.
        token = SpUtils.getInstance(getContext()).getString("shoes_token",null);
        company = SpUtils.getInstance(getContext()).getString("shoes_cmp","");
        initRefreshLayout();
        initRecyclerView();
        productList=new ArrayList<>();

        // The company value goes in the category position of loadProducts, and all other filters
        // are empty strings.
        loadProducts(token,1,"10",company,
                "","","","",
                "","",content,"","","");

        return view;
    }

    @Override
    public void onDestroyView() {
        // Releases the observer together with the view, because its next() writes to the adapter
        // and to views bound to this layout.
        BaseHttpObserver.disposeObserver(observer);
        observer = null;
        super.onDestroyView();
    }

    /**
     * Shows the loading indicator, replaces the observer and requests one page of products, with
     * the page number sent as its decimal string.
     */
    private void loadProducts (String token,int page,String size,String category,
                               String customer_buyer_name,String pB,String pE,String property,String stock_id,
                               String customer_buyer_code_name,String search_name,
                               String stock_id1,String date1,String date2){
        SearchActivity.getInstance().showLoading("");
        // Copy of the requested page captured by the observer, so next() records the page this
        // response belongs to.
        final int requestedPage = page;
        BaseHttpObserver.disposeObserver(observer);
        observer = new BaseHttpObserver<List<ProductBean>>() {
            @Override
            public void next(List<ProductBean> productBeans, int total) {
                SProductFragment.this.page = requestedPage;
                // Responses with a total of zero or less keep the old total and rows and only show
                // the empty view, although page was still updated above.
                if(total>0){
                    SProductFragment.this.total = total;
                    for(ProductBean productBean:productBeans){
                        productList.add(productBean);
                    }
                    // The adapter gets the full accumulated list, then a full redraw.
                    adapter.setProducts(productList);
                    adapter.notifyDataSetChanged();
                    tv_empty.setVisibility(View.GONE);
                    rv_product_list.setVisibility(View.VISIBLE);
                }else{
                    tv_empty.setVisibility(View.VISIBLE);
                    rv_product_list.setVisibility(View.GONE);
                }

            }

            @Override
            public void complete() {
                SearchActivity.getInstance().dismissLoading();
            }

            @Override
            public void error(ApiException exception) {
                // Errors only show a toast. page and total stay as they were, so the next
                // load-more asks for the same next page again.
                ToastUtils.showText(exception.toString());
            }
        };

        ProductManagerModel.getInstance().getProductList(token,page+"",size,category,customer_buyer_name,
                pB,pE,property,stock_id,customer_buyer_code_name,search_name,stock_id1,date1,date2,observer);
    }


    /**
     * Must run before the first loadProducts, because next() calls into the adapter.
     */
    private void initRecyclerView(){
        adapter = new ProductListAdapter(getContext());
        adapter.setHideAddButton(true);
        rv_product_list.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_product_list.setAdapter(adapter);
        adapter.setClickListener(new ProductListAdapter.ProductItemListener() {
            @Override
            public void onItemClick(View v) {
                // A negative NO_POSITION means the tapped view is no longer bound to an item, so
                // the tap is ignored.
                int position = rv_product_list.getChildAdapterPosition(v);
                if(position<0){
                    return;
                }
                // Opens ProductDetailActivity2 with the tapped product's id, read from the
                // adapter's list, as product_id.
                Intent i = new Intent(getContext(), ProductDetailActivity2.class);
                i.putExtra("product_id",adapter.getProducts().get(position).getId());
                startActivity(i);
            }

            @Override
            public void onItemLongClick(View v) {

            }
        });
    }

    private void initRefreshLayout(){

        refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A new list keeps page 1 from being appended to the rows already shown.
                productList=new ArrayList<>();
                loadProducts(token,1,"10",company,
                        "","","","",
                        "","",content,"","","");
                // The header closes at once rather than when the response arrives.
                refreshLayout.finishRefresh();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

                // pages of 10 items each, rounded up
                int pageTotal = total/ 10;
                // Example: total 7 gives 0, plus 1 for the remainder, so 1 page; total 30 gives
                // exactly 3 pages.
                if(total % 10 > 0){
                    pageTotal += 1;
                }
                // After page 1 of 1, 2 > 1 shows the toast. With total still 0 from no non-empty
                // response, pageTotal is 0 and nothing loads.
                if(page+1>pageTotal){
                    ToastUtils.showText("暂无更多！");
                }else{

                    loadProducts(token,page+1,"10",company,
                            "","","","",
                            "","",content,"","","");
                }
                // Closes the footer in both branches without waiting for a response.
                refreshLayout.finishLoadMore();

            }
        });
    }

}
