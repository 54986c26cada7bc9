/*
 * Extracts a zip archive into a target folder while showing progress. showFile creates the folder
 * when it is missing, shows the dialog and starts an UnZipThread. unZip writes each entry to disk
 * and reports progress through the handler's fields and message 0 each time a buffer's worth of
 * bytes has built up. It stops once the dialog is no longer showing. The cancel button dismisses
 * the dialog, closes the current output stream and sends message 2.
 */
package com.cylaria.fileExplorer;

import android.app.Dialog;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import com.cylaria.fileExplorer.dialog.UnZipingView;
import com.cylaria.storage.FileUtils;
import com.cylaria.storage.FormatUtils;
import com.cylaria.storage.model.FileInfo;

import org.apache.tools.zip.ZipEntry;
import org.apache.tools.zip.ZipFile;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;

/**
 * 解压缩操作
 */
public final class UnZipingDialog extends Dialog implements View.OnTouchListener{
    /**
     * These fields are package-private, so other classes in this package, such as the thread and
     * the progress handler, can read the explorer, view, item and target path.
     */
    FileExplorer explorer = null;
    UnZipingView unZipingView = null;
    FileInfo currentItem = null;
    UnZipProgressHandler handler = null;
    String path = null;
    private FormatUtils formatter = null;
    private File targetFile = null;
    private FileUtils fileOperator = null;
    /**
     * Encoding handed to ZipFile for decoding entry names.
     */
    private String charset = "GBK";
    /**
     * Kept as fields so that onTouch can close the stream currently being written when the user
     * cancels.
     */
    private InputStream inputStream = null;
    private OutputStream outputStream = null;
    
    public UnZipingDialog(FileExplorer explorer) {
        super(explorer, R.style.customDialog);
        this.explorer = explorer;
        unZipingView = new UnZipingView(explorer);
        handler = new UnZipProgressHandler(this);
        formatter = new FormatUtils();
        fileOperator = explorer.getFileUtils();
    }
    
    public final void showFile(FileInfo item, String path) {
        this.currentItem = item;
        this.path = path;
        this.targetFile = new File(path);
        // A missing target folder is created first, and targetFile is rebuilt afterwards.
        if(!targetFile.exists()){
            fileOperator.createDirectory(targetFile);
            targetFile = new File(path);
        }
        setContentView(unZipingView.getRoot());
        show();
        unZipingView.getCancelLayout().setOnTouchListener(this);
        // The worker starts only after show. This order matters because unZip keeps looping only
        // while isShowing is true.
        new UnZipThread(this).start();
    }
    
    
    /**
     * savePath is joined to each entry name without adding a separator, so it must end with one.
     * For example, "/sdcard/out/" plus "a/b.txt" gives "/sdcard/out/a/b.txt". Read and write
     * errors propagate as IOException.
     */
    public final void unZip(String filePath, String savePath) throws IOException {
        ZipFile zipFile = new ZipFile(new File(filePath), charset);
        Enumeration entries = zipFile.getEntries();
        // 512 KB copy buffer. Its length is also the threshold for progress reports.
        byte[] buf = new byte[1024 * 512];
        int length = 0;
        // 跨文件累计写入的字节数，每满一个缓冲区通知一次进度
        int currentSize = 0;
        ZipEntry entry = null;
        // Canonical form of the target folder, against which each entry's resolved path is
        // checked.
        String basePath = new File(savePath).getCanonicalPath();
        while(entries.hasMoreElements() && this.isShowing()) {
            entry = (ZipEntry) entries.nextElement();
            File file = new File(savePath + entry.getName());
            // An entry such as "../x" resolves above basePath and aborts the whole extraction with
            // an IOException. Entries already written stay on disk.
            if(!isInside(basePath, file)) {
                throw new IOException("Entry is outside of the target dir: " + entry.getName());
            }
            if(entry.isDirectory()) {
                file.mkdirs();
            }else{
                // Parent folders are created for each file, because an archive may list a file
                // before its directory entry or without one at all.
                if(!file.getParentFile().exists()){
                    file.getParentFile().mkdirs();
                }
                outputStream = new FileOutputStream(file);
                inputStream = zipFile.getInputStream(entry);
                while((length = inputStream.read(buf)) > 0) {
                    outputStream.write(buf, 0, length);
                    outputStream.flush();
                    currentSize += length;
                    // currentSize keeps counting across entries. With the 524288-byte buffer,
                    // reads of 200000 bytes reach 600000 on the third read, which triggers a
                    // report and resets the count to 0.
                    if(currentSize >= buf.length) {
                        currentSize = 0;
                        // transferred is the number of bytes on disk so far for this entry. total
                        // is the entry's declared uncompressed size, which ZipEntry gives as -1
                        // when unknown.
                        handler.transferred = file.length();
                        handler.total = entry.getSize();
                        handler.fileName = entry.getName();
                        handler.sendEmptyMessage(0);
                        // A cancel stops copying the current entry, and the outer loop condition
                        // then ends the extraction.
                        if(!this.isShowing()){ break;}
                    }
                }
                inputStream.close();
                outputStream.close();
            }
        }
        zipFile.close();
    }

    /**
     * A path counts as inside when it equals the base or starts with the base plus a separator.
     * Adding the separator stops a sibling such as "/sdcard/outX" from passing as inside
     * "/sdcard/out".
     */
    private static boolean isInside(String basePath, File file) throws IOException {
        String filePath = file.getCanonicalPath();
        String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        return filePath.equals(basePath) || filePath.startsWith(prefix);
    }

    /**
     * On cancel release, the UI reverts and dismiss makes isShowing false, which ends the worker
     * loops. The open output stream is then closed and message 2 goes to the progress handler.
     * Returning true consumes every touch event.
     */
    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        switch(event.getAction()){
        case MotionEvent.ACTION_DOWN:
            if(view.getId() == R.id.fileExplorer_unZiping_cancel){
                unZipingView.getCancelLayout().setBackgroundResource(R.drawable.button_selected);
                unZipingView.getCancelName().setTextColor(Color.WHITE);
            }
            break;
        case MotionEvent.ACTION_UP:
            if(view.getId() == R.id.fileExplorer_unZiping_cancel){
                unZipingView.getCancelLayout().setBackgroundResource(R.drawable.button_none);
                unZipingView.getCancelName().setTextColor(Color.parseColor("#24364f"));
                dismiss();
                try {
                    if (outputStream != null) {
                        outputStream.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                handler.sendEmptyMessage(2);
            }
            break;
        }
        return true;
    }
}
