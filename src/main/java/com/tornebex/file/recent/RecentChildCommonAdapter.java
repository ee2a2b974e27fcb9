/*
 * Lists one category's recent files as rows showing name, size and an icon chosen from the file
 * extension, and opens a file when its row is tapped. RecentParentAdapter creates one of these for
 * each non-picture card and binds it to that card's nested list. Icons come from three routes: a
 * loader for package files, Glide thumbnails for video and image paths, and fixed drawables for
 * every other extension.
 */
package com.tornebex.file.recent;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.tornebex.file.R;
import com.tornebex.file.util.ApkImageLoader;
import com.tornebex.file.util.BrowserUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ess.filepicker.model.EssFile;
import com.ess.filepicker.util.FileUtils;
import com.king.common.ui.utils.GlideUtil;

import java.util.List;

/**
 * The adapter registers itself as its own item click listener in the constructor, so callers only
 * need to bind it to a RecyclerView.
 */
public class RecentChildCommonAdapter extends BaseQuickAdapter<EssFile, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {

    /**
     * One loader per adapter, created in the constructor and reused for every package row this
     * adapter binds.
     */
    private ApkImageLoader mApkImageLoader;

    RecentChildCommonAdapter(@Nullable List<EssFile> data) {
        super(R.layout.item_parent_common_list, data);
        setOnItemClickListener(this);

        mApkImageLoader = new ApkImageLoader();
    }

    @Override
    protected void convert(BaseViewHolder helper, EssFile item) {
        int position = helper.getLayoutPosition();
        // The divider is hidden on the first row and shown on every other row, so separators only
        // sit between rows; both states are set because view holders are reused.
        if (position == 0) {
            helper.setGone(R.id.item_line, false);
        } else {
            helper.setGone(R.id.item_line, true);
        }

        helper.setText(R.id.item_title, item.getName());
        helper.setText(R.id.item_tip, item.getFileSize());
        // The extension is lower-cased before matching, so "PNG" and "png" take the same branch;
        // any extension not listed falls to the generic icon.
        switch (FileUtils.getExtension(item.getName()).toLowerCase()) {
            case "apk":
                mApkImageLoader.loadImage(mContext, (ImageView) helper.getView(R.id.item_icon), item.getAbsolutePath());
                break;
            case "mp4":
            case "avi":
            case "flv":
                // Video thumbnails are read from the file itself, with the unknown icon passed as
                // the fallback image.
                GlideUtil.loadFileImage(mContext, item.getAbsolutePath(), (ImageView) helper.getView(R.id.item_icon), R.mipmap.icon_unknow);
                break;
            case "doc":
            case "docx":
            case "txt":
                helper.setImageResource(R.id.item_icon, R.mipmap.icon_doc);
                break;
            case "gif":
            case "jpg":
            case "jpeg":
            case "png":
                GlideUtil.loadRoundImage(mContext, item.getAbsolutePath(), (ImageView) helper.getView(R.id.item_icon));
                break;
            case "mp3":
            case "wav":
                helper.setImageResource(R.id.item_icon, R.mipmap.icon_music);
                break;
            case "pdf":
                // PDFs have no dedicated icon here and share the unknown drawable with the default
                // branch.
                helper.setImageResource(R.id.item_icon, R.mipmap.icon_unknow);
                break;
            case "ppt":
            case "pptx":
                helper.setImageResource(R.id.item_icon, R.mipmap.icon_ppt);
                break;
            case "xls":
            case "xlsx":
                helper.setImageResource(R.id.item_icon, R.mipmap.icon_excl);
                break;
            case "zip":
            case "rar":
            case "tar":
                helper.setImageResource(R.id.item_icon, R.mipmap.icon_zip);
                break;
            default:
                helper.setImageResource(R.id.item_icon, R.mipmap.icon_unknow);
                break;
        }
    }

    /*
    点击具体的文件进行文件跳转
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes the adapter's own data list, which is the list handed to the
        // constructor.
        BrowserUtil.openFileByCustom(mContext, getData().get(position).getFile());
    }
}
