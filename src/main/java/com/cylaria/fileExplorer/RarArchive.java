package com.cylaria.fileExplorer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;

public final class RarArchive {

	InputStream stream;
	
	long size;

	/**
	 * Build an RAR file representation for the given file. 
	 * 
	 * @param file the file that the archive represents.
	 */
	public RarArchive(File file) throws IOException
	{
		stream = new FileInputStream(file);
		// available() on the newly opened stream is used as the size.
		size = stream.available();
		
		byte[] header = new byte[20];
		
		stream.read(header);
		
		// "Rar!" signature, read little-endian
		if (0x21726152L != readLittleEndian(header, 0, 3)) 
        {
            stream.close();
            throw new IOException("Invalid RAR archive");
        }
	}
	
	/**
     * Computes the value of the specified bytes as a long value.
     * @param bs the bytes to read
     * @param start the start position to start reading from
     * @param end the end position (inclusive) to read to
     * @return the long value of the bytes
     */
    protected static long readLittleEndian(byte[] bs, int start, int end) 
    {
        long val = 0;
        long mask = 0;

        // Out-of-range bounds return 0 instead of throwing, which makes the signature check fail.
        if (start < 0 || end >= bs.length) return 0;
 
        for (int i = start, shift = 0; i <= end; i++, shift++)
        {
            val |= (long) ((bs[i] & 0xff) << (shift * 8));
            // One 0xff per byte read, four bytes for 0 to 3. It clears the sign extension left
            // when the fourth byte is shifted as an int.
            mask = mask << 8 | 0xffL;
        }

        return val & mask;
    }
	
	/**
	 * Enumeration all entries in that archive. 
	 * 
	 * @return an enumeration of RAR entry objects.
	 */
	public final Enumeration entries ()
	{
		return new RarEntryEnumerator(this);
	}
}
