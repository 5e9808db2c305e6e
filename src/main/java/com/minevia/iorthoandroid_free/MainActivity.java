/*
 * Serves as the home screen. On the first launch it unpacks the bundled images zip into the app's
 * data directory and records success in shared preferences. Two tab buttons switch the shared
 * istest mode, which changes the title, the highlighted tab and which of two overlay images shows.
 * The body-region buttons read that mode: two combinations open TableActivity with a fixed title
 * and parent id, and every other press shows a purchase prompt.
 */
package com.minevia.iorthoandroid_free;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class MainActivity extends Activity {

/**
 * Current tab mode, true for tests and false for mobilizations; written by the two tab buttons and
 * read by the knee and ankle listeners at press time.
 */
public boolean istest;

@Override
public void onCreate(Bundle savedInstanceState) {
	
   super.onCreate(savedInstanceState);
   setContentView(R.layout.main);
   SharedPreferences settings = getSharedPreferences("prefrences", MODE_PRIVATE);
   // Defaults to true when the key has never been written, so a fresh install extracts the images.
   boolean firstRun = settings.getBoolean("firstrun", true);
   if (firstRun)
   	{
   	try {
   		// Reads the raw zip resource entry by entry; getNextEntry returns null after the last one,
   		// which ends the loop.
   		ZipInputStream inputStream = new ZipInputStream(getResources().openRawResource(R.raw.images));
   		try {
	  		ZipEntry zipEntry = inputStream.getNextEntry();
	  		while (zipEntry != null)
	  		{
	  			// Entry names are joined onto the app's private data directory with their folder
	  			// parts kept; MobilizationActivity later opens pictures under the images folder of
	  			// this same path.
	  			String innerFileName = "/data/data/com.minevia.iorthoandroid_free/" + File.separator + zipEntry.getName();
	  			File innerFile = new File(innerFileName);
	  			
	  			// Removes a copy left from an earlier run so the entry is written afresh.
	  			if( innerFile.exists() ) {
	  		        innerFile.delete();
	  			}
	  			// Directory entries only create folders; file entries have their bytes copied.
	  			if (!zipEntry.isDirectory()) {
					FileOutputStream fos = new FileOutputStream(innerFileName);
					BufferedOutputStream bos = new BufferedOutputStream(fos, 2048);

					try {
					byte[] buffer = new byte[2048];
					int actualBytes = -1;
					// On a ZipInputStream, read returns -1 at the end of the current entry rather
					// than the whole archive, so this loop copies exactly one file.
					while ((actualBytes = inputStream.read(buffer, 0,
							buffer.length)) != -1) {
						bos.write(buffer, 0, actualBytes);
					}

					bos.flush();
					} finally {
					bos.close();
					}
				} else {
					innerFile.mkdirs();
				}
	  			inputStream.closeEntry();
	  			zipEntry = inputStream.getNextEntry();
	  		}
	  		// The flag is committed only once every entry is written, so an IOException during
	  		// extraction causes a retry on the next launch.
	  		SharedPreferences.Editor editor = settings.edit();
	  		editor.putBoolean("firstrun", false);
	  		editor.commit();
   		} finally {
	  		// Always close the stream.
	  		inputStream.close();
   		}
	  	}
   	  	catch (IOException e) {e.printStackTrace();}
   	  	}
   
   ImageButton infobutton = (ImageButton) findViewById(R.id.InfoButton);

   infobutton.setOnClickListener(new View.OnClickListener(){
	public void onClick(View v) {
		Intent listIntent = new Intent(MainActivity.this, InfoActivity.class);

		 MainActivity.this.startActivityForResult(listIntent, 0);

	}
   });


   final TextView title = (TextView) findViewById(R.id.Title);

   ImageButton shoulder = (ImageButton)findViewById(R.id.shoulder);
   ImageButton thoraticspine = (ImageButton)findViewById(R.id.neck);
   ImageButton elbow = (ImageButton)findViewById(R.id.elbow);
   ImageButton pelvicspine = (ImageButton)findViewById(R.id.spine);
   ImageButton wrist = (ImageButton)findViewById(R.id.hand);
   ImageButton hip = (ImageButton)findViewById(R.id.upperleg);
   ImageButton knee = (ImageButton)findViewById(R.id.knee);
   ImageButton ankle = (ImageButton)findViewById(R.id.ankle);
   
   // free1 and free2 are toggled opposite each other by the tab buttons; which one shows before
   // any tab press is left to the layout.
   final ImageView free1 = (ImageView)findViewById(R.id.free1);
   final ImageView free2 = (ImageView)findViewById(R.id.free2);
   
   
   
   final Button tests = (Button)findViewById(R.id.Tests);
   final Button Mobilizations = (Button)findViewById(R.id.Mobilizations);
   
   // Starts in test mode, matching the Tests tab highlighted on the next line.
   istest = true;
   
   tests.setBackgroundResource(R.drawable.barselected);
   
   // Selecting a tab swaps the two bar drawables, retitles the screen and shows one overlay image
   // while hiding the other.
   tests.setOnClickListener(new View.OnClickListener(){
		public void onClick(View v) {
			tests.setBackgroundResource(R.drawable.barselected);
			Mobilizations.setBackgroundResource(R.drawable.bar);
			title.setText("Special Tests");
			istest=true;
			
			  free1.setVisibility(View.VISIBLE);
			  free2.setVisibility(View.INVISIBLE);
			
		}
	   });
   
   Mobilizations.setOnClickListener(new View.OnClickListener(){
		public void onClick(View v) {
			Mobilizations.setBackgroundResource(R.drawable.barselected);
			tests.setBackgroundResource(R.drawable.bar);
			title.setText("Mobilization Techniques");
			istest=false;
			  free1.setVisibility(View.INVISIBLE);
		   free2.setVisibility(View.VISIBLE);
		}
	   });
   
   // The shoulder, thoraticspine, elbow, pelvicspine, wrist and hip buttons show the purchase
   // prompt in either mode.
   shoulder.setOnClickListener(new View.OnClickListener(){
		public void onClick(View v) {
			showdialog();

		}
	   });
   thoraticspine.setOnClickListener(new View.OnClickListener(){
		public void onClick(View v) {
			showdialog();

		}
	   });
   elbow.setOnClickListener(new View.OnClickListener(){
		public void onClick(View v) {
			showdialog();

		}
	   });
   pelvicspine.setOnClickListener(new View.OnClickListener(){
		public void onClick(View v) {
			showdialog();

		}
	   });
   wrist.setOnClickListener(new View.OnClickListener(){
		public void onClick(View v) {
			showdialog();
			
		}
	   });
   hip.setOnClickListener(new View.OnClickListener(){
		public void onClick(View v) {
			showdialog();

		}
	   });
   // The knee opens a list only in mobilization mode: with istest false a press starts
   // TableActivity with title "Knee & Lower Leg", parent id 295 and istest false, while in test
   // mode it shows the prompt.
   knee.setOnClickListener(new View.OnClickListener(){
		public void onClick(View v) {
			if(istest){
				showdialog();

			}
			else
			{
			Intent listIntent = new Intent(MainActivity.this, TableActivity.class);
			listIntent.putExtra("title", "Knee & Lower Leg");
			listIntent.putExtra("parentid", 295);	
			listIntent.putExtra("istest", false);
			MainActivity.this.startActivityForResult(listIntent, 0);
			}

		}
	   });
   // The ankle works the other way round: in test mode it opens TableActivity with parent id 2 and
   // istest true, otherwise it shows the purchase prompt.
   ankle.setOnClickListener(new View.OnClickListener(){
		public void onClick(View v) {
			if(istest)
			{
				Intent listIntent = new Intent(MainActivity.this, TableActivity.class);
				listIntent.putExtra("title", "Ankle & Foot");
				listIntent.putExtra("parentid", 2);	
				listIntent.putExtra("istest", true);
				 MainActivity.this.startActivityForResult(listIntent, 0);
			}
			else
			{
				showdialog();
			}
				

		}
	   });
}
/**
 * Builds a new two-button alert on each call; Yes hands a market search URI to whatever activity
 * handles ACTION_VIEW, and Cancel closes the dialog with no further action.
 */
public void showdialog(){
	AlertDialog alertDialog;
  alertDialog = new AlertDialog.Builder(this).create();
  alertDialog.setTitle("iOrtho+");
  alertDialog.setMessage("This section is not available on this app. Would you like to purchase iOrtho+ Special Tests and/or Joint Mobilization Techniques?");
  
  
  
  alertDialog.setButton("Yes", new DialogInterface.OnClickListener() {
      public void onClick(DialogInterface dialog, int which) {
    	  Uri uriUrl = Uri.parse("market://search?q=sample+publisher");  
          Intent launchBrowser = new Intent(Intent.ACTION_VIEW, uriUrl); 
          MainActivity.this.startActivity(launchBrowser);
          return;
    } }); 
  
  
  
  
  alertDialog.setButton2("Cancel", new DialogInterface.OnClickListener() {
      public void onClick(DialogInterface dialog, int which) {
    return;
    } }); 
  
  alertDialog.show();
}

}
