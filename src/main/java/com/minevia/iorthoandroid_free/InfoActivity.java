/*
 * Shows one of three bundled HTML pages from the app's assets in a single WebView, starting with
 * the App page; each of the three buttons reloads that same view with its own page.
 */
package com.minevia.iorthoandroid_free;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

public class InfoActivity extends Activity 
{
@Override
protected void onCreate(Bundle savedInstanceState) {
   super.onCreate(savedInstanceState);
   setContentView(R.layout.info);
   Button appbutton = (Button) findViewById(R.id.App);
   Button companybutton = (Button) findViewById(R.id.Company);
   Button resources = (Button) findViewById(R.id.Resources);
   
   // Declared final so the three click listeners below can capture it; all of them load pages into
   // this one view.
   final WebView webview = (WebView) findViewById(R.id.webview);
   // The App page is shown first, the same page the App button loads.
   webview.loadUrl("file:///android_asset/App.htm");
   
   appbutton.setOnClickListener(new View.OnClickListener(){
	public void onClick(View v) {
		webview.loadUrl("file:///android_asset/App.htm");
	}
   });
   
   companybutton.setOnClickListener(new View.OnClickListener(){
	public void onClick(View v) {
		webview.loadUrl("file:///android_asset/Company.htm");
	}
   });
   resources.setOnClickListener(new View.OnClickListener(){
	public void onClick(View v) {
		webview.loadUrl("file:///android_asset/Resources.htm");
	}
   });
}
}
