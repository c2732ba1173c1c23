/*
 * Holds a chapter's shown name and its asset path, both fixed at construction; the adapter shows
 * only the name.
 */
package com.solrotor.mathsclass_9ncertsolutions.model;

/**
 * One entry of the chapter list: the name shown to the user and the PDF asset it opens.
 */
public class Chapter {

    private final String fileDisplayName;
    private final String filePath;

    public Chapter(String fileDisplayName, String filePath) {
        this.fileDisplayName = fileDisplayName;
        this.filePath = filePath;
    }

    public String getFileDisplayName() {
        return fileDisplayName;
    }

    public String getFilePath() {
        return filePath;
    }
}
