/*
 * Returns the process exit code, -1 if the wait is interrupted, and throws if the program cannot
 * start.
 */
package md.video;

import java.io.IOException;

/**
 * Stand-in for the native ffmpeg library: hands the command (its first word is "ffmpeg") to the
 * ffmpeg program on this machine, lets its output show and waits for it to end.
 */
public class ffmpegcmd {

    public static int processVid(String[] command) {
        try {
            return new ProcessBuilder(command).inheritIO().start().waitFor();
        } catch (IOException e) {
            throw new IllegalStateException("ffmpeg could not be started", e);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return -1;
        }
    }
}
