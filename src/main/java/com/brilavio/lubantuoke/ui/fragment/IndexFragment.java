/*
 * Hosts two tabs, 找客户 and 查行业, each backed by a fragment in a ViewPager. The layout, pages and
 * tabs are built once per fragment instance, and an IndexPageChangeListener receives this fragment
 * so it can react to page changes.
 */
package com.brilavio.lubantuoke.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.brilavio.lubantuoke.R;
import com.brilavio.lubantuoke.ui.SearchFragment;
import com.brilavio.lubantuoke.ui.adapter.HomePagerAdapter;
import com.google.android.material.tabs.TabLayout;

import app.fragment.listener.IndexPageChangeListener;

public class IndexFragment extends Fragment {
    public TabLayout tabLayout;
    public String[] titles;
    public Fragment[] fragments;
    public View rootView;
    public ViewPager viewPager;
    public HomePagerAdapter pagerAdapter;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_index, container, false);

            // titles and fragments are parallel arrays: index 0 is the SearchFragment tab, index 1
            // the TradePraentFragment tab.
            fragments = new Fragment[]{new SearchFragment(), new TradePraentFragment()};
            titles = new String[]{"找客户", "查行业"};

            tabLayout = rootView.findViewById(R.id.tabLayout);
            viewPager = rootView.findViewById(R.id.view_pager);

            viewPager.addOnPageChangeListener(new IndexPageChangeListener(this));

            // The tabs are linked to the pager before its adapter is set, so they are created when
            // the adapter arrives.
            tabLayout.setupWithViewPager(viewPager);

            pagerAdapter = new HomePagerAdapter(getActivity().getSupportFragmentManager(), titles, fragments);
            viewPager.setAdapter(pagerAdapter);
            // Labels each tab by index from the adapter's titles; it relies on one tab existing
            // per title, since getTabAt returns null for a missing index.
            for (int i = 0; i < pagerAdapter.titles.length; i++) {
                tabLayout.getTabAt(i).setText(pagerAdapter.titles[i]);
            }
        }

        return rootView;
    }
}
