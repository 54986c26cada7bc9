/*
 * Walks the headers of a RAR archive stream, returning one RarEntry per file header block. Every
 * read and skip is subtracted from archive.size, and hasMoreElements compares that count against
 * the 32-byte header buffer, so the stream position and the count must stay in step. Each
 * nextElement call reads one 32-byte chunk and skips non-file blocks. It then decodes the file
 * header and skips the rest of the header plus the packed data, landing on the next block.
 */
package com.cylaria.fileExplorer;

import java.io.IOException;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.NoSuchElementException;

final class RarEntryEnumerator implements Enumeration {
    private RarArchive archive;
    
    RarEntryEnumerator(RarArchive rar){
        archive = rar;
    }
    
    private RarEntry readEntry(){
        RarEntry entry = null;
        byte[] buffer = new byte[32];
        int size = 0;
        try {
            size = archive.stream.read(buffer);
            archive.size -= size;
            // skip any other block (comment, service block...): its header and, in a long block, its data
            while((buffer[2] & 0xff) != 0x74 && size > 0){
                long blockFlags = RarArchive.readLittleEndian(buffer, 3, 4);
                archive.size -= archive.stream.skip(Math.max(RarArchive.readLittleEndian(buffer, 5, 6), 7) - size
                        + ((blockFlags & 0x8000) == 0x8000 ? RarArchive.readLittleEndian(buffer, 7, 10) : 0));
                size = hasMoreElements() ? archive.stream.read(buffer) : 0;
                archive.size -= size;
            }
            // 0x74 marks a file header block
            if((buffer[2] & 0xff) == 0x74){
                entry = new RarEntry();
                
                long flags = RarArchive.readLittleEndian(buffer, 3, 4);
                boolean isDir = ((long)0xE0 & flags) == 0xE0 ? true:false;
                entry.setDirectory(isDir);
                
                // Packed size. With flag 0x100 set, eight more bytes are read, and their first
                // four give the upper 32 bits.
                long addsize = RarArchive.readLittleEndian(buffer, 7, 10);
                if ((flags & 0x100) == 0x100){
                    byte[] temp = new byte[8];
                    size = archive.stream.read(temp);
                    archive.size -= size;
                    long highsize = RarArchive.readLittleEndian(temp, 0, 3);
                    addsize += highsize << 32;
                }
                
                long next = RarArchive.readLittleEndian(buffer, 5, 6);
                entry.setCompressedSize(addsize);
                entry.setSize(RarArchive.readLittleEndian(buffer, 11, 14));
                
                String os = null;
                switch(buffer[15] & 0xff){
                case 0: os = "MS DOS" ; break;
                case 1: os = "OS/2" ; break;
                case 2: os = "Win32" ; break;
                case 3: os = "Unix" ; break;
                case 4: os = "Mac OS" ; break;
                case 5: os = "BeOS" ; break;
                default:os = "Unknown" ; break;
                }
                entry.setHostOS(os);
                
                entry.setCrc(RarArchive.readLittleEndian(buffer, 16, 19));
                // DOS date/time format
                long time = RarArchive.readLittleEndian(buffer, 20, 23);
                Calendar calendar = Calendar.getInstance();
                // Calendar months are zero-based, hence the -1. Seconds are stored halved, so a
                // low five-bit field of 17 gives 34 seconds.
                calendar.set((int)((time >> 25 & 0x7f) + 1980),(int)((time >> 21 & 0xf) - 1),(int)(time >> 16 & 0x1f),
                      (int)(time >> 11 & 0x1f),(int)(time >> 5 & 0x3f),(int)(time << 1 & 0x3e));
                entry.setTime(calendar.getTime());
                
                entry.setVersion(String.valueOf(((float)(buffer[24] & 0xff)/10)));
                
                String method = null;
                switch(buffer[25] & 0xff){
                case 0x30 : method = "Storing" ; break;
                case 0x31 : method = "Fastest Compression" ; break;
                case 0x32 : method = "Fast Compression" ; break;
                case 0x33 : method = "Normal Compression" ; break;
                case 0x34 : method = "Good Compression" ; break;
                case 0x35 : method = "Best Compression" ; break;
                default: method = "Unknown" ; break;
                }
                entry.setMethod(method);
                
                long namesize = RarArchive.readLittleEndian(buffer, 26, 27);
                byte[] name = new byte[(int)namesize];
                size  = archive.stream.read(name);
                archive.size -= size;
                entry.setName(new String(name));
                
                // Skips what remains of the header past the 32 fixed bytes and the name, less the
                // 8 extended size bytes already read, then skips the packed data. For example,
                // header 50 and name 10 without flag 0x100 skip 8 + addsize.
                archive.size -= archive.stream.skip(next - (32 + namesize) + addsize - ((flags & 0x100) == 0x100 ? 8 : 0));
            }
        } catch (IOException ex) {
            // I/O failures surface through the Enumeration contract rather than as a checked
            // exception.
            throw new NoSuchElementException(ex.getMessage());
        }
        // Reached when the stream runs out before any file header block.
        if(entry == null){
            throw new NoSuchElementException();
        }
        return entry;
    }
    @Override
    public final boolean hasMoreElements() {
        // Requires more than one header buffer's worth of bytes left. archive.size is the count
        // remaining after all reads and skips.
        return archive.size > 32;
    }

    @Override
    public final Object nextElement() {
        return readEntry();
    }

}
