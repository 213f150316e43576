package com.veltaren.android.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.veltaren.android.activity.BaseActivity
import com.veltaren.android.dao.model.Course
import com.veltaren.android.subview.BannedCourseFragment
import com.veltaren.android.ufb.R

/** One row per course (title, instructors) of the list [courses] gives; a tap opens the course. */
class CourseRowAdapter(private val activity: BaseActivity, private val courses: () -> List<Course>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount() = courses().size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.view_holder_my_course, parent, false)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val course = courses()[position]
        holder.itemView.findViewById<TextView>(R.id.title)!!.text = course.title
        holder.itemView.findViewById<TextView>(R.id.subtitle)!!.text = course.allInstructorsAsDisplayString
        holder.itemView.setOnClickListener {
            // A course blocked by the organization is not opened: a dialog tells why.
            if (BannedCourseFragment.isCourseBlocked(course)) {
                BannedCourseFragment.show(activity, course.id)
            } else {
                activity.openCourse(course.id, false)
            }
        }
    }
}
