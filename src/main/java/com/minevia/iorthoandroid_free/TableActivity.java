/*
 * Builds a list screen from the read-only SQLite database: it shows the rows whose parent_id
 * equals the "parentid" extra and sends each tap to another screen. onCreate copies every row into
 * four parallel lists (label, row id, column 3 value, column 1 value) and then closes the
 * database. The inner adapter draws the labels. onListItemClick looks up the other three lists at
 * the tapped position to choose TestActivity, MobilizationActivity or a nested TableActivity for
 * that row.
 */
package com.minevia.iorthoandroid_free;

import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import java.io.IOException;
import java.util.ArrayList;

public class TableActivity extends ListActivity{

	/**
	 * Entry i of each of these four lists describes list row i; every add below appends to all
	 * four, so a click position indexes the same row in each.
	 */
	ArrayList<String> theList;
	ArrayList<Integer> ids = new ArrayList<Integer>();
	ArrayList<Integer> children = new ArrayList<Integer>();
	ArrayList<Integer> volid = new ArrayList<Integer>();
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list);
                
    	ImageButton infobutton = (ImageButton)findViewById(R.id.InfoButton);
    	infobutton.setOnClickListener(new View.OnClickListener(){
    		public void onClick(View arg0) {
    			Intent listIntent = new Intent(TableActivity.this, InfoActivity.class);
    			startActivityForResult(listIntent, 0);    			
    		}    		
    	}); 
    	
    	
    	TextView title = (TextView)findViewById(R.id.titletable);
    	String titlestring = getIntent().getStringExtra("title");
    	title.setText(titlestring);
    	
    	    	    	    	
    	DataBaseHelper helper = new DataBaseHelper(this);    	
    	
		// On IOException only a stack trace is printed, and the open below still runs.
		try {
			helper.createDataBase();
		} catch (IOException e) {
			e.printStackTrace();
		}
    	
    	
    	SQLiteDatabase myDataBase;
        myDataBase = SQLiteDatabase.openDatabase("/data/data/com.minevia.iorthoandroid_free/databases/data.mp3", null, SQLiteDatabase.OPEN_READONLY);
                   		
        // parentid defaults to 0 when the extra is absent; it is joined into the SQL as an
        // integer, so no quoting is needed.
        String querystring = "SELECT * FROM content WHERE parent_id = " + Integer.toString(getIntent().getIntExtra("parentid", 0));
		Cursor c =  myDataBase.rawQuery(querystring, null);
		
		theList = new ArrayList<String>();		

		// Entries prefixed with "#" are rendered as section headers
		if(getIntent().getBooleanExtra("istest", true) || getIntent().getIntExtra("parentid", 0) == 258){
							
			for(int i=0; i < c.getCount(); i++){
				c.moveToPosition(i);
				theList.add("#" + c.getString(4));
				ids.add(c.getInt(0));
				children.add(c.getInt(3));
				volid.add(c.getInt(1));
				// One extra query per direct child; its cursor is closed once its rows are copied.
				String querystring2 = "SELECT * FROM content WHERE parent_id = " + Integer.toString(c.getInt(0));
				Cursor cLev2 =  myDataBase.rawQuery(querystring2, null);
				for(int x=0; x < cLev2.getCount(); x++){
					cLev2.moveToPosition(x);
					theList.add(cLev2.getString(4));
					ids.add(cLev2.getInt(0));
					children.add(cLev2.getInt(3));
					volid.add(cLev2.getInt(1));
				}					
				cLev2.close();
			}
		} else {
			// A single header made from the title, with id 0 so that onListItemClick ignores taps
			// on it; the children follow as plain rows.
			theList.add("#" + titlestring);
			ids.add(0);
			children.add(0);
			volid.add(0);
			for(int i=0; i < c.getCount(); i++){
				c.moveToPosition(i);
				theList.add(c.getString(4));
				ids.add(c.getInt(0));
				children.add(c.getInt(3));
				volid.add(c.getInt(1));
			}				
		}
		
		
		// All values are already in the lists, so the adapter and click handler never touch the
		// closed database.
		c.close();
		myDataBase.close();
    	

		MyCustomAdapter adapter = new
			MyCustomAdapter(this, R.layout.settingscell, theList);
    	
    	setListAdapter(adapter);
    	
    }

    @Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
    
    	// Id 0 marks the header from the one-level path. Headers in the two-level path carry real
    	// row ids, so they can be tapped.
    	if (ids.get(position) != 0){
    		// A zero in column 3 makes the row a leaf: a column 1 value of 1 opens TestActivity,
    		// anything else opens MobilizationActivity. A nonzero value opens another
    		// TableActivity that lists this row's children in one level.
    		if(children.get(position) == 0){
    			if(volid.get(position) == 1){
    		    	Intent listIntent = new Intent(this, TestActivity.class);
    		    	listIntent.putExtra("id", ids.get(position));
    		    	startActivityForResult(listIntent, 0);
    			} else {
    				Intent listIntent = new Intent(this, MobilizationActivity.class);
    		    	listIntent.putExtra("id", ids.get(position));
    		    	startActivityForResult(listIntent, 0);         		   
    			}
    		} else {
    			Intent listIntent = new Intent(this, TableActivity.class);
    	    	// Drops the leading "#", e.g. "#Knee" becomes the title "Knee"; the new screen
    	    	// adds its own "#" header back.
    	    	listIntent.putExtra("title", theList.get(position).replaceFirst("^#", ""));
    	    	listIntent.putExtra("parentid", ids.get(position));
    	    	listIntent.putExtra("istest", false);
    	    	startActivityForResult(listIntent, 0);
    		}
       }

    

}

/**
 * Non-static inner class: it reads the activity's theList and getLayoutInflater rather than its
 * own stored items. It inflates a new row on every call, ignoring convertView.
 */
public class MyCustomAdapter extends ArrayAdapter<String> {

        public MyCustomAdapter(Context context, int textViewResourceId,
                        ArrayList<String> theList) {
                super(context, textViewResourceId, theList);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
                LayoutInflater inflater = getLayoutInflater();
                View row;
            
                // Any label starting with "#" is drawn as a header, with every "#" removed;
                // for example, "#Knee" shows "Knee".
                if (theList.get(position).startsWith("#")){
                	row = inflater.inflate(R.layout.headercell, parent, false);
                	TextView label = (TextView)row.findViewById(R.id.headerstring);
                	label.setText(theList
                            .get(position).trim().replace("#", ""));
                } else {               
                	row = inflater.inflate(R.layout.settingscell, parent, false);

                	TextView label = (TextView)row.findViewById(R.id.TextView01);
                	label.setText(theList
                			.get(position));
                }            

                return row;
        }

}


}
