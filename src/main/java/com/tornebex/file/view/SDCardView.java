/*
 * A clickable storage entry that shows a volume's icon, title and space usage, and opens
 * BrowserActivity rooted at that volume when tapped. init picks the inside or outside look.
 * Callers then set a title and call either setPath, which reports used of total space, or
 * setClipPath, which reports available of total and switches to the clip icons. Both setters store
 * the path that onClick passes on, so one of them must run before a tap for the browser to receive
 * a root folder.
 */
package com.tornebex.file.view;

import android.content.Context;
import android.content.Intent;
import android.os.StatFs;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tornebex.file.R;
import com.tornebex.file.browser.BrowserActivity;
import com.tornebex.file.lib.IntentKey;
import com.ess.filepicker.util.FileSizeUtil;

public class SDCardView extends FrameLayout implements View.OnClickListener {

    @BindView(R.id.view_line)
    View      mLine;
    @BindView(R.id.outside_icon)
    ImageView mIconIv;
    @BindView(R.id.outside_title)
    TextView  mTitleTv;
    @BindView(R.id.outside_tip)
    TextView  mTipTv;
    @BindView(R.id.outside_end_iv)
    ImageView mEndIv;
    /**
     * Root folder handed to BrowserActivity; it is null until setPath or setClipPath runs.
     */
    private String mPath;
    /**
     * Fixed at construction and read again by setClipPath to choose between the two clip icons.
     */
    private boolean isInSide;

    public SDCardView(@NonNull Context context, boolean insideStore) {
        super(context);
        init(insideStore);
    }

    /**
     * The XML constructor always uses the inside-store appearance.
     */
    public SDCardView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        init(true);
    }

    private void init(boolean insideStore) {
        inflate(getContext(), R.layout.view_sd_card, this);
        ButterKnife.bind(this);
        isInSide = insideStore;
        mLine.setVisibility(insideStore ? VISIBLE : GONE);
        mIconIv.setImageResource(insideStore ? R.mipmap.icon_main_inside_store : R.mipmap.icon_main_outside_store);
        setOnClickListener(this);
    }

    /**
     * Space figures come from StatFs on the path. Block counts are multiplied as long values, so
     * large volumes do not overflow. Example: 4096-byte blocks, 1000 in total and 250 available
     * give 4,096,000 bytes in all and 4096 × 750 = 3,072,000 bytes used; both are formatted by
     * FileSizeUtil into the main_has_usage string.
     */
    public void setPath(String path) {
        mPath = path;

        StatFs statFs = new StatFs(path);
        long blockSize = statFs.getBlockSize();
        long totalBlocks = statFs.getBlockCount();
        long availableBlocks = statFs.getAvailableBlocks();
        String allSize = FileSizeUtil.FormetFileSize(blockSize * totalBlocks);
        String usedSize = FileSizeUtil.FormetFileSize(blockSize * (totalBlocks - availableBlocks));
        mTipTv.setText(getContext().getString(R.string.main_has_usage, usedSize, allSize));
    }

    /**
     * Unlike setPath, this reports free space rather than used space. It also hides the end image,
     * always shows the divider line, and swaps in the clip icon that matches isInSide.
     */
    public void setClipPath(String ClipPath) {
        mPath = ClipPath;
        StatFs statFs = new StatFs(ClipPath);
        long blockSize = statFs.getBlockSize();
        long totalBlocks = statFs.getBlockCount();
        long availableBlocks = statFs.getAvailableBlocks();
        String allSize = FileSizeUtil.FormetFileSize(totalBlocks * blockSize);
        String availableSize = FileSizeUtil.FormetFileSize(blockSize * availableBlocks);
        mEndIv.setVisibility(GONE);
        mLine.setVisibility(VISIBLE);
        mIconIv.setImageResource(isInSide ? R.mipmap.icon_clip_inside : R.mipmap.icon_clip_outside);
        mTipTv.setText(getContext().getString(R.string.clip_has_usage, availableSize, allSize));
    }

    public void setTitle(String title) {
        mTitleTv.setText(title);
    }

    /**
     * The title text gets a leading slash to form the root name; for example, a title of "SD"
     * sends "/SD".
     */
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(getContext(), BrowserActivity.class);
        intent.putExtra(IntentKey.ROOT_FOLDER, mPath);
        intent.putExtra(IntentKey.ROOT_NAME, "/" + mTitleTv.getText());
        getContext().startActivity(intent);
    }
}
