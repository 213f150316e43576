/*
 * A card that accepts a list of strings once and builds one data-bound row per string inside a
 * fresh content view. It hands that view to the base card. After layout, it sums the rows'
 * rendered line counts and passes the total to adjustContentForLines. setCardContent runs before
 * the posted runnable, so the rows are laid out when lineCount is read.
 */
package com.veltaren.android.view.clp.card

import android.content.Context
import android.databinding.DataBindingUtil
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.veltaren.android.legacy.R
import com.veltaren.android.legacy.databinding.WhatWillILearnContentViewBinding
import com.veltaren.android.legacy.databinding.WhatWillILearnItemBinding
import com.veltaren.android.view.clp.content.WhatWillILearnContentView
import org.apache.commons.collections4.CollectionUtils

class WhatWillILearnAndRequirementsClpCardView : BaseClpCardView {

    /**
     * Its root is never attached to this view; its list field only records whether a list was
     * already accepted.
     */
    private var binding: WhatWillILearnContentViewBinding? = null
    private lateinit var whatWillILearnContentView: WhatWillILearnContentView
    private lateinit var llWhatWillILearn: LinearLayout

    var list: List<String>? = null
        set(value) {
            // Null or empty lists are dropped, and so is any list set after one was accepted; a
            // second non-empty list leaves the first shown.
            if (!CollectionUtils.isNotEmpty(value) || binding?.list != null) {
                return
            }
            binding?.list = value
            setData(value)
            binding?.executePendingBindings()
        }

    constructor(context: Context) : super(context) {
        inflateBinding()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflateBinding()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        inflateBinding()
    }

    fun inflateBinding() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.what_will_i_learn_content_view, this, false)
        binding?.executePendingBindings()
    }

    fun setData(list: List<String>?) {
        list ?: return
        // A new content view is built on every call, replacing any earlier one.
        whatWillILearnContentView = inflate(context, R.layout.what_will_i_learn_content_view, null) as WhatWillILearnContentView
        llWhatWillILearn = whatWillILearnContentView.findViewById<LinearLayout>(R.id.llWhatWillILearn)!!
        LayoutInflater.from(context).apply {
            for (description in list) {
                DataBindingUtil.inflate<WhatWillILearnItemBinding>(this, R.layout.what_will_i_learn_item, null, false).apply {
                    val view = root
                    data = description
                    executePendingBindings()
                    llWhatWillILearn.addView(view)
                }
            }
        }
        setCardContent(whatWillILearnContentView)
        // Posting waits for layout, because before it each TextView reports zero lines.
        llWhatWillILearn.post {
            whatWillILearnContentView.prepareLayout()
            // Sum the rendered line counts of all learn descriptions
            var linesConsumed = 0
            // For example, descriptions wrapping to 1, 2 and 1 lines give 4.
            for (i in 0 until llWhatWillILearn.childCount) {
                val descriptionTextView = llWhatWillILearn.getChildAt(i).findViewById<TextView>(R.id.learnDescription)!!
                linesConsumed += descriptionTextView.lineCount
            }
            adjustContentForLines(linesConsumed, llWhatWillILearn, whatWillILearnContentView)
        }
    }
}
