/*
 * Holds a title and position given through its arguments bundle and displays a fixed layout bound
 * with ButterKnife.
 */
package com.jalmeria.shoes2.A25175Fragment.Employee.Product;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import com.jalmeria.shoes2.R;

public class ProductSpecFragment extends Fragment {
    private String title;
    private int position;

    /**
     * The values go through setArguments rather than a constructor, so they survive when the
     * system recreates the fragment with its no-argument constructor.
     */
    public static ProductSpecFragment newInstance(String title, int position) {

        ProductSpecFragment fragment = new ProductSpecFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putInt("position", position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, title stays null and position stays 0.
        if (getArguments() != null) {
            title = getArguments().getString("title");
            position = getArguments().getInt("position");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.layout_7f0c015b, container, false);
        ButterKnife.bind(this, view);
        return view;
    }
}
