/*
 * Adapter for the category list, where titleArr and id are parallel arrays indexed by row
 * position. getView reuses recycled rows through a ViewHolder stored as a keyed tag and sets each
 * title in the Hindi typeface. It also attaches a click listener that opens LoveActivity with that
 * row's id and title, then shows and loads an ad from the adapter's own StartAppAd.
 */
package com.prileren.messages;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.startapp.android.publish.StartAppAd;

public class MyAdapter extends ArrayAdapter<String>
{
        private final Context context;
        private final String[] titleArr;
        /**
         * id[i] is the category id for titleArr[i], so it must be at least as long as titleArr.
         */
        private final int[] id;
        Typeface Hindi;
		private StartAppAd startAppAd; 
        public MyAdapter(Context context, String[] titleArr, int[] id) 
        {
                // Passing titleArr lets ArrayAdapter report one row per title.
                super(context, R.layout.customlist, titleArr);
                this.context = context;
                this.titleArr = titleArr;
                this.id = id;
                // Loaded once per adapter rather than once per row.
                Hindi=Typeface.createFromAsset(context.getAssets(), "fonts/DroidHindi.ttf");
                startAppAd = new StartAppAd(context);
              
        }

        @Override
        @SuppressLint({ "InflateParams", "ViewTag" })
		public View getView(final int position, View convertView, ViewGroup parent)
        {
                View rowView = convertView;                  
                try {
                	System.out.println(rowView);
                    ViewHolder listViewHolder;
                    
                    // Inflate and look up child views only when there is no recycled row to reuse.
                    if (rowView == null)                
                    {
                            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                           
                            rowView = inflater.inflate(R.layout.customlist, null);
                            
                            listViewHolder = new ViewHolder();
                            
                           
                            listViewHolder.txtTopValue = (TextView) rowView.findViewById(R.id.tv_ringname);                          
                            listViewHolder.optionsLay = (RelativeLayout) rowView.findViewById(R.id.optionsLay);                            
                            // Keyed by R.string.view_holder; the else branch must read the tag
                            // with the same key.
                            rowView.setTag(R.string.view_holder, listViewHolder);                          
                    } else
                    	
                    {
                            listViewHolder = (ViewHolder) rowView.getTag(R.string.view_holder);
                    }
                 				
					
					
					listViewHolder.optionsLay.setClickable(true);
					listViewHolder.optionsLay.setFocusable(true);
					if(titleArr[position] != null)
					 {															 	
						String strTopValue = titleArr[position];
						 
						 /** Applying Hindi Font **/
	
						 listViewHolder.txtTopValue.setTypeface(Hindi);
	
	                    listViewHolder.txtTopValue.setText(strTopValue);
	                    
	                    // Set again whenever a row is bound with a title, replacing a recycled
	                    // row's listener with one for its current position.
	                    listViewHolder.optionsLay.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View arg0) {
								try {
									
									Intent in = new Intent(context,LoveActivity.class);
									// These keys must match the "data" and "title" extras
									// LoveActivity reads.
									in.putExtra("data",id[position]);
									in.putExtra("title", titleArr[position]);
									context.startActivity(in);
									// The ad is shown right after LoveActivity starts, then loadAd
									// requests the next one.
									startAppAd.showAd();
									startAppAd.loadAd(); 
								} catch (Exception e) {									
									e.printStackTrace();
								}
							}
						});
					 }					
                   
				} catch (Exception e) {
					e.printStackTrace();
				}
               
                return rowView;
        }                
        
        private static class ViewHolder
        {      
        	private RelativeLayout optionsLay;    
            private TextView  txtTopValue;                
        }

       
}
