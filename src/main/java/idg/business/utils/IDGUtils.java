/*
 * Static helpers: a screen-size check, ad-request creation that adds the emulator as test device
 * when the shared isTestMode flag is set, and URL-decoding of mail subjects.
 */
package idg.business.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;

import com.google.ads.AdRequest;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class IDGUtils {
	
    /**
     * Read on every createAdRequest call, so set it before requests are built.
     */
    public static boolean isTestMode = false;
	
	static final String CW_DEBUG_TAG = "CW DEBUG";
	
	private IDGUtils() {
		
	}
	
	
    public static boolean isExtraLargeScreen(Context context) {
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK)
                == Configuration.SCREENLAYOUT_SIZE_XLARGE;
    }
    
    public static AdRequest createAdRequest(){
    	   AdRequest adRequest = new AdRequest();  	 
    	   if (isTestMode) {
    		   adRequest.addTestDevice(AdRequest.TEST_EMULATOR);
    	   }
    	   return adRequest;
    }

    
    public static String mailSubjectFromString(String rawString) {
    	String subject;
    	try {
			// Turns percent escapes and plus signs into characters, e.g. "a%20b+c" becomes "a b
			// c".
			subject = URLDecoder.decode(rawString, "UTF-8");
	    	Log.i("URL TITLE", subject);
		} catch (UnsupportedEncodingException e) {
			subject ="lesenswerter Artikel";
			Log.i(CW_DEBUG_TAG, e.toString());
		}	
    	return subject;
    }
	
	

}
