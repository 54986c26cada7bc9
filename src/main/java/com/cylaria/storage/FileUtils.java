/*
 * Performs file operations by building shell command lines and passing them to the inherited
 * execute, with each path wrapped by quote. getFileInfo parses one "ls -l -d" line and serves as
 * the existence test before move, createEmptyFile and createDirectory act. listFiles feeds a full
 * listing through parseListing into FileInfo records. Static name helpers derive unused sibling
 * names.
 */
package com.cylaria.storage;

import com.cylaria.storage.model.FileInfo;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

public final class FileUtils extends ShellRunner {
    public FileUtils() {
    }

    /**
     * Loops until the name does not exist: for an existing "/a/b.txt" it tries "/a/b(1).txt", then
     * "/a/b(2).txt", and so on.
     */
    public static File nextAvailableFile(final File file) {
        int val = 1;

        final String parentPath = FileUtils.getParentPath(file);
        final String baseName = getBaseName(file);
        final String extension = FileUtils.getExtension(file);

        File testFile = file;
        while (testFile.exists()) {
            testFile = new File(parentPath + File.separator + baseName + "(" + val + ")" + extension);
            val++;
        }
        return testFile;
    }

    public static File nextAvailableFileWithSuffix(final File file, String suffix) {
        final String parentPath = getParentPath(file);
        final String baseName = getBaseName(file);
        final String extension = getExtension(file);

        String addText = suffix;
        File testFile = file;
        // Each round appends the suffix once more: suffix "_c" tries "b_c.txt", then "b_c_c.txt".
        while (testFile.exists()) {
            testFile = new File(parentPath + File.separator + baseName + addText + extension);
            addText = addText + suffix;
        }
        return testFile;
    }

    final private static ArrayList parseListing(BufferedReader reader, File parent) throws IOException {
        String line;
        ArrayList<FileInfo> arrayList = new ArrayList<FileInfo>();

        int k = 0;
        // Reading stops at end of output or at the first empty line.
        while ((line = reader.readLine()) != null && line.length() > 0) {
            FileInfo fileInfo = FileInfoParser.parseLine(line);
            // The index counts every parsed line, including "." and "..", which are dropped below,
            // so kept entries keep their position in the raw listing.
            fileInfo.setIndex(k);

            File childFile = new File(parent, fileInfo.getName());
            fileInfo.setFile(childFile);

            if (!(fileInfo.getName().equals(".") || fileInfo.getName().equals(".."))) {
                arrayList.add(fileInfo);
            }
            k++;
        }

        reader.close();
        return arrayList;
    }

    public static String getBaseName(File file) {
        final String fileName = file.getName();
        final int index = fileName.lastIndexOf(".");
        // A dot at position 0 marks a hidden name, not an extension, so ".bashrc" is kept whole;
        // "a.tar.gz" gives "a.tar" and ".gz".
        if (index <= 0) {
            return file.getName();
        } else {
            return fileName.substring(0, index);
        }
    }

    public static String getExtension(File file) {
        final String fileName = file.getName();
        final int index = fileName.lastIndexOf(".");
        if (index <= 0) {
            return "";
        } else {
            return fileName.substring(index);
        }
    }

    private static String getParentPath(File file) {
        final String filePath = file.getPath();
        final int index = filePath.lastIndexOf(File.separator);
        if (index <= 0) {
            // A bare name such as "b.txt" gets "."; a root-level path such as "/b.txt" gets "", so
            // that joining with the separator rebuilds "/b(1).txt".
            return index < 0 ? "." : "";
        } else {
            return filePath.substring(0, index);
        }
    }

    public final void chmod(final String mode, File file) {
        final String[] command = {
                "chmod",
                mode,
                quote(file.getPath()),
        };
        super.execute(command);
    }

    /***
     * 重命名文件或文件目录
     */
    public final boolean move(File src, File dest) {
        // The move runs only when ls prints nothing for the destination, so an existing target
        // gives false. Success is then judged by dest.exists().
        if (this.getFileInfo(dest) == null) {
            final String[] command = {
                    "mv",
                    quote(src.getPath()),
                    quote(dest.getPath()),
            };
            try {
                super.execute(command).read(); // the shell's output ends once mv has run
            } catch (IOException e) {
                e.printStackTrace();
            }
            return dest.exists();
        } else
            return false;
    }

    /***
     * 使文件或文件夹可写
     */
    public final void makeWritable(File file) {
        final String[] command = {
                "chmod",
                "777",
                quote(file.getPath()),
        };
        super.execute(command);
    }

    /***
     * 创建空的文件
     */
    public final boolean createEmptyFile(File file) {
        // Returns false without running anything when the path already lists; dd from /dev/null
        // otherwise creates a zero-length file.
        if (this.getFileInfo(file) == null) {
            final String[] command = {
                    "dd",
                    "if=/dev/null",
                    "of=" + quote(file.getPath()),
                    "bs=1b",
                    "count=1",
            };
            super.execute(command);
            return file.exists();
        } else
            return false;
    }

    /***
     * 创建一个空目录
     */
    public final boolean createDirectory(File dir) {
        if (this.getFileInfo(dir) == null) {
            final String[] command = {
                    "mkdir",
                    quote(dir.getPath()),
            };
            super.execute(command);
            return dir.exists();
        } else
            return false;
    }

    /***
     * 使文件可用：不存在时创建，再使其可写
     */
    public final void touch(File file) {
        // The result of createEmptyFile is ignored, so an existing file is still made writable.
        createEmptyFile(file);
        makeWritable(file);
    }

    public final boolean deleteRecursive(File file) {
        final String[] command = {"rm", "-r", quote(file.getPath())};
        try {
            super.execute(command).read(); // the shell's output ends once rm has run
        } catch (IOException e) {
            e.printStackTrace();
        }
        return !file.exists();
    }

    /**
     * Returns null if reading the listing throws IOException; "-a" adds "." and "..", which
     * parseListing filters out.
     */
    public final ArrayList listFiles(File parent) {
        ArrayList arrayList = null;

        final String newParent = quote(parent.getPath());
        final String[] lsCommand = {
                "ls",
                "-a",
                "-l",
                newParent,
        };

        final String[] lsOnlyCommand = {
                "ls",
                "-l",
                newParent,
        };

        try {
            InputStream in = super.execute(lsCommand);
            InputStreamReader inputStreamReader = new InputStreamReader(in);
            BufferedReader reader = new BufferedReader(inputStreamReader);
            arrayList = FileUtils.parseListing(reader, parent);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return arrayList;
    }

    /***
     * 返回文件属性
     */
    public final FileInfo getFileInfo(File file) {
        FileInfo fileInfo = null;
        // "-d" makes a directory describe itself rather than its contents, so one line describes
        // the path itself.
        final String[] command = {"ls",
                "-a",
                "-l",
                "-d",
                quote(file.getPath()),};
        try {
            final InputStream in = super.execute(command);
            final InputStreamReader reader = new InputStreamReader(in);
            final BufferedReader bufferedReader = new BufferedReader(reader);
            final String line = bufferedReader.readLine();

            // Standard error is not merged into the stream, so a missing path yields no line and
            // the result stays null.
            if (line != null && line.length() > 0) {
                fileInfo = FileInfoParser.parseLine(line);
                fileInfo.setIndex(0);
                fileInfo.setFile(file);
            }
            reader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return fileInfo;
    }
}
