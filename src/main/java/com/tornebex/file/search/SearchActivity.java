/*
 * Searches files by name as the user types, shows the matches in a list, and hosts a selection
 * mode with a bottom action menu. Text changes go through a debounced Rx stream that either
 * empties the list or asks the presenter to run a new search. Results come back through the
 * presenter's own callbacks into its adapter. The activity implements the view contract, so the
 * presenter calls it to update the selection labels, the selection bar and the menu. Clicks are
 * forwarded to the presenter, and the bottom menu's show and dismiss callbacks toggle the
 * status-bar and body shades.
 */
package com.tornebex.file.search;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tornebex.file.R;
import com.tornebex.file.lib.OnDismissCallBack;
import com.tornebex.file.view.BottomMenuView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.king.common.base.ui.BaseActivity;
import com.king.common.utils.ToastUtil;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

public class SearchActivity extends BaseActivity<SearchPresenter> implements SearchContract.View, OnDismissCallBack {


    @BindView(R.id.input_et)
    EditText mEditText;

    @BindView(R.id.delete_iv)
    ImageView mDeleteIv;

    @BindView(R.id.select)
    TextView mSelectTv;

    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;

    @BindView(R.id.edit_title_layout)
    LinearLayout mEditTitleLayout;

    @BindView(R.id.bottom_menu)
    BottomMenuView mBottomMenuView;

    @BindView(R.id.select_all)
    TextView mSelectAllTv;

    @BindView(R.id.shade_view)
    View mShadeView;

    /**
     * Holds the text-change stream so onDestroy can stop it; it stays null until setListeners
     * assigns it, and onDestroy unsubscribes it without a null check.
     */
    private Subscription mSubscription;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_search;
    }

    @Override
    protected void init() {
        // start() creates the adapter and registers the search callbacks, so it must run before
        // initFileRecyclerView binds that adapter to the list.
        mPresenter = new SearchPresenter(mActivity, this);
        mPresenter.start();
        mPresenter.initFileRecyclerView(mRecyclerView);
    }


    @Override
    protected void setViews() {

        mEditText.requestFocus();
        // With the edit field focused and the keyboard forced visible, the user can start typing
        // as soon as the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        // Registers this activity so the bottom menu calls onShow and onDismiss when it appears or
        // goes away.
        mBottomMenuView.setDismissCallBack(this);
    }

    /**
     * Each text change waits for 500 ms of quiet before it is emitted, so typing "abc" quickly
     * gives a single emission of "abc" rather than three.
     */
    @Override
    protected void setListeners() {

        //设置删除图标的隐藏显示
        mSubscription = RxTextView.textChanges(mEditText)
                .debounce(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Func1<CharSequence, Boolean>() {
                    @Override
                    public Boolean call(CharSequence charSequence) {
                        // Blank input such as "   " trims to length 0, so the list is cleared, the
                        // empty placeholder is set, the delete icon is hidden, and false stops the
                        // search from running.
                        if (charSequence.toString().trim().length() > 0) {
                            // Fields are nulled by unbind(), which runs after onDestroy has
                            // unsubscribed this stream.
                            if (mDeleteIv != null) {
                                mDeleteIv.setVisibility(View.VISIBLE);
                            }
                            return true;
                        } else {
                            mPresenter.getAdapter().setEmptyView(R.layout.view_nothing);
                            mPresenter.getAdapter().getData().clear();
                            if (mDeleteIv != null) {
                                mDeleteIv.setVisibility(View.GONE);
                            }
                            return false;
                        }
                    }
                })
                .switchMap(new Func1<CharSequence, Observable<String>>() {
                    @Override
                    public Observable<String> call(CharSequence s) {
                        // switchMap runs only for non-blank text; it shows the loading placeholder
                        // and starts a search with the key trimmed and lowercased, so " Report "
                        // becomes "report".
                        mPresenter.getAdapter().setEmptyView(R.layout.view_loading);
                        mPresenter.getAdapter().getData().clear();

                        mPresenter.reload(s.toString().trim().toLowerCase());
                        // The "request" value only completes the chain, and the subscriber ignores
                        // it; matches reach the list through the presenter's onFileLoad.
                        return Observable.just("request");
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                    }
                });

        mEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                //判断如果是查找
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The keyboard's search key does not start a search, because the text stream
                    // already does that; it only hides the keyboard, or shows a toast when the
                    // input is blank.
                    String input = mEditText.getText().toString().trim();
                    if (TextUtils.isEmpty(input)) {
                        ToastUtil.showToast("请输入搜索关键字");
                    } else {
                        //隐藏键盘
                        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputMethodManager.hideSoftInputFromWindow(mEditText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                    }
                    // Returning true consumes the search action; any other action returns false
                    // and keeps its default handling.
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing first keeps a pending debounced emission from reaching the presenter or
        // the views after the screen is gone.
        mSubscription.unsubscribe();
        super.onDestroy();
    }

    @OnClick(R.id.delete_iv)
    public void onDeleteClick() {
        // Clearing the text feeds the stream, and after the debounce the blank branch empties the
        // list and hides this icon.
        mEditText.setText("");
    }

    @OnClick(R.id.back)
    public void onBackClick() {
        finish();
    }

    @OnClick(R.id.close)
    public void onCloseClick() {
        mPresenter.onCloseClick();
    }

    @OnClick(R.id.select_all)
    public void onSelectAllClick() {
        mPresenter.onSelectAllClick();
    }

    /**
     * Left empty because init creates and assigns the presenter itself.
     */
    @Override
    public void setPresenter(SearchContract.Presenter presenter) {

    }

    @Override
    public void setSelectTv(String selectText) {
        mSelectTv.setText(selectText);
    }

    @Override
    public void setSelectAllTv(int resId) {
        mSelectAllTv.setText(resId);
    }

    @Override
    public void enableLongClick(boolean enable) {
        // Shows or hides the selection title bar and the bottom menu together, while
        // enableBottomMenu only switches the menu's actions on or off.
        mEditTitleLayout.setVisibility(enable ? View.VISIBLE : View.GONE);
        mBottomMenuView.setVisibility(enable ? View.VISIBLE : View.GONE);
    }

    @Override
    public void enableBottomMenu(boolean enable) {
        mBottomMenuView.setMenuEnable(enable);
    }

    @Override
    public void setSelectItem(SparseArray<String> selectedItems, int selectedFolderCount) {
        mBottomMenuView.setSelectedItems(selectedItems, selectedFolderCount);
    }

    /**
     * Called by the bottom menu registered in setViews, paired with onDismiss below.
     */
    @Override
    public void onShow() {
        //显示阴影
        mPresenter.showStatusShadow();
        //显示正文阴影
        mShadeView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDismiss() {
        //隐藏阴影
        mPresenter.hideStatusShadow();
        //隐藏正文阴影
        mShadeView.setVisibility(View.GONE);
    }
}
