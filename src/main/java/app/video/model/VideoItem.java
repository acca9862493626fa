/*
 * Immutable record of one listed video, built from a media store row; getName and getTitle return
 * the same display name.
 */
package app.video.model;

/**
 * One video in a list: its display name, the content uri of its media store row (used for the
 * thumbnail) and its file path.
 */
public class VideoItem {

    private final String name;
    private final String thumbnailUri;
    private final String path;

    public VideoItem(String name, String thumbnailUri, String path) {
        this.name = name;
        this.thumbnailUri = thumbnailUri;
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return name;
    }

    public String getThumbnailUri() {
        return thumbnailUri;
    }

    /**
     * The DATA column of the row; MainActivity.playVideo passes it to the player as the song
     * extra.
     */
    public String getPath() {
        return path;
    }

    /** Nothing gives a duration, so there is none to return. */
    public String getDuration() {
        return null;
    }
}
