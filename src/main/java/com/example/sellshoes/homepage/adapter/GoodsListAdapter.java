/*
 * Turns a list of string maps into goods rows, using a row layout and the ids of its image, title,
 * price and sales views, all supplied by the caller. Each getView inflates a fresh row, finds the
 * four views by those ids and fills them from the map keys goods_img, img_title, price and
 * goods_sales.
 */
package com.example.sellshoes.homepage.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.toocms.frame.image.ImageLoader;

import java.util.ArrayList;
import java.util.Map;

public class GoodsListAdapter  extends BaseAdapter {
	 private Context context;
	 private int layout;
	 private int imageId;
	 private int titleId;
	 private int priceId;
	 private int salesId;
	 private ArrayList<Map<String, String>> list_map;
	 private ImageLoader imageLoader;
	 
	 public GoodsListAdapter(Context context,int layout,ArrayList<Map<String, String>> list_map,int imageId,int titleId,int priceId,int salesId) {
		 
		this.context=context;
		this.layout=layout;
		this.list_map=list_map;
		this.imageId=imageId;
		this.titleId=titleId;
		this.priceId=priceId;
		this.salesId=salesId;
	}
	@Override
	public int getCount() {
		return list_map.size();
	}

	@Override
	public Map<String, String> getItem(int position) {
		return list_map.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		Map<String, String > map = getItem(position);
		System.out.println("------------适配器map-------"+map);
		// A new row is inflated on every call and convertView is never reused; the layout root
		// must be a LinearLayout or this cast throws.
		LinearLayout li = (LinearLayout) LinearLayout.inflate(context, layout, null);
		ImageView image = (ImageView) li.findViewById(imageId);
		TextView textview_name = (TextView) li.findViewById(titleId);
		TextView textview_price = (TextView) li.findViewById(priceId);
		TextView textview_sales = (TextView) li.findViewById(salesId);
		
		//图片初始化
		imageLoader = new ImageLoader(context);
		//图片的路径与控件对应
		imageLoader.disPlay(image, map.get("goods_img"));
		textview_name.setText(map.get("img_title"));
		// A key missing from the map prints as "null"; for example, price "299" shows as "￥299",
		// and goods_sales "12" shows as "销量：12双".
		textview_price.setText("￥"+map.get("price"));
		textview_sales.setText("销量："+map.get("goods_sales")+"双");
		
		return li;
	}

}
