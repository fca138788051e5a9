/*
 * Builds a screen of launcher icons grouped into up to eight sections, each a four-column grid
 * whose icons start another activity when tapped. onCreate binds the views and reads the
 * "shoes_type" preference. It then either fills the eight sections from LocalIconBeanStore, or
 * fills just the first section from LocalIconBean2Store. In the eight-section case, a section
 * keeps entries whose permission flag is set and whose mode equals the section number. In the
 * single-section case, it keeps permitted entries flagged common. Each loader copies the matching
 * beans into a fresh list, sorts it by ascending order, and shows or hides the section's container
 * depending on whether anything matched; the back button and the back key both finish with result
 * code 11.
 */
package com.jalmeria.shoes2.A25175Activity.Employee;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daldalia.a25175utils.MaxHeightRecyclerView;
import com.daldalia.a25175utils.SpUtils;
import com.jalmeria.shoes2.R;
import com.jalmeria.shoes2.A25175Adapter.LocalIconListAdapter;
import com.jalmeria.shoes2.A25175Bean.LocalIconBean;
import com.jalmeria.shoes2.A25175Bean.LocalIconBean2;
import com.jalmeria.shoes2.A25175Common.BaseActivity;
import com.jalmeria.shoes2.A25175Common.NewItemTouchHelper;
import com.jalmeria.shoes2.permission.LocalIconBean2Store;
import com.jalmeria.shoes2.permission.LocalIconBeanStore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class FunctionActivity extends BaseActivity {
    /**
     * Containers for the eight mode sections; each mode loader sets its own container VISIBLE or
     * GONE, and the simple layout hides lv2 to lv7.
     */
    @BindView(R.id.lv1)
    LinearLayout lv1;
    @BindView(R.id.lv2)
    LinearLayout lv2;
    @BindView(R.id.lv3)
    LinearLayout lv3;
    @BindView(R.id.lv4)
    LinearLayout lv4;
    @BindView(R.id.lv5)
    LinearLayout lv5;
    @BindView(R.id.lv6)
    LinearLayout lv6;
    @BindView(R.id.lv7)
    LinearLayout lv7;
    @BindView(R.id.lv8)
    LinearLayout lv8;


    /**
     * Grid for section 1; it is also the single grid the simple layout fills.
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
     * Grid for entries flagged common, filled by loadCommonIcons.
     */
    @BindView(R.id.rv_common_icon_list)
    MaxHeightRecyclerView rv_common_icon_list;
    /**
     * Hidden by loadSimpleIcons when it has icons to show; the mode loaders leave it as inflated.
     */
    @BindView(R.id.text)
    TextView text;




    /**
     * Adapters are recreated on each load; the click listeners read these fields when a click
     * arrives, so they use whichever adapter was stored last.
     */
    private LocalIconListAdapter modeOneAdapter, modeTwoAdapter, modeThreeAdapter, modeFourAdapter, modeFiveAdapter, modeSixAdapter, modeSevenAdapter, modeEightAdapter, commonAdapter;

    /**
     * Per-section copies, replaced with a new list on every load; modeOneBeans is shared by
     * loadModeOneIcons and loadSimpleIcons, holding whichever ran last.
     */
    private List<LocalIconBean> modeOneBeans = new ArrayList<>();
    private List<LocalIconBean> modeTwoBeans = new ArrayList<>();
    private List<LocalIconBean> modeThreeBeans = new ArrayList<>();
    private List<LocalIconBean> modeFourBeans = new ArrayList<>();
    private List<LocalIconBean> modeFiveBeans = new ArrayList<>();
    private List<LocalIconBean> commonBeans = new ArrayList<>();
    private List<LocalIconBean> modeSixBeans = new ArrayList<>();
    private List<LocalIconBean> modeSevenBeans = new ArrayList<>();
    private List<LocalIconBean> modeEightBeans = new ArrayList<>();

    /**
     * Read once in onCreate and used to choose between the eight-section layout and the simple
     * one.
     */
    private String shoesType;

    /**
     * Fills section 1 from LocalIconBeanStore and wires its grid; the loaders for modes 2 to 8
     * repeat the same steps with their own mode number, container and grid.
     */
    private void loadModeOneIcons() {
        // Each call reloads the whole store; this method keeps only the subset for mode 1.
        List<LocalIconBean> beans = LocalIconBeanStore.getInstance().loadAll();

        // A new list on every call, so calling the loader again doesn't stack duplicate entries
        // onto the old ones.
        modeOneBeans = new ArrayList<>();
        for (int i = 0; i < beans.size(); i++) {
            // Both conditions must hold: a mode-1 entry without permission is skipped, and so is a
            // permitted entry of another mode.
            if (beans.get(i).getHasPermission() && beans.get(i).getMode() == 1) {
                // Copied field by field into a new bean, so setters on the section's beans don't
                // change the objects the store returned.
                LocalIconBean bean = new LocalIconBean();
                bean.setName(beans.get(i).getName());
                bean.setIcon(beans.get(i).getIcon());
                bean.setTargetActivity(beans.get(i).getTargetActivity());
                bean.setHasPermission(beans.get(i).getHasPermission());
                bean.setPermission(beans.get(i).getPermission());
                bean.setIsCommon(beans.get(i).getIsCommon());
                bean.setMode(beans.get(i).getMode());
                bean.setOrder(beans.get(i).getOrder());
                modeOneBeans.add(bean);
            }
        }

        // An empty result hides the whole section instead of showing an empty grid, and the
        // adapter and touch helper are created only when there is something to show.
        if (modeOneBeans.size() > 0) {
            lv1.setVisibility(View.VISIBLE);
            // Sorted before it reaches the adapter; e.g. orders 5, 2, 9 display as 2, 5, 9,
            // reading left to right along the top row first.
            sortIcons(modeOneBeans);

            modeOneAdapter = new LocalIconListAdapter(FunctionActivity.this);
            modeOneAdapter.setData(modeOneBeans);
            modeOneAdapter.setClickable(true);
            // Four columns: seven icons fill one row of four and a second row of three.
            rv_icon_list.setLayoutManager(new GridLayoutManager(this, 4));
            rv_icon_list.setAdapter(modeOneAdapter);
            // Turns off nested scrolling for this grid, so its scroll isn't passed through
            // nested-scroll dispatch to a scrolling parent.
            rv_icon_list.setNestedScrollingEnabled(false);
            // NewItemTouchHelper is given the same adapter and wrapped in an androidx
            // ItemTouchHelper, which routes touch gestures on this grid's items to it.
            NewItemTouchHelper touch = new NewItemTouchHelper(FunctionActivity.this);
            touch.setAdapter(modeOneAdapter);
            ItemTouchHelper callback = new ItemTouchHelper(touch);
            callback.attachToRecyclerView(rv_icon_list);

            // Tap handling: map the tapped view back to its bean and launch that bean's target.
            modeOneAdapter.setOnIconClickListener(new LocalIconListAdapter.IconClickListener() {
                @Override
                public void onIconClick(View view) {
                    try {
                        // getChildAdapterPosition returns NO_POSITION (-1) when the view has no
                        // adapter position, for example while it is being removed; returning early
                        // avoids indexing the list with -1.
                        int position = rv_icon_list.getChildAdapterPosition(view);
                        if (position < 0) {
                            return;
                        }
                        // The target is stored as a class name and resolved with Class.forName, so
                        // it must be a fully qualified name of a class in the app; a name that
                        // doesn't resolve throws ClassNotFoundException, which is caught, and the
                        // tap then does nothing.
                        Class<?> clazz = Class.forName(modeOneAdapter.getData().get(position).getTargetActivity());
                        Intent intent = new Intent(FunctionActivity.this, clazz);
                        startActivity(intent);
                    } catch (ClassNotFoundException ignored) {
                    }
                }

                // Long press has no action.
                @Override
                public void onIconLongClick(View view) {
                }
            });



        } else {
            lv1.setVisibility(View.GONE);
        }
    }

    /**
     * Section 2: same filter, copy, sort and bind sequence for mode 2 into lv2 and rv_icon_list2.
     */
    private void loadModeTwoIcons() {
        List<LocalIconBean> beans = LocalIconBeanStore.getInstance().loadAll();

        modeTwoBeans = new ArrayList<>();
        for (int i = 0; i < beans.size(); i++) {
            // An entry has a single mode value, so it lands in at most one of the eight mode
            // sections.
            if (beans.get(i).getHasPermission() && beans.get(i).getMode() == 2) {
                LocalIconBean bean = new LocalIconBean();
                bean.setName(beans.get(i).getName());
                bean.setIcon(beans.get(i).getIcon());
                bean.setTargetActivity(beans.get(i).getTargetActivity());
                bean.setHasPermission(beans.get(i).getHasPermission());
                bean.setPermission(beans.get(i).getPermission());
                bean.setIsCommon(beans.get(i).getIsCommon());
                bean.setMode(beans.get(i).getMode());
                bean.setOrder(beans.get(i).getOrder());
                modeTwoBeans.add(bean);
            }
        }

        // Hides lv2 when no permitted mode-2 entry exists.
        if (modeTwoBeans.size() > 0) {
            lv2.setVisibility(View.VISIBLE);
            sortIcons(modeTwoBeans);

            modeTwoAdapter = new LocalIconListAdapter(FunctionActivity.this);
            modeTwoAdapter.setData(modeTwoBeans);
            modeTwoAdapter.setClickable(true);
            rv_icon_list2.setLayoutManager(new GridLayoutManager(this, 4));
            rv_icon_list2.setAdapter(modeTwoAdapter);
            rv_icon_list2.setNestedScrollingEnabled(false);
            NewItemTouchHelper touch = new NewItemTouchHelper(FunctionActivity.this);
            touch.setAdapter(modeTwoAdapter);
            ItemTouchHelper callback = new ItemTouchHelper(touch);
            // Each grid gets its own ItemTouchHelper bound to its own adapter, so gestures stay
            // inside one section.
            callback.attachToRecyclerView(rv_icon_list2);

            modeTwoAdapter.setOnIconClickListener(new LocalIconListAdapter.IconClickListener() {
                @Override
                public void onIconClick(View view) {
                    try {
                        // Each listener queries the grid its adapter is attached to, so the
                        // position indexes that same adapter's data.
                        int position = rv_icon_list2.getChildAdapterPosition(view);
                        if (position < 0) {
                            return;
                        }
                        Class<?> clazz = Class.forName(modeTwoAdapter.getData().get(position).getTargetActivity());
                        Intent intent = new Intent(FunctionActivity.this, clazz);
                        startActivity(intent);
                    } catch (ClassNotFoundException ignored) {
                    }
                }

                @Override
                public void onIconLongClick(View view) {
                }
            });

        } else {
            lv2.setVisibility(View.GONE);
        }
    }

    /**
     * Section 3: same sequence for mode 3 into lv3 and rv_icon_list3.
     */
    private void loadModeThreeIcons() {
        List<LocalIconBean> beans = LocalIconBeanStore.getInstance().loadAll();

        modeThreeBeans = new ArrayList<>();
        for (int i = 0; i < beans.size(); i++) {
            if (beans.get(i).getHasPermission() && beans.get(i).getMode() == 3) {
                LocalIconBean bean = new LocalIconBean();
                bean.setName(beans.get(i).getName());
                bean.setIcon(beans.get(i).getIcon());
                bean.setTargetActivity(beans.get(i).getTargetActivity());
                bean.setHasPermission(beans.get(i).getHasPermission());
                bean.setPermission(beans.get(i).getPermission());
                bean.setIsCommon(beans.get(i).getIsCommon());
                bean.setMode(beans.get(i).getMode());
                bean.setOrder(beans.get(i).getOrder());
                modeThreeBeans.add(bean);
            }
        }
        // With no permitted mode-3 entry, the else branch below hides lv3.
        if (modeThreeBeans.size() > 0) {
            lv3.setVisibility(View.VISIBLE);
            sortIcons(modeThreeBeans);
            modeThreeAdapter = new LocalIconListAdapter(FunctionActivity.this);
            modeThreeAdapter.setData(modeThreeBeans);
            modeThreeAdapter.setClickable(true);
            rv_icon_list3.setLayoutManager(new GridLayoutManager(this, 4));
            rv_icon_list3.setAdapter(modeThreeAdapter);
            rv_icon_list3.setNestedScrollingEnabled(false);
            NewItemTouchHelper touch = new NewItemTouchHelper(FunctionActivity.this);
            touch.setAdapter(modeThreeAdapter);
            ItemTouchHelper callback = new ItemTouchHelper(touch);
            callback.attachToRecyclerView(rv_icon_list3);

            modeThreeAdapter.setOnIconClickListener(new LocalIconListAdapter.IconClickListener() {
                @Override
                public void onIconClick(View view) {
                    try {
                        // Position comes from rv_icon_list3 and indexes modeThreeAdapter's data,
                        // the pair bound together above.
                        int position = rv_icon_list3.getChildAdapterPosition(view);
                        if (position < 0) {
                            return;
                        }
                        Class<?> clazz = Class.forName(modeThreeAdapter.getData().get(position).getTargetActivity());
                        Intent intent = new Intent(FunctionActivity.this, clazz);
                        startActivity(intent);
                    } catch (ClassNotFoundException ignored) {
                    }
                }

                @Override
                public void onIconLongClick(View view) {
                }
            });

        } else {
            lv3.setVisibility(View.GONE);
        }
    }

    /**
     * Section 4: same sequence for mode 4 into lv4 and rv_icon_list4.
     */
    private void loadModeFourIcons() {
        List<LocalIconBean> beans = LocalIconBeanStore.getInstance().loadAll();

        modeFourBeans = new ArrayList<>();
        for (int i = 0; i < beans.size(); i++) {
            if (beans.get(i).getHasPermission() && beans.get(i).getMode() == 4) {
                LocalIconBean bean = new LocalIconBean();
                bean.setName(beans.get(i).getName());
                bean.setIcon(beans.get(i).getIcon());
                bean.setTargetActivity(beans.get(i).getTargetActivity());
                bean.setHasPermission(beans.get(i).getHasPermission());
                bean.setPermission(beans.get(i).getPermission());
                bean.setIsCommon(beans.get(i).getIsCommon());
                bean.setMode(beans.get(i).getMode());
                bean.setOrder(beans.get(i).getOrder());
                modeFourBeans.add(bean);
            }
        }
        // Container and grid are only touched on the non-empty path; the else branch just hides
        // lv4.
        if (modeFourBeans.size() > 0) {
            lv4.setVisibility(View.VISIBLE);
            sortIcons(modeFourBeans);
            modeFourAdapter = new LocalIconListAdapter(FunctionActivity.this);
            modeFourAdapter.setData(modeFourBeans);
            modeFourAdapter.setClickable(true);
            rv_icon_list4.setLayoutManager(new GridLayoutManager(this, 4));
            rv_icon_list4.setAdapter(modeFourAdapter);
            rv_icon_list4.setNestedScrollingEnabled(false);
            NewItemTouchHelper touch = new NewItemTouchHelper(FunctionActivity.this);
            touch.setAdapter(modeFourAdapter);
            ItemTouchHelper callback = new ItemTouchHelper(touch);
            // Attaching the helper is what makes the touch callback receive this grid's gestures;
            // without it the grid still shows and taps still work.
            callback.attachToRecyclerView(rv_icon_list4);

            modeFourAdapter.setOnIconClickListener(new LocalIconListAdapter.IconClickListener() {
                @Override
                public void onIconClick(View view) {
                    try {
                        int position = rv_icon_list4.getChildAdapterPosition(view);
                        if (position < 0) {
                            return;
                        }
                        Class<?> clazz = Class.forName(modeFourAdapter.getData().get(position).getTargetActivity());
                        Intent intent = new Intent(FunctionActivity.this, clazz);
                        startActivity(intent);
                    } catch (ClassNotFoundException ignored) {
                    }
                }

                @Override
                public void onIconLongClick(View view) {
                }
            });

        } else {
            lv4.setVisibility(View.GONE);
        }
    }

    /**
     * Section 5: same sequence for mode 5 into lv5 and rv_icon_list5.
     */
    private void loadModeFiveIcons() {
        List<LocalIconBean> beans = LocalIconBeanStore.getInstance().loadAll();

        modeFiveBeans = new ArrayList<>();
        for (int i = 0; i < beans.size(); i++) {
            if (beans.get(i).getHasPermission() && beans.get(i).getMode() == 5) {
                LocalIconBean bean = new LocalIconBean();
                bean.setName(beans.get(i).getName());
                bean.setIcon(beans.get(i).getIcon());
                bean.setTargetActivity(beans.get(i).getTargetActivity());
                bean.setHasPermission(beans.get(i).getHasPermission());
                bean.setPermission(beans.get(i).getPermission());
                bean.setIsCommon(beans.get(i).getIsCommon());
                bean.setMode(beans.get(i).getMode());
                bean.setOrder(beans.get(i).getOrder());
                modeFiveBeans.add(bean);
            }
        }

        if (modeFiveBeans.size() > 0) {
            lv5.setVisibility(View.VISIBLE);

            sortIcons(modeFiveBeans);
            modeFiveAdapter = new LocalIconListAdapter(FunctionActivity.this);
            modeFiveAdapter.setData(modeFiveBeans);
            modeFiveAdapter.setClickable(true);
            // Four columns, as in every section, so the grids line up on screen.
            rv_icon_list5.setLayoutManager(new GridLayoutManager(this, 4));
            rv_icon_list5.setAdapter(modeFiveAdapter);
            rv_icon_list5.setNestedScrollingEnabled(false);
            NewItemTouchHelper touch = new NewItemTouchHelper(FunctionActivity.this);
            touch.setAdapter(modeFiveAdapter);
            ItemTouchHelper callback = new ItemTouchHelper(touch);
            callback.attachToRecyclerView(rv_icon_list5);

            modeFiveAdapter.setOnIconClickListener(new LocalIconListAdapter.IconClickListener() {
                @Override
                public void onIconClick(View view) {
                    try {
                        int position = rv_icon_list5.getChildAdapterPosition(view);
                        if (position < 0) {
                            return;
                        }
                        Class<?> clazz = Class.forName(modeFiveAdapter.getData().get(position).getTargetActivity());
                        Intent intent = new Intent(FunctionActivity.this, clazz);
                        startActivity(intent);
                    } catch (ClassNotFoundException ignored) {
                    }
                }

                @Override
                public void onIconLongClick(View view) {
                }
            });

        } else {
            lv5.setVisibility(View.GONE);
        }
    }

    /**
     * Section 6: same sequence for mode 6 into lv6 and rv_icon_list6.
     */
    private void loadModeSixIcons() {
        List<LocalIconBean> beans = LocalIconBeanStore.getInstance().loadAll();

        modeSixBeans = new ArrayList<>();
        for (int i = 0; i < beans.size(); i++) {
            if (beans.get(i).getHasPermission() && beans.get(i).getMode() == 6) {
                LocalIconBean bean = new LocalIconBean();
                bean.setName(beans.get(i).getName());
                bean.setIcon(beans.get(i).getIcon());
                bean.setTargetActivity(beans.get(i).getTargetActivity());
                bean.setHasPermission(beans.get(i).getHasPermission());
                bean.setPermission(beans.get(i).getPermission());
                bean.setIsCommon(beans.get(i).getIsCommon());
                bean.setMode(beans.get(i).getMode());
                bean.setOrder(beans.get(i).getOrder());
                modeSixBeans.add(bean);
            }
        }

        if (modeSixBeans.size() > 0) {
            lv6.setVisibility(View.VISIBLE);

            sortIcons(modeSixBeans);
            modeSixAdapter = new LocalIconListAdapter(FunctionActivity.this);
            modeSixAdapter.setData(modeSixBeans);
            modeSixAdapter.setClickable(true);
            rv_icon_list6.setLayoutManager(new GridLayoutManager(this, 4));
            rv_icon_list6.setAdapter(modeSixAdapter);
            rv_icon_list6.setNestedScrollingEnabled(false);
            NewItemTouchHelper touch = new NewItemTouchHelper(FunctionActivity.this);
            touch.setAdapter(modeSixAdapter);
            ItemTouchHelper callback = new ItemTouchHelper(touch);
            callback.attachToRecyclerView(rv_icon_list6);

            modeSixAdapter.setOnIconClickListener(new LocalIconListAdapter.IconClickListener() {
                @Override
                public void onIconClick(View view) {
                    try {
                        int position = rv_icon_list6.getChildAdapterPosition(view);
                        if (position < 0) {
                            return;
                        }
                        // A bad class name falls into the catch below; the tap is silently
                        // ignored.
                        Class<?> clazz = Class.forName(modeSixAdapter.getData().get(position).getTargetActivity());
                        Intent intent = new Intent(FunctionActivity.this, clazz);
                        startActivity(intent);
                    } catch (ClassNotFoundException ignored) {
                    }
                }

                @Override
                public void onIconLongClick(View view) {
                }
            });

        } else {
            lv6.setVisibility(View.GONE);
        }
    }

    /**
     * Section 7: same sequence for mode 7 into lv7 and rv_icon_list7.
     */
    private void loadModeSevenIcons() {
        List<LocalIconBean> beans = LocalIconBeanStore.getInstance().loadAll();

        modeSevenBeans = new ArrayList<>();
        for (int i = 0; i < beans.size(); i++) {
            if (beans.get(i).getHasPermission() && beans.get(i).getMode() == 7) {
                LocalIconBean bean = new LocalIconBean();
                bean.setName(beans.get(i).getName());
                bean.setIcon(beans.get(i).getIcon());
                bean.setTargetActivity(beans.get(i).getTargetActivity());
                bean.setHasPermission(beans.get(i).getHasPermission());
                bean.setPermission(beans.get(i).getPermission());
                bean.setIsCommon(beans.get(i).getIsCommon());
                bean.setMode(beans.get(i).getMode());
                bean.setOrder(beans.get(i).getOrder());
                modeSevenBeans.add(bean);
            }
        }
        if (modeSevenBeans.size() > 0) {
            lv7.setVisibility(View.VISIBLE);

            // Sorting the list handed to setData below fixes the display order, e.g. orders 4, 1
            // show as 1 then 4.
            sortIcons(modeSevenBeans);
            modeSevenAdapter = new LocalIconListAdapter(FunctionActivity.this);
            modeSevenAdapter.setData(modeSevenBeans);
            modeSevenAdapter.setClickable(true);
            rv_icon_list7.setLayoutManager(new GridLayoutManager(this, 4));
            rv_icon_list7.setAdapter(modeSevenAdapter);
            rv_icon_list7.setNestedScrollingEnabled(false);
            NewItemTouchHelper touch = new NewItemTouchHelper(FunctionActivity.this);
            touch.setAdapter(modeSevenAdapter);
            ItemTouchHelper callback = new ItemTouchHelper(touch);
            callback.attachToRecyclerView(rv_icon_list7);

            modeSevenAdapter.setOnIconClickListener(new LocalIconListAdapter.IconClickListener() {
                @Override
                public void onIconClick(View view) {
                    try {
                        int position = rv_icon_list7.getChildAdapterPosition(view);
                        if (position < 0) {
                            return;
                        }
                        Class<?> clazz = Class.forName(modeSevenAdapter.getData().get(position).getTargetActivity());
                        Intent intent = new Intent(FunctionActivity.this, clazz);
                        startActivity(intent);
                    } catch (ClassNotFoundException ignored) {
                    }
                }

                @Override
                public void onIconLongClick(View view) {
                }
            });

        } else {
            lv7.setVisibility(View.GONE);
        }
    }

    /**
     * Section 8: same sequence for mode 8 into lv8 and rv_icon_list8.
     */
    private void loadModeEightIcons() {
        List<LocalIconBean> beans = LocalIconBeanStore.getInstance().loadAll();

        modeEightBeans = new ArrayList<>();
        for (int i = 0; i < beans.size(); i++) {
            if (beans.get(i).getHasPermission() && beans.get(i).getMode() == 8) {
                LocalIconBean bean = new LocalIconBean();
                bean.setName(beans.get(i).getName());
                bean.setIcon(beans.get(i).getIcon());
                bean.setTargetActivity(beans.get(i).getTargetActivity());
                bean.setHasPermission(beans.get(i).getHasPermission());
                bean.setPermission(beans.get(i).getPermission());
                bean.setIsCommon(beans.get(i).getIsCommon());
                bean.setMode(beans.get(i).getMode());
                bean.setOrder(beans.get(i).getOrder());
                modeEightBeans.add(bean);
            }
        }

        // lv8 is shown only when at least one permitted mode-8 entry exists.
        if (modeEightBeans.size() > 0) {
            lv8.setVisibility(View.VISIBLE);

            sortIcons(modeEightBeans);
            modeEightAdapter = new LocalIconListAdapter(FunctionActivity.this);
            modeEightAdapter.setData(modeEightBeans);
            modeEightAdapter.setClickable(true);
            rv_icon_list8.setLayoutManager(new GridLayoutManager(this, 4));
            rv_icon_list8.setAdapter(modeEightAdapter);
            rv_icon_list8.setNestedScrollingEnabled(false);
            NewItemTouchHelper touch = new NewItemTouchHelper(FunctionActivity.this);
            touch.setAdapter(modeEightAdapter);
            ItemTouchHelper callback = new ItemTouchHelper(touch);
            callback.attachToRecyclerView(rv_icon_list8);

            modeEightAdapter.setOnIconClickListener(new LocalIconListAdapter.IconClickListener() {
                @Override
                public void onIconClick(View view) {
                    try {
                        int position = rv_icon_list8.getChildAdapterPosition(view);
                        if (position < 0) {
                            return;
                        }
                        Class<?> clazz = Class.forName(modeEightAdapter.getData().get(position).getTargetActivity());
                        Intent intent = new Intent(FunctionActivity.this, clazz);
                        startActivity(intent);
                    } catch (ClassNotFoundException ignored) {
                    }
                }

                @Override
                public void onIconLongClick(View view) {
                }
            });

        } else {
            lv8.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the common grid with permitted entries whose common flag is set, regardless of mode,
     * so an entry can appear both here and in its mode section.
     */
    private void loadCommonIcons() {
        List<LocalIconBean> beans = LocalIconBeanStore.getInstance().loadAll();

        commonBeans = new ArrayList<>();
        for (int i = 0; i < beans.size(); i++) {
            // The test is on the common flag, not on mode.
            if (beans.get(i).getHasPermission() && beans.get(i).getIsCommon()) {
                LocalIconBean bean = new LocalIconBean();
                bean.setName(beans.get(i).getName());
                bean.setIcon(beans.get(i).getIcon());
                bean.setTargetActivity(beans.get(i).getTargetActivity());
                bean.setHasPermission(beans.get(i).getHasPermission());
                bean.setPermission(beans.get(i).getPermission());
                bean.setIsCommon(beans.get(i).getIsCommon());
                bean.setMode(beans.get(i).getMode());
                bean.setOrder(beans.get(i).getOrder());
                commonBeans.add(bean);
            }
        }

        // Unlike the mode loaders, this binds the grid even when commonBeans is empty, does not
        // sort, hides no container and attaches no touch helper.
        commonAdapter = new LocalIconListAdapter(FunctionActivity.this);
        commonAdapter.setData(commonBeans);
        commonAdapter.setClickable(true);
        rv_common_icon_list.setLayoutManager(new GridLayoutManager(this, 4));
        rv_common_icon_list.setAdapter(commonAdapter);
        rv_common_icon_list.setNestedScrollingEnabled(false);

        commonAdapter.setOnIconClickListener(new LocalIconListAdapter.IconClickListener() {
            @Override
            public void onIconClick(View view) {
                try {
                    // Position comes from rv_common_icon_list and indexes commonAdapter's data.
                    int position = rv_common_icon_list.getChildAdapterPosition(view);
                    if (position < 0) {
                        return;
                    }
                    Class<?> clazz = Class.forName(commonAdapter.getData().get(position).getTargetActivity());
                    Intent intent = new Intent(FunctionActivity.this, clazz);
                    startActivity(intent);
                } catch (ClassNotFoundException ignored) {
                }
            }

            @Override
            public void onIconLongClick(View view) {
            }
        });

    }

    /**
     * Layout for any shoes_type other than "0": reads LocalIconBean2Store instead, keeps permitted
     * entries flagged common, and shows them in section 1's grid while hiding sections 2 to 7 and
     * the text view.
     */
    private void loadSimpleIcons() {
        List<LocalIconBean2> beans = LocalIconBean2Store.getInstance().loadAll();

        // The full source list is sorted by order before filtering, so the copies are added in
        // order; the later sortIcons call keeps that order because Collections.sort is stable.
        sortIcons2(beans);
        // Reuses modeOneBeans and the section 1 views, replacing whatever section 1 held.
        modeOneBeans = new ArrayList<>();
        for (int i = 0; i < beans.size(); i++) {
            if (beans.get(i).getHasPermission() && beans.get(i).getIsCommon()) {
                // Converts each LocalIconBean2 into the LocalIconBean type the adapter takes,
                // copying the same fields as the mode loaders except mode.
                LocalIconBean bean = new LocalIconBean();
                bean.setName(beans.get(i).getName());
                bean.setIcon(beans.get(i).getIcon());
                bean.setTargetActivity(beans.get(i).getTargetActivity());
                bean.setHasPermission(beans.get(i).getHasPermission());
                bean.setPermission(beans.get(i).getPermission());
                bean.setIsCommon(beans.get(i).getIsCommon());
                bean.setOrder(beans.get(i).getOrder());
                modeOneBeans.add(bean);
            }
        }

        // With at least one match, section 1 becomes the single visible grid and the other
        // containers and the text view are hidden.
        if (modeOneBeans.size() > 0) {
            lv1.setVisibility(View.VISIBLE);
            lv2.setVisibility(View.GONE);
            lv3.setVisibility(View.GONE);
            lv4.setVisibility(View.GONE);
            lv5.setVisibility(View.GONE);
            lv6.setVisibility(View.GONE);
            lv7.setVisibility(View.GONE);
            text.setVisibility(View.GONE);
            sortIcons(modeOneBeans);

            modeOneAdapter = new LocalIconListAdapter(FunctionActivity.this);
            modeOneAdapter.setData(modeOneBeans);
            modeOneAdapter.setClickable(true);
            // Unlike the mode sections, setSortable(false) is called and no ItemTouchHelper is
            // attached to this grid.
            modeOneAdapter.setSortable(false);
            rv_icon_list.setLayoutManager(new GridLayoutManager(this, 4));
            rv_icon_list.setAdapter(modeOneAdapter);
            rv_icon_list.setNestedScrollingEnabled(false);

            modeOneAdapter.setOnIconClickListener(new LocalIconListAdapter.IconClickListener() {
                @Override
                public void onIconClick(View view) {
                    try {
                        // Same position guard and lookup as the mode sections, against
                        // rv_icon_list and the adapter just set on it.
                        int position = rv_icon_list.getChildAdapterPosition(view);
                        if (position < 0) {
                            return;
                        }
                        Class<?> clazz = Class.forName(modeOneAdapter.getData().get(position).getTargetActivity());
                        Intent intent = new Intent(FunctionActivity.this, clazz);
                        startActivity(intent);
                    } catch (ClassNotFoundException ignored) {
                    }
                }

                @Override
                public void onIconLongClick(View view) {
                }
            });



        } else {
            // With no match only lv1 is hidden; the other containers and the text view keep their
            // inflated visibility.
            lv1.setVisibility(View.GONE);
        }
    }

    /**
     * Sorts in place by ascending order; Collections.sort is stable, so beans with equal order
     * keep their incoming order, e.g. orders [3, 1, 3, 2] become [1, 2, 3, 3] with the two 3s in
     * their original relative order.
     */
    public void sortIcons(List<LocalIconBean> beans) {
        Collections.sort(beans, new Comparator<LocalIconBean>() {
            @Override
            public int compare(LocalIconBean a1, LocalIconBean a2) {
                // Explicit comparisons rather than returning a1 minus a2 keep the sign right for
                // values far apart, where an integer subtraction could overflow.
                if (a1.getOrder() > a2.getOrder()) {
                    return 1;
                } else if (a1.getOrder() < a2.getOrder()) {
                    return -1;
                } else {
                    return 0;
                }
            }
        });
    }

    /**
     * Same ascending, stable comparison for LocalIconBean2, used by loadSimpleIcons on the full
     * list before filtering.
     */
    public void sortIcons2(List<LocalIconBean2> beans) {
        Collections.sort(beans, new Comparator<LocalIconBean2>() {
            @Override
            public int compare(LocalIconBean2 a1, LocalIconBean2 a2) {
                if (a1.getOrder() > a2.getOrder()) {
                    return 1;
                } else if (a1.getOrder() < a2.getOrder()) {
                    return -1;
                } else {
                    return 0;
                }
            }
        });
    }

    /**
     * Public and taking a View, the form an android:onClick handler needs; returns result code 11
     * with an empty Intent to a caller that started this screen for a result, then closes it.
     */
    public void back(View view) {
        setResult(11, new Intent());
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_function);
        // Binding must follow setContentView because it looks the @BindView ids up in the inflated
        // layout, and every loader below dereferences those fields.
        ButterKnife.bind(this);
        // getString falls back to "0" when nothing is stored under "shoes_type", which selects the
        // eight-section layout.
        shoesType = SpUtils.getInstance(FunctionActivity.this).getString("shoes_type", "0");

        // Type "0" shows one section per icon mode; any other type shows a single list
        if (shoesType.equals("0")) {
            // Each loader reads the store itself and touches only its own container, grid, list
            // and adapter, so these calls don't depend on each other's order.
            loadModeOneIcons();
            loadModeTwoIcons();
            loadModeThreeIcons();
            loadModeFourIcons();
            loadModeFiveIcons();
            loadModeSixIcons();
            loadModeSevenIcons();
            loadModeEightIcons();
        } else {
            loadSimpleIcons();
        }


    }

    /**
     * Intercepts the back key so leaving this way returns result code 11, the same as back(View).
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            setResult(11, new Intent());
            finish();
            // Returning true consumes the key, so the default back handling in super doesn't run
            // as well.
            return true;
        }
        // Any other key, or a back event that isn't ACTION_DOWN, goes to the default handling.
        return super.onKeyDown(keyCode, event);
    }
}
