/*
 * Fetches an update-info text file over HTTP on a background thread, parses it as JSON and shows
 * its "content" string in a text view. onCreate binds the view and starts loadUpdateInfo, which
 * first shows a loading indicator. The worker thread stores the text in the content field, then
 * posts message 1 on success or 0 on failure to the handler. The handler runs on the main thread,
 * where it updates the view and dismisses the indicator.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Personal;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalmeria.shoes2.R;
import com.jalmeria.shoes2.A25175Common.BaseActivity;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

public class AppInfoActivity extends BaseActivity {
    @BindView(R.id.content)
    TextView tv_content;
    private String content;

    /**
     * Created without a looper argument during activity construction, so it is tied to the main
     * thread's looper, which lets it touch views.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // A success sends message 1. On failure only the loading indicator is dismissed.
            if (msg.what == 1) {
                tv_content.setText(content);
                dismissLoading();
            } else {
                dismissLoading();
            }
        }
    };

    public void loadUpdateInfo() {
        showLoading("");
        // The base address can be overridden with the shoes.files.url system property.
        String serverUrl = System.getProperty("shoes.files.url", "http://app.example/shoes/") + "app/apkUpdate.txt";
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection con = null;
                try {
                    URL url = new URL(serverUrl);

                    con = (HttpURLConnection) url.openConnection();
                    // Connecting and reading each time out after 60 seconds, and a timeout goes to
                    // the catch like any other error.
                    con.setConnectTimeout(60 * 1000);
                    con.setReadTimeout(60 * 1000);
                    InputStream in = con.getInputStream();

                    BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
                    String line = null;
                    StringBuffer buffer = new StringBuffer();
                    // readLine drops line breaks, so a JSON document spread over several lines is
                    // joined into one string before parsing.
                    while ((line = reader.readLine()) != null) {
                        buffer.append(line);
                    }
                    reader.close();
                    JSONObject jsonObject = new JSONObject(buffer.toString());
                    // Throws if the key is missing, which falls to the catch.
                    content = jsonObject.getString("content");

                    Message msg = new Message();
                    msg.what = 1;
                    handler.sendMessage(msg);
                } catch (Exception e) {
                    System.out.println("error====" + e);
                    handler.sendEmptyMessage(0);
                } finally {
                    // Runs on success and failure alike, releasing the connection.
                    if (con != null) {
                        con.disconnect();
                    }
                }
            }
        }).start();
    }

    public void back(View view) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a25175_activity_appinfo);
        ButterKnife.bind(this);
        loadUpdateInfo();
    }
}
