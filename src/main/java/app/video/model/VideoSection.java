/*
 * Mutable start and end pair that FastSeekBarListener rewrites on every range change; both start
 * at 0, and the setters accept any int, so ordering comes only from the bar's clamping.
 */
package app.video.model;

/**
 * The marked section of a video: its start and end in ms.
 */
public class VideoSection {

    private int start;
    private int end;

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public int getEnd() {
        return end;
    }

    public void setEnd(int end) {
        this.end = end;
    }
}
