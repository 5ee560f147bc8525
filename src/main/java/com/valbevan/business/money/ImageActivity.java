/*
 * Shows one image full screen, loaded with Glide from the "image" extra, and closes when the image
 * is tapped.
 */
package com.valbevan.business.money;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.valbevan.R;
import com.valbevan.business.base.BaseActivity;

public class ImageActivity extends BaseActivity {
    Bundle bundle;
    String image;
    @BindView(R.id.large_image)
    ImageView largeImage;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image);
        ButterKnife.bind(this);
        bundle = getIntent().getExtras();
        // The image loads only for a non-null, non-empty URL; otherwise the view stays blank.
        if (bundle.getString("image") != null && !"".equals(bundle.getString("image"))) {
            image = bundle.getString("image");
            Glide.with(this)
                    .load(image)
                    .into(largeImage);
        }
    }

    /**
     * A tap anywhere on the image finishes this screen and returns to the caller.
     */
    @OnClick(R.id.large_image)
    public void onViewClicked() {
        finish();
    }
}
