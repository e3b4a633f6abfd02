/*
 * Shows the help screen by loading the bundled help.htm asset into a WebView with a transparent
 * background.
 */
package ir.melsarex.noor.ui.main;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import ir.melsarex.noor.R;

import base.BaseActivity;

public class Help extends BaseActivity {

    /**
     * Called when the activity is first created.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.help);
        WebView wv = findViewById(R.id.webview);
        wv.loadUrl("file:///android_asset/help.htm");
        wv.setBackgroundColor(0x00000000);
        // Software rendering is used for this view only, and the fully transparent color lets the
        // layout behind the page show through.
        wv.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }


}
