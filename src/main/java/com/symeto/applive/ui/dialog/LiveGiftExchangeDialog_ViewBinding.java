/*
 * Attaches debouncing click listeners to the seven controls of the gift exchange dialog, each
 * forwarding the tapped view to the dialog's onClick, whose id branches choose the action. The
 * views are stored so unbind can clear listeners and fields, and a repeat unbind throws.
 */
package com.symeto.applive.ui.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symeto.applive.R;

public class LiveGiftExchangeDialog_ViewBinding implements Unbinder {
  /**
   * Null only after unbind, which relies on that to detect a second call.
   */
  private LiveGiftExchangeDialog target;

  private View ivCloseView;

  private View ivExplainView;

  private View groupExchangeView;

  private View groupExchangeOnlyOnceView;

  private View ivReduceView;

  private View ivAddView;

  private View tvToExchangeView;

  /**
   * Rooted at the window's decor view, so the content must be set before binding.
   */
  @UiThread
  public LiveGiftExchangeDialog_ViewBinding(LiveGiftExchangeDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each id must exist under source; otherwise findRequiredView throws with a message naming the
   * view and onClick.
   */
  @UiThread
  public LiveGiftExchangeDialog_ViewBinding(final LiveGiftExchangeDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    ivCloseView = view;
    // A second tap arriving before the first is handled is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_explain, "method 'onClick'");
    ivExplainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.group_exchange, "method 'onClick'");
    groupExchangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.group_exchangeOnlyOnce, "method 'onClick'");
    groupExchangeOnlyOnceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_reduce, "method 'onClick'");
    ivReduceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add, "method 'onClick'");
    ivAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Submit is bound the same way; its tap reaches the branch that sends the exchange request.
    view = Utils.findRequiredView(source, R.id.tv_toExchange, "method 'onClick'");
    tvToExchangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  /**
   * CallSuper requires any override to still call this.
   */
  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Each listener holds the dialog, so listeners are removed before fields are nulled; a view
    // kept elsewhere would otherwise keep the dialog alive.
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    ivExplainView.setOnClickListener(null);
    ivExplainView = null;
    groupExchangeView.setOnClickListener(null);
    groupExchangeView = null;
    groupExchangeOnlyOnceView.setOnClickListener(null);
    groupExchangeOnlyOnceView = null;
    ivReduceView.setOnClickListener(null);
    ivReduceView = null;
    ivAddView.setOnClickListener(null);
    ivAddView = null;
    // Last pair; nothing is referenced afterward.
    tvToExchangeView.setOnClickListener(null);
    tvToExchangeView = null;
  }
}
