package com.jalmeria.shoes2.A25175Utils;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.TextView;

import com.daldalia.a25175utils.ToastUtils;
import com.jalmeria.shoes2.A25175Bean.Employee.ChildrenBean;

import java.util.List;
import java.util.function.Consumer;

/** A category tree as the add forms show it: flattened with indented labels, picked from a list dialog. */
public final class CategoryTree {
    private CategoryTree() {
    }

    public static void flatten(List<ChildrenBean> list, String indent, List<ChildrenBean> into, List<String> labels) {
        if (list == null) {
            return;
        }
        for (ChildrenBean bean : list) {
            into.add(bean);
            labels.add(indent + bean.getLabel());
            flatten(bean.getChildren(), indent + "  ", into, labels);
        }
    }

    /** Shows the labels; a pick puts the category's label into target and hands the category on. */
    public static void pick(Context context, String title, List<ChildrenBean> categories, List<String> labels, TextView target, Consumer<ChildrenBean> picked) {
        if (categories.isEmpty()) {
            ToastUtils.showText("暂无分类！");
            return;
        }
        new AlertDialog.Builder(context).setTitle(title)
                .setItems(labels.toArray(new String[0]), (dialog, which) -> {
                    target.setText(categories.get(which).getLabel());
                    picked.accept(categories.get(which));
                }).show();
    }
}
