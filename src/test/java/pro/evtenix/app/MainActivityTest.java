package pro.evtenix.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void linkOpensBundledWebAppWithLinkAsLaunchUri() throws Exception {
        PackageInfo webView = new PackageInfo();
        webView.packageName = "com.android.webview";
        webView.versionName = "120";
        // Registers a WebView package with the shadow before the activity is built and set up.
        ShadowWebView.setCurrentWebViewPackage(webView);
        Uri link = Uri.parse("pro.evtenix.app://open");
        Intent intent = new Intent(Intent.ACTION_VIEW, link);
        // Passes a copy of the intent, so the original stays as it was for the query and the URI
        // comparison below.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, new Intent(intent)).setup().get();
        // Exactly one match means the link resolves to a single activity, with no chooser.
        assertEquals(1, activity.getPackageManager().queryIntentActivities(intent, 0).size());
        assertEquals("https://localhost", shadowOf(activity.getBridge().getWebView()).getLastLoadedUrl());
        assertEquals(link, activity.getBridge().getIntentUri());
        // Throws if public/index.html is not packaged, which fails the test.
        activity.getAssets().open("public/index.html").close();
    }
}
