/*
 * Shows a swipeable, full-screen gallery of images whose sources come from the launching intent,
 * with a position counter such as "3/5". initOther reads the list and starting index, installs the
 * adapter and keeps the counter in step with page changes. The adapter builds a zoomable image
 * view for each page and loads its bitmap through Glide. Tapping an image or the back button
 * closes the screen.
 */
package com.garvolix.mall.main.ui.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.garvolix.mall.R;

import java.util.ArrayList;

public class ImageLookActivity extends BaseActivity {

    TextView number;
    ViewPager viewpager1;
    ArrayList<String> images=new ArrayList<>();
    int pos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fullScreen(ImageLookActivity.this, true);
        setContentView(R.layout.activity_image_look);

        // Forces the window to fill the screen in both directions.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        viewpager1 = (ViewPager) findViewById(R.id.viewpager1);
        number = (TextView) findViewById(R.id.number);
        initOther();

        findViewById(R.id.btn_back).setOnClickListener(v -> finish());

    }

    public void initOther() {
        // The intent must carry an ArrayList under "images", because size() is called on it
        // directly; the start index defaults to -1.
        images = (ArrayList<String>) getIntent().getSerializableExtra("images");
        pos=getIntent().getIntExtra("pos",-1);
        // The counter is one-based: index 2 in a list of 5 shows "3/5".
        number.setText(pos+1+"/"+ images.size());
        viewpager1.setAdapter(adapter);
        viewpager1.setCurrentItem(pos);
        viewpager1.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // pos follows the current page so that the counter keeps up with swipes.
                pos=position;
                number.setText(pos+1+"/"+ images.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Created along with the activity, but it reads images only when the pager asks, which is
     * after initOther has filled the list.
     */
    PagerAdapter adapter = new PagerAdapter() {

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // instantiateItem returns the page view itself, so identity is the match.
            return view == o;
        }

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final SubsamplingScaleImageView im = new SubsamplingScaleImageView(ImageLookActivity.this);
            // The bitmap arrives asynchronously, and the page stays empty until it is set.
            Glide.with(mContext).asBitmap().load(images.get(position)).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    im.setImage(ImageSource.bitmap(resource));
                }
            });
            im.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            container.addView(im);
            return im;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The pager drops pages it no longer keeps; a page scrolled back to is rebuilt and
            // loaded again.
            container.removeView((View) object);
        }
    };


}
