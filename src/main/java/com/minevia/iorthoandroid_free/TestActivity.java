/*
 * Shows the detail page for the content row given by the "id" extra. The page has an underlined
 * title, Purpose/Technique/Interpretation text parsed from the JSON in column 5, a photo credit
 * from column 8, and one or two images. onCreate reads the row, builds the image file name from
 * column 9 and the title, and closes the database. It then fills the views and registers the
 * drawer and radio-group listeners. onCheckedChanged later relies on the filename and id fields
 * set here to swap images or open the references screen.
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
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SlidingDrawer;
import android.widget.TextView;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class TestActivity extends Activity implements RadioGroup.OnCheckedChangeListener {
	
	/**
	 * Records whether a second image file exists; if not, the image selector buttons are hidden.
	 */
	boolean file2;
	
	Button slideHandleButton;
	SlidingDrawer slidingDrawer;
	String filename;
	int id;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.test);
		
    	ImageButton infobutton = (ImageButton)findViewById(R.id.InfoButton);
    	infobutton.setOnClickListener(new View.OnClickListener(){
    		public void onClick(View arg0) {
    			Intent listIntent = new Intent(TestActivity.this, InfoActivity.class);
    			startActivityForResult(listIntent, 0);    			
    		}    		
    	});
    	    	   	
    	// Kept in a field so onCheckedChanged can pass it to RefrencesActivity.
    	id = getIntent().getIntExtra("id", 0);    	
    	
    	SQLiteDatabase myDataBase;
        myDataBase = SQLiteDatabase.openDatabase("/data/data/com.minevia.iorthoandroid_free/databases/data.mp3", null, SQLiteDatabase.OPEN_READONLY);
                   		
        String querystring = "SELECT * FROM content WHERE _id = " + Integer.toString(getIntent().getIntExtra("id", 0));
		Cursor c =  myDataBase.rawQuery(querystring, null);
		
		// The id must match a row, since every read below uses the cursor's first row.
		c.moveToFirst();
		String titlestring = c.getString(4);
		String jsonstring = c.getString(5);
		String photocredit = c.getString(8);

		int position = c.getInt(9);
		String positionstring;
		// Pads single-digit positions to two characters: 7 becomes "07", while 12 stays "12".
		if(Integer.toString(position).length() < 2){
			positionstring = "0" + Integer.toString(position); 
		} else {
			positionstring = Integer.toString(position);
		}
		
		String namestring = titlestring.replace(" ", "-");
		
		// E.g. position 7 and title "Knee Test" give "07-Knee-Test", so the first image path ends
		// in "T07-Knee-Test001.jpg".
		filename = positionstring + "-" + namestring;
		
		ImageView image = (ImageView)findViewById(R.id.bigpic);
		
		Log.e("IMAGENAME", "/data/data/com.minevia.iorthoandroid_free/images/T" + filename + "001.jpg");
		
		// A missing file throws FileNotFoundException, a subclass of IOException, so the image is
		// simply left empty.
		try {
			
			InputStream inputStream = new FileInputStream("/data/data/com.minevia.iorthoandroid_free/images/T"+ filename + "001.jpg");
			Bitmap imagebmp = BitmapFactory.decodeStream(inputStream);
			image.setImageBitmap(imagebmp);
			inputStream.close();
		} catch (IOException e1) {
			e1.printStackTrace();
		}				
			
		// Only plain strings and ints are needed after this point; the JSON is parsed from the
		// copied string.
		c.close();
		myDataBase.close();
		
    	JSONObject json_obj;
		// If parsing fails or a key is missing, getString throws and the views after that point in
		// the block stay unset.
		try {
			json_obj = new JSONObject(jsonstring);
			
	    	TextView title = (TextView)findViewById(R.id.Title);
	    	
	    	SpannableString content = new SpannableString(titlestring);
	    	content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
	    	title.setText(content);
	    	
	    	TextView purpose = (TextView)findViewById(R.id.Purpose);
	    	purpose.setText(json_obj.getString("Purpose"));
	    	TextView technique = (TextView)findViewById(R.id.Technique);
	    	technique.setText(json_obj.getString("Technique"));
	    	TextView interpretation = (TextView)findViewById(R.id.Interpretation);
	    	interpretation.setText(json_obj.getString("Interpretation"));
	    	TextView refrence = (TextView)findViewById(R.id.Refrence);
	    	
	    	// A null credit hides the references header and blanks the text; a non-null credit is
	    	// shown as is.
	    	if(photocredit == null){
	    		TextView refheader = (TextView)findViewById(R.id.refrenceheader);
	    		refheader.setVisibility(View.INVISIBLE);
	    		refrence.setText("");
	    	}
	    	else refrence.setText(photocredit);
			    	
		} catch (JSONException e1) {
			e1.printStackTrace();
		}    	
		
	 	// Only the existence of the "002" file is checked here; it is opened later, when
	 	// radiobutton2 is chosen.
	 	File file = new File("/data/data/com.minevia.iorthoandroid_free/images/", "T"  + filename + "002.jpg");
    	if(file.exists()){
    		file2 = true;
    	} else file2 = false;
    	    	    	  		
    	slideHandleButton = (Button)findViewById(R.id.slideHandleButton);
    	slidingDrawer = (SlidingDrawer)findViewById(R.id.SlidingDrawer);
        
    	// Both the open and close listeners set the same background, so the handle looks the same
    	// in either state.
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
        
        RadioGroup radioGroup = (RadioGroup)findViewById(R.id.radiogroup);
        // The listener builds paths from filename, so it is registered only after filename is set.
        radioGroup.setOnCheckedChangeListener(this);
        
        // Only one image available: hide the image selector buttons
        if (!file2){
           	SegmentedControlButton button1 = (SegmentedControlButton)findViewById(R.id.radiobutton1);
           	SegmentedControlButton button2 = (SegmentedControlButton)findViewById(R.id.radiobutton2);
           	button1.setVisibility(View.INVISIBLE);
           	button2.setVisibility(View.INVISIBLE);        	
        }
        
	}

	
	/**
	 * radiobutton1 and radiobutton2 load the 001 and 002 images into the same ImageView.
	 * radiobutton3 first re-checks radiobutton1, which fires this listener again and reloads image
	 * 001, and only then opens the references screen. As a result, the selection shows the first
	 * image when the user returns.
	 */
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		ImageView image = (ImageView)findViewById(R.id.bigpic);
		    
			switch(checkedId){
		        case R.id.radiobutton1:
			        try {
			            InputStream inputStream = new FileInputStream("/data/data/com.minevia.iorthoandroid_free/images/T" + filename + "001.jpg");
			            Bitmap imagebmp = BitmapFactory.decodeStream(inputStream);
			            image.setImageBitmap(imagebmp);
			            inputStream.close();
			        } catch (IOException e1) {
			            e1.printStackTrace();
			        }
		            break;
		        case R.id.radiobutton2:
			        try {
			            InputStream inputStream = new FileInputStream("/data/data/com.minevia.iorthoandroid_free/images/T" + filename + "002.jpg");
			            Bitmap imagebmp = BitmapFactory.decodeStream(inputStream);
			            image.setImageBitmap(imagebmp);
			            inputStream.close();
			        } catch (IOException e1) {
			            e1.printStackTrace();
			        }
		            break;
		        case R.id.radiobutton3:
		        		
		        	RadioButton theButton = (RadioButton)findViewById(R.id.radiobutton1);
		        	theButton.setChecked(true);
		        	Intent listIntent = new Intent(this, RefrencesActivity.class);
		        	listIntent.putExtra("id", id);
		        	startActivityForResult(listIntent, 0);
		        	break;
			}
	}

}
