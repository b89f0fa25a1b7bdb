/*
 * Holds one music entry on top of SelBean: a name, an int image, an int musicUrl and a playing
 * flag. Each field has a plain getter and setter, and none of them checks its value.
 */
package flc.ast.bean;

import stark.common.basic.bean.SelBean;

public class MusicBean extends SelBean {
    private int musicImage;
    private String musicName;
    private boolean isMusicPlay;
    /**
     * Stored as an int, like musicImage, not as a string.
     */
    private int musicUrl;

    /**
     * The argument order differs from the field order: url first, then name, then image, and the
     * playing flag last.
     */
    public MusicBean(int musicUrl, String musicName, int musicImage, boolean isMusicPlay) {
        this.musicUrl = musicUrl;
        this.musicName = musicName;
        this.musicImage = musicImage;
        this.isMusicPlay = isMusicPlay;
    }

    public int getMusicImage() {
        return this.musicImage;
    }

    public String getMusicName() {
        return this.musicName;
    }

    public int getMusicUrl() {
        return this.musicUrl;
    }

    public boolean isMusicPlay() {
        return this.isMusicPlay;
    }

    public void setMusicImage(int musicImage) {
        this.musicImage = musicImage;
    }

    public void setMusicName(String musicName) {
        this.musicName = musicName;
    }

    public void setMusicPlay(boolean musicPlay) {
        this.isMusicPlay = musicPlay;
    }

    public void setMusicUrl(int musicUrl) {
        this.musicUrl = musicUrl;
    }
}
