/*
 * Shows an instructor header: setInstructorHeader fills the name, job title, photo and the course,
 * student and rating figures from a User. A click on the optional view_profile child opens an
 * instructor profile fragment. The child views are assigned by InstructorHeaderView_ViewBinding,
 * so every setter here needs that binding to have run first. The instructor id, course id, course
 * title and instructor url that the click passes on are only stored by their setters and by
 * setInstructorHeader, so they should be set before the user can click; any left unset reach the
 * fragment as null.
 */
package com.veltaren.android.subview;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.veltaren.android.UdemyApplication;
import com.veltaren.android.activity.BaseActivity;
import com.veltaren.android.dao.model.User;
import com.veltaren.android.helper.Constants;
import com.veltaren.android.legacy.R;

import java.text.NumberFormat;
import java.util.Locale;

import javax.inject.Inject;

public class InstructorHeaderView
        extends LinearLayout {

    @BindView(R.id.instructor_profile_image)
    public ImageView instructorProfileImage;

    @BindView(R.id.instructor_name)
    public TextView instructorName;

    @BindView(R.id.instructor_description)
    public TextView instructorDescription;

    @BindView(R.id.students_number)
    public TextView studentsNumber;

    @BindView(R.id.courses_number)
    public TextView coursesNumber;

    @BindView(R.id.rating_number)
    public TextView ratingNumber;

    @BindView(R.id.slash_five)
    public View slashFive;

    @BindView(R.id.top_line)
    View topLine;

    @BindView(R.id.bottom_line_devider)
    View bottomLine;

    @BindView(R.id.courses_text)
    public TextView coursesTitle;

    @BindView(R.id.students_text)
    public TextView studentsTitle;

    /**
     * Filled from the app component in injectDependencies and used only to record the profile
     * click event.
     */
    @Inject
    UdemyApplication application;

    /**
     * Values handed to the profile fragment on click; instructorUrl comes from
     * setInstructorHeader, the other three from their own setters.
     */
    private Long instructorId;
    private String instructorUrl;
    private Long courseId;
    private String courseTitle;

    /**
     * Each constructor calls this right after super, so the application field is set before any
     * click can reach viewProfileClick.
     */
    private void injectDependencies(AttributeSet attrs, int defStyleAttr) {
        UdemyApplication.getInstance().getAppComponent().inject(this);
    }

    public InstructorHeaderView(Context context) {
        super(context);
        injectDependencies(null, 0);
    }

    public InstructorHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        injectDependencies(attrs, 0);
    }

    public InstructorHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        injectDependencies(attrs, defStyleAttr);
    }

    public ImageView getInstructorProfileImage() {
        return instructorProfileImage;
    }

    /**
     * Glide loads the image asynchronously into the bound image view and keeps the original
     * downloaded data in its disk cache, so later loads of the same url can skip the network.
     */
    public void setInstructorProfileImage(String url) {
        Glide.with(getContext())
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(instructorProfileImage);
    }

    public TextView getInstructorName() {
        return instructorName;
    }

    public void setInstructorNameText(String instructorName) {
        this.instructorName.setText(instructorName);
    }

    public TextView getInstructorDescription() {
        return instructorDescription;
    }

    public void setInstructorDescription(String instructorDescription) {
        this.instructorDescription.setText(instructorDescription);
    }

    public TextView getStudentsNumber() {
        return studentsNumber;
    }

    public void setStudentsNumber(String studentsNumber) {
        this.studentsNumber.setText(studentsNumber);
    }

    public TextView getCoursesNumber() {
        return coursesNumber;
    }

    public void setCoursesNumber(String coursesNumber) {
        this.coursesNumber.setText(coursesNumber);
    }

    public TextView getRatingNumber() {
        return ratingNumber;
    }

    public void setRatingNumber(String ratingNumber) {
        this.ratingNumber.setText(ratingNumber);
    }

    @Optional
    @OnClick(R.id.view_profile)
    public void viewProfileClick() {
        application.trackEvent("Instructor View Profile clicked", Constants.INSTRUCTOR_EVENT_CATEGORY);
        android.support.v4.app.Fragment fragment = new AboutInstructorFragment();
        Bundle bundle = AboutInstructorFragment.createArguments(instructorId,
                courseId,
                instructorUrl,
                courseTitle);
        fragment.setArguments(bundle);

        // The view's context must be a BaseActivity, otherwise this cast throws
        // ClassCastException.
        FragmentTransaction fragmentTransaction =
                ((BaseActivity) getContext()).getSupportFragmentManager().beginTransaction();
        // The first pair animates the forward replace; the second pair plays when the back stack
        // is popped.
        fragmentTransaction.setCustomAnimations(R.anim.enter_from_right_anim,
                R.anim.exit_to_left_anim,
                R.anim.enter_from_left_anim,
                R.anim.exit_to_right_anim);

        fragmentTransaction.replace(R.id.activity_course_landing_container,
                fragment,
                AboutInstructorFragment.class.getSimpleName());
        // Adding to the back stack lets Back undo the replace and bring back the previous contents
        // of the container.
        fragmentTransaction.addToBackStack(fragment.getClass().getSimpleName());
        fragmentTransaction.commit();
    }

    public void setCourseId(Long courseId) {
        this.courseId = courseId;
    }

    public void setInstructorId(Long instructorId) {
        this.instructorId = instructorId;
    }

    /**
     * Needs a non-null instructor and bound views; a count missing from the User leaves the
     * matching number text as it was.
     */
    public void setInstructorHeader(User instructor) {
        instructorUrl = instructor.getUrl();
        setInstructorNameText(instructor.getTitle());
        setInstructorDescription(instructor.getJobTitle());

        String profileURL;
        // Uses image200 and falls back to img100x100 only when it is null; an empty string is not
        // treated as missing.
        if (instructor.getImage200() == null) {
            profileURL = instructor.getImg100x100();
        } else {
            profileURL = instructor.getImage200();
        }
        setInstructorProfileImage(profileURL);

        // Grouping follows the configured locale, e.g. 12345 students show as 12,345 under an
        // English locale and 12.345 under a German one.
        NumberFormat numberFormat =
                NumberFormat.getInstance(getResources().getConfiguration().locale);

        if (instructor.getNumVisibleTaughtCourses() != null) {
            setCoursesNumber(numberFormat.format(instructor.getNumVisibleTaughtCourses()));
            // The count picks the plural form of the label, e.g. 1 gives the singular wording and
            // 7 the plural.
            coursesTitle.setText(getContext().getResources().getQuantityText(R.plurals.course_plural,
                    instructor.getNumVisibleTaughtCourses().intValue()));
        } else {
            // Without a count the label is asked for quantity 1, so it reads in the singular while
            // the number text is left untouched.
            coursesTitle.setText(getContext().getResources().getQuantityText(R.plurals.course_plural, 1));
        }

        if (instructor.getAvgRating() != null) {
            // Two decimals in the default locale, e.g. 4.567 becomes 4.57, or 4,57 where a comma
            // marks decimals. The slash-five suffix is made visible only here and this method
            // never hides it again.
            setRatingNumber(String.format(Locale.getDefault(),
                    "%.02f",
                    instructor.getAvgRating()));
            slashFive.setVisibility(VISIBLE);
        }

        if (instructor.getTotalNumStudents() != null) {
            setStudentsNumber(numberFormat.format(instructor.getTotalNumStudents()));
            studentsTitle.setText(getContext().getResources().getQuantityText(R.plurals.student_plural,
                    instructor.getTotalNumStudents().intValue()));
        } else {
            // Same fallback as the courses label: singular wording when the total is unknown.
            studentsTitle.setText(getContext().getResources().getQuantityText(R.plurals.student_plural, 1));
        }
    }

    public void setCourseTitle(String courseTitle) {
        this.courseTitle = courseTitle;
    }
}
