package com.cylaria.fileExplorer;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.cylaria.storage.FileOpener;
import com.cylaria.storage.model.FileViewItem;

/**
 * This helper class is used to load the information of the application self.
 */
public final class AppInfoProvider {

    private FileExplorer explorer = null;
    private FileOpener appInfoHelper = null;
    private PackageInfo packageInfo = null;
    private PackageManager packageManager = null;
    
    public AppInfoProvider(FileExplorer context){
        this.explorer = context;
        this.appInfoHelper = new FileOpener(explorer);
        this.packageManager = explorer.getPackageManager();
    }
    
    /**
     * Get the application self information.
     * @return Item object for file explorer.
     */
    public final FileViewItem getAppInfo(){
        FileViewItem item = null;
        try {
            // Flags 0 asks for the basic package info only, without activities, services or
            // permissions.
            packageInfo = packageManager.getPackageInfo(explorer.getPackageName(), 0);
            item = appInfoHelper.toAppInfo(packageInfo);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return item;
    }
}
