/*
 * Loads an album's pictures through PicListCollection and feeds them to a PicListAdapter in a
 * four-column grid, then runs the selection mode. Outside selection mode a tap opens the detail
 * screen, and inside it a tap toggles the item; a long press turns selection mode on. Each change
 * is pushed to the view as a count label, a select-all label, the bottom menu state and the live
 * selection map. start must run before initFileRecyclerView because start creates the adapter, and
 * destroy drops the activity and view, so no call that uses them may follow it.
 */
package com.tornebex.file.classify.pic;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.tornebex.file.R;
import com.tornebex.file.classify.pic.detail.PicDetailActivity;
import com.tornebex.file.lib.IntentKey;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ess.filepicker.SelectOptions;
import com.ess.filepicker.loader.PicListCollection;
import com.ess.filepicker.model.Album;
import com.ess.filepicker.model.EssFile;
import com.ess.filepicker.util.UiUtils;
import com.ess.filepicker.widget.MediaItemDecoration;
import com.king.common.ui.utils.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class PicListPresenter implements PicListContract.Presenter,
        BaseQuickAdapter.OnItemClickListener, PicListCollection.FileListCallbacks, BaseQuickAdapter.OnItemLongClickListener{

    /**
     * Loads the album and reports through onMediaLoad, since start passes this presenter as its
     * callback.
     */
    private final PicListCollection mMediaCollection = new PicListCollection();
    private PicListAdapter mAdapter;

    private AppCompatActivity mActivity;
    private PicListContract.View mView;

    /**
     * A dim strip laid over the status bar while the bottom menu popup is open; it is created once
     * in start and reused.
     */
    private View mStatusBarView;

    /**
     * The latest subscription that opens the detail screen, kept so destroy can cancel it; each
     * tap replaces it.
     */
    private Subscription mSubscription;

    private Album mAlbum; //当前相册属性
    public PicListPresenter(AppCompatActivity activity, PicListContract.View view) {
        mActivity = activity;
        mView = view;
    }

    @Override
    public void start() {
        // Sets an option on the shared SelectOptions instance, so it stays set for anything else
        // that reads that instance.
        SelectOptions.getInstance().onlyShowImages = true; //只显示图片目录
        Intent intent = mActivity.getIntent();//通过intent传入的相册属性
        mAlbum = intent.getParcelableExtra(IntentKey.PIC_ALBUM);

        mAdapter = new PicListAdapter();
        mMediaCollection.onCreate(mActivity, this);
        mMediaCollection.load(mAlbum, 3);
        // The bottom menu starts disabled because nothing is selected yet.
        mView.enableBottomMenu(false);
        mStatusBarView = new View(mActivity);
        mStatusBarView.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.common_transparent_black));
    }

    @Override
    public void destroy() {
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
        mActivity = null;
        mView = null;
        mMediaCollection.onDestroy();
    }

    @Override
    public void initFileRecyclerView(RecyclerView recyclerView) {
        GridLayoutManager layoutManager = new GridLayoutManager(mActivity, 4);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new MediaItemDecoration());
        mAdapter.bindToRecyclerView(recyclerView);
        mAdapter.setImageResize(UiUtils.getImageResize(mActivity, recyclerView));
        // The loading layout shows until onMediaLoad delivers data, and an empty result swaps in
        // the empty layout.
        mAdapter.setEmptyView(R.layout.view_loading);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemLongClickListener(this);

    }


    @Override
    public void onSelectAllClick() {
        // Any selection short of all items selects everything; for example, 3 of 10 selected
        // becomes 10 and the label turns to cancel. When all 10 are selected, the same tap clears
        // them.
        if(mAdapter.getSelectedItemCount() != mAdapter.getItemCount()){
            mAdapter.selectAll();
            mView.enableBottomMenu(true);
            mView.setSelectAllTv(R.string.common_dialog_cancel);
        } else {
            mAdapter.clearSelect();
            mView.enableBottomMenu(false);
            mView.setSelectAllTv(R.string.class_select_all);
        }


        // Both branches end by refreshing the count and handing the updated map to the bottom
        // menu.
        mView.setSelectTv(mActivity.getString(R.string.class_has_select, mAdapter.getSelectedItemCount()));
        mView.setSelectItem(mAdapter.getSelectedItems(), 0);
    }

    @Override
    public void onCloseClick() {
        // Leaving selection mode resets both the adapter state and the bar labels, so the next
        // long press starts from an empty selection.
        mAdapter.setLongClick(false);
        mAdapter.clearSelect();
        mView.enableLongClick(false);
        mView.enableBottomMenu(false);
        mView.setSelectAllTv(R.string.class_select_all);
    }

    @Override
    public void reload(int sortType, boolean isSortOnly) {
        // A full reload asks the collection for the album again in the new order. A sort-only
        // request reorders the items already shown and keeps their selection.
        if(!isSortOnly){
            mMediaCollection.load(mAlbum, sortType);
        } else {
            mAdapter.sort(sortType);
        }
    }

    @Override
    public void showStatusShadow() {
        // The strip is added to the window's decor view at the status bar's height. Show and hide
        // must alternate, because adding a view that already has a parent fails.
        ViewGroup parent = (ViewGroup) mActivity.getWindow().getDecorView();
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.getStatusBarHeight(mActivity));
        parent.addView(mStatusBarView, params);
    }

    @Override
    public void hideStatusShadow() {
        ViewGroup parent = (ViewGroup) mActivity.getWindow().getDecorView();
        parent.removeView(mStatusBarView);
    }

    @Override
    public void deleteSelect() {
        // Order matters here. The checked items are removed first, then onCloseClick clears the
        // map and redraws. The empty layout is set so that a list emptied by deleting shows it
        // instead of the loading view.
        mAdapter.deleteSelect();
        mAdapter.setEmptyView(R.layout.empty_pic);
        onCloseClick();
    }

    @Override
    public void renameSelect(String newPath) {
        // onCloseClick follows to clear the selection and redraw the renamed cell.
        mAdapter.renameSelect(newPath);
        onCloseClick();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // In selection mode a tap toggles the item and updates the bar. All selected offers
        // cancel, none disables the menu, and anything in between enables it and offers select
        // all; for example, 1 of 4 selected enables the menu.
        if(mAdapter.isLongClick()){
            mAdapter.toggleSelection(position);
            mView.setSelectTv(mActivity.getString(R.string.class_has_select, mAdapter.getSelectedItemCount()));
            if(mAdapter.getSelectedItemCount() == mAdapter.getItemCount()){
                mView.setSelectAllTv(R.string.common_dialog_cancel);
                mView.enableBottomMenu(true);
            } else if(mAdapter.getSelectedItemCount() == 0){
                mView.enableBottomMenu(false);
                mView.setSelectAllTv(R.string.class_select_all);
            } else {
                mView.enableBottomMenu(true);
                mView.setSelectAllTv(R.string.class_select_all);
            }
            mView.setSelectItem(mAdapter.getSelectedItems(), 0);
        } else {


            // The paths of all loaded items are gathered on a new thread. The detail screen then
            // opens on the main thread with that list and the tapped position, so it can page
            // through the whole album.
            mSubscription = Observable.create(new Observable.OnSubscribe<ArrayList<String>>() {
                @Override
                public void call(Subscriber<? super ArrayList<String>> subscriber) {
                    ArrayList<String> paths = new ArrayList<>();
                    for (EssFile file : mAdapter.getData()) {
                        paths.add(file.getAbsolutePath());
                    }
                    subscriber.onNext(paths);
                    subscriber.onCompleted();
                }
            }).subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<ArrayList<String>>() {
                        @Override
                        public void call(ArrayList<String> paths) {
                            Intent intent = new Intent(mActivity, PicDetailActivity.class);
                            intent.putStringArrayListExtra(IntentKey.PIC_LIST, paths);
                            intent.putExtra(IntentKey.PIC_POSITION, position);
                            mActivity.startActivity(intent);
                        }
                    });
        }
    }

    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        // Only the first long press enters selection mode, and later ones leave the state alone.
        // Returning false does not mark the long press as consumed.
        if(!mAdapter.isLongClick()){ //如果不是长按模式则开启
           mAdapter.setLongClick(true);
           mView.enableLongClick(mAdapter.isLongClick());
           mView.setSelectTv(mActivity.getString(R.string.class_has_select, mAdapter.getSelectedItemCount()));
       }
        return false;
    }

    @Override
    public void onMediaLoad(List<EssFile> files) {
        // An empty album replaces the loading view with the empty one before the list is set.
        if (files.size() == 0) {
            mAdapter.setEmptyView(R.layout.empty_pic);
        }
        mAdapter.setNewData(files);
    }

    @Override
    public void onmMediaReset() {

    }
}
