package com.veltaren.android.subview.mainnav

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.veltaren.android.activity.BaseActivity
import com.veltaren.android.dao.model.Course
import com.veltaren.android.di.Injector
import com.veltaren.android.subview.BannedCourseFragment
import com.veltaren.android.ufb.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import timber.log.Timber

/** The default tab of the main screen: the user's courses, or the empty state when there are none. */
class MyCoursesFragment : Fragment() {

    private var loading: Disposable? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_my_courses, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val list = view.findViewById<RecyclerView>(R.id.my_courses_list)!!
        list.layoutManager = LinearLayoutManager(context)
        loading = Injector.getUserInjector().updateMyCoursesUseCase().load()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ courses ->
                list.adapter = MyCoursesAdapter(courses)
                list.visibility = if (courses.isEmpty()) View.GONE else View.VISIBLE
                view.findViewById<View>(R.id.my_courses_empty)!!.visibility = if (courses.isEmpty()) View.VISIBLE else View.GONE
            }, { Timber.e(it) })
    }

    override fun onDestroyView() {
        loading?.dispose()
        super.onDestroyView()
    }

    private inner class MyCoursesAdapter(private val courses: List<Course>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = courses.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(layoutInflater.inflate(R.layout.view_holder_my_course, parent, false)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val course = courses[position]
            holder.itemView.findViewById<TextView>(R.id.title)!!.text = course.title
            holder.itemView.findViewById<TextView>(R.id.subtitle)!!.text = course.allInstructorsAsDisplayString
            holder.itemView.setOnClickListener {
                // A course blocked by the organization is not opened: a dialog tells why.
                if (BannedCourseFragment.isCourseBlocked(course)) {
                    BannedCourseFragment.show(activity as BaseActivity, course.id)
                } else {
                    (activity as BaseActivity).openCourse(course.id, false)
                }
            }
        }
    }
}
