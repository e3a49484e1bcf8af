/*
 * Connects a CallView to its clickable children. The two-argument constructor looks up eleven
 * required child views by ID in the source view, stores each one in a field, and attaches a
 * debouncing listener to it. The listeners for the recharge and knight images call target.onClick,
 * and the other nine call target.onActionClick. unbind() may run once: it clears the target, then
 * detaches and drops every stored view, and a second call throws.
 */
package com.symeto.applive.component.call;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symeto.applive.R;

public class CallView_ViewBinding implements Unbinder {
  /**
   * Holds the view that receives the clicks; unbind sets it to null, and a null value is how a
   * repeated unbind is detected.
   */
  private CallView target;

  /**
   * Each view is kept in a field only so that unbind can remove its listener later; the same holds
   * for the ten fields below.
   */
  private View ivRechargeView;

  private View imgToBeKnightView;

  private View muteLayoutView;

  private View speakerLayoutView;

  private View ivTipsCloseView;

  private View giftLayoutView;

  private View changeToSmallWindowView;

  private View rootScreenView;

  private View changeCameraViewView;

  private View imgBeautySetView;

  private View closeCallView;

  @UiThread
  public CallView_ViewBinding(CallView target) {
    // Uses the CallView itself as the root to search, so every bound ID must be inside the
    // CallView's own hierarchy.
    this(target, target);
  }

  @UiThread
  public CallView_ViewBinding(final CallView target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails immediately if the ID is missing, and the text names the handler so
    // the error says which binding broke.
    view = Utils.findRequiredView(source, R.id.iv_recharge, "method 'onClick'");
    ivRechargeView = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // dispatched, so a double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Recharge and knight both go to the same onClick, which has to tell them apart by the clicked
    // view's ID.
    view = Utils.findRequiredView(source, R.id.imgToBeKnight, "method 'onClick'");
    imgToBeKnightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here on every view routes to onActionClick, which gets the clicked view and so must
    // branch on its ID for mute, speaker, gift, camera, close and the rest.
    view = Utils.findRequiredView(source, R.id.muteLayout, "method 'onActionClick'");
    muteLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onActionClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.speakerLayout, "method 'onActionClick'");
    speakerLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onActionClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_tips_close, "method 'onActionClick'");
    ivTipsCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onActionClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.giftLayout, "method 'onActionClick'");
    giftLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onActionClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.changeToSmallWindow, "method 'onActionClick'");
    changeToSmallWindowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onActionClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rootScreen, "method 'onActionClick'");
    rootScreenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onActionClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.changeCameraView, "method 'onActionClick'");
    changeCameraViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onActionClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_beauty_set, "method 'onActionClick'");
    imgBeautySetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onActionClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.closeCall, "method 'onActionClick'");
    closeCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onActionClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind, or one after the target was released, throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // The anonymous listeners capture the target, so clearing them lets the CallView be collected
    // even if the child views live on; each field is then dropped as well.
    ivRechargeView.setOnClickListener(null);
    ivRechargeView = null;
    imgToBeKnightView.setOnClickListener(null);
    imgToBeKnightView = null;
    muteLayoutView.setOnClickListener(null);
    muteLayoutView = null;
    speakerLayoutView.setOnClickListener(null);
    speakerLayoutView = null;
    ivTipsCloseView.setOnClickListener(null);
    ivTipsCloseView = null;
    giftLayoutView.setOnClickListener(null);
    giftLayoutView = null;
    changeToSmallWindowView.setOnClickListener(null);
    changeToSmallWindowView = null;
    rootScreenView.setOnClickListener(null);
    rootScreenView = null;
    changeCameraViewView.setOnClickListener(null);
    changeCameraViewView = null;
    imgBeautySetView.setOnClickListener(null);
    imgBeautySetView = null;
    closeCallView.setOnClickListener(null);
    closeCallView = null;
  }
}
