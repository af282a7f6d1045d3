/*
 * Builds a two-page pager in which page 0 is a NewAndPopular fragment and page 1 a Popular
 * fragment, each titled from string resources. FragmentPagerAdapter calls getItem only when it
 * holds no fragment yet for a position, then keeps and reuses that fragment.
 */
package com.lorrovo.phonekyfull.wallpapers.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.lorrovo.phonekyfull.R;
import com.lorrovo.phonekyfull.wallpapers.fragments.NewAndPopular;
import com.lorrovo.phonekyfull.wallpapers.fragments.Popular;

/**
 * The launcher: the wallpapers screen, with the pages "New" and "Popular".
 */
public class WallpaperMainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallpaper_main);
        ViewPager pager = findViewById(R.id.pager);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Every position other than 0 gets Popular, which holds only while getCount
                // returns 2; a third page needs this condition changed too.
                return position == 0 ? new NewAndPopular() : new Popular();
            }

            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // The titles come from resources, so they follow the locale; the screen test
                // expects "New" and "Popular".
                return getString(position == 0 ? R.string.title_new : R.string.title_popular);
            }
        });
    }
}
