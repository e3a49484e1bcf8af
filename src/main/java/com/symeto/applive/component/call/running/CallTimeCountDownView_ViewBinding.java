/*
 * Connects the tvRecharge child of a CallTimeCountDownView to the view's onClick through a
 * debouncing listener, which ignores a repeat click while one is still being dispatched. unbind
 * may run once: it clears the target, removes the listener and drops the view; a second call
 * throws.
 */
package com.symeto.applive.component.call.running;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symeto.applive.R;

public final class CallTimeCountDownView_ViewBinding implements Unbinder {
  private CallTimeCountDownView target;

  private View tvRechargeView;

  @UiThread
  public CallTimeCountDownView_ViewBinding(CallTimeCountDownView target) {
    // The countdown view itself is the root searched for tvRecharge.
    this(target, target);
  }

  @UiThread
  public CallTimeCountDownView_ViewBinding(final CallTimeCountDownView target, View source) {
    this.target = target;

    View view;
    // A layout without tvRecharge fails here, not at the first click.
    view = Utils.findRequiredView(source, R.id.tvRecharge, "method 'onClick'");
    tvRechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // The listener captures the target, so it is cleared to release that reference.
    tvRechargeView.setOnClickListener(null);
    tvRechargeView = null;
  }
}
