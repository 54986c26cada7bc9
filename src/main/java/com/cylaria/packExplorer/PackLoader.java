/*
 * Reads the entry list of a zip or rar archive and feeds it to PackExplorer. load shows a progress
 * dialog and starts run on a new thread. run reads all entries, keeps the root level, marks them
 * checked in the adapter, stores them as the explorer's items and posts message 0. LoadHandler
 * turns that message into onLoadFinished, which redraws the list, toggles the empty-folder text
 * and dismisses the dialog. PackController calls the readers and filterEntries directly for deeper
 * levels, then calls refresh, which runs onLoadFinished at once.
 */
package com.cylaria.packExplorer;

import android.app.ProgressDialog;
import android.view.View;

import com.cylaria.packExplorer.model.PackItem;
import com.cylaria.storage.FileUtils;
import com.cylaria.storage.FormatUtils;
import com.github.junrar.Archive;
import com.github.junrar.exception.RarException;
import com.github.junrar.rarfile.FileHeader;

import org.apache.tools.zip.ZipEntry;
import org.apache.tools.zip.ZipFile;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.regex.Pattern;

public final class PackLoader implements Runnable
{
    private PackExplorer    explorer        = null;
    private LoadHandler     handler         = null;
    private ProgressDialog  progressDialog  = null;
    private MimeIconResolver mimeIconResolver = null;
    private ArrayList       loadedEntries   = null;
    private FormatUtils     formatter       = null;
    private String          archivePath     = null;
    /**
     * Character set the zip reader uses to decode entry names.
     */
    private String          charset         = "GBK";

    public PackLoader(PackExplorer explorer) {
        this.explorer   = explorer;
        this.handler    = new LoadHandler(this);
        this.mimeIconResolver = new MimeIconResolver();
        this.formatter  = new FormatUtils();
    }

    /**
     * Keeps only entries exactly one level under selectedEntryPath. At the root (""), "a.txt" and
     * "dir/" pass because split drops the trailing empty part, while "dir/x.txt" splits into two
     * parts and is dropped. For "dir/", the text after its last "/" is tested: "dir/x.txt" gives
     * "x.txt" and "dir/sub/" gives "sub/", both kept. "dir/" itself gives "" and is skipped, and
     * "dir/sub/y" gives "sub/y" and is dropped. A null entries list throws NullPointerException.
     */
    public static ArrayList filterEntries(ArrayList entries, String selectedEntryPath) 
    {
        ArrayList currParentEntries = new ArrayList();
        int index;
        if ("".equals(selectedEntryPath)) {
            for (PackItem entry : (ArrayList<PackItem>) entries) {
                if (entry.getPath().split("/").length < 2) {
                    currParentEntries.add(entry);
                }
            }
            return currParentEntries;
 
        }
 
        for (PackItem entry : (ArrayList<PackItem>) entries) {
            if (entry.getPath().startsWith(selectedEntryPath)) {
                index = selectedEntryPath.lastIndexOf("/");
                String relativePath = entry.getPath().substring(index + 1);
                if (!"".equals(relativePath)) {
                    if (relativePath.split("/").length < 2) {
                        currParentEntries.add(entry);
                    }
                }
            }
        }
 
        return currParentEntries;
    }

    public static ArrayList readRarEntries(File packageFile) throws IOException, RarException
    {
        ArrayList entries = new ArrayList();
       	String fileName = "";
    	Archive rarFile = new Archive(packageFile);
		// An archive with no file header yields an empty list.
		if (rarFile.nextFileHeader() == null) {
			rarFile.close();
			return entries;
		}

        PackItem item   = null;
        int    sortOrder = 0;

		for ( FileHeader fileHeader : rarFile.getFileHeaders()) {
            item = new PackItem();
			fileName = fileHeader.getFileNameW().trim();
			// use the other name form when this one has no Chinese characters
			if (!Pattern.compile("[\\u4e00-\\u9fa5]").matcher(fileName).find()) {
				fileName = fileHeader.getFileNameString().trim();
			}
			// Directory names get a trailing "/" and backslashes become "/", so rar entries take
			// the same path form as zip entries and filterEntries treats both alike.
			if (fileHeader.isDirectory()) {
				item.setDirectory(true);
				fileName += "/";
			}		
			fileName = fileName.replace("\\", "/");
            File file = new File(fileName);
            item.setFile(file);
            // sortOrder records each entry's position in archive order, starting at 0.
            item.setSortOrder(sortOrder);
            item.setFile(file);
            item.setPath(fileName);
            item.setDate(FormatUtils.formatTimestamp(fileHeader.getMTime().getTime()));
            item.setChecked(false);
            item.setIconResource(MimeIconResolver.getMimeIcon(item.getFile()));
            entries.add(item);
            sortOrder++;
        }
		rarFile.close();
		return entries;
    }

    public final ArrayList readZipEntries(File packageFile) throws IOException
    {
        ZipFile     zipFile     = new ZipFile(packageFile, charset);
        ArrayList   entries     = new ArrayList();
        PackItem    item    = null;
        ZipEntry    zipEntry    = null;
        Enumeration enumeration = zipFile.getEntries();
        int    sortOrder = 0;

        while (enumeration.hasMoreElements()) {
            item = new PackItem();
            zipEntry = (ZipEntry) enumeration.nextElement();
            item.setDirectory(zipEntry.isDirectory());
            item.setSortOrder(sortOrder);
            item.setFile(new File(zipEntry.getName()));
            item.setPath(zipEntry.getName());
            item.setDate(FormatUtils.formatTimestamp(zipEntry.getTime()));
            item.setChecked(false);
            item.setIconResource(MimeIconResolver.getMimeIcon(item.getFile()));
            entries.add(item);
            sortOrder++;
        }
        zipFile.close();

        return entries;
    }

    public final void refresh() {
        this.onLoadFinished();
    }

    /**
     * onLoadFinished first redraws the current items. On the first load progressDialog is still
     * null, so its dismiss throws and is swallowed. The new dialog stays up until the worker's
     * message 0 leads to onLoadFinished again.
     */
    public final void load(String archivePath) {
        this.archivePath = archivePath;
        this.onLoadFinished();
        this.progressDialog = ProgressDialog.show(explorer, "", archivePath);
        new Thread(this).start();
    }
 
    final void onLoadFinished() {
        explorer.loadItems(explorer.getItems());
        if (explorer.getItems().size() <= 0)		// 为文件夹为空添加相应提示
			explorer.getHolder().getEmptyText().setVisibility(View.VISIBLE);
        else
			explorer.getHolder().getEmptyText().setVisibility(View.GONE);
        
        explorer.registerListeners();
        explorer.updateToolbarIcons();
        
    	// Wrapped because progressDialog is null whenever refresh or load runs before any dialog
    	// has been shown.
    	try {
    		this.progressDialog.dismiss();
    	} catch (Exception e) {
    	}
    }
 
    /**
     * Replaces the adapter's selection with exactly the given entries and sets each one's checked
     * flag, so every listed entry starts out selected.
     */
    public final void showEntries(ArrayList currParentEntries) {
        explorer.getAdapter().getCheckedEntries().clear();
        for (PackItem entry : (ArrayList<PackItem>) currParentEntries) {
            entry.setChecked(true);
            explorer.getAdapter().getCheckedEntries().add(entry);
        }
    }

    public final void run() {
        try {
            File file = new File(archivePath);
            String extension = FileUtils.getExtension(file);
            if (extension.equalsIgnoreCase(".zip")) {
				try {
					loadedEntries = readZipEntries(file);
				} catch (IOException e) {
					e.printStackTrace();
				}
            } else if (extension.equalsIgnoreCase(".rar")) {
				try {
					loadedEntries = readRarEntries(file);
				} catch (IOException | RarException e) {
					e.printStackTrace();
				}
            }
        
            // If the extension is neither ".zip" nor ".rar", or no read has ever succeeded,
            // loadedEntries is null here. filterEntries then throws NullPointerException, and the
            // catch below clears the explorer's items.
            loadedEntries = filterEntries( loadedEntries, "" );
    
            showEntries(loadedEntries);
            explorer.setItems(loadedEntries);
        } catch (NullPointerException e) {
        	explorer.getItems().clear();
        }
 
        // Sent on both the success and failure paths, so the list is redrawn and the dialog
        // dismissed either way.
        handler.sendEmptyMessage(0);
    }
}
