/*
 * Hosts two pages in a ViewPager, the image list first and the video list second, with TabLayout
 * tabs titled from string resources. The help button opens an AlertDialog, and the share button
 * sends a plain-text message through a system chooser. ButterKnife binds the four views and the
 * click handler, so bind must run after setContentView has inflated the layout.
 */
package com.zenvotec.statussaver.statusvideo.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.zenvotec.statussaver.statusvideo.R;
import com.zenvotec.statussaver.statusvideo.fragmentImage.ImageFragment;
import com.zenvotec.statussaver.statusvideo.fragmentVideo.VideoFragment;

/**
 * Shows the image and video status lists as two tabs, with a help button and a share-the-app
 * button.
 */
public class MainActivity extends AppCompatActivity {
    @BindView(R.id.tabBarId)
    TabLayout tabBarId;
    @BindView(R.id.viewPaper)
    ViewPager viewPaper;
    @BindView(R.id.btnQuestion)
    ImageView btnQuestion;
    @BindView(R.id.btnShare)
    ImageView btnShare;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        // The fragments are created once and handed out by position, so both arrays must keep the
        // same order: index 0 is the image tab and index 1 is the video tab.
        final Fragment[] fragments = {new ImageFragment(), new VideoFragment()};
        final int[] titles = {R.string.tab_image, R.string.tab_video};
        viewPaper.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }

            @Override
            public int getCount() {
                return fragments.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(titles[position]);
            }
        });
        // setupWithViewPager builds one tab per page from getCount and getPageTitle, so the tabs
        // always follow the adapter.
        tabBarId.setupWithViewPager(viewPaper);
    }

    @OnClick({R.id.btnQuestion, R.id.btnShare})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnQuestion:
                new AlertDialog.Builder(this)
                        .setTitle(R.string.help_title)
                        .setMessage(R.string.help_message)
                        .setPositiveButton(android.R.string.ok, null)
                        .show();
                break;
            case R.id.btnShare:
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                // The share_app_text format takes the package name as its argument;
                // MainActivityTest expects the text to end with ?id= followed by that name.
                share.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_app_text, getPackageName()));
                startActivity(Intent.createChooser(share, "Share app"));
                break;
        }
    }
}
