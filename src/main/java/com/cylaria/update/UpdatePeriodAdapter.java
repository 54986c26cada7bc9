/*
 * Feeds a list of UpdatePeriodItem entries to a list view and draws each row with an
 * UpdateItemView. setItems must be called before the list asks for counts or views. Each row shows
 * its label and a selected or unselected mark, chosen by comparing the row index with the update
 * method stored by UpdateSettings; in effect, the stored method is the index of the chosen row.
 */
package com.cylaria.update;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.cylaria.fileExplorer.R;
import com.cylaria.update.view.UpdateItemView;

import java.util.ArrayList;

public final class UpdatePeriodAdapter extends BaseAdapter {
	
	private Context context = null;	//组合ADAPTER的上下文
	private UpdateItemView itemView = null;	//组合ADAPTER的项目视图
	private UpdateSettings updatePrefs = null;	//软件升级参数管理器
	/**
	 * Raw list; every entry is cast to UpdatePeriodItem when it is read.
	 */
	private ArrayList items = null;
	
	/**
	 * 构造器中需要传入这个Adapter所被绑定到的上下文。
	 * 
	 * @param context 该适配器的上下文，即绑定到的组合上下文。
	 */
	public UpdatePeriodAdapter(Context context) {
		this.context = context;
	}

	/**
	 * 设置好升级项目数组以供后续添加到列表绑定他们。
	 * 
	 * @param array 供设置列表的项目数组
	 */
	public final void setItems(ArrayList array) {
		items = array;
	}	

	/**
	 * 这个实现需要返回数组的长度，
	 * 外部今后可以调用这个方法来获取升级项目集合的长度。
	 */
	@Override
	public final int getCount() {
		// Throws if setItems has not been called yet.
		return items.size();
	}

	/**
	 * 这个实现需要返回数组对应的项目；
	 * 外部仅仅通过返回的项目进行对应的数据获取。
	 * 
	 * 现在项目都被封装进在数组内，这个方法需要一个索引值，
	 * 通过索引返回数组中相应位置的项目，
	 * 外部再利用这个项目对象再次获取内部的相关数据。
	 */
	@Override
	public final Object getItem(int index) {
		return items.get(index);
	}

	/**
	 * 这个实现需要返回对应索引号的项目ID，
	 * 该ID取自升级项目的升级周期。
	 */
	@Override
	public final long getItemId(int index) {
		// The ID is the item's period rather than its position.
		return ((UpdatePeriodItem) items.get(index)).getPeriod();
	}

	/**
	 * 这个实现需要返回对应索引号和对应效果的项目，
	 * 其中，index是外部指定的索引号，
	 * convertView是外部指定的项目，该项目的布局已经在UpdateItemView中定义完毕。
	 * 
	 * 需要重新定义的是，在项目中需要用到的控件数据。
	 */
	@Override
	public final View getView(int index, View convertView, ViewGroup parent) {
		//如果指定的项目为空，就进行一次布局初始化，这时convertView没有被指定具体的View。
		if (convertView == null) {	

			// The holder is stored as the view's tag so that a recycled row can reuse its child
			// lookups.
			itemView = new UpdateItemView(context);		//给项目添加一个相同上下文定义的一个视图。
			convertView = itemView.getView();			//convertView被指定一个对应的View对象。
			convertView.setTag(itemView);				//保存视图对象以便复用时取回。
		} else {	
			//这个部分执行的时候，实际上convertView已经被指定一个对应的UpdateItemView视图。
			itemView = (UpdateItemView) convertView.getTag();	//所以目前项目已经指定了一个视图对象。
		}
		//下面的部分是需要在视图配置和设定数据的部分。是项目可变部分的更新过程。
		try {
			// A fresh UpdateSettings for each row rereads preferences, so the mark follows the
			// latest stored method; the first construction ever also writes the defaults,
			// including method 3.
			updatePrefs = new UpdateSettings(context);		//指定一个升级方式的参数管理对象。
			// For example, stored method 3 marks the row at index 3 as selected and every other
			// row as unselected.
			if (updatePrefs.getUpdateMethod() == index) {	//如果本项目正好是被选中的项目
				itemView.getImage().setBackgroundResource(R.drawable.choice_selected);	//那么就显示已经选中标志
			} else {	//否则如果不是被选中的项目，就显示没有选中的标志
				itemView.getImage().setBackgroundResource(R.drawable.choice_none);
			}
			//给项目的文字标签添加一个选择文字。
			itemView.getChoiceText().setText(((UpdatePeriodItem) (items.get(index))).getLabel());
		} catch (Exception e) {
			// A row that fails here keeps whatever image and text it showed before.
			e.printStackTrace();
		}
		return convertView;	//最后返回这个项目的视图。
	}
}
