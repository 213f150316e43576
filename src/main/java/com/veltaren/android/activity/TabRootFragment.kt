package com.veltaren.android.activity

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.veltaren.android.ufb.R

/** The first page of a main-screen tab: its title, until the tab's own screens are in the build. */
class TabRootFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_tab_root, container, false) as TextView
        view.setText(arguments!!.getInt(ARG_TITLE))
        return view
    }

    companion object {
        private const val ARG_TITLE = "title"

        fun newInstance(titleRes: Int) = TabRootFragment().apply {
            arguments = Bundle().apply { putInt(ARG_TITLE, titleRes) }
        }
    }
}
