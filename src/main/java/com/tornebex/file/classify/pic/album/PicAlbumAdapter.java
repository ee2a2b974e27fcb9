/*
 * Binds each Album to one row of item_pic_album, showing its display name, its picture count as
 * text and its cover image loaded with rounded corners.
 */
package com.tornebex.file.classify.pic.album;

import android.widget.ImageView;

import com.tornebex.file.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ess.filepicker.model.Album;
import com.king.common.ui.utils.GlideUtil;

public class PicAlbumAdapter extends BaseQuickAdapter<Album, BaseViewHolder> {

    public PicAlbumAdapter() {
        super(R.layout.item_pic_album);
    }

    @Override
    protected void convert(BaseViewHolder helper, Album item) {
        helper.setText(R.id.view_title, item.getDisplayName());
        // The count is turned into a String first, because an int passed to setText would be read
        // as a string resource id.
        helper.setText(R.id.view_tip, String.valueOf(item.getCount()));
        GlideUtil.loadRoundImage(mContext, item.getCoverPath(), (ImageView) helper.getView(R.id.view_icon));
    }
}
