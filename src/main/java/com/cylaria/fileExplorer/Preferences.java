/*
 * Wraps a private SharedPreferences file holding the explorer's start directory, layout, user mode
 * and a stored version code. Each setter commits at once. The constructor fills in defaults the
 * first time it runs.
 */
package com.cylaria.fileExplorer;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

public final class Preferences {
    private SharedPreferences.Editor editor = null;
    private SharedPreferences prefs = null;
    private final String PREFS_NAME = "FileExplorer";
    private final String KEY_INIT = "isInit";
    private final String KEY_DIRECTORY = "directory";
    private final String KEY_LAYOUT = "layout";
    private final String KEY_USER = "user";
    private final String KEY_VERSION_CODE = "versionCode";

    public Preferences(FileExplorer context){
        editor = context.getSharedPreferences( PREFS_NAME, Context.MODE_PRIVATE).edit();
        prefs = context.getSharedPreferences( PREFS_NAME, Context.MODE_PRIVATE);
        // write the defaults on first start
        if(prefs.getBoolean(KEY_INIT, true)){
            setInit(false);
            setDirectory(Environment.getExternalStorageDirectory().toString());
            setLayout(R.layout.fileexplorer_list);
            setUser("user");
            // The version code is put without its own setter, so it is written by the commit that
            // follows.
            editor.putInt(KEY_VERSION_CODE, context.getAppInfoProvider().getAppInfo().getVersionCode());
            editor.commit();
        }
    }
    public final String getUser() {
        return prefs.getString(KEY_USER, "");
    }
    public final void setLayout(int layout) {
        editor.putInt(KEY_LAYOUT, layout);
        editor.commit();
    }
    public final void setUser(final String user){
        editor.putString(KEY_USER, user);
        editor.commit();
    }
    public final void setInit(boolean init){
        editor.putBoolean(KEY_INIT, init);
        editor.commit();
    }
    /**
     * Returns 0 until a layout is set, and 0 matches neither layout resource.
     */
    public final int getLayout(){
        return prefs.getInt( KEY_LAYOUT,  0);
    }
    public final void setDirectory(final String dir){
        editor.putString(KEY_DIRECTORY, dir);
        editor.commit();
    }
    public final String getDirectory(){
        return prefs.getString(KEY_DIRECTORY, "");
    }
    public final int getVersionCode(){
        return prefs.getInt(KEY_VERSION_CODE, 0);
    }
}
