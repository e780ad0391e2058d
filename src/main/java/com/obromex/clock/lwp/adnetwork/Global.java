/*
 * Holds public static, reassignable strings: an app identifier, a developer page link, three
 * remote XML addresses and five link values.
 */
package com.obromex.clock.lwp.adnetwork;

public class Global {

	public static String applink = "YOUR_APP_ID";

	public static String moreapplink = "https://play.google.com/store/apps/developer?id=Example+Developer";
	
	public static String isadornot = "0"; 

	public static String ExitURL = "http://ads.example/lockscreen/exit.xml";
	public static String HelptodeveloperURL = "http://ads.example/lockscreen/helptodev.xml";
	public static String TicktostartURL = "http://ads.example/lockscreen/ticktostart.xml";

	/**
	 * All five link fields start with the same value, and each can be reassigned on its own.
	 */
	public static String link1 = "playstore.com";
	public static String link2 = "playstore.com";
	public static String link3 = "playstore.com";
	public static String link4 = "playstore.com";
	public static String link5 = "playstore.com";

}
