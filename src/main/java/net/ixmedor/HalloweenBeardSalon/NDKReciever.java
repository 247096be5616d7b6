/*
 * Runs the activity-side actions that the game requests: saving or applying a rendered image,
 * opening links, showing a replay dialog and showing AdMob ads. Request methods read their string
 * argument from the JSON key AppsConsts.BUNDLE_ID, and replies go back through
 * AndroidNDKHelper.SendMessageWithParameters under the same key. The constructor sets up the
 * export folder that savePhoto writes to. The banner listener fills height and loaded, which
 * sendBannerStatus reports. Each failure path sets toastString before calling showToast.
 */
package net.ixmedor.HalloweenBeardSalon;

import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class NDKReciever{

	HalloweenBeardSalon context;
	AdView adMobAdView;

        /**
         * Checked only once, in the constructor; savePhoto relies on this snapshot rather than
         * checking again.
         */
        private boolean isSdCardAvailable;
          private String FilePathTemp;

	LinearLayout adLayout;

	ImageView adCrossButtonAdMob;

	Handler delayHandler;

	JSONObject myObj;

	int height = 0;
	boolean loaded = false;
	float y;
    private String toastString;
    
	public NDKReciever(HalloweenBeardSalon mainActivityRef) {
		context = mainActivityRef;
               
                 // The folder is created only here. FilePathTemp stays null if the card was not
                 // mounted at construction.
                 isSdCardAvailable = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    if(isSdCardAvailable){
        FilePathTemp="/mnt/sdcard/HalloweenBeardSalon";
        Log.d("Paths", "Folder Path: " + FilePathTemp);
        File folderTemp=new File(FilePathTemp);
        folderTemp.mkdirs();
    }
	}
	
    
	    /**
	     * Opens a fixed privacy-policy page through ACTION_VIEW; objParams is not read.
	     */
	    public void loadPolicy(JSONObject objParams){
        
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.developer.example/privacy/"));
        context.startActivity(browserIntent);
        
    }

    /**
     * Reads the PNG the game left in the app's private files folder and re-encodes it as a JPEG at
     * quality 90 in the external folder. On success nothing is shown; each failure shows a toast.
     */
    public void savePhoto(JSONObject prms){ 
        
        if (isSdCardAvailable) {
              
                 String FILE_PATH = "/data/data/" + context.getPackageName() + "/files/GalleryImageName.png";
                 Log.d("Paths", "File Path1: " + FILE_PATH);

                
     

        Bitmap imageBitmap = BitmapFactory.decodeFile(FILE_PATH);     

        String fname = "GalleryImageName.jpg";

        File file = new File(FilePathTemp, fname);

        if (imageBitmap == null) {
            toastString="Photo not saved.";
            showToast();
            return;
        }

        // Removes any earlier export first, so the folder holds only the latest photo under one
        // fixed name.
        if (file.exists()) file.delete();

        try {          
                        FileOutputStream out = new FileOutputStream (file);                       
                        imageBitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                        out.flush();
                        out.close();     
                        
        } catch (Exception e) {
               e.printStackTrace();
               toastString="Photo not saved.";
               showToast();
        } 
                                          
        }else{//if SD card is not mounted.  
            toastString="SD Card not found.";
            showToast();
        }
                 
       
    }
    
     /**
      * Applies the same PNG that savePhoto exports as the system wallpaper.
      */
     public void setWallpaper(JSONObject prms){ 
           
         WallpaperManager wallpaperManager = WallpaperManager.getInstance(context);
          try {

         String FILE_PATH = "/data/data/" + context.getPackageName() + "/files/GalleryImageName.png";                                   
	Log.d("Paths", "File Path2: " + FILE_PATH);

  
     Bitmap imageBitmap = BitmapFactory.decodeFile(FILE_PATH); 
     // Turns a failed decode into an IOException, so one catch block handles both a missing image
     // and a WallpaperManager failure with the same toast.
     if (imageBitmap == null) throw new IOException("Cannot decode " + FILE_PATH);
     
     wallpaperManager.setBitmap(imageBitmap);
     
     
} catch (IOException e) {
    e.printStackTrace();
    toastString="Wallpaper not set.";
    showToast();

} 
               
    
                 
       
    }

    /**
     * Shows whatever toastString holds, so callers must assign it first.
     */
    private void showToast() {
        Toast.makeText(context, toastString, Toast.LENGTH_SHORT).show();
    }

    /**
     * Treats the bundleid value as a URI, such as a store link, and hands it to any app that can
     * view it.
     */
    public void loadMoreApp(JSONObject prms){
		Log.e("Adsssssssss1","Adsssssssss1");
		String params = null;
		Log.e("Adsssssssss2","Adsssssssss2");
		try 
		{			
			params = prms.getString(AppsConsts.BUNDLE_ID);
		} catch (JSONException e2) {			
			e2.printStackTrace();
		}
		Log.e("Adsssssssss3","Adsssssssss3");	
		Uri uri = Uri.parse(params);
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);    	
		context.startActivity(intent);
		Log.e("Adsssssssss4","Adsssssssss4");	
	}
	//LOADING ADMOB BANNER
	public void loadAdMob() 
	{			
		try {
			Log.e("AdMob", "Inside Admob");

			// The layout holds the banner and a close button side by side, pinned to the top of
			// the activity's content, as wide as the display and getY(90) pixels tall.
			adLayout = new LinearLayout(context);

			delayHandler = new Handler();				

			FrameLayout.LayoutParams adParams = new FrameLayout.LayoutParams(
					context.getWindowManager().getDefaultDisplay().getWidth(),
					(int)getY(90));

			adCrossButtonAdMob = new ImageView(context);
			adCrossButtonAdMob.setVisibility(View.INVISIBLE);
			adCrossButtonAdMob.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Tapping the close button hides the banner and the button for 30000 ms (30
					// seconds), after which delayHandler shows both again.
					adCrossButtonAdMob.setVisibility(View.INVISIBLE);
					adLayout.setVisibility(View.INVISIBLE);
					delayHandler.postDelayed(new Runnable() 
					{
						public void run() 
						{
							adCrossButtonAdMob.setVisibility(View.VISIBLE);
							adLayout.setVisibility(View.VISIBLE);
						}
					}, 30000);
				}
			});
			adParams.gravity = Gravity.TOP;
			adMobAdView = new AdView(context);
			adMobAdView.setAdSize(AdSize.SMART_BANNER);
			adMobAdView.setAdUnitId(AppsConsts.AD_MOB_BANNER_ID);
			adCrossButtonAdMob.setVisibility(View.VISIBLE);

			AdRequest request = new AdRequest.Builder()
				.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
				.addTestDevice("INSERT_YOUR_HASHED_DEVICE_ID_HERE")  // An example device ID
				.build();

			adMobAdView.setAdListener(new AdListener() {

				@Override
				public void onAdLoaded() {

					// Setting the view to GONE and then back to its earlier visibility leaves the
					// visible state unchanged while making the view lay out again.
					int visibility = adMobAdView.getVisibility();

					adMobAdView.setVisibility(View.GONE);
                                        adMobAdView.setVisibility(visibility);

					// getHeight returns the current layout height in pixels.
					height = adMobAdView.getHeight();
					Log.e("ADebugTag", "Value: " + Integer.toString(height));
					// The loaded flag makes only the first successful load report the height to
					// the game; later refreshes only update the height field.
					if (!loaded)
					{
						loaded = true;
						sendBannerStatus();
					}
				}

			});
			adMobAdView.loadAd(request);
			adLayout.addView(adMobAdView);
			adLayout.addView(adCrossButtonAdMob);
			context.addContentView(adLayout, adParams);	
		} catch (Exception e) {
			e.printStackTrace();
		}	
	}
	/**
	 * Sends the last banner height, as a decimal string, to the game's "returnFromBanner" handler.
	 */
	public void sendBannerStatus()
	{
		Log.e("this thing", "calls CPP");
		sendInAppMsgToCpp("returnFromBanner", Integer.toString(height));
	}
	/**
	 * Converts a value in a 960-unit design height into screen pixels, through a percentage kept
	 * in field y. For example, 90 becomes 9.375 percent, which on a 1920-pixel-tall display gives
	 * 180.
	 */
	public float getY(float value) 
	{
		y = (value / 960) * 100;
		return ((y / 100) * context.getWindowManager().getDefaultDisplay().getHeight());
	}

    /**
     * Only the Yes button notifies the game, through "restartAlertCallBack" with no parameters;
     * both buttons close the dialog, and a back press also dismisses it because it is cancelable.
     */
    public void restartAlert(JSONObject prms){
        
        AlertDialog.Builder builder1 = new AlertDialog.Builder(context);
        builder1.setTitle( "Replay");
	builder1.setMessage("Are you sure? You want to replay");
	builder1.setCancelable(true);
	builder1.setPositiveButton("Yes",
		new DialogInterface.OnClickListener()
                {
			public void onClick(DialogInterface dialog, int id) {
                            AndroidNDKHelper.SendMessageWithParameters("restartAlertCallBack", null);
				dialog.cancel();
				
			}
		});

	builder1.setNegativeButton("No",
		new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.cancel();
			}
		});

	AlertDialog alert11 = builder1.create();
	alert11.show();
    }
	

    /**
     * Wraps a single string under the bundleid key. On a new object, accumulate just stores the
     * value, as put would.
     */
    public static void sendInAppMsgToCpp(String methodName, String paramsToCpp){
    	JSONObject params = new JSONObject();
	try {
			params.accumulate(AppsConsts.BUNDLE_ID, paramsToCpp);
		} catch (JSONException e) {			
			e.printStackTrace();
		}
	AndroidNDKHelper.SendMessageWithParameters(methodName,params);
    }
	
    /**
     * objParams is ignored; each call builds and adds another banner layout.
     */
    public void loadAdMobBanner(JSONObject objParams) {
        loadAdMob();
    }
    
    public void loadAdMobInterstitial(JSONObject objParams) {
        context.AdMobInterstitial();
    }
    
    /**
     * Chooses the ad type by comparing the bundleid value case-insensitively with the AppsConsts
     * names. "loadADMob" is only logged, "loadAdmobInter" shows an interstitial, and any other
     * value does nothing.
     */
    public void showAD(JSONObject objParams){
		String params = null;			
		try 
		{			
			params = objParams.getString(AppsConsts.BUNDLE_ID);
		} catch (JSONException e2) {			
			e2.printStackTrace();
		}
		if(AppsConsts.ENABLE_LOG)
		{
			Log.d(AppsConsts.PROJECT_NAME, "showADCalled--:" + params);
		}
		if(params.equalsIgnoreCase(AppsConsts.LOAD_ADMOB))
		{
			Log.e("Adsssssssss","Adsssssssss");
		}else if(params.equalsIgnoreCase(AppsConsts.LOAD_ADMOB_INTER)){
			context.AdMobInterstitial();
		} 
	
	}

    /**
     * Returns true as soon as any network reports CONNECTED, and false when none does or when the
     * service or its list is unavailable.
     */
    public static boolean isConnectingToInternet(Context app_context){
        ConnectivityManager connectivity = (ConnectivityManager) app_context
              .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null)
        {
          NetworkInfo[] info = connectivity.getAllNetworkInfo();
          if (info != null)
            for (int i = 0; i < info.length; i++)
              if (info[i].getState() == NetworkInfo.State.CONNECTED)
              {
                return true;
              }

        }
        return false;
   }

}
