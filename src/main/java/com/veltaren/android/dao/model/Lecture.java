/*
 * Models a curriculum item as Jackson reads it and adds the checks the app builds on it. itemClass
 * (the JSON _class) decides the kind of item, and for lectures the asset's type decides the kind
 * of content; both feed hasAssetType, which the content, support and download checks share.
 * Progress keeps the server's status and position beside local updates not yet confirmed, and the
 * completion and start checks prefer the pending status. The transient course, set from outside,
 * lets getNextPlayableLecture walk the curriculum.
 */
package com.veltaren.android.dao.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One item of a course's curriculum as the API returns it: a chapter, a lecture (its content is
 * the asset), a quiz, a practice test or an assignment. The lecture table keeps it under its
 * composite id with the learner's progress; the course it belongs to is attached when loaded.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Lecture implements Serializable {
    /**
     * Values of itemClass (chapter, lecture, quiz, assignment), of type for a practice test, and
     * of the progress status; they are compared with equals, so spelling and case must match the
     * API exactly.
     */
    public static final String CHAPTER = "chapter";
    public static final String LECTURE = "lecture";
    public static final String QUIZ = "quiz";
    public static final String ASSIGNMENT = "assignment";
    public static final String PRACTICE_TEST = "practice-test";
    public static final String COMPLETED = "completed";
    public static final String STARTED = "started";

    /**
     * Mapped from the JSON key _class; when it is null, every isType check is false.
     */
    @JsonProperty("_class")
    private String itemClass;
    private Long id;
    /**
     * A box so it can stay unset; getCourseId turns null into 0, and the composite id takes that 0
     * as well.
     */
    private Long courseId;
    private String title;
    private String description;
    @JsonProperty("object_index")
    private Integer objectIndex;
    /** For quizzes: simple quiz, practice test ... */
    private String type;
    /**
     * Mapped from is_free; a missing key leaves it false.
     */
    @JsonProperty("is_free")
    private boolean previewLecture;
    /**
     * True unless the JSON says otherwise, so an item without is_published counts as published and
     * playable.
     */
    @JsonProperty("is_published")
    private boolean published = true;
    private Asset asset;
    /**
     * 0 when the JSON leaves the key out; an explicit null in the JSON still sets null.
     */
    @JsonProperty("num_supplementary_assets")
    private Integer numSupplementaryAssets = 0;
    @JsonProperty("num_notes")
    private Integer numNotes;
    /**
     * Starts empty, so a lecture whose JSON has no extras gives an empty list, not null.
     */
    private List<Asset> extras = new ArrayList<>();
    @JsonProperty("progress_status")
    private String progressStatus;
    /** A status set here and not yet confirmed by the server. */
    private String progressStatusUpdate;
    @JsonProperty("last_watched_second")
    private Integer startPosition;
    /**
     * The local start position not yet sent, like progressStatusUpdate; safeGetStartPosition and
     * isStarted read only the server value startPosition.
     */
    private Integer startPositionUpdate;
    /** Place in the course's curriculum. */
    private int sortOrder;
    /**
     * Transient, so Java serialization drops it; after that it is null until setCourse is called,
     * and getNextPlayableLecture returns null meanwhile.
     */
    private transient Course course;

    public String getItemClass() {
        return itemClass;
    }

    public void setItemClass(String itemClass) {
        this.itemClass = itemClass;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * A null courseId reads as 0, so a lecture not yet tied to a course has 0 as the course part
     * of its composite id.
     */
    public long getCourseId() {
        return courseId == null ? 0 : courseId;
    }

    public void setCourseId(long courseId) {
        this.courseId = courseId;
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

    public Integer getObjectIndex() {
        return objectIndex;
    }

    public void setObjectIndex(Integer objectIndex) {
        this.objectIndex = objectIndex;
    }

    @JsonIgnore
    public int getObjectIndexSafe() {
        return objectIndex == null ? 0 : objectIndex;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isPreviewLecture() {
        return previewLecture;
    }

    public void setPreviewLecture(boolean previewLecture) {
        this.previewLecture = previewLecture;
    }

    public boolean isPublished() {
        return published;
    }

    public void setPublished(boolean published) {
        this.published = published;
    }

    /**
     * Points the asset back at this lecture on each read, so the asset knows its owner; the checks
     * in this class use the field directly and do not set that link.
     */
    public Asset getAsset() {
        if (asset != null) {
            asset.setLecture(this);
        }
        return asset;
    }

    public void setAsset(Asset asset) {
        this.asset = asset;
    }

    @JsonIgnore
    public long getAssetId() {
        // 0 when there is no asset or the asset has no id.
        return asset == null || asset.getId() == null ? 0 : asset.getId();
    }

    /** The quiz's (or assignment's) page on the organization's site at baseUrl. */
    public String getQuizUrl(String baseUrl) {
        // Joined with no separator, so baseUrl must end with a slash; e.g. baseUrl "B/", course
        // 12, itemClass quiz and id 7 give "B/course/12/quiz/7".
        return baseUrl + "course/" + getCourseId() + "/" + itemClass + "/" + id;
    }

    public Integer getNumSupplementaryAssets() {
        return numSupplementaryAssets;
    }

    public void setNumSupplementaryAssets(Integer numSupplementaryAssets) {
        this.numSupplementaryAssets = numSupplementaryAssets;
    }

    public Integer getNumNotes() {
        return numNotes;
    }

    public void setNumNotes(Integer numNotes) {
        this.numNotes = numNotes;
    }

    public List<Asset> getExtras() {
        return extras;
    }

    public void setExtras(List<Asset> extras) {
        this.extras = extras;
    }

    public String getProgressStatus() {
        return progressStatus;
    }

    public void setProgressStatus(String progressStatus) {
        this.progressStatus = progressStatus;
    }

    public String getProgressStatusUpdate() {
        return progressStatusUpdate;
    }

    public void setProgressStatusUpdate(String progressStatusUpdate) {
        this.progressStatusUpdate = progressStatusUpdate;
    }

    public Integer getStartPosition() {
        return startPosition;
    }

    public void setStartPosition(Integer startPosition) {
        this.startPosition = startPosition;
    }

    public int safeGetStartPosition() {
        return startPosition == null ? 0 : startPosition;
    }

    public Integer getStartPositionUpdate() {
        return startPositionUpdate;
    }

    public void setStartPositionUpdate(Integer startPositionUpdate) {
        this.startPositionUpdate = startPositionUpdate;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    @JsonIgnore
    public Course getCourse() {
        return course;
    }

    public void setCourse(Course course) {
        this.course = course;
    }

    // --- identity ---

    @JsonIgnore
    public LectureCompositeId generateCompositeIdObject() {
        // A null id becomes 0, so an item without an id has a key such as 12-0 for course 12.
        return new LectureCompositeId(getCourseId(), id == null ? 0 : id);
    }

    /**
     * The composite key in text form, as LectureCompositeId.toString writes it, e.g. 12-345.
     */
    @JsonIgnore
    public String getSafeCompositeId() {
        return generateCompositeIdObject().toString();
    }

    // --- kinds of item ---

    @JsonIgnore
    public boolean isTypeChapter() {
        return CHAPTER.equals(itemClass);
    }

    @JsonIgnore
    public boolean isTypeLecture() {
        return LECTURE.equals(itemClass);
    }

    @JsonIgnore
    public boolean isTypeQuiz() {
        return QUIZ.equals(itemClass);
    }

    @JsonIgnore
    public boolean isPracticeTestType() {
        // A practice test is a quiz whose type is practice-test; a lecture or assignment with that
        // type does not count.
        return isTypeQuiz() && PRACTICE_TEST.equals(type);
    }

    @JsonIgnore
    public boolean isTypeAssignment() {
        return ASSIGNMENT.equals(itemClass);
    }

    /**
     * True only for a lecture-class item that has an asset whose type equals one of types;
     * chapters, quizzes and assignments always give false, as does an asset whose type is null.
     */
    private boolean hasAssetType(String... types) {
        if (!isTypeLecture() || asset == null) {
            return false;
        }
        for (String assetType : types) {
            if (assetType.equals(asset.getType())) {
                return true;
            }
        }
        return false;
    }

    @JsonIgnore
    public boolean isVideo() {
        return hasAssetType(Asset.VIDEO);
    }

    @JsonIgnore
    public boolean isAudio() {
        return hasAssetType(Asset.AUDIO);
    }

    @JsonIgnore
    public boolean isMashup() {
        return hasAssetType(Asset.VIDEO_MASHUP);
    }

    @JsonIgnore
    public boolean isVideoOrAudioOrMashupType() {
        return isVideo() || isAudio() || isMashup();
    }

    @JsonIgnore
    public boolean isArticle() {
        return hasAssetType(Asset.ARTICLE);
    }

    @JsonIgnore
    public boolean isPDF() {
        return hasAssetType(Asset.EBOOK);
    }

    @JsonIgnore
    public boolean isFile() {
        return hasAssetType(Asset.FILE);
    }

    @JsonIgnore
    public boolean isYouTube() {
        // External links count as YouTube here as well.
        return hasAssetType(Asset.YOUTUBE, Asset.EXTERNAL_LINK);
    }

    /** Lectures whose content the app can show, and every quiz, practice test and assignment. */
    @JsonIgnore
    public boolean isSupported() {
        // Quizzes and assignments need no asset; presentations are supported but have no check of
        // their own.
        return isTypeQuiz() || isTypeAssignment() || hasAssetType(Asset.VIDEO, Asset.AUDIO, Asset.VIDEO_MASHUP,
                Asset.ARTICLE, Asset.FILE, Asset.EBOOK, Asset.PRESENTATION, Asset.YOUTUBE, Asset.EXTERNAL_LINK);
    }

    /** The asset type shown in the curriculum, or the item's kind when it has no asset. */
    @JsonIgnore
    public String getAssetTypeSafe() {
        if (asset != null && asset.getType() != null) {
            return asset.getType();
        }
        // E.g. a quiz without an asset gives quiz; with no asset and no itemClass the result is an
        // empty string.
        return itemClass == null ? "" : itemClass;
    }

    /** Shown beside the type: minutes of video or audio, a file's size; none otherwise. */
    @JsonIgnore
    public String getContextInfo() {
        // The file size comes first; isFile is only true when the asset is present, so asset is
        // not null here.
        if (isFile() && asset.getFileSize() != null) {
            return com.veltaren.android.util.Utils.formatFileSize(asset.getFileSize());
        }
        if (asset == null || asset.getLength() == null || !isVideoOrAudioOrMashupType()) {
            return "";
        }
        // The length is in seconds and is shown as minutes:seconds without splitting off hours;
        // e.g. 754 gives 12:34, and 3725 gives 62:05.
        long seconds = asset.getLength();
        return String.format(java.util.Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    @JsonIgnore
    public boolean isLectureViewable() {
        // Only lecture-class items count, not quizzes or assignments, and only when they are
        // published.
        return isTypeLecture() && published;
    }

    // --- progress ---

    /** Done once the learner's latest status, confirmed or still pending, is completed. */
    @JsonIgnore
    public boolean isComplete() {
        // A pending update overrides the server status even when it is not completed; e.g. server
        // status completed with pending started gives false.
        return COMPLETED.equals(progressStatusUpdate != null ? progressStatusUpdate : progressStatus);
    }

    @JsonIgnore
    public boolean isStarted() {
        String status = progressStatusUpdate != null ? progressStatusUpdate : progressStatus;
        // Any status at all counts, including completed, as does a server start position above 0;
        // the pending start position is not consulted.
        return status != null || safeGetStartPosition() > 0;
    }

    // --- offline ---

    @JsonIgnore
    public boolean isLectureDownloadable() {
        // Video, audio, file, ebook and article lectures can be downloaded; mashups, presentations
        // and YouTube or external links cannot.
        return hasAssetType(Asset.VIDEO, Asset.AUDIO, Asset.FILE, Asset.EBOOK, Asset.ARTICLE);
    }

    @JsonIgnore
    public boolean isDownloaded() {
        return asset != null && asset.getDownloadState() == DownloadState.DOWNLOADED;
    }

    @JsonIgnore
    public boolean isDownloading() {
        return asset != null && asset.getDownloadState() == DownloadState.DOWNLOADING;
    }

    /**
     * Both this check and hasOfflineContent are the same as isDownloaded.
     */
    @JsonIgnore
    public boolean isLectureAvailableOffline() {
        return isDownloaded();
    }

    @JsonIgnore
    public boolean hasOfflineContent() {
        return isDownloaded();
    }

    @JsonIgnore
    public boolean hasSubtitles() {
        return asset != null && asset.getCaptionsList() != null && !asset.getCaptionsList().isEmpty();
    }

    /** A lecture whose content must be fetched first: no asset, or a video asset with no stream. */
    public boolean assetNotAvailableOrExpired() {
        if (asset == null) {
            // With no asset, only a lecture-class item still needs its content fetched; chapters,
            // quizzes and assignments give false.
            return isTypeLecture();
        }
        // With an asset, only media lectures that are not downloaded and have no media sources
        // count.
        return isVideoOrAudioOrMashupType() && !isDownloaded() && asset.getMediaSources().isEmpty();
    }

    // --- mashups ---

    @JsonIgnore
    public List<String> getOnlineMashupPresentations() {
        // Slide addresses from the asset's online download URL; an empty list when there is no
        // asset or no URL.
        return asset == null || asset.getDownloadUrl() == null ? new ArrayList<>() : asset.getDownloadUrl().getPresentation();
    }

    @JsonIgnore
    public List<String> getOfflineMashupPresentations() {
        return new ArrayList<>();
    }

    @JsonIgnore
    public boolean isMashupPresentationsOfflineReady() {
        return isDownloaded() && !getOfflineMashupPresentations().isEmpty();
    }

    /**
     * The playable item offset places away in the course's curriculum (1: the next, -1: the one
     * before), skipping chapters and unpublished items; null at either end or without the course.
     */
    public Lecture getNextPlayableLecture(int offset) {
        if (course == null) {
            return null;
        }
        // The playable list is rebuilt on each call: every published curriculum item that is not a
        // chapter, in curriculum order.
        List<Lecture> playable = new ArrayList<>();
        for (Lecture item : course.getCurriculum()) {
            if (!item.isTypeChapter() && item.isPublished()) {
                playable.add(item);
            }
        }
        for (int i = 0; i < playable.size(); i++) {
            // E.g. with playable ids 4, 5 and 7, the item with id 5 and offset 1 gives 7, while
            // offset -2 gives null.
            if (playable.get(i).getId().equals(id)) {
                int next = i + offset;
                return next >= 0 && next < playable.size() ? playable.get(next) : null;
            }
        }
        // Reached when this item is not among the playable ones, e.g. a chapter or an unpublished
        // item.
        return null;
    }

    /** Nothing is kept for the views beyond the stored fields. */
    public void cacheViewData() {
    }
}
