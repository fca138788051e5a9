/*
 * Bottom-anchored colour picker dialog: a title, a cancel button and a five-column grid of colour
 * swatches. The constructor inflates the layout and finds its views; setColors builds a
 * FontColorAdapter over the given list; onCreate installs the layout and sizes the window.
 * Choosing a swatch forwards the item to the listener from setListener and closes the dialog;
 * cancel or an outside tap just closes it. The setters return the dialog, so calls can be chained.
 */
package com.vallavik.editor.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmeria.shoes2.R;
import com.vallavik.editor.adapter.FontColorAdapter;
import com.vallavik.editor.model.ColorItem;
import com.vallavik.editor.listener.ColorSelectListener;

import java.util.List;

/**
 * 颜色选择弹窗
 */
public class ColorSelectDialog extends AlertDialog implements View.OnClickListener {

    private View rootView;
    private TextView cancelButton, titleView;
    private RecyclerView recyclerView;
    private FontColorAdapter adapter;
    private ColorSelectListener listener;

    public ColorSelectDialog(Context context) {
        // Uses the platform dialog theme; the window is resized and made transparent later in
        // configureWindow.
        super(context, android.R.style.Theme_Dialog);
        initViews();
    }

    private void initViews() {
        // Inflated with no parent because the dialog has no content view yet; it is attached in
        // onCreate.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_color_select, null);
        titleView = rootView.findViewById(R.id.dialog_title);
        cancelButton = rootView.findViewById(R.id.dialog_cancel);
        recyclerView = rootView.findViewById(R.id.color_recycler_view);
        // The only view click handled by the dialog itself; swatch taps go through the adapter.
        cancelButton.setOnClickListener(this);
    }

    private void setupColorList(List<ColorItem> colors) {
        // Each call builds a new layout manager and adapter, replacing any list shown before.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 5));
        adapter = new FontColorAdapter(colors);
        recyclerView.setAdapter(adapter);
        // The count check keeps repeated setColors calls from stacking spacing decorations.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new FontColorItemDecoration(getContext()));
        }
        // The outer listener field is read at tap time, so setListener may be called before or
        // after setColors.
        adapter.setOnColorSelectListener(new ColorSelectListener() {
            @Override
            public void onColorSelected(ColorItem colorItem, int position) {
                if (listener != null) {
                    listener.onColorSelected(colorItem, position);
                }
                dismiss();
            }
        });
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.dialog_cancel) {
            dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // rootView was inflated in the constructor, so setters used before show() already affect
        // the views placed here.
        setContentView(rootView);
        configureWindow();
    }

    /**
     * Full width with wrapped height at the bottom edge, with a transparent window background so
     * the layout's own background shows.
     */
    private void configureWindow() {
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    /**
     * Must be called for any swatches to appear; without it the grid has no adapter.
     */
    public ColorSelectDialog setColors(List<ColorItem> colors) {
        setupColorList(colors);
        return this;
    }

    public ColorSelectDialog setListener(ColorSelectListener listener) {
        this.listener = listener;
        return this;
    }

    public ColorSelectDialog setTitleText(String text) {
        // Guards against the title id being absent from the layout, which would leave titleView
        // null.
        if (titleView != null) {
            titleView.setText(text);
        }
        return this;
    }
}
