/*
 * Declares Robolectric shadows for TabActivity, TabHost and TabSpec that override nothing. When
 * these shadows are registered, the framework's real tab code runs and each tab starts its
 * activity through the LocalActivityManager. A fourth shadow answers false to the SDK sandbox
 * intent check.
 */
package idg.business.cio;

import android.app.TabActivity;
import android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority;
import android.content.Context;
import android.content.Intent;
import android.widget.TabHost;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Robolectric's own TabActivity, TabHost and TabSpec shadows don't run the real tab host. These
 * shadows implement nothing, so the real classes run and the tabs start their activities.
 */
public class RealTabShadows {

	@Implements(TabActivity.class)
	public static class Activity extends ShadowActivity {
	}

	@Implements(TabHost.class)
	public static class Host extends ShadowViewGroup {
	}

	@Implements(TabHost.TabSpec.class)
	public static class Spec {
	}

	/** The real check needs a system context that Robolectric lacks. */
	@Implements(value = SdkSandboxActivityAuthority.class, isInAndroidSdk = false)
	public static class NoSdkSandbox {
		@Implementation
		protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
			// Returning false treats every intent as an ordinary activity start.
			return false;
		}
	}
}
