/*
 * Builds a launcher screen of icon grids whose entries come from local icon stores, and opens the
 * activity each entry names. When its view is created or shown again, it checks the stored
 * "shoes_type" value. For "0" it fills eight sections, one for each mode value from 1 to 8, from
 * LocalIconBeanStore; for any other value it fills only the first section, from
 * LocalIconBean2Store. Each loader filters the stored beans, copies the matches into a fresh list,
 * sorts it by order and attaches a new four-column adapter; that adapter's tap handler loads the
 * entry's target class by name and starts it. The ButterKnife-bound views must be bound in
 * onCreateView before any loader runs, and each loader called from there hides its section's
 * layout when nothing matches.
 */
package com.jalmeria.shoes2.A25175Fragment.Employee;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daldalia.a25175utils.MaxHeightRecyclerView;
import com.daldalia.a25175utils.SpUtils;
import com.jalmeria.shoes2.R;
import com.jalmeria.shoes2.A25175Adapter.LocalIconListAdapter;
import com.jalmeria.shoes2.A25175Bean.LocalIconBean;
import com.jalmeria.shoes2.A25175Bean.LocalIconBean2;
import com.jalmeria.shoes2.permission.LocalIconBean2Store;
import com.jalmeria.shoes2.permission.LocalIconBeanStore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class EFunctionFragment extends Fragment {

    /**
     * Grid for the mode 1 icons. loadSharedIcons reuses it for the shared list, so it shows
     * whichever source shoesType selects.
     */
    @BindView(R.id.rv_icon_list)
    MaxHeightRecyclerView rv_icon_list;

    @BindView(R.id.rv_icon_list2)
    MaxHeightRecyclerView rv_icon_list2;

    @BindView(R.id.rv_icon_list3)
    MaxHeightRecyclerView rv_icon_list3;

    @BindView(R.id.rv_icon_list4)
    MaxHeightRecyclerView rv_icon_list4;

    @BindView(R.id.rv_icon_list5)
    MaxHeightRecyclerView rv_icon_list5;

    @BindView(R.id.rv_icon_list6)
    MaxHeightRecyclerView rv_icon_list6;

    @BindView(R.id.rv_icon_list7)
    MaxHeightRecyclerView rv_icon_list7;

    @BindView(R.id.rv_icon_list8)
    MaxHeightRecyclerView rv_icon_list8;

    /**
     * Filled only by loadCommonIcons, which lists permitted icons flagged as common, whatever
     * their mode.
     */
    @BindView(R.id.rv_common_icon_list)
    MaxHeightRecyclerView rv_common_icon_list;

    /**
     * Hidden by loadSharedIcons when shared icons exist; the per-mode loaders never change its
     * visibility.
     */
    @BindView(R.id.text)
    TextView text;

    /**
     * Section containers: lv1 to lv8 pair with rv_icon_list to rv_icon_list8. The loaders toggle
     * the container rather than the grid, so the whole section appears or disappears together.
     */
    @BindView(R.id.layout1)
    LinearLayout lv1;
    @BindView(R.id.layout2)
    LinearLayout lv2;
    @BindView(R.id.layout3)
    LinearLayout lv3;
    @BindView(R.id.layout4)
    LinearLayout lv4;
    @BindView(R.id.layout5)
    LinearLayout lv5;
    @BindView(R.id.layout6)
    LinearLayout lv6;
    @BindView(R.id.layout7)
    LinearLayout lv7;
    @BindView(R.id.layout8)
    LinearLayout lv8;

    /**
     * Each load replaces these adapters, so after a load each field refers to the adapter attached
     * to its grid. The click handlers read these fields to map a tapped position back to its bean.
     */
    private LocalIconListAdapter commonAdapter,mode1Adapter,mode2Adapter,mode3Adapter,mode4Adapter,mode5Adapter;
    private  LocalIconListAdapter mode6Adapter,mode7Adapter,mode8Adapter;
    /**
     * Read once in onCreateView. "0" selects the per-mode layout and any other value selects the
     * shared list. onHiddenChanged reuses this cached value instead of reading the preference
     * again, so a changed setting only takes effect when the view is created again.
     */
    private String shoesType;

    /**
     * Lists handed to the adapters through setData. Each loader assigns a new ArrayList instead of
     * clearing the old one; mode1Icons is also refilled by loadSharedIcons.
     */
    private List<LocalIconBean> mode1Icons = new ArrayList<>();
    private List<LocalIconBean> mode2Icons = new ArrayList<>();
    private List<LocalIconBean> mode3Icons = new ArrayList<>();
    private List<LocalIconBean> mode4Icons = new ArrayList<>();
    private List<LocalIconBean> mode5Icons = new ArrayList<>();
    private List<LocalIconBean> commonIcons = new ArrayList<>();
    private List<LocalIconBean> mode6Icons = new ArrayList<>();
    private List<LocalIconBean> mode7Icons = new ArrayList<>();
    private List<LocalIconBean> mode8Icons = new ArrayList<>();



    /**
     * Fills section one. It keeps the stored icons that have permission and mode 1, copies them,
     * sorts them by order and attaches a fresh clickable, non-editing adapter. It hides layout1
     * when nothing matches. The other mode loaders repeat these steps with their own mode number,
     * grid, adapter and layout.
     */
    private void loadMode1Icons(){

        // The whole store is read on every call, so each load reflects the store's current
        // contents. Each of the eight loaders reads it separately.
        List<LocalIconBean> iconBeans=LocalIconBeanStore.getInstance().loadAll();
        // 将过滤后的数据存入 LocalIconBean 列表
        mode1Icons = new ArrayList<>();
        // Both tests must pass. For example, stored beans A (permitted, mode 1), B (not permitted,
        // mode 1) and C (permitted, mode 2) give a list holding only A.
        for (int i = 0; i < iconBeans.size(); i++) {
            // 判断该 LocalIconBean 的 hasPermission 属性是否为 true
            if (iconBeans.get(i).getHasPermission() && iconBeans.get(i).getMode()==1) {
                // 将该 LocalIconBean 添加到新列表中
                LocalIconBean filteredIcon = new LocalIconBean();
                // A new bean receives each listed field, so the adapter's list holds its own bean
                // objects rather than the ones loadAll returned.
                filteredIcon.setName(iconBeans.get(i).getName());
                filteredIcon.setIcon(iconBeans.get(i).getIcon());
                filteredIcon.setTargetActivity(iconBeans.get(i).getTargetActivity());
                filteredIcon.setHasPermission(iconBeans.get(i).getHasPermission());
                filteredIcon.setPermission(iconBeans.get(i).getPermission());
                filteredIcon.setIsCommon(iconBeans.get(i).getIsCommon());
                filteredIcon.setMode(iconBeans.get(i).getMode());
                filteredIcon.setOrder(iconBeans.get(i).getOrder());
                mode1Icons.add(filteredIcon);
            }
        }
        // With zero matches, mode1Adapter and the grid's current adapter are left as they were;
        // only layout1 is hidden.
        if (mode1Icons.size() > 0) {
            lv1.setVisibility(View.VISIBLE);
            // 重新按照 order 属性排序数据列表
            sortIcons(mode1Icons);
            // The list was sorted just above, before setData, so adapter position 0 is the icon
            // with the smallest order.
            mode1Adapter = new LocalIconListAdapter(getContext());
            mode1Adapter.setData(mode1Icons);
            mode1Adapter.setClickEnabled(true);
            mode1Adapter.setEditMode(false);
            // Four columns per row, so 10 icons lay out as rows of 4, 4 and 2. A new layout
            // manager is set on every load along with the new adapter.
            rv_icon_list.setLayoutManager(new GridLayoutManager(getContext(), 4));
            // 4表示每行显示的项目数
            rv_icon_list.setAdapter(mode1Adapter);
            // With nested scrolling off, scroll gestures on this grid are not passed to an
            // enclosing scrolling parent as nested scrolls.
            rv_icon_list.setNestedScrollingEnabled(false);

            // The listener reads the rv_icon_list and mode1Adapter fields when a tap happens, not
            // when the listener is created.
            mode1Adapter.setOnIconClickListener(new LocalIconListAdapter.IconClickListener() {
            @Override
            public void onIconClick(View view) {
                // getChildAdapterPosition returns -1 for a view that has no adapter position at
                // the moment, for example during a layout change; returning early avoids calling
                // get(-1).
                int pos = rv_icon_list.getChildAdapterPosition(view);
                if (pos < 0) return;
                // The position indexes the adapter's data, which is the sorted mode1Icons list, so
                // taps map to beans in ascending order.
                String targetActivityName = mode1Adapter.getData().get(pos).getTargetActivity();
                try {
                    // 将字符串转换为 Class 对象
                    Class<?> targetActivity = Class.forName(targetActivityName);
                    // An explicit intent from the fragment's context to the loaded class. Android
                    // launches it only if that activity is declared in the app manifest.
                    Intent intent = new Intent(getContext(), targetActivity);
                    startActivity(intent);
                } catch (ClassNotFoundException e) {
                    // 处理找不到指定类名的异常
                }
            }

            // Long presses reach the adapter's listener but do nothing in this section.
            @Override
            public void onIconLongClick(View view) {

            }
        });}else
        {lv1.setVisibility(View.GONE);
        }
    }

    /**
     * Same steps as loadMode1Icons, for mode 2, using rv_icon_list2, mode2Adapter and layout2.
     */
    private void loadMode2Icons(){

        List<LocalIconBean> iconBeans=LocalIconBeanStore.getInstance().loadAll();
        // 将过滤后的数据存入 LocalIconBean 列表
        mode2Icons = new ArrayList<>();
        // Keeps only permitted beans whose mode is exactly 2.
        for (int i = 0; i < iconBeans.size(); i++) {
            // 判断该 LocalIconBean 的 hasPermission 属性是否为 true
            if (iconBeans.get(i).getHasPermission() && iconBeans.get(i).getMode()==2) {
                // 将该 LocalIconBean 添加到新列表中
                LocalIconBean filteredIcon = new LocalIconBean();
                filteredIcon.setName(iconBeans.get(i).getName());
                filteredIcon.setIcon(iconBeans.get(i).getIcon());
                filteredIcon.setTargetActivity(iconBeans.get(i).getTargetActivity());
                filteredIcon.setHasPermission(iconBeans.get(i).getHasPermission());
                filteredIcon.setPermission(iconBeans.get(i).getPermission());
                filteredIcon.setIsCommon(iconBeans.get(i).getIsCommon());
                filteredIcon.setMode(iconBeans.get(i).getMode());
                filteredIcon.setOrder(iconBeans.get(i).getOrder());
                mode2Icons.add(filteredIcon);
            }
        }
        // An empty result hides layout2 and keeps the previous adapter.
        if (mode2Icons.size() > 0) {
            lv2.setVisibility(View.VISIBLE);
            // 重新按照 order 属性排序数据列表
            sortIcons(mode2Icons);
            mode2Adapter = new LocalIconListAdapter(getContext());
            mode2Adapter.setData(mode2Icons);
            mode2Adapter.setClickEnabled(true);
            mode2Adapter.setEditMode(false);
            rv_icon_list2.setLayoutManager(new GridLayoutManager(getContext(), 4));
            // 4表示每行显示的项目数
            rv_icon_list2.setAdapter(mode2Adapter);
            rv_icon_list2.setNestedScrollingEnabled(false);

            mode2Adapter.setOnIconClickListener(new LocalIconListAdapter.IconClickListener() {
                @Override
                public void onIconClick(View view) {
                    // The position comes from rv_icon_list2, matching the adapter installed on
                    // that grid above.
                    int pos = rv_icon_list2.getChildAdapterPosition(view);
                    if (pos < 0) return;
                    String targetActivityName = mode2Adapter.getData().get(pos).getTargetActivity();
                    try {
                        // 将字符串转换为 Class 对象
                        Class<?> targetActivity = Class.forName(targetActivityName);
                        Intent intent = new Intent(getContext(), targetActivity);
                        startActivity(intent);
                    } catch (ClassNotFoundException e) {
                        // 处理找不到指定类名的异常
                    }
                }

                @Override
                public void onIconLongClick(View view) {

                }
            });}else
        {lv2.setVisibility(View.GONE);
        }
    }

    /**
     * Same steps as loadMode1Icons, for mode 3, using rv_icon_list3, mode3Adapter and layout3.
     */
    private void loadMode3Icons(){

        List<LocalIconBean> iconBeans=LocalIconBeanStore.getInstance().loadAll();
        // 将过滤后的数据存入 LocalIconBean 列表
        mode3Icons = new ArrayList<>();
        for (int i = 0; i < iconBeans.size(); i++) {
            // 判断该 LocalIconBean 的 hasPermission 属性是否为 true
            if (iconBeans.get(i).getHasPermission() && iconBeans.get(i).getMode()==3) {
                // 将该 LocalIconBean 添加到新列表中
                LocalIconBean filteredIcon = new LocalIconBean();
                filteredIcon.setName(iconBeans.get(i).getName());
                filteredIcon.setIcon(iconBeans.get(i).getIcon());
                filteredIcon.setTargetActivity(iconBeans.get(i).getTargetActivity());
                filteredIcon.setHasPermission(iconBeans.get(i).getHasPermission());
                filteredIcon.setPermission(iconBeans.get(i).getPermission());
                filteredIcon.setIsCommon(iconBeans.get(i).getIsCommon());
                filteredIcon.setMode(iconBeans.get(i).getMode());
                filteredIcon.setOrder(iconBeans.get(i).getOrder());
                mode3Icons.add(filteredIcon);
            }
        }
        // Shown only when at least one permitted mode 3 icon exists.
        if (mode3Icons.size() > 0) {
            lv3.setVisibility(View.VISIBLE);
            // 重新按照 order 属性排序数据列表
            sortIcons(mode3Icons);
            mode3Adapter = new LocalIconListAdapter(getContext());
            mode3Adapter.setData(mode3Icons);
            mode3Adapter.setClickEnabled(true);
            mode3Adapter.setEditMode(false);
            rv_icon_list3.setLayoutManager(new GridLayoutManager(getContext(), 4));
            // 4表示每行显示的项目数
            rv_icon_list3.setAdapter(mode3Adapter);
            rv_icon_list3.setNestedScrollingEnabled(false);

            mode3Adapter.setOnIconClickListener(new LocalIconListAdapter.IconClickListener() {
                @Override
                public void onIconClick(View view) {
                    // -1 means the tapped view has no current position, so the tap is ignored.
                    int pos = rv_icon_list3.getChildAdapterPosition(view);
                    if (pos < 0) return;
                    String targetActivityName = mode3Adapter.getData().get(pos).getTargetActivity();
                    try {
                        // 将字符串转换为 Class 对象
                        Class<?> targetActivity = Class.forName(targetActivityName);
                        Intent intent = new Intent(getContext(), targetActivity);
                        startActivity(intent);
                    } catch (ClassNotFoundException e) {
                        // 处理找不到指定类名的异常
                    }
                }

                @Override
                public void onIconLongClick(View view) {

                }
            });}else
        {lv3.setVisibility(View.GONE);
        }
    }

    /**
     * Same steps as loadMode1Icons, for mode 4, using rv_icon_list4, mode4Adapter and layout4.
     */
    private void loadMode4Icons(){

        List<LocalIconBean> iconBeans=LocalIconBeanStore.getInstance().loadAll();
        // 将过滤后的数据存入 LocalIconBean 列表
        mode4Icons = new ArrayList<>();
        for (int i = 0; i < iconBeans.size(); i++) {
            // 判断该 LocalIconBean 的 hasPermission 属性是否为 true
            if (iconBeans.get(i).getHasPermission() && iconBeans.get(i).getMode()==4) {
                // 将该 LocalIconBean 添加到新列表中
                LocalIconBean filteredIcon = new LocalIconBean();
                filteredIcon.setName(iconBeans.get(i).getName());
                filteredIcon.setIcon(iconBeans.get(i).getIcon());
                filteredIcon.setTargetActivity(iconBeans.get(i).getTargetActivity());
                filteredIcon.setHasPermission(iconBeans.get(i).getHasPermission());
                filteredIcon.setPermission(iconBeans.get(i).getPermission());
                filteredIcon.setIsCommon(iconBeans.get(i).getIsCommon());
                filteredIcon.setMode(iconBeans.get(i).getMode());
                filteredIcon.setOrder(iconBeans.get(i).getOrder());
                mode4Icons.add(filteredIcon);
            }
        }
        // Zero mode 4 matches hide layout4.
        if (mode4Icons.size() > 0) {
            lv4.setVisibility(View.VISIBLE);
            // 重新按照 order 属性排序数据列表
            sortIcons(mode4Icons);
            mode4Adapter = new LocalIconListAdapter(getContext());
            mode4Adapter.setData(mode4Icons);
            mode4Adapter.setClickEnabled(true);
            mode4Adapter.setEditMode(false);
            rv_icon_list4.setLayoutManager(new GridLayoutManager(getContext(), 4));
            // 4表示每行显示的项目数
            rv_icon_list4.setAdapter(mode4Adapter);
            rv_icon_list4.setNestedScrollingEnabled(false);

            mode4Adapter.setOnIconClickListener(new LocalIconListAdapter.IconClickListener() {
                @Override
                public void onIconClick(View view) {
                    int pos = rv_icon_list4.getChildAdapterPosition(view);
                    if (pos < 0) return;
                    // The bean's target class name decides which activity opens.
                    String targetActivityName = mode4Adapter.getData().get(pos).getTargetActivity();
                    try {
                        // 将字符串转换为 Class 对象
                        Class<?> targetActivity = Class.forName(targetActivityName);
                        Intent intent = new Intent(getContext(), targetActivity);
                        startActivity(intent);
                    } catch (ClassNotFoundException e) {
                        // 处理找不到指定类名的异常
                    }
                }

                @Override
                public void onIconLongClick(View view) {

                }
            });}else
        {lv4.setVisibility(View.GONE);
        }
    }

    /**
     * Same steps as loadMode1Icons, for mode 5, using rv_icon_list5, mode5Adapter and layout5.
     */
    private void loadMode5Icons(){

        List<LocalIconBean> iconBeans=LocalIconBeanStore.getInstance().loadAll();
        // 将过滤后的数据存入 LocalIconBean 列表
        mode5Icons = new ArrayList<>();
        for (int i = 0; i < iconBeans.size(); i++) {
            // 判断该 LocalIconBean 的 hasPermission 属性是否为 true
            if (iconBeans.get(i).getHasPermission() && iconBeans.get(i).getMode()==5) {
                // 将该 LocalIconBean 添加到新列表中
                LocalIconBean filteredIcon = new LocalIconBean();
                filteredIcon.setName(iconBeans.get(i).getName());
                filteredIcon.setIcon(iconBeans.get(i).getIcon());
                filteredIcon.setTargetActivity(iconBeans.get(i).getTargetActivity());
                filteredIcon.setHasPermission(iconBeans.get(i).getHasPermission());
                filteredIcon.setPermission(iconBeans.get(i).getPermission());
                filteredIcon.setIsCommon(iconBeans.get(i).getIsCommon());
                filteredIcon.setMode(iconBeans.get(i).getMode());
                filteredIcon.setOrder(iconBeans.get(i).getOrder());
                mode5Icons.add(filteredIcon);
            }
        }
        // Zero mode 5 matches hide layout5.
        if (mode5Icons.size() > 0) {
            lv5.setVisibility(View.VISIBLE);
            // 重新按照 order 属性排序数据列表
            sortIcons(mode5Icons);
            mode5Adapter = new LocalIconListAdapter(getContext());
            mode5Adapter.setData(mode5Icons);
            mode5Adapter.setClickEnabled(true);
            mode5Adapter.setEditMode(false);
            rv_icon_list5.setLayoutManager(new GridLayoutManager(getContext(), 4));
            // 4表示每行显示的项目数
            rv_icon_list5.setAdapter(mode5Adapter);
            rv_icon_list5.setNestedScrollingEnabled(false);

            mode5Adapter.setOnIconClickListener(new LocalIconListAdapter.IconClickListener() {
                @Override
                public void onIconClick(View view) {
                    int pos = rv_icon_list5.getChildAdapterPosition(view);
                    if (pos < 0) return;
                    String targetActivityName = mode5Adapter.getData().get(pos).getTargetActivity();
                    try {
                        // 将字符串转换为 Class 对象
                        Class<?> targetActivity = Class.forName(targetActivityName);
                        Intent intent = new Intent(getContext(), targetActivity);
                        startActivity(intent);
                    } catch (ClassNotFoundException e) {
                        // 处理找不到指定类名的异常
                    }
                }

                @Override
                public void onIconLongClick(View view) {

                }
            });}else
        {lv5.setVisibility(View.GONE);
        }
    }

    /**
     * Same steps as loadMode1Icons, for mode 6, using rv_icon_list6, mode6Adapter and layout6.
     */
    private void loadMode6Icons(){

        List<LocalIconBean> iconBeans=LocalIconBeanStore.getInstance().loadAll();
        // 将过滤后的数据存入 LocalIconBean 列表
        mode6Icons = new ArrayList<>();
        for (int i = 0; i < iconBeans.size(); i++) {
            // 判断该 LocalIconBean 的 hasPermission 属性是否为 true
            if (iconBeans.get(i).getHasPermission() && iconBeans.get(i).getMode()==6) {
                // 将该 LocalIconBean 添加到新列表中
                LocalIconBean filteredIcon = new LocalIconBean();
                filteredIcon.setName(iconBeans.get(i).getName());
                filteredIcon.setIcon(iconBeans.get(i).getIcon());
                filteredIcon.setTargetActivity(iconBeans.get(i).getTargetActivity());
                filteredIcon.setHasPermission(iconBeans.get(i).getHasPermission());
                filteredIcon.setPermission(iconBeans.get(i).getPermission());
                filteredIcon.setIsCommon(iconBeans.get(i).getIsCommon());
                filteredIcon.setMode(iconBeans.get(i).getMode());
                filteredIcon.setOrder(iconBeans.get(i).getOrder());
                mode6Icons.add(filteredIcon);
            }
        }
        // Zero mode 6 matches hide layout6.
        if (mode6Icons.size() > 0) {
            lv6.setVisibility(View.VISIBLE);
            // 重新按照 order 属性排序数据列表
            sortIcons(mode6Icons);
            mode6Adapter = new LocalIconListAdapter(getContext());
            mode6Adapter.setData(mode6Icons);
            mode6Adapter.setClickEnabled(true);
            mode6Adapter.setEditMode(false);
            rv_icon_list6.setLayoutManager(new GridLayoutManager(getContext(), 4));
            // 4表示每行显示的项目数
            rv_icon_list6.setAdapter(mode6Adapter);
            rv_icon_list6.setNestedScrollingEnabled(false);

            mode6Adapter.setOnIconClickListener(new LocalIconListAdapter.IconClickListener() {
                @Override
                public void onIconClick(View view) {
                    int pos = rv_icon_list6.getChildAdapterPosition(view);
                    if (pos < 0) return;
                    String targetActivityName = mode6Adapter.getData().get(pos).getTargetActivity();
                    try {
                        // 将字符串转换为 Class 对象
                        Class<?> targetActivity = Class.forName(targetActivityName);
                        Intent intent = new Intent(getContext(), targetActivity);
                        startActivity(intent);
                    } catch (ClassNotFoundException e) {
                        // 处理找不到指定类名的异常
                    }
                }

                @Override
                public void onIconLongClick(View view) {

                }
            });}else
        {lv6.setVisibility(View.GONE);
        }
    }

    /**
     * Same steps as loadMode1Icons, for mode 7, using rv_icon_list7, mode7Adapter and layout7.
     */
    private void loadMode7Icons(){

        List<LocalIconBean> iconBeans=LocalIconBeanStore.getInstance().loadAll();
        // 将过滤后的数据存入 LocalIconBean 列表
        mode7Icons = new ArrayList<>();
        for (int i = 0; i < iconBeans.size(); i++) {
            // 判断该 LocalIconBean 的 hasPermission 属性是否为 true
            if (iconBeans.get(i).getHasPermission() && iconBeans.get(i).getMode()==7) {
                // 将该 LocalIconBean 添加到新列表中
                LocalIconBean filteredIcon = new LocalIconBean();
                filteredIcon.setName(iconBeans.get(i).getName());
                filteredIcon.setIcon(iconBeans.get(i).getIcon());
                filteredIcon.setTargetActivity(iconBeans.get(i).getTargetActivity());
                filteredIcon.setHasPermission(iconBeans.get(i).getHasPermission());
                filteredIcon.setPermission(iconBeans.get(i).getPermission());
                filteredIcon.setIsCommon(iconBeans.get(i).getIsCommon());
                filteredIcon.setMode(iconBeans.get(i).getMode());
                filteredIcon.setOrder(iconBeans.get(i).getOrder());
                mode7Icons.add(filteredIcon);
            }
        }
        // Zero mode 7 matches hide layout7.
        if (mode7Icons.size() > 0) {
            lv7.setVisibility(View.VISIBLE);
            // 重新按照 order 属性排序数据列表
            sortIcons(mode7Icons);
            mode7Adapter = new LocalIconListAdapter(getContext());
            mode7Adapter.setData(mode7Icons);
            mode7Adapter.setClickEnabled(true);
            mode7Adapter.setEditMode(false);
            rv_icon_list7.setLayoutManager(new GridLayoutManager(getContext(), 4));
            // 4表示每行显示的项目数
            rv_icon_list7.setAdapter(mode7Adapter);
            rv_icon_list7.setNestedScrollingEnabled(false);

            mode7Adapter.setOnIconClickListener(new LocalIconListAdapter.IconClickListener() {
                @Override
                public void onIconClick(View view) {
                    int pos = rv_icon_list7.getChildAdapterPosition(view);
                    if (pos < 0) return;
                    String targetActivityName = mode7Adapter.getData().get(pos).getTargetActivity();
                    try {
                        // 将字符串转换为 Class 对象
                        Class<?> targetActivity = Class.forName(targetActivityName);
                        Intent intent = new Intent(getContext(), targetActivity);
                        startActivity(intent);
                    } catch (ClassNotFoundException e) {
                        // 处理找不到指定类名的异常
                    }
                }

                @Override
                public void onIconLongClick(View view) {

                }
            });}else
        {lv7.setVisibility(View.GONE);
        }
    }

    /**
     * Same steps as loadMode1Icons, for mode 8, using rv_icon_list8, mode8Adapter and layout8.
     * loadSharedIcons does not change layout8.
     */
    private void loadMode8Icons(){

        List<LocalIconBean> iconBeans=LocalIconBeanStore.getInstance().loadAll();
        // 将过滤后的数据存入 LocalIconBean 列表
        mode8Icons = new ArrayList<>();
        for (int i = 0; i < iconBeans.size(); i++) {
            // 判断该 LocalIconBean 的 hasPermission 属性是否为 true
            if (iconBeans.get(i).getHasPermission() && iconBeans.get(i).getMode()==8) {
                // 将该 LocalIconBean 添加到新列表中
                LocalIconBean filteredIcon = new LocalIconBean();
                filteredIcon.setName(iconBeans.get(i).getName());
                filteredIcon.setIcon(iconBeans.get(i).getIcon());
                filteredIcon.setTargetActivity(iconBeans.get(i).getTargetActivity());
                filteredIcon.setHasPermission(iconBeans.get(i).getHasPermission());
                filteredIcon.setPermission(iconBeans.get(i).getPermission());
                filteredIcon.setIsCommon(iconBeans.get(i).getIsCommon());
                filteredIcon.setMode(iconBeans.get(i).getMode());
                filteredIcon.setOrder(iconBeans.get(i).getOrder());
                mode8Icons.add(filteredIcon);
            }
        }
        // Zero mode 8 matches hide layout8.
        if (mode8Icons.size() > 0) {
            lv8.setVisibility(View.VISIBLE);
            // 重新按照 order 属性排序数据列表
            sortIcons(mode8Icons);
            mode8Adapter = new LocalIconListAdapter(getContext());
            mode8Adapter.setData(mode8Icons);
            mode8Adapter.setClickEnabled(true);
            mode8Adapter.setEditMode(false);
            rv_icon_list8.setLayoutManager(new GridLayoutManager(getContext(), 4));
            // 4表示每行显示的项目数
            rv_icon_list8.setAdapter(mode8Adapter);
            rv_icon_list8.setNestedScrollingEnabled(false);

            mode8Adapter.setOnIconClickListener(new LocalIconListAdapter.IconClickListener() {
                @Override
                public void onIconClick(View view) {
                    int pos = rv_icon_list8.getChildAdapterPosition(view);
                    if (pos < 0) return;
                    String targetActivityName = mode8Adapter.getData().get(pos).getTargetActivity();
                    try {
                        // 将字符串转换为 Class 对象
                        Class<?> targetActivity = Class.forName(targetActivityName);
                        Intent intent = new Intent(getContext(), targetActivity);
                        startActivity(intent);
                    } catch (ClassNotFoundException e) {
                        // 处理找不到指定类名的异常
                    }
                }

                @Override
                public void onIconLongClick(View view) {

                }
            });}else
        {lv8.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the common grid from every permitted icon flagged as common, whatever its mode.
     * Unlike the mode loaders it does not sort and does not change any visibility, so the list
     * keeps the store's order and an empty result leaves an empty grid in place.
     */
    private void loadCommonIcons(){

        List<LocalIconBean> iconBeans=LocalIconBeanStore.getInstance().loadAll();
        // 将过滤后的数据存入 LocalIconBean 列表
        commonIcons = new ArrayList<>();
        // Here the second test is the common flag rather than a mode number, so one bean can match
        // both this list and a mode list.
        for (int i = 0; i < iconBeans.size(); i++) {
            // 判断该 LocalIconBean 的 hasPermission 属性是否为 true
            if (iconBeans.get(i).getHasPermission() && iconBeans.get(i).getIsCommon()) {
                // 将该 LocalIconBean 添加到新列表中
                LocalIconBean filteredIcon = new LocalIconBean();
                filteredIcon.setName(iconBeans.get(i).getName());
                filteredIcon.setIcon(iconBeans.get(i).getIcon());
                filteredIcon.setTargetActivity(iconBeans.get(i).getTargetActivity());
                filteredIcon.setHasPermission(iconBeans.get(i).getHasPermission());
                filteredIcon.setPermission(iconBeans.get(i).getPermission());
                filteredIcon.setIsCommon(iconBeans.get(i).getIsCommon());
                filteredIcon.setMode(iconBeans.get(i).getMode());
                filteredIcon.setOrder(iconBeans.get(i).getOrder());
                commonIcons.add(filteredIcon);
            }
        }

        // The adapter is created and attached even when commonIcons is empty.
        commonAdapter = new LocalIconListAdapter(getContext());
        commonAdapter.setData(commonIcons);
        commonAdapter.setClickEnabled(true);
        commonAdapter.setEditMode(false);
        rv_common_icon_list.setLayoutManager(new GridLayoutManager(getContext(), 4));
        //4表示每行显示的项目数
        rv_common_icon_list.setAdapter(commonAdapter);
        rv_common_icon_list.setNestedScrollingEnabled(false);

        commonAdapter.setOnIconClickListener(new LocalIconListAdapter.IconClickListener() {
            @Override
            public void onIconClick(View view) {
                // The position comes from rv_common_icon_list, whose adapter is commonAdapter.
                int pos = rv_common_icon_list.getChildAdapterPosition(view);
                if (pos < 0) return;
                String targetActivityName = commonAdapter.getData().get(pos).getTargetActivity();
                try {
                    // 将字符串转换为 Class 对象
                    Class<?> targetActivity = Class.forName(targetActivityName);
                    Intent intent = new Intent(getContext(), targetActivity);
                    startActivity(intent);
                } catch (ClassNotFoundException e) {
                    // 处理找不到指定类名的异常
                }
            }

            @Override
            public void onIconLongClick(View view) {

            }

        });

    }

    /**
     * Returns a fragment with no arguments. All data comes from the stores and preferences when
     * the view is created.
     */
    public static EFunctionFragment newInstance() {

        return new EFunctionFragment();

    }

    /**
     * Shared-mode loader. It reads LocalIconBean2Store, keeps permitted beans flagged as common,
     * converts them to LocalIconBean and shows them in section one's grid.
     */
    private void loadSharedIcons(){

        // sortSharedIcons below sorts this returned list in place, before any filtering.
        List<LocalIconBean2> iconBean2s=LocalIconBean2Store.getInstance().loadAll();
        // 将过滤后的数据存入 LocalIconBean 列表
        sortSharedIcons(iconBean2s);
        // Reuses mode1Icons and, further down, mode1Adapter and rv_icon_list, so it shares state
        // with loadMode1Icons. Whichever ran last decides what section one shows.
        mode1Icons = new ArrayList<>();
        for (int i = 0; i < iconBean2s.size(); i++) {
            // 判断该 LocalIconBean 的 hasPermission 属性是否为 true
            if (iconBean2s.get(i).getHasPermission() && iconBean2s.get(i).getIsCommon()) {
                // 将该 LocalIconBean 添加到新列表中
                LocalIconBean filteredIcon = new LocalIconBean();
                // The conversion copies name, icon, target, permission flags, common flag and
                // order. Mode is not set on the new bean.
                filteredIcon.setName(iconBean2s.get(i).getName());
                filteredIcon.setIcon(iconBean2s.get(i).getIcon());
                filteredIcon.setTargetActivity(iconBean2s.get(i).getTargetActivity());
                filteredIcon.setHasPermission(iconBean2s.get(i).getHasPermission());
                filteredIcon.setPermission(iconBean2s.get(i).getPermission());
                filteredIcon.setIsCommon(iconBean2s.get(i).getIsCommon());
                filteredIcon.setOrder(iconBean2s.get(i).getOrder());
                mode1Icons.add(filteredIcon);
            }
        }
        // When any shared icon matches, layouts 2 to 7 and the text view are hidden, leaving
        // section one visible among them.
        if (mode1Icons.size() > 0) {
            lv1.setVisibility(View.VISIBLE);
            lv2.setVisibility(View.GONE);
            lv3.setVisibility(View.GONE);
            lv4.setVisibility(View.GONE);
            lv5.setVisibility(View.GONE);
            lv6.setVisibility(View.GONE);
            lv7.setVisibility(View.GONE);
            text.setVisibility(View.GONE);
            // 重新按照 order 属性排序数据列表
            sortIcons(mode1Icons);
            // The list is already in order from the earlier sortSharedIcons pass; sortIcons then
            // orders it again by the same key before it is attached.
            mode1Adapter = new LocalIconListAdapter(getContext());
            mode1Adapter.setData(mode1Icons);
            mode1Adapter.setClickEnabled(true);
            mode1Adapter.setEditMode(false);
            rv_icon_list.setLayoutManager(new GridLayoutManager(getContext(), 4));
            // 4表示每行显示的项目数
            rv_icon_list.setAdapter(mode1Adapter);
            rv_icon_list.setNestedScrollingEnabled(false);

            mode1Adapter.setOnIconClickListener(new LocalIconListAdapter.IconClickListener() {
                @Override
                public void onIconClick(View view) {
                    // The position maps into mode1Adapter's data, which here is the converted
                    // shared list.
                    int pos = rv_icon_list.getChildAdapterPosition(view);
                    if (pos < 0) return;
                    String targetActivityName = mode1Adapter.getData().get(pos).getTargetActivity();
                    try {
                        // 将字符串转换为 Class 对象
                        Class<?> targetActivity = Class.forName(targetActivityName);
                        Intent intent = new Intent(getContext(), targetActivity);
                        startActivity(intent);
                    } catch (ClassNotFoundException e) {
                        // 处理找不到指定类名的异常
                    }
                }

                @Override
                public void onIconLongClick(View view) {

                }
            });}else
        {lv1.setVisibility(View.GONE);
        }

    }
    /**
     * Only calls the superclass; all setup happens in onCreateView.
     */
    @Override

    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

    }

    @Override

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View contentView = inflater.inflate(R.layout.fragment_e_function, container, false);

        // Binding must come before the loaders, because every loader uses the bound grids and
        // layouts.
        ButterKnife.bind(this, contentView);

        // "0" is passed as the default value for the "shoes_type" key; the result picks between
        // the per-mode and shared branches below.
        shoesType= SpUtils.getInstance(getContext()).getString("shoes_type","0");
        // Per-mode branch: each of the eight loaders reads the store separately and shows or hides
        // its own section.
        if (shoesType.equals("0")){
            loadMode1Icons();
            loadMode2Icons();
            loadMode3Icons();
            loadMode4Icons();
            loadMode5Icons();
            loadMode6Icons();
            loadMode7Icons();
            loadMode8Icons();
        }
        else {
            // Any value other than "0" takes the shared branch.
            loadSharedIcons();
        }

        // The returned view already holds the populated grids.
        return contentView;

    }


    /**
     * Runs when a hide or show transaction changes this fragment's visibility. On show it rebuilds
     * the sections from the stores, so store changes made while hidden become visible. It relies
     * on shoesType having been set by onCreateView.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only the transition to visible triggers a reload; hiding does nothing beyond the
        // superclass call.
        if (!hidden) {
            // Uses the same branch choice as onCreateView, with the cached shoesType.
            if (shoesType.equals("0")){
                loadMode1Icons();
                loadMode2Icons();
                loadMode3Icons();
                loadMode4Icons();
                loadMode5Icons();
                loadMode6Icons();
                loadMode7Icons();
                loadMode8Icons();
            }else {
                loadSharedIcons();
            }
            // 刷新数据
        }
    }
    /**
     * Sorts the given list in place by ascending order. Orders 3, 1, 2 become 1, 2, 3. Ties return
     * 0, and because Collections.sort is stable, icons with equal order keep their relative
     * position from the store.
     */
    public void sortIcons(List<LocalIconBean> iconList) {
        Collections.sort(iconList, new Comparator<LocalIconBean>() {
            @Override
            public int compare(LocalIconBean icon1, LocalIconBean icon2) {
                // 根据 order 属性进行比较
                if (icon1.getOrder() > icon2.getOrder()) {
                    return 1;
                } else if (icon1.getOrder() < icon2.getOrder()) {
                    return -1;
                } else {
                    return 0;
                }
            }
        });
    }

    /**
     * Same ascending, stable in-place sort for LocalIconBean2 lists. loadSharedIcons applies it to
     * the list loadAll returned.
     */
    public void sortSharedIcons(List<LocalIconBean2> iconList) {
        Collections.sort(iconList, new Comparator<LocalIconBean2>() {
            @Override
            public int compare(LocalIconBean2 icon1, LocalIconBean2 icon2) {
                // 根据 order 属性进行比较
                if (icon1.getOrder() > icon2.getOrder()) {
                    return 1;
                } else if (icon1.getOrder() < icon2.getOrder()) {
                    return -1;
                } else {
                    return 0;
                }
            }
        });
    }
}
