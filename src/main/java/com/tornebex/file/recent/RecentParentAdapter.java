/*
 * Renders the recent-files screen as a list of category cards, each with its own nested list built
 * from the card's file list. The card title selects the icon and the child adapter: picture titles
 * get a four-column RecentChildPicAdapter grid, all others a vertical RecentChildCommonAdapter.
 * Tapping the expand row flips the card's expand flag and rebinds it, and the more button opens a
 * shared popup whose single entry hides the card. Hiding may first show a confirmation dialog,
 * then appends the card's tag to a cached list and removes the card, with mShieldPosition carrying
 * the card index across those steps.
 */
package com.tornebex.file.recent;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.tornebex.file.R;
import com.tornebex.file.dialog.RecentShieldDialog;
import com.tornebex.file.lib.PopRefreshAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ess.filepicker.model.EssFile;
import com.ess.filepicker.model.RecentFile;
import com.ess.filepicker.util.ACache;
import com.ess.filepicker.util.PreferenceUtil;
import com.ess.filepicker.util.UiUtils;
import com.king.common.ui.utils.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 最近 - 父视图
 */
public class RecentParentAdapter extends BaseQuickAdapter<RecentFile, BaseViewHolder> implements
        BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {

    /**
     * Adapter position of the card whose more button was last tapped; set in onItemChildClick and
     * read by shieldCard, which may run only after the dialog is confirmed.
     */
    private int mShieldPosition;

    /**
     * Created on the first more-button tap and reused for every card after that.
     */
    private PopupWindow mMoreWindow;

    public RecentParentAdapter() {
        super(R.layout.item_recent_parent);

        // Only child clicks are registered here; onItemClick is reached through the popup's
        // adapter, which is wired up in onItemChildClick.
        setOnItemChildClickListener(this);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecentFile item) {
        helper.setText(R.id.item_parent_title, item.getTitle());
        RecyclerView recyclerView = helper.getView(R.id.item_parent_recycler);
        // Both ids must be registered as clickable children, or onItemChildClick never fires for
        // them.
        helper.addOnClickListener(R.id.item_parent_more_layout);
        helper.addOnClickListener(R.id.item_parent_more_btn);
        // Categories are matched by substring of the title in this order, so a title containing
        // two category words takes the first matching branch. The picture branch repeats
        // judgeMoreLayout's logic inline, but it marks the item as a picture card instead of
        // clearing that flag.
        if (item.getTitle().contains("图片")) {
            item.setPic(true);
            helper.setImageResource(R.id.item_parent_icon, R.mipmap.icon_main_class_pic);
            if (item.hasExpand()) {
                helper.setGone(R.id.item_parent_more_layout, true);
                if (item.isExpand()) {
                    helper.setText(R.id.item_parent_more, "收起");
                    helper.setImageResource(R.id.item_parent_arrow, R.mipmap.arrow_top);
                } else {
                    helper.setText(R.id.item_parent_more, "更多");
                    helper.setImageResource(R.id.item_parent_arrow, R.mipmap.arrow_bottom);
                }
            } else {
                helper.setGone(R.id.item_parent_more_layout, false);
            }

            // A new child adapter and layout manager are created on every bind, which includes
            // each notifyItemChanged after an expand toggle.
            RecentChildPicAdapter childPicAdapter = new RecentChildPicAdapter(item.getFileList());
            recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
            // The thumbnail size is computed from the nested RecyclerView and set before
            // bindToRecyclerView, so the first bind of each thumbnail already uses it.
            childPicAdapter.setImageResize(UiUtils.getImageResize(mContext, recyclerView));
            childPicAdapter.bindToRecyclerView(recyclerView);
        } else if (item.getTitle().contains("视频")) {
            helper.setImageResource(R.id.item_parent_icon, R.mipmap.icon_main_class_video);
            judgeMoreLayout(helper, item);
            initCommonRecycler(recyclerView, item.getFileList());
        } else if (item.getTitle().contains("音频")) {
            helper.setImageResource(R.id.item_parent_icon, R.mipmap.icon_main_class_music);
            judgeMoreLayout(helper, item);
            initCommonRecycler(recyclerView, item.getFileList());
        } else if (item.getTitle().contains("文档")) {
            helper.setImageResource(R.id.item_parent_icon, R.mipmap.icon_main_class_doc);
            judgeMoreLayout(helper, item);
            initCommonRecycler(recyclerView, item.getFileList());
        } else if (item.getTitle().contains("安装包")) {
            helper.setImageResource(R.id.item_parent_icon, R.mipmap.icon_main_class_apk);
            judgeMoreLayout(helper, item);
            initCommonRecycler(recyclerView, item.getFileList());
        } else if (item.getTitle().contains("压缩包")) {
            helper.setImageResource(R.id.item_parent_icon, R.mipmap.icon_main_class_zip);
            judgeMoreLayout(helper, item);
            initCommonRecycler(recyclerView, item.getFileList());
        } else {
            helper.setImageResource(R.id.item_parent_icon, R.mipmap.icon_unknow);
            judgeMoreLayout(helper, item);
            initCommonRecycler(recyclerView, item.getFileList());
        }
    }

    /**
     * Used by every non-picture branch: it clears the picture flag, shows the expand row only when
     * hasExpand is true, and switches the row's label and arrow between the expanded and collapsed
     * state.
     */
    private void judgeMoreLayout(BaseViewHolder helper, RecentFile item) {
        item.setPic(false);
        if (item.hasExpand()) {
            helper.setGone(R.id.item_parent_more_layout, true);
            if (item.isExpand()) {
                helper.setText(R.id.item_parent_more, "收起");
                helper.setImageResource(R.id.item_parent_arrow, R.mipmap.arrow_top);
            } else {
                helper.setText(R.id.item_parent_more, "更多");
                helper.setImageResource(R.id.item_parent_arrow, R.mipmap.arrow_bottom);
            }
        } else {
            helper.setGone(R.id.item_parent_more_layout, false);
        }
    }

    /**
     * Vertical list for non-picture cards; the file list is passed straight to the child adapter,
     * so the card shows exactly what that list holds.
     */
    private void initCommonRecycler(RecyclerView recyclerView, List<EssFile> fileList) {
        RecentChildCommonAdapter childCommonAdapter =
                new RecentChildCommonAdapter(fileList);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        childCommonAdapter.bindToRecyclerView(recyclerView);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.item_parent_more_layout) {
            RecentFile recentFile = getData().get(position);
            // Flipping the flag and calling notifyItemChanged reruns convert for this card, which
            // updates the label, the arrow and the nested list.
            recentFile.setExpand(!recentFile.isExpand());
            notifyItemChanged(position);
        }

        if (view.getId() == R.id.item_parent_more_btn) {
            // Saved before the popup is shown, because the popup's click callback only receives
            // the popup row's position, not the card's.
            mShieldPosition = position;

            if (mMoreWindow == null) {
                View moreView = LayoutInflater.from(mContext).inflate(R.layout.view_pop_refresh, null);
                // The popup is 185dp wide and wraps its height; being focusable and
                // outside-touchable lets a tap outside close it.
                mMoreWindow = new PopupWindow(moreView, ScreenUtil.dip2px(mContext, 185), ViewGroup.LayoutParams.WRAP_CONTENT);
                mMoreWindow.setFocusable(true);
                mMoreWindow.setOutsideTouchable(true);

                RecyclerView recyclerView = moreView.findViewById(R.id.pop_recycler);
                recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                List<String> dataList = new ArrayList<>();
                dataList.add("屏蔽");
                PopRefreshAdapter popRefreshAdapter = new PopRefreshAdapter(dataList);
                recyclerView.setAdapter(popRefreshAdapter);
                popRefreshAdapter.bindToRecyclerView(recyclerView);
                // Popup rows route their clicks to this adapter's onItemClick; with a single row,
                // any click there means hide the card.
                popRefreshAdapter.setOnItemClickListener(this);
            }

            // Shown below the tapped button and shifted up by 5dp.
            mMoreWindow.showAsDropDown(view, 0, -ScreenUtil.dip2px(mContext, 5));
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        //屏蔽被点
        if (mMoreWindow != null) {
            mMoreWindow.dismiss();
        }

        // When this preference is true the card is hidden at once; otherwise the dialog asks first
        // and hides the card only on confirm.
        boolean hide_tip = PreferenceUtil.getBoolean(mContext, "com.tornebex.shield_cancel_tip");

        if (hide_tip) {
            shieldCard();
        } else {
            RecentShieldDialog shieldDialog = new RecentShieldDialog(mContext);
            shieldDialog.setOnconfirmListener(new RecentShieldDialog.OnConfirmListener() {
                @Override
                public void onConfirm() {
                    shieldCard();
                }
            });
            shieldDialog.show();
        }
    }

    /**
     * Reads the tag list from the cache, or starts an empty one when nothing is stored, appends
     * the card's tag, writes the list back and then removes the card. Example: with 188 stored
     * tags, adding one gives 189, so the first entry is dropped and 188 are saved.
     */
    private void shieldCard() {
        ArrayList<String> shieldList =
                (ArrayList<String>) ACache.get(mContext, "com.tornebex.file").getAsObject("com.tornebex.shield_key");
        if (shieldList == null) {
            shieldList = new ArrayList<>();
        }
        shieldList.add(getData().get(mShieldPosition).getTag());
        // The stored list is kept at no more than 188 entries by dropping the oldest.
        if (shieldList.size() > 188) {
            shieldList.remove(0);
        }
        ACache.get(mContext, "com.tornebex.file").put("com.tornebex.shield_key", shieldList);
        // Removed last, after the tag is saved, because removal shifts the positions that
        // mShieldPosition refers to.
        remove(mShieldPosition);
    }
}
