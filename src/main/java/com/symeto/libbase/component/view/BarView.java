/*
 * Horizontal, vertically centred bar that builds its children in code. An image comes first,
 * showing a platform drawable, then a title TextView that takes all remaining width through weight
 * 1 and reads its text from the android:text attribute in the layout XML. Callers attach the back
 * behaviour with setLeftListener or reach the image directly.
 */
package com.symeto.libbase.component.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Title bar: a left (back) image and the android:text title. */
public class BarView extends LinearLayout {
    private final ImageView mLeftImage;
    private final TextView mTitle;

    public BarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        mLeftImage = new ImageView(context);
        mLeftImage.setImageResource(android.R.drawable.ic_media_previous);
        addView(mLeftImage);
        mTitle = new TextView(context);
        mTitle.setGravity(Gravity.CENTER);
        // Requests only android:text, so index 0 in the TypedArray is that attribute.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        mTitle.setText(a.getText(0));
        a.recycle();
        addView(mTitle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    public void setLeftListener(OnClickListener listener) {
        mLeftImage.setOnClickListener(listener);
    }

    public ImageView getLeftImage() {
        return mLeftImage;
    }
}
