/*
 * Inflates the packexplorer_unzip layout once and keeps references to its views. These are a
 * title, two choice rows (current directory and specified directory, each with a layout, name and
 * choice image), a text field, and confirm and cancel buttons with their labels. Callers reach the
 * widgets through the getters instead of repeating findViewById.
 */
package com.cylaria.packExplorer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cylaria.fileExplorer.R;

public final class UnzipViewHolder 
{
	private View rootView = null;
	
	private TextView titleView = null;
	
	private LinearLayout currentDirLayout 	= null;
	private TextView currentDirName			= null;
	private ImageView currentDirChoice		= null;
	
	private LinearLayout specifiedDirLayout 	= null;
	private TextView specifiedDirName			= null;
	private ImageView specifiedDirChoice		= null;
	
	private EditText editText = null;
	
	private LinearLayout sureButton = null;
	private TextView sureName = null;
	private LinearLayout cancelButton = null;
	private TextView cancelName = null;

	public UnzipViewHolder(Context context)
	{
		// Inflated with no parent, so the result is a detached view that the caller places, for
		// example as a dialog's content.
		rootView 	= LayoutInflater.from(context).inflate( R.layout.packexplorer_unzip , null);
		titleView 	= (TextView)rootView.findViewById(R.id.packExplorer_unZip_top);

		// Each row's layout and choice image are exposed, so a caller can react to a tap and mark
		// one row as chosen.
		currentDirLayout	= (LinearLayout) rootView.findViewById(R.id.packExplorer_unZip_currentDirectory);
		currentDirName 		= (TextView) rootView.findViewById(R.id.packExplorer_unZip_currentDirectory_name);
		currentDirChoice 	= (ImageView) rootView.findViewById(R.id.packExplorer_unZip_currentDirectory_choice);
		
		specifiedDirLayout = (LinearLayout) rootView.findViewById(R.id.packExplorer_unZip_specifiedDirectory);
		specifiedDirName 	= (TextView) rootView.findViewById(R.id.packExplorer_unZip_specifiedDirectory_name);
		specifiedDirChoice 	= (ImageView) rootView.findViewById(R.id.packExplorer_unZip_specifiedDirectory_choice);
		
		editText = (EditText) rootView.findViewById(R.id.packExplorer_unZip_editText);
		
		sureButton = (LinearLayout) rootView.findViewById(R.id.packExplorer_unZip_sure);
		sureName = (TextView) rootView.findViewById(R.id.packExplorer_unZip_sure_name);
		cancelButton = (LinearLayout) rootView.findViewById(R.id.packExplorer_unZip_cancel);
		cancelName = (TextView) rootView.findViewById(R.id.packExplorer_unZip_cancel_name);
	}
	
	public final View getRootView() {
		return rootView;
	}
	
	public final LinearLayout getCurrentDirLayout() {
		return currentDirLayout;
	}

	public final ImageView getCurrentDirChoice() {
		return currentDirChoice;
	}

	public final LinearLayout getSpecifiedDirLayout() {
		return specifiedDirLayout;
	}

	public final ImageView getSpecifiedDirChoice() {
		return specifiedDirChoice;
	}

	public final EditText getEditText() {
		return editText;
		
	}
	
	/**
	 * Each button is a LinearLayout paired with its label TextView, so a touch handler can change
	 * both the background and the text color, as the other dialogs in this package do.
	 */
	public final LinearLayout getSureButton() {
		return sureButton;
	}

	public final TextView getSureName() {
		return sureName;
	}
	
	public final LinearLayout getCancelButton() {
		return cancelButton;
	}

	public final TextView getCancelName() {
		return cancelName;
	}
}
