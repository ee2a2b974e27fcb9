/*
 * A FrameLayout compound view with an icon, a title and a count, set up from XML attributes and
 * updated by callers through setCount. All three constructors delegate to init. init inflates the
 * layout, binds the child views, applies the icon and title attributes and then recycles the
 * TypedArray.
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

public class MainClassView extends FrameLayout {

    @BindView(R.id.view_icon)
    ImageView mIconIv;
    @BindView(R.id.view_title)
    TextView  mTitleTv;
    @BindView(R.id.view_count)
    TextView  mCountTv;

    public MainClassView(@NonNull Context context) {
        super(context);
        init(context, null, 0);
    }

    public MainClassView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public MainClassView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    /**
     * Inflation and binding must come before the attribute values are applied, since the bound
     * fields are null until bind runs. An absent icon attribute returns -1 and leaves the layout's
     * own image.
     */
    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        final TypedArray styledAttrs = context.obtainStyledAttributes(attrs, R.styleable.MainClassView);

        inflate(getContext(), R.layout.view_main_class, this);
        ButterKnife.bind(this);

        // attribute 0: icon, 1: title text
        int id = styledAttrs.getResourceId(R.styleable.MainClassView_main_class_icon, -1);
        if (id != -1) {
            mIconIv.setImageDrawable(ContextCompat.getDrawable(context, id));
        }

        mTitleTv.setText(styledAttrs.getString(R.styleable.MainClassView_main_class_title));

        styledAttrs.recycle();
    }

    /**
     * Shows the count as plain decimal text with no formatting or clamping; for example, 42
     * becomes "42" and -1 becomes "-1".
     */
    public void setCount(int count) {
        mCountTv.setText(String.valueOf(count));
    }
}
