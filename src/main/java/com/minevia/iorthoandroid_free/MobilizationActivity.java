/*
 * Shows one mobilization technique read from the app's SQLite file, chosen by the _id passed in
 * the intent extra "id". The row supplies the title, a JSON object with the text fields, a photo
 * credit and a position number, and position plus title form the base filename of its pictures.
 * The first picture loads at once, and when a second (003) picture exists the radio group lets
 * onCheckedChanged switch between the two. The shared filename field links onCreate's setup to
 * later radio events.
 */
package com.minevia.iorthoandroid_free;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.SlidingDrawer;
import android.widget.TextView;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class MobilizationActivity extends Activity implements RadioGroup.OnCheckedChangeListener
{


	
	/**
	 * Base image name built in onCreate, for example "07-Knee-Flexion"; the picture files add
	 * "001.jpg" or "003.jpg". It must be set before onCheckedChanged runs.
	 */
	String filename;
	Button slideHandleButton;
	
	SlidingDrawer slidingDrawer;
	
	/**
	 * True when the second picture file exists; when false the two radio buttons are hidden.
	 */
	boolean file2;
	
@Override
protected void onCreate(Bundle savedInstanceState) {
   super.onCreate(savedInstanceState);
   setContentView(R.layout.mobilization);
   
	ImageButton infobutton = (ImageButton) findViewById(R.id.InfoButton);
	
	   infobutton.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
				Intent listIntent = new Intent(MobilizationActivity.this, InfoActivity.class);

				MobilizationActivity.this.startActivityForResult(listIntent, 0);

			}
	   });

   
   SQLiteDatabase myDataBase = SQLiteDatabase.openDatabase("/data/data/com.minevia.iorthoandroid_free/databases/data.mp3", null, SQLiteDatabase.OPEN_READONLY);

   // A missing extra gives id 0; only the first row of the result is read.
   String querystring = "SELECT * FROM content WHERE _id = " + Integer.toString(getIntent().getIntExtra("id", 0));

   Cursor c = myDataBase.rawQuery(querystring, null);

   c.moveToFirst();

   // Columns are read by index: 4 is the title, 5 the JSON text, 8 the photo credit and 9 the
   // position.
   String titlestring = c.getString(4); 
   String jsonstring = c.getString(5); 
   String photocredit = c.getString(8);
   int position = c.getInt(9);
   
   String positionstring;
   // Pads one-digit positions to two characters: 7 becomes "07", while 12 stays "12".
   if(Integer.toString(position).length() < 2)
   {
   	 positionstring = "0" + Integer.toString(position);
   }
   else
   {
   	 positionstring = Integer.toString(position);
   }
   
   // Spaces become hyphens, so title "Knee Flexion" at position 7 gives filename "07-Knee-Flexion"
   // and first picture "07-Knee-Flexion001.jpg".
   String namestring = titlestring.replace(" ", "-");
   
   
   filename = positionstring + "-" + namestring;
   
   ImageView image = (ImageView)findViewById(R.id.bigpic);
   
   InputStream stream;
 try {
	 
	 // A missing file raises FileNotFoundException, which is caught below and leaves the image
	 // view as the layout set it.
	 stream = new FileInputStream("/data/data/com.minevia.iorthoandroid_free/images/" + filename+"001.jpg");
	 
 Bitmap imagebmp = BitmapFactory.decodeStream(stream);
 image.setImageBitmap(imagebmp);
 stream.close();
 } catch (IOException e1) {
	e1.printStackTrace();
}
   
   
   // Every needed column has already been copied to locals, so the cursor and database can be
   // closed before the JSON is parsed.
   c.close();
   myDataBase.close();
  

   
   try
   {
	   // Any absent key makes getString throw JSONException, which skips the remaining fields in
	   // this block.
	   JSONObject json_obj = new JSONObject(jsonstring);
	   TextView title = (TextView) findViewById(R.id.Title);
	   SpannableString content = new SpannableString(titlestring);
	    content.setSpan(new UnderlineSpan(), 0, content.length(), 0);

		title.setText(content);
	   
	   TextView indications = (TextView) findViewById(R.id.Indications);
	   indications.setText(json_obj.getString("Indication(s)"));
	   
	   TextView technique = (TextView) findViewById(R.id.Technique);
	   technique.setText(json_obj.getString("Technique"));
	   
	   TextView contacts = (TextView) findViewById(R.id.Contacts);
	   contacts.setText(json_obj.getString("Contacts"));
	   
	   TextView refrence = (TextView) findViewById(R.id.Refrence);
	   // With no credit (an SQL NULL), both the header and the text are blanked instead of showing
	   // an empty heading.
	   if(photocredit == null)
	   {
		   TextView refheader = (TextView) findViewById(R.id.refrenceheader);
		   refheader.setVisibility(View.INVISIBLE);
		   refrence.setText("");
		   
	   }
	   else
	   {
		   refrence.setText(photocredit);
	   }
	   

   }
catch(JSONException e){e.printStackTrace();}

	// Only the existence of the 003 picture decides whether the picture toggle is offered.
	File imagefile = new File("/data/data/com.minevia.iorthoandroid_free/images/",filename + "003.jpg");
	if(imagefile.exists())
	{
		file2 = true;
	}
	else
	{
		file2 = false;
	}
	
	slideHandleButton = (Button) findViewById(R.id.slideHandleButton);
    slidingDrawer = (SlidingDrawer) findViewById(R.id.SlidingDrawer);

    // Both drawer listeners set the same drawable, so opening or closing the drawer leaves the
    // handle looking the same.
    slidingDrawer.setOnDrawerOpenListener(new SlidingDrawer.OnDrawerOpenListener() {

    	
    	
    	
        public void onDrawerOpened() {
            slideHandleButton.setBackgroundResource(R.drawable.overlaybutton);
        }
    });
    
    slidingDrawer.setOnDrawerCloseListener(new SlidingDrawer.OnDrawerCloseListener() {
        public void onDrawerClosed() {
            slideHandleButton.setBackgroundResource(R.drawable.overlaybutton);
        }
    });
    
    
	
	RadioGroup rg = (RadioGroup) findViewById(R.id.radiogroup);
	
	if(!file2)
	{
		final SegmentedControlButton radio1 = (SegmentedControlButton)findViewById(R.id.radiobutton1);
		final SegmentedControlButton radio2 = (SegmentedControlButton)findViewById(R.id.radiobutton2);
		radio1.setVisibility(View.INVISIBLE);
		radio2.setVisibility(View.INVISIBLE);
	}
	rg.setOnCheckedChangeListener(this);
	
	
}
/**
 * Reloads the big picture from disk on each selection: radiobutton1 shows the 001 picture and
 * radiobutton2 the 003 picture, and any other id changes nothing.
 */
public void onCheckedChanged(RadioGroup group, int checkedId) {
	
	InputStream stream;
	
	ImageView image = (ImageView) findViewById(R.id.bigpic);
    // Check which radio button has been clicked
	
    switch (checkedId) {
	    
    case R.id.radiobutton1:
    	 try {
			 
			 stream = new FileInputStream("/data/data/com.minevia.iorthoandroid_free/images/" + filename+"001.jpg");
			 
		Bitmap imagebmp = BitmapFactory.decodeStream(stream);
		image.setImageBitmap(imagebmp);
		stream.close();
		} 
    	 catch (IOException e) {
		e.printStackTrace();
		} 
    	 
    	 break;
    case R.id.radiobutton2:
    	 try {
			 
			 stream = new FileInputStream("/data/data/com.minevia.iorthoandroid_free/images/" + filename+"003.jpg");
			 
		Bitmap imagebmp = BitmapFactory.decodeStream(stream);
		image.setImageBitmap(imagebmp);
		stream.close();
		} 
    	 catch (IOException e) {
		e.printStackTrace();
		} 
    	 
    	 break;
    }
    
	
	
}

}
