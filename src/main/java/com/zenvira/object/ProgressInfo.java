/*
 * Formatting helpers for download progress: byte counts to short size strings, completed and total
 * bytes to a whole percent, and a byte rate to speed text. Download uses the static methods; the
 * instance fields back a separate traffic-stats speed reading.
 */
package com.zenvira.object;

import android.net.TrafficStats;

import com.zenvira.application.MkApplication;

import java.math.BigDecimal;

/**
 * get progress information
 */
public class ProgressInfo {

	private long lastTotalRxBytes = 0;
	private long lastTimeStamp = 0;

	/**
	 * Uses megabytes with one decimal, rounded up, when that value exceeds 1, and otherwise
	 * kilobytes. For example, 1,536,000 bytes gives 1.46 rounded up to "1.5m", while 1,048,576
	 * gives exactly 1.0 and so falls through to "1024.0k".
	 */
	public static String bytes2k(long bytes) {
		BigDecimal filesize = new BigDecimal(bytes);
		BigDecimal megabyte = new BigDecimal(1024 * 1024);
		float returnValue = filesize.divide(megabyte, 1, BigDecimal.ROUND_UP).floatValue();
		if (returnValue > 1)
			return (returnValue + "m");

		BigDecimal kilobyte = new BigDecimal(1024);
		returnValue = filesize.divide(kilobyte, 1, BigDecimal.ROUND_UP).floatValue();
		return (returnValue + "k");
	}

	/**
	 * Same rule with two decimals and MB/KB units.
	 */
	public static String bytes2kb(long bytes) {
		BigDecimal filesize = new BigDecimal(bytes);
		BigDecimal megabyte = new BigDecimal(1024 * 1024);
		float returnValue = filesize.divide(megabyte, 2, BigDecimal.ROUND_UP).floatValue();
		if (returnValue > 1)
			return (returnValue + "MB");

		BigDecimal kilobyte = new BigDecimal(1024);
		returnValue = filesize.divide(kilobyte, 2, BigDecimal.ROUND_UP).floatValue();
		return (returnValue + "KB");
	}

	/**
	 * The 4 is BigDecimal.ROUND_HALF_UP, and the quotient keeps the dividend's scale of 0. So
	 * 200/3 rounds to 67, 333*100/1000 rounds to 33, and a zero total gives 0.
	 */
	public static int calcProgress(long totalC, long totalF) {
		if (totalF == 0) {
			return 0;
		}
		BigDecimal totalCDec = new BigDecimal(totalC);
		BigDecimal totalFDec = new BigDecimal(totalF);

		return totalCDec.multiply(new BigDecimal(100)).divide(totalFDec, 4).intValue();
	}

	private long getTotalRxBytes() {
		// Returns 0 when per-uid stats are unsupported, and otherwise the device-wide received
		// bytes divided by 1024.
		return TrafficStats.getUidRxBytes(MkApplication.getInstance().getApplicationInfo().uid) == TrafficStats.UNSUPPORTED ? 0
				: (TrafficStats.getTotalRxBytes() / 1024);// convert to KByte
	}

	// in KByte/s
	private String showNetSpeed() {
		long nowTotalRxBytes = getTotalRxBytes();
		long nowTimeStamp = System.currentTimeMillis();

		// Rate per second from the change since the previous call; the first call measures from
		// timestamp 0.
		long speed = ((nowTotalRxBytes - lastTotalRxBytes) * 1000 / (nowTimeStamp - lastTimeStamp));// 毫秒转换
		lastTimeStamp = nowTimeStamp;
		lastTotalRxBytes = nowTotalRxBytes;
		return bytes2k(speed) + "/s";
	}

	// in kByte/s
	public static String showNetSpeed(int per, int divide) {
		int speed = 0;
		// An interval of zero or below counts as 1 second, so a sub-second interval from Download
		// reports its whole delta as one second's worth.
		if (divide <= 0) {
			divide = 1;
		}
		speed = per / divide;
		return bytes2k(speed) + " /s";
	}
}
