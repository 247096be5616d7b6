/*
 * Finds each engine call's method on the receiver by reflection, on the engine's thread, and then
 * hands the call to a main-looper Handler that invokes it. Replies are built and passed to native
 * code at once, on the caller's thread. The receiver must be set before the first call, since both
 * steps read the one static field.
 */
package net.ixmedor.HalloweenBeardSalon;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The bridge between the cocos2dx engine and NDKReciever. The engine calls RecieveCppMessage with
 * {"calling_method_name": NAME, "calling_method_params": {...}}; the receiver's method NAME then
 * runs on the UI thread. Replies go to the engine in the same shape through CPPNativeCallHandler.
 */
public class AndroidNDKHelper {

	private static final String TAG = "AndroidNDKHelper";
	private static final String METHOD_NAME = "calling_method_name";
	private static final String METHOD_PARAMS = "calling_method_params";

	private static Object callHandler;

	private static Handler NDKHelperHandler = new Handler(Looper.getMainLooper()) {

		@Override
		public void handleMessage(Message msg) {
			NDKMessage message = (NDKMessage)msg.obj;
			try {
				// Failures inside the receiver's method are logged and swallowed, so later calls
				// still run.
				message.methodToCall.invoke(callHandler, message.methodParams);
			} catch (Exception e) {
				Log.e(TAG, "Call failed: " + message.methodToCall.getName(), e);
			}
		}
	};

	// Implemented by the engine's C++ side.
	private static native void CPPNativeCallHandler(String json);

	public static void SetNDKReciever(Object receiver) {
		callHandler = receiver;
	}

	public static void RecieveCppMessage(String json) {
		try {
			JSONObject call = new JSONObject(json);
			NDKMessage message = new NDKMessage();
			// Only a public method with exactly one JSONObject parameter matches. An unknown name,
			// a missing name key or an unset receiver throws here, and the call is dropped.
			message.methodToCall = callHandler.getClass().getMethod(call.getString(METHOD_NAME), JSONObject.class);
			// Absent or non-object params give null, and the method receives that null as its
			// argument.
			message.methodParams = call.optJSONObject(METHOD_PARAMS);
			NDKHelperHandler.sendMessage(NDKHelperHandler.obtainMessage(0, message));
		} catch (Exception e) {
			Log.e(TAG, "Dropped: " + json, e);
		}
	}

	public static void SendMessageWithParameters(String methodName, JSONObject params) {
		JSONObject call = new JSONObject();
		try {
			call.put(METHOD_NAME, methodName);
			// A null value leaves the key out.
			call.put(METHOD_PARAMS, params);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		CPPNativeCallHandler(call.toString());
	}
}
