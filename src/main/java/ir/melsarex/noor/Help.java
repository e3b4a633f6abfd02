/*
 * Shows the bundled help.htm asset in a WebView with a transparent background and a software
 * layer.
 */
package ir.melsarex.noor;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

public class Help extends BaseActivity {

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.help);
		
		WebView webView = findViewById(R.id.webview);
		webView.loadUrl("file:///android_asset/help.htm");
		webView.setBackgroundColor(0x00000000);//Transparent
		webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
	}
}
