/*
 * Shows the bundled help page in a full-screen WebView. It first fixes the screen orientation from
 * the stored IS_LANDSCAPE flag, which defaults to portrait and is also copied into AdActivity's
 * static field.
 */
package com.meldatia.game.sudoku;

import app.premium.AdActivity;
import app.premium.BaseActivity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.webkit.WebView;

public class HelpActivity extends BaseActivity
{
	public final HelpActivity activity = this;//self-ref	
	public WebView webView;
	
    @Override    
    public final void onCreate(Bundle savedInstanceState) 
    {
    	// portrait/landscape
    	AdActivity.isLandscape = MainActivity.preferences.getBoolean("IS_LANDSCAPE",false);

    	int orientation;
    	if (AdActivity.isLandscape)
    	{
    		orientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
    	}
    	else
    	{
    		orientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
    	}
    	// The sensor variants still let the device turn 180 degrees within the chosen orientation.
    	// The request is made before super.onCreate and before any content is built.
    	setRequestedOrientation(orientation);
		  
        super.onCreate(savedInstanceState);
        
        webView = new WebView(activity);

        setContentView(webView);
        
        setupActivity();
        webView.loadUrl("file:///android_asset/help.html");
    }
}
