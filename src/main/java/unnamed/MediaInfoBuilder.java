/*
 * Holds media metadata such as titles, credits, track and disc numbers, dates, artwork and extras.
 * Every field starts null. Most setters store the given reference unchanged, and only setArtwork
 * copies its input and can refuse a value.
 */
package unnamed;

import android.net.Uri;
import android.os.Bundle;

public final class MediaInfoBuilder {
    public CharSequence lyrics;
    public CharSequence title;
    public CharSequence subtitle;
    public CharSequence description;
    public byte[] artworkData;
    /**
     * Set together with artworkData in setArtwork, so the two describe the same image.
     */
    public Integer artworkDataType;
    public Uri artworkUri;
    public Integer trackNumber;
    public Integer totalTracks;
    public Boolean playable;
    public Integer folderType;
    public Boolean browsable;
    public CharSequence copyright;
    public CharSequence artist;
    public CharSequence composer;
    public CharSequence conductor;
    public CharSequence writer;
    public Integer discNumber;
    public Integer totalDiscs;
    public CharSequence albumTitle;
    public CharSequence albumArtist;
    public CharSequence genre;
    public CharSequence comment;
    public Integer year;
    public Integer recordingYear;
    public Integer recordingMonth;
    public Integer recordingDay;
    public Integer releaseYear;
    public Integer releaseMonth;
    public Integer contentType;
    public Bundle extras;

    // Existing artwork of type 3 is only replaced by artwork of the same type
    public final void setArtwork(byte[] artworkData, int artworkDataType) {
        // For example, with a stored type of 3, a new type 0 is ignored and a new type 3 replaces
        // it; with a stored type of 0, or no artwork, any type replaces it. A null artworkData
        // argument throws when clone is called.
        if (this.artworkData == null || Integer.valueOf(artworkDataType).equals(Integer.valueOf(3)) || !Util.areEqual(this.artworkDataType, 3)) {
            // The array is cloned, so later changes to the caller's array do not reach the stored
            // artwork.
            this.artworkData = (byte[]) artworkData.clone();
            this.artworkDataType = Integer.valueOf(artworkDataType);
        }
    }

    public final void setAlbumArtist(CharSequence albumArtist) {
        this.albumArtist = albumArtist;
    }

    public final void setAlbumTitle(CharSequence albumTitle) {
        this.albumTitle = albumTitle;
    }

    public final void setArtist(CharSequence artist) {
        this.artist = artist;
    }

    public final void setComposer(CharSequence composer) {
        this.composer = composer;
    }

    public final void setConductor(CharSequence conductor) {
        this.conductor = conductor;
    }

    public final void setRecordingMonth(Integer recordingMonth) {
        this.recordingMonth = recordingMonth;
    }

    public final void setRecordingYear(Integer recordingYear) {
        this.recordingYear = recordingYear;
    }

    public final void setYear(Integer year) {
        this.year = year;
    }

    public final void setReleaseMonth(Integer releaseMonth) {
        this.releaseMonth = releaseMonth;
    }

    public final void setReleaseYear(Integer releaseYear) {
        this.releaseYear = releaseYear;
    }

    public final void setRecordingDay(Integer recordingDay) {
        this.recordingDay = recordingDay;
    }

    /**
     * Like the other plain setters, this stores the value unchecked, and passing null clears the
     * field.
     */
    public final void setTitle(CharSequence title) {
        this.title = title;
    }

    public final void setTotalTracks(Integer totalTracks) {
        this.totalTracks = totalTracks;
    }

    public final void setTrackNumber(Integer trackNumber) {
        this.trackNumber = trackNumber;
    }

    public final void setWriter(CharSequence writer) {
        this.writer = writer;
    }

}
