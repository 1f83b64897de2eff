/*
 * Maps a file's extension to a MIME type string and deletes files or whole directory trees by
 * path. getMimeTypeFromPath wraps a path in a File and passes it to getMimeType. deletePath checks
 * whether the path is a file or a directory and hands it to deleteFile or deleteDirectory.
 * deleteDirectory recurses through itself and deleteFile, removing every child before its parent.
 */
package com.fenlezo.android.framework.file;

import java.io.File;

/**
 * 文件帮助类
 */
public class FileHelper {
	
    public static String getMimeType(File f) {
        String type = "*";
        String fName = f.getName();
        /* 取得扩展名 */
        String end = fName
                .substring(fName.lastIndexOf(".") + 1, fName.length())
                .toLowerCase();

        /* 依扩展名的类型决定MimeType */
        if (end.equals("m4a") || end.equals("mp3") || end.equals("mid")
                || end.equals("xmf") || end.equals("ogg") || end.equals("wav")) {
            type = "audio";
        } else if (end.equals("3gp") || end.equals("mp4")) {
            type = "video";
        } else if (end.equals("jpg") || end.equals("gif") || end.equals("png")
                || end.equals("jpeg") || end.equals("bmp")) {
            type = "image";
        }else if(end.equals("apk")){
            type = "application/vnd.android.package-archive";
        }
        else{
            type = "*";
        }
        if (!end.equals("apk")) {
            type += "/*";
        }
        return type;
    }
    
    /**
     * A missing path returns false without touching anything.
     */
    public static boolean deletePath(String filePath) {
        File path = new File(filePath);
        if (!path.exists()){
        	return false;
        }
        if (path.isFile()) {
            return deleteFile(filePath);
        } else {
            return deleteDirectory(filePath);
        }
    }
    
    public static boolean deleteFile(String filePath) {
        File file = new File(filePath);
        if (file.exists() && file.isFile()) {
            return file.delete();
        }
        return false;
    }

    /**
     * The trailing separator only changes the path string. Deletion stops at the first child that
     * fails and returns false; children already deleted stay gone and the rest stay in place.
     */
    public static boolean deleteDirectory(String path) {
        if (!path.endsWith(File.separator)) {
            path = path + File.separator;
        }
        boolean flag = true;
        File file = new File(path);
        if (!file.exists() || !file.isDirectory()) {
            return false;
        }

        File[] list = file.listFiles();
        // listFiles returns null when the directory cannot be listed, and that counts as failure.
        if (list == null) {
            return false;
        }
        for (int i = 0; i < list.length; i++) {
            if (list[i].isFile()) {
                flag = deleteFile(list[i].getAbsolutePath());
                if (!flag){
                	break;
                }
            } else {
                flag = deleteDirectory(list[i].getAbsolutePath());
                if (!flag){
                	break;
                }
            }
        }
        if (!flag){
        	return false;
        }
        // 删除当前目录
        if (file.delete()) {
            return true;
        }
        return false;
    }
    
    public static String getMimeTypeFromPath(String filePath){
        File f = new File(filePath);
        return getMimeType(f);
    }
	
}
