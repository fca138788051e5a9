// Stand-in for zxing-library's CaptureFragment (not on Maven Central; the app used its own copy with the extra
// p/q options and restartPreview). There is no camera: under the layout given by CodeUtils.setFragmentArgs it shows a field
// where a scanned code is typed. A submitted code goes to the AnalyzeCallback, then scanning waits, as the
// camera scanner does, until a message to getHandler() (restart_preview) or restartPreview() restarts it.
package com.uuzuche.lib_zxing.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.InputType;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public class CaptureFragment extends Fragment {
    private CodeUtils.AnalyzeCallback analyzeCallback;
    private Handler handler;
    private EditText codeInput;
    private boolean scanning;
    private boolean p;
    private boolean q;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        int layoutId = getArguments() == null ? -1 : getArguments().getInt(CodeUtils.LAYOUT_ID, -1);
        if (layoutId != -1) inflater.inflate(layoutId, root, true);

        LinearLayout bar = new LinearLayout(inflater.getContext());
        codeInput = new EditText(inflater.getContext());
        codeInput.setHint("输入扫描的条码");
        codeInput.setSingleLine(true);
        codeInput.setInputType(InputType.TYPE_CLASS_TEXT);
        codeInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
        codeInput.setOnEditorActionListener((v, actionId, event) -> {
            submit(codeInput.getText().toString());
            return true;
        });
        Button ok = new Button(inflater.getContext());
        ok.setText("确定");
        ok.setOnClickListener(v -> submit(codeInput.getText().toString()));
        bar.addView(codeInput, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(ok);
        root.addView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(@NonNull Message msg) { restartPreview(); }
        };
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        restartPreview();
    }

    @Override
    public void onPause() {
        super.onPause();
        scanning = false;
    }

    @Override
    public void onDestroyView() {
        if (handler != null) handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    /** Hands a scanned code to the callback, once per scan. */
    public void submit(String code) {
        if (!scanning || code == null || code.isEmpty()) return;
        scanning = false;
        if (analyzeCallback != null) analyzeCallback.onAnalyzeSuccess(CodeUtils.createImage(code, 400, 400, null), code);
    }

    /** Restarts scanning after onPause(), as the camera scanner reopens the camera. */
    public void restartPreview() {
        scanning = true;
        if (codeInput != null) codeInput.setText("");
    }

    public boolean isScanning() { return scanning; }

    public Handler getHandler() { return handler; }

    public CodeUtils.AnalyzeCallback getAnalyzeCallback() { return analyzeCallback; }

    public void setAnalyzeCallback(CodeUtils.AnalyzeCallback analyzeCallback) { this.analyzeCallback = analyzeCallback; }

    /** Option of the app's own copy of this fragment (its meaning is not known from the callers); kept only. */
    public void p(boolean value) { p = value; }

    /** Option of the app's own copy of this fragment (its meaning is not known from the callers); kept only. */
    public void q(boolean value) { q = value; }
}
