package net.ixmedor.HalloweenBeardSalon;

/**
 * Reading ENABLE_LOG, TEST_PURCHASE or contxt initializes this class, and that evaluates FB_TEXT,
 * which reads HalloweenBeardSalon.app_context. So app_context must be set before any of these
 * fields is first read. The final string constants are inlined where they are used and do not
 * start this initialization.
 */
public class AppsConsts 
{	
	//IF WE WANT TO LOG THE MESSAGES OR MEMORY DETAILS ON LOG CAT USE "true"
		public static boolean ENABLE_LOG = true;
		
		public static boolean TEST_PURCHASE = false;
		
		//** Facebook ID **//
		public static final String FB_ID = "YOUR_FACEBOOK_APP_ID";
		
		//** Facebook Text **//
		public static final String FB_TEXT = "Hey Folks, try out our new "
                + "game Plane Wash. Wash the dirt from the plane and make it shine by using the tools available. "
                + "Isn't it exciting? So what are you waiting for, download it now for free and enjoy!!" 
                + "Hurry Download Now https://play.google.com/store/apps/details?id=" + 
				HalloweenBeardSalon.app_context.getPackageName();
		
		
		//AD REQUEST NAMES RECEIVED FROM COCOS2DX
		public static final String LOAD_ADMOB_INTER = "loadAdmobInter";
		/**
		 * showAD compares these two values against the bundleid parameter, ignoring case.
		 */
		public static final String LOAD_ADMOB = "loadADMob";
	
		
		public static final String AD_MOB_BANNER_ID = "YOUR_ADMOB_BANNER_ID";

		public static final String AD_MOB_INTERSTITIAL_ID = "YOUR_ADMOB_INTERSTITIAL_ID";

		
	public static final String PROJECT_NAME = "HalloweenBeardSalon";
	public static HalloweenBeardSalon contxt;
	
	//In-app purchase product ids
	public static final String kUnlockKochi  = "beardsalon_unlock_kochi";
    public static final String kUnlockBeards = "beardsalon_unlock_beards";
    public static final String kUnlockGlasses = "beardsalon_unlock_glasses";
    public static final String kUnlockMoches = "beardsalon_unlock_moches";
    public static final String kUnlockShirts = "beardsalon_unlock_shirts";
    
  //** Key of the parameter exchanged with cocos2dx **//
	public static final String BUNDLE_ID = "bundleid";
	
}
