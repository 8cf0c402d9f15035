/*
 * Progress record for one download thread: the byte range and url are fixed at construction, while
 * compeleteSize and status change through their setters as the segment advances.
 */
package com.zenvira.object;

/**
 * One segment of a download (a row of download_info): bytes startPos..endPos, both inclusive,
 * of which compeleteSize are done.
 */
public class DownloadInfo {
    private int threadId;
    private long startPos;
    /**
     * Inclusive end: a segment from 0 to 999 holds 1000 bytes, is done when compeleteSize reaches
     * endPos - startPos + 1, here 1000, and resumes at startPos + compeleteSize.
     */
    private long endPos;
    private long compeleteSize;
    private String url;
    private int status;

    public DownloadInfo(int threadId, long startPos, long endPos, long compeleteSize, String url, int status) {
        this.threadId = threadId;
        this.startPos = startPos;
        this.endPos = endPos;
        this.compeleteSize = compeleteSize;
        this.url = url;
        this.status = status;
    }

    public int getThreadId() {
        return threadId;
    }

    public long getStartPos() {
        return startPos;
    }

    public long getEndPos() {
        return endPos;
    }

    public long getCompeleteSize() {
        return compeleteSize;
    }

    public void setCompeleteSize(long compeleteSize) {
        this.compeleteSize = compeleteSize;
    }

    public String getUrl() {
        return url;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
