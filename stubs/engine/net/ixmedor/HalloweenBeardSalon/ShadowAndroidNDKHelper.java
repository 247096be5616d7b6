// Stand-in for the cocos2d-x engine's C++ side, which is not in this repository: it takes the
// native CPPNativeCallHandler, keeps each message the app sends to the engine and prints it.
package net.ixmedor.HalloweenBeardSalon;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(AndroidNDKHelper.class)
public class ShadowAndroidNDKHelper {

	public static final List<String> received = new ArrayList<>();

	@Implementation
	protected static void CPPNativeCallHandler(String json) {
		received.add(json);
		System.out.println("engine <- " + json);
	}
}
