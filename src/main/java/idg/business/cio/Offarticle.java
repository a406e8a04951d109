/*
 * Shows an article held in MyApp's topt, titl, abst, arti and auth fields in text views, turning
 * its markers into line breaks.
 */
package idg.business.cio;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

public class Offarticle extends Activity {
	@Override
	public void onCreate(Bundle icicle) {
	    super.onCreate(icicle);  
         
	    setContentView(R.layout.offarticle);
	    final MyApp appState = (MyApp)getApplicationContext();
	    TextView top=(TextView)findViewById(R.id.toptitle);
	    top.setText(appState.topt);
	    TextView title=(TextView)findViewById(R.id.title);
	    title.setText(appState.titl);	    
	    TextView ab=(TextView)findViewById(R.id.abs);
	    ab.setText(appState.abst);
	    TextView art=(TextView)findViewById(R.id.article);
	    // "$" is escaped because replaceAll takes a regex; "A$$$/paragraph$$$B" becomes "A\nB",
	    // and the cleaned text is written back to appState.arti.
	    appState.arti=appState.arti.replaceAll("\\$\\$\\$/paragraph\\$\\$\\$","\n");
	    appState.arti=appState.arti.replaceAll("\\$\\$\\$/subheading\\$\\$\\$","\n");
	    appState.arti=appState.arti.replaceAll("\\$\\$\\$/text\\$\\$\\$","");
	    // The author follows after a blank line.
	    art.setText(appState.arti+"\n\n"+appState.auth);
	         
	
	}
	public void back(View view){
		 this.finish();
	 }
	

}
