package com.veltaren.android.dao.model;

import android.net.Uri;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import org.apache.commons.lang3.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The content of a lecture or one of its resources as the API returns it: its type, files and
 * streams, captions, and where its offline copy stands.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Asset implements Serializable {
    public static final String VIDEO = "Video";
    public static final String AUDIO = "Audio";
    public static final String VIDEO_MASHUP = "VideoMashup";
    public static final String ARTICLE = "Article";
    public static final String FILE = "File";
    public static final String EBOOK = "E-Book";
    public static final String PRESENTATION = "Presentation";
    public static final String YOUTUBE = "YouTube";
    public static final String EXTERNAL_LINK = "ExternalLink";

    private Long id;
    @JsonProperty("asset_type")
    private String type;
    private String title;
    private String description;
    private Long length;
    @JsonProperty("filename")
    private String fileName;
    @JsonProperty("file_size")
    private Long fileSize;
    @JsonProperty("thumbnail_url")
    private String thumbnailUrl;
    @JsonProperty("external_url")
    private String externalUrl;
    @JsonProperty("media_sources")
    private List<MediaSource> mediaSources = new ArrayList<>();
    @JsonProperty("download_urls")
    private DownloadUrls downloadUrl;
    @JsonProperty("captions")
    private List<Caption> captionsList = new ArrayList<>();
    @JsonProperty("slides")
    private List<Syndication> videoMashupData = new ArrayList<>();
    @JsonProperty("bookmarks_url")
    private String bookmarksUrl;
    /** An article's page. */
    @JsonProperty("body")
    private String articleBodyHTML;
    private DownloadState downloadState = DownloadState.NONE;
    @JsonProperty("offline_path")
    private String offlinePath;
    private MediaSource currentQuality;
    private String resourceLectureCompositeId;
    private transient Lecture lecture;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /** Seconds of video or audio. */
    public Long getLength() {
        return length;
    }

    public void setLength(Long length) {
        this.length = length;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public Long getFileSize() {
        return fileSize;
    }

    public void setFileSize(Long fileSize) {
        this.fileSize = fileSize;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public String getExternalUrl() {
        return externalUrl;
    }

    public void setExternalUrl(String externalUrl) {
        this.externalUrl = externalUrl;
    }

    @JsonIgnore
    public Uri getYouTubeVideoUrl() {
        return externalUrl == null ? null : Uri.parse(externalUrl);
    }

    public List<MediaSource> getMediaSources() {
        return mediaSources;
    }

    public void setMediaSources(List<MediaSource> mediaSources) {
        this.mediaSources = mediaSources;
    }

    public DownloadUrls getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(DownloadUrls downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public List<Caption> getCaptionsList() {
        return captionsList;
    }

    public void setCaptionsList(List<Caption> captionsList) {
        this.captionsList = captionsList;
    }

    public List<Syndication> getVideoMashupData() {
        return videoMashupData;
    }

    public void setVideoMashupData(List<Syndication> videoMashupData) {
        this.videoMashupData = videoMashupData;
    }

    public DownloadState getDownloadState() {
        return downloadState;
    }

    public void setDownloadState(DownloadState downloadState) {
        this.downloadState = downloadState;
    }

    /** The downloaded file, once there is one. */
    @JsonIgnore
    public String getOfflinePathOfInterest() {
        return offlinePath;
    }

    public void setOfflinePath(String offlinePath) {
        this.offlinePath = offlinePath;
    }

    /** The downloaded files by kind; an e-book's copy is its "pdf". */
    @JsonIgnore
    public java.util.Map<String, List<String>> getOfflinePathMap() {
        java.util.Map<String, List<String>> paths = new java.util.HashMap<>();
        if (offlinePath != null) {
            paths.put(EBOOK.equals(type) ? "pdf" : type, java.util.Collections.singletonList(offlinePath));
        }
        return paths;
    }

    /**
     * An article's page: once downloaded, its saved copy (ArticleDownloader), whose images are local
     * files. Stored and read as JSON is the field, the body as the API gave it.
     */
    @JsonIgnore
    public String getArticleBodyHTML() {
        if (isArticle() && downloadState == DownloadState.DOWNLOADED && offlinePath != null) {
            try {
                return org.apache.commons.io.FileUtils.readFileToString(new java.io.File(offlinePath), "UTF-8");
            } catch (java.io.IOException e) {
                // the copy is gone: the body as the API gave it
            }
        }
        return articleBodyHTML;
    }

    /** The quality the offline copy was downloaded in. */
    public MediaSource getCurrentQuality() {
        return currentQuality;
    }

    public void setCurrentQuality(MediaSource currentQuality) {
        this.currentQuality = currentQuality;
    }

    public String getResourceLectureCompositeId() {
        return resourceLectureCompositeId;
    }

    public void setResourceLectureCompositeId(String resourceLectureCompositeId) {
        this.resourceLectureCompositeId = resourceLectureCompositeId;
    }

    @JsonIgnore
    public Lecture getLecture() {
        return lecture;
    }

    public void setLecture(Lecture lecture) {
        this.lecture = lecture;
    }

    /** The course of the lecture the asset belongs to (0 before the lecture is attached). */
    @JsonIgnore
    public long getCourseId() {
        return lecture == null ? 0 : lecture.getCourseId();
    }

    @JsonIgnore
    public long getLectureId() {
        return lecture == null || lecture.getId() == null ? 0 : lecture.getId();
    }

    @JsonIgnore
    public boolean isArticle() {
        return ARTICLE.equals(type);
    }

    /** The adaptive (HLS) stream, if the asset has one. */
    @JsonIgnore
    public Uri getHLSStreamingUrl() {
        for (MediaSource source : mediaSources) {
            if (MediaSource.HLS.equals(source.type)) {
                return Uri.parse(source.src);
            }
        }
        return null;
    }

    /** The MP4 stream of the given quality (e.g. "720"), or the first one when none matches. */
    @JsonIgnore
    public Uri getRemoteMediaUrl(String quality) {
        MediaSource first = null;
        for (MediaSource source : mediaSources) {
            if (MediaSource.MP4.equals(source.type)) {
                if (StringUtils.isNotEmpty(quality) && quality.equals(source.label)) {
                    return Uri.parse(source.src);
                }
                if (first == null) {
                    first = source;
                }
            }
        }
        return first == null ? null : Uri.parse(first.src);
    }

    /** True when a quality is chosen that no MP4 stream of this asset offers. */
    @JsonIgnore
    public boolean isSwitchToAuto() {
        String quality = com.veltaren.android.util.AppData.getVideoQuality();
        if (StringUtils.isEmpty(quality)) {
            return false;
        }
        for (MediaSource source : mediaSources) {
            if (MediaSource.MP4.equals(source.type) && quality.equals(source.label)) {
                return false;
            }
        }
        return true;
    }

    /** The video's thumbnails for seeking, when the asset has them. */
    @JsonIgnore
    public Uri getBookmarksUri(String quality) {
        return bookmarksUrl == null ? null : Uri.parse(bookmarksUrl);
    }

    public String getBookmarksUrl() {
        return bookmarksUrl;
    }

    public void setBookmarksUrl(String bookmarksUrl) {
        this.bookmarksUrl = bookmarksUrl;
    }

    /** One stream of the asset: its MIME type, address and quality label. */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class MediaSource implements Serializable {
        public static final String HLS = "application/x-mpegURL";
        public static final String MP4 = "video/mp4";

        public String type;
        public String src;
        public String label;

        public String getLabel() {
            return label == null ? "" : label;
        }
    }

    /** The addresses the asset's files download from. */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class DownloadUrls implements Serializable {
        @JsonProperty("File")
        private List<String> file = new ArrayList<>();
        @JsonProperty("Presentation")
        private List<String> presentation = new ArrayList<>();

        public List<String> getFile() {
            return file;
        }

        public List<String> getPresentation() {
            return presentation;
        }

        /** The first file's address. */
        @JsonIgnore
        public String getDownload() {
            return file.isEmpty() ? null : file.get(0);
        }
    }
}
