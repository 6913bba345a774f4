/*
 * Keeps one banner ad view in static fields and moves it between LinearLayout containers.
 * initAdManager must run before addtoParent, which clears the remembered and current parent
 * containers, then adds the ad to the given layout; setAdview sets the fallback container.
 */
package com.jalritix.hairclipper;

import android.app.Activity;
import android.widget.LinearLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

public class AdManager {

	private static AdManager _instance;
	
	public static AdView adviewLayout;
	public static LinearLayout parentview;
	public static LinearLayout mainmenuad;
	


	
	//
	// ___Singleton
	//
	public static synchronized AdManager getInstance()
	{
		if(_instance == null)
				_instance = new AdManager();
		
		return _instance;
	}
	
	private AdManager()
	{
		
	}

	
	public static void initAdManager(Activity act, AdSize size, String key)
	{
		adviewLayout = new AdView(act, size, key);
		AdRequest adRequest = new AdRequest();
		adviewLayout.loadAd(adRequest);

	}
	

		
	public static void addtoParent(LinearLayout layout)
	{
		if(parentview == null){
			parentview = mainmenuad;
		}
		if(parentview != null && layout != null){
			//checkparent
			parentview.removeAllViews();
			
			// Asks the view for its real parent rather than trusting the remembered one, since
			// Android refuses to add a view that still has a parent.
			parentview = (LinearLayout)adviewLayout.getParent();
			if(parentview != null)		parentview.removeAllViews();

			layout.addView(adviewLayout);
			parentview = layout;
		}
	}
	
	public static void setAdview(LinearLayout ad)
	{
		parentview = ad;
		mainmenuad = ad;
	}
	
}
