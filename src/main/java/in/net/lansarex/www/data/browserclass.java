package in.net.lansarex.www.data;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * Loads the address given in the extra "webaddress", or the developer's site when there is none.
 */
public class browserclass extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.browser);
		String webaddress = getIntent().getStringExtra("webaddress");
		if (webaddress == null)
		{
			webaddress = "http://www.lansarex.net.in";
		}
		WebView webView = (WebView) findViewById(R.id.webView);
		webView.loadUrl(webaddress);
	}
}
