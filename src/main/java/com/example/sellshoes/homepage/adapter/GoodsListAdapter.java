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
	 private int Layout;
	 private int Imageview;
	 private int Textview;
	 private int Textview2;
	 private int Textview3;
	 private ArrayList<Map<String, String>> list_map;
	 private ImageLoader imageLoader;
	 
	 public GoodsListAdapter(Context context,int layout,ArrayList<Map<String, String>> list_map,int imageview,int textview,int textview2,int textview3) {
		 
		this.context=context;
		this.Layout=layout;
		this.list_map=list_map;
		this.Imageview=imageview;
		this.Textview=textview;
		this.Textview2=textview2;
		this.Textview3=textview3;
	}
	@Override
	public int getCount() {
		return list_map.size();
	}

	@Override
	public Map<String, String> getItem(int arg0) {
		return list_map.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int position, View combinView, ViewGroup parent) {
		
		Map<String, String > map = getItem(position);
		System.out.println("------------适配器map-------"+map);
		LinearLayout li = (LinearLayout) LinearLayout.inflate(context, Layout, null);
		ImageView iamge = (ImageView) li.findViewById(Imageview);
		TextView textview_name = (TextView) li.findViewById(Textview);
		TextView textview_price = (TextView) li.findViewById(Textview2);
		TextView textview_pricees = (TextView) li.findViewById(Textview3);
		
		//图片初始化
		imageLoader = new ImageLoader(context);
		//图片的路径与控件对应
		imageLoader.disPlay(iamge, map.get("goods_img"));
		textview_name.setText(map.get("img_title"));
		textview_price.setText("￥"+map.get("price"));
		textview_pricees.setText("销量："+map.get("goods_sales")+"双");
		
		return li;
	}

}
