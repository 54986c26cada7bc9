/*
 * Lists the entries of a ZIP or RAR archive on a background thread and finds which of them already
 * exist in the target directory. startExtract records the archive, the target directory and the
 * extension, and passes them on to the ExtractTask. It then starts an ArchiveLoadThread with this
 * reader. loadEntries reads the entries, compares each entry name with the names of the local
 * files, collects the matches and calls notifyLoaded on the ExtractTask. The archive, target
 * directory and type fields are shared state, so startExtract must run before loadEntries.
 */
package com.cylaria.fileExplorer;

import com.cylaria.storage.FileUtils;
import com.cylaria.storage.model.FileInfo;
import com.github.junrar.Archive;
import com.github.junrar.exception.RarException;
import com.github.junrar.rarfile.FileHeader;

import org.apache.tools.zip.ZipEntry;
import org.apache.tools.zip.ZipFile;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ArchiveReader {
    private FileExplorer explorer = null;
    private ArrayList localFiles = null;
    private ArrayList archiveEntries = null;
    private String currentName = null;
    /**
     * Charset used to decode ZIP entry names; RAR names do not use it.
     */
    private String charsetName = "GBK";
    private FileInfo selectedFile = null;
    private MimeIcons mimeIcons = null;
    private String archiveType = null;
    private String targetDir = null;
    /**
     * Local files whose names equal an archive entry name; the list is handed to the ExtractTask
     * each time one is added.
     */
    private ArrayList matchedFiles = null;
    private FileLoader localFileReader = null;
    private ExtractTask extractTask = null;

    public ArchiveReader(FileExplorer context){
        this.explorer = context;
        this.archiveEntries = new ArrayList();
        this.mimeIcons = new MimeIcons();
        this.matchedFiles = new ArrayList();
        this.localFileReader = new FileLoader(explorer);
        this.extractTask = new ExtractTask(explorer);
    }

    //Lists the entries of a RAR archive.
    private static ArrayList readArchiveEntries(File archiveFile) throws IOException, RarException {
		ArrayList archiveEntries = new ArrayList();
		Archive rarArch = new Archive(archiveFile);
		int index = 0;
		// Entries are read only when the archive yields a first header; otherwise an empty list is
		// returned.
		if (rarArch.nextFileHeader() != null) {
			for (FileHeader header : rarArch.getFileHeaders()) {
				FileInfo fileInfo = new FileInfo();
				String name = "";
				String unicodeName = header.getFileNameW().trim();
				// The Unicode name is kept only when it contains a character in the CJK ideograph
				// range; otherwise the plain name string is used.
				Pattern pattern = Pattern.compile("[\\u4e00-\\u9fa5]");
				Matcher matcher = pattern.matcher(unicodeName);
				if(matcher.find()){
					name = unicodeName;
				}
				else{
					name = header.getFileNameString().trim();
				}
				// Backslashes become slashes and directories get a trailing slash, so a directory
				// header "docs" yields "docs/" and "docs\a.txt" yields "docs/a.txt", the same form
				// the ZIP entries use.
				if (header.isDirectory()) {
					fileInfo.setDirectory(true);
					name = name.replace("\\", "/") + "/";
				} else {
					name = name.replace("\\", "/");
				}
				File entryFile = new File(name);
				fileInfo.setFile(entryFile);
				fileInfo.setIndex(index);
				fileInfo.setFile(entryFile);
				fileInfo.setName(name);
				fileInfo.setSelected(false);
				fileInfo.setIconId(MimeIcons.iconFor(fileInfo.getFile()));
				archiveEntries.add(fileInfo);
				index++;
			}
		}
		rarArch.close();
		return archiveEntries;
	}
    
    public final void loadEntries(){

        int index = 0;
        // The extension is compared including its dot and ignoring case; any other type reads
        // nothing and keeps the previous entry list.
        if(archiveType.equalsIgnoreCase(".zip")){
            ZipFile zf = null;
            try {
                File zipFile = selectedFile.getFile();
                zf = new ZipFile(zipFile, charsetName);
                ArrayList list = new ArrayList();
                Enumeration e = zf.getEntries();
                while(e.hasMoreElements()){
                    FileInfo archiveItem = new FileInfo();
                    ZipEntry ze = (ZipEntry)e.nextElement();
                    archiveItem.setDirectory(ze.isDirectory());
                    archiveItem.setIndex(index);
                    archiveItem.setFile(new File(ze.getName()));
                    archiveItem.setName(ze.getName());
                    archiveItem.setSelected(false);
                    archiveItem.setIconId(MimeIcons.iconFor(archiveItem.getFile()));
                    list.add(archiveItem);
                    index++;
                    }
                archiveEntries = list;
                zf.close();
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
        else if(archiveType.equalsIgnoreCase(".rar")){
            try {
		        archiveEntries = readArchiveEntries(selectedFile.getFile());
            } catch (RarException ex) {
                ex.printStackTrace();
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
        // Matching runs even after a read failure, against whatever entries the list held before.
        // Local directory names get a trailing slash before comparing, so the local folder "docs"
        // matches the entry "docs/". Local names carry no path, so only top-level entries can
        // match.
        File localDirectory = new File(targetDir);
        localFiles = localFileReader.listFiles(localDirectory);
        for(Object e:archiveEntries){
            FileInfo entry = (FileInfo)e;
            for(Object f:localFiles){
                FileInfo file = (FileInfo)f;
                if(file.isDirectory()){
                    currentName = new StringBuilder().append(file.getName()).
                        append("/").toString();
                }
                else{
                    currentName = file.getName();
                }
                if(currentName.equals(entry.getName())){
                    matchedFiles.add(file);
                    extractTask.setMatchedFiles(matchedFiles);
                }
            }
        }
        // Called once all entries are compared, whether or not any match was found.
        extractTask.notifyLoaded();
    }
    
    public final void startExtract(FileInfo selectedFile,String targetDir){
        this.selectedFile = selectedFile;
        this.targetDir = targetDir;
        archiveType = FileUtils.getExtension(selectedFile.getFile());
        extractTask.setSelected(selectedFile);
        extractTask.setTargetDir(targetDir);
        ArchiveLoadThread thread = new ArchiveLoadThread(this);
        thread.start();
    }
}
