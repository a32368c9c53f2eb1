/*
 * Shows the messages of one category, one at a time. onCreate reads the category id and title from
 * the launching intent's "data" and "title" extras, loads the rows through DbHelper, keeps their
 * text in loveDesc and shows index 0. The previous and next buttons move the shared startIndex,
 * and the share and copy buttons act on the text at that index. Back presses go to the StartApp ad
 * object before the activity's own handling.
 */
package com.prileren.messages;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.startapp.android.publish.StartAppAd;

import java.util.List;

public class LoveActivity extends Activity
{
	Typeface Hindi;
	private TextView tvResult, tvTitle;
	private LinearLayout previous,next,share,clipboard;
	private DbHelper dbInstance;
	private int catId =0;
	private StartAppAd startAppAd = new StartAppAd(this); 
	private List<DbHelper.LoveData> loveList;	
	private String txtTitle;
	private String[] loveDesc = null;
	private ScrollView sv;
	/**
	 * Index in loveDesc of the message on screen; every button handler reads it.
	 */
	private int startIndex = 0;
	private int tSize= 0;	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.details);
		try {
			Hindi = Typeface.createFromAsset(getAssets(),"fonts/DroidHindi.ttf");		
			tvResult = (TextView) findViewById(R.id.tvResult);
			tvTitle = (TextView) findViewById(R.id.tvtitle);
			tvResult.setTypeface(Hindi);
			tvTitle.setTypeface(Hindi);			
			sv = (ScrollView) findViewById(R.id.scrollView1); 
			
			dbInstance = initDb();
			
			// Defaults to 0 when the extra is missing, which selects rows with main_id 0.
			catId = this.getIntent().getIntExtra("data", 0);
			txtTitle = this.getIntent().getStringExtra("title");
			
			loveList = dbInstance.getLoveDetails(catId);
			tSize = loveList.size();
			// loveDesc keeps only the Detail text, at the same index as loveList. The buttons
			// keep startIndex within 0 to tSize-1.
			loveDesc = new String[tSize];
			for(int i=0;i<loveList.size();i++)
			{
				DbHelper.LoveData loveDetails = loveList.get(i);
				loveDesc[i] = loveDetails.Detail;
			}
			
			tvTitle.setText(txtTitle);
			// With no rows loveDesc is empty, so reading index 0 would throw; the result view then
			// keeps the text the layout gave it.
			if (tSize > 0) tvResult.setText(loveDesc[startIndex]);
					
			previous = (LinearLayout) findViewById(R.id.btnprevious);
			next = (LinearLayout) findViewById(R.id.btnnext);
			share = (LinearLayout) findViewById(R.id.btnShare);
			clipboard = (LinearLayout) findViewById(R.id.btnCopy);
			
			previous.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					try {						
						 // This is false only when tSize is 0. With three messages, index 0 shows
						 // the toast and index 2 steps back to 1.
						 if (startIndex < tSize) 
						{
							if(startIndex ==0 )
							{
								Toast.makeText(LoveActivity.this, "No more", Toast.LENGTH_SHORT).show();
							}else{
								// Scrolls back to the top so the new message is read from its
								// start.
								sv.scrollTo(0, 0);
								startIndex = startIndex-1;
								tvTitle.setText(txtTitle);
								tvResult.setText(loveDesc[startIndex]);
							}
						}				
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
			
			next.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					try {						
						if (startIndex < tSize ) 
						{
							// The last valid index is tSize-1; with three messages, index 2 shows
							// the toast and index 1 advances to 2.
							if((startIndex ==tSize-1 ))
							{
								Toast.makeText(LoveActivity.this, "No more", Toast.LENGTH_SHORT).show();
							}else{
								sv.scrollTo(0, 0);
								startIndex = startIndex+1;								
								tvTitle.setText(txtTitle);
								tvResult.setText(loveDesc[startIndex]);
							}
							
						}	
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
			share.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					try {
						// With no messages this index is out of range; the exception is caught and
						// nothing is shared.
						shareIntent(loveDesc[startIndex]);
					} catch (Exception e) {
						e.printStackTrace();
					}	
				}
			});
			clipboard.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					try {
						copyClipBoard(loveDesc[startIndex]);
					} catch (Exception e) {
						e.printStackTrace();
					}	
				}
			});										
		} catch (Exception e) {						
			e.printStackTrace();
		}
	}
	/**
	 * Stores this activity in MainApplication and builds DbHelper from the context just stored. If
	 * that fails, the field keeps its earlier value, which is null on the first call.
	 */
	private DbHelper initDb() {
		try {
			MainApplication objApp = (MainApplication) getApplicationContext();
			objApp.setContext(this);
			dbInstance = new DbHelper(objApp.getContext());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return dbInstance;
	}	
	/**
	 * Below HONEYCOMB only the older text clipboard exists; newer versions take a ClipData, and
	 * the lint annotation covers that branch's newer calls.
	 */
	@SuppressLint("NewApi")
	private void copyClipBoard(String text){
		try {
			if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.HONEYCOMB) 
			{
				android.text.ClipboardManager clipboard = (android.text.ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE); 
				clipboard.setText(text);
			}else{
				android.content.ClipboardManager clipboard = (android.content.ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE); 
				android.content.ClipData clip = android.content.ClipData.newPlainText("text label", text);
				clipboard.setPrimaryClip(clip);
			}
			Toast.makeText(LoveActivity.this, "Text Copied", Toast.LENGTH_SHORT).show();
			
		} catch (Exception e) {			
			e.printStackTrace();
		}
	}
	private void shareIntent(String text){
		try {
			Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND); 
			sharingIntent.setType("text/plain"); 
			sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Subject Here"); 
			sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, text);
			// Wraps the send intent in a chooser so the user picks the target app each time.
			startActivity(Intent.createChooser(sharingIntent, "Share via"));			
		} catch (Exception e) {					
			e.printStackTrace();
		}
	}
	@Override
	public void onBackPressed() {
		try {
			startAppAd.onBackPressed();
			super.onBackPressed();
		} catch (Exception e) {			
			e.printStackTrace();
		} 
		
	}
	
}
