/*
 * Downloads the file at the checker's apkUrl into its downloadDir on a worker thread, naming it
 * after the last URL path segment. The file name and full path are stored in static fields of
 * AppUpdateChecker, and the checker's updateListener is told false before copying starts. A
 * finished copy sends message 1 to the checker's handler, while the checker's cancelled flag, read
 * after each chunk, stops the copy without sending it.
 */
package com.zenvira.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

class UpdateDownloader implements Runnable
{

	final AppUpdateChecker checker;

	UpdateDownloader(AppUpdateChecker framsosupdate)
	{
		checker = framsosupdate;
	}

	

	@Override
	public void run()
	{
		File file1 = null;
		try
		{
			URL url = new URL(checker.apkUrl);
			HttpURLConnection httpurlconnection = (HttpURLConnection)url.openConnection();
			httpurlconnection.connect();
			int i = httpurlconnection.getContentLength();
			InputStream inputstream = httpurlconnection.getInputStream();
			File file = new File(checker.downloadDir);
			if(!file.exists())
			{
				// mkdir creates only the last directory level, so a missing parent makes the later
				// FileOutputStream throw IOException.
				file.mkdir();
			}
			String as[] = checker.apkUrl.split("/");
            
			AppUpdateChecker.apkName = as[as.length - 1].toString();
			// No separator is added, so downloadDir must end with a slash; a URL ending
			// "a/b/app.apk" gives downloadDir plus "app.apk".
			AppUpdateChecker.apkPath =  checker.downloadDir +  AppUpdateChecker.apkName;
			file1 = new File(AppUpdateChecker.apkPath);
			FileOutputStream fileoutputstream = new FileOutputStream(file1);
			int j = 0;
			byte abyte0[] = new byte[1024];
			
			checker.updateListener.isUpdatingListener(false);
			// Copy until end of stream or until the download is cancelled
			do
			{
				int k = inputstream.read(abyte0);
				j += k;
				// read returns -1 at end of stream, which ends the loop and reports completion
				// once.
				if(k <= 0)
				{
					checker.handler.sendEmptyMessage(1);
					break;
				}
				fileoutputstream.write(abyte0, 0, k);
			} while(!checker.cancelled);
			
			fileoutputstream.close();
			inputstream.close();
		}
		catch(MalformedURLException malformedurlexception)
		{
			malformedurlexception.printStackTrace();
		}
		catch(IOException ioexception)
		{
			ioexception.printStackTrace();
			// A file cut short would later pass for the downloaded update.
			if(file1 != null)
			{
				file1.delete();
			}
		}
	}
}
