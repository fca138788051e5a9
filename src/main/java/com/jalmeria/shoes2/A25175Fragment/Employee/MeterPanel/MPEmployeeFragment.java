/*
 * Shows the employee ranking as a full-screen vertical list built in code with no layout file; all
 * rows come from MERankListAdapter.
 */
package com.jalmeria.shoes2.A25175Fragment.Employee.MeterPanel;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmeria.shoes2.A25175Adapter.MERankListAdapter;

/**
 * "员工统计" tab of the meter panel (MeterPanelActivity): the employee rank list.
 */
public class MPEmployeeFragment extends Fragment {

    /**
     * Takes no arguments, so the fragment carries no arguments bundle.
     */
    public static MPEmployeeFragment newInstance() {
        return new MPEmployeeFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The RecyclerView itself is the fragment's root view, and its match-parent params let it
        // fill the tab's container.
        RecyclerView rankList = new RecyclerView(inflater.getContext());
        rankList.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        rankList.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        rankList.setAdapter(new MERankListAdapter(inflater.getContext()));
        return rankList;
    }
}
