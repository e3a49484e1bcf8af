/*
 * Wires click handling for a user-card dialog: each of eleven views found under a root view gets a
 * debouncing listener that forwards the clicked view to the dialog's single onClick, which must
 * tell them apart by id. The views are kept in fields so unbind can detach every listener and drop
 * the references, and unbind may run only once.
 */
package com.symeto.applive.ui.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symeto.applive.R;

public class LiveBaseUserCardDialog_ViewBinding implements Unbinder {
  /**
   * Cleared first in unbind; null here marks the bindings as already released.
   */
  private LiveBaseUserCardDialog target;

  private View rlUserCardView;

  private View managerView;

  private View homeView;

  private View friendView;

  private View atView;

  private View tvOffMicView;

  private View tvBanMicView;

  private View tvCloseMicView;

  private View tvOffMicDeputyView;

  private View tvBanMicDeputyView;

  private View sendGiftView;

  /**
   * Searches the dialog window's decor view, so the dialog's content must already be set or the
   * lookups below fail.
   */
  @UiThread
  public LiveBaseUserCardDialog_ViewBinding(LiveBaseUserCardDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every id must be present under source; findRequiredView throws IllegalStateException naming
   * the missing view rather than returning null.
   */
  @UiThread
  public LiveBaseUserCardDialog_ViewBinding(final LiveBaseUserCardDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rlUserCard, "method 'onClick'");
    rlUserCardView = view;
    // A repeat tap arriving before the first is handled is dropped, so a double tap calls onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Each further view repeats this pattern; adding one means a field, a block here and a
    // matching pair of lines in unbind.
    view = Utils.findRequiredView(source, R.id.manager, "method 'onClick'");
    managerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.home, "method 'onClick'");
    homeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.friend, "method 'onClick'");
    friendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.at, "method 'onClick'");
    atView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvOffMic, "method 'onClick'");
    tvOffMicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvBanMic, "method 'onClick'");
    tvBanMicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCloseMic, "method 'onClick'");
    tvCloseMicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvOffMicDeputy, "method 'onClick'");
    tvOffMicDeputyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvBanMicDeputy, "method 'onClick'");
    tvBanMicDeputyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.sendGift, "method 'onClick'");
    sendGiftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  /**
   * Overrides must still call this, as CallSuper marks.
   */
  @Override
  @CallSuper
  public void unbind() {
    // A second call fails fast instead of dereferencing views already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Each listener captures the dialog, so it is detached before the field is dropped; otherwise
    // a view outliving the binding would keep the dialog reachable.
    rlUserCardView.setOnClickListener(null);
    rlUserCardView = null;
    managerView.setOnClickListener(null);
    managerView = null;
    homeView.setOnClickListener(null);
    homeView = null;
    friendView.setOnClickListener(null);
    friendView = null;
    atView.setOnClickListener(null);
    atView = null;
    tvOffMicView.setOnClickListener(null);
    tvOffMicView = null;
    tvBanMicView.setOnClickListener(null);
    tvBanMicView = null;
    tvCloseMicView.setOnClickListener(null);
    tvCloseMicView = null;
    tvOffMicDeputyView.setOnClickListener(null);
    tvOffMicDeputyView = null;
    tvBanMicDeputyView.setOnClickListener(null);
    tvBanMicDeputyView = null;
    // After this pair every field is null.
    sendGiftView.setOnClickListener(null);
    sendGiftView = null;
  }
}
