/*
 * Inflates the about layout once without a parent and keeps its name, version, back, update and
 * image widgets, so About can reach them through getters instead of repeated findViewById calls.
 * Each getter returns the same instance for the life of the object.
 */
package com.cylaria.about;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cylaria.fileExplorer.R;

public final class AboutViews {
	private View contentView = null;
	private TextView nameView = null;
	private TextView versionView = null;
	private LinearLayout backButton = null;
	private TextView backText = null;
	private LinearLayout updateButton = null;
	private TextView updateText = null;
	private ImageView xdaImage = null;

	public AboutViews(Context context) {
		LayoutInflater layoutInflater = LayoutInflater.from(context);

		// With a null root the view is inflated detached, and About attaches it later through
		// setContentView.
		contentView = layoutInflater.inflate(R.layout.about, null);
		
		// The casts assume the widget types in the layout, so a mismatch throws ClassCastException
		// in the constructor. An id missing from the layout leaves its field null.
		nameView = (TextView) contentView.findViewById(R.id.about_name);
		versionView = (TextView) contentView.findViewById(R.id.about_version);
		backButton = (LinearLayout) contentView.findViewById(R.id.about_back);
		backText = (TextView) contentView.findViewById(R.id.about_back_text);
		updateButton = (LinearLayout) contentView.findViewById(R.id.about_update);
		updateText = (TextView) contentView.findViewById(R.id.about_update_text);
		xdaImage = (ImageView) contentView.findViewById(R.id.about_xda);
	}

	// @accessor

	public final View getContentView() {
		return contentView;
	}

	public final TextView getNameView() {
		return nameView;
	}

	public final TextView getVersionView() {
		return versionView;
	}

	public final LinearLayout getBackButton() {
		return backButton;
	}

	public final TextView getBackText() {
		return backText;
	}

	public final LinearLayout getUpdateButton() {
		return updateButton;
	}

	public final TextView getUpdateText() {
		return updateText;
	}

	public final ImageView getXdaImage() {
		return xdaImage;
	}
}
