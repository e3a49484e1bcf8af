/*
 * Binds the call activity layout. The constructor looks up the call view and the background image
 * in the root, and inflate builds the layout and optionally attaches it. The root must be a
 * FrameLayout.
 */
package com.symeto.applive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.*;

import androidx.viewbinding.ViewBinding;

import com.symeto.applive.R;
import com.symeto.applive.component.call.CallView;

/** Hand-written like AGP's generated binding of live_activity_call.xml. */
public final class LiveActivityCallBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final CallView callView;
    public final ImageView backgroundImage;

    private LiveActivityCallBinding(View rootView) {
        // Any other root type makes this cast throw.
        this.rootView = (FrameLayout) rootView;
        // findViewById gives null when the layout lacks the id, and the field is then null.
        callView = rootView.findViewById(R.id.callView);
        backgroundImage = rootView.findViewById(R.id.backgroundImage);
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static LiveActivityCallBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached and added by hand, so parent must be non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.live_activity_call, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static LiveActivityCallBinding bind(View rootView) {
        return new LiveActivityCallBinding(rootView);
    }
}
