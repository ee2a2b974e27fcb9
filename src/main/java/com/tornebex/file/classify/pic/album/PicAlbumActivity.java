/*
 * Shows the picture albums as a list and opens the picture list of the album that is tapped. init
 * sets the shared select options to images only, starts the album query and registers for EventBus
 * events. The loader answers through onFileLoad, which fills the adapter bound in setViews. A
 * refresh can come from the title menu through onReload or from any RefreshEvent on the bus, and
 * both simply run the album query again. onDestroy releases the loader and unregisters from the
 * bus, matching the setup in init.
 */
package com.tornebex.file.classify.pic.album;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.tornebex.file.R;
import com.tornebex.file.classify.pic.PicListActivity;
import com.tornebex.file.lib.CatchBugLinearLayoutManager;
import com.tornebex.file.lib.IntentKey;
import com.tornebex.file.lib.ReloadFileCallBack;
import com.tornebex.file.lib.event.RefreshEvent;
import com.tornebex.file.view.TitleView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ess.filepicker.SelectOptions;
import com.ess.filepicker.loader.PicAlbumCollection;
import com.ess.filepicker.model.Album;
import com.king.common.base.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PicAlbumActivity extends BaseActivity implements PicAlbumCollection.PicAlbumCallbacks,
        BaseQuickAdapter.OnItemClickListener, ReloadFileCallBack {

    @BindView(R.id.title_view)
    TitleView mTitleView;

    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;

    private PicAlbumAdapter mAlbumAdapter;

    /**
     * The album loader; init gives it this activity as its callback, and onDestroy must release
     * it.
     */
    private final PicAlbumCollection mAlbumCollection = new PicAlbumCollection();

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_pic_album;
    }

    @Override
    protected void init() {
        // The flag is set on the shared options singleton before load() is called, so it is
        // already set when the query starts.
        SelectOptions.getInstance().onlyShowImages = true;
        mAlbumCollection.onCreate(mActivity, this);
        mAlbumCollection.load();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void setViews() {
        mTitleView.setTitle("图片");
        mTitleView.setReloadFileCallBack(this);
        mRecyclerView.setLayoutManager(new CatchBugLinearLayoutManager(mActivity));
        mAlbumAdapter = new PicAlbumAdapter();
        mAlbumAdapter.bindToRecyclerView(mRecyclerView);
        // Until the first result arrives, the empty view shows a loading layout; onFileLoad
        // replaces it with the empty-pictures layout when no album comes back.
        mAlbumAdapter.setEmptyView(R.layout.view_loading);
        mAlbumAdapter.setOnItemClickListener(this);

        List<String> menu = new ArrayList<>();
        menu.add("刷新");
        mTitleView.setPopMenu(menu);
    }

    @Override
    protected void setListeners() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mAlbumCollection.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onFileLoad(List<Album> albumList) {
        // With zero albums the loading layout is replaced before the data is set, so an empty list
        // shows the no-pictures view rather than the loading one.
        if (albumList.size() == 0) {
            mAlbumAdapter.setEmptyView(R.layout.empty_pic);
        }
        mAlbumAdapter.setNewData(albumList);
    }

    @Override
    public void onFileReset() {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes the adapter's data directly, and the chosen Album is passed to
        // PicListActivity as an intent extra.
        Album album = mAlbumAdapter.getData().get(position);
        Intent intent = new Intent(mActivity, PicListActivity.class);
        intent.putExtra(IntentKey.PIC_ALBUM, album);
        startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventPermiss(RefreshEvent event) {
        mAlbumCollection.load();
    }

    @Override
    public void onReload(int sortType, boolean isSortOnly) {
        // Both arguments are ignored here. The album list is simply queried again.
        mAlbumCollection.load();
    }
}
