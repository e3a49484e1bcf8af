/*
 * Lets the user exchange a stock of gifts either in steps of 100, with the step count typed in an
 * edit box or changed by reduce and add buttons, or as one fixed batch of 1000. The text watcher,
 * focus listener and limit checks keep the count between 1 and a maximum derived from the stock,
 * and each change re-runs checkCanToExchange to enable or disable submit. Submitting sends the
 * gift total and a once-only flag to LiveApiServer behind a loading dialog; when the request ends
 * the dialog closes, and on success the shared LiveEnterResult is updated and the result posted on
 * RxBus.
 */
package com.symeto.applive.ui.dialog;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.annotation.NonNull;

import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.symeto.applive.R;
import com.symeto.applive.R2;
import com.symeto.applive.databinding.LiveDialogGiftExchangeBinding;
import com.symeto.applive.server.api.LiveApiServer;
import com.symeto.applive.server.request.LiveGiftExchangeRequest;
import com.symeto.applive.server.result.LiveEnterResult;
import com.symeto.applive.server.result.LiveGiftExchangeResult;
import com.symeto.libbase.base.dialog.BaseRxDialog;
import com.symeto.libbase.component.dialog.LoadingDialog;
import com.symeto.libbase.exceptions.ServerException;
import com.symeto.libbase.utils.image.glide.GlideApp;
import com.symeto.libservice.manager.app.AppInfoManager;
import com.symeto.libservice.manager.app.GiftManager;
import com.symeto.libservice.manager.database.entity.GiftBean;
import com.symeto.tracker.Tracker;
import com.xiuyukeji.rxbus.RxBus;

public class LiveGiftExchangeDialog extends BaseRxDialog<LiveDialogGiftExchangeBinding> {

    private LoadingDialog mLoadingDialog;

    //普通兑换,
    private final long EXCHANGE_NOR = 100;
    //一次性兑换
    private final long EXCHANGE_ONLY_ONCE = 1000;
    //普通兑换最小次数
    private final long EXCHANGE_NOR_TIMES_MIN = 1;
    //普通兑换最大次数
    private final long EXCHANGE_NOR_TIMES_MAX;
    /**
     * Gift stock read once at construction and never updated here; the dialog closes after any
     * request.
     */
    private long mGiftNum;
    /**
     * Shared with the caller; a successful exchange writes the new surplus count into it.
     */
    private LiveEnterResult mData;

    public LiveGiftExchangeDialog(@NonNull Context context, LiveEnterResult data) {
        super(context, R.style.dialogBgStyle);
        mData = data;
        mGiftNum = data.getToExchangeNum();
        //根据礼物数量计算最大兑换次数
        if (mGiftNum / EXCHANGE_NOR > EXCHANGE_NOR_TIMES_MIN) {
            // Integer division sets the upper bound of the count: 350 gifts gives 3, while 150
            // gives 1 and 50 gives 0, neither above the minimum, so both fall back to 1.
            EXCHANGE_NOR_TIMES_MAX = mGiftNum / EXCHANGE_NOR;
        } else {
            EXCHANGE_NOR_TIMES_MAX = EXCHANGE_NOR_TIMES_MIN;
        }
    }

    //可以去兑换
    private void checkCanToExchange() {
        // Example: normal mode with count 3 and 350 gifts asks for 300, so submit is enabled; once
        // mode asks for 1000 and needs at least that many gifts.
        long toExchangeGiftNum = getToExchangeGiftNum();
        if (toExchangeGiftNum > 0 && toExchangeGiftNum <= mGiftNum) {
            mBinding.tvToExchange.setEnabled(true);
        } else {
            mBinding.tvToExchange.setEnabled(false);
        }
    }

    private void checkEditMaxTimes() {
        if (getEditTextNum() > EXCHANGE_NOR_TIMES_MAX) {
            showMessage("你已超出可兑换范围");
            // This re-enters afterTextChanged with the maximum, which then passes the check, so
            // the rewrite happens only once.
            mBinding.etExchange.setText(String.valueOf(EXCHANGE_NOR_TIMES_MAX));
        }
    }

    private void checkEditMinTimes() {
        if (getEditTextNum() == 0) {
            // While focused, empty text stays so the user can retype, and only a literal 0 becomes
            // 1; once focus is gone, empty text is reset to 1 as well.
            if (mBinding.etExchange.hasFocus()) {
                if (!TextUtils.isEmpty(mBinding.etExchange.getText())) {
                    mBinding.etExchange.setText(String.valueOf(EXCHANGE_NOR_TIMES_MIN));
                }
            } else {
                mBinding.etExchange.setText(String.valueOf(EXCHANGE_NOR_TIMES_MIN));
            }
        }
    }

    /**
     * 获取兑换次数
     */
    private long getEditTextNum() {
        if (TextUtils.isEmpty(mBinding.etExchange.getText())) {
            return 0;
        } else {
            return Long.parseLong(mBinding.etExchange.getText().toString());
        }
    }

    /**
     * 将要兑换成的礼物数量
     */
    private long getToExchangeGiftNum() {
        // Normal mode returns the count times 100, e.g. 2 gives 200 gifts; otherwise the fixed
        // 1000.
        if (mBinding.groupExchange.isSelected()) {
            return getEditTextNum() * EXCHANGE_NOR;
        }
        return EXCHANGE_ONLY_ONCE;
    }

    /**
     * 发起兑换申请
     *
     * @param exchangeNum 兑换的礼物数量
     * @param flag 是否一次性兑换
     */
    private void reqExchange(long exchangeNum, boolean flag) {
        showLoading("请稍等");
        // The subscription ends when the dialog is destroyed; both doFinally actions run once the
        // request ends, on success or error, so loading is hidden and the dialog closes either
        // way.
        LiveApiServer.get().giftExchangeCoin(new LiveGiftExchangeRequest(exchangeNum, flag))
                .compose(bindUntilEventDestroy())
                .doFinally(this::hideLoading)
                .doFinally(this::dismiss)
                .subscribe(result -> {
                    // initView reads this count to decide whether the once-only option is shown.
                    mData.setSurplusExcessCount(result.getSurplusExcessCount());
                    // Subscribers on this tag receive the full exchange result.
                    RxBus.get().post(result, "tagLiveGiftExchangeSuccess");
                    showMessage("兑换成功");
                }, e -> {
                    // Server errors carry a displayable message; any other failure gets a generic
                    // retry text.
                    if (e instanceof ServerException) {
                        showMessage(e.getMessage());
                    } else {
                        showMessage("请求数据错误，请稍后再试！");
                    }
                });
    }

    private void setSelectedItem(boolean flag) {
        mBinding.groupExchange.setSelected(flag);
        mBinding.groupBgExchangeOnlyOnce.setSelected(!flag);
        if (!flag) {
            // Losing focus fires the focus listener, which hides the keyboard and restores an
            // empty count to 1.
            mBinding.etExchange.clearFocus();
        }
        checkCanToExchange();
    }

    private void showExchangeContent(boolean flag) {
        mBinding.groupExchangeContent.setVisibility(flag ? View.VISIBLE : View.GONE);
        mBinding.groupExplainContent.setVisibility(flag ? View.GONE : View.VISIBLE);
    }

    private void showLoading(String tips) {
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(getContext());
        }
        LoadingDialog.Builder.create(tips)
                .setCancelable(false)
                .setWaitTime(500)
                .show(mLoadingDialog);
    }

    @Override
    public void dismiss() {
        KeyboardUtils.hideSoftInput(mBinding.etExchange);
        super.dismiss();
    }

    protected void hideLoading() {
        if (mLoadingDialog != null) {
            mLoadingDialog.hideLoading();
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        mBinding.barView.setLeftListener(v -> showExchangeContent(true));
        mBinding.etExchange.setOnFocusChangeListener((v, hasFocus) -> {
            // Focusing the box selects normal mode, so a typed count always applies to it.
            if (hasFocus) {
                setSelectedItem(true);
            } else {
                KeyboardUtils.hideSoftInput(mBinding.etExchange);
                checkEditMinTimes();
            }
        });
        mBinding.etExchange.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // At or below 1 the reduce button is disabled with its disabled icon, and above 1
                // it is re-enabled; the isEnabled checks skip redundant image changes.
                if (getEditTextNum() <= EXCHANGE_NOR_TIMES_MIN) {
                    if (mBinding.ivReduce.isEnabled()) {
                        mBinding.ivReduce.setImageResource(R.drawable.live_psd_gift_exchange_reduce_dis_icon);
                        mBinding.ivReduce.setEnabled(false);
                    }
                    checkEditMinTimes();
                } else {
                    if (!mBinding.ivReduce.isEnabled()) {
                        mBinding.ivReduce.setImageResource(R.drawable.live_psd_gift_exchange_reduce_icon);
                        mBinding.ivReduce.setEnabled(true);
                    }
                    checkEditMaxTimes();
                }
                // setText leaves the cursor at the start, so it is moved back to the end.
                mBinding.etExchange.setSelection(mBinding.etExchange.length());
                checkCanToExchange();
            }
        });
        // Setting the first count runs the watcher once, so the reduce and submit buttons start in
        // a consistent state.
        mBinding.etExchange.setText(String.valueOf(EXCHANGE_NOR_TIMES_MIN));
    }

    @Override
    protected void initView() {
        super.initView();
        showExchangeContent(true);
        setSelectedItem(true);
        mBinding.barView.getLeftImage().setBackground(null);
        if (mData.getSurplusExcessCount() > 0) {
            mBinding.groupExchangeOnlyOnce.setVisibility(View.VISIBLE);
        } else {
            mBinding.groupExchangeOnlyOnce.setVisibility(View.GONE);
        }
        // If the configured experience gift is not found, the icon keeps its layout default.
        GiftBean giftBean = GiftManager.get().searchType(AppInfoManager.get().getConfig().getExperienceGiftConfig());
        if (giftBean != null) {
            GlideApp.with(getContext())
                    .load(GiftManager.get().getUrl(giftBean.getPic()))
                    .into(mBinding.ivGiftIcon);
        }
        mBinding.tvGiftNum.setText(String.valueOf(mGiftNum));
    }

    @OnClick({R2.id.iv_close, R2.id.iv_explain, R2.id.group_exchange, R2.id.group_exchangeOnlyOnce, R2.id.iv_reduce, R2.id.iv_add, R2.id.tv_toExchange})
    public void onClick(View view) {
        if (view.getId() == R.id.iv_close) {
            dismiss();
        } else if (view.getId() == R.id.iv_explain) {
            showExchangeContent(false);
        } else if (view.getId() == R.id.group_exchange) {
            setSelectedItem(true);
        } else if (view.getId() == R.id.group_exchangeOnlyOnce) {
            setSelectedItem(false);
        } else if (view.getId() == R.id.iv_reduce) {
            // Reduce and add only rewrite the text; the watcher then enforces the limits and
            // updates the buttons.
            mBinding.etExchange.setText(String.valueOf(getEditTextNum() - 1));
        } else if (view.getId() == R.id.iv_add) {
            mBinding.etExchange.setText(String.valueOf(getEditTextNum() + 1));
        } else if (view.getId() == R.id.tv_toExchange) {
            Tracker.get().trackFinalClick(this,"gift_exchange_button");
            // The flag is true exactly when the once-only option is selected, matching the 1000
            // total returned for that mode.
            reqExchange(getToExchangeGiftNum(), mBinding.groupBgExchangeOnlyOnce.isSelected());
        }
    }
}
