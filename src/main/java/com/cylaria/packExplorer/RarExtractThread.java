/*
 * Runs UnrarDialog.extractEntries off the UI thread using the dialog's stored fields, then sends
 * message 1 to its handler.
 */
package com.cylaria.packExplorer;

 public final class RarExtractThread extends Thread {
    private UnrarDialog rarDialog;

	public RarExtractThread(UnrarDialog rarDialog) {
		this.rarDialog = rarDialog;
	}

	public final void run() {
		try {
			// "/" is appended because extractEntries builds each output path by joining the
			// directory and the entry name directly.
			rarDialog.extractEntries(rarDialog.archiveFile, rarDialog.entries, rarDialog.outputDir + "/" );
			rarDialog.extractHandler.sendEmptyMessage(1);
		} catch (Exception e) {
			e.printStackTrace();
			}
		super.run();
	}
}
