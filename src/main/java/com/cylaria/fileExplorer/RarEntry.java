/*
 * Holds the header fields of one RAR archive entry as RarEntryEnumerator fills them in. Only size
 * can be read back, and toString prints every field.
 */
package com.cylaria.fileExplorer;

import java.util.Date;

public final class RarEntry {
    private String name ;
    /**
     * Packed size, including the upper 32 bits when the header carries them.
     */
    private long compressedSize ;
    private long size ;
    private long crc ;
    /**
     * Built from the header's DOS date and time in the device's default time zone.
     */
    private Date time ;
    /**
     * The version byte divided by ten, as a string; for example, 29 becomes "2.9".
     */
    private String version ;
    private String hostOS ;
    private String method ;
    /**
     * True only when all three bits of mask 0xE0 are set in the header flags.
     */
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
    public final void setDirectory(final boolean directory){
        this.directory = directory;
    }
    public final void setCompressedSize(final long compressedSize){
        this.compressedSize = compressedSize;
    }
    public final void setHostOS(final String hostOS){
        this.hostOS = hostOS;
    }
    public final void setCrc(final long crc){
        this.crc = crc;
    }
    public final void setMethod(final String method){
        this.method = method;
    }
    public final void setVersion(final String version){
        this.version = version;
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
