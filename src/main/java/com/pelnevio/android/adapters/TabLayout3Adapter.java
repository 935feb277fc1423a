/*
 * Serves three pages whose views already exist inside the pager's layout. instantiateItem looks up
 * tab_one, tab_two or tab_three by id without inflating, and destroyItem removes nothing, so each
 * view stays put.
 */
package com.pelnevio.android.adapters;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.pelnevio.android.R;

public class TabLayout3Adapter extends PagerAdapter {

    @Override
    public Object instantiateItem(ViewGroup collection, int position) {
        int resId = 0;
        switch (position) {
            case 0:
                resId = R.id.tab_one;
                break;
            case 1:
                resId = R.id.tab_two;
                break;
            case 2:
                resId = R.id.tab_three;
                break;
        }
        // The pager asks only for positions below getCount, so one of the three ids is always
        // chosen.
        return collection.findViewById(resId);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object view) {
    }

    @Override
    public int getCount() {
        return 3;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Comparing identity works because instantiateItem returns the page view itself as its
        // key.
        return view == object;
    }
}
