/*
 * Sets up a custom toolbar layout in an AppCompatActivity by finding views with fixed ids
 * (toolbar, title, left_layout, and the right icon and tip layouts). It then fills in their text,
 * icons and click handlers. Each call looks the views up again and keeps no state, so the
 * Activity's content view must already contain that layout. The title goes into the custom title
 * TextView while the Toolbar's own title is set to empty, so the two never show together. The back
 * area first hides the soft keyboard, then either finishes the Activity or hands the click to an
 * OnBackListener.
 */
package com.king.common.ui.utils;

import android.app.Activity;
import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.king.common.R;

/**
 * 标题栏初始化
 */
public class ToolbarUtility {


    /**
     * Resolves the string resource and delegates to the String overload.
     */
    public static void initTitle(AppCompatActivity activity, int titleId) {
        initTitle(activity, activity.getString(titleId));
    }

    /**
     * 标题tip
     *
     * @param activity
     * @param title
     */
    public static void initTitleTip(AppCompatActivity activity, String title) {
        // Sets only the title text, without touching the Toolbar or the action bar.
        TextView titleTv = (TextView) activity.findViewById(R.id.title);
        titleTv.setText(title);
    }


    public static void initTitle(AppCompatActivity activity, String title) {
        Toolbar mToolbar = (Toolbar) activity.findViewById(R.id.toolbar);
        TextView titleTv = (TextView) activity.findViewById(R.id.title);
        // Nothing happens when the layout has no toolbar; when it has one, the title TextView must
        // exist too. setSupportActionBar makes the Toolbar host the options menu.
        if (mToolbar != null) {
            mToolbar.setTitle("");
            titleTv.setText(title);
            activity.setSupportActionBar(mToolbar);
        }
    }


    /**
     * 初始化带返回键的标题
     *
     * @param activity
     */
    public static void initBackTitle(final AppCompatActivity activity, int titleId) {

        // Each initBackTitle resolves a resource title if needed and forwards to an initBackBtn
        // variant. The variant chosen decides whether the Toolbar becomes the support action bar,
        // and whether back finishes the Activity or calls the listener. This overload and the
        // plain String one use the two-argument form.
        initBackBtn(activity, activity.getString(titleId));
    }


    public static void initBackTitle(final AppCompatActivity activity, String title) {

        initBackBtn(activity, title);
    }

    public static void initBackTitle(final AppCompatActivity activity, String title, int overflow) {

        initBackBtn(activity, title, overflow);
    }

    public static void initBackTitle(final AppCompatActivity activity, String title, int overflow, final ToolbarUtility.OnBackListener onBackListener) {

        initBackBtn(activity, title, overflow, onBackListener);
    }


    public static void initBackTitle(final AppCompatActivity activity, int titleId, final ToolbarUtility.OnBackListener onBackListener) {

        initBackBtn(activity, activity.getString(titleId), onBackListener);
    }


    public static void initBackTitle(final AppCompatActivity activity, String title, final ToolbarUtility.OnBackListener onBackListener) {

        initBackBtn(activity, title, onBackListener);
    }


    /**
     * Back clicks hide the keyboard and finish the Activity. This variant does not call
     * setSupportActionBar, so the Toolbar is not made the action bar here.
     */
    public static void initBackBtn(final AppCompatActivity activity, String title) {
        Toolbar mToolbar = (Toolbar) activity.findViewById(R.id.toolbar);
        RelativeLayout leftBtn = (RelativeLayout) activity.findViewById(R.id.left_layout);
        TextView titleTv = (TextView) activity.findViewById(R.id.title);
        if (mToolbar != null) {
            mToolbar.setTitle("");
            titleTv.setText(title);

            leftBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    closeInputMethod(activity);
                    activity.finish();
                }
            });
        }
    }


    /**
     * Sets the title and a back area that hides the keyboard and finishes the Activity, without
     * calling setSupportActionBar.
     */
    public static void initBackBtn(final AppCompatActivity activity, String title, int overflow, final ToolbarUtility.OnBackListener onBackListener) {
        Toolbar mToolbar = (Toolbar) activity.findViewById(R.id.toolbar);
        RelativeLayout leftBtn = (RelativeLayout) activity.findViewById(R.id.left_layout);
        TextView titleTv = (TextView) activity.findViewById(R.id.title);
        if (mToolbar != null) {
            mToolbar.setTitle("");
            titleTv.setText(title);

            leftBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    closeInputMethod(activity);
                    activity.finish();
                }
            });

        }
    }


    /**
     * Behaves like the two-argument form but also makes the Toolbar the support action bar.
     */
    private static void initBackBtn(final AppCompatActivity activity, String title, int overflow) {
        Toolbar mToolbar = (Toolbar) activity.findViewById(R.id.toolbar);
        RelativeLayout leftBtn = (RelativeLayout) activity.findViewById(R.id.left_layout);
        TextView titleTv = (TextView) activity.findViewById(R.id.title);
        if (mToolbar != null) {
            mToolbar.setTitle("");
            titleTv.setText(title);
            activity.setSupportActionBar(mToolbar);

            leftBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    closeInputMethod(activity);
                    activity.finish();
                }
            });
        }
    }

    /**
     * The back area hides the keyboard and then calls onBackFinish instead of finishing, so the
     * listener decides whether to close the Activity. With a null listener the click only hides
     * the keyboard.
     */
    private static void initBackBtn(final AppCompatActivity activity, String title, final ToolbarUtility.OnBackListener onBackListener) {
        Toolbar mToolbar = (Toolbar) activity.findViewById(R.id.toolbar);
        RelativeLayout leftBtn = (RelativeLayout) activity.findViewById(R.id.left_layout);
        TextView titleTv = (TextView) activity.findViewById(R.id.title);
        if (mToolbar != null) {
            mToolbar.setTitle("");
            titleTv.setText(title);
            activity.setSupportActionBar(mToolbar);

            leftBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    closeInputMethod(activity);
                    if (onBackListener != null) {
                        onBackListener.onBackFinish();
                    }
                }
            });
        }
    }


    /**
     * 初始化右侧图标
     *
     * @param activity
     * @param resId
     * @param clickListener
     */
    public static void initRightIcon(final AppCompatActivity activity, int resId, View.OnClickListener clickListener) {
        // The icon is set as the TextView's background, not its text. The surrounding layout, not
        // the icon, is made visible and receives the clicks.
        TextView rightIconTv = (TextView) activity.findViewById(R.id.right_icon);

        rightIconTv.setBackgroundResource(resId);

        RelativeLayout rightIconLayout = (RelativeLayout) activity.findViewById(R.id.right_icon_layout);
        rightIconLayout.setVisibility(View.VISIBLE);
        rightIconLayout.setOnClickListener(clickListener);

    }

    /**
     * 初始化右侧图标
     *
     * @param activity
     * @param resId
     * @param clickListener
     */
    public static void initRightIcon2(final AppCompatActivity activity, int resId, View.OnClickListener clickListener) {
        // Does the same for the second slot, whose icon is an ImageView. Its drawable is likewise
        // set as the background, so it is stretched to the view bounds rather than scaled by the
        // ImageView.
        ImageView rightIcon = (ImageView) activity.findViewById(R.id.right_icon_2);

        rightIcon.setBackgroundResource(resId);

        RelativeLayout rightIconLayout = (RelativeLayout) activity.findViewById(R.id.right_icon_layout_2);
        rightIconLayout.setVisibility(View.VISIBLE);
        rightIconLayout.setOnClickListener(clickListener);

    }

    /**
     * 初始化右侧提示
     *
     * @param activity
     * @param strId
     * @param clickListener
     */
    public static void initRightTip(final AppCompatActivity activity, int strId, View.OnClickListener clickListener) {
        // strId is a string resource id handed to setText(int); the tip layout is then shown and
        // takes the click.
        TextView rightTipTv = (TextView) activity.findViewById(R.id.right_tip);

        rightTipTv.setText(strId);

        RelativeLayout rightTipLayout = (RelativeLayout) activity.findViewById(R.id.right_tip_layout);
        rightTipLayout.setVisibility(View.VISIBLE);
        rightTipLayout.setOnClickListener(clickListener);

    }

    /**
     * 隐藏右侧提示
     *
     * @param activity
     */
    public static void goneRightTip(final AppCompatActivity activity) {

        // Hides the tip layout and drops its listener, undoing initRightTip.
        RelativeLayout rightTipLayout = (RelativeLayout) activity.findViewById(R.id.right_tip_layout);
        rightTipLayout.setVisibility(View.GONE);
        rightTipLayout.setOnClickListener(null);
    }

    public static View getRightView(final AppCompatActivity activity) {
        // Returns the second-slot icon view, the one set by initRightIcon2.
        return (ImageView) activity.findViewById(R.id.right_icon_2);
    }


    /**
     * Takes a plain Activity since it only touches the Toolbar. It does nothing if the layout has
     * no toolbar.
     */
    public static void initMenu(Activity activity, Toolbar.OnMenuItemClickListener onMenuItemClickListener) {
        Toolbar mToolbar = (Toolbar) activity.findViewById(R.id.toolbar);
        if (mToolbar != null) {
            mToolbar.setOnMenuItemClickListener(onMenuItemClickListener);
        }
    }

    /**
     * Called by the back click handler that the three-argument listener variant of initBackBtn
     * installs. It runs after the keyboard is hidden and replaces the default finish.
     */
    public interface OnBackListener {

        void onBackFinish();
    }


    /**
     * Hides the soft keyboard using the focused view's window token. It does nothing with a null
     * Activity or no focused view, and skips the call when the input method manager is not active.
     */
    private static void closeInputMethod(final Activity activity) {
        if (activity != null && activity.getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) activity
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm.isActive()) {
                imm.hideSoftInputFromWindow(activity.getCurrentFocus()
                        .getWindowToken(), 0);
            }
        }
    }

}
