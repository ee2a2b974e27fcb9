package com.king.common.data.constant;

public final class ConstantUtils {

    /**
     * RecyclerView Adapter 的Item 类型
     */
    public interface AdapterItemType {
        //加取更多
        int TYPE_LOAD_MORE = 0;
        //普通类型
        int TYPE_NORMAL = 1;
        //头布局
        int TYPE_HEADER = 2;
        //空的view
        int TYPE_EMPTY = 3;
        //广告
        int TYPE_AD_ITEM = 4;
        /**
         * WebView的类型
         */
        int TYPE_WEBVIEW = 5;
        //错误view
        int TYPE_ERROR = 6;
        //底部视图
        int TYPE_FOOTER = 7;

    }

    /**
     * RecyclerView Adapter 的LoadMore类型
     */
    public interface LoadMoreType {
        /**
         * Load-more states. The values reuse the numbers 0 to 3 from the item types above, so only
         * compare them with other LoadMoreType values.
         */
        int LOADMORE_STATE_LOADING = 0;
        int LOADMORE_STATE_RETRY = 1;
        int LOADMORE_STATE_NONE = 2;
        int LOADMORE_STATE_END = 3;
    }

}
