/*
 * Application object every activity reaches by casting getApplicationContext(), so its
 * package-private fields act as process-wide state that lasts only as long as the process. It
 * starts TestFlight with a token read from resources when the process is created.
 */
package idg.business.cio;

import android.app.Application;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.testflightapp.lib.TestFlight;

public class MyApp extends Application {
	 	TabHost tab;
	 	TextView t;
	    TextView t2;
	    ImageView img;
	    int i=0;
	    String addy="";
	    /**
	     * Bookmark names and addresses, each entry followed by "+++", newest first.
	     */
	    String gesamtname="";
	    String gesamtaddy="";
	    String thisaddy="";
	    String offline="";
	    /**
	     * Screens allow rotation only when this is 1; the starting 5 keeps them portrait.
	     */
	    int orient=5;
	    int start=0;
	    int load=0;
	    int hinweis=0;
	    int spring=1;
	    String top[]= new String[12];
	    String tit[]= new String[12];
	    String abs[]=  new String[12];
	    String art[]=  new String[12];	
	    String aut[]= new String[12];
	    String topt="";
        String titl="";
        String abst="";
        String arti="";
        String auth="";
        
        @Override
        public void onCreate(){
        	super.onCreate();
        	
    		TestFlight.takeOff(this, getResources().getString(R.string.testflight_token));
        	
        }
}
