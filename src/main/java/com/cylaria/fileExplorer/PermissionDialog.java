/*
 * Lets the user edit a file's owner, group and other read, write and execute permissions and apply
 * them as a three-digit octal mode. showFor splits the file's permission string into three
 * triplets, sets nine boolean flags and nine matching bit values (4, 2 or 1 when set, 0 when
 * clear) and marks the matching icons. onTouch then toggles one flag and its bit on each released
 * tap. On confirm, each class's bit sum becomes one mode digit, the mode goes to the explorer's
 * chmod, and the file list is reloaded. Without root mode only a SwitchRootDialog is shown; with
 * root but no write access, a warning naming the file is shown instead of the grid.
 */
package com.cylaria.fileExplorer;

import android.app.Dialog;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

import com.cylaria.fileExplorer.dialog.RootHolder;
import com.cylaria.storage.model.FileInfo;

public final class PermissionDialog extends Dialog implements OnTouchListener{

	private FileExplorer explorer = null;
	/**
	 * Holds every view of the dialog; it is built once in the constructor, so each showFor call
	 * reuses the same views.
	 */
	private RootHolder layout = null;
	private FileInfo fileItem = null;
	
	/**
	 * Three-character slices of the file's permission string, with the setuid, setgid and sticky
	 * letters folded into plain x or -, so each can be compared against the seven rwx patterns in
	 * showFor.
	 */
	private String ownerPerms = null;
	private String groupPerms = null;
	private String otherPerms = null;
	
	/**
	 * Per-class flags recording whether a permission is currently chosen; onTouch reads them to
	 * decide which way a tap toggles.
	 */
	private boolean user_read = false;
	private boolean user_write = false;
	private boolean user_execute = false;
	
	private boolean group_read = false;
	private boolean group_write = false;
	private boolean group_execute = false;
	
	private boolean other_read = false;
	private boolean other_write = false;
	private boolean other_execute = false;
	
	/**
	 * Octal weight of each chosen permission, kept in step with its flag: read is 4, write 2,
	 * execute 1, and 0 when cleared, so a class's three bits add up to one mode digit from 0 to 7.
	 */
	private int userRead_bit = 0;
	private int userWrite_bit = 0;
	private int userExecute_bit = 0;
	
	private int groupRead_bit = 0;
	private int groupWrite_bit = 0;
	private int groupExecute_bit = 0;
	
	private int otherRead_bit = 0;
	private int otherWrite_bit = 0;
	private int otherExecute_bit = 0;
	
	/**
	 * The finished mode string, such as "755", built when the confirm button is released.
	 */
	private String permissionCode = null;
	
	private SwitchRootDialog rootDialog = null;
	
	public PermissionDialog(FileExplorer explorer){
		super(explorer, R.style.customDialog);
		this.explorer = explorer;
		layout = new RootHolder(explorer);
	}
	
	/**
	 * Stores the file, shows either this dialog or the root prompt, attaches the touch listener to
	 * the nine icons and three buttons, and marks the icons for the file's current permissions.
	 */
	public final void showFor(FileInfo fileItem){
		
		this.fileItem = fileItem;
		
		// Root mode decides whether this dialog is shown at all; without it only the
		// SwitchRootDialog appears, but the listener wiring and permission parsing below still
		// run.
		if(explorer.getFileUtils().isRootMode()){
			
			setContentView(layout.getRootView());
			show();
			
			// With root, isWritable chooses between the editable grid with its confirm and cancel
			// buttons, and a warning made of the file name followed by the root warning string,
			// with its own dismiss button.
			if(explorer.isWritable){
				layout.getRootLayout().setVisibility(View.VISIBLE);
				layout.getButtonLayout().setVisibility(View.VISIBLE);
			}else{
				String msg = explorer.getString(R.string.fileExplorer_root_warning);
				layout.getWarningNameText().setText(fileItem.getName()+msg);
				layout.getWarningLayout().setVisibility(View.VISIBLE);
				layout.getWarningButtonLayout().setVisibility(View.VISIBLE);
			}
		}else{
			
			rootDialog = new SwitchRootDialog(explorer);
			rootDialog.showDialog();
			
		}
		
		layout.getUserReadIcon().setOnTouchListener(this);
		layout.getUserWriteIcon().setOnTouchListener(this);
		layout.getUserExecutionIcon().setOnTouchListener(this);
		
		layout.getGroupReadIcon().setOnTouchListener(this);
		layout.getGroupWriteIcon().setOnTouchListener(this);
		layout.getGroupExecutionIcon().setOnTouchListener(this);
		
		layout.getOtherReadIcon().setOnTouchListener(this);
		layout.getOtherWriteIcon().setOnTouchListener(this);
		layout.getOtherExecutionIcon().setOnTouchListener(this);
		
		layout.getWarningButtonLayout().setOnTouchListener(this);
		layout.getSureLayout().setOnTouchListener(this);
		layout.getCancelLayout().setOnTouchListener(this);
		
		// Touching outside cancels the dialog without building a mode or calling chmod.
		setCanceledOnTouchOutside(true);
		
		// Characters 0-2, 3-5 and 6-8 are taken as the owner, group and other triplets. A
		// lowercase s or t means the special bit is set along with execute, so it becomes x;
		// uppercase S or T means execute is off, so it becomes -. For example "rwsr-xr-T" yields
		// "rwx", "r-x" and "r--". The special bits themselves are not carried into the mode built
		// later.
		ownerPerms = fileItem.getPermissions().substring(0, 3).replace('s', 'x').replace('S', '-');
		groupPerms = fileItem.getPermissions().substring(3, 6).replace('s', 'x').replace('S', '-');
		otherPerms = fileItem.getPermissions().substring(6, 9).replace('t', 'x').replace('T', '-');
		
		// mark the owner's current rwx bits
		
		if(ownerPerms.equals("r--")){
			// Each matched branch sets a flag and its octal bit together and paints that icon
			// selected, so icons, flags and bits agree when the dialog opens.
			user_read = true;
			userRead_bit = 4;
			layout.getUserReadIcon().setBackgroundResource(R.drawable.choice_selected);
		}else if(ownerPerms.equals("-w-")){
			user_write = true;
			userWrite_bit = 2;
			layout.getUserWriteIcon().setBackgroundResource(R.drawable.choice_selected);
		}else if(ownerPerms.equals("--x")){
			user_execute = true;
			userExecute_bit = 1;
			layout.getUserExecutionIcon().setBackgroundResource(R.drawable.choice_selected);
		}else if(ownerPerms.equals("rw-")){
			user_read = true;
			user_write = true;
			userRead_bit = 4;
			userWrite_bit = 2;
			layout.getUserReadIcon().setBackgroundResource(R.drawable.choice_selected);
			layout.getUserWriteIcon().setBackgroundResource(R.drawable.choice_selected);
		}else if(ownerPerms.equals("r-x")){
			user_read = true;
			user_execute = true;
			userRead_bit = 4;
			userExecute_bit = 1;
			layout.getUserReadIcon().setBackgroundResource(R.drawable.choice_selected);
			layout.getUserExecutionIcon().setBackgroundResource(R.drawable.choice_selected);
		}else if(ownerPerms.equals("-wx")){
			user_write = true;
			user_execute = true;
			userWrite_bit = 2;
			userExecute_bit = 1;
			layout.getUserWriteIcon().setBackgroundResource(R.drawable.choice_selected);
			layout.getUserExecutionIcon().setBackgroundResource(R.drawable.choice_selected);
		}else if(ownerPerms.equals("rwx")){
			user_read = true;
			user_write = true;
			user_execute = true;
			userRead_bit = 4;
			userWrite_bit = 2;
			userExecute_bit = 1;
			layout.getUserReadIcon().setBackgroundResource(R.drawable.choice_selected);
			layout.getUserWriteIcon().setBackgroundResource(R.drawable.choice_selected);
			layout.getUserExecutionIcon().setBackgroundResource(R.drawable.choice_selected);
		}
		
		// The group and other blocks repeat the owner's seven patterns. A triplet of "---", or any
		// other string not in the list, matches no branch, so no flag, bit or icon is set for that
		// class.
		if(groupPerms.equals("r--")){
			group_read = true;
			groupRead_bit = 4;
			layout.getGroupReadIcon().setBackgroundResource(R.drawable.choice_selected);
		}else if(groupPerms.equals("-w-")){
			group_write = true;
			groupWrite_bit = 2;
			layout.getGroupWriteIcon().setBackgroundResource(R.drawable.choice_selected);
		}else if(groupPerms.equals("--x")){
			group_execute = true;
			groupExecute_bit = 1;
			layout.getGroupExecutionIcon().setBackgroundResource(R.drawable.choice_selected);
		}else if(groupPerms.equals("rw-")){
			group_read = true;
			group_write = true;
			groupRead_bit = 4;
			groupWrite_bit = 2;
			layout.getGroupReadIcon().setBackgroundResource(R.drawable.choice_selected);
			layout.getGroupWriteIcon().setBackgroundResource(R.drawable.choice_selected);
		}else if(groupPerms.equals("r-x")){
			group_read = true;
			group_execute = true;
			groupRead_bit = 4;
			groupExecute_bit = 1;
			layout.getGroupReadIcon().setBackgroundResource(R.drawable.choice_selected);
			layout.getGroupExecutionIcon().setBackgroundResource(R.drawable.choice_selected);
		}else if(groupPerms.equals("-wx")){
			group_write = true;
			group_execute = true;
			groupWrite_bit = 2;
			groupExecute_bit = 1;
			layout.getGroupWriteIcon().setBackgroundResource(R.drawable.choice_selected);
			layout.getGroupExecutionIcon().setBackgroundResource(R.drawable.choice_selected);
		}else if(groupPerms.equals("rwx")){
			group_read = true;
			group_write = true;
			group_execute = true;
			groupRead_bit = 4;
			groupWrite_bit = 2;
			groupExecute_bit = 1;
			layout.getGroupReadIcon().setBackgroundResource(R.drawable.choice_selected);
			layout.getGroupWriteIcon().setBackgroundResource(R.drawable.choice_selected);
			layout.getGroupExecutionIcon().setBackgroundResource(R.drawable.choice_selected);
		}
		
		// Sticky letters were already folded in, so t and T never reach these comparisons.
		if(otherPerms.equals("r--")){
			other_read = true;
			otherRead_bit = 4;
			layout.getOtherReadIcon().setBackgroundResource(R.drawable.choice_selected);
		}else if(otherPerms.equals("-w-")){
			other_write = true;
			otherWrite_bit = 2;
			layout.getOtherWriteIcon().setBackgroundResource(R.drawable.choice_selected);
		}else if(otherPerms.equals("--x")){
			other_execute = true;
			otherExecute_bit = 1;
			layout.getOtherExecutionIcon().setBackgroundResource(R.drawable.choice_selected);
		}else if(otherPerms.equals("rw-")){
			other_read = true;
			other_write = true;
			otherRead_bit = 4;
			otherWrite_bit = 2;
			layout.getOtherReadIcon().setBackgroundResource(R.drawable.choice_selected);
			layout.getOtherWriteIcon().setBackgroundResource(R.drawable.choice_selected);
		}else if(otherPerms.equals("r-x")){
			other_read = true;
			other_execute = true;
			otherRead_bit = 4;
			otherExecute_bit = 1;
			layout.getOtherReadIcon().setBackgroundResource(R.drawable.choice_selected);
			layout.getOtherExecutionIcon().setBackgroundResource(R.drawable.choice_selected);
		}else if(otherPerms.equals("-wx")){
			other_write = true;
			other_execute = true;
			otherWrite_bit = 2;
			otherExecute_bit = 1;
			layout.getOtherWriteIcon().setBackgroundResource(R.drawable.choice_selected);
			layout.getOtherExecutionIcon().setBackgroundResource(R.drawable.choice_selected);
		}else if(otherPerms.equals("rwx")){
			other_read = true;
			other_write = true;
			other_execute = true;
			otherRead_bit = 4;
			otherWrite_bit = 2;
			otherExecute_bit = 1;
			layout.getOtherReadIcon().setBackgroundResource(R.drawable.choice_selected);
			layout.getOtherWriteIcon().setBackgroundResource(R.drawable.choice_selected);
			layout.getOtherExecutionIcon().setBackgroundResource(R.drawable.choice_selected);
		}
	}
	
	/**
	 * Handles every touch on the twelve views wired in showFor. Returning true consumes each
	 * event, so the same view keeps receiving the rest of the gesture, including the ACTION_UP
	 * that commits each change.
	 */
	@Override
	public final boolean onTouch(View view, MotionEvent motion) {
		
		switch (view.getId()) {
		
		case R.id.fileExplorer_root_user_read:
			// On press the icon is painted in the state it will have after the tap, the opposite
			// of the current flag; the flag and bit change only on release. For example, with
			// user_read true, pressing shows choice_none, and releasing sets user_read false and
			// userRead_bit to 0.
			if(motion.getAction()==MotionEvent.ACTION_DOWN){
				if(user_read){
					layout.getUserReadIcon().setBackgroundResource(R.drawable.choice_none);
				}else{
					layout.getUserReadIcon().setBackgroundResource(R.drawable.choice_selected);
				}
			}else if(motion.getAction()==MotionEvent.ACTION_UP){
				if(user_read){
					user_read = false;
					userRead_bit = 0;
				}else{
					user_read = true;
					userRead_bit = 4;
				}
			}
			break;
		// Same press-preview, release-commit pattern as read, with write weighted 2.
		case R.id.fileExplorer_root_user_write:
			if(motion.getAction()==MotionEvent.ACTION_DOWN){
				if(user_write){
					layout.getUserWriteIcon().setBackgroundResource(R.drawable.choice_none);
				}else{
					layout.getUserWriteIcon().setBackgroundResource(R.drawable.choice_selected);
				}
			}else if(motion.getAction()==MotionEvent.ACTION_UP){
				if(user_write){
					user_write = false;
					userWrite_bit = 0;
				}else{
					user_write = true;
					userWrite_bit = 2;
				}
			}
			break;
		// Execute follows the same pattern and weighs 1.
		case R.id.fileExplorer_root_user_execution:
			if(motion.getAction()==MotionEvent.ACTION_DOWN){
				if(user_execute){
					layout.getUserExecutionIcon().setBackgroundResource(R.drawable.choice_none);
				}else{
					layout.getUserExecutionIcon().setBackgroundResource(R.drawable.choice_selected);
				}
			}else if(motion.getAction()==MotionEvent.ACTION_UP){
				if(user_execute){
					user_execute = false;
					userExecute_bit = 0;
				}else{
					user_execute = true;
					userExecute_bit = 1;
				}
			}
			break;
		// The group and other cases repeat the owner's pattern, each with its own flag and bit.
		case R.id.fileExplorer_root_group_read:
			if(motion.getAction()==MotionEvent.ACTION_DOWN){
				if(group_read){
					layout.getGroupReadIcon().setBackgroundResource(R.drawable.choice_none);
				}else{
					layout.getGroupReadIcon().setBackgroundResource(R.drawable.choice_selected);
				}
			}else if(motion.getAction()==MotionEvent.ACTION_UP){
				if(group_read){
					group_read = false;
					groupRead_bit = 0;
				}else{
					group_read = true;
					groupRead_bit = 4;
				}
			}
			break;
		case R.id.fileExplorer_root_group_write:
			if(motion.getAction()==MotionEvent.ACTION_DOWN){
				if(group_write){
					layout.getGroupWriteIcon().setBackgroundResource(R.drawable.choice_none);
				}else{
					layout.getGroupWriteIcon().setBackgroundResource(R.drawable.choice_selected);
				}
			}else if(motion.getAction()==MotionEvent.ACTION_UP){
				if(group_write){
					group_write = false;
					groupWrite_bit = 0;
				}else{
					group_write = true;
					groupWrite_bit = 2;
				}
			}
			break;
		case R.id.fileExplorer_root_group_execution:
			if(motion.getAction()==MotionEvent.ACTION_DOWN){
				if(group_execute){
					layout.getGroupExecutionIcon().setBackgroundResource(R.drawable.choice_none);
				}else{
					layout.getGroupExecutionIcon().setBackgroundResource(R.drawable.choice_selected);
				}
			}else if(motion.getAction()==MotionEvent.ACTION_UP){
				if(group_execute){
					group_execute = false;
					groupExecute_bit = 0;
				}else{
					group_execute = true;
					groupExecute_bit = 1;
				}
			}
			break;
		case R.id.fileExplorer_root_other_read:
			if(motion.getAction()==MotionEvent.ACTION_DOWN){
				if(other_read){
					layout.getOtherReadIcon().setBackgroundResource(R.drawable.choice_none);
				}else{
					layout.getOtherReadIcon().setBackgroundResource(R.drawable.choice_selected);
				}
			}else if(motion.getAction()==MotionEvent.ACTION_UP){
				if(other_read){
					other_read = false;
					otherRead_bit = 0;
				}else{
					other_read = true;
					otherRead_bit = 4;
				}
			}
			break;
		case R.id.fileExplorer_root_other_write:
			if(motion.getAction()==MotionEvent.ACTION_DOWN){
				if(other_write){
					layout.getOtherWriteIcon().setBackgroundResource(R.drawable.choice_none);
				}else{
					layout.getOtherWriteIcon().setBackgroundResource(R.drawable.choice_selected);
				}
			}else if(motion.getAction()==MotionEvent.ACTION_UP){
				if(other_write){
					other_write = false;
					otherWrite_bit = 0;
				}else{
					other_write = true;
					otherWrite_bit = 2;
				}
			}
			break;
		case R.id.fileExplorer_root_other_execution:
			if(motion.getAction()==MotionEvent.ACTION_DOWN){
				if(other_execute){
					layout.getOtherExecutionIcon().setBackgroundResource(R.drawable.choice_none);
				}else{
					layout.getOtherExecutionIcon().setBackgroundResource(R.drawable.choice_selected);
				}
			}else if(motion.getAction()==MotionEvent.ACTION_UP){
				if(other_execute){
					other_execute = false;
					otherExecute_bit = 0;
				}else{
					other_execute = true;
					otherExecute_bit = 1;
				}
			}
			break;
			
		// Releasing the warning button restores its normal look and closes the dialog without
		// changing anything.
		case R.id.fileExplorer_root_warning_button:
			if(motion.getAction()==MotionEvent.ACTION_DOWN){
				// Pressed buttons switch to the selected background with white text; release
				// restores the normal background and the dark text color.
				layout.getWarningButtonLayout().setBackgroundResource(R.drawable.button_selected);
				layout.getWarningButtonNameText().setTextColor(Color.WHITE);
			}else if(motion.getAction()==MotionEvent.ACTION_UP){
				layout.getWarningButtonLayout().setBackgroundResource(R.drawable.button_none);
				layout.getWarningButtonNameText().setTextColor(Color.parseColor("#24364f"));
				
				dismiss();
			}
			break;
			
		case R.id.fileExplorer_root_sure:
			
			if(motion.getAction()==MotionEvent.ACTION_DOWN){
				layout.getSureLayout().setBackgroundResource(R.drawable.button_selected);
				layout.getSureNameText().setTextColor(Color.WHITE);
			}else if(motion.getAction()==MotionEvent.ACTION_UP){
				layout.getSureLayout().setBackgroundResource(R.drawable.button_none);
				layout.getSureNameText().setTextColor(Color.parseColor("#24364f"));
				
				// Each digit is the sum of one class's bits, from 0 to 7. For example, owner rw-
				// (4+2+0), group r-x (4+0+1) and other r-- (4+0+0) give "6", "5" and "4", so
				// permissionCode is "654".
				String user = Integer.toString(userRead_bit+userWrite_bit+userExecute_bit);
				String group = Integer.toString(groupRead_bit+groupWrite_bit+groupExecute_bit);
				String other = Integer.toString(otherRead_bit+otherWrite_bit+otherExecute_bit);
				
				permissionCode = user+group+other;
				
				// The dialog closes before chmod runs; chmod receives the mode string and the
				// file's File object.
				dismiss();
				
				explorer.getFileUtils().chmod(permissionCode, fileItem.getFile());
				
				// The calling thread pauses 100 ms between chmod and the reload; an interrupt only
				// prints its stack trace, and the reload still follows.
				try {
					Thread.sleep(100);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				
				// Reloads the file list so the new permissions appear in it.
				explorer.getListController().reloadWithProgress();
				
			}
			break;
			
		// Cancel closes the dialog without building a mode or calling chmod.
		case R.id.fileExplorer_root_cancal:
			
			if(motion.getAction()==MotionEvent.ACTION_DOWN){
				layout.getCancelLayout().setBackgroundResource(R.drawable.button_selected);
				layout.getCancelNameText().setTextColor(Color.WHITE);
			}else if(motion.getAction()==MotionEvent.ACTION_UP){
				layout.getCancelLayout().setBackgroundResource(R.drawable.button_none);
				layout.getCancelNameText().setTextColor(Color.parseColor("#24364f"));
				
				dismiss();
			}
			break;

		default:
			break;
		}
		return true;
	}

}
