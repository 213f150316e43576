/*
 * Lists the user's courses. On every resume it asks UpdateMyCoursesUseCase for the list off the
 * main thread, then swaps in a new adapter and shows either the list or the empty view. A single
 * subscription is kept in loading: each resume disposes the previous one, and onDestroyView
 * disposes the last one, so no result lands after the view is gone.
 */
package com.veltaren.android.subview.mainnav

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.veltaren.android.activity.BaseActivity
import com.veltaren.android.adapter.CourseRowAdapter
import com.veltaren.android.di.Injector
import com.veltaren.android.ufb.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

/** The default tab of the main screen: the user's courses, or the empty state when there are none. */
class MyCoursesFragment : Fragment() {

    private var loading: Disposable? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_my_courses, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<RecyclerView>(R.id.my_courses_list)!!.layoutManager = LinearLayoutManager(context)
    }

    /** Loads the list on every resume, so a course enrolled in or left meanwhile is shown as it is now. */
    override fun onResume() {
        super.onResume()
        // view!! holds here because onCreateView always returns an inflated view, and onResume
        // comes after it.
        val view = view!!
        val list = view.findViewById<RecyclerView>(R.id.my_courses_list)!!
        loading?.dispose()
        // An error is only logged through Timber, so whatever list was shown before stays on
        // screen.
        loading = Injector.getUserInjector().updateMyCoursesUseCase().load()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ courses ->
                list.adapter = CourseRowAdapter(activity as BaseActivity) { courses }
                // An empty result hides the list and shows the empty view; a non-empty result does
                // the reverse.
                list.visibility = if (courses.isEmpty()) View.GONE else View.VISIBLE
                view.findViewById<View>(R.id.my_courses_empty)!!.visibility = if (courses.isEmpty()) View.VISIBLE else View.GONE
            }, { Timber.e(it) })
    }

    override fun onDestroyView() {
        loading?.dispose()
        super.onDestroyView()
    }
}
