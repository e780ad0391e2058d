/*
 * Checks for an active Wi-Fi or mobile data connection through one shared instance. getInstance
 * stores its context in a static field, but isOnline queries ConnectivityManager with the context
 * passed to it.
 */
package com.obromex.clock.lwp.adnetwork;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

public class networkstatus {
    boolean connected = false;
    static Context context;
    ConnectivityManager connectivityManager;

    private static networkstatus instance = new networkstatus();

    public static networkstatus getInstance(Context activitycontext)
    {
    	context = activitycontext;
      return instance;
    }
    
    public Boolean isOnline(Context con) {
    	try {
			// Cleared first because this instance flag persists between calls, so any exception
			// below makes the method return false.
			connected = false;

			connectivityManager= (ConnectivityManager)con
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
			if (networkInfo != null)
			{
			// Only Wi-Fi and mobile count; any other network type leaves the flag false.
			if(networkInfo.getType() == ConnectivityManager.TYPE_WIFI
					&& networkInfo.isConnectedOrConnecting() ) 
				connected= true;
			if(networkInfo.getType() == ConnectivityManager.TYPE_MOBILE
					&& networkInfo.isConnectedOrConnecting() ) 
				connected= true;
			}
		} catch (Exception e) {
			System.out.println("CheckConnectivity Exception: "
					+ e.getMessage());
			Log.v("connectivity", e.toString());
		}

    	return connected;
    }

 }
