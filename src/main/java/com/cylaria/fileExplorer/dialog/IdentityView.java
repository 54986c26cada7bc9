/*
 * Inflates the identity chooser layout and caches two parallel option rows, user and admin. Each
 * row has an icon, a name and a choice indicator. Callers wire clicks on the rows returned by
 * getUser and getAdmin, and update the matching choice image to reflect the selection.
 */
package com.cylaria.fileExplorer.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cylaria.fileExplorer.R;

public final class IdentityView {
	private View  view = null;
	private RelativeLayout user = null;
	private ImageView userIcon = null;
	private TextView userName = null;
	private ImageView userChoice = null;
	private RelativeLayout admin = null;
	private ImageView adminIcon = null;
	private TextView adminName = null;
	private ImageView adminChoice = null;
	
	/**
	 * All eight lookups run against the one freshly inflated tree. Only the rows and the choice
	 * images get getters, so the icons and names keep whatever the layout defines.
	 */
	public IdentityView(Context context) {
		view = LayoutInflater.from(context).inflate(R.layout.fileexplorer_identity, null);
		user = (RelativeLayout)view.findViewById(R.id.fileExplorer_identity_user);
		userIcon = (ImageView)view.findViewById(R.id.fileExplorer_identity_user_icon);
		userName = (TextView)view.findViewById(R.id.fileExplorer_identity_user_name);
		userChoice = (ImageView)view.findViewById(R.id.fileExplorer_identity_user_choice);
		admin = (RelativeLayout)view.findViewById(R.id.fileExplorer_identity_admin);
		adminIcon = (ImageView)view.findViewById(R.id.fileExplorer_identity_admin_icon);
		adminName = (TextView)view.findViewById(R.id.fileExplorer_identity_admin_name);
		adminChoice = (ImageView)view.findViewById(R.id.fileExplorer_identity_admin_choice);
	}

	public final View getView() {
		return view;
	}

	public final RelativeLayout getUser() {
		return user;
	}

	public final ImageView getUserChoice() {
		return userChoice;
	}

	public final RelativeLayout getAdmin() {
		return admin;
	}

	public final ImageView getAdminChoice() {
		return adminChoice;
	}
}
