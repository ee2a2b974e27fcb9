/*
 * Shows a card's recent images as a grid of thumbnails and opens the picture viewer when one is
 * tapped. RecentParentAdapter builds it with a four-column grid, sets the thumbnail size through
 * setImageResize and then binds it. On a tap, the absolute paths of all items are gathered on a
 * background thread and passed, with the tapped position, to PicDetailActivity on the main thread.
 */
package com.tornebex.file.recent;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.tornebex.file.R;
import com.tornebex.file.classify.pic.detail.PicDetailActivity;
import com.tornebex.file.lib.IntentKey;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ess.filepicker.model.EssFile;
import com.king.common.ui.utils.GlideUtil;
import com.king.common.ui.utils.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class RecentChildPicAdapter extends BaseQuickAdapter<EssFile, BaseViewHolder> implements
        BaseQuickAdapter.OnItemClickListener {

    /**
     * Target thumbnail size handed to Glide; it stays 0 until setImageResize is called, which is
     * why the parent sets it before binding.
     */
    private int mImageResize;

    RecentChildPicAdapter(@Nullable List<EssFile> data) {
        super(R.layout.item_child_pic_list, data);
        setOnItemClickListener(this);
    }

    void setImageResize(int imageResize) {
        mImageResize = imageResize;
    }

    @Override
    protected void convert(BaseViewHolder helper, EssFile item) {
        GlideUtil.loadImage(mContext, item.getAbsolutePath(), mImageResize, (ImageView) helper.getView(R.id.item_icon));
        // New params are built on every bind because holders are recycled and the right margin
        // depends on the column.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // The rule relies on the parent's four-column grid: every fourth cell gets no right margin
        // so the last column sits flush, while all cells keep a 3dp bottom gap. Example: position
        // 7 gives (7 + 1) % 4 == 0, so it is a last-column cell; position 5 gives 2 and keeps its
        // 3dp right margin.
        if ((helper.getLayoutPosition() + 1) % 4 == 0) {
            params.rightMargin = 0;
            params.bottomMargin = ScreenUtil.dip2px(mContext, 3);
        } else {
            params.rightMargin = ScreenUtil.dip2px(mContext, 3);
            params.bottomMargin = ScreenUtil.dip2px(mContext, 3);
        }
        helper.getView(R.id.item_icon).setLayoutParams(params);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
        // subscribeOn runs the path collection on a new thread, and observeOn delivers the result
        // on the main thread, where the activity is started. The list is read from getData() at
        // the moment the observable runs.
        Observable.create(new Observable.OnSubscribe<ArrayList<String>>() {
            @Override
            public void call(Subscriber<? super ArrayList<String>> subscriber) {
                ArrayList<String> pathList = new ArrayList<>();
                for (EssFile file : getData()) {
                    pathList.add(file.getAbsolutePath());
                }
                subscriber.onNext(pathList);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ArrayList<String>>() {
                    @Override
                    public void call(ArrayList<String> pathList) {
                        Intent intent = new Intent(mContext, PicDetailActivity.class);
                        intent.putStringArrayListExtra(IntentKey.PIC_LIST, pathList);
                        // The viewer receives the full path list plus the tapped index, so it
                        // opens on the tapped image and can move through the card's other images.
                        intent.putExtra(IntentKey.PIC_POSITION, position);
                        mContext.startActivity(intent);
                    }
                });
    }
}
