/*
 * A FrameLayout compound view that shows an icon and a title, both set up from XML attributes when
 * the view is constructed. Every constructor passes into init, which inflates the layout, binds
 * the two child views, applies the attributes and then frees the TypedArray. changeColor later
 * swaps the icon and the title color at runtime.
 */
package com.tornebex.file.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tornebex.file.R;

public class ListMenuView extends FrameLayout {

    @BindView(R.id.view_icon)
    ImageView mIconIv;
    @BindView(R.id.view_title)
    TextView  mTitleTv;

    public ListMenuView(@NonNull Context context) {
        super(context);
        init(context, null, 0);
    }

    public ListMenuView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public ListMenuView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    /**
     * Attributes are read first, but they are applied only after inflate and bind, because mIconIv
     * and mTitleTv stay null until bind runs. A missing icon or color attribute gives the -1
     * sentinel and leaves the layout's default in place; for example, with no
     * list_menu_title_color the text keeps the color set in the layout file.
     */
    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        final TypedArray styledAttrs = context.obtainStyledAttributes(attrs, R.styleable.ListMenuView);

        inflate(getContext(), R.layout.view_list_menu, this);
        ButterKnife.bind(this);

        // attribute 0: icon, 1: title color, 2: title text
        int id = styledAttrs.getResourceId(R.styleable.ListMenuView_list_menu_icon, -1);
        if (id != -1) {
            mIconIv.setImageDrawable(ContextCompat.getDrawable(context, id));
        }
        id = styledAttrs.getResourceId(R.styleable.ListMenuView_list_menu_title_color, -1);
        if (id != -1) {
            mTitleTv.setTextColor(ContextCompat.getColor(getContext(), id));
        }
        mTitleTv.setText(styledAttrs.getString(R.styleable.ListMenuView_list_menu_title_text));

        // Recycling releases the TypedArray, so every read above has to happen before this call.
        styledAttrs.recycle();
    }

    /**
     * Both arguments are resource ids, not color or drawable values. colorId is resolved through
     * ContextCompat.getColor, so an ARGB value passed here would be looked up as an id.
     */
    public void changeColor(int colorId, int iconId) {
        mIconIv.setImageResource(iconId);
        mTitleTv.setTextColor(ContextCompat.getColor(getContext(), colorId));
    }
}
