/*
 * Shows the lectures supplied by its view model in a vertical RecyclerView. The model is restored
 * from saved state or built from the "lectureCompositeId" argument in onCreate, bound to the
 * layout in onCreateView, and given this fragment as its view in onResume. showLectures builds a
 * fresh adapter and layout manager on each call.
 */
package com.veltaren.android.view.coursetaking.secondary;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.veltaren.android.activity.BaseViewModelFragment;
import com.veltaren.android.dao.model.Lecture;
import com.veltaren.android.dao.model.LectureCompositeId;
import com.veltaren.android.legacy.R;
import com.veltaren.android.legacy.databinding.FragmentCourseResourcesBinding;
import com.veltaren.android.viewmodel.coursetaking.secondary.CourseResourcesListViewModel;

import java.util.List;

public class CourseResourcesListFragment extends BaseViewModelFragment implements CourseResourcesListContract.View {

    CourseResourcesListViewModel viewModel;
    FragmentCourseResourcesBinding binding;

    @BindView(R.id.course_resources_list)
    RecyclerView resourcesRecyclerView;

    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    @BindView(R.id.no_resources_message)
    TextView noResroucesTextView;

    public static CourseResourcesListFragment newInstance(LectureCompositeId lectureId) {
        CourseResourcesListFragment fragment = new CourseResourcesListFragment();
        Bundle arg = new Bundle();
        arg.putParcelable("lectureCompositeId", lectureId);
        fragment.setArguments(arg);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //restore savedInstanceState if we have one.
        if (savedInstanceState != null) {
            viewModel = savedInstanceState.getParcelable("view model");
        } else {
            LectureCompositeId lectureId = getArguments().getParcelable("lectureCompositeId");
            viewModel = new CourseResourcesListViewModel(lectureId);
        }

        // Registration happens on both branches, after the model has been chosen.
        registerViewModel(viewModel);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_course_resources, container, false);
        // The model is set on the binding before the root is returned, so layout expressions see
        // it from the first pass.
        binding.setViewModel(viewModel);
        // Fills resourcesRecyclerView, progressBar and noResroucesTextView; showLectures relies on
        // the recycler view being bound here.
        ButterKnife.bind(this, binding.getRoot());
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();

        //register listener
        viewModel.setView(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the same key that onCreate reads back.
        outState.putParcelable("view model", viewModel);
    }

    @Override
    public void showLectures(List<Lecture> lectures) {
        // Each call replaces the adapter and layout manager, so the previous list and its scroll
        // state are discarded.
        CourseResourcesListAdapter adapter = new CourseResourcesListAdapter(lectures, getActivity());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        resourcesRecyclerView.setLayoutManager(linearLayoutManager);
        // Declares that item changes do not alter the RecyclerView's own size, letting it skip
        // re-measuring itself.
        resourcesRecyclerView.setHasFixedSize(true);
        resourcesRecyclerView.setItemAnimator(new DefaultItemAnimator());
        resourcesRecyclerView.setAdapter(adapter);
    }
}
