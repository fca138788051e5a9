/*
 * Shows the detail of one message. onCreate reads the message id from the "message_id" extra and
 * the token from the "shoes_token" setting, then calls loadDetail. loadDetail shows a loading
 * indicator and asks EmployeeManagerModel for the detail through a BaseHttpObserver. The
 * observer's next fills the title, creator and time views and puts the message HTML into the
 * WebView, complete hides the indicator, and error shows a toast.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Message;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import com.jalmeria.shoes2.R;

import com.daldalia.a25175utils.SpUtils;
import com.daldalia.a25175utils.statusbar.StatusBarUtils;
import com.daldalia.a25175utils.ToastUtils;
import com.jalmeria.shoes2.A25175Bean.Employee.MessageBean;
import com.jalmeria.shoes2.A25175Common.BaseActivity;
import com.jalmeria.shoes2.A25175Http.ApiException;
import com.jalmeria.shoes2.A25175Http.BaseHttpObserver;
import com.jalmeria.shoes2.A25175Http.model.impl.EmployeeManagerModel;

public class MessageDetailActivity extends BaseActivity {

    /**
     * Set once in onCreate from the stored "shoes_token" value; null if nothing is stored.
     */
    String token;
    String messageId;
    @BindView(R.id.title)
    TextView tv_title;
    @BindView(R.id.ck_setPrice)
    TextView tv_creator;
    @BindView(R.id.time)
    TextView tv_time;
    @BindView(R.id.web_view)
    WebView webView;

    /**
     * Kept in a field so the next loadDetail call can hand the previous observer to
     * disposeObserver before replacing it.
     */
    private BaseHttpObserver<MessageBean> observer;

    private void loadDetail(String token, String messageId) {
        showLoading("");
        // On the first call observer is still null when it is passed here.
        BaseHttpObserver.disposeObserver(observer);
        observer = new BaseHttpObserver<MessageBean>() {
            @Override
            public void next(MessageBean data, int count) {
                tv_title.setText(data.getTitle());
                tv_creator.setText(data.getCreate());
                tv_time.setText(data.getEdate());
                String content = data.getContent();
                // Puts an inline style in every img tag, e.g. "<img src='a'>" becomes "<img
                // style='max-width:100%;height:auto;' src='a'>", so images shrink to the view's
                // width; the match is case-sensitive, so "<IMG" is left alone, and a null content
                // would throw here.
                content = content.replace("<img", "<img style='max-width:100%;height:auto;'");
                // Applies the same width limit to embedded iframes.
                content = content.replace("<iframe", "<iframe style='max-width:100%;height:auto;'");
                // The content is passed as is, with UTF-8 given as the encoding argument.
                webView.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
            }

            @Override
            public void complete() {
                // Hides the indicator that loadDetail showed before the request.
                dismissLoading();
            }

            @Override
            public void error(ApiException e) {
                // The loading indicator is not dismissed in this callback.
                ToastUtils.showText(e.toString());
            }
        };
        // The request starts only after the new observer is stored, so the field always refers to
        // the observer of the latest request.
        EmployeeManagerModel.getInstance().getMessageDetail(token, messageId, observer);
    }

    /**
     * Closes the screen; the View argument is not used.
     */
    public void back(View view) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_7f0c006e);
        ButterKnife.bind(this);
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.color_7f06015f));

        Intent intent = getIntent();
        messageId = intent.getStringExtra("message_id");
        token = SpUtils.getInstance(this).getString("shoes_token", null);

        // The detail is fetched once per creation, not again on resume.
        loadDetail(token, messageId);
    }
}
