package com.cylaria.fileExplorer;

import java.util.Date;

public final class RarEntry {
    private String name ;
    private long compressedSize ;
    private long size ;
    private long crc ;
    private Date time ;
    private String version ;
    private String hostOS ;
    private String method ;
    private boolean directory;
    public final long getSize() {
        return size;
    }
    public final void setSize(final long size) {
        this.size = size;
    }
    public final void setName(final String name) {
        this.name = name;
    }
    public final void setTime(final Date time){
        this.time = time;
    }
    public final void setDirectory(final boolean entry){
        this.directory = entry;
    }
    public final void setCompressedSize(final long entry){
        this.compressedSize = entry;
    }
    public final void setHostOS(final String entry){
        this.hostOS = entry;
    }
    public final void setCrc(final long entry){
        this.crc = entry;
    }
    public final void setMethod(final String entry){
        this.method = entry;
    }
    public final void setVersion(final String entry){
        this.version = entry;
    }
    @Override
    public final String toString(){
        return  "RAREntry ( name = " + name + 
                "    time = " + time + 
                "    size = " + size +
                "    compressedSize = " + compressedSize + 
                "    crc = " + crc + 
                "    directory = " + directory +
                "    hostOS = " + hostOS + 
                "    method = " + method + 
                "    version = " + version +
                "     )";
    }
}
