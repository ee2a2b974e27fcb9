/*
 * Abstract FrameLayout that stacks four child views (loading, empty, request error, network error)
 * and shows at most one of them according to the current state. On success none is shown, and the
 * subclass presents its content in onSuccessView. Every state change goes through refreshUI, which
 * resets the visibility of all children. Both error pages have a refresh button that switches back
 * to loading and calls the subclass's loadData. Subclasses start their request there and report
 * the outcome through setCurState or setErrorState.
 */
package com.king.common.ui.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.king.common.R;

/**
 * LoadingView
 * 加载数据状态的View显示
 */
public abstract class LoadingView extends FrameLayout {

    //加载中
    public static final int STATE_LOADING = 0;

    //空页面
    public static final int STATE_EMPTY = 1;

    //请求异常
    public static final int STATE_ERROR = 2;

    //网络异常
    public static final int STATE_NET_ERROR = 3;

    //加载成功
    public static final int STATE_SUCCESS = 4;

    //无状态
    public static final int STATE_NONE = -1;


    //当前控件的状态
    private int mCurState = STATE_NONE;

    //加载中界面
    private View mLoadingView;
    //空数据界面
    private View mEmptyView;
    //请求异常界面
    private View mErrorView;
    //网络异常界面
    private View mNetErrorView;


    private Context mContext;

    /**
     * mErrorTip persists across state changes, so a later switch back to STATE_ERROR through
     * setCurState shows the same text again. A null or empty tip leaves the previous text in
     * place.
     */
    private TextView mErrorTipTv;
    private String mErrorTip;

    public LoadingView(@NonNull Context context) {
        super(context);
        mContext = context;
        initView();
    }

    /**
     * 初始化控件
     */
    private void initView() {
        // Children are added in the order loading, request error, network error, empty. In a
        // FrameLayout later children draw on top, though only one is visible at a time.
        mLoadingView = View.inflate(mContext, R.layout.view_loading, null);
        addView(mLoadingView);

        mErrorView = View.inflate(mContext, R.layout.view_request_error, null);
        View errorRefreshBtn = mErrorView.findViewById(R.id.common_requesterror_refresh);
        errorRefreshBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The state turns to loading before loadData runs, so the loading view is showing
                // while the retry is in progress.
                LoadingView.this.setCurState(STATE_LOADING);
                LoadingView.this.loadData();
            }
        });
        mErrorTipTv = (TextView) mErrorView.findViewById(R.id.common_error_tip);
        addView(mErrorView);

        mNetErrorView = View.inflate(mContext, R.layout.view_net_error, null);
        View refreshBtn = mNetErrorView.findViewById(R.id.common_neterror_refresh);
        refreshBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoadingView.this.setCurState(STATE_LOADING);
                LoadingView.this.loadData();

            }
        });
        addView(mNetErrorView);

        mEmptyView = View.inflate(mContext, R.layout.view_empty, null);
        addView(mEmptyView);

        // The initial state is STATE_NONE, which shows the loading view. So onSuccessView is never
        // called during construction, before subclass fields have been initialized.
        refreshUI();
    }


    private void refreshUI() {
        try {
            // STATE_NONE and STATE_LOADING both show the loading view, while STATE_SUCCESS or any
            // unknown value hides all four. Exceptions, including any thrown by onSuccessView, are
            // caught and printed rather than propagated.
            mLoadingView.setVisibility((mCurState == STATE_LOADING || mCurState == STATE_NONE) ? VISIBLE : GONE);
            mEmptyView.setVisibility(mCurState == STATE_EMPTY ? VISIBLE : GONE);
            mErrorView.setVisibility(mCurState == STATE_ERROR ? VISIBLE : GONE);
            mNetErrorView.setVisibility(mCurState == STATE_NET_ERROR ? VISIBLE : GONE);

            if (!TextUtils.isEmpty(mErrorTip)) {
                mErrorTipTv.setText(mErrorTip);
            }
            if (mCurState == STATE_SUCCESS) {
                onSuccessView();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Every call re-runs refreshUI even if the state is unchanged, so setting STATE_SUCCESS twice
     * calls onSuccessView twice.
     */
    public void setCurState(int state) {
        mCurState = state;
        refreshUI();
    }

    /**
     * The message is stored before the refresh, so refreshUI writes it into the error tip view in
     * the same pass.
     */
    public void setErrorState(String error) {
        mCurState = STATE_ERROR;
        mErrorTip = error;
        refreshUI();
    }


    /**
     * @return 当前控件状态
     */
    public int getCurState() {
        return mCurState;
    }

    /**
     * The old empty view is removed and the new one added last, on top of the others. Its
     * visibility is set only by the next refreshUI, so follow this with setCurState.
     */
    public void setmEmptyView(View emptyView) {
        removeView(mEmptyView);
        this.mEmptyView = emptyView;
        addView(mEmptyView);
    }


    /**
     * 请求异常的刷新
     * 网络异常的刷新
     */
    public abstract void loadData();

    /**
     * 请求成功后展示的界面
     */
    public abstract void onSuccessView();


}
