/*
 * Connects the tv_quickGiftPoint text of a CallQuickGiftView to its onClick handler through a
 * debouncing listener. The view is stored so that unbind can detach the listener. unbind may run
 * only once; a second call throws.
 */
package com.symeto.applive.component.call.running;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symeto.applive.R;

public class CallQuickGiftView_ViewBinding implements Unbinder {
  private CallQuickGiftView target;

  private View tvQuickGiftPointView;

  @UiThread
  public CallQuickGiftView_ViewBinding(CallQuickGiftView target) {
    // Searches the quick gift view's own hierarchy for the bound ID.
    this(target, target);
  }

  @UiThread
  public CallQuickGiftView_ViewBinding(final CallQuickGiftView target, View source) {
    this.target = target;

    View view;
    // Fails immediately if the text view is missing from the layout.
    view = Utils.findRequiredView(source, R.id.tv_quickGiftPoint, "method 'onClick'");
    tvQuickGiftPointView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listener drops its captured reference to the target.
    tvQuickGiftPointView.setOnClickListener(null);
    tvQuickGiftPointView = null;
  }
}
