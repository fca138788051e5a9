/*
 * Builds a vertical toolbar in code. It has a row of five equal-width text buttons, a hidden
 * horizontal list of font sizes, and a horizontal list of insertable materials. The style buttons
 * and the size and colour pickers call into the RichEditor given to setRichEditor, and do nothing
 * while none is set. Material taps go to the adapter's listener, which
 * setOnMaterialsItemClickListener supplies.
 */
package com.vallavik.editor.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vallavik.editor.RichEditor;
import com.vallavik.editor.adapter.FontSizeAdapter;
import com.vallavik.editor.adapter.MaterialsMenuAdapter;
import com.vallavik.editor.listener.ColorSelectListener;
import com.vallavik.editor.listener.MaterialClickListener;
import com.vallavik.editor.listener.SizeSelectListener;
import com.vallavik.editor.model.ColorItem;
import com.vallavik.editor.model.MaterialItem;
import com.vallavik.editor.model.MaterialType;
import com.vallavik.editor.model.SizeItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 编辑器操作栏: bold / italic / underline, font size and colour for the RichEditor set with
 * setRichEditor, and the insert-material menu whose taps go to the listener.
 */
public class EditorOpMenuView extends LinearLayout {
    /**
     * Pixel sizes offered in the size list; each becomes a SizeItem whose size is passed to
     * RichEditor.setFontSize.
     */
    private static final int[] SIZES = {12, 14, 16, 18, 20, 24};
    /**
     * ARGB values; RichEditor.setTextColor drops the alpha byte, so only the RGB part reaches the
     * page.
     */
    private static final int[] COLORS = {Color.BLACK, Color.DKGRAY, Color.GRAY, Color.RED, 0xFFFF9800,
            0xFFFFEB3B, Color.GREEN, 0xFF009688, Color.BLUE, 0xFF9C27B0};

    private RichEditor editor;
    private final MaterialsMenuAdapter materialsAdapter;
    /**
     * Assigned after the op buttons are made, but their click lambdas read it only when clicked,
     * and by then the constructor has set it.
     */
    private RecyclerView sizeList;

    public EditorOpMenuView(Context context) {
        this(context, null);
    }

    public EditorOpMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout ops = new LinearLayout(context);
        addView(ops, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addOp(ops, "B", v -> { if (editor != null) editor.setBold(); });
        addOp(ops, "I", v -> { if (editor != null) editor.setItalic(); });
        addOp(ops, "U", v -> { if (editor != null) editor.setUnderline(); });
        addOp(ops, "字号", v -> sizeList.setVisibility(sizeList.getVisibility() == VISIBLE ? GONE : VISIBLE));
        addOp(ops, "颜色", v -> showColors());

        List<SizeItem> sizes = new ArrayList<>();
        for (int size : SIZES) sizes.add(new SizeItem(size));
        FontSizeAdapter sizeAdapter = new FontSizeAdapter(sizes);
        sizeAdapter.setOnSizeSelectListener(new SizeSelectListener() {
            @Override
            public void onSizeSelected(SizeItem sizeItem, int position) {
                // Hides the list after a pick so it behaves like a drop-down; choosing another
                // size needs another tap on the size button.
                if (editor != null) editor.setFontSize(sizeItem.getSize());
                sizeList.setVisibility(GONE);
            }
        });
        sizeList = new RecyclerView(context);
        sizeList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        sizeList.setAdapter(sizeAdapter);
        sizeList.setVisibility(GONE);
        addView(sizeList, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        materialsAdapter = new MaterialsMenuAdapter(new ArrayList<>(Arrays.asList(
                new MaterialItem(MaterialType.LOCAL_IMAGE, android.R.drawable.ic_menu_gallery, "图片"))));
        RecyclerView materials = new RecyclerView(context);
        materials.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        materials.setAdapter(materialsAdapter);
        addView(materials, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private void addOp(LinearLayout row, String text, View.OnClickListener listener) {
        TextView op = new TextView(getContext());
        op.setText(text);
        op.setGravity(Gravity.CENTER);
        // Padding is in raw pixels, not dp.
        op.setPadding(24, 16, 24, 16);
        op.setOnClickListener(listener);
        // Width 0 with weight 1 splits the row evenly among the five buttons.
        row.addView(op, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    private void showColors() {
        List<ColorItem> colors = new ArrayList<>();
        // Fresh items are built on every open, so no colour starts selected.
        for (int color : COLORS) colors.add(new ColorItem(color));
        new ColorSelectDialog(getContext()).setColors(colors).setTitleText("字体颜色").setListener(new ColorSelectListener() {
            @Override
            public void onColorSelected(ColorItem colorItem, int position) {
                if (editor != null) editor.setTextColor(colorItem.getColor());
            }
        }).show();
    }

    public void setRichEditor(RichEditor editor) {
        this.editor = editor;
    }

    public void setOnMaterialsItemClickListener(MaterialClickListener listener) {
        // The adapter is created in the constructor, so this may be called at any time after
        // construction.
        materialsAdapter.setOnMaterialClickListener(listener);
    }
}
