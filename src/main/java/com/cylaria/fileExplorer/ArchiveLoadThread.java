/*
 * Runs the reader's entry loading on a thread of its own instead of the caller's.
 */
package com.cylaria.fileExplorer;

final class ArchiveLoadThread extends Thread
{
	private ArchiveReader reader = null;
	
	ArchiveLoadThread(ArchiveReader reader) {
		this.reader = reader;
	}
	
	public final void run() {
		reader.loadEntries();
		
		super.run();
	}
}
