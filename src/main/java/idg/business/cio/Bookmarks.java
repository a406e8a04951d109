/*
 * Lists the saved bookmarks from the default shared preferences as table rows, each with a delete
 * button. Names and addresses are two parallel strings under the keys "Name" and "Addy", so entry
 * i of one belongs to entry i of the other. Tapping a row puts its address into appState.thisaddy
 * and opens Bookmarkview. Deleting writes both lists back without that entry and restarts this
 * screen, so the rows and their indexes are rebuilt. Orientation follows appState.orient: 1 allows
 * rotation, any other value locks portrait.
 */
package idg.business.cio;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils.TruncateAt;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TabWidget;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class Bookmarks extends Activity
{

	Button buttonView ;
	/**
	 * These are fields, not locals, because the click listeners created in onCreate read the
	 * arrays and the table after the loop has ended.
	 */
	String[] gesamtname;
	String[] gesamtaddy;
	TextView headlineView;
	TableRow row;
	TableLayout table;
	/**
	 * By the time any listener runs, counter equals gesamtname.length, so the listeners take the
	 * index from the clicked view's tag instead.
	 */
	int counter;

	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		// re-apply the orientation chosen in the settings
		super.onConfigurationChanged(newConfig);
		final MyApp appState = ((MyApp) getApplicationContext());
		if (appState.orient == 1)
		{
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
		}
		else
		{
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}

	}

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);

		setContentView(R.layout.bookmarks);

		final MyApp appState = ((MyApp) getApplicationContext());
		if (appState.orient == 1)
		{
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
		}
		else
		{
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}

		final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		final String restoredname=prefs.getString("Name", null);
		final String restoredaddy=prefs.getString("Addy", null);
		System.out.println(" books:"+restoredname);
		System.out.println(" links:"+restoredaddy);
		// an empty list, left by deleting the last bookmark, shows no rows
		if (restoredname != null && restoredname.length() > 0)
		{
			// names and addresses are stored as lists separated by "+"
			gesamtname=restoredname.split("\\+++");
			// The pattern is a literal plus with a possessive one-or-more quantifier, so each run
			// of plus signs counts as one separator. For example, "A+++B+++" gives ["A", "B"],
			// because split drops the trailing empty string.
			gesamtaddy=restoredaddy.split("\\+++");
			System.out.println("anzahl books:"+gesamtname.length);
			System.out.println("anzahl links:"+gesamtaddy.length);
			counter=0;
			for (counter=0;counter<gesamtname.length;counter++)
			{
				table = (TableLayout) findViewById(R.id.TableLayout01);
				row = new TableRow(this);
				String decodedName = "";
				try 
				{
					// Each name is URL-decoded as UTF-8 before display; if an
					// UnsupportedEncodingException is thrown, the row keeps the empty string.
					decodedName = URLDecoder.decode(gesamtname[counter], "UTF-8");
				} 
				catch (UnsupportedEncodingException e)
				{
					e.printStackTrace();
				}

				headlineView = new TextView(this);
				headlineView.setText(decodedName);
				// Fixed width and height with exactly four lines and an end ellipsis keep every
				// row the same size, whatever the length of the name.
				headlineView.setHeight(50);
				headlineView.setWidth(100);
				headlineView.setSingleLine(false);
				headlineView.setLines(4);
				headlineView.setMaxLines(4);
				headlineView.setMinLines(4);
				headlineView.setGravity(Gravity.CENTER_VERTICAL);
				headlineView.setEllipsize(TruncateAt.END);
				headlineView.setTextColor(getResources().getColor(R.color.black));

				row.addView(headlineView);
				
				row.setFocusable(true);
				row.setFocusableInTouchMode(true);
				row.isClickable();
				row.setBackgroundResource(R.drawable.coleur);
				// The row, its text and its delete button all carry the loop index as their tag;
				// the listeners parse it back with Integer.parseInt.
				row.setTag(counter);
				headlineView.setTag(counter);
				LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(100, 40);
				p.setMargins(10, 2, 10, 2);
				buttonView = new Button(this);
				buttonView.setText("Löschen");
				// The button is added to the table before its row, so each delete button sits
				// directly above the name it removes.
				table.addView(buttonView,p);
				buttonView.setTag(counter);
				table.addView(row, new TableLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
				row.setOnClickListener(new View.OnClickListener() 
				{
					@Override
					public void onClick(View view) 
					{
						final MyApp appState = ((MyApp) getApplicationContext());
						view.setBackgroundColor(Color.GRAY);
						int position=Integer.parseInt(view.getTag().toString());
						// Bookmarkview reads the address from appState.thisaddy, so it must be set
						// before that activity starts.
						appState.thisaddy=gesamtaddy[position];
						final Intent myIntent=new Intent(view.getContext(), Bookmarkview.class);
						startActivityForResult(myIntent, 0);
						// This list closes as soon as the bookmark opens, so back from
						// Bookmarkview returns to the screen beneath the list, not to the list.
						finish();
					}
				});

				buttonView.setOnClickListener(new View.OnClickListener() 
				{
					@Override
					public void onClick(View view) 
					{
						final int position=Integer.parseInt(view.getTag().toString());
						// Removing the button gives immediate feedback; the whole list is redrawn
						// when the screen restarts below.
						table.removeView(view);
						final String first=gesamtname[position];
						final String second=gesamtaddy[position];
						System.out.println("first:"+first);
						System.out.println("second:"+second);
						// The lists are rebuilt without the entry at this position, each entry with its
						// "+++" separator, so no empty entry is left and no other entry is touched.
						String neuename="";
						String neueaddy="";
						// For example, with names "A+++B+++C+++" and position 1, the loop yields
						// "A+++C+++", and the address list loses its second entry in the same way.
						for (int i=0;i<gesamtname.length;i++)
						{
							if (i!=position)
							{
								neuename=neuename+gesamtname[i]+"+++";
								neueaddy=neueaddy+gesamtaddy[i]+"+++";
							}
						}
						System.out.println("NEUE LIST:"+neuename);
						System.out.println("NEUE ADDY:"+neueaddy);
						SharedPreferences.Editor editor = prefs.edit();
						editor.putString("Name", neuename);
						editor.putString("Addy", neueaddy);
						// commit writes synchronously, so the restarted screen below already reads
						// the shortened lists.
						editor.commit();
						// reopen the list so it shows the remaining bookmarks
						final Intent myIntent=new Intent(view.getContext(), Bookmarks.class);
						startActivityForResult(myIntent, 0);
						finish();
					}
				});


			}
		}
	}

	public void home(View v) {

		finish();
		final MyApp appState = ((MyApp) getApplicationContext());
		appState.tab.setCurrentTab(0);
		TabWidget t = appState.tab.getTabWidget(); // Get a reference to the TabWidget
		t.setVisibility(View.VISIBLE); // Make it visible
	}

	public void back(View v)
	{
		finish();
	}
}
