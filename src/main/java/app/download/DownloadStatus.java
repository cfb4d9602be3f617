/*
 * Marker type held by FileDownloader as its listener; it declares no methods.
 */
package app.download;

public interface DownloadStatus {
}
