/*
 * Checks the About screen's title and version line. It then taps the privacy entry, takes the
 * WebViewActivity intent it started, builds that activity from the intent and checks its title and
 * the URL its WebView loaded. Both activities are torn down at the end, the web page first.
 */
package com.tornebex.file.about;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import com.tornebex.file.R;
import com.tornebex.file.web.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    @Test
    public void versionLineAndPolicyOpensTheWebPage() {
        ActivityController<AboutActivity> about = Robolectric.buildActivity(AboutActivity.class).setup();
        AboutActivity aboutActivity = about.get();
        assertEquals("关于", ((TextView) aboutActivity.findViewById(R.id.title)).getText().toString());
        // The version line is the fixed prefix followed by the version name.
        assertEquals("版本号：1.0.1", ((TextView) aboutActivity.findViewById(R.id.version_name)).getText().toString());

        aboutActivity.findViewById(R.id.about_policy).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // lets Butter Knife take the next click
        Intent intent = shadowOf(aboutActivity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());

        // Built from the captured intent, so the page title and URL come from the extras the About
        // screen set.
        ActivityController<WebViewActivity> web = Robolectric.buildActivity(WebViewActivity.class, intent).setup();
        WebViewActivity webActivity = web.get();
        assertEquals("隐私政策", ((TextView) webActivity.findViewById(R.id.title)).getText().toString());
        // The WebView shadow records the last URL passed to loadUrl.
        assertEquals("http://privacy.example/policy/",
                shadowOf((WebView) webActivity.findViewById(R.id.web_view)).getLastLoadedUrl());
        web.pause().stop().destroy();
        about.pause().stop().destroy();
    }
}
