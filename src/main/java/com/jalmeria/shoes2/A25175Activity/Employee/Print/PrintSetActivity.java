/*
 * Shows the print footers from the server in a list. onCreate reads the saved token, and initList
 * creates the adapter before starting the request, because the observer's callback writes into
 * footerAdapter. The observer is disposed before each new request and again in onDestroy, so no
 * callback reaches a destroyed activity. It also sets up a bottom-anchored, full-width dialog.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Print;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daldalia.a25175utils.SpUtils;
import com.daldalia.a25175utils.ToastUtils;
import com.jalmeria.shoes2.A25175Adapter.HeadInfoBeanAdapter;
import com.jalmeria.shoes2.A25175Bean.Employee.ContactBean;
import com.jalmeria.shoes2.A25175Bean.HeadInfoBean;
import com.jalmeria.shoes2.A25175Common.BaseActivity;
import com.jalmeria.shoes2.A25175Http.ApiException;
import com.jalmeria.shoes2.A25175Http.BaseHttpObserver;
import com.jalmeria.shoes2.A25175Http.model.impl.EmployeeManagerModel;
import com.jalmeria.shoes2.R;

import java.util.List;

public class PrintSetActivity extends BaseActivity {
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    private Dialog loadingDialog6;
    private View dialogView;
    private String token;

    /**
     * Held so the pending request can be disposed before a reload and when the activity is
     * destroyed.
     */
    private BaseHttpObserver<List<HeadInfoBean>> footerObserver;
    private HeadInfoBeanAdapter footerAdapter;


    private void loadFooters(String token) {
        // Disposes any earlier request so only the newest observer can update the adapter.
        BaseHttpObserver.disposeObserver(footerObserver);
        footerObserver = new BaseHttpObserver<List<HeadInfoBean>>() {

            @Override
            public void next(List<HeadInfoBean> list, int total) {
                // Only the first element's footers are shown; an empty list leaves the adapter as
                // it was.
                if (list.size() > 0) {
                    footerAdapter.setFooters(list.get(0).getFooters());
                    footerAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void complete() {
            }

            @Override
            public void error(ApiException e) {
                // Errors surface only as a toast of the exception text.
                ToastUtils.showText(e.toString());
            }
        };
        EmployeeManagerModel.getInstance().getPrintFooter(token, footerObserver);
    }

    private void initList() {
        footerAdapter = new HeadInfoBeanAdapter(this);
        rv_list.setLayoutManager(new LinearLayoutManager(this));
        rv_list.setAdapter(footerAdapter);
        // Called after setAdapter, so the response always finds footerAdapter created.
        loadFooters(token);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_print_set);
        ButterKnife.bind(this);
        // Returns null when no token is saved, and that null is passed on to the request.
        token = SpUtils.getInstance(this).getString("shoes_token", null);
        initList();
    }

    @Override
    protected void onDestroy() {
        // Disposed before super.onDestroy so a late response can't update a finished activity.
        BaseHttpObserver.disposeObserver(footerObserver);
        super.onDestroy();
    }


    private void initDialog() {
        // Inflated with a null parent, so its layout params are the ones set from the
        // dialog_contact layout root.
        dialogView = View.inflate(PrintSetActivity.this, R.layout.dialog_contact, null);
        loadingDialog6 = new Dialog(PrintSetActivity.this, R.style.bottom_dialog_theme);
        loadingDialog6.setContentView(dialogView);
        ViewGroup.LayoutParams layoutParams = dialogView.getLayoutParams();
        // Stretches the dialog view to the full screen width in pixels.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        dialogView.setLayoutParams(layoutParams);
        loadingDialog6.getWindow().setGravity(Gravity.BOTTOM);
        loadingDialog6.getWindow().setWindowAnimations(R.style.bottom_dialog_animation);
        // The clear background means only the layout's own background shows.
        loadingDialog6.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    private void showDialog() {
        loadingDialog6.show();
    }

    public void back(View view) {
        finish();
    }

    /**
     * Only shows the dialog; bean and position are not used.
     */
    private void showContactDialog(ContactBean bean, int position) {


        loadingDialog6.show();
    }
}
