/*
 * Runs a four-page image walkthrough whose exit depends on an integer "type" extra read from the
 * launching intent. initView reads that extra, builds a ViewPager over four drawables and ties a
 * CircleIndicator to it. A page-change listener records the selected index in currentPosition, and
 * the image tap handler reads it to either advance a page or leave. The enter button and a tap on
 * the last page share one exit rule: for type 0 or 2 it opens MainActivity and stores isFirstUse
 * as false, and for every type it finishes this activity.
 */
package com.dradador.hbpolice.ui;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dradador.hbpolice.MainActivity;
import com.dradador.hbpolice.R;
import com.dradador.hbpolice.base.BaseActivity;
import com.dradador.hbpolice.prefs.SharePrefManager;

import java.util.ArrayList;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

public class GuideActivity extends BaseActivity {

    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.indicator)
    CircleIndicator indicator;
    @BindView(R.id.btn_guide_enter)
    Button button;

    /**
     * Updated only by the page-change listener; the image tap handler reads it to decide between
     * advancing and leaving.
     */
    private int currentPosition = 0;//当前所在页面
    /**
     * Controls the exit: 0 and 2 open MainActivity and clear the first-use flag, 2 also makes the
     * enter button visible, and other values just finish.
     */
    private int type;

    @Override
    public int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    public void initView() {
        // The launching intent must carry an extras bundle. If that bundle has no "type" key,
        // getInt gives 0, which takes the MainActivity exit path.
        type = getIntent().getExtras().getInt("type");
        // The button is made visible here only for type 2. For other types it keeps whatever
        // visibility the layout gives it.
        if (type == 2) {
            button.setVisibility(View.VISIBLE);
        }

        List<Integer> data = new ArrayList<>();
        data.add(R.drawable.img01);
        data.add(R.drawable.img02);
        data.add(R.drawable.img03);
        data.add(R.drawable.img04);

        button.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(type == 0  || type == 2) {
                    startActivity(new Intent(GuideActivity.this, MainActivity.class));
                    SharePrefManager.setBoolean("isFirstUse", false);
                }
                finish();
            }
        });

        ViewAdapter viewAdapter = new ViewAdapter(data);
        viewpager.setAdapter(viewAdapter);
        // Keeping currentPosition in step with swipes lets a tap on an image advance from the page
        // actually on screen, not from a stale index.
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
            }
            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Called after setAdapter so the indicator can read the adapter's page count when it draws
        // its dots.
        indicator.setViewPager(viewpager);

    }

    /**
     * Each page is a full-size ImageView that Glide loads from a drawable resource id. The view
     * itself is the key object the pager tracks for that page.
     */
    public class ViewAdapter extends PagerAdapter {

        private List<Integer> mData;

        public ViewAdapter(List<Integer> mData) {
            this.mData = mData;
        }

        @Override
        public int getCount() {
            return mData.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the ImageView itself, so a page matches its key only by
            // identity.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the same ImageView that instantiateItem added, keeping the container in step
            // with the pager.
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(GuideActivity.this);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            Glide.with(GuideActivity.this).load(mData.get(position)).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
            container.addView(imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // 3 is the last index of the four images. For example, a tap on page 2 scrolls
                    // to page 3, and a tap on page 3 runs the exit. If the image list changes
                    // size, this bound no longer marks the last page.
                    if(currentPosition < 3) {
                        viewpager.setCurrentItem(currentPosition + 1, true);
                    } else {
                        if(type == 0  || type == 2) {
                            startActivity(new Intent(GuideActivity.this, MainActivity.class));
                            SharePrefManager.setBoolean("isFirstUse", false);
                        }
                        finish();
                    }
                }
            });
            return imageView;
        }
    }

}
