package net.ixmedor.HalloweenBeardSalon;

import java.lang.reflect.Method;

import org.json.JSONObject;

/*
 * This class presents the incoming methods from cocos to Java
 *
 */
public class NDKMessage {
  
	/*
	 * This field represents the method to call in Java when
	 * cocos2dx wants to send a message to Java
	 */
	public Method methodToCall;
	
	/*
	 * This field represents the parameters to pass
	 * with NDKCallback when the called method in Java returns
	 */
	public JSONObject methodParams;
}
