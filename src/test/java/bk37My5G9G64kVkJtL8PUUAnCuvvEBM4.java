/*
 * Test plug-in that writes one line under the Plugin tag when built and one each time it runs with
 * an activity.
 */
import android.app.Activity;
import android.util.Log;

/** The plug-in that BambooEngine loads, found through the DexClassLoader's parent. */
public class bk37My5G9G64kVkJtL8PUUAnCuvvEBM4
{
	public bk37My5G9G64kVkJtL8PUUAnCuvvEBM4()
	{
		Log.i("Plugin", "created");
	}

	public void kQt5MCvNn23VDR4cZCDhTRdGw4SFVSpS(Activity activity)
	{
		Log.i("Plugin", "runs with " + activity);
	}
}
