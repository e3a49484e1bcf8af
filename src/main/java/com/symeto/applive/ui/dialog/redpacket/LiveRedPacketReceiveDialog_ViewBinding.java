/*
 * Connects the dialog's close and send views to its onClick through ButterKnife. It looks up both
 * required views, attaches debouncing listeners that forward each click to the target, and
 * detaches them again on unbind.
 */
package com.symeto.applive.ui.dialog.redpacket;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symeto.applive.R;

public class LiveRedPacketReceiveDialog_ViewBinding implements Unbinder {
  private LiveRedPacketReceiveDialog target;

  private View viewLlClose;

  private View viewTvSend;

  @UiThread
  public LiveRedPacketReceiveDialog_ViewBinding(LiveRedPacketReceiveDialog target) {
    // Without an explicit source view, the lookup searches the dialog window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveRedPacketReceiveDialog_ViewBinding(final LiveRedPacketReceiveDialog target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is absent, so the layout must contain both ll_close and
    // tv_send.
    view = Utils.findRequiredView(source, R.id.ll_close, "method 'onClick'");
    viewLlClose = view;
    // The debouncing listener drops rapid repeat clicks, so one tap cannot deliver a red packet
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send, "method 'onClick'");
    viewTvSend = view;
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
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewLlClose.setOnClickListener(null);
    viewLlClose = null;
    viewTvSend.setOnClickListener(null);
    viewTvSend = null;
  }
}
