/*
 * Binds a list of NewsItem objects to rows of the newsitem layout for a list view. The constructor
 * installs a placeholder bitmap on the shared BitmapManager. getView reuses recycled rows through
 * a ViewHolder kept in the row's tag, then asks BitmapManager to load each story's thumbnail into
 * the row image.
 */
package com.eltetor.epl.data.news;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltetor.epl.R;
import com.eltetor.epl.base.Log;
import com.eltetor.epl.data.news.lazyloader.BitmapManager;
import com.eltetor.epl.data.news.lazyloader.ImageLoader;

import java.util.ArrayList;

public class NewsAdapter extends ArrayAdapter<NewsItem> {

	private Context context;
	private ArrayList<NewsItem> items;
	public ImageLoader imageLoader;
	
	private static final String TAG = "NewsAdapter";

	public NewsAdapter(Activity context, int textViewResourceId, ArrayList<NewsItem> items) {
		super(context, textViewResourceId, items);
		this.context = context;
		imageLoader = new ImageLoader(context);
		this.items = items;
		// The placeholder is set on a shared instance, so it reaches beyond this adapter, and the
		// most recently created adapter is the one that sets it.
		Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), R.drawable.default_story_img);
		BitmapManager.INSTANCE.setPlaceholder(bmp);
		
	}
	
	public View getView(int position, View convertView, ViewGroup parent) {
		Log.d(TAG, "getView: "+position);
		View v = convertView;
		ViewHolder holder;
		if (v == null) {
			Log.d(TAG, "NULL");
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Inflating with a null parent means the row's root layout parameters are not taken
			// from the list.
			v = inflater.inflate(R.layout.newsitem, null);
			
			holder = new ViewHolder();
			
			holder.title = (TextView) v.findViewById(R.id.title);
			holder.image = (ImageView) v.findViewById(R.id.story_image);
			
			v.setTag(holder);
			
		} else {
			Log.d(TAG, "NOT NULL");
			holder = (ViewHolder)v.getTag();
		}

		NewsItem newsItem = items.get(position);

		if (newsItem != null) {
			Log.d(TAG, position+"");
			// A recycled row drops the previous story's image and any load still under way.
			holder.image.setTag(null);
			holder.image.setImageDrawable(null);
			// Only a non-empty, non-null URL starts a load, requested at 240 by 160. Otherwise the
			// image stays cleared by the step above.
			if(!"".equals(newsItem.getThumbNailUrl())){
				if(newsItem.getThumbNailUrl() !=null){
					BitmapManager.INSTANCE.loadBitmap(newsItem.getThumbNailUrl(), holder.image, 240, 160);
				}
			}
			
		}
		return v;

	}

	static private class ViewHolder {
		public TextView date;
		public TextView title;
		public ImageView image;
		public TextView source;
		public TextView subTitle;		
	}

}
