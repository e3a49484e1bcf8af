/*
 * Connects nine views of a live-room dialog to that dialog's shared onClick through debouncing
 * listeners, so one handler receives every tap and branches on view id. Views are looked up once
 * at construction and stored; unbind removes each listener, nulls the fields and may run only
 * once.
 */
package com.symeto.applive.ui.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symeto.applive.R;

public class LiveDialog_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which checks it to reject a repeat call.
   */
  private LiveDialog target;

  private View closeView;

  private View chatHintTextView;

  private View linkView;

  private View giftView;

  private View danmuView;

  private View carView;

  private View rechargeBagView;

  private View ivChatIconView;

  private View rlDayTaskView;

  /**
   * Convenience form rooted at the window's decor view; the content view must be set already.
   */
  @UiThread
  public LiveDialog_ViewBinding(LiveDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * If a layout loses any of the nine ids, findRequiredView throws here at construction rather
   * than failing later on a click.
   */
  @UiThread
  public LiveDialog_ViewBinding(final LiveDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.close, "method 'onClick'");
    closeView = view;
    // The listener reads the final parameter, not the field, so nulling the field in unbind alone
    // would not silence it; the setOnClickListener(null) calls there do.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Same forwarding for each remaining view; the order of these blocks does not change
    // behaviour.
    view = Utils.findRequiredView(source, R.id.chat_hint_text, "method 'onClick'");
    chatHintTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.link, "method 'onClick'");
    linkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.gift, "method 'onClick'");
    giftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.danmu, "method 'onClick'");
    danmuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.car, "method 'onClick'");
    carView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rechargeBag, "method 'onClick'");
    rechargeBagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivChatIcon, "method 'onClick'");
    ivChatIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlDayTask, "method 'onClick'");
    rlDayTaskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Double release is reported by an exception instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // The field is the binding's only way back to each view, so its listener is removed before the
    // field is dropped.
    closeView.setOnClickListener(null);
    closeView = null;
    chatHintTextView.setOnClickListener(null);
    chatHintTextView = null;
    linkView.setOnClickListener(null);
    linkView = null;
    giftView.setOnClickListener(null);
    giftView = null;
    danmuView.setOnClickListener(null);
    danmuView = null;
    carView.setOnClickListener(null);
    carView = null;
    rechargeBagView.setOnClickListener(null);
    rechargeBagView = null;
    ivChatIconView.setOnClickListener(null);
    ivChatIconView = null;
    // Final pair; no dialog or view reference remains after it.
    rlDayTaskView.setOnClickListener(null);
    rlDayTaskView = null;
  }
}
