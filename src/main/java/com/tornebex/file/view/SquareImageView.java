/*
 * An AppCompatImageView that ignores the height constraint it is offered and measures itself with
 * the width constraint in both directions.
 */
package com.tornebex.file.view;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * <pre>
 *     desc   : 正方形ImageView
 * </pre>
 */
public class SquareImageView extends AppCompatImageView {

    public SquareImageView(Context context) {
        super(context);
    }

    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Passing widthMeasureSpec twice gives the height the same mode and size as the width; for
     * example, an exact 200px width also fixes the height at 200px. The parent's height spec is
     * discarded.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
