/*
 * Serves two pages whose views already exist inside the pager's layout. instantiateItem looks up
 * tab_one or tab_two by id rather than inflating anything, and destroyItem leaves both views in
 * place.
 */
package com.pelnevio.android.adapters;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.pelnevio.android.R;

public class TabLayout2Adapter extends PagerAdapter {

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
        }
        // The pager asks only for positions below getCount, so resId is always one of the two ids
        // here.
        return collection.findViewById(resId);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object view) {
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Comparing identity works because instantiateItem returns the page view itself as its
        // key.
        return view == object;
    }
}
