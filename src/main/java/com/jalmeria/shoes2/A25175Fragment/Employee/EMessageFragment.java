/*
 * Shows one tab per message label, each backed by a TabLableFragment page in a ViewPager. On every
 * resume the title list is reset to a fixed first title, and if the stored permission list has an
 * entry named notice the labels are fetched from EmployeeManagerModel; the results are appended
 * after the first title and setupTabs builds tabs, pages and adapter from them. The token read
 * from shared preferences in onCreateView is passed to that request, so onCreateView must run
 * before onResume. The activity's loading indicator is shown for each request and dismissed on
 * completion.
 */
package com.jalmeria.shoes2.A25175Fragment.Employee;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.daldalia.a25175utils.SpUtils;
import com.daldalia.a25175utils.ToastUtils;
import com.jalmeria.shoes2.A25175Activity.Employee.EMainActivity;
import com.jalmeria.shoes2.A25175Adapter.FragmentAdapter;
import com.jalmeria.shoes2.A25175Fragment.Employee.Message.TabLableFragment;
import com.jalmeria.shoes2.A25175Http.ApiException;
import com.jalmeria.shoes2.A25175Http.BaseHttpObserver;
import com.jalmeria.shoes2.A25175Http.model.impl.EmployeeManagerModel;
import com.jalmeria.shoes2.R;
import com.jalmeria.shoes2.permission.LocalPermissionBeanStore;

import java.util.ArrayList;
import java.util.List;

public class EMessageFragment extends Fragment {
    @BindView(R.id.tablayout_course)
    TabLayout tablayout_course;
    @BindView(R.id.viewpager_course)
    ViewPager viewpager_course;
    private FragmentAdapter adapter;
    private String token ;
    private String company ;
    /**
     * Search keyword passed to every page; nothing in this class changes it.
     */
    private String keyword = "";
    /**
     * Kept so a pending request can be disposed before a new one starts and when the view is
     * destroyed.
     */
    private BaseHttpObserver<List<String>> labelObserver ;
    private Unbinder unbinder;
    /**
     * Shared between onResume, which resets it to the first title, and the observer, which appends
     * the fetched labels to it.
     */
    private List<String> titles = new ArrayList<>() ;
    private List<Fragment> fragments = new ArrayList<>() ;

    /**
     * Disposing the previous observer first means only the latest request's results reach titles
     * and setupTabs.
     */
    private void loadLabels(String token){
        EMainActivity.getInstance().showLoading("");
        BaseHttpObserver.disposeObserver(labelObserver);
        labelObserver = new BaseHttpObserver<List<String>>() {
            @Override
            public void next(List<String> labelList, int totalNum) {
                // Labels go after the titles already present, e.g. a reply of two labels gives a
                // list of three: the first title followed by both labels.
                for (String label : labelList){
                    titles.add(label);
                }
                setupTabs(titles);
            }

            @Override
            public void complete() {
                EMainActivity.getInstance().dismissLoading();
            }

            @Override
            public void error(ApiException e) {
                ToastUtils.showText(e.toString());
            }
        };
        EmployeeManagerModel.getInstance().getLabels(token, labelObserver);
    }

    public static EMessageFragment newInstance() {
        EMessageFragment fragment=new EMessageFragment();
        return fragment;
    }

    /**
     * Builds one tab and one page per title; index 0 gets an empty label and every other index
     * gets its title as the label, e.g. titles [first, A, B] give pages filtered by "", A and B.
     */
    public void setupTabs(List<String> titles){
        fragments = new ArrayList<>();
        for (int i = 0; i < titles.size(); i++) {
            TabLayout.Tab tab = tablayout_course.newTab();
            tab.setTag(i);
            tab.setText(titles.get(i));
            tablayout_course.addTab(tab);

            if (i == 0) {//第一个标签不按标签筛选
                fragments.add(TabLableFragment.newInstance("",keyword));
            } else {
                fragments.add(TabLableFragment.newInstance(titles.get(i),keyword));
            }
        }
        // If the fragment is no longer attached, getChildFragmentManager would throw, so the
        // method stops here and no adapter is set.
        if (!isAdded()) {
            return;
        }
        adapter =
                new FragmentAdapter(
                        getChildFragmentManager(), fragments);

        adapter.setTitles(titles.toArray(new String[titles.size()]));
        viewpager_course.setAdapter(adapter);
        // Passing false turns off refreshing tabs on later adapter data changes; the tab strip is
        // filled from the adapter's titles once here.
        tablayout_course.setupWithViewPager(viewpager_course,false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_e_message, container, false);
        unbinder = ButterKnife.bind(this,root);
        // Null when no token is stored; loadLabels passes it on unchanged.
        token = SpUtils.getInstance(getContext()).getString("shoes_token",null);
        company = SpUtils.getInstance(getContext()).getString("shoes_cmp","");
        return root;
    }

    @Override
    public void onDestroyView() {
        // Disposed before unbind so a late reply cannot call setupTabs after the tab layout and
        // pager fields are nulled.
        BaseHttpObserver.disposeObserver(labelObserver);
        labelObserver = null;
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new list on each resume, so labels from an earlier visit are not carried over.
        titles = new ArrayList<>();
        titles.add("全部");
        // Labels are requested only when the permission entry named notice exists; otherwise a
        // toast is shown and no tabs are built.
        if (LocalPermissionBeanStore.getInstance().findByName("notice") != null){
            loadLabels(token);
        }else{
            ToastUtils.showText("暂无权限！");
        }
    }
}
