/*
 * Parses the offline copy of articles saved in the default shared preferences under "Offline" and
 * fills MyApp's shared arrays (top, tit, aut, abs, art) with each article's fields. It then shows
 * the topline and title of entries 0 to 8 in fixed text views. The parse in onCreate has to run
 * before any articleN handler, because each handler copies entry N from those arrays into MyApp's
 * single-article fields and then starts Offarticle. A dialog tells the user that the app has
 * started in offline mode.
 */
package idg.business.cio;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

public class Offline extends Activity {
	/**
	 * Running position in MyApp's arrays across all sections, not reset per section, so the first
	 * article of the second section lands right after the last article of the first. After parsing
	 * it also equals the number of articles stored, which the padding loop starts from.
	 */
	int articleIndex = 0;
	
	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);

		setContentView(R.layout.offline);
		
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		// The parse below assumes a string was saved under this key.
		String restoredoffline = prefs.getString("Offline", null);
        MyApp appState = ((MyApp)getApplicationContext());
		
			// The stored content is a flat string with $$$/...$$$ markers separating sections and article fields
			System.out.println("inhalt:"+restoredoffline);
			// Java's split drops trailing empty strings, and the loop stops at length-1, so the
			// last element is never parsed. With marker m, "A m B m tail" parses sections A and B
			// and ignores tail.
			String[] sections = restoredoffline.split("\\$\\$\\$/section\\$\\$\\$");
			for (int i=0;i<sections.length-1;i++){
				// Text before the section-name marker is the name, which is only logged. Element
				// 1, everything after it, holds the section's articles.
				String[] sectionParts = sections[i].split("\\$\\$\\$/sectionname\\$\\$\\$");
				String sec=sectionParts[0];
				System.out.println("Section:"+sec);
				
				
				// The same length-1 rule applies here: the last piece after splitting on the
				// article marker is not treated as an article.
				String[] articles = sectionParts[1].split("\\$\\$\\$/article\\$\\$\\$");
				for(int t=0;t<articles.length-1;t++){
				// Each article is peeled one field at a time. Every split keeps element 0 as the
				// current field and passes element 1, the rest, to the next split, in the fixed
				// order topline, title, subtitle, author, date, abstract, with the body last.
				String[] toplineParts  = articles[t].split("\\$\\$\\$/topline\\$\\$\\$");

				String topline=toplineParts[0];
				System.out.println("Topline:"+topline);
				// Entry articleIndex in every array belongs to the same article, so index N means
				// the same article in all five arrays.
				appState.top[articleIndex] = topline;
				
				String[] titleParts  = toplineParts[1].split("\\$\\$\\$/title\\$\\$\\$");
				String title=titleParts[0];
				System.out.println("Title:"+title);
				appState.tit[articleIndex] = title;
				
				// The subtitle and date are split out only to reach the fields after them; they
				// are logged but not stored.
				String[] subtitleParts  = titleParts[1].split("\\$\\$\\$/subtitle\\$\\$\\$");
				String subtitle=subtitleParts[0];
				System.out.println("subtitle:"+subtitle);
				
				String[] authorParts  = subtitleParts[1].split("\\$\\$\\$/author\\$\\$\\$");
				String author=authorParts[0];
				System.out.println("author:"+author);
				
				appState.aut[articleIndex] = author;
				

				String[] dateParts  = authorParts[1].split("\\$\\$\\$/date\\$\\$\\$");
				String date=dateParts[0];
				System.out.println("date:"+date);
				
				String[] abstractParts  = dateParts[1].split("\\$\\$\\$/abstract\\$\\$\\$");
				String abs=abstractParts[0];
				System.out.println("Abstarct:"+abs);
				appState.abs[articleIndex] = abs;
				// Element 1 after the abstract marker is the body. If the body itself contained
				// that marker, only the text up to the next one would be kept.
				String article=abstractParts[1];
				System.out.println("aricle:"+article);
				appState.art[articleIndex] = article;
				// Advances once per parsed article, across all sections.
				articleIndex++;
				}
				
			}
		// The rows below read entries 0 to 8; those past the stored articles stay empty.
		for (int i=articleIndex;i<9;i++){
			// The chained assignment gives all five arrays the same empty string. With 4 parsed
			// articles, indices 4 to 8 are blanked; with 9 or more, the loop does not run.
			appState.top[i] = appState.tit[i] = appState.abs[i] = appState.art[i] = appState.aut[i] = "";
		}
		
		// Views come in pairs: even ids text0, text2 … text16 show the topline of entry id/2, and
		// the following odd id shows that entry's title.
		TextView text = (TextView)findViewById(R.id.text0);
		// Trims the text and collapses runs of spaces, e.g. "  Big   news " becomes "Big news".
		text.setText(appState.top[0].trim().replaceAll(" +"," "));
		
		TextView text2 = (TextView)findViewById(R.id.text1);
		text2.setText(appState.tit[0].trim().replaceAll(" +"," "));
		// Title views are fixed at 100 px wide and pinned to exactly four lines, since setLines
		// with equal min and max fixes the height. Longer titles are cut with an ellipsis at the
		// end.
		text2.setWidth(100);
		text2.setSingleLine(false);
		text2.setLines(4);
		text2.setMaxLines(4);
		text2.setMinLines(4);
		text2.setEllipsize(TextUtils.TruncateAt.END);
		
		TextView text3 = (TextView)findViewById(R.id.text2);
		// Row for entry 1; each later pair repeats the same settings for the next index.
		text3.setText(appState.top[1].trim().replaceAll(" +"," "));
		
		TextView text4 = (TextView)findViewById(R.id.text3);
		text4.setText(appState.tit[1].trim().replaceAll(" +"," "));
		text4.setWidth(100);
		text4.setSingleLine(false);
		text4.setLines(4);
		text4.setMaxLines(4);
		text4.setMinLines(4);
		text4.setEllipsize(TextUtils.TruncateAt.END);
		
		TextView text5 = (TextView)findViewById(R.id.text4);
		text5.setText(appState.top[2].trim().replaceAll(" +"," "));
		
		TextView text6 = (TextView)findViewById(R.id.text5);
		text6.setText(appState.tit[2].trim().replaceAll(" +"," "));
		text6.setWidth(100);
		text6.setSingleLine(false);
		text6.setLines(4);
		text6.setMaxLines(4);
		text6.setMinLines(4);
		text6.setEllipsize(TextUtils.TruncateAt.END);
		
		TextView text7 = (TextView)findViewById(R.id.text6);
		text7.setText(appState.top[3].trim().replaceAll(" +"," "));
		
		TextView text8 = (TextView)findViewById(R.id.text7);
		text8.setText(appState.tit[3].trim().replaceAll(" +"," "));
		text8.setWidth(100);
		text8.setSingleLine(false);
		text8.setLines(4);
		text8.setMaxLines(4);
		text8.setMinLines(4);
		text8.setEllipsize(TextUtils.TruncateAt.END);
		
		TextView text9 = (TextView)findViewById(R.id.text8);
		text9.setText(appState.top[4].trim().replaceAll(" +"," "));
		
		TextView text10 = (TextView)findViewById(R.id.text9);
		text10.setText(appState.tit[4].trim().replaceAll(" +"," "));
		text10.setWidth(100);
		text10.setSingleLine(false);
		text10.setLines(4);
		text10.setMaxLines(4);
		text10.setMinLines(4);
		text10.setEllipsize(TextUtils.TruncateAt.END);
		
		TextView text11 = (TextView)findViewById(R.id.text10);
		text11.setText(appState.top[5].trim().replaceAll(" +"," "));
		
		TextView text12 = (TextView)findViewById(R.id.text11);
		text12.setText(appState.tit[5].trim().replaceAll(" +"," "));
		text12.setWidth(100);
		text12.setSingleLine(false);
		text12.setLines(4);
		text12.setMaxLines(4);
		text12.setMinLines(4);
		text12.setEllipsize(TextUtils.TruncateAt.END);
		
		TextView text13 = (TextView)findViewById(R.id.text12);
		text13.setText(appState.top[6].trim().replaceAll(" +"," "));
		
		TextView text14 = (TextView)findViewById(R.id.text13);
		text14.setText(appState.tit[6].trim().replaceAll(" +"," "));
		text14.setWidth(100);
		text14.setSingleLine(false);
		text14.setLines(4);
		text14.setMaxLines(4);
		text14.setMinLines(4);
		text14.setEllipsize(TextUtils.TruncateAt.END);
		
		TextView text15 = (TextView)findViewById(R.id.text14);
		text15.setText(appState.top[7].trim().replaceAll(" +"," "));
		
		TextView text16 = (TextView)findViewById(R.id.text15);
		text16.setText(appState.tit[7].trim().replaceAll(" +"," "));
		text16.setWidth(100);
		text16.setSingleLine(false);
		text16.setLines(4);
		text16.setMaxLines(4);
		text16.setMinLines(4);
		text16.setEllipsize(TextUtils.TruncateAt.END);
		
		TextView text17 = (TextView)findViewById(R.id.text16);
		// Last row, for entry 8, the highest index the padding loop sets.
		text17.setText(appState.top[8].trim().replaceAll(" +"," "));
		
		TextView text18 = (TextView)findViewById(R.id.text17);
		text18.setText(appState.tit[8].trim().replaceAll(" +"," "));
		text18.setWidth(100);
		text18.setSingleLine(false);
		text18.setLines(4);
		text18.setMaxLines(4);
		text18.setMinLines(4);
		text18.setEllipsize(TextUtils.TruncateAt.END);
		
		// Shown every time onCreate runs. The OK handler is empty, and AlertDialog dismisses
		// itself on a button click, so OK only closes it.
		AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setTitle("Hinweis");
        alertDialog.setMessage("Keine Internetverbindung möglich,die App startet im Offline-Modus.");
        alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
            @Override
			public void onClick(DialogInterface dialog, int which) {
            }
        });
      
        alertDialog.show();
	}
	
	/**
	 * Copies entry 0 of each array into MyApp's topt, titl, abst, arti and auth, with whitespace
	 * collapsed as in the list, then opens Offarticle. The View parameter fits the signature of a
	 * layout onClick handler.
	 */
	public void article0(View v){
        MyApp appState = ((MyApp)getApplicationContext());
        
        appState.topt = appState.top[0].trim().replaceAll(" +"," ");
        System.out.println("TopTitle:"+appState.topt);
        appState.titl = appState.tit[0].trim().replaceAll(" +"," ");
        appState.abst = appState.abs[0].trim().replaceAll(" +"," ");
        appState.arti = appState.art[0].trim().replaceAll(" +"," ");
        appState.auth = appState.aut[0].trim().replaceAll(" +"," ");
        // The fields are written before the activity is started, so they already hold this entry
        // when Offarticle is created.
        Intent myIntent = new Intent(this, Offarticle.class);
        startActivity(myIntent);
        
	}
	
	
	/**
	 * Same steps as article0, for entry 1.
	 */
	public void article1(View v){
        MyApp appState = ((MyApp)getApplicationContext());
        
        appState.topt = appState.top[1].trim().replaceAll(" +"," ");
        appState.titl = appState.tit[1].trim().replaceAll(" +"," ");
        appState.abst = appState.abs[1].trim().replaceAll(" +"," ");
        appState.arti = appState.art[1].trim().replaceAll(" +"," ");
        appState.auth = appState.aut[1].trim().replaceAll(" +"," ");
        Intent myIntent = new Intent(this, Offarticle.class);
        startActivity(myIntent);
        
	}
	/**
	 * Same steps as article0, for entry 2.
	 */
	public void article2(View v){
        MyApp appState = ((MyApp)getApplicationContext());
        
        appState.topt = appState.top[2].trim().replaceAll(" +"," ");
        appState.titl = appState.tit[2].trim().replaceAll(" +"," ");
        appState.abst = appState.abs[2].trim().replaceAll(" +"," ");
        appState.arti = appState.art[2].trim().replaceAll(" +"," ");
        appState.auth = appState.aut[2].trim().replaceAll(" +"," ");
        Intent myIntent = new Intent(this, Offarticle.class);
        startActivity(myIntent);
        
	}
	/**
	 * Same steps as article0, for entry 3.
	 */
	public void article3(View v){
        MyApp appState = ((MyApp)getApplicationContext());
        
        appState.topt = appState.top[3].trim().replaceAll(" +"," ");
        appState.titl = appState.tit[3].trim().replaceAll(" +"," ");
        appState.abst = appState.abs[3].trim().replaceAll(" +"," ");
        appState.arti = appState.art[3].trim().replaceAll(" +"," ");
        appState.auth = appState.aut[3].trim().replaceAll(" +"," ");
        Intent myIntent = new Intent(this, Offarticle.class);
        startActivity(myIntent);
        
	}
	/**
	 * Same steps as article0, for entry 4.
	 */
	public void article4(View v){
        MyApp appState = ((MyApp)getApplicationContext());
        
        appState.topt = appState.top[4].trim().replaceAll(" +"," ");
        appState.titl = appState.tit[4].trim().replaceAll(" +"," ");
        appState.abst = appState.abs[4].trim().replaceAll(" +"," ");
        appState.arti = appState.art[4].trim().replaceAll(" +"," ");
        appState.auth = appState.aut[4].trim().replaceAll(" +"," ");
        Intent myIntent = new Intent(this, Offarticle.class);
        startActivity(myIntent);
        
	}
	/**
	 * Same steps as article0, for entry 5.
	 */
	public void article5(View v){
        MyApp appState = ((MyApp)getApplicationContext());
        
        appState.topt = appState.top[5].trim().replaceAll(" +"," ");
        appState.titl = appState.tit[5].trim().replaceAll(" +"," ");
        appState.abst = appState.abs[5].trim().replaceAll(" +"," ");
        appState.arti = appState.art[5].trim().replaceAll(" +"," ");
        appState.auth = appState.aut[5].trim().replaceAll(" +"," ");
        Intent myIntent = new Intent(this, Offarticle.class);
        startActivity(myIntent);
        
	}
	/**
	 * Same steps as article0, for entry 6.
	 */
	public void article6(View v){
        MyApp appState = ((MyApp)getApplicationContext());
        
        appState.topt = appState.top[6].trim().replaceAll(" +"," ");
        appState.titl = appState.tit[6].trim().replaceAll(" +"," ");
        appState.abst = appState.abs[6].trim().replaceAll(" +"," ");
        appState.arti = appState.art[6].trim().replaceAll(" +"," ");
        appState.auth = appState.aut[6].trim().replaceAll(" +"," ");
        Intent myIntent = new Intent(this, Offarticle.class);
        startActivity(myIntent);
        
	}
	/**
	 * Same steps as article0, for entry 7.
	 */
	public void article7(View v){
        MyApp appState = ((MyApp)getApplicationContext());
        
        appState.topt = appState.top[7].trim().replaceAll(" +"," ");
        appState.titl = appState.tit[7].trim().replaceAll(" +"," ");
        appState.abst = appState.abs[7].trim().replaceAll(" +"," ");
        appState.arti = appState.art[7].trim().replaceAll(" +"," ");
        appState.auth = appState.aut[7].trim().replaceAll(" +"," ");
        Intent myIntent = new Intent(this, Offarticle.class);
        startActivity(myIntent);
        
	}
	/**
	 * Same steps as article0, for entry 8, the last entry the list shows.
	 */
	public void article8(View v){
        MyApp appState = ((MyApp)getApplicationContext());
        
        appState.topt = appState.top[8].trim().replaceAll(" +"," ");
        appState.titl = appState.tit[8].trim().replaceAll(" +"," ");
        appState.abst = appState.abs[8].trim().replaceAll(" +"," ");
        appState.arti = appState.art[8].trim().replaceAll(" +"," ");
        appState.auth = appState.aut[8].trim().replaceAll(" +"," ");
        Intent myIntent = new Intent(this, Offarticle.class);
        startActivity(myIntent);
        
	}
}
