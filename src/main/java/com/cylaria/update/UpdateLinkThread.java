/*
 * Worker thread for the foreground check started by UpdateLinkDialog.startCheck. With no network
 * it shows an UnlineDialog. Otherwise it fetches the SoftwareInfo by type and locale, then shows a
 * DownloadDialog that receives the host's activity when a newer version is reported, or a
 * NewestDialog when not. Any exception during the fetch shows an OvertimeDialog with the same type
 * and stops all downloads. The host's linking dialog is dismissed afterwards on every path.
 */
package com.cylaria.update;

import android.os.Looper;

import com.cylaria.version.UpdateFetcher;

final class UpdateLinkThread extends Thread {
	UpdateLinkThread(UpdateLinkDialog updateLinkDialog) {
		host = updateLinkDialog;
	}

	public final void run() {
		// The Looper lets this thread show the result dialogs, and loop() below keeps serving
		// them.
		Looper.prepare();

		if (!host.isNetworkAvailable())
		{
			UnlineDialog unlineDialog = new UnlineDialog(host.context);
			unlineDialog.setUp();
		}
		else
		{
			try {
				host.fetcher = new UpdateFetcher(host.context);

				String url = null;

				if (host.type == 0) {
		
					if(UpdateLinkDialog.getLocaleTag().equals("zh-CN")){
						url = " http://software.example/mobileXML/softShowXml.php?swid=2017";
					}else{
						url = " http://software.example/mobileXML/softShowXml.php?swid=11274";
					}
					
				} else if (host.type == 1) {
					
					if(UpdateLinkDialog.getLocaleTag().equals("zh-CN")){			
						url = "http://software.example/mobileXML/softShowXml.php?swid=11279";
					}else{
						
						url = "http://software.example/mobileXML/softShowXml.php?swid=11280";
					}
					
				}
					

				host.info = UpdateFetcher.fetchVersionInfo(url);

				if (host.fetcher.isNewerVersion(host.info.getVersion())) {						
					if (host.info != null) {
						host.downloadDialog = new DownloadDialog(host.context, host);
						host.downloadDialog.setUp();
						// The activity is passed to the DownloadDialog after setUp, which is early
						// enough because it is read only on a later touch.
						if(host.activity != null)
						{
							host.downloadDialog.setActivity(host.activity);
						}
					}
				} else {
					host.newestDialog = new NewestDialog(host.context);
					host.newestDialog.setUp();
				}
			} catch (Exception e) {
				host.overtimeDialog = new OvertimeDialog(host.context, host.type);
				host.overtimeDialog.setUp();
				
				host.apkParser.stopAllDownloads();
				e.printStackTrace();
			}
		}
		
		// Runs after whichever result dialog was shown, so the progress dialog gives way to the
		// outcome.
		host.dismiss();
		Looper.loop();
		super.run();
	}

	private UpdateLinkDialog host = null;
}
