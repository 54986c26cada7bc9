package com.cylaria.fileExplorer;

import android.os.Handler;
import android.os.Message;

/**
 * This class handles the messages of the CreateFolderDialog: it closes the
 * dialog and refreshes the list, or shows a notice that the name exists.
 */
final class ActionHandler extends Handler {

    private CreateFolderDialog owner = null;
    private int dismissMessage = 1;
    private int showMessage = 2;

    /**
     * Initialize the handler.
     * @param owner the instance of the CreateFolderDialog.
     */
    ActionHandler(CreateFolderDialog owner){
        super();
        this.owner = owner;
    }
    
    @Override
    public final void handleMessage(Message message){
        
        // Message 1 comes once the new folder exists, so the dialog closes and the list reloads.
        // Message 2 means the name is taken, so only a notice is shown and the dialog stays open.
        switch (message.what){
            
        case 1:
            owner.dialog.dismiss();
            owner.explorer.getListController().reloadWithProgress();
            break;
            
        case 2:
            ExistDialog notice = new ExistDialog(owner.explorer);
            notice.showDialog();
            break;
        }
        super.handleMessage(message);
    }

}
