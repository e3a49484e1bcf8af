/*
 * ImageView that loads a server image through the generated GlideApp, cropped to a circle, with a
 * placeholder drawable shown while loading.
 */
package com.symeto.libservice.component.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.symeto.applive.R;
import com.symeto.libbase.utils.image.ImageUtil;
import com.symeto.libbase.utils.image.glide.GlideApp;

/** A round avatar loaded from the server's image URL. */
public class HeadView extends ImageView {

    public HeadView(Context context) {
        super(context);
    }

    public HeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHeadUrl(String url) {
        // Relative paths resolve against the server image base; full URLs pass through unchanged.
        GlideApp.with(getContext()).load(ImageUtil.formatLoadUrl(url)).circleCrop()
                .placeholder(getContext().getDrawable(R.drawable.live_call_head_placeholder)).into(this);
    }
}
