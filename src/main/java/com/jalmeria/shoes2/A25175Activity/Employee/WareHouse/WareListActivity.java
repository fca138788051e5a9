/*
 * Shows a paged, searchable list of warehouses, with actions to change a warehouse's negative
 * flag, delete it after confirmation, or show its directories in a bottom sheet. onCreate reads
 * the stored token and company code, then wires pull-to-refresh, the list adapter and two reusable
 * dialogs. Every reload clears wareList and calls loadPage(1); fetchWarehouses turns that into a
 * request for ten rows filtered by the search text. Rows append to wareList and are pushed to
 * WareHouseAdapter, while currentPage and totalCount drive load-more. The adapter receives this
 * activity through setListActivity, and the two write operations share one operationObserver slot.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.WareHouse;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalmeria.shoes2.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.daldalia.a25175utils.SpUtils;
import com.daldalia.a25175utils.ToastUtils;
import com.jalmeria.shoes2.A25175Adapter.Warehouse.DirectoryAdapter2;
import com.jalmeria.shoes2.A25175Adapter.Warehouse.WareHouseAdapter;
import com.jalmeria.shoes2.A25175Bean.Employee.WareDBean;
import com.jalmeria.shoes2.A25175Bean.Employee.WareHouseBean;
import com.jalmeria.shoes2.A25175Common.BaseActivity;
import com.jalmeria.shoes2.A25175Http.ApiException;
import com.jalmeria.shoes2.A25175Http.BaseHttpObserver;
import com.jalmeria.shoes2.A25175Http.model.impl.WareHouseManagerModel;

import com.scwang.smart.refresh.header.ClassicsHeader;

import java.util.ArrayList;
import java.util.List;

public class WareListActivity extends BaseActivity {

  @BindView(R.id.id_7f090294)
   RecyclerView rv_list;
  @BindView(R.id.id_7f0905b1)
   TextView tv_empty;
  @BindView(R.id.id_7f0903ff)
  SmartRefreshLayout refreshLayout;
  @BindView(R.id.id_7f0901da)
  EditText et_search;
  private Dialog deleteDialog,directoryDialog;
  private View deleteDialogView,directoryDialogView;

  /**
   * currentPage is the last page requested and is rolled back on error. totalCount is the server's
   * total row count, used to work out how many 10-row pages exist.
   */
  private int currentPage,totalCount;
private WareHouseAdapter wareAdapter;
  /**
   * Accumulates rows across pages. It is replaced with a new empty list before every page-1 load,
   * so old rows are dropped.
   */
  private List<WareHouseBean> wareList = new ArrayList<>();
private DirectoryAdapter2 directoryAdapter;
  private String token,companyCode;
  /**
   * Shared by updateNegative and deleteWare3; starting either one first hands the previous
   * observer to BaseHttpObserver.disposeObserver.
   */
  private BaseHttpObserver<String> operationObserver;

private TextView directoryTitle;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.layout_7f0c00e7);
    ButterKnife.bind(this);

    companyCode = SpUtils.getInstance(this).getString("shoes_cmp","");
    // The token defaults to null when none is stored and is passed unchanged to every request.
    token = SpUtils.getInstance(this).getString("shoes_token",null);

    // All of this setup runs before onResume, which issues the first page load through
    // wareAdapter.
    setupRefresh();

    setupWareList();

    initDeleteDialog();
    initDirectoryDialog();

    //搜索功能
    et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      // Any editor action, such as the keyboard's search key, restarts from page 1 with the
      // current text.
      @Override
      public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
          //搜索逻辑
        wareList = new ArrayList<>();

        loadPage(1);

        // Returning false leaves the action unconsumed, so the editor's default handling still
        // runs.
        return false;
      }
    });

  }

  @OnClick(R.id.add)
  public void add(){
    startActivity(new Intent(this,AddWarehouseActivity.class));
  }

  private void setupWareList(){
      wareAdapter = new WareHouseAdapter(this);
      wareAdapter.setListActivity(this);
      rv_list.setLayoutManager(new LinearLayoutManager(this));
      rv_list.setAdapter(wareAdapter);
  }

  public void setupRefresh(){
    refreshLayout.setRefreshHeader(new ClassicsHeader(this)); //顶部刷新
    refreshLayout.setRefreshFooter(new ClassicsFooter(this));    //加载更多
    refreshLayout.setOnRefreshListener(new OnRefreshListener() {
      @Override
      public void onRefresh(RefreshLayout refreshLayout) {

        // Emptying the list first makes page 1 replace the rows rather than append to them.
        wareList = new ArrayList<>();

        loadPage(1);

        // Called right after the request starts, so the header closes without waiting for the
        // response.
        refreshLayout.finishRefresh();
      }
    });
    refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
      @Override
      public void onLoadMore(RefreshLayout refreshLayout) {

        //加载更多
        int totalPage;

      // Ceiling division at 10 rows per page. totalCount 23 gives 2, plus 1 for the remainder, so
      // 3 pages; with currentPage 3 the next page (4) exceeds 3 and only a toast shows. totalCount
      // 20 gives exactly 2 pages.
      totalPage = totalCount/10;

        if(totalCount%10 > 0){
          totalPage += 1;
        }
if((currentPage+1) > totalPage){
  ToastUtils.show("暂无更多！");
}else{
  int pageTo = currentPage+1;
loadPage(pageTo);
}

        refreshLayout.finishLoadMore();
      }
    });
  }

  private void loadPage(int page){

    // Page size is fixed at "10" to match the load-more arithmetic; the keyword is read from the
    // search box at call time.
    fetchWarehouses(token,page,"10", et_search.getText().toString());

  }



  private BaseHttpObserver<WareDBean> wareListObserver;

  private void fetchWarehouses(String token,int pageNo,String pageSize,String keyword){

    showLoading("");
// Set before the response arrives so load-more counts from the requested page; error rolls it
// back.
currentPage = pageNo;
    // Only one list request is tracked at a time; a new load hands the old observer to
    // disposeObserver before replacing it.
    BaseHttpObserver.disposeObserver(wareListObserver);
    wareListObserver = new BaseHttpObserver<WareDBean>() {
      @Override
      public void next(WareDBean wareDBean,int count) {

        // A total of 0 shows the empty text, resets totalCount and leaves wareList unchanged.
        if(wareDBean.getTotal() > 0){
         totalCount = wareDBean.getTotal();
          // Rows are appended, so load-more extends the list; page 1 starts empty because every
          // caller resets wareList first.
          for(WareHouseBean bean:wareDBean.getData()){
            wareList.add(bean);
          }
     // The adapter gets the same list object each time and is then fully redrawn.
     wareAdapter.setItems(wareList);
          wareAdapter.notifyDataSetChanged();

          tv_empty.setVisibility(View.GONE);
          rv_list.setVisibility(View.VISIBLE);
        }else{
          totalCount = 0;
          tv_empty.setVisibility(View.VISIBLE);
          rv_list.setVisibility(View.GONE);
        }


      }

      @Override
      public void complete() {
        // Closes the loading indicator opened at the start of fetchWarehouses.
        dismissLoading();
      }

      @Override
      public void error(ApiException e) {
        // Rolls the page back so the next load-more asks for it again; a failed page 3 leaves
        // currentPage at 2.
        currentPage = pageNo - 1;
        ToastUtils.show(e.toString());
      }
    };

    // pageNo is sent as a string, for example "1".
    WareHouseManagerModel.getInstance().getWarehouseList(token,
            ""+pageNo,
            pageSize,
            keyword,
            wareListObserver);
  }

  private void initDeleteDialog(){
    deleteDialogView = View.inflate(this, R.layout.layout_7f0c00f3,null);
    deleteDialog = new Dialog(WareListActivity.this,R.style.style_7f1200e6);
    deleteDialog.setContentView(deleteDialogView);
    ViewGroup.LayoutParams layoutParams = deleteDialogView.getLayoutParams();

    // Dialog width is the screen width minus 196 px; a 1080 px screen gives 884.
    layoutParams.width = getResources().getDisplayMetrics().widthPixels -196; //设置宽
    deleteDialogView.setLayoutParams(layoutParams);

    deleteDialog.getWindow().setGravity(Gravity.CENTER);//设置弹出框居中
    deleteDialog.getWindow().setWindowAnimations(R.style.style_7f1200e7);//设置动画
    deleteDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

    //删除确认--对话框
    TextView tv = deleteDialogView.findViewById(R.id.content);
    // The confirm button is wired later, in showDeleteDialog, which knows which warehouse is
    // meant.
    tv.setText("是否删除？\n\n注意：删除后不可恢复。");

    TextView cancel = deleteDialogView.findViewById(R.id.id_7f0900b2);
    cancel.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        deleteDialog.dismiss();
      }
    });
  }

  private void initDirectoryDialog(){
    directoryDialogView = View.inflate(this, R.layout.layout_7f0c01fb,null);
    directoryDialog = new Dialog(WareListActivity.this,R.style.style_7f1200e6);
    directoryDialog.setContentView(directoryDialogView);
    ViewGroup.LayoutParams layoutParams = directoryDialogView.getLayoutParams();

    // Height is half the screen, so 2340 px gives 1170, applied to the window at full width.
    layoutParams.height = (getResources().getDisplayMetrics().heightPixels)/2; //设置高
    directoryDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,layoutParams.height);

    directoryDialog.getWindow().setGravity(Gravity.BOTTOM);//设置弹出框居底
    directoryDialog.getWindow().setWindowAnimations(R.style.style_7f1200e7);//设置动画
    directoryDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

    // Tapping the title, which shows the warehouse name, closes the sheet.
    directoryTitle = directoryDialogView.findViewById(R.id.id_7f09065b);
    directoryTitle.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        directoryDialog.dismiss();
      }
    });

    RecyclerView tv = directoryDialogView.findViewById(R.id.id_7f090294);
    directoryAdapter = new DirectoryAdapter2(this);
    tv.setLayoutManager(new LinearLayoutManager(this));
    tv.setAdapter(directoryAdapter);
    tv.setNestedScrollingEnabled(false);
  }

  /**
   * 修改仓库状态接口
   *
   */
  public void updateNegative(String warehouseId,int negative,int position) {
    showLoading("");
      System.out.println(warehouseId+"httpc");
      BaseHttpObserver.disposeObserver(operationObserver);
      operationObserver = new BaseHttpObserver<String>() {
          @Override
          public void next(String s,int count) {
              ToastUtils.show("编辑成功！");
              // On success only the local row is patched and redrawn, with no reload, so position
              // must still index the adapter's current items.
              wareAdapter.getItems().get(position).setNegative(negative);
              wareAdapter.notifyItemChanged(position);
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

    // negative is sent as a string; 1 becomes "1".
    WareHouseManagerModel.getInstance().changeNegative(token,warehouseId,""+negative,operationObserver);



  }

  public void deleteWare3(String warehouseId,int position){
    showLoading("");
    BaseHttpObserver.disposeObserver(operationObserver);
    operationObserver = new BaseHttpObserver<String>() {
      @Override
      public void next(String s, int count) {
        ToastUtils.show("删除成功！");
        // After a delete the whole list reloads from page 1 instead of removing one row, which
        // also refreshes positions and totalCount.
        wareList = new ArrayList<>();
        loadPage(1);
      }

      @Override
      public void complete() {
        // The confirmation dialog is dismissed together with the loading indicator when the call
        // completes.
        deleteDialog.dismiss();
        dismissLoading();
      }

      @Override
      public void error(ApiException e) {
        ToastUtils.show(e.toString());
      }
    };
    WareHouseManagerModel.getInstance().deleteWare(token,warehouseId, operationObserver);
  }

  public void showDeleteDialog(String warehouseId,int position){

    // A new listener is set on each show and replaces the previous one, so confirm deletes the
    // warehouse passed to this call.
    TextView confirm = deleteDialogView.findViewById(R.id.id_7f09012b);
    confirm.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        deleteWare3( warehouseId,position);
      }
    });

    deleteDialog.show();
  }

  public void showDirectoryDialog(WareHouseBean wareHouseBean){
    directoryTitle.setText(wareHouseBean.getName());
  // Directory rows come straight from the bean, so showing the sheet makes no request.
  directoryAdapter.setItems(wareHouseBean.getDirectory());
  directoryAdapter.notifyDataSetChanged();

    directoryDialog.show();
  }

  public void back(View view){
    finish();
  }

  @Override
  protected void onResume() {
    super.onResume();

    // Reloads from page 1 on every resume, which also covers returning from AddWarehouseActivity.
    wareList = new ArrayList<>();
    loadPage(1);
  }

  @OnClick(R.id.tv_num)
  public void search(){
    // Bound to the tv_num view; it does the same reset and reload as the editor action.
    wareList = new ArrayList<>();

    loadPage(1);
  }
}
