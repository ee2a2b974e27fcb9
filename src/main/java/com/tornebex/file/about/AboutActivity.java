/*
 * Shows the about screen. init sets the title bar text, hides its more button and fills the
 * version label from a format string. Tapping the policy row opens WebViewActivity, passing a
 * title and a page address as intent extras.
 */
package com.tornebex.file.about;

import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tornebex.file.R;
import com.tornebex.file.lib.IntentKey;
import com.tornebex.file.view.TitleView;
import com.tornebex.file.web.WebViewActivity;
import com.king.common.base.ui.BaseActivity;

public class AboutActivity extends BaseActivity {

    @BindView(R.id.title_view)
    TitleView mTitleView;

    @BindView(R.id.version_name)
    TextView mVersionName;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_about;
    }

    @Override
    protected void init() {
        mTitleView.setTitle("关于");
        mTitleView.visibleMore(false);

        // The version is a fixed literal formatted into the about_version string resource, not
        // read from the package.
        mVersionName.setText(getString(R.string.about_version, "1.0.1"));
    }

    @Override
    protected void setViews() {

    }

    @Override
    protected void setListeners() {

    }

    @OnClick(R.id.about_policy)
    public void onPolicyClick() {
        Intent intent = new Intent(mActivity, WebViewActivity.class);
        intent.putExtra(IntentKey.TITLE, "隐私政策");
        intent.putExtra(IntentKey.URL, "http://privacy.example/policy/");
        startActivity(intent);
    }
}
