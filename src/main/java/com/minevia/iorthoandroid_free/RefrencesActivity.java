/*
 * Lists the statistics and references of one content row, chosen by the "id" intent extra and read
 * from the app's SQLite file. The JSON "References" text is cut into a statistics part and a
 * references part, stored with two "#" headers in theList in a fixed order. MyCustomAdapter
 * renders that list, picking a header, plain or link-enabled cell by each item's prefix and
 * position, and replaceURLs turns URLs in the references into clickable anchors.
 */
package com.minevia.iorthoandroid_free;

import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class RefrencesActivity extends ListActivity {
	/**
	 * Holds the four rows in display order; the adapter is built on this same list and also reads
	 * it directly by position.
	 */
	ArrayList<String> theList = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.list);
	        
	        ImageButton infobutton = (ImageButton) findViewById(R.id.InfoButton);
	      
	        infobutton.setOnClickListener(new View.OnClickListener(){
				public void onClick(View v) {
					Intent listIntent = new Intent(RefrencesActivity.this, InfoActivity.class);
					
					RefrencesActivity.this.startActivityForResult(listIntent, 0);
				}
		   });
	        
	        final TextView title = (TextView) findViewById(R.id.titletable);
	        
			DataBaseHelper myDbHelper = new DataBaseHelper(this);
	        
		    try {
	        	// An IOException here is only logged, and the database is opened below regardless.
	        	myDbHelper.createDataBase();

			} catch (IOException e) {

				e.printStackTrace();

			}
	        Log.e("test", Integer.toString(getIntent().getIntExtra("id", 0)));
			
	        
			SQLiteDatabase myDataBase = SQLiteDatabase.openDatabase("/data/data/com.minevia.iorthoandroid_free/databases/data.mp3", null, SQLiteDatabase.OPEN_READONLY);
		    
		    String querystring = "SELECT * FROM content WHERE _id = " + Integer.toString(getIntent().getIntExtra("id", 0));


			    Cursor c = myDataBase.rawQuery(querystring, null);
			    c.moveToFirst();
			   
			   
			    String titlestring = c.getString(4); 
			    String jsonstring = c.getString(5); 
			    
			    title.setText(titlestring);
			    Log.e("test", jsonstring);
			    Log.e("test", titlestring);
			    
			    try{JSONObject json_obj = new JSONObject(jsonstring);
			    String fullstring = json_obj.getString("References");
			    
			   
			    // The statistics text runs from character 12 up to the first blank line ("\n\n"),
			    // so the string must contain one after that point.
			    String firstcut = fullstring.substring(12,fullstring.indexOf("\n\n"));
			    theList.add("#Statistics");
			    theList.add(firstcut);
			    theList.add("#References");
			    // Starts 12 characters after the "References:" label, which is 11 characters long,
			    // so the label and the one character after it are dropped.
			    String refrences = fullstring.substring(fullstring.indexOf("References:") + 12,fullstring.length());
			    theList.add(refrences);
			    
			    }
			    catch(JSONException e){e.printStackTrace();}
			    
			    title.setText(titlestring);
			    
			    
			    
			    c.close();
			    myDataBase.close();
				
			    
			    
			    
			    // getView below inflates its own layouts, so settingscell is not used for these
			    // rows.
			    MyCustomAdapter adapter = new MyCustomAdapter(this,
		                R.layout.settingscell, theList);
				
		        setListAdapter(adapter);
		        
		        
			   
			}
private static String replaceURLs(String message)
{
 if (message == null) return message;

 StringBuffer str;
 String strRegex = "((((https?|ftp|telnet|file):((//)|(\\\\))+)|(www.))+([\\w\\d:#@%/;$()~_?\\+-=\\\\.&]*))";
 str = new StringBuffer(message.length());

 Matcher matcher = Pattern.compile( strRegex ).matcher(message);

 while (matcher.find())
 {
     String matched = matcher.group(0);

     int endIndex = message.indexOf(matched)+matched.length();

     String lowerstr = matched.substring(0, 4);

     if( !lowerstr.equalsIgnoreCase("http") && !matched.substring(0, 3).equalsIgnoreCase("ftp") &&
             !lowerstr.equalsIgnoreCase("teln") && !lowerstr.equalsIgnoreCase("file") )
     {
         matched = "http://" + matched;
     } 
     
     // quoteReplacement keeps any $ or \ in the URL from being read as group references.
     matcher.appendReplacement(str, Matcher.quoteReplacement("<a href='" + matched + "'>Link</a>"));
 }

 // Copies the text after the last match, which appendReplacement does not add.
 matcher.appendTail(str);
 message = str.toString();
 return message;
}
protected void onListItemClick(ListView l, View v, int position, long id) {



}
/**
 * Declared as an inner class so getView can use the activity's getLayoutInflater and theList.
 */
public class MyCustomAdapter extends ArrayAdapter<String> {

       
	
	
	public MyCustomAdapter(Context context, int textViewResourceId,ArrayList<String> testlist) {
           super(context, textViewResourceId, testlist);  
   }

 
  

  
   @Override
   public View getView(int position, View convertView, ViewGroup parent) {
           
        // Assign the appropriate row view based on the info type
   	
   LayoutInflater inflater = getLayoutInflater();
   View row;
   // Any item starting with "#" uses the header layout. The "#" and the word "Tests" are
   // removed from the label.
   if(theList.get(position).startsWith("#"))
   {
   	row = inflater.inflate(R.layout.headercell, parent, false);
   	
   	TextView label = (TextView) row.findViewById(R.id.headerstring);
   	label.setText(theList.get(position).trim().replace("#", "").trim().replace("Tests", ""));
   }
   else if(position == 3)
   {
   	// Position 3 is the references body in the fixed order built in onCreate; newlines become <br>
   	// so line breaks survive Html.fromHtml, and LinkMovementMethod makes the anchors tappable.
   	row = inflater.inflate(R.layout.refrencescell, parent, false);
   	
       TextView label = (TextView) row.findViewById(R.id.reftext);
       label.setMovementMethod(LinkMovementMethod.getInstance());
       String text = theList.get(position).trim().replace("\n"," <br> ");
       text = replaceURLs(text);
       label.setText(Html.fromHtml(text));

   }
   else
   {
   	
   	// Remaining positions, here only the statistics text at position 1, show as plain text.
   	row = inflater.inflate(R.layout.statcell, parent, false);
   	
       TextView label = (TextView) row.findViewById(R.id.TextView01);
       
       label.setText(theList.get(position));
   }

              
            return row;
    }
   }
}
