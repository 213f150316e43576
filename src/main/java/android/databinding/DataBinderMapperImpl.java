package android.databinding;

import android.view.View;

import com.veltaren.android.legacy.R;
import com.veltaren.android.legacy.databinding.BannedCourseFragmentBindingImpl;
import com.veltaren.android.legacy.databinding.FragmentAudioLectureBinding;
import com.veltaren.android.legacy.databinding.FragmentCourseSurveyBindingImpl;
import com.veltaren.android.legacy.databinding.FragmentCourseSurveyBindingSw600dpImpl;
import com.veltaren.android.legacy.databinding.FragmentErrorStateBinding;
import com.veltaren.android.legacy.databinding.FragmentGetStartedBinding;
import com.veltaren.android.legacy.databinding.FragmentLectureContainerBinding;
import com.veltaren.android.legacy.databinding.FragmentNonVideoBinding;
import com.veltaren.android.legacy.databinding.FragmentVideoLectureBinding;
import com.veltaren.android.legacy.databinding.FragmentVideoMashupLectureBinding;

/**
 * The app's mapper for the support-library data binding: the layouts bound through
 * DataBindingUtil and their binding classes. Layouts bound from an inflated view carry the tag
 * "layout/<name>_0".
 */
class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if (layoutId == R.layout.fragment_lecture_container) {
            return new FragmentLectureContainerBinding(component, view);
        } else if (layoutId == R.layout.fragment_error_state) {
            return new FragmentErrorStateBinding(component, view);
        } else if (layoutId == R.layout.fragment_get_started) {
            return new FragmentGetStartedBinding(component, view);
        } else if (layoutId == R.layout.fragment_non_video) {
            return new FragmentNonVideoBinding(component, view);
        } else if (layoutId == R.layout.fragment_video_lecture) {
            return new FragmentVideoLectureBinding(component, view);
        } else if (layoutId == R.layout.fragment_audio_lecture) {
            return new FragmentAudioLectureBinding(component, view);
        } else if (layoutId == R.layout.fragment_video_mashup_lecture) {
            return new FragmentVideoMashupLectureBinding(component, view);
        } else if (layoutId == R.layout.banned_course_fragment) {
            return new BannedCourseFragmentBindingImpl(component, view);
        } else if (layoutId == R.layout.fragment_course_survey) {
            // tablets inflate the sw600dp variant of the layout, which its root's tag names
            if ("layout-sw600dp/fragment_course_survey_0".equals(view.getTag())) {
                return new FragmentCourseSurveyBindingSw600dpImpl(component, view);
            }
            return new FragmentCourseSurveyBindingImpl(component, view);
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        switch (tag) {
            case "layout/fragment_video_lecture_0":
                return R.layout.fragment_video_lecture;
            case "layout/fragment_audio_lecture_0":
                return R.layout.fragment_audio_lecture;
            case "layout/fragment_video_mashup_lecture_0":
                return R.layout.fragment_video_mashup_lecture;
            default:
                return 0;
        }
    }

    @Override
    public String convertBrIdToString(int id) {
        return null;
    }
}
