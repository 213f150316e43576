/*
 * Shows an instructor's about text. newInstance stores a title and the about text in the fragment
 * arguments. In onViewReady the fragment reads both back, binds the InstructorAboutView in its
 * layout with ButterKnife and passes that view the about text.
 */
package com.veltaren.android.subview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import butterknife.ButterKnife
import com.veltaren.android.activity.BaseFragment
import com.veltaren.android.legacy.R

class DescriptionInstructorFragment : BaseFragment() {

    private var instructorTitle: String? = null
    private var aboutText: String? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
        ): View? {

        return inflateLayout(inflater, R.layout.description_instructor_fragment, container, false)

    }

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {

        val instructorAbout = view.findViewById<View>(R.id.instructor_about) as InstructorAboutView
        // Binds the annotated fields inside the child view before its text is set.
        ButterKnife.bind(instructorAbout)

        // If no arguments were set, both values stay null.
        instructorTitle = arguments?.getString("instructorTitle")
        aboutText = arguments?.getString("aboutText")

        instructorAbout.setAboutInstructorText(aboutText)

    }

    companion object {

        /**
         * These key strings must match the ones read in onViewReady.
         */
        fun newInstance(instructorTitle: String, aboutText: String): DescriptionInstructorFragment {
            val f = DescriptionInstructorFragment()

            val args = Bundle()
            args.putString("instructorTitle", instructorTitle)
            args.putString("aboutText", aboutText)
            f.arguments = args

            return f
        }
    }
}
