/*
 * A title bar with a back button, a title and a more button that opens a popup menu of file
 * actions. init builds the popup once, around a RecyclerView whose adapter starts with the
 * pop_menu strings. onMoreClick refills the adapter before each showing. onItemClick either swaps
 * the list to the sort options or reports a reload through ReloadFileCallBack. mSortType is the
 * state shared across taps: the sort items set it and the refresh item sends it again.
 */
package com.tornebex.file.view;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tornebex.file.R;
import com.tornebex.file.lib.PopRefreshAdapter;
import com.tornebex.file.lib.ReloadFileCallBack;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.king.common.ui.utils.ScreenUtil;

import java.util.Arrays;
import java.util.List;

public class TitleView extends FrameLayout implements BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.title)
    TextView         mTitleTv;
    @BindView(R.id.more)
    ImageView        mMoreIv;
    /**
     * Sort code sent with every reload. It stays 3 until a sort item is picked, then holds the
     * last code picked.
     */
    private int              mSortType = 3;
    private PopupWindow      mMoreWindow;
    private PopRefreshAdapter mPopAdapter;
    /**
     * Optional replacement for the default menu; when it is null, onMoreClick falls back to the
     * pop_menu array.
     */
    private List<String>     mPopMenu;
    private ReloadFileCallBack mReloadFileCallBack;

    public TitleView(@NonNull Context context) {
        super(context);
        init(context, null, 0);
    }

    public TitleView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public TitleView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    /**
     * The popup is 185dp wide and is both focusable and outside-touchable, so a tap outside it
     * dismisses it. Its content is inflated without a parent, and the adapter is set on and bound
     * to the RecyclerView before the item listener is attached.
     */
    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        inflate(getContext(), R.layout.common_title_bar, this);
        ButterKnife.bind(this);
        View view = LayoutInflater.from(context).inflate(R.layout.view_pop_refresh, null);
        mMoreWindow = new PopupWindow(view, ScreenUtil.dip2px(getContext(), 185), ViewGroup.LayoutParams.WRAP_CONTENT);
        mMoreWindow.setFocusable(true);
        mMoreWindow.setOutsideTouchable(true);
        RecyclerView recyclerView = view.findViewById(R.id.pop_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        List<String> popMenu = Arrays.asList(getResources().getStringArray(R.array.pop_menu));
        mPopAdapter = new PopRefreshAdapter(popMenu);
        recyclerView.setAdapter(mPopAdapter);
        mPopAdapter.bindToRecyclerView(recyclerView);
        mPopAdapter.setOnItemClickListener(this);
    }

    /**
     * Requires the view's context to be an Activity; otherwise the cast throws ClassCastException.
     */
    @OnClick(R.id.back)
    public void onBackClick() {
        ((Activity) getContext()).finish();
    }

    /**
     * The menu is reset on every open because picking the sort entry replaces the adapter's data
     * with the sort options; without the reset, the popup would reopen on that sub-list. The popup
     * drops down from the more icon, shifted up by 5dp.
     */
    @OnClick(R.id.more)
    public void onMoreClick() {
        if (mMoreWindow != null && mPopAdapter != null) {
            if (mPopMenu != null) {
                mPopAdapter.setNewData(mPopMenu);
            } else {
                mPopAdapter.setNewData(Arrays.asList(getResources().getStringArray(R.array.pop_menu)));
            }
            mMoreWindow.showAsDropDown(mMoreIv, 0, -ScreenUtil.dip2px(getContext(), 5));
        }
    }

    public void setTitle(String title) {
        mTitleTv.setText(title);
    }

    public void setReloadFileCallBack(
        ReloadFileCallBack reloadFileCallBack) {
        mReloadFileCallBack = reloadFileCallBack;
    }

    /**
     * INVISIBLE rather than GONE keeps the icon's space, so the bar's spacing stays the same when
     * the button is hidden.
     */
    public void visibleMore(boolean isVisible) {
        mMoreIv.setVisibility(isVisible ? VISIBLE : INVISIBLE);
    }

    /**
     * Only stores the list; it takes effect the next time the popup opens.
     */
    public void setPopMenu(List<String> popMenu) {
        mPopMenu = popMenu;
    }

    /**
     * Items are matched by their displayed text, so the string arrays must contain exactly these
     * labels, and any other label does nothing. The labels for name, modified time, large to
     * small, small to large and type set the codes 0, 2, 5, 4 and 6 and reload with true. The sort
     * entry keeps the popup open and shows pop_sort. Refresh reloads with the current code and
     * false. With no callback set, a pick still changes mSortType and closes the popup.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        String item = mPopAdapter.getData().get(position);
        switch (item) {
            case "名称":
                //文件名称排序
                mSortType = 0;
                if (mReloadFileCallBack != null) mReloadFileCallBack.onReload(mSortType, true);
                mMoreWindow.dismiss();
                break;
            case "修改时间":
                mSortType = 2;
                if (mReloadFileCallBack != null) mReloadFileCallBack.onReload(mSortType, true);
                mMoreWindow.dismiss();
                break;
            case "从大到小":
                mSortType = 5;
                if (mReloadFileCallBack != null) mReloadFileCallBack.onReload(mSortType, true);
                mMoreWindow.dismiss();
                break;
            case "从小到大":
                mSortType = 4;
                if (mReloadFileCallBack != null) mReloadFileCallBack.onReload(mSortType, true);
                mMoreWindow.dismiss();
                break;
            case "类型":
                mSortType = 6;
                if (mReloadFileCallBack != null) mReloadFileCallBack.onReload(mSortType, true);
                mMoreWindow.dismiss();
                break;
            case "排序":
                mPopAdapter.setNewData(Arrays.asList(getResources().getStringArray(R.array.pop_sort)));
                break;
            case "刷新":
                if (mReloadFileCallBack != null) mReloadFileCallBack.onReload(mSortType, false);
                mMoreWindow.dismiss();
                break;
        }
    }
}
